package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.HostSystem;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Client model of an enclosure (host or storage) wrapping an EnclosureBase
 * and tracking its member end-ports.
 */

@SuppressWarnings("unchecked")
public class Enclosure extends AbstractModelObject implements Device,Cloneable {

	// Life Cycle

	protected San _san;
	protected ArrayList<EndPort> lnkEndPort;
	
	/**
	 * Enclosure constructor specifying base model object and SAN.
	 * 
	 * @param bmo
	 *            base enclosure for this object
	 * @param s
	 *            owning SAN
	 */
	public Enclosure(EnclosureBase bmo,San s) {
		super(bmo);
		_san = s;
	}
	
    public Object clone () throws CloneNotSupportedException {
        return super.clone ();
    }
	
    public int compare(Object o1,Object o2) {
        // Identical references compare equal without casting. Otherwise both arguments must be
        // Enclosures, or the cast throws ClassCastException, and ordering is by getName().
        if (o1 == o2) return 0;
        // Convert model to device objects
        Enclosure e1 = (Enclosure)o1;
        Enclosure e2 = (Enclosure )o2;
        // Compare names
        int result = e1.getName().compareTo(e2.getName());
        // Return result
        return result;
    }
	
	public String getName() 
	{
		return ((EnclosureBase)_baseModelObject).getName();
	}
	
	// Accessors
	public String getEnclosureName() 
	{
		return ((EnclosureBase)_baseModelObject).getEnclosureName();
	}

	
	public NameKey getEnclosurePK()
	{
		return ((EnclosureBase)_baseModelObject).getEnclosurePK();
	}
	
	/**
	 * @return the san
	 */
	public San getSan() 
	{
		return _san;
	}
	/**
	 * @param san the san to set
	 */
	public void setSan(San san) 
	{
		this._san = san;
	}

	public void sync(Enclosure enc)
	{
        this.setSan (enc.getSan ());
        // These setters are not plain copies: setDMPath and setType queue fabric events on change,
        // and setIpAddress may re-register this enclosure under a new name.
        this.setDMPath (enc.getDMPath ());
        this.setUserObject (enc.getUserObject ());
        this.setType (enc.getType ());
        this.setScsiTarget (enc.getScsiTarget ());
        this.setHBAs (enc.getHBAs ());
        this.setIpAddress (enc.getIpAddress ());
        this.setLastScanTime (enc._baseModelObject.getLastScanTime ());
        this.setPresent (enc.isPresent ());
        this.setUserObject (enc.getUserObject ());

        // Iterates a copy of enc's member list. Members are only added, never removed, so
        // end-ports held here but absent from enc stay members.
        ArrayList members = enc.getMembers() != null ? (ArrayList) enc.getMembers().clone () : null;
        if (members != null) {
            if (members.size () > 0) {
                for (int i = 0; i < members.size(); i++) {
                    EndPort ep = (EndPort) members.get(i);
                    this.addMember(ep);
                }
            }
         }
	}

    /**
     * The enclosure is present if any of its member end-ports is present.
     */
    public boolean isPresent()
    {
        // An enclosure with no members, or a null list, is never present.
        boolean epPresent = false;

        if (lnkEndPort != null) {
            for (EndPort ep : lnkEndPort) {
                if (ep.isPresent()) {
                    epPresent = true;
                    break;
                }
            }
        }
        return epPresent;
    }

    /**
     * The enclosure has a minor alarm if any of its member end-ports is not present.
     */
    public boolean isMinorAlarm()
    {
        // A null or empty member list raises no alarm; with a mix of present and absent ports,
        // isPresent and isMinorAlarm are both true.
        boolean epMinor = false;

        if (lnkEndPort != null) {
            for (EndPort ep : lnkEndPort) {
                if (ep.isPresent() == false) {
                    epMinor = true;
                    break;
                }
            }
        }
        return epMinor;
    }
    
    // Manageable interface
	public boolean isManageable() 
	{
		return true;
	}
	
    public String getSysLocation()
    {
        return "";
    }

    public String getSysContact()
    {
        return "";
    }

    public long getSysUpTime()
    {
        return 0;
    }
    
