/*
 * Hosts the feedback form: it fills name, email and phone from the signed-in customer, reformats
 * the phone number as it is typed, and lets the user attach one photo, which is saved as a
 * compressed JPEG. Taps are routed to click listeners that receive small integer codes. A
 * FeedbackPresenter is created in onCreate and started on every resume. It drives the form and
 * calls back into the show methods to toggle per-field error labels or open alert dialogs.
 * setupViews assigns back and title, and setupTranslations reads them, so setupViews must run
 * before setupTranslations.
 */
package com.ixravel.feedback

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.activity.ActivityResultHandler
import app.binding.FeedbackBinding
import app.core.AppCache
import app.core.AuthManager
import app.core.ViewUtils
import app.core.colorToHex
import app.core.formatPhone
import app.core.sanitize
import app.dialog.ConfirmClickListener
import app.feedback.FeedbackClickListener
import app.feedback.FeedbackEditorActionListener
import app.feedback.FeedbackPresenter
import app.feedback.FeedbackPresenterImpl
import app.feedback.FeedbackView
import app.permission.PermissionResultHandler

import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.nguyenhoanglam.imagepicker.model.ImagePickerConfig
import com.nguyenhoanglam.imagepicker.model.RootDirectory
import com.nguyenhoanglam.imagepicker.ui.imagepicker.registerImagePicker
import com.ixravel.base.BaseActivity
import com.ixravel.solosdk.api.models.objects.Customer

import com.tazaj.tazaapp.R

import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.Locale
import java.util.Random

class FeedbackActivity : BaseActivity(), FeedbackView {

    /**
     * Assigned in onCreate; every view access below, including the image picker callback, goes
     * through it and would throw if reached earlier.
     */
    lateinit var binding: FeedbackBinding
    private lateinit var back: MaterialButton
    private lateinit var title: TextView
    lateinit var feedbackPresenter: FeedbackPresenter
    @JvmField var imageFile: File? = null

