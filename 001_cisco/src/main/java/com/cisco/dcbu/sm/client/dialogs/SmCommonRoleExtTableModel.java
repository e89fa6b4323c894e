/*
 * Role table model that adds VSAN, VLAN and interface scope columns and treats switches for which
 * isN5K is true differently from the rest. For N5K peers, rows are built from the role
 * description, a policy bit string and the scope rows fetched through CommonRoleExtUtil, keyed by
 * restriction 1 (VSAN), 2 (VLAN) and 3 (interface). On save, a changed scope cell causes the
 * role's existing scope rows on the switch to be deleted and all three scope columns to be
 * re-created, while policy and other role cells go into per-peer PDUs that are sent at the end of
 * addChangedCells2Pdu. Non-N5K rows defer to the parent model and show only the VSAN scope.
 */
package com.cisco.dcbu.sm.client.dialogs;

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
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;

public class SmCommonRoleExtTableModel extends SmCommonRoleTableModel
{
    /**
     * Model column indices. Each scope value column sits directly right of its enable column, and
     * isCellActive relies on this through col - 1.
     */
    static final int PEER_MDL_COL_IDX = 0;
    static final int NAME_MDL_COL_IDX = 1;
    static final int DESC_MDL_COL_IDX = 2;
    static final int VSAN_SCOPE_ENABLE_MDL_COL_IDX = 3;
    static final int VSAN_SCOPE_MDL_COL_IDX  = 4;    
    static final int VLAN_SCOPE_ENABLE_MDL_COL_IDX = 5;
    static final int VLAN_SCOPE_MDL_COL_IDX  = 6;    
    static final int INTFACE_SCOPE_ENABLE_MDL_COL_IDX  = 7;    
    static final int INTFACE_SCOPE_MDL_COL_IDX = 8;

    /**
     * Bit positions, counted from 0, in the role policy value that addElement reads and
     * getUpdatedPolicyString writes.
     */
    static final int VSAN_BIT = 0;
    static final int VLAN_BIT = 1;
    static final int INTFACE_BIT = 2;   

    /**
     * Row-status OID for N5K role rows; processDeleteRow appends the row index to it and sets the
     * delete value.
     */
    protected static final int[] ccreRowStatus = MibNode.get("ccreRoleRowStatus").getOid();

    public SmCommonRoleExtTableModel()
    { 
        setCfsFeatureName("role");
    } 

    /**
     * Looks the switch up by the peer's address on each call.
     */
    private boolean isN5K(SnmpPeer node)
    {
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        return sw.isN5K();
    }

