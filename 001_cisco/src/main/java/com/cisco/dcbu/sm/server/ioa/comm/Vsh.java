/*
 * Runs an interactive command-line session on a remote host, over an SSH shell channel (JSch) or
 * over Telnet, and reads replies byte by byte until a learned prompt string appears. A caller
 * builds the object with a host, user and password, then calls connect or connectFwsm to log in
 * and learn the prompt. After that it alternates send with one of the expect, readLine or
 * readPrompt readers. All readers share the _in/_out streams set at connect time, add to the _rx
 * counter, and treat an EOT byte or end of stream as the end of input. The shared _buff holds the
 * text that getReply returns, but several readers use their own buffer instead.
 */
package com.cisco.dcbu.sm.server.ioa.comm;

import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.server.ioa.exception.IOASwitchCommunicationException;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.SocketTimeoutException;

import org.apache.commons.net.telnet.TelnetClient;
import org.apache.log4j.Logger;

public class Vsh
{
    /**
     * Milliseconds. Applied with session.setTimeout once the SSH handshake has succeeded.
     */
    private static final int SSH_READ_TIMEOUT = 60000;
    /**
     * Milliseconds allowed for the SSH handshake in session.connect.
     */
    private static final int SSH_CONNECT_TIMEOUT = 10000;
    static Logger _Logger = Logger.getLogger("IOA_SRV");

    /**
     * read() maps this byte to -1, so an EOT from the peer ends every read loop just as end of
     * stream does.
     */
    private static byte EOT = 0x04;
    static final String DEFAULT_PROMPT = "#";
    static final String FWSM_PROMPT = ">";
    static final int TELNET_PORT = 23;
    static final int SSH_PORT = 22;
    static final float _JCraftSupportVersion = 1.99f;

    static final String DEFAULT_USER = "admin";
    static final String DEFAULT_PASSWD = "admin";
    /**
     * Static, so these defaults and _Timeout are shared by every Vsh instance in the JVM.
     */
    static String _DefaultUser = DEFAULT_USER;
    static String _DefaultPass = DEFAULT_PASSWD;
    /**
     * Sent to the device as "terminal session-timeout" during connect.
     */
    static int _Timeout = 30;
    /**
     * Milliseconds, used only for the Telnet client's default and socket timeouts.
     */
    int _tcpTimeout = SSH_READ_TIMEOUT;

    String _host;
    String _user;
    String _pass;
    IfVshStatus _statusListener;
    Session _session;
    Channel _channel;
    InputStream _in;
    OutputStream _out;
    /**
     * Starts as "#" and is replaced by learn or learnFwsm with the last line of the device's
     * reply, for example "switch#".
     */
    String _prompt = DEFAULT_PROMPT;
    TelnetClient _tc;
    /**
     * Byte counters for sent (_tx) and received (_rx) data; disconnect sets both to zero.
     */
    int _tx;
    int _rx;
    /**
     * Holds the text gathered by expect, readPromptCheckingPromptText and the streaming readPrompt
     * variants; getReply returns its current contents.
     */
    StringBuffer _buff = new StringBuffer();

    /**
     * Set true by disconnect and by a failed send; nothing in this class sets it back to false.
     */
    public boolean _disconnected = false;
    /**
     * Selects the transport in connect, connectFwsm and disconnect; nothing in this class assigns
     * it after initialization.
     */
    private boolean _useSsh = true;
    /**
     * Gates the debug logging of sent commands and received text.
     */
    private boolean logXMLMessages = true;
    /**
     * Records the isEncrypted flag from the most recent connect or connectFwsm call.
     */
    private boolean connectEncrypted = false;

    public static int getTimeout()
    {
        return _Timeout;
    }

    /**
     * Writes the static field, so the new value applies to every Vsh that connects afterwards, not
     * just this one.
     */
    public void setTimeout(int timeout)
    {
        _Timeout = timeout;
    }

    /**
     * Only stores the arguments; no network activity happens until connect. pass may hold an
     * encrypted string, depending on the flag later passed to connect.
     */
    public Vsh(String host, String user, String pass, IfVshStatus statusListener)
    {
        _statusListener = statusListener;
        _host = host;
        _user = user;
        _pass = pass;
    }

    /**
     * Forwards to the listener if there is one; with a null listener the status is dropped.
     */
    public void setStatus(String status)
    {
        if (_statusListener != null)
        {
            _statusListener.setStatus(status);
        }
    }

