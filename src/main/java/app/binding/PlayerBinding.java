/*
 * Holds references to 32 views of one screen: buttons, text views, three RecyclerViews, a
 * SlidingUpPanelLayout, a ShimmerFrameLayout and a nested ControlsBinding. Every field is final
 * and is filled once by the single constructor, whose arguments follow the field declaration
 * order. getRoot returns the ConstraintLayout given first. The class only stores views; listeners,
 * adapters and any screen state belong to the code that uses it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final MaterialButton backButton;
    /**
     * A ShimmerFrameLayout animates while its shimmer is started, and stopShimmer ends the
     * animation.
     */
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    @NonNull public final TextView titleText;
    /**
     * itemsList, relatedList and historyList are separate RecyclerViews, and each needs its own
     * layout manager and adapter before it shows rows.
     */
    @NonNull public final RecyclerView itemsList;
    @NonNull public final MaterialButton playButton;
    @NonNull public final MaterialButton pauseButton;
    @NonNull public final LinearLayout controlsLayout;
    @NonNull public final TextView trackText;
    @NonNull public final MaterialCardView artCard;
    /**
     * This is a nested binding rather than a View, so the views it covers are reached through this
     * object.
     */
    @NonNull public final ControlsBinding includedBinding;
    @NonNull public final MaterialButton nextButton;
    /**
     * panelLayout is a ConstraintLayout separate from rootLayout, and getRoot never returns it.
     */
    @NonNull public final ConstraintLayout panelLayout;
    @NonNull public final MaterialButton previousButton;
    @NonNull public final LinearLayout queueLayout;
    @NonNull public final TextView timeText;
    @NonNull public final TextView durationText;
    @NonNull public final TextView artistText;
    /**
     * This is the only FloatingActionButton here; unlike the MaterialButton fields, it has show
     * and hide calls that animate it in and out.
     */
    @NonNull public final FloatingActionButton fab;
    @NonNull public final NestedScrollView detailsScroll;
    @NonNull public final LinearLayout seekLayout;
    @NonNull public final LinearLayout volumeLayout;
    @NonNull public final TextView volumeText;
    @NonNull public final TextView lyricsText;
    @NonNull public final TextView albumText;
    @NonNull public final MaterialCardView lyricsCard;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView extraText;
    @NonNull public final RecyclerView relatedList;
    /**
     * SlidingUpPanelLayout tracks its own panel state, so the panel is opened or collapsed through
     * setPanelState on this object rather than by changing child visibility.
     */
    @NonNull public final SlidingUpPanelLayout slidingPanel;
    @NonNull public final RecyclerView historyList;
    @NonNull public final LinearLayout footerLayout;

    /**
     * Arguments are positional, and several same-typed runs sit together, such as timeText,
     * durationText and artistText, or volumeText, lyricsText and albumText. A swapped pair
     * compiles and only misplaces views at runtime.
     */
    public PlayerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton backButton,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView titleText,
            @NonNull RecyclerView itemsList,
            @NonNull MaterialButton playButton,
            @NonNull MaterialButton pauseButton,
            @NonNull LinearLayout controlsLayout,
            @NonNull TextView trackText,
            @NonNull MaterialCardView artCard,
            @NonNull ControlsBinding includedBinding,
            @NonNull MaterialButton nextButton,
            @NonNull ConstraintLayout panelLayout,
            @NonNull MaterialButton previousButton,
            @NonNull LinearLayout queueLayout,
            @NonNull TextView timeText,
            @NonNull TextView durationText,
            @NonNull TextView artistText,
            @NonNull FloatingActionButton fab,
            @NonNull NestedScrollView detailsScroll,
            @NonNull LinearLayout seekLayout,
            @NonNull LinearLayout volumeLayout,
            @NonNull TextView volumeText,
            @NonNull TextView lyricsText,
            @NonNull TextView albumText,
            @NonNull MaterialCardView lyricsCard,
            @NonNull TextView subtitleText,
            @NonNull TextView extraText,
            @NonNull RecyclerView relatedList,
            @NonNull SlidingUpPanelLayout slidingPanel,
            @NonNull RecyclerView historyList,
            @NonNull LinearLayout footerLayout) {
        // Each argument is stored as given. @NonNull is not checked at runtime, so a null only
        // surfaces when its field is first used.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
        this.itemsList = itemsList;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.controlsLayout = controlsLayout;
        this.trackText = trackText;
        this.artCard = artCard;
        this.includedBinding = includedBinding;
        this.nextButton = nextButton;
        this.panelLayout = panelLayout;
        this.previousButton = previousButton;
        this.queueLayout = queueLayout;
        this.timeText = timeText;
        this.durationText = durationText;
        this.artistText = artistText;
        this.fab = fab;
        this.detailsScroll = detailsScroll;
        this.seekLayout = seekLayout;
        this.volumeLayout = volumeLayout;
        this.volumeText = volumeText;
        this.lyricsText = lyricsText;
        this.albumText = albumText;
        this.lyricsCard = lyricsCard;
        this.subtitleText = subtitleText;
        this.extraText = extraText;
        this.relatedList = relatedList;
        this.slidingPanel = slidingPanel;
        this.historyList = historyList;
        this.footerLayout = footerLayout;
    }

    /**
     * Always returns the rootLayout object given to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