    /**
     * MDS switches that are not N5K use the shared node list. Others pick a list by model type
     * from _switch2MibNodes, and get null when that map is absent or has no entry for the model.
     */
    protected MibNode[] getMibNodes(Switch sw)
    {
        MibNode[] mibNodes = null;
        if ((!sw.isN5K()) && (sw.isMDS()))
            mibNodes = _mibNodes;
        else if (_switch2MibNodes != null)
            mibNodes = (MibNode[]) _switch2MibNodes.get(sw.getModelType());

        return mibNodes;
    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        if (isN5K(node))
        {
            // The role name is registered from the index sub-identifiers starting at position 1,
            // in the same way the parent model does for non-N5K rows.
            int[] indexOid = index.getValue();
            SmRoleUtil.getInstance().addRole(node,
                    SnmpString.toString(indexOid, 1, indexOid.length));

            Object[] lRow = createRow();
            // The row is added to _responseData before its cells are filled, and the same array is
            // then filled in place.
            _responseData.addElement(lRow);
            lRow[PEER_MDL_COL_IDX] = node;

            if (index != null) lRow[NAME_MDL_COL_IDX] = index;

            // On N5K the varbind list holds the description at position 0 and the policy bit
            // string at position 1.
            SnmpString lDesc = (SnmpString) vbl.get(0).getVar();
            lDesc.cacheString(true);
            lRow[DESC_MDL_COL_IDX]   = lDesc;
            SnmpString lPolicies =(SnmpString) vbl.get(1).getVar();
            // A set policy bit means the scope is disabled
            lRow[VSAN_SCOPE_ENABLE_MDL_COL_IDX]   = ! SnmpString.getBitBase0(lPolicies.getValue(), VSAN_BIT);
            lRow[VLAN_SCOPE_ENABLE_MDL_COL_IDX]   = ! SnmpString.getBitBase0(lPolicies.getValue(), VLAN_BIT);
            lRow[INTFACE_SCOPE_ENABLE_MDL_COL_IDX]   = ! SnmpString.getBitBase0(lPolicies.getValue(), INTFACE_BIT);

            HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = 
                CommonRoleExtUtil.getInstance().getScopesForRole(node, index.getValue());

            if(lScopesHash != null)
            {
                // Restriction keys 1, 2 and 3 match getRestrictionToBeInserted. VSAN and VLAN ids
                // are shown as range text, and interface scopes as an SnmpIntList bound to the
                // row's switch. Without scope data, these three columns keep the values createRow
                // gave them.
                lRow[VSAN_SCOPE_MDL_COL_IDX]   = StringUtil.getRangeString(getScopes(lScopesHash, 1));
                lRow[VLAN_SCOPE_MDL_COL_IDX]   = StringUtil.getRangeString(getScopes(lScopesHash, 2));

                lRow[INTFACE_SCOPE_MDL_COL_IDX]  = new SnmpIntList(SnmpIntList.valueOf(getScopes(lScopesHash, 3)), ClientController.findFabricSwitchByIpAddress(node.getAddress()));  
            }
            return lRow;
        } else
        {
            // Non-N5K rows carry only a VSAN scope, so VLAN and interface scope are forced off and
            // shown as n/a; isCellActive also makes those columns read-only.
            Object[] lRow = super.addElement(vbl, node, index);
            lRow[VLAN_SCOPE_ENABLE_MDL_COL_IDX] = false;
            lRow[INTFACE_SCOPE_ENABLE_MDL_COL_IDX] = false;

            lRow[INTFACE_SCOPE_MDL_COL_IDX]  = "n/a";  
            lRow[VLAN_SCOPE_MDL_COL_IDX]   = "n/a"; 
            return lRow;
        } 
    }

    /**
     * Flattens the scope entries for one restriction key into their values, in list order. A
     * missing map or key gives an empty array, which is then passed on to getRangeString or
     * SnmpIntList.valueOf.
     */
    private int[] getScopes(HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> scopesHash, int scopeRestriction)
    {
        if(scopesHash == null) 
            return new int[0];

        ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lList = scopesHash.get(scopeRestriction);
        if(lList == null) 
            return new int[0];

        int[] lScopes = new int[lList.size()];

        int i = 0;
        for(CommonRoleExtUtil.CommonRoleExtScope lScope: lList)
        {
            lScopes[i] = lScope.getValue();
            i++;
        }

        return lScopes;
    }

