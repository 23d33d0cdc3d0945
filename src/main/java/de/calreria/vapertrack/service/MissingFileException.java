package de.calreria.vapertrack.service;

/**
 * Gets thrown when the expected file is missing.
 */
public class MissingFileException extends Exception {
}
