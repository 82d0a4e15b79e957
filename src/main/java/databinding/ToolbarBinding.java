/*
 * Holds the views of an included toolbar as fields. getRoot returns the Toolbar so the including
 * layout can treat it as one view.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the included loyalty toolbar: the close button, the QR icon and the title.
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull public final Toolbar rootView;
    @NonNull public final View close;
    @NonNull public final View qrImgToolbar;
    @NonNull public final View title;
    @NonNull public final Toolbar toolbar;

    /**
     * close, qrImgToolbar and title are stored as plain View, so callers must cast them to set
     * text or an image.
     */
    public ToolbarBinding(@NonNull Toolbar rootView, @NonNull View close, @NonNull View qrImgToolbar,
                          @NonNull View title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.close = close;
        this.qrImgToolbar = qrImgToolbar;
        this.title = title;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
