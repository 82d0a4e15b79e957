/*
 * Base fragment that builds its view binding when the view is created and hands it to the subclass
 * in onViewCreated. Subclasses may override getContentView, which creates the binding by default.
 * constructContentView passes the content view through getOrWrapConstraintLayout.
 */
package com.peldalio.sdk.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.peldalio.sdk.android.di.PeldaLioSdkKoinComponent
import com.peldalio.sdk.android.extensions.ConstraintLayoutExtensionsKt

abstract class BindingFragment<Binding : ViewBinding> : Fragment(), PeldaLioSdkKoinComponent {

    lateinit var binding: Binding
    var containerView: ConstraintLayout? = null

    abstract fun createViewBinding(): Binding

    abstract val viewModel: ViewModel

    abstract fun onViewBound(binding: Binding)

    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = createViewBinding()
        return binding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first view creation stores the returned layout in containerView. Each later
        // call still rebuilds binding, so binding follows the newest view while containerView
        // keeps the first one.
        if (containerView == null) {
            containerView = constructContentView(inflater, container)
        } else {
            constructContentView(inflater, container)
        }
        // The fragment's view is the binding root, not the layout from getOrWrapConstraintLayout.
        return binding.root
    }

    private fun constructContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        val contentView = getContentView(inflater, container)
        return ConstraintLayoutExtensionsKt.getOrWrapConstraintLayout(contentView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding here is the one set by the onCreateView call just before.
        onViewBound(binding)
    }

}
