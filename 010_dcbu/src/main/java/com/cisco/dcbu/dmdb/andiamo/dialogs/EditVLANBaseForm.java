/*
 * Builds an editable form and table for VLAN attributes where each VLAN list arrives split over
 * several consecutive varbinds, selected by one or more PortInterfaceUtil types. The constructor
 * fixes the column positions of the first VLAN var and its 2k/3k/4k companions. build hides those
 * companions, as labels in single mode and as table columns in multiple mode. Fetched PDUs pass
 * through getVlans (callback) or appendVlan4kTo2kVar (fetch-all) before the base class sees them.
 * Outgoing PDUs pass through splitVar2k4k before setFrag. On N5K devices editing is disabled and
 * the vmVlans var is shown under vmVlansNonIPS.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel.EditEChannelTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/*
 * Dialog to edit VLAN attributes. VLAN attributes are displayed in form.
 */
public class EditVLANBaseForm extends EditForm
{
    /**
     * When true, buildButtons takes the Refresh ('R') and Help ('H') buttons out of the button
     * panel.
     */
    boolean _removeHelpBtn;
    /**
     * The VLAN var last loaded into the form by updateForm; isChanged compares the current field
     * against it.
     */
    SnmpString  _vlanVar;
    /**
     * Var positions derived from first: _2k, _3k and _4k follow it. The two active positions are
     * first+4 and first+5 only when more than one util type is given, and -1 otherwise, which
     * turns off the "> 0" checks in build.
     */
    protected int _first, _2k, _3k, _4k, _first2kActive, _second2kActive;
    
    //Type of ifindex that needs to be calculated for vlans
    protected int[] _utilTypes = null;

    // Modifier value and for which #k needs to be calculated first.
    final static int UTIL_TYPE_4_2k4k_POS = 0;

    public EditVLANBaseForm(String[] vars, int first, int[] types)
    {
        // Defaults removeHelpBtn to false.
        this(vars, false, first, types);
    }

    public EditVLANBaseForm(String[] vars, boolean removeHelpBtn, int first, int type)
    {
        // Wraps the single util type in a one-element array, so _first2kActive and _second2kActive
        // end up -1.
        this(vars, removeHelpBtn, first, new int[] { type }  );
    }

    public EditVLANBaseForm(String[] vars, boolean removeHelpBtn, int first, int[] utilTypes)
    {
        super(vars);
        _removeHelpBtn = removeHelpBtn;
        _utilTypes = utilTypes;
        _first = first;
        // Example: first = 1 gives _2k=2, _3k=3, _4k=4. With two util types it also gives active
        // positions 5 and 6.
        _2k = _first + 1;
        _3k = _first + 2;
        _4k = _first + 3;
        _first2kActive = utilTypes.length > 1 ? first + 4 : -1;
        _second2kActive = utilTypes.length > 1 ? first + 5 : -1;
    }


    @Override
    protected void buildButtons()
    {
        super.buildButtons();
        if ( _removeHelpBtn )
        {
            AbstractButton refreshBtn = getButton('R');
            AbstractButton helpBtn = getButton('H');
            _buttonPanel.remove(refreshBtn);
            _buttonPanel.remove(helpBtn);
        }
    }


    @Override
    protected void build()
    {
        super.build();
        if ( isMultiple() )
        {
            // Table columns are offset by one from var positions. The columns are removed highest
            // first, so earlier removals do not shift the later indices. Example with first=1 and
            // two types: column 7 is removed, then columns 5, 4 and 3.
            if ( _second2kActive > 0 )
                _table.removeColumn(_table.getColumnModel().getColumn(_second2kActive + 1));
            for ( int i = _4k + 1; i > _2k; i-- )
                _table.removeColumn(_table.getColumnModel().getColumn(i));
        }
        else
        {
            // Hides the 2k, 3k and 4k fields that follow _first; with first=1 that is positions 2
            // to 4.
            for ( int i = _first + 1; i < _4k + 1; i++ )
            {
                _labels[i].setVisible(false);
                _values[i].setVisible(false);
            }
            _labels[_first].setText("VLAN List:");
            if ( _first2kActive > 0 )
            {
                // Because _second2kActive is _first2kActive + 1, this loop hides only the second
                // active field.
                for ( int i = _first2kActive + 1; i < _second2kActive + 1; i++ )
                {
                    _labels[i].setVisible(false);
                    _values[i].setVisible(false);
                }
                _labels[_first2kActive].setText("Active VLAN List:");
            }
        }
    }


