/*
 * Builds a two-tab Swing panel. The "Interface" tab shows a sorted switch list on the left and
 * card-swapped tables on the right. The "PWWN to vPWWN" tab lets the user pick a switch from a
 * combo box and edit its real-to-virtual port WWN mappings. setData pushes the per-switch maps
 * into both tabs: the list listener fills the interface cards, and VPWWNPanel keeps the mapping
 * data and builds one table per switch the first time that switch is chosen. Callers read edits
 * back through getSelection and getWwnConfig; a cell still being edited reaches the models only
 * after stopEditing commits it.
 */
package com.cisco.dcbu.sm.client.fa.view;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;

public class AdvancedPanel extends JPanel {
	static SnmpWWN   nWwn = new SnmpWWN("");


	/**
	 * The same CardLayout instance drives tableCardPanel and is handed to the listener in
	 * setFAConfig, so the listener can flip those cards by name.
	 */
	protected CardLayout            cards = new CardLayout();
    private JList                   swList;
    private JPanel                  tableCardPanel;
    static final String             TITLE = "PWWN to Virtual PWWN";
    /**
     * A single object serves as the list's selection listener and its cell renderer, and it also
     * holds the interface-tab state that getSelection, stopEditing and isChanged query.
     */
    protected ListListener2         listener;
	protected PWwnToVPanel          wwnPanel;
	protected VPWWNPanel            vPanel;
	
	/**
	 * build runs here, so swList, listener and vPanel exist before any setData call dereferences
	 * them.
	 */
	public AdvancedPanel() {
		setLayout(new BorderLayout());
        build();
    }

    
	public void build() {
		vPanel          = new VPWWNPanel();
        // The panel must be created with the cards field as its layout, because the listener shows
        // cards through that same layout.
        tableCardPanel = new JPanel(cards);
        
        JTabbedPane tabs = new JTabbedPane();
        JPanel swPanel   = new JPanel(new BorderLayout());
        // Left panel: Switches
        swList = new JList(new PListModel());
        swList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listener = new ListListener2(swList);
        swList.addListSelectionListener(listener);
        swList.setCellRenderer(listener);
        JScrollPane swScroller = new JScrollPane(swList); 
        
        swPanel.add(new JLabel("Switch"), BorderLayout.NORTH);
        swPanel.add(swScroller);
        
        // Split Pane Layout
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, swPanel, tableCardPanel);
        splitPane.setOneTouchExpandable(true);
        // The divider starts 150 pixels from the left, and one-touch arrows let the user collapse
        // either side.
        splitPane.setDividerLocation(150);
        
