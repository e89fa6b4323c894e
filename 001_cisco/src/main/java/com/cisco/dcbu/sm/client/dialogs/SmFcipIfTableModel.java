/*
 * Loads rows for FCIP and iSCSI interfaces and then fills their extra columns (Ethernet port,
 * status, IP address and CDP neighbour address, port and device) with follow-up SNMP requests.
 * FCIP rows come from the inherited table walk, and iSCSI rows come from a getNext walk over an
 * ifIndex range or straight from filter indices. Every row is recorded per peer in _peer2RowData
 * with "n/a" placeholders, and getVars then sends one request per peer and blocks on
 * _numOutstanding until callback has counted every reply. callback routes each reply by the prefix
 * of its first OID to the method that writes values into the recorded rows. When filters are used,
 * _peer2FCIPIndex limits which FCIP rows are kept.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *  Table model for FCIP and iSCSI interface data
 */
public class SmFcipIfTableModel extends SmTableModel {

        /**
         * Per-peer Array of the row arrays built in the current load. getVars and the process
         * methods find rows only here, so rows must be recorded before getVars runs.
         */
        HashMap                 _peer2RowData       = new HashMap();
        /**
         * Filter map from peer to an Array of Integer FCIP ifIndices. While it is empty,
         * addFcipElement keeps every row, and while it is not empty, the iSCSI walk in
         * getTableVars is skipped.
         */
        HashMap                 _peer2FCIPIndex     = new HashMap();
        /**
         * Column codes passed as dataCols. getVarIndex picks a request instance per code, and the
         * process methods also use the codes as row positions, matching recordRow's layout: 3 is
         * the Ethernet port, 4 the status, 5 the IP address and 6 to 8 the CDP cells.
         */
        final static int        FCIPENTITY_IF_DATA  = 1;
        final static int        IP_IF_DATA          = 2;
        final static int        ETH_IF_DATA         = 3;
        final static int        ETH_STATUS_DATA     = 4;
        final static int        ETH_IPADR_DATA      = 5;
        final static int        CDP_IPADR_DATA      = 6;
        final static int        CDP_IF_DATA         = 7;
        final static int        CDP_DEVID_DATA      = 8;

        /**
         * OID prefixes are used to build requests, and callback and addElement also test them with
         * startsWith on a reply's first OID to decide which handler gets it.
         */
        static final int[]      _cfmFcipLinkIfIndexOid
                                                    = MibNode.get ("cfmFcipLinkIfIndex").getOid ();
        static final int[]      _cfmFcipEntityAddressOid
                                                    = MibNode.get ("cfmFcipEntityAddress").getOid ();
        static final int[]      _fcIfAdminModeOid   = MibNode.get ("fcIfAdminMode").getOid ();
        final static int[]      _ciiIPIfAddressPrefixLengthOid
                                                    = MibNode.get ("ciiIPIfAddressPrefixLength").getOid ();
        final static int[]      _ifOperStatusOid   = MibNode.get ("ifOperStatus").getOid ();
        final static int[]      _cdpCacheAddressOid = MibNode.get ("cdpCacheAddress").getOid ();
        final static int[]      _cdpCacheDevicePortOid = MibNode.get ("cdpCacheDevicePort").getOid ();
        final static int[]      _cdpCacheDeviceIdOid = MibNode.get ("cdpCacheDeviceId").getOid ();
        /**
         * Request kinds for getVars: GETVAR and GETNEXTVAR build one instance varbind per row,
         * while GETBULKVAR sends the bare column OIDs once per peer.
         */
        final static int        GETVAR              = 0;
        final static int        GETBULKVAR          = 1;
        final static int        GETNEXTVAR          = 2;

        /**
         * Set by the constructor; getTableVars(SnmpPeer[]) acts only on the values 10 and 9.
         */
        int                     _ifType;

	public SmFcipIfTableModel (int ifType) {

                _ifType                             = ifType;
	}

	public void build(String mibVariable[], String oidPrefixes[], int vOffset) {
		super.build (mibVariable, oidPrefixes, vOffset);

                // The IP address flag is turned off in the array and then handed back through
                // setEditable.
                boolean isEditable[]    = getEditable ();
                isEditable[5]           = false;        // IP Address
		setEditable (isEditable);
	}
	
