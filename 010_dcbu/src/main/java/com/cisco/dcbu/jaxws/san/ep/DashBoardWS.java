/*
 * Publishes the dashboard's SOAP operations and turns each one into a call on a singleton handler
 * reached through getInstance, converting returned lists into arrays for the wire. The top-N
 * methods fetch 24-hour statistics. When the network type is "Data Center", they query SAN and LAN
 * separately, merge the rows, sort them with TotalRxTxComparator and cut the result to the
 * filter's limit. The table, print and export methods first run parseFilters, which rewrites the
 * caller's DbFilterDO from its group navigation XML. getDashboardLayout records each requested
 * view under a "LastView" entry that getDashboardSettings later reads back for the current user.
 * The class holds no instance state; its only shared member is a static logger.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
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
import com.cisco.dcbu.jaxws.san.wo.SMISNavItemDO;
import com.cisco.dcbu.jaxws.san.wo.StatDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.san.wo.StorageSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.TopXSummaryDO;
import com.cisco.dcbu.jaxws.san.wo.VinciTopologyDO;
import com.cisco.dcbu.jaxws.wo.CapacityDO;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.jaxws.wo.TotalRxTxComparator;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.model.NavBase;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.dashboard.CapacityMgrHandler;
import com.cisco.dcbu.sm.server.web.dashboard.DashboardHandler;
import com.cisco.dcbu.sm.server.web.dashboard.FederationHandler;
import com.cisco.dcbu.sm.server.web.dashboard.HealthSummaryHandler;
import com.cisco.dcbu.sm.server.web.dashboard.InventorySummaryHandler;
import com.cisco.dcbu.sm.server.web.dashboard.PerformanceSummaryHandler;
import com.cisco.dcbu.sm.server.web.dashboard.TopHandler;
import com.cisco.dcbu.sm.server.web.dashboard.TopologyHandler;
import com.cisco.dcbu.sm.server.web.inventory.EndDeviceStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.GigEStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.HostEnclHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.OidStatHandler;
import com.cisco.dcbu.sm.server.web.report.ReportHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.storage.db.SMISHandler;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.EndpointConfig;
import org.jboss.ws.api.annotation.WebContext;

/**
 * Stateless session bean exposed as an RPC/literal SOAP service at context root
 * /DashBoardWSService with URL pattern /DashBoardWS. Its contract comes from DashBoardSEI, and
 * requests pass through the handler chain file and the WS-Security endpoint configuration named in
 * these annotations. Because the bean is stateless, no per-client data is kept in fields between
 * calls.
 */
@SOAPBinding(style=SOAPBinding.Style.RPC, use=SOAPBinding.Use.LITERAL)
@HandlerChain(file="../../ep/fms-jaxws-handlers.xml") // Place HandlerChain declaration after SOAPBinding declaration
@WebContext(contextRoot="/DashBoardWSService", urlPattern="/DashBoardWS")
@EndpointConfig(configName="Standard WSSecurity Endpoint")
@WebService(name="DashBoard", serviceName="DashBoardService", endpointInterface="com.cisco.dcbu.jaxws.san.ep.DashBoardSEI")
@Stateless
public class DashBoardWS implements DashBoardSEI {
	/**
	 * Static logger on the "fms.ws" category, shared by all instances. Methods log their entry at
	 * debug level and caught failures at warn.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");
	
	/**
	 * Returns the stored layout for the user and view, then saves the view name as the data of a
	 * DashBoardStateDO whose view is "LastView", so that getDashboardSettings can restore the
	 * selection later. The save runs after the read and any exception from it is swallowed, so a
	 * failed save never changes what the caller receives.
	 */
	@Override
	@WebMethod(operationName="getDashboardLayout")
	@WebResult(name="result", partName="result")
	public DashBoardStateDO getDashboardLayout(String user, String view) {
		logger.debug("DashboardWS.getDashboardLayout");
		DashBoardStateDO db = DashboardHandler.getInstance().getDashboard(user, view);
		
		// Store the view switch information
		try {
			DashBoardStateDO save = new DashBoardStateDO();
			save.setUser(user);
			save.setView("LastView");
			save.setData(view);
			DashboardHandler.getInstance().setDashboard(user, save);
		} catch (Exception e) {
		}
		
		return db;
	}
	
	/**
	 * Builds one DashboardFabricDO per displayable fabric, copying the fid, name and database id
	 * from each FabricPK. A null list from the manager yields an empty array rather than null.
	 */
	@Override
	@WebMethod(operationName="getDashboardFabrics")
	@WebResult(name="result", partName="result")
	public DashboardFabricDO[] getDashboardFabrics() {
		logger.debug("DashboardWS.getDashboardFabrics");
		
		ArrayList<DashboardFabricDO> ret = new ArrayList<DashboardFabricDO>();
		List<FabricPK> fabricPKs = GlobalFabricManager.getInstance().getAllDisplayFabricPKs();
		if (fabricPKs != null) {
			for (FabricPK fpk : fabricPKs) {
				DashboardFabricDO df = new DashboardFabricDO();
				df.setFid(fpk.get_fid());
				df.setName(fpk.getName());
				df.setDbid(fpk.id);
				ret.add(df);
			}
		}
		DashboardFabricDO[] retList = new DashboardFabricDO[ret.size()];
		retList = ret.toArray(retList);
		return retList;
	}
	
