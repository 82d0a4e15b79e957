/*
 * Links the single layout item_switch_server to its root tag and its binding class,
 * ServerItemBinding. A lookup by any other layout id gets null, and a lookup by any other tag gets
 * 0.
 */
package app.servers;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tazaj.tazaapp.R;

import app.binding.ServerItemBinding;

/**
 * Data binding mapper of the app's server-switch row (item_switch_server, bound by
 * ServerItemBinding), which DataBindingUtil.inflate looks up.
 */
public final class ServerBinderMapper extends DataBinderMapper {

    private static final String TAG = "layout/item_switch_server_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != R.layout.item_switch_server) {
            return null;
        }
        // A view inflated from the right layout but carrying any other tag gets an exception
        // instead of the null returned for other layouts.
        if (!TAG.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for item_switch_server is invalid. Received: " + view.getTag());
        }
        return new ServerItemBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return TAG.equals(tag) ? R.layout.item_switch_server : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name here, "_all"; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }
}