	//-------------------------------------------------------------------------------------

        public Array getTableVars (SnmpPeer nodes[]) throws SnmpException {
                // Rows are rebuilt on each load, so replies can only land in rows made by this
                // call.
                _peer2RowData.clear ();

                // With 10, the inherited walk creates FCIP rows through addElement and then
                // fetches each row's entity address. With 9, iSCSI interfaces are walked. Any
                // other value leaves _peer2RowData empty, so getCommonVars sends nothing.
                switch (_ifType) {

                default:
                        break;

                case 10:
                        super.getTableVars (nodes);
                        // getVarIndex uses the first component of each row's index OID as the
                        // instance, and processGetSameTableData writes the reply into column 5.
                        getVars (new int[][]{_cfmFcipEntityAddressOid}, new int[]{ETH_IPADR_DATA}, GETVAR);  // get IP address associated with the fibre channel interface
                        break;

                case 9:
                        // The walk runs only when no FCIP filter indices are set.
                        if (_peer2FCIPIndex.size () == 0)
                            getiScsiIfs (nodes);  // get the ISCSIs	
                        break;
                }

                // Runs after the rows exist, because getVars builds its requests from the recorded
                // rows.
                getCommonVars ();
		return _responseData;
	}

        //-------------------------------------------------------------------------------------

        public Array getTableVars (SmFilter invoker[]) throws SnmpException {
                // Filter-driven load: each filter gives a peer and interface indices, and only the
                // interfaces they name end up in the table.
                setViewFilter (invoker);

                // Filter indices from an earlier call must not restrict this load.
                _peer2FCIPIndex.clear ();
                boolean bIscsiIf        = false;

                _responseData           = new Array ();

                // go through the filters
                for (int i = 0; i < invoker.length; i++) {

                        SnmpPeer peer   = invoker[i].getSnmpPeer ();
                        for (int j = 0; j < invoker[i].getIndicesCount (); j++) {
                                // The first component of the j-th index is taken as the ifIndex
                                // and classified by type.
                                int index   = invoker[i].getIndex (j, 0);

                                // A port channel is expanded to its member ifIndices only when an
                                // ISL is found for it and that ISL is an FCIP port channel;
                                // otherwise it adds nothing. Each child is an int[] whose first
                                // element is the member ifIndex.
                                if (IfIndexUtil.getType (index) == IfIndexUtil.PCHANNEL_TYPE) {
                                        // translate portchannel to its member ifindices first
                                        Switch sw   = ClientController.findFabricSwitchByIpAddress (peer.getAddress ());
                                        Fabric fb   = sw.getFabric ();
                                        Isl isl     = fb.findIslBySwitchIfIndex (sw, index);
                                        if (isl != null) {
                                                if (isl.isFcipPortChannel ()) {
                                                            List childIfIndices  = isl.getChildren ();
                                                                Iterator it      = childIfIndices.iterator ();
                                                                while (it.hasNext ()) {
                                                                        addPeerFcIpIndex (peer, ((int[])it.next ())[0]);
                                                                }
                                                }
                                        }
                                }
                                else if (IfIndexUtil.getType (index) == IfIndexUtil.FCIP_TYPE)
                                    addPeerFcIpIndex (peer, index);
                                else if (IfIndexUtil.getType (index) == IfIndexUtil.ISCSI_TYPE) {

                                    // iSCSI rows are built here directly from the filter index
                                    // with no walk; the null VarBindList is never read by
                                    // addiScsiElement.
                                    bIscsiIf    = true;
                                    addiScsiElement (null, peer, new SnmpOID (new int[]{index}));
                                }
                        }
                }

                // If any FCIP index was collected, the normal load runs on just those peers and
                // addFcipElement drops rows not listed. Otherwise, if iSCSI rows were added, their
                // extra columns are fetched.
                if (_peer2FCIPIndex.size () != 0) {

                        return getFilteredFcipTableVars ();        
                }
                else if (bIscsiIf)
                    getFilterediScsiTableVars ();

                // With no FCIP or iSCSI index in any filter, the fresh empty Array is returned.
                return _responseData;
        }
        /**
         * Appends without checking for duplicates; a repeated index only adds an extra equal
         * entry, which does not change the result of bAddRow.
         */
        void addPeerFcIpIndex (SnmpPeer peer, int index) 
        {
                Array fcipIndices   = (Array) _peer2FCIPIndex.get (peer);
                if (fcipIndices == null) {
                        fcipIndices         = new Array ();
                        _peer2FCIPIndex.put (peer, fcipIndices);
                }
                // Each index is boxed as an Integer because bAddRow unboxes the entries with
                // intValue.
                fcipIndices.addElement (new Integer (index));
        }

