package com.cisco.dcbu.sm.server.web.lan.connector;

import java.io.Serializable;

/**
 * Defines api to verify if a {@link Response} is valid.
 * 
 *
 */
public interface ResponseVerifier extends Serializable {
	/**
	 * Returns whether the response is valid. Implementations are Serializable through this
	 * interface.
	 */
	boolean verifyResponse(Response response);

}
