/*
 * Runs a sign-in page: it inflates the layout, checks each required view and wraps them in an
 * AuthBinding, then shows either the phone-number field or the username field, chosen by the
 * configured login option. onCreate makes a SignInPresenterImpl with this fragment as its
 * SignInContract view. onViewCreated reads the login option and then starts that presenter. The
 * contract overrides below (setupViews, setupTranslations, the show*Error methods, logSignIn) are
 * the entry points the presenter can call. User actions and presenter results go on to a Listener,
 * which onAttach takes from the host context or the parent fragment.
 */
package com.ixravel.auth.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.Translations

import app.auth.ClickHandler
import app.auth.CountryAdapter
import app.auth.EditorActionListener2
import app.auth.LanguageSegmentListener
import app.ui.AttributesLogger
import app.ui.BaseFragment
import app.ui.DialogHost as DialogView
import app.ui.Resettable
import app.ui.SpringAnimator
import app.core.AppCache
import app.core.AuthManager
import app.core.LocaleManager
import core.PhoneFormatter
import app.binding.AuthBinding
import app.binding.LanguageBinding
import app.listeners2.DialogCancelClickListener
import app.listeners.ClickDispatcher
import app.listeners.PickupClickListener
import signin.AuthPresenter
import signin.SignInContract
import signin.SignInPresenterImpl
import util.ListUtils
import androidx.viewbinding.ViewBindings

import com.daimajia.androidanimations.library.Techniques
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.ixravel.solosdk.api.models.objects.LoginOption
import com.tazaj.tazaapp.R

import java.util.HashMap

/**
 * retainInstance keeps this object across configuration changes, so fields such as dialCode,
 * selectedCountryIndex and animateOnResume keep their values while binding is rebuilt with each
 * new view.
 */
class SignInFragment : BaseFragment(), SignInContract {
    /**
     * Created in onCreate and replaceable through setPresenter; onViewCreated dereferences it with
     * !!, so it must be set by then.
     */
    @JvmField var presenter: AuthPresenter? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the UI methods go through
     * binding?.apply, so calls outside that window change nothing.
     */
    private var binding: AuthBinding? = null
    /**
     * This same list instance is handed to CountryAdapter, so setupViews refills it in place
     * (clear, then addAll) rather than replacing it.
     */
    private val allowedCountries = arrayListOf<AllowedCountries>()
    /**
     * Empty until setupViews takes the first allowed country's code, then follows the spinner; its
     * digits, with '+' removed, shrink the phone field's length limit.
     */
    @JvmField var dialCode = ""
    /**
     * -1 means nothing is chosen yet; setupViews moves it to 0 when countries exist, and the
     * spinner callback moves it to the picked position.
     */
    private var selectedCountryIndex = -1
    @JvmField var listener: Listener? = null
    @JvmField var forgotPasswordDialog: ForgotPasswordDialogFragment? = null
    /**
     * Cleared on the first onResume that animates, so the entrance animation runs once per
     * fragment instance, not once per recreated view.
     */
    private var animateOnResume = true
    @JvmField var autoSelectCountry = true
    /**
     * Assigned in onViewCreated; onResume, setupTranslations and setupViews all read it, and
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var loginOption: LoginOption
    @JvmField var useDefaultCountry = true
    @JvmField var lastActionTime = 0L

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The host the fragment hands user actions to; it also acts as dialog host, resettable,
     * attribute logger and spring animator, so one object serves all those calls.
     */
    interface Listener : DialogView, Resettable, AttributesLogger,
        SpringAnimator {
        fun onSocialSignIn(tag: String)
        fun onLoginRequested(reset: Boolean, screen: String, username: String, password: String, name: String)
        fun onCredentialsSubmitted(phoneNumber: String, password: String, name: String)
        fun onGuestSignIn()
        fun onForgotPasswordRequested(phoneNumber: String)
        fun onCreateAccount()
        fun onCountrySelected(countryName: String, countryCode: String, position: Int)
        fun onLanguageSelected(language: String)
        /**
         * Forwards to the four-argument animateSpringView with 8 as its last argument, so the
         * calls in onResume pass only technique, duration and view.
         */
        fun animateSpringView(techniques: Techniques, duration: Long, view: View) = animateSpringView(techniques, duration, view, 8)
    }

