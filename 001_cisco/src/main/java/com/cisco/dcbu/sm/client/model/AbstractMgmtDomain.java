/*
 * Provides a base for management domains. The switch, link and end-port queries are built on a few
 * collection methods that subclasses override. The dump methods turn those results into indented
 * text, and getFilters turns the domain's switches into SmFilter objects, one per switch SNMP
 * peer. Property change events raised by model objects wait in a pending list until
 * firePropertyChangeEvents posts them to the Swing event thread, followed by an endOfEvents
 * marker. Queueing and firing both do nothing until inited() returns true, and once setFilters is
 * called the assigned list replaces switch-derived filters.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Abstract implementation.
 */
public abstract class AbstractMgmtDomain implements MgmtDomainIf
{
    /**
     * A newline followed by 0 to 5 tabs, indexed by indent level. Dump methods pick
     * LIL[indentLevel], so a level above 5 throws ArrayIndexOutOfBoundsException. Methods that
     * also print at indentLevel+1 need a caller level of at most 4.
     */
    public static final String LIL[] = {"\n", "\n\t", "\n\t\t", "\n\t\t\t", "\n\t\t\t\t", "\n\t\t\t\t\t"}; // little indentation level in String

    /** Bound property support object. */
    protected PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    /**
     * Pending events waiting for firePropertyChangeEvents. The list itself is the lock for
     * queueing and firing, and an event already contained is not added again.
     */
    protected ArrayList<PropertyChangeEvent> _propertyChangeEventList = new HashedArrayList<PropertyChangeEvent>();

    /**
     * Filters assigned through setFilters. When non-null, getFilters returns these instead of
     * building any from switches.
     */
    protected ArrayList<SmFilter>   _filters       = null;
    /**
     * Becomes true once setFilters is called, even with null. From then on getFilters never builds
     * filters from the domain's switches.
     */
    protected boolean               _filtersSet;

    //-----------------------------------------------------------------------
    // Instance data
    //-----------------------------------------------------------------------

    protected Logger                _logger         = LogManager.getLogger(getClass());


    //-----------------------------------------------------------------------
    // Accessors of base object
    //-----------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public abstract SnmpPeer[] getSnmpPeers();

    /***
     * Return an array of peers.
     * @param includeNxk
     *      whether switches that are N7K are included in the returned list.
     *
     * @return
     *      an array of peers (can be a zero length array).
     */
    public abstract SnmpPeer[] getSnmpPeers(boolean includeNxk);

