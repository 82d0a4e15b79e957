/*
 * Delivers an immediate result when run: it maps the request code to a key, then hands the value
 * to a registered callback, or else stores it for later.
 */
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

import contract.ResultContract;

public final class g_2 implements Runnable {
	public g_2(ComponentActivity.b registry, int requestCode, ResultContract.ImmediateResult result) {
		y = registry;
		a = requestCode;
		b = result;
	}

	@Override
	public final void run() {
		ActivityResultRegistry registry = this.y;
		int requestCode = a;
		Object value = b.value;
		String key = (String) registry.b.get(requestCode);
		// An unknown request code is dropped without effect.
		if (key != null) {
			ActivityResultRegistry.c_2 entry = (ActivityResultRegistry.c_2) registry.f.get(key);
			if (entry != null) {
				androidx.activity.result.b_2 callback = entry.a;
				if (callback != null) {
					// The callback fires only if the key was still in e, and removing it stops a
					// second run from delivering the value again.
					if (registry.e.remove(key)) {
						callback.b(value);
					}
					return;
				}
			}
			// No live callback: keep the result until one is registered
			registry.h.remove(key);
			registry.g.put(key, value);
		}
	}

	public final ComponentActivity.b y;
	public final int a;
	public final ResultContract.ImmediateResult b;
}