        //-------------------------------------------------------------------------------------

        Array getFilteredFcipTableVars () throws SnmpException {

                // The map's keys are exactly the peers that got at least one FCIP index.
                Set peerSets    = _peer2FCIPIndex.keySet ();
                return getTableVars ((SnmpPeer[])peerSets.toArray (new SnmpPeer[0]));

        }

        //-------------------------------------------------------------------------------------

        Array getFilterediScsiTableVars () throws SnmpException {

                // The iSCSI rows were already recorded by addiScsiElement, so only the extra
                // columns remain to be fetched.
                getCommonVars ();

                return _responseData;

        }

        //-------------------------------------------------------------------------------------

        void getCommonVars () throws SnmpException {

                // Sent and fully awaited first: processEtherIfTableData may set column 3 of FCIP
                // rows, and without that value the status and CDP requests below can't be built
                // for them.
                getVars (new int[][]{_ciiIPIfAddressPrefixLengthOid}, new int[]{ETH_IF_DATA}, GETBULKVAR);
                // For each row, up to four varbinds (status plus three CDP columns) go into one
                // getNext request per peer, and processExtraTableData reads the reply back in
                // groups of four per row.
                getVars (new int[][]{_ifOperStatusOid, _cdpCacheAddressOid,
                    _cdpCacheDevicePortOid, _cdpCacheDeviceIdOid}, new int[]{ETH_STATUS_DATA, CDP_IPADR_DATA, CDP_IF_DATA, CDP_DEVID_DATA}, GETNEXTVAR);
        }

        //-------------------------------------------------------------------------------------

        // all the rows of the table must have already been generated before this is called
	void getVars (int oids[][], int dataCols[],  int getType) throws SnmpException
	{
                // now get all this data
		_numOutstanding.set(0);
                // The counter is reset and then incremented once per request actually sent;
                // callback decrements it and notifies when it reaches zero, which releases the
                // wait below.
                synchronized (_numOutstanding.getLock ()) {
                        Iterator it               = _peer2RowData.keySet ().iterator ();
                        while (it.hasNext ()) {
                                SnmpPeer peer       = (SnmpPeer) it.next ();
				// Peers that have already timed out are skipped.
				if (_timedoutPeers.find (peer) != -1)
                                    continue;
				
				VarBindList vbl         = new VarBindList();	
                                // A bulk request carries only the bare column OIDs, so every row
                                // of the peer shares one set of varbinds.
                                if (getType == GETBULKVAR) {
                                    for(int j=0; j < oids.length; j++) {
                                        SnmpVarBind vb      = new SnmpVarBind(new SnmpOID(oids[j]));
                                        vbl.add(vb);
                                    }
                                }
                                else {
                                    Array rowDatas      = (Array) _peer2RowData.get (peer);
                                    for(int i=0; i < rowDatas.size (); i++) {
                                        Object row[]     = (Object[]) rowDatas.elementAt (i);
                                        for(int j=0; j < oids.length; j++) {
                                                // getVb returns null when the row lacks the needed
                                                // index cell. For example, an FCIP row whose column
                                                // 3 is still "n/a" gets no status or CDP varbinds.
                                                SnmpVarBind vb   = getVb (row, oids[j], dataCols[j]);
                                                if (vb != null)
                                                    vbl.add (vb); 
                                        }
                                    }
                                }


				// A peer with nothing to ask sends no request and so does not add to the counter.
				if (vbl.size () == 0)
                                    continue;

                                SnmpFetch f         = new SnmpFetch ();
                                switch (getType) {

                                case GETVAR:
                                    f.get (peer, vbl, this);
                                    break;
                                case GETBULKVAR:
                                    f.getBulk(peer, vbl, this);
                                    break;
                                case GETNEXTVAR:
                                    f.getNext(peer, vbl, this);
                                    break;
                                }
				// Counted only after the request has been handed to SnmpFetch with this model as
				// the listener.
				_numOutstanding.increment ();
			}
		}
		
		// Waits only if something was sent; with zero outstanding no callback would ever notify.
		if(_numOutstanding.get() > 0)
		{
			wait(_numOutstanding);
		}
	}

