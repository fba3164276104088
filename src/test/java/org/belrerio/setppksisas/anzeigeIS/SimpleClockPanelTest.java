/*
 * Opens a SimpleClockPanel around a SimpleClockComponent bound to a fresh controller. It checks
 * the panel's title and labels, the countdown it shows, its Stop and Close buttons and its close
 * box. Components are collected by walking the content pane depth first, so the indexes used by
 * texts and click follow the order in which the panel adds its labels and buttons.
 */
package org.belrerio.setppksisas.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppksisas.anzeigeIS.components.SimpleClockComponent;
import org.junit.jupiter.api.Test;

public class SimpleClockPanelTest {

	private AnzeigeControllerIS controller;
	private SimpleClockComponent clock;
	private SimpleClockPanel panel;

	/**
	 * The AnzeigeMaster is built before the controller because the controller takes its time from
	 * the master's settings. lasttime is in milliseconds, and both windows are built on the event
	 * thread.
	 */
	private void open(long lasttime) throws Exception {
		new AnzeigeMaster(false);
		controller = new AnzeigeControllerIS();
		controller.setLasttime(lasttime);
		SwingUtilities.invokeAndWait(() -> panel = new SimpleClockPanel(clock = new SimpleClockComponent(controller)));
	}

	/**
	 * The time label, the text label and the Stop and Close buttons, in that order.
	 */
	private List<JComponent> labelsAndButtons(Container container) {
		List<JComponent> found = new ArrayList<JComponent>();
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel || child instanceof AbstractButton) {
				found.add((JComponent) child);
			} else if (child instanceof Container) {
				found.addAll(labelsAndButtons((Container) child));
			}
		}
		return found;
	}

	private List<String> texts() {
		return labelsAndButtons(panel.getContentPane()).stream()
				.map(c -> c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText()).collect(Collectors.toList());
	}

	private void click(int index) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) labelsAndButtons(panel.getContentPane()).get(index)).doClick());
	}

	/**
	 * Polls for up to about three seconds, while the clock ticks once a second.
	 */
	private void awaitTime(String time) throws InterruptedException {
		for (int i = 0; i < 300 && !texts().get(0).equals(time); i++) {
			Thread.sleep(10);
		}
		assertEquals(time, texts().get(0));
	}

	@Test
	public void showsTheRunningTimeAndStopAndCloseWork() throws Exception {
		// 65000 ms is 65 s, shown as 1:05; one tick later the label reads 1:04 and lasttime is
		// 64000.
		open(65000);
		// With no license installed, the title is expected to carry the AnzeigeMaster subject and
		// end with "(no license)".
		assertTrue(panel.getTitle().contains(AnzeigeMaster.SUBJECT) && panel.getTitle().endsWith("(no license)"), panel.getTitle());
		assertEquals(List.of("1:05", "Timer", "Stop", "Close"), texts());
		awaitTime("1:04");
		assertEquals(64000, controller.getLasttime());

		// Index 2 is Stop. Afterwards lasttime must not change over 1.5 s, which is longer than
		// one tick, while both windows stay open.
		click(2);
		long stopped = controller.getLasttime();
		Thread.sleep(1500);
		assertEquals(stopped, controller.getLasttime());
		assertTrue(panel.isDisplayable() && clock.isDisplayable());

		// Index 3 is Close, which is expected to dispose of both the panel and the clock window.
		click(3);
		assertFalse(panel.isDisplayable() || clock.isDisplayable());
	}

	@Test
	public void theClockStopsAtZeroAndTheCloseBoxClosesBothWindows() throws Exception {
		// Starting from 1000 ms, one tick reaches 0:00. The extra wait shows that the time stays
		// at 0 and does not go below it.
		open(1000);
		awaitTime("0:00");
		Thread.sleep(1500);
		assertEquals(0, controller.getLasttime());
		// Dispatching WINDOW_CLOSING on the event thread acts as a press on the close box.
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING)));
		assertFalse(panel.isDisplayable() || clock.isDisplayable());
	}
}
