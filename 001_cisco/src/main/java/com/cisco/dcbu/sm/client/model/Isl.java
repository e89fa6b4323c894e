package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.model.AbstractFcLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Isl class is the model class for an inter-switch link.
 * <p>
 * An Isl object is part of a {@link Fabric}, and optionally of a {@link DataCenter}
 * or a {@link San}.
 * <p>
 * <b>Reporting State:</b>
 * State reporting about this object is retrieved from its
 * {@link com.cisco.dcbu.sm.common.model.IslBase} member variable.
 * <p>
 * <b>Events:</b>
 * Notifications of changes to this object are given through property change events
 * queued with <tt>addPropertyChangeEvent</tt>.
 */

public class Isl extends AbstractFcLink implements FcLinkIf, Cloneable
{
    /**
     * The end switches are looked up from the owning domain on first use and kept once found;
     * destroy clears them.
     */
    protected Switch      _switch1;
    protected Switch      _switch2;
    protected Fabric      _fabric;
    protected DataCenter  _dataCenter;
    protected San         _san;
    /**
     * This stays null when the base given is not an IslBase. Most accessors below then return
     * false, 0, null or "" instead of reading it.
     */
    protected IslBase     _islBase;

    /**
     * Construct an Isl instance.
     * 
     * @param base the ISL base object
     * @param fabric the fabric domain containing the ISL
     */
    public Isl(AbstractFcLinkBase base, Fabric fabric)
    {
        // Only an IslBase turns on the ISL-specific state; any other AbstractFcLinkBase leaves
        // _islBase null.
        super(base);
        if(base instanceof IslBase)
            _islBase = (IslBase)base;
        _fabric = fabric;
    }
    
    /**
     * Construct an Isl instance.
     * 
     * @param base the ISL base object
     * @param fabric the fabric domain containing the ISL
     * @param dc the DC domain containing the ISL
     */
    public Isl(AbstractFcLinkBase base, Fabric fabric, DataCenter dc)
    {
        // When a DataCenter is given, end switches are looked up there rather than in the fabric.
        super(base);
        if(base instanceof IslBase)
            _islBase = (IslBase)base;
        _fabric = fabric;
        _dataCenter = dc;
    }
    
    /**
     * Construct an Isl instance.
     * 
     * @param base the ISL base object
     * @param fabric the fabric domain containing the ISL
     * @param san the SAN domain containing the ISL
     */
    public Isl(AbstractFcLinkBase base, Fabric fabric, San san)
    {
        // When a SAN is given, end switches are looked up in its restricted topology rather than
        // in the fabric.
        super(base);
        if(base instanceof IslBase)
            _islBase = (IslBase)base;
        _fabric = fabric;
        _san = san;
    }

    /* (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2)
    {
        // Orders by first switch name, then by first interface name. Switch 1 is resolved through
        // getSwitch1(), so it is looked up if it has not been found yet.
        if(o1 == o2)
            return 0;
        
        Isl o1i = (Isl)o1;
        Isl o2i = (Isl)o2;
        int rval = o1i.getSwitch1().getName().compareTo(o2i.getSwitch1().getName()); 
        if(rval == 0)
            rval = o1i.getIfIndex1Name().compareTo(o2i.getIfIndex1Name());
        return rval;
    }
    
    /**
     * Get the fabric domain this Isl object is part of.
     * @return the fabric domain
     */
    public Fabric getFabric()
    { return _fabric; }
    
    /**
     * Get the DC domain this Isl object is part of.
     * @return the DC domain
     */
    public DataCenter getDataCenter() { return _dataCenter; }
    
    /**
     * Get the SAN domain this Isl object is part of.
     * @return the SAN domain
     */
    public San getSan() { return _san; }

    /**
     * Clone this object.
     * @return a clone of this Isl 
     * @throws CloneNotSupportedException if this object can't be cloned
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Get the WwnKey for this ISL's first end point switch.
     * 
     *@return the WwnKey for this ISL's first end point switch
     */
    public WwnKey getSwitch1PK() { return _islBase.getSwitch1PK();}
    
