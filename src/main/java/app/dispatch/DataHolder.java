/*
 * A single holder whose one wrapped value, chosen by the constructor and tagged by kind, decides
 * which of many unrelated behaviours works. Each method casts value to the type it needs, so a
 * method only works on an instance built with the matching value. The uses include a list builder
 * that spreads arrays, collections and iterators into it, a day-of-month formatter, a cached
 * settings JSON reader, a one-shot latch released on success or failure, a UPC-A encoder that
 * delegates to EAN-13, and ranged hashing over a byte buffer. On eng or userdebug builds it also
 * parses a phenotype overrides text file. A class lookup done through reflection is cached in
 * static fields.
 */
package app.dispatch;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Tasks;

import fb.h4_2;
import fb.t4_2;
import fb.w4_2;
import fb.x4_2;
import fb.y4_2;
import fb.z4_2;

import gd.h0_2;
import gd.y_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.threeten.bp.format.DateTimeFormatter;

import v4.r_2;

public final class DataHolder implements r_2, z4_2, sb.c_2, y_2, h0_2, nd.c_2, nd.b_2, qg.g_2, jj.b_2 {

    /**
     * Never reassigned after construction, but its runtime type varies by constructor, so calling
     * a method meant for another kind throws ClassCastException.
     */
    public final Object value;

    /* Selects which of the merged behaviours this instance provides. */
    public int kind;

    /**
     * Set true after the first lookup even when it fails, so the lookup runs at most once and
     * ghostViewClass then stays null.
     */
    public static boolean ghostViewClassFetched = false;

    public static Class ghostViewClass = null;

    public static boolean ghostMethodFetched = false;

    public static Method ghostMethod;

    public static Method otherGhostMethod;

    public static boolean otherGhostMethodFetched = false;

