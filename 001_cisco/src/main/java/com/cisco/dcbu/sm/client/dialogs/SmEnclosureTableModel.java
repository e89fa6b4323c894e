package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.ui.table.FileNameCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.common.model.ScsiTarget;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;

/**
 * TableModel for displaying enclosures
 */
public class SmEnclosureTableModel extends SmTableModel {
    /**
     * Returned by getInsertVars as the single insert field, the enclosure name.
     */
    final static String[] INSERT_LABELS = {
            "Name"
        };
        
        // Define the columns
        final static String[] LABELS =
        {
            "Name",
            "IP Address",
            "<html>Elem.Mgr<br>Use HTTP",
            "<html>Elem.Mgr<br>URL/Path",
            "Device Type",
            "OS",
            "Port Count",
            "VM Count",
            "VCluster",
            "VM MultiPath",
            "CPUs",
            "Memory",
            "UCS Service Profile",
            "UCS Blade",
            "Other Info",
            "Vendor",
            "Serial Number",
            "Model",
            "Firmware Ver"     ,
            "Driver Ver"     
        };
        
        /**
         * EMPTY_STRING fills text cells that end up empty; SEMI_COLON_STRING is appended after
         * each device-type and other-info part and then stripped again from the end.
         */
        public static final String  EMPTY_STRING   = "";
        public static final String  SEMI_COLON_STRING   = "; ";
        
        /**
         * Column indices into LABELS; each must equal its label's position, because rows, headers
         * and editable flags are all indexed by these numbers.
         */
        public static final int NAME  = 0;
        public static final int ENCIPADDR = 1;
        public static final int DM_HTTP  = 2;
        public static final int DM_PATH  = 3;
        public static final int DEVICE_TYPE  = 4;
        public static final int OS  = 5;
        public static final int PORT_COUNT = 6;
        public static final int VM_COUNT = 7;
        public static final int CLUSTER_NAME  = 8;
        public static final int MULTIPATH  = 9;
        public static final int CPU_COUNT  = 10;
        public static final int MEM_SIZE  = 11;
        public static final int UCS_PROFILE  = 12;
        public static final int UCS_BLADE  = 13;
        public static final int OTHER_INFO  = 14;
        public static final int VENDOR_ID = 15;
        public static final int SERIAL_NUM  = 16;
        public static final int MODEL = 17;
        public static final int VERSION  = 18;
        public static final int DRIVER_VERSION  = 19;
        
    /**
     * May hold Enclosure or EndPort objects; getTableVars checks the first element to tell which.
     * Null when built with the one-argument constructor.
     */
    protected ArrayList               _enclosures   = null;

        /**
         * Domain whose fabric receives updates; getTableVars fills it from the controller's
         * selected domain when it is null.
         */
        protected MgmtDomainIf _mgmtDomain;
        
        /**
         * The pattern "#0.##" keeps at most two decimals and drops trailing zeros, e.g. 3.456
         * gives "3.46" and 2.0 gives "2"; used for the memory column.
         */
        protected DecimalFormat _formatter;
        
        /**
         * Static, so one listener is shared by every instance and table.
         */
        static TableMouseListener _tableMouseListener;            // singleton TableMouseListener

        /**
         * Cleared by sort while rows are reordered so that selectionAction skips the device
         * mapping.
         */
        private boolean _selectAction = true;      // flag used for sorting
        
    /** Creates a new instance of SmEnclosureTableModel */
    public SmEnclosureTableModel(MgmtDomainIf mgmtDomain) {
        _mgmtDomain = mgmtDomain;
                _formatter = new DecimalFormat("#0.##");
        }
        
    public SmEnclosureTableModel(MgmtDomainIf mgmtDomain,ArrayList enclosures) {
        this(mgmtDomain);
        // Kept as given; when it holds enclosures, getTableVars sorts this same list in place.
        _enclosures = enclosures;
    }

       @Override
       public String[] getInsertVars(){ return INSERT_LABELS; }
       
    @Override
    public void setAttr(String[] vars, String[] prefixes, int index, boolean isScalar) {
        _isScalar = isScalar;
        // build runs before _index and _vars are set; the offset is 1 for a scalar table and 2
        // otherwise.
        build(vars, prefixes, _isScalar ? 1 : 2);
        _index    = index;
        _vars     = vars;
    }
    
