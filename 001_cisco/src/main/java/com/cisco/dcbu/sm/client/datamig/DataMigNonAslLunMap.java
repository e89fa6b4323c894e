/*
 * Wizard step that pairs LUNs across host-storage paths for one storage side, either existing
 * (source) or new (destination). refresh builds one combo box per path from the creation
 * interface's LUN map, plus an empty table with a Size column and one column per path. The Add and
 * Remove commands reach actionPerformed, which moves the selected LUNs between the combos and
 * table rows. doNext starts a worker thread that turns the rows into one DDMLunITL per path,
 * stores them in the model and sends them to createLunMap. refresh must run first, because the
 * other methods read the combo array and table model it creates.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.AddRemovePanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.VerticalFlowLayout;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

public class DataMigNonAslLunMap extends DataMigConfigPanel implements ActionListener {
	/**
	 * Holds SRC_NON_ASL or DEST_NON_ASL and selects the step title, which LUN map is read
	 * (getLunMap(true) for source) and which model key the worker writes.
	 */
	int _notAslMode;
	/**
	 * Combo i belongs to path luns[i] from getLunMap and to table column i+1.
	 */
	JComboBox[] _storageCmbxList;
	SnmpKTable _storageTable;
	SmTableModel _storageTableModel;
	AddRemovePanel _addRemovepanel;
	public static final int SRC_NON_ASL = 0;
	public static final int DEST_NON_ASL = 1;
	
	public DataMigNonAslLunMap(JWizard wizard, int migType,int mode) {
		super("Step "
				+ ((DataMigWizard) wizard).getNextStep()
				+ ": Create LUN Map Correlation "
				+ (mode == SRC_NON_ASL ? "(Existing Storage)"
						: "(New Storage)"), (mode == SRC_NON_ASL ? "Create LUN Map Correlation for Existing Storage"
				: "Create LUN Map Correlation for New Storage")
				+ ". Select LUN from different Host-Storage path and Add/Remove manual LUN map Correlation.",
				wizard, null);
		_notAslMode = mode;

	}
	/**
	 * Rebuilds the whole panel on each call, dropping any rows already added; an exception is
	 * shown in a dialog and the method still returns true.
	 */
	public boolean refresh() {
		try {
		
			removeAll();
			DDMCreationRif dmCreateRif = (DDMCreationRif)getModelValue("CreateRif");
			DDMLunITL[] luns = dmCreateRif.getLunMap(_notAslMode == SRC_NON_ASL); 
			
			JPanel storageLunListPanel = new JPanel();  
			storageLunListPanel.setLayout(new VerticalFlowLayout(0));
			_storageCmbxList = new JComboBox[luns.length];
			
			for (int i=0;i<luns.length;i++) {
				DefaultComboBoxModel model = new DefaultComboBoxModel(luns[i].getLuns());
				JComboBox cmbx = new JComboBox();
				cmbx.setModel(model);
				cmbx.setRenderer(new LunInfoCellRenderer(luns[i]));
				storageLunListPanel.add(cmbx);

				_storageCmbxList[i] = cmbx;
			}
		
			JScrollPane storageLunListScrollPanel = new JScrollPane(storageLunListPanel);
			// The scroll step and the viewport height come from the first combo's preferred size,
			// so about eight combos show at once.
			Dimension dCmbx = null;
			if (_storageCmbxList != null && _storageCmbxList[0] != null ) {
				JComboBox cmbx = _storageCmbxList[0];
				dCmbx = cmbx.getPreferredSize();
				storageLunListScrollPanel.getVerticalScrollBar().setUnitIncrement(dCmbx.height);
			}
			storageLunListScrollPanel.setPreferredSize(new Dimension(dCmbx.width, dCmbx.height * 8));

			JPanel tablePanel = new JPanel(new BorderLayout());
			tablePanel.setLayout(new BorderLayout());

			_storageTableModel = new SmTableModel();
			_storageTableModel.setData(new Array());
			
			_storageTable = new SnmpKTable(_storageTableModel);
			_storageTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			_storageTable.getTableHeader().addMouseListener(new HeaderListener());
			_storageTable.setSortable(true);
			((JLabel)_storageTable.getTableHeader().getDefaultRenderer())
					.setHorizontalAlignment(JLabel.LEFT);
			// Column 0 is the capacity; each path adds an HTML header of initiator, target, switch
			// in parentheses and "LUN ID". For example, two paths give three headers.
			String [] oldStorageColLabel = new String[luns.length+1];
			oldStorageColLabel[0] ="Size";
			for(int i=0; i< luns.length; i++)
				oldStorageColLabel[i+1] = "<html>" + luns[i].getInitator()+  "<br>" 
											+ luns[i].getTaget() +   "<br>(" + luns[i].getSwitch() + ")" + "<br>" + "LUN ID";
			_storageTableModel.setHeaders(oldStorageColLabel);
			_storageTableModel.fireTableStructureChanged();
			_storageTable.getTableHeader().resizeAndRepaint();
			_storageTable.colWidthToWidest();
			_storageTable.getColumnModel().getColumn(0).setCellRenderer(new LunCapacityRenderer());
			
			JScrollPane scrollTablePane = new JScrollPane(_storageTable);
			 Dimension dm = _storageTable.calcPreferredSize();
			// The viewport width follows the table's computed width and the height is fixed at ten
			// rows.
			Dimension dt = new Dimension( dm.width, _storageTable.getRowHeight()*10);
			scrollTablePane.setPreferredSize(dt);
			
			_addRemovepanel = new AddRemovePanel("(Size, Host, Storage, Fabric, Switch, Module, LUN Id)");
			// This panel is passed as the button listener. The up button starts disabled and later
			// tracks whether the table has any rows.
			_addRemovepanel.buildPanel(2, storageLunListScrollPanel, scrollTablePane, this);
			_addRemovepanel.enableUpBtn(false);
			add(_addRemovepanel);
			
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(),ex);
			}
		}
		return true;
	}

	public void actionPerformed(ActionEvent e){
		// Dispatches on the first character of the action command, 'A' to add and 'R' to remove;
		// other commands do nothing. Any exception, including a capacity mismatch, goes to an
		// error dialog.
		char cmd = ((AbstractButton) e.getSource()).getActionCommand().charAt(0);
		try {
			switch (cmd) {
		         case 'A':
		        	 addLUNMap();
		        	 break;
		         case 'R':
		        	 removeLunMap();
		        	 break;
		         default:
		        	 break;
			}
			
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(),ex);
			}
		}
	}
	
	/**
	 * Adds one correlation row only if every combo's selected LUN has the first combo's capacity.
	 * For example, if the first selection is 1024 and the third is 2048, it throws "mismatch LUN
	 * capacity at row 3. Expected: 1024MB" and nothing changes.
	 */
	void addLUNMap() throws Exception {
		//Verify capacity matches
		DDMLun selLunl0 = (DDMLun) _storageCmbxList[0].getSelectedItem();
		long capacity0 = selLunl0.getCapacity();
		
		for(int i=1;i<_storageCmbxList.length;i++) {
			JComboBox cmbx = _storageCmbxList[i];
			DDMLun selLun =(DDMLun) cmbx.getSelectedItem();
			cmbx.getSelectedIndex();
			if (selLun.getCapacity() != capacity0) {
		       throw new Exception("mismatch LUN capacity at row " + (i+1) + ". Expected: " + capacity0 + "MB");
			}
		}
		// The row has path count plus four elements. With two paths, index 0 is the size, 1-2 are
		// the LUN numbers, 3 is the list of chosen LUNs, 4 is the first path's LUN and 5 is its
		// physical token; removeLunMap and the worker read these positions.
		Object[] row = new Object[_storageCmbxList.length+1+1+1+1];
		ArrayList luns = new ArrayList();
		for(int i=0;i<_storageCmbxList.length;i++)  {
			JComboBox cmbx = _storageCmbxList[i];
			DDMLun selLun =(DDMLun) cmbx.getSelectedItem();
			cmbx.getSelectedIndex();
		    row[i+1] = new Long(selLun.getLunNumber());
		    luns.add(selLun);
		    DefaultComboBoxModel model = (DefaultComboBoxModel)cmbx.getModel();
			// Removing the chosen LUN from its combo stops it from being paired twice. The combo
			// then falls back to its first remaining LUN or, if none remain, is disabled.
			model.removeElement(selLun);
			cmbx.setModel(model);
			 if (i == 0)
				 _addRemovepanel.enableUpBtn(true);
			if (model.getSize() > 0)
				cmbx.setSelectedIndex(0);
			else {
				cmbx.setEnabled(false);
				// The down button is disabled only when the last path's combo runs out.
				if ( i == (_storageCmbxList.length -1) )
					_addRemovepanel.enableDownBtn(false);
			}				
				
		}
		row[0] = new Long(selLunl0.getCapacity());
		row[row.length-3] = luns;	
		row[row.length-2] = selLunl0;
		row[row.length-1] = selLunl0.getPhysicalLunToken();
		
		_storageTableModel.getData().addElement(row);
		_storageTableModel.fireTableDataChanged();
		_storageTable.colWidthToWidest();
		_storageTable.repaint();
	}
	/**
	 * Walks the selected rows from the highest index down, so each removal leaves the lower
	 * indices still to be removed unchanged.
	 */
	void removeLunMap() {
		int[] selected = _storageTable.getSelectedRows();
		boolean firstPass = true;
		for (int i=selected.length-1; i>=0; i--) {
			Object [] row = (Object[])_storageTableModel.getData().elementAt(selected[i]);
			_storageTableModel.getData().removeElementAt(selected[i]);
		
			ArrayList luns = (ArrayList) row[row.length -3];
			
			for(int j=0;j<_storageCmbxList.length;j++) {
				JComboBox cmbx = _storageCmbxList[j];
	    		DefaultComboBoxModel model = (DefaultComboBoxModel)cmbx.getModel();
				// The saved LUN list is indexed by path, so LUN j goes back to the end of combo
				// j's list.
				model.addElement(luns.get(j));
				cmbx.setModel(model);
			    // Only the first removed row re-enables the combos and the down button, because
			    // one returned LUN per path is enough to make them usable.
			    if (firstPass)
				   cmbx.setEnabled(true);
			}
			if (firstPass) {
		       _addRemovepanel.enableDownBtn(true);
		       firstPass = false;
			}
		}	
		if (selected.length >= 1)
		  _storageTableModel.fireTableRowsDeleted(selected[0], selected[selected.length-1]);
		
		 // The up button stays enabled only while rows remain.
		 _addRemovepanel.enableUpBtn((_storageTable.getModel().getRowCount() > 0));
	}
	
	
	/**
	 * The thread is kept in _cfgThread; keepRunning checks against it, so a later start makes this
	 * run stop at its next check.
	 */
	public void doNext() {
		_cfgThread = new ConfigCreateLunMapThread(getWizard());
		_cfgThread.start();
	}
	
	class ConfigCreateLunMapThread extends DataMigConfigThread {
		 public ConfigCreateLunMapThread(JWizard wizard) {
			 super(wizard);
		 }
		 
		public void run() {
			try {
		    	
		    	DDMCreationRif dmCreateRif = (DDMCreationRif)DataMigNonAslLunMap.this.getModelValue("CreateRif");
		    	DDMLunITL[] lunsItl = dmCreateRif.getLunMap(_notAslMode == SRC_NON_ASL); 

		    	if (!keepRunning(DataMigNonAslLunMap.this._cfgThread)) return;	
		    	Array data = _storageTableModel.getData();
		    	// Stops with a message when no correlation row was added.
		    	if (data.size() == 0)
		    		throw new Exception ("Please construct LUN Map Correlation using the information provided!");
		    	ArrayList lunmaps = new ArrayList();
		    	
		    	// Builds one new DDMLunITL per path with the path's initiator, target and switch.
		    	// It has one DDMLun per table row, taking the LUN number from column col+1; for
		    	// example, path 1 reads rowData[2].
		    	for(int col = 0; col < lunsItl.length; col++) {
		    		DDMLunITL lunItl = new DDMLunITL();
		    		lunItl.setInitator(lunsItl[col].getInitator());
		    		lunItl.setTarget(lunsItl[col].getTarget());
		    		lunItl.setSwitch(lunsItl[col].getSwitch());
		    		int nOfLuns = data.size();
		    		DDMLun[] luns = new DDMLun[nOfLuns];
		    		for (int row=0; row < nOfLuns; row++) {
		    			Object [] rowData = (Object[]) data.elementAt(row);
		    			luns[row] = new DDMLun();
		    			luns[row].setCapacity((Long)rowData[0]);
		    			luns[row].setLunNumber((Long)rowData[col+1]);
		    			// The token and max LBA come from the first path's LUN stored at the end
		    			// of the row, so every path shares them for that row.
		    			luns[row].setPhysicalLunToken((String)rowData[rowData.length-1]);
		    			luns[row].setMaxLba(((DDMLun)rowData[rowData.length-2]).getMaxLba());	
		    		}
		    		lunItl.setLuns(luns);
		    		lunmaps.add(lunItl);
		    	}
		    	boolean srcAsl = ((Boolean)DataMigNonAslLunMap.this.getModelValue("sourceAsl")).booleanValue();
		    	boolean destAsl =  ((Boolean)DataMigNonAslLunMap.this.getModelValue("destAsl")).booleanValue();
		    	// A typed array lets toArray return DDMLunITL[] rather than Object[].
		    	DDMLunITL[] luns =  (DDMLunITL[]) (java.lang.reflect.Array.newInstance(DDMLunITL.class,
		                lunmaps.size()));

		    	luns = (DDMLunITL[]) lunmaps.toArray(luns);
		    	// The source side stores under "sourceLun" and the destination side under
		    	// "destLun"; other wizard steps can read these keys.
		    	if (_notAslMode == SRC_NON_ASL)
		    	   DataMigNonAslLunMap.this.setModelValue("sourceLun",luns);
		    	else
		    	   DataMigNonAslLunMap.this.setModelValue("destLun",luns);
		    	
		    	// Both branches run the wizard's source/destination path setup before the LUN map
		    	// is created.
		    	if (!srcAsl && !destAsl && _notAslMode == DEST_NON_ASL)
					((DataMigWizard) DataMigNonAslLunMap.this.getWizard()).setupSrcDestPath();
				else 
					((DataMigWizard) DataMigNonAslLunMap.this.getWizard()).setupSrcDestPath();
		    	
		    	setupConfigStatus(true, false, null);
				// run executes off the event thread, so the status text is posted through
				// invokeLater.
				SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								DataMigNonAslLunMap.this.getWizard().setStatus("Creating LUN Map Correlation...");
							}
						});
		    	
		    	dmCreateRif.createLunMap(luns);
		    	
		    	// If the thread was replaced while createLunMap ran, it returns without clearing
		    	// the status or advancing.
		    	if (!keepRunning(DataMigNonAslLunMap.this._cfgThread)) return;
		    	 setupConfigStatus(false, false,null);
		    	DataMigNonAslLunMap.this.goNext();
		    	
		    } catch (Exception ex) {
		    	// A failure is reported through setupConfigStatus only while this thread is still
		    	// the current one.
		    	if (!keepRunning(DataMigNonAslLunMap.this._cfgThread)) return;
		        setupConfigStatus(false, false, ex);
		    }
		}
	}
}
