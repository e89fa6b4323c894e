/*
 * Extends the common role insert form with hidden VLAN scope rows and a separate path for N5K
 * switches. For each peer, getInsertPDU looks the switch up by address, and other switches take
 * the inherited VSAN path. For an N5K, the role row (row status plus a resource-access bit string)
 * and then its VSAN and VLAN scope rows are set on the peer at once. Only a description set is
 * returned for the caller to send. The VLAN checkbox and scope field give no column values and are
 * read only by that path, and one counter numbers the scope rows across both scope types.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Enhance common role functionality: allows vlans to be added to scopes for role based
 * access control (RBAC), and allows the user to create role and scopes on N5K.
 */

public class SmInsertCommonRoleExt extends SmInsertCommonRole
    implements ItemListener
{
  /**
   * Form row positions, continuing after the inherited ones.
   */
  protected static final int VLAN_SCOPE_TEXT = 6;
  protected static final int VLAN_ENABLE = 7;
  protected static final int VLAN_SCOPE = 8;
  /**
   * Column OIDs of the role extension table used by the N5K path.
   */
  protected static final int[] ccreRowStatus = MibNode.get("ccreRoleRowStatus").getOid();
  protected static final int[] ccreRoleDesc = MibNode.get("ccreRoleDescription").getOid();
  protected static final int[] ccreRoleResourceAccess = MibNode.get("ccreRoleResourceAccess").getOid();

  public SmInsertCommonRoleExt(SnmpPeer[] peers, InsertDialog parent,
      SmTableModel table)
  {
    super(peers, parent, table);
  }

  @Override
  protected void build() throws Exception
  {
    super.build();

    // Disable vlan scope

    _labels[VLAN_SCOPE].setEnabled(false);
    _values[VLAN_SCOPE].setEnabled(false);

    // hide vlan scope text, enable, and VLAN scope
    for (int col = VLAN_SCOPE_TEXT; col <= VLAN_SCOPE; col++) {
      // Hides rows 6, 7 and 8 after building; their widgets still exist and are read by the N5K
      // path.
      setComponentVisibleAt(col, false);
    }
  }

  @Override
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
  {

    // Override UI
    switch (index) {
    case RULE_ACCESS:
      // The label marks the read-write rule as MDS only; the N5K path never reads _bRuleRW.
      return new JCheckBox("Has Config, Exec and Show Permission (MDS only) ",
          true);
    case VLAN_ENABLE:
      JCheckBox comp = (JCheckBox) super.buildComponent(mibVar, mibNode, index);
      comp.addItemListener(this);
      return comp;
    }

    return super.buildComponent(mibVar, mibNode, index);
  }

  @Override
  protected SnmpVar getComponentValue(int index)
      throws NumberFormatException, Exception
  {
    // Override UI
    switch (index) {
    case RULE_ACCESS:
      // RW hard-coded to default rule
      _bRuleRW = ((JCheckBox) _values[index]).isSelected();
      return null;

    case ENABLE:
      int state = (((JCheckBox) _values[index]).isSelected()) ? 2 : 1;
      return new SnmpInt(state);

    case VLAN_ENABLE:
    case VLAN_SCOPE:
      // The VLAN rows return null so they add no column value; the N5K path reads their widgets
      // directly.
      return null;
    }
    return super.getComponentValue(index);
  }

  @Override
  public void itemStateChanged(ItemEvent e)
  {
    boolean isSelected = (e.getStateChange() == ItemEvent.SELECTED);
    // The VLAN enable box toggles the VLAN scope field, and every other event goes to the parent,
    // which handles the VSAN enable box.
    if (e.getSource() == _values[VLAN_ENABLE]) {
      setEnabled(VLAN_SCOPE, isSelected);
    } else {
      super.itemStateChanged(e);
    }
  }

  @Override
  protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl)
      throws Exception
  {
    // The path is chosen per peer by looking the switch up from the peer address.
    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    if (sw.isN5K()) {
      return getInsertPDUForN5K(peer);
    } else {
      return super.getInsertPDU(peer, vbl);
    }
  }

  private SnmpPDU getInsertPDUForN5K(SnmpPeer peer) throws Exception
  {
    SnmpVar[] values = getInsertValue();
    // Role name index from the inherited getInsertIndex, so it is length-prefixed.
    int[] roleNameIndex = getInsertIndex(values);
    // The role and scope rows are written to the switch here, before the returned PDU is sent.
    insertRoleAndScopes(peer, roleNameIndex);
    // Sets the inherited _firstOid to the description column, the only binding in the returned
    // PDU.
    _firstOid = ccreRoleDesc;

    VarBindList vbl = new VarBindList();
    // SetRequest PDU
    SnmpPDU snmpPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
    vbl.add(new SnmpVarBind(new SnmpOID(_firstOid, roleNameIndex),
        new SnmpString(getComponentText(DESCRIP))));
    return snmpPDU;
  }

  /**
   * Function to insert scope and Role. 1. Insert the role with specified RoleName and
   * access 2. Insert the scope restriction and scope range (vlan id)
   * 
   */
  protected void insertRoleAndScopes(SnmpPeer peer, int[] roleNameIndex)
      throws Exception
  {
    SnmpPDU pdu;

    VarBindList vblRow = new VarBindList();
    // The first set creates the role row with the table's insert row-status value and its access
    // bits; scopes go in a second set so the role already exists.
    vblRow.add(new SnmpVarBind(new SnmpOID(ccreRowStatus, roleNameIndex),
        new SnmpInt(_table.getInsertValue())));
    vblRow.add(new SnmpVarBind(new SnmpOID(ccreRoleResourceAccess,
        roleNameIndex), getUpdatedPolicyString()));
    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vblRow);
    peer.set(pdu);
    // A fresh PDU, so the scope bindings are not sent together with the role row.
    pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList()); // Reset pdu
    addScopes(pdu, roleNameIndex);
    peer.set(pdu);
  }

  private SnmpString getUpdatedPolicyString()
  {
    // One byte with bits counted from 0: bit 0 is set when VSAN scope is off, bit 1 when VLAN
    // scope is off, and bit 2 always; e.g. only VLAN unticked sets bits 1 and 2.
    byte[] b = new byte[1];
    if (!(((JCheckBox) _values[ENABLE]).isSelected())) {
      SnmpString.setBitBase0(b, 0);
    }
    if (!(((JCheckBox) _values[VLAN_ENABLE]).isSelected())) {
      SnmpString.setBitBase0(b, 1);
    }
    SnmpString.setBitBase0(b, 2);
    return new SnmpString(b);
  }

  /**
   * Entries of text region are checked, if empty then skipped from creating corresponding
   * Scope. Set the SNMP entries for new Role scope name with the given role-name and its
   * scope values.
   * 
   */
  private void addScopes(SnmpPDU pdu, int[] roleNameIndex)
      throws Exception
  {
    // lCount runs across both scope types, so VSAN "1,3" and VLAN "10" give suffixes 1 and 2 with
    // restriction 1, then 3 with restriction 2.
    int[] lRoleNameIndex = roleNameIndex;
    int lCount = 1;
    int[] lScopes = { SCOPE, VLAN_SCOPE };

    //
    // create scopes for vsan and vlan
    //

    for (int lScope : lScopes) {
      // Disabled or empty scope fields create no rows.
      if (!_values[lScope].isEnabled()) {
        continue;
      }

      String str = ((JTextField) _values[lScope]).getText();
      if (str == null || str.length() == 0) {
        continue;
      }

      int[] lValues = getScopesToBeInserted(str, lScope);
      int rest = getRestrictionToBeInserted(lScope);

      SnmpOID insertIndex;
      if (lValues != null) {
        for (int value : lValues) {
          // The scope row index is the role name index followed by the counter.
          insertIndex = new SnmpOID(lRoleNameIndex, lCount);
          CommonRoleExtUtil.getInstance().createNewScope(pdu,
              insertIndex.getValue(), new SnmpInt(rest), new SnmpInt(value));
          lCount++;
        }
      }
    }
  }

  /**
   * Adds individual ids and ranges to a list and creates an array of all elements
   * 
   */
  private int[] getScopesToBeInserted(Object o, int col) throws Exception
  {
    int[] lScopeValues = null;
    if (col == SCOPE || col == VLAN_SCOPE) {
      // Parses comma-separated ids and dash ranges, and each element comes back as an Integer.
      Array ids = StringUtil.tokenize(o.toString(), ",", "-", 10, true, 1,
          4096, true);
      lScopeValues = new int[ids.size()];
      for (int i = 0; i < ids.size(); i++) {
        lScopeValues[i] = (Integer) ids.elementAt(i);
      }
    }
    // Returns null for any column other than the two scope fields.
    return lScopeValues;
  }

  /**
   * Considering Restriction based on table-field
   * 
   */
  private int getRestrictionToBeInserted(int col)
  {
    // Restriction 1 marks a VSAN scope row and 2 a VLAN one; any other column throws
    // IllegalArgumentException.
    switch (col) {
    case SCOPE:
      return 1;
    case VLAN_SCOPE:
      return 2;

    default:
      throw new IllegalArgumentException(
          "Scope Restriction not defined for col :" + col);
    }
  }
}
