/*
 * Builds the final wizard step, which pairs existing LUNs with new LUNs in a table and turns the
 * checked pairs into migration sessions. refresh() reads the source and destination paths from the
 * wizard model and fills the primary table through loadNonLBTable and loadTable. It also prepares
 * a second table when load balancing is possible. The Load Balance checkbox splits the rows
 * between the primary and secondary path tables. Select All rechecks or clears rows, and pairs
 * whose existing LUN is larger stay unchecked. doFinish() checks that something is selected and
 * starts ConfigSessionThread, which validates each checked row through createSession, sends the
 * sessions and closes the wizard.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.DataViewModelIf;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Wizard panel for final step assign source and destination LUN pairs to migration session.
 * 
 */
public class DataMigSessionPanel extends DataMigConfigPanel implements ActionListener
{
    // Constants
    final String[] _Labels = {"Estimated time for completion:"};

    // Headers
    static final String[] _ColLabels = {"Row Number", "Select",
                                        "Existing LUN(Id, Size)", "New LUN(Id, Size)"};
    /**
     * Parallel to _ColLabels: only the row number column is read-only. The select box and both LUN
     * columns can be edited, and the LUN columns get combo box editors from loadNonLBTable and
     * actionPerformed.
     */
    static final boolean[] _Editable = {false, true, true, true};

    JLabel               _hours2complete;              // estimated completion time
    JLabel               _hours2completeLabel;         // label for completion time
    JCheckBox            _loadBalance;                 // Checkbox
    JCheckBox            _selectAllRows;               // Checkbox

    JPanel               _container;
    SnmpKTable           _s1Table;                     // Table for primary host
    SnmpKTable           _s2Table;                     // Table for secondary host
    JLabel               _host1;
    JLabel               _esPort1;
    JLabel               _nsPort1;
    JLabel               _ssm1;
    SmTableModel         _s1TableModel;
    
    SmTableModel         _s2TableModel;
    JLabel               _host2;
    JLabel               _esPort2;
    JLabel               _nsPort2;
    JLabel               _ssm2;

    boolean              _isDualFabric;
    
    Array                _s1Data;                      // current table data
    Array                _s2Data;                      // current table data
    /**
     * LUN lists of the primary (Pri) and secondary (Sec) source and destination paths. Row i of a
     * table pairs source entry i with destination entry i, and the full lists feed the combo
     * boxes. The Sec arrays are only filled when refresh() allows load balancing.
     */
    DDMLun[]             _sLunsPri;
    DDMLun[]             _dLunsPri;
    DDMLun[]             _sLunsSec;
    DDMLun[]             _dLunsSec;
    /**
     * Total number of rows the tables hold: the shorter of the two primary LUN lists, so extra
     * existing LUNs get no row.
     */
    int                  _totalDataRows;              
    /**
     * Index of the first row that moves to the secondary table under load balancing, which is half
     * of _totalDataRows rounded up. For 5 rows it is 5/2+1 = 3, so the primary table keeps rows 1
     * to 3 and the secondary table gets rows 4 and 5.
     */
    int                  _splitLbPos;
    
    JPanel               _sp1Panel;
    JPanel               _sp2Panel;
    
    JLabel               _warningLuns;
    
    /**
     * LUN numbers already paired while createSession builds sessions. Both lists are shared by the
     * primary and secondary calls and are cleared once at the start of ConfigSessionThread.run, so
     * a LUN used in both tables is caught as a duplicate.
     */
    ArrayList<Long>      _srcLunIds  = new ArrayList<Long>();
    ArrayList<Long>      _destLunIds = new ArrayList<Long>();

    // Table Model column assignments
    public static final int ROW_NUMBER    = 0;          // row number
    /**
     * Column indexes into each row array; DataMigSessionTableRenderer also reads the source,
     * destination and select columns through them.
     */
    public static final int SESSION_SELECT= 1;          // Checkbox
    public static final int SESSION_SRC   = 2;
    public static final int SESSION_DEST  = 3;
    
