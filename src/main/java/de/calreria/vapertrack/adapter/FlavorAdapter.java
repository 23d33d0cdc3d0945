/*
 * Binds flavor rows from a database Cursor into a RecyclerView: a name, up to three optional text
 * lines and a star rating. The caller sets the public cursor and column indexes itself, and a null
 * cursor yields an empty list. Item ids are read from the ID column so they stay stable. Clicks
 * and long presses report the adapter position to the listener, which can fetch the row through
 * getCursorAt.
 */
package de.calreria.vapertrack.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.util.Utils;

public class FlavorAdapter extends RecyclerView.Adapter<FlavorAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView whereView;
        TextView notesView;
        TextView descriptionView;
        RatingBar ratingBar;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nameTextView);
            whereView = (TextView) itemView.findViewById(R.id.whereTextView);
            notesView = (TextView) itemView.findViewById(R.id.notesTextView);
            descriptionView = (TextView) itemView.findViewById(R.id.descriptionTextView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                    // removed or before a layout pass; the value goes to the listener unchanged.
                    listener.onItemClick(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemSelected(getAdapterPosition());
                    return true;
                }
            });
        }
    }

    private OnItemClickListener listener;
    public int nameColumn;
    public int whereColumn;
    public int notesColumn;
    public int ratingColumn;
    public int descriptionColumn;
    public Cursor cursor = null;

    @Override
    public final int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flavor_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (cursor != null) {
            // Moving the shared cursor here also changes the row that an earlier getCursorAt
            // result points to.
            cursor.moveToPosition(position);

            holder.nameView.setText(cursor.getString(nameColumn));

            String where = cursor.getString(whereColumn);

            // When Utils.isEmpty accepts the value, the line is hidden with GONE so it takes no
            // space. The else branch sets VISIBLE again because a recycled holder may have been
            // hidden by an earlier row. Notes and description follow the same rule.
            if (Utils.isEmpty(where)) {
                holder.whereView.setVisibility(View.GONE);
            } else {
                holder.whereView.setText(where);
                holder.whereView.setVisibility(View.VISIBLE);
            }

            String notes = cursor.getString(notesColumn);

            if (Utils.isEmpty(notes)) {
                holder.notesView.setVisibility(View.GONE);
            } else {
                holder.notesView.setText(notes);
                holder.notesView.setVisibility(View.VISIBLE);
            }

            String description = cursor.getString(descriptionColumn);

            if (Utils.isEmpty(description)) {
                holder.descriptionView.setVisibility(View.GONE);
            } else {
                holder.descriptionView.setText(description);
                holder.descriptionView.setVisibility(View.VISIBLE);
            }

            int rating = cursor.getInt(ratingColumn);

            // Ratings outside 1 to 5 fall back to one star: 0 or 7 show as 1, while 3 stays 3.
            if (rating <= 0 || rating > 5) {
                rating = 1; // Default rating
            }

            holder.ratingBar.setRating(rating);
        }
    }

    @Override
    public final long getItemId(int index) {
        cursor.moveToPosition(index);
        // Reads the ID column by name, so the cursor must contain it; the int is widened to the
        // long id.
        return cursor.getInt(cursor.getColumnIndex(FlavorColumns.ID));
    }

    public FlavorAdapter(OnItemClickListener listener) {
        super();
        setHasStableIds(true);
        this.listener = listener;
    }

    /**
     * Hands back the shared cursor positioned at the row, or null when none is set.
     */
    public final Cursor getCursorAt(int position) {
        Cursor cursor = null;

        if (this.cursor != null) {
            this.cursor.moveToPosition(position);
            cursor = this.cursor;
        }

        return cursor;
    }
}
