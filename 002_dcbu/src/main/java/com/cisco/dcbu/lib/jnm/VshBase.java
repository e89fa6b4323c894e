package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.lib.util.TFTP;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.swing.JFrame;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.net.telnet.TelnetClient;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VshBase {
	static final String DEFAULT_PROMPT = "#";
	static final int TELNET_PORT = 23;
	static final int SSH_PORT = 22;

	static final float _JCraftSupportVersion=1.99f;
	
	static final String DEFAULT_USER = "admin";
	static final String DEFAULT_PASSWD = "admin";
	public static final int USE_TFTP=1;
	public static final int USE_SFTP=3;
	public static final int USE_SCP=4;
	public static final int USE_FTP=2;
	public static final int USE_REMOTE_TFTP=5;

	public static final int RUNNING_CONFIG=2;
	public static final int STARTUP_CONFIG=3;
	public static final String SSH_HOST_ERROR_STR="REMOTE HOST IDENTIFICATION HAS CHANGED";
	// Cache.
	static String _DefaultUser = DEFAULT_USER;
	static String _DefaultPass = DEFAULT_PASSWD;
	static HashMap _userMap = new HashMap();
	static int _Timeout = Integer.parseInt(
		System.getProperty("vsh.session_timeout", "45"));
	static AuthenDialog _AuthenDialog;

	// Timeout during read.
	static final int TCP_TIMEOUT = Integer.parseInt(
		System.getProperty("vsh.tcp_timeout", "60000"));
	int _tcpTimeout;
	
	// Connection params.
	String _host;
	String _user;
	String _pass;
	boolean _useSsh;

	// Status listener.
	IfVshStatus _statusListener;

	// SSH.
	Session _session;
	Channel _channel;

	// Telnet.
	TelnetClient _tc;
	InputStream _in;
	OutputStream _out;
	String _prompt = DEFAULT_PROMPT;

	// Statistics.
	int _tx;
	int _rx;

	// Temp buffer.
	StringBuffer _buff = new StringBuffer();

	// Copy variables.
	static final int BLOCK_SIZE = 1024;
	byte[] _block = new byte[BLOCK_SIZE];

	// Used to monitor who has died.
	public boolean _disconnected = false;
	
	// Used to check if reading timed out.
	boolean _timed;

	// For testing purposes. Log all tx / rx.
	PrintStream _logStream;
	
	public static Logger _Logger = LogManager.getLogger("FM.WebReport");
	static final boolean _Log = Boolean.getBoolean("mds.vsh.log");
	
	public static void cancelAuthDlg() {
		if (_AuthenDialog != null) {
			_AuthenDialog._closed=true;
			if (_AuthenDialog.isVisible()) {
				_AuthenDialog.dispose();
			}
		}
	}
	
	public static synchronized void close() {
		saveCredentials();
	}

	// Salt for the stored-credential cipher (placeholder).
	static final byte[] SALT = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
								(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
	public String getTelnetHandleInfo() {
		return (_tc != null && ping()) ? _tc.toString() : "No telnet connection";
	}

	static synchronized void loadCredentials(SnmpPeer peer) {
		String snmpUser = peer.getUserName();
		String passPhrase = peer.getAuthPassword().trim();
		String filename = ClientCache.getLocation() + File.separator +
			"vsh" + File.separator + snmpUser + ".dat";
		File file = new File(filename);
		if (!_userMap.containsKey(snmpUser) && file.exists()) {
			try {
				String[] creds = new String[3];
				Properties props = new Properties();
				props.load(new FileInputStream(file));
				String user = props.getProperty("user");
				String enPass = props.getProperty("pass");

				// Decode password.
				KeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), SALT,
					19);
				SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").
					generateSecret(keySpec);
				Cipher dcipher = Cipher.getInstance(key.getAlgorithm());

				// Prepare the parameter to the ciphers
				AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, 19);

				// Decode the password.
				dcipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            	byte[] dec = Base64.decodeBase64(enPass.getBytes());
            	byte[] utf8 = dcipher.doFinal(dec);
            	String pass = new String(utf8, "UTF8");

				creds[0] = user;
				creds[1] = pass;
				creds[2] = passPhrase;
				_userMap.put(snmpUser, creds);
			} catch (Exception ex) {
				if (SnmpSession.isTrace()) {
					System.err.println("vsh>Err loading " + file);
					System.err.println("vsh>" + ex.getMessage());
					ex.printStackTrace(System.err);
				}
			}
		}
	}

	static synchronized void saveCredentials() {
		Iterator iter = _userMap.keySet().iterator();
		String dir = ClientCache.getLocation() + File.separator + "vsh";
		File dirFile = new File(dir);
		dirFile.mkdir();
		while (iter.hasNext()) {
			String snmpUser = (String) iter.next();
			String[] creds = (String[]) _userMap.get(snmpUser);
			String user = creds[0];
			String pass = creds[1];
			String passPhrase = creds[2];
			String filename = dir + File.separator + snmpUser + ".dat";
			try {
				Properties props = new Properties();
				props.setProperty("user", user);

				// Encode password.
				// Create the key
				KeySpec keySpec = new PBEKeySpec(passPhrase.toCharArray(), SALT,
					19);
				SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").
					generateSecret(keySpec);
				Cipher ecipher = Cipher.getInstance(key.getAlgorithm());

				// Prepare the parameter to the ciphers
				AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, 19);

				// Encode the password. Bounce it through base 64.
				ecipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            	byte[] utf8 = pass.getBytes("UTF8");
            	byte[] enc = ecipher.doFinal(utf8);
            	String enPass = new String(Base64.encodeBase64(enc));
            	props.setProperty("pass", enPass);
				props.store(new FileOutputStream(filename), null);
			} catch (Exception ex) {
				if (SnmpSession.isTrace()) {
					System.err.println("vsh>Error saving " + filename);
					System.err.println("vsh>" + ex.getMessage());
					ex.printStackTrace(System.err);
				}
			}
		}
		_userMap.clear();
	}

	static void saveCredential(String snmpUser, String user, String pass,
		String passPhrase) {
		if (!_userMap.containsKey(snmpUser)) {
			_userMap.put(snmpUser, new String[3]);
		}
		String[] creds = (String[]) _userMap.get(snmpUser);
		creds[0] = user;
		creds[1] = pass;
		creds[2] = passPhrase;
	}

	private static VshBase get(Array vshs, String host) {
		for (int i = 0; i < vshs.size(); i++) {
			VshBase vsh = (VshBase) vshs.elementAt(i);
			if (vsh.getHost().equals(host)) {
				return vsh;
			}
		}
		return null;
	}

	public static int getTimeout() {
		return _Timeout;
	}

	public static void setTimeout(int timeout) {
		_Timeout = timeout;
	}

	public VshBase(String host, String user, String pass, boolean useSsh,
		IfVshStatus statusListener) {
		_statusListener = statusListener;
		_host = host;
		_useSsh = useSsh;
		_user = user;
		_pass = pass;
		_tcpTimeout = TCP_TIMEOUT;

		// Start a dump file.
		if (_Log) {
			String file = ClientCache.getLocation() + File.separator + "vsh" +
				File.separator + host + "." + System.currentTimeMillis() +
				".log";
			try {
				FileOutputStream fs = new FileOutputStream(file, true);
				_logStream = new PrintStream(new BufferedOutputStream(fs), true);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Utility method to log a range of bytes. For debugging only.
	 *
	 * @param b Bytes to log.
	 * @param off Offset of the first byte.
	 * @param len Number of bytes.
	 */
	private void log(byte[] b, int off, int len) {
		if (_Log && (_logStream != null)) {
			_logStream.write(b, off, len);
		}
	}
	
	/**
	 * Runs the tac-pac command on the switch and copies its output to a file
	 * server using the local server address.
	 * @return path of the copied file, or null on failure (see errorInfo).
	 */
	public String tacpacSwitch(String switchIp, String fileName, 
			String usrName, String passWord, String appendCmd,
			int protocol, String rootDir, StringBuffer errorInfo) throws Exception {
		return tacpacSwitch(switchIp, fileName, NetUtil.getLocalServerHostAddress(),
				usrName, passWord, appendCmd, protocol, rootDir, errorInfo);
	}
	

	public String tacpacSwitch(String switchIp, String fileName, String sftpServerIP,
			String usrName, String passWord, String appendCmd,
			int protocol, String rootDir, StringBuffer errorInfo) throws Exception{
	
		TFTP tftpSrvr = null;
		String backedFile = null;
		StringBuffer output = new StringBuffer();
		String currentPrompt = null;
		long ts = System.currentTimeMillis();
		try{
			currentPrompt= this.getPrompt();
			String cpStr = null;
			if(protocol == USE_TFTP){
				tftpSrvr = TFTP.getInstance();
				tftpSrvr.addIpAccess(switchIp, "true", "true", "true");

				if(!TFTP.canStartServerOnAllNics()){
					String tmp = "A TFTP server is running on port 69. \n Please stop the server and rerun the application";
					logTrace(tmp);
					throw new Exception(tmp); 
				}
				tftpSrvr.startServer(true);
			}
			switch(protocol){
			case USE_TFTP:
			case USE_REMOTE_TFTP:
				this.send("tac-pac tftp://"+sftpServerIP+"/"+fileName+" "+appendCmd+"\n");
				expect(new String[]{currentPrompt}, output);
				if(output.toString().toLowerCase().indexOf("successful") != -1){
					logTrace(output);
					output.setLength(0);
				}
				break;

			case USE_SFTP:
			case USE_SCP:
			case USE_FTP:
				cpStr = (protocol == USE_SCP) ? "scp://" : ((protocol == USE_SFTP) ? "sftp://" : "ftp://");
				this.send("tac-pac "+cpStr + usrName +"@" + sftpServerIP + "/" + fileName + " "+ " "+appendCmd+"\n");
				expect(new String[]{"password:","Password:","(yes/no)?",currentPrompt}, output);

				if(protocol != USE_FTP && output.indexOf("(yes/no)?") != -1){
					logTrace(output);
					output.setLength(0);
					this.send("yes\n");

					expect(new String[]{"password:","Password:",currentPrompt}, output);
				}

				if(output.toString().toLowerCase().indexOf("password:") != -1){
					logTrace(output);
					output.setLength(0);
					this.send(passWord+"\n");
					expect(new String[]{"password:","Password:",currentPrompt}, output);
					if(output.toString().toLowerCase().indexOf("password:") != -1){
						logTrace(output);
						errorInfo.append("Incorrect Password");
						throw new Exception("Incorrect Password");
					}

					boolean ftpSuccess = (protocol == USE_FTP && output.toString().trim().toLowerCase().indexOf("failed") == -1 && output.toString().trim().toLowerCase().indexOf("not connected") == -1);

					if((output.indexOf("100%") == -1) && (output.toString().toLowerCase().indexOf("copy complete") == -1) && (output.toString().toLowerCase().indexOf("success") == -1) && !ftpSuccess){
						errorInfo.append("Remote copy failed. \n"+output.toString().trim());
						throw new Exception("Remote copy failed. "+output+"\n Please see logs for details.");
					}else{
						logTrace(output);
						output.setLength(0);
						break;
					}
				}else{
					errorInfo.append("Remote copy failed. ");
					throw new Exception("Remote copy failed. "+output);
				}
			}//switch
			if(output != null && output.toString().trim().length()>0){
				logTrace(output);
				throw new Exception(output.toString());
			}else{
				logTrace("Successful backup");
				if(output != null){
					output.setLength(0);
				}

				String prepender = (rootDir == null) ? "" : rootDir;
				if(protocol == USE_TFTP){
					prepender = TFTP.getInstance().getRoot()+prepender+File.separator;
				}else if(rootDir != null){
					prepender = prepender+File.separator;
				}

				backedFile = prepender+fileName;
			}
		}catch(Exception ex){
			logTrace(ex.getMessage());
			if(ex.getMessage().toUpperCase().indexOf("TIMED OUT") != -1){
				logTrace("Switch may not be reachable.");
			}
			errorInfo.append(ex.getMessage());
		}finally{
			if(tftpSrvr != null){
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}
		}
		long tAll = System.currentTimeMillis() - ts;
		if(_Logger != null) _Logger.info("Time required to pull show tech is:"+(tAll/1000)+ " sec");
		return backedFile;

	}

	private static void logTrace(StringBuffer output) {
		_Logger.info(output);
	}
	
	private static void logTrace(String output) {
		_Logger.info(output);
	}
	private void log(int b) {
		if (_Log && (_logStream != null)) {
			_logStream.print((char) b);
		}
	}

	public void setStatus(String str) {
		if (_statusListener != null) {
			_statusListener.setStatus(str);
		}
	}
	
	public int getTcpTimeout() {
		return _tcpTimeout;
	}
	
	public void setTcpTimeout(int timeout) {
		_tcpTimeout=timeout;
		try { if (!_useSsh) _tc.setSoTimeout(timeout); } catch(Exception ex) {}
	}
	
	public int getTx() {
		return _tx;
	}

	public void resetTx() {
		_tx = 0 ;
	}

	public int getRx() {
		return _rx;
	}

	public void resetRx() {
		_rx = 0 ;
	}

	public String getHost() {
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

	void setStatusListener(IfVshStatus statusListener) {
		_statusListener = statusListener;
	}

	public String getPrompt() {
		return _prompt;
	}

	public String getReply() {
		return _buff.toString();
	}

	boolean getUseSsh() {
		return _useSsh;
	}

	public void setUseSsh(boolean useSsh) {
		_useSsh = useSsh;
	}

	/**
	 * Utility method to log a message.
	 *
	 * @param msg Message to log.
	 */
	void trace(String msg) {
		if (SnmpSession.isTrace()) {
			System.err.println("vsh " + _host + "> " + msg);
		}
	}

	/**
	 * Utility method to log a message with an exception.
	 *
	 * @param msg Message to log.
	 * @param ex Exception to log.
	 */
	void trace(String msg, Exception ex) {
		if (SnmpSession.isTrace()) {
			System.err.println("vsh " + _host + "> " + msg);
			System.err.println("vsh " + _host + "> " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	public boolean connect() throws JSchException,IOException {
		try{
			boolean ret;
			setStatus("Connecting, please wait...");
			trace("Attempting to connect " + ((_useSsh) ?
				"with " : "without ") + "ssh.");
			ret = (_useSsh) ? connectSsh() : connectTelnet();
			if(ret){
				setStatus("Authentication successful");
				send("terminal length 0\n"); // To bypass "--more--" prompt
				readPrompt();
				send("terminal session-timeout " + _Timeout + "\n");
				readPrompt();
			} else {
				setStatus("Authentication failed");
			}
			runAdditionalCommands();
			return ret;
		} catch(Exception e) {
			setStatus("Authentication failed");
			trace(" connect : Authentication Failed with " +
				((_useSsh) ? " Ssh" : " Telnet") + ". Exception : " +
				e.getMessage());
				if(e instanceof JschConnectionException)
					throw new JschConnectionException(e.getMessage());
				else if(e instanceof IOException)
					throw new IOException(e.getMessage());
			return false;
		}
	}

	protected void runAdditionalCommands() throws JSchException, IOException{
	}
	
	boolean connectSsh() throws JSchException, IOException {
		JSch jsch;

		jsch = new JSch() ;
		if (SnmpSession.isTrace()) {
			String encryptedPass = "";
			try{
				encryptedPass = StringEncrypter.encryptString("DES", _pass);
			}catch(Exception ex){
				System.out.println("Invalid password Encryption failed.");
			}
			trace("connect [Ssh]: Authenticating User <" + _user +
				"> Password <" + encryptedPass + "> on <" + _host + ">");
		}
		_session = jsch.getSession(_user, _host, SSH_PORT);

		_session.setUserInfo(new SshUserInfo(_pass));

		try {
			_session.connect() ;
		} catch (JSchException e) {
			if (e.getMessage().indexOf("Auth fail") != -1 )
				throw e;
			throw new JschConnectionException(e.getMessage());
		}

		try{
			_channel = _session.openChannel("shell") ;
			try {
				_in = _channel.getInputStream() ;
				_out = _channel.getOutputStream() ;
			}catch(IOException ee) {
				trace("connect [Ssh]: in/out stream get exception : " +
				ee.getMessage());
				if(_session != null) _session.disconnect();
				throw ee;
			}

			_channel.connect();
		}catch(IOException e) {
			trace("connect [Ssh]: Channel connect exception : " +
				e.getMessage());
			if(_session != null) _session.disconnect();
			if(_channel != null) _channel.disconnect();
			throw e;
		}
		
		// Wait for the prompt, a login request or a "continue" message.
		try {
			String[] options = { DEFAULT_PROMPT, "login:", "continue:"};
			int resIndex = expectLoginUpperLowerComparison(options,true);
			if(resIndex == 2) {// Need to send one more "Enter" .
				send("\n") ;
				String[] options2 = { DEFAULT_PROMPT, "login:",};
				resIndex = expectLoginUpperLowerComparison(options2,true);
			}
			//disconnect from switch if login failed
			switch(resIndex) {
				case 0 :
					learn();
					return true;
					
				case 1:
				default:
					disconnect();
			}
		} catch (IOException ex) {
			trace("connect [Ssh] failed." + ex.getMessage());
			if(_session != null) _session.disconnect();
			throw new IOException("connect [Ssh] failed : "+ex.getMessage());
		}
		
		return false;
	}

	boolean connectTelnet() throws IOException {
		if (SnmpSession.isTrace()) {
			String encryptedPass = "";
			try{
				encryptedPass = StringEncrypter.encryptString("DES", _pass);
			}catch(Exception ex){
				System.out.println("Invalid password Encryption failed.");
			}
			trace("connect [Ssh]: Authenticating User <" + _user +
				"> Password <" + encryptedPass + "> on <" + _host + ">");
		}
		
			_tc = new TelnetClient();
			_tc.setDefaultTimeout(_tcpTimeout);
			try {
				_tc.connect(_host, TELNET_PORT);
			} catch(IOException e) {
				trace("connect [Telnet ]: connect Exception : "+e.getMessage());
				throw e;
			}
			try{
				_tc.setSoTimeout(_tcpTimeout);
				_in = _tc.getInputStream() ;
				_out = _tc.getOutputStream() ;

				expectUpperLowerComparison("login:",true);
				send(_user + "\n");
				expectUpperLowerComparison("Password:", true);
				send(_pass + "\n");	
				
				wait(800);
				// Wait for the prompt, a login request or a "continue" message.
				String[] options = { DEFAULT_PROMPT, "login:", "continue:"};
				int resIndex = expectLoginUpperLowerComparison(options,true);

				if(resIndex == 2) {// Need to send one more "Enter" .
					send("\n") ;
					String[] options2 = { DEFAULT_PROMPT, "login:",};
					resIndex = expectLoginUpperLowerComparison(options2,true);
				} 

				//disconnect from switch if login failed
				switch(resIndex) {

					case 0 :
						learn();
						return true;

					case 1 : 
					default:
						disconnect();
				}
			} catch (IOException e1) {
				trace("connect [Telnet ] : Exception "+e1.getMessage());
				return false;
			}

		return false;
	}

	public void disconnect() {
		try{
			setStatus("Disconnecting...");
			if (_useSsh) {
				_channel.disconnect();
				_session.disconnect();
			} else {
				if (_tc != null && _tc.isConnected()) {
					_tc.disconnect();
				}
			}
		} catch (Exception ex) {
			trace("Disconnect failed.", ex);
		}
		_tx = 0 ;
		_rx = 0 ;
		_disconnected = true;
	}

	/**
	 * Copies remotePath of the file server _host to localPath, over FTP for USE_FTP and over
	 * SFTP (the SSH login) for the other server types.
	 */
	public File getRemoteFile(int serverType, String remotePath, String localPath) throws Exception {
		File local = new File(localPath);
		if (local.getParentFile() != null)
			local.getParentFile().mkdirs();
		if (serverType == USE_FTP) {
			org.apache.commons.net.ftp.FTPClient ftp = openFtp();
			try {
				OutputStream os = new FileOutputStream(local);
				try {
					if (!ftp.retrieveFile(remotePath, os))
						throw new IOException("Cannot get " + remotePath + " from " + _host + ": " + ftp.getReplyString());
				} finally {
					os.close();
				}
			} finally {
				ftp.disconnect();
			}
		} else {
			com.jcraft.jsch.ChannelSftp sftp = openSftp();
			try {
				sftp.get(remotePath, localPath);
			} finally {
				sftp.getSession().disconnect();
			}
		}
		return local;
	}

	/**
	 * Copies localPath to remotePath of the file server _host (see getRemoteFile).
	 */
	public void putRemoteFile(int serverType, String localPath, String remotePath) throws Exception {
		if (serverType == USE_FTP) {
			org.apache.commons.net.ftp.FTPClient ftp = openFtp();
			try {
				InputStream is = new FileInputStream(localPath);
				try {
					if (!ftp.storeFile(remotePath, is))
						throw new IOException("Cannot put " + remotePath + " on " + _host + ": " + ftp.getReplyString());
				} finally {
					is.close();
				}
			} finally {
				ftp.disconnect();
			}
		} else {
			com.jcraft.jsch.ChannelSftp sftp = openSftp();
			try {
				sftp.put(localPath, remotePath);
			} finally {
				sftp.getSession().disconnect();
			}
		}
	}

	/**
	 * Deletes remotePath on the file server _host (see getRemoteFile).
	 */
	public void deleteRemoteFile(int serverType, String remotePath) throws Exception {
		if (serverType == USE_FTP) {
			org.apache.commons.net.ftp.FTPClient ftp = openFtp();
			try {
				if (!ftp.deleteFile(remotePath))
					throw new IOException("Cannot delete " + remotePath + " on " + _host + ": " + ftp.getReplyString());
			} finally {
				ftp.disconnect();
			}
		} else {
			com.jcraft.jsch.ChannelSftp sftp = openSftp();
			try {
				sftp.rm(remotePath);
			} finally {
				sftp.getSession().disconnect();
			}
		}
	}

	private com.jcraft.jsch.ChannelSftp openSftp() throws Exception {
		Session session = new JSch().getSession(_user, _host, SSH_PORT);
		session.setUserInfo(new SshUserInfo(_pass));
		session.connect();
		com.jcraft.jsch.ChannelSftp sftp = (com.jcraft.jsch.ChannelSftp) session.openChannel("sftp");
		sftp.connect();
		return sftp;
	}

	private org.apache.commons.net.ftp.FTPClient openFtp() throws IOException {
		org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
		ftp.connect(_host);
		if (!ftp.login(_user, _pass)) {
			ftp.disconnect();
			throw new IOException("FTP login failed on " + _host);
		}
		ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
		return ftp;
	}

	public boolean ping() {
		try {
			while (_in.available() != 0) {
				log(_in.read());
			}
			learn();
			return true;
		} catch (Exception ex) {
			trace("Connection is dead.", ex);
			_disconnected = true;
			return false;
		}
	}

	public void learn() throws IOException {
		try {
			_prompt = DEFAULT_PROMPT;
			send("\n");
			String tmp = readPrompt();
			// Learn prompt.
			send("\n");
			tmp = readPrompt();
			_prompt = extract(tmp);
		} catch(IOException ex) {
			disconnect() ;
			throw ex;
		}
	}

	private int readForShowTechStream() throws IOException {
		int b;
		
		// Patches for SSh2 reading bug.
		if (_useSsh) {
			if (_in.available() == 0) {
				_timed = false;
				TimerTask task = new TimerTask() {
					public void run() {
						_timed = true;
					}
				};
				Timer _Timer = new Timer("VshTimer");
				_Timer.schedule(task,_tcpTimeout <= 0 ? TCP_TIMEOUT : _tcpTimeout);

				while (_in.available() == 0 && !_timed) {
					try { Thread.sleep(200);} catch(Exception ex) {}
				}
				_Timer.cancel();
				
				if (_timed) return -1;
			}
			b = _in.read();
		} else {
			b = _in.read();
		}

		log(b);
		return b;
	}
	
	private int read() throws IOException {
		int b;
		
		// Patches for SSh2 reading bug.
		if (_useSsh) {
			if (_in.available() == 0) {
				_timed = false;
				TimerTask task = new TimerTask() {
					public void run() {
						_timed = true;
					}
				};
				Timer _Timer = new Timer("VshTimer");
				_Timer.schedule(task,_tcpTimeout <= 0 ? TCP_TIMEOUT : _tcpTimeout);

				while (_in.available() == 0 && !_timed) {
					try { Thread.sleep(200);} catch(Exception ex) {}
				}
				_Timer.cancel();
				
				if (_timed) return -1;
			}
			b = _in.read();
		} else {
			b = _in.read();
		}

		log(b);
		return b;
	}
	
	/**
	 * Extracts the prompt from the last line of the given text.
	 */
	protected String extract(String prompt) {
		String ret;

		ret = prompt;
		int index = ret.lastIndexOf('\r');
		if (index != -1) {
			ret = ret.substring(index + 1);
		}
		index = ret.indexOf('\n');
		if (index != -1) {
			ret = ret.substring(index + 1);
		}
		return ret;
	}

	/**
	 * Reads one line at a time from _in until match is found. The entire
	 * buffer is saved in _buff. Note that if no match is found, this method
	 * will block until there is output. If you need a timeout, set the Socket
	 * timeout on the TelnetClient instance.
	 * <p/>
	 * The match is done in a case-sensitive manner. If you need case-insensitive
	 * match use expectUpperLowerComparison(String,boolean) method.
	 *
	 * @param match String to match.
	 * @throws java.io.IOException .
	 */
	public void expect(String match) throws IOException {
		int b;

		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			_buff.append((char) b);
			if (_buff.indexOf(match) != -1) {
				break;
			} else if (b == '\n') {
				_buff.setLength(0);
			}
		}
	}

	/**
	 * Reads one line at a time from _in until match is found. The entire
	 * buffer is saved in _buff. Note that if no match is found, this method
	 * will block until there is output or socket times out.
	 * <p/>
	 * This method is helper to expect(String) method with 
	 * <code>case insentive</code> comparison of match. However expect(String,StringBuffer)
	 * method should be used with <code>case sensitive</code> comparison if required. 
	 *
	 * @param match String to match.
	 * @param upper true - Do the comparison in Upper case ; else in lower case
	 * @throws java.io.IOException .
	 */
	public void expectUpperLowerComparison(String match, boolean upper)
		throws IOException {
		int b ;
		String matchUpper = upper ? match.toUpperCase() : match.toLowerCase();
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			_buff.append(upper ? Character.toUpperCase((char) b) : Character.toLowerCase((char) b));
			if (_buff.indexOf(matchUpper) != -1) {
				break;
			} else if (b == '\n') {
				_buff.setLength(0);
			}
		}
	}		

	/**
	 * Reads one line at a time from _in until match is found. The entire
	 * buffer is saved in _buff. Note that if no match is found, this method
	 * will block until there is output or socket times out.
	 * <p/>
	 * This method is helper to expect(String[]) method with 
	 * <code>case insentive</code> comparison of match. However expect(String[],StringBuffer)
	 * method should be used with <code>case sensitive</code> comparison if required. 
	 *
	 * @param matches String Array to match.
	 * @param upper true - Do the comparison in Upper case ; else in lower case
	 * @throws java.io.IOException .
	 */
	public void expectUpperLowerComparison(String[] matches, boolean upper)
		throws IOException {
		int b ;
		
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			_buff.append(upper ? Character.toUpperCase((char) b) : Character.toLowerCase((char) b));
			for (int i = 0; i < matches.length; i++) {
				if (matches[i]!=null && (_buff.indexOf(!upper ? matches[i].toLowerCase():matches[i].toUpperCase()) != -1)) {
				return;
				} else if (b == '\n') {
					_buff.setLength(0);
				}
			}
		}
	}	


	/**
	 * Reads from _in until one of the matches is found. All characters
	 * received are appended to the buffer buf.
	 *
	 * @param matches String array to match.
	 * @param buf Buffer that receives the output.
	 * @throws java.io.IOException .
	 */
	public void expect(String[] matches, StringBuffer buf) throws IOException {
		int b;
		StringBuffer newBuf=new StringBuffer();
		
		while ((b = read()) != -1) {
			_rx++;
			newBuf.append((char) b);
			for (int i = 0; i < matches.length; i++) {
				if (matches[i]!=null && (newBuf.indexOf(matches[i]) != -1)) {
					buf.append(newBuf);
					return;
				}
			}
		}
		buf.append(newBuf);
	}
	
	/**
	 * Reads from _in until match is found. All characters received are
	 * appended to the buffer buf.
	 *
	 * @param match String to match.
	 * @param buf Buffer that receives the output.
	 * @throws java.io.IOException .
	 */
	public void expect(String match, StringBuffer buf) throws IOException {
		int b;
		StringBuffer newBuf=new StringBuffer();
		
		while ((b = read()) != -1) {
			_rx++;
			newBuf.append((char) b);
			if (newBuf.indexOf(match) != -1) {
					buf.append(newBuf);
					return;
				}
		}
		buf.append(newBuf);
	}

	/**
	 * Reads one line at a time from _in until match is found. The entire
	 * buffer is saved in _buff. Note that if no match is found, this method
	 * will block until there is output.
	 *
	 * @param matches String array to match.
	 * @return int Index in matches that the match corresponds on.
	 * @throws java.io.IOException .
	 */
	public int expect(String[] matches) throws IOException {
		int b;

		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			_buff.append((char) b);
			for (int i = 0; i < matches.length; i++) {
				if (_buff.indexOf(matches[i]) != -1) {
					trace("expect: received match : " + _buff);
					return i;
				} else if(_buff.indexOf(_prompt) != -1) {
					trace("expect: received match : " + _buff);
					return -1;
				}
			}
			if (b == '\n') {
				_buff.setLength(0);
			}
		}
		return -1;
	}

	/**
	 * Reads from _in until the prompt is found. If it is not found, the
	 * received text is checked for the prompt or a login request.
	 *
	 * @param upper true - Do the comparison in Upper case ; else in lower case
	 * @return int 0 if the prompt was found, 1 on a login request, else -1.
	 * @throws java.io.IOException .
	 */
	public int expectTelnetLoginPassword(boolean upper) throws IOException {
		int b ;
		String[] matchesUpper = {DEFAULT_PROMPT,"LOGIN:"};
		int outInt=-1;
		boolean loginSuccess=false;
		try{
			_buff.setLength(0);
			while ((b = read()) != -1) {
				_rx++;
				_buff.append(upper ? Character.toUpperCase((char) b) : Character.toLowerCase((char) b));
				
					if (_buff.indexOf(matchesUpper[0]) != -1) {
						trace("expect: received match : " + _buff);
						loginSuccess=true;
						return 0;
					}
			}
			throw new IOException("NONE");
		}catch(IOException e1){
			trace("connect [Telnet ] : Exception "+e1.getMessage());
		}finally{
			if (!loginSuccess) {
				String bufStr = _buff.toString().replaceAll("[\r\n]+$", "").trim();
				int bufflen = bufStr.length();
				for (int i = 0; i < matchesUpper.length; i++) {
					int loginIndex = _buff.indexOf(matchesUpper[i]);
					if (loginIndex != -1) {
						trace("expect: received match : " + _buff);
						if(i==1) {
							if(bufflen <= loginIndex+6) {
								outInt=i;
								break;
							}
						}else{
							outInt=i;
							break;
						}
					}
				}
				if(_buff.indexOf(_prompt) != -1) {
					trace("expect: received match : " + _buff);
					outInt = -1;
				}				}
		}
		return outInt;
	}
		
	/**
	 * Reads one line at a time from _in until match is found. The entire
	 * buffer is saved in _buff. Note that if no match is found, this method
	 * will block until there is output or socket times out.
	 * <p/>
	 * This method is helper to expect(String[]) method with 
	 * <code>case insentive</code> comparison of match. However expect(String[],StringBuffer)
	 * method should be used with <code>case sensitive</code> comparison if required. 
	 * This function is custom made for Ssh, to handle additional "last login" msg
	 *
	 * @param matches String Array to match.
	 * @param upper true - Do the comparison in Upper case ; else in lower case
	 * @throws java.io.IOException .
	 */
	public int expectLoginUpperLowerComparison(String[] matches, boolean upper)
		throws IOException {
		int b ;
		String[] matchesUpper = new String[matches.length];
		for (int i = 0; i < matches.length; i++) {
			matchesUpper[i] = upper ? matches[i].toUpperCase() : matches[i].toLowerCase();
		}
		_buff.setLength(0);
		trace("Received Buffer:");
		while ((b = read()) != -1) {
			_rx++;
			_buff.append(upper ? Character.toUpperCase((char) b) : Character.toLowerCase((char) b));
			for (int i = 0; i < matchesUpper.length; i++) {
				if (_buff.indexOf(matchesUpper[i]) != -1) {
					trace("expect: received match : " + _buff);
					if (_buff.indexOf(upper ? "LAST LOGIN:" : "last login:" ) == -1) {
					return i;
					} else {
						_buff.setLength(0);
					}
				}
			}
			if(_buff.indexOf(_prompt) != -1) {
				trace("expect: received match : " + _buff);
				return -1;
			} else if (b == '\n') {
				trace(_buff.toString());
				_buff.setLength(0);
			}
		}
		return -1;
	}

	
	/**
	 * Sends the specified cmd as is.
	 *
	 * @param cmd Content of the command
	 */
	public void send(String cmd) throws IOException {
		try {
			byte[] b = cmd.getBytes();
			_tx += b.length;

			log(b, 0, b.length);
			_out.write(b, 0, b.length);
			_out.flush();
		} catch (Exception ex) {
			if (_statusListener != null) {
				_statusListener.setStatus("Internal socket error; please try again.");
			}
			_disconnected = true;
			trace("Send failed", ex);
			throw new IOException("Send Failed") ;
		}
	}

	public void sendAndReply(String cmd) throws IOException {
		send(cmd);
		String out = readPrompt();
		if((out.indexOf("error") == -1)
			&&(out.indexOf("command detected at") ==-1) ){
			return;
		}
		throw new IOException(out);
	}

	public void wait(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException ex) {
			trace("Wait failed.", ex);
		}
	}

	public String readPrompt() throws IOException {
		int b;
		
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			if((char)b == '\b'){
				if(_buff.length()>0){
					_buff.deleteCharAt(_buff.length()-1);
				}
			}else{
				_buff.append((char) b);
			}
			int promptIndex = _buff.indexOf(_prompt);
			if(promptIndex < _buff.length() && promptIndex !=-1){
				return _buff.toString();
			}
		}
		return _buff.toString();
	}

	public String readPromptCheckingPromptText() throws IOException {
		int b;
		
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			if((char)b == '\b'){
				if(_buff.length()>0){
					_buff.deleteCharAt(_buff.length()-1);
				}
			}else{
				_buff.append((char) b);
			}
			int promptIndex =  _buff.lastIndexOf(_prompt);
			if(promptIndex != -1 && (promptIndex==0 ||
				_buff.charAt(promptIndex-1)=='\n' ||
				_buff.charAt(promptIndex-1)=='\r')){
				return _buff.toString();
			}
		}
		return _buff.toString();
	}

	/**
	 * Reads one line at a time from _in until prompt is found. Output is
	 * written to out.
	 *
	 * @param out Output stream.
	 */
	public void readPrompt(OutputStream out) throws IOException {
		int b;
		byte[] bs = new byte[BLOCK_SIZE];
		int numBytes = 0;
		
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			bs[numBytes++] = (byte) b ;
			
			if((char)b == '\b'){
				if(_buff.length()>0){
					_buff.deleteCharAt(_buff.length()-1);
				}
			}else{
				_buff.append((char) b);
			}
			
			if (numBytes == BLOCK_SIZE) {
				out.write(bs, 0, BLOCK_SIZE);
				out.flush();
				numBytes = 0 ;
			}
			if (_buff.indexOf(_prompt) != -1) {
				break;
			} else if (b == '\n') {
				_buff.setLength(0);
			}
		}

		// Write last few bytes.
		if (numBytes > 0) {
			out.write(bs, 0, numBytes);
			out.flush();
		}
		_buff.setLength(0);
	}

	/**
	 * Reads one line at a time from _in until prompt is found. Output is
	 * written to writer.
	 *
	 * @param writer Output writer.
	 */
	public void readPrompt(PrintWriter writer) throws IOException {
			String os = System.getProperty("os.name");
			boolean onWin = os.startsWith("Windows");
			int b=0, last_b=b;
		_buff.setLength(0);
		while ((b = read()) != -1) {
			_rx++;
			
			if((char)b == '\b'){
				if(_buff.length()>0){
					_buff.deleteCharAt(_buff.length()-1);
				}
			}else{
				_buff.append((char) b);
			}

			int gotPrompt=_buff.indexOf(_prompt);

			if (gotPrompt!=-1) {
				if(_buff.length() > _prompt.length()) {
					String lastLine = _buff.substring(0,gotPrompt);
					if(lastLine.trim().length()>0) {
						writer.println(lastLine);
					}
				}
				
				writer.println(_prompt);
				break;
			} else if (b == '\n') {
						if (last_b=='\r' || !onWin) {
				writer.println(_buff.toString());
				_buff.setLength(0);
					}
				}			
					last_b=b;
		}
		_buff.setLength(0);
	}
	/**
	 * Utility method to copy the output of this switch to out.
	 *
	 * @param out Output stream to send output to.
	 */
	public void read(OutputStream out) throws IOException {
		int b;
		byte[] bs = new byte[BLOCK_SIZE];
		int numBytes = 0;
	
		try {
			
			while ((b = readForShowTechStream()) != -1) {
				_rx++;
				bs[numBytes++] = (byte) b ;
				if (numBytes == BLOCK_SIZE) {
					out.write(bs, 0, BLOCK_SIZE);
					out.flush();
					numBytes = 0 ;
				}
			}
		} catch (SocketTimeoutException ex) {
			trace(ex.getMessage() + " <end of data>");
			setStatus("Failed");
		}

		// Write last few bytes.
		if (numBytes > 0) {
			out.write(bs, 0, numBytes);
			out.flush();
		}
	}

	/**
	 * Checks whether the server is compatible with the jar lib of JCraft
	 */
	private static boolean isCompatible(String host, int port, int timeout) {
		InputStream in = null;
		OutputStream out = null;
		Socket socket = null;

 		try{
			socket = new Socket(host, port);
			in = socket.getInputStream();
			out = socket.getOutputStream();
			socket.setSoTimeout(timeout);
			socket.setTcpNoDelay(true);

 			final byte[] buffer = new byte[1024];
			int value;
			int count = 0;
			do{
				value = in.read() & 0xff;
				buffer[count++] = (byte) value;
			} while(value != 0x0a);

 			if(buffer[count-1] != 0x0a) {
				throw new Exception("Invalid server's version string");
			}

			count--;
			if(buffer[count-1] == 0x0d){
				count--;
			}
			final byte[] V_S = new byte[count];
			System.arraycopy(buffer, 0, V_S, 0, count);

			String serverVersion = new String(V_S);

			float ver = _JCraftSupportVersion;

			String version = "", separator = "-";
			int start = serverVersion.indexOf(separator) + 1;
			if (start != -1) {
				String tmp = serverVersion.substring(start);
				int end = tmp.indexOf(separator);
				if (end != -1) {
					version = serverVersion.substring(start, start + end);

					try {
						ver = Float.parseFloat(version);
					} catch (Exception ex) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}

			if (ver < _JCraftSupportVersion)
				return false;
		} catch(Exception e){
			return false;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
				if (socket != null) socket.close();
			} catch (Exception ex) {
			}
		}

		return true;
	}

	public static VshBase getNew(JFrame parent, String host, String user,
		String pass, boolean useSsh, String vshClass, IfVshStatus statusListener)
		throws IOException{
		VshBase vsh = null;
		boolean connected = false;

		// Load another class and get handle to it.
		synchronized (VshBase.class) {
			if (_AuthenDialog == null && parent != null) {
				_AuthenDialog = new AuthenDialog (parent);
			}
			try {
				Class clazz = Class.forName(vshClass);
				Constructor ctor = clazz.getConstructors()[0];
				Object[] args = new Object[5];
				args[0] = host;
				args[1] = null;
				args[2] = null;
				args[3] = useSsh;
				args[4] = statusListener;
				vsh = (VshBase) ctor.newInstance(args);
			} catch(Exception ex) {
				int attempts = 0;
				attempts++;
			}

			// Check for success.
			if (vsh == null) {
				throw new IOException("Unable to get handle to switch");
			}

			// Try some credentials.
			String[][] tryCreds = {{user, pass}, {_DefaultUser, _DefaultPass}};

			for (int i = 0; i < tryCreds.length && !connected; i++) {
				if (tryCreds[i][0] != null && tryCreds[i][1] != null) {
					vsh.setUser(tryCreds[i][0]);
					vsh.setPass(tryCreds[i][1]);

					// Try with ssh.
					try {
						vsh.setUseSsh(true);
						if (!vsh.getUser().equals("admin") || !vsh.getPass().equals("admin")) {
							connected = vsh.connect();
						}
					} catch (Exception ex) {
					}
					if (!connected) {
						// Attempt with Telnet.
						try {
							vsh.setUseSsh(false);
							if (!vsh.getUser().equals("admin") || !vsh.getPass().equals("admin")) {
								connected = vsh.connect();
							}
						} catch (Exception ex) {
						}
					}
				}
			}
		}

		// Bring up the authen dialog until connected or cancelled.
		while (!connected) {
			if (_AuthenDialog == null) { // No dialog, just get out.
				vsh.disconnect();
				vsh = null;
				return null;
			}

			_AuthenDialog.showDialog(host, vsh.getUser(), vsh.getPass());
			if (_AuthenDialog.getCancelled()) { // User cancelled. Get out.
				vsh.disconnect();
				vsh = null;
				break;
			}

			vsh.setUser(_AuthenDialog.getUser());
			vsh.setPass(_AuthenDialog.getPass());

			// Try with Ssh.
			try {
				vsh.setUseSsh(true);
				connected = vsh.connect();
				if (connected) {
					break;
				}
			} catch (Exception ex) {
			}

			if (!connected) {
				// Attempt with Telnet.
				try {
					vsh.setUseSsh(false);
					connected = vsh.connect();
					if (connected) {
						break;
					}
				} catch (Exception ex) {
				}
			}
		}

		// Set default user / pass to what was last successful.
		synchronized (VshBase.class) {
			if (vsh != null) {
				_DefaultUser = vsh.getUser();
				_DefaultPass = vsh.getPass();
				vsh.setStatusListener(statusListener);
			}
		}

		return vsh;
	}

	public static VshBase getNew(JFrame parent, String host, String user,
		String pass, boolean useSsh, IfVshStatus statusListener) throws IOException {
		VshBase vsh = null;
		boolean connected = false;

		// Create the session and try the given credentials.
		synchronized (VshBase.class) {
			if (_AuthenDialog == null && parent != null) {
				_AuthenDialog = new AuthenDialog (parent);
			}
			vsh = new VshBase(host, null, null, useSsh, statusListener);
			
			String[][] tryCreds = {{user, pass}};
			
			for (int i = 0; i < tryCreds.length && !connected; i++) {
				if (tryCreds[i][0] == null || tryCreds[i][1] == null) {
					continue;
				}
				vsh.setUser(tryCreds[i][0]);
				vsh.setPass(tryCreds[i][1]);

				// Try with ssh.
				try {
					vsh.setUseSsh(true);
					connected = vsh.connect();
				} catch (Exception ex) {
				}

				if (!connected) {
					// Attempt with Telnet.
					try {
						vsh.setUseSsh(false);
						connected = vsh.connect();
					} catch (Exception ex) {
					}
				}
			}
		}

		// Bring up the authen dialog until connected or cancelled.
		while (!connected) {
			if (_AuthenDialog == null) { // No dialog, just get out.
				vsh.disconnect();
				return null;
			}

			_AuthenDialog.showDialog(host, vsh.getUser(), vsh.getPass());
			if (_AuthenDialog.getCancelled()) { // User cancelled. Get out.
				vsh.disconnect();
				return null;
			}

			vsh.setUser(_AuthenDialog.getUser());
			vsh.setPass(_AuthenDialog.getPass());

			// Try with Ssh.
			try {
				vsh.setUseSsh(true);
				connected = vsh.connect();
				if (connected) {
					break;
				}
			} catch (Exception ex) {
			}

			if (!connected) {
				// Attempt with Telnet.
				try {
					vsh.setUseSsh(false);
					connected = vsh.connect();
					if (connected) {
						break;
					}
				} catch (Exception ex) {
				}
			}
		}

		// Attach the status listener.
		synchronized (VshBase.class) {
			vsh.setStatusListener(statusListener);
		}

		return vsh;
	}
	
	public void sendSSHCommand(String sshCmd, String currentPrompt,StringBuffer output) throws Exception{
		this.send(sshCmd+"\n");
		this.expect(new String[]{"password:","Password:","(yes/no)?",currentPrompt}, output);
		if( output.toString().toUpperCase().indexOf(SSH_HOST_ERROR_STR) != -1){
			logTrace(output);
			logTrace("***************CLEARING OF SSH HOSTS REQUIRED*********\n");
			output.setLength(0);
			clearSSHHosts();
			this.send(sshCmd+"\n");
			this.expect(new String[]{"password:","Password:","(yes/no)?",currentPrompt}, output);
		}
	}
	
	public void clearSSHHosts() throws Exception{
		StringBuffer lclOutput=new StringBuffer();
		String currentPrompt = this.getPrompt();

		this.send("clear ssh hosts"+"\n");
		this.expect(new String[]{currentPrompt},lclOutput);
		logTrace(lclOutput);
	}
	
	/**
	 * This method is used to back up switch. It initiates tftp/ftp/scp/sftp based on protocol selected by user.
	 * @param switchIp - Switch to which client is connected to
	 * @param fileName - File name given by user
	 * @param configType - startUpConfig or runningConfig
	 * @param usrName - UserName for scp, ftp, sftp
	 * @param passWord - passWord for scp, ftp, sftp
	 * @param appendCmd - Additional string appended to the copy command
	 * @param protocol - USE_TFTP or USE_SCP or USE_FTP or USE_SFTP
	 * @param rootDir - rootDir is the path that user has selected to backup file
	 * @return - If backup is successful, it returns backed up File else null. Check errorInfo in case of failure.
	 * @throws Exception - The caller is responsible for disconnecting the telnet/ssh connection.
	 */
	public File backUpSwitch(String switchIp, String fileName, int configType,
			String usrName, String passWord, String appendCmd,
			int protocol, String rootDir, StringBuffer errorInfo)
			throws Exception{

		TFTP tftpSrvr = null;
		File backedFile = null;
		StringBuffer output = new StringBuffer();
		String currentPrompt = null;
		try{
			String ipAdd = NetUtil.getLocalServerHostAddress();
			
			currentPrompt= this.getPrompt();

			String cpStr = null;
			if(protocol == USE_TFTP){
				tftpSrvr = TFTP.getInstance();
				tftpSrvr.addIpAccess(switchIp, "true", "true", "true");
				try{
					Thread.sleep(5000);
				}catch(Exception ex){
				}
				tftpSrvr.startServer(true);
			}

			switch(protocol){
			case USE_TFTP:
				this.send("copy bootflash:"+fileName+" tftp://"+ipAdd+"/"+fileName+" "+appendCmd+"\n");
				expect(new String[]{currentPrompt}, output);
				if(output.toString().toLowerCase().indexOf("successful") != -1){
					logTrace(output);
					output.setLength(0);
				}
				break;

			case USE_SFTP:
			case USE_SCP:
			case USE_FTP:
				cpStr = (protocol == USE_SCP) ? "scp://" : ((protocol == USE_SFTP) ? "sftp://" : "ftp://");
				String sshCmd = new StringBuilder().append("copy bootflash:")
					.append(fileName).append(" ")
					.append(cpStr).append(usrName).append("@").append(ipAdd)
					.append("/").append(fileName).append(" ").append(" ").append(appendCmd)
					.toString();
				this.sendSSHCommand(sshCmd, currentPrompt, output);
				
				if(protocol != USE_FTP && output.indexOf("(yes/no)?") != -1){
					logTrace(output);
					output.setLength(0);
					this.send("yes\n");
					
					expect(new String[]{"password:","Password:",currentPrompt}, output);
				}
				
				if(output.toString().toLowerCase().indexOf("password:") != -1){
					logTrace(output);
					output.setLength(0);
					this.send(passWord+"\n");
					expect(new String[]{"password:","Password:",currentPrompt}, output);
					if(output.toString().toLowerCase().indexOf("password:") != -1){
						logTrace(output);
						errorInfo.append("Incorrect Password");
						throw new Exception("Incorrect Password");
					}
					
					boolean ftpSuccess = (protocol == USE_FTP && output.toString().trim().toLowerCase().indexOf("failed") == -1 && output.toString().trim().toLowerCase().indexOf("not connected") == -1);
					
					if((output.indexOf("100%") == -1) && (output.toString().toLowerCase().indexOf("copy complete") == -1) && (output.toString().toLowerCase().indexOf("success") == -1) && !ftpSuccess){
						errorInfo.append("Remote copy failed. \n"+output.toString().trim());
						throw new Exception("Remote copy failed. "+output+"\n Please see web logs for details.");
					}else{
						logTrace(output);
						output.setLength(0);
						break;
					}
				}else{
					errorInfo.append("Remote copy failed. ");
					throw new Exception("Remote copy failed. "+output);
				}
			}//switch
			if(output != null && output.toString().trim().length()>0){
				throw new Exception(output.toString());
			}else{
				logTrace("Successful backup");
				if(output != null){
					output.setLength(0);
				}
				
				String prepender = (rootDir == null) ? "" : rootDir;
				if(protocol == USE_TFTP){
					prepender = TFTP.getInstance().getRoot();
				}

				backedFile = new File(prepender+File.separator+fileName);

			}
		}catch(Exception ex){
			logTrace(ex.getMessage());
			if(ex.getMessage().toUpperCase().indexOf("TIMED OUT") != -1){
				logTrace("Switch may not be reachable.");
			}
			errorInfo.append(ex.getMessage());
		}finally{
			if(tftpSrvr != null){
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}
		}
		return backedFile;
	}

	private void appendNextLineTokenedString(StringBuffer buf,ArrayList strLst){
		String[] out = buf.toString().split("[\r\n]");
		if(out != null){
			for(int i=0;i<out.length;i++){
				if(out[i].trim().length() >0){
					strLst.add(out[i]);
				}
			}
		}
	}

	/**
	 * This method copy the file to switch.
	 * It passes protocol based on following:
	 * a. TFTP
	 * b1. SCP b2. SFTP b3. FTP
	 * @param swIP - Switch IP to which client is connected to
	 * @param protocol -
	 * @param usrName - If protocol != TFTP, then usrName should be provided
	 * @param passWord - If protocol != TFTP, then passWord should be provided
	 * @param fileName -
	 * @param subDir - subDirectory where file is present. If present, it should be without slashes. We add them ourselves
	 * @param configType - This is used in rommon for determining what config type is expected by rommon during boot
	 * @param appendStr - Additional string to be appended when using copy command
	 * @return - ArrayList of responses returned by switch. If error occurred, it returns an ArrayList of String containing error info
	 * @throws Exception - If an exception occurred, client is responsible for closing telnet/ssh connection
	 */

	public ArrayList copyFileToSwitch(String swIP, int protocol,
			String usrName, String passWord, String fileName,
			String subDir, String configType, String appendStr) throws Exception{
		ArrayList output = new ArrayList();
		TFTP tftpSrvr = null;
		StringBuffer lclOutput = new StringBuffer();
		try{
			String ipAdd = NetUtil.getLocalServerHostAddress();
			if(ipAdd == null){
				logTrace("Unable to get local address with respect to Switch "+swIP);
				output.add("Unable to get local address with respect to Switch "+swIP);
				return output;
			}


			String currentPrompt = this.getPrompt();

			String cpStr = null;

			if(protocol == USE_TFTP){
				tftpSrvr = TFTP.getInstance();
				tftpSrvr.addIpAccess(swIP, "true", "true", "true");

				if(!TFTP.canStartServerOnAllNics()){
					String tmp = "A TFTP server is running on port 69. \n Please stop the server and rerun the application";
					logTrace(tmp);
					throw new Exception(tmp);
				}
				tftpSrvr.startServer(SnmpSession.isTrace());
			}

			switch(protocol){
			case USE_TFTP:
				this.send("copy tftp://"+ipAdd+"/"+fileName+" bootflash:"+fileName+appendStr+"\n");
				expect(new String[]{currentPrompt, "(y/n)?[n]"}, lclOutput);
				appendNextLineTokenedString(lclOutput,output);
				if(lclOutput.indexOf("[n]") != -1){
					this.send("y\n");
					expect(new String[]{currentPrompt}, lclOutput);
				}
				
				appendNextLineTokenedString(lclOutput,output);

				if(lclOutput.toString().toLowerCase().indexOf("successful") != -1){
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
				}
				break;

			case USE_SFTP: //sftp
			case USE_SCP: //scp
			case USE_FTP:
				cpStr = (protocol == USE_SCP) ? "scp://" : ((protocol == USE_SFTP) ? "sftp://" : "ftp://");
				this.send("copy "+cpStr + usrName +"@" + ipAdd + "/" + ((subDir == null) ? "" : subDir + "/") + fileName + " bootflash:"+fileName+appendStr+"\n");
				expect(new String[]{"password:","Password:","(yes/no)?","(y/n)","username:",currentPrompt}, lclOutput);
				appendNextLineTokenedString(lclOutput,output);
				if(lclOutput.indexOf("(y/n)") != -1){
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
					this.send("y\n");
					expect(new String[]{"password:","Password:","(yes/no)?","username:",currentPrompt}, lclOutput);
				}

				if(protocol != USE_FTP && lclOutput.indexOf("(yes/no)?") != -1){
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
					this.send("yes\n");
					expect(new String[]{"password:","Password:",currentPrompt}, lclOutput);
					appendNextLineTokenedString(lclOutput,output);
				}

				if(protocol == USE_FTP && lclOutput.indexOf("username:") != -1){
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
					this.send(usrName+"\n");
					expect(new String[]{"password:","Password:",currentPrompt}, lclOutput);
					appendNextLineTokenedString(lclOutput,output);
				}

				if(lclOutput.toString().toLowerCase().indexOf("password:") != -1){
					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
					this.send(passWord+"\n");
					expect(new String[]{"password:","Password:",currentPrompt}, lclOutput);
					appendNextLineTokenedString(lclOutput,output);

					if(lclOutput.toString().toLowerCase().indexOf("password:") != -1){
						logTrace(lclOutput);
						throw new Exception("Incorrect Password");
					}

					boolean ftpSuccess = (protocol == USE_FTP && output.toString().trim().toLowerCase().indexOf("failed") == -1 && output.toString().trim().toLowerCase().indexOf("not connected") == -1);

					if((lclOutput.indexOf("100%") == -1) && (lclOutput.toString().toLowerCase().indexOf("copy complete") == -1) && (lclOutput.toString().toLowerCase().indexOf("success") == -1) && !ftpSuccess){
						logTrace(lclOutput);
						throw new Exception("Remote copy failed. "+lclOutput.toString().trim());
					}

					logTrace(lclOutput);
					appendNextLineTokenedString(lclOutput,output);
					lclOutput.setLength(0);
				}else{
					throw new Exception("Remote copy failed. "+lclOutput);
				}
			}//switch

			if(lclOutput != null && lclOutput.toString().trim().length()>0){
				logTrace(lclOutput);
				throw new Exception(lclOutput.toString());
			}else{
				logTrace("Successful copy of file "+fileName+" to switch "+swIP);
				output.add("Successful copy of file  "+fileName+" to switch "+swIP);
				appendNextLineTokenedString(lclOutput,output);
			}
		}catch(Exception ex){
			logTrace(ex.getMessage());
			if(ex instanceof IOException){
				logTrace("FMS may have lost network connectivity");
			}
			output.add(ex.getMessage());
		}finally{
			if(tftpSrvr != null){
				tftpSrvr.stopServer();
				tftpSrvr = null;
			}
		}
		return output;
	}
	
}
