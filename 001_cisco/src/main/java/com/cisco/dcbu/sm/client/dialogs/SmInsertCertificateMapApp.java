package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Insert form for certificate map applications.
 */
public class SmInsertCertificateMapApp extends InsertForm implements ItemListener {
  private static int INDEX = 0;
  private static int MAPNAME1 = 2;
  private static int MAPNAME2 = 3;
  private JComboBox[] mapNameBox = new JComboBox[2];
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form.
   * @param table The parent table containing this form. 
   */
  public SmInsertCertificateMapApp(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table);
  }

  protected void build() throws Exception {
    super.build();
    
    // The INDEX component is still built by the base class, only hidden.
    _labels[INDEX].setVisible(false);
    _values[INDEX].setVisible(false);
    // Changes in _list re-run itemStateChanged.
    _list.addChangeListener(this);
  }
  
  
  /**
   * Builds the GUI appropriate for the specified MIB index.
   * @param mibVar The MIB object identifier of the index.
   * @param mibNode The MIB node of the index.
   * @param index The index selection.
   * @return The JComponent containing the GUI.
   */
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
    // Only indexes 2 and 3 become combo boxes, stored at positions 0 and 1 of mapNameBox.
    if (index != MAPNAME1 && index != MAPNAME2) 
      return super.buildComponent(mibVar, mibNode, index);
    
    LinkedHashSet commonFilters = new LinkedHashSet();
    // If the first peer returns null, the set starts empty.
    List prof = SmCacheUtil.getInstance().getPeerEntries("cpkiMapFilterName", _peers[0]);
    if (prof != null) {
      commonFilters = new LinkedHashSet(prof);
    }
    
    // Keeps only the filter names that every peer has.
    for (int i=1; i<_peers.length; i++) {
      List profiles = SmCacheUtil.getInstance().getPeerEntries("cpkiMapFilterName", _peers[i]);
      if (profiles != null) commonFilters.retainAll(profiles); else commonFilters.clear();
    }  
    
    mapNameBox[index-MAPNAME1] = new JComboBox((String[])commonFilters.toArray(new String[0]));
    mapNameBox[index-MAPNAME1].setEditable(true);
    // Item changes in either box also re-run itemStateChanged.
    mapNameBox[index-MAPNAME1].addItemListener(this);
    return mapNameBox[index-MAPNAME1];
  }
  
  /**
   * Sends one PDU per selected peer and counts each one as pending. Peers whose PDU is null are
   * skipped.
   */
  protected int setInsertRow(VarBindList vbl) throws Exception {
    int pduSent = 0;
    SnmpPDU pdu;
    for (int i = 0; i < _selPeerList.length; i++) {
      pdu = this.getInsertPDU((SnmpPeer)_selPeerList[i], vbl);
      if (pdu != null) {
        _pending++;
        pduSent++;
        ((SnmpPeer)_selPeerList[i]).send(pdu, this);
      }
    }
    return pduSent;
  }
  
  public void itemStateChanged(ItemEvent e)  {
    try {
      // Uses only the selected peers, not all peers. With none selected, peers[0] throws, and the
      // exception is caught and logged below.
      getSelectedPeers();
      Object[] peers = _selPeerList;
      LinkedHashSet commonFilters = new LinkedHashSet();
      List prof = SmCacheUtil.getInstance().getPeerEntries("cpkiMapFilterName", (SnmpPeer)peers[0]);
      if (prof != null) {
        commonFilters = new LinkedHashSet(prof);
      }
      
      for (int i=1; i<peers.length; i++) {
        List profiles = SmCacheUtil.getInstance().getPeerEntries("cpkiMapFilterName", (SnmpPeer)peers[i]);
        if (profiles != null) commonFilters.retainAll(profiles); else commonFilters.clear();
      }  
      
      // Both map name boxes are rebuilt from the same intersected list.
      for (int b = 0; b < mapNameBox.length; b++) {
        Object sel = mapNameBox[b].getSelectedItem();
        mapNameBox[b].removeItemListener(this);
        mapNameBox[b].setModel(new DefaultComboBoxModel(commonFilters.toArray(new String[0])));
        mapNameBox[b].setSelectedItem(sel);
        mapNameBox[b].addItemListener(this);
      }

    } catch (Exception e1) {
      e1.printStackTrace();
      DefaultLogger._DefLogger.error("CertificateMap", e1);
    }

  }
}