    /**
     * Get the WwnKey for this ISL's second end point switch.
     * 
     *@return the WwnKey for this ISL's second end point switch
     */
    public WwnKey getSwitch2PK() { return _islBase.getSwitch2PK();}
    
    /**
     * Get the first end point switch.
     * 
     *@return the first end point switch
     */
    public Switch getSwitch1()
    {
        if(_switch1 != null)
            return _switch1;

        // Only the first domain that is set is searched, in the order DataCenter, SAN, fabric; a
        // miss in the data center does not fall back to the SAN or fabric.
        if(_switch1 == null && getDataCenter() != null)
            _switch1 = getDataCenter().findSwitchByPK(((IslPK)getPK()).getSwitchIntKey1()._swPK);
        else if(_switch1 == null && getSan() != null)
            _switch1 = getSan().findSwitchByPKInRestrictedTopology(((IslPK)getPK()).getSwitchIntKey1()._swPK);
        else if(_switch1 == null && getFabric() != null)
            _switch1 = getFabric().findSwitchByPK(((IslPK)getPK()).getSwitchIntKey1()._swPK);
        
        // A null result is not cached, so the lookup runs again on the next call.
        return _switch1;
    }

    /**
     * Get the second end point switch.
     * 
     *@return the second end point switch
     */
    public Switch getSwitch2()
    {
        if(_switch2 != null)
            return _switch2;

        // Same lookup order and caching as getSwitch1, using the second switch key.
        if(_switch2 == null && getDataCenter() != null)
            _switch2 = getDataCenter().findSwitchByPK(((IslPK)getPK()).getSwitchIntKey2()._swPK);
        else if(_switch2 == null && getSan() != null)
            _switch2 = getSan().findSwitchByPKInRestrictedTopology(((IslPK)getPK()).getSwitchIntKey2()._swPK);
        else if(_switch2 == null && getFabric() != null)
            _switch2 = getFabric().findSwitchByPK(((IslPK)getPK()).getSwitchIntKey2()._swPK);
        
        return _switch2;
    }
    
    public AbstractSwitch getAbstractSwitch1()
    {
        return getSwitch1();
    }

    public AbstractSwitch getAbstractSwitch2()
    {
        return getSwitch2();
    }
    
    /**
     * Utility method to get the neighbor switch.
     * @param sw the first neighbor
     * @return the other neighbor or null if there is no neighbor
     */
    public Switch getNbrSwitch(Switch sw)
    {
        // sw must be non-null. Returns null when sw is at neither end; if both ends are the same
        // switch, switch 2 is returned.
        if(sw.equals(getSwitch1()))
            return getSwitch2();
        if(sw.equals(getSwitch2()))
            return getSwitch1();
        
        return null;
    }
    
    /**
     * Set the operational status reason code.
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param operStatus the operational status code
     */
    public void setOperStatusCause(int operStatus)
    {
        // A change event is queued only when the cause code actually changes.
        int old = this.getOperStatusCause();
        if(old != operStatus)
        {
            _abstractFcLinkBase.setOperStatusCause(operStatus);
         
            // send status attr to all client listeners
            addPropertyChangeEvent(new PropertyChangeEvent(this, "operStatusCause", new Integer(old), new Integer(operStatus)));
        }
    }
    
    /**
     * Indicates whether or not this ISL was automatically created.
     * 
     * @return true if this ISL was automatically created or false otherwise
     */
    public boolean isAutoCreated()
    {
        if(_islBase == null)
            return false;
        return _islBase.isAutoCreated();
    }

    /**
     * Set the isAutoCreated flag for this ISL.
     * 
     * @param b  the isAutoCreated flag of this ISL
     */
    public void setAutoCreated(boolean b)
    {
        if(_islBase == null)
            return;
        _islBase.setAutoCreated(b);
    }

    /**
     * Set the operational mode of this ISL.
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param operMode the operational mode
     */
    public void setOperMode(short operMode)
    {
        short old = getOperMode();
        if(old != operMode)
        {
            _abstractFcLinkBase.setOperMode(operMode);
            
            // send status attr to all client listeners
            addPropertyChangeEvent(new PropertyChangeEvent(this, "operMode", new Integer(old), new Integer(operMode)));
        }
    }

