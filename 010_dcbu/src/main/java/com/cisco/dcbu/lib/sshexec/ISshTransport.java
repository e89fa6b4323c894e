/*
 * One SSH connection to a switch, driven either by a per-command exec or by a long-lived shell fed
 * through send, as CliTest shows. It also exposes the underlying JSch or Trilead session, the
 * stored credential and a session timeout in milliseconds.
 */
package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.lib.sshexec.model.CliResponse;
import com.cisco.dcbu.lib.sshexec.model.SshCredential;
import com.jcraft.jsch.Session;

public interface ISshTransport
{
    public void close();

    public void open(String host, String user, String password) throws Exception;

    public void openShell(String host, String user, String password) throws Exception;

    public String exec(String command) throws Exception;

    public String send(String command) throws Exception;

    public String send(String command, boolean isAsync) throws Exception;
    
    public void send(String command, CliResponse response) throws Exception;

    Session getJschSession();

    com.trilead.ssh2.Session getOrionSession();
    
    public SshCredential getCredential();
    
    public void setSessionTimeout(int timeoutMillis);
}
