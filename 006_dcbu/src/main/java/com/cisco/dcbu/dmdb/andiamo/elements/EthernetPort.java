/*
 * Draws a physical Ethernet port on the device view and tracks the virtual FC (vfc) and virtual
 * Ethernet (veth) interfaces bound to it. update receives the port's VSIF ifIndex list, a status
 * map and a mode map. It regroups them into _vsifsStatus by interface type and status, then queues
 * setStatus on the Swing thread to recolor the port and redraw its mode letter. The popup menu and
 * the HTML tooltip both read _vsifsStatus to decide which items to enable and which interfaces to
 * list. The tooltip is cached in _toolTipText, and update, setStatus and resetStatus all clear
 * that cache.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.FCoEPostPollUpdater;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.util.IntArray;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class EthernetPort extends AbstractEthPort {
    /**
     * These cause codes are matched against _cause in setStatus and in the tooltip text;
     * BREAK_OUT_CONFIG is an extra cause value that makes setStatus use breakout rendering.
     */
    public static final int REASON_NONE = 2;
    public static final int REASON_linkFailure = 7;
    public static final int REASON_ADMINDOWN = 12;
    public static final int REASON_SFPABSENT = 155;
    public static final int BREAK_OUT_CONFIG=9999;

    /**
     * isConnectorPresent compares _connectorPresent against the value of SFP_PRESENT_STATUS.
     */
    public static final SnmpInt SFP_PRESENT_STATUS = new SnmpInt(1);
    public static final SnmpInt SFP_ABSENT_STATUS = new SnmpInt(0);

    /**
     * VFC_IDX and VETH_IDX are the first index into _vsifsStatus, and the VF_ADMIN_MODE values are
     * mode-map entries that getMode turns into letters.
     */
    protected static final int VFC_IDX = 0;
    protected static final int VETH_IDX = 1;
    protected static final int VF_ADMIN_MODE_F = 2;
    protected static final int VF_ADMIN_MODE_E = 4;
    protected static final int VF_ADMIN_MODE_NP = 16;

    /**
     * When non-empty, _satPort replaces the VSIF table in both tooltip builders.
     */
    protected String _satPort = null;
    protected int[] _vsifIfIndices = null;
    //_vsifsStatus[0][1] indicates list of vfc if indices in UP state
    //_vsifsStatus[1][1] indicates list of veth if indices in UP state
    //_vsifsStatus[0][2] indicates list of vfc if indices in DOWN oper state
    //_vsifsStatus[1][2] indicates list of veth if indices in DOWN oper state
    protected IntArray[][] _vsifsStatus = new IntArray[2][3];
    /**
     * update replaces this map wholesale; getMode reads only the entry for the first ifIndex in
     * _vsifIfIndices.
     */
    protected TreeMap<Integer, Integer> mVsifIfIndexToModeMap;
    /**
     * update resets this to true whenever a status map is supplied and clears it as soon as any
     * listed VSIF has status 2.
     */
    protected boolean _allVsifsAreUP = true;
    /**
     * Set by resetStatus; while true, setStatus draws the port as not present and ignores the
     * cause code.
     */
    private boolean _cardDisabled = false;
    
    /**
     * In each table, a row with a null command starts a submenu titled by its label; the other
     * rows are item labels paired with action commands that match the action method names in this
     * class.
     */
    protected static String[][] _FCoEConfigMenu = {{"Configure", null},
        {"Physical Ethernet", "configAction",},
        {"Virtual FC", "configVFCAction",},
        {"Virtual Ethernet", "configVEthAction",},};
    protected static String[][] _FCoEMonitorMenu = {{"Monitor", null},
        {"Physical Ethernet", "monitorAction",},
        {"Virtual FC", "monitorVFCAction",},
        {"Virtual Ethernet", "monitorVEthAction",},};

    /**
     * Converts from DM config Id (slot offset by 21, port) to the
     * ifIndex of the ethernet port.
     *
     * @param index  DM config index of the port.
     * @return ifIndex of the EthernetPort
     */
    public int[] getStatusIndex(int[] index) {
        // Example: a config index of {22, 3} asks for the ifIndex of slot 1 (22 - 21), port 3.
        int[] ifIndex = new int[1];

        ifIndex[0] = Discover.getRoot().nameToIfIndex((index[0] - 21), index[1],
                Discover.getRoot().getActualType(26));

        return ifIndex;
    }

    public SnmpVarBind[] getStatusVar() {
        // No per-port SNMP status variables are supplied; the drawn state comes only from
        // setStatus calls.
        return null;
    }

    public String getBitmap() {
        return "ethport.gif";
    }

    public String getEditDialog() {
        return "Ethernet_Interfaces";
    }

    public String getGraphDialog() {
        return "FCoE_Ethernet_Interface_Monitor";
    }

    /**
     * Rows are read in order. A null-command row creates a new JMenu, and later rows are added to
     * it. Items that come before any title row are created but never attached. Only the last JMenu
     * created is returned, so each table must hold exactly one title row, placed first.
     */
    protected JMenu buildMonitorOrConfigMenu(String[][] menuStrings) {
        JMenuItem mi = null;
        JMenu monOrCfgMenu = null;
        String actionCommand;
        for (int i = 0; i < menuStrings.length; i++) {
            actionCommand = menuStrings[i][1];
            if (actionCommand == null) {
                monOrCfgMenu = new JMenu(menuStrings[i][0]);
            } else {
                mi = new JMenuItem(menuStrings[i][0]);
                // Registers this port instance as the listener, so the items answer to whichever
                // port first built the popup.
                mi.addActionListener(this);
                mi.setActionCommand(actionCommand);
                if (monOrCfgMenu != null) {
                    monOrCfgMenu.add(mi);
                }
            }
        }
        return monOrCfgMenu;
    }

    /**
     * Passing true selects vfc interfaces; the dialog receives one single-element row per
     * interface that has a known status.
     */
    public void monitorVFCAction(PhysicalElement[] selected) {
        int[][] indices = getIfIndices(selected, true);
        DialogListener.getInstance().dialogAction("Virtual_FC_Interface_Monitor", indices);
    }

    /**
     * Passing false selects veth interfaces.
     */
    public void monitorVEthAction(PhysicalElement[] selected) {
        int[][] indices = getIfIndices(selected, false);
        DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interface_Monitor", indices);
    }

    public void configVFCAction(PhysicalElement[] selected) {
        int[][] indices = getIfIndices(selected, true);
        DialogListener.getInstance().dialogAction("Configure_Virtual_FC_Interfaces", indices);
    }

    public void configVEthAction(PhysicalElement[] selected) {
        int[][] indices = getIfIndices(selected, false);
        DialogListener.getInstance().dialogAction("Configure_Virtual_Ethernet_Interfaces", indices);
    }

    /**
     * The popup is built once, but item state is refreshed on every call so that it matches the
     * VSIFs of the port being clicked.
     */
    public JPopupMenu getMenu() {
        if (_Menu == null) {
            _Menu = new JPopupMenu();
            _Menu.add(new TitleMenuItem());
            _Menu.add(buildMonitorOrConfigMenu(_FCoEConfigMenu));
            _Menu.add(buildMonitorOrConfigMenu(_FCoEMonitorMenu));
        }
        updateMenuItems(_Menu);
        return _Menu;
    }

    /**
     * Satellite text takes precedence. Otherwise the table lists vfc then veth, with the UP group
     * before the DOWN group within each type, and empty groups are skipped.
     */
    protected String getUpdatedTooltipText() {
        StringBuffer sb = new StringBuffer();
        if (_satPort != null && _satPort.length() > 0) {
            sb.append("<br><b>" + _satPort).append("</b>");
        } else if (hasVSIF(VFC_IDX) || hasVSIF(VETH_IDX)) {
            sb.append("<hr>");
            sb.append("<table cellpadding=0>");
            for (int type = VFC_IDX; type <= VETH_IDX; type++) {
                for (int status = 1; status <= 2; status++) {
                    if (_vsifsStatus[type][status] != null && _vsifsStatus[type][status].size() > 0) {
                        sb.append(createToolTipText(_vsifsStatus[type][status], type, status));
                    }
                }
            }
            sb.append("</table>");
        }
        return sb.toString();
    }

    /**
     * The ifIndices are packed with SnmpIntList and rendered back as a compact name list; status 1
     * is shown in green and any other status in red.
     */
    protected String createToolTipText(IntArray vsifs, int vsifType, int status) {
        StringBuffer sb = new StringBuffer();
        if (vsifs != null) {
            byte[] b = SnmpIntList.valueOf(vsifs.toArray());

            sb.append("<tr><td align=right><b>");
            sb.append(new SnmpIntList(b, Discover.getRoot()).toString());
            sb.append("</b>&nbsp;&nbsp;&nbsp;&nbsp;<td><b>Status : </b>");

            if (status == 1) {
                sb.append("<font color=green><b>").append(getStatusForTooltip(status, true)).append("</b></font>");
            } else {
                sb.append("<font color=red><b>").append(getStatusForTooltip(status, true)).append("</b></font>");
            }
            sb.append("</td></tr>");
        }
        return sb.toString();
    }

    protected boolean isUpStatus() {
        return (_status == 1);
    }

    /**
     * Clears the cached status, cause, connector and tooltip, so the next paint starts from
     * _status 0 until setStatus assigns a new value.
     */
    public void resetStatus(boolean cardDisabled) {
        _connectorPresent = null;
        _status = 0;
        _cause = 0;
        _cardDisabled = cardDisabled;
        _toolTipText = null;
    }

    /**
     * Maps a raw cause code rather than a status; it is used for breakout entries, whose second
     * element holds a cause. For example, 155 gives "sfpNotPresent" and any unlisted code gives
     * "failed".
     */
    private String getStatusForTooltip(int operCause) {
        switch (operCause) {
            case REASON_NONE:
                return "up";
            case REASON_linkFailure:
                return "linkFailure";
            case REASON_ADMINDOWN:
                return "down";
            case REASON_SFPABSENT:
                return "sfpNotPresent";
            default:
                return "failed";
        }
    }

    protected String getStatusForTooltip() {
        // Describes the physical port, so an absent SFP overrides the status.
        return getStatusForTooltip(_status, false);
    }

    /**
     * The checks run in order. For a physical port, an absent SFP comes first. After that, status
     * 1 is "up" and status 2 is "down". Any other status is "linkFailure" only if _cause is the
     * link-failure code, and "failed" otherwise.
     */
    protected String getStatusForTooltip(int status, boolean isVirtual) {
        if (!isVirtual && _cause == REASON_SFPABSENT) {
            return "sfpNotPresent";
        } else {
            if (status == 1) {
                return "up";
            } else if (status == 2) {
                return "down";
            } else {
                if (_cause == REASON_linkFailure) {
                    return "linkFailure";
                }
            }
        }
        return "failed";
    }

    public int[] getVsifsIfIndices() {
        return _vsifIfIndices;
    }

    /**
     * Recurses into submenus. Config items are enabled when the port has any VSIF of that type, up
     * or down. Monitor items are enabled only when at least one VSIF of that type is up. Veth
     * items are shown only on an N5K.
     */
    protected void updateMenuItems(JPopupMenu popup) {
        int count = popup.getComponentCount();
        String actionCommand;
        for (int i = 0; i < count; i++) {
            Component component = popup.getComponent(i);
            if (component instanceof JMenu) {
                updateMenuItems(((JMenu) component).getPopupMenu());
                continue;
            }
            if (component instanceof JMenuItem) {
                actionCommand = ((JMenuItem) component).getActionCommand();
                if (actionCommand.contains("configVFC")) {
                    component.setEnabled(hasVSIF(VFC_IDX));
                } else if (actionCommand.contains("configVEth")) {
                    component.setEnabled(hasVSIF(VETH_IDX));
                    // make sure the menu shows up if and only if N5K
                    component.setVisible(Discover.getRoot().isN5K());
                } else if (actionCommand.contains("monitorVFC")) {
                    component.setEnabled(hasUpVSIF(VFC_IDX));
                } else if (actionCommand.contains("monitorVEth")) {
                    component.setEnabled(hasUpVSIF(VETH_IDX));
                    // make sure the menu shows up if and only if N5K
                    component.setVisible(Discover.getRoot().isN5K());
                }
            }
        }
    }

    /**
     * Every selected element is cast to EthernetPort. Both its own VSIFs and those of each
     * breakout sub-port whose first element is nonzero are collected from FCoEPostPollUpdater.
     * Duplicates are not removed.
     */
    protected int[][] getIfIndices(PhysicalElement[] selected, boolean checkVFC) {
        IntArray vsifIndices = new IntArray();
        int[] vsifIds;
        Map<Integer, Integer> vsifIfIndexToStatusHash;
        if (checkVFC) {            
            for (PhysicalElement ethPort : selected) {
                vsifIds = FCoEPostPollUpdater.getInstance().getVfcsForEthPort(ethPort.getIndex()[0]);
                if (vsifIds != null) {
                    vsifIndices.add(vsifIds);
                }
                if (((EthernetPort)ethPort)._breakoutPorts != null) {
                    int[][] bports = ((EthernetPort)ethPort)._breakoutPorts;
                    int count = 0;
                    while (count < bports.length) {
                        if (bports[count] != null && bports[count][0] != 0) {
                            vsifIndices.add(FCoEPostPollUpdater.getInstance().getVfcsForEthPort(bports[count][0]));
                        }
                        count++;
                    }
                }
            }
            // Candidates are later kept only if this status map contains them, which drops
            // interfaces the poller has no status for.
            vsifIfIndexToStatusHash = FCoEPostPollUpdater.getInstance().getVfcIndexStatusMap();
        } else {        
            for (PhysicalElement ethPort : selected) {
                vsifIds = FCoEPostPollUpdater.getInstance().getVEthsForEthPort(ethPort.getIndex()[0]);
                if (vsifIds != null) {
                    vsifIndices.add(vsifIds);
                }
                if (((EthernetPort)ethPort)._breakoutPorts != null) {
                    int[][] bports = ((EthernetPort)ethPort)._breakoutPorts;
                    int count = 0;
                    while (count < bports.length) {
                        if (bports[count] != null && bports[count][0] != 0) {
                            vsifIndices.add(FCoEPostPollUpdater.getInstance().getVEthsForEthPort(bports[count][0]));
                        }
                        count++;
                    }
                }
            }
            vsifIfIndexToStatusHash = FCoEPostPollUpdater.getInstance().getVEthIndexStatusMap();
        }

        ArrayList<int[]> indices = new ArrayList<int[]>();
        // Each surviving ifIndex becomes its own one-element row; for example, vfcs {5, 9} with
        // only 5 in the map yield {{5}}.
        if (vsifIndices.size() > 0) {
            for (int vsifIndex : vsifIndices.toArray()) {
                if (vsifIfIndexToStatusHash.containsKey(vsifIndex)) {
                    indices.add(new int[]{vsifIndex});
                }
            }
        }
        return indices.toArray(new int[indices.size()][]);
    }
    
    protected boolean isConnectorPresent() {
        // Returns false both when no connector value has been recorded and when the recorded value
        // differs from the present code.
        return _connectorPresent != null && ((SnmpInt)_connectorPresent).getValue() == SFP_PRESENT_STATUS.getValue();
    }

    /**
     * The mode map and satellite text are always replaced, and the tooltip cache is cleared before
     * the VSIF data is rebuilt.
     */
    public void update(int[] pVsifsIfIndices, Map<Integer, Integer> pVSifIfIndexToStatusMap,
            TreeMap<Integer, Integer> mVsifIfIndexToModeMap, String satPort) {
        this.mVsifIfIndexToModeMap = mVsifIfIndexToModeMap;
        _toolTipText = null;
        this._satPort = satPort;
        // A null list wipes both the indices and the grouped status, so hasVSIF returns false and
        // the tooltip omits the table.
        if (pVsifsIfIndices == null) {
            _vsifIfIndices = null;
            _vsifsStatus = null;
        } else {
            // After this step _vsifIfIndices always equals the incoming list, whether or not its
            // contents changed.
            if (_vsifIfIndices == null || !Arrays.equals(_vsifIfIndices, pVsifsIfIndices)) {
                //the vsif list has changed, so take the new list
                _vsifIfIndices = pVsifsIfIndices;
            }
            // With a null status map, the previous _vsifsStatus grouping is kept as is.
            if (pVSifIfIndexToStatusMap != null) {
                _allVsifsAreUP = true;
                IntArray[][] vsifsStatus = new IntArray[2][3];
                if (_vsifIfIndices != null) {
                    for (int vsifIfIndex : _vsifIfIndices) {
                        if (pVSifIfIndexToStatusMap.containsKey(vsifIfIndex)) {
                            int status = pVSifIfIndexToStatusMap.get(vsifIfIndex);
                            // Interface type 30 is grouped as vfc, and every other type as veth.
                            // The status value is used directly as the second index, so it must be
                            // 0, 1 or 2 or the array access throws.
                            int vsifTypeIdx = (Discover.getRoot().getType(vsifIfIndex) == 30) ? VFC_IDX : VETH_IDX;
                            if (vsifsStatus[vsifTypeIdx][status] == null) {
                                vsifsStatus[vsifTypeIdx][status] = new IntArray();
                            }
                            vsifsStatus[vsifTypeIdx][status].add(vsifIfIndex);
                            if (status == 2) {
                                _allVsifsAreUP = false;
                            }
                        }
                    }

                    _vsifsStatus = vsifsStatus;
                }
            }
        }
        // Painting is queued on the Swing event thread and reuses the current _status and _cause,
        // so only the VSIF-dependent parts, such as the mode letter and tooltip, change.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                PhysicalView view = DeviceManager.getInstance().getView();
                setStatus(_status, _cause, view);
                view.repaint();
            }
        });
    }

    /**
     * Compares each type row against the current grouping with Arrays.equals, which calls equals
     * on each IntArray. It reports a change when there is no current grouping.
     */
    private boolean hasVsifsStatusChanged(IntArray[][] status) {
        if (_vsifsStatus != null) {
            for (int i = 0; i <= VETH_IDX; i++) {
                if (Arrays.equals(status[i], _vsifsStatus[i])) {
                    continue;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Clears the tooltip cache, records mode and cause, and swaps an error image back to the OK
     * image before choosing a look. Only REASON_NONE (status 1) and REASON_ADMINDOWN (status 2)
     * change _status; every other cause leaves it as it was.
     */
    public void setStatus(int mode, int cause, PhysicalView view) {
        _toolTipText = null;
        _mode = mode;
        _cause = cause;
        if (_image == _errorImage) {
            _image = _okImage;
        }
        // A disabled card short-circuits everything else, including the hide overdraw below.
        if (_cardDisabled) {
            setPortNotPresent(view);
            return;
        }
        switch (cause) {
            case REASON_NONE:
                _status = 1;
                view.updateImage(this._image, this._rect.x, this._rect.y, this._Colors[0]);
                drawMode(getMode(), view);
                break;
            case REASON_ADMINDOWN:
                _status = 2;
                view.updateImage(this._image, this._rect.x, this._rect.y, this._Colors[1]);
                break;
            case REASON_SFPABSENT:
                view.updateImage(_image, _rect.x, _rect.y, Color.black);
                break;
            case REASON_linkFailure:
                // A link failure is shown with a cross overlay in _Colors[2] rather than a plain
                // fill.
                setCrossImage(view, _Colors[2]);
                break;
            case BREAK_OUT_CONFIG:
                updateImage4BreakoutPortStatus(view);
                drawMode("B", view);
                break;
            default:
                view.updateImage(this._image, this._rect.x, this._rect.y, this._Colors[2]);
                break;
        }
        // Hidden ports are painted over with the background color after the cause drawing.
        if (_hide) {
            view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
        }
    }

    public void redrawStatus(PhysicalView view) {
        setStatus(_status, _cause, view);
    }

    protected int getDrawModeXOffset(Rectangle r, String m) {
        // The text is shifted right as the mode gets shorter: "NP" starts at r.x + 2, "F" at r.x +
        // 4, and three or more characters start at r.x.
        return r.x + (m.length() > 2 ? 0 : m.length() > 1 ? 2 : 4);
    }

    protected int getDrawModeYOffset(Rectangle r, String m) {
        // The text baseline sits 11 pixels below the port's top edge.
        return r.y + 11;
    }

    /**
     * Draws white text onto the view's offscreen image, does nothing for hidden ports, and
     * disposes the Graphics it obtains.
     */
    protected void drawMode(String m, PhysicalView view) {
        if (_hide) {
            return;
        }
        Graphics g = view.getOffscreenImage().getGraphics();
        Rectangle r = getRect();

        int x = getDrawModeXOffset(r, m);
        int y = getDrawModeYOffset(r, m);

        g.setFont(Port._ModeFont);

        g.setColor(Color.white);
        g.drawString(m, x, y);
        g.dispose();
    }

    protected boolean hasUpVSIF(int vsifType) {
        // Only status 1 (UP) lists count here.
        if (_vsifsStatus != null) {
            return ((_vsifsStatus[vsifType][1] != null && _vsifsStatus[vsifType][1].size() > 0));
        }
        return false;
    }

    /**
     * Mode letters are chosen as follows. When a vfc is up and a mode map exists, the admin mode
     * of the first listed VSIF is used: 4 gives "E", 16 gives "NP", and any other value or a
     * missing entry gives "F". When a vfc is up but there is no mode map, the result is an empty
     * string. When only veths are up, the result is "e".
     */
    protected String getMode() {
        if (hasUpVSIF(VFC_IDX)) {
            if (mVsifIfIndexToModeMap != null) {
                Integer vFCAdminMode = mVsifIfIndexToModeMap.get(_vsifIfIndices[0]);
                if (vFCAdminMode == null) {
                    return "F";
                }
                switch (vFCAdminMode) {
                    case VF_ADMIN_MODE_F:
                        return "F";
                    case VF_ADMIN_MODE_E:
                        return "E";
                    case VF_ADMIN_MODE_NP:
                        return "NP";
                    default:
                        return "F";
                }
            }
        } else if (hasUpVSIF(VETH_IDX)) {
            return "e";
        }
        return "";
    }

    public String getToolTipText() {
        // The tooltip is rebuilt only after one of the state-changing methods has cleared the
        // cache.
        if (_toolTipText == null) {
            _toolTipText = getHTMLToolTipText();
        }
        return _toolTipText;
    }

    /**
     * A breakout port lists each sub-port whose first element is nonzero, by name with its
     * cause-mapped status. Any other port shows its own name and status. Satellite text or the
     * VSIF cells are then appended, in the same order getUpdatedTooltipText uses.
     */
    public String getHTMLToolTipText() {
    	StringBuffer sb = new StringBuffer(32); 
        sb.append("<html>");
        if (_breakoutPorts != null) {
            for (int i = 0; i < _breakoutPorts.length; i++) {
                if (_breakoutPorts[i] != null && _breakoutPorts[i][0] != 0) {
                    // The break is decided by array position, so no break is added before the
                    // entry at index 0.
                    if (i > 0) {
                        sb.append("<br>");
                    }
                    sb.append(Discover.getRoot().ifIndexToName(_breakoutPorts[i][0]));
                    sb.append(" Status: ");
                    sb.append(getStatusForTooltip(_breakoutPorts[i][1]) + "</br>");
                }
            }
        } else {
            sb.append(getNameForTooltip());
            sb.append(" Status: ");
            sb.append(getStatusForTooltip());
        }
        if (_satPort != null && _satPort.length() > 0) {
            sb.append("<br><b>" + _satPort).append("</b>");
        } else if (hasVSIF(VFC_IDX) || hasVSIF(VETH_IDX)) {
            sb.append("<table cellpadding=0>");
            for (int type = VFC_IDX; type <= VETH_IDX; type++) {
                for (int status = 1; status <= 2; status++) {
                    if (_vsifsStatus[type][status] != null && _vsifsStatus[type][status].size() > 0 ) {
                        if (_vsifsStatus[type][status] != null) {
                            byte[] b = SnmpIntList.valueOf(_vsifsStatus[type][status].toArray());
                            sb.append("<td align=right>");
                            sb.append("&nbsp;&nbsp;" + new SnmpIntList(b, Discover.getRoot()).toString());
                            sb.append("&nbsp;&nbsp;  Status: ");
                            sb.append(getStatusForTooltip(status, true));
                            sb.append("</td>");
                        }
                    }
                }
            }
            sb.append("</table>");
        }
        sb.append("</html>");
        return sb.toString();
    }

    protected boolean hasVSIF(int vsifType) {
        // Counts both UP (1) and DOWN (2) lists, unlike hasUpVSIF.
        if (_vsifsStatus != null) {
            return ((_vsifsStatus[vsifType][1] != null && _vsifsStatus[vsifType][1].size() > 0)
                    || (_vsifsStatus[vsifType][2] != null && _vsifsStatus[vsifType][2].size() > 0));
        }
        return false;
    }
}
