/*
 * Hosts the sign-in flow with a navigation graph built at runtime. The launching intent's extras
 * pick the guest or the sign-in/register start screen and become its arguments, with curbside and
 * checkout set to false. Up navigation goes to the back dispatcher.
 */
package com.ixravel.auth.views

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.ixravel.base.BaseActivity
import com.tazaj.tazaapp.R
import app.core.AppCache

class AuthActivity : BaseActivity() {

  var guest: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_auth)

    // Clears any stored sign-in username before the flow starts.
    AppCache.getInstance().setSigninUsername("")
    val host =
      supportFragmentManager.findFragmentById(R.id.fragment_container_view) as NavHostFragment?
    val controller = (host as NavHostFragment).navController
    // The graph is inflated by hand so that the start destination and its arguments can be set
    val inflater = controller.navInflater
    val graph = inflater.inflate((R.navigation.nav_auth))

    val arguments = Bundle()
    val intent = this.intent
    val bundle = intent.extras

    // Without extras, guest stays false and the sign-in screen opens.
    if (bundle != null) {
      arguments.putBoolean("sign_in", bundle.getBoolean("sign_in"))
      arguments.putBoolean("guest", bundle.getBoolean("guest"))
      guest = bundle.getBoolean("guest")
    }
    arguments.putBoolean("curbside", false)

    arguments.putBoolean("checkout", false)
    graph.setStartDestination(
      if (!guest) R.id.nav_signin_register else R.id.nav_guest
    )

    controller.setGraph(graph, arguments)
  }

  override fun onSupportNavigateUp(): Boolean {
    // Back handling runs first, then the base class handles up.
    onBackPressedDispatcher.onBackPressed()

    return super.onSupportNavigateUp()
  }
}
