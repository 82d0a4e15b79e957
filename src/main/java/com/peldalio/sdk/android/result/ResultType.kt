package com.peldalio.sdk.android.result

/**
 * How a form ends: [RESULT_SCREEN_WITH_CALLBACK] shows the SDK's result screen before handing the
 * result back, [CALLBACK] hands it back at once.
 */
enum class ResultType {
    RESULT_SCREEN_WITH_CALLBACK,
    CALLBACK,
}
