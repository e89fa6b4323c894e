/*
 * Wizard step that decides how NP ports on NPV devices are paired with ports on NPIV core
 * switches. The pairing is either automatic (convert existing ISLs, or pick 1 to 6 links per pair)
 * or manual (pick one port from each of two trees and add the pair to a table). An
 * Automatic/Manual radio pair flips a CardLayout between the two panels, and doNext branches on
 * the same buttons. The automatic branches start a controller query with navigation disabled and
 * advance only through actionFinished. The manual branch pushes the table's pairs, the derived NP,
 * NPIV and F port maps and the VSAN ports to the controller before advancing. In manual mode,
 * nTopNode.swPortList and fTopNode.coreSwPortList hold the ports still offered; Add shrinks them
 * and Remove refills them, so the trees, those lists and the table's pair map must change
 * together.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.NPVCapableNode;
import com.cisco.dcbu.sm.client.npv.view.NPVCapableTopNode;
import com.cisco.dcbu.sm.client.npv.view.NPVPortNode;
import com.cisco.dcbu.sm.client.npv.view.NPVTreeModel;
import com.cisco.dcbu.sm.client.npv.view.NPVTreeNode;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 *
 * Configures the AUTO and NP ports  of
 * the NPV-CAPABLE devices.
 *
 */
public class NpvPortsCfgStep extends WizardPanel
{
    public static final Logger _Logger = Logger.getLogger(NpvPortsCfgStep.class);
    public static final String StepTitle = "Configure NPV Associated Ports";
    public static final String StepDesp = "Choose an option to configure NPV associated ports between each NPV pairs.  Select Automatic to automatically select ports or Manual to create port pairs manually.  In Manual Port Selection, please expand the tree for a list of healthy ports.  Select a device port and a core port and click Add to create a pair.  The tree may be empty if there are no configurable ports.";
    /**
     * Labels and help texts for the automatic card; createAutoPanel puts the help texts into
     * read-only text areas styled like labels.
     */
    public static final String ISLOption_Text = "Convert existing ISLs into NP links";
    public static final String ManualOption_Text = "Manual";
    public static final String ISLOption_HelpText = "The ports on NPV devices are set to NP port mode and the ports on NPIV core switches are set to Auto port mode.  Remaining ports on NPV devices are set to F port mode allowing them to be connected to end devices.  ";
    public static final String AutoOption_Text = "Automatically configure available ports";
    public static final String AutoOption_HelpText = "NP Ports and their associated Auto ports are selected based on the number of NP links between each NPV device and NPIV core pair.  NP Ports are chosen from potential ports not connected to end devices.";
    public static final String SelectLink_Text = "Number of NP links per NPV device and NPIV core pair";
    /**
     * Action commands that CfgListener compares to tell the two automatic options apart; card
     * switching does not use them, it uses AUTO_CARD and MANUAL_CARD.
     */
    public static final String ISLOption_Cmd = "cmd_ISLOption";
    public static final String AutoOption_Cmd = "cmd_AutoOption";
    public static final String ManualOption_Cmd = "cmd_ManualOption";

    /**
     * Upper bound of the link-count combo box; createAutoPanel fills it with 1 through this value,
     * so 6 gives the choices 1, 2, 3, 4, 5 and 6.
     */
    private static final int NPVDevice_Max_Links = 6;


    /**
     * Automatic card built by createAutoPanel; initialize2 adds it to the card panel before ps,
     * which is why CardLayout.first shows it.
     */
    private JPanel mp;

    /* ISL option */
    private JRadioButton islOption;
    /**
     * Help text under the ISL option; refresh enables and disables it together with islOption so
     * the text matches whether that choice is offered.
     */
    private JTextArea islOptionTextArea;
    private JRadioButton autoOption;
    private JRadioButton manualOption;
    /**
     * Holds Integer link counts and is enabled only while autoOption is selected, as kept by
     * refresh and CfgListener.
     */
    private JComboBox linkNumSelection;

    private CfgListener cfgListener;

    //manual
    private PortSelectorPanel2 ps;

    /**
     * Root of the NPV device port tree; its swPortList maps each device to the ports still offered
     * for pairing, shrunk by Add, refilled by Remove and rebuilt by updatePortTree.
     */
    private NPVCapableTopNode nTopNode;
    /**
     * Root of the NPIV core port tree; its coreSwPortList maps each core switch to the F ports
     * still offered and is kept in step with the pair table the same way.
     */
    private NPVCapableTopNode fTopNode;


