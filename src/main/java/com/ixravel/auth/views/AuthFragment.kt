/*
 * Hosts a pager of sign-in and registration pages and passes password, Facebook and Google
 * credentials to an AuthPresenter, which answers through the AuthContract.View methods here. When
 * credentials are accepted, it registers an SMS Retriever receiver for user consent and opens
 * VerifyCodeDialogFragment with the customer's data. If the presenter has a registration method,
 * it also registers the device for push on a background executor. Field errors go to whichever
 * pager page is showing, and every dialog, logging and animation helper casts the host activity to
 * BaseActivity. Leaving the screen either pops the nav back stack with a result bundle built from
 * the navigation arguments, or finishes AuthActivity with RESULT_OK.
 */
package com.ixravel.auth.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.daimajia.androidanimations.library.Techniques
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravel.auth.AuthContract
import com.ixravel.auth.AuthPagerAdapter
import com.ixravel.auth.AuthPresenter
import com.ixravel.auth.AuthPresenterImpl
import com.ixravel.base.BaseActivity
import app.ui.BaseFragment
import app.auth.AuthFragmentArgs
import com.ixravel.main.MainActivity
import com.ixravel.main.NavigationActivity
import com.ixravel.verification.views.VerifyCodeDialogFragment
import com.tazaj.tazaapp.R
import com.tazaj.tazaapp.databinding.FragmentAuthBinding
import config.AppConfig
import app.core.AppCache
import app.core.AuthManager
import app.core.LocaleManager
import sms.SmsReceiver
import tasks.TaskExecutor
import analytics.Analytics
import util.runIfNotNull
import java.util.Locale

//region AuthFragment
class AuthFragment : BaseFragment(), AuthContract.View, FacebookCallback<LoginResult>, SignInFragment.SignInListener {

    //region properties
    private val viewModel: AuthFragmentArgs by navArgs()
    /**
     * Replaced by a new instance each time a verification flow starts, after the previous one is
     * unregistered; onDestroy unregisters the last one.
     */
    private var smsReceiver: SmsReceiver? = null
    private lateinit var binding: FragmentAuthBinding
    private lateinit var authPresenter: AuthPresenter
    /**
     * Passed to LoginManager.registerCallback in onViewCreated, which makes this fragment the
     * receiver of onSuccess, onCancel and onError.
     */
    private var callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Built in onViewCreated only while an activity is attached; onGuestSignIn dereferences it
     * with !!, so that flow needs the view to have been created first.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    private var pagerAdapter: AuthPagerAdapter? = null
    /**
     * Seeded from the signIn navigation argument in onCreate and cleared by setupViews, so only
     * the first setupViews call on this instance can open page 0.
     */
    private var isFirstLaunch: Boolean = true
    /**
     * Kept as a field so onRetryRequested can dismiss the dialog opened by onLoginRequested or
     * onCredentialsSubmitted.
     */
    @JvmField var verifyCodeDialog: VerifyCodeDialogFragment? = null
    //endregion

    //region SignInListener
    override fun onLoginRequested(guest: Boolean, customerId: String, email: String, password: String, phoneNumber: String) {

        // Closes the loading dialog shown for the sign-in request before the verification dialog
        // appears.
        dismissDialogs()

        // The receiver is registered before the dialog is shown, so an SMS that arrives while the
        // dialog is open reaches the consent launcher.
        startSmsRetriever()

        // show the verification code dialog
        val bundle = Bundle()
        // The dialog reads these keys from its arguments; the five flags after "guest" are always
        // false here, as in onCredentialsSubmitted.
        bundle.putBoolean("guest", guest)
        bundle.putBoolean("order_history", false)
        bundle.putBoolean("cart", false)
        bundle.putBoolean("order_type", false)
        bundle.putBoolean("favorite_home", false)
        bundle.putBoolean("favorite_menu_item", false)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", phoneNumber)
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = bundle
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        // Push registration runs only when the presenter holds a registration method; an empty
        // string skips it.
        if (authPresenter.registrationMethod.isNotEmpty()) {
            registerPushToken(authPresenter.registrationMethod)
        }
    }
    //endregion

