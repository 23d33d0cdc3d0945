/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package de.calreria.vapertrack.listener;

public interface ConfigActivityListener {
}
