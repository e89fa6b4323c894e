package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

/**VACM community to group table. <code>
 * index: {securityModel, {length}, securityName}
 * Varbound: vacmSecurityToGroupTable
 */

public class EditCommunityTable extends EditTable {
    // This flag tells whether Multiple roles assigned to single community(version) are supported (i.e. (ex:) version 3 will have multiple roles assigned) - true if supported
    public boolean _isMultipleRoleSupported=false;

    public static final int V1=1;
    public static final int V2=2;

    static final int ROLECOLUMN=2;
    static final int EXTENDED_ROLECOLUMN=3;      // for showing the multiple roles assignment if it is supported

    /**
     * Evaluated once, while the instance is built, from the flag's value at that moment; setting
     * the flag afterwards does not move this column.
     */
    int SECURITYNAME=_isMultipleRoleSupported?5:4;

    /**
     * RowStatus destroy(6); setting a row's status column to this removes the row.
     */
    final SnmpInt _DESTROY = new SnmpInt(6);

    SnmpFetch _fetcher = new SnmpFetch();

    public static final int[] DELETEVAR_OID = MibNode.get("vacmSecurityToGroupStatus").getOid();
    public static final int[] EXTENDED_DELETEVAR_OID = MibNode.get("cvacmSecurityGrpStatus").getOid();

    public static final int[] GROUPNAME_OID = MibNode.get("vacmGroupName").getOid();
    public static final int[] EXTENDED_GROUPNAME_OID=MibNode.get("cvacmSecurityGrpStatus").getOid();

    public EditCommunityTable(String[] vars) {
        super(vars);
    }

    protected void buildModel() {
        super.buildModel();
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo){
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        Object[] nRow = new Object[row.length+1];
        System.arraycopy(row, 0, nRow, 0, row.length);
        // The widened row gets one extra column that repeats row[row.length-2]. For example, a
        // 5-column row becomes 6 columns, with nRow[5] = nRow[3].
        nRow[nRow.length-1] = nRow[nRow.length-3];
        return nRow;
    }

    protected void postProcessing() throws SnmpException{
        fetchVcam();
    }

    /**Get the vcam role assigned to the community.
     */

