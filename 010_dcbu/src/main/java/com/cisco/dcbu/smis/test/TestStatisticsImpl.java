/*
 * Supplies a fixed-answer implementation of the Statistics service interface, built on TestBase,
 * for code that needs a Statistics object without any data source behind it. Each method ignores
 * its arguments and returns at once: every array, String and CallResult method gives null, and
 * every int count method gives 0. No method reads or writes shared state, so calls may come in any
 * order and any number of times with the same result. None of the declared RemoteException,
 * SanServiceException or InvalidArgumentException is ever thrown here, so a caller's
 * error-handling paths are never reached through this class.
 */
package com.cisco.dcbu.smis.test;

import com.cisco.dcbu.smis.jaxws.ep.CallResult;
import com.cisco.dcbu.smis.jaxws.ep.DbFilter;
import com.cisco.dcbu.smis.jaxws.ep.EthPortStatistics;
import com.cisco.dcbu.smis.jaxws.ep.FcPortStatistics;
import com.cisco.dcbu.smis.jaxws.ep.IPEndPointStatistics;
import com.cisco.dcbu.smis.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;
import com.cisco.dcbu.smis.jaxws.ep.N3KBufferStatDataDO;
import com.cisco.dcbu.smis.jaxws.ep.N3KBufferStatItemDataDO;
import com.cisco.dcbu.smis.jaxws.ep.SanServiceException;
import com.cisco.dcbu.smis.jaxws.ep.Statistics;
import com.cisco.dcbu.smis.jaxws.ep.StatisticsData;
import com.cisco.dcbu.smis.jaxws.ep.SwitchIntKey;
import com.cisco.dcbu.smis.jaxws.ep.TCPEndPointStatistics;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;

import java.rmi.RemoteException;
import java.util.logging.Logger;

/**
 * Because the class implements Statistics directly, each interface method needs a body here,
 * unless TestBase or a default method in the interface supplies it. Adding a method to Statistics
 * otherwise means adding a matching method here, or this class stops compiling.
 */
public class TestStatisticsImpl extends TestBase implements Statistics {

	/**
	 * Gives null rather than an empty double[0][0], so a caller that walks the rows without a null
	 * check gets a NullPointerException. chassisId, dataId and chartType are never read.
	 */
	public double[][] getEnclDataArray(long chassisId, int dataId, int chartType) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The start time and Duration are not checked, so a negative or zero range is accepted and
	 * still yields null.
	 */
	public double[][] getCustomPmChartData(String portName, int portType, int dataId, int chartType, long startTime,
			long Duration) throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The count is 0 for any filter and switch name, a null filter included. A caller that sizes
	 * its paging from this count before calling getIslStatList will request no pages.
	 */
	public int getIslStatDataLength(DbFilter filter, String switchName) throws RemoteException, SanServiceException {
		return 0;
	}

