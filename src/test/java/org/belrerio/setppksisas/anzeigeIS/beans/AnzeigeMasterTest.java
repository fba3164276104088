package org.belrerio.setppksisas.anzeigeIS.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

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
			Files.write(SETTINGS, "matchtime=120\n".getBytes());
			AnzeigeMaster master = new AnzeigeMaster(false);
			assertEquals(120, MatchtimeHelper.getMatchtime());
			assertNull(master.getAnzeigeprops().getProperty("issystem"));
			master.getAnzeigeprops().setProperty("issystem", "1");
			master.saveProps();
			assertEquals("1", new AnzeigeMaster(false).getAnzeigeprops().getProperty("issystem"));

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
		AnzeigeMaster master = new AnzeigeMaster(props, null);
		assertTrue(master.isIsembedded() && master == AnzeigeMaster.getInstance());
		assertSame(props, master.getAnzeigeprops());
		assertEquals(90000, new AnzeigeControllerIS().getLasttime());
	}

	@Test
	public void theLanguageSettingPicksTheBundleAndTheDialogButtonTexts() {
		UIManager.put("OptionPane.okButtonText", "?");
		AnzeigeMaster master = new AnzeigeMaster(false);
		assertEquals("english", master.getLangueage());
		assertEquals("Stop", AnzeigeResource.getResourceString("general.stop"));
		assertEquals("OK", UIManager.get("OptionPane.okButtonText"));
	}

	@Test
	public void withNoLicenseInstalledTheContentStaysNull() {
		assertNull(new AnzeigeMaster(false).getLicenseContent());
	}

	@Test
	public void roundTimesAddUpFromTheMatchTimeSetting() {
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
