/*
 * Renders the sizes of the presenter's current menu item and serves as the listener its rows
 * report to. A pick goes to the optional callback or, when none is set, straight to the presenter;
 * the whole list is then redrawn so the selected mark moves.
 */
package modifiers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.SizeViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.tazaj.tazaapp.R;

import app.menu.MenuPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sizes of the item as a list (items with more than three sizes); a pick goes to
 * onSizeSelected with the size's id.
 */
public class SizesAdapter extends RecyclerView.Adapter<SizeViewHolder> implements SizeViewHolder.SizeListener {

    public final Context context;
    public final MenuPresenter presenter;
    /**
     * When set, this callback replaces the presenter's selectSize for picks.
     */
    public Function1<? super String, Unit> onSizeSelected;

    public SizesAdapter(Context context, MenuPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes this adapter as the row's SizeListener, so taps come back to onSizeSelected.
        return new SizeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_size, parent, false), this);
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        presenter.bindSize(position, holder);
    }

    @Override
    public int getItemCount() {
        // One row per modifier item of the sizes group; no current item gives zero rows.
        return presenter.getMenuItem() == null ? 0 : presenter.getMenuItem().getSizes().getModifierItems().size();
    }

    @Override
    public void onSizeSelected(ModifierItem item) {
        if (onSizeSelected != null) {
            onSizeSelected.invoke(item.getId());
        } else {
            presenter.selectSize(item.getId());
        }
        // Runs on both paths, so every row rebinds and the previously picked size is redrawn as
        // well.
        notifyDataSetChanged();
    }
}
