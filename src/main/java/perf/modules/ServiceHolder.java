/*
 * Holds the FirebaseApp, the installations API and two deferred provider handles, which the
 * provider classes in this package read on each get call. Fields are set once in the constructor,
 * and nothing here rejects nulls, so a null surfaces only in those providers' checks.
 */
package perf.modules;

import com.google.firebase.FirebaseApp;

import com.google.firebase.inject.Provider;

import com.google.android.datatransport.TransportFactory;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class ServiceHolder {
    public final FirebaseApp settings;
    public final FirebaseInstallationsApi executor;
    public final Provider<RemoteConfigComponent> networkProvider;
    public final Provider<TransportFactory> eventProvider;

    public ServiceHolder(FirebaseApp settings, FirebaseInstallationsApi executor, Provider<RemoteConfigComponent> networkProvider, Provider<TransportFactory> eventProvider) {
        this.settings = settings;
        this.executor = executor;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
    }
}