        //-------------------------------------------------------------------------------------

        SnmpVarBind getVb (Object row[], int oid[], int dataCol) {

                // Returns the column OID extended by the row's instance, or null so that the
                // caller leaves the row out.
                int index[]             = getVarIndex (row, dataCol);
                if (index != null)
                        return new SnmpVarBind(new SnmpOID(oid, index));
                else
                        return null;
        }
        
        //-------------------------------------------------------------------------------------

        int[] getVarIndex (Object row[],  int dataCol) {
                // A cell of the wrong type, such as the "n/a" placeholder string, throws in a cast
                // and is turned into null.
                try {
                        switch (dataCol) {

                            case ETH_STATUS_DATA:
                                    // getNext returns the first instance after the one asked for,
                                    // so asking for ifIndex minus 1 brings back ifOperStatus of
                                    // that ifIndex itself. For example, ifIndex 1000 is requested
                                    // as 999.
                                    return new int[]{(((InterfaceIndex)row[3]).getValue()-1)};
                            case ETH_IPADR_DATA:
                                    // The row's index OID is in column 1, and its first component
                                    // is used as the instance.
                                    SnmpOID oid         = (SnmpOID) row[1];
                                    int index[]         = oid.getValue ();
                                    return new int[]{index[0]};
                            case CDP_IPADR_DATA:
                            case CDP_IF_DATA:
                            case CDP_DEVID_DATA:
                                    // All three CDP columns use the Ethernet ifIndex from column
                                    // 3. getNext then returns the first entry after that prefix,
                                    // which processExtraTableData checks against this ifIndex.
                                    int ifindex         = ((InterfaceIndex)row[3]).getValue ();
                                    return new int[]{ifindex};

                        }
                } catch (Exception e) {
                }
                return null;
        }

        //-------------------------------------------------------------------------------------

        public Array getiScsiIfs (SnmpPeer nodes[]) throws SnmpException
        {
                // With no peers there is nothing to walk, and the current response data is
                // returned.
                if(nodes == null || nodes.length == 0)
                        return _responseData;

                // restrict the walk to this interface index range
                int savStartIndex   = _index;
                int savStopIndex    = _stopIndex;
                _index              = 184549375;
                _stopIndex          = 201326592;
                _state              = 2;
                _firstOid           = _fcIfAdminModeOid;

                _numOutstanding.set(0);
                synchronized (_numOutstanding.getLock ()) {
                        for(int i=0; i < nodes.length; i++)
                        {
                                SnmpPeer peer   = nodes[i];
                                if (_timedoutPeers.find (peer) != -1)
                                        continue;

                                VarBindList vbl         = new VarBindList();
                                // getNext from the column OID plus the start index returns the
                                // first fcIfAdminMode instance after the start of the range.
                                SnmpVarBind vb          = new SnmpVarBind(new SnmpOID(_fcIfAdminModeOid,_index));

                                vbl.add(vb);
                                // Sent straight through the peer. The replies match none of the
                                // prefixes tested in callback, so they go to super.callback.
                                SnmpPDU pdu             = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
                                peer.send(pdu, this);
                                // Counted under the lock so that getNext replies can't finish the
                                // count before every request has been sent.
                                _numOutstanding.increment ();
                        }
                }

               
                if(_numOutstanding.get() > 0)
                {
                        wait(_numOutstanding);
                }

                _index         = savStartIndex;
                _stopIndex     = savStopIndex;
                return _responseData;
        }

        //-------------------------------------------------------------------------------------

        synchronized public Object[] addElement(VarBindList vbl,SnmpPeer node, SnmpOID index) {
                // Progress is updated for every incoming row, including rows that are later
                // dropped by the filter.
                updateGetProgress();

                // Rows whose first varbind lies under cfmFcipLinkIfIndex are handled as FCIP rows,
                // and every other row is handled as iSCSI.
                SnmpOID firstOid        = vbl.getVb (0).getOid ();
                if (firstOid.startsWith (_cfmFcipLinkIfIndexOid))
                        return addFcipElement (vbl,node,index);
                else
                        return addiScsiElement (vbl,node,index);
        }
        
