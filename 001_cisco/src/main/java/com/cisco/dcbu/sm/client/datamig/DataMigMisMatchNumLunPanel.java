/*
 * Shows two single-selection tables of host-storage paths, existing (source) and new
 * (destination), built from the wizard model values "sourceLun" and "destLun", with each row
 * showing its LUN count and a description. refresh builds both tables and preselects the first
 * source row that has a destination partner. valueChanged keeps the two selections paired by
 * initiator and switch, and puts back the previous selection when a new pick has no partner.
 * doNext checks the chosen pair, stores it as the primary paths, then looks for secondary paths
 * before advancing the wizard. Every row keeps its DDMLunITL object in slot 3, which all methods
 * read.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *   
 * This panel is displayed when source host-storage path and destination 
 * storage path's number lun inside zoned LUNs not match
 *
 */
public class DataMigMisMatchNumLunPanel extends DataMigConfigPanel implements ListSelectionListener  {
	static final String[] _Labels = new String[] {
		null, null, null
	};

	/**
	 * The header count (2) also sizes each row array: 2 + 1 + 1 = 4 slots, so index 3 exists for
	 * the path object.
	 */
	static final String[] _ColLabels = new String[] {
	"# of LUNs", "Host, Storage, Switch, SSM"
	};

	static final String[] _BtnLabels = new String[] {
	"OK", "Cancel"
	};

	JComponent[] _values;
	SnmpKTable  _srcTable;
	SnmpTableModel _srcModel;
	SnmpKTable  _destTable;
	SnmpTableModel _destModel;
	/**
	 * Last source row accepted as having a destination partner; valueChanged restores it when a
	 * new pick has none. It starts at the int default 0.
	 */
	int			_selectedSrcRow;
	int			_selectedDestRow;
	ListSelectionModel _srcSelectionModel;
	ListSelectionModel _destSelectionModel;
	/**
	 * Set while valueChanged runs, so the selection events fired by its own
	 * setRowSelectionInterval calls return at once. Being static, it is shared by every instance
	 * of this panel.
	 */
	static boolean isProcessTableSelChange=false;
	
	/**
	 * Both displayed columns are read-only.
	 */
	static final boolean	  _Editable[]=new boolean[] { false, false };

	static final int N_OF_LUNS_COL = 0;
	static final int DETAIL_COL = 1;
	/**
	 * Rows are built with four slots, but only 0, 1 and 3 are filled here, so slot 2 stays null.
	 */
	static final int UNDO = 2;
	/**
	 * Holds the DDMLunITL itself; matchExistingNewStoragePath and findMatchNewStoragePath read
	 * this slot by the literal 3.
	 */
	static final int LUNS_INFO_COL = 3;


	/**
	 * The prompt begins with the mismatch sentence only when manualShowPath is false; migType -86
	 * selects the server image, any other value the storage image.
	 */
	public DataMigMisMatchNumLunPanel(JWizard wizard, int migType, boolean manualShowPath) {
		super("", (manualShowPath ? " " : "Host-Storage Pairs have returned different number of LUNs for the selected Existing/New Storage. ") + "Default path is pre-selected. Click on a new row to change selection for Existing and New Storage Path.",
				wizard,
				migType == -86 ? DataMigWizard._Image_Server : DataMigWizard._Image_Storage);
	}

	/**
	 * Refreshes the UI layout.
	 * @return true if a matching source/destination path was found.
	 */
	@Override
	public boolean refresh() {
		try {
			setTitle("Step " + ((DataMigWizard)getWizard()).getNextStep() + ": Choose Existing and New Path");
			int		dmType=((Integer)getModelValue("dmType")).intValue();
			JPanel srcPanel = null;
			JPanel destPanel = null;
			DDMLunITL[] srcLuns =(DDMLunITL[])getModelValue("sourceLun"); 
			if (srcLuns != null) {
				// Build source table
				_srcModel = new SnmpTableModel();
				_srcModel.setHeaders(_ColLabels);
				_srcModel.setEditable(_Editable);

				Array srcData = new Array();
				_srcModel.setData(srcData);
				for (int i = 0; i < srcLuns.length; i++) {
					// With dmType -69 only paths whose initiator reports isVIDPP become rows;
					// every other type keeps all paths.
					if ((dmType != -69) || (srcLuns[i].getInitator().isVIDPP())) {
						Object[] row = new Object[_ColLabels.length+1+1];
						row[N_OF_LUNS_COL] = new Integer(srcLuns[i].getLuns().length);
						row[DETAIL_COL] = srcLuns[i].toString();
						row[LUNS_INFO_COL] = srcLuns[i];
						srcData.addElement(row);
					}
				}
				_srcTable = new SnmpKTable(_srcModel);
				_srcSelectionModel = _srcTable.getSelectionModel();
				// The listener is attached before matchExistingNewStoragePath selects rows, so
				// that preselection already passes through valueChanged.
				_srcSelectionModel.addListSelectionListener(this);
				_srcTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				_srcTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				_srcTable.getTableHeader().addMouseListener(new HeaderListener());
				JScrollPane srcPane = new JScrollPane(_srcTable);

				JComponent[] srcComps = new JComponent[2];
				srcComps[0] = new JLabel("Existing Storage Path:");
				srcComps[1] = srcPane;
				srcPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), srcComps);

				// The scroll pane is sized to the table's computed size, so the two tables can
				// differ in size.
				Dimension d = _srcTable.calcPreferredSize();
				srcPane.setPreferredSize(d);
				srcPane.invalidate();
			}

