package org.belrerio.setppksisas.anzeigeIS;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.belrerio.setppksisas.anzeigeIS.interfaces.IAnzeigeEventListener;

/**
 * Test listener that writes "name event message" for every update into a log.
 */
public class EventRecorder implements IAnzeigeEventListener {

	public final List<String> log;
	private final String name;
	private final AnzeigeControllerIS controller;
	/**
	 * Counts markers so a later wait cannot be met by an earlier marker.
	 */
	private int flushes = 0;

	public EventRecorder(String name, List<String> log, AnzeigeControllerIS controller) {
		this.name = name;
		this.log = log;
		this.controller = controller;
	}

	/**
	 * A recorder in the controller's "Last" list, which hears every event after the panels.
	 */
	public EventRecorder(AnzeigeControllerIS controller) {
		this("", new CopyOnWriteArrayList<String>(), controller);
		registerPanel();
	}

	public void update(int event, String message) {
		log.add(name + event + " " + message);
	}

	public void registerPanel() {
		// The Last list hears each event after all panel listeners, so seeing a marker here means
		// earlier events are done.
		controller.getListenersLast(0).add(this);
	}

	/**
	 * Waits until event has reached this recorder and returns the message of its first arrival.
	 */
	public String await(int event) throws InterruptedException {
		String prefix = name + event + " ";
		return waitFor(entry -> entry.startsWith(prefix)).substring(prefix.length());
	}

	/**
	 * Waits until every event notified before, and two levels of events that they notify in turn,
	 * has been handled.
	 */
	public void flush() throws InterruptedException {
		// A handler that notifies a new event queues it behind the current marker. Each round
		// waits for one more such level.
		for (int i = 0; i < 3; i++) {
			String mark = "flush" + (flushes++);
			controller.notifyListeners(999, mark);
			waitFor(entry -> entry.equals(name + "999 " + mark));
		}
	}

	private String waitFor(Predicate<String> wanted) throws InterruptedException {
		// Polls every 10 ms and gives up after about 5 seconds.
		for (int i = 0; i < 500; i++) {
			for (String entry : log) {
				if (wanted.test(entry)) {
					return entry;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("awaited event never arrived: " + log);
	}
}
