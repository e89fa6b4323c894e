package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.xml.SMEClusterMasterKeyFile;

import java.util.ArrayList;

/**
 * Key facade
 */
public interface KeyFacade {

    /**
     *  Export master key file for a vsan
     * @param ctx the sme context
     * @param vsan the cluster and the vsan for which the export must be done
     * @param password the master key file password
     * @return the MKF which is encoded as:
     *         <Value><NumberOfBytes1><Value1><NumberOfBytes2><Value2>.... where Value1 and Value2 are values coded with number of bytes NumberOfBytes1 and NumberOfBytes2.
     *         If MKF creation fails, then the array is empty and Value is MKFCreationFailKey
     *         If MKF does not exist then the array is empty and Value is "2" which is coded as:
     *         "000000010" 0x30 :
     *         ---> 1 byte with value 0 (for recovery officer)
     *         ---> 1 byte with value 0 (for SME smartcard)
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo vsan, String password) throws SMEException;

    /**
     *  Export master key file for a vsan
     * @param ctx the sme context
     * @param vsan the cluster and the vsan for which the export must be done
     * @param password the master key file password
     * @param filterInfo the fabrics and zones to filter for the vsan
     * @return the MKF
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo vsan, String password, FilterInfo filterInfo)
            throws SMEException;

    /**
     * Export master key file for a vsan
     * Export is even if RO and SME_SC are not authorized for VSAN. Can export the key if cluster is exported.
     *  
     * @param ctx context
     * @param vsan VSAN to get the MKF from
     * @param clusterName Cluster name where VSAN is located
     * @param mkf Existing master key file we want to export into
     * @param password the master key file password
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo vsan, String clusterName, SMEClusterMasterKeyFile mkf,
            String password) throws SMEException;

    /**
     * Export master key file for a vsan
     * Export is even if RO and SME_SC are not authorized for VSAN. Can export the key if cluster is exported.
     *  
     * @param ctx context
     * @param vsan VSAN to get the MKF from
     * @param clusterName Cluster name where VSAN is located
     * @param mkf Existing master key file we want to export into
     * @param password the master key file password
     * @param filterInfo the fabrics and zones to filter for the vsan
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo vsan, String clusterName,
            SMEClusterMasterKeyFile mkf, String password, FilterInfo filterInfo) throws SMEException;

    /**
     * Export master key file for a vsan
     * Export is even if RO and SME_SC are not authorized for VSAN. Can export the key if cluster is exported.
     *  
     * @param ctx context
     * @param vsan VSAN to get the MKF from
     * @param clusterName Cluster name where VSAN is located
     * @param recoveryShare recovery share.
     * @param threshold Threshold to use on Recovery Share. if unknown, use 1
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, TapeVolumeGroupInfo vsan, String clusterName,
            ArrayList<ClusterRecoveryShareInfo> recoveryShare, int threshold) throws SMEException;

    /**
     * Export master key file for a vsan
     * Export is even if RO and SME_SC are not authorized for VSAN. Can export the key if cluster is exported.
     *  
     * @param ctx context
     * @param vsan VSAN to get the MKF from
     * @param clusterName Cluster name where VSAN is located
     * @param recoveryShare recovery share.
     * @param threshold Threshold to use on Recovery Share. if unknown, use 1
     * @param filterInfo the fabrics and zones to filter for the vsan
     * @return Key file content.
     * @throws SMEException
     */
    public byte[] doExportFilter(SMEContext ctx, TapeVolumeGroupInfo vsan, String clusterName,
            ArrayList<ClusterRecoveryShareInfo> recoveryShare, int threshold, FilterInfo filterInfo) throws SMEException;

    /**
     * Get the list of master keyGuids on a VSAN
     * 
     * @param ctx context
     * @param tapeVolumeGroupInfo VSAN to get MKF from
     * @return list of master key guids, empty if no master keys are on VSAN.
     */
    public ArrayList<String> getMasterKeyGuids(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroupInfo);

    /**
     * This method is used to import a Master Key from an SME Smartcard.
     * 
     * @param ctx the sme context
     * @param vsanInfo the VSAN to import into
     * @param mkfg the imported object.
     * @param password the master key file password
     * @return The Operation Status
     */
    public OperationStatus doImport(SMEContext ctx, TapeVolumeGroupInfo vsanInfo, ImportObject mkfg, String password);

    /**
     * Clone the VSAN Keys
     * @param ctx the SME Context
     * @param clusterName cluster name
     * @return operation status indicating if cloning the VSAN is success or not
     */
    public OperationStatus cloneVolumeGroupKeys(SMEContext ctx, String clusterName);

    /**
     * Rekey vsan keys
     * @param ctx the SME Context
     * @return the operation status
     */
    public OperationStatus rekeyVolumeGroups(SMEContext ctx);

    /**
     * Returns the GUID of the master key in use for an VSAN
     * @param ctx the SME Context
     * @param vsanInfo The VSAN for which we want to get the GUID of the Master Key
     * @return The GUID of the master key in use for an VSAN
     */
    public String getCurrentMasterKeyGuid(SMEContext ctx, TapeVolumeGroupInfo vsanInfo);

    /**
     * Returns the GUID of the master key in use for a disk group
     * @param ctx the SME Context
     * @param diskGroupInfo The disk group for which we want to get the GUID of the Master Key
     * @return The GUID of the master key in use for an disk group
     */
    public String getCurrentMasterKeyGuid(SMEContext ctx, DiskGroupInfo diskGroupInfo);
}
