// Stand-in for vipulasri's TimelineView (the real library is not served here): only the members the app calls.
// A plain vertical timeline: a marker drawable in the middle, a line above it and a line below it.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private static final int START = 1;
    private static final int END = 2;
    private static final int ONLY_ONE = 3;

    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are ignored in this stub: lines are always grey, 2dp wide and vertical, and
     * there is no marker until setMarker is called. The library instead reads the marker, line
     * colours, width and orientation from its attributes.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 2f * getResources().getDisplayMetrics().density;
        startPaint.setStrokeWidth(width);
        endPaint.setStrokeWidth(width);
        startPaint.setColor(Color.GRAY);
        endPaint.setColor(Color.GRAY);
    }

    public void initLine(int viewType) {
        drawStartLine = viewType != START && viewType != ONLY_ONE;
        drawEndLine = viewType != END && viewType != ONLY_ONE;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        int size = Math.min(w, h);
        int intrinsic = marker == null ? 0 : Math.max(marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        if (intrinsic > 0) {
            size = Math.min(size, intrinsic);
        }
        float half = marker == null ? 0f : size / 2f;
        if (drawStartLine) {
            canvas.drawLine(cx, 0, cx, cy - half, startPaint);
        }
        if (drawEndLine) {
            canvas.drawLine(cx, cy + half, cx, getHeight(), endPaint);
        }
        if (marker != null) {
            marker.setBounds((int) (cx - half), (int) (cy - half), (int) (cx + half), (int) (cy + half));
            marker.draw(canvas);
        }
    }
}
