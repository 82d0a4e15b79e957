// Stand-in for nguyenhoanglam ImagePicker's RootDirectory (the real library is not served here): only the members the app calls.
package com.nguyenhoanglam.imagepicker.model

import android.os.Environment

enum class RootDirectory(val value: String) {
    DCIM(Environment.DIRECTORY_DCIM)
}
