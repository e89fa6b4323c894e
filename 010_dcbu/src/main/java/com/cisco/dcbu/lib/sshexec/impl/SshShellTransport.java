/*
 * Keeps one JSch session with a single interactive "shell" channel and exchanges CLI commands
 * through that channel's input and output streams. open connects with password authentication and
 * then calls openChannel. openChannel drains the login output, sends the terminal session-timeout
 * and terminal length 0 setup commands, pauses three seconds and drains again. send writes a
 * newline-terminated command, reads until the prompt character "#" shows up or the stream stays
 * idle for the wait time, and by default strips the first and last lines with trim. Any send
 * failure closes the channel and session, after which send returns null.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.protocol.SSHWrapper;
import com.cisco.dcbu.lib.protocol.Util;
import com.cisco.dcbu.lib.sshexec.model.SshCredential;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SSH transport that sends commands over an interactive JSch shell channel.
 *
 */
public class SshShellTransport extends SshTransportAdapter {
    private final Logger log = LogManager.getLogger("fms.disc");
    
    final static String DEFAULT_PROMPT = "#";
    private static int SSH_PORT = 22; 
    private static long SLEEP = 50;
    /**
     * Idle limit in milliseconds for getResponse; the counter restarts whenever new bytes arrive,
     * so a reply that keeps trickling in can take longer in total.
     */
    private long _waitTime = Integer.parseInt(System.getProperty("ssh.read-wait-time", "15000")); 
    /**
     * Used both as the JSch connect timeout and as the value sent in the terminal session-timeout
     * command.
     */
    private int _sessionTimeout = Integer.parseInt(System.getProperty("ssh.session-timeout", "0"));
 
    private SshCredential _credential = null;
    private JSch _jsch = null;
    private Session _session = null;
    private Channel _channel    = null;
    private InputStream _in     = null;
    private OutputStream _out   = null;

    /**
     * Tears down in dependency order: streams, then channel, then session; errors while
     * disconnecting are only logged.
     */
    public void close() {
        closeChannel();
        if (_session != null && _session.isConnected()) {
            try {
                _session.disconnect();
            } catch (Exception e) {
                log.info("SshExecTransport.close(): "+e.getMessage());
            }
            _session = null;
        }
    }
    
    public void closeChannel() {
        closeStreams();
        if (_channel != null && _channel.isConnected()) {
            try {
                _channel.disconnect();
            } catch (Exception e) {
                log.info("SshExecTransport.closeChannel(): "+e.getMessage());
            }
            _channel = null;
        }
    }
    
    public void closeStreams() {
        if (_in != null) {
            try {
                _in.close();
            } catch (IOException e) {
                log.info("SshExecTransport.closeStreams(): failed to close input stream. "+e.getMessage());                    
            }
            _in = null;
        }
        
        if (_out != null) {
            try {
                _out.close();
            } catch (IOException e) {
                log.info("SshExecTransport.closeStreams(): failed to close output stream. "+e.getMessage());                    
            }
            _out = null;
        }
    }

    /**
     * The reachability check and JSch connect errors throw a plain Exception; a failure inside
     * openChannel has already closed the session before it propagates.
     */
    public synchronized void open(String ip, String userName, String password)
        throws Exception {
        
        if (!Util.isServiceRunning(ip, SSH_PORT)) {
            throw new Exception("Not able to reach : "+ip+":"+SSH_PORT);
        }
        
        try {
            _jsch = new JSch();
            _session = _jsch.getSession(userName, ip);
            _session.setUserInfo(new SSHWrapper.MyUserInfo(password));
            _session.setConfig("PreferredAuthentications", "password");
            _session.connect(_sessionTimeout);
            _credential = new SshCredential(ip, userName, password);
            
        } catch (JSchException e) {
        	log.error("SshExecTransport.open(): "+e.getMessage());
            throw new Exception("SSH failed to connect to '"+ip+"', please check credential or connection using ssh terminal.");
        }

        openChannel();
    }
    
