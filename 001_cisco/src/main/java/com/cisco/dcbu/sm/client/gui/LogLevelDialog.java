/*
 * Shows a two-tab dialog where the log4j level of each client GUI logger and each backend logger
 * is picked by ticking one level column per row. On first display setVisible builds both tables,
 * takes the client names and property set from SmLogWindow and fetches the server levels over the
 * session; every later display re-reads explicit client levels from LogManager and the server
 * levels, then rebuilds the rows in refresh. save walks the rows back into the two property sets,
 * applies client levels locally through LogWindow, stores the client set on the server and pushes
 * the server set through the session.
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

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Choose log levels
 */
class LogLevelDialog extends JDialog implements ActionListener {

// ------------------------------ FIELDS ------------------------------

  static String[] serverLogNamesFrom_log4j_fm = {
      "dmm", "fms", "se", "snmp", "snmp.vsh", "snmp.trap", "PM", "FM.web", "org.apache.catalina", "FM.WebUsrAct",
      "FM.WebReport", "FM.PSMWizard", "FM.db", "SME", "KMC", "SME.ACC", "IOA_SRV", "Scheduler",
  };
  /**
   * Smaller backend logger list that setLogNames picks when SM._FmStandalone is set.
   */
  static String[] standAloneServerLogNamesFrom_log4j_fm = {
      "dmm", "fms", "se", "snmp.trap", "FM.PSMWizard", "FM.db",
  };


  // locals
  JPanel _main;
  Insets _Insets = new Insets(6, 6, 2, 6);
  /**
   * Row lists rebuilt by refresh and read by save; each row is an Object[] of the header length,
   * with the logger name at index 0 and then one Boolean per level column, at most one of them
   * true after an edit.
   */
  Array _clientData = new Array();
  Array _serverData = new Array();

  // client and server tables
  KTableModel _clientTableModel;
  KTableModel _serverTableModel;
  SnmpKTable _clientTable;
  SnmpKTable _serverTable;
  private String[] _clientLogNames;
  private String[] _serverLogNames;
  /**
   * The client set is the same object handed to setLogLevelProperties, so sync and save write into
   * it directly; the server set is replaced each time it is fetched from the session.
   */
  private Properties _clientLogLevelProperties;
  private Properties _serverLogLevelProperties;

  /**
   * Index 0 labels the name column; indices 1 to 6 are log4j level names, matched
   * case-insensitively in refresh and passed to Level.toLevel in save, so their text must stay
   * valid level names.
   */
  static final String[] LOG_LEVEL_TABLE_COLUM_HEADERS = {
      "Component", "ERROR", "WARN", "INFO", "DEBUG", "TRACE", "ALL",
  };

  private JTabbedPane tabbedPane;
  private Logger _logger = Logger.getLogger(getClass());


// --------------------------- CONSTRUCTORS ---------------------------

  public LogLevelDialog(JFrame parent, String title) {
    // Only the title is set here; the content is built on the first call to setVisible(true).
    super(parent, "Log Level - " + title);
  }


// -------------------------- OTHER METHODS --------------------------

  public void createClientTable() {
    _clientTableModel = new KTableModel() {
      // Makes each row act like a radio group: every level column is cleared and only the clicked
      // one set true, whatever aValue holds. For example clicking INFO on a row that had WARN
      // leaves only index 3 true.
      public void setValueAt(Object aValue, int row, int column) {
        for (int i = 1; i < LOG_LEVEL_TABLE_COLUM_HEADERS.length; i++) {
          ((Object[]) _clientData.elementAt(row))[i] = Boolean.FALSE;
        }
        ((Object[]) _clientData.elementAt(row))[column] = Boolean.TRUE;
      }
    };
    _clientTableModel.setHeaders(LOG_LEVEL_TABLE_COLUM_HEADERS);
    _clientTable = new SnmpKTable(_clientTableModel) {
      public boolean isCellEditable(int r, int c) {
        // The logger name column stays read-only, so setValueAt is never reached for column 0.
        if (c == 0)
          return false;
        else
          return true;
      }
    };
    _clientTable.getColumnModel().getColumn(0).setPreferredWidth(350);
    // Register header listener for column sorting
    _clientTable.getTableHeader().addMouseListener(new HeaderListener());
    _clientTable.setSortable(true);

    JScrollPane sp = new JScrollPane(_clientTable);
    sp.setPreferredSize(new Dimension(600, 530));
    // Added first so it becomes tab index 0, which keeps the backend tab at index 1.
    tabbedPane.addTab("DCNM-SAN GUI", sp);
  }

