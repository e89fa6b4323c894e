package com.cisco.dcbu.lib.sshexec.model;

/**
 * The output of one CLI command that a transport fills in from its own thread while the caller
 * waits for isDone. The text grows as output arrives; on failure the error flag and message are
 * set instead.
 */
public class CliResponse {
	private volatile boolean done = false;
	private volatile boolean error = false;
	private String errMsg;
	private StringBuilder response = new StringBuilder();

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public synchronized void setResponse(StringBuilder response) {
		this.response = response;
	}

	public synchronized void appendResponse(String text) {
		if (response == null)
			response = new StringBuilder();
		response.append(text);
	}

	/** The output so far, empty when there is none. */
	public synchronized String getResponseString() {
		return response == null ? "" : response.toString();
	}
}
