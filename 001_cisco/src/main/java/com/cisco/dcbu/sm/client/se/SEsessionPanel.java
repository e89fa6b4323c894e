/*
 * Builds the final wizard step, where the user picks the LUNs of the job's targets to get erase
 * sessions and the algorithm for each. Every refresh rebuilds the panel from scratch: it fetches
 * the job's LUN map and algorithm list and builds a tree table with targets as parents and their
 * LUNs as children. It also registers check-box and combo-box cell editors. Finish reads the table
 * back, keeps only LUNs marked for a session and sends them per target to createSessions. Then it
 * closes the wizard and refreshes or opens the Secure Erase status view.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.DataViewModelIf;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SELun;
import com.cisco.dcbu.sm.common.model.se.SETarget;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.BooleanCheckBoxCellRenderer;
import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.grid.TreeTableModel;
import com.jidesoft.swing.TableSearchable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.CellEditor;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Show Create SE Sessions Panel
 */
public class SEsessionPanel extends SEconfigPanel  {
	private TreeTable _table;
	private TreeTableModel _tableModel;
	/**
	 * Targets with their LUNs for the current job, refetched on every refresh and also read by
	 * populateTable.
	 */
	private List<SETarget> lunMap;
	private List<SEAlgoInfo> algoList;
	ArrayList<Long> _lunIds;
	
	/**
	 * Static renderers, shared by every instance of this panel.
	 */
	static final TableCellRenderer TREECELL_RENDERER = new TreeNodeCellRenderer();
	static final TableCellRenderer ALGORITHM_RENDERER = new AlgorithmCellRenderer();
	static final TableCellRenderer SESSION_RENDERER = new SessionCellRenderer();
	
	TableCellEditor _sessionEditor=null;
	TableCellEditor _algorithmEditor=null;
	
	/**
	 * Constructor.
	 */
	public SEsessionPanel(JWizard wizard) {
		super("", "Select the LUNs to create sessions for and choose the algorithm to be used for each. " +
		       "Finish will add sessions for each LUN to the job.", wizard, SecureEraseWizard.IMAGE);
	}
	
	/**
	 * Refresh the panel every time it's shown.
	 * @return true
	 */
	public boolean refresh() {

		// refresh runs each time the panel is shown, so the old table is removed to keep tables
		// from stacking.
		removeAll();

		try {
			lunMap = getRif().getLunMap(SecureEraseManager.getInstance().getJob()) ;
			algoList = SecureEraseManager.getInstance().getAlgoList();
		} catch (Exception e) {
			e.printStackTrace();
			// After a failed fetch the error is shown and building continues with whatever lunMap
			// and algoList already hold.
			Util.errorMessage(getWizard(), e);
		}
    	// The step number comes from the wizard, so the title counts the steps added before this
    	// panel.
    	setTitle("Step " + ((SecureEraseWizard)getWizard()).getNextStep() + ": Create Sessions");

    	JPanel topPanel = new JPanel(null);
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

		_tableModel = populateTable();
		_table = new TreeTable(_tableModel);
		_table.setSortable(true);
		_table.setExpandAllAllowed(false);
		_table.setRowHeight(18);
		_table.setShowTreeLines(true);
		_table.setShowGrid(false);
		_table.setIntercellSpacing(new Dimension(0, 0));
		_table.setSelectRowWhenToggling(false);


		// Column 0 holds the tree names and column 2 the algorithm, which gets its own renderer
		// below.
		_table.getColumnModel().getColumn(0).setPreferredWidth(300);
		_table.getColumnModel().getColumn(1).setPreferredWidth(25);
		_table.getColumnModel().getColumn(2).setPreferredWidth(50);
		//Cell renderers
		_table.getColumnModel().getColumn(0).setCellRenderer(TREECELL_RENDERER);
		_table.getColumnModel().getColumn(2).setCellRenderer(ALGORITHM_RENDERER);

		// Check box renderers and editors for boolean cells
		CellRendererManager.initDefaultRenderer();
		BooleanCheckBoxCellRenderer booleanCheckBoxCellRenderer = new BooleanCheckBoxCellRenderer();
		CellRendererManager.registerRenderer(Boolean.class, booleanCheckBoxCellRenderer);
		CellRendererManager.registerRenderer(Boolean.TYPE, booleanCheckBoxCellRenderer); // for boolean.class
		
		CellEditorManager.initDefaultEditor();
		CellEditorManager.registerEditor(Boolean.class, new CellEditorFactory() {
			public CellEditor create() {
				return new BooleanCheckBoxCellEditor();
			}
		});
		CellEditorManager.registerEditor(Boolean.TYPE, new CellEditorFactory() { // for boolean.class
			public CellEditor create() {
				return new BooleanCheckBoxCellEditor();
			}
		});

		// Enum cells are edited with a drop down of the valid algorithms
		CellEditorManager.registerEditor(Enum.class, new CellEditorFactory() {
			public CellEditor create() {
				return new ListComboBoxCellEditor(SecureEraseManager.getInstance().getValidAlgoList().toArray(new SEAlgoInfo[0]));
			}
		});
		// Typing in the table searches column 0, matching rows by their SessionTableRow name
		// instead of their default string.
		TableSearchable searchable = new TableSearchable(_table) {

			@Override
			protected String convertElementToString(Object item) {
				if (item instanceof SessionTableRow) {
					return ((SessionTableRow)item).getName();
				} else {
					return super.convertElementToString(item);
				}
			}
		};
		searchable.setMainIndex(0);

		JScrollPane scrollPane = new JScrollPane(_table);
		scrollPane.getViewport().setBackground(Color.WHITE);
		scrollPane.getViewport().setForeground(Color.BLACK);

		JPanel panel = new JPanel(new BorderLayout(6, 6));
		panel.add(scrollPane, BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(700, 500));		

		topPanel.add(panel);
		add(topPanel);

		return true;
	}