  public void createServerTable() {
    _serverTableModel = new KTableModel() {
      // Same one-tick-per-row rule as the client model, applied to _serverData.
      public void setValueAt(Object aValue, int row, int column) {
        for (int i = 1; i < LOG_LEVEL_TABLE_COLUM_HEADERS.length; i++) {
          ((Object[]) _serverData.elementAt(row))[i] = Boolean.FALSE;
        }
        ((Object[]) _serverData.elementAt(row))[column] = Boolean.TRUE;
      }
    };
    _serverTableModel.setHeaders(LOG_LEVEL_TABLE_COLUM_HEADERS);
    _serverTable = new SnmpKTable(_serverTableModel) {
      public boolean isCellEditable(int r, int c) {
        if (c == 0)
          return false;
        else
          return true;
      }
    };
    _serverTable.getColumnModel().getColumn(0).setPreferredWidth(350);
    // Register header listener for column sorting
    _serverTable.getTableHeader().addMouseListener(new HeaderListener());
    _serverTable.setSortable(true);

    JScrollPane sp = new JScrollPane(_serverTable);
    sp.setPreferredSize(new Dimension(600, 530));
    // The admin check below disables index 1, which is this tab only because the client tab was
    // added just before it.
    tabbedPane.addTab("DCNM-SAN Backend", sp);

    //only admin user can change log level for dcfm backend 
    if(!ClientController.getInstance().isAdmin())
    	tabbedPane.setEnabledAt(1,false);
  }

  /**
   * Builds the dialog on first display and reloads the log levels.
   */
  public void setVisible(boolean b) {
    // Hiding skips the build and reload and goes straight to the superclass.
    if (b) {
      // _main doubles as a built-once flag: content, tables and name lists are set up only on the
      // first call that shows the dialog.
      if (_main == null) {
        // Build content
        _main = new JPanel(new BorderLayout());
        _main.setBorder(new EmptyBorder(_Insets));

        getContentPane().add(_main);

        // Must exist before createClientTable and createServerTable, which add their tabs to it.
        tabbedPane = new JTabbedPane();

        //add cilent side log table
        createClientTable();

        //add server side log table
        createServerTable();

        _main.add(tabbedPane, BorderLayout.CENTER);

        // Add buttons
        JButton[] buttons = DialogUtil.buildButtons(new String[]{"Apply", "OK", "Refresh", "Close"}, this);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < buttons.length; i++) {
          buttonPanel.add(buttons[i]);
        }

        // Set default
        getRootPane().setDefaultButton(buttons[0]);

        // Add panel to bottom
        _main.add(buttonPanel, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(getParent());

        // setLogNames must run before syncLogLevelPropertiesFromLogManager below, which loops over
        // _clientLogNames.
        setLogNames(SmLogWindow.logNamesFrom_log4j_fm);
        setLogLevelProperties(SmLogWindow.logLevelProperties);
      }

      // Runs on every show, so the rows reflect levels changed since the last display; a failure
      // here is only logged and the dialog still opens with the rows it had.
      try {
      syncLogLevelPropertiesFromLogManager();
      refresh();
      } catch (Exception e){
          _logger.error(e.getMessage(), e);
      }
    }
    super.setVisible(b);
  }


  /**
   * Sets the client log names and picks the server log names for the deployment.
   */
  public void setLogNames(String[] logNames) {
    _clientLogNames = logNames;

    // The static SM flag picks the backend tab's rows: six names in standalone mode, otherwise the
    // full list.
    if (SM._FmStandalone) {
      _serverLogNames = standAloneServerLogNamesFrom_log4j_fm;
    } else {
      _serverLogNames = serverLogNamesFrom_log4j_fm;
    }
  }


  /**
   * Set Log Level Properties
   */
  public void setLogLevelProperties(Properties logLevelProperties) {
    // Keeps the caller's object, not a copy, so later puts change that shared set.
    _clientLogLevelProperties = logLevelProperties;

    try {
      // A remote or other failure is only logged, leaving _serverLogLevelProperties as it was,
      // which on the first call is still null.
      _serverLogLevelProperties = ClientController.getInstance().assertSession().getServerLogLevels();  
      // Removes from the server set every key that is also a client logger name, except snmp.
      pruneUnwantedProperties( _serverLogLevelProperties, SmLogWindow.logNamesFrom_log4j_fm );
    } catch(RemoteException e) {
        _logger.error(e.getMessage(), e);
    } catch(Exception e) {
        _logger.error(e.getMessage(), e);
    }
  }