    @Override
    public boolean deleteRowsAction(int[] rows) throws Exception {
        // The confirmation dialog appears only when the global confirm option is on; any answer
        // other than Yes cancels and returns false.
        if (DataView._ConfirmRowDeletion &&
            JOptionPane.showConfirmDialog(BrowserFrame.getDataView(), "Please confirm deletion",
                                          "DCNM-SAN", JOptionPane.YES_NO_OPTION)
                != JOptionPane.YES_OPTION)
        {
            return false;
        }

        // Earlier messages are cleared so postErrorMsg reports only what this deletion produced.
        _setErrMsg.clear();
        deleteRows(rows);
        postErrorMsg();
        
        return true;
    }

        // handle enclosure deletion operation.
        @Override
    public void deleteRows(int[] rows) throws Exception {
        if (rows == null || rows.length == 0) {
            return;
        }
        
        int row  = 0;
        // Each selected row index is mapped to its Enclosure through the hidden object slot, so
        // the array order follows the given rows.
        Enclosure[] enclosures = new Enclosure[rows.length];
        Array data = getData();        
        
                for (int i = 0; i < rows.length; i++) {
                        row = rows[i];
                        Object[] rowData = (Object[])data.elementAt(row);
                    enclosures[i] = (Enclosure)getDevicebject(rowData);
        }
                
        // A failed removal is shown in an error dialog and not rethrown, so deleteRowsAction still
        // returns true.
        try {    
                        ClientController.getInstance().removeEnclosures(enclosures);
        } catch (Exception ex) {
            Util.errorMessage(BrowserFrame.getInstance(), ex);
        }
    }    

    /**
     * Returns its argument unchanged; getTableVars calls it with null when no list was given.
     */
    public ArrayList getEnclosures(ArrayList list) {
        return list;
    }


    // Make the following columns editable.
    @Override
    public boolean isCellEditable(int row, int col) {
        // Cells outside the current rows or columns are never editable.
        if (row >= getRowCount() || col >= getColumnCount()) {
            return false;
        }

        // These seven columns need a non-empty name in the same row; every other column follows
        // the superclass rule.
        if (col == ENCIPADDR ||  col == DM_HTTP || col == DM_PATH ||
                col == DEVICE_TYPE || col == MODEL || col == VENDOR_ID || col == VERSION)
        {
            String nm = (String) getValueAt(row, NAME);

            if (nm == null || nm.length() == 0)
            {
                    return false;
            }
        }
        else
        {
            return super.isCellEditable(row, col);
        }
        
        // Example: in a row named host1 with the HTTP box checked, the IP address can be edited
        // but the path cannot.
        if (col == DM_PATH)
                {
            // disable path field if we use HTTP as the device manager
            boolean isHttp = ((Boolean) getValueAt(row, DM_HTTP)).booleanValue();
            if (isHttp)
                {
                return false;
            }
        }
        
        return true;      
    }
    
    public MouseListener getMouseListener() {
        // Created on the first call and reused afterwards.
        if (_tableMouseListener == null) {
                _tableMouseListener = new TableMouseListener();
            }

            return _tableMouseListener;
        }

        /**
         * The table model needs to override this method to provide the headers
         * and to configure the editable flags.
         */
        @Override
    public void build(String[] mibVars, String[] prefixes, int offset) {
        // Only the offset and prefixes are stored; mibVars is not read here.
        _offset   = offset;
        _prefixes = prefixes;

        String[] labels = getLabels();
        String[] headers = new String[labels.length];
        // headers is a fresh copy, so setHeaders never receives the static LABELS array itself.
        System.arraycopy(labels, 0, headers, 0, labels.length);

        // Flags default to false. Name, IP, both path columns, model, vendor, version, device type
        // and OS are set true, and port count stays false.
        boolean[] editable = new boolean[headers.length];
        _isEditable = true;

        editable[NAME]            = true;
        editable[ENCIPADDR]        = true;
        editable[DM_HTTP]       = true;
        editable[DM_PATH]       = true;
        
        editable[MODEL]         = true;
        editable[VENDOR_ID]    = true;
        editable[VERSION]         = true;
        
        editable[DEVICE_TYPE]   = true;        
        editable[OS]            = true;
        editable[PORT_COUNT]         = false;
                
        setHeaders(headers);
        setEditable(editable);

                // Every column may be hidden when it holds no values.
                boolean[] emptyColumnsHidable = new boolean[headers.length];
                for (int i = 0; i < headers.length; i++) {
                    emptyColumnsHidable[i] = true;
                }
                setEmptyColumnsHidable(emptyColumnsHidable);
    }

