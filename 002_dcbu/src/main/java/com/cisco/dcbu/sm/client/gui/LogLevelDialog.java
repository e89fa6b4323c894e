/*
 * Shows the log4j level of each client-side and server-side logger as a row of checkboxes, one tab
 * per side, and writes the chosen levels back. On the first setVisible(true) it builds the tabs
 * and buttons and loads the logger names and property sets. On every show it then copies live
 * LogManager levels into the client properties, fetches server levels again over the session, and
 * rebuilds both tables through refresh. Each row holds the logger name in column 0 and one Boolean
 * per level. save applies the ticked levels locally, stores the client set to the server, and
 * sends the server set through the session.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.jnm.LogWindow;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.SM;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

class LogLevelDialog extends JDialog implements ActionListener
{

    /**
     * Logger names for the backend tab when SM._FmStandalone is false; setLogNames picks between
     * this list and the one below.
     */
    static String[] serverLogNamesFrom_log4j_fm = {
    		"dmm",
				"fms", 
				"se", 
				"snmp", 
				"snmp.vsh", 
				"snmp.trap", 
				"PM",
				"FM.web",
				"org.apache.catalina",
				"FM.WebUsrAct",
				"FM.WebReport",
				"FM.PSMWizard",
				"FM.db",
				"SME", 
				"KMC", 
				"SME.ACC",
				"IOA_SRV",
				"Scheduler"
    };

    /**
     * Smaller backend list used when SM._FmStandalone is true.
     */
    static String[] standAloneServerLogNamesFrom_log4j_fm = {
        "dmm",
			  "fms", 
			  "se", 
			  "snmp.trap", 
			  "FM.PSMWizard",
			  "FM.db"
	};
    
    /**
     * Stays null until the first setVisible(true), which uses that null to build the UI exactly
     * once.
     */
    JPanel   _main;
    Insets   _Insets = new Insets(6, 6, 2, 6);
    /**
     * One Object[] per client logger, sized to LOG_LEVEL_TABLE_COLUM_HEADERS; refresh replaces the
     * whole Array and the table model edits the row arrays in place.
     */
    Array    _clientData = new Array();
    Array    _serverData = new Array();
    KTableModel _clientTableModel;
    KTableModel _serverTableModel;
    SnmpKTable  _clientTable;
    SnmpKTable  _serverTable;
    private String[] _clientLogNames;
    private String[] _serverLogNames;
    /**
     * Held by reference, so the puts in syncLogLevelPropertiesFromLogManager and save change the
     * object passed to setLogLevelProperties.
     */
    private Properties _clientLogLevelProperties;
    /**
     * Replaced by each fetch from the session; save edits it and sends it back.
     */
    private Properties _serverLogLevelProperties;    
    
    /**
     * Columns 1 to 6 are level names that refresh matches case-insensitively against stored values
     * and that save passes to Level.toLevel, so their text must stay valid log4j level names.
     */
    final static String [] LOG_LEVEL_TABLE_COLUM_HEADERS =
    {
        "Component",
        "ERROR",
        "WARN",
        "INFO",
        "DEBUG",
        "TRACE",
        "ALL",
    };
    
    private JTabbedPane tabbedPane;
    
    private Logger _logger = Logger.getLogger(getClass());

    public LogLevelDialog(JFrame parent,String title)
    {
        super(parent,"Log Level - " + title);
    }

    public void createClientTable()
    {
        // The model ignores aValue and treats an edit as a radio choice: it clears columns 1 to
        // the end, then sets the edited column TRUE. For example, editing INFO (column 3) on a row
        // with WARN ticked leaves only INFO ticked.
        _clientTableModel = new KTableModel()
                {

                    @Override
					public void setValueAt(Object aValue, int row, int column)
                    {
                        for(int i=1;i<LOG_LEVEL_TABLE_COLUM_HEADERS.length;i++)
                        {
                            ((Object[])_clientData.elementAt(row))[i]=Boolean.FALSE;
                        }
                        ((Object[])_clientData.elementAt(row))[column] = Boolean.TRUE;
                    }
                };

        _clientTableModel.setHeaders(LOG_LEVEL_TABLE_COLUM_HEADERS);
        _clientTable = new SnmpKTable(_clientTableModel) {



            // Keeps column 0 read-only, so setValueAt never overwrites a logger name.
            public boolean isCellEditable(int r, int c) {
              if (c == 0)
                return false;
              return true;
            }
          };

        TableColumnModel cm = _clientTable.getColumnModel();
        cm.getColumn(0).setPreferredWidth(350);

        JTableHeader header = _clientTable.getTableHeader();

        header.addMouseListener(new HeaderListener());

        _clientTable.setSortable(true);

         JScrollPane sp = new JScrollPane(_clientTable);
        sp.setPreferredSize(new Dimension(600,530));

	       // tabbedPane must already exist; setVisible creates it before calling this method, and
	       // this tab takes index 0.
	       tabbedPane.addTab("DCNM-SAN GUI",sp);
    }

    public void createServerTable()
    {
        // Same radio behaviour as the client model, but acting on _serverData rows.
        _serverTableModel = new KTableModel()
                {

                    @Override
					public void setValueAt(Object aValue, int row, int column)
                    {
                        for(int i=1;i<LOG_LEVEL_TABLE_COLUM_HEADERS.length;i++)
                        {
                            ((Object[])_serverData.elementAt(row))[i]=Boolean.FALSE;
                        }
                        ((Object[])_serverData.elementAt(row))[column] = Boolean.TRUE;
                    }
                };

        _serverTableModel.setHeaders(LOG_LEVEL_TABLE_COLUM_HEADERS);
        _serverTable = new SnmpKTable(_serverTableModel) {



            public boolean isCellEditable(int r, int c) {
              if (c == 0)
                return false;
              return true;
            }
          };

        TableColumnModel cm = _serverTable.getColumnModel();
        cm.getColumn(0).setPreferredWidth(350);

        JTableHeader header = _serverTable.getTableHeader();

        header.addMouseListener(new HeaderListener());

        _serverTable.setSortable(true);

         JScrollPane sp = new JScrollPane(_serverTable);

        sp.setPreferredSize(new Dimension(600,530));

		   // This tab is added second, which is why setEnabledAt below uses index 1.
		   tabbedPane.addTab("DCNM-SAN Backend",sp);
	        
        // Non-admin users see the backend tab but cannot select it.
        if (!ClientController.getInstance().isAdmin() ) {
          tabbedPane.setEnabledAt(1, false);
		}
		
    }

    public void setVisible(boolean visible)
    {
        if(visible)
        {
            if(_main == null)
            {
                _main = new JPanel(new BorderLayout());
                _main.setBorder(new EmptyBorder(_Insets));

                getContentPane().add(_main);

                tabbedPane = new JTabbedPane();

                // The client tab must be added first so the backend tab ends up at index 1.
                createClientTable();   
                
                createServerTable();                

                _main.add(tabbedPane,BorderLayout.CENTER);

                String[] bnames = { "Apply", "OK", "Refresh", "Close"};
                // actionPerformed tells the buttons apart only by the first character of the
                // action command, so the four labels must keep distinct first letters if the
                // commands carry them.
                JButton[] buttons = DialogUtil.buildButtons(bnames,this);
                JPanel bp = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));

                for(int i=0;i<buttons.length;i++)
                {
                    bp.add(buttons[i]);
                }

                // Making Apply the default means pressing Enter saves without closing the dialog.
                getRootPane().setDefaultButton(buttons[0]);
                _main.add(bp, BorderLayout.SOUTH);
                pack();
                setLocationRelativeTo(getParent());
                
                // Names and properties load only on the first show and must be set before the sync
                // and refresh below, which read them.
                setLogNames(SmLogWindow.logNamesFrom_log4j_fm);
                setLogLevelProperties(SmLogWindow.logLevelProperties);
            }
            
            // Runs on every show, so the tables reflect live levels each time the dialog opens. A
            // failure is logged and the dialog is still shown.
            try {
            	//update property object with current instant LogLevel
            	this.syncLogLevelPropertiesFromLogManager();
            	refresh();            	
            } catch (Exception e) {
            	_logger.error(e.getMessage(), e);       	            	            	
            } 
        }
        super.setVisible(visible);
    }

    /**
     * Client names are used as given. The server list depends only on the standalone flag, not on
     * the argument.
     */
    public void setLogNames(String[] logNames) {
        _clientLogNames   = logNames;
        if (SM._FmStandalone)
          _serverLogNames = standAloneServerLogNamesFrom_log4j_fm;
        else  
          _serverLogNames = serverLogNamesFrom_log4j_fm;
    }

    public void setLogLevelProperties(Properties  logLevelProperties) {
    	_clientLogLevelProperties = logLevelProperties;        
        try {
        	// Fetched from the server session. On any exception the error is logged and
        	// _serverLogLevelProperties keeps its previous value.
        	_serverLogLevelProperties = ClientController.getInstance().assertSession().getServerLogLevels();
        	// Drops keys that are also client logger names (except "snmp") from the fetched set,
        	// so save does not send them back to the server.
        	this.pruneUnwantedProperties(_serverLogLevelProperties, SmLogWindow.logNamesFrom_log4j_fm);
        } catch (RemoteException e) {
        	_logger.error(e.getMessage(), e);       	            
        } catch (Exception e) {
        	_logger.error(e.getMessage(), e);       	            	
        }        
    }
    
    /**
     * Copies the levels currently set in the LogManager into the client properties
     * and reloads the server log levels.
     */
    public void syncLogLevelPropertiesFromLogManager()
    {
    	 Logger logger = null;
    	 Level level = null;
    	 String levelText = null;
    	 String logName = null;
         // Requires setLogNames to have run first; a null _clientLogNames would fail here.
         for(int i=0;i<_clientLogNames.length;i++)
         {
             logName = _clientLogNames[i];
            
             logger = LogManager.getLogger(logName);
             // Only loggers with an explicitly set level overwrite the stored value. A logger that
             // inherits its level returns null and keeps its property as it was.
             if (logger != null) {
	             level = logger.getLevel();
	             if(level != null)
	             {
	                 levelText =logger.getLevel().toString();
	                 if(levelText != null && levelText.length()>0)
	                 {
	                	 _clientLogLevelProperties.put(logName, levelText);
	                 }
	             }	        
             }            
         }                            		
		// Also fetches the server levels again, so every show reflects changes made on the server
		// since the last fetch.
		try {
        	_serverLogLevelProperties = ClientController.getInstance().assertSession().getServerLogLevels();
        	this.pruneUnwantedProperties(_serverLogLevelProperties, SmLogWindow.logNamesFrom_log4j_fm);      	
        } catch (RemoteException e) {
        	_logger.error(e.getMessage(), e);       	            
        } catch (Exception e) {
        	_logger.error(e.getMessage(), e);       	            	
        }        				
    }
    
    /**
     * Removes the given keys from the properties, except "snmp".
     * @param properties
     * @param unwantedKeys
     */
    private void pruneUnwantedProperties(Properties properties, String[] unwantedKeys) {
    	if (properties == null || unwantedKeys == null) return;
    	int unwantedKeysLength = unwantedKeys.length;
    	for (int i = 0; i < unwantedKeysLength; i++) {
    		// "snmp" is skipped, so a server-side "snmp" entry survives even when the client list
    		// contains that name.
    		if ("snmp".equalsIgnoreCase(unwantedKeys[i])) continue;
    		properties.remove(unwantedKeys[i]);
    	}
    	return;    	
    }

    /**
     * Rebuilds both row sets from the cached property sets and does not query LogManager or the
     * server. A logger with no stored level gets null, which matches no column, so its row shows
     * nothing ticked; a stored "debug" ticks column 4 (DEBUG).
     */
    public void refresh() throws Exception
    {
    	String level;
        _clientData = new Array();
        if(_clientLogNames != null &&_clientLogNames.length > 0)
        {
            for(int i=0;i<_clientLogNames.length;i++)
            {
                Object[] cols = new Object[LOG_LEVEL_TABLE_COLUM_HEADERS.length];
                level = (String)_clientLogLevelProperties.get(_clientLogNames[i]);
                cols[0] = _clientLogNames[i];
                for(int j=1;j<LOG_LEVEL_TABLE_COLUM_HEADERS.length;j++)
                {
                    if(LOG_LEVEL_TABLE_COLUM_HEADERS[j].equalsIgnoreCase(level))
                    {
                        cols[j]=new Boolean(true);
                    }
                    else
                    {
                        cols[j]=new Boolean(false);
                    }
                }

                _clientData.addElement(cols);
           }
        }
        // The new Array is handed to the model, and the change event makes the table repaint with
        // it.
        _clientTableModel.setData(_clientData);
        _clientTableModel.fireTableDataChanged();
        
        _serverData = new Array();
        if(_serverLogNames != null &&_serverLogNames.length > 0)
        {
            for(int i=0;i<_serverLogNames.length;i++)
            {
                Object[] cols = new Object[LOG_LEVEL_TABLE_COLUM_HEADERS.length];
                level = (String)_serverLogLevelProperties.get(_serverLogNames[i]);
                cols[0] = _serverLogNames[i];
                for(int j=1;j<LOG_LEVEL_TABLE_COLUM_HEADERS.length;j++)
                {
                    if(LOG_LEVEL_TABLE_COLUM_HEADERS[j].equalsIgnoreCase(level))
                    {
                        cols[j]=new Boolean(true);
                    }
                    else
                    {
                        cols[j]=new Boolean(false);
                    }
                }

                _serverData.addElement(cols);                
           }
        }
        _serverTableModel.setData(_serverData);
        _serverTableModel.fireTableDataChanged();
    }

    /**
     * Only TRUE cells have an effect. A row left with nothing ticked keeps its existing property
     * and its current logger level.
     */
    public void save() {
    	String logName;
    	String levelName;
    	boolean b;

      for(int i=0;i<_clientData.size();i++)
      {
      	Object[] cols = (Object[])_clientData.elementAt(i);
      	logName = (String)cols[0];
      	for(int j=1;j<LOG_LEVEL_TABLE_COLUM_HEADERS.length;j++)
      	{
      	   b = ((Boolean)cols[j]).booleanValue();
      	   if(b)
      	   {
      	       levelName =LOG_LEVEL_TABLE_COLUM_HEADERS[j];
  	           _clientLogLevelProperties.put(logName,levelName);
  	           // Applies the level to the logger named in the row itself.
  	           LogWindow.setLogLevel(Level.toLevel(levelName),new String[]{logName});
  	           // When SmLogWindow.catagoryMap lists categories for this name, each of those
  	           // loggers also receives the same level.
  	           String [] catagories = (String[])SmLogWindow.catagoryMap.get(logName);
  	           if(catagories !=null)
  	           {
  	             LogWindow.setLogLevel(Level.toLevel(levelName),catagories);
  	           }
  	           else
  	           {
  	             LogWindow.setLogLevel(Level.toLevel(levelName),new String[]{logName});
  	           }
      	   }
      	}
      }
      
      // Sends the whole client property set to the server under this fixed file name; the fourth
      // argument is passed as false.
      ClientController.getInstance().storePropertiesToServer("smloglevel_3_2.properties",
                                                            _clientLogLevelProperties,
                                                            "(c) Acme Corp\n#DCNM-SAN 6.3(2)\n",
                                                            false);
        
      // Server rows only update the property set; nothing is applied locally. The whole set is
      // sent in one call below.
      for(int i=0;i<_serverData.size();i++)
      {
      	Object[] cols = (Object[])_serverData.elementAt(i);
      	logName = (String)cols[0];
      	for(int j=1;j<LOG_LEVEL_TABLE_COLUM_HEADERS.length;j++)
      	{
      	   b = ((Boolean)cols[j]).booleanValue();
      	   if(b)
      	   {
      	       levelName =LOG_LEVEL_TABLE_COLUM_HEADERS[j];
      	       _serverLogLevelProperties.put(logName,levelName);
      	   }
      	}
      }
      
      //make sure we don't configure SNMP log levels other than snmp.trap
      // if FmSa (Standalone)
      if (FMStandalone.isStandAlone()) {
      	// Example: "snmp.vsh" is removed and "snmp.trap" is kept. The check uses startsWith, so
      	// any key beginning with "snmp" is affected.
      	Enumeration en = _serverLogLevelProperties.propertyNames();
	      String str;
	      while(en.hasMoreElements()) {
	      	 str = (String) en.nextElement();
	      	 if (str.startsWith("snmp") && !str.equals("snmp.trap")) _serverLogLevelProperties.remove(str);
	      }      	
      }
        
      try
      {
          // A failure here is only logged. With OK, the dialog still closes, and the client levels
          // saved above have already taken effect.
          ClientController.getInstance().assertSession().setServerLogLevels(_serverLogLevelProperties);
      } catch (RemoteException e) {
	      _logger.error(e.getMessage(), e);       	            
      } catch (Exception e) {
	      _logger.error(e.getMessage(), e);       	            	
      }      
    }

    /**
     * Dispatch by first letter. 'R' (Refresh) rebuilds the tables from the cached properties,
     * which discards unsaved ticks, and keeps the dialog open. 'C' (Close) hides without saving.
     * 'A' (Apply) saves and stays open. Any other letter, such as 'O' for OK, saves and then
     * hides.
     */
    public void actionPerformed(ActionEvent e) {
		char ch = e.getActionCommand().charAt(0);
		if(ch == 'R')
		{
		  try
		  {
			 refresh();
		  }
		  catch(Exception ex)
		  {
          _logger.error(ex.getMessage(), ex);
		  }
		  return;
		}
		else if(ch != 'C')
		{
		  save();
		}
		if(ch != 'A')
		  setVisible(false);
	}

}
