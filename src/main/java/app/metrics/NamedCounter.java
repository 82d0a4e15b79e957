/*
 * Holds a name and a thread-safe long count that can travel through a Parcel. writeToParcel writes
 * the name and then the count, and the Parcel constructor reads them back in that same order.
 */
package app.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class NamedCounter implements Parcelable {
    public static final Parcelable.Creator<NamedCounter> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new NamedCounter(parcel);
        }

        public final Object[] newArray(int size) {
            return new NamedCounter[size];
        }
    };
    public final AtomicLong count;
    public final String name;

    /**
     * Reads must mirror writeToParcel's order, name first and then count; swapping them would
     * misread both values.
     */
    public NamedCounter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

    public NamedCounter(String name) {
        this.name = name;
        this.count = new AtomicLong(0L);
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * Reads the atomic value directly, so any thread sees the latest count without extra locking.
     */
    public final long getCount() {
        return this.count.get();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeLong(this.count.get());
    }
}
