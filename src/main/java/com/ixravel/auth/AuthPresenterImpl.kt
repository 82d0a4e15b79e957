/*
 * Validates the sign-in form, sends the credentials or a Google or Facebook token to
 * AccountRepository, and routes each answer to the screen through its listener. A password sign-in
 * ends in one of three ways: an unparsed customer shows a generic error, a verified phone starts
 * the session through signedIn, and otherwise verifyPhone runs. Social sign-in goes straight to
 * signedIn. registrationMethod is the one piece of state these callbacks share.
 */
package com.ixravel.auth

import app.core.AppCache
import app.network.ResponseCallback
import com.ixravel.auth.views.SignInFragment

/**
 * Signs the customer in against the backend for the auth screen. A customer whose phone is
 * verified is signed in at once ([SignInFragment.SignInListener.onRetryRequested] closes the
 * screen); otherwise a code is sent to the phone and the screen asks for it
 * ([SignInFragment.SignInListener.onLoginRequested]). The backend's error is shown under the
 * password field.
 */
class AuthPresenterImpl(private val view: SignInFragment.SignInListener) : AuthPresenter {

    /**
     * Set to "password", "google" or "facebook" by signedIn or by a code that was sent; "" until
     * one of them runs.
     */
    override var registrationMethod: String = ""
        private set

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setupViews()
        view.setupFonts()
        view.setupTranslations()
    }

    override fun onSignIn(username: String, password: String, customerTypeId: Int) {
        val cache = AppCache.getInstance()
        var valid = true
        // Both fields are checked before returning, so two empty fields show both errors at once,
        // and a password of only spaces counts as blank.
        if (username.isBlank()) {
            view.showUsernameError(cache.translateWithFallback("username_required", "Enter your phone number or email"))
            valid = false
        } else {
            view.showUsernameError("")
        }
        if (password.isBlank()) {
            view.showPasswordError(cache.translateWithFallback("password_required", "Enter your password"))
            valid = false
        } else {
            view.showPasswordError("")
        }
        if (!valid) {
            // Invalid input sends no request, and any open dialog is closed so the form can be
            // used again.
            view.dismissDialogs()
            return
        }
        // Only the username is trimmed; the password is sent exactly as typed.
        AccountRepository.getInstance().login(username.trim(), password, customerTypeId, object : ResponseCallback {
            override fun onSuccess(data: Any?) {
                val customer = AccountRepository.parseCustomer(data)
                if (customer == null) {
                    view.showPasswordError(cache.translateWithFallback("an_error_occurred", "An error occurred"))
                } else if (AccountRepository.isPhoneVerified(data)) {
                    signedIn(data, "password")
                } else {
                    verifyPhone(customer.id, customer.attributes.email, password, customer.attributes.mobile)
                }
            }

            override fun onError(error: Any?) {
                view.showPasswordError(AccountRepository.errorText(error, cache.translateWithFallback("an_error_occurred", "An error occurred")))
            }
        })
    }

    override fun onGoogleSignIn(idToken: String, email: String) {
        socialSignIn("google", idToken, email)
    }

    override fun onFacebookSignIn(token: String, email: String) {
        socialSignIn("facebook", token, email)
    }

    override fun onLanguageChanged() {
        view.setupTranslations()
    }

    private fun socialSignIn(provider: String, token: String, email: String) {
        // On success this dialog stays up; on error it is closed below before the alert appears.
        view.showLoadingDialog()
        AccountRepository.getInstance().socialLogin(provider, token, email, object : ResponseCallback {
            override fun onSuccess(data: Any?) {
                signedIn(data, provider)
            }

            override fun onError(error: Any?) {
                view.dismissDialogs()
                view.showAlertDialog("", AccountRepository.errorText(error, AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred")))
            }
        })
    }

    private fun signedIn(response: Any?, method: String) {
        // If no customer can be read from the response, the sign-in event is logged with a null
        // id.
        val customer = AccountRepository.startSession(response)
        registrationMethod = method
        view.logSignInEvent(customer?.id)
        view.onRetryRequested()
    }

    /** Sends a code to the customer's phone, then asks the screen for it. */
    private fun verifyPhone(customerId: String, email: String, password: String, phone: String) {
        // With no phone on file, no code is sent: the credentials go to the screen instead and
        // registrationMethod keeps its earlier value.
        if (phone.isEmpty()) {
            view.onCredentialsSubmitted(customerId, email, password)
            return
        }
        AccountRepository.getInstance().sendCode(customerId, phone, object : ResponseCallback {
            override fun onSuccess(data: Any?) {
                // Recorded as soon as the code is sent, before the user enters it.
                registrationMethod = "password"
                view.onLoginRequested(false, customerId, email, password, phone)
            }

            override fun onError(error: Any?) {
                view.showPhoneNumberError(AccountRepository.errorText(error, AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred")))
            }
        })
    }
}
