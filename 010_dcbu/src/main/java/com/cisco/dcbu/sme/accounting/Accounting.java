package com.cisco.dcbu.sme.accounting;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.exception.SMEAccountingException;

/**
 * Remote contract for the SME accounting log. log builds its details text from detailsFormat and
 * args with java.util.Formatter semantics. The read methods return the whole log, optionally
 * narrowed by a text filter.
 */
public interface Accounting {
    /**
     * Write to accounting log
     *
     * @param context       — server side context of the client request (could be null)
     * @param hostname      — appliance where the operation was invoked from
     * @param clusterName   — cluster name being operated on
     * @param operation     — operation name
     * @param status        — status of this operation
     * @param details       — textual or additional details
     * @throws SMEAccountingException
     */
    public void log(SMEContext context,
                    String hostname,
                    String clusterName,
                    String clusterId,                    
                    AccountingOperationEnum operation,
                    AccountingStatusEnum status,
                    String detailsFormat,
                    Object...args) throws SMEAccountingException;

    /**
     * Get HTML-formatted SME accounting log
     *
     * @param filter        — text to filter the log by
     * @return              — HTML formatted account log, filtered as requested
     */
    public StringBuffer getHTMLLogs(String filter);

    /**
     * Get text-formatted SME accounting log
     *
     * @param filter        — text to filter the log by
     * @return              — text formatted account log, filtered as requested
     */
	public StringBuffer getLogs(String filter);

    /**
     * Clear SME Accounting log
     * @throws SMEAccountingException
     */
    public void clearLogs() throws SMEAccountingException;
    
    /**
     * Archive SME Accounting log
     */
    
    public OperationStatus archiveLogs();
}
