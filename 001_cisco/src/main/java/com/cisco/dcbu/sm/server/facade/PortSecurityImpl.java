/*
 * Serves port security requests from the PortSecurityRif remote interface by handing each one to a
 * worker object kept in the inherited object cache. A caller first calls getNewInstance, which
 * creates a PortSecurity or PSAutoLearn worker and returns its cache id. The caller passes that id
 * as reptId to every later call and finally calls cleanUp. Each delegating method looks up the id
 * and throws when nothing is cached. It then casts element 0 of the cached array to the worker
 * type it needs and turns an SnmpException into a RemoteException that carries only the message.
 * featureId values are row indexes into FEATURE_TABLE, whose two columns become worker arguments.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.PortSecurityRif;
import com.cisco.dcbu.sm.server.analysis.ServerObjectCache;
import com.cisco.dcbu.sm.server.ps.PSAutoLearn;
import com.cisco.dcbu.sm.server.ps.PSBase;
import com.cisco.dcbu.sm.server.ps.PortSecurity;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Every lookup reads element 0 of the cached array and casts it. Entries must therefore be in the
 * layout getNewInstance stores: the worker first, then its creation time and a label.
 */
public class PortSecurityImpl extends ServerObjectCache implements PortSecurityRif { 

    private static final long serialVersionUID = 1L;
    
