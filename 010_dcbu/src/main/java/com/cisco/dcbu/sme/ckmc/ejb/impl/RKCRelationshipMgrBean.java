/*
 * Stores and edits disk replication relationships through a JPA entity manager, each relationship
 * keyed by the cluster, vendor, product and WWN of a source and of a destination. Public calls
 * take RKCRelationshipInfo transfer objects and validate the eight key strings with
 * sanityCheckInput. They convert the objects to RKCRelationship entities with the paired map
 * methods and check the database before writing. Creation refuses any second relation on a
 * destination, while enabling refuses a second active one on it, an active reverse pair, or a loop
 * of active relations found by looped. Results come back as OperationStatus objects carrying
 * Success or Failure and a message rather than as exceptions.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.RKCRelationshipMgr;
import com.cisco.dcbu.sme.ckmc.entity.RKCRelationship;
import com.cisco.dcbu.sme.ckmc.entity.pk.RKCRelationshipPK;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCFilterTypeEnum;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipStatusEnum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Stateless bean that holds no caller state; its only instance field is the container-injected
 * entity manager, so any pooled instance can serve any call.
 */
@Stateless
public class RKCRelationshipMgrBean implements Serializable, RKCRelationshipMgr {
	private static final long serialVersionUID = 1L;

    /**
     * Entity manager for the "sme" persistence unit, injected by the container; every lookup,
     * persist and remove in the bean goes through it.
     */
    @PersistenceContext(unitName = "sme")
    private EntityManager manager;
	
	/**
	 * Shared logger under the "KMC" category; failures are written here as well as described in
	 * the returned status.
	 */
	static Logger _Logger = Logger.getLogger("KMC");
	
	/**
	 * Creates a relation in three steps: the key fields must be non-empty, no entity may exist
	 * with the same eight-part key, and no relation of any status may already use the destination.
	 * Only then is the entity persisted. A failed check returns that check's status, and a
	 * persistence exception becomes a Failure whose text points to the log.
	 */
	@Override
	public OperationStatus create(RKCRelationshipInfo relationship) {
		OperationStatus status = null;
		
		status = sanityCheckInput(relationship);
		
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			String text = "Failed to create DKR relationship " + relationship.srcDestString() + "due to: " + status.getDescription();
			_Logger.error(text);
			status.setDescription(text);
			return(status);
		}
		

		// The key-only check has passed, so the entity built here has a complete primary key for
		// the find inside sanityCheckDatabase.
		RKCRelationship rel = map(relationship);
		