	/**
	 * Saves the layout under the user named inside the DTO itself and returns the handler's status
	 * as is.
	 */
	@Override
	@WebMethod(operationName="setDashboardLayout")
	@WebResult(name="result", partName="result")
	public OperationStatusDO setDashboardLayout(DashBoardStateDO dashboard) {
		logger.debug("DashboardWS.setDashboardLayout");
		return DashboardHandler.getInstance().setDashboard(dashboard.getUser(), dashboard);
	}
	
	@Override
	@WebMethod(operationName="getHealthSummary")
	@WebResult(name="result", partName="result")
	public HealthSummaryDO getHealthSummary(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getHealthSummary");
		return HealthSummaryHandler.getInstance().getHealthSummary(dbFilter);
	}
	
	@Override
	@WebMethod(operationName="getInventorySummary")
	@WebResult(name="result", partName="result")
	public InventorySummaryDO getInventorySummary(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getInventorySummary");
		return InventorySummaryHandler.getInstance().getInventorySummary(dbFilter);
	}
	
	/**
	 * The caller's credentials are passed through to the performance handler together with the
	 * filter.
	 */
	@Override
	@WebMethod(operationName="getPerformanceSummary")
	@WebResult(name="result", partName="result")
	public PerformanceSummaryDO getPerformanceSummary(CredentialDO cred, DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getPerformanceSummary");
		return PerformanceSummaryHandler.getInstance().getPerformanceSummary(cred, dbFilter);
	}
	
	@Override
	@WebMethod(operationName="getCapacity")
	@WebResult(name="result", partName="result")
	public CapacityDO getCapacity(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getCapacity");
		return CapacityMgrHandler.getInstance().getCapacity(dbFilter);
	}
	
	/**
	 * Any Throwable from the navigation builder, including Errors, is logged and rethrown as a
	 * SanServiceException that carries the cause, so the SOAP client sees a single fault type.
	 */
	@Override
	@WebMethod(operationName="getGroupNavigation")
	@WebResult(name="result", partName="result")
	public String getGroupNavigation() throws SanServiceException {
		try {
			return NavigationUtil.getInstance().getGroupsNav();
		} catch (Throwable e) {
			logger.warn("DashBoardWS caught exception in getGroupNavigation():", e);
			throw new SanServiceException("Cannot get group navigation info", e);
		}
	}
	
	/**
	 * Published under the operation name getRptViewDataList. Keeps only the reports whose
	 * last-modified text, parsed with the SnmpTimeticks date format, is later than a point 24
	 * hours before now.
	 */
	@Override
	@WebMethod(operationName="getRptViewDataList")
	@WebResult(name="result", partName="result")
	public ReportDO[] getReportsLast24hrs(CredentialDO cred) {
		logger.debug("DashboardWS.getRptViewDataList");
		
		// get all reports
		try {
			ArrayList<ReportDO> rptViewDataList = ReportHandler.getInstance().getRptViewDataList(cred);
			ArrayList<ReportDO> filteredList = new ArrayList<ReportDO>();
			
			for (int i = 0; i < rptViewDataList.size(); i++) {
				ReportDO rpt = rptViewDataList.get(i);
				// A last-modified string that fails to parse throws out of the loop, and the catch
				// below then returns an empty array for the whole call, not just a list without
				// that report.
				Date lastMod = SnmpTimeticks.getDateFormat().parse(rpt.getLastModified());
				Date now = new Date();
				// 24*60*60*1000 is 86,400,000 ms, which fits in an int before it is subtracted
				// from the long time. Example: at 12:00, a report modified at 13:00 the previous
				// day is kept and one modified at 11:00 the previous day is dropped.
				Date dayAgo = new Date(now.getTime() - (24 * 60 * 60 * 1000));
				if (lastMod.after(dayAgo)) {
					filteredList.add(rpt);
				}
			}
			
			// Copies the kept reports, in their original order, into an exactly sized array; no
			// matches gives a zero-length array.
			ReportDO[] retEP = new ReportDO[filteredList.size()];
			for(int i=0; i<filteredList.size(); i++){
				retEP[i] = filteredList.get(i);
			}
			return retEP;
			
		} catch (Throwable e) {
			logger.warn("DashboardWS caught exception in getRptViewDataList():", e);
			return new ReportDO[0];
		}
	}
	
