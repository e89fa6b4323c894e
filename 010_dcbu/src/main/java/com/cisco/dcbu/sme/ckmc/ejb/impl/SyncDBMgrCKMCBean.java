/*
 * Rebuilds the cluster, tape group and tape volume group tables from the keys in the key database.
 * perform first deletes volume groups, then tape groups, then clusters. It then adds a cluster for
 * each master key and, when that succeeds, that cluster's tape groups and volume groups from its
 * tape volume group wrap keys. A failed step only logs a warning and the sync carries on; nothing
 * is reported back to the caller.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.KeyMgrFacade;
import com.cisco.dcbu.sme.ckmc.ejb.api.SyncDBMgrCKMC;
import com.cisco.dcbu.sme.ckmc.ejb.api.TapeGroupMgrCKMC;
import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterModeEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
public class SyncDBMgrCKMCBean implements Serializable, SyncDBMgrCKMC {	
	
	private KeyMgrFacade keyBean;
	private ClusterMgrCKMC clusterBean;
	private TapeGroupMgrCKMC tapeGroupBean;
	static Logger _Logger = Logger.getLogger("KMC");
	
	 @EJB
	 
	    public void setKeyMgrFacadeBean(KeyMgrFacade keyBean) {
	    	
	        this.keyBean = keyBean;
	    }
	   
	    @EJB
	    public void setClusterCKMCBean(ClusterMgrCKMC clusterBean) {
	    	
	        this.clusterBean = clusterBean;
	    }
	    
	    @EJB
	    public void setTapeGroupCKMCBean(TapeGroupMgrCKMC tapeGroupBean) {
	    	
	        this.tapeGroupBean = tapeGroupBean;
	    }
	
	@Override
	public void perform() {
		OperationStatus ret = new OperationStatus();
		
		// rebuild the KMC model database from the key database.
		_Logger.info("SYNC - Start synchronizing KMC model database from Key Database");
		
		// First Remove all the entries from KMC model.
		ret = tapeGroupBean.deleteAllTapeVolumeGroups();
		// Deletions run children before parents, and a failed deletion stops neither the later
		// deletions nor the rebuild.
		if (ret.getStatus() != OperationStatusEnum.Success)
			_Logger.warn("SYNC - Delete Tape Volume Groups Failed. Error: " + ret.getDescription()); 
		
		ret = tapeGroupBean.deleteAllTapeGroups();
		if (ret.getStatus() != OperationStatusEnum.Success)
			_Logger.warn("SYNC - Delete Tape Group Failed. Error: " + ret.getDescription()); 
		
		ret = clusterBean.deleteAllClusters();
		if (ret.getStatus() != OperationStatusEnum.Success)
			_Logger.warn("SYNC - Delete Clusters Failed. Error: " + ret.getDescription()); 
	
		// Now synchronize the database
		syncClusters();
		_Logger.warn("SYNC - Complete");
		
	}
	
	
	/**
	 * A cluster is Online only when its master key is active, otherwise Archived. Its tape groups
	 * are synced only if addCluster succeeds.
	 */
	private void syncClusters() {
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success); //success by default
		ret.setDescription("success"); 
			
		String entityIndex = ""; //get all clusters. 
		ArrayList<SMEKey> masterKeys = keyBean.getKeysbyEntityWC(entityIndex, (KeyTypeEnum.MasterKey));
		for (SMEKey masterKey : masterKeys) {
			
			// Update Cluster
			String clusterName = masterKey.getData().getKey_Entity().getMasterKey_Key().getCluster_Name();
			String clusterId = masterKey.getData().getKey_Entity().getMasterKey_Key().getCluster_ID();
			// select cluster status
			SMEKeyStatusEnum status = masterKey.getData().getStatus();
			ClusterStatusEnum clusterStatus;
			
			if (status == SMEKeyStatusEnum.SME___KEY___ACTIVE) {
				clusterStatus = ClusterStatusEnum.Online;
			} else {
				clusterStatus = ClusterStatusEnum.Archived;
			}
			
			// Every rebuilt cluster starts in CKMC state None.
			ret = clusterBean.addCluster(clusterName, clusterId, clusterStatus, CKMCClusterStateEnum.None);
			if (ret.getStatus() == OperationStatusEnum.Success) {
					// Update TapeGroups
					syncTapeGroups(clusterName);
			}else {
				_Logger.warn("SYNC - Update Cluster Failed for cluster " + clusterName
							+ " Error: " + ret.getDescription()); 
			}
			
			// Attributes are written even when addCluster failed, always as Basic mode with both
			// numeric arguments set to 1.
			ret = clusterBean.addClusterAttributes(clusterName, ClusterModeEnum.Basic, 1, 1);
			if (ret.getStatus() != OperationStatusEnum.Success)
				_Logger.warn("SYNC - Update Cluster Attributes Failed for cluster " + clusterName
							+ " Error: " + ret.getDescription());
		}
		
		
	}
	
	private void syncTapeGroups(String clusterName) {
		
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success); //success by default
		ret.setDescription("success"); 
		String entityIndex = clusterName; //get all wrap keys of this cluster. 
		ArrayList<SMEKey> wrapKeys = keyBean.getKeysbyEntityWC(entityIndex, KeyTypeEnum.TapeVolumeGroupWrapKey);
		// Tape groups that have at least one active wrap key.
		HashSet<String> activeTapeGroups = new HashSet<String>();
		// A first pass is needed because a tape group's status depends on all of its wrap keys. If
		// tape group T has an archived V1 key and an active V2 key, T is Active on both iterations
		// while V1 stays Archived.
		for (SMEKey wrapKey : wrapKeys) {
			if (wrapKey.getData().getStatus() == SMEKeyStatusEnum.SME___KEY___ACTIVE)
				activeTapeGroups.add(wrapKey.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name());
		}
		for (SMEKey wrapKey : wrapKeys) {
			// Update Tape Group
			String tapeGroupName = wrapKey.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().getTape_BackupGroup_Name();
			// Update Tape Volume Group
			String tapeVolumeGroupName = wrapKey.getData().getKey_Entity().getTape_Volume_Group_Wrap_Key().getTape_VolumeGroup_Name();
			
			// select tape group status
			TapeGroupStatusEnum tapeGroupStatus = activeTapeGroups.contains(tapeGroupName) ? TapeGroupStatusEnum.Active : TapeGroupStatusEnum.Archived;
			SMEKeyStatusEnum status = wrapKey.getData().getStatus();
			TapeVolumeGroupStatusEnum volumeGroupStatus;
			
			if (status == SMEKeyStatusEnum.SME___KEY___ACTIVE) {
				volumeGroupStatus = TapeVolumeGroupStatusEnum.Active;
			} else {
				volumeGroupStatus = TapeVolumeGroupStatusEnum.Archived;
			}
			
			// addTapeGroup is called once per wrap key, so a tape group name repeats for each of
			// its volume groups. The volume group is added only if that call succeeds.
			ret = tapeGroupBean.addTapeGroup(clusterName, tapeGroupName, tapeGroupStatus);
			if (ret.getStatus() == OperationStatusEnum.Success) {
				ret = tapeGroupBean.addTapeVolumeGroup(clusterName, tapeGroupName, tapeVolumeGroupName, volumeGroupStatus);
				if (ret.getStatus() != OperationStatusEnum.Success)
					_Logger.warn("SYNC - Update Tape Volume Group Failed for cluster " + clusterName 
											+ " Tape Group " + tapeGroupName
											+ " Tape Volume Group " + tapeVolumeGroupName
											+ " Error: " + ret.getDescription());
			}else {
				_Logger.warn("SYNC - Update Tape Group Failed for cluster " + clusterName 
										+ " Tape Group " + tapeGroupName
										+ " Error: " + ret.getDescription()); 
			}
			
		}
		// Logged for every cluster, even when warnings were written above.
		_Logger.info("SYNC - Update Tape Group Successful for cluster " + clusterName);
	
	}	
		
}
