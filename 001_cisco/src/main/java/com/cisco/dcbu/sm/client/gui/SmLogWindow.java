/*
 * Extends the shared log window with a popup menu for dumping discovery data and server state and
 * for editing logger levels, and applies stored logger levels once when the class loads. The
 * static initializer reads level properties from the server, fills in a default WARN level for
 * each known logger name that has none, and sets each logger's level, mapping some names to other
 * logger categories. actionPerformed routes menu commands to the server dump, the level dialog,
 * model dumps or the superclass. Toggling SNMP trace also writes the snmp level back to the server
 * file.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.LogWindow;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.common.rif.SessionRif;

import java.awt.event.ActionEvent;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Extension of the default log window to manage logger levels 
 */
public class SmLogWindow extends LogWindow {
    private static final long serialVersionUID = 1L;
	
	private static SmLogWindow _Instance = null;
	private Logger _logger = Logger.getLogger(getClass());

	LogLevelDialog logLevelDialog = null;
	
	
    // Fm menu items
	
    static final String LOG_LEVEL ="Log Level...";
    static final String DUMP_FM ="Dump DCNM-SAN Server";

 
    /**
     * Created lazily on first call; the constructor is private, so this is the only way to obtain
     * the window.
     */
    public static SmLogWindow getInstance(){
        if(_Instance == null){
            _Instance = new SmLogWindow();
        }
        return _Instance;
    }
    
    private SmLogWindow(){
    }
    
    static final String[] _dumpItems = { "DataCenter", "LAN", "", "Fabric","VSANs", 
                                         "Switches", "ISLs", "NxPorts", "NP Links", "Device Alias", "Enclosures", "Zones", "IVR", "FC Ports", "Hashes"};
    
	    
    protected JPopupMenu buildMenu() {
        JPopupMenu menu = super.buildMenu();
        // Drops the inherited trap-trace item and clears its field.
        menu.remove(_trapTrace);
        _trapTrace=null;
        menu.addSeparator();
        JMenu dump = new JMenu("Dump Discovery");
        for (int i = 0; i < _dumpItems.length; i++) {
        	// Empty entries in _dumpItems become separators rather than menu items.
        	if(_dumpItems[i].equals("")) {
        		dump.addSeparator();
        	}else {
        		JMenuItem mi = new JMenuItem(_dumpItems[i]);
        		mi.addActionListener(this);
        		dump.add(mi);
        	}
        }
        menu.add(dump);
        // Sorted only after the menu is built, so the items appear in their declared order while
        // actionPerformed can use Arrays.binarySearch, which needs a sorted array.
        Arrays.sort(_dumpItems);
        
        JMenuItem  dumpServer = new JMenuItem(DUMP_FM);
        dumpServer.addActionListener(this);
        menu.add(dumpServer);
        JMenuItem logLevelDialogMenuItem = new JMenuItem(LOG_LEVEL);
        logLevelDialogMenuItem.addActionListener(this);
        menu.add(logLevelDialogMenuItem);
        return menu;
    }
	
      static final String DEFAULT_LEVEL = Level.WARN.toString();
      static String[] logNamesFrom_log4j_fm = {
			"snmp",
			"CLI",
			"EventHandler",
			"com.cisco.dcbu.lib",
			"com.cisco.dcbu.lib.ui",
			"com.cisco.dcbu.lib.map",
			"com.cisco.dcbu.sm.client",
			"com.cisco.dcbu.sm.client.map",
			"com.cisco.dcbu.sm.client.event",
			"com.cisco.dcbu.sm.client.ClientController",
			"com.cisco.dcbu.sm.client.ProxyInvocationHandler",
			"com.cisco.dcbu.sm.client.SM",
			"channel.eventchannel",
			"com.cisco.dcbu.sm.client.cat",
			"com.cisco.dcbu.sm.client.cfs",
			"com.cisco.dcbu.sm.client.datamig",
			"com.cisco.dcbu.sm.client.dialog",
			"com.cisco.dcbu.sm.client.fc",
			"com.cisco.dcbu.sm.client.fcip",
			"com.cisco.dcbu.sm.client.gui",
			"com.cisco.dcbu.sm.client.iscsi",
			"com.cisco.dcbu.sm.client.license",
			"com.cisco.dcbu.sm.client.logicaltree",
			"com.cisco.dcbu.sm.client.model",
			"com.cisco.dcbu.sm.client.npv",
			"com.cisco.dcbu.sm.client.portchnl",
			"com.cisco.dcbu.sm.client.pref",
			"com.cisco.dcbu.sm.client.qos",
			"com.cisco.dcbu.sm.client.sanexttuner",
			"com.cisco.dcbu.sm.client.upgrade",
			"com.cisco.dcbu.sm.client.zm",
			"IOA",
			"org.jboss",
			"org.hornetq.core.client"
		};
  