    // Get the variables for all the rows of data ...
    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // Both overloads ignore their argument and rebuild from the held enclosure list.
        return getTableVars();
    }
        @Override
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {    
        return getTableVars();
    }
        
    public String[] getLabels()  {
        return LABELS;
    }
        
    /**
     * Called by both getTableVars overloads and by resetChanges; each call replaces _responseData
     * with a new Array.
     */
    Array getTableVars() throws SnmpException {
        _responseData = new Array();

        if (_mgmtDomain == null) {
            _mgmtDomain = ClientController.getInstance().getSelectedDomain();
        }
        
        ArrayList enclosureList = null;
                // Three cases: no list; a list whose first element is an EndPort, which is reduced
                // to enclosures; otherwise the list is used as enclosures directly.
                if (_enclosures == null) {
                        enclosureList = getEnclosures(null);
                    } else if (!_enclosures.isEmpty() && _enclosures.get(0) != null && _enclosures.get(0) instanceof EndPort) {
                        // _enclosures holds EndPorts; collect their distinct enclosures
                        enclosureList = new HashedArrayList();

                        // Enclosures are kept in first-seen order. Ports with a null enclosure are
                        // skipped, and contains() stops two ports of one enclosure from adding it
                        // twice.
                        Enclosure encl;
                        EndPort ep;
                        for (int i = 0; i < _enclosures.size(); i++) {
                           ep = (EndPort)_enclosures.get(i);
                           if (ep != null) {
                                   encl = ep.getEnclosure();
                                   if (encl != null && !enclosureList.contains(encl)) {
                                           enclosureList.add(encl);
                                       }
                               }
                            }
                    } else {
            // it's just an enclosure list
                        enclosureList = _enclosures;
        }

                // With nothing to show, the empty response is returned before sorting. Otherwise
                // the list is sorted by the enclosures' natural order, in place when it is the
                // held list.
                if (enclosureList == null || enclosureList.size() == 0) {
                        return _responseData;
                    }
                    
        // sort the list
                Collections.sort(enclosureList);

        String[] labels = getLabels();
       
       // add information to the vector for displaying
        StringBuffer deviceType = new StringBuffer(128);
        StringBuffer vendorId = new StringBuffer(128);
        // These buffers are reused across rows; deviceType, otherInfo, drVersion and serNum are
        // emptied with setLength(0) before each row is built.
        StringBuffer serNum = new StringBuffer(128);
        StringBuffer drVersion = new StringBuffer(128);
        StringBuffer otherInfo = new StringBuffer(128);
       
        for (int i = 0; i < enclosureList.size(); i++) {
            Enclosure encl = (Enclosure)enclosureList.get(i);
            if (encl == null) {
                continue;
            }
        
            // The row has two extra slots: index labels.length stays null and index labels.length
            // + 1 holds the Enclosure read by getDevicebject.
            Object[] row = new Object[labels.length + 2];
                    
            // set up first column 'Name'
            row[NAME]  = encl.getEnclosureName();
            row[ENCIPADDR] = encl.getIpAddress();
                        String path = encl.getDMPath();
            row[DM_HTTP] = path == null? Boolean.FALSE: path.startsWith("http://");
            
            row[DM_PATH] = path == null? "" : path;
            
            row[VENDOR_ID] = encl.getVendor();
            row[MODEL] = encl.getModel();
            row[VERSION] = encl.getVersion();

            row[OS] = encl.getOSInfo();
                        row[PORT_COUNT] = encl.getMemberCount();

            row[UCS_PROFILE]=encl.getServiceProfile();
            row[UCS_BLADE]=encl.getServerBlade();
                    
            // VM columns are filled only for VM hosts; for other enclosures they stay null.
            if (encl.isVmHost()) {
                row[VM_COUNT] = encl.getNumVms();
                row[CLUSTER_NAME] = (encl.getCluster() == null ?
                                    " " : encl.getCluster());
                row[MULTIPATH]=encl.getMultiPath();
                row[CPU_COUNT]=encl.getCpuCount();
                row[MEM_SIZE]=MibVariableFormat.convertMemoryUnit(encl.getMemorySize(), _formatter);
            }
            // other table properties
            deviceType.setLength(0);
            otherInfo.setLength(0);
            drVersion.setLength(0);
            serNum.setLength(0);

            // For a target with SCSI data, the device type and other info come from the
            // ScsiTarget, trimmed, each followed by "; ". Otherwise the enclosure's type name is
            // used.
            if (encl.isTarget()) {
                ScsiTarget scsiTarget = encl.getScsiTarget();
                if (scsiTarget != null) {
                        if (scsiTarget.getDevTypeName() != null)
                            deviceType.append(scsiTarget.getDevTypeName().trim());
                            if (scsiTarget.getOtherInfo() != null)
                                otherInfo.append(scsiTarget.getOtherInfo().trim());
                        deviceType.append(SEMI_COLON_STRING);
                        serNum.append(SEMI_COLON_STRING);
                        drVersion.append(SEMI_COLON_STRING);
                        otherInfo.append(SEMI_COLON_STRING);
                    } else {
                        vendorId.append(encl.getVendor());
                        deviceType.append(encl.getTypeName());                        
                    }
                } else {
                    deviceType.append(encl.getTypeName());                
                    vendorId.append(encl.getVendor());
                }
                    
                // Trailing "; " pairs are cut off. For example, "Disk; " has length 6 and a ';' at
                // index 4, so it becomes "Disk", and a buffer holding only "; " becomes empty.
                while (deviceType.length() > 1 && deviceType.charAt(deviceType.length()-2) == ';')
                deviceType.setLength(deviceType.length()-2);
                    
                while (serNum.length() > 1 && serNum.charAt(serNum.length()-2) == ';')
                serNum.setLength(serNum.length()-2);
                
                while (drVersion.length() > 1 && drVersion.charAt(drVersion.length()-2) == ';')
                drVersion.setLength(drVersion.length()-2);
                
                while (otherInfo.length() > 1 && otherInfo.charAt(otherInfo.length()-2) == ';')
                otherInfo.setLength(otherInfo.length()-2);
                    
                row[DEVICE_TYPE] = deviceType == null ? EMPTY_STRING : deviceType.toString();
                // Serial number and driver version receive only separators above, so after
                // stripping they are empty strings.
                row[SERIAL_NUM] = serNum.length() == 0 ? EMPTY_STRING : serNum.toString();
                row[DRIVER_VERSION]=    drVersion.length() == 0 ? EMPTY_STRING : drVersion.toString();
                row[OTHER_INFO]=    otherInfo.length() == 0 ? EMPTY_STRING : otherInfo.toString();

            // Set the last col to the device object ...
                    row[labels.length+1] = encl;

            // add row to _responseData
                    _responseData.addElement(row);
                }

        return _responseData;
    }

        @Override
        public void selectionAction(SnmpKTable table) {
            // Selection events fired while sort reorders the rows are ignored.
            if (!_selectAction)  // skip selection handling while sorting
                return;
            
            this.mapSelectDevice(table);
        }

        @Override
        public void sort(int sortColumn, boolean ascending, ListSelectionModel selection) {
                // The flag is restored in finally even when sorting fails; any Throwable from the
                // sort is discarded and the method returns.
                try {                                                                                                    
                    _selectAction = false;
                    super.sort(sortColumn, ascending, selection);
                } catch (Throwable th) {
                    return;
                } finally {
                    _selectAction = true;
                }
        }
    
        @Override
        protected boolean RefreshBtnOn() {
        return true;
    }
    
    @Override
    protected Object getDevicebject(Object[] rowData) {
        // The Enclosure that getTableVars stored in the hidden slot.
        return rowData[getLabels().length+1];
    }
    
        @Override
        public void resetChanges(boolean undo) {
                // After the superclass reset, rows are rebuilt from the enclosure list; on
                // SnmpException the previous data stays.
                super.resetChanges(undo);
        try {
                    setData(getTableVars());
                } catch (SnmpException ex) {
                    // ignore
                }
    }

        /**
         * Apply the table's changes.
         *
         * @return true for successful operation; false if no change to the table
         *
         * @throws Exception if error occurs
         */
        @Override
    public boolean applyChanges() throws Exception {
        Array cells = getChanged();
        // Null means nothing changed, which is reported as success.
        if (cells == null) {
            return true;
        }

        if (cells.size() > 0) {
                // The first pass counts row groups, adding one whenever a cell's row differs from
                // the previous cell's. For example, rows 3, 3, 5 give 2, and that count sizes the
                // parallel arrays below.
                int row = 0;
            int prevRow = -1;
            for (int i = 0; i < cells.size(); i++) {
                Cell c = (Cell)cells.elementAt(i);
                if (c._row != prevRow) {
                        row++;
                        prevRow = c._row;
                    }
            }

            Enclosure[] enclosures   = new Enclosure[row];
            
            String[] encNames     = new String[row];
            String[] encIpAddr       = new String[row];
            String[] dmPath      = new String[row];
            int[]    type    = new int[row];
            String[] vendor      = new String[row];
            String[] model      = new String[row];
            String[] version    = new String[row];
            String[] osInfo     = new String[row];
            // Updates go to the domain's fabric, or to the controller's current fabric when no
            // domain is set.
            Fabric fabric = (_mgmtDomain != null) ? _mgmtDomain.getFabric() : 
                           ClientController.getInstance().getFabric();

            prevRow = -1;
            row = -1;
                    
            ArrayList deletedList = new ArrayList();

            Array data = getData();
            // Tracks the last row recorded for deletion, so its other changed cells do not add it
            // again.
            EnclosureRow prevDeleted = null;
            for (int i = 0; i < cells.size(); i++) {
                   Cell c = (Cell)cells.elementAt(i);
               String nm = (String)getValueAt(c._row, NAME);
                   if (nm != null) {
                            nm = nm.trim();
                        }

                   // name field is mandatory
               if ((nm == null || nm.length() == 0) && (prevDeleted == null || c._row != prevDeleted._row)) {
                                // A blank or whitespace-only name marks the row for deletion; it
                                // is recorded once with its current index.
                                Object[] rowData = (Object[])data.elementAt(c._row);
                                deletedList.add(prevDeleted = new EnclosureRow((Enclosure)getDevicebject(rowData), c._row));
                    } else if ((prevDeleted == null || c._row !=  prevDeleted._row) && c._row != prevRow) {
                            prevRow = c._row;

                String ip = (String)getValueAt(c._row, ENCIPADDR);

                // validate IP address
                if (ip != null && ip.length() != 0) {
                          // The parsed address is discarded and the call is made only to check the
                          // text; an empty IP skips the check.
                          SnmpIpAddress.parse(ip);
                    }

                    ++row;
                            encNames[row]      = nm;
                            encIpAddr[row]        = ip;

                            dmPath[row]       = (String)getValueAt(c._row, DM_PATH);
                            
                            // get the original enclosure object
                            Object[] rowData = (Object[])data.elementAt(c._row);
                            enclosures[row] = (Enclosure)getDevicebject(rowData); 

                            String tp = (String)getValueAt(c._row, DEVICE_TYPE);
                            // Enclosure.getDeviceType turns the device-type text into an int code,
                            // given the original enclosure.
                            type[row] = Enclosure.getDeviceType(enclosures[row], tp);
                            vendor[row]     = (String)getValueAt(c._row, VENDOR_ID);
                            model[row] = (String)getValueAt(c._row, MODEL);
                            version[row] = (String)getValueAt(c._row, VERSION);
                            osInfo[row] = (String)getValueAt(c._row, OS);
                }
            }
                    
            // delete enclosures
            if (deletedList.size() > 0) {
                    // Rows with a blank name are removed through the controller before the
                    // remaining rows are updated.
                    Enclosure[] encls = new Enclosure[deletedList.size()];
                    for (int i = 0; i < deletedList.size(); i++) {
                            encls[i] = ((EnclosureRow)deletedList.get(i))._enclosure;
                        }
                    
                    ClientController.getInstance().removeEnclosures(encls);
                }

                    // add/modify enclosures for this domain
                    if (row >= 0) {
                // Called only when at least one row was filled; the arrays line up by index, one
                // enclosure per index.
                ClientController.getInstance().updateEnclosure(fabric, enclosures,
                                encNames, encIpAddr, type, dmPath,vendor,model,version,osInfo
                                );
                    }
                    
                    // remove the deleted rows from the table
                for (int i = deletedList.size()-1; i >= 0; --i) {
                            // Walking the list backwards removes later-recorded rows first. When
                            // cells come in ascending row order, the saved indices of earlier rows
                            // stay valid; each removal is announced to listeners.
                            EnclosureRow er = (EnclosureRow)deletedList.get(i);
                            removeRow(er._row);
                            fireTableRowsDeleted(er._row, er._row);    
                    }
                
                    // True when anything was updated or deleted; a non-empty change list that led
                    // to neither falls through to false.
                    if (row >= 0 || deletedList.size() > 0) {
                return true;
            }
        }

        return false;
    }
    
    public static SmFilter createFilter(SnmpPeer peer, int[][] indeces, int numIndeces) {
        // Only the first component of each of the first numIndeces entries is kept, e.g.
        // {{4,7},{9,2}} with 2 gives {{4},{9}}.
        int[][] index = new int[numIndeces][1];
        for (int j = 0; j < numIndeces; j++) {
            index[j][0] = indeces[j][0];
        }
        
        return new SmFilter(peer, index);
    }
    
    /**
     * EnclosureRow class
     */
    class EnclosureRow {
        Enclosure _enclosure;    // the enclosure object instance
        /**
         * The index the enclosure had when applyChanges read it, used later to remove that table
         * row.
         */
        int     _row;       // initial row number
        
        EnclosureRow(Enclosure encl, int row) {
            _enclosure = encl;
            _row = row;
        }
    }

    /**
     * TableMouseListener handles the click events on the browse button
     */
    class TableMouseListener extends MouseInputAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            Point p = e.getPoint();
            SnmpKTable t = (SnmpKTable)e.getSource();

            // Acts only on tables backed by this model. The view column is converted to a model
            // column so reordered columns still match.
            if (t.getModel() instanceof SmEnclosureTableModel) {
                SmEnclosureTableModel tm = (SmEnclosureTableModel)t.getModel();

                // if the event at the device path column then do a file selection
                int row  = t.rowAtPoint(p);
                int col  = t.columnAtPoint(p);
                int ncol = t.convertColumnIndexToModel(col);

                // if the manager-use-http column has been checked then
                // stuffs 'http://' into the path column
                boolean isHttp = ((Boolean)tm.getValueAt(row, DM_HTTP)).booleanValue();
                // A click in the path column opens a file chooser only when the path is editable
                // and the HTTP box is not checked.
                if (ncol == DM_PATH) {
                    if (isHttp || ! tm.isCellEditable(row, ncol)) {
                        return;
                    }
                    
                    FileNameCellRenderer renderer = (FileNameCellRenderer)t.getCellRenderer(row, col);
                    Rectangle r = t.getCellRect(row, col, true);
                    // r.getX()+r.getWidth()-p.getX() is the click's distance from the cell's right
                    // edge, and only clicks within the button width go on. For a cell at x 100
                    // with width 200 and a 20-pixel button, a click at x 285 is 15 away and opens
                    // the chooser, while one at x 250 is ignored.
                    if (r.getX()+r.getWidth()-p.getX() >= renderer.getButtonWidth()) {
                        return;
                    }

                    String s = Util.getFileName(BrowserFrame.getInstance(), "*.*", 0);
                    // A null or empty result leaves the path unchanged.
                    if (s != null && s.length() > 0) {
                        tm.setValueAt(s, row, DM_PATH);
                    }
                } else {
                    // Clicks in any other column do nothing.
                    if (ncol != DM_HTTP) {
                        return;
                    }

                    if (isHttp) {
                        tm.setValueAt("http://", row, DM_PATH);
                    } else {
                        String http = (String)tm.getValueAt(row, DM_PATH);
                        if (http != null && http.equals("http://")) {
                            tm.setValueAt(EMPTY_STRING, row, DM_PATH);
                        }
                    }
                }
            }
        }
    }
}
