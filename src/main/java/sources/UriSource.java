/*
 * A source whose start id is kept as text and whose URIs are fixed at construction.
 */
package sources;

import android.net.Uri;

import util.PrefsHelper;

import org.jetbrains.annotations.Contract;

public final class UriSource implements Source {

    public final String startText;

    public final Uri[] uris;

    public UriSource(final String startText, final Uri[] uris) {
        this.startText = startText;
        this.uris = uris;
    }

    @Override
    @Contract(pure = true)
    public final int getStart() {
        // startText is parsed on every call through PrefsHelper.optInt, with 0 passed as the
        // default.
        return PrefsHelper.optInt(this.startText, 0);
    }

    @Contract(pure = true)
    @Override
    public final Uri[] getUris() {
        // Returns the stored array itself, so changes made by callers show up here.
        return this.uris;
    }
}
