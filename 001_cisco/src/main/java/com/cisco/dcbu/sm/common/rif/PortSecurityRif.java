/*
 * Declares remote port security operations for switches and fabrics. Most methods take a wwn
 * string or a String array of fabric switches together with an SnmpUserOpt, and several also take
 * an SNMP retry count or an int array of VSAN ids. Many carry an int instance or action id, and
 * six status methods work from an id and a status value alone. A constant table of character codes
 * sits beside them.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Common methods for Port Security.
 */
public interface PortSecurityRif
{
    /**
     * Equals 0, the index of the only row in FEATURE_TABLE.
     */
    public static final int PORT_SECURITY_FEATURE_ID = 0;
    /**
     * Holds one row of three int arrays. In the second and third arrays the leading value counts
     * the character codes after it: 0x0d is 13, the length of the port-security text, and 0x10 is
     * 16, the length of the fc-port-security text.
     */
    public static final Object[][] FEATURE_TABLE =
    {
        {
            new int[] { 0x08 },
            new int[] { 0x0d, (int)'p', (int)'o', (int)'r', (int)'t', (int)'-',
                        (int)'s', (int)'e', (int)'c', (int)'u', (int)'r',
                        (int)'i', (int)'t', (int)'y' },
            new int[] { 0x10, (int)'f', (int)'c', (int)'-', (int)'p', (int)'o',
                        (int)'r', (int)'t', (int)'-', (int)'s', (int)'e',
                        (int)'c', (int)'u', (int)'r', (int)'i', (int)'t',
                        (int)'y' }
        }
    };
    /**
     * Java RMI exposes only interfaces that extend java.rmi.Remote, and this one does not,
     * although each method declares RemoteException.
     */
    public int getNewInstance(int actionId) throws RemoteException;
    public void cleanUp(int actionId) throws RemoteException;
    /**
     * Returns a raw ArrayList, so element types are not checked at compile time and callers must
     * cast what they read.
     */
    public ArrayList getSwitchInformationPS(String[] wholeFabric,
            int instanceId, int[] vsanList, SnmpUserOpt snmpUserOpt,
            int snmpRetries) throws RemoteException;
    public boolean validateMergeCompletion(String[] wholeFabric, int actionId,
            int[] vsanList, SnmpUserOpt snmpUserOpt, int snmpRetries)
            throws RemoteException;
    public boolean clearMergeFailurePS(String mainSwitch, int instanceId,
            int[] vsanList, SnmpUserOpt snmpUserOpt, int snmpRetries)
            throws RemoteException;
    public boolean enableFeaturesPS(String[] wholeFabric, int featureId,
            SnmpUserOpt snmpUserOpt, int snmpRetries) throws RemoteException;
    public boolean enableCFSPS(String[] wholeFabric, int instanceId,
            SnmpUserOpt snmpUserOpt, int snmpRetries) throws RemoteException;
    /**
     * This and the next five methods take the same pair of an int instance id and an int status,
     * with no switch or SNMP arguments, so any switch context must come from what the
     * implementation keeps for that id.
     */
    public boolean isError(int instanceId,
                           int status) throws RemoteException;
    public Exception[] getErrorException(int instanceId, int status)
            throws RemoteException;
    public String getStatus(int instanceId,
                            int status) throws RemoteException;
    public void stopAction(int instanceId,
                           int status) throws RemoteException;
    public void resetStopAction(int instanceId,
                                int status) throws RemoteException;
    public boolean isLastActionSuccess(int instanceId,
                                       int status) throws RemoteException;
    public boolean isAutoLearnProcessSuccess(int instanceId)
            throws RemoteException;
    public void autoLearn(String wwn, SnmpUserOpt snmpUserOpt,
                          boolean force, int vsanId, int snmpRetries)
            throws RemoteException;
    public boolean isAutoLearnEnabled(String wwn, SnmpUserOpt snmpUserOpt,
            int vsanId, int snmpRetries) throws RemoteException;
    public void copyPortSecurityActiveToLocal(String wwn,
            SnmpUserOpt snmpUserOpt, int instanceId, int[] vsanList,
            int status) throws RemoteException;
    public boolean isPsmActive(String wwn, SnmpUserOpt snmpUserOpt,
            int actionId, int vsan) throws RemoteException;
    public boolean startCommitPS(String wwn, SnmpUserOpt snmpUserOpt,
            int actionId, int[] vsanList, String poAddress, int actionType,
            int commitFlag) throws RemoteException;
    public void setReadFrom(String wwn, boolean isActive, int instanceId,
            SnmpUserOpt snmpUserOpt, int actionType) throws RemoteException;
    /**
     * Unlike setReadFrom, takes an already fetched VarBindList and no SnmpUserOpt, plus a
     * forActive flag and a single VSAN.
     */
    public void readFromVbl(VarBindList vbl, boolean forActive, int vsan,
            int instanceId) throws RemoteException;
    public void activatePortSecurityDb(String wwn, int vsanId, int[] ivrVsan,
            SnmpUserOpt snmpUserOpt, boolean isCommit, int instanceId)
            throws RemoteException;
    public int getPortSecurityActivateResult(String wwn, int[] fabric,
            SnmpUserOpt snmpUserOpt, int instanceId) throws RemoteException;
    public void runAutoLearnProcedure(String wwn, SnmpUserOpt snmpUserOpt,
            int instanceId, int vsanId) throws RemoteException;
    public Object[] getActivePSDBPS(String wwn, SnmpUserOpt snmpUserOpt,
            int instanceId, int vsanId) throws RemoteException;
    public boolean isActivePSDBDiffsLocalDB(String wwn, SnmpUserOpt snmpUserOpt,
            int instanceId, int vsanId) throws RemoteException;
    /**
     * Rows arrive as an untyped Object array, so the element type is fixed only by the
     * implementation; the add and remove calls share this shape.
     */
    public void removePSDevicesPS(String wwn, SnmpUserOpt snmpUserOpt,
            Object[] rowArray, int instanceId) throws RemoteException;
    public void addPSDevicesPS(String wwn, SnmpUserOpt snmpUserOpt,
            Object[] rowArray, int instanceId) throws RemoteException;
}
