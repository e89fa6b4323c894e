/*
 * Tracks keys waiting to be replicated and keys whose replication failed, as rows keyed by GUID,
 * source cluster and destination cluster, tape group and volume group. The public
 * addPendingReplication turns a TapeVolumeGroupInfo source into replication relationships through
 * one of three named queries. It then adds one pending row per relationship and writes an
 * accounting event for each outcome. getPendingKey and deletePendingKey look up a pending row by
 * the same composite key built from a relationship. moveToErrorKey needs that pending row to exist
 * and copies its destination into an error row, leaving the pending row in place. Adding a row
 * that already exists reports Success, and accounting failures only reach the logger.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationKeyMgr;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationErrorKey;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationPendingKey;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationRel;
import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationErrorKeyPK;
import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationPendingKeyPK;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
public class ReplicationKeyMgrBean implements ReplicationKeyMgr {

	/**
	 * Every lookup, insert and delete in this bean goes through this manager for the "sme"
	 * persistence unit.
	 */
	@PersistenceContext(unitName = "sme")
    private EntityManager manager;
	
    /**
     * Injected through the setter below and used only to write audit events; every call to it sits
     * in a try block whose exception is logged and never changes the returned status.
     */
    private Accounting accountingBean;
    
    @EJB
    public void setAccountingBean(Accounting accountingBean) {
        this.accountingBean = accountingBean;
    }
	
	static Logger _Logger = Logger.getLogger("KMC");

	
	/**
	 * Adds the key to the pending replication list for every replication
	 * relationship matching the source. Only a TapeVolumeGroupInfo source
	 * (cluster, tape group and/or volume group) is handled.
	 * 
	 * @return status of the last relationship processed
	 */
	@Override
	public OperationStatus addPendingReplication(SMEContext ctx, SMEKey keyObject,
			String clusterId, Object source) {
		// This fresh status is returned unchanged when the source is not a TapeVolumeGroupInfo or
		// when no relationship matches.
		OperationStatus ret = new OperationStatus();
		String clusterName = keyObject.getIndex().getCluster_Name();
		String guid = keyObject.getIndex().getGUID();

		if (source instanceof TapeVolumeGroupInfo) {
			ArrayList<SMEReplicationRelationship> relationships = getReplicationRelationships((TapeVolumeGroupInfo) source);
			// Null means the source's non-null fields form a combination no query handles, for
			// example a volume group with no tape group; an empty list simply skips the loop.
			if (relationships == null) {
				return ret;
			}
			
			for (SMEReplicationRelationship relation : relationships) {
				// ret is overwritten on each pass, so the caller sees only the last relationship's
				// outcome: if relationship A fails and then B succeeds, Success is returned.
				ret = addPendingReplication (ctx, keyObject, relation);
				if (ret.getStatus() == OperationStatusEnum.Success) {				
					try {
		                // The accounting entry pairs the key's own cluster name with the
		                // caller-supplied clusterId.
		                accountingBean.log(ctx, "KMC", clusterName, clusterId,
		                                   AccountingOperationEnum.ADD_PENDING_REPLICATION_KEY,
		                                   AccountingStatusEnum.SUCCESS,
		                                   "GUID: %s ",
		                                   guid);
		            } catch (SMEAccountingException e) {
		            	_Logger.error("Failed to log event: Added key to the pending replication list for cluster: " + 
			            		clusterName + " id: " + clusterId + " GUID: " +guid);
		        	}
				} else {
					try {
						accountingBean.log(ctx, "KMC", clusterName, clusterId,
		                                   AccountingOperationEnum.ADD_PENDING_REPLICATION_KEY,
		                                   AccountingStatusEnum.FAILURE,
		                                   "GUID: %s error: %s ",
		                                   guid,
		                                   ret.getDescription());
	            } catch (SMEAccountingException e) {
	            	_Logger.error("Failed to log event: Failed to add key to the pending replication list for cluster: " + 
		            		clusterName + " id: " + clusterId + " GUID: " +guid + " Error: " + ret.getDescription());
	        	}
	        }
			
			}
		}
		
		return ret;
	}
	
	/**
	 * Builds the pending primary key from the key's GUID and cluster name plus the relationship's
	 * destination triple. The source tape group and volume group are stored as plain columns
	 * outside the key. Two relationships from different source groups of one cluster to the same
	 * destination therefore map to one row.
	 */
	private OperationStatus addPendingReplication(SMEContext ctx, SMEKey keyObject,
			SMEReplicationRelationship relationship) {
		_Logger.debug("KeyMgrCKMC - addPendingReplication entry");
		 OperationStatus ret = new OperationStatus ();
		 String clusterName   = keyObject.getIndex().getCluster_Name();
		 String guid = keyObject.getIndex().getGUID();
		  
		
	        ReplicationPendingKeyPK pk = new ReplicationPendingKeyPK(guid, clusterName,
	        		relationship.getDestClusterName(),
	        		relationship.getDestTapeGroupName(),
	        		relationship.getDestTapeVolumeGroupName());
	        
	        // Looking up before persisting makes a repeated add report Success without writing
	        // anything.
	        ReplicationPendingKey key = manager.find(ReplicationPendingKey.class, pk);
	        
	        if (key == null) {
	        	key = new ReplicationPendingKey();
	        	key.setPk(pk);
	        	key.setSourceTapeGroupName(relationship.getSourceTapeGroupName());
	        	key.setSourceTapeVolumeGroupName(relationship.getSourceTapeVolumeGroupName());
	        	// A new row is scheduled for the current time.
	        	key.setScheduledReplicationTime(new Timestamp(System.currentTimeMillis()));
	        	
	           try {
	        	  manager.persist(key);	
	        	  String logMsg = "Successfully added Key: " + key.getGuid() + " for cluster " + key.getSourceClusterName() + "for pending replication to " + key.getDestClusterName();
	        	  ret.set(OperationStatusEnum.Success, logMsg);
	        	  _Logger.info(logMsg);
	           } catch (Exception e) {	    
	        	  String logMsg = "Failed to add key: " + key.getGuid() + " for cluster " + key.getSourceClusterName() + " for pending replication to " + key.getDestClusterName()+ " . Exception: " + e.getMessage();
	        	  ret.set(OperationStatusEnum.Failure, logMsg);
	        	  _Logger.error(logMsg);
	           }
	        	
	        }  else {
	        	String logMsg = "Key: " + guid + " already exists for cluster " + clusterName + " for pending replication to " + relationship.getDestClusterName();
	        	ret.set(OperationStatusEnum.Success, logMsg);
	        	_Logger.info(logMsg);
				
	        }
	       return ret;
	}
	
	@Override
	public ReplicationPendingKey getPendingKey(SMEContext ctx, SMEReplicationRelationship relationship, String guid) {
		ReplicationPendingKey pendingKey = null;
		ReplicationPendingKeyPK pk = new ReplicationPendingKeyPK(guid, relationship.getSourceClusterName(),
				relationship.getDestClusterName(),
				relationship.getDestTapeGroupName(),
				relationship.getDestTapeVolumeGroupName());
        pendingKey = manager.find(ReplicationPendingKey.class, pk);
		return pendingKey;
	}
	
	@Override
	public OperationStatus deletePendingKey(SMEContext ctx, SMEReplicationRelationship relationship, String guid) {
		 OperationStatus ret = new OperationStatus ();
		 ReplicationPendingKeyPK pk = new ReplicationPendingKeyPK(guid, relationship.getSourceClusterName(),
				 relationship.getDestClusterName(),
				 relationship.getDestTapeGroupName(),
				 relationship.getDestTapeVolumeGroupName());
         // The composite key mirrors getPendingKey, so a row is found only if it was stored with
         // this relationship's source cluster and destination triple.
         ReplicationPendingKey pendingKey = manager.find(ReplicationPendingKey.class, pk);
 		
	     
	        if (pendingKey != null) {       	     
		           try {
		        	   // The success accounting entry and Success status follow only after remove
		        	   // returns without throwing.
		        	   manager.remove(pendingKey);
		        	   try {
		   				   accountingBean.log(ctx, "KMC", pendingKey.getSourceClusterName(), null,
                                                  AccountingOperationEnum.DELETE_PENDING_REPLICATION_KEY,
                                                  AccountingStatusEnum.SUCCESS,
                                                  "GUID: %s ",
                                                  guid);
		   		       } catch (SMEAccountingException e) {
		   			       _Logger.error("Failed to log event: Added key to the pending replication list for cluster: " + 
		   					        pendingKey.getSourceClusterName()	+ " GUID: " + guid);
		   		       } 
		        	   String logMsg = "Deleted Key: " + pendingKey.getGuid() + " for cluster " + pendingKey.getSourceClusterName()+ " from pending replication list";
		        	   ret.set(OperationStatusEnum.Success, logMsg);
		        	   _Logger.info(logMsg);
		           } catch (Exception e) {	    
		        	  // A failed remove yields a Failure status whose description is reused in the
		        	  // failure accounting entry.
		        	  String logMsg = "Failed to delete key: " + pendingKey.getGuid() + " for cluster " + pendingKey.getSourceClusterName()+ " from pending replication list. Exception: " + e.getMessage();
		        	  ret.set(OperationStatusEnum.Failure, logMsg);
		        	  _Logger.error(logMsg);
		        	  try {
		   				  accountingBean.log(ctx, "KMC", pendingKey.getSourceClusterName(), null,
                                                 AccountingOperationEnum.DELETE_PENDING_REPLICATION_KEY,
                                                 AccountingStatusEnum.FAILURE,
                                                 "GUID: %s error: %s ",
                                                 guid,
                                                 ret.getDescription());
		   		      } catch (SMEAccountingException ae) {
		   			      _Logger.error("Failed to log event: Failed to delete key to the pending replication list for cluster: " + 
		   					      pendingKey.getSourceClusterName() + " GUID: " + guid + " Error: " + ae.getMessage());
		   		      } 	
		           }
	        	
	        }  else {
	        	// A missing row counts as Success, so deleting the same key twice is harmless.
	        	String logMsg = "Key: " + guid + " not found for cluster " + relationship.getSourceClusterName() + " in pending replication list";
	        	ret.set(OperationStatusEnum.Success, logMsg);
	        	_Logger.info(logMsg);
				
	        }
	       return ret;
	}

	
	@Override
	public OperationStatus moveToErrorKey(SMEContext ctx,String guid, 
		SMEReplicationRelationship relationship, String statusDesc) {
		_Logger.debug("KeyMgrCKMC - addErrorReplication entry");
		OperationStatus ret = new OperationStatus ();

	     // The pending row must exist; a null context is passed because getPendingKey ignores it.
	     ReplicationPendingKey keyToReplicate = getPendingKey(null, relationship, guid);
	     if (keyToReplicate == null) {
	    	 String logMsg = "Key Guid: " + guid + " not found in pending list for cluster " + relationship.getSourceClusterName();
	    	 ret.set(OperationStatusEnum.Failure, logMsg);
	    	 _Logger.warn(logMsg);
	    	 return ret;
	     }
	     
	     String clusterName = keyToReplicate.getSourceClusterName();
	     // The error key is built from the stored pending row's fields rather than the
	     // relationship's, so it matches exactly what was queued.
	     ReplicationErrorKeyPK pk = new ReplicationErrorKeyPK(guid, clusterName,
	    		 keyToReplicate.getDestClusterName(),
	    		 keyToReplicate.getDestTapeGroupName(),
	    		 keyToReplicate.getDestTapeVolumeGroupName());
	     ReplicationErrorKey key = manager.find(ReplicationErrorKey.class, pk);
	     if (key == null) {
	    	 key = new ReplicationErrorKey();
	    	 key.setPk(pk);
	    	 key.setReplicationTime(new Timestamp(System.currentTimeMillis()));
	    	 // Each new error row is marked Failed with the caller's description and the current
	    	 // time.
	    	 key.setStatus(ReplicationStatusEnum.Failed);
	    	 key.setStatus_desc(statusDesc);
	    	 
	    	 try {
		        	  manager.persist(key);	
		        	  String logMsg = "Added Key: " + key.getGuid() + " for cluster " + key.getClusterName() + "to replication error list";
		        	  ret.set(OperationStatusEnum.Success, logMsg);
		        	  _Logger.info(logMsg);   
		        	  try {
		   				  accountingBean.log(ctx, "KMC", clusterName, null,
                                                 AccountingOperationEnum.ADD_ERROR_REPLICATION_KEY,
                                                 AccountingStatusEnum.SUCCESS,
                                                 "GUID: %s ",
                                                 guid);
		   		   	  } catch (SMEAccountingException e) {
		   			      _Logger.error("Failed to log event: Added key to the error replication list for cluster: " + 
		   					        clusterName +  " GUID: " + guid);
		   		      } 
                   } catch (Exception e) {	    
		        	  String logMsg = "Failed to add key: " + key.getGuid() + " for cluster " + key.getClusterName() + " to replication error list. Exception: " + e.getMessage();
		        	  ret.set(OperationStatusEnum.Failure, logMsg);
		        	  _Logger.warn(logMsg);    	
		        	  try {
		   				  accountingBean.log(ctx, "KMC", clusterName, null,
                                                 AccountingOperationEnum.ADD_ERROR_REPLICATION_KEY,
                                                 AccountingStatusEnum.FAILURE,
                                                 "GUID: %s error: %s ",
                                                 guid,
                                                 ret.getDescription());
		   		      } catch (SMEAccountingException ae) {
		   			      _Logger.error("Failed to log event: Failed to add key to the pending replication list for cluster: " + 
		   					      clusterName + " GUID: " + guid + " Error: " + e.getMessage());
		   		      } 
		              
		           }
	    	 
	     }
	     else {
	        	// If the error row already exists, Success is returned and its stored description
	        	// and time are left as they were.
	        	String logMsg = "Key: " + guid + " already exists for cluster " + clusterName + " in replication error list";
	        	ret.set(OperationStatusEnum.Success, logMsg);	
	        	_Logger.info(logMsg);
				
	     }
	    return ret;
	  }
	
	/**
	 * Picks a query by which source fields are set. All three select getRelByVolumeGroup, cluster
	 * and tape group select getRelByTapeGroup, and cluster alone selects getRelByCluster. Any
	 * other pattern returns null; for example, cluster "c1" with volume group "v1" but no tape
	 * group returns null.
	 */
	private ArrayList<SMEReplicationRelationship> getReplicationRelationships(
			TapeVolumeGroupInfo source) {
		ArrayList<SMEReplicationRelationship> replicationList  = new ArrayList<SMEReplicationRelationship> ();
		
		Query q1 = null;
		if(source.getClusterName() != null && 
	          source.getTapeGroupName() != null && 
	          source.getVolumeGroupName() != null) {
			//Cluster + TapeGroup + VolumeGroup
	        q1 = manager.createNamedQuery("getRelByVolumeGroup"); 
	        q1.setParameter("sourceClusterName", source.getClusterName());
	        q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
	        q1.setParameter("sourceTapeVolumeGroupName", source.getVolumeGroupName());	        
		} else if(source.getClusterName() != null && source.getTapeGroupName() != null &&
                  source.getVolumeGroupName() == null) {
			//Cluster + TapeGroup 
	        q1 = manager.createNamedQuery("getRelByTapeGroup");	 
	        q1.setParameter("sourceClusterName", source.getClusterName());
	        q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
		} else if (source.getClusterName() != null && source.getTapeGroupName() == null &&
                   source.getVolumeGroupName() == null) {
			//Cluster
	        q1 = manager.createNamedQuery("getRelByCluster"); 
	        q1.setParameter("sourceClusterName", source.getClusterName());
		} else {
			return null;
		}
		
		
		// The raw result list is cast element by element to ReplicationRel, and each field is
		// copied into a new SMEReplicationRelationship, so callers receive objects separate from
		// the query results.
		List relationships = q1.getResultList();
		Iterator it = relationships.iterator();
		while (it.hasNext()) {
			ReplicationRel relationship = (ReplicationRel) it.next();
			SMEReplicationRelationship rl = new SMEReplicationRelationship();
			rl.setSourceClusterName(relationship.getSourceClusterName());
			rl.setSourceTapeGroupName(relationship.getSourceTapeGroupName());
			rl.setSourceTapeVolumeGroupName(relationship.getSourceTapeVolumeGroupName());
			rl.setReplicationId(relationship.getReplicationId());
			rl.setDestClusterName(relationship.getDestClusterName());
			rl.setDestTapeGroupName(relationship.getDestTapeGroupName());
			rl.setDestTapeVolumeGroupName(relationship.getDestTapeVolumeGroupName());
			rl.setCreationTime(relationship.getCreationTime());
			rl.setStatus(relationship.getStatus());
			rl.setStatus_desc(relationship.getStatus_desc());
			rl.setLastStatusUpdateTime(relationship.getLastStatusUpdateTime());
		
			replicationList.add(rl);
			
		}
		
		return replicationList;
	}
	

	
}
