/*
 * Wraps the Hibernate transaction of a SessionPersister's session so that callers receive an
 * org.hibernate.Transaction tied to that persister. Every method forwards straight to the wrapped
 * transaction. As a result, call order, state queries, timeouts and synchronization callbacks
 * behave exactly as Hibernate's own, and its exceptions reach the caller unchanged.
 */
package com.cisco.dcbu.sm.server.web.lan.persister;

import javax.transaction.Synchronization;

import org.hibernate.HibernateException;

/**
 * A transaction of one SessionPersister: the Hibernate transaction of its session, handed on.
 */
public class Transaction implements org.hibernate.Transaction
{
    private final SessionPersister sessionPersister;
    /**
     * Target of every delegated call below; nothing is checked or cached here, so it must be the
     * live transaction of the persister's session.
     */
    private final org.hibernate.Transaction transaction;

    public Transaction(SessionPersister aSessionPersister, org.hibernate.Transaction aTransaction)
    {
        sessionPersister = aSessionPersister;
        transaction = aTransaction;
    }

    public void begin() throws HibernateException
    {
        transaction.begin();
    }

    public void commit() throws HibernateException
    {
        transaction.commit();
    }

    public void rollback() throws HibernateException
    {
        transaction.rollback();
    }

    public boolean wasRolledBack() throws HibernateException
    {
        return transaction.wasRolledBack();
    }

    public boolean wasCommitted() throws HibernateException
    {
        return transaction.wasCommitted();
    }

    public boolean isActive() throws HibernateException
    {
        return transaction.isActive();
    }

    public void registerSynchronization(Synchronization aSynchronization) throws HibernateException
    {
        transaction.registerSynchronization(aSynchronization);
    }

    public void setTimeout(int aSeconds)
    {
        transaction.setTimeout(aSeconds);
    }
}
