package listeners;

import android.view.View;

/** Swallows taps on the blocker that covers the menu screen while it loads. */
public final class BlockerClickListener implements View.OnClickListener {
    public static final BlockerClickListener INSTANCE = new BlockerClickListener();

    @Override
    public void onClick(View view) {
    }
}
