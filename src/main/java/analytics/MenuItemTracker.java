package analytics;

/**
 * The Firebase menu-item events ({@link AnalyticsHost.Events2}) as the category lists name them.
 */
public final class MenuItemTracker {

    public static final AnalyticsHost.Events2 INSTANCE = AnalyticsHost.events;

    private MenuItemTracker() {
    }
}
