/*
 * Runs a wizard step where the user edits traffic map rows (switch, server interface, external
 * interfaces) and picks switches for disruptive load balancing, with a second read-only dialog
 * showing which external interface each server interface currently uses. refresh() defers a query
 * to the wizard's controller, actionFinished toggles the controls while it runs, and doRefresh()
 * pulls the queried data into the table model, the cell editors and the load-balance model, or
 * fills the error card. doNext() commits pending cell edits, merges the table's traffic map with
 * the load-balance changes and hands the list to the controller. A CardLayout switches between the
 * editing card and the error card, and the showError flag makes Next skip all validation while the
 * error card is up. doPrevious() saves the load-balance selection in previousLb so doRefresh() can
 * restore it when the step is visited again.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmPortSetCellEditor;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.DropDownModel;
import com.cisco.dcbu.sm.client.npv.view.NPVPortCellEditor;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTable;
import com.cisco.dcbu.sm.client.npv.view.SwitchChooserTableModel;
import com.cisco.dcbu.sm.client.npv.view.TETable;
import com.cisco.dcbu.sm.client.npv.view.TETableModel;
import com.cisco.dcbu.sm.client.npv.view.TEUsageTableModel;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Wizard step for the traffic map and load balancing configuration.
 * The table is enabled for selection, thus one can update the table
 * cells quickly.
 */
public class NPVTrafficEngStep extends WizardPanel implements ActionListener {
    public static final Logger logger = Logger.getLogger(NPVTrafficEngStep.class);
    /**
     * Each constant's display name is both its button label and its action command, and
     * actionPerformed compares the command against these names.
     */
    private enum Actions {
        Add("Add"),
        Del("Delete"),
        DelAll("Delete all");
        private String name;
        private Actions(String n) {
            name = n;
        }
        public String getName() {
            return name;
        }
    }
    public static final String Title = "Traffic Map & Load Balancing";
    public static final String Brief = "To setup traffic management map, choose a switch, server interface and external interface(s).  "
        + "Click Add to create a new map row.  Then double click on the cells to make/update your selection.  "
        + "To configure load balancing policy, click on Configure Load Balancing button to launch the dialog.";
    /**
     * Card keys given to main.add and later to cardLayout.show; a card can only be shown by the
     * exact key it was added under.
     */
    public static final String ERROR_PANEL = new String("Error Panel");
    public static final String BUSY_PANEL = new String("Busy Panel");
    public static final String TE_PANEL = new String("TE Panel");
    /**
     * Added below the card area in init, so it stays visible whichever card is shown.
     */
    public static final String Note = "<html><font color=ff0000><b>  Note: Configuring traffic map can be disruptive, as it will be necessary to disable all server ports (while settings are changed) whose \"External Interface In Use\" has a value of \"N\\A\" or is not contained in the \"External Inteface\" list to be set.</b></font></html>";
    // dialog display model and ui elem for load balance ui
    protected JButton lbBtn = new JButton("Configure Load Balancing...");
    protected JButton viewTrafficUsageBtn = new JButton("View Traffic Usage Mapping...");
    /**
     * Holds the NPV-enabled switches offered in the load-balancing dialog; its selection is read
     * by doNext and doPrevious and restored by the dialog's Cancel.
     */
    protected SwitchChooserTableModel lbTm;
    /**
     * Filled by doRefresh with the per-switch server-to-external interface usage map and shown
     * read-only in the usage dialog.
     */
    protected TEUsageTableModel usageTm;
    /**
     * Written only by doPrevious; doRefresh adds these switches back into the preselection.
     */
    private List<Switch> previousLb;  // if we revist the TE step, need to compute new selected and deselected list
    /**
     * True while the error card is shown; doNext then just advances, and doRefresh resets it
     * before each fill.
     */
    private boolean showError = false;
    /** main panel: simply a container for 2 cards */
    private JPanel main;
    /** Traffic engineering card */
    private JPanel teCard;
    /** Error panel is displayed if there's no traffic map or the query fails */
    private JPanel errCard;
    /** Busy panel; not added to the main panel */
    private JPanel busyCard;
    private CardLayout cardLayout;
    private TETableModel teModel;
    private TETable teTable;
    /**
     * Indexed by Actions ordinal, so btns[a.ordinal()] is the button for action a.
     */
    private JButton[] btns;

