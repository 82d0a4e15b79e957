package com.ixravel.history.views

import android.view.View
import com.checkout.frames.di.component.a_2
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderStatusType
import app.core.AppCache
import app.util.ActivityRunner

/**
 * Applies one order status to the fragment's views: driver cards, cancel-range button, notice,
 * reorder button and tracking timer.
 */
private class OrderStatusUpdater(
    private val details: OrderDetails,
    private val fragment: OrderFragment,
    private val status: OrderStatus
) : Runnable {

    override fun run() {
        val maxStatusForCancellation = AppCache.getInstance().concept.orderCancellationMaxStatus
        val driverNameOrNull = details.driverName
        // Delivery orders may carry the option in English or Arabic
        if (!driverNameOrNull.isNullOrEmpty() &&
            (details.deliveryOption.equals("deliver", ignoreCase = true) ||
                    details.deliveryOption.equals("ايصال", ignoreCase = true))
        ) {
            fragment.binding.footerCard.visibility = View.VISIBLE
            a_2.g("driver_name_caps", "DRIVER NAME", fragment.binding.amountText)
            fragment.binding.footerText.text = details.driverName
            val driverMobileOrNull = details.driverMobile
            // With a driver name but an empty mobile, the number card keeps whatever visibility it
            // already had.
            if (!driverMobileOrNull.isNullOrEmpty()) {
                fragment.statusText = details.driverMobile
                fragment.binding.transactionCard.visibility = View.VISIBLE
                a_2.g("driver_number_caps", "DRIVER NUMBER", fragment.binding.nameText)
                fragment.binding.dateText.text = details.driverMobile
                fragment.binding.transactionCard.setOnClickListener(CallDriverClickListener(fragment, details))
            }
        } else {
            fragment.binding.footerCard.visibility = View.GONE
            fragment.binding.transactionCard.visibility = View.GONE
        }
        // Hidden only once the sequence is strictly past the configured cancellation maximum; a
        // status equal to it keeps the button.
        if (status.sequence > maxStatusForCancellation) {
            fragment.binding.secondaryButton.visibility = View.GONE
        }
        // Finished or later hides the notice and secondary button whatever the cancellation limit
        // allows; retry shows only for reorderable orders.
        if (status.sequence >= OrderStatusType.FINISHED.value) {
            fragment.binding.noticeHint.visibility = View.GONE
            fragment.binding.secondaryButton.visibility = View.GONE
            fragment.binding.retryButton.visibility =
                if (details.isReorderable) View.VISIBLE else View.GONE
        } else {
            fragment.binding.noticeHint.visibility = View.VISIBLE
        }
        // Driver tracking is only shown for delivery orders that are on their way
        if (!(details.deliveryOption.equals("deliver", ignoreCase = true) ||
                    details.deliveryOption.equals("ايصال", ignoreCase = true)) ||
            status.sequence < OrderStatusType.DELIVERY_IN_PROGRESS.value ||
            status.sequence > OrderStatusType.ARRIVED_AT_CUSTOMER.value
        ) {
            // Outside the inclusive in-progress-to-arrived window; the safe cast yields null when
            // the host is the other activity type.
            fragment.activity?.let {
                ActivityRunner.runIfPresent(it as? MainActivity) { main -> main.setQuickOrderVisible(false) }
            }
            fragment.activity?.let {
                ActivityRunner.runIfPresent(it as? NavigationActivity) { navigation -> navigation.setBannerVisible(false) }
            }
            fragment.menuItemsAdapter?.notifyDataSetChanged()
            fragment.binding.footnoteText.visibility = View.GONE
            fragment.binding.timerCard.visibility = View.GONE
        } else {
            // Any exception while showing tracking falls back to the same hidden state used
            // outside the window.
            try {
                val driverIdOrNull = details.driverId
                // Tracking needs a driver id even inside the window; without one, the host's
                // loading callbacks run and the timer stays hidden.
                if (!driverIdOrNull.isNullOrEmpty()) {
                    fragment.binding.footnoteText.visibility = View.VISIBLE
                    fragment.binding.timerCard.visibility = View.VISIBLE
                    fragment.showNotice(details.driverMobile)
                } else {
                    fragment.activity?.let {
                        ActivityRunner.runIfPresent(it as? MainActivity, HideMainLoadingCallback())
                    }
                    fragment.activity?.let {
                        ActivityRunner.runIfPresent(it as? NavigationActivity, HideNavigationLoadingCallback())
                    }
                    fragment.binding.footnoteText.visibility = View.GONE
                    fragment.binding.timerCard.visibility = View.GONE
                }
                fragment.menuItemsAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
                fragment.binding.footnoteText.visibility = View.GONE
                fragment.binding.timerCard.visibility = View.GONE
                fragment.activity?.let {
                    ActivityRunner.runIfPresent(it as? MainActivity) { main -> main.setQuickOrderVisible(false) }
                }
                fragment.activity?.let {
                    ActivityRunner.runIfPresent(it as? NavigationActivity) { navigation -> navigation.setBannerVisible(false) }
                }
                fragment.menuItemsAdapter?.notifyDataSetChanged()
            }
        }
    }

}
