package listeners;

import android.view.View;

import com.ixravel.addresses.viewholders.PlaceViewHolder;

/**
 * Tap on a place prediction: selects it, or clears the selection (-1) when it was already
 * selected.
 */
public final class PlaceClickListener implements View.OnClickListener {

    private final PlaceViewHolder viewHolder;
    private final boolean isSelected;
    private final int position;

    public PlaceClickListener(PlaceViewHolder viewHolder, boolean isSelected, int position) {
        this.viewHolder = viewHolder;
        this.isSelected = isSelected;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        viewHolder.presenter.onPredictionSelected(isSelected ? -1 : position);
    }
}
