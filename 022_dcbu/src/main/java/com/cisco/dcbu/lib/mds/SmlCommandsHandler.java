package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.StringUtil;

import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * This class is a handler for issuing SML Get/Set commands. It also provides other
 * related methods.
 *
 */
public class SmlCommandsHandler extends CliCommandHandler {

	static Logger _Logger = org.apache.log4j.Logger.getLogger(SmlCommandsHandler.class);

	public static final String SML_GET_CMD = "smlgetb";
	public static final String SML_SET_CMD = "smlsetb";
	/**
	 * Default accepted return code list.
	 */
	public static final String[] DEFAULT_EXPECTED_VAL = {"0"};
	public static final String ERROR_CODE = "smlgetb Oper.Switch.ErrorString.";
	public final static String ADMIN_CODE = "smlsetb Cmd.Switch.ReqAdmin";
	public final static String ADMIN_ERROR = "Switch needs Admin access for configuration.";
	public static final String SET_SML_ON_CMD = "set sml on\n";

	private boolean _isQuail;

	public SmlCommandsHandler(JFrame frame, SnmpPeer peer)
			throws IOException, SnmpException
	{
		// Defaults to the "set sml on" start-up and no SSH.
		this(frame, peer, true);
	}

	public SmlCommandsHandler(JFrame frame, SnmpPeer peer, boolean isQuail, boolean useSsh) throws IOException, SnmpException
	{
		_frame = frame;
		_peer = peer;

		_isQuail = isQuail;

		// connect Vsh client to the peer. If this fails we can't move on.
		setVshCon(useSsh);
	}

	public SmlCommandsHandler(JFrame frame, SnmpPeer peer, boolean isQuail) throws IOException, SnmpException
	{
		this(frame, peer, isQuail, false);
	}

	protected void setVshCon(boolean useSsh) throws IOException, SnmpException {
		// connect Vsh client to the peer. If this fails we can't move on.
		if (_peer.isV3()) {
			_vsh = Vsh.get(_frame, _peer.getAddress().getHostAddress(),
				_peer.getUserName(), _peer.getAuthPassword().trim(), useSsh, null);
		} else {
			_vsh = Vsh.get(_frame, _peer.getAddress().getHostAddress(),
				null, null, useSsh, null);
		}

		if (_vsh == null) {
			throw new SnmpException("Unable to connect switch " + _peer + ".");
		}
		// Set vsh TCP and read timeout to 0 to wait indefinitely for
		// receiving switch response.
		setTcpTimeOut(0);
		setTimeOut(0);

		Vsh.put(_vsh);

		// For these switches we first execute "set sml on".
		if (_isQuail) {

			// Trace/Log cmd exec
			if (SnmpSession.isTrace()) System.out.println (_peer + ": SML Cmd:" + SET_SML_ON_CMD);
			_Logger.debug(_peer + ": SML Cmd:" + SET_SML_ON_CMD);

			// Execute the command
			_vsh.send(SET_SML_ON_CMD);
			_vsh.readPrompt();
		}
	}

	public void reconnect(boolean useSsh) throws IOException, SnmpException {
		// Disconnect failures are ignored so that a new connection is always attempted.
		try { _vsh.disconnect(); } catch (Throwable e) {}
		setVshCon(useSsh);
	}

	/**
	 * One list of accepted codes applies to every command. Set commands request admin.
	 */
	public String[] executeSmlCommands(String cmdCode, String[] commands,
									String[] expectedCode, String cancelConfigCmd) throws SnmpException	{
		return executeSmlCommands(cmdCode, commands, expectedCode, cancelConfigCmd, false, true);
	}

