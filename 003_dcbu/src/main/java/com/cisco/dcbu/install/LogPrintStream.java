/*
 * A print stream that puts the current local date and time and a "[ BOOT] " tag before each
 * println(String) line; other print methods pass text through unchanged.
 */
package com.cisco.dcbu.install;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

class LogPrintStream extends PrintStream {
    DateFormat _dateFormat = DateFormat.getDateTimeInstance();
    Date _date = new Date();
    LogPrintStream(OutputStream os, boolean autoFlush) {
        super(os, autoFlush);
    }
 
    @Override
    public void println(String msg) {
        _date.setTime(System.currentTimeMillis());
        super.println(_dateFormat.format(_date) + "[ BOOT] " + msg);
    }
}
