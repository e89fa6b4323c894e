package com.cisco.dcbu.sm.server.web.lan.connector;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * The base class that defines a response packet.
 * 
 *
 */
public abstract class Response implements Serializable {

	protected Request request;
	protected String ipAddress;
	protected StringBuffer data;
	protected long timestampInMillis;

	/**
	 * @return content of the response as an InputStream
	 */
	public InputStream getDataAsStream() {
		// Encodes with the platform default charset, so non-ASCII text may give different bytes on
		// different hosts.
		return new ByteArrayInputStream(data.toString().getBytes());
	}

	/**
	 * @return content of the response as StringBuffer
	 */
	public StringBuffer getData() {
		return data;
	}

	/**
	 * @return device IP address
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @return Request associated with this Response
	 */
	public Request getRequest() {
		return request;
	}

	/**
	 * @return response generation time in milliseconds
	 */
	public long getTimestampInMillis() {
		return timestampInMillis;
	}

	/**
	 * ipAddress is required. request may be null at this level.
	 */
	protected Response(String ipAddress, Request request, StringBuffer data) {
		if(ipAddress == null) {
			throw new IllegalArgumentException("ipAddress cannot be null.");
		}
		this.ipAddress = ipAddress;
		this.request = request;
		// A null buffer is replaced by an empty one, so data is non-null after construction.
		this.data = (data != null) ? data : new StringBuffer();
		// Records the time this object was built locally, not a time reported by the device.
		this.timestampInMillis = System.currentTimeMillis();		
	}

	/**
	 * <code>serialVersionUID</code>
	 */
	private static final long serialVersionUID = 1L;

}
