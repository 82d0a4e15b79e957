package com.ixravel.auth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.core.AppCache
import com.ixravel.auth.views.RegisterFragment
import com.ixravel.auth.views.SignInFragment

/**
 * The two pages of the auth screen: sign in (0) and register (1). Each page is made once, so the
 * screen's errors reach the page that is on screen.
 */
class AuthPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment> = listOf(SignInFragment(), RegisterFragment())

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getPageTitle(position: Int): CharSequence =
        if (position == 0) {
            AppCache.getInstance().translateWithFallback("sign_in", "Sign in")
        } else {
            AppCache.getInstance().translateWithFallback("register", "Register")
        }
}
