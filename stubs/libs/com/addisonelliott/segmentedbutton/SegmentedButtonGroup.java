// Stand-in for addisonelliott's SegmentedButtonGroup (the real library is not served here): only the members the app calls.
// A plain LinearLayout of SegmentedButton children that keeps the chosen position and notifies its listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private OnPositionChangedListener onPositionChangedListener;
    private int position = -1;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            buttons.add(button);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(buttons.indexOf(button), true);
                }
            });
            if (position < 0) {
                setPosition(0, false);
            } else {
                button.setSelected(buttons.size() - 1 == position);
            }
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        buttons.remove(child);
    }

    public SegmentedButton getButton(int index) {
        return buttons.get(index);
    }

    // An animated change (a tap, or setPosition(..., true)) reports the position once the current
    // message is done, to the listener set by then; a plain change reports it at once.
    public void setPosition(final int position, boolean animate) {
        if (position < 0 || position >= buttons.size()) {
            return;
        }
        boolean changed = position != this.position;
        this.position = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
        if (animate) {
            post(new Runnable() {
                @Override
                public void run() {
                    notifyPosition(position);
                }
            });
        } else if (changed) {
            notifyPosition(position);
        }
    }

    private void notifyPosition(int position) {
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }
}