	/**
	 * Constructs the TreeTable content.
	 * @return a reference to the TreeTable model (backing up the TreeTable).
	 */
    private TreeTableModel populateTable() {

    	// Build tree of targets and their LUNs
    	List<SessionTableRow> rootList = new ArrayList<SessionTableRow>();
    	// Each target becomes a root row and each of its LUNs a child row, in the order getLunMap
    	// returned them.
    	for (SETarget root : lunMap) {
    		SessionTableRow n = new SessionTableRow(root); // row will hold the target
    		List<SELun> children = root.getLuns();
    		List c = new ArrayList();
    		for(SELun lun : children) {
    			c.add(new SessionTableRow(lun)); // row will hold the lun
    		}
    		n.setChildren(c);
    		rootList.add(n);
    	}
    	
    	//Evaluate existing sessions for each lun to deduce default algorithm
		for(SessionTableRow node : rootList) 
		    node.calculateAlgo() ;

    	return new SESessionTableModel(rootList);
    }


	/**
	 * Finish button handler.
	 * Creates the SE Sessions.
	 */
	public void doFinish(){
		try {
			List<SETarget> map = new ArrayList<SETarget>();
			// The model is refreshed before getRows so the loop reads the rows currently in the
			// table.
			_tableModel.refresh();
			List<SessionTableRow> rows = _tableModel.getRows();
			boolean flag = false;
			
			for (SessionTableRow row : rows) {
				// Rows without children are skipped; that covers LUN rows and also targets that
				// have no LUNs.
				if (!row.hasChildren()) { // only targets have LUNs as children
					continue;
				}
				List children = row.getChildren();
				List<SELun> luns = new ArrayList<SELun>();
				System.out.println("\nFINAL LUNs session = ");
				for (Object child : children) { 
					SELun lun = (SELun)((SessionTableRow)child).getNodeObj();
					// Only LUNs marked for a session are kept, each with the chosen algorithm
					// written into it. setLuns below then replaces the target's LUN list with
					// these, changing the SETarget objects held in lunMap. A target with none
					// selected is still sent, with an empty list.
					if (((SessionTableRow)child).isSession()) {
						lun.setAlgorithm(((SessionTableRow)child).getAlgorithm());
						luns.add(lun);
						flag = true;
					}
				}
				SETarget target = (SETarget)row.getNodeObj();
				target.setLuns(luns);
				map.add(target);
			}
			// At least one LUN must be selected across all targets; otherwise nothing is sent and
			// the wizard stays open.
			if (!flag) {
				throw new Exception("No LUNs selected for session creation.");
			}
			
			getRif().createSessions(SecureEraseManager.getInstance().getJob(), map);
			// The finish flag is set only after createSessions succeeds, and before the wizard is
			// disposed.
			_finish = true;
			getWizard().dispose();
            //Refresh the status table
            DataView dv = BrowserFrame.getDataView();
            DataViewModelIf dvModel = dv.getDataViewModelIf();
            // If the status table is already the current data view it is refreshed in place;
            // otherwise the status view is opened.
            if (dvModel instanceof SEStatusTable)
                ((SEStatusTable)dvModel).refresh();
            else
                SmCommand.DMStatus(BrowserFrame.getDataView(), "Secure Erase Status", null, null, null, null);
		}
		catch (Exception e) {
			// Any failure, including the no-LUN check, is shown here; since dispose comes after
			// createSessions, a failed create keeps the wizard open.
			Util.errorMessage(this, e);
        }
	}
	
	
}
