/*
 * Runs the last wizard step, which shows what will be applied and then applies it. The step shows
 * two bulk action tables, one of switch SA actions and one of ISL ESP actions. refresh fills both
 * tables from the wizard and drops the SA table from the view when it has no actions. On Finish,
 * runSetupApply starts a worker that runs the SA task, then the ESP task, then the
 * save-running-config task, then rediscovers the fabric of the selected ISLs. The worker's
 * finished callback reports the outcome through actionFinished. The runApply and isCanceled flags
 * are shared between the worker and doCancel, and the CardLayout switches the bottom area between
 * the progress bar and the final status label.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.wizardTask.BulkActionTable;
import com.cisco.dcbu.sm.client.wizardTask.BulkActionTableModel;
import com.cisco.dcbu.sm.client.wizardTask.IslRenderer;
import com.cisco.dcbu.sm.client.wizardTask.ObjectActionTracker;
import com.cisco.dcbu.sm.client.wizardTask.ProgressPanel;
import com.cisco.dcbu.sm.client.wizardTask.SwitchRenderer;
import com.cisco.dcbu.sm.client.wizardTask.TaskRenderer;
import com.cisco.dcbu.sm.client.wizardTask.TextAreaRenderer;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * The step which create new ESP setup on switches, and it is set up as the last step of the wizard
 * The setup apply will run in a worker thread and the fabric of the selected ISLs will be rediscovered 
 *  
 */
@SuppressWarnings("serial")
public class LinkSecurityCompleteStep extends WizardPanel 
{
    public static final Logger _Logger = Logger.getLogger( LinkSecurityCompleteStep.class );
    public static final String StepTitle = "Step 4 of 4:Complete ESP Setup";
    public static final String StepDesp = "Please review your configuration and click Finish to apply changes.\n"+
    "Upon clicking finish the status column will begin to populate" +
    " with Success or Failure,  you can then double click on the cell for more information.";
    
    /**
     * Root panel holding tableView in the center and bottomPanel in the south; refresh swaps
     * tableView in and out of it.
     */
    private JPanel mp;
    private ProgressPanel progressPanel;
    private JLabel finalStatus;
    private BulkActionTable saActionTable;
    private BulkActionTable espActionTable;
    /**
     * Chooses between the "progress" card and the "buttonpanel" card of bottomPanel; the calls to
     * last and next depend on the order in which initialize adds the two cards.
     */
    private CardLayout card;
    private JPanel bottomPanel;
    /**
     * Set true while the worker's construct is running and false in finished; doCancel reads it to
     * decide whether to ask for confirmation.
     */
    private boolean runApply = false;
    /**
     * Set through setCanceled by doCancel, then read by the worker's checkCanceled and its catch
     * block to turn an exception into a quiet cancel.
     */
    private boolean isCanceled = false;
    /**
     * Records whether the current tableView includes the SA table; it starts true because
     * initialize builds the view with both tables.
     */
    private boolean isSATableVisible = true;
    private JPanel tableView = null;
    
    public LinkSecurityCompleteStep( LinkSecurityWizard wizard )
    {   
        super( StepTitle, StepDesp, wizard, LinkSecurityWizard.WIZARD_ICON );
        initialize();
    }

    public ProgressPanel getProgressPanel()
    {
        return progressPanel;
    }
       
    public void dispose()
    {
        progressPanel = null;
        finalStatus = null;
        saActionTable = null;
        espActionTable = null;
        card = null;
        tableView = null;
        super.dispose();
    }
    
