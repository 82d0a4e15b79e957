package com.beldedor.android.sdk.util

import android.view.View
import com.beldedor.android.sdk.data.PaymentSheetViewModel

/** Disables the view while a payment is being sent. */
fun disableWhenLoading(view: View, oldStatus: PaymentSheetViewModel.Status?, status: PaymentSheetViewModel.Status?) {
    view.isEnabled = status != PaymentSheetViewModel.Status.SubmittingPayment
}

/** Shows the view only while a payment is being sent. */
fun showWhenLoading(view: View, oldStatus: PaymentSheetViewModel.Status?, status: PaymentSheetViewModel.Status?) {
    view.visibility = if (status == PaymentSheetViewModel.Status.SubmittingPayment) View.VISIBLE else View.GONE
}

/** Shows the view only while the form is open for input. */
fun showWhenReset(view: View, oldStatus: PaymentSheetViewModel.Status?, status: PaymentSheetViewModel.Status?) {
    view.visibility = if (status == PaymentSheetViewModel.Status.SubmittingPayment) View.GONE else View.VISIBLE
}
