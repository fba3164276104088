/*
 * Keeps three maps of event listeners, each keyed by an integer mode, and hands every event to
 * them on one background thread. Callers register a listener by adding it to the list returned
 * from getListenersImp, getListeners or getListenersLast, which create an empty list for a mode
 * not seen before. notifyListeners queues one update task per listener: first for the Imp map,
 * then the plain map, then the Last map. Because the executor has a single thread, the tasks run
 * one at a time in that order. The class also holds a time value, lasttime, with a getter and
 * setter.
 */
package org.belrerio.setppksisas.anzeigeIS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.belrerio.setppksisas.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppksisas.anzeigeIS.matchtime.MatchtimeHelper;

public class AnzeigeControllerIS {

	/**
	 * Listeners in this map are queued before those in the other two maps on every notification.
	 */
	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> listenersImp = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();
	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> listeners = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();
	/**
	 * Listeners in this map are queued after those in the plain listeners map.
	 */
	private HashMap<Integer, ArrayList<IAnzeigeEventListener>> listenersLast = new HashMap<Integer, ArrayList<IAnzeigeEventListener>>();
	/**
	 * One worker thread runs all update calls in the order they were queued, so no two listeners
	 * run at the same time and none runs on the caller's thread.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Starts as MatchtimeHelper.getMatchtime() multiplied by 1000; for example, 120 gives 120000.
	 */
	private long lasttime = MatchtimeHelper.getMatchtime()*1000;
	
	/**
	 * Synchronized so that the tasks for one event are all queued before the next event's tasks.
	 * The method returns as soon as the tasks are queued, so update calls may run after it
	 * returns. Modes are visited in HashMap iteration order, which is not sorted by mode.
	 */
	public synchronized void notifyListeners(final int event, final String message) {
		
		Set<Integer> setimp = listenersImp.keySet();
		Iterator<Integer> itimp = setimp.iterator();
		while (itimp.hasNext()) {
			Integer thiselement = itimp.next();
			List<IAnzeigeEventListener> list = listenersImp.get(thiselement);
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				// The lambda captures this call's event and message, so each task delivers these
				// values even after later calls queue different ones.
				executor.submit(() -> alistener.update(event, message));
			}
		}
		
		Set<Integer> set = listeners.keySet();
		Iterator<Integer> it = set.iterator();
		while (it.hasNext()) {
			Integer thiselement = it.next();
			List<IAnzeigeEventListener> list = listeners.get(thiselement);
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.submit(() -> alistener.update(event, message));
			}
		}
		
		
		Set<Integer> setlast = listenersLast.keySet();
		Iterator<Integer> itlast = setlast.iterator();
		while (itlast.hasNext()) {
			Integer thiselement = itlast.next();
			List<IAnzeigeEventListener> list = listenersLast.get(thiselement);
			Iterator<IAnzeigeEventListener> itlist = list.iterator();
			while (itlist.hasNext()) {
				final IAnzeigeEventListener alistener = itlist.next();
				executor.submit(() -> alistener.update(event, message));
			}
		}
	}

	
	
	/**
	 * Creates and stores an empty list for an unknown mode, so the caller always gets the live
	 * list held in the map and can add or remove listeners on it directly. notifyListeners
	 * iterates these same lists, so changes should not overlap a running notification.
	 */
	public List<IAnzeigeEventListener> getListeners(int mode) {
		if (listeners.containsKey(mode)) {
			return listeners.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			listeners.put(mode, list);
			return listeners.get(mode);
		}
	}
	
	public List<IAnzeigeEventListener> getListenersImp(int mode) {
		if (listenersImp.containsKey(mode)) {
			return listenersImp.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			listenersImp.put(mode, list);
			return listenersImp.get(mode);
		}
	}
	
	public List<IAnzeigeEventListener> getListenersLast(int mode) {
		if (listenersLast.containsKey(mode)) {
			return listenersLast.get(mode);
		} else {
			ArrayList<IAnzeigeEventListener> list = new ArrayList<IAnzeigeEventListener>();
			listenersLast.put(mode, list);
			return listenersLast.get(mode);
		}
	}
	

	

	/**
	 * Returns the map itself, not a copy, so changes made through it change which listeners
	 * notifyListeners reaches.
	 */
	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllLists() {
		return listeners;
	}

	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllListsImp() {
		System.out.println("remove all imp");
		return listenersImp;
	}
	
	public HashMap<Integer, ArrayList<IAnzeigeEventListener>> getAllListsLast() {
		return listenersLast;
	}
	
	public long getLasttime() {
		return lasttime;
	}



	public void setLasttime(long lasttime) {
		this.lasttime = lasttime;
	}
		
	
}
