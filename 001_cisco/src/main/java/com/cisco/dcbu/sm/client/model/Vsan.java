/*
 * Models one VSAN inside a Fabric by wrapping a VsanBase held in _baseModelObject. Membership
 * views (switches, ISLs, NPV links, end ports) come from filtering the parent fabric's collections
 * with isMemberOfVsan. Setters write through to the VsanBase and, when a value changes, queue a
 * PropertyChangeEvent on the fabric, so _fabric must be set before any setter that fires events
 * runs. Enforced zones are kept twice, in step: as EnforcedZone wrappers in lnkEnforcedZone and as
 * ZoneBase values in the VsanBase. MgmtDomainIf filter calls are forwarded to a VsanMgmtDomain
 * built in the constructor, and destroy() drops the fabric and domain links.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.IntHashMap;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Vsan extends AbstractModelObject implements MgmtDomainIf
{
    /**
     * parent must be non-null: setBaseEnforcedZones calls _fabric.inited() and hands _fabric to
     * each new EnforcedZone, which is why _fabric is assigned before that call. The domain helper
     * is created last, after the zones exist.
     */
    public Vsan(VsanBase baseVsan, Fabric parent) {
    	super(baseVsan);
       	_fabric  = parent;
        setBaseEnforcedZones(baseVsan.getEnforcedZones());

        _mgmtDomain = new VsanMgmtDomain(this);
    }

    /**
     * Identity is decided only by getPK(); two distinct Vsan objects with equal keys compare as
     * equal here.
     */
    public boolean equalsByVsanPK(Object x)
    {
        if (x == this)
            return true;
        if( (x == null) || !(x instanceof Vsan) )
            return false;
        final Vsan xVsan = (Vsan) x;
        return getPK().equals( xVsan.getPK() );
    }

    public Fabric getFabric() {
        return _fabric;
    }

    public San getSan() {
        return _fabric.getSan();
    }

    public MgmtDomainIf getParent()
    {
    	return _fabric;
    }

    /**
     * Appends getName(), not the raw base name, so a decorated name such as "Prod (10,down)"
     * becomes the last path element after the fabric's own path.
     */
    public String getPath(char separator) {
		return _fabric.getPath(separator) + separator + getName();
	}

	public String getPath() {
		return getPath('/');
	}

    /**
     * Walks every switch of the fabric and keeps those for which isMemberOfVsan(this) is true, in
     * fabric order. A null fabric, or a fabric with no switches, gives an empty array rather than
     * null.
     */
    public Switch[] getSwitches() {
    	if (_fabric == null)
        	return new Switch[0];
        ArrayList<Switch> switches = new HashedArrayList<Switch>();

        final Switch[] sws = getFabric().getSwitches();
        if ( sws == null || sws.length == 0) {
            return new Switch[0];
        }

        for(Switch sw : sws) {
            if (sw.isMemberOfVsan(this)) {
                switches.add(sw);
            }
        }

        return switches.size() > 0 ? switches.toArray( new Switch[switches.size()] ) : new Switch[0];
    }

    public boolean isSan() {
        return false;
    }

    public boolean isCustomDefined() {
    	return false;
    }

    public boolean isFabric() {
        return false;
    }

    public boolean isVsan() {
        return true;
    }

    public boolean isVlan() {
        return false;
    }

    public boolean isZone() {
        return false;
    }

    public boolean isSegmented() {
    	// Segmentation, FICON and related flags live only in the wrapped VsanBase; this class
    	// holds no copy of them.
    	return ((VsanBase) _baseModelObject).isSegmented();
    }

    /**
     * Fires "vsanSegmented" only on a real change and only once the fabric is inited, so values
     * loaded during fabric setup raise no events. The old value is reported as the negation of the
     * new one.
     */
    public void setSegmented(boolean seg) {
        if( ((VsanBase) _baseModelObject).isSegmented() != seg ) {
            ((VsanBase) _baseModelObject).setSegmented(seg);
            if (_fabric != null && _fabric.inited()) {
                this._fabric.addPropertyChangeEvent(new PropertyChangeEvent( this,
                        "vsanSegmented",
                        Boolean.valueOf( !seg ),
                        Boolean.valueOf( seg ) ));
            }
        }
    }

    // no propertyChangeEvent
    public void setSegmentedWithNoEvent(boolean seg) {
		((VsanBase) _baseModelObject).setSegmented(seg);
    }

    public void setFiconState(byte state) {
        ((VsanBase) _baseModelObject).setFiconState(state);
    }

    public boolean isFicon() {
    	return ((VsanBase) _baseModelObject).isFicon();
    }

    public void setFabricPK(FabricPK fabricPK) {
    	((VsanBase) _baseModelObject).setFabricPK(fabricPK);
    }

    /**
     * Returns the cached seed switch if the fabric still has it and it is manageable; otherwise it
     * picks a new one from getSwitches(), caches its key and returns it. The result can be null
     * when the VSAN has no switches.
     */
    public Switch getSeedSwitch() {
        Switch seed = getFabric().findSwitchByPK(((VsanBase) _baseModelObject).getSeedSwitchPK());
        if (seed != null && seed.isManageable()) {
            return seed;
        }

        // The principal switch WWN from the VSAN key steers the choice below toward the switch
        // whose per-VSAN WWN for this id matches it.
        final Wwn prinSwwn = ((VsanBase) _baseModelObject).getVsanPK()._prinSwwn;
        final short vid = getId();

        ///////////////////////////////////////////////////
        // pick best switch if the cached seed is gone...
        // prefer MDS, higher version and principal
        ///////////////////////////////////////////////////
        final Switch[] switches = getSwitches();
        // Each manageable switch replaces the current pick when there is no pick yet, when it is
        // MDS and the pick is not, when its version is greater, or when it matches the principal
        // WWN and the pick does not. The test is against the current pick, so a later switch can
        // displace an earlier one on any single rule. A cached seed that is not manageable stays
        // the pick if nothing displaces it.
        if (switches != null && switches.length > 0) {
            for (int i = 0; i < switches.length; i++) {
            	if (!switches[i].isManageable()) {
            		continue;
            	}
                if (seed == null
                	|| (!seed.isMDS() && switches[i].isMDS())
                    || switches[i].isVersionGreaterThan(seed.getVersion())
                    || (prinSwwn != null && !prinSwwn.equals(seed.getVsanWwn(vid)) && prinSwwn.equals(switches[i].getVsanWwn(vid)))) {
                    seed = switches[i];
                }
            }
        }
        if (seed != null) {
            // Storing the key makes the next call take the fast path above. setSeedSwitchKey may
            // fire a "switch" event whose new value comes from calling this method again, which
            // then returns from that fast path when the seed is manageable.
            setSeedSwitchKey((WwnKey) seed.getPK());
        }

	    return seed;
    }

    /**
     * No-op when old and new keys are both null or equal; otherwise the key is stored and a
     * "switch" event is queued with the switch found by the old key (null if it is gone) and the
     * switch now returned by getSeedSwitch(). _fabric must be non-null here.
     */
    void setSeedSwitchKey(WwnKey swKey) {
        WwnKey oldSwitchKey = ((VsanBase) _baseModelObject).getSeedSwitchPK();
        if (oldSwitchKey == null && swKey == null) {
            return;
        }

        if (oldSwitchKey == swKey
            || (oldSwitchKey != null && swKey != null && oldSwitchKey.equals(swKey))) {
            return;
        }

        ((VsanBase) _baseModelObject).setSeedSwitchPK(swKey);
        Switch oldSw = _fabric.findSwitchByPK(oldSwitchKey);
        _fabric.addPropertyChangeEvent(new PropertyChangeEvent( this,
                                                          "switch",
                                                          oldSw,
                                                          getSeedSwitch() ));
    }

    public void setFcAliasSeedSwitchKey(WwnKey swKey) {
    	((VsanBase) _baseModelObject).setFcAliasSeedPK(swKey);
    }

    /**
     * Get isl link within this vsan
     */
    public Isl[] getIsls() {
    	ArrayList<Isl> isls = getIsls(null);
        return isls.toArray(new Isl[isls.size()]);
    }

    /**
     * Appends this VSAN's ISLs from the fabric to the given list, or to a new one when null. The
     * passed list is not cleared, so callers can collect several VSANs into one list.
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
        if (isls == null)
            isls = new HashedArrayList<Isl>();

        Isl[] allIsls = getFabric().getIsls();
        for (int i = 0; i < allIsls.length; i++) {
            if (allIsls[i].isMemberOfVsan(this)) {
                isls.add(allIsls[i]);
            }
        }
        return isls;
    }

    public NpvLink[] getNpvLinks() {
        ArrayList<NpvLink> npvLinks = getNpvLinks(null);
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    /**
     * Same pattern as getIsls(ArrayList): fabric NPV links filtered by isMemberOfVsan and appended
     * to the given or new list.
     */
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks) {
        if (npvLinks == null)
            npvLinks = new HashedArrayList<NpvLink>();

        NpvLink[] allNpvLinks = getFabric().getNpvLinks();
        for (int i = 0; i < allNpvLinks.length; i++) {
            if (allNpvLinks[i].isMemberOfVsan(this)) {
                npvLinks.add(allNpvLinks[i]);
            }
        }
        return npvLinks;
    }

    /**
     * The fabric applies the filter first; only links that pass it and belong to this VSAN are
     * returned.
     */
    public NpvLink[] getFilteredNpvLinks(MgmtDomainIf.NpvLinkFilter filter) {
        ArrayList<NpvLink> npvLinks = new HashedArrayList<NpvLink>();

        NpvLink[] allNpvLinks = getFabric().getFilteredNpvLinks(filter);
        for (int i = 0; i < allNpvLinks.length; i++) {
            if (allNpvLinks[i].isMemberOfVsan(this)) {
                npvLinks.add(allNpvLinks[i]);
            }
        }
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    /**
     * Get endports (initiator and target) in this vsan.
     */
    public ArrayList<EndPort> getEndPorts( ArrayList<EndPort> endPorts )
    {
        if (endPorts == null)
            endPorts = new HashedArrayList<EndPort>();

        // A null end-port array from the fabric is treated as empty through the loop guard.
        EndPort[] eps = getFabric().getEndPorts();
        // The map records the keys already taken in this call, so only the first end port per PK,
        // in fabric order, is added; the same end port seen again under another entry is skipped.
        HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
        for (int i = 0; eps != null && i < eps.length; i++) {
            if (eps[i].isMemberOfVsan(this) && map.get(eps[i].getPK()) == null) { // NPIV duplicates
            	map.put(eps[i].getPK(), eps[i].getPK());
                endPorts.add(eps[i]);
            }
        }
        // The map is local to this call; clearing it does not affect the returned list.
        map.clear();
        return endPorts;
    }

    /**
     * Compares against the FC ID the end port has in this VSAN (getFcIdNum(getId())) and returns
     * the first match, or null when none matches.
     */
    public EndPort findEndPortByFcid( int fcid ) {
        EndPort[] eps = getFabric().getEndPorts();
        for (int i = 0; eps != null && i < eps.length; i++) {
            if (eps[i].isMemberOfVsan(this) && eps[i].getFcIdNum(getId()) == fcid) {
                return eps[i];
            }
        }
        return null;
    }

    /**
     * target is passed straight to the fabric's getEndPorts(null, target); the result is then
     * narrowed to this VSAN with the same first-per-PK rule as the other end-port queries.
     */
    public ArrayList<EndPort> getEndPorts( ArrayList<EndPort> eps, boolean target )
    {
		if (eps == null)
		    eps = new HashedArrayList<EndPort>();

		ArrayList<EndPort> endPorts = getFabric().getEndPorts( null, target );
        HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
		// Filter endport by vsanId.
		for (int i = 0; i < endPorts.size(); i++) {
		    final EndPort ep = endPorts.get(i);
		    if (ep.isMemberOfVsan(this) && map.get(ep.getPK()) == null) { // NPIV duplicates
			    map.put(ep.getPK(), ep.getPK());
			    eps.add(ep);
		    }
		}
        map.clear();
		return eps;
    }

    // return all endports in this vsan
    public ArrayList<EndPort> getEndPortsAsList()
    {
    	return getEndPortsAsList(false);
    }
    
    /**
     * ignoreSwitch is passed to the two-argument isMemberOfVsan; with false this gives the same
     * set as getEndPorts(ArrayList) with a null argument. A new list is built on every call.
     */
    public ArrayList<EndPort> getEndPortsAsList(boolean ignoreSwitch)
    {
		ArrayList<EndPort> endPorts = new HashedArrayList<EndPort>();

        EndPort[] eps = getFabric().getEndPorts();
        HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
        for (int i = 0; eps != null && i < eps.length; i++) {
            if (eps[i].isMemberOfVsan(this, ignoreSwitch) && map.get(eps[i].getPK()) == null) { // NPIV duplicates
            	map.put(eps[i].getPK(), eps[i].getPK());
                endPorts.add(eps[i]);
            }
        }
        map.clear();
        return endPorts;
    }

    public EndPort[] getEndPortsIgnoreSwitch()
    {
    	ArrayList<EndPort> endPorts = getEndPortsAsList(true);
		return endPorts.toArray(new EndPort[endPorts.size()] );
    }
    
    
    public EndPort[] getEndPorts()
    {
    	ArrayList<EndPort> endPorts = getEndPortsAsList();
		return endPorts.toArray(new EndPort[endPorts.size()] );
    }

    /**
     * Starts from the fabric's target list when target is true and its initiator list otherwise,
     * then keeps the first end port per PK that belongs to this VSAN.
     */
    public EndPort[] getEndPorts(boolean target)
    {
		ArrayList<EndPort> endPorts = new HashedArrayList<EndPort> ();

		ArrayList<EndPort> eps;
        if (target)
            eps = getFabric().getTargets();
        else
            eps = getFabric().getInitiators();
        
        HashMap<PKIf, PKIf> map = new HashMap<PKIf, PKIf>();
        // Filter endport by vsanId.
        for (int i = 0; i < eps.size(); i++) {
            final EndPort ep = eps.get(i);
            if (ep.isMemberOfVsan(this) && map.get(ep.getPK()) == null) { // NPIV duplicates
        	    map.put(ep.getPK(), ep.getPK());
            	endPorts.add(ep);
            }
        }
        map.clear();
        return endPorts.toArray( new EndPort[endPorts.size()] );
    }

    // only endports that are not virtualized
    public EndPort[] getNonVirtualEndPorts(boolean target)
    {
    	ArrayList<EndPort> result = new HashedArrayList<EndPort>();
    	// Works on the already de-duplicated target or initiator set and drops every end port
    	// whose isVirtualized() is true.
    	EndPort[] endPorts = getEndPorts(target);
    	for (int i = 0; i < endPorts.length; i++) {
    	    EndPort e = endPorts[i];
    	    if (!e.isVirtualized()) {
    	        result.add(e);
    	    }
    	}
    	return result.toArray(new EndPort[result.size()]);
    }
    
    /**
     * Builds a map keyed by the FC IDs of every end port reachable from the enforced zones, then
     * returns the VSAN's end ports whose FC ID in this VSAN is not a key. Only presence in the map
     * matters; the stored values are not read.
     */
    public ArrayList getUnzonedPorts() throws SnmpException
    {
        IntHashMap zonedPortsByFcId = new IntHashMap();

        // refresh the default zone members if it is the only enforced zone
        if(lnkEnforcedZone.size() == 1)
        {
            // When the only enforced zone is the "Default Zone", its members are reloaded over
            // SNMP first so the check uses current data; an SnmpException from the reload is
            // swallowed and the old member data is used.
            EnforcedZone zone = lnkEnforcedZone.get(0);
            if(zone.getName().equals ("Default Zone") )
            {
                try{
                    DefaultZoneMembers zMem = new DefaultZoneMembers(zone);
                    zMem.refresh();
                } catch (SnmpException ex) 
                {
                }
            }
        }


        for (int j = 0; j < lnkEnforcedZone.size(); j++) {

            Array members = lnkEnforcedZone.get(j).getMembers();
            for (int k = 0; k < members.size(); k++) {

                EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(k);
                // A member with no resolvable end port is skipped entirely, including members of
                // type 8.
                EndPort ep = ezm.getEndPort(getFabric());
                if (ep == null) {
                    continue;
                }
                Hub h = ep.getHub();

                // For member types 4, 6, 7 and 2 whose end port sits on a hub, every end port of
                // that hub counts as zoned (else branch below). Any other type, or an end port
                // with no hub, marks only specific FC IDs.
                if ((ezm.getType() != 4
                    && ezm.getType() != 6
                    && ezm.getType() != 7
                    && ezm.getType() != 2)
					|| h == null)
                {
                    // Type 8 members mark the FC IDs of their attached end ports rather than of
                    // the member's own end port; a null attached list marks nothing.
                    if (ezm.getType() == 8)
                    {
                        ArrayList ipEpLst = ezm.getAttachedEndPorts();
                        if (ipEpLst != null)
                        {

                            for (int i=0; i<ipEpLst.size(); i++)
                            {
                                EndPort ipep = (EndPort)ipEpLst.get(i);

                                for (int l = 0; l < ipep.getVsanFcIds().length; l++) 
                                {
                                    zonedPortsByFcId.put(ipep.getVsanFcIds()[l]._fcId, ep);
                                }
                            }
                        }
                    }
                    else {
                        // Every per-VSAN FC ID of the end port is marked, so an end port present
                        // in several VSANs is covered for this VSAN's lookup below.
                        for (int l = 0; l < ep.getVsanFcIds().length; l++) {
                            zonedPortsByFcId.put(ep.getVsanFcIds()[l]._fcId, ep);
                        }
                    }
                }
				else { // all members of the hub are zoned
					for (int i = 0; i < h.getMembers().size(); i++) {
						ep = h.getMembers().get(i);

						for (int l = 0; l < ep.getVsanFcIds().length; l++) {
                            zonedPortsByFcId.put(ep.getVsanFcIds()[l]._fcId, ep);
						}
					}
                }
			}

        }


        ArrayList<EndPort> unzonedPorts = new HashedArrayList<EndPort>();
        EndPort[] eps = getFabric().getEndPorts();
        for (int i = 0; eps != null && i < eps.length; i++) {
            // The lookup uses the end port's FC ID for getVsanId(); the contains check keeps an
            // end port from being listed twice.
            if (eps[i].isMemberOfVsan(this) &&
                zonedPortsByFcId.get(eps[i].getFcIdNum(getVsanId())) == null &&
                !unzonedPorts.contains(eps[i])) {
                unzonedPorts.add(eps[i]);
            }
        }
        return unzonedPorts;
    }

    ///////////////////////////////
    // Vsan attributes
    ///////////////////////////////

    public boolean isUp() {
    	return ((VsanBase) _baseModelObject).isUp();
    }

    /**
     * Fires "isUp" only when the raw oper state byte changes. The event's old value is the
     * negation of the new isUp(), not a value read before the change. _fabric must be non-null.
     */
    void setOperState(byte state) {
        if( state != ((VsanBase) _baseModelObject).getOperState() ) {
            ((VsanBase) _baseModelObject).setOperState(state);
            boolean isUp = ((VsanBase) _baseModelObject).isUp();
            this._fabric.addPropertyChangeEvent(new PropertyChangeEvent( this, "isUp", Boolean.valueOf(!isUp), Boolean.valueOf(isUp) ));
        }
    }

    void setInterOperMode(byte mode) {
    	((VsanBase) _baseModelObject).setInterOperMode(mode);
    }

    public byte getInterOperMode() {
        return ((VsanBase) _baseModelObject).getInterOperMode();
    }

    public boolean isDisjoint() {
    	return false;
    }

    /**
     * Narrows the int id to a short, so ids above 32767 would wrap to negative values under Java's
     * narrowing rules.
     */
    public short getId() {
        return (short) getVsanId();
    }

    public int getVsanId() {
        return ((VsanBase) _baseModelObject).getId();
    }

    public String toString() {
        return getName();
    }

    /**
     * Builds the display name. An empty or null base name becomes "VSAN" plus the id. A suffix in
     * parentheses is added when the name does not already end with the id, when the VSAN is down,
     * or when the fabric holds more than one VSAN with this id.
     */
    public String getName() {
        String name = ((VsanBase) _baseModelObject).getName();
        if( name == null || name.length() == 0 )
        	name = "VSAN" + getId();
        if (_fabric == null) {
        	return name;
        }

        // the same vsan id found more than once in the fabric means it is segmented
        boolean isDisjoint = _fabric.getVsanCountById(getId()) > 1;
        // Only the textual ending is checked: for id 10, "Test110" already ends in "10", so no id
        // is appended.
        boolean needIdAfterName = !name.endsWith(Integer.toString(getId()));

		// Example: base name "Prod", id 10, down, not disjoint: the buffer holds "Prod (10,down,"
		// and trimming the last comma then appending ")" gives "Prod (10,down)".
		if( needIdAfterName || isDisjoint || !isUp() )
		{
			StringBuffer sb = new StringBuffer( 128 );
			sb.append( name );
			sb.append( " (" );
			if( needIdAfterName )
                sb.append( getId()+"," );
			if( !isUp() )
				sb.append("down,");
			if (isDisjoint)
				sb.append("segmented @ "+getPrincipalSwitch() + ",");
            // Every appended part ends with a comma, and at least one part was appended because
            // this branch was entered, so removing one character always removes a comma.
            sb.setLength( sb.length()-1 );
			sb.append(')');
			return sb.toString();
        } else
        	return name;
    }

    /**
     * The old value comes from getName(), the decorated display name, while the new value is
     * stored raw, so the two can differ even when the raw name is unchanged and the event then
     * fires. _fabric must be non-null.
     */
    public void setName(String name) {
        String oldName = getName();
        if (oldName != name && (oldName == null || name == null || !oldName.equals(name)))
        {
            ((VsanBase)_baseModelObject).setName(name);
            _fabric.addPropertyChangeEvent(new PropertyChangeEvent( this, "name", oldName, name ));
        }
    }

	/**
	 * Resolves the principal switch from the WWN in the VSAN key; returns null when the key
	 * carries no principal WWN or the fabric has no switch with that WWN.
	 */
	public Switch getPrincipalSwitch() {
		Wwn swPK = ((VsanBase) _baseModelObject).getVsanPK()._prinSwwn;
		if( swPK == null )
    		return null;
    	return _fabric.findSwitchByWwn( swPK, true );
    }

    public Wwn getPrincipalSwitchWwn() {
        Switch sw = getPrincipalSwitch();
        return sw != null ? sw.getWwn() : null;
    }

    /**
     * Gives the principal switch's WWN for this particular VSAN id rather than its switch WWN.
     */
    public Wwn getPrincipalVsanWwn() {
        Switch sw = getPrincipalSwitch();
        return sw != null ? sw.getVsanWwn(getId()) : null;
    }

    ///////////////////////////////
    // Zoning attributes
    ///////////////////////////////

    public String getEnforcedZoneSetName() {
    	return ((VsanBase) _baseModelObject).getEnforcedZoneSetName();
    }

    /**
     * Null-safe comparison: the event fires only when exactly one side is null or both are
     * non-null and differ. _fabric must be non-null.
     */
    public void setEnforcedZoneSetName(String enforcedZoneSetName) {
        String oldEnforcedZoneSetName = getEnforcedZoneSetName();
        if (oldEnforcedZoneSetName != enforcedZoneSetName && (oldEnforcedZoneSetName == null || enforcedZoneSetName == null || !oldEnforcedZoneSetName.equals(enforcedZoneSetName)))
        {
            ((VsanBase)_baseModelObject).setEnforcedZoneSetName(enforcedZoneSetName);

            _fabric.addPropertyChangeEvent(
                new PropertyChangeEvent(this,
                    "enforcedZoneSetName",
                    oldEnforcedZoneSetName,
                    enforcedZoneSetName));
        }
    }

    /**
     * Three cases: a null zone list is created empty and nothing is added to the result; an empty
     * one gets a synthetic "Default Zone" (id 0) added to both lists, whose members are then
     * loaded over SNMP; otherwise all enforced zones are appended to the result.
     */
    public ArrayList<EnforcedZone> getEnforcedZones(ArrayList<EnforcedZone> list)
    {
        if (list == null)
            list = new HashedArrayList<EnforcedZone>();

        if (lnkEnforcedZone == null)
	        lnkEnforcedZone = new HashedArrayList<EnforcedZone>();
        else if(lnkEnforcedZone.size() == 0)
	    {
            // This default zone is added only to the local wrapper list; the zones stored in the
            // VsanBase are left as they were.
            ZoneBase defZoneBase = new ZoneBase(0, "Default Zone", false);
	        EnforcedZone defEnforcedZone = new EnforcedZone(defZoneBase, this, _fabric);
	        list.add(defEnforcedZone);
	        lnkEnforcedZone.add(defEnforcedZone);
            //list is populated but no members info
            // get the members info for default zone
            try{
                DefaultZoneMembers members = new DefaultZoneMembers(defEnforcedZone);
                members.refresh();

            } catch(SnmpException e)
            {

            }
	    }
        else {
	    	list.addAll(lnkEnforcedZone);
        }

	    return list;
	}

	/**
	 * For a null zone list the delegated call only creates the empty list, so the result is an
	 * empty array; a second call then goes through the empty case and creates the "Default Zone".
	 */
	public EnforcedZone[] getEnforcedZones()
	{
        ArrayList<EnforcedZone> list = null;
	    if (lnkEnforcedZone == null || lnkEnforcedZone.size() == 0)
	    {
	        list = getEnforcedZones(null);
	    }
        else
        {
            // A lone "Default Zone" has its members reloaded before it is returned; SNMP failures
            // leave the earlier members in place.
            if(lnkEnforcedZone.size() == 1)
            {
                EnforcedZone zone = lnkEnforcedZone.get(0);
                if(zone.getName().equals ("Default Zone") )
                {
                    try{
                        DefaultZoneMembers members = new DefaultZoneMembers(zone);
                        members.refresh();
                    } catch (SnmpException ex)
                    {
                        // ignore exception
                    }
                }

                // The returned array is a copy of the wrapper list, so callers cannot change
                // lnkEnforcedZone through it.
                list = lnkEnforcedZone;

            }
            else
                list = lnkEnforcedZone;
        }

        return list == null ? null: list.toArray(new EnforcedZone[list.size()]);
	}

	/**
	 * Replaces the enforced zones with the given wrappers and writes their ZoneBase values to the
	 * VsanBase, so both lists stay in step. Null or empty input while no zones exist is a no-op;
	 * null input with existing zones clears both.
	 */
	public void setEnforcedZones(EnforcedZone[] zones)
	{
		if (zones == null && (lnkEnforcedZone == null || lnkEnforcedZone.size() == 0))
		    return;

		// The old zones are copied before the list is cleared, because the event needs them and
		// clear() would empty a shared reference.
		EnforcedZone[] oldEnforcedZones = (lnkEnforcedZone == null || lnkEnforcedZone.size() == 0) ? null : lnkEnforcedZone.toArray(new EnforcedZone[lnkEnforcedZone.size()]);
		if (lnkEnforcedZone == null) {
		    lnkEnforcedZone = new HashedArrayList<EnforcedZone>();
		} else {
		    lnkEnforcedZone.clear();
		}

        ArrayList<ZoneBase> baseZones = new HashedArrayList<ZoneBase>();
		if (zones != null && zones.length > 0) {
		    for (int i = 0; i < zones.length; i++) {
			    lnkEnforcedZone.add(zones[i]);
                baseZones.add(zones[i].getZoneBase());
		    }
		}
		((VsanBase)_baseModelObject).setEnforcedZones(baseZones.toArray(new ZoneBase[baseZones.size()]));

		// The event fires only once the fabric is inited, so zone loading during setup is silent.
		if( _fabric.inited() ) {
		    _fabric.addPropertyChangeEvent(
	            new PropertyChangeEvent(this,
	                "enforcedZones",
                    oldEnforcedZones,
                    lnkEnforcedZone.toArray(new EnforcedZone[lnkEnforcedZone.size()])));
		}
	}
	/**
	 * Wraps each ZoneBase in a new EnforcedZone bound to this VSAN and fabric, replacing any
	 * earlier wrappers, and stores the same array in the VsanBase. The constructor calls it when
	 * lnkEnforcedZone is still null, which creates the list.
	 */
	public void setBaseEnforcedZones(ZoneBase[] zones)
	{
	    EnforcedZone[] oldEnforcedZones;
            // The old zone array is only built when an event can follow, which happens only once
            // the fabric is inited.
            if (_fabric.inited()) {
                oldEnforcedZones = 
                    (lnkEnforcedZone == null || lnkEnforcedZone.size() == 0) ? 
                    null : lnkEnforcedZone.toArray(new EnforcedZone[lnkEnforcedZone.size()]);
            } else {
                oldEnforcedZones = null;
            }

		if (lnkEnforcedZone == null) {
		    lnkEnforcedZone = new HashedArrayList<EnforcedZone>();
		} else {
		    lnkEnforcedZone.clear();
		}

		if (zones != null && zones.length > 0) {
		    for (int i = 0; i < zones.length; i++) {
		    	lnkEnforcedZone.add(new EnforcedZone(zones[i], this, _fabric));
		    }
        }
        ((VsanBase)_baseModelObject).setEnforcedZones(zones);

        if( _fabric.inited() ) {
            _fabric.addPropertyChangeEvent(
                new PropertyChangeEvent(this,
                    "enforcedZones",
		    oldEnforcedZones,
                    lnkEnforcedZone.toArray(new EnforcedZone[lnkEnforcedZone.size()])));
        }
    }


    public long getEnforcedZoneSetActivateTime()
    {
        return ((VsanBase)_baseModelObject).getEnforcedZoneSetActivateTime();
    }

    /**
     * Fires an event named "setEnforcedZoneSetActivateTime" with the boxed old and new values when
     * the time changes; _fabric must be non-null.
     */
    void setEnforcedZoneSetActivateTime(long time) {
        long old = getEnforcedZoneSetActivateTime();
        if (old != time) {
            ((VsanBase)_baseModelObject).setEnforcedZoneSetActivateTime(time);
            _fabric.addPropertyChangeEvent(new PropertyChangeEvent( this, "setEnforcedZoneSetActivateTime", new Long(old), new Long(time)));
        }
    }

    /**
     * True only when at least one enforced wrapper zone exists, including a synthetic "Default
     * Zone" created by getEnforcedZones.
     */
    public boolean isZoneAvailable() {
        return  lnkEnforcedZone != null && lnkEnforcedZone.size() != 0;
    }

    public static String getVsansAsString(short[] vsanMembership, int numVsans)
    {
        return VsanBase.getVsansAsString(vsanMembership, numVsans);
    }

    public static String getVsansAsString(short[] vsanMembership)
    {
        return VsanBase.getVsansAsString(vsanMembership);
    }

    ///////////////////////////////
    // Configuring Vsan attributes
    ///////////////////////////////

    public byte getAdminState() {
        return ((VsanBase) _baseModelObject).getAdminState();
    }
    public void setAdminState(byte state ) {
    	((VsanBase) _baseModelObject).setAdminState(state);
    }

    public int getMtu() {
        return ((VsanBase) _baseModelObject).getMtu();
    }
    public void setMtu(int mtu ) {
    	((VsanBase) _baseModelObject).setMtu(mtu);
    }

    public byte getLoadBalancingType() {
        return ((VsanBase) _baseModelObject).getLoadBalancingType();
    }

    public void setLoadBalancingType(byte type) {
    	((VsanBase) _baseModelObject).setLoadBalancingType(type);
    }

    public boolean isInorderDelivery() {
        return ((VsanBase) _baseModelObject).isInorderDelivery();
    }

    public void setInorderDelivery(boolean b) {
    	((VsanBase) _baseModelObject).setInorderDelivery(b);
    }

    public int getNetworkDropLatency() {
        return ((VsanBase) _baseModelObject).getNetworkDropLatency();
    }

    public void setNetworkDropLatency(int msec) {
    	((VsanBase) _baseModelObject).setNetworkDropLatency(msec);
    }

    public FcPortAlias findFcAliasByName(String name) {
        return ((VsanBase) _baseModelObject).findFcAlias(name);
    }

    public String findFcAliasByWwn(Wwn wwn) {
        FcPortAlias fa = ((VsanBase) _baseModelObject).findFcAlias(wwn);
        return  fa == null ? null : fa.getAlias();
    }

    /**
     * Returns null for a null alias or one without a WWN. An alias name not yet known is added and
     * the passed object returned. For a known name the stored entry is kept, its WWN updated if it
     * differs, and that stored entry returned: adding "a" with W2 when "a" maps to W1 moves the
     * stored "a" to W2.
     */
    public FcPortAlias addFcAlias(FcPortAlias alias) {
        if (alias == null || alias.getWwn() == null) {
            return null;
        } else {
        	VsanBase base = ((VsanBase) _baseModelObject);
        	FcPortAlias fa = base.findFcAlias(alias.getAlias());
            if (fa == null) {
            	base.addFcAlias(alias);
                return alias;
            } else {
                if (!fa.getWwn().equals(alias.getWwn())) {
                	base.updateFcAliasWwn(fa, alias.getWwn());
                }
                return fa;
            }
        }
    }

    public FcPortAlias removeFcAlias(String alias) {
        return ((VsanBase) _baseModelObject).removeFcAlias(alias);
    }

    //////////
    // removes duplicate ifindices and eps based on sw pk
    //////////
	public int[] getUpIfIndices(Switch sw) {
		return getUpIfIndices(sw, (short) 4096);
	}

	/**
	 * Collects the distinct interface indices on sw that are in use in this VSAN, from end ports
	 * and then from member ISLs, filtered by type. Each index is added once; order follows
	 * discovery.
	 */
	public int[] getUpIfIndices(Switch sw, short type) {
		IntArray indices = new IntArray();
		// Tests bit 12 (0x1000); every type value compared below (4096, 4352, 4608, 5136, 6144,
		// 6145, 6146, 6147) has it set, while a type without it skips end ports entirely.
		if ( (type & 0x1000) == 4096) { // must have initiator/target info
			EndPort[] eps = getEndPorts();
			if (eps != null && eps.length > 0) {
				for (int i = 0; i < eps.length; i++) {
					// Per type: 4096 takes all end ports on sw, 4352 those that are neither FCoE
					// nor SVC, 4608 FCoE, iSCSI and SVC ones, 6144 FCoE, 6146 iSCSI, 6147 SVC.
					// 5136 and 6145 pass the bit test but match no clause, so they add no end
					// ports. FICON CUP ports are always left out.
					if (sw.equals( eps[i].getSwitch() )
						&& !indices.contains(eps[i].getSwitchIntKey()._index)
						&& !eps[i].isFiconCup()
						&& ( type == 4096
							|| (type == 4352 && !eps[i].isFCoE() && !eps[i].isSVC())
							|| ((type == 4608 || type == 6144) && eps[i].isFCoE())
							|| ((type == 4608 || type == 6146) && eps[i].isISCSI())
							|| ((type == 4608 || type == 6147) && eps[i].isSVC())
						 )
					) {
						indices.add( eps[i].getSwitchIntKey()._index );
					}
				}
			}
		}

		// Types 6146 and 6147 return only end-port indices; every other type goes on to the ISLs.
		if (type != 6147
			&& type != 6146
			) { // must have endDetected info

			Isl[] isls = getFabric().getIsls();
			if (isls != null && isls.length > 0) {

				for (int i = 0; i < isls.length; i++) {
					// Type 4608 keeps only port-channel, FCIP or FCoE ISLs; other types keep every
					// member ISL for the next tests.
					if (isls[i].isMemberOfVsan(this)
						&& (type != 4608 || isls[i].isPortChannel() || isls[i].isFCIP() || isls[i].isFCoE())
						) {
						// For type 4352 a plain port channel is expanded into its member links,
						// and the member interface indices on sw are added instead of the
						// channel's own index.
						if (type == 4352 && isls[i].isPortChannel() && !isls[i].isFCIP() && !isls[i].isFCoE()) { // need to convert link to isl
							List<Isl> members = isls[i].getPCMemberLinksAsIsls();
							if (members != null) {
								for (Isl mem : members) {
									if (sw.equals(mem.getSwitch1())
										&& !indices.contains(mem.getIfIndex1()))
										indices.add(mem.getIfIndex1());
									if (sw.equals(mem.getSwitch2())
										&& !indices.contains(mem.getIfIndex2()))
										indices.add(mem.getIfIndex2());
								}
							}
						}
						else if ((type != 4352 || (!isls[i].isFCIP() && !isls[i].isFCoE()))
								&& (type != 5136 || isls[i].isPortChannel())
								&& (type != 6145 || isls[i].isFCIP())
								&& (type != 6144 || isls[i].isFCoE())
							) {
							if (sw.equals( isls[i].getSwitch1() )
								&& !indices.contains(isls[i].getIfIndex1()))
								indices.add(isls[i].getIfIndex1());

							if (sw.equals( isls[i].getSwitch2() )
								&& !indices.contains(isls[i].getIfIndex2()))
								indices.add(isls[i].getIfIndex2());
						}
					}
				}
			}
		}
		return indices.toArray( new int[indices.size()] );
	}

	////////////////////////////////////
	// implements MgmtDomainIf
	////////////////////////////////////

    protected ArrayList<SmFilter> _filters = null;
    /**
     * Receives all getFilters and setFilters calls; set in the constructor and cleared by
     * destroy().
     */
    private VsanMgmtDomain _mgmtDomain;
    /**
     * The parent fabric that supplies switches, links and end ports and receives this VSAN's
     * property change events; null only after destroy().
     */
    private Fabric _fabric;
    /**
     * Wrapper zones matching the ZoneBase array in the VsanBase; null until setBaseEnforcedZones
     * first runs, which the constructor does.
     */
    private ArrayList<EnforcedZone> lnkEnforcedZone;


	public SmFilter[] getFilters() {
		return _mgmtDomain.getFilters();
	}

	public SmFilter[] getFilters(short type) {
		return _mgmtDomain.getFilters(type);
	}

	public SmFilter[] getFilters(short type, short addVsanId) {
		return _mgmtDomain.getFilters(type, addVsanId);
	}

	public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters) {
		return _mgmtDomain.getFilters(filters);
	}

	public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type) {
		return _mgmtDomain.getFilters(filters, type);
	}

	public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type, short addVsanId) {
		return _mgmtDomain.getFilters(filters, type, addVsanId);
	}

	public void setFilters( ArrayList<SmFilter> filters ) {
		_mgmtDomain.setFilters( filters );
	}

	public SnmpPeer[] getSnmpPeers() {
		return getSnmpPeers(false);
	}

	/**
	 * Gives the SNMP peers of member switches that are MDS, or Quail when needQuail is true, that
	 * are locally manageable and that have a peer. Switches without a peer are skipped.
	 */
	public SnmpPeer[] getSnmpPeers(boolean needQuail) {
        ArrayList<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();
        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
                //virtual switches which also implement Switch but are not SnmpPeer
				if ((sw.isMDS() || (needQuail && sw.isQuail()) )
					&& sw.isLocallyManageable()
					&& sw.getPeer() != null ) {
					peers.add(sw.getPeer());
				}
			}
	    }
        return peers.toArray(new SnmpPeer[peers.size()]);
    }


	/**
	 * Only bit 0 of filter is read: when set, switches with isN7K() true are included as well.
	 * Every member switch that passes contributes getPeer(), with no manageability test.
	 */
	public SnmpPeer[] getSnmpPeers(int filter) {
        ArrayList<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();
        int includeN7k = filter & 1;

        for(Switch sw : getSwitches())
        {
            if(!sw.isN7K() || (includeN7k != 0))
                peers.add(sw.getPeer());
        }
        return peers.toArray(new SnmpPeer[0]);
    }

    /**
     * As getSnmpPeers(boolean), but when filterNPIV is true MDS switches with NPV enabled are
     * dropped; Quail switches are still included when needQuail is true regardless of NPV.
     */
    public SnmpPeer[] getSnmpPeers(boolean needQuail, boolean filterNPIV) {
        ArrayList<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();

        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
                //virtual switches which also implement Switch but are not SnmpPeer
				if (((sw.isMDS() && (!filterNPIV || !sw.isNpvEnabled())) || (needQuail && sw.isQuail()) )
					&& sw.isLocallyManageable()
					&& sw.getPeer() != null ) {
					peers.add(sw.getPeer());
				}
			}
	    }
        return peers.toArray(new SnmpPeer[peers.size()]);
    }

    /**
     * Adds filterUcs on top: when true, MDS switches where isUCS() is true are dropped too; the
     * Quail path is not affected by either filter.
     */
    public SnmpPeer[] getSnmpPeers(boolean needQuail, boolean filterNPIV, boolean filterUcs) {
        ArrayList<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();

        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
                //virtual switches which also implement Switch but are not SnmpPeer
				if (((sw.isMDS() && (!filterUcs || !sw.isUCS()) && (!filterNPIV || !sw.isNpvEnabled())) || (needQuail && sw.isQuail()) )
					&& sw.isLocallyManageable()
					&& sw.getPeer() != null ) {
					peers.add(sw.getPeer());
				}
			}
	    }
        return peers.toArray(new SnmpPeer[peers.size()]);
    }

    /**
     * Member switches with IVR enabled that are locally manageable and have a peer; returns an
     * empty list, never null.
     */
    public ArrayList<Switch> getIVREnabledSwitches()
    {
        ArrayList<Switch> sws = new HashedArrayList<Switch>();
        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
                //virtual switches which also implement Switch but are not SnmpPeer
				if (sw.isIvrEnabled() && sw.isLocallyManageable() && sw.getPeer() != null ) {
					sws.add(sw);
				}
			}
        }
        return sws;
    }

	public Switch[] getSwitches(boolean needQuail) {
        ArrayList<Switch> sws = new HashedArrayList<Switch>();
        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
				if ((sw.isMDS() || (needQuail && sw.isQuail())) && sw.isLocallyManageable()) {
					sws.add(sw);
				}
			}
	    }
	    return sws.toArray(new Switch[sws.size()]);
    }

	/**
	 * Same selection as getSwitches(boolean), except that switches where isUCS() is true are kept
	 * only when isUcs is true.
	 */
	public Switch[] getSwitches(boolean needQuail, boolean isUcs) {
        ArrayList<Switch> sws = new HashedArrayList<Switch>();
        Switch[] switches = getSwitches();
        if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
			    Switch sw =switches[i];
				if ((sw.isMDS() || (needQuail && sw.isQuail())) && sw.isLocallyManageable()) {
					if (sw.isUCS())
					{
						if (isUcs)
							sws.add(sw);
					}
					else
						sws.add(sw);
				}
			}
	    }
	    return sws.toArray(new Switch[sws.size()]);
    }

    /**
     * Picks the IVR-enabled switch with the smallest WWN by compareTo; the i == 0 test seeds the
     * comparison so wwnCache is never compared while null. Returns that switch's getSnmpPeer(), or
     * null when no IVR-enabled switch exists.
     */
    public SnmpPeer getIVREnabledSwitchPeerWtLowestWWN()
    {
        ArrayList<Switch> switchLst  = getIVREnabledSwitches();
        Wwn wwnCache = null;
		Switch swCache = null;
		if (switchLst != null && switchLst.size() > 0) {
	        for (int i=0; i<switchLst.size(); i++)
	        {
				Switch sw = switchLst.get(i);
				Wwn wwn = sw.getWwn();
	            if (i == 0 || wwn.compareTo(wwnCache) < 0) {
	            	wwnCache = wwn;
					swCache = sw;
				}
			}
			if (swCache != null)
				return swCache.getSnmpPeer();
        }
		return null;
	}

    /**
     * Clears the wrapper zones and the VsanBase zones, then drops the fabric, filter and domain
     * links. Afterwards any method that reaches _fabric or _mgmtDomain fails, so the object must
     * not be used again.
     */
    public void destroy() {
    	VsanBase vsanBase = (VsanBase) _baseModelObject;

        if (lnkEnforcedZone != null)
            lnkEnforcedZone.clear();
        if (vsanBase != null)
	        vsanBase.setEnforcedZones(null);

		_fabric = null;
        _filters = null;
        _mgmtDomain = null;
    }

    public EthIsl[] getEthIsls() {
        ArrayList<EthIsl> isls = getEthIsls(null);
        return isls.toArray(new EthIsl[isls.size()]);
    }

    /**
     * Returns a new empty list every time and leaves the passed list as it is, so getAbstractLinks
     * gains nothing from it.
     */
    public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> isls) {
        return new HashedArrayList<EthIsl>(0);
    }

    /**
     * Like getSwitches() but also requires isFcoeCapable(); unlike getSwitches() it dereferences
     * the fabric without a null check.
     */
    public Switch[] getFCoESwitches() {
        ArrayList<Switch> switches = new HashedArrayList<Switch>();

        final Switch[] sws = getFabric().getSwitches();
        if ( sws == null || sws.length == 0) {
            return new Switch[0];
        }

        for(Switch sw : sws) {
            if (sw.isMemberOfVsan(this) && sw.isFcoeCapable()) {
                switches.add(sw);
            }
        }

        return switches.toArray(new Switch[switches.size()]);
    }

    /**
     * Reports whether FCoE is enabled on the switch, which is a different test from the
     * isFcoeCapable() used by getFCoESwitches.
     */
    protected boolean isFCoE(Switch sw) {
        return sw.isFcoeEnabled();
    }
    	
    public EthSwitch[] getEthSwitches() {
        return new EthSwitch[0];
    }

    public boolean isEthernet() {
        return false;
    }

    public boolean isLAN() {
    	return false;
    }
   
    public boolean isDataCenter() {
        return false;
    }

    public AbstractLink[] getAbstractLinks() {
        ArrayList<AbstractLink> isls = getAbstractLinks(null);
        return isls.toArray(new AbstractLink[isls.size()]);
    }

    /**
     * Appends ISLs, then NPV links, then Ethernet ISLs to the given list, or to a new one when
     * null; each source list is built fresh by its own query.
     */
    public ArrayList<AbstractLink> getAbstractLinks(ArrayList<AbstractLink> isls) {
        if (isls == null) {
            isls = new HashedArrayList<AbstractLink>();
        }

        ArrayList<Isl> islList = getIsls(null);
        ArrayList<NpvLink> npvLinkList = getNpvLinks(null);
        ArrayList<EthIsl> ethIslList = getEthIsls(null);

        if (islList != null) {
            isls.addAll(islList);
        }

        if (npvLinkList != null) {
            isls.addAll(npvLinkList);
        }

        if (ethIslList != null) {
            isls.addAll(ethIslList);
        }

        return isls;
    }

    /**
     * Member switches first, then Ethernet switches; with getEthSwitches() returning an empty
     * array here, the result holds the same switches as getSwitches().
     */
    public AbstractSwitch[] getAbstractSwitches() {
        ArrayList<AbstractSwitch> abstractSwitchList = new HashedArrayList<AbstractSwitch>();

        Switch[] switchList = getSwitches();
        EthSwitch[] ethSwitchList = getEthSwitches();

        if (switchList != null) {
	        for (int i = 0; i < switchList.length; i++) {
    	        abstractSwitchList.add(switchList[i]);
		    }
        }

        if (ethSwitchList != null) {
        	for (int i = 0; i < ethSwitchList.length; i++) {
	            abstractSwitchList.add(ethSwitchList[i]);
    	    }
        }

        return abstractSwitchList.toArray(new AbstractSwitch[abstractSwitchList.size()]);
    }
}
