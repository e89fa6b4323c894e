/*
 * Keeps the client-side registry of user-defined groups in two static maps: group key to group,
 * and fabric key to the keys of that fabric's groups. The single instance listens on San. When a
 * fabric is added, it pulls that fabric's groups from the model facade, reconciles them with what
 * it holds, and queues groupAdded, groupUpdated or groupRemoved events on San. When a fabric goes
 * away, it drops that fabric's groups. Queued San events fire right after each load or removal,
 * and domains in the event-source list are flushed when San reports endOfEvents.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class UserDefinedGroupManager implements PropertyChangeListener
{
	private static UserDefinedGroupManager _Instance				= null;
	/**
	 * Fabric key to the keys of the groups loaded for it; removeGroup drops a list once it becomes
	 * empty, and removeGroups takes a fabric's list out whole.
	 */
	private static HashMap<FabricPK,List<GroupPK>>	_fabricGroups			= new HashMap<FabricPK,List<GroupPK>>();
	/**
	 * Domains whose queued property-change events fire on the next San endOfEvents and are then
	 * forgotten; callers check contains before adding, so each domain is queued at most once.
	 */
	private ArrayList<AbstractMgmtDomain>			_eventSources			= new HashedArrayList<AbstractMgmtDomain>();
	private static HashMap<GroupPK,UserDefinedGroup> _AllUserDefinedGroups 	= new HashMap<GroupPK,UserDefinedGroup>();			//	holds all user defined groups
	private Logger 									_logger 				= Logger.getLogger(UserDefinedGroupManager.class);

	/**
	 * The first call creates the manager and registers it as a San listener; later calls return
	 * that same instance without registering again.
	 */
	public static UserDefinedGroupManager getInstance()
	{
		if ( _Instance == null )
		{
			_Instance = new UserDefinedGroupManager();
			San.getInstance().addPropertyChangeListener(_Instance);
		}
		return _Instance;
	}
	private UserDefinedGroupManager()
	{
	}
	void clear()
	{
	}
	
	/**
	 * Reuses the registered group with its members cleared, or else wraps the server's GroupBase,
	 * or a new one of the given type when the server has none. Member PKs go to the facade in
	 * array order: a null member leaves a null slot, and null or empty members send null. The
	 * server gets updateGroup when it already had the group and addGroup otherwise; a null key
	 * returns null without any call.
	 */
	public static UserDefinedGroup addGroup(GroupPK groupPK,short type,AbstractModelObject[] members) throws Exception
	{
		UserDefinedGroup group = null;
		if ( groupPK == null )
			return group;
		boolean  existsInServer = true;
		if (( group = _AllUserDefinedGroups.get(groupPK) )== null )
		{
			GroupBase groupBase = ClientController.getInstance().assertModelFacade().getGroup(groupPK);
			if ( groupBase==null)
			{
				groupBase = new GroupBase (groupPK, type );
				existsInServer = false;
			}
			group = new UserDefinedGroup (groupBase);
		}
		else
			group.clearMembers();
		if ( group == null )
			throw new Exception("Error in adding group: "+ groupPK);
		PKIf[] pks = null;
		if ( members!=null && members.length>0 )
		{
			group.addMembers(members);
			pks = new PKIf[members.length];
			for ( int i=0; i < members.length; i++ )
				if ( members[i]!=null )
					pks[i] = members[i].getPK();
		}			
		if ( existsInServer )
			ClientController.getInstance().assertModelFacade().updateGroup(groupPK,type,pks);
		else
			ClientController.getInstance().assertModelFacade().addGroup(groupPK,type,pks);
		return group;
	}
	public static UserDefinedGroup getGroup(GroupPK groupPK)
	{
		return _AllUserDefinedGroups.get(groupPK);
	}
	/**
	 * Appends every registered group of the given type to list, creating a HashedArrayList when
	 * list is null, and returns that list.
	 */
	public static ArrayList<UserDefinedGroup> getGroups(ArrayList<UserDefinedGroup> list, short type)
	{
		if ( list == null )
			list = new HashedArrayList<UserDefinedGroup>();
		Iterator<UserDefinedGroup> itr = _AllUserDefinedGroups.values().iterator();
		while ( itr.hasNext() )
		{
			UserDefinedGroup group = itr.next();
			if ( group.getType()==type )
				list.add(group);
		}
		return list;		
	}
	/**
	 * Same type filter, limited to groups whose fabric key equals fabricPK; groups lacking a
	 * fabric or fabric key are skipped, and a null fabricPK matches all fabrics.
	 */
	public static ArrayList<UserDefinedGroup> getGroups(FabricPK fabricPK, short type)
	{
		if ( fabricPK == null )
			return getGroups((ArrayList<UserDefinedGroup>)null, type);
		ArrayList<UserDefinedGroup> list = new HashedArrayList<UserDefinedGroup>();
		Fabric groupFabric = null;
		PKIf groupFabricPK = null;
		Iterator<UserDefinedGroup> itr = _AllUserDefinedGroups.values().iterator();
		while ( itr.hasNext() )
		{
			UserDefinedGroup group = itr.next();
			if ( group != null )
			{
				groupFabric = group.getFabric();
				if ( groupFabric != null )
				{
					groupFabricPK = groupFabric.getPK();
					if ( groupFabricPK != null && groupFabricPK.equals(fabricPK) )
					{
						if ( group.getType()==type )
							list.add(group);
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Every type on one fabric, as an array; a null fabricPK yields null rather than an empty
	 * array.
	 */
	public static UserDefinedGroup[] getGroups(FabricPK fabricPK)
	{
		if ( fabricPK == null )
			return null;
		ArrayList<UserDefinedGroup> list = new HashedArrayList<UserDefinedGroup>();
		Iterator<UserDefinedGroup> itr = _AllUserDefinedGroups.values().iterator();
		Fabric groupFabric = null;
		PKIf groupFabricPK = null;
		while ( itr.hasNext() )
		{
			UserDefinedGroup group = itr.next();
			if ( group != null )
			{
				groupFabric = group.getFabric();
				if ( groupFabric != null )
				{
					groupFabricPK = groupFabric.getPK();
					if ( groupFabricPK != null && groupFabricPK.equals(fabricPK) )
						list.add(group);
				}
			}
		}
		return list.toArray(new UserDefinedGroup[0]);
	}
	public static UserDefinedGroup[] getAllUserDefinedGroups ()
	{
		return _AllUserDefinedGroups.values().toArray(new UserDefinedGroup[0]);		
	}
	/**
	 * Dispatches on the property name: San's endOfEvents flushes queued domains, both fabric-added
	 * names reload groups for the event's new value, and both fabric-removed names drop groups for
	 * the old value.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		Object obj = event.getSource();
		if ( obj == null )
			return;
		String prop = event.getPropertyName();
		if (prop == null || prop.length() == 0)
			return;
		if ( event.getSource() instanceof San && prop.equals("endOfEvents"))
		{
			if (_eventSources.size() > 0)
			{
				for (AbstractMgmtDomain md : _eventSources)
				{
					try
					{
						// A failing domain is only logged so the rest still fire; the list is
						// cleared afterwards so no domain fires twice.
						md.firePropertyChangeEvents();
					}
					catch (Exception ex1)
					{
						_logger.error("UserDefinedGroupManager.propertyChange() " + ex1.getMessage());
						if ( ClientController.isTrace())
							_logger.warn(ex1.getMessage(),ex1);
					}
				}
				_eventSources.clear();
			}			
		} 
		else if ( prop.equals("fabricAdded"))
		{
			Fabric fabric = (Fabric)event.getNewValue();
			if ( fabric != null )
				loadGroups(fabric);
		}
		else if ( prop.equals("fabricAddedForResync"))
		{
			Fabric fabric = (Fabric)event.getNewValue();
			if (fabric!= null ) 
				loadGroups(fabric);
		}
		else if ( prop.equals("fabricRemoved"))
		{
			Fabric fabric = (Fabric)event.getOldValue();
			if ( fabric != null )
				removeGroups(fabric);
		}
		else if ( prop.equals("fabricRemovedForResync"))
		{
			Fabric fabric = (Fabric)event.getOldValue();
			if ( fabric != null )
				removeGroups(fabric);
		}
	}
	
	/**
	 * Skips keys already registered. Each member PK is resolved first as a switch, then as an end
	 * port, and the slot stays null when neither matches; the static addGroup then does the rest.
	 */
	void addGroup(Fabric fabric, GroupBase groupBase) throws Exception
	{
		UserDefinedGroup group = getGroup(groupBase.getGroupPK());
		if ( group != null )
			return;
		ArrayList list = groupBase.getMembers();
		AbstractModelObject[] objs =  null;
		if ( list != null )
			objs = new AbstractModelObject[list.size()];
		AbstractModelObject o = null;
		if ( list != null )
		{
			for ( int i=0; i < list.size(); i++ )
			{
				PKIf pk = (PKIf ) list.get(i);
				o = fabric.findSwitchByPK(pk);
				if ( o == null )
					o = fabric.findEndPortByPK(pk);
				if ( o != null )
					objs[i] = o;
				else
					objs[i] = null;
			}
		}
		addGroup(groupBase.getGroupPK(),groupBase.getType(),objs);		
	}
	/**
	 * Unlinks the group from its fabric's key list, fires groupRemoved on the fabric, asks the
	 * server to delete it, then drops it from the registry and fires groupRemoved on San. A server
	 * failure is only logged, so any non-null group yields true.
	 */
	public boolean removeGroup(UserDefinedGroup group)
	{
		if ( group == null )
			return false;
		GroupPK groupPK = (GroupPK)group.getPK();
		FabricPK fabricPK = groupPK.getFabricPK();
		Fabric fabric = San.getInstance().getFabric(fabricPK);
		List<GroupPK> list = _fabricGroups.get(fabricPK);
		if (list!=null && list.contains(groupPK) ) 
		{
			list.remove(groupPK);
			if ( list.size() == 0 )
				_fabricGroups.remove(fabricPK);
		}
		fabric.addPropertyChangeEvent(new PropertyChangeEvent(fabric,"groupRemoved",group,null));
		fabric.firePropertyChangeEvents();
		try
		{
			ClientController.getInstance().assertModelFacade().removeGroup((GroupPK)group.getPK());
		}
		catch ( Exception ex )
		{
			_logger.error("error romving group "+ group.getPK(),ex);
		}
		UserDefinedGroup g = _AllUserDefinedGroups.remove(group.getPK());	
		San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),"groupRemoved",g,null));
		San.getInstance().firePropertyChangeEvents();
		return true;
	}	
	/**
	 * A null key, a null or empty name, or an unknown key returns null.
	 */
	public UserDefinedGroup removeGroup(GroupPK groupPK)
	{
		if ( groupPK == null ||groupPK.getName() == null || groupPK.getName().length() ==0  )
			return null;
		UserDefinedGroup removed = getGroup(groupPK);
		if ( removed == null )
			return null;
		if ( removeGroup(removed) )
			return removed;
		else
			return null;
	}
	/**
	 * Reconciles a fabric with the server. Example: held keys A,B and server returns B,C; oldKeys
	 * loses B and C, so C becomes new with groupAdded, B gets groupUpdated only if
	 * isMemberChanged, and A is removed with groupRemoved. Members are rebuilt as switches for
	 * type 1 and end ports otherwise. A facade failure returns false and fires nothing.
	 */
	boolean loadGroups(Fabric fabric)
	{
		FabricPK fabricPK = (FabricPK)fabric.getPK();
		List<GroupPK> list = _fabricGroups.get(fabricPK);
		if ( list == null )
		{
			list = new HashedArrayList<GroupPK>();
			_fabricGroups.put((FabricPK)fabric.getPK(),list);
		}
		GroupBase[] gBase = null;
		try
		{
			gBase = ClientController.getInstance().assertModelFacade().getGroups(fabricPK);
		}
		catch (Exception ex1)
		{
			_logger.error("Error in getting user defined group information for : "+fabricPK, ex1);
			return false;
		}
		List<GroupPK>	oldKeys = new HashedArrayList<GroupPK>(list);
		if (gBase != null && gBase.length > 0)
		{
			for (int i=0; i < gBase.length; i++)
			{	
				oldKeys.remove(gBase[i].getPK());
				try
				{
					boolean newGroup = false;
					boolean changed = false;					
					UserDefinedGroup udg = _AllUserDefinedGroups.get(gBase[i].getPK());
					if ( udg == null )
					{
						udg = new UserDefinedGroup(gBase[i]);		
						_AllUserDefinedGroups.put(gBase[i].getGroupPK(), udg);						
						if ( !list.contains(gBase[i].getPK()))
							list.add(gBase[i].getGroupPK());										
						newGroup = true;
					}
					else
					{	
						changed = isMemberChanged(udg, gBase[i].getMembers());
					}
					if ( newGroup || changed)
					{
						udg.setGroupBase(gBase[i]);
						ArrayList memberPKs = gBase[i].getMembers();
						udg.clearMembers();
						if ( memberPKs != null && memberPKs.size()>0 )
						{
							// type 1: members are switches, otherwise end ports
							if ( gBase[i].getType()==1 )
							{
								for ( int k=0; k < memberPKs.size(); k++)
									udg.addMember(fabric.findSwitchByPK((PKIf)memberPKs.get(k)));
							}
							else
							{
								for ( int k=0; k < memberPKs.size(); k++)
									udg.addMember(fabric.findEndPortByPK((PKIf)memberPKs.get(k)));
							}
						}		
					}
					if ( newGroup )
						San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),"groupAdded",null, udg));
					else if ( changed )
						San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),"groupUpdated",udg,null));	
				}	
				catch ( Exception ex )
				{
					// An error on one group is logged and the loop continues with the next.
					_logger.error("Error loading user defined groups ",ex);
				}
			}
			// The fabric is queued for the next endOfEvents only when the server returned at least
			// one group.
			if ( !_eventSources.contains(fabric))
				_eventSources.add(fabric);
		}
		Iterator it = oldKeys.iterator();
		while ( it.hasNext() )
		{
			GroupPK key = (GroupPK)it.next();
			UserDefinedGroup g = _AllUserDefinedGroups.remove(key);
			list.remove(key);
			San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),"groupRemoved",g,null));
		}
		oldKeys.clear();
		// Fires even when the server returned no groups, so the pending removals still go out.
		San.getInstance().firePropertyChangeEvents();
		return true;
	}
	/**
	 * Queues groupRemoved on San for each listed group still registered, queues San for
	 * endOfEvents, and returns the removed list, or null when the fabric had none.
	 */
	private Object removeGroups(Fabric fabric)
	{
		Object obj = _fabricGroups.remove(fabric.getPK());
		if ( obj != null )
		{
			ArrayList list = (ArrayList)obj;
			for ( int i =0; i < list.size(); i++)
			{
				if ( _AllUserDefinedGroups.containsKey(list.get(i)))
				{
					UserDefinedGroup group = _AllUserDefinedGroups.remove(list.get(i));
					San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(San.getInstance(),"groupRemoved",group,null));
				}
			}
			if ( !_eventSources.contains(San.getInstance()))
				_eventSources.add(San.getInstance());
		}
		San.getInstance().firePropertyChangeEvents();
		return obj;		
	}
	/**
	 * Counts must match and each new PK must be in the old list; order is ignored, so old [s1,s2]
	 * and new [s2,s1] count as unchanged. Null lists count as empty.
	 */
	private boolean isMemberChanged (UserDefinedGroup udg, ArrayList newPKs )
	{
		ArrayList oldPKs = udg.getBaseObject().getMembers();
		int oldCount = oldPKs==null?0:oldPKs.size();
		int newCount = newPKs==null?0:newPKs.size();
		if ( oldCount != newCount )
			return true;
		for ( int i=0; i< newCount; i++)
		{
			if ( !oldPKs.contains(newPKs.get(i)))
				return true;
		}
		return false;
	}	
}
