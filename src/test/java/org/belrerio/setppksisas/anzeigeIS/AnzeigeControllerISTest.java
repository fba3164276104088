/*
 * Checks the order and thread in which the controller delivers events. Each event is expected to
 * reach the "Imp" lists first, then the plain lists, then the "Last" lists, with events handled in
 * the order they were sent. All delivery is expected to run on one worker thread, not on the
 * caller's thread. A listener that blocks the worker shows that notifyListeners returns before any
 * listener has run.
 */
package org.belrerio.setppksisas.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;
import org.junit.jupiter.api.Test;

public class AnzeigeControllerISTest {

	@Test
	public void notifiesImpThenPlainThenLastInSubmissionOrderOnTheWorker() throws Exception {
		new AnzeigeMaster(false);
		AnzeigeControllerIS controller = new AnzeigeControllerIS();
		List<String> log = new CopyOnWriteArrayList<String>();
		controller.getListenersLast(1).add(new EventRecorder("last:", log, controller));
		controller.getListeners(2).add(new EventRecorder("plain:", log, controller));
		controller.getListenersImp(3).add(new EventRecorder("imp:", log, controller));
		// The same list object comes back on each call, so adding to it is what registers a
		// listener.
		assertSame(controller.getListeners(2), controller.getListeners(2));

		CountDownLatch release = new CountDownLatch(1);
		Thread caller = Thread.currentThread();
		List<Thread> workers = new CopyOnWriteArrayList<Thread>();
		// This listener records its thread and waits on the latch, so the worker stalls on event 1
		// before any recorder logs it.
		controller.getListenersImp(0).add(new EventRecorder("", log, controller) {
			public void update(int event, String message) {
				workers.add(Thread.currentThread());
				try {
					release.await();
				} catch (InterruptedException e) {
				}
			}
		});

		controller.notifyListeners(1, "a");
		controller.notifyListeners(2, "b");
		// the first listener still waits, so nothing has been handled when notifyListeners returns
		assertTrue(log.isEmpty());
		release.countDown();
		// flush sends marker events and waits for them, so both events have passed every list when
		// it returns; the three recorders also log those markers, which is why only the first six
		// entries are compared.
		EventRecorder last = new EventRecorder(controller);
		last.flush();

		assertEquals(Arrays.asList("imp:1 a", "plain:1 a", "last:1 a", "imp:2 b", "plain:2 b", "last:2 b"),
				log.subList(0, 6));
		// Every call of the blocking listener ran on the same single thread, and that thread is
		// not the test thread.
		assertTrue(new HashSet<Thread>(workers).size() == 1 && !workers.contains(caller));
	}
}
