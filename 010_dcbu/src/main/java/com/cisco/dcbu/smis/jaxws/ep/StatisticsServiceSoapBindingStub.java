/*
 * Implements Statistics by forwarding each Java method to the inherited invoke with the operation
 * name (equal to the method name in each method here), an array of wire parameter names, the
 * argument values boxed into an Object array in the same order, and the class of the expected
 * result, then casting what comes back to the declared return type. The methods form families:
 * paged row lists, matching counts, print and export table text, per-key or per-switch statistics,
 * and chart or series data.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;

/**
 * SOAP client binding of the Statistics web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class StatisticsServiceSoapBindingStub extends SoapBindingStub implements Statistics {
    /**
     * Passes the namespace shared with the Stat and StatisticsData XML types to SoapBindingStub
     * together with the endpoint URL and Service; this class stores none of them itself.
     */
    public StatisticsServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.san.jaxws.dcbu.cisco.com/");
    }

    /**
     * Wire names differ from the Java names: portGroupId goes as switchKey and requestedCounter as
     * filter; the long is autoboxed to Long in the Object array.
     */
    public StatisticsData[] getPmPgMem(long portGroupId, String requestedCounter) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getPmPgMem", new String[] {"switchKey", "filter"}, new Object[] {portGroupId, requestedCounter}, StatisticsData[].class);
    }

    /**
     * The common paged-list shape: filter, then sortBy sent as orderBy, then offset and limit
     * boxed to Integer; every *StatList call uses these four names except the N3K list and the two
     * group-keyed lists.
     */
    public StatisticsData[] getNpvLinkStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getNpvLinkStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * N3K lists take no sort order, so the names are filter, offset and limit only; the result is
     * cast to N3KBufferStatDataDO[], not StatisticsData[].
     */
    public N3KBufferStatDataDO[] getN3KBufferStatList(DbFilter filter, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (N3KBufferStatDataDO[]) invoke("getN3KBufferStatList", new String[] {"filter", "offset", "limit"}, new Object[] {filter, offset, limit}, N3KBufferStatDataDO[].class);
    }

    /**
     * Single lookup by a SwitchIntKey sent as ethPortKey; unlike the list calls it declares
     * InvalidArgumentException rather than SanServiceException.
     */
    public EthPortStatistics getEthPortStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (EthPortStatistics) invoke("getEthPortStatisticsByKey", new String[] {"ethPortKey"}, new Object[] {intKeyInfo}, EthPortStatistics.class);
    }

    /**
     * Count calls pass int.class and cast the result to Integer, which Java then unboxes; if
     * invoke returned null, the unboxing would throw NullPointerException before the caller sees a
     * value.
     */
    public int getFlowStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getFlowStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * As in every print and export table call, the last argument is the String array of column
     * labels, sent as columns; groupKey goes as attachedSwitch.
     */
    public String printEndDeviceStatTable(DbFilter filter, String sortBy, String groupKey, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printEndDeviceStatTable", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit", "columns"}, new Object[] {filter, sortBy, groupKey, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * portId goes as devId, period as period and tag as filter.
     */
    public StatisticsData[] getFcipStats(long portId, int period, String tag) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getFcipStats", new String[] {"devId", "period", "filter"}, new Object[] {portId, period, tag}, StatisticsData[].class);
    }

    /**
     * Takes the same filter and orderBy as getGigEStatList but no offset or limit.
     */
    public int getGigEStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getGigEStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Three values are sent under switchKey, period and filter in that order, so fabricId is
     * labelled switchKey and portGroupId is labelled period.
     */
    public StatisticsData [] getPortGroupPgMem(long fabricId, long portGroupId, String requestedCounter) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData []) invoke("getPortGroupPgMem", new String[] {"switchKey", "period", "filter"}, new Object[] {fabricId, portGroupId, requestedCounter}, StatisticsData [].class);
    }

    /**
     * Same shape as getPmPgMem: portConnectivity goes as switchKey and requestedCounter as filter.
     */
    public StatisticsData[] getPmPcMem(long portConnectivity, String requestedCounter) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getPmPcMem", new String[] {"switchKey", "filter"}, new Object[] {portConnectivity, requestedCounter}, StatisticsData[].class);
    }

    /**
     * Paired with getCpuStatDataLength and with printCpuStatTable and exportCpuStatTable, which
     * take the same filter, orderBy, offset and limit plus column labels.
     */
    public StatisticsData[] getCpuStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getCpuStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * The SwitchIntKey goes under portKey, the same name getIPEndPointStatisticsByKey uses.
     */
    public TCPEndPointStatistics getTCPEndPointStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (TCPEndPointStatistics) invoke("getTCPEndPointStatisticsByKey", new String[] {"portKey"}, new Object[] {intKeyInfo}, TCPEndPointStatistics.class);
    }

    /**
     * fabricId, period and seriesType go out as enclKey, chartType and numOfDataPoints; the reply
     * is a CallResult rather than an array.
     */
    public CallResult getEnclChartData(long fabricId, int period, int seriesType) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getEnclChartData", new String[] {"enclKey", "chartType", "numOfDataPoints"}, new Object[] {fabricId, period, seriesType}, CallResult.class);
    }

    /**
     * The reply is cast straight to a two-dimensional double array; name, type, period and status
     * go as chartObjectName, newIndex, newCount and chartDataSamplingInMinutes.
     */
    public double[][] getPmChartData(String name, int type, int period, int status) throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (double[][]) invoke("getPmChartData", new String[] {"chartObjectName", "newIndex", "newCount", "chartDataSamplingInMinutes"}, new Object[] {name, type, period, status}, double[][].class);
    }

    /**
     * Paged Oid rows under filter, orderBy, offset and limit; getOidStatDataLength takes the first
     * two of these.
     */
    public StatisticsData[] getOidStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getOidStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * The print and export forms of one table share parameter names and order; only the operation
     * name differs, as with exportFlowStatTable further down.
     */
    public String printFlowStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printFlowStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * type is sent as dataLength beside portName; the result is cast to long[], so a reply of
     * another type fails here with ClassCastException.
     */
    public long[] getRealTimeStats(String name, int type) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException {
        return (long[]) invoke("getRealTimeStats", new String[] {"portName", "dataLength"}, new Object[] {name, type}, long[].class);
    }

    /**
     * Print form of exportOidOtherStatTable, with the same five names.
     */
    public String printOidOtherStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printOidOtherStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Same four paging names as getOidStatList, but a separate operation.
     */
    public StatisticsData[] getOidOtherStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getOidOtherStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * Count for getOidOtherStatList over the same filter and orderBy.
     */
    public int getOidOtherStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getOidOtherStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Export form of printCpuStatTable; the reply is a single String cast from whatever invoke
     * returns.
     */
    public String exportCpuStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportCpuStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * By-switch form of getEthPortStatisticsByKey: a WwnKey sent under key, returning an array;
     * the TCP, IP and FC by-switch calls use the same name.
     */
    public EthPortStatistics [] getEthPortStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (EthPortStatistics []) invoke("getEthPortStatisticsBySwitch", new String[] {"key"}, new Object[] {wwnKeyInfo}, EthPortStatistics [].class);
    }

    public String exportOidOtherStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportOidOtherStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * This call and exportSwitchBandwidthStatTable below send identical names and values; only the
     * operation name differs.
     */
    public String printSwitchBandwidthStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printSwitchBandwidthStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    public String exportSwitchBandwidthStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportSwitchBandwidthStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Export form of printNpvLinkStatTable, with the same five names.
     */
    public String exportNpvLinkStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportNpvLinkStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * id goes as intKey and timestamp as longKey; both are longs boxed to Long.
     */
    public N3KBufferStatItemDataDO[] getN3KBufferStatItem(long id, long timestamp) throws java.rmi.RemoteException, SanServiceException {
        return (N3KBufferStatItemDataDO[]) invoke("getN3KBufferStatItem", new String[] {"intKey", "longKey"}, new Object[] {id, timestamp}, N3KBufferStatItemDataDO[].class);
    }

    /**
     * Count for getSwitchBandwidthStatList using only its filter and orderBy.
     */
    public int getSwitchBandwidthStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getSwitchBandwidthStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Paged GigE rows; getGigEStatDataLength takes the same filter and orderBy.
     */
    public StatisticsData[] getGigEStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getGigEStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * vmName, metric, period and resolution go as entityName, chartObjectTypeName, metricType and
     * numOfDataPoints; getVmChartData and getVHostLatencyData use the same four names, while
     * getVmDiskIOData sends chartObjectName instead.
     */
    public CallResult getVHostNetworkIOData(String vmName, String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getVHostNetworkIOData", new String[] {"entityName", "chartObjectTypeName", "metricType", "numOfDataPoints"}, new Object[] {vmName, metric, period, resolution}, CallResult.class);
    }

    /**
     * Sends empty name and value arrays, so the operation is called with no parameters.
     */
    public FcPortStatistics [] getFcPortStatistics() throws java.rmi.RemoteException, InvalidArgumentException {
        return (FcPortStatistics []) invoke("getFcPortStatistics", new String[] {}, new Object[] {}, FcPortStatistics [].class);
    }

    /**
     * The second name here is chartObjectName, not chartObjectTypeName as in getVmChartData;
     * peakInterval, a long, goes as numOfDataPoints.
     */
    public CallResult getVmDiskIOData(String vmName, String metric, int period, long peakInterval) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getVmDiskIOData", new String[] {"entityName", "chartObjectName", "metricType", "numOfDataPoints"}, new Object[] {vmName, metric, period, peakInterval}, CallResult.class);
    }

    /**
     * Same four names as getVHostNetworkIOData; resolution is a long boxed to Long while period is
     * an int boxed to Integer.
     */
    public CallResult getVmChartData(String vmName, String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getVmChartData", new String[] {"entityName", "chartObjectTypeName", "metricType", "numOfDataPoints"}, new Object[] {vmName, metric, period, resolution}, CallResult.class);
    }

    /**
     * fcPortId goes as interfaceKey, type as chartType and period as numOfDataPoints; this call
     * also declares SanNotFoundException besides the service and argument exceptions.
     */
    public CallResult getInterfacePmChartData(long fcPortId, int type, int period) throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (CallResult) invoke("getInterfacePmChartData", new String[] {"interfaceKey", "chartType", "numOfDataPoints"}, new Object[] {fcPortId, type, period}, CallResult.class);
    }

    /**
     * fabricId goes as switchKey and requestedCounter as filter, as in getPmPcMem.
     */
    public StatisticsData[] getNpvLinkPmPcMem(long fabricId, String requestedCounter) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getNpvLinkPmPcMem", new String[] {"switchKey", "filter"}, new Object[] {fabricId, requestedCounter}, StatisticsData[].class);
    }

    /**
     * Print form of exportGigEStatTable, with the same five names.
     */
    public String printGigEStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printGigEStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Print form of exportNpvLinkStatTable.
     */
    public String printNpvLinkStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printNpvLinkStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Export counterpart of printEndDeviceStatTable, with the same six names in the same order.
     */
    public String exportEndDeviceStatTable(DbFilter filter, String sortBy, String groupKey, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportEndDeviceStatTable", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit", "columns"}, new Object[] {filter, sortBy, groupKey, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Count for getOidStatList over filter and orderBy.
     */
    public int getOidStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getOidStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Print form of exportIslStatTable; both take the standard five table names.
     */
    public String printIslStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printIslStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Paged flow rows; getFlowStatDataLength counts with the same filter and orderBy.
     */
    public StatisticsData[] getFlowStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getFlowStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * N3KBufferIfCountData comes from another package, imported above. The four values go, in
     * order, under startTime, intKey, longKey and endTime, so locationId is labelled startTime and
     * startTsp is labelled longKey.
     */
    public N3KBufferIfCountData[] getN3KBufferIfCount(int locationId, long portId, long startTsp, long endTsp) throws java.rmi.RemoteException, SanServiceException {
        return (N3KBufferIfCountData[]) invoke("getN3KBufferIfCount", new String[] {"startTime", "intKey", "longKey", "endTime"}, new Object[] {locationId, portId, startTsp, endTsp}, N3KBufferIfCountData[].class);
    }

    public String exportIslStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportIslStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * By-switch TCP end point statistics: a WwnKey under key, returning an array.
     */
    public TCPEndPointStatistics [] getTCPEndPointStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (TCPEndPointStatistics []) invoke("getTCPEndPointStatisticsBySwitch", new String[] {"key"}, new Object[] {wwnKeyInfo}, TCPEndPointStatistics [].class);
    }

    /**
     * Same four names and boxing as getVHostNetworkIOData.
     */
    public CallResult getVHostLatencyData(String vmName, String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getVHostLatencyData", new String[] {"entityName", "chartObjectTypeName", "metricType", "numOfDataPoints"}, new Object[] {vmName, metric, period, resolution}, CallResult.class);
    }

    /**
     * Group-keyed export: groupKey goes as attachedSwitch between orderBy and offset, matching
     * printPortGroupStatTable and getPortGroupStatList.
     */
    public String exportPortGroupStatTable(DbFilter filter, String sortBy, String groupKey, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportPortGroupStatTable", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit", "columns"}, new Object[] {filter, sortBy, groupKey, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Returns one StatisticsData for a WwnKey sent as deviceKey; getEndDeviceStatisticsByAlias
     * returns an array for an alias String instead.
     */
    public StatisticsData getEndDeviceStatistics(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, SanNotFoundException, InvalidArgumentException {
        return (StatisticsData) invoke("getEndDeviceStatistics", new String[] {"deviceKey"}, new Object[] {wwnKeyInfo}, StatisticsData.class);
    }

    /**
     * Six values in order: metric as chartObjectName, period as newIndex, mode as newCount,
     * interval as monitoringInterval, then startTime and endTime boxed to Long.
     */
    public double[][] getCustomPmChartData(String metric, int period, int mode, int interval, long startTime, long endTime) throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException {
        return (double[][]) invoke("getCustomPmChartData", new String[] {"chartObjectName", "newIndex", "newCount", "monitoringInterval", "startTime", "endTime"}, new Object[] {metric, period, mode, interval, startTime, endTime}, double[][].class);
    }

    /**
     * FC port lookup by a SwitchIntKey under fcPortKey; the array form is
     * getFcPortStatisticsBySwitch.
     */
    public FcPortStatistics getFcPortStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (FcPortStatistics) invoke("getFcPortStatisticsByKey", new String[] {"fcPortKey"}, new Object[] {intKeyInfo}, FcPortStatistics.class);
    }

    /**
     * Paged memory rows; getMemoryStatDataLength counts with the same filter and orderBy.
     */
    public StatisticsData[] getMemoryStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getMemoryStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * Paged Isl rows; getIslStatDataLength and the print and export Isl tables take the same
     * filter and orderBy.
     */
    public StatisticsData[] getIslStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getIslStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * fabricId, mappingId and type go as enclKey, flowKey and numOfDataPoints.
     */
    public CallResult getEnclFlowChartData(long fabricId, long mappingId, int type) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (CallResult) invoke("getEnclFlowChartData", new String[] {"enclKey", "flowKey", "numOfDataPoints"}, new Object[] {fabricId, mappingId, type}, CallResult.class);
    }

    /**
     * Five names: filter, orderBy, attachedSwitch, offset, limit; the count counterpart
     * getPortGroupStatDataLength sends only the first three.
     */
    public StatisticsData[] getPortGroupStatList(DbFilter filter, String sortBy, String groupKey, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getPortGroupStatList", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit"}, new Object[] {filter, sortBy, groupKey, offset, limit}, StatisticsData[].class);
    }

    /**
     * Paged switch bandwidth rows under the standard four names.
     */
    public StatisticsData[] getSwitchBandwidthStatList(DbFilter filter, String sortBy, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getSwitchBandwidthStatList", new String[] {"filter", "orderBy", "offset", "limit"}, new Object[] {filter, sortBy, offset, limit}, StatisticsData[].class);
    }

    /**
     * Print form of exportMemoryStatTable.
     */
    public String printMemoryStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printMemoryStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Sends filter, orderBy and attachedSwitch, the same first three names as
     * getEndDeviceStatList, and unboxes the Integer reply.
     */
    public int getEndDeviceStatDataLength(DbFilter filter, String sortBy, String groupKey) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getEndDeviceStatDataLength", new String[] {"filter", "orderBy", "attachedSwitch"}, new Object[] {filter, sortBy, groupKey}, int.class);
    }

    /**
     * Group-keyed list: groupKey is sent as attachedSwitch in third place, before offset and
     * limit.
     */
    public StatisticsData[] getEndDeviceStatList(DbFilter filter, String sortBy, String groupKey, int offset, int limit) throws java.rmi.RemoteException, SanServiceException {
        return (StatisticsData[]) invoke("getEndDeviceStatList", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit"}, new Object[] {filter, sortBy, groupKey, offset, limit}, StatisticsData[].class);
    }

    /**
     * Array form of getFcPortStatisticsByKey, taking a WwnKey under key.
     */
    public FcPortStatistics [] getFcPortStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (FcPortStatistics []) invoke("getFcPortStatisticsBySwitch", new String[] {"key"}, new Object[] {wwnKeyInfo}, FcPortStatistics [].class);
    }

    /**
     * Count for getIslStatList over filter and orderBy.
     */
    public int getIslStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getIslStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * fabricId goes as flowKey, type as metricType and period as numOfDataPoints; the reply is
     * cast to double[][] as in getPmChartData.
     */
    public double[][] getEnclDataArray(long fabricId, int type, int period) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException {
        return (double[][]) invoke("getEnclDataArray", new String[] {"flowKey", "metricType", "numOfDataPoints"}, new Object[] {fabricId, type, period}, double[][].class);
    }

    /**
     * Sends filter, orderBy and attachedSwitch, the first three of getPortGroupStatList's names.
     */
    public int getPortGroupStatDataLength(DbFilter filter, String sortBy, String groupKey) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getPortGroupStatDataLength", new String[] {"filter", "orderBy", "attachedSwitch"}, new Object[] {filter, sortBy, groupKey}, int.class);
    }

    /**
     * Count for getNpvLinkStatList over filter and orderBy.
     */
    public int getNpvLinkStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getNpvLinkStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Export form of printFlowStatTable, with the same five names in the same order.
     */
    public String exportFlowStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportFlowStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Count for getCpuStatList; the Integer reply is unboxed to int.
     */
    public int getCpuStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getCpuStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Only filter is sent, matching getN3KBufferStatList, which also takes no sort order.
     */
    public int getN3KBufferStatDataLength(DbFilter filter) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getN3KBufferStatDataLength", new String[] {"filter"}, new Object[] {filter}, int.class);
    }

    /**
     * IP end point lookup by a SwitchIntKey under portKey, the same name the TCP lookup uses.
     */
    public IPEndPointStatistics getIPEndPointStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (IPEndPointStatistics) invoke("getIPEndPointStatisticsByKey", new String[] {"portKey"}, new Object[] {intKeyInfo}, IPEndPointStatistics.class);
    }

    /**
     * aliasName goes as deviceAlias; the result is an array even though the by-key form returns a
     * single StatisticsData.
     */
    public StatisticsData[] getEndDeviceStatisticsByAlias(String aliasName) throws java.rmi.RemoteException, InvalidArgumentException {
        return (StatisticsData[]) invoke("getEndDeviceStatisticsByAlias", new String[] {"deviceAlias"}, new Object[] {aliasName}, StatisticsData[].class);
    }

    /**
     * By-switch IP end point statistics: a WwnKey under key, with an array result.
     */
    public IPEndPointStatistics [] getIPEndPointStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException {
        return (IPEndPointStatistics []) invoke("getIPEndPointStatisticsBySwitch", new String[] {"key"}, new Object[] {wwnKeyInfo}, IPEndPointStatistics [].class);
    }

    /**
     * Count for getMemoryStatList over filter and orderBy.
     */
    public int getMemoryStatDataLength(DbFilter filter, String sortBy) throws java.rmi.RemoteException, SanServiceException {
        return (Integer) invoke("getMemoryStatDataLength", new String[] {"filter", "orderBy"}, new Object[] {filter, sortBy}, int.class);
    }

    /**
     * Export form of printGigEStatTable.
     */
    public String exportGigEStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportGigEStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Export form of printMemoryStatTable, with the same five names.
     */
    public String exportMemoryStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportMemoryStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * N3K export and print take filter, offset, limit and columns with no orderBy, unlike the
     * other table calls.
     */
    public String exportN3KBufferStatTable(DbFilter filter, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("exportN3KBufferStatTable", new String[] {"filter", "offset", "limit", "columns"}, new Object[] {filter, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Print form of exportN3KBufferStatTable; no N3K call here sends an orderBy.
     */
    public String printN3KBufferStatTable(DbFilter filter, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printN3KBufferStatTable", new String[] {"filter", "offset", "limit", "columns"}, new Object[] {filter, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Print form of exportPortGroupStatTable, with the same six names in the same order.
     */
    public String printPortGroupStatTable(DbFilter filter, String sortBy, String groupKey, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printPortGroupStatTable", new String[] {"filter", "orderBy", "attachedSwitch", "offset", "limit", "columns"}, new Object[] {filter, sortBy, groupKey, offset, limit, hideShowColumnLabels}, String.class);
    }

    /**
     * Print form of exportCpuStatTable; like every print method here it returns the text as one
     * String cast from the result of invoke.
     */
    public String printCpuStatTable(DbFilter filter, String sortBy, int offset, int limit, String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException {
        return (String) invoke("printCpuStatTable", new String[] {"filter", "orderBy", "offset", "limit", "columns"}, new Object[] {filter, sortBy, offset, limit, hideShowColumnLabels}, String.class);
    }
}