        //-------------------------------------------------------------------------------------

        synchronized public Object[] addFcipElement(VarBindList vbl,SnmpPeer node, SnmpOID index) {

                // when filtering, only add rows for the requested interfaces
                if (_peer2FCIPIndex.size () != 0)
                        if (bAddRow (vbl,node,index) == false)
                             return null;

                // The parent fills the row from the varbinds; a null from it means no row, and
                // none is recorded.
                Object row[]    = super.addElement (vbl, node, index);
                if (row == null)
                        return row;

                // FCIP rows start without an Ethernet port; processEtherIfTableData may fill it in
                // later when the IP address matches.
                row[3]                   = "n/a";  // eth port
                recordRow (node, row);			

                return row;
        }
        
        //-------------------------------------------------------------------------------------

        synchronized public Object[] addiScsiElement(VarBindList vbl,SnmpPeer node, SnmpOID index) {
                // The row is added to _responseData before it is filled, so it stays in the table
                // even if the lookups below fail.
                Object row[]    = new Object[_vars.length + _offset + 1];
                _responseData.addElement(row);

                row[0]          = node;
                // Looks up the switch for the peer's address. The switch is used to build the
                // InterfaceIndex cells and to turn slot and port into an interface name.
                Switch sw       = ClientController.findFabricSwitchByIpAddress (node.getAddress ());

                if(index != null)  {
                    row[1]          = index;	
                }

                // The first component of the index OID is the iSCSI ifIndex.
                int ifIndex     = index.getValue ()[0];
                try {
                        row[2]  = new InterfaceIndex (new SnmpInt (ifIndex), sw);
                        // The name prefix depends on the card type in the interface's slot. Slot
                        // and port are zero-based here and are shown one-based, so slot 2 port 3
                        // becomes "gigE3/4", which is then resolved to the Ethernet ifIndex.
                        String prefix   = "gigE";
                        int slotNum     = sw.ifIndex2Card (ifIndex);
                        int cardTypes[] = sw.getCardTypeInSlots ();
                        if (cardTypes[slotNum] == 68)
                            prefix  = "IPStorage";
                        String gigEName = prefix + (sw.ifIndex2Card (ifIndex)+1) + '/' + (sw.ifIndex2Port (ifIndex)+1);
                        row[3]          = new InterfaceIndex (new SnmpInt (sw.nameToIfIndex (gigEName)), sw);
                } catch (Exception e) {
                        // On any failure the row is returned without being recorded, so getVars
                        // sends no follow-up requests for it.
                        return row;
                };

                recordRow (node, row);			

                return row;
        }
        
        //-------------------------------------------------------------------------------------

        void recordRow (SnmpPeer node, Object row[]) {

                // Every extra column starts as "n/a". The process methods skip rows whose index
                // column still holds this string, and getVarIndex builds no instance from it.
                row[4]          = "n/a";  // eth status
                row[5]          = "n/a";  // ip address
                row[6]          = "n/a";  // cdp ip address
                row[7]          = "n/a";  // cdp device port
                row[8]          = "n/a";  // cdp device

                // Rows are kept per peer in arrival order, and the process methods rely on that
                // order to match reply groups to rows.
                Array rowData           = (Array) _peer2RowData.get (node);
                if (rowData == null) {
                        rowData         = new Array ();
                        _peer2RowData.put (node, rowData);
                }
                rowData.addElement (row);
        }
        
        //-------------------------------------------------------------------------------------

        // checks whether the row's ifIndex is one of the filtered FCIP indices of this peer
        boolean bAddRow (VarBindList vbl, SnmpPeer node, SnmpOID index) {

                // A peer with no filter indices has all of its FCIP rows dropped.
                Array fcipIndices   = (Array) _peer2FCIPIndex.get (node);
                if (fcipIndices == null)
                        return false;

                // The first varbind's integer value, from the cfmFcipLinkIfIndex column, is
                // compared with each filter index.
                int ifIndex     = vbl.intValue (0);
                for (int i = 0 ; i < fcipIndices.size (); i++) {
                       int fcipIndex    = ((Integer)fcipIndices.elementAt (i)).intValue ();
                       if (ifIndex == fcipIndex)
                            return true;
                }
                return false;
        }
        