    //region private methods
    fun startSmsRetriever() {
        // Unregistering the previous receiver first keeps repeated calls from registering
        // receivers side by side.
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        smsReceiver = SmsReceiver()
        // A retrieved SMS arrives as a consent intent, which is launched through
        // smsConsentLauncher; after onDestroy the launcher is null and the launch is skipped, and
        // an ActivityNotFoundException is only logged.
        smsReceiver?.listener = object : SmsReceiver.Listener {
            override fun onSmsReceived(intent: Intent) {
                try {
                    smsConsentLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            override fun onTimeout() {

            }
        }
        // Registration needs an attached activity; without one the receiver object is created but
        // not registered.
        activity?.let {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            // Only senders holding SmsRetriever.SEND_PERMISSION can deliver to this receiver; it
            // is exported because the broadcast comes from Google Play services rather than from
            // this app.
            ContextCompat.registerReceiver(
                requireContext(),
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            // A null sender asks for consent on a message from any sender; the success and failure
            // listeners do nothing.
            val task = SmsRetriever.getClient(it).startSmsUserConsent(null)
            task.addOnSuccessListener {
            }
            task.addOnFailureListener {
            }
        }
    }

    private fun registerPushToken(registrationMethod: String?) {
        // The context is taken on the calling thread, because requireContext throws if the
        // fragment has detached by the time the task runs.
        val context = requireContext()
        // Both callers check that the presenter's value is non-empty before calling, so the
        // assertion holds for them.
        val method = registrationMethod!!
        val taskExecutor = TaskExecutor.getInstance()
        // Device registration runs off the calling thread on the TaskExecutor's executor.
        taskExecutor.getTaskExecutor().execute {
            taskExecutor.registerDevice(context, method)
        }
    }

    fun navigateToHomeScreen() {
        // deliver the result and pop back, or close the auth activity
        activity?.let {
            // The three host checks are independent: MainActivity or NavigationActivity pops with
            // a result, AuthActivity finishes with RESULT_OK and an empty intent, and any other
            // host leaves the screen unchanged.
            runIfNotNull(it as? MainActivity) {
                popWithResults(this@AuthFragment)
            }
        }
        activity?.let {
            runIfNotNull(it as? NavigationActivity) {
                popWithResults(this@AuthFragment)
            }
        }
        activity?.let {
            runIfNotNull(it as? AuthActivity) { authActivity ->
                authActivity.setResult(Activity.RESULT_OK, Intent())
                authActivity.finish()
            }
        }
    }

    /**
     * Closes any open dialog first, so the message is not hidden behind a loading dialog.
     */
    fun showToast(message: String) {
        dismissDialogs()
        activity?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }
    //endregion

    //region onPageChangeListener
    private val onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Rebinds the pages each time a different tab is selected; this relies on setupViews
            // having set pagerAdapter.
            pagerAdapter!!.notifyDataSetChanged()
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }
    //endregion

    //region FacebookCallback
    override fun onSuccess(loginResult: LoginResult) {
        // The Graph request asks only for the email field; a profile without an email gives the
        // presenter an empty string.
        val accessToken = loginResult.accessToken
        val token = accessToken.token

        val request: GraphRequest = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            val userEmail = jsonObject?.optString("email") ?: ""
            // The presenter is called only with a non-empty token; executeAsync below returns at
            // once and this callback runs when the request completes.
            if (token.isNotEmpty()) {
                authPresenter.onFacebookSignIn(token, userEmail)
            }
        }

        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        dismissDialogs()
        // The cancel message is looked up in the cached translations under the facebook_error key.
        val facebookError = AppCache.getInstance().getTranslations("facebook_error")
        showToast(facebookError)
    }

    override fun onError(error: FacebookException) {
        dismissDialogs()
        showToast(error.message!!)
    }
    //endregion

    //region onDestroy
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the last receiver that startSmsRetriever or onCredentialsSubmitted
        // registered.
        if (smsReceiver != null) {
            activity?.unregisterReceiver(smsReceiver!!)
        }
        // With the launchers nulled, the ?.launch calls in the SMS listeners become no-ops after
        // destruction.
        googleSignInLauncher = null
        smsConsentLauncher = null
    }
    //endregion

    //region SignIn Listener
    override fun onSignIn(username: String, password: String, customerTypeId: Int) {
        // Shows the loading dialog before the request; the error callbacks below dismiss it when
        // they receive a non-empty message.
        showLoadingDialog()
        authPresenter.onSignIn(username, password, customerTypeId)
    }

