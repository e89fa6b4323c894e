/*
 * Runs a command-line session on a remote device over SSH through JSch, or over Telnet through
 * Apache Commons Net, and exchanges text with it one byte at a time. connect logs in, learns the
 * device prompt and sets up the terminal; later callers pair send with one of the read or expect
 * methods, which consume input up to the prompt, a pattern or end of stream. All readers share
 * _in, _prompt and the _rx counter, and several also share _buff, so calls must not interleave on
 * one instance. Progress is reported through the optional status listener.
 */
package com.cisco.dcbu.sme.comm;

import com.cisco.dcbu.install.CryptoHelper;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.exception.SMESwitchCommunicationException;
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

public class Vsh {

	/**
	 * Read timeout applied to the SSH session after it connects, in milliseconds (6 minutes).
	 */
	private static final int SSH_READ_TIMEOUT = 360000;

	private static final int SSH_CONNECT_TIMEOUT = 10000;

	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * Byte that read() reports as end of stream, so the device's EOT ends every read loop.
	 */
	private static byte EOT = 0x04;

	static final String DEFAULT_PROMPT = "#";
	static final int TELNET_PORT = 23;
	static final int SSH_PORT = 22;
	static final float _JCraftSupportVersion = (float) 1.99;

	static final String DEFAULT_USER = "admin";
	static final String DEFAULT_PASSWD = "admin";

	static String _DefaultUser = DEFAULT_USER;
	static String _DefaultPass = DEFAULT_PASSWD;
	/**
	 * Static, so it is shared by every instance even though setTimeout is an instance method;
	 * connect sends it as the terminal session-timeout value.
	 */
	static int _Timeout = 30;
	int _tcpTimeout = 60000;

	String _host;
	String _user;
	String _pass;
	IfVshStatus _statusListener;

	Session _session;
	Channel _channel;
	InputStream _in;
	OutputStream _out;
	/**
	 * Starts as "#" and is replaced by learn() with the device's full prompt line; every
	 * prompt-based reader searches for this text.
	 */
	String _prompt = DEFAULT_PROMPT;
	TelnetClient _tc;
	int _tx;
	int _rx;
	/**
	 * Scratch buffer shared by expect, flushLicenseWarn, readPromptCheckingPromptText and the
	 * stream readPrompt variants; getReply returns whatever the last of them left in it.
	 */
	StringBuffer _buff = new StringBuffer();
	public boolean _disconnected = false;
	/**
	 * When true, connect and disconnect use the SSH path; when false, they use Telnet.
	 */
	private boolean _useSsh = true;

	private boolean logXMLMessages = false;

	public static int getTimeout() {

		return _Timeout;
	}

	public void setTimeout(int timeout) {
		_Timeout = timeout;
	}

	public Vsh(String host, String user, String pass, IfVshStatus statusListener) {
		_statusListener = statusListener;
		_host = host;
		_user = user;
		_pass = pass;

		Config config = Config.getInstance();
		logXMLMessages = config.isLogXMLMessages();
	}

	public void setStatus(String status) {
		if (_statusListener != null) {
			_statusListener.setStatus(status);
		}
	}

	public int getTx() {
		return _tx;
	}

	public void resetTx() {
		_tx = 0;
	}

	public int getRx() {
		return _rx;
	}

	public void resetRx() {
		_rx = 0;
	}

	String getHost() {
		return _host;
	}

	String getUser() {
		return _user;
	}

	void setUser(String user) {
		_user = user;
	}

	String getPass() {
		return _pass;
	}

	void setPass(String pass) {
		_pass = pass;
	}

	public String getPrompt() {
		return _prompt;
	}

	public String getReply() {
		return _buff.toString();
	}