	public boolean inAdminMode() throws IOException {

		// Trace/Log cmd exec
		if (SnmpSession.isTrace()) System.out.println (_peer + ": SML Cmd:" + ADMIN_CODE + "\n");
		_Logger.debug(_peer + ": SML Cmd:" + ADMIN_CODE);

		// Execute the command
		_vsh.send(ADMIN_CODE + "\n");
		String out = _vsh.readPrompt();
		out = extractSmlOutput(out, ADMIN_CODE + "\n");

		int hashIndex = out.indexOf('#');
		if (hashIndex != -1) {
			String retVal = out.substring(hashIndex + 1).trim();
			if (SnmpSession.isTrace()) System.out.println(_peer + ": SML Ouput:" + retVal);
			_Logger.debug(_peer + ": SML Ouput:" + retVal);

			// A return code of "0" means admin is held. A reply without '#' counts as not held.
			return retVal.trim().equals("0");
		}
		return false;
	}

	public String[] executeSmlCommands(String cmdCode, String[] commands,
						String[] expectedCode, String cancelConfigCmd,
						boolean isSeparateCodePerCmd, boolean adminAccessForSetCmds)
									throws SnmpException
	{
		try {
			StringBuffer cmdOutput = getSmlCmdsOutPut(cmdCode, commands, isSeparateCodePerCmd, adminAccessForSetCmds);

			// Parse and analyze the output.
			return buildSmlCmdOutput(cmdOutput, new String[][] {expectedCode}, cancelConfigCmd, isSeparateCodePerCmd);

		} catch (IOException ex) {
			// Reads up to the next prompt so the session is back in step before the error is
			// rethrown. Failures here are ignored so the original error is the one reported.
			if (_vsh != null ) {
				try {
					_vsh.readPromptCheckingPromptText();
				} catch (Exception exx) {
					// ignore
				}
			}
			throw new SnmpException((ex.getMessage()));
		}
	}

	private StringBuffer getSmlCmdsOutPut(String cmdCode,
		String[] commands, boolean isSeparateCodePerCmd, boolean adminAccessForSetCmds)
						throws SnmpException, IOException
	{
		StringBuffer cmdOutput = new StringBuffer();
		String output;

		StringBuffer bufCmds = new StringBuffer(cmdCode + " ");

		// Issue cancel admin and request admin (so user stays in admin mode) for config commands
		if (adminAccessForSetCmds && cmdCode.equals(SML_SET_CMD) && !inAdminMode()) {
			int option;
			if (_frame != null) {
				option = JOptionPane.showConfirmDialog(_frame,
					"An Admin user may be modifying switch configuration.\n" +
					"Do you wish to get Admin access?",
					_frame.getTitle() + " (Admin)", JOptionPane.YES_NO_OPTION);

				if (option != JOptionPane.YES_OPTION) {
					throw new SnmpException(ADMIN_ERROR);
				}
			} else {
				throw new SnmpException(ADMIN_ERROR);
			}

			bufCmds.append("Cmd.Switch.CancelAdmin;");
			bufCmds.append("Cmd.Switch.ReqAdmin;");
		}

		int cmdLength;
		for (int i = 0; i < commands.length; i++) {
			bufCmds.append(commands[i] + ";");
			// The length test counts the next command too, so a batch is sent before adding it
			// would pass 400 characters. With a 390-character buffer and a 20-character next
			// command, cmdLength is 410 and the buffer is sent now.
			cmdLength = bufCmds.length() + ((i == commands.length - 1) ? 0 : commands[i + 1].length());

			// Execute each command individually if the isSeparateCodePerCmd is set
			// true or we have exceeded the maximum command length.
			if (isSeparateCodePerCmd || cmdLength > 400) {
				// Drops the trailing ';' so the line sent never ends with an empty command.
				bufCmds.setLength(bufCmds.length() - 1);
				// Trace/Log cmd exec
				if (SnmpSession.isTrace()) System.out.println (_peer + ": SML Cmd:" + bufCmds);
				_Logger.debug(_peer + ": SML Cmd:" + bufCmds);

				// Execute the command
				_vsh.send(bufCmds.toString() + "\n");

				// The ';' added after each batch keeps batch results apart once the combined
				// output is split on ';'.
				output = extractSmlOutput(_vsh.readPromptCheckingPromptText(), bufCmds.toString()) + ";";

				if (SnmpSession.isTrace()) System.out.println(_peer + ": SML Ouput:" + output);
				_Logger.debug(_peer + ": SML Ouput:" + output);

				cmdOutput.append(output);

				// set buffer length to 0
				bufCmds.setLength(0);
				// The prefix is added back only if more commands follow. An empty buffer after the
				// loop therefore means nothing is pending.
				if ((i < commands.length - 1)) {
					bufCmds.append(cmdCode + " ");
				}
			}
		}


		// Release admin if we got it
		if (adminAccessForSetCmds && cmdCode.equals(SML_SET_CMD)) {
			// If the last batch was already sent, RelAdmin needs its own command prefix. Otherwise
			// it rides on the pending batch.
			bufCmds.append((bufCmds.length() > 0 ? "" : cmdCode + " ") + "Cmd.Switch.RelAdmin;");
		}

		// Execute the pending commands
		if (bufCmds.length() > 0) {
			bufCmds.setLength(bufCmds.length() - 1);

			// Trace/Log cmd exec
			if (SnmpSession.isTrace()) System.out.println (_peer + ": SML Cmd:" + bufCmds);
			_Logger.debug(_peer + ": SML Cmd:" + bufCmds);

			// Execute the command
			_vsh.send(bufCmds.toString() + "\n");
			output = extractSmlOutput(_vsh.readPromptCheckingPromptText(), bufCmds.toString()) + ";";

			if (SnmpSession.isTrace()) System.out.println(_peer + ": SML Ouput:" + output);
			_Logger.debug(_peer + ": SML Ouput:" + output);

			cmdOutput.append(output);
		}

		return cmdOutput;
	}

