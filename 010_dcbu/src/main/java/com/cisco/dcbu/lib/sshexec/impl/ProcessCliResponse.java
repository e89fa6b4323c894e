/*
 * Runs one command on a JSch exec channel and publishes its output into a shared CliResponse, as a
 * Runnable for a separate thread. It polls every sleep milliseconds, and each time the output
 * grows it replaces the response text with everything received so far. It ends at end of output
 * with done set, or after 30 seconds without new data with done and error set. Every write to the
 * response is done while locking it, so a thread reading under the same lock sees complete
 * updates, and the channel is disconnected on every exit.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.sshexec.model.CliResponse;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ProcessCliResponse implements Runnable {
	private final Logger log = LogManager.getLogger("fms");
	/**
	 * The timeout counts idle time only: it restarts whenever new output arrives, so it does not
	 * limit total run time.
	 */
	private final int TIMEOUT = 30000;

	private Session session;
	private String cmd;
	private CliResponse response;
	private int sleep; // msec

	public ProcessCliResponse() {

	}

	/**
	 * run needs session and response set, and only this constructor sets them.
	 */
	public ProcessCliResponse(Session s, String cmd, CliResponse r, int sleep) {
		this.session = s;
		this.cmd = cmd;
		this.response = r;
		this.sleep = sleep;
	}

	@Override
	public void run() {
		log.debug("CliSshTransport.send(): sending command : " + this.cmd);
		Channel channel = null;
		ByteArrayOutputStream outStr = null;

		try {
			channel = session.openChannel("exec");
			((ChannelExec) channel).setCommand(this.cmd);

			outStr = new ByteArrayOutputStream();
			channel.setOutputStream(outStr);
			channel.connect();

			long last = System.currentTimeMillis();
			int lastSize = 0;
			while (true) {
				// End of output is checked before sleeping, and the whole buffer is copied, so the
				// final text is complete.
				if (channel.isEOF()) { // command output finished before the timeout
					synchronized (response) {
						response.setDone(true);
						response.setResponse(new StringBuilder());
						response.appendResponse(outStr.toString());
						return;
					}
				}

				try {
					// An interrupt during the pause is ignored and polling goes on.
					Thread.sleep(sleep);
				} catch (Exception ee) {
				}

				// An unchanged buffer size counts as idle time, while any growth resets last.
				if (lastSize == outStr.size()) {
					long t = System.currentTimeMillis();
					if (t - last > TIMEOUT) { // no new data for at least 30s
						synchronized (response) {
							response.setDone(true);
							response.setResponse(null);
							response.setError(true);
							response.setErrMsg("ProcessReply: no data for more than " + TIMEOUT + "ms");
							return;
						}
					}
				} else {
					lastSize = outStr.size();
					synchronized (response) {
						response.setResponse(new StringBuilder());
						response.appendResponse(outStr.toString());
					}
					// reset timer
					last = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
			log.error("CliSshTransport.send(): " + e.getMessage());
			// On any exception the error flag and the message are recorded on the response.
			synchronized (response) {
				response.setError(true);
				response.setErrMsg(e.getMessage());
			}
		} finally {
			if (channel != null) {
				channel.disconnect();
			}
		}
	}
}
