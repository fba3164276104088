package org.belrerio.setppksisas.anzeigeIS.interfaces;

/**
 * Receives each new time string from a running clock.
 */
public interface ITimer {

	/**
	 * SimpleClockComponent calls it once a second on the event thread, and once when it is set.
	 */
	public void updateTimerLabel(String timestring);
}
