/*
 * Delivers configuration commands and copy-run commands to a switch over a CLI session, and splits
 * the device's replies into one response per command. invokeConfigCommand opens a session through
 * VshLanSwitch and sets its TCP timeout. It then either sends every command as one batch
 * (configGroupSend) or sends them one at a time, stopping when a ResponseVerifier rejects a reply
 * (configSendVerifyEach). Both paths use extractPrompt to find the trailing prompt and
 * extractConfigOutput to cut out each command's output. copyRunToStart runs a single save command
 * and prefixes "%%%%" to replies that lack the expected success marker; each public entry point
 * disconnects its session in a finally block.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery.util;

import com.cisco.dcbu.dcm.connector.ConnectorException;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.jnm.VshLanSwitch;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryJobController;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommand;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;
import com.cisco.dcbu.sm.server.web.lan.connector.CliMode;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;
import com.cisco.dcbu.sm.server.web.lan.connector.ResponseVerifier;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ConfigDeliveryCliConnector {
	private ConfigDeliveryCliConnector() {		
	}
	
	/**
	 * Lazily created shared instance; the constructor is private, so getInstance is the only way
	 * to obtain it.
	 */
	private static ConfigDeliveryCliConnector INSTANCE = null;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ConfigDeliveryCliConnector getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ConfigDeliveryCliConnector();
		}
		return INSTANCE;
	}
	
	/**
	 * Static session field; only main1 touches it, disconnecting and clearing it in its finally
	 * block.
	 */
	static Vsh vsh = null;
	private Logger log = LogManager.getLogger("fms");

	/**
	 * Runs removeConfigCmdOutputFromReply against canned reply text and prints the result; no
	 * device connection is opened.
	 */
	public static void main1(String[] args) {
		String command = null;
		String reply = null;
		String ipAddr = "172.22.31.112";
		String username = "admin";
		String password = "<password>";
		try {
			
			String op1 = " \nN5K-112(config)#  fex 1750 \n   ^ \n % Invalid number, range is (100:199) at '^' marker. \n N5K-112(config)# ";
			String cmd1 = "fex 1750";
			String op = "";
			String cmd = "";
			String op2 = "Enter configuration commands, one per line.  End with CNTL/Z. \nN5K-112(config)#  fex 175 \n N5K-112(config-fex)# ";			
			String cmd2 = "fex 175";
			
			String op3 = "Enter configuration commands, one per line.  End with CNTL/Z. \nN5K-112(config)#  no fex 120 \nN5K-112(config)#  no fex 135 \n N5K-112(config)#  fex 150 \nN5K-112(config-fex)#  fex 1750 \n  ^ \n% Invalid command at '^' marker. \n N5K-112(config-fex)# \n ";
			String cmd3 = "fex 1750";
			
			// Selects the third sample, in which the echoed "fex 1750" is followed by an error
			// line and a config-fex prompt.
			op = op3;
			cmd = cmd3;
			System.out.println("cmd is   " + cmd  +"\n" );
			System.out.println("after removing cmd , op is  \n"  + ConfigDeliveryCliConnector.getInstance().removeConfigCmdOutputFromReply(op, cmd));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (vsh != null)
			{
				vsh.disconnect();
				vsh = null;
			}
		}
	}

	public CliResponse[] invokeConfigCommand(String userId, String password,
			String enablePwd, String ipAddress, CliMode cliMode,
			CliCommandsList cliCommands,
			ResponseVerifier responseVerifier, boolean verifyEachCommandDeliveryNext, String logName, boolean isUCS,
			int timeoutInSeconds) throws Exception {
		
		// Preallocated with nulls, so a null session still returns an array sized to the command
		// count.
		CliResponse[] responses = new CliResponse[cliCommands.size()];
		VshBase _vsh = null;
		try {
			// Non-isUCS devices get a session already in config mode; isUCS uses
			// getVshForLanSwitch with its last flag set to true.
			if (!isUCS) {
				_vsh = VshLanSwitch.getVshInConfigMode(ipAddress, userId,
						password, enablePwd, true, null);
			} else {
				_vsh = VshLanSwitch.getVshForLanSwitch(ipAddress, userId,
						password, enablePwd, true, null, true);
			}
			
			CliCommand[] clis = cliCommands.toArray(new CliCommand[0]);
			if (_vsh != null) {
				// A timeout below one second falls back to DEFAULT_CLI_TIMEOUT; seconds become
				// milliseconds, e.g. 30 becomes 30000.
				if(timeoutInSeconds < 1)
					timeoutInSeconds = ConfigDeliveryJobController.DEFAULT_CLI_TIMEOUT;
				_vsh.setTcpTimeout(timeoutInSeconds*1000);
				if (verifyEachCommandDeliveryNext) {
					responses = configSendVerifyEach(ipAddress, _vsh, clis, responseVerifier, logName, isUCS);
				}
				else
				{
					responses = configGroupSend(ipAddress, _vsh, clis, logName , isUCS);
				}

				// Leaves config mode before the session is released; isUCS sessions skip this
				// step.
				if (!isUCS) {
					_vsh.send("exit \n");
				}
			}
		} catch (Exception e) {
			// Every failure, including a ConnectorException from the helpers, is rewrapped as a
			// ConnectorException with code 1 and the original message.
			log.error(e);
			throw new ConnectorException(1,
					e.getMessage());
		} finally {
			if (_vsh != null) {
				releaseCliConnection(_vsh);
			}
		}
		return responses;
	}
	
	/**
	 * Joins all commands with newlines into one write, reads the combined reply, and then cuts it
	 * into per-command responses in command order.
	 */
	private CliResponse[] configGroupSend(String ipAddress, VshBase vsh, CliCommand[] clis, String logName, boolean isUCS)
	throws ConnectorException {
		try {
			ArrayList<CliResponse> resps = new ArrayList<CliResponse>(
					clis.length);
			int i;
			String grpReply = null;
			String reply = null;
			String groupCli = "";
			for (i = 0; i < clis.length; i++) {
				groupCli += clis[i].getCliCmd()+"\n";
			}
			// For isUCS the batch ends with commit-buffer, so all the changes are committed
			// together after the last command.
			if (isUCS) {
				groupCli += "commit-buffer \n";
			}
			// The per-command timeout in milliseconds comes from the system property cfgcmdtimeout
			// and defaults to 1000; an unparsable value keeps the default.
			String val = System.getProperties().getProperty("cfgcmdtimeout");
	        int timeout=1000;
	        if(val != null)
	        {
	        	try{
	            timeout = Integer.parseInt(val);
	        	}
	        	catch(Exception e)
	        	{
	        		
	        	}
	        }
	        // The timeout scales with batch size, e.g. 3 commands at the default give 3000 ms;
	        // this replaces the timeout set by invokeConfigCommand.
	        if(clis.length != 0)
	        	timeout *=clis.length;
	         vsh.setTcpTimeout(timeout);
			vsh.send(groupCli);
			String[] tempPrompt = new String[1];
			tempPrompt[0]="#$$#";
			StringBuffer newBuf = new StringBuffer();			
			vsh.expect(tempPrompt, newBuf);		
			log.info("response  for grp clis : "+ newBuf);
			log.info("Device " + ipAddress + "sent grp clis : "+ groupCli);
			grpReply = newBuf.toString();
			// On an empty reply no responses are added, and the returned array holds clis.length
			// nulls.
			if (grpReply != null && grpReply.length() > 0) {
				
				log.info(logName + " on device : " + ipAddress  + " group reply is  : " + grpReply);
				// The prompt is taken from the last line of the whole reply, so every command's
				// output is cut at that final prompt string.
				String currPrompt = extractPrompt(grpReply); 
				for (i = 0; i < clis.length; i++) {
					reply = extractConfigOutput(grpReply, clis[i].getCliCmd(), currPrompt);
					 // Cuts the current command's echo out of the reply, so a later command with
					 // identical text matches its own echo instead of an earlier one.
					 grpReply =  removeConfigCmdOutputFromReply(grpReply, clis[i].getCliCmd()); 
					resps.add(new CliResponse(ipAddress, clis[i],
							new StringBuffer(reply)));

				}
			}
					
			// The target array is sized clis.length, so responses fill it in order and any slots
			// not filled stay null.
			CliResponse[] array = (CliResponse[]) resps
					.toArray(new CliResponse[clis.length]);
			return array;			
		} catch (IOException ex) {
			throw new ConnectorException(9,
					ex.getMessage());
		}		
		
	}
			
	
	/**
	 * Sends one command and waits for a prompt before sending the next, so a verifier can stop
	 * delivery; the result holds only the commands actually sent.
	 */
	private CliResponse[] configSendVerifyEach(String ipAddress, VshBase _vsh,
			CliCommand[] clis, ResponseVerifier responseVerifier, String logName, boolean isUCS) throws ConnectorException {
		try {
			ArrayList<CliResponse> resps = new ArrayList<CliResponse>(
					clis.length);
			int i;
			String reply = null;
			// expect returns on the session prompt, a bare ">" or "#", or a yes/no confirmation
			// prompt.
			String[] prompts = { _vsh.getPrompt(), ">", "#", "[y]", "[n]",
					"(y/n)" };
			StringBuffer replyBuf = new StringBuffer();
			String cmdStr = "";
			for (i = 0; i < clis.length; i++) {
				// Each command is trimmed; for isUCS each one is committed individually rather
				// than as a batch.
				cmdStr = clis[i].getCliCmd().trim() + "\n";
				if (isUCS) {
					cmdStr += "commit-buffer \n";
				}
				_vsh.send(cmdStr);				
				_vsh.expect(prompts, replyBuf);
				log.info(logName + " delivered : " + clis[i].getCliCmd());
				reply = replyBuf.toString();
				if (reply != null && reply.trim().length() > 0) {
					String currPrompt = extractPrompt(reply); 
					// cmdStr still carries its newline (and commit-buffer for isUCS), so the echo
					// match needs that whole string; if no match is found, output is taken from
					// the start of the reply.
					reply = extractConfigOutput(reply, cmdStr, currPrompt);	
					log.info(logName +  " reply is  : " + reply + " prompt is : " + currPrompt);
					
				} else {
					reply = "";
					log.info(logName +  " No reply.");
				}
				resps.add(new CliResponse(ipAddress, clis[i],
						new StringBuffer(reply)));
				// Clears the buffer so the next expect collects only the next command's reply.
				replyBuf.setLength(0);
				if (responseVerifier != null) {
						// resps.get(i) is the response just added; a false verdict ends the loop,
						// so later commands are never sent.
						if (!verifyResponse(ipAddress, responseVerifier, resps
								.get(i), clis[i])) {
							break;
						}
				}
			}
			CliResponse[] array = (CliResponse[]) resps
					.toArray(new CliResponse[resps.size()]);
			return array;
		} catch (IOException ex) {
			log.error(logName + "Error during cmd execution", ex);
			throw new ConnectorException(9,
					ex.getMessage());
		}
	}

	/**
	 * ipAddress and cliCommand are ignored; the result is the verifier's verdict on the response
	 * alone.
	 */
	private boolean verifyResponse(String ipAddress,
			ResponseVerifier verifier, CliResponse response,
			CliCommand cliCommand) {
	
		return verifier.verifyResponse(response);
	}
	
	/**
	 * Returns the trimmed text between the command echo and the next prompt. Example: reply "fex
	 * 1750\n% Invalid command\nsw#" with prompt "sw#" gives a start of 0+8+1=9, so the output is
	 * "% Invalid command".
	 */
	private String extractConfigOutput(String reply, String cliCmd, String currentPrompt) {
		
		int stIndx = reply.indexOf(cliCmd);
		
		// When the echo is missing, stIndx is -1, which String.indexOf treats as 0, so the prompt
		// search starts at the beginning of the reply.
		int nxtPromptIndx = reply.indexOf(currentPrompt, stIndx);
		String output = "";
		//remove cliCmd and Prompt 
		if(nxtPromptIndx != -1)
		{
			// Math.min keeps the start index from passing the prompt index, which yields an empty
			// string instead of an exception.
			output = reply.substring(Math.min(stIndx != -1 ? stIndx+ cliCmd.length()+1 : 0, nxtPromptIndx), nxtPromptIndx);
		}
		return output.trim();
		
	}
	
	/**
	 * Removes the text from the command echo up to, but not including, the "#" of the next ")#"
	 * prompt; the reply is returned unchanged if either one is missing.
	 */
	private String removeConfigCmdOutputFromReply(String reply, String cliCmd) {
		
		String promptStr = ")#";
		int stIndx = reply.trim().indexOf(cliCmd.trim());
		int nxtPromptIndx = reply.trim().indexOf(promptStr, stIndx);
		if(stIndx != -1 && nxtPromptIndx!= -1)
		{
			reply =  reply.substring(0, stIndx) + reply.substring(nxtPromptIndx+1);		
		}
		return reply;
		
	}
	
	
	
	/**
	 * Commands without "bootflash" are treated as interactive, e.g. "copy running-config
	 * startup-config" gives true and a bootflash copy gives false.
	 */
	public CliResponse invokeCopyRunToStart(String userId,
			String ipAddress, String password, String enablePwd, String cliCommand, boolean isIos, String logName)
	throws Throwable {
		return copyRunToStart(userId, ipAddress, password, enablePwd, cliCommand,
				(cliCommand.indexOf("bootflash") == -1), isIos, logName);
	}

	/**
	 * Performs copy run start or copy run bootflash to device
	 * 
	 * 
	 */
	public CliResponse copyRunToStart(String userId,
			String ipAddress, String password, String enablePwd, String cliCmd,
			boolean interactiveCmd, boolean isIos, String logName)
			throws Throwable {
		VshBase _vsh = null;
		String reply = null;
		CliResponse resp = null;
		try {
			_vsh = VshLanSwitch.getVshForLanSwitch(ipAddress, userId,
					password, enablePwd, true, null, false);
			
			if (_vsh != null) {
				if (interactiveCmd) {
					if (!isIos){
						_vsh.sendAndReply(cliCmd + "\n");
					} else{
						// IOS interactive commands get one extra empty line after the command.
						_vsh.sendAndReply(cliCmd + "\n\n");
					}
					log.info(logName + " delivered : " + cliCmd);
				} else {
					_vsh.sendAndReply(cliCmd + "\n");
					log.info(logName + " delivered : " + cliCmd);
				}
				
				reply = _vsh.getReply();				
				// Replies judged failed are prefixed "%%%%"; non-interactive non-IOS replies are
				// never marked.
				if (interactiveCmd && hasErrorResponseAfterPrompts(reply, interactiveCmd, isIos)) {
					reply = "%%%%" + reply;
				}else if(isIos && cliCmd.contains("bootflash") && hasErrorResponseAfterPrompts(reply, interactiveCmd, isIos)){
					reply = "%%%%" + reply;
				}
				resp = new CliResponse(ipAddress, new CliCommand(cliCmd),
						new StringBuffer(reply));
				_vsh.send("exit \n");
			}
		} catch (Exception e) {
			log.error(e);
			throw new ConnectorException(1,
					e.getMessage());
		} finally {
			if (_vsh != null) {
				releaseCliConnection(_vsh);
			}
		}
		return resp;
	}

	/**
	 * Check errors (if any) returned from the device after delivering the command.
	 * The reply is treated as successful only if it contains the expected success
	 * marker followed by a line break; otherwise it is reported as an error.
	 */
	private boolean hasErrorResponseAfterPrompts(String response,
			boolean interactiveCmd, boolean isIos) {
		
		// Success markers are "[OK]" for interactive IOS, "100%" for other interactive commands,
		// and "copied in" for non-interactive IOS; each must be followed by a newline, and a null
		// response or a non-interactive non-IOS command always counts as an error.
		if(interactiveCmd)
		{
			//Before checking the response, trim the prompts portion if any from the reply
			if(isIos)
			{
				if (response != null && response.contains("[OK]")) {
					int idx = response.indexOf("[OK]");
					if(response.indexOf("\n", idx) > -1)
					{
						response = response.substring(idx);
						return false;
					}
				}
			}else
			{
				if (response != null && response.contains("100%")) {
					int idx = response.indexOf("100%");
					if(response.indexOf("\n", idx) > -1)
					{
						response = response.substring(idx);
						return false;
					}
				}
			}
		}else
		{
			if(isIos){
				if (response != null && response.contains("copied in")) {
					int idx = response.indexOf("copied in");
					if(response.indexOf("\n", idx) > -1)
					{
						response = response.substring(idx);
						return false;
					}
				} 
			}
		}
		return true;
	}


	/**
	 * Ends the session by disconnecting it; all public entry points call this from finally.
	 */
	private void releaseCliConnection(VshBase vsh)
	{
		vsh.disconnect();	
	}
	
	/**
	 * Returns the text after the last '\r' and then after the last '\n', i.e. the final line. For
	 * example, "out\r\nsw(config)# " gives "sw(config)# ", and a reply with no line break comes
	 * back whole.
	 */
	public String extractPrompt(String response) {
		String ret = response;

		// extract prompt part
        int index = ret.lastIndexOf('\r');
        if (index != -1)
			ret = ret.substring(index + 1);
		index = ret.lastIndexOf('\n');
		if (index != -1)
			ret = ret.substring(index + 1);
		return ret;
	}
	
}