    public int getTx()
    {
        return _tx;
    }

    public void resetTx()
    {
        _tx = 0;
    }

    public int getRx()
    {
        return _rx;
    }

    public void resetRx()
    {
        _rx = 0;
    }

    String getHost()
    {
        return _host;
    }

    String getUser()
    {
        return _user;
    }

    void setUser(String user)
    {
        _user = user;
    }

    String getPass()
    {
        return _pass;
    }

    void setPass(String pass)
    {
        _pass = pass;
    }

    // Returns the current prompt.
    public String getPrompt()
    {
        return _prompt;
    }

    // Returns the last reply of the command.
    public String getReply()
    {
        return _buff.toString();
    }

    /**
     * On a successful login, sends three terminal setup commands, each followed by readPrompt.
     * Each readPrompt consumes the echo and the prompt so that the next reply starts clean. Any
     * failure is rethrown: an IOException as a new IOException and anything else as
     * JschConnectionException, both with only the original message kept.
     */
    public boolean connect(boolean isEncrypted) throws JSchException, IOException
    {
        try
        {
            connectEncrypted = isEncrypted;
            setStatus("Connecting, please wait...");

            // Connect with Ssh or Telnet depending on the configured transport.
            boolean ret = (_useSsh ? connectSsh(isEncrypted) : connectTelnet());
            if (ret)
            {
                setStatus("Authentication successful");
                send("terminal length 0\n");
                readPrompt();
                send("terminal session-timeout " + _Timeout + "\n");
                readPrompt();
                send("terminal no monitor-force\n");
                readPrompt();
            } else
            {
                setStatus("Authentication failed");
            }

            return ret;
        } catch (Exception e)
        {
            setStatus("Authentication failed");
            _Logger.error("Connect " + _host + " : Authentication Failed with Ssh. Exception :" + e.getMessage());
            if (e instanceof JschConnectionException)
                throw new JschConnectionException(e.getMessage());
            else if (e instanceof IOException)
                throw new IOException(e.getMessage());
            else
                throw new JschConnectionException(e.getMessage());
        }
    }

    /**
     * Unlike connect, this limits the SSH authentication methods, also accepts a ">" prompt, and
     * sends no terminal setup commands afterwards.
     */
    public boolean connectFwsm(boolean isEncrypted) throws JSchException, IOException
    {
        try
        {
            connectEncrypted = isEncrypted;
            setStatus("Connecting, please wait...");

            String[] authMethod =
                    { "publickey", "password", "keyboard-interactive" };
            boolean ret = (_useSsh ? connectSsh(isEncrypted, authMethod) : connectTelnet());
            if (ret)
            {
                setStatus("Authentication successful");
            } else
            {
                setStatus("Authentication failed");
            }

            return ret;
        } catch (Exception e)
        {
            setStatus("Authentication failed");
            _Logger.error("Connect " + _host + " : Authentication Failed with Ssh. Exception :" + e.getMessage());
            if (e instanceof JschConnectionException)
                throw new JschConnectionException(e.getMessage());
            else if (e instanceof IOException)
                throw new IOException(e.getMessage());
            else
                throw new JschConnectionException(e.getMessage());
        }
    }

