/*
 * Provides the insert form that creates a VSAN row from the VSAN table: it proposes the lowest
 * unused VSAN number, checks the entered values, and writes the new VSAN to the switch over SNMP.
 * On devices that support FICON and are not in NPV mode, the form gains a FICON checkbox, a domain
 * id field and, where supported, an all-port-prohibit checkbox. Ticking FICON locks load
 * balancing, interop and in-order delivery to the values FICON needs. tableInsert drives the
 * write: it sends the plain row PDU, adds a static domain id, or hands off to createFiconVsan,
 * which creates or adjusts the VSAN, permits the default zone, turns on fabric binding and the
 * FICON feature, and writes the FICON VSAN row. Interfaces picked in the port chooser are then
 * moved into the VSAN, with a rollback if that fails. Interop 4 VSANs also get a WWN derived from
 * the switch's own.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class InsertVsan extends InsertForm implements ItemListener
{
  /**
   * Enum table of the feature-control index; createFiconVsan and isFiconFeatureEnabled look up the
   * "ficon" and "fabricBinding" entries here to build the instance index of the feature-control
   * objects.
   */
  static final MibEnum[] _features = 
         MibNode.get("cfcFeatureCtrlIndex").getEnums();
  MdsPortChooser _ports;
  FieldPanel     _domainId;
  JLabel         _domainIdLabel;
  JCheckBox      _ficon;
  JCheckBox      _allPortProhibit; //default port block support
  /**
   * Positions in the _labels/_values arrays. MEMBERSHIP, DOMAINID and ALL_PORT_PROHIBIT are only
   * filled in by layoutForm, which widens both arrays to make room for them.
   */
  static final int VSANNAME = 1;
  static final int LOADBALANCING = 2;
  static final int INTEROPERVALUE = 3;
  static final int ADMINSTATE = 4;
  static final int INORDERDELIVERY = 5;
  static final int FICON = 6;
  int MEMBERSHIP = 7;
  static final int DOMAINID = 8;
  static final int ALL_PORT_PROHIBIT = 9;

  MibNode          _domainIdNode = MibNode.get("dmConfigDomainId");
  JLabel         _memberLabel;
  /**
   * Both flags are computed once when the form is constructed. FICON controls exist only when the
   * device type supports FICON and the switch is not in NPV mode.
   */
  boolean _isNPVMode = DmSystem.getIsNPVMode();  
  boolean _isSupportFICON = DmId.isSupportFICON(Discover.getSysObjectID()) && !_isNPVMode;
  boolean _isFiconColExist = (getVarIndex("cficonVsanHostControl") != -1);
  
  public InsertVsan(InsertDialog parent, EditTable table)
  {
    super(parent, table);
  }
  /**
   * Gives vsanName a 20-column text field followed by its units label; every other variable gets
   * the parent's default editor.
   */
  protected JComponent buildComponent(String mibVar,MibNode mibNode,int index)
  {
    if(mibVar.equals("vsanName")) {
      String units = (String)SnmpTableModel._Units.get(mibVar); 
      JLabel l = new JLabel(" " + units);
      l.setFont(ChangedCellRenderer.getNormalFont());
      return new FieldPanel(20, l);
    } else {
      return super.buildComponent(mibVar, mibNode, index);
    }
  }
  /**
   * _ficon, _domainIdLabel, _domainId and _memberLabel are created in layoutForm, so they must
   * already exist when super.build() returns, or the calls below throw NullPointerException. The
   * domain id, member hint and all-port-prohibit start disabled because FICON starts unticked.
   */
  protected void build()
  {
    super.build();
    if(_isSupportFICON) {
      _ficon.addItemListener(this);
      if(EditVsanGenTable._IsDefPortBlkSupport)
        _allPortProhibit.setEnabled(false);
      _domainIdLabel.setEnabled(false);
      _domainId.setEnabled(false);
    }
    _memberLabel.setEnabled(false);
    ((RadioButtonPanel)_values[INTEROPERVALUE]).addChangeListener(new InteropItemListener());
  }
  /**
   * Keeps the form consistent with the FICON checkbox. Ticking it enables the domain id,
   * all-port-prohibit and member hint, forces the first load-balancing button on and disables the
   * second, disables interop, and forces in-order delivery on and locks it. It also disables
   * typing in the port field. Unticking reverses this and selects the second load-balancing
   * button.
   */
  public void itemStateChanged(ItemEvent e) {
    boolean isSelected = e.getStateChange() == ItemEvent.SELECTED;
    if(e.getSource() == _ficon) {
      _domainIdLabel.setEnabled(isSelected);
      _domainId.setEnabled(isSelected);
      JToggleButton srcdestId = ((RadioButtonPanel) _values[LOADBALANCING]).getButton(0);
      JToggleButton oxId = ((RadioButtonPanel) _values[LOADBALANCING]).getButton(1);
      srcdestId.setSelected(isSelected);
      oxId.setEnabled(!isSelected);
      if (!isSelected) {
        oxId.setSelected(!isSelected);
      }
      _values[INTEROPERVALUE].setEnabled(!isSelected);
      _labels[INTEROPERVALUE].setEnabled(!isSelected);
      if(isSelected) {
        ((JCheckBox) _values[INORDERDELIVERY]).setSelected(isSelected);
      }
      ((JCheckBox) _values[INORDERDELIVERY]).setEnabled(!isSelected);
      if(EditVsanGenTable._IsDefPortBlkSupport)
        _allPortProhibit.setEnabled(isSelected);
      _memberLabel.setEnabled(isSelected);
      _ports.getField().setEnabled(!isSelected);
    }
  }
  /**
   * Returns one less than the lowest free VSAN number. For existing VSANs 1, 2 and 5,
   * getLowestAvailVsan gives 3 and this returns 2. An empty table returns 1 without the decrement,
   * and a full range returns null.
   */
  protected int[] getLastIndex()
  {
    Array data = _table.getTableModel().getData();
    if(data.size() == 0) {
      return new int[] { 1 };
    } else {    
      Integer[] list = new Integer[data.size()];
      for(int i = 0; i < data.size(); i++) {
        // The first component of each row's index OID is its VSAN number.
        Object[] row = (Object[])data.elementAt(i);
        list[i] = new Integer(((SnmpOID)row[0]).getValue()[0]);
      }
      int[] nextVsan = getLowestAvailVsan(list);
      if(nextVsan != null) {
        nextVsan[0]--;
      }

      return nextVsan;
    }
  }
  /**
   * Sorts the numbers in place and walks upward from the smallest plus one until it finds a gap.
   * For [1, 2, 5], the start is 2; 2 is not above 2, so it moves to 3; 5 is above 3, so it stops
   * at 3.
   */
  private int[] getLowestAvailVsan(Object[] list)
  {
    int nextVsan;

    Arrays.sort(list);
    nextVsan = ((Integer) list[0]).intValue() + 1;
    // find the lowest unused vsan number, never stopping at 4094
    for(int i = 1; i < list.length; i++)
    {
      int next = ((Integer)list[i]).intValue();
      // A gap is not accepted while the candidate is 4094. For [4093, 4096], the candidate 4094 is
      // skipped and the result becomes 4097.
      if((next > nextVsan) && (nextVsan != 4094)) {
        break;
      } else {
        nextVsan = next + 1;
      }
    }

    // Returns null when the candidate exceeds the upper bound of the first MIB variable, the VSAN
    // index.
    if(nextVsan <= _mibNodes[0].getHi()) {
      return new int[]{ nextVsan };
    } else {
      return null;
    }
  }

  /**
   * Extends the parent's labels and values with an interface-members row, plus the domain id and
   * all-port-prohibit rows when present. It fills them at the index constants above; the widening
   * must cover those indexes or the assignments throw ArrayIndexOutOfBoundsException.
   */
  protected void layoutForm()
  {
    JLabel[] labels = new JLabel[_labels.length + (_isSupportFICON ? 2 : 1)
                          + (EditVsanGenTable._IsDefPortBlkSupport ? 1 : 0)];
    System.arraycopy(_labels, 0, labels, 0, _labels.length);
    labels[MEMBERSHIP] = new JLabel("Interface Members:", SwingConstants.RIGHT);
    JComponent[] values = new JComponent[_values.length + (_isSupportFICON ? 2 : 1)
                          + (EditVsanGenTable._IsDefPortBlkSupport ? 1 : 0)];
    System.arraycopy(_values, 0, values, 0, _values.length);
    if(_isSupportFICON) {
      labels[DOMAINID] = _domainIdLabel = new JLabel("DomainId:", SwingConstants.RIGHT);
      _ficon = new JCheckBox("FICON");
      // Replaces whatever the parent built at the FICON position with this checkbox.
      // getComponentValue returns null for it, so its state is handled only by tableInsert.
      values[FICON] = _ficon;
      _domainId = new FieldPanel(_domainIdNode.getMaxWidth(),1,_domainIdNode.getHi(),(String)SnmpTableModel._Units.get("dmConfigDomainId"));
      values[DOMAINID] = _domainId;
    
      if(EditVsanGenTable._IsDefPortBlkSupport) {
        _allPortProhibit = new JCheckBox("All Port Prohibited");
        values[ALL_PORT_PROHIBIT] = _allPortProhibit;
      }
    } else if (DmId.isN5K(Discover.getSysObjectID()) && values[FICON] != null) {
      values[FICON].setVisible(false);
    }
    
    // The chooser is not exclusive, and only the three listed interface types are offered. Its
    // text becomes the member list in tableInsert.
    _ports = new MyMdsPortChooser(Discover.getDeviceName(),
                      false, //exclusive
                      Discover.getRoot(),
                      DmSystem.getCardAttributes(),
                      // interface types shown in the chooser
                      new PortEditorFilter(new int[] {
                        1,
                        153,
                        152
                      }),
                      getPeer(),
                      6);
    _memberLabel = new JLabel(" (Please use PortChooser to configure ficon members)");
     _memberLabel.setFont(ChangedCellRenderer.getNormalFont());
    JPanel memberPanel = new JPanel(new BorderLayout());
    memberPanel.add(_memberLabel, BorderLayout.EAST);
    memberPanel.add(_ports, BorderLayout.WEST);
    values[MEMBERSHIP] = memberPanel;
    DialogUtil.buildPanel(_container, labels, values);
  }
  /**
   * Closes the port chooser's window before the dialog goes away. The null check covers a form
   * whose layoutForm never ran.
   */
  public void dispose()
  {
    if(_ports != null) {
      _ports.dismiss();
    }
    super.dispose();
  }
  /**
   * An empty VSAN name returns null so no name is sent. createFiconVsan then substitutes its own
   * default name. Spaces become underscores, so "my vsan" is sent as "my_vsan". The FICON checkbox
   * contributes no value.
   */
  protected SnmpVar getComponentValue(int index)
    throws NumberFormatException,
      Exception
  {

    if (index == VSANNAME)
    {
        String vsanName = ((FieldPanel) _values[index]).getText();
        if (vsanName.equals(""))
            return null;
        else if (vsanName.indexOf(' ') != -1)
            return new SnmpString(vsanName.replace(' ', '_'));
    }
    else if (index == FICON)
    {
        return null;
    }
    return super.getComponentValue(index);
  }
  protected SnmpVar[] getInsertValue()
    throws Exception
  {
    // With FICON ticked, a domain id and in-order delivery are both required. If both are missing,
    // the message reads "Please specify DomainId and enable InorderDelivery when FICON enabled".
    if (_isSupportFICON && _ficon.isSelected()) {
      //display message if domain id is empty or inorder delivery is not enable
      StringBuffer sb = new StringBuffer();
      if(_domainId.getText().equals("")) {
        sb.append("specify DomainId ");
      }
      if(!((JCheckBox)_values[INORDERDELIVERY]).isSelected()) {
        if(sb.length() > 0) {
          sb.append("and ");
         }
       sb.append("enable InorderDelivery ");
      }
      if(sb.length() > 0) {
        throw new Exception("Please " + sb.toString() +
                    "when FICON enabled");
      }
    }

    // FICON also requires the first load-balancing choice, index 0 of the radio panel.
    if (_isSupportFICON && _ficon.isSelected() && 
        ((RadioButtonPanel) _values[LOADBALANCING]).getSelected() != 0) {
         throw new Exception("Please select srcIdDestId LoadBalancing " +
                    "when FICON enabled");
        }
    return super.getInsertValue();
  }
  /**
   * Writes the new VSAN in up to four stages: the VSAN row itself, the domain id or FICON setup,
   * interface membership, and the interop 4 WWN. It then refreshes the row in the table. Declining
   * the FICON confirmation or failing to add interfaces returns early without the refresh.
   */
  protected void tableInsert(SnmpVar[] values, int[] index)
    throws Exception
  {
  
    SnmpPDU pdu = buildInsertPDU(index, values);

    // with FICON enabled, drop the parenthesized parts of the port list
    SnmpIntList list = null;
    if(!_ports.getText().equals(""))
    {
      // only check for FICON in isSupportFICON
      boolean isFICON = (_isSupportFICON && _ficon.isSelected() 
                         && isFiconFeatureEnabled(getPeer()));
      // Parenthesised text is stripped from the port list only when FICON is ticked and the
      // feature is already running on the switch.
      String s = (isFICON) ? trimList(_ports.getText())
                               : _ports.getText();
      list = new SnmpIntList(s, Discover.getInstance().getRoot(),
                             DmSystem.getSlotMembers(),
                             DmSystem.getIfNameTypes());
    }

    // Without FICON support, don't try to do fabric binding
    // or set the domain id
    if(!_isSupportFICON) {
        // Without FICON support, any domain id field is ignored and only the row PDU is sent.
        getPeer().set(pdu);
    } else {
        // A domain id is given without FICON:
        // trim surrounding spaces and set it as static domain id
        if(!_domainId.getText().equals("") && !_ficon.isSelected()) {
        _domainId.getField().setText(_domainId.getText().trim());
        getPeer().set(pdu);
                // The same PDU object is cleared and reused for a second SET, sent after the row
                // exists. It marks the domain id as static and writes the entered value under the
                // same index.
                pdu.reset();
                // 1 - static
                pdu.addVar(new SnmpOID(MibNode.get("dmConfigDomainIdType").getOid(), index),
                                        new SnmpInt(1));
                pdu.addVar(new SnmpOID(_domainIdNode.getOid(), index),
                                        new SnmpInt(_domainId.getInt()));
                getPeer().set(pdu);
        }
        else if(_ficon.isSelected())
        {
            // Inform user that all the features need will be enabled
            // if ficon is enabled via vsan wizard. 
                  boolean isFiconEnabled = isFiconFeatureEnabled(getPeer());
                  StringBuffer sb = new StringBuffer();
                  sb.append("FICON requires static domain Ids, in-order delivery, zone permit, and fabric binding.");
                  sb.append("\nThis will be disruptive if you specify an existing Vsan with operational traffic.");
                  sb.append("\nIt can take up to 10 secs to enable FICON and Fabric Binding");
                  sb.append("\n(FICON is not supported on the 9124 Family.)");
                  sb.append("\n\nContinue?");
                  // In the FICON branch, the row PDU built above is never sent; createFiconVsan
                  // creates the VSAN instead. Answering No returns without creating anything.
                  if(JOptionPane.showConfirmDialog(getParent(), sb.toString(), _parent.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                  {
                        _domainId.getField().setText(_domainId.getText().trim());
                        int[] errCode = new int[1];
                        try
                          {
                            createFiconVsan(getPeer(),
                                            _parent,
                                            isFiconEnabled,
                                                _isSupportFICON,
                                                index[0],
                                                values[VSANNAME],
                                                values[LOADBALANCING],
                                                values[INTEROPERVALUE],
                                                values[ADMINSTATE],
                                                new SnmpInt(_domainId.getInt()),
                                                (EditVsanGenTable._IsDefPortBlkSupport
                                                    ? new SnmpInt(_allPortProhibit.isSelected() ? 1 : 2)
                                                    : null),
                                            true,
                                            errCode);
                          }
                      catch(SnmpException ex)
                          {
                                        // createFiconVsan sets error code 2 once the VSAN itself
                                        // is in place. The row is then fetched so the table shows
                                        // the partly configured VSAN before the error is rethrown.
                                        if(errCode[0] == 2) {
                                  _table.fetchRow(index);
                        }
                                throw new SnmpException(ex.getMessage());
                      }
                  }
                  else
                  {
                        return;
                  }
        }
        else {
                getPeer().set(pdu);
        }
    }

    // add interfaces to vsan
    if(list != null) {
      SnmpIntList list1 = list;
      // Sends one SET that assigns every chosen interface to the new VSAN number. If it fails, the
      // VSAN row, plus the FICON row when FICON was chosen, is removed again, and the error is
      // shown instead of thrown.
      int[] ports = SnmpIntList.valueOf(list.getValue());
      // SNMP SetRequest
      pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
      int[] vsanIfVsan = MibNode.get("vsanIfVsan").getOid();
      for(int i = 0; i < ports.length; i++) {
        pdu.addVar(new SnmpOID(vsanIfVsan, ports[i]),
                   new SnmpInt(index[0]));
      }
      try {
        getPeer().set(pdu);
      } catch(SnmpException ex) {
        // roll back
        rollback(index, (_isSupportFICON && _ficon.isSelected()));
        Util.errorMessage(getParent(), ex.getMessage());
        return;
      }
    }

    // set interop 4 real swwn
    boolean isInterop4 =
      ((RadioButtonPanel)_values[INTEROPERVALUE]).getButton(4).isSelected();

    // For the fifth interop button, the switch's element name is read and turned into the VSAN's
    // WWN by WwnDictionary. Any SNMP failure in this step is silently ignored.
    if(isInterop4 && !DmSystem.getIsNPVMode()) {
        // SNMP GetRequest
        SnmpPDU getPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                                   new VarBindList(1));
        getPDU.addVar(new SnmpOID(
                   MibNode.get("cffFcFeElementName").getOid(), 0));

        try {
        SnmpPDU resp = getPeer().send(getPDU);
        byte[] swWWN = resp.getVariables().byteValue(0);

        // set interop 4 swwn
        pdu.reset();
        pdu.addVar(new SnmpOID(
          MibNode.get("wwnmVsanWwnRowStatus").getOid(), index),
                    new SnmpInt(4));
        pdu.addVar(new SnmpOID(
          MibNode.get("wwnmVsanWwn").getOid(), index),
                    new SnmpString(
                      WwnDictionary.generateInterop4Wwn(swWWN, index[0])));
        getPeer().set(pdu);
      } catch(SnmpException ex) {}
    }
  
    _table.fetchRow(index);
  }
  /**
   * Left empty because tableInsert fetches the row itself at its end, and after a partial FICON
   * creation.
   */
  protected void tableInsertRowFetch(int[] index) throws Exception {}
  /**
   * Posts the table refresh to the Swing event thread.
   */
  protected void updatePanelLater(DMPanel panel)
  {
    SwingUtilities.invokeLater(new UpdatePanel(panel));
  }

  /**
   * Runnable that refreshes a panel's table. The panel must be an EditTable or run throws
   * ClassCastException.
   */
  static class UpdatePanel
    implements Runnable
  {
    DMPanel _panel;

    public UpdatePanel(DMPanel panel)
    {
      _panel = panel;
    }
    public void run()
    {
      ((EditTable)_panel).updateTable1();
    }
  }
  /**
   * Reads the operational status of the FICON feature and treats the value 2 as enabled; SNMP
   * errors propagate to the caller.
   */
  public static boolean isFiconFeatureEnabled(SnmpPeer peer)throws SnmpException
  {
      //Check ficon feature enabled
      SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
      pdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
                      MibEnum.getValue(_features,"ficon")));
      SnmpPDU resp = peer.send(pdu);
      return (resp.getVariables().intValue(0) == 2);
  }

  /**
   * Reports true when a one-variable bulk fetch starting at the syslog server address returns any
   * variable.
   */
  public static boolean isSysLogServerAvailable(SnmpPeer peer) throws SnmpException
  {
    VarBindList vbl = new VarBindList(1);
    int[] cseSyslogServerAddress = MibNode.get("cseSyslogServerAddress").getOid();
    vbl.add(cseSyslogServerAddress);
    SnmpPDU resp = SnmpFetch.getBulk(peer, vbl, 1);
    vbl = resp.getVariables();
    return ( vbl.size() != 0);
  }

  //This method will create a vsan using FICON configuration
  public static void createFiconVsan(SnmpPeer peer,
                         JDialog parent,
                         boolean isFiconFeatureEnabled,
                         boolean isFiconSupported,
                         int vsanId,
                         SnmpVar name,
                         SnmpVar loadBalancing,
                         SnmpVar interOperValue,
                         SnmpVar adminState,
                         SnmpVar domainId, // FICON feature required
                         SnmpVar isPortProhibit, //default port block support
                         boolean isNewVsan,
                         int[] errCode)
    throws SnmpException
  {
    //Create a new VSAN with FICON known properties
    //Activate fabric binding for the VSAN with id = vsanId

    
        SnmpPDU pdu;
        SnmpPDU resp;
        SnmpPDU vsanCreatePDU;

        errCode[0] = 1;

        // One GET reads the row status, admin state and default zone behaviour; their positions 0,
        // 1 and 2 in the response are used below.
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("vsanRowStatus").getOid(),
                                            vsanId));
        pdu.addNull(new SnmpOID(MibNode.get("vsanAdminState").getOid(),
                                            vsanId));
        pdu.addNull(new SnmpOID(MibNode.get("zoneDefaultZoneBehaviour").getOid(),
                                            vsanId));
        resp = peer.send(pdu);

        // For a new VSAN, a row status of 1 is refused as an existing VSAN. For an existing one,
        // the same status selects the update branch.
        if(isNewVsan && resp.getVariables().intValue(0) == 1)
        {
            throw new SnmpException("Vsan already exists");
        }

        if(resp.getVariables().intValue(0) != 1)
        {
            vsanCreatePDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanRowStatus").getOid(),
                                                vsanId),
                            new SnmpInt(4));

            // An empty name defaults to "FICON" plus the number, so VSAN 10 becomes "FICON10".
            if(name == null)
            {
                name = new SnmpString("FICON" + vsanId);
            }
            vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanName").getOid(),
                                                vsanId),
                            name);
            vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanLoadBalancingType").getOid(),
                                                vsanId),
                            new SnmpInt(1));
            if(interOperValue != null) {
              vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanInterOperValue").getOid(),
                               vsanId),
                                   interOperValue);
            }
                  // In-order delivery is written only when the switch's version string compares,
                  // as a string, at or above the threshold.
                  if(Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0)
                        vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanInorderDelivery").getOid(), vsanId), new SnmpInt(1));

            vsanCreatePDU.addVar(new SnmpOID(MibNode.get("vsanAdminState").getOid(),
                                                vsanId),
                            adminState);

            peer.set(vsanCreatePDU);
        }
        else
        {
            //Though the vsan already existed, put
            //LoadBalancing + InorderValue in FICON specific values
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("vsanLoadBalancingType").getOid(),
                                                vsanId),
                            new SnmpInt(1));
            if(Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0)
                  pdu.addVar(new SnmpOID(MibNode.get("vsanInorderDelivery").getOid(), vsanId), new SnmpInt(1));

            //change admin state to active only if it is suspended
            //do not disrupt traffic but ensure active state
            if(resp.getVariables().intValue(1) != 1)
            {
                pdu.addVar(new SnmpOID(MibNode.get("vsanAdminState").getOid(),
                                                    vsanId),
                                    new SnmpInt(1));
            }
            peer.set(pdu);
        }


        errCode[0] = 2;

        // The default zone is set to permit only when it is not already, and the SET is skipped
        // when nothing was added.
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        //for zoneDefaultZoneBehaviour
        //1 - permit
        //2 - deny
        if(resp.getVariables().intValue(2) != 1)
        {
            pdu.addVar(new SnmpOID(MibNode.get("zoneDefaultZoneBehaviour").getOid(),
                                            vsanId),
                        new SnmpInt(1));
        }
        if (pdu.getVariables().size() > 0)
            peer.set(pdu);

        //Configure fabric binding through FICON

        //Check fabric binding feature
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.addNull(new SnmpOID(MibNode.get("cfcFeatureCtrlOpStatus").getOid(),
                        MibEnum.getValue(_features,"fabricBinding")));
        resp = peer.send(pdu);
        // If fabric binding is not operational, it is turned on and the code pauses five seconds
        // before the next request. An interrupt merely shortens the pause.
        if(resp.getVariables().intValue(0) != 2)
        {
            //Feature not activated
            //Activating fabric-binding feature
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").getOid(),
                                MibEnum.getValue(_features,"fabricBinding")),
                            new SnmpInt(2));
            peer.set(pdu);
            try
            {
                Thread.sleep(5000);
            }
            catch(InterruptedException ex)
            {
            }
        }

        //activate fabric binding
        pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // Fabric-binding activation is indexed by the pair (1, vsanId) and is written only when it
        // is not already 3.
        int[] fbIndex = new int[]{1, vsanId};
        pdu.addNull(new SnmpOID(MibNode.get("cpsmFabricBindActivate").getOid(),
                            fbIndex));
        resp = peer.send(pdu);
        if(resp.getVariables().intValue(0) != 3)
        {
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cpsmFabricBindActivate").getOid(),
                                fbIndex),
                            new SnmpInt(3));
            peer.set(pdu);
        }
        if(!isFiconFeatureEnabled)
        {
            //enable FICON
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("cfcFeatureCtrlAction").getOid(),
                                   MibEnum.getValue(_features,"ficon")),
                       new SnmpInt(2));
            peer.set(pdu);
            try
            {
                Thread.sleep(5000);
            }
            catch(InterruptedException ex)
            {
            }
        }
        //for domainIdType
        //1 - static
        //2 - preferred
        if(isNewVsan) {
          SnmpPDU domainIdPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
          domainIdPDU.addVar(new SnmpOID(MibNode.get("dmConfigDomainIdType").getOid(), vsanId),
                                     new SnmpInt(1));
          domainIdPDU.addVar(new SnmpOID(MibNode.get("dmConfigDomainId").getOid(), vsanId),
                                     domainId);
          // restart the domain
          domainIdPDU.addVar(new SnmpOID(MibNode.get("dmRestart").getOid(), vsanId),
                                     new SnmpInt(2));
          peer.set(domainIdPDU);
        }
        pdu  = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // The default port block scalar is sent only when the caller passed a value. The FICON
        // VSAN row is always written in the same SET.
        if(isPortProhibit != null)
          //default prohibited port block feature
        pdu.addVar(new SnmpOID(MibNode.get("cficonDefaultPortBlock").getOid(), 0),
                 isPortProhibit );
        pdu.addVar(new SnmpOID(MibNode.get("cficonVsanEntryStatus").getOid(), vsanId),
                   new SnmpInt(4));
        peer.set(pdu);

        errCode[0] = 0;

        // The shared FICON port cache is marked enabled when it does not already say so. The
        // chooser's actionPerformed reads this flag.
        if(!FiconPortByIfIndexCache.getInstance(Discover.getInstance().getPeer()).getIsFiconEnabled())

          FiconPortByIfIndexCache.getInstance(peer).setIsFiconEnabled(true, Discover.isSysVersionGreaterThanEqual("3.0(0)"));
  }
  /**
   * After a successful insert, proposes the next number. It adds the just-used number from
   * component 0 to the table's numbers. For a table holding 1 and 2 with 3 just inserted, the list
   * is [1, 2, 3] and the field becomes 4. A non-numeric field throws NumberFormatException. The
   * port field is then cleared.
   */
  protected void insert() throws Exception
  {
    super.insert();
    Array data = _table.getTableModel().getData();
    Integer[] list = new Integer[data.size()+1];
    for(int i = 0; i < data.size(); i++) {
      Object[] row = (Object[])data.elementAt(i);
      list[i] = new Integer(((SnmpOID)row[0]).getValue()[0]);
    }
    // component 0 holds the vsan number
    list[list.length-1] = new Integer(Integer.parseInt(getComponentText(0)));
    int[] nextVsan = getLowestAvailVsan(list);
    if(nextVsan != null) {
      setComponentText(0, Integer.toString(nextVsan[0]));
    }
    _ports.setText("");
  }
  /**
   * Removes the FICON row first, when requested, and then the VSAN row, both in a single SET.
   */
  void rollback(int[] index, boolean isFicon)
    throws Exception
  {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(_mibNodes.length+1));
    if(isFicon) {
    pdu.addVar(new SnmpOID(MibNode.get("cficonVsanEntryStatus").getOid(), index),
               new SnmpInt(6));
    }
    pdu.addVar(new SnmpOID(MibNode.get("vsanRowStatus").getOid(), index),
               new SnmpInt(6));
    getPeer().set(pdu);
  }
  /**
   * Drops every parenthesised part, including the brackets. For "fc1/1(5),fc1/2", the opening
   * bracket starts skipping and the closing one is skipped before skipping stops, giving
   * "fc1/1,fc1/2".
   */
  private String trimList(String list) {
    StringBuffer sb = new StringBuffer();
    boolean isSkip = false;
    for(int i = 0; i < list.length(); i++) {
      if(list.charAt(i) == '(') {
        isSkip = !isSkip;
      }
      if(!isSkip) {
        sb.append(list.charAt(i));
      }
      if(list.charAt(i) == ')') {
        isSkip = !isSkip;
      }
    }
    return sb.toString();
  }

  /**
   * Port chooser whose FICON behaviour follows this form's FICON checkbox rather than the
   * chooser's own state.
   */
  class MyMdsPortChooser extends MdsPortChooser {
    MyMdsPortChooser(String windowTitle,
                     boolean exclusive,
                     IfIndexIf ifIndexIf,
                     PortEditorCardAttribute[] slotmembers,
                     PortEditorFilter filters,SnmpPeer peer, int type)
    {
      super(windowTitle,
            3,
            exclusive,
            ifIndexIf,
            slotmembers,
            filters, peer, type);
    }
    /**
     * Ignores the argument and passes whether FICON is supported and ticked.
     */
    protected void setIsFiconPortDialog(boolean isFicon)
    {
        boolean isFICON = (_isSupportFICON && _ficon.isSelected());
        super.setIsFiconPortDialog(isFICON);
    }
    /**
     * Ignores the passed value and re-parses the field text with the parenthesised parts removed.
     * Text that fails to parse clears the selection.
     */
    protected void setSelected(SnmpIntList value)
    {
        String list = trimList(getField().getText());
        try
        {
        value = new SnmpIntList(list, 
                          MibVariableFormat._IfIndexIf);
        }
        catch(Exception ex)
        {
          value = null;
        }
        super.setSelected(value);
    }
    /**
     * In FICON mode, rebuilds the FICON port cache before opening the chooser. If the cache
     * reports FICON disabled, it shows an error and does not open. The feature-control hint is
     * added only for newer switch versions.
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean isFICON = (_isSupportFICON && _ficon.isSelected());
        if(isFICON)
        {
                //fetch the cache for FICON ports
                FiconPortByIfIndexCache.getInstance(_peer).buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
                if(!FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled())
                {
                    StringBuffer sb = new StringBuffer("FICON Port Chooser not available.");
                    if(Discover.isSysVersionGreaterThanEqual("3.0(0)"))
                    {
                        sb.append("\nPlease first enable 'ficon' feature at Admin -> Feature Control.");
                    }
                    Util.errorMessage(InsertVsan.this._parent,sb.toString());
                    return;
                }
        }
        super.actionPerformed(e);
    }
  }
  /**
   * Follows the interop radio buttons: choosing a button whose label ends in "4" selects the
   * second admin-state button, and any other choice selects the first.
   */
  class InteropItemListener implements ItemListener {
    public void itemStateChanged(ItemEvent e) {
      Object source = e.getSource();
      if(source instanceof JToggleButton && e.getStateChange() == ItemEvent.SELECTED) {
        String label = ((JToggleButton)source).getText();
        RadioButtonPanel bp = (RadioButtonPanel)_values[ADMINSTATE];
        if(label.endsWith("4")) {
          bp.getButton(1).setSelected(true);
        } else {
          bp.getButton(0).setSelected(true);
        }
      }
    }
  }
}