  /**
   * Synchronize the log level properties from what is currently set in the log manager
   */
  public void syncLogLevelPropertiesFromLogManager() {
    Logger logger = null;
    Level level = null;
    String levelText = null;
    String logName = null;

    // Only loggers carrying an explicit level overwrite their entry; the others keep whatever
    // value the property set already holds.
    for (int i = 0; i < _clientLogNames.length; i++) {
      logName = _clientLogNames[i];
      logger = LogManager.getLogger(logName);

      if (logger != null) {
        level = logger.getLevel();
        // loggers without an explicit level return null
        if(level != null) {
          levelText = logger.getLevel().toString();
          if (levelText != null && levelText.length() > 0) {
            _clientLogLevelProperties.put(logName, levelText);
          }
        }
      }
    }

    try {
      // Re-fetched on each show so the backend tab reflects the server's current levels, then
      // pruned the same way as in setLogLevelProperties.
      _serverLogLevelProperties = ClientController.getInstance().assertSession().getServerLogLevels();
      pruneUnwantedProperties( _serverLogLevelProperties, SmLogWindow.logNamesFrom_log4j_fm );
    } catch(RemoteException e) {
        _logger.error(e.getMessage(), e);
    } catch(Exception e) {
        _logger.error(e.getMessage(), e);
    }
  }


  /**
   * Remove Un-wanted Properties
   */
  private void pruneUnwantedProperties(Properties properties, String[] unwantedKeys) {
    // A null set or key list leaves nothing to prune.
    if ((properties == null) || unwantedKeys == null) {
      return;
    }

    for (int i=0; i < unwantedKeys.length; i++) {
      // The comparison ignores case, so a key such as SNMP in the list is also kept; every other
      // listed key is removed if present, and absent keys are passed over.
      if (!"snmp".equalsIgnoreCase(unwantedKeys[i])) {
        properties.remove(unwantedKeys[i]);
      }
    }

  }


  /**
   * Update
   */
  public void refresh() throws Exception {
    {
      // A fresh Array per call, handed to the model through setData so the table switches to the
      // new rows.
      _clientData = new Array();

      if ((_clientLogNames != null) && _clientLogNames.length > 0) {
        for (int i = 0; i < _clientLogNames.length; i++) {
          Object[] cols = new Object[LOG_LEVEL_TABLE_COLUM_HEADERS.length];

          // A null or unknown level matches no header, giving a row with every level unticked; for
          // example "warn" ticks column 2 because matching ignores case.
          String level = (String) _clientLogLevelProperties.get(_clientLogNames[i]);

          cols[0] = _clientLogNames[i];
          // Starts at 1 so the Component header is never compared with the level.
          for (int j = 1; j < LOG_LEVEL_TABLE_COLUM_HEADERS.length; j++) {
            if (LOG_LEVEL_TABLE_COLUM_HEADERS[j].equalsIgnoreCase(level)) {
              cols[j] = new Boolean(true);
            } else {
              cols[j] = new Boolean(false);
            }
          }
          _clientData.addElement(cols);
        }
      }
      // The model is updated even when the name list is null or empty, so the table then shows no
      // rows.
      _clientTableModel.setData(_clientData);
      _clientTableModel.fireTableDataChanged();
    }
    {
      // Same rebuild for the backend tab, reading _serverLogLevelProperties.
      _serverData = new Array();

      if ((_serverLogNames != null) && _serverLogNames.length > 0) {
        for (int i = 0; i < _serverLogNames.length; i++) {
          Object[] cols = new Object[LOG_LEVEL_TABLE_COLUM_HEADERS.length];

          String level = (String) _serverLogLevelProperties.get(_serverLogNames[i]);

          cols[0] = _serverLogNames[i];
          for (int j = 1; j < LOG_LEVEL_TABLE_COLUM_HEADERS.length; j++) {
            if (LOG_LEVEL_TABLE_COLUM_HEADERS[j].equalsIgnoreCase(level)) {
              cols[j] = new Boolean(true);
            } else {
              cols[j] = new Boolean(false);
            }
          }
          _serverData.addElement(cols);
        }
      }
      _serverTableModel.setData(_serverData);
      _serverTableModel.fireTableDataChanged();
    }
  }

// --------------------- Interface ActionListener ---------------------