    public void openChannel() throws Exception {
        try {
            if (_session == null || !_session.isConnected()) {
                throw new Exception("Invalid session");
            }

            _channel = _session.openChannel("shell");
            _in = _channel.getInputStream();
            _out = _channel.getOutputStream();
            _channel.connect();
            
            // Drains the login banner up to the first prompt so it is not read as the reply to the
            // first command.
            getResponse();
            // Results are discarded; paging is turned off so long outputs arrive without
            // more-prompts.
            send("terminal session-timeout "+_sessionTimeout);
            send("terminal length 0");
            
            try {
                // Gives the setup commands time to finish so the following getResponse drains any
                // output still pending before real commands are sent.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
            getResponse();
            
            
        } catch (Exception e) {
            log.error("Channel connect exception : "+e.getMessage());
            close();
            throw e;
        }
    }
    
    @Override
    public synchronized String send(String cmd) {
        return send(cmd, true);
    }
    
    @Override
    public synchronized String send(String cmd, boolean trim) {
        // Returns null instead of throwing when no session exists or the command is null.
        if (_session == null || cmd == null) {
            return null;
        }

        if (log.isDebugEnabled() && _credential != null) {
            log.debug(_credential.getHost()+": sending command '"+cmd+"'");
        }
        
        // The shell runs a line only once it sees a newline, e.g. "show clock" is written as "show
        // clock\n".
        if (!cmd.endsWith("\n")) {
            cmd += "\n";
        }

        String result = null;
        
        try {
            // Encoded with the platform default charset.
            byte[] b = cmd.getBytes();
            _out.write(b, 0, b.length);
            _out.flush();
            
            if (trim) {
                result = trim(getResponse());
            } else {
                result = getResponse();
            }
            
        } catch (Exception ex) {
            // Any failure closes the whole transport and leaves result null, which is what the
            // caller receives.
            if (log.isDebugEnabled()) {
                log.debug("Failed to send command '"+cmd+"' to "+_credential.getHost()+". "+ex.getMessage());
            }
            close();
        }
        
        if (log.isDebugEnabled()) {
            // Drops the appended newline for the log line.
            log.debug("'"+cmd.substring(0, cmd.length()-1)+"': "+result);
        }
        
        return result;
    }

    
    /**
     * Polls the channel stream in 50 ms steps, appending available bytes until the buffer contains
     * "#" anywhere or no data comes for the wait time; with the default 15000 ms and a silent
     * channel that is 300 sleeps and an empty result.
     */
    public String getResponse()  throws IOException, Exception {
        StringBuffer buff = new StringBuffer();
        int bufSize = 40000;
        byte[] b = new byte[bufSize];
        int len = 0;
        long time = 0;
        
        while(time < _waitTime) {
            if (_in == null) {
                throw new Exception("InputStream is null");
            }
            
            if (_in != null && _in.available() != 0) {
                // Reads no more than is currently available, capped at the 40000-byte buffer.
                len = _in.read(b, 0, Math.min(_in.available(), bufSize));
                buff.append(new String(b, 0, len));
                
                // The check covers the whole buffer, so a "#" inside command output also ends the
                // read.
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
        
        // After an idle timeout, bytes still available are read once and discarded, not added to
        // the result.
        if (time >= _waitTime && _in != null && _in.available() > 0) {
            _in.read(b, 0, _in.available());
        } 
                
        return buff.toString();
    }
    
    /**
     * Drops the first line (the echoed command) and the last line (the prompt): "cmd\nA\nB\nsw#"
     * gives "A\nB", "cmd\nsw#" gives "", and text with no newline is returned unchanged.
     */
    private String trim(String in) {
        if (in == null || in.trim().equals("")) return in;
        
        String b = null;
        int firstLineIdx = in.indexOf('\n');
        int lastLineIdx = in.lastIndexOf('\n');
        // A trailing newline is removed first so the prompt line, not an empty one, counts as
        // last; "abc\n" thus has no inner newline left and is returned as "abc".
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

    public Session getJschSession() {
        return _session;
    }
    
    public SshCredential getCredential() {
        return _credential;
    }
    
    /**
     * Affects the next open and the terminal session-timeout value sent when the channel opens.
     */
    public void setSessionTimeout(int timeout) {
        _sessionTimeout = timeout;
    }
}