		status = sanityCheckDatabase(rel, "Failed to create DKR Relationship " + relationship.srcDestString());
		
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			_Logger.error(status.getDescription());
			return(status);
		}

		try {
			this.manager.persist(rel);
			status.set(OperationStatusEnum.Success,"Successfully stored DKR relationship " + relationship.srcDestString());
		} 
		catch(Exception e) {
			_Logger.error("Failed to create DKR relationship " + relationship.srcDestString() + e.getMessage(),e);
			status.set(OperationStatusEnum.Failure,"Failed to create DKR relationship " + relationship.srcDestString() + " due to db error, see log for details");
		}
    	
        return(status);
	}
	
	/**
	 * Removes the stored relation whose eight-part key matches the input; the input's other fields
	 * are ignored. A relation that is not stored is reported as Failure rather than as success.
	 */
	@Override
	public OperationStatus delete(RKCRelationshipInfo relationship) {
		OperationStatus status = null;
		
		status = sanityCheckInput(relationship);
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			String text = "Failed to remove DKR relationship: " + relationship.srcDestString() + status.getDescription();
			_Logger.error(text);
			status.setDescription(text);
			return(status);
		}
		

		RKCRelationship rel = map(relationship);
		
		status = new OperationStatus();

		try {
	    	// Only the key of the mapped entity is used; remove is given the instance returned by
	    	// find, since JPA only removes managed entities.
	    	RKCRelationship test = this.manager.find(RKCRelationship.class, rel.getPk());
	    	
	    	if(test != null) {
		    	this.manager.remove(test);
				status.set(OperationStatusEnum.Success,"Successfully removed DKR relationship: " + relationship.srcDestString());
	    	}
	    	else {
				status.set(OperationStatusEnum.Failure,"Failed to remove DKR relationship, relationship not found: " + relationship.srcDestString());
	    	}
		} 
		catch(Exception e) {
			_Logger.error("Failed to remove DKR relationship " + relationship.srcDestString() + e.getMessage(),e);
		}
    	
        return(status);
	}
	
	/**
	 * Changes only the status and description of an existing relation, and only when the requested
	 * status differs from the stored one. With the same status nothing is written, the description
	 * is not updated, and Success is still returned. Moving to Active must pass three guards in
	 * order: no other active relation on the destination, no active relation with source and
	 * destination swapped, and no loop of active relations.
	 */
	@Override
	public OperationStatus modify(RKCRelationshipInfo relationship) {
		OperationStatus status = null;
		
		status = sanityCheckInput(relationship);
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			status.setDescription("Failed to modify DKR relationship " + relationship.srcDestString() + " due to: " + status.getDescription()); 
			_Logger.error(status.getDescription());
			return(status);
		}
		

		RKCRelationship rel = map(relationship);

		status = new OperationStatus();

		// Failure is preset so that the path where no stored relation is found returns this
		// message.
		status.set(OperationStatusEnum.Failure,"Unknown error modifying disk replication relationship " + relationship.srcDestString());
		
		try {
	    	RKCRelationship test = this.manager.find(RKCRelationship.class, rel.getPk());

	    	if(test != null) {
	    		if(!test.getStatus().equals(rel.getStatus())) {
	    			if(RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
	    				// The stored status differs from the requested Active, so the stored
	    				// relation is not active and cannot trip this check; only another relation
	    				// on the same destination can.
	    				status = sanityCheckActiveDest(rel);
	    				if(!OperationStatusEnum.Success.equals(status.getStatus())) {
	    					return(status);
	    				}
	    				
	    				// Builds the key of the reverse relation by swapping the four source parts
	    				// with the four destination parts of the stored key.
	    				RKCRelationshipPK rpk = new RKCRelationshipPK();
	    	    		rpk.setDestClusterName(test.getSourceClusterName());
	    	    		rpk.setDestVendor(test.getSourceVendor());
	    	    		rpk.setDestProduct(test.getSourceProduct());
	    	    		rpk.setDestWwn(test.getSourceWwn());
	    	    		rpk.setSourceClusterName(test.getDestClusterName());
	    	    		rpk.setSourceVendor(test.getDestVendor());
	    	    		rpk.setSourceProduct(test.getDestProduct());
	    	    		rpk.setSourceWwn(test.getDestWwn());
	    	    		
	    				RKCRelationship test2 = this.manager.find(RKCRelationship.class, rpk);
	    				
	    				// A reverse relation that exists but is not active is allowed; only an
	    				// active one blocks enabling this direction.
	    				if((test2 != null) && (RKCRelationshipStatusEnum.Active.equals(test2.getStatus()))){
	    					status.set(OperationStatusEnum.Failure,"Relationship already enabled with source and destination swapped.");
	    					return(status);
	    				}
	    				if(looped(rel)) {
	    					status.set(OperationStatusEnum.Failure,"Failed to enable DKR relationship " + relationship.srcDestString() + ": this would create a loop of active relationships.");
	    					_Logger.error(status.getDescription());
	    					return(status);
	    				}
	    			}
	    			// test came from find, so it is managed and these changed fields are written
	    			// when the persistence context flushes.
	    			test.setStatus(rel.getStatus());
	    			test.setDescription(rel.getDescription());
			    	this.manager.persist(test);
	    		}
		    	
				status.set(OperationStatusEnum.Success,"Successfully modified DKR relationship " + relationship.srcDestString());
	    	}
	    	
	    	return(status);
	    	
		} 
		catch(Exception e) {
			status.set(OperationStatusEnum.Failure,"Failed to modify DKR relationship " + relationship.srcDestString() + ": please try again.");
			_Logger.error("Failed to modify DKR relationship " + relationship.srcDestString() + ": " + e.getMessage(), e);
	    	return(status);
		}
	}
	
	/**
	 * Gathers the relations around one device: every relation where it is the source, and the
	 * single relation where it is the destination. Lookup problems do not throw; they set a
	 * warning on the returned map, and a later problem overwrites an earlier warning.
	 */
	@Override
	public RKCRelationshipMapInfo getRKCRelationshipMap(String cluster, String vendor, String product, String wwn) {
		/*
		 * Get list of relations where passed cluster/vendor/product/wwn is source
		 */
		RKCRelationshipMapInfo map = new RKCRelationshipMapInfo(cluster,vendor,product,wwn);
		
		try {
			/* Try to get map where cluster/wwn is the source */
	        Query q = this.manager.createNamedQuery("getRelBySrc");
	    	q.setParameter("sourceClusterName", cluster);
	    	q.setParameter("sourceVendor", vendor);
	    	q.setParameter("sourceProduct", product);
	    	q.setParameter("sourceWwn", wwn);

	    	@SuppressWarnings("rawtypes")
			List rckList = q.getResultList();
	    	
	    	@SuppressWarnings("rawtypes")
			Iterator it = rckList.iterator();
			while(it.hasNext()) {
	    		RKCRelationship rel = (RKCRelationship) it.next();
	    		// Rows are re-checked for exact equality on all four source parts, and only those
	    		// that match are added to the source list.
	    		if(rel.getSourceClusterName().equals(cluster)
	    			&& rel.getSourceVendor().equals(vendor)
	    			&& rel.getSourceProduct().equals(product)
	    			&& rel.getSourceWwn().equals(wwn)) {
	    			map.getSourceList().add(map(rel));
	    		}
	    	}
		} 
        catch(NoResultException nre) {
        	/* Expected case where no relation found */
        }
	    catch(Exception e) {
	    	RKCRelationshipMgrBean._Logger.error(e.getMessage(),e);
			map.setWarning("Problem with DKR Source Lookup");
	    }
		
		try { 
			/* Try to get map where cluster/wwn is the destination */
	        Query q = this.manager.createNamedQuery("getRelByDest");
	    	q.setParameter("destClusterName", cluster);
	    	q.setParameter("destVendor", vendor);
	    	q.setParameter("destProduct", product);
	    	q.setParameter("destWwn", wwn);
	    	
	        // getSingleResult expects at most one relation per destination, which create enforces.
	        // None raises NoResultException and leaves the destination unset; more than one raises
	        // NonUniqueResultException and sets the corruption warning.
	        RKCRelationship rel = (RKCRelationship) q.getSingleResult();
	        
	        if(rel.getDestClusterName().equals(cluster)
		    	&& rel.getDestVendor().equals(vendor)
		    	&& rel.getDestProduct().equals(product)
		    	&& rel.getDestWwn().equals(wwn)) {
		        map.setDestination(map(rel));
	    	}
		} 
        catch(NoResultException nre) {
        	/* Expected case where no relation found */
        }
        catch(NonUniqueResultException nure) {
        	map.setWarning("Problem with DKR Dest Lookup WARNING Data corruption possible!!!");
        }
	    catch(Exception e) {
	    	RKCRelationshipMgrBean._Logger.error(e.getMessage(),e);
			map.setWarning("Problem with DKR Destination Lookup");
	    }
		
	
		return(map);
	}

	/**
	 * Returns the stored relation with the input's eight-part key, mapped back to a transfer
	 * object. It returns null when the key is incomplete, when nothing is stored, or when the
	 * lookup throws, and callers cannot tell these cases apart from the return value.
	 */
	@Override
	public RKCRelationshipInfo getRKCRelationship(RKCRelationshipInfo relationship) {
		OperationStatus status = null;
		
		status = this.sanityCheckInput(relationship);
		
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			String text = "Failed to get DKR relationship " + relationship.srcDestString() + status.getDescription();
			_Logger.error(text);
			return(null);
		}
		

		RKCRelationship rel = map(relationship);

		try {
	    	RKCRelationship test = this.manager.find(RKCRelationship.class, rel.getPk());
	    	if(test == null) {
	    		return(null);
	    	}
	    	else {
	    		return(map(test));
	    	}
		} 
		catch(Exception e) {
			_Logger.error("Failed to get DKR relationship " + relationship.srcDestString() + e.getMessage(),e);
			return(null);
		}
	}

	/**
	 * Loads every relation and keeps those matching at least one filter, so filters combine with
	 * OR. A null or empty filter list keeps everything, but filters with a null or empty value are
	 * skipped, so a list whose filters all have empty values keeps nothing. Example: filters
	 * Cluster/Source "A" and Disk/Destination "d1" keep a relation from cluster A to any disk, and
	 * also one from cluster B to disk d1.
	 */
	@Override
	public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(ArrayList<RKCFilterInfo> filterList) {
    	ArrayList<RKCRelationshipInfo> list = new ArrayList<RKCRelationshipInfo>();
    	
        Query q = this.manager.createNamedQuery("getAllRel");
    	@SuppressWarnings("rawtypes")
		List rckList = q.getResultList();
    	
    	@SuppressWarnings("rawtypes")
		Iterator it = rckList.iterator();
		while(it.hasNext()) {
			// Reset for each relation; the first matching filter sets it and later filters never
			// clear it.
			boolean doAdd = false;
    		RKCRelationship rel = (RKCRelationship) it.next();
    		if((filterList != null) && (!filterList.isEmpty())) {
	    		for(RKCFilterInfo filter : filterList) {
    				if(filter.getValue() == null || filter.getValue().length() == 0) {
    					continue;
    				}
	    			// Cluster, DiskGroup and Disk each compare the value with the source field,
	    			// the destination field, or, for any other subtype, either one; other filter
	    			// types match nothing.
	    			if(RKCFilterTypeEnum.Cluster.equals(filter.getType())) {
	    				switch(filter.getSubType()) {
	    				case Source:
	    					if(rel.getSourceClusterName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				case Destination:
	    					if(rel.getDestClusterName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				default:
	    					if((rel.getSourceClusterName().equals(filter.getValue()))
	    						|| rel.getDestClusterName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				}
	    			}
	    			else if(RKCFilterTypeEnum.DiskGroup.equals(filter.getType())) {
	    				switch(filter.getSubType()) {
	    				case Source:
	    					if(rel.getSourceGroupName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				case Destination:
	    					if(rel.getDestGroupName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				default:
	    					if((rel.getSourceGroupName().equals(filter.getValue()))
	    						|| rel.getDestGroupName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				}
	    			}
	    			else if(RKCFilterTypeEnum.Disk.equals(filter.getType())) {
	    				switch(filter.getSubType()) {
	    				case Source:
	    					if(rel.getSourceName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				case Destination:
	    					if(rel.getDestName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				default:
	    					if((rel.getSourceName().equals(filter.getValue()))
	    						|| rel.getDestName().equals(filter.getValue())) {
	    						doAdd = true;
	    					}
	    					break;
	    				}
	    			}
	    		}
    		}
    		else {
    			doAdd = true;
    		}
    		
    		if(doAdd) {
	    		RKCRelationshipInfo relInfo = map(rel);
	    		list.add(relInfo);
    		}
    	}
    	
    	return(list); 
	}

	/**
	 * Reverses the direction of a disabled relation by persisting a new entity with every source
	 * and destination field swapped and removing the old one. The primary key includes both ends,
	 * so the direction cannot be changed in place. The call is refused when the relation is not
	 * Disabled or when the reversed key already exists.
	 */
	@Override
	public OperationStatus switchover(RKCRelationshipInfo relationship) {
		OperationStatus status = new OperationStatus();
		status.set(OperationStatusEnum.Success,"");
		

		RKCRelationship rel = map(relationship);

		try {
	    	RKCRelationship test = this.manager.find(RKCRelationship.class, rel.getPk());
	    	
	    	if(test != null) {
	    		// Only Disabled passes; Active or any other status fails.
	    		if(!RKCRelationshipStatusEnum.Disabled.equals(test.getStatus())) {
	    			status.set(OperationStatusEnum.Failure,"Relationship must be disabled to swap source and destination.");
	    			return(status);
	    		}
	    		
	    		RKCRelationship replace = new RKCRelationship();
	    		    		
	    		RKCRelationshipPK rpk = new RKCRelationshipPK();
	    		
	    		rpk.setDestClusterName(test.getSourceClusterName());
	    		rpk.setDestVendor(test.getSourceVendor());
	    		rpk.setDestProduct(test.getSourceProduct());
	    		rpk.setDestWwn(test.getSourceWwn());
	    		rpk.setSourceClusterName(test.getDestClusterName());
	    		rpk.setSourceVendor(test.getDestVendor());
	    		rpk.setSourceProduct(test.getDestProduct());
	    		rpk.setSourceWwn(test.getDestWwn());
	    		
				RKCRelationship test2 = this.manager.find(RKCRelationship.class, rpk);
				
				if(test2 != null) {
					status.set(OperationStatusEnum.Failure,"Relationship already exists with source and destination swapped.");
					return(status);
				}
	    		
	    		// Non-key fields are copied crosswise; type, status and description carry over
	    		// unchanged, so the new relation is Disabled too.
	    		replace.setPk(rpk);
	    		replace.setDestGroupName(test.getSourceGroupName());
	    		replace.setDestName(test.getSourceName());
	    		replace.setDestASLToken(test.getSourceASLToken());
	    		replace.setDestLabel(test.getSourceLabel());
	    		replace.setSourceGroupName(test.getDestGroupName());
	    		replace.setSourceName(test.getDestName());
	    		replace.setSourceASLToken(test.getDestASLToken());
	    		replace.setSourceLabel(test.getDestLabel());
	    		replace.setRelationType(test.getRelationType());
	    		replace.setStatus(test.getStatus());
	    		replace.setDescription(test.getDescription());

	    		this.manager.persist(replace);
	    		this.manager.remove(test);
				status.set(OperationStatusEnum.Success,"Successfully swapped DKR relationship: " + relationship.srcDestString());
	    	}
		}
		catch(Exception e) {
			_Logger.error("Failed to swap DKR relationship " + relationship.srcDestString() + e.getMessage(),e);
		}
    	
        return(status);
	}

	/**
	 * Converts a transfer object into a new, unmanaged entity. Device fields become the ASL token
	 * fields, status_desc becomes the description and type becomes the relation type. Values pass
	 * through unchecked, so callers validate first.
	 */
	private RKCRelationship map(RKCRelationshipInfo relInfo) {
		RKCRelationshipPK pk = new RKCRelationshipPK();
		
		pk.setSourceClusterName(relInfo.getSourceClusterName());
		pk.setSourceVendor(relInfo.getSourceVendor());
		pk.setSourceProduct(relInfo.getSourceProduct());
		pk.setSourceWwn(relInfo.getSourceWwn());
		pk.setDestClusterName(relInfo.getDestClusterName());
		pk.setDestVendor(relInfo.getDestVendor());
		pk.setDestProduct(relInfo.getDestProduct());
		pk.setDestWwn(relInfo.getDestWwn());

		RKCRelationship rel = new RKCRelationship();
		
		rel.setPk(pk);
		
		rel.setSourceGroupName(relInfo.getSourceGroupName());
		rel.setSourceName(relInfo.getSourceName());
		rel.setSourceASLToken(relInfo.getSourceDevice());
		rel.setSourceLabel(relInfo.getSourceLabel());
		
		rel.setDestGroupName(relInfo.getDestGroupName());
		rel.setDestName(relInfo.getDestName());
		rel.setDestASLToken(relInfo.getDestDevice());
		rel.setDestLabel(relInfo.getDestLabel());
		
		rel.setRelationType(relInfo.getType());
		rel.setStatus(relInfo.getStatus());
		rel.setDescription(relInfo.getStatus_desc());
		
    	return(rel);
	}
	
	/**
	 * Reverse conversion that creates a new transfer object from an entity, using the same field
	 * pairings as the other map method.
	 */
	private RKCRelationshipInfo map(RKCRelationship rel) {
		RKCRelationshipInfo relInfo = new RKCRelationshipInfo();
		
		relInfo.setSourceClusterName(rel.getSourceClusterName());
		relInfo.setSourceGroupName(rel.getSourceGroupName());
		relInfo.setSourceName(rel.getSourceName());
		relInfo.setSourceVendor(rel.getSourceVendor());
		relInfo.setSourceProduct(rel.getSourceProduct());
		relInfo.setSourceDevice(rel.getSourceASLToken());
		relInfo.setSourceWwn(rel.getSourceWwn());
		relInfo.setSourceLabel(rel.getSourceLabel());
		
		relInfo.setDestClusterName(rel.getDestClusterName());
		relInfo.setDestGroupName(rel.getDestGroupName());
		relInfo.setDestName(rel.getDestName());
		relInfo.setDestVendor(rel.getDestVendor());
		relInfo.setDestProduct(rel.getDestProduct());
		relInfo.setDestDevice(rel.getDestASLToken());
		relInfo.setDestWwn(rel.getDestWwn());
		relInfo.setDestLabel(rel.getDestLabel());
		
		relInfo.setStatus_desc(rel.getDescription());
		relInfo.setStatus(rel.getStatus());
		relInfo.setType(rel.getRelationType());
    	
		return(relInfo);
	}

	/**
	 * Fails when the string is null or has length zero, and appends the label to "DKR relationship
	 * missing " to form the message; a string of spaces passes.
	 */
	private OperationStatus validateString(String check, String error) {
		OperationStatus status = new OperationStatus();
		
		status.setStatus(OperationStatusEnum.Success);
		
		if(check == null || check.length() == 0) {
			status.setStatus(OperationStatusEnum.Failure);
			status.setDescription("DKR relationship missing " + error);
		}
		return(status);
	}
	
	/**
	 * Checks the eight key strings in order: source cluster, vendor, product and WWN, then the
	 * same four for the destination. It returns the status of the first missing one, or Success
	 * when all are present. Group, disk name, label and device fields are not checked.
	 */
	private OperationStatus sanityCheckInput(RKCRelationshipInfo rel) {
		OperationStatus status = new OperationStatus();
		
		status.setStatus(OperationStatusEnum.Success);

		status = validateString(rel.getSourceClusterName(),"Source ClusterName");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getSourceVendor(),"Source Vendor");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getSourceProduct(),"Source Product");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getSourceWwn(),"Source Wwn");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getDestClusterName(),"Destination ClusterName");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getDestVendor(),"Destination Vendor");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getDestProduct(),"Destination Product");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}

		status = validateString(rel.getDestWwn(),"Destination Wwn");
		if(!OperationStatusEnum.Success.equals(status.getStatus())) {
			return(status);
		}
		
		return(status);
	}
	
	/**
	 * Pre-create checks: an existing entity with the same key fails, then any relation already
	 * using the destination fails. The caller's error text prefixes each failure message from
	 * either check.
	 */
	private OperationStatus sanityCheckDatabase(RKCRelationship rel, String error) {
		OperationStatus status = new OperationStatus();
		
		status.setStatus(OperationStatusEnum.Success);
		
		try {
			RKCRelationship test = this.manager.find(RKCRelationship.class, rel.getPk());
			if(test != null) {
				String text = error + ": DKR relationship already exists for " + test.getSourceClusterName() + ":" + test.getSourceWwn() + " - " + test.getDestClusterName() + ":" + test.getDestWwn();
				status.set(OperationStatusEnum.Failure, text);
				return(status);
			}
		} 
		catch(Exception e) {
			String text = error + ": Exception is " + e.getMessage();
			_Logger.error(text,e);
			status.set(OperationStatusEnum.Failure, text);
			return(status);
		}
 		
		OperationStatus destCheck =  sanityCheckDest(rel);
        if(!OperationStatusEnum.Success.equals(destCheck.getStatus())) {
        	String text = error + destCheck.getDescription();
        	destCheck.setDescription(text);
        	return(destCheck);
        }
		
		return(status);
	}
	
	/**
	 * Fails when any relation, active or not, already has this destination's four parts. Run on
	 * create, it keeps each destination to at most one stored relation, which is what
	 * getRKCRelationshipMap's single-result destination lookup expects.
	 */
	private OperationStatus sanityCheckDest(RKCRelationship rel) {

		OperationStatus status = new OperationStatus();
		
		status.setStatus(OperationStatusEnum.Success);

		try {
	        Query q = this.manager.createNamedQuery("getRelByDest");
	    	q.setParameter("destClusterName", rel.getDestClusterName());
	    	q.setParameter("destVendor", rel.getDestVendor());
	    	q.setParameter("destProduct", rel.getDestProduct());
	    	q.setParameter("destWwn", rel.getDestWwn());
	    
        	@SuppressWarnings("unchecked")
    		List<RKCRelationship> testList = q.getResultList();
        	if(testList.isEmpty()) {
        		return(status);
        	}
        	else {
    			String text = "Relation already exists for this destination: " + rel.getDestClusterName() + ":" + rel.getDestWwn();
    			status.set(OperationStatusEnum.Failure, text);
    			return(status);
        	}
		} 
        catch(NoResultException nre) {
        	/* Expected case where no relation found; this is what we want */
    		return(status);
        }
		catch(NonUniqueResultException nure) {
			String text = "Multiple relations already exists for this destination: " + rel.getDestClusterName() + ":" + rel.getDestWwn() + " WARNING!!! DATA CORRUPTION PROBABLE!!";
			status.set(OperationStatusEnum.Failure, text);
			return(status);
		}
        catch(Exception e) {
        	_Logger.error(e.getMessage(), e);
        	status.set(OperationStatusEnum.Failure, "Database error, see log for details");
        	return(status);
        }
	}
	
	
	/**
	 * Like sanityCheckDest, but only a relation with Active status on the same destination fails.
	 * It is used when enabling, where an inactive relation on the destination may exist, including
	 * the one being changed.
	 */
	private OperationStatus sanityCheckActiveDest(RKCRelationship rel) {

		OperationStatus status = new OperationStatus();
		
		status.setStatus(OperationStatusEnum.Success);

		try {
	        Query q = this.manager.createNamedQuery("getRelByDest");
	    	q.setParameter("destClusterName", rel.getDestClusterName());
	    	q.setParameter("destVendor", rel.getDestVendor());
	    	q.setParameter("destProduct", rel.getDestProduct());
	    	q.setParameter("destWwn", rel.getDestWwn());
	    
        	@SuppressWarnings("unchecked")
    		List<RKCRelationship> testList = q.getResultList();
	    	
	    	for(RKCRelationship test : testList) {
	    		if(RKCRelationshipStatusEnum.Active.equals(test.getStatus())) {
	    			String text = "Active relation already exists for this destination: " + test.getDestClusterName() + ":" + test.getDestWwn();
	    			status.set(OperationStatusEnum.Failure, text);
	    			return(status);
	    		}
	    	}
    		return(status);
		} 
        catch(NoResultException nre) {
        	/* Expected case where no relation found; this is what we want */
    		return(status);
        }
        catch(Exception e) {
        	_Logger.error(e.getMessage(), e);
        	status.set(OperationStatusEnum.Failure, "Database error, see log for details");
        	return(status);
        }
	}
	
	/**
	 * Walks upstream from the new relation's source, at each step following the first active
	 * relation whose destination is the current device. It returns true when a step reaches a
	 * relation whose source WWN equals the new relation's destination WWN, since enabling would
	 * then close a cycle; only the WWN is compared. Example: enabling S to D while D to X and X to
	 * S are active, step one finds X to S and moves to X, then step two finds D to X, whose source
	 * matches D, so true.
	 */
	private boolean looped(RKCRelationship rel) {
		String testCluster = rel.getSourceClusterName();
		String testVendor = rel.getSourceVendor();
		String testProduct = rel.getSourceProduct();
		String testWwn = rel.getSourceWwn();
		// The body runs five times, as depth counts down from 5 to 1; a chain longer than five
		// active hops ends the walk with false.
		int depth = 5;
		while(depth-- != 0) {
			try {
		        Query q = this.manager.createNamedQuery("getRelByDest");
		    	q.setParameter("destClusterName", testCluster);
		    	q.setParameter("destVendor", testVendor);
		    	q.setParameter("destProduct", testProduct);
		    	q.setParameter("destWwn", testWwn);
		    
	        	@SuppressWarnings("unchecked")
	    		List<RKCRelationship> testList = q.getResultList();
	        	// When no relation ends at the current device, or none of them is active, the
	        	// chain stops and no loop exists.
	        	if(testList != null && !testList.isEmpty()) {
			    	boolean found = false;
		        	for(RKCRelationship test : testList) {
		        		if(RKCRelationshipStatusEnum.Active.equals(test.getStatus())) {
		        			if(test.getSourceWwn().equals(rel.getDestWwn())) {
		    	    			return(true);
		    	    		}
		        			
		        			testCluster = test.getSourceClusterName();
		        			testVendor = test.getSourceVendor();
		        			testProduct = test.getSourceProduct();
		        			testWwn = test.getSourceWwn();
				    		found = true;
		        			// Only the first active match is followed; create allows one relation
		        			// per destination and enabling allows one active one, so there is
		        			// normally a single candidate.
		        			break;
    	    			}
	        		}
		        	if(found) {
		        		continue;
		        	}
		    		return(false);
	    		}
        		return(false);
			} 
	        catch(NoResultException nre) {
	        	/* Expected case where no relation found; this is what we want */
	    		return(false);
	        }
	        catch(Exception e) {
	        	_Logger.error(e.getMessage(), e);
	    		// A lookup failure counts as a loop, so modify refuses to enable rather than
	    		// proceed without the check.
	    		return(true);
	        }
		}
		return(false);
	}
}
