package org.belrerio.setppksisas.anzeigeIS.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * @return the current date and time for a log line
	 */
	public static String getLogDateFormated() {
		// SimpleDateFormat is not thread-safe, so one is made per call. Local time, to the second.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
