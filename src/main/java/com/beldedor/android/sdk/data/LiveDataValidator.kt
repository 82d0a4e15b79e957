package com.beldedor.android.sdk.data

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Checks one form field: [rules] are tried in order and the first that fails gives the [error]
 * shown under the field. The error shows once the field has lost focus or the form was submitted.
 */
class LiveDataValidator(
    private val value: LiveData<String>,
    private val rules: List<Rule>,
) {
    /** A check and the message shown when it fails. */
    class Rule(val message: String, val isValid: (String) -> Boolean)

    val error = MutableLiveData<String?>()

    private var touched = false

    /** The first failing rule's message, or null; updates [error] once the field was touched. */
    fun validate(): String? {
        val text = value.value ?: ""
        val message = rules.firstOrNull { !it.isValid(text) }?.message
        if (touched) error.value = message
        return message
    }

    /** Shows the field's errors from now on and checks it. */
    fun validateAndShow(): Boolean {
        touched = true
        return validate() == null
    }

    fun isValid(): Boolean = validate() == null

    fun onFieldFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            touched = true
            validate()
        }
    }
}
