package de.calreria.vapertrack.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This Adapter delivers a List of {@link de.calreria.vapertrack.adapter.ConfigAdapter.Item}. It mans settings-items but
 * could used for other things to.
 * <br>
 * <br>Clicks on objects are forwarded by an {@link de.calreria.vapertrack.listener.OnItemClickListener}.
 * <br>A click on an object
 * <br>from a list of {@link de.calreria.vapertrack.adapter.ConfigAdapter.Item} like this:
 * <br><code>
 * <pre>
 * <p/>
 * Item item = configAdapter.getItem(position);
 * item.checked = newValue;
 * </pre>
 * </code>
 * <p/>
 * <br>
 * <br>ConfigAdapter dont implement any value persistence. This needed to implemented by yourself.
 *
 * <b><u>IMPORTANT: You have to call the super class {@link android.support.v7.widget.RecyclerView.Adapter#notifyDataSetChanged()} if you change the list.</u></b>
 */
public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ViewHolder> {

    /**
     * The basic container.
     */
    public static class Item {

        public enum Type {
            TEXT,
            CHECKBOX
        }

        public int key;
        public String title;
        public String summary;
        public Type type;
        public boolean checked = false;

        /**
         * Private, so outside code can only build TEXT items through the public constructor;
         * CHECKBOX items get their type by assigning the public field.
         */
        private Item(int key, String title, String summary, Type type) {
            this.key = key;
            this.title = title;
            this.summary = summary;
            this.type = type;
        }

        public Item(int key, String title, String summary) {
            this(key, title, summary, Type.TEXT);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView summaryView;
        CheckBox checkBox;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.titleTextView);
            summaryView = (TextView) itemView.findViewById(R.id.summaryTextView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

            itemView.setClickable(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, so it follows the
                    // holder as it is rebound to other rows.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    private OnItemClickListener listener;
    private List<Item> items;

    public ConfigAdapter(OnItemClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * The list is stored by reference; the caller keeps sharing it with the adapter.
     */
    public final void setItems(List<Item> items) {
        this.items = items;
        // notify the adapter's observers about the new list
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public final Item getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.config_item, parent, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Item item = items.get(position);

        holder.titleView.setText(item.title);
        holder.summaryView.setText(item.summary);

        // The checked state is set only for CHECKBOX items; TEXT items hide the box, so a stale
        // checked value on a reused holder stays invisible.
        if (item.type == Item.Type.CHECKBOX) {
            holder.checkBox.setChecked(item.checked);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
    }
}
