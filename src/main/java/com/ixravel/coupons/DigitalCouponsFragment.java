/*
 * Lists the digital-coupon campaigns and hands a tapped one to the detail screen. onViewCreated
 * shows a loading dialog, loads all campaigns, passes the digital-coupon subset to the adapter and
 * toggles the empty-state text; on error it only shows a toast. Taps arrive through the adapter's
 * Listener callback, which serializes the campaign with the same GsonProvider Gson that the detail
 * screen uses to parse it.
 */
package com.ixravel.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;
import app.network.ResponseCallback;
import app.ui.BaseFragment;

import com.ixravel.promotions.data.CampaignRepository;
import com.ixravel.promotions.views.CampaignListAdapter;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.tazaj.tazaapp.R;

import json.GsonProvider;

import java.util.ArrayList;

/**
 * The digital coupons: the running campaigns marked digital-coupon. Tapping one opens it
 * (nav_digital_coupon, argument "digital_coupon" = the campaign as JSON).
 */
public final class DigitalCouponsFragment extends BaseFragment implements CampaignListAdapter.Listener {

    /**
     * Built with this fragment as its listener, so taps on rows reach onCampaignClicked.
     */
    public final CampaignListAdapter adapter = new CampaignListAdapter(this);
    private TextView emptyText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        RecyclerView list = view.findViewById(R.id.promotions_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyText = view.findViewById(R.id.promotions_empty);
        // The text is set here, but its visibility changes only after a successful load.
        emptyText.setText(AppCache.getInstance().translateWithFallback("no_coupons_available", "No coupons available"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoadingDialog();
        CampaignRepository.getInstance().loadCampaigns(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissDialogs();
                ArrayList<Campaign> coupons = CampaignRepository.digitalCoupons(data);
                adapter.setCampaigns(coupons);
                if (emptyText != null) {
                    // Visible only when the filtered list is empty; after an error it keeps its
                    // layout visibility.
                    emptyText.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Object error) {
                dismissDialogs();
                // Without a context the toast is skipped, and the list keeps whatever it held.
                if (getContext() != null) {
                    Toast.makeText(getContext(), AppCache.getInstance().translateWithFallback("an_error_occurred", "An error occurred"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onCampaignClicked(Campaign campaign) {
        Bundle args = new Bundle();
        args.putString("digital_coupon", GsonProvider.getGson().toJson(campaign));
        NavHostFragment.findNavController(this).navigate(R.id.nav_digital_coupon, args);
    }
}
