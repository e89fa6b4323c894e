package com.cisco.dcbu.lib.mds.flash;

/**
 * A runtime exception carrying an error from the command line, so that it can
 * propagate up to a GUI element.
 */
class VshException extends RuntimeException {
	/**
	 * This is unchecked so that it can pass through GUI and model callbacks that declare no
	 * exceptions.
	 */
	public VshException(String msg) {
		super(msg);
	}
}
