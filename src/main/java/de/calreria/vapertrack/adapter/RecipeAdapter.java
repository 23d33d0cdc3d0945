/*
 * Binds recipe rows from a database Cursor into a RecyclerView, each showing a name and a one-line
 * summary of target PG, VG and nicotine. The caller fills the public cursor and the column index
 * fields; nothing here notifies the adapter when they change, and a null cursor means no rows. Ids
 * come from the ID column so they stay stable. Clicks or long presses pass the adapter position to
 * the listener, which can read the row through getCursorAt.
 */
package de.calreria.vapertrack.adapter;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView summaryView;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nameTextView);
            summaryView = (TextView) itemView.findViewById(R.id.summaryTextView);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemSelected(getAdapterPosition());
                    // Returning true consumes the long press, so no click is delivered as well.
                    return true;
                }
            });
        }
    }

    private OnItemClickListener listener;
    public int nameColumn;
    public int targetPgColumn;
    public int targetVgColumn;
    public int targetNicotineColumn;
    public Cursor cursor = null;

    @Override
    public final int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipe_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        if (cursor != null) {
            cursor.moveToPosition(position);

            holder.nameView.setText(cursor.getString(nameColumn));

            // The three values are read as strings, so they appear as the cursor renders them,
            // with no rounding or unit conversion here.
            String pgAmount = cursor.getString(targetPgColumn);
            String vgAmount = cursor.getString(targetVgColumn);
            String nicotineAmount = cursor.getString(targetNicotineColumn);

            // PG and VG are joined by a slash and the nicotine gets an "mg" suffix, for
            // example "70/30, 6mg"; a null column value prints as "null".
            holder.summaryView.setText(String.format("%s/%s, %smg", pgAmount, vgAmount, nicotineAmount));
        }
    }

    @Override
    public final long getItemId(int index) {
        cursor.moveToPosition(index);
        // Looks up ID by name on each call, so the cursor must include that column; the int is
        // widened to a long.
        return cursor.getInt(cursor.getColumnIndex(RecipeColumns.ID));
    }

    public RecipeAdapter(OnItemClickListener listener) {
        super();
        // Stable ids must be set before observers register, which holds here in the constructor.
        setHasStableIds(true);

        this.listener = listener;
    }

    /**
     * Returns the adapter's own cursor moved to the row, so its position may change on the next
     * bind; the result is null when no cursor is set.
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
