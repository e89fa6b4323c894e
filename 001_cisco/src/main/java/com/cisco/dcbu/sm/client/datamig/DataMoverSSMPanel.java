/*
 * Lets the user pick a DMM-enabled switch module as data mover for a job. refresh() asks the
 * server interface for DMM-enabled switches in each migration fabric, leaves out the job's own sw1
 * and sw2, and lists the rest with their active job counts in a sortable table. doNext() checks
 * that the chosen module's card type is compatible with the job's first SSM. It then records the
 * choice on the job and in the model under DataMoverSwitch, adds a DPPVI panel and advances.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

public class DataMoverSSMPanel extends DataMigConfigPanel {

	SnmpKTable _ssmTable;
	SmTableModel _ssmTableModel;
	JLabel _ssm;

	boolean _isDualFabric;
	boolean _isSingleFabricMultiVsan;
	JPanel _ssmPanel;

	int _migType;

	static final String[] _ColLabels = new String[] {
		"Switch/Module(Type)",
		"# of Active Jobs",
	};

	public DataMoverSSMPanel(JWizard wizard, int migType) {
		super("", "Select an SSM to be the Data mover SSM. Click on a different row to change selection. This may take a few seconds.", wizard,
				migType == -86? DataMigWizard._Image_Server : DataMigWizard._Image_Storage);
		_migType = migType;
	}

	public boolean refresh() {
		removeAll();
		setTitle("Step " + ((DataMigWizard)getWizard()).getNextStep() + ": Select Data mover SSM.");
		_isSingleFabricMultiVsan = ((Boolean)getModelValue("singleFabricMultiVsan")).booleanValue();

		_ssmTableModel = new SmTableModel();
		_ssmTableModel.setHeaders(_ColLabels);
		_ssmTable  = new SnmpKTable(_ssmTableModel);
		// Multi-VSAN mode allows several separate rows to be selected; otherwise the selection is
		// one contiguous range. In either case doNext() uses only the lowest selected row.
		_ssmTable.setSelectionMode(_isSingleFabricMultiVsan? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		_ssmTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		_ssmTable.getTableHeader().addMouseListener(new HeaderListener());
		_ssmTable.setSortable(true);
		((JLabel)_ssmTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);

		FabricPK[] fbs = (FabricPK[])getModelValue("migrationFabric");
		_ssm = new JLabel("SSMs across all fabrics:");
		JScrollPane sp = new JScrollPane(_ssmTable);
		sp.setPreferredSize(new Dimension(200,180));
		JComponent[] ssmComps = new JComponent[2];
		ssmComps[0] = _ssm;
		ssmComps[1] = sp;
		_ssmPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }),
				ssmComps);

		try {
			DDMServerRif ddmServerRif = (DDMServerRif)getModelValue("ServerRif");
			Array ssmdata = new Array();
			_ssmTableModel.setData(ssmdata);
			DDMSwitch sw1 = (DDMSwitch)getModelValue("sw1");
			DDMSwitch sw2 = (DDMSwitch)getModelValue("sw2");
			FabricPK f1 = sw1.getFabric().getPK();
			FabricPK f2 = null;
			if(sw2 != null)
				f2 = sw2.getFabric().getPK();

			// With one fabric and several VSANs, every migration fabric is searched; otherwise
			// fabrics holding sw1 or sw2 are skipped. Example: for fabrics A, B and C, with sw1 in
			// A and sw2 in B, only C is queried. With no sw2, f2 stays null and only sw1's fabric
			// is skipped.
			for(int i=0; i<fbs.length; i++) {
				if(_isSingleFabricMultiVsan || (!fbs[i].equals(f1) && !fbs[i].equals(f2))) {
					DDMSwitch[] sws = ddmServerRif.findAllDDMEnabledSwitch(fbs[i]);
					for(int j=0; j<sws.length; j++) {
						DDMSwitch sw = sws[j];
						// The switches already chosen as sw1 and sw2 are left out even when their
						// fabric is searched.
						if(!sw.equals((DDMSwitch)getModelValue("sw1")) && !sw.equals((DDMSwitch)getModelValue("sw2"))) {
							Object[] row = new Object[2];
							row[0] = sw;
							row[1] = new Integer(sws[j].getNumJob());
							ssmdata.addElement(row);
						}
					}
				}
			}

			// An empty list is reported as an error through the catch below. The table panel is
			// then not added, though refresh() still returns true.
			if(ssmdata.size() <= 0)
				throw new Exception("No DMM provisioned module available for Data mover SSM.");

			if(_isSingleFabricMultiVsan) {
				// Restores up to two earlier selections from the model. Further entries are
				// ignored, and an empty or missing list leaves nothing selected.
				int[] rows1 = (int[])getModelValue("singleFabricMultiVsanTable1RowSelectionList");
				if(rows1 == null || rows1.length < 1) {
					// do nothing
				} else {
					_ssmTable.setRowSelectionInterval(rows1[0], rows1[0]);
					if(rows1.length == 2) {
						_ssmTable.addRowSelectionInterval(rows1[1], rows1[1]);
					}
				}
			} else {
				// Outside multi-VSAN mode the first row is preselected, so Next works without a
				// click.
				_ssmTable.setRowSelectionInterval(0, 0);
			}
			_isDualFabric = ((Boolean)getModelValue("dualFabric")).booleanValue();

			JPanel _centerPanel = new JPanel();
			_centerPanel.setLayout(new GridLayout());
			_centerPanel.add(_ssmPanel);
			add(_ssmPanel, BorderLayout.CENTER);

		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			if(SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}

		return true;
	}

	public void doNext() {
		DDMJob job = (DDMJob)((DataMigWizard)getWizard()).getModelValue("jobData");

		int ssmRow = _ssmTable.getSelectedRow();
		// With nothing selected, the step is not left and only a console line is written.
		if(ssmRow == -1) {
			System.out.println("METHOD 3: No data mover ssm selected");
			return;
		}

		getWizard().setStatus("Retrieving DPPVI information...");

		Object[] row = (Object[])_ssmTableModel.getData().elementAt(ssmRow);
		DDMSwitch ssm = (DDMSwitch)row[0];

		DDMSwitch ssm1 = job.getSsm1();
		int ssm1Type = ssm1.getSsmCard().getType();

		int ssm3Type = ssm.getSsmCard().getType();

		// Different card types pass only within one group, {41, 39, 68} or {5, 20}. Example: a job
		// SSM of type 39 and a chosen type of 68 pass, while 39 and 5 show an error and stay on
		// this step.
		if(ssm1Type != ssm3Type) {
			//different module types are only accepted within the same compatible group

			if((ssm1Type == 41 ||
					ssm1Type == 39 ||
					ssm1Type == 68 ) &&
					(ssm3Type == 41 ||
					 ssm3Type == 39 ||
					 ssm3Type == 68 ))
			{
				//continue
			} else if((ssm1Type == 5 ||
					ssm1Type == 20 ) &&
					(ssm3Type == 5 ||
					 ssm3Type == 20 ))
			{
				//continue
			} else {
				Util.errorMessage(this, new Exception("Please select a module that is compatible with server module type."));
				return;
			}
		}

		job.setMethod3DataMoverSSM(ssm);
		((DataMigWizard)getWizard()).setModelValue("DataMoverSwitch", ssm);

		// A new DPPVI panel is registered under "dppvi" on each successful Next, before the wizard
		// advances.
		getWizard().addPanel("dppvi", new DataMigDPPVIPanel(getWizard(), _migType));
		goNext();
	}
}
