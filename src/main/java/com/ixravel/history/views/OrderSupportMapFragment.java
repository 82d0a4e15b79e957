package com.ixravel.history.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * The order map. A touch on it is reported to {@link #callback}, so the page's scroll view can let
 * the map have the gesture.
 */
public class OrderSupportMapFragment extends SupportMapFragment {

    /** Told about each touch on the map. */
    public MapListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View map = super.onCreateView(inflater, container, savedInstanceState);
        TouchableWrapper wrapper = new TouchableWrapper(requireContext());
        if (map != null) {
            wrapper.addView(map);
        }
        return wrapper;
    }

    /** Receives the touches on the order map. */
    public interface MapListener {
        void onMapTouch();
    }

    private final class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction();
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && callback != null) {
                callback.onMapTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