    /**
     * Set the operational speed of this ISL. 
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param dSpeed the operational speed
     */
    public void setSpeed(long dSpeed)
    {
        long old = _abstractFcLinkBase.getSpeed();
        if(old != dSpeed)
        {
            _abstractFcLinkBase.setSpeed(dSpeed);
            
            // send speed attr to all client listeners
            addPropertyChangeEvent(new PropertyChangeEvent(this, "speed", new Long(old), new Long(dSpeed)));
        }
    }

    /**
     * Set the FICON addresses for the ISL.
     * 
     * @param ficonAddrs the FICON addresses
     */
    public void setFiconAddresses(int ficonAddrs)
    {
        if(_islBase == null)
            return;
        _islBase.setFiconAddresses(ficonAddrs);
    }
    
    public void setFcspAuthenticated(boolean fspAuthenticated)
    {
        if(_islBase == null)
            return;
        _islBase.setFcspAuthenticated(fspAuthenticated);
    }
    
    public void setEspSecure(boolean espSecured)
    {
        if(_islBase == null)
            return;
        _islBase.setEspSecure(espSecured);
    }
    public void setEspReady(boolean espReady)
    {
        if(_islBase == null)
            return;
        _islBase.setEspReady(espReady);
    }    

    /**
     * Set the FC connector type.
     * 
     * @param fcConnType the FC connector type
     */
    public void setFcConnectorType(short fcConnType)
    {
        // Unlike the other setters, this queues a change event on every call, even when the
        // connector type is unchanged.
        short old = _abstractFcLinkBase.getFcConnectorType();
        _abstractFcLinkBase.setFcConnectorType(fcConnType);
        addPropertyChangeEvent(new PropertyChangeEvent(this, "fcConnType", new Integer(old), new Integer(fcConnType)));
    }
    
    /**
     * Get the number of port channel members.
     * 
     * @return the number of port channel members
     */
    public int getNumPCMembers()
    {
        if(_islBase == null)
            return 0;
        return _islBase.getNumPCMembers();
    }

    /**
     * Indicates whether or not this ISL is a trunk.
     * 
     * @return true if this ISL is a trunk
     */
    public boolean isTrunk()
    {
        if(_islBase == null)
            return false;
        return _islBase.isTrunk();
    }
    
    /**
     * Return true if and only if a minor alarm condition exists for this Isl.  This
     * is generally used by GUI clients to determine if an alarm indicator should be displayed.
     * 
     * @return true if a minor alarm condition exists.
     */
    public boolean isMinorAlarm()
    {
        if(_islBase == null)
            return false;
        // The result is true when the cause is not 2, or when the link is present with a degraded
        // port channel. The 108 check only returns early.
        if(_islBase.getOperStatusCause() == 108)
            return true;
        if(isPresent() && _islBase.hasPCdegraded())
            return true;
        // any other cause code than 2 also counts as a minor alarm
        else if(_islBase.getOperStatusCause() != 2)
            return true;
        
        return false;
    }

    /**
     * Get the status reported by this ISL.
     * @return the status (text string format)
     */
    public String getStatus()
    {
        if(_islBase == null)
            return "ok";
        
        // A link that is no longer present reports its last scan time, ahead of any cause code.
        if(!isPresent())
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(_baseModelObject.getLastScanTime()));