        //-------------------------------------------------------------------------------------

        public void callback(SnmpSession session,int reqid,SnmpPDU pdu, boolean timedOut) {

                // The peer is looked up from the reply's address.
                SnmpPeer node   = SnmpPeer.findPeer(pdu.getAddress ());

                // no point in processing any more if we reach here
                if(checkSnmpCallbackErr(node, pdu, timedOut) || pdu.getVariables().size() <= 0)
                {
                        // A failed, timed-out or empty reply still counts as answered; otherwise
                        // the waiting getVars or getiScsiIfs would never wake.
                        _numOutstanding.decrement ();
			if(_numOutstanding.get() <= 0)
			{
				try {
                                        // notifyAll needs the monitor of the counter object, so it
                                        // is called inside a block synchronized on that object.
                                        synchronized (_numOutstanding) {
                                             _numOutstanding.notifyAll ();
                                        }
				} catch (IllegalMonitorStateException e) { }
			}
                        // The display is refreshed even after a failed reply, so rows that are
                        // already filled still show.
                        updateTableDisplay ();

			return;
                }

                // Replies are routed by their first OID: entity address, then IP interface prefix
                // length, then the combined status and CDP getNext.
                SnmpOID firstOid        = (pdu.getVariables().getVb (0).getOid ());
                if (firstOid.startsWith (_cfmFcipEntityAddressOid)) 
                        processGetSameTableData (node, pdu.getVariables(), new int[]{ETH_IPADR_DATA}, 2);
                else if (firstOid.startsWith (_ciiIPIfAddressPrefixLengthOid))
                        processEtherIfTableData (node, pdu.getVariables());
                else if (firstOid.startsWith (_ifOperStatusOid))
                        processExtraTableData (node, pdu.getVariables(), new int[]{ETH_STATUS_DATA, CDP_IPADR_DATA, CDP_IF_DATA, CDP_DEVID_DATA}, 3, new int[]{0,1,1,1});
                else {
                        // Replies to the inherited walks and to the iSCSI walk are handed to the
                        // parent, and this method returns at once without touching the counter.
                        super.callback (session, reqid, pdu, timedOut);
                        return;
                }
	
		// The counter is decremented once for each reply handled here.
		_numOutstanding.decrement();
		if(_numOutstanding.get() <= 0) {
			try {
                                synchronized (_numOutstanding) {
                                     _numOutstanding.notifyAll ();
                                }
			} catch (IllegalMonitorStateException e) { }
		}

                updateTableDisplay ();
        }

	//-------------------------------------------------------------------------------------
		
	// here the data cols are contiguous so we use only one instance per row
	void processGetSameTableData(SnmpPeer node, VarBindList vbl, int dataCols[], int indexCol)
	{
		// get the existing table from the row data
		Array rowDatas      = (Array) _peer2RowData.get (node);

		// One group of varbinds per row, taken in the order rows were requested, with each group
		// holding one value for each entry in dataCols.
		int step            = dataCols.length;
		// datarowIndex starts at 0, since i starts at 0.
		for(int i=0, datarowIndex = i / step; i < vbl.size(); i+=step, datarowIndex++)
		{
			Object row[]    = (Object[]) rowDatas.elementAt (datarowIndex);
                        // Rows whose index column is "n/a" had no request built, so they are
                        // stepped over to keep groups and rows aligned.
                        while (row[indexCol].toString ().equals ("n/a")) 
			    row = (Object[]) rowDatas.elementAt (++datarowIndex);
			
			// Each value is converted through the column's MIB node and variable before it is
			// stored.
			for (int j = 0; j < step; j++)
                            row[dataCols[j]]        = toCell(_mibNodes[dataCols[j]],vbl.getVb(i+j).getVar(), 
                                    _vars[dataCols[j] - _offset], 0);
                }
	}

	//-------------------------------------------------------------------------------------
	
