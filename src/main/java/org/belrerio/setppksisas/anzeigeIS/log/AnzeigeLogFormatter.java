package org.belrerio.setppksisas.anzeigeIS.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppksisas.anzeigeIS.utils.DateUtils;

/**
 * Writes one line a record: date, level and message, like the lines of the on-screen log.
 */
public class AnzeigeLogFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		// Each record ends with "\n" whatever the platform's separator. The date is taken when the
		// record is formatted.
		return DateUtils.getLogDateFormated() + " [" + record.getLevel() + "] " + formatMessage(record) + "\n";
	}
}