        Dimension minimumSize = new Dimension(100, 50);
        // The minimum size lets the divider squeeze the switch list down to 100 by 50 pixels and
        // no further.
        swScroller.setMinimumSize(minimumSize);
        tabs.addTab("Interface", splitPane);
        tabs.addTab("PWWN to vPWWN", vPanel);
        add(tabs, BorderLayout.CENTER);
	}
	
    public void setData(Map<SwitchBase, List<FlexAtahCfg>>  swMap, Map<SwitchBase, List<FlexAtahVPWWN>>  wwnMap,
    		                                             Map<SwitchBase, List<Integer>> vsans, Map<SwitchBase, Boolean> faAutos){
    	 setFAConfig(swMap, wwnMap, vsans, faAutos);
    }
    
    private void setFAConfig(Map<SwitchBase, List<FlexAtahCfg>>  swMap, Map<SwitchBase, List<FlexAtahVPWWN>>  wwnMap, 
    		                 Map<SwitchBase, List<Integer>> vsans, Map<SwitchBase, Boolean> faAutos){
		// A null switch map leaves both tabs as they were, and the other three maps are ignored in
		// that case.
		if (swMap == null) return;
        Set<SwitchBase> sws = swMap.keySet();
        
        // Create ArrayList.
        List<SwitchBase> swListArray = new ArrayList<SwitchBase>(sws);
        // Sort
        FAClientHelper.sort(swListArray);
        // The list model is rebuilt and replaced on every call rather than edited in place, so
        // switches missing from the new map disappear from the list.
        Iterator swItr = swListArray.iterator();
        // re-create the collection of sorted SwitchBase names
        DefaultListModel listModel  = new DefaultListModel();
        while (swItr.hasNext()) listModel.addElement((SwitchBase)swItr.next());
        // The new model is installed before the listener is updated, so the listener works against
        // the refreshed list.
        swList.setModel(listModel);
        // Fill the Panels
        listener.updateValue(cards, tableCardPanel, swMap, wwnMap, vsans, faAutos);
        // updateValue calls keySet on wwnMap, so wwnMap must be non-null whenever swMap is
        // non-null.
        vPanel.updateValue(wwnMap);
    }
    
    public Map<SwitchBase, List<FlexAtahCfg>> getSelection(){
    	return listener.getSelection();
    }
    
    public Map<SwitchBase, List<FlexAtahVPWWN>>  getWwnConfig(){
    	return vPanel.getWwnConfig();
    }


	/**
	 * The && short-circuits: if the interface tab's editor refuses to stop, the mapping tab's
	 * editor is left untouched and false is returned.
	 */
	public boolean stopEditing(){
    	return listener.stopCellEditing() && vPanel.stopCellEditing();
	}
	
	/**
	 * The || short-circuits, and the mapping side checks only the switch currently selected in its
	 * combo box.
	 */
	public boolean isChanged(){
		return listener.isChanged() || vPanel.isChanged();
	}
	
	public boolean isVChanged(){
		return vPanel.isChanged();
	}

    //-----------------------
    // VPWWN Panel
    //-----------------------
	class VPWWNPanel extends JPanel implements java.awt.event.ActionListener,
											   javax.swing.event.TableModelListener{
		/**
		 * This is the switch whose card is showing. actionPerformed uses it to check for unsaved
		 * edits and to restore the combo selection when the user declines to switch.
		 */
		SwitchBase currentSw = null;
        CardLayout          cardCtrl    = new CardLayout();
        JPanel              card        = new JPanel();
        JComboBox           comboBox    = new JComboBox();
        /**
         * Tables are cached per switch once they are built, so returning to a switch keeps its
         * unsaved edits. Each table's card is registered under sw.getName().
         */
        HashMap<SwitchBase, SnmpKTable> switches = new HashMap<SwitchBase, SnmpKTable>();
        
        /**
         * This holds the original mappings last passed to updateValue. isVPwwnDataChanged compares
         * each table against this baseline, and nothing shown here writes edits back into it.
         */
        Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap;
        
        /**
         * Only the table of the selected switch is committed. This reports success when nothing
         * was editing.
         */
        public boolean stopCellEditing() {
        	SwitchBase   sw = (SwitchBase)comboBox.getSelectedItem();
        	SnmpKTable   table = switches.get(sw);
        	if (table != null && table.isEditing()) {
        		return table.getCellEditor().stopCellEditing();
        	}
        	return true;
        }
        
        /**
         * Only the selected switch is checked; edits left in other cached tables do not count.
         */
        public boolean isChanged(){
        	SwitchBase   sw = (SwitchBase)comboBox.getSelectedItem();
        	return isVPwwnDataChanged(sw);
        }
        
        // return true if there is a data Change or new data is added before switching
        // PWWN for a Switch<->VPWWN table.
        
        // Step 1. Find the Table
        // Step 2. if table.getModel().isChanged return true.
        // Step 3. Check the Data mentioned in the Model() against the data stored in wwnMap
        //         to see if there a new row has been added or deleted.
        //         if ( new row has been added or rows are more/less) return true; 
        //         else return false. 
        //         
        private boolean isVPwwnDataChanged(SwitchBase sw) {
        	SnmpKTable  table = switches.get(sw);
        	Set<SwitchBase> set = switches.keySet();
        	Iterator itr = set.iterator();
        	while (itr.hasNext()){
        		SwitchBase tSw = (SwitchBase)itr.next();
        		// Writes each cached switch's current mapping list to standard output; this does
        		// not affect the result.
        		System.out.println("sw: " + tSw + '\n' + ((VPWWNTableModel)switches.get(tSw).getModel()).getVPWWN());
        	}
        	if (table != null){
        		VPWWNTableModel  model = ((VPWWNTableModel)table.getModel());
        		if (model.isChanged() == true) return true;
        	    List<FlexAtahVPWWN> origVPWWNs = wwnMap.get(sw);// original data
        	    List<FlexAtahVPWWN> newVPWWNs  = model.getVPWWN(); // new data in the table
        	    // If exactly one side is null, the data counts as changed.
        	    if ((origVPWWNs == null && newVPWWNs != null) ||
        	    		(newVPWWNs == null && origVPWWNs != null)) return true; //changed
        	    if (origVPWWNs.size() != newVPWWNs.size()) return true;//changed
        	    // Sizes are equal by this point, so containment decides the result. For example,
        	    // original [A,B] against table [A,C] has equal sizes, but the original lacks C, so
        	    // the method returns true. Order is ignored and element equals decides matches.
        	    if (origVPWWNs.size() >= newVPWWNs.size()) 
        	          return !origVPWWNs.containsAll(newVPWWNs);
        	    else  return !newVPWWNs.containsAll(origVPWWNs);
        	}
        	return false;
        }
        
        /**
         * The returned map holds at most one entry, for the selected switch. It is empty if that
         * switch's table has not been built yet.
         */
        public Map<SwitchBase, List<FlexAtahVPWWN>> getWwnConfig(){
        	Map<SwitchBase, List<FlexAtahVPWWN>> retMap = new HashMap<SwitchBase, List<FlexAtahVPWWN>>();
        	SwitchBase sw = (SwitchBase)comboBox.getSelectedItem();
        	SnmpKTable  table = switches.get(sw);
        	List<FlexAtahVPWWN> vPWWNList;
        	if (table != null){
        		VPWWNTableModel model = ((VPWWNTableModel)table.getModel());
        		   vPWWNList = model.getVPWWN();
        		   retMap.put(sw, vPWWNList);
        	}
        	return retMap;
        }


	
	    public VPWWNPanel(){
	    	build();
	    }
	    
	    public void updateSwitches(){
	    	
	    }
	    
	    /**
	     * Replaces the baseline and the combo items. The combo's selection changes fire its action
	     * listener, so actionPerformed shows or builds the table for the first switch; a null
	     * selection while the combo is emptied returns there early.
	     */
	    public void updateValue(Map<SwitchBase, List<FlexAtahVPWWN>> wwnMap){
	    	this.wwnMap = wwnMap;
	        comboBox.removeAllItems();
	        Iterator itr = this.wwnMap.keySet().iterator();
	        while (itr.hasNext()){
	            SwitchBase sw = (SwitchBase)itr.next();
	            comboBox.addItem(sw);
	        }
	        if (comboBox.getItemCount() > 0) comboBox.setSelectedIndex(0);
	        Object selected = comboBox.getSelectedItem();
	        // With an empty map nothing is selected and currentSw keeps its previous value.
	        if (selected != null && selected instanceof SwitchBase){
	        	currentSw = (SwitchBase)selected;
	        }
	    }
	    
	    public void build() {
	    	this.setLayout(new BorderLayout());
	        card.setLayout(cardCtrl);
	        // The width is pinned to 150 pixels, while the height keeps the combo's default
	        // preferred height.
	        comboBox.setPreferredSize(new Dimension(150,(int)comboBox.getPreferredSize().getHeight()));
	        comboBox.setRenderer(new SwComboBoxRenderer());
	        comboBox.addActionListener(this);
	
	        // Top Panel - Text descriptions + table selection combo box
	        JPanel              comboPanel = new JPanel();
	        FlowLayout          flow = new FlowLayout(FlowLayout.LEFT);
	        comboPanel.setLayout(flow);
	        comboPanel.add(new JLabel("Select a switch:"));
	        comboPanel.add(Box.createHorizontalStrut(5));
	        comboPanel.add(comboBox);
	        
	        this.add(comboPanel, BorderLayout.NORTH);
	        this.add(card, BorderLayout.CENTER);
	    }

	    /**
	     * Handles combo selection. It guards unsaved edits on the outgoing switch, then either
	     * flips to that switch's cached card or builds the switch's table and card on first use.
	     */
	    public void actionPerformed(ActionEvent e) {
	        JComboBox cb = (JComboBox)e.getSource();
	        SwitchBase sw = (SwitchBase)cb.getSelectedItem();
	        if (sw == null) return;
	        if (currentSw != null){
		        if (isVPwwnDataChanged(currentSw) == true) {
		        	int rc = JOptionPane.showConfirmDialog(getParent(), 
		        			"You have modified the current table.  Are you sure you want to continue?", 
		        			                               TITLE, 
		        			                               JOptionPane.YES_NO_OPTION, 
		        			                               JOptionPane.WARNING_MESSAGE);
		        	// YES_OPTION is 0, so No and closing the dialog (-1) both put the old switch
		        	// back and abort.
		        	if (rc != 0) {
		        		cb.setSelectedItem(currentSw);
		        		return;
		        	}
		        }
	        }
	        // currentSw is updated before the table is built, so later change checks target the
	        // newly shown switch.
	        currentSw = sw;
	        if (switches.containsKey(sw)){
	        	cardCtrl.show(card, sw.getName());
	        	return;
	        }
	        // Configure vPWWN table
	        JPanel    btnPane   = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        JButton   newBtn    = new JButton("Add Row...");
	                                newBtn.setActionCommand("Add");
	                                newBtn.setToolTipText("Create pWWN to Virtual pWWN mapping");
	        JButton   delBtn    = new JButton("Delete Row");
	                                delBtn.setToolTipText("Delete pWWN to Virtual pWWN mapping");
	                                delBtn.setActionCommand("Del");
	        btnPane.add(newBtn);
	        btnPane.add(delBtn);
	        // Declared final so the anonymous button listener below can reach this switch's table.
	        final SnmpKTable vTable = createVPWwnTable(sw, wwnMap.get(sw));
	            // Both buttons share this listener, which dispatches on the first letter of the
	            // action command: "Add" gives 'A' and "Del" gives 'D'.
	            ActionListener aListener = new ActionListener() {
                    public void actionPerformed(ActionEvent e){
                        	TableCellEditor vEditor = vTable.getColumnModel().getColumn(1).getCellEditor();
                        	// A pending edit in the virtual column that its validating editor
                        	// rejects cancels the button action, so invalid text never sits beside
                        	// added or removed rows.
                        	if (vEditor != null && vEditor.stopCellEditing() == false) return;
                            char c = e.getActionCommand().charAt(0);
                            switch (c){
                            case 'D':
                                int[] rows = vTable.getSelectedRows();
                                // Rows are sorted ascending and removed from the highest index
                                // down, so earlier removals do not shift later ones. For example,
                                // selection {3,1} becomes {1,3}, and row 3 is removed before row
                                // 1. With no selection nothing is removed, but the table is still
                                // refreshed.
                                Arrays.sort(rows);
                                Array _data = ((KTableModel)vTable.getModel()).getData();
                                for (int i = rows.length - 1; i >= 0; i--){
                                    _data.removeElementAt(rows[i]);
                                }//for
                                ((KTableModel)vTable.getModel()).setData(_data);
                                ((KTableModel)vTable.getModel()).fireTableDataChanged();
                                break;
                            case 'A':
                                Object[] options = {"Create", "Cancel"};
                                // One input panel is reused across loop passes, so the typed text
                                // survives an error message and can be corrected.
                                WwnInput in = new WwnInput();
                                // keep asking until the user cancels
                                while (true) {
                                    int ret = JOptionPane.showOptionDialog(vTable.getParent(),
                                                                           in,
                                                                           "Flex Attach: Pre-Configure Server:  " + TITLE,
                                                                           JOptionPane.OK_CANCEL_OPTION,
                                                                           JOptionPane.PLAIN_MESSAGE,
                                                                           null, options, options[0]);
                                    // Option index 0 is "Create"; Cancel (1) or closing the dialog
                                    // (-1) leaves the action.
                                    if (ret != 0) return;
                                    try{
                                        // A WWN text that fails to parse throws; the catch below
                                        // shows the error and the loop asks again.
                                        Wwn pWwn = new Wwn(in.pTF.getText().trim());
                                        Wwn vPWwn = new Wwn(in.vTF.getText().trim());
                                        // empty WWN to compare against
                                        Wwn nWwn = new Wwn(""); 
                                        // Blank input is rejected by comparing each WWN's text
                                        // with that of a WWN built from an empty string.
                                        if (vPWwn == null || pWwn == null || vPWwn.toString() == null || pWwn.toString() == null ||
                                        		vPWwn.toString().equals(nWwn.toString()) || pWwn.toString().equals(nWwn.toString())) {
                                        	 JOptionPane.showMessageDialog(vTable.getParent(), "Please specify a valid port WWN.", TITLE, JOptionPane.ERROR_MESSAGE);
                                        	 continue;
                                        }
                                        Array data = ((KTableModel)vTable.getModel()).getData();
                                        boolean fault = false;
                                        // Check if the duplicate entry exist. If yes then ask again.
                                        for (int i = 0; i < data.size(); i++){
                                            Object[] val = (Object[])data.elementAt(i);
                                            if (val != null && val[0] != null) {
                                            	Wwn wwn = (Wwn) val[0];
                                            	if (pWwn.equals(wwn)) {
                                            		JOptionPane.showMessageDialog(vTable.getParent(), "This entry already exist.", TITLE, JOptionPane.ERROR_MESSAGE);
                                            		fault = true;
                                            		break;
                                            	}
                                            }
                                        }
                                        if (fault == true) {
                                        	continue;
                                        }
                                        // Check if pWwn and v pWWN are same. show an error
                                        if (pWwn.equals(vPWwn)){
                                        	JOptionPane.showMessageDialog(vTable.getParent(), "Real port WWN and virtual WWN cannot be the same.", TITLE, JOptionPane.ERROR_MESSAGE);
                                        	continue;
                                        }
                                        
                                        // Added rows use the same layout as loaded rows: slot 0
                                        // holds the real Wwn, slot 1 holds an SnmpWWN built from
                                        // the virtual value, and slot 2 holds a pair of empty
                                        // strings.
                                        Object[] val = new Object[3];
                                                 val[0] = pWwn;
                                                 val[1] = new SnmpWWN(vPWwn.getValue());
                                                 val[2] = new Object[]{"",""};
                                        data.addElement(val);
                                        ((KTableModel)vTable.getModel()).setData(data);
                                        ((KTableModel)vTable.getModel()).fireTableDataChanged();
                                        
                                        continue;
                                    }
                                    catch (Exception ex){
                                        // No return follows, so after the error message the dialog
                                        // opens again with the same text.
                                        Util.errorMessage(vTable.getParent(), ex);
                                    }
                                }//while
                            }//switch
                        }//action
	            };// ActionListener
	            newBtn.addActionListener(aListener);
	            delBtn.addActionListener(aListener);
	        // Holds the buttons and the table, with a titled border
	        JPanel vTablePanel = new JPanel(new BorderLayout());
	        vTablePanel.add(btnPane, BorderLayout.NORTH);
	        vTablePanel.setBorder(BorderFactory.createTitledBorder(""));
	        vTablePanel.add(new JScrollPane(vTable));
	
	        // Add panel to card layout
	        card.add(sw.getName(), vTablePanel);
	        cardCtrl.show(card, sw.getName());
	        switches.put(sw, vTable);
	    }//actionPerformed

	    /**
	     * Each table model built below registers this panel, so any data change triggers a
	     * relayout.
	     */
	    public void tableChanged(TableModelEvent e) {
	        revalidate();
	    }

	    /*
	     * Create pWWN to vPWWN table for a switch and fill it with the given mappings.
	     * Sets the editor that checks the virtual pWWN cells.
	     */
	    private SnmpKTable createVPWwnTable(SwitchBase sw, List<FlexAtahVPWWN> vMap){
	        
	        VPWWNTableModel model = new VPWWNTableModel();
	        model.addTableModelListener(this);
	        model.setHeaders(new String[]{"pWWN", "Virtual pWWN"});
	        // Only the virtual pWWN column is editable; the real pWWN is fixed once a row exists.
	        model.setEditable(new boolean[]{false, true});
	        // The table subclass dispatches its own commands on the first letter: C copies, E
	        // exports to a chosen text file, P prints, V pastes and Z undoes.
	        final SnmpKTable table = new SnmpKTable(model){
	            public void actionPerformed(ActionEvent e){
	                switch (e.getActionCommand().charAt(0)){
	                case 'C':
	                    copy();
	                    break;
	                case 'E':
	                    // A null name means the file dialog was dismissed, so nothing is exported.
	                    String fName = Util.getFileName(Util.getFrameAncestor(this), "*.txt", FileDialog.SAVE);
	                    if (fName != null) export(fName);
	                    break;
	                case 'P':
	                    try{
	                        print("job");
	                    }
	                    catch (PrinterException ex){
	                        Util.errorMessage(this, ex);
	                    }
	                    break;
	                case 'V':
	                    paste();
	                    break;
	                case 'Z':
	                    ((KTableModel)this.getModel()).undo();
	                    Array data = ((KTableModel)this.getModel()).getData();
	                    if (data != null){
	                        // After an undo, rows whose real or virtual cell is null or an empty
	                        // string are removed. The scan runs backwards so that each removal
	                        // does not skip the next row.
	                        for (int i = data.size()-1; i >= 0; i--){
	                            Object[] val = (Object[])data.elementAt(i);
	                            if (val[0] == null || "".equals(val[0]) || val[1] == null || "".equals(val[1]))
	                                data.removeElementAt(i);
	                        }
	                    }
	                }
	            }
	        };
	        table.getTableHeader().addMouseListener(new HeaderListener());
	        table.setSortable(true);
	        // Validating editor for the virtual column. It keeps the cell in edit mode by
	        // returning false when the text does not parse as a WWN or equals the row's real pWWN.
	        DefaultCellEditor wwnEditor = new DefaultCellEditor(new JTextField()){
	            public boolean stopCellEditing(){
	                // When the table is not editing there is nothing to validate, so the default
	                // behaviour applies.
	                if (table.isEditing() == false) return super.stopCellEditing();
	                String val = (String)this.getCellEditorValue();
	                try{
	                    // Parse failures and a missing value both land in the catch, which shows
	                    // the message and keeps editing open.
	                    SnmpWWN wwn = new SnmpWWN(val);
	                    if (wwn == null || wwn.getValue() == null) {
	                    	throw new Exception("Please specify WWN.");
	                    }
	                    // Check if pWWN and VPWWN are same
	                    int row = table.getEditingRow();
	                    Wwn pWwn = (Wwn) table.getValueAt(row, 0);
	                    // The comparison is made against the real pWWN's string form, so the typed
	                    // text must match that form to be caught. On a match the edit is
	                    // cancelled, which restores the previous value, before the error is shown.
	                    if (pWwn.toString().equals(val)){
	                    	this.cancelCellEditing();
	                    	JOptionPane.showMessageDialog(getParent(), "Real Port WWN and virtual WWN cannot be the same.", "Flex Attach: Pre-Configure Server", JOptionPane.ERROR_MESSAGE);
	                    	return false;
	                    }
	                }
	                catch (Exception ex){
	                	Util.errorMessage(getParent(), ex.getMessage());
	                    return false;
	                }
	                return super.stopCellEditing();
	            }//stopCellEditing
	        };//DefaultCellEditor
	        // This is the same editor the Add/Delete listener fetches from column 1 to commit
	        // pending edits.
	        table.getColumnModel().getColumn(1).setCellEditor(wwnEditor);
	        // rows of pWWN and virtual pWWN which are set as data in VPWWNTableModel.
	        Array data  = new Array();
	        // A null mapping list yields an empty table. Loaded rows fill slots 0 and 1 and leave
	        // slot 2 null.
	        if (vMap != null){
	        for (int i=0; i< vMap.size(); i++){
	                Object[] obj = new Object[3];
	                         obj[0] = vMap.get(i).getSvrWWN();
	                         // The virtual WWN is rebuilt as a new SnmpWWN from its value, so the
	                         // row does not share the object held in the mapping list.
	                         obj[1] = new SnmpWWN(vMap.get(i).getSvrVPWWN().getValue());
	                data.addElement(obj);
	            
	        }
	        }
	        // The data is set and the change event fired before the table is returned, so the
	        // table shows the rows as soon as it is added to its card.
	        model.setData(data);
	        model.fireTableDataChanged();
	        return table;
	    }

	}//VPWWNPanel
	//--------------------
	// WWN INPUT PANEL 
	//--------------------
	class WwnInput extends JPanel{
	    JLabel pLabel = new JLabel("pWWN: ");
	    JLabel vLabel = new JLabel("Virtual pWWN: ");
	    /**
	     * Both fields are 40 columns wide and start empty.
	     */
	    JTextField pTF = new JTextField("", 40);
	    JTextField vTF = new JTextField("", 40);
	
	    /**
	     * GridBag layout of two rows: labels sit in column 0 and fields in column 1, all anchored
	     * left. The gridx increment and decrement step between the two columns.
	     */
	    public WwnInput(){
	        setLayout(new GridBagLayout());
	        GridBagConstraints gbc = new GridBagConstraints();
	        gbc.gridy = 0;
	        gbc.gridx = 0;
	        gbc.weighty = 1.0;
	        gbc.weightx = 1.0;
	        gbc.anchor = GridBagConstraints.WEST;
	        add(pLabel, gbc);
	        gbc.gridx++;
	        add(pTF, gbc);
	        gbc.gridx--;
	        gbc.gridy++;
	        add(vLabel, gbc);
	        gbc.gridx++;
	        add(vTF, gbc);
	    }
	}//WwnInput
}
