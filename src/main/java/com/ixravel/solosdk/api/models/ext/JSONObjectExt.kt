/*
 * Reads typed values from an org.json JSONObject by key, accepting numbers stored as strings,
 * doubles or ints as well as the expected type. Each reader fetches the raw value once with opt
 * and then converts it by its runtime type. Missing keys, JSONObject.NULL and unlisted types fall
 * back to zero, false, empty text or the caller's default. @JvmStatic lets Java callers use these
 * as plain static methods.
 */
package com.ixravel.solosdk.api.models.ext

import org.json.JSONObject

class JSONObjectExt {
    companion object {
        @JvmStatic
        fun toInt(obj: JSONObject, key: String): Int {
            // Strings are parsed as Double and then truncated, so "3.9" gives 3 and -2.7 gives -2;
            // a non-numeric string throws NumberFormatException.
            return when (val v = obj.opt(key)) {
                is String -> v.toDouble().toInt()
                is Double -> v.toInt()
                is Int -> v
                else -> 0
            }
        }
        @JvmStatic
        fun toInt(obj: JSONObject, key: String, default: Int = 0): Int {
            // A string that is not a number gives the default.
            return when (val v = obj.opt(key)) {
                is String -> v.toDoubleOrNull()?.toInt() ?: default
                is Double -> v.toInt()
                is Int -> v
                else -> default
            }
        }
        @JvmStatic
        fun toInt(obj: JSONObject, key: String, default: Long = 0): Long {
            // Numeric strings pass through Double, so "1e3" gives 1000, but whole numbers above
            // 2^53 can lose precision on the way.
            return when (val v = obj.opt(key)) {
                is String -> v.toDoubleOrNull()?.toLong() ?: default
                is Double -> v.toLong()
                is Int -> v.toLong()
                is Long -> v
                else -> default
            }
        }
        @JvmStatic
        fun toLong(obj: JSONObject, key: String): Long {
            // A non-numeric string throws NumberFormatException instead of returning 0.
            return when (val v = obj.opt(key)) {
                is String -> v.toDouble().toLong()
                is Double -> v.toLong()
                is Int -> v.toLong()
                is Long -> v
                else -> 0
            }
        }
        @JvmStatic
        fun toDouble(obj: JSONObject, key: String): Double {
            // A non-numeric string throws NumberFormatException; Int and Long values are widened.
            return when (val v = obj.opt(key)) {
                is String -> v.toDouble()
                is Double -> v
                is Int -> v.toDouble()
                is Long -> v.toDouble()
                else -> 0.0
            }
        }
        @JvmStatic
        fun toDouble(obj: JSONObject, key: String, default: Double = 0.0): Double {
            return when (val v = obj.opt(key)) {
                is String -> v.toDoubleOrNull() ?: default
                is Double -> v
                is Int -> v.toDouble()
                is Long -> v.toDouble()
                else -> default
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONObject, key: String): Boolean {
            // A Double is truncated before the test, so 0.5 counts as false, and a negative number
            // is false; a string is true only for "true" in any case.
            return when (val v = obj.opt(key)) {
                is Boolean -> v
                is String -> v.toBoolean()
                is Double -> v.toInt() > 0
                is Int -> v > 0
                else -> false
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONObject, key: String, default: Boolean = false): Boolean {
            // Only missing keys, null and unlisted types get the default; any string other than
            // "true" gives false.
            return when (val v = obj.opt(key)) {
                is Boolean -> v
                is String -> v.toBoolean()
                is Double -> v.toInt() > 0
                is Int -> v > 0
                else -> default
            }
        }
        @JvmStatic
        fun toString(obj: JSONObject, key: String): String {
            // JSONObject.NULL prints as "null"; treat it like a missing value
            val v = obj.opt(key)?.toString() ?: ""
            // A stored string "null" is also returned as empty.
            return if (v != "null") v else ""
        }

        @JvmStatic
        fun toString(obj: JSONObject, key: String, default: String = ""): String {
            // Any present value becomes its text form, so the number 5 gives "5".
            val v = obj.opt(key)?.toString() ?: default
            return if (v != "null") v else default
        }
    }
}
