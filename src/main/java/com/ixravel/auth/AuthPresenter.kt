package com.ixravel.auth

/**
 * Presenter of the auth screen: password, Google and Facebook sign-in, and the language switch.
 * [registrationMethod] is how the customer last signed in ("" before a sign-in succeeded); the
 * screen registers the push token with it.
 */
interface AuthPresenter {
    val registrationMethod: String
    fun start()
    fun onSignIn(username: String, password: String, customerTypeId: Int)
    fun onGoogleSignIn(idToken: String, email: String)
    fun onFacebookSignIn(token: String, email: String)
    fun onLanguageChanged()
}
