/*
 * Runtime exception for persister failures, built from a cause, a message or both; as a
 * HibernateException it is caught wherever Hibernate errors are.
 */
package com.cisco.dcbu.sm.server.web.lan.persister;

import org.hibernate.HibernateException;

/**
 * Exception to wrap general persister runtime exceptions.
 */
public class PersisterException extends HibernateException
{
    private static final long serialVersionUID = 1L;

    public PersisterException(Throwable aRoot)
    {
        super(aRoot);
    }

    public PersisterException(String aMsg, Throwable aRoot)
    {
        super(aMsg, aRoot);
    }

    public PersisterException(String aMsg)
    {
        super(aMsg);
    }
}
