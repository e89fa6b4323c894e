/*
 * Shows the secure erase jobs as an expandable table and drives the job actions from its toolbar.
 * The constructor loads the job list and builds the table, then puts the setup and refresh
 * buttons, a poll-interval combo box and the job operation buttons into the data view's toolbar.
 * Every toolbar control, the combo box and the Swing timer report to the single actionPerformed.
 * That method either refreshes the table or starts an operation thread on the selected job.
 * Refreshes and operations run on background threads and hand their display updates back to the
 * Swing event thread. Each refresh rebuilds the model and disables the operation buttons until
 * valueChanged enables them again from the status of the selected job.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.DataViewModelIf;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.common.model.se.SEJob;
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
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseWheelListener;
import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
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
 * This class extends HierarchicalTable (JideSoft package) for displaying the secure erase jobs, with the actions:
 *                 T : Start Secure Erase, S : Stop Secure erase, V : Validate Secure Erase, A : Abort Secure Erase,
 *                 D : Delete Secure Erase,  L : Display Log for the Secure Erase.                            
 */
public class SEStatusTable extends HierarchicalTable implements DataViewModelIf, ActionListener,
        ListSelectionListener {
	/**
	 * Background colours by nesting depth: BG1 for the job rows, BG2 for the first level of child
	 * tables, and BG3 for the tables nested one level deeper.
	 */
	protected static final Color BG1 = new Color(232,237,230);
	protected static final Color BG2 = new Color(243,234,217);
	protected static final Color BG3 = new Color(214,231,247);  
    /**
     * Holds the selection models of the job table and its nested tables; when a nested table is
     * destroyed, its model is removed so the group never holds a model of a discarded table.
     */
    private ListSelectionModelGroup _group = new ListSelectionModelGroup();
    /**
     * Replaced only by a successful fetch; if a fetch fails, the previous list stays and the table
     * is rebuilt from it.
     */
    private List<SEJob> _jobList = new ArrayList<SEJob>();
    JComponent _parent;
    private SEJobStatusTableModel _jobTableModel;
    private JButton[] _operButtons;
    /**
     * Indexes into the web server configuration list: index 0 holds a "true"/"false" string that
     * selects https, and index 1 holds the port as a string.
     */
    final int WEB_SERVER_SCHEME = 0;
    final int WEB_SERVER_PORT = 1;

    // SE jobs operation buttons, DO NOT change the order, it is used with an array.
    private static final String[][] OperButtons = { { "Start", "T" }, { "Stop", "S" }, { "Abort", "A" },
            { "Validate", "V" }, { "Delete", "D" }, { "Certificate...", "L" } };

    // Possible SE operations.
    private enum OPERATION {
        /**
         * Must keep the same order as OperButtons, because valueChanged picks a button with
         * _operButtons[OPERATION.X.ordinal()] and ActionThread sends the ordinal as the action
         * code (START 0, STOP 1, ABORT 2, VALIDATE 3).
         */
        START, STOP, ABORT, VALIDATE, DELETE, LOG
    };

    /**
     * The third entry of each row is the action command that actionPerformed tests: "seWizard"
     * goes to UIControls, and "R" refreshes.
     */
    private static final String[][] _ButtonAttrStardard = {
            { "icons/storage_copy16.png", "Configure Secure Erase", "seWizard" },
            { "icons/Refresh16.gif", "Refresh Values", "R" } };
    static final String[] _Intervals = { "None", "30s", "1m", "5m" };
    /**
     * Parallel to _Intervals, so the selected combo index gives the delay directly; for example,
     * index 2 ("1m") gives 60000 ms, and index 0 ("None") gives 0, which stops polling.
     */
    static final int[] _MSecsIntervals = { 0, 30000, 60000, 300000 };
    JComboBox _pollInterval;
    /**
     * Not started until the combo box selects a positive interval, which sets the delay first;
     * that is why the 10000 ms given at construction is never used for a tick.
     */
    Timer _statusTimer;

    /**
     * Constructs the panel. This constructor creates the table and also associates
     * the toolbar buttons and their actions
     */
    public SEStatusTable() {
        // Runs before the timer and combo box exist, so if the first fetch fails, jobListFailed
        // sees a null _statusTimer and skips the timer reset.
        createTable();
        DataView dataView = BrowserFrame.getDataView();

        JPanel actButtonStardardPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        JButton[] actButtonStandard = new JButton[_ButtonAttrStardard.length];

        for (int i = 0; i < _ButtonAttrStardard.length; i++) {
            actButtonStandard[i] = Util.createButton(_ButtonAttrStardard[i][0], _ButtonAttrStardard[i][1],
                    _ButtonAttrStardard[i][2], this);
            actButtonStardardPanel.add(actButtonStandard[i]);
        }

        JPanel seBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        // All operation buttons start disabled; only a row selection (valueChanged) enables the
        // ones that suit that job's status.
        _operButtons = DialogUtil.buildButtons(OperButtons, this);
        for (int i = 0; i < _operButtons.length; i++) {
            _operButtons[i].setEnabled(false);
            seBtnPanel.add(_operButtons[i]);
        }

        // Create Statistics panel
        JPanel statsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        statsPanel.add(new JLabel("Poll Interval:"));
        _pollInterval = new JComboBox(_Intervals);
        // Index 0 is "None", so polling is off until the user picks an interval.
        _pollInterval.setSelectedIndex(0);
        _pollInterval.addActionListener(this);
        _pollInterval.setActionCommand("PI");
        _pollInterval.setToolTipText("Secure Erase Status Update Frequency");
        statsPanel.add(_pollInterval);
        // The timer uses this as its listener; actionPerformed recognises a tick because the event
        // source is _statusTimer.
        _statusTimer = new Timer(10000, this);

        JPanel newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 5));
        newToolbar.add(actButtonStardardPanel);
        newToolbar.add(statsPanel);
        newToolbar.add(seBtnPanel);
        dataView.replaceButtonPanel(newToolbar);
    }

    /** Allow setting an alternate parent for the dialogs. */
    public void setParent(JComponent parent) {
        _parent = parent;
    }

    /**
     * Create the table based on the Secure Erase Jobs.
     */
    private void createTable() {
        try {
            _jobList = SecureEraseManager.getInstance().getJobList();
        } catch (RemoteException ex) {
            jobListFailed(ex);
        }
        buildTable();
    }

    private void jobListFailed(RemoteException ex) {
        Util.errorMessage(BrowserFrame.getDataView(), ex);
        if (SnmpSession.isTrace())
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        // The null check is needed because this is also reached from the constructor, before the
        // timer is created; on failure, polling stops and the combo box returns to "None".
        if (_statusTimer != null && _statusTimer.isRunning()) {
            _statusTimer.stop();
            _pollInterval.setSelectedIndex(0);
        }
    }

    private void buildTable() {
        _jobTableModel = new SEJobStatusTableModel(_jobList);
        // Each call creates a fresh model from the current _jobList, so a rebuild discards any
        // rows that were expanded and any selection.
        setAutoRefreshOnRowUpdate(false);
        setModel(_jobTableModel);
        setBackground(BG1);
        setForeground(Color.black);
        setName("Jobs");
        getColumnModel().getColumn(0).setPreferredWidth(100);
        // Single selection means valueChanged normally sees at most one row.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getSelectionModel().addListSelectionListener(this);

        // An expanded job row gets one of two views: a hierarchical child model becomes a session
        // table whose rows expand again into sortable tables, and any other table model becomes a
        // flat sortable table.
        setComponentFactory(new HierarchicalTableComponentFactory() {
            public Component createChildComponent(HierarchicalTable table, Object value, int row) {
                // A row with no child model expands to an empty panel instead of a table.
                if (value == null) { return new JPanel(); }
                TableModel model = (TableModel) value;
                if (model instanceof HierarchicalTableModel) {

                    // The child table sits in a FitScrollPane that never scrolls, so scroll
                    // requests are passed to the outer main viewport instead.
                    HierarchicalTable childTable = new HierarchicalTable(model) {
                        public void scrollRectToVisible(Rectangle aRect) {
                            SEStatusTable.scrollRectToVisible(this, aRect);
                        }
                    };
                    childTable.setBackground(SEStatusTable.BG2);
                    childTable.setForeground(Color.black);
                    childTable.setOpaque(true);
                    childTable.setName("Sessions");
                    childTable.setComponentFactory(new HierarchicalTableComponentFactory() {

                        public Component createChildComponent(HierarchicalTable table, Object value, int row) {
                            if (value instanceof TableModel) {
                                TableModel model = (TableModel) value;
                                if (model != null) {

                                    SortableTable sortableTable = new SortableTable(model) {
                                        public void scrollRectToVisible(Rectangle aRect) {
                                            SEStatusTable.scrollRectToVisible(this, aRect);
                                        }
                                    };
                                    FitScrollPane pane = new FitScrollPane(sortableTable);
                                    sortableTable.setBackground(SEStatusTable.BG3);
                                    sortableTable.setForeground(Color.black);
                                    sortableTable.setCellSelectionEnabled(false);
                                    // Widening columns 6 and 7 requires the nested model to have
                                    // at least eight columns; getColumn throws for a smaller
                                    // model.
                                    sortableTable.getColumnModel().getColumn(6).setPreferredWidth(200);
                                    sortableTable.getColumnModel().getColumn(7).setPreferredWidth(200);
                                    sortableTable.setCellSelectionEnabled(false);
                                    sortableTable.setFocusable(false);
                                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(
                                            pane);
                                    treeLikeHierarchicalPanel.setBackground(sortableTable.getMarginBackground());
                                    return treeLikeHierarchicalPanel;
                                }
                            }
                            // A value that is not a TableModel produces no child component.
                            return null;
                        }

                        public void destroyChildComponent(HierarchicalTable table, Component component, int row) {

                            // The child component is the TreeLikeHierarchicalPanel built above, so
                            // its first JTable descendant is the table whose selection model must
                            // leave the group.
                            final Component t = JideSwingUtilities.getFirstChildOf(JTable.class, component);
                            if (t instanceof JTable) {
                            	SEStatusTable.this._group.remove(((JTable) t).getSelectionModel());
                            }
                        }
                    });

                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(
                            new FitScrollPane(childTable));
                    treeLikeHierarchicalPanel.setBackground(childTable.getMarginBackground());
                    return treeLikeHierarchicalPanel;
                }
                else {
                    SortableTable sortableTable = new SortableTable(model) {
                        public void scrollRectToVisible(Rectangle aRect) {
                            SEStatusTable.scrollRectToVisible(this, aRect);
                        }
                    };

                    sortableTable.setBackground(SEStatusTable.BG2);
                    sortableTable.setForeground(Color.black);
                    sortableTable.getColumnModel().getColumn(6).setPreferredWidth(200);
                    sortableTable.getColumnModel().getColumn(7).setPreferredWidth(200);
                    sortableTable.setCellSelectionEnabled(false);
                    sortableTable.setFocusable(false);
                    TreeLikeHierarchicalPanel treeLikeHierarchicalPanel = new TreeLikeHierarchicalPanel(
                            new FitScrollPane(sortableTable));
                    treeLikeHierarchicalPanel.setBackground(sortableTable.getMarginBackground());
                    return treeLikeHierarchicalPanel;
                }

            }

            public void destroyChildComponent(HierarchicalTable table, Component component, int row) {
                final Component t = JideSwingUtilities.getFirstChildOf(JTable.class, component);
                if (t instanceof JTable) {
                	SEStatusTable.this._group.remove(((JTable) t).getSelectionModel());
                }
            }
        });

        // Only the main table's selection model is added here.
        _group.add(getSelectionModel());
    }

    /**
     * A scroll pane with no scrollbars that always takes its view's full preferred height. This
     * lets a nested table show all its rows inside the parent row, while the outer table does the
     * scrolling.
     */
    static class FitScrollPane extends JScrollPane implements ComponentListener {
        public FitScrollPane() {
            super();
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
            setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
            setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
            // Watches the view for resizes so the pane can grow or shrink to fit; this requires a
            // view to be set before it is called.
            getViewport().getView().addComponentListener(this);
            // With no wheel listeners on this pane, Swing delivers wheel events to the nearest
            // ancestor that has one, which is the outer table's scroll pane.
            removeMouseWheelListeners();
        }

        private void removeMouseWheelListeners() {
            MouseWheelListener[] listeners = getMouseWheelListeners();
            for (MouseWheelListener listener : listeners) {
                removeMouseWheelListener(listener);
            }
        }

        @Override
        public void updateUI() {
            // Installing the look and feel can add the wheel listener again, so it is removed once
            // more after every UI update.
            super.updateUI();
            removeMouseWheelListeners();
        }

        @Override
        public void componentResized(ComponentEvent e) {
            // Keeps the current width but takes the full preferred height, so a nested table that
            // gains rows grows instead of scrolling.
            setSize(getSize().width, getPreferredSize().height);
        }

        @Override
        public void componentMoved(ComponentEvent e) {
        }

        @Override
        public void componentShown(ComponentEvent e) {
        }

        @Override
        public void componentHidden(ComponentEvent e) {
        }

        @Override
        public Dimension getPreferredSize() {
            // Sets the viewport's preferred size to the view's full size, so the pane reports
            // enough room for every row.
            getViewport().setPreferredSize(getViewport().getView().getPreferredSize());
            return super.getPreferredSize();
        }
    }

    /**
     * Scrolls the main table viewport so that the given rectangle of a nested
     * component becomes visible.
     *
     * @param component
     * @param aRect
     *
     */
    public static void scrollRectToVisible(Component component, Rectangle aRect) {
        // Adds the position of the component and of each ancestor below the main viewport, which
        // is marked by the "HierarchicalTable.mainViewport" client property. For example, a table
        // at y=20 inside a panel at y=100 gives dy=120, so a rectangle at y=5 is scrolled to as
        // y=125. If no marked viewport is found, nothing scrolls.
        int dx = component.getX();
        int dy = component.getY();
        Container parent = component.getParent();
        while (parent != null) {
            if (parent instanceof JViewport
                    && ((JViewport) parent).getClientProperty("HierarchicalTable.mainViewport") != null) {
                break;
            }
            Rectangle bounds = parent.getBounds();
            dx += bounds.x;
            dy += bounds.y;
            parent = parent.getParent();
        }
        if (parent != null) {
            aRect.x += dx;
            aRect.y += dy;
            ((JComponent) parent).scrollRectToVisible(aRect);
            // The rectangle belongs to the caller and was shifted in place, so it is shifted back
            // after the scroll.
            aRect.x -= dx;
            aRect.y -= dy;
        }
    }

    /**
     * Handles three kinds of source in order: timer ticks, then the poll combo box, then toolbar
     * buttons chosen by their action command.
     */
    public void actionPerformed(ActionEvent e) {
        int mSecs;
        {
            if (e.getSource() == _statusTimer) {
                refresh();
                // After each tick, if "None" has since been selected, polling stops.
                mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
                if (mSecs <= 0) {
                    _statusTimer.stop();
                }
                return;
            }
            else if (e.getSource() instanceof JComboBox) {
                // A positive interval sets the delay and starts or restarts the timer; for
                // example, "5m" gives 300000 ms, and "None" stops it.
                mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
                if (mSecs > 0) {
                    _statusTimer.setDelay(mSecs);
                    if (_statusTimer.isRunning()) {
                        _statusTimer.restart();
                    }
                    else {
                        _statusTimer.start();
                    }
                }
                else {
                    _statusTimer.stop();
                }
                return;
            }
        }

        // Every other source is taken to be a button, so the cast assumes only buttons reach this
        // point.
        final String command = ((AbstractButton) e.getSource()).getActionCommand();
        if (command.equals("seWizard")) {
            UIControls.getInstance().actionPerformed(e);
            return;
        }
        // The action is chosen by the first character of the command; the cases below match the
        // second entries of OperButtons.
        char ch = command.charAt(0);
        switch (ch) {
            case 'R': // Refresh
                refresh();
                mSecs = _MSecsIntervals[_pollInterval.getSelectedIndex()];
                if (mSecs <= 0) {
                    _statusTimer.stop();
                }
                break;
            default:
                // Executes the selected action against the current job.
                if (getSelectedRow() > -1) {
                    // Column 0 of the job model holds the SEJob object itself.
                    SEJob job = (SEJob) _jobTableModel.getValueAt(getSelectedRow(), 0);
                    switch (ch) {
                        case 'T': // Start
                            // Confirm the operation
                            int opt = JOptionPane.showConfirmDialog(_parent,
                                    "Data will be completely destroyed on ALL LUNs configured for this job !!\n"
                                            + "Are you sure you want to continue?", "Secure Erase",
                                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                            if (opt == JOptionPane.YES_OPTION) {
                                // Only Start asks for confirmation; the other operations run as
                                // soon as they are clicked.
                                new ActionThread(job, OPERATION.START).start();
                            }
                            break;
                        case 'S': // Stop the current job.
                            new ActionThread(job, OPERATION.STOP).start();
                            break;
                        case 'A': // Abort the job
                            new ActionThread(job, OPERATION.ABORT).start();
                            break;
                        case 'V': // Validate the job
                            new ActionThread(job, OPERATION.VALIDATE).start();
                            break;
                        case 'D': // Deletes the current job.
                            new ActionThread(job, OPERATION.DELETE).start();
                            break;
                        case 'L': // View the secure erase log.
                            // Unlike the other operations, the certificate is opened on the
                            // calling thread instead of an ActionThread.
                            viewCertificate(job);
                            break;
                        default:
                            UIControls.getInstance().actionPerformed(e);
                            break;
                    }
                } // if (getSelectedRow() > -1) 
        
        } // default
    }

    private void viewCertificate(SEJob job) {
        try {
            displayLog(job);
        } catch (Exception ex) {
            // Any failure while fetching or opening the log, including a bad port string, is shown
            // as an error message instead of being thrown.
            Util.errorMessage(this, ex.getMessage());
        }
    }

    /**
     * Opens a default browser on the job's certificate log page.
     * @param job SEJob
     * @throws java.lang.Exception
     */
    public void displayLog(SEJob job) throws Exception {

        String logFile;
        String path;
        // Asks the manager for the job log before the page is opened from the download location.
        SecureEraseManager.getInstance().getJobLog(job);
        ClientController cController = ClientController.getInstance();        

        // Build the download location, either the local install or the web server
        if (ClientController.getInstance().isLocal()) {
            DefaultLogger._DefLogger.info("Get help from local machine");           
            // The local path is the install location followed by "download", a separator, "se" and
            // a separator.
            path = ClientCache.getInstallLocation() + "download" + File.separator + "se" + File.separator;
        }
        else {
            ArrayList webProperties = cController.assertSession().getWebServerConfig();
            path = (Boolean.valueOf((String)webProperties.get(WEB_SERVER_SCHEME)).booleanValue() ? "https" : "http") 
                    + "://" + cController.getServer() + ":" + Integer.parseInt((String)webProperties.get(WEB_SERVER_PORT)) + "/download/se/";
        }
        // The page name is the job id followed by "_1.html"; for example, job id 7 gives
        // "7_1.html".
        logFile = job.getId()+"_1.html";  		
        // The full URL is passed wrapped in double quotes.
        ExternalTools.openURL("\"" + path + logFile + "\"");
    }

    /**
     * Update the button status depending on the applicable operation for each job.
     * @param e ListSelectionEvent
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {

        // Execute when any row is selected
        int[] selectedRows = getSelectedRows();
        List<SEJob> selectedJobs = new ArrayList<SEJob>();
        // Takes the status of the last selected row; with single selection that is the only
        // selected row. An empty selection leaves the buttons as they were.
        byte jobStatus = 0;
        for (int i = 0; i < selectedRows.length; i++) {
            SEJob job = (SEJob) _jobTableModel.getValueAt(selectedRows[i], 0);
            selectedJobs.add(job);
            jobStatus = job.getStatus();
        }

        boolean isMultiJobNodes = selectedRows.length > 1;
        if (selectedRows.length > 0) {
            // Enable buttons according to the current selected job status
            _operButtons[OPERATION.START.ordinal()].setEnabled((jobStatus == SEJob.READY
                    || jobStatus == SEJob.STOPPED || jobStatus == SEJob.FAILED));
            _operButtons[OPERATION.STOP.ordinal()].setEnabled((jobStatus == SEJob.IN_PROGRESS));
            _operButtons[OPERATION.ABORT.ordinal()].setEnabled((jobStatus == SEJob.IN_PROGRESS));
            _operButtons[OPERATION.VALIDATE.ordinal()].setEnabled((jobStatus == SEJob.RESET
                    || jobStatus == SEJob.COMPLETED || jobStatus == SEJob.FAILED));
            _operButtons[OPERATION.DELETE.ordinal()].setEnabled((jobStatus != SEJob.IN_PROGRESS));
            _operButtons[OPERATION.LOG.ordinal()].setEnabled((jobStatus == SEJob.COMPLETED));
        }

        this.repaint();
    }

    public void initialize() {
    }

    public void cleanup() {
        // Stops polling when the view is cleaned up, so the timer no longer triggers refreshes.
        if (_statusTimer != null) _statusTimer.stop();
    }

    public void refresh() {
        // Each call starts a new thread, so refreshes triggered close together can overlap.
        new RefreshThread().start();
    }

    /**
     * Fetches the job list off the event thread. The busy status and cursor are set before the
     * fetch, and the table is rebuilt afterwards, both on the Swing thread.
     */
    class RefreshThread extends Thread {
        public void run() {

            SEStatusTable.this.removeAll();

            // Pass a runnable to swing thread to execute here.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    BrowserFrame.getInstance().setStatus("SE: Quering Jobs...");
                    BrowserFrame.getDataView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                }
            });

            List<SEJob> jobs = null;
            RemoteException failure = null;
            try {
                // The remote call runs on this background thread so the interface stays responsive
                // while it waits.
                jobs = SecureEraseManager.getInstance().getJobList();
            } catch (RemoteException ex) {
                failure = ex;
            }
            // Final copies let the Runnable below read the fetch result and any error.
            final List<SEJob> fetchedJobs = jobs;
            final RemoteException fetchError = failure;

            // Update the display
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (fetchError != null) {
                        // On failure the old _jobList is kept and polling is reset, and the table
                        // is still rebuilt from that list.
                        jobListFailed(fetchError);
                    } else {
                        _jobList = fetchedJobs;
                    }
                    buildTable();
                    int nJobs = _jobList.size();
                    // The status text uses the singular form for 0 and 1; for example, "0 row", "1
                    // row", "3 rows".
                    BrowserFrame.getInstance().setStatus(nJobs + " row" + ((nJobs == 0 || nJobs == 1) ? "" : "s"));
                    // The rebuilt model has no selection, so every operation button is disabled
                    // until a row is chosen again.
                    for (int i = 0; i < _operButtons.length; i++) {
                        _operButtons[i].setEnabled(false);
                    }
                    BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());
                }
            });

        } // run()

    } // class RefreshThread

    /**
     * This class performs the selected Secure Erase operation on a job in a separate Thread.
     */
    class ActionThread extends Thread {
        /**
         * The operation to run; every value except DELETE is sent to the server as its ordinal.
         */
        OPERATION _code;
        SEJob _job;

        public ActionThread(SEJob job, OPERATION actionCode) {
            _code = actionCode;
            _job = job;
        }

        public void run() {
            try {

                BrowserFrame.getDataView().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                // DELETE has its own remote call, and every other operation goes through jobAction
                // with its ordinal as the code.
                if (_code == OPERATION.DELETE)
                    SecureEraseManager.getInstance().getRif().deleteJob(_job);
                else 
                    SecureEraseManager.getInstance().getRif().jobAction(_job, _code.ordinal());
            } catch (Exception ex) {
                // Failures are reported as a message, and the table is still refreshed.
                Util.errorMessage(SEStatusTable.this, ex.getMessage());
            } finally {
         		// Refreshing in finally makes the table show the server's job state whether the
         		// operation succeeded or failed.
         		refresh();
                BrowserFrame.getDataView().setCursor(Cursor.getDefaultCursor());
            }
        } // run()
    } // class ActionThread

}
