/*
 * Lists VACM groups (roles) and manages their view trees. buildTable builds the rows and then
 * caches every view-tree entry in _viewTreeList through getSubtrees, which does a bulk walk of the
 * view tree family type and mask columns. ViewRenderer reads that cache to label each view cell
 * and list its subtrees in a tooltip, so it relies on buildTable having run first. isSkip hides
 * rows by security model. delete refuses default roles, destroys the view-tree entries of each
 * selected group's read and write views, and then lets the superclass drop the local rows.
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

public class EditGroupTable extends EditTable {
    /**
     * isDefaultRole matches group names against this list exactly, so these names can never be
     * deleted.
     */
    final static String[] _defRole = {"nwadminGroup", "stadminGroup", "nwoperGroup", "stoperGroup"};
	final String[] _varVbl = {"vacmViewTreeFamilyType"}; 
    final int[] _deleteVarOid = MibNode.get("vacmViewTreeFamilyStatus").getOid();
    /**
     * These offsets are the column OID lengths, so an index in a response OID starts at that
     * position.
     */
    final int _SecurityModelOffset = MibNode.get("vacmAccessReadViewName").getOid().length;
    final int _subTreeOffset = MibNode.get("vacmViewTreeFamilyType").getOid().length;  
    final String[] _subTreeVarVbl = {"vacmViewTreeFamilyType", "vacmViewTreeFamilyMask"}; 
    final int _viewNameOffset = MibNode.get(_subTreeVarVbl[0]).getOid().length;
    /**
     * getSubtrees adds these subtrees as included entries with mask byte 0xff only when the device
     * returned no "iscsi" or "fcip" view.
     */
    final static int[][] _iscsiViews = {{1,3,6,1,4,1,9,9,317},{1,3,6,1,4,1,9,10,94}};
    final static int[][] _fcipViews = {{1,3,6,1,4,1,9,10,96},{1,3,6,1,4,1,9,9,329}};
 
    static final int _READACCESS=2;
    static final int _WRITEACCESS=3;

    Array _viewTreeList;

    public EditGroupTable(String[] vars) {
        super(vars);
    }

    protected void buildTable(){
        super.buildTable();

        // getSubtrees returns the cached list once it is non-null, so it must be cleared before it
        // will fetch again.
        _viewTreeList = getSubtrees();
    }

    protected boolean isSkip(SnmpPDU pdu) {
        // check security mode
        SnmpVarBind vb = pdu.getVariables().get(1);
        // The second varbind of the row is used; the copy leaves out the last sub-identifier, so
        // the last slot of index stays 0.
        int[] responseOid = vb.getOid().getValue();
        int[] index = new int[responseOid.length-_SecurityModelOffset];
        System.arraycopy(responseOid, _SecurityModelOffset, index, 0,
                         responseOid.length-_SecurityModelOffset-1);
        // Reads the security model after the length-prefixed name and context prefix, e.g. index
        // 2,97,98,0,X reads X. Only rows where it is 3 or 0 are shown.
        int securityModel = index[index[0]+2+index[index[0]+1]];
        // true means the row is hidden, so only security models 3 and 0 appear.
        return securityModel!=3 && securityModel!=0;
    }

    protected void delete() throws SnmpException {
       int[] selected = _table.getSelectedRows();
       for(int i=0; i<selected.length; i++) {
           // Column 0 holds the row's index OID, whose first element is the name length; for
           // example {3,97,98,99,...} decodes to "abc".
           int[] index = ((SnmpOID)getValueAt(selected[i], 0)).getValue();
           String view = SnmpString.toString(index, 1, index[0]+1);
           // Every selected row is checked before any SET is built, so one default role stops the
           // whole delete with nothing sent.
           if(isDefaultRole(view)) { 
               throw new SnmpException("Cannot delete a default role");
           }
       }

       Array _viewTreeIdxList = new Array();
       Array _viewNameList = new Array();
       for(int i=0; i<selected.length; i++) {
           // Columns 1 and 2 hold the read and write view names, which can be an SnmpString or a
           // plain String after an edit.
           for(int j=1; j<3; j++) {
               String s;
               Object o = getValueAt(selected[i], j);
               //get the readAccessViewName and WriteAccessViewName
               if (o instanceof SnmpVar)
                   s = ((SnmpString)getValueAt(selected[i], j)).toString();               
               else 
                   s = (String)getValueAt(selected[i], j);
               
               // Builds a length-prefixed index, for example "ab" becomes {2,97,98}; an empty name
               // gives {0}, which is skipped.
               int[] view = new int[s.length()+1];
               view[0] = s.length();
               for(int k=0; k<s.length(); k++) { 
                   view[k+1] = s.charAt(k);
               }
               //add the view to viewList, but not for empty view
               if (view.length>1)
                   _viewNameList.addElement(view);
           }              
       }
       //del vacmViewTreeFamilyTable
       for( int i = 0 ; i < _viewNameList.size() ; i++ ){
           VarBindList  vblArray = new VarBindList(); 
           // The walk starts at the type column, indexed by the view name, and each varbind it
           // returns has its index after _subTreeOffset collected.
           vblArray.add(new SnmpVarBind(
                   new SnmpOID(MibNode.get(_varVbl[0]).getOid(), (int[])_viewNameList.elementAt(i))));
           
           try{
               // get bulk
               SnmpPDU response = SnmpFetch.getBulk(getPeer(), vblArray);         
               
               int varNum = _varVbl.length ;
               for ( int j = 0; j < response.getVariables().size(); j+= varNum ){
                   SnmpVarBind vb = response.getVariables().get(j);
                   int[] responseOid = vb.getOid().getValue();
                   int idxlength = responseOid.length - _subTreeOffset;
                   int[] idx = new int[idxlength];
                   System.arraycopy(responseOid, _subTreeOffset, idx, 0, idxlength );
                   _viewTreeIdxList.addElement(idx);
               }
           }catch(SnmpException ex){}
       }

       for(int i=0; i<_viewTreeIdxList.size(); i++) {
           try{
               SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
               // Writing 6 (destroy) to the status column removes the view-tree entry; each entry
               // goes in its own SET request.
               pdu.addVar(new SnmpOID(_deleteVarOid, (int[])_viewTreeIdxList.elementAt(i)), new SnmpInt(6));
               getPeer().set(pdu);
           }catch(Exception ex){
               DefaultLogger._DefLogger.debug(ex);
           }
       } 
       
       // The superclass removes the local rows only after all the destroy requests have been
       // tried.
       super.delete();
       
    }

    boolean isDefaultRole(String role) {
        for(int i=0; i<_defRole.length; i++) {
            if(_defRole[i].equals(role)) {
                return true;
            }
        }
        return false;
    }
    
    public Array getSubtrees() {
        if (_viewTreeList != null) return _viewTreeList;
        Array viewTreeList = new Array();
        boolean isAddIscsi = true;
        boolean isAddFcip = true;
        
        VarBindList  vblArray = new VarBindList(); 
        for(int i = 0 ; i < _subTreeVarVbl.length ; i++ ){
                vblArray.add(new SnmpVarBind(
                        new SnmpOID(MibNode.get(_subTreeVarVbl[i]).getOid())));
            }
        try {
            // get bulk
            SnmpPDU response = SnmpFetch.getBulk(getPeer(), vblArray);

            int varNum = _subTreeVarVbl.length ;
            // Varbinds come in pairs per row, type then mask, so the loop steps by 2 and reads the
            // mask at i+1. The index is the name length, the name, the subtree length, then the
            // subtree, for example {2,97,98,2,1,3} gives view "ab" with subtree 1.3.
            for( int i = 0; i < response.getVariables().size(); i+= varNum ){
                SnmpVarBind vb = response.getVariables().get(i);
                int[] responseOid = vb.getOid().getValue();
                int[] viewName = new int[responseOid[_viewNameOffset]];
                System.arraycopy(responseOid, _viewNameOffset+1, viewName, 0, responseOid[_viewNameOffset] );
                String view = SnmpString.toString( viewName, 0,viewName.length);
                if (view.equals("iscsi")) isAddIscsi =false;
                if (view.equals("fcip")) isAddFcip = false;
                int subtreeOffset = _viewNameOffset + viewName.length + 1;
                int[] subtree = new int[responseOid[subtreeOffset]];
                System.arraycopy(responseOid, subtreeOffset+1, subtree, 0, subtree.length );
                SnmpVar type = vb.getVar();

                vb = response.getVariables().get(i+1);
                SnmpVar mask = vb.getVar();
                
                VacmViewTree vt = new VacmViewTree (view, subtree, mask, type);
                viewTreeList.addElement(vt);
            }
        } catch(SnmpException ex) {}
        if (isAddIscsi) {
            for (int i =0;i<_iscsiViews.length;i++) {
                byte b[] = {-1};
                VacmViewTree vt = new VacmViewTree ("iscsi", _iscsiViews[i], new SnmpString(b), new SnmpInt(1));
                viewTreeList.addElement(vt);
            }
         }
        if (isAddFcip) {
            for (int i =0;i<_fcipViews.length;i++) {
                byte b[] = {-1};
                VacmViewTree vt = new VacmViewTree ("fcip", _fcipViews[i], new SnmpString(b), new SnmpInt(1));
                viewTreeList.addElement(vt);
            }
        }
        return viewTreeList;    
    }
 
    
    class ViewRenderer extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            String view = value.toString();
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            // Every cached entry whose view name matches adds "(include)" or "(exclude)" plus its
            // subtree to the tooltip.
            for (int i =0; i< _viewTreeList.size();i++) {
                if (view.equals(((VacmViewTree)_viewTreeList.elementAt(i)).getViewName())) {
                    int subtree[] = ((VacmViewTree)_viewTreeList.elementAt(i)).getSubTree();
                    int type = ((SnmpInt)(((VacmViewTree)_viewTreeList.elementAt(i)).getType())).getValue();
                    String stype = (type==1)?"(include)":"(exclude)"; 
                    if (first) {
                        first = false;
                    } else {
                        sb.append(", ");
                    }
                    
                    sb.append(stype+SnmpOID.toString(subtree));
                    // A subtree of just {1} with mask "ff" covers the whole tree: the label
                    // becomes "all" when it is included and empty when it is excluded.
                    if (subtree.length ==1 && subtree[0]==1) {
                    String mask = ((SnmpString)(((VacmViewTree)_viewTreeList.elementAt(i)).getMask())).toString();
                    view = mask.equals("ff")?(type==1?"all":""):view;
                    }
                }
            }
             
            String tooltip = sb.toString().equals("")?"n/a":sb.toString();
            // A view that only includes subtree 1 gets no tooltip.
            if (tooltip.equals("(include)1"))
            tooltip=""; 
            
            setToolTipText(tooltip);
            JLabel label = (JLabel)super.getTableCellRendererComponent(
                table, value, isSelected, hasFocus, row, column);
            label.setText(view);
            // DefaultTableCellRenderer is itself the JLabel, so returning this returns the label
            // whose text was just set.
            return this;
        }
    }

}
