/*
 * Declares a callback that logs an event name and string attributes together with one named
 * numeric metric value.
 */
package app.ui;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public interface AttributesLogger {
    void logEventAttributesMetric(@Nullable String eventName, @Nullable HashMap<String, String> attributes, @Nullable String metricName, double metricValue);
}
