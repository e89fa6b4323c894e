/*
 * Builds the first page of a link-security wizard: a table of ISLs that pass an ESP capability
 * filter, from which the user picks the links to secure. The constructor takes either the given
 * ISLs or the selected domain's ISLs, runs them through filterNonValidISLs, and initialize loads
 * the survivors into the table model. When Next is pressed, doNext compares the new selection with
 * the one stored on the wizard and either advances at once or starts DoNextThread. That thread
 * loads existing ESP data for already-secured ISLs, then SA data for switches, stores both on the
 * wizard and advances through doNextNoChecking. Two failure flags, written by the thread and read
 * by doNext, force a reload after a failed retrieval.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.client.wizardTask.IslRenderer;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LinkSecuritySelectIslStep extends WizardPanel 
{
	Logger _logger = LogManager.getLogger("esp");
	
	public static final String StepTitle = "Step 1 of 4: Select ISLs To Secure";
	public static final String StepDesp  = "Select one or more ISLs to secure and/or edit security on." +
											"Only ISLs on ESP capable blades/switches with their FC-SP port mode turned to \"on\" "+
											"are shown.";
	public static final String MIN_VERSION = "4.2(0)";
	public static final String BOGOTA_VERSION = "5.0(0)";
	
    
	/**
	 * The instance ID is kept so that the background thread can later ask the wizard whether this
	 * instance was disposed before it advances the page.
	 */
	public LinkSecuritySelectIslStep(LinkSecurityWizard wizard, List<Isl> selIsls, int instanceID) 
	{
		super(StepTitle, StepDesp, wizard, LinkSecurityWizard.WIZARD_ICON);
		_instanceID = instanceID;
		
		// If we are presented with a specific set of isls 
		// then put them into the table, otherwise use all the Isls we can get from
		// the view's domain's ISL list.
		
		_allIsls.clear();
		if (selIsls == null) {
			MgmtDomainIf  selDomain = ClientController.getInstance().getSelectedDomain();
			List<Isl> isls = selDomain.getIsls(null);
			_allIsls.addAll(filterNonValidISLs(isls));
		} else {
			_allIsls.addAll(filterNonValidISLs(selIsls));
		}
		
		// All isls ended up being filtered -- let the user know and exit wizard
		if (_allIsls.isEmpty()) {
			Util.errorMessage(
					BrowserFrame.getInstance(), 
					"None of the ISLs are found to be ESP capable.\n"+
					"To be ESP capable the following must be true for the ISL:\n"+
					"- both ports are on ESP capable blades/switches running the minimum supported OS version. \n"+
					"- both switches have FC-SP feature enabled.\n"+
					"- both ports have FC-SP mode set to \"On\".\n"+
					"- link is not an FCIP link.\n"+
					"- link is up.\n"+
					"NOTE: For FC-SP feature enable or mode set issues, run DCNM-SAN \"Enable FC-SP\" wizard for proper configuration.");
			getWizard().dispose();
		}
		
		initialize();
	}
	
	/**
	 * Returns a new list in input order, and a null input gives an empty list. Example: a port
	 * channel with two members between switches both on 4.2(1) is not at BOGOTA_VERSION on either
	 * end, so the channel itself is dropped and each member is filtered on its own, putting up to
	 * two member ISLs in its place.
	 */
	private List<Isl> filterNonValidISLs(List<Isl> isls)
	{
		List<Isl> resultIsls = new ArrayList<Isl>(); 
		if (isls == null) return resultIsls;
		for (Isl nextIsl : isls){
			// Workflow: link up -> check if Isl is an NPV link.  If it is, exclude it from the list.  
			// If it's not an NPV link, check to see if it's an IslBase Type, and 
			//	if it is a Portchannel Isl, check for the member links (can we just use the Isl Security info?)
		
			// Port channels between switches older than Bogota are checked through their member links.
			if (nextIsl.isPresent() && nextIsl.isPortChannel()){
				Switch sw1 = nextIsl.getSwitch1();
				Switch sw2 = nextIsl.getSwitch2();
				// The channel is broken into members only when both switches are below
				// BOGOTA_VERSION; if either end reaches it, the channel is checked below as a
				// single entry.
				if (!sw1.isVersionGreaterThanEqual(BOGOTA_VERSION) && !sw2.isVersionGreaterThanEqual(BOGOTA_VERSION)){
					resultIsls.addAll(filterNonValidISLs(nextIsl.getPCMemberLinksAsIsls()));
					continue;
				}
			}
			// Links that are not present, and NPV links, fall through without being added.
			if (nextIsl.isPresent() && !nextIsl.isNpvLink()){
				// ESP readiness is read from the ISL's base model object, and FCIP links are
				// excluded even when ready.
				if (nextIsl.getIslBase().getEspReady() && (!nextIsl.isFCIP())){
					Switch sw1 = nextIsl.getSwitch1();
					Switch sw2 = nextIsl.getSwitch2();
					// An ISL is skipped when either switch is below MIN_VERSION, so both ends
					// must run 4.2(0) or later to pass this check.
					if (! (sw1.isVersionGreaterThanEqual(MIN_VERSION) && 
					sw2.isVersionGreaterThanEqual(MIN_VERSION))){
						continue;
					} else {
						// A port channel is kept as one row only if it has members and every
						// member has ESP-capable cards on both ends; a single incapable member
						// drops the whole channel.
						if (nextIsl.isPortChannel()){
							List<Isl> members = nextIsl.getPCMemberLinksAsIsls();
							if (members == null || members.size() == 0) continue ;
							boolean allMembersCapable = true;
							for (Isl nextMembrIsl : members){
								if (!areIslCardsCorrectType(nextMembrIsl)){
									allMembersCapable = false;
									break;
								}
							}
							if (allMembersCapable){
								resultIsls.add(nextIsl);
							}
						} else {
						 	if (areIslCardsCorrectType(nextIsl)){
						 		resultIsls.add(nextIsl);
						 	}
						}
					}
				} else {
					continue;
				}
			}
		} // end of isl list iteration
		return resultIsls;
	}
	
	/**
	 * Derives the slot of each end from its interface index, looks that card up on the matching
	 * switch, and returns true only if both card types are ESP capable.
	 */
	private boolean areIslCardsCorrectType(Isl isl){
		boolean result = false;
		int slot1 = IfIndexUtil.getIfIndexCard(isl.getIfIndex1());
		int slot2 = IfIndexUtil.getIfIndexCard(isl.getIfIndex2());
		Switch sw1 = isl.getSwitch1();
		Switch sw2 = isl.getSwitch2();
		Card card1 = sw1.getCard(slot1);
		Card card2 = sw2.getCard(slot2);
		int cardType1 = card1.getType();
		int cardType2 = card2.getType();
		if (FRUConstants.isFCSP_ESPCapableCardType(cardType1) && FRUConstants.isFCSP_ESPCapableCardType(cardType2)){
			result = true;
		} 
		return result;
	}

	// Title of existing showing step.  Used by wizard dialog to set show window title.
	public String getTitle(){
		return StepTitle;
	}

	// Handle doNext of Wizard navigation.
	public void doNext() {
		// Next is disabled to block repeat presses while the selection is checked or data loads;
		// every exit path turns it back on, the thread path through run or doNextNoChecking.
		getWizard().getNavigator().getNextBtn().setEnabled(false);
		boolean oldNewListsEqual = false;
		List<Isl> oldSelectedIsls = ((LinkSecurityWizard)this.getWizard()).getSelectedIslList();
		List<Isl> selectedIsls = _islTableModel.getSelectedIsls();
		int result = 0;
		if (selectedIsls != null && selectedIsls.size() > 0){
			if (oldSelectedIsls != null && oldSelectedIsls.size() > 0 ){
				// containsAll only detects ISLs that were dropped; added ones do not prompt.
				// Example: old [A, B] and new [A, C] lack B, so the warning appears, and answering
				// No leaves the user on this step.
				if (!selectedIsls.containsAll(oldSelectedIsls)){
					result = JOptionPane.showConfirmDialog(this, "Previously selected Isls have been removed.  \nAny configuration changes you made earlier related to these ISls will be lost. \nDo you wish to continue?", "WARNING: FC-SP ESP Setup Wizard", 
							                               JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
					if (result == JOptionPane.NO_OPTION){
						getWizard().getNavigator().getNextBtn().setEnabled(true);
						return;
					}
				}
			
				// List equality depends on order, so the same ISLs in a different order count as a
				// change and cause a reload.
				if (selectedIsls.equals(oldSelectedIsls)){
					oldNewListsEqual = true;
				}
			} 
			// Data is reloaded when the selection changed or either earlier retrieval failed;
			// otherwise the SA and ESP data already stored on the wizard is reused and the step
			// advances at once.
			if ((!oldNewListsEqual) || _retrieveSAFailed || _retrieveSecureISLFailed){
				((LinkSecurityWizard)this.getWizard()).setSelectedIslList(selectedIsls);
				DoNextThread doNextThread = new DoNextThread(this, selectedIsls);
				doNextThread.start();
			} else { 
				this.setDataValid(false);
				super.doNext();
				getWizard().getNavigator().getNextBtn().setEnabled(true);
			}
		} else {
			getWizard().getNavigator().getNextBtn().setEnabled(true);
			Util.errorMessage(getWizard(), new Exception("There are no Isls selected."));
		}
		
	}
	
	/**
	 * Runs after the background load finishes; the disposed check stops it from advancing a wizard
	 * instance the user has already closed.
	 */
	protected void doNextNoChecking(){
		if (!((LinkSecurityWizard)this.getWizard()).isDisposed(_instanceID)){
			this.setDataValid(false);
			super.doNext();
			getWizard().getNavigator().getNextBtn().setEnabled(true);
		}
	}
	
	/**
	 * The constructor runs on the caller's thread and opens an indeterminate progress window
	 * before start is called. run checks secured ISLs first and SAs second, stopping at the first
	 * failure with the progress window closed and Next enabled again.
	 */
	class DoNextThread extends Thread {
		LinkSecuritySelectIslStep parent;
		List<Isl> selectedIsls;
		ProgressWindow progressWindow = null;		
		public DoNextThread(LinkSecuritySelectIslStep step, List<Isl> isls){
			parent = step;
			selectedIsls = isls;
			progressWindow = new ProgressWindow(getWizard(),getWizard().getTitle(),"Loading existing SA and ESP data." );
			progressWindow.setIndeterminate( true );
			progressWindow.start();
		}
		
		public void run(){
			// The flag is written here and read by doNext on the next press, so a failure here
			// makes that press reload even if the selection is unchanged.
			_retrieveSecureISLFailed = getStoreAndVerifySecureIsl(selectedIsls, this.progressWindow);
			if (_retrieveSecureISLFailed){
				progressWindow.stop();
				getWizard().getNavigator().getNextBtn().setEnabled(true); 
				return;
			}
			_retrieveSAFailed = getAndStoreExistingSA(progressWindow);
			if (_retrieveSAFailed){
				progressWindow.stop();
				getWizard().getNavigator().getNextBtn().setEnabled(true); 
				return;
			}
			progressWindow.stop();
			parent.doNextNoChecking();
		}
	}
	
	/**
	 * Returns true on failure, after showing an error, and false when all checks pass or when none
	 * of the selected ISLs is already secured.
	 */
	private boolean getStoreAndVerifySecureIsl(List<Isl> selectedIsls, ProgressWindow progressWindow){
		progressWindow.setStatus("Checking for Secured ISLs");
		List<IslBase> securedIsls = new ArrayList<IslBase>();
		for (Isl nextIsl : selectedIsls){
			if (nextIsl.getIslBase().getEspSecure()){
				// Only ISLs flagged as ESP-secure are collected, as base model objects, and only
				// these are sent to getFcspEsp.
				securedIsls.add((IslBase)nextIsl.getBaseModelObject());
			}
		}
		if (securedIsls.size() >  0 ){
			progressWindow.setStatus("Retrieving existing ESP data for Secured ISLs");
			try{
				Map <IslBase, List<ESPDto>> secIslData = ClientController.getInstance().assertESP().getFcspEsp(securedIsls);
				((LinkSecurityWizard)this.getWizard()).setSecuredIslData(secIslData);
				Set<IslBase> isls = secIslData.keySet();
				for (IslBase nextIsl : isls){
					List<ESPDto> dtos = secIslData.get(nextIsl);
					ESPDto dto1 = null;
					ESPDto dto2 = null;
					//Map the ESP DTO's back to the ISL - to determine ingress and egress sas for the Isl
					for (ESPDto nextDto : dtos){
						// Each DTO is matched to an ISL end by switch WWN and interface index; a
						// DTO matching neither end is ignored, and a later match for the same end
						// replaces an earlier one.
						if (nextDto.getSw().getWwn().equals(nextIsl.getSwitch1PK()._wwn) && (nextDto.getIfIndex().equals(nextIsl.getIfIndex1()))){
							dto1 = nextDto;
						} else 	if (nextDto.getSw().getWwn().equals(nextIsl.getSwitch2PK()._wwn) && (nextDto.getIfIndex().equals(nextIsl.getIfIndex2()))){
							dto2 = nextDto;  
						}
					}
					if (dto1 == null || dto2 == null){
						Util.errorMessage(getWizard(), "ESP not found on both ends of already secured ISL -" + nextIsl + 
								". \nUnable to continue at this time.\nPlease remove this isl from selection to continue.");
						return true;
					} else {
						//verify ingress SAs match and show errors that explain the correct way to change SAs.
						if ((dto1.getIngress1().equals(dto2.getEgress()) || dto1.getIngress2().equals(dto2.getEgress()))
								&& (dto2.getIngress1().equals(dto1.getEgress()) || dto2.getIngress2().equals(dto1.getEgress()))){
							continue;
						} else {
							Util.errorMessage(getWizard(), "ESP configuraton shows Neither Ingress SA1 nor Ingress SA2 match the Egress of the connected ISLs port,"
									+"\nto modify a link the Egress has to match either Ingress SA1 or Ingress SA2 on the connected port.");
							return true;
						}
					}
				}
				progressWindow.setStatus("ESP retrieval complete.");
			}catch (Exception e){
				Util.errorMessage(getWizard(), "Unable to retrieve existing ESP configuration from all secured ISLs selected.\n" +
						 "Unable to continue at this time.\nError received: " + e.getMessage());
				return true;
			}
		}
		return false;
	}
	
	private boolean getAndStoreExistingSA(ProgressWindow progressWindow){
		progressWindow.setStatus("Checking for Existing SA data.");
		// The wizard decides which switches need SA data; a null or empty list fetches nothing and
		// counts as success.
		List <SwitchBase> switchesToGetSAFor = ((LinkSecurityWizard)this.getWizard()).getSwitchesFromSwitchPairsWithNoSA();
		try{
			if (switchesToGetSAFor != null && !switchesToGetSAFor.isEmpty()){
				progressWindow.setStatus("Retrieving existing SA data for switches.");
				Map <SwitchBase, List<SecurityAssociationDto>> swSa = ClientController.getInstance().assertESP().getFcspSA(switchesToGetSAFor);
				((LinkSecurityWizard)this.getWizard()).setDiscoveredSaData(swSa);
				progressWindow.setStatus("SA retrieval complete.");
			}
		}catch (Exception e){
			Util.errorMessage(getWizard(), "Unable to retrieve Security Associations from all switches belonging to the ISLs selected.\n" +
					 "Unable to continue at this time.\nError received: " + e.getMessage());
			return true;
		}
		return false;
	}

	// -----------------------------------------------------------------
	private void initialize() 
	{
		// Relative widths for the Select, ISLs and Link Security columns, in that order.
		int[] colWidth = new int[] {6,25,6};

		// Isl Table
		String[] colNames = new String[] {"Select", "ISLs", "Link Security"};
		// The model starts empty and is filled by updateIslList only after the table and renderer
		// are set up.
		_islTableModel = new IslChooserTableModel(new ArrayList<Isl>(), colNames);
		// Only the Select checkbox column can be edited.
		_islTableModel.setEditable(new boolean[] {true, false, false});
		
		// Create the ISL table
		_islTable = new ISLChooserTable(_islTableModel);
		_islTable.setColumnWidth(colWidth);

		// Renderer for ISL column.  it holds the objects Isl and retrieves them from
		// the model during paint.  It's for aligning the Isl Name properly in the table.
		IslRenderer islRenderer = new IslRenderer();
		islRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		_islTable.setDefaultRenderer(Isl.class, islRenderer);
		
		_scrPanel = new JScrollPane(_islTable);

		// Set the data in the table and add it to the panel
		_islTableModel.updateIslList(_allIsls);
		add(_scrPanel, BorderLayout.CENTER);
	}

	// -----------------------------------------------------------------
	private JScrollPane _scrPanel;

	ISLChooserTable _islTable;
	IslChooserTableModel _islTableModel;
	List<Isl> _allIsls = new ArrayList<Isl>();
	/**
	 * Set by DoNextThread; while true, the next Next press reloads data even for an unchanged
	 * selection.
	 */
	boolean _retrieveSAFailed = false;
	boolean _retrieveSecureISLFailed = false;
	private int _instanceID;
}
