import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.SimpleClockPanel;
import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppksisas.anzeigeIS.components.AKAComponent;
import org.belrerio.setppksisas.anzeigeIS.components.AOComponent;
import org.belrerio.setppksisas.anzeigeIS.components.LogComponent;
import org.belrerio.setppksisas.anzeigeIS.components.SimpleClockComponent;

/**
 * Does the host program's part: shows both score panels, the log and the timer window, then hands
 * every line "EVENT MESSAGE" read from standard input to the controller.
 */
public class ScoreboardExample {

	public static void main(String[] args) throws Exception {
		// Must come first: the controller takes its starting time from the settings of the current
		// AnzeigeMaster.
		new AnzeigeMaster(false);
		AnzeigeControllerIS controller = new AnzeigeControllerIS();
		// invokeAndWait, not invokeLater, so the panels are registered with the controller before
		// the first input line is passed on.
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame("Scoreboard");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			JPanel score = new JPanel(new GridLayout(1, 2));
			score.add(new AKAComponent(Color.WHITE, 3, controller, true));
			score.add(new AOComponent(Color.WHITE, 3, controller, true));
			frame.add(score, BorderLayout.CENTER);
			frame.add(new LogComponent(controller, 3), BorderLayout.SOUTH);
			frame.pack();
			// below the clock window, which opens at the top left
			frame.setLocation(0, 200);
			frame.setVisible(true);
			// The clock starts counting down from the controller's lasttime as soon as it is
			// built.
			new SimpleClockPanel(new SimpleClockComponent(controller));
		});
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			// Splits at the first space only, so "49 bout 3" gives event 49 and message "bout 3",
			// and "79" alone gives an empty message. A first word that is not a number throws and
			// ends main.
			String[] parts = line.trim().split(" ", 2);
			// Blank lines are skipped.
			if (!parts[0].isEmpty()) {
				controller.notifyListeners(Integer.parseInt(parts[0]), parts.length > 1 ? parts[1] : "");
			}
		}
	}
}