    /**
     * Builds the action lists anew on every visit and rebuilds the table view only when SA
     * visibility changes. For example, an empty SA list while the SA table is shown removes the
     * view, rebuilds it with the ESP table alone and sets the flag to false. Any exception is
     * shown to the user and returns false.
     */
    public boolean refresh()
    {
        try
        {           
            //Create SA data
             java.util.List<ObjectActionTracker> actions = ((LinkSecurityWizard) getWizard()).createSaTaskActions();
             // The SA model gets the list even when it is empty, so the action count that doFinish
             // reads is 0 rather than a stale value.
             saActionTable.getBulkActionModel().setActionData( actions );
             if (actions.isEmpty()){
            	 if (this.isSATableVisible){
            		 // The old panel has to be removed while the field still refers to it, because
            		 // createAppropriateTables replaces tableView with a new panel.
            		 mp.remove(tableView);
            		 createAppropriateTables(false);
            		 mp.add(tableView,BorderLayout.CENTER);
            		 this.isSATableVisible = false;
            	 } 
             } else {
            	 if (!this.isSATableVisible){
            		 mp.remove(tableView);
            		 createAppropriateTables(true);
            		 mp.add(tableView,BorderLayout.CENTER);
            		 this.isSATableVisible = true;
            	 }
             }

             //create ESP data
             java.util.List<ObjectActionTracker> espActions = ((LinkSecurityWizard) getWizard()).createEspTaskActions();
             espActionTable.getBulkActionModel().setActionData(espActions);
            
            // Shows the status card, which is still empty text at this point, so the progress bar
            // stays hidden until Finish.
            card.last( bottomPanel );
             
            return super.refresh();
            
        } catch ( Exception e ) {
           
            Util.errorMessage( getWizard(), e );
            return false;
        }
    }
    
    /**
     * Builds a new tableView holding either both tables or only the ESP table, each in a new
     * JScrollPane. The panel is not added here; the caller adds it to mp.
     */
    private void createAppropriateTables(boolean saVisible){
    	tableView = new JPanel( new GridBagLayout() );
    	GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets( 2, 2, 2, 2 );
        gbc.weighty = 1;
        gbc.weightx = 1;

        Component tables[];
        if (saVisible){
        	tables = new Component[2];
        	tables[0] = new JScrollPane(saActionTable);
        	tables[1] = new JScrollPane(espActionTable);
        } else {
        	tables = new Component[1];
        	tables[0] = new JScrollPane(espActionTable);
        }
        
        // Stack the tables vertically
        for( int ii = 0; ii < tables.length; ++ii )
        {
            DialogUtil.constrain( tableView, tables[ii], gbc, 0, ii, 1, 18 );
        }
    }
    
    public void doPrevious()
    {
    	setDataValid(false);
        super.doPrevious();
    }
    
    public String getTitle()
    {
        return StepTitle;
    }
    
    /**
     * Disables the back button, shows the progress panel and starts applying the configuration
     */
    public void doFinish()
    {
        try
        {
            // The superclass finish runs first; after that, the back button is disabled so the
            // user cannot return to earlier steps while the changes are being applied.
            super.doFinish( );
            
            getWizard().getNavigator().getBackBtn().setEnabled( false );
            // The progress maximum is twice the total number of actions. For example, 3 SA actions
            // and 4 ESP actions give 7, so the maximum is 14.
            int actionCnt = saActionTable.getBulkActionModel().getActionCount() +  espActionTable.getBulkActionModel().getActionCount();
            // refresh left the last card ("buttonpanel") showing, so next wraps around to the
            // first card, "progress".
            card.next( bottomPanel );
            progressPanel.setMaximum( actionCnt * 2 );
            progressPanel.start();
            // The step is passed in so the worker can call back into it and reach its progress
            // panel.
            runSetupApply( this );
            
        } catch ( Exception e ) {
            
            Util.errorMessage( getWizard(), e );
        }
    }
    
    
    /**
     * Handles success or failure of the task and populates the success or failure label
     */
    public void actionFinished( boolean success )
    {
        // Any exception here is swallowed. The navigator buttons, the progress stop and the card
        // switch happen only while the wizard is still visible, while the status text is always
        // set.
        try
        {
            if ( success ) {
                
                finalStatus.setText( "All configurations have successfully applied" );
            } else {
                
                finalStatus.setText( "Cannot apply all configurations" );
            }
            
            if ( getWizard() != null && getWizard().isVisible() ) {
                
                getWizard().getNavigator().getNextBtn().setVisible( false );
                getWizard().getNavigator().getBackBtn().setVisible( false );
                getWizard().getNavigator().getCancel().setText("Close");
                progressPanel.stop();
                if ( !success ) {
                    
                    // The red color is set only on failure; a successful run keeps the label's
                    // default color.
                    finalStatus.setForeground( Color.red );
                }
                
                card.last( bottomPanel );
            }
            
        } catch ( Exception e ) { //ignore
            
        }
    }
    
