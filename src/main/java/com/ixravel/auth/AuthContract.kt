package com.ixravel.auth

import java.util.HashMap

/**
 * Contract of the sign-in/register screen: [View] is what the auth screen and each of its pages
 * show (the pages' errors are routed to the page on screen).
 */
interface AuthContract {

    /** Field errors, notices and events shown by the auth screen and its sign-in and register pages. */
    interface View {
        fun setupViews()
        fun setupTranslations()
        fun setupFonts()
        fun showForgotPasswordSuccess(success: String)
        fun showForgotPasswordError(error: String)
        fun showPasswordError(error: String)
        fun showPhoneNumberError(error: String)
        fun showWarning(error: String)
        fun showUsernameError(error: String)
        fun showNetworkError(error: String)
        fun logEvent(event: String?, attributes: HashMap<String, String>?, message: String?, value: Double)
    }
}
