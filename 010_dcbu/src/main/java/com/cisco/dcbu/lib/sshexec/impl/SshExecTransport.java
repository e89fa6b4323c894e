/*
 * Opens a password-authenticated JSch session to port 22 of a host after checking that the port
 * answers, then runs each command on its own new "exec" channel. Output is collected into a byte
 * buffer until the channel reports EOF or a timer flips a flag after the read wait time. The
 * session opened by open is shared by both send methods; the asynchronous one hands it to a
 * ProcessCliResponse worker thread. close and disconnect both drop the session and the credential.
 * Both timeouts come from the system properties ssh.session-timeout and ssh.read-wait-time.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.protocol.SSHWrapper;
import com.cisco.dcbu.lib.protocol.Util;
import com.cisco.dcbu.lib.sshexec.model.CliResponse;
import com.cisco.dcbu.lib.sshexec.model.SshCredential;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class initialize, dispose Ssh session and send command
 * and return response.
 *
 */
public class SshExecTransport extends SshTransportAdapter {
    private final Logger log = LogManager.getLogger("fms");
    private static int SSH_PORT = 22; 
    private static int SLEEP = 50;

    /**
     * Connect timeout in milliseconds passed to session.connect; the property is parsed when the
     * instance is created, so a non-numeric value makes construction throw NumberFormatException.
     */
    private int _SessionTimeout = Integer.parseInt(System.getProperty("ssh.session-timeout", "60000"));  
    /**
     * Upper bound in milliseconds on how long send waits for the exec channel to reach EOF before
     * returning what it has.
     */
    private int _readWaitTime = Integer.parseInt(System.getProperty("ssh.read-wait-time", "15000")); 

    private SshCredential credential = null;
    private JSch jsch = null;
    private Session session = null;
    
    /**
     * Written by the timer thread and read by the polling loop in send; reset to false at the
     * start of each send.
     */
    private boolean timed = false;
    
    public void close() {
        if (session != null) {
            session.disconnect();
            session = null;
            credential = null;
        }
    }
    
    /**
     * The credential is recorded only after connect succeeds; every failure, including the
     * reachability check, disconnects any half-built session and surfaces as an IOException
     * wrapping the cause.
     */
    public void open(String host, String userName, String password) 
        throws IOException {
        try {
            if (!Util.isServiceRunning(host, SSH_PORT)) {
                throw new Exception("Not able to reach : "+host+":"+SSH_PORT);
            }
            
            try {
                jsch = new JSch();
                session = jsch.getSession(userName, host);
                session.setUserInfo(new SSHWrapper.MyUserInfo(password));
                // Restricts authentication to password, which the user info object supplies.
                session.setConfig("PreferredAuthentications", "password");
                session.connect(_SessionTimeout);
                credential = new SshCredential(host, userName, password);
                
            } catch (JSchException e) {
            	log.error("SshExecTransport.open(): failed to connect to '"+host+"'. "+e.getMessage());
                throw new Exception("SSH failed to connect to '"+host+"', please check user name and password.");
            }
            
        
        } catch(Exception e) {
            if (session != null) {
                session.disconnect();
                session = null;
            }
            throw new IOException("Cannot open ssh connection to '"+host+"'. Please check ssh connection or credential.", e);
        } 
    }
    
    /**
     * Each call opens and disconnects its own channel on the shared session, so open must have
     * succeeded first, or an IllegalArgumentException is thrown.
     */
    public String send(String cmd)  throws Exception {
        if (session == null || cmd == null) { 
            throw new IllegalArgumentException("SshExecTransport.send(): invalid session or command");
        }

        if (log.isDebugEnabled() && credential != null) {
            log.debug(credential.getHost()+": sending command '"+cmd+"'");
        }

        Channel channel = null;
        ByteArrayOutputStream out = null;
        Timer timer = null;
        
        try {
            channel = session.openChannel("exec");
            ((ChannelExec)channel).setCommand(cmd);

            out = new ByteArrayOutputStream();
            channel.setOutputStream(out);
            
            // connect ssh channel
            channel.connect();
            
            // Cleared here so a flag left true by a previous call does not end this wait at once.
            timed = false;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timed = true;
                }
            };
            
            timer = new Timer("SshExecTimer");
            // The loop below checks every 50 ms; with the default 15000 ms wait that is at most
            // about 300 checks before the flag ends it.
            timer.schedule(task, _readWaitTime);
            
            while(!timed) {
                if (!channel.isEOF()) {
                    try {
                        Thread.sleep(SLEEP);
                    } catch (Exception ee) {}
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            log.error("SshExecTransport.send(): "+e.getMessage());
            throw e;
            
        } finally {
            // Runs on success and failure alike, so the channel is released and the timer thread
            // is stopped.
            if (channel != null) channel.disconnect();
            if (timer != null) timer.cancel();
        }
        
        // On timeout this is whatever output arrived so far, not necessarily the complete reply.
        return out.toString();
    }
    

    /**
     * Returns silently on an empty command or null holder; otherwise the reply is delivered to r
     * on a separate thread and this method does not wait for it.
     */
    public void send(String cmd, CliResponse r) 
        throws IOException {
        
        if (cmd == null || cmd.length() == 0) return;
        if (r == null) return;
        
        Thread worker = new Thread(new ProcessCliResponse(session, cmd, r, SLEEP));
        worker.start();
    }
    
    
    /**
     * Disconnect the jsch session
     */
    public void disconnect() {
        if (session != null) {
            session.disconnect();
            session = null;
            credential = null;
        }
    }    
    
    public Session getJschSession() {
        return session;
    }
    
    public final SshCredential getCredential() {
        return credential;
    }
    
    /**
     * Takes effect only on the next open.
     */
    public void setSessionTimeout(int timeout) {
        _SessionTimeout = timeout;
    }
}