    public String getIpAddress()
    {
        return ((EnclosureBase)_baseModelObject).getIpAddress();
    }

    public ScsiTarget getScsiTarget()
    {
        return ((EnclosureBase)_baseModelObject).getScsiTarget();
    }

    public void setScsiTarget(ScsiTarget target)
    {
        ((EnclosureBase)_baseModelObject).setScsiTarget(target);
    }
    public Hba[] getHBAs()
    {
        return ((EnclosureBase)_baseModelObject).getHbas();
    }
    public void setHBAs(Hba[] hbas)
    {
        ((EnclosureBase)_baseModelObject).setHbas(hbas);
    }
    
	public String getMultiPath()
	{
		return ((EnclosureBase)_baseModelObject).getMultiPath();
	}
	
	public String getDMPath()
	{
		return ((EnclosureBase)_baseModelObject).getDMPath();
	}

    public void setDMPath(String s)
    {
        String oldDMPath = this.getDMPath();
        // The old value is captured first because the base setter updates it; events are queued
        // only when the setter returns true.
        if (((EnclosureBase)_baseModelObject).setDMPath(s)) {
            // Go through all fabrics and fire off an event
            ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
            
            Fabric  f;
            if (lnkEndPort != null) {
                Iterator<EndPort> epIterator = lnkEndPort.iterator();
                while(epIterator.hasNext()) {
                    EndPort ep = epIterator.next();
                    f = ep.getFabric();
                    // if there is no fabric associated with the End port then no 
                    // need to fire a property change 
                    if (f == null) {
                        continue;
                    }
                    // if the fabric is already in the list, then there is no need to
                    // re-add to the list and fire an event 
                    if (fabricList.contains(f)) {
                        continue;
                    }
                    fabricList.add(f);
                    f.addPropertyChangeEvent(
                        new PropertyChangeEvent(this, "dmPath", oldDMPath, s));
                }
            }
        }
    }
    
    /***
     * Set IpAddress address and, if the name changes, re-register the
     * enclosure with the SAN and queue a property change event so the UI
     * gets updated.
     * 
     * @param ipaddress IP Address to be set on enclosure
     * 
     * @return true if the enclosure name changed, else false.
     */
    public boolean setIpAddress(String ipaddress)
    {
        // The name may be derived from the IP address, so it is read before and after the update;
        // only a real name change triggers re-registration and events.
        String oldName = this.getName();
        ((EnclosureBase)_baseModelObject).setIpAddress(ipaddress);

        String newName = this.getName();
        // If name didn't change, then return
        if (GenUtil.equals(oldName, newName)) {
            return false;
        }
        
        // Remove it from the hash map and re-add it
        _san.removeEnclosure(new NameKey(oldName));
        // The enclosure is keyed in the SAN by name, so it must be removed under the old name
        // before being re-added under the new one; otherwise the SAN keeps the stale key. _san
        // must be non-null here, so this cannot run after destroy().
        _san.addEnclosure(this);
        
        
        // Create the property change event to be fired off
        PropertyChangeEvent event =
            new PropertyChangeEvent(this, "enclosureName", oldName, newName);
        
        // Go through all fabrics and fire off an event
        ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
        Fabric  f;
        if (lnkEndPort != null) {
            Iterator<EndPort> epIterator = lnkEndPort.iterator();
            while(epIterator.hasNext()) {
                EndPort ep = epIterator.next();
                f = ep.getFabric();
                // if there is no fabric associated with the End port then no 
                // need to fire a property change 
                if (f == null) {
                    continue;
                }
                // if the fabric is already in the list, then there is no need to
                // re-add to the list and fire an event 
                if (fabricList.contains(f)) {
                    continue;
                }
                fabricList.add(f);
                // One shared event is queued once per distinct fabric and once on the SAN; it is
                // only queued here and goes out when firePropertyChangeEvents() runs.
                f.addPropertyChangeEvent(event);
            }
        }
        this._san.addPropertyChangeEvent(event);
        return true;
    }
    