    /**
     * The auth screen hosting this page: runs the sign-in ([onSignIn]), closes when it is done
     * ([onRetryRequested]; also when the page releases it after signing in itself) and shows the
     * presenter's errors and notices.
     */
    interface SignInListener : Listener, com.ixravel.auth.AuthContract.View {
        fun onSignIn(username: String, password: String, customerTypeId: Int)
        fun onRetryRequested()
        fun changeLanguage(language: String)
        fun logSignInEvent(customerId: String?)
        fun setPresenter(presenter: com.ixravel.auth.AuthPresenter)

        /**
         * A language picked on this page becomes a changeLanguage call on the host.
         */
        override fun onLanguageSelected(language: String) = changeLanguage(language)

        override fun onSocialSignIn(tag: String) {
            if (tag == "google") {
                onGuestSignIn()
            }
        }

        override fun onForgotPasswordRequested(phoneNumber: String) {
            dismissDialogs()
            showAlertDialog("", phoneNumber)
        }

        /**
         * Empty default, so a country picked on this page is not passed on to this kind of host.
         */
        override fun onCountrySelected(countryName: String, countryCode: String, position: Int) {}

        override fun release() = onRetryRequested()
    }

    /**
     * Forwards to the host; it does nothing once the listener is null (before onAttach finds one,
     * or after onDestroy).
     */
    override fun release() {
        listener?.release()
    }

    override fun showNetworkError(error: String) {
        // Not Used.
    }

    override fun showWarning(warning: String) {
        // Not Used.
    }

    override fun setupFonts() {
        // Not Used.
    }

    /**
     * The forgot-password dialog and the host's dialogs are closed first, so the success alert is
     * not stacked on top of them.
     */
    override fun showForgotPasswordSuccess(success: String) {
        forgotPasswordDialog?.dismiss()
        listener?.dismissDialogs()
        listener?.showAlertDialog("", success)
    }

    override fun showForgotPasswordError(error: String) {
        forgotPasswordDialog?.showError("")
        listener?.onForgotPasswordRequested(error)
    }

    /**
     * An empty string is the signal to clear, which hides the label instead of showing it blank.
     * The phone and password error methods follow the same pattern.
     */
    override fun showUsernameError(error: String) {
        binding?.apply {
            if (error.isEmpty()) {
                usernameError.visibility = View.GONE
            } else {
                usernameError.text = error
                usernameError.visibility = View.VISIBLE
            }
        }
        // Sits outside binding?.apply, so the host's dialogs are dismissed even when no view
        // exists.
        listener?.dismissDialogs()
    }

