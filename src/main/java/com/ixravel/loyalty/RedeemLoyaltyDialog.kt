/*
 * Asks the user how many loyalty points to redeem, in a full-screen dialog. onCreateView checks
 * that each required child view exists and builds a LoyaltyBinding. onViewCreated fills the
 * balance label from the loyalty passed in, wires the use-all, cancel and apply buttons plus a
 * text watcher on the points field, and sets the translated texts. The apply button starts
 * disabled, and disableApplyButton and enableApplyButton switch its state and tint together. The
 * binding lives from onCreateView to onDestroy and the listener from onAttach to onDestroy;
 * viewBinding throws outside that span.
 */
package com.ixravel.loyalty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.LoyaltyBinding
import app.listeners.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.tazaj.tazaapp.R
import app.auth.ClickHandler
import app.listeners2.DialogCancelClickListener
import app.ui.BaseDialogFragment
import app.core.AppCache
import app.core.AuthManager
import app.core.PriceFormatter2
import app.core.ViewUtils
import androidx.viewbinding.ViewBindings
import loyalty.AmountTextWatcher
import java.util.Locale

/**
 * loyalty may be null, in which case the balance label keeps the text from the layout.
 */
class RedeemLoyaltyDialog(@JvmField var loyalty: Loyalty?): BaseDialogFragment() {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    @JvmField var handler: Handler = Handler(Looper.getMainLooper())
    @JvmField var pendingAction: Runnable? = null
    /**
     * Set in onCreateView and cleared in onDestroy; the viewBinding getter below throws while it
     * is null.
     */
    var binding: LoyaltyBinding? = null
    /**
     * Set in onAttach from the context or activity and cleared in onDestroy.
     */
    @JvmField var listener: OnAction? = null

    companion object {

    }

    /**
     * Implemented by the host context or activity to receive the chosen points or a cancel.
     */
    interface OnAction {
        fun onPointsSelected(points: Int)
        fun cancel()
    }

