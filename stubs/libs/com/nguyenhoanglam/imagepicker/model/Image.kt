// Stand-in for nguyenhoanglam ImagePicker's Image (the real library is not served here): only the members the app calls.
package com.nguyenhoanglam.imagepicker.model

import android.net.Uri

data class Image(val uri: Uri, val name: String)
