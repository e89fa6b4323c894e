/*
 * Shows one row per VSAN whose member column lists FICON ports, and turns edits to that column
 * into per-interface VSAN assignments. On refresh, fetchPortMembership bulk-reads the vsanIfVsan
 * column and sets one bit per interface in the matching row's FiconPortList, then renders each
 * bitmap as a label. On save, sendPdu removes varbinds under the cficonSetHostTimeControl prefix
 * and treats each one as a membership change. getPortMembershipPDU then diffs new against old
 * interface lists, collecting additions in _portMemberShip and dropped interfaces in _errorMember.
 * Those lists are shared by every row of one send, so a port dropped from one VSAN and added to
 * another is not an error. Selecting a row highlights its member ports in the physical view.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.FiconCacheIf;
import com.cisco.dcbu.lib.mds.InterfacePortsCellEditor;
import com.cisco.dcbu.lib.mds.PortEditorCardAttribute;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.mds.ficon.FiconPortList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.event.ListSelectionEvent;

public class EditVsanFiconTable extends EditTable
{
    /**
     * Row index last highlighted in the physical view; it stays -1 until valueChanged has handled
     * a row.
     */
    int _lastSelectedRow = -1;
    /**
     * Interface ifIndexes queued for a VSAN set during the current sendPdu; it is reset to null at
     * the start of that call and shared by every row processed in it.
     */
    Array _portMemberShip;
    /**
     * ifIndexes dropped from a VSAN and not picked up by any other VSAN in the same send; if this
     * list is non-empty, sendPdu throws before anything is sent.
     */
    Array _errorMember;
    /**
     * FICON port numbers in the new membership that map to no interface; this list is checked
     * before _errorMember and also aborts the send.
     */
    Array _warningMember;

    /**
     * Column index of the membership cell in each row; column 0 holds the row index OID, whose
     * first component is the VSAN number.
     */
    static final int MEMBER = 1;

    static final int[] _cficonSetHostTimeControlOid = MibNode.get("cficonSetHostTimeControl").getOid();
    static final int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

    static public final int _defaultVSAN=1;
    public EditVsanFiconTable(String vars[])
    {
        super(vars);
    }

    protected void buildTable()
    {
        super.buildTable();

        // by default the cell is being auto display based on the snmp type.

        InterfacePortsCellEditor edtrRndr =
                new InterfacePortsCellEditor(Discover.getDeviceName(),
                                             3, false, Discover.getRoot(),
                                             DmSystem.getCardAttributes(),
                                             new PortEditorFilter(new int[]{1,
                                                                            153,
                                                                            152}),
                                             getPeer(),
                                             6);

        // The port chooser replaces the editor on the membership column only; other columns keep
        // the editors the base table chose.
        _table.getColumnModel().getColumn(MEMBER).setCellEditor(edtrRndr);
    }

    protected void updateTable()
    {
        // When the last status reports a timeout, the membership bulk request is skipped and only
        // the base refresh runs.
        if (getStatus().startsWith("timeout"))
        {
            super.updateTable();
        } else {
            fetchPortMembership();
        }
    }

    /**
     * Rebuilds every row's membership bitmap from the device. Each vsanIfVsan entry's last OID
     * component is the ifIndex and its value is the VSAN. On SnmpException the status shows the
     * error, and the base refresh still runs with whatever bitmaps were built so far.
     */
    protected void fetchPortMembership()
    {
        try
        {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(_vsanIfVsanOid)));
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl, 0);

            int max = _data.size();
            for (int i=0; i<max; i++) {
                Object row[] = (Object[])_data.elementAt(i);
                // Every row starts from a fresh zeroed 242-byte bitmap, so a port that left a VSAN
                // keeps no stale bit and membership reflects only this fetch.
                row[MEMBER] = new FiconPortList(new byte[242], Discover.getRoot(), getPeer()); 
            }

            vbl = resp.getVariables();

            for (int i=0; i<vbl.size(); i++) {
                SnmpVarBind vb = vbl.get(i);
                int[] oid = vb.getOid().getValue();
                int ifIndex = oid[oid.length-1];
                int vsan = ((SnmpInt)vb.getVar()).getValue();

                // This is null when no table row has this VSAN, and the entry is then ignored.
                SnmpString s = getPortMembership(vsan);

                // The bit position depends on the interface type. Type 1 uses card and port, type
                // 4 uses the port-channel number offset by 0x480, and type 10 uses the FCIP number
                // offset by 0x580; other types set no bit.
                if (IfIndexUtil.getType(ifIndex) == 1) {
                    if (s!=null) {
                        int card = Discover.getRoot().ifIndex2Card(ifIndex);
                        int port =  Discover.getRoot().ifIndex2Port(ifIndex);
                        VsanUtil.setBit(s.getValue(), card, port);
                    }
                }
                else if (IfIndexUtil.getType(ifIndex) == 4) {
                    if (s!=null) {
                        int portChannel = IfIndexUtil.ifIndex2PortChannel(ifIndex);
                        VsanUtil.setBit(s.getValue(), portChannel+0x480);
                    }
                }
                else if (IfIndexUtil.getType(ifIndex) == 10) {
                    if (s!=null) {
                        int fcip = IfIndexUtil.ifIndex2Fcip(ifIndex);
                        VsanUtil.setBit(s.getValue(), fcip+0x580);
                    }
                }
            }

            int max1 = _data.size();
            for (int i=0; i<max1; i++) {
                Object row[] = (Object[])_data.elementAt(i);
                FiconPortList p = (FiconPortList)row[MEMBER];
                // Converts each bitmap into its display label, stored in _value, which is also the
                // text getPortMembershipPDU later parses back into ifIndexes.
                p._value = VsanUtil.getVSanLabel(p.getValue(), 
                                                 true, 
                                                 Discover.getRoot(), 
                                                 (FiconCacheIf)Discover.getRoot());
            }
        } catch (SnmpException ex)
        {
            setStatus(ex.toString());
        }

        super.updateTable();
    }

    /**
     * Linear search for the row whose index OID starts with vsan; it returns that row's member
     * list, or null if no row matches.
     */
    SnmpString getPortMembership(int vsan)
    {
        int max = _data.size();
        for (int i=0; i<max; i++) {
            Object row[] = (Object[])_data.elementAt(i);
            int v = ((SnmpOID)row[0]).getValue()[0];
            if (v==vsan) return (FiconPortList)row[1];
        }

        return null;
    }

    /**
     * Highlights in the physical view the ports that belong to the first selected row's VSAN. It
     * returns early while the selection is still adjusting or when the physical view is not
     * showing.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);

        if (e.getValueIsAdjusting()) return;
        if (!(DeviceManager.getInstance().showingPhysicalView())) return;

        int[] rows = _table.getSelectedRows();
        if (rows.length==0) return;

        SnmpString members = (SnmpString) _tableModel.getValueAt(rows[0], MEMBER);
        PhysicalView view = DeviceManager.getInstance().getView();

        // Reselecting the same row while a port is already selected leaves the user's port
        // selection untouched.
        if ((_lastSelectedRow==rows[0]) && 
            (view.getFirstSelected() instanceof Port))
            return;

        view.clearSelection();
        if (members.toString().length()>0) {
            Array c = view.getElements();

            for (int i=c.size()-1; i>=0; i--) {
                PhysicalElement el = (PhysicalElement) c.elementAt(i);
                if (el instanceof Port) {
                    int card = Discover.getRoot().ifIndex2Card(el.getIndex()[0]);
                    int port =  Discover.getRoot().ifIndex2Port(el.getIndex()[0]);

                    // The bit index is card*64+port; for card 2 and port 5 this gives 128+5 = 133.
                    if (VsanUtil.getBit(members.getValue(), (card<<6)+port)) {
                        el.setSelected(true);
                    } 
                }
            }
        }

        view.repaint();
        // Remembered so that the early-return check above can recognise a repeated selection.
        _lastSelectedRow = rows[0];
    }

    protected void addEnumCellEditorEMTable(MibNode _mibNodes[])
    {
        super.addEnumCellEditorEMTable(_mibNodes);
        
        // since the default editor has been replaced by an enum editor
        // we need to changed it back to the default one.
        // overwrite it by real default editor.

        _table.getColumnModel().getColumn(MEMBER).setCellEditor(_table.getDefaultCellEditor());
    }

    /**
     * Splits the outgoing set into ordinary columns and membership changes. Validation failures
     * are thrown before either PDU is sent. Otherwise the ordinary PDU goes first, then the
     * membership PDU, followed by a fresh membership fetch.
     */
    protected void sendPdu(SnmpPDU pdu) throws SnmpException
    {
        Array changedCells = _tableModel.getChanged();

        // set request
        SnmpPDU memberPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        _portMemberShip = null;
        _errorMember = null;
        _warningMember = null;

        // The loop runs backwards so that removing varbind i does not shift the indices still to
        // be visited.
        for (int i=pdu.getVariables().size()-1; i>=0; i--) {
            SnmpVarBind vb = pdu.getVariables().get(i);
            SnmpOID oid = vb.getOid();

            if (oid.startsWith(_cficonSetHostTimeControlOid)) {
                pdu.getVariables().remove(i);

                // The component right after the column prefix is the VSAN, taken from the row
                // index.
                int vsan = oid.getValue()[_cficonSetHostTimeControlOid.length];
                
                // The changed-cell entry at the same position locates the row. The element past
                // the last header holds that row's values as last fetched, and its member cell is
                // the old membership.
                Cell cell = (Cell)changedCells.elementAt(i);
                Object values[] = (Object[])_data.elementAt(cell._row);
                Object changed[] = (Object[])values[_tableModel.getHeaders().length];
                
                getPortMembershipPDU(memberPDU, vsan, (FiconPortList)vb.getVar(), (FiconPortList)changed[MEMBER]);
            }
        }

        // Unmapped FICON ports are reported before dropped interfaces, and either case aborts
        // without sending anything.
        if ((_warningMember!=null) && (_warningMember.size()>0)) {
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            for (int i=0; i<_warningMember.size(); i++) {
                if (first) first = false;
                else sb.append(", ");
                int ficonPort = ((Integer)_warningMember.elementAt(i)).intValue();
                sb.append(SnmpFiconPort.toString(ficonPort));
            }           
            throw new SnmpException("Please assign interface to the following ficon port(s) "+sb+" first");
        }

        if ((_errorMember!=null) && (_errorMember.size()>0)) {
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            for (int i=0; i<_errorMember.size(); i++) {
                if (first) first = false;
                else sb.append(", ");
                int ifIndex = ((Integer)_errorMember.elementAt(i)).intValue();
                sb.append(SnmpFiconPort.toString(FiconPortByIfIndexCache.getInstance(getPeer()).getFiconPort(ifIndex)));
            }

            throw new SnmpException("Please re-assign ficon port "+sb+" to a new VSAN");
        }
        
        if (pdu.getVariables().size()>0) super.sendPdu(pdu);

        // Membership is refetched only when an assignment was actually sent.
        if (memberPDU.getVariables().size()>0) {
            super.sendPdu(memberPDU);

            // refresh the membership table.
            fetchPortMembership();
        }
    }

    /**
     * Diffs new against old membership for one VSAN, treating both ifIndex arrays as sorted
     * ascending and walking them like a merge. Each new ifIndex absent from old gets a vsanIfVsan
     * set to this VSAN. Each old ifIndex absent from new goes to the error list unless it is
     * already queued for another VSAN. Example: new {10,20,40} and old {20,30}: 10 is added, 20
     * matches, 30 becomes an error, and the tail step adds 40.
     */
    void getPortMembershipPDU(SnmpPDU memberPDU, int vsan, FiconPortList newMembership,
                              FiconPortList oldMembership) throws SnmpException
    {
        int newIfIndex[] = FiconPortList.parse(newMembership._value, Discover.getRoot(), getPeer());
        int oldIfIndex[] = FiconPortList.parse(oldMembership._value, Discover.getRoot(), getPeer());

        // The same label parsed to FICON port numbers and read at the same index as newIfIndex, so
        // an entry of -1 there names the unmapped port.
        int[] newFiconPortList = FiconPortList.parse(newMembership._value, Discover.getRoot(), getPeer(), false);

        for (int i=0; i< newIfIndex.length; i++) {
            if (newIfIndex[i]==-1) {
                addToWarningList(newFiconPortList[i]);
            }
        }

        // Warnings from any row, including earlier rows in this send, stop further diffing.
        if ((_warningMember!=null) && (_warningMember.size()>0)) return;

        // startI counts new entries settled inside the loop and startJ counts old entries
        // consumed. Once old is exhausted the inner loop no longer runs, so startI marks the first
        // new entry left for the tail step.
        int startI=0;
        int startJ=0;

        for (int i=0; i<newIfIndex.length; i++) {
            
            for (int j=startJ; j<oldIfIndex.length; j++) {
                if (newIfIndex[i]==oldIfIndex[j]) {
                    startJ++;
                    startI++;
                    break;
                }
                else if (newIfIndex[i]<=oldIfIndex[j]) {
                    memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
                    addToList(newIfIndex[i]);

                    // pick the one from new
                    startI++;
                    break;
                } else {
                    // An old ifIndex already queued for another VSAN in this send is moving, not
                    // dropped.
                    if (!isInList(oldIfIndex[j])) {
                        addToErrList(oldIfIndex[j]);
                    }

                    // pick the one from old
                    startJ++;
                }
            }
        }

        // Leftover new entries exist only when old is empty or new ends above old; each of them is
        // assigned to this VSAN.
        if ((oldIfIndex.length==0) ||
            ((newIfIndex.length>0) && (newIfIndex[newIfIndex.length-1]>oldIfIndex[oldIfIndex.length-1]))) {
            for (int i=startI; i<newIfIndex.length; i++) {
                memberPDU.addVar(new SnmpOID(_vsanIfVsanOid, newIfIndex[i]), new SnmpInt(vsan));
                addToList(newIfIndex[i]);
            }
        }

        // Likewise, leftover old entries exist only when new is empty or old ends higher; those
        // not reassigned elsewhere become errors.
        if ((newIfIndex.length==0) || 
            ((oldIfIndex.length>0) && (oldIfIndex[oldIfIndex.length-1]>newIfIndex[newIfIndex.length-1]))) {
            for (int i=startJ; i<oldIfIndex.length; i++) {
                if (!isInList(oldIfIndex[i]))
                    addToErrList(oldIfIndex[i]);
            }
        }
    }

    void addToErrList(int ifIndex)
    {
        if (_errorMember == null) _errorMember = new Array();
        _errorMember.addElement(new Integer(ifIndex));
    }

    void addToWarningList(int ficonPort)
    {
        if (_warningMember == null) _warningMember = new Array();
        _warningMember.addElement(new Integer(ficonPort));
    }

    /**
     * Removes every occurrence, since the same ifIndex can be flagged by more than one VSAN's
     * diff.
     */
    void removeFromErrList(int ifIndex)
    {
        if (_errorMember == null) return;

        for (int i=_errorMember.size()-1; i>=0; i--) {
            if (ifIndex == ((Integer)_errorMember.elementAt(i)).intValue()) {
                _errorMember.removeElementAt(i);
            }
        }
    }

    /**
     * Queuing an ifIndex clears any earlier error for it, so a port dropped by one VSAN row and
     * picked up by a later row in the same send is not reported.
     */
    void addToList(int ifIndex) {
        if (_portMemberShip == null) {
            _portMemberShip = new Array();
        }
        _portMemberShip.addElement(new Integer(ifIndex));

        // incase there is a match from the errMember
        removeFromErrList(ifIndex);
    }

    boolean isInList(int ifIndex)
    {
        if (_portMemberShip == null) return false;
        for (int i=0; i<_portMemberShip.size(); i++) {
            if (ifIndex == ((Integer)_portMemberShip.elementAt(i)).intValue())
                return true;
        }

        return false;
    }

    protected DmTableModel buildTableModel()
    {
        return new SnmpVsanFiconTableModel();
    }

    /**
     * Routes every row's SNMP operations to the table's own peer.
     */
    class SnmpVsanFiconTableModel extends DmTableModel
    {
        protected SnmpPeer getRowPeer(int row)
        {
            return EditVsanFiconTable.this.getPeer();
        }
    }

    /**
     * Port chooser that always opens in FICON-port mode whatever flag it is given, with the second
     * base argument fixed at 3.
     */
    static class MyInterfacePortsCellEditor extends InterfacePortsCellEditor
    {
        MyInterfacePortsCellEditor(String windowTitle, boolean exclusive, IfIndexIf ifIndexIf,
                 PortEditorCardAttribute[] slotmembers,
                 PortEditorFilter filter, SnmpPeer peer, int mode)
        {
            super(windowTitle, 3, exclusive, ifIndexIf,
                 slotmembers,
                 filter, peer, mode);
        }

        protected void setIsFiconPortDialog(boolean isFicon)
        {
            super.setIsFiconPortDialog(true);
        }

    }
}
