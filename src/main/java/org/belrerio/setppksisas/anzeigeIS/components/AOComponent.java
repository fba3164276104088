/*
 * Shows the other side's score on a seven-segment display, driven by controller events with its
 * own event numbers; its resting colour comes from MainConstants.getAOColor(). The constructor
 * builds and sizes the Segment7, adds it and registers the panel in the controller's listener list
 * for its mode. update(event, message) then maps events to addPoint, addPoints, removePoint,
 * removePoints or reset, and each calls updatePoints to show the total. With logging on, add
 * events are reported under 51 and removals under 52. run() blinks until stopBlink clears the
 * volatile flag. blinkOnPoint flashes briefly through a SwingWorker. getFullPointsDifference reads
 * points against a win table.
 */
package org.belrerio.setppksisas.anzeigeIS.components;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.constants.MainConstants;
import org.belrerio.setppksisas.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppksisas.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the MainConstants factor arrays and key for the controller's listener list; the
	 * constructor overwrites the initial 3.
	 */
	private int displayMode = 3;
	/**
	 * Resting digit colour, read once when the panel is created; both blink paths return to it.
	 */
	private Color defaultColor = MainConstants.getAOColor();
	/**
	 * Supplied by the caller; it is the panel background and the 'on' colour while blinking.
	 */
	private Color activeColor;
	Segment7 segment;
	/**
	 * Displayed score. singlePoints counts one-point awards and otherPoints counts every larger
	 * award once, whatever its size. Removals check these counters, so a removal with a zero
	 * counter leaves points unchanged.
	 */
	private int points = 0;
	private int otherPoints = 0;
	private int singlePoints = 0;
	/**
	 * Volatile so that a write by stopBlink is seen by the loop in run running on another thread.
	 */
	private volatile boolean blinking;
	private long blinkDelay = 500;
	private AnzeigeControllerIS controller;
	private boolean logging;

	/**
	 * mode must index the MainConstants factor arrays. The points factors set first are replaced
	 * with the general factors times 1.3 unless the simple-design property is "true" or logging is
	 * set; in that case the segment also gets the active colour as its background.
	 */
	public AOComponent(Color colorb,int mode,AnzeigeControllerIS acontrol, boolean logging) {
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
			// The int cast truncates: a factor of 7 gives 9 (from 9.1) and 10 gives 13.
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
	 * Zeroes the guard counters too, so removals do nothing until points are added again.
	 */
	public void reset() {
		points = 0;
		otherPoints = 0;
		singlePoints = 0;
		updatePoints();
	}

	/**
	 * All score changes pass through here, and the display shows only what setValue receives.
	 */
	public void updatePoints() {
		segment.setValue(points);
		repaintao();

	}

	/**
	 * Changes only the segment's no-focus colour; a repaint must follow for it to show.
	 */
	public void setBlinkColor(Color color) {
		segment.setColornofocus(color);
	}

	public void repaintao() {
		segment.repaint();
	}

	/**
	 * Example: points 4 and singlePoints 0 become 5 and 1, and then a flash may run.
	 */
	public void addPoint() {
		points=points+1;
		singlePoints =  singlePoints + 1;
		updatePoints();
		blinkOnPoint();

	}

	/**
	 * Points fall only if a one-point award is on record. With two 2-point awards only, points
	 * stays 4.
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
	 * po is added unchecked. 1 counts as single, and any other value counts once in otherPoints.
	 * Example: addPoints(2) twice from 0 gives points 4 and otherPoints 2.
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
	 * po 1 checks singlePoints, and other values check otherPoints. Only when that counter was
	 * positive is points lowered by po, clamped at 0. Example: points 1 with otherPoints 1, then
	 * removePoints(3), gives otherPoints 0 and points 0.
	 */
	public void removePoints(int po) {
		if (po==1){
			// The counter is already 0: it stays 0 and the score is unchanged.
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

			// 2- and 3-point awards share this counter, so removePoints(3) can undo a 2-point
			// award and lower points by 3.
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
	 * Sleeps, then re-checks the flag so a stop during the sleep skips the toggle. Even steps use
	 * the active colour and odd steps the default colour. The default colour is restored when the
	 * loop ends.
	 */
	public void run() {
		blinking = true;
		int blinkStep = 0;
		while (blinking) {
			try {
				// An interrupt is swallowed, so only stopBlink ends the loop.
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
				repaintao();
			}
			blinkStep++;
		}
		// set to default color
		setBlinkColor(defaultColor);
		repaintao();
	}

	/**
	 * Only clears the flag; run exits after its current sleep, up to blinkDelay ms later.
	 */
	public void stopBlink() {
		blinking = false;
	}

	/**
	 * Each if is tested on its own against fixed numbers. Many events only forward a log event.
	 * Property-guarded events change the score only when ppisuseatenaiyoni reads "true", and that
	 * property is read anew each time.
	 */
	public void update(int event, String message) {

		// Events 6 and 7 remove two points and one point without the property check.
		if (event == 6) {
			removePoints(2);
			if (logging)
			{
				// The message is built after the removal, so it carries the new total.
				controller.notifyListeners(52, "2 Points:" + points);
			}
		}
		if (event == 7) {
			removePoint();			
			if (logging)
			{
				controller.notifyListeners(52, "1 Points:" + points);
			}
		}
		if (event == 8) {
			reset();
			if (logging)
			{
				controller.notifyListeners(54, "");
			}
		}
		if (event == 9) {
			if (logging)
			{
				controller.notifyListeners(55, "");
			}
		}
		if (event == 17) {
			if (logging)
			{
				controller.notifyListeners(63, "");
			}
		}
		if (event == 10) {
			if (logging)
			{
				controller.notifyListeners(56, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(51, "1 Points:" + points);
				}
			}
		}
		if (event == 18) {
			if (logging)
			{
				controller.notifyListeners(64, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(52, "1 Points:" + points);
				}
			}
		}

		if (event == 11) {
			if (logging)
			{
				controller.notifyListeners(57, "");
			}
				
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(51, "2 Points:" + points);
				}
			}

		}

		if (event == 19) {
			if (logging)
			{
				controller.notifyListeners(65, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(52, "2 Points:" + points);
				}
			}
		}

		if (event == 12) {
			if (logging)
			{
				controller.notifyListeners(58, "");
			}
		}

		if (event == 20) {
			if (logging)
			{
				controller.notifyListeners(66, "");
			}
		}

		if (event == 13) {
			if (logging)
			{
				controller.notifyListeners(59, "");
			}
		}

		if (event == 21) {
			if (logging)
			{
				controller.notifyListeners(67, "");
			}
		}

		if (event == 14) {
			if (logging)
			{
				controller.notifyListeners(60, "");
			}
			
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(51, "1 Points:" + points);
				}
			}
		}

		if (event == 22) {
			if (logging)
			{
				controller.notifyListeners(68, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(52, "1 Points:" + points);
				}
			}
		}
		
		if (event == 15) {
			if (logging)
			{
				controller.notifyListeners(61, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(51, "2 Points:" + points);
				}
			}
		}
		if (event == 23) {
			if (logging)
			{
				controller.notifyListeners(69, "");
			}
				
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(52, "2 Points:" + points);
				}
			}
		}

		if (event == 16) {
			if (logging)
			{
				controller.notifyListeners(62, "");
			}
		}
		
		if (event == 24) {
			if (logging)
			{
				controller.notifyListeners(70, "");
			}
		}
		
		if (event == 114) {
			if (logging)
			{
				controller.notifyListeners(130, "");
			}
		}
		
		if (event == 118) {
			if (logging)
			{
				controller.notifyListeners(134, "");
			}
		}
		
		if (event == 115) {
			if (logging)
			{
				controller.notifyListeners(131, "");
			}
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoint();
				if (logging)
				{
					controller.notifyListeners(51, "1 Points:" + points);
				}
			}
		}
		
		if (event == 119) {
			if (logging)
			{
				controller.notifyListeners(135, "");
			}	
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoint();
				if (logging)
				{
					controller.notifyListeners(52, "1 Points:" + points);
				}
			}
		}
		
		if (event == 116) {
			if (logging)
			{
				controller.notifyListeners(132, "");
			}	
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				addPoints(2);
				if (logging)
				{
					controller.notifyListeners(51, "2 Points:" + points);
				}
			}
		}
		
		if (event == 120) {
			if (logging)
			{
				controller.notifyListeners(136, "");
			}	
			if (AnzeigePropertiesHelper.getPpisuseatenaiyoni().equals("true"))	{
				removePoints(2);
				if (logging)
				{
					controller.notifyListeners(52, "2 Points:" + points);
				}
			}
		}
		
		if (event == 117) {
			if (logging)
			{
				controller.notifyListeners(133, "");
			}
		}
		
		if (event == 121) {
			if (logging)
			{
				controller.notifyListeners(137, "");
			}
		}

		// Events 44 and 149 stop any blink loop and zero the score.
		if (event == 44) {
			stopBlink();
			reset();
		}
		
		// Events 102, 103 and 104 add 1, 2 and 3 points without the property check; 108, 109 and
		// 110 remove them.
		if (event == 102) {
			addPoints(1);
			if (logging)
			{
				controller.notifyListeners(51, "1 Waza-ari Points:" + points);
			}
		}
		
		if (event == 108) {
			removePoints(1);
			if (logging)
			{
				controller.notifyListeners(52, "1 Waza-ari Points:" + points);
			}
		}
		
		if (event == 103) {
			addPoints(2);
			if (logging)
			{
				controller.notifyListeners(51, "2 Ippon Points:" + points);
			}
		}
		
		if (event == 109) {
			removePoints(2);
			if (logging)
			{
				controller.notifyListeners(52, "2 Ippon Points:" + points);
			}
		}
		
		if (event == 104) {
			addPoints(3);
			if (logging)
			{
				controller.notifyListeners(51, "3 SANBON Points:" + points);
			}
		}
		
		if (event == 110) {
			removePoints(3);
			if (logging)
			{
				controller.notifyListeners(52, "3 SANBON Points:" + points);
			}
		}
		
		if (event == 149) {
			stopBlink();
			reset();
		}
	}

	/**
	 * Get full point difference to victory
	 */
	public int getFullPointsDifference() {
		
		// The system property is parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException, and an index outside POINTS_DIFFERENCE_WIN throws
		// ArrayIndexOutOfBoundsException. Example: if the entry is 8 and points is 5, the result
		// is 3.
		int fullpointdiff = (MainConstants.POINTS_DIFFERENCE_WIN[Integer.parseInt(AnzeigePropertiesHelper.getIssystem())]-points);
		
		// A score past the threshold gives a negative gap, so it is reported as 0; with an entry
		// of 8 and points 10, the result is 0.
		if (fullpointdiff < 0) 	{
			fullpointdiff = 0;
		}
		return fullpointdiff;
	}
	
	/**
	 * Runs only when the blink-on-point property is "true". The worker's background thread shows
	 * the active colour for 300 ms and then the default colour for 300 ms, twice, about 1.2 s. A
	 * new worker starts for each added point.
	 */
	@SuppressWarnings("rawtypes")
	private void blinkOnPoint() {
		
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true"))	{
	
			SwingWorker swingWorker = new SwingWorker() {
				
				protected String blink() {
					
					int blinkcount = 2;
					for (int i = 0; i < blinkcount; i++) {		
							setBlinkColor(activeColor);
							repaintao();
							synchronized (this) {
								try {
									// A timed wait on the worker's own monitor used as a pause;
									// exceptions are swallowed, so the flash carries on.
									wait(300);
								} catch (Exception e) {
								}
							}
							setBlinkColor(defaultColor);
							repaintao();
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