	public boolean connect(boolean isEncrypted) throws JSchException, IOException {
		try{
			setStatus("Connecting, please wait...");
			boolean ret = _useSsh ? connectSsh(isEncrypted) : connectTelnet();

			if (ret) {
				setStatus("Authentication successful");	
				// Each setup command is followed by readPrompt so that its echo and output are
				// consumed and the next read starts at fresh output.
				send("terminal length 0\n");//show all the output at once instead of paging
				readPrompt();
				//set the session timeout
				send("terminal session-timeout "+_Timeout+"\n");
				readPrompt();
				send("terminal no monitor-force\n");
				readPrompt();
			} else {
				setStatus("Authentication failed");
			}
			return ret;	
		}
		catch (Exception e) {
			setStatus("Authentication failed");
			_Logger.error("Connect "+_host+" : Authentication Failed with Ssh. Exception :"+e.getMessage());
			if(e instanceof JschConnectionException){
				throw new JschConnectionException(e.getMessage());
			}
			if(e instanceof IOException){
				throw new IOException(e.getMessage());
			}
			throw new JschConnectionException(e.getMessage());
		}
	}

	boolean connectSsh(boolean isEncrypted) throws JSchException, IOException {

		JSch jsch = new JSch(); 
		_Logger.debug("Connect "+_host+" : Authenticating User <" + _user +
				"> on <" + _host + ">");
		_session = jsch.getSession(_user, _host, SSH_PORT);
		try {
			if (isEncrypted) {
				// The password is decrypted when flagged as encrypted; if decryption throws, the
				// catch below falls back to the stored text as given.
				_session.setUserInfo(new SshUserInfo(CryptoHelper.INSTANCE.decrypt(_pass)));
			}else {
				_session.setUserInfo(new SshUserInfo(_pass));
			}
		} catch (Exception e) {
			_Logger.error("Connect "+_host+" SSH exception : "+e.getMessage());
			_session.setUserInfo(new SshUserInfo(_pass));
		} 
		try {
			_session.connect(SSH_CONNECT_TIMEOUT);
		} catch (JSchException e) {
			// JSch failure messages are matched as text to give callers a short reason, for
			// example "Invalid Username or Password" for an auth failure.
			if (e.getMessage().indexOf("Auth fail") != -1){
				throw new JschConnectionException("Invalid Username or Password");
			}
			else if(e.getMessage().indexOf("Connection refused") != -1){
				throw new JschConnectionException("Connection refused.");
			}
			else throw new JschConnectionException(e.getMessage());
		}

		_session.setTimeout(SSH_READ_TIMEOUT);

		try {
			_channel = _session.openChannel("shell");

			try {
				_in = _channel.getInputStream();
				_out = _channel.getOutputStream();
			} catch (IOException ee) {
				_Logger.error("Connect "+_host+" SSH in/out stream get exception : "+ee.getMessage());
				if(_session !=null){
					_session.disconnect();
				}
				throw ee;
			}
			_channel.connect();
		} catch (IOException e1) {
			_Logger.error("Connect "+_host+" SSH Channel connect exception : "+e1.getMessage());
			if(_session !=null){
				_session.disconnect();
			}
			if(_channel != null){
				_channel.disconnect();
			}
			throw e1 ;
		}

		try {

			// The index returned selects the outcome: 0 means a shell prompt and success, 1 means
			// the device asked for a password again, so login failed, and 2 means a license notice
			// that must be acknowledged first.
			String[] options = { DEFAULT_PROMPT, "password:", "Please press Enter" };
			switch (expect(options)) {
			case 0:
				learn();
				return true;
			case 1:
				disconnect();
				return false;
			case 2:
				return flushLicenseWarn();
			default:
				disconnect();
			}
		} catch (IOException ex) {
			_Logger.error("Connect "+_host+" SSH failed exception : "+ex.getMessage());
			if (_session != null) {
				_session.disconnect();
			}
			throw new IOException("connect [Ssh] failed : " + ex.getMessage());
		}
		return false;
	}

