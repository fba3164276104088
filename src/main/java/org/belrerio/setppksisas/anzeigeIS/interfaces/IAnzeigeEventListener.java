package org.belrerio.setppksisas.anzeigeIS.interfaces;

/**
 * A panel that the AnzeigeControllerIS notifies of display events.
 */
public interface IAnzeigeEventListener {

	/**
	 * Handles one display event; the controller calls it on its worker thread.
	 */
	public void update(int event, String message);

	/**
	 * Adds this panel to the controller's listener list for its mode.
	 */
	public void registerPanel();
}
