/*
 * Binds each concept row from the presenter's JSON entries. The adapter keeps no list of its own:
 * it reads both the count and the entries from the presenter, and it marks the row whose position
 * equals selectedIndex.
 */
package concepts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixravel.concepts.views.ConceptViewHolder;
import com.tazaj.tazaapp.R;

import org.json.JSONObject;

import app.concept.ConceptClickListener;
import app.core.AppCache;

/**
 * Rows of the concept picker: image and name of each concept; the selected row shows its check.
 */
public final class ConceptsAdapter extends RecyclerView.Adapter<ConceptViewHolder> {

    private final Context context;
    private final ConceptsPresenter presenter;
    /** Position of the highlighted row, -1 for none. */
    public int selectedIndex = -1;

    public ConceptsAdapter(Context context, ConceptsPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public ConceptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_concept, parent, false);
        return new ConceptViewHolder(context, presenter, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConceptViewHolder holder, int position) {
        JSONObject concept = presenter.getConcept(position);
        // A position the presenter cannot supply leaves the row's views as they were.
        if (concept == null) {
            return;
        }
        String name = concept.optString("name");
        holder.name.setText(AppCache.getInstance().translateWithFallback(name, name));
        // optString yields "" for a missing key, so an entry without image-url gets the header
        // drawable.
        String imageUrl = concept.optString("image-url");
        if (imageUrl.isEmpty()) {
            holder.image.setImageResource(R.drawable.header);
        } else {
            Glide.with(context).load(imageUrl).into(holder.image);
        }
        boolean selected = position == selectedIndex;
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
        // selection moves.
        holder.icon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.card.setStrokeWidth(selected ? 2 : 0);
        // Set on every bind because recycled holders move between positions.
        holder.container.setOnClickListener(new ConceptClickListener(holder));
    }

    @Override
    public int getItemCount() {
        // Changes to the presenter's list show up only after the adapter is notified.
        return presenter.getConceptCount();
    }
}
