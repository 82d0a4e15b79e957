/*
 * Copies text to the system clipboard and confirms with a long toast; also provides a
 * LayoutInflater bound to the receiving context.
 */
package com.peldalio.sdk.android.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast

import com.peldalio.sdk.android.R

public fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Every clip carries the same fixed label; only the text varies between calls.
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)

    Toast.makeText(
        this,
        getString(R.string.copied_to_clipboard),
        Toast.LENGTH_LONG
    ).show()
}

public val Context.inflater: LayoutInflater get() = LayoutInflater.from(this)
