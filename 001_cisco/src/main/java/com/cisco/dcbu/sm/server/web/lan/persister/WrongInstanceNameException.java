package com.cisco.dcbu.sm.server.web.lan.persister;

/**
 * Thrown when the instance name stored for an instance class id is not the one asked for.
 */
public class WrongInstanceNameException extends PersisterException
{
    private static final long serialVersionUID = 1L;

    public WrongInstanceNameException(String aMsg)
    {
        super(aMsg);
    }
}
