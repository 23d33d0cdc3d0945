/*
 * Declares two callbacks, each receiving an item position as an int.
 */
package de.calreria.vapertrack.listener;

public interface OnItemClickListener {

	public void onItemSelected(int position);

	public void onItemClick(int position);
}
