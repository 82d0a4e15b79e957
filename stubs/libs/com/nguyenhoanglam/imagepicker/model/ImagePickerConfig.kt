// Stand-in for nguyenhoanglam ImagePicker's ImagePickerConfig (the real library is not served here): only the parameters the app passes.
package com.nguyenhoanglam.imagepicker.model

data class ImagePickerConfig(
    val statusBarColor: String = "#000000",
    val toolbarColor: String = "#212121",
    val toolbarTextColor: String = "#FFFFFF",
    val backgroundColor: String = "#424242",
    val buttonTextColor: String = "#FFFFFF",
    val toolbarIconColor: String = "#FFFFFF",
    val isShowTabs: Boolean = false,
    val isFolderMode: Boolean = false,
    val isShowNumberIndicator: Boolean = false,
    val doneTitle: String? = null,
    val folderTitle: String? = null,
    val imageTitle: String? = null,
    val selectedImagesText: String? = null,
    val backText: String? = null,
    val rootDirectoryName: RootDirectory = RootDirectory.DCIM,
    val directoryName: String? = null
)
