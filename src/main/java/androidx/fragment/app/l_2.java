package androidx.fragment.app;

import com.ixravel.base.BaseActivity;

/**
 * Runs one of several unrelated actions chosen by the type code, with up to three captured values
 * of the types that case casts them to.
 */
public final class l_2 implements Runnable {
	private final int a;
	private final Object b;
	private final Object c;
	private final Object d;

	public l_2(Object first, Object second, Object third, int type) {
		a = type;
		b = first;
		c = second;
		d = third;
	}

	@Override
	public final void run() {
		switch (a) {
			case 9:
				((BaseActivity) b).showAlertDialog((String) c, (String) d);
				return;

			default:
				throw new IllegalStateException("l_2: type " + a + " is not built");
		}
	}
}
