package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import javax.xml.rpc.Service;

/**
 * This interface is used for locating the Deep Discovery web service
 */
public interface DeepDiscoveryWS extends Service {
	
	public java.lang.String getDeepDiscvWSPortAddress();
	/**
	 * Locator for DeepDiscvWS stubs. The URL overload overrides the default port address.
	 */
	public com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscvWS getDeepDiscvWSPort() throws javax.xml.rpc.ServiceException;
	public com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DeepDiscvWS getDeepDiscvWSPort(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
