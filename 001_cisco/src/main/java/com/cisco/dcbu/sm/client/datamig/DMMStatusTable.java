/*
 * Shows the migration jobs returned by the server's job interface in a three-level expandable grid
 * and lets the user act on the selected job. The constructor builds the grid through createTable
 * and installs a toolbar with refresh, wizard and per-job operation buttons plus a poll-interval
 * box. Selection changes enable each operation button from the first selected job's status. A
 * button press starts an ActionThread that calls the server and then a RefreshThread that rebuilds
 * the grid. All grid rebuilds and button updates run on the Swing event thread, while remote calls
 * run on worker threads.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.DataViewModelIf;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.se.SEStatusTable;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableComponentFactory;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.ListSelectionModelGroup;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TreeLikeHierarchicalPanel;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Acts as its own listener for every toolbar button, the poll-interval box, the status timer and
 * the top-level selection model, so actionPerformed tells these sources apart by event source and
 * action command.
 */
public class DMMStatusTable extends HierarchicalTable implements DataViewModelIf, ActionListener, ListSelectionListener
{
    /**
     * Background colours by nesting depth: BG1 for the job rows, BG2 for second-level tables, and
     * BG3 for third-level tables.
     */
    protected final static Color BG1 = new Color(232,237,230);
    protected final static Color BG2 = new Color(243,234,217);
    protected final static Color BG3 = new Color(214,231,247);
    
    /**
     * Holds the selection models of the top table and of every child table built by the component
     * factory. Child tables leave the group when their component is destroyed.
     */
    private ListSelectionModelGroup _group = new ListSelectionModelGroup();
    
    /**
     * Replaced as a whole by each successful createTable. It keeps its previous contents when the
     * fetch fails, and the final refresh runnable reads it for the row count.
     */
    private List<DDMJob>  _jobList = new ArrayList<DDMJob>();

    JComponent _parent ;
    
    private DMMStatusTableModel     _jobTableModel ;

    /**
     * Indexed in the same order as OPERATION, because valueChanged compares each button index with
     * an enum ordinal.
     */
    private JButton _operButtons[];
    
    /**
     * The declaration order must stay aligned with the rows of OperButtons. For example, RESTART
     * is ordinal 3 and therefore drives the "Start" button at index 3.
     */
    public static enum OPERATION { VERIFY, DELETE, STOP, RESTART, MODIFY, CUTOVER, LOG };
    
    /**
     * Each row is a label and the action-command letter that actionPerformed switches on. The
     * letters are case-sensitive, so "l" (Delete) and "L" (Log) lead to different branches.
     */
    private static final String OperButtons [][] = {
         { "Verify",    "V" },
         { "Delete",    "l" },
         { "Stop",      "S" },
         { "Start",     "T" },
         { "Modify...", "E" },
         { "Finish",    "O" },
         { "Log...",    "L" },
    } ;
    
    /**
     * Each row holds an icon path, a tooltip and an action command. "R" is handled in this class,
     * while the two wizard commands begin with 'D' and fall through to the default branch of
     * actionPerformed.
     */
    private static final String _ButtonAttrStardard[][] = {
        { "icons/server_copy16.png",     "Config Server Based Mode",  "DMWizServer" },
        { "icons/storage_copy16.png",    "Config Storage Based Mode",  "DMWizStorage" },
        { "icons/Refresh16.gif",           "Refresh Values",        "R" },
        };
    
    /**
     * Parallel to _MSecsIntervals: the selected index of the combo box picks the delay, so "5m" at
     * index 3 maps to 300 * 1000 = 300000 ms.
     */
    final static String _Intervals[]   = {"None", "30s", "1m", "5m" };
    final static int    _MSecsIntervals[]= {0, 30 * 1000,  60 * 1000,  300 * 1000 };

    JComboBox  _pollInterval;
    
    /**
     * Created with a 10 s delay, which is also its initial delay. After a start or restart, the
     * first tick therefore comes 10 s later, and later ticks use the delay chosen in the combo
     * box.
     */
    Timer       _statusTimer ;
    
