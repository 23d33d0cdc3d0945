/*
 * Two menu resource IDs, where menu_sort holds the lower value, 2131755008, though it is declared
 * second.
 */
package de.calreria.vapertrack;

public final class R$menu {
    public static final int menu_statistics=2131755009;
	public static final int menu_sort=2131755008;
}