    /**
     * Fire off all the propertyChange events.
     */
    public void firePropertyChangeEvents() 
    {
        // Go through all fabrics and fire off an event
        ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
        Fabric  f;
        if (lnkEndPort != null) {
            Iterator<EndPort> epIterator = lnkEndPort.iterator();
            while(epIterator.hasNext()) {
                EndPort ep = epIterator.next();
                f = ep.getFabric();
                // if there is no fabric associated with the End port then wouldnt 
                // need to fire a property change 
                if (f == null) {
                    continue;
                }
                // if the fabric is already in the list, then there is no need to
                // re-add to the list and fire an event 
                if (fabricList.contains(f)) {
                    continue;
                }
                fabricList.add(f);
                f.firePropertyChangeEvents();
            }
        }
        // The SAN fires after every distinct member fabric has fired once.
        _san.firePropertyChangeEvents();
    }
    
	/**
	 * Add Member
	 */
	public void addMember(EndPort endPort)
	{
		((EnclosureBase)_baseModelObject).addEndPort((WwnKey)endPort.getPK());
		
		// The member list is created lazily, so it stays null until the first member is added.
		if (lnkEndPort == null)
		{
			lnkEndPort = new HashedArrayList<EndPort>();
		}
		if (!lnkEndPort.contains(endPort))
		{
			lnkEndPort.add(endPort);
		}
		
		// The SAN is notified on every call, including when the end-port was already in the list.
		San.getInstance().enclosureMemberAdded (this, endPort);
	}

	/**
	 * Remove Member
	 */
	public boolean removeMember(EndPort endPort)
	{
		// The base object decides whether the end-port was a member; the local list and the SAN
		// are touched only when it reports a removal, and its result is what the caller gets.
		boolean retVal = ((EnclosureBase)_baseModelObject).removeEndPort((WwnKey)endPort.getPK());
		
        if (retVal && lnkEndPort != null)
		{
			int i = lnkEndPort.indexOf(endPort);
			
			if (i != -1)
			{
				lnkEndPort.remove(i);
			}
			
			// When the local list was never created, no removal notice reaches the SAN even if the
			// base removed the PK.
			San.getInstance ().enclosureMemberRemoved (this, endPort);
		}
		
		return retVal;
	}
	
	/**
	 * Bulk query to determine if any enclosure members
	 * are members of the given vsan.
	 */
	public boolean isMemberOfVsan(Vsan vsan)
	{
		boolean retVal = false;
		
		if (lnkEndPort != null)
		{
			for (int i=0; i<lnkEndPort.size (); i++)
			{
				EndPort ep = lnkEndPort.get(i);
				if (ep.isMemberOfVsan(vsan))
				{
					retVal = true;
					break;
				}
			}
		}
		
		return retVal;
	}
	
	public boolean isMemberOfGroup(UserDefinedGroup group) {
		boolean isMember = false;

		if (lnkEndPort != null) {
			for (int i = 0; i < lnkEndPort.size(); i++) {
				EndPort ep = lnkEndPort.get(i);
				// A port counts if either its switch or the port itself is in the group.
				if (group.exists(ep.getSwitch()) || group.exists(ep)) {
					isMember = true;
					break;
				}
			}
		}

		return isMember;

	}
	/*
	 * Will return true if an enclosure has endports that are members of
	 * different fabrics.
	 */
	public boolean isMemberOfMultiFabrics ()
	{
	    boolean isMemberOfMulti = false;
	  
	    if(lnkEndPort != null) {
	        FabricPK oldFabricPK = null;
	        for(int i=0; i<lnkEndPort.size (); i++) {
	            EndPort ep = lnkEndPort.get(i);
	            if (ep == null) {
	                continue;
	            }
	            Fabric f = ep.getFabric();
	            if (f == null) {
	                continue;
	            }
	      
	            // The first fabric seen is the reference; any later differing PK means multiple
	            // fabrics. Example: ports on fabrics A, none, A, B gives true at B. Null ports and
	            // fabric-less ports are ignored.
	            if (oldFabricPK == null) {
	                oldFabricPK = (FabricPK)f.getPK();
	            } else {
	                if (!oldFabricPK.equals(f.getPK())) {
	                    isMemberOfMulti = true;
	                    break;
	                }
	            }
	        }
	    } 
	    return isMemberOfMulti;
	}
	
