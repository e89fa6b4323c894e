/*
 * Lets a user browse a switch's flash file systems in a tree table, pick a file, create
 * directories and delete entries. The SNMP constructor reads devices and their partitions with
 * GETBULK walks; the IP-address constructor instead takes the partition and device from the
 * caller. The UI is built on first show, and get() then loads a FilterFileSystemModel for the
 * chosen device and partition. Each model is cached in _fileSystemMap and reused on later
 * selections unless a forced refresh drops it. getSelected() shows the dialog and blocks its
 * caller on _lockObject until a button handler clears _isWaiting and notifies; it then returns the
 * chosen FlashFile.
 */
package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.tree.JTreeTable;
import com.cisco.dcbu.lib.ui.tree.TreeTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FlashFileDialog extends JDialog implements ActionListener

{
  /**
   * Directory filter modes for FilterFileSystemModel: with SHOW, every subdirectory is listed
   * whatever the name pattern; with any other value, directories are left out of getChildren
   * results.
   */
  private static final int SHOW_DIRECTORY_FILTER = 1;
  private static final int HIDE_DIRECTORY_FILTER = 2;
  /**
   * Cache of loaded models keyed by switch IP, partition name and device name joined with "::",
   * e.g. "<ip>::sup-standby::bootflash:"; refresh(true) removes an entry so the next get() builds
   * a fresh model.
   */
  protected final HashMap _fileSystemMap = new HashMap();
  
  protected JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 1, 2));
  protected JPanel _buttonAndStatusPanel = new JPanel(new BorderLayout());
  protected JComboBox _deviceCombo;

  /**
   * Button labels, filled once from _buttonText by getButtons(); each button's action command is
   * the character after an '&' in its label, or the first character when the label has no '&'.
   */
  protected Array _buttonArray = new Array();
  private final static String _buttonText[] = {"Delete", "Refresh", "Ok", "Close"};
  /**
   * Column OIDs resolved from MIB names; each is both the GETBULK starting point and the prefix
   * that separates rows of that column from rows past its end.
   */
  final int dOid[] = MibNode.get("ciscoFlashDeviceName").getOid();
  final int pOid[] = MibNode.get("ciscoFlashPartitionName").getOid();
  
  protected JComboBox _partitionsCombo;
  protected JScrollPane _treePane;
  protected String _switchIp;
  protected FlashTreeTable _treeTable;
  protected boolean _isBuilt = false;
  protected JLabel _status;
  protected FilterFileSystemModel _model;
  protected String _fileSystem;
  protected String _volume;
  /**
   * Partition names per device: slot i holds the names reported for device number i+1, and build
   * and doIt index it with the device combo's selected index.
   */
  protected Vector _partitions[] = new Vector[7];
  protected ArrayList _devices = new ArrayList();
  /**
   * _lockObject and _isWaiting form the handshake for getSelected(): the waiting thread loops
   * while _isWaiting is true, and every handler that ends the wait sets it false and calls
   * notifyAll under the lock.
   */
  protected Object _lockObject = new Object();
  protected boolean _isWaiting;
  protected FlashFile _selected;
  protected JFrame _frame;
  protected SnmpPeer _peer;
  protected String _filter;
  protected boolean _showOKButton = true;
  /**
   * Combo positions applied at the end of build(): _partitionComboIndex is 1 for a non-active
   * supervisor type so that the second partition is shown; _deviceComboIndex is only read there.
   */
  protected int _deviceComboIndex;
  protected int _partitionComboIndex;

  static final String ACTIVE = "active";
  /**
   * Holds ACTIVE or the supervisor type passed to the four-argument constructor; build() compares
   * it with equals, so any value other than "active" selects the partition at index 1.
   */
  protected String _supType = ACTIVE;
  Logger _log;

  /**
   * This constructor performs SNMP queries to get the device and partition data.  This data is used
   * to build the switch file system.
   */
  protected FlashFileDialog(SnmpPeer peer, JFrame frame, Logger log)
    throws SnmpException {

    super(frame);
    _peer = peer;
    try {
	_frame = frame;
	// Walk the device name column; each name gets a trailing ':', so "bootflash" is stored and
	// shown as "bootflash:", the form later used as _fileSystem.
	VarBindList vbl = new VarBindList();
	vbl.add(new SnmpVarBind(new SnmpOID(dOid)));
	SnmpPDU pdu = SnmpFetch.getBulk(peer, vbl, 10, log);
	int[] first_oid = pdu.getVariables().get(0).getOid().getValue();
	// Only the first returned binding is checked against the column prefix; if the agent has no
	// rows for the column, that binding lies outside it and no devices are added.
	if (SnmpOID.startsWith(first_oid, dOid)) {
	    vbl = pdu.getVariables();
	    for (int i = 0; i < vbl.size(); i++)
		_devices.add(vbl.stringValue(i) + ":");
	}
  
	vbl = new VarBindList();
	vbl.add(new SnmpVarBind(new SnmpOID( pOid)));
	// Walk the partition name column the same way, but here each binding is checked, so rows past
	// the end of the column are skipped.
	pdu = SnmpFetch.getBulk(peer, vbl, 15, log);
	first_oid = pdu.getVariables().get(0).getOid().getValue();
	if (SnmpOID.startsWith(first_oid, pOid)) {
	    vbl = pdu.getVariables();
	    for (int i = 0; i < vbl.size(); i++) {
		SnmpVarBind vb  = vbl.getVb(i);
		int[] oid = vb.getOid().getValue();
		String name = vbl.stringValue(i);
		if (SnmpOID.startsWith(oid, pOid)) {
		    // The remote supervisor's partition is listed under the name sup-standby.
		    if (name.equals("sup-remote"))
			name = "sup-standby";
		    // The second-to-last OID arc is the device number, stored one lower: device 1's
		    // partitions go in slot 0, so a device number must lie between 1 and the array length
		    // of 7.
		    int device = oid[oid.length-2];
		    if (_partitions[device - 1] == null)
			_partitions[device - 1] = new Vector();
		    _partitions[device - 1].add(name);
		} // if start with..
	    } // for i...
	} // if..
	// Reached only when both walks succeed; on SnmpException the message is shown, traced if SNMP
	// tracing is on, and rethrown, so the caller receives no dialog.
	_switchIp = peer.getAddress().getHostAddress();
    
    } catch (SnmpException sse) {
        Util.errorMessage(_frame, sse.getMessage());
        if (SnmpSession.isTrace()) {
            System.err.println(sse.getMessage());
            DefaultLogger._ExLogger.warn(sse.getMessage(),sse);
        }
        throw sse;
    }
  }

  /**
   * Builds a dialog without SNMP data for a caller that already knows the partition (volume) and
   * device (fileSystem); the device defaults to "bootflash:" when null.
   */
  protected FlashFileDialog(String switchIpIn,
			    String volume,
			    String fileSystem,
			    JFrame frame) {
    super(frame);

    _frame = frame;
    _switchIp = switchIpIn;
    // With no IP given, the user is asked for one; cancelling leaves _switchIp, _volume and
    // _fileSystem null, and refresh() then returns without loading anything.
    if (_switchIp == null)
      _switchIp = JOptionPane.showInputDialog(_frame, "Enter the switch IP Address.");
    if (_switchIp == null)
      return;
    _fileSystem = fileSystem == null ? "bootflash:" : fileSystem;
    _volume = volume ;   
  }
  
  /**
   * Runs the SNMP constructor, then records the supervisor type that build() uses to choose the
   * first partition shown.
   */
  protected FlashFileDialog(SnmpPeer peer,
          JFrame frame, String supType, Logger log)
          throws SnmpException {

      this(peer, frame,log);
      _supType = supType;
    }

  /**
   * The two flags are set by callers for switches at version 6.2(1) or later; they are kept for
   * subclasses, since nothing in this dialog reads them.
   */
  protected boolean _versionFlag1;
  protected boolean _versionFlag2;

  protected FlashFileDialog(SnmpPeer peer, JFrame frame, String supType, Logger log,
          boolean versionFlag1, boolean versionFlag2) throws SnmpException {
      this(peer, frame, supType, log);
      _versionFlag1 = versionFlag1;
      _versionFlag2 = versionFlag2;
    }

  /**
   * Same as the flag constructor with the supervisor type fixed to ACTIVE, so the first partition
   * is shown.
   */
  protected FlashFileDialog(SnmpPeer peer, JFrame frame, Logger log,
          boolean versionFlag1, boolean versionFlag2) throws SnmpException {
      this(peer, frame, ACTIVE, log, versionFlag1, versionFlag2);
    }
  
  public ArrayList getDevices()
  {
      return _devices;
  }

  /**
   * deviceIndex is zero-based, like the device combo index; returns null for an index outside the
   * array or a device with no partitions, otherwise a new list, so changes to it do not reach
   * _partitions.
   */
  public ArrayList getPartitions(int deviceIndex)
  {
      if (deviceIndex < 0 || 
              ( deviceIndex >= _partitions.length)) {
              return null;
          }
          Vector v = _partitions[deviceIndex];
          if (v == null) {
              return null;
          } else {
              return new ArrayList(v);
          }
  }
  
  public void refresh() {
    refresh(true);
  }

  public void setShowOKButton(boolean show)
  {
    _showOKButton = show;
  }

  public boolean isShowOKButton()
  {
    return _showOKButton;
  }

  public boolean getShowOKButton()
  {
    return _showOKButton;
  }

  /**
   * force decides whether the cached model for the current switch, partition and device is
   * dropped; either way get() reloads the tree, from the cache when the entry is still there.
   * Nothing happens while the partition or device is unknown.
   */
  public void refresh(boolean force) {
    if (_volume == null || _fileSystem == null)
      return;
    if (_fileSystemMap.get(_switchIp + "::" + _volume + "::" + _fileSystem) != null)
      {
	if (force)
	  _fileSystemMap.remove(_switchIp + "::" + _volume + "::" + _fileSystem);
      }
    get();
  }

  public static FlashFileDialog get(SnmpPeer peer,
                                    JFrame frame, Logger log)
    throws SnmpException
  {
    return new FlashFileDialog(peer, frame,log);
  }
  
  public static FlashFileDialog get(String switchIpIn,
				    String volume,
				    String fileSystem,
				    JFrame frame)
  {
    return new FlashFileDialog(switchIpIn, volume, fileSystem, frame);
  }

  public void setFilter(String filter)
  {
    _filter = filter;
  }

  public String getFilter()
  {
    return _filter;
  }

  /**
   * Fills the labels only on the first call, so later calls return the same Array; a subclass
   * overriding this supplies other labels, and build() derives each action command from them.
   */
  protected Array getButtons()
  {
    if (_buttonArray.size() > 0) return _buttonArray;
    for (int i = 0; i < this._buttonText.length; i++) {
      _buttonArray.addElement(_buttonText[i]);
    }
	
    return _buttonArray;
  }
  
  /**
   * Called after every model load and every tree expand or collapse; the scroll pane is set 30
   * pixels taller than the table's preferred height.
   */
  protected void setPreferredSizes()
  {
    // Size | Modified | Default preferred widths
    _treeTable.getColumn("Modified").setPreferredWidth(125);
    _treeTable.getColumn("Size").setPreferredWidth(50);
    _treePane.setPreferredSize(new Dimension((int) (this._treeTable.getPreferredSize().getWidth()),
					     (int) (this._treeTable.getPreferredSize().getHeight() + 30)));
  }

  public Logger getLogger() {
    return _log;
  }

  public void setLogger(Logger log) {
    _log = log;
  }

  /**
   * Shows the dialog and parks the calling thread until Ok, Close, the 'E' command or selectAction
   * wakes it; it then hides the dialog and returns _selected, which keeps its last value when
   * Close ends the wait.
   */
  public FlashFile getSelected() {
    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::getSelected() calling setVisible true");
    setVisible(true);

    try
      {
	// The loop rechecks _isWaiting after each wakeup, so a handler that clears it before wait() is
	// reached lets the thread pass without blocking.
	_isWaiting = true;
	synchronized (_lockObject)
	  {
	    while (_isWaiting)
	      {
		_lockObject.wait();
	      }
	  }
      }
    catch (InterruptedException ite)
      {
        // An interrupt ends the wait early; the dialog is still hidden and the current _selected
        // is returned.
        if (SnmpSession.isTrace()) {
            System.err.println(ite.getMessage());
            DefaultLogger._ExLogger.warn(ite.getMessage(),ite);
        }
      }

    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::getSelected() calling setVisible false");
    setVisible(false);

    if (SnmpSession.isTrace())
        System.out.println("Selected File is " + _selected);
    return _selected;
  }
  
  /**
   * Works out the new directory's parent path from the selected node. For a directory it is the
   * node's own full path, or for a root with no path, its name, "//", its volume and "/". For a
   * file, the path is rebuilt from the file's path with its last two '/'-separated parts removed.
   * A model warning becomes an IOException; on success, the cached model is dropped and the tree
   * reloaded so the new directory appears.
   */
  public String mkdir(String newDirName, FlashFile parentNode) 
    throws IOException {
    
    StringBuffer path = new StringBuffer();
    if(!(parentNode.getFile().isFile()))
    {
        if(parentNode.getFile().getPath() != null )
         path.append((parentNode.getFile().getPath().endsWith("/")? parentNode.getFile().getPath(): parentNode.getFile().getPath()+"/")+parentNode.getFile().getName() );
      else
         path.append(parentNode.getFile().getName()+"//"+parentNode.getFile().getVolume()+"/" );
      
    }
    else
    {
        // Splitting on '/' turns each "//" into an empty element; with three parts or fewer only
        // the first part plus "//" is kept, otherwise the loop keeps parts 0 through length-3,
        // writing part 0 followed by "//".
        String[] pathArray = parentNode.getFile().getPath().split("/");
        if(pathArray.length <= 3)
        {
            path.append(pathArray[0]+"//");
        }
        else
        {
          
            for(int i=0; i< pathArray.length -2; i++)
            {   
                if( i == 0)
                {
                    path.append(pathArray[0]+"//");
                }
                else
                {
                    path.append(pathArray[i]+"/");
                }
                    
            }
        }
    }
    FlashFile.Result retString = _model.mkdir(newDirName, path.toString());
    if ( retString.hasWarning) {
      throw new IOException(retString.resultString);
    }

    refresh(true);

    return retString.resultString;
  }
  
  /**
   * Same as the node-based mkdir for a caller that already has the parent path string.
   */
  public String mkdir(String newDirName,String parentPath) 
    throws IOException {

    FlashFile.Result retString = _model.mkdir(newDirName, parentPath);
    if ( retString.hasWarning) {
      throw new IOException(retString.resultString);
    }
    
    refresh(true);
    return retString.resultString;
  }

  /**
   * Returns a two-element list: first Boolean.TRUE when the model reported a warning, then the
   * model's result text; unlike mkdir, a warning is not thrown and the tree is not reloaded.
   */
  public ArrayList copy(String sourceFullPath, String destFullPath)
    throws IOException { 
  FlashFile.Result result = _model.copy(sourceFullPath, destFullPath);

  ArrayList list = new ArrayList();
  list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
  list.add(result.resultString);
  return list;
  }
  
  /**
   * Same two-element result as copy; isDir is passed through to the model.
   */
  public ArrayList delete(String deletePath, boolean isDir)
    throws IOException {
    FlashFile.Result result = _model.delete(deletePath, isDir);
    ArrayList list = new ArrayList();
    list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
    list.add(result.resultString);
    return list;

  }
  
  /**
   * Asks for confirmation, then deletes the selected rows; with no selection nothing happens. A
   * failing delete throws out of the loop, so later rows are kept and refresh() is skipped here;
   * doIt's handler then shows the message and refreshes.
   */
  protected void  deleteAction()
    throws IOException {

    if (_treeTable.getSelectedRow() == -1)
      return;

    int selectedRows[]= _treeTable.getSelectedRows();
    if(selectedRows.length > 1)
    {
        StringBuffer sb = new StringBuffer();
        // The prompt names at most three entries; with five rows selected, the first three names
        // are shown followed by "...".
        for (int i=0; i < selectedRows.length && i< 3 ; i++) {
            FlashFile flashFile = (FlashFile)_treeTable.getFileNodeForRow(selectedRows[i]);
            if(i> 0)
                sb.append(", ");
            sb.append(flashFile.getFile().getDisplayName());

        }
        if (selectedRows.length > 3)
          sb.append("...");
           

        int optionInt = JOptionPane.showConfirmDialog(this, "Really delete " + sb.toString() + "?",  getTitle(), JOptionPane.YES_NO_OPTION);
        if (optionInt == JOptionPane.NO_OPTION || optionInt == JOptionPane.CLOSED_OPTION)
          return;
        
        // Every row is turned into its node before the first delete runs, so no row lookup happens
        // while deletions are in progress.
        FlashFile flashFiles[] = new FlashFile[selectedRows.length];
        
        for(int i=0; i < selectedRows.length; i++)
        {
              int selectedRow = selectedRows[i];
              flashFiles[i] = (FlashFile)_treeTable.getFileNodeForRow(selectedRow);
        }
        for(int i=0; i< flashFiles.length; i++)
        {
            // Each node is placed in _selected as it is deleted, so after the loop _selected holds
            // the last one.
            _selected = flashFiles[i];
            delete(_selected);
        }
        
      }
      else {
            FlashFile flashFile = (FlashFile)_treeTable.getFileNodeForRow(_treeTable.getSelectedRow());
            int optionInt = JOptionPane.showConfirmDialog(this, "Really delete " + flashFile.getFile().getDisplayName() + "?",  getTitle(), JOptionPane.YES_NO_OPTION);
            if (optionInt == JOptionPane.NO_OPTION || optionInt == JOptionPane.CLOSED_OPTION)
                return;

            delete(flashFile);
        }
      refresh();
    }       


  /**
   * Builds the node's full path by joining its path and name with exactly one '/', then asks the
   * model to delete it, as a directory when the node is not a file. A warning is thrown as
   * IOException, so the returned list always carries Boolean.FALSE and the model's message.
   */
  public  ArrayList delete(FlashFile node) throws IOException {
    
    // A node with a null or blank path is the root of the partition and is refused.
    if(node.getFile().getPath() == null || node.getFile().getPath().trim().length() == 0 )
    {
        throw new IOException("Cannot delete root directory");
        
    }
    if (node.getFile().isFile()) {
        FlashFile.Result result = _model.
                        delete((node.getFile().getPath().endsWith("/")? node.getFile().getPath(): node.getFile().getPath()+"/")+node.getFile().getName(), false);
                if ( result.hasWarning) {
                  throw new IOException(result.resultString);
                }
                ArrayList list = new ArrayList();
                list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
                list.add(result.resultString);
                return list;
    }
    else {
             // Whether the directory has children only decides which branch runs; both delete the
             // directory itself with isDir true and throw on a warning.
             FlashFile children[] = (FlashFile[]) node.getChildren(_log);
             FlashFile.Result result;
             if(children != null && children.length != 0)
             {
                 result = _model._rootNode.new Result();
                 FlashFile.Result deleteResult = _model.
                            delete((node.getFile().getPath().endsWith("/")? node.getFile().getPath(): node.getFile().getPath()+"/")+node.getFile().getName(), true);
                 result.hasWarning = deleteResult.hasWarning? true: false;
                 result.resultString = deleteResult.resultString;
            }
             else
             {
                 result = _model.
                            delete((node.getFile().getPath().endsWith("/")? node.getFile().getPath(): node.getFile().getPath()+"/")+node.getFile().getName(), true);

             }
                if ( result.hasWarning) {
                  throw new IOException(result.resultString);
                }
                ArrayList list = new ArrayList();
                list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
                list.add(result.resultString);
                return list;
    }
    
  }

  /**
   * Building waits until the first show, so a filter or OK-button setting made after construction
   * is used; pack() runs on every show so the window size follows the current tree.
   */
  public void setVisible(boolean isShow)
  {    
    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::setVisible  isShow " + isShow);
    if (isShow)
    {
      if (_log != null)
	_log.log(Level.INFO, "FlashFileDialog::setVisible  isBuilt " + _isBuilt);
      if (!_isBuilt)
	build();
     
      pack();
      super.setVisible(true);
    }
    else
      super.setVisible(isShow);
  }


  /**
   * Deletes depth-first: each child subtree is removed before the node itself, and the first child
   * result whose flag is TRUE is returned at once, leaving the rest of the node in place. Unlike
   * delete(FlashFile), warnings come back in the list rather than as IOException; a null node
   * returns null.
   */
  protected ArrayList  deleteWithChildren(FlashFile node)
  throws IOException {
		if(node == null)
		return null;
	FlashFile.Result result;
	if(!(node.getChildren(_log) == null || node.getChildren(_log).length <=0) )
	{
		for(int i=0;  i<node.getChildren(_log).length; i++)
		{	ArrayList list = deleteWithChildren((FlashFile)(node.getChildren(_log)[i]));
			if(((Boolean)list.get(0)).booleanValue() == true)
			{
				return list;
			}
		}
	}
	if (node.getFile().isFile()) {
        result = _model.
                        delete((node.getFile().getPath().endsWith("/")? node.getFile().getPath(): node.getFile().getPath()+"/")+node.getFile().getName(), false);
                if ( result.hasWarning) {
                	ArrayList list = new ArrayList();
                    list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
                    list.add(result.resultString);
                    return list;
                }
    }
    else {
             result = _model.
                            delete((node.getFile().getPath().endsWith("/")? node.getFile().getPath(): node.getFile().getPath()+"/")+node.getFile().getName(), true);
                if ( result.hasWarning) {
      			ArrayList list = new ArrayList();
                list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
                list.add(result.resultString);
                return list;
                } 
             }
	ArrayList list = new ArrayList();
    list.add( result.hasWarning? Boolean.TRUE: Boolean.FALSE );
    list.add(result.resultString);
    return list;
}
  protected void build()
  {
    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::build...");
      
    // Each device combo entry is a device name with its trailing ':'; its position in the combo is
    // used as the slot in _partitions.
    _deviceCombo = new JComboBox();
    for (int dC = 0;dC < _devices.size();dC++)
	_deviceCombo.addItem(_devices.get(dC));
    _deviceCombo.addActionListener(this);

    panel.add(new JLabel("Device:"));
    panel.add(_deviceCombo);

    _partitionsCombo = new JComboBox();
	
    panel.add(new JLabel(" Partition:"));

    // Use the selected device index to retrieve the partition combo choices
    int selectedIndex = _deviceCombo.getSelectedIndex();
    // With no device selected, the index falls back to 0, which finds partitions only if slot 0
    // holds any.
    if (selectedIndex == -1)
      selectedIndex = 0;
    if (_partitions[selectedIndex] != null)
    {
	for (int pC = 0;pC < _partitions[selectedIndex].size();pC++)
	    _partitionsCombo.addItem(_partitions[selectedIndex].elementAt(pC));
	// The partition listener is attached only when partitions exist, and only after the combo is
	// filled, so adding items does not trigger refresh(false).
	_partitionsCombo.addActionListener(this);
    }

    panel.add(_partitionsCombo);
    JButton newDirButton = Util.createButton("icons/newfolder.gif", "Create Directory...", "k", this);
    panel.add(newDirButton);

    Container cont = getContentPane();
    // The first selection is the combo's first device and partition entry 0 for the active
    // supervisor, entry 1 otherwise.
    _fileSystem = (String)_deviceCombo.getSelectedItem();
    if (_supType.equals(ACTIVE)) {
        _partitionComboIndex = 0;
        _volume = (String)_partitionsCombo.getItemAt(0);
        
    }else {
        _partitionComboIndex = 1;
        _volume = (String)_partitionsCombo.getItemAt(1);
    }

    getContentPane().setLayout(new BorderLayout(4, 4));

    cont.add(panel, BorderLayout.NORTH);

    // The model is built from the host address when the dialog was made without a peer, otherwise
    // from the peer.
    if (_peer == null)
      _model = new FilterFileSystemModel(_frame, _switchIp, ExternalTools.isUseSSH(), _volume, _fileSystem,_log);
    else
      _model = new FilterFileSystemModel(_frame, _peer, ExternalTools.isUseSSH(), _volume, _fileSystem,_log);
	
    if (_filter != null)
      _model.setFilter(_filter);

    _treeTable = new FlashTreeTable(_model);
    
    // Size | Modified | Default preferred widths
    _treeTable.getColumn("Modified").setPreferredWidth(125);
    _treeTable.getColumn("Size").setPreferredWidth(50);
    _treeTable.getColumn("Name").setPreferredWidth(100);

    // Right align table data in columns
    ((DefaultTableCellRenderer)_treeTable.getDefaultRenderer(_treeTable.getColumnClass(1))).setHorizontalAlignment(SwingConstants.RIGHT);
			
    // The first model is cached so that get() reuses it when the same device and partition are
    // chosen again.
    this._fileSystemMap.put(_switchIp + "::" + _volume + "::" + _fileSystem, _model);
    _treePane = new JScrollPane(_treeTable);
    cont.add(_treePane, BorderLayout.CENTER);
	
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
    Array bArray = getButtons();
    for (int i = 0; i < bArray.size(); i++) {
      // The '&' marks the command character and is removed from the label: "&Quit" becomes the
      // label "Quit" with command 'Q'; with no '&', indexOfAnd is -1 and the command is the first
      // character, e.g. "Delete" gives 'D'.
      int indexOfAnd = bArray.elementAt(i).toString().indexOf("&");
      String text = (String)bArray.elementAt(i);
      String origText = text;
      if (indexOfAnd > -1) {
	text = origText.substring(0, indexOfAnd > 0 ? indexOfAnd : 0) + origText.substring(indexOfAnd+1);
      }
      // The Ok button is left out when setShowOKButton(false) was called before the first show.
      if (!text.equalsIgnoreCase("Ok") || isShowOKButton())
	{
	  JButton toAddButton = new JButton(text);
	  buttonPanel.add(toAddButton);
	  toAddButton.setActionCommand(Character.toString(origText.charAt(indexOfAnd+1)));
	  toAddButton.addActionListener(this);
	}
    }
    
		
    _treePane.setPreferredSize(new Dimension((int) (this._treeTable.getPreferredSize().getWidth()),
					     (int) (this._treeTable.getPreferredSize().getHeight() + 30)));
		
    _buttonAndStatusPanel.add("Center", buttonPanel);

    _status = new JLabel(" ");
    _status.setFont((Font)UIManager.getDefaults().get("Table.font"));
    _status.setBorder(null);
    // The entry count shown is the table's row count minus one.
    updateStatus(_treeTable.getRowCount() - 1, _model.getUsed(), _model.getFree());
    _buttonAndStatusPanel.add("South", _status);
		
    cont.add("South", _buttonAndStatusPanel);
    // Selecting another partition fires the combo's action event, which runs refresh(false) and
    // then get(); get() reuses the model cached above when the chosen partition matches _volume.
    if((_deviceComboIndex > 0 || _partitionComboIndex > 0) && _partitionComboIndex < _partitionsCombo.getItemCount())
    {
        if (_log != null)
            _log.log(Level.INFO, "FlashFileDialog::build  calling get()...");

        _partitionsCombo.setSelectedIndex(_partitionComboIndex);
        if (_log != null)
            _log.log(Level.INFO, "FlashFileDialog::build  calling get()...");
    }
    _isBuilt = true;
    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::build finish isBuilt " + _isBuilt);
      
  }

  /**
   * Handles every event of the dialog: the device combo, the partition combo, and buttons by the
   * first character of their action command.
   */
  protected void doIt(ActionEvent aEvent)
  {
    if (aEvent.getSource() == _deviceCombo) {
          // The partition listener is removed while the combo is refilled; adding the first item
          // to an empty combo selects it and would otherwise run refresh(false) mid-fill.
          _partitionsCombo.removeActionListener(this);
          _partitionsCombo.removeAllItems();
          int dIndx = _deviceCombo.getSelectedIndex();
          // A device with no partitions gets an empty tree and status; the partition listener
          // stays off until a device with partitions is chosen.
          if (_partitions[dIndx] == null)
          {
          	_model = null;
			_treeTable.getTree().setModel(null);
			_treeTable.getAdapter().fireTableDataChanged();
          	_status.setText(" ");
          	return;
          }
          for (int i = 0;i < _partitions[dIndx].size();i++)
          	_partitionsCombo.addItem(_partitions[dIndx].elementAt(i));
          _partitionsCombo.addActionListener(this);
          get();

	}
	else if(aEvent.getSource() == _partitionsCombo)
	  refresh(false);

    else if(aEvent.getSource() instanceof JButton) {
      // 'O', 'R', 'D' and 'C' come from the default labels, and 'k' runs directory creation; no
      // default label produces 'E'.
      switch(aEvent.getActionCommand().charAt(0)) {
      case 'O':
	// Ok.
	selectAction();
					
	break;
      case 'C':
	// Close.
	synchronized(_lockObject)
	  {
	    _lockObject.notifyAll();
	    _isWaiting = false;
	  }
	closeAction();
	break;
      case 'E':
	// Quit.
	synchronized(_lockObject)
	  {
	    _lockObject.notifyAll();
	    _isWaiting = false;
	  }
	dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
	break;
      case 'D':
	// Delete
	try
	  {
	    deleteAction();
	  }
	catch(IOException ioe)
	  {
	    // After a failed delete, the selection is cleared and the tree reloaded, since deletes
	    // before the failure may already have taken effect.
	    _selected = null;
	    Util.errorMessage(this, ioe.getMessage());
	    refresh();
            if (SnmpSession.isTrace()) {
                System.err.println(ioe.getMessage());
                DefaultLogger._ExLogger.warn(ioe.getMessage(),ioe);
            }
	  }
	break;
      case 'R':
	// Refresh
	refresh();					
	break;
      case 'k':
	// Make directory
	try
	  {
	    mkdirAction();
	  }
	catch(IOException ioe)
	  {
	    // A failed directory creation also clears _selected but does not reload the tree.
	    _selected = null;
	    Util.errorMessage(this, ioe.getMessage());
            if (SnmpSession.isTrace()) {
                System.err.println(ioe.getMessage());
                DefaultLogger._ExLogger.warn(ioe.getMessage(),ioe);
            }
	  }
	break;
      }
    }
  }

  public void actionPerformed(ActionEvent aEvent)
  {
    doIt(aEvent);
  }

  /**
   * Stores the selected row's node as the result, wakes getSelected() and hides the dialog; with
   * no row selected, _selected keeps whatever it last held.
   */
  private void selectAction()
  {
    if (_treeTable.getSelectedRow() == -1)
      {
	synchronized(_lockObject) {
	  _lockObject.notifyAll();
	  _isWaiting = false;
	}
        if (_log != null)
          _log.log(Level.INFO, "FlashFileDialog::selectAction() calling setVisible false");
	setVisible(false);
	return;
      }

    int selectedRow = _treeTable.getSelectedRow();
    _selected = (FlashFile)_treeTable.getFileNodeForRow(selectedRow);
    synchronized(_lockObject) {
      _lockObject.notifyAll();
      _isWaiting = false;
    }
    if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::selectAction() calling setVisible false");
    setVisible(false);
  }
	
  protected void closeAction()
  {
    setVisible(false);
  }
	
  /**
   * Only one parent may be chosen; with none, row 0 is used. An empty table is reported as a
   * missing device or partition, cancelling the name prompt does nothing, and a blank name is
   * rejected.
   */
  protected void mkdirAction()
    throws IOException
  {
  	
    if (_treeTable.getSelectedRows().length > 1)
      throw new IOException("Please select one parent directory");		
		    
    int selectedRow = 0;
    if (_treeTable.getSelectedRow()!= -1)
	selectedRow = _treeTable.getSelectedRow();
    if (_treeTable.getRowCount() == 0 )
    	throw new IOException("Device/Partition not found");
    _selected = (FlashFile)_treeTable.getFileNodeForRow(selectedRow);

    String newDirName = JOptionPane.showInputDialog(this, "New Directory Name:");
    if (newDirName == null)
      return;
    if (newDirName.trim().length() == 0)
      throw new IOException("Bad Name");

    mkdir(newDirName,_selected);
  }
	
  /**
   * Loads the tree for the current combo selections: it reads partition and device, takes the
   * cached model for that key or builds, filters and caches a new one, installs it in the tree and
   * resizes. An empty combo clears the tree; any exception is shown to the user after the table is
   * told its data changed.
   */
  private void get()
  {
  	if (_log != null)
      _log.log(Level.INFO, "FlashFileDialog::get()");
   try
     {
	 _status.setText(" ");
	 _volume = (String)_partitionsCombo.getSelectedItem();
	 _fileSystem = (String)_deviceCombo.getSelectedItem();
	 
       _treeTable.removeAll();
       if (_volume == null || _fileSystem == null)
       	{
       	_model = null;
       	_treeTable.removeAll();
       	_treeTable.getTree().setModel(null);
       	_treeTable.getAdapter().fireTableDataChanged();
       	return;
       	}
	 if (this._fileSystemMap.get(_switchIp + "::" + _volume + "::" + _fileSystem) == null)
	     {
		 if (_log != null)
		   _log.log(Level.INFO, "FlashFileDialog::get()   fileSystemMap.get null new FilterFileSystemModel...");
		if (_peer == null)
		  _model = new FilterFileSystemModel(_frame, _switchIp, ExternalTools.isUseSSH(), _volume, _fileSystem,_log);
		else
		  _model = new FilterFileSystemModel(_frame, _peer, ExternalTools.isUseSSH(), _volume, _fileSystem,_log);
		 
		if (_filter != null)
		  _model.setFilter(_filter);
		 _treeTable.getTree().setModel(_model);
		 _treeTable.getAdapter().fireTableDataChanged();
		 this._fileSystemMap.put(_switchIp + "::" + _volume + "::" + _fileSystem, _model);
	     }
	 else
	     {
			 if (_log != null)
			   _log.log(Level.INFO, "FlashFileDialog::get()   fileSystemMap.get not null...");
		     _model = (FilterFileSystemModel)_fileSystemMap.get(_switchIp + "::" + _volume + "::" + _fileSystem);
		     _treeTable.getTree().setModel(_model);
		     _treeTable.getAdapter().fireTableDataChanged();
	     }
	 
	 setPreferredSizes();
	 updateStatus(_treeTable.getRowCount() - 1, _model.getUsed(), _model.getFree());
     }
   catch (Exception e)
     {	
     	_treeTable.getAdapter().fireTableDataChanged();
       Util.errorMessage(this, e.getMessage());
        if (SnmpSession.isTrace()) {
            System.err.println(e.getMessage());
            DefaultLogger._ExLogger.warn(e.getMessage(),e);
        }
     }
  }

  /**
   * Writes text such as "12 Entries (Used: ..., Free: ...)", with used and free formatted by
   * DefaultSnmpNumberRenderer.
   */
  private void updateStatus(int count, long used, long free)
  {
    _status.setText(count +
		    " Entries" +
		    " (Used: " + DefaultSnmpNumberRenderer.formatLong(used) +
		    ", Free: " + DefaultSnmpNumberRenderer.formatLong(free) + ")");
  }

  /**
   * Tree table that resizes the dialog when branches open or close; pack() after each change makes
   * the window follow the table's preferred size.
   */
  protected class FlashTreeTable extends JTreeTable
    implements TreeExpansionListener
  {

    public FlashTreeTable(TreeTableModel treeTableModel) {
      super(treeTableModel);
    }

    public void treeExpanded(TreeExpansionEvent event)
    {
      setPreferredSizes();
	
      // Below the second level, the Name column grows 30 pixels per path element (a path of four
      // nodes gives 120), and the scroll pane is resized to match.
      if (event.getPath().getPath().length > 2)
	{
	  _treeTable.getColumn("Name").setPreferredWidth(30 * event.getPath().getPath().length);
	  _treePane.setPreferredSize(new Dimension((int) (_treeTable.getPreferredSize().getWidth()),
						   (int) (_treeTable.getPreferredSize().getHeight() + 30)));
	}
      pack();
    }
    public void treeCollapsed(TreeExpansionEvent event)
    {
      setPreferredSizes();
      pack();
    }
  }

  /**
   * Tree model that hides files whose names do not match a regular expression; its _filter is
   * separate from the dialog's and is replaced only when the dialog's filter is non-null.
   */
  protected class FilterFileSystemModel extends FileSystemModel {

    String _filter = ".*";
    int _directory_filter = SHOW_DIRECTORY_FILTER;
    Pattern pattern;

    public FilterFileSystemModel(JFrame frame, String hostName, boolean useSSH,
                                 String volumeName, String rootDirName
                                 ,Logger log)
    {
      super(frame, hostName, useSSH, volumeName, rootDirName,log);
    }
    public FilterFileSystemModel(JFrame frame, SnmpPeer peer, boolean useSSH,
                                 String volumeName, String rootDirName
                                 ,Logger log)
    {
      super(frame, peer, useSSH, volumeName, rootDirName,log);
    }
	
    public void setFilter(String filter)
    {
      _filter = filter;
    }

    public String getFilter()
    {
      return _filter;
    }

    /**
     * The pattern is compiled on each call from the current _filter, so setFilter takes effect the
     * next time children are read. matches() needs the whole name to match, e.g. ".*\.bin" keeps
     * "system.bin" but not "system.bin.old". Null or empty arrays are returned as they are, and
     * the result is a FlashFile[] so callers can cast it.
     */
    protected Object[] getChildren(Object node)
    {
      Object childrenArray[] = super.getChildren(node);
      ArrayList returnArrayList = new ArrayList();
      pattern = Pattern.compile(_filter);
      if (childrenArray == null || childrenArray.length <=0)
        return childrenArray;
      FlashFile[] flashFileArray = (FlashFile[])childrenArray;
      for(int i=0; i < flashFileArray.length; i++) {
        FlashFile flashFile = flashFileArray[i];
        Matcher m = pattern.matcher(flashFile.getFile().getName());
        if(flashFile.getFile().isFile()) {
        if (m.matches()) {
          returnArrayList.add(flashFile);
        }
       }
       else {
         // Directories bypass the name pattern and are kept while _directory_filter is
         // SHOW_DIRECTORY_FILTER, its initial value.
         if ( _directory_filter == SHOW_DIRECTORY_FILTER){
             returnArrayList.add(flashFile);
         }
       }
      }
      return (FlashFile[])returnArrayList.toArray(new FlashFile[returnArrayList.size()]);
    }
  }
}