    /**
     * Divisor used to split rows between the two tables under load balancing. refresh() also needs
     * at least this many rows before it offers load balancing.
     */
    static final int LB_LUN_NUM_MIN = 2;
    /**
     * Passes the step description and picks the server or storage image by comparing migType
     * against a fixed value; the title is set later, in refresh().
     */
    public DataMigSessionPanel(JWizard wizard, int migType)
    {
        super("",
               "Choose the mapping between Existing and New LUNs. You will need to fix any anomalies marked in red. Press Finish to complete",
               wizard, migType == -86 ? DataMigWizard._Image_Server
                                      : DataMigWizard._Image_Storage);              
    }

    // Build dialog and load data
    @Override
    public boolean refresh()
    {
        // The panel is rebuilt from scratch on every refresh, so all components and table models
        // are replaced and earlier row edits are lost.
        removeAll();
        setTitle("Step " + ((DataMigWizard)getWizard()).getNextStep() + ": Create Session");

        JPanel topPanel = new JPanel(null);
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        JPanel hrs2CompletePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        hrs2CompletePanel.add(_hours2completeLabel = new JLabel(_Labels[0]));
        hrs2CompletePanel.add(new Filler(new Dimension(10, 10)));
        hrs2CompletePanel.add(_hours2complete = new JLabel());
        topPanel.add(hrs2CompletePanel);
        
        JPanel ldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        ldPanel.add(new JLabel("Sessions:"));
        _selectAllRows = new JCheckBox("Select All", true);
        _selectAllRows.setToolTipText("Toggle to either Select all qualifying rows or Deselect all rows.");
        _selectAllRows.setActionCommand("SA");
        _selectAllRows.addActionListener(this);
        ldPanel.add(new Filler(new Dimension(10, 10)));
        ldPanel.add(_selectAllRows);
        
        _loadBalance  = new JCheckBox("Load Balance", false);
        _loadBalance.setActionCommand("LB");
        _loadBalance.addActionListener(this);
        ldPanel.add(new Filler(new Dimension(10, 10)));
        ldPanel.add(_loadBalance);
                
        topPanel.add(ldPanel);
        
        _s1TableModel = new SmTableModel();
        _s1TableModel.setHeaders(_ColLabels);
        _s1TableModel.setEditable(_Editable);
        _s1Table = new SnmpKTable(_s1TableModel);
        _s1Table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _s1Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _s1Table.getTableHeader().addMouseListener(new HeaderListener());
        _s1Table.setSortable(true);
        ((JLabel)_s1Table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);
        
        // Paths chosen in earlier steps. The primary ones are dereferenced at once, so they must
        // be present. The secondary ones may be null, and then load balancing is not offered.
        DDMLunITL srcLunPri  = (DDMLunITL) getModelValue("sourcePathPri");
        DDMLunITL destLunPri = (DDMLunITL) getModelValue("destPathPri");
        DDMLunITL srcLunSec  = (DDMLunITL) getModelValue("sourcePathSec");
        DDMLunITL destLunSec = (DDMLunITL) getModelValue("destPathSec");


        _sLunsPri = srcLunPri.getLuns();
        _dLunsPri = destLunPri.getLuns();

        // Both flags are cast and unboxed directly, so the wizard model must hold a Boolean under
        // each key.
        boolean isDualFabric = ((Boolean)getModelValue("dualFabric")).booleanValue();
        boolean isDualSSMSelected = ((Boolean)getModelValue("dualSSMSelected")).booleanValue();
        ((Integer)getModelValue("dmType")).intValue();
        JPanel warningPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        _warningLuns = new JLabel("(Note: There are more number of LUNs in the Existing("
                                  + _sLunsPri.length + ") " + "than New Storage(" 
                                  + _dLunsPri.length + ").)" );
        _warningLuns.setForeground(Color.red);
        warningPanel.add(_warningLuns);
        topPanel.add(warningPanel);
        // The red note shows only when the existing storage has more LUNs than the new storage;
        // those extra existing LUNs get no row.
        _warningLuns.setVisible(_sLunsPri.length > _dLunsPri.length ? true : false);
        warningPanel.setVisible(_sLunsPri.length > _dLunsPri.length ? true : false);
        
        JPanel p = new JPanel(new BorderLayout());
        p.add(BorderLayout.NORTH, topPanel);
        
        _totalDataRows = Math.min(_sLunsPri.length, _dLunsPri.length);
        // For 4 rows the split is 4/2 = 2. For an odd count one is added, so the primary table
        // takes the extra row.
        _splitLbPos = _totalDataRows % 2 == 0 ? (_totalDataRows / LB_LUN_NUM_MIN)
                : (_totalDataRows / LB_LUN_NUM_MIN) +1;

        // Fills _s1Table with every row before its scroll pane and labels are built; the secondary
        // model does not exist yet at this point.
        this.loadNonLBTable();

        JScrollPane sp1 = new JScrollPane(_s1Table);

        // Each label shows the port WWN, plus its fabric alias when one is known, through
        // getWWN_Alias.
        String host1    = "Host: " + getWWN_Alias(srcLunPri.getInitator().getEndPortPK()._wwn);
        _host1     = new JLabel(host1);
        String es1    = "Existing Storage: " + getWWN_Alias(srcLunPri.getTaget().getEndPortPK()._wwn);
        _esPort1      = new JLabel(es1);
        String ns1    = "New Storage: " + getWWN_Alias(destLunPri.getTaget().getEndPortPK()._wwn);
        _nsPort1      = new JLabel(ns1);
 
        // The <html> prefix makes Swing render the tooltip as HTML, so the two storage lines
        // appear on separate lines.
        _s1Table.setToolTipText("<html>" + es1 + "<br>" + ns1);


        sp1.setPreferredSize(new Dimension(250, 180));
        _ssm1 = new JLabel("SSM: " + srcLunPri.getSwitch());

        
        _sp1Panel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] {null, null, null, null, null}),
                                               new JComponent[] {_host1,_esPort1,_nsPort1,_ssm1,sp1});
        
        // Load balancing needs a second fabric or a second SSM, at least two rows to split, and
        // both secondary paths. Otherwise the checkbox is hidden and _s2Table, _s2TableModel and
        // _sp2Panel are never built. Later uses of them are guarded by _loadBalance.isSelected(),
        // which stays false while the box is hidden.
        boolean allowLoadBalance = (isDualFabric || isDualSSMSelected)&& 
                                   (_totalDataRows >= 2) && srcLunSec!=null && destLunSec!=null;
                                   
        if(allowLoadBalance)
        {               
            // The secondary table setup mirrors the primary one, but its model is left empty until
            // Load Balance is checked.
            _sLunsSec = srcLunSec.getLuns();
            _dLunsSec = destLunSec.getLuns();
            
            _s2TableModel = new SmTableModel();
            _s2TableModel.setHeaders(_ColLabels);
            _s2TableModel.setEditable(_Editable);
            _s2Table = new SnmpKTable(_s2TableModel);
            _s2Table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            _s2Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
            _s2Table.getTableHeader().addMouseListener(new HeaderListener());
            _s2Table.setSortable(true);
            ((JLabel)_s2Table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);
 
            JScrollPane sp2 = new JScrollPane(_s2Table);

            String host2  = "Host: " + getWWN_Alias(srcLunSec.getInitator().getEndPortPK()._wwn);
            _host2        = new JLabel(host2);
            String es2    = "Existing Storage: " + getWWN_Alias(srcLunSec.getTaget().getEndPortPK()._wwn);
            _esPort2      = new JLabel(es2);
            String ns2    = "New Storage: " + getWWN_Alias(destLunSec.getTaget().getEndPortPK()._wwn);
            _nsPort2      = new JLabel(ns2);
    
            _s2Table.setToolTipText("<html>" + es2 + "<br>" + ns2);
            
            sp2.setPreferredSize(new Dimension(250, 180));
            _ssm2 = new JLabel("SSM: " + srcLunSec.getSwitch());
    
            _sp2Panel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] {null, null, null, null, null}),
                                                   new JComponent[] {_host2,_esPort2,_nsPort2,_ssm2,sp2});
        }
        else 
        {
            _loadBalance.setVisible(false);   
        }
        // Only the primary panel is shown at first; actionPerformed swaps the container contents
        // when Load Balance is toggled.
        _container = new JPanel(null);
        _container.setLayout(new BoxLayout(_container, BoxLayout.X_AXIS));
        _container.add(_sp1Panel);
        p.add("Center",_container);
       
        add(p);

        // Completion time is not shown
        _hours2completeLabel.setVisible(false);
        _hours2complete.setVisible(false);
        
        return true;
    }
    
    
    /**
     * Returns the WWN text, followed by the alias in parentheses when the fabric end port is found
     * and has a non-empty alias. An unknown port or a blank alias gives the bare WWN.
     */
    private String getWWN_Alias(Wwn wwn)
    {
        EndPort endPort = ClientController.findFabricEndPortByWwn(wwn);
        String device = wwn.toString();
        String alias  = null;
        if(endPort != null)
        {   
            alias = endPort.getAlias();
            if(alias != null && !alias.equals(""))
                device = device + " (" + alias + ")";
        }
        return device;
    }
    /**
     * Appends one row per index from startPos up to endPos, stopping early at the end of either
     * LUN list of the chosen path, so a short secondary list gives fewer rows. A row starts
     * checked only when the existing LUN's capacity fits in the new LUN's. Any unchecked row also
     * clears Select All, and this method never checks it again.
     */
    void loadTable(Array data, int startPos, int endPos, boolean primary)
    {
        DDMLun[] sLuns = null;
        DDMLun[] dLuns = null;
        boolean anyRowUnselect = false;
        if(primary)
        {
           sLuns = _sLunsPri;
           dLuns = _dLunsPri;
        }
        else
        {
           sLuns = _sLunsSec;
           dLuns = _dLunsSec; 
        }
        
        for(int i = startPos; i < endPos && i < sLuns.length && i< dLuns.length; i++)
        {
            // Row numbers are 1-based and keep the absolute index, so secondary rows after a split
            // at 3 read 4, 5 and so on.
            Object[] row = new Object[_ColLabels.length + 1];
            row[ROW_NUMBER] = String.valueOf(i+1);

            // LUNs
            if(i < sLuns.length)
               row[SESSION_SRC]     = sLuns[i];
            if(i < dLuns.length)
               row[SESSION_DEST]    = dLuns[i];

            // Equal capacities count as a fit; for example, existing 20 against new 10 leaves the
            // row unchecked.
            if (sLuns[i].getCapacity() <= dLuns[i].getCapacity())
                row[SESSION_SELECT] = Boolean.TRUE;
            else
            {
                row[SESSION_SELECT] = Boolean.FALSE;
                anyRowUnselect = true;
            }    
            data.addElement(row);
        }
        if(anyRowUnselect)
            _selectAllRows.setSelected(false);
    }

    /**
     * Copies luns[startPos..endPos-1] into a new array. Callers pass the full range, so every
     * combo box offers all LUNs of its path and a row may be re-pointed to any of them, which is
     * why createSession checks for duplicates.
     */
    DDMLun[] getLunSel(DDMLun[] luns, int startPos, int endPos)
    {
        DDMLun[] lunSel = new DDMLun[endPos - startPos];
        for(int i = startPos; i < endPos; i++)
            lunSel[i-startPos] = luns[i];
        return lunSel;
    }
    
    /**
     * With load balancing, both tables need at least one checked row. The secondary table is
     * checked only after the primary one passes, and its result replaces the primary result. The
     * work runs on a thread stored in _cfgThread, which run() later hands to keepRunning.
     */
    @Override
    public void doFinish()
    {
        // Get Session
        Array data = _s1TableModel.getData();
        boolean dataSel = isAnyRowSelected(data);
        if (dataSel && _loadBalance.isSelected())
        {
            data = _s2TableModel.getData();
            dataSel = isAnyRowSelected(data);
        }
        if(!dataSel)
        {
            Util.errorMessage(this, "No Sessions are selected!");
            return;
        }
            
        // Here, we proceed with the commit things: create sessions
        // Then, close the dialog and show the migration status
        _cfgThread = new ConfigSessionThread(getWizard());
        _cfgThread.start();
    }

    // If at least one row selected, return true.
    // Otherwise, return false. 
    boolean isAnyRowSelected(Array data)
    {
        // Compares by reference against Boolean.TRUE, the constant stored by loadTable and
        // selectTableRow.
        for (int i = 0; i < data.size(); i++)
        {
            Object[] row = (Object[]) data.elementAt(i);
            if (row[1] == Boolean.TRUE)
                return true;
        }
        return false;
    }
    
    // Check row, if source LUN is larger than destination LUN then not selected.
    void selectTableRow(Array data, boolean select)
    {
        // Selecting re-applies the capacity rule row by row rather than checking every row;
        // deselecting clears every row. The caller must fire a table change for the view to
        // repaint, as selectAll does.
        for (int i = 0; i < data.size(); i++)
        {
            Object[] row = (Object[]) data.elementAt(i);
            if (select)
            {
                DDMLun srcLun = (DDMLun)row[SESSION_SRC];
                DDMLun destLun = (DDMLun)row[SESSION_DEST];
                if (srcLun.getCapacity() <= destLun.getCapacity())
                    row[1] = Boolean.TRUE;
                else
                    row[1] = Boolean.FALSE;
            }
            else
            {
               row[1] = Boolean.FALSE;
            }
        }
    }
    
    /**
     * The secondary table is only touched while Load Balance is checked, since its model may not
     * exist otherwise.
     */
    void selectAll(boolean selectAll)
    {
        selectTableRow(_s1TableModel.getData(), selectAll);
        _s1TableModel.fireTableDataChanged();
        if(_loadBalance.isSelected())
        {
            selectTableRow(_s2TableModel.getData(), selectAll);
            _s2TableModel.fireTableDataChanged();
        }
    }
    
    /**
     * For each checked row, sizes both LUNs as maxLba times 512 bytes and throws on the first row
     * whose source is larger. For example, 2000 against 1000 blocks gives 1024000B > 512000B. It
     * then throws if either LUN number was already used by an earlier checked row in this table or
     * the other one. Otherwise it records both numbers and wraps each LUN in a single-LUN path
     * holding the given path's initiator, target and switch.
     */
    void createSession(Array data, ArrayList sessionList, DDMLunITL srcPath,
                       DDMLunITL destPath) throws Exception
    {
        for (int i = 0; i < data.size(); i++)
        {
            Object[] row = (Object[]) data.elementAt(i);
            if (row[1] == Boolean.TRUE)
            {
                // create sessions
                long srcCap = ((DDMLun) row[SESSION_SRC]).getMaxLba() * 512L;
                long destCap = ((DDMLun) row[SESSION_DEST]).getMaxLba() * 512L;
                if (srcCap > destCap)
                 throw new Exception("Source Capacity (" + srcCap + "B)"+
                                   " is greater than Destination Capacity ("+ destCap + "B)" +
                                   " on row " +(i+1));

                DDMLun srcLun = (DDMLun) row[SESSION_SRC];
                if(_srcLunIds.contains(srcLun.getLunNumber()))
                  throw new Exception("The Existing LUN on row " + (i+1) +" has been assigned to a New LUN already.");
                else
                  _srcLunIds.add(srcLun.getLunNumber());
                
                DDMLun destLun = (DDMLun) row[SESSION_DEST];
                if(_destLunIds.contains(destLun.getLunNumber()))
                  throw new Exception("The New LUN on row " + (i+1) +" has been assigned to a Existing LUN already.");
                else
                 _destLunIds.add(destLun.getLunNumber());
                
                // Each session gets fresh path objects holding one LUN, so the shared path objects
                // from the wizard model are not modified.
                DDMLunITL srcLunITL = new DDMLunITL();
                srcLunITL.setInitator(srcPath.getInitator());
                srcLunITL.setTaget(srcPath.getTaget());
                srcLunITL.setSwitch(srcPath.getSwitch());
                srcLunITL.setLuns(new DDMLun[] { srcLun });
                
                DDMLunITL destLunITL = new DDMLunITL();
                destLunITL.setInitator(destPath.getInitator());
                destLunITL.setTaget(destPath.getTaget());
                destLunITL.setSwitch(destPath.getSwitch());
                destLunITL.setLuns(new DDMLun[] { destLun });
                
                DDMSession session = new DDMSession();
                session.setExistingLuns(srcLunITL);
                session.setNewLuns(destLunITL);
 
                sessionList.add(session);
            }
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // LB rebuilds the tables on every toggle, so edits made before toggling are replaced by
        // the default pairing.
        String cmd = e.getActionCommand();
        if(cmd.equals("LB"))
        {
           if(_loadBalance.isSelected())
           {
              Array s1NewData = new Array();
              // The primary table keeps indexes 0 to _splitLbPos-1 and is rebuilt with its editors
              // and renderers, as in loadNonLBTable.
              this.loadTable(s1NewData, 0, _splitLbPos, true);
              _s1TableModel.setData(s1NewData);
              _s1Data = s1NewData;
              _s1TableModel.fireTableDataChanged();
              
              DDMLun[] s1LunSel = getLunSel(_sLunsPri, 0, _sLunsPri.length);
              JComboBox s1Combo = new JComboBox(s1LunSel);
              s1Combo.setEditable(false);
              _s1Table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(s1Combo));
              _s1Table.getColumnModel().getColumn(2).setCellRenderer(new DataMigSessionTableRenderer());
  
              DDMLun[] d1LunSel  = getLunSel(_dLunsPri, 0, _dLunsPri.length);
              JComboBox d1Combo  = new JComboBox(d1LunSel);
              d1Combo.setEditable(false);
              _s1Table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(d1Combo));
              _s1Table.getColumnModel().getColumn(3).setCellRenderer(new DataMigSessionTableRenderer());
              
              
              // The secondary table takes indexes _splitLbPos to _totalDataRows-1 from the Sec
              // arrays. With 5 rows it shows indexes 3 and 4 (row numbers 4 and 5), provided both
              // secondary lists have at least 5 entries.
              Array s2NewData = new Array();
              int startPos = _splitLbPos;
              this.loadTable(s2NewData, startPos, _totalDataRows, false);
              _s2TableModel.setData(s2NewData);
              _s2Data = s2NewData;
              
              DDMLun[] s2LunSel = getLunSel(_sLunsSec, 0, _sLunsSec.length);
              JComboBox s2Combo = new JComboBox(s2LunSel);
              s2Combo.setEditable(false);
              _s2Table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(s2Combo));
              _s2Table.getColumnModel().getColumn(2).setCellRenderer(new DataMigSessionTableRenderer());
  
              DDMLun[] d2LunSel  = getLunSel(_dLunsSec, 0, _dLunsSec.length);
              JComboBox d2Combo  = new JComboBox(d2LunSel);
              d2Combo.setEditable(false);
              _s2Table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(d2Combo));
              _s2Table.getColumnModel().getColumn(3).setCellRenderer(new DataMigSessionTableRenderer());

              // Both panels are laid side by side with glue between them, and validate() re-lays
              // out the container after its children change.
              _container.removeAll();
              _sp1Panel.setPreferredSize(new Dimension(250, 180));
              _sp2Panel.setPreferredSize(new Dimension(250, 180));
              _container.add(_sp1Panel);
              _container.add(Box.createHorizontalGlue());
              _container.add(_sp2Panel);
              _container.validate();
           }
           else
           { 
               // Unchecking restores the single table with every row against the primary path,
               // which drops the secondary split and any edits made in either table.
               this.loadNonLBTable();
               _container.removeAll();
               _container.add(_sp1Panel,BorderLayout.CENTER);
               _container.validate();
           }
        }
        else if(cmd.equals("SA"))
        {
            // Applies the checkbox's new state to the visible tables.
            this.selectAll(_selectAllRows.isSelected());
        }
    }


    /**
     * Replaces the primary model's data with all _totalDataRows rows. It then installs, on both
     * LUN columns, combo box editors that list every primary LUN and the renderer that marks
     * oversized pairs.
     */
    void loadNonLBTable()
    {
           Array s1NewData = new Array();
           this.loadTable(s1NewData, 0, _totalDataRows, true);
           _s1TableModel.setData(s1NewData);
           _s1Data = s1NewData;
           _s1TableModel.fireTableDataChanged();
           
           DDMLun[] s1LunSel = getLunSel(_sLunsPri, 0, _sLunsPri.length);
           JComboBox s1Combo = new JComboBox(s1LunSel);
           s1Combo.setEditable(false);
           _s1Table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(s1Combo));
           _s1Table.getColumnModel().getColumn(2).setCellRenderer(new DataMigSessionTableRenderer());

           DDMLun[] d1LunSel  = getLunSel(_dLunsPri, 0, _dLunsPri.length);
           JComboBox d1Combo  = new JComboBox(d1LunSel);
           d1Combo.setEditable(false);
           _s1Table.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(d1Combo));
           _s1Table.getColumnModel().getColumn(3).setCellRenderer(new DataMigSessionTableRenderer());
    }

    /**
     * Runs session creation off the Swing event thread and posts status text back to it with
     * invokeLater.
     */
    class ConfigSessionThread extends DataMigConfigThread
    {
        public ConfigSessionThread(JWizard wizard) 
        {
            super(wizard);  
        }

        @Override
        public void run()
        {
            try
            {
                // setupConfigStatus is called with true here and with false on the success and
                // failure paths; the failure path also passes the exception.
                setupConfigStatus(true, false, null);

                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        DataMigSessionPanel.this.getWizard().setStatus("Sending Session information...");
                    }
                });

                // Create session for each selected LUN
                ArrayList sessionList = new ArrayList();
                
                // Session for Primary Path
                Array s1Data = _s1TableModel.getData();
                DDMLunITL srcPathPri = (DDMLunITL)(DataMigSessionPanel.this.getModelValue("sourcePathPri"));
                DDMLunITL destPathPri = (DDMLunITL)(DataMigSessionPanel.this.getModelValue("destPathPri"));
                // Cleared once, before both createSession calls, so duplicate checks span the
                // primary and secondary tables.
                _srcLunIds.clear();
                _destLunIds.clear();
                createSession(s1Data, sessionList, srcPathPri, destPathPri);
                
                if(_loadBalance.isSelected())
                {
                   Array s2Data = _s2TableModel.getData();
                   DDMLunITL srcPathSec = (DDMLunITL)(DataMigSessionPanel.this.getModelValue("sourcePathSec"));
                   DDMLunITL destPathSec = (DDMLunITL)(DataMigSessionPanel.this.getModelValue("destPathSec"));
                   createSession(s2Data, sessionList, srcPathSec, destPathSec);
                }

                DDMCreationRif dmCreateRif = (DDMCreationRif) DataMigSessionPanel.this.getModelValue("CreateRif");

                // All sessions are sent in one call, only after every checked row has passed
                // createSession; finish() is then called on the same interface.
                dmCreateRif.createSessions((DDMSession[]) sessionList.toArray(new DDMSession[sessionList.size()]));
                dmCreateRif.finish();
                
                // keepRunning is given the current _cfgThread; when it returns false, the thread
                // stops before updating status or closing the wizard.
                if(!keepRunning(DataMigSessionPanel.this._cfgThread))
                    return;

                setupConfigStatus(false, false, null);
                DataMigSessionPanel.this._cfgThread = null;
                
                // Marks completion, clears _cfgThread and disposes the wizard, then shows the
                // migration status.
                DataMigSessionPanel.this._finish = true;
                DataMigSessionPanel.this.cleanupSml();
                DataMigSessionPanel.this.getWizard().dispose();
                DataView dv = BrowserFrame.getDataView();
                DataViewModelIf dvModel = dv.getDataViewModelIf();
                // Refreshes the data view in place when it already shows the status table;
                // otherwise opens the Data Migration Status view.
                if(dvModel instanceof DMMStatusTable)
                  ((DMMStatusTable)dvModel).refresh();
                else
                  SmCommand.DMStatus(BrowserFrame.getDataView(), "Data Migration Status", null, null, null, null);
            }
            catch (Exception ex)
            {
                // Temporarily stop the waiting panel and report exception
                if(!keepRunning(DataMigSessionPanel.this._cfgThread))
                    return;
                // The wizard stays open after a failure. If createSession rejected a row, nothing
                // was sent, so the rows can be corrected and Finish pressed again.
                setupConfigStatus(false, false, ex);
            }
        }
    } 
}
