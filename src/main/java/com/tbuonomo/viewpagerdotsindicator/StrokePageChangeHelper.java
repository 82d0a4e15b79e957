package com.tbuonomo.viewpagerdotsindicator;

/**
 * Page-change helper of the stroke dots indicator: forwards the library's page callbacks to the
 * indicator's {@link Pages}.
 */
public final class StrokePageChangeHelper extends OnPageChangeListenerHelper {

    /** What the indicator does when the pages move. */
    public interface Pages {
        /** The current page moves toward nextPosition by positionOffset. */
        void onPageScrolled(int selectedPosition, int nextPosition, float positionOffset);

        /** The page at position became the current one. */
        void onPageSelected(int position);

        /** How many dots there are. */
        int getDotCount();
    }

    private final Pages pages;

    public StrokePageChangeHelper(Pages pages) {
        this.pages = pages;
    }

    @Override
    public int getPageCount$viewpagerdotsindicator_release() {
        return pages.getDotCount();
    }

    @Override
    public void onPageScrolled$viewpagerdotsindicator_release(int selectedPosition, int nextPosition, float positionOffset) {
        pages.onPageScrolled(selectedPosition, nextPosition, positionOffset);
    }

    @Override
    public void resetPosition$viewpagerdotsindicator_release(int position) {
        pages.onPageSelected(position);
    }
}
