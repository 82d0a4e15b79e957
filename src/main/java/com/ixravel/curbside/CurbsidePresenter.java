package com.ixravel.curbside;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;

import org.json.JSONObject;

import java.util.List;

import app.core.AuthManager;
import app.network.ApiClient;
import app.network.CurbsideService;
import app.network.ResponseCallback;
import json.GsonProvider;

/**
 * Loads the car makers and the customer's cars for the curbside screen and registers a new car
 * with the backend, so that the order can send its car-id.
 */
public class CurbsidePresenter {

    public final CurbsideFragment view;

    public CurbsidePresenter(CurbsideFragment view) {
        this.view = view;
    }

    private CurbsideService service() {
        return ApiClient.Companion.create(CurbsideService.class);
    }

    /** Fetches the car makers and hands them to the view. */
    public void loadCarMakers() {
        ApiClient.enqueue(service().getCarMakers(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                String list = ((JSONObject) data).optJSONArray("data") != null
                        ? ((JSONObject) data).optJSONArray("data").toString() : "[]";
                List<CarMaker> makers = GsonProvider.getGson().fromJson(list, new TypeToken<List<CarMaker>>() {}.getType());
                view.showCarMakers(makers);
            }

            @Override
            public void onError(Object error) {
                view.showError(error);
            }
        });
    }

    /** Fetches the signed-in customer's cars and hands them to the view. */
    public void loadCars() {
        String customerId = AuthManager.getInstance().getId();
        ApiClient.enqueue(service().getCars(customerId), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                String list = ((JSONObject) data).optJSONArray("data") != null
                        ? ((JSONObject) data).optJSONArray("data").toString() : "[]";
                List<CustomerCar> cars = GsonProvider.getGson().fromJson(list, new TypeToken<List<CustomerCar>>() {}.getType());
                view.showCars(cars);
            }

            @Override
            public void onError(Object error) {
                view.showError(error);
            }
        });
    }

    /**
     * Registers a car for the signed-in customer: a listed maker by id, or else a maker typed by
     * name. The saved car goes to the view, which makes it the curbside car.
     */
    public void submitCurbsideDetails(String color, Integer makerId, String otherMakerName, String plateNumber, String phoneNumber) {
        JsonObject body = new JsonObject();
        if (makerId != null) {
            body.addProperty("car-maker-id", String.valueOf(makerId));
        } else {
            body.addProperty("car-maker-name", otherMakerName);
        }
        body.addProperty("color", color);
        body.addProperty("plate-number", plateNumber);
        body.addProperty("phone-number", phoneNumber);
        String customerId = AuthManager.getInstance().getId();
        ApiClient.enqueue(service().createCar(customerId, body), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                JSONObject car = ((JSONObject) data).optJSONObject("data");
                view.onCarSaved(GsonProvider.getGson().fromJson(car != null ? car.toString() : "{}", CustomerCar.class));
            }

            @Override
            public void onError(Object error) {
                view.showError(error);
            }
        });
    }
}
