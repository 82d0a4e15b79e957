/*
 * Draws one dot per pager page in a horizontal row, colouring the current page's dot with
 * selectedDotColor and the rest with dotsColor, optionally outlining each dot with a stroke.
 * Construction reads styled attributes, then each addDot inflates a dot into linearLayout and
 * appends its ImageView to dots in the same order. While the pager scrolls, the helper built here
 * stretches the current and next dots and blends their colours by the scroll offset. On selection,
 * the dot's width is reset and refreshDotColor repaints it. Outside the layout preview, pager is
 * dereferenced with !!, so a pager must be attached before dots are added or pages change.
 */
package com.tbuonomo.viewpagerdotsindicator

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.util.AttributeSet
import com.tazaj.tazaapp.R
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import com.tbuonomo.viewpagerdotsindicator.DotsGradientDrawable

class StrokeDotsIndicator(context: Context, attrs: AttributeSet?) :
    BaseDotsIndicator(context, attrs, 0) {

    var selectedDotColor: Int = 0
        set(value) {
            // Every assignment, including the one made while reading attributes in init, calls
            // refreshDots, so setSelectedPointColor also repaints through here.
            field = value
            refreshDots()
        }

    private val argbEvaluator = ArgbEvaluator()

    private var linearLayout: LinearLayout = LinearLayout(getContext()).apply {
        orientation = LinearLayout.HORIZONTAL
    }

    private var scaleFactor = 2.5f
    private var dotsColorAttribute: Int = 0
    private var strokeColor: Int = 0
    private var strokeWidth: Int = 0
    private var progressiveColors: Boolean = false
    private var dotsElevation = 0f

    init {
        // Dots are added only to linearLayout, never directly to this view, so removeDot works on
        // linearLayout's children.
        addView(linearLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        scaleFactor = 2.5f

        if (attrs != null) {
            // Attribute indices within the DotsIndicator styleable
            val typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DotsIndicator)
            // Selected colour falls back to cyan, and the stroke colour falls back to the dots
            // colour attribute read just before it.
            selectedDotColor = typedArray.getColor(10, Color.CYAN)
            dotsColorAttribute = typedArray.getColor(1, dotsColorAttribute)
            strokeColor = typedArray.getColor(6, dotsColorAttribute)
            strokeWidth = typedArray.getDimension(7, strokeWidth.toFloat()).toInt()
            scaleFactor = typedArray.getFloat(8, scaleFactor)

            // Values below 1 are reset, which keeps scaleFactor - 1 non-negative, so a scrolling
            // dot never becomes narrower than dotsSize.
            if (scaleFactor < 1){
                scaleFactor = 2.5f
            }
            progressiveColors = typedArray.getBoolean(9, false)
            dotsElevation = typedArray.getDimension(3, 0f)
            typedArray.recycle()
        }

        // The layout preview has no pager, so five sample dots are built to show the look.
        if (isInEditMode) {
            addDots(5)
            refreshDotsColors()
        }
    }

    override fun addDot(position: Int) {
        val dotLayout = LayoutInflater.from(context).inflate(R.layout.dot_stroke_layout, this, false)
        val dot = dotLayout.findViewById<ImageView>(R.id.dot)
        val layoutParams = dot.layoutParams as FrameLayout.LayoutParams
        dotLayout.layoutDirection = 0
        layoutParams.height = dotsSize.toInt()
        layoutParams.width = layoutParams.height
        layoutParams.setMargins(dotsSpacing.toInt(), 0, dotsSpacing.toInt(), 0)
        val dotDrawable = DotsGradientDrawable()

        dotDrawable.setCornerRadius(dotsCornerRadius)

        // In the preview dot 0 is treated as current; otherwise the dot matching pager.currentItem
        // gets the selected colour.
        val color: Int = if (isInEditMode) if (position != 0) dotsColor else selectedDotColor
        else if (pager!!.currentItem != position) dotsColor else selectedDotColor

        dotDrawable.setColor(color)
        dot.background = dotDrawable

        dotLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Taps are ignored when dotsClickable is off or the position is at or beyond the
                // pager's page count, which a null pager makes 0.
                if (dotsClickable && position < (pager?.count ?: 0)) {
                    pager!!.setCurrentItem(position, true)
                }
            }
        })

        // With elevation 10 px this gives 8 px left and right, then 20 px top and bottom; the
        // second setPadding reads back the horizontal values set by the first.
        val padding = (dotsElevation * 0.8f).toInt()
        dotLayout.setPadding(padding, dotLayout.paddingTop, padding, dotLayout.paddingBottom)

        val verticalPadding = (dotsElevation * 2).toInt()
        dotLayout.setPadding(dotLayout.paddingLeft, verticalPadding, dotLayout.paddingRight, verticalPadding)

        dot.elevation = dotsElevation

        // dots and linearLayout's children must stay index-aligned.
        dots.add(dot)
        linearLayout.addView(dotLayout)
    }

    override fun buildOnPageChangedListener(): OnPageChangeListenerHelper {
        return StrokePageChangeHelper(object : StrokePageChangeHelper.Pages {
            override fun onPageScrolled(selectedPosition: Int, nextPosition: Int, positionOffset: Float) {
                val currentDot = dots[selectedPosition]
                // Width shrinks from dotsSize*scaleFactor to dotsSize as the offset goes 0 to 1;
                // with dotsSize 16 and scale 2.5, that is 40 px at offset 0 and 28 px at 0.5.
                currentDot.setWidth((dotsSize + ((dotsSize * (scaleFactor - 1)) * (1 - positionOffset))).toInt())

                // With no valid next page, only the current dot is resized.
                if (nextPosition < 0 || nextPosition >= dots.size) {
                    // Nothing to do in this case
                } else {
                    val nextDot = dots[nextPosition]
                    nextDot.setWidth((dotsSize + ((dotsSize * (scaleFactor - 1)) * positionOffset)).toInt())

                    val backgroundCurrentDot = currentDot.background as DotsGradientDrawable
                    val backgroundNextDot = nextDot.background as DotsGradientDrawable

                    // Blending is skipped when both colours are equal, since interpolation would
                    // yield the same colour.
                    if (selectedDotColor != dotsColor) {
                        // At offset 0 the current dot keeps the selected colour and the next one
                        // the dots colour; at offset 1 they are swapped.
                        val newColor = argbEvaluator.evaluate(positionOffset, selectedDotColor, dotsColor) as Int
                        val newSelectedColor = argbEvaluator.evaluate(positionOffset, dotsColor, selectedDotColor) as Int

                        backgroundNextDot.setColor(newSelectedColor)

                        if (progressiveColors) {
                            // In progressive mode, a dot at or before the pager's current page
                            // keeps the selected colour instead of fading.
                            if (selectedPosition <= pager!!.currentItem) {
                                backgroundCurrentDot.setColor(selectedDotColor)
                            } else {
                                backgroundCurrentDot.setColor(newColor)
                            }
                        } else {
                            backgroundCurrentDot.setColor(newColor)
                        }
                    }
                }
                this@StrokeDotsIndicator.invalidate()
            }

            override fun onPageSelected(position: Int) {
                val newSelectedDot = dots[position]

                // Any stretch left over from scrolling is cleared by resetting the width to
                // dotsSize.
                newSelectedDot.setWidth(dotsSize.toInt())
                refreshDotColor(position)
            }

            override fun getDotCount(): Int = dots.size
        })
    }

    override fun refreshDotColor(index: Int) {
        val newSelectedDot = dots[index]
        val dotDrawable = newSelectedDot.background as? DotsGradientDrawable

        if (dotDrawable != null) {
            // A stroke is applied only when a nonzero width was configured.
            if (strokeWidth != 0) {
                dotDrawable.setStroke(strokeWidth, strokeColor)
            }

            // In progressive mode, dots before the current page stay selected-coloured.
            // The preview has no pager, so its first dot counts as the current one.
            val currentItem = if (isInEditMode) 0 else pager!!.currentItem
            // With current page 2 in progressive mode, dots 0 to 2 get the selected colour and
            // later ones dotsColor; otherwise only dot 2 does.
            val newDotColor = if (index != currentItem) {
                if (progressiveColors) {
                    if (index < currentItem) selectedDotColor else dotsColor
                } else {
                    dotsColor
                }
            } else {
                selectedDotColor
            }

            dotDrawable.setColor(newDotColor)
        }

        newSelectedDot.invalidate()
    }

    override val type: Type get() = Type.DEFAULT

    override fun removeDot(index: Int) {
        // Always drops the last dot view and its list entry together, keeping both collections
        // aligned.
        linearLayout.removeViewAt(linearLayout.childCount - 1)
        dots.removeAt(dots.size - 1)
    }

    fun setSelectedPointColor(color: Int) {
        // Goes through the property setter, so the dots are refreshed.
        selectedDotColor = color
    }
}
