package com.beldedor.android.sdk.data

import com.beldedor.android.sdk.util.ExpiryDate

/** Card networks the sheet accepts, recognised by the number's prefix. */
enum class CardNetwork(val cvcLength: Int) {
    Visa(3),
    Mastercard(3),
    Mada(3),
    Amex(4);

    companion object {
        private val madaPrefixes = listOf(
            "440647", "440795", "446404", "457865", "968208", "457997", "474491", "636120", "417633",
            "468540", "468541", "468542", "468543", "968201", "446393", "409201", "458456", "484783",
            "968205", "462220", "455708", "410621", "455036", "968203", "486094", "486095", "486096",
            "504300", "440533", "489318", "489319", "445564", "968211", "410685", "406996", "432328",
            "428671", "428672", "428673", "968206", "446672", "543357", "434107", "431361", "604906",
            "521076", "529415", "535825", "543085", "524130", "554180", "549760", "588845", "968209",
            "524514", "529741", "537767", "535989", "536023", "513213", "585265", "588983", "588982",
            "589005", "508160", "531095", "530906", "532013", "968204", "422817", "422818", "422819",
            "428331", "483010", "483011", "483012", "589206", "968207", "419593", "439954", "407197",
            "407395", "520058", "530060", "531196",
        )

        /** The network of a (digits only) card number, or null when none matches. */
        fun of(number: String): CardNetwork? = when {
            madaPrefixes.any { number.startsWith(it) } -> Mada
            number.startsWith("34") || number.startsWith("37") -> Amex
            number.startsWith("4") -> Visa
            number.length >= 2 && number.substring(0, 2).toInt() in 51..55 -> Mastercard
            number.length >= 4 && number.substring(0, 4).toInt() in 2221..2720 -> Mastercard
            else -> null
        }
    }
}

/** Card number, expiry and security code checks of the payment sheet. */
object CardValidation {
    fun digits(text: String): String = text.filter { it.isDigit() }

    /** The Luhn checksum of a card number. */
    fun luhn(number: String): Boolean {
        if (number.isEmpty()) return false
        var sum = 0
        number.reversed().forEachIndexed { i, c ->
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }

    /** "MM / YY" or "MM / YYYY" as an expiry date; null when it is not a date. */
    fun parseExpiry(text: String): ExpiryDate? {
        val parts = text.split("/").map { it.trim() }
        if (parts.size != 2 || parts.any { it.isEmpty() || !it.all(Char::isDigit) }) return null
        val month = parts[0].toInt()
        val year = parts[1].toInt().let { if (parts[1].length == 2) 2000 + it else it }
        return ExpiryDate(month, year)
    }
}
