package h7;

/** The two views of a category tab: tabView, the whole tab view; imageCard, its image card. */
public final class CategoryTabViews {
    public Object tabView;
    public Object imageCard;
}
