/*
 * Backs a role table that spans several switches, adding VSAN, VLAN and interface scope columns.
 * Rows for Oregon switches are built here: the description and a policy bit string come from the
 * fetched varbinds, and the scope lists come from CommonRoleExtUtil. Rows for other switches come
 * from the superclass, with the VLAN and interface extension columns filled with placeholders. On
 * save, addChangedCells2Pdu validates first. For Oregon rows it then deletes the switch's current
 * scope rows at once, queues new scope rows in the caller's PDU map, and sends role attribute
 * changes itself in separate per-peer PDUs. isCellActive ties each scope column to the enable flag
 * just before it.
 */
package com.cisco.dcbu.portland.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.portland.lib.util.CommonRoleExtUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dialogs.SmCommonRoleTableModel;
import com.cisco.dcbu.sm.client.dialogs.SmRoleUtil;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;

public class SmCommonRoleExtTableModel extends SmCommonRoleTableModel {

    /**
     * Indices into each row array. Each scope column must sit directly after its enable column,
     * because isCellActive reads col-1 as the enable flag. The non-Oregon branch of addElement
     * writes to 5 through 8 as literals that match these values.
     */
    static final int PEER_MDL_COL_IDX = 0;
    static final int NAME_MDL_COL_IDX = 1;
    static final int DESC_MDL_COL_IDX = 2;
    static final int VSAN_SCOPE_ENABLE_MDL_COL_IDX = 3;
    static final int VSAN_SCOPE_MDL_COL_IDX = 4;
    static final int VLAN_SCOPE_ENABLE_MDL_COL_IDX = 5;
    static final int VLAN_SCOPE_MDL_COL_IDX = 6;
    static final int INTFACE_SCOPE_ENABLE_MDL_COL_IDX = 7;
    static final int INTFACE_SCOPE_MDL_COL_IDX = 8;

    /**
     * Bit positions in the role policy octet string. A set bit means that scope is not enabled:
     * addElement negates each bit, and getUpdatedPolicyString sets a bit when its flag is false.
     */
    final static int VSAN_BIT = 0;
    final static int VLAN_BIT = 1;
    final static int INTFACE_BIT = 2;

    /**
     * processDeleteRow appends a row's role index to this column OID to address that role's row
     * status.
     */
    protected static final int[] ccreRowStatus = MibNode.get("ccreRoleRowStatus").getOid();

    public SmCommonRoleExtTableModel() {
        super();
        setCfsFeatureName("role");
    }

    /**
     * Convenience routine to determine if the peer is for an Oregon switch.
     */
    private boolean isOregon(SnmpPeer node) {
        // The switch found for the peer's address decides whether the extended Oregon handling
        // applies.
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        return (sw.isOregon());
    }

    protected MibNode[] getMibNodes(Switch sw) {
        MibNode[] mibNodes = null;
        // Non-Oregon MDS switches share the common node set. Any other switch is looked up by
        // model type, and the result is null when the map is absent or has no entry for that
        // model.
        if (!sw.isOregon() && sw.isMDS())
            mibNodes = _mibNodes;
        else if (_switch2MibNodes != null)
            mibNodes = (MibNode[])_switch2MibNodes.get(sw.getModelType());
        return (mibNodes);
    }

