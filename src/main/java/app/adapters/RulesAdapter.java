/*
 * Turns an array of promotion rules into one text row each in a RecyclerView. getItemCount sizes
 * the list from the array, onCreateViewHolder inflates a row and caches its text view, and
 * onBindViewHolder fills that row from the rule at its position.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.solosdk.api.models.objects.PromotionRules;
import com.tazaj.tazaapp.R;

/**
 * The rules of a promotion, one line each: the rule's description, else its type and value.
 */
public final class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RuleViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    public PromotionRules[] promotionRules;

    public RulesAdapter(PromotionRules[] promotionRules) {
        this.promotionRules = promotionRules;
    }

    @NonNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RuleViewHolder holder, int position) {
        PromotionRules rule = promotionRules[position];
        String text = rule.getDescription();
        // A null or empty description falls back to type and value joined by a colon; for example,
        // type t with value 5 shows as "t: 5".
        if (TextUtils.isEmpty(text)) {
            text = rule.getType() + ": " + rule.getValue();
        }
        // Each row is prefixed by a fixed marker character and a space before the text.
        holder.text.setText("\u2022 " + text);
    }

    @Override
    public int getItemCount() {
        return promotionRules == null ? 0 : promotionRules.length;
    }

    /** One rule line (layout item_promotion_rule). */
    public static final class RuleViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        RuleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.rule_text);
        }
    }
}
