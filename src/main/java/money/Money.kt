package money

import java.util.Locale

/** An amount of money with the currency label shown beside it, formatted for a locale. */
data class Money(val amount: Double, val currency: String, val locale: Locale)
