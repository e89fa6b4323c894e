/*
 * Builds a read-only table of the ethernet interfaces on all switches of the selected LAN or VLAN,
 * with one row per port that is not a channel and has ifType 6. Both getTableVars overloads go to
 * getTableData. It reads the selected domain from ClientController, collects ports with
 * getEthPorts, turns them into rows with addPortInfo and keeps the result in _responseData. Each
 * row carries its owning switch in a hidden last column, which getDevicebject hands back. The
 * static status maps are shared by all instances and are filled by the constructor.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Vlan;
import com.cisco.dcbu.sm.common.model.EthPortBase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Table model listing the ethernet interfaces of the selected LAN or VLAN.
 * 
 */
public class SmEthInterfaceTableModel extends SmTableModel
{
    AbstractSwitch _sw = null;

    /**
     * Rows are sized from this array, so the switch object must stay at index SWITCHOBJ;
     * SmEthPCTableModel replaces it with nine entries of its own.
     */
    String[]       _labels = { "Switch", "Interface", "Shared Mode", "Description", "Oper Speed", "Admin Status", "Oper Status", "Last Change", "SwitchObj" };

    public static HashMap<Integer, String> AdminStatus = new HashMap<Integer, String>();
    public static HashMap<Integer, String> OperStatus  = new HashMap<Integer, String>();

    enum SharedMode
    {
        Unknown(1), Dedicated(2), SharedOwner(3), SharedOnly(4);

        private int mode;

        SharedMode(int modeValue)
        {
            mode = modeValue;
        }

        /**
         * Maps a code to a name by its position in declaration order: 1 gives "Unknown", 3 gives
         * "SharedOwner", and 0 or 5 give "n/a".
         */
        public static String getValue(int modeValue)
        {
            if (modeValue > 0 && modeValue <= SharedMode.values().length)
            {
                return SharedMode.values()[modeValue - 1].name();
            }
            return "n/a";
        }
    }

    // Column holding the switch object (last column of _labels)
    static final int SWITCHOBJ = 8;

    /**
     * Index of the "Oper Status" header in _labels.
     */
    public static final int STATUS_COL = 6;

    /**
     * Putting the same keys again on each construction leaves the static maps as they were after
     * the first instance.
     */
    public SmEthInterfaceTableModel()
    {
        AdminStatus.put(1, "up");
        AdminStatus.put(2, "down");
        AdminStatus.put(3, "testing");

        OperStatus.put(1, "up");
        OperStatus.put(2, "down");
        OperStatus.put(3, "testing");
        OperStatus.put(4, "unknown");
        OperStatus.put(5, "dormant");
        OperStatus.put(6, "notPresent");
        OperStatus.put(7, "lowerLayerDown");
    }

    /**
     * Used to set the attributes for this SmTable (can be either a "Scalar" table or a tabular table).
     */
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar)
    {
        _isScalar = isScalar;
        // build stores 4 in _offset, but addPortInfo fills its cells from column 0 and does not
        // read _offset.
        build(vars, prefixes, 4);
        _index = index;
        _vars = vars;
    }

    public void build(String[] mibVars, String[] prefixes, int offset)
    {
        _offset = offset;

        // The headers mirror _labels entry for entry, including the "SwitchObj" column that holds
        // the switch object.
        String[] headers = new String[_labels.length];
        _prefixes = prefixes;

        for (int i = 0; i < headers.length; i++)
            headers[i] = _labels[i];

        setHeaders(headers);
        setData(new Array());

        _isEditable = false;
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
        // Rows come from the selected domain's model, not from the given peers; the filter
        // overload below works the same way.
        return getTableData();
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
        return getTableData();
    }

    protected Array getTableData()
    {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        List<EthPortBase> ports = getEthPorts(mgmtDomain);
        // The rows are kept in _responseData as well as returned.
        _responseData = addPortInfo(ports);
        return _responseData;
    }

    /**
     * Gathers the ethernet interfaces for a given {@link MgmtDomainIf}.
     * 
     * @param mgmtDomain the {@link MgmtDomainIf} being viewed
     * @return {@link List} of {@link EthPortBase} entries
     */
    protected List<EthPortBase> getEthPorts(MgmtDomainIf mgmtDomain)
    {
        List<EthPortBase> data = new HashedArrayList<>();
        EthSwitch[] sws = new EthSwitch[0];
        // A domain that is neither a LAN nor a VLAN keeps the empty switch array and so yields an
        // empty list.
        if (mgmtDomain.isLAN())
        {
            sws = ((Lan) mgmtDomain).getEthSwitches();
        }
        else if (mgmtDomain.isVlan())
        {
            sws = ((Vlan) mgmtDomain).getEthSwitches();
        }
        for (EthSwitch sw : sws)
        {
            Collection<EthPortBase> ports = sw.getAllPorts();
            data.addAll(ports);
        }
        return data;
    }

    protected Array addPortInfo(List<EthPortBase> ports)
    {
        Array data = new Array();
        for (EthPortBase port : ports)
        {
            // skip port channels and non-ethernet (ifType 6) interfaces
            if (port.isChannel() || port.getIfType() != 6) continue;
            Object[] row = new Object[_labels.length];

            // Switch switch name
            EthSwitch sw = (EthSwitch) Lan.getInstance().findSwitchByPK(port.getSwitchPK());
            row[0] = sw.getName();

            // Interface (name)
            row[1] = sw.ifIndexToName(port.getIfIndex());

            // Shared Mode
            row[2] = SharedMode.getValue(port.getSharedMode());

            // Description
            row[3] = port.getIfAlias();

            // Oper Speed
            long speed = port.getIfSpeed();
            // An ifSpeed of -1 is shown as "n/a"; any other value goes through
            // MibVariableFormat.speedBasic.
            row[4] = (speed == -1) ? "n/a" : MibVariableFormat.speedBasic(port.getIfSpeed());

            // AdminStatus
            Integer adminStatus = (int) port.getIfAdminStatus();
            // An admin code that is not in AdminStatus leaves this cell null.
            if (AdminStatus.containsKey(adminStatus))
            {
                row[5] = AdminStatus.get(adminStatus);
            }

            // OperStatus
            Integer operStatus = port.getIfOperMode();
            // An oper code below 3 that differs from the admin code shows "failure": admin 1 with
            // oper 2 gives "failure", while admin 2 with oper 2 gives "down". Codes 3 to 7 map
            // through OperStatus, and any other code leaves the cell null.
            if (operStatus.intValue() < 3 && operStatus != adminStatus)
            {
                row[6] = "failure";
            }
            else if (OperStatus.containsKey(operStatus))
            {
                row[6] = OperStatus.get(operStatus);
            }
            
            // LastChange
            DateFormat f = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss");
            row[7] = f.format(new Date(port.getLastScanTime()));
            
            row[SWITCHOBJ] = sw;
            data.addElement(row);
        }
        return data;
    }

    /**
     * Returns the EthSwitch that addPortInfo stored in the hidden last column of the row.
     */
    protected Object getDevicebject(Object[] rowData)
    {
        // We store switchObj at offset SWITCHOBJ
        return (rowData[SWITCHOBJ]);
    }

}
