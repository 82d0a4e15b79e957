/*
 * Binds a list of service charges to rows that show a name and an amount formatted by
 * PriceFormatter2. Each element is read by type when its row is bound, so the list may mix JSON
 * objects, maps and other values.
 */
package app.servicecharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tazaj.tazaapp.R;

import java.util.List;

import app.core.PriceFormatter2;

import org.json.JSONObject;

/**
 * The service-charge rows of the checkout breakdown: each charge's name and amount. A charge is a
 * JSONObject or a map-like object with "name" and "amount".
 */
public final class ServiceChargeAdapter extends RecyclerView.Adapter<ServiceChargeAdapter.ChargeViewHolder> {

    /**
     * Kept as passed in, without copying; getItemCount and onBindViewHolder read it on every call.
     */
    public final List charges;

    public ServiceChargeAdapter(List charges) {
        this.charges = charges;
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChargeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(ChargeViewHolder holder, int position) {
        // Three cases by runtime type. A JSONObject or a Map gives both fields, and anything else
        // fills only the name.
        Object charge = charges.get(position);
        if (charge instanceof JSONObject) {
            JSONObject json = (JSONObject) charge;
            holder.name.setText(json.optString("name"));
            // optDouble falls back to 0 when "amount" is missing or not numeric. For example,
            // {"name":"Delivery"} shows "Delivery" with the formatted price of 0.
            holder.amount.setText(PriceFormatter2.formatPrice(json.optDouble("amount", 0)));
        } else if (charge instanceof java.util.Map) {
            java.util.Map map = (java.util.Map) charge;
            // A map without "name" shows the text "null", because String.valueOf turns a null
            // value into that word.
            holder.name.setText(String.valueOf(map.get("name")));
            Object amount = map.get("amount");
            // Only a Number is used as the amount. A String such as "5" formats as 0.
            holder.amount.setText(PriceFormatter2.formatPrice(amount instanceof Number ? ((Number) amount).doubleValue() : 0));
        } else {
            // Any other element shows its string form as the name and leaves the amount blank.
            holder.name.setText(String.valueOf(charge));
            holder.amount.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return charges.size();
    }

    /** One charge row. */
    public static final class ChargeViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView amount;

        public ChargeViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_service_charge, the layout inflated for every row.
            name = itemView.findViewById(R.id.service_charge_name);
            amount = itemView.findViewById(R.id.service_charge_amount);
        }
    }
}
