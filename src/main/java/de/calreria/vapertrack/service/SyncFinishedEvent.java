/*
 * Carries the outcome of a backup or restore over the event bus: either success, or failure with
 * an error code.
 */
package de.calreria.vapertrack.service;

public class SyncFinishedEvent {
	public String errorMessage;
	public int errorCode = 0;
	public boolean success = false;

	/**
	 * A failed sync, with its error code.
	 */
	public SyncFinishedEvent(int errorCode) {
		this.errorCode = errorCode;
		this.success = false;
		this.errorMessage = null;
	}

	public SyncFinishedEvent() {
		this.success = true;
	}
}