    override fun showPhoneNumberError(error: String) {
        binding?.apply {
            if (error.isEmpty()) {
                phoneNumberError.visibility = View.GONE
            } else {
                phoneNumberError.text = error
                phoneNumberError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Unlike showUsernameError, dismissDialogs sits inside binding?.apply here, so it is skipped
     * while there is no view.
     */
    override fun showPasswordError(error: String) {
        binding?.apply {
            if (error.isEmpty()) {
                passwordError.visibility = View.GONE
            } else {
                passwordError.text = error
                passwordError.visibility = View.VISIBLE
            }
            listener?.dismissDialogs()
        }
    }

    override fun logEvent(event: String?, properties: HashMap<String, String>?, label: String?, value: Double) {
        listener!!.logEventAttributesMetric("Login", properties, "", 0.0)
    }

    /**
     * Builds the binding by hand: each id is looked up and cast to its expected widget type, and
     * the first one the layout lacks throws a NullPointerException that names its resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)

        // Fails on the first required view that the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // cardView2 is only checked for presence; it is not kept in the binding.
        ViewBindings.findChildViewById(view, R.id.cardView2) as CardView? ?: missingView(R.id.cardView2)
        val forgotPassword = ViewBindings.findChildViewById(view, R.id.forgot_password) as TextView?
            ?: missingView(R.id.forgot_password)
        val google = ViewBindings.findChildViewById(view, R.id.google) as CardView?
            ?: missingView(R.id.google)
        val guest = ViewBindings.findChildViewById(view, R.id.guest) as MaterialButton?
            ?: missingView(R.id.guest)
        val ivHidePassword = ViewBindings.findChildViewById(view, R.id.ivHidePassword) as ImageView?
            ?: missingView(R.id.ivHidePassword)
        val languageView = ViewBindings.findChildViewById<View>(view, R.id.language)
            ?: missingView(R.id.language)
        // The language row is a nested layout with its own binding, reached later as
        // binding.language.
        val language = LanguageBinding.bind(languageView)
        val linearLayout2 = ViewBindings.findChildViewById(view, R.id.linearLayout2) as LinearLayout?
            ?: missingView(R.id.linearLayout2)
        val or = ViewBindings.findChildViewById(view, R.id.or) as TextView?
            ?: missingView(R.id.or)
        val password = ViewBindings.findChildViewById(view, R.id.password) as EditText?
            ?: missingView(R.id.password)
        val passwordContainer = ViewBindings.findChildViewById(view, R.id.password_container) as CardView?
            ?: missingView(R.id.password_container)
        val passwordError = ViewBindings.findChildViewById(view, R.id.password_error) as TextView?
            ?: missingView(R.id.password_error)
        val passwordLabel = ViewBindings.findChildViewById(view, R.id.password_label) as TextView?
            ?: missingView(R.id.password_label)
        val phoneNumber = ViewBindings.findChildViewById(view, R.id.phone_number) as EditText?
            ?: missingView(R.id.phone_number)
        val phoneNumberContainer = ViewBindings.findChildViewById(view, R.id.phone_number_container) as CardView?
            ?: missingView(R.id.phone_number_container)
        val phoneNumberError = ViewBindings.findChildViewById(view, R.id.phone_number_error) as TextView?
            ?: missingView(R.id.phone_number_error)
        val phoneNumberLabel = ViewBindings.findChildViewById(view, R.id.phone_number_label) as TextView?
            ?: missingView(R.id.phone_number_label)
        val phoneNumberPrefix = ViewBindings.findChildViewById(view, R.id.phone_number_prefix) as AppCompatSpinner?
            ?: missingView(R.id.phone_number_prefix)
        val signIn = ViewBindings.findChildViewById(view, R.id.sign_in) as MaterialButton?
            ?: missingView(R.id.sign_in)
        val tvGoogle = ViewBindings.findChildViewById(view, R.id.tvGoogle) as TextView?
            ?: missingView(R.id.tvGoogle)
        val username = ViewBindings.findChildViewById(view, R.id.username) as EditText?
            ?: missingView(R.id.username)
        val usernameContainer = ViewBindings.findChildViewById(view, R.id.username_container) as CardView?
            ?: missingView(R.id.username_container)
        val usernameError = ViewBindings.findChildViewById(view, R.id.username_error) as TextView?
            ?: missingView(R.id.username_error)
        val usernameLabel = ViewBindings.findChildViewById(view, R.id.username_label) as TextView?
            ?: missingView(R.id.username_label)

        // The layout's root must be a ScrollView; any other root fails this cast with a
        // ClassCastException.
        val root = view as ScrollView
        // AuthBinding takes its views by position, and many of them share a type (TextView,
        // CardView, EditText), so the order here must match its parameters.
        this@SignInFragment.binding = AuthBinding(
            root, forgotPassword, google, guest, ivHidePassword, language, linearLayout2, or,
            password, passwordContainer, passwordError, passwordLabel, phoneNumber,
            phoneNumberContainer, phoneNumberError, phoneNumberLabel, phoneNumberPrefix, signIn,
            tvGoogle, username, usernameContainer, usernameError, usernameLabel
        )

        return root
    }

    /**
     * The hosting activity takes priority over the parent fragment. If neither implements
     * Listener, listener stays null: the ?. calls are then skipped, while the !! uses in onResume
     * and logEvent throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is Listener) {
            context
        } else if (parentFragment is Listener) {
            parentFragment as Listener
        } else {
            null
        }
    }

    override fun onPause() {
        super.onPause()
        // The typed login is cached only while no user is logged in. A visible usernameContainer
        // means email mode, so that field's text is saved; otherwise the phone field's text is
        // saved.
        if (!AuthManager.getInstance().isLoggedIn()) {
            if (binding?.usernameContainer?.visibility == View.VISIBLE) {
                AppCache.getInstance().setSigninUsername(binding?.username?.text.toString())
            } else {
                AppCache.getInstance().setSigninUsername(binding?.phoneNumber?.text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs only on the first resume of this instance; the flag is cleared before animating, so
        // a later resume does not repeat it.
        if (animateOnResume) {
            // Do Animations.
            animateOnResume = false

            // Views need to be set visible before animating.
            binding?.apply {
                usernameLabel.visibility = View.VISIBLE

                // Any option other than EMAIL, not just a phone option, selects the phone field.
                if (loginOption != LoginOption.EMAIL) {
                    phoneNumberContainer.visibility = View.VISIBLE
                    usernameContainer.visibility = View.GONE
                } else {
                    usernameContainer.visibility = View.VISIBLE
                    phoneNumberContainer.visibility = View.GONE
                }
            }

            // Throws if no listener was found in onAttach. Each row starts 50 ms after the one
            // above it, so the form rises from top to bottom: label 300, field 350, password label
            // 400, password 450, sign-in 500, forgot 550. The language row follows at 800.
            listener!!.apply {
                binding?.apply {
                    animateSpringView(Techniques.SlideInUp, 300, usernameLabel)

                    if (loginOption != LoginOption.EMAIL) {
                        animateSpringView(
                            Techniques.SlideInUp,
                            350,
                            phoneNumberContainer
                        )
                    } else {
                        animateSpringView(Techniques.SlideInUp, 350, usernameContainer)
                    }

                    animateSpringView(Techniques.SlideInUp, 400, passwordLabel)
                    animateSpringView(Techniques.SlideInUp, 450, passwordContainer)
                    animateSpringView(Techniques.SlideInUp, 500, signIn)
                    animateSpringView(Techniques.SlideInUp, 550, forgotPassword)
                    animateSpringView(Techniques.SlideInUp, 800, language.languageLayout)

                    // An empty value, or exactly "apple", hides the divider and both social
                    // buttons. Any other value shows the divider and each button whose token it
                    // contains. For example, "google,solo-guest" animates both buttons, and
                    // "google" animates the Google card and hides the guest button.
                    val socialLoginOptionValue = AppCache.getInstance().config.socialLoginOption

                    if (socialLoginOptionValue.isNotEmpty() && socialLoginOptionValue != "apple") {
                        animateSpringView(Techniques.SlideInUp, 600, or)

                        if (socialLoginOptionValue.contains("solo-guest")) {
                            animateSpringView(Techniques.SlideInUp, 650, guest)
                        } else {
                            guest.visibility = View.GONE
                        }

                        if (socialLoginOptionValue.contains("google")) {
                            animateSpringView(Techniques.SlideInUp, 700, google)
                        } else {
                            binding?.google?.visibility = View.GONE
                        }
                    } else {
                        binding?.apply {
                            or.visibility = View.GONE
                            google.visibility = View.GONE
                            guest.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The presenter is built here, once per retained instance, with this fragment as its view; the
     * view is built later, in onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true
        presenter = SignInPresenterImpl(this)
    }

    /**
     * Dropping the binding frees the old views; presenter callbacks that arrive afterwards become
     * no-ops through binding?.apply.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onDestroy() {
        // Cleared here, so after this point the ?. forwards stop reaching the host.
        listener = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loginOption is assigned before presenter.start(), so any contract method the presenter
        // calls during start can read it.
        loginOption = AppCache.getInstance().config.loginOption

        presenter!!.start()
    }

    /**
     * Each text comes from AppCache.getTranslation with a key and a fallback. Hints are lowercased
     * and then capitalised, so the fallback "ENTER PHONE NUMBER" becomes "Enter phone number". The
     * top label reads phone number or username, matching the field shown for the login option.
     */
    override fun setupTranslations() {
        binding?.apply {
            if (loginOption != LoginOption.EMAIL) {
                usernameLabel.text = AppCache.getInstance().getTranslation("phone_number", "PHONE NUMBER")
            } else {
                usernameLabel.text = AppCache.getInstance().getTranslation("username_caps", "USERNAME")
            }

            phoneNumber.hint =
                AppCache.getInstance().getTranslation("enter_phone_number_caps", "ENTER PHONE NUMBER").toLowerCase()
                    .capitalize()
            username.hint =
                AppCache.getInstance().getTranslation("enter_mobile_or_email_address", "enter_mobile_or_email_address")
                    .toLowerCase().capitalize()

            Translations.setTranslatedText("phone_number", phoneNumberLabel)
            Translations.setTranslatedText("password", passwordLabel)
            password.hint =
                AppCache.getInstance().getTranslation(
                    "please_type_your_password_here",
                    "Please type your password here"
                ).toLowerCase().capitalize()
            com.checkout.frames.di.component.d_2.setTranslatedText("sign_in", signIn)
            Translations.setTranslatedText("forgot_password", forgotPassword)
            Translations.setTranslatedText("or", or)
            android.support.v4.media.b_2.setTranslatedText("sign_in_as_guest", "SIGN IN AS GUEST", guest)
            com.checkout.frames.di.component.a_2.setTranslatedText("sign_in_with_google", "Sign in with Google", tvGoogle)
        }
    }

    /**
     * Fills the form from AppCache config: social buttons, the field for the login option with its
     * saved value, the country spinner with the phone length limit, the text watchers, the click
     * handlers and the language buttons.
     */
    override fun setupViews() {
        var socialLoginOptionValue = AppCache.getInstance().config.socialLoginOption

        binding?.apply {
            // This method only ever makes the guest and Google buttons visible; when the option
            // string lacks their token, they keep their layout visibility. With "apple", only the
            // divider is hidden here.
            if (socialLoginOptionValue.isEmpty()) {
                or.visibility = View.GONE
                google.visibility = View.GONE
                guest.visibility = View.GONE
            } else {
                if (socialLoginOptionValue != "apple") {
                    or.visibility = View.VISIBLE
                } else {
                    or.visibility = View.GONE
                }

                if (socialLoginOptionValue.contains("solo-guest")) {
                    guest.visibility = View.VISIBLE
                }

                if (socialLoginOptionValue.contains("google")) {
                    google.visibility = View.VISIBLE
                }
            }

            // Whichever field is shown for the login option receives the saved login text.
            val prefillEmail: TextView
            if (loginOption != LoginOption.EMAIL) {
                phoneNumberContainer.visibility = View.VISIBLE
                usernameContainer.visibility = View.GONE

                prefillEmail = phoneNumber
            } else {
                usernameContainer.visibility = View.VISIBLE
                phoneNumberContainer.visibility = View.GONE

                prefillEmail = username
            }
            // With no saved "SigninUsername" value, the default "" leaves the field empty.
            val signInUsername = AppCache.getInstance().prefs.getString("SigninUsername", "")
            prefillEmail.setText(signInUsername)

            // With exactly one allowed country, the spinner loses its background and is disabled,
            // so the prefix reads as fixed text.
            if (AppCache.getInstance().config.allowedCountries.size == 1) {
                phoneNumberPrefix.background = null
                phoneNumberPrefix.isEnabled = false
            }

            allowedCountries.clear()
            allowedCountries.addAll(AppCache.getInstance().config.allowedCountries)

            // Keeps a dial code set earlier, for example one kept across a configuration change.
            // Otherwise it takes the first allowed country, which needs the config to list at
            // least one.
            if (dialCode.isEmpty()) {
                dialCode = allowedCountries[0].dialCode
            }

            if (selectedCountryIndex == -1 && allowedCountries.size > 0) {
                selectedCountryIndex = 0
            }

            phoneNumberPrefix.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Not implemented.
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    dialCode = allowedCountries[position].dialCode
                    selectedCountryIndex = position
                    // Assigning a new filters array replaces the old limit instead of adding to
                    // it; with "+1", the limit becomes 13 - 1 = 12 characters.
                    phoneNumber.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(13 - dialCode.replace("+", "").length)
                    )
                }
            }

            // The spinner positions index allowedCountries because the adapter wraps that same
            // list. The length limit below uses dialCode as it is at this moment: "+44" has 2
            // digits, leaving 13 - 2 = 11 characters. Picking another country sets the limit
            // again for its dial code.
            phoneNumberPrefix.adapter =
                CountryAdapter(requireContext(), allowedCountries)

            // The dial code digits count towards the 13-character limit.
            phoneNumber.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    13 - dialCode.replace("+", "").length
                )
            )

