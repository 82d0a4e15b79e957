// Stand-in for nguyenhoanglam ImagePicker's registerImagePicker and ImagePickerLauncher (the real library is not served here):
// only the members the app calls. Picking goes through the system content picker; the callback gets the picked image.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig

class ImagePickerLauncher internal constructor(private val launcher: ActivityResultLauncher<String>) {
    fun launch(config: ImagePickerConfig = ImagePickerConfig()) {
        launcher.launch("image/*")
    }
}

fun ComponentActivity.registerImagePicker(callback: (ArrayList<Image>) -> Unit): ImagePickerLauncher {
    val launcher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val images = ArrayList<Image>()
        if (uri != null) {
            images.add(Image(uri, uri.lastPathSegment ?: ""))
        }
        callback(images)
    }
    return ImagePickerLauncher(launcher)
}
