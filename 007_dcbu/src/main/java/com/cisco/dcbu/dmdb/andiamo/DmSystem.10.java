package com.cisco.dcbu.dmdb.andiamo;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.SystemAttrIf;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Summary;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_1_Inagua_TH;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Chester;
import com.cisco.dcbu.dmdb.andiamo.elements.Port_Inagua;
import com.cisco.dcbu.dmdb.andiamo.elements.SatUplinkPort;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.mds.VsanUtil;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.IntHashMap;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public abstract class DmSystem implements
    SystemAttrIf,
    IfIndexIf  {


    /**
     * VSAN selector for the physical view: picking an item repaints port labels so only ports in
     * that VSAN are shown.
     */
    class MyVsanMenuButton extends VsanIdMenuButton {

        int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();

        public MyVsanMenuButton(JMenu menu, SnmpPeer peer, int absentVal) {
            super(menu, peer, absentVal, Discover.getRoot());
            setHorizontalTextPosition(SwingConstants.LEFT);
        }

        public JMenu buildMenu(Object[] menuItems) {
            // "All" is put first and maps to VSAN 0 in actionPerformed; every other item must be a
            // numeric VSAN id, or parseInt throws.
            String[] items = new String[menuItems.length + 1];
            System.arraycopy(menuItems, 0, items, 1, menuItems.length);
            items[0] = "All";
            return super.buildMenu(items);
        }

        public void actionPerformed(ActionEvent e) {
            boolean isChester = DmId.isChester(Discover.getSysObjectID());
            _menu = null;
            super.actionPerformed(e);
            if (e.getSource() instanceof JMenuItem) {
                if (_portReserveMenuButton != null)
                    _portReserveMenuButton.setText("Ports All");

                // Retrieve, update and use FICON cache
                FiconPortByIfIndexCache cache =
                    FiconPortByIfIndexCache.getInstance(Discover.getPeer());
                // The FICON cache is rebuilt on every selection so updateView labels ports from
                // current data; the flag is true for system version 3.0(0) or later.
                cache.buildCache(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

                _selectedVsan = 0;
                _selectedVsanButton = (JMenuItem)e.getSource();
                // Replaced before updateView fills it, so only ports drawn for this selection are
                // listed.
                _portsInView = new IntHashMap();
                if (!((JMenuItem)e.getSource()).getText().equals("All"))
                    _selectedVsan = Integer.parseInt(((JMenuItem)e.getSource()).getText());
                String selectedString = _selectedVsan == 0 ? "All" : Integer.toString(_selectedVsan);
                setText("VSAN " + selectedString);
                // Outside the physical view only the summary is refreshed; no SNMP fetch is made.
                if (!DeviceManager.getInstance().showingPhysicalView()) {
                    _SummaryPanel.update();
                    return;
                }
                // Bulk-get based on vsan oid
                try {
                    // 144 bytes give 1152 bits, i.e. 18 card slots of 64 ports when indexed as
                    // (card << 6) + port.
                    SnmpString members = new SnmpIntList(new byte[144], Discover.getRoot());
                    VarBindList vbl = new VarBindList();
                    if (_selectedVsan == 0) {
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanMembershipSummaryInterface").getOid())));
                    } else {
                        vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("vsanMembershipSummaryInterface").getOid(), _selectedVsan)));
                    }
                    SnmpPDU resp = SnmpFetch.getBulk(Discover.getPeer(), vbl);
                    vbl = resp.getVariables();
                    for (int i = 0; i < vbl.size(); ++i) {
                        SnmpVarBind vb = vbl.get(i);
                        int[] oidval = vb.getOid().getValue();
                        // Row index ends in VSAN then ifIndex.
                        int ifIndex = oidval[oidval.length - 1];
                        int portVsan = oidval[oidval.length - 2];
                        // A bulk get can run past the requested VSAN or table, so rows are
                        // filtered by VSAN and by interface type 1.
                        if (IfIndexUtil.getType(ifIndex) == 1 &&
                            (_selectedVsan == 0 || portVsan == _selectedVsan)) {
                            int card = Discover.getRoot().ifIndex2Card(ifIndex);
                            int port = Discover.getRoot().ifIndex2Port(ifIndex);
                            // Chester internal ports are shifted 16 card slots so their bits do
                            // not collide with external ports; updateView applies the same shift.
                            if (isChester && !IfIndexUtil.isExternalPort4Chester(ifIndex)) {
                                card += 16;
                            }
                            VsanUtil.setBit(members.getValue(), card, port);
                        }
                    }
                    // If the SNMP fetch fails, the view is left as it was.
                    DmSystem.this.updateView(members, (_selectedVsan == 0), new Integer(_selectedVsan));
                } catch (SnmpException x) {}
            }
        }
    }

    /**
     * Redraws each port label: erases the old label with the background, hides ports whose bit in
     * members is clear, and records shown ports in _portsInView under selected.
     */
    public void updateView(SnmpString members, boolean selectAll, Object selected) {
        FiconPortByIfIndexCache cache = FiconPortByIfIndexCache.getInstance(Discover.getPeer());
        PhysicalView view = DeviceManager.getInstance().getView();
        Array elements = view.getElements();
        // With no offscreen image nothing is drawn and the selection is kept.
        if (view.getOffscreenImage() == null) 
            return;
        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(com.cisco.dcbu.dmdb.andiamo.elements.Port._ModeFont);
        view.clearSelection();
        // An empty members string skips all ports but still clears the selection and repaints.
        if (members.toString().length() > 0) {
            for (int i = elements.size()-1; i >= 0; --i) {
                PhysicalElement el = (PhysicalElement)elements.elementAt(i);
                if (el instanceof com.cisco.dcbu.dmdb.andiamo.elements.Port || el instanceof EthPort) {
                    int card = (Discover.getRoot()).ifIndex2Card(el.getIndex()[0]);
                    // Satellite uplink ports take their port number from the index minus one
                    // instead of ifIndex2Port.
                    int port = (el instanceof SatUplinkPort) ?
                        el.getIndex()[0] - 1 :
                        (Discover.getRoot()).ifIndex2Port(el.getIndex()[0]);
                    Rectangle r = el.getRect();
                    // Each erase rectangle covers where the matching drawString below puts the
                    // label for that chassis layout.
                    g.setColor(_bg);
                    if (el instanceof Port_Chester) {
                        boolean isBay =
                            !((Port_Chester)el).isExternalPort();
                        // Two-digit bay labels sit further left, so a wider area is cleared.
                        int xOffset = isBay ? (port > 8 ? 12 : 6) : 0;
                        int yOffset = isBay ? 0 : -9;
                        g.fillRect(r.x - xOffset, r.y + yOffset, 18, 7);
                    } else if (el instanceof Port_Inagua) {
                        boolean isHorizontal =
                            el.getParent() instanceof Chassis_1_Inagua_TH;
                        boolean isBay =
                            !((Port_Inagua)el).isExternalPort();
                        if (isBay) {
                            g.fillRect(r.x - 8, r.y, 9, 7);  // left vertical
                        } else if (isHorizontal) {
                            g.fillRect(r.x, r.y - 9, 18, 7); // top horizontal
                        } else {
                            g.fillRect(r.x + 17, r.y + 3, 9, 9); // right vertical
                        }
                    } else if (DmId.isOregon(Discover.getSysObjectID())) {
                        // Oregon labels alternate: even 1-based port numbers go below the port,
                        // odd ones above; port 1 shows "2" below.
                        if ((port + 1) % 2 == 0) {
                            g.fillRect(r.x, r.y + 17, 18, 7); // bottom horizontal
                        } else {
                            g.fillRect(r.x, r.y - 9, 18, 7); // top horizontal
                        }
                    } else if (!(el instanceof EthPort)) {
                        g.fillRect(r.x, r.y - 7, 18, 7); // horizontal
                    }
                    // get port selection status
                    boolean show;
                    if (el instanceof EthPort) {
                        // Ethernet ports carry no VSAN membership and are shown only for "All".
                        show = selectAll;  // no VSAN membership info
                        ((EthPort)el)._hide = !show;    
                        ((EthPort)el).redrawStatus(view);
                    } else {
                        if (el instanceof Port_Chester &&
                            !((Port_Chester)el).isExternalPort()) {
                            card += 16;
                        }
                        // Bit index is card * 64 + port; card 3, port 10 gives bit 202.
                        show = com.cisco.dcbu.lib.mds.VsanUtil.getBit(members.getValue(), (card << 6) + port);
                        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)el)._hide = !show;    
                        ((com.cisco.dcbu.dmdb.andiamo.elements.Port)el).redrawStatus(view);
                    }
                    if (show) {
                        g.setColor(_fg);
                        // FICON port numbers replace plain numbers only when port labelling mode
                        // is 0 and FICON is enabled.
                        if ((PhysicalView._LabelPort == 0) &&
                            cache.getIsFiconEnabled()) {
                            g.drawString(
                                SnmpFiconPort.toString(cache.getFiconPort(el.getIndex()[0])),
                                r.x + 4, r.y);
                        } else if (el instanceof Port_Chester) {
                            boolean isBay =
                                !((Port_Chester)el).isExternalPort();
                            // Chester labels show the port number as is; other chassis show port +
                            // 1.
                            int offset = (port < 9) ? 6 : 10;
                            if (isBay) {
                                g.drawString(Integer.toString(port), r.x - offset, r.y+7);
                            } else {
                                g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                            }
                        } else if (el instanceof Port_Inagua) {
                            boolean isHorizontal =
                                el.getParent() instanceof Chassis_1_Inagua_TH;
                            boolean isBay =
                                !((Port_Inagua)el).isExternalPort();
                            if (isBay) {
                                int offset = (port < 9) ? 4 : 8;
                                g.drawString(Integer.toString(port), r.x - offset, r.y+7);
                            } else if (isHorizontal) {
                                int offset = (port < 9) ? 6 : 3;
                                g.drawString(Integer.toString(port), r.x + offset, r.y - 2);
                            } else {
                                int offset = (port < 9) ? 20 : 16;
                                g.drawString(Integer.toString(port), r.x + offset, r.y + 11);
                            }
                     
                        } else {
                            int offset = (port < 9) ? 6 : 2;
                            if (DmId.isOregon(Discover.getSysObjectID())) {
                                if ((port + 1) % 2 == 0) {
                                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y + 24);
                                } else {
                                    g.drawString(Integer.toString(port + 1), r.x + offset, r.y - 2);
                                }
                            } else if (!(el instanceof EthPort)) {
                                g.drawString(Integer.toString(port + 1), r.x + offset, r.y);
                            }
                        }
                        // For "All" the value stored is Integer 0.
                        _portsInView.put(el.getIndex()[0], selected);
                    }
                }
            }
        }
        view.repaint();
    }

    static PortReserveMenuButton _portReserveMenuButton;

    public static Summary _SummaryPanel;
    static IntHashMap _portsInView = new IntHashMap();
    /**
     * 0 means all VSANs.
     */
    static int _selectedVsan = 0;
    static JMenuItem _selectedVsanButton = null;
    public static Color _bg = MDS_BG, _fg = MDS_FG;

} /* DmSystem */