    /**
     * Loads the jobs synchronously on the calling thread, then replaces the data view's button
     * panel with a new toolbar. The timer stays stopped until an interval other than "None" is
     * chosen.
     */
    public DMMStatusTable ()
    {
        // Runs before _statusTimer and _pollInterval are assigned, which is why the error path in
        // createTable checks the timer for null before touching either one.
        createTable(null, null) ;
        
        DataView dataView = BrowserFrame.getDataView();
        
        JPanel    actButtonStardardPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2)); 
        
        JButton [] actButtonStandard = new JButton[_ButtonAttrStardard.length] ;
        for(int i = 0; i < _ButtonAttrStardard.length; i ++)
        {
            actButtonStandard[i] = Util.createButton( _ButtonAttrStardard[i][0], 
                                                      _ButtonAttrStardard[i][1],
                                                      _ButtonAttrStardard[i][2], this) ;           
            actButtonStardardPanel.add(actButtonStandard[i]);
        }

        
        // Buttons Panel
        JPanel   seBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2)) ;
        
        // The operation buttons start disabled because no job is selected yet. valueChanged
        // enables them later.
        _operButtons = DialogUtil.buildButtons( OperButtons, this );    
        for(int i = 0; i < _operButtons.length; i ++)
        {
            _operButtons[i].setEnabled(false);
            seBtnPanel.add(_operButtons[i]);
        }      
        
        // Poll Interval Panel
        JPanel   statsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2)) ;
        statsPanel.add(new JLabel("Poll Interval:")) ;
        
        _pollInterval = new JComboBox(_Intervals);
        // Selecting the index before the listener is added keeps this initial choice from reaching
        // actionPerformed.
        _pollInterval.setSelectedIndex(0);
        _pollInterval.addActionListener(this);
        _pollInterval.setActionCommand("PI");
        _pollInterval.setToolTipText("Status Update Frequency");
        statsPanel.add(_pollInterval); 
        
        // Timer, this is Swing one that fires events on Swing event queue.
        _statusTimer = new Timer(10 * 1000, this);
        
        // New Toolbar
        JPanel   newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 5));
        newToolbar.add(actButtonStardardPanel); 
        newToolbar.add(statsPanel);
        newToolbar.add(seBtnPanel);
        

        dataView.replaceButtonPanel(newToolbar);
    }
    
    public void setParent(JComponent parent) {
        this._parent = parent;
    }
    
    /**
     * Builds the table from the jobs a refresh fetched, or from the server's jobs when none were
     * given; a fetch error is handled as the server's own would be.
     */
    private void createTable(DDMJob[] fetchedJobs, RemoteException fetchError)
    {
        try {
            // A fetch error passed in from RefreshThread is rethrown so that it gets the same
            // dialog, logging and timer shutdown as an error raised by findAllJobs here.
            if (fetchError != null)
                throw fetchError;
            DDMServerRif ddmServerRif = ClientController.getInstance().getDDMServerRif();
            
            // A null array means the constructor is calling, so the server is queried directly. A
            // non-null array, even an empty one, is used as it is.
            DDMJob[] jobs = (fetchedJobs != null) ? fetchedJobs : ddmServerRif.findAllJobs();
            // Arrays.asList gives a fixed-size list backed by the fetched array.
            _jobList = Arrays.asList(jobs);
            
        } catch (RemoteException ex) {
            Util.errorMessage(BrowserFrame.getDataView(), ex);
            if(SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            // Polling stops after a failed fetch so that a dead server is not queried repeatedly.
            // Resetting the box to "None" also fires actionPerformed, which stops the timer again.
            if((_statusTimer != null) && _statusTimer.isRunning())
            {
                _statusTimer.stop();
                _pollInterval.setSelectedIndex(0);
            }
        }
        
        // The model is rebuilt even after an error, so the grid shows the previous _jobList, or an
        // empty one on the first load.
        _jobTableModel = new DMMStatusTableModel(_jobList);

        setAutoRefreshOnRowUpdate(false);
        setModel(_jobTableModel);

        setBackground(BG1);
        setForeground(Color.black);
        setName("Jobs");

        // Set column a bit wider so that the expand/collapse icon is visible.
        getColumnModel().getColumn(0).setPreferredWidth(100);

        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Removing the listener before adding it keeps repeated rebuilds from registering this
        // table twice on the same selection model.
        getSelectionModel().removeListSelectionListener(this);
        getSelectionModel().addListSelectionListener(this);

                // Nested (expandable) display component
        setComponentFactory(new HierarchicalTableComponentFactory() {

            // Builds the panel shown when a row is expanded. The row's child value decides the
            // depth: a hierarchical model gets another expandable table, and any other table model
            // gets a flat sortable table.
            public Component createChildComponent(HierarchicalTable table, Object value, int row)
            {
                // A row with no child data expands to an empty panel rather than to nothing.
                if (value == null) {
                    return new JPanel();
                }

                TableModel model = (TableModel) value;
                // Only a HierarchicalTableModel can be expanded again. Any other model becomes a
                // leaf table in the else branch.
                if (model instanceof HierarchicalTableModel)
                {
                    // Level 2 nesting
                    HierarchicalTable childTable = new HierarchicalTable(model)
                    {
                        public void scrollRectToVisible(Rectangle aRect) {
                            DMMStatusTable.scrollRectToVisible(this, aRect);
                        }
                    };

                    childTable.setBackground(DMMStatusTable.BG2);
                    childTable.setForeground(Color.black);
                    childTable.setOpaque(true);
                    childTable.setName("Sessions");
                    
                    // Level 3 nesting
                    childTable.setComponentFactory(new HierarchicalTableComponentFactory() {
                        public Component createChildComponent(HierarchicalTable table, Object value, int row) {

                            // At the third level, any value that is not a table model returns
                            // null, so no child component is shown for it.
                            if (value instanceof TableModel) {
                                TableModel model = (TableModel) value;
                                if (model != null) {

                                    SortableTable sortableTable = new SortableTable(model) {
                                        public void scrollRectToVisible(Rectangle aRect) {
                                            SEStatusTable.scrollRectToVisible(this, aRect);
                                        }
                                    };
                                    
                                    FitScrollPane pane = new FitScrollPane(sortableTable);
                                    sortableTable.setBackground(DMMStatusTable.BG3);
                                    sortableTable.setForeground(Color.black);
                                    
                                    // Adding the leaf's selection model links its selection with
                                    // the other tables in the group.
                                    _group.add(sortableTable.getSelectionModel());

                                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(pane);
                                    treeLikeHierarchicalPanel.setBackground(sortableTable.getMarginBackground());                                   

                                    return treeLikeHierarchicalPanel;
                                }
                            }
                            return null;
                        }

                        // Mirrors the outer destroyChildComponent for third-level tables, removing
                        // their selection models from _group when the panel is discarded.
                        public void destroyChildComponent(HierarchicalTable table, Component component, int row) {
                            Component t = JideSwingUtilities.getFirstChildOf(JTable.class, component);
                            if (t instanceof JTable) {
                                _group.remove(((JTable) t).getSelectionModel());
                            }
                        }
                    });

                    // Wrapping the child in a FitScrollPane sizes it to its whole content, so the
                    // outer grid does the scrolling.
                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(
                            new FitScrollPane(childTable)
                            );
                    treeLikeHierarchicalPanel.setBackground(childTable.getMarginBackground());
                    return treeLikeHierarchicalPanel;
                }
                else
                {
                    // Last level. No more nesting possible.
                    SortableTable sortableTable = new SortableTable(model) {
                        public void scrollRectToVisible(Rectangle aRect) {
                            DMMStatusTable.scrollRectToVisible(this, aRect);
                        }
                    };


                    sortableTable.setBackground(DMMStatusTable.BG2);
                    sortableTable.setForeground(Color.black);
                    // Cell selection is turned off here, unlike the third-level table.
                    sortableTable.setCellSelectionEnabled(false);

                    _group.add(sortableTable.getSelectionModel());

                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(new FitScrollPane(sortableTable));
                    treeLikeHierarchicalPanel.setBackground(sortableTable.getMarginBackground());

                    return treeLikeHierarchicalPanel;
                }
            }


            // The JTable in the "component" will never be accessed again because "component" is removed.
            // Remove JTable from the _group to prevent from memory leak.
            public void destroyChildComponent(HierarchicalTable table, Component component, int row) {

                Component t = JideSwingUtilities.getFirstChildOf(JTable.class, component);
                if (t instanceof JTable) {
                    _group.remove(((JTable) t).getSelectionModel());  // to prevent from memory leak
                }
            }
        });
        // Adds the top table's selection model to the group at the end of every rebuild.
        _group.add(getSelectionModel());

    }
    
/**
 * FitScrollPane extends JScrollPane and appropriately override getPreferredSize().
 *
 * FitScrollPane is not scrollable as JScrollPane.
 */
static class FitScrollPane extends JScrollPane implements ComponentListener {


    /**
     * Every constructor ends in initScrollPane, which reads the viewport's view, so a view must be
     * set by the time it runs.
     */
    public FitScrollPane() {
        initScrollPane();
    }

    public FitScrollPane(Component view) {
        super(view);
        initScrollPane();
    }

    public FitScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
        initScrollPane();
    }

    public FitScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
        initScrollPane();
    }

    private void initScrollPane() {
        setBorder(BorderFactory.createLineBorder(Color.GRAY));

        // With both scroll bars off, the pane never scrolls on its own; getPreferredSize makes it
        // as large as its view instead.
        setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // Listens to the view's resizes so that the pane's height can follow the table's preferred
        // height.
        getViewport().getView().addComponentListener(this);

        // With no wheel listener on this pane, AWT passes wheel events on to the nearest ancestor
        // that has one, so the outer grid scrolls when the wheel turns over a nested table.
        removeMouseWheelListeners();
    }

    private void removeMouseWheelListeners() {
        // Remove mouse wheel listeners.
        MouseWheelListener[] listeners = getMouseWheelListeners();
        for (MouseWheelListener listener : listeners) {
            removeMouseWheelListener(listener);
        }
    }

    /**
     * A look-and-feel change reinstalls the UI's listeners, which can include a wheel listener, so
     * they are removed again after super.updateUI.
     */
    public void updateUI() {
        super.updateUI();
        removeMouseWheelListeners();
    }

    /**
     * Keeps the current width and takes the preferred height. For example, a view that grows from
     * 3 to 5 rows of 16 px raises the pane by about 32 px plus the border.
     */
    public void componentResized(ComponentEvent e) {
        Dimension newSize = getPreferredSize();
        setSize(getSize().width, newSize.height);
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void componentHidden(ComponentEvent e) {
    }

    /**
     * Copies the view's preferred size into the viewport first, so the pane's preferred size is
     * the whole table plus the border rather than a scrolled window onto it.
     */
    public Dimension getPreferredSize() {
        getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
        return super.getPreferredSize();
    }
}
    
    /**
     * This method will be called by a child SortableTable in _group (a ListSelectionModelGroup) to ensure the selected table
     * is visible on the screen. It will fix problem produced by pressing Tab to move selected cell out of current view.
     * 
     * @param component the child SortableTable
     * @param aRect the rectangle to make visible, relative to the component
     */
    public static void scrollRectToVisible(Component component, Rectangle aRect) {
        // Starts with the component's own offset inside its parent. Each loop pass adds the offset
        // of one more enclosing container.
        int dx = component.getX();
        int dy = component.getY();
        Container parent = component.getParent();
        // Climbs until it reaches the viewport that carries the "HierarchicalTable.mainViewport"
        // client property. For example, a table at (5,40) inside a panel at (0,100) gives dx=5 and
        // dy=140, so a rectangle at (0,20) is scrolled as (5,160).
        while (parent != null && (!(parent instanceof JViewport) || ((JViewport) parent).getClientProperty("HierarchicalTable.mainViewport") == null)) {
            Rectangle bounds = parent.getBounds();
            dx += bounds.x;
            dy += bounds.y;
            parent = parent.getParent();
        }

        // If no such viewport encloses the component, the loop ends at null and nothing is
        // scrolled.
        if (parent != null) {
            aRect.x += dx;
            aRect.y += dy;
            ((JComponent) parent).scrollRectToVisible(aRect);
            // The offsets are subtracted again because aRect is the caller's own object, changed
            // in place for the scroll call.
            aRect.x -= dx;
            aRect.y -= dy;
        }
    }


	@Override
	public void actionPerformed(ActionEvent e) {

        // Each timer tick starts an asynchronous refresh. The tick then stops the timer if the box
        // has been set back to "None" since the timer started.
        if(e.getSource() == _statusTimer)
        {
           	refresh();
        	int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()] ;
        	if(mSecs <= 0)
        	    _statusTimer.stop();
        }
        else if((e.getSource() instanceof JComboBox))
        {
            // A change in the box either sets the new delay and starts or restarts the timer, or
            // stops it when "None" (0 ms) is chosen. For example, "30s" sets a delay of 30000 ms.
            int mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()] ;
            if(mSecs > 0)
            {
    	        _statusTimer.setDelay(mSecs);
    	        if(_statusTimer.isRunning())
    	        	_statusTimer.restart();
    	        else
    	        	_statusTimer.start();
            }
            else 
            {
            	_statusTimer.stop();
            }
        }
        else
        {
    		// Reads the job object from column 0 of the model for each selected row.
    		int[] selectedRows = getSelectedRows();
    		
            List<DDMJob> jobs = new ArrayList<DDMJob>();
            for(int i = 0; i < selectedRows.length; i ++)
            {
                jobs.add( 
                    (DDMJob) _jobTableModel.getValueAt( selectedRows[i], 0 )
                    );
            }
             
            // The first character of the action command picks the branch. The single-job cases
            // read only the first job in the list.
            char ch = ((AbstractButton) e.getSource()).getActionCommand().charAt(0) ;
            switch (ch) {             
            case 'V': //VERIFY
                new ActionThread(jobs, OPERATION.VERIFY).start();
                break;
            case 'l': //DELETE
                new ActionThread(jobs, OPERATION.DELETE).start();
                break;
            // Refresh needs no selection, so it also works when the job list is empty.
            case 'R' : //R - Refresh        
                refresh(); 
                break;
                
            case 'S': //S - Stop
                new ActionThread(jobs, OPERATION.STOP).start();
                break ;
             
            case 'T': //T - Start
                new ActionThread(jobs, OPERATION.RESTART).start();
                break ;
                                      
            // Modify and Log are handled here on the event thread and open dialogs directly. The
            // other job operations run on an ActionThread.
            case 'E': //E - Modify
                reschedule(jobs.get(0));
                break ;
                
            case 'O': //O - Finish or "sync to cutover"
                new ActionThread(jobs, OPERATION.CUTOVER).start();
                break ;
                
            case 'L': //L - Log
                log(jobs.get(0));
                break ;
                                
            // Unmatched commands, such as the two wizard buttons whose commands start with 'D', go
            // to the shared UI controller.
            default:
                UIControls.getInstance().actionPerformed(e);
            }
        }
	}

    /**
     * Recomputes every operation button's enabled state from the first selected job's status,
     * method and job mode. An empty selection returns early and leaves the buttons as they are.
     */
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        int[] selectedRows = getSelectedRows();
        if(selectedRows.length == 0)
            return;
        
        List<DDMJob> jobs = new ArrayList<DDMJob>();
        boolean isMultiJobNodes = selectedRows.length > 1;
        
        DDMServerRif ddmServerRif;
        try
        {
            ddmServerRif = ClientController.getInstance().getDDMServerRif();
            // Only the first selected row is examined, so when several rows are selected, the
            // status of that first job decides every button.
            DDMJob job = (DDMJob) _jobTableModel.getValueAt(selectedRows[0], 0);
            int jobStatus = job.getStatus();
            
            // Walks the buttons by index and matches each index to an OPERATION ordinal. This is
            // why the two arrays must keep the same order.
            for(int i = 0; i < _operButtons.length; i ++)
            {
                if(i == OPERATION.VERIFY.ordinal())
                {
                    // Verify is enabled only for a single job whose status is 3, 10 or 12.
                    _operButtons[i].setEnabled(!isMultiJobNodes && (jobStatus == 3 || jobStatus == 10 || jobStatus == 12));
                }
                else if(i == OPERATION.DELETE.ordinal())
                {
                    // Delete is the only operation that does not also require a single selection.
                    // It is disabled for statuses 4, 7 and 9, which are exactly the statuses that
                    // enable Stop.
                    _operButtons[i].setEnabled( jobStatus != 4 &&
                                                jobStatus != 7 &&
                                                jobStatus != 9 );
                }
                else if(i == OPERATION.STOP.ordinal())
                {
                   _operButtons[i].setEnabled( !isMultiJobNodes && 
                                               (jobStatus == 4 ||
                                               jobStatus == 7 ||
                                               jobStatus == 9 )
                                             );
                }
                else if(i == OPERATION.RESTART.ordinal())
                {
                    _operButtons[i].setEnabled( !isMultiJobNodes && 
                                                (jobStatus == 1 ||
                                                jobStatus == 5 ||
                                                jobStatus == 6 ||
                                                jobStatus == 8 ) 
                                              );
                }
                else if(i == OPERATION.MODIFY.ordinal())
                {
                    _operButtons[i].setEnabled( !isMultiJobNodes && (
                                                jobStatus != 11 &&
                                                jobStatus != 3 &&
                                                jobStatus != 11 &&
                                                jobStatus != 12
                                                ));
                }
                else if(i == OPERATION.LOG.ordinal())
                {
                    _operButtons[i].setEnabled( !isMultiJobNodes );
                }
                else if(i == OPERATION.CUTOVER.ordinal())
                {
                    // A method value of -18 turns Finish off regardless of status. Otherwise
                    // Finish needs a single job whose status is 7 and whose job mode is not -35.
                    if(job.getMethod() == -18)    // not allowed for "generic" job
                    {                   
                        _operButtons[i].setEnabled( false );
                    }
                    else
                    {
                        _operButtons[i].setEnabled( !isMultiJobNodes &&
                                                    job.getJobMode() != -35 &&
                                                    jobStatus == 7
                         );
                    }
                }

            }
        }
        catch (Exception ex)
        {
            Util.errorMessage(this, ex.getMessage());
            if(SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);;
        }
    }
    
    /**
     * Opens the reschedule dialog for one job and passes this table to it. Any exception from
     * building the dialog is shown as a message.
     */
    public void reschedule(DDMJob job) {
        try
        {
            DMMStatusRescheduleJob reschDlg =  new DMMStatusRescheduleJob(job, this);
            reschDlg.setVisible(true) ;
        }
        catch (Exception ex)
        {
            Util.errorMessage(this, ex.getMessage());
        } 
    }
    
    /**
     * Opens the log dialog for one job. It logs the failure first when tracing is on, then shows
     * it.
     */
    private void log(DDMJob job)
    {
        try {
            DMMStatusJobLog logDlg = new DMMStatusJobLog(job);
            logDlg.setVisible(true);
        } catch (Exception ex) {
            if(SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            Util.errorMessage(this, ex.getMessage());
        }
    }

	/**
	 * Nothing needs preparing here, because the constructor has already built the grid and the
	 * toolbar.
	 */
	@Override
	public void initialize() {
	    ;
	}

	/**
	 * Stops polling so that a view that is no longer shown stops querying the server.
	 */
	@Override
	public void cleanup() {
		
	   if(_statusTimer != null)
	   {
	       _statusTimer.stop();
	   }
	     
	}

	/**
	 * Un-synchronized refresh
	 * 
	 */
	public void refresh() {
		// Returns at once. The fetch and the rebuild finish later on the worker thread and the
		// event thread.
		RefreshThread  st = new RefreshThread () ;
		st.start();
	}
	
    /**
     * Asynchronous refresh
     * 
     */
class RefreshThread extends Thread {

    /**
     * Queues the busy state and a status text, runs the remote query on this thread, then queues
     * the rebuild and the final status. The busy cursor therefore stays on while the query runs.
     */
    @Override
    public void run()
    {
        // These runnables run in order on the event thread, so the last one sees the
        // _jobList that createTable has just rebuilt.
        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
            public void run()
            {
                BrowserFrame.getInstance().setStatus("SE: Quering Jobs...");
                
                Util.setBusy(true, BrowserFrame.getDataView().getRootPane());
            }
        });
        
        // The remote query runs on this worker thread.
        DDMJob[] fetched = null;
        RemoteException error = null;
        try {
            // Only a RemoteException is captured here. It is passed to createTable, which reports
            // it on the event thread.
            fetched = ClientController.getInstance().getDDMServerRif().findAllJobs();
        } catch (RemoteException ex) {
            error = ex;
        }
        // Copied into final locals because the anonymous runnables below can capture only
        // effectively final values.
        final DDMJob[] jobs = fetched;
        final RemoteException fetchError = error;
        
        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
            public void run()
            {
                // Clears the table's child components before the rebuild.
                DMMStatusTable.this.removeAll();
                // Receives either the fetched array or the error, never a null array without an
                // error unless findAllJobs itself returned null.
                createTable(jobs, fetchError);
            }
        });
        
        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
            public void run()
            {
                // Builds the plural from the count: 1 gives "1 row", 0 gives "0 row", and 3 gives
                // "3 rows".
                int nJobs = _jobList.size();
                BrowserFrame.getInstance().setStatus(nJobs + " row" + ((nJobs != 0 && nJobs != 1)?"s":""));
                
                // Disable the operation buttons until a job is selected again
                for(int i = 0; i < _operButtons.length; i ++)
                {
                    // The rebuilt model may order or contain different jobs, so every operation
                    // stays off until the next selection event re-enables it.
                    _operButtons[i].setEnabled(false);
                }
                
                Util.setBusy(false, BrowserFrame.getDataView().getRootPane());
            }
        }
        );
    }
}
    
    /**
     * Runs one server operation for a snapshot of the selected jobs, then requests a refresh
     * unless the user cancelled Verify or Delete.
     */
    class ActionThread extends Thread {
        
        OPERATION _code ;
        List<DDMJob>     _jobs;       

        public ActionThread(List<DDMJob> jobs, OPERATION code)
        {         
            this._code = code ;    
            this._jobs = jobs;
        }

        /**
         * Throws for a job that lists peer IPs but has no SSM2 data, unless its method is -35. A
         * job with a null or empty peer IP array always passes.
         */
        void checkDualFabJob(DDMJob job) throws Exception
        {
            if((job.getPeerIps() != null) && (job.getPeerIps().length != 0))
            {
                if(    (job.getSsm2() == null) &&
                       (job.getMethod() != -35))
                {
                    throw new Exception("Cannot perform the operation, this dual fabric job is missing SSM2 information!");
                }

            }
        }

        /**
         * Any exception, including the one from checkDualFabJob, ends the operation with a message
         * dialog and no refresh. The finally block clears the busy state on every path.
         */
        public void run()
        {
            try
            {
                DDMServerRif ddmServerRif = ClientController.getInstance().getDDMServerRif();
                // Stays true except when a confirmation is declined. For example, a successful
                // Stop refreshes, while a cancelled Delete does not.
                boolean needRefresh = true;

                switch(_code)
                {

                    case VERIFY:
                        // The Yes button of a YES_NO_CANCEL dialog returns YES_OPTION, which has
                        // the same value as OK_OPTION, so only Yes proceeds.
                        if(JOptionPane.showConfirmDialog(BrowserFrame.getInstance(), 
                                "VERIFY is an offline operation. Once started all I/O from the Host to the storage will "
                                + "be rejected. Do you want to continue?", "DCNM-SAN",
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION )
                        {
                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run()
                                {
                                    BrowserFrame.getInstance().setStatus("DMM: Verifying Job...");
                                }
                            });

                            // Would like to just set it busy in the Swing thread, but
                            // "sequence of operations" is important.
                            Util.setBusy(true, BrowserFrame.getDataView().getRootPane());

                            // Only the first job is verified, matching valueChanged, which enables
                            // Verify only for a single job.
                            ddmServerRif.verifyJob(_jobs.get(0));

                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run()
                                {
                                BrowserFrame.getInstance().setStatus("DMM: Verifying Job Done.");
                                }
                            });
                        }
                        else
                        {
                            // Answering No or Cancel, or closing the dialog, leaves the grid
                            // unchanged.
                            needRefresh = false;
                        }
                        break;

                    case DELETE:   
                        if(JOptionPane.showConfirmDialog(BrowserFrame.getInstance(), 
                            "Caution:  Prior to proceeding with this operation,\n" +
"all I/O and data access to the existing storage luns should be halted.\n" +
"Failure to do so may result in the new storage being out of sync with the existing storage,\n" +
"any I/O to the existing storage LUNs will NOT be synchronized with the new storage LUNs. \n"
+ "Please consult the cutover section of the DMM documentation for details.\n\n" +
"Do you want to continue?" ,
                                "DCNM-SAN",
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION )
                        {
                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run() {
                                    BrowserFrame.getInstance().setStatus("DMM: Deleting Job(s)...");
                                }
                            });

                            Util.setBusy(true, BrowserFrame.getDataView().getRootPane());

                            // Delete is the only operation applied to every job in the list. Each
                            // job is passed to cutOffJob in turn.
                            for( DDMJob job : _jobs)
                            {
                                ddmServerRif.cutOffJob(job);
                            }

                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run() {
                                    BrowserFrame.getInstance().setStatus("DMM: Deleting Job(s) Done.");
                                }
                            });
                        }
                        else
                        {
                            needRefresh = false;
                        }
                        break;    

                    case RESTART:
                        // The dual-fabric check comes before the busy state and the remote call,
                        // so a rejected job never reaches the server.
                        checkDualFabJob(_jobs.get(0));
                        
                        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                            public void run()
                            {
                            BrowserFrame.getInstance().setStatus("DMM: Starting Job...");
                            }
                        });

                        Util.setBusy(true, BrowserFrame.getDataView().getRootPane());
                        ddmServerRif.restartJob(_jobs.get(0));

                        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                            public void run()
                            {
                            BrowserFrame.getInstance().setStatus("DMM: Starting Job Done.");
                            }
                        });
                        break;
                    case STOP:
                        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                            public void run()
                            {
                            BrowserFrame.getInstance().setStatus("DMM: Stopping Job...");
                            }
                        });

                        Util.setBusy(true, BrowserFrame.getDataView().getRootPane());

                        // Stop has no confirmation and no dual-fabric check. It calls the server
                        // at once for the first job.
                        ddmServerRif.stopJob(_jobs.get(0));

                        SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                            public void run()
                            {
                            BrowserFrame.getInstance().setStatus("DMM: Stopping Job Done.");
                            }
                        });
                        break;
                    case CUTOVER:
                        // For Finish, the dual-fabric check runs before the confirmation dialog,
                        // so a rejected job is reported without ever asking the user.
                        checkDualFabJob(_jobs.get(0));

                        if(JOptionPane.showConfirmDialog(BrowserFrame.getInstance(), 
                                "Caution:  Prior to proceeding with this operation,\n" +
"all I/O and data access to the existing storage luns should be halted.\n" +
"Failure to do so may result in I/Os errors from the existing storage luns.\n" +
"The existing storage luns will be put in offline mode.\n\n" +
"Do you want to continue?",
                                "DCNM-SAN",
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION )
                        {
                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run()
                                {
                                BrowserFrame.getInstance().setStatus("DMM: Finishing Job...");
                                }
                            });
                            Util.setBusy(true, BrowserFrame.getDataView().getRootPane());
                            ddmServerRif.cutOverJob(_jobs.get(0));
                            SwingUtilities.invokeLater( new Runnable() { // must be executed in swing thread
                                public void run()
                                {
                                BrowserFrame.getInstance().setStatus("DMM: Finishing Job Done.");
                                }
                            });
                        }
                        break;

                    default:
                        break;
                }

                // Starts a new RefreshThread, so the grid is rebuilt from the server's state after
                // the operation.
                if (needRefresh)
                {
                    refresh();
                }
            }
            catch (Exception ex)
            {
                // The message is shown with this table as its parent. Only the exception's message
                // text is reported.
                Util.errorMessage(DMMStatusTable.this, ex.getMessage());
            }
            finally
            {
                // Clears the busy state set before the remote call. It also runs when the
                // operation failed or was cancelled.
                Util.setBusy(false, BrowserFrame.getDataView().getRootPane());
            }
        }         
    }  
    
}
