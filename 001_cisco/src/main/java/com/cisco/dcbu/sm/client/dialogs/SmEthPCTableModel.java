/*
 * Lists the port channels of ifType 53 found at either end of the ethernet ISLs of the selected
 * LAN or VLAN, reusing the parent's status maps and hidden switch column. getTableData follows the
 * parent's flow but uses the ISL-based getEthPorts and addPCInfo, so each row shows the channel's
 * member interfaces in place of a shared mode. A port that sits on more than one ISL is listed
 * once for each ISL.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.common.model.EthPortBase;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * subclass of SmEthInterfaceTableModel that displays port channel interface data.
 * 
 */
public class SmEthPCTableModel extends SmEthInterfaceTableModel
{
    {
        // This initializer runs before build reads the labels through setAttr. It moves
        // Description to column 2 and puts Members in column 3, while the hidden switch column
        // stays at index 8.
        _labels = new String[] { "Switch", "Interface", "Description", "Members", "Oper Speed", "Admin Status", "Oper Status", "Last Change", "SwitchObj" };
    }

    protected Array getTableData()
    {
        MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
        List<EthPortBase> ports = getEthPorts(mgmtDomain);
        _responseData = addPCInfo(ports);
        return _responseData;
    }

    /**
     * Gathers the ports at both ends of each ethernet ISL of a given {@link MgmtDomainIf}.
     * 
     * @param mgmtDomain the {@link MgmtDomainIf} being viewed
     * @return {@link List} of {@link EthPortBase} entries
     */
    @Override
    protected List<EthPortBase> getEthPorts(MgmtDomainIf mgmtDomain)
    {
        List<EthPortBase> data = new ArrayList<EthPortBase>();
        // Any other kind of domain gives an empty list and so an empty table.
        if (!mgmtDomain.isLAN() && !mgmtDomain.isVlan())
        {
            // only handle ethernet
            return data;
        }
        EthIsl[] isls = mgmtDomain.getEthIsls();
        for (EthIsl isl : isls)
        {
            EthSwitch sw1 = (EthSwitch) isl.getSwitch1();
            EthSwitch sw2 = (EthSwitch) isl.getSwitch2();
            int port1 = isl.getIfIndex1();
            int port2 = isl.getIfIndex2();
            // Both endpoint ports are added exactly as findEthPort returns them, and addPCInfo
            // later drops any null entries.
            data.add(sw1.findEthPort(port1));
            data.add(sw2.findEthPort(port2));
        }
        return data;
    }
    
    private Array addPCInfo(List<EthPortBase> ports)
    {
        Array data = new Array();
        for (EthPortBase port : ports)
        {
            if (port == null) continue;
            // if this is not a port channel (ifType 53), skip it
            if (!port.isChannel() || port.getIfType() != 53) continue;
            Object[] row = new Object[_labels.length];

            // Switch switch name
            EthSwitch sw = (EthSwitch) Lan.getInstance().findSwitchByPK(port.getSwitchPK());
            row[0] = sw.getName();

            // Interface (name)
            row[1] = sw.ifIndexToName(port.getIfIndex());

            // Description
            row[2] = port.getIfAlias();

            // Members
            ArrayList<Integer> members = port.getChildren();
            StringBuffer portMem = new StringBuffer();
            // Each member ifIndex becomes a name with a leading comma, and the first comma is then
            // stripped: members A and B give ",A,B" and then "A,B", and no members give an empty
            // string.
            for (int member : members)
            {
                portMem.append("," + sw.ifIndexToName(member));
            }
            String s = portMem.toString();
            if (s.startsWith(",")) s = s.substring(1);
            
            row[3] = s;
            
            // Oper Speed
            row[4] = MibVariableFormat.speedBasic(port.getIfSpeed());

            // AdminStatus
            Integer adminStatus = (int) port.getIfAdminStatus();
            if (AdminStatus.containsKey(adminStatus))
            {
                row[5] = AdminStatus.get(adminStatus);
            }

            // OperStatus
            Integer operStatus = port.getIfOperMode();
            // This is the same rule as the parent's: an oper code below 3 that differs from the
            // admin code shows "failure".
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
            
            // This is the same slot as SWITCHOBJ because _labels has nine entries here, so the
            // inherited getDevicebject finds the switch.
            row[_labels.length - 1] = sw;
            data.addElement(row);
        }
        return data;
    }
}
