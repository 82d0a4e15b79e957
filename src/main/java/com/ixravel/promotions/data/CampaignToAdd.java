package com.ixravel.promotions.data;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Promotion;
import java.io.Serializable;

/**
 * A campaign's item that still needs the customer's choices before it goes into the cart.
 */
public class CampaignToAdd implements Serializable {

    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("promotion")
    private Promotion promotion;
    @SerializedName("menu-item")
    private MenuItem menuItem;

    public CampaignToAdd(Campaign campaign, Promotion promotion, MenuItem menuItem) {
        this.campaign = campaign;
        this.promotion = promotion;
        this.menuItem = menuItem;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
