/*
 * Builds and submits the insert form for a new VSIF row. buildComponent puts custom widgets in the
 * id, bind type, admin mode, bound interface and MAC slots, and bindTypeChanged keeps them
 * consistent with the chosen radio button. On insert, getComponentValue turns the admin mode combo
 * choice into an SNMP value and rejects interfaces the table reports as FEX-connected or too slow.
 * buildInsertPDU keeps only the first varbind of the parent PDU and re-adds each non-index value,
 * putting admin mode under the VSIF ifIndex. After a successful insert the new row is fetched, the
 * id field moves up by one and the bindings are cleared.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.vsif;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpEnumInt;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vsif.VSifObj;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Dialog box to create a VSIF.  The user can specify the vsif id,
 * the binding (Ethernet interface or MAC address) and the admin mode.
 */
public class InsertVSif extends InsertForm implements ItemListener
{
  /**
   * Positions of the form's MIB variables, used to index _values, _labels and _mibNodes, so they
   * assume the form's variables come in this order.
   */
  static final int VSIF_INDEX          = 0;
  static final int BIND_TYPE_INDEX     = 1;
  static final int ADMIN_MODE_INDEX    = 2;
  static final int BIND_IF_INDEX       = 3;
  static final int BIND_MAC_INDEX      = 4;

  /**
   * Passed to VSifObj.getMaxVSifId to get the upper bound of the id field.
   */
  protected int vsifType               = 56;
  /**
   * Set only when the table is an EditVSifTable; it must be non-null before the bind interface
   * chooser is built and before insert() maps the new row to its ifIndex.
   */
  protected IfIndexIf ifIndexIf;

  RadioButtonPanel  bindTypePanel;
  MdsPortChooser    bindIfChooser;
  JFormattedTextField bindMacTF;
  JComboBox         adminMode;

  /**
   * Evaluated once per dialog; when true the MAC binding label, field and radio button are
   * disabled.
   */
  boolean isLessThan413 = Discover.isSysVersionlessThan("4.1(3)");

  /**
   * Used by getApplicableEnums to recognise the admin mode node by OID.
   */
  static final int[] FC_IF_ADMIN_MODE_OID = MibNode.get("fcIfAdminMode").getOid();

  public InsertVSif(InsertDialog pParent, EditTable pTable)
  {
    super(pParent, pTable);
    if (pTable instanceof EditVSifTable)
      ifIndexIf = ((EditVSifTable)pTable).ifIndexIf;

    // The value of VSifType depends on the type of the dialog.
    if (pTable instanceof EditFCVSifTable)
      vsifType = 56;

    try
    {
      // The field is created before the mask is applied, so if MaskFormatter rejects the mask the
      // field still exists, only without a formatter; the mask limits input to six colon-separated
      // pairs of hex digits.
      bindMacTF = new JFormattedTextField();
      bindMacTF.setFormatterFactory(new DefaultFormatterFactory(
          new MaskFormatter("HH:HH:HH:HH:HH:HH")));
    }
    catch (ParseException e) {}

    pParent.setModal(true);
  }

  @Override
  protected void buildForm()
  {
    // The MIB-driven components are created first, so the MAC slot exists before it is disabled.
    super.buildForm();

    // disable mac binding on releases before 4.1(3)
    _labels[BIND_MAC_INDEX].setEnabled(!isLessThan413);
    _values[BIND_MAC_INDEX].setEnabled(!isLessThan413);

    // Sets the initial enable state for the default radio choice; bindTypePanel, bindIfChooser and
    // adminMode must already be set by buildComponent, or this call fails.
    bindTypeChanged();
  }

  /**
   * Selection 0 is interface binding: the chooser and admin mode are enabled and the MAC field is
   * disabled and reset. Any other selection is MAC binding: admin mode goes back to its first
   * entry and is locked, and the chosen interface is cleared, so only one binding is ever sent.
   */
  private void bindTypeChanged()
  {
    if (bindTypePanel.getSelected() == 0)
    {
      bindIfChooser.setEnabled(true);
      bindMacTF.setEnabled(false);
      bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
      adminMode.setEnabled(true);
    }
    else
    {
      adminMode.setEnabled(false);
      adminMode.setSelectedIndex(0);
      bindIfChooser.setEnabled(false);
      bindMacTF.setEnabled(true);
      bindIfChooser.setText(""); //clear out old interface
    }
  }

