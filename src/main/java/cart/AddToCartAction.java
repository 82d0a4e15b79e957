package cart;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.core.AppCache;
import app.menu.MenuPresenterImpl;
import tasks.TaskExecutor;

/**
 * Quick add from a list card: puts one unit of the item (default size and modifiers) in the cart
 * off the main thread, then tells the user on the main thread and refreshes the host's cart badge.
 * An item whose required choices have no defaults is not added; the user is asked to pick them.
 */
public final class AddToCartAction implements Runnable {
    public final TaskExecutor executor;
    public final MenuItem menuItem;
    public final Context context;

    public AddToCartAction(TaskExecutor executor, MenuItem menuItem, Context context) {
        this.executor = executor;
        this.menuItem = menuItem;
        this.context = context;
    }

    @Override
    public void run() {
        int before = AppCache.getInstance().getCartItemCount();
        MenuPresenterImpl presenter = new MenuPresenterImpl(null);
        presenter.addItem(menuItem);
        final boolean added = AppCache.getInstance().getCartItemCount() > before
                || presenter.invalidGroups().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> onAdded(added));
    }

    void onAdded(boolean added) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissDialogs();
        }
        String message = added
                ? AppCache.getInstance().translateWithFallback("item_added_to_cart", "Item added to cart")
                : AppCache.getInstance().translateWithFallback("please_select", "Please select");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        int count = AppCache.getInstance().getCartItemCount();
        if (context instanceof MainActivity) {
            ((MainActivity) context).updateCartCount(count);
        } else if (context instanceof NavigationActivity) {
            ((NavigationActivity) context).updateCartCount(count);
        }
    }
}
