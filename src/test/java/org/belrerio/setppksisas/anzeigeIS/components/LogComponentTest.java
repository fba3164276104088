/*
 * Sends three events to a LogComponent. It checks that each event becomes a dated "[INFO]" line in
 * the component's text area and in the log files under "log". It also checks which events are
 * passed on as event 113 to a recorder in the Last list. The flush ensures that events which are
 * passed on have arrived before the checks run.
 */
package org.belrerio.setppksisas.anzeigeIS.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.EventRecorder;
import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;
import org.junit.jupiter.api.Test;

public class LogComponentTest {

	@Test
	public void writesDatedLinesToTheAreaAndTheFileAndForwardsWhereTheCodeSays() throws Exception {
		new AnzeigeMaster(false);
		AnzeigeControllerIS controller = new AnzeigeControllerIS();
		LogComponent log = new LogComponent(controller, 0);
		EventRecorder recorder = new EventRecorder(controller);
		// A unique text lets the test find this run's line in log files that also hold earlier
		// runs.
		String bout = "bout " + System.nanoTime();
		controller.notifyListeners(49, bout);
		controller.notifyListeners(47, "1:30");
		controller.notifyListeners(79, "");
		recorder.flush();

		// The pattern matches the DateUtils format yyyy-MM-dd HH:mm:ss followed by a space.
		String date = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ";
		// The text area is the view of the scroll pane that is the component's first child.
		String[] lines = ((JTextArea) ((JScrollPane) log.getComponent(0)).getViewport().getView()).getText().split("\n");
		assertEquals(3, lines.length);
		assertTrue(lines[0].matches(date + "\\[INFO\\] AKA add point: " + bout), lines[0]);
		assertTrue(lines[1].matches(date + "\\[INFO\\] Stop clock: 1:30"), lines[1]);
		// Event 79 has an empty message, so its line ends in a space after "C".
		assertTrue(lines[2].matches(date + "\\[INFO\\] AO remove sanction C "), lines[2]);
		// stopping the clock is not forwarded
		assertEquals(Arrays.asList("113 AKA add point: " + bout, "113 AO remove sanction C "),
				recorder.log.stream().filter(entry -> entry.startsWith("113 ")).collect(Collectors.toList()));

		boolean inFile = false;
		// All files that start with the log name are searched, so rotated files count too; lock
		// files are skipped.
		for (File file : new File("log").listFiles((dir, name) -> name.startsWith("point_panel_ksisas.log") && !name.endsWith(".lck"))) {
			inFile |= Files.readAllLines(file.toPath()).stream().anyMatch(line -> line.matches(date + "\\[INFO\\] AKA add point: " + bout));
		}
		assertTrue(inFile);
	}
}