	public void disconnect() {
		try {
			setStatus("Disconnecting...");

			if (_useSsh) {
				if (_channel != null && _channel.isConnected()) {
					_channel.disconnect();
					// The session is closed only inside this branch, so a session whose channel
					// never connected is left as is here.
					if (_session.isConnected()) {
						_session.disconnect();
					}
				}
			} else {
				if (_tc != null && _tc.isConnected()) {
					_tc.disconnect();
				}
			}
		} catch (Exception ex) {
			_Logger.error("Disconnect "+_host+" SSH failed exception : "+ex.getMessage());
		}

		// Counters are cleared and the flag set even when closing threw, so callers always see the
		// instance as disconnected.
		_tx = 0;
		_rx = 0;
		_disconnected = true;
	}

	public void learn() throws IOException {
		try {
			_prompt = DEFAULT_PROMPT;

			// Two newlines are sent and only the second reply is used, so output left from login
			// is drained by the first read.
			send("\n");
			String tmp = readPrompt();
			send("\n");
			tmp = readPrompt();

			_prompt = extract(tmp);
		} catch (IOException ex) {
			disconnect();
			throw ex;
		}
	}
	public boolean flushLicenseWarn() throws IOException {
		_buff.setLength(0); // Reset the buffer
		// Skip the license warning until the continue prompt appears or more than 100 lines were read
		for(int i=0,b; (b=read()) != -1;) {
			++_rx;
			_buff.append((char)b);
			if (_buff.indexOf("wish to continue:") != -1) {
				_out.write(0xa);
				_out.flush();
				break;
			}
			if (b == '\n'){
				_buff.setLength(0);
				if((++i) > 100){
					break;
				}	
			}
		}

		String[] options = { DEFAULT_PROMPT, "password:"};
		switch (expect(options)) {
		case 0:
			learn();
			return true;
		case 1:
			disconnect();
			return false;
		default:
			disconnect();
		}
		return false;
	}

	private int read() throws IOException {
		int b = _in.read();
		return b == EOT ? -1 : b;
	}

	/**
	 * Keeps the text after the last CR and then after the first LF; for example "\r\nsw1# "
	 * becomes "\nsw1# " and then "sw1# ".
	 */
	private String extract(String prompt) {
		String ret = prompt;
		int index = ret.lastIndexOf((char) 0xD);
		if (index != -1) {
			ret = ret.substring(index + 1);
		}
		index = ret.indexOf((char) 0xA);
		if (index != -1) {
			ret = ret.substring(index + 1);
		}

		return ret;
	}

	public void expect(String match) throws IOException {
		// The buffer is cleared at each newline, so the match must appear within a single line.
		_buff.setLength(0); // Reset the buffer

		for (int b; (b = read()) != -1;) {
			++_rx;
			_buff.append((char)b);

			if (_buff.indexOf(match) != -1) {
				return;
			}
			if (b == '\n'){
				_buff.setLength(0);
			}
		}
	}

	public int expect(String[] matches) throws IOException {
		_buff.setLength(0); // Reset the buffer
		for (int b; (b = read()) != -1;) {
			++_rx;
			_buff.append((char)b);

			// Patterns are tried in array order before the prompt check, so with _prompt and
			// option 0 both "#", a "#" yields 0 rather than -1. -1 means the learned prompt
			// appeared first or the stream ended.
			for (int i = 0; i < matches.length; i++) {
				if (_buff.indexOf(matches[i]) != -1) {
					return i;
				} else if (_buff.indexOf(_prompt) != -1) {
					return -1;
				}
			}

			if (b == '\n'){
				_buff.setLength(0);
			}
		}

		return -1;
	}

	public void send(String cmd) throws IOException {
		try {
			if(logXMLMessages){
				_Logger.info("VSH>>>>>>>>>>"+cmd);
			}
			// Bytes use the platform default charset, and _tx counts bytes, not characters.
			byte[] b = cmd.getBytes();
			_tx += b.length;
			_out.write(b, 0, b.length);
			_out.flush();
		}
		catch (Exception ex) {			
			if (_statusListener != null) {
				_statusListener.setStatus("Internal socket error; please try again.");
			}
			// A write failure marks the session disconnected and hides the cause behind a fixed
			// message.
			_disconnected = true;
			_Logger.error("Send "+_host+" SSH failed exception : "+ex.getMessage());
			throw new IOException("Send Failed");
		}
	}

