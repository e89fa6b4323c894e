/*
 * Declares the Java RMI remote contract of the performance-monitoring service. It starts, restarts
 * and stops the service and reports its state, and it edits collection policies and extra OIDs. It
 * registers remote consumers for PM events and returns collected statistics as numeric matrices,
 * chart images, chart info and linear regressions. Statistics are addressed by an OID string plus
 * int ids for the PM fabric and the policy collection, and the time-bounded overloads add begin
 * and end timestamps. Failures in the JRobin library surface as RrdException on the getPmStats
 * calls.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.pm.N3KBufferIfCountData;
import com.cisco.dcbu.lib.pm.PmChartInfo;
import com.cisco.dcbu.sm.common.model.PmAdvancePolicyBase;
import com.cisco.dcbu.sm.common.model.PmExtraOidBase;
import com.cisco.dcbu.sm.common.model.PmPolicyBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.pm.ConvertionStatus;
import com.cisco.dcbu.sm.common.pm.PmEventDef;
import com.cisco.dcbu.sm.common.pm.PmLinearRegression;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jrobin.core.RrdException;

public interface PMRif extends Remote {

    /**
     * Interface fields are implicitly public static final; NPVRif declares its own REG_PATH in the
     * same form.
     */
    static final String REG_PATH = "com/cisco/dcbu/PM"; //regpath

    int invokeSpanWorker(int taskId) throws RemoteException;
    
    int invokeNtopWorker(String isl) throws RemoteException;
    
    void updatePmExtraOid(PmExtraOidBase base) throws RemoteException;
    
    void deletePmExtraOid(PmExtraOidBase base) throws RemoteException;
    
    void updatePmPolicy(PmPolicyBase base)  throws RemoteException;
    
    void updatePmAdvancePolicy(PmAdvancePolicyBase base) throws RemoteException;
    
    /**
     * The enabled flag switches the advanced policy's period on or off, and the call returns an
     * array of strings.
     */
    java.lang.String[] updatePmPeriodInterval(PmAdvancePolicyBase base, boolean enabled) throws RemoteException;
    
    void deleteCollection(PmPolicyBase base)  throws RemoteException;
    
    /**
     * The consumer is itself a Remote interface, so RMI can pass an exported client object as a
     * stub and the server can call consume back on the client.
     */
    void registerPmEvent(PmEventDef eventDef, PMEventConsumerRif consumer) throws RemoteException;
    
    ConvertionStatus getConvertionStatus() throws RemoteException;
    
    void stopConvertion() throws RemoteException;
    
    void start() throws RemoteException;
    
    void restart() throws RemoteException;
    
    void stop() throws RemoteException;
    
    boolean isRunning() throws RemoteException;
    
    /**
     * Takes the fabric id as a long, while the statistics calls take the PM fabric id as an int.
     */
    boolean isFabricInCollection(long fabricId) throws RemoteException;
    
    String getStatus() throws RemoteException;
    
    List<PmPolicyBase> getFabricPolicy() throws RemoteException;
    
    double[][] getPmStats(String oidString, int pmFabricId, int pmPolicyCollectionId) throws RemoteException, IOException, RrdException;
    
    /**
     * The same query as above, limited to the fromTime-to-toTime window.
     */
    double[][] getPmStats(String oidString, int pmFabricId, int pmPolicyCollectionId, long fromTime, long toTime) throws RemoteException, IOException, RrdException ;
    
    /**
     * Returns chart images as raw bytes keyed by string; vMax, vMin, width and height are passed
     * through as doubles.
     */
    Map<String, byte[]> getPmCharts(String oid, int pmfabricId, int policyCollectionId, long beginTimestamp, long endTimestamp, double vMax, double vMin, double width, double height) throws Exception;
    
    PmChartInfo getPmChartInfo(String oid, int pmfabricId, int policyCollectionId, long beginTimestamp, long endTimestamp) throws Exception;
    
    PmChartInfo getPmChartInfo(String oid, int pmfabricId, int policyCollectionId) throws Exception;
    
    /**
     * SNMP parameters arrive as a string-to-string-array map, and the result is one long per value
     * read.
     */
    long[] getRealTimeStats(Map<String, String[]> snmpParams, int quicklyOid) throws Exception;
    
    String getPmChart(String oid, int pmfabricId, int policyCollectionId) throws Exception;
    
    String getIslStatsUrl(PKIf base) throws RemoteException;
    
    String getDeviceStatsUrl(PKIf base) throws RemoteException;
    
    ArrayList<N3KBufferIfCountData> getN3KBufferIfCount(long fabricId, long startTime, long endTime) throws Exception;
    
    PmLinearRegression getLinearRegression(int duration, long beginTime, long endTime, String oid, String entityName) throws Exception;
    
    /**
     * Adds an averaging period to the regression; the other overload omits it.
     */
    PmLinearRegression getLinearRegression(int duration, long beginTime, long endTime, String oid, String entityName, int averagingPeriod) throws Exception;
    
    Map<WwnKey, SwitchBase> getUnlicensedSwitches() throws Exception;
    
    double[][] getPmChartData(String oid, int policyCollectionId) throws Exception;
    
    /**
     * Here pmFabricId comes after policyCollectionId, the reverse of getPmStats, so swapping the
     * two ints still compiles.
     */
    double[][] getPmChartData(String oid, int policyCollectionId, int pmFabricId) throws Exception;
    
    double[][] getPmChartData(String oid, int policyCollectionId, long beginTimestamp, long endTimestamp) throws Exception;
    
    /**
     * pmTopN is inserted before policyCollectionId. This is the only difference in shape from the
     * four-argument overload above, so an extra int changes which overload is called.
     */
    double[][] getPmChartData(String oid, int pmTopN, int policyCollectionId, long beginTimestamp, long endTimestamp) throws Exception;
}