	@Override
	@WebMethod(operationName="getTopHosts")
	@WebResult(name="result", partName="result")
	public TopXSummaryDO getTopHosts(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopHosts");
		// A negative fabric database id, for example -5, is normalized to -1 directly on the
		// caller's filter object; values of 0 or more pass unchanged.
		if (dbFilter.getFabricDbId() < 0)
			dbFilter.setFabricDbId(-1);
		
		// Requests host-port rows over "24 Hours", starting at offset 0, up to the filter's limit.
		List<StatisticsDataDO> statList = EndDeviceStatHandler.getInstance().getEndDeviceStatList(dbFilter, "Host Ports", "24 Hours", 0, dbFilter.getLimit(), true);
		for (StatisticsDataDO stat : statList) {
			// An empty rx/tx string is shown as "0B"; a non-empty string is written back
			// unchanged.
			if (stat.getRxTxStr().length() == 0)
				stat.setRxTxStr("0B");
			else
				stat.setRxTxStr(stat.getRxTxStr() );
		}
		
		StatisticsDataDO[] retList = new StatisticsDataDO[statList.size()];
		retList = statList.toArray(retList);
		TopXSummaryDO ret = new TopXSummaryDO();
        // The request's group navigation XML is echoed back as the data source of the result.
        ret.setDataSource(dbFilter.getGroupFilterXml());
		ret.setDataProvider(retList);
		return ret;
	}
	
	/**
	 * Same flow as getTopHosts, but it ranks "Storage Ports" instead of host ports.
	 */
	@Override
	@WebMethod(operationName="getTopTargets")
	@WebResult(name="result", partName="result")
	public TopXSummaryDO getTopTargets(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopTargets");
		if (dbFilter.getFabricDbId() < 0)
			dbFilter.setFabricDbId(-1);
		
		List<StatisticsDataDO> statList = EndDeviceStatHandler.getInstance().getEndDeviceStatList(dbFilter, "Storage Ports", "24 Hours", 0, dbFilter.getLimit(), true);
		for (StatisticsDataDO stat : statList) {
			if (stat.getRxTxStr().length() == 0)
				stat.setRxTxStr("0B");
			else
				stat.setRxTxStr(stat.getRxTxStr() );
		}
		
		StatisticsDataDO[] retList = new StatisticsDataDO[statList.size()];
		retList = statList.toArray(retList);
		TopXSummaryDO ret = new TopXSummaryDO();
        ret.setDataSource(dbFilter.getGroupFilterXml());
		ret.setDataProvider(retList);
		return ret;
	}
	
	/**
	 * Runs getTopHosts and then getTopTargets on the same filter object, so the fabric id
	 * normalization from the first call is already in place for the second. Host rows go to
	 * dataProvider and target rows to dataProvider2.
	 */
	@Override
	@WebMethod(operationName="getTopSan")
	@WebResult(name="result", partName="result")
	/*
	 * Generates a mixed statistics that draws from top host and target list
	 */
	public TopXSummaryDO getTopSan(DbFilterDO dbFilter) {
		TopXSummaryDO ret = new TopXSummaryDO();
		ret.setDataSource(dbFilter.getGroupFilterXml());
		TopXSummaryDO host = getTopHosts(dbFilter);
		TopXSummaryDO target = getTopTargets(dbFilter);
		ret.setDataProvider(host.getDataProvider());
		ret.setDataProvider2(target.getDataProvider());
		
		return ret;
	}
	
	/**
	 * Ranking, including how the filter's limit is used, is done by TopHandler; this method only
	 * wraps the returned list in an array.
	 */
	@Override
	@WebMethod(operationName="getTopSwitches")
	@WebResult(name="result", partName="result")
	/*
	 * Generates a mixed statistics that draws from top switch list
	 */
	public TopXSummaryDO getTopSwitches(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopSwitches");
		
		ArrayList<StatisticsDataDO> topSwitches = TopHandler.getInstance().getTopSwitches(dbFilter);
		StatisticsDataDO[] retList = new StatisticsDataDO[topSwitches.size()];
		retList = topSwitches.toArray(retList);
		TopXSummaryDO ret = new TopXSummaryDO();
		ret.setDataSource(dbFilter.getGroupFilterXml());
		ret.setDataProvider(retList);
		return ret;
	}
	
