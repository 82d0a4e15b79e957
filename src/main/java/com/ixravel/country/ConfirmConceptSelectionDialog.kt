/*
 * Asks whether the user wants to switch to another store and reports the answer to whichever host
 * implements OnDialogAction. onAttach picks that host, onCreateView inflates and checks the
 * layout, onStart stretches the window to full screen with a transparent background, and
 * onViewCreated sets the translated texts and wires the buttons. Both buttons dismiss the dialog
 * before calling onYes or onBack. onDestroy drops the binding and the host reference.
 */
package com.ixravel.country

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.tazaj.tazaapp.R
import app.core.AppCache
import app.binding.EmptyStateBinding
import app.ui.BaseDialogFragment

class ConfirmConceptSelectionDialog : BaseDialogFragment() {


    /**
     * Set in onCreateView and cleared in onDestroy; reading binding outside that span throws
     * Error.
     */
    private var _binding: EmptyStateBinding? = null
    private val binding: EmptyStateBinding
        get() = _binding ?: throw Error("binding should not be null")
    /**
     * Stays null when neither the host activity nor the parent fragment implements OnDialogAction;
     * a button click then throws Error through the getter.
     */
    private var _onDialogAction: OnDialogAction? = null
    private val onDialogAction: OnDialogAction
        get() = _onDialogAction ?: throw Error("onDialogAction should not be null")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Removes the title bar. A window feature has to be requested before content is added,
        // which is why this happens during view creation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflatedView = inflater.inflate(R.layout.dialog_confirm_concept_selection, container, false)
        // Check that the required child views are present
        ViewBindings.findChildViewById<ConstraintLayout>(inflatedView, R.id.main_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.main_layout)
            )
        ViewBindings.findChildViewById<TextView>(inflatedView, com.tazaj.tazaapp.R.id.message)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(com.tazaj.tazaapp.R.id.message)
            )
        ViewBindings.findChildViewById<MaterialButton>(inflatedView, R.id.no)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.no)
            )
        ViewBindings.findChildViewById<MaterialButton>(inflatedView, R.id.yes)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(R.id.yes)
            )
        // Only the root is kept. The child lookups above serve purely as a check, and
        // onViewCreated finds the children again by ID.
        _binding = EmptyStateBinding(inflatedView as ConstraintLayout)
        return binding.rootLayout
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // When both the activity and the parent fragment implement the interface, the activity
        // wins.
        _onDialogAction = when {
            context is OnDialogAction -> context
            parentFragment is OnDialogAction -> parentFragment as OnDialogAction
            else -> null
        }
    }


    override fun onDestroy() {
        _binding = null
        _onDialogAction = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val constraintLayout = it.window!!
            // MATCH_PARENT in both directions makes the dialog window fill the screen. With the
            // transparent background set below, only the layout's own drawing is visible.
            constraintLayout.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            val statusBarColor = TypedValue()
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.window!!.setStatusBarColor(statusBarColor.data)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val no = view.findViewById<MaterialButton>(R.id.no)!!
        val yes = view.findViewById<MaterialButton>(R.id.yes)!!
        val message = view.findViewById<TextView>(com.tazaj.tazaapp.R.id.message)!!

        val cache = AppCache.getInstance()
        // Each text is looked up by key, with an English fallback text given alongside it.
        message.setText(cache.translateWithFallback("multi_country_switch_message", "Your current items in the cart will be removed. Do you want to proceed switching to another store?"))
        no.text = cache.translateWithFallback("no_caps", "NO")
        yes.text = cache.translateWithFallback("yes_caps", "YES")

        // The dismissal is requested before the host is told. The getter still works here because
        // onDestroy has not run yet.
        yes.setOnClickListener {
            dismiss()
            onDialogAction.onYes()
        }
        no.setOnClickListener {
            dismiss()
            onDialogAction.onBack()
        }
    }

    companion object {
        /**
         * Takes no arguments, because the host is found in onAttach rather than passed in.
         */
        fun newInstance(): ConfirmConceptSelectionDialog {
            val dialog = ConfirmConceptSelectionDialog()
            return dialog
        }

        /** A click that the click dispatcher hands on: yes confirms the switch, no goes back. */
        @JvmStatic
        fun handleClick(dialog: ConfirmConceptSelectionDialog, v: View) {
            // Follows the same order as the listeners: dismiss first, then onYes for the yes
            // button and onBack for any other view ID.
            dialog.dismiss()
            if (v.id == R.id.yes) dialog.onDialogAction.onYes() else dialog.onDialogAction.onBack()
        }
    }

    /**
     * Implemented by the host activity or the parent fragment to receive the user's answer.
     */
    interface OnDialogAction {
        fun onYes()
        fun onBack()
    }
}
