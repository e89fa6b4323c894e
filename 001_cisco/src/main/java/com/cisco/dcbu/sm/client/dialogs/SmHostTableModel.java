/*
 * Builds the rows of the end-device (host/storage) table from EndPort objects in the selected
 * management domain, or from a list it is given, and writes back two editable columns. On
 * applyChanges, Enclosure Name edits go to ClientController.updateEnclosure, grouped by fabric.
 * Alias edits become SNMP sets on the cfdaConfig table at the device-alias seed switch of the
 * row's CFS region, and then a CFSWorker thread per seed commits them. Seeds are cached in
 * _fabricRegionsMap: build creates an empty set per fabric and getRowPeer fills it, and
 * snmpAggregrate records peers whose sets failed so their commit is skipped. Two dialogs derive
 * Enclosure Names from aliases and aliases from zone names, using comma-separated
 * regular-expression lists kept as server properties.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpAggregrateIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.TextOutputDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.SeverityRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmCfsUtil;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.renderers.RawWWNRenderer;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.map.actions.ShowPathAction;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Table model for the end-device view, and also the ActionListener for the toolbar buttons it
 * inserts into the DataView; rows are Object arrays indexed by the column constants below.
 */
@SuppressWarnings("all")
public class SmHostTableModel extends SmTableModel implements ActionListener 
{
  /**
   * Header texts reused as column titles by Zone2AliasTableModel.
   */
  public static final String STRING_NAME       = "Enclosure Name";
  public static final String STRING_PORTWWN    = "Port WWN";
  public static final String STRING_DEVICE_ALIAS = "Device Alias";

  /**
   * Header order matches the column constants FAB_NAME through REGION_ID, so LABELS[PORTWWN] is
   * "Port WWN"; build copies this array and replaces only the ALIAS entry. There are 15 labels, so
   * _endPortCol becomes 16.
   */
  static final String LABELS[] = 
  {
    "Fabric", "VSAN Id", STRING_NAME, "Alias", STRING_PORTWWN, "FcId", "Switch Interface",
    "Link Status", "Vendor", "Serial Number", "Model", "Firmware Ver", "Driver Ver", "Information", "Region Id"
  };
  
  static final String STORAGE_LABELS[] = 
  {
    "Type", "VendorId", "ProductId", "RevLevel"
  };
  
  static final String HOST_LABELS[] =
  {
    "OsDevName", "HostName" 
  };

  /**
   * TYPE_HOST adds the Zone->Alias button and lists non-target ports, TYPE_STORAGE sets
   * _needTarget, and TYPE_MIX (only in getEndDeviceInterfaces) takes every end port of the domain.
   */
  public static final int TYPE_MIX = -1;
  public static final int TYPE_HOST = 0;
  public static final int TYPE_STORAGE = 1;

  /**
   * Column indexes into each row array; a row is _endPortCol + 1 long, its slot headers.length is
   * left empty by getTableVars and read as the old-value array in processChangedCell, and its last
   * slot holds the EndPort.
   */
  public static final int FAB_NAME = 0;
  public static final int VSANID = 1;
  public static final int NAME  = 2;
  public static final int ALIAS = 3;
  public static final int PORTWWN = 4;
  public static final int FCID = 5;
  public static final int ATTACH = 6;
  public static final int LINKSTATUS = 7;
  public static final int VENDOR_ID = 8;
  public static final int SERIAL_NUMBER = 9;
  public static final int MODEL = 10;
  public static final int FIRMWARE_VER = 11;
  public static final int DRIVER_VER = 12;
  public static final int SYMNAME = 13;
  public static final int REGION_ID = 14;

  /**
   * Static, so shared by every instance: true shows the Alias->Enclosure dialog, false applies the
   * stored patterns straight to the selected rows.
   */
  public static boolean _PromptAliasEnclosureInfo = true;
  
  /**
   * Index of the hidden slot holding each row's EndPort, set in build to headers.length + 1.
   */
  int _endPortCol;
  boolean _needTarget;  //indicates whether you're looking for Host target nodes or storage target nodes
  ArrayList _endPorts = null;
  boolean _showScsiTarget;
  boolean _isFdmi;
  MgmtDomainIf _mgmtDomain;
  /**
   * Fabric name to the alias regions seen so far with their seed switches; build puts an empty set
   * per fabric, storeFabricRegion adds to it, and processAliasChange walks it to choose commit
   * targets.
   */
  HashMap<String, HashSet<AliasRegion>> _fabricRegionsMap = new HashMap<String, HashSet<AliasRegion>>();
  /**
   * Per-apply state: fabric names with alias edits, and peers whose sets reported an error;
   * applyChanges clears both before each run.
   */
  ArrayList<String> _changedFabricsList = new ArrayList<String>();
  ArrayList<SnmpPeer> _failedPeers = new ArrayList<SnmpPeer>();
  /**
   * Number of CFSWorker threads still running; each worker adds one on start and removes one on
   * exit, and processAliasChange waits on it.
   */
  short _cfsFabricCount = 0;
  boolean _isAliasEditable;
  boolean _bAliasChanged;
  JButton []_customeBtns;
  JCheckBox _cbNoDisp;
  JButton _alias2EnclosureBtn;
  JButton _zone2AliasBtn;
  JButton _restrictedTopologyBtn;
  public static Logger _Logger = Logger.getLogger(SmHostTableModel.class);
  /**
   * OIDs resolved once at class load from MIB names; processChangedCell appends an index built
   * from the alias text.
   */
  private static final int[] _cfdaConfigRowStatusOid = MibNode.get("cfdaConfigRowStatus").getOid();
  private static final int[] _cfdaConfigDeviceTypeOid = MibNode.get("cfdaConfigDeviceType").getOid();
  private static final int[] _cfdaConfigDeviceIdOid = MibNode.get("cfdaConfigDeviceId").getOid();
  /**
   * Value written to cfdaConfigDeviceType for each new alias, paired with the port WWN as the
   * device id.
   */
  private static final int ALIAS_DEV_TYPE_PWWN = 1;
  /**
   * ChangedModelObject entries for each alias edit in the current apply, handed to the CFSWorker
   * threads.
   */
  ArrayList _changedAliasList = new ArrayList();
  static final String ALIAS_2_ENCLOSURE_BTN_TEXT = "Alias->Enclosure...";
  static final String ALIAS_2_ENCLOSURE_BTN_TEXT_NO_DISP = "Alias->Enclosure";
  static final String ZONE_2_ALIAS_BTN_TEXT = "Zone->Alias...";
  static final String ZONE_2_ALIAS_BTN_TEXT_NO_DISP = "Zone->Alias";
  static final String RESTRICTED_TOPOLOGY_BTN_TEXT = "Show Path";
  /**
   * Element 1 is the button text and element 2 an action command; actionPerformed accepts either
   * one.
   */
  private static final String ALIAS_ENCLOSURE_BUTTON[][] = {
      { null, ALIAS_2_ENCLOSURE_BTN_TEXT, "T" } };
  private static final String ZONE_ALIAS_BUTTON[][] = {
      { null, ZONE_2_ALIAS_BTN_TEXT, "Z" } };
  private static final String RESTRICTED_TOPOLOGY_BUTTON[][] = {
    { null, RESTRICTED_TOPOLOGY_BTN_TEXT, "FROM_ENDPORT_TABLE" } };
  
  /**
   * Shown on the Alias->Enclosure button only while the no-dialog mode is on (see initAliasBtn).
   */
  private static final String ALISBTN_TOOLTIP = "<html>" +
  		"<p>Sets the Enclosure Name of selected rows using the selected regular expression pattern list.</p>" +
  		"<p>You can enable the pattern list editor from \"File->Preferences...\" dialog window</p>" +
  		"</html>";
  
  private static final String ZONEBTN_TOOLTIP = "<html>" +
  		"<p>Sets the Alias of the selected rows from zone names using the selected regular expression pattern list.</p>" +
  		"<p>You can enable the pattern list editor from \"File->Preferences...\" dialog window</p>" +
  		"</html>";
  
  /**
   * Alternative titles for the ALIAS column, chosen in build from the selected domain and the
   * fabric's alias mode.
   */
  private static final String FC_ALIAS     = "FC Alias";
  private static final String DEVICE_ALIAS = "Device Alias";
  private static final String BOTH_ALIAS   = "Alias";

  private boolean _isFcAlias;
  private boolean _isSan;
  /**
   * Cleared during sort so the selection changes it causes do not trigger mapSelectDevice.
   */
  private boolean _selectAction = true;
  
  /**
   * Created on first use and then reused; later openings only reload their contents.
   */
  Alias2EnclosureDlg _alias2EnclosureDlg = null;
  Zone2AliasDlg _zone2AliasDlg = null;
  private static TextOutputDialog _logDialog;
  /**
   * One renderer instance shared by the Port WWN column and the Zone->Alias dialog table.
   */
  RawWWNRenderer _rawWwnRenderer;