	/*
	 * Get the list of fabric PKs that contain the enclosure members 
	 */
	public ArrayList getFabricPKs()
	{
	    // Returns the distinct fabric PKs in first-seen order, and an empty list rather than null
	    // when there are no members.
	    ArrayList<FabricPK> fabricList = new HashedArrayList<FabricPK>();
	    if(lnkEndPort != null) {
	        FabricPK oldFabricPK = null;
	        for(int i=0; i<lnkEndPort.size (); i++) {
	            EndPort ep = lnkEndPort.get(i);
	            Fabric f = ep.getFabric();
	            if (f == null) {
	                continue;
	            }
	        
	            oldFabricPK = (FabricPK)f.getPK();
	            if(!fabricList.contains(oldFabricPK)) {
	                fabricList.add(oldFabricPK);
	            }
	        }
	    }
	    return fabricList;
	
	}
	/**
	 * Returns true if any member end-port belongs to the given fabric.
	 */
	public boolean isMemberOf(FabricPK fabricPK) 
	{
		// A null fabric PK matches nothing.
		if (fabricPK == null)
			return false;
		boolean isMember = false;
        
        if (lnkEndPort != null) {
            for (int i = 0; i < lnkEndPort.size(); i++) {
                EndPort ep = lnkEndPort.get(i);
                // Ports without a fabric are skipped rather than compared.
                if (ep.getFabric() != null) {
                    if (fabricPK.equals(ep.getFabric().getPK())) {
                        isMember = true;
                        break;
                    }
                }
            }
        }
		
		return isMember;
	}
	
	/**
	 * Api to get the members that belong to the fabric who's PK is passed in;
	 * all members if the PK is null.
	 */
	public ArrayList getMembers (FabricPK fabricPK)
	{
	    // This is a new list, so changing it does not alter membership, unlike getMembers().
	    ArrayList<EndPort> enclosureMemberList = new HashedArrayList();
	    
	    if (lnkEndPort != null) {
	        for (int i = 0; i < lnkEndPort.size(); i++) {
	            EndPort ep = lnkEndPort.get(i);
	            FabricPK epFabricPK = null;
	            if (ep.getFabric() != null) {
	                epFabricPK = (FabricPK)ep.getFabric().getPK();
	            } 
	            
	            // A null fabricPK selects every member. With a non-null PK, end-ports without a
	            // fabric never match.
	            if ((fabricPK == null) || (fabricPK.equals(epFabricPK))) {
	                if(enclosureMemberList.contains(ep) == false) {
	                    enclosureMemberList.add(ep);
	                }
	            }
	        }
	    }

	    return enclosureMemberList;
	
	}
	
	public int getMemberCount()
	{
		// Reports 0 while the member list has not been created.
		return lnkEndPort == null ? 0 : lnkEndPort.size();
	}

	public ArrayList<EndPort> getMembers()
	{
		// Returns the live member list, or null if no member was ever added.
		return lnkEndPort;
	}
	
	public synchronized boolean isMember(EndPort endPort)
	{
		return ((EnclosureBase)_baseModelObject).hasEndPort((WwnKey)endPort.getPK());
	}
	
	public int getType()
	{
		return ((EnclosureBase)_baseModelObject).getType();
	}

	public String getTypeName()
	{
		// Any enclosure that is not a host is reported as "Storage".
		return isHost() ? "Host" : "Storage";
	}
	
	public boolean isTarget()
	{
		return ((EnclosureBase)_baseModelObject).isStorage();
	}
	
	public boolean isHost()
	{
		return ((EnclosureBase)_baseModelObject).isHost();
	}
	
    public void setType (int type)
    {
        Integer oldValue = new Integer (((EnclosureBase) _baseModelObject).getType ());
        // The old type is captured before the set; events are queued only when setType reports a
        // change.
        if (((EnclosureBase) _baseModelObject).setType (type)) {
            // Go through all fabrics and fire off an event
            ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
            Fabric  f;
            if (lnkEndPort != null) {
                Iterator<EndPort> epIterator = lnkEndPort.iterator();
                while(epIterator.hasNext()) {
                    EndPort ep = epIterator.next();
                    f = ep.getFabric();
                    // if there is no fabric associated with the End port then wouldnt 
                    // need to fire a property change 
                    if (f == null) {
                        continue;
                    }
                    // if the fabric is already in the list, then there is no need to
                    // re-add to the list and fire an event 
                    if (fabricList.contains(f)) {
                        continue;
                    }
                    fabricList.add(f);
                    f.addPropertyChangeEvent(
                        new PropertyChangeEvent(this, "isTarget", oldValue, new Integer(type)));
                }
            }
        }
    }
    
