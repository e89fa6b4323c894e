package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.serviceconf.AbstractService;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.db.GroupPersistent;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Keeps groups in memory under two indexes: by group PK, and as group PK lists per fabric PK.
 * Every group in the first map is listed under its fabric in the second. Both are changed together
 * while holding _groupsByPK and then _groupPKsByFabricPK, always in that order.
 */
public class GroupManagerService extends AbstractService implements ModelEventListenerIf
{
    static Logger _Logger = LogManager.getLogger("fms.model");

	private ConcurrentHashMap _groupsByPK = new ConcurrentHashMap();
	private ConcurrentHashMap _groupPKsByFabricPK = new ConcurrentHashMap();

	public GroupManagerService()
	{
		super("Group Manager Service");
	}
	
	/**
	 * private routine which adds a group
	 * 
	 * @param group
	 */
	private void addGroup(com.cisco.dcbu.sm.common.model.GroupBase group)
	{
		if(group == null)
			return;
		
		GroupPK groupPK = group.getGroupPK();
		
		synchronized(_groupsByPK) {
			// A duplicate PK is ignored, so the group cached first is kept and later ones are
			// dropped.
			if(! _groupsByPK.containsKey(groupPK)) {
				_groupsByPK.put(groupPK, group);
				
				//populate _groupPKsByFabricPK cache
				FabricPK fabricPK = groupPK.getFabricPK();
				synchronized(_groupPKsByFabricPK) {
					ArrayList al = (ArrayList) _groupPKsByFabricPK.get(fabricPK);
					if(al == null) {
						al = new ArrayList();
						_groupPKsByFabricPK.put(fabricPK,  al);
					}
					// The contains check keeps each group PK listed once per fabric.
					if(! al.contains(groupPK))
						al.add(groupPK);
				} //  synchronized(_groupPKsByFabricPK)
				
			} //if(! _groupsByPK.containsKey(groupPK)) 
		}// synchronized(_groupsByPK)
	}
	
	/**
	 * create a group object with the specified type and members
	 *  
	 * @param groupPK
	 * @param type
	 * @param members
	 * @return the added group
	 * @throws Exception
	 */
	public GroupBase addGroup(GroupPK groupPK, short type, PKIf[] members) throws Exception
	{
		if(groupPK == null)
			return null;
		
		// This check runs outside the lock. The private addGroup below ignores a PK that is
		// already cached, so the first group stored for a PK is the one kept.
		if(_groupsByPK.containsKey(groupPK))
			throw new Exception("Group with the same name already exists");
		
		//notify listeners about the group change
		//an event is based on fabric to group elements, 
		//thus we need to get groups based on fabric PK before and after the operation
		FabricPK fabricPK = groupPK.getFabricPK();
		// Snapshots taken before and after the add feed the change event. Both are null when the
		// fabric has no groups, so oldGroupPKs is null for a fabric's first group.
		GroupPK[] oldGroupPKs = getGroupPKs(fabricPK);
		
		GroupBase group = new GroupBase(groupPK, type);
		group.setMembers(members);
		
        addGroup(group);
        
        GroupPK[] newGroupPKs = getGroupPKs(fabricPK);
       
		//persist new group
		GroupPersistent.getInstance().persist(group);
		
		// The group is persisted even when the fabric is not found. Only the notification depends
		// on the fabric.
		FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
		if(fabric != null) {
			ChangedModelObject[] mos = { new ChangedModelObject(fabricPK, 
					(short) 523, oldGroupPKs, newGroupPKs) };
        	SanManager.notifyMembersChanged(fabric, mos);
		}
        
		return group;
	}
	
