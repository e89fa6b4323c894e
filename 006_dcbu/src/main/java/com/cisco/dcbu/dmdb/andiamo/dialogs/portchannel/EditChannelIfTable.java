/*
 * Edits the interface-level settings of port channels by reading and writing the interface MIB
 * rows whose ifIndex falls in the port channel range. getIndex and getIndexFor turn a channel
 * number into that ifIndex range, and isEnd stops a walk once it leaves port channel interfaces.
 * The constructor picks the admin-mode and alias column positions from the interim system version,
 * and addEnumCellEditorEMTable later uses the admin-mode position. After the base fetch,
 * postProcessing fills the alias, speed, admin, oper and last-change columns of every row with one
 * batched get.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.portchannel;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EditChannelIfTable
	extends EditTable
{
    /**
     * One below the first port channel ifIndex, so a walk that starts here reaches the first
     * channel.
     */
    public static int []_IfIndex = new int [] {67108863}; 
    int[] _ifColumns;
    int ADMINMODEPOS = 3;
    int ALIAS = 4;
    static final int SPEED = 6;
    static final int ADMIN = 7;
    static final int OPER = 8;
    static final int LASTCHANGE = 10;
    static final int IFTYPE = 11;
    
    public EditChannelIfTable(String []vars)
    {
        super(vars);

        // Interim version "1.0" puts admin mode at 1 and alias at 4; any other version puts them
        // at 3 and 2.
        ADMINMODEPOS = Discover.getSysVersionInterim().equals("1.0") ? 1 : 3;
        ALIAS = Discover.getSysVersionInterim().compareTo("1.0") == 0 ? 4 : 2;
        // Row columns filled by postProcessing; its response stride of 5 per row relies on this
        // array holding five entries.
        _ifColumns = new int[]{ALIAS, SPEED, ADMIN, OPER, LASTCHANGE};
    }
    protected int[] getIndex()
    {
        // port channel ifIndexes start at 67108864
        if (isSpecificInstance())
        {
            // A channel number n maps to ifIndex 67108864 + n - 1, so channel 1 gives 67108864 and
            // channel 3 gives 67108866.
            if (isMultiple())
                return new int []{67108864 + getMultipleIndex(0)[0] - 1};

            else
                return super.getIndex() != null ? new int []{67108864 + super.getIndex()[0] - 1} : _IfIndex;
        }
        else
            return _IfIndex;
    }
    /**
     * Maps a channel number to the index just before its port channel ifIndex.
     */
    protected int[] getIndexFor(MibNode mibNode, int[] index)
    {
        if (isSpecificInstance())
        {
            // The ifIndex comes from the device root's name lookup, not from arithmetic, and only
            // the first index element is set.
            String channelIfString = "channel" + index[0];
            int channelIf = Discover.getRoot().nameToIfIndex(channelIfString);
            int[] newIndex = new int[index.length];
            newIndex[0] = channelIf - 1;
            return newIndex;
        }
        else
            return super.getIndexFor(mibNode, index);
    }
    protected void build()
    {
        super.build();

        // IFTYPE is dropped from the view only, after the base build has laid out all columns.
        _table.removeColumn(_table.getColumnModel().getColumn(IFTYPE));
        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
    }
    protected MibEnum[] getApplicableEnums(MibNode mibNode)
    {
        MibEnum[] enums = super.getApplicableEnums(mibNode);
        // On N5K devices the admin speed choices lose the 8G, auto-max-4G and auto-max-2G values;
        // other enums keep their order.
        if (DmId.isN5K(Discover.getSysObjectID()) &&
            MibNode.equals(_fcIfAdminSpeedOid, mibNode.getOid()) == 0)
        {
            ArrayList<MibEnum> al = new ArrayList<MibEnum>();
            for (int i = 0; i < enums.length; i++)
            {
                int speed = enums[i].getValue();
                if (speed == SPEED_8G || speed == SPEED_AUTOMAX4G || speed == SPEED_AUTOMAX2G)
                {
                    continue;
                }
                al.add(enums[i]);
            }
            return al.toArray(new MibEnum[]{});
        }
        return enums;
    }
    /**
     * Override this method and put a new jcombobox in the table.
     */
    protected void addEnumCellEditorEMTable(MibNode[] mibNodes)
    {
        super.addEnumCellEditorEMTable(_mibNodes);

        MibEnum[] portChannelAdminMode = {new MibEnum("auto",    1),   
                                          new MibEnum("E",       4)};
        MibEnum[] portChannelAdminMode_TF = {new MibEnum("auto",    1), 
                                             new MibEnum("E",       4),
                                             new MibEnum("F",       2)};
        MibEnum[] portChannelAdminMode_TNP = {new MibEnum("auto",  1),      
                                              new MibEnum("NP",   16)};    
        MibEnum portChannelAdminModeEnums[] = null;
        // From 4.1(2) on, NPV mode offers auto and NP and other modes offer auto, E and F; older
        // versions offer only auto and E.
        if (Discover.isSysVersionGreaterThanEqual("4.1(2)"))
        {
            portChannelAdminModeEnums = DmSystem.getIsNPVMode() ? portChannelAdminMode_TNP : portChannelAdminMode_TF;
        }
        else
            portChannelAdminModeEnums = portChannelAdminMode;

        JComboBox combo = new JComboBox(new DefaultComboBoxModel(portChannelAdminModeEnums));
        combo.setEditable(false);
        // The column index comes from the version-dependent ADMINMODEPOS set in the constructor.
        _table.getColumnModel().getColumn(ADMINMODEPOS)
                    .setCellEditor(new DefaultCellEditor(combo));
    }
    /**
     * Fetches the interface columns of each row with a single get request.
     */
    protected void postProcessing()
        throws SnmpException
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                                  new VarBindList());
        for (int i = 0; i<_data.size(); i++)
        {
            // Each row's first index element is used as the ifIndex for all of its interface
            // columns.
            int ifIndex [] = new int [] {_tableModel.getIndex(i)[0]};
            for (int j = 0; j<_ifColumns.length; j++)
                pdu.addNull(new SnmpOID(_mibNodes[_ifColumns[j]].getOid(),
                                        ifIndex));
        }
        SnmpPDU resp = getPeer().send(pdu);
        // Varbinds come back in request order, row-major, so row i column j sits at 5*i + j; for
        // example, row 2 SPEED (j=1) is at 11.
        for (int i = 0, varNo = 0; i<_data.size(); i++, varNo += 5)
        {
            Object[] row = (Object[]) _data.elementAt(i);
            for (int j = 0; j<_ifColumns.length; j++)
            {
                SnmpVarBind vb = resp.getVariables().get(varNo+j);
                row[_ifColumns[j]] =
                     _tableModel.toCell(_mibNodes[_ifColumns[j]],
                                        vb.getVar(),
                                        _vars[_ifColumns[j] - 1], 0);
                // A NULL reply marks the cell as having no such instance rather than holding a
                // value.
                _tableModel.setNoSuchInstance(i, _ifColumns[j], vb.getVar().getType() == SnmpVar.NULL);
            }
        }
    }
    protected boolean isEnd(int []req, SnmpVarBind vb)
    {
        // A varbind error of 21 ends the walk at once.
        if (vb.getError() == 21)
            return (true);

        int oid[]     = vb.getOid().getValue();
        int baseoid[] = new int[req.length - 1];
        System.arraycopy(req, 0, baseoid, 0, baseoid.length);

        // The walk continues only while the reply stays under the request OID minus its last
        // sub-id and its last sub-id is a port channel ifIndex.
        return(!SnmpOID.startsWith(baseoid, vb.getOid().getValue()) ||
               IfIndexUtil.getType (oid[oid.length - 1]) != IfIndexUtil.PCHANNEL_TYPE);
    }
    // enum speed
    static final int SPEED_AUTOMAX2G = 5;
    static final int SPEED_8G = 6;
    static final int SPEED_AUTOMAX4G = 7;
    /**
     * Resolved once at class load and compared with each node's OID in getApplicableEnums.
     */
    static final int[] _fcIfAdminSpeedOid = MibNode.get("fcIfAdminSpeed").getOid();
}