    /**
     * Signs the Google client out before launching its sign-in intent, so the user picks an
     * account again rather than the last one being reused.
     */
    override fun onGuestSignIn() {
        showLoadingDialog()
        googleSignInClient!!.signOut()
        showLoadingDialog()
        val signInIntent = googleSignInClient!!.signInIntent
        googleSignInLauncher!!.launch(signInIntent)
    }
    //endregion

    //region Google sign in launcher
    private var googleSignInLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        try {
            // getResult throws ApiException when the user cancels or sign-in fails; the exception
            // is logged, the loading dialog is closed and no sign-in is attempted.
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            val account = task.getResult(ApiException::class.java)
            // Only an account with an ID token reaches the presenter; a missing email becomes an
            // empty string.
            if (account?.idToken != null) {
                authPresenter.onGoogleSignIn(account.idToken!!, account.email ?: "")
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            dismissDialogs()
            e.message?.let { showToast(it) }
        }
    }
    //endregion

    //region SMS consent launcher
    private var smsConsentLauncher: ActivityResultLauncher<Intent>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
    }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here with this view, so any presenter callback needs onCreate
        // to have run; setPresenter can replace it later.
        authPresenter = AuthPresenterImpl(this)
        // Example: signIn true opens the pager at page 0 and signIn false at page 1 (see
        // setupViews).
        isFirstLaunch = viewModel.signIn
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // inflate the views
        val rootView = inflater.inflate(R.layout.fragment_auth, container, false)

        // throws when a required view is missing
        binding = FragmentAuthBinding.bind(rootView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any dialog the host activity still shows before the presenter starts.
        dismissDialogs()

        binding.tabLayout.setBackgroundResource(R.color.page_background_color)
        authPresenter.start()

        // Makes this fragment the Facebook login callback for the shared LoginManager through
        // callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, this)

        activity?.let {
            // request the ID token and the email address
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(AppConfig.getWebClientId(it))
                .requestEmail()
                .build()

            // Kept for onGuestSignIn; the web client ID from AppConfig is the server client the
            // requested ID token is issued for.
            googleSignInClient = GoogleSignIn.getClient(it, gso)
        }
    }

    override fun setupViews() {
        // The tab layout animates in through the host activity's helper.
        animateSpringView(Techniques.SlideInUp, 250, binding.tabLayout, 8)

        // register page events
        pagerAdapter = AuthPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Example: a true flag opens page 0 and a false one opens page 1; the flag is then
        // cleared, so any later call on this instance opens page 1.
        binding.viewPager.currentItem = if (!isFirstLaunch) 1 else 0
        isFirstLaunch = false
        // Added after the first page is set, so that initial selection does not trigger
        // notifyDataSetChanged.
        binding.viewPager.addOnPageChangeListener(this.onPageChangeListener)

        // back click
        binding.close.setOnClickListener {
            // Routes the close button through the back dispatcher, so registered back callbacks
            // run before the default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun setupTranslations() {}

    override fun setupFonts() {}

    /**
     * Replaces the presenter created in onCreate.
     */
    override fun setPresenter(presenter: AuthPresenter) {
        authPresenter = presenter
    }

    override fun showForgotPasswordSuccess(success: String) {
        showAlertDialog("", success)
    }

    override fun showForgotPasswordError(error: String) {
        showAlertDialog("", error)
    }

    override fun showPasswordError(error: String) {
        // The error goes to the page the adapter returns for the pager's current index; only
        // SignInFragment and RegisterFragment pages take it.
        val currentFragment = pagerAdapter?.getItem(binding.viewPager.currentItem) as BaseFragment
        if (currentFragment is SignInFragment) {
            currentFragment.showPasswordError(error)
        } else if (currentFragment is RegisterFragment) {
            currentFragment.showPasswordError(error)
        }

        // Only a non-empty error dismisses dialogs, so an empty call leaves the loading dialog
        // showing.
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun showPhoneNumberError(error: String) {
        // get current view
        val currentFragment = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        // Phone number errors reach either the registration or the sign-in page.
        if (currentFragment is RegisterFragment) {
            currentFragment.showPhoneNumberError(error)
        } else if (currentFragment is SignInFragment) {
            currentFragment.showPhoneNumberError(error)
        }

        if (error.length > 0) {
            dismissDialogs()
        }
    }

    override fun showWarning(error: String) {
        // get current view
        val currentFragment = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        // Warnings reach only the registration page, but a non-empty one dismisses dialogs on any
        // page.
        if (currentFragment is RegisterFragment) {
            currentFragment.showWarning(error)
        }
        if (error.length > 0) {
            dismissDialogs()
        }
    }

    override fun showUsernameError(error: String) {
        // get current view
        val currentFragment: AuthContract.View = (pagerAdapter!!.getItem(binding.viewPager.currentItem) as AuthContract.View)
        currentFragment.showUsernameError(error)
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun showNetworkError(error: String) {
        val currentFragment = pagerAdapter!!.getItem(binding.viewPager.currentItem) as BaseFragment
        // Only the registration page shows the network error; on the sign-in page the only effect
        // is the dialog dismissal.
        if (currentFragment is SignInFragment) {
        } else if (currentFragment is RegisterFragment) {
            currentFragment.showNetworkError(error)
        }
        if (error.isNotEmpty()) {
            dismissDialogs()
        }
    }

    override fun changeLanguage(language: String) {
        // Steps run in order: store the language, log it, update the locale and resources, notify
        // the presenter, then restart AuthActivity so its views are inflated in the new language.
        showLoadingDialog()
        val attributes = HashMap<String, String>()
        LocaleManager.getInstance().setLanguage(language)
        // Example: "fr" is logged as "FR" under the ChangeLanguage key.
        attributes["ChangeLanguage"] = language.uppercase(Locale.getDefault())
        logEvent("ChangeLanguage", attributes, "", 0.0)
        LocaleManager.getInstance().updateLocale(context)
        val configuration = Configuration()
        configuration.locale = Locale(language)
        // Applies a fresh Configuration that carries only the new locale to this fragment's
        // resources.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        Analytics.getInstance().setLanguage(LocaleManager.getInstance().getLanguage())
        authPresenter.onLanguageChanged()
        val currentActivity: Activity? = activity
        if (currentActivity != null) {
            // Starts a new AuthActivity and finishes whichever activity currently hosts this
            // fragment.
            startActivity(Intent(currentActivity, AuthActivity::class.java))
            currentActivity.finish()
        }
    }

    override fun showAlertDialog(title: String, message: String) {
        // The title argument is not forwarded; the host always receives an empty title.
        activity?.let {
            (it as BaseActivity).showAlertDialog("", message)
        }
    }

    override fun showLoadingDialog() {
        // The host must be a BaseActivity, or this cast throws.
        activity?.let {
            (it as BaseActivity).showLoadingDialog()
        }
    }

    override fun logSignInEvent(customerId: String?) {
        // Returns early once the parent FragmentManager has saved its state, so no event is logged
        // while the host is stopping.
        if (parentFragmentManager.isStateSaved) {
            return
        }

        val context = requireContext()
        // Example: a null or empty customerId falls back to the ID stored by AuthManager.
        val cusId = if (customerId.isNullOrEmpty()) {
            AuthManager.getInstance().getId()
        } else {
            customerId
        }

        val params = Bundle()
        params.putString("customer_id", cusId)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // Logged to Firebase Analytics as sign_in, with the resolved ID under customer_id.
        firebaseAnalytics.logEvent("sign_in", params)
    }

    override fun logEvent(
        event: String?,
        attributes: HashMap<String, String>?,
        message: String?,
        value: Double
    ) {
        // Forwards the event and attributes, but replaces the message and value with "" and 0.0.
        activity?.let { act ->
            (act as BaseActivity).logEventAttributesMetric(event, attributes, "", 0.0)
        }
    }

    override fun logEventAttributesMetric(
        event: String?,
        attributes: HashMap<String, String>?,
        message: String?,
        value: Double
    ) {
        // Always logs under the event name "Login", whatever event is passed in.
        activity?.let { act ->
            (act as BaseActivity).logEventAttributesMetric("Login", attributes, "", 0.0)
        }
    }

    override fun animateSpringView(
        technique: Techniques,
        duration: Long,
        view: View,
        alpha: Int
    ) {
        // The alpha argument is not forwarded; the host always receives 8.
        activity?.let {
            (it as BaseActivity).animateSpringView(technique, duration, view, 8)
        }
    }

    override fun dismissDialogs() {
        activity?.let {
            (it as BaseActivity).dismissDialogs()
        }
    }

    override fun onRetryRequested() {
        // Closes the verification dialog, clears the cached sign-in username and leaves the screen
        // the same way a successful sign-in does.
        verifyCodeDialog?.dismiss()
        AppCache.getInstance().setSigninUsername("")
        dismissDialogs()
        navigateToHomeScreen()
    }

    override fun onCreateAccount() {
        // Listens on the parent FragmentManager under the empty request key; the first result
        // removes the listener, and the screen is left only if AuthManager reports a logged-in
        // user.
        setFragmentResultListener("") { _, _ ->
            clearFragmentResultListener("")
            if (AuthManager.getInstance().isLoggedIn()) {
                navigateToHomeScreen()
            }
        }

        val navController = findNavController()
        val guestInner = viewModel.checkout
        // navigate only when the action's destination can be resolved from the current destination
        val currentDestination = navController.currentDestination
        // getAction returns null when the current destination has no such action; that maps to 0
        // and skips navigation.
        val destinationId = currentDestination?.getAction(R.id.action_auth_to_guest)?.destinationId ?: 0
        // A NavGraph destination is searched as it stands; any other destination is searched
        // through its parent graph.
        val graph = if (currentDestination is NavGraph) currentDestination else currentDestination?.parent

        // Navigates only when the action exists and its destination is found in that graph or its
        // parents, so an unresolvable action is skipped rather than thrown on.
        if (destinationId != 0 && graph != null && graph.findNode(destinationId, true) != null) {
            val bundle = Bundle().apply {
                // Passes the checkout navigation argument on to the guest destination.
                putBoolean("checkout", guestInner)
            }
            navController.navigate(R.id.action_auth_to_guest, bundle, null)
        }
    }

    override fun onCredentialsSubmitted(customerId: String, email: String, password: String) {

        dismissDialogs()

        // Repeats the receiver setup of startSmsRetriever inline, then opens the verification
        // dialog with guest false and an empty phone number.
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        smsReceiver = SmsReceiver()
        smsReceiver?.listener = object : SmsReceiver.Listener {
            override fun onSmsReceived(intent: Intent) {
                try {
                    smsConsentLauncher?.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }

            override fun onTimeout() {

            }
        }
        activity?.let {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            ContextCompat.registerReceiver(
                requireContext(),
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
            val task = SmsRetriever.getClient(it).startSmsUserConsent(null)
            task.addOnSuccessListener {
            }
            task.addOnFailureListener {
            }
        }

        // show the verification code dialog
        val onBoarding = false
        val bundle = Bundle()
        bundle.putBoolean("guest", onBoarding)
        bundle.putBoolean("order_history", false)
        bundle.putBoolean("cart", false)
        bundle.putBoolean("order_type", false)
        bundle.putBoolean("favorite_home", false)
        bundle.putBoolean("favorite_menu_item", false)
        bundle.putString("customer_id", customerId)
        bundle.putString("email", email)
        bundle.putString("password", password)
        bundle.putString("phone_number", "")
        verifyCodeDialog = VerifyCodeDialogFragment()
        verifyCodeDialog?.arguments = bundle
        verifyCodeDialog?.show(childFragmentManager, "VerifyCodeDialogFragment")

        // As in onLoginRequested, push registration needs a non-empty registration method.
        if (authPresenter.registrationMethod.isNotEmpty()) {
            registerPushToken(authPresenter.registrationMethod)
        }
    }

    //region companion object
    companion object {
        const val DEFAULT_ID = 0

        fun popWithResults(fragment: AuthFragment) {

            // The four navigation-argument flags are copied into the result under the same names,
            // except that history is read from history.
            val result = bundleOf(
                "history" to fragment.viewModel.history,
                "account" to fragment.viewModel.account,
                "curbside" to fragment.viewModel.curbside,
                "checkout" to fragment.viewModel.checkout
            )

            // deliver the result to the registered listener
            fragment.setFragmentResult("", result)
            // pop back to the previous destination
            fragment.findNavController().popBackStack()
        }
    }
    //endregion

}
//endregion
