/*
 * View contract for the upsell list: its MenuItem rows are added, removed and bound to an
 * UpsellViewHolder by position, and it reports a checked selected index and load progress.
 */
package upsell;

import app.ui.Startable;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellViewHolder;

import java.util.ArrayList;

public interface UpsellView extends Startable {
    void clearItems();

    void addItem(int position, MenuItem item);

    void removeItem(int position);

    ArrayList<MenuItem> getMenuItems();

    int getItemCount();

    int getSelectedIndex();

    void setItemChecked(int pos, boolean isChecked);

    boolean hasSelection();

    void bindItemViewHolder(int position, UpsellViewHolder holder);

    void hideProgress();

    void refreshItems();
}