    void fetchVcam() throws SnmpException {
        int indexOffset = GROUPNAME_OID.length;
        // Set all the roles to ""
        for(int i=0; i<_data.size(); i++) {
            Object[] row = (Object[]) _data.elementAt(i);
            // Cleared first so a community with no matching entry shows blank instead of a role
            // from an earlier fetch.
            row[ROLECOLUMN] = "";     // roles assigned to the community
            if(_isMultipleRoleSupported) { // roles assigned to the community apart from the default role (in case of v3)
                row[EXTENDED_ROLECOLUMN] = "";
            }
        }
        // first get the default role assigned to the community (i.e. out of "vacmGroupName" table)
        VarBindList vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(GROUPNAME_OID)));

        SnmpPDU resp = _fetcher.getBulk(getPeer(), vbl);
        vbl = resp.getVariables();

        if (vbl.size() == 0) {
            return;
        }

        for (int i = 0; i < vbl.size();) {
            SnmpVarBind vb = vbl.get(i++);
            int[] oid = vb.getOid().getValue();
            // Only entries indexed under security model 2 fill the role column; entries under any
            // other model are passed over.
            if (oid[indexOffset] != V2) {
                continue;
            }

            // Index layout after the column OID: security model, name length, then one sub-id per
            // name byte. For example, model 2 and name "ab" give 2, 2, 97, 98.
            int[] userName = new int[oid[indexOffset+1]];
            System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
            int rowNo = findRow(userName);
            if (rowNo != -1){
                Object[] row = (Object[]) _data.elementAt(rowNo);
                // A value of type 5 (the ASN.1 NULL tag) is shown as an empty role.
                row[ROLECOLUMN] = vb.getVar().getType()==5? "": vb.getVar().toString();
                _tableModel.setNoSuchInstance(rowNo, ROLECOLUMN, false);
            }
        }

        // if multiple assigning of roles is supported fetch the roles assigned to the community from "cvacmSecurityGrpTable"
        // apart from the roles got from the "vacmGroupName" table

        if(!_isMultipleRoleSupported){
            return;
        }

        // get the non default roles from the "cvacmSecurityGrpTable"
        indexOffset=EXTENDED_GROUPNAME_OID.length;
        vbl = new VarBindList(1);
        vbl.add(new SnmpVarBind(new SnmpOID(EXTENDED_GROUPNAME_OID)));
        resp=_fetcher.getBulk(getPeer(),vbl);
        vbl=resp.getVariables();

        if(vbl.size() == 0){
            return;
        }

        for (int i = 0; i < vbl.size();) {
            SnmpVarBind vb = vbl.get(i++);
            int[] oid = vb.getOid().getValue();

            if(oid[indexOffset] != V2) continue;

            int[] userName = new int[oid[indexOffset+1]];
            System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
            int rowNo = findRow(userName);

            if(rowNo != -1){
                Object[] row = (Object[]) _data.elementAt(rowNo);
                StringBuffer sb = new StringBuffer((String) row[EXTENDED_ROLECOLUMN]);

                // add the "," to seperate the roles
                if(!sb.toString().equals("")){
                    sb.append(", ");
                }

                // the security group name follows the user name in the index,
                // preceded by its length at (groupNameOffset-1)
                int userNameLength = oid[indexOffset + 1];
                // Example with indexOffset 14 and user name "ab": model at 14, name length 2 at
                // 15, name at 16-17, group length at 18, group name starts at 14+1+2+2 = 19.
                int groupNameOffset = indexOffset + 1 + userNameLength + 2;
                int groupNameLength = oid[groupNameOffset-1];

                // append the group name
                sb.append(SnmpString.toString(oid, groupNameOffset, groupNameOffset+groupNameLength));

                row[EXTENDED_ROLECOLUMN] = sb.toString();
            }
        }
    }

    int findRow(int[] user){
        for(int i=0; i<_data.size(); i++) {
            Object securityName = getValueAt(i, SECURITYNAME);
            // A row without a security name ends the whole search with -1; rows after it are not
            // checked.
            if(securityName == null || securityName instanceof SnmpNull) {
                return -1;
            }
            byte[] b = ((SnmpString)getValueAt(i, SECURITYNAME)).getValue();
            int[] index = new int[b.length];
            for(int j=0; j<b.length; j++) {
                // Bytes are signed in Java; masking gives the 0..255 sub-id form used in the OID
                // index. For example, byte -1 becomes 255.
                index[j] = b[j]&0xff;
            }

            if(SnmpOID.equals(user,0, index, 0)){
                return i;
            }
        }
        return -1;
    }

    protected void insert(SnmpPDU pdu, int[] index) throws SnmpException {}

    protected void delete() throws SnmpException {
        int[] selected = _table.getSelectedRows();
        // Every destroy for the whole selection goes into
        // this one request, sent after the local rows are removed.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(selected.length));

        for(int i=0; i<selected.length; i++) {
            String newSecurity =((SnmpString)getValueAt(selected[i], SECURITYNAME)).toString();
            // Index is security model, name length, then one sub-id per character. For example,
            // "ab" gives 1, 2, 97, 98.
            int[] groupIndex = new int[newSecurity.length() + 2];
            groupIndex[0]=1;
            groupIndex[1]=newSecurity.length();
            int pos=2;
            for(int j=0; j<newSecurity.length(); j++){
                groupIndex[pos++]=newSecurity.charAt(j);
            }

            if(_isMultipleRoleSupported){
                // first delete the roles from the cvacmSecurityGrpTable
                String groups=(String) getValueAt(selected[i],EXTENDED_ROLECOLUMN);
                if(groups != null && !groups.equals("")){
                    StringTokenizer st = new StringTokenizer(groups, ",");
                    while(st.hasMoreTokens()){
                        // trim drops the space from the ", " separator that fetchVcam puts between
                        // roles.
                        String group=st.nextToken().trim();
                        // construct the oid to delete the particular row
                        int[] cvacmIndex = new int[groupIndex.length + group.length() + 1];
                        System.arraycopy(groupIndex, 0, cvacmIndex, 0, groupIndex.length);
                        int j=groupIndex.length;
                        cvacmIndex[j++]=group.length();
                        for(int k=0; j<cvacmIndex.length && k<group.length(); j++, k++) {
                            cvacmIndex[j]=group.charAt(k);
                        }
                        // security model 1 first
                        pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
                        // then security model 2
                        cvacmIndex[0] = 2;
                        pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
                    }
                }
            }
            // construct the OID for deletion
            // security model 1 first, then security model 2
            pdu.addVar(new SnmpOID(DELETEVAR_OID, groupIndex), _DESTROY);
            groupIndex[0]=2;
            pdu.addVar(new SnmpOID(DELETEVAR_OID, groupIndex), _DESTROY);
        }
        super.delete();
        getPeer().set(pdu);
    }

    protected void doIt(char ch, ActionEvent e) throws Exception{
        if(Discover.isSysVersionGreaterThanEqual("2.0(0)")){
            // On 2.0(0) or later, a create action (command 'C' whose second character is 'r') is
            // refused while CFS role changes are pending. The action command must have at least
            // two characters.
            if(ch=='C' && e.getActionCommand().charAt(1)=='r'){
                boolean isPending=false;
                if(getCFSStatus()==null) {
                    int[] cfsStatus=DmSystem.isCFSEnabled(DeviceManager.getInstance(),getPeer(),new int[][]{DmSystem.CFS_ROLE_INDEX},new String[]{"role"},false);
                    // The status read from the device is stored in the shared cache under the role
                    // index.
                    CfsStatusCache.getInstance().setCFSStatus(DmSystem.CFS_ROLE_INDEX,cfsStatus[0]);
                    isPending=(cfsStatus[0]==2); // changes pending
                }
                else{
                    isPending=(getCFSStatus()[0]==2);
                }
                if(isPending){
                    Util.errorMessage(_parent,"Please commit Common Roles pending changes before creation.");
                    return;
                }
            }
        }
        super.doIt(ch,e);
    }
}
