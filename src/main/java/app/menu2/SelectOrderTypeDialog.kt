/*
 * Shows a full-screen dialog that the user cannot cancel, for picking an order type. onCreateView
 * inflates the layout, checks that each expected child view exists, and keeps only the root, title
 * and first two entries in a binding. onViewCreated fills the title, then walks the cached
 * application's order type menus to fill the first entry for pickup and the second for delivery.
 * onStart sizes the window to the whole screen with a transparent, blurred background. The click
 * listeners receive the dialog and the matching menu, and handle the choice from there.
 */
package app.menu2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.SelectOrderTypeBinding
import app.cart.CartClickListener
import app.core.AppCache
import app.listeners.PickupClickListener
import app.ui.BaseDialogFragment
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.OrderType
import com.tazaj.tazaapp.R
import java.util.Locale

/**
 * Builds its views by hand and only shows and wires the "pickup" and "deliver" entries from the
 * app's order type menus. The default callback gives the no-argument constructor that the
 * fragment manager uses when it recreates the dialog; that copy's choice goes nowhere.
 */
class SelectOrderTypeDialog(
    @JvmField val onOrderTypeSelected: (type: OrderType) -> Unit = {}
) : BaseDialogFragment() {
    // Assigned in onCreateView, so reading it any earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var binding: SelectOrderTypeBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dialog_select_order_type, container, false)

        // Fails on the first child view that the layout lacks
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // These lookups keep no reference; they only make creation fail at once if the layout
        // lacks any of these views, including the third and fourth entries this class never
        // touches later.
        requireChild<MaterialCardView>(R.id.card)
        requireChild<ConstraintLayout>(R.id.constraintLayout2)
        requireChild<ConstraintLayout>(R.id.constraintLayout3)
        requireChild<ConstraintLayout>(R.id.constraintLayout4)
        requireChild<ConstraintLayout>(R.id.constraintLayout5)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        requireChild<ConstraintLayout>(R.id.content)
        val firstContainer = requireChild<CardView>(R.id.first_order_type_container)
        val firstLabel = requireChild<TextView>(R.id.first_type_label)
        requireChild<CardView>(R.id.fourth_order_type_container)
        requireChild<TextView>(R.id.fourth_type_label)
        requireChild<Guideline>(R.id.guidelineHorizontal)
        val firstImage = requireChild<ImageView>(R.id.iv_first_order_type)
        requireChild<ImageView>(R.id.iv_fourth_order_type)
        val secondImage = requireChild<ImageView>(R.id.iv_second_order_type)
        requireChild<ImageView>(R.id.iv_third_order_type)
        val secondContainer = requireChild<CardView>(R.id.second_order_type_container)
        val secondLabel = requireChild<TextView>(R.id.second_type_label)
        requireChild<CardView>(R.id.third_order_type_container)
        requireChild<TextView>(R.id.third_type_label)
        val title = requireChild<TextView>(R.id.title)

        // Arguments are positional, so their order must match the binding's constructor.
        binding = SelectOrderTypeBinding(
            root,
            firstContainer,
            firstLabel,
            firstImage,
            secondImage,
            secondContainer,
            secondLabel,
            title,
        )

        // Back presses and taps outside cannot dismiss the dialog, so it stays until it is closed
        // in code.
        this.isCancelable = false

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Example: a translation of "SELECT ORDER TYPE" is lowercased to "select order type", then
        // only its first character is capitalized, giving "Select order type".
        binding.titleView.text = AppCache.getInstance().translateWithFallback("select_order_type", "Select Order Type").lowercase(
            Locale.ROOT)
            .replaceFirstChar { it.uppercase(Locale.ROOT) }

        val types = AppCache.getInstance().application.attributes.orderTypeMenus
        // With an empty list, both entries keep whatever visibility the layout gives them.
        if (types.isNotEmpty()) {
            // Each menu is checked against both types, so if the list holds one type twice, the
            // later menu's label, icon and listener replace the earlier one's.
            types.forEachIndexed { _, menu ->
                if (menu.type == "pickup") {
                    binding.firstContainer.visibility = View.VISIBLE
                    // menu.type already equals "pickup" here, so the let block always runs.
                    binding.firstLabel.text = menu.type?.let { getOrderTypeLabel(it) }
                    binding.firstImage.setImageDrawable(menu.type?.let {
                        ContextCompat.getDrawable(
                            requireContext(),
                            getOrderTypeIcon(it)
                        )
                    })
                    binding.firstContainer.setOnClickListener(PickupClickListener(this, menu, 3))
                }
                if (menu.type == "deliver") {
                    binding.secondContainer.visibility = View.VISIBLE
                    binding.secondLabel.text = menu.type?.let { getOrderTypeLabel(it) }
                    binding.secondImage.setImageDrawable(menu.type?.let {
                        ContextCompat.getDrawable(
                            requireContext(),
                            getOrderTypeIcon(it)
                        )
                    })
                    // Delivery uses a different listener class from pickup.
                    binding.secondContainer.setOnClickListener(CartClickListener(this, menu, 5))
                }
            }
        }
    }

    // Any type other than pickup, deliver or dinein, including an unknown one, gets the curbside
    // icon.
    private fun getOrderTypeIcon(type: String) : Int {
        var res = 0
        when(type) {
            "pickup" -> {
                res = R.drawable.ic_pickup_menu
            }
            "deliver" -> {
                res = R.drawable.ic_delivery_v2
            }
            "dinein" -> {
                res = R.drawable.ic_dinein
            }
            else -> {
                res = R.drawable.ic_curbside
            }
        }

        return res
    }

    // Uses the same fallback rule as the icon, then uppercases the translated text, so "Dine in"
    // is shown as "DINE IN".
    private fun getOrderTypeLabel(type: String) : String {
        var res = ""
        when(type) {
            "pickup" -> {
                res = AppCache.getInstance().translateWithFallback("store_pickup", "STORE PICKUP")
            }
            "deliver" -> {
                res = AppCache.getInstance().translateWithFallback("delivery", "DELIVERY")
            }
            "dinein" -> {
                res = AppCache.getInstance().translateWithFallback("dine_in", "DINE IN")
            }
            else -> {
                res = AppCache.getInstance().translateWithFallback("curbside_pickup", "CURBSIDE")
            }
        }

        return res.uppercase()
    }

    // Runs once the dialog exists, so the layout set here replaces the window's default dialog
    // size.
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // Each window!! throws if the dialog has no window.
            it.window!!.setLayout(width, height)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            // This TypedValue is never resolved, so its data stays 0, which as a color is fully
            // transparent, and that is what the status bar receives.
            val typedValue = TypedValue()
            // The annotation only silences the deprecation warning for the blur flag.
            @Suppress("DEPRECATION")
            it.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            @Suppress("DEPRECATION")
            it.window!!.statusBarColor = typedValue.data
        }
    }
}
