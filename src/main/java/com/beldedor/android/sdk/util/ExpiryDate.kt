/*
 * Checks a month and year and whether that expiry has passed.
 */
package com.beldedor.android.sdk.util

import java.util.Calendar

data class ExpiryDate(
    val month: Int,
    val year: Int
) {

    val isInvalid get() = !isValid

    val isValid get() = month in 1..12 && year > 1900

    fun expired(): Boolean =
        Calendar.getInstance().after(expiryDate())

    /**
     * Months count from 0, so month 12 of 2025 lands on 1 January 2026.
     */
    fun expiryDate(): Calendar =
        Calendar.getInstance().apply {
            set(year, month, 1)
        }
}
