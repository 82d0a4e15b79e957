package analytics;

/**
 * The Firebase menu-item events ({@link AnalyticsHost.Events2}) as the popular-items cards name them.
 */
public final class MenuItemEvents {

    public static final AnalyticsHost.Events2 INSTANCE = AnalyticsHost.events;

    private MenuItemEvents() {
    }
}
