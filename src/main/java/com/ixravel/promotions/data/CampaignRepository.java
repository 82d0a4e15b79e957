/*
 * Lazily created singleton that asks the backend for campaigns through ApiClient's CampaignService
 * and hands the raw answer to a ResponseCallback. The static parsers then turn that answer's body,
 * read through toString, into Campaign objects from its "data" member. parseList and parseOne pass
 * JSON errors to the caller, while digitalCoupons catches them and returns whatever it had parsed.
 */
package com.ixravel.promotions.data;

import app.network.ApiClient;
import app.network.CampaignService;
import app.network.ResponseCallback;

import com.ixravel.solosdk.api.models.objects.Campaign;

import json.GsonProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The running campaigns (promotions and digital coupons) from the backend.
 */
public final class CampaignRepository {

    private static CampaignRepository instance;

    private CampaignRepository() {
    }

    /**
     * Synchronized so that two threads making the first call together still get one instance.
     */
    public static synchronized CampaignRepository getInstance() {
        if (instance == null) {
            instance = new CampaignRepository();
        }
        return instance;
    }

    private static CampaignService service() {
        return ApiClient.Companion.create(CampaignService.class);
    }

    /** GET campaigns: {"data":[campaign]}. */
    public void loadCampaigns(ResponseCallback callback) {
        ApiClient.enqueue(service().getCampaigns(), callback);
    }

    /** GET campaigns/{idOrCode}: {"data":campaign}. */
    public void loadCampaign(String idOrCode, ResponseCallback callback) {
        ApiClient.enqueue(service().getCampaign(idOrCode), callback);
    }

    /** The campaigns of a GET campaigns answer. */
    public static ArrayList<Campaign> parseList(Object body) throws JSONException {
        ArrayList<Campaign> campaigns = new ArrayList<>();
        // optJSONArray gives null when "data" is missing or is not an array, and the loop check
        // then returns an empty list, so {} and {"data":[]} both yield no campaigns.
        JSONArray data = new JSONObject(body.toString()).optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            campaigns.add(GsonProvider.getGson().fromJson(data.getJSONObject(i).toString(), Campaign.class));
        }
        return campaigns;
    }

    /** The digital coupons of a GET campaigns answer: the campaigns marked digital-coupon. */
    public static ArrayList<Campaign> digitalCoupons(Object body) {
        ArrayList<Campaign> coupons = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(body.toString()).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                // Skips an entry without an attributes object or whose digital-coupon flag is
                // absent or false; of three campaigns where only the second has "digital-coupon":
                // true, one is returned.
                JSONObject attributes = data.getJSONObject(i).optJSONObject("attributes");
                if (attributes != null && attributes.optBoolean("digital-coupon")) {
                    coupons.add(GsonProvider.getGson().fromJson(data.getJSONObject(i).toString(), Campaign.class));
                }
            }
        } catch (JSONException e) {
            // A malformed body stops the loop, but coupons parsed before the error stay in the
            // returned list.
            e.printStackTrace();
        }
        return coupons;
    }

    /** The campaign of a GET campaigns/{id} answer. */
    public static Campaign parseOne(Object body) throws JSONException {
        // Unlike the list parsers, a missing or non-object "data" throws here.
        return GsonProvider.getGson().fromJson(new JSONObject(body.toString()).getJSONObject("data").toString(), Campaign.class);
    }
}
