/*
 * Shows SNMP security-name rows in an editable table and, after the base rows load, fills each
 * row's role from the VACM security-to-group table. postProcessing calls fetchVcam, which
 * bulk-fetches group names, decodes the name in each returned index, matches it to a row through
 * findRow and writes the role column. When _isMultipleRoleSupported is set, it also collects every
 * extended group into a comma-separated column. delete removes the selected names' group mappings
 * in one SET, and doIt blocks creation while the role CFS status shows pending changes.
 */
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
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

public class EditCommunityTable extends EditTable
{
   public boolean _isMultipleRoleSupported = false;
   public static final int V1 = 1;
   public static final int V2 = 2;

   static final int ROLECOLUMN = 2;
   static final int EXTENDED_ROLECOLUMN = 3;
   /**
    * Set once when the object is created, while _isMultipleRoleSupported still holds its initial
    * false, so it is 4 unless assigned later; findRow and delete read the security name from this
    * column.
    */
   int SECURITYNAME = _isMultipleRoleSupported ? 5 : 4;

  final SnmpInt _DESTROY = new SnmpInt(6);
  SnmpFetch _fetcher = new SnmpFetch();


  //"vacmSecurityToGroupStatus"
  final public static int[]DELETEVAR_OID =MibNode.get("vacmSecurityToGroupStatus").
	getOid();
  //"cvacmSecurityGrpStatus"
  final public static int[]EXTENDED_DELETEVAR_OID = MibNode.get("cvacmSecurityGrpStatus").
	getOid();
  //"vacmGroupName"
  final public static int[]GROUPNAME_OID =MibNode.get("vacmGroupName").getOid();
  //"cvacmSecurityGrpStatus"
  final public static int[]EXTENDED_GROUPNAME_OID =MibNode.get("cvacmSecurityGrpStatus").getOid();


  public EditCommunityTable(String[] vars)
  {
    super(vars);
  }

  protected void buildModel()
  {
    super.buildModel();
  }




  /**
   * Widens each row by one cell that the base fetch does not fill, seeding it from the cell two
   * places earlier; e.g. a 5-cell row becomes 6 cells, with cell 5 copied from cell 3.
   */
  protected Object[] buildRow(SnmpPDU response, int[] index, int row)
  {


    Object[] r = super.buildRow(response, index, row);
    Object[] nRow = new Object[r.length+1];
    System.arraycopy(r, 0, nRow, 0, r.length);
    // the appended column starts as a copy of the column two places before it
    nRow[nRow.length-1] = nRow[nRow.length-3] ;

    return nRow;

  }

protected void postProcessing() throws SnmpException
{
  fetchVcam();
}

/**
 * Each returned OID index is read as model.nameLength.name..., and only model 2 entries are
 * matched to rows. Role columns are cleared first, so a row with no mapping shows empty text
 * rather than a stale value.
 */
void fetchVcam() throws SnmpException
{
  int indexOffset = GROUPNAME_OID.length;

  for(int i = 0; i < _data.size(); i++) {
    Object[] row = (Object[])_data.elementAt(i);
    row[ROLECOLUMN] ="";
    if (_isMultipleRoleSupported)
      row[EXTENDED_ROLECOLUMN] = "";
  }
  //first fetch user role
  VarBindList vbl = new VarBindList(1);
  vbl.add(new SnmpVarBind(new SnmpOID(GROUPNAME_OID)));
  SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
  vbl = resp.getVariables();
  if(vbl.size() == 0) return;
  for(int i = 0; i < vbl.size(); ) {
    SnmpVarBind vb = vbl.get(i++);
    int[] oid = vb.getOid().getValue();
    if(oid[indexOffset] != 2) continue;
    int rowNo;
    // E.g. the index 2.3.97.98.99 yields the three-element name {97, 98, 99}, copied from just
    // after the length; names that match no row are skipped.
    int[] userName = new int[oid[indexOffset+1]];
    System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
    if((rowNo = findRow(userName)) == -1) continue;
    Object[] row = (Object[])_data.elementAt(rowNo);

    // type 5 is the SNMP null type
    row[ROLECOLUMN] = (vb.getVar().getType() == SnmpVar.NULL)?"":vb.getVar().toString();
    _tableModel.setNoSuchInstance(rowNo, ROLECOLUMN, false);
  }

  if (!_isMultipleRoleSupported)
    return;

  indexOffset = EXTENDED_GROUPNAME_OID.length;
  //then fetch multple user role
  vbl = new VarBindList(1);
  vbl.add(new SnmpVarBind(new SnmpOID(EXTENDED_GROUPNAME_OID)));
  resp = SnmpFetch.getBulk(getPeer(), vbl);
  vbl = resp.getVariables();
  if(vbl.size() == 0) return;
  for(int idx = 0; idx < vbl.size(); ) {
    SnmpVarBind vb = vbl.get(idx++);
    int[] oid = vb.getOid().getValue();
    if(oid[indexOffset] != 2) continue;
    int rowNo;
    int[] userName = new int[oid[indexOffset+1]];
    System.arraycopy(oid, indexOffset+2, userName, 0, userName.length);
    if((rowNo = findRow(userName)) == -1) continue;
    Object[] row = (Object[])_data.elementAt(rowNo);
    // Each extended entry for the same name appends one more group, so a name in two groups ends
    // up as "g1, g2".
    StringBuffer sb = new StringBuffer((String)row[EXTENDED_ROLECOLUMN]);
    if (!sb.toString().equals(""))
      sb.append(", ");
    int userNameLength = oid[indexOffset+1];
    // The index is model.nameLength.name.groupLength.group; e.g. with a 2-element name, the group
    // length sits at offset+4 and the group text starts at offset+5.
    int groupNameOffset = indexOffset +1+ userNameLength +2;
    //cvacmSecurityGroupName length
    int groupNameLength = oid[groupNameOffset -1];

    sb.append(SnmpString.toString(oid, groupNameOffset, groupNameOffset + groupNameLength));
    row[EXTENDED_ROLECOLUMN] = sb.toString();
  }

}

