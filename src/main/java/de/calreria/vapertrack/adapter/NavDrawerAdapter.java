/*
 * Supplies navigation drawer rows to a list widget, each a label with an icon drawn to its left.
 * Items are appended through addItem, which does not notify observers, and ids are simply list
 * positions. getView reuses convertView and keeps the looked-up TextView in the view's tag.
 */
package de.calreria.vapertrack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vapertrack.app.R;

import java.util.ArrayList;

public class NavDrawerAdapter extends BaseAdapter {

    public static class Item {

        public int key;
        public int iconResId;
        public String label;

        public Item(int key, int iconResId, String label) {
            this.key = key;
            this.iconResId = iconResId;
            this.label = label;
        }
    }

    private static class ViewHolder {
        TextView label;
    }

    private LayoutInflater inflater;
    private ArrayList<Item> items = new ArrayList<>();

    public NavDrawerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public final void addItem(Item item) {
        items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are tied to where an entry sits rather than to the entry
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = items.get(position);
        View result;

        if (item == null) {
            result = null;
        } else {
            ViewHolder holder;

            // A view is inflated only when none is offered for reuse. Its holder is stored as the
            // tag, so findViewById runs once per inflated view.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.navdrawer_item, null, false);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Icon and text are set on every call, since a reused view still carries the previous
            // item's values; the zeros clear the other three drawable sides.
            holder.label.setCompoundDrawablesWithIntrinsicBounds(item.iconResId, 0, 0, 0);
            holder.label.setText(item.label);
            result = convertView;
        }

        return result;
    }
}
