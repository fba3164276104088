/*
 * Constructing an instance shows the message in a modal dialog.
 */
package org.belrerio.setppksisas.anzeigeIS;

import javax.swing.JOptionPane;

public class InfoFenster {

	public InfoFenster(String message) {
		
		JOptionPane.showMessageDialog(null, message);

	}
}
