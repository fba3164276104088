package org.belrerio.setppksisas.anzeigeIS.constants;

import java.awt.Color;

public class MainConstants {

	public static final Color AKA_COLOR = Color.RED;

	/**
	 * Segment thickness and length in pixels of the score digits, indexed by display mode.
	 */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR_POINTS = { 4, 6, 8, 10 };
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR_POINTS = { 20, 30, 40, 50 };

	/**
	 * The general segment thickness and length in pixels, indexed by display mode.
	 */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 6, 8, 10, 12 };
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 30, 40, 50, 60 };

	/**
	 * The lead in points that wins the bout, indexed by the issystem setting.
	 */
	public static final int[] POINTS_DIFFERENCE_WIN = { 8 };

	public static Color getAOColor() {
		return Color.BLUE;
	}

	public static String getAOLabelText() {
		return "AO";
	}

	public static String get1SanctionText() {
		return "C";
	}

	public static String get2SanctionText() {
		return "K";
	}

	public static String get3SanctionText() {
		return "HC";
	}

	public static String get4SanctionText() {
		return "H";
	}
}
