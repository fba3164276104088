package org.belrerio.setppksisas.anzeigeIS.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Shows a number as seven-segment digits. The lit segments are drawn in colornofocus; the focus
 * color, the four flags and the mode have no effect on the drawing.
 */
public class Segment7 extends JPanel {

	private static final long serialVersionUID = 4619318326520707913L;

	/**
	 * The lit segments of each digit, bit 0 to 6 for segments a to g.
	 */
	private static final int[] DIGIT_SEGMENTS = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };

	private int value;
	private Color colornofocus;
	private int thickness = 4;
	private int length = 20;

	/**
	 * Only value and colornofocus are kept. Segments stay 4 pixels thick and 20 long until
	 * setFactor.
	 */
	public Segment7(int value, Color colorfocus, Color colornofocus, boolean b1, boolean b2, boolean b3, boolean b4, int mode) {
		this.value = value;
		this.colornofocus = colornofocus;
	}

	/**
	 * @param min the thickness of a segment in pixels
	 * @param max the length of a segment in pixels
	 */
	public void setFactor(int min, int max) {
		thickness = min;
		length = max;
		// Revalidated because the preferred size follows the segment size.
		revalidate();
	}

	public void setValue(int value) {
		this.value = value;
		// Revalidated because a change in the digit count changes the preferred width.
		revalidate();
	}

	public void setColornofocus(Color colornofocus) {
		this.colornofocus = colornofocus;
	}

	@Override
	public Dimension getPreferredSize() {
		// Each digit takes one length plus three thicknesses, plus one thickness of margin. With 4
		// and 20 one digit is 36 by 60 pixels.
		int digits = String.valueOf(value).length();
		return new Dimension(digits * (length + 3 * thickness) + thickness, 2 * length + 5 * thickness);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Clears to the background, so unlit segments show the background color.
		super.paintComponent(g);
		g.setColor(colornofocus);
		String digits = String.valueOf(value);
		int t = thickness;
		int l = length;
		for (int i = 0; i < digits.length(); i++) {
			int segments = DIGIT_SEGMENTS[digits.charAt(i) - '0'];
			// Cell i starts at t + i * (l + 3t): left segment, top segment, right segment, then a
			// gap of one thickness.
			int x = t + i * (l + 3 * t);
			int y = t;
			// segments a to g: top, upper right, lower right, bottom, lower left, upper left, middle
			int[][] rects = { { x + t, y, l, t }, { x + t + l, y + t, t, l }, { x + t + l, y + 2 * t + l, t, l },
					{ x + t, y + 2 * t + 2 * l, l, t }, { x, y + 2 * t + l, t, l }, { x, y + t, t, l }, { x + t, y + t + l, l, t } };
			for (int s = 0; s < 7; s++) {
				if ((segments & (1 << s)) != 0) {
					g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
				}
			}
		}
	}
}
