/*
 * Carries one request to a DMM agent through a Mediator on another thread and hands back the
 * result. run holds the task's monitor while it sends the PDU; on an IOException it sleeps five
 * seconds, reconnects and retries once. It then sets _done and calls notifyAll, so a caller
 * synchronized on the task can wait until isDone and then call getResp.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.SshMediatorPdu;

import java.io.IOException;

/**
 * Used to encapsulate request for DMM agent.
 */
class DmmQueryTask implements Runnable 
{
	SshMediatorPdu _req;
	Mediator _mediator;
	SshMediatorPdu _resp;
	byte _op;
	IOException _ex;
	boolean _done = false;
	DDMCreationImpl _callerInstance;
	
	public DmmQueryTask(Mediator mediator, SshMediatorPdu req, byte op, DDMCreationImpl callerInstance) {
		_req = req;
		_mediator = mediator;
		_op = op;
		_callerInstance = callerInstance;
	}

	public SshMediatorPdu getResp() throws IOException {
		if (_ex != null) {
			throw _ex;
		}
		return _resp;
	}

	public boolean isDone() {
		return _done;
	}

	public String getMgmtIP() {
		return _mediator.getMgmtIp();
	}
	
	public String getSSMCardIP() {
		return _mediator.getSSMCardIp();
	}

	@Override
	public void run() {
		synchronized (this) {
			try {
				// When the caller's job is destroyed nothing is sent, yet _done is still set and
				// getResp returns null.
				if(!_callerInstance.isJobDestroyed())
	    			_resp = (SshMediatorPdu) _mediator.sendRecv((short) _op, _req);
			} catch (IOException ex) {
				// wait, reconnect and retry once
				try {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException ie) {
					}
					_mediator.reconnect();
					_resp = (SshMediatorPdu) _mediator.sendRecv((short) _op,
							_req);
				} catch (IOException e) {
					_ex = e;
				}
			} catch(Throwable th) {
				// Other errors are only printed, so getResp returns null rather than throwing.
				th.printStackTrace();
			}
			_done = true;
			notifyAll();
		}
	}
}
