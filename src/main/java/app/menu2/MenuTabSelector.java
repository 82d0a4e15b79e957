/*
 * Moves the menu to a category position. It asks the recycler's layout manager to scroll there
 * through RecyclerScrollToPosition, then selects the tab at the same index, so the list and the
 * tabs agree. As a Runnable, it runs when and where its caller posts it.
 */
package app.menu2;

import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.FragmentMenuNewBinding;
import com.google.android.material.tabs.TabLayout;
import com.ixravel.newmenu.views.NewMenuFragment;
import com.ixravel.newmenu.views.RecyclerScrollToPosition;
import kotlin.jvm.internal.Intrinsics;

public final class MenuTabSelector implements Runnable {
    public final int position;
    public final NewMenuFragment fragment;

    public MenuTabSelector(NewMenuFragment newMenuFragment, int position) {
        this.fragment = newMenuFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        NewMenuFragment newMenuFragment = this.fragment;
        int position = this.position;
        int defaultValue = NewMenuFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(newMenuFragment, "this$0");
        FragmentMenuNewBinding profileScreenBinding = newMenuFragment.binding;
        if (profileScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null layout manager skips the scroll request but still selects the tab; a layout
        // manager that is not linear is passed on as null.
        Object object = profileScreenBinding.menuRecyclerView.getLayoutManager();
        if (object != null) {
            app.util.ActivityRunner.runIfNotNull((LinearLayoutManager)(object instanceof LinearLayoutManager ? object : null), new RecyclerScrollToPosition(position, newMenuFragment));
        }
        // The binding is read again here; if it is unset, the scroll request has already been made
        // before the exception is thrown.
        if ((object = newMenuFragment.binding) != null) {
            object = ((FragmentMenuNewBinding)object).tabsLayout;
            ((TabLayout)object).selectTab(((TabLayout)object).getTabAt(position), true);
            return;
        }
        // This point is reached only when the second binding read found no binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