    /**
     * N5K roles are deleted by adding one set of ccreRoleRowStatus to _deleteValue for the row's
     * index to the given PDU; other switches use the parent's delete handling.
     */
    protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN)
    {
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		if (sw.isN5K()) 
		{
            pdu.addVar(new SnmpOID(ccreRowStatus, getIndex(rowN)),
					    new SnmpInt(_deleteValue));
			return pdu;
		}	
		else
        	return super.processDeleteRow(node, pdu, rowN);
	}

    /**
     * Checks edited scope cells before any PDU is built. Columns 4 and 6 hold VSAN and VLAN range
     * text, and column 8 holds an interface list that is checked against the row's switch; no
     * other column is checked here. If a check throws, addChangedCells2Pdu stops before building
     * anything.
     */
    protected void validateChanges(Array cells)
            throws Exception
    {
        for (int i = 0; i < cells.size(); i++)
        {
            Cell lCell = (Cell) cells.elementAt(i);

            if (lCell._col != 4 && lCell._col != 6)
            {
                if (lCell._col == 8)
                {
                    SnmpIntList lScopes = (SnmpIntList) getValueAt(lCell._row, lCell._col);
                    SnmpPeer peer = (SnmpPeer) getValueAt(lCell._row, 0);

                    // Interface cells in rows with no peer are not checked.
                    if(peer != null)
                    {
                        ClientController.getInstance();                    
                        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                        CommonRoleExtUtil.validateIntFaceScopes(lScopes, "Interface Scope", sw);
                    }
                }
                continue;
            }

            String scopes = (String) getValueAt(lCell._row, lCell._col);

            if(lCell._col == 4)
            {            
                CommonRoleExtUtil.validateVlanVsanScopes(scopes, "Vsan Scope");
            }else if(lCell._col == 6)
            {
                CommonRoleExtUtil.validateVlanVsanScopes(scopes, "Vlan Scope");
            }                                    
        }
    }

    /**
     * Column 8 reports SnmpIntList instead of the parent's class, so interface scopes are handled
     * as that type.
     */
    public Class getColumnClass(int r, int c)
    {
        if (c == 8)
        {
            return SnmpIntList.class;
        }

        return super.getColumnClass(r, c);
    }

    public Object getSetValueAt(Object aValue, int row, int col)
    {
        if (col == 8)       // 8 - SnmpIntList
        {
            try
            {
                // Edited interface text is parsed into an SnmpIntList using the row's interface
                // index data. On a parse error the message is shown and the raw value is returned
                // unchanged.
                aValue = new SnmpIntList(aValue.toString().trim(),
                        getIfIndexIf(row));
            } catch (SnmpException ex)
            {
                Util.errorMessage(getErrorComponent(), ex);
            } 
        } else
        {
            aValue = super.getSetValueAt(aValue, row, col);
        } 

        return aValue;
    } 

    /**
     * Returns the SET PDU for a peer from the given map, creating and addressing one on first use,
     * so all cells for one peer share one PDU per map.
     */
    protected SnmpPDU getPDU(HashMap pdus, SnmpPeer node)
    {
        SnmpPDU lPdu = (SnmpPDU) pdus.get(node);

        if (lPdu == null)
        {
            lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                    new VarBindList());
            lPdu.setAddress(node.getAddress());
            pdus.put(node, lPdu);
        } 

        return lPdu;
    } 

    /**
     * For N5K rows, the two lists make sure each row's scopes are rewritten only once and its
     * policy bits written only once, however many of its cells changed. Scope changes first delete
     * the role's current scope rows, sent to the switch right away, and then queue creation of all
     * three scope columns in the caller's map. Policy cells and plain cells go to a separate
     * per-peer map, whose PDUs are sent at the end. Non-N5K cells go through addCell2Pdu.
     */
    protected void addChangedCells2Pdu(HashMap pdus, Array cells, Array warningMsg)
            throws Exception
    {
        validateChanges(cells);
        ArrayList<Integer> lScopeEnableForRows = new ArrayList<Integer>();
        ArrayList<Integer> lScopesSetForRows  = new ArrayList<Integer>();

        HashMap<SnmpPeer, SnmpPDU> N5KRolePDUs = new HashMap<SnmpPeer, SnmpPDU>();
 
        for (int i = 0; i < cells.size(); i++)
        {
            Cell lCell = (Cell) cells.elementAt(i);

            int lCol = lCell._col;
            int lRow =lCell._row;
            SnmpPeer node = getRowPeer(lRow);

            Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
            if (sw.isN5K())
            {
                 SnmpPDU lScopePdu = getPDU(pdus, node);
                 SnmpPDU lPdu = getPDU(N5KRolePDUs , node);

                 int[] lRoleNameIndex = getCellSetIndex(lCell);

                 SnmpOID lOid = getCellOid(lCell, lRoleNameIndex, node);

                 if (lCol == VSAN_SCOPE_MDL_COL_IDX || lCol == VLAN_SCOPE_MDL_COL_IDX || lCol == INTFACE_SCOPE_MDL_COL_IDX)
                 {
                     if(!lScopesSetForRows.contains(lRow))
                     {
                         lScopesSetForRows.add(lRow);
                         // Existing scope rows are deleted on the switch immediately, before the
                         // replacement rows are queued in lScopePdu.
                         deleteScopes(lRoleNameIndex, node);
                         addScopes(lScopePdu, lRow);
                     }
                 }else if (lCol == VSAN_SCOPE_ENABLE_MDL_COL_IDX || lCol == VLAN_SCOPE_ENABLE_MDL_COL_IDX || lCol == INTFACE_SCOPE_ENABLE_MDL_COL_IDX)
                 { 
                     if(!lScopeEnableForRows.contains(lRow))
                     {
                         lScopeEnableForRows.add(lRow);
                         // The policy string is rebuilt from all three enable columns of the row,
                         // so one write covers any mix of toggled checkboxes.
                         lPdu.addVar(lOid, getUpdatedPolicyString(lRow));
                     }
                 }else
                 {
                     lPdu.addVar(lOid, getChangedCellVar(lRow, lCol, null, null));
                 }
            } else
                addCell2Pdu(pdus, cells, lCell, warningMsg);
        }   
        // Role PDUs are sent here, one per peer; the scope creation PDUs stay in pdus for the
        // caller.
        for(SnmpPeer node: N5KRolePDUs.keySet())
        {
            SnmpPDU lPdu = N5KRolePDUs.get(node);
            if(lPdu != null)
            node.set(lPdu);
        }     
    }

    /**
     * VSAN and VLAN cells hold range text, which StringUtil.tokenize parses with ',' and '-' as
     * separators and bounds 1 and 4096. Interface cells are converted from their SnmpIntList
     * value. Any other column gives null.
     */
    private int[] getScopesToBeInserted(Object o, int col)
        throws Exception 
    {
        int[] lScopeValues = null;
        
        if (col == VSAN_SCOPE_MDL_COL_IDX|| col == VLAN_SCOPE_MDL_COL_IDX)
        {
            Array ids =
                    StringUtil.tokenize(o.toString(), ",", "-",
                            10, true, 1, 4096, true);
            lScopeValues = new int[ids.size()];
            for (int i = 0; i < ids.size(); i++)
            {
                lScopeValues[i] = (Integer) ids.elementAt(i);
            } 
        }else if (col == INTFACE_SCOPE_MDL_COL_IDX)
        {
            lScopeValues = SnmpIntList.valueOf(((SnmpIntList) o).getValue());
        }

        return lScopeValues;
    }

    /**
     * These codes match the keys that getScopes reads in addElement: 1 for VSAN, 2 for VLAN, 3 for
     * interface.
     */
    private int getRestrictionToBeInserted(int col)
    {
        switch (col)
        {
            case VSAN_SCOPE_MDL_COL_IDX:
                return 1;
            case VLAN_SCOPE_MDL_COL_IDX:
                return 2;
            case INTFACE_SCOPE_MDL_COL_IDX:
                return 3;
            default:
                throw new IllegalArgumentException("Scope Restriction not defined for col: " + col);
        }
    }

    /**
     * Queues one scope row per value in the row's three scope columns and skips empty columns. The
     * last index sub-identifier is a counter that starts at 1 and keeps counting across columns,
     * so two VSAN values and one VLAN value get 1, 2 and 3.
     */
    private void addScopes(SnmpPDU pdu, int row)
            throws Exception
    {
       int[] lRoleNameIndex = getIndex(row);
       ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lScopesList = new ArrayList<CommonRoleExtUtil.CommonRoleExtScope>();
       int[] lCols = {VSAN_SCOPE_MDL_COL_IDX, VLAN_SCOPE_MDL_COL_IDX, INTFACE_SCOPE_MDL_COL_IDX};

       int lCount = 1;
       for(int lCol: lCols)
       {
           checkCol:
           {
               Object o = getValueAt(row, lCol);
               int[] lValues;
               int rest;

               // Leaving the labelled block moves on to the next column.
               if(o == null || o.toString() == null || o.toString().length() == 0)
                   break checkCol;

               lValues = getScopesToBeInserted(o, lCol);
               rest = getRestrictionToBeInserted(lCol);

               if (lValues != null)
               {
                   for(int value: lValues)
                   {
                       SnmpOID index = new SnmpOID(lRoleNameIndex, lCount);

                       CommonRoleExtUtil.getInstance().createNewScope(pdu, index.getValue(),
                           new SnmpInt(rest), new SnmpInt(value));

                       lCount++;

                   }
               }
           }
       }
    }

    /**
     * Reads the role's current scope rows from the switch. For each restriction type, it sends one
     * SET that sets every row status to _deleteValue, indexed by the role name index plus the
     * scope's own index.
     */
    private void deleteScopes(int[] roleNameIndex, SnmpPeer node)
            throws SnmpException
    {
        HashMap<Integer,ArrayList<CommonRoleExtUtil.CommonRoleExtScope>> lScopesHash = 
               CommonRoleExtUtil.getInstance().getScopesForRole(node, roleNameIndex);

        if(lScopesHash != null)
        {
            for(int lRestType: lScopesHash.keySet())
            {
                 ArrayList<CommonRoleExtUtil.CommonRoleExtScope> lScopesList = lScopesHash.get(lRestType);
                 if(lScopesList != null)
                 {
                    SnmpPDU lPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(lScopesList.size()));

                    int[] lRowStatusOid = MibNode.get("ccreRoleScopeRowStatus").getOid();

                    int[] lFullScopeIndex = new int[roleNameIndex.length+1];
                    System.arraycopy(roleNameIndex, 0, lFullScopeIndex, 0, roleNameIndex.length);

                    for (CommonRoleExtUtil.CommonRoleExtScope scope : lScopesList)
                    {
                        // Only the last slot changes per scope, so the array is built once per
                        // restriction type.
                        lFullScopeIndex[lFullScopeIndex.length -1] = scope.getIndex();

                        SnmpOID lOid = new SnmpOID(lRowStatusOid , lFullScopeIndex);
                        lPdu.addVar(lOid, new SnmpInt(_deleteValue));
                    }
                    node.set(lPdu);                    
                }
               
            }
        }

    }

    /**
     * Builds the one-byte policy string that addElement reads back, with a bit set for each scope
     * whose enable column is false. With VSAN enabled and the other two disabled, bits 1 and 2 are
     * set and bit 0 is clear.
     */
    private SnmpString getUpdatedPolicyString(int row)
    {
        byte[] b = new byte[1];
        if (!(Boolean) getValueAt(row, VSAN_SCOPE_ENABLE_MDL_COL_IDX))
            SnmpString.setBitBase0(b, VSAN_BIT);
   
        if (!(Boolean) getValueAt(row, VLAN_SCOPE_ENABLE_MDL_COL_IDX))
            SnmpString.setBitBase0(b, VLAN_BIT);

        if (!(Boolean) getValueAt(row, INTFACE_SCOPE_ENABLE_MDL_COL_IDX))
            SnmpString.setBitBase0(b, INTFACE_BIT);

        return new SnmpString(b);
    }
    
    /**
     * On N5K rows a scope value column is editable only when the enable column just left of it is
     * true; a null enable value counts as false. On other rows every column after the VSAN scope
     * is read-only. All remaining cases defer to the parent.
     */
    public boolean isCellActive(int row, int col)
    {    
        if (isN5K(getRowPeer(row)))
        {
            if (col == VSAN_SCOPE_MDL_COL_IDX || col == VLAN_SCOPE_MDL_COL_IDX || col == INTFACE_SCOPE_MDL_COL_IDX)
            {
                Object o = getValueAt(row, col - 1);
                return o!=null && ((Boolean) o).booleanValue();
            } 
        } else if (col > VSAN_SCOPE_MDL_COL_IDX )
            return false;
        return super.isCellActive(row,col);
    }

}
