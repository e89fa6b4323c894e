/*
 * Formats java.util.logging records as one line each: level name, timestamp as yyyy/MM/dd
 * HH:mm:ss, the localized message, then the platform line separator.
 */
package com.cisco.dcbu.lib.util;

import java.security.AccessController;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import sun.security.action.GetPropertyAction;

public class LogFormatUtil extends Formatter
{
    private String lineSeparator = AccessController.doPrivileged(new GetPropertyAction("line.separator"));
    /**
     * dat is reused and overwritten with each record's time inside format; for example a record at
     * millis 0 prints as the epoch in the default time zone.
     */
    Date dat = new Date();
    private SimpleDateFormat formatter;
    /**
     * Format the given LogRecord.
     * @param record the log record to be formatted.
     * @return a formatted log record
     */
    public String format(LogRecord record) {
        StringBuffer sb = new StringBuffer();
        sb.append(record.getLevel().getName());
        sb.append(" ");
        dat.setTime(record.getMillis());
        formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sb.append(formatter.format(dat));
        sb.append(" ");
        sb.append(formatMessage(record));
        sb.append(lineSeparator);
        return sb.toString();
    }
}
