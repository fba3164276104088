/*
 * Tests how AnzeigeMaster loads, defaults and saves its settings, how it picks languages, how it
 * reports the license, and how it handles round times. Each construction becomes the instance that
 * getInstance and the static helpers read, so every test builds its own master first. The file
 * test overwrites props/set.properties and writes back the original bytes in finally, so later
 * tests again see the shipped settings.
 */
package org.belrerio.setppksisas.anzeigeIS.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.UIManager;

import org.belrerio.setppksisas.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppksisas.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppksisas.anzeigeIS.ressource.AnzeigeResource;
import org.junit.jupiter.api.Test;

public class AnzeigeMasterTest {

	private static final Path SETTINGS = Paths.get("props/set.properties");

	@Test
	public void settingsLoadFromTheFileFallBackToTheDefaultsAndAreSavedBack() throws Exception {
		byte[] shipped = Files.readAllBytes(SETTINGS);
		try {
			// A file that holds only matchtime shows both sides. The key that is set is read as
			// 120, while issystem stays unset, so keys missing from an existing file are not
			// filled with defaults.
			Files.write(SETTINGS, "matchtime=120\n".getBytes());
			AnzeigeMaster master = new AnzeigeMaster(false);
			assertEquals(120, MatchtimeHelper.getMatchtime());
			assertNull(master.getAnzeigeprops().getProperty("issystem"));
			master.getAnzeigeprops().setProperty("issystem", "1");
			// saveProps writes the properties back to the file: a fresh master then reads issystem
			// as 1.
			master.saveProps();
			assertEquals("1", new AnzeigeMaster(false).getAnzeigeprops().getProperty("issystem"));

			// With the file gone, a fresh master is expected to hold the values from
			// AnzeigePropertiesHelper.setDefaults, such as matchtime 180.
			Files.delete(SETTINGS);
			Properties defaults = new AnzeigeMaster(false).getAnzeigeprops();
			assertEquals("180", defaults.getProperty("matchtime"));
			assertEquals("english", defaults.getProperty("language"));
			assertEquals("0", defaults.getProperty("issystem"));
		} finally {
			Files.write(SETTINGS, shipped);
		}
	}

	@Test
	public void theEmbeddedMasterTakesTheCallersProperties() {
		Properties props = new Properties();
		props.setProperty("matchtime", "90");
		// The two-argument constructor keeps the caller's own Properties object and marks the
		// master as embedded. Its matchtime of 90 seconds becomes a controller lasttime of 90000
		// ms.
		AnzeigeMaster master = new AnzeigeMaster(props, null);
		assertTrue(master.isIsembedded() && master == AnzeigeMaster.getInstance());
		assertSame(props, master.getAnzeigeprops());
		assertEquals(90000, new AnzeigeControllerIS().getLasttime());
	}

	@Test
	public void theLanguageSettingPicksTheBundleAndTheDialogButtonTexts() {
		Properties props = new Properties();
		props.setProperty("language", "deutsch");
		// "deutsch" selects the German bundle and also sets the Swing option pane button texts. A
		// new default master switches both back to English.
		new AnzeigeMaster(props, null);
		assertEquals("Stopp", AnzeigeResource.getResourceString("general.stop"));
		assertEquals("Ja", UIManager.get("OptionPane.yesButtonText"));
		AnzeigeMaster master = new AnzeigeMaster(false);
		assertEquals("english", master.getLangueage());
		assertEquals("Stop", AnzeigeResource.getResourceString("general.stop"));
		assertEquals("Yes", UIManager.get("OptionPane.yesButtonText"));
	}

	@Test
	public void everyLanguageTheCodeKnowsHasACompleteBundleOfItsOwn() {
		AnzeigeMaster master = new AnzeigeMaster(false);
		ResourceBundle english = master.getResourceBundle();
		Set<ResourceBundle> bundles = new HashSet<ResourceBundle>(List.of(english));
		try {
			// Each language must give a bundle not seen before. That bundle must have exactly the
			// English keys, and its texts must not all equal the English ones, so a missing or
			// copied translation fails here.
			for (String language : new String[] { "deutsch", "czech", "francais", "turkce", "magyar", "italiano", "russian",
					"nederlandse", "中文", "ελληνικά", "espanol", "dansk", "português", "cрпски", "فارسی", "عربى", "română" }) {
				master.setLangueage(language);
				ResourceBundle bundle = master.getResourceBundle();
				assertTrue(bundles.add(bundle), language);
				assertEquals(english.keySet(), bundle.keySet(), language);
				assertNotEquals(texts(english), texts(bundle), language);
			}
		} finally {
			master.setLangueage("english");
		}
	}

	/**
	 * Lists the values in key order, so two bundles are compared text by text.
	 */
	private static List<String> texts(ResourceBundle bundle) {
		return bundle.keySet().stream().sorted().map(bundle::getString).collect(Collectors.toList());
	}

	@Test
	public void anUnknownOrEmptyLanguageChangesNothing() {
		// Empty, null and unknown language names all keep the current language, bundle and button
		// texts.
		AnzeigeMaster master = new AnzeigeMaster(false);
		ResourceBundle english = master.getResourceBundle();
		master.setLangueage("");
		master.setLangueage(null);
		assertEquals("english", master.getLangueage());
		master.setLangueage("klingon");
		assertSame(english, master.getResourceBundle());
		assertEquals("Yes", UIManager.get("OptionPane.yesButtonText"));
	}

	@Test
	public void withNoLicenseInstalledTheContentStaysNull() {
		// License.getLicense turns this null content into "no license".
		assertNull(new AnzeigeMaster(false).getLicenseContent());
	}

	@Test
	public void roundTimesAddUpFromTheMatchTimeSetting() {
		// The round times set here add up, 45 + 170 = 145, and resetMatchtime brings the total
		// back to 0.
		AnzeigeMaster master = new AnzeigeMaster(false);
		master.setMatchtimeRound(1, 45);
		master.setMatchtimeRound(2, 170);
		assertEquals(145, master.getMatchtime());
		master.setMatchtimeRound(1, 0);
		assertEquals(190, master.getMatchtime());
		master.resetMatchtime();
		assertEquals(0, master.getMatchtime());
	}
}
