/*
 * Sizes the menu toolbar from the screen width. It reads the default display's metrics, stores
 * half the width as the fragment's columnWidth, and sets the toolbar height from that plus fixed
 * dimensions. MenuActivityRunner posts it to the UI thread because it changes layout params.
 */
package app.menu2;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import databinding.FragmentMenuNewBinding;
import app.core.AppCache;
import deeplink.DeepLinkState;
import com.ixravel.base.BaseActivity;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.tazaj.tazaapp.R;
import kotlin.jvm.internal.Intrinsics;

public final class MenuAppBarSizer implements Runnable {
    public final BaseActivity activity;
    public final NewMenuFragment fragment;

    public MenuAppBarSizer(BaseActivity baseActivity, NewMenuFragment newMenuFragment) {
        this.activity = baseActivity;
        this.fragment = newMenuFragment;
    }

    @Override
    public final void run() {
        FragmentMenuNewBinding profileScreenBinding;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = this.activity.getWindowManager();
        Display display;
        // If the window manager or the display is missing, the metrics keep their zero defaults,
        // so columnWidth becomes 0 and the height comes from the dimensions alone.
        if (windowManager != null && (display = windowManager.getDefaultDisplay()) != null) {
            display.getMetrics(displayMetrics);
        }
        // Integer division rounds down: a screen 1080 px wide gives 540, and one 1081 px wide also
        // gives 540.
        this.fragment.columnWidth = displayMetrics.widthPixels / 2;
        // App bar height is half the screen width plus the no-slider height, less seventy dp unless the category display style matches.
        if (!kotlin.text.StringsKt.equals(AppCache.getInstance().getAppConfig().getAttributes().getSettings().categoryDisplay, DeepLinkState.categoryDisplayStyle, true)) {

            profileScreenBinding = this.fragment.binding;
            if (profileScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This branch is reached when the setting differs from the deep link style, compared
            // ignoring letter case. The height is changed in place on the existing layout params;
            // for example, columnWidth 540 adds the no-slider dimension and subtracts the
            // seventy_dp one.
            profileScreenBinding.mainToolbar.getLayoutParams().height = this.fragment.columnWidth + this.fragment.getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider) - this.fragment.getResources().getDimensionPixelSize(R.dimen.seventy_dp);
        } else {

            profileScreenBinding = this.fragment.binding;
            if (profileScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // When the values match, apart from letter case, nothing is subtracted, so this
            // toolbar is seventy_dp taller than in the other branch.
            profileScreenBinding.mainToolbar.getLayoutParams().height = this.fragment.columnWidth + this.fragment.getResources().getDimensionPixelSize(R.dimen.menu_appbar_height_no_slider);
        }
    }
}
