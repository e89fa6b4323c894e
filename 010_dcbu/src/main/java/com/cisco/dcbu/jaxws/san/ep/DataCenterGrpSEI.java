/*
 * Defines the JAX-WS contract published as port type DataCenterGrp. It has six RPC/literal SOAP
 * operations that exchange LanDomainDO, CallResultDO and arrays of Long device ids, each returning
 * a part named result and declaring SanServiceException. The interface holds no state and imposes
 * no call order.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.discv.wo.LanDomainDO;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "DataCenterGrp")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface DataCenterGrpSEI {
	
	@WebMethod(operationName = "getAllLANDomains")
	@WebResult(name = "result", partName = "result")
	public LanDomainDO[] getAllLANDomains() throws SanServiceException;
	
	@WebMethod(operationName = "getLANDomainMembers")
	@WebResult(name = "result", partName = "result")
	public LanDomainDO getLANDomainMembers(LanDomainDO parent) throws SanServiceException;
	
	@WebMethod(operationName = "createTopHierachyLANDomain")
	@WebResult(name = "result", partName = "result")
	public CallResultDO createTopHierachyLANDomain(String name, Long[] deviceDOs) throws SanServiceException;
	
	@WebMethod(operationName = "deleteLANDomains")
	@WebResult(name = "result", partName = "result")
	public CallResultDO deleteLANDomains(LanDomainDO[] domains) throws SanServiceException;

	@WebMethod(operationName = "addDevicesToLANDomain")
	@WebResult(name = "result", partName = "result")
	public CallResultDO addDevicesToLANDomain(Long domainId, Long[] deviceDOs) throws SanServiceException;

	@WebMethod(operationName = "removeDevicesFromLANDomain")
	@WebResult(name = "result", partName = "result")
	public CallResultDO removeDevicesFromLANDomain(Long domainId, Long[] deviceDOs) throws SanServiceException;
	
}
