package de.calreria.vapertrack.service;

public class SyncFinishedEvent {
	public String errorMessage;
	public int errorCode = 0;
	public boolean success = false;

	/**
	 * Sets success to true even though it is used for failure codes; listeners should read
	 * errorCode and not success.
	 */
	public SyncFinishedEvent(int errorCode) {
		this.errorCode = errorCode;
		this.success = true;
		this.errorMessage = null;
	}

	public SyncFinishedEvent() {
		this.success = false;
	}
}
