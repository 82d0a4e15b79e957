package app.core

/** The colour as "#RRGGBB", the form the image picker's colour settings take. */
fun Int.colorToHex(): String = PriceFormatter2.toColorString(this)

/** The phone number with its digits in the app language, as it is shown in a field. */
fun String.formatPhone(): String = PriceFormatter2.formatPhone(this)

/** The text with its digits turned into 0-9. */
fun String.sanitize(): String = PriceFormatter2.sanitize(this)
