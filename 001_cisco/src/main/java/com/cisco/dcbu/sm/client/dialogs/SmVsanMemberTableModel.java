/*
 * Shows and edits membership of the VSAN given by _index. getTableVars sends one bulk fetch of the
 * membership summary per peer and waits for the replies. processGetBulk sorts each peer's member
 * ifIndexes into one row of port, port-channel, FCIP, iSCSI, FICON and virtual FC lists. On apply,
 * buildSendPdus compares each edited port list with the one stored on the row and assigns added
 * ports to the VSAN, using one set PDU per peer. It also warns about removed ports that no change
 * on the same peer assigns again.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.PortSet;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFiconPortList;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class SmVsanMemberTableModel extends SmTableModel {
    /**
     * Column OID of vsanIfVsan; a port's instance OID is this plus its ifIndex.
     */
    static final int _vsanIfVsanOid[] = MibNode.get("vsanIfVsan").getOid();
    public static final int _DefaultVsan = 1;
    
    /**
     * Set by buildSendPdus when at least one port is added, and read by applyChangesAction.
     */
    boolean _vsanMemberShipChanged=false;
    
    /**
     * Row slots filled by processGetBulk; slot 0 holds the peer and slot 1 is left empty.
     */
    final static int PORT_COL=2;
    final static int PORTCHANNEL_COL=3;
    final static int FCIP_COL=4;
    final static int ISCSI_COL=5;
    final static int FICON_COL=6;    
    final static int VFC_EXPLICIT_COL=7;
    final static int VFC_SLOTPORT_COL=8;
    final static int VFC_PO_COL=9;
    final static int VFC_FEX_SLOTPORT_COL=10;


    
    public void build(String[] mibVars, String[] prefixes, int offset){
    	super.build(mibVars, prefixes, offset);
    }
    
    
    /**
     * Replaces _responseData with an empty array before fetching, so a null or empty peer list
     * yields an empty table. Each peer gets one SnmpFetch bulk request for
     * vsanMembershipSummaryInterface, with this model as handler, starting at _index with _index +
     * 1 passed as the bound. The method waits on _numOutstanding when any fetch was started, and
     * returns the same array that processGetBulk appends rows to.
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
    	_responseData = new Array();
        if (nodes == null || nodes.length == 0) {
            return _responseData;
        }
        setData(_responseData);

    	// clear any timed out peers, encountered during previous fetches
        _timedoutPeers.clear();

        // _mibNodes must hold an entry at _offset, or this fails before any fetch is sent.
        _firstOid = _mibNodes[_offset].getOid();

        _state = 4;
        _numOutstanding.set(0);

        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < nodes.length; ++i) {
                SnmpFetch fetch = new SnmpFetch();
                fetch.getBulk(nodes[i], 
                		new String[] {"vsanMembershipSummaryInterface"}, 
                		new int[] {_index}, 
                		(_index + 1),
                		this);
                _numOutstanding.increment();
            }
        }

        if (_numOutstanding.get() > 0) {
            this.wait(_numOutstanding);
        }

        return _responseData;
    }

    /**
     * Ignores the given filters and fetches for the currently selected management domain instead.
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
    	MgmtDomainIf mgmtDomain=ClientController.getInstance().getSelectedDomain();
        return super.getTableVars(mgmtDomain);
    }


	/**
	 * Builds one row from a peer's response. Each varbind's last OID component is taken as a
	 * member ifIndex and sorted by VsanMember, which also gets the switch's FICON VSAN status. The
	 * port list goes into the row as it is. Every other list becomes a label from
	 * VsanUtil.getVSanLabel, inside a newly sized SnmpIntList or SmFiconPortList bound to the
	 * switch.
	 */
	protected synchronized void processGetBulk(VarBindList vbl, SnmpPeer node,
			SnmpOID index) {
		  
		Switch sw=ClientController.findFabricSwitchByIpAddress(node.getAddress());
		boolean isFICON=sw.hasFiconVsan();

		//get vsan Members
		VsanMember vsanMem=new VsanMember();
		for(int i=0;i<vbl.size();i++){
			int oid[]=vbl.getVb(i).getOid().getValue();
			// For example, a varbind whose OID ends in .5 adds ifIndex 5.
			int ifIndex=oid[oid.length-1];
			vsanMem.addMember(ifIndex, sw, isFICON);						
		}
		   
		//update
		Object[] row = new Object[_vars.length
		                 						+ _offset + 1];
		// The row is sized _vars.length + _offset + 1 and added before its slots are filled.
		_responseData.addElement(row);
		   
		row[0] = node;
	   
		row[PORT_COL]=vsanMem._portList;
	   
	    SnmpIntList pPortChannel=new SnmpIntList(new byte[176],sw);	   
	    pPortChannel._value=VsanUtil.getVSanLabel(vsanMem._portChannelList.getValue(),sw);	    
		row[PORTCHANNEL_COL]=pPortChannel;
	
		SnmpIntList pfcIp=new SnmpIntList(new byte[242],sw);	   
		pfcIp._value=VsanUtil.getVSanLabel(vsanMem._fcIpList.getValue(),sw);	    
		row[FCIP_COL]=pfcIp;
			   
		SnmpIntList piScsi=new SnmpIntList(new byte[274],sw);	   
		piScsi._value=VsanUtil.getVSanLabel(vsanMem._iScsiList.getValue(),sw);	    
		row[ISCSI_COL]=piScsi;

		SmFiconPortList pFicon=new SmFiconPortList(new byte[274],sw);	   
		pFicon._value=VsanUtil.getVSanLabel(vsanMem._ficonList.getValue(),true,sw,sw);	    
		row[FICON_COL]=pFicon;
			
		// add explicit vfcs
		SnmpIntList explicitVFC=new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_EXPLICIT_END],sw);	   
		explicitVFC._value=VsanUtil.getVSanLabel(vsanMem._fcVSifList.getValue(),sw);	    
		row[VFC_EXPLICIT_COL]=explicitVFC;
		
		// add vfc over slot port
		SnmpIntList vfcSlotPort=new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_SLOTPORT_END],sw);	   
		vfcSlotPort._value=VsanUtil.getVSanLabel(vsanMem._vfcSlotPortList.getValue(),sw);	    
		row[VFC_SLOTPORT_COL]=vfcSlotPort;

		// add vfc over portchannel
		SnmpIntList vfcpo=new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_PORTCHANNEL_END],sw);	   
		vfcpo._value=VsanUtil.getVSanLabel(vsanMem._vfcpoList.getValue(),sw);	    
		row[VFC_PO_COL]=vfcpo;

		// add vfc over fex slot port
		SnmpIntList vfcFexSlotPort=new SnmpIntList(new byte[VsanUtil.MAX_ARRAYSIZE_VFC_FEX_IMPLICIT_END],sw);	   
		vfcFexSlotPort._value=VsanUtil.getVSanLabel(vsanMem._vfcFexSlotPortList.getValue(),sw);	    
		row[VFC_FEX_SLOTPORT_COL]=vfcFexSlotPort;
			
	}
    
    /**
     * Builds one PDU per peer for all of the changed cells and alerts the
     * user about ports that were removed without being assigned elsewhere.
     */
    protected HashMap buildSendPdus() throws Exception {

    	// Cleared on each call, so the warning after apply reflects only this batch of changes.
    	_vsanMemberShipChanged=false;
    	
		Array cells = getChanged();
        // With no changed cells the result is null rather than an empty map.
        if (cells == null) {
            return null;
        }

        // Per peer, the ifIndexes added by any changed cell are kept as map keys, and the removed
        // ones are kept in order.
        HashMap peer2NewVsanMemInfo=new HashMap();
        HashMap peer2OldVsanMemInfo=new HashMap();
        
        HashMap pdus=new HashMap();
        
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.elementAt(i);
            SnmpPeer node = getRowPeer(cell._row);
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            // All changed cells of one peer share a single set PDU addressed to that peer.
            if(pdu==null){
            	  pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                          new VarBindList());
                  pdu.setAddress(node.getAddress());            	
                  pdus.put(node, pdu);
            }
            
            PortSet newVsanMem = (PortSet)getChangedCell(cell._row, cell._col);
            
            //get the old vsan membership info stored on the row
            Object[] values = (Object[]) getData().elementAt(cell._row);
            // The slot just past the headers must hold an Object[] whose PORT_COL entry is a
            // PortSet.
            Object[] changed= (Object[]) values[getHeaders().length];
            
            PortSet oldVsanMem=(PortSet)changed[PORT_COL];
   
            // Both lists are parsed into ifIndex arrays by the same rule, so they can be compared
            // element by element.
            int[] newIfIndex=SnmpIntList.parse(newVsanMem._value, SnmpTableModel._IfIndexIf);
            int[] oldIfIndex=SnmpIntList.parse(oldVsanMem._value, SnmpTableModel._IfIndexIf);
            
            //make sure the changed cell has new vsan membership
            //add the new vsan membership information
            //remember the old vsan membership information, in case it is lost
           for(int newI=0;newI<newIfIndex.length;newI++){
               boolean findIndex=false;
               for(int oldI=0;oldI<oldIfIndex.length;oldI++){
                   if(newIfIndex[newI]==oldIfIndex[oldI]){findIndex=true;}
               }
               // Only ports missing from the old list produce a varbind. Example: old {3, 7} and
               // new {7, 9} sends only 9, and the next loop records 3 as removed.
               if(!findIndex){
               	  _vsanMemberShipChanged=true;
                  // A port is assigned by setting its vsanIfVsan instance to _index; removed ports
                  // get no varbind of their own.
                  pdu.addVar(new SnmpOID(_vsanIfVsanOid,
                          newIfIndex[newI]), new SnmpInt(_index));
                  //remember the new port added to this peer
                  HashMap newVsanMemList=null;
                  if(!peer2NewVsanMemInfo.containsKey(node)){
                  	newVsanMemList=new HashMap();
                  	peer2NewVsanMemInfo.put(node, newVsanMemList);
                  }else{
                  	newVsanMemList=(HashMap)peer2NewVsanMemInfo.get(node);
                  }
                  // The map serves as a set of added ifIndexes, so its values are null.
                  newVsanMemList.put(new Integer(newIfIndex[newI]),null);
               }
           }
           
           //make sure the old vsan mem can still be found
           //remember the old ports if not found
           for(int oldI=0;oldI<oldIfIndex.length;oldI++){
               boolean findIndex=false;
               for(int newI=0;newI<newIfIndex.length;newI++){
                   if(oldIfIndex[oldI]==newIfIndex[newI]){findIndex=true;}
               }
               if(!findIndex){
             	  Array oldVsanMemList=null;
                   if(!peer2OldVsanMemInfo.containsKey(node)){
                   	oldVsanMemList=new Array();
                   	peer2OldVsanMemInfo.put(node, oldVsanMemList);
                   }else{
                   	oldVsanMemList=(Array)peer2OldVsanMemInfo.get(node);
                   }
                   oldVsanMemList.addElement(new Integer(oldIfIndex[oldI]));
               }
           }   
       } 
       
	   //collect removed ports that were not added again on the same peer
       if(peer2OldVsanMemInfo.size()!=0){
       	HashMap peers2UnassignedPorts=new HashMap();
       	Iterator it=peer2OldVsanMemInfo.keySet().iterator();
       	while(it.hasNext()){
       		SnmpPeer node=(SnmpPeer)it.next();
       		Array oldVsanMemList=(Array)peer2OldVsanMemInfo.get(node);
       		HashMap newVsanMemList=(HashMap)peer2NewVsanMemInfo.get(node);
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
      	   if(oldVsanMemList!=null){
           	for(int  i=0;i<oldVsanMemList.size();i++){
           		Integer oldVsanIndex=(Integer)oldVsanMemList.elementAt(i);
           		// A removed port counts as unassigned unless some changed cell on the same peer
           		// added it; newVsanMemList is null when that peer only lost ports.
           		if(newVsanMemList==null||!newVsanMemList.containsKey(oldVsanIndex)){
               	  Array unassignedPorts=null;
                    if(!peers2UnassignedPorts.containsKey(node)){
                    	unassignedPorts=new Array();
                    	peers2UnassignedPorts.put(node, unassignedPorts);
                    }else{
                    	unassignedPorts=(Array)peers2UnassignedPorts.get(node);
                    }
                    unassignedPorts.addElement(oldVsanIndex);
           		}
           	}
      	   }
       	}
       	
       	//alert users that there are ports which are not in any vsan
       	if(peers2UnassignedPorts.size()!=0){
			StringBuffer buf=new StringBuffer();
			buf
			.append("The following ports have not been assigned to any Vsan! Please assign them.\n");

			int line=0;
			Iterator it1=peers2UnassignedPorts.keySet().iterator();
			while(it1.hasNext()){
				// Each peer after the first starts a new line, so the text reads as the peer's
				// string form, a colon, and comma-separated port names from ifIndexToName.
				if(line!=0){buf.append("\n");}
				SnmpPeer node=(SnmpPeer)it1.next();
				//append peer name
				buf.append(node+":");

				Array unassignedPorts=(Array) peers2UnassignedPorts.get(node);
				for(int i=0;i<unassignedPorts.size();i++){
					if(i!=0){ buf.append(",");}
					int ifIndex=((Integer)unassignedPorts.elementAt(i)).intValue();
					buf.append(ClientController.findFabricSwitchByIpAddress(node.getAddress()).ifIndexToName(ifIndex));
				}
				line++;
			}
			// The error appears while the PDUs are still being built, and they are returned
			// afterwards all the same.
			Util.errorMessage(BrowserFrame.getInstance(), buf.toString());
       	}	    
	   }
       // Peers whose PDU holds no varbinds, such as those whose cells only removed ports, are
       // dropped, so the map can end up empty.
       Iterator it=pdus.keySet().iterator();
      	while (it.hasNext()){
      	  SnmpPeer peer=(SnmpPeer)it.next();
      	  SnmpPDU pdu = (SnmpPDU)pdus.get(peer);   
      	  if(pdu.getVariables().size()==0){
      		  it.remove();
      	  }
      	}	   
        return pdus;
    }
    
    /**
     * Runs the superclass apply and then, whatever its result, asks the user to refresh when
     * _vsanMemberShipChanged is set.
     */
    public boolean applyChangesAction() throws Exception {
        boolean result=super.applyChangesAction();
        if(_vsanMemberShipChanged){
	        JOptionPane.showMessageDialog(null,
	                "VSAN Membership has been changed, please Refresh the table.",
	                "Warning",
	                JOptionPane.WARNING_MESSAGE);
        }
		return result;
	}
    
   /**
    * The port column hands back its PortSet value as the new membership, which buildSendPdus
    * parses; other columns use the superclass conversion.
    */
   protected SnmpVar getChangedCell(int row, int col) throws Exception {
	   
 	  if(col==PORT_COL) {
 		  return (PortSet) getValueAt(row, col);
 	  }
	   
	   return super.getChangedCell(row, col);
 	   
   }
    
	

}
