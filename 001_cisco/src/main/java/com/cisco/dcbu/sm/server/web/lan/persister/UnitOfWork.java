package com.cisco.dcbu.sm.server.web.lan.persister;

/**
 * One conversation with the public store and a private store of its own.
 */
public interface UnitOfWork
{
    public void commit(TxOption aTxOption);

    public SessionPersister getPublicSessionPersister();

    public SessionPersister getPrivateSessionPersister();

    public long getCreationTime();

    public int getId();

    public void close();

    public SessionPersisterFactory getPublicSessionPersisterFactory();

    public SessionPersisterFactory getPrivateSessionPersisterFactory();
}