    /**
     * Adds a Role definition to the model. Augments the superclass code
     * by handling the extended attributes (vlan/vsan/intface scopes)
     * (Currently: the Oregon feature only!)
     */
    @Override
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        // Oregon rows are filled here column by column instead of by the superclass.
        if (isOregon(node)) {
            int[] indexOid = index.getValue();
            // Builds the role name from index elements 1 onward and registers it with SmRoleUtil
            // for this peer.
            SmRoleUtil.getInstance().addRole(node, SnmpString.toString(indexOid, 1, indexOid.length));
            Object[] lRow = createRow();
            // The row is appended before it is filled, and the array itself is stored, so the
            // writes below still appear in _responseData.
            _responseData.addElement(lRow);
            lRow[PEER_MDL_COL_IDX] = node;
            if (index != null) {
                lRow[NAME_MDL_COL_IDX] = index;
            }
            //  desc
            SnmpString lDesc = (SnmpString) vbl.get(0).getVar();
            lDesc.cacheString(true);
            lRow[DESC_MDL_COL_IDX] = lDesc;

            //  create access policy related cols
            SnmpString lPolicies = (SnmpString) vbl.get(1).getVar();
            // For example, a policy string with only VLAN_BIT set yields VSAN enabled true, VLAN
            // enabled false and interface enabled true.
            lRow[VSAN_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), VSAN_BIT);
            lRow[VLAN_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), VLAN_BIT);
            lRow[INTFACE_SCOPE_ENABLE_MDL_COL_IDX] = !SnmpString.getBitBase0(lPolicies.getValue(), INTFACE_BIT);

            HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = CommonRoleExtUtil.getInstance().getScopesForRole(node, index.getValue());
            // When no scopes are known for the role, the three scope columns keep whatever
            // createRow put in them.
            if (lScopesHash != null) {
                // scope restriction types: 1 = vsan, 2 = vlan, 3 = interface
                lRow[VSAN_SCOPE_MDL_COL_IDX] = StringUtil.getRangeString(getScopes(lScopesHash, 1));
                lRow[VLAN_SCOPE_MDL_COL_IDX] = StringUtil.getRangeString(getScopes(lScopesHash, 2));
                lRow[INTFACE_SCOPE_MDL_COL_IDX] = new SnmpIntList(SnmpIntList.valueOf(getScopes(lScopesHash, 3)), ClientController.findFabricSwitchByIpAddress(node.getAddress()));
            }


            return (lRow);
        } else {
            // VSAN columns 3 and 4 are left as the superclass set them. Only the VLAN and
            // interface enable flags become false and their scope texts "n/a", which isCellActive
            // also treats as inactive.
            Object[] lRow = super.addElement(vbl, node, index); 
            lRow[7] = false;
            lRow[5] = false;
            lRow[8] = "n/a";
            lRow[6] = "n/a";
            return (lRow);
        }
    }
 
     /**
      * Flattens one restriction type's scope entries into their values, in list order. A missing
      * map or entry gives an empty array, never null. For example, type 2 with entries valued 10
      * and 20 gives {10, 20}.
      */
     private int[] getScopes(HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> scopesHash, int scopeRestriction) {
         if (scopesHash == null)
             return new int[0];
         ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lList = scopesHash.get(scopeRestriction);
         if (lList == null)
             return new int[0];
         int[] lScopes = new int[lList.size()];
         int i = 0;
         for (CommonRoleExtUtil.CommonRoleExtScope lScope : lList) {
             lScopes[i] = lScope.getValue();
             i++;
         }
         return (lScopes);
     }

     /**
     * Prepare to delete a row of the roleTable. For Oregon switches the
     * role row status is set to the delete value; otherwise the superclass
     * handles the deletion.
     *
     * @param rowN table - row number to be deleted.
     * @param pdu a PDU pre-populated with some common varbinds.
     * @return The PDU to be sent for deleting the row.
     */
    @Override
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN) {
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        // For Oregon, one varbind sets the role's row status to _deleteValue in the supplied PDU.
        // Other switches use the superclass's deletion.
        if (sw.isOregon()) {
            pdu.addVar(new SnmpOID(ccreRowStatus, getIndex(rowN)),
                new SnmpInt(_deleteValue));
            return (pdu);
        } else {
            return (super.processDeleteRow(node, pdu, rowN));
        }
    }

     /**
      * Validates the scope values of the cells that have been modified.
      * <p>
      * @param cells A table of cells that have been modified
      */
     protected void validateChanges(Array cells) throws Exception {
        // Any validation exception escapes to addChangedCells2Pdu before any scope is deleted or
        // any varbind is added, so a bad edit changes nothing on the switches.
        for (int i = 0; i < cells.size(); i++) {
            Cell lCell = (Cell)cells.elementAt(i);
            if ((lCell._col == VLAN_SCOPE_MDL_COL_IDX) ||
                (lCell._col == VSAN_SCOPE_MDL_COL_IDX)) {
                String scopes = (String)getValueAt(lCell._row, lCell._col);

                // The label is passed to the validator to name the offending field.
                String field = "";
                if (lCell._col == VSAN_SCOPE_MDL_COL_IDX) {
                    field = "Vsan Scope";
                    CommonRoleExtUtil.validateVlanVsanScopes(scopes, field);
                } else if (lCell._col == VLAN_SCOPE_MDL_COL_IDX) {
                    field = "Vlan Scope";
                    CommonRoleExtUtil.validateVlanVsanScopes(scopes, field);
                }
            } else if (lCell._col == INTFACE_SCOPE_MDL_COL_IDX) {
                SnmpIntList lScopes = (SnmpIntList)getValueAt(lCell._row, lCell._col);
                SnmpPeer peer = (SnmpPeer)getValueAt(lCell._row, PEER_MDL_COL_IDX);
                // Interface scopes are validated against the row's switch and are skipped when the
                // row has no peer.
                if (peer != null) {
                     ClientController.getInstance();
                     Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                     CommonRoleExtUtil.validateIntFaceScopes(lScopes, "Interface Scope", sw);
                }
            }
        }
    }

     public Class getColumnClass(int r, int c) {
        // Lets the table treat the interface scope cell as an SnmpIntList rather than the
        // superclass's type.
        if (c == INTFACE_SCOPE_MDL_COL_IDX) {
             return(SnmpIntList.class);
        } else {
             return(super.getColumnClass(r,c));
        }
    }


     public Object getSetValueAt(Object aValue, int row, int col) {
        // Parses edited interface text into an SnmpIntList, using the row's interface mapping from
        // getIfIndexIf. On SnmpException the error is shown and the raw value is returned
        // unchanged.
        if (col == INTFACE_SCOPE_MDL_COL_IDX) {
             try {
                  aValue = new SnmpIntList(aValue.toString().trim(), getIfIndexIf(row));
             } catch (SnmpException ex) {
                  Util.errorMessage(getErrorComponent(), ex);
             }
        } else {
             aValue = super.getSetValueAt(aValue, row, col);
        }
        return(aValue);
     }

    
     protected SnmpPDU getPDU(HashMap pdus, SnmpPeer node) {
          // Returns one SetRequest per peer, created on first use and cached in the given map, so
          // repeated calls add varbinds to the same PDU.
          SnmpPDU lPdu = (SnmpPDU)pdus.get(node);
          if (lPdu == null) {
              // SNMP SetRequest PDU type (0xA3)
              lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
              lPdu.setAddress(node.getAddress());
              pdus.put(node, lPdu);
          }
          return(lPdu);
     }

     /**
      * A convenience function to process a table of Cells that have been
      * modified.
      * <p>
      * @param cells A table of cells that have been modified
      */
     protected void addChangedCells2Pdu(HashMap pdus, Array cells, Array warningMsg) throws Exception {
        // Validation runs first so that a failure aborts the whole save.
        validateChanges(cells);
        // These lists make the scope rewrite and the policy varbind happen once per row. If a
        // row's VSAN and VLAN scopes were both edited, one delete and add pass suffices, because
        // addScopes reads all three scope columns.
        ArrayList<Integer> lScopeEnableForRows = new ArrayList<Integer>();
        ArrayList<Integer> lScopesSetForRows   = new ArrayList<Integer>();
        // Role attribute varbinds for Oregon peers are collected apart from the caller's map and
        // are sent at the end of this method. Scope rows go into the caller's map instead.
        HashMap<SnmpPeer,SnmpPDU> oregonRolePDUs = new HashMap<SnmpPeer, SnmpPDU>();
        for (int i = 0; i < cells.size(); i++) {
            Cell lCell = (Cell)cells.elementAt(i);
            int lCol = lCell._col;
            int lRow = lCell._row;
            
            SnmpPeer node = getRowPeer(lRow);
            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());

            if (sw.isOregon()) {

               SnmpPDU lScopePdu = getPDU(pdus, node);
               SnmpPDU lPdu = getPDU(oregonRolePDUs, node);

               int[] lRoleNameIndex = getCellSetIndex(lCell);
               SnmpOID lOid = getCellOid(lCell, lRoleNameIndex, node);

               if ((lCol == VSAN_SCOPE_MDL_COL_IDX) ||
                   (lCol == VLAN_SCOPE_MDL_COL_IDX) ||
                   (lCol == INTFACE_SCOPE_MDL_COL_IDX)) {
                    if (!lScopesSetForRows.contains(lRow)) {
                         lScopesSetForRows.add(lRow);
                         // deleteScopes sends its deletions right away, so the old scope rows are
                         // gone before the new ones in lScopePdu are sent. addScopes numbers new
                         // rows from 1, which could reuse old indices.
                         deleteScopes(lRoleNameIndex, node);
                         addScopes(lScopePdu, lRow);
                    }
               } else if ((lCol == VSAN_SCOPE_ENABLE_MDL_COL_IDX) ||
                          (lCol == VLAN_SCOPE_ENABLE_MDL_COL_IDX) ||
                          (lCol == INTFACE_SCOPE_ENABLE_MDL_COL_IDX)) {
                    if (!lScopeEnableForRows.contains(lRow)) {
                       // The policy string covers all three enable flags,
                       // so it is added only once per row.
                       lScopeEnableForRows.add(lRow);
                       lPdu.addVar(lOid, getUpdatedPolicyString(lRow));
                    }
               } else {
                   // Any other changed column, such as the description, is written as its own
                   // varbind.
                   lPdu.addVar(lOid, getChangedCellVar(lRow, lCol, null, null));
               }
            } else {
                // Cells of non-Oregon rows go through the superclass one at a time.
                addCell2Pdu(pdus, cells, lCell, warningMsg);
            }
        }
        for (SnmpPeer node : oregonRolePDUs.keySet()) {
             SnmpPDU lPdu = oregonRolePDUs.get(node);
             if (lPdu != null) {
                // Sends each Oregon peer's role PDU synchronously.
                node.set(lPdu);
             }
        }
    }

     private int[] getScopesToBeInserted(Object o, int col) throws Exception {
          int[] lScopeValues = null;
          if ((col == VSAN_SCOPE_MDL_COL_IDX) ||
              (col == VLAN_SCOPE_MDL_COL_IDX)) {
               // VSAN or VLAN text is split into integers by StringUtil.tokenize, with "," and "-"
               // as separators. Interface scopes come from the SnmpIntList's value. Any other
               // column returns null.
               Array ids = StringUtil.tokenize(o.toString(), ",","-", 10, true, 1, 4096, true);
               lScopeValues = new int[ids.size()];
               for (int i = 0; i < ids.size(); i++) {
                    lScopeValues[i] = ((Integer)ids.elementAt(i)).intValue();
               }
          } else if (col == INTFACE_SCOPE_MDL_COL_IDX) {
               lScopeValues = SnmpIntList.valueOf(((SnmpIntList)o).getValue());
          }
          return(lScopeValues);
     }

     private int getRestrictionToBeInserted(int col) {
          // Maps a scope column to its restriction type code, which is the same code addElement
          // reads: VSAN 1, VLAN 2, interface 3. Any other column throws.
          int rest = 0;
          switch (col) {
               case VSAN_SCOPE_MDL_COL_IDX :
                    rest = 1;
                    break;
               case VLAN_SCOPE_MDL_COL_IDX :
                    rest = 2;
                    break;
               case INTFACE_SCOPE_MDL_COL_IDX :
                    rest = 3;
                    break;
               default :
                    throw new IllegalArgumentException("Scope Restriction not defined for col: " + col);
          }
          return(rest);
     }

     private void addScopes(SnmpPDU pdu, int row) throws Exception {
          int[] lRoleNameIndex = getIndex(row);
          ArrayList<Integer> scopesToBeInserted= new ArrayList<Integer>();
          int lCols[] = { VSAN_SCOPE_MDL_COL_IDX, VLAN_SCOPE_MDL_COL_IDX, INTFACE_SCOPE_MDL_COL_IDX };
          // The scope index appended to the role index is one counter across all three columns.
          // For example, VSAN {10, 20} and VLAN {5} give scope rows .1 (type 1, value 10), .2
          // (type 1, value 20) and .3 (type 2, value 5).
          int lCount = 1;
          for (int lCol : lCols) {            
                Object o = getValueAt(row, lCol);
                // Null or empty cells add no scope rows.
                if ((o != null) && (o.toString() != null) && (o.toString().length() != 0)) {                   
                    int[] lValues = getScopesToBeInserted(o, lCol);
                    int rest = getRestrictionToBeInserted(lCol);
                    if (lValues != null) {
                        for (int value : lValues) {
                             SnmpOID index = new SnmpOID(lRoleNameIndex, lCount);
                             CommonRoleExtUtil.getInstance().createNewScope(pdu, index.getValue(), new SnmpInt(rest), new SnmpInt(value));
                             lCount++;
                        }
                    }
                } 
          }
     }

     private void deleteScopes(int[] roleNameIndex, SnmpPeer node) throws SnmpException {
          // Reads the role's current scopes from CommonRoleExtUtil and sends one SetRequest per
          // restriction type. Each request sets every scope's row status to _deleteValue. An
          // SnmpException from a send propagates, and any later types are then not deleted.
          HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = CommonRoleExtUtil.getInstance().getScopesForRole(node, roleNameIndex);
          if (lScopesHash != null) {
              for (int lRestType : lScopesHash.keySet()) {
                  ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lScopesList = lScopesHash.get(lRestType);
                  if (lScopesList != null) {
                      // SNMP SetRequest PDU type (0xA3)
                      SnmpPDU lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(lScopesList.size()));
                      int[] lRowStatusOid = MibNode.get("ccreRoleScopeRowStatus").getOid();
                      // A copy of the role index with one extra slot, which is overwritten with
                      // each scope's own index.
                      int[] lFullScopeIndex = new int[roleNameIndex.length + 1];
                      System.arraycopy(roleNameIndex, 0, lFullScopeIndex, 0, roleNameIndex.length);
                      for (CommonRoleExtUtil.CommonRoleExtScope scope : lScopesList) {
                          lFullScopeIndex[lFullScopeIndex.length - 1] = scope.getIndex();
                          SnmpOID lOid = new SnmpOID(lRowStatusOid, lFullScopeIndex);
                          lPdu.addVar(lOid, new SnmpInt(_deleteValue));
                      }
                      node.set(lPdu);
                  }
              }
        }
     }

     private SnmpString getUpdatedPolicyString(int row) {
          // Builds a single byte that is the inverse of addElement's decoding. For example, VSAN
          // true, VLAN false and interface false set VLAN_BIT and INTFACE_BIT. All three enable
          // cells must hold Booleans.
          byte[] b = new byte[1];
          if (!((Boolean)getValueAt(row, VSAN_SCOPE_ENABLE_MDL_COL_IDX))) {
              SnmpString.setBitBase0(b, this.VSAN_BIT);
          }
          if (!((Boolean)getValueAt(row, VLAN_SCOPE_ENABLE_MDL_COL_IDX))) {
              SnmpString.setBitBase0(b, this.VLAN_BIT);
          }
          if (!((Boolean)getValueAt(row, INTFACE_SCOPE_ENABLE_MDL_COL_IDX))) {
              SnmpString.setBitBase0(b, this.INTFACE_BIT);
          }

           return(new SnmpString(b));
     }

     public boolean isCellActive(int row, int col) {
         // On Oregon rows a scope column is active only when the enable flag just before it is
         // true, so column 6 needs column 5 to be true. On other rows, columns 5 through 8 are
         // always inactive.
         if (isOregon(getRowPeer(row))) {
             if ((col == VSAN_SCOPE_MDL_COL_IDX) ||
                     (col == VLAN_SCOPE_MDL_COL_IDX) ||
                     (col == INTFACE_SCOPE_MDL_COL_IDX)) {
                 Object o = getValueAt(row, col-1);
                 return((o != null) && ((Boolean) o).booleanValue());
             } 
         } else if (col > VSAN_SCOPE_MDL_COL_IDX) {
             return(false);
         }
         return(super.isCellActive(row, col));
     }

}
