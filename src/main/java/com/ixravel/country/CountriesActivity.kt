/*
 * Shows the countries navigation flow under a custom toolbar whose back and cart buttons are
 * hidden. onCreate inflates the layout, builds the binding from the fragment container and the
 * toolbar, reads the fromMenu flag and adds a destination listener to the NavHostFragment.
 * setCloseButton and the static onDestinationChanged both go through the binding, so onCreate must
 * have run first.
 */
package com.ixravel.country

import app.util.ActivityRunner
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.ixravel.base.BaseActivity
import com.tazaj.tazaapp.R
import app.core.AppCache
import app.binding.CartHeaderBinding
import app.binding.ItemLayoutBinding

/**
 * Hosts the navigation graph in fragment_container_view. The toolbar title follows the current
 * destination's label, translated.
 */
class CountriesActivity : BaseActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ItemLayoutBinding


    var fromMenu = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's layout parameters are supplied when
        // setContentView attaches it.
        val inflatedView = layoutInflater.inflate(R.layout.activity_countries, null, false)
        ViewBindings.findChildViewById<FragmentContainerView>(inflatedView, R.id.fragment_container_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.fragment_container_view)
            )
        val mainToolbar = ViewBindings.findChildViewById<View>(inflatedView, R.id.main_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.main_toolbar)
            )
        val contentBinding = CartHeaderBinding.bind(mainToolbar)
        binding = ItemLayoutBinding(inflatedView as ConstraintLayout, contentBinding)
        setContentView(binding.rootLayout)

        // True only when the intent carries a fromMenu extra set to true; a missing intent,
        // missing extras or a missing key all give false.
        fromMenu = intent?.extras?.getBoolean("fromMenu", false) == true

        binding.contentBinding.back.visibility = View.GONE
        binding.contentBinding.cart.visibility = View.GONE

        (supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment).let { navHostFragment ->
            navHostFragment.navController.addOnDestinationChangedListener { _, destination, _ ->
                binding.contentBinding.title.text = AppCache.getInstance().translate(destination.label.toString())
            }
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Routes the up action through the back dispatcher, then still returns the default result.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * A null listener leaves the button with no click action; its text is always the translation
     * of "close".
     */
    fun setCloseButton(listener: View.OnClickListener?) {
        val b = binding.contentBinding.close
        b.text = AppCache.getInstance().translate("close")
        b.setOnClickListener(listener)
        ActivityRunner.styleButton(b)
    }


    companion object {
        /** Titles the toolbar with the translated label of the destination now shown. */
        @JvmStatic
        fun onDestinationChanged(activity: CountriesActivity, controller: androidx.navigation.NavController, destination: androidx.navigation.NavDestination, arguments: Bundle?) {
            activity.binding.contentBinding.title.text = AppCache.getInstance().translate(destination.label.toString())
        }
    }
}
