/*
 * Lazily created singleton that writes accounting messages to the "SME.ACC" log4j logger, prefixed
 * with the acting user, and stores nothing in the database. A null context with msg "key created"
 * logs "[System] key created".
 */
package com.cisco.dcbu.sme.accounting;

import com.cisco.dcbu.sme.common.SMEContext;

import org.apache.log4j.Logger;

public final class AccountingFactory {

    private static AccountingFactory s_instance = null;
    static Logger	_Logger = Logger.getLogger("SME.ACC");

    private AccountingFactory() {
    }

    /**
     * getInstance is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AccountingFactory getInstance() {
        if (s_instance == null) {
            s_instance = new AccountingFactory();
        }

        return s_instance;
    }

    public void log(SMEContext ctx, String msg) {
        String userName = null;
        if (ctx != null)
            userName = ctx.getUserName();

        userName = (userName != null) ? userName : new String("System");
        _Logger.info("[" + userName + "] " + msg);
    }
}