      static HashMap catagoryMap = new HashMap();
      static {
    	  // A level read for the key CLI is applied to these two class loggers.
    	  catagoryMap.put("CLI", new String[] {
    			  "com.cisco.dcbu.lib.mds.SmlCommandsHandler",
    			  "com.cisco.dcbu.lib.jnm.Vsh" 
    	  });
      
      }
      static Properties logLevelProperties = new Properties();
      static {
    	  logLevelProperties = ClientController.getInstance().loadPropertiesFromServer
    	  ("smloglevel_3_2.properties", false);
    	  // A missing properties file yields an empty set, so every logger gets the default level.
    	  if(logLevelProperties == null) logLevelProperties = new Properties();
    	  for(int i =0; i < logNamesFrom_log4j_fm.length; i++) {
    		 String levelText = (String)logLevelProperties.get(logNamesFrom_log4j_fm[i]);
	    	 if(levelText == null || levelText.length() == 0) {
	    		 levelText = DEFAULT_LEVEL;
	    		 // Stored back so the in-memory set holds a level for every known name.
	    		 logLevelProperties.put(logNamesFrom_log4j_fm[i],levelText);
	    	 }    		
	   	     if(levelText != null && levelText.length() > 0)
	   	     {
	   	    	String[] catagories = (String[]) catagoryMap.get(logNamesFrom_log4j_fm[i]);
	   	    		// Names listed in catagoryMap set those categories instead of a logger of the
	   	    		// same name; Level.toLevel turns an unrecognised string into DEBUG.
	   	    		if(catagories != null) 
	   	    			LogWindow.setLogLevel(Level.toLevel(levelText), catagories);
	   	    		else
		   	    		LogWindow.setLogLevel(Level.toLevel(levelText), new String[]{logNamesFrom_log4j_fm[i]});    		    
	   	    	}	   	     
    	  }
      } 
  
      public void actionPerformed(ActionEvent e)
      {
          String command = e.getActionCommand();
          String techSupportResults = "";
          
          // Get FM data
          if (command.equals(DUMP_FM))
          {
                SessionRif sess = ClientController.getInstance().getServerSession();
                try 
                {
                	// techSupport runs on the server and returns where the dump was written; a
                	// null or empty result logs nothing.
                	techSupportResults = sess.techSupport();
                	if(techSupportResults != null && techSupportResults.length() > 0) {
                		// In standalone mode only the path is logged; otherwise the server is
                		// appended to tell where the file is.
                		if(SM._FmStandalone) {
                    		DefaultLogger._DumpLogger.info("Dump written to " + techSupportResults);                    		
                		} else {
                			DefaultLogger._DumpLogger.info("Dump written to " + techSupportResults + " on " 
                					+ ClientController.getInstance().getServer());
                		}                		
                	}
                   
                }catch(RemoteException ex){
                	// A wrapped cause is logged with its stack trace and its message is shown;
                	// otherwise the remote exception itself goes to the error dialog.
                	if(ex.getCause() != null){
                        _logger.error(ex.getMessage(), ex);
                        Util.errorMessage(BrowserFrame.getInstance(), ex.getCause().getMessage());
                	} else {
                        Util.errorMessage(BrowserFrame.getInstance(), ex);
                	}
                }
                
          }else if(command.equals(LOG_LEVEL)){
        	  if(logLevelDialog == null){
        		  logLevelDialog = new LogLevelDialog(BrowserFrame.getInstance(), "DCNM-SAN");
        	  }
        	  logLevelDialog.setVisible(true);
          }  
          else if (Arrays.binarySearch(_dumpItems, command) >= 0) {
               if(command != null && command.equalsIgnoreCase("LAN"))
              	 Lan.getInstance().dump("LAN");
              else if(command != null && command.equalsIgnoreCase("DataCenter"))
                 DataCenter.getInstance().dump("DataCenter");
              else if(ClientController.getInstance().getFabric() != null){
              	ClientController.getInstance().getFabric().dump(command);
              
              	// Hashes also lists the SNMP peer table.
              	if(command.equals("Hashes")) 
              		dumpSnmpPeers();
              }
	  
          }else if (command.equals("Trace SNMP"))
          {
              // The snmp level is saved before the superclass handles the toggle.
              setSnmpTraceProperty();
              super.actionPerformed(e);
  
          } else {
              super.actionPerformed(e);
          }
      }
      
      /**
       * Logs a count header, then one tab-separated address and sysName line for each non-null
       * peer; for example, two peers give "SnmpPeers: 2" followed by two lines.
       */
      private void dumpSnmpPeers() {

    	      int num = 0;
    	      StringBuffer buf = new StringBuffer();
    	      SnmpPeer peer = null;

    	      Iterator<Map.Entry<InetAddress, SnmpPeer>> snmpPeersIterator = SnmpPeer.getPeersIterator();
    	      if(snmpPeersIterator != null) {
    	      	while( snmpPeersIterator.hasNext()) {
    	      		peer = snmpPeersIterator.next().getValue();
    		   	      if(peer != null) {
	    		   	        num++;
		    			    buf.append("\taddress=" + peer.getAddress() + "\t" + "sysName=" + peer.getSysName() + "\n");
    		   	      }
    		     }
    	      }
    	      
    	      DefaultLogger._DumpLogger.info("\nSnmpPeers: " + num  + "\n" + buf);
      }
 
    
    void setSnmpTraceProperty(){
    	
		 /*********************
		  * Store the logLevel property in the file
		  * so that the value will still be there 
		  * after a server restart
		  *******************/
		Level l = isSnmpTraceSelected() ? Level.ALL : Level.WARN;
    	// When trace is on, level ALL is saved for snmp; when it is off, WARN is saved. The file
    	// is reloaded from the server first, so the other loggers' stored levels are kept when it
    	// is written back.
    	Properties logLevelProperties = ClientController.getInstance().loadPropertiesFromServer("smloglevel_3_2.properties", false);
 		if(logLevelProperties == null) logLevelProperties = new Properties();
		String levelText = l.toString();
    	logLevelProperties.put("snmp",levelText);
    	// Written with a fixed header comment for the properties file.
    	ClientController.getInstance().storePropertiesToServer("smloglevel_3_2.properties", logLevelProperties, "(c) Example Vendor\n#DCNM-SAN 6.3(1)\n", false);
    	

    }
}