    /***
     * Return an array of peers.
     * @param filter filter bit flags; bit 1 includes N7K switches
     *
     * @return
     *      an array of peers (can be a zero length array).
     */
    public SnmpPeer[] getSnmpPeers(int filter)
    {
        ArrayList<SnmpPeer> peers = new HashedArrayList<SnmpPeer>();
        // Only the lowest bit is tested, so filter 1 or 3 includes N7K switches while 0 or 2
        // leaves them out. Null entries in the switch array are skipped.
        boolean includeN7k = ((filter & 1) != 0);
        Switch[] ssList = getSwitches();
        for (Switch ss : ssList)
        {
            if (ss != null && (!ss.isN7K() || includeN7k))
                peers.add(ss.getPeer());
        }

        return peers.toArray(new SnmpPeer[0]);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractSwitch[] getAbstractSwitches()
    {
        Switch[]    switchList;
        EthSwitch[] ethSwitchList;

        switchList   = getSwitches();
        ethSwitchList = getEthSwitches();

        // Null results from the two overridable getters are treated as empty so the list can be
        // sized and filled. Fibre Channel switches come first in the result, then Ethernet
        // switches.
        if (switchList == null)     switchList      = new Switch[0];
        if (ethSwitchList == null) ethSwitchList   = new EthSwitch[0];

        ArrayList<AbstractSwitch> abstractSwitchList = new HashedArrayList<AbstractSwitch>(switchList.length+ethSwitchList.length);

        if (switchList != null)
            for (int i = 0; i < switchList.length; i++)
                abstractSwitchList.add(switchList[i]);

        if (ethSwitchList != null)
            for (int i = 0; i < ethSwitchList.length; i++)
                abstractSwitchList.add(ethSwitchList[i]);

        return abstractSwitchList.toArray(new AbstractSwitch[abstractSwitchList.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public Switch[] getSwitches()
    {
        // The default is no switches, and subclasses override it. getFCoESwitches,
        // getAbstractSwitches, dumpSwitches, dumpFCPorts and getSnmpPeers(int) read switches only
        // through this call.
        return new Switch[0];
    }

    /**
     * {@inheritDoc}
     */
    public EthSwitch[] getEthSwitches()
    {
        // The default is no Ethernet switches. getAbstractSwitches and dumpEthSwitches read them
        // only through this call.
        return new EthSwitch[0];
    }

    /**
     * {@inheritDoc}
     */
    public Switch[] getFCoESwitches()
    {
        ArrayList<Switch> fcoeSwitches = new HashedArrayList<Switch>();
        Switch[] switches = getSwitches();
        if (switches != null)
        {
            for (Switch sw :  switches)
            {
                // Keeps only switches that report FCoE capability. A null array from getSwitches
                // gives an empty result.
                if (sw.isFcoeCapable())
                    fcoeSwitches.add(sw);
            }
        }
        return fcoeSwitches.toArray(new Switch[fcoeSwitches.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLink[] getAbstractLinks()
    {
        ArrayList<AbstractLink> isls = getAbstractLinks(null);
        return isls.toArray(new AbstractLink[isls.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public ArrayList<AbstractLink> getAbstractLinks(ArrayList<AbstractLink> isls)
    {
        // The passed list is filled in place and returned, so a caller can collect links into one
        // list it owns. Results are appended in the order ISLs, NPV links, Ethernet ISLs, and a
        // null sub-list is skipped.
        if (isls == null)
            isls = new HashedArrayList<AbstractLink>();
        ArrayList<Isl> islList = getIsls(null);
        ArrayList<NpvLink> npvLinkList = getNpvLinks(null);
        ArrayList<EthIsl> ethIslList = getEthIsls(null);

        if (isls == null)
            isls = new HashedArrayList<AbstractLink>(isls.size() + npvLinkList.size() + ethIslList.size());

        if (islList != null)
            isls.addAll(islList);
        if (npvLinkList != null)
            isls.addAll(npvLinkList);
        if (ethIslList != null)
            isls.addAll(ethIslList);

        return isls;
    }


    /**
     * {@inheritDoc}
     */
    public Isl[] getIsls()
    {
        // The subclass may return null from getIsls(null), which gives an empty array here.
        ArrayList<Isl> isls = getIsls(null);
        if (isls == null)
            return new Isl[0];

        return isls.toArray(new Isl[isls.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public abstract ArrayList<Isl> getIsls(ArrayList<Isl> isls);

    /**
     * {@inheritDoc}
     */
    public EthIsl[] getEthIsls()
    {
        ArrayList<EthIsl> isls = getEthIsls(null);
        return isls.toArray(new EthIsl[isls.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> isls)
    {
        // The default ignores the passed list and returns a new empty one. Subclasses with
        // Ethernet ISLs override this.
        return new HashedArrayList<EthIsl>(0);
    }

    /**
     * {@inheritDoc}
     */
    public NpvLink[] getFilteredNpvLinks(NpvLinkFilter filter)
    {
       // Filtering goes through getNpvs with a fresh result list.
       ArrayList<NpvLink> npvLinks = getNpvs(null, filter);
       return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    /**
     * Selects NPV links from getNpvLinks(null) according to the filter. ALL returns that list
     * itself and ignores results. F_CHANNEL appends only port-channel links to results, and
     * NON_F_CHANNEL appends the others.
     */
    private ArrayList<NpvLink> getNpvs(ArrayList<NpvLink> results, NpvLinkFilter filter)
    {
        if (results == null) {
            results = new HashedArrayList<NpvLink>();
        }

        ArrayList<NpvLink>  allNpvLinks = getNpvLinks(null);
        NpvLink     npvLink     = null;
        Iterator    it          = allNpvLinks.iterator();

        switch (filter)
        {
        case ALL:
            return allNpvLinks;
        case F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (npvLink.isPortChannel())
                    results.add(npvLink);
            }
            break;
        case NON_F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (!npvLink.isPortChannel())
                    results.add(npvLink);
            }
            break;
        }

        return results;
    }

    /**
     * {@inheritDoc}
     */
    public NpvLink[] getNpvLinks()
    {
        ArrayList<NpvLink> npvLinks = getNpvLinks(null);
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    /**
     * {@inheritDoc}
     */
    public abstract ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks);

    /**
     * {@inheritDoc}
     */
    public abstract EndPort[] getEndPorts();

    /**
     * {@inheritDoc}
     */
    public abstract ArrayList<EndPort> getEndPortsAsList();

    /**
     * {@inheritDoc}
     */
    public abstract EndPort[] getEndPorts(boolean includeVirtual);

    /**
     * {@inheritDoc}
     */
    public abstract ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean includeVirtual);

    /**
     * {@inheritDoc}
     */
    public abstract String getName();

    /**
     * Prints the switch count, then for each switch its details and IVR state, followed by its
     * cards from dumpCards.
     */
    public String dumpSwitches(boolean topDump, int indentLevel)
    {
        StringBuffer sb         = new StringBuffer();
        Switch[] sws        = getSwitches();
        sb.append(LIL[indentLevel]).append("Num of Switches: " ).append(sws.length);
        if (sws == null)
            return sb.toString();

        for (int i = 0; i < sws.length; i++)
        {
            sb.append(LIL[indentLevel]).append(sws[i].getDetails());
            sb.append("; IVR ").append(sws[i].isIvrEnabled() ? "enabled" : "disabled");
            // Cards are printed at indentLevel+1, so indentLevel here must be at most 4.
            sb.append(dumpCards(topDump, indentLevel+1, sws[i]));
        }


        return sb.toString();
    }

    /**
     * Returns an empty string for a null switch and prints a zero count when the switch returns no
     * card array. Otherwise it prints one line per card with slot, model, type, name, port count,
     * revisions, serial number, asset ID, DMM state and power status.
     */
    public String dumpCards(boolean topDump, int indentLevel, Switch sw)
    {
        Card[] cards;
        Card card = null;

        StringBuffer sb         = new StringBuffer();
        if (sw == null)
            return sb.toString();

        cards = sw.getCards();
        if (cards != null)
        {
            sb.append(LIL[indentLevel]).append("Num of Cards: " ).append(cards.length);
            for (int j = 0; j < cards.length; j++)
            {
                card = cards[j];
                // An OperStatus of 2 is printed as up and any other value as down. Card lines use
                // the same indent as the count line.
                sb.append(LIL[indentLevel+0]).append("Slot: ").append(card.getSlotId()).append(", Type: ").append(card.getModelName()).append(", ")
                .append(card.getType())
                .append(", Name: ").append(card.getName())
                .append(", Num of Ports: ").append(card.getNumPorts())
                .append(", HwRev: ").append(card.getHardwareRevision())
                .append(", SwRev: ").append(card.getSoftwareRevision())
                .append(", SerialNo: ").append(card.getSerialNumber())
                .append(", AssetID: ").append(card.getAssetId())
                .append(", DMM State: ").append(card.getDmmState())
                .append(", Power OperStatus: ").append(card.getPowerOperStatus())
                .append(", OperStatus: ").append((card.getOperStatus() == 2) ? "up" : "down")
                ;

            }
        }
        else
            sb.append(LIL[indentLevel]).append("Num of Cards: 0");

        return sb.toString();
    }

    /**
     * Prints the ISL count, then each ISL through toString(false, true).
     */
    public String dumpIsls(boolean inDetail, int indentLevel)
    {
        StringBuffer sb         = new StringBuffer();
        Isl[] isls            = getIsls();

        sb.append(LIL[indentLevel]).append("Num of ISLs: " ).append(isls.length);
        if (isls == null)
            return sb.toString();

        for (int i = 0; i < isls.length; i++)
            sb.append(LIL[indentLevel]).append(isls[i].toString(false, true));

        return sb.toString();
    }


    /**
     * A null array from getEthIsls prints a zero count instead of a list.
     */
    public String dumpEthIsls(boolean inDetail, int indentLevel)
    {
        StringBuffer sb         = new StringBuffer();
        EthIsl[]     ethIsls    = getEthIsls();

        if (ethIsls != null)
        {
            sb.append(LIL[indentLevel]).append("Num of Ethernet ISLs: " ).append(ethIsls.length);
            if (ethIsls == null)
                return sb.toString();

            for (int i = 0; i < ethIsls.length; i++)
                sb.append(LIL[indentLevel]).append(ethIsls[i].toString());
        }
        else
            sb.append(LIL[indentLevel]).append("Num of Ethernet ISLs: 0");

        return sb.toString();
    }

    /**
     * Each Ethernet switch is printed by calling print(true, true) on its _ethSwitchBase field
     * directly. The result ends with an extra newline that the other dump methods do not add.
     */
    public String dumpEthSwitches(boolean inDetail, int indentLevel)
    {
        StringBuffer sb            = new StringBuffer();
        EthSwitch[]  ethSwitches  = getEthSwitches();

        if (ethSwitches != null)
        {
            sb.append(LIL[indentLevel]).append("Num of Ethernet Switches: " ).append(ethSwitches.length);
            for (int i = 0; i < ethSwitches.length;i++)
            {
                sb.append(LIL[indentLevel]).append(ethSwitches[i]._ethSwitchBase.print(true, true));
           }
        }
        else
            sb.append(LIL[indentLevel]).append("Num of Ethernet Switches: 0");
        sb.append("\n");
        return sb.toString();
    }

    /**
     * The links come from getNpvLinks(), which wraps the subclass's getNpvLinks(ArrayList), and
     * each one prints through toString.
     */
    public String dumpNpvLinks(boolean inDetail, int indentLevel)
    {
        StringBuilder   sb         = new StringBuilder();
        NpvLink []        npvls  = getNpvLinks();

        sb.append(LIL[indentLevel]).append("Num of NP Links: ").append(npvls.length);
        if (npvls == null)  return sb.toString();

        for (NpvLink npvl : npvls)
            sb.append(LIL[indentLevel]).append(npvl.toString());

        return sb.toString();
    }

    /**
     * Each end port line shows its details, adds isVirtualized for virtualized ports, and appends
     * the symbolic node name only when it is non-null.
     */
    public String dumpEndPorts(boolean inDetail, int indentLevel)
    {
        StringBuffer sb         = new StringBuffer();
        EndPort[] eps            = getEndPorts();

        sb.append(LIL[indentLevel]).append("Num of NxPorts: " ).append(eps.length);
        if (eps == null)
            return sb.toString();

        for (int i = 0; i < eps.length; i++)
        {
            sb.append(LIL[indentLevel]).append(eps[i].getDetails());
            if (eps[i].isVirtualized())
                sb.append(", isVirtualized");
            if (eps[i].getSymNodeName() != null)
                sb.append("; ").append(eps[i].getSymNodeName());
        }

        return sb.toString();
    }

    /**
     * For each switch, prints its details, then its Fibre Channel ports one level deeper in
     * ascending order of their integer map keys.
     */
    public String dumpFCPorts(boolean inDetail, int indentLevel)
    {
        StringBuffer sb        = new StringBuffer();
        Switch[] sws               = getSwitches();

        sb.append(LIL[indentLevel]).append("Num of Switches: ").append(sws.length);
        if (sws == null)
            return sb.toString();

        for (int i = 0; i < sws.length; i++)
        {
           sb.append(LIL[indentLevel]).append(sws[i].getDetails());
           Map<Integer, FcPortBase> map = sws[i].getFCPortMap();

           if ((map != null) && (! map.isEmpty()))
           {
               Set<Integer> keySet = map.keySet();
               if (keySet != null && (! keySet.isEmpty()))
               {
                   // The keys are copied and sorted so the output order does not depend on the
                   // map's iteration order. For example, keys {12, 3, 7} print ports 3, 7, 12.
                   ArrayList<Integer> list = new ArrayList<Integer>(keySet);

                   if (list != null && (! list.isEmpty()))
                   {
                       Collections.sort(list);

                       for (int j = 0; j < list.size(); j++)
                       {
                           Integer i1 = list.get(j);
                           // Null keys and keys that map to a null port are skipped.
                           if (i1 != null)
                           {
                               FcPortBase portBase = map.get(i1);
                               if (portBase != null)
                                   sb.append(LIL[indentLevel+1]).append(portBase.toString());
                           }
                       }
                   }
               }
           }
        }

        return sb.toString();
    }

    //-----------------------------------------------------------------------
    // Local helpers
    //-----------------------------------------------------------------------


     /**
     * Return true if initialized.
     * @return inited
     **/
    protected abstract boolean inited();



    /** {@inheritDoc} */
    public String toString()
    {
        // Delegates to the subclass's getName.
        return getName();
    }


    /**
     * The default domain has no primary key.
     */
    public PKIf getPK()
    {
        return null;
    }

    /** {@inheritDoc} */
    public Fabric getFabric()
    {
        return null;
    }

    /** {@inheritDoc} */
    public boolean isSan()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isCustomDefined()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isFabric()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isVsan()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isZone()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isEthernet() {
        // Derived from the three Ethernet kinds, which are all false by default. A subclass
        // becomes Ethernet by overriding any one of isLAN, isDataCenter or isVlan.
        return (isLAN() || isDataCenter() || isVlan());
    }

    /** {@inheritDoc} */
    public boolean isLAN()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isDataCenter()
    {
        return false;
    }

    /** {@inheritDoc} */
    public boolean isVlan()
    {
        return false;
    }

    /** {@inheritDoc} */
    public MgmtDomainIf getParent() {
        return null;
    }

    /** {@inheritDoc} */
    public String getPath(char separator) {
        // The default path is empty. getPath() calls this with '/' as the separator.
        return "";
    }

    /** {@inheritDoc} */
    public String getPath() {
        return getPath('/');
    }


    /** {@inheritDoc} */
    public int getVsanId()
    {
        // The default VSAN ID is 0. getFilters reads it for type 4097 on a VSAN domain and for the
        // VSAN column of index rows.
        return 0;
    }

    /***********************************************************
     * {@inheritDoc}
     ***********************************************************/

    public int[] getUpIfIndices(Switch sw)
    {
        // Uses the fixed port type 4096, which has bit 0x1000 set, the bit getFilters tests before
        // asking for up indices.
        return getUpIfIndices(sw, (short) 4096);
    }

    /***********************************************************
     * API for getting @FcPort of type portType
     *
     * @param  sw       of interest
     * @param  portType of interest
     *
     * @return ifIndex[]
     ***********************************************************/

    public int[] getUpIfIndices(Switch sw, short portType)
    {
        // Delegates to the switch's own fabric rather than to this domain, so sw and its fabric
        // must be non-null.
        return sw.getFabric().getUpIfIndices(sw, portType);
    }


    /***************************************************
     * Get filters.
     *
     * @return          an array of {@link SmFilter} objects
     ***************************************************/

    public SmFilter[] getFilters()
    {
        // Uses type 32767 and addVsanId 0 by default. Through the four-argument getFilters, type
        // 32767 yields one filter per switch peer with no indices set.
        return getFilters ((short) 32767, (short)0 );
    }

    /**
     * @param  type choice of port types
     * @return  an array of {@link SmFilter} objects
     */
    public SmFilter[] getFilters(short type)
    {
        return getFilters(type, (short) 0);
    }

    /**
     * @param type       choice of port types
     * @param addVsanId  will include vsanId as options
     * @return           an array of {@link SmFilter} objects
     */
    public SmFilter[] getFilters(short type, short addVsanId)
    {
        // Converts the list built by the four-argument getFilters, and a null list gives a null
        // array.
        ArrayList<SmFilter> filters = getFilters(null, type, addVsanId);

        return filters == null ? null : filters.toArray( new SmFilter[filters.size()]);
    }


    //-----------------------------------------------------------------------
    // Filters
    //-----------------------------------------------------------------------

    /***************************************************
     * Get filters associated with hierarchy.
     *
     * @param filters
     *      optional arraylist for filling in filters
     * @return
     *      an array of filter objects.
     ***************************************************/
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters)
    {
        // Uses the same defaults as getFilters(): type 32767 and no VSAN column, appended to the
        // given list.
        return getFilters(filters, (short) 32767, (short) 0);
    }

    /**
     * @param filters   exiting arraylist to add in results
     * @param type      choice of port types
     * @return
     *     arraylist of  {@link SmFilter} objects
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type)
    {
        return getFilters(filters, type, (short) 0);
    }

    /**
     * @param filters    exiting arraylist to add in results
     * @param type       choice of port
     * @param addVsanId  options for vsanId addition
     * @return
     *     arraylist of  {@link SmFilter} objects
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type, short addVsanId)
    {
        // This domain supplies the switches, the up indices and the VSAN ID for the index rows.
        return getFilters(filters, type, addVsanId, this);
    }


    /**
     * @param filters   exiting arraylist to add in results
     * @param type      choice of port type
     * @param addVsanId options for vsanId addition
     * @param domain    domain under consideration
     * @return
     *     arraylist of  {@link SmFilter} objects
     */
    public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type, short addVsanId, MgmtDomainIf domain)
    {
        // A null list is replaced by a new one. Otherwise results are appended to the caller's
        // list, skipping filters it already contains.
        if (filters == null)
            filters = new HashedArrayList<SmFilter>();

        // if the filter was already set, use it
        if (_filters != null)
        {
            for( int i=0; i < _filters.size(); i++)
            {
                SmFilter filter = _filters.get(i);
                if (!filters.contains(filter))
                    filters.add(filter);
            }
            // Assigned filters take precedence over the type and addVsanId arguments, which are
            // not applied to them.
            return filters;
        }

        // otherwise, build a list of filters based on the type requested for the specified domain.

        // only do the switches if we haven't explicitly set the filters
        if (!_filtersSet)
        {
            // Switches, up indices and the VSAN column come from domain. The type 4097 case
            // instead checks isVsan and getVsanId on this object.
            Switch[] sws = domain.getSwitches();

            if (sws != null && sws.length > 0)
            {
                for (int i = 0; i < sws.length; i++)
                {
                    // A switch without an SNMP peer gets no filter.
                    if (sws[i].getSnmpPeer() == null)
                        continue;

                    SmFilter filter = new SmFilter(sws[i].getSnmpPeer());

                    // Type 4097 on a VSAN domain gives a single index row holding the VSAN ID, for
                    // example {{10}} for VSAN 10. Type 4097 on any other domain leaves the filter
                    // without indices.
                    if (type == 4097 && isVsan())
                        filter.setIndices(new int[][]{{getVsanId()}});

                    else if (type != 4097 && type != 32767 &&  ((type & 0x1000) != 0))
                    {
                        // Any other type with bit 0x1000 set asks the domain for up interface
                        // indices of that type. 32767 (0x7FFF) also has the bit but is excluded
                        // above. Types without the bit, and 32767, leave the filter without
                        // indices.
                        int ind[] = domain.getUpIfIndices(sws[i], type);
                        if  (ind != null && ind.length > 0)
                        {
                            // Each row holds one ifIndex, or two values when addVsanId is
                            // non-zero. A positive addVsanId puts the index first, and a negative
                            // one puts the VSAN first. For ind {5, 9} and VSAN 10: addVsanId 0
                            // gives {{5},{9}}, 1 gives {{5,10},{9,10}}, and -1 gives
                            // {{10,5},{10,9}}.
                            int newInd[][] = new int[ind.length][addVsanId == 0 ? 1 : 2];
                            for (int j = 0; j < ind.length; j++)
                            {
                                // Indices accepted by IfIndexUtil.isFmIfIndex are logged and
                                // skipped. Because the array was sized from ind before the loop,
                                // their row keeps its default zero values.
                                if (IfIndexUtil.isFmIfIndex(ind[j]) ) {
                                    DefaultLogger._DefLogger.debug("AbstractMgmtDomain filter: skipping " + ind[j]);
                                    continue;
                                }
                                newInd[j][addVsanId>=0 ?  0 : 1] = ind[j];
                                if (addVsanId != 0)
                                    newInd[j][addVsanId >=0 ? 1 : 0] = domain.getVsanId();
                            }

                            filter.setIndices(newInd);
                        }
                        else if ((type & 0x1000) != 0)
                            // no up interfaces of the requested type on this switch
                            continue;
                        else
                            filter.setIndices( (int[][])null);
                    }

                    // Duplicates are found with List.contains, that is SmFilter.equals, so
                    // switches that yield equal filters add only one.
                    if (!filters.contains(filter))
                        filters.add(filter);
                }
            }
        }
        return filters;
    }



    /**
     * Assign explicit filters to domain.
     * @param filters set filters to domain
     */
    public void setFilters(ArrayList<SmFilter> filters)
    {
        // The caller's list is stored by reference, so later changes to it show up in getFilters.
        // _filtersSet stays true even when null is passed, which stops filters from ever being
        // built from switches.
        _filters   = filters;
        _filtersSet = true;
    }


    //-----------------------------------------------------------------------
    // Bound property support
    //-----------------------------------------------------------------------

    /** Used for posting event to the EDT. */
    class RunnableEvent implements Runnable
    {
        PropertyChangeEvent _event;
        PropertyChangeSupport _propertyChangeSupport;

        RunnableEvent( PropertyChangeSupport propertyChangeSupport, PropertyChangeEvent event)
        {
            _event = event;
            _propertyChangeSupport = propertyChangeSupport;
        }

        /**
         * Runs on the Swing event thread. An exception thrown while firing is logged as a warning
         * through the enclosing domain's logger instead of propagating out of run.
         */
        public void run()
        {
            try {
                    _propertyChangeSupport.firePropertyChange(_event);
            } catch (Exception ex)
            {
                _logger.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * Add property change listener, removing it first in case it is
     * already registered.
     * @param listener the property change listener
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
    {
        // Removing first means a listener added twice is registered once and receives each event a
        // single time.
        propertyChangeSupport.removePropertyChangeListener(listener);
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove property change listener.
     * @param listener the property change listener
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Clear all property change listeners.
     */
    public synchronized void clearPropertyChangeListener()
    {
        PropertyChangeListener listeners[];

        // Also discards events still waiting to be fired, so nothing queued before the clear is
        // delivered afterwards.
        if (_propertyChangeEventList != null)
            _propertyChangeEventList.clear();
        listeners = propertyChangeSupport.getPropertyChangeListeners();

        if (listeners != null && listeners.length > 0)
            for( int i=0; i < listeners.length; i++)
                propertyChangeSupport.removePropertyChangeListener(listeners[i]);
    }

    /*
     * Post a property change event to the pending event list.
     * The event will be posted when firePropertyChangeEvents
     * is invoked.
     * @param event       property change event
     */
    void addPropertyChangeEvent(PropertyChangeEvent event)
    {
        // Wait for init to complete
        if (inited())
        {
            // Events raised before inited() returns true are dropped, not queued. Locking the list
            // keeps queueing from racing with firePropertyChangeEvents.
            synchronized (_propertyChangeEventList)
            {
                if (!_propertyChangeEventList.contains(event))
                    _propertyChangeEventList.add(event);
            }
        }
    }

    /*
     * Post the property change event backlog.
     */
    public void firePropertyChangeEvents()
    {
        synchronized (_propertyChangeEventList)
        {
            // Wait for init to complete
            if (inited())
            {
                // An empty backlog returns before the end marker is added, so listeners see
                // endOfEvents only after a batch with at least one event.
                if (_propertyChangeEventList.size() <= 0)
                    return;

                // force an extra event on the stack to ensure we get to the end of the list
                addPropertyChangeEvent(new PropertyChangeEvent(this, "endOfEvents", null, this));

                // The endOfEvents marker, with this domain as its new value, is now last in the
                // list. Its nested addPropertyChangeEvent re-enters the lock this thread already
                // holds, so it cannot block. Events are handed to invokeLater in list order, so
                // listeners receive them later on the event thread in the same order.
                for (int i = 0; i < _propertyChangeEventList.size(); i++)
                    SwingUtilities.invokeLater(new RunnableEvent(propertyChangeSupport, _propertyChangeEventList.get(i)));
            }
            // The backlog is cleared whether or not inited() is true. Each scheduled RunnableEvent
            // keeps its own event reference, so clearing does not affect delivery.
            _propertyChangeEventList.clear();
        }

    }
}