    /**
     * constructor - Call Super class constructor
     **/
    public NpvPortsCfgStep()
    {
        // initialize2 builds every component here, so all fields that refresh and doNext read
        // exist once construction ends.
        super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON );
        initialize2();
    }

    /**
     *
     * @return the number of NP links between NPV switch and CORE switch
     */
    public int getNumberOfLinks()
    {
        // The cast unboxes the selected Integer, which comes from the 1 to NPVDevice_Max_Links
        // list; callers need an item selected, since unboxing a null selection throws
        // NullPointerException.
        int num = (Integer)linkNumSelection.getSelectedItem();

        return num;
    }

    public NPVTreeModel getNPVPortModel()
    {
    	// Returns the NP-port tree's model, which createManualPanel built as an NPVTreeModel over
    	// nTopNode; the cast holds as long as updateNPPortTreeModel has not installed another
    	// model type.
    	return (NPVTreeModel)ps.getNPPortTree().getModel();
    }
    /**
     * Refresh the page contents.
     **/
    public boolean refresh()
    {
    	((NpvSetupWizard)getWizard()).updateStepTitle( false );
    	// Clearing IslOption removes a choice left from an earlier visit; doNext writes it again
    	// only on the automatic branches.
    	setModelValue("IslOption", null);

        ((NpvSetupWizard)getWizard()).getController().runQueryNpvPorts( this );

        // The pair map's keys are the NPV devices, and one device not yet NPV-enabled is enough to
        // fall back to the ISL option. An empty map leaves allNpvSwEnabled true, so the link-count
        // option is chosen.
        Map<Switch, Set<Switch>> npvSwPair = ((NpvSetupWizard)getWizard()).getController().getNpvSwPairs();
        Set<Switch> devSet = npvSwPair.keySet();
        boolean allNpvSwEnabled = true;
        for ( Switch next : devSet)
        {
        	if ( !next.isNpvEnabled() )
        	{
        		allNpvSwEnabled = false;
        		break;
        	}
        }

        // When every device already runs NPV, ISL conversion is not offered: auto is selected with
        // its combo enabled and the ISL choice greyed out. Otherwise ISL is preselected and the
        // combo disabled, the same states CfgListener sets on a click.
        if ( allNpvSwEnabled )
        {
        	autoOption.setSelected( true );
        	linkNumSelection.setEnabled( true );
        	islOption.setEnabled( false );
        	islOptionTextArea.setEnabled( false );
        }
        else
        {
        	islOption.setSelected( true );
        	islOption.setEnabled( true );
        	islOptionTextArea.setEnabled( true );
        	linkNumSelection.setEnabled( false );
        }

        return super.refresh();
    }

    public void updatePortTree()
    {
    	// Rebuilds the NPV tree from scratch: children are dropped, then updatePortPair
    	// regenerates switch and port nodes from the controller's pairs and per-switch port lists.
    	nTopNode.removeAllChildren();

    	Map<Switch, List<FcPortBase>> swPortList =
    		((NpvSetupWizard)getWizard()).getController().getAllPairVsanPorts();

    	Map<Switch, List<FcPortBase>> coreSwPortList =
    		((NpvSetupWizard)getWizard()).getController().getAllCoreVsanPorts();

    	Map<Switch, Set<Switch>> pairList =
    		((NpvSetupWizard)getWizard()).getController().getNpvSwPairs();

    	nTopNode.updatePortPair( pairList,  swPortList);

    	nTopNode.coreSwPortList = coreSwPortList;

    	// nodeStructureChanged makes the JTree re-read everything under the root. The pair table
    	// is then emptied, because its rows hold node references from the tree that was just
    	// rebuilt.
    	DefaultTreeModel model = (DefaultTreeModel)ps.getNPPortPanel().getTree().getModel();
    	model.nodeStructureChanged(nTopNode);
    	ps.getTm().clearAll();
    	ps.getTm().fireTableDataChanged();

    }

    /**
     * Return the step title.
     **/

    public String getTitle()
    {
        return StepTitle;
    }


    /**
     * Called when navigator previous button is pressed.
     **/
    public void doPrevious()
    {
    	// Only rows in the manual pair table trigger the warning. Any answer other than Yes,
    	// including closing the dialog, keeps the wizard on this step.
    	Array data = ps.tm.getData();
    	if ( data != null && data.size() > 0 )
    	{
    		int rc = JOptionPane.showConfirmDialog(getWizard(),
					"You will lose your selection under Manual if you go back.\n\nDo you still wish to continue?",
					"NPV Wizard", JOptionPane.YES_NO_OPTION);
    		if ( rc != JOptionPane.YES_OPTION )
    			return;
    	}
        super.doPrevious();
    }

    /**
     * Called when navigator next button is pressed.
     **/
    public void doNext()
    {
    	// Branches on the outer Automatic/Manual buttons. Both automatic paths return early with
    	// navigation disabled and hand the work to the controller; only the manual path calls
    	// super.doNext itself. Any exception re-enables navigation and shows an error dialog.
    	try
    	{
    		Boolean selectedIslOption = (Boolean)getModelValue("IslOption");
    		if ( autoBtn.isSelected() )
    		{
    			/* Automatic chosen.  Must be before manual section since auto sets ISL option in Model. */
    			if ( islOption.isSelected() )
    			{
    				// Marks the chosen automatic option in the model before the query starts;
    				// refresh resets this value to null on each visit.
    				setModelValue( "IslOption", true );

    	    	    ((NpvSetupWizard)getWizard()).setCursor(true);

    	    	    // Next and Back stay disabled and the data is marked invalid while the
    	    	    // controller query runs. actionFinished is the method in this class that turns
    	    	    // them back on and, on success, advances.
    	    	    getWizard().getNavigator().getNextBtn().setEnabled( false );
    	    	    getWizard().getNavigator().getBackBtn().setEnabled( false );
    	    	    getWizard().setStatus("Querying NPV port configurations based on ISLs ...");
    	    	    setDataValid( false );

    	    	    ((NpvSetupWizard)getWizard()).getController().runQueryISLNpvPorts( this );
    	    	    return;

    			}
    			else if ( autoOption.isSelected())
    			{
    				// Same sequence as the ISL branch, but with IslOption set to false and the
    				// link-count query started instead.
    				setModelValue( "IslOption", false );

    	    	    ((NpvSetupWizard)getWizard()).setCursor(true);

    	    	    getWizard().getNavigator().getNextBtn().setEnabled( false );
    	    	    getWizard().getNavigator().getBackBtn().setEnabled( false );
    	    	    getWizard().setStatus("Querying NPV port configurations based on NP link numbers ...");
    	    	    setDataValid( false );

    	    	    ((NpvSetupWizard)getWizard()).getController().runQueryAutoNpvPorts( this );
    				return;
    			}
   	    		// Reached when Automatic is chosen but neither inner option is selected; the
   	    		// buttons are re-enabled so the user can pick one and retry.
   	    		getWizard().getNavigator().getNextBtn().setEnabled(true);
   	    		getWizard().getNavigator().getBackBtn().setEnabled(true);

   	    		Util.infoMessage(getWizard(), "Please choose an option to create NPV port pairs before continuing.", false);
    	    	return;
    		}
    		else if ( manlBtn.isSelected() )
    		{
    			// hasSelection means the pair table holds at least one pair, not that any table
    			// rows are highlighted.
    			if ( ps.getTm().hasSelection() )
    			{
    				setDataValid(false);

    	    		/* Manually select ports - set them back to controller. */
    	    		Map<Switch, List<FcPortBase>> npEnablingPorts = ps.getTm().getNpEnablingPorts();
    	    		// Both maps group the table's pairs by switch, NP ports per NPV device and F
    	    		// ports per core switch, with each port listed once.
    	    		Map<Switch, List<FcPortBase>> npivEnablingPorts = ps.getTm().getNpivEnablingPorts();

            		((NpvSetupWizard)getWizard()).getController().setNpEnablingPorts( npEnablingPorts );
            		((NpvSetupWizard)getWizard()).getController().setNpvPairCfgList( ps.getTm().getPairList() );
            		((NpvSetupWizard)getWizard()).getController().setNpivEnablingPorts( npivEnablingPorts );

            		((NpvSetupWizard)getWizard()).getController().getAllVsanSetPorts();

            		// setNpvPairCfgList ran just above, so this query reads the current manual
            		// pairs; moving the query before that call would use the earlier list. The
            		// VSAN port set is then extended with the NP and NPIV ports chosen by hand.
            		Map<Switch, List<FcPortBase>> vsanSetPorts = NpvClientHelper.getInstance().queryAllVsanPorts(
                		((NpvSetupWizard)getWizard()).getController().getNpvSelecteSwList(),
                		((NpvSetupWizard)getWizard()).getController().getNpvPairCfgList(), false );

                	((NpvSetupWizard)getWizard()).getController().setVsanSetPorts( vsanSetPorts );
                	((NpvSetupWizard)getWizard()).getController().addVsanSetPorts(npEnablingPorts);
                	((NpvSetupWizard)getWizard()).getController().addVsanSetPorts( npivEnablingPorts );


                	/* Update the F port for NPV */
                	Iterator<Map.Entry<Switch, List<FcPortBase>>> itr = nTopNode.swPortList.entrySet().iterator();
                	// Collects F-port candidates: each switch in the NPV tree's port lists that is
                	// neither NPIV- nor NPV-enabled contributes its whole remaining list. Add has
                	// already removed paired ports from these lists, so only unpaired ports
                	// remain.
                	HashMap<Switch, List<FcPortBase>> fPorts = new HashMap<Switch, List<FcPortBase>>();
                	while ( itr.hasNext() )
                	{
                		Map.Entry<Switch, List<FcPortBase>> entry = itr.next();
                		Switch sw = entry.getKey();
                		if ( sw.isNpivEnabled() || sw.isNpvEnabled())
                			continue;

                		fPorts.put( sw,  entry.getValue());
                	}
                	((NpvSetupWizard)getWizard()).getController().setFEnablingPorts(fPorts);
                	((NpvSetupWizard)getWizard()).getController().setNpvPairCfgList( ps.getTm().getPairList() );

	    		    // The pair list is set once more right before the base class moves to the next
	    		    // step.
	    		    super.doNext();
    				return;
    			}
    			Util.infoMessage(getWizard(), "Please create port pairs before continuing.", false);
    			return;
    		}
    		else
    		{
   	    		// Neither outer button is selected; initialize2 selects Automatic in their
   	    		// ButtonGroup, so this branch is a fallback.
   	    		getWizard().getNavigator().getNextBtn().setEnabled(true);
   	    		getWizard().getNavigator().getBackBtn().setEnabled(true);

   	    		Util.infoMessage(getWizard(), "Please choose an option to create NPV port pairs before continuing.", false);
   	    		return;
    		}
    	}
    	catch( Exception e )
    	{
    		_Logger.warn("Got exceptions from next step of NpvPortCfgStep with selecting" + (islOption.isSelected() ? "ISL Option" : "Auto Option"));
    		// Navigation is restored so the user can retry after a failure in any branch,
    		// including controller and helper calls.
    		getWizard().getNavigator().getNextBtn().setEnabled(true);
    		getWizard().getNavigator().getBackBtn().setEnabled(true);

    		Util.errorMessage(getWizard(), e);
    	}
    }

	/**
	 * Should be called when the current step action has finished.
	 * If you pass in true then the wizard will proceed to the next step.
	 */
	public void actionFinished(boolean success)
	{
		((NpvSetupWizard)getWizard()).setCursor(false);
	    // Restores the cursor and both navigation buttons in every case, so a failed query leaves
	    // the user on this step able to retry. On success it calls the base doNext, not this
	    // class's override, so the query is not started again.
	    getWizard().getNavigator().getNextBtn().setEnabled(true);
	    getWizard().getNavigator().getNextBtn().requestFocus();
	    getWizard().getNavigator().getBackBtn().setEnabled(true);

	    if (success) super.doNext();
	}

    /*
     * A CardLayout is used to implement option panels.
     */
	JRadioButton autoBtn;
	JRadioButton manlBtn;

    /**
     * Builds the page contents.
     **/
    public void initialize2()
    {
    	// Both panels must exist before the card panel below adds mp and ps.
    	createAutoPanel();
    	createManualPanel();

        // Create a couple of radio btns to switch the panel.
        JPanel btnPanel = new JPanel(new GridLayout(1, 2));

        // This outer pair chooses the card and is what doNext tests; the ISL and auto options
        // inside the automatic card form a separate ButtonGroup.
        autoBtn = new JRadioButton("Automatic");
        manlBtn = new JRadioButton("Manual");
        ButtonGroup grp = new ButtonGroup();
        grp.add(autoBtn);
        grp.add(manlBtn);
        grp.setSelected(autoBtn.getModel(), true);
        btnPanel.add(autoBtn);
        btnPanel.add(manlBtn);
        // The card names double as action commands, so the listener can pick the card from the
        // command alone.
        autoBtn.setActionCommand(AUTO_CARD);
        manlBtn.setActionCommand(MANUAL_CARD);

        // Dispatch is on the first character: Auto_Card starts with 'A' and shows the first card,
        // Manual_Card starts with 'M' and shows the last. This depends on mp being added before
        // ps, and a new card name would need a distinct first letter.
        ActionListener cardListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String cmd = e.getActionCommand();
                switch ( cmd.charAt(0))
                {
                case 'A':
                    cardFlipper.first(cardPanel);
                	break;
                case 'M':
              	    cardFlipper.last(cardPanel);
                	break;
                default:
                	throw new RuntimeException("Unable to get action command.");
                }
            }
        };

        autoBtn.addActionListener(cardListener);
        manlBtn.addActionListener(cardListener);

        // cardPanel and cardFlipper are assigned after the listener is created; the listener reads
        // these fields only when a click happens, by which time both are set.
        cardPanel = new JPanel();
        cardFlipper = new CardLayout();
        cardPanel.setLayout(cardFlipper);
        cardPanel.add(mp, AUTO_CARD);
        cardPanel.add(ps, MANUAL_CARD);

        JPanel main = new JPanel(new BorderLayout());
        main.add(btnPanel, BorderLayout.NORTH);
        main.add(cardPanel, BorderLayout.CENTER);

        add(main, BorderLayout.CENTER); // Need to addd main panel (stack card and radio btn panels).

        // Goes through PortSelectorPanel2.setEnabled, which also enables both trees.
        ps.setEnabled(true);

        // setSelected fires no ActionEvent, so CfgListener does not run and the combo keeps the
        // disabled state set in createAutoPanel; refresh sets these choices again on each visit.
        islOption.setSelected(true);

    }

    /**
     * Used both as CardLayout names and as the radio buttons' action commands; their first letters
     * 'A' and 'M' drive the card switch.
     */
    static final String AUTO_CARD = "Auto_Card";
    static final String MANUAL_CARD = "Manual_Card";

    // For flipping between the card panels.
    private CardLayout cardFlipper;

    // The container panel for the card panels
    private JPanel cardPanel;

    private void createManualPanel()
    {
  	   // Each root gets its own NPVTreeModel. The Add and Remove handlers change both roots' port
  	   // lists directly, so these two instances are the shared state between the trees and the
  	   // table.
  	   nTopNode = new NPVCapableTopNode();

  	   fTopNode = new NPVCapableTopNode();

  	   NPVTreeModel npModel = new NPVTreeModel( nTopNode, false);
  	   NPVTreeModel fModel = new NPVTreeModel( fTopNode, false);

  	   // The NPV tree goes in the first tree slot and the core tree in the second;
  	   // PortSelectorPanel2 shows them left to right and listens only to the NPV tree.
  	   ps = new PortSelectorPanel2("Manual Port Selection",
  			  			new TreePanel("NPV Device Ports", npModel),
  			            new TreePanel("NPIV Core Switch Ports", fModel));

    }

    /**
     * private method for creating the panel
     *
     */
    private JPanel createAutoPanel()
    {
        // One listener serves both automatic options and tells them apart by action command.
        cfgListener = new CfgListener();
        islOption = new JRadioButton(ISLOption_Text);
        islOption.addActionListener(cfgListener);
        islOption.setActionCommand(ISLOption_Cmd);

        islOptionTextArea = new JTextArea( ISLOption_HelpText );
        autoOption = new JRadioButton(AutoOption_Text);
        autoOption.addActionListener(cfgListener);
        autoOption.setActionCommand(AutoOption_Cmd);


        // The group makes the ISL and auto options mutually exclusive.
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(islOption);
        btnGroup.add(autoOption);

        JLabel linkNumLabel = new JLabel( NpvSetupWizardController.convertToHtml(SelectLink_Text), SwingConstants.RIGHT);
        // The help areas take the label's colours and font and are read-only with word wrap, so
        // they read as wrapped labels rather than input fields.
        JTextArea[] helpExplain = new JTextArea[] { islOptionTextArea, new JTextArea( AutoOption_HelpText )};

        /* Set up the Area */
        for ( JTextArea h : helpExplain )
        {
        	h.setEditable(false);
        	h.setBackground( linkNumLabel.getBackground() );
        	h.setForeground( linkNumLabel.getForeground() );
        	h.setFont( linkNumLabel.getFont() );
      	    h.setWrapStyleWord(true);
      	    h.setLineWrap(true);
        }


        // With NPVDevice_Max_Links = 6 the array becomes {1, 2, 3, 4, 5, 6}.
        Integer[] numLinks = new Integer[NPVDevice_Max_Links];
        for ( int i = 0; i < numLinks.length; i++)
        	numLinks[i] = i+1;

        linkNumSelection = new JComboBox( numLinks );
        linkNumSelection.setSize( new Dimension(10, linkNumSelection.getHeight()));
        linkNumSelection.setEditable(false);
    	// Starts disabled because the ISL option is the initial choice; CfgListener and refresh
    	// enable it when auto is chosen.
    	linkNumSelection.setEnabled(false);
    	linkNumSelection.setSelectedItem("");
        linkNumLabel.setLabelFor(linkNumSelection);


        JPanel convertISLPanel = new JPanel(new GridBagLayout());
        JPanel autoPortPanel = new JPanel(new GridBagLayout());
        // Three grid rows are reserved, but only the ISL panel and the auto panel are added.
        mp = new JPanel(new GridLayout(3, 1));
        mp.setBorder(new TitledBorder("Auto Port Selection"));

        GridBagConstraints gbc = new GridBagConstraints();
        int y = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets  = new Insets(0,0,0,0);

        // Each panel stacks its radio button above an indented block; y counts the rows and is
        // reset to 0 for the second panel.
        DialogUtil.constrain(convertISLPanel, islOption, gbc, 0, y++, 0, GridBagConstraints.NORTHWEST);
        DialogUtil.constrain(convertISLPanel, NpvSetupWizardController.getIndentedPanel( new JComponent[]{ helpExplain[0] }, 20), gbc, 0, y++,
        		2, GridBagConstraints.NORTHWEST);

        y = 0;
        DialogUtil.constrain(autoPortPanel, autoOption, gbc, 0, y++, 0, GridBagConstraints.NORTHWEST);
        DialogUtil.constrain(autoPortPanel, NpvSetupWizardController.getIndentedPanel( new JComponent[]{ linkNumLabel, linkNumSelection }, 20), gbc, 0, y++,
        		0, GridBagConstraints.NORTHWEST);
        DialogUtil.constrain(autoPortPanel, NpvSetupWizardController.getIndentedPanel( new JComponent[]{ helpExplain[1] }, 20), gbc, 0, y++,
        		2, GridBagConstraints.NORTHWEST);

        mp.add(convertISLPanel);
        mp.add(autoPortPanel);
        return mp;
    }


    /**
     * Handles the button clicks
     *
     */
    class CfgListener implements ActionListener
    {
        /**
         * called when a button is pressed
         */
        public void actionPerformed(ActionEvent ae)
        {
            String cmd = ae.getActionCommand();
            // Reacts only to the two automatic options. Choosing ISL disables the combo; choosing
            // auto selects index 0, which is 1 link, and enables it. Both checks run, so the combo
            // follows whichever button is selected after the click.
            if (cmd.equals(ISLOption_Cmd) || cmd.equals(AutoOption_Cmd))
            {
            	if ( islOption.isSelected() )
            	{
            		linkNumSelection.setSelectedItem("");
            		linkNumSelection.setEnabled(false);
            	}
            	if ( autoOption.isSelected() )
            	{
            		linkNumSelection.setSelectedIndex( 0 );
            		linkNumSelection.setEnabled(true);
            	}
            }
        }
    }

    /**
     * Class for constructing the tree panel with title
     *
     */
    class TreePanel extends JPanel
    {
        /**
         * The one tree this panel scrolls; the port selector panels read it directly to get
         * selections, reload models and expand paths.
         */
        private JTree t;

        public TreePanel(String title, DefaultMutableTreeNode parent )
        {
            // Each constructor first creates the JTree from its argument; buildTree then
            // configures that same instance and returns it, so the reassignment keeps the same
            // object.
            t = new JTree(parent);
            t = buildTree();
            buildContent(title);
        }

        public TreePanel(String title, DefaultTreeModel model )
        {
            t = new JTree(model);
            t = buildTree();
            buildContent(title);
        }

        public TreePanel(String title, TreeModel model )
        {
            t = new JTree(model);
            t = buildTree();
            buildContent(title);
        }


        /**
         * Private method for building the layout for the tree
         *
         * @param  title ,Title of the tree panel
         */

        private void buildContent(String title)
        {
            // With weight 1.0 and BOTH fill, the scroll pane grows with the panel in both
            // directions.
            setBorder(new TitledBorder(title));
            setLayout(new GridBagLayout());
            JScrollPane sc = new JScrollPane(t);
            sc.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            sc.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.BOTH;
            add(sc, gbc);
        }

        /**
         * Configures the port tree
         *
         * @return  JTree  , The configured tree
         */
        public JTree buildTree()
        {
            // Single selection means getSelectionPaths returns at most one path, so each Add or
            // Remove click handles one node. The root stays hidden with handles shown, and all
            // three icons are cleared to leave plain text.
            t.setRootVisible(false);
            t.setShowsRootHandles(true);
            t.setExpandsSelectedPaths(true);
            t.setEditable(false);
            t.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

            DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
            renderer.setOpenIcon(null);
            renderer.setClosedIcon(null);
            t.setCellRenderer(renderer);
            renderer.setLeafIcon(null);
            return t;

        }




		public void setEnabled(boolean b)
		{
			// Passes the state on to the tree so it stops taking input when the panel is disabled.
			t.setEnabled(b);
			super.setEnabled(b);
		}

        public TreeModel getModel()
        {
        	return t.getModel();
        }

        /**
        *
        * Update the model of the varied tree
        *
        * @param   model  , model to replace the original model
        *
        */
       public void updateModel( TreeModel model)
       {
            // Swaps the tree's model; JTree clears its selection when the model changes.
            t.setModel(model);
       }


       public JTree getTree()
       {
    	   return t;
       }
       
    }


    /**
     *
     * Panel with an available-ports tree and an NP-ports tree,
     * and Add/Remove buttons between them.
     *
     */
    class PortSelectorPanel extends JPanel
    {
        /**
         * Icon paths for the Add (east arrow) and Remove (west arrow) buttons, loaded through
         * Util.loadIcon.
         */
        static final String WESTARROW = "icons/WestArrow.gif";
        static final String EASTARROW = "icons/EastArrow.gif";
        /**
         * The left tree offers available ports and the right tree shows NP ports. Moving a node
         * between them flips its NP and available visibility flags and reloads both models; it
         * does not remove the node.
         */
        private TreePanel aPorts;
        private TreePanel nPorts;
        private JButton addBtn;
        private JButton removeBtn;

      /**
       * Builds the panel with the two trees and the buttons.
       *
       * @param  title    ,title of the content panel
       * @param  availablePorts ,the list of available ports.
       * @param  npPorts   ,the list of NP ports.
       */
      public PortSelectorPanel(String title, TreePanel availablePorts, TreePanel npPorts )
      {
            // Layout is three columns: available tree, button column, NP tree. Only the trees get
            // weight, so extra space goes to them.
            aPorts = availablePorts;
            nPorts = npPorts;

            setBorder(new TitledBorder(title));
            setLayout(new GridBagLayout());
            Dimension preferredDim = new Dimension(50,50);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.fill  = GridBagConstraints.BOTH ;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;

            add(availablePorts, gbc);

            gbc.gridx ++;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weighty = 0.0;
            gbc.weightx = 0.0;

            add(buildBtnPanel(), gbc );
            gbc.weighty = 1.0;
            gbc.weightx = 1.0;
            gbc.gridx ++;
            gbc.fill = GridBagConstraints.BOTH ;
            add(npPorts, gbc);
      }


	/**
	 * Builds panel containing Add/Remove buttons.
	 */
	public JPanel buildBtnPanel()
	{
        // The button texts start with 'A' and 'R', which is what PortAddListener dispatches on.
        addBtn = new JButton(Util.loadIcon(EASTARROW));
        addBtn.setText("Add");
        addBtn.setHorizontalTextPosition(SwingConstants.LEFT);

        removeBtn = new JButton(Util.loadIcon(WESTARROW));
        removeBtn.setText("Remove");

        /* add/remove available ports */
        PortAddListener listener = new PortAddListener();
        addBtn.addActionListener( listener );
        removeBtn.addActionListener( listener );

        JPanel pane = new JPanel(new GridLayout(2,1));
        pane.add(addBtn);
        pane.add(removeBtn);

        return pane;
	}

	/**
     * Overloading the SetEnabled Method
     *
     */

	public void setEnabled(boolean b)
	{
        // Disables both trees along with the panel.
        aPorts.setEnabled(b);
        nPorts.setEnabled(b);
        super.setEnabled(b);
	}

    /**
     * Gets the NP ports tree panel.
     */
    public TreePanel getNPVSelectedTree()
    {
        return nPorts;
    }



    /**
     * Gets the available ports tree panel.
     */
    public TreePanel getNPVAvailableTree()
    {
    	 return aPorts;
    }


    /**
     * Update the Model of the NP ports tree
     *
     * @param model new tree model
     */
    public void updateNPVSelectedTreeModel(TreeModel model)
    {
        nPorts.updateModel(model);
    }

    /**
     * Update the Model of the available ports tree
     *
     * @param model new tree model
     */
    public void updateNPVAvailableTreeModel(TreeModel model)
    {
    	aPorts.updateModel(model);
    }

    /**
     * Returns the available ports tree panel.
     */
    public TreePanel getAvailablePortPanel()
    {
		return aPorts;
    }

    /**
     * Returns the NP ports tree panel.
     */
    public TreePanel getNPPortPanel()
    {
	 	return nPorts;
    }

    /**
	 * Class used to handle button listener events. The
	 * button text refers to what will be added/removed.
	 */
	public class PortAddListener implements ActionListener
	{
	   	public void actionPerformed(ActionEvent e)
	   	{
	   		TreePath[] paths;
	   		// Dispatches on the first letter of the button text: 'A' for Add, 'R' for Remove.
	   		switch (((JButton)e.getSource()).getText().charAt(0))
	   		{
	   		/* add to NP Ports (move to the right-side) */
	   		case 'A':
	   			// The available tree uses single selection, so at most one path comes back; with
	   			// nothing selected the handler ends.
	   			paths = aPorts.t.getSelectionPaths();
		        	if ( paths == null || paths.length < 1)
		        		break;

	   			for ( TreePath path : paths)
	   			{
	   	   			NPVTreeNode comp = (NPVTreeNode)path.getLastPathComponent();


	   				path.getPath();
	   				// Only a switch node carries its children over: it and all its ports become
	   				// NP-visible and are hidden from the available tree. Top and port nodes reach
	   				// the shared code below unchanged.
	   				if ( comp instanceof NPVCapableTopNode )
	   				{
	   					System.out.println("top node");
	   				}
	   				else if ( comp instanceof NPVCapableNode )
	   				{
	   					System.out.println("Switch Node");
	   					comp.setVisibleAsNP( true );
	   					comp.setChildrenAsNP( true );
	   					comp.setVisibleAsAvailable( false );
	   					comp.setChildrenAsAvailable( false );
	   				}
	   				else if ( comp instanceof NPVPortNode )
	   				{
	   					System.out.println("Port node");
	   				}

	   				// The parent must show in the NP tree since a child is now there. It stays
	   				// visible as available only when getChildCount(false) exceeds 1: a count of 3
	   				// keeps it, a count of 1 hides it.
	   				NPVTreeNode parent = (NPVTreeNode)comp.getParent();
	   				parent.setVisibleAsNP( true );
	   				int childCount = parent.getChildCount(false);

	   				boolean isAvailableAsNP = childCount > 1;
	   				parent.setVisibleAsAvailable( isAvailableAsNP );
	   				parent.setVisibleAsNP( true );

	   				comp.setVisibleAsNP( true );
	   				comp.setVisibleAsAvailable( false );

	   				((DefaultTreeModel)(aPorts.t.getModel())).nodeChanged( nTopNode );
	   				// Both models are reloaded around nTopNode so each tree re-reads the flags.
	   				// The parent path is then expanded again, because reload collapses the tree.
	   				TreePath parentPath = path.getParentPath();

	   				((DefaultTreeModel)(aPorts.t.getModel())).reload();

	   				aPorts.t.expandPath( parentPath);

	   				((DefaultTreeModel)(nPorts.t.getModel())).nodeChanged( nTopNode );
	   				((DefaultTreeModel)(nPorts.t.getModel())).reload();
	   				nPorts.t.expandPath(parentPath);

	   			}


	   			break;
	   		/* Remove from NP Ports (move to the left-side) */
	   		case 'R':
	   			// Mirror of Add, working on the NP tree's selection.
	   			paths = nPorts.t.getSelectionPaths();
	   			if ( paths == null || paths.length < 1)
	        		break;
	   			for ( TreePath path : paths)
	   			{
		   			NPVTreeNode comp = (NPVTreeNode)path.getLastPathComponent();

		   			path.getPath();
	   				if ( comp instanceof NPVCapableTopNode )
	   				{
	   					System.out.println("top node");
	   				}
	   				else if ( comp instanceof NPVCapableNode )
	   				{
	   					System.out.println("Switch Node");
	   					comp.setVisibleAsNP( false );
	   					comp.setChildrenAsNP( false );
	   					comp.setVisibleAsAvailable( true );
	   					comp.setChildrenAsAvailable( true );
	   				}
	   				else if ( comp instanceof NPVPortNode )
	   				{
	   					System.out.println("Port node");
	   				}

	   				/* remove */
	   				NPVTreeNode parent = (NPVTreeNode)comp.getParent();
	   				// The parent always becomes available again. getChildCount(true) decides
	   				// whether it also stays in the NP tree: more than 1 keeps it there, 1 or fewer
	   				// hides it.
	   				int childCount = parent.getChildCount(true);
	   				boolean isAvailableAsNP = childCount > 1;

	   				/* If the node must be kept in 'NP' tree >>>
	   				 * Since there are remaining children, one of them clearly must be one
	   				 * kept in 'NP' tree list.
	   				 */
	   				parent.setVisibleAsAvailable( true );
	   				parent.setVisibleAsNP( isAvailableAsNP);

	   				int index = ((DefaultTreeModel)(aPorts.t.getModel())).getIndexOfChild(nTopNode,  parent);

	   				// The removed node itself flips back to available; both trees then reload and
	   				// expand the parent path again so the change stays in view.
	   				comp.setVisibleAsNP( false );
	   				comp.setVisibleAsAvailable( true );

	   				((DefaultTreeModel)(aPorts.t.getModel())).nodeChanged( nTopNode );
	   				((DefaultTreeModel)(aPorts.t.getModel())).reload();

	   				((DefaultTreeModel)(nPorts.t.getModel())).nodeChanged( nTopNode );
	   				((DefaultTreeModel)(nPorts.t.getModel())).reload();

	   				aPorts.t.expandPath( path.getParentPath() );
	   				nPorts.t.expandPath(path.getParentPath());
	   			}
	            break;
	   		}

	    }
	}

    }  // end of PortSelectorPanel

    /**
     * Manual selector used by this step. NPV ports are on the left and core ports on the right,
     * with an Add button beneath and a table of chosen pairs with Remove and Remove All. Adding
     * moves one port from each tree into a table row, and removing puts both ports back into their
     * trees and port lists. Selecting or expanding an NPV switch refreshes the core tree through
     * fTopNode.displayCoreSwitches.
     */
    class PortSelectorPanel2 extends JPanel implements TreeSelectionListener, TreeExpansionListener
    {
        private TreePanel fPorts;
        private TreePanel nPorts;
        private KTable table;
        private NPVPortPairTableModel tm;
        private JButton addBtn;
        private JButton remBtn;
        /**
         * Last switch node that drove a refresh of the core tree. valueChanged and treeExpanded
         * share it so the same switch is not displayed twice in a row.
         */
        DefaultMutableTreeNode lastSelectedNode;
        
        public KTable getTable() {
        	return table;
        }
        
        public void setTable(KTable table) {
        	this.table = table;
        }

		public NPVPortPairTableModel getTm() {
			return tm;
		}
		public void setTm(NPVPortPairTableModel tm) {
			this.tm = tm;
		}
		/**
		 * Parameter order is NPV tree first, core tree second; addPanel places them left and right
		 * in that order.
		 */
		public PortSelectorPanel2(String title, TreePanel npPorts, TreePanel npfPorts )
		{
			fPorts = npfPorts;
            nPorts = npPorts;

            setBorder(new TitledBorder(title));
            setLayout(new GridBagLayout());
            Dimension preferredDim = new Dimension(50,50);

            /* Put the NPV and NPIV panel in top */
            JPanel addPanel = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.fill  = GridBagConstraints.BOTH ;
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            addPanel.add(nPorts, gbc);

            gbc.gridx ++;
            gbc.fill = GridBagConstraints.BOTH;
            addPanel.add(fPorts, gbc );

            // This local button, like rmBtn and rmAllBtn, is matched by PortAddListener2 on its
            // full text, so a label change needs a matching change in the listener.
            JButton addBtn = new JButton( "Add", HeaderListener.getDownImage() );
            addBtn.setHorizontalTextPosition(SwingConstants.LEFT);
            PortAddListener2 btnListener = new PortAddListener2();
            addBtn.addActionListener( btnListener );
            JPanel addBtnPanel = new JPanel( new FlowLayout(FlowLayout.CENTER));
            addBtnPanel.add(addBtn);

            /* Put the table in the middle */
            JPanel removePanel = new JPanel(new GridBagLayout());
            // The pair table model is created here and exposed through getTm; updatePortTree,
            // doPrevious and doNext reach the pairs through it.
            tm = new NPVPortPairTableModel();
            tm.setHeaders(new String[] { "NPV Device NP-Port", "NPIV Core Switch F-Port" });
    		table = new KTable(tm);
    		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    		table.setAutoResizeMode(KTable.AUTO_RESIZE_ALL_COLUMNS);
    		table.getTableHeader().addMouseListener(new HeaderListener());
    		table.setSortable(true);
    		table.addPopupMenu();    		

            JScrollPane sc = new JScrollPane(table);
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridy = 0;
            gbc.gridx = 0;
            removePanel.add(sc, gbc);

            JButton rmAllBtn = new JButton( "Remove All" );
            JButton rmBtn = new JButton("Remove");
            rmBtn.setPreferredSize( rmAllBtn.getPreferredSize() );
            rmAllBtn.addActionListener( btnListener);
            rmBtn.addActionListener( btnListener);


            JPanel btnPanel = new JPanel( new FlowLayout(FlowLayout.LEFT));
            btnPanel.add(rmAllBtn);
            btnPanel.add(rmBtn);
            // Rows stack the tree area above the table area, and both keep the weight 1.0 set
            // earlier, so they share the height.
            gbc.gridy ++;
            JPanel top = new JPanel( new BorderLayout());
            top.add(addPanel);
            top.add(addBtnPanel, BorderLayout.SOUTH);
            add(top, gbc);
            gbc.gridy ++;
            JPanel bottom = new JPanel( new BorderLayout() );
            bottom.add(removePanel);
            bottom.add(btnPanel, BorderLayout.SOUTH);
            add(bottom, gbc);

            // Only the NPV tree is watched; choosing a port in the core tree does nothing until
            // Add.
            npPorts.t.addTreeSelectionListener(this);
            npPorts.t.addTreeExpansionListener(this);
		}

		/**
		 * Handles all three buttons of the manual panel; each branch keeps the trees, both roots'
		 * port lists and the table in step.
		 */
		public class PortAddListener2 implements ActionListener
		{
		   	public void actionPerformed(ActionEvent e)
		   	{
		   			// Exact text comparison keeps Remove and Remove All apart, which a
		   			// first-letter test would not.
		   			String command = ((JButton)e.getSource()).getText();
		   			if ( "Add".equals(command))
		   			{
		   				// Both selections must be port nodes. A missing selection or a switch node
		   				// aborts with an error dialog before anything is changed.
		   				TreePath npPath = nPorts.t.getSelectionPath();
		   			    if ( npPath == null )
		   			    {
		   			    	Util.errorMessage( getWizard(),  new Exception("Please select an NP Port"));
		   			    	return;
		   			    }

		   				NPVTreeNode npNode = (NPVTreeNode)npPath.getLastPathComponent();
		   					if ( npNode instanceof NPVCapableNode )
		   					{
		   						Util.errorMessage( getWizard(),  new Exception("Please select an NP Port."));
		   						return;
		   					}
		   					// A port node's parent is its switch node, so the parent's user object
		   					// is the Switch and the node's own is the FcPortBase.
		   					NPVTreeNode npParentNode = (NPVTreeNode)npNode.getParent();
		   					Switch npvDev =(Switch)npParentNode.getUserObject();
		   					FcPortBase npvPort = (FcPortBase)npNode.getUserObject();

		   					TreePath fPath = fPorts.t.getSelectionPath();
		   					if ( fPath == null )
		   					{
		   						Util.errorMessage( getWizard(), new Exception("Please select an F Port"));
		   						return;
		   					}

				   			NPVTreeNode fNode = (NPVTreeNode)fPath.getLastPathComponent();
							if ( fNode instanceof NPVCapableNode )
							{
								Util.errorMessage( getWizard(), new Exception("Please select an F Port"));
		   						return;
							}

							NPVTreeNode fParentNode = (NPVTreeNode)fNode.getParent();
		   					Switch coreSw = (Switch)fParentNode.getUserObject();
		   					FcPortBase corePort = (FcPortBase)fNode.getUserObject();

		   					// Besides the switches and ports, the pair keeps the tree nodes, so
		   					// Remove can put the NPV node back under its old parent.
		   					SwitchPortData pair = new SwitchPortData(npvDev, npvPort, coreSw, corePort);
		   					// reference used to remove from tree after one is selected.
		   					pair.parentDevNode = npParentNode;
		   					pair.childDevNode = npNode;
		   					pair.parentCoreNode = fParentNode;
		   					pair.childcoreNode = fNode;
		   					// addPair ignores a pair whose key is already present; the table is
		   					// redrawn either way.
		   					tm.addPair(pair);
		   					tm.fireTableDataChanged();

		   					// The port leaves its device's list and its node leaves the NPV tree,
		   					// so it cannot be paired twice. Reloading the parent redraws just that
		   					// switch's branch, and the core side below does the same through
		   					// fTopNode.
		   					NPVCapableTopNode node = nTopNode;
		   					List<FcPortBase> npvPortList = node.swPortList.get( npvDev );
		   					npvPortList.remove(npvPort);

		   					npParentNode.remove(npNode);
		   					// fire a node change to remove from the display.
		   					((DefaultTreeModel)nPorts.t.getModel()).reload( npParentNode );

		   					NPVCapableTopNode fNode2 = fTopNode;
		   					List<FcPortBase> corePortList = fNode2.coreSwPortList.get(coreSw);
		   					corePortList.remove(corePort);

		   					fParentNode.remove(fNode);
		   					((DefaultTreeModel)fPorts.t.getModel()).reload( fParentNode );
		   			}
		   			else if ( "Remove".equals(command))
		   			{
		   				int[] rows = table.getSelectedRows();
		   				if ( rows.length < 1 )
		   				{
		   					Util.errorMessage( getWizard(), new Exception("Please select at least a pair of NPV port."));
		   					return;
		   				}

		   				NPVPortPairTableModel model = (NPVPortPairTableModel)table.getModel();
		   				// set back to TreeView for a list of available port.
		   				for ( int i = 0; i < rows.length; i ++)
		   				{
		   					// earlier deletions shift the remaining rows up
		   					int idx = rows[i] - i;

		   			        // For selected rows {1, 3, 4} the loop deletes at indexes 1, 2 and 2,
		   			        // which are the original rows 1, 3 and 4, as long as the rows arrive
		   			        // in ascending order.
		   			        SwitchPortData data = model.getRow( idx );
		   			        // A row whose pair cannot be found ends the whole handler, so any
		   			        // later selected rows stay in the table.
		   			        if ( data == null ) return;

		   			        NPVCapableTopNode node = nTopNode;
		   			        // Both ports return to their switch's list. The NPV node is reinserted
		   			        // at index 0 of its remembered parent, so it appears first under that
		   			        // switch rather than at its old position. The core tree is rebuilt
		   			        // through insertSwitchPort, and its returned node is reloaded when not
		   			        // null.
		   			        node.swPortList.get(data.getNpvDevice()).add( data.getNpvPort());

		   			        NPVCapableTopNode node2 = fTopNode;
		   			        List<FcPortBase> corePorts = node2.coreSwPortList.get( data.getNpvCore());
		   			        FcPortBase addPort = data.getFPort();
		   			        corePorts.add( addPort);

		   			        /* Insert CHILD-NODE to its PARENT-NODE in NP-Ports Tree */
		   			        data.parentDevNode.insert(data.childDevNode, 0);
		   			        /* update the tree */
		   					((DefaultTreeModel)nPorts.t.getModel()).reload( data.parentDevNode );

		   					/* Update F-Ports Tree: insert the removed node into tree */
		   					NPVTreeNode updatedNode = fTopNode.insertSwitchPort(data.npvCore, data.FPort);
		   					if ( updatedNode != null )
		   						((DefaultTreeModel)fPorts.t.getModel()).reload(updatedNode);

		   					// The row is deleted last, after getRow has found the pair; deleteRow
		   					// also drops the pair from the key map.
		   					model.deleteRow(idx);
		   					model.fireTableDataChanged();
		   				}


		   			}
		   			else if ( "Remove All".equals(command))
		   			{
		   				// Same restoration as Remove, but always on row 0: the row count is read
		   				// once up front and each pass deletes the first row, so three rows give
		   				// three passes at index 0.
		   				NPVPortPairTableModel model = (NPVPortPairTableModel)table.getModel();
		   				// set back to TreeView for a list of available port.
		   				int length = table.getRowCount();

		   				for ( int i = 0; i < length; i ++)
		   				{
		   					int idx = 0;
		   			        SwitchPortData data = model.getRow( idx );
		   			        if ( data == null ) return;

		   			        NPVCapableTopNode node = nTopNode;
		   			        node.swPortList.get(data.getNpvDevice()).add( data.getNpvPort());

		   			        NPVCapableTopNode node2 = fTopNode;
		   			        node2.coreSwPortList.get( data.getNpvCore()).add( data.getFPort());

		   			        data.parentDevNode.insert(data.childDevNode, 0);
		   					((DefaultTreeModel)nPorts.t.getModel()).reload( data.parentDevNode);

		   					/* Update F-Ports Tree: insert the removed node into tree */
		   					NPVTreeNode updatedNode = fTopNode.insertSwitchPort(data.npvCore, data.FPort);
		   					if ( updatedNode != null )
		   						((DefaultTreeModel)fPorts.t.getModel()).reload(updatedNode);

		   					model.deleteRow(idx);
		   					model.fireTableDataChanged();
		   				}


		   			}
		   			else
		   				throw new RuntimeException("Invalid button command");
		    }
		}

		/**
	     * Event handler method called if tree selection is changed.
	     */
	    public void valueChanged(TreeSelectionEvent e)
	    {
	       // Port nodes are mapped to their switch, so clicking any port behaves like clicking its
	       // switch; further clicks within the same switch are skipped through lastSelectedNode.
	       DefaultMutableTreeNode node = (DefaultMutableTreeNode)
	                    nPorts.t.getLastSelectedPathComponent();
	       if (node == null)
	          return;

	       /* If the selectionis port node >> Get its parent so as to back display again. */
	       if ( node instanceof NPVPortNode )
	    	   node = (DefaultMutableTreeNode)node.getParent();

	       if ( node.equals(lastSelectedNode) )
	    	   return;

	       lastSelectedNode = node;
	       display(node);
	    }

	    private void display(DefaultMutableTreeNode node)
	    {
	    	// Only switch nodes change the core tree; nodes whose user object is not a Switch do
	    	// nothing. nodeStructureChanged on fTopNode makes the core tree re-read everything
	    	// under its root.
	    	Object nodeInfo = node.getUserObject();
	    	if ( nodeInfo instanceof Switch )
	    	{
	    		// Highlight allowable F-Ports in the same vsan
	    		fTopNode.displayCoreSwitches( (Switch)nodeInfo );
	    		((DefaultTreeModel)fPorts.t.getModel()).nodeStructureChanged( fTopNode);
	    	}
	    }

		/**
		 * Expanding a switch in the NPV tree refreshes the core tree the same way a selection
		 * does, sharing lastSelectedNode with valueChanged.
		 */
		public void treeExpanded(TreeExpansionEvent e) {
        	DefaultMutableTreeNode node = 
            ((DefaultMutableTreeNode)e.getPath().getLastPathComponent());
       		if (node == null)
          		return;

	       /* If the selectionis port node >> Get its parent so as to back display again. */
       		if ( node instanceof NPVPortNode )
       			node = (DefaultMutableTreeNode)node.getParent();

       		if ( node.equals(lastSelectedNode) )
       			return;

       		lastSelectedNode = node;
       		display( node );
		}

		/**
		 * Collapsing changes nothing, and lastSelectedNode stays set, so expanding the same switch
		 * again does not refresh the core tree.
		 */
		public void treeCollapsed(TreeExpansionEvent e) {
		}

        /**
         * Enables both trees along with the panel; initialize2 calls this with true.
         */
        public void setEnabled(boolean b)
        {
            fPorts.setEnabled(b);
            nPorts.setEnabled(b);
            super.setEnabled(b);
        }

    	public TreePanel getNPPortTree()
    	{
    		return nPorts;
    	}

    	public TreePanel getFPortTree()
    	{
    		return fPorts;
    	}
    	
        public void updateNPPortTreeModel(TreeModel model)
        {
        	nPorts.updateModel( model );
        }

        public void updateFPortTreeModel( TreeModel model)
        {
        	fPorts.updateModel( model );
        }

    	public TreePanel getFPortPanel()
   		{
   			return fPorts;
  		}

    	public TreePanel getNPPortPanel()
   		{
   			return nPorts;
  		}
    } // End PortSelectorPanel2
    
    /**
     * 
     * Data structure to hold the associated between npvDevice/NPPort & coreDevice/FPort.
     * 
     * 
     */
    class SwitchPortData
    {
    	/**
    	 * NPV device and its NP port, then core switch and its F port; getKey is built from the
    	 * two ports.
    	 */
    	private Switch npvDevice;
    	private FcPortBase npvPort;
    	private Switch npvCore;
    	private FcPortBase FPort;
    	/**
    	 * Tree nodes captured by Add. The NPV node and its parent let Remove reinsert the port
    	 * node; the core pair is stored as well, while Remove rebuilds the core node through
    	 * insertSwitchPort.
    	 */
    	public NPVTreeNode parentDevNode;
    	public NPVTreeNode childDevNode;
    	public NPVTreeNode parentCoreNode;
    	public NPVTreeNode childcoreNode;
    	
    	public SwitchPortData( Switch npvDevice, FcPortBase npvPort, Switch npvCore, FcPortBase port )
    	{
    		this.npvDevice = npvDevice;
    		this.npvPort = npvPort;
    		this.npvCore = npvCore;
    		this.FPort = port;
    	}

		public Switch getNpvDevice() {
			return npvDevice;
		}

		public void setNpvDevice(Switch npvDevice) {
			this.npvDevice = npvDevice;
		}

		public FcPortBase getNpvPort() {
			return npvPort;
		}

		public void setNpvPort(FcPortBase npvPort) {
			this.npvPort = npvPort;
		}

		public Switch getNpvCore() {
			return npvCore;
		}

		public void setNpvCore(Switch npvCore) {
			this.npvCore = npvCore;
		}

		public FcPortBase getFPort() {
			return FPort;
		}

		public void setFPort(FcPortBase port) {
			FPort = port;
		}
		
		public String getKey()
		{
			// Key is the NPV port's PK text followed by the F port's PK text.
			// NPVPortPairTableModel.getRow and deleteRow rebuild it the same way, so all three
			// must stay in agreement.
			return npvPort.getPK().toString() + FPort.getPK().toString();
		}
    }
    
    /**
     * 
     * The table model for the Table Panel .
     * 
     *
     */
    class NPVPortPairTableModel extends KTableModel
    {
    	/**
    	 * Pairs by getKey, kept in step with the table rows that show them; addPair, deleteRow and
    	 * clearAll each change both, so every row has a map entry.
    	 */
    	private Map<String, SwitchPortData> pairs =  new HashMap<String, SwitchPortData>();
    	
    	/**
    	 * Wrapper that shows a switch and one of its ports in a table cell.
    	 */
        class PortWrapper
        {
        	/**
        	 * Table cells display toString, the switch name and interface name joined by " - ";
        	 * getRow and deleteRow read the port back out of the cell.
        	 */
        	Switch sw;
        	FcPortBase port;
        	public Switch getSw() {
				return sw;
			}
			public void setSw(Switch sw) {
				this.sw = sw;
			}
			public FcPortBase getPort() {
				return port;
			}
			public void setPort(FcPortBase port) {
				this.port = port;
			}
			public PortWrapper( Switch sw, FcPortBase port)
        	{
        		this.sw = sw;
        		this.port = port;
        	}
			
			public String toString()
			{
				return sw.getName() + " - " + port.getIfname();
			}
        }
    	
    	public NPVPortPairTableModel()
        {
           // Starts with an empty Array as row storage; addPair appends to it.
           Array pairList = new Array();
           this.setData( pairList );
        }
    	
    	public synchronized void addPair(SwitchPortData pair)
    	{
    		// A duplicate key leaves both the map and the rows unchanged, so the same two ports
    		// never appear in two rows.
    		if ( pairs.containsKey( pair.getKey()))
    			return;
    		
    		pairs.put(pair.getKey(), pair);

    		/* Just create a pair vector to be display */
    		PortWrapper data1 = new PortWrapper( pair.getNpvDevice(), pair.getNpvPort());
    		PortWrapper data2 = new PortWrapper( pair.getNpvCore(), pair.getFPort());
    		// Each row is a two-element PortWrapper array: the NPV side in column 0 and the core
    		// side in column 1, matching the two headers set in PortSelectorPanel2.
    		this.getData().addElement( new PortWrapper[] {data1, data2});
    	}
    	
    	public SwitchPortData getPair( String key)
    	{
    		return pairs.get(key);
    	}
    	
    	/**
    	 * Returns the SwitchPortData shown in the given table row.
    	 * 
    	 * @param row table row
    	 * @return the pair, or null if the row has no ports
    	 */
        public SwitchPortData getRow( int row)
        {
        	// Rebuilds the pair key from the two cells' ports with the same formula as getKey; if
        	// either port is missing it returns null.
        	FcPortBase col1 = ((PortWrapper)this.getValueAt( row, 0 )).getPort();
        	FcPortBase col2 = ((PortWrapper)this.getValueAt( row, 1 )).getPort();
        	
        	if ( col1 == null || col2 == null )
        		return null;
        	
        	String key = col1.getPK().toString() + col2.getPK().toString();
        	return pairs.get( key);
        }
        
        public synchronized void deleteRow(int row)
        {
        	// Reads both cells before removal to rebuild the key, then drops the map entry and the
        	// row; a row with a null cell is left in place.
        	Object col1 = this.getValueAt( row, 0 );
        	Object col2 = this.getValueAt( row, 1 );
        	
        	if ( col1 == null || col2 == null )
        		return;
        	
        	FcPortBase port1 = ((PortWrapper)col1).getPort();
        	FcPortBase port2 = ((PortWrapper)col2).getPort();
        		
        	String key = port1.getPK().toString() + port2.getPK().toString();
        	pairs.remove( key );
        	this.getData().removeElementAt(row);
        }
        
        public Map<String, SwitchPortData> getNPVPairs()
        {
        	return pairs;
        }
        
        public boolean hasSelection()
        {
        	// True once at least one pair has been added, whatever the table's row selection.
        	return pairs.size() > 0;
        }
        
        public List<NpvPortPairCfg> getPairList()
        {
        	// Groups pairs by NPV device and core switch into one NpvPortPairCfg each, whose
        	// NP-port and core F-port lists are index-aligned. Example: pairs (D1 p1, C1 f1), (D1
        	// p2, C1 f2) and (D2 p3, C1 f1) give two configs: D1/C1 with [p1, p2] and [f1, f2],
        	// and D2/C1 with [p3] and [f1]. The order of configs, and of ports inside one, follows
        	// HashMap iteration.
        	Set<Map.Entry<String, SwitchPortData>> pairEntries = pairs.entrySet();
        	List<NpvPortPairCfg> pairList = new ArrayList<NpvPortPairCfg>();
        	Map<String, List<FcPortBase>> devCorePair = new HashMap<String, List<FcPortBase>>();
        	Map<String, NpvPortPairCfg> pairCfgMap = new HashMap<String, NpvPortPairCfg>();
        	
        	Map<String, SwitchPortData> pairMap = new HashMap<String, SwitchPortData>(pairs);
        	
        	Iterator<Map.Entry<String, SwitchPortData>> itr = pairMap.entrySet().iterator();
        	
        	while ( itr.hasNext() )
        	{
        		Map.Entry<String, SwitchPortData> entry = itr.next();
        		SwitchPortData data = entry.getValue();

        		Switch npvDevice = data.getNpvDevice();
        		Switch npvCore = data.getNpvCore();
        		
        		// Group by NPV Switch and NPIV Core pair
        		String key = npvDevice.getPK().toString() + npvCore.getPK().toString();
        		
        		// The grouping key joins the two switch PKs; the first pair seen for a device and
        		// core creates the config with empty lists.
        		NpvPortPairCfg pair = pairCfgMap.get( key );
        		if ( pair == null )
        		{
        			pair = new NpvPortPairCfg(data.getNpvDevice().getSwitchBase(), data.getNpvCore().getSwitchBase());
        			pair.setNPPorts( new ArrayList<FcPortBase>());
        			pair.setCoreFPorts( new ArrayList<FcPortBase>());
        			pairCfgMap.put( key, pair);
        		}

        		// Both ports are added in the same pass, so position i of each list describes the
        		// same link.
        		pair.getNPPorts().add( data.getNpvPort() );
        		pair.getCoreFPorts().add(data.getFPort());
        		
        	}    
        	return new ArrayList<NpvPortPairCfg>( pairCfgMap.values());
        } 
        
        /**
         * Gets all np ports from the table
         */
        public Map<Switch, List<FcPortBase>> getNpEnablingPorts()
        {
        	// Collects NP ports per NPV device, listing a port once even if several pairs use it;
        	// an empty table gives an empty map.
        	HashMap<Switch, List<FcPortBase>> ports = new HashMap<Switch, List<FcPortBase>>();
        	Set<Map.Entry<String, SwitchPortData>> enableSet = pairs.entrySet();
        	
        	for ( Map.Entry<String, SwitchPortData> entry : enableSet)
        	{
        		SwitchPortData data = entry.getValue();
        		Switch dev = data.getNpvDevice();
        		
        		if ( ports.containsKey(dev))
        		{
        			List<FcPortBase> list = ports.get(dev);
        			if ( !list.contains(data.getNpvPort()))
        					list.add( data.getNpvPort());
        		}
        		else
        		{
        			ArrayList<FcPortBase> list =new ArrayList<FcPortBase>();
        			list.add( data.getNpvPort());
        			ports.put( dev, list );
        		}
        		
        	}
        	return ports;
        	
        }
        
        public Map<Switch, List<FcPortBase>> getNpivEnablingPorts()
        {
        	// Same grouping for core switches: one F port paired with two different NP ports forms
        	// two pairs but is listed once under its core.
        	HashMap<Switch, List<FcPortBase>> ports = new HashMap<Switch, List<FcPortBase>>();
        	Set<Map.Entry<String, SwitchPortData>> enableSet = pairs.entrySet();
        	
        	for ( Map.Entry<String, SwitchPortData> entry : enableSet)
        	{
        		SwitchPortData data = entry.getValue();
        		Switch core = data.getNpvCore();
        		
        		if ( ports.containsKey(core))
        		{
        			List<FcPortBase> list = ports.get(core);
        			if ( !list.contains(data.getFPort()))
        					list.add( data.getFPort());
        		}
        		else
        		{
        			ArrayList<FcPortBase> list = new ArrayList<FcPortBase>();
        			list.add( data.getFPort());
        			ports.put( core, list);
        		}
        	}
        	
        	return ports;
        }
        
        public void clearAll()
        {
        	// Empties the rows and the key map together; callers fire the table change themselves,
        	// as updatePortTree does.
        	this.getData().clear();
        	this.pairs.clear();
        }
    }

}
