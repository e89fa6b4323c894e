/*
 * Declares two methods that each take a log string and return a StringBuffer.
 */
package com.cisco.dcbu.sme.facade.api;

/**
 * Accounting facade
 */
public interface AccountingFacade {
    public StringBuffer getHTMLLogs(String logString);

    public StringBuffer getLogs(String logString);
}
