package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.AbstractPort;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SvcPort;
import com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Port;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import java.util.HashMap;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public abstract class DmSystem implements SystemAttrIf, IfIndexIf {
    /**
     * SELECT_E, SELECT_F and SELECT_TFNP are compared with ==, so only one type is passed at a
     * time.
     */
    static boolean _isNPVMode;
    static int _ethType;
    static int SELECT_E = 1;
    static int SELECT_F = 2;
    static int SELECT_TFNP = 4;

    // Builds "methodName arg1 arg2 ..." for a menu action
    private String createMenuActionString(String methodName, Object... args) {
        // A null or empty method name throws. With no args, only the name is returned. For
        // example, ("selectSpeed", 1000, 1, "ETH") gives "selectSpeed 1000 1 ETH".
        if (methodName != null && methodName.length() != 0) {
            StringBuffer sBuf = new StringBuffer(methodName);
            for (Object o : args) {
                sBuf.append(" ").append(o);
            }
            return sBuf.toString();
        }
        throw new IllegalArgumentException("Method name not passed in");
    }

    /**
     * Expects at least three arguments: speed, op, and port type. Fewer throws
     * ArrayIndexOutOfBoundsException; non-numeric text throws NumberFormatException.
     */
    public static void selectSpeed(JFrame parent, SnmpPeer peer, String[] args) {
        long speed = Long.parseLong(args[0]);
        int op = Integer.parseInt(args[1]);
        // The literal "ETH" stands for the runtime Ethernet type in _ethType; any other value must
        // parse as an int.
        int portType = args[2].equals("ETH") ? _ethType : Integer.parseInt(args[2]);
        selectSpeed(parent, peer, speed, op, portType);
    }

    // op: 0 selects ports of exactly the given speed, 1 ports of at least that speed
    static void selectSpeed(JFrame parent, SnmpPeer peer, long speed, int op, int portType) {
        HashMap ports = new HashMap();
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        VarBindList vbl = new VarBindList();
        
        // ifHighSpeed is reported in units of 1,000,000 bits per second, so the speed argument is
        // compared in Mb/s; for example, 1000 selects 1 Gb/s ports.
        int[] ifHCSpeed = MibNode.get("ifHighSpeed").getOid();
        for (int i = elements.size()-1; i >= 0; i--) {
            PhysicalElement e = (PhysicalElement)elements.elementAt(i);
            e.setSelected(false);
            if ((e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port && portType == 1) ||
                (e instanceof EthPort && portType == _ethType) ||
                (e instanceof SvcPort && portType == 12)) {
                if (((AbstractPort)e)._status == 1) {
                    // The map is keyed by the first index component so that the ifIndex recovered
                    // from each response OID finds its element again.
                    ports.put(new Integer(e.getIndex()[0]), e);
                    vbl.add(new SnmpVarBind(new SnmpOID(ifHCSpeed, e.getIndex()[0])));
                }
            }
        }
        // With no matching enabled port, no SNMP request is sent.
        if (vbl.size() == 0) {
            return;
        }
        try {
            SnmpPDU resp = SnmpFetch.get(peer, vbl);
            vbl = resp.getVariables();
        } catch (SnmpException e) {
            Util.errorMessage(parent, e.getMessage());
            return;
        }
        
        boolean isT;
        SnmpVarBind vb;
        int[] oid;
        int ifIndex;
        PhysicalElement p;
        int numPorts = 0;
        for (int i = 0, max = vbl.size(); i < max; i++) {
            vb = vbl.get(i);
            oid = vb.getOid().getValue();
            // The response OID is ifHighSpeed.<ifIndex>, so its last sub-identifier is the key
            // that was stored in the ports map.
            ifIndex = oid[oid.length - 1];
            // Each response value must be an SnmpUnsignedInt; any other value type throws
            // ClassCastException here.
            long speed1 = ((SnmpUnsignedInt)vb.getVar()).getValue();
            isT = false;
            // Only op 0 (equal) and op 1 (at least) select anything; any other op leaves every
            // port unselected.
            switch (op) {
                case 0: isT = speed1 == speed; break;
                case 1: isT = speed1 >= speed; break;
            }
            if (isT) {
                p = (PhysicalElement)ports.get(new Integer(ifIndex));
                if (p != null) {
                    p.setSelected(true);
                    numPorts++;
                }
            }
        }
        view.repaint();
        // For example, "3 port(s) selected".
        DeviceManager.getInstance().setStatus(numPorts + " port(s) selected");
    }
   
    public static void editEPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        selectPorts(1, "xE");
    }

    public static void editTFNPPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        // The name is used only in the "No ... Ports" message. From 4.1(2) on it is "TNP/NP" in
        // NPV mode, else "TF". Earlier releases give "NP" in NPV mode, else "TF/TNP/NP".
        boolean is4Dot12 = !Discover.isSysVersionlessThan("4.1(2)");
        String menuName = is4Dot12 ? _isNPVMode ? "TNP/NP" : "TF" : _isNPVMode ? "NP" : "TF/TNP/NP";
        selectPorts(4, menuName);
    }

    public static void editFPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        selectPorts(2, "Fx");
    }

    /**
     * Deselects every element, then selects ports matching type. On a 9020 only SELECT_E and
     * SELECT_F can match, so SELECT_TFNP always ends with the "No ... Ports" message there.
     */
    static void selectPorts(int type, String name)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            e.setSelected(false);
            if (is9020) {
                if (e instanceof Port) {
                    if (type == SELECT_E && (((Port)e)._isEPort || ((Port)e)._isTEPort)) {
                        e.setSelected(true);
                    } else if (type == SELECT_F && ((Port)e)._isFPort) {
                        e.setSelected(true);
                    }
                    if (e.isSelected()) {
                        isUp = true;
                    }
                }
            } else if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                com.cisco.dcbu.dmdb.andiamo.elements.Port p = (com.cisco.dcbu.dmdb.andiamo.elements.Port)e;
                if (type == SELECT_E && (p._isEPort || p._isTEPort)) {
                    e.setSelected(true);
                } else if (type == SELECT_F && p._isFPort) {
                    e.setSelected(true);
                } else if (type == SELECT_TFNP && p._isTFNPPort) {
                    e.setSelected(true);
                }
                if (e.isSelected()) {
                    isUp = true;
                }
            }
        }
        view.repaint();
        
        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No " + name + " Ports");
            return;
        }
         
        // Any type other than SELECT_F or SELECT_E opens "xTFNP_Interfaces".
        String dialogName = type == SELECT_F ? "Fx_Interfaces" : (type == SELECT_E ? "xE_Interfaces" : "xTFNP_Interfaces");
        if (is9020) {
            view.dialogAction(dialogName, view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction(dialogName, view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }

    /**
     * Selects exactly the FICON ports; every other element is deselected.
     */
    public static void selectFICONPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
         
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            if (e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port) {
                e.setSelected(((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).isFicon());
            } else {
                e.setSelected(false);
            }
            if (e.isSelected()) {
                isUp = true;
            }
        }
        view.repaint();

        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No CH/CU Ports");
            return;
        }
        view.dialogAction("FICON_Ports", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FICON Ports"));
     }

    private static void selectEnabledPorts(PhysicalView view)
        throws Exception
    {
        selectEnabledPorts(view, true);
    }
    
    /**
     * When getFcPorts is true, both 9020 and andiamo FC ports count; when it is false, only
     * EthPort counts. In both cases only ports with _status 1 are selected.
     */
    private static void selectEnabledPorts(PhysicalView view, boolean getFcPorts)
        throws Exception
    {
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean isFCPort = false;
        
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            isFCPort = e instanceof Port || e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port;
            if (((getFcPorts && isFCPort) || (!getFcPorts && e instanceof EthPort)) && ((AbstractPort)e)._status == 1) {
                e.setSelected(true);
                isUp = true;
            } else {
                e.setSelected(false);
            }
        }
         
        view.repaint();
        if (!isUp) {
            if (getFcPorts) {
                Util.errorMessage(DeviceManager.getInstance(), "No Enabled FC Ports");
            } else {
                Util.errorMessage(DeviceManager.getInstance(), "No Enabled Ethernet Ports");                
            }
            
            return;
        }
    }
    
    public static void editEnabledPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        selectEnabledPorts(view);
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            view.dialogAction("FC_Interfaces", view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction("FC_Interfaces", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }

    public static void editPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        doFcPorts("FC_Interfaces");
    }

    public static void graphFCPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        selectEnabledPorts(view);
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            view.dialogAction("FC_Interface_Monitor", view.getSelected(Port.class, "FC Ports"));
        } else {
            view.dialogAction("FC_Interface_Monitor", view.getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports"));
        }        
    }
    
    /**
     * Selects FC ports that have a connector. The dialog receives the whole selection without a
     * type filter.
     */
    private static void doFcPorts(String method)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        PhysicalElement e;
        boolean isUp = false;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        for (int i = elements.size()-1; i >= 0; i--) {
            e = (PhysicalElement)elements.elementAt(i);
            if (is9020) {
                e.setSelected(e instanceof Port && ((Port)e).hasConnector());
                if (e.isSelected()) {
                    isUp = true;
                }
            } else {
                e.setSelected(e instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port
                    && ((com.cisco.dcbu.dmdb.andiamo.elements.Port)e).hasConnector());
                if (e.isSelected()) {
                    isUp = true;
                }
            }
        }
        view.repaint();
        if (!isUp) {
            Util.errorMessage(DeviceManager.getInstance(), "No FC Ports");
            return;
        }
        DeviceManager.getInstance().getView().dialogAction(method, view.getSelected());
    }
    
    public static void editMgmtPort(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.mds9020.MgmtPort.class, "Mgmt0");
        } else {
            sel = DeviceManager.getInstance().getView().getSelected(MgmtPort.class, "Mgmt0");
        }
      // Only the first selected element is passed to the dialog.
      DialogListener.getInstance().dialogAction("Mgmt_Port", sel[0]);
    }

    public static void editEthPort(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(EthPort.class, "Ethernet Ports");
        DeviceManager.getInstance().getView().dialogAction("Ethernet_Interfaces_and_iSCSI", sel);
    }
    
    public static void graphEthPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalView view = DeviceManager.getInstance().getView();
        // On Oregon, enabled Ethernet ports are selected first; otherwise the existing selection
        // is used as it is.
        if (DmId.isOregon(Discover.getSysObjectID())) {
            selectEnabledPorts(view, false);
        }
        PhysicalElement[] sel = view.getSelected(EthPort.class, "Ethernet Ports");
        DeviceManager.getInstance().getView().dialogAction("Ethernet_Interface_Monitor", sel);
    }

    public static void editSvcPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(SvcPort.class, "SVC Ports");
        DeviceManager.getInstance().getView().dialogAction("SVC_Interfaces", sel);
    }

    public static void graphSvcPorts(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(SvcPort.class, "SVC Ports");
        DeviceManager.getInstance().getView().dialogAction("SVC_Interface_Monitor", sel);
    }

    public static void loopbackInternal(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(Port.class, "FC Ports");
            ((Port)sel[0]).intLoopbackAction(sel);
        } else {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports");
            ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).intLoopbackAction(sel);
        }
    }

    public static void loopbackExternal(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(Port.class, "FC Ports");
            ((Port)sel[0]).extLoopbackAction(sel);
        } else {
            PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.Port.class, "FC Ports");
            ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).extLoopbackAction(sel);
        }
    }

    public static void editCards(JFrame parent, SnmpPeer peer)
        throws Exception
    {
        PhysicalElement[] sel;
        boolean is9020 = Discover.getSystemAttrIf() instanceof System9020;
        if (is9020) {
            sel = DeviceManager.getInstance().getView().getSelected(com.cisco.dcbu.dmdb.andiamo.elements.mds9020.Card.class, "Modules");
        } else {
            sel = DeviceManager.getInstance().getView().getSelected(Card.class, "Modules");
        }
        DeviceManager.getInstance().getView().dialogAction("Module", sel);
    }

    public static void ficonRlir(JFrame parent, SnmpPeer peer) {
        // From 4.2(0) on a dialog is opened; older releases use a vsh dump instead.
        if (Discover.isSysVersionGreaterThanEqual("4.2(0)")) {
            DialogListener.getInstance().dialogAction("FICON_RLIR");
        } else {
            DeviceManager.getInstance().vshAction(
                "com.cisco.dcbu.lib.jnm.VshDump Show RLIR ERL\n #RlirErl");
        }
    }

    public static void swapFiconPorts(JFrame parent, SnmpPeer peer) {
        PhysicalElement[] sel = DeviceManager.getInstance().getView().getSelected();
        // Exactly two andiamo FC ports must be selected; anything else is rejected before any SNMP
        // traffic.
        if (sel.length != 2 || !(sel[0] instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)
                || !(sel[1] instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port)) {
            Util.errorMessage(parent, "Please select 2 FICON ports");
            return;
        }
    
        int port1 = sel[0].getIndex()[0];
        int port2 = sel[1].getIndex()[0];
        // Older releases address FICON ports by port number instead of ifIndex
        if (Discover.isSysVersionlessThan("3.0(0)")) {
            port1 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortNumByIfIndex(port1);
            port2 = FiconPortByIfIndexCache.getInstance(peer).getFiconPortNumByIfIndex(port2);
        }
        // A result of -1 means the cache has no FICON port number for that ifIndex.
        if (port1 == -1 || port2 == -1) {
            Util.errorMessage(parent, "Please select 2 FICON ports");
            return;
        }
        
        try {
            String options[] = { "Yes", "No" };
            // Index 0 is "Yes" and the default is "No"; closing the dialog returns -1, which also
            // cancels.
            int value = JOptionPane.showOptionDialog(DeviceManager.getInstance(),
                "Swapping ports may disrupt traffic.  Are you sure?",
                DeviceManager.getInstance().getTitle(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[1]);   
            if (value != 0) {
                return;
            }
            // A false result stops here, with tooltips untouched and no relabelling.
            if (!swapFiconPorts(peer, port1, port2)) {
                return;
            }
        } catch (SnmpException e) {
            Util.errorMessage(parent, e.getMessage());
            return;
        }
       
        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[0]).clearTooltip();
        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)sel[1]).clearTooltip();

        // Tooltips are cleared only after a successful swap, before the enable prompt.
        if (JOptionPane.showConfirmDialog(
            DeviceManager.getInstance(),
            "Do you want to enable the ports?",
            DeviceManager.getInstance().getTitle(),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // The ports are enabled by the ifIndex from the view, even on releases where the swap
            // itself used FICON port numbers.
            int[] adminOid = MibNode.get("ifAdminStatus").getOid();
            VarBindList adminVbl = new VarBindList();
            adminVbl.add(adminOid, sel[0].getIndex()[0], new SnmpInt(1));
            adminVbl.add(adminOid, sel[1].getIndex()[0], new SnmpInt(1));
            // The byte -93 is 0xA3, the BER tag of an SNMP SetRequest; value 1 for ifAdminStatus
            // is up(1) in IF-MIB.
            try {
                // SNMP SetRequest PDU
                peer.set(new SnmpPDU((byte) -93, adminVbl));
            } catch (SnmpException e) {
                Util.errorMessage(parent, e.getMessage());
            }
        }
        // The labels are refreshed whether or not the ports were enabled or the set failed.
        showPortLabelsAsFICON(parent, peer);
    }

 }
