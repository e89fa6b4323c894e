/*
 * Shows the power supply table of a switch or satellite, with a form for total available power and
 * the redundancy mode. The walk starts one below the first power supply index and ends after
 * DmSystem's power supply count. buildRow turns current readings into watt and amp text and keeps
 * the parsed voltage in _units. After the rows are read, postProcessing formats the total
 * available power fetched by formGet with those units and reads the redundancy mode. The menu
 * button edits that mode, and formSet writes it back to every row.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTable;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class EditPowerSupplyTable extends EditFormTable {

  /**
   * Form component positions: TOTAL_AVAILABLE is the label holding the total power text and MODE
   * is the redundancy mode panel.
   */
  static final int TOTAL_AVAILABLE = 0;

  static final int MODE = 1;

  static final int REDUNDANT = 2;

  /**
   * Positions of values in a row response PDU, read by buildRow.
   */
  static final int TLAVALCURRENT = 3;

  static final int TLDRAWNCURRENT = 4;

  static final int UNIT = 5;

  protected int _powerSupplyOffset;

  protected int _numOfPowerSupply;

  /**
   * Voltage times 100 parsed from the last row built, 4200 when no voltage can be parsed.
   */
  protected int _units;

  protected SnmpVar _TotalAvailable;

  protected FieldPanel _redundantPanel;

  protected MenuButton _redundantMenuButton;

  static final MibEnum[] CefcPowerRedundancyModeEnums = MibNode
      .get("cefcPowerRedundancyMode").getEnums();
  
  /**
   * Mode last read from or written to the switch, -1 when the read returned no integer;
   * isModeChanged compares menu choices with it.
   */
  int _redundancyMode = -1;

  
  boolean _is6_2_7 = Discover.isSysVersionGreaterThanEqual("6.2(7)");

  public EditPowerSupplyTable(String[] vars, String[] formVars) {
    super(vars, formVars);
  }

  // For supporting satellite devices
  private int[] getPowerSupplyStartingIndex(int index) {
    // Also sets _powerSupplyOffset and _numOfPowerSupply, which isEnd uses, so the last call
    // decides where the walk stops. A nonzero index is a satellite id whose component offset is
    // added. The returned index is one below the first power supply so that the walk starts on it.
    _powerSupplyOffset = FRUConstants.getPowerSupplyOffset(Discover
        .isSysVersionGreaterThanEqual("3.0(0)"));
    _numOfPowerSupply = DmSystem.getNumOfPowerSupply();

    if (index != 0) {
      int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(index);
      _powerSupplyOffset = satOffset + _powerSupplyOffset;
    }
    return new int[] { _powerSupplyOffset - 1 };
  }

  protected int[] getIndex() {
    return getPowerSupplyStartingIndex(0);
  }

  protected int[] getMultipleIndex(int row) {
    return getPowerSupplyStartingIndex(_parent._multipleIndeces[row][0]);
  }

  protected void preGet() {
    _units = 0;
    _TotalAvailable = null;
  }

  protected void get() {
    super.get();
  }

  protected void formGet() {
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(2));
    // Reads the first form variable at instance 0; callbackForm stores the reply.
    pdu.addNull(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), 0));
    try {
      sendGetPdu(pdu);
    } catch (SnmpException ex) {
      Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
    }
  }

  // only handle _formVariables
  protected boolean isFormVariables(SnmpPDU pdu) {
    return SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(),
        MibNode.get(_formVariables[0]).getOid())
        || SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(), 
            MibNode.get(_formVariables[1]).getOid());
  }

  protected Array getButtons() {
    Array btns = super.getButtons();
    btns.insertElementAt("Apply", 0);
    return btns;
  }

  protected boolean isEnd(int[] req, SnmpVarBind vb) {
    if (vb.getError() == 21) {
      return true;
    }
    // The last element of req is dropped before the base end check. After that check, the walk
    // ends at the first index at or beyond offset plus count: with offset 470 and 2 supplies,
    // index 472 ends it.
    int[] firstOid = new int[req.length - 1];
    System.arraycopy(req, 0, firstOid, 0, firstOid.length);
    if (super.isEnd(firstOid, vb)) {
      return true;
    }

    int[] oid = vb.getOid().getValue();
    return (oid[oid.length - 1] >= _powerSupplyOffset + _numOfPowerSupply);
  }

  protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index) {
    return isEnd(req, vb);
  }

  protected boolean isChanged(int index) {
    if (index == MODE) {
      return isModeChanged(_redundantPanel.getField().getText());
    }
    return super.isChanged(index);
  }

  protected JComponent buildFormComponent(int index) {
    if (index == MODE) {
      JPanel pane = new JPanel();
      _redundantMenuButton = new redundantMenu(null, CefcPowerRedundancyModeEnums,
          this);

      _redundantPanel = new FieldPanel(15, _redundantMenuButton);
      // The field is disabled so the mode changes only through the menu button built from the
      // cefcPowerRedundancyMode enums.
      _redundantPanel.getField().setEnabled(false);

      pane.add(new JLabel("Redundancy Mode: "));
      pane.add(_redundantPanel);

      return pane;
    }

    JComponent comp = super.buildFormComponent(index);
    // On N5K switches the total available component is built but hidden.
    if (DmId.isN5K(Discover.getSysObjectID()) && index == TOTAL_AVAILABLE) {
      comp.setVisible(false);
    }

    return comp;
  }

  protected void callbackForm(SnmpPDU pdu) {
    updateFormComponent(0, pdu.getVar(0));
    _TotalAvailable = pdu.getVariables().get(0).getVar();
  }

  protected void postProcessing() throws com.cisco.dcbu.lib.snmp.SnmpException {
    // From 6.2(7) the high-line format variable is used. The value comes from formGet and _units
    // from buildRow, so it reflects the last row's voltage. With no value the label shows an empty
    // string.
    String mibVarString = _is6_2_7 ? "cefcMaxDefaultHighInLinePowerWithUnit" : "cefcMaxDefaultInLinePowerWithUnit";
    SnmpVar[] values = new SnmpVar[2];
    values[0] = _TotalAvailable;
    values[1] = new SnmpInt(_units);
    Object o = null;
    if (_TotalAvailable != null) {
      o = DmTableModel.getMibVariableFormat(mibVarString, values, DmTableModel._MibVariableFormatMethods,
          DmTableModel._MibVariableFormatClass);
    }
    String totalAvailabeString = o != null ? o.toString() : "";
    JLabel l = (JLabel) _formVars[0];
    String display = trim(_formVariables[0]) + ": " + totalAvailabeString + " ";
    l.setText(display);

    // get redundancy mode

    // build GET PDU once
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_tableModel
        .getRowCount()));
    // One GET asks for the mode of every row, but only the first reply sets the field and
    // _redundancyMode. A non-integer reply leaves the mode at -1 and the field unchanged.
    for (int i = 0; i < _tableModel.getRowCount(); i++) {
      int[] index = _tableModel.getIndex(i);
      pdu.addNull(new SnmpOID(MibNode.get(_formVariables[1]).getOid(), index));
    }

    try {
      _redundancyMode = -1;
      SnmpPDU resp = getPeer().send(pdu);
      if (resp.getVar(0).getType() == SnmpVar.INTEGER) {
        _redundancyMode = resp.getVariables().intValue(0);
        _redundantPanel.getField().setText(
            MibEnum.getLabel(CefcPowerRedundancyModeEnums, resp.getVariables()
                .intValue(0)));
        _redundantPanel.getField().setFont(null);
      }
    } catch (SnmpException ex) {
      Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
    }
  }

  // set all entries to the same mode
  protected void formSet() throws java.lang.Exception {
    // verify string matches an enumeration
    int mode = MibEnum.getValue(CefcPowerRedundancyModeEnums, _redundantPanel
        .getField().getText());

    // build setPDU once
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    // The field text is turned back into an enum value, and that same value is set on every row in
    // a single PDU. After sending, the change font is cleared and the new mode becomes the
    // baseline for isModeChanged.
    for (int i = 0; i < _tableModel.getRowCount(); i++) {
      int[] index = _tableModel.getIndex(i);
      pdu.addVar(new SnmpOID(MibNode.get("cefcPowerRedundancyMode").getOid(),
          index), new SnmpInt(mode));
    }

    sendPdu(pdu);
    _redundantPanel.getField().setFont(null);
    _redundancyMode = mode;
  }

  protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {
    String unit = pdu.getVariables().stringValue(UNIT);
    int totalCurrent = pdu.getVariables().intValue(TLAVALCURRENT),
        totalDrawn = pdu.getVariables().intValue(TLDRAWNCURRENT);


    Object[] row = super.buildRow(pdu, responseOid, rowNo);

    // The voltage is read from two characters after '@' up to the first 'V' in the string, then
    // multiplied by 100, so a unit ending "@ 120V" gives 12000. Without '@', or on a parse
    // failure, it stays 4200.
    _units = 4200; // default
    int pos = unit.indexOf('@');
    if (pos != -1) {
      try {
        _units = Integer.parseInt(unit.substring(pos+2, unit.indexOf('V'))) * 100; // @120V
      } catch (NumberFormatException ex) {}
    }

    // Columns 4 and 5 of the base row are replaced by the formatted available and drawn current.
    row[4] = getCurrent(totalCurrent, _units, row);
    row[5] = getCurrent(totalDrawn, _units, row);

    return row;
  }

  private String getCurrent(int current, int units, Object[] row) {
    // Readings are hundredths of an amp. Current 1500 with units 12000 gives amp 15.0, watt 180000
    // and the text "1800.0W / 15.0A". Units 0 gives amps only, and a zero reading gives "n/a".
    if (current == 0) {
      return "n/a";
    }
    double amp = (double) current / 100, amps = units * 1.0;
    int watt = (int) (amp * amps);
    
    return units == 0 ? amp + "A" : (double) watt / 100 + "W / " + amp + "A";
  }

  Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var) {
    if (var.equals("cefcTotalAvailableCurrent") 
        || var.equals("cefcTotalDrawnCurrent")) {
      // Only the two current variables with a non-NULL value use the amps format; otherwise, or
      // when formatting returns null, the model's default toCell is used.
      if (values[0].getType() != SnmpVar.NULL) { // for not Empty Module
        Object o = DmTableModel.getMibVariableFormat(
            "cefcTotalAvailableCurrentWithAmps", values,
            DmTableModel._MibVariableFormatMethods,
            DmTableModel._MibVariableFormatClass);
        if (o != null) {
          return o;
        }
      }
    }
    
    return _tableModel.toCell(mibNode, values[0], var, 0);
  }

  protected Object getFormVar(int index) {
    int mode = MibEnum.getValue(CefcPowerRedundancyModeEnums, _redundantPanel
        .getField().getText());
    return new Integer(mode);
  }

  protected boolean isIgnoreWarning(String message, Object value) {
    // A mode value of 2 swaps the given warning for the redundant mode message before the
    // one-argument check runs.
    boolean isRedundant = ((Integer) value).intValue() == 2;
    String msg4Redundant = 
      "In redundant mode, the total power is the lesser of the two power supply capacities.\n" +
      "Continue?";
    return isIgnoreWarning(isRedundant ? msg4Redundant : message);
  }
  
  public void enableBtn(char index, boolean enable) {
    enableButton(index, enable);
  }
  
  public boolean isModeChanged(String newModeString) {
    int newMode = MibEnum.getValue(CefcPowerRedundancyModeEnums,
        newModeString);
    
    // Picking the mode already in effect reports no change.
    return newMode != _redundancyMode;
  }
  
  static class redundantMenu extends MenuButton {
    Object[] _options;

    EditPowerSupplyTable _parent;

    public redundantMenu(JMenu menu, Object[] options, EditPowerSupplyTable parent) {
      super(menu);
      _options = options;
      _parent = parent;
    }

    // the menu is null before pressing the menu button, so it is built on first use
    public void actionPerformed(ActionEvent e) {
      if (_menu == null) {
        _menu = new JMenu();
        buildMenu((Object[]) _options);
      }

      // if actionPerformed is generated by JMenuItem
      if (e.getSource() instanceof JMenuItem) {
        ((FieldPanel) getParent()).getField().setText(
            ((JMenuItem) e.getSource()).getText());
        
        // The chosen item is copied into the field, and the change font and button 'A' are turned
        // on only when it differs from the current mode.
        boolean isChanged = _parent.isModeChanged(((JMenuItem) e.getSource()).getText());
        ((FieldPanel) getParent()).getField().setFont(
            isChanged ? ChangedCellRenderer.getChangeFont() : null);
        _parent.enableBtn('A', isChanged);
      }

      super.actionPerformed(e);
    }
  }
  
  protected DmTable createTable(DmTableModel tableModel) {
    return new PowerSupplyTable(tableModel);
  }

  // Overriding DmTable to add an empty space on the bottom
  class PowerSupplyTable extends DmTable implements ActionListener {
    DmTableModel _model;

    public PowerSupplyTable(DmTableModel model) {
      super(model);
      _model = model;
    }
    public Dimension calcPreferredSize() {
      // Five pixels are added to the base preferred height.
      Dimension d = super.calcPreferredSize();
      return new Dimension(d.width, d.height + 5);
    }
  }
}
