/*
 * Shows a full-screen dialog with a loyalty QR code. onCreateView inflates the layout, checks that
 * each required child view exists and wraps them in a CardBinding. onViewCreated then starts
 * drawing the code on a background coroutine and sets the translated button and title texts. The
 * binding is held from onCreateView until onDestroy, and viewBinding throws if it is read outside
 * that span, which is why observeQrCode reads the nullable binding instead. onStart sizes and
 * styles the window, and onAttach picks the OnAction listener from the context or the activity.
 */
package com.ixravel.loyalty

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.binding.CardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.tazaj.tazaapp.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.listeners2.DialogCancelClickListener
import app.ui.BaseDialogFragment
import app.core.AppCache
import androidx.viewbinding.ViewBindings

class LoyaltyQrCodeDialog(var qrCodeValue: String) : BaseDialogFragment() {

    companion object {

    }

    /**
     * Set in onCreateView and cleared in onDestroy. Code that can finish after the dialog closes
     * must read this field rather than viewBinding, which throws once it is null.
     */
    var binding: CardBinding? = null
    /**
     * Set in onAttach to the context or activity when either implements OnAction, otherwise null.
     * It is cleared again in onDestroy.
     */
    var listener: LoyaltyQrCodeDialog.OnAction? = null

    val viewBinding: CardBinding
        get() = binding ?: throw Error("binding should not be null")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Drops the dialog's title bar. A window feature has to be requested before the dialog's
        // content is set, so it is done here while the view is still being built.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_loyalty_qr_code, container, false)
        // Names the first view the layout is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val btnClose = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnClose)
            ?: throw missingView(R.id.btnClose)
        val ivQrCode = ViewBindings.findChildViewById<ImageView>(view, R.id.ivQrCode)
            ?: throw missingView(R.id.ivQrCode)
        val loyaltyPoints = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.loyalty_points)
            ?: throw missingView(R.id.loyalty_points)
        // marginBottom is not kept, but looking it up still makes a layout without it fail here
        // instead of later.
        ViewBindings.findChildViewById<View>(view, R.id.marginBottom)
            ?: throw missingView(R.id.marginBottom)
        val marginTop = ViewBindings.findChildViewById<View>(view, R.id.marginTop)
            ?: throw missingView(R.id.marginTop)
        val titleLabel = ViewBindings.findChildViewById<TextView>(view, R.id.titleLabel)
            ?: throw missingView(R.id.titleLabel)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = CardBinding(view as ConstraintLayout, btnClose, ivQrCode, loyaltyPoints, marginTop, titleLabel)
        return viewBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // GlobalScope is tied to no lifecycle, so the render keeps running after the dialog
            // closes. In that case observeQrCode finds binding null and sets nothing.
            GlobalScope.launch {
                observeQrCode(qrCodeValue)
            }

            // Clicks on contentView go to DialogCancelClickListener, which is given this dialog
            // and the code 15.
            contentView.setOnClickListener(DialogCancelClickListener(this@LoyaltyQrCodeDialog, 15))

            // Each text uses the translation for its key and falls back to the given English. The
            // close label is upper-cased after translation, so a lowercase translation still shows
            // in capitals.
            AppCache.getInstance().apply {
                (contentView as MaterialButton).text = translateWithFallback("close", "CLOSE").uppercase()
                (bottomView as TextView).text = translateWithFallback("loyalty_qr_code", "Loyalty QR Code")
            }

        }
    }

    /**
     * Uses commitAllowingStateLoss so that showing the dialog after the host has saved its state
     * does not throw, though the added fragment can then be lost when that state is restored. An
     * IllegalStateException from the transaction is only logged at debug level.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@LoyaltyQrCodeDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (ex: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", ex)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is LoyaltyQrCodeDialog.OnAction -> context
            activity is LoyaltyQrCodeDialog.OnAction -> activity as OnAction?
            else -> null
        }
    }

    /**
     * Clears the binding and the listener before the base teardown, so a render that finishes
     * later sees a null binding.
     */
    override fun onDestroy() {
        binding = null
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // window!! throws if the dialog has no window.
            window!!.apply {
                // Fills the screen and makes the window background transparent, so only the
                // layout's own views draw over the blurred backdrop.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                val typedValue = TypedValue()
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                statusBarColor = typedValue.data
            }
        }
    }

    /**
     * Callback that the host context or activity may implement to be told of onClose.
     */
    interface OnAction {
        fun onClose()
    }

    /**
     * Draws the QR code of the value off the main thread and shows it in the dialog's image; an
     * empty value, or a dialog already closed, shows nothing.
     */
    suspend fun observeQrCode(value: String) {
        // Rendering runs on Dispatchers.Default, and a null bitmap returns without touching the
        // view.
        val bitmap = withContext(Dispatchers.Default) {
            loyalty.QrCodeRenderer.render(value, loyalty.QrCodeRenderer.SIZE)
        } ?: return
        // The image view is only set on the main thread.
        withContext(Dispatchers.Main) {
            binding?.imageView?.setImageBitmap(bitmap)
        }
    }
}