	// here the data cols are all in one line but have different indices
	void processExtraTableData(SnmpPeer node, VarBindList vbl, int dataCols[], int indexCol, int indexPosInVarBindFromEnd[])
	{
		// get the existing table from the row data
		Array rowDatas      = (Array) _peer2RowData.get (node);

                // Column 3 holds the Ethernet interface, and the switch turns its text back into
                // an ifIndex.
                int step	= dataCols.length;
                Switch sw       = ClientController.findFabricSwitchByIpAddress (node.getAddress ());

		// Same grouping as processGetSameTableData: one group of step varbinds per row, with rows
		// that hold "n/a" skipped.
		for(int i=0, datarowIndex = i / step; i < vbl.size(); i += step, datarowIndex++)
		{
			Object row[]    = (Object[]) rowDatas.elementAt (datarowIndex);
			String strIfIndex;
			while ((strIfIndex = row[indexCol].toString ()).equals ("n/a"))
				row         = (Object[]) rowDatas.elementAt (++datarowIndex);

                        int ifIndex     = sw.nameToIfIndex (strIfIndex);
                        for (int j = 0; j < step; j++) {
                                // access the index from the end in case different lengths of instances
                                int[] oid       = vbl.getVb (i+j).getOid ().getValue ();
                                // Position 0 from the end gives the ifOperStatus instance, and
                                // position 1 gives the CDP ifIndex. A value is written only when
                                // that ifIndex matches, because getNext may have run on into
                                // another interface's entries; otherwise the cell keeps "n/a".
                                int varIfIndex  = oid[oid.length - 1 - indexPosInVarBindFromEnd[j]];
                                if (varIfIndex == ifIndex)
                                    row[dataCols[j]]     = toCell(_mibNodes[dataCols[j]],vbl.getVb(i+j).getVar(),
                                        _vars[dataCols[j] - _offset], 0);
                        }
		}
	}

	//-------------------------------------------------------------------------------------

        // matches the IP interface address entries to the rows; index parts are taken from the end of the oid
        void processEtherIfTableData(SnmpPeer node, VarBindList vbl)
        {

                // get the existing table from the row data
                Array rowDatas      = (Array) _peer2RowData.get (node);
                // Each entry from the bulk reply is checked against every row of the peer.
                for (int i = 0; i < vbl.size (); i++) {
                        int[] oid       = vbl.getVb (i).getOid ().getValue ();
                        // The ifIndex is the seventh component from the end, and the last four
                        // components form the address, which ipAdrIndex renders as a string.
                        int ifIndex     = oid[oid.length - 7];
                        String ipAdrIndex       = SnmpOID.toString (oid, oid.length - 4, oid.length);
                        // go through the rows and get the match
                        for (int j = 0; j < rowDatas.size (); j++) {
                                Object row[]    = (Object[]) rowDatas.elementAt (j);
                                // Column 2 holds the row's own interface, and its type decides how
                                // a match is made.
                                int curRowIfIndex       = ((InterfaceIndex)row[2]).getValue ();
                                // An FCIP row matches by address: if its IP address text in column
                                // 5 equals the entry's address, column 3 becomes the Ethernet
                                // interface that carries it.
                                if (IfIndexUtil.getType (curRowIfIndex) == IfIndexUtil.FCIP_TYPE) {

                                    try {
                                        // If column 5 is still "n/a", the cast throws and the row
                                        // is left unchanged.
                                        String ipAdr    = ((SnmpString)row[5]).toString ();
                                        if (ipAdrIndex.equals (ipAdr)) {
                                                IfIndexIf sw    = ClientController.findFabricSwitchByIpAddress (node.getAddress ());
                                                row[3]     = new InterfaceIndex ( new SnmpInt (oid[oid.length - 7]), sw);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                else {
                                    // iSCSI rows match by Ethernet ifIndex and take the entry's
                                    // address as their IP address.
                                    int curEthIfIndex   = ((InterfaceIndex)row[3]).getValue ();
                                    if (ifIndex == curEthIfIndex) {
                                            // The four trailing OID components become the address
                                            // bytes.
                                            byte[] addr   = new byte[4];
                                            for (int k = 0; k < addr.length; k++)
                                            addr[k]    =   (byte) oid[oid.length - 4 + k];
                                            row[5]  = toCell(_mibNodes[5],new SnmpString(addr), _vars[5 - _offset], 0);
                                    }
                                }
                        } 
                }
        }

}
