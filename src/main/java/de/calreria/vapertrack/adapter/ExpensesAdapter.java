/*
 * Binds expense rows from a database Cursor into a RecyclerView, showing a date, a description and
 * a currency-formatted cost whose color marks break-even entries. The caller assigns the public
 * cursor and column index fields directly; assigning them does not notify the adapter, and a null
 * cursor gives an empty list. Taps and long presses pass the adapter position to the
 * OnItemClickListener, and getCursorAt returns the cursor moved to that row so the caller can read
 * it.
 */
package de.calreria.vapertrack.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

public class ExpensesAdapter extends RecyclerView.Adapter<ExpensesAdapter.ViewHolder> {

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextView dateView;
		TextView whatView;
		TextView costView;

		public ViewHolder(View itemView, OnItemClickListener listener) {
			super(itemView);
			dateView = (TextView) itemView.findViewById(R.id.dateTextView);
			whatView = (TextView) itemView.findViewById(R.id.whatTextView);
			costView = (TextView) itemView.findViewById(R.id.costTextView);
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
					// Returning true consumes the long press, so no ordinary click is delivered
					// for it.
					listener.onItemSelected(getAdapterPosition());
					return true;
				}
			});
		}
	}

	private final int breakEvenColor;
	private final int normalColor;
	private OnItemClickListener listener;
	public int dateColumn;
	public int whatColumn;
	public int costColumn;
	public int breakEvenColumn;
	public Cursor cursor = null;

	private NumberFormat currencyFormat;
	private final DateFormat dateFormat;
	/**
	 * A single Date is reused for every bind and is set to the row's millisecond value just before
	 * formatting.
	 */
	private final Date date;

	@Override
	public final int getItemCount() {
		return cursor != null ? cursor.getCount() : 0;
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expense_item, parent, false);
		return new ViewHolder(view, listener);
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		if (cursor != null) {
			cursor.moveToPosition(position);
			date.setTime(cursor.getLong(dateColumn));
			holder.dateView.setText(dateFormat.format(date));
			holder.whatView.setText(cursor.getString(whatColumn));

			holder.costView.setText(currencyFormat.format(cursor.getDouble(costColumn)));

			// Any nonzero int in the break-even column selects the break-even color; otherwise the
			// normal color is set, so a recycled view drops its old color.
			if (cursor.getInt(breakEvenColumn) != 0) {
				holder.costView.setTextColor(breakEvenColor);
			} else {
				holder.costView.setTextColor(normalColor);
			}
		}
	}

	@Override
	public final long getItemId(int index) {
		cursor.moveToPosition(index);
		// The id column is looked up by name on every call rather than through the public index
		// fields, so the cursor must include it; the int is widened to the long id.
		return cursor.getInt(cursor.getColumnIndex(ExpenseColumns.ID));
	}

	public ExpensesAdapter(Context context, OnItemClickListener listener) {
		super();
		// Stable ids are switched on here in the constructor, before any observer can register,
		// which RecyclerView requires.
		setHasStableIds(true);

		breakEvenColor = context.getResources().getColor(R.color.expense_color_break_even);
		normalColor = context.getResources().getColor(R.color.expense_color_normal);
		this.listener = listener;

		SharedPrefsWrapper preferences = new SharedPrefsWrapper(context);
		currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
		// The currency symbol comes from the saved preference, while the number layout follows the
		// device's default locale.
		currencyFormat.setCurrency(Currency.getInstance(preferences.getCurrency()));
		dateFormat = android.text.format.DateFormat.getLongDateFormat(context);
		date = new Date();
	}

	/**
	 * The returned object is the adapter's own cursor, not a copy, so a later bind or getItemId
	 * may move it; read its values at once. The result is null when no cursor is set.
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