    /**
     * If the setup is being applied, ask the user to confirm before cancelling the running task.
     * Then call super.doCancel();
     */
    public void doCancel()
    {
        // Confirmation is asked only while the worker is running. Choosing anything but OK returns
        // early and keeps the wizard open. After OK, the flag only stops the worker at its next
        // checkCanceled point; the task already in progress is not interrupted here.
        if ( isRunApply() ) {
            
            String msg = "Wizard is applying new settings. Cancelling will stop making further changes but \n" +
            "will not roll back already applied configuration. \n\n\n Do you want to continue?";
            
            int option = JOptionPane.showConfirmDialog( getWizard(), msg, "Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
            if ( option != JOptionPane.OK_OPTION )
                return;
            
            setCanceled( true );
            
            _Logger.info( "User interrupted Traffic Map Wizard from applying new configurations." );
        }
        
        super.doCancel();
    }
    
    //Intialize components
    private void initialize()
    {
        // The widths 12, 50 and 5 are counts of characters, one for each of the three headers.
        BulkActionTableModel swActionTm = new BulkActionTableModel( new String[] { "Switch", "Action", "Status" } );
        this.saActionTable = new BulkActionTable( swActionTm, true );
        saActionTable.setColumnWidth(new int[]{12, 50, 5});
        
        BulkActionTableModel islActionTm = new BulkActionTableModel( new String[] { "Isl", "Action", "Status" } );
        this.espActionTable = new BulkActionTable( islActionTm, true );
        espActionTable.setColumnWidth( new int[] {20, 50, 5});
        
        // Draw some long strings in a multi-line cell.
        TextAreaRenderer strRenderer = new TextAreaRenderer();
        // A single text renderer and a single task renderer are shared by both tables.
        saActionTable.setDefaultRenderer( String.class, strRenderer );
        espActionTable.setDefaultRenderer( String.class, strRenderer );
        
        // Draw status'es in a multi-line cell.
        TaskRenderer tRenderer = new TaskRenderer();
        saActionTable.setDefaultRenderer( BulkActionTableModel.Task.class, tRenderer );
        espActionTable.setDefaultRenderer( BulkActionTableModel.Task.class, tRenderer );
        
        //Draw switches
        SwitchRenderer sRenderer = new SwitchRenderer();
        // The switch renderer is set only on the SA table and the ISL renderer only on the ESP
        // table, matching the type in each table's first column.
        saActionTable.setDefaultRenderer( SwitchBase.class, sRenderer );

        //Draw ISLs
        IslRenderer islRenderer = new IslRenderer();
        islRenderer.setHorizontalAlignment( SwingConstants.CENTER );
        espActionTable.setDefaultRenderer( Isl.class, islRenderer );
        
        // The first layout always includes both tables, which agrees with isSATableVisible
        // starting as true.
        tableView = new JPanel( new GridBagLayout() );
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets( 2, 2, 2, 2 );
        gbc.weighty = 1;
        gbc.weightx = 1;

        Component tables[] = new Component[2];
        tables[0] = new JScrollPane( this.saActionTable );
        tables[1] = new JScrollPane( this.espActionTable );
                
        // Stack the tables vertically
        for( int ii = 0; ii < tables.length; ++ii )
        {
            DialogUtil.constrain( tableView, tables[ii], gbc, 0, ii, 1, 18 );
        }
        
        this.progressPanel = new ProgressPanel( "process" );
        progressPanel.setBorder( new EmptyBorder( 8, 1, 1, 1 ) );
        
        finalStatus = new JLabel( "", SwingConstants.CENTER );
        
        Font lfont = finalStatus.getFont();
        lfont = new Font( lfont.getName(), Font.BOLD, lfont.getSize() + 1 );
        finalStatus.setFont( lfont );
        
        JPanel labelPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        labelPanel.add( finalStatus );
        
        JPanel viewp = new JPanel( new GridLayout( 2, 1 ) );
        viewp.add( labelPanel );
        
        card = new CardLayout();
        bottomPanel = new JPanel( card );
        // "progress" is added first and "buttonpanel" last; card.last shows the status panel and
        // card.next from it wraps to the progress panel.
        bottomPanel.add( "progress", progressPanel );
        bottomPanel.add( "buttonpanel", viewp );
        // The step opens showing the empty status panel rather than the progress bar.
        card.last( bottomPanel );
        
        this.mp = new JPanel( new BorderLayout() );
        mp.setBorder( DialogUtil._Margin );
        
        mp.add( tableView, BorderLayout.CENTER );
        mp.add( bottomPanel, BorderLayout.SOUTH );
        
        add( mp, BorderLayout.CENTER );
    }
    
    private synchronized boolean isRunApply()
    {
        return runApply;
    }
    
    private synchronized void setCanceled( boolean b )
    {
        isCanceled = b;
    }

    private synchronized void setRunApply( boolean runApply )
    {
        this.runApply = runApply;
    }
    
    /**
     * Runs the setup for SA, ESP, then save running config, then rediscovers the fabric of the selected ISLs
     * 
     * @param step
     */
    public void runSetupApply( final LinkSecurityCompleteStep step )
    {
    	
        // construct runs the three task phases in a fixed order and returns either a Boolean
        // hasError or the Exception it caught. finished maps that result onto actionFinished.
        AbstractWorker worker = new AbstractWorker()
        {
            public void checkCanceled() throws Exception
            {
                if ( isCanceled )
                    throw new Exception( "Operations canceled by user" );
            }
            
            public Object construct()
            {              
                try
                {
                    // Setting the flag first means a Cancel pressed during any phase goes through
                    // the confirmation dialog.
                    setRunApply( true );
                    _Logger.debug( "runSetupApply start to apply setup" );
                   
                    boolean hasError = false;

                    Map<SwitchBase, List<SecurityAssociationDto>> swSa = ((LinkSecurityWizard)getWizard()).getSwitchSAToSet();
                    // The SA phase is skipped when the wizard has no switch SA data, so the ESP
                    // phase runs directly.
                    if (swSa != null && !swSa.isEmpty()){
                    	 checkCanceled();
                    	 SaSetTask saTask = new SaSetTask(
                    			 LinkSecurityWizard.ActionType.CreateSA.ordinal(), LinkSecurityWizard.ActionType.CreateSA
                                     .getName(), swSa, (BulkActionTableModel) saActionTable
                                     .getModel(), progressPanel);
               
                    	 int swCnt = swSa.size( );
                    	 // swCnt / 10 is integer division, so it is truncated before the round.
                    	 // With a floor of 5, 25 switches give max(2, 5) = 5 runs and 73 switches
                    	 // give 7 runs; the timeout is that number times the message timeout.
                    	 int runs = Math.max( Math.round( swCnt / 10 ), 5 ); 

                    	 saTask.setTaskTimeout( runs * saTask.getMessageTimeout() ); 
                    	 _Logger.info( "run task " + saTask.getTypeDisplayString() + " on switches: " + saTask.getObjList() );
                    	 saTask.run();
                    	 // An SA failure ends the run early, with no ESP, no save and no
                    	 // rediscovery. The checkCanceled before the dialog means that after a
                    	 // cancel the catch block returns TRUE instead of showing this error.
                    	 if(!saTask.isTaskSuccess()){
                    		 _Logger.warn( "run task " + saTask.getType()
                                 + " with failed switches:" + saTask.getFailedSet() );
                    		 saTask.closeTask();
                    		 checkCanceled();
                    		 Util.errorMessage(getWizard(),
                                     "Setting SA for one of the switches failed.\n Unable to continue on to setting ESP data tasks.");
                    		 hasError = true;
                    		 // The boolean is boxed as Boolean.TRUE, so finished calls
                    		 // actionFinished(false).
                    		 return hasError;
                    	 }
                    	 else
                           {
                                _Logger.info( "run task " + saTask.getType() + " successful" );
                           }
                    	saTask.closeTask();
                    }
                    
                    // Unlike the SA phase, a failure in the ESP phase only sets hasError; the save
                    // and rediscovery steps still run.
                    Map<Isl, ESPDto> espData = ((LinkSecurityWizard) getWizard()).getESPData();

                    
                    if ( espData != null && !espData.isEmpty() ) {
                        checkCanceled( );
                        
                        ESPSetTask espTask = new ESPSetTask( LinkSecurityWizard.ActionType.SetESP.ordinal(), LinkSecurityWizard.ActionType.SetESP
                                .getName(), espData, (BulkActionTableModel) espActionTable
                                .getModel(), progressPanel );
                        
                        int swCnt = espData.size( );
                        int runs = Math.max( Math.round( swCnt / 10 ), 5 ); 
                        
                        espTask.setTaskTimeout( runs * espTask.getMessageTimeout() ); 
                        
                        _Logger.info( "run task " + espTask.getTypeDisplayString() + " on isls: " + espTask.getObjList() );                
                        espTask.run();
                        
                        if ( !espTask.isTaskSuccess() ) {
                            
                            _Logger.warn( "run task " + espTask.getType()
                                    + " with failed isls:" + espTask.getFailedSet() );
                            
                            hasError = true;
                        }
                        
                        else
                        {
                            _Logger.info( "run task " + espTask.getType() + " successful" );
                        }
                        
                        espTask.closeTask();
                    }
                    
                    checkCanceled( );
                    // The switch list is used through size() without a null check, so the wizard
                    // has to return a list here, empty if nothing needs saving.
                    List<SwitchBase> switchesSRS = ((LinkSecurityWizard) getWizard()).getSwitchesForSaveRS();                   
                    
                    if(switchesSRS.size() > 0){
            	        
                    	 	// A null table model is passed, so this task reports only to the
                    	 	// step's progress panel and not to either action table.
                    	 	SaveRSTask saveCfgTask = new SaveRSTask(LinkSecurityWizard.ActionType.SaveRS.ordinal(), LinkSecurityWizard.ActionType.SaveRS
                                     .getName(), switchesSRS, null, step.getProgressPanel());
                                           
                            int swCnt = switchesSRS.size();
                            int runs = Math.max( Math.round( swCnt / 10 ), 5 ); 
                            
                            saveCfgTask.setTaskTimeout( runs * saveCfgTask.getMessageTimeout() ); 
                                           
                            _Logger.info( "run task " + saveCfgTask.getType() + " on switches: " + saveCfgTask.getObjList() );
                            
                            saveCfgTask.run();
                            
                            if(!saveCfgTask.isTaskSuccess()){
                            	_Logger.warn( "run task " + saveCfgTask.getType()
                                        + " with failed switches:" + saveCfgTask.getFailedSet() );
                            	
                            	// The message dialog gets an array of an Object heading and a
                            	// scrolling list of the failed switches, so a long list of
                            	// failures stays scrollable.
                            	Object[] msgAndList = new Object[2];
                            	msgAndList[0] = new String("Saving Running Configuration failed for the following switches:");
                            	JList displayList = new JList(saveCfgTask.getFailedSet().toArray());
                            	JScrollPane scrPan = new JScrollPane(displayList);
                            	msgAndList[1] = scrPan;
                            	JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :FC-SP ESP Setup Wizard", JOptionPane.ERROR_MESSAGE);
                            	
                                
                                hasError = true;
                            }
                            else
                            {
                                _Logger.info( "run task " + saveCfgTask.getType() + " successful" );
                            }
                                           
                            saveCfgTask.closeTask();
                    
                       
                    }
                	
                	// Only the fabric of the first selected ISL's first switch is rediscovered. An
                	// error there is logged and does not change hasError.
                	List<Isl> isls = ((LinkSecurityWizard)getWizard()).getSelectedIslList();
                	if (isls.size() > 0){
                		//for any isl, get fabric
                		Fabric fab = isls.get(0).getSwitch1().getFabric();
                		try {
                			ClientController.getInstance().rediscover(fab, false);
                		} catch (Exception ex){
                			_Logger.error(ex.getMessage());
                		}
                	}              

                    // True means at least one phase failed; finished negates it into
                    // actionFinished's success flag.
                    return Boolean.valueOf( hasError );
                    
                } catch( Exception e ) {
                    
                    // After a cancel the exception is logged and Boolean.TRUE is returned, so
                    // finished() calls actionFinished(false) and shows no error dialog.
                    if( isCanceled )
                    {
                        _Logger.warn( e.getMessage() + ".  Cancel pressed." );
                        return Boolean.TRUE;
                    }
                    else
                    {
                        _Logger.warn( "Got exceptions from apply settings:", e );
                        // Returning the exception, rather than a Boolean, makes finished show it
                        // in an error dialog after marking the run as failed.
                        return e;
                    }
                }
            }
                      
            
            public void finished()
            {
                // Clears runApply before reporting the outcome. A result that is neither an
                // Exception nor a Boolean, such as null, leads to no call to actionFinished.
                Object ret = getValue();
               
                setRunApply( false );
                
                if( ret instanceof Exception )
                {
                    step.actionFinished( false );
                    Util.errorMessage( step.getWizard(),
                                       (Exception) ret );
                }
                else if( ret instanceof Boolean )
                {
                    step.actionFinished( !((Boolean) ret).booleanValue() );
                }
            }
        };
        
        worker.start();
    }
}