    public static int getDeviceType (Enclosure e, String s)
    {
        int i = 0;
        
        // "Host" in any letter case, or exactly "false", gives 47, and any other non-empty string
        // gives 0. Null or empty falls back to e's current type, or 0 when e is null.
        if ((s != null) && (s.length() > 0)) {
            try {
                if (s.equalsIgnoreCase("Host") || s.equals ("false")) {
                    i = 47;
                } else {
                    i = 0;
                }
            } catch (Exception ex) {
                i = e == null ? 0 : e.getType ();
            }
        } else {
            i = e == null ? 0 : e.getType ();
        }
        return i;
    }
    

    public static final String DEVICE_TYPE_HOST = "Host";
    public static final String DEVICE_TYPE_STORAGE = "Storage";
    
    // Deltas
    public static final int DEVICE_TYPE_MAX = 2;
    
    //Cached
    private static String _AllowableDeviceTypes[] = null;
    
    public static String [] getAllowedDeviceTypes ()
    {
        // Built once and cached; every caller gets the same array, so writing into it changes what
        // later calls return.
        if (_AllowableDeviceTypes == null) {
            ArrayList<String> AllowableArray = new HashedArrayList<String>(DEVICE_TYPE_MAX);

            AllowableArray.add (DEVICE_TYPE_HOST);
            AllowableArray.add (DEVICE_TYPE_STORAGE);
           _AllowableDeviceTypes =
                AllowableArray.toArray (new String [AllowableArray.size()]); 
        }
        return _AllowableDeviceTypes;
    }
    
    // Deltas
    public boolean isVirtual()
    {
    	return ((EnclosureBase)_baseModelObject).isVirtual();
    }

    /**
     * Returns the Enclosure's vendor name.
     * 
     * If this enclosure does not have an explicit vendor name, this function
     * will return the vendor of the SCSI target or first HBA, or else the
     * vendor name of the first member end-port if one exists.
     * 
     * @return The Enclosure's vendor name.
     */
    public String getVendor ()
    {
        String strVendor = ((EnclosureBase)_baseModelObject).getVendor();
        
        // Fallback order: base vendor, then SCSI target vendor for a target or the first HBA
        // manufacturer for a host, then the vendor looked up from the first member's port WWN.
        if (strVendor == null) {
            // For a target, get it from the SCSI target
            if (this.isTarget ()) {
                ScsiTarget target = this.getScsiTarget ();
                if (target != null) {
                    // Returns here even if the target's vendor id is null, so the WWN lookup is
                    // not tried for a target that has a SCSI target.
                    return target.getVendorId ();
                }
            } else {
                // For a host, get it from the HBAs
                Hba[] hba = this.getHBAs ();
                if (hba != null && hba.length > 0) {
                    return hba[0].getManufacturer ();
                }
            }
            
            if (lnkEndPort != null && lnkEndPort.size() > 0) {          
                try {
                    strVendor = WwnDictionary.getVendor(lnkEndPort.get (0).getPortWwn().getValue());
                } catch (Exception ex) {
                    // Any failure in the WWN lookup yields an empty vendor instead of propagating.
                    // With no members and no other source, the result stays null.
                    strVendor = "";
                    _logger.error("NPE caught. Enclosure Name: " + this.getEnclosureName() +
                            ", PK: " + this.getEnclosurePK() + 
                            ", IP:" + this.getIpAddress(), ex);
                }
            }
        }
        
        return strVendor;
    }
    
    public void setVendor (String vendor)
    {
        ((EnclosureBase)_baseModelObject).setVendor(vendor);
    }
    
    public void setOSInfo (String info)
    {
        ((EnclosureBase)_baseModelObject).setOSInfo(info);
    }

