package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A corner ribbon label (e.g. "SOLD OUT"): its text runs diagonally across the left (direction 0)
 * or right (direction 1) corner of the card it sits on.
 */
public class SlantedTextView extends AppCompatTextView {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private int direction = DIRECTION_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        applyDirection();
    }

    /** Shows the ribbon's text. */
    public void setSlantedText(String text) {
        setText(text);
    }

    /** Puts the ribbon on the left (0) or right (1) corner. */
    public void setDirection(int direction) {
        this.direction = direction;
        applyDirection();
    }

    public int getDirection() {
        return direction;
    }

    private void applyDirection() {
        setRotation(direction == DIRECTION_RIGHT ? 45f : -45f);
    }
}
