/*
 * Declares the RPC-literal SOAP contract for vPC data. It covers counts and paged lists of
 * consistent and inconsistent vPCs, the inconsistency detail for one pair, operations that push
 * settings from a primary to a secondary device, and a bulk resolve whose progress is queried by
 * id. It also covers table print and export and performance chart data. Paged calls follow a
 * count-then-page pattern using startIdx and recordSize, and every operation reports failure as
 * SanServiceException.
 */
package com.cisco.dcbu.jaxws.lan.ep;

@javax.jws.WebService(name = "VpcWS")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC, use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public interface VpcSEI {

	/**
	 * Row count for the inconsistent listing; pair it with getInconsistentVpcList using the same
	 * filter.
	 */
	@javax.jws.WebMethod(operationName="getVpcInconsistentDataLength")
	@javax.jws.WebResult(name="result",partName="result")
	public int getVpcInconsistentDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Row count for the full listing, paired with getVpcList.
	 */
	@javax.jws.WebMethod(operationName="getVpcDataLength")
	@javax.jws.WebResult(name="result",partName="result")
	public int getVpcDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * The status string narrows the rows further, and startIdx with recordSize selects the page.
	 */
	@javax.jws.WebMethod(operationName="getInconsistentVpcList")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO[] getInconsistentVpcList(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String status, int startIdx, int recordSize)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="getVpcList")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO[] getVpcList(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String status, int startIdx, int recordSize)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Identifies the pair by its master and slave instance name ids; forPeerlink is forwarded to
	 * the implementation unchanged.
	 */
	@javax.jws.WebMethod(operationName="getVpcInconsistency")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcInconsistencyDO getVpcInconsistency(int masterInstanceNameId, int slaveInstanceNameId, boolean forPeerlink)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Synchronizes one vPC instance, named by vpcInstanceName and vpcInstanceClassId, starting
	 * from the given primary network element id.
	 */
	@javax.jws.WebMethod(operationName="synchronizePrimaryAndSecondary")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO synchronizePrimaryAndSecondary(int primaryNeId, java.lang.String vpcInstanceName, int vpcInstanceClassId)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Works at the level of global settings for two network element ids instead of a single vPC
	 * instance.
	 */
	@javax.jws.WebMethod(operationName="synchronizeGlobalSettingsForPrimaryAndSecondary")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO synchronizeGlobalSettingsForPrimaryAndSecondary(int primaryNeId, int secondaryNeId)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Takes no arguments; the two operations that follow take a string id to query a resolve run.
	 */
	@javax.jws.WebMethod(operationName="resolveAllVpcInconsistency")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcDO resolveAllVpcInconsistency()   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Polled with a resolve id, while getResolveInconsistencyStatus returns the status records for
	 * the same id.
	 */
	@javax.jws.WebMethod(operationName="checkIfResolveInconsistencyInProgress")
	@javax.jws.WebResult(name="result",partName="result")
	public boolean checkIfResolveInconsistencyInProgress(java.lang.String id)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="getResolveInconsistencyStatus")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.ResolveVpcStatusDO[] getResolveInconsistencyStatus(java.lang.String id)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * The consistent listing also takes an interval string, which should be passed identically to
	 * the count and page calls.
	 */
	@javax.jws.WebMethod(operationName="getVpcConsistentDataLength")
	@javax.jws.WebResult(name="result",partName="result")
	public int getVpcConsistentDataLength(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String interval)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="getVpcConsistentList")
	@javax.jws.WebResult(name="result",partName="result")
	public com.cisco.dcbu.jaxws.lan.wo.vpc.VpcUtilizationDO[] getVpcConsistentList(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String interval, int startIdx, int recordSize)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	/**
	 * Print and export return string renderings of the same paged utilization rows, with header as
	 * the column titles.
	 */
	@javax.jws.WebMethod(operationName="printVpcUtilTable")
	@javax.jws.WebResult(name="result",partName="result")
	public java.lang.String printVpcUtilTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String interval, int startIdx, int recordSize, java.lang.String[] header)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="exportVpcUtilTable")
	@javax.jws.WebResult(name="result",partName="result")
	public java.lang.String exportVpcUtilTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, java.lang.String interval, int startIdx, int recordSize, java.lang.String[] header)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="printVpcInconsistencyTable")
	@javax.jws.WebResult(name="result",partName="result")
	public java.lang.String printVpcInconsistencyTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, int startIdx, int recordSize, java.lang.String[] header)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;

	@javax.jws.WebMethod(operationName="exportVpcInconsistencyTable")
	@javax.jws.WebResult(name="result",partName="result")
	public java.lang.String exportVpcInconsistencyTable(com.cisco.dcbu.jaxws.wo.DbFilterDO dbFilter, int startIdx, int recordSize, java.lang.String[] header)   throws com.cisco.dcbu.jaxws.ep.SanServiceException;
	
	/**
	 * Returns chart data as a two-dimensional double array for the named rrdFile, performance
	 * type, LAN id and interval.
	 */
	@javax.jws.WebMethod(operationName="getPmChartData")
	@javax.jws.WebResult(name="result",partName="result")
	public double[][] getPmChartData(java.lang.String rrdFile, int pmType, int lanId, int interval)  throws com.cisco.dcbu.jaxws.ep.SanServiceException;

}