    /**
     * Switch choices for the column 0 combo editor; doRefresh sets them to the TE-capable
     * switches.
     */
    private DropDownModel comboModel;
    /**
     * Both port editors must stop editing before navigation or a button action, so a half-edited
     * cell is committed or the action is refused.
     */
    protected NPVPortCellEditor serverIfCellEditor;
    protected NPVPortCellEditor extIfCellEditor;
    protected DefaultCellEditor comboEditor;

    /**
     * Switches whose queried traffic map had disruptive load balancing enabled at the last
     * doRefresh; doNext diffs the current selection against it, so doRefresh must have filled it
     * first.
     */
    private List<Switch> lbSwList;

    public NPVTrafficEngStep(TEWizard callingwizard) {
        // The cast requires the calling TEWizard to also be a JWizard; the whole UI is built here,
        // before any data is queried.
        super(Title, Brief, (JWizard) callingwizard, callingwizard.getIcon());
        init();
    }

    /**
     * Builds the editing card (table, row buttons, load-balance and usage dialogs) and the error
     * card, and adds both to main under their keys.
     */
    private void init() {
        cardLayout = new CardLayout();
        main = new JPanel(cardLayout);

        teCard = new JPanel(new BorderLayout());
        teCard.setBorder(DialogUtil._Margin);

        btns = new JButton[Actions.values().length];
        // Buttons are created in enum order, so each one's index in btns equals its constant's
        // ordinal.
        for (int i = 0; i < Actions.values().length; ++i) {
            btns[i] = new JButton(Actions.values()[i].getName());
            btns[i].setActionCommand(Actions.values()[i].getName());
        }

        // Starts with empty collections; the real rows, switch set and usage map arrive later
        // through updateTEMap in doRefresh.
        teModel = new TETableModel(new ArrayList<TrafficMap>(), new HashSet<Switch>(), new HashMap<>());
        teModel.setData(new Array<>());   // empty, the dlg will show only the buttons
        // To allow user to drag thru the table to select multiple rows, we have to disable drag on column reordering.
        teTable = new TETable(teModel);
        teTable.setColumnWidth(new int[] { 8, 8, 20, 8 });  // this is just a rough idea.
        teTable.getTableHeader().setReorderingAllowed(false);
        teTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JScrollPane sc = new JScrollPane(teTable);
        teCard.add(sc, BorderLayout.CENTER);
        // The first three columns (switch, server interface, external interface) are editable; the
        // fourth is display only.
        teModel.setEditable(new boolean[] {true,true,true,false});

        comboModel = new DropDownModel();
        TableColumnModel colModel = teTable.getColumnModel();

        colModel = teTable.getColumnModel();
        //each column should have combobox, but I can be smarter here and just set once since the selections are the same.
        comboEditor = new DefaultCellEditor(new JComboBox(comboModel));
        colModel.getColumn(0).setCellEditor(comboEditor);

        // Setting up custom ui editor
        PortEditorFilter ifEditorFilter = new PortEditorFilter(new int [] { 1 });
        // Single-select editor for the server interface column; false gives single selection, as
        // opposed to the true passed for the external editor, and the flag adds VFC interfaces to
        // the choices.
        serverIfCellEditor = new NPVPortCellEditor(teTable,
                                                   new int [] { TETableModel.Column.ServerIf.ordinal() },
                                                   ifEditorFilter,
                                                   false, SmPortSetCellEditor.SHOW_VFC_BMP);
        // Ties the editor to column 0, the column whose combo holds the row's switch.
        serverIfCellEditor.setPeerCol(0);
        serverIfCellEditor._portSetEditor.setShowIfPrefix(true); //make output eq gui
        extIfCellEditor = new NPVPortCellEditor(teTable, new int[]{ }, ifEditorFilter,
                                                true); // multiple select
        extIfCellEditor.setPeerCol(0);
        extIfCellEditor._portSetEditor.setShowIfPrefix(true); //make output eq gui
        colModel.getColumn(TETableModel.Column.ServerIf.ordinal()).setCellEditor(serverIfCellEditor);
        colModel.getColumn(TETableModel.Column.ExternalIf.ordinal()).setCellEditor(extIfCellEditor);

        // Built only for its side effect on the table; the reference is not kept.
        new TEModelListener(teTable);

        JPanel actionPanelSouth = new JPanel(new FlowLayout(FlowLayout.LEFT));
        GridLayout gridLayout = new GridLayout(1, Actions.values().length);
        gridLayout.setHgap(5);
        JPanel btnPanel = new JPanel(gridLayout);

        Actions index[] = Actions.values();
        // Registers this step as the listener of all three buttons, so actionPerformed handles
        // every row action.
        for (int i = 0; i < index.length; ++i) {
            btnPanel.add(btns[index[i].ordinal()]);
            btns[index[i].ordinal()].addActionListener(this);
        }

        // LB panel.
        lbTm = new SwitchChooserTableModel(new ArrayList<Switch>(), new String [] {"Select", "NPV Device" }) {
            @Override public boolean isFeatureEnabled(Switch sw) { return sw.isNpvEnabled(); }
        };
        lbTm.setEditable(new boolean[]{true, false, false});
        SwitchChooserTable lbTable = new SwitchChooserTable(lbTm);
        lbTable.setColumnWidth(new int[]{4, 25});   // use rel width, not zero out 2nd col

        // One listener serves the launch button and the dialog's OK and Cancel buttons, because it
        // adds itself to the latter; the launch button sets no action command, so its command is
        // its label text and falls into the else branch.
        lbBtn.addActionListener(new ActionListener() {
            JDialog lbDialog = null;
            List<Switch> origSelSwList = null;
            // Restores the snapshot taken when the dialog opened, so Cancel or closing the window
            // discards checkbox changes; OK keeps them because they already live in lbTm.
            public void doCancel() {
                lbTm.clearSwitchSelection();
                lbTm.setSelectedSwitches(origSelSwList);
                lbDialog.dispose();
            }
            public void actionPerformed(ActionEvent e) {
                // Nothing to copy on OK: the checkboxes edit lbTm directly.
                if ("OK".equals(e.getActionCommand())) {
                    lbDialog.dispose();
                } else if ("Cancel".equals(e.getActionCommand())) {
                    doCancel();
                } else {
                    // A fresh modal dialog is built on each opening, while lbTable is reused, so
                    // the table keeps its state between openings.
                    lbDialog = new JDialog(NPVTrafficEngStep.this.getWizard(), "Load Balancing", true);
                    // Closing must go through windowClosing and doCancel so the selection is
                    // restored rather than silently kept.
                    lbDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    JPanel lbMainPanel = new JPanel(new BorderLayout());
                    lbMainPanel.add(new JScrollPane(lbTable), BorderLayout.CENTER);
                    lbMainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                    JButton okBtn = new JButton("OK");
                    okBtn.setActionCommand("OK");
                    JButton cancelBtn = new JButton("Cancel");
                    cancelBtn.setActionCommand("Cancel");
                    okBtn.addActionListener(this);
                    cancelBtn.addActionListener(this);
                    GridLayout gridLayout = new GridLayout(1, 2);
                    gridLayout.setHgap(5);
                    JPanel dialogBtn = new JPanel(gridLayout);
                    dialogBtn.add(okBtn);
                    dialogBtn.add(cancelBtn);
                    JPanel centerPanel = new JPanel(new FlowLayout());
                    centerPanel.add(dialogBtn);
                    lbMainPanel.add(new JLabel("Select switches you would like to enable load balancing policy."), BorderLayout.NORTH);
                    lbMainPanel.add(centerPanel, BorderLayout.SOUTH);
                    lbDialog.setContentPane(lbMainPanel);
                    // A copy, not a reference, so later checkbox edits cannot change the snapshot;
                    // it must be taken before setVisible, which blocks while the modal dialog is
                    // open.
                    origSelSwList = new ArrayList<Switch>();
                    origSelSwList.addAll(lbTm.getSelectedSwitches());
                    lbDialog.pack();
                    lbDialog.setLocationRelativeTo(NPVTrafficEngStep.this.getWizard());
                    lbDialog.addWindowListener(new WindowAdapter() {
                        @Override public void windowClosing(WindowEvent e) {
                            doCancel();
                        }
                    });
                    // Blocks until OK, Cancel or closing disposes the dialog.
                    lbDialog.setVisible(true);
                }
            }
        });

        // traffic usage panel
        usageTm = new TEUsageTableModel(new HashMap<Switch, Map>());
        usageTm.setEditable(new boolean[]{false,false,false});
        KTable usageTable = new KTable(usageTm);
        // Sorting is enabled and the header listener handles clicks on the column headers.
        usageTable.setSortable(true);
        usageTable.getTableHeader().addMouseListener(new HeaderListener());

        // Same self-registering pattern as the load-balancing dialog, but with only an OK button,
        // since the table cannot be edited.
        viewTrafficUsageBtn.addActionListener(new ActionListener() {
            JDialog trafficUsageDialog = null;
            List<Switch> origSelSwList = null;
            public void actionPerformed(ActionEvent e) {
                if ("OK".equals(e.getActionCommand())) {
                    trafficUsageDialog.dispose();
                } else {
                    trafficUsageDialog = new JDialog(NPVTrafficEngStep.this.getWizard(), "Traffic Usage", true);
                    trafficUsageDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    JPanel tmMainPanel = new JPanel(new BorderLayout());
                    tmMainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
                    tmMainPanel.add(new JScrollPane(usageTable), BorderLayout.CENTER);
                    JButton okBtn = new JButton("OK");
                    okBtn.setActionCommand("OK");
                    okBtn.addActionListener(this);
                    GridLayout gridLayout = new GridLayout(1, 2);
                    gridLayout.setHgap(5);
                    JPanel dialogBtn = new JPanel(gridLayout);
                    dialogBtn.add(okBtn);
                    JPanel centerPanel = new JPanel(new FlowLayout());
                    centerPanel.add(dialogBtn);

                    JPanel textPanel = new JPanel(new GridLayout(3, 1));
                    textPanel.add(new JLabel("For each server interface you can see which external interface is currently being used."));
                    textPanel.add(new JLabel("Note:  Not all Traffic Engineering capable switches support this functionality."));
                    textPanel.add(new JLabel("If a switch isn't listed then the switch either doesn't have any server Interfaces up or it doesn't support getting the usage data."));
                    tmMainPanel.add(textPanel, BorderLayout.NORTH);
                    tmMainPanel.add(centerPanel, BorderLayout.SOUTH);
                    trafficUsageDialog.setContentPane(tmMainPanel);
                    origSelSwList = new ArrayList<Switch>();
                    origSelSwList.addAll(lbTm.getSelectedSwitches());
                    trafficUsageDialog.pack();
                    trafficUsageDialog.setLocationRelativeTo(NPVTrafficEngStep.this.getWizard());
                    // Closing only disposes, because there is no selection to restore.
                    trafficUsageDialog.addWindowListener(new WindowAdapter() {
                        @Override public void windowClosing(WindowEvent e) {
                            trafficUsageDialog.dispose();
                        }
                    });
                    trafficUsageDialog.setVisible(true);
                }
            }
        });

        actionPanelSouth.add(btnPanel);
        JPanel lbPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        lbPanel.add(lbBtn);
        lbPanel.add(viewTrafficUsageBtn);
        // Dialog launch buttons sit above the table and the row buttons below it.
        teCard.add(lbPanel, BorderLayout.NORTH);
        teCard.add(actionPanelSouth, BorderLayout.SOUTH);

        // Set up error panel
        errCard = new JPanel(new BorderLayout());
        // Set up busy panel
        busyCard = new JPanel(new BorderLayout());
        busyCard.add(new JLabel("Querying traffic map, please wait..."));

        // CardLayout shows the first card added, so the editing card is visible until a later show
        // call.
        main.add(teCard, TE_PANEL);
        main.add(errCard, ERROR_PANEL);

        this.add(main, BorderLayout.CENTER);
        this.add(new JLabel(Note), BorderLayout.SOUTH);
    }

