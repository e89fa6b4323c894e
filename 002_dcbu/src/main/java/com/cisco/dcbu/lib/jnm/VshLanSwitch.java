/*
 * Opens and prepares a command-line session to a LAN switch over Telnet or SSH, adding
 * switch-specific login, prompt learning and enable/config handling to Vsh. Callers use
 * getVshForLanSwitch, which builds an instance through getNew and, unless isUCS is set, checks the
 * privilege level and runs enable with the given password. getVshInConfigMode builds on that and
 * then enters configure terminal. connectTelnet and connectSsh log in, wait for a '>' or '#'
 * prompt and call learn, which stores the prompt string that later expect calls match against. In
 * both static factories a failure disconnects the session before the exception propagates.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.IOException;

import org.apache.commons.net.telnet.TelnetClient;

public class VshLanSwitch extends Vsh {

    public VshLanSwitch(String ip, String username, String password,
            boolean isSsh, IfVshStatus vshStatus) {
        super(ip, username, password, isSsh, vshStatus);
    }

    /**
     * Returns a vsh object in configuration mode.
     * Doesn't proceed if switch is not accessible.
     * @param ipAddress
     * @param userName
     * @param pwd
     * @param enablePwd
     * @param useSSH
     * @param statusListener
     * @return
     * @throws Exception
     */
    public static VshBase getVshInConfigMode(String ipAddress, String userName,
            String pwd, String enablePwd, boolean useSSH,
            IfVshStatus statusListener) throws Exception {

        VshBase vs = null;
        boolean exceptionThrown = false;

        try {
            // Reuses the privileged-session setup; if that throws, vs stays null, so the finally
            // block has nothing to close.
            vs = getVshForLanSwitch(ipAddress, userName, pwd, enablePwd, useSSH, statusListener, false);

            StringBuffer output = new StringBuffer();
            // The prompt from before config mode stays in the match list as a fallback, so expect
            // still returns if the switch answers with the old prompt instead of one ending in
            // 'config)#'.
            String currentPrompt = vs.getPrompt();
            // Check the response for configure mode
            output.setLength(0);
            vs.send("configure terminal\n");
            vs.expect(new String[] { "config)#", currentPrompt }, output);
            logTrace(output);
            // Relearns the prompt because config mode changes it, and later expect calls rely on
            // _prompt matching the current one.
            vs.learn();

        } catch (Exception exx) {
            // On failure the half-open session is disconnected and the exception rethrown, so the
            // caller never gets a session it has to clean up.
            exceptionThrown = true;
            throw exx;
        } finally {
            if (vs != null) {
                if (exceptionThrown == true) {
                    vs.disconnect();
                    vs = null;
                }
            }
        }
        return vs;
    }

    /**
     * For the passed in switch returns a vsh channel.
     * Doesn't proceed if switch is not accessible.
     *
     * @param ipAddress
     * @param userName
     * @param pwd
     * @param enablePwd
     * @param useSSH
     * @param statusListener
     * @param isUCS
     * @return
     * @throws Exception
     */
    public static VshBase getVshForLanSwitch(String ipAddress, String userName,
            String pwd, String enablePwd, boolean useSSH,
            IfVshStatus statusListener, boolean isUCS) throws Exception {
        VshBase vs = null;
        // Passes this class's name to getNew; a null result is reported as an inaccessible switch.
        vs = VshLanSwitch.getNew(null, ipAddress, userName, pwd, useSSH,
                "com.cisco.dcbu.lib.jnm.VshLanSwitch", statusListener);

        if (vs == null) {
            throw new Exception("Switch " + ipAddress + " is inaccessible.");
        }

        boolean exceptionThrown = false;
        try {

            // With isUCS set, the privilege check and the enable step are skipped and the
            // logged-in session is returned as is.
            if (isUCS) return vs;

            // Check the privilege level of the user.If not enable mode, then do needful.
            StringBuffer output = new StringBuffer();
            String currentPrompt = vs.getPrompt();
            vs.send("show privilege\n");
            vs.expect(new String[] { currentPrompt }, output);
            logTrace(output);            
            // Keeps the reply text before the first occurrence of the prompt. If the prompt is
            // missing, indexOf gives -1 and substring throws, and the catch block then
            // disconnects.
            String privLev = output.substring(0, output.indexOf(currentPrompt));
            output.setLength(0);
            // A reply containing '15' or '-1' counts as already privileged, so no enable is
            // attempted.
            if (privLev.indexOf("-1") != -1 || privLev.indexOf("15") != -1) return vs;

            // Only lower privilege levels reach this point, and they need an enable password.
            if (enablePwd == null || enablePwd.trim().length() == 0) {
                throw new Exception("Please provide 'enable'password");
            }
            // If regular-user, enter enable mode
            vs.send("enable\n");

            // Waits for a password prompt in either case, a yes/no question, or the unchanged
            // prompt; only a password prompt leads to sending enablePwd.
            vs.expect(new String[] { "password:", "Password:", "(yes/no)?",
                    currentPrompt }, output);
            logTrace(output);            
            if (output.toString().toLowerCase().indexOf("password:") != -1) {
                output.setLength(0);
                vs.send(enablePwd + "\n");
                // A second password prompt after enablePwd means it was rejected; '#' is accepted
                // because the prompt after enable can differ from currentPrompt.
                vs.expect(new String[] { "password:", "Password:",
                        currentPrompt, "#" }, output);
                if (output.toString().toLowerCase().indexOf("password:") != -1) {
                    logTrace(output);
                    throw new Exception("Incorrect Password");
                }
                logTrace(output);
            }
            // Relearns the prompt, since after enable it can end in '#' instead of '>'.
            vs.learn();
            currentPrompt = vs.getPrompt();

        } catch (Exception exx) {
            exceptionThrown = true;
            throw exx;
        } finally {
            if (vs != null) {
                if (exceptionThrown == true) {
                    vs.disconnect();
                    vs = null;
                }
            }
        }
        return vs;
    }

    /**
     * connect to the screen from the telnet interface.
     *
     * @throws IOException
     */
    @Override
    boolean connectTelnet() throws IOException {
        // When tracing is on, only the DES-encrypted form of the password is logged; if encryption
        // fails, an empty string is logged instead.
        if (SnmpSession.isTrace()) {
            String encryptedPass = "";
            try {
                encryptedPass = StringEncrypter.encryptString("DES", _pass);
            } catch (Exception ex) {
                System.out.println("Invalid password Encryption failed.");
            }
            trace("connect [Ssh]: Authenticating User <" + this._user
                    + "> Password <" + encryptedPass + "> on <" + this._host + ">");
        }

        _tc = new TelnetClient();
        // _tcpTimeout bounds blocking on the socket and is applied again with setSoTimeout once
        // connected.
        _tc.setDefaultTimeout(_tcpTimeout);
        try {

            _tc.connect(_host, 23);
        } catch (IOException e) {
            trace("connect [Telnet ]: connect Exception : " + e.getMessage());
            throw e;
        }

        try {

            _tc.setSoTimeout(_tcpTimeout);
            _in = _tc.getInputStream();
            _out = _tc.getOutputStream();
            // Either login prompt spelling is accepted before the username is sent, and the
            // password follows after 'Password:'.
            expectUpperLowerComparison(new String[] { "Username:", "Login:" },
                    true);
            this.send(_user + "\n");
            expectUpperLowerComparison("Password:", true);
            this.send(_pass + "\n");
            wait(800);
            String[] options = { ">", "#", "login:", "Username:" };

            // Index 0 or 1 is a '>' or '#' prompt, meaning login worked; 'login:' means the
            // credentials were refused; anything else also disconnects and falls through to return
            // false.
            int delim = expectLoginUpperLowerComparison(options, true);
            switch (delim) {
            case 0:
            case 1:
                learn();
                return true;
            case 2:
                disconnect();
                return false;
            default:
                disconnect();
            }

        } catch (IOException e1) {
            // IO errors after connecting are only traced, so the method returns false instead of
            // throwing.
            trace("connect [Telnet ] : Exception " + e1.getMessage());
        }

        return false;
    }

    /**
     * connect to the screen from the ssh interface.
     *
     * @throws IOException
     */
    @Override
    boolean connectSsh() throws JSchException, IOException {
        JSch jsch = new JSch();

        if (SnmpSession.isTrace()) {
            String encryptedPass = "";
            try {
                encryptedPass = StringEncrypter.encryptString("DES", _pass);
            } catch (Exception ex) {
                System.out.println("Invalid password Encryption failed.");
            }
            trace("connect [Ssh]: Authenticating User <" + this._user
                    + "> Password <" + encryptedPass + "> on <" + this._host + ">");
        }

        // 22 is the ssh port
        _session = jsch.getSession(_user, _host, 22);
        _session.setUserInfo(new SshUserInfo(_pass));

        try {
            _session.connect();
        } catch (JSchException e) {
            // Authentication failures keep their JSchException type, while other connect failures
            // become JschConnectionException, so callers can tell the two apart.
            if (e.getMessage().indexOf("Auth fail") != -1) {
                throw e;
            } else {
                throw new JschConnectionException(e.getMessage());
            }
        }

        try {
            _channel = _session.openChannel("shell");

            try {
                // Streams are fetched before _channel.connect, so output sent right after the
                // shell opens is not missed.
                _in = _channel.getInputStream();
                _out = _channel.getOutputStream();
            } catch (IOException ee) {
                trace("connect [Ssh]: in/out stream get exception : "
                        + ee.getMessage());
                if (_session != null)
                    _session.disconnect();
                throw ee;
            }

            _channel.connect();
        } catch (IOException e1) {
            trace("connect [Ssh]: Channel connect exception : "
                    + e1.getMessage());
            if (_session != null)
                _session.disconnect();
            if (_channel != null)
                _channel.disconnect();

            throw e1;
        }

        try {
            String[] options = { ">", "#", "password:" };
            // _prompt holds a placeholder until learn replaces it after a '>' or '#' is seen.
            _prompt = "NO_PROMPT_SET";
            int delimiter = expect(options);
            // 'password:' here means the shell asked for a password again, so the session is
            // dropped and false returned.
            switch (delimiter) {
            case 0:
            case 1:
                learn();
                return true;
            case 2:
                disconnect();
                return false;
            default:
                disconnect();
            }

        } catch (IOException ex) {
            trace("connect [Ssh] failed." + ex.getMessage());
            if (_session != null)
                _session.disconnect();
            throw new IOException("connect [Ssh] failed : " + ex.getMessage());
        }

        return false;
    }

    /**
     * learn the prompt that we read here
     *
     * @throws IOException
     */
    @Override
    public void learn() throws IOException {

        try {
           
            // The first newline only classifies the prompt by its final '>' or '#' and stores that
            // in _prompt; the second newline reads the full prompt line, from which extract
            // derives the stored prompt.
            String[] options = { ">", "#" };
            send("\n");
            int delimiter = expect(options);
            String tmp = getReply();
            switch (delimiter) {
            case 0:
                _prompt = ">";
                break;
            case 1:
                _prompt = "#";
                break;
            default:
                break;
            }

            send("\n");
            tmp = readPrompt();
            _prompt = extract(tmp);
        } catch (IOException ex) {
            // Any IO failure while learning closes the session before rethrowing.
            disconnect();
            throw ex;
        }
    }

    /**
     * Writes to the shared logger when one is set, otherwise to standard output.
     */
    private static void logTrace(StringBuffer output) {
        if (DefaultLogger._DefLogger != null) {
            DefaultLogger._DefLogger.info(output);
        } else {
            System.out.println(output);
        }
    }
    
    @Override
    public void expect(String[] matches, StringBuffer buf) throws IOException {
        // After the base expect finds a match, bytes already buffered on the stream are drained
        // into buf and counted in _rx, so trailing output is not left for the next expect.
        super.expect(matches, buf);

        // read all available characters
        int b;
        while (_in.available() > 0 && (b = _in.read()) != -1) {
            _rx++;
            buf.append((char) b);
        }        
    }    
    
    public static void main(String[] args) {
        // Cuts at the last comma, so 'abc,' prints 'abc'.
        String tagStr = "abc,";
        tagStr = tagStr.substring(0, tagStr.lastIndexOf(','));
        System.out.println(tagStr);
    }
    
}
