/*
 * Builds the first Secure Erase wizard step, where the user names the job and picks one storage
 * enclosure and some of its ports. The constructor fills the enclosure list, selects the first
 * enclosure and loads its ports, all preselected; picking another enclosure reloads the port list
 * through valueChanged. Next starts a ConfigJobThread that checks the name, enclosure and ports
 * off the event thread. On success it writes them into the shared SecureEraseManager job, adds the
 * switch panel and moves on. Failures come back through setupConfigStatus, which restores the
 * cursor and shows the error on the event thread.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for Secure Erase job selection
 */
public class SEjobPanel extends SEconfigPanel implements ListSelectionListener {

	
    /**
     * One label per slot of comps, in the order JOB_NAME, STORAGE_SEPERATOR, STORAGE, so its
     * length must equal COMP_SIZE. The separator and storage rows get null because those
     * components carry their own captions.
     */
    private static String[] _labels = { "Job Name:", null, null};

    private static final String PORT_LIST_NAME = "Ports: (Name, VSAN, Fabric, Switch Interface)";

    private KTextField _jobName;

    private JList  _storage;
    private JScrollPane _storageSp;

    private JList  _storagePorts;
    private JScrollPane _storagePortsSp;

    // Components goes to table layout
    private static final int JOB_NAME = 0;
    /**
     * Slot indexes into the comps array, which buildTablePanel pairs with _labels entry by entry.
     */
    private static final int STORAGE_SEPERATOR = 1;
    private static final int STORAGE = 2;
    private static final int COMP_SIZE = 3;
    /**
     * Character limit handed to the job name field's setMaxLength.
     */
    private static final int SE_JOB_NAME_LEN = 50; 