    /**
     * Leaves the step only if both port editors accept their pending values; with &&, the external
     * editor is not stopped when the server editor refuses.
     */
    @Override
    public void doPrevious() {
        if (serverIfCellEditor.stopCellEditing() && extIfCellEditor.stopCellEditing()) {
            comboEditor.stopCellEditing();  // in case the cell is left as edited but not selected.
            // Saved so that doRefresh re-selects these switches when the user comes forward to
            // this step again.
            previousLb = lbTm.getSelectedSwitches();
            super.doPrevious();
        }
    }

    /**
     * @return True if the table is empty
     */
    protected boolean checkTableEmpty() {
        return teModel.isTableEmpty();
    }

    /**
     *
     * @return True if there's any cell without selected value
     */
    protected boolean checkEmptyCell() {
        return teModel.hasEmptyCell();
    }

    /**
     * Delete all rows with empty cells
     */
    protected void deleteEmptyCell() {
        teModel.deleteEmptyCell();
    }

    /**
     * Outside error mode, commits edits, optionally drops incomplete rows, builds the traffic map,
     * merges load-balance changes, passes the list to the controller and only then advances.
     */
    @Override
    public void doNext() {
        if (this.showError) {
            super.doNext();
            return;
        }
        if (serverIfCellEditor.stopCellEditing() && extIfCellEditor.stopCellEditing()) {
            comboEditor.stopCellEditing();  // in case the cell is left as edited but not selected.
            if (checkEmptyCell()) {
                // Declining keeps the user on this step with the table untouched.
                if (JOptionPane.showConfirmDialog(this, "Empty cell(s) in the table will be deleted.  Would you like to continue?",
                                                  this.getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
                deleteEmptyCell();
            }

            // Build the traffic map from the edited table
            List<TrafficMap> trafficMap = null;
            try {
                // Thrown errors from building the map are caught below and keep the user on this
                // step.
                trafficMap = teModel.getTrafficMap();

                // update trafficMap based on the load balance selections.
                List<Switch> lbSws = lbTm.getSelectedSwitches();
                // first, handle those switches enabled for load balancing
                List<Switch> addList = new ArrayList<Switch>(lbSws);
                addList.removeAll(lbSwList);
                // Flags every row of the switch; a switch with no row gets a map entry built from
                // its switch base alone, so the setting still reaches the controller.
                for (Switch lbSw : addList) {
                    boolean found = false;
                    for (TrafficMap tm : trafficMap) {
                        if (lbSw.getPK().equals(tm.getSw().getPK())) {
                            tm.setEnableDisruptiveLoadBalance(true);
                            found = true;
                        }
                    }
                    if (! found) {
                        TrafficMap newMap = new TrafficMap(lbSw.getSwitchBase(), null, true);
                        newMap.setEnableDisruptiveLoadBalance(true);
                        trafficMap.add(newMap);
                    }
                }
                // next, handle those switches disabled for load balancing
                for (Switch lbSw : lbSwList) {
                    // first test to see if it still enabled, then skip
                    boolean disabled = true;
                    for (Switch selected : lbSws) {
                        if (lbSw.getPK().equals(selected.getPK())) {
                            disabled = false;
                            break;
                        }
                    }
                    if (disabled) {
                        boolean found = false;
                        for (TrafficMap tm : trafficMap) {
                            if (lbSw.getPK().equals(tm.getSw().getPK())) {
                                tm.setEnableDisruptiveLoadBalance(false);
                                found = true;
                            }
                        }
                        if (! found) {
                            TrafficMap newMap = new TrafficMap(lbSw.getSwitchBase(), null, true);
                            newMap.setEnableDisruptiveLoadBalance(false);
                            trafficMap.add(newMap);
                        }
                    }
                }
                // Empty when the table has no rows and the load-balance selection is unchanged,
                // e.g. after Delete all with no checkbox changes; the user stays on the step.
                if (trafficMap.isEmpty()) {
                    JOptionPane.showMessageDialog(this, "No changes were made to the traffic map or the disruptive load balancing, \n" +
                                                  "please make changes before clicking next.", this.getTitle(), JOptionPane.ERROR_MESSAGE);
                    return;
                }
                ((TEWizard) this.getWizard()).getController().setTrafficMap(trafficMap);
            } catch (Exception ex) {
                Util.errorMessage(this.getParent(), ex.getMessage() +
                                  "\n\n Traffic Map and Load Balancing cannot be configured.");
                return;
            }
            super.doNext();
        }
    }

    /**
     * Also used as the title of the confirm and error dialogs raised by this step.
     */
    public String getTitle() {
        return Title;
    }

    /**
     * Updates the step title, then queues the controller query with invokeLater, so
     * super.refresh() returns before the query runs; this step is passed to the controller as the
     * callback target.
     */
    public boolean refresh() {
        ((TEWizard) this.getWizard()).updateStepTitle(false);
        final NPVTrafficEngStep me = this;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    ((TEWizard) getWizard()).getController().queryTrafficMap(me);
                } catch (Exception ex) {
                    Util.errorMessage(me, ex.getMessage());
                }
            }
        });
        return super.refresh();
    }

    /**
     * true restores the default cursor and enables navigation, row buttons, dialog buttons and the
     * table; false sets the wait cursor and disables them all. Without a wizard it does nothing.
     */
    @Override
    // called to signal the completion of the async query call thats spawned by refresh() above.
    public void actionFinished(boolean success) {
        if (this.getWizard() == null) { return; }
        this.getWizard().setCursor(success ? Cursor.getDefaultCursor() : Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        this.getWizard().getNavigator().getNextBtn().setEnabled(success);
        this.getWizard().getNavigator().getBackBtn().setEnabled(success);
        for (JButton btn : btns) { btn.setEnabled(success); }
        lbBtn.setEnabled(success);
        teTable.setEnabled(success);
        viewTrafficUsageBtn.setEnabled(success);
    }


    /**
     * Replaces the error card's content, switches to it and sets showError, so Next then advances
     * without validation.
     */
    public void showError(Exception ex) {
        // Update with error message
        this.errCard.removeAll();
        // String concatenation renders a null exception message as the text null.
        String htmlMsg = "<html><body>An error has occurred. " + Title + " is not available at this moment.<br>" +
            "Cause: " + ex.getMessage() + "</body></html>";
        // Logs the cause, not the message, so a cause-less exception logs null.
        logger.error("Traffic Map step not available: " + ex.getCause());
        this.errCard.add(new JLabel(htmlMsg));
        cardLayout.show(main, ERROR_PANEL);
        this.showError = true;
    }

    /**
     * Reads the controller's queried data and either shows an explanatory error card when no
     * traffic map came back, or feeds the models and editors, recomputes the load-balance
     * preselection and shows the editing card; any exception goes to showError.
     */
    public void doRefresh() {
        List<TrafficMap> trafficMap = null;
        this.showError = false;
        try {
            // Update trafficmap data
            trafficMap = ((TEWizard)this.getWizard()).getController().getQueriedTMap();
            Map<Switch, Map> serverIfToExternalIfUsageMap = ((TEWizard)this.getWizard()).getController().getQueriedServerIfTableMap();
            // Update with initial view
            if (trafficMap.size() < 1) {
                this.errCard.removeAll();
                this.errCard.add(new JLabel("<html><body>Please continue to the next step.  Traffic management options are available on switches version 3.4(1) or above." +
                                            "<br>There are no switches in this category.</body></html>"));
                logger.warn("TrafficMap is empty");
                cardLayout.show(main, ERROR_PANEL);
                this.showError = true;
                return;
            }

            ((TEWizard)this.getWizard()).getController().setOriginalTrafficMap(trafficMap);
            // Get informtion to update the views
            usageTm.updateUsageMap(serverIfToExternalIfUsageMap);
            Set<Switch> teCapableSw = ((TEWizard)this.getWizard()).getController().getTESelectedSwSet();
            teModel.updateTEMap(trafficMap, teCapableSw, serverIfToExternalIfUsageMap);
            // Get information about available ports and external interfaces
            NpvClientHelper helper = NpvClientHelper.getInstance();
            // Two queries for the same TE-selected switches: physical port indexes and VFC
            // indexes.
            Map<Switch, List<Integer>> swPortMap =
                    helper.queryAllPortIndexes(((TEWizard)this.getWizard()).getController().getTESelectedSwList());
            Map<Switch, List<Integer>> swVFCMap =
                helper.queryAllVFCIndexes(((TEWizard)this.getWizard()).getController().getTESelectedSwList());
            // Server interfaces may be ports or VFCs, so they get the merged map; external
            // interfaces get physical ports only.
            Map<Switch, List<Integer>> swVFCAndPortMap = buildPortAndVFCMap(swPortMap, swVFCMap);
            // update Server interfaces drop down with available ports and VFCs
            teModel.setIfs(swVFCAndPortMap);
            serverIfCellEditor.setIfs(swVFCAndPortMap);
            // update External interfaces drop down
            extIfCellEditor.setIfs(swPortMap);

            // Each model gets its own HashSet copy, so the two never share one set instance.
            teModel.setChoices(new HashSet<Switch>(teCapableSw));
            serverIfCellEditor.setTrafficMap(trafficMap);
            serverIfCellEditor.setServerIfToExternalIfUsageMap(serverIfToExternalIfUsageMap);
            extIfCellEditor.setTrafficMap(trafficMap);
            comboModel.setChoices(new HashSet<Switch>(teCapableSw));

            lbTm.updateSwitchList(teCapableSw);
            // Keyed by PK because traffic map entries hold a switch base object, which must be
            // mapped back to the Switch instance in teCapableSw; a missing key throws, and
            // showError takes over.
            HashMap<PKIf, Switch> swCache = new HashMap<PKIf, Switch>();
            for (Switch sw : teCapableSw) {
                swCache.put(sw.getPK(), sw);
            }


            // Kept so that entries already enabled on the device at the last refresh can be
            // dropped from the preselection below.
            List<Switch> oldList = lbSwList;
            lbSwList = new ArrayList<Switch>();
            for (TrafficMap tm : trafficMap) { // list disruptive switches from trf map
                if (tm.isEnableDisruptiveLoadBalance()) {
                    Switch sw = swCache.get(tm.getSw().getPK());
                    if (sw == null) { throw new RuntimeException("Unable to find switchBase object"); }
                    lbSwList.add(sw);
                }
            }
            // Preselection starts from the device state and, when the user returns from a later
            // step, yields to the saved choice; e.g. device {A}, oldList {A}, previousLb {B} gives
            // {B}.
            List<Switch> selectThese = new ArrayList<Switch>(lbSwList);
            if (oldList != null && previousLb != null) {
                for (Switch sw : oldList) {
                    selectThese.removeAll(oldList);
                }
            }
            if (previousLb != null) { // incase coming back from NPVTrafficEngStep.doPrevious()
                selectThese.addAll(previousLb);
            }
            // previousLb is not cleared here, so it applies again on every later refresh.
            lbTm.setSelectedSwitches(selectThese); // pre-select the ones enabled for lb

            // Show traffic engineering panel
            cardLayout.show(main, TE_PANEL);
        } catch (Exception ex) {
            showError(ex);
        }
    }

    /**
     * Per-switch union of port and VFC indexes, ports first; e.g. ports A→[1,2] and VFCs A→[9],
     * B→[5] give A→[1,2,9] and B→[5]. New lists are built so the input lists are never modified,
     * and duplicates are kept.
     */
    private Map<Switch, List<Integer>> buildPortAndVFCMap(Map<Switch, List<Integer>> swPortMap, Map<Switch, List<Integer>> swVFCMap) {
        Map<Switch, List<Integer>> swPortAndVFCMap = new HashMap<Switch, List<Integer>>();

        for (Switch sw: swPortMap.keySet()) {
            List<Integer> ports = new ArrayList<Integer>();
            swPortAndVFCMap.put(sw, ports);

            for (int port : swPortMap.get(sw)) {
                ports.add(port);
            }
        }

        for (Switch sw: swVFCMap.keySet()) {
            // A switch found only in the VFC map gets a new list here.
            List<Integer> ports = (swPortAndVFCMap.containsKey(sw)) ? swPortAndVFCMap.get(sw) : new ArrayList<Integer>();
            swPortAndVFCMap.put(sw, ports);

            for (int port : swVFCMap.get(sw)) {
                ports.add(port);
            }
        }
        return swPortAndVFCMap;
    }

    /**
     * Pending edits are committed first; only sources whose class is exactly JButton are handled,
     * so a subclass source is ignored, and the command picks the action.
     */
    public void actionPerformed(ActionEvent ev) {

        if (serverIfCellEditor.stopCellEditing() && extIfCellEditor.stopCellEditing()) {
            comboEditor.stopCellEditing();  // in case the cell is left as edited but not selected.
            if (ev.getSource().getClass().equals(JButton.class)) {
                String command = ev.getActionCommand();
                if (Actions.Add.name.equals(command)) {
                    TETableModel model = (TETableModel) teTable.getModel();
                    model.addNewRow();
                    // Selects column 0 of the new last row (index size minus 1) so the user can
                    // start with the switch cell.
                    teTable.changeSelection(model.getData().size() - 1, 0, false, false);
                } else if (Actions.Del.name.equals(command)) {
                    int [] rows = teTable.getSelectedRows();
                    // getSelectedRows returns an empty array when nothing is selected, so the
                    // length check is what catches that case.
                    if (rows == null || rows.length < 1) {
                        Util.errorMessage(this, "There are no selected row.");
                        return;
                    }
                    TETableModel model = (TETableModel) teTable.getModel();
                    model.remove(rows);
                } else if (Actions.DelAll.name.equals(command)) {
                    ((TETableModel) teTable.getModel()).removeAll();
                } else {
                    // A command matching none of the three names is only logged.
                    logger.error("Invalid action command: " + command);
                }
            }
        }
    }
}
