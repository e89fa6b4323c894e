package com.cisco.dcbu.sm.server.model;

/**
 * The class contains the information related to the interconnect between the
 * blades.
 */
public class FabricInterConnect {
	/**
	 * All three fields may be null, and every setter accepts null.
	 */
	private String _remote_device_name = null;

	private String _remote_device_port = null;

	private String _status = null;

	/**
	 * This is the constructor for getting device name, port and status of the
	 * device.
	 * 
	 * @param remote_dev_name
	 * @param remote_device_port
	 * @param status
	 */
	public FabricInterConnect(String remote_dev_name, String remote_device_port, String status) {
		// Stores the values as given, with no checks.
		_remote_device_name = remote_dev_name;
		_remote_device_port = remote_device_port;
		_status = status;
	}

	public void setRemoteDeviceName(String rid) {
		_remote_device_name = rid;
	}

	public String getRemoteDeviceName() {
		return _remote_device_name;
	}

	public void setRemoteDevicePort(String rdp) {
		_remote_device_port = rdp;
	}

	public String getRemoteDevicePort() {
		return _remote_device_port;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getStatus() {
		return _status;
	}
}
