/*
 * Declares the SOAP contract for a dashboard: layout storage, fabric and federation lists, health,
 * inventory, performance, storage and capacity summaries, top rankings, topology data and chart
 * series. Most reads take a DbFilterDO to scope their results. Only a few methods declare checked
 * exceptions.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.DashBoardStateDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardFabricDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardSettingsDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVlanListDO;
import com.cisco.dcbu.jaxws.san.wo.DashboardTopologyVsanListDO;
import com.cisco.dcbu.jaxws.san.wo.FederationDO;
import com.cisco.dcbu.jaxws.san.wo.HealthSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.InventorySummaryDO;
import com.cisco.dcbu.jaxws.san.wo.OperationStatusDO;
import com.cisco.dcbu.jaxws.san.wo.PerformanceSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.ReportDO;
import com.cisco.dcbu.jaxws.san.wo.StorageSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.TopXSummaryDO;
import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name="DashBoard")
@SOAPBinding(use=SOAPBinding.Use.LITERAL, style=SOAPBinding.Style.RPC)
public interface DashBoardSEI {
	//Get dashboard layout
	public DashBoardStateDO getDashboardLayout(String sId, String viewName);
	public DashboardFabricDO[] getDashboardFabrics();
	/**
	 * Pairs with getDashboardLayout as the write side over the same DashBoardStateDO type, and
	 * reports its outcome as an OperationStatusDO.
	 */
	public OperationStatusDO  setDashboardLayout(DashBoardStateDO dashboardLayout);
	public HealthSummaryDO getHealthSummary(DbFilterDO dbFilter);
	public InventorySummaryDO getInventorySummary(DbFilterDO dbFilter);
	public PerformanceSummaryDO getPerformanceSummary(CredentialDO credentialDO, DbFilterDO dbFilter);
	public StorageSummaryDO getStorageSummary(DbFilterDO dbFilter);
	public CapacityDO getCapacity(DbFilterDO dbFilter);
	public ReportDO[] getReportsLast24hrs(CredentialDO credentialDO);
	/**
	 * The five ranking reads before getTopology share the TopXSummaryDO result type and take only
	 * a filter.
	 */
	public TopXSummaryDO getTopHosts(DbFilterDO dbFilter);
	public TopXSummaryDO getTopTargets(DbFilterDO dbFilter);
	public TopXSummaryDO getTopSan(DbFilterDO dbFilter);
	public TopXSummaryDO getTopSwitches(DbFilterDO dbFilter);
	public TopXSummaryDO getTopCPUs(DbFilterDO dbFilter);
	public DashboardTopologyDO getTopology(DbFilterDO dbFilter);
	public DashboardTopologyVsanListDO getTopologyVsanList(DbFilterDO dbFilter);
	public DashboardTopologyVlanListDO getTopologyVlanList(DbFilterDO dbFilter);
	@WebMethod(operationName = "getGroupNavigation")
	@WebResult(name = "result", partName = "result")
	public String getGroupNavigation() throws SanServiceException;
	
	public FederationDO[] getFederation();
	public CallResultDO setServerLocation(int serverId, String location);
	/**
	 * Declares SanNotFoundException. setTopologyNodes takes the same node and session ids plus a
	 * data string.
	 */
	public String getTopologyNodes(String nodeId, String sessionId) throws SanNotFoundException;
	public OperationStatusDO setTopologyNodes(String nodeId, String sessionId, String data);
	
	public TopXSummaryDO getTopInterfaces(DbFilterDO dbFilter);
	public TopXSummaryDO getTopISLs(DbFilterDO dbFilter);
	/**
	 * getEnclChartData takes a numeric object id, while getPMChartData takes a string id plus an
	 * extra type value. Both take metric and range as plain ints.
	 */
	public CallResultDO getEnclChartData(long objId, int metric, int range) throws SanServiceException, InvalidArgumentException;
	public CallResultDO getPMChartData(String objId, int metric, int range, int type) throws SanServiceException;
	public int getDataSourcesCount();
	public DashboardSettingsDO getDashboardSettings();
}
