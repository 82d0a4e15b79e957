package app.filter;

/**
 * One entry of the subscription filter dialog: a translation key, its English fallback, and
 * whether the option is ticked.
 */
public class FilterOption {
    public final String key;
    public final String name;
    public boolean selected;

    public FilterOption(String key, String name, boolean selected) {
        this.key = key;
        this.name = name;
        this.selected = selected;
    }
}