  /**
   * Inserts the buttons at position 0 of the DataView toolbar, always starting with
   * Alias->Enclosure and adding Zone->Alias and Show Path according to the flags. The four
   * branches only differ in which buttons exist, so _zone2AliasBtn or _restrictedTopologyBtn stays
   * null when its flag is off.
   */
  private SmHostTableModel(boolean showZoneAliasButton, boolean showRestrictedTopologyButton)
  {
    DataView dataView = BrowserFrame.getDataView();
    JButton[] buttons;
    
    // With no current fabric _isFcAlias stays false, and build then lets aliases be edited
    // whenever it finds a fabric.
    Fabric fabric = ClientController.getInstance().getFabric();
    if (fabric != null) {
      _isFcAlias = fabric.isFcAlias(); 
    }
    
    if (showZoneAliasButton && showRestrictedTopologyButton) {
      String[][] all_buttons = {ALIAS_ENCLOSURE_BUTTON[0], ZONE_ALIAS_BUTTON[0], RESTRICTED_TOPOLOGY_BUTTON[0]};
      buttons = dataView.insertButtons(0, all_buttons, 
          new ActionListener[]{ this, this, this });
      _alias2EnclosureBtn = buttons[0];
      _zone2AliasBtn = buttons[1];
      _restrictedTopologyBtn = buttons[2];
      // Show Path gets an explicit action command so actionPerformed can recognise it by command
      // as well as by text.
      _restrictedTopologyBtn.setActionCommand(RESTRICTED_TOPOLOGY_BUTTON[0][2]);
    }
    else if (showZoneAliasButton) {
      String[][] all_buttons = {ALIAS_ENCLOSURE_BUTTON[0], ZONE_ALIAS_BUTTON[0]};
      buttons = dataView.insertButtons(0, all_buttons,
          new ActionListener[]{ this, this });
      _alias2EnclosureBtn = buttons[0];
      _zone2AliasBtn = buttons[1];
    }
    else if (showRestrictedTopologyButton) {
      String[][] all_buttons = {ALIAS_ENCLOSURE_BUTTON[0], RESTRICTED_TOPOLOGY_BUTTON[0]};
      buttons = dataView.insertButtons(0, all_buttons, 
          new ActionListener[]{ this, this });
      _alias2EnclosureBtn = buttons[0];
      _restrictedTopologyBtn = buttons[1];
      _restrictedTopologyBtn.setActionCommand(RESTRICTED_TOPOLOGY_BUTTON[0][2]);
    }
    else {
      _alias2EnclosureBtn = dataView.insertButton(0, ALIAS_ENCLOSURE_BUTTON, 
          new ActionListener[]{ this });
    }
    
    initAliasBtn();
    initZoneBtn();
    setNeedQuailPeer(true);
  }
  
  /**
   * The delegated constructor runs before _mgmtDomain is set, so checkMgmtDomain is called last to
   * fill in the domain and _isSan. Only TYPE_HOST gets the Zone->Alias button.
   */
  public SmHostTableModel(MgmtDomainIf mgmtDomain, int type)
  {
    this(type == TYPE_HOST, true);
    _mgmtDomain = mgmtDomain;
    _needTarget = type == TYPE_STORAGE;
    checkMgmtDomain();
  }
  
  /**
   * Rows come from the given list instead of the domain, and no Zone->Alias button is added.
   */
  public SmHostTableModel(ArrayList endPorts)
  {
    this(false, true);
    _endPorts = endPorts;
    checkMgmtDomain();
  }
  
  /**
   * Falls back to the selected domain, replaces a data-center domain with the San singleton, and
   * records whether it is a SAN; build then uses all fabrics for a SAN and only the current fabric
   * otherwise.
   */
  protected void checkMgmtDomain()
  {
    if(_mgmtDomain == null){
      _mgmtDomain = ClientController.getInstance().getSelectedDomain();
    }

    if (_mgmtDomain != null) {
      if (_mgmtDomain.isDataCenter()) {
        _mgmtDomain = San.getInstance();
      }
      _isSan = _mgmtDomain.isSan();
    }
  }
  
  @Override
  public JMenuItem[] getMapMenuItems()
  {
    return PlatformNode.getMenuItemsForTable(null);
  }

  /**
   * Adds "..." to the text when clicking will open the dialog, and shows the explanatory tooltip
   * only in no-dialog mode. updateBtnTextByPreference and the dialog's apply call it again after
   * the flag changes.
   */
  protected void initAliasBtn() 
  {
    if (getPromptAliasEnclosureFlag() == true) {
      _alias2EnclosureBtn.setText(ALIAS_2_ENCLOSURE_BTN_TEXT);
      _alias2EnclosureBtn.setToolTipText(null);
    }
    else {
      _alias2EnclosureBtn.setText(ALIAS_2_ENCLOSURE_BTN_TEXT_NO_DISP);
      _alias2EnclosureBtn.setToolTipText(ALISBTN_TOOLTIP);
    }
  }
  
  /**
   * The Zone->Alias button may not exist, so the null check is needed; its text never changes with
   * the preference.
   */
  protected void initZoneBtn()
  {
    if (_zone2AliasBtn != null) {
      _zone2AliasBtn.setText(ZONE_2_ALIAS_BTN_TEXT);
      _zone2AliasBtn.setToolTipText(null);
    }
  }

  @Override
  public void cleanup()
  {
    super.cleanup();
  }
  
