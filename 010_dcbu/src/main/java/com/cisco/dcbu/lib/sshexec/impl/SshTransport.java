/*
 * Offers the same prompt-terminated shell exchange on the trilead ssh2 library, plus single
 * command execution. openShell connects to port 22, authenticates by password, starts a shell on a
 * dumb PTY, drains the banner and sends the two terminal setup commands. send, getResponse and
 * trim then work as a request and reply that ends at the "#" prompt. open is not supported and
 * throws. exec needs a credential, given either to the constructor or left by an earlier
 * openShell, and runs one command on a fresh connection. It shares the connection, session and
 * input stream fields with the shell path, and the close at its end sets them to null.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.model.SshCredential;
import com.trilead.ssh2.ChannelCondition;
import com.trilead.ssh2.Connection;
import com.trilead.ssh2.Session;
import com.trilead.ssh2.StreamGobbler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.transaction.NotSupportedException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SSH transport built on the trilead ssh2 library, supporting an
 * interactive shell and single command execution.
 *
 */
public class SshTransport extends SshTransportAdapter {
    private final Logger log = LogManager.getLogger("fms.cli");
    
    final static String DEFAULT_PROMPT = "#";
    private static int SSH_PORT = 22; 
    private static long SLEEP = 50;
    /**
     * Idle limit in milliseconds for getResponse and the wait limit for exec's EOF wait.
     */
    private long _waitTime = Integer.parseInt(System.getProperty("ssh.read-wait-time", "15000")); 
    /**
     * Used as the TCP connect timeout and as the value sent in the terminal session-timeout
     * command.
     */
    private int _sessionTimeout = Integer.parseInt(System.getProperty("ssh.session-timeout", "0"));

    private SshCredential _credential = null;
    private Connection _con = null;
    private Session _session = null;
    private InputStream _in     = null;
    private OutputStream _out   = null;
    
    /**
     * For openShell; exec on an instance built this way throws "Invalid credential" until
     * openShell has stored one.
     */
    public SshTransport() {
        
    }
    
    /**
     * Only records the credential for exec; no connection is made here.
     */
    public SshTransport(String ip, String userName, String password) {
       _credential = new SshCredential(ip, userName, password);
    }

    /**
     * Closes streams, then session, then connection; errors closing streams are ignored.
     */
    public void close() {
        if (_in != null) {
            try {
                _in.close();
                _in = null;
            } catch (IOException e) {}
        }
        
        if (_out != null) {
            try {
                _out.close();
            } catch (IOException e) {}
        }
        
        if (_session != null) {
            _session.close();
            _session = null;
        }
        
        if (_con != null) {
            _con.close();
            _con = null;
        }
        
        if (log.isDebugEnabled() && _credential != null) {
            log.debug("SshTransport: close ssh connection to '"+_credential.getHost()+"'");
        }
    }


    public void open(String ip, String userName, String password)
        throws Exception {
        // Always throws; shell access goes through openShell and one-off commands through exec.
        throw new NotSupportedException("This command is not supported");
    }
    
    /**
     * Only IOExceptions are caught here, and they close everything before being rethrown.
     */
    public synchronized void openShell(String ip, String userName, String password)
        throws Exception {
        
        try {
            _con = new Connection(ip, SSH_PORT);
            // The second argument is the connect timeout in milliseconds; the third, the key
            // exchange timeout, is 0.
            _con.connect(null, _sessionTimeout, 0);
    
            boolean isAuthenticated = _con.authenticateWithPassword(userName, password);
            if (isAuthenticated == false)
                throw new IOException("Authentication failed.");
    
            // Stored only once authentication has succeeded.
            _credential = new SshCredential(ip, userName, password);
            
            _session = _con.openSession();
            _in = _session.getStdout();
            _out = _session.getStdin();
            // The PTY has to be requested before startShell opens the shell on this session.
            _session.requestDumbPTY();
            _session.startShell();
            // Drains the banner up to the first prompt so it does not prefix the first command's
            // reply.
            getResponse();
            
            send("terminal session-timeout "+_sessionTimeout);
            // Paging is disabled so long outputs arrive without more-prompts.
            send("terminal length 0");
            
        } catch (IOException e) {
            log.error("Failed to open ssh session to '"+ip+"'. "+e.getMessage());
            close();
            throw e;
        } 
    }

    public synchronized String send(String cmd) throws IOException {
        return send(cmd, true);
    }
    
