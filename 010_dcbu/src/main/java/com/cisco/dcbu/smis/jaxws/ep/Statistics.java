/*
 * Declares the remote statistics operations a client can call as a JAX-RPC endpoint interface
 * extending java.rmi.Remote, so every method declares RemoteException. Most tabular data comes in
 * families that share one shape. A get...List call takes a DbFilter, a sort key, an offset and a
 * limit. A matching get...DataLength call takes the filter and sort key alone. Print...Table and
 * export...Table calls add a column-label array and return a String. Other methods fetch charts,
 * real-time counters or per-key statistics objects, each with its own set of checked exceptions.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;

public interface Statistics extends java.rmi.Remote {
   /**
    * Selects by a single port-group id and a counter name rather than a DbFilter, so it has no
    * offset or limit paging.
    */
   public StatisticsData[] getPmPgMem(long portGroupId,String requestedCounter) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Like the other list calls, offset and limit are ints, and getNpvLinkStatDataLength takes the
    * same filter and sort key without them.
    */
   public StatisticsData[] getNpvLinkStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   /**
    * The N3K buffer list takes no sortBy, unlike the other list calls. Its companions
    * getN3KBufferStatDataLength, printN3KBufferStatTable and exportN3KBufferStatTable likewise
    * omit it.
    */
   public N3KBufferStatDataDO[] getN3KBufferStatList(DbFilter filter,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Key lookups such as this one declare InvalidArgumentException rather than
    * SanServiceException, so callers catch a different checked exception than for the list calls.
    */
   public EthPortStatistics getEthPortStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public int getFlowStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   /**
    * End-device and port-group calls carry an extra groupKey string between sortBy and offset.
    * Keep its position when calling, since sortBy and groupKey are both Strings and a swapped pair
    * still compiles.
    */
   public String printEndDeviceStatTable(DbFilter filter,String sortBy,String groupKey,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Selects by a single port id plus an int period and a tag string instead of a DbFilter.
    */
   public StatisticsData[] getFcipStats(long portId,int period,String tag) throws java.rmi.RemoteException, SanServiceException;
   public int getGigEStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Like getPmPgMem but with a fabric id before the port-group id; both are longs, so swapping
    * them still compiles.
    */
   public StatisticsData [] getPortGroupPgMem(long fabricId, long portGroupId, String requestedCounter) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getPmPcMem(long portConnectivity,String requestedCounter) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getCpuStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public TCPEndPointStatistics getTCPEndPointStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   /**
    * Returns a CallResult rather than a typed array and may throw InvalidArgumentException as well
    * as SanServiceException; the VM and VHost chart calls share this shape.
    */
   public CallResult getEnclChartData(long fabricId,int period,int seriesType) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   /**
    * Returns a two-dimensional double array. Callers must handle three checked exceptions besides
    * RemoteException, including SanNotFoundException.
    */
   public double[][] getPmChartData(String name,int type, int period, int status) throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException;
   public StatisticsData[] getOidStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public String printFlowStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Returns a flat long array selected by name and an int type; it declares SanNotFoundException
    * but not InvalidArgumentException.
    */
   public long[] getRealTimeStats(String name,int type) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException;
   public String printOidOtherStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getOidOtherStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public int getOidOtherStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   public String exportCpuStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public EthPortStatistics [] getEthPortStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public String exportOidOtherStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String printSwitchBandwidthStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String exportSwitchBandwidthStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String exportNpvLinkStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   /**
    * The id and the timestamp are both longs, so passing them in the wrong order compiles without
    * complaint.
    */
   public N3KBufferStatItemDataDO[] getN3KBufferStatItem(long id,long timestamp) throws java.rmi.RemoteException, SanServiceException;
   public int getSwitchBandwidthStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getGigEStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   /**
    * The last long is named resolution here and in getVmChartData and getVHostLatencyData, but
    * peakInterval in getVmDiskIOData.
    */
   public CallResult getVHostNetworkIOData(String vmName,String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   /**
    * Takes no arguments, unlike the ByKey and BySwitch variants, yet still declares
    * InvalidArgumentException.
    */
   public FcPortStatistics [] getFcPortStatistics() throws java.rmi.RemoteException, InvalidArgumentException;
   public CallResult getVmDiskIOData(String vmName,String metric, int period, long peakInterval) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   public CallResult getVmChartData(String vmName,String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   /**
    * Like getPmChartData, this may throw SanNotFoundException, but here the result comes wrapped
    * in a CallResult.
    */
   public CallResult getInterfacePmChartData(long fcPortId,int type, int period) throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException;
   public StatisticsData[] getNpvLinkPmPcMem(long fabricId,String requestedCounter) throws java.rmi.RemoteException, SanServiceException;
   public String printGigEStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String printNpvLinkStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String exportEndDeviceStatTable(DbFilter filter,String sortBy,String groupKey,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public int getOidStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   public String printIslStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getFlowStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Takes an int location id followed by three longs: a port id and a start and end timestamp.
    */
   public N3KBufferIfCountData[] getN3KBufferIfCount(int locationId,long portId,long startTsp,long endTsp) throws java.rmi.RemoteException, SanServiceException;
   public String exportIslStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public TCPEndPointStatistics [] getTCPEndPointStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public CallResult getVHostLatencyData(String vmName,String metric, int period, long resolution) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   public String exportPortGroupStatTable(DbFilter filter,String sortBy,String groupKey,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Returns a single StatisticsData for one WwnKey, while getEndDeviceStatisticsByAlias returns
    * an array for an alias name.
    */
   public StatisticsData getEndDeviceStatistics(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, SanNotFoundException, InvalidArgumentException;
   /**
    * The three ints share one type, so their order must match the declaration: period, mode, then
    * interval.
    */
   public double[][] getCustomPmChartData(String metric,int period, int mode, int interval, long startTime,long endTime)throws java.rmi.RemoteException, SanServiceException,SanNotFoundException, InvalidArgumentException;
   public FcPortStatistics getFcPortStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public StatisticsData[] getMemoryStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getIslStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public CallResult getEnclFlowChartData(long fabricId,long mappingId,int type) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   public StatisticsData[] getPortGroupStatList(DbFilter filter,String sortBy,String groupKey,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getSwitchBandwidthStatList(DbFilter filter,String sortBy,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public String printMemoryStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public int getEndDeviceStatDataLength(DbFilter filter,String sortBy,String groupKey) throws java.rmi.RemoteException, SanServiceException;
   public StatisticsData[] getEndDeviceStatList(DbFilter filter,String sortBy,String groupKey,int offset,int limit) throws java.rmi.RemoteException, SanServiceException;
   public FcPortStatistics [] getFcPortStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public int getIslStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Takes the same parameter types as getEnclChartData, a long and two ints, but in the order
    * type then period rather than period then seriesType. It returns a raw double array instead of
    * a CallResult.
    */
   public double[][] getEnclDataArray(long fabricId,int type, int period) throws java.rmi.RemoteException, SanServiceException,InvalidArgumentException;
   public int getPortGroupStatDataLength(DbFilter filter,String sortBy,String groupKey) throws java.rmi.RemoteException, SanServiceException;
   public int getNpvLinkStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   public String exportFlowStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public int getCpuStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   /**
    * The only length call that takes just a filter.
    */
   public int getN3KBufferStatDataLength(DbFilter filter) throws java.rmi.RemoteException, SanServiceException;
   public IPEndPointStatistics getIPEndPointStatisticsByKey(SwitchIntKey intKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public StatisticsData[] getEndDeviceStatisticsByAlias(String aliasName) throws java.rmi.RemoteException, InvalidArgumentException;
   public IPEndPointStatistics [] getIPEndPointStatisticsBySwitch(WwnKey wwnKeyInfo) throws java.rmi.RemoteException, InvalidArgumentException;
   public int getMemoryStatDataLength(DbFilter filter,String sortBy) throws java.rmi.RemoteException, SanServiceException;
   public String exportGigEStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String exportMemoryStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   /**
    * Export and print variants for N3K buffers share this signature, with filter, offset, limit
    * and labels but no sort key.
    */
   public String exportN3KBufferStatTable(DbFilter filter,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String printN3KBufferStatTable(DbFilter filter,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String printPortGroupStatTable(DbFilter filter,String sortBy,String groupKey,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
   public String printCpuStatTable(DbFilter filter,String sortBy,int offset,int limit,String [] hideShowColumnLabels) throws java.rmi.RemoteException, SanServiceException;
}