    @Override
    protected boolean isEditable( MibNode mibNode )
    {
        // Every field is read-only when the discovered device is an N5K.
        if ( DmId.isN5K(Discover.getSysObjectID()) )
            return false;
        return super.isEditable(mibNode);
    }


    @Override
    public void callback( SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut )
    {
        // Timed-out responses go to the base class unmerged.
        if ( !timedOut )
            pdu = getVlans(pdu);
        super.callback(session, reqid, pdu, timedOut);
    }


    @Override
    protected void sendPdu( SnmpPDU pdu ) throws SnmpException
    {
        // splitVar2k4k runs before the PDU is sent as fragments through the peer.
        pdu = splitVar2k4k(pdu);
        getPeer().setFrag(pdu);
    }


    protected SnmpPDU getVlans( SnmpPDU pdu )
    {
        VarBindList vbl = pdu.getVariables();

        // Runs once per configured util type, each over the same varbind list, and returns the
        // same PDU object.
        for ( int i = 0; i < _utilTypes.length; i++ )
        {
            appendVlan4kTo2kVar(vbl, _utilTypes[i]);
        }
        return pdu;
    }

    void appendVlan4kTo2kVar( VarBindList vbl, int utilType )
    {
        // Only varbinds whose OID starts with this util type's first OID are treated as the start
        // of a VLAN group.
        int vlanOid[] = PortInterfaceUtil.getInstance(utilType).getFirstOid();

        for ( int i = 0; i < vbl.size(); i++ )
        {
            if ( !vbl.getVb(i).getOid().startsWith(vlanOid) )
                continue;

            SnmpVar vlansVar = vbl.get(i).getVar();

            if ( vlansVar.getType() == SnmpVar.NULL || vlansVar.getType() == SnmpVar.NULL )
                continue;

            // oid and 3 var returned by the target
            try
            {
                SnmpString vlans;

                // When utilType is 14, the varbind and the one after it are merged with
                // getVlans4Two. Any other type reads the three following varbinds and merges all
                // four with getVlans.
                if ( utilType == 14 )
                {
                    // these objects report 1k-4k vlans in two OIDs
                    vlans = (SnmpString) vlansVar;
                    SnmpString vlanSecond = (SnmpString) vbl.get(i + 1).getVar();
                    vlans = PortInterfaceUtil.getInstance(utilType).getVlans4Two(vlans, vlanSecond);
                }
                else
                {
                    // these objects report 1k-4k vlans in three OIDs
                    vlans = (SnmpString) vlansVar;
                    SnmpString vlan2k = (SnmpString) vbl.get(i + 1).getVar();
                    SnmpString vlan3k = (SnmpString) vbl.get(i + 2).getVar();
                    SnmpString vlan4k = (SnmpString) vbl.get(i + 3).getVar();

                    vlans = PortInterfaceUtil.getInstance(utilType).getVlans(vlans, vlan2k, vlan3k, vlan4k);
                }
            }
            catch ( ClassCastException ex )
            {
                // Reached when one of the grouped vars is not an SnmpString. The log reads the
                // vars at the fixed form positions _first to _4k, not at i.
                DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlans=" + vbl.get(
                        _first).getVar() + "vlan2k=" + vbl.get(_2k).getVar());
                DefaultLogger._DefLogger.debug("Agent does not return the proper number of VarBinds: vlan3k=" + vbl.get(
                        _3k).getVar() + "vlan4k=" + vbl.get(_4k).getVar());
            }
        }
    }

    protected SnmpPDU splitVar2k4k( SnmpPDU pdu )
    {
        for ( int i = 0; i < pdu.getVariables().size(); i++ )
        {
            SnmpVarBind vb = pdu.getVariables().get(i);
            int oid[] = vb.getOid().getValue();

            // Currently a single 2k or 4k vlan is only needed.
            // The additional interfaceUtilTypes can be added as switch cases
            if ( vb.getOid().startsWith(PortInterfaceUtil.getInstance(_utilTypes[UTIL_TYPE_4_2k4k_POS]).getFirstOid()) )
                PortInterfaceUtil.getInstance(_utilTypes[UTIL_TYPE_4_2k4k_POS]).addVlan4k2Pdu(pdu, vb.getOid(), vb
                        .getVar(), oid[oid.length - 1]);
        }
        return pdu;
    }


    @Override
    protected SnmpPDU sendFetchAllSetRowsPDU( VarBindList vbl ) throws SnmpException
    {
        SnmpPDU respPDU = super.sendFetchAllSetRowsPDU(vbl);
        vbl = respPDU.getVariables();
        // Fetch-all responses get the merge for the first util type only, unlike callback, which
        // applies every util type.
        appendVlan4kTo2kVar(vbl, _utilTypes[UTIL_TYPE_4_2k4k_POS]);
        return respPDU;
    }


    @Override
    protected void updateForm( SnmpPDU pdu )
    {
        super.updateForm(pdu);
        // Caches the loaded VLAN var so that isChanged can tell an untouched field from an edited
        // one.
        _vlanVar = (SnmpString) pdu.getVar(_first);
    }


    @Override
    protected void setComponentLabel( JLabel l, SnmpVar v, String var, MibNode mibNode )
    {
        // On N5K, vmVlans is labelled using the MIB definition of vmVlansNonIPS.
        if ( DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans") )
            setComponentValueLabel(l, v, "vmVlansNonIPS", mibNode);// Specific
        // for
        // DCNm.
        else
            super.setComponentLabel(l, v, var, mibNode);
    }


    @Override
    protected boolean isChanged( int index )
    {
        // If the merged VLAN field matches the value last loaded, that field is reported
        // unchanged; other fields, and any exception, fall back to the base check.
        try
        {
            // getComponentValue or the SnmpString cast may throw; the empty catch then lets the
            // base check decide.
            SnmpVar newVlanVar = getComponentValue(_first);
            if ( index == _first && ((SnmpString) newVlanVar).equals(_vlanVar) )
                return false;
        }
        catch ( Exception ex )
        {
        }
        return super.isChanged(index);
    }


    @Override
    protected Object[] buildTableRow( int[] index )
    {
        // Three slots beyond the vars: index 0 holds the row index OID, the last slot holds the
        // VLAN copy made in buildRow, and getHeaders().length is where markUndo looks for the
        // row's changed-values array.
        Object[] row = new Object[_vars.length + 3];
        row[0] = new SnmpOID(index);
        return row;
    }


    @Override
    protected void buildRow( Object[] row, SnmpPDU pdu, int rowNo )
    {
        // row[_first + 1] is the first VLAN column, shifted by one because of the index column.
        super.buildRow(row, pdu, rowNo);
        // vlanIfIndex should equal vlans, so pass this to the ifIndex column
        row[row.length - 1] = row[_first + 1];
    }


    @Override
    protected void doIt( char ch, ActionEvent e ) throws Exception
    {
        super.doIt(ch, e);
        // Forces parentTable to refresh. A set in this table affects the
        // parentTable.
        // Usually passed when created from EditForms.
        if ( ch == 'A' && _parentTable != null )
            ((EditEChannelTable) _parentTable).get();
    }


    @Override
    protected DmTableModel buildTableModel()
    {
        return new SnmpVlanTableModel();
    }

    /*
     * In order for this interface to work with multiple vlans on many
     * interfaces, we must catch the changes on the 2k to be duplicated on the
     * ifIndex column.
     */
    class SnmpVlanTableModel extends DmTableModel
    {
        @Override
        public void markUndo( int row, int col, Object aValue )
        {
            // Row layout comes from buildTableRow and buildRow: the last element is the VLAN value
            // as built, and the element at getHeaders().length holds the changed markers.
            Object[] values = (Object[]) EditVLANBaseForm.this._data.elementAt(row);
            Object[] changed = (Object[]) values[getHeaders().length];

            // Setting the VLAN column back to its built value clears any pending change marker
            // instead of recording an undo. Any other edit takes the normal undo path.
            if ( col == EditVLANBaseForm.this._first + 1 && (((String) aValue).equals((String) values[values.length - 1])) )
            {
                if ( changed != null && changed[col] != null )
                    changed[col] = null;
            }
            else
                super.markUndo(row, col, aValue);
        }


        @Override
        public boolean isCellEditable( int row, int col )
        {
            if ( DmId.isN5K(Discover.getSysObjectID()) )
                return false;
            return super.isCellEditable(row, col);
        }


        @Override
        public Object toCell( MibNode mibNode, SnmpVar v, String var, int row )
        {
            // Same N5K var swap as setComponentLabel, so table cells use vmVlansNonIPS.
            if ( DmId.isN5K(Discover.getSysObjectID()) && var.equals("vmVlans") )
                var = "vmVlansNonIPS";// Specific for DCNm.

            return super.toCell(mibNode, v, var, row);
        }
    }
}
