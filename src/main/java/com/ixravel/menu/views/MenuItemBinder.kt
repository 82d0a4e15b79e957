/*
 * Fills one fragment's item-detail views from a single MenuItem when run. It covers the image, the
 * allergen rows, the name, the calories and the description. The image load is started with a
 * MenuItemImageListener that holds the fragment, and the fragment's isImageLoaded flag is cleared
 * just before that load begins. The shimmer placeholder is hidden only after every other view has
 * been set.
 */
package com.ixravel.menu.views

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.tazaj.tazaapp.R
import config.AppConfig
import fonts.FontManager
import com.bumptech.glide.request.RequestOptions
import app.core.AppCache
import app.core.LocaleManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Locale

/**
 * A Runnable that writes into the fragment's binding, so it must run on the main thread, because
 * it changes views.
 */
internal class MenuItemBinder(
    private val menuItemFragment: MenuItemFragment,
    private val menuItem: MenuItem,
    private val activity: BaseActivity
) : Runnable {

    override fun run() {
        val viewBinding = menuItemFragment.binding
        viewBinding.soldout.visibility = View.GONE
        // Notes are written only when they are non-empty, so any text already in the field is
        // otherwise kept.
        if (menuItem.attributes.notes.isNotEmpty()) {
            viewBinding.etItemNotes.setText(menuItem.attributes.notes)
        }
        // Cleared before the new Glide request is started, which is the order the listener below
        // sees.
        menuItemFragment.isImageLoaded = false

        // Handle missing image URL
        val url = menuItem.image?.let {
            // A null image, "", "NULL" or any path containing "Default-Image.png"
            // (case-insensitive) all resolve to the same fixed default image URL.
            if (it.equals("null", ignoreCase = true) || it.isEmpty() || it.lowercase(Locale.getDefault()).contains("default-image.png")) {
                "https://cdn.menu-assets.example/system/default-image.png"
            } else {
                it
            }
        } ?: "https://cdn.menu-assets.example/system/default-image.png"

        // Scale type and transform depend on the configured app
        val needTransform: RequestOptions = if (AppConfig.getAppId().equals("kExl05bOT4ttFEO2", ignoreCase = true)) {
            viewBinding.image.scaleType = ImageView.ScaleType.CENTER_INSIDE
            RequestOptions.centerInsideTransform()
        } else RequestOptions.centerCropTransform().also {
            viewBinding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        Glide.with(activity)
            .load(url)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(needTransform)
            .listener(MenuItemImageListener(menuItemFragment))
            .into(viewBinding.image)

        // Allergens
        viewBinding.allergensContainer.isRtl = LocaleManager.getInstance().isRtl()
        // Clearing first keeps repeated runs from stacking duplicate allergen rows.
        viewBinding.allergensContainer.removeAllViews()

        for (allergen in menuItem.allergens) {
            // Inflated with attachToRoot false, so the addView below attaches it exactly once;
            // attaching it twice would throw.
            val allergenView = LayoutInflater.from(menuItemFragment.activity).inflate(
                R.layout.item_allergen,
                viewBinding.allergensContainer,
                false
            )

            val imageView = allergenView.findViewById<ImageView>(com.tazaj.tazaapp.R.id.icon)
            val icon = allergen.attributes.icon.getValue(LocaleManager.getInstance().getLanguage())

            // This uses the same placeholder rules as the main image, but a missing icon hides the
            // ImageView instead of loading a default.
            if (icon == null || icon.equals("null", ignoreCase = true) || icon.isEmpty() || icon.lowercase(Locale.getDefault()).contains("default-image.png")) {
                imageView.visibility = View.GONE
            } else {
                Glide.with(activity)
                    .load(icon)
                    .apply(RequestOptions.centerCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(AllergenImageListener(imageView))
                    .into(imageView)
            }

            val textView = allergenView.findViewById<TextView>(R.id.value)
            textView.typeface = FontManager.getTypeface()
            textView.text = allergen.attributes.name.getValue(LocaleManager.getInstance().getLanguage())
            viewBinding.allergensContainer.addView(allergenView)
        }

        // Set name and calorie counts
        viewBinding.name.text = menuItem.getName(LocaleManager.getInstance().getLanguage())

        val menuItemCalories = menuItem.calories
        val menuItemCalorieCount = menuItem.calorieCount
        val menuItemModifierGroups = menuItem.modifierGroups

        // The total is the sum over all modifier groups of quantity × calorieCount for each item
        // flagged selected by either field, plus the item's own calorieCount. For example, a base
        // of 200 and one selected modifier at 2 × 50 gives 300.
        var totalCalories = 0
        for (i in menuItemModifierGroups.indices) {
            totalCalories += menuItemModifierGroups[i].modifierItems.filter { it.attributes.isSelected || it.selected }
                .sumOf { it.attributes.quantity * it.attributes.calorieCount }
        }

        totalCalories += menuItemCalorieCount

        // Handle total calories
        val caloriesLabel = viewBinding.calories

        // With no numeric total, the raw calories text is used unless it is empty, "null" or "0".
        // For example, "150-300" with the default template gives "(150-300 cal)". Otherwise the
        // label is hidden.
        if (totalCalories == 0 && menuItemCalories?.isNotEmpty() == true && menuItemCalories.trim() != "null" && menuItemCalories.trim() != "0") {
            caloriesLabel.text = StringBuilder()
                .append('(')
                .append(AppCache.getInstance().getTranslation("calories_label", "(x) cal").replace("(x)", menuItemCalories))
                .append(')').toString()
            caloriesLabel.visibility = View.VISIBLE
        } else if (totalCalories == 0) {
            caloriesLabel.visibility = View.GONE
        } else {
            caloriesLabel.text = StringBuilder()
                .append('(')
                .append(AppCache.getInstance().getTranslation("calories_label", "(x) cal").replace("(x)", totalCalories.toString()))
                .append(')').toString()
            caloriesLabel.visibility = View.VISIBLE
        }

        // Handle menu item description
        val description = menuItem.getDescription(LocaleManager.getInstance().getLanguage())
        // The literal string "null" counts as no description.
        if (!description.isNullOrEmpty() && description != "null") {
            viewBinding.description.text = description
            viewBinding.description.visibility = View.VISIBLE
        } else {
            viewBinding.description.visibility = View.GONE
        }

        viewBinding.imageShimmer.visibility = View.GONE
    }
}
