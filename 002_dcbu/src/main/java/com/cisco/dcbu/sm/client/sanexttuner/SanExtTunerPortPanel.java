/*
 * Builds the first wizard page, where the user picks one gigE port on each switch of an FCIP link
 * and checks that the two ports can be zoned together. refresh lays out two port tables and starts
 * one background thread per switch. Each thread reads port admin states over SNMP, works out a
 * VSAN, enables the tuner through CLI commands, marks ports reported as N ports, and stores its
 * CLI handler and VSAN in the wizard model. actionFinished tracks completions through
 * _queryInProgress, so Next is re-enabled once both loads succeed or as soon as one fails. doNext
 * derives port WWNs from the switch WWN and looks for an enforced zone holding both. If none
 * exists it offers to create one through ZoneVsanNameDialog; otherwise it stores the chosen ports,
 * switches and link, then advances.
 */
package com.cisco.dcbu.sm.client.sanexttuner;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpNull;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.zoneconfig.ZoneDialog;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SanExtTunerPortPanel extends SanExtTunerBasePanel
{
  /**
   * FCIP link whose two ends supply the initiator (switch 1) and target (switch 2) switches and
   * FCIP interface indexes.
   */
  Isl               _selectedFcipLink;
  JComponent[]      _values;

  Switch            _initiatorSw;
  Switch            _targetSw;
  SnmpKTable        _initiatorTable;
  SnmpKTable        _targetTable;
  SmTableModel      _initiatorTableModel;
  SmTableModel      _targetTableModel;
  JLabel            _initiator;
  JLabel            _target;
  /**
   * CLI sessions opened by the loader threads; each is also stored in the wizard model for later
   * pages.
   */
  CliCommandHandler _initiatorSmlCmd;
  CliCommandHandler _targetSmlCmd;
  
  /**
   * Set when refresh starts loading. The first successful actionFinished call clears it, and the
   * second call restores the cursor and enables Next.
   */
  boolean           _queryInProgress = false;
  getSwitchInfoThread _getSwitchInfoThreadInit = null;
  getSwitchInfoThread _getSwitchInfoThreadTarget = null;

  /**
   * Filled by ZoneVsanNameDialog: the VSAN the user typed, or -1 when none was accepted. doNext
   * resets it to -1 before showing the dialog.
   */
  int _vsanIdInit = 0;
  String _retZoneName = null;
  /**
   * Formatted active-VSAN list of the first loader thread that reaches it. It pre-fills the VSAN
   * field of the zone dialog.
   */
  String _activeVsanStr = null;

  /**
   * Column order matters: index 0 is the interface name (also the key used to mark N ports), 1 the
   * admin status, 2 the NPort flag as a "true"/"false" string.
   */
  static final String[] _ColLabels = new String[]
  { "Interface", "Status", "NPort" };

  static final String   _ifAdminStatusMib = "ifAdminStatus";
  static final int[]    _ifAdminStatusOid = MibNode.get( _ifAdminStatusMib ).getOid();
  /**
   * Link oper-mode value for which the VSAN is read from the link itself instead of being queried
   * over SNMP.
   */
  static final int FC_OPERMODE_E  = 4;

  /**
   * Builds the two sortable port tables and their switch-name labels, one for each end of the
   * link; no data is loaded until refresh runs.
   */
  public SanExtTunerPortPanel(JWizard wizard, Isl selectedFcipLink)
  {
    super("1 of 3: Select Ethernet Port Pair", "Select physical ethernet interfaces - preferrably administratively down - for both switches.", wizard, SanExtTunerWizard._Image);
    _selectedFcipLink = selectedFcipLink;
  
    _initiatorSw = selectedFcipLink.getSwitch1();
    _initiatorTableModel = new SmTableModel();
    _initiatorTableModel.setHeaders(_ColLabels);

    _initiatorTable = new SnmpKTable(_initiatorTableModel);
    // Single-interval selection; doNext reads only getSelectedRow, so one row per table is what
    // counts.
    _initiatorTable
        .setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    _initiatorTable
        .setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    _initiatorTable.getTableHeader().addMouseListener(
        new HeaderListener());
    _initiatorTable.setSortable(true);

    ((JLabel) _initiatorTable.getTableHeader().getDefaultRenderer())
        .setHorizontalAlignment(SwingConstants.LEFT);

    _initiator = new JLabel(_initiatorSw.getName()+":");

    _targetSw = selectedFcipLink.getSwitch2();
    _targetTableModel = new SmTableModel();
    _targetTableModel.setHeaders(_ColLabels);

    _targetTable = new SnmpKTable(_targetTableModel);
    _targetTable
        .setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

    _targetTable.getTableHeader().addMouseListener(
        new HeaderListener());
    _targetTable.setSortable(true);

    ((JLabel) _targetTable.getTableHeader().getDefaultRenderer())
        .setHorizontalAlignment(SwingConstants.LEFT);

    _target = new JLabel(_targetSw.getName()+":");
  }

  /**
   * Each call adds both table panels to the page and launches the two loader threads. Next stays
   * disabled until actionFinished re-enables it.
   */
  public boolean refresh()
  {
    JScrollPane sp1 = new JScrollPane(_initiatorTable);
    sp1.setPreferredSize(new Dimension(200, 180));
    JComponent[] initComps = new JComponent[] {_initiator, sp1};
    
    JPanel p1 = DialogUtil.buildPanel(DialogUtil
        .buildLabels(new String[]
        { null, null }), initComps);

    JScrollPane sp2 = new JScrollPane(_targetTable);
    sp2.setPreferredSize(new Dimension(200, 180));
    JComponent[] targetComps = new JComponent[] {_target, sp2};

    JPanel p2 = DialogUtil.buildPanel(DialogUtil
        .buildLabels(new String[]{ null, null }), targetComps);

    add(p1, "West");
    add(p2, "East");
    
    // Do all the info loading in a thread, so no need to do it here at refresh.
    _queryInProgress = true;
    getWizard().setStatus("Gathering switch information...");
    ((SanExtTunerWizard)getWizard()).setCursor(true);
    JWizard wizard = getWizard();
    // Next is disabled here so doNext cannot run before the tables and CLI handlers exist.
    wizard.getNavigator().getNextBtn().setEnabled(false);   
    
    _getSwitchInfoThreadInit = new getSwitchInfoThread(_initiatorSw, _initiatorTableModel, _initiatorTable, true);
    _getSwitchInfoThreadInit.start();
    
    _getSwitchInfoThreadInit = new getSwitchInfoThread(_targetSw, _targetTableModel, _targetTable, false);
    _getSwitchInfoThreadInit.start();
    
    return true;
  }

  /**
   * Loads one switch's port table on its own thread, so the two switches are queried in parallel
   * and the UI stays responsive.
   */
  class getSwitchInfoThread extends Thread {
    Switch _sw;
    SmTableModel _model;
    SnmpKTable _table;
    boolean _isInitiator;
    
    public getSwitchInfoThread(Switch sw, SmTableModel model, SnmpKTable table, boolean isInitiator) {
      super("SET:getSwitchInfoThread");
      _sw =sw;
      _model = model;
      _table = table;
      _isInitiator = isInitiator;
    }
    
    /**
     * Opens the CLI handler for its side, publishes it in the model, then calls getSwitchInfo. Any
     * exception is shown to the user and reported through actionFinished(false), which re-enables
     * Next.
     */
    public void run() {
      try {
        int fcipIfIndex;
        CliCommandHandler smlCmd;
        
        if (_isInitiator) {
          fcipIfIndex = _selectedFcipLink.getIfIndex1();
          _initiatorSmlCmd = new CliCommandHandler(BrowserFrame.getInstance(), _sw.getPeer(), true);
          smlCmd = _initiatorSmlCmd;
          setModelValue ("Initiator SmlHandler", _initiatorSmlCmd);
          
        }
        else {
          fcipIfIndex = _selectedFcipLink.getIfIndex2();
          _targetSmlCmd = new CliCommandHandler(BrowserFrame.getInstance(), _sw.getPeer(), true);
          smlCmd = _targetSmlCmd;
          setModelValue ("Target SmlHandler", _targetSmlCmd);
          
        }

        getSwitchInfo(_sw, _model, _table, smlCmd, fcipIfIndex, _isInitiator);

      } catch (Exception ex) {
        Util.errorMessage(getWizard(), ex
            .getMessage());
        
        if (SnmpSession.isTrace())
          DefaultLogger._ExLogger.warn(ex.getMessage(), ex);

        actionFinished(false); // so that the Next button can be enabled again
      }
      
      // After loading, the thread increments the wizard-wide counter and then waits on it in
      // 3-second slices. It leaves only once the counter, changed elsewhere, drops to zero or
      // below. Interrupts are ignored, so the thread keeps waiting.
      SanExtTunerWizard wizard = (SanExtTunerWizard)getWizard();
      AtomicInteger numThreadWaiting = wizard._numThreadWaiting;
      synchronized(numThreadWaiting) {
        numThreadWaiting.getAndIncrement();
      }
      while (numThreadWaiting.get() > 0) {
      // wait for its corresponding thread to get done
        try {
          synchronized(numThreadWaiting) {
            numThreadWaiting.wait(3000);
          }
        } catch (InterruptedException e) {
          // skip this exception
        }
      }
    }
  }

  /**
   * Selects the first row whose admin-status enum value is 2 and whose NPort flag is "false". If
   * no row matches, the selection is left unchanged.
   */
  void preselectPortPair(SmTableModel tableModel, SnmpKTable table)
  {
    int numRows = -1;
    Object[] row = null;
    Array data = tableModel.getData();

    int i = 0;
    boolean found = false;

    // The loop index doubles as the matching row number, which is why i is declared outside the
    // loop.
    for (i = 0; i < data.size(); i++)
    {
      row = (Object[]) data.elementAt(i);

      int portState = ((JnmMibEnum) row[1]).getValue();

      // 2: administratively down
      if (portState == 2 && ((String)row[2]).equals("false") )
      {
        found = true;
        break;
      }
    }

    if (found)
    {
      numRows = i;
      table.setRowSelectionInterval(numRows, numRows);
    }
  }
  
  /**
   * Runs on a loader thread. It first builds one ifAdminStatus GET for every counted gigE port,
   * fills the table from the reply, and picks a VSAN for the model. Then it enables iSCSI and the
   * tuner by CLI and flags the rows the switch reports as N ports. It throws if there are no gigE
   * ports, if the up-VSAN query returns nulls, or if the FCIP port has no up VSANs.
   */
  void getSwitchInfo(Switch sw, SmTableModel model, SnmpKTable table, CliCommandHandler smlCmd, int fcipIfIndex, boolean isInitiator) throws Exception {
    String vsan  = "1";
    SnmpFetch f = new SnmpFetch();
    VarBindList vbl = new VarBindList();
   
    // Collect the gigE ports of all cards for the dialog.
    Card[] cards = sw.getCards();
    List<Integer> downIfIndexes = new ArrayList<Integer>();
    
    for (int i=0; i < cards.length; i++)
    {
      // Cards of type 44 and cards without gigE ports add nothing. Certain types use a fixed port
      // count instead of getNumPorts: 22, 27 and 68 give 2, 39 and 41 give 4.
      if ((cards[i].getType() == 44)  || !cards[i].hasGigEPorts())
        continue;

      int cardType = cards[i].getType();
      int portEndNum = cards[i].getNumPorts();
      if ((cardType == 22) || (cardType == 27)) {
        portEndNum = 2;
      }
      else if ((cardType == 39) || (cardType == 41)) {
        portEndNum = 4;
      }
      else if (cardType == 68) {
        portEndNum = 2;
      }
      
      for (int j = 0; j < portEndNum; j++) {
        // Ports are named gigE<slot>/<n> with n starting at 1. For example, slot 3 with a count of
        // 2 queries gigE3/1 and gigE3/2.
        int ifIndex = IfIndexUtil.name2IfIndex("gigE"+cards[i].getSlotId()+'/'+Integer.toString(j+1));
        vbl.add(new SnmpVarBind(new SnmpOID(_ifAdminStatusOid, ifIndex)));

        int operStatus = cards[i].getPowerOperStatus();
        // Ports on a card in one of these power states show "down" in the table, whatever the SNMP
        // reply says.
        if (operStatus == 1 || operStatus == 3 || operStatus == 4 || operStatus == 5 || operStatus == 6 || operStatus == 7)
        { // in these card power states the port is reported as down
          downIfIndexes.add(new Integer(ifIndex));
        }
      }
    }
      
    if (vbl.size() == 0)
    {
      throw new Exception(sw+": no valid gigE port available to run San Extension Tuner!");
    }
     
    // Collect data
    VarBindList getBackVbl = f.get( sw.getSnmpPeer(), vbl).getVariables();
    Array data = new Array();
    Object[] row;
      
    model.setData(data);
   
    // Update the table
    MibNode adminMibNode = MibNode.get(_ifAdminStatusMib);
    adminMibNode.getEnums();

    HashMap ifName2RowData = new HashMap();
     
    for (int i=0; i < getBackVbl.size(); i++)
    {
      int ifIndex = getBackVbl.intValue(i);
      // The ifIndex is read from the last sub-identifier of the returned OID, which is the index
      // appended when the request was built.
      int[] oid = getBackVbl.getVb(i).getOid().getValue();
      ifIndex = oid[oid.length-1];

      row = new Object[3];

      row[0] = sw.ifIndexToName(ifIndex);
        
      row[1] =
        downIfIndexes.contains(new Integer(ifIndex)) ? "down":
        model.toCell(adminMibNode, getBackVbl.getVb(i).getVar(), _ifAdminStatusMib, i);
      row[2] = "false"; // NPort flag, set below from the CLI output

      data.addElement(row);

      // Rows are keyed by displayed interface name so the N-port parse below can set the flag on
      // the matching row.
      ifName2RowData.put(row[0], row); // add to hashmap
    }

   // get current Vsan
   
   int operMode = _selectedFcipLink.getOperMode();
   
   // In E mode the VSAN string comes straight from the link. Otherwise the 2k and 4k up-VSAN lists
   // of the FCIP interface are fetched and merged.
   if (operMode == FC_OPERMODE_E)
   {
     vsan = _selectedFcipLink.getVsansAsString();
   }
   else
   {
     VarBindList vblVsan = new VarBindList(2);
     vblVsan.add(new SnmpVarBind(new SnmpOID(MibNode
         .get("fcIfActiveVsanUpList2k").getOid(), fcipIfIndex)));
     vblVsan.add(new SnmpVarBind(new SnmpOID(MibNode
         .get("fcIfActiveVsanUpList4k").getOid(), fcipIfIndex)));

     SnmpPDU resp = f.get(sw.getSnmpPeer(), vblVsan);
     vbl = resp.getVariables();

     if (vbl.size() != 0) {
       SnmpVar var2k = vbl.getVb(0).getVar();
       SnmpVar var4k = vbl.getVb(1).getVar();

       if (var2k instanceof SnmpNull || var4k instanceof SnmpNull) {
         throw new Exception(sw
             + ": unable to get Up VSANs for "
             + sw.ifIndexToName(fcipIfIndex)+"!");
       }

       SnmpString active2k = (SnmpString) vbl.getVb(0).getVar();
       SnmpString active4k = (SnmpString) vbl.getVb(1).getVar();
       SnmpString activeVsan = PortInterfaceUtil.getInstance(1)
           .getVsan(active2k, active4k, true);

       // There are no Up Vsans for this port.
       byte[] b = activeVsan.getValue();

       if (b.length == 0) {
         throw new Exception(
             sw
                 + ": "
                 + sw.ifIndexToName(fcipIfIndex)
                 + " does not have Up VSANs, it could be either down or in the process of coming up. \nPlease exit and restart the wizard when the FCIP link is up and running again.");
       }

       String activeVsanStr = (String) MibVariableFormat
           .fcIfAllowedVsanList2k(activeVsan);

       if (_activeVsanStr == null) 
       {
         _activeVsanStr = activeVsanStr;
       }

       // Only the first VSAN of the formatted list is kept. For example, "10-20,30" splits at '-'
       // and ',' into "10", so VSAN 10 is used. If the first token is missing, the whole string is
       // used.
       StringTokenizer st = new StringTokenizer(activeVsanStr, "-,");

       if (st.hasMoreTokens()) {
         vsan = st.nextToken().trim();
       } else {
         vsan = activeVsanStr;
       }
     }
   }
   
   if ( isInitiator) {
     setModelValue ("Initiator VSAN", vsan);
   }
   else {
     setModelValue ("Target VSAN", vsan);
   }
   
   // The base prompt without its '#' is used to build the prompts expected after "conf t"
   // ("(config)#") and after "end" ("#").
   String baseasePrompt = getPromptLessDelimitor(smlCmd.getCurrentPrompt(), "#");

   // The EOL filter command differs by switch software level; switches at 4.1(0) or later take the
   // "debug cli" form.
   if (sw.isVersionGreaterThanEqual("4.1(0)"))
     smlCmd.executeCLICommandCheckEOLStatus("debug cli eol filter 0xFFFFFFFF", null, false);
   else
     smlCmd.executeCLICommandCheckEOLStatus("debug system internal vsh eol filter 0xffffffff", null, false);

   // Order matters: enter config mode, enable iSCSI, enable the tuner, then leave config mode
   // before running the show command.
   smlCmd.executeCLICommandPromptError("conf t", baseasePrompt+"(config)#", false);
   smlCmd.executeCLICommandPromptError("iscsi enable", (String) null, false);
   
   smlCmd.executeCLICommandPromptError("san-ext-tuner enable", (String) null, false);
   smlCmd.executeCLICommandPromptError("end", baseasePrompt+"#", false);

   String nports = smlCmd.executeCLICommandPromptError("show san-ext-tuner nports", (String) null, false);

   // The show output is parsed as XML with SAX. Each INTERFACE name found flags the matching row
   // as an N port; names with no row are ignored.
   if (null != nports && nports.length() > 0) {
     StringReader reader = new StringReader(nports);
     InputSource source = new InputSource(reader);
    
     ArrayList nportIfNameList = new ArrayList();
     DefaultHandler handler = new NPortXml(nportIfNameList);
     SAXParserFactory factory = SAXParserFactory.newInstance();
     // The CLI output is parsed without resolving external entities or DTDs
     factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
     factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
     factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
     SAXParser saxParser = factory.newSAXParser();
     saxParser.parse(source, handler);
     for (int i = 0; i < nportIfNameList.size(); i++) {
       String ifName = (String)nportIfNameList.get(i);
       // Mark the row of this interface as NPort.
       Object[] row1 = (Object[])ifName2RowData.get(ifName);

       if (row1 != null) {
         row1[2] = "true"; // NPort
       } 
     }
   }

   // Fit the column widths to the loaded data
   table.colWidthToWidest();

   // Done with thread
   actionFinished(true);
  }
  
  /**
   * Requires one selected row in each table, otherwise it shows an error and stays on the page. It
   * first looks for an enforced zone on the link's VSANs that holds both derived pWWNs. If none is
   * found and the user agrees, it opens the zone dialog and stays on this page. Otherwise it
   * stores the selections in the model and advances.
   */
  public void doNext() {
    Object rowDataInit;

    String ifNameInit, ifNameTarget;

    int ifIndexInit, ifIndexTarget;
    int vsanForZone = 0;
    byte[] pWwnByteInit  = new byte[8];
    byte[] pWwnByteTarget = new byte[8];

    int initRow = _initiatorTable.getSelectedRow();
    int targetRow = _targetTable.getSelectedRow();

    if (initRow != -1 && targetRow != -1) {
      rowDataInit = _initiatorTableModel.getData().elementAt(initRow);

      // get WWNs
      ifNameInit = (String) ((Object[]) rowDataInit)[0];
      ifIndexInit = IfIndexUtil.name2IfIndex(ifNameInit);

      // Only the port WWN is derived; null skips the node WWN.
      getWwns(_initiatorSw, ifIndexInit, null, pWwnByteInit);

      Object rowDataTarget = _targetTableModel.getData().elementAt(
          targetRow);
      // get WWN
      ifNameTarget = (String) ((Object[]) rowDataTarget)[0];
      ifIndexTarget = IfIndexUtil.name2IfIndex(ifNameTarget);

      getWwns(_targetSw, ifIndexTarget, null, pWwnByteTarget);

      Vsan[] vsans = _selectedFcipLink.getVsans();
      boolean pwwnsInZone = false;
      
      // Stops at the first enforced zone, in the first VSAN, whose member list holds both pWWNs.
      // That VSAN's id later overrides the "Initiator VSAN" model value.
      for (int i = 0; i < vsans.length; i++) 
      {
        Vsan vsan = vsans[i];
        EnforcedZone[] ez = vsan.getEnforcedZones();
        
        if (ez != null) 
        {
          for (int j = 0; j < ez.length; j++) 
          {
            Array members = ez[j].getMembers();
            
            if (members != null) 
            {
              boolean initInZone = false, targetInZone = false;
              for (int k = 0; k < members.size(); k++) 
              {
                EnforcedZoneMember ezm = (EnforcedZoneMember)members.elementAt(k);
                // Each member is checked against both pWWNs, and the loop ends as soon as both
                // have been seen.
                if (ezm.equals(pWwnByteInit))
                {
                  initInZone = true;
                  if (targetInZone)
                    break;
                }
                
                if (ezm.equals(pWwnByteTarget))
                {
                  targetInZone = true;
                  if (initInZone)
                    break;
                }
              } // end for
              
              if (initInZone && targetInZone)
              {
                // found it.
                pwwnsInZone = true;
                vsanForZone = vsan.getId();
                break;
              }
            }
          }
        }
        
        if (pwwnsInZone)
          break;
      }
      
      if (!pwwnsInZone)
      {
        // Default zone name built from the link's first interface name and the initiator switch
        // name, with '.', ':' and ' ' turned into '-'. For example, "fcip1" on switch "sw 10.1"
        // gives "SanExtTuner-fcip1-sw-10-1".
        String zoneName = "SanExtTuner-" + _selectedFcipLink.getIfIndex1Name() + "-" + _initiatorSw.getName();
        zoneName = zoneName.replace('.', '-');
        zoneName = zoneName.replace(':', '-');
        zoneName = zoneName.replace(' ', '-');
        int chooseZone= JOptionPane.showConfirmDialog(getWizard(),
                   "Nports need to be zoned together to enable the Tuner."+
                   "\n(Note: If both switches default zone policy is permit, you don't need to create a zone)"+
                   "\n\nDo you want to create and activate a zone?",
                   "SAN Extension Tuner Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix(),
                   JOptionPane.YES_NO_OPTION);
        if (chooseZone == JOptionPane.YES_OPTION)
        {
        
        setVsan(-1); // reset, so a cancelled dialog leaves no VSAN selected
        
        // The dialog is modal and shows itself in its constructor, so this line blocks until OK
        // succeeds or the dialog is closed. The results arrive through setZoneName and setVsan.
        ZoneVsanNameDialog zoneVsanName = new ZoneVsanNameDialog(getWizard(), 
                   "SAN Extension Tuner Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix(), 
                   zoneName, _activeVsanStr);
        if (_retZoneName != null && _vsanIdInit > 0)
        {
           try {
             Vsan v = null;

             // The typed VSAN is looked up first among the link's VSANs and then in the fabric; a
             // segmented fabric VSAN is rejected.
             for (Vsan vsan: vsans) {
               if(vsan.getVsanId() == _vsanIdInit) {
                 v = vsan;
                 break;
               }
             }

             if (v == null) {
               v = ClientController.getInstance().getFabric().findVsanById(_vsanIdInit);
               if (v.isSegmented()) {
                 Util.errorMessage(getWizard(), "VSAN is segmented. Please pick another VSAN.");
                 return;
               }
             }

             setModelValue("Initiator VSAN", Integer.toString(_vsanIdInit));

             ArrayList pWwnList = new ArrayList();
             pWwnList.add(pWwnByteInit);
             pWwnList.add(pWwnByteTarget);
             // The zone manager opens on the chosen VSAN with both pWWNs and the zone name. The
             // method then returns, so the wizard does not advance.
             ZoneDialog dlg = UIActions.getInstance().invokeZoneMgr(v, false);
             dlg.refreshAndCalcSize();
             dlg.runcreateAndShoZone(pWwnList, _retZoneName);
             
             dlg.setVisible(true);
             return;
           } catch (Exception ex) {
             Util.errorMessage(getWizard(), ex
                 .getMessage());
             
             if (SnmpSession.isTrace())
               DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            
             return;
           }
        }
        else // dialog cancelled or no valid VSAN entered
        {
           return;
        }
       }
      }
      
      // The selected row arrays (name, status, NPort flag) are stored as the port values for later
      // pages.
      setModelValue("Initiator PORT", _initiatorTableModel.getData().elementAt(initRow));

      setModelValue("Target PORT", _targetTableModel.getData().elementAt(targetRow));

      setModelValue ("Initiator Switch", _initiatorSw);
      setModelValue ("Target Switch", _targetSw);
      setModelValue ("FCIP Link", _selectedFcipLink);

      if (vsanForZone > 0) {
        setModelValue("Initiator VSAN", Integer.toString(vsanForZone));
      }

      super.doNext();

    } else {
      Util.errorMessage(getWizard(),
          "Please select a pair port!");
    }
  } 
  
  public void setZoneName(String name) {
    _retZoneName = name;
  }

  public void setVsan(int vsanInt) {
    _vsanIdInit = vsanInt;
  }

  /**
   * A success while loading is still pending only clears the flag. So with two loaders, the first
   * success does nothing visible and the second restores the cursor, clears the status and enables
   * Next. A failure always takes the second branch.
   */
  public void actionFinished(boolean success)
  {
    if (success && _queryInProgress)
    {
      _queryInProgress = false;
    }
    else
    {
      ((SanExtTunerWizard)getWizard()).setCursor(false);
      getWizard().setStatus("");
      
      JWizard wizard = getWizard();
      if ( (wizard != null) && (wizard.getNavigator() != null) && (wizard.getNavigator().getNextBtn() != null) )
        wizard.getNavigator().getNextBtn().setEnabled(true);
    }
  }
  
  /**
   * SAX handler that collects interface names from the name attribute of each INTERFACE element.
   * Each name goes through an ifIndex round trip so it has the same form as the other names built
   * through IfIndexUtil.
   */
  public class NPortXml extends DefaultHandler
  {
    ArrayList _nportIfNameList;
    
    public NPortXml(ArrayList nportIfNameList)
    {
      _nportIfNameList = nportIfNameList;
    }
    
    public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException
    {
      // Without namespace processing the local name can be empty, so the qualified name is used
      // instead; the same fallback applies to attributes.
      String eName = sName; // element name

      if ("".equals(eName))
        eName = qName;

      if (eName.equals("INTERFACE"))
      {
        if (attrs != null)
        {
          for (int i = 0; i < attrs.getLength(); i++)
          {
            String aName = attrs.getLocalName(i);

            if ("".equals(aName))
              aName = attrs.getQName(i);

            if (aName.equals("name"))
            {
              String gigEPort = attrs.getValue(i);
              int ifIndex = IfIndexUtil.name2IfIndex(gigEPort);
              _nportIfNameList.add(IfIndexUtil.ifIndexToName(ifIndex));
            }
          }
        }
      }
    }
  }
  
  /**
   * Modal dialog asking for a zone name and one VSAN, pre-filled with the default name and the
   * active VSAN list.
   */
  class ZoneVsanNameDialog extends JDialog
  {
    JDialog _parent;
    JTextField zoneTF;
    JTextField vsanTF;
    JPanel _main = null;
    
    public ZoneVsanNameDialog(JDialog parent, String title, String zoneName, String vsanList) 
    {
      
      super(parent, "SAN Extension Tuner Wizard" + ClientController.getInstance().getDialogFabricTitlePostfix(), true);
      _parent = parent;
      JPanel pnl = new JPanel();

      JLabel zoneLB = new JLabel("Select Zone Name:");
      zoneTF = new JTextField(30);
      JLabel vsanLB = new JLabel("Select a VSAN from Range:");
      vsanTF = new JTextField(30);
      
      zoneTF.setText(zoneName);
      vsanTF.setText(vsanList);
      

      SpringLayout layout = new SpringLayout();
      pnl.setLayout(layout);
      pnl.add(zoneLB);
      pnl.add(zoneTF);
      pnl.add(vsanLB);
      pnl.add(vsanTF);
 
      layout.putConstraint(SpringLayout.WEST, zoneLB, 30, SpringLayout.WEST, pnl);
      layout.putConstraint(SpringLayout.NORTH, zoneLB, 20, SpringLayout.NORTH, pnl);
      layout.putConstraint(SpringLayout.WEST, zoneTF, 30, SpringLayout.WEST, pnl);
      layout.putConstraint(SpringLayout.NORTH, zoneTF, 20, SpringLayout.NORTH, zoneLB);
      layout.putConstraint(SpringLayout.WEST, vsanLB, 30, SpringLayout.WEST, pnl);
      layout.putConstraint(SpringLayout.NORTH, vsanLB, 35, SpringLayout.NORTH, zoneTF);
      layout.putConstraint(SpringLayout.WEST, vsanTF, 30, SpringLayout.WEST, pnl);
      layout.putConstraint(SpringLayout.NORTH, vsanTF, 20, SpringLayout.NORTH, vsanLB);
      
      JButton btnOk = new JButton("OK");
      btnOk.addActionListener(new ActionListener() {
        int vsanInt = 0;
        public void actionPerformed(ActionEvent e) {
          // The zone name is stored even if the VSAN is then rejected. A non-integer VSAN, such as
          // the pre-filled range "10-20", shows an error, sets -1 and keeps the dialog open.
          setZoneName(zoneTF.getText());
          
          try {
            vsanInt = Integer.parseInt(vsanTF.getText());
          }
          catch (Exception ex) {
            Util.errorMessage(_parent, "Please select a VSAN from the given range.");
            setVsan(-1);
            return;
          }
          setVsan(vsanInt);
          
          dispose();
        }
      });

      JButton btnCancel = new JButton("Cancel");

      // Cancel closes the dialog without touching the zone name or VSAN, so the -1 set by doNext
      // stays and doNext returns.
      btnCancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });

     
      JPanel bpnl = new JPanel();
      bpnl.add(btnOk);
      bpnl.add(btnCancel);
      
      _main = new JPanel(new BorderLayout()); 
      _main.add(pnl, BorderLayout.CENTER);
      _main.add(bpnl, BorderLayout.SOUTH);
      
      getContentPane().add(_main);
      
      setSize(320,240);
      setLocationRelativeTo(_parent);
      // Being modal, this call blocks inside the constructor until the dialog is disposed.
      setVisible(true);
    }
  }

  /**
   * Derives WWNs for a port from its switch WWN. Both arrays, when not null, must hold at least 8
   * bytes, and the switch WWN must too.
   */
  public static void getWwns(Switch sw, int ifIndex, byte[] nWwnByte, byte[] pWwnByte)
  {
    // Both WWNs reuse bytes 2-7 of the switch WWN.
    // nWwn starts with 00:00, pWwn with the 1-based card and port of the interface.
    int card = IfIndexUtil.ifIndex2Card(ifIndex) + 1;
    int port = IfIndexUtil.ifIndex2Port(ifIndex) + 1;

    byte[] sWwnByte = sw.getWwn().getValue();
    
    for (int i = 2; i < 8; i++)
    {
      if (nWwnByte != null)
        nWwnByte[i] = sWwnByte[i];
      
      if (pWwnByte != null)
        pWwnByte[i] = sWwnByte[i];
    }
    
    if (nWwnByte != null)
    {
      nWwnByte[0] = (byte)0;
      nWwnByte[1] = (byte)0;
    }
    
    if (pWwnByte != null)
    {
      pWwnByte[0] = (byte)card;
      pWwnByte[1] = (byte)port;
    }
  }
}
