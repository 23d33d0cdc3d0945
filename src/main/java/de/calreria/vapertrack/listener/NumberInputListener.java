/*
 * Declares one callback that receives a single Number value.
 */
package de.calreria.vapertrack.listener;

public interface NumberInputListener {
	public void onNumberInput(Number num);
}
