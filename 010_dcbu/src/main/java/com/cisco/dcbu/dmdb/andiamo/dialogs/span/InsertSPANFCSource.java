/*
 * Insert form that adds one or more SPAN source interfaces to a session, in one or both
 * directions. getComponentValue reads the interface text and the checked directions. The first
 * interface and first direction go into the normal insert PDU, and the rest are kept in _ifName,
 * _isMultipleInterfaces and _direction. After super.insert creates that row, insert copies the
 * first varbind's OID into extra set PDUs for each remaining interface and direction, then reloads
 * the table. getComponentValue must therefore run before buildInsertPDU, and buildInsertPDU before
 * insert reads _insertPDU.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.span;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.MdsPortChooser;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JComponent;

public class InsertSPANFCSource extends InsertForm {

    /**
     * Form positions of the fields; not final, because InsertSPANSource moves IFINDEX to 5 in its
     * constructor.
     */
    protected int SESSIONID = 0;
    protected int IFINDEX = 1;
    int DIRECTION = 2;

    MdsPortChooser _ports;
    boolean _isMultipleInterfaces;
    String _ifName;
    /**
     * The second selected direction, or -1 when only one is checked.
     */
    int _direction;
    SnmpPDU _insertPDU;
    CheckBoxPanel _directionPanel;

    public InsertSPANFCSource(InsertDialog parent, EditTable table) {
        super(parent, table);
    } 

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
        if (index == IFINDEX) {
            // The interface field is a port chooser limited by the constant lists given to
            // PortEditorFilter.
            _ports = new MdsPortChooser(
                Discover.getDeviceName(), 
                3, false, Discover.getRoot(), 
                DmSystem.getCardAttributes(),
                new PortEditorFilter(new int[] {22, 27, 39, 41}, new int[] {1, 153, 152}, 
                                     1, new int[] {2}),
                getPeer(), 8);
            return _ports;
        } else if (index == DIRECTION) {
            // Check boxes rather than radio buttons, so both directions can be chosen at once.
            _directionPanel = new CheckBoxPanel(mibNode.getEnums(), 3);
            return _directionPanel; 
        } else if (DmId.isN5K(Discover.getSysObjectID()) && !Discover.isSysVersionlessThan("4.0(1a)") &&
            index == SESSIONID) { 
            
            int width = getWidth(mibVar, mibNode, mibNode.getTCLabel());
            // On this platform and release, the upper bound of the session field comes from
            // getMaxSessionId.
            return new FieldPanel(width, mibNode.getLo(), getMaxSessionId(), 
                                  (String)SnmpTableModel._Units.get(mibVar));
        } else { 
            return super.buildComponent(mibVar, mibNode, index); 
        } 
    }
    
    protected int getMaxSessionId() { 
        if (DmId.isN5K(Discover.getSysObjectID()) && !Discover.isSysVersionlessThan("4.0(1a)"))
            return 18;  
        // Otherwise the upper limit of the first MIB node is used, with 0 turned into -1.
        return _mibNodes[0].getHi() == 0 ? -1 : _mibNodes[0].getHi(); 
    } 

    protected void setGroupButtonPanel(GroupButtonPanel rbp, MibEnum[] enums, SnmpVar val) { 
        super.setGroupButtonPanel(rbp, enums, val); 
        // Checks every box, so both directions are selected by default.
        if (rbp == _directionPanel) 
            for (int i=0; i<rbp.getComponentCount(); i++) 
                _directionPanel.setSelected(i); 
    }
 
    protected SnmpVar getComponentValue(int index) 
        throws NumberFormatException, Exception { 
        if (index == IFINDEX) {
            // Called for its effect only; the returned value is discarded and the text is read
            // from the chooser instead.
            super.getComponentValue(index);

            _ifName = ((MdsPortChooser)_values[index]).getText();
            
            // Reject interface types that cannot be a SPAN source on N5K
            if (DmId.isN5K(Discover.getSysObjectID())) { 
                int[] ifIndeces = SnmpIntList.parse(_ifName, MibVariableFormat._IfIndexIf);
                // Any interface of one of the listed types stops the insert with an exception that
                // names it.
                for (int ifIndex : ifIndeces) { 
                    int type = Discover.getRoot().getType(ifIndex); 
                    if (type == 2 || type == 26 ||
                        type == 31 || type == 28) 
                        throw new Exception("Invalid value : <" + Discover.getRoot().ifIndexToName(ifIndex) + ">"); 
                } 
            } 
 
             // A comma or dash sets _isMultipleInterfaces. Example: "A,B" yields "A", the first
             // entry of the parsed list.
             int inRangeSignPos = _ifName.indexOf(',');
            if (inRangeSignPos == -1)
                inRangeSignPos = _ifName.indexOf('-');
            _isMultipleInterfaces = (inRangeSignPos != -1);
            // A list yields its first ifIndex as the row value; the others are created later in
            // insert.
            return new SnmpInt(_isMultipleInterfaces ? SnmpIntList.parse(_ifName, MibVariableFormat._IfIndexIf)[0] :
                                              Discover.getRoot().nameToIfIndex(_ifName));
        } else if (index == DIRECTION) {
            Object[] selected  = ((CheckBoxPanel)_values[index]).getSelectedValues();

            if (selected.length == 0) 
                throw new Exception(_labels[index].getText() + " please make a selection");

            // Example: with Rx and Tx both checked, the row gets 1 and _direction is 2; with only
            // Rx, the row gets 1 and _direction is -1.
            _direction = selected.length == 1? -1 : ((MibEnum)selected[1]).getValue();
            return new SnmpInt(((MibEnum)selected[0]).getValue());
        } else {
            return super.getComponentValue(index);
        } 
    } 
                    
    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) { 
        // Kept so that insert can copy the OID and value of its first varbind.
        _insertPDU = super.buildInsertPDU(index, values);
        return _insertPDU;
    } 

    protected void insert() throws Exception {
        super.insert();
        Array pduList = new Array();
        SnmpVarBind vb = _insertPDU.getVariables().get(0);
        int[] oid = vb.getOid().getValue();   
        int[] newOid;

        // The OID ends with ifIndex and direction, so replacing the last sub-id gives the same
        // interface's row for the second direction.
        if (_direction != -1) { 
            newOid = new int[oid.length];
            System.arraycopy(oid, 0, newOid, 0, newOid.length);
            newOid[oid.length-1] = _direction;
            SnmpPDU pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(newOid), vb.getVar());
            pduList.addElement(pdu);
        }
        
        if (_isMultipleInterfaces) {
            int[] ifIndeces = SnmpIntList.parse(_ifName, MibVariableFormat._IfIndexIf);
            
            // Starts at 1 because super.insert already created the first interface. Example: "A,B"
            // with Rx and Tx: super makes (A,1), and this code adds (A,2), (B,1) and (B,2).
            for (int i = 1; i < ifIndeces.length; i++) {
                newOid = new int[oid.length];
                System.arraycopy(oid, 0, newOid, 0, newOid.length);
                newOid[oid.length - 2] = ifIndeces[i];
                SnmpPDU pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, new VarBindList());
                pdu.addVar(new SnmpOID(newOid), vb.getVar());
                pduList.addElement(pdu);

                if (_direction != -1) {
                    oid = vb.getOid().getValue();   
                    newOid = new int[oid.length];
                    System.arraycopy(oid, 0, newOid, 0, newOid.length);
                    newOid[oid.length - 2] = ifIndeces[i];
                    newOid[oid.length-1] = _direction;
                    pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG, new VarBindList());
                    pdu.addVar(new SnmpOID(newOid), vb.getVar());
                    pduList.addElement(pdu);
                }
            }
        }
        // Each extra row goes in its own set request, sent in list order after the base row
        // exists.
        for (int i = 0; i < pduList.size(); i++)
            getPeer().set((SnmpPDU)pduList.elementAt(i));

        // Reloads the table so the new rows appear.
        tableGet();
    }
    
    protected void build() { 
        super.build(); 

        // In the plain FC source form the session id is fixed and hidden
        if ( IFINDEX == 1) { 
            ((FieldPanel)_values[SESSIONID]).setText(Integer.toString(getIndex()[0]));
            setComponentVisibleAt(SESSIONID, false);
        }
    }
    
    public void dispose() {
        // The chooser exists only if buildComponent reached the interface field, so it is
        // dismissed only when set.
        if (_ports != null) 
            _ports.dismiss();
        super.dispose();
    }
}
