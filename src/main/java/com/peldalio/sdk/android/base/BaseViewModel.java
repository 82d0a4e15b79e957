/*
 * Base for view models that refetch a status when a returned URL carries one, exposing a loading
 * flag to observers.
 */
package com.peldalio.sdk.android.base;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Boolean> _loadingState = new MutableLiveData<>();

    @NotNull
    public final LiveData<Boolean> getLoadingState() {
        return _loadingState;
    }

    public abstract void getStatus();

    public final void onStatusChanged(@Nullable String url) {
        // A query of status=done triggers the fetch; a null URL, no status parameter or an empty
        // status= is ignored, and loading is raised before getStatus runs.
        if (url != null && !TextUtils.isEmpty(Uri.parse(url).getQueryParameter("status"))) {
            _loadingState.setValue(true);
            getStatus();
        }
    }
}
