/*
 * A wizard step that lets the user choose the SSM modules for a data migration job, with one table
 * per fabric, and then builds the job from the wizard's shared model values. refresh rebuilds the
 * whole panel: it fills the first table from "fabrics1DMMSwitch" and, for a dual fabric, a second
 * table from "fabrics2DMMSwitch", and preselects rows. doNext starts ConfigSwitchThread, which
 * reads those selections and checks their count, VSAN coverage and card compatibility. The thread
 * then fills a DDMJob, writes the job and the chosen switches back into the model, and adds the
 * next panel or creates the job on the server before advancing. The tables and flags set by
 * refresh are read by the thread, so refresh has to run before doNext.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.dmm.Mediator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class DataMigSwitchPanel extends DataMigConfigPanel {
    
    SnmpKTable _ssm1Table;
    SnmpKTable _ssm2Table;
    SmTableModel _ssm1TableModel;
    SmTableModel _ssm2TableModel;
    JLabel _ssm1;
    JLabel _ssm2;
    JCheckBox _noSSM2;
    /**
     * Set from the model's "dualFabric" value in refresh. It decides whether the second table is
     * shown and whether the thread reads it.
     */
    boolean _isDualFabric;
    /**
     * In this mode both SSMs come from the first table, and the thread checks their VSAN
     * membership.
     */
    boolean _isSingleFabricMultiVsan;
    JPanel _ssm1Panel;
    JPanel _ssm2Panel;
    JCheckBox _manualPath;
    // -86 is server-based migration
    int _migType;
    /**
     * Column 0 holds the DDMSwitch object itself, which the thread reads back from the row, and
     * column 1 holds its active job count.
     */
    static final String[] _ColLabels = {"Switch/Module(Type)", "# of Active Jobs"};

    public DataMigSwitchPanel(JWizard wizard, int migType) {
        // migType -86 picks the server image, and any other value picks the storage image.
        super("", "The least-loaded SSMs are pre-selected for each fabric to perform migration. Click on a new row to change selection. This may take a few seconds.",
                wizard, migType == -86? DataMigWizard._Image_Server: DataMigWizard._Image_Storage);
        _migType = migType;
    }

    public boolean refresh() {
        // Clears the previous components so that repeated refreshes do not stack copies of the
        // tables.
        removeAll();
        setTitle("Step " + ((DataMigWizard)getWizard()).getNextStep()+(((DataMigWizard)getWizard()).isMethod3()? ": Select server SSM In Each Fabric":": Select SSM In Each Fabric"));

        // This unboxing sits outside the try below, so the model must hold a non-null Boolean
        // under this key or the exception leaves refresh.
        _isSingleFabricMultiVsan = ((Boolean)getModelValue("singleFabricMultiVsan")).booleanValue();
        _ssm1TableModel = new SmTableModel();
        _ssm1TableModel.setHeaders(_ColLabels);
        _ssm1Table = new SnmpKTable(_ssm1TableModel);
        // Multiple selection lets two switches from the same fabric be picked as SSM1 and SSM2 in
        // single-fabric multi-VSAN mode.
        _ssm1Table.setSelectionMode(
            _isSingleFabricMultiVsan? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION:
            ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _ssm1Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _ssm1Table.getTableHeader().addMouseListener(new HeaderListener());
        _ssm1Table.setSortable(true);
        ((JLabel)_ssm1Table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);

        FabricPK[] fbs = (FabricPK[]) getModelValue("fabricsConnected");
        FabricPK migFabric = null;
        FabricPK[] prodFabrics = null;
        // In method 3 the labels carry the production fabric names. With only one production
        // fabric, _ssm2 is not assigned here, and the second panel is then built without its label
        // and checkbox.
        if (((DataMigWizard)getWizard()).isMethod3()) {
            migFabric = ((FabricPK[]) getModelValue("migrationFabric"))[0];
            prodFabrics = (FabricPK[]) getModelValue("productionFabric");

            _ssm1 = new JLabel(prodFabrics[0].getName() + ":");
            if (prodFabrics.length > 1)
                _ssm2 = new JLabel(prodFabrics[1].getName() + ":");
        } else {
            _ssm1 = new JLabel("Fabric 1:");
            _ssm2 = new JLabel("Fabric 2:");
        }

        _ssm2TableModel = new SmTableModel();
        _ssm2TableModel.setHeaders(_ColLabels);
        _ssm2Table = new SnmpKTable(_ssm2TableModel);
        _ssm2Table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        _ssm2Table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _ssm2Table.getTableHeader().addMouseListener(new HeaderListener());
        _ssm2Table.setSortable(true);
        ((JLabel)_ssm2Table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);

        // When selected, the thread skips reading the second table and leaves ssm2 null.
        _noSSM2 = new JCheckBox("none", false);

        JScrollPane sp1 = new JScrollPane(_ssm1Table);
        sp1.setPreferredSize(new Dimension(200, 180));
        JComponent[] ssm1Comps = new JComponent[2];
        ssm1Comps[0] = _ssm1;
        ssm1Comps[1] = sp1;
        // Two rows are built with empty labels: the fabric label above the scrolled table.
        _ssm1Panel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), ssm1Comps);

        JScrollPane sp2 = new JScrollPane(_ssm2Table);
        sp2.setPreferredSize(new Dimension(200, 180));
        JComponent[] ssm2Comps = new JComponent[2];
        if (_ssm2 != null) {
            FieldPanel fp2 = new FieldPanel(_ssm2, _noSSM2, null);
            ssm2Comps[0] = fp2;
        }
        ssm2Comps[1] = sp2;
        _ssm2Panel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), ssm2Comps);

        try {
            EnclosureBase server = ((EnclosureBase) getModelValue("server"));
            DDMServerRif ddmServerRif = (DDMServerRif)getModelValue("ServerRif");

            // Fill in fabric1

            Array ssm1data = new Array();
            _ssm1TableModel.setData(ssm1data);
            DDMSwitch[] sws1 = (DDMSwitch[]) getModelValue("fabrics1DMMSwitch");
            if (sws1 != null) {
                for (int i = 0; i < sws1.length; i++) {
                    // Each row is {DDMSwitch, Integer job count}, and the thread casts element 0
                    // back to DDMSwitch.
                    Object[] row = new Object[2];
                    row[0] = sws1[i];
                    row[1] = new Integer(sws1[i].getNumJob());

                    ssm1data.addElement(row);

                }
            }

            if (ssm1data.size() > 0) {
                if (_isSingleFabricMultiVsan) {
                    // Restores up to two earlier selections from the model. Only the first two
                    // entries are used, and the second one only when the array has exactly two.
                    int[] rows1 = (int[]) getModelValue("singleFabricMultiVsanTable1RowSelectionList");                
                    if (rows1 != null && rows1.length >= 1) {
                        _ssm1Table.setRowSelectionInterval(rows1[0], rows1[0]);
                        if (rows1.length == 2)
                            _ssm1Table.addRowSelectionInterval(rows1[1], rows1[1]);
                    }
                } else
                    _ssm1Table.setRowSelectionInterval(0, 0);
            }

            // Fill in fabric2
            _isDualFabric = ((Boolean) getModelValue("dualFabric")).booleanValue();
            Array ssm2data = new Array();
            _ssm2TableModel.setData(ssm2data);

            // a single fabric shows only the first table
            if (_isDualFabric) {
                _noSSM2.setVisible(false);
                DDMSwitch[] sws2 = (DDMSwitch[]) getModelValue("fabrics2DMMSwitch");
                if (sws2 != null) {
                    for (int i = 0; i < sws2.length; i++) {
                        Object[] row = new Object[2];
                        row[0] = sws2[i];
                        row[1] = new Integer(sws2[i].getNumJob());
                        ssm2data.addElement(row);
                    }
                }
                if (ssm2data.size() > 0) {
                    _ssm2Table.setRowSelectionInterval(0, 0);
                }
                // The two fabric panels sit side by side in equal-width grid cells.
                JPanel _centerPanel = new JPanel();
                _centerPanel.setLayout(new GridLayout());

                _centerPanel.add(_ssm1Panel);
                _centerPanel.add(_ssm2Panel);
                add(_centerPanel, BorderLayout.CENTER);
            } else {
                add(_ssm1Panel, BorderLayout.CENTER);
            }
            JPanel localActPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 4));
            // The manual-path checkbox exists only outside method 3. The thread reads _manualPath
            // only under the same condition, so it is set when used there.
            if (!((DataMigWizard)getWizard()).isMethod3()) {
                _manualPath = new JCheckBox("Manual Migration Path", false);
                localActPanel.add(_manualPath);
                add(_manualPath, BorderLayout.SOUTH);
            }
        } catch (Exception ex) {
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace())
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
        return true;
    }

    /**
     * The work runs off the event thread. _cfgThread is also what keepRunning is checked against,
     * so a newer thread replaces this one as the current one.
     */
    public void doNext() {
        _cfgThread = new ConfigSwitchThread(getWizard());
        _cfgThread.start();
    }

    class ConfigSwitchThread extends DataMigConfigThread {
        public ConfigSwitchThread(JWizard wizard) {
            super(wizard);
        }

        public void run() {
            try {
                setupConfigStatus(true, true, null);

                int migType = ((Integer)getModelValue("dmType")).intValue();

                // Status text is posted with invokeLater because run executes off the Swing event
                // thread.
                if (migType == -69) {
                    SwingUtilities.invokeLater(new Runnable() {
                                                   public void run() {getWizard().setStatus("Getting DPP VI...");}});
                } else {
                    if (((DataMigWizard)getWizard()).isMethod3()) {
                        SwingUtilities.invokeLater(new Runnable() {
                                                       public void run() {getWizard().setStatus("Retrieving data-mover SSM information...");}});
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                                                       public void run() {getWizard().setStatus("Getting Lun Map Correlation and Preparing Session input...");}});
                    }

                    // Returns without advancing once keepRunning reports that this thread should
                    // no longer continue.
                    if (!keepRunning(_cfgThread))
                        return;
                }

                setDataValid(false);
                // Clear any previous job
                DDMJob job = new DDMJob();
                // A fresh job replaces any earlier one in the model before its fields are filled.
                setModelValue("jobData", job);
                // Masking keeps the low byte, so the signed value survives. For example, -86 &
                // 0xff = 170, and (byte)170 = -86, which is what the -86 check further down
                // compares against.
                job.setType((byte)(((Integer)getModelValue("dmType")).intValue() & 0xff));
                job.setName((String)getModelValue("jobName"));
                job.setServerHosts((EnclosureBase)getModelValue("server"));
                EndPortBase[] serverPorts = (EndPortBase[])getModelValue("serverPorts");
                if (serverPorts != null)
                    job.setServerEndPorts(serverPorts);
                job.setExsitingStorages((EnclosureBase)getModelValue("oldStorage"));
                EndPortBase[] oldStoragePorts = (EndPortBase[])getModelValue("oldStoragePorts");
                if (oldStoragePorts != null)
                    job.setExisitingStoragesEndPorts(oldStoragePorts);
                job.setNewStorages((EnclosureBase)getModelValue("newStorage"));
                EndPortBase[] newStoragePorts = (EndPortBase[])getModelValue("newStoragePorts");
                if (newStoragePorts != null) {
                    job.setNewStoragesEndPorts(newStoragePorts);
                }
                String jobModeS = (String)getModelValue("type");
                // The first entry of DataMigJobPanel._JobType maps to mode -52, and every other
                // value maps to -35.
                byte jobMode = jobModeS.equals(DataMigJobPanel._JobType[0]) ? (byte) -52 : (byte) -35;
                job.setJobMode(jobMode);
                String rateS = (String)getModelValue("rate");
                // Rate entry 0, or any unmatched text, stays -35. Entries 1, 2 and 3 map to -52,
                // -69 and -86.
                byte rate = -35;
                if (rateS.equals(Mediator.DMM_JOB_Rates[1]))
                    rate = -52;
                else if (rateS.equals(Mediator.DMM_JOB_Rates[2]))
                    rate = -69;
                else if (rateS.equals(Mediator.DMM_JOB_Rates[3]))
                    rate = -86;
                job.setRate(rate);

                // The model must hold a non-null Byte here, or the unboxing throws into the catch
                // below.
                job.setScheduleAction(((Byte)getModelValue("jobScheduleAction")).byteValue());
                if (getModelValue("jobDate") != null) {
                    Date schTime = (Date)getModelValue("jobDate");
                    job.setScheduledStartingTime(schTime);
                }

                job.setMethod(((Byte)getModelValue("jobMethod")).byteValue());

                DDMSwitch ssm1 = null;
                DDMSwitch ssm2 = null;
                int[] ssm1Rows = _ssm1Table.getSelectedRows();
                // With a single multi-VSAN fabric, the first selected row of table 1 becomes ssm1
                // and an optional second selected row becomes ssm2.
                if (!_isDualFabric && _isSingleFabricMultiVsan) {
                    if (ssm1Rows.length > 2)                    
                        throw new Exception("Please select up two switches from Fabric 1!");
                    ssm1 = (DDMSwitch)(((Object[])_ssm1TableModel.getData().elementAt(ssm1Rows[0]))[0]);
                    short[] ssm1Vsans = ssm1.getSwitch().getVsanIds();
                    short[] ssm2Vsans = null;
                    if (ssm1Rows.length > 1) {
                        ssm2 = (DDMSwitch)(((Object[])_ssm1TableModel.getData().elementAt(ssm1Rows[1]))[0]);
                        ssm2Vsans = ssm2.getSwitch().getVsanIds();
                    }                    
                    Integer[] hostStorageVsans = (Integer[])getModelValue("singleFabricMultiVsanHostStorageVsans");

                    // Every host/storage VSAN must appear in ssm1's or ssm2's VSAN list. For
                    // example, required {10, 20} with ssm1 {10} and ssm2 {20} passes, but with
                    // ssm2 {30} VSAN 20 is missing and the job is rejected.
                    for (int i = 0; i < hostStorageVsans.length; i++) {
                        boolean findVsan = false;
                        
                        if (ssm1Vsans != null && ssm1Vsans.length > 0) {
                            for (int j = 0; j < ssm1Vsans.length; j++) {
                                if (ssm1Vsans[j] == hostStorageVsans[i].intValue()) {
                                    findVsan = true;
                                    break;
                                }
                            }                                            
                        }
                        if (!findVsan) {                        
                            if (ssm2Vsans != null && ssm2Vsans.length > 0) {
                                for (int j = 0; j < ssm2Vsans.length; j++) {
                                    if (ssm2Vsans[j] == hostStorageVsans[i].intValue()) {
                                        findVsan = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!findVsan)                            
                            throw new Exception("Selected SSM(s) do not contain required VSAN membership!");
                    }
                } else {
                    if (ssm1Rows.length == 0)
                        throw new Exception("Please select one switch from Fabric 1!");
                    ssm1 = (DDMSwitch)(((Object[])_ssm1TableModel.getData().elementAt(ssm1Rows[0]))[0]);
                }
                // The second fabric's switch is read only in dual-fabric mode, and only when
                // "none" is not ticked.
                if (_isDualFabric && !_noSSM2.isSelected()) {
                    int ssm2Row = _ssm2Table.getSelectedRow();
                    if (ssm2Row == -1)
                        throw new Exception("Please select a switch from Fabric 2!");

                    ssm2 = (DDMSwitch)(((Object[])_ssm2TableModel.getData().elementAt(ssm2Row))[0]);                    
                }
                // Equal types always pass, and otherwise both types must fall in the same group.
                // For example, 41 with 68 passes, 5 with 20 passes, and 41 with 5 throws.
                if (ssm2 != null) {
                    int ssm1Type = ssm1.getSsmCard().getType();
                    int ssm2Type = ssm2.getSsmCard().getType();
                    // differing card types are only accepted within the same compatible group
                    if (ssm1Type != ssm2Type &&
                        (!(((ssm1Type == 41 || ssm1Type == 39 || ssm1Type == 68) &&
                            (ssm2Type == 41 || ssm2Type == 39 || ssm2Type == 68))))
                        && !(((ssm1Type == 5 || ssm1Type == 20) &&
                              (ssm2Type == 5 || ssm2Type == 20))))
                        throw new Exception("Please select modules of compatible type.");
                }

                job.setSsm1(ssm1);
                setModelValue("sw1", ssm1);
                job.setSsm2(ssm2);
                setModelValue("sw2", ssm2);
                // True only when two SSMs were chosen, either from two fabrics or from the
                // multi-VSAN table.
                setModelValue("dualSSMSelected", Boolean.valueOf(ssm1 != null && ssm2 != null));

                if(!((DataMigWizard)getWizard()).isMethod3()) {
                    // _manualPath was created in refresh under this same non-method-3 condition.
                    setModelValue("displayManualMultiPath", new Boolean(_manualPath.isSelected()));

                    if(job.getType() == -86) {
                        // The flag makes going back and pressing Next again reuse the job created
                        // the first time, instead of sending another creation request.
                        if (!((DataMigWizard)getWizard()).isCreateJobPduSend()) {
                            DDMServerRif ddmServerRif = (DDMServerRif)getModelValue("ServerRif");
                            DDMCreationRif dmCreateRif = ddmServerRif.createJob(job);
                            setModelValue("CreateRif", dmCreateRif);
                            SwingUtilities.invokeLater(new Runnable() {
                                                           public void run() { getWizard().setStatus("Creating job, please wait..."); }
                                                       });
                            // The flag is set only after initialize returns, so if initialize
                            // throws, the next attempt creates the job again.
                            dmCreateRif.initialize();
                            ((DataMigWizard)getWizard()).setCreateJobPduSend(true);
                            job = dmCreateRif.getJobObject();
                            setModelValue("jobData", job);
                        } else {
                            // Takes the job held by the stored creation object, replacing the
                            // freshly filled one.
                            job = ((DDMCreationRif)getModelValue("CreateRif")).getJobObject();
                            setModelValue("jobData", job);
                        }
                        ((DataMigWizard)getWizard()).getLunMap();
                    } else {
                        // Registers the DPP VI step for non-server migrations and keeps the
                        // locally built job in the model.
                        getWizard().addPanel("dppvi", new DataMigDPPVIPanel(getWizard(), _migType));
                        setModelValue("jobData", job);
                    }

                    if (!keepRunning(_cfgThread))
                        return;
                } else {
                    // Method 3 continues with a data-mover SSM step instead of creating the job
                    // here.
                    getWizard().addPanel("dataMoverSSM", new DataMoverSSMPanel(getWizard(), _migType));
                }

                setupConfigStatus(false, true, null);
                // Advances only after every check and every model write above has succeeded.
                goNext();
            } catch (Exception ex) {
                // A thread that should no longer run exits quietly. Otherwise the validation
                // messages thrown above, or other failures, go to setupConfigStatus.
                if (!keepRunning(_cfgThread))
                    return;
                setupConfigStatus(false, true, ex);
            }
        }


    }
    
    /**
     * Looks through the migration fabrics for any DDM-enabled switch other than sw1 and sw2.
     * Outside multi-VSAN mode, fabrics that hold sw1 or sw2 are skipped. It returns true if such a
     * switch is found or in single-fabric multi-VSAN mode, but it shows the error dialog whenever
     * none is found.
     */
    private boolean checks() {
        FabricPK[] fbs = (FabricPK[]) getModelValue("migrationFabric");
        boolean available = false;
        try {
            DDMServerRif ddmServerRif = (DDMServerRif)getModelValue("ServerRif");            
            DDMSwitch sw1 = (DDMSwitch)getModelValue("sw1");
            DDMSwitch sw2 = (DDMSwitch)getModelValue("sw2");
            FabricPK f1 = sw1.getFabric().getPK();
            FabricPK f2 = null;
            if (sw2 != null)
                f2 = sw2.getFabric().getPK();
            for (int i = 0; i < fbs.length; i++) {
                // When sw2 is null, f2 is null, so only sw1's fabric is skipped.
                if (!_isSingleFabricMultiVsan && (fbs[i].equals(f1) || fbs[i].equals(f2)))                 
                    continue;
                DDMSwitch[] sws = ddmServerRif.findAllDDMEnabledSwitch(fbs[i]);
                for (int j = 0; j < sws.length; j++) {
                    DDMSwitch sw = sws[j];
                    if (!sw.equals(getModelValue("sw1")) &&
                        !sw.equals(getModelValue("sw2"))){
                        available = true;
                    }
                }               
            }
        } catch (Exception ex) {
            // Lookup failures are printed and shown. available then keeps the value it had reached
            // before the failure.
            ex.printStackTrace();
            Util.errorMessage(this, ex);
        }
        if (!available)
            Util.errorMessage(this, "No more DMM enabled cards available to use as Data Mover SSM. Please go back and deselect one of the server SSMs.");
        return available || _isSingleFabricMultiVsan;
    }

}