  @Override
  protected void setComponentText(int index, String text)
  {
    // Combo boxes are skipped so a text reset never disturbs the admin mode selection; all other
    // components use the parent's handling.
    if (!(_values[index] instanceof JComboBox))
    {
      super.setComponentText(index, text);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Called by the change listener registered on the bind type panel in buildComponent.
    bindTypeChanged();
  }

  @Override
  protected JComponent buildComponent(String pMibVar, MibNode pMibNode,
      int pIndex)
  {
    JComponent v = super.buildComponent(pMibVar, pMibNode, pIndex);
    // The component built by the parent is discarded and replaced by a FieldPanel bounded by the
    // node's low value and the maximum id for vsifType.
    if (pIndex == VSIF_INDEX) // vsifId
    {
      int w = getWidth(pMibVar, pMibNode, pMibNode.getTCLabel());
      int hi = VSifObj.getMaxVSifId(vsifType);
      return new FieldPanel(w, pMibNode.getLo(), hi, (String)_Units.get(pMibVar));
    }

    else if (pIndex == BIND_TYPE_INDEX) // bindType
    {
      bindTypePanel = (RadioButtonPanel)v;
      // Button 1 is the MAC binding choice, which is unavailable on older releases.
      bindTypePanel.getButton(1).setEnabled(!isLessThan413);
      bindTypePanel.addChangeListener(this);
    }
    else if (pIndex == ADMIN_MODE_INDEX) //adminMode
    {
      // Choices come from getApplicableEnums, so on N5K devices the list is filtered by label and
      // release.
      adminMode = new JComboBox(getApplicableEnums(_mibNodes[ADMIN_MODE_INDEX]));
      adminMode.setPreferredSize(new Dimension(40, 20));
      v = adminMode;
    }
    else if (pIndex == BIND_IF_INDEX) //bindIf
    {
      // The chooser offers only ports whose types ifIndexIf resolves from the two given codes; its
      // cell callback casts _table, so the table must be an EditVSifTable here.
      bindIfChooser = new MdsPortChooser(Discover.getDeviceName(),
          3,
          true,
          Discover.getRoot(),
          DmSystem.getCardAttributes(),
          new PortEditorFilter(
              new int[]
              {
                  ifIndexIf.getActualType(26),
                  ifIndexIf.getActualType(31)
              }),
              Discover.getPeer(),
              19);
      bindIfChooser.setCellCallBack((EditVSifTable)_table);
      bindIfChooser.setAllowNoSelectionWhenExclusive(true);
      v = bindIfChooser;
    }
    else if (pIndex == BIND_MAC_INDEX)
    {
      v = bindMacTF;
    }
    return v;
  }

  @Override
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
  {
    SnmpVar v = super.getComponentValue(index);
    if (index == ADMIN_MODE_INDEX)
    {
      // Wraps the selected enum as an SnmpEnumInt whose enum list holds only that one choice.
      MibEnum mode = (MibEnum)((JComboBox)_values[index]).getSelectedItem();
      v = new SnmpEnumInt(mode.getValue(), mode.getLabel(), new MibEnum[]{mode});
    }
    else if (index == BIND_IF_INDEX && v != null) // bindIfIndex
    {
      int ifIndex = ((SnmpInt)v).getValue();
      if (((EditVSifTable)_table).isConnectedToFEX(ifIndex))
      {
        throw new Exception("The Ethernet Interface : <"+ IfIndexUtil.ifIndexToName(ifIndex) +
        "> is connected to a FEX.\n" +
        "Please select another 10G+ Ethernet Interface.");
      }
      if (!((EditVSifTable)_table).validateSpeed(ifIndex))
      {
        throw new Exception("The Bound Ethernet Interface : <"+ IfIndexUtil.ifIndexToName(ifIndex) +
        "> is not running at 10G+.\n" +
        "Please select a 10G+ Ethernet Interface.");
      }
    }
    return v;
  }

  @Override
  protected int[] getLastIndex()
  {
    int[] index = super.getLastIndex();
    // Converts the last row's ifIndex to a VSIF number and adds one to suggest the next id; for
    // example, a VSIF number of 5 gives 6.
    return new int[]{IfIndexUtil.ifIndex2VSIF(index[0]) + 1};
  }

  @Override
  protected MibEnum[] getApplicableEnums(MibNode mibNode)
  {
    // VSIF type nodes get VSifObj's list. For the admin mode node on N5K, "F" is always kept and
    // "E" only from release 5.0(2); for example, labels E, F and TL on an older release leave just
    // F. Other devices get the full enum list.
    if (MibNode.equals(VSifObj.VSIF_TYPE_MIB_NODE.getOid(), mibNode.getOid()) == 0)
    {
      return VSifObj.getApplicableVsifTypeEnums();
    }
    else if (MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0)
    {
      MibEnum[] enums = mibNode.getEnums();
      if (DmId.isN5K(Discover.getSysObjectID()) &&
          MibNode.equals(FC_IF_ADMIN_MODE_OID, mibNode.getOid()) == 0)
      {
        ArrayList<MibEnum> al = new ArrayList<MibEnum>();
        for (int i = 0 ; i < enums.length ; i++)
        {
          String label = enums[i].getLabel();
          if (label.equals("F") || (label.equals("E") && Discover.getRoot().isVersionGreaterThanEqual("5.0(2)")))
          {
            al.add(enums[i]);
          }
        }
        enums = al.toArray(new MibEnum[0]);
      }

      return enums;
    }

    return super.getApplicableEnums(mibNode);
  }

  /**
   * Returns the position of pVSifType among the applicable enums, or -1 when no enum has that
   * value.
   */
  public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType)
  {
    MibEnum[] list = getApplicableEnums(pMibNode);
    for (int i = 0; i < list.length; i++)
    {
      if (list[i].getValue() == pVSifType)
        return i;
    }
    return -1;
  }

