/*
 * Lists a fixed list of modifier groups, giving each row its group, its position and whether the
 * presenter judges that group's current choice valid. The list is held by reference, so changes to
 * it appear only after a notify call.
 */
package modifiers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.menu.viewholders.ModifierGroupViewHolder;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.tazaj.tazaapp.R;

import java.util.List;

import app.menu.MenuPresenter;

/** The modifier groups of one combo part's chosen item. */
public class ModifierGroupAdapter extends RecyclerView.Adapter<ModifierGroupViewHolder> {

    public final Context context;
    public final MenuPresenter presenter;
    public final List<ModifierGroup> groups;

    public ModifierGroupAdapter(Context context, MenuPresenter presenter, List<ModifierGroup> groups) {
        this.context = context;
        this.presenter = presenter;
        this.groups = groups;
    }

    @Override
    public ModifierGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModifierGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_modifier_group, parent, false), presenter);
    }

    @Override
    public void onBindViewHolder(ModifierGroupViewHolder holder, int position) {
        // Validity is computed at bind time, so a row shows the state from its last bind; after
        // the choices change, rows must be rebound.
        holder.bind(groups.get(position), position, presenter.isModifierValid(groups.get(position), position));
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed in.
        return groups.size();
    }
}
