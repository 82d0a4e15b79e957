/*
 * Request body with a single required receipt string, encoded under the property name receipt.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.Serializable

@Serializable data class SubmitReceiptRequest(val receipt: String)