  @Override
  protected void insert() throws Exception
  {
    SnmpVar[] values = getInsertValue();
    int[] index      = getInsertIndex(values);
    tableInsert(values, index);

    // Fetch rows from the newly inserted row
    index = new int[]{IfIndexUtil.getVSIFIfIndex(index, ifIndexIf)};
    tableInsertRowFetch(index);

    // increase VSANID on success
    int vsanid = Integer.parseInt(getComponentText(VSIF_INDEX));
    // For example, id 10 with a node high of 20 becomes "11"; once the id reaches the high bound
    // the field is cleared instead.
    setComponentText(VSIF_INDEX, vsanid < _mibNodes[VSIF_INDEX].getHi() ? Integer.toString(vsanid + 1) : "");

    setComponentText(BIND_IF_INDEX, ""); // clear Interface
    setComponentText(BIND_MAC_INDEX, "");// clear mac
  }

  protected int[] getInsertIndex(SnmpVar[] pValues)
  {
    int vsanid = 0;
    // Falls back to id 0 when the id value is missing or not an SnmpUnsignedInt.
    if (pValues[VSIF_INDEX] instanceof SnmpUnsignedInt)
    {
      vsanid = (int)((SnmpUnsignedInt)pValues[VSIF_INDEX]).getValue();
    }

    return IfIndexUtil.getVFCIndex(vsanid);
  }

  @Override
  protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
  {
    SnmpPDU pdu = super.buildInsertPDU(index, values);
    // remove the indexes (autogenerated)
    VarBindList vars = pdu.getVariables();
    // Keeps only the first varbind the parent built; the loop below re-adds the rest without index
    // columns or null values.
    vars.removeRange(1, vars.size());

    // Add rest of the objects
    for (int i = 0; i < _mibNodes.length; i++)
    {
      // remove indexes and empty values
      if (_mibNodes[i] == null || _mibNodes[i].isIndex() || values[i] == null)
        continue;
      else if (i == ADMIN_MODE_INDEX)
      {
        // Admin mode is addressed by the ifIndex derived from the VSIF id, not by the row index
        // the other columns use.
        pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), getVsifIfIndex(values)), (SnmpEnumInt)values[i]);
      }
      else
      {
        pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), index), values[i]);
      }
    }
    return pdu;
  }

  private int getVsifIfIndex(SnmpVar[] pValues)
  {
    // Resolves the ifIndex through Discover.getRoot(), while insert() uses ifIndexIf for the same
    // mapping.
    return IfIndexUtil.getVSIFIfIndex(getInsertIndex(pValues),
                                      Discover.getRoot());
  }

  @Override
  public void dispose()
  {
    // The chooser is dismissed before references are dropped, so repeated dispose calls skip it.
    if (bindIfChooser != null)
    {
      bindIfChooser.dismiss();
      bindIfChooser = null;
    }
    bindTypePanel = null;
    bindMacTF     = null;
    ifIndexIf = null;

    super.dispose();
  }
}
