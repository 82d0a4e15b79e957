/*
 * One click listener serves many screens by pairing a target object with a kind code. On each
 * click it casts the target to the type that code expects and runs that screen's action. The
 * actions include going back, dismissing a dialog, sending trimmed form input to a presenter, and
 * building an Intent or a Bundle of dialog arguments. A target that does not match its kind fails
 * the cast only when the view is clicked, so whoever builds the listener must pass a matching
 * pair.
 */
package app.listeners2

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.cart.CartPromoDialogFragment
import app.core.PriceFormatter2
import app.schedule.ScheduleDialog
import app.subhome.SubHomePresenter
import app.ui.listeners.MainView
import com.peldalio.sdk.android.widgets.PaymentDetailsWidget
import com.ixravel.account.views.AccountActivity
import com.ixravel.auth.views.GuestFragment
import com.ixravel.base.BaseActivity
import com.ixravel.cart.views.PromoDialogFragment
import com.ixravel.curbside.CurbsideFragment
import com.ixravel.loyalty.LearnPointsDialog
import com.ixravel.main.NavigationActivity
import com.ixravel.menu.views.MenuItemFragment
import com.ixravel.mukafaa_otp.MukafaaOTPActivity
import com.ixravel.newmenu.views.NewMenuFragment
import com.ixravel.payment.views.PaymentActivity
import com.ixravel.subscription.premade.views.PreMadeStep1Activity
import com.ixravel.subscription.subhome.viewholder.SubHomeViewHolder
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment
import com.ixravel.upsell.UpsellFragment
import com.ixravel.verification.views.VerifyCodeDialogFragment
import britevia.SavedCardsDialogFragment

