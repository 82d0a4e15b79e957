package com.peldalio.sdk.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent;
import com.peldalio.sdk.android.extensions.ConstraintLayoutExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.Koin;

/**
 * Base fragment that builds its view binding in onCreateView and hands it to subclasses in
 * onViewCreated. The binding and container getters are marked non-null but hold null until
 * onCreateView has run.
 */
public abstract class BindingFragment<Binding extends ViewBinding> extends Fragment implements PeldaLioSdkKoinComponent {

    public Binding binding;
    public ConstraintLayout containerView;

    @NotNull
    public final Binding getBinding() { return binding; }

    public final void setBinding(@NotNull Binding binding) { this.binding = binding; }

    @NotNull
    public final ConstraintLayout getContainerView() { return containerView; }

    public final void setContainerView(@NotNull ConstraintLayout containerView) { this.containerView = containerView; }

    @NotNull
    public abstract Binding createViewBinding();

    @NotNull
    public abstract ViewModel getViewModel();

    public abstract void onViewBound(@NotNull Binding binding);

    @Override
    @NotNull
    public Koin getKoin() {
        return PeldaLioSdkKoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * The default ignores the inflater and container and just calls createViewBinding; overrides
     * may use them.
     */
    @NotNull
    public View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setBinding(createViewBinding());
        return getBinding().getRoot();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is only set on the first call and then kept for later view recreations of
        // this fragment.
        if (containerView == null) {
            setContainerView(constructContentView(inflater, container));
        }
        constructContentView(inflater, container);
        // The returned view is the root of the most recently created binding, not the container.
        return getBinding().getRoot();
    }

    private ConstraintLayout constructContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = getContentView(inflater, container);
        return ConstraintLayoutExtensionsKt.getOrWrapConstraintLayout(contentView);
    }

    /**
     * Called after onCreateView, so the binding is set by the time onViewBound receives it.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewBound(getBinding());
    }

}
