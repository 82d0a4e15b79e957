/*
 * Shows the soft keyboard when the menu fragment's search field gains focus and closes it when
 * focus leaves. Focus changes on any other view are ignored.
 */
package app.menu2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixravel.newmenu.views.NewMenuFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchFocusListener  implements View.OnFocusChangeListener
{
    public final NewMenuFragment fragment;

    public SearchFocusListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(v, "v");
        AppCompatEditText searchInput = fragment.binding.searchText;
        // Compared by identity with the binding's field, so only that exact view triggers the
        // keyboard.
        if (v == searchInput) {
            if (hasFocus) {
                fragment.showKeyboard(searchInput);
                return;
            }

            fragment.closeKeyboard(searchInput);
        }
    }
}
