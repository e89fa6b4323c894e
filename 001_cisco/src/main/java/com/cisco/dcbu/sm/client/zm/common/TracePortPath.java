/*
 * Lets the user pick two end devices by port WWN, optionally limited to one VSAN, and asks the
 * server to trace the data paths between them, then lists those paths. Pressing Trace Path
 * validates the WWNs and starts an asynchronous server report. A Swing Timer then calls
 * actionPerformed to poll that report until it fails or returns data. presentData turns the
 * returned hops into table rows and adds one tree node per path, sorted by total cost. Selecting a
 * node loads its rows into the table and highlights that route's switches, ISLs and end ports on
 * the map. reportId, statusTimer, pathTraceMap and the tree root are shared by these steps, and
 * dispose and clearServerSideReport stop and release the server report.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.table.MultiRowTable;
import com.cisco.dcbu.lib.ui.tree.Tree;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * The dialog is its own listener for button clicks, timer ticks and tree selection, so
 * actionPerformed must first tell timer ticks apart from button commands.
 */
public class TracePortPath
    extends JDialog
    implements ActionListener, TreeSelectionListener {

  /**
   * Delay between report status polls, in milliseconds as javax.swing.Timer expects, so 5000 polls
   * every five seconds.
   */
  final static int POLL_INTERVAL = 5000;
  private JComboBox vsanCb;
  private FieldPanel port1Fp, port2Fp;
  /**
   * VSAN picked for each end device through the selector. When a trace starts it is kept only if
   * the port still belongs to it; otherwise the port's first VSAN is used.
   */
  private Vsan v1, v2;
  private JLabel port1Vsan, port2Vsan;
  private MultiRowTable pathTable;
  private KTableModel pathModel;
  private Tree pathsTree;
  private DefaultMutableTreeNode root;
  private JLabel statusLbl;
  private Timer statusTimer;
  /**
   * Id of the running server report, or -1 once its results have been read. It is passed to every
   * poll, stop and cleanup call.
   */
  private int reportId = -1;
  /**
   * Maps each path tree node to an array holding the table rows (Array) and the log text
   * (StringBuffer) for that path. presentData fills it and valueChanged reads it.
   */
  private HashMap pathTraceMap = new HashMap();
  
  private JButton[] dialogBtns;
  /**
   * The two end ports added to the map highlight. They start as the constructor's ports and are
   * replaced by the validated ports when a trace starts.
   */
  private EndPort[] fPorts;
  
  public static Logger _Logger=Logger.getLogger("com.cisco.dcbu.sm.client.zm");
  
  public TracePortPath(JFrame parent, Fabric f, Vsan v, EndPort[] ports){
    super( parent );
    
    fPorts = ports; 
    buildUI(parent, f, v, ports);
  }
  
  private void buildUI(JFrame parent, Fabric f, Vsan v, EndPort[] ports){
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    
    setTitle("Trace Path - " + f.getPath('/'));

    JTextArea notes = new JTextArea();
    notes.setWrapStyleWord(true);
    notes.setEditable( false );
    notes.setLineWrap( true );
    notes.setOpaque( false );
    notes.setFont((Font)UIManager.getDefaults().get("Table.font"));
    notes.append("Please select End devices.  Press Trace Path button to find a data path between these devices.");
    
    JPanel mainPnl = new JPanel(new BorderLayout());
    mainPnl.add(notes, BorderLayout.NORTH);
    // The VSANs are sorted and the string "All Vsans" is put at index 0. Only a selected Vsan
    // instance filters anything, so choosing that string means no VSAN limit.
    Object[] vsan = f.getVsans();
    ArrayList arVsan = new ArrayList();
        
    if( vsan != null ) {
      Arrays.sort( vsan );
      for( int i = 0; i < vsan.length; i++ ) arVsan.add( vsan[i] );
    }
    arVsan.add(0, "All Vsans");
 
    vsanCb = new JComboBox(arVsan.toArray());
    if (v != null)
      vsanCb.setSelectedItem(v);
    // actionPerformed switches on the first character of the action command, so "1port" and
    // "2port" reach the '1' and '2' cases.
    JButton prtEllipsis1 = buildPortEllipsis("1port");
    JPanel btnPnl1 = new JPanel(new FlowLayout());
    btnPnl1.add(prtEllipsis1);
    port1Vsan = new JLabel();
    btnPnl1.add(port1Vsan);
    
    JButton prtEllipsis2 = buildPortEllipsis("2port");
    JPanel btnPnl2 = new JPanel( new FlowLayout() );
    btnPnl2.add( prtEllipsis2 );
    port2Vsan = new JLabel();
    btnPnl2.add(port2Vsan);
    
    port1Fp = new FieldPanel( 21, btnPnl1 );
    port2Fp = new FieldPanel( 21, btnPnl2 );
    
    // Only the first two constructor ports are used to prefill the fields, each shown as a hex
    // WWN; any further ports are ignored.
    if (ports != null){
      if (ports.length >= 1)
       port1Fp.setText(SnmpString.toHexString(ports[0].getPortWwn().getValue()));
      if (ports.length >= 2)
       port2Fp.setText(SnmpString.toHexString(ports[1].getPortWwn().getValue()));
    }
    
    String labels[] = { "Show Devices From:", "Source Device WWN:", "Destination Device WWN:" };
    
    pathModel = new KTableModel();
    // Five headers, matching the five-element row arrays that presentData builds.
    pathModel.setHeaders(new String[] {"Source",  "Destination", "via ISLs", "Cost", "VSAN Change"});
    pathModel.setData( new Array() );
 
    pathTable = new MultiRowTable(pathModel);
    
    JScrollPane pane = new JScrollPane( pathTable );
    
    JScrollPane treePane = new JScrollPane();
    // Each child of this root will be one traced path, labelled with its total cost.
    root = new DefaultMutableTreeNode("Route(Cost)");
    pathsTree = new Tree(root);
    pathsTree.setCellRenderer( new PathTreeRenderer() );
    pathsTree.setEditable(false);
    pathsTree.setShowsRootHandles(true);
    pathsTree.addTreeSelectionListener(this);

    treePane.setViewportView(pathsTree);

    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, pane);
    splitPane.setDividerSize(8);
    splitPane.setDividerLocation(100);

    JPanel centerPnl = new JPanel( new BorderLayout() );
    centerPnl.add(DialogUtil.buildPanel(DialogUtil.buildLabels( labels ),
         new JComponent[] {
             vsanCb, port1Fp, port2Fp } ),
         BorderLayout.NORTH);
    centerPnl.add(splitPane, BorderLayout.CENTER);
  
    mainPnl.add(centerPnl, BorderLayout.CENTER);

    statusLbl = new JLabel(" ");
    statusLbl.setFont((Font)UIManager.getDefaults().get("Table.font"));
    statusLbl.setBorder(null);
    
    dialogBtns = DialogUtil.buildButtons
        (new String[] { "Trace Path", "Close" }, this);
    dialogBtns[0].setVisible(true);
    JPanel lowerPnl = 
      DialogUtil.buildStatusPanel(dialogBtns, statusLbl);

    DialogUtil.buildDialog( this, parent, mainPnl, lowerPnl );
    // The dialog is sized wider and taller than its preferred size so that the table columns have
    // room.
    setSize(getPreferredSize().width + 100, getPreferredSize().height + 10);
    setResizable(true);
    setModal(false);
  }
  
  private JButton buildPortEllipsis(String actionCmd) {
    JButton portEllipsis = new JButton( "..." );
    portEllipsis.setToolTipText("Select End Device");
    portEllipsis.setActionCommand(actionCmd);
    portEllipsis.setMargin( Util.getNoBorder() );
    portEllipsis.addActionListener( this );
    
    return portEllipsis;
  }
  
  /**
   * rptData holds one list per path. Each hop in a list is an array of two switch IP addresses as
   * bytes, a short[2] of VSAN ids and an int[][] of ISL port/port/cost triples. The method returns
   * at once on null and leaves the tree and table as they are.
   */
  private void presentData(ArrayList rptData){
    
    if (rptData == null) return;
    
    pathModel.fireTableDataChanged();
    
    ArrayList treeNodeList = new ArrayList();
    
    for (int i=0; i<rptData.size(); i++){
      ArrayList pathList = (ArrayList)rptData.get(i);
      Array modelDat = new Array();
    
      StringBuffer logData = new StringBuffer();
      int pathCost = 0;
      
      // Hops are read from last to first, so table rows appear in the reverse of the report's
      // order.
      for (int k=pathList.size()-1; k >= 0; k--){
        Object[] row = new Object[5];
      
        Object[] routeData=(Object[])pathList.get(k);
        
        try{
          // A hop is skipped if it has no address at all, or if its second address is missing
          // while the path has more than one hop.
          if ((routeData[0] == null && routeData[1] == null) || 
              ((routeData[1] == null) && pathList.size() > 1))
            continue;
          // The IP bytes are read as address text. InetAddress.getByName may resolve a host name,
          // and if that fails the UnknownHostException branch below handles the hop.
          Switch sw1=routeData[0] != null ? ClientController.getInstance().findFabricSwitchByIpAddress
                          (InetAddress.getByName(new String((byte[]) routeData[0]))) : null;
          Switch sw2=routeData[1] != null ? ClientController.getInstance().findFabricSwitchByIpAddress
                          (InetAddress.getByName(new String((byte[]) routeData[1]))) : null;
          
          if (sw2 == null && sw1 == null)
            continue;
                       
          // Source prefers the second switch and Destination prefers the first. When one lookup
          // fails, both columns show the same switch.
          row[0] = sw2 != null ? sw2 : sw1;
          row[1] = sw1 != null ? sw1 : sw2;
          
          short vsanId1 = ((short[]) routeData[2])[0];
          short vsanId2 = ((short[]) routeData[2])[1];
          
          // A VSAN Change entry is shown only when the hop's two VSAN ids differ. Each id is
          // resolved on the destination switch, and "VSAN"+id is used when that switch does not
          // know the VSAN.
          if (vsanId1 != vsanId2){
            Switch refSw=(Switch)row[1];
            
            Vsan vsan2 = refSw.getVsan(vsanId2);
            Vsan vsan1 = refSw.getVsan(vsanId1);
            row[4] = (vsan1 != null ? vsan1 : "VSAN" + vsanId1) + "<-->"
                         + (vsan2 != null ? vsan2 : "VSAN" + vsanId2);
          }
          
          int[][] islInfo = (int[][]) routeData[3];
          StringBuffer isls=new StringBuffer();
          if (islInfo != null){
                int minCost = Integer.MAX_VALUE;
            //Keep only the ISLs with the lowest cost
            for (int ii=0; ii < islInfo.length; ii++){
              int port1 = islInfo[ii][0];
              int port2 = islInfo[ii][1];
              int cost = islInfo[ii][2];

              // Only ISLs tied at the lowest cost are kept. For costs 10, 5, 5 the buffer holds
              // the first ISL, is cleared by the 5, then gets ", " plus the second cost-5 ISL, and
              // minCost ends at 5.
              if (cost <= minCost){
                if (cost < minCost){
                  isls.setLength(0);
                 }
                minCost=cost;
                if (isls.length() > 0) isls.append(", ");
                // Each entry is written as "name<->name", with the Destination switch's interface
                // first. HighLightPath later splits on ',' and '<' to parse this.
                isls.append(((Switch)row[1]).ifIndexToName(port2) + "<->" + ((Switch)row[0]).ifIndexToName(port1));
              }
            } 
                 
                row[2] = isls.toString();
                row[3] = new Integer(minCost);
                // The path cost is the sum of each hop's lowest ISL cost. Hops with no ISL data
                // add nothing.
                pathCost += minCost;
          }  
        }catch (UnknownHostException ex){
          // When an address cannot be resolved, the hop's raw address text is placed in Source and
          // the row is still added with its other columns empty.
          row[0] = routeData[0] != null ? new String((byte[])routeData[0]) : null;
        }
        
        modelDat.addElement(row);
        
        if (row != null){
          // The log line holds the first four columns and leaves out VSAN Change.
          for (int r=0; r < row.length-1; r++)
            logData.append(row[r] + ", ");
          logData.append("\n");
        }
      }
      
      // This "p"+i label is temporary; the node is renamed after the paths are sorted by cost.
      DefaultMutableTreeNode nd=new DefaultMutableTreeNode("p"+i+"(" + pathCost + ")");
      pathTraceMap.put(nd, new Object[]{modelDat, logData});
      
      //Store the tree nodes and sort them based on path cost
      treeNodeList.add(new CostBasedDefTreeNode(nd, pathCost));
 
    }
    
    // Sorts ascending by pathCost through compareTo. Collections.sort is stable, so paths with
    // equal cost stay in report order.
    Collections.sort(treeNodeList);
    
    //Now reset the tree node name and add it to the tree in a sorted sequence; sort has put the tree
    // in a sorted sequence
    
    HashMap oldMap = pathTraceMap;
    // The map is rebuilt with the same node objects as keys. DefaultMutableTreeNode uses identity
    // equality, so changing a node's label does not affect lookups.
    pathTraceMap = new HashMap();

    for (int t=0; t<treeNodeList.size(); t++){
      CostBasedDefTreeNode nd=(CostBasedDefTreeNode)treeNodeList.get(t);
      // Labels follow cost order. For example, costs 20 and 10 become "P0(10)" and "P1(20)".
      nd.trNode.setUserObject("P"+t+"("+nd.pathCost+")");
      Object[] data=(Object[]) oldMap.get(nd.trNode);
      //Associate the new tree node with the old model object, so that the selection event handler will
      //find the corresponding data for a specific tree node
      pathTraceMap.put(nd.trNode,data);
      root.add(nd.trNode);
      _Logger.debug("Node:" + nd.trNode);
      _Logger.debug(data[1]);
    }
    
    pathsTree.repaint();
    int pathsCount = root.getChildCount();
    // Selecting the first, cheapest path fires valueChanged, which fills the table and highlights
    // that path.
    if (rptData.size() > 0 && pathsCount > 0) {
      pathsTree.setSelectionPath
           (new TreePath(((DefaultTreeModel)pathsTree.getModel()).getPathToRoot (root.getChildAt (0))));
    }
    
    statusLbl.setText(pathsCount > 0 ? pathsCount + " paths" : "No Paths");
  }
  
  public void actionPerformed(ActionEvent e){
    // Timer tick branch: report an error first, otherwise keep waiting while the report runs,
    // otherwise fetch the result and stop polling.
    if (e.getSource() == statusTimer) {
      if (statusTimer == null)
        return;
      try{
      WebAnalysisRif  webProxy = ClientController.getInstance().assertwebAnalysis();
      
      // On a server error the poll stops, the Trace button and cursor are restored, the server
      // report is released, and the error message is shown if there is one.
      if (webProxy.isErrorInProcessing( 9, reportId ) )  {
           
        cleanUpTimer(true, Cursor.getDefaultCursor());
        Exception errException = webProxy.getErrorException(9, reportId);
        clearServerSideReport();
        
        if (errException!= null)
          Util.errorMessage(this, errException.getMessage());
        statusLbl.setText("Failed");
        return;
      }

      // While the report is still running, only the status text changes; the next tick checks
      // again.
      if (webProxy.isReportRunning(9, reportId)) {
         statusLbl.setText(webProxy.getReportStatus(9, reportId));
         return;
      }
      
      // The data is read before the report is stopped and cleaned up on the server, because the
      // cleanup releases it.
      ArrayList reportData=webProxy.getReport(9, reportId);
      //Now stop the polling for trace path
      webProxy.stopAsyncReport(reportId, false);
      cleanUpTimer(true, Cursor.getDefaultCursor());
      clearServerSideReport();
      reportId=-1;

      statusLbl.setText(reportData.size() > 0 ? "Finished" : "No Paths");
      
      presentData(reportData);
      }catch (Exception ex){
        Util.errorMessage(this, ex.getMessage());
        _Logger.info("Error:" + (ex != null ? ex.getMessage() : "Unknown"));
        cleanUpTimer(true, Cursor.getDefaultCursor());
      }
      
      return;
    }
    
    // Only the first character of the action command is checked: '1' and '2' for the device
    // pickers, 'C' to close, 'T' to trace.
    char cmd=e.getActionCommand().charAt(0);
    Object selVsanOb = vsanCb.getSelectedItem();
    // True when "All Vsans" is selected, in which case the selector is given no VSAN.
    boolean allPorts=!(selVsanOb instanceof Vsan);
    
    switch (cmd){
    case '1':
    case '2':
      EndPortSelector prtSel=new EndPortSelector((JFrame)SwingUtilities.windowForComponent(this),
          allPorts ? null : (Vsan)selVsanOb, null, false, null);
      prtSel.setVisible(true);
      // The selection is read right after setVisible returns. If nothing was picked, the field and
      // the VSAN label keep their old values.
      EndPort[] ep=prtSel.getSelectedEndPort();
      
      if (ep != null && ep.length > 0){
        FieldPanel selPnl = cmd=='1' ? port1Fp : port2Fp;
        selPnl.setText(SnmpString.toHexString(ep[0].getPortWwn().getValue()));
      }
      
      // The first VSAN of the selection becomes v1 or v2, depending on which picker was used, and
      // its name is shown beside that field.
      Vsan[] vsans=prtSel.getSelectedEndPortVsans();
      if (vsans != null && vsans.length > 0){
        Vsan vv = vsans[0];
        if (cmd == '1')
          this.v1 = vv;
        else
          this.v2 = vv;
        JLabel lbl = cmd == '1' ? this.port1Vsan : this.port2Vsan;
        lbl.setText(vv != null ? vv.getName() : "");
      }
      break;
    case 'C':
      dispose();
      break;
    case 'T':
      //Trace paths
      statusLbl.setText(" ");
      //First clear if there is any existing report
      clearServerSideReport();
      Object[] portsInfo=validateData(); 
      if (portsInfo == null)
        return;
      // The old results are cleared only after validation passes, so invalid input leaves the last
      // trace on screen.
      this.pathTraceMap.clear();
      root.removeAllChildren();
      DefaultTreeModel model=(DefaultTreeModel)this.pathsTree.getModel();
      model.reload();
      pathModel.setData(new Array());
      pathModel.fireTableDataChanged();
      try{
        
        WebAnalysisRif webProxy=ClientController.getInstance().assertwebAnalysis();
        
        EndPort ep1 = (EndPort)portsInfo[1];
        // Both the null case and the not-a-member case fall back to the port's first VSAN, so v1
        // and v2 always belong to their ports.
        if (v1 != null) v1 = ep1.isMemberOfVsan(v1) ? v1 : ep1.getFirstVsan();
        else v1 = ep1.getFirstVsan();
        
        EndPort ep2 = (EndPort)portsInfo[3];
        if (v2 != null) v2 = ep2.isMemberOfVsan(v2) ? v2 : ep2.getFirstVsan();
        else v2 = ep2.getFirstVsan();
        
        port1Vsan.setText(v1.getName());
        port2Vsan.setText(v2.getName());
        
        // Future highlights use the ports actually traced rather than the ones the dialog opened
        // with.
        fPorts = new EndPort[]{ep1, ep2};
        
        Vsan vv=(Vsan)portsInfo[4];
        
        dialogBtns[0].setEnabled(false);
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        statusLbl.setText("Start Running Trace Path Report...");
        
        // The request sends the two raw WWN byte arrays and the pair of VSAN ids. The returned id
        // is used by every later poll and cleanup.
        reportId = webProxy.startASyncReportWithNewInstance(
           1, "", 
           new Object[]{portsInfo[0], portsInfo[2], new short[] {v1.getId(), v2.getId()}},
                  9, "Trace Path",  
                  -1L, -1L);
        
        // The timer uses this dialog as its listener, so each tick enters the timer branch at the
        // top of actionPerformed.
        statusTimer = new Timer(POLL_INTERVAL, this);
        statusTimer.start();
        }catch (Exception exx){
           // If the report cannot be started, the Trace button and cursor are restored straight
           // away, because no polling will ever run.
           cleanUpTimer(true, Cursor.getDefaultCursor());
           Util.errorMessage( this, exx.getMessage() );
           return;
        }
    }
  }
  
  /**
   * Stops and clears the timer so dispose sees no active poll. It then sets the Trace Path
   * button's enabled state and the dialog cursor.
   */
  private void cleanUpTimer(boolean finishBtnState, Cursor cur){
        
    if( statusTimer != null ) {
      statusTimer.stop();
      statusTimer = null;
    }
    
    dialogBtns[0].setEnabled( finishBtnState );
    this.setCursor(cur);
  }
  
  /**
   * Deselection events, which have a null lead path, are ignored. A node with no map entry, such
   * as the root, loads an empty table and clears the highlight.
   */
  public void valueChanged(TreeSelectionEvent e){
    if (e.getSource() == pathsTree && e.getNewLeadSelectionPath() != null) {
      TreePath[] paths=this.pathsTree.getSelectionPaths();
      
      if (paths != null && paths.length > 0) {
       
        TreeNode nd=(TreeNode)paths[0].getLastPathComponent();
  
        Object[] allData=(Object[])pathTraceMap.get(nd);
        Array modelData=allData==null ? new Array() : (Array)allData[0];
        this.pathModel.setData(modelData);
        pathTable.calcPreferredSize();
        pathModel.fireTableDataChanged();
        // The hop count is the number of table rows for the selected path.
        statusLbl.setText("Hops:" + modelData.size());
        HighLightPath(modelData);      
      }
    }
  }
  
  /**
   * Collects each row's Source switch plus the last row's Destination. It parses each row's ISL
   * text, looks up the name before '<' as an interface on that row's Source switch, and adds the
   * ISL found. An empty or null path only clears the highlight.
   */
  private void HighLightPath(com.cisco.dcbu.lib.util.Array modelData){
    if (modelData != null && modelData.size() > 0){
       ArrayList switches = new ArrayList();
       ArrayList isls = new ArrayList();
       
       for (int i=0; i < modelData.size(); i++){
         Object[] rowData=(Object[])modelData.elementAt(i);
         switches.add(rowData[0]);
         
         if (i == modelData.size()-1){
           switches.add(rowData[1]);
         }
         
         String islData=(String)rowData[2];
         if (islData != null){
           String[] ports = StringUtil.tokenize(islData, ",");
           if (ports != null && ports.length > 0){
             for (int p=0; p<ports.length; p++){
               int ind=ports[p].indexOf("<");
               if (ind != -1){
                 Switch sw1=(Switch)rowData[0];
                 try{
                   Isl portIsl=sw1.getFabric().findIslBySwitchIfIndex(sw1, 
                    		sw1.nameToIfIndex(ports[p].substring(0, ind).trim()));
        		   if (portIsl != null)
        			 isls.add(portIsl);  
                 }catch (IllegalArgumentException exx){
                   _Logger.info("Invalid ISL:" + ports[p].substring(0, ind));
                   System.out.println("Invalid ISL:" + ports[p].substring(0,ind));
                 }
               }
             }
           }
         }
       }
    
       // The highlight list holds the switches first, then the ISLs, then the two traced end
       // ports.
       switches.addAll(isls);
      
       switches.add(fPorts[0]);
       switches.add(fPorts[1]);
       
	   // The previous highlight is cleared before the new objects are set and drawn, so only the
	   // selected path shows.
	   HighlightAction.getInstance().clearHighlight();
	   HighlightAction.getInstance().setObjects(switches, null);
	   HighlightAction.getInstance().execute();
    }else
      HighlightAction.getInstance().clearHighlight();
  }
  
  /**
   * Parses both WWN fields and looks up their end ports. It returns {wwn1 bytes, port1, wwn2
   * bytes, port2, selected Vsan or null}. On any problem it shows one combined error message and
   * returns null.
   */
  private Object[] validateData(){
    StringBuffer notinFabVsanMsg=new StringBuffer();
    byte[] port1 = null, port2 = null;
    StringBuffer errMsg = new StringBuffer();
    EndPort ep1 = null, ep2 = null;
    
    Object vOb = vsanCb.getSelectedItem();
    Vsan vv = vOb instanceof Vsan ? (Vsan)vOb : null;
    
    try {
      port1 = SnmpWWN.parse(port1Fp.getText().trim(), false);
      ep1 = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(port1));
      // A port is rejected if it is not in the fabric, or if a VSAN is selected and the port is
      // not a member. With "All Vsans" only the port's existence is checked.
      if (ep1 == null || !(vv == null || ep1.isMemberOfVsan(vv.getId())))
        notinFabVsanMsg.append(SnmpString.toHexString(port1) + "\n");
    } catch (NumberFormatException ex) {
      errMsg.append("Invalid Port: " + port1Fp.getText() + "\n");
    }

    try {
      port2 = SnmpWWN.parse(port2Fp.getText().trim(), false);
      ep2 = ClientController.getInstance().findFabricEndPortByWwn(new Wwn(port2));
      if (ep2 == null || !(vv == null || ep2.isMemberOfVsan(vv.getId())))
        notinFabVsanMsg.append(SnmpString.toHexString(port2) + "\n");
    } catch (NumberFormatException ex) {
      errMsg.append("Invalid Port " + port2Fp.getText() + "\n");
    }

    if (notinFabVsanMsg.length() > 0){
      errMsg.append("Following selected Port(s) not present in Fabric or selected VSAN\n");
      errMsg.append(notinFabVsanMsg);
    }
    
    if (errMsg.length() > 0){
      Util.errorMessage(this, errMsg.toString());

      return null;
    }
    
    return new Object[]{port1, ep1, port2, ep2, vv};
  }
  
  /**
   * The server report is released here only if polling is still active. Finished reports were
   * already cleaned up in the timer branch.
   */
  public void dispose(){
    if( statusTimer != null ) {
      statusTimer.stop();
      statusTimer = null;
      clearServerSideReport();
    }
    
    super.dispose();
  }
  
  /**
   * Stops and then removes the report for the current reportId, which may be -1. Every exception
   * is swallowed, so callers go on whether or not the server call worked.
   */
  private void clearServerSideReport(){
    try{
      WebAnalysisRif webProxy=ClientController.getInstance().assertwebAnalysis();
      //First stop any existing report for this session/report ID
      webProxy.stopAsyncReport(reportId, false);
      webProxy.cleanUpExistingReport(9, reportId);
     }catch (Exception ex){};
  }
  

  /**
   * Removes the leaf icon so that path nodes show only their "P<n>(cost)" label.
   */
  class PathTreeRenderer
      extends DefaultTreeCellRenderer {
    
    public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean selected, boolean expanded, boolean leaf,  int row, boolean hasFocus) {

      Object ob = ((DefaultMutableTreeNode)value).getUserObject();
      
      if (leaf){
        // The null leaf icon stays set on this shared renderer, so every leaf drawn afterwards
        // also has no icon.
        setLeafIcon(null);
      }
      
      return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    }
    
  }

  
  //Used for a tree node with cache of sorted paths 
  
  class CostBasedDefTreeNode implements Comparator, Comparable{
    /**
     * Pairs a path tree node with its total cost, so the list of nodes can be sorted by cost
     * before they are added to the tree.
     */
    DefaultMutableTreeNode trNode;
    int pathCost;
    
    public CostBasedDefTreeNode(DefaultMutableTreeNode nd, int cost){
      this.trNode = nd;
      this.pathCost = cost;
    }


    /**
     * Null values sort first. Otherwise the order is the difference in cost, so a path of cost 10
     * sorts before one of cost 20.
     */
    public int compare(Object o1, Object o2) {
      if (o1==o2)  return 0;
      if (o1==null) return -1;
      if (o2==null) return 1;
       
      CostBasedDefTreeNode f1 = (CostBasedDefTreeNode) o1;
      CostBasedDefTreeNode f2 = (CostBasedDefTreeNode) o2;
      
      return f1.pathCost - f2.pathCost;
    }

    /**
     * Natural order is the same as compare, with this instance always sorting after null.
     */
    public int compareTo(Object o) {
      if (this == o)  return 0;
      if (o==null)  return 1;
      
      return compare(this, (CostBasedDefTreeNode) o);
    }
    
    /**
     * Two entries count as equal when their costs match, even if they hold different tree nodes.
     */
    public boolean equals(Object obj) {
      if( obj == null ) return false;
      
      if( obj instanceof CostBasedDefTreeNode ) {
        return equals( (CostBasedDefTreeNode) obj );
      }
      
      return false;
    }
    
    public boolean equals(CostBasedDefTreeNode entry) {
      return compareTo( entry ) == 0;
    }
  }
}
