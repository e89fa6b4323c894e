/*
 * Hands out read-only or writable session persisters from the public factory that
 * UnitOfWorkFactory holds, fetching that factory on the first open call and caching it in a static
 * field shared by every caller.
 */
package com.cisco.dcbu.sm.server.web.lan.persister;

public class CommonSessionPersisterFactory {
   
    public final static CommonSessionPersisterFactory INSTANCE = new CommonSessionPersisterFactory();
    
    private static SessionPersisterFactory sessionPersisterFactory = null;
    
    protected static void setSessionPersisterFactory() {
        sessionPersisterFactory = UnitOfWorkFactory.INSTANCE.getPublicSessionPersisterFactory();
    }

    public SessionPersister openReadOnlySession() {
        if (sessionPersisterFactory == null) {
            setSessionPersisterFactory();
        }
        return sessionPersisterFactory.openReadOnlySessionPersister();
    }

    public SessionPersister openSession() {
        if (sessionPersisterFactory == null) {
            setSessionPersisterFactory();
        }
        return sessionPersisterFactory.openSessionPersister();
    } 
}
