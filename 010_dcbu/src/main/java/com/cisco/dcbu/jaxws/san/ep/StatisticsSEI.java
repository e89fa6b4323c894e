/*
 * Declares the SOAP contract of the Statistics web service, which JAX-WS publishes as RPC/literal
 * operations, each named by its operationName and returning a part named result. Besides single
 * lookups by key, per-switch or fabric-wide arrays, and chart calls that return double matrices or
 * CallResultDO wrappers, many operations form table families. A family pairs a list method, taking
 * a DbFilterDO, an ordering column, an offset and a limit, with a length method that takes the
 * same filter and ordering but no paging. The N3K buffer family drops the ordering column, the
 * end-device and port-group families add an attached-switch string, and many families also have
 * print and export methods that take a column array and return a String. The interface holds no
 * state.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.EthPortStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.FcPortStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.IPEndPointStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatDataDO;
import com.cisco.dcbu.jaxws.san.wo.N3KBufferStatItemDataDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchIntKeyDO;
import com.cisco.dcbu.jaxws.san.wo.TCPEndPointStatisticsDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;

/**
 * This is a Port Type interface for Web Service. Used to define methods and exceptions for web
 * service
 */
@javax.jws.WebService(name = "Statistics")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC,
        use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public interface StatisticsSEI {

    /**
     * Get current end device statistics data
     * 
     * @param deviceKey End device key
     * @return StatisticsDataDO
     * @throws InvalidArgumentException
     * @throws SanNotFoundException
     */
    @WebMethod(operationName = "getEndDeviceStatistics")
    @WebResult(name = "result")
    StatisticsDataDO
            getEndDeviceStatistics(@WebParam(name = "deviceKey") WwnKeyDO deviceKey)
                    throws InvalidArgumentException, SanNotFoundException;

    /**
     * Get current end device statistics data by device alias
     * 
     * @param deviceAlias End device alias
     * @return StatisticsDataDO[]
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getEndDeviceStatisticsByAlias")
    @WebResult(name = "result")
    StatisticsDataDO[] getEndDeviceStatisticsByAlias(
            @WebParam(name = "deviceAlias") java.lang.String deviceAlias)
                    throws InvalidArgumentException;

    /**
     * Get current FC port statistics data
     * 
     * @param fcPortKey Switch flat integer key
     * @return FcPortStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getFcPortStatisticsByKey")
    @WebResult(name = "result")
    FcPortStatisticsDO getFcPortStatisticsByKey(
            @WebParam(name = "fcPortKey") SwitchIntKeyDO fcPortKey)
                    throws InvalidArgumentException;

    /**
     * Get current Ethernet port statistics data
     * 
     * @param ethPortKey Switch flat integer key
     * @return EthPortStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getEthPortStatisticsByKey")
    @WebResult(name = "result")
    EthPortStatisticsDO getEthPortStatisticsByKey(
            @WebParam(name = "ethPortKey") SwitchIntKeyDO ethPortKey)
                    throws InvalidArgumentException;

    /**
     * Get the current statistics data for all FC ports on a switch
     * 
     * @param key WWN key
     * @return array of FcPortStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getFcPortStatisticsBySwitch")
    @WebResult(name = "result")
    FcPortStatisticsDO[] getFcPortStatisticsBySwitch(@WebParam(name = "key") WwnKeyDO key)
            throws InvalidArgumentException;

    /**
     * Get the current statistics data for all Ethernet ports on a switch
     * 
     * @param key WWN key
     * @return array of EthPortStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getEthPortStatisticsBySwitch")
    @WebResult(name = "result")
    EthPortStatisticsDO[] getEthPortStatisticsBySwitch(@WebParam(name = "key") WwnKeyDO key)
            throws InvalidArgumentException;

    /**
     * Get the current statistics data for all FC ports in the fabric
     * 
     * @return array of FcPortStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getFcPortStatistics")
    @WebResult(name = "result")
    FcPortStatisticsDO[] getFcPortStatistics() throws InvalidArgumentException;

    /**
     * 
     * @param key WWN key
     * @return array of TCPEndPointStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getTCPEndPointStatisticsBySwitch")
    @WebResult(name = "result")
    TCPEndPointStatisticsDO[] getTCPEndPointStatisticsBySwitch(
            @WebParam(name = "key") WwnKeyDO key) throws InvalidArgumentException;

    /**
     * 
     * @param portKey Switch flat integer key
     * @return TCPEndPointStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getTCPEndPointStatisticsByKey")
    @WebResult(name = "result")
    TCPEndPointStatisticsDO getTCPEndPointStatisticsByKey(
            @WebParam(name = "portKey") SwitchIntKeyDO portKey) throws InvalidArgumentException;

    /**
     * 
     * @param key WWN key
     * @return array of IPEndPointStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getIPEndPointStatisticsBySwitch")
    @WebResult(name = "result")
    IPEndPointStatisticsDO[] getIPEndPointStatisticsBySwitch(@WebParam(name = "key") WwnKeyDO key)
            throws InvalidArgumentException;

    /**
     * 
     * @param portKey Switch flat integer key
     * @return IPEndPointStatisticsDO
     * @throws InvalidArgumentException
     */
    @WebMethod(operationName = "getIPEndPointStatisticsByKey")
    @WebResult(name = "result")
    IPEndPointStatisticsDO getIPEndPointStatisticsByKey(
            @WebParam(name = "portKey") SwitchIntKeyDO portKey) throws InvalidArgumentException;

    /**
     * 
     * @param filter Identifies the statistics being requested.
     * @param orderBy The column the list are ordered by
     * @param offset The initial starting offset
     * @param limit The number to fetch
     * @return An array of statistics
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getIslStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getIslStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * returns new PM chart data from the given chart object name starting from the given
     * startingIndex. It would return the dataCount data count in the requested sampling scheme.
     */
    @WebMethod(operationName = "getPmChartData")
    @WebResult(name = "result")
    double[][] getPmChartData(String chartObjectName, int newIndex, int newCount,
            int chartDataSamplingInMinutes)
                    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Returns the current PM chart data of the specified interface for the specified period.
     */
    @WebMethod(operationName = "getInterfacePmChartData")
    @WebResult(name = "result")
    CallResultDO getInterfacePmChartData(long interfaceKey, int chartType, int numOfDataPoints)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * returns the current PM chart data of the specified ISL for the specified period.
     */
    @WebMethod(operationName = "getISLPmChartData")
    @WebResult(name = "result")
    CallResultDO getISLPmChartData(long linkKey, int chartType, int numOfDataPoints)
            throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * returns new PM chart data from the given chart object name starting from the given
     * startingIndex. It would return the dataCount data count in the requested sampling scheme.
     */
    @WebMethod(operationName = "getCustomPmChartData")
    @WebResult(name = "result")
    double[][] getCustomPmChartData(String chartObjectName, int newIndex, int newCount,
            int monitoringInterval, long startTime, long endTime)
                    throws SanServiceException, InvalidArgumentException, SanNotFoundException;

    /**
     * Returns the PM chart data of the specified enclosure for the specified period.
     */
    @WebMethod(operationName = "getEnclChartData")
    @WebResult(name = "result")
    CallResultDO getEnclChartData(long enclKey, int chartType, int numOfDataPoints)
            throws SanServiceException, InvalidArgumentException;

    /**
     * Returns the PM chart data of the specified Enclosure Flow for the specified period.
     */
    @WebMethod(operationName = "getEnclFlowChartData")
    @WebResult(name = "result")
    CallResultDO getEnclFlowChartData(long enclKey, long flowKey, int numOfDataPoints)
            throws SanServiceException, InvalidArgumentException;

    @WebMethod(operationName = "getEnclDataArray")
    @WebResult(name = "result")
    double[][] getEnclDataArray(long flowKey, int metricType, int numOfDataPoints)
            throws SanServiceException, InvalidArgumentException;

    /**
     * Returns the current PM chart data of the specified VM for the specified period.
     */
    @WebMethod(operationName = "getVmChartData")
    @WebResult(name = "result")
    CallResultDO getVmChartData(String entityName, String chartObjectTypeName, int metricType,
            long numOfDataPoints) throws SanServiceException, InvalidArgumentException;

    /**
     * Returns the current Disk IO chart data of the specified element for the specified period.
     */
    @WebMethod(operationName = "getVmDiskIOData")
    @WebResult(name = "result")
    CallResultDO getVmDiskIOData(String entityName, String chartObjectName, int metricType,
            long numOfDataPoints) throws SanServiceException, InvalidArgumentException;

    /**
     * Returns the current Host Network IO chart data of the specified host for the specified
     * period.
     */
    @WebMethod(operationName = "getVHostNetworkIOData")
    @WebResult(name = "result")
    CallResultDO getVHostNetworkIOData(String entityName, String chartObjectTypeName,
            int metricType, long numOfDataPoints) throws SanServiceException, InvalidArgumentException;

    /**
     * Returns the current Host latency chart data of the specified host for the specified period.
     */
    @WebMethod(operationName = "getVHostLatencyData")
    @WebResult(name = "result")
    CallResultDO getVHostLatencyData(String entityName, String chartObjectTypeName, int metricType,
            long numOfDataPoints) throws SanServiceException, InvalidArgumentException;

    /**
     * getIslStatDataLength *
     */
    @WebMethod(operationName = "getIslStatDataLength")
    @WebResult(name = "result")
    int getIslStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getNpvLinkStatList *
     */
    @WebMethod(operationName = "getNpvLinkStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getNpvLinkStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getNpvLinkStatDataLength *
     */
    @WebMethod(operationName = "getNpvLinkStatDataLength")
    @WebResult(name = "result")
    int getNpvLinkStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    @WebMethod(operationName = "getPortGroupPgMem")
    @WebResult(name = "result")
    StatisticsDataDO[] getPortGroupPgMem(long switchKey, long period, String filter)
            throws SanServiceException;

    /**
     * getPmPcMem
     * 
     */
    @WebMethod(operationName = "getPmPcMem")
    @WebResult(name = "result")
    StatisticsDataDO[] getPmPcMem(long switchKey, String filter) throws SanServiceException;

    /**
     * getNpvLinkPmPcMem
     * 
     */
    @WebMethod(operationName = "getNpvLinkPmPcMem")
    @WebResult(name = "result")
    StatisticsDataDO[] getNpvLinkPmPcMem(long switchKey, String filter) throws SanServiceException;

    /**
     * getSwitchBandwidthStatList *
     */
    @WebMethod(operationName = "getSwitchBandwidthStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getSwitchBandwidthStatList(DbFilterDO filter, String orderBy, int offset,
            int limit) throws SanServiceException;

    /**
     * getSwitchBandwidthStatDataLength *
     */
    @WebMethod(operationName = "getSwitchBandwidthStatDataLength")
    @WebResult(name = "result")
    int getSwitchBandwidthStatDataLength(DbFilterDO filter, String orderBy)
            throws SanServiceException;

    /**
     * getEndDeviceStatList *
     */
    @WebMethod(operationName = "getEndDeviceStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getEndDeviceStatList(DbFilterDO filter, String orderBy,
            String attachedSwitch, int offset, int limit) throws SanServiceException;

    /**
     * getEndDeviceStatDataLength *
     */
    @WebMethod(operationName = "getEndDeviceStatDataLength")
    @WebResult(name = "result")
    int getEndDeviceStatDataLength(DbFilterDO filter, String orderBy, String attachedSwitch)
            throws SanServiceException;

    @WebMethod(operationName = "getRealTimeStats")
    @WebResult(name = "result")
    long[] getRealTimeStats(String portName, int dataLength)
            throws SanServiceException, SanNotFoundException;

    /**
     * getPortGroupStatList *
     */
    @WebMethod(operationName = "getPortGroupStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getPortGroupStatList(DbFilterDO filter, String orderBy,
            String attachedSwitch, int offset, int limit) throws SanServiceException;

    /**
     * getPortGroupStatDataLength *
     */
    @WebMethod(operationName = "getPortGroupStatDataLength")
    @WebResult(name = "result")
    int getPortGroupStatDataLength(DbFilterDO filter, String orderBy, String attachedSwitch)
            throws SanServiceException;

    /**
     * getPmPgMem
     * 
     */
    @WebMethod(operationName = "getPmPgMem")
    @WebResult(name = "result")
    StatisticsDataDO[] getPmPgMem(long switchKey, String filter) throws SanServiceException;

    /**
     * getGigEStatDataLength *
     */
    @WebMethod(operationName = "getGigEStatDataLength")
    @WebResult(name = "result")
    int getGigEStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getGigEStatList *
     */
    @WebMethod(operationName = "getGigEStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getGigEStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getFcipStats *
     */
    @WebMethod(operationName = "getFcipStats")
    @WebResult(name = "result")
    StatisticsDataDO[] getFcipStats(long devId, int period, String filter)
            throws SanServiceException;

    /**
     * getCpuStatList *
     */
    @WebMethod(operationName = "getCpuStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getCpuStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getCpuStatDataLength *
     */
    @WebMethod(operationName = "getCpuStatDataLength")
    @WebResult(name = "result")
    int getCpuStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getMemoryStatList *
     */
    @WebMethod(operationName = "getMemoryStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getMemoryStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getMemoryStatDataLength *
     */
    @WebMethod(operationName = "getMemoryStatDataLength")
    @WebResult(name = "result")
    int getMemoryStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getOidStatList *
     */
    @WebMethod(operationName = "getOidStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getOidStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getOidOtherStatList *
     */
    @WebMethod(operationName = "getOidOtherStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getOidOtherStatList(DbFilterDO filter, String orderBy, int offset,
            int limit) throws SanServiceException;

    /**
     * getOidStatDataLength *
     */
    @WebMethod(operationName = "getOidStatDataLength")
    @WebResult(name = "result")
    int getOidStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getOidOtherStatDataLength *
     */
    @WebMethod(operationName = "getOidOtherStatDataLength")
    @WebResult(name = "result")
    int getOidOtherStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getFlowStatList *
     */
    @WebMethod(operationName = "getFlowStatList")
    @WebResult(name = "result")
    StatisticsDataDO[] getFlowStatList(DbFilterDO filter, String orderBy, int offset, int limit)
            throws SanServiceException;

    /**
     * getFlowStatDataLength *
     */
    @WebMethod(operationName = "getFlowStatDataLength")
    @WebResult(name = "result")
    int getFlowStatDataLength(DbFilterDO filter, String orderBy) throws SanServiceException;

    /**
     * getN3KBufferStatList
     * 
     */
    @WebMethod(operationName = "getN3KBufferStatList")
    @WebResult(name = "result")
    N3KBufferStatDataDO[] getN3KBufferStatList(DbFilterDO filter, int offset, int limit)
            throws SanServiceException;

    /**
     * getN3KBufferStatDataLength
     * 
     */
    @WebMethod(operationName = "getN3KBufferStatDataLength")
    @WebResult(name = "result")
    int getN3KBufferStatDataLength(DbFilterDO filter) throws SanServiceException;

    /**
     * getN3KBufferStatItem
     * 
     */
    @WebMethod(operationName = "getN3KBufferStatItem")
    @WebResult(name = "result")
    N3KBufferStatItemDataDO[] getN3KBufferStatItem(long intKey, long longKey)
            throws SanServiceException;

    /**
     * getN3KBufferIfCount
     * 
     */
    @WebMethod(operationName = "getN3KBufferIfCount")
    @WebResult(name = "result")
    N3KBufferIfCountData[] getN3KBufferIfCount(int startTime, long intKey, long longKey,
            long endTime) throws SanServiceException, InvalidArgumentException;

    /**
     * printCpuStatTable
     * 
     */
    @WebMethod(operationName = "printCpuStatTable")
    @WebResult(name = "result")
    String printCpuStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportCpuStatTable
     * 
     */
    @WebMethod(operationName = "exportCpuStatTable")
    @WebResult(name = "result")
    String exportCpuStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printMemoryStatTable
     * 
     */
    @WebMethod(operationName = "printMemoryStatTable")
    @WebResult(name = "result")
    String printMemoryStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportMemoryStatTable
     * 
     */
    @WebMethod(operationName = "exportMemoryStatTable")
    @WebResult(name = "result")
    String exportMemoryStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printOidOtherStatTable
     * 
     */
    @WebMethod(operationName = "printOidOtherStatTable")
    @WebResult(name = "result")
    String printOidOtherStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportOidOtherStatTable
     * 
     */
    @WebMethod(operationName = "exportOidOtherStatTable")
    @WebResult(name = "result")
    String exportOidOtherStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printSwitchBandwidthStatTable
     * 
     */
    @WebMethod(operationName = "printSwitchBandwidthStatTable")
    @WebResult(name = "result")
    String printSwitchBandwidthStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportSwitchBandwidthStatTable
     * 
     */
    @WebMethod(operationName = "exportSwitchBandwidthStatTable")
    @WebResult(name = "result")
    String exportSwitchBandwidthStatTable(DbFilterDO filter, String orderBy, int offset,
            int limit, String[] columns) throws SanServiceException;

    /**
     * printIslStatTable
     * 
     */
    @WebMethod(operationName = "printIslStatTable")
    @WebResult(name = "result")
    String printIslStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportIslStatTable
     * 
     */
    @WebMethod(operationName = "exportIslStatTable")
    @WebResult(name = "result")
    String exportIslStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printNpvLinkStatTable
     * 
     */
    @WebMethod(operationName = "printNpvLinkStatTable")
    @WebResult(name = "result")
    String printNpvLinkStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportNpvLinkStatTable
     * 
     */
    @WebMethod(operationName = "exportNpvLinkStatTable")
    @WebResult(name = "result")
    String exportNpvLinkStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printGigEStatTable
     * 
     */
    @WebMethod(operationName = "printGigEStatTable")
    @WebResult(name = "result")
    String printGigEStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportGigEStatTable
     * 
     */
    @WebMethod(operationName = "exportGigEStatTable")
    @WebResult(name = "result")
    String exportGigEStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printFlowStatTable
     * 
     */
    @WebMethod(operationName = "printFlowStatTable")
    @WebResult(name = "result")
    String printFlowStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * exportFlowStatTable
     * 
     */
    @WebMethod(operationName = "exportFlowStatTable")
    @WebResult(name = "result")
    String exportFlowStatTable(DbFilterDO filter, String orderBy, int offset, int limit,
            String[] columns) throws SanServiceException;

    /**
     * printEndDeviceStatTable
     * 
     */
    @WebMethod(operationName = "printEndDeviceStatTable")
    @WebResult(name = "result")
    String printEndDeviceStatTable(DbFilterDO filter, String orderBy, String attachedSwitch,
            int offset, int limit, String[] columns) throws SanServiceException;

    /**
     * exportEndDeviceStatTable
     * 
     */
    @WebMethod(operationName = "exportEndDeviceStatTable")
    @WebResult(name = "result")
    String exportEndDeviceStatTable(DbFilterDO filter, String orderBy, String attachedSwitch,
            int offset, int limit, String[] columns) throws SanServiceException;

    /**
     * printPortGroupStatTable
     * 
     */
    @WebMethod(operationName = "printPortGroupStatTable")
    @WebResult(name = "result")
    String printPortGroupStatTable(DbFilterDO filter, String orderBy, String attachedSwitch,
            int offset, int limit, String[] columns) throws SanServiceException;

    /**
     * exportPortGroupStatTable
     * 
     */
    @WebMethod(operationName = "exportPortGroupStatTable")
    @WebResult(name = "result")
    String exportPortGroupStatTable(DbFilterDO filter, String orderBy, String attachedSwitch,
            int offset, int limit, String[] columns) throws SanServiceException;

    /**
     * printN3KBufferStatTable
     * 
     */
    @WebMethod(operationName = "printN3KBufferStatTable")
    @WebResult(name = "result")
    String printN3KBufferStatTable(DbFilterDO filter, int offset, int limit, String[] columns)
            throws SanServiceException;

    /**
     * exportN3KBufferStatTable
     * 
     */
    @WebMethod(operationName = "exportN3KBufferStatTable")
    @WebResult(name = "result")
    String exportN3KBufferStatTable(DbFilterDO filter, int offset, int limit, String[] columns)
            throws SanServiceException;

}
