/*
 * Shows one side's score on a seven-segment display and keeps it in step with numbered events from
 * the controller. The constructor builds and sizes the Segment7, adds it to the panel and
 * registers the panel in the controller's listener list for its display mode. After that,
 * update(event, message) maps event numbers to addPoint, addPoints, removePoint, removePoints or
 * reset, and each of these calls updatePoints to push the total to the segment. With logging on,
 * update also reports each event back through controller.notifyListeners under another number.
 * Blinking has two paths: run() toggles colours until stopBlink clears the volatile flag, and
 * blinkOnPoint starts a short SwingWorker flash after a point is added.
 */
package org.belrerio.setppksisas.anzeigeIS.components;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.constants.MainConstants;
import org.belrerio.setppksisas.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppksisas.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class AKAComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the MainConstants factor arrays and key for the controller's listener list; the
	 * constructor replaces the initial 3 with its mode argument.
	 */
	private int displayMode = 3;
	/**
	 * Resting colour of the segment digits; the segment is built with it and both blink paths
	 * return to it.
	 */
	private Color defaultColor = MainConstants.AKA_COLOR;
	/**
	 * Supplied by the caller; it is the panel background and the 'on' colour while blinking.
	 */
	private Color activeColor;
	Segment7 segment;
	/**
	 * Displayed score. singlePoints counts one-point awards and otherPoints counts every other
	 * award once, whatever its size. Removals check these counters first, so removing a kind with
	 * a zero counter leaves points unchanged.
	 */
	private int points = 0;
	private int otherPoints = 0;
	private int singlePoints = 0;
	/**
	 * Volatile so that a write by stopBlink on one thread is seen by the loop in run on another.
	 */
	private volatile boolean blinking;
	private long blinkDelay = 500;	
	private AnzeigeControllerIS controller;
	private boolean logging;

	/**
	 * mode must be a valid index into the MainConstants factor arrays. The segment first gets the
	 * points factors for the mode. Unless the simple-design property is "true" or logging is set,
	 * the block below replaces them with the general factors scaled by 1.3 and gives the segment
	 * the active colour as its background.
	 */
	public AKAComponent(Color colorb,int mode,AnzeigeControllerIS acontrol, boolean logging) {
		this.activeColor = colorb;
		this.displayMode = mode;
		this.controller = acontrol;
		this.logging = logging;
		segment = new Segment7(0, defaultColor, defaultColor, false, false, false, false, mode);
		segment.setFactor(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR_POINTS[mode],MainConstants.DISPLAY_SEGMENT_MAX_FACTOR_POINTS[mode]);
		setOpaque(true);
		setBackground(activeColor);
		initComponent();	
		registerPanel();

		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging)
		{
			// The int cast truncates: a factor of 7 becomes 9 (from 9.1) and 10 becomes 13.
			segment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 1.3),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 1.3));
			segment.setBackground(activeColor);
			segment.repaint();
		}
	}


	@Override
	public void registerPanel() {
		// Adds this panel to the collection the controller returns for displayMode, so the
		// controller can reach update through it.
		controller.getListeners(displayMode).add(this);
	}

	public void initComponent() {

		add(segment);
	}

	/**
	 * Clears both guard counters as well, so later removals find nothing to take until new points
	 * are added.
	 */
	public void reset() {
		points = 0;
		otherPoints = 0;
		singlePoints = 0;
		updatePoints();
	}

	/**
	 * Every score change ends here, and the segment shows only what setValue receives.
	 */
	public void updatePoints() {
		segment.setValue(points);	
		repaintAKA();
	}

	/**
	 * Changes only the segment's no-focus colour; callers must repaint afterwards for the change
	 * to show.
	 */
	public void setBlinkColor(Color color) {
		segment.setColornofocus(color);
	}

	public void repaintAKA() {
		segment.repaint();
	}

	/**
	 * Example: points 2 and singlePoints 1 become 3 and 2, the segment shows 3, and a flash may
	 * follow.
	 */
	public void addPoint() {	
		points=points+1;
		singlePoints =  singlePoints + 1;
		updatePoints();
		blinkOnPoint();
	}

	/**
	 * Points fall only if a one-point award has been recorded. After addPoints(2) alone,
	 * singlePoints is 0, so this leaves points at 2.
	 */
	public void removePoint() {
		if (singlePoints > 0)
		{
			singlePoints =  singlePoints - 1;
			if (points > 0)	points=points - 1;
		}
		updatePoints();
	}

	/**
	 * po is added without any check. A value of 1 counts as single, and any other value, including
	 * 3, adds one to otherPoints. Example: from 0, addPoints(3) gives points 3 and otherPoints 1.
	 */
	public void addPoints(int po) {	
		points=points + po;
		if (po ==1)
		{
			singlePoints =  singlePoints + 1;
		}
		else
		{
			otherPoints =  otherPoints + 1;
		}
		updatePoints();
		blinkOnPoint();
	}

	/**
	 * Mirrors addPoints: po 1 checks singlePoints, and any other value checks otherPoints. points
	 * is lowered only when that counter was positive, and it is clamped at 0. Example: points 3
	 * with otherPoints 1, then removePoints(2), gives otherPoints 0 and points 1.
	 */
	public void removePoints(int po) {
		if (po==1){
			// The counter is already 0, so it stays 0 and points is left alone.
			if(singlePoints - po < 0) {
				singlePoints = 0;
			}
			else {
				singlePoints =  singlePoints - 1;
				if (points > 0)	{
					if (points - po < 0) {
						points = 0;
					} 
					else {
						points=points - po;
					}
				}
			}
		}
		else {

			// Same guard for larger awards; 2- and 3-point awards share this one counter.
			if(otherPoints - 1 < 0) {
				otherPoints = 0;
			}
			else {
				otherPoints =  otherPoints - 1;

				if (points > 0)	{
					if (points - po < 0) {
						points = 0;
					} 
					else {
						points=points - po;
					}
				}
			}
		}
		updatePoints();

	}

	public int getPoints()
	{
		return points;
	}

	/**
	 * Sleeps first, then checks the flag again, so a stop during the sleep skips the toggle. Even
	 * steps show the active colour and odd steps the default colour. After the loop the default
	 * colour is restored and repainted.
	 */
	public void run() {
		blinking = true;
		int blinkStep = 0;
		while (blinking) {
			try {
				// An interrupt is swallowed, so the loop ends only when blinking is cleared.
				Thread.sleep(blinkDelay);
			} catch (InterruptedException e) {
				// do nothing
			}
			if (blinking) {
				if (blinkStep % 2 == 0) {
					setBlinkColor(activeColor);
				} else {
					setBlinkColor(defaultColor);
				}
				repaintAKA();
			}
			blinkStep++;
		}
		// set to default color
		setBlinkColor(defaultColor);
		repaintAKA();
	}

	/**
	 * Only clears the flag; run notices it after its current sleep, up to blinkDelay milliseconds
	 * later.
	 */
	public void stopBlink() {
		blinking = false;
	}

	/**
	 * Each if is tested on its own against fixed event numbers. Many events only forward a log
	 * event when logging is set. The events guarded by the ppisuseatenaiyoni property change the
	 * score only when that property reads "true".
	 */
	public void update(int event, String message) {
		// Events 3 and 4 remove two points and one point without the property check.
		if (event == 3) {
			removePoints(2);
			if (logging)
			{
				// The message is built after the change, so it carries the new total.
				controller.notifyListeners(50, "2 Points:" + points);
			}
		}
		if (event == 4) {
			removePoint();
			if (logging)
			{
				controller.notifyListeners(50, "1 Points:" + points);
			}
		}
		if (event == 5) {
			reset();
			if (logging)
			{
				controller.notifyListeners(53, "");
			}
		}
		if (event == 25) {
			if (logging)
			{
				controller.notifyListeners(71, "");
			}
		}
		if (event == 33) {
			if (logging)
			{
				controller.notifyListeners(79, "");
			}
		}
		if (event == 26) {
			if (logging)
			{
				controller.notifyListeners(72, "");
			}
			
			// The property is read again on every event, so a change to it takes effect on the
			// next event.
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(49, "1 Points:" + points);
				}
			}
		}
		if (event == 34) {
			if (logging)
			{
				controller.notifyListeners(80, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(50, "1 Points:" + points);
				}
			}
		}

		if (event == 27) {
			if (logging)
			{
				controller.notifyListeners(73, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(49, "2 Points:" + points);
				}
			}
		}

		if (event == 35) {
			if (logging)
			{
				controller.notifyListeners(81, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(50, "2 Points:" + points);
				}
			}
		}

		if (event == 28) {
			if (logging)
			{
				controller.notifyListeners(74, "");
			}
		}

		if (event == 36) {
			if (logging)
			{
				controller.notifyListeners(82, "");
			}
		}

		if (event == 29) {
			if (logging)
			{
				controller.notifyListeners(75, "");
			}
		}

		if (event == 37) {
			if (logging)
			{
				controller.notifyListeners(83, "");
			}
		}

		if (event == 30) {
			if (logging)
			{
				controller.notifyListeners(76, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(49, "1 Points:" + points);
				}
			}
		}

		if (event == 38) {
			if (logging)
			{
				controller.notifyListeners(84, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(50, "1 Points:" + points);
				}
			}
		}
		
		if (event == 31) {
			if (logging)
			{
				controller.notifyListeners(77, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(49, "2 Points:" + points);
				}
			}
		}
		if (event == 39) {
			if (logging)
			{
				controller.notifyListeners(85, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(50, "2 Points:" + points);
				}
			}
		}

		if (event == 32) {
			if (logging)
			{
				controller.notifyListeners(78, "");
			}
		}
		
		if (event == 40) {
			if (logging)
			{
				controller.notifyListeners(86, "");
			}
		}
		
		if (event == 122) {
			if (logging)
			{
				controller.notifyListeners(138, "");
			}
		}
		
		if (event == 126) {
			if (logging)
			{
				controller.notifyListeners(142, "");
			}
		}
		
		if (event == 123) {
			if (logging)
			{
				controller.notifyListeners(139, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(49, "1 Points:" + points);
				}
			}
		}
		
		if (event == 127) {
			if (logging)
			{
				controller.notifyListeners(143, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(50, "1 Points:" + points);
				}
			}
		}
		
		if (event == 124) {
			if (logging)
			{
				controller.notifyListeners(140, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(49, "2 Points:" + points);
				}
			}
		}
		
		if (event == 128) {
			if (logging)
			{
				controller.notifyListeners(144, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(50, "2 Points:" + points);
				}
			}
		}
		
		if (event == 125) {
			if (logging)
			{
				controller.notifyListeners(141, "");
			}
		}
		
		if (event == 129) {
			if (logging)
			{
				controller.notifyListeners(145, "");
			}
		}

		// Events 44 and 149 both stop any running blink loop and zero the score.
		if (event == 44) {
			stopBlink();
			reset();
		}
		
		// Events 99, 100 and 101 add 1, 2 and 3 points without the property check; 105, 106 and
		// 107 remove the same amounts.
		if (event == 99) {
			addPoints(1);
			if (logging)
			{
			controller.notifyListeners(49, "1 Waza-ari Points:" + points);
			}
		}
		
		if (event == 105) {
			removePoints(1);
			if (logging)
			{
			controller.notifyListeners(50, "1 Waza-ari Points:" + points);
			}
		}
		
		if (event == 100) {
			addPoints(2);
			if (logging)
			{
			controller.notifyListeners(49, "2 Ippon Points:" + points);
			}
		}
		
		if (event == 106) {
			removePoints(2);
			if (logging)
			{
			controller.notifyListeners(50, "2 Ippon Points:" + points);
			}
		}
		
		if (event == 101) {
			addPoints(3);
			if (logging)
			{
			controller.notifyListeners(49, "3 SANBON Points:" + points);
			}
		}
		
		if (event == 107) {
			removePoints(3);
			if (logging)
			{
			controller.notifyListeners(50, "3 SANBON Points:" + points);
			}
		}

		if (event == 149) {
			stopBlink();
			reset();
		}

	}

	/**
	 * Runs only when the blink-on-point property is "true". The worker's background thread does
	 * two cycles of active colour for 300 ms, then default colour for 300 ms, about 1.2 s in all.
	 * Each added point starts a new worker.
	 */
	@SuppressWarnings("rawtypes")
	private void blinkOnPoint() {
		
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true"))	{
	
			SwingWorker swingWorker = new SwingWorker() {
				
				protected String blink() {
					
					int blinkcount = 2;
					for (int i = 0; i < blinkcount; i++) {
		
							setBlinkColor(activeColor);
							repaintAKA();
							synchronized (this) {
								try {
									// A timed wait on the worker's own monitor used as a pause;
									// exceptions are swallowed, so the flash goes on.
									wait(300);
								} catch (Exception e) {
								}
							}
							setBlinkColor(defaultColor);
							repaintAKA();
							synchronized (this) {
								try {
									wait(300);
								} catch (Exception e) {
								}
							}					
					}
					
					return "";		
				}
				
				protected void done() {
				}

				// Runs on the SwingWorker background thread and returns blink's empty string.
				@Override
				protected Object doInBackground() throws Exception {
					return blink();	
				}	
			};
			swingWorker.execute();
		}
	}
}
