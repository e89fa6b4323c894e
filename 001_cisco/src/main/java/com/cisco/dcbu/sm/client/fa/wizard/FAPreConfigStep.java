/*
 * Second wizard step, which shows one of four cards: a basic card with a switch table and shared
 * VSAN, Flex Attach auto and interface up/down options, an advanced card, an error card when
 * configuration data is missing, or a finish card once applying starts. refresh() reads the mode
 * and data from the FAPreConfigWizard singleton and picks the card. The basic table model reports
 * every change to tableChanged, which recomputes the VSANs common to the checked switches and
 * rebuilds the VSAN combo box. doNext and doFinish validate the visible card before delegating to
 * the base class, and the public getters expose the user's choices to callers.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fa.view.AdvancedPanel;
import com.cisco.dcbu.sm.client.fa.view.BasicTable;
import com.cisco.dcbu.sm.client.fa.view.BasicTableModel;
import com.cisco.dcbu.sm.client.fa.wizard.FAPreConfigWizard.Mode;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Second step of the pre-configure wizard: basic or advanced configuration of the switches.
 */
@SuppressWarnings("serial")
public class FAPreConfigStep extends WizardPanel implements TableModelListener {
	private static String TITLE = "Pre-Configure Wizard";
	public static final String BASIC_BRIEF = "Please select one or more switches.  Choose a VSAN, Flex Attach mode and configure interface up or down.  Click Finish to apply changes.";
	public static final String ADV_BRIEF = "Please go through the list of switches under the Interface tab and configure their VSAN's, interfaces, Flex Attach mode and port virtual PWWN's.  Use PWWN to VPWWN tab to update the mapping between real port WWN and virtual port WWN.  Once complete, click Finish to apply changes.";
	public static final String NOTE = "<html><font color=ff0000><b>Due to requirements, the settings are commmitted one switch at a time.  Please plan for enough time when making your selection.</b></font></html>";
	
	public static final String ERROR_CARD = "ERROR"; 
	public static final String FINISH_CARD = "FINISH";
    protected static final String  SEL_VSAN  = "Select VSAN";
    
    // Basic mode components
    private JCheckBox faAutoCheck = new JCheckBox ("Enable Flex Attach Auto on every port", true); 
    private JCheckBox vsanMemCheck = new JCheckBox("VSAN Membership");
    private JLabel ifSwitchLbl = new JLabel ("Interfaces");

    protected AdvancedPanel advancedCard; 
    protected FAPreConfigFinishPanel finishCard; 
    protected JLabel errorLbl = new JLabel();
    /**
     * Index UP (0) is the Up button and DOWN (1) the Down button; isIfUp() and the panel layout
     * depend on this order.
     */
    private JRadioButton[] ifBtns = {new JRadioButton("Up"), new JRadioButton("Down")};
    /**
     * Holds a leading null entry followed by Integer VSAN IDs, rebuilt by
     * FaVsanCbModel.updateVsans whenever the switch table changes.
     */
    private JComboBox vsanSelector = new JComboBox(new FaVsanCbModel ());  
    
    // Container
    private JPanel mp = new JPanel(new BorderLayout());
    private CardLayout cardCtrl;
    private JPanel cards;
   
    private BasicTableModel btm;
 
    private static final int UP = 0;
    private static final int DOWN = 1; 

    public FAPreConfigStep() {
        super(TITLE, BASIC_BRIEF, FAPreConfigWizard.ICON);
        init(); 
    }