    private val resultLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), ActivityResultHandler(
            this,
            13
        )
    )
    private val permissionLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(this, 10)
    )

    /**
     * Only the first returned image is used; an empty result leaves the current photo and views
     * unchanged.
     */
    private val imagePicker = registerImagePicker { images ->
        if (images.isNotEmpty()) {
            //One Image
            var bitmap = images[0].uri.toBitmap(contentResolver)
            // createTempFile inserts generated characters between prefix and suffix, so each pick
            // gets a distinct file under cacheDir.
            imageFile = File.createTempFile("IMG_", ".jpg", cacheDir)
            FileOutputStream(imageFile).use {
                // Quality 30 on the 0 to 100 JPEG scale keeps the saved file small at the cost of
                // detail.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, it)
            }
            // The bitmap is no longer needed once written, because the preview below loads from
            // the original uri.
            bitmap.recycle()

            // The preview shows the original picked image, not the compressed file that imageFile
            // points to.
            Glide.with(this@FeedbackActivity).load(images[0].uri).into(binding.image)

            binding.imgContainer.visibility = View.VISIBLE
            binding.imageEmptyContainer.visibility = View.GONE
        }
    }

    private fun Uri.toBitmap(contentResolver: ContentResolver): Bitmap {
        // ImageDecoder exists only from API 28, so older devices fall back to
        // MediaStore.Images.Media.getBitmap.
        return if (Build.VERSION.SDK_INT < 28) {
            MediaStore.Images.Media.getBitmap(contentResolver, this)

        } else {
            val source = ImageDecoder.createSource(contentResolver, this)
            ImageDecoder.decodeBitmap(source)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        feedbackPresenter = FeedbackPresenterImpl(this)
    }

    fun openImagePicker() {
        // Both colors are converted with colorToHex before being passed to the picker config.
        val white = ContextCompat.getColor(this, R.color.white).colorToHex()
        val primary = ViewUtils.getPrimaryColor(this).colorToHex()

        imagePicker.launch(
            ImagePickerConfig(
                statusBarColor = primary,
                toolbarColor = primary,
                toolbarTextColor = white,
                backgroundColor = white,
                buttonTextColor = primary,
                toolbarIconColor = primary,
                isShowTabs = true,
                isFolderMode = true,
                doneTitle = "DONE",
                isShowNumberIndicator = true,
                folderTitle = AppCache.getInstance().translateWithFallback("Albums", "Albums"),
                imageTitle = AppCache.getInstance().translateWithFallback("Photos", "Photos"),
                selectedImagesText =  AppCache.getInstance().translateWithFallback("upload_selected_image", "UPLOAD SELECTED IMAGE"),
                backText =  AppCache.getInstance().translateWithFallback("back", "Back"),
                rootDirectoryName = RootDirectory.DCIM,
                directoryName = getString(R.string.app_name)
            )
        )

    }

    override fun setupFonts() {

    }

    /**
     * Reads back and title, which are lateinit and only set in setupViews; calling this first
     * throws UninitializedPropertyAccessException.
     */
    override fun setupTranslations() {
        android.support.v4.media.b_2.setTranslatedText("back", "Back", back)

        androidx.recyclerview.widget.Translations.setTranslatedText("feedback", title)

        com.checkout.frames.di.component.a_2.setTranslatedText(
            "feedback_message",
            "We value your opinion, so please tell us about your experience with our app or about your meal.",
            binding.message
        )

        com.checkout.frames.di.component.a_2.setTranslatedText("add_an_image_caps", "ADD AN IMAGE", binding.addImageLabel)
        android.support.v4.media.b_2.setTranslatedText("upload_image_caps", "UPLOAD IMAGE", binding.uploadImage)

        androidx.recyclerview.widget.Translations.setTranslatedText("full_name", binding.fullNameLabel)
        androidx.recyclerview.widget.Translations.setTranslatedText("email_address", binding.usernameLabel)
        androidx.recyclerview.widget.Translations.setTranslatedText("phone_number", binding.phoneNumberLabel)
        androidx.recyclerview.widget.Translations.setTranslatedText("your_comment", binding.commentLabel)
        // The comment field gets a translated hint rather than text, so it shows only while the
        // field is empty.
        binding.comment.hint =
            AppCache.getInstance().translateWithFallback("tell_us_about_your_experience_here", "Tell us about your experience here")

        android.support.v4.media.b_2.setTranslatedText("send_feedback_caps", "SEND FEEDBACK", binding.submit)
    }

    override fun setupViews() {
        // The toolbar sits inside the collapsing toolbar layout, so it is found through two nested
        // lookups.
        val toolbar = binding.appBarLayout
            .findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
            .findViewById<Toolbar>(R.id.toolbar)
        // INVISIBLE hides the cart while keeping its space in the toolbar layout, unlike GONE.
        toolbar.findViewById<ConstraintLayout>(R.id.cart).visibility = View.INVISIBLE

        back = toolbar.findViewById(R.id.back)
        back.visibility = View.VISIBLE
        back.setOnClickListener(FeedbackClickListener(this, 0))
        title = toolbar.findViewById(R.id.title)

        // Email is hidden for this concept
        val concept = AppCache.getInstance().conceptKey.equals(
            "CQcFAwgLDA0",
            true
        )

        // Signed-in users get their stored details prefilled; guests start from empty fields.
        if (AuthManager.getSession().isLoggedIn()) {
            val customer: Customer = AuthManager.getSession().customer

            binding.fullName.setText(
                "${customer.attributes.firstName} ${customer.attributes.lastName}"
            )
            binding.username.setText(customer.attributes.email)

            // For the matching concept, the first character of the mobile number is replaced by
            // the concept dialing code, e.g. code "+1" and mobile "0555" give "+1555" before
            // formatPhone. An empty mobile makes substring(1) throw.
            binding.phoneNumber.setText(
                (if (concept) AppCache.getInstance().concept.dialingCode + customer.attributes.mobile.substring(
                    1
                )
                else customer.attributes.mobile).formatPhone()
            )

            binding.comment.requestFocus()
        } else {

            // Guests of the matching concept cannot see the email field, so a generated address is
            // filled in for them.
            if (concept) {
                val random = Random()
                // nextInt(1000) gives 0 to 999 and %02d pads only to two digits, so 7 becomes "07"
                // and 123 stays "123".
                val number = String.format(Locale.ENGLISH, "%02d", random.nextInt(1000))
                // Each nextInt(52) picks one of the 52 letters in the alphabet string. The address
                // is "dev", the current millis, two letters, the sanitized number and
                // "@mail.example".
                val email = "dev" + System.currentTimeMillis() + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(26 * 2)] + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"[random.nextInt(
                    26 * 2)] + number.sanitize() + "@mail.example"

                binding.username.setText(email)
            }

            binding.fullName.requestFocus()
        }

        // Both the label and its container are hidden, so the email row takes no space for the
        // matching concept.
        binding.usernameLabel.visibility = if (concept) View.GONE else View.VISIBLE
        binding.usernameContainer.visibility = if (concept) View.GONE else View.VISIBLE

        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The watcher detaches itself before setText because setText would otherwise call
                // afterTextChanged again and loop.
                binding.phoneNumber.removeTextChangedListener(this)
                binding.phoneNumber.setText(binding.phoneNumber.text.toString().formatPhone())
                // setText puts the cursor back at the start, so it is moved to the end of the
                // formatted text.
                binding.phoneNumber.setSelection(binding.phoneNumber.text.length)
                binding.phoneNumber.addTextChangedListener(this)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        binding.comment.setOnEditorActionListener(FeedbackEditorActionListener(this))
        binding.delete.setOnClickListener(FeedbackClickListener(this, 12))
        binding.uploadImage.setOnClickListener(FeedbackClickListener(this, 5))
        binding.submit.setOnClickListener(FeedbackClickListener(this, 1))
    }


    /**
     * The presenter is started on every resume, not just once after onCreate.
     */
    override fun onResume() {
        super.onResume()
        feedbackPresenter.start()
    }

    override fun setPresenter(presenter: Any?) {
        // A null presenter is ignored; a non-null one that is not a FeedbackPresenter throws
        // ClassCastException on the cast.
        presenter?.let {
            this.feedbackPresenter = it as FeedbackPresenter
        }
    }

    override fun showNameError(msg: String?) {
        // msg!! throws on null. An empty message hides the label, and any other text shows it and
        // dismisses open dialogs. The phone, email and comment methods follow the same rule.
        if (msg!!.isEmpty()) {
            binding.fullNameError.visibility = View.GONE
        } else {
            binding.fullNameError.text = msg
            binding.fullNameError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showEmailError(msg: String?) {
        if (msg!!.isEmpty()) {
            binding.usernameError.visibility = View.GONE
        } else {
            binding.usernameError.text = msg
            binding.usernameError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showMessage(msg: String?) {
        // The alert is opened with an empty title and the message as its body.
        showAlertDialog("", msg)
    }

    override fun showPhoneError(msg: String?) {
        if (msg!!.isEmpty()) {
            binding.phoneNumberError.visibility = View.GONE
        } else {

            binding.phoneNumberError.text = msg
            binding.phoneNumberError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    override fun showCommentError(msg: String?) {
        if (msg!!.isEmpty()) {
            binding.commentError.visibility = View.GONE
        } else {

            binding.commentError.text = msg
            binding.commentError.visibility = View.VISIBLE
            dismissDialogs()
        }
    }

    /**
     * Unlike showMessage, the success alert has a translated ok button wired to
     * ConfirmClickListener with code 1.
     */
    override fun showSuccess(msg: String?) {
        showAlertDialog(
            "",
            msg,
            AppCache.getInstance().translate("ok"),
            ConfirmClickListener(this, 1)
        )
    }

    override fun logEvent(eventName: String?, eventParams: HashMap<String, String>?, screen: String?, price: Double) {
        // Only eventParams is passed on; the event name is always "LeaveReview" with an empty
        // screen and price 0.0, whatever the caller supplies.
        logEventAttributesMetric("LeaveReview", eventParams, "", 0.0)
    }

}
