/*
 * Opens a command-line session to a LAN switch over Telnet or SSH, logs in, and brings it to a
 * privileged level or into configuration mode. The static factories create the session through
 * getNew, check the level reported by "show privilege", send "enable" with the supplied password
 * when needed, and disconnect the session if any step throws. Both connect methods end by calling
 * learn, which stores the current prompt in _prompt; later expect calls wait for that prompt, so
 * learn runs again whenever the prompt changes. read waits with a timeout, so a silent device
 * yields -1 instead of blocking.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.dcm.connector.ConnectorException;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.telnet.TelnetClient;

public class VshLanSwitch extends Vsh 
{
	/**
	 * Constructor
	 * @param host Ip Address
	 * @param user User Name
	 * @param pass Password
	 * @param useSsh
	 * @param statusListener
	 */
	public VshLanSwitch(String host, String user, String pass, boolean useSsh, IfVshStatus statusListener) 
	{
		super(host, user, pass, useSsh, statusListener);
	} // Constructor

	/**
	 * Builds on getVshForLanSwitch with isUCS false, so the enable step runs before configuration
	 * mode is entered; on failure the partly opened session is disconnected and the exception
	 * rethrown.
	 */
	public static VshBase getVshInConfigMode(String ipAddress, String userName, String pwd, String enablePwd, boolean useSsh, 
			IfVshStatus statusListener)
			throws Exception 
	{
		VshBase vs = null;
		boolean exceptionThrown = false;
		try {
			vs = getVshForLanSwitch(ipAddress, userName, pwd, enablePwd, useSsh, statusListener, false);

			StringBuffer output = new StringBuffer();
			String currentPrompt = vs.getPrompt();
			output.setLength(0);
			vs.send ("configure terminal\n");
			// Either the config-mode prompt or the old prompt ends the wait; learn then records
			// whichever prompt the device now shows.
			vs.expect(new String[]{"config)#", currentPrompt}, output);
			logTrace(output);
			vs.learn();
		} catch (Exception exx) {
			exceptionThrown = true;
			throw exx;
		}
		finally {
			// Cleanup happens only on failure; on success the open session goes to the caller, who
			// then owns it and must disconnect it.
			if (vs != null && exceptionThrown) {
				vs.disconnect();
				vs = null;
			}
		}
		return vs;
	}

	public static VshBase getVshForLanSwitch(String ipAddress, String userName, String pwd, String enablePwd, boolean useSsh, 
			IfVshStatus statusListener, boolean isUCS)
			throws Exception 
	{
		// A null result means the switch could not be reached.
		VshBase vs = getNew(null, ipAddress, userName, pwd, useSsh, "com.cisco.dcbu.lib.jnm.VshLanSwitch", statusListener);
		if (vs == null) {
			throw new ConnectorException(1,"Switch " + ipAddress + " is inaccessible.");
		}

		// With isUCS true the privilege check and enable step are skipped and the logged-in
		// session is returned as is.
		if (isUCS) {
			return vs;
		}

		boolean exceptionThrown = false;

		try {
			StringBuffer output = new StringBuffer();

			String currentPrompt =vs.getPrompt();
			vs.send ("show privilege\n");
			vs.expect(new String[]{currentPrompt}, output);
			logTrace(output);

			// Keeps only the command's reply, the text before the prompt, for the level check.
			String privLev = output.substring(0, output.indexOf(currentPrompt));

			output.setLength(0);

			// A reply containing "-1" or "15" counts as already privileged; a reply showing level
			// 1 contains neither, so enable is sent.
			if (privLev.indexOf("-1")==-1 && privLev.indexOf("15")==-1) 
			{
				if (enablePwd==null || enablePwd.trim().length()==0) {
					throw new Exception("Please provide 'enable'password");
				}

				vs.send ("enable\n");

				// The device may ask for a password, ask a yes/no question, or return straight to
				// the prompt; only the password case is answered below.
				vs.expect(new String[]{"password:", "Password:", "(yes/no)?", currentPrompt}, output);
				logTrace(output);

				if (output.toString().toLowerCase().indexOf("password:")!=-1) { //enable password needs to be provided
					output.setLength(0);
					vs.send (enablePwd+"\n");
					vs.expect(new String[]{"password:", "Password:", currentPrompt, "#"}, output);

					// A second password prompt after sending the password means it was rejected.
					if (output.toString().toLowerCase().indexOf("password:")!=-1) { // incorrect password
						logTrace(output);
						throw new Exception("Incorrect Password");
					}

					logTrace(output);
				}

				// The prompt changes after enable, so it is learned again before any further
				// expect.
				vs.learn();
				currentPrompt = vs.getPrompt();
			}
		} catch (Exception exx) {
			exceptionThrown = true;
			throw exx;
		}
		finally {
			if (vs != null && exceptionThrown) {
				vs.disconnect();
				vs = null;
			}
		}
		return vs;
	}

	@Override
	boolean connectTelnet () throws IOException {

		if (SnmpSession.isTrace()) {
			trace("connect [Ssh]: Authenticating User <"+_user+
					"> on <"+_host+">");
		}
		_tc = new TelnetClient ();
		// _tcpTimeout bounds both the connect and each socket read; port 23 is fixed.
		_tc.setDefaultTimeout (_tcpTimeout);
		try {
			_tc.connect (_host, 23);
		} catch (IOException e) {
			trace ("connect [Telnet ]: connect Exception : "+e.getMessage());
			throw e;
		}
		try {
			_tc.setSoTimeout(_tcpTimeout);
			_in = _tc.getInputStream ();
			_out = _tc.getOutputStream ();

			expectUpperLowerComparison (new String[] {
					"Username:", "Login:" }, true);
			send (_user+"\n"); // username delimiter
			expectUpperLowerComparison ("Password:", true);
			send (_pass+"\n"); // password delimiter

			try {
				// The pause gives the device time to answer the login before the prompt is read.
				Thread.sleep (800); // delay for 800 msec
			} catch (InterruptedException ie) {}

			String[] options = { ">", "#", "login:", "Username:"};
			// Index 0 or 1 means a shell prompt was reached; 2 or 3 means the device asked for a
			// login again, so the credentials were refused and the connection is closed.
			int delim = expectLoginUpperLowerComparison(options,true);
			switch (delim) {
			case 0:
			case 1:
				learn ();
				return true;
			case 2: //failed
			case 3: //failed
				disconnect ();
				return false;
			default:
				disconnect ();
				return false;
			}
		} catch (IOException e1) {
			trace ("connect [Telnet ] : Exception "+e1.getMessage());
			return false;
		}
	}
	boolean connectSsh () throws JSchException, IOException {
		//Request request, user, and server info
		JSch jsch = new JSch();

		if (SnmpSession.isTrace()) {
			trace("connect [Ssh]: Authenticating User <"+_user+
					"> on <"+_host+">");
		}

		// Port 22 is fixed; SshUserInfo supplies the password to the library during
		// authentication.
		_session = jsch.getSession (_user, _host, 22);
		_session.setUserInfo(new SshUserInfo(_pass));
		// try to connect and rethrow on failure
		try {
			_session.connect();
		} catch (JSchException e) 
		{
			// An authentication failure is rethrown unchanged, while any other connect error is
			// wrapped in JschConnectionException, so callers can tell the two apart.
			if (e.getMessage().indexOf("Auth fail") != -1) 
			{
				throw e;
			}
			else
				throw new JschConnectionException(e.getMessage());
		}
		// got a connection. open a channel to receive IO
		try {
			_channel = _session.openChannel("shell");

			try {
				_in = _channel.getInputStream();
				_out = _channel.getOutputStream();
			} catch (IOException ee) {
				trace("connect [Ssh]: in/out stream get exception : "+ee.getMessage());
				if(_session != null)
					_session.disconnect ();
				throw ee;
			}

			_channel.connect();
		} catch (IOException e1) {
			trace("connect [Ssh]: Channel connect exception : " +
					e1.getMessage());
			if(_session != null) 
				_session.disconnect();

			if(_channel != null)
				_channel.disconnect();
			throw e1;
		}

		// got a shell; calibrate playing field.
		try {
			// calibrate delim
			String[] options = { ">", "#", "password:" };
			// Placeholder until learn sets the real prompt.
			_prompt = "NO_PROMPT_SET";
			switch (expect(options)) {
			case 0: // no admin priv
			case 1: // already admin priv
				learn();
				return true;
			// A password prompt on the new shell means login did not complete, so the session is
			// dropped.
			case 2:
				disconnect();
				return false;
			default:
				disconnect();
				return false;
			}
		} catch (IOException ex) {
			trace("connect [Ssh] failed." + ex.getMessage());

			if (_session != null) 
				_session.disconnect();
			throw new IOException("connect [Ssh] failed : " + ex.getMessage());
		}
	}
	@Override
	public void learn() throws IOException 
	{
		try {
			String[] options = { ">", "#" };
			String tmp;
			// The matched delimiter gives a provisional one-character prompt before the full
			// prompt is read.
			send("\n"); // noop to elicit prompt
			int delimiter = expect(options);
			tmp = getReply();
			// establish prompt externally from expect()
			switch (delimiter) {
			case 0:
				_prompt = ">";
				break;
			case 1:
				_prompt = "#";
				break;
			}

			// A second newline yields a clean prompt line for extract to trim.
			send("\n"); // flush the prompt
			tmp = readPrompt(); // prompt will look like "\n class(host)>"
			_prompt = extract(tmp); // condition to something like "host>"
		} catch (IOException ex) {
			// A failed learn leaves no usable session, so it is closed before rethrowing.
			disconnect();
			throw ex;
		}
	}

	/**
	 * Sends device output to the shared logger when one is set, else to standard output.
	 */
	private static void logTrace(StringBuffer output) {
		if (DefaultLogger._DefLogger!=null)
		{
			DefaultLogger._DefLogger.info(output);
		}
		else
			System.out.println(output);
	}

	/**
	 * If exception is thrown execution of the line command is stopped.
	 * @param matches
	 * @param buf
	 * @throws IOException
	 */
	public void expect(String[] matches, StringBuffer buf) throws IOException {
		super.expect(matches, buf);
	}

	@Override
	/**
	 * Waits for input up to the TCP timeout before reading a byte.
	 * Returns -1 if no input arrived within the timeout.
	 */
	protected int read() throws IOException {
		// Waits only when no byte is buffered; otherwise reads at once.
		if(_in.available()==0)
		{
			_timed = false;
			TimerTask task = new TimerTask()
			{
				public void run() 
				{
					_timed = true; 
					notifyAll(); 
				}
			};
			java.util.Timer _Timer = new java.util.Timer("VshTimer");
			// A non-positive _tcpTimeout falls back to TCP_TIMEOUT; the loop polls every 200 ms,
			// so it returns up to about 200 ms after data arrives or the timer fires.
			_Timer.schedule(task, _tcpTimeout <= 0 ? TCP_TIMEOUT : _tcpTimeout);

			while( (_in.available()==0) && !_timed){
				try{Thread.sleep(200);}catch(Exception ex){}
			}
			// Cancelling ends the timer thread created for this read.
			_Timer.cancel();

			if(_timed)
				return -1;

		}

		int b = _in.read();
		log (b);
		return b;
	}

	public static void main (String args[]) {
		String tagStr = "abc,";
		// Drops the last comma and everything after it: "abc," becomes "abc".
		tagStr = tagStr.substring(0, tagStr.lastIndexOf(','));
		System.out.println(tagStr);
	}
}
