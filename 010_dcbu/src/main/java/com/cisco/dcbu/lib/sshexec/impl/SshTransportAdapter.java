/*
 * Base implementation of ISshTransport in which every method either does nothing or returns null.
 * Subclasses override only the operations they support, and callers of the others get null or
 * silence rather than an error.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.ISshTransport;
import com.cisco.dcbu.lib.sshexec.model.CliResponse;
import com.cisco.dcbu.lib.sshexec.model.SshCredential;
import com.jcraft.jsch.Session;

/**
 * getJschSession and getOrionSession expose the two libraries' sessions; the JSch-based transports
 * override the first and the trilead-based one the second.
 */
public class SshTransportAdapter implements ISshTransport {

    public void close() {
    }

    public void open(String ip, String userName, String password)
            throws Exception {
        
    }

    public void openShell(String ip, String userName, String password)
            throws Exception {
    }
    
    public String exec(String cmd) throws Exception {
        return null;
    }

    public String send(String cmd)  throws Exception {
        return null;
    }
    
    public String send(String cmd, boolean trim)  throws Exception {
        return null;
    }
    
    public void send(String cmd, CliResponse r) throws Exception {
        
    }

    public Session getJschSession() {
        return null;
    }

    public com.trilead.ssh2.Session getOrionSession() {
        return null;
    }

    public SshCredential getCredential() {
        return null;
    }
    
    public void setSessionTimeout(int timeout) {
    }
}
