/*
 * Request body holding one flag, encoded under the JSON key use_wallet.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UseSelfWalletRequest(
    @SerialName("use_wallet")
    val useWallet: Boolean
)