	/**
	 * update the properties of the specified group 
	 * 
	 * @param groupPK
	 * @param type
	 * @param members
	 * @return the updated group
	 * @throws Exception
	 */
	public GroupBase updateGroup(GroupPK groupPK, short type, PKIf[] members) throws Exception
	{
		if(groupPK == null)
			return null;
		
		if(! _groupsByPK.containsKey(groupPK))
			throw new Exception("Group does not exist");
		
		//Need a lock here to avoid another thread operating on the 
		//same group at the same time.
		boolean changed = false;
		GroupBase group = null;
		synchronized(_groupsByPK) {
			group = (GroupBase) _groupsByPK.get(groupPK);
			
			// The cached group object is changed in place under the lock. Persisting and notifying
			// happen after the lock is released.
			if(group != null && (! group.getMembers().equals(members))) {
				group.setMembers(members);
				changed = true;
			}
		} //synchronized(_groupsByPK)

		if(changed)  {
			//persist the changed group
			GroupPersistent.getInstance().persist(group);
			
    		//notify member changed
			FabricPK fabricPK = groupPK.getFabricPK();
    		FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
    		if(fabric != null) {
    			// The same one-element array is used as both the old and the new value, so
    			// listeners are told only which group changed.
    			GroupPK[] groupPKs = { groupPK };
        		ChangedModelObject[] mos = { new ChangedModelObject(fabricPK, 
        				(short) 523, groupPKs, groupPKs) };
            	SanManager.notifyMembersChanged(fabric, mos);
    		}
		} //if(changed)
		
		return group;
	}
	
	/**
	 * remove the specified group
	 * 
	 * @param groupPK
	 * @returns the removed group
	 */
	public GroupBase removeGroup(GroupPK groupPK) throws Exception
	{
		if(groupPK == null)
			return null;

		//Need a lock here to avoid another thread operating on the 
		//same group at the same time.
		GroupBase group = null;
		synchronized(_groupsByPK) {
			group = (GroupBase) _groupsByPK.remove(groupPK);
			 
			//remove the groupPK from the _groupPKsByFabricPK cache
			FabricPK fabricPK = groupPK.getFabricPK();
			synchronized(_groupPKsByFabricPK) {
				// The fabric list is cleaned up even when no group was cached for this PK.
				ArrayList al =  (ArrayList) _groupPKsByFabricPK.get(fabricPK);
				if(al != null) {
					al.remove(groupPK);
					// An emptied list is dropped, so getGroupPKs(FabricPK) returns null rather
					// than an empty array.
					if(al.size() == 0) 
						_groupPKsByFabricPK.remove(fabricPK);
				}
			} //synchronized(_groupPKsByFabricPK)

		} //synchronized(_groupsByPK)
		
		// With no cached group there is no purge and no event, and null is returned.
		if(group != null) {
			//remove group from database
			GroupPersistent.getInstance().purge(group);
			
    		//notify member changed
			FabricPK fabricPK = groupPK.getFabricPK();
    		FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
    		if(fabric != null) {
    			GroupPK[] groupPKs = { groupPK };
        		ChangedModelObject[] mos = { new ChangedModelObject(fabricPK, (short) 523, groupPKs, groupPKs) };
            	SanManager.notifyMembersChanged(fabric, mos);
    		}
		} //if(group != null)
		
		return group;
	}
	
	/**
	 * get group object for the specified group PK
	 * 
	 * @param groupPK
	 * @return specified GroupBase object
	 */
	public GroupBase getGroup(GroupPK groupPK)
	{
		if(groupPK == null)
			return null;

		GroupBase group = null;
		synchronized(_groupsByPK) {
			group = (GroupBase) _groupsByPK.get(groupPK);
		}
		
		return group;
	}
	
	/**
	 * get an array of group PKs
	 * 	
	 * @return array of GroupPKs
	 */
	public GroupPK[] getGroupPKs()
	{
		GroupPK[] groupPKs = null;
		
		synchronized(_groupsByPK) {
			groupPKs = (GroupPK[]) _groupsByPK.keySet().toArray(new GroupPK[_groupsByPK.size()]);
		}
		
		return groupPKs;
	}
	
	/**
	 * get an array of group objects
	 * 
	 * @return array of GroupBase objects
	 */
	public GroupBase[] getGroups()
	{
		GroupBase[] groups = null;
		
		synchronized(_groupsByPK) {
			groups = (GroupBase[]) _groupsByPK.values().toArray(new GroupBase[_groupsByPK.size()]);
		}
		
		return groups;
	}	
	