    /**
     * A null argument adds nothing. An Iterator argument is consumed. For example, spreading a
     * two-element array into a list of size 3 first ensures capacity 5, then adds both.
     */
    public final void addSpread(Object obj) {
        if (obj != null) {
            if (obj instanceof Object[]) {
                Object[] items = (Object[]) obj;
                if (items.length > 0) {
                    ((ArrayList) this.value).ensureCapacity(((ArrayList) this.value).size() + items.length);
                    Collections.addAll((ArrayList) this.value, items);
                    return;
                }
                return;
            }
            if (obj instanceof Collection) {
                ((ArrayList) this.value).addAll((Collection) obj);
            } else if (obj instanceof Iterable) {
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    ((ArrayList) this.value).add(it.next());
                }
            } else if (obj instanceof Iterator) {
                Iterator it2 = (Iterator) obj;
                while (it2.hasNext()) {
                    ((ArrayList) this.value).add(it2.next());
                }
            } else {
                // Any type other than an array, Collection, Iterable or Iterator ends here.
                throw new UnsupportedOperationException(android.support.v4.media.b_2.c("Don't know how to spread ")
                        .append(obj.getClass()).toString());
            }
        }
    }

    /**
     * With the formatter from the kind-15 constructor, the pattern d prints the day of month
     * unpadded, so day 5 prints as 5.
     */
    public final String format(ij.b_2 calendarDay) {
        return ((DateTimeFormatter) this.value).format(calendarDay.a);
    }

    /**
     * Queued items run only after the delegate field is set. The queue is then cleared, so a later
     * call does not run them again.
     */
    public final void attachDelegate(va.c_2 delegate) {
        ((va.a_2) this.value).a = delegate;
        Iterator it = ((va.a_2) this.value).c.iterator();
        while (it.hasNext()) {
            ((va.k_2) it.next()).b();
        }
        ((va.a_2) this.value).c.clear();
        ((va.a_2) this.value).b = null;
    }

    /**
     * Returns null when the file is missing or when reading or parsing fails; failures are logged
     * rather than thrown. Levels 3 and 2 are Android's DEBUG and VERBOSE.
     */
    public final JSONObject readCachedSettings() {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            jSONObject = new JSONObject(ue.e_2.m(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } finally {
            // Runs on every path, including the early return for a missing file, when the stream
            // is still null.
            ue.e_2.a(fileInputStream, "Error while closing settings cache file.");
        }
        return jSONObject;
    }

    /**
     * For kind 12 the size is the length of the held array; for every other kind it is the list's
     * element count.
     */
    public final int size2() {
        int kind = this.kind;
        if (kind != 12) {
            return ((ArrayList) this.value).size();
        }
        return ((ge.a_2) this.value).a.length;
    }

    @Override
    public final Object zza_3() {
        int kind = this.kind;
        // Any kind but 4 treats value as another provider, takes the Context it yields and wraps
        // it in md.j_2.
        if (kind != 4) {
            Context appContext = (Context) ((h0_2) this.value).zza_3();
            return new md.j_2(appContext);
        }
        Context context = (Context) this.value;
        Object obj = t4_2.f;
        String str = Build.TYPE;
        String str2 = Build.TAGS;
        // Overrides are read only on eng or userdebug builds whose tags include dev-keys or
        // test-keys; other builds get w4_2.a at once.
        if ((str.equals("eng") || str.equals("userdebug")) && (str2.contains("dev-keys") || str2.contains("test-keys"))) {
            if (!context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext();
            }
            // The saved policy is the one from before both relaxations, so restoring it in the
            // finally block undoes both the read and the write allowance.
            StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                StrictMode.allowThreadDiskWrites();
                File file = null;
                try {
                    // getDir can throw; file then stays null, and the result falls back to w4_2.a.
                    file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                } catch (RuntimeException e) {
                    Log.e("HermeticFileOverrides", "no data dir", e);
                }
                x4_2 overridesFile = (file != null && file.exists()) ? new y4_2(file) : w4_2.a;
                x4_2 result = w4_2.a;
                if (overridesFile.b()) {
                    File file2 = (File) overridesFile.a();
                    try {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file2)));
                        h4_2 overrides;
                        try {
                            HashMap hashMap = new HashMap();
                            HashMap decodedValues = new HashMap();
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                // Splits into at most three parts, so the value keeps any further
                                // spaces: "ns flag%20x a b" gives "ns", "flag%20x" and "a b".
                                // Lines with fewer parts are logged and skipped.
                                String[] split = readLine.split(" ", 3);
                                if (split.length != 3) {
                                    Log.e("HermeticFileOverrides", "Invalid: " + readLine);
                                } else {
                                    String str3 = new String(split[0]);
                                    String decode = Uri.decode(new String(split[1]));
                                    // Decoded values are cached by their raw text. A value is
                                    // stored only if its decoded form is under 1024 characters or
                                    // decoding returned the same string object.
                                    String str4 = (String) decodedValues.get(split[2]);
                                    if (str4 == null) {
                                        String rawValue = new String(split[2]);
                                        str4 = Uri.decode(rawValue);
                                        if (str4.length() < 1024 || str4 == rawValue) {
                                            decodedValues.put(rawValue, str4);
                                        }
                                    }
                                    // Entries are grouped by their undecoded first field. A
                                    // repeated name in the same group overwrites the earlier
                                    // value.
                                    if (!hashMap.containsKey(str3)) {
                                        hashMap.put(str3, new HashMap());
                                    }
                                    ((Map) hashMap.get(str3)).put(decode, str4);
                                }
                            }
                            Log.i("HermeticFileOverrides", "Parsed " + file2.toString());
                            overrides = new h4_2(hashMap);
                        } catch (Throwable th) {
                            try {
                                bufferedReader.close();
                            } catch (Throwable closeError) {
                                try {
                                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(th, closeError);
                                } catch (Exception ignored) {
                                }
                            }
                            throw th;
                        }
                        bufferedReader.close();
                        result = new y4_2(overrides);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                return result;
            } finally {
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
        } else {
            return w4_2.a;
        }
    }

    /**
     * Counts down just as onSuccess does, so a waiter on the latch is released whether the task
     * fails or succeeds.
     */
    @Override
    public final void a(Exception exc) {
        ((CountDownLatch) this.value).countDown();
    }

    /**
     * UPC-A is encoded as EAN-13 with a leading zero: "036000291452" becomes "0036000291452". Any
     * other format throws.
     */
    @Override
    public final sg.b_2 b(String str, qg.a_2 barcodeFormat, Map map) {
        if (barcodeFormat == qg.a_2.UPC_A) {
            return ((vg.j_2) this.value).b("0" + str, qg.a_2.EAN_13, map);
        }
        throw new IllegalArgumentException("Can only encode UPC-A, but got " + barcodeFormat);
    }

    /**
     * The lock keeps the position, limit and slice steps together when threads share the buffer.
     * Offset 10 and length 4 give bytes 10 to 13. Each digest gets the slice rewound to 0, because
     * update consumes it.
     */
    @Override
    public final void c(MessageDigest[] messageDigests, long offset, int length) {
        ByteBuffer slice;
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position((int) offset);
            ((Buffer) byteBuffer).limit(((int) offset) + length);
            slice = byteBuffer.slice();
        }
        for (MessageDigest messageDigest : messageDigests) {
            ((Buffer) slice).position(0);
            messageDigest.update(slice);
        }
    }

    public DataHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public final void add2(Object obj) {
        ((ArrayList) this.value).add(obj);
    }

    public final Object[] toArray2(Object[] items) {
        return ((ArrayList) this.value).toArray(items);
    }

    public final boolean isLoggable() {
        if (((ob.h4_2) this.value).i() && Log.isLoggable(((ob.h4_2) this.value).b().x(), 3)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public final void setVisibility(int visibility) {
        ((View) this.value).setVisibility(visibility);
    }

    @Override
    public final void d(ViewGroup viewGroup, View view) {
    }

    /**
     * The collection is copied into a new list before it is passed on, so later changes to the
     * source do not reach the result.
     */
    @Override
    public final Object then(sb.k_2 task) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.value);
        return Tasks.d(arrayList);
    }

    /**
     * Any kind other than 14 or 15 gets an empty ArrayDeque.
     */
    public DataHolder(int kind, androidx.activity.f marker) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.value = new vg.j_2();
                return;
            case 15:
                this.value = DateTimeFormatter.ofPattern("d", Locale.getDefault());
                return;
            default:
                this.value = new ArrayDeque();
                return;
        }
    }

    /**
     * Because the constructor slices the buffer, this is the remaining byte count at construction:
     * position 4 and limit 20 give 16.
     */
    @Override
    public final long zza() {
        return (long) ((ByteBuffer) this.value).capacity();
    }

    public DataHolder(int capacity) {
        this.kind = 16;
        this.value = new ArrayList(capacity);
    }

    /**
     * With a count of one, the first countDown from either callback releases all waiters.
     */
    public DataHolder() {
        this.kind = 10;
        this.value = new CountDownLatch(1);
    }

    public static DataHolder fromBytes(byte[] bytes, a5.a_2 access) {
        // Fails fast with this message when access is null, before the bytes are wrapped as kind
        // 12.
        Objects.requireNonNull(access, "SecretKeyAccess required");
        return new DataHolder(ge.a_2.a(bytes), 12);
    }

    public static void fetchGhostViewClass() {
        if (!ghostViewClassFetched) {
            try {
                ghostViewClass = Class.forName("android.view.GhostView");
            } catch (ClassNotFoundException e) {
                Log.i("GhostViewApi21", "Failed to retrieve GhostView class", e);
            }
            ghostViewClassFetched = true;
        }
    }

    public DataHolder(va.b_2 source) {
        this.kind = 5;
        Objects.requireNonNull(source, "null reference");
        this.value = source;
    }

    /**
     * The slice starts at position 0 with its own position and limit, so later changes to the
     * caller's buffer markers do not affect it.
     */
    public DataHolder(ByteBuffer buffer) {
        this.kind = 8;
        this.value = buffer.slice();
    }

    public DataHolder(ze.e_2 fileStore) {
        this.kind = 13;
        // Holds the settings JSON file that readCachedSettings later opens.
        this.value = fileStore.b("com.crashlytics.settings.json");
    }

    public DataHolder(ob.h4_2 logSource) {
        this.kind = 6;
        this.value = logSource;
    }
}
