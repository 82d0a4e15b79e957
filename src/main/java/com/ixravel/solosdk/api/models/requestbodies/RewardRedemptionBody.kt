/*
 * Request body carrying a redemption type and the item identifiers.
 */
package com.ixravel.solosdk.api.models.requestbodies

import java.util.ArrayList

data class RewardRedemptionBody(
    val type: Int,
    val items: ArrayList<String>,
)
