/*
 * Pairs an integer event code with a message; they start as -1 and an empty string.
 */
package org.belrerio.setppksisas.anzeigeIS.beans;

public class AnzeigeEvent {

	private String message = "";
	private int event = -1;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}
	
	
	
}