	/**
	 * startIndex and pageSize are not range-checked. A call with startIndex -1 and pageSize 0
	 * returns the same null as one with startIndex 0 and pageSize 25.
	 */
	public StatisticsData[] getIslStatList(DbFilter filter, String switchName, int startIndex, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * The same null comes back for a null WwnKey and for any other key, so the return value says
	 * nothing about the key passed in.
	 */
	public StatisticsData getEndDeviceStatistics(WwnKey deviceKey) throws RemoteException, InvalidArgumentException {
		return null;
	}

	/**
	 * An alias of null, of "" or of any other text all give null, not an empty StatisticsData
	 * array.
	 */
	public StatisticsData[] getEndDeviceStatisticsByAlias(String deviceAlias) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * Ethernet port lookup by SwitchIntKey; the key's contents are never inspected.
	 */
	public EthPortStatistics getEthPortStatisticsByKey(SwitchIntKey ethPortKey) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	public EthPortStatistics[] getEthPortStatisticsBySwitch(WwnKey key) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * This no-argument form gives null, not an empty FcPortStatistics array, so a caller checking
	 * the array's length must test for null first.
	 */
	public FcPortStatistics[] getFcPortStatistics() throws RemoteException, InvalidArgumentException {
		return null;
	}

	public FcPortStatistics getFcPortStatisticsByKey(SwitchIntKey fcPortKey) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	public FcPortStatistics[] getFcPortStatisticsBySwitch(WwnKey key) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	private static Logger trace = Logger.getLogger("TestStatisticsImpl");

	/**
	 * IP and TCP end-point lookups below follow the same rule: null for a single key and null for
	 * a whole switch.
	 */
	public IPEndPointStatistics getIPEndPointStatisticsByKey(SwitchIntKey portKey)
			throws RemoteException, InvalidArgumentException {
		return null;
	}

	public IPEndPointStatistics[] getIPEndPointStatisticsBySwitch(WwnKey switchKey) throws RemoteException,
			InvalidArgumentException {
		return null;
	}

	public TCPEndPointStatistics getTCPEndPointStatisticsByKey(SwitchIntKey portKey)
			throws RemoteException, InvalidArgumentException {
		return null;
	}

	public TCPEndPointStatistics[] getTCPEndPointStatisticsBySwitch(WwnKey switchKey)
			throws RemoteException, InvalidArgumentException {
		return null;
	}

	/**
	 * Overloads getEnclChartData(long, int, int) further down. A call such as getEnclChartData(5,
	 * 1, 2) binds here, because (int, int, int) is the more specific match, and gets a null
	 * double[][]. A call whose first argument is 5L can only bind to the CallResult form.
	 */
	public double[][] getEnclChartData(int unitType, int entityNumId, int chartType) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Like every other DataLength method here, it returns 0 whatever filter, switch name and
	 * switch type are passed.
	 */
	public int getEndDeviceStatDataLength(DbFilter filter, String switchName, String switchType)
			throws RemoteException, SanServiceException {
		return 0;
	}

	public StatisticsData[] getEndDeviceStatList(DbFilter filter, String switchName, String switchType, int start,
			int pageSize) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * portRefKey and portName are not checked against each other; a mismatched pair still returns
	 * null.
	 */
	public StatisticsData[] getNpvLinkPmPcMem(long portRefKey, String portName) throws RemoteException, SanServiceException {
		return null;
	}

	public int getNpvLinkStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	public StatisticsData[] getNpvLinkStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Differs from the four-argument getPmChartData only by the absent portType. Both overloads
	 * return null, so picking either gives the same result.
	 */
	public double[][] getPmChartData(String portName, int dataId, int chartType) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * The PmPcMem, NpvLinkPmPcMem and PmPgMem lookups all return null for any portRefKey,
	 * including 0 or a negative key.
	 */
	public StatisticsData[] getPmPcMem(long portRefKey, String portName) throws RemoteException, SanServiceException {
		return null;
	}

	public int getSwitchBandwidthStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	public StatisticsData[] getSwitchBandwidthStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * portType is ignored along with the key and name, so any int value is accepted.
	 */
	public StatisticsData[] getFcipStats(long portRefKey, int portType, String portName) throws RemoteException,
			SanServiceException {
		return null;
	}

	public int getGigEStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	public StatisticsData[] getGigEStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	public double[][] getPmChartData(String portName, int portType, int dataId, int chartType) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	public StatisticsData[] getPmPgMem(long portRefKey, String portName) throws RemoteException, SanServiceException {
		return null;
	}

	public int getPortGroupStatDataLength(DbFilter filter, String switchName, String pgName)
			throws RemoteException, SanServiceException {
		return 0;
	}

	public StatisticsData[] getPortGroupStatList(DbFilter filter, String switchName, String pgName, int startIndex,
			int pageSize) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns a null long[], not a zero-filled array, so reading any counter from the result
	 * throws a NullPointerException.
	 */
	public long[] getRealTimeStats(String portName, int portType) throws RemoteException, SanServiceException {
		return null;
	}

	public int getCpuStatDataLength(DbFilter filter, String switchName) throws RemoteException, SanServiceException {
		return 0;
	}

	/**
	 * The long first parameter is what separates this overload from the double[][] form above;
	 * this one returns a null CallResult.
	 */
	public CallResult getEnclChartData(long chassisId, int unit_type, int entity_num_id) throws RemoteException,
			SanServiceException, InvalidArgumentException {
		return null;
	}

	public int getFlowStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	public StatisticsData[] getFlowStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	public int getMemoryStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	public StatisticsData[] getMemoryStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	public int getOidOtherStatDataLength(DbFilter filter, String switchName) throws RemoteException,
			SanServiceException {
		return 0;
	}

	/**
	 * The OidOther and Oid pairs share the count-then-list pattern of the other statistics: 0 rows
	 * counted and a null list.
	 */
	public StatisticsData[] getOidOtherStatList(DbFilter filter, String switchName, int start, int pageSize) throws RemoteException, SanServiceException {
		return null;
	}

	public int getOidStatDataLength(DbFilter filter, String switchName) throws RemoteException, SanServiceException {
		return 0;
	}

	public StatisticsData[] getOidStatList(DbFilter filter, String switchName, int start, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * startTime and endTime are not compared, so an endTime before startTime is accepted and still
	 * gives null.
	 */
	public StatisticsData[] getPortGroupPgMem(long startTime, long endTime, String pgName) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * wsTimeoutInSec is never used to wait. The call returns immediately with null whatever the
	 * timeout, interval text or interval_id.
	 */
	public CallResult getVHostLatencyData(String hostName, String interval, int interval_id,
			long wsTimeoutInSec) throws RemoteException, SanServiceException,
			InvalidArgumentException {
		return null;
	}

	/**
	 * The VM chart and disk I/O calls below behave the same way. userId is not validated, so null
	 * or an empty id gives the same null result.
	 */
	public CallResult getVmChartData(String hostName, String userId, int interval_id, long wsTimeoutInSec)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	public CallResult getVmDiskIOData(String hostName, String userId, int interval_id, long wsTimeoutInSec)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	public StatisticsData[] getCpuStatList(DbFilter filter, String switchName, int startIndex, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Each export...Table method here returns null instead of table text. startIndex and endIndex
	 * are not compared, so an endIndex below startIndex is accepted, and hdrs may be null or of
	 * any length.
	 */
	public String exportCpuStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Uses the row-named startRowIndex and endRowIndex pair, but treats them like the other export
	 * ranges: unchecked and unused.
	 */
	public String exportEndDeviceStatTable(DbFilter filter, String switchName, String switchType, int startRowIndex, int endRowIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportFlowStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportGigEStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportIslStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportMemoryStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Unlike the other export methods, the N3K buffer export takes no switch name; only the
	 * filter, range and headers are passed, and all are ignored.
	 */
	public String exportN3KBufferStatTable(DbFilter filter, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportNpvLinkStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportOidOtherStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String exportPortGroupStatTable(DbFilter filter, String switchName, String pgName, int startIndex,
			int endIndex, String[] hdrs) throws RemoteException, SanServiceException {
		return null;
	}

	public String exportSwitchBandwidthStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * flowId and viewId are not checked, so any flow and any view give a null CallResult.
	 */
	public CallResult getEnclFlowChartData(long chassisId, long flowId, int viewId)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	public CallResult getInterfacePmChartData(long interfaceId, int portType, int viewId)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * startTime and timeRange are not read; a zero timeRange returns the same null as a wide one.
	 */
	public N3KBufferIfCountData[] getN3KBufferIfCount(int portType, long portRefKey, long startTime,
			long timeRange) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns 0 for any filter. A caller that pairs this count with getN3KBufferStatList sees zero
	 * rows and, from the list, null.
	 */
	public int getN3KBufferStatDataLength(DbFilter filter) throws RemoteException, SanServiceException {
		return 0;
	}

	/**
	 * pmStatKey and sampleTs are not looked up, so no pairing of key and timestamp is required to
	 * get null.
	 */
	public N3KBufferStatItemDataDO[] getN3KBufferStatItem(long pmStatKey, long sampleTs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public N3KBufferStatDataDO[] getN3KBufferStatList(DbFilter filter, int startIndex, int pageSize)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * wsTimeout is ignored here too; the network I/O call never blocks.
	 */
	public CallResult getVHostNetworkIOData(String hostName, String userId, int interval_id, long wsTimeout)
			throws RemoteException, SanServiceException, InvalidArgumentException {
		return null;
	}

	/**
	 * Each print...Table method mirrors the export method of the same name, with identical
	 * parameters, and also returns null.
	 */
	public String printCpuStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printEndDeviceStatTable(DbFilter filter, String switchName, String switchType, int startRowIndex,
			int endRowIndex, String[] hdrs) throws RemoteException, SanServiceException {
		return null;
	}

	public String printFlowStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printGigEStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printIslStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printMemoryStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Like its export counterpart, the N3K buffer print form has no switchName parameter.
	 */
	public String printN3KBufferStatTable(DbFilter filter, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printNpvLinkStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printOidOtherStatTable(DbFilter filter, String switchName, int startIndex, int endIndex, String[] hdrs)
			throws RemoteException, SanServiceException {
		return null;
	}

	public String printPortGroupStatTable(DbFilter filter, String switchName, String pgName, int startIndex,
			int endIndex, String[] hdrs) throws RemoteException, SanServiceException {
		return null;
	}

	/**
	 * Returns null for any filter, switch name, range and headers.
	 */
	public String printSwitchBandwidthStatTable(DbFilter filter, String switchName, int startIndex, int endIndex,
			String[] hdrs) throws RemoteException, SanServiceException {
		return null;
	}
}
