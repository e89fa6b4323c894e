/*
 * Draws and reports one physical Ethernet port together with the virtual FC and virtual Ethernet
 * interfaces bound to it. N5KCard passes in a reason code by calling resetStatus and then
 * setStatus. The update method supplies the bound ifIndices, their statuses and admin modes, and
 * schedules a redraw on the Swing thread. The per-type status grid that update builds decides the
 * warning colour, the E/F mode letter, the tooltip rows and which virtual-interface menu items are
 * enabled. The popup menu is built once, and its action commands match the handler method names.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.EthPort;
import com.cisco.dcbu.dmdb.andiamo.elements.Port;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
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

public class N5KEthPort extends EthPort {

  // Reason Codes
  public static final int REASON_NONE = 2;
  /**
   * setStatus turns code 2 into status 1 and code 12 into status 2; code 155 also marks the SFP
   * absent, code 7 only changes the tooltip text, and every other code becomes status 0.
   */
  public static final int REASON_linkFailure = 7;
  public static final int REASON_ADMINDOWN = 12;
  public static final int REASON_SFPABSENT = 155;

  
  /**
   * Values stored in _connectorPresent; isConnectorPresent compares their integer values, so any
   * SnmpInt holding 1 counts as present.
   */
  public static final SnmpInt SFP_PRESENT_STATUS = new SnmpInt(1);
  public static final SnmpInt SFP_ABSENT_STATUS = new SnmpInt(0);

  protected static final int VFC_IDX = 0;
  protected static final int VETH_IDX = 1;

  /**
   * getMode shows admin mode 4 as E and every other mode as F.
   */
  protected static final int VF_ADMIN_MODE_F = 2;
  protected static final int VF_ADMIN_MODE_E = 4;
  
  
  protected String _satPort = null;
  /**
   * Last reason code given to setStatus; it is kept so the tooltip can tell a link failure apart.
   */
  protected int _operCause;
  
  /**
   * getMode reads the admin mode of the first entry only.
   */
  protected int[] _vsifIfIndices = null;
  /**
   * Indexed as [VFC_IDX or VETH_IDX][reported status 0 to 2], with each cell a list of ifIndices
   * or null; update replaces the whole grid or sets it to null, which hasVSIF treats as nothing
   * bound.
   */
  protected IntArray[][] _vsifsStatus = new IntArray[2][3];
  
  protected TreeMap<Integer, Integer> mVsifIfIndexToModeMap;

  /**
   * Cleared when update sees any virtual interface with status 2, which makes an up port draw in
   * the warning colour.
   */
  protected boolean _allVsifsAreUP = true;


  /**
   * The null command in the first row creates the submenu; commands containing VFC or VEth are
   * enabled only while such interfaces exist.
   */
  protected static String[][] _N5KConfigMenu = {
    { "Configure", null },  
    { "Physical Ethernet", "configAction" },
    { "Virtual FC", "configVFCAction" },
    { "Virtual Ethernet", "configVEthAction" }
  };
  
  protected static String[][] _N5KMonitorMenu = {
    { "Monitor", null },  
    { "Physical Ethernet", "monitorAction" },
    { "Virtual FC", "monitorVFCAction" },
    { "Virtual Ethernet", "monitorVEthAction" }
  };

  
  // No separate status var when Eth port status is reported per module
  public SnmpVarBind[] 
  getStatusVar() {
    // The flag is static and is set by N5KCard.getStatusVar, so this answer follows the last card
    // poll.
    if (N5KCard._isSupportEthPortStatusPerModuleFeature) {
      return null;
    } else {
      return super.getStatusVar();
    }
  }

  public String
  getBitmap() {
    return "ethport.gif";
  }
  
  public String
  getErrorBitmap() {
    return "ethporterror.gif";
  }

  public int[]
  getVsifsIfIndices() {
    return _vsifIfIndices;
  }
  
  public int[]
  getStatusIndex(int[] index) {
    int[] ifIndex = new int [1];
    // Subtracts 21 from the module index to get the slot; for example, index {22, 5} looks up slot
    // 1, port 5 with the type from getActualType(26).
    ifIndex[0] = Discover.getRoot().nameToIfIndex((index[0]-21),index[1],Discover.getRoot().getActualType(26));
    return ifIndex;
  }

  public void
  update(int[] pVsifsIfIndices, Map<Integer, Integer> pVSifIfIndexToStatusMap, TreeMap<Integer, Integer> mVsifIfIndexToModeMap, String satPort) {
	// Stores the caller's map as given and drops the cached tooltip so it is rebuilt from the new
	// data.
	this.mVsifIfIndexToModeMap = mVsifIfIndexToModeMap;
    _toolTipText = null;
    _satPort = satPort;
    // With no index list, both the list and the grid are cleared, so hasVSIF and getMode report
    // nothing bound.
    if (pVsifsIfIndices == null) {
      _vsifIfIndices = null;
      _vsifsStatus = null;
    } else {
      if ( _vsifIfIndices == null || !Arrays.equals(_vsifIfIndices, pVsifsIfIndices)) {
        _vsifIfIndices = pVsifsIfIndices;
      }
      
      // A null status map keeps the previous grid and up flag, even if the index list has changed.
      if (pVSifIfIndexToStatusMap != null) {
        _allVsifsAreUP = true;
        // Builds a fresh grid so interfaces that are no longer reported drop out; each status must
        // lie in 0 to 2 to fit the second dimension.
        IntArray[][] vsifsStatus = new IntArray[2][3];
        
        if (_vsifIfIndices != null) {
          for (int vsifIfIndex : _vsifIfIndices) {
            if (pVSifIfIndexToStatusMap.containsKey(vsifIfIndex)) {
              int status = pVSifIfIndexToStatusMap.get(vsifIfIndex);
              // For example, an interface of type 30 with status 1 is added to vsifsStatus[0][1];
              // any other type goes to row 1.
              int vsifTypeIdx = Discover.getRoot().getType(vsifIfIndex) == 30 ? VFC_IDX : VETH_IDX;
              if (vsifsStatus[vsifTypeIdx][status] == null) {
                vsifsStatus[vsifTypeIdx][status] = new IntArray();
              }
              vsifsStatus[vsifTypeIdx][status].add(vsifIfIndex);
              if (status == 2) {
                _allVsifsAreUP = false;
              }
            }
          }
        }
        
        _vsifsStatus = vsifsStatus;
      }
    }

    // Runs later on the event thread, using whatever the status fields hold at that point.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        PhysicalView view = DeviceManager.getInstance().getView();
        setStatus(_status, _connectorPresent, _iscsiOper, view);
        view.repaint();
      }
    });
  }

  private boolean
  hasVsifsStatusChanged(IntArray[][] status) {
    if (_vsifsStatus == null) {
      return true;
    }
    for (int i = VFC_IDX; i <= VETH_IDX; i++) {
      if (!Arrays.equals(status[i], _vsifsStatus[i])) {
        return true;
      }
    }
    return false;
  }

  public void
  resetStatus() {
    // isConnectorPresent stays false until the next setStatus call.
    _connectorPresent = null;
    _status = 0;
    _toolTipText = null;
  }
 
    protected boolean
    isConnectorPresent() {
      return _connectorPresent != null && ((SnmpInt) _connectorPresent).getValue() == SFP_PRESENT_STATUS.getValue();
    }
  
  
  // Maps the reason code to a port status and SFP presence
  public void
  setStatus(int oper, int cause, PhysicalView view) {
    // The oper argument is overwritten because only the cause decides; for example, cause 155
    // gives status 0 with the SFP absent, and cause 7 gives status 0 with the SFP present.
    _operCause = cause;
    switch (cause) {
    case REASON_NONE: oper = 1; break;
    case REASON_ADMINDOWN: oper = 2; break;
    default: oper = 0;
    }
    SnmpVar connectorPresent = (_operCause == REASON_SFPABSENT) ? SFP_ABSENT_STATUS : SFP_PRESENT_STATUS;
    setStatus(oper, connectorPresent, _iscsiOper, view);
  }

  public void
  setStatus(int oper, SnmpVar connectorPresent, int iscsiOper, PhysicalView view) {
    _toolTipText = null;
    _status = oper;
    _connectorPresent = connectorPresent;
    boolean isConnectorPresent = isConnectorPresent();

    // Without an SFP, the error image is swapped back and only the not-present icon and the mode
    // letter are drawn, so status colouring is skipped.
    if (!isConnectorPresent) {
      if (_image == _errorImage) {
        _image = _okImage;
      }
      setFiconNotPresent(view);
      drawMode(getMode(), view);
    } else {
      setStatus(oper, view);
    }
    
    if (_hide) {
      view.updateImage(_image, _rect.x, _rect.y, DmSystem._bg);
    }
  }

  
  
  protected void
  setStatus(int oper, PhysicalView view) {
    _status = oper;
    
    if (_image == _errorImage) {
      _image = _okImage;
    }

    // An up port with at least one down virtual interface gets _Colors[3] instead of the
    // superclass drawing.
    if ((_status == 1) && (_vsifIfIndices != null) && !_allVsifsAreUP) {
      view.updateImage(_image, _rect.x, _rect.y, _Colors[3]);
    } else {
      super.setStatus(oper, view);
    }

    drawMode(getMode(), view);
  }
  
  
  protected void
  drawMode(String m, PhysicalView view) {

    if (_hide) {
      return;
    }

    Graphics g = view.getOffscreenImage().getGraphics();
    Rectangle r = getRect();
    // Single-character modes start 6 pixels in and longer ones 4, so that the text stays inside
    // the port box.
    int x = r.x + ((m.length() > 1) ? 4 : 6);
    int y = r.y+11;

    // Draw mode itself
    g.setFont(_ModeFont);
    g.setColor(Color.white);
    g.drawString(m, x, y);

    // Clean
    g.dispose();
  }
  
  protected boolean
  hasVSIF(int vsifType) {
    if (_vsifsStatus == null) {
      return false;
    } else {
      // Only statuses 1 and 2 count; interfaces stored with status 0 are ignored here.
      return _vsifsStatus[vsifType][1] != null && _vsifsStatus[vsifType][1].size() > 0 ||
          _vsifsStatus[vsifType][2] != null && _vsifsStatus[vsifType][2].size() > 0;
    }
  }

  protected String 
  getMode(){
      // A missing mode entry gives F; having no virtual FC or no mode map gives an empty string,
      // so no letter is drawn.
      if(hasVSIF(VFC_IDX) && mVsifIfIndexToModeMap != null){
          Integer vFCAdminMode = mVsifIfIndexToModeMap.get(_vsifIfIndices[0]);
          if(vFCAdminMode == null){
              return "F";
          }
          switch(vFCAdminMode) {
          case VF_ADMIN_MODE_E:
              return "E";
          case VF_ADMIN_MODE_F:
              return "F";
          default: 
              return "F";
          }
      }else{
          return "";
      }
  }

  public String
  getToolTipText() {
    if (_toolTipText == null)
      _toolTipText = getHTMLToolTipText();
    return _toolTipText;
  }
  
  @Override
  public String
  getHTMLToolTipText() {
    // Expects the superclass text to contain a closing html tag; the extra rows are spliced in
    // before it and the tag is appended again.
    StringBuffer sb = new StringBuffer(32);
    sb.append(super.getHTMLToolTipText());
    // Remove terminating HTML tag from super tooltip text and add satellite or virtual interface data (if any)
    String updatedTooltipText = getUpdatedTooltipText();
    if (!updatedTooltipText.equals("")) {
      String endTag = "</html>";
      int endTagIndex = sb.indexOf(endTag);
      sb.delete(endTagIndex, endTagIndex+endTag.length());
      sb.append(updatedTooltipText).append(endTag);
    }
    return sb.toString();
  }

  private String
  getUpdatedTooltipText() {
    StringBuffer sb = new StringBuffer();
    // A satellite connection takes precedence, and the virtual interface table is built only when
    // no satellite port is set.
    if (_satPort != null) {
      sb.append("<br><b>Connected to " + _satPort).append("</b>");
    } else if (hasVSIF(VFC_IDX) || hasVSIF(VETH_IDX)) {
    	sb.append("<hr>");
    	sb.append("<table cellpadding=0>");
    	// Rows come in the order virtual FC up, virtual FC down, virtual Ethernet up, virtual
    	// Ethernet down, skipping empty cells.
    	for (int type=VFC_IDX; type <= VETH_IDX; type++) {
    		for (int status=1; status <= 2; status++) {
    			if (_vsifsStatus[type][status] != null && _vsifsStatus[type][status].size() > 0) {
    				sb.append(createToolTipText(_vsifsStatus[type][status], type, status));
    			}
    		}
    	}
    	sb.append("</table>");
    }
    return sb.toString();
  }
  
  protected String
  createToolTipText(IntArray vsifs, int vsifType, int status) {
    StringBuffer sb = new StringBuffer();

    if (vsifs != null) {
      // Encodes the ifIndex list and renders it as interface names through the discovery root.
      byte[] b = SnmpIntList.valueOf(vsifs.toArray());
  		sb.append("<tr><td align=right>");
      sb.append("<b>").append(new SnmpIntList(b, Discover.getRoot()).toString()).append("</b>")
        .append("&nbsp;&nbsp;&nbsp;&nbsp;")
        .append("<td><b>").append("Status : " ).append("</b>");
      // getUpdatedTooltipText passes only status 1 or 2, so the second one is shown in red;
      // isVirtual skips the SFP check.
      if (status == 1) {
        sb.append("<font color=green><b>").append(getStatusForTooltip(status, true)).append("</b></font>");
      } else {
        sb.append("<font color=red><b>").append(getStatusForTooltip(status, true)).append("</b></font>");
      }
      sb.append("</td></tr>");
    }

    return sb.toString();
  }
  
  
  protected boolean
  isUpStatus() {
    return _status == 1;
  }
  
  protected String
  getStatusForTooltip() {
    return getStatusForTooltip(_status, false);
  }
  
  protected String
  getStatusForTooltip(int status, boolean isVirtual) {
    // For the physical port, a missing SFP outranks every status; after statuses 1 and 2, reason
    // code 7 gives linkNotConnected and anything else gives failed.
    if (!isVirtual && !isConnectorPresent()) {
      return "sfpNotPresent";
    }

    if (status == 1) {
      return "up";
    } else if (status == 2) { 
      return "down";
    } else if (_operCause == REASON_linkFailure) {
    	return "linkNotConnected";
    } else {
      return "failed";
    }
  }
  
  public JPopupMenu
  getMenu() {
    // The menu is built once, but item enablement is refreshed on every call because update
    // changes the bound interfaces.
    if (_Menu == null) {
      _Menu = new JPopupMenu();
      _Menu.add(new TitleMenuItem());
      _Menu.add(buildMonitorOrConfigMenu(_N5KConfigMenu));
      _Menu.add(buildMonitorOrConfigMenu(_N5KMonitorMenu));
    }
    updateMenuItems(_Menu);
    return _Menu;
  }
  
  protected void
  updateMenuItems(JPopupMenu popup) {
    int count = popup.getComponentCount();
    // Recurses into submenus and touches only VFC or VEth items, so physical Ethernet items keep
    // their state.
    for (int i = 0; i < count; i++) {
      Component component = popup.getComponent(i);
      if (component instanceof JMenu) {
        updateMenuItems(((JMenu) component).getPopupMenu());
      } else if (component instanceof JMenuItem) {
        String actionCommand = ((JMenuItem) component).getActionCommand();
        if (actionCommand.contains("VFC")) {
          component.setEnabled(hasVSIF(VFC_IDX));
        } else if (actionCommand.contains("VEth")) {
          component.setEnabled(hasVSIF(VETH_IDX));
        }
      }
    }
  }
  
  protected JMenu
  buildMonitorOrConfigMenu(String[][] menuStrings) {
    JMenu menu = null;
    // Item rows attach to the latest header and are dropped if no header came first; returns null
    // when the table has no header.
    for (int i=0; i<menuStrings.length; i++) {
      String actionCommand = menuStrings[i][1];
      if (actionCommand == null)
        menu = new JMenu(menuStrings[i][0]);
      else {
        JMenuItem menuItem = new JMenuItem(menuStrings[i][0]);
        menuItem.addActionListener(this);
        menuItem.setActionCommand(actionCommand);
        if (menu != null)
          menu.add(menuItem);
      }
    }
    return menu;
  }
  
  /**
   * Each handler passes the selected ports that have the matching interface type to the named
   * dialog.
   */
  public void
  monitorVFCAction(PhysicalElement[] selected) {
    int[][] indices = getIfIndices(selected, true);
    DialogListener.getInstance().dialogAction("Virtual_FC_Interface_Monitor", indices);
  }
  
  public void
  monitorVEthAction(PhysicalElement[] selected) {
    int[][] indices = getIfIndices(selected, false);
    DialogListener.getInstance().dialogAction("Virtual_Ethernet_Interface_Monitor", indices);
  }

  public void
  configVFCAction(PhysicalElement[] selected) {
    int[][] indices = getIfIndices(selected, true);
    DialogListener.getInstance().dialogAction("Configure_Virtual_FC_Interfaces", indices);
  }
  
  public void
  configVEthAction(PhysicalElement[] selected) {
    int[][] indices = getIfIndices(selected, false);
    DialogListener.getInstance().dialogAction("Configure_Virtual_Ethernet_Interfaces", indices);
  }

  protected int[][]
  getIfIndices(PhysicalElement[] selected, boolean checkVFC) {
    ArrayList<int[]> indicesList = new ArrayList<int[]>();
    // Skips elements that are not N5KEthPort and ports without the wanted type in status 1 or 2;
    // an empty selection gives an empty array.
    for (PhysicalElement e : selected) {
      if (e instanceof N5KEthPort) {
        N5KEthPort ethPort = (N5KEthPort) e;
        boolean addIndex = checkVFC ? ethPort.hasVSIF(VFC_IDX) : ethPort.hasVSIF(VETH_IDX);
        if (addIndex) {
          indicesList.add(ethPort.getIndex());
        }
      }
    }
    return indicesList.toArray(new int[0][]);
  }

}
