/*
 * Opens a driving-directions map link to the selected store when a view is clicked. The cached
 * order position is added as the starting point when a location is known.
 */
package com.ixravel.order.views

import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.AppCache
import app.core.LocationHelper
import com.ixravel.solosdk.api.models.objects.Store
import kotlin.jvm.internal.Ref

class DirectionsClickListener(private val store: Ref.ObjectRef<Store?>, private val fragment: OrderTypeFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The empty path segment adds a trailing slash after dir. A null store or missing
        // coordinates put the text null into the destination, as in null,null.
        val navigationIntentUri =  Uri.Builder()
            .scheme("https")
            .authority("www.google.com")
            .appendPath("maps")
            .appendPath("dir")
            .appendPath("")
            .appendQueryParameter("api", "1")
            .appendQueryParameter("travelmode", "driving")
            .appendQueryParameter("destination",
                "${store.element?.attributes?.lat},${store.element?.attributes?.lng}")
            .apply {
                // The origin is added only when LocationHelper reports a location; otherwise the
                // link carries the destination alone.
                if(LocationHelper.hasLocation()) {
                    this.appendQueryParameter("origin",
                        "${AppCache.getInstance().orderLatitude},${AppCache.getInstance().orderLongitude}")
                }
            }
            .build()
        // If no app can handle the VIEW intent, the exception is printed and the click does
        // nothing more. A detached fragment has no activity, so nothing is started.
        try {
            fragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, navigationIntentUri))
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
}
