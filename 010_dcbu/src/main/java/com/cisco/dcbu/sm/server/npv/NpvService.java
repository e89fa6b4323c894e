/*
 * Gives the service framework a front to the NPV manager singleton. Start and stop are forwarded
 * to the manager, info turns its running flag into a sentence, and suspend and resume always throw
 * UnsupportedOperationException.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.serviceconf.AbstractService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Service framework facade to the NPV manager
 */
public class NpvService extends AbstractService {

	static Logger _Logger = LogManager.getLogger("fms.npv"); //$NON-NLS-1$
	private NpvManager _npvManagerInstance = null;

	public NpvService() {
		// The shared manager is fetched once here, so every later start, stop and status call acts
		// on the same instance.
		this._npvManagerInstance = NpvManager.getInstance();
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
		this._npvManagerInstance.stop();
	}

	@Override
	protected void startImpl() {
		this._npvManagerInstance.start();
		_Logger.info("Npv Manager initialized");
	}

	@Override
	public String info() {

		// A failing status check is reported as the exception's localized message rather than
		// thrown, which may be null.
		try {
			if (!_npvManagerInstance.isRunning()){
				return "NPV Manager is not currently running";
			}
			return "NPV Manager is currently running";
		}catch (Exception ex) {
			return ex.getLocalizedMessage();
		}

	}

}