    /**
     * setNumVms
     * 
     * Set the number of VM's on this host if it is a virtual host. Queue a
     * property change event on the member fabrics if changed.
     * 
     * @param num Number of Vms
     * @return true if changed, else false.
     */
    public boolean setNumVms (int num)
    {
        // The old count is captured before the set so the event carries both values; the return
        // value reports whether the base value changed.
        Integer oldValue = new Integer(getNumVms());

        if (((EnclosureBase) _baseModelObject).setNumVms(num)) {
            // Go through all fabrics and fire off an event
            ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
            Fabric f;
            if (lnkEndPort != null) {
                Iterator<EndPort> epIterator = lnkEndPort.iterator();
                while (epIterator.hasNext()) {
                    EndPort ep = epIterator.next();
                    f = ep.getFabric();
                    // if there is no fabric associated with the End port then
                    // no
                    // need to fire a property change
                    if (f == null) {
                        continue;
                    }
                    // if the fabric is already in the list, then there is no
                    // need to
                    // re-add to the list and fire an event
                    if (fabricList.contains(f)) {
                        continue;
                    }
                    fabricList.add(f);
                    f.addPropertyChangeEvent(new PropertyChangeEvent(this,
                            "numVms", oldValue, new Integer(num)));
                }
            }
            return true;
        }
        return false;
    }

