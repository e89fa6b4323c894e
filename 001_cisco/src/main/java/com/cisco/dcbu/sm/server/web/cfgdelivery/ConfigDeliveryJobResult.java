/*
 * Holds one device's delivery outcome: the CLI responses, the final device status, the checkpoint
 * file name and the device address, with an error message set separately. ConfigDeliveryJob builds
 * one at the end of each delivery, or in its exception handler, and then persists the address,
 * status and error message from it.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;

/**
 * This class encapsulates the results of ConfigDelivery Job.
 */
public class ConfigDeliveryJobResult {

	private CliResponse[] responses;

	private ConfigDeliveryTaskDeviceStatus deviceDeliveryStatus;

	/**
	 * Name of the checkpoint file created before delivery; null when checkpoint and rollback were
	 * not used for this device.
	 */
	private String checkPointFileUsed;

	private String ipAddress;

	private String errorMsg;

	public ConfigDeliveryJobResult() {

	}

	/**
	 * The array is stored as given, not copied; errorMsg is not a constructor argument and stays
	 * null until setErrorMsg is called.
	 */
	public ConfigDeliveryJobResult(CliResponse[] responses, ConfigDeliveryTaskDeviceStatus devDeliveryStatus, String checkPointFileUsed, String ipAddress) {
		this.responses = responses;
		this.deviceDeliveryStatus = devDeliveryStatus;
		this.checkPointFileUsed = checkPointFileUsed;
		this.ipAddress = ipAddress;
	}

	public CliResponse[] getResponses() {
		return responses;
	}

	public void setResponses(CliResponse[] responses) {
		this.responses = responses;
	}

	public ConfigDeliveryTaskDeviceStatus getDeviceDeliveryStatus() {
		return deviceDeliveryStatus;
	}

	public void setDeviceDeliveryStatus(ConfigDeliveryTaskDeviceStatus deviceDeliveryStatus) {
		this.deviceDeliveryStatus = deviceDeliveryStatus;
	}

	public String getCheckPointFileUsed() {
		return checkPointFileUsed;
	}

	public void setCheckPointFileUsed(String checkPointFileUsed) {
		this.checkPointFileUsed = checkPointFileUsed;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
