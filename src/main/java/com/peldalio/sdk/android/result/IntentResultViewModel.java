/*
 * Holds no state or behavior; IntentResultFragment obtains it through a Koin factory.
 */
package com.peldalio.sdk.android.result;

import androidx.lifecycle.ViewModel;

public final class IntentResultViewModel extends ViewModel {
}
