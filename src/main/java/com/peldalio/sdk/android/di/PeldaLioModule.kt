/*
 * Registers the SDK's Android dependencies with Koin: one network module and one
 * payment-information module, plus view model factories for card, payment, payout and result
 * screens.
 */
package com.peldalio.sdk.android.di

import com.peldalio.sdk.android.card.CardActivityViewModel
import com.peldalio.sdk.android.card.CardViewModel
import com.peldalio.sdk.android.payment.PaymentActivityViewModel
import com.peldalio.sdk.android.payment.PaymentViewModel
import com.peldalio.sdk.android.payout.PayoutActivityViewModel
import com.peldalio.sdk.android.payout.PayoutViewModel
import com.peldalio.sdk.android.result.IntentResultViewModel
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.PaymentInformationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val peldaLioModule = module {
    // Created lazily, once per Koin application, using the environment from EnvironmentConstants.
    single { NetworkModule(EnvironmentConstants.ENVIRONMENT, false, "1.0.4") }
    // get() resolves its constructor argument by type from this module's graph.
    single { PaymentInformationModule(get()) }

    // Each viewModel entry is kept per owner across configuration changes.
    viewModel { CardActivityViewModel() }
    viewModel { CardViewModel(get())  }
    viewModel { IntentResultViewModel() }
    viewModel { PaymentActivityViewModel() }
    viewModel { PaymentViewModel(get()) }
    viewModel { PayoutViewModel(get()) }
    viewModel { PayoutActivityViewModel() }

}
