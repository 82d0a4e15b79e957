package androidx.activity;

import app.ui.BaseFragment;

/**
 * Runs one of several unrelated actions chosen by the type code. b must have the type that case
 * casts it to.
 */
public final class i_2 implements Runnable {
	private final int a;
	private final Object b;

	public i_2(Object src, int type) {
		a = type;
		b = src;
	}

	@Override
	public final void run() {
		switch (a) {
			case 13:
				((com.ixravel.main.NavigationActivity) b).binding.bubbleOrderLayout.setVisibility(android.view.View.GONE);
				return;

			case 15:
				((BaseFragment) b).dismissDialogs();
				return;

			default:
				throw new IllegalStateException("i_2: type " + a + " is not built");
		}
	}
}