    /**
     * Connect using Ssh
     * 
     * @return boolean
     */
    boolean connectSsh(boolean isEncrypted) throws JSchException, IOException
    {
        JSch jsch = new JSch();
        _Logger.debug("Connect " + _host + " : Authenticating User <" + _user + "> on <" + _host + ">");
        _session = jsch.getSession(_user, this._host, SSH_PORT);
        try
        {
            if (isEncrypted)
                _session.setUserInfo(new SshUserInfo(StringEncrypter.decryptString("DESede", _pass)));
            else
                _session.setUserInfo(new SshUserInfo(_pass));

        } catch (Exception e)
        {
            _Logger.error("Connect " + _host + " SSH exception : " + e.getMessage());
            _session.setUserInfo(new SshUserInfo(_pass));
        }

        try
        {
            _session.connect(SSH_CONNECT_TIMEOUT);

        } catch (JSchException e)
        {
            // JSch failures are classified by substring of their message; "Auth fail" and
            // "Connection refused" get fixed texts, and others keep the original message.
            if (e.getMessage().indexOf("Auth fail") != -1)
            {
                throw new JschConnectionException("Invalid Username or Password");
            } else if (e.getMessage().indexOf("Connection refused") != -1)
            {
                throw new JschConnectionException("Connection refused.");
            } else
            {
                throw new JschConnectionException(e.getMessage());
            }
        }

        _session.setTimeout(SSH_READ_TIMEOUT);

        try
        {

            // The streams are taken before _channel.connect(), as JSch requires, so that no early
            // shell output is missed.
            _channel = _session.openChannel("shell");
            try
            {

                _in = _channel.getInputStream();
                _out = _channel.getOutputStream();
            } catch (IOException ee)
            {
                _Logger.error("Connect " + _host + " SSH in/out stream get exception : " + ee.getMessage());
                if (_session != null)
                {
                    _session.disconnect();
                }
                throw ee;
            }
            _channel.connect();
        } catch (IOException e1)
        {
            _Logger.error("Connect " + _host + " SSH Channel connect exception : " + e1.getMessage());
            if (_session != null)
            {
                _session.disconnect();
            }
            if (_channel != null)
                _channel.disconnect();
            throw e1;
        }

        try
        {
            String[] options =
                    new String[]
                    { DEFAULT_PROMPT, "password:" };
            // expect returns the index of the first option seen, or -1 on end of stream. For
            // "switch#" option 0 matches, and learn replaces the "#" prompt with "switch#". A
            // second "password:" means the login was refused, so the session is closed and false
            // is returned.
            switch (expect(options))
            {
            case 0:
                learn();
                return (true);
            case 1:
                disconnect();
                return (false);
            default:
                disconnect();
                return (false);
            }
        } catch (IOException ex)
        {
            _Logger.error("Connect " + _host + " SSH failed exception : " + ex.getMessage());
            if (_session != null)
            {
                _session.disconnect();
            }
            throw new IOException("connect [Ssh] failed : " + ex.getMessage());
        }

    }

    /*
     * Connect using Ssh with the given authentication methods
     */
    boolean connectSsh(boolean isEncrypted, String[] authMethod) throws JSchException, IOException
    {
        JSch jsch = new JSch();
        _Logger.debug("Connect " + _host + " : Authenticating User <" + _user + "> on <" + _host + ">");
        _session = jsch.getSession(_user, this._host, SSH_PORT);
        try
        {
            if (isEncrypted)
                _session.setUserInfo(new SshUserInfo(StringEncrypter.decryptString("DESede", _pass)));
            else
                _session.setUserInfo(new SshUserInfo(_pass));

        } catch (Exception e)
        {
            _Logger.error("Connect " + _host + " SSH exception : " + e.getMessage());
            _session.setUserInfo(new SshUserInfo(_pass));
        }

        try
        {
            _session.setConfig("PreferredAuthentications", String.join(",", authMethod));
            _session.connect(SSH_CONNECT_TIMEOUT);
        } catch (JSchException e)
        {
            if (e.getMessage().indexOf("Auth fail") != -1)
            {
                throw new JschConnectionException("Invalid Username or Password");
            } else if (e.getMessage().indexOf("Connection refused") != -1)
            {
                throw new JschConnectionException("Connection refused.");
            } else
            {
                throw new JschConnectionException(e.getMessage());
            }
        }
        _session.setTimeout(SSH_READ_TIMEOUT);

        try
        {

            _channel = _session.openChannel("shell");
            try
            {
                _in = _channel.getInputStream();
                _out = _channel.getOutputStream();
            } catch (IOException ee)
            {
                _Logger.error("Connect " + _host + " SSH in/out stream get exception : " + ee.getMessage());
                if (_session != null)
                {
                    _session.disconnect();
                }
                throw ee;
            }
            _channel.connect();
        } catch (IOException e1)
        {
            _Logger.error("Connect " + _host + " SSH Channel connect exception : " + e1.getMessage());
            if (_session != null)
            {
                _session.disconnect();
            }
            if (_channel != null)
                _channel.disconnect();
            throw e1;
        }

        try
        {
            String[] options =
                    new String[]
                    { DEFAULT_PROMPT, "password:", FWSM_PROMPT };
            // expect checks the options in order. A reply such as "fw>" matches neither "#" nor
            // "password:" but does match ">" at index 2, which selects learnFwsm.
            switch (expect(options))
            {
            case 0:
                learn();
                return (true);
            case 1:
                disconnect();
                return (false);
            case 2:
                learnFwsm();
                return (true);
            default:
                disconnect();
                return (false);
            }
        } catch (IOException ex)
        {
            _Logger.error("Connect " + _host + " SSH failed exception : " + ex.getMessage());
            if (_session != null)
            {
                _session.disconnect();
            }
            throw new IOException("connect [Ssh] failed : " + ex.getMessage());
        }

    }