    val viewBinding: LoyaltyBinding
        get() = binding ?: throw Error("binding should not be null")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title bar has to be dropped before the dialog's content is set, which is why it is
        // done while the view is built.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_redeem_loyalty, container, false)
        // Names the first view the layout is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val availableLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.available_label)
            ?: throw missingView(R.id.available_label)
        val btnApply = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_apply)
            ?: throw missingView(R.id.btn_apply)
        val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnCancel)
            ?: throw missingView(R.id.btnCancel)
        val btnUseAll = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_use_all)
            ?: throw missingView(R.id.btn_use_all)
        val howMuchLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.how_much_label)
            ?: throw missingView(R.id.how_much_label)
        // loyalty_image and the other views that are not kept are still looked up, so a layout
        // missing any of them throws here.
        ViewBindings.findChildViewById<ImageView>(view, R.id.loyalty_image)
            ?: throw missingView(R.id.loyalty_image)
        val loyaltyLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.loyalty_label)
            ?: throw missingView(R.id.loyalty_label)
        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.loyalty_points)
            ?: throw missingView(R.id.loyalty_points)
        val pointsInSar = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.pointsInSar)
            ?: throw missingView(R.id.pointsInSar)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.pointsInSarButtonsContainer)
            ?: throw missingView(R.id.pointsInSarButtonsContainer)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pointsInSarContainer)
            ?: throw missingView(R.id.pointsInSarContainer)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.pointsLayout)
            ?: throw missingView(R.id.pointsLayout)
        val tvErrorPointsInSar = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvErrorPointsInSar)
            ?: throw missingView(R.id.tvErrorPointsInSar)
        // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = LoyaltyBinding(
            view as ConstraintLayout, availableLabel, btnApply, btnCancel, btnUseAll,
            howMuchLabel, loyaltyLabel, pointsInSar, tvErrorPointsInSar
        )
        return viewBinding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            // The label is set only when a loyalty was passed in. For example, a
            // currentBalanceAmount of 25.0 gives toInt 25, the test holds, and
            // points_conversion_label is used with (y) from formatWhole("25"). For 25.5, toInt
            // gives 25, the test fails, and points_sar_label is used with formatDecimal(25.5).
            // Amounts beyond Int range saturate in toInt and also take the fractional path.
            this@RedeemLoyaltyDialog.loyalty?.let {
                // Whole balances use the points conversion label, fractional ones the currency label
                loyaltyLabel.text = (
                    if (it.attributes.currentBalanceAmount.toInt()
                            .toDouble() == it.attributes.currentBalanceAmount
                    )
                        AppCache.getInstance()
                            .translateWithFallback(
                                "points_conversion_label",
                                "(x) Points ((y))"
                            ).replace("(x)", AuthManager.getInstance().loyalty.attributes.currentBalance.toString())
                    else {
                        // In both branches (x) is replaced with the balance from AuthManager's
                        // current loyalty, while (y) gets the amount from this dialog's loyalty, a
                        // space and the translated currency code in capitals. A marker missing
                        // from the translation is left unchanged.
                        AppCache.getInstance()
                            .translateWithFallback("points_sar_label", "(x) Points ((y))")
                            .replace("(x)", AuthManager.getInstance().loyalty.attributes.currentBalance.toString())
                    }
                ).replace(
                    "(y)",
                    "${
                    if (it.attributes.currentBalanceAmount.toInt().toDouble() == it.attributes.currentBalanceAmount)
                        PriceFormatter2.formatWhole(it.attributes.currentBalanceAmount.toInt().toString()) else PriceFormatter2.formatDecimal(
                        it.attributes.currentBalanceAmount
                    )
                    } ${AppCache.getInstance().translate(
                        AppCache.getInstance().concept.currencyCode.lowercase(Locale.getDefault())
                    ).uppercase()}"
                )
            }

            // The use-all button goes to ClickDispatcher, which is given this dialog and the code
            // 12.
            useAllButton.setOnClickListener(ClickDispatcher(this@RedeemLoyaltyDialog, 12))

            // The cancel button goes to DialogCancelClickListener, which is given this dialog and
            // the code 17.
            cancelButton.setOnClickListener(DialogCancelClickListener(this@RedeemLoyaltyDialog, 17))

            // Apply starts disabled. enableApplyButton is the counterpart that turns it back on
            // with the primary tint.
            disableApplyButton()
            // The apply handler receives the binding as well as this dialog, with the code 3.
            applyButton.setOnClickListener(
                ClickHandler(
                    viewBinding,
                    this@RedeemLoyaltyDialog,
                    3
                )
            )

            // Each edit of the points field reaches AmountTextWatcher, which holds this dialog.
            pointsInSar.addTextChangedListener(AmountTextWatcher(this@RedeemLoyaltyDialog))

            AppCache.getInstance().apply {
                cancelButton.text = translateWithFallback("cancel", "CANCEL").uppercase()
                useAllButton.text = translateWithFallback("use_all", "USE ALL").uppercase()
                applyButton.text = translateWithFallback("apply", "APPLY").uppercase()

                // Only the capital "(X)" marker is replaced, with the translated currency code.
                // The fallback text has no such marker and shows as it is.
                howMuchLabel.text = translateWithFallback(
                    "redeem_amount_in",
                    "HOW MANY POINTS WOULD YOU LIKE TO REDEEM?"
                )
                    .replace(
                        "(X)",
                        AppCache.getInstance()
                            .translate(
                                AppCache.getInstance().concept.currencyCode.lowercase(Locale.getDefault())
                            ).uppercase()
                    )

                availableLabel.text =
                    translateWithFallback("available_loyalty_points", "Available Loyalty Points")

                pointsInSar.hint =
                    translateWithFallback("enter_points_amount_here", "Enter points amount here")
            }

        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added after the host saved its state, though it
     * can then be lost when that state is restored. An IllegalStateException is only logged at
     * debug level.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().apply {
                add(this@RedeemLoyaltyDialog, tag)
                commitAllowingStateLoss()
            }
        } catch (ex: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", ex)
        }
    }

    /**
     * isEnabled changes even without a context, but the grey tint is applied only while the
     * fragment has one. A call while detached can leave the previous tint in place.
     */
    fun disableApplyButton(){
        viewBinding.applyButton.isEnabled = false
        context?.apply {
            viewBinding.applyButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray_light))
        }
    }
    /**
     * Mirrors disableApplyButton, tinting with the primary colour from ViewUtils.
     */
    fun enableApplyButton(){
        viewBinding.applyButton.isEnabled = true
        context?.apply {
            viewBinding.applyButton.backgroundTintList = ColorStateList.valueOf(ViewUtils.getPrimaryColor(this))
        }
    }

    /**
     * The context is tried before the activity. If neither implements OnAction, the listener stays
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is OnAction -> context
            activity is OnAction -> activity as OnAction?
            else -> null
        }
    }

    /**
     * After this, any read of viewBinding throws, including the ones inside disableApplyButton and
     * enableApplyButton.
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
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // ADJUST_PAN pans the window when the keyboard opens, so the focused points field
                // stays in view and the layout is not resized.
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                val typedValue = TypedValue()
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                statusBarColor = typedValue.data
            }
        }
    }


}
