package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.dialogs.CfsStatusCache;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.Panel;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class DMPanel implements Panel {

  /**
   * Comparison operators passed as useOp to setUse.
   */
  public static final int EQUALS = 0;

  public static final int NEQUALS = 1;

  public static final int GREATER = 2;

  /*
   * attributes of buttons.
   */
  final static int APPLY = 0;

  /**
   * These indices are row positions in _ButtonAttr and must stay in step with its row order.
   */
  public final static int INSERT = 1;

  public final static int DELETE = 2;

  final static int COPY = 3;

  final static int PASTE = 4;

  final static int UNDO = 5;

  final static int SAVE = 6;

  final static int PRINT = 7;

  final static int REFRESH = 8;

  final static int HELP = 9;

  final static int CHART = 10;

  final static String _ButtonAttr[][] = {
      {"Check", "Apply Changes", "A", "Apply"},
      {"NewRow", "Insert Row... Ins", "I", "Insert"},
      {"DeleteRow", "Delete Row(s)  Del", "D", "Delete"},
      {"Copy16", "Copy Ctrl+C", "c", null},
      {"Paste16", "Paste  Ctrl+V", "P", null},
      {"undo", "Undo Changes (In Bold) Ctrl+Z", "u", "Undo"},
      {"Save16", "Export to File...", "E", null},
      {"print16", "Print...", "p", null},
      {"reload", "Refresh Values", "R", "Refresh"},
      {"Help", "Show Help for this Feature", "H", null},
      {"BarGraph", "Create Chart from Selected Cells", "B", "Bar"},};

  final static int CFS_ABORT = 5; // CFS Abort command

  /**
   * if true, buttons built from attributes also show their text label (default false).
   */
  static boolean _ShowIconLabel = false;

  /*
   * MibVariableFormatMethods built by introspction
   */
  static HashMap _MibVariableFormatMethods;

  /*
   * MibVariableFormatClass built by introspection
   */
  static Class _MibVariableFormatClass;

  /*
   * MibVariableSetMethods built by introspection
   */
  static HashMap _MibVariableSetMethods;

  /*
   * MibVariableSetClass built by introspection
   */
  static Class _MibVariableSetClass;

  /**
   * Margin applied to every custom button.
   */
  protected static Insets _Insets = new Insets(3, 1, 3, 1);

  // set when the index changes after the panel is built
  protected boolean _needsRefresh;

  /*
   * each panel attachs to these buttons.
   */
  protected AbstractButton _buttons[];

  // custom buttons
  protected AbstractButton _custombuttons[];

  /*
   * _vars: an array of variables for this panel this must be a replica of vars of varbindlist exception: add "-" for empty space in table this
   * means _vars is super-set of varbindlist
   */
  protected String _vars[];

  /*
   * corresponding mibnodes for _vars
   */
  protected MibNode _mibNodes[];

  /*
   * container of the panel
   */
  protected Container _container;

  /*
   * contain all buttons for the panel
   */
  protected JPanel _buttonPanel;

  protected HeaderListener _headerListener;

  /*
   * contains all DMPanel's in one dialog
   */
  protected DMDialog _parent;

  /*
   * whether or not the panel is editable
   */
  protected boolean _isEditable;

  protected long _timeStamp;

  /*
   * use variable, value and operator set by setUse
   */
  String _useVar;

  int _useValue;

  int _useOp;

  int _useIndex[];

  String _prefixes[];

  String _help;

  /*
   * corresponding to tabbed panel (title)
   */
  protected String _title;

  /*
   * the renderer for the index column
   */
  IndexCellRenderer _indexColumnRenderer;

  /*
   * mibVars used for form
   */
  protected String _formVariables[];

  /**
   * formPanel
   */
  protected JPanel _formPanel;

  // is the form panel editable
  protected boolean _isFormEditable;

  /*
   * parent for the form panel
   */
  protected DMPanel _parentPanel;

  /**
   * help indeces
   */
  String _helpIndeces[];

  /**
   * column header names
   */
  public String _colHeaders[];

  /**
   * column header offset
   */
  public int _colHeadersOffset;

  /**
   * super column group ranges
   */
  public int _colSuperRanges[][];

  /**
   * super column group names
   */
  public String _colSuperGroup[];

  /**
   * column group names
   */
  public String _colGroup[];

  /**
   * column group ranges - two dimensional.
   */
  public int _colGroupRanges[][];

  // to provide multiline header
  /**
   * the multi-line header names.
   */
  public String[][] _multiLineHeaders;

  /**
   * the column ranges.
   */
  public int[] _multiLineRanges;

  /**
   * index title
   */
  protected String _indexTitle = "Id";

  /**
   * whether the index column is visible
   */
  boolean _indexVisible = true;

  /**
   * parent table containing this panel
   */
  public EditTable _parentTable;

  /**
   * parent cfs index
   */
  public int _cfsFeatureIndex[][];

  /**
   * child cfs index
   */
  public int _cfsFeatureViewIndex[][];

  /**
   * a set of mib vars to remove
   */
  protected Set<String> _removeMibVarsSet = Collections.emptySet();

  /**
   * a set of mib var column indices to remove
   */
  protected Set<Integer> _removeMibVarIndicesSet = Collections.emptySet();

  /**
   * switch the whole dialog to be readonly mode
   */
  boolean _findMode = false;

  /**
   * index column titles
   */
  protected String[] _indexTitles;

  /**
   * renderer for each index column
   */
  protected IndexCellRenderer[] _indexColsRenderers;

  /**
   * to hold current index value
   */
  int[] _index;

  /**
   * give warning for these mib variable values
   */
  protected String[][] _warningVars;

  /**
   * warning message for the variables
   */
  protected String[] _warningMsg;

  /**
   * set these columns
   */
  protected int[] _setCols;

  /**
   * fetch these cols after set operation
   */
  protected int[] _fetchCols;

  /**
   * Constructor
   * 
   * @param vars
   *          list of mib variables
   */
  public DMPanel(String[] vars) {
    _vars = vars;
  }

  /**
   * Set the mib vars to be removed; null clears them.
   */
  public void setRemoveMibVars(String[] mibVars) {
    // Null clears. A non-null array adds to the names already present instead of replacing them,
    // and an empty array leaves the set unchanged.
    if (mibVars == null) {
      _removeMibVarsSet = Collections.emptySet();
    } else if (mibVars.length > 0) {
      // The shared empty set is immutable and would reject add, so it is swapped for a HashSet
      // before the first add.
      if (_removeMibVarsSet == Collections.EMPTY_SET) {
        _removeMibVarsSet = new HashSet<String>();
      }
      for (String mibVar : mibVars) {
        _removeMibVarsSet.add(mibVar);
      }
    }
  }

  /**
   * Add the input mibVars to be removed.
   * 
   * @param mibVars
   */
  public void addRemoveMibVars(String[] mibVars) {
    // A null set is also reset here, so the identity check below never sees null.
    if (mibVars == null || _removeMibVarsSet == null) {
      _removeMibVarsSet = Collections.emptySet();
    }
    if (mibVars != null && mibVars.length > 0) {
      if (_removeMibVarsSet == Collections.EMPTY_SET) {
        _removeMibVarsSet = new HashSet<String>();
      }
      for (String mibVar : mibVars) {
        _removeMibVarsSet.add(mibVar);
      }
    }
  }

  /**
   * Provide instructions on which dynamic mib vars to remove. To force mib variable removal.
   * 
   * @param mibVarIndicesToRemove
   */
  public void setRemoveMibVarIndices(int[] mibVarIndicesToRemove) {
    if (mibVarIndicesToRemove == null) {
      _removeMibVarIndicesSet = Collections.emptySet();
    } else if (mibVarIndicesToRemove.length > 0) {
      if (_removeMibVarIndicesSet == Collections.EMPTY_SET) {
        _removeMibVarIndicesSet = new HashSet<Integer>();
      }
      for (int colIndex : mibVarIndicesToRemove) {
        _removeMibVarIndicesSet.add(colIndex);
      }
    }
  }

  /**
   * show the error message on the status bar under the main window.
   * 
   * @param msg
   *          error message
   */
  public final void setErrorStatus(String msg) {
    _parent.showStatus(msg, 0);
  }

  /**
   * set index title.
   * 
   * @param indexTitle
   */
  public void setIndexTitle(String indexTitle) {
    _indexTitle = indexTitle;
  }

  /*
   * set up a number of index columns all indices are integer
   */
  public void setIndexTitles(String[] indexTitles, IndexCellRenderer[] indexColsRenderers) {
    _indexTitles = indexTitles;
    _indexColsRenderers = indexColsRenderers;
    // The first renderer becomes the main index renderer only when more than one renderer is
    // given.
    if (_indexColsRenderers != null && _indexColsRenderers.length > 1 && _indexColsRenderers[0] != null) {
      _indexColumnRenderer = _indexColsRenderers[0];
    }
  }

  /*
   * This function isn't called by DMPanel. However, derived class may directly or indirectly call this function Example: DmVrrpSystemEditTabPanel
   */
  protected void separateIndexCol(Object[] newRow, int[] index) {
    // Column 0 is left as is. Each further index column j gets its own SnmpOID built from the
    // index at position j.
    for (int j = 1; j < _indexTitles.length; j++) {
      newRow[j] = new SnmpOID(index, j, 1);
    }
  }

  /*
   * set parentPanel
   */
  protected void setParentPanel(DMPanel panel) {
  }

  /**
   * add to the status bar under the main window.
   * 
   * @param msg
   *          msg
   */
  public final void setStatus(String msg) {
    _parent._status.setText(msg);
  }

  /**
   * get the status bar under the main window.
   * 
   * @return the status text
   */
  public final String getStatus() {
    return _parent._status.getText();
  }

  /**
   * get the peer used by this panel.
   * 
   * @return the peer used by this panel
   */
  public SnmpPeer getPeer() {
    return _parent._peer;
  }

  /**
   * get parent dialog.
   * 
   * @return DMDialog
   */
  public DMDialog getParent() {
    return _parent;
  }

  /**
   * Get prefix.
   * 
   * @return prefix
   */
  public String[] getPrefix() {
    return _prefixes;
  }

  public HashMap getMibVariableSet() {
    return _MibVariableSetMethods;
  }

  public Class getMibVariableSetClass() {
    return _MibVariableSetClass;
  }

  /**
   * For multi sorted table
   */
  protected void setIndex(int index[]) {
    _index = index;
    // Only an index change after building needs a refetch; resume() does it when the panel is next
    // shown.
    if (isBuilt()) {
      _needsRefresh = true;
    }
  }

  protected int[] getIndex() {
    return _index;
  }

  /**
   * for getting elements in multiple selection
   */
  protected int[] getMultipleIndex(int row) {
    return _parent._multipleIndeces[row];
  }

  /**
   * check if there are multiple sections in the property dialog
   */
  protected boolean isMultiple() {
    return _parent._isMultiple;
  }

  /**
   * set help indeces
   */
  public void setHelpIndeces(String[] helpIndeces) {
    _helpIndeces = helpIndeces;
  }

  /**
   * switch entire dialog to be read only - preview mode
   */
  public void setFindMode(boolean findMode) {
    _findMode = findMode;
  }

  /**
   * get the find mode
   */
  public boolean getFindMode() {
    return _findMode;
  }

  /**
   * Fetch all the set rows in the table.
   * 
   * @param cells
   *          cells in the new table.
   */
  protected void fetchAllSetRows(Array cells, DmTableModel model) throws SnmpException {
    // Fetching can be turned off with setFetchSetRows(false); it is on by default.
    if (cells == null || cells.size() == 0 || !_needFetchSetRows) {
      return;
    }
    Array changedCells = new Array();
    Array changedRows = new Array();
    VarBindList vbl = new VarBindList();
    // fetch all cols for the set rows
    int preRow = -1;
    // Cells are expected to be grouped by row. preRow only skips a row that repeats directly after
    // itself, so a row that shows up again later is fetched twice.
    for (int i = 0; i < cells.size(); i++) {
      Cell cell = (Cell) cells.elementAt(i);
      if (cell._row == preRow) {
        continue;
      }
      // Column 0 is the index column, so fetching starts at 1. Each var bind added here is paired
      // with the Cell added on the next line, and the response is matched back to cells by
      // position.
      for (int j = 1; j < _mibNodes.length; j++) {
        int index[] = model.getIndex(cell._row, j);
        addVarfetchAllSetRows(vbl, index, cell._row, j);
        changedCells.addElement(new Cell(cell._row, j));
      }
      preRow = cell._row;
      changedRows.addElement(new Integer(cell._row));
    }
    // now send the command
    SnmpPDU respPDU = null;
    if (vbl.size() > 0) {
      respPDU = sendFetchAllSetRowsPDU(vbl);
    }
    if (respPDU == null) {
      return;
    }
    updateFetchAllSetRowsPDU(model, changedCells, respPDU);
    postProcessFetchAllSetRowsPDU(changedRows, respPDU);
  }

  protected void updateFetchAllSetRowsPDU(DmTableModel model, Array changedCells, SnmpPDU respPDU) {
    // This stops at whichever list is shorter, so a short response updates only the leading cells.
    // The varbinds must come back in the same order they were requested.
    for (int i = 0; i < changedCells.size() && i < respPDU.getVariables().size(); i++) {
      SnmpVarBind vb = respPDU.getVariables().get(i);
      Cell fetchCell = (Cell) changedCells.elementAt(i);
      // Model columns are one ahead of _vars because column 0 holds the index, hence the -1.
      Object fetchObject = model.toCellEditTable(_mibNodes[fetchCell._col], respPDU, vb, _vars[fetchCell._col - 1], null, fetchCell._row,
          fetchCell._col);
      // update cell
      Object[] row = (Object[]) model.getData().elementAt(fetchCell._row);
      row[fetchCell._col] = fetchObject;
      model.setNoSuchInstance(fetchCell._row, fetchCell._col - 1, false);
    }
  }

  protected void addVarfetchAllSetRows(VarBindList vbl, int index[], int row, int col) {
    vbl.add(new SnmpVarBind(new SnmpOID(_mibNodes[col].getOid(), index)));
  }

  protected SnmpPDU sendFetchAllSetRowsPDU(VarBindList vbl) throws SnmpException {
    return SnmpFetch.get(getPeer(), vbl);
  }

  protected void postProcessFetchAllSetRowsPDU(Array changedRows, SnmpPDU pdu) {
  }

  /**
   * Refetch these columns - ugly way to operate
   * 
   * @param cells
   *          cells in the new table.
   */
  protected void fetchSetRows(Array cells, SnmpTableModel model, int[] setCols, int[] fetchCols) throws SnmpException {
    if (cells == null || cells.size() == 0 || setCols == null || setCols.length == 0 || fetchCols == null || fetchCols.length == 0) {
      return;
    }
    // build cells to change
    Array changedCells = new Array();
    // 0xA0: SNMP get request
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    // fetch fetchCols for the set rows
    for (int i = 0; i < cells.size(); i++) {
      Cell cell = (Cell) cells.elementAt(i);
      for (int j = 0; j < setCols.length; j++) {
        if (cell._col == setCols[j]) {
          int index[] = model.getIndex(cell._row);
          // For each changed cell in a set column, every fetch column of that row is requested.
          // changedCells is kept in the same order as the varbinds so response entry i updates
          // changedCells entry i.
          for (int k = 0; k < fetchCols.length; k++) {
            pdu.addVar(new SnmpOID(_mibNodes[fetchCols[k]].getOid(), index));
            changedCells.addElement(new Cell(cell._row, fetchCols[k]));
          }
        }
      }
    }
    // now send the command
    SnmpPDU respPDU = null;
    if (pdu.getVariables().size() > 0) {
      respPDU = getPeer().send(pdu);
    }
    if (respPDU == null) {
      return;
    }
    // update these fetch cols
    for (int i = 0; i < respPDU.getVariables().size(); i++) {
      SnmpVarBind vb = respPDU.getVariables().get(i);
      Cell fetchCell = (Cell) changedCells.elementAt(i);
      // The same offset applies here: model column c maps to _vars[c - 1].
      Object fetchObject = model.toCell(_mibNodes[fetchCell._col], vb.getVar(), _vars[fetchCell._col - 1], fetchCell._col - 1);
      // update cell
      Object[] row = (Object[]) model.getData().elementAt(fetchCell._row);
      row[fetchCell._col] = fetchObject;
    }
  }

  /**
   * Validate user changes to screen abnormal settings
   * 
   * @return true if there is no warning or the user chose to ignore it
   */
  protected boolean validateChanges(Array cells, SnmpTableModel model, String[][] warningVars, String[] message, int offset) {
    if (_warningVars == null || _warningVars.length == 0 || cells == null || cells.size() == 0)
      return true;
    boolean needWarning = false;
    StringBuffer warnMsg = new StringBuffer();
    for (int i = 0; i < cells.size(); i++) {
      Cell cell = (Cell) cells.elementAt(i);
      for (int j = 0; j < _warningVars.length; j++) {
        if (isWarnVar(_vars[cell._col + offset],
                      model.getValueAt(cell._row, cell._col),
                      warningVars[j],
                      cell)) {
          // Messages are merged. The first match is appended whole. A later message is compared
          // without its "Continue?" tail, so a duplicate is added only once. Otherwise the
          // accumulated text is cut at its "Continue?" and the new full message is appended. For
          // example, "A. Continue?" followed by "B. Continue?" gives "A. B. Continue?", so the
          // user sees a single prompt at the end.
          if (warnMsg.toString().length() > 0) {
            String msg = message[j];
            int trimOffset = message[j].indexOf("Continue?");
            if (trimOffset != -1)
              msg = message[j].substring(0, trimOffset);
            boolean msgExist;
            if (msgExist = (warnMsg.indexOf(msg) != -1)) ;
            else {
              trimOffset = warnMsg.indexOf("Continue?");
              if (trimOffset != -1) {
                warnMsg = new StringBuffer(warnMsg.substring(0, trimOffset));
              } else
                warnMsg.append('\n');
              warnMsg.append(message[j]);
            }
          } else {
            warnMsg.append(message[j]);
            needWarning = true;
          }
        }
      }
    }
    if (needWarning) {
      return isIgnoreWarning(warnMsg.toString());
    }
    return true;
  }

  /*
   * show the warning message, ignore it if the user answers "Yes"
   */
  protected boolean isIgnoreWarning(String message) {
    // The dialog defaults to "No", so dismissing it or pressing Enter keeps the change from going
    // through.
    return (JOptionPane.YES_OPTION == JOptionPane.showOptionDialog(getParent(), message, _parent.getTitle(), JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE, null, new String[]{"Yes", "No"}, "No"));
  }

  /**
   * Check if the variable is a warn var or not.
   * 
   * @return true if warn
   */
  protected boolean isWarnVar(String mibVar, Object value, String[] warningVars, Object position) {
    for (int i = 0; i < warningVars.length; i++) {
      // A name match only makes the variable a candidate. checkWarnVar decides from the value, and
      // the base version always says yes.
      if (mibVar.equals(warningVars[i])) {
        // further checking may happen there
        return checkWarnVar(mibVar, value, warningVars);
      }
    }
    return false;
  }

  /*
   * Subclass needs to override this function for each specific mibvar checking.
   * 
   * @param String mibVar
   * 
   * @param Object value
   * 
   * @param String[] warningVars
   * 
   * @return boolean true if a warning is needed
   */
  protected boolean checkWarnVar(String mibVar, Object value, String[] warningVars) {
    return true;
  }

  /*
   * set mibVars to check for warning message
   */
  public void setCheckForWarning(String[] mibVars, String message) {
    // A single list and message is wrapped as one warning group, so both overloads leave the same
    // two-level layout.
    String multiMibVars[][] = new String[1][];
    multiMibVars[0] = mibVars;
    _warningVars = multiMibVars;
    _warningMsg = new String[1];
    _warningMsg[0] = message;
  }

  /*
   * set mibVars to check for warning message
   */
  public void setCheckForWarning(String[][] mibVars, String[] message) {
    _warningVars = mibVars;
    _warningMsg = message;
  }

  /*
   * set the var to be fetched
   * 
   * @param int[] setCols
   * 
   * @param int[] fetchCols
   */
  public void setFetchVars(int[] setCols, int[] fetchCols) {
    _setCols = setCols;
    _fetchCols = fetchCols;
  }

  public void setRefreshTable(boolean needRefreshTable) {
    _needRefreshTable = needRefreshTable;
  }

  protected boolean _needRefreshTable = false;

  public void setValidateVbl(boolean isValidateVbl) {
    _isValidateVbl = isValidateVbl;
  }

  protected boolean _isValidateVbl = false;

  public void setFetchSetRows(boolean needFetchSetRows) {
    _needFetchSetRows = needFetchSetRows;
  }

  protected boolean _needFetchSetRows = true;

  /**
   * set cfs support
   */
  public void setCFSSupport(boolean isCFSSupport) {
    _isCFSSupport = isCFSSupport;
  }

  protected boolean _isCFSSupport = true;

  protected boolean _noMultiple;

  public int[] getCFSStatus() {
    if (_cfsFeatureIndex == null) {
      return null;
    }
    // A new array is built from the cache on every call. The loops below call this repeatedly, so
    // they read the cache each time.
    int cfsStatus[] = new int[_cfsFeatureIndex.length];
    for (int i = 0; i < _cfsFeatureIndex.length; i++) {
      cfsStatus[i] = CfsStatusCache.getInstance().getCFSStatus(_cfsFeatureIndex[i]);
    }
    return cfsStatus;
  }

  /*
   * set the cfs feature index
   */
  public void setCFSFeature(int[][] index) {
    _cfsFeatureIndex = index;
    _cfsFeatureViewIndex = new int[index.length][];
    // System.arraycopy copies only the outer array. The view index rows are the same int[] objects
    // as the feature index rows until setCFSFeatureView replaces them.
    System.arraycopy(index, 0, _cfsFeatureViewIndex, 0, index.length);
  }

  /*
   * set the cfs feature view index
   */
  public void setCFSFeatureView(int[][] index) {
    _cfsFeatureViewIndex = index;
  }

  /*
   * show the CFS button if CFS is enabled for any feature
   */
  public void setCFSButton() {
    // The enabled state comes from the cache, without a new fetch from the switch.
    setCFSButton(isCFSEnabled(false));
  }

  /*
   * show the CFS button if any of the features is enabled
   */
  public void setCFSButton(boolean[] enable) {
    boolean isBtnEnable = false;
    for (int i = 0; i < enable.length; i++) {
      if (enable[i]) {
        isBtnEnable = true;
      }
    }
    AbstractButton b = getButton("FabricWide");
    if (b != null) b.setVisible(isBtnEnable);
    // A form resizes when the button's visibility changes, so the dialog is repacked.
    if (this instanceof EditForm) {
      _parent.repack(this);
      _parent.repaint();
    }
  }

  /*
   * check if the cfs is enabled first
   */
  public boolean[] isCFSEnabled(boolean isRefresh) {
    boolean isPromptErr = false;
    // With no CFS features, a single false is returned so callers such as setCFSButton still get a
    // non-empty array.
    if (_cfsFeatureIndex == null) return new boolean[]{false};
    if (isRefresh) {
      DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(), _cfsFeatureIndex, null, !_isCFSSupport);
    }
    // check if it supports cfs and if returns true, prompt error message
    boolean[] isEnabled = new boolean[_cfsFeatureIndex.length];
    if (getCFSStatus() != null) {
      for (int i = 0; i < _cfsFeatureIndex.length; i++) {
        // Only status 1 or 2 counts as enabled. These are the same two view states that
        // setCFSPending and setCFSRunning switch between.
        if (getCFSStatus().length > i && (getCFSStatus()[i] == 1 || getCFSStatus()[i] == 2) &&
            _cfsFeatureIndex[i] != null) {
          isEnabled[i] = true;
          // A panel without CFS support cannot run while CFS is on. The loop stops at the first
          // enabled feature, leaving later entries false, and the dialog is then closed.
          if (!_isCFSSupport) {
            isPromptErr = true;
            break;
          }
        } else {
          isEnabled[i] = false;
        }
      }
    }
    if (isPromptErr) {
      Util.errorMessage(DeviceManager.getInstance(), "You can't configure this feature if CFS is enabled. Please disable CFS first.");
      closeAction();
    }

    // return this status
    return isEnabled;
  }

  /*
   * switch the cfs views in state 1 to state 2
   */
  public void setCFSPending(SnmpPeer peer) throws SnmpException {
    setCFSView(peer, 1, 2);
  }

  /*
   * switch the cfs views in state 2 to state 1
   */
  public void setCFSRunning(SnmpPeer peer) throws SnmpException {
    setCFSView(peer, 2, 1);
  }

  /*
   * set the cfs config view of the features in fromView to toView, on the switch and in the cache
   */
  public void setCFSView(SnmpPeer peer, int fromView, int toView) throws SnmpException {
    // 0xA3: SNMP set request
    SnmpPDU cfsPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    // CFS
    if (_cfsFeatureViewIndex != null && _cfsFeatureIndex != null) {
      for (int i = 0; i < _cfsFeatureViewIndex.length; i++) {
        // Only features currently in fromView are switched. The same test is repeated for the
        // cache below, so the switch and the cache move the same entries.
        if (getCFSStatus().length > i && getCFSStatus()[i] == fromView &&
            _cfsFeatureViewIndex != null && _cfsFeatureViewIndex[i] != null) {
          cfsPDU.addVar(new SnmpOID(MibNode.get("cfsFeatureOpShowCfgOption").getOid(), _cfsFeatureViewIndex[i]), new SnmpInt(toView));
        }
      }
    }
    if (cfsPDU.getVariables().size() > 0) {
      // This CFS view change is marked so it is left out of the set count.
      cfsPDU.setIgnoreSetCount(true);
      peer.set(cfsPDU);
    }
    // cache
    if (_cfsFeatureViewIndex != null) {
      for (int i = 0; i < _cfsFeatureViewIndex.length; i++) {
        if (getCFSStatus() != null && getCFSStatus().length > i && getCFSStatus()[i] == fromView &&
            _cfsFeatureViewIndex != null && _cfsFeatureViewIndex[i] != null) {
          CfsStatusCache.getInstance().setCFSStatus(_cfsFeatureViewIndex[i], toView);
        }
      }
    }
  }

  /*
   * apply a cfs action to the enabled cfs features
   */
  protected void cfsAction(int action) throws SnmpException {
    cfsAction(action, null);
  }

  /*
   * apply a cfs action to the enabled cfs features, optionally only to the one with the given index
   */
  protected void cfsAction(int action, int index[]) throws SnmpException {
    if (_cfsFeatureIndex == null || _cfsFeatureIndex.length <= 0) {
      return;
    }
    // 0xA3: SNMP set request, 0xA0: SNMP get request
    SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    SnmpPDU fetchPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
    for (int i = 0; i < _cfsFeatureIndex.length; i++) {
      // A null index applies the action to every feature. A null feature entry also passes this
      // filter but is then skipped by the next test.
      if (index == null || _cfsFeatureIndex[i] == null || SnmpOID.equals(_cfsFeatureIndex[i], index)) {
        if (_cfsFeatureIndex[i] != null && getCFSStatus().length > i &&
            (getCFSStatus()[i] == 1 || getCFSStatus()[i] == 2)) {
          pdu.addVar(new SnmpOID(MibNode.get("cfsFeatureOpAction").getOid(), _cfsFeatureIndex[i]), new SnmpInt(action));
          // The three fetch varbinds are added in this order per feature. fetchStatus reads them
          // back by position 0, 1 and 2, so only the first enabled feature's result is reported.
          fetchPdu.addNull(new SnmpOID(MibNode.get("cfsFeatureOpLastAction").getOid(), _cfsFeatureIndex[i]));
          fetchPdu.addNull(new SnmpOID(MibNode.get("cfsFeatureOpLastActionResult").getOid(), _cfsFeatureIndex[i]));
          fetchPdu.addNull(new SnmpOID(MibNode.get("cfsFeatureOpLastFailureReason").getOid(), _cfsFeatureIndex[i]));
        }
      }
    }
    if (pdu.getVariables().size() > 0) {
      try {
        getPeer().set(pdu);
        // After a successful action, views in state 2 are moved back to state 1.
        setCFSRunning(getPeer());
      } catch (SnmpException ex) {
        setStatus("failed");
        // The new exception keeps only the message of the original.
        throw new SnmpException(ex.getMessage());
      }

      // fetch status now

      pdu.reset();
      pdu.setCommand(SnmpPDU.SET_REQ_MSG);
      String status = fetchStatus(fetchPdu, action);
      setStatus(status);
    }
    // The view index is reset to the feature index, discarding any separate view set with
    // setCFSFeatureView.
    setCFSFeatureView(_cfsFeatureIndex);
    // do a refresh if it is abort
    if (action == CFS_ABORT) {
      get();
    }
  }

  /*
   * fetch the result of the last cfs action
   */
  private String fetchStatus(SnmpPDU pdu, int action) {
    try {
      SnmpPDU resp = getPeer().set(pdu);
      VarBindList vbl = resp.getVariables();
      int i = 0;
      // An empty response is reported as "failed" rather than read.
      if (i >= vbl.size()) {
        return "failed";
      }
      int lastAction = vbl.intValue(i);
      // If the switch reports a different last action, the result fields belong to that other
      // action and are not shown.
      if (lastAction != action) {
        String currentAction = MibEnum.getLabel(MibVariableFormat._cfsFeatureOpLastAction, lastAction);
        return ("failed to varify status: currentAction is " + currentAction);
      } else {
        String status = (String) MibVariableFormat.cfsFeatureOpLastActionResultAdv(vbl.getVb(i).getVar(), vbl.getVb(i + 1).getVar(), vbl
            .stringValue(i + 2));
        // A result still in progress is not final, so the user is pointed to the CFS status view
        // instead.
        if (!status.startsWith("inProgress")) {
          return status;
        } else {
          return "cfs operation in progress; check status later using Admin-> CFS to show all cfs status";
        }
      }
    } catch (SnmpException ex) {
      return "failed to retrieve status";
    }
  }

  /**
   * Set the use variable, value and operator.
   * 
   * @param useVar
   *          variable
   * @param useValue
   *          value compare to
   * @param useOp
   *          operation
   */
  public void setUse(String useVar, int useValue, int useOp) {
    _useVar = useVar;
    _useValue = useValue;
    _useOp = useOp;
  }

  /**
   * Set the use variable, value, operator and index.
   * 
   * @param useVar
   *          variable
   * @param useValue
   *          value compare to
   * @param useOp
   *          operation
   */
  public void setUse(String useVar, int useValue, int useOp, int[] useIndex) {
    _useVar = useVar;
    _useValue = useValue;
    _useOp = useOp;
    _useIndex = useIndex;
  }

  /**
   * Set the use variable, value, operator and a single index.
   * 
   * @param useVar
   *          variable
   * @param useValue
   *          value compare to
   * @param useOp
   *          operation
   */
  public void setUse(String useVar, int useValue, int useOp, int useIndex) {
    int index[] = {useIndex};
    setUse(useVar, useValue, useOp, index);
  }

  /**
   * disable multiple selection
   * 
   * @param noMultiple true: multiple selection not applicable
   */
  public void setNoMultiple(boolean noMultiple) {
    _noMultiple = noMultiple;
  }

  /*
   * Get the usage index. If not specifically set by setUse, use the base index.
   */
  protected int[] getUseIndex() {
    // setUse's index takes precedence; otherwise the panel's own index is used.
    if (_useIndex != null) return _useIndex;
    return _index;
  }

  /*
   * Get the variable pertaining index
   */
  protected int[] getIndex(int varIndex) {
    return _index;
  }

  /**
   * Is this panel enabled or not
   */
  protected boolean isEnabled() {
    return true;
  }

  /**
   * set the buttons.
   */
  protected void buildButtons() {
    if (_buttonPanel == null) {
      _buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 0));
    }

    Array buttons = getButtons();
    // "Help" and "Close" are always appended after the subclass buttons, so they come last.
    buttons.addElement("Help");
    buttons.addElement("Close");

    _buttons = new AbstractButton[buttons.size()];
    for (int i = 0; i < buttons.size(); i++) {
      Object o = buttons.elementAt(i);
      // A String[] entry is a row of _ButtonAttr: icon name, two values passed to
      // Util.createButton, and an optional text label. The label is applied only when
      // _ShowIconLabel is set and the entry is not null.
      if (o instanceof String[]) {
        String attr[] = (String[]) buttons.elementAt(i);
        _buttons[i] = Util.createButton(getButtonPath(attr[0]), attr[1], attr[2], (ActionListener) this);
        if (_ShowIconLabel && attr[3] != null) {
          _buttons[i].setText(attr[3]);
        }
        _formPanel.add(_buttons[i]);
      } else if (o instanceof JButton) {
        _buttons[i] = (JButton) o;
        _buttons[i].addActionListener((ActionListener) this);
        _buttonPanel.add(_buttons[i]);
      } else {
        _buttons[i] = new JButton(o.toString());
        _buttons[i].addActionListener((ActionListener) this);
        _buttonPanel.add(_buttons[i]);
      }
    }

    // The "FabricWide" button is shown only when a CFS feature is enabled; see setCFSButton.
    setCFSButton();
  }

  /*
   * Get the button path
   */
  protected String getButtonPath(String name) {
    return "icons/" + name + ".gif";
  }

  /*
   * Create custom buttons
   */
  protected JButton[] createCustomButtons(String labels[], ActionListener listener) {
    // If custom buttons are created before buildButtons, this centered layout is kept, because
    // buildButtons only creates the panel when it is missing.
    if (_buttonPanel == null) {
      _buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, 5));
    }

    _custombuttons = new AbstractButton[labels.length];
    JButton button[] = new JButton[labels.length];
    for (int i = 0; i < labels.length; i++) {
      button[i] = new JButton(labels[i]);
      button[i].addActionListener(listener);
      // Custom buttons start disabled; callers enable them with enableButton.
      button[i].setEnabled(false);
      button[i].setMargin(_Insets);
      _custombuttons[i] = button[i];
      _buttonPanel.add(button[i]);
    }
    return button;
  }

  /**
   * enable a button.
   * 
   * @param index
   *          first character of the button's action command
   * @param enabled
   *          true to enable the button
   */
  protected void enableButton(char index, boolean enabled) {
    AbstractButton b = getButton(index);
    if (b != null) {
      b.setEnabled(enabled);
    }
  }

  protected void enableButton(String index, boolean enabled) {
    AbstractButton b = getButton(index);
    if (b != null) {
      b.setEnabled(enabled);
    }
  }

  /**
   * get a button.
   * 
   * @param index
   *          first character of the button's action command
   */
  protected AbstractButton getButton(char index) {
    if (_buttons == null) {
      return null;
    }
    for (int i = 0; i < _buttons.length; i++) {
      // Every button needs a non-empty action command. The match is on the exact first character,
      // so 'p' and 'P' find different buttons. Main buttons are searched before custom ones, and
      // the first match wins.
      if (_buttons[i].getActionCommand().charAt(0) == index) {
        return _buttons[i];
      }
    }
    if (_custombuttons != null) {
      for (int i = 0; i < _custombuttons.length; i++) {
        if (_custombuttons[i].getActionCommand().charAt(0) == index) {
          return _custombuttons[i];
        }
      }
    }
    return null;
  }

  /**
   * get a button.
   * 
   * @param index
   *          prefix of the button's action command
   */
  protected AbstractButton getButton(String index) {
    if (_buttons == null) {
      return null;
    }
    for (int i = 0; i < _buttons.length; i++) {
      // This is a prefix match, so a short prefix returns the first button whose command starts
      // with it.
      if (_buttons[i].getActionCommand().startsWith(index)) {
        return _buttons[i];
      }
    }
    if (_custombuttons != null) {
      for (int i = 0; i < _custombuttons.length; i++) {
        if (_custombuttons[i].getActionCommand().startsWith(index)) {
          return _custombuttons[i];
        }
      }
    }
    return null;
  }

  /**
   * trim prefix.
   * 
   * @param mibVar
   *          mib variable with prefix attached
   * @return mib variable without prefix
   */
  protected String trim(String mibVar) {
    return SnmpTableModel.trim(mibVar, _prefixes);
  }

  /**
   * get the index of a mib variable.
   * 
   * @param var
   *          mib variable without prefix
   * @return index
   */
  protected int getVarIndex(String var) {
    for (int i = 0; i < _vars.length; i++) {
      if (_vars[i].equals(var)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * get the column index of a mib variable, not counting the "-" placeholders.
   * 
   * @param var
   *          variable
   * @param byPass
   *          unused; the "-" placeholders are always skipped
   * @return index
   */
  protected int getVarIndex(String var, boolean byPass) {
    // j counts only real columns, skipping "-" placeholders. For example, with _vars {"a", "-",
    // "b"}, "b" gives 1 here but 2 from getVarIndex(String).
    for (int i = 0, j = 0; i < _vars.length; i++) {
      if (_vars[i].equals(var)) {
        return j;
      }
      if (!_vars[i].equals("-")) j++;
    }
    return -1;
  }

  /**
   * help
   */
  protected void helpAction() throws Exception {
    DeviceManager._Instance.helpDialog(_help);
  }

  /**
   * close this panel
   * 
   */
  protected void closeAction() {
    // Sending WINDOW_CLOSING lets the dialog's own close handling run instead of disposing it
    // here.
    _parent.dispatchEvent(new WindowEvent(_parent, WindowEvent.WINDOW_CLOSING));
  }

  /**
   * pause the table. when pause, the panel do not refresh.
   */
  protected void pause() {
  }

  /**
   * resume the table.
   */
  protected void resume() {
    if (_needsRefresh) {
      get();
    }
  }

  /**
   * Check if DM system attached to the switch is availalbile. If not thrown an exception with an explanation.
   * 
   * @throws SnmpException
   *           if not available
   */
  protected void checkAvailability() throws SnmpException {
  }

  /**
   * Check for warning variable.
   * 
   * @throws SnmpException
   */
  protected boolean checkForWarning(String mibVar, String Message) throws SnmpException {
    return true;
  }

  /**
   * is editable?
   */
  protected boolean isEditable(MibNode mibNode) {
    // Only these two access values are treated as writable.
    return (mibNode.getAccess() == 2 || mibNode.getAccess() == 5);
  }

  /**
   * initialize properties of units and alias.
   */
  static void initProperties(String directory) throws IOException {
    Util.load(SnmpTableModel._Units, directory + "units.properties");

    Util.load(SnmpTableModel._Aliases, directory + "alias.properties");

  }

  /**
   * initialize the MibVariableFormatMethods.
   */
  static void initMibVariableFormat(Class formatClass) {
    _MibVariableFormatClass = formatClass;
    // The map is cleared in place rather than replaced, so SnmpTableModel and any other holder of
    // the same map see the new contents.
    if (_MibVariableFormatMethods == null) {
      _MibVariableFormatMethods = new HashMap();
    } else {
      _MibVariableFormatMethods.clear();
    }
    try {
      if (_MibVariableFormatClass != null) {
        final Method methods[] = _MibVariableFormatClass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
          // Methods are keyed by name only. Overloads collapse to one entry, and which one
          // survives depends on getDeclaredMethods order, which Java does not specify.
          _MibVariableFormatMethods.put(methods[i].getName(), methods[i]);
        }
      }
    } catch (Exception ex) {
      DefaultLogger._DefLogger.debug("initMibVariableFormat: " + ex);
    }

    SnmpTableModel._MibVariableFormatMethods = _MibVariableFormatMethods;
    SnmpTableModel._MibVariableFormatClass = _MibVariableFormatClass;
    SnmpTableModel._SysUpTimeIf = PhysicalStatus.getInstance();
    SnmpTableModel._IfIndexIf = Discover.getRoot();
  }

  /**
   * initialize the _MibVariableSetMethods.
   */
  static void initMibVariableSet(Class setClass) {
    _MibVariableSetClass = setClass;
    if (_MibVariableSetMethods == null) {
      _MibVariableSetMethods = new HashMap();
    } else {
      _MibVariableSetMethods.clear();
    }
    try {
      if (_MibVariableSetClass != null) {
        final Method methods[] = _MibVariableSetClass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
          // Same name-only keying as the format methods: overloads collapse to one entry.
          _MibVariableSetMethods.put(methods[i].getName(), methods[i]);
        }
      }
    } catch (Exception ex) {
      DefaultLogger._DefLogger.debug("initMibVariableSet: " + ex);
    }

    SnmpTableModel._MibVariableSetMethods = _MibVariableSetMethods;
    SnmpTableModel._MibVariableSetClass = _MibVariableSetClass;
  }

  protected final int getNumSelections() {
    return _parent._multipleIndeces.length;
  }

  /*
   * implement these methods in subclass
   */
  protected abstract boolean isBuilt();

  /*
   * implement these methods in subclass
   */
  protected abstract void build() throws SnmpException;

  /*
   * post process
   */
  protected abstract void removeMibVars();

  /*
   * refresh the panel
   */
  public void panelGet() {
    get();
  }

  protected abstract void get();

  /*
   * implement these methods in subclass
   */
  protected abstract Array getButtons();

  /*
   * An overridable function to set applicable MibEnum's for this variable.
   * 
   * @param mibNode
   * 
   * @return MibEnum[]
   */
  protected MibEnum[] getApplicableEnums(MibNode mibNode) {
    return mibNode.getEnums();
  }

  /**
   * Find and remove columns excluded by the loaded perspective.
   * 
   * The node name is formed from the dialog title (the part after " - ") and the tab title (with the '&' mnemonic marker removed), joined by
   * "\/". The excluded column entries for that node are reduced to the part after their last '/' and added to the mib vars to remove.
   */
  public void addRemoveColumnUsingPerspective() {
    PerspectiveIf view = PerspectiveManager.getInstance().getView();
    if (view != null) {
      String dialogTitle = _parent == null ? "" : _parent.getTitle();
      String tabTitle = _title == null ? "" : _title;
      int offset;
      offset = dialogTitle == null ? -1 : dialogTitle.indexOf(" - ");
      if (offset != -1) {
        dialogTitle = dialogTitle.substring(offset + 3);
      }
      offset = tabTitle == null ? -1 : tabTitle.indexOf('&');
      if (offset != -1) {
        tabTitle = tabTitle.substring(0, offset).concat(tabTitle.substring(offset + 1));
      }
      // Worked example: dialog "Device - Ports" and tab "Gen&eral" give the node "Ports\/General".
      // An empty dialog part gives just the tab title.
      String nodeName = (dialogTitle == null || dialogTitle.length() == 0) ? tabTitle : dialogTitle + "\\/" + tabTitle;
      String[] exclusiveList = view.getExcludedList("column", nodeName);
      if (exclusiveList == null || exclusiveList.length == 0) {
        return;
      }
      String[] mibVars = new String[exclusiveList.length];
      for (int i = 0; i < exclusiveList.length; i++) {
        offset = exclusiveList[i].lastIndexOf('/');
        mibVars[i] = exclusiveList[i];
        // With no '/', lastIndexOf returns -1 and substring(0) keeps the whole entry. For example,
        // "a/b/ifDescr" becomes "ifDescr". An entry whose only '/' is at position 0 is kept
        // unchanged, slash included.
        if (offset != 0) {
          mibVars[i] = exclusiveList[i].substring(offset + 1);
        }
      }
      addRemoveMibVars(mibVars);
    }
  }

  /**
   * Downstream classes must call this method if they wish to support removing columns based on the mibVar names passed. This method can be called
   * after the addRemoveColumnUsingPerspective() has been called, allowing dynamic addition of mib var names to be removed from within the adapters.
   * 
   * @param table
   *          JTable table component containing the assoc. columns to remove.
   */
  public void removeColumnsUsingMibVars(JTable table) {
    // First, try to see if the perspective says hide any columns from this table.
    addRemoveColumnUsingPerspective();
    // When there is nothing to remove, the table is left untouched.
    if (table == null || (_removeMibVarsSet.isEmpty() && _removeMibVarIndicesSet.isEmpty())) {
      return;
    }

    // Need to remove the columns from the higher to lower column index.
    TreeSet<Integer> finalViewColIndicesToRemoveSet = createDescendingIntegerTreeSet();

    // Columns must be removed from the highest view index down. Removing a lower column first
    // shifts every later view index left by one, so the remaining indices would point at the wrong
    // columns.
    addViewColumnIndicesToSet(finalViewColIndicesToRemoveSet, table);

    removeTableColumns(finalViewColIndicesToRemoveSet, table);
  }

  /**
   * Create a TreeSet sorted from largest to smallest index.
   * 
   * @return TreeSet
   */
  private TreeSet<Integer> createDescendingIntegerTreeSet() {
    // The comparator reverses natural order, so iteration yields 7, 4, 2 rather than 2, 4, 7. The
    // set also drops an index reached from both a mib var name and a column index.
    Comparator<Integer> intReverseComparator = new Comparator<Integer>() {
      public int compare(Integer o1, Integer o2) {
        return o2.compareTo(o1);
      }
    };
    return new TreeSet<Integer>(intReverseComparator);
  }

  /**
   * Utility method to map the column view indices to the mib var names that need to be removed.
   * 
   * @param viewColIndicesSet
   *          Set to hold the resultant column view index Integers.
   * @param table
   *          The JTable holding the model
   */
  private void addViewColumnIndicesToSet(Set<Integer> viewColIndicesSet, JTable table) {
    if (table != null) {
      TableModel model = table.getModel();
      if (model != null && model instanceof SnmpTableModel) {
        SnmpTableModel snmpTableModel = (SnmpTableModel) model;
        if (!_removeMibVarsSet.isEmpty()) {
          for (String removeMibVar : _removeMibVarsSet) {
            // The ordering of the method chain matters !
            int viewColumnIndex = table.convertColumnIndexToView(snmpTableModel.getModelColumnIndex(removeMibVar));
            // The name is first mapped to its model column and only then converted to a view
            // index. A negative result means the column is not currently in the view, so it is
            // skipped.
            if (viewColumnIndex >= 0) {
              viewColIndicesSet.add(viewColumnIndex);
            }
          }
        }
        if (_removeMibVarIndicesSet != null) {
          for (int mibVarIndex : _removeMibVarIndicesSet) {
            // The ordering of the method chain matters !
            int viewColumnIndex = table.convertColumnIndexToView(snmpTableModel.getModelColumnIndex(mibVarIndex));
            if (viewColumnIndex >= 0) {
              viewColIndicesSet.add(viewColumnIndex);
            }
          }
        }
      }
    }
  }

  /**
   * Iterate through the view indices, and remove the table columns accordingly.
   * 
   * @param viewColIndicesSet
   *          Set of Integer representing the table view columns to remove.
   * @param table
   *          The JTable holding the view to modify.
   */
  private void removeTableColumns(Set<Integer> viewColIndicesSet, JTable table) {
    // This relies on the set iterating in descending order; see createDescendingIntegerTreeSet.
    for (int viewColumnIndexToRemove : viewColIndicesSet) {
      // View indices at or beyond the model column count are ignored.
      if (viewColumnIndexToRemove >= 0 && viewColumnIndexToRemove < table.getModel().getColumnCount()) {
        table.removeColumn(table.getColumnModel().getColumn(viewColumnIndexToRemove));
      }
    }
  }

  /**
   * dispose - does nothing by default
   */
  public void dispose() {
  }

  /**
   * set a index renderer
   */
  public void setIndexRenderer(IndexCellRenderer renderer) {
    _indexColumnRenderer = renderer;
  }

  /**
   * get a index renderer
   */
  public IndexCellRenderer getIndexRenderer() {
    return _indexColumnRenderer;
  }

  /**
   * set if index should be visible or not
   */
  public void setIndexVisible(boolean visible) {
    _indexVisible = visible;
  }

  /*
   * Set column headers
   */
  public void setColHeaderAttr(int colHeaderOffset, String[] colHeaders, String[] colGroup, int[][] colRanges, int[] multiLineRanges,
      String[][] multiLineHeaders) {
    _colHeadersOffset = colHeaderOffset;
    _colHeaders = colHeaders;
    _colGroup = colGroup;
    _colGroupRanges = colRanges;
    _multiLineRanges = multiLineRanges;
    _multiLineHeaders = multiLineHeaders;
  }

  /*
   * Set column headers
   */
  public void setColHeaderAttr(int colHeaderOffset, String[] colHeaders, String[] colGroup, int[][] colRanges) {
    _colHeadersOffset = colHeaderOffset;
    _colHeaders = colHeaders;
    _colGroup = colGroup;
    _colGroupRanges = colRanges;
  }

  /*
   * Set column headers
   */
  public void setColHeader(int colHeaderOffset, String[] colHeaders) {
    _colHeadersOffset = colHeaderOffset;
    _colHeaders = colHeaders;
  }

  /*
   * Set column headers
   */
  public void setColHeaderAttr(int colHeaderOffset, String[] colHeaders, String[] colSuperGroup, int[][] colSuperRanges, String[] colGroup,
      int[][] colRanges) {
    _colHeadersOffset = colHeaderOffset;
    _colHeaders = colHeaders;
    _colSuperGroup = colSuperGroup;
    _colSuperRanges = colSuperRanges;
    _colGroup = colGroup;
    _colGroupRanges = colRanges;
  }

  /*
   * get title
   */
  public String toString() {
    return _title;
  }

  /**
   * set the parent table
   */
  public void setParentTable(EditTable table) {
    _parentTable = table;
  }

  /**
   * get the parent table
   */
  public EditTable getParentTable() {
    return _parentTable;
  }

  /*
   * change the ui-text component to bold font to indicate the there are some changes.
   */
  public void setChanged(JComponent c) {
    c.setFont(ChangedCellRenderer.getChangeFont());
    // Any edit enables the button whose action command starts with 'A'.
    enableButton('A', true);
  }

  /*
   * clear the ui-text compoent font.
   */
  protected void clearChanged(JComponent c) {
    c.setFont(null);
  }

  /*
   * get build buttons
   */
  public AbstractButton[] getBuiltButtons() {
    return _buttons;
  }

  /*
   * inner class for detecting changes made.
   */
  public class ChangedFieldListener implements ItemListener, KeyListener {

    public void itemStateChanged(ItemEvent e) {
      // Selecting an item, or any checkbox change including unchecking, marks the field changed.
      // Deselecting any other component clears its font.
      if (e.getStateChange() == ItemEvent.SELECTED) {
        setChanged((JComponent) e.getSource());
      } else if (e.getSource() instanceof JCheckBox) {
        setChanged((JComponent) e.getSource());
      } else {
        ((JComponent) e.getSource()).setFont(null);
      }
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
      // Every key release counts as a change, including keys that do not alter the text.
      setChanged((JComponent) e.getSource());
    }

    public void keyTyped(KeyEvent e) {
    }
  }

}
