/*
 * Base activity that builds its view binding in onCreate, passes the binding's root through
 * getOrWrapConstraintLayout and sets the returned ConstraintLayout as the content, then hands the
 * binding to the subclass through onViewBound. binding and containerView are lateinit, so reading
 * them before onCreate throws.
 */
package com.peldalio.sdk.android.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.extensions.ConstraintLayoutExtensionsKt

abstract class BindingActivity<Binding : ViewBinding> : AppCompatActivity(), PeldaLioSdkKoinComponent {

    lateinit var binding: Binding
    lateinit var containerView: ConstraintLayout

    abstract fun createViewBinding(): Binding

    abstract fun onViewBound(binding: Binding)

    abstract val viewModel: ViewModel

    private fun inflateContentView(): View {
        binding = createViewBinding()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inflateContentView assigns binding, so this step must come before onViewBound.
        containerView = ConstraintLayoutExtensionsKt.getOrWrapConstraintLayout(inflateContentView())
        setContentView(containerView)
        // Runs after setContentView, so the binding's views are attached when the subclass gets
        // them.
        onViewBound(binding)
    }

}
