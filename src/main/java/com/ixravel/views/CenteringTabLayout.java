/*
 * After every layout pass, the widths of the tab strip's children are added up. The gap to this
 * layout's own width becomes equal start and end padding. That padding is set only when it differs
 * from the current padding.
 */
package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * A scrollable TabLayout whose tabs are centred while they are narrower than the layout: the
 * spare width is split into equal start and end padding.
 */
public class CenteringTabLayout extends TabLayout {

    public CenteringTabLayout(Context context) {
        super(context);
    }

    public CenteringTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenteringTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View strip = getChildCount() > 0 ? getChildAt(0) : null;
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        int tabsWidth = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabsWidth += tabs.getChildAt(i).getWidth();
        }
        // For example, a 1080-wide layout with tabs totalling 600 gets 240 on each side, while
        // tabs wider than the layout give a negative half that is clamped to 0; integer division
        // drops an odd leftover pixel.
        int padding = Math.max(0, (getWidth() - tabsWidth) / 2);
        // A zero total means the tabs have no width yet, so no padding is derived from it.
        if (tabsWidth > 0 && (getPaddingStart() != padding || getPaddingEnd() != padding)) {
            setPaddingRelative(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }
}