	/**
	 * get an array of GroupPKs associated with the specified fabricPK
	 * 
	 * @param fabricPK
	 * @return an array of GroupPK objects
	 */
	public GroupPK[] getGroupPKs(FabricPK fabricPK) 
	{
		if(fabricPK == null)
			return null;
		
		synchronized(_groupPKsByFabricPK) {
			ArrayList al = (ArrayList) _groupPKsByFabricPK.get(fabricPK);
			
			// Returns null, never an empty array, when the key is null or the fabric has no
			// groups. The result is a copy of the list.
			if(al == null || al.size() == 0)
				return null;
			
			GroupPK[] groupPKs = new GroupPK[al.size()];
			groupPKs = (GroupPK[]) al.toArray(groupPKs);
			return groupPKs;
		}	
	}
	
	/**
	 * get an array of group objects associated with the specified fabricPK 
	 * 
	 * @param fabricPK
	 * @return an array of GroupBase objects
	 */
	public GroupBase[] getGroups(FabricPK fabricPK) 
	{
		GroupPK[] groupPKs = getGroupPKs(fabricPK); 
		if(groupPKs == null || groupPKs.length == 0)
			return null;
		
		GroupBase[] groups = new GroupBase[groupPKs.length];

		// 	get a lock on _groupsByPK to avoid another thread operating
		// on the same group at the same time.
		synchronized(_groupsByPK) {
			for(int i = 0; i < groupPKs.length; i++)
				groups[i] = (GroupBase) _groupsByPK.get(groupPKs[i]);
		}

		return groups;
	}	
	
	/**
	 * load group data from DB when the fabric is opened
	 */
	public void fabricOpened(com.cisco.dcbu.sm.server.model.FabricImpl fabric)
	{
		try {
			// An exception here is logged, not rethrown, so opening the fabric still goes on.
			// Groups added before the failure stay cached.
			loadGroupsFromDB(fabric);
	        _Logger.info("loaded groups for fabric: " + fabric);
		} catch(Exception ex) {
	        _Logger.warn("Error loading groups for fabric: " + fabric + ": " + ex.getMessage());
		}
	}

	/**
	 * Cached groups of a closed fabric are kept.
	 */
	public void fabricClosed(FabricPK fabricPK) 
	{
	}
	
	public void loadGroupsFromDB(FabricImpl fabric) throws Exception
	{
		//load group data from database for the specified fabric 
		ArrayList groups = GroupPersistent.getInstance().reload(fabric);
		// Groups whose PK is already cached keep their in-memory object.
		if(groups != null && groups.size() > 0) {
			for(int i = 0; i < groups.size(); i++)
				addGroup((GroupBase) groups.get(i));
		}
	}
	
	public void cdpSeedAdded(CdpSeedImpl cdpSeed)
	{
	}

	public void cdpSeedRemoved(CdpSeedImpl cdpSeed)
	{
	}

	public void fabricDiscovered(FabricImpl fabric)
	{
	}

	public void fabricRemoved(FabricImpl fabric)
	{
	}

	public void fabricClosed(FabricImpl fabric)
	{
	}

	public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK)
	{
	}

	public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric)
	{
	}

	public void fabricRediscovered(FabricImpl fabric)
	{
	}

	public void fabricEmptied(FabricImpl fabric)
	{
	}

	public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos)
	{
	}

	public void membersRemoved(FabricImpl fabric, PKIf[] pks)
	{
	}

	public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos)
	{
	}

	public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos)
	{
	}

	public void memberPurged(FabricImpl fImpl, PKIf[] pks)
	{
	}

	public void modelObjectCreated(AbstractModelObjectImpl mo)
	{
	}

	public void modelObjectRemoved(AbstractModelObjectImpl mo)
	{
	}

	public void lanOpened(LanImpl lan)
	{
	}

	public void lanClosed(LanImpl lan)
	{
	}

	public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan)
	{
	}

	public void lanDiscovered(LanImpl lan)
	{
	}

	public void lanRediscovered(LanImpl lan)
	{
	}

	public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mo)
	{
	}

	public void membersRemoved(LanImpl lan, PKIf[] pks)
	{
	}

	public void membersChanged(LanImpl lan, ChangedModelObject[] mos)
	{
	}

	public void membersMoved(LanImpl lan, MovedModelObject[] mos)
	{
	}

	public void memberPurged(LanImpl lan, PKIf[] pks)
	{
	}

	public void dbObjectPurged(long dbid)
	{
	}
}
