package org.belrerio.setppksisas.anzeigeIS.components;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.interfaces.ITimer;

/**
 * Clock window that counts the controller's lasttime down once a second, from when it is built
 * until 0:00 or stopClock().
 */
public class SimpleClockComponent extends JFrame {

	private static final long serialVersionUID = 2893207418675410163L;
	private AnzeigeControllerIS controller;
	private ITimer timerlabel;
	private JLabel clockLabel;
	private Timer timer;

	public SimpleClockComponent(AnzeigeControllerIS acontrol) {
		controller = acontrol;
		clockLabel = new JLabel(getTimeString(), SwingConstants.CENTER);
		clockLabel.setFont(new Font("Dialog", Font.BOLD, 120));
		add(clockLabel);
		pack();
		// A Swing Timer fires on the event thread, so countDown may set the label directly.
		timer = new Timer(1000, e -> countDown());
		timer.start();
		setVisible(true);
	}

	/**
	 * Takes one second off, shows the new time and hands it to the timer label; stops at 0:00.
	 */
	private void countDown() {
		// Clamped at 0, so 500 ms left shows 0:00 on the next tick and never a negative time.
		long time = Math.max(controller.getLasttime() - 1000, 0);
		controller.setLasttime(time);
		String timestring = getTimeString();
		clockLabel.setText(timestring);
		if (timerlabel != null) {
			timerlabel.updateTimerLabel(timestring);
		}
		if (time == 0) {
			timer.stop();
		}
	}

	/**
	 * @return the controller's time left as m:ss
	 */
	private String getTimeString() {
		// Integer division drops partial seconds: 65500 ms shows 1:05.
		long seconds = controller.getLasttime() / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	public void stopClock() {
		// The controller's lasttime keeps the value it had when stopped.
		timer.stop();
	}

	/**
	 * Sets the target of the time strings and hands it the time shown now.
	 */
	public void setTimerlabel(ITimer timerlabel) {
		this.timerlabel = timerlabel;
		// Sent at once so the label need not wait up to a second for the next tick.
		timerlabel.updateTimerLabel(clockLabel.getText());
	}
}
