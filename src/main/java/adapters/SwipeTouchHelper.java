package adapters;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row taps and swipe-to-reveal options for a RecyclerView. A row holds a foreground view (slid
 * aside by a horizontal swipe) over a background view with option views (e.g. delete). A tap on
 * a view listed in {@link #clickableViewIds} goes to {@link #rowClickListener}; a tap on a
 * revealed option view listed in {@link #optionViewIds} goes to {@link #swipeOptionsListener}.
 * Rows open towards the start side: leftwards for left-to-right languages, rightwards for
 * right-to-left ones. The same helper may be registered on the list more than once; each touch
 * event is handled once.
 */
public final class SwipeTouchHelper implements RecyclerView.OnItemTouchListener {

    /** Receives the id of the tapped view and the adapter position of its row. */
    public interface SwipeActionListener {
        void onItemClicked(int viewId, int position);

        /** An open row was closed again. */
        void onSwipeReset();
    }

    /** A host activity that wants to know that its list rows can be swiped. */
    public interface SwipeHost {
        void onSwipeEnabled();
    }

    private static final long ANIMATION_MILLIS = 150L;

    public final Activity activity;
    public final RecyclerView recyclerView;
    /** Whether rows open rightwards, as in right-to-left languages. */
    public final boolean rightToLeft;
    /** Whether taps on {@link #clickableViewIds} are reported. */
    public boolean clickable;
    public List<Integer> clickableViewIds = new ArrayList<>();
    public SwipeActionListener rowClickListener;
    public List<Integer> optionViewIds = new ArrayList<>();
    /** Whether rows can be swiped open to reveal their option views. */
    public boolean clickEnabled;
    /** Id of the view in a row that slides aside; 0 until set. */
    public int foregroundId;
    /** Id of the view in a row that the foreground uncovers. */
    public int backgroundId;
    public SwipeActionListener swipeOptionsListener;

    private final int touchSlop;
    private MotionEvent lastEvent;
    private int lastAction = -1;
    private long lastEventTime = -1L;
    private boolean lastResult;

    private View touchedRow;
    private int touchedPosition = RecyclerView.NO_POSITION;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean swiping;
    private boolean moved;
    private View openForeground;

    /**
     * @param languageCode the app language, which decides the swipe direction
     */
    public SwipeTouchHelper(Activity activity, RecyclerView recyclerView, String languageCode) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.rightToLeft = languageCode != null && TextUtils.getLayoutDirectionFromLocale(new Locale(languageCode))
                == ViewCompat.LAYOUT_DIRECTION_RTL;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpenRow();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView list, @NonNull MotionEvent event) {
        if (event == lastEvent && event.getActionMasked() == lastAction && event.getEventTime() == lastEventTime) {
            return lastResult;
        }
        lastEvent = event;
        lastAction = event.getActionMasked();
        lastEventTime = event.getEventTime();
        lastResult = intercept(list, event);
        return lastResult;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView list, @NonNull MotionEvent event) {
        if (!swiping) {
            return;
        }
        View foreground = foreground(touchedRow);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (foreground != null) {
                    foreground.setTranslationX(clamp(startTranslation + event.getX() - downX, touchedRow, foreground));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                if (foreground != null) {
                    float reveal = revealWidth(touchedRow);
                    if (reveal > 0 && Math.abs(foreground.getTranslationX()) > reveal / 2f) {
                        slide(foreground, rightToLeft ? reveal : -reveal);
                        openForeground = foreground;
                    } else {
                        slide(foreground, 0f);
                        if (foreground == openForeground) {
                            forgetOpenRow();
                        }
                    }
                }
                touchedRow = null;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Slides an open row back; its options listener hears onSwipeReset. */
    public void closeOpenRow() {
        if (openForeground != null) {
            slide(openForeground, 0f);
            forgetOpenRow();
        }
    }

    private boolean intercept(RecyclerView list, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                swiping = false;
                touchedRow = list.findChildViewUnder(downX, downY);
                touchedPosition = touchedRow == null ? RecyclerView.NO_POSITION : list.getChildAdapterPosition(touchedRow);
                View foreground = foreground(touchedRow);
                if (openForeground != null && foreground != openForeground) {
                    closeOpenRow();
                }
                startTranslation = foreground == null ? 0f : foreground.getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                if (clickEnabled && touchedRow != null && foreground(touchedRow) != null
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    list.requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (!moved && touchedRow != null && touchedPosition != RecyclerView.NO_POSITION) {
                    tap(list, event.getX(), event.getY());
                }
                touchedRow = null;
                return false;
            case MotionEvent.ACTION_CANCEL:
                touchedRow = null;
                swiping = false;
                return false;
            default:
                return false;
        }
    }

    private void tap(RecyclerView list, float x, float y) {
        View row = touchedRow;
        int position = touchedPosition;
        View foreground = foreground(row);
        if (foreground != null && foreground == openForeground) {
            for (Integer id : optionViewIds) {
                View option = row.findViewById(id);
                if (option != null && option.isShown() && contains(list, option, x, y)) {
                    closeOpenRow();
                    if (swipeOptionsListener != null) {
                        swipeOptionsListener.onItemClicked(id, position);
                    }
                    return;
                }
            }
            closeOpenRow();
            return;
        }
        if (!clickable || rowClickListener == null) {
            return;
        }
        for (Integer id : clickableViewIds) {
            View view = row.findViewById(id);
            if (view != null && view.isShown() && contains(list, view, x, y)) {
                rowClickListener.onItemClicked(id, position);
                return;
            }
        }
    }

    private boolean contains(RecyclerView list, View view, float x, float y) {
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, bounds);
        int left = bounds.left + Math.round(view.getTranslationX());
        return x >= left && x < left + bounds.width() && y >= bounds.top && y < bounds.bottom;
    }

    private View foreground(View row) {
        return row == null || foregroundId == 0 ? null : row.findViewById(foregroundId);
    }

    /** How far the foreground slides to uncover the row's option views. */
    private float revealWidth(View row) {
        if (row == null) {
            return 0f;
        }
        int width = 0;
        for (Integer id : optionViewIds) {
            View option = row.findViewById(id);
            if (option != null) {
                width += option.getWidth();
            }
        }
        if (width == 0 && backgroundId != 0) {
            View background = row.findViewById(backgroundId);
            width = background == null ? 0 : background.getWidth();
        }
        return width;
    }

    private float clamp(float translation, View row, View foreground) {
        float reveal = revealWidth(row);
        if (reveal == 0f) {
            reveal = foreground.getWidth();
        }
        return rightToLeft ? Math.max(0f, Math.min(reveal, translation)) : Math.min(0f, Math.max(-reveal, translation));
    }

    private void slide(View foreground, float translation) {
        foreground.animate().cancel();
        foreground.animate().translationX(translation).setDuration(ANIMATION_MILLIS).start();
    }

    private void forgetOpenRow() {
        openForeground = null;
        if (swipeOptionsListener != null) {
            swipeOptionsListener.onSwipeReset();
        }
    }
}
