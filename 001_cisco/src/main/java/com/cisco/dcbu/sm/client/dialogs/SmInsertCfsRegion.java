/*
 * Builds an insert form for CFS region rows: a feature drop-down filled from the selected switch
 * and a region-id field. getCfsFeatures walks the cfsFeatureOpStatus column with a bulk get and
 * turns the suffix of each returned OID into a feature name, and choosing another peer refills the
 * list. On insert, getInsertIndex records the region row index in _regionIndex and builds the row
 * index. setInsertRow then sends a createAndGo on cfsRegionStatus to each selected peer before the
 * superclass writes the remaining columns.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

public class SmInsertCfsRegion extends InsertForm
{
  private static final int FEATURE=0;
  private static final int REGIONID=1;
  /**
   * Row index of the region row, {1, region-id}, filled by getInsertIndex and read by
   * createRegion; e.g. region id 5 gives {1, 5}.
   */
  int[] _regionIndex;
  int[] CfsRegionStatusOid = MibNode.get("cfsRegionStatus").getOid();
  int[] CfsFeatureOpStatusOid = MibNode.get("cfsFeatureOpStatus").getOid();
  SnmpPeer _selectedPeer;
  JComboBox _featureList;

  public SmInsertCfsRegion(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
  {
    super(peers, parent, table, false);
  }

  protected void build() throws Exception
  {
    super.build();

    try {
      //
      // Get the list of feature available based on peer
      //
      String[] list = getCfsFeatures();
      _featureList.setModel(new DefaultComboBoxModel(list));
    }
    catch (Exception ex) {}

    // Selecting a peer fires command "L", which actionPerformed handles by fetching the feature
    // list again for the new peer.
    _choice.setActionCommand("L");
    _choice.addActionListener(this);
  }

  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
  {
    if (index == FEATURE) {
      String[] list = new String[0];
      _featureList = new JComboBox(list);
      return _featureList;
    }

    else if (index == REGIONID) {
      // Region id is entered in a numeric field bounded from 1 up to the MIB node's upper limit.
      return new FieldPanel(getWidth(mibVar, mibNode, mibNode.getTCLabel()), 1, mibNode.getHi(), (String)SnmpTableModel._Units.get(mibVar));
    }

    else {
      return super.buildComponent(mibVar, mibNode, index);
    }
  }

  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
  {
    if (index == 0) {
      // Index 0 is the feature drop-down, and its selected name is sent as an octet string value.
      Object selected = ((JComboBox)_values[index]).getSelectedItem();
      return new SnmpString((String)((JComboBox)_values[index]).getSelectedItem());
    }
    else {
      return super.getComponentValue(index);
    }
  }

  protected int[] getInsertIndex(SnmpVar[] values) throws Exception
  {
    int[] index = super.getInsertIndex(values);

    //
    // Merge region index and
    //   row count
    //   region-id
    //   index
    //
    _regionIndex = new int[2];
    _regionIndex[0] = 1;
    // Reads the region-id field as a decimal integer; non-numeric text throws
    // NumberFormatException out of the insert.
    _regionIndex[REGIONID] = Integer.parseInt(((FieldPanel)_values[REGIONID]).getText());

    // Puts the length first and a 1 last; e.g. a superclass index {102,99} becomes {2,102,99,1}.
    int[] newIndex = new int[index.length+2];
    newIndex[0] = index.length;
    System.arraycopy(index,0,newIndex, 1, index.length);
    newIndex[newIndex.length-1] = 1;

    return newIndex;
  }

  /**
   * CfsRegionTable row
   *
   */
  protected int setInsertRow(VarBindList vbl) throws Exception {
    // Need to create region first
    createRegion();

    // Then other region-id objects 
    return super.setInsertRow(vbl);
  }

  /**
   * Need insert the region oid before insertion begins
   */
  private void createRegion() throws Exception
  {
    // The OID uses _regionIndex, so this must run after getInsertIndex has filled it; a null PDU
    // from getInsertPDU skips that peer.
    VarBindList vbl = new VarBindList();
    // row status createAndGo
    vbl.add(new SnmpVarBind(new SnmpOID(CfsRegionStatusOid, _regionIndex), new SnmpInt(4)));

    SnmpPDU pdu;
    for (int i = 0; i < _selPeerList.length; i++) { 
      pdu = getInsertPDU((SnmpPeer)_selPeerList[i], vbl);
      if (pdu != null)  {
	try {
	  ((SnmpPeer)_selPeerList[i]).send(pdu);
	}
	catch (SnmpException ex) {
	  // Send failures are swallowed so a region row that already exists does not stop the insert,
	  // and they are only printed when SNMP tracing is on.
	  if (SnmpSession.isTrace())
            System.out.println("ignore region creation error, region may have been created.");
	}
      }
    }
  }

  private String[] getCfsFeatures() throws SnmpException
  {
    //
    // Get list of cfs feature
    //
    SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();

    VarBindList vbl = new VarBindList();
    vbl.add(new SnmpVarBind(new SnmpOID(CfsFeatureOpStatusOid)));
    // Length of the column OID; the sub-identifier right after it is skipped, and the rest of each
    // returned OID is converted to the feature name.
    int length = CfsFeatureOpStatusOid.length;

    SnmpPDU resp = SnmpFetch.getBulk(peer, vbl, 0);
    vbl = resp.getVariables();

    // An empty result yields null rather than an empty array.
    if (vbl.size() == 0) {
      return null;
    }

    String[] list = new String[vbl.size()];
    for (int i = 0; i < vbl.size(); i++) {
      int[] index = vbl.get(i).getOid().getValue();
      String feature = SnmpString.toString(index, length+1, index.length);
      list[i] = SnmpString.toString(index, length+1, index.length);
    }
    return list;
  }

  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();

    switch (cmd.charAt(0))
      {
      case 'L':
        // Reads the newly chosen peer before fetching; fetch errors are swallowed so the previous
        // list stays, and the peer is recorded in _selectedPeer either way.
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        try {  
          String[] list = getCfsFeatures();
          _featureList.setModel(new DefaultComboBoxModel(list));
        } 
        catch (Exception ex) {}
        _selectedPeer = peer;
	return;

      default:
	// Any other command goes to the superclass handler.
	super.actionPerformed(e);
      }
  }
}
