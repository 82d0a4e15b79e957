package com.ixravel.promotions.views;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppCache;

import com.bumptech.glide.Glide;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of campaigns (promotions, digital coupons): image, name, description, and an "applied" mark
 * on the campaign whose promotion is in the cart. Tapping a row hands its campaign to the listener.
 */
public final class CampaignListAdapter extends RecyclerView.Adapter<CampaignListAdapter.CampaignViewHolder> {

    /** Receives the tapped campaign. */
    public interface Listener {
        void onCampaignClicked(Campaign campaign);
    }

    public final List<Campaign> campaigns = new ArrayList<>();
    private final Listener listener;

    public CampaignListAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setCampaigns(List<Campaign> list) {
        campaigns.clear();
        campaigns.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CampaignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CampaignViewHolder holder = new CampaignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion, parent, false));
        holder.callback = campaign -> {
            listener.onCampaignClicked(campaign);
            return Unit.INSTANCE;
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignViewHolder holder, int position) {
        Campaign campaign = campaigns.get(position);
        holder.name.setText(campaign.getAttributes() != null ? campaign.getAttributes().getName() : "");
        holder.description.setText(campaign.getAttributes() != null ? campaign.getAttributes().getDescription() : "");
        Promotion applied = AppCache.getInstance().getCampaignPromotion();
        boolean isApplied = applied != null && campaign.getPromotion() != null
                && Objects.equals(applied.getId(), campaign.getPromotion().getId());
        holder.applied.setText(AppCache.getInstance().translateWithFallback("applied", "Applied"));
        holder.applied.setVisibility(isApplied ? View.VISIBLE : View.GONE);
        String image = campaign.getAttributes() != null ? campaign.getAttributes().getImageUri() : null;
        if (!TextUtils.isEmpty(image)) {
            Glide.with(holder.image).load(image).into(holder.image);
        } else {
            Glide.with(holder.image).clear(holder.image);
        }
        holder.itemView.setOnClickListener(v -> listener.onCampaignClicked(campaign));
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /** One campaign row (layout item_promotion). */
    public static final class CampaignViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        /** Hands a tapped campaign to the adapter's listener. */
        public Function1<Campaign, Unit> callback;
        final ImageView image;
        final TextView name;
        final TextView description;
        final TextView applied;

        CampaignViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.promotion_image);
            name = itemView.findViewById(R.id.promotion_name);
            description = itemView.findViewById(R.id.promotion_description);
            applied = itemView.findViewById(R.id.promotion_applied);
        }
    }
}
