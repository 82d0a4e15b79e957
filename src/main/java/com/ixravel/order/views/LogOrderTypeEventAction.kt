/*
 * Callable that logs an OrderTypeSelection metric with the given attribute map, an empty text and
 * a value of zero.
 */
package com.ixravel.order.views

import com.ixravel.base.BaseActivity

class LogOrderTypeEventAction(private val map: HashMap<String, String>) : Function1<BaseActivity, Unit> {
    private val eventName = "OrderTypeSelection"
    private val eventText = ""
    private val eventValue = 0.0
    override fun invoke(activity: BaseActivity) {
        activity.logEventAttributesMetric(eventName, map, eventText, eventValue)
    }
}