    /**
     * Returns null with no session or a null command; an IOException while writing or reading
     * closes the transport and also yields null.
     */
    public synchronized String send(String cmd, boolean trim) throws IOException {
        if (_session == null || cmd == null) {
            if (log.isInfoEnabled() && _credential != null) {
                log.info("SshTransport.send(): invalid session to "+_credential.getHost());
            }
            return null;
        }

        if (log.isDebugEnabled() && _credential != null) {
            log.debug(_credential.getHost()+": sending command '"+cmd+"' to "+_credential.getHost());
        }

        // The shell executes a line only after a newline, so "show clock" is sent as "show
        // clock\n".
        if (!cmd.endsWith("\n")) {
            cmd += "\n";
        }

        String result = null;

        try {
            byte[] b = cmd.getBytes();
            _out.write(b, 0, b.length);
            _out.flush();

            if (trim) {
                result = trim(getResponse());
            } else {
                result = getResponse();
            }

        } catch (IOException ex) {
            // failed to send command
            if (log.isInfoEnabled()) {
                log.info("SshTransport.send(): failed to send command '"+cmd+"' to "+_credential.getHost()+". "+ex.getMessage());
            }
            close();
        }

        if (log.isDebugEnabled()) {
            log.debug("'"+cmd.substring(0, cmd.length()-1)+"': "+result);
        }

        return result;
    }
    
    
    /**
     * Reads in 50 ms polling steps until "#" appears in the buffered text or nothing arrives for
     * the wait time; it throws if the input stream has been cleared, for example after close.
     */
    public String getResponse()  throws IOException {
        StringBuffer buff = new StringBuffer();
        int bufSize = 40000;
        byte[] b = new byte[bufSize];
        int len = 0;
        long time = 0;
        
        while(time < _waitTime) {
            if (_in == null) {
                throw new IOException("InputStream is null");
            }
            
            if (_in != null && _in.available() != 0) {
                // Takes what is available, capped at the 40000-byte buffer.
                if (_in.available() < bufSize) {
                    len = _in.read(b, 0, _in.available());
                } else {
                    len = _in.read(b, 0, bufSize);
                }
                buff.append(new String(b, 0, len));
                
                if (buff.length() > 0 && buff.indexOf(DEFAULT_PROMPT) >= 0) {
                    break;
                }
                
                // reset the wait timer whenever new data arrives
                if (len > 0) time = 0;
            }
            
            if (_in != null && _in.available() == 0) {
                try {
                    Thread.sleep(SLEEP);
                } catch (InterruptedException e) {
                }
                time += SLEEP;
            }
        }
        
        // discard bytes still left in the stream after a timeout
        if (time >= _waitTime && _in != null && _in.available() > 0) {
            // These bytes are dropped rather than returned, so the next command starts with a
            // clean stream.
            _in.read(b, 0, _in.available());
        } 
                
        return buff.toString();
    }
    
    /**
     * Strips the echoed command line and the final prompt line: "cmd\nA\nB\nsw#" gives "A\nB",
     * "cmd\nsw#" gives "", and text with no newline comes back unchanged.
     */
    private String trim(String in) {
        if (in == null || in.trim().equals("")) return in;
        
        String b = null;
        int firstLineIdx = in.indexOf('\n');
        int lastLineIdx = in.lastIndexOf('\n');
        // The trailing newline is removed first so the prompt line counts as last; "abc\n" is then
        // returned as "abc".
        if (lastLineIdx != -1 && lastLineIdx == in.length()-1) {
            in = in.substring(0, in.length()-1);
            lastLineIdx = in.lastIndexOf('\n');
        }
        if (firstLineIdx != -1 && lastLineIdx != -1 && lastLineIdx > firstLineIdx) {
            b = in.substring(firstLineIdx+1, lastLineIdx);
        } else if (firstLineIdx != -1 && lastLineIdx != -1 && lastLineIdx == firstLineIdx) {
            b = "";
 
        } else {
            b = in;
        }
        return b;
    }

    public Session getOrionSession() {
        return _session;
    }
    
    public SshCredential getCredential() {
        return _credential;
    }
    
    public void setSessionTimeout(int timeout) {
        _sessionTimeout = timeout;
    }
    
    /**
     * Use ssh exec channel to execute a command and get the response.
     * Throw exception if connection cannot be established.
     * 
     * @param cmd command to execute
     * @return the command output
     * @throws IOException if connecting, authenticating or reading fails
     */
    public String exec(String cmd) throws IOException {
        if (_credential == null) {
            throw new IOException("Invalid credential");
        }
        
        StringBuilder sb = new StringBuilder();
        
        try {
            // Each call builds its own connection from the stored credential, independent of any
            // shell opened earlier.
            _con = new Connection(_credential.getHost(), SSH_PORT);
            _con.connect(null, _sessionTimeout, 0);
    
            boolean isAuthenticated = _con.authenticateWithPassword(
                                            _credential.getUsername(), 
                                            _credential.getPassword());
            
            if (isAuthenticated == false)
                throw new IOException("Authentication failed.");
    
            _session = _con.openSession();
            
            // StreamGobbler to read command response.
            _in = new StreamGobbler(_session.getStdout());
            // Stdout is wrapped in a StreamGobbler before the command starts; the gobbler reads it
            // on its own thread so output is buffered while this method waits.
            _session.execCommand(cmd);

            // wait for EOF or an exit signal
            int code = _session.waitForCondition(ChannelCondition.EOF | ChannelCondition.EXIT_SIGNAL, 
                    _waitTime);
            // waitForCondition returns a bit set; the exit status is logged only when the
            // EXIT_STATUS bit is among the returned conditions.
            if (log.isDebugEnabled()) {
                log.debug("exec() - result code: "+code);
                if ((code & ChannelCondition.EXIT_STATUS) > 0) {
                    int exitStatus = _session.getExitStatus();
                    log.debug("exec() - exit status: "+exitStatus);
                }
            }
            
            int bufSize = 40000;
            byte[] b = new byte[bufSize];
            int len = 0;
            // After EOF the loop reads until the stream ends (-1); if the wait timed out without
            // EOF it only drains what is already buffered, so a slow command returns partial
            // output.
            boolean eof = (code & ChannelCondition.EOF) != 0;
            while(eof || _in.available() > 0) {
                if (eof) {
                    len = _in.read(b, 0, bufSize);
                    if (len < 0) break;
                } else if (_in.available() < bufSize) {
                    len = _in.read(b, 0, _in.available());
                } else {
                    len = _in.read(b, 0, bufSize);
                }
                sb.append(new String(b, 0, len));
            }

        } catch (IOException e) {
            log.error("Failed to open ssh session to '"+_credential.getHost()+"'. "+e.getMessage());
            throw e;
        } finally {
            // Runs on success and on failure, so the per-call connection and session are always
            // closed and the shared fields cleared.
            close();
        }
        
        return sb.toString();
    }
    
}