    /**
     * Returns the PortSecurity worker's switch information list. Two arguments come from the same
     * FEATURE_TABLE row. Column 0 is cast to int[] and only its first element is passed, while
     * column 1 is passed as a whole array. For featureId 2 that means FEATURE_TABLE[2][0][0] as an
     * int and FEATURE_TABLE[2][1] as an int[]. A featureId outside the table raises
     * ArrayIndexOutOfBoundsException, which the SnmpException handler does not catch.
     */
    public ArrayList getSwitchInformationPS(String[] swList, int featureId, 
                                        int[] vsanList, SnmpUserOpt userOpt, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                // A null lookup means the cache holds nothing for reptId. Throwing SnmpException
                // here sends this case through the same catch as worker failures, so the client
                // always sees a RemoteException.
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).getSwitchInformation(
                swList,
                ((int[])FEATURE_TABLE[featureId][0])[0],
                (int[])FEATURE_TABLE[featureId][1],
                vsanList,
                userOpt
            );
        } catch (SnmpException ex) {
            // Only the message text goes into the RemoteException; the SnmpException is not
            // attached as its cause.
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Asks the PortSecurity worker whether merging finished. Unlike getSwitchInformationPS, it
     * uses only the column 1 array of the feature row.
     */
    public boolean validateMergeCompletion(String[] swList, int featureId, int[] vsanList, SnmpUserOpt userOpt, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).validateMergeCompletion(
                swList,
                (int[])FEATURE_TABLE[featureId][1],
                vsanList,
                userOpt
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Works on a single switch name rather than a list and passes the feature row's column 1 array
     * to the worker.
     */
    public boolean clearMergeFailurePS(String swName, int featureId, int[] vsanList, SnmpUserOpt userOpt, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).clearMergeFailure(
                swName,
                (int[])FEATURE_TABLE[featureId][1],
                vsanList, 
                userOpt
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Passes only the first element of the feature row's column 0 array. This is the opposite
     * column from the one enableCFSPS uses.
     */
    public boolean enableFeaturesPS(String[] swList,int featureId, SnmpUserOpt userOpt, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).enableFeatures(
                swList,
                ((int[])FEATURE_TABLE[featureId][0])[0], 
                userOpt
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Passes the feature row's column 1 array with the switch list to the worker's enableCFS.
     */
    public boolean enableCFSPS(String swList[], int featureId, SnmpUserOpt userOpt, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).enableCFS(swList,(int[])FEATURE_TABLE[featureId][1],userOpt);
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * isError, getErrorException and getStatus read state from the cached worker through its
     * PSBase type, so they accept both PortSecurity and PSAutoLearn entries. The caller must pass
     * the same reptId that the earlier operation used.
     */
    public boolean isError(int operationId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSBase)repInfo[0]).isError();
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Returns the worker's exception array as it is; a lookup miss is reported as RemoteException,
     * not as an empty array.
     */
    public Exception []getErrorException(int operationId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSBase)repInfo[0]).getErrorException();
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    public String getStatus(int operationId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSBase)repInfo[0]).getStatus();
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Unlike the query methods, a reptId with no cached entry is ignored here instead of raising
     * RemoteException, so stopping after cleanUp does nothing.
     */
    public void stopAction(int operationId, int reptId) throws RemoteException{
        Object []repInfo = getNewInstanceCachedObject(reptId);
        if (repInfo != null) {
            ((PSBase)repInfo[0]).stopAction();
        }
    }

    /**
     * Follows the same rule as stopAction: if the id is not cached, the call silently does
     * nothing.
     */
    public void resetStopAction(int operationId, int reptId) throws RemoteException {
        Object []repInfo = getNewInstanceCachedObject(reptId);
        if (repInfo != null) {
            ((PSBase)repInfo[0]).resetStopAction();
        }
    }

    /**
     * Reads the PSBase worker's own record of its last action; it works for either worker type.
     */
    public boolean isLastActionSuccess(int operationId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSBase)repInfo[0]).isLastActionSuccess();
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * The cached worker is cast to PSAutoLearn, so the reptId must come from getNewInstance with a
     * repType other than 10. The dynamic flag and the VSAN number are passed through unchanged.
     */
    public void autoLearn(String sw, SnmpUserOpt userOpt, 
                          boolean dynamic, int vsan, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).autoLearn(
                sw,
                userOpt,
                dynamic,
                vsan
            );
            return;
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Uses the same PSAutoLearn entry as autoLearn and forwards the switch, user options and VSAN.
     */
    public boolean isAutoLearnEnabled(String sw, SnmpUserOpt userOpt,
                                      int vsan, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSAutoLearn)repInfo[0]).isAutoLearnEnabled(
                sw,
                userOpt,
                vsan
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Passes the feature row's column 1 array together with the caller's own int list. The list is
     * not looked up in FEATURE_TABLE.
     */
    public void copyPortSecurityActiveToLocal(String sw, SnmpUserOpt userOpt,
                                              int featureId, int[] list, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).copyPortSecurityActiveToLocal(
                sw,
                userOpt,
                (int[])FEATURE_TABLE[featureId][1],
                list
            );
            return;
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * The reptId must refer to a PortSecurity entry, which means repType 10 at creation.
     * modifiedBy and psPurposeMask are forwarded unchanged, along with the feature row's column 1
     * array.
     */
    public boolean startCommitPS(String sw, SnmpUserOpt userOpt, int featureId,
                             int[] vsanList, String modifiedBy,
                             int psPurposeMask, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).startCommit(
                sw,
                userOpt,
                (int[])FEATURE_TABLE[featureId][1],
                vsanList,
                modifiedBy,
                psPurposeMask
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Forwards the readFromRunning flag for one switch, with the feature row's column 1 array, to
     * the PSAutoLearn worker.
     */
    public void setReadFrom(String sw, boolean readFromRunning, int featureId,
                            SnmpUserOpt userOpt, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).setReadFrom(
                sw,
                readFromRunning,
                (int[])FEATURE_TABLE[featureId][1],
                userOpt
            );
            return;
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Counterpart of setReadFrom that takes a VarBindList the caller already has instead of a
     * switch name, so no SnmpUserOpt is passed.
     */
    public void readFromVbl(VarBindList vbl, boolean readFromRunning, int featureId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).readFromVbl(
                vbl,
                readFromRunning,
                (int[])FEATURE_TABLE[featureId][1]
            );
            return;
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Forwards the switch, the feature row's column 1 array, the caller's id list and the
     * setAutolearn flag to the PSAutoLearn worker.
     */
    public void activatePortSecurityDb(String sw, int featureId, int[] list,
                                       SnmpUserOpt userOpt, boolean setAutolearn, int reptId)
                                       throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).activatePortSecurityDb(
                sw,
                (int[])FEATURE_TABLE[featureId][1],
                list,
                userOpt,
                setAutolearn
            );
            return;
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Returns the worker's int result for the given VSAN ids. These ids are passed directly; no
     * featureId is involved.
     */
    public int getPortSecurityActivateResult(String sw, int []vsanIds, SnmpUserOpt userOpt, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSAutoLearn)repInfo[0]).getPortSecurityActivateResult(
                sw,
                vsanIds,
                userOpt
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Starts the worker's procedure from masterSw for one VSAN. Later calls with the same reptId,
     * such as isAutoLearnProcessSuccess, reach the same worker instance.
     */
    public void runAutoLearnProcedure(String masterSw, SnmpUserOpt userOpt, int vsanId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PSAutoLearn)repInfo[0]).runAutoLearnProcedure(
                masterSw,
                userOpt,
                vsanId
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Takes only reptId because it reads state already held by the cached PSAutoLearn worker.
     */
    public boolean isAutoLearnProcessSuccess(int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSAutoLearn)repInfo[0]).isAutoLearnProcessSuccess();
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * The remote name isPsmActive maps to the worker's isPSActive with the same switch, options
     * and VSAN.
     */
    public boolean isPsmActive(String sw, SnmpUserOpt userOpt, 
                               int vsanId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PSAutoLearn)repInfo[0]).isPSActive(
                sw,
                userOpt,
                vsanId
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Returns, unchanged, the Object array built by the PortSecurity worker's getActivePSDB for
     * one switch and VSAN.
     */
    public Object []getActivePSDBPS(String swIp, 
                                    SnmpUserOpt userOpt,
                                    int vsanId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).getActivePSDB(
                swIp,
                userOpt,
                vsanId
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Delegates the comparison between the active and local databases for one VSAN to the
     * PortSecurity worker.
     */
    public boolean isActivePSDBDiffsLocalDB(String swIp, 
                                            SnmpUserOpt userOpt,
                                            int vsanId, int reptId) throws RemoteException{
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            return ((PortSecurity)repInfo[0]).isActivePSDBDiffsLocalDB(
                swIp,
                userOpt,
                vsanId
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * removePSDevicesPS and addPSDevicesPS forward the caller's Object array unchanged. The
     * PortSecurity worker defines its element layout.
     */
    public void removePSDevicesPS(String swIp,
                                  SnmpUserOpt userOpt, Object []obb, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PortSecurity)repInfo[0]).removePSDevices(
                swIp,
                userOpt,
                obb
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    public void addPSDevicesPS(String swIp,
                               SnmpUserOpt userOpt, Object []obb, int reptId) throws RemoteException {
        try {
            Object []repInfo = getNewInstanceCachedObject(reptId);
            if (repInfo == null) {
                throw new SnmpException("Could not connect to Remote object ID:" + reptId);
            }
            ((PortSecurity)repInfo[0]).addPSDevices(
                swIp,
                userOpt,
                obb
            );
        } catch (SnmpException ex) {
            throw new RemoteException(ex.getMessage());
        }
    }
    
    /**
     * Creates a worker and registers it. The returned id is the reptId that every other method of
     * this facade expects.
     */
    public int getNewInstance(int repType) throws RemoteException {
        try {
            // rep type 10 selects the port security process, anything else auto-learn
            PSBase rep = (repType == 10) ? 
                                (PSBase)PortSecurity.newInstance() :
                                (PSBase)PSAutoLearn.newInstance();
            // Called with true and id -1, in contrast to cleanUp's false with a real id. The
            // stored array holds the worker at index 0, where every lookup reads it, then the
            // creation time in milliseconds and a fixed label.
            int reptId = modifyCachedObjectMap(
                true, 
                repType, 
                -1, 
                new Object[] 
                    {
                    rep,
                    new Long(System.currentTimeMillis()),
                    "PSM Wizard"}
            );
            return reptId;
        } catch (Exception ex) {
            // Any failure, including one from newInstance, becomes a RemoteException. A fallback
            // message is used because getMessage can return null.
            throw new RemoteException(ex.getMessage() != null ? ex.getMessage() : "Error processing request");
        }
    }
    
    /**
     * Hands reptId to the cache with the false flag, the counterpart of the registration in
     * getNewInstance. Failures come back as RemoteException with the same fallback message.
     */
    public void cleanUp(int reptId) throws RemoteException {
        try {
            modifyCachedObjectMap(false, -1, reptId, null);
        } catch (Exception ex) {
            throw new RemoteException(ex.getMessage() != null ? ex.getMessage() : "Error processing request");
        }
    }
    
    /**
     * When the facade is garbage collected, expired cache entries are cleared first. The finally
     * block makes sure the superclass finalizer still runs if clearing throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            clearExpiredObjects();
        } finally {
            super.finalize();
        }
    }
}
