/*
 * SSH connection error, extending JSchException, with constructors with and without a message.
 */
package com.cisco.dcbu.lib.jnm;

import com.jcraft.jsch.JSchException;

/** SSH Connectivity exception.
 */
public class JschConnectionException extends JSchException
{
    public JschConnectionException() { super(); }
    public JschConnectionException( String excep ) { super( excep ); }
}
