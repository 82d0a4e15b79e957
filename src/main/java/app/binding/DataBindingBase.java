package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of one row of the server list (the environment switch): the row container, its card, the
 * custom URL group with its input, the server icon and the server name.
 */
public abstract class DataBindingBase extends ViewDataBinding {

    public final ConstraintLayout serverContainer;
    public final MaterialCardView cardServer;
    public final Group customUrlLayout;
    public final AppCompatImageView ivServerIcon;
    public final TextInputEditText teCustomUrl;
    public final TextView tvServerName;

    protected DataBindingBase(DataBindingComponent component, View root, ConstraintLayout serverContainer,
                              MaterialCardView cardServer, Group customUrlLayout, AppCompatImageView ivServerIcon,
                              TextInputEditText teCustomUrl, TextView tvServerName) {
        super(component, root, 0);
        this.serverContainer = serverContainer;
        this.cardServer = cardServer;
        this.customUrlLayout = customUrlLayout;
        this.ivServerIcon = ivServerIcon;
        this.teCustomUrl = teCustomUrl;
        this.tvServerName = tvServerName;
    }
}
