/*
 * Edits the VACM access (role) table, hiding rows outside the accepted security models and keeping
 * a cached list of view subtrees. buildTable loads the rows and then calls getSubtrees, whose
 * VacmViewTree list ViewRenderer uses to label view-name cells and build their tooltips. delete
 * refuses default roles, then finds the subtree rows of every view named in the selected rows'
 * columns 1 and 2. It destroys those subtree rows one SET at a time and runs the base deletion
 * last.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EditGroupTable extends EditTable
{
    static final String[] _defRole = new String[]{"nwadminGroup", "stadminGroup", "nwoperGroup", "stoperGroup"};
    final String[] _varVbl = new String[] {"vacmViewTreeFamilyType"};
    final int[] _deleteVarOid = MibNode.get("vacmViewTreeFamilyStatus").getOid();

    /**
     * Length of the access-table column OID, which is where a row's index starts in isSkip.
     */
    final int _SecurityModelOffset = MibNode.get("vacmAccessReadViewName").getOid().length;
    final int _subTreeOffset = MibNode.get(_varVbl[0]).getOid().length;
    final String[] _subTreeVarVbl = new String[] {"vacmViewTreeFamilyType", "vacmViewTreeFamilyMask",};
    final int _viewNameOffset = MibNode.get(_subTreeVarVbl[0]).getOid().length;
    /**
     * Subtrees that getSubtrees adds under the view names "iscsi" and "fcip" when the device
     * returns no view of that name.
     */
    static final int [][] _iscsiViews = new int[][] {{1, 3, 6, 1, 4, 1, 9, 9, 317}, {1, 3, 6, 1, 4, 1, 9, 10, 94} };
    static final int [][] _fcipViews = new int[][] {{1, 3, 6, 1, 4, 1, 9, 10, 96}, {1, 3, 6, 1, 4, 1, 9, 9, 329} };
    static final int _READACCESS = 2;
    static final int _WRITEACCESS = 3;
    Array _viewTreeList;

    public EditGroupTable(String[] names)
    {
        super(names);

    }

    protected void buildTable()
    {
        super.buildTable();
        // _viewTreeList starts out null, so the first call fetches from the device; later calls
        // get the cached list back.
        _viewTreeList = getSubtrees();
    }

    /**
     * Skips rows whose security model is neither 3 (snmpv3) nor 0.
     *
     * @param response row response
     * @return boolean
     *
     */
    protected boolean isSkip(SnmpPDU response)
    {
        SnmpVarBind vb = (SnmpVarBind)response.getVariables().get(1);
        int[] responseOid = vb.getOid().getValue();
        // The copy drops the final OID component and leaves the array's last slot at 0.
        int[] index = new int[responseOid.length - _SecurityModelOffset];

        System.arraycopy(responseOid, _SecurityModelOffset, index, 0, responseOid.length - _SecurityModelOffset - 1);
        // index[0] is the name length; the security model follows the name and the
        // length-prefixed context prefix. E.g. 3.a.b.c.0.3 gives 3.
        int securityModel = index[index[0]+2+index[index[0]+1]];

        return (securityModel != 3) && (securityModel != 0);
    }

    /**
     * Every selected row is checked before anything changes, so a single default role in the
     * selection aborts the whole delete with an SnmpException.
     */
    protected void delete() throws SnmpException
    {
        int[] selected = _table.getSelectedRows();

        for(int i = 0; i < selected.length; i++) {
            int[] index = ((SnmpOID)getValueAt(selected[i], 0)).getValue();
            String view = SnmpString.toString(index, 1, index[0]+1);

            if(isDefaultRole(view)) {
                throw new SnmpException("Cannot delete a default role");
            }
        }
        Array _viewTreeIdxList = new Array();
        Array _viewNameList = new Array();

        // An empty view name produces a one-element array and is skipped. Names are not
        // de-duplicated, so a view named in both columns, or in several rows, is queried once per
        // occurrence.
        for(int i=0; i < selected.length; i++)
        {
            // view name columns 1 and 2
            for(int j = 1; j < 3; j++)
            {
                String s;
                Object o = getValueAt(selected[i], j);
                if(o instanceof SnmpVar)
                {
                    s = ( (SnmpString) getValueAt(selected[i], j)).toString();
                }
                else
                {
                    s = (String) getValueAt(selected[i], j);
                }
                int[] view = new int[s.length() + 1];
                view[0] = s.length();
                for (int k = 0; k < s.length(); k++) {
                    view[k + 1] = (int) s.charAt(k);
                }

                if (view.length > 1) {
                    _viewNameList.addElement(view);
                }
            }
        }
         // Each view name is appended to the vacmViewTreeFamilyType OID and bulk-fetched, and the
         // index suffix of each returned row is kept as a subtree row to destroy. An SNMP error
         // for one view is swallowed, and that view adds no rows.
         for (int i = 0; i < _viewNameList.size(); i++) {
             VarBindList vblArray = new VarBindList();

             vblArray.add( new SnmpVarBind(new SnmpOID(MibNode.get(_varVbl[0]).getOid(),
                                                      (int[]) _viewNameList.
                                                      elementAt(i))));

             try {
                 SnmpPDU response = SnmpFetch.getBulk(getPeer(), vblArray);

                 int varNum = _varVbl.length;
                 for (int i2 = 0; i2 < response.getVariables().size(); i2 += varNum) {
                     SnmpVarBind vb = (SnmpVarBind) response.getVariables().get(i2);
                     int[] responseOid = vb.getOid().getValue();

                     int idxlength = responseOid.length - _subTreeOffset;
                     int[] idx = new int[idxlength];

                     System.arraycopy(responseOid, _subTreeOffset, idx, 0,
                                      idxlength);

                     _viewTreeIdxList.addElement(idx);

                 }
             }
             catch (SnmpException ex) {

             }
         }

        // Each subtree row gets its own SET with RowStatus 6 (destroy). A failure is logged, and
        // the remaining rows are still tried.
        for(int i = 0; i < _viewTreeIdxList.size(); i++) {
            try
            {
               // -93 is the set-request PDU type
               SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
               pdu.addVar(new SnmpOID(_deleteVarOid, (int[])_viewTreeIdxList.elementAt(i)), new SnmpInt(6));
               getPeer().set(pdu);
            } catch (Exception ex) { DefaultLogger._DefLogger.debug(ex); }
        }

        super.delete();
    }

    boolean isDefaultRole(String role)
    {
        for(int i = 0; i < _defRole.length; i++)
            if(_defRole[i].equals(role))
                return true;
        return false;
    }



    /**
     * Type and mask are fetched together, so the response is read in pairs: entry i is the type
     * and entry i+1 the mask of the same subtree. The index is
     * viewNameLength.viewName.subtreeLength.subtree; e.g. 1.118.2.1.3 gives the view {118} and the
     * subtree {1, 3}. An SnmpException ends parsing but keeps whatever was read.
     */
    public  Array getSubtrees() {

      if(_viewTreeList != null) return _viewTreeList;

    Array viewTreeList = new Array();
    boolean isAddIscsi = true;
    boolean isAddFcip = true;
    VarBindList vblArray = new VarBindList();
    for(int i = 0; i < this._subTreeVarVbl.length; i++) {
      vblArray.add(new SnmpVarBind(new SnmpOID(MibNode.get(_subTreeVarVbl[i]).getOid())));
    }
    try {
      SnmpPDU response = SnmpFetch.getBulk(getPeer(), vblArray);

      int varNum = _subTreeVarVbl.length;
      for(int i = 0; i < response.getVariables().size(); i += varNum) 
      {
	SnmpVarBind vb = (SnmpVarBind)response.getVariables().get(i);
	int[] responseOid = vb.getOid().getValue();
      /**
       * Index is encoded as follows:
       *
       * <View Name Length>.<View Name> <Sub-tree Length>.<Sub-tree OID>
       *
       */
	int[] viewName = new int[responseOid[_viewNameOffset]];
	System.arraycopy(responseOid, _viewNameOffset+1, viewName, 0, responseOid[_viewNameOffset]);
	String view = SnmpString.toString(viewName, 0, viewName.length);
        if (view.equals("iscsi")) isAddIscsi = false;
        if (view.equals("fcip")) isAddFcip = false;
	int subtreeOffset = _viewNameOffset+viewName.length+1;
	int[] subtree = new int[responseOid[subtreeOffset]];
	System.arraycopy(responseOid, subtreeOffset+1, subtree, 0, subtree.length);

	SnmpVar type = vb.getVar();
	vb = (SnmpVarBind)response.getVariables().get(i+1);
	SnmpVar mask = vb.getVar();

        VacmViewTree vt = new VacmViewTree(view, subtree, mask, type);
	viewTreeList.addElement(vt);
      }
    } catch(SnmpException ex) {}

      // The iscsi and fcip defaults use an 0xFF mask and type 1 (include), and they are added even
      // when the fetch failed.
      if (isAddIscsi)
      {
          for(int i = 0; i < EditGroupTable._iscsiViews.length; i++)
          {
              byte[] b = {(byte)0xFF};
              VacmViewTree vt = new VacmViewTree("iscsi",_iscsiViews[i], new SnmpString(b), new SnmpInt(1));
              viewTreeList.addElement(vt);
          }
      }

      if (isAddFcip)
       {
           for(int i = 0; i < EditGroupTable._fcipViews.length; i++)
           {
               byte[] b = {(byte)0xFF};
               VacmViewTree vt = new VacmViewTree("fcip",_fcipViews[i], new SnmpString(b), new SnmpInt(1));
               viewTreeList.addElement(vt);
           }
       }


    return viewTreeList;
  }


    /**
     * Looks the cell's view name up in _viewTreeList, so getSubtrees must have run first. The
     * tooltip lists every matching subtree as (include) or (exclude) followed by its OID.
     */
    class ViewRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            String view = value.toString();
            int type;
            String stype;
            int[] subtree;
            StringBuffer sb = new StringBuffer();
            boolean first = true;


            for (int i = 0; i < _viewTreeList.size(); i++) {
                if (view.equals(((VacmViewTree) _viewTreeList.elementAt(i)).getViewName())) {
                    subtree = ((VacmViewTree) _viewTreeList.elementAt(i)).getSubTree();
                    type = ((SnmpInt) ((VacmViewTree) _viewTreeList.elementAt(i)).getType()).getValue();
                    stype = type == 1 ? "(include)" : "(exclude)";
                    if (first) first = false;
                    else sb.append(", ");
                    sb.append(stype + SnmpOID.toString(subtree));
                    // When a matched subtree is just 1 and its mask text is "ff", the label
                    // becomes "all" if the entry is included and empty if it is excluded.
                    if (subtree.length == 1 && subtree[0] == 1) {
                        String mask = ( (SnmpString) ( (VacmViewTree) _viewTreeList.elementAt(i)).getMask()).toString();
                        view = mask.equals("ff") ? (type == 1 ? "all" : "") :view ;
                  }
                }
            }

            // A view with no match gets "n/a", and a view made only of the included subtree 1 gets
            // no tooltip.
            String tooltip = sb.toString().equals("") ? "n/a" : sb.toString();
            if (tooltip.equals("(include)1")) {
                tooltip = "";
            }

            setToolTipText(tooltip);

            // The base call sets up this renderer for the cell, and then the label text is
            // replaced with the view name, which may have been rewritten above.
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            label.setText(view);

            return this;
        }
    }
}
