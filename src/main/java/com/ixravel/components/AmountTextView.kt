/*
 * Shows a money value as three text parts: a formatted amount in the middle, with a currency label
 * either before or after it. The constructor inflates amount_view, wraps its children in a binding
 * and applies sizes and colours from XML attributes. Each later assignment to amount reformats the
 * number using the concept taken from AppCache, then shows or hides the start or end label
 * according to that concept's currency format.
 */
package com.ixravel.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import com.tazaj.tazaapp.R
import app.core.AppCache
import app.core.LocaleManager
import app.core.PriceFormatter2
import databinding.AmountViewBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import money.Money

class AmountTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: AmountViewBinding
    // Taken from AppCache once, when the view is built; the amount setter reads its decimal
    // places, currency format, symbol and code on every assignment.
    val concept = AppCache.getInstance().concept

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot false and then calling addView makes the inflated layout the
        // only child of this ConstraintLayout.
        val view = inflater.inflate(R.layout.amount_view, this, false)
        addView(view)
        // Bind the child views, failing on the first one that is missing
        val endSpace = ViewBindings.findChildViewById<View>(view, R.id.endSpace)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.endSpace)
            )
        val endText = ViewBindings.findChildViewById<TextView>(view, R.id.endText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.endText)
            )
        val midText = ViewBindings.findChildViewById<TextView>(view, R.id.midText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.midText)
            )
        val startSpace = ViewBindings.findChildViewById<View>(view, R.id.startSpace)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.startSpace)
            )
        val startText = ViewBindings.findChildViewById<TextView>(view, R.id.startText)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.startText)
            )
        // The cast requires the root of amount_view to be a LinearLayoutCompat; any other root
        // type throws ClassCastException here.
        binding = AmountViewBinding(
            view as LinearLayoutCompat,
            endSpace,
            endText,
            midText,
            startSpace,
            startText
        )
        // Handling the styling
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AmountView,
                0,
                0
            )
        // The fallback sizes are pixels, because they are applied with COMPLEX_UNIT_PX. The amount
        // uses index 2, and both currency labels share index 4.
        val amountSize = typedArray.getDimension(2, 26f)
        val currencySize = typedArray.getDimension(4, 18f)
        binding.midText.setTextSize(TypedValue.COMPLEX_UNIT_PX, amountSize)
        binding.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencySize)
        binding.endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencySize)

        // Both currency labels share one colour, and a missing attribute falls back to black.
        val amountColor = typedArray.getColor(1, Color.BLACK)
        val currencyColor =
            typedArray.getColor(3, Color.BLACK)
        binding.midText.setTextColor(amountColor)
        binding.startText.setTextColor(currencyColor)
        binding.endText.setTextColor(currencyColor)
        // The TypedArray is recycled after the last read and must not be used afterwards.
        typedArray.recycle()
    }

    // A Kotlin property initializer does not run the custom setter, so this default is never
    // formatted. midText and the labels keep their layout text until the first assignment.
    var amount: Money = Money(0.0, "SR", Locale(LocaleManager.getInstance().language))
        set(value) {
            field = value
            // We want to figure out the amount format
            val symbols = DecimalFormatSymbols(value.locale)
            // For example, decimalPlaces 2 gives "#,##0.00", so 1234.5 becomes "1,234.50" with the
            // locale's grouping and decimal symbols. decimalPlaces 0 or below gives "#", which
            // drops both grouping and fraction: under DecimalFormat's default half-even rounding,
            // 1234.5 becomes "1234".
            val format = when {
                concept.decimalPlaces > 0 -> "#,##0." + "0".repeat(concept.decimalPlaces)
                else -> "#"
            }
            val formatter = DecimalFormat(format, symbols)
            val number = formatter.format(value.amount).let {
                PriceFormatter2.format(it)
            }
            binding.midText.text = number
            // Suffix formats hide the start label and its spacer and fill the end label; prefix
            // formats do the reverse. Any other format leaves both labels as they were.
            when (concept.currencyFormat) {
                CurrencyFormat.amountCurrencySymbol, CurrencyFormat.amountCurrencyCode -> {
                    binding.startText.visibility = View.GONE
                    binding.startSpace.visibility = View.GONE
                    binding.endText.text = when (concept.currencyFormat) {
                        // The symbol is looked up through translate, while the currency code is
                        // shown exactly as stored.
                        CurrencyFormat.amountCurrencySymbol -> AppCache.getInstance().translate(concept.currencySymbol)
                        CurrencyFormat.amountCurrencyCode -> concept.currencyCode
                        else -> ""
                    }
                }
                CurrencyFormat.currencySymbolAmount, CurrencyFormat.currencyCodeAmount -> {
                    binding.endText.visibility = View.GONE
                    binding.endSpace.visibility = View.GONE
                    binding.startText.text = when (concept.currencyFormat) {
                        CurrencyFormat.currencySymbolAmount -> AppCache.getInstance().translate(concept.currencySymbol)
                        CurrencyFormat.currencyCodeAmount -> concept.currencyCode
                        else -> ""
                    }
                }
                else -> {}
            }
        }

}
