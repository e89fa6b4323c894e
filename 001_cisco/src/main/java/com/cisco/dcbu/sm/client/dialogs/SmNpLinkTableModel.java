/*
 * Builds a read-only table of NPV links from the model rather than from SNMP replies.
 * getMgmtDomainNpLinks resolves the selected management domain to its fabrics and gathers their
 * links, narrowing to a VSAN when a VSAN or zone is selected. getTableVars then filters those
 * links by the switch pair, VSAN id and domain switches given to the model, and adds one row each
 * with the NpvLink in the last slot. getMgmtDomainIslFilters turns the same links into per-peer
 * SmFilter sets of port indices.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;

/****************************************************
 * SmNpLinkTableModel
 */
public class SmNpLinkTableModel extends SmTableModel {

  	/**
  	 * 0 disables VSAN filtering, -1 makes getTableVars return null, any other value keeps only
  	 * links whose VSAN list covers it.
  	 */
  	protected int _vsanId = 0;
  	
    /**
     * When _sw1 is set, only the link with _sw1 as core and _sw2 as edge is shown; switches are
     * compared by identity.
     */
    Switch _sw1=null, _sw2=null;
 
    public  SmNpLinkTableModel() {
    }
    
    public SmNpLinkTableModel(int vsanId) {
    	_vsanId = vsanId;
    }
    