	public SEjobPanel(JWizard wizard) throws Exception {
		super("Step 1: Create Job",
			  "Select an Enclosure and Storage ports to Secure Erase. (Please run Pre-configuration prior to creating job.)",
			  wizard, SecureEraseWizard.IMAGE) ;
        // Build array of JLabels from the array of label strings.
        JLabel[] labels = DialogUtil.buildLabels(_labels);
        JComponent[] comps = new JComponent[COMP_SIZE];
        
        // Default job name
	    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd-HH:mm");
		// The default name has the form SE_<FM user>_yyyy/MM/dd-HH:mm, so it changes from minute
		// to minute.
		String dateTimeStr = formatter.format(new Date()) ;
		String defaultJobName =  "SE_" + ClientController.getInstance().getFMUsername() + "_" + dateTimeStr ;
	    _jobName = new KTextField(defaultJobName);
        _jobName.setMaxLength(SE_JOB_NAME_LEN) ;
        comps[JOB_NAME] = _jobName;
        
        //Get all the storage ports
        EnclosureBase[] targetEnclosures = getRif().findAllStoragePortsByHost(null, false, true);
        // The constructor needs at least one enclosure, because it selects index 0 and loads the
        // ports of targetEnclosures[0] below. An empty result aborts building the panel.
        if(targetEnclosures == null || targetEnclosures.length == 0)
        	throw new Exception("Cannot find any enclosures.");
        //Storage Separator
     	comps[STORAGE_SEPERATOR] = new DialogSeparator("Storage");
     	
     	//Storage Enclosure
     	JComponent[] storageEncl = new JComponent[2];
     	storageEncl[0] = new JLabel("Enclosure:");
        _storage = new JList(targetEnclosures);
        // The first row is selected before the listener is attached, so no event fires here; the
        // initial port list is loaded explicitly further down instead.
        _storage.setSelectedIndex(0);
        _storage.addListSelectionListener(this);
        _storage.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _storageSp = new JScrollPane(_storage);
        _storageSp.setPreferredSize(new Dimension(200, 80));
        storageEncl[1]= _storageSp;
        JPanel storagePanel = 
        	DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[]{null, null}), storageEncl);
     	
        //Storage Port
     	JComponent[] storagePort = new JComponent[2];
     	storagePort[0] =  new JLabel(PORT_LIST_NAME);
        _storagePorts = new JList();
        // Multiple selection lets the user deselect ports from the default of all ports selected.
        _storagePorts.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        _storagePorts.setCellRenderer(new EndPortCellRenderer());
        // Initial fill for the preselected first enclosure, because the early selection above
        // raised no event.
        updateEnclosurePortList(targetEnclosures[0], _storagePorts);
        _storagePortsSp = new JScrollPane(_storagePorts);
        _storagePortsSp.setPreferredSize(new Dimension(300, 80));
        storagePort[1]= _storagePortsSp;
        JPanel storagePortPanel = 
        	DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[]{null, null}), storagePort);
        
        //Add storage panels
        JPanel storageGrpPanel = new JPanel();
        storageGrpPanel.setLayout(new BoxLayout(storageGrpPanel, BoxLayout.X_AXIS));
        storageGrpPanel.add(storagePanel);
        storageGrpPanel.add(storagePortPanel);
        comps[STORAGE] = storageGrpPanel;
        
        JPanel p = DialogUtil.buildTablePanel(labels, comps);
        add(p, BorderLayout.CENTER);

	}
	
	/**
	 * Called whenever the value of the selection changes.
	 * @param e the event that characterizes the change.
	 */
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events sent while the user is still dragging are skipped, so the port list
        // reloads once per settled selection.
        if (e.getValueIsAdjusting())
            return;
        JList src = (JList)e.getSource();
        // An event that leaves nothing selected is ignored, so the port list keeps the ports of
        // the previous enclosure.
        boolean selected = src.getSelectedIndices().length > 0;
        if (!selected)
            return;
        
        if (src == _storage) {
            // Despite its name, this holds the newly selected enclosure, whose ports replace the
            // list contents.
            EnclosureBase oldStorage = (EnclosureBase)_storage.getSelectedValue();
            try {
                updateEnclosurePortList(oldStorage, _storagePorts);
            }
            catch (Exception ex) {
                // A failed port lookup is shown in a dialog and the list keeps its previous
                // contents.
                Util.errorMessage(this, ex);
	            if(SnmpSession.isTrace()){
	                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
	            }
            }
        }
    }
    
    /**
     * Update the port list box with the ports of an Enclosure.
     * Helper method for the valueChanged method.
     * @param enclosure the selected Enclosure.
     * @param portList the port list box.
     * @throws Exception upon failure.
     */
    void updateEnclosurePortList(EnclosureBase enclosure, JList portList) throws Exception {
        EndPortBase[] ports = getRif().getEndPorts(enclosure);
        
        // Sorting relies on the natural ordering of the EndPortBase elements.
        Arrays.sort(ports);
        portList.setListData(ports);
        // Selects every row from 0 to length-1. For an empty array the interval is (0, -1), which
        // the default selection model ignores.
        portList.addSelectionInterval(0, ports.length-1);  // select all ports
    }
    
    /**
     * Next button handler.
     */
    public void doNext(){
        // Each press starts a new thread and stores it in _cfgThread. keepRunning compares against
        // this field, so only the most recently started thread reports errors.
        _cfgThread = new ConfigJobThread(getWizard()); 
        _cfgThread.start();
    }
    

    
    /**
     * Wrapper function to extract the selected ports list.
     * Ports not in the same fabric as the first selected port are reported and left out.
     * @return the selected ports in the given port list box.
     */
    EndPortBase[] getSelectedEndPort(JList portList) {
		Object[] selPorts = portList.getSelectedValues();
		ArrayList selPortsList = new ArrayList();
		
	    // The selected values come back in list order, and each one is compared with the fabric of
	    // the first. For example, selecting A in fabric 1, B in fabric 2 and C in fabric 1 returns
	    // [A, C] and shows one dialog for B. With nothing selected the loop never reads
	    // selPorts[0] and an empty array results.
	    for (int i=0; i<selPorts.length; i++) {
	    	if(((EndPortBase)selPorts[i]).getFabricPK().equals(((EndPortBase)selPorts[0]).getFabricPK()))
                selPortsList.add(selPorts[i]);
            else
                Util.errorMessage(this, "Please select storage ports that belong to same fabric and VSAN.");
        }
                
        return (EndPortBase[])selPortsList.toArray(new EndPortBase[selPortsList.size()]);
    }
    
	/**
	 * Wizard thread target.
	 */
	class ConfigJobThread extends SEconfigThread {

        public ConfigJobThread(JWizard wizard) {
        	super(wizard) ;
        }   
        
        /**
         * Wizard configuration thread.
         */
        public void run(){
            try {
                
                // Set the wait cursor and enable/disable navigator buttons
                setupConfigStatus(true, false, null) ;
                
                // Panel has not been filled successfully. Need to fill it.
                setDataValid(false); 

                // Job Name
                String name = _jobName.getText() ;
                // Only an empty name is rejected; a name of spaces passes.
                if (name.length() == 0)
                    throw new Exception("Please enter a valid Job Name.") ;
                
                // The name is stored before the port checks. A later failure leaves the new name
                // in the job while target and ports keep their earlier values.
                SecureEraseManager.getInstance().getJob().setJobName(name);
                
                // Storage
                EnclosureBase selTarget = (EnclosureBase)_storage.getSelectedValue();
                if(selTarget == null)
                	throw new Exception("Please select an Enclosure.") ;
                
                List<EndPortBase> selTargetPorts = Arrays.asList(getSelectedEndPort(_storagePorts));
                // checkStorage throws if any selected port is down, which stops the run before the
                // target and ports are saved.
                checkStorage(getSelectedEndPort(_storagePorts)) ;
                // Save selected port in SecureEraseJob. Will be used for later steps.
                SecureEraseManager.getInstance().getJob().setTarget(selTarget);
                SecureEraseManager.getInstance().getJob().setTargetPorts(selTargetPorts);
                // Called after the target and ports are set, so it sees the new selection.
                SecureEraseManager.getInstance().setEnabledModules() ;

                // Restore the cursor and navigator buttons
                setupConfigStatus(false, false, null) ;
                
				System.out.println("Adding SWITCH_PANEL "+getWizard().getPanelCount()) ;
                // Each successful Next adds a newly built switch panel, constructed from the job
                // data stored above.
                SEjobPanel.this.getWizard().addPanel("switchPanel", new SEswitchPanel(SEjobPanel.this.getWizard()));

                goNext();
            
            }
            catch (Exception ex) {
                // If another Next press has replaced _cfgThread, this thread's error is dropped
                // and the newer thread reports instead.
                if (keepRunning(_cfgThread)) {
                    // Restore the cursor and navigator buttons and show the error message
                    setupConfigStatus(false, false, ex) ;
                }
                
            }
        }

        /**
         * Each port's WWN is looked up in the fabric known to the client. Ports not found there
         * are skipped, and ports found but not present are collected as down.
         */
        void checkStorage(EndPortBase[] selStoragePorts) throws Exception {
            ArrayList epErrorList = new ArrayList() ;

            for (int i=0; i<selStoragePorts.length; i++) {
                WwnKey pk = selStoragePorts[i].getEndPortPK() ;
                EndPort ep = ClientController.findFabricEndPortByWwn(pk._wwn) ;
                if (ep == null)
                    continue ; //Not find it in the current FM
                if (!ep.isPresent())
                    epErrorList.add(ep) ;
            }
            if (epErrorList.size() != 0) {
                StringBuffer buf = new StringBuffer() ;
                // The wording switches on the count: one down port gives "is" and "it", two or
                // more give "are" and "them". The ports follow as a comma-separated list.
                buf.append("Following storage port(s) in Enclosure " + ((epErrorList.size() == 1)? "is":"are") + " down.\n") ;
                buf.append("Please bring " + ((epErrorList.size()==1)? "it":"them") + " up before restart the wizard:\n") ;
                for (int i=0; i<epErrorList.size(); i++) {
                    if (i != 0)
                        buf.append(", ") ;
                    buf.append(((EndPort)epErrorList.get(i)).toString()) ;
                }
                throw new Exception(buf.toString()) ;                
            }
        }                        
	}

    /**
     * JList cell renderer for EndPort objects.
     */
    class EndPortCellRenderer extends DefaultListCellRenderer {

        /**
         * Each row reads as end port, VSANs, fabric, then switch and interface name. When the port
         * has no switch key or the switch is not found, the row ends after the fabric with a
         * trailing ", ".
         */
        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index, boolean isSelected, boolean cellHasFocus) {               

            // The superclass call applies the selection colours and returns this same label, so
            // setText below replaces the text it set while keeping its styling.
            Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            StringBuffer buf = new StringBuffer() ;
            EndPortBase ep = (EndPortBase)value;
            buf.append(ClientController.findFabricEndPortByWwn(ep.getEndPortPK()._wwn));
            buf.append(", ");
            buf.append(ep.getVsansAsString());  
            buf.append(", ");
            buf.append(San.getInstance().getFabric(ep.getFabricPK()));
            buf.append(", ");
            if (ep.getSwitchPK() != null) {
            	Switch sw = ClientController.findFabricSwitchByWwn(ep.getSwitchPK()._wwn);
                if (sw != null) {
                    buf.append(sw);
                    buf.append(" ");
                    buf.append(sw.ifIndexToName(ep.getIfIndex()));
                }
            }
            setText(buf.toString()) ;
            return retValue ;
        }
    }
	
}