            // Formats the number as it is typed. The watcher removes itself before setText and
            // adds itself back afterwards, because setText would call afterTextChanged again and
            // recurse. The cursor is then moved to the end.
            phoneNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    val input = this@SignInFragment.binding?.phoneNumber
                    input?.removeTextChangedListener(this)
                    input?.setText(PhoneFormatter.formatPhoneNumber(input.text.toString()))
                    input?.setSelection(editable.length)
                    input?.addTextChangedListener(this)
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not Used.
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Not Used.
                }
            })

            // Uses the same remove, set and re-add pattern as the phone watcher, so its own
            // setText does not call it again.
            password.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    val input = this@SignInFragment.binding?.password
                    input?.removeTextChangedListener(this)
                    input?.setText(input.text.toString())
                    input?.setSelection(editable.length)
                    input?.addTextChangedListener(this)
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Not Used.
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The row below the password and the show/hide icon appear only while the
                    // password field has text, and both are hidden again once it is cleared.
                    linearLayout2.visibility =
                        if (charSequence.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    ivHidePassword.visibility =
                        if (charSequence.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            })

            password.setOnEditorActionListener(EditorActionListener2(this@SignInFragment))

            ivHidePassword?.setOnClickListener(ClickHandler(this@SignInFragment, this, 0))

            // Auth View Listeners.
            signIn?.setOnClickListener(PickupClickListener(this@SignInFragment, this, 2))

            forgotPassword.setOnClickListener(ClickDispatcher(
                this@SignInFragment,
                5
            ))

            guest.setOnClickListener(DialogCancelClickListener(this@SignInFragment, 5))

            google.setOnClickListener(com.nguyenhoanglam.imagepicker.ui.imagepicker.SharedClickListener(this@SignInFragment, 2))

            // Each language button is shown only when the config list holds its code, compared
            // ignoring case ("fr", "en-us", "ar-sa"). find returns null when nothing matches, and
            // isNullOrEmpty treats that as absent.
            var languages = ListUtils.toList(AppCache.getInstance().config.languages)
            language?.frenchButton?.visibility = if (languages.find { it.equals("fr", ignoreCase = true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            language?.englishButton?.visibility = if (languages.find { it.equals("en-us", ignoreCase = true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            language?.arabicButton?.visibility = if (languages.find { it.equals("ar-sa", ignoreCase = true) }.isNullOrEmpty()) View.GONE else View.VISIBLE
            (language?.languageGroup as? com.addisonelliott.segmentedbutton.SegmentedButtonGroup)?.let { group ->
                group.setPosition(if (LocaleManager.getInstance().isEnglish()) 0 else if (LocaleManager.getInstance().isArabic()) 1 else 2, true)
                group.setOnPositionChangedListener(LanguageSegmentListener(this@SignInFragment, group, this))
            }

            username.requestFocus()
        }
    }

    override fun onCredentialsSubmitted(
        customerId: String,
        email: String,
        password: String
    ) {
        // Passed on unchanged; it does nothing while no listener is attached.
        listener?.onCredentialsSubmitted(customerId, email, password)
    }

    override fun onLoginRequested(
        signUp: Boolean,
        customerId: String,
        email: String,
        password: String,
        phoneNumber: String
    ) {
        // Passed on to the host with the same argument order; it does nothing when listener is
        // null.
        listener?.onLoginRequested(signUp, customerId, email, password, phoneNumber)
    }

    override fun setPresenter(presenter: AuthPresenter) {
        // Replaces the presenter that onCreate made; later calls, such as start() in
        // onViewCreated, use the new one.
        this@SignInFragment.presenter = presenter
    }

    override fun logSignIn(customerId: String?) {
        // requireContext throws if the fragment is detached. The "sign_in" event carries
        // customer_id, taken from customerId when it is non-empty and from the other call when it
        // is null or empty.
        requireContext().let {
            FirebaseAnalytics.getInstance(it)
                .logEvent(
                    "sign_in",
                    Bundle().apply {
                        putString(
                            "customer_id",
                            if (!customerId.isNullOrEmpty()) {
                                customerId
                            } else {
                                androidx.activity.j_2.currentUserId()
                            }
                        )
                    }
                )
        }
    }
}
