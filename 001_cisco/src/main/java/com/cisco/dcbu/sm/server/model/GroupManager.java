/*
 * Keeps the server's in-memory registry of groups in three concurrent maps: group key to group,
 * fabric key to the list of that fabric's group keys, and user name to the list of group keys
 * attached to that user. Public add, update and remove methods change these maps, write through
 * GroupPersistent and, for fabric groups, send SanManager a ChangedModelObject that carries the
 * old and new group keys. The first getInstance call registers the singleton for model and session
 * events; opening a fabric loads its groups, and each opened session reloads everything on a new
 * thread. NPV groups are rebuilt from switch and link state by autoConfigureNPVGroups. Where locks
 * nest, _groupsByPK is always taken first.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.db.GroupPersistent;
import com.cisco.dcbu.sm.server.facade.FMServerImpl;
import com.cisco.dcbu.sm.server.facade.SessionEventListenerIf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Add, remove, and get Group objects from the global model.
 * 
 */
public class GroupManager
    implements ModelEventListenerIf, SessionEventListenerIf {

    static Logger _Logger = LogManager.getLogger("fms.model");

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the way to
     * obtain it.
     */
    private static GroupManager _Instance;

    // Maps from GroupPK -> GroupBase
    private ConcurrentHashMap _groupsByPK = new ConcurrentHashMap();

    // Maps from FabricPK -> list of GroupPKs in that fabric
    private ConcurrentHashMap _groupPKsByFabricPK =
            new ConcurrentHashMap();
            
    // Maps from user name -> GroupPKs ( groups that are attached to a user profile )
    private ConcurrentHashMap<String , ArrayList<GroupPK>> _groupPKsByUser = 
            new ConcurrentHashMap<String,  ArrayList<GroupPK>>();

    private GroupManager() {

    }

    /**
     * The first call creates the instance and registers it with SanManager for model events and
     * with FMServerImpl for session events, so fabricOpened and sessionOpened reach this class
     * only after something has called getInstance.
     */
    public static GroupManager getInstance() {

        if (_Instance == null) {
            _Instance = new GroupManager();
            SanManager.addListener(_Instance);
            // listener for session-related events
            FMServerImpl.getInstance().addListener(_Instance);


        }
        return _Instance;

    }

    /**
     * Only inserts into the in-memory maps, with no persistence and no notification; loading and
     * the public creators use it. A key already in _groupsByPK is ignored, so the group object
     * stored first is kept.
     */
    private void addGroup(GroupBase group) {

        if (group == null)
            return;

        GroupPK groupPK = group.getGroupPK();

        synchronized(_groupsByPK) {
            if (!_groupsByPK.containsKey(groupPK)) {
                _groupsByPK.put(groupPK, group);

                // The fabric's key list is created on first use, and the contains check keeps a
                // key from appearing in it twice.
                FabricPK fabricPK = groupPK.getFabricPK();
                synchronized(_groupPKsByFabricPK) {
                    ArrayList al =
                            (ArrayList)_groupPKsByFabricPK.get(fabricPK);

                    if (al == null) {
                        al = new ArrayList();
                        _groupPKsByFabricPK.put(fabricPK, al);
                    }

                    if (!al.contains(groupPK))
                        al.add(groupPK);
                }
            }
        }

    }
    
    /**
     * Wraps the single key in an array for the array overload and returns its first result; a null
     * user or key gives null, and so does a non-persistent call, because the overload returns null
     * then.
     */
    public GroupBase addGroup(String userName, GroupPK groupPK, boolean persistent ) throws Exception {
        if (userName == null || groupPK == null)
            return null;

        GroupPK[] groupPKs = new GroupPK[1];
        groupPKs[0] = groupPK;
    
        GroupBase[] gps = addGroup(userName, groupPKs, persistent);
        return (gps == null || gps.length == 0) ? null : gps[0];
        
    }
    
    /**
     * Appends keys to the user's list, skipping keys already attached. Example: the user holds [A]
     * and groupPKs is [A, B]; the list becomes [A, B], and when persistent is true the result is
     * the single group for B, also written with persistUserGroups. When persistent is false the
     * map still changes but null is returned.
     */
    public GroupBase[] addGroup(String userName, GroupPK[] groupPKs, boolean persistent ) throws Exception {
        if (groupPKs == null)
            return null;
                
        ArrayList<GroupBase> gps = new ArrayList<GroupBase>();

        synchronized(this._groupPKsByUser) {
                           
            ArrayList al = (ArrayList) this._groupPKsByUser.get(userName);
            for ( int i = 0 ; i < groupPKs.length; i++ ) {
                // If we persist, then look up the group
                GroupBase gp = persistent ? (GroupBase)_groupsByPK.get(groupPKs[i]) : null;
                // A missing list is created already holding the current key, so the contains check
                // just below finds it and does not add it a second time.
                if (al == null) {
                    al = new ArrayList();
                    al.add(groupPKs[i]);
                    gps.add(gp);
                    _groupPKsByUser.put(userName, al );
                }

                if (!al.contains(groupPKs[i])) {
                    al.add(groupPKs[i]);
                    gps.add(gp);
                }                                
            }                
        }
    
        if (!persistent)
            return null;
    
        // An empty array, meaning every key was already attached, is returned without calling
        // persistUserGroups.
        GroupBase[] gpbs = gps.toArray(new GroupBase[gps.size()]);
        if (gpbs != null && gpbs.length > 0)
           GroupPersistent.getInstance().persistUserGroups( gpbs, userName );
        return gpbs;
        
    }

    /**
     * Creates a group with the given type and members in the fabric taken from its key. The
     * fabric's key list is captured before and after the insert so the change event carries both.
     * The group is persisted before the notification, which is sent only when SanManager finds the
     * fabric.
     */
    public GroupBase addGroup(GroupPK groupPK, short type, PKIf[] members)
        throws Exception {

        if (groupPK == null)
            return null;

        // A duplicate key is rejected with an exception instead of replacing the existing group.
        if (_groupsByPK.containsKey(groupPK))
            throw new Exception("Group with the same name already exists");

        FabricPK fabricPK = groupPK.getFabricPK();
        
        // getGroupPKs returns null when the fabric has no groups yet, so for a fabric's first
        // group the event's old list is null and its new list holds one key.
        GroupPK[] oldGroupPKs = getGroupPKs(fabricPK);

        GroupBase group = new GroupBase(groupPK, type);
        group.setMembers(members);
        this.addGroup(group);
      
        GroupPK[] newGroupPKs = getGroupPKs(fabricPK);

        GroupPersistent.getInstance().persist(group);
      
        FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
        if (null != fabric) {
            ChangedModelObject[] mos = new ChangedModelObject[1];
            // The event carries the fabric key, the change code this class uses for every group
            // change, and the old and new key lists.
            mos[0] = new ChangedModelObject(fabricPK, (short) 523,
                                            oldGroupPKs, newGroupPKs);
            SanManager.notifyMembersChanged(fabric, mos);
          
        }
        
        return group;
    }

    /**
     * Check the current NPV configuration and re-set the
     * clusters of NPV groups.
     */
    public void autoConfigureNPVGroups(FabricImpl fImpl) {
        // Each core (non-NPV) switch with NPV links gets a group named from its system name,
        // holding the switch and the NPV-enabled edge switches of present links. oldGroupPKs
        // starts as every existing NPV group of the fabric; each group still valid is struck out,
        // and whatever remains is removed at the end.
        FabricPK fabPK = fImpl.getPK();
        boolean hasChanges = false;
        GroupPK[] gpks = getNpvGroupPKs(fabPK);
        GroupPK[] oldGroups = null;
        HashSet<GroupPK> oldGroupPKs = null;
        // getNpvGroupPKs gives null or an empty array when there is nothing; both cases become
        // empty collections here. oldGroups is the array reported in the event, and oldGroupPKs is
        // the set consumed below.
        if (gpks != null && gpks.length > 0) {
            oldGroups = new GroupPK[gpks.length];
            System.arraycopy(gpks, 0, oldGroups, 0, gpks.length);
            oldGroupPKs = new HashSet<GroupPK>(gpks.length);
            for (GroupPK pk: gpks) {
                oldGroupPKs.add(pk);
            }
        } else {
            oldGroups = new GroupPK[0];
            oldGroupPKs = new HashSet<GroupPK>(0);
        }

        // Holds only groups created in this pass; existing groups that survive are not added, so
        // the event's new list names new groups only.
        ArrayList<GroupPK> newGroups = new ArrayList<GroupPK>();

        SwitchImpl[] sws = fImpl.getSwitches();
        // A single set is reused for every switch and cleared at the top of each iteration.
        HashSet<PKIf> oldMembers = new HashSet<PKIf>();
        for (SwitchImpl sw : sws) {
            oldMembers.clear();

            // Only non-NPV (core) switches anchor an NPV group
            if (sw.isNpvEnabled())
                continue;

            List<NpvLinkImpl> npvls = fImpl.findNpvLinksByCoreSwitch(sw);

            if (npvls == null || npvls.size() == 0)
                continue;

            // Example: a core switch whose system name is core1 yields the key npv-group-core1,
            // which getNpvGroupPKs later finds by its name prefix.
            GroupPK gPK = new GroupPK(fabPK, "npv-group-" + (sw.getSysName()));

            GroupBase group = this.getGroup(gPK);
            if (null == group) {
                // Automatic groups are type 1 and not editable; type 1 is also what
                // getUnAssignedGroupPKs offers to users.
                group = new GroupBase(gPK, (short) 1);
                group.setEditable(false);
                group.addMember(sw.getPK());
                for (NpvLinkImpl npvl : npvls) {
                    if (!npvl.isPresent())
                        continue;

                    if (npvl.getEdgeSwitch().isNpvEnabled()) {
                        // Only NPV-enabled edge switches become members
                        group.addMember(npvl.getEdgeSwitch().getSwitchPK());
                    }
                }
                // A group holding only the core switch is dropped without being registered.
                if (group.numOfMembers() > 1) {
                    this.addGroup(group);
                    newGroups.add(gPK);
                    hasChanges = true;
                }

            } else {
                // The group exists, now check the diff
                oldMembers.addAll(group.getMembers());
                // The previous members are snapshotted, then the group is rebuilt from scratch;
                // each rebuilt member is struck from the snapshot, and a member missing from it
                // counts as a change.
                group.clearMemebers();
                group.addMember(sw.getPK());
                if (!oldMembers.remove(sw.getPK()))
                    hasChanges = true;

                for (NpvLinkImpl npvl : npvls) {
                    if (!npvl.isPresent())
                        continue;

                    if (npvl.getEdgeSwitch().isNpvEnabled()) {
                        // Only NPV-enabled edge switches become members
                        PKIf npvPK = npvl.getEdgeSwitch().getSwitchPK();
                        group.addMember(npvPK);
                        if (!oldMembers.remove(npvPK))
                            hasChanges = true;
                    }
                }
                // The group survives only if it still has an edge member; otherwise its key stays
                // in oldGroupPKs and it is removed below, after its members have already been
                // rewritten in place.
                if (group.numOfMembers() > 1)
                    oldGroupPKs.remove(gPK);
                // Snapshot entries not matched by any current member are members that were
                // dropped.
                if (oldMembers.size() > 0)
                    hasChanges = true;
            }
        }

        // Each stale NPV group goes through removeGroup, which purges it and sends its own
        // notification; a failure is logged and the loop continues.
        for (GroupPK pk : oldGroupPKs) {
            try {
                this.removeGroup(pk);
                hasChanges = true;
            } catch (Exception e) {

                _Logger.warn("Cannot remove the non-existing NPV group:" + pk);

            }
        }
        try {
            // The fabric's groups are persisted on every call, whether or not anything changed; a
            // failure is only logged.
            GroupPersistent.getInstance().persist(fabPK);
        } catch (Exception e) {
            _Logger.warn("Cannot persist NPV groups from fabric:" + fabPK);
        }
        // One summary event lists every NPV key from before the pass as old and the newly created
        // keys as new.
        if (hasChanges) {
            ChangedModelObject[] mos = new ChangedModelObject[1];
            mos[0] = new ChangedModelObject(fabPK, (short) 523,
                                            oldGroups, newGroups.toArray(new GroupPK[newGroups.size()]));
            SanManager.notifyMembersChanged(fImpl, mos);
        }
    }

    /**
     * Replaces the members of an existing group; a null key returns null and an unknown key
     * throws. The change is made under the map lock, while persistence and the notification happen
     * outside it and only when the members were replaced.
     */
    public GroupBase updateGroup(GroupPK groupPK, short type, PKIf[] members)
        throws Exception {
        
        if (groupPK == null)
            return null;

        if (!_groupsByPK.containsKey(groupPK))
            throw new Exception("Group does not exist");
        
        GroupBase group = null;
        boolean changed = false;
        // Synchronize on the group map, since there may be multiple
        // clients which could be updating or reading this group concurrently
        synchronized(_groupsByPK) {
            group = (GroupBase)_groupsByPK.get(groupPK);
            if (group != null && !group.getMembers().equals(members) ) {
                group.setMembers(members);
                changed = true;
            }
        }
        if (changed == true) {
            GroupPersistent.getInstance().persist(group);
            
            FabricPK fabricPK = groupPK.getFabricPK();
        
            FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
            if (null != fabric) {
                GroupPK[] groupPKs = { groupPK };
                ChangedModelObject[] mos = new ChangedModelObject[1];
                // The same key is passed as both the old and the new list, marking an in-place
                // change to that group.
                mos[0] = new ChangedModelObject(fabricPK, (short) 523,
                                            groupPKs, groupPKs);
                SanManager.notifyMembersChanged(fabric, mos);
            }
        }

        return group;
    }
    
    /**
     * Replaces a user's attached keys with the given array and returns true. Example: the user
     * holds [A, B] and groups is [B, C]; the map becomes [B, C], A's attachment is purged, and
     * because C is new the groups for B and C are persisted. A user without an entry in the map
     * causes an exception.
     */
    public boolean updateUserGroup( String user, GroupPK[] groups ) throws Exception {
        
        if ( user == null)
            return false;
                
        if (!_groupPKsByUser.containsKey(user))
            throw new Exception("User does not exist");

        // Copying keeps the removals below from changing the user's list in the map.
        ArrayList<GroupPK> oldGpList = new ArrayList<GroupPK>();
        ArrayList<GroupPK> tmpGpList = _groupPKsByUser.get(user);

        for(GroupPK tmpGp : tmpGpList) {
            oldGpList.add(tmpGp);
        } 

        boolean changed = false;
        boolean added = false;
        ArrayList<GroupPK> newGpList = new ArrayList<GroupPK>();

        if ( oldGpList == null && groups != null && groups.length > 0 ) {
            changed = true;
            added = true;
        }

        // A null array is treated as empty, so every old key is purged and the user is left with
        // an empty list instead of losing the map entry.
        for ( int i = 0 ; groups != null && i < groups.length; i++) {
            newGpList.add(groups[i]);
            if ( !oldGpList.contains(groups[i])) {
                changed = true;
                added = true;
            } else {
                // After this loop oldGpList holds only the keys that were dropped.
                oldGpList.remove(groups[i]);
            }
        }

        if (oldGpList != null && oldGpList.size() > 0)
            changed = true;

        if (changed) {
            synchronized(_groupPKsByUser) {
                _groupPKsByUser.put(user, newGpList);
            }
        }

        // removeGroup(user, keys) only purges the persisted attachment; the map was already
        // updated by the put above.
        if (oldGpList != null && oldGpList.size() > 0) {
            GroupPK[] gps = oldGpList.toArray(new GroupPK[oldGpList.size()]);
            try {
                removeGroup( user, gps);
            } catch (Exception e) {
                _Logger.warn("Cannot remove the non-existing user group:" + user + ":" + gps);
            }
         }
        
        if (added) {
        
            // getGroup returns null for keys not in the registry, so entries in gps can be null.
            GroupBase[] gps  = groups == null ? null : new GroupBase[groups.length];
            for ( int i = 0 ; gps != null && i < groups.length; i++) {
                gps[i] = getGroup( groups[i] );
            }
            if (gps != null && gps.length > 0 )
                GroupPersistent.getInstance().persistUserGroups( gps, user );
        
        }
            
        return true;
    }
    
    

    /* Remove all the groups belonging to this fabric */
    public void removeGroup( FabricPK fabricPK ) throws Exception {

        // A null fabric, or one without a key list, is a no-op. Otherwise each of the fabric's
        // groups is removed, persisted data purged and a notification sent, exactly as a single
        // removal would.
        if (fabricPK == null)
            return;        

        GroupPK[] al = null;
        synchronized(_groupPKsByFabricPK) {
            ArrayList<GroupPK> gplist = (ArrayList)_groupPKsByFabricPK.get(fabricPK);
            
            // Copy the list first. removeGroup(GroupPK) removes each PK from this same list, so
            // iterating the live list would throw ConcurrentModificationException. The fabric lock
            // is released before the loop.
            al = gplist == null ? null : gplist.toArray(new GroupPK[gplist.size()]);            
        }
            
        if (al == null)
            return;

        for ( GroupPK group : al) {
            // Synchronization is handled in removeGroup
            removeGroup( group );            
        }            
        return;
    }

    /**
     * Under the _groupsByPK lock the key is dropped from the registry, from its fabric's list and
     * from every user list that holds it, and empty lists are removed with their map entries. The
     * users found are collected so their attachments can be purged afterwards. If the key was not
     * registered, the index lists are still cleaned, but nothing is purged or notified and null is
     * returned.
     */
    public GroupBase removeGroup(GroupPK groupPK) throws Exception {

        if (groupPK == null)
            return null;

        GroupBase group = null;
        ArrayList<String> users = new ArrayList<String>(); 
        synchronized(_groupsByPK) {
            group = (GroupBase)_groupsByPK.remove(groupPK);

            FabricPK fabricPK = groupPK.getFabricPK();

            synchronized(_groupPKsByFabricPK) {
                ArrayList al =
                    (ArrayList)_groupPKsByFabricPK.get(fabricPK);

                if (al != null) {
                    al.remove(groupPK);
                    if (al.size() == 0)
                        _groupPKsByFabricPK.remove(fabricPK);
                }
            
            }
            synchronized(_groupPKsByUser) {
                // Removing entries while iterating is allowed here because ConcurrentHashMap
                // key-set iterators are weakly consistent and do not throw
                // ConcurrentModificationException.
                for (String user : (Set<String>)_groupPKsByUser.keySet() ) {                   
                    ArrayList al =  _groupPKsByUser.get(user);                 
                    if ( al != null && al.contains(groupPK) ) {
                        users.add( user );
                        al.remove( groupPK );                    
                        if (al.size() == 0)
                            _groupPKsByUser.remove(user);
                    }
                }
            }
        }

        // Persistence purges and the notification run after all locks are released.
        if (group != null) {
            GroupPersistent.getInstance().purge( group );
            GroupBase[] gps = new GroupBase[1];
            gps[0] = group;
            for ( String user : users ) {
                GroupPersistent.getInstance().purge(user, gps);            
            }
            FabricPK fabricPK = groupPK.getFabricPK();
            FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
            if (fabric != null) {
                GroupPK[] groupPKs = { groupPK };
                ChangedModelObject[] mos = new ChangedModelObject[1];
                mos[0] = new ChangedModelObject(fabricPK, (short) 523,
                                            groupPKs, groupPKs);
                SanManager.notifyMembersChanged(fabric, mos);

            }
        }

        return group;
    }
    
    /**
     * Detaches every group from the user in the map and purges the user's stored attachments,
     * returning the keys it held; null when the user had none, in which case no purge is done.
     */
    public GroupPK[] removeGroup( String user ) throws Exception {

        if (user == null)
            return null;

        ArrayList<GroupPK> groups = null;            
        synchronized(_groupPKsByUser) {
            groups = _groupPKsByUser.remove( user );        
        }
        
        if ( groups == null )
            return null;            
        
        GroupPersistent.getInstance().purge( user );
        
        return groups.toArray( new GroupPK[ groups.size() ]);
        
    }

    /* Remove groups from user */
    public GroupPK[] removeGroup(String user, GroupPK[] groups ) throws Exception {

        // Only purges the persisted user attachments and returns the given array; _groupPKsByUser
        // is left untouched, so a caller that needs the map changed updates it first, as
        // updateUserGroup does.
        if (user == null || groups == null || groups.length == 0)
            return null;

        GroupBase[] gps = new GroupBase[ groups.length ];
       
        for ( int i = 0; i < gps.length; i++) {
            gps[i] = getGroup( groups[i] );
        }
        
        GroupPersistent.getInstance().purge( user, gps );
        return groups;
    }


    /**
     * Null for a null or unknown key.
     */
    public GroupBase getGroup(GroupPK groupPK) {

        if (groupPK == null)
            return null;

        synchronized(_groupsByPK) {
            GroupBase base = (GroupBase)_groupsByPK.get(groupPK);
            return base;
        }
    }

    /**
     * Returns a copy of the registered keys taken under the lock.
     */
    public GroupPK[] getGroupPKs() {
        synchronized(_groupsByPK) {
            GroupPK[] pks =
                (GroupPK[])_groupsByPK.keySet().toArray(
                                                         new GroupPK[_groupsByPK.size()]);
            return pks;
        }
    }

    /**
     * Null when the user has no attached keys; otherwise an entry is null for any key that is no
     * longer registered.
     */
    public GroupBase[] getGroups( String user ) {
        GroupPK[] gPKs = getGroupPKs( user );
        GroupBase[] gps = gPKs == null ? null : new GroupBase[gPKs.length];
        for ( int i = 0; gps != null && i < gPKs.length; i++ ) {
            gps[i] = getGroup( gPKs[i] );
        }
        return gps;
    }
    
    public GroupBase[] getGroups() {
        synchronized(_groupsByPK) {
            GroupBase[] bases = (GroupBase[])_groupsByPK.values().toArray(new GroupBase[_groupsByPK.size()]);
            return bases;
        }
    }
    
    /**
     * Union of the members of every group in the fabric, with duplicates collapsed by the HashMap
     * through equals and hashCode; the order follows HashMap iteration, not group order. A fabric
     * without groups yields an empty list, never null.
     */
    public List<PKIf > getAllGroupMembers( FabricPK fabricPK ) {
        GroupBase[] grouplist = getGroups( fabricPK );
        if ( grouplist == null )
            return new ArrayList<PKIf>();
        
        HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
        for ( int i = 0 ; i < grouplist.length; i++ ) {
            List<PKIf> memlist = grouplist[i].getMembers();
            for (Iterator<PKIf> iter=memlist.iterator(); iter.hasNext(); ) {
                PKIf pk = iter.next();
                map.put(pk, pk);
            }
        }
        List<PKIf> ret = new ArrayList<PKIf>();
        for (Iterator<PKIf> iter=map.keySet().iterator(); iter.hasNext(); ) {
            ret.add(iter.next());
        }
        return ret;
    }

    /**
     * @return the list of group pks attached to a fabric.
     */
    public GroupPK[] getGroupPKs(FabricPK fabricPK) {

        // Returns null rather than an empty array when the fabric has no groups.
        if (fabricPK == null)
            return null;

        synchronized (_groupPKsByFabricPK) {
            ArrayList al =
                (ArrayList)_groupPKsByFabricPK.get(fabricPK);

            if (al == null || al.size() == 0)
                return null;

            GroupPK[] pks = new GroupPK[al.size()];
            pks = (GroupPK[])al.toArray(pks);
            return pks;
        }
    }

    /**
     * @return the list of NPV group pks attached to a fabric.
     */
    public GroupPK[] getNpvGroupPKs(FabricPK fabricPK) {

        // Filters the fabric's keys by the npv-group- name prefix that autoConfigureNPVGroups
        // uses; null when the fabric has no list, and an empty array when it has groups but none
        // of them are NPV groups.
        if (fabricPK == null)
            return null;

        synchronized (_groupPKsByFabricPK) {
            ArrayList al =
                (ArrayList)_groupPKsByFabricPK.get(fabricPK);

            if (al == null || al.size() == 0)
                return null;

            ArrayList<GroupPK> nal = new ArrayList<GroupPK>();
            for (Object gpo : al) {
                if (gpo == null)
                    continue;

                GroupPK gp = (GroupPK)gpo;
                if (gp.getName() != null
                    && gp.getName().startsWith("npv-group-"))
                    nal.add(gp);
            }

            GroupPK[] pks = new GroupPK[nal.size()];
            pks = nal.toArray(pks);
            return pks;
        }
    }
    
    /**
     * @return the list of group pks attached to a user.
     */
    public GroupPK[] getGroupPKs( String user) {

        // Null for a null user, an unknown user or an empty list.
        if (user == null)
            return null;

        synchronized (_groupPKsByUser) {
            ArrayList al = (ArrayList) _groupPKsByUser.get( user );

            if (al == null || al.size() == 0)
                return null;

            GroupPK[] pks = new GroupPK[al.size()];
            pks = (GroupPK[])al.toArray(pks);
            return pks;
        }           
    }

    /**
     * Keeps the user's keys whose fabric equals fabricPK; an entry can be null if its key is no
     * longer in _groupsByPK.
     */
    public GroupBase[] getGroups( FabricPK fabricPK, String user ) {
        if (user == null)
            return null;

        synchronized (_groupPKsByUser) {
            ArrayList<GroupPK> al = _groupPKsByUser.get( user );

            if (al == null || al.size() == 0)
                return null;

            ArrayList<GroupBase> gps = new ArrayList<GroupBase>();
            for (GroupPK gp : al) {
                if (gp.getFabricPK() != null && 
                    gp.getFabricPK().equals(fabricPK))
                    gps.add((GroupBase)_groupsByPK.get(gp));
            }
                            
            GroupBase[] pks = new GroupBase[gps.size()];
            pks = gps.toArray(pks);
            return pks;
        }  
    }

    /**
     * Collects every type 1 group across all fabrics and subtracts those already attached to the
     * user. Example: the type 1 groups are A, B and C and the user holds [B], so the result is [A,
     * C]; an unknown user gets all three.
     */
    public GroupPK[] getUnAssignedGroupPKs( String user ) {
        if ( user == null )
            return null;
        ArrayList resultList = new ArrayList<GroupPK>();
        java.util.Collection cl =  _groupPKsByFabricPK.values();
        for (Object v : cl) {
            ArrayList<GroupPK> gpks = (ArrayList)v;
            if (gpks == null)
                continue;
            for (GroupPK gpk : gpks) {
                GroupBase gp = getGroup(gpk);
                if (gp != null && gp.getType() == 1)
                    resultList.add(gpk);
            }
        }
        ArrayList al = null;
        synchronized (_groupPKsByUser) {
             al = (ArrayList) _groupPKsByUser.get( user );            
        }
        
        // Only return groups that have not be assigned to this user
        if (al != null)
            resultList.removeAll(al);
        GroupPK[] pks = new GroupPK[resultList.size()];
        pks = (GroupPK[]) resultList.toArray(pks);
        return pks;
    }
    
    /**
     * Snapshots the fabric's keys, then resolves them under the registry lock; null when the
     * fabric has no groups.
     */
    public GroupBase[] getGroups(FabricPK fabricPK) {

        GroupPK[] groupPKs = this.getGroupPKs(fabricPK);

        if (groupPKs == null || groupPKs.length == 0)
            return null;


        GroupBase[] groups = new GroupBase[groupPKs.length];

        synchronized(_groupsByPK) {
            for (int i = 0; i < groupPKs.length; i++)
                groups[i] = (GroupBase)_groupsByPK.get(groupPKs[i]);

            return groups;

        }
    }

    /**
     * Loads the fabric's stored groups when it opens; errors are logged and not rethrown to the
     * event source.
     */
    public void fabricOpened(FabricImpl fabric) {
        try {
            loadGroupsFromDB(fabric); 
            _Logger.info("loaded groups for fabric: " + fabric);

        } catch (Exception ex) {
            _Logger.warn("Error loading groups for fabric: " + fabric +
                         ": " + ex.getMessage());
        }
    }

    /**
     * Reopening a fabric does not duplicate groups, because the private addGroup ignores keys that
     * are already registered.
     */
    public void loadGroupsFromDB(FabricImpl fabric) throws Exception {
        ArrayList groups = GroupPersistent.getInstance().reload( fabric );
        if ( groups != null && groups.size() > 0 ) {
            for ( int i = 0 ; i < groups.size(); i++ ) {
                addGroup( (GroupBase ) groups.get(i) );
            }
        }
    }

    /**
     * A full reload clears all three maps first, so concurrent readers briefly see no groups. It
     * re-registers every stored group and then hands the loaded list to reloadUserGroups; nothing
     * in this method refills _groupPKsByUser itself.
     */
    public void loadGroupsFromDB() throws Exception {
        _groupsByPK.clear();
        _groupPKsByFabricPK.clear();
        _groupPKsByUser.clear();
        ArrayList groups = GroupPersistent.getInstance().reloadAllGroups( );
        if ( groups != null && groups.size() > 0 ) {
            for ( int i = 0 ; i < groups.size(); i++ ) {
                addGroup( (GroupBase ) groups.get(i) );
            }
        }
        GroupPersistent.getInstance().reloadUserGroups( groups );            
    }

    /**
     * The remaining model-event callbacks are empty, so these events leave group state unchanged.
     */
    public void fabricDiscovered(FabricImpl fabric) {}
    public void fabricRemoved(FabricImpl fabric) {}
    public void fabricClosed(FabricImpl fabric) {}
    public void fabricClosed(FabricPK fpk) {}
    public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK) {}
    public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric) {}
    public void fabricRediscovered(FabricImpl fabric) {}
    public void fabricEmptied(FabricImpl fabric) {}
    public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos) {}
    public void membersRemoved(FabricImpl fabric, PKIf[] pks) {}
    public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos) {}
    public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos) {}
    public void memberPurged(FabricImpl fImpl, PKIf[] pks) {}
    public void modelObjectCreated(AbstractModelObjectImpl mo) {;}
    public void modelObjectRemoved(AbstractModelObjectImpl mo) {}

    public void cdpSeedAdded(CdpSeedImpl cdpSeed) {}
    public void cdpSeedRemoved(CdpSeedImpl cdpSeed) {}

    public void lanOpened( LanImpl lan) {}
    public void lanClosed( LanImpl lan)
    { }
    public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan) {}
    public void lanDiscovered(LanImpl lan){}
    public void lanRediscovered(LanImpl lan){}
    
    public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos){}
    public void membersRemoved(LanImpl lan, PKIf[] pks){}
    public void membersChanged(LanImpl lan, ChangedModelObject[] mos){}
    public void membersMoved(LanImpl lan, MovedModelObject[] mos){}
    public void memberPurged(LanImpl lan, PKIf[] pks){}
        
    public void dbObjectPurged(long id) {}
    
    public void sessionClosed( String sessionId ) {
        
    }

    /**
     * Each opened session starts a new thread for the reload, so the caller does not wait for
     * database work.
     */
    public void sessionOpened( String sessionId ) {
        SessionId sid = new SessionId(sessionId);
        Thread otherThread = new Thread(sid);
        otherThread.start();
    }
            
    /**
     * An inner class, so run can call the enclosing manager's loadGroupsFromDB.
     */
    class SessionId implements Runnable {

        String _sessionId = null;
        
        public SessionId(String sessionId ) {
            _sessionId = sessionId;
        }
        
        public void run() {
            try {    
                // A session id that is not numeric throws NumberFormatException, and a null
                // session makes getUser throw; both are caught below and logged, and no reload
                // happens.
                SessionRif session = FMServerImpl.getInstance().findSession(Integer.parseInt(_sessionId));
                session.getUser();
                // Reloads every group and every user attachment, not only those of this session's
                // user.
                loadGroupsFromDB();
                _Logger.info("loaded all groups");
                
            } catch ( Exception ex ) {
                _Logger.warn("Error loading user groups : " + _sessionId +
                             ": " + ex );
                ex.printStackTrace();
            }
        }
        
        
    }                
    
    

}
