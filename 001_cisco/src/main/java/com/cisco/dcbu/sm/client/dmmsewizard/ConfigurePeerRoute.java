/*
 * A wizard step that lets the user pair switch modules with peer modules and, when multiple-fabric
 * support is checked, asks the server to create a route for each pair. refresh rereads the
 * wizard's selected modules and valid peers and looks up one IP per module through the server.
 * Both combo boxes then offer only modules that got an address. If the lookup fails, it swaps the
 * card layout to an error text. The Add, Delete and Delete All buttons edit the pair table, and
 * the checkbox enables those controls. doNext turns every table row into a DMMPeerCfg and hands
 * the list to a SetRouteThread, which advances the wizard only when no pair failed.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.DMMPeerCfg;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.JTableHeader;

/*
 * Purpose: Lets the user select whether or not he wants to configure pers route
 * for use with multiple fabric type jobs.  If he says yes, then
 * peers pairs will be created.  
 *
 */
public class ConfigurePeerRoute extends WizardPanel implements ActionListener
{
    /**
     * Card names under which initialize registers the table view and the error-text view in
     * _mainPanel; refresh switches between them by these keys.
     */
    public static final String TABLE_PANEL = new String("Table Panel");
    public static final String TEXT_PANEL = new String("Text Panel");

    /**
     * Appended after "Step N" in the constructor, so step 4 gets the title "Step 4: Configure
     * Route to Peer."
     */
    public static final String StepTitle = ": Configure Route to Peer.";
    public static final String StepDesc = "This step is optional if the CPP won\u0092t be used for multiple fabric or Vsan jobs.  This will create a route on the first switch to the IP address of the peer CPP through the peer mgmt0 interface and do the reverse on the peer switch (this is necessary for CPP communication if multiple fabric or VSAN jobs are to be created).";

    private DmmSeWizardBase.WizardType _type;
    /**
     * Passed to WizardInstance.isDisposed in doNextNoChecking, so the step does not advance a
     * wizard instance that is already disposed.
     */
    private int _instanceID;
    /**
     * Modules chosen in earlier steps. The constructor seeds it, and refresh replaces its contents
     * and then narrows it to modules that have a looked-up IP. The switch box's model is built
     * from it.
     */
    private List<SwitchCardContainer> _selectedSwitchCards =
            new ArrayList<SwitchCardContainer>();
    private JComboBox _selectedSwitchCardBox;
    private JComboBox _peerSwitchCardBox;
    /**
     * Gates the whole step: its state drives updateFields, and doNext reads it to decide whether
     * routes are created at all.
     */
    private JCheckBox _multipleFabricsCheckBox;
    /**
     * Add, Delete and Delete All, in that order, with action commands A, D and DA dispatched by
     * actionPerformed.
     */
    private JButton _buttons[];
    private JScrollPane _scrPanel;
    /**
     * Holds one row per pair; doNext reads each row's cells by the ordinals of
     * SwitchCardPeerTableModel.Column.
     */
    private SwitchCardPeerTableModel _swPeerTableModel;
    private KTable _swPeerTable;
    /**
     * Filled by refresh. It holds only the switch/module entries whose IP lookup returned at least
     * one address. Both boxes offer only its keys, and doNext reads the addresses from it.
     */
    private Map<SwitchCardContainer, String> _ipForPeerCreation;
    /**
     * Shows either the pair table or the error text inside _mainPanel.
     */
    private CardLayout _cardLayout;
    JTextArea _textPanelTextArea;
    JPanel _mainPanel;

    /**
     * The wizard's selection is copied before initialize runs, so the combo boxes built there have
     * items before the first refresh replaces their models.
     */
    public ConfigurePeerRoute(DmmSeWizardBase wizard, int stepNumber, DmmSeWizardBase.WizardType type, int instanceID)
    {
        super("Step " + stepNumber + StepTitle, StepDesc, wizard, wizard.getIcon());
        _instanceID = instanceID;
        _type = type;
        _selectedSwitchCards.clear();
        _selectedSwitchCards.addAll(wizard.getSelectedSwitchModules());
        initialize();
    }