	public void sendAndReply(String cmd) throws IOException {
		this.send(cmd);
		String out = this.readPrompt();
		// Replies that contain "error" or "command detected at" are raised as IOException carrying
		// the full reply text.
		if (!(out.indexOf("error") == -1) || !(out.indexOf("command detected at") == -1)) {
			throw new IOException(out);		
		}
	}

	// Reads one line at a time
	public String readLine(int timeout) throws SMESwitchCommunicationException, IOException{
		StringBuffer line = new StringBuffer();
			line.setLength(0); // Reset the buffer

			for (int b; (b = read()) != -1;) {		
				++_rx;
				line.append((char)b);
				// Returns as soon as a CRLF arrives, so a line ending in a bare LF keeps reading;
				// a line mentioning an invalid command throws instead.
				if (line.indexOf("\r\n") != -1) {
					if(line.toString().contains("% invalid command")){
						_Logger.error("Received invalid response from "+_host);
						throw new SMESwitchCommunicationException("Received invalid response from "+_host);					
					}
					return line.toString();
				}						
			}
		
		if(logXMLMessages){
			_Logger.info("**received:"+line.toString());
		}
		return line.toString();
	}

	// Reads until end of stream; throws if nothing was received
	public String readLine() throws SMESwitchCommunicationException, IOException{
		StringBuffer line = new StringBuffer();

		int b;
		line.setLength(0); // Reset the buffer

		for (; (b = read()) != -1;) {		
			++_rx;
			line.append((char)b);
		}
		// b is always -1 here; only an empty result is treated as a lost connection.
		if (line.length() == 0 && b == -1){ 
			_Logger.warn("End of stream received from "+_host);
			throw new SMESwitchCommunicationException("End of stream received from "+_host);
		}
		
		if(logXMLMessages){
			_Logger.info("VSH<<<<<<<<<<<<<<<<<<"+line);
		}
		
		if(line.toString().contains("% invalid command")){
			_Logger.error("Received invalid response from "+_host);
			throw new SMESwitchCommunicationException("Received invalid response from "+_host);					
		}
		
		return line.toString();
	}	

	public String readPrompt() throws IOException {

		StringBuffer line = new StringBuffer();
		line.setLength(0); // Reset the buffer

		for (int b; (b = read()) != -1;) {		
			++_rx;
			line.append((char)b);		

			// Stops at the first appearance of the prompt anywhere, so the returned text ends with
			// the prompt and may cut off earlier if the prompt text occurs inside the output.
			if (line.indexOf(_prompt) != -1) {				
				break;// if prompt is found, break the loop
			}
		}
		if(logXMLMessages){
			_Logger.info("**received:"+line.toString());
		}
		return line.toString();
	}

	//check for prompt occurrence at the beginning of a line so we don't take into account if the prompt it has been part of the content
	public String readPromptCheckingPromptText() throws IOException {

		
		_buff.setLength(0); // Reset the buffer

		for (int b; (b = read()) != -1;) {
			++_rx;
			_buff.append((char)b);

			int promptIndex=_buff.lastIndexOf(_prompt);
			if (promptIndex != -1) {
				// Counts the prompt only when it starts the buffer or follows CR or LF, so prompt
				// text inside command output is skipped.
				if(promptIndex==0 ||  _buff.charAt(promptIndex-1)== '\n' ||
						(_buff.charAt(promptIndex-1)== '\r')){
					return _buff.toString();
				}
			}
		}
		
		return _buff.toString();
	}

	public void readPrompt(OutputStream out) throws IOException {
		_buff.setLength(0); // Reset the buffer
		byte[] bs = new byte[1024];
		int numBytes = 0;

		for (int b; (b = read()) != -1;) {
			++_rx;
			// Bytes go out in blocks of 1024; _buff is cleared per line only for prompt matching,
			// and the prompt bytes themselves are also written to out.
			bs[numBytes++] = (byte)b;
			_buff.append((char)b);

			if (numBytes == 1024) {
				out.write(bs, 0, 1024);
				out.flush();

				numBytes = 0;
			}
			if (_buff.indexOf(_prompt) != -1) {
				break;
			}
			if (b == '\n'){
				_buff.setLength(0);
			}
		}

		if (numBytes > 0) {
			out.write(bs, 0, numBytes);
			out.flush();
		}
		_buff.setLength(0);
	}

