/*
 * Opens an InfoFenster on a thread of its own and finds the showing JDialog among all windows. It
 * checks that the dialog is modal, shows the given text in its option pane, and keeps the opening
 * thread blocked until the dialog is hidden.
 */
package org.belrerio.setppksisas.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class InfoFensterTest {

	@Test
	public void showsTheTextInAModalDialogUntilItIsClosed() throws Exception {
		Thread shower = new Thread(() -> new InfoFenster("Bout 3 starts"));
		shower.start();
		JDialog dialog = null;
		// Polls for up to about three seconds, because the dialog appears on the other thread.
		for (int i = 0; i < 300 && dialog == null; i++) {
			Thread.sleep(10);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					dialog = (JDialog) window;
				}
			}
		}
		// The option pane is expected as the first child of the dialog's content pane.
		JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertEquals("Bout 3 starts", pane.getMessage());
		assertTrue(dialog.isModal() && shower.isAlive());
		JDialog shown = dialog;
		// a hide that comes while the dialog is still entering its modal loop can be missed: repeat it
		for (int i = 0; i < 20 && shower.isAlive(); i++) {
			SwingUtilities.invokeAndWait(() -> shown.setVisible(false));
			shower.join(100);
		}
		assertFalse(shower.isAlive());
	}
}
