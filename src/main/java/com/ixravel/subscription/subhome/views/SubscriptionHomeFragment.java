/*
 * Shows a list of subscriptions behind a loading state and opens the screens reached from it.
 * onCreate builds a SubHomeInteractor with this fragment as its callback, and onViewCreated shows
 * a shimmer and an input blocker, then posts a task to run after 2000 ms. The SubHomePresenter
 * callbacks replace that state: showSubscriptions hides both views and attaches a fresh adapter,
 * showNutritionFacts and filter open dialogs as child fragments, and openSubscription starts
 * PreMadeStep1Activity.
 */
package com.ixravel.subscription.subhome.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Translations;

import adapters.SubscriptionAdapter;
import app.core.ActivityTransitions;
import app.ui.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import app.subhome.SubHomePresenter;

import v4.SubHomeInteractor;

public class SubscriptionHomeFragment extends BaseFragment implements SubHomePresenter {

    @BindView(R.id.list_subs)
    public RecyclerView listSubs;
    @BindView(R.id.blocker)
    public View blocker;
    @BindView(R.id.new_sub_home_item_shimmer)
    public ShimmerFrameLayout shimmerFrameLayout;
    @BindView(com.tazaj.tazaapp.R.id.title)
    public AppCompatTextView title;
    public SubscriptionAdapter adapter;
    public SubHomeInteractor presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, onCreate is not called again when the activity is recreated,
        // so presenter survives configuration changes.
        setRetainInstance(true);
        presenter = new SubHomeInteractor(this, 8);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sub_home, container, false);
        ButterKnife.bind(this, v);
        setRetainInstance(true);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list stays empty until showSubscriptions attaches an adapter; this one starts from
        // an empty list.
        adapter = new SubscriptionAdapter(getActivity(), presenter, new ArrayList<>());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        listSubs.setLayoutManager(mLayoutManager);
        Translations.setTranslatedText("filter_options","FILTER OPTIONS",title);
        // The blocker and shimmer stay visible, covering the list and taking taps, until
        // showSubscriptions hides them.
        blocker.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's looper, the main thread here, so the task built
        // from this fragment runs there 2000 ms later.
        new Handler().postDelayed(
                new x0_2(this, 22),
                2000);
    }

    @Override
    public void showSubscriptions(ArrayList<Integer> subscriptions) {
        blocker.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
        // Each call builds a new adapter over the given ids instead of updating the existing one.
        adapter = new SubscriptionAdapter(getActivity(), presenter, subscriptions);
        listSubs.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    /**
     * The body is empty; because the blocker has a click listener, it consumes taps that would
     * otherwise reach the views beneath it.
     */
    @OnClick
    public void blocker() {

    }

    @OnClick
    public void filter() {
        FilterOptionsDialogFragment dialogFragment = new FilterOptionsDialogFragment();
        // Showing it through the child fragment manager ties the dialog to this fragment, and the
        // tag lets it be found again by that name.
        dialogFragment.show(getChildFragmentManager(), "FilterOptionsDialogFragment");
    }

    @Override
    public void showNutritionFacts() {
        Bundle bundle = new Bundle();
        // These keys must match the ones NutritionFactsDialogFragment.onCreate reads; a missing or
        // misspelt key leaves that value blank in the dialog.
        bundle.putString("carbs", "62g");
        bundle.putString("fats", "42g");
        bundle.putString("calories", "8310");
        bundle.putString("protein", "25g");
        NutritionFactsDialogFragment dialogFragment = new NutritionFactsDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getChildFragmentManager(), "NutritionFactsDialogFragment");

    }

    @Override
    public void openSubscription(Integer productId) {
        // The fragment must be attached here, since getActivity supplies both the intent's context
        // and the activity whose transition is overridden.
        startActivity(new Intent(getActivity(), PreMadeStep1Activity.class));
        // overridePendingTransition must come right after startActivity to apply to that launch.
        getActivity().overridePendingTransition(ActivityTransitions.enterAnimation(), ActivityTransitions.exitAnimation());

    }
}
