/*
 * Adapts the FlexAttach manager singleton to the service framework. The constructor takes the
 * shared manager, the start and stop hooks forward to it, and info reports whether it is running.
 * Suspend and resume are not supported and always throw.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Service framework facade to the FlexAttach manager
 */
public class FlexAtahService extends AbstractService {

	static Logger _Logger = LogManager.getLogger("fms.flexAttach"); //$NON-NLS-1$
	private FlexAtahManager _flexAtahManagerInstance = null;

	public FlexAtahService() {
		// This one shared manager instance is held for the life of the service, and every hook
		// below works on it.
		this._flexAtahManagerInstance = FlexAtahManager.getInstance();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.lib.serviceconf.AbstractService#suspend()
	 */
	public boolean suspend() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	/*
	 * (non-Javadoc)
	 * @see com.cisco.dcbu.lib.serviceconf.AbstractService#resume()
	 */
	public boolean resume() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void stopImpl() {
		this._flexAtahManagerInstance.stop();
	}

	@Override
	protected void startImpl() {
		// The manager is started first, and the log line is written only if start returns without
		// throwing.
		this._flexAtahManagerInstance.start();
		_Logger.info("FlexAttach Manager initialized");
	}

	@Override
	public String info() {

		// Any exception from the status check becomes its localized message, so info never throws,
		// though it can return null when the exception carries no message.
		try {
			if (!_flexAtahManagerInstance.isRunning()){
				return "FlexAttach Manager is not currently running";
			}
			return "FlexAttach Manager is currently running";
		}catch (Exception ex) {
			return ex.getLocalizedMessage();
		}

	}

}
