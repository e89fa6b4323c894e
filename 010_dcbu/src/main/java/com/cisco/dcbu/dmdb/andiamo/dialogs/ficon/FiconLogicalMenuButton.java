/*
 * Offers logical FICON port numbers as a menu beside a FieldPanel field and writes the chosen one
 * into it. The menu is built lazily on the first action from getLogicalFiconPorts. On newer
 * systems that method reads the device's reserved port list through getLogicalReserved; otherwise
 * it walks the configured min-max range. The reserved-list path skips ports already bound to an
 * interface only when asked, while the range path always does. getLogicalInterfaces lists
 * interface names in a similar way.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.PortChooser;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class FiconLogicalMenuButton extends MenuButton
{
    SnmpPeer _peer;
    /**
     * Form told about the change after a port is picked; it is null until setParent is called, and
     * no notification is sent in that case.
     */
    EditForm _parent;

    static final int[] cficonLogicReservedPNOid=    MibNode.get("cficonLogicReservedPN").getOid();

    public FiconLogicalMenuButton(JMenu menu, SnmpPeer peer)
    {
        super(menu);

        _peer = peer;
        _parent = null;
    }

    public void setParent(EditForm form)
    {
        _parent = form;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The menu is built once; when no ports are available the button is disabled and the base
        // action does not run.
        if (_menu == null)
        {
            _menu = new JMenu();
            String[] names = getLogicalFiconPorts(_peer);
            if (names == null || names.length == 0)
            {
                setEnabled(false);
                return;
            }
            buildMenu(names);
        }

        // Menu labels are hex port numbers, but the field receives the decimal value; for example,
        // label 1A becomes 26.
        if (e.getSource() instanceof JMenuItem)
        {
            ((FieldPanel) getParent()).setText(
                    Integer.toString(SnmpFiconPort.parse(((JMenuItem) e.getSource()).getText(), true)));
            if (_parent!=null) _parent.setChanged((FieldPanel)getParent());
        }

        super.actionPerformed(e);
    }
    
    public static String[] getLogicalFiconPorts(SnmpPeer peer)
    {
        return getLogicalFiconPorts(peer, false);
    }

    /**
     * Returns port labels, or null rather than an empty array when none qualify.
     */
    public static String[] getLogicalFiconPorts(SnmpPeer peer, boolean checkFiconAssigned)
    {
        Array ficonPortList = new Array();
        if (Discover.isSysVersionGreaterThanEqual("3.0(0)"))
        {
            byte [] ports = getLogicalReserved(peer);

            for (int i=0; i<ports.length; i++) {
                // Each reserved byte is read as an unsigned port number and listed as its
                // uppercase hex string; byte 0x1A gives port 26 and label 1A.
                int ficonPortNum = ports[i] & 0xff;
                boolean found=true;

                // With checkFiconAssigned set, a port whose address already maps to one or more
                // interfaces is dropped.
                if (checkFiconAssigned) {
                    int ficonPortAddr = FiconPortByIfIndexCache.getInstance(peer).getFiconPortAddr(ficonPortNum);
                    Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(ficonPortAddr);
                    if ((list!=null) && (list.size()>0)) found=false; 
                }

                if (found) {
                    ficonPortList.addElement(SnmpString.toHexString(ports, i, i+1).toUpperCase());
                }
            }
        } else {
            int range[] = DmSystem.getFiconPortLogicMinMax();

            // In the range path a port is kept only when the cache has no interface list for it,
            // regardless of checkFiconAssigned.
            for (int i=range[0]; i<=range[1]; i++) { 
                Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(i);
                if (list == null)
                    ficonPortList.addElement(SnmpFiconPort.toString(i));
            }
        }

        if (ficonPortList.size()==0) return null;

        String[] names = new String[ficonPortList.size()];
        for (int i=0; i<names.length; i++)
        {
            names[i] = (String) ficonPortList.elementAt(i);
        }

        return names;
    }

    /**
     * Returns names of interfaces fetched with mode 6, optionally only those whose cached FICON
     * port is -1. The names are sorted, null is returned when there are none, and fetch failures
     * propagate as SnmpException.
     */
    public static String[] getLogicalInterfaces(SnmpPeer peer, boolean checkFiconAssigned)
        throws SnmpException
    {
        int []logicalInterfaceList =
            PortChooser.fetchInterfaces(peer, 6, Discover.getRoot());

        Array ficonPortList = new Array();
        for (int i=0; i<logicalInterfaceList.length; i++)
        {
            if (checkFiconAssigned) {
                int ficonPort = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(logicalInterfaceList[i]);
                if (ficonPort == -1) {
                    ficonPortList.addElement(Discover.getRoot().ifIndexToName(logicalInterfaceList[i]));
                }
            } else {
                ficonPortList.addElement(Discover.getRoot().ifIndexToName(logicalInterfaceList[i]));
            }   
        }

        if (ficonPortList.size() == 0) return null;

        String[] names = new String[ficonPortList.size()];
        for (int i=0; i<names.length; i++)
        {
            names[i] = (String) ficonPortList.elementAt(i);
        }

        Arrays.sort(names);

        return names;
    }

    /**
     * Reads the reserved-port octet string from the scalar instance .0. Any SnmpException yields
     * an empty array, so callers simply find no reserved ports.
     */
    public static byte[] getLogicalReserved(SnmpPeer peer)
    {
        byte[] ports = new byte[0];

        // get request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList());
        pdu.addVar(new SnmpOID(cficonLogicReservedPNOid, 0));

        try
        {
            SnmpPDU response = peer.set(pdu);
            ports = response.getVariables().byteValue(0);
        }
        catch (SnmpException ex)
        {
            //not supported
        }

        return ports;
    }
}
