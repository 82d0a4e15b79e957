package androidx.emoji2.text;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Runs one of several unrelated actions chosen by the type code, with the captured values of the
 * types that case casts them to.
 */
public final class ImagePreloadRunnable implements Runnable {
	private final int kind;
	private final Object first;
	private final Object second;
	private final Object third;

	public ImagePreloadRunnable(Object first, Object second, Object third, int type) {
		kind = type;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 5: {
				Glide.with((Activity) first).load((String) second).apply((RequestOptions) third).preload();
				return;
			}

			default:
				throw new IllegalStateException("ImagePreloadRunnable: type " + kind + " is not built");
		}
	}
}
