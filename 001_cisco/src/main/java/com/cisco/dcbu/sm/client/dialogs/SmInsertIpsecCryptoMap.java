/*
 * Builds the insert form for IPsec crypto map rows on top of the generic InsertForm. It adds an
 * editable IPACL profile combo filled by one SNMP bulk fetch, and a transform-set field whose menu
 * button lists set ids fetched per peer and cached. It also adds a peer-address field that is
 * disabled while auto-peer is checked, and a lifesize field with a KB/MB/GB unit selector.
 * Switching nodes refills the ACL list and clears both lists' fields. On insert, a manual peer
 * address becomes extra varbinds indexed by name, priority and order. The peer columns are then
 * re-read asynchronously and handed to the crypto-map table model in callback.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class SmInsertIpsecCryptoMap extends InsertForm
{
  /**
   * Positions in _values and _labels that the overrides below use to pick out their fields.
   */
  static final int NAME             = 0;
  static final int PRIORITY         = 1;
  static final int ACL              = 2;
  static final int TRANSFORMSETIDLIST = 3;

  static final int AUTOPEER         = 4;
  static final int PEER_ADDR        = 5;


  static final int PFS              = 6;
  static final int LIFE_TIME_VALUE  = 7;
  static final int LIFE_SIZE_VALUE  = 8;

  /**
   * Column OIDs are resolved once when the class loads; getList, buildInsertVarbind and callback
   * append index suffixes to them or compare prefixes against them.
   */
  static final int[] _cippfIpProfileTypeOid           = MibNode.get("cippfIpProfileType").getOid();
  static final int[] _cipsXformSetIdOid          = MibNode.get("cipsXformSetId").getOid();
  static final int[] _cipsCryMapPeerStatusOid         = MibNode.get("cipsCryMapPeerStatus").getOid();
  static final int[] _cipsCryMapPeerAddrTypeOid       = MibNode.get("cipsCryMapPeerAddrType").getOid();
  static final int[] _cipsCryMapPeerAddrOid           = MibNode.get("cipsCryMapPeerAddr").getOid();
  /**
   * callback uses this prefix to recognise the reply to the fetch started by insertAction.
   */
  private final int[] _cipsCryMapPeerOrderOid         = MibNode.get("cipsCryMapPeerOrder").getOid();

  private JComboBox _aclcmbx;
  private FieldPanel _transformSetscmbx;

  /**
   * Menu entries for each peer, filled lazily by TransformSetButton; once a peer has an entry,
   * even an empty array after a failed fetch, it is never fetched again.
   */
  private HashMap _peer2TransFormSet = new HashMap();

  /**
   * Mirrors the auto-peer checkbox; while true, buildInsertVarbind adds no peer varbinds.
   */
  private boolean _bAutoPeer;

  private FieldPanel _lifeSizeValue;

  private JComboBox _lifeSizeUnitCmbx;

  /**
   * The unit last read from the combo, written by both actionPerformed and getComponentValue.
   */
  private String _lifeSizeUnit;

  private JLabel _lifeSizeRange;

  private static final String USE_GLOBAL = " (0=global)";

  public	SmInsertIpsecCryptoMap(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) 
  {
    super(peers, parent, table, false);
  }

  @Override
  protected 	void build() throws Exception
  {
    // The checkbox and node chooser are used only after super.build(), which builds the form
    // components.
    super.build();
    ((JCheckBox)_values[AUTOPEER]).addActionListener(this);
    ((JCheckBox)_values[AUTOPEER]).setActionCommand("ap");

    // The "L" command sends node switches to the branch of actionPerformed that reloads the lists.
    _choice.setActionCommand("L");
    _choice.addActionListener(this);
  }

  @Override
  protected JLabel createFormLabel(String mibVar, int index)
  {
    if (index == ACL)
      return new JLabel("IPACL Profile:");
    else if (index == PEER_ADDR)
      return new JLabel("Peer Address:");
    else
      return super.createFormLabel(mibVar, index);
  }

  @Override
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
  {
    if (index == ACL)
    {
      _aclcmbx=new JComboBox();
      // Keeps the preferred height but sets a 160-pixel minimum width, so an empty combo still has
      // room.
      Dimension dm=_aclcmbx.getPreferredSize();
      dm.setSize(160,dm.height);
      _aclcmbx.setMinimumSize(dm);
      _aclcmbx.setEditable(true);
      _aclcmbx.setSelectedItem("");

      // The first list comes from the first peer; later node switches reload it through the "L"
      // action.
      updateList(_peers[0], ACL);
      return _aclcmbx;
    }
    else if (index == TRANSFORMSETIDLIST)
    {
      // Measures a 50-column field, then zeroes the columns while pinning that measured size as
      // the preferred size.
      KTextField tf = new KTextField(50);
      Dimension d = tf.getPreferredSize();
      tf.setColumns(0);
      tf.setPreferredSize(d);

      // The button starts with no menu; TransformSetButton builds one from the selected peer when
      // it is pressed.
      _transformSetscmbx = new FieldPanel(tf, new TransformSetButton(null));

      return _transformSetscmbx;
    }
    else if (index == PFS)
    {
      MibEnum[] enums = mibNode.getEnums();
      return new RadioButtonPanel(enums, 3);
    }
    else if (index == LIFE_SIZE_VALUE) {
      JPanel lifeSizeUnitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
      _lifeSizeUnitCmbx = new JComboBox(new String[] {"KB", "MB", "GB"});
      _lifeSizeUnitCmbx.setEditable(false);
      // Together with the default text of 4500 below, the default lifesize is read as 4500 MB and
      // sent as 4608000 KB.
      _lifeSizeUnitCmbx.setSelectedIndex(1); // default to use MBs
      _lifeSizeUnitCmbx.setActionCommand("lifeSizeUnit");
      _lifeSizeUnitCmbx.addActionListener(this);
      lifeSizeUnitPanel.add(_lifeSizeUnitCmbx);
      _lifeSizeRange = new JLabel("3..4193280 MB" + USE_GLOBAL);
      _lifeSizeRange.setFont(ChangedCellRenderer.getNormalFont());
      lifeSizeUnitPanel.add(_lifeSizeRange);
      _lifeSizeValue = new FieldPanel(20, lifeSizeUnitPanel);
      // set default value
      _lifeSizeValue.setText("4500");
      return _lifeSizeValue;
    }
    else
    {
      return super.buildComponent(mibVar, mibNode, index);
    }
  }

  /**
   * Only the ACL combo is refilled, whatever the index; the index just selects which column
   * getList walks.
   */
  void updateList(SnmpPeer peer, int index)
  {
    _aclcmbx.removeAllItems();

    String[] list = getList(peer, index);

    for (int i = 0; i < list.length; i++)
      _aclcmbx.addItem(list[i]);
  }

  /**
   * One getBulk on the column OID; each instance's name is decoded from the OID suffix after the
   * column and its length sub-id. Any failure is swallowed, so the list holds whatever was
   * gathered, possibly nothing.
   */
  String[] getList(SnmpPeer peer, int index)
  {
    ArrayList list = new ArrayList();

    SnmpFetch f = new SnmpFetch();
    VarBindList vbl = new VarBindList();

    int[] mibOid = null;
    if (index == ACL)
      mibOid = _cippfIpProfileTypeOid;
    else if (index == TRANSFORMSETIDLIST)
      mibOid = _cipsXformSetIdOid;

    vbl.add(new SnmpVarBind(new SnmpOID(mibOid)));
    try
    {
      SnmpPDU resp = f.getBulk(peer, vbl);
      vbl = resp.getVariables();

      for (int i = 0; i < vbl.size(); i++)
      {
        SnmpVarBind vb = vbl.getVb(i);
        int[] oid = vb.getOid().getValue();

        if (index == ACL)
          list.add(SnmpString.toString(oid, mibOid.length+1, oid.length));
        else
        {
          // Transform-set entries look like "id:name", with the id taken from the value;
          // TransformSetButton later keeps only the part before the colon.
          long transformSetId = vbl.longValue(i);
          list.add(""+transformSetId+":"+SnmpString.toString(oid, mibOid.length+1, oid.length));
        }
      }
    }
    catch (Exception ex)
    {
    }

    return (String[])list.toArray(new String[list.size()]);
  }

  @Override
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
  {
    if (index == ACL)
    {
      // The combo is editable, so this may be typed text; no selection becomes the empty string.
      String s = (String)((JComboBox)_values[index]).getSelectedItem();
      return new SnmpString((s == null) ? "" : s);
    }
    else if (index == PEER_ADDR)
    {
      // The address is only validated here, and an empty one is accepted; null is returned, and
      // the address reaches the agent only through the peer varbinds in buildInsertVarbind.
      String peerAdr = getComponentText(PEER_ADDR);
      if (!peerAdr.equals(""))
      {
        try
        {
          SnmpIpAddress.parse(peerAdr);
        }
        catch (Exception ex)
        {
          throw new Exception("Invalid IP Address");
        }
      }
      return null;
    }
    else if (index == LIFE_TIME_VALUE)
    {
      long lifeTime = FieldPanel.getLongNumber(((FieldPanel)_values[index]).getField().getText());
      // 0 means use the global value; it is returned directly as an unsigned 0 instead of going
      // through the base conversion.
      if (lifeTime != 0) {
        return super.getComponentValue(index);
      } else {
        return new SnmpUnsignedInt(lifeTime);
      }
    }
    else if (index == LIFE_SIZE_VALUE)
    {
      SnmpUnsignedInt lifeSizeSvar = (SnmpUnsignedInt)super.getComponentValue(index);
      long lifeSize = lifeSizeSvar.getValue();
      _lifeSizeUnit = (String)_lifeSizeUnitCmbx.getSelectedItem();
      // Every nonzero value is range-checked in its unit, and the limits all meet at the same KB
      // maximum: 4193280 MB and 4095 GB are both 4293918720 KB. For example, 2 MB throws, while 3
      // MB is sent as 3072 KB.
      if (lifeSize != 0 &&
          ((_lifeSizeUnit.equals("KB") && (lifeSize < 2560 || lifeSize > 4293918720L)) ||
           (_lifeSizeUnit.equals("MB") && (lifeSize < 3 || lifeSize > 4193280)) ||
           (_lifeSizeUnit.equals("GB") && (lifeSize < 1 || lifeSize > 4095)))) {
          throw new NumberFormatException("not in range");
      } else {
        // The agent value is always in KB, so MB is multiplied by 1024, GB by 1024*1024, and KB is
        // passed through unchanged.
        if (_lifeSizeUnit.equals("MB")) {
          lifeSize *= 1024;
          return new SnmpUnsignedInt(lifeSize);
        } else if (_lifeSizeUnit.equals("GB")) {
          lifeSize = lifeSize * 1024 * 1024;
          return new SnmpUnsignedInt(lifeSize);
        } else {
          return lifeSizeSvar;
        }
      }
    }
    else
      return super.getComponentValue(index);
  }

  @Override
  protected String getErrMsgFieldName(String mibVar, int index)
  {
    if (index == ACL)
      return "IPACL Profile:";
    else if (index == PEER_ADDR)
      return "Peer Address";
    else if (index == LIFE_TIME_VALUE)
      return "Lifetime Value";
    else if (index == LIFE_SIZE_VALUE)
      return "Lifesize Value";
    else
      return super.getErrMsgFieldName(mibVar, index);

  }

  @Override
  protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values)
  {
    VarBindList vbl = super.buildInsertVarbind(index, values);

    // With auto-peer on, the peer field is disabled and ignored.
    if (!_bAutoPeer)
    {
      String peerAdr = getComponentText(PEER_ADDR);
      if (!peerAdr.equals(""))
      {
        // one IPv4 address as peer
        String[] addrs = {peerAdr};

        // The loop handles a single address, so the order sub-id is always 1.
        for (int i = 0; i < addrs.length; i++)
        {
          int addrType = 1;
          SnmpString addr;
          try
          {
            byte[] ipaddress = SnmpIpAddress.parse(addrs[i]);
            addr = new SnmpString(ipaddress);
          }
          catch (Exception ex)
          {
            continue;
          }

          // Index layout: name length, name characters, priority, order. For example, name "cm"
          // with priority 10 gives {2, 99, 109, 10, 1}.
          String name = getComponentText(NAME);
          int indexLen = name.length();
          indexLen += 3;  // name length, priority, order

          int[] peerindices = new int[indexLen];

          int pos = 0;
          peerindices[pos++] = name.length();
          for (int j = 0; j < name.length(); j++)
            peerindices[pos++] = name.charAt(j);

          // If the priority cannot be read, its slot stays 0.
          try
	  {
            peerindices[pos++] = (int)((SnmpUnsignedInt)getComponentValue(PRIORITY)).getValue();
	  }
	  catch(Exception ex)
	  {
	  }
          peerindices[pos++] = i+1; /* order */
          // The status, address type and address varbinds all share the same peer index.
          vbl.add(new SnmpVarBind(new SnmpOID(_cipsCryMapPeerStatusOid, peerindices), new SnmpInt(4)));
          vbl.add(new SnmpVarBind(new SnmpOID(_cipsCryMapPeerAddrTypeOid, peerindices), new SnmpInt(addrType)));
          vbl.add(new SnmpVarBind(new SnmpOID(_cipsCryMapPeerAddrOid, peerindices), addr));
        }
      }
    }

    return vbl;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if (cmd.equals("ap"))
    {
      JCheckBox apChkBx = (JCheckBox)_values[AUTOPEER];
      _bAutoPeer = apChkBx.isSelected();
      // The label and the field are toggled together, so the disabled state is clear on screen.
      _values[PEER_ADDR].setEnabled(!_bAutoPeer);
      _labels[PEER_ADDR].setEnabled(!_bAutoPeer);
    }
    else if (cmd.equals("L"))
    {
      // On a node switch, the ACL list is refetched for that node and both selections are blanked,
      // because names from the previous node may not exist on the new one.
      SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
      updateList(peer, ACL);
      // Set field blank if user switches between nodes
      setComponentText(ACL, "");
      setComponentText(TRANSFORMSETIDLIST, "");
    }
    else if (cmd.equals("lifeSizeUnit")) {
      // Only the hint label changes here; the range is enforced in getComponentValue.
      _lifeSizeUnit = (String)_lifeSizeUnitCmbx.getSelectedItem();
      if (_lifeSizeUnit.equals("KB")) {
        _lifeSizeRange.setText("2560..4293918720 KB" + USE_GLOBAL);
      } else if (_lifeSizeUnit.equals("MB")) {
        _lifeSizeRange.setText("3..4193280 MB" + USE_GLOBAL);
      } else {
        _lifeSizeRange.setText("1..4095 GB" + USE_GLOBAL);
      }
    }
    else
      super.actionPerformed(e);
  }
  /**
   * Menu button for transform sets: pressing it rebuilds the menu when the node has changed, and
   * choosing an item appends that item's id to the field.
   */
  class TransformSetButton extends MenuButton
  {
    SnmpPeer _peer;
    public TransformSetButton(JMenu menu)
    {
      super(menu);
    }
    @Override
    public void actionPerformed(ActionEvent e)
    {
      if (e.getSource() instanceof JMenuItem)
      {
        String source=((JMenuItem)e.getSource()).getText();
        // The parent is the FieldPanel built in buildComponent, so the text is the current
        // comma-separated list.
        String currentIdList=((FieldPanel)getParent()).getText();

        StringBuffer buf=new StringBuffer();
        buf.append(currentIdList);

        // For example, "10" plus a chosen "20:setB" becomes "10,20"; an empty field gets no
        // leading comma.
        if (buf.length() != 0)
          buf.append(",");

        buf.append(source.substring(0, source.indexOf(":")));
        ((FieldPanel)getParent()).setText(buf.toString());
      }
      else
      {
        SnmpPeer selectedPeer = null;
        // Falls back to the first peer when the form has no node chooser.
        if (_choice != null)
          selectedPeer = (SnmpPeer)_choice.getSelectedItem();
        else
          selectedPeer = _peers[0];

        // The menu is rebuilt only when the peer differs from the last one; _peer starts null, so
        // the first press with a peer builds it.
        if (selectedPeer != _peer)
        {
          _peer = selectedPeer;
          String[] transformSetIdList = (String[])_peer2TransFormSet.get(selectedPeer);
          if (transformSetIdList == null)
          {
            transformSetIdList = getList(selectedPeer, TRANSFORMSETIDLIST);
            _peer2TransFormSet.put(selectedPeer, transformSetIdList);
          }

          buildMenu(transformSetIdList);
        }
        // Base button handling runs after the menu has been brought up to date.
        super.actionPerformed(e);
      }
    }
  }

  @Override
  protected void insertAction() throws Exception
  {
    // The peer columns are read back only after the base insert has run.
    super.insertAction();
    SnmpFetch f = new SnmpFetch();
    SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
    String name = getComponentText(NAME);
    // Index prefix: name length, name characters, priority; it is used as both the start and the
    // end of the fetch. For example, "cm" with priority 10 gives {2, 99, 109, 10}.
    int[] startIndex = new int[2+name.length()];
    startIndex[0] = name.length();
    for (int i = 0; i < name.length(); i++)
      startIndex[i+1] = name.charAt(i);
    startIndex[startIndex.length-1] = (int)((SnmpUnsignedInt)getComponentValue(PRIORITY)).getValue();

    // Asynchronous; the reply arrives in callback below.
    f.getBulk(peer, 
               new String[] {"cipsCryMapPeerOrder", "cipsCryMapPeerAddrType", "cipsCryMapPeerAddr"}, 
               startIndex, startIndex, this);
  }
  @Override
  public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
  {
    // Empty replies are ignored entirely, including any base handling.
    if (pdu.getVariables().size() > 0)
    {
      SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
      SnmpOID firstOid = pdu.getVariables().getVb(0).getOid(); 
      // Replies that start at the peer-order column come from insertAction's fetch. They update
      // the model only when there is no timeout and no error, and only for the crypto-map model;
      // all other replies go to the base.
      if (firstOid.startsWith(_cipsCryMapPeerOrderOid))
      {
        if (!timedOut && pdu.getError() == 0 && _table instanceof SmIpsecCryptoMapTableModel)
        {
          ((SmIpsecCryptoMapTableModel)_table).updatePeerList(node, pdu.getVariables());
          _table.fireTableDataChanged();
        }
        return;
      }
      super.callback(session, reqid, pdu, timedOut);
    }
  }
}