    /**
     * The SSH session is disconnected only when the channel was still connected. Errors are
     * logged, not thrown, and the counters and _disconnected are updated in every case.
     */
    public void disconnect()
    {
        try
        {
            setStatus("Disconnecting...");
            if (_useSsh)
            {
                if (_channel != null && _channel.isConnected())
                {
                    _channel.disconnect();
                    if (_session.isConnected())
                        _session.disconnect();
                }
            } else if ((_tc != null) && _tc.isConnected())
            {
                _tc.disconnect();
            }
        } catch (Exception ex)
        {
            _Logger.error("Disconnect " + _host + " SSH failed exception : " + ex.getMessage());
        }

        _tx = 0;
        _rx = 0;
        _disconnected = true;
    }

    /**
     * Sends two bare newlines and reads up to "#" after each. The first read absorbs any leftover
     * login output. The last line of the second reply becomes the prompt, for example
     * "\r\nswitch#" gives "switch#", so later reads stop on the full prompt rather than on any
     * "#".
     */
    public void learn() throws IOException
    {
        try
        {
            _prompt = "#";
            send("\n");
            String tmp = readPrompt();
            send("\n");
            tmp = readPrompt();
            _prompt = extract(tmp);
        } catch (IOException ex)
        {
            disconnect();
            throw (ex);
        }
    }

    /**
     * Same as learn, but it waits for ">" while it learns the prompt.
     */
    public void learnFwsm() throws IOException
    {
        try
        {
            _prompt = ">";
            send("\n");
            String tmp = readPrompt();
            send("\n");
            tmp = readPrompt();
            _prompt = extract(tmp);
        } catch (IOException ex)
        {
            disconnect();
            throw (ex);

        }
    }

    /**
     * Blocks for one byte and returns -1 for both end of stream and EOT, so callers can't tell
     * them apart.
     */
    private int read() throws IOException
    {
        int b = _in.read();
        if (b == EOT)
            return (-1);
        else
            return (b);
    }

    /**
     * Keeps the text after the last '\r' and then after the first following '\n'. "ab\r\nsw#"
     * gives "sw#", and a string with neither character is returned whole.
     */
    private String extract(String prompt)
    {
        String ret = prompt;
        int index = ret.lastIndexOf('\r');
        if (index != -1)
            ret = ret.substring(index + 1);
        index = ret.indexOf('\n');
        if (index != -1)
            ret = ret.substring(index + 1);
        return (ret);
    }

