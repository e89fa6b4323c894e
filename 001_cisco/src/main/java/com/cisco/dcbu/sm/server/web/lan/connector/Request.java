package com.cisco.dcbu.sm.server.web.lan.connector;

import java.io.Serializable;

/**
 * The base class that defines a request packet.
 * 
 *
 */
public abstract class Request implements Serializable {
    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	/**
	 * Defaults to -1. The setter accepts any value, including zero or negative values.
	 */
	protected int socketTimeout = -1;

    /*
     * Identifier used to track the request.
     */
	protected String trackId;

    /**
	 * <code>serialVersionUID</code>
	 */
    private static final long serialVersionUID = 1L;

}
