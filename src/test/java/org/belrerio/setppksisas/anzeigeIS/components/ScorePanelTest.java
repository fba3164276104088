/*
 * Drives AKAComponent and AOComponent with numbered events through a controller. It checks their
 * scores, the seven-segment digits, the forwarding to log codes, the lead that is left and the
 * blinking. Each test gets a fresh master whose properties it may change between events, because
 * the panels' behaviour follows those properties. ppblinkonpoint starts switched off, so the
 * digits stay lit unless a test turns blinking on. send posts its events and then flushes, so
 * every panel has handled them before the next assertion.
 */
package org.belrerio.setppksisas.anzeigeIS.components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Properties;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.EventRecorder;
import org.belrerio.setppksisas.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppksisas.anzeigeIS.constants.MainConstants;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class ScorePanelTest {

	private Properties props;
	private AnzeigeControllerIS controller;
	private EventRecorder recorder;

	@BeforeEach
	public void setUp() {
		props = new AnzeigeMaster(false).getAnzeigeprops();
		props.setProperty("ppblinkonpoint", "false");
		controller = new AnzeigeControllerIS();
		recorder = new EventRecorder(controller);
	}

	private void send(int... events) throws InterruptedException {
		for (int event : events) {
			controller.notifyListeners(event, "");
		}
		recorder.flush();
	}

	/**
	 * Counts the pixels of the segment drawn in the given color.
	 */
	private static int pixels(Segment7 segment, Color color) {
		// Paints the segment offscreen at its preferred size and counts the pixels of exactly this
		// color. Every Segment7 segment is one t-by-l rectangle, so the count grows by the same
		// amount for each lit segment.
		Dimension size = segment.getPreferredSize();
		segment.setSize(size);
		BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		segment.paint(image.getGraphics());
		int count = 0;
		for (int x = 0; x < size.width; x++) {
			for (int y = 0; y < size.height; y++) {
				count += image.getRGB(x, y) == color.getRGB() ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void akaAddsAndRemovesPointsAndItsDigitsShowTheScore() throws Exception {
		AKAComponent aka = new AKAComponent(Color.WHITE, 3, controller, false);
		// The asserted totals give the worth of each event: 99 adds 1; 100 raises the score to 3,
		// so it adds 2; four 101s add 12, reaching 15. Then 107, 106 and 105 bring 15 down to 9.
		send(99);
		assertEquals(1, aka.getPoints());
		// The digit "1" lights two segments, so oneDigit is the pixel count of two segments.
		int oneDigit = pixels(aka.segment, MainConstants.AKA_COLOR);
		send(100);
		assertEquals(3, aka.getPoints());
		// "3" lights five segments, "1" two
		assertEquals(5 * oneDigit, 2 * pixels(aka.segment, MainConstants.AKA_COLOR));
		send(101, 101, 101, 101);
		assertEquals(15, aka.getPoints());
		// "15" lights two and five segments
		assertEquals(7 * oneDigit, 2 * pixels(aka.segment, MainConstants.AKA_COLOR));
		send(107, 106, 105);
		assertEquals(9, aka.getPoints());
		send(3, 4);
		assertEquals(7, aka.getPoints());
		send(5);
		assertEquals(0, aka.getPoints());
	}

	@Test
	public void removalsTakeBackOnlyAwardsOnRecordAndResetsClearThem() throws Exception {
		AKAComponent aka = new AKAComponent(Color.WHITE, 3, controller, false);
		send(100, 105, 4);
		assertEquals(2, aka.getPoints());
		// a 3-point removal takes back the 2-point award, without going below 0
		send(107);
		assertEquals(0, aka.getPoints());
		send(99, 44, 105);
		assertEquals(0, aka.getPoints());
		send(100, 149, 106);
		assertEquals(0, aka.getPoints());
	}

	@Test
	public void sanctionsAwardPointsOnlyWithAtenaiyoni() throws Exception {
		AKAComponent aka = new AKAComponent(Color.WHITE, 3, controller, false);
		AOComponent ao = new AOComponent(Color.WHITE, 3, controller, false);
		// Without ppisuseatenaiyoni the sanction events give no points. Once it is true, the same
		// kinds of events give AKA 6 and AO 3, and the next four events bring AKA to 3 and AO to
		// 0.
		send(26, 27, 10, 11);
		assertEquals(0, aka.getPoints() + ao.getPoints());
		props.setProperty("ppisuseatenaiyoni", "true");
		send(26, 27, 123, 124, 25, 28, 10, 11);
		assertEquals(6, aka.getPoints());
		assertEquals(3, ao.getPoints());
		send(34, 35, 22, 23);
		assertEquals(3, aka.getPoints());
		assertEquals(0, ao.getPoints());
	}

	@Test
	public void loggingPanelsForwardToTheLogCodes() throws Exception {
		// With the logging flag set, the panels forward each change to log codes. Each award
		// message names the value and the new total, for example 101 gives "3 SANBON Points:3".
		// Each award is followed by a second code with an empty message.
		new AKAComponent(Color.WHITE, 3, controller, true);
		new AOComponent(Color.WHITE, 3, controller, true);
		send(101, 25, 106, 5, 104, 9, 110, 8);
		assertEquals("3 SANBON Points:3", recorder.await(49));
		assertEquals("", recorder.await(71));
		assertEquals("2 Ippon Points:1", recorder.await(50));
		assertEquals("", recorder.await(53));
		assertEquals("3 SANBON Points:3", recorder.await(51));
		assertEquals("", recorder.await(55));
		assertEquals("3 SANBON Points:0", recorder.await(52));
		assertEquals("", recorder.await(54));
	}

	@Test
	public void aoScoresOnItsOwnCodesAndTellsTheLeadThatIsLeft() throws Exception {
		AKAComponent aka = new AKAComponent(Color.WHITE, 3, controller, false);
		AOComponent ao = new AOComponent(Color.WHITE, 3, controller, false);
		// AO counts its own codes up to 6 while AKA stays at 0. The lead still needed is 8, from
		// POINTS_DIFFERENCE_WIN for issystem 0, minus 6, which is 2. Once the lead is reached, the
		// value is 0.
		send(102, 103, 104);
		assertEquals(6, ao.getPoints());
		assertEquals(0, aka.getPoints());
		assertEquals(2, ao.getFullPointsDifference());
		send(104, 104);
		assertEquals(0, ao.getFullPointsDifference());
		send(110, 109, 108, 6, 7);
		assertEquals(4, ao.getPoints());
		send(8);
		assertEquals(0, ao.getPoints());
	}

	@Test
	public void blinksOnPointOnlyWhenSetAndRunBlinksUntilStopped() throws Exception {
		AKAComponent aka = new AKAComponent(Color.WHITE, 3, controller, false);
		send(99);
		// Run as a Runnable, the panel blinks its digits between hidden and lit until stopBlink is
		// called, and it leaves them lit at the end.
		Thread blinker = new Thread(aka);
		blinker.start();
		awaitColor(aka.segment, 0);
		aka.stopBlink();
		blinker.join(2000);
		assertTrue(!blinker.isAlive() && pixels(aka.segment, MainConstants.AKA_COLOR) > 0);

		// With ppblinkonpoint false, a point leaves the digits lit; once it is true, a point
		// starts them blinking.
		send(99);
		Thread.sleep(100);
		assertTrue(pixels(aka.segment, MainConstants.AKA_COLOR) > 0);
		props.setProperty("ppblinkonpoint", "true");
		send(99);
		awaitColor(aka.segment, 0);
		awaitColor(aka.segment, 1);
	}

	/**
	 * Waits until the digits are hidden in the panel background (0) or lit in red (1).
	 */
	private static void awaitColor(Segment7 segment, int lit) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			// Math.min maps any number of red pixels to 1, so lit is compared against 0 (hidden)
			// or 1 (shown).
			if (Math.min(pixels(segment, MainConstants.AKA_COLOR), 1) == lit) {
				return;
			}
			Thread.sleep(5);
		}
		throw new AssertionError("the digits never turned " + (lit == 1 ? "red" : "white"));
	}
}
