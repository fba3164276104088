/*
 * Opens a small always-on-top window that shows a timer string and lets the user stop or close a
 * SimpleClockComponent. The constructor builds the layout, then registers the window with the
 * clock through setTimerlabel; after that, text passed to updateTimerLabel appears in the label.
 * The Stop button only stops the clock. The Close button and the window's close box both stop the
 * clock, hide and dispose the clock component, and dispose this window.
 */
package org.belrerio.setppksisas.anzeigeIS;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppksisas.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppksisas.anzeigeIS.constants.MainConstants;
import org.belrerio.setppksisas.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppksisas.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppksisas.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppksisas.anzeigeIS.utils.License;
import org.belrerio.setppksisas.anzeigeIS.version.Version;

public class SimpleClockPanel extends JFrame implements ActionListener, ITimer {

	private static final long serialVersionUID = -1003801023381257450L;

	// members
	private JPanel panel;
	/**
	 * The clock this window controls; stopClock and closeClock pass their work to it.
	 */
	private SimpleClockComponent clockComponent;
	// buttons
	private JButton stopButton;
	private JButton closeButton;
	private JLabel timeLabel;

	// cTor
	public SimpleClockPanel(SimpleClockComponent clock) {
		clockComponent = clock;
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		Dimension dim =GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 300 by 150 window on the default screen; on a 1920 by 1080 screen, for
		// example, the top-left corner lands at (810, 465).
		setBounds((dim.width - 300) / 2, (dim.height - 150) / 2, 300, 150);
		
		Image img = getToolkit().getImage("images/setlogo.png");
		// MediaTracker waits until the icon image has loaded, so setIconImage gets a loaded image;
		// an interrupt simply skips the wait.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
            mt.waitForAll();
        } catch (InterruptedException e) { }
		setIconImage(img);
		
		
		// The components must exist before the constructor ends with closeButton.requestFocus(),
		// which would fail on a null button.
		initComponent();
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				stopClock();
				closeClock();
				setVisible(false);
				dispose();
			}
		});
		// The window registers with the clock only after timeLabel exists, so an immediate
		// callback to updateTimerLabel finds the label ready.
		clock.setTimerlabel(this);
		setVisible(true);
		setAlwaysOnTop(true);
		closeButton.requestFocus();
	}

	public void initComponent() {
		panel = new JPanel();
		// Two rows: the time label on top, the caption and buttons below.
		panel.setLayout(new GridLayout(2, 1));
		// buttons
		stopButton = new JButton(AnzeigeResource.getResourceString("general.stop"));
		stopButton.addActionListener(this);
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		// label
		JLabel ltext = new JLabel(AnzeigeResource.getResourceString("general.timer"));
		JPanel pbuttons = new JPanel();
		pbuttons.add(ltext);
		pbuttons.add(stopButton);
		pbuttons.add(closeButton);
		timeLabel = new JLabel("");
		timeLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		timeLabel.setForeground(MainConstants.AKA_COLOR);
		JPanel ptime = new JPanel();
		ptime.add(timeLabel);
		panel.add(ptime);
		panel.add(pbuttons);
		add(panel);
	}

	public void stopClock() {
		clockComponent.stopClock();
	}

	/**
	 * Hides and disposes the clock component itself, not this window.
	 */
	public void closeClock() {
		clockComponent.setVisible(false);
		clockComponent.dispose();
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// The two checks are separate ifs, but each compares against a different button, so only
		// one branch runs per event.
		if (source.equals(stopButton)) {
			stopClock();
		}
		if (source.equals(closeButton)) {
			stopClock();
			closeClock();
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Implements the ITimer callback by replacing the label text as given and repainting it.
	 */
	public void updateTimerLabel(String timestring) {
		timeLabel.setText(timestring);
		timeLabel.repaint();
	}

}
