/*
 * Checked exception with a fixed message for a read that timed out.
 */
package com.cisco.dcbu.lib.jnm;

class ReadTimedOutException extends Exception
{
    public ReadTimedOutException()
    {
        super("Read operation timed out");
    }
}
