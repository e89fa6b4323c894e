package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

  public class SmFdmiTableModel extends SmTableModel
{
  HashMap _peers2EndPort = new HashMap();
  HashMap _pWwns = new HashMap();
  
  // helper fn so we can map the ep row to the device row easily
  protected SnmpPeer[] getWrkingPeers()
  {
    // Each peer appears once, in the order its first end port appears after sorting.
    ArrayList fdmiPeers = new ArrayList();
    
    // just in case
    _peers2EndPort.clear (); 
    
    MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
    ArrayList endPorts = mgmtDomain.getEndPorts(null, false);
    
    Collections.sort(endPorts);
    
    for (int i = 0; i < endPorts.size(); i++) 
    {
      EndPort ep = (EndPort)endPorts.get(i);
      SnmpPeer peer = ep.getSwitch().getPeer();
      
      if (peer != null && fdmiPeers.indexOf(peer) == -1)
        fdmiPeers.add(peer);
      
      // End ports are grouped per peer, so addElement only compares WWNs from the switch that
      // answered. A null peer is grouped as well, but it is never added to the returned list.
      Array eps = (Array)_peers2EndPort.get(peer);
      
      if (eps == null)
      {
        eps = new Array();
        _peers2EndPort.put(peer, eps);
      }
      
      eps.addElement(ep);
    }
    
    return (SnmpPeer[])fdmiPeers.toArray(new SnmpPeer[fdmiPeers.size()]);
  }
  
  public Array getTableVars(SnmpPeer[] nodes) throws SnmpException 
  {
    // Duplicate detection applies to a single fetch, across all peers.
    _pWwns.clear ();
    return super.getTableVars (nodes);
  }
  
  synchronized public Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) 
  {
    int[] indexValue = index.getValue();
    
    // get the pwwn of the host in the fdmi table
    byte[] hbaWwnValue = new byte[8];
    
    // Index components 1 to 8 are taken as the eight WWN bytes. Component 0 is not used.
    for (int i = 0; i < hbaWwnValue.length; i++)
      hbaWwnValue[i] = (byte)indexValue[i+1];
    
    Wwn pWwn = new Wwn(hbaWwnValue);
    // don't want table repeats
    
    if (_pWwns.get(pWwn) != null)
      return null;
    
    _pWwns.put (pWwn, pWwn);
    // setup row for the rest of the values
    
    Object row[] = new Object[getHeaders().length+2];
    _responseData.addElement(row);
    row[0] = node;
    
    if(index != null)
    {
      row[1] = index;
    }
    
    // insert the data
    for(int i=0;i < vbl.size();i++) 
    {
      row[i+_offset] = getCellDisplayString(node, _mibNodes[i+_offset], vbl, vbl.getVb(i),
        _vars[i],_responseData.size()-1,i+_offset, index, 0);
    }
    
    // match the EndPort to the WWN using the passed down peers to the endports
    Array eps = (Array)_peers2EndPort.get(node);
    
    for (int i = 0; i < eps.size(); i++)
    {
      EndPort ep = (EndPort)eps.elementAt(i);
      byte[] wwnValue = ep.getPortWwn().getValue();
      
      if (SnmpString.equals(wwnValue, hbaWwnValue))
      {
        // If no end port of this peer has the same WWN, the last slot stays null.
        row[row.length-1] = ep;
        break;
      }
    }
    
    updateGetProgress();
    return row;
  }
  
  protected Object getDevicebject(Object[] rowData)
  {
    // Returns the EndPort stored by addElement, or null if none matched.
    return rowData[rowData.length-1];
  }
  
  /**
   *  Maps device selection in  this table to the device selection display.
   *  @param  table         Device select table
   */
  public void selectionAction(SnmpKTable table) 
  {
    mapSelectDevice(table);
  }
}
