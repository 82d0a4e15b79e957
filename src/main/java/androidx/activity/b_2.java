/*
 * Produces a Bundle from the held object, choosing the producer by the type code fixed at
 * construction.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.y_2;

public final class b_2 implements androidx.savedstate.a_2.b_2 {
	public b_2(Object src, int type) {
		a = type;
		b = src;
	}

	@Override
	public final Bundle a() {
		switch (a) {
			case 0: return ComponentActivity.M0((ComponentActivity) b);
			// Every code other than 0 lands here, so b must then be a y_2.
			default: return y_2.a((y_2) b);
		}
	}

	public final int a;
	public final Object b;
}
