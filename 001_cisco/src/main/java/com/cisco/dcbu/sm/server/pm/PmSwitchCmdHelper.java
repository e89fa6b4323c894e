/*
 * Sends one copy command to a switch over a Vsh session, then reads the copied file's stats.
 * execute works in the caller's thread, tries each VRF and stops at the first attempt after which
 * the local file exists. run sends the command once, then stops the TFTP server after a minute.
 * Both return the session in their finally block, so an instance is meant for a single use.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.util.TFTP;

import java.io.File;

import org.apache.log4j.Logger;

class PmSwitchCmdHelper implements Runnable {
	
	Vsh _vsh;
	String _cmd;
	TFTP _tftp;
	String _fname;
	Logger _Log = Logger.getLogger("Pm_N3k");
	
	/**
	 * Each entry ends with a newline because _cmd already ends with "\n", so the VRF name answers
	 * the switch's question on the next line.
	 */
	String vrfArr[] = { "management\n", "default\n" };

	PmSwitchCmdHelper(Vsh vsh, String cmd, TFTP tftp, String fileName){
		_vsh = vsh;
		_cmd = cmd;
		_tftp = tftp;
		_fname = fileName;
	}
	
	/**
	 * Runs the copy command in the calling thread, trying each VRF until the
	 * file arrives, then reads its stats.
	 */
	public void execute() {
		try {
			if (_vsh != null) {
				for (String vrf :vrfArr) {
					try {
						_vsh.send("\n");	
						_vsh.readPrompt();
						_vsh.sendAndReply(_cmd+vrf);
						// Validation
						if (new File(_fname).exists()) {
							N3kCollector.getInstance().readStats(_fname);
							return;
						}
					}catch (Exception ex) {
						// A failure on one VRF is logged, and the loop still tries the remaining
						// VRFs.
						_Log.warn(ex,ex);					
					}
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(),ex);
		} finally {
			if (_vsh != null)
				Vsh.put(_vsh);
		}
	}

	@Override
	public synchronized void run() {
		try {
			if (_vsh != null) {
				_vsh.send("\n");	
				_vsh.readPrompt();
				_vsh.sendAndReply(_cmd);
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		} finally {
			if (_vsh != null)
				Vsh.put(_vsh);
			
			if (_tftp !=null) {
				try {
					// Waits 60 seconds before stopping the server; readStats then runs after the
					// finally, even when the command failed.
					Thread.sleep(60000);
				} catch (Exception ex) {}
				_tftp.stopServer();
			}
		}
		N3kCollector.getInstance().readStats(_fname);	 
	}			
}