  /**
   * Update JNM
   */
  public void save() {

    // Client
    for (int i = 0; i < _clientData.size(); i++) {
      Object[] cols = (Object[]) _clientData.elementAt(i);
      String logName = (String) cols[0];

      // A row with no ticked column writes nothing, so its property keeps its earlier value; with
      // the one-tick rule at most one level per row is applied.
      for (int j = 1; j < LOG_LEVEL_TABLE_COLUM_HEADERS.length; j++) {
        boolean b = ((Boolean) cols[j]).booleanValue();

        if (b) {
          String levelName = LOG_LEVEL_TABLE_COLUM_HEADERS[j];
          // Writes into the shared client set, which is then stored on the server as a whole.
          _clientLogLevelProperties.put(logName, levelName);

          // Set jnm.loglevels
          LogWindow.setLogLevel(Level.toLevel(levelName), new String[]{logName});

          //for snmp we need to adjust multiple catagories
          String[] catagories = (String[]) SmLogWindow.catagoryMap.get(logName);
          // A logger name listed in SmLogWindow.catagoryMap also sets the level on each category
          // in its list; otherwise the logger name itself is set once more.
          if (catagories != null) {
          	    LogWindow.setLogLevel(Level.toLevel(levelName), catagories);
          } else {
          	 LogWindow.setLogLevel(Level.toLevel(levelName), new String[]{logName});
          }
        }
      }
    }
    // Update it on the backend also
    ClientController.getInstance().storePropertiesToServer("smloglevel_3_2.properties",
        _clientLogLevelProperties,  "(c) Cisco Systems\n#DCNM-SAN 6.3(1)\n", false);


    // Server
    for (int i = 0; i < _serverData.size(); i++) {
      // Backend rows only update the property set here; nothing reaches the server until
      // setServerLogLevels below.
      Object[] cols = (Object[]) _serverData.elementAt(i);
      String logName = (String) cols[0];

      for (int j = 1; j < LOG_LEVEL_TABLE_COLUM_HEADERS.length; j++) {
        boolean b = ((Boolean) cols[j]).booleanValue();

        if (b) {
          String levelName = LOG_LEVEL_TABLE_COLUM_HEADERS[j];
          _serverLogLevelProperties.put(logName, levelName);
        }
      }
    }

    // In standalone mode only snmp.trap is kept among the snmp loggers
    if(FMStandalone.isStandAlone()) {
        // Checks every key in the server set, not only the shown rows, and drops each
        // snmp-prefixed key other than snmp.trap; for example snmp.vsh is removed while snmp.trap
        // stays.
        for(Enumeration en = _serverLogLevelProperties.propertyNames(); en.hasMoreElements();) {
            String logName = (String) en.nextElement();
            if(logName.startsWith("snmp")) {
                if (!logName.equals("snmp.trap")) {
                    _serverLogLevelProperties.remove(logName);
                } 
            }
        }
    }

    // Update it on the backend also
    try {
      // A failure is logged and not passed on, so OK still closes the dialog.
      ClientController.getInstance().assertSession().setServerLogLevels(_serverLogLevelProperties);
    } catch(RemoteException e) {
        _logger.error(e.getMessage(), e);
    } catch(Exception e) {
        _logger.error(e.getMessage(), e);
    }

  }

  /**
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    // Dispatch uses only the first character of the command; the button labels Apply, OK, Refresh
    // and Close each start with a different letter.
    char ch = e.getActionCommand().charAt(0);

    // Refresh rebuilds the rows from the property sets already held, without re-reading LogManager
    // or the server.
    if (ch == 'R') { // Refresh
      try {
        refresh();
      } catch (Exception ex) {
          _logger.error(ex.getMessage(), ex);
      }
      return;
    }

    // Apply and OK save; Close does not.
    if (ch != 'C') {
      save();
    }

    // OK and Close hide the dialog while Apply leaves it open; hiding goes through the overridden
    // setVisible, which does no reload for false.
    if (ch != 'A') {
      setVisible(false);
    }
  }
}