  /**
   * Matches a button when its full text starts with the action command, or when the command equals
   * the short code. The prefix test lets the Alias->Enclosure button match in both of its texts:
   * "Alias->Enclosure..." starts with "Alias->Enclosure".
   */
  @Override
  public void actionPerformed(ActionEvent e) 
  {
    if(e.getSource() instanceof AbstractButton){
      if (ALIAS_ENCLOSURE_BUTTON[0][1].startsWith(e.getActionCommand()) ||
          e.getActionCommand().equals(ALIAS_ENCLOSURE_BUTTON[0][2])) {
        Alias2Enclosure();
      }
      else if (ZONE_ALIAS_BUTTON[0][1].startsWith(e.getActionCommand()) ||
               e.getActionCommand().equals(ZONE_ALIAS_BUTTON[0][2])) {
        zone2Alias();
      }
      else if (RESTRICTED_TOPOLOGY_BUTTON[0][1].startsWith(e.getActionCommand()) ||
          e.getActionCommand().equals(RESTRICTED_TOPOLOGY_BUTTON[0][2])) {
          // Errors from the path action are shown in a dialog rather than propagated to the event
          // thread.
          try {
            ShowPathAction.getInstance().actionPerformed(e);
          }
          catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getDataView(), ex);
          }
      }
    }
  }

  /**
   * Reads the fabric.aliasRE server property on every click, so the dialog and the no-dialog path
   * always see the last saved pattern list. A reused dialog only gets its checkbox and text area
   * refreshed.
   */
  void Alias2Enclosure() 
  {
    try
    {
      String aliasRE = ClientController.getInstance().assertSession().getServerProperty("fabric.aliasRE");
      if (getPromptAliasEnclosureFlag() == true) {
        if (_alias2EnclosureDlg == null) {
          _alias2EnclosureDlg = new Alias2EnclosureDlg(aliasRE);
        }
        else {
          _alias2EnclosureDlg.reloadData();
          _alias2EnclosureDlg.refreshAliasREDisplay(aliasRE);
        }
        _alias2EnclosureDlg.setVisible(true);
      }
      else {
        applyChangesToSelectedRowsNoDialog(aliasRE);
      }
    }
    catch(Exception ex)
    {
      Util.errorMessage(BrowserFrame.getDataView(), ex);
    }
  }
  
  /**
   * Requires at least one selected row before anything is read or shown.
   */
  void zone2Alias() 
  {
    try
    {
      int sels[] = BrowserFrame.getDataView()._table.getSelectedRows();
      if (sels.length == 0) {
        Util.errorMessage(BrowserFrame.getDataView(), new Exception("Please select rows to alias."));
        return;
      }
      
      String zoneRE = ClientController.getInstance().assertSession().getServerProperty("fabric.zoneRE");
      // The default applies when the server has no stored list; against a zone named
      // ZONE_VSAN10_db1, its capture group holds db1.
      if (zoneRE == null)
      {
        zoneRE = ".*[_-]VSAN\\d+[_-](.*)";
      }
      
      if (_zone2AliasDlg == null) {
        _zone2AliasDlg = new Zone2AliasDlg(zoneRE);
      }
      else {
        _zone2AliasDlg.reloadData();
        _zone2AliasDlg.refreshZoneREDisplay(zoneRE);
      }
      
      _zone2AliasDlg.setVisible(true);

    }
    catch(Exception ex)
    {
      Util.errorMessage(BrowserFrame.getDataView(), ex);
    }
  }

  /**
   * Scalar tables use a PDU offset of 1 and tabular ones 2; build records the offset before the
   * headers are set.
   */
  @Override
  public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) 
  {
    _isScalar = isScalar;
    build(vars, prefixes, _isScalar ? 1 : 2);
    _index = index;
    _vars = vars;
  }

  /**
   * Rows with no known alias seed can still edit Enclosure Name, because that change goes through
   * updateEnclosure rather than SNMP. getRowPeer also caches the row's region as a side effect.
   */
  @Override
  public boolean isCellEditable(int row, int col)
  {
    if ((row<getRowCount()) && (col<getColumnCount()))
    {
      SnmpPeer peer = getRowPeer(row);
      if (peer==null && col!=NAME)
      {
        return false;
      }
      else
      {
        return super.isCellEditable(row, col);
      }
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Collects the fabrics (all of them for a SAN, else the current one) and seeds _fabricRegionsMap
   * with an empty set for each. storeFabricRegion depends on that set already existing. It then
   * chooses the Alias header text and sets which columns are editable.
   */
  @Override
  public void build(String[] mibVars, String[] prefixes, int offset)
  {
    _offset = offset;
    _prefixes = prefixes;
    Fabric []fabrics = new Fabric[1];
    
    // When the current fabric is null, fabrics becomes null, which later disables alias editing
    // and skips the region map.
    if( _isSan ) {
      fabrics = ClientController.getInstance().getFabrics();
    }
    else {
      Fabric f = ClientController.getInstance().getFabric();
      if (f!=null) {
        fabrics[0] = f;
      }
      else {
        fabrics = null;
      }
    }

    // add all fabrics to the map and get ready to store regions associated with them
    if (fabrics != null && fabrics.length > 0) {
      for (int i=0; i < fabrics.length; i++) {
        Fabric f = fabrics[i];
        _fabricRegionsMap.put(f.getName(), new HashSet<AliasRegion>());
      }
    }

    if (fabrics == null && SnmpSession.isTrace()) {
      DefaultLogger._DefLogger.debug("Unable to find any fabric");  
    }
    
    if(_customeBtns != null) {
      _customeBtns[1].setEnabled(fabrics != null);
    }
    
    // creating local storage for headers
    String headers[] = new String[LABELS.length];
    System.arraycopy(LABELS, 0, headers, 0, LABELS.length);

    // re-read the currently selected domain
    MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
    boolean isSanSelected = (mgmtDomain instanceof San);

    // arrange the column headers
    if (isSanSelected) {
      headers[ALIAS] = BOTH_ALIAS;
    }      
    else if (_isFcAlias) {
      headers[ALIAS] = FC_ALIAS;
    }
    else { 
      headers[ALIAS] = DEVICE_ALIAS;
    }      

    boolean editable[] = new boolean[headers.length];
    _isEditable = true;
    editable[NAME] = true;
    // Aliases are editable only in device-alias mode and when at least one fabric exists; with FC
    // aliases the column stays read-only.
    _isAliasEditable = !_isFcAlias && (fabrics != null);
    editable[ALIAS] = _isAliasEditable;
    // With 15 headers, _endPortCol is 16, so slot 15 is left for the old-value array and slot 16
    // holds the EndPort.
    _endPortCol = headers.length + 1;
    setHeaders(headers);
    setEditable(editable);
    
    // Every column may be hidden when empty except Alias, so the editable alias column stays
    // visible even when no port has an alias yet.
    boolean emptyColumnsHidable[] = new boolean[headers.length];
    for (int i = 0; i < headers.length; i++)
    {
    	emptyColumnsHidable[i] = true;
    }
    emptyColumnsHidable[ALIAS] = false;
    setEmptyColumnsHidable(emptyColumnsHidable);
  }
  
  /**
   * Installs the raw-WWN renderer and a severity renderer for link status; a read-only alias
   * column gets a renderer whose tooltip explains why it cannot be edited.
   */
  @Override
  protected void setSpecialAttr()
  {
    SnmpKTable table = BrowserFrame.getTable();

    if (_rawWwnRenderer == null) {
      _rawWwnRenderer = new RawWWNRenderer(); 
    }
    table.getColumnModel().getColumn(PORTWWN).setCellRenderer(_rawWwnRenderer);
    table.getColumnModel().getColumn(LINKSTATUS).setCellRenderer(new SeverityRenderer("ok", "-"));

    if (!_isAliasEditable) {
      BorderCellRenderer renderer = new BorderCellRenderer();
      renderer.setToolTipText("You cannot edit aliases if there is no manageable seed switch, or you are using FC aliases.");
      table.getColumnModel().getColumn(ALIAS).setCellRenderer(renderer);
    }
  }
  
  /**
   * Finds the device-alias seed for the row's fabric and region. The first call for an unseen
   * region stores it through storeFabricRegion but still returns null; later calls find the cached
   * seed.
   */
  @Override
  protected SnmpPeer getRowPeer(int row)
  {
    Object values[] = ((Object[]) getData().elementAt(row));
    Switch sw = getAliasSeed(values);
    EndPort ep = (EndPort)values[_endPortCol];

    // no seed known yet for this row's region: look it up and remember it
    if (sw == null) {
      storeFabricRegion(ep.getFabric(), (Integer)values[REGION_ID]);
    }
    return sw==null?null:sw.getPeer();
  }

  /*
   * Get the device-alias seed switch from this row if it exists
   * @param values Object array associated with a row in the table
   * @return The device-alias seed Switch (if any)
   */
  protected Switch getAliasSeed(Object values[]) {
    EndPort ep = (EndPort)values[_endPortCol];
    Fabric fabric = ep.getFabric();
    Integer id = (Integer)values[REGION_ID];
    return getAliasRegionSeed(fabric.getName(), id);
  }
  
  /*
   * Checks HashMap for regions and returns a corresponding seed switch 
   * or null if none found
   */
  protected Switch getAliasRegionSeed(String fabric, Integer regionId) {
    
    HashSet<AliasRegion> regions = _fabricRegionsMap.get(fabric);

    if (regions == null) {
      return null;
    }

    Iterator<AliasRegion> it = regions.iterator();
    while (it.hasNext()) {
      AliasRegion region = it.next();
      // regionId is unboxed for this comparison, so a null region id throws a NullPointerException
      // instead of matching nothing; the first matching region wins.
      if (region.getRegionId() == regionId) {
        return region.getSeedSwitch();
      }
    }

    return null;
  }
  
  /*
   * Store the regions information for the fabric
   * @param fabric Fabric containing region
   * @param regionId Integer region id
   */
  protected void storeFabricRegion(Fabric fabric, Integer regionId) {
    WwnKey wwnKey = fabric.getRegionAliasSeed(regionId);
    Switch sw = fabric.findSwitchByPK(wwnKey);
    AliasRegion region = new AliasRegion(regionId, sw);
    HashSet<AliasRegion> regions = _fabricRegionsMap.get(fabric.getName());
    regions.add(region);
  }
  
  /*
   * Returns null when no fabric regions are known, otherwise the PDUs built by the super class.
   */
  @Override
  protected HashMap buildSendPdus() throws Exception {
    if (_fabricRegionsMap.size() == 0) {
      return null;
    }
    else {
      return super.buildSendPdus();
    }
  }

  /**
   * Both overloads ignore their argument and rebuild every row from the end ports, so a refresh
   * always reads the whole list.
   */
  @Override
  public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
  {
    return getTableVars();
  }

  @Override
  public Array getTableVars(SmFilter[] invoker) throws SnmpException
  {
    return getTableVars();
  }

  /**
   * Returns an Array of data that is suitable for use by the setData method in
   * KTableModel.
   * 
   * @throws SnmpException
   */
  Array getTableVars() throws SnmpException
  {
    _responseData = new Array();
    // The constructor's list takes priority; otherwise the domain supplies host or target ports
    // according to _needTarget.
    ArrayList endPorts = _endPorts != null ? _endPorts : _mgmtDomain.getEndPorts(null, _needTarget);
    Enclosure encl = null;

    // Collections.sort sorts in place, so a list passed to the constructor is reordered as well.
    Collections.sort(endPorts);

    for (int i=0; i<endPorts.size(); i++) {
      EndPort ep = (EndPort)endPorts.get(i);
      encl = ep == null ? null: ep.getEnclosure();
      Object[] row = new Object[_endPortCol + 1];
      
      row[VSANID] = ep != null? ep.getVsansAsString(): "";
      if (ep!=null && ep.getEnclosure()!=null) {
        row[NAME] = ep.getEnclosure().getEnclosureName();
        // The vendor is looked up from the port WWN only when the port has an enclosure; otherwise
        // the cell is "".
        row[VENDOR_ID] = WwnDictionary.getWwnVendor(ep.getPortWwn().getValue());
      }
      if (row[NAME]==null) {
        row[NAME] = "";
      }
      if (row[VENDOR_ID]==null) {
        row[VENDOR_ID] = "";
      }
      // Blank names, vendors and aliases are stored as "" rather than null, which the "old alias"
      // and selection code compare against.
      row[ALIAS] = ep.getAlias();
      if (row[ALIAS]==null) {
        row[ALIAS] = "";
      }
      row[PORTWWN] = ep.getPortWwn();
      row[FCID] = ep.getFcIdAsString();
      // Shows the switch name and interface name separated by a space, such as "sw1 fc1/3".
      row[ATTACH] = ep.getSwitch().getName() + " " + ep.getIfIndexName();
      row[LINKSTATUS] = ep.getStatus();
      
      // determine if the switch is part of a NPV deployment
      Switch swEdge = ep.getSwitch();
      Switch swCore = null;
      if (swEdge.isNpvEnabled()) {
        // associate endport with the NPV core switch
        Array<NpvLink> links = swEdge.getFabric().getNpvLinks(swEdge, false);
        // For an NPV edge switch, the first link whose core switch is not the edge itself supplies
        // the core, and the core's device-alias CFS region is used. Without such a link, the edge
        // switch's own region is used.
        for (int iL=0; iL < links.size(); iL++) {
          NpvLink link = links.elementAt(iL);
          if (!link.getCoreSwitch().equals(swEdge)) {
            swCore = link.getCoreSwitch();
            break;
          }
        }
        if (swCore != null) {
          row[REGION_ID] = new Integer(swCore.getCfsRegionId("device-alias"));
        }
        else {
          row[REGION_ID] = new Integer(ep.getSwitch().getCfsRegionId("device-alias"));
        }
      }
      else {
        row[REGION_ID] = new Integer(ep.getSwitch().getCfsRegionId("device-alias"));
      } 
      
      // HBA columns are left null when the port has no HBA; the trimmed model description is
      // preferred over the model.
      Hba hbas = ep.getHBA();
      if (hbas != null){
        row[SERIAL_NUMBER] = hbas.getSerialNumber();
        if(hbas.getModel() != null || hbas.getModelDescription() != null){
          if(hbas.getModelDescription() != null){
            row[MODEL] = hbas.getModelDescription().trim();
          } else {
            row[MODEL] = hbas.getModel();
          }
        }
        row[FIRMWARE_VER] = hbas.getFirmwareVersion();
        row[DRIVER_VER] = hbas.getDriverVersion();
      }
      
      row[FAB_NAME] = ep.getFabric().getName();

      // An iSCSI port with a node IP shows the IP instead of its symbolic name; an empty symbolic
      // name leaves the cell null.
      String symName = ep.getSymNodeName();
      if (symName!=null && symName.length()>0) {
        if (ep.isISCSI() && ep.getNodeIpAddress()!=null) {
          row[SYMNAME] = ep.getNodeIpAddress();
        }
        else {
          row[SYMNAME] = symName;
        }        
      }

      // The hidden slot used by getRowPeer, getAliasSeed, processChangedCell and getDevicebject.
      row[_endPortCol] = ep;
      _responseData.addElement(row);
    }
    return _responseData;
  }

  /**
   * @param mgmtDomain The selected managed domain, used when endPorts is null.
   * @param endPorts The end ports to take enclosures from; if null, they are read from mgmtDomain.
   * @param enclosures The list to add to; a new one is created if null.
   * @param needTarget Indicates whether you're looking for host nodes (== false) 
   * or storage target nodes (== true).
   */
  public static ArrayList getEnclosures(
    MgmtDomainIf mgmtDomain, 
    ArrayList endPorts, 
    ArrayList enclosures, 
    boolean needTarget)
  {
    // The result is a HashedArrayList when the caller passes null, and the contains checks below
    // keep each enclosure once.
    if (enclosures==null)
    {
      enclosures = new HashedArrayList();
    }
    
    // A caller-supplied list is taken as already chosen, so the target filter is skipped; when
    // ports come from the domain, only ports matching needTarget count. Example: with needTarget
    // false and no list, a host port's enclosure is added and a target port's is not.
    boolean ignoreTarget = true;
    if (endPorts==null)
    {
      endPorts = mgmtDomain.getEndPorts(null, needTarget);
      ignoreTarget = false;
    }
    
    Enclosure encl = null;
    if( endPorts!=null && endPorts.size()>0) {
      for( int i=0; i<endPorts.size(); i++ ) {
        EndPort ep = (EndPort)endPorts.get(i);
        if (ignoreTarget || (needTarget ? ep.isTarget() :! ep.isTarget())){
          encl = ep.getEnclosure();
          if (encl!=null && enclosures.contains(encl) == false){
            enclosures.add(encl);
          }
        }
      }
    }
    
    // Also adds enclosures from the San singleton that have no members, so empty enclosures appear
    // under the same host/target filter.
    Enclosure []encls = San.getInstance().getEnclosures();
    if(encls!=null){
      for( int i=0; i<encls.length; i++ ) {
        encl = encls[i];
        
        if ((ignoreTarget || (needTarget ? encl.isTarget() :! encl.isTarget()))
            && encl.getMemberCount()==0
            && enclosures.contains(encl)==false)
        {
          enclosures.add(encl);
        }
      }
    }
    
    return enclosures;
  }

   /**
    * Does nothing unless the browser table exists and currently shows an SmHostTableModel; then it
    * refreshes that model's button texts from the static flag.
    */
   public static void updateBtnTextByPreference() 
   {
    SnmpKTable table = BrowserFrame.getTable();
    if(table==null)return;
    
    TableModel model = table.getModel();
    if (model!=null && model instanceof SmHostTableModel){
      ((SmHostTableModel)model).initAliasBtn();
      ((SmHostTableModel)model).initZoneBtn();
    }
    
  }
   
   /**
    * Skipped while sort runs, so re-selecting rows after a sort does not move the map selection.
    */
   @Override
  public void selectionAction(SnmpKTable table){
     if(!_selectAction){
       return;
     }
     
     mapSelectDevice(table);
  }
   
   /**
    * Any Throwable from the sort is swallowed, and finally restores map selection even when sort
    * fails.
    */
   @Override
  public void sort(int sortColumn, boolean ascending, ListSelectionModel selection){
     try {
      _selectAction = false;
      super.sort(sortColumn, ascending, selection);
    } catch (Throwable e){
      
    } finally {
      _selectAction = true;
    }
  }

  /**
   * The device for a row is its EndPort from the hidden slot.
   */
  @Override
  protected Object getDevicebject(Object[] rowData) {
    return rowData[_endPortCol];
  } 
  
  @Override
  protected boolean RefreshBtnOn(){
    return true;
  }
  
  // reload the rows from the model after resetting changes
  @Override
  public void resetChanges(boolean undo) 
  {
    super.resetChanges(undo);
    try 
    {
      setData(getTableVars());
    } catch (SnmpException ex) {}
  } 
    
  /**
   * Enclosure edits are applied first and do not depend on SNMP. The alias state is then cleared,
   * super.applyChanges runs the set pass that fills it, and the CFS commit follows only if that
   * pass succeeded and an alias changed. processEnclosureChanges returns true on every path, so
   * the result is false only when aliases changed and the super call returned false.
   */
  @Override
  public boolean applyChanges() throws Exception
  {
    boolean encChanged = processEnclosureChanges();
    _bAliasChanged = false;
    _changedAliasList.clear();
    _changedFabricsList.clear();
    _failedPeers.clear();
    
    boolean bApplyChangeSup = super.applyChanges();
    if (bApplyChangeSup && _bAliasChanged) {
      processAliasChange(_changedAliasList);
    }
    else {
      // Without a commit, any collected set errors are still shown here.
      processErrorMessages("");
    }
    
    return _bAliasChanged ? bApplyChangeSup : encChanged;
  }
   
  /**
   * Sends the built PDUs and reports the outcome. It returns false when there is nothing to send
   * or no device succeeded; on partial success it records a failure line and skips the row
   * refresh. Example: 3 PDUs with 2 successes adds "Failed on 1 of 3 device(s)." and returns true.
   */
  @Override
  public boolean applyChanges(SnmpAggregrateIf applyChangesCallback)
      throws Exception {
    _state = 5;
    HashMap pdus = buildSendPdus();
    if ((pdus == null) || (pdus.size() == 0)) {
      return false;
    }

    int successfulSets = applyChangesSet(pdus, applyChangesCallback);
    if (successfulSets == 0) {
      return false;
    }
    if (successfulSets < pdus.size()) {
      int failedSets = pdus.size() - successfulSets;
      _setErrMsg.addElement("Failed on " + failedSets + " of " + pdus.size()
          + " device(s).");
      return true;
    }

    if (getRefreshChangedRow()) {
      getTableCols();
    }

    return true;
  }  
  
  /**
   * Walks keySet and values of the same HashMap together, which iterate in matching order, so each
   * PDU is sent to its own peer one at a time. Empty PDUs are skipped when sending and counted as
   * successes afterwards. Example: 3 PDUs with one empty and both others set gives 3.
   */
  @Override
  public int applyChangesSet(HashMap pdus, SnmpAggregrateIf applyChangesCallback)
      throws Exception {
    int successfulSets = 0;
    Iterator peersIt = pdus.keySet().iterator();
    Iterator pdusIt = pdus.values().iterator();
    SnmpAggregrate aggregrate = new SnmpAggregrate();
    SnmpPeer[] peerArray = new SnmpPeer[1];
    SnmpPDU[] pduArray = new SnmpPDU[1];
    for (; pdusIt.hasNext();) {
      pduArray[0] = (SnmpPDU) pdusIt.next();
      peerArray[0] = (SnmpPeer) peersIt.next();
      if (pduArray[0].getVariables().size() == 0) {
        continue;
      }
      successfulSets += aggregrate.set(peerArray, pduArray, pdus.values()
          .iterator(), applyChangesCallback, _fragPduOnByte);
    }
    pdusIt = pdus.values().iterator();
    for (; pdusIt.hasNext();) {
      SnmpPDU pdu = (SnmpPDU) pdusIt.next();
      if (pdu.getVariables().size() == 0) {
        ++successfulSets;
      }
    }
    return successfulSets;
  }  

  /**
   * Handles only the ALIAS column and returns null for every cell, so no value is set at the
   * cell's own OID. An old alias is destroyed at once by a separate PDU sent to the seed switch. A
   * new alias adds three varbinds (row status, device type, port WWN) to the shared PDU.
   */
  @Override
  protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
    if (cell._col==ALIAS)
    {
      Object[] values = (((Object[]) getData().elementAt(cell._row)));
      Object[] oldVals = (Object[])(values[getHeaders().length]);
      String oldAlias = (String)oldVals[ALIAS];
      String newAlias = (String)values[ALIAS];
      String fabricName = (String) values[FAB_NAME];
      EndPort ep = (EndPort)values[_endPortCol];
      Switch sw = getAliasSeed(values);
      
      if (oldAlias!=null && oldAlias.length()!=0) {          
        SnmpPDU p = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());            
        // The alias text becomes the row index as its length followed by each character code;
        // "db1" gives {3, 100, 98, 49}.
        int []oldIndex = new int[oldAlias.length() + 1];
        oldIndex[0] = oldAlias.length();
        for (int i=1; i<oldIndex.length; i++)
        {
          oldIndex[i] = oldAlias.charAt(i-1);
        }            
        SnmpOID oid = new SnmpOID(_cfdaConfigRowStatusOid, oldIndex);
        p.addVar(oid, new SnmpInt(6));
        try
        {
          // now send the pdu
          sw.getPeer().set(p);
        }
        catch(Exception ex)
        {
          // ignored: the old alias may not exist on the switch
        }
      }
      
      // An empty new alias only removes the old one, and adds nothing to the PDU.
      if (newAlias.length()!=0) {
        int []newIndex = new int[newAlias.length() + 1];
        newIndex[0] = newAlias.length();
        for (int i=1; i<newIndex.length; i++)
        {
          newIndex[i] = newAlias.charAt(i-1);                
        }            
        SnmpOID oid = new SnmpOID(_cfdaConfigRowStatusOid, newIndex);
        pdu.addVar(oid, new SnmpInt(4));
        oid = new SnmpOID(_cfdaConfigDeviceTypeOid, newIndex);
        pdu.addVar(oid, new SnmpInt(ALIAS_DEV_TYPE_PWWN));
        oid = new SnmpOID(_cfdaConfigDeviceIdOid, newIndex);
        Wwn pWwn = (Wwn) values[PORTWWN];
        pdu.addVar(oid, new SnmpString(pWwn.getValue()));            
      }
      // Records the port key, change code, old and new alias for the CFSWorker threads, which
      // apply them to the model after a successful commit.
      _changedAliasList.add(new ChangedModelObject(ep.getPK(), (short) 1558, oldAlias, newAlias));
      _bAliasChanged = true;
      // Each fabric is listed once, so processAliasChange commits each fabric's regions a single
      // time.
      if (_changedFabricsList.contains(fabricName) == false)
      {
        _changedFabricsList.add(fabricName);
      }
    }
    
    return null;
  }
    
  /**
   * Starts one CFSWorker thread per non-null region seed of each changed fabric, skipping peers
   * whose sets failed; all workers append to one shared message buffer. It then waits up to about
   * 30 seconds for _cfsFabricCount to reach zero before showing errors.
   */
  void processAliasChange(ArrayList<String> changedAliasList) throws Exception
  {
    StringBuffer message = new StringBuffer();
        
    // start a CFS commit worker for each region seed of the changed fabrics
    for (int i=0; i<_changedFabricsList.size(); i++)
    {
      String fabric = _changedFabricsList.get(i);
      HashSet<AliasRegion> regions = _fabricRegionsMap.get(fabric);
      Iterator<AliasRegion> it = regions.iterator();
      while (it.hasNext()) {
        Switch seed = it.next().getSeedSwitch();
        if (seed == null) {
          continue;
        }

                // Read only for the trace output below.
                String ipAddress = NetUtil.getHostAddress(seed.getPeer().getAddress());
                String swName = seed.getPeer().getSysName();
                if (SmHostTableModel._Logger.isTraceEnabled())
                SmHostTableModel._Logger.trace("fabric name: " + fabric + ", peer: " + ipAddress + ", sysName: " + swName);

        // A seed whose set reported an error in snmpAggregrate gets no commit.
        if (_failedPeers.contains(seed.getPeer()) == false)
        {
          if (SmHostTableModel._Logger.isTraceEnabled())
          SmHostTableModel._Logger.trace("CFS worker starts on fabric: " + fabric + ", peer: " + ipAddress);
          Thread worker = new Thread(new CFSWorker(fabric, seed.getPeer(), changedAliasList, message));
          worker.start();
        }
        else
        {
          if (SmHostTableModel._Logger.isTraceEnabled())
          SmHostTableModel._Logger.trace("CFS skipped fabric: " + fabric);
        }
      }
    }
    
    try
    {
      Thread.sleep(500); // wait for all threads have a chance to start and add to _cfsFabricCount
    }
    catch(Throwable th)
    {
    }
    
    // Up to 30 one-second sleeps; the wait can end earlier once every worker has finished.
    short count = 0;
    while (_cfsFabricCount > 0 && count < 30)
    {
      try
      {
        Thread.sleep(1000);
        count++;
      }
      catch(Throwable th)
      {
      }
    }
    
    processErrorMessages(message.toString());
  }
  
  /**
   * Returns null: alias OIDs are built in processChangedCell from the alias text, not from a cell
   * index.
   */
  @Override
  public int[] getCellSetIndex(Cell cell) {
    return null;
  }
  
  @Override
  protected SnmpOID getCellOid(Cell cell, int[] index, SnmpPeer node){
    return null;
  }
  
  /**
   * Collects changed Enclosure Name cells, finds each row's EndPort, and groups port and name
   * pairs by fabric; it then calls updateEnclosure once per fabric with parallel arrays. Returns
   * true on every path and lets exceptions from updateEnclosure propagate.
   */
  private boolean processEnclosureChanges() throws Exception {
    
    Array cells = getChanged();
    EndPort ep;
    HashMap<Fabric, EnclosureChangeDetailHolder> enclosureChanges = new HashMap<Fabric, EnclosureChangeDetailHolder>();

    if (cells != null && cells.size() > 0) {
      int prevRow = -1;
      ArrayList reverseTargetCol = new ArrayList();
      
      for (int i=0; i<cells.size(); i++) { 
        Cell c = (Cell)cells.elementAt(i);

        // only interested in changes to the Enclosure Name column & multiple selections of same table row
        if (c._col != NAME || c._row == prevRow) {
          continue;
        } 
        else {
          ep = null;
        }

        Wwn wwn = (Wwn)getValueAt(c._row, PORTWWN);
        // Any failure of the VSAN-scoped lookup, including the cast, falls through to the WWN-only
        // lookup below.
        try 
        {
          int vsanIndex = (Integer) getValueAt(c._row, VSANID);
          if (vsanIndex !=0)
          {
            ep = ClientController.findFabricEndPortByWwn(wwn, vsanIndex);         
          }
        } catch(Exception ex2){}

        // fall back to a lookup by WWN only
        if(ep==null){          
          ep = ClientController.findFabricEndPortByWwn(wwn);
        }
        
               
        // A port that cannot be found is logged and skipped, and gets no enclosure update.
        if (ep == null) {
          DefaultLogger._DefLogger.error("Create/Modify enclosure: possibly removed: " + wwn);
          continue;
        }
        prevRow = c._row;
        
        Fabric fabric = ep.getSwitch().getFabric();

        String encName = (String)getValueAt(c._row, NAME);
        
        EnclosureChangeDetailHolder changeDetails = enclosureChanges.get(fabric);
        if (changeDetails == null) {
          changeDetails = new EnclosureChangeDetailHolder(fabric, ep, encName);
          enclosureChanges.put(fabric, changeDetails);
        }
        else {
          changeDetails.addToList(ep, encName);          
        }

        // A blanked name on a port that still has an enclosure shows the current enclosure name
        // again in the cell; the queued change keeps the blank name.
        if ((encName == null || encName.length() == 0) && ep.getEnclosure()!=null) {
          setValueAt(ep.getEnclosure().getEnclosureName(), c._row, NAME);
        }
      }

      if (enclosureChanges.size() > 0) {
        for (EnclosureChangeDetailHolder nextChange : enclosureChanges.values()) {
          ClientController.getInstance().updateEnclosure(nextChange.fab, 
              nextChange.endPorts.toArray(new EndPort[nextChange.endPorts.size()]), 
              nextChange.encNames.toArray(new String[nextChange.encNames.size()]));
        }
      
        int nReverseTargetCol = reverseTargetCol.size();
        if (nReverseTargetCol != 0) {
          for (int i = nReverseTargetCol - 1; i >= 0; i--)
          {
            getData().removeElementAt(((Integer) reverseTargetCol.get(i)).intValue());
          }
          fireTableRowsDeleted(((Integer) reverseTargetCol.get(0)).intValue(),((Integer) reverseTargetCol.get(nReverseTargetCol - 1)).intValue());
        }
        
        return true;
      }
      
      return true;
    }
    else {
      return true;
    }
  }
  
  /**
   * Copies the first numIndeces entries into an exact-size array, because the buffer passed in may
   * be larger. Example: a 128-slot buffer with 3 used gives a 3 by 1 index.
   */
  public static SmFilter createFilter(SnmpPeer peer, int[][]indeces, int numIndeces) {
    int[][]index = new int[numIndeces][1];
    for (int j=0; j < numIndeces; j++) {
      index[j][0] = indeces[j][0];
    }
    return new SmFilter(peer, index);
  }
  
  public static SmFilter[] getEndDeviceInterfaces(boolean isHost) {
    return getEndDeviceInterfaces(isHost ? TYPE_HOST : TYPE_STORAGE);
  }

  /**
   * Builds one SmFilter per switch peer listing the ifIndexes of its end ports, for a host,
   * storage or mixed selection. Ports of the same peer must be adjacent after sorting; a peer that
   * reappears later produces another filter. Returns null when there is no domain or no filter.
   */
  public static SmFilter[] getEndDeviceInterfaces(int endDevtype) {
    MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
    ArrayList endPorts = null;
    if (mgmtDomain != null) {
      if (endDevtype==TYPE_HOST) {
        endPorts = mgmtDomain.getEndPorts(endPorts, false);
      } else if (endDevtype == TYPE_STORAGE) {
        endPorts = mgmtDomain.getEndPorts(endPorts, true);        
      } else {
        endPorts = mgmtDomain.getEndPortsAsList();        
      }
    }
    if (endPorts != null) {
      Collections.sort(endPorts, new SwitchPortComparer());
    }
    
    ArrayList filters = new ArrayList();
    SnmpPeer lastPeer = null;
    int maxIndeces = 128;
    int[][]indeces = new int[maxIndeces][1];
    int numIndeces = 0;
    int lastIfIndex = 0;
    
    if( endPorts == null ) {
      return null;
    }

    for( int i=0; i<endPorts.size(); i++ ) {
      EndPort ep = (EndPort)endPorts.get(i);
      
      // some ifIndexes have special values, check for them and skip them
      int ifIndex = ep.getIfIndex();
      // Special ifIndex values are excluded from the filters.
      if (IfIndexUtil.isFmIfIndex(ifIndex))
      {
        DefaultLogger._DefLogger.debug("SmHostTableModel filter: skipping " + ifIndex);
        continue;
      } 
        
      // Only present, non-FICON-CUP ports on isMDS switches that have a peer are kept.
      if( !ep.getSwitch().isMDS() || (ep.getSwitch().getPeer() == null) || !ep.isPresent() || ep.isFiconCup()) {
        continue;
      }
      if( ep.getSwitch().getPeer() != lastPeer ) {
        // On a peer change, the previous peer's indexes are flushed into a filter and the counters
        // restart.
        if( lastPeer != null && numIndeces > 0) {
          filters.add(createFilter(lastPeer, indeces, numIndeces));
        }
        
        lastPeer = ep.getSwitch().getPeer();
        numIndeces = 0;
        lastIfIndex = 0;
      }
      
      // add each new ifIndex once, growing the array when full
      if (lastIfIndex != ep.getIfIndex()) {
        lastIfIndex = ep.getIfIndex();
        if( numIndeces >= maxIndeces ) {
          maxIndeces *= 2;
          int[][] ifs = new int[maxIndeces][1];
          System.arraycopy(indeces, 0, ifs, 0, numIndeces);
          indeces = ifs;
        }
        indeces[numIndeces++][0] = lastIfIndex;
      }
    }

    // Flushes the last peer's indexes, which the loop never reaches because no further peer change
    // follows.
    if( numIndeces > 0 ) {
      filters.add(createFilter(lastPeer, indeces, numIndeces));
    }

    if( filters.size() > 0 ) {
      return (SmFilter[])filters.toArray(new SmFilter[filters.size()]);
    }
    
    return null;
  }
  
  /**
   * Static, so the choice applies to every instance and to the button text set by initAliasBtn.
   */
  public static void setPromptAliasEnclosureFlag(boolean value) {
    _PromptAliasEnclosureInfo = value;
  }
  
  public static boolean getPromptAliasEnclosureFlag() {
    return _PromptAliasEnclosureInfo;
  }
  
    /**
     * Applies the stored alias patterns to the selected rows without a dialog. Upper-casing
     * defaults to true unless the server property says otherwise. Rows with a blank alias are
     * skipped, and every other selected row has its Enclosure Name set to the regexMatch result
     * through setValueAt.
     */
    protected void applyChangesToSelectedRowsNoDialog(String aliasRE) throws Exception {
        String toUpperStr = ClientController.getInstance().assertSession().getServerProperty("fabric.alias.toEnclosure.toUpper");
        boolean toUpper = true;
        if (toUpperStr!=null) {
          toUpper = Boolean.parseBoolean(toUpperStr);    
        }
        ArrayList<Pattern> patternList = convertRE2Pattern(aliasRE, "aliasRE");

        DataView dataView = BrowserFrame.getDataView();
        if (dataView._tableModel instanceof SmHostTableModel) {
          int sels[] = dataView._table.getSelectedRows();
          Array data = getData();
          for (int i = 0; i < sels.length; i++)
          {
            int row = sels[i];
            Object rowData[] = (Object[]) data.elementAt(row);
            String alias = (String) rowData[ALIAS];
            if(alias == null || alias.equals("")) continue;
            String encname = GenUtil.regexMatch(patternList, alias, toUpper);
            
            setValueAt(encname, row, NAME); 
          }
    
          
        }              
    }
  
  /**
   * Sets aliases from zone names on the selected rows that have no alias, for initiator ports
   * only. Upper-casing defaults to false here, unlike Alias->Enclosure. A result that is null,
   * blank or equal to the zone name is not written, and the number written goes to the status bar.
   */
  protected void applyZoneChangesToSelectedRowsNoDialog(String zoneRE) throws Exception {
    String toUpperStr = ClientController.getInstance().assertSession().getServerProperty("fabric.zone.toAlias.toUpper");
    boolean toUpper = false;
    if (toUpperStr!=null) {
      toUpper = Boolean.parseBoolean(toUpperStr);    
    }
    ArrayList<Pattern> patternList = convertRE2Pattern(zoneRE, "zoneRE");

    DataView dataView = BrowserFrame.getDataView();
    if (dataView._tableModel instanceof SmHostTableModel) {
      int sels[] = dataView._table.getSelectedRows();
      Array data = getData();
      int importedAliasCount = 0;
      for (int i = 0; i < sels.length; i++)
      {
        int row = sels[i];
        Object rowData[] = (Object[]) data.elementAt(row);
        String currentAlias = (String) rowData[ALIAS];
        // skip selected devices that already have aliases
        if(currentAlias!=null && currentAlias.trim().length()>0) {
          continue;
        }
        else {
          EndPort ep = (EndPort)rowData[_endPortCol];
          if (ep!=null && ep.isInitiator()) {
            String zoneName = getZoneNameForEndPort(ep);            
            if(zoneName!=null) {
              String aliasname = GenUtil.regexMatch(patternList, zoneName, toUpper);
              if(!zoneName.equals(aliasname) 
                  && aliasname!=null && aliasname.trim().length() >0 ){
                setValueAt(aliasname, row, ALIAS);
                ++importedAliasCount;
              }
            }
          }
        }
      }
      BrowserFrame.getInstance().setStatus("Zone->Alias action complete: number of Aliases set - " + importedAliasCount);
      
    }              
  }
   
  /**
   * Joins the collected set errors, capped so that at most 51 lines appear. After index 50 is
   * appended the "see log" note is added and the loop stops, so exactly 51 errors also get the
   * note. The commit message follows, and a dialog appears only when the text is non-empty.
   */
  private void processErrorMessages(String message)
  {
    final short MAX_ERR_MSG = 50; // so we don't fill up the screen with messages
    StringBuffer sb = new StringBuffer();
    for (int i=0; i<_setErrMsg.size(); i++)
    {
      sb.append(_setErrMsg.elementAt(i));
      sb.append('\n');
      if (i==MAX_ERR_MSG)
      {
        sb.append("...see log for details.\n");
        break;
      }
    }
    
    
    if (message!=null && message.length()>0) {
      sb.append(message);
    }
    
    if (sb.toString().length()>0) {
      Util.errorMessage(BrowserFrame.getInstance(), sb.toString());
    }
  }
  
  
  /**
   * Intentionally empty: errors are shown by processErrorMessages from applyChanges instead.
   */
  @Override
  public void postErrorMsg() throws Exception {
    //No-op
  }  
  
  /**
   * A non-empty error adds the PDU's peer to _failedPeers, and processAliasChange then starts no
   * commit for that peer.
   */
  @Override
  public void snmpAggregrate(SnmpPDU pdu, String err){
    super.snmpAggregrate(pdu, err);

    // keep a list of failed peers
    if (err != null && err.length() != 0) {
      if (pdu.getPeer()!=null) {
        _failedPeers.add(pdu.getPeer());
      }
    }
  }
  
  /**
   * Just searches the zones in the vsan and looks for a zone that has only this device 
   * as the initiator port, if not found returns null.
   * @param ep the end port; it doesn't have to be an initiator.
   * @return the qualified zone name or null if the criteria not met.
   */
  private String getZoneNameForEndPort(EndPort ep) {
    String zoneName = null;

    Vsan vsan = ep.getVsan();
    if (vsan!=null) {
      EnforcedZone[] zones = vsan.getEnforcedZones();
      // Zones are checked in array order; a zone whose only listed port is ep returns its name,
      // and a zone listing ep plus any other port is passed over.
      for (EnforcedZone nextZone : zones) {
        ArrayList<EndPort> zoneInitiators = nextZone.getEndPorts(null, false);
        if (zoneInitiators.size() == 1) {
          if (zoneInitiators.get(0).equals(ep)){
            return nextZone.getName();
          }
        }
      }
    }
    
    return zoneName;
  }
  
  /**
   * Failures are shown in a dialog, not thrown, so the dialog run that called it still completes.
   */
  protected void saveAliasREtoServer(String aliasRE) {
    try {
      ClientController.getInstance().assertSession().updateServerProperty("fabric.aliasRE", aliasRE);
    }
    catch(Exception ex) {
      Util.errorMessage(BrowserFrame.getDataView(), ex);
    }
  }

  protected void saveZoneREtoServer(String zoneRE) {
    try {
      ClientController.getInstance().assertSession().updateServerProperty("fabric.zoneRE", zoneRE);
    }
    catch(Exception ex) {
      Util.errorMessage(BrowserFrame.getDataView(), ex);
    }
  }
  
  /**
   * Splits on every comma, keeping trailing empty pieces, then removes newlines and trims each
   * piece before compiling. Because every comma splits, a pattern cannot contain a comma. Example:
   * "a(.*),\nb(.*)," gives the patterns a(.*), b(.*) and an empty pattern. A bad piece aborts with
   * an Exception naming that piece and the whole list.
   */
  public static ArrayList<Pattern> convertRE2Pattern(String regEx, String errorMsgStr) throws Exception {
    if (regEx==null || regEx.length()==0) {
      return null;
    }

    String ss[] = regEx.split(",", -1);
    ArrayList<Pattern> patterns = new ArrayList<Pattern>();
    for (int i = 0; i < ss.length; i++) {
      try {
        String pattern = ss[i].replaceAll("\n", "");
        pattern = pattern.trim();
        patterns.add(Pattern.compile(pattern)); 
      }
      catch (PatternSyntaxException ex) {
        throw new Exception(ss[i] + " " + regEx + " error: " + ex);
      }
    }

    return patterns;
  }
  
  /**
   * Removes every run of CR and LF characters, so "a,\nb," is saved as "a,b,"; null or empty input
   * gives null.
   */
  public static String convertRE2SingleLineString(String regEx) throws Exception {
    if (regEx==null || regEx.length()==0) {
      return null;
    }

    String newRE =  regEx.replaceAll("[\r\n]+", "");

    return newRE;
  }
  
  /**
   * Modal dialog listing the selected rows that have no alias, with each port's qualifying zone
   * name. Run applies the editable patterns to fill the dialog's alias column and saves the list;
   * Copy writes the non-blank dialog aliases back to the host table rows.
   */
  class Zone2AliasDlg extends JDialog implements ActionListener
  {
    JTextArea _zoneREContent;
    Zone2AliasTableModel _zone2AliasTablModel;
    KTable _zone2AliasTable;
    HeaderListener _headerListener;
    
    
    
    static final String HELP_TEXT = "<html>" + 
        "You can create aliases for selected devices from zone names using the following regular expression list.<br>" +
        "Please modify them as appropriate and use ',' or carriage return to seperate each pattern.<br>" +
        "Note:Selected rows with aliases not included.";
    
    public Zone2AliasDlg(String zoneRE)
    {
      super(BrowserFrame.getInstance(), "Zone->Alias");
      this.setModal(true);
      
      JLabel helpLabel = new JLabel(HELP_TEXT);
      _zoneREContent = new JTextArea();
      _zoneREContent.setEditable(true);

      initZoneREDisplay(zoneRE);
      
      JScrollPane sp = new JScrollPane(_zoneREContent);
      sp.setPreferredSize(new Dimension(650, 100));
      
      JPanel panel = new JPanel(new BorderLayout());
      
      JPanel northPanel = new JPanel(new BorderLayout());
      northPanel.add(BorderLayout.NORTH, helpLabel);  
      northPanel.add(BorderLayout.CENTER, sp);
      
     _zone2AliasTablModel = new Zone2AliasTableModel();
     _zone2AliasTable = new KTable(_zone2AliasTablModel);
     // Reuses the outer renderer, creating it here if setSpecialAttr has not run yet.
     if (_rawWwnRenderer == null)
     {
       _rawWwnRenderer = new RawWWNRenderer(); 
     }
     _zone2AliasTable.setCellSelectionEnabled(true);
     _headerListener = new HeaderListener();
     _zone2AliasTable.getTableHeader().addMouseListener(_headerListener);
     _zone2AliasTable.setSortable(true);
     _zone2AliasTable.getColumnModel().getColumn(_zone2AliasTablModel.PORT_WWN_COL)
       .setCellRenderer(_rawWwnRenderer);
     
     JScrollPane tablePanel = new JScrollPane(_zone2AliasTable);
     
      panel.add(BorderLayout.NORTH, northPanel);
      panel.add(BorderLayout.CENTER, tablePanel);
           
      String btns[] = {"Run Regular Expressions", "Copy To Table", "Close"};

      DialogUtil.buildDialog(this, 
          BrowserFrame.getInstance(), panel, DialogUtil.buildButtons(btns, this));
      
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.setResizable(true);
      
      // Must run after the table model above exists, since it fills that model.
      reloadData();
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	// Dispatches on the button text: "Run..." is the only one starting with R, while Close and
    	// Copy share C and need longer prefixes.
    	String cmd = ((JButton)e.getSource()).getText();
      try
      {
        if (cmd.startsWith("R"))
        {
          runRegex();
        }
        else if (cmd.startsWith("Close"))
        {
          dispose();
        }
        else if (cmd.startsWith("Copy"))
        {
          copyToTable();
        }
      }
      catch(Exception ex)
      {
        Util.errorMessage(BrowserFrame.getDataView(), ex);
      }
    }
    
    /**
     * Rebuilds the dialog rows from the host table's current selection. Each dialog row is 7 slots
     * wide so the hidden EndPort and row index at 5 and 6 fit after the 4 visible columns.
     * Non-initiators get zone name "", and an initiator with no qualifying zone gets null.
     */
    protected void reloadData() 
    {
      Array zoneDialogTabledata = new Array();
      _zone2AliasTablModel.setData(zoneDialogTabledata);
      
      int sels[] = BrowserFrame.getDataView()._table.getSelectedRows();
      Array hostTabledata = getData();
      int rowLength = _zone2AliasTablModel.headers.length + 3;
      int zoneNameCount = 0;
      for (int i = 0; i < sels.length; i++) 
      {
        int rowIndex = sels[i];
        Object rowData[] = (Object[]) hostTabledata.elementAt(rowIndex);
        if (rowData!=null) 
        {
          String currentAlias = (String)rowData[ALIAS];
          // skip selected devices that already have aliases
          if(currentAlias!=null && currentAlias.trim().length()>0) {
            continue;
          }
          EndPort ep = (EndPort)rowData[_endPortCol];
          String zoneName = "";
          if (ep!=null && ep.isInitiator()) 
          {
            zoneName = getZoneNameForEndPort(ep);            
            if(zoneName!=null && zoneName.trim().length()>0) 
            {
              ++zoneNameCount;
            }
          }
          Object[] newZoneRowData = new Object[rowLength]; 
          newZoneRowData[_zone2AliasTablModel.NAME_COL] = rowData[NAME];
          newZoneRowData[_zone2AliasTablModel.PORT_WWN_COL] = rowData[PORTWWN];
          newZoneRowData[_zone2AliasTablModel.ZONE_NAME_COL] = zoneName;
          newZoneRowData[_zone2AliasTablModel.DEVICE_ALIAS_COL] = rowData[ALIAS];
          newZoneRowData[_zone2AliasTablModel.END_PORT_HIDDEN_COL] = ep;
          // A position in the host model's data captured now; copyToTable writes the alias back to
          // this position.
          newZoneRowData[_zone2AliasTablModel.ROW_INDEX_HIDDEN_COL] = rowIndex;
          zoneDialogTabledata.addElement(newZoneRowData);
        }
        
      }
      _zone2AliasTablModel.setData(zoneDialogTabledata);  
      // zoneNameCount counts only non-blank names, so the message appears when no selected port
      // has a qualifying zone.
      if (zoneNameCount == 0) 
      {
        JOptionPane.showMessageDialog(this, 
          "No qualifying zone names were found for the ports selected. To qualify the zone must contain only the port as a member.", 
          "Zone->Alias ",
          JOptionPane.INFORMATION_MESSAGE);
      }
    }
    
    void runRegex() throws Exception 
    {
      // Stops a cell edit in progress so its typed value reaches the model before the rows are
      // read.
      if (_zone2AliasTable.isEditing())
      {
        _zone2AliasTable.getCellEditor().stopCellEditing();
      }
      
      String toUpperStr = ClientController.getInstance().assertSession().getServerProperty("fabric.zone.toAlias.toUpper");
      boolean toUpper = false;
      if (toUpperStr!=null) {
        toUpper = Boolean.parseBoolean(toUpperStr);    
      }
      
      String newzoneRE = _zoneREContent.getText();
      
      // A syntax error throws before any row changes and before the list is saved.
      ArrayList<Pattern> patternList = convertRE2Pattern(newzoneRE, "zoneRE");
      Array data = _zone2AliasTablModel.getData();
      int importedAliasCount = 0;
      for (int i = 0 ; i < data.size(); i++) {
        Object[] rowData = (Object[]) data.elementAt(i);
        String currentAlias = (String)rowData[_zone2AliasTablModel.DEVICE_ALIAS_COL];
        // Rows whose alias column already has text, typed or from an earlier run, are left alone.
        if (currentAlias!=null && currentAlias.trim().length()>0) {
          continue;
        }
        else {
          String zoneName = (String)rowData[_zone2AliasTablModel.ZONE_NAME_COL];
          if (zoneName != null) {
            String aliasname = GenUtil.regexMatch(patternList, zoneName, toUpper);
            if (aliasname!=null && !zoneName.equals(aliasname) && aliasname.trim().length() > 0) {
              _zone2AliasTablModel.setValueAt(aliasname, i, _zone2AliasTablModel.DEVICE_ALIAS_COL);  
              ++importedAliasCount;
            }
          }
        }
      }
      
      // The text is saved even when no alias was found, so the next opening shows the same
      // patterns.
      String lineStr = convertRE2SingleLineString(newzoneRE);
      saveZoneREtoServer(lineStr);
      
      if(importedAliasCount==0)
      {
        JOptionPane.showMessageDialog(this, 
          "Regular expression run complete, no new aliases were found.", 
          "Zone->Alias ",
          JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        JOptionPane.showMessageDialog(this, 
            "Regular expression run complete, number of aliases found:  " + importedAliasCount, 
            "Zone->Alias ",
            JOptionPane.INFORMATION_MESSAGE);
      }
    }
    
    /**
     * Copies every non-blank dialog alias into the host table's ALIAS column at the stored row
     * index; these become alias changes for the next applyChanges.
     */
    void copyToTable() throws Exception 
    {
      if (_zone2AliasTable.isEditing())
      {
        _zone2AliasTable.getCellEditor().stopCellEditing();
      }
      
      Array data = _zone2AliasTablModel.getData();
      int importedAliasCount = 0;
      for (int i = 0 ; i < data.size(); i++) {
        Object[] rowData = (Object[]) data.elementAt(i);
        String currentAlias = (String)rowData[_zone2AliasTablModel.DEVICE_ALIAS_COL];
        if(currentAlias!=null && currentAlias.trim().length()!=0) {
          int rowIndex = (Integer) rowData[_zone2AliasTablModel.ROW_INDEX_HIDDEN_COL];
          setValueAt(currentAlias, rowIndex, ALIAS);
          ++importedAliasCount;
        }
      }
      if (importedAliasCount==0) {
        JOptionPane.showMessageDialog(this, 
             "No aliases found to copy.",
             "Zone->Alias ",
             JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(this, 
            "Copy to table complete, number of aliases copied:  " + importedAliasCount,
            "Zone->Alias ",
            JOptionPane.INFORMATION_MESSAGE);
      }
      BrowserFrame.getInstance().setStatus("Zone->Alias action complete: number of Aliases set - " + importedAliasCount);
    }
    
    /**
     * Shows one pattern per line ending in a comma and drops blank pieces. Example: "a,b," splits
     * into a, b and "" and displays as "a,\nb,\n"; "a,b" displays as "a,\nb,".
     */
    protected void initZoneREDisplay(String zoneRE) {
      String ss[] = zoneRE.split(",", -1);
      StringBuffer displayZoneRE = new StringBuffer();
      for (int i = 0; i < ss.length; i++) {
        if(ss[i].trim().length()==0) continue;
        if(i==ss.length-1){
          displayZoneRE.append(ss[i]+",");
        }else{
          displayZoneRE.append(ss[i]+",\n");
        }
      }
      _zoneREContent.setText(displayZoneRE.toString());
    }
    
    public void refreshZoneREDisplay(String zoneRE) {
      initZoneREDisplay(zoneRE);
    }
    
  }
  
  /**
   * Four visible columns, of which only the alias column is editable; columns 5 and 6 are hidden
   * slots beyond the headers holding the EndPort and the host row index.
   */
  class Zone2AliasTableModel extends KTableModel
  {
    public int NAME_COL          = 0;
    public int PORT_WWN_COL      = 1; 
    public int ZONE_NAME_COL     = 2;
    public int DEVICE_ALIAS_COL  = 3;
    public int END_PORT_HIDDEN_COL = 5;
    public int ROW_INDEX_HIDDEN_COL = 6;
    
    public String[] headers = {STRING_NAME, STRING_PORTWWN, "Zone Name", STRING_DEVICE_ALIAS};
    
    public Zone2AliasTableModel()
    {
      setHeaders(headers);
      boolean []isEditables = {false, false, false, true}; 
      setEditable(isEditables);
    }
    
  }
  
  /**
   * Dialog that is not modal and applies its editable alias patterns to the selected host rows;
   * its checkbox is the outer _cbNoDisp field, which sets the static prompt flag when applied.
   */
  class Alias2EnclosureDlg extends JDialog implements ActionListener
  {
    JTextArea _aliasREContent;
    
    static final String HELP_TEXT = "<html>" + 
        "You can create enclosure names from selected aliases using the following regular expression list.<br>" +
        "Please modify them as appropriate and use ',' or carriage return to seperate each pattern.";
    
    public Alias2EnclosureDlg(String aliasRE)
    {
      super(BrowserFrame.getInstance(), "Alias->Enclosure");
      
      JLabel helpLabel = new JLabel(HELP_TEXT);
      _aliasREContent = new JTextArea();
      _aliasREContent.setEditable(true);

      initAliasREDisplay(aliasRE);
      
      JScrollPane sp = new JScrollPane(_aliasREContent);
      sp.setPreferredSize(new Dimension(300, 250));
      
      JPanel panel = new JPanel(new BorderLayout());
      
      panel.add(BorderLayout.NORTH, helpLabel);
      panel.add(BorderLayout.CENTER, sp);
      
      String btns[] = {"Apply", "OK", "Close"};
      
      _cbNoDisp = new JCheckBox("Don't show me again");
      
      _cbNoDisp.setSelected(!getPromptAliasEnclosureFlag());
      
      panel.add(BorderLayout.SOUTH, _cbNoDisp);
      
      DialogUtil.buildDialog(this, 
          BrowserFrame.getInstance(), panel, DialogUtil.buildButtons(btns, this));
      
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      this.setResizable(true);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	String cmd = ((JButton)e.getSource()).getText();
      try
      {
        // OK applies and then falls through to the Close case to dispose; Apply leaves the dialog
        // open. An exception from the apply jumps to the catch, so OK then keeps the dialog open.
        switch( cmd.charAt(0) )
        {
          case 'O':
            applyChangesToSelectedRows();
          case 'C':
            dispose();
            break;
          case 'A':
            applyChangesToSelectedRows();
            break;
        }

      }
      catch(Exception ex)
      {
        Util.errorMessage(BrowserFrame.getDataView(), ex);
      }
    }
    
    void applyChangesToSelectedRows() throws Exception 
    {
      // The checkbox is stored first, so the flag and button text change even if a pattern later
      // fails to compile.
      setPromptAliasEnclosureFlag(!_cbNoDisp.isSelected());
      initAliasBtn();
      
      // Upper-casing defaults to true unless the server property says otherwise.
      String toUpperStr = ClientController.getInstance().assertSession().getServerProperty("fabric.alias.toEnclosure.toUpper");
      boolean toUpper = true;
      if (toUpperStr!=null) {
        toUpper = Boolean.parseBoolean(toUpperStr);    
      }
      String newAliasRE = _aliasREContent.getText();
      
      ArrayList<Pattern> patternList = convertRE2Pattern(newAliasRE, "aliasRE");
      
      DataView dataView = BrowserFrame.getDataView();
      if (dataView._tableModel instanceof SmHostTableModel) {
        int sels[] = dataView._table.getSelectedRows();
        Array data = getData();
        for (int i = 0; i < sels.length; i++)
        {
          int row = sels[i];
          Object rowData[] = (Object[]) data.elementAt(row);
          String alias = (String) rowData[ALIAS];
          // Rows with a blank alias keep their Enclosure Name.
          if(alias == null || alias.equals("")) continue;
          String encname = GenUtil.regexMatch(patternList, alias, toUpper);

          setValueAt(encname, row, NAME); 
        }
      }
      
      String lineStr = convertRE2SingleLineString(newAliasRE);
      saveAliasREtoServer(lineStr);
    }
    
    /**
     * Only the checkbox is synced; the pattern text is refreshed separately by
     * refreshAliasREDisplay.
     */
    protected void reloadData() 
    {
      _cbNoDisp.setSelected(!getPromptAliasEnclosureFlag());
    }
    
    /**
     * Formats the list as in initZoneREDisplay, treating null as empty, and then appends the
     * catch-all line if that exact text followed by ",\n" is absent. Example: "X_(.*)" becomes
     * "X_(.*),(.*)[_-].*,\n".
     */
    protected void initAliasREDisplay(String aliasRE) {
   	  String ss[] = aliasRE == null ? new String[0] : aliasRE.split(",", -1);
      StringBuffer displayAliasRE = new StringBuffer();
      for (int i = 0; i < ss.length; i++) {
        if(ss[i].trim().length()==0) continue;
        if(i==ss.length-1){
          displayAliasRE.append(ss[i]+",");
        }else{
          displayAliasRE.append(ss[i]+",\n");
        }
      }
      // in case the user didn't add the catch-all, automatically add it
      if (displayAliasRE.indexOf("(.*)[_-].*,\n")==-1) {
        displayAliasRE.append("(.*)[_-].*,\n");
      }
                  
      _aliasREContent.setText(displayAliasRE.toString());      
    }
    
    public void refreshAliasREDisplay(String aliasRE) {
      initAliasREDisplay(aliasRE);
    }
    
  }
  
  /**
   * Commits the device-alias CFS session on one seed switch, then applies the committed aliases of
   * its fabric to the client model. It runs on its own thread and reports through the shared
   * message buffer.
   */
  class CFSWorker implements Runnable {
    private String fabricName;
    private SnmpPeer peer;
    private ArrayList changedAliasList;
    private StringBuffer msg;

    public CFSWorker(String fabricName, SnmpPeer peer, ArrayList changedAliasList, StringBuffer msg)
    {
      this.fabricName = fabricName;
      this.peer = peer;
      this.changedAliasList = changedAliasList;
      this.msg = (msg == null) ? new StringBuffer() : msg;
    }
    
    @Override
    public void run()
    {
      boolean committed = false;
      
      // Counted here and uncounted at the end of run, so processAliasChange's wait covers the
      // whole commit.
      _cfsFabricCount++; // increment for each fabric started
      String tmpMsg = null;
      try 
      {      
        VarBindList vbl = new VarBindList();
        vbl.add(SmCFSControlTableModel._cfsFeatureOpStatusOid, 
            SmCFSControlTableModel.DDAS_INDEX);
        SnmpPDU resp = null;
        resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
        // Reads the feature's operation status first; any value other than 2 leads to the abort
        // set below before the commit.
        if (resp.getVariables().intValue(0) != 2) {
          // There is a session running, abort it:
          vbl.clear();
          vbl.add(new SnmpVarBind(new SnmpOID(
              SmCFSControlTableModel._cfsFeatureOpActionOid, 
              SmCFSControlTableModel.DDAS_INDEX), 
              new SnmpInt(2)));
          peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));          
        }
        
        _Logger.warn("Commit device alias on fabric: " + fabricName + " switch: " + peer);
        System.out.println("Commit device alias on fabric: " + fabricName + " switch: " + peer);
        vbl.clear();
        // Sets the operation action to 4 and then polls the last action result.
        vbl.add(new SnmpVarBind(new SnmpOID(
            SmCFSControlTableModel._cfsFeatureOpActionOid, 
            SmCFSControlTableModel.DDAS_INDEX), 
            new SnmpInt(4)));
        peer.set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));
        boolean poll = true;
        vbl.clear();
        vbl.add(new SnmpVarBind(new SnmpOID(
            SmCfsUtil.getInstance()._cfsFeatureOpLastActionResultOid, 
            SmCFSControlTableModel.DDAS_INDEX), 
            new SnmpInt(4)));
        long start = System.currentTimeMillis()/1000;
        
        // Repeats the read until the result is 2, bounded by 5 whole seconds measured from start.
        while (poll && System.currentTimeMillis()/1000 - start < 5) {
          resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
          committed = resp.getVariables().intValue(0) == 2;
          if(committed == true) poll = false;
        }

        // When the loop times out with the result at 4, one more read decides commit success.
        if (committed == false && resp.getVariables().intValue(0) == 4) {
          resp = peer.send(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl));
          committed = resp.getVariables().intValue(0) == 2;
        }

      }
      catch(SnmpException ex)
      {
        if (SmHostTableModel._Logger.isTraceEnabled())
        SmHostTableModel._Logger.trace("Fabric " + fabricName + ": " + ex.getMessage());
        tmpMsg = "Fabric " + fabricName + " seed " + peer + ": " + ex.getMessage() + "\n";
      }

      // Only after a commit: each changed alias whose port is in this fabric is reported to the
      // server when it is active and set on the EndPort, so aliases of other fabrics in the shared
      // list are ignored.
      if (committed)
      {
        try
        {
          for (int i = 0; i < changedAliasList.size(); i++)
          {
            ChangedModelObject cmObject = (ChangedModelObject) changedAliasList.get(i);
            EndPort ep = ClientController.findFabricEndPortByWwn(((WwnKey)cmObject.getPK())._wwn);
            if (ep != null) {
              String epFabricName = ep.getFabric().getFabricName();
              if (fabricName!=null && fabricName.equals(epFabricName)) {
                if(ClientController.getInstance().isServerActive()){
                  ClientController.getInstance().assertModelFacade().propertyChanged((FabricPK)ep.getFabric().getPK(), cmObject);
                }
                ep.setDeviceAlias((String)cmObject.getNewValue());
              }
            }
          }
        } catch (Exception ex) {
          if (SmHostTableModel._Logger.isTraceEnabled())
          SmHostTableModel._Logger.trace("Fabric " + fabricName + ": " + ex.getMessage());
          tmpMsg = (tmpMsg == null ? "" : tmpMsg) + "Fabric " + fabricName + ": " + ex.getMessage() + "\n";
        }
      }
      
      // msg is a StringBuffer shared by all workers; its appends are synchronized
      if (tmpMsg != null) {
        msg.append(tmpMsg);
      }
      // Runs after both error paths, since each catch handles its own errors and lets the method
      // reach this line.
      _cfsFabricCount--;
      
    }
  }  
  
  
  /**
   * Pairs a CFS region id with its device-alias seed switch, which may be null. It defines no
   * equals or hashCode, so each instance is a separate HashSet member.
   */
  class AliasRegion {
    int regionId = -1;
    Switch seedSw = null;
    
    public AliasRegion(int id, Switch seed) {
      regionId = id;
      seedSw = seed;
    }
    
    public int getRegionId() {
      return regionId;
    }
    
    public Switch getSeedSwitch() {
      return seedSw;
    }
  }  
}