        if(_islBase.getOperStatusCause() == 108)
            return "Trunk Not Fully Active";
        // for degraded port channels: configured members minus current members are down
        else if(isPresent() && _islBase.hasPCdegraded())
        {
            // Members down equals the configured count minus the current children, so 4 configured
            // and 3 children gives "1 member(s) down". A null child list counts as 0 up.
            int numUp = 0;
            List<int[]> members = _islBase.getChildren();
            if(members != null)
                numUp = members.size();
            
            return (_islBase.getConfigChildCount() - numUp) + " member(s) down";
        }
        // any other cause code than 2: report the cause and the last scan time
        else if(_islBase.getOperStatusCause() != 2)
        {
            // Any other cause is reported by name, followed by the last scan time.
            return MibVariableFormat.toCauseString(_islBase.getOperStatusCause()) +
            " " + SnmpTimeticks.getDateFormat().format(new Date(_islBase.getLastScanTime()));
        }
        else
        {
            return "ok";
        }
    }
    
    /**
     * Is this ISL configured to run in the given VSAN?
     * 
     * @param vsanId the VSAN ID
     * @return true if the ISL is in the VSAN
     */
    public boolean isMemberOfVsan(int vsanId)
    {
        // The ID is cast to short, so values above 32767 wrap; 40000 is checked as -25536.
        return _abstractFcLinkBase.isMemberOfVsan((short)vsanId);
    }
    
    /**
     * Is this ISL configured to run in the given VSAN?
     * 
     * @param vsan the VSAN to check
     * @return true if the ISL is in the VSAN
     */
    public boolean isMemberOfVsan(Vsan vsan)
    {
        Vsan[] vsans = getVsans();
        if(vsans != null && vsans.length > 0)
        {
            for(int j = 0; j < vsans.length; j++)
            {
                // Membership is matched by PK against the VSANs getVsans resolves, so a VSAN that
                // switch 1 cannot resolve never matches. vsan must be non-null.
                if(vsans[j].getPK().equals(vsan.getPK()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Get the ifIndex of the first end port of the ISL.
     * 
     * @return the ifIndex
     */
    public int getIfIndex1()
    {
        if(_islBase == null)
            return 0;
        return _islBase.getIfIndex1();
    }

    /**
     * Get the ifIndex of the second end port of the ISL.
     * 
     * @return the ifIndex
     */
    public int getIfIndex2()
    {
        if(_islBase == null)
            return 0;
        return _islBase.getIfIndex2();
    }
    
    /**
     * Get the interface name of the first end point.
     * 
     * @return the name of the first end point or empty String
     */
    public String getIfIndex1Name()
    {
        if(_islBase == null)
            return "";
        
        // Returns "" when there is no IslBase; getIfIndex2Name returns null in the same case.
        return ifIndexToName(getSwitch1(), _islBase.getIfIndex1());
    }

    /**
     * Get the interface name of the second end point.
     * 
     * @return the name of the second end point or null
     */
    public String getIfIndex2Name()
    {
        if(_islBase == null)
            return null;
        return ifIndexToName(getSwitch2(), _islBase.getIfIndex2());
    }
    
    /**
     * sw must be non-null, so both name getters need their end switch resolved.
     */
    String ifIndexToName(Switch sw, int ifIndex)
    {
        return sw.ifIndexToDisplayName(ifIndex);
    }

    /**
     * Get the child ifIndex pairs (i.e., port channel members).
     * 
     * @return the children
     * @see IslBase#getChildren()
     */
    public List<int[]> getChildren()
    {
        if(_islBase == null)
            return null;
        return _islBase.getChildren();
    }
    
    /**
     * Get the number of children.
     * 
     * @return the count
     */
    public int getChildCount()
    {
        if(_islBase == null)
            return 0;
        return _islBase.getChildCount();
    }
    
    /**
     * Set the child ifIndexes.
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param children the children
     */
    void setChildren(List<int[]> children)
    {
        if(_islBase == null)
            return;
        
        List<int[]> old = getChildren();
        // Compares by identity: a new list with equal contents still queues an event, while
        // changes made inside the same list queue none.
        if(old != children)
        {
            _islBase.setChildren(children);
            
            // send member ifindices only (not the whole base object)
            addPropertyChangeEvent(new PropertyChangeEvent(this, "children", old, children));
        }
    }
    
    /**
     * Get the configured number of child ports.  For example, with a Port Channel,
     * a Port Channel is configured to have x number of member ports. But there could
     * be less member ports up.
     * 
     * @return the configured number of child ports 
     */
    public short getConfigChildCount()
    {
        if(_islBase == null)
            return 0;
        return _islBase.getConfigChildCount();
    }
    
    /**
     * Set the configured number of child ports.
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param count the configured number of child ports
     * @see #getConfigChildCount()
     */
    public void setConfigChildCount(short count)
    {
        if(_islBase == null)
            return;
        
        int old = getConfigChildCount();
        // A change event is queued only when the configured count actually changes.
        if(old != count)
        {
            _islBase.setConfigChildCount(count);
            addPropertyChangeEvent(new PropertyChangeEvent(this, "configChildCount", new Integer(old), new Integer(count)));
        }
    }
    
    /**
     * Indicates whether or not this ISL is a FCIP port channel.
     * 
     * @return true if this ISL is a FCIP port channel
     */
    public boolean isFcipPortChannel()
    {
        if(_islBase == null)
            return false;
        List<int[]> children = _islBase.getChildren();
        if(isPortChannel() && children != null && children.size() > 0)
        {
            // The first member pair decides the type. The end read is the one on a manageable
            // switch 1, otherwise the far end, and it is tested for type 10, the same test isFCIP
            // applies to ifIndex1.
            int[] ifIndeces = children.get(0);
            if(getSwitch1().isManageable())
                return IfIndexUtil.getType(ifIndeces[0]) == IfIndexUtil.FCIP_TYPE;
            else
                return IfIndexUtil.getType(ifIndeces[1]) == IfIndexUtil.FCIP_TYPE;
        }
        return false;
    }
    
    /**
     * Get the channel member ISLs. This is only relevant if the
     * ISL is a Port Channel/FCIP connection.
     * @return the list of port channel members as Isls or an empty
     *         list if there are no members
     */
    public List<Isl> getPCMemberLinksAsIsls()
    {
        // With no base or no children this returns an empty list, whereas getPCMemberLinks returns
        // null.
        if(_islBase == null)
            return new HashedArrayList<Isl>();
        
        List<int[]> children = _islBase.getChildren();
        if(children == null)
            return new HashedArrayList<Isl>();

        List<Isl> links = new HashedArrayList<Isl>(children.size());
        for(int[] ifs : children)
        {
            ChannelMemberIsl mem = new ChannelMemberIsl(ifs[0], ifs[1], this); 
            // TrustSec flags are copied only when a record exists for this pair; otherwise the
            // member keeps the defaults of ChannelMemberIsl.
            PCMemberTrustSec pcTrustSec = _islBase.findTrustSecs(ifs);
            if(pcTrustSec != null)
            {
            	mem.setFcspAuthenticated(pcTrustSec.getFcspAuthenticated());
            	mem.setEspReady(pcTrustSec.getEspReady());
            	mem.setEspSecure(pcTrustSec.getEspSecure());
            }
            links.add(mem);
        }
        return links;
    }
    

    /**
     * Get the channel member ISLs. This is only relevant if the
     * ISL is a Port Channel/FCIP connection.
     * @return the list of port channel members or null
     *         if there are no members
     */
    public List<AbstractFcLink> getPCMemberLinks()
    {
        if(_islBase == null)
            return null;
        
        List<int[]> children = _islBase.getChildren();
        if(children == null)
            return null;
        
        List<AbstractFcLink> links = new HashedArrayList<AbstractFcLink>(children.size());
        for(int[] ifs : children)
        {
            ChannelMemberIsl mem = new ChannelMemberIsl(ifs[0], ifs[1], this); 
            PCMemberTrustSec pcTrustSec = _islBase.findTrustSecs(ifs);
            if(pcTrustSec != null)
            {
            	mem.setFcspAuthenticated(pcTrustSec.getFcspAuthenticated());
            	mem.setEspReady(pcTrustSec.getEspReady());
            	mem.setEspSecure(pcTrustSec.getEspSecure());
            }
            links.add(mem);
        }
        return links;
    }
    
    /**
     * Get the textual list of channel member ISL ports. This is only relevant if the
     * ISL is a Port Channel/FCIP connection.
     * @return the list of port channel members as a string
     */
    public String getPCMemberLinksAsString()
    {
        return getPCMemberLinksAsString(false);
    }
    
    /**
     * Get the textual list of channel member ISL ports. This is only relevant if the
     * ISL is a Port Channel/FCIP connection.
     * This variant of <tt>getPCMemberLinksAsString</tt> will recreate the PortChannel members swapped
     * according to the given flag. This is useful for cases where both ends of
     * the Port Channel needs to be described.
     * 
     * @param swap if true, the members will be swapped. If false,
     *             no swapping will occur.
     * 
     * @return the list of port channel members as a string
     */
    public String getPCMemberLinksAsString(boolean swap)
    {
       return getPCMemberLinksAsString(swap, -1);
    }

    public String getPCMemberLinksAsString(boolean swap, int eachSideLength)
    {
        if(_islBase == null)
            return null;
        
        List<int[]> children = _islBase.getChildren();
        if(children == null)
            return null;
        
        // Each pair is written as "a <-> b, " with a as the near end unless swap is set. Two pairs
        // give "a1 <-> b1, a2 <-> b2" once the trailing separator is removed.
        StringBuffer sb = new StringBuffer();
        int[] pair;

        int length = 0;
        for(int i = 0; i < children.size(); i++)
        {
            pair = children.get(i);
            String str = IfIndexUtil.ifIndexToName(pair[swap ? 1 : 0]);
            String str2 = IfIndexUtil.ifIndexToName(pair[swap ? 0 : 1]);
            if(eachSideLength > 20)
            {
                length += (str.length() + str2.length() + 5 + 2);
                // For widths above 20, a newline starts the 4th and 7th pairs (i == 3 and i == 6),
                // which splits up to three pairs per line.
                if (i == 3 || i == 6)
                {
                    sb.append("\n").append(str).append(" <-> ").append(str2).append(", ");
                    length = (str.length() + str2.length() + 5 + 2);
                }
                else
                {
                    sb.append(str).append(" <-> ").append(str2).append(", ");
                }
            }
            else
                sb.append(str).append(" <-> ").append(str2).append(", ");
        }
        // Removes the final ", " left by the loop. An empty child list returns "".
        if(sb.length() > 2 && sb.charAt(sb.length() - 2) == ',')
            sb.setLength(sb.length() - 2);
        
        return sb.toString();
    }

    /**
     * Returns true if this ISL is a FCIP link: on an MDS switch, the first end
     * is an FCIP interface or this is an FCIP port channel; on a switch of model
     * type 529, the first ifIndex is 0 or 15.
     */
    public boolean isFCIP()
    {
        // On MDS the first end must be of interface type 10 or the link an FCIP port channel.
        // Otherwise only model type 529 with ifIndex1 equal to 0 or 15 counts.
        if(getSwitch1().isMDS())
            return ((IfIndexUtil.getType(getIfIndex1()) == IfIndexUtil.FCIP_TYPE) ||
                    isFcipPortChannel());
        else if(getSwitch1().getModelType() == 529 &&
                (getIfIndex1() == 0 || getIfIndex1() == 15))
        {
            return true;
        }
        return false;
    }
    
    /**
     * Same as {@link #isFCIP()}.
     */
    public boolean isTunnel()
    {
        return isFCIP();
    }
    
    /**
     * Test if the service type is WDM.
     * @return true if this is a WDM connection, otherwise
     *         false
     */
    public boolean isDWDM()
    {
        if(_islBase == null)
            return false;
        return _islBase.isDWDM();
    }
    
    public boolean isFCoE()
    {
        Switch sw1 = getSwitch1();
        Switch sw2 = getSwitch2();

        if(sw1 == null || sw2 == null)
            return false;

        // Both ends must be vfc interfaces on their own switches. An unresolved end gives false
        // rather than an exception.
        return sw1.getSwitchBase().isVfcIfIndex(getIfIndex1()) &&
               sw2.getSwitchBase().isVfcIfIndex(getIfIndex2());        
    }
    
    public String getName()
    {
        return getSwitch1().getName() + ',' + getIfIndex1Name() + " <-> " + 
               getSwitch2().getName() + ',' + getIfIndex2Name();
    }

    public String toString()
    {
        return toString(false, false);
    }
    
    public String getDetails(boolean swap)
    {
        return toString(swap, false);
    }
    
    /**
     * The object's String representation.
     * @return the string
     */
    public String toString(boolean swap)
    {
       return toString(swap, false);
    }
    
    /**
     * The object's String representation.
     * @return the string
     */
    public String toString(boolean swap, boolean dump)
    {
        if(_islBase == null)
            return null;
        
        boolean lineBreak = false;
        StringBuffer sb = new StringBuffer();
        if(swap)
        {
            // With swap set, switch 2 is written first. A FICON address appears only when the
            // switch has a FICON VSAN and the address is not -1, written in hex, so 26 becomes
            // "FICON: 0x1a".
            sb.append(getSwitch2().getName()).append(',').append(getIfIndex2Name()).append((getSwitch2().hasFiconVsan() && _islBase.getFiconAddress2() != -1) ? (", FICON: 0x" + Integer.toHexString(_islBase.getFiconAddress2())) : "").
            append(" <-> ").
            append(getSwitch1().getName()).append(',').append(getIfIndex1Name()).append((getSwitch1().hasFiconVsan() && _islBase.getFiconAddress1() != -1) ? (", FICON: 0x" + Integer.toHexString(_islBase.getFiconAddress1())) : "");
        }
        else
            sb.append(getSwitch1().getName()).append(',').append(getIfIndex1Name()).append((getSwitch1().hasFiconVsan() && _islBase.getFiconAddress1() != -1) ? (", FICON: 0x" + Integer.toHexString(_islBase.getFiconAddress1())) : "").
            append(" <-> ").
            append(getSwitch2().getName()).append(',').append(getIfIndex2Name()).append((getSwitch2().hasFiconVsan() && _islBase.getFiconAddress2() != -1) ? (", FICON: 0x" + Integer.toHexString(_islBase.getFiconAddress2())) : "");
        
        // Speed is divided by 1000000 before formatting, so 4000000000 is passed to highSpeed as
        // 4000.
        if(getSpeed() != 0)
            sb.append(", " + MibVariableFormat.highSpeed(getSpeed()/1000000));

      if(!isPresent() || isMinorAlarm())
          sb.append(", " + getStatus());
        
      // Any failure here, including a null VSAN string, leaves vsans as "" and lineBreak false.
      String vsans = null;
      try
      {
          vsans = _islBase.getVsansAsString();
          lineBreak = ((sb.length() + vsans.length()) > Switch.TooltipLineLength);
      }
      catch(Exception ex)
      {
          vsans = "";
      }
      
    // Port channel members go on their own line, and the rest of the text then starts on a new
    // line too.
    if(_islBase.getChildren() != null)
    {
        sb.append("\n");
        sb.append(getPCMemberLinksAsString(swap, Switch.TooltipLineLength));
        lineBreak = true;
    }
      if(dump && _islBase.isPortChannel()) {
          sb.append("\n");
          sb.append("isPortChannel = " + true);
          lineBreak = true;
      }
      // The VSAN part follows a newline if anything above forced one, otherwise ", ".
      if(lineBreak)
          sb.append("\n");
      else
          sb.append(", ");
      // "TE, " appears only with the single-VSAN label, when operMode is 12.
      if(_islBase.getNumVsans() > 1)
      {
          sb.append("VSANs:");
      }
      else
      {
          if(_islBase.getOperMode() == 12)
              sb.append("TE, ");
        sb.append("VSAN ");
      }
      
      // The VSAN list is cut to its first 100 characters.
      if(vsans.length() > 100)
            sb.append(vsans.substring(0, 100));
        else
            sb.append(vsans);
      
      if(_islBase.getFcspAuthenticated())
      	sb.append(", FC-SP secured");
      
      if(_islBase.getEspSecure())
      	sb.append(", ESP secured");

      if(isDWDM())
      {
          if(lineBreak)
              sb.append("\n");
          else
              sb.append(", ");
          sb.append("[DWDM]");
      }
      return sb.toString();
    }
    
    public boolean isEspSecured()
    {
        if(_islBase == null)
            return false;
        return _islBase.getEspSecure();
    }
    
    public String getAdditionalDetailsForDisplay()
    {
    	if(_islBase == null)
            return null;
    	
    	StringBuffer sbAdd = new StringBuffer();
        boolean entryAdded = false;

    	// Entries are joined by commas, and every entry except TE begins with a space, e.g. "TE,
    	// FC-SP secured". Returns "" when none apply.
    	if(_islBase.getOperMode() == 12)
        {
        	sbAdd.append("TE");
        	entryAdded = true;
        }
        
        if(_islBase.getFcspAuthenticated())
        {
        	if(entryAdded)
        		sbAdd.append(",");
          	sbAdd.append(" FC-SP secured");
          	entryAdded = true;
        }
          
        if(_islBase.getEspSecure())
        {
          	if(entryAdded)
          		sbAdd.append(",");
          	sbAdd.append(" ESP secured");
          	entryAdded = true;
        }

        if(isDWDM())
         {
            if(entryAdded)
            	sbAdd.append(",");
        	sbAdd.append(" [DWDM]");
        	entryAdded = true;
        }    	
    	
        return sbAdd.toString();    	
    }

    
    /**
     * Utility method that gets the VSAN indicated by <i>vsanId</i> from
     * the first end point switch.
     * @param vsanId the VSAN number
     * @return the VSAN
     */
    public Vsan getVsan(short vsanId)
    {
        return getSwitch1().getVsan(vsanId);
    }
    
    /**
     * Utility method that gets the VSANs to which the ISL belongs. It
     * creates the array on-the-fly by asking the first end point {@link Switch}
     * for each VSAN on the ISL's VSAN membership list.
     * @return an array of Vsan, or null if there is no base object
     */
    public Vsan[] getVsans()
    {
        if(_islBase == null)
            return null;
        
        int numVsans = getNumVsans();
        // VSAN IDs are resolved through switch 1 only. IDs it cannot resolve, VSANs with no
        // fabric, and duplicates are dropped, so the array can be shorter than getNumVsans().
        ArrayList<Vsan> vsans = new HashedArrayList<Vsan>(numVsans);
        List<Short> vsanIds = _islBase.getVsanMembership();
        Switch sw = getSwitch1();
        for(short vid : vsanIds)
        {
            Vsan vsan = sw.getVsan(vid);
            if(vsan != null && vsan.getFabric() != null && !vsans.contains(vsan))
                vsans.add(vsan);
        }
        
        return vsans.toArray(new Vsan[vsans.size()]);
    }
    

    /**
     * Set the VSAN membership.
     * Produces a GUI event {@link PropertyChangeEvent}.
     * 
     * @param vm the VSAN membership
     */
    public void setVsanMembership(List<Short> vm)
    {
        // The event is queued only when the base reports that the membership changed.
        List<Short> old = new HashedArrayList<Short>(_abstractFcLinkBase.getVsanMembership());
        if(_abstractFcLinkBase.setVsanMembership(vm))
        {
            // send membership only (not whole base object) to listeners
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanMembership", old, vm));
        }

    }
    
    
    /* (non-Javadoc)
     * @see com.cisco.dcbu.sm.client.model.AbstractLink#destroy()
     */
    public void destroy()
    {
        // break these associations
        if(_islBase != null)
        {
            // The base associations are cleared while _islBase is still set; once it is nulled
            // below they can no longer be reached.
            _islBase.setChildren(null);
            _islBase.clearVsanMembership();
        }

        _dataCenter = null;
        _fabric = null;
        _islBase = null;
        _san = null;
        _switch1 = null;
        _switch2 = null;
        
        super.destroy();
    }

    public IslBase getIslBase()
    {
       return _islBase;
    }

    public void setBaseModelObject(BaseModelObject base)
    {
       super.setBaseModelObject(base);
       // Unlike the constructors, this casts without a check, so any base other than an IslBase
       // throws ClassCastException.
       _islBase = (IslBase)base;
    }
    
}