	public String[] executeSmlCommandsAdv(String cmdCode, String[] commands,
									String[][] expectedCode, String cancelConfigCmd) throws SnmpException
	{
		return executeSmlCommandsAdv(cmdCode, commands, expectedCode, cancelConfigCmd, false, true);
	}
	public String[] executeSmlCommandsAdv(String cmdCode, String[] commands,
									String[][] expectedCode, String cancelConfigCmd,
									boolean isSeparateCodePerCmd, boolean adminAccessForSetCmds) throws SnmpException
	{
		try {
			StringBuffer cmdOutput = getSmlCmdsOutPut(cmdCode, commands, isSeparateCodePerCmd, adminAccessForSetCmds);

			// Parse and analyze the output.
			return buildSmlCmdOutput(cmdOutput, expectedCode, cancelConfigCmd, isSeparateCodePerCmd);

		} catch (IOException ex) {
			if (_vsh != null ) {
				try {
					_vsh.readPromptCheckingPromptText();
				} catch (Exception exx) {
					// ignore
				}
			}
			throw new SnmpException((ex.getMessage()));
		}
	}

	/**
	 * Each ';'-separated token is taken as "value#code". A token without '#' is returned as it
	 * stands and its code is not checked.
	 */
	private String[] buildSmlCmdOutput(StringBuffer cmdOutput, String[][] expectedCode, String cancelConfigCmd, boolean isSeparateCodePerCmd) throws
		SnmpException, IOException
	{
		String[] allOutput = StringUtil.tokenize(cmdOutput.toString(), ";");

		int hashIndex;

		if (allOutput != null) {
			for (int i = 0; i < allOutput.length; i++) {
				if (allOutput[i] == null || allOutput.length <= 0)
					continue;

				hashIndex = allOutput[i].indexOf('#');
				if (hashIndex != -1 ) {
					// Check the return code and if found to be different than expected then get its error
					// string. Also send the cancel command, if any.
					if (expectedCode != null) {
						String tokenVal= allOutput[i].substring(hashIndex + 1);

						boolean error = true;

						// Used when we want to have different return codes for different execution commands.
						if (isSeparateCodePerCmd) {
							// Here expectedCode is indexed by token position. A missing or null
							// entry leaves error true, so that token fails.
							if ((expectedCode.length > i) && expectedCode[i] != null) {
								for ( int k = 0; k < expectedCode[i].length; k++) {
									if (expectedCode[i][k].equals(tokenVal.trim())) {
										error = false;
										break;
									}
								}
							}
						} else {
							if (expectedCode != null) {

								int lengthCode = expectedCode.length;

								// if more than one return code specified for allowable command codes.
								if (lengthCode > 1) {

									// check if command specific return code is OK for that
									// specific command.
									if (i < lengthCode && expectedCode[i] != null)	{
										for ( int k = 0; k < expectedCode[i].length; k++) {
											if ( expectedCode[i][k].equals(tokenVal.trim()) ) {
												error = false;
												break;
											}
										}
									} else {
										error = false;
									}
								}

								// If the expected return code array of array has only one
								// element array then only that error code is to be checked for
								// all commands.
								if (lengthCode == 1 && expectedCode[0] != null) {
									for ( int k = 0; k < expectedCode[0].length; k++) {
										if ( expectedCode[0][k].equals(tokenVal.trim()) ) {
											error = false;
											break;
										}
									}
								}
							} else {
								error = false;
							}
						}
						if (error) {
							// The error text is fetched before the cancel command is sent, and
							// only then is the exception thrown.
							String errStr = getErrorString(tokenVal);

							// Cancel secure operation if set
							if (cancelConfigCmd != null) {
								_vsh.send(cancelConfigCmd);
								extractSmlOutput(_vsh.readPromptCheckingPromptText(), cancelConfigCmd);
							}
							throw new SnmpException(errStr);
						}
					}
					// On success only the value before '#' is kept.
					allOutput[i] = allOutput[i].substring(0, hashIndex);
				}
			}
		}
		return allOutput;
	}

