@file:JvmName("RunIfNotNullKt")

package util

/** Runs [block] with [value] when it is not null. */
inline fun <T : Any> runIfNotNull(value: T?, block: (T) -> Unit) {
    if (value != null) block(value)
}
