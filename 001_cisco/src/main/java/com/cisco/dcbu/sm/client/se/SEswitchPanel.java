/*
 * Wizard step that lists the modules SecureEraseManager reports as having the feature enabled for
 * the current fabric, and lets the user pick one. Each module is shown with its active job count,
 * fetched in one remote call. refresh rebuilds the whole page every time it runs, fills a
 * single-selection sortable table and selects the first row. doNext starts a ConfigSwitchThread,
 * which reads the selected row, stores its Card on the shared job and adds the DPP VI step before
 * advancing. ModuleCellRenderer draws each Card as "switch name, Module slot (model)".
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

public class SEswitchPanel extends SEconfigPanel
{
    /**
     * Built anew by each refresh call; ConfigSwitchThread reads its selection, so refresh must
     * have run before doNext.
     */
    SnmpKTable _ssmTable;
    /**
     * Each row is an Object[2] holding {Card, active job count}, and ConfigSwitchThread casts
     * element 0 back to Card.
     */
    SmTableModel _ssmTableModel;
    JLabel _ssm;
    JPanel _ssmPanel;
    
    /**
     * Column 0 holds Card objects drawn by ModuleCellRenderer; column 1 holds the Integer count
     * from the remote call.
     */
    static final String[] _ColLabels = new String[] { "Switch, Module(Type)", "# of Active Jobs" };

    public SEswitchPanel(JWizard wizard)
    {
        super("", "The least-loaded modules are pre-selected for each fabric to perform secure erase. Click on a row to change selection.", wizard, SecureEraseWizard.IMAGE);
    }

    public boolean refresh()
    {
        // Removing all children first keeps repeated visits to this step from stacking copies of
        // the panel.
        this.removeAll();
        
        // getNextStep is the current card index plus one, so card index 1 gives "Step 2".
        setTitle("Step " + ((SecureEraseWizard)this.getWizard()).getNextStep() + ": Select SE enabled module in Fabric");
        // The fabric is recorded by SecureEraseManager.setEnabledModules; without it the page is
        // left empty and false is returned.
        if (SecureEraseManager.getInstance().getFabric() == null)
        	return false;

        _ssm = new JLabel("Fabric: " + SecureEraseManager.getInstance().getFabric().getName());

        _ssmTableModel = new SmTableModel();
        _ssmTableModel.setHeaders(_ColLabels);
        _ssmTable = new SnmpKTable(_ssmTableModel);
        _ssmTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _ssmTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _ssmTable.setDefaultRenderer(Card.class, new ModuleCellRenderer());
        _ssmTable.getTableHeader().addMouseListener(new HeaderListener());
        _ssmTable.setSortable(true);
        ((JLabel) _ssmTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
        
        JScrollPane sp = new JScrollPane(_ssmTable);
        sp.setPreferredSize(new Dimension(200, 180));

        JComponent[] ssmComps = new JComponent[2];
        ssmComps[0] = _ssm;
        ssmComps[1] = sp;

        _ssmPanel = DialogUtil.buildTablePanel(DialogUtil.buildLabels(new String[] { null, null }), ssmComps);
        
        try
        {
        	Array ssmdata = new Array();
        	List<Card> cards = SecureEraseManager.getInstance().getSEEnabledModules();
        	// With no modules, an error is shown and true is still returned, but _ssmPanel is
        	// never added, so the page has no table and no row to select.
        	if(cards.size() == 0)
        	{
        		Util.errorMessage(this, "There are no SE enabled modules in the selected VSAN.");
        		return true;
        	}
        	
        	// The counts arrive as a map keyed by Card; a card missing from it gets a null count
        	// cell.
        	Map<Card, Integer> activeJobCounts = SecureEraseManager.getInstance().getRif().getActiveJobCount(cards);
        	for (Card card : cards)
        	{
        		Object[] row = new Object[2];
        		row[0] = card;
        		row[1] = activeJobCounts.get(card);
        		ssmdata.addElement(row);
        	}

            _ssmTableModel.setData(ssmdata);
            // cards is non-empty at this point, so row 0 exists; the first module starts out
            // selected.
            _ssmTable.setRowSelectionInterval(0, 0);

            // The table panel is added only after the data loaded; if anything above throws, the
            // page stays empty.
            this.add(_ssmPanel, BorderLayout.CENTER);
            
        }
        catch (Exception ex)
        {
            // The user always sees the error; the stack trace is logged only when SNMP tracing is
            // on.
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace())
            {
                DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
            }
        }
                
        return true;
    }
    
    public void doNext()
    {
        // The work runs on a separate thread, and the keepRunning(_cfgThread) checks inside it are
        // made against this field.
        _cfgThread = new ConfigSwitchThread(this.getWizard());
        _cfgThread.start();
    }

    /**
     * Worker that commits the selected module to the shared job and adds the next wizard step.
     */
    class ConfigSwitchThread extends SEconfigThread
    {

        public  ConfigSwitchThread(JWizard wizard)
        {
        	super (wizard);
        }

        public void run()
        {
            try
            {
                setupConfigStatus(true, true, null);

                // This code runs off the event thread, so the wizard status text is set through
                // invokeLater.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() 
                    {
                    	getWizard().setStatus("Getting DPP VI...");
                    }
                    });

                if (keepRunning(_cfgThread))
                {
                    setDataValid(false);

                    Card ssm = null;
                    
                    int[] ssmRows = _ssmTable.getSelectedRows();

                    // An empty selection becomes an exception, which the catch block passes to
                    // setupConfigStatus.
                    if (ssmRows.length == 0)
                    {
                        throw new Exception("Please select a module.");
                    }

                    // Element 0 of the row array is the Card placed there by refresh.
                    ssm = (Card)((Object[])_ssmTableModel.getData().elementAt(ssmRows[0]))[0];
                    
                    // Storing the module on the job held by the singleton manager is what makes
                    // the choice visible to later steps.
                    SecureEraseManager.getInstance().getJob().setModule(ssm);

                    if (keepRunning(_cfgThread))
                    {

                        setupConfigStatus(false, true, null);
                        System.out.println("Adding DPPVI " + getWizard().getPanelCount());
                        // The VI step is added only now, after a module has been stored, and
                        // goNext then moves to it.
                        getWizard().addPanel(SecureEraseWizard.VI_PANEL, new SEDPPVIPanel(getWizard()));
                        goNext();
                    }

                }
            }
            catch (Exception ex)
            {
                // The error is reported only while keepRunning(_cfgThread) still holds.
                if (keepRunning(_cfgThread))
                {
                    setupConfigStatus(false, true, ex);
                }
            }

        }

    }
    
    /**
     * Renderer for cells holding a Card.
     */
    public final class ModuleCellRenderer extends DefaultTableCellRenderer
    {
       
        protected void setValue(Object value)
        {

            // Only Card values reach super.setValue; any other value is not passed on.
            if (value instanceof Card)
            {
                // The card's switch key is cast to WwnKey, and its WWN is used to find the fabric
                // switch whose system name leads the text.
                Switch sw = ClientController.findFabricSwitchByWwn(((WwnKey)((Card)value).getSwitchPK())._wwn);
                StringBuffer buf  = new StringBuffer(sw.getSysName());
                buf.append(", Module ");
                buf.append(((Card)value).getSlotId());
                buf.append(" (" + ((Card)value).getModelName() + ")");
                super.setValue(buf.toString());
            }
           
        }

    }

}
