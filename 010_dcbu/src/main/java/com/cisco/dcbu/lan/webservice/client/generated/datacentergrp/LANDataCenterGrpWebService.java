package com.cisco.dcbu.lan.webservice.client.generated.datacentergrp;

import javax.xml.rpc.Service;

/**
 * This interface is used for locating the LAN DataCenter Group Web Service.
 */
public interface LANDataCenterGrpWebService extends Service {
	public java.lang.String getLANDataCenterGrpWSPortAddress();

	public com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWS getLANDataCenterGrpWSPort() throws javax.xml.rpc.ServiceException;

	/**
	 * Targets the given endpoint instead of the default address. Both getters can fail with
	 * ServiceException.
	 */
	public com.cisco.dcbu.lan.webservice.client.generated.datacentergrp.LANDataCenterGrpWS getLANDataCenterGrpWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
