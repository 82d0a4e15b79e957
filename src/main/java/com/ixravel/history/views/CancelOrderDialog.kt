/*
 * Shows a confirmation dialog for cancelling an order, with translated texts and two buttons,
 * "back" and "yes, cancel". onCreateView inflates the layout and checks that every required child
 * view exists before returning its root. onAttach takes the callback from the host activity or the
 * parent fragment. onStart sizes and styles the dialog window, and onViewCreated fills in the
 * texts and attaches the click listeners.
 */
package com.ixravel.history.views

import android.content.Context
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
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.tazaj.tazaapp.R
import app.listeners2.DialogCancelClickListener
import app.core.AppCache
import com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener

class CancelOrderDialog : DialogFragment() {

    /**
     * Host callback, set in onAttach. It stays null when neither the activity nor the parent
     * fragment implements OnAction, and onDestroy clears it again.
     */
    var listener: OnAction? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title bar is removed here because a window feature has to be requested before the
        // dialog's content is set, so doing it in onStart would be too late.
        if (dialog != null) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_cancel_order, container, false)
        // Every required child view must be present; the first missing one is reported by its id.
        var missingId = R.id.btn_back
        if (ViewBindings.findChildViewById<TextView>(view, R.id.btn_back) != null) {
            missingId = R.id.btn_cancel
            if (ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel) != null) {
                missingId = R.id.card
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.card) != null) {
                    missingId = R.id.center
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.center) != null) {
                        // This assumes the layout's root is a ConstraintLayout; any other root
                        // type throws ClassCastException here.
                        val root = view as ConstraintLayout
                        missingId = com.tazaj.tazaapp.R.id.content
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, com.tazaj.tazaapp.R.id.content) != null) {
                            missingId = R.id.label_desc
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.label_desc) != null) {
                                missingId = com.tazaj.tazaapp.R.id.title
                                if (ViewBindings.findChildViewById<TextView>(view, com.tazaj.tazaapp.R.id.title) != null) {
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:id/name" form, so the exception
        // names the missing view instead of a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first, so if the activity and the parent fragment both implement
        // OnAction, the activity receives the callbacks.
        listener = when {
            context is OnAction -> context
            parentFragment is OnAction -> parentFragment as OnAction
            else -> null
        }
    }

    override fun onDestroy() {
        // Clearing the field drops the dialog's reference to its host once the dialog is
        // destroyed.
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The window is made full width and only as tall as its content. A transparent
            // background removes the default dialog frame, so only the inflated layout is drawn.
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(android.graphics.Color.TRANSPARENT)
            )
            // With ADJUST_PAN the window slides up to keep focus visible when the keyboard opens,
            // instead of being resized.
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            val typedValue = TypedValue()
            // This flag is required for the window's statusBarColor setting on the next line to
            // take effect.
            dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog!!.window!!.statusBarColor = typedValue.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btn_cancel: TextView = view.findViewById(R.id.btn_cancel)
        val btn_back: TextView = view.findViewById(R.id.btn_back)
        val title: TextView = view.findViewById(com.tazaj.tazaapp.R.id.title)
        val label_desc: TextView = view.findViewById(R.id.label_desc)

        // Each text comes from the AppCache translation for its key and falls back to the English
        // string given here. The !! throws if AppCache has no instance yet.
        title.text = AppCache.getInstance()!!.translateWithFallback("cancel_order", "CANCEL ORDER")
        label_desc.text = AppCache.getInstance()!!.translateWithFallback("are_you_sure_you_want_to_cancel", "Are you sure you want to cancel this order? This can't be undone.")
        btn_back.text = AppCache.getInstance()!!.translateWithFallback("back", "Back")
        btn_cancel.text = AppCache.getInstance()!!.translateWithFallback("yes_cancel", "Yes, cancel")
        btn_cancel.setOnClickListener(DialogCancelClickListener(this, 13))
        btn_back.setOnClickListener(SharedClickListener(this, 6))
    }

    /**
     * A host activity or parent fragment implements this to be picked up as the listener in
     * onAttach.
     */
    interface OnAction {
        fun onBack()
        fun onCancelConfirmed()
    }
}
