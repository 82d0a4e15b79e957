package net.almenex.loader;

import android.net.Uri;

import sb.k_2;

public abstract class UriFetcher {

    /**
     * Subclasses return the fetch for the given uri wrapped in a k_2.
     */
    public abstract k_2<FetchRequest> load(final Uri uri);
}