	/**
	 * Ranks LAN Ethernet interfaces over "24 Hours", from offset 0 up to the filter's limit.
	 */
	@Override
	@WebMethod(operationName="getTopInterfaces")
	@WebResult(name="result", partName="result")
	/*
	 * Generates a mixed statistics that draws from top interfaces list
	 */
	public TopXSummaryDO getTopInterfaces(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopInterfaces");
		
		ArrayList<StatisticsDataDO> topInterfaces = GigEStatHandler.getInstance().getTopLanEthernetStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), true);
		StatisticsDataDO[] retList = new StatisticsDataDO[topInterfaces.size()];
		retList = topInterfaces.toArray(retList);
		TopXSummaryDO ret = new TopXSummaryDO();
		ret.setDataSource(dbFilter.getGroupFilterXml());
		ret.setDataProvider(retList);
		return ret;
	}
			
	/**
	 * Returns top inter-switch link statistics for the last 24 hours. For a Data Center view it
	 * merges the SAN and LAN rankings into a single list of at most the filter's limit.
	 */
	@Override
	@WebMethod(operationName="getTopISLs")
	@WebResult(name="result", partName="result")
	/*
	 * Generates a mixed statistics that draws from top ISL list
	 */
	public TopXSummaryDO getTopISLs(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopISLs");

		TopXSummaryDO ret = new TopXSummaryDO();
		ret.setDataSource(dbFilter.getGroupFilterXml());
		
		// in datacenter view, there can be both lan and san isls
		String networkType = dbFilter.getNetworkType();
		
		// "Data Center" is matched exactly and case-sensitively; any other value, including null,
		// takes the single-query branch below.
		if (networkType != null && networkType.equals("Data Center")) {
			ArrayList<StatisticsDataDO> sanISLs = null;
			ArrayList<StatisticsDataDO> lanISLs = null;
			
			// first get san isls
			dbFilter.setNetworkType("SAN");
			try {
				// The filter's network type is overwritten to SAN and then to LAN, so after this
				// branch the caller's filter is left set to LAN. Each query has its own catch, so
				// if one side fails the other side still contributes its rows.
				sanISLs = IslStatHandler.getInstance().getIslStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), true);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
			
			// next get lan isls
			dbFilter.setNetworkType("LAN");
			try {
				lanISLs = IslStatHandler.getInstance().getIslStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), true);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
			
			// next sort them by rx/tx and keep the top entries up to the limit
			ArrayList<StatisticsDataDO> topISLs = new ArrayList<StatisticsDataDO>();
			if (sanISLs != null && !sanISLs.isEmpty())
				topISLs.addAll(sanISLs);
			if (lanISLs != null && !lanISLs.isEmpty())
				topISLs.addAll(lanISLs);
			// Example: a limit of 10 with 6 SAN rows and 7 LAN rows merges 13 rows, sorts them and
			// returns the first 10. With a limit of 20, all 13 rows are returned.
			Collections.sort(topISLs, new TotalRxTxComparator());
			
			// The limit is clamped to the merged size so that the copy loop never reads past the
			// end of the list.
			int retLen = dbFilter.getLimit();
			if (retLen > topISLs.size())
				retLen = topISLs.size();
			
			StatisticsDataDO[] retList = new StatisticsDataDO[retLen];
			for (int i = 0; i < retLen; i++) {
				retList[i] = topISLs.get(i);
			}
			
			// populate the dataProvider
			ret.setDataProvider(retList);
			
		} else {
			// this is SAN or LAN only, just return thats type
			try {
				// Rows are kept in the order the handler returns them, without re-sorting. A
				// failing query leaves the data provider unset, while the data source has already
				// been filled in above.
				ArrayList<StatisticsDataDO> topISLs = IslStatHandler.getInstance().getIslStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), true);
				StatisticsDataDO[] retList = new StatisticsDataDO[topISLs.size()];
				retList = topISLs.toArray(retList);
				ret.setDataProvider(retList);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
		}
		
		return ret;
	}
	
	/**
	 * Works like getTopISLs but on OID statistics of the CPU type. When both network types are
	 * merged, each row's average value stands in for its traffic total.
	 */
	@Override
	@WebMethod(operationName="getTopCPUs")
	@WebResult(name="result", partName="result")
	/*
	 * Generates a mixed statistics that draws from top CPU stats list
	 */
	public TopXSummaryDO getTopCPUs(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getTopCPUs");
		
		TopXSummaryDO ret = new TopXSummaryDO();
		
		OidStatHandler.getInstance().getOidStatDataLength(dbFilter, "24 Hours", OidStatHandler.TYPE_CPU);
		
		// in datacenter view, there can be both lan and san cpus
		String networkType = dbFilter.getNetworkType();
		
		if (networkType != null && networkType.equals("Data Center")) {
			ArrayList<StatisticsDataDO> sanCPUs = null;
			ArrayList<StatisticsDataDO> lanCPUs = null;
			
			// first get san cpus
			dbFilter.setNetworkType("SAN");
			try {
				// As in getTopISLs, the filter's network type is left as LAN once this branch
				// finishes, and each side fails independently.
				sanCPUs = OidStatHandler.getInstance().getOidStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), OidStatHandler.TYPE_CPU);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
			
			// next get lan cpus
			dbFilter.setNetworkType("LAN");
			try {
				lanCPUs = OidStatHandler.getInstance().getOidStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), OidStatHandler.TYPE_CPU);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
			
			// next sort them by rx/tx and keep the top entries up to the limit
			ArrayList<StatisticsDataDO> topCPUs = new ArrayList<StatisticsDataDO>();
			if (sanCPUs != null)
				topCPUs.addAll(sanCPUs);
			if (lanCPUs != null)
				topCPUs.addAll(lanCPUs);
			// Each row's average string is parsed and stored as rxTx before sorting, so
			// TotalRxTxComparator ranks the merged SAN and LAN rows on that number. A string that
			// does not parse gives 0.0.
			for (StatisticsDataDO s: topCPUs) {
				double rxtx = 0.0;
				try {
					rxtx = Double.parseDouble(s.getAvgRxStr());
				} catch (NumberFormatException e) {
				}
				s.setRxTx(rxtx);
			}
			Collections.sort(topCPUs, new TotalRxTxComparator());
			
			// The limit is clamped to the number of merged rows, in the same way as in getTopISLs.
			int retLen = dbFilter.getLimit();
			if (retLen > topCPUs.size())
				retLen = topCPUs.size();
			
			StatisticsDataDO[] retList = new StatisticsDataDO[retLen];
			for (int i = 0; i < retLen; i++) {
				retList[i] = topCPUs.get(i);
			}
			
			// populate the dataProvider
			ret.setDataProvider(retList);
			
		} else {
			// query san or lan top stats only is respected here
			try {
				// Non-Data-Center requests keep the handler's own ordering and are not re-sorted
				// here.
				ArrayList<StatisticsDataDO> topCPUs = OidStatHandler.getInstance().getOidStatList(dbFilter, "24 Hours", 0, dbFilter.getLimit(), OidStatHandler.TYPE_CPU);
				StatisticsDataDO[] retList = new StatisticsDataDO[topCPUs.size()];
				retList = topCPUs.toArray(retList);
				ret.setDataSource(dbFilter.getGroupFilterXml());
				ret.setDataProvider(retList);
			} catch (Throwable e) {
				logger.warn("DashboardWS.getTopISLs exception", e);
			}
		}
		
		return ret;
	}
	
	/**
	 * This and the following topology methods forward the filter, or the owner and topology name
	 * pair, to the TopologyHandler singleton and return its result unchanged.
	 */
	@Override
	@WebMethod(operationName="getTopology")
	@WebResult(name="result", partName="result")
	public DashboardTopologyDO getTopology(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getDashboardTopology");
		return TopologyHandler.getInstance().getDashboardTopology(dbFilter);
	}
	
	@Override
	@WebMethod(operationName="getTopologyVsanList")
	@WebResult(name="result", partName="result")
	public DashboardTopologyVsanListDO getTopologyVsanList(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getDashboardTopologyVsanList");
		return TopologyHandler.getInstance().getTopologyVsanList(dbFilter);
	}
	
	@Override
	@WebMethod(operationName="getTopologyVlanList")
	@WebResult(name="result", partName="result")
	public DashboardTopologyVlanListDO getTopologyVlanList(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getDashboardTopologyVlanList");
		return TopologyHandler.getInstance().getTopologyVlanList(dbFilter);
	}
	
	@Override
	@WebMethod(operationName="getTopologyNodes")
	@WebResult(name="result", partName="result")
	public String getTopologyNodes(String owner, String topologyName) throws SanNotFoundException {
		logger.debug("DashboardWS.getTopologyNodes");
		return TopologyHandler.getInstance().getTopologyNodes(owner, topologyName);
	}
	
	@Override
	@WebMethod(operationName="setTopologyNodes")
	@WebResult(name="result", partName="result")
	public OperationStatusDO setTopologyNodes(String owner, String topologyName, String nodes) {
		logger.debug("DashboardWS.setTopologyNodes");
		return TopologyHandler.getInstance().setTopologyNodes(owner, topologyName, nodes);
	}
	
	/**
	 * Converts the handler's federation list into an array of the same size and order.
	 */
	@Override
	@WebMethod(operationName="getFederation")
	@WebResult(name="result", partName="result")
	public FederationDO[] getFederation() {
		logger.debug("DashboardWS.getFederation");
		ArrayList<FederationDO> fedList = FederationHandler.getInstance().getFederationList();
		FederationDO[] retList = new FederationDO[fedList.size()];
		retList = fedList.toArray(retList);
		return retList;
	}
	
	@Override
	@WebMethod(operationName="setServerLocation")
	@WebResult(name="result", partName="result")
	public CallResultDO setServerLocation(int serverId, String location) {
		logger.debug("DashboardWS.setServerLocation");
		try {
			if (location != null)
				location = location.trim();
			FederationHandler.getInstance().updateLocation(serverId, location);
		} catch (SanServiceException e) {
			logger.warn("DbAdminWS caught exception in setServerLocation():", e);
			return new CallResultDO(1, "Cannot update server location " + e.getMessage());
		}
		
		return new CallResultDO();
	}
	
	/**
	 * InvalidArgumentException is rethrown unchanged, so the client can tell bad input apart from
	 * other failures. Every other Throwable becomes a SanServiceException that keeps only the
	 * message text, not the cause.
	 */
	@Override
	@WebMethod(operationName="getEnclChartData")
	@WebResult(name="result", partName="result")
	public CallResultDO getEnclChartData(long encId, int pmType, int chartType) throws SanServiceException, InvalidArgumentException {
		try {
			return HostEnclHandler.getInstance().getEnclChartData(encId, pmType, chartType);
		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getEnclChartData():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getEnclChartData():", e);
			throw new SanServiceException("SanWS caught exception in getEnclChartData():" + e.getMessage());
		}
	}
	
	/**
	 * Loads chart samples from the PM instance for the cluster member keyed by LanPK(fid) and
	 * turns each row into a StatDO built from its first three columns. No exception escapes the
	 * method. Null or empty data raises a SanServiceException inside the try, which the catch
	 * below handles, so the caller receives status -1 with the message "No chart data found".
	 */
	@Override
	@WebMethod(operationName="getPMChartData")
	@WebResult(name="result", partName="result")
	public CallResultDO getPMChartData(String rrdFile, int pmType, int fid, int interval) throws SanServiceException {
		double[][] stats = null;
		CallResultDO rstDo = new CallResultDO();
		
		try {
			PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK(fid));
			stats = pmRif.getPmChartData(rrdFile, pmType, interval);
			
			if (stats == null || stats.length == 0) {
				throw new SanServiceException("No chart data found");
			}
			
			StatDO[] statArr = new StatDO[stats.length];
			for (int i=0; i<stats.length; i++) {
				// Each row must hold at least three values. A shorter row throws
				// ArrayIndexOutOfBoundsException, which ends in the same -1 result.
				statArr[i] = new StatDO(stats[i][0], stats[i][1], stats[i][2]);
			}
			
			rstDo.setResultStats(statArr);
			
		} catch (Exception e) {
			// Any Exception, such as dereferencing a null PMRif, sets status -1 and the
			// exception's message. The returned object then has no stats set.
			logger.warn("SanWS caught exception in getPMChartData():", e);
			rstDo.setResultMessage(e.getMessage());
			rstDo.setResultStatus(-1);
		}
		
		return rstDo;
	}
	
	@Override
	@WebMethod(operationName="getDataSourcesCount")
	@WebResult(name="result", partName="result")
	public int getDataSourcesCount() {
		logger.debug("getDataSourcesCount");
		int lanCount = 0;
		int sanCount = 0;
		int vmCount = 0;
		
		try {
			List<LanPK> lanList = GlobalDCManager.getInstance().getAllLanPKs();
			if (lanList != null)
				lanCount = lanList.size();
		} catch (Exception e) {
		}
		
		try {
			List<FabricPK> fabrics =  GlobalFabricManager.getInstance().getAllFabricPKs();
			if (fabrics != null)
				sanCount = fabrics.size();
		} catch (Exception e) {
		}
		
		try {
			VirtualCenterBase[] vms = GlobalViManager.getInstance().getAllVCenters();
			if (vms != null)
				vmCount = vms.length;
		} catch (Exception e) {
		}
		
		return lanCount + sanCount + vmCount;
	}
	
	@Override
	@WebMethod(operationName="getDashboardSettings")
	@WebResult(name="result", partName="result")
	public DashboardSettingsDO getDashboardSettings() {
		DashboardSettingsDO ret = new DashboardSettingsDO();
		
		// refresh timeout
		long timeout = 0L;
		try {
			// When the property is unset, getProperty returns null and trim throws a
			// NullPointerException, which is caught, so the timeout stays 0. A non-numeric value
			// fails in Long.valueOf with the same outcome. Example: " 30 " becomes 30.
			String s = System.getProperty("web.dashboard.refreshInterval");
			s = s.trim();
			timeout = Long.valueOf(s);
		} catch (Exception e) {
		}
		ret.setRefreshTimeout(timeout);
		
		// beta flag
		try {
			// Beta is turned on only by a case-insensitive "true" after trimming. Any other text,
			// or an unset property, leaves the DTO's default.
			String s = System.getProperty("web.isBeta");
			s = s.trim();
			if (s != null && s.equalsIgnoreCase("true"))
				ret.setBeta(true);
		} catch (Exception e) {
		}
		
		// hide license warning banner?
		try {
			// Uses the same rule as the beta flag: only a trimmed, case-insensitive "true" sets
			// the flag.
			String s = System.getProperty("web.dashboard.hideLicenseWarning");
			s = s.trim();
			if (s != null && s.equalsIgnoreCase("true"))
				ret.setHideLicenseWarning(true);
		} catch (Exception e) {
		}
		
		// last view user selection
		try {
			// Reads back the "LastView" entry that getDashboardLayout writes for a user. Any
			// exception on the way, including one from a missing entry, leaves lastView at its
			// default.
			String currentUser = IdentityManager.getInstance().getCurrentUsername();
			DashBoardStateDO state = DashboardHandler.getInstance().getDashboard(currentUser, "LastView");
			ret.setLastView(state.getData());
		} catch (Exception e) {
		}
		
		// UI FEX value
		try {
			// An empty or whitespace-only value is skipped; a non-numeric value fails in
			// Long.valueOf and is ignored.
			String s = System.getProperty("web.dashboard.topology.uiFexVal");
			s = s.trim();
			if (s.length() > 0)
				ret.setUiFexVal(Long.valueOf(s));
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	@Override
	@WebMethod(operationName="getVinciTopology")
	@WebResult(name="result", partName="result")
	public VinciTopologyDO getVinciTopology(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getVinciTopology");
		return TopologyHandler.getInstance().getVinciTopology(dbFilter);
	}
	
	@Override
	@WebMethod(operationName="setSwitchRole")
	@WebResult(name="result", partName="result")
	public boolean setSwitchRole(String[] switchList, String role) {
		logger.debug("DashboardWS.setSwitchRole");
		// Applies one role string to the whole list of switches and returns the handler's single
		// boolean result.
		return TopologyHandler.getInstance().setSwitchRole(switchList, role);
	}

	@Override
	@WebMethod(operationName="getVinciEdgePortTopology")
	@WebResult(name="result", partName="result")
	public VinciTopologyDO getVinciEdgePortTopology(DbFilterDO dbFilter) {
		logger.debug("DashboardWS.getVinciEdgePortTopology");
		return TopologyHandler.getInstance().getVinciEdgePortTopology(dbFilter);
	}
	
	/*
	 *  Warning: Method modifies the dbFilter values
	 */
	public static void parseFilters(DbFilterDO dbFilter) {
		// check for the group nav string
		dbFilter.setGroupId(-1);
		// The group id has already been reset to -1 before the navigation XML is resolved. Nav
		// type 2 sets the group id, nav type 0 sets the fabric database id, and nav type 1 sets
		// dcType 1 together with the group id. Any other nav type changes nothing further in this
		// branch.
		NavBase select = NavigationUtil.getInstance().getNavSelection(dbFilter.getGroupFilterXml());
		if (select != null) {
			// this is actually a mem db id not the group id
			int navType = select.getNavType();
			long navId = select.getMemDbId();
			
			// Example: a selection with nav type 0 and mem db id 42 gives fabricDbId 42, with
			// groupId left at -1.
			if (navType == 2) {
				// nav id is group id
				dbFilter.setGroupId(navId);
			} else if (navType == 0) {
				// this is fabric
				dbFilter.setFabricDbId(navId);
			} else if (navType == 1) {
				// this is a dc
				dbFilter.setDcType(1);
				dbFilter.setGroupId(navId);
			}
		} else if (dbFilter.getNetworkType() != null) {
			// When there is no navigation selection, network type SAN maps to dcType 0 and LAN
			// maps to dcType 1. Any other string leaves dcType unchanged.
			if (dbFilter.getNetworkType().equals("SAN"))
				dbFilter.setDcType(0);
			else if (dbFilter.getNetworkType().equals("LAN"))
				dbFilter.setDcType(1);
		}
		
		// This check runs after both branches, so a LAN network type forces dcType 1 even when a
		// fabric or group selection was found. For example, nav type 0 with network type LAN ends
		// with a fabric id set and dcType 1.
		if (dbFilter.getNetworkType() != null && dbFilter.getNetworkType().equals("LAN"))
			dbFilter.setDcType(1);
	}
	
	/**
	 * Normalizes the filter with parseFilters, then passes startIdx and recordSize to the handler
	 * and returns its rows. A null from the handler falls through to return null. Any Throwable is
	 * logged and wrapped in a SanServiceException with its cause.
	 */
	@Override
	@WebMethod(operationName="getFabricPathTableviewList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getFabricPathTableviewList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int recordSize) throws  SanServiceException {
		try {
			parseFilters(dbFilter);
			
			DBEntryDO list = TopologyHandler.getInstance().getFabricPathTableviewList(dbFilter, severity, interval, type, startIdx, recordSize);
			if (list != null) {
				return list;
			}
		} catch (Throwable e) {
			logger.warn("DashBoardWS caught exception in getFabricPathTableviewList():", e);
			throw new SanServiceException("Cannot get all license in SAN", e);
		}
		return null;
	}
	
	/**
	 * Runs the same parseFilters step as the list call, so the count is computed against the same
	 * rewritten filter.
	 */
	@Override
	@WebMethod(operationName="getFabricPathTableviewDataLength")
	@WebResult(name="result", partName="result")
	public int getFabricPathTableviewDataLength(DbFilterDO dbFilter, String severity, String interval, String type) throws  SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().getFabricPathDataLength(dbFilter, severity, interval, type);
		} catch (Throwable e) {
			logger.warn("DashBoardWS caught exception in getFabricPathDataLength():", e);
			throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
		}
	}
	
	/**
	 * Unlike the list and count methods, this catches Exception rather than Throwable, so Errors
	 * pass through unwrapped. It carries no WebMethod annotation of its own.
	 */
	@Override
	public String printFabricPathTable(DbFilterDO dbFilter, String severity, String interval, String type,
			int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().printFabricPathTable(dbFilter, severity, interval, type, startIdx, recordSize, columnHeader);
		} catch (Exception e) {
			logger.warn("DashBoardWS caught exception in printEventTable():", e);
			throw new SanServiceException("Cannot print events", e);
		}
	}
	
	/**
	 * Same structure as printFabricPathTable, but it delegates to the handler's export routine.
	 */
	@Override
	public String exportFabricPathTable(DbFilterDO dbFilter, String severity, String interval, String type,
			int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().exportFabricPathTable(dbFilter, severity, interval, type, startIdx, recordSize, columnHeader);
		} catch (Exception e) {
			logger.warn("DashBoardWS caught exception in exportEventTable():", e);
			throw new SanServiceException("Cannot export events", e);
		}
	}
	
	/**
	 * Edge-port counterparts of the fabric-path list, count, print and export methods. They use
	 * the same parseFilters step, the same null fall-through and the same exception wrapping.
	 */
	@Override
	@WebMethod(operationName="getEdgePortTableviewList")
	@WebResult(name="result", partName="result")
	public DBEntryDO getEdgePortTableviewList(DbFilterDO dbFilter, String severity, String interval, String type, int startIdx, int recordSize) throws  SanServiceException {
		try {
			parseFilters(dbFilter);
			
			DBEntryDO list = TopologyHandler.getInstance().getEdgePortTableviewList(dbFilter, severity, interval, type, startIdx, recordSize);
			if (list != null) {
				return list;
			}
		} catch (Throwable e) {
			logger.warn("DashBoardWS caught exception in getEdgePortTableviewList():", e);
			throw new SanServiceException("Cannot get all license in SAN", e);
		}
		return null;
	}
	
	@Override
	@WebMethod(operationName="getEdgePortTableviewDataLength")
	@WebResult(name="result", partName="result")
	public int getEdgePortTableviewDataLength(DbFilterDO dbFilter, String severity, String interval, String type) throws  SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().getEdgePortDataLength(dbFilter, severity, interval, type);
		} catch (Throwable e) {
			logger.warn("DashBoardWS caught exception in getEdgePortDataLength():", e);
			throw new SanServiceException("Cannot get all fabric event data length in SAN", e);
		}
	}
	
	@Override
	public String printEdgePortTable(DbFilterDO dbFilter, String severity, String interval, String type,
			int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().printEdgePortTable(dbFilter, severity, interval, type, startIdx, recordSize, columnHeader);
		} catch (Exception e) {
			logger.warn("DashBoardWS caught exception in printEventTable():", e);
			throw new SanServiceException("Cannot print events", e);
		}
	}
	
	@Override
	public String exportEdgePortTable(DbFilterDO dbFilter, String severity, String interval, String type,
			int startIdx, int recordSize, String[] columnHeader) throws SanServiceException {
		try {
			parseFilters(dbFilter);
			return TopologyHandler.getInstance().exportEdgePortTable(dbFilter, severity, interval, type, startIdx, recordSize, columnHeader);
		} catch (Exception e) {
			logger.warn("DashBoardWS caught exception in exportEventTable():", e);
			throw new SanServiceException("Cannot export events", e);
		}
	}
	
	/**
	 * Opens one connection, fetches the storage system list, and collects a summary for each
	 * system by its database id, reusing that same connection for every lookup.
	 */
	@Override
	@WebMethod(operationName="getStorageSummary")
	@WebResult(name="result", partName="result")
	public StorageSummaryDO getStorageSummary(DbFilterDO dbFilter) {
		com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO[] alist=null;
		Connection con=null;
		ArrayList<com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO> sumList = new ArrayList<com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO>();
		try
		{
			// An SQLException stops the loop and is printed to standard error, and the summaries
			// gathered so far are still returned. Other exceptions propagate, although the finally
			// block still closes the connection.
			con = ConnectionManager.getConnection();
			SMISNavItemDO[] list = SMISHandler.getInstance().getStorageSystemList(con);
			for(SMISNavItemDO item : list)
			{
				com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO sys = SMISHandler.getInstance().getStorageSystemSummary(con, item.getDbid());
					sumList.add( sys);
			}
		}catch(SQLException e)
		{
			e.printStackTrace();
		}finally
		{
		  if(con!=null)
			  DbUtil.close(con);
		}
		StorageSummaryDO systemSummary=new StorageSummaryDO();
		// toArray with a zero-length array allocates a new array of exactly the right size. With
		// no systems, the summary holds an empty array.
		systemSummary.setSystemList( sumList.toArray(new com.cisco.dcbu.jaxws.san.wo.StorageSystemSummaryDO[0]));
		return systemSummary;
	}
	
}
