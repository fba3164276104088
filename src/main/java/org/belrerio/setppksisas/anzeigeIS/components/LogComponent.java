/*
 * Shows a read-only, scrolling log panel and turns numbered controller events into log entries.
 * Construction joins the controller's listener list for the given mode, builds the text area, then
 * attaches a rotating file handler to a shared java.util.logging logger. Each later update(event,
 * message) call looks up the event number and writes a text to the logger. It also appends a
 * matching text with a date and level tag to the panel, and for many events sends a text back to
 * the controller as event 113. After every call, matched or not, the caret is moved to the end of
 * the text.
 */
package org.belrerio.setppksisas.anzeigeIS.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.constants.MainConstants;
import org.belrerio.setppksisas.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppksisas.anzeigeIS.log.AnzeigeLogFormatter;
import org.belrerio.setppksisas.anzeigeIS.utils.DateUtils;

/**
 * The controller reaches this panel only through update; the constructor's registration is the
 * only place in this class where the panel joins a listener list.
 */
public class LogComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -3543036327030311388L;
	/**
	 * Display side of the log: each matched event appends one line here, and nothing in this class
	 * removes text, so the content grows for the whole run.
	 */
	private JTextArea logArea;
	/**
	 * Set in initLogger from the class name, and Logger.getLogger hands back the same instance for
	 * the same name, so every LogComponent writes through one logger and one set of handlers;
	 * update assumes this field is non-null.
	 */
	private Logger logger;
	/**
	 * Owner of the listener lists, used both to register this panel and to re-broadcast entries as
	 * event 113.
	 */
	private AnzeigeControllerIS controller;
	/**
	 * Key passed to getListenersLast to pick the list this panel joins; nothing else in this class
	 * reads it.
	 */
	private int mode;

	/**
	 * Order matters: registration happens first, but update needs logArea and logger, which only
	 * initComponent and initLogger set, so no event may be delivered to this listener before the
	 * constructor returns. A failing log file does not stop construction, because initLogger
	 * handles its own IOException.
	 */
	public LogComponent(AnzeigeControllerIS controller, int mode) {
		this.mode = mode;
		this.controller = controller;
		registerPanel();
		initComponent();
		initLogger();
	}

	@Override
	public void registerPanel() {
		// Appends this panel to the collection returned for mode; if that collection accepts
		// duplicates, calling this a second time would make every event produce two area lines and
		// two broadcasts.
		controller.getListenersLast(mode).add(this);
	}

	public void initComponent() {
		// A 1 by 1 grid lets the single scroll pane fill the whole panel as it is resized.
		setLayout(new GridLayout(1, 1));
		// Preferred size of 5 rows by 50 columns; further lines are reached by scrolling.
		logArea = new JTextArea(5, 50);
		logArea.setTabSize(4);
		// Line wrap with word style breaks long entries at word boundaries, so the area does not
		// need a horizontal scroll bar.
		logArea.setLineWrap(true);
		logArea.setWrapStyleWord(true);
		// Read-only so users cannot edit or delete recorded entries; the caret still exists, and
		// update uses it to scroll.
		logArea.setEditable(false);
		logArea.setCaretPosition(0);

		// Because the area sits inside this scroll pane, moving the caret at the end of update
		// makes the view follow the newest line.
		add(new JScrollPane(logArea));
	}

	public void initLogger() {
		try {
			// getLogger runs before anything that can throw, so the field is set even if opening
			// the file fails below.
			logger = Logger.getLogger(LogComponent.class.getName());

			// The size limit is 1000000 bytes with 10 files in rotation, so at most about 10 MB is
			// kept. The pattern has no %g, so with a count above 1 the JDK appends "." plus the
			// generation number, giving files like point_panel_ksisas.log.0 to .9. Append mode
			// true keeps earlier content across restarts. The path is relative to the working
			// directory, and a missing "log" directory raises the IOException caught below. The
			// logger is shared by every panel, so only the first one opens the file.
			if (logger.getHandlers().length == 0) {
				FileHandler file = new FileHandler("log/point_panel_ksisas.log", 1000000, 10, true);
				// Only records sent through this logger, or loggers below it in the name
				// hierarchy, reach this file.
				logger.addHandler(file);
			}

			// Read again after the block above so a just-added handler is included; getHandlers
			// returns only handlers attached to this logger, not those of its parents.
			Handler[] handlers = logger.getHandlers();

			for (int i = 0; i < handlers.length; i++) {
				// Every construction installs a new AnzeigeLogFormatter on each handler, replacing
				// the one set by an earlier panel, so the layout of file lines comes from that
				// formatter, while update supplies only the message text.
				handlers[i].setFormatter(new AnzeigeLogFormatter());
			}

		} catch (IOException e) {
			// On failure the trace is printed and construction goes on: the logger field is
			// already set, so update keeps working and the panel still shows entries, only without
			// the file handler this method would have added.
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches by event number through independent if blocks; all the numbers are distinct, so
	 * at most one block runs per call, and an unknown number only triggers the final caret move.
	 * In each block the logger text, area text and broadcast text are built separately, so editing
	 * one wording leaves the other two unchanged. Example: event 49 with message "3" logs "AKA add
	 * point: 3", appends the value of DateUtils.getLogDateFormated() followed by " [INFO] AKA add
	 * point: 3" and a newline, and broadcasts event 113 with "AKA add point: 3".
	 */
	@Override
	public void update(int event, String message) {
		// event 113 forwards the entry to the info window
		if (event == 95) {
			// Logged and shown only; unlike most entries, it is not re-broadcast as event 113.
			logger.info("Next is undo action " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Next is undo action " + message + "\n");
		}
		if (event == 46) {
			logger.info("Start clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start clock: " + message + "\n");
			// No block in this method handles event 113, so if this broadcast also reaches this
			// listener it adds no second entry and only moves the caret.
			controller.notifyListeners(113, "Start clock: " + message);
		}
		if (event == 47) {
			// Stop clock is logged and shown but not broadcast, while start (46) and reset (48)
			// are.
			logger.info("Stop clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop clock: " + message + "\n");
		}
		if (event == 48) {
			logger.info("Reset clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset clock: " + message + "\n");
			controller.notifyListeners(113, "Reset clock: " + message);
		}
		// Point events for the AKA side are 49 add, 50 remove and 53 reset; the AO side uses 51,
		// 52 and 54 below, with the text from MainConstants.getAOLabelText() in place of a fixed
		// word.
		if (event == 49) {
			logger.info("AKA add point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA add point: " + message + "\n");
			controller.notifyListeners(113, "AKA add point: " + message);
		}
		if (event == 50) {
			logger.info("AKA remove point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove point: " + message + "\n");
			controller.notifyListeners(113, "AKA remove point: " + message);
		}
		if (event == 53) {
			logger.info("AKA reset points: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA reset points: " + message + "\n");
			controller.notifyListeners(113, "AKA reset point: " + message);
		}
		if (event == 51) {
			// getAOLabelText is called separately for each of the three texts rather than once, so
			// each text uses whatever it returns at that moment.
			logger.info(MainConstants.getAOLabelText() + " add point: " + message);
			logArea.append(
					DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " add point: " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " add point: " + message);
		}
		if (event == 52) {
			logger.info(MainConstants.getAOLabelText() + " remove point: " + message);
			logArea.append(
					DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove point " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove point: " + message);
		}
		if (event == 54) {
			logger.info(MainConstants.getAOLabelText() + " reset points: " + message);
			logArea.append(
					DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " reset points " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " reset point: " + message);
		}
		// AKA sanction events come in blocks of four, one per MainConstants sanction text 1 to 4:
		// 55 to 58 add and 63 to 66 remove, so remove = add + 8; for example, 57 adds and 65
		// removes using get3SanctionText.
		if (event == 55) {
			logger.info("AKA sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 63) {
			logger.info("AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 56) {
			logger.info("AKA sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 64) {
			logger.info("AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 57) {
			logger.info("AKA sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 65) {
			logger.info("AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 58) {
			logger.info("AKA sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		if (event == 66) {
			logger.info("AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get4SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// A second AKA group, 59 to 62 add and 67 to 70 remove, again maps to sanction texts 1 to
		// 4 and produces exactly the same three texts as 55 to 58 and 63 to 66, so the output does
		// not show which group an event came from.
		if (event == 59) {
			logger.info("AKA sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 67) {
			logger.info("AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 60) {
			logger.info("AKA sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 68) {
			logger.info("AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 61) {
			logger.info("AKA sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 69) {
			logger.info("AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 62) {
			logger.info("AKA sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		if (event == 70) {
			logger.info("AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get4SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// A third AKA group, 130 to 133 add and 134 to 137 remove (remove = add + 4), also maps to
		// texts 1 to 4 with the same wording; for example, 131 and 56 give identical entries.
		if (event == 130) {
			logger.info("AKA sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 134) {
			logger.info("AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 131) {
			logger.info("AKA sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 135) {
			logger.info("AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 132) {
			logger.info("AKA sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 136) {
			logger.info("AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 133) {
			logger.info("AKA sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "AKA sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		if (event == 137) {
			logger.info("AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] AKA remove sanction " + MainConstants.get4SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, "AKA remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		// AO sanction events mirror the AKA layout, with the AO label in front of "sanction": 71
		// to 74 add and 79 to 82 remove, mapped to texts 1 to 4. For example, event 80 with
		// message "m" yields the label, then " remove sanction ", the second sanction text, a
		// space and "m".
		if (event == 71) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		if (event == 79) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " "
					+ message);
		}
		if (event == 72) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 80) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " "
					+ message);
		}
		if (event == 73) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 81) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " "
					+ message);
		}
		if (event == 74) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		if (event == 82) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		// A second AO group, 75 to 78 add and 83 to 86 remove, gives the same texts as 71 to 74
		// and 79 to 82.
		if (event == 75) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
		}

		if (event == 83) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " "
					+ message);
		}
		if (event == 76) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 84) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " "
					+ message);
		}
		if (event == 77) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 85) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " "
					+ message);
		}
		if (event == 78) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		if (event == 86) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " "
					+ message);
		}

		// A third AO group, 138 to 141 add and 142 to 145 remove (remove = add + 4), again uses
		// the same wording as the other AO groups.
		if (event == 138) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
		}

		if (event == 142) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " "
					+ message);
		}
		if (event == 139) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		if (event == 143) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " "
					+ message);
		}
		if (event == 140) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		if (event == 144) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " "
					+ message);
		}
		if (event == 141) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
		}

		if (event == 145) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message
					+ "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " "
					+ message);
		}

		// The broadcast for this event uses the wording "Reset Point Panel", while the logger and
		// area use "Reset all".
		if (event == 87) {
			logger.info("Reset all " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all " + message + "\n");
			controller.notifyListeners(113, "Reset Point Panel " + message);
		}
		// Time warning (88) and out of time (89) are logged and shown only, with no broadcast.
		if (event == 88) {
			logger.info("Time warn! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! " + message + "\n");
		}
		if (event == 89) {
			logger.info("Out of time! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Out of time! " + message + "\n");
		}

		// Set names (91) is broadcast; 93 and 97 below are logged and shown only.
		if (event == 91) {
			logger.info("Set names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set names " + message + "\n");
			controller.notifyListeners(113, "Set names " + message);
		}
		if (event == 93) {
			logger.info("Clear names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names " + message + "\n");
		}
		if (event == 97) {
			logger.info("Change side AKA -AO " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side AKA -AO " + message + "\n");
		}
		// The logger text reads "Set encho sen" while the area and broadcast read "Set Enchosen",
		// so a search in the log file has to use the logger wording.
		if (event == 112) {
			logger.info("Set encho sen " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set Enchosen " + message + "\n");
			controller.notifyListeners(113, "Set Enchosen " + message);
		}

		// New round is logged, shown and broadcast with the message as passed in.
		if (event == 150) {
			logger.info("New round " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] New round " + message + "\n");
			controller.notifyListeners(113, "New round " + message);
		}
		// Global log
		if (event == 151) {
			// Event 151 passes the caller's message unchanged to all three outputs, so the caller
			// supplies the whole wording.
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
			controller.notifyListeners(113, message);
		}
		// Same as 151, except that nothing is broadcast.
		if (event == 152) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		// Time entries put " [TIME] " in place of the [INFO] tag in the area line, and the logger
		// text itself begins with " [TIME] ", leading space included; 160 and 161 behave
		// identically.
		if (event == 160) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		if (event == 161) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		// Runs after every call, matched or not. Setting the caret to the text length places it
		// after the last newline, and since the caret is kept visible, the scroll pane follows the
		// newest entry.
		logArea.setCaretPosition(logArea.getText().length());
	}
}
