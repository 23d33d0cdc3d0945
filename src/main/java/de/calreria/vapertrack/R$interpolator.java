/*
 * Maps two interpolator names to consecutive int resource identifiers, 2131034112 and 2131034113.
 */
package de.calreria.vapertrack;

public final class R$interpolator {
	public static final int sb__accelerate_cubic = 2131034112;
	public static final int sb__decelerate_cubic = 2131034113;
}