	public String getErrorString(String errString) throws SnmpException {
		try {
			// Fetch the error string for the return code
			String errCmd = ERROR_CODE + errString;

			// Log cmd exec
			_Logger.error(_peer + ": SML Cmd:" + errCmd);

			// Execute the command
			_vsh.send(errCmd + "\n");
			String errorStr = extractSmlOutput(_vsh.readPromptCheckingPromptText(), errCmd);

			// Log cmd output
			_Logger.error(_peer + ": SML Ouput:" + errorStr);

			int hashLoc = errorStr.indexOf("#");
			// A '#' at position 0 means there is no message text, so this also gives "Unknown
			// Error".
			if (hashLoc > 0) {
				return errorStr.substring(0, hashLoc).trim();
			} else {
				_Logger.error(_peer + ": errCmd:" + errCmd + ",errorStr:" + errorStr + ",_vsh.getPrompt():" + _vsh.getPrompt());
				return "Unknown Error";
			}

		} catch (IOException ex) {
			throw new SnmpException((ex.getMessage()));
		}
	}

	private String extractSmlOutput(String buf, String command) {
		int cmdIndex = buf.indexOf(command);
		int promptIndex = buf.lastIndexOf(_vsh.getPrompt());
		// When the echoed command is found, the first command.length()+1 characters (the echo and
		// its line break) are skipped. Text from the last prompt onward is dropped.
		return (promptIndex != -1) ? buf.substring(cmdIndex != -1 ? (command.length() + 1) :
			0, promptIndex).trim(): buf.substring(cmdIndex != -1 ? (command.length() + 1) :
				0).trim();
	}

	public void cleanup() {
		_vsh = null;
	}

	public void closeVsh() {
		if (_vsh != null) {
			_vsh.closeVsh();
		}
	}

	public String getCurrentPrompt() { return _vsh.getPrompt(); }
}