    private void init() {
       // select ONE of these, not both
    	ButtonGroup ifBtnGrp = new ButtonGroup();
    	for (JRadioButton btn : ifBtns) {
    		ifBtnGrp.add(btn); 
    	}
    	// Index 0 is UP, so interfaces default to Up.
    	ifBtns[0].setSelected(true);
    	      
        cardCtrl = new CardLayout();
        cards = new JPanel(cardCtrl);
        JPanel basicCard = new JPanel();
        advancedCard = new AdvancedPanel();
        JPanel errorCard = new JPanel(new BorderLayout());
        errorCard.add(errorLbl);
        finishCard = new FAPreConfigFinishPanel();
        // The basic and advanced cards are keyed by the mode titles so refresh() can show one by
        // passing Mode.title(); first() shows the basic card because it was added first.
        cards.add(basicCard, Mode.BASIC.title());
        cards.add(advancedCard, Mode.ADVANCED.title());
        cards.add(errorCard, ERROR_CARD);
        cards.add(finishCard, FINISH_CARD);
        cardCtrl.first(cards);
        mp.add(cards, BorderLayout.CENTER);
        this.add(mp); 
        this.add(new JLabel(NOTE), BorderLayout.SOUTH); 
       
        btm = new BasicTableModel();
        // Registering this step as listener makes every table edit, such as checking a switch,
        // call tableChanged and refresh the VSAN choices.
        btm.addTableModelListener(this);
        btm.setEditable(new boolean[] {true, false}); 
        BasicTable basicTable = new BasicTable(btm); 
        basicTable.setColumnWidth(new int[] {4, 25});
        basicTable.enableCheckBoxListener(true);
        
        basicCard.setLayout(new BorderLayout());
        basicCard.add(new JScrollPane(basicTable), BorderLayout.CENTER); 
        
    	JPanel basicOptions = new JPanel(new GridBagLayout()); 
    	
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridy = 0;
    	gbc.gridx = 0;
    	gbc.fill = GridBagConstraints.VERTICAL; 
    	gbc.weightx = 1;
    	gbc.anchor = GridBagConstraints.FIRST_LINE_START;  
    	
    	basicOptions.add(faAutoCheck, gbc);
        gbc.gridy++;  

    	
        FlowLayout flow = new FlowLayout();
        flow.setHgap(0);
    	JPanel vsanPanel = new JPanel(flow);
        vsanSelector.setEnabled(true);
        vsanSelector.setEditable(false);
        // Fixes the combo box width at 80 pixels while keeping its natural height.
        vsanSelector.setPreferredSize(new Dimension(80, vsanSelector.getPreferredSize().height));
        
        vsanPanel.add(new JLabel("VSAN ID")); 
        vsanPanel.add(Box.createHorizontalStrut(10)); 
        vsanPanel.add(vsanSelector); 
    	
    	basicOptions.add(vsanPanel, gbc); 
        gbc.gridy ++; 
        
        JPanel ifPanel = new JPanel ();
        ifPanel.add(ifSwitchLbl); 
        ifPanel.add(ifBtns[UP]);
        ifPanel.add(ifBtns[DOWN]);
        
        basicOptions.add(ifPanel, gbc); 
        basicCard.add(basicOptions, BorderLayout.SOUTH); 
    }
    
    
	/*
	 * Validate the selection before applying the settings.
	 */
    @Override
	public void doFinish () {
    	// Basic mode needs at least one checked switch; advanced mode needs any edit in progress
    	// to stop successfully and at least one change. Any failure returns early and leaves this
    	// card on screen.
    	if (FAPreConfigWizard.getInstance().isBasic()) {
    		List<SwitchBase> swList = getSwitchSelection();
    		if (swList == null || swList.size() <= 0) {
    			JOptionPane.showMessageDialog(this, "Please configure one or more switches before continuing.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
    			return;
    		}
    		getCommonVsan();
    	} else {
    		if (! advancedCard.stopEditing()) {
    			return;
    		}
    		if (!advancedCard.isChanged()) {
    			 JOptionPane.showMessageDialog(this, "Please configure one or more switches before continuing.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
    			 return;
    		}
    	}
        // The finish card takes over with this step as its argument, and Back is disabled so the
        // user cannot step back once applying has begun.
        cardCtrl.show(cards, FINISH_CARD);
        finishCard.doFinish(this);       
        this.getWizard().getNavigator().getBackBtn().setEnabled(false);
        super.doFinish();
	}
    
    @Override
    public void actionFinished(boolean success) {
    	// Only a successful result is forwarded to the base class, but in both cases Cancel is
    	// relabelled Close once the step is attached to a wizard.
    	if (success)
    		super.actionFinished(success);
       	if (this.getWizard() != null) {
       		this.getWizard().getNavigator().getCancel().setText("Close");
       	}
    }
    
    @Override
    public boolean refresh() {
    	boolean basic = FAPreConfigWizard.getInstance().isBasic();
    	// The mode card is shown first; showError() may then replace it with the error card when
    	// data is missing.
    	cardCtrl.show(cards, (basic)? Mode.BASIC.title() : Mode.ADVANCED.title());
    	if (basic) {
    		this.setTitle("Step 2 of 2:  Basic Configuration");
    		List<SwitchBase> sws = FAPreConfigWizard.getInstance().getSwitchList(); 
    		this.setDescription(BASIC_BRIEF);
    		
    		if (sws != null) {
    			// The table model receives its own copy of the wizard's switch list rather than
    			// the wizard's list itself.
    			btm.setData(new ArrayList<SwitchBase>(sws)); 
    		}
    		else {
    			showError();
    		}
    	} 
    	else {
    		this.setTitle("Step 2 of 2:  Advanced Configuration"); 
    		// In advanced mode showError runs every time, but it only switches to the error card
    		// when faCfgMap is null or empty or vPWwnMap is null; the advanced panel is loaded
    		// either way.
    		showError();
    		this.setDescription(ADV_BRIEF); 
    		advancedCard.setData(FAPreConfigWizard.getInstance().faCfgMap, FAPreConfigWizard.getInstance().vPWwnMap, FAPreConfigWizard.getInstance().vsans, FAPreConfigWizard.getInstance().faAutos); 
    	}
        return super.refresh(); 
    }
    
    private void showError () {
    	String errMsg = "Unable to retrieve configuration at this moment, please try again later."; 
       	// An empty faCfgMap counts as missing data; when any condition holds, Back and Next are
       	// both disabled.
       	if ((FAPreConfigWizard.getInstance().faCfgMap == null) 
    			|| (FAPreConfigWizard.getInstance().faCfgMap  != null && FAPreConfigWizard.getInstance().faCfgMap.size() <= 0)
    			|| (FAPreConfigWizard.getInstance().vPWwnMap == null)) {
            errorLbl.setText("<html><body>" + errMsg + "</body></html>"); 
            cardCtrl.show(cards, ERROR_CARD); 
            this.getWizard().getNavigator().getBackBtn().setEnabled(false);
            this.getWizard().getNavigator().getNextBtn().setEnabled(false);
     	}
     }
 	      
	/*
	 * Read common VSANs of selected switch ports.  Populate the VSAN combo box. 
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// Update common vsans between selections
		List<Integer> vsans = getCommonVsan(); 
		FaVsanCbModel model = (FaVsanCbModel)vsanSelector.getModel();
		model.updateVsans(vsans);
	}

    @Override
    public void doNext () {
    	if (FAPreConfigWizard.getInstance().isBasic()) {
    		List<Integer> vsans = getCommonVsan(); 
    		// The combo box holds Integer VSAN IDs and a null entry
    		Object selectedVsan = vsanSelector.getSelectedItem();
       		// A null item (the blank entry) means no VSAN was chosen and skips the check.
       		// Otherwise the text is parsed as a short and boxed as an Integer so contains()
       		// compares against the Integer list; choosing 10 passes when the checked switches
       		// share [10, 20] and fails when they share only [20].
       		String vsanStr = (selectedVsan == null) ? "" : selectedVsan.toString().trim();
       		if (!"".equals(vsanStr.trim())) {
       			Integer vsanId = (int) Short.parseShort(vsanStr); 
       			if (vsans == null || !vsans.contains(vsanId)) {
		        	JOptionPane.showMessageDialog(this, "VSAN ID not recognized/not common to the selected switches."
		        			+ "\nPlease select a different VSAN or switches that are in common VSAN's.", getTitle(), JOptionPane.ERROR_MESSAGE);
		    	    return;
       			}	
       		}
   			// With no switch checked the common list is empty, so a non-blank VSAN fails the VSAN
   			// check before this message is reached.
   			List<SwitchBase> swList = getSwitchSelection();
    		if (swList == null || swList.size() <= 0) {
     		   JOptionPane.showMessageDialog(this, "Please select one or more switches before continuing.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
     		   return; 
    		}
    	} 
    	else if (! advancedCard.stopEditing()) {
    		return; 
    	}
        
        super.doNext();
    }    
    
    public List<SwitchBase> getSwitchSelection() {
    	return btm.getSelection(); 
    }
    
    public Map<SwitchBase, List<FlexAtahCfg>> getAdvancedConfig() {
    	return advancedCard.getSelection(); 
    }

    public Map<SwitchBase, List<FlexAtahVPWWN>> getWwnConfig() {
    	return advancedCard.getWwnConfig(); 
    }
    
    public boolean isFlexAttachAutoBasic() {
    	return faAutoCheck.isSelected();
    }
    
    public boolean isIfUp() {
    	return ifBtns[UP].isSelected();
    }
    
    /**
     * Returns -1 when the blank entry or an empty string is selected, otherwise the VSAN ID parsed
     * as a short.
     */
    public short getVsan() {
    	if (vsanSelector.getSelectedItem() == null)
    		return -1; 
    	String vsanStr = vsanSelector.getSelectedItem().toString(); 
    	if ("".equals(vsanStr))
    		return -1; 
    	return Short.parseShort(vsanStr);    	 
    }
    
    /**
     * Intersects the VSAN lists of the checked switches, taken from the wizard's vsans map: the
     * first switch's list is copied, and each further list trims it with retainAll. For example,
     * [1, 10, 20] and [10, 20, 30] give [10, 20]. No checked switches yields an empty list, and a
     * null selection yields null.
     */
    public List<Integer> getCommonVsan() {
    	List<SwitchBase> switches = btm.getSelection(); 
    	if (switches == null) {
    		return null;
    	}
    	
    	Map<SwitchBase, List<Integer>> vsans = FAPreConfigWizard.getInstance().vsans;

    	List<Integer> common = new ArrayList<Integer>(); 
    	boolean first = true;
    	for (SwitchBase sw : switches) {
    		List<Integer> vsan = vsans.get(sw);
     		if (first) {
    			common = new ArrayList<Integer>(vsan);
    			first = false;
    		} else {
    			common.retainAll(vsan);
    		}
    	}
    	return common;
    }

    @Override
	public void doPrevious () {
    	// Stops any advanced-card edit before going back, in either mode; a refused stop keeps the
    	// step in place.
    	if (! advancedCard.stopEditing()) {
    		return; 
    	}
    	super.doPrevious();
    }
    
    @Override
    public void doCancel() {
    	// If an apply action is in progress, warn the user
    	if (FAPreConfigWizard.getInstance().isRunningApply()) {
        	String msg = "Wizard is applying new settings. Cancelling will stop making further changes but \n"
        			+ "will not roll back already applied configuration. \n\n"
        			+ "\n Do you want to continue?";
        	int option = JOptionPane.showConfirmDialog(this.getWizard(),
        			msg, "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        	
        	// If user decides to cancel, stop further apply action.
        	if (option != JOptionPane.OK_OPTION)
        		return;
        	FAPreConfigWizard.getInstance().setCancel(true); 
    	}
      	super.doCancel();
    }
    
	class FaVsanCbModel extends DefaultComboBoxModel {
		public FaVsanCbModel() {
		}
		// Update combo box's list of VSANs. 
		public void updateVsans(List<Integer> vsanIDs) {
			// Remembers the current choice, rebuilds the list as a leading null entry followed by
			// the IDs, and restores the choice only if it is still among them. Otherwise
			// removeAllElements has already reset the selection to null, so the blank entry shows.
			Object selected = getSelectedItem(); 			
			removeAllElements();
			addElement(null);
			for (Integer val : vsanIDs) {
				addElement(val); 
			}
			if (vsanIDs.contains(selected)) {
				setSelectedItem(selected);
			}
		}
	}
}
