package androidx.activity;

import app.ui.BaseFragment;

/**
 * Runs one of several unrelated actions chosen by the type code. target must have the type that case
 * casts it to.
 */
public final class UiActionDispatcher implements Runnable {
	private final int kind;
	private final Object target;

	public UiActionDispatcher(Object src, int type) {
		kind = type;
		target = src;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 13:
				((com.ixravel.main.NavigationActivity) target).binding.bubbleOrderLayout.setVisibility(android.view.View.GONE);
				return;

			case 15:
				((BaseFragment) target).dismissDialogs();
				return;

			default:
				throw new IllegalStateException("UiActionDispatcher: type " + kind + " is not built");
		}
	}
}
