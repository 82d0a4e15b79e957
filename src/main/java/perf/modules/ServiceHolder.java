package perf.modules;

import appcore.AppInstance;

import deferred.DeferredHandle;

import events.EventSink;

import executors.TaskExecutor;

import settings.LanguageSettings;

/**
 * Holds the services handed to the provider classes in this package. Each field is set once and
 * exposed as it is, with no null check here.
 */
public final class ServiceHolder {
    public final AppInstance settings;
    public final TaskExecutor executor;
    public final DeferredHandle<LanguageSettings> networkProvider;
    public final DeferredHandle<EventSink> eventProvider;

    public ServiceHolder(AppInstance settings, TaskExecutor executor, DeferredHandle<LanguageSettings> networkProvider, DeferredHandle<EventSink> eventProvider) {
        this.settings = settings;
        this.executor = executor;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
    }
}