// kind selects which target handles the click
class SwitchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as MainView).onViewClicked()
            }
            1 -> {
            }
            2 -> {
                val b = target as AccountActivity
                b.onBackPressed()
            }
            3 -> {
                val b = target as DatePickerDialog
                b.show()
            }
            4 -> {
                val b = target as GuestFragment
                // The loading dialog appears only while the fragment is attached to an activity,
                // but the guest request is sent either way.
                if (b.activity != null) {
                        (b.activity as BaseActivity).showLoadingDialog()
                }

                val guestPressenter = b.authPresenter
                // Trimming with it <= ' ' removes leading and trailing spaces and control
                // characters, so "  abc \n" becomes "abc".
                val _name = b.binding.nameInput.text.toString().trim { it <= ' ' }
                val dialCode = b.dialCode
                val phoneNum = b.binding.phoneInput.text.toString().trim { it <= ' ' }
                // The dial code is joined straight onto the typed digits before formatting, so
                // "+1" and "2345" become "+12345".
                val phoneNumber = dialCode + phoneNum
                val processedPhoneNumber = PriceFormatter2.formatPhoneNumber(phoneNumber)

                guestPressenter.continueAsGuest(
                        _name,
                        processedPhoneNumber,
                        b.selectedCountryIndex
                )
            }
            5 -> {
                val b = target as CartPromoDialogFragment
                b.dismiss()
            }
            6 -> {
                val b = target as PromoDialogFragment
                b.dismiss()
            }
            7 -> {
                val b = target as CurbsideFragment
                // Hiding the keyboard and showing the loading dialog both need the host activity,
                // so both are skipped when the fragment is detached.
                if (b.activity != null) {
                    val activity = b.activity as BaseActivity
                    BaseActivity.hideKeyboard(activity)
                    activity.showLoadingDialog()
                }
                // A maker id that is not numeric, such as "x", becomes null instead of throwing.
                // The phone number is trimmed and then every "+" is removed, so " +12 34" becomes
                // "12 34".
                b.presenter.submitCurbsideDetails(b.selectedColor,
                        b.selectedMakerId?.toIntOrNull(),
                        b.otherMakerName,
                        b.binding.plateNumberInput.text.toString().trim { it <= ' ' },
                        b.binding.phoneNumberInput.text.toString().trim().replace(
                                "+",
                                ""
                        ))
            }
            8 -> {
                val b = target as LearnPointsDialog
                b.onDismiss(b.dialog!!)
            }
            9 -> {
                val b = target as NavigationActivity
                b.onBackPressed()
            }
            10 -> {
                val b = target as MenuItemFragment
                b.menuPresenter.setCouponsVisible(false)
            }
            11 -> {
                val b = target as MukafaaOTPActivity
                b.onBackPressed()
            }
            12 -> {
                val b = target as NewMenuFragment

                // The early return keeps a repeated tap from clearing the query and replaying the
                // animations while search is already open.
                if (b.binding.cardClose.isVisible) return
                b.binding.searchText.setText("")
                b.binding.cardClose.isVisible = true
                b.binding.searchText.isVisible = true
                b.binding.appBarLayout.setExpanded(false, true)
                // The indicator animates to the measured width of the search container's parent,
                // so that parent must already have been measured.
                b.animateTabIndicator((b.binding.cardSearchContainer.parent as View).measuredWidth, true)
                b.fadeBanner(true)
            }
            13 -> {
                val b = target as ScheduleDialog
                // Allowing state loss lets the dismissal go through after the host has saved its
                // state; the resource is closed after that.
                b.dismissAllowingStateLoss()
                b.resource.close()
            }
            14 -> {
                // The dialog's payment listener is cast to PaymentActivity.SavedCardsHandler to
                // reach its activity, which clears its dialogs and then closes the saved-cards
                // dialog.
                val b = (target as SavedCardsDialogFragment).paymentListener as PaymentActivity.SavedCardsHandler
                b.activity.dismissDialogs()
                b.activity.savedCardsDialog.dismissAllowingStateLoss()
            }
            15 -> {
                val b = target as PreMadeStep1Activity
                val carb = "62g"
                val fats = "42g"
                val calories = "8310"
                val protein = "25g"

                // The four fixed strings go in as arguments under the keys carbs, fats, calories
                // and protein, and the dialog is shown with its class name as the tag.
                val bundle = Bundle()
                bundle.putString("carbs", carb)
                bundle.putString("fats", fats)
                bundle.putString("calories", calories)
                bundle.putString("protein", protein)
                val nutritionFactsDialog = NutritionFactsDialogFragment()
                nutritionFactsDialog.arguments = bundle
                nutritionFactsDialog.show(b.supportFragmentManager, "NutritionFactsDialogFragment")
            }
            16 -> {
                val b = target as SubHomeViewHolder
                (b.adapter.presenter as SubHomePresenter).onItemClick()
            }
            17 -> {
                val b = target as UpsellFragment
                // When skipping is allowed, the click opens payment; otherwise it shows a loading
                // dialog and asks the presenter to retry.
                if (b.skipAllowed) {
                    b.dismissDialogs()
                    val i = Intent(b.requireActivity(), PaymentActivity::class.java)
                    // Only scheduled orders carry the selected date and day; the total price, as a
                    // Double, and the fromUpsellPage flag are added in both cases.
                    if (b.isScheduled) {
                        i.putExtra(
                                "isScheduled",
                                true
                        )
                        i.putExtra(
                                "goodSelectedDate",
                                b.selectedDate
                        )
                        i.putExtra(
                                "goodDaySelected",
                                b.selectedDay
                        )
                    }
                    i.putExtra(
                            "totalPrice",
                            b.args.totalPrice.toDouble()
                    )
                    i.putExtra(
                            "fromUpsellPage",
                            true
                    )
                    b.startActivity(i)
                } else {
                    b.showLoadingDialog()
                    b.upsellPresenter.onRetry()
                }
            }
            18 -> {
                val b = target as VerifyCodeDialogFragment
                // requireDialog throws when no dialog is attached, so this kind expects the
                // fragment to be shown as a dialog.
                b.onDismiss(b.requireDialog())
            }
            19 -> {
            }
            20 -> {
            }
            else -> {
            }
        }
    }
}
