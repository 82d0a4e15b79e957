package com.peldalio.sdk.android.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent;
import com.peldalio.sdk.android.extensions.ConstraintLayoutExtensionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.core.Koin;

/**
 * Base activity that builds its view binding in onCreate. The binding and container getters are
 * marked non-null but hold null until onCreate has run.
 */
public abstract class BindingActivity<Binding extends ViewBinding> extends AppCompatActivity implements PeldaLioSdkKoinComponent {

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

    public abstract void onViewBound(@NotNull Binding binding);

    @NotNull
    public abstract ViewModel getViewModel();

    @Override
    @NotNull
    public Koin getKoin() {
        return PeldaLioSdkKoinComponent.DefaultImpls.getKoin(this);
    }

    private View inflateContentView() {
        setBinding(createViewBinding());
        return getBinding().getRoot();
    }

    /**
     * Order matters: the binding is created first, its root is handed to
     * getOrWrapConstraintLayout, that layout becomes the content view, and only then is
     * onViewBound called with the now-attached binding.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(ConstraintLayoutExtensionsKt.getOrWrapConstraintLayout(inflateContentView()));
        setContentView(getContainerView());
        onViewBound(getBinding());
    }

}