 /**
  * Compares the OID-encoded name with each row's security-name bytes, taken as unsigned, and
  * returns the first matching row. A null or SnmpNull name ends the search with -1 at that row.
  */
 int findRow(int[] user) {

	Object securityName;
	for(int i = 0; i < _data.size(); i++) {
		securityName=getValueAt(i, SECURITYNAME);
		if(securityName==null || securityName instanceof SnmpNull) return -1;
	byte[] b = ((SnmpString)getValueAt(i, SECURITYNAME)).getValue();
    int[] index = new int[b.length];
    for(int j = 0; j < b.length; j++) index[j] = (b[j]&0xff);
    if(SnmpOID.equals(user, 0, index, 0)) return i;
  }
  return -1;
 }

protected void insert(SnmpPDU pdu, int[] index) throws SnmpException
{
}
  /**
   * Builds one SET holding destroy varbinds for every selected row. The index 1.length.chars of
   * the security name is sent once as built and once with its first element set to 2. In extended
   * mode, each comma-separated group gets the same pair with its length and chars appended.
   */
  protected void delete() throws SnmpException
  {

    int[] selected = _table.getSelectedRows();
    // -93 is the set-request PDU type
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                              new VarBindList(selected.length));

    for (int i = 0; i < selected.length; i++) {
      String newSecurity = ( (SnmpString)getValueAt(selected[i], SECURITYNAME)).
          toString();
      int[] groupIndex = new int[newSecurity.length() + 2];
      groupIndex[0] = 1;
      groupIndex[1] = newSecurity.length();
      int pos = 2;
      for (int j = 0; j < newSecurity.length(); j++) {
        groupIndex[pos++] = (int) newSecurity.charAt(j);
      }

    if(_isMultipleRoleSupported) {
	    String groups = (String)getValueAt(selected[i], EXTENDED_ROLECOLUMN);
	    if(groups != null && !groups.equals("")) {
		    StringTokenizer st = new StringTokenizer(groups, ",");
		    while(st.hasMoreTokens()) {
			    String group = st.nextToken().trim();
			    int[] cvacmIndex = new int[(groupIndex.length+group.length()+1)];
			    System.arraycopy(groupIndex, 0, cvacmIndex, 0, groupIndex.length);
			    int j = groupIndex.length;
			    cvacmIndex[j++] = group.length();
			    for(int k = 0; j< cvacmIndex.length && k<group.length(); k++, j++) {
				    cvacmIndex[j] = group.charAt(k);
			    }
			    pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
				cvacmIndex[0] = 2; // delete for snmp v2c
			    pdu.addVar(new SnmpOID(EXTENDED_DELETEVAR_OID, cvacmIndex), _DESTROY);
		    }
	    }
    }


      pdu.addVar(new SnmpOID(DELETEVAR_OID, groupIndex), _DESTROY);
      groupIndex[0] = 2;
      pdu.addVar(new SnmpOID(DELETEVAR_OID, groupIndex), _DESTROY);

    }
    super.delete();
    getPeer().set(pdu);

  }


    /**
     * The CFS role status is checked only when the system version is at least 2.0(0) and the
     * action is 'C' with an action command whose second character is 'r'. Every other action goes
     * straight to the base class.
     */
    protected void doIt( char ch, ActionEvent e ) throws Exception
    {
        if ( Discover.isSysVersionGreaterThanEqual( "2.0(0)" ) && ch == 'C' && ( (String)e.getActionCommand() ).charAt(1) == 'r')
        {
            boolean isPending=false;
            // With no status yet, the role status is queried from the device and stored in
            // CfsStatusCache under CFS_ROLE_INDEX before it is tested.
            if (getCFSStatus() == null)
            {
                int [] cfsStatus = DmSystem.isCFSEnabled(DeviceManager.getInstance(), this.getPeer(), new int[][]{DmSystem.CFS_ROLE_INDEX}, new String[]{"role"}, false);
                CfsStatusCache.getInstance().setCFSStatus(DmSystem.CFS_ROLE_INDEX,    cfsStatus[0] );
                // status 2 means pending changes
                isPending = cfsStatus[0] == 2;
            }
            else
                isPending = getCFSStatus()[0] == 2;

            if (isPending)
            {
                Util.errorMessage(_parent, "Please commit Common Roles pending changes before creation.");
                return;
            }
        }
        super.doIt(ch, e);
    }
}