    /**
     * setServiceProfile
     * 
     * Set the service profile on this host if it is a UCS host. Queue a
     * property change event on the member fabrics if changed.
     * 
     * @return true if changed, else false.
     */
    public boolean setServiceProfile (String serviceProfile)
    {
        // Read before the set so the queued event carries the previous profile.
        String oldValue = this.getServiceProfile();

        if (((EnclosureBase) _baseModelObject)
                .setServiceProfile(serviceProfile)) {
            // Go through all fabrics and fire off an event
            ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
            Fabric f;
            if (lnkEndPort != null) {
                Iterator<EndPort> epIterator = lnkEndPort.iterator();
                while (epIterator.hasNext()) {
                    EndPort ep = epIterator.next();
                    f = ep.getFabric();
                    // if there is no fabric associated with the End port then
                    // no need to fire a property change
                    if (f == null) {
                        continue;
                    }
                    // if the fabric is already in the list, then there is no
                    // need to re-add to the list and fire an event
                    if (fabricList.contains(f)) {
                        continue;
                    }
                    fabricList.add(f);
                    f.addPropertyChangeEvent(new PropertyChangeEvent(this,
                            "serviceProfile", oldValue, serviceProfile));
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * setServerBlade
     * 
     * Set the server blade on this host if it is a UCS host. Queue a
     * property change event on the member fabrics if changed.
     * 
     * @param serverBlade Blade used by UCS host.
     * @return true if changed, else false.
     */
    public boolean setServerBlade (String serverBlade)
    {
        // Read before the set so the queued event carries the previous blade.
        String oldValue = this.getServerBlade();

        if (((EnclosureBase) _baseModelObject)
                .setServerBlade(serverBlade)) {
            // Go through all fabrics and fire off an event
            ArrayList<Fabric> fabricList = new HashedArrayList<Fabric>();
            Fabric f;
            if (lnkEndPort != null) {
                Iterator<EndPort> epIterator = lnkEndPort.iterator();
                while (epIterator.hasNext()) {
                    EndPort ep = epIterator.next();
                    f = ep.getFabric();
                    // if there is no fabric associated with the End port then
                    // no need to fire a property change
                    if (f == null) {
                        continue;
                    }
                    // if the fabric is already in the list, then there is no
                    // need to re-add to the list and fire an event
                    if (fabricList.contains(f)) {
                        continue;
                    }
                    fabricList.add(f);
                    f.addPropertyChangeEvent(new PropertyChangeEvent(this,
                            "serverBlade", oldValue, serverBlade));
                }
            }
            return true;
        }
        return false;
    }
    
    // Destroy
    @Override
    public void destroy()
    {
    	// After destroy, _san and the member list are null, so setIpAddress with a changed name
    	// can no longer run, while the member queries report no members.
    	_san = null;
    	
        if (lnkEndPort != null) {
            lnkEndPort.clear ();
            lnkEndPort = null;
        }

    	EnclosureBase encBase = (EnclosureBase)_baseModelObject;

    	if (encBase != null) {
            encBase.setDMPath(null);
            encBase.setEnclosureName(null);
            encBase.setHbas(null);
            encBase.setIpAddress(null);
            encBase.setModel(null);
            encBase.setOSInfo(null);
            encBase.setScsiTarget(null);
            encBase.setVendor(null);
            encBase.setVersion(null);
    		
    		encBase = null;
    	}
    	
    	// The superclass is destroyed last because the base object is still read above.
    	super.destroy();
    }
    
    // Deltas
    public String getModel()
    {
    	/**
    	 * If model isn't set, go down data stack.  A SCSI Target device
    	 * can be a RAID Controller or an iSCSI device.  A Host can be and
    	 * iSCSI device or a Server.
    	 * 
    	 */
    	String model = ((EnclosureBase)_baseModelObject).getModel();
    	// Same fallback as getVendor, without the WWN step: a target uses the SCSI product id, a
    	// host uses the first HBA model, and null remains possible.
    	if (model == null) {
    		if (isTarget()) {
    			ScsiTarget scsiTarget = getScsiTarget();
    			if (scsiTarget != null) {
    				return  scsiTarget.getProductId();
    			}
    		} else {
    			Hba[] hbas = this.getHBAs();
    			if (hbas != null && hbas.length > 0) {
    				return hbas[0].getModel();
    			}
    		}
    	}
    	return model;
    }
    public void setModel(String s)
    {
    	((EnclosureBase)_baseModelObject).setModel(s);
    }
    
    /**
     * If version isn't set, go down data stack.  A SCSI Target device
         * can be a RAID Controller or an iSCSI device.  A Host can be and
         * iSCSI device or a Server.
     * 
     */
    public String getVersion()
    {
    	String version = ((EnclosureBase)_baseModelObject).getVersion();
    	// A target falls back to the SCSI revision level and a host to the first HBA firmware
    	// version.
    	if (version == null) {
    		if (isTarget()) {
    			ScsiTarget scsiTarget = getScsiTarget();
    			if (scsiTarget != null) {
    	    		return  scsiTarget.getRevLevel();
    			}
    		} else {
                Hba[] hbas = this.getHBAs();
                if (hbas != null && hbas.length > 0) {
                    return hbas[0].getFirmwareVersion();
                }
    		}
    	}
    	return version;
    }
    public String getOSInfo()
    {
        return ((EnclosureBase)_baseModelObject).getOSInfo();
    }
    
    public void setVersion(String s)
    {
    	((EnclosureBase)_baseModelObject).setVersion(s);
    }
    
    // Object methods
	public String toString()
	{
		return getName();
	}

	// Manager accessors
	List getMemberPKs ()
	{
	    // Returns the PKs of the member end-ports
	    return ((EnclosureBase)_baseModelObject).getEndPortPKs();
	}
 
	public String getDetails()
	{
        StringBuffer buf = new StringBuffer (512);
        buf.append(getName());

        // A failure reading VM data is swallowed so the rest of the details are still built; the
        // count is shown only when above zero.
        try {
            int vmCount = this.getNumVms ();
            if (vmCount > 0) {
                buf.append ("\n");
                buf.append ("VM Count: " + vmCount);
            }
        } catch (Exception ex) {
        }
        
        try {
            String sp = this.getServiceProfile ();
            boolean hasSP = (sp != null && sp.length() > 0) ? true : false;

            String blade = this.getServerBlade ();
            boolean hasBlade = (blade != null && blade.length() > 0) ? true : false;
            
            if (hasSP) {
                buf.append ("\n");
                buf.append ("UCS Service Profile: " + sp);
            }

            if (hasBlade) {
                buf.append ("\n");
                buf.append ("UCS Blade: " + blade);
            }
        } catch (Exception ex) {
            
        }

        if (lnkEndPort != null) {
            if (lnkEndPort.size() > 0) {
                // Add the sorted details of each member end-port, limited to
                // the selected fabric if one is selected

                MgmtDomainIf mDomain = ClientController.getInstance().getSelectedDomain();
                PKIf fabricPK = null;

                // When the selected domain is a fabric, only end-ports on that fabric contribute
                // details. getSelectedDomain() must not return null here.
                if (mDomain.isFabric()) {
                    fabricPK = (mDomain.getFabric()).getPK();
                }

                EndPort[] eps = lnkEndPort.toArray(new EndPort[lnkEndPort.size()]);
                String[] details = new String[eps.length];

                for (int i = 0; i < eps.length; i++) {
                    if (fabricPK != null) {
                        if(fabricPK.equals(eps[i].getFabricPK())) {
                            details[i] = eps[i].getDetails(true);
                        } else {
                            // Ports on other fabrics get an empty string, which sorts first and is
                            // skipped below. Example: three ports with one on the selected fabric
                            // gives two blanks and one detail line.
                            details[i] = "";
                        }
                    } else {
                        details[i] = eps[i].getDetails(true);
                    }
                }

                // Sorting makes the end-port lines independent of member order.
                Arrays.sort(details);
                for (int i = 0; i < eps.length; i++) {
                    if (details[i].length() > 0) {
                        buf.append("\n");
                        buf.append(details[i]);
                    }
                }
            }
        }
	
        return new String(buf);
	}
	
	public boolean areAnyMembersISCSI()
	{
		boolean retVal = false;
		
        if (lnkEndPort != null) {
            for (int i = 0; i < lnkEndPort.size(); i++) {
                EndPort ep = lnkEndPort.get(i);
                // Null ports and ports without a base model object are skipped before the iSCSI
                // check.
                if (ep != null) {
                    if (ep.getBaseModelObject() != null) {
                        if (ep.isISCSI()) {
                            retVal = true;
                            break;
                        }
                    }
                }
            }
        }

		return retVal;
	}
	
	public boolean areAnyMembersVirtualized()
	{
		boolean retVal = false;
		
        if (lnkEndPort != null) {
            for (int i = 0; i < lnkEndPort.size(); i++) {
                EndPort ep = lnkEndPort.get(i);
                // Null ports and ports without a base model object are skipped before the check.
                if (ep != null) {
                    if (ep.getBaseModelObject() != null) {
                        if (ep.isVirtualized()) {
                            retVal = true;
                            break;
                        }
                    }
                }
            }
        }

		return retVal;
	}
	
	// VMware virtualization fields
    /**
     * Is this enclosure a VM Host? Return true if so, else false.
     */
    public boolean isVmHost()
    {
        return ((EnclosureBase) _baseModelObject).isVmHost();
    }

    /**
     * Return the name of the virtualization cluster that contains this VM
     * Host.
     */
    public String getCluster()
    {
        return ((EnclosureBase) _baseModelObject).getClusterName();
    }

    /**
     * Return the service profile name.
     */
    public String getServiceProfile()
    {
        return ((EnclosureBase) _baseModelObject).getServiceProfile();
    }

    /**
     * Return the server blade on which the UCS service profile was
     * deployed.
     */
    public String getServerBlade()
    {
        return ((EnclosureBase) _baseModelObject).getServerBlade();
    }

    /**
     * Get number of virtual CPUs.
     */
    public short getCpuCount()
    {
        return ((EnclosureBase) _baseModelObject).getCpuCount();
    }

    /**
     * Get number of virtual VMs if this host is virtualized.
     */
    public int getNumVms()
    {
        return ((EnclosureBase) _baseModelObject).getNumVms();
    }

    /**
     * Get physical memory size.
     */
    public long getMemorySize()
    {
        return ((EnclosureBase) _baseModelObject).getMemorySize();
    }

    /**
     * Return the list of VM nameKeys.
     */
    public List<NameKey> getVmPKs()
    {
        return ((EnclosureBase) _baseModelObject).getVmPKs();
    }

    /**
     * Return the collection HostSystem used for this enclosure, if any.
     */
    public HostSystem getVHost()
    {
        return ((EnclosureBase) _baseModelObject).getVHost();
    }

    /**
     * Set the collection HostSystem used for this enclosure.
     */
    public void setVHost(HostSystem host)
    {
        ((EnclosureBase) _baseModelObject).setVHost(host);
    }
}
