/*
 * Serves as the central settings object. Each constructor stores itself in a static field, which
 * getInstance returns, and then sets up properties, license verification and the UI language. The
 * first constructor reads props/set.properties. The second takes the properties and a fallback
 * license content from the caller and marks the instance as embedded. License setup must run in
 * this order: initLicenseParam, then initLicenseManager, which reads that parameter through
 * getInstance, then initLicenseContent, which verifies with that manager. The class also holds
 * per-round match times, whose sum getMatchtime returns, and untyped athlete, club, nation and
 * category values.
 */
package org.belrerio.setppksisas.anzeigeIS.beans;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.belrerio.setppksisas.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppksisas.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppksisas.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppksisas.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppksisas.anzeigeIS.utils.Passwort;

public class AnzeigeMaster {

	/**
	 * Set by each constructor before any init step runs, because those steps reach the instance
	 * through getInstance; constructing another instance replaces it.
	 */
	private static AnzeigeMaster anzmaster;

    /** the properties of the actual instance */
    private Properties anzeigeprops = new Properties();

    private LicenseParam licenceParam;
    private LicenseManager licenseManager;
    private LicenseContent licenseContent;

    /**
     * the subject of the license
     */
    public static final String SUBJECT = "SET POINT PANEL KSISAS";

    /**
     * Static and shared by all instances; it starts as the English bundle and is replaced by
     * actualizeResourceBundle when a known language is set.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle("languages.english_ppksisas");
    private String langueage = "";
    
    /**
     * Maps a round number to the value that setMatchtimeRound computed for that round.
     */
    private HashMap<Integer,Integer> matchtime = new HashMap<Integer,Integer>();
    
    /**
     * The athlete, club, nation and category values are stored as Object and returned unchanged,
     * so callers must cast them to the type they stored.
     */
    private Object ath1;
    private Object ath2;
    private Object club1;
    private Object club2;
    private Object nat1;
    private Object nat2;
    private Object cat;
    
    /**
     * Returned by getLicenseContent when verification produced no license content.
     */
    private LicenseContent templicensecontent;
    
    private boolean isembedded = false;
    
	    
    /**
     * the actual instance is returned by {@link #getInstance()}.
     */
    public AnzeigeMaster(boolean isembedded) {
		super();
		// This assignment must come before the init calls, which read state through getInstance
		// and would otherwise see the previous instance or null.
		anzmaster = this;

		this.isembedded = isembedded;
		
		// load specific properties
		anzmaster.loadProps();
		// initialize License Param
		anzmaster.initLicenseParam();
		// initialize License Manger
		anzmaster.initLicenseManager();
		// initialize License Content
		anzmaster.initLicenseContent();
		anzmaster.checkLicense();

		// set the actual language
		anzmaster.initLanguage();
	}

    public AnzeigeMaster(Properties anzeigeprops, LicenseContent templicensecontent) {
		super();
		anzmaster = this;
		
		isembedded = true;
		this.templicensecontent = templicensecontent;
		
		// Replaces the properties object instead of loading a file, so this constructor never
		// reads props/set.properties.
		anzmaster.setAnzeigeprops(anzeigeprops);
				
		// initialize License Param
		anzmaster.initLicenseParam();
		// initialize License Manger
		anzmaster.initLicenseManager();
		// initialize License Content
		anzmaster.initLicenseContent();
		anzmaster.checkLicense();

		// set the actual language
		anzmaster.initLanguage();
	}

	/**
     * @return the last created instance
     */
    public static AnzeigeMaster getInstance() {
        return anzmaster;
    }



	/**
	 * @return the templicensecontent
	 */
	public LicenseContent getTemplicensecontent() {
		return templicensecontent;
	}

	/**
	 * @param templicensecontent the templicensecontent to set
	 */
	public void setTemplicensecontent(LicenseContent templicensecontent) {
		this.templicensecontent = templicensecontent;
	}

	/**
	 * @return the anzeigeprops
	 */
	public Properties getAnzeigeprops() {
		return anzeigeprops;
	}
	/**
     * set the actual language
     */
    public void initLanguage() {
    	// setLangueage ignores null or empty values, so a missing setting keeps the current
    	// language and bundle.
    	setLangueage(AnzeigePropertiesHelper.getLanguage());
    }