    public SmNpLinkTableModel(Switch sw1, Switch sw2) {
        _sw1 = sw1;
        _sw2 = sw2;
    }
    
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        // Offset is always 4 here, whatever isScalar says.
        build(vars, prefixes, 4);
        _index = index;
        _vars = vars;
    }

    /**
     * mibVars is ignored; the six labels fill rows slots 0 to 5 in adNpvLinksTableVars.
     */
    public void build(String[] mibVars, String[] prefixes, int offset) {
        final String [] labels = {
        	"VSANs",
    		"NPIV (Core)",
	        "F Port",
	        "NPV",
	        "NP Port",
	        "Status",
        };

        _offset = offset;
        String [] header = new String[labels.length];
        _prefixes = prefixes;
        for (int i=0; i< header.length; i++) {
            header[i] = labels[i];
        }
        setHeaders(header);
        setData(new Array());
        _isEditable = false;
    }
   
    /****************************************************
     * Method to send table vars 
     * @param nodes
     * @return
     * @throws SnmpException
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException { 
    	// Both public overloads ignore their argument and read links from the model.
    	return getTableVars();
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException { 
        return getTableVars();
    }

    Array getTableVars() throws SnmpException {
    	if (_vsanId == -1) return null;
        _responseData = new Array();
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        NpvLink[] npvLinks = getMgmtDomainNpLinks();
        if (npvLinks != null) 
	        adNpvLinksTableVars(mgmtDomain, npvLinks, _responseData);
        
        return _responseData;
    }
    
    /**
     * Return the NPV links for the current MgmtDomain
     * @return
     */
    static public NpvLink[] getMgmtDomainNpLinks() {
        // A null domain means the whole SAN; a SAN or fabric gives its fabrics; a VSAN or zone
        // records the VSAN and uses the domain itself as the only link source.
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        
        MgmtDomainIf[] fas = null;
         Vsan vsan = null;

         // find all the Fabric associated with the selected domain
         if (mgmtDomain == null) {
            fas = San.getInstance().getFabrics(); 
        } else if (mgmtDomain.isSan()) {
            fas = ((San)mgmtDomain).getFabrics();
         } else if (mgmtDomain.isFabric()) {
            fas = new Fabric[1];
            fas[0] = (Fabric)mgmtDomain;
         } else {
             if (mgmtDomain.isVsan())
                 vsan = (Vsan)mgmtDomain;
             else if (mgmtDomain.isZone())
                 vsan = ((EnforcedZone)mgmtDomain).getVsan();
             fas = new MgmtDomainIf[1]; 
             fas[0] = mgmtDomain;
         }
         // if none assume everything
        if (fas == null)
             fas = San.getInstance().getFabrics(); 
        
        // getNpvLinks receives the running list and returns it, so links from every domain
        // accumulate into one list.
        ArrayList npLinkList=new ArrayList();

        // collect the NPV links for each Fabric
        if (fas != null && fas.length > 0) {
            for (int i=0; i< fas.length; i++) {
                npLinkList = fas[i].getNpvLinks(npLinkList);
            }
        }
         // if no Vsan Id was specified return all
        if (vsan == null)
            return (NpvLink[])npLinkList.toArray(new NpvLink[npLinkList.size()]);
         
        // With a VSAN selected, duplicates are dropped by equals; an empty result here returns
        // null, whereas the no-VSAN path returns an empty array.
        if (npLinkList.size() > 0) {
            ArrayList list = new ArrayList(npLinkList.size());
            for (int i=0; i< npLinkList.size(); i++) {
                NpvLink npvLink = (NpvLink)npLinkList.get(i);
                // if part of Selected Vsan add it 
                if (npvLink.isMemberOfVsan(vsan) && !list.contains(npvLink)) {
                    list.add(npvLink);
                }
            }
            return (NpvLink[])list.toArray(new NpvLink[list.size()]);
        }
         return null;
     }
    /**
     * Return an array of Filter classes which indicates the NPV link ports for the current MgmtDomain
     * @return
     */
    static public SmFilter[] getMgmtDomainIslFilters() {
        // Groups the F port and NP port interface indices of each link by switch peer, counting
        // only ends whose switch has a peer and reports isMDS or isQuail.
        NpvLink[] npvLinks = getMgmtDomainNpLinks();
        if (npvLinks == null) return null;
        HashMap peers2IfIndices = new HashMap();
        for (int i = 0; i<npvLinks.length; i++) {
            SnmpPeer p1 = npvLinks[i].getCoreSwitch().getPeer();
            SnmpPeer p2 = npvLinks[i].getEdgeSwitch().getPeer();
            int ifIndex1 = npvLinks[i].getFPortIfIndex();
            int ifIndex2 = npvLinks[i].getNpPortIfIndex();
            if (p1 != null && (npvLinks[i].getCoreSwitch().isMDS() || npvLinks[i].getCoreSwitch().isQuail())) {
                ArrayList indexList1 = (ArrayList)peers2IfIndices.get(p1);
                if (indexList1 == null) {
                    indexList1 = new ArrayList();
                    peers2IfIndices.put(p1, indexList1);
                }
                // Each index is wrapped as a one-element row index; e.g. links (p1 if 5, p2 if 7)
                // and (p1 if 6, p2 none) give p1 [[5],[6]], p2 [[7]].
                indexList1.add(new int[]{ifIndex1});
            }
            if (p2 != null && (npvLinks[i].getEdgeSwitch().isMDS() || npvLinks[i].getEdgeSwitch().isQuail())) {
                ArrayList indexList2 = (ArrayList)peers2IfIndices.get(p2);
                if (indexList2 == null) {
                    indexList2 = new ArrayList();
                    peers2IfIndices.put(p2, indexList2);
                }
                indexList2.add(new int[]{ifIndex2});
            }            
        }
        // One SmFilter per peer, in HashMap key order, which is not defined.
        SmFilter[] invoker = new SmFilter[peers2IfIndices.size()];
        SnmpPeer[] peers = (SnmpPeer[])peers2IfIndices.keySet().toArray(new SnmpPeer[peers2IfIndices.size()]);
        for (int i=0; i<invoker.length; i++) {
            ArrayList indexList = (ArrayList)peers2IfIndices.get(peers[i]);
            invoker[i] = new SmFilter(peers[i],(int[][])indexList.toArray(new int[indexList.size()][]));
        }
        return invoker;
        
    }
    
   protected void adNpvLinksTableVars(MgmtDomainIf md, NpvLink[] npvLinks, Array responseData) {
        Switch[] sws = (md==null ? null : md.getSwitches());
         // Sorts the caller's array in place with NpLinkSortByVsan before rows are added.
         Arrays.sort(npvLinks, new NpLinkSortByVsan());
        
        for (int i=0; i<npvLinks.length; i++) {
            // skip links that are not between the selected switches
            if (_sw1 != null && (npvLinks[i].getCoreSwitch() != _sw1 
            		|| npvLinks[i].getEdgeSwitch() != _sw2))
                continue;
            
            if (_vsanId !=0 && !isVsanEntry(npvLinks[i]))
            	continue;
            
            // With no domain sws is null and this check is skipped; an empty switch array makes
            // isMember false and drops every link.
            if (sws != null && !isMember(sws, npvLinks[i]))
                continue;

            // Eight slots: six visible columns at 0 to 5 and the NpvLink at index 7 for selection.
            Object [] row = new Object[8];
            int k = 0;

	        row[k++] = npvLinks[i].getVsansAsString();
            row[k++] = npvLinks[i].getCoreSwitch().getName();            
	        row[k++] = npvLinks[i].getFPortIfname();
            row[k++] = npvLinks[i].getEdgeSwitch().getName();
	        row[k++] = npvLinks[i].getNpPortIfname();
            row[k++] = npvLinks[i].getStatus();
            row[row.length-1] = npvLinks[i];
            responseData.addElement(row);
        }
    }

    boolean isMember(Switch[] sws, NpvLink npvLink) {
        if (sws == null || sws.length == 0) return false;
        for (int i=0; i < sws.length; i++) {
            if (npvLink.getCoreSwitch().equals(sws[i]) ||
            	npvLink.getEdgeSwitch().equals(sws[i])) return true; 
        }
        return false;
    }

    /**
     * Parses a comma list of single ids and low-high ranges; e.g. "1,10-20,none" with _vsanId 15
     * fails on "1" and matches on "10-20".
     */
    boolean isVsanEntry(NpvLink npvLink) {
    	String vsanList = npvLink.getVsansAsString();
    	if (vsanList != null) {
    		StringTokenizer st = new StringTokenizer(vsanList, ",");
    		while (st.hasMoreTokens()) {
    			String t = st.nextToken();
    			if (t.equals("none"))
    				continue;
    			int low=0, high=0;
    			// For a single id high stays 0, so only equality can match; a non-numeric single
    			// token throws NumberFormatException out of this method.
    			if (t.indexOf("-") == -1) {
    				low = Integer.parseInt(t);
    			}
    			else {
    				try {
    					StringTokenizer subst = new StringTokenizer(t, "-");
    					String lowStr = subst.nextToken();
    					String highStr = subst.nextToken();
    					low = Integer.parseInt(lowStr);
    					high = Integer.parseInt(highStr);
    				}
    				catch (Exception ex) {
    					DefaultLogger._DefLogger.error(ex);
    					continue;
    				}
    			}
    			if (_vsanId == low || (_vsanId >= low && _vsanId <= high))
    				return true; // there is entry for this vsan id
    		}
    	}
    	return false; // there are no vasn entries;
    }
    /**
     * override the default behavior
     */
    public void selectionAction(SnmpKTable table) { 
        mapSelectLink(table);
    }
}
