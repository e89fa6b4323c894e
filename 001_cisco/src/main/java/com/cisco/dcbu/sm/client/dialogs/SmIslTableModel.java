/*
 * Builds a read-only table of inter-switch links for the management domain currently selected in
 * ClientController, using the link objects the client model already holds. build sets the column
 * headers, with the first header chosen by the domain type, and an empty data set. getTableVars
 * then gathers links through getMgmtDomainIsls, and adIslTableVars filters them by switch pair,
 * VSAN and domain membership, appending one row per remaining link. The selected domain is read
 * again on every call, so headers and rows follow the current selection. getMgmtDomainIslFilters
 * reuses the same link list to group interface indexes by SNMP peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.map.ISLMapLink;
import com.cisco.dcbu.sm.client.map.PCMapLink;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JMenuItem;

public class SmIslTableModel extends SmTableModel
{
    /**
     * A value of 0 turns VSAN filtering off in adIslTableVars, and -1 makes getTableVars return
     * null. Any other value keeps a non-FC link only if its VSAN list contains this id.
     */
    protected int _vsanId = 0;
    /**
     * When _sw1 is set, only links whose first switch is _sw1 and whose second switch is _sw2 are
     * kept, compared by reference. A link stored with its ends the other way round is skipped.
     */
    AbstractSwitch _sw1 = null;
    AbstractSwitch _sw2 = null;
    /**
     * Held per instance because adjustHeader rewrites entry WSAN on each build; its length also
     * fixes the width of every row.
     */
    String[] _labels = 
        {
        "VSANs", 
        "<html>From<br>Switch",
        "<html>From<br>Interface", 
        "<html>To<br>Switch",
        "<html>To<br>Interface", 
        "Speed", 
        "Status", 
        "Port Channel Members",
        "Additional Info"};
    static final int WSAN = 0;
    /**
     * These indexes must match the positions adIslTableVars writes into each row.
     */
    public static final int STATUS_COL = 6;
    public static final int PORTMEMBER_COL = 7;
    public static final int ADDITIONAL_INFO_COL = 8;

    public SmIslTableModel()
    {
    }

    public SmIslTableModel(int vsanId)
    {
        _vsanId = vsanId;
    }

    public SmIslTableModel(AbstractSwitch sw1, AbstractSwitch sw2)
    {
        _sw1 = sw1;
        _sw2 = sw2;
    }

    @Override
    public JMenuItem[] getMapMenuItems()
    {
        // The port channel menu is offered when either interface name in the lead selected row
        // contains "channel".
        if( isChannel(_leadIndex))
            return PCMapLink.getMenuItems(null);
        else
            return ISLMapLink.getMenuItems(null);
    }
    
    @Override
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;
        // The offset passed is always 4, whatever isScalar is; build runs before _index and _vars
        // are assigned.
        build(vars, prefixes, 4);
        _index = index;
        _vars = vars;
    }
    
    @Override
    protected void setSpecialAttr()
    {
    	SnmpKTable table =  BrowserFrame.getTable();
		table.setFixedWidth(PORTMEMBER_COL, 450);
    }
    
    @Override
    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        adjustHeader();
        _offset = offset;
        // The headers are copied after adjustHeader has set the first label, so the table gets its
        // own array rather than _labels itself.
        String[] headers = new String[_labels.length];
        _prefixes = prefixes;

        for (int i=0; i<headers.length; i++)
            headers[i] = _labels[i];
        setHeaders(headers);
        // The data starts empty; rows are filled later by getTableVars.
        setData(new Array());
        _isEditable = false;
    }

    private void adjustHeader()
    {
		MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
		
		// The data center test comes first, so such a domain gets "VSANs/VLANs". No domain, or a
		// domain that is neither LAN nor VLAN, gets "VSANs", and LAN or VLAN domains get "VLANs".
		if( mgmtDomain != null && mgmtDomain.isDataCenter())
		{
			_labels[WSAN] = "VSANs/VLANs";
		}
		else if( mgmtDomain == null || (!mgmtDomain.isLAN() && !mgmtDomain.isVlan()))
		{
			_labels[WSAN] = "VSANs";
		}
		else
		{
			_labels[WSAN] = "VLANs";
		}
	}

	/**
	 * Both overloads ignore their argument and build the rows from the selected domain.
	 */
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
        return getTableVars();
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        return getTableVars();
    }
    
    Array getTableVars() throws SnmpException 
    {
        // With -1 the result is null rather than an empty Array.
        if (_vsanId == -1) 
        {
            return null;
        }

        // A fresh Array replaces the previous rows on each call; isChannel reads rows back from it
        // by index.
        _responseData = new Array();
       	MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
       	
       	// getMgmtDomainIsls reads the selected domain on its own; the domain is fetched here too
       	// so that adIslTableVars can filter by its switches.
       	AbstractLink[] isls = getMgmtDomainIsls();
        if (isls != null) 
        {
            adIslTableVars(mgmtDomain, isls, _responseData);
        }
        return _responseData;
    }
    
    public static AbstractLink[] getMgmtDomainIsls()
    {
    	MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        MgmtDomainIf[] fas = null;
        Vsan vsan = null;
        // With no selected domain, the links of every fabric in the SAN are used.
        if (  mgmtDomain == null)
        {
            fas = San.getInstance().getFabrics();
        }
        else if ( mgmtDomain.isSan())
        {
        	fas = ((San)mgmtDomain).getFabrics();
        }
        else if ( mgmtDomain.isFabric())
        {
            fas = new Fabric[] { (Fabric) mgmtDomain };
        }
        else if ( mgmtDomain.isLAN() ||  mgmtDomain.isVlan())
        { 
        	// LAN or VLAN domain: use its Ethernet ISLs.
        	return mgmtDomain.getEthIsls();
        }
        else if( mgmtDomain.isDataCenter())
        {
        	// Data center links are returned without any VSAN filtering.
        	return mgmtDomain.getAbstractLinks();
        }
        else
        {
            // Any other domain is used as a whole; for a VSAN or a zone
            // the links are later filtered by that VSAN.
            if (  mgmtDomain.isVsan()) 
            {
                vsan = (Vsan) mgmtDomain;
            } 
            else if ( mgmtDomain.isZone()) 
            {
                vsan = ((EnforcedZone) mgmtDomain).getVsan();
            }
            
            fas = new MgmtDomainIf[] {  mgmtDomain };
        }
        
        // If a San branch produced a null fabric list, the code falls back to all SAN fabrics.
        if (fas == null) 
        {
            fas = San.getInstance().getFabrics();
        }
        
        // This code section only applies to managed domains that are not related to the LAN manager.
        ArrayList islList = new ArrayList();
        if (fas != null && fas.length > 0) 
        {
            for (int i=0; i < fas.length; i++) 
            {
                // Each call is given the list built so far, and its result replaces it, so links
                // accumulate across domains.
                islList = fas[i].getAbstractLinks(islList);
            }   
        }

        // gather links together
        if (vsan == null)
        {
            // Without a VSAN, the gathered list is returned as is, possibly empty but not null, as
            // an Isl array.
            return (Isl[])islList.toArray(new Isl[islList.size()]);
        } 
        else
        {
            // apply filter to link list by vsan
            if (islList.size() > 0) 
            {
                ArrayList list = new ArrayList(islList.size());
                for (int i=0; i < islList.size(); i++) 
                {
                    Isl isl;
                    isl = (Isl)islList.get(i);
                    if (  isl.isMemberOfVsan(vsan))
                    {
                        // Only this VSAN branch removes duplicate links, using equals through
                        // contains.
                        if (!list.contains(isl)) 
                        {
                            list.add(isl);
                        }
                    }
                }
                
                return (Isl[]) list.toArray(new Isl[list.size()]);
            }
        } 
        
        // Reached only when a VSAN was set and no links were gathered.
        return null;
    }

    public static SmFilter[] getMgmtDomainIslFilters()
    {
    	// When there are no links the result is null, not an empty array.
    	AbstractLink[] isls = getMgmtDomainIsls();
        if( isls == null)
        	return null;
        
        // Maps each SnmpPeer to an ArrayList of one-element int arrays, with one array per
        // interface index.
        HashMap peers2IfIndices = new HashMap();
        for (int i=0; i < isls.length; i++) 
        {
        	AbstractLink thisIsl = isls[i];
            SnmpPeer p1 = thisIsl.getAbstractSwitch1().getPeer();
            SnmpPeer p2 = thisIsl.getAbstractSwitch2().getPeer();
            int ifIndex1 = thisIsl.getIfIndex1();
            int ifIndex2 = thisIsl.getIfIndex2();

            // Catch ifIndex1
            if (p1 != null && (thisIsl.getAbstractSwitch1().isMDS() || thisIsl.getAbstractSwitch1().isQuail())) 
            {
                // add ifindex to list for this peer
                ArrayList indexList1 = (ArrayList) peers2IfIndices.get(p1);
                if (indexList1 == null) 
                {
                    indexList1 = new ArrayList();
                    peers2IfIndices.put(p1, indexList1);
                }
                if (IfIndexUtil.isFmIfIndex(ifIndex1)) 
                {
                    DefaultLogger._DefLogger.debug("SmIslTableModel: skip " + ifIndex1);
                } 
                else 
                {
                    indexList1.add(new int[] { ifIndex1 });
                }
            }
            
            // Catch ifIndex2
            if (p2 != null && (thisIsl.getAbstractSwitch2().isMDS() || thisIsl.getAbstractSwitch2().isQuail())) 
            {
                ArrayList indexList2 = (ArrayList) peers2IfIndices.get(p2);
                if (indexList2 == null) 
                {
                    indexList2 = new ArrayList();
                    peers2IfIndices.put(p2, indexList2);
                }
                if (IfIndexUtil.isFmIfIndex(ifIndex2)) 
                {
                    DefaultLogger._DefLogger.debug("SmIslTableModel: skip " + ifIndex2);
                } else {
                    indexList2.add(new int[] { ifIndex2 });
                }
            }
        }
        
        // create the filter
        SmFilter invoker[] = new SmFilter[peers2IfIndices.size()];
        SnmpPeer peers[] = (SnmpPeer[]) peers2IfIndices.keySet().toArray(new SnmpPeer[peers2IfIndices.size()]);
        for (int i=0; i < invoker.length; i++) 
        {
            ArrayList indexList = (ArrayList) peers2IfIndices.get(peers[i]);
            invoker[i] = new SmFilter(peers[i], (int[][]) indexList.toArray(new int[indexList.size()][]));
        }
        
        return invoker;
    }
    
    protected void adIslTableVars( MgmtDomainIf mgmtDomain, AbstractLink[] isls, Array responseData)
    {
        // With no domain, sws is null and the membership check below is skipped.
        AbstractSwitch[] sws = (mgmtDomain == null? null : mgmtDomain.getAbstractSwitches());
        // The caller's array is sorted in place by IslSortByVsan, so rows come out in that order.
        Arrays.sort(isls, new IslSortByVsan());
        for (int i=0; i < isls.length; i++) 
        {
        	AbstractLink thisIsl = isls[i];
            if (_sw1  != null && (thisIsl.getAbstractSwitch1() != _sw1 || thisIsl.getAbstractSwitch2() != _sw2))
            {
                continue;
            }
            // Links for which isFcObject returns true always pass the VSAN check.
            if (_vsanId != 0 && thisIsl.isFcObject() == false && isVsanEntry(thisIsl) == false)
                continue;
            
            // If we're using filtering, then only display ISLs between
            // the devices associated with the current filter.
            if (sws != null && ! isMember(sws, isls[i])) 
            {
                continue;
            }
            // The row has two slots beyond the labels. With 9 labels it has 11 slots: index 9
            // stays null and index 10 holds the link object.
            Object[] row = new Object[_labels.length + 2];
            row[0] = thisIsl.getVsansAsString();
            row[1] = thisIsl.getAbstractSwitch1().getName();
            row[2] = thisIsl.getIfIndex1Name();
            row[3] = thisIsl.getAbstractSwitch2().getName();
            row[4] = thisIsl.getIfIndex2Name();
            
            // The speed is divided by 1,000,000 before formatting; for example, 8,000,000,000
            // becomes 8000.
            row[5] = MibVariableFormat.highSpeed(thisIsl.getSpeed()/1000000L);
            row[6] = thisIsl.getStatus();
            row[PORTMEMBER_COL] = thisIsl.getPCMemberLinksAsString();
            
            row[ADDITIONAL_INFO_COL] = thisIsl.getAdditionalDetailsForDisplay();
           	row[row.length - 1] = thisIsl;
            responseData.addElement(row);
        }
    }

    /**
     * Looks at the From and To interface name columns of the stored row; a negative index, meaning
     * no selection, gives false.
     */
    boolean isChannel(int index)
    {
        if( index < 0)
            return false;
        
        Object [] row = (Object[]) _responseData.elementAt(index);
        if( row == null)
            return false;
        
        String ifIndexName =  (String)row[2];
        if ( ifIndexName != null && ifIndexName.contains("channel"))
            return true;

        ifIndexName =  (String)row[4];
        if ( ifIndexName != null && ifIndexName.contains("channel"))
            return true;
        
        return false;
    }
    
    /**
     * A link is a member if either end equals any of the given switches; a null or empty array
     * gives false.
     */
    boolean isMember(AbstractSwitch[] sws, AbstractLink isl)
    {
        if (sws == null || sws.length == 0) 
        {
            return false;
        }
        for (int i=0; i < sws.length; i++) 
        {
            if (isl.getAbstractSwitch1().equals(sws[i]) ||  isl.getAbstractSwitch2().equals(sws[i])) 
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Parses the comma-separated VSAN list and skips "none" tokens. For example, with _vsanId 15,
     * "1,10-20" fails on 1 and then matches the range 10 to 20.
     */
    boolean isVsanEntry(AbstractLink isl)
    {
        String vsanList = isl.getVsansAsString();

        if (vsanList != null)
        {
            StringTokenizer    st = new StringTokenizer(vsanList, ",");
            while (st.hasMoreTokens())
            { 
                String t = st.nextToken();
                if ( t.equals("none"))
                    continue;

                int    low = 0;
                int    high = 0;
                if (t.indexOf("-") == -1)
                {
                    // For a single number, high stays 0, so only an exact match with low succeeds
                    // below.
                    low = Integer.parseInt(t);
                }
                else
                { // range, then have to parse it
                    try{
                        StringTokenizer subst = new StringTokenizer(t, "-");
                        String  lowStr = subst.nextToken();
                        String  highStr = subst.nextToken();
                        low = Integer.parseInt(lowStr);
                        high = Integer.parseInt(highStr);
                    }
                    catch(Exception ex)
                    {
                        DefaultLogger._DefLogger.error(ex);
                        // A range that cannot be parsed is logged and skipped; the remaining
                        // tokens are still checked.
                        continue;
                    }
                }

                if (_vsanId == low || (_vsanId >= low && _vsanId <= high) )
                    return true;
            }
        }

        return false;
    }

    @Override
    public void selectionAction(SnmpKTable table) 
    {
    	// Selecting rows selects the matching links on the map.
    	mapSelectLink(table);
    }
    
}
