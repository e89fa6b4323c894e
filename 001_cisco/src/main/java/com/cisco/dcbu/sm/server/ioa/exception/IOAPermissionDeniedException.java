/*
 * IOA exception signalling permission denied; the optional message is handed to the base class.
 */
package com.cisco.dcbu.sm.server.ioa.exception;

public class IOAPermissionDeniedException extends IOAException
{
    public IOAPermissionDeniedException()
    {
    }

    public IOAPermissionDeniedException(String message)
    {
        super(message);
    }
}
