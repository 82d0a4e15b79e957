package net.almenex.loader;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public abstract class UriFetcher {

    /**
     * Subclasses return the fetch for the given uri wrapped in a Task.
     */
    public abstract Task<FetchRequest> load(final Uri uri);
}