			DDMLunITL[] destLuns =(DDMLunITL[])getModelValue("destLun");
			if (destLuns != null) {
				// Build destination table
				_destModel = new SnmpTableModel();
				_destModel.setHeaders(_ColLabels);
				_destModel.setEditable(_Editable);

				Array destData = new Array();
				_destModel.setData(destData);
				for (int i = 0; i < destLuns.length; i++) {
					if ((dmType != -69) || (destLuns[i].getInitator().isVIDPP())) {
						Object[] row = new Object[_ColLabels.length+1+1];
						row[N_OF_LUNS_COL] = new Integer(destLuns[i].getLuns().length);
						row[DETAIL_COL] = destLuns[i].toString();
						row[LUNS_INFO_COL] = destLuns[i];
						destData.addElement(row);
					}
				}
				_destTable = new SnmpKTable(_destModel);
				_destSelectionModel = _destTable.getSelectionModel();
				_destSelectionModel.addListSelectionListener(this);
				_destTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				_destTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				_destTable.getTableHeader().addMouseListener(new HeaderListener());
				JScrollPane destPane = new JScrollPane(_destTable);

				JComponent[] destComps = new JComponent[2];
				destComps[0] = new JLabel("New Storage Path:");
				destComps[1] = destPane;
				destPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), destComps);

				Dimension d = _destTable.calcPreferredSize();

				destPane.setPreferredSize(d);
				destPane.invalidate();
			}

			Box panel = new Box(BoxLayout.Y_AXIS);
			panel.add(srcPanel);
			panel.add(destPanel);
			add(panel);
			// Without at least one source/destination pair, refresh reports the stop message and
			// returns false.
			if(matchExistingNewStoragePath())
				return true;
			else {
				Util.errorMessage(this, "Stop: cannot find any matching source/destination path!");
				return false;
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
		return false;
	}
	/**
	 * Walks source rows in order and stops at the first one with a destination partner.
	 * findMatchNewStoragePath selects that destination row and this method selects the source row.
	 * A null _srcModel or _destModel throws, which is caught and gives false.
	 */
	boolean matchExistingNewStoragePath() {
		try {
			Array srcData = _srcModel.getData();
			for (int i = 0; i < srcData.size(); i++) {
				Object[] sRow = (Object[])srcData.elementAt(i);
				DDMLunITL srcLun = (DDMLunITL)sRow[3];
				int destRow = findMatchNewStoragePath(srcLun, _destModel, _destTable);
				if(destRow != -1) {
					_srcTable.setRowSelectionInterval(i, i);
					return true;
				}
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
		return false;
	}
	// if one storage matching for multiple host, return the first match
	int findMatchNewStoragePath(DDMLunITL targetLun, SnmpTableModel checkModel, SnmpKTable checkTable) {
		Array checkData = checkModel.getData();
		// check current selected row first
		int selRow = checkTable.getSelectedRow();
		if(selRow != -1) { // a row somewhere is currently selected in checkTable
			DDMLunITL selRowLun = (DDMLunITL)((Object[])checkData.elementAt(selRow))[3];
			if (selRowLun.getInitator().equals(targetLun.getInitator()) && selRowLun.getSwitch().equals(targetLun.getSwitch())) { // selected row matching the target/source lun?
				return selRow;
			}
		}
		
		for (int i = 0; i < checkData.size(); i++) {
			Object[] sRow = (Object[])checkData.elementAt(i);
			DDMLunITL checklLun = (DDMLunITL)sRow[3];
			if (checklLun.getInitator().equals(targetLun.getInitator()) && checklLun.getSwitch().equals(targetLun.getSwitch())) {
				checkTable.setRowSelectionInterval(i, i);
				return i;
			}
		}
		return -1;
	}
	@Override
	public void doNext() {
		try {
			// Marked invalid first; every failure path returns before super.doNext.
			setDataValid(false);
			DDMSwitch swPri = null;
			DDMLunITL srcPathPri=null;
			DDMLunITL matchDestLunPri = null;
			Array sData=_srcModel.getData();
			Array dData=_destModel.getData();
			
            int srcRow=_srcTable.getSelectedRow();
			if (srcRow==-1)
				throw new Exception("Please select an Existing Storage Path!");
			srcPathPri = (DDMLunITL)((Object[])_srcModel.getData().elementAt(srcRow))[LUNS_INFO_COL];
			swPri=srcPathPri.getSwitch();
			// Stored before the destination is checked, so a failed destination check still leaves
			// sourcePathPri in the model.
			setModelValue("sourcePathPri", srcPathPri); // default primary path
			if (srcPathPri != null) {
					int destRow=_destTable.getSelectedRow();
					if (destRow==-1)
						throw new Exception("Please select a New Storage Path!");
					DDMLunITL ig = (DDMLunITL)((Object[])_destModel.getData().elementAt(destRow))[LUNS_INFO_COL];
					// valueChanged only reverts unpaired picks, so the pair is checked again here
					// before it is accepted.
					if (ig.getInitator().equals(srcPathPri.getInitator()) && ig.getSwitch().equals(srcPathPri.getSwitch()))
						matchDestLunPri = ig;
					else
						throw new Exception("Invalid Existing and New Storage Path, Host/Switch pair for both needs to match!");
					setModelValue("destPathPri", matchDestLunPri); // default primary path
			}
			
			// set secondary flavors 
			if (srcPathPri == null || matchDestLunPri == null) { // should not happen
				Util.errorMessage(this, "Stop: cannot get source/destination path!");
				return;
			}
			else {
			 	int 	dataMigType=((Integer)getModelValue("dmType")).intValue();
					{
						DDMLunITL srcPathSec = null;
						DDMLunITL matchDestLunSec = null;
						// find matching secondary LUNs
						// srcPath
						for (int i = 0; i < sData.size(); i++) {
							Object[] sRow = (Object[])sData.elementAt(i);
							DDMLunITL itl = (DDMLunITL)sRow[LUNS_INFO_COL];
							// A source secondary needs the primary's host, a switch other than the
							// primary's and the same LUN count as the primary. Example: primary
							// hostA/sw1 with 4 LUNs; rows hostA/sw1/4, hostA/sw2/3, hostA/sw3/4
							// give hostA/sw3.
							if (itl.getInitator().equals(srcPathPri.getInitator()) && !itl.getSwitch().equals(swPri) && (itl.getLuns().length == srcPathPri.getLuns().length)) { // find a match host, but not from the same switch as primary
								srcPathSec = (DDMLunITL)sRow[LUNS_INFO_COL];
								break;
							}
						}
						// destPath
						if (srcPathSec != null) {
							for (int i = 0; i < dData.size(); i++) {
								Object[] dRow = (Object[])dData.elementAt(i);
								DDMLunITL itl = (DDMLunITL)dRow[LUNS_INFO_COL];
								// The destination secondary needs srcPathSec's host, a switch
								// other than srcPathSec's and the same LUN count as srcPathSec.
								if (itl.getInitator().equals(srcPathSec.getInitator()) && !itl.getSwitch().equals(srcPathSec.getSwitch()) && (itl.getLuns().length == srcPathSec.getLuns().length)) { // find a match host, but not from the same switch as primary
									matchDestLunSec = (DDMLunITL)dRow[LUNS_INFO_COL];
										break;
								}
							}
							// Clearing the source secondary when no destination partner exists
							// keeps sourcePathSec and destPathSec either both set or both null.
							if (matchDestLunSec == null) {
								srcPathSec = null;
							}
						}
						setModelValue("sourcePathSec", srcPathSec); // default secondary path
						setModelValue("destPathSec", matchDestLunSec); // default secondary path
					}
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			return;
		}
		// Only reached when no exception was thrown.
		super.doNext();
	}
	@Override
	public void valueChanged(ListSelectionEvent e)
	{
		if(this.isProcessTableSelChange)
			return;
		try {
			this.isProcessTableSelChange=true;
			ListSelectionModel selectionModel = (ListSelectionModel)e.getSource();
			// A source change searches the destination table for a partner; events from any other
			// model are treated as destination changes.
			if (selectionModel == _srcSelectionModel) {
				// need to find a matching destination path
				int srcRow = _srcTable.getSelectedRow();
				if(srcRow != -1) {
					DDMLunITL srcPath = (DDMLunITL)((Object[])_srcModel.getData().elementAt(srcRow))[LUNS_INFO_COL];
					int destRow=findMatchNewStoragePath(srcPath, _destModel, _destTable);
					// No partner, so the source selection returns to the last accepted row.
					// Example: with row 0 accepted, picking unpaired row 2 reselects row 0.
					if(destRow == -1)
						_srcTable.setRowSelectionInterval(_selectedSrcRow, _selectedSrcRow);
					else
						_selectedSrcRow=srcRow;
				}
			}
			else { // assume to be destination
				// need to find a matching source path
				int destRow = _destTable.getSelectedRow();
				if(destRow != -1) {
					DDMLunITL destPath = (DDMLunITL)((Object[])_destModel.getData().elementAt(destRow))[LUNS_INFO_COL];
					int srcRow=findMatchNewStoragePath(destPath, _srcModel, _srcTable);
					if(srcRow == -1) {
						// Same revert for the destination table, using _selectedDestRow.
						_destTable.setRowSelectionInterval(_selectedDestRow, _selectedDestRow);
						}
					else
						_selectedDestRow=destRow;
				}
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if (SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
		finally
		{
			// Cleared in finally so that an exception cannot leave later selection events
			// suppressed.
			this.isProcessTableSelChange=false;
		}
	}

}
