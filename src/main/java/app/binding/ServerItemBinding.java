/*
 * Builds a data-binding object over an inflated view tree. mapBindings fills a nine-slot array
 * using sViewsWithIds, and the private constructor casts those slots into the views handed to
 * DataBindingBase. mDirtyFlags records pending work: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it. No variables or observed fields are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.tazaj.tazaapp.R;

public final class ServerItemBinding extends DataBindingBase {

    /**
     * Maps view ids to slots 1 to 8. Slot 0 is not in the map, and the constructor reads it as the
     * root ConstraintLayout, which is why mapBindings is given a size of 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero, so hasPendingBindings reports true until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cv_server, 1);
        sViewsWithIds.put(R.id.cl_server, 2);
        sViewsWithIds.put(R.id.tv_server, 3);
        sViewsWithIds.put(R.id.iv_server_icon, 4);
        sViewsWithIds.put(R.id.grp_custom_url, 5);
        sViewsWithIds.put(R.id.tv_https, 6);
        sViewsWithIds.put(R.id.cv_custom_url, 7);
        sViewsWithIds.put(R.id.te_custom_url, 8);
    }

    public ServerItemBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewsWithIds));
    }

    /**
     * Casts each slot by its index in sViewsWithIds. For example, tv_server maps to 3, so
     * bindings[3] becomes the TextView argument; changing an index in the map means changing the
     * matching cast here.
     */
    private ServerItemBinding(DataBindingComponent component, @NonNull View view, Object[] bindings) {
        super(component, view,
                (ConstraintLayout) bindings[2],
                (MaterialCardView) bindings[1],
                (Group) bindings[5],
                (AppCompatImageView) bindings[4],
                (TextInputEditText) bindings[8],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no views are updated here.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same lock used by executeBindings and hasPendingBindings, and
        // it is set before the rebind is requested.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
