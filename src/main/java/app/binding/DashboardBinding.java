/*
 * Holds direct references to the views of one screen, so code reaches each widget through a field
 * instead of looking it up by id. All 64 fields are final and are set once by the single
 * constructor. The constructor's arguments come in the same order as the field declarations.
 * getRoot returns the ConstraintLayout passed first. Nothing here reads or changes the views:
 * setting text, adapters or listeners is done by the code holding the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class DashboardBinding implements ViewBinding {

    /**
     * The view getRoot returns; it is the one to hand to setContentView, or to return from a
     * fragment's onCreateView, when this binding supplies a whole screen.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    /**
     * Most fields named with Card are MaterialCardView, so card calls such as
     * setCardBackgroundColor or setStrokeColor work on them without a cast; noticeCard is the
     * exception, noted below.
     */
    @NonNull public final MaterialCardView summaryCard;
    @NonNull public final MaterialButton primaryButton;
    @NonNull public final MaterialButton secondaryButton;
    @NonNull public final TextView statusText;
    @NonNull public final MaterialCardView statusCard;
    @NonNull public final TextView detailText;
    @NonNull public final TextView labelText;
    @NonNull public final TextView footerText;
    @NonNull public final MaterialCardView footerCard;
    @NonNull public final TextView amountText;
    @NonNull public final TextView dateText;
    @NonNull public final MaterialCardView transactionCard;
    @NonNull public final TextView nameText;
    @NonNull public final TextView phoneText;
    @NonNull public final TextView addressText;
    @NonNull public final MaterialButton confirmButton;
    @NonNull public final TextView priceText;
    @NonNull public final MaterialButton cancelButton;
    /**
     * This is one of three separate RecyclerViews here, along with secondList and historyList.
     * Each shows no rows until it has its own layout manager and adapter, and this class sets
     * neither.
     */
    @NonNull public final RecyclerView itemsList;
    /**
     * emptyText is a view separate from itemsList, and nothing here watches the list, so switching
     * between the two on an empty adapter is up to the caller.
     */
    @NonNull public final TextView emptyText;
    @NonNull public final LinearLayout bottomLayout;
    @NonNull public final TextView totalText;
    /**
     * A NestedScrollView accepts only one direct child, so views added at runtime must go inside
     * that child rather than into scrollView itself.
     */
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final RecyclerView secondList;
    @NonNull public final MaterialCardView secondCard;
    @NonNull public final TextView infoText;
    @NonNull public final TextView infoValue;
    @NonNull public final TextView infoLabel;
    @NonNull public final TextView infoHint;
    @NonNull public final MaterialCardView infoCard;
    @NonNull public final TextView noticeText;
    @NonNull public final TextView noticeValue;
    @NonNull public final TextView noticeLabel;
    /**
     * The names and types cross here: noticeHint holds a MaterialCardView and noticeCard holds a
     * TextView, so code must go by each field's declared type.
     */
    @NonNull public final MaterialCardView noticeHint;
    @NonNull public final TextView noticeCard;
    @NonNull public final TextView bodyText;
    @NonNull public final TextView bodyValue;
    /**
     * bodyLabel is a LinearLayout, so it has no setText and cannot show text directly.
     */
    @NonNull public final LinearLayout bodyLabel;
    @NonNull public final MaterialButton retryButton;
    @NonNull public final RecyclerView historyList;
    @NonNull public final LinearLayout historyLayout;
    @NonNull public final MaterialCardView historyCard;
    @NonNull public final TextView historyText;
    @NonNull public final TextView historyValue;
    @NonNull public final TextView historyLabel;
    /**
     * A SwipeRefreshLayout keeps its spinner showing until setRefreshing(false) is called, so code
     * that starts a refresh through it must clear that flag when loading ends or fails.
     */
    @NonNull public final SwipeRefreshLayout refreshLayout;
    @NonNull public final TextView refreshHint;
    @NonNull public final MaterialCardView refreshCard;
    @NonNull public final TextView dueText;
    /**
     * A Chronometer counts up from the base set with setBase, measured on
     * SystemClock.elapsedRealtime, and it only ticks between start and stop.
     */
    @NonNull public final Chronometer timer;
    @NonNull public final TextView timerLabel;
    @NonNull public final TextView timerValue;
    @NonNull public final MaterialCardView timerCard;
    /**
     * The six TextViews from footnoteText to footnoteTag are the longest run of same-typed
     * arguments in the constructor, so this is where argument order matters most.
     */
    @NonNull public final TextView footnoteText;
    @NonNull public final TextView footnoteValue;
    @NonNull public final TextView footnoteLabel;
    @NonNull public final TextView footnoteHint;
    @NonNull public final TextView footnoteNote;
    @NonNull public final TextView footnoteTag;
    @NonNull public final MaterialCardView footnoteCard;

    /**
     * Takes every view by position, and runs of TextView parameters sit side by side, such as
     * noticeText, noticeValue and noticeLabel. A swapped pair still compiles and only shows up as
     * text in the wrong place, so callers must keep exactly this order.
     */
    public DashboardBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaterialCardView summaryCard,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull TextView statusText,
            @NonNull MaterialCardView statusCard,
            @NonNull TextView detailText,
            @NonNull TextView labelText,
            @NonNull TextView footerText,
            @NonNull MaterialCardView footerCard,
            @NonNull TextView amountText,
            @NonNull TextView dateText,
            @NonNull MaterialCardView transactionCard,
            @NonNull TextView nameText,
            @NonNull TextView phoneText,
            @NonNull TextView addressText,
            @NonNull MaterialButton confirmButton,
            @NonNull TextView priceText,
            @NonNull MaterialButton cancelButton,
            @NonNull RecyclerView itemsList,
            @NonNull TextView emptyText,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView totalText,
            @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView secondList,
            @NonNull MaterialCardView secondCard,
            @NonNull TextView infoText,
            @NonNull TextView infoValue,
            @NonNull TextView infoLabel,
            @NonNull TextView infoHint,
            @NonNull MaterialCardView infoCard,
            @NonNull TextView noticeText,
            @NonNull TextView noticeValue,
            @NonNull TextView noticeLabel,
            @NonNull MaterialCardView noticeHint,
            @NonNull TextView noticeCard,
            @NonNull TextView bodyText,
            @NonNull TextView bodyValue,
            @NonNull LinearLayout bodyLabel,
            @NonNull MaterialButton retryButton,
            @NonNull RecyclerView historyList,
            @NonNull LinearLayout historyLayout,
            @NonNull MaterialCardView historyCard,
            @NonNull TextView historyText,
            @NonNull TextView historyValue,
            @NonNull TextView historyLabel,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView refreshHint,
            @NonNull MaterialCardView refreshCard,
            @NonNull TextView dueText,
            @NonNull Chronometer timer,
            @NonNull TextView timerLabel,
            @NonNull TextView timerValue,
            @NonNull MaterialCardView timerCard,
            @NonNull TextView footnoteText,
            @NonNull TextView footnoteValue,
            @NonNull TextView footnoteLabel,
            @NonNull TextView footnoteHint,
            @NonNull TextView footnoteNote,
            @NonNull TextView footnoteTag,
            @NonNull MaterialCardView footnoteCard) {
        // These are plain assignments with no checks. @NonNull is only a lint hint, so a null
        // argument is stored and fails later, the first time its field is used.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryCard = summaryCard;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.statusText = statusText;
        this.statusCard = statusCard;
        this.detailText = detailText;
        this.labelText = labelText;
        this.footerText = footerText;
        this.footerCard = footerCard;
        this.amountText = amountText;
        this.dateText = dateText;
        this.transactionCard = transactionCard;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.confirmButton = confirmButton;
        this.priceText = priceText;
        this.cancelButton = cancelButton;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.bottomLayout = bottomLayout;
        this.totalText = totalText;
        this.scrollView = scrollView;
        this.secondList = secondList;
        this.secondCard = secondCard;
        this.infoText = infoText;
        this.infoValue = infoValue;
        this.infoLabel = infoLabel;
        this.infoHint = infoHint;
        this.infoCard = infoCard;
        this.noticeText = noticeText;
        this.noticeValue = noticeValue;
        this.noticeLabel = noticeLabel;
        this.noticeHint = noticeHint;
        this.noticeCard = noticeCard;
        this.bodyText = bodyText;
        this.bodyValue = bodyValue;
        this.bodyLabel = bodyLabel;
        this.retryButton = retryButton;
        this.historyList = historyList;
        this.historyLayout = historyLayout;
        this.historyCard = historyCard;
        this.historyText = historyText;
        this.historyValue = historyValue;
        this.historyLabel = historyLabel;
        this.refreshLayout = refreshLayout;
        this.refreshHint = refreshHint;
        this.refreshCard = refreshCard;
        this.dueText = dueText;
        this.timer = timer;
        this.timerLabel = timerLabel;
        this.timerValue = timerValue;
        this.timerCard = timerCard;
        this.footnoteText = footnoteText;
        this.footnoteValue = footnoteValue;
        this.footnoteLabel = footnoteLabel;
        this.footnoteHint = footnoteHint;
        this.footnoteNote = footnoteNote;
        this.footnoteTag = footnoteTag;
        this.footnoteCard = footnoteCard;
    }

    /**
     * Returns the same rootLayout object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