    /**
     * @param anzeigeprops
     *            the anzeigeprops to set
     */
    public void setAnzeigeprops(Properties anzeigeprops) {
    	this.anzeigeprops = anzeigeprops;
    }

    /**
     * load the properties from file
     */
    public void loadProps() {

	// load set properties
	try (FileInputStream fis = new FileInputStream("props/set.properties")) {
	    // Loads into the existing Properties object, so keys already present but absent from the
	    // file remain; any exception, including a missing file, leads to the defaults.
	    anzeigeprops.load(fis);
	} catch (Exception e) {

	    e.printStackTrace();
	    AnzeigePropertiesHelper.setDefaults();
	}

    }

    /**
     * stores the properties into file
     *
     * @throws IOException if the file can't be written, so the settings were not saved
     */
    public void saveProps() throws IOException {

	// store set properties
	try (FileOutputStream fos = new FileOutputStream("props/set.properties")) {
	    // Overwrites the file with all current properties; try-with-resources closes the stream
	    // even if store fails, and the IOException goes to the caller.
	    anzeigeprops.store(fos, "set main properties");
	}

    }

    /**
     * initialize the License Param
     */
    private void initLicenseParam() {
	// This anonymous parameter gives the LicenseManager the license subject, a per-user
	// Preferences node, the keystore settings and the cipher settings it uses in verify.
	licenceParam = new LicenseParam() {
	    /**
	     * the keyStoreParam
	     */
	    KeyStoreParam keyStoreParam = new KeyStoreParam() {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public InputStream getStream() throws IOException {
		    String resourceName = "/keystore/publicSETCerts.store";
		    // Loaded from the classpath; a missing resource becomes a FileNotFoundException naming
		    // the path instead of a null stream handed to the license library.
		    InputStream in = this.getClass().getResourceAsStream(resourceName);
		    if (in == null)
			throw new FileNotFoundException(resourceName);

		    return in;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getAlias() {
		    // The alias is built by joining the pieces and passing the result through Passwort on
		    // every call; the store and cipher passwords below are produced the same way.
		    return Passwort.deobfuscate("1y7v"+"1yte"+"1sho"+"1u2w"+"1thh"+"1th5"+"1u2e"+"1shu"+"1yt8"+"1y83");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getStorePwd() {
		    return Passwort.deobfuscate("1ym7"+"1wmh"+"1jda"+"1vgf"+"1jg0"+"1wnp"+"1ym7");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String getKeyPwd() {
		    return null;
		}
	    };

	    /**
	     * cipherParam
	     */
	    CipherParam cipherParam = new CipherParam() {
		@Override
		public String getKeyPwd() {
		    return Passwort.deobfuscate("1x11"+"1saj"+"1y0s"+"19q7"+"1y0y"+"1sar"+"1x1l");
		}
	    };

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public String getSubject() {
		return SUBJECT;
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public Preferences getPreferences() {
		// The user-level preferences node the license manager is given for the installed license.
		return Preferences.userRoot().node("/set/pointpanelksisas");
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public KeyStoreParam getKeyStoreParam() {
		return keyStoreParam;
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public CipherParam getCipherParam() {
		return cipherParam;
	    }
	};
    }

    /**
     * initialize the License Manager
     */
    private void initLicenseManager() {
	// Must run after anzmaster is assigned and initLicenseParam has run, because it takes the
	// parameter through getInstance.
	licenseManager = new LicenseManager(AnzeigeMaster.getInstance().getLicenceParam()); 
    }

    /**
     * initialize the License Content
     */
    public void initLicenseContent() {
	try {
		// If verify throws, for example because no valid license is installed, the catch sets
		// licenseContent to null and getLicenseContent can then return templicensecontent.
		licenseContent = AnzeigeMaster.getInstance().getLicenseManager().verify();
	   // a holder found in the block list removes the installed license
	   if (AnzeigeMaster.getInstance().getLicenseContent() != null && LicenseHelper.LBL.containsKey(Passwort.obfuscate(AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().substring(AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().indexOf("=")+1)))) {
		    LicenseHelper.deleteLicense();
		    AnzeigeMaster.getInstance().initLicenseManager();
		    licenseContent = AnzeigeMaster.getInstance().getLicenseManager().verify();
		}
	} catch (Exception e) {
	   licenseContent = null;
	}
    }

    /**
     * check the License
     */
    public void checkLicense() {

	if (AnzeigeMaster.getInstance().getLicenseContent() == null) {
	}

    }


    /**
     * @return the licenceParam
     */
    public LicenseParam getLicenceParam() {
	return licenceParam;
    }

    /**
     * @param licenceParam
     *            the licenceParam to set
     */
    public void setLicenceParam(LicenseParam licenceParam) {
	this.licenceParam = licenceParam;
    }

    /**
     * @return the licenseManager
     */
    public LicenseManager getLicenseManager() {
	return licenseManager;
    }

    /**
     * @param licenseManager
     *            the licenseManager to set
     */
    public void setLicenseManager(LicenseManager licenseManager) {
	this.licenseManager = licenseManager;
    }

    /**
     * @return the licenseContent
     */
    public LicenseContent getLicenseContent() {
    	// Prefers the verified content; templicensecontent is returned only when verification left
    	// licenseContent null.
    	if(licenseContent == null && templicensecontent != null) {
    		return templicensecontent;
    	} else {
    		return licenseContent;
    	}
    }

    /**
     * @param licenseContent
     *            the licenseContent to set
     */
    public void setLicenseContent(LicenseContent licenseContent) {
	this.licenseContent = licenseContent;
    }

	/**
	 * @return the language
	 */
	public String getLangueage() {
		return langueage;
	}

	/**
	 * @param langueage the language to set
	 */
	public void setLangueage(String langueage) {
		// Null or empty input is ignored, leaving the language, the bundle and the dialog texts
		// unchanged.
		if (langueage == null || langueage.equals("")) {
			return;
		}
		this.langueage = langueage;
		
		// set actual resource bundle
		actualizeResourceBundle();
		
		// These global Swing defaults set the button texts of JOptionPane dialogs shown
		// afterwards. They use AnzeigeResource strings read after actualizeResourceBundle has run.
		UIManager.put("OptionPane.cancelButtonText", AnzeigeResource.getResourceString("logon.button.cancel"));
		UIManager.put("OptionPane.noButtonText", AnzeigeResource.getResourceString("general.no"));
		UIManager.put("OptionPane.okButtonText", AnzeigeResource.getResourceString("general.ok"));
		UIManager.put("OptionPane.yesButtonText", AnzeigeResource.getResourceString("general.yes"));
		
	}

	/**
	 * Reloads through actualizeResourceBundle only when the bundle is null; a
	 * MissingResourceException there leaves null as the result. A language that matches no known
	 * name also leaves it null.
	 */
	public ResourceBundle getResourceBundle() {
		try {
			if(resourceBundle == null) {
				actualizeResourceBundle();
			}
	    } catch (MissingResourceException x) {
            resourceBundle = null;
	    }
		return resourceBundle;
	}

	/**
	 * Writes the static field, so the change applies to all instances.
	 */
	public void setResourceBundle(ResourceBundle resourceBundle) {
		AnzeigeMaster.resourceBundle = resourceBundle;
	}
	
	/**
	 * Checks the language of getInstance(), not of this object, with exact, case-sensitive
	 * matches. Each test is a separate if, so the last match wins; a name matching none keeps the
	 * current bundle. getBundle throws MissingResourceException if the named bundle cannot be
	 * found.
	 */
	private void actualizeResourceBundle() {
		if(AnzeigeMaster.getInstance().getLangueage().equals("deutsch")) {
			resourceBundle = ResourceBundle.getBundle("languages.deutsch_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("english")) {
			resourceBundle = ResourceBundle.getBundle("languages.english_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("czech")) {
			resourceBundle = ResourceBundle.getBundle("languages.czech_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("francais")) {
			resourceBundle = ResourceBundle.getBundle("languages.francais_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("francais")) {
			resourceBundle = ResourceBundle.getBundle("languages.francais_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("turkce")) {
			resourceBundle = ResourceBundle.getBundle("languages.turkce_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("magyar")) {
			resourceBundle = ResourceBundle.getBundle("languages.magyar_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("italiano")) {
			resourceBundle = ResourceBundle.getBundle("languages.italiano_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("russian")) {
			resourceBundle = ResourceBundle.getBundle("languages.russian_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("nederlandse")) {
			resourceBundle = ResourceBundle.getBundle("languages.nederlandse_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("中文")) {
			resourceBundle = ResourceBundle.getBundle("languages.chinese_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("ελληνικά")) {
			resourceBundle = ResourceBundle.getBundle("languages.greek_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("espanol")) {
			resourceBundle = ResourceBundle.getBundle("languages.espanol_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("dansk")) {
			resourceBundle = ResourceBundle.getBundle("languages.danish_ppksisas");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("português")) {
			resourceBundle = ResourceBundle.getBundle("languages.portuguese_pp");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("cрпски")) {
			resourceBundle = ResourceBundle.getBundle("languages.serbian_pp");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("فارسی")) {
			resourceBundle = ResourceBundle.getBundle("languages.persian_pp");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("عربى")) {
			resourceBundle = ResourceBundle.getBundle("languages.arabic_pp");
		}
		if(AnzeigeMaster.getInstance().getLangueage().equals("română")) {
			resourceBundle = ResourceBundle.getBundle("languages.romana_pp");
		}
	}

	public void resetMatchtime(){
		matchtime.clear();	//remove all entries
	}
	
	/**
	 * Stores MatchtimeHelper.getMatchtime() minus seconds for the round; with a match time of 180
	 * and 45 seconds, the round stores 135. Calling it again for the same round overwrites the
	 * earlier entry.
	 */
	public void setMatchtimeRound(final int round, final int seconds){
		int time = MatchtimeHelper.getMatchtime() - seconds;
		matchtime.put(round, time);
	}
	
	/**
	 * Sums the stored values of all rounds; with round 1 at 135 and round 2 at 180 it returns 315,
	 * and it returns 0 when no round is stored.
	 */
	public int getMatchtime(){
		int totalmatchtime = 0;
		Iterator<Integer> it = matchtime.keySet().iterator();
		while (it.hasNext()) {
			final int round = it.next();
			totalmatchtime += matchtime.get(round);
		} 
		return totalmatchtime;
	}
	
		
	public Object getAth1() {
		return ath1;
	}

	public void setAth1(Object ath1) {
		this.ath1 = ath1;
	}

	public Object getAth2() {
		return ath2;
	}

	public void setAth2(Object ath2) {
		this.ath2 = ath2;
	}

	public Object getClub1() {
		return club1;
	}

	public void setClub1(Object club1) {
		this.club1 = club1;
	}

	public Object getClub2() {
		return club2;
	}

	public void setClub2(Object club2) {
		this.club2 = club2;
	}

	public Object getNat1() {
		return nat1;
	}

	public void setNat1(Object nat1) {
		this.nat1 = nat1;
	}

	public Object getNat2() {
		return nat2;
	}

	public void setNat2(Object nat2) {
		this.nat2 = nat2;
	}
	
	public Object getCat() {
		return cat;
	}

	public void setCat(Object cat) {
		this.cat = cat;
	}

	/**
	 * Replaces the map that resetMatchtime, setMatchtimeRound and getMatchtime use; the caller's
	 * map is kept as is, so later changes by either side are shared.
	 */
	public void setMatchtime(HashMap<Integer,Integer> matchtime){
		this.matchtime = matchtime;
		
	}

	/**
	 * True for instances made with the properties-and-license constructor; otherwise it is
	 * whatever the caller passed to the other constructor or to setIsembedded.
	 */
	public boolean isIsembedded() {
		return isembedded;
	}

	public void setIsembedded(boolean isembedded) {
		this.isembedded = isembedded;
	}	
	
	

}