	public void readPrompt(PrintWriter writer) throws IOException {

		String os = System.getProperty("os.name");
		boolean onWin = os.startsWith("Windows");

		_buff.setLength(0); // Reset the buffer
		int b = 0;
		int last_b = b;

		for (; (b = read()) != -1;) {
			++_rx;
			_buff.append((char)b);

			int gotPrompt = _buff.indexOf(_prompt);

			if (gotPrompt != -1) {
				// Text read before the prompt on its last line is written only if it is not blank,
				// followed by the prompt on its own line.
				if (_buff.length() > _prompt.length()) {
					String lastLine = _buff.substring(0, gotPrompt);
					if (lastLine.trim().length() > 0) {
						writer.println(lastLine); // on the way out - put the last line out if not blank
					}
				}
				writer.println(_prompt);
				break;
			}

			// On Windows a line is written only when LF follows CR; elsewhere any LF ends a line.
			// Written lines keep their own line-end bytes.
			if (b == '\n' && (last_b == 0xd || !onWin)) {	// on Windows a line ends only with CR LF
				writer.println(_buff.toString());
				_buff.setLength(0);
			}

			last_b = b;
		}

		_buff.setLength(0);
	}

	public void read(OutputStream out) throws IOException {
		byte[] bs = new byte[1024];
		int numBytes = 0;

		try {
			for (int b; (b = read()) != -1;) {
				++_rx;
				bs[numBytes++] = (byte)b;

				if (numBytes == 1024) {
					out.write(bs, 0, 1024);
					out.flush();

					numBytes = 0;
				}
			}
		} catch (SocketTimeoutException ex) {
			setStatus("Failed");
		}

		if (numBytes > 0) {
			out.write(bs, 0, numBytes);
			out.flush();
		}
	}

	boolean connectTelnet() throws IOException {
		_tc = new TelnetClient();
		_tc.setDefaultTimeout(_tcpTimeout);
		try {
			_tc.connect(_host, TELNET_PORT);// used to connect to an host with an
			// specific port (default telnet port
			// is 23)
		} catch (IOException e) {
			_Logger.debug("connect [Telnet ]: connect Exception : "+e.getMessage());
			throw e;
		}
		try {
			_tc.setSoTimeout(_tcpTimeout);
			_in = _tc.getInputStream();
			_out = _tc.getOutputStream();

			expect("login:");
			send(_user + "\n");
			expect("Password:");
			try {
				// Like the SSH path, a password that cannot be decrypted is sent as stored.
				send(CryptoHelper.INSTANCE.decrypt(_pass) + "\n");
			} catch (Exception e) {
				_Logger.error("Connect "+_host+" Telnet exception : "+e.getMessage());
				send(_pass + "\n");
			}
			// Pauses 800 ms before reading the login result.
			wait(800);

			// A second "login:" means the device rejected the login.
			String[] options = { DEFAULT_PROMPT, "login:" };
			switch (expect(options)) {
			case 0:
				learn();
				return true;
			case 1:
				disconnect();
				return false;
			default:
				disconnect();
			}
		} catch (IOException e1) {
			// Errors after the socket connects are logged and reported as a failed login, not
			// thrown.
			_Logger.debug("connect [Telnet ] : Exception "+e1.getMessage());
			return false;
		}
		return false;
	}

	/**
	 * Overloads Object.wait with an int argument; it sleeps without a monitor, and an interrupt
	 * ends the pause early and is only logged.
	 */
	public void wait(int time) {
		try {
			Thread.sleep(time);

		} catch (InterruptedException ex) {
			_Logger.debug("Wait failed.", ex);
		}
	}
}
