/*
 * Shows a list of achievements in a RecyclerView, each row a title with a trophy icon and a lock
 * marker that depend on whether the achievement is unlocked. The constructor keeps the caller's
 * list by reference, and every count and bind reads it, so changes to that list show only after
 * the caller notifies the adapter. Rows are made non-clickable and no listener is attached.
 */
package de.calreria.vapertrack.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vapertrack.app.R;

import java.util.ArrayList;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {

	public static class Achievement implements Comparable {

		public enum Type {
			TIME,
			HEALTH,
			MONEY
		}

		public Type type;
		public String title;
		public boolean unlocked;

		/**
		 * Only the unlocked flag is compared. Equal flags give 0, an unlocked object against a
		 * locked one gives -1, and the reverse gives 1, so a sort puts unlocked entries first. A
		 * non-Achievement argument fails the cast with a ClassCastException.
		 */
		@Override
		public int compareTo(Object comparison) {
			int compResult;
			Achievement a = (Achievement) comparison;

			if (unlocked == a.unlocked) {
				compResult = 0;
			} else if (a.unlocked) {
				compResult = 1;
			} else {
				compResult = -1;
			}

			return compResult;
		}

		public Achievement(Type type, String title, boolean unlocked) {
			this.type = type;
			this.title = title;
			this.unlocked = unlocked;
		}
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;
		ImageView lockView;

		public ViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(R.id.achievementTitle);
			lockView = (ImageView) itemView.findViewById(R.id.achievementLock);
		}
	}

	private ArrayList<Achievement> achievements;

	@Override
	public final int getItemCount() {
		return achievements.size();
	}

	@Override
	public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievement_item, parent, false);
		view.setClickable(false);
		return new ViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(ViewHolder holder, int position) {
		Achievement achievement = achievements.get(position);

		holder.titleView.setText(achievement.title);

		// Both branches set the icon, the enabled state and the lock visibility, because a
		// recycled holder still shows whatever the previous row left there.
		if (achievement.unlocked) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trophy_icon_on, 0, 0, 0);
			holder.titleView.setEnabled(true);
			holder.lockView.setVisibility(View.GONE);
		} else {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.trophy_icon_off, 0, 0, 0);
			holder.titleView.setEnabled(false);
			holder.lockView.setVisibility(View.VISIBLE);
		}
	}

	public AchievementAdapter(ArrayList<Achievement> achievements) {
		this.achievements = achievements;
	}
}