    private void initialize()
    {
        _cardLayout = new CardLayout();
        _mainPanel = new JPanel(_cardLayout);
        JPanel mainTablePanel = new JPanel(new BorderLayout());
        JPanel topPanel = new JPanel();
        
        topPanel.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));

        JLabel labels[] = DialogUtil.buildLabels(new String[]
        { "Switch, Module", "Peer Switch, Module" });
        Dimension labelDim = new Dimension(120, 20);
        JPanel compPanel = new JPanel();
        compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.Y_AXIS));
        final JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JPanel row2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JPanel row3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        
        _multipleFabricsCheckBox = new JCheckBox("Multiple Fabric Job support.");
        // DESELECTED disables the controls; any other state change, that is selection, enables
        // them.
        _multipleFabricsCheckBox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.DESELECTED) //if we uncheck this 
                {
                    updateFields(false);
                }
                else   //if we check it.
                {
                    updateFields(true);
                } 
            }
        });
        row1.add(_multipleFabricsCheckBox);
        compPanel.add(row1);

        // These initial items come from the constructor's copy; refresh later installs new models
        // in both boxes.
        _selectedSwitchCardBox = new JComboBox(_selectedSwitchCards.toArray());
        _selectedSwitchCardBox.setPreferredSize(new Dimension(200,22));
        labels[0].setPreferredSize(labelDim);
        row2.add(labels[0]);
        row2.add(_selectedSwitchCardBox);
        compPanel.add(row2);
        
        labels[1].setPreferredSize(labelDim);
        row3.add(labels[1]);
        _peerSwitchCardBox = new JComboBox(_selectedSwitchCards.toArray());
        _peerSwitchCardBox.setPreferredSize(new Dimension(200,22));
        row3.add(_peerSwitchCardBox);
        compPanel.add(row3);
        topPanel.add(compPanel);

        JPanel bottomPanel = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel();

        // Each inner pair is a button label and its action command; this panel is the listener, so
        // every click lands in actionPerformed.
        _buttons = DialogUtil.buildButtons(
                new String[][]
                {
                { "Add", "A" },
                { "Delete", "D" },
                { "Delete All", "DA" } }, this);

        for (JButton nextButton : _buttons)
        {
            buttonPanel.add(nextButton);
        }

        bottomPanel.add(buttonPanel, BorderLayout.NORTH);

        _swPeerTableModel = new SwitchCardPeerTableModel(new String[]
        { "Switch,Module", "Peer Switch,Module" });
        // Both columns are read-only, so rows change only through the Add, Delete and Delete All
        // buttons.
        _swPeerTableModel.setEditable(new boolean[]
        { false, false });

        _swPeerTable = new KTable(_swPeerTableModel);
        // Single selection means the Delete button removes at most one row at a time.
        _swPeerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _swPeerTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        JTableHeader header = _swPeerTable.getTableHeader();
        header.addMouseListener(new HeaderListener());
        _swPeerTable.setSortable(true);
        _scrPanel = new JScrollPane(_swPeerTable);

        bottomPanel.add(_scrPanel, BorderLayout.CENTER);
        mainTablePanel.add(topPanel, BorderLayout.NORTH);
        mainTablePanel.add(bottomPanel, BorderLayout.CENTER);

        _mainPanel.add(mainTablePanel, TABLE_PANEL);
        _mainPanel.add(createTextPanel(), TEXT_PANEL);
        
        add(_mainPanel, BorderLayout.CENTER);
        // Starts with the controls disabled to match the unchecked checkbox. The table is still
        // empty, so updateFields shows no confirmation dialog here.
        updateFields(false);
    }
    
    /**
     * The text area stays empty until refresh writes an error message into it after a failed IP
     * lookup.
     */
    private JPanel createTextPanel()
    {
        JPanel skipPanel = new JPanel();
        _textPanelTextArea = new JTextArea("");
        _textPanelTextArea.setOpaque(false);
        _textPanelTextArea.setEditable(false);
        skipPanel.add(_textPanelTextArea);
        return skipPanel;
    }
    

    /* 
     * (non-Javadoc)
     * @see com.cisco.dcbu.lib.ui.wizard.WizardPanel#refresh()
     * Fills the switch and peer selection boxes from the wizard's current selection. 
     */
    @Override
    public boolean refresh()
    {
        // Back is disabled every time this step is shown.
        getWizard().getNavigator().getBackBtn().setEnabled(false);

        List<SwitchCardContainer> newlySelectedSwitchCard = ((DmmSeWizardBase) getWizard()).getSelectedSwitchModules();
       
        //This is to keep the switch/module selected.
        _selectedSwitchCards.clear();
        _selectedSwitchCards.addAll(newlySelectedSwitchCard);
        DefaultComboBoxModel selectedModel = new DefaultComboBoxModel(_selectedSwitchCards.toArray(new SwitchCardContainer[_selectedSwitchCards.size()]));
        _selectedSwitchCardBox.setModel(selectedModel);
        
        // The lookup covers the wizard's valid peers plus every selected module, so a selected
        // module can also be offered as the peer of another selected module.
        List<SwitchCardContainer> possiblePeers = ((DmmSeWizardBase) getWizard()).getValidPeers();
        //add all the selected switches to the valid peers (and get the ips)
        possiblePeers.addAll(newlySelectedSwitchCard);
        try
        {
            // Any exception from the server lookup skips the rest of this block and goes to the
            // error view below.
            _ipForPeerCreation= getVsanOrCppInfo(possiblePeers);
            // Like the peer box, the switch box offers only modules whose IP lookup succeeded.
            _selectedSwitchCards.retainAll(_ipForPeerCreation.keySet());
            _selectedSwitchCardBox.setModel(new DefaultComboBoxModel(_selectedSwitchCards.toArray(new SwitchCardContainer[_selectedSwitchCards.size()])));
            List<SwitchCardContainer> validPeers = new ArrayList<SwitchCardContainer>();
            // The peer box lists every module with an IP, selected ones included; Add rejects a
            // pair whose two sides are the same module.
            validPeers.addAll(_ipForPeerCreation.keySet());
            DefaultComboBoxModel peerModel = new DefaultComboBoxModel(validPeers.toArray(new SwitchCardContainer[validPeers.size()]));
            _peerSwitchCardBox.setModel(peerModel);
            _cardLayout.show(_mainPanel, TABLE_PANEL);
        } 
        catch (Exception e)
        {
           // On failure Next is disabled, the message with the exception text is shown in the text
           // view, and refresh returns false without calling super.refresh.
           String textMsg = "Encountered an Error while trying to retrieve VSAN IP and " +
           		           "CPP data from the switches.\nUnable to continue at this time.\nError received: " + e.getMessage();
           getWizard().getNavigator().getNextBtn().setEnabled(false);
           _textPanelTextArea.setText(textMsg);
           _cardLayout.show(_mainPanel, TEXT_PANEL);
           return false;
        }
        return super.refresh();
    }
   
    /**
     * @param swCards (swcards that the user has selected he wants to can create peer routes with)
     * @return         If Switch,Module IP address was obtained - go to map swCard->IP for building routes
     */
    private Map<SwitchCardContainer, String> getVsanOrCppInfo(List<SwitchCardContainer> swCards) throws Exception
    {
      
        // Splits the modules by card type: cards of type 41 or 68 are looked up by their switch's
        // VSAN IP, and all others by the card's CPP IP. Each group goes to the server in one call,
        // and a call is skipped when its group is empty.
        List<SwitchBase> swBases = new ArrayList<SwitchBase>();
        List<Card> cards = new ArrayList<Card>();
        for (SwitchCardContainer next : swCards)
        {
            if(next.getCard().getType() == 41 || next.getCard().getType() == 68 )
            { 
                swBases.add(next.getSwitch().getSwitchBase());
            }
            else
            {
                cards.add(next.getCard());
            }
        }
        Map<SwitchBase,List<String>> vsanInfo = new HashMap<SwitchBase,List<String>>();
        Map<Card,List<String>> cppInfo = new HashMap<Card,List<String>>();
        
        if(!swBases.isEmpty())
        {
            vsanInfo.putAll(ClientController.getInstance().getDDMServerRif().getVSanIpAddress(swBases));
        }
        if(!cards.isEmpty())
        {
            cppInfo.putAll(ClientController.getInstance().getDDMServerRif().getCppIpAddress(cards));
        }
        Map<SwitchCardContainer, String> ipForPeerCreation = new HashMap<SwitchCardContainer, String>();
        // Modules whose lookup returned null or an empty list get no entry, so callers see only
        // modules with an address. When a lookup returns two addresses, only the first is kept.
        // Two type 41/68 modules on the same switch share that switch's lookup and get the same
        // address.
        for(SwitchCardContainer next : swCards)
        {
            if(next.getCard().getType() == 41 || next.getCard().getType() == 68 )
            {
                List<String> ipStrs = vsanInfo.get(next.getSwitch().getSwitchBase());
                if(ipStrs!=null && !ipStrs.isEmpty())
                {
                   //get the first
                   ipForPeerCreation.put(next, ipStrs.get(0));
                }
            }
            else
            {
                List<String> ipStrs = cppInfo.get(next.getCard());
                if(ipStrs!=null && !ipStrs.isEmpty())
                {
                   //get the first
                   ipForPeerCreation.put(next, ipStrs.get(0));
                }
            }
        }
        return ipForPeerCreation;
    }
    
    /**
     * Drops any "/prefix" suffix before parsing, so "address/24" and a bare address both parse the
     * address part. It returns the bytes from SnmpIpAddress.getValue, or null when SnmpIpAddress
     * raises SnmpException.
     */
    private byte[] getIP(String ipStr)
    {
        try
        {
            int slash = ipStr.indexOf('/');
            SnmpIpAddress snmpIpAddr;
            if (slash == -1)
            {
                snmpIpAddr = new SnmpIpAddress(ipStr);
            }
            else
            {
                snmpIpAddr = new SnmpIpAddress(ipStr.substring(0, slash));
            }
            byte[] ipAddr = snmpIpAddr.getValue();
            return ipAddr;
         } 
         catch (com.cisco.dcbu.lib.snmp.SnmpException se)
         {
               if (se.getMessage().contains("IPv4MappedIPv6"))   
               {
               }
         }
         return null;
    }
    
    
    /**
     * Returns the number after '/', or 0 when there is no slash: "address/24" gives 24. A
     * non-numeric suffix such as "/x" is rethrown as SnmpException("bad mask").
     */
    private int getMask(String ipStr) throws SnmpException
    {
        int slash = ipStr.indexOf('/');
        int prefix = 0;
        try 
        {
            if (slash != -1)
            {
                prefix = Integer.parseInt(ipStr.substring(slash+1)) ;
            }
        } 
        catch (NumberFormatException ex)
        {
            throw new SnmpException("bad mask");
        }
        return prefix;
    }

    /**
     * With the checkbox unchecked it advances at once. Otherwise every table row becomes one
     * DMMPeerCfg, and the list goes to the server on a background thread.
     */
    public void doNext()
    {
        if (_multipleFabricsCheckBox.isSelected())
        {
            // Next stays disabled while routes are being created. SetRouteThread re-enables it on
            // failure, and doNextNoChecking re-enables it after advancing.
            getWizard().getNavigator().getNextBtn().setEnabled(false);
            Array data = _swPeerTableModel.getData();
            List<DMMPeerCfg> dmmPeerCfg = new ArrayList<DMMPeerCfg>();
            // Maps each Card back to its container so SetRouteThread can name the switch and
            // module of a failed pair. A card that appears in several rows is stored once.
            Map<Card,SwitchCardContainer> cardMap = new HashMap<Card,SwitchCardContainer>();
            for(int i=0;i<data.size();i++)
            {
               Object[] row =  (Object[])data.elementAt(i);
               SwitchCardContainer nextSwCard =(SwitchCardContainer) row[SwitchCardPeerTableModel.Column.SWITCH_MODULE.ordinal()];           
               SwitchCardContainer nextPeerCard = (SwitchCardContainer) row[SwitchCardPeerTableModel.Column.PEER.ordinal()]; 
               cardMap.put(nextSwCard.getCard(), nextSwCard);
               cardMap.put(nextPeerCard.getCard(), nextPeerCard);
               // Both combo boxes list only keys of _ipForPeerCreation, so the modules in rows
               // added from them have an address here.
               String swCardIPStr = _ipForPeerCreation.get(nextSwCard);
               String peerCardIPStr = _ipForPeerCreation.get(nextPeerCard);
               byte [] swCardIP = getIP(swCardIPStr);
               byte [] peerCardIP = getIP(peerCardIPStr);
               //Routes are always created with a /32 mask.
               int swCardMask = 32;
               int peerCardMask = 32;
               dmmPeerCfg.add(new DMMPeerCfg(nextSwCard.getCard(), swCardIP, swCardMask, nextPeerCard.getCard(), peerCardIP, peerCardMask));
            }
            // A non-empty list goes to SetRouteThread, and the thread either advances the wizard
            // or shows the per-pair errors.
            if(dmmPeerCfg.size()>0)
            {
                SetRouteThread setTh = new SetRouteThread(cardMap,dmmPeerCfg,this);
                setTh.start();
            }
            else
            {
                // An empty table with the checkbox on asks the user first. Only CANCEL_OPTION
                // keeps the user on this step with Next re-enabled; OK, or closing the dialog,
                // which returns CLOSED_OPTION, advances without creating routes.
                int response = JOptionPane.showConfirmDialog(getWizard(),
                        "The peer table is empty but you have checked the \"Multiple Fabric Job Support\" checkbox.  \nIf you continue you will not have" +
                        " the ability to use these Modules for multiple fabric jobs.\nContinue?", "Warning: No peers were created.", JOptionPane.OK_CANCEL_OPTION);

                if (response == JOptionPane.CANCEL_OPTION) 
                {
                    getWizard().getNavigator().getNextBtn().setEnabled(true);
                    return;
                }
                doNextNoChecking();
            }
        }
        else
        {
           doNextNoChecking();
        }
    }
   
    /**
     * Advances only while this wizard instance is not disposed, for example when it was closed
     * while SetRouteThread waited on the server. Next is disabled and the data marked invalid
     * before super.doNext, and Next is re-enabled afterwards. A disposed instance gets no change
     * at all.
     */
    protected void doNextNoChecking()
    {
       if (!((WizardInstance) getWizard()).isDisposed(_instanceID))
       {
           getWizard().getNavigator().getNextBtn().setEnabled(false );
           setDataValid(false);
           super.doNext();
           getWizard().getNavigator().getNextBtn().setEnabled(true);
       }
    }

    /**
     * Runs the createPeerRoutes server call on its own thread. The step's shared _cardMap and peer
     * list are passed in at construction.
     */
    class SetRouteThread extends Thread
    {
        List<DMMPeerCfg> _peerCfg;
        ConfigurePeerRoute _callingStep;
        Map<Card,SwitchCardContainer> _cardMap;
        
        public SetRouteThread( Map<Card,SwitchCardContainer> cardMap, List<DMMPeerCfg> peerCfg, ConfigurePeerRoute callingStep)
        {
            _peerCfg = peerCfg;
            _cardMap = cardMap;
            _callingStep = callingStep;
        }

        public void run()
        { 
            try
            {
                // The server returns a map from each failed configuration to its exception, so an
                // empty map means every route was created.
                HashMap<DMMPeerCfg, Exception>  failures =
                        ClientController.getInstance().getDDMServerRif().createPeerRoutes(_peerCfg);
                if(failures.size()==0)
                {
                    //if there are no fails then go to the next step
                    doNextNoChecking();
                }
                else
                {
                    // The dialog content is an array: a text line followed by a scrollable list
                    // with one line per failure, in the form "switch,Peer:peer :error".
                    Object[] msgAndList = new Object[2];
                    msgAndList[0] = new String("Unable to setup Peer Routes for all cards.\nUnable to continue at this time.\nError(s) received:");
                    String[] strErrors = new String[failures.size()];
                    int index=0;
                    for(DMMPeerCfg nextPeer : failures.keySet())
                    {
                        Exception err = failures.get(nextPeer);
                        // Source and peer cards are mapped back through _cardMap so each error
                        // line names the modules the user picked.
                        SwitchCardContainer swCard = _cardMap.get(nextPeer.getSourceCard());
                        SwitchCardContainer peerSwCard = _cardMap.get(nextPeer.getPeerCard());
                        StringBuilder errMs = new StringBuilder(swCard+",Peer:"+peerSwCard+" :");
                        errMs.append(Util.getErrorMessage(err));
                        strErrors[index++]= errMs.toString();
                    }
                    JList displayList = new JList(strErrors);
  
                    JScrollPane scrPan = new JScrollPane(displayList);
                    scrPan.setPreferredSize(new Dimension(650,100));
                    msgAndList[1] = scrPan;
                    
                    JOptionPane.showMessageDialog(getWizard(), msgAndList,
                            "Error :" + ((DmmSeWizardBase)getWizard()).getTitle(),
                            JOptionPane.ERROR_MESSAGE);
                    // Next is re-enabled so the user can edit the table and try again.
                    getWizard().getNavigator().getNextBtn().setEnabled(true);
                }
            }
            catch (Exception e)
            {
                // Reached when the call itself throws rather than reporting per-pair failures;
                // Next is re-enabled for a retry.
                Util.errorMessage(getWizard(),
                        "Unable to setup Peer Routes for all cards.\nUnable to continue at this time.\nError received: " + e.getMessage());
                getWizard().getNavigator().getNextBtn().setEnabled(true);
            }
        }
    }

    /**
     * Dispatches on the action commands given to the three buttons in initialize.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        /*************************
         * ADD
         *************************/
        if (cmd.equals("A"))
        {
            SwitchCardContainer selectedSwitchCard = (SwitchCardContainer) _selectedSwitchCardBox.getSelectedItem();
            // The selection is null when the box is empty, for example when refresh found no
            // module with an IP.
            if (selectedSwitchCard == null)
            {
                Util.errorMessage(this, new Exception("No selected Switch,Module to add"));
                return;
            }
            SwitchCardContainer peerSwitchCard = (SwitchCardContainer) _peerSwitchCardBox.getSelectedItem();
            try
            {
                // A self-pairing is raised as an exception so it reaches the same error dialog as
                // any exception thrown by addEntry.
                if(selectedSwitchCard.equals(peerSwitchCard))
                {
                    throw new Exception("A Switch, Module can not be peered with itself.");
                }
                _swPeerTableModel.addEntry(selectedSwitchCard, peerSwitchCard);                
            } 
            catch (Exception ex)
            {
                Util.errorMessage(this, ex);
                return;
            }
        } 
        else if (cmd.equals("DA")) 
        {
            _swPeerTableModel.clearAll();
        } 
        else if (cmd.equals("D"))
        {
            // Single selection on the table makes this at most one row.
            int[] selectedRows = _swPeerTable.getSelectedRows();
            if (selectedRows == null || selectedRows.length <= 0)
            {
                Util.errorMessage(this, "There are no selected rows.");
                return;
            }
            _swPeerTableModel.deleteRows(selectedRows);

        }
    } 
    
    /**
     * Enables or disables both combo boxes and all three buttons. When disabling with rows in the
     * table, the user must confirm, and the table is cleared. On Cancel, setSelected(true) fires a
     * SELECTED event that re-enters this method with true, and the return here leaves the controls
     * enabled. Checking the box never changes the table.
     */
    private void updateFields(boolean enabled)
    {        
        Array data = _swPeerTableModel.getData();
        if(!enabled) // if not enabled - which means we unchecked
        {
            if(data!=null && data.size() > 0)
            {
                int response = JOptionPane.showConfirmDialog(getWizard(),
                        "There are entries in the peer table that will be removed if you uncheck the \"Multiple Fabric Job Support\".  \nClick" +
                        " OK to continue and these entries will be removed.", "Warning: entries in peer table will be removed.", JOptionPane.OK_CANCEL_OPTION);

                if (response == JOptionPane.CANCEL_OPTION) 
                {
                    _multipleFabricsCheckBox.setSelected(true);
                    return;
                }
                _swPeerTableModel.clearAll();
            }
        }
        _selectedSwitchCardBox.setEnabled(enabled);
        _peerSwitchCardBox.setEnabled(enabled);
        for(JButton nextButton : _buttons  )
        {
            nextButton.setEnabled(enabled);
        }
    }

}