    /**
     * _buff is cleared at every newline, so match must appear within one line. The method returns
     * silently both on a match and on end of stream.
     */
    public void expect(String match) throws IOException
    {
        _buff.setLength(0);
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                return;
            _rx++;
            _buff.append((char) b);
            if (_buff.indexOf(match) != -1)
                return;
            if (b == '\n')
                _buff.setLength(0);
        }
    }

    /* Blocks until it gets one of the strings in matches or a shell prompt. */
    public int expect(String[] matches) throws IOException
    {
        _buff.setLength(0);
        while (true)
        {
            int b = read();
            if (b == -1)
                break;
            _rx++;
            _buff.append((char) b);
            for (int i = 0; i < matches.length; i++)
            {
                if (_buff.indexOf(matches[i]) != -1)
                    return (i);
                if (_buff.indexOf(_prompt) != -1)
                    return (-1);
            }
            if (b == '\n')
                _buff.setLength(0);
        }
        return (-1);
    }

    /**
     * Only logs a warning when the session looks closed and still attempts the write. getBytes()
     * uses the platform default charset, and _tx grows by the byte count. Any failure marks the
     * connection disconnected and is rethrown as IOException("Send Failed"); the cause text is
     * only logged.
     */
    public void send(String cmd) throws IOException
    {

        if (!_session.isConnected())
        {
            _Logger.warn("Connection appears closed.");
        }
        try
        {
            if (logXMLMessages)
            {
                _Logger.debug("VSH>>>>>>>>>>" + cmd);
            }
            byte[] b = cmd.getBytes();

            _tx += b.length;
            _out.write(b, 0, b.length);

            _out.flush();
        } catch (Exception ex)
        {

            if (_statusListener != null)
                _statusListener.setStatus("Internal socket error; please try again.");
            _disconnected = true;
            _Logger.error("Send " + _host + " SSH failed exception : " + ex.getMessage());
            throw new IOException("Send Failed");
        }
    }

    /**
     * The whole reply up to the prompt, echoed command included, is searched case-sensitively. On
     * a match it becomes the IOException message; otherwise the reply is discarded.
     */
    public void sendAndReply(String cmd) throws IOException
    {
        send(cmd);
        String out = readPrompt();
        if ((out.indexOf("error") != -1) || (out.indexOf("command detected at") != -1))
        {
            throw new IOException(out);
        }
    }

    // Reads a single line; the argument is not used.
    public String readLine(int i) throws IOASwitchCommunicationException, IOException
    {

        StringBuffer _buff1 = new StringBuffer();
        _buff1.setLength(0);
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            _buff1.append((char) b);
            if (_buff1.indexOf("\r\n") != -1)
            {
                if (_buff1.toString().contains("% invalid command"))
                {
                    _Logger.error("Received invalid response from " + _host);
                    throw new IOASwitchCommunicationException("Received invalid response from " + _host);
                }
                return _buff1.toString();
            }
        }

        if (logXMLMessages)
        {
            _Logger.debug("**received:" + _buff1.toString());
        }
        return _buff1.toString();

    }

    /**
     * Reads until end of stream or EOT, not just one line, and returns everything gathered. It
     * throws if nothing at all arrived. This check looks for the capitalised "% Invalid command".
     */
    public String readLine() throws IOASwitchCommunicationException, IOException
    {

        StringBuffer _buff1 = new StringBuffer();
        _buff1.setLength(0);
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            _buff1.append((char) b);

        }
        if (_buff1.length() == 0 && ( b == -1 ))
        {
            _Logger.warn("End of stream received from " + _host);
            throw new IOASwitchCommunicationException("End of stream received from " + _host);
        }

        if (logXMLMessages)
        {
            _Logger.debug("VSH<<<<<<<<<<<<<<<<<<" + _buff1);
        }

        if (_buff1.toString().contains("% Invalid command"))
        {
            _Logger.error("Received invalid response from " + _host);
            throw new IOASwitchCommunicationException("Received invalid response from " + _host);
        } else
            return _buff1.toString();

    }

    // Blocks until the prompt is read. This may hang if the reply never
    // contains the prompt; readLine reports such failures as exceptions.
    public String readPrompt() throws IOException
    {
        StringBuffer _buff1 = new StringBuffer();
        _buff1.setLength(0);
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            _buff1.append((char) b);
            // Stops at the first occurrence of the prompt anywhere in the reply, including inside
            // command output.
            if (_buff1.indexOf(_prompt) != -1)
                break;
        }
        if (logXMLMessages)
        {
            _Logger.debug("**received:" + _buff1.toString());
        }
        return _buff1.toString();
    }

    /**
     * Accepts the prompt only at the start of the buffer or right after '\r' or '\n'. With prompt
     * "sw#", the text "x sw# y\r\nsw#" skips the first "sw#" because it follows a space, and stops
     * at the second. The reply stays in _buff for getReply.
     */
    public String readPromptCheckingPromptText() throws IOException
    {
        _buff.setLength(0);
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            _buff.append((char) b);
            int promptIndex = _buff.lastIndexOf(_prompt);
            if (promptIndex != -1
                    && (0 == promptIndex || _buff.charAt(promptIndex - 1) == '\n' || _buff.charAt(promptIndex - 1) == '\r'))
                break;
        }
        return (_buff.toString());
    }

    /**
     * Copies every received byte, prompt included, to out in 1024-byte chunks. _buff is used only
     * to detect the prompt, which must fall on one line because _buff is cleared at each newline.
     * It is emptied on return.
     */
    public void readPrompt(OutputStream out) throws IOException
    {
        _buff.setLength(0);
        byte[] bs = new byte[1024];
        int n = 0;
        int b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            bs[n++] = (byte) b;
            _buff.append((char) b);
            // With 2500 bytes, two full chunks of 1024 are written here and the remaining 452
            // after the loop.
            if (n == 1024)
            {
                out.write(bs, 0, 1024);
                out.flush();
                n = 0;
            }
            if (_buff.indexOf(_prompt) != -1)
                break;
            if (b == '\n')
                _buff.setLength(0);
        }
        if (n > 0)
        {
            out.write(bs, 0, n);
            out.flush();
        }
        _buff.setLength(0);
    }

    /**
     * On Windows a line is printed only when its '\n' follows '\r'; elsewhere every '\n' ends a
     * line. The printed text includes the received line-ending characters.
     */
    public void readPrompt(PrintWriter writer) throws IOException
    {
        String os = System.getProperty("os.name");
        boolean onWin = os.startsWith("Windows");

        _buff.setLength(0);
        int b = 0;
        int last_b = b;
        while (true)
        {
            b = read();
            if (b == -1)
                break;
            _rx++;
            _buff.append((char) b);
            int gotPrompt = _buff.indexOf(_prompt);
            if (gotPrompt == -1)
            {
                // last_b is updated only while no prompt has been seen, which is the only branch
                // that reads it.
                if (b == '\n' && ((last_b == '\r') || (!onWin)))
                {
                    writer.println(_buff.toString());
                    _buff.setLength(0);
                }
                last_b = b;
            } else
            // prompt!
            {
                if (_buff.length() > _prompt.length()) // there's more than the
                                                       // prompt on this line, so
                                                       // print the most as a
                                                       // line
                {
                    // write the string up to the prompt start
                    String lastLine = _buff.substring(0, gotPrompt);
                    if (lastLine.trim().length() > 0)
                    {
                        writer.println(lastLine);
                    }
                }
                // write just the prompt
                writer.println(_prompt);
                break;
            }
        }
        _buff.setLength(0);
    }

    /**
     * Copies bytes to out until end of stream or EOT. A SocketTimeoutException ends the loop with
     * status "Failed", and the bytes gathered so far are still written below.
     */
    public void read(OutputStream out) throws IOException
    {
        byte[] bs = new byte[1024];
        int n = 0;
        try
        {
            while (true)
            {
                int b = read();
                if (b == -1)
                    break;
                _rx++;
                bs[n++] = (byte) b;
                if (n == 1024)
                {
                    out.write(bs, 0, 1024);
                    out.flush();
                    n = 0;
                }
            }
        } catch (SocketTimeoutException ex)
        {
            setStatus("Failed");
        }

        if (n > 0)
        {
            out.write(bs, 0, n);
            out.flush();
        }
    }

    /**
     * Telnet login on port 23: wait for "login:", send the user, wait for "Password:", then send
     * the password. The password is decrypted with DESede, or sent as stored if decryption throws.
     * A failure to connect is rethrown, but I/O failures during the login return false.
     */
    boolean connectTelnet() throws IOException
    {
        _tc = new TelnetClient();
        _tc.setDefaultTimeout(_tcpTimeout);
        try
        {
            _tc.connect(_host, TELNET_PORT);
        } catch (IOException e)
        {
            _Logger.debug("connect [Telnet ]: connect Exception : " + e.getMessage());
            throw e;

        }

        try
        {
            _tc.setSoTimeout(_tcpTimeout);
            _in = _tc.getInputStream();
            _out = _tc.getOutputStream();
            expect("login:");
            send(_user + "\n");
            expect("Password:");

            try
            {
                send(StringEncrypter.decryptString("DESede", _pass) + "\n");
            } catch (Exception e)
            {
                _Logger.error("Connect " + _host + " Telnet exception : " + e.getMessage());
                send(_pass + "\n");
            }
            wait(800);
            String[] options =
                    new String[]
                    { DEFAULT_PROMPT, "login:" };
            // A second "login:" means the credentials were rejected, so the session is closed and
            // false is returned.
            switch (expect(options))
            {
            case 0:
                learn();
                return (true);
            case 1:
                disconnect();
                return (false);
            default:
                disconnect();
                return (false);
            }
        } catch (IOException e1)
        {
            _Logger.debug("connect [Telnet ] : Exception " + e1.getMessage());
            return (false);
        }
    }

    /**
     * Sleeps in the calling thread. An interruption ends the sleep early and is only logged.
     */
    public void wait(int time)
    {
        try
        {
            Thread.sleep(time);
        } catch (InterruptedException ex)
        {
            _Logger.debug("Wait failed.", ex);
        }
    }
}
