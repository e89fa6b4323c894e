/*
 * Runs one command on a Vsh session in a background thread, after a newline and a prompt read;
 * afterwards it hands the session to Vsh.put and, given a TFTP server, stops it after a 60 s wait.
 */
package com.cisco.dcbu.sm.server.dmm;

import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.util.TFTP;

class CommandHelper implements Runnable {

	Vsh _vsh;

	String _cmd;

	TFTP _tftp;

	CommandHelper(Vsh vsh, String cmd, TFTP tftp) {
		_vsh = vsh;
		_cmd = cmd;
		_tftp = tftp;
	}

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
			if (_vsh != null) {
				Vsh.put(_vsh);
			}
			if (_tftp != null) {
				// keep the TFTP server up for a while before stopping it
				try {
					Thread.sleep(60000);
				} catch (Exception ex) {
				}
				_tftp.stopServer();
			}
		}
	}
}
