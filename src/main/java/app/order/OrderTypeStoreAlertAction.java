/*
 * Kotlin one-argument function that shows an alert on the given BaseActivity. The title is the
 * captured store's attribute name and the body is the captured message. A null argument or one
 * that is not a BaseActivity throws.
 */
package app.order;

import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Store;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class OrderTypeStoreAlertAction extends Lambda implements Function1 {
    public final Store $store;
    public final String $message;

    public OrderTypeStoreAlertAction(Store store, String str) {
        super(1);
        this.$store = store;
        this.$message = str;
    }

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ((BaseActivity) it).showAlertDialog(this.$store.getAttributes().getName(), this.$message);
        return Unit.INSTANCE;
    }
}
