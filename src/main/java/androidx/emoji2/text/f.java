package androidx.emoji2.text;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Runs one of several unrelated actions chosen by the type code, with the captured values of the
 * types that case casts them to.
 */
public final class f implements Runnable {
	private final int a;
	private final Object b;
	private final Object c;
	private final Object d;

	public f(Object first, Object second, Object third, int type) {
		a = type;
		b = first;
		c = second;
		d = third;
	}

	@Override
	public final void run() {
		switch (a) {
			case 5: {
				Activity activity = (Activity) b;
				Glide.with(activity).load((String) c).apply((RequestOptions) d).preload();
				return;
			}

			default:
				throw new IllegalStateException("f: type " + a + " is not built");
		}
	}
}
