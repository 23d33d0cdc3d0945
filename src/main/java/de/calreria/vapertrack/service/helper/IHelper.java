package de.calreria.vapertrack.service.helper;

/**
 * Simple marker interface to identify sync-helpers.
 */
public interface IHelper {
}
