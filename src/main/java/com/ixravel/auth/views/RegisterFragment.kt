/*
 * Hosts the registration form and wires it to a presenter that is created in onCreate and started
 * once the view exists. The Register button gathers the fields and the chosen dial-code position
 * and passes them to signUp. The contract overrides either show errors under the matching labels
 * or forward the next step (phone entry, code entry, main screen, alerts, analytics) to the
 * listener, which is the parent fragment or the activity. Views are reached only through root, so
 * view updates that arrive after onDestroyView are skipped.
 */
package com.ixravel.auth.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import app.auth.CountryAdapter
import app.core.AppCache
import app.ui.BaseFragment
import com.facebook.FacebookException
import com.google.android.material.button.MaterialButton
import com.ixravel.auth.AuthContract
import com.ixravel.solosdk.api.models.objects.AllowedCountries
import com.tazaj.tazaapp.R
import zj.AuthPresenter
import zj.SignInContract
import zj.SignInPresenterImpl
import java.util.HashMap

/**
 * The register page of the auth screen: name, phone (with the dial code of an allowed country),
 * email and password open an account; the code sent to the phone is then asked for by the host
 * (the auth screen), which closes once the phone is verified.
 */
class RegisterFragment : BaseFragment(), AuthContract.View, SignInContract {

    private var presenter: AuthPresenter? = null
    /**
     * Resolved in onAttach and cleared in onDetach, so every forward through it is skipped while
     * the fragment is detached.
     */
    private var listener: SignInFragment.Listener? = null
    private val allowedCountries = arrayListOf<AllowedCountries>()
    /**
     * Position of the picked dial code in allowedCountries; it stays 0, the first entry, until the
     * spinner reports a selection.
     */
    private var selectedCountryIndex = 0
    private var root: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the listener wins over the activity; if neither does,
        // listener stays null.
        listener = parentFragment as? SignInFragment.Listener ?: context as? SignInFragment.Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the view exists and started in onViewCreated, once root has been set.
        presenter = SignInPresenterImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_register, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.start()
    }

    override fun onDestroyView() {
        // With root dropped, find returns null, so late callbacks touch no destroyed views.
        root = null
        super.onDestroyView()
    }

    private fun <T : View> find(id: Int): T? = root?.findViewById(id)

    private fun showError(id: Int, error: String) {
        // A missing label, e.g. after onDestroyView, makes the call a no-op.
        val label = find<TextView>(id) ?: return
        label.text = error
        label.visibility = if (error.isEmpty()) View.GONE else View.VISIBLE
        // A shown error also closes the host's loading dialog, such as the one Register opens.
        // Clearing an error leaves that dialog alone.
        if (error.isNotEmpty()) {
            listener?.dismissDialogs()
        }
    }

    override fun setupViews() {
        allowedCountries.clear()
        // Refilled from the cached config on each setup, so repeated calls do not duplicate
        // countries.
        allowedCountries.addAll(AppCache.getInstance().config.allowedCountries)
        find<AppCompatSpinner>(R.id.register_phone_prefix)?.let { spinner ->
            spinner.adapter = CountryAdapter(requireContext(), allowedCountries)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only the position is kept; signUp receives it, not the country.
                    selectedCountryIndex = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        find<MaterialButton>(R.id.register)?.setOnClickListener {
            listener?.showLoadingDialog()
            // Empty parts are dropped before joining: "Ana" and "" give "Ana", while "Ana" and
            // "Lee" give "Ana Lee".
            val name = listOf(text(R.id.register_first_name), text(R.id.register_last_name))
                .filter { it.isNotEmpty() }.joinToString(" ")
            // The password is read without text(), so it is sent untrimmed while the other fields
            // are trimmed.
            presenter?.signUp(name, text(R.id.register_phone_number), text(R.id.register_email),
                find<EditText>(R.id.register_password)?.text?.toString() ?: "", selectedCountryIndex)
        }
    }

    /**
     * A missing field reads as "" instead of null.
     */
    private fun text(id: Int): String = find<EditText>(id)?.text?.toString()?.trim() ?: ""

    override fun setupTranslations() {
        val cache = AppCache.getInstance()
        find<EditText>(R.id.register_first_name)?.hint = cache.translateWithFallback("enter_first_name", "First name")
        find<EditText>(R.id.register_last_name)?.hint = cache.translateWithFallback("enter_last_name", "Last name")
        find<EditText>(R.id.register_phone_number)?.hint = cache.translateWithFallback("enter_phone_number", "Phone number")
        find<EditText>(R.id.register_email)?.hint = cache.translateWithFallback("enter_email", "Email")
        find<EditText>(R.id.register_password)?.hint = cache.translateWithFallback("enter_password", "Password")
        find<MaterialButton>(R.id.register)?.text = cache.translateWithFallback("register", "Register")
    }

    override fun setupFonts() {}

    override fun setPresenter(presenter: Any?) {
        // The cast accepts null but throws ClassCastException for a value of any other type.
        this.presenter = presenter as AuthPresenter?
    }

    override fun logEvent(event: String?, attributes: HashMap<String, String>?, message: String?, value: Double) {
        // A null event is logged as "Register", and a null metric name becomes "".
        listener?.logEventAttributesMetric(event ?: "Register", attributes, message ?: "", value)
    }

    override fun openPhoneNumberScreen(customerId: String, email: String, password: String) {
        listener?.onCredentialsSubmitted(customerId, email, password)
    }

    override fun openCodeScreen(guest: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {
        listener?.onLoginRequested(guest, customerId, email, password, phoneNumber)
    }

    /**
     * Only a listener that is also a SignInListener receives this call; for any other listener it
     * does nothing.
     */
    override fun openMainScreen() {
        (listener as? SignInFragment.SignInListener)?.onRetryRequested()
    }

    override fun showLoginError(error: FacebookException) {
        // An exception without a message shows an empty alert.
        showAlert(error.message ?: "")
    }

    override fun showFacebookError() {
        showAlert(AppCache.getInstance().translateWithFallback("facebook_error", "The Facebook sign-in failed"))
    }

    override fun showFirstNameError(error: String) = showError(R.id.register_first_name_error, error)

    override fun showLastNameError(error: String) = showError(R.id.register_first_name_error, error)

    override fun showPhoneError(error: String) = showError(R.id.register_phone_number_error, error)

    override fun showPhoneNumberError(error: String) = showError(R.id.register_phone_number_error, error)

    override fun showEmailError(error: String) = showError(R.id.register_email_error, error)

    override fun showUsernameError(error: String) = showError(R.id.register_email_error, error)

    override fun showPasswordError(error: String) = showError(R.id.register_password_error, error)

    override fun showRepeatPasswordError(error: String) = showError(R.id.register_password_error, error)

    override fun showWarning(error: String) = showError(R.id.register_warning, error)

    override fun showNetworkError(error: String) = showError(R.id.register_warning, error)

    override fun showMessage(message: String) = showError(R.id.register_warning, message)

    override fun showAlert(message: String) {
        // Closes the host's open dialogs before showing the message as an untitled alert.
        listener?.dismissDialogs()
        listener?.showAlertDialog("", message)
    }

    override fun showForgotPasswordSuccess(success: String) = showAlert(success)

    override fun showForgotPasswordError(error: String) = showAlert(error)
}
