/*
 * Reads the width and height of the default screen's current display mode from the AWT graphics
 * environment and returns them as a Dimension.
 */
package org.belrerio.setppksisas.anzeigeIS.utils;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsEnvironment;

public class GrafikDeviceUtils {

	/**
	 * @return the size of the default screen
	 */
	public static Dimension getDefaultScreenSize() {
		DisplayMode mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
		return new Dimension(mode.getWidth(), mode.getHeight());
	}
}
