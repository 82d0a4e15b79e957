/*
 * Adapts a one-argument function to a Google Play services OnSuccessListener. onSuccess passes the
 * task result straight to the stored function. classId selects a case, but every case performs the
 * same null check and the same forwarding.
 */
package app.auth;

import com.ixravel.auth.views.AuthFragment;
import com.ixravel.auth.views.GuestFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResultCallback implements OnSuccessListener {
    // Selects which fragment's success handler this instance stands for
    public final int classId;
    public final Function1 callback;

    public ResultCallback(Function1 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        int classId = this.classId;
        Function1 callback = this.callback;
        // Cases 0 and 1 and the default all forward result unchanged, so any classId value gives
        // the same behaviour. A null callback throws before invoke is reached.
        switch (classId) {
            case 0:
                int defaultId = AuthFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
            case 1:
                int defaultId2 = AuthFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
            default:
                int initialIndex = GuestFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
        }
    }
}
