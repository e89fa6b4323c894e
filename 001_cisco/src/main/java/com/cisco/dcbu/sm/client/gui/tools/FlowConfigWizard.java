/*
 * Creates and deletes flow rows in the switches' fcRouteFlow table over SNMP through a three-step
 * wizard. The first panel picks either zone-based VSAN mode or traffic-based mode, and updateSteps
 * swaps in the matching define and review panels. The define panel works out candidate
 * source/destination pairs, either from the active zones or from a server query over PM traffic
 * data. It then walks each switch's flow table for pairs already present and passes both sets to
 * its review panel. The review panel writes new rows with SNMP SETs and destroys rows on a worker
 * thread, sharing the wizard's _fabric, _changed flag and title borders with the other panels.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.FlowCounterRenderer;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmCommand;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.dto.PossibleFCFlowTrafficDto;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import org.apache.log4j.Logger;

/**
    Wizard to configure flows.
*/

public class FlowConfigWizard extends JWizard {
	/**
	 * Size of the used-index table built by fetchUsedFlowIndeces, so usable flow indices run from
	 * 1 to 9999; reaching 10000 while searching for a free index makes createFlows throw an
	 * SnmpException.
	 */
	private static final int MAX_FLOWS = 10000;

	/**
	 * These values equal the "Type" radio index plus one (0, 1, 2 become 1, 2, 3) and decide which
	 * pair lists getFlowsNoModule turns into flows; ALL builds every kind.
	 */
	private static final int HOST2STORAGE = 1;
	private static final int STORAGE2STORAGE = 2;
	private static final int ALL = 3;

	/**
	 * Key under which Option stores the chosen mode in the wizard model, so its doNext can tell
	 * whether the mode changed since the last visit.
	 */
	static final String _SELECTED_TYPE = "SELECTED_TYPE";
	/**
	 * Values returned by Option.getSelectedValue and switched on by updateSteps.
	 */
	static final int _VSAN_TYPE = 1;
	static final int _TRAFFIC_TYPE = 2;
	/**
	 * The constructor builds the VSAN-mode panels and updateSteps builds the traffic-mode panels
	 * on demand; all are kept afterwards, so switching modes back and forth reuses the same
	 * instances and their table contents.
	 */
	private Review _review;
	private ReviewTraffic _reviewTraffic;
	private DefineVsan _defineVsan;
	private DefineTraffic _defineTraffic;
	private Option _option;
	/**
	 * Set by either review panel's handleAdd when it attempts to create flows; doFinish offers a
	 * PM restart only when it is true.
	 */
	private boolean _changed = false;
	/**
	 * Shared borders: Review creates _vsanTitleBorder and DefineVsan.doNext retitles it with the
	 * chosen VSAN; ReviewTraffic creates _trafficTitleBorder and DefineTraffic.doNext retitles it
	 * with the traffic criteria.
	 */
	private TitledBorder _vsanTitleBorder=null;
	private TitledBorder _trafficTitleBorder=null;
	public static Logger _Logger = Logger.getLogger("com.cisco.dcbu.sm.client.fc");
	public static final String _Flow_Wiz_Sig = "FLOW";
	/**
	 * Assigned only at the end of the constructor, after the panels are built; DefineVsan and
	 * DefineTraffic therefore fetch the fabric themselves when this is still null.
	 */
	private Fabric _fabric = null;

	/** Builds Flow wizard panels and does first-time initialization. */
	public FlowConfigWizard(JFrame parent) {
		super(parent);
		setTitle("Flow Configuration Wizard"
				+ ClientController.getInstance().getDialogFabricTitlePostfix());
		setSize(800, 520);
		// Order matters: Review's constructor reads _defineVsan._vsan and calls
		// isCreateOnAllCards(), so DefineVsan must exist first; VSAN mode is the initial layout,
		// matching the radio button Option selects by default.
		addPanel("options", (_option = new Option(this)));
		addPanel("define", (_defineVsan = new DefineVsan(this)));
		addPanel("review", (_review = new Review(this)));
		// Shows the Option panel first.
		first();
		_fabric = ClientController.getInstance().getFabric();
		setLocationRelativeTo(getParent());
	}

	/**
	 * Drops every panel after the current one and re-adds a define/review pair under the fixed
	 * names "define" and "review", so only the pair for the selected mode remains; a type other
	 * than the two constants leaves no steps after the current one.
	 */
	private void updateSteps(int selectedType) {
		removeAllPanelAfterCurrent();
		switch(selectedType){
		case _VSAN_TYPE:
			if(_defineVsan==null){
				_defineVsan = new DefineVsan(this);
			}
			if(_review ==null){
				_review = new Review(this);
			}
			addPanel("define", _defineVsan);
			addPanel("review", _review);
			break;
		case _TRAFFIC_TYPE:
			if(_defineTraffic == null){
				_defineTraffic = new DefineTraffic(this);
			}
			if(_reviewTraffic==null){
				_reviewTraffic = new ReviewTraffic(this);
			}
			addPanel("define", _defineTraffic);
			addPanel("review", _reviewTraffic);
			break;
		}
	}

	public Fabric getCurrenFabric(){
		return _fabric;
	}

	/**
	 * Forwarding methods let the define panels reach the review panels.
	 */
	private void updateReviewTable(HashMap<Switch, Array> flowsBySwitch, HashMap<Switch, Array> existingFlowsBySwitch, String message) {
		_review.updateTable(flowsBySwitch, existingFlowsBySwitch, message);
	}

	/**
	 * Called from DefineTraffic.doNext; _reviewTraffic exists by then because Option.doNext ran
	 * updateSteps for traffic mode before that panel could be shown.
	 */
	private HashMap<Switch, HashMap> trafficFlowsDiff(HashMap<Switch, HashMap> all, HashMap<Switch,HashMap> sub){
	  return _reviewTraffic.diff(all, sub);
	}

	private void updateReviewTrafficTable(HashMap<Switch, HashMap> allflowsBySwitch, HashMap<Switch, HashMap> justFlowsToAdd, HashMap<Switch, HashMap> existingFlowsBySwitch, String message) {
		 _reviewTraffic.updateTable(allflowsBySwitch,justFlowsToAdd, existingFlowsBySwitch, message);
	}

	/**
	 * The checkbox on DefineVsan is created hidden and unselected; its value decides whether
	 * createFlows targets every usable card or only the source port's module.
	 */
	private boolean isCreateOnAllCards(){
		return  _defineVsan._createOnAllCards.isSelected();
	}

	/**
	 * Scans the existing rows (format [module, index, did, sid]) of the given module, counting up
	 * from 1 while the row indices match, then adds offset. Example: module rows with indices 1,
	 * 2, 3 and offset 0 move nextFlowIndex 1→2→3→4, so 4 is returned; the same rows with offset 2
	 * return 6. Rows of other modules are ignored, and the result depends on the order in which
	 * rows appear in flows.
	 */
	public static int getNextFlowIndex(Array flows, int module, int offset) {
		int nextFlowIndex = 1;

		for (int i = 0; i < flows.size(); i++) {
			int[] flowData = (int[]) flows.elementAt(i);
			if (flowData[0] == module) {
				if (flowData[1] - nextFlowIndex == 0) {
					nextFlowIndex++;
				} else if (flowData[1] - nextFlowIndex - offset == 0) {
					break;  //found our spot
				} else {
					nextFlowIndex++;  //keep searching
				}
			}
		}

		return nextFlowIndex + offset;
	}

	/**
	 * Chooses the single module a flow for srcPort should go on and returns it as a one-element
	 * array holding card number plus the switch's module index offset, or null when no usable
	 * module is found. It throws when the port's bound interface has type 22, because no module is
	 * chosen for that case.
	 */
	public static int[] getSrcModules(Switch sw, EndPort srcPort) throws SnmpException{
		int[] retModules = null;

		// The flow goes on the module of the source port; for a vFC, on the module of its bound interface.

		int ifIndex = srcPort.getIfIndex();
		// Card numbers are ifIndex2Card plus one.
		int ifType = IfIndexUtil.getType(ifIndex);
		// The default 1 survives only for a type-30 interface whose subtype is none of 0, 2 or 4
		// and whose switch is not NPV-enabled.
		int card = 1;

		// For type 30 with subtype 0, 2 or 4, the card is taken from the interface named by
		// getVFCBindTo rather than from the port itself.
		if (ifType == 30) {
			int subType = IfIndexUtil.getSubType(ifIndex);
			if (subType == 0
					|| subType == 2
					|| subType == 4) {
				String bindInterface = srcPort.getVFCBindTo();
				int bindIfIndex = IfIndexUtil.name2IfIndex(bindInterface);
				int bindIfType = IfIndexUtil.getType(bindIfIndex);

				if (bindIfType == 22) {
					throw new SnmpException(srcPort.getSwitch().ifIndexToName(ifIndex) + " is bound to " + bindInterface +
							". Flow creation wizard cannot create flows for vFC bound to Eth port-channel interface.");
				}

				card = sw.ifIndex2Card(bindIfIndex) + 1; 
			} 
		} else  {
			card = sw.ifIndex2Card(srcPort.getIfIndex()) + 1;
		}

		//for a device behind an NPV switch, locate the module from the F port of the NPV link to this core switch
			 if(srcPort.getSwitch()!=null&& srcPort.getSwitch().isNpvEnabled()){
				 // For a port on an NPV switch, the card chosen above is replaced by the card of
				 // the F port of the NPV link whose core switch is sw. If several links match, the
				 // last one in the list wins; if none matches, a warning is logged and null is
				 // returned.
				 List<NpvLink> links  = sw.getFabric().findNpvLinksByNpvSwitchPK(srcPort.getSwitch().getSwitchPK());
				 NpvLink link = null;
				 for(NpvLink ele:links){
					 if(ele.getCoreSwitch().getSwitchPK().equals(sw.getSwitchPK())){
						 link = ele;
					 }
				 }
				 
				 if(link==null){
					 ClientController._Logger.warn("Can not find NPVLink info for attached device:"+srcPort.getName());
					 return null;
				 }
				card = sw.ifIndex2Card(link.getFPortIfIndex()) + 1;
			 }

		Card phyCard = sw.getCard(card); //an offline or missing module yields null
		// Only a card whose oper status is 2 is accepted; any other status, or no card at all,
		// falls through to the warning and a null result, which callers treat as "skip this pair".
		if (phyCard != null && phyCard.getOperStatus() == 2) {
			retModules = new int[] { card + sw.getModuleIndexOffset() };
			return retModules;
		}

		// The diagnostic is wrapped in try/catch, so a failure while building the message is only
		// logged and the method still returns null.
		try{
		  ClientController._Logger.warn("Flow chose an invalid module:" + card + "," + String.valueOf(phyCard) + "," + srcPort+","+srcPort.getIfIndexName()+sw.ifIndex2Card(srcPort.getIfIndex()));
		}catch(Exception e){ClientController._Logger.warn(e);}
		
		return null;
	}

	/**
	 * @param sw
	 * @param vsanId
	 * @param flows,
	 *            array of existing flows in format of [
	 *            module,flow_index,did,sid ]
	 * @param srcPort
	 * @param dstPort
	 * @param flowsToCreate
	 *            receives the created flows in the same format
	 * @throws SnmpException
	 */
	public static void createFlow(Switch sw, int vsanId, Array flows,
			EndPort srcPort, EndPort dstPort, Array flowsToCreate) throws SnmpException {

	    // If either port yields 0 as its FC ID for this VSAN, the method returns without sending
	    // any SET.
	    int srcId = srcPort.getFcIdNum(vsanId);
		int dstId = dstPort.getFcIdNum(vsanId);

		if (srcId == 0 || dstId == 0) {
			FlowConfigWizard._Logger.debug("Zero fcid value srcId:" + srcPort + " and dstId:" + dstId + "\n");
			return;
		}

		int[] modules = FlowConfigWizard.getSrcModules(sw, srcPort);

		if(modules==null){
			_Logger.info("No module available for switch "+sw+"\n");
			return;
		}

		VarBindList vbl = new VarBindList();
		for (int m = 0; m < modules.length; m++) {
			// Existing rows store module numbers minus 21 (see getExistingFlowsOnSwitch), so the
			// module is shifted the same way for the duplicate check, for index lookup and when
			// the new row is recorded.
			if (doesFlowExist(flows, modules[m] - 21/*module offset to general value*/, srcId, dstId)) {
				continue;
			}

			int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();
			int[] fcRouteFlowType = MibNode.get("fcRouteFlowType").getOid();
			int[] fcRouteFlowVsanId = MibNode.get("fcRouteFlowVsanId").getOid();
			int[] fcRouteFlowDestId = MibNode.get("fcRouteFlowDestId").getOid();
			int[] fcRouteFlowSrcId = MibNode.get("fcRouteFlowSrcId").getOid();
			int[] fcRouteFlowMask = MibNode.get("fcRouteFlowMask").getOid();

			// The loop position m is passed as offset, so when several modules are returned each
			// one's index is pushed m further past the module's next free index; with the single
			// module from getSrcModules, m is 0.
			int[] index = new int[] { modules[m], getNextFlowIndex(flows, modules[m] - 21, m) };
			
			// Each FC ID is packed big-endian into three bytes; for example, 0x010203 becomes
			// {0x01, 0x02, 0x03}. The type byte 0xe0 and the 3-byte all-ones mask are the values
			// the readers below filter on.
			SnmpString type = new SnmpString(new byte[] { (byte) 0xe0 });
			SnmpString mask = new SnmpString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });
			SnmpString fcIdSrc = new SnmpString(new byte[] { (byte) ((srcId >> 16) & 0xFF), (byte) ((srcId >> 8) & 0xFF),
					(byte) (srcId & 0xFF) });
			SnmpString fcIdDst = new SnmpString(new byte[] { (byte) ((dstId >> 16) & 0xFF),
					(byte) ((dstId >> 8) & 0xFF), (byte) (dstId & 0xFF) });

			// All six columns of a row go into one list with row status 4 (createAndGo), so the
			// switch creates the whole row from a single SET.
			vbl.add(fcRouteFlowRowStatus, index, new SnmpInt(4/*createAndGo*/));
			vbl.add(fcRouteFlowType, index, type);
			vbl.add(fcRouteFlowVsanId, index, new SnmpInt(vsanId));
			vbl.add(fcRouteFlowDestId, index, fcIdDst);
			vbl.add(fcRouteFlowSrcId, index, fcIdSrc);
			vbl.add(fcRouteFlowMask, index, mask);
			// The new row is appended in the existing-rows format, so later calls with the same
			// flows list see its index as taken and treat the pair as already existing.
			flowsToCreate.addElement(new int[]{modules[m]-21,index[1],dstId,srcId});
		}

		// One SET covers every module row of this call; when every module already had the pair,
		// nothing is sent and only a debug line is logged.
		if(vbl.size()>0){
	 	  SnmpFetch.set(sw.getPeer(), vbl);
		}else{
		  _Logger.debug("A flow exists between " + srcPort + " and " + dstPort  + " for vsan " + sw.getVsan((short)vsanId) + "\n");
		}
	}

	/**
	 * Adds to the caller's list one row-status varbind with value 6, indexed by (moduleId,
	 * flowIndex); the caller sends the SET. moduleId is written as given, with no offset applied.
	 */
	public static void buildDeleteFlowVbl(VarBindList vbl, int flowIndex, int moduleId) {
	    int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();
	    int[] index = new int[] { moduleId, flowIndex };
	    vbl.add(fcRouteFlowRowStatus, index, new SnmpInt(6/*DESTROY*/));
	}

	/**
	 * Returns the index of the first matching row, or -1. A row matches when its module, third and
	 * fourth entries equal (module, srcId, dstId), or, in any module, when its fourth entry is
	 * srcId and its third is dstId.
	 */
	public static int getExitingFlowIndex(Array flows, int module, int srcId, int dstId){
		for (int i = 0; i < flows.size(); i++) {
			int[] flowData = (int[]) flows.elementAt(i);
			if ((flowData[0] == module && flowData[2] == srcId && flowData[3] == dstId) ||
				(flowData[3] == srcId && flowData[2] == dstId)){
				return flowData[1];
			}
		}
		return -1;
	}

	// returns the matches as int[] { flow_index, peer fcid }
	public static ArrayList getExitingFlowIndices(Array flows, int module, int srcId) {
		// Lists every row of the module that has srcId at either end, each as {flow index, other
		// end's FC ID}. For example, row [module, 7, A, B] queried with B yields {7, A}.
		ArrayList indices = new ArrayList();

		for (int i = 0; i < flows.size(); i++) {
			int[] flowData = (int[]) flows.elementAt(i);
			if (flowData[0] == module && (flowData[2] == srcId || flowData[3] == srcId)) {
				indices.add(new int[] { flowData[1], (flowData[2] == srcId ? flowData[3] : flowData[2]) });
			}
		}

		return indices;
	}

	/**
	 * Same as the module-specific overload, but over rows of all modules.
	 */
	public static ArrayList getExitingFlowIndices(Array flows, int srcId) {
		ArrayList indices = new ArrayList();

		for (int i = 0; i < flows.size(); i++) {
			int[] flowData = (int[]) flows.elementAt(i);
			if (flowData[2] == srcId || flowData[3] == srcId) {
				indices.add(new int[] { flowData[1], (flowData[2] == srcId ? flowData[3] : flowData[2]) });
			}
		}

		return indices;
	}

	/**
	 * True when getExitingFlowIndex finds any matching row.
	 */
	public static boolean doesFlowExist(Array flows, int module, int srcId, int dstId){
		return getExitingFlowIndex(flows, module, srcId, dstId) != -1;
	}

	 /**
	  * For a port on an NPV switch, looks up in the controller's current fabric the switch whose
	  * domain ID equals the top byte of the port's FC ID in the VSAN; for example, FC ID 0x0A0B0C
	  * gives domain 0x0A. If no such switch is found, a warning is logged and the port's own
	  * switch is returned.
	  */
	 public static Switch getRealSwitch(EndPort ep, Vsan vsan){
		 Switch sw=ep.getSwitch();
		 if(sw.isNpvEnabled()){  //NPV switch: use its core switch
 		      int vsanId = vsan.getVsanId();
			  int fcid = ep.getFcIdNum(vsanId);
 		      Fabric f=ClientController.getInstance().getFabric();
 		      Switch coreSwitch = f.findSwitchByVsanDomainId(vsanId, fcid>>16);
 		      if(coreSwitch==null){
 		    	  DefaultLogger._DefLogger.warn("Can not locate core switch!");
 		      }else{
 		    	  sw = coreSwitch;
 		      }
		 }
		return sw;
	 }

	/**
	 * Column OIDs fetched together in one bulk request. Readers assume the response comes one row
	 * at a time in this order and step through it VARS.length (6) varbinds at a time: j is type,
	 * j+1 mask, j+2 VSAN, j+3 destination, j+4 source. Each OID string has 14 components, so
	 * component 13 of a returned OID is the column number and component 14 the first index.
	 */
	static final String VARS[] = { "1.3.6.1.4.1.9.9.284.1.2.1.1.2", // Type
		"1.3.6.1.4.1.9.9.284.1.2.1.1.6", // Mask
		"1.3.6.1.4.1.9.9.284.1.2.1.1.3", // Vsan
		"1.3.6.1.4.1.9.9.284.1.2.1.1.4", // Did
		"1.3.6.1.4.1.9.9.284.1.2.1.1.5", // Sid
		"1.3.6.1.4.1.9.9.284.1.2.1.1.9" // Row

	};

	/**
	 * Returns the switch's rows for vsanId as int[]{module, index, did, sid}, where module is the
	 * second-to-last OID component minus 21 and index is the last component. Rows whose mask is
	 * not 3 bytes ending in 0xFF, or whose VSAN differs, are skipped; the type column is not
	 * checked here.
	 */
	public static Array getExistingFlowsOnSwitch(Switch sw, int vsanId) throws SnmpException {
		Array flows = new Array();
		VarBindList vbl = new VarBindList();
		for (int k = 0; k < VARS.length; k++) {
			vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
		}

		SnmpPDU pdu = SnmpFetch.getBulk(sw.getPeer(), vbl);
		VarBindList resp = pdu.getVariables(); // get the list of returned
		// varbinds
		for (int j = 0; j < resp.size(); j += VARS.length) {
			int[] oid = resp.getOid(j).getValue();
			int module = oid[oid.length- 2] -21;
			int index = oid[oid.length- 1];
			byte[] mask = resp.byteValue(j + 1);
			if (mask.length != 3) {
				continue;
			}
			if((mask[2] & 0x000000FF) != 0xFF) {
				continue;
			}
			int vId = resp.intValue(j + 2);
			if(vId != vsanId) {
				continue;
			}
			byte[] destId = resp.byteValue(j + 3);
			// Rebuilds the FC ID big-endian from three bytes; masking each byte with 0xFF prevents
			// sign extension, so {0x0A, 0xFF, 0x01} gives 0x0AFF01 rather than a negative sum.
			int did = ((destId[0] & 0x000000FF) << 16) + ((destId[1] & 0x000000FF) << 8) + (destId[2] & 0x000000FF);
			byte[] srcId = resp.byteValue(j + 4);
			int sid = ((srcId[0] & 0x000000FF) << 16) + ((srcId[1] & 0x000000FF) << 8) + (srcId[2] & 0x000000FF);
			flows.addElement(new int[] { module, index, did, sid });
		}

		return flows;
	}

	/**
	 * First step: holds the mode radio buttons and, on Next, checks the chosen mode's precondition
	 * and rebuilds the later steps when the mode changed.
	 */
	class Option extends WizardPanel {
		ButtonGroup _bg;
		JRadioButton _vsanB;
		JRadioButton _trafficB;
		public Option(FlowConfigWizard wizard) {
			super(
					"1 of 3: Select flows define type",
					"Select how new flows will be determined. \n\nNote: The source devices (Hosts and Storage) must be directly attached to an MDS switch, flows won't be created for devices attached to third party switches.",
					wizard, Util.loadIcon("icons/RouteFlow.gif"));
			new JLabel("Define flows by:");
			JPanel type = new JPanel(new GridBagLayout());
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.fill = gbc.HORIZONTAL;
			gbc.weightx =1.0;

			_bg = new ButtonGroup();
			_vsanB = new JRadioButton(
					"<html>VSAN <br> Define traffic counters between source and destination devices in a VSAN.  The active zones are used to determine which groups can communicate.<br></html>");
			_trafficB = new JRadioButton(
					"<html>Device Traffic <br>Define traffic counters between source and destination devices based on high traffic devices.  The active zones are used to determine which groups can communicate.  Device traffic is determined by current Performance Monitor(PM) collections, consequently PM collections must already be turned on in order to use this option.<br></html>");

			_vsanB.setVerticalTextPosition(_vsanB.TOP);
			_trafficB.setVerticalTextPosition(_trafficB.TOP);
			_bg.add(_vsanB);
			_bg.add(_trafficB);
			_vsanB.setSelected(true);

			// gridy advances by two before each button, which leaves empty grid rows above each
			// choice.
			gbc.weighty = 2;
			gbc.gridy++;
			gbc.gridy++;
			type.add(_vsanB, gbc);
			gbc.gridy++;
			gbc.gridy++;
			type.add(_trafficB, gbc);

			add("Center", type);
		}

		/**
		 * Any state other than VSAN selected counts as traffic mode.
		 */
		public Integer getSelectedValue(){
			if(_vsanB.isSelected()){
				return Integer.valueOf(_VSAN_TYPE);
			}
			return Integer.valueOf(_TRAFFIC_TYPE);
		}

		public void doNext(){
			try {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The stored value is null on the first visit, and the check below treats that as
				// a change.
				Integer selValue = (Integer) getModelValue(_SELECTED_TYPE);
				Integer selectedType = getSelectedValue();
				// Traffic mode needs PM data on the server. If the fabric is not in a PM
				// collection, an error dialog is shown and the wizard stays on this panel.
				if(selectedType.intValue()==_TRAFFIC_TYPE){
					ModelFacadeRif rif = ClientController.getInstance().assertModelFacade();
					if(!rif.isFabricInPmCollection((FabricPK)_fabric.getPK())){
						FlowConfigWizard w = (FlowConfigWizard)getWizard();
		       		    JOptionPane.showMessageDialog(w,"Performance Monitoring collections is not turned on for this Fabric.  To use this option PM must already be turned on and have collected data for this fabric.","Performance Monitoring not turned on",JOptionPane.ERROR_MESSAGE);
		       		    return;
				   }
				}
				// Only a changed mode resets the later steps. Every panel from this one onward is
				// marked invalid, this one is marked valid again, and the define/review pair is
				// replaced; returning with the same mode keeps earlier results.
				if(selValue==null||(selValue.intValue()!=selectedType.intValue())){
					setModelValue(_SELECTED_TYPE,selectedType);
					setDataValidForAllPanels(false);
					setDataValid(true);
					updateSteps(selectedType.intValue());
				}
				super.doNext();
				// Cancel is hidden once past the first step; Review and ReviewTraffic show it
				// again in doPrevious.
				getNavigator().getCancel().setVisible(false);
			} catch (Exception ex) {
				Util.errorMessage(this, ex);
			} finally {
				setCursor(Cursor.getDefaultCursor());
			}
		}

		/**
		 * Walks from the current card index upward until getWizard().get returns null, applying
		 * flag to each panel it finds; it relies on get returning null past the last panel.
		 */
		protected void setDataValidForAllPanels(boolean flag){
			int panelIndex = getWizard().getCurrentCardIndex();
			WizardPanel pnl = null;
			do{
				pnl = getWizard().get(panelIndex);
				if(null!=pnl){
					pnl.setDataValid(flag);
				}  panelIndex++;
			}while(pnl!=null);
		}
	}

	/**
	 * Traffic-mode second step: reads the threshold, period and pair type, asks the server for
	 * candidate pairs, removes pairs already on the switches and fills ReviewTraffic.
	 */
	class DefineTraffic extends WizardPanel {
		JTextField _percent;
		RadioButtonPanel _time;
		RadioButtonPanel _type;
		RadioButtonPanel _conversation_type;

		public DefineTraffic(FlowConfigWizard wizard) {
			super(
					"2 of 3: Define Traffic Flows",
					"Define traffic counters between source and destination devices based upon traffic generated by the source port. The active zones are used to determine which source and target can communicate, only zone member types of "
							+ "wwn, device-alias(default region only) and domain,port will be searched."
							+ "  Excluded are IVR zones and all other member types. The source devices must have either one day or one week of PM traffic collection to be considered."
							+ "\n\nYou can monitor this traffic in the web client Admin->Performance->Collections page.",
					wizard, Util.loadIcon("icons/RouteFlow.gif"));
			JPanel row1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JLabel postLabel = new JLabel(" (1..95%)");
			postLabel.setHorizontalTextPosition(postLabel.LEFT);
			// The field starts at 5, and the verifier is given the bounds 1 and 95 that the label
			// shows.
			_percent = new JTextField(4);
			_percent.setText(""+5);
			IntegerRangerVerifier inputVerifier = new IntegerRangerVerifier(this,1,95);
			_percent.setInputVerifier(inputVerifier);
			row1.add(_percent);
			row1.add(postLabel);
			_time = new RadioButtonPanel(new String[] { "Day", "Week" });
			_type = new RadioButtonPanel(new String[] { "Peak", "Average values" });
			// "Average values" (index 1) is the default.
			_type.setSelected(1);
			_conversation_type = new RadioButtonPanel(new String[] { "Host<->Storage", "Storage<->Storage", "Both" });
			JPanel mainPAnel = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[] {
					"Show device ports with traffic >","During last: ", "Using: ", "Type: " }),
					new JComponent[] {
					row1,_time, _type, _conversation_type });
			add("Center", mainPAnel);
		}

		public void doNext() {
			try {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				FlowConfigWizard w = (FlowConfigWizard) getWizard();

				// The wizard constructor assigns _fabric only after its panels are built, so it is
				// fetched here when still missing.
				if (_fabric == null) {
					_fabric = ClientController.getInstance().getFabric();
				}
				
				String percentStr = _percent.getText();
				// An empty field ends the step with a dialog. A non-numeric value makes parseInt
				// throw, which the catch below reports through Util.errorMessage.
				if(percentStr==null||percentStr.trim().equals("")){
		       		    JOptionPane.showMessageDialog(w,"Please enter a value for the traffic %.","Empty Field.",JOptionPane.INFORMATION_MESSAGE);
		       		    return;
				}
				int percentInt = Integer.parseInt(_percent.getText());
				// Day maps to 1 and Week to 2; Peak maps to 1 and Average values to 2. These are
				// the codes passed to the server query.
				int collectionPeriod = (_time.getSelectedValue().equals("Day"))?1:2;
				int collectionDataType = (_type.getSelectedValue().equals("Peak"))?1:2;

				//selection 0,1,2 maps to type 1,2,3
				int conversation_type = _conversation_type.getSelected() + 1;

			    ClientController clientController = ClientController.getInstance();
				FMServerRif server = clientController.assertFMSConnection();
				// The server returns one DTO per candidate pair for the fabric, with the session's
				// SSO token passed along.
				List<PossibleFCFlowTrafficDto> possibleFlows = 
					   server.getPossibleFlowPairsPerTraffic(
							           (FabricPK)_fabric.getPK(),
							           collectionPeriod,
							           collectionDataType,
							           percentInt,
							           conversation_type,
							           clientController.assertSession().getSSOToken());
				 
				//Now build our maps.
 		HashMap<Switch,HashMap> flows = new HashMap<Switch,HashMap>();
 		// Builds Switch -> (Vsan -> Array), where each Array holds triples [source EndPort, Array
 		// of one destination, DTO]. A pair already present for the same switch and VSAN is
 		// skipped, so the first DTO returned for a pair is the one kept.
 		for(PossibleFCFlowTrafficDto nextDto: possibleFlows){
 			Switch sw = _fabric.findSwitchByPK(nextDto.getSw().getPK());
 			HashMap vsanMap = flows.get(sw);
 			if(vsanMap==null){
 				vsanMap = new HashMap();
 				flows.put(sw,vsanMap);
 			}
 			Vsan vsan = sw.getVsan(nextDto.getVsan().getId());
 			Array srcDestflows = (Array)vsanMap.get(vsan);
 			if(srcDestflows==null){
 				srcDestflows = new Array();
 				vsanMap.put(vsan,srcDestflows);
 			}
 			EndPort sp = _fabric.findEndPortByPK(nextDto.getSrc().getPK());
 			EndPort dp = _fabric.findEndPortByPK(nextDto.getDest().getPK());
		
 			if(!exists(srcDestflows,sp,dp)){
 				srcDestflows.addElement(sp);
 				Array arr = new Array();
 				arr.addElement(dp);
 				srcDestflows.addElement(arr);
				srcDestflows.addElement(nextDto);
 			}
 		}

				// For an empty candidate map this walks no switches, and the dialog below then
				// ends the step.
				HashMap<Switch,HashMap> existingFlows = getExistingFlows(flows);
		   	    if(flows.isEmpty()){
		       		    JOptionPane.showMessageDialog(w,"No new flow pairs were found to add.  \nEither no devices had traffic above the threshold provided or the devices found didn't have any zoned storage.","No new flow pairs found to add.",JOptionPane.INFORMATION_MESSAGE);
		       		    return;
				}
		   	    // Only pairs not already on the switch for that VSAN remain. When every candidate
		   	    // already exists, the step ends with a dialog instead of showing an empty table.
		   	    HashMap<Switch,HashMap> justFlowsToAdd = w.trafficFlowsDiff(flows, existingFlows);
		   	    if(justFlowsToAdd.isEmpty()){
		       		 JOptionPane.showMessageDialog(w,"No new flow pairs were found to add as all of the suggested pairs are already added.","No new flow pairs found to add.",JOptionPane.INFORMATION_MESSAGE);
		       		 return;
				}
				// _trafficTitleBorder was created by ReviewTraffic's constructor, which
				// updateSteps ran before this panel could be reached.
				_trafficTitleBorder.setTitle("Possible Flow Pairs"+" based on "+_type.getSelectedValue()+" traffic collected over the last "+_time.getSelectedValue() + " > "+ percentInt + "%");
				// The review fills its upper table from justFlowsToAdd and its lower table from
				// existingFlows.
				w.updateReviewTrafficTable(flows, justFlowsToAdd, existingFlows,"");
				super.doNext();
				getNavigator().getCancel().setVisible(false);
							} catch (Exception ex) {
				Util.errorMessage(this, ex);
			} finally {
				setCursor(Cursor.getDefaultCursor());
			}
		}

		//return HashMap<Switch,HashMap<Vsan,Array[srcport,Array[destport],""]>>
		private HashMap<Switch,HashMap> getExistingFlows(HashMap<Switch,HashMap> allFlows)throws Exception{
			// Walks each candidate switch's flow table once and groups the rows into the same
			// Switch -> Vsan -> triples shape as the candidates, with "" in the DTO slot. A row is
			// kept only when its type byte is 0xe0, its mask is 3 bytes ending in 0xFF, the switch
			// knows its VSAN, and both FC IDs resolve to end ports.
			HashMap<Switch,HashMap> ret = new HashMap<Switch,HashMap>();
			Iterator iter = allFlows.keySet().iterator();
			HashMap vsanMap= new HashMap();
			while(iter.hasNext()){
				Switch sw = (Switch)iter.next();
				Fabric fb = sw.getFabric();
				VarBindList vbl = new VarBindList();
				for (int k = 0; k < VARS.length; k++) {
					vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
				}

				SnmpPDU pdu = SnmpFetch.getBulk(sw.getPeer(),vbl);
				VarBindList resp = pdu.getVariables();  //get the list of returned varbinds
				for (int j=0;j<resp.size();j+=VARS.length){
					if(resp.byteValue(j)[0]!=(byte)0xe0){
						continue;
					}

					int module = resp.getOid(j).getValue()[14]-21;
					byte[] mask = resp.byteValue(j+1);
					if(mask.length!=3){continue;}
					if((mask[2] & 0x000000FF)!=0xFF){
						continue;
					}
					int vId = resp.intValue(j+2);
					Vsan vsan = sw.getVsan(new Integer(vId).shortValue());
					if (vsan == null) {
						continue;
					}
					byte[] destId = resp.byteValue(j+3);
					int did = ((destId[0] & 0x000000FF) << 16) + ((destId[1] & 0x000000FF) << 8) + (destId[2] & 0x000000FF);
					byte[] srcId = resp.byteValue(j+4);
					int sid = ((srcId[0] & 0x000000FF) << 16) + ((srcId[1] & 0x000000FF) << 8) + (srcId[2] & 0x000000FF);
					// End ports are resolved by VSAN and raw three-byte FC ID; rows naming an
					// address the fabric does not know are logged at debug level and skipped.
					EndPort sp = fb.findEndPortByVsanFcId(vId,srcId);
					EndPort dp = fb.findEndPortByVsanFcId(vId,destId);
					if(sp == null || dp == null){
		_Logger.debug("Unknown flow fcid: Vsan "+vId+", "
				                      + SnmpFcAddressId.toHexString(srcId)+" - "
				                      + SnmpFcAddressId.toHexString(destId));
		        		        continue;
					}
					HashMap resultVsanMap = ret.get(sw);
					if(resultVsanMap==null){
						resultVsanMap = new HashMap();
						ret.put(sw,resultVsanMap);
					}
					Array flows = (Array)resultVsanMap.get(vsan);
					if(flows==null){
						flows = new Array();
						resultVsanMap.put(vsan,flows);
					}

					if(!exists(flows,sp,dp)){
						flows.addElement(sp);
						Array arr = new Array();
						arr.addElement(dp);
						flows.addElement(arr);
						flows.addElement("");
					}

				}

			}
			return ret;
		}

		/**
		 * Searches the triples (stepping by 3) for a source equal to sp whose destination list
		 * contains dp; the bound size()-1 keeps i+1 inside the array.
		 */
		private boolean exists(Array flows, EndPort sp, EndPort dp){
			// [ EndPort, Array[EndPort], dto, ... ]
			for(int i=0;i<flows.size()-1;i+=3){
				if(  ((EndPort)flows.elementAt(i)).equals(sp)){
					Array arr = (Array)flows.elementAt(i+1);
					if((arr.find(dp)>=0)){
						return true;
					}
				}
			}
			return false;
		}
}

/**
 * VSAN-mode second step: the chosen VSAN, zone and pair type drive getFlows, and the result,
 * together with an SNMP walk for flows already on each switch, fills Review.
 */
class DefineVsan extends WizardPanel  implements ItemListener
{
    JComboBox _vsan, _zone;
    RadioButtonPanel _type;
    /**
     * Maps the zone names shown in _zone to the zones of the currently chosen VSAN; getAllZones
     * rebuilds it whenever the VSAN changes.
     */
    Map<String, EnforcedZone> _zoneMap = new HashMap<String, EnforcedZone>();
    JCheckBox _createOnAllCards;
	/**
	 * Collects the ignored-device note from getFlowsNoModule; doNext clears it first so the note
	 * does not accumulate across visits.
	 */
	StringBuffer _numIgnored = new StringBuffer();

    public DefineVsan(FlowConfigWizard wizard){
        super("2 of 3: Define Traffic Flows",
        		"Define traffic counters between source and destination devices in a VSAN. The active zones are used to determine which groups can communicate. The source devices (Hosts and Storage) must be directly attached to a Cisco NXOS switch.\n\nYou can monitor this traffic in the web client Admin->Performance->Collections page.",
	          wizard, Util.loadIcon("icons/RouteFlow.gif"));
		// This constructor runs inside the wizard's constructor before _fabric is assigned, so the
		// fabric is fetched here.
		if (_fabric == null) {
			_fabric = ClientController.getInstance().getFabric();
		}

		// The fabric must hold at least one VSAN, because the initial zone list comes from the
		// first VSAN after sorting, which is also the combo box's initial selection.
		Vsan vsans[] = _fabric.getVsans();
		Arrays.sort(vsans);
	    _zone = new JComboBox(getAllZones(vsans[0]));
	    _vsan = new JComboBox(vsans);

	    // The listener is attached after both combo boxes are filled, so building them does not
	    // trigger a zone reload.
	    _vsan.addItemListener(this);

		_type = new RadioButtonPanel( new String[] {"Host<->Storage", "Storage<->Storage", "Both"});
		_createOnAllCards = new JCheckBox("Create flows on all cards", false);
		_createOnAllCards.setVisible(false);
		JPanel center = DialogUtil.buildPanel(DialogUtil.buildLabels(new String[]  {"VSAN:", "Zone:", "Type:", null }),
										new JComponent[] { _vsan, _zone, _type, _createOnAllCards }
										);
		add("Center", center);
   }

    /**
     * Returns the enforced zone names of vsan, sorted, with "AllZones" placed first, and refills
     * _zoneMap. Choosing "AllZones" looks up a name that is not in the map unless a zone has that
     * name; the null result makes the flow code use every zone.
     */
    Vector<String> getAllZones(Vsan vsan){
    	_zoneMap.clear();
        EnforcedZone[] zones = vsan.getEnforcedZones();
		Vector<String> zoneNames = new Vector<String>();
        for (int i = 0; i < zones.length; i++) {
			_zoneMap.put(zones[i].getName(), zones[i]);
			zoneNames.add(zones[i].getName());
        }
		Collections.sort(zoneNames);
		zoneNames.add(0, "AllZones");
		return zoneNames;
    }

    public void doNext () {
           try{
             setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
             FlowConfigWizard w = (FlowConfigWizard) getWizard();
	     	// Clears the note so a previous run's ignored count is not repeated.
	     	_numIgnored.setLength(0);
			// Radio index 0, 1 or 2 becomes HOST2STORAGE, STORAGE2STORAGE or ALL.
			HashMap<Switch, Array> flows = getFlows((Vsan)_vsan.getSelectedItem(), (_type.getSelected() + 1), _numIgnored);
			HashMap<Switch, Array> existingFlows = getExistingFlows((Vsan)_vsan.getSelectedItem(), flows);
			w.updateReviewTable(flows, existingFlows, _numIgnored.toString());
			// Retitles the border Review placed around its existing-flows table.
			_vsanTitleBorder.setTitle("Existing Flows for Vsan:" + (Vsan) w._defineVsan._vsan.getSelectedItem());
			super.doNext();
			getNavigator().getCancel().setVisible(false);
       } catch (Exception ex){Util.errorMessage(this, ex);}
       finally {setCursor(Cursor.getDefaultCursor());}
    }

	/**
	 * A JComboBox fires one event for the deselected item and one for the newly selected item, so
	 * the zone list is rebuilt twice per change and ends up holding the zones of the new VSAN.
	 */
	public void itemStateChanged(ItemEvent e){
		Vsan vsan = (Vsan)e.getItem();
		_zone.removeAllItems();
		Vector<String> zonenames = getAllZones(vsan);
	    Iterator<String> iter = zonenames.iterator();
	    while(iter.hasNext()){
	       _zone.addItem(iter.next());
	    }
	}

	//[ EndPort, Array[EndPort] ...] per switch
	private HashMap<Switch, Array> getExistingFlows(Vsan vsan, HashMap allFlows) throws Exception {
		// Walks each switch in allFlows that knows the VSAN and collects pairs [source EndPort,
		// Array of destinations] for flows in that VSAN. When a single zone is chosen, only rows
		// whose two ports are both members of that zone are kept.
		HashMap<Switch, Array> ret = new HashMap<Switch, Array>();
	    Iterator iter = allFlows.keySet().iterator();
	    HashMap vsanMap= new HashMap();
	    // For "AllZones" this lookup gives null, and no zone filter is applied.
	    EnforcedZone efZone = _zoneMap.get(_zone.getSelectedItem());
	    ArrayList<EndPort> zoneMemPorts = null;
	    if( efZone != null ) {
            zoneMemPorts = efZone.getEndPortsAsList();
	    }
	    while(iter.hasNext()){
	        Switch sw = (Switch)iter.next();
			if (sw.getVsan(vsan.getId()) == null) {
				continue;
			}
	        Fabric fb = sw.getFabric();
	        VarBindList vbl = new VarBindList();
			for (int k = 0; k < VARS.length; k++) {
				vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
			}

			SnmpPDU pdu = SnmpFetch.getBulk(sw.getPeer(),vbl);
			VarBindList resp = pdu.getVariables();  //get the list of returned varbinds
			for (int j=0;j<resp.size();j+=VARS.length){
			   if(resp.byteValue(j)[0]!=(byte)0xe0){
			       continue;
			   }

			   int module = resp.getOid(j).getValue()[14]-21;
			   byte[] mask = resp.byteValue(j+1);
			   if(mask.length!=3){continue;}
			   if((mask[2] & 0x000000FF)!=0xFF){
			   	   continue;
			   }
			   int vId = resp.intValue(j+2);
			   if (vsan.getVsanId() != vId) {
				   continue;
			   }
			   byte[] destId = resp.byteValue(j+3);
			   int did = ((destId[0] & 0x000000FF) << 16) + ((destId[1] & 0x000000FF) << 8) + (destId[2] & 0x000000FF);
			   byte[] srcId = resp.byteValue(j+4);
			   int sid = ((srcId[0] & 0x000000FF) << 16) + ((srcId[1] & 0x000000FF) << 8) + (srcId[2] & 0x000000FF);
			   EndPort sp = fb.findEndPortByVsanFcId(vId,srcId);
			   EndPort dp = fb.findEndPortByVsanFcId(vId,destId);
			   if(sp == null || dp == null){
				   FlowConfigWizard._Logger.debug("Unknown flow fcid: Vsan "+vId+", "
				                      + SnmpFcAddressId.toHexString(srcId)+" - "
				                      + SnmpFcAddressId.toHexString(destId));
 			           continue;
			   }

			   if( zoneMemPorts != null && ( !zoneMemPorts.contains(sp) ||  !zoneMemPorts.contains(dp) ) ) {
				   continue;
			   }

			   Array flows = ret.get(sw);
			   if(flows==null){
			       flows = new Array();
			       ret.put(sw,flows);
			   }


			   if (!exists(flows, sp, dp)){
			       flows.addElement(sp);
			       Array arr = new Array();
			       arr.addElement(dp);
			       flows.addElement(arr);
			   }
	        }
		}
		return ret;
	}

	/**
	 * Looks through the pairs (stepping by 2) for source sp with dp in its destination list.
	 */
	private boolean exists(Array flows, EndPort sp, EndPort dp){
	    // [ EndPort, Array[EndPort], ... ]

	    for(int i=0;i<flows.size()-1;i+=2){
	        if(  ((EndPort)flows.elementAt(i)).equals(sp)){
	            Array arr = (Array)flows.elementAt(i+1);
	            if((arr.find(dp)>=0)){
	                return true;
	            }
	        }
	    }
	    return false;
	}


    /**
     * Delegates to getFlowsNoModule; the module is picked later, when Review.createFlows calls
     * getSrcModules or getModules.
     */
    private HashMap<Switch, Array> getFlows(Vsan vsan, int type, StringBuffer ignoredMsg) throws Exception {
    	return getFlowsNoModule(vsan, type, ignoredMsg);
    }

	/**
	 * Builds, per switch, an Array of pairs [EndPort, Array of peer EndPorts] from the VSAN's
	 * active zones, or from the one chosen zone. Throws when there are no zones, and appends a
	 * count of skipped members and ports to ignoredMsg.
	 */
	private HashMap<Switch, Array> getFlowsNoModule(Vsan vsan, int type, StringBuffer ignoredMsg)
		throws Exception {
		// initial endport list, targetport list
		HashMap initListByTarget = new HashMap();
		// initListByTarget maps each target to the initiators zoned with it, targetListByTarget
		// maps each target to the other targets zoned with it, and targetListByInit maps each
		// initiator to the targets zoned with it. The first pass creates the keys so the second
		// pass finds a list for every port of the zone.
		HashMap targetListByTarget = new HashMap();
		HashMap targetListByInit = new HashMap();

		EnforcedZone[] ez = vsan.getEnforcedZones();

		// A named zone replaces the VSAN's full zone set with just that zone.
		if(_zoneMap.get(_zone.getSelectedItem())!=null){
		    ez = new EnforcedZone[1];
		    ez[0]= _zoneMap.get(_zone.getSelectedItem());
		}

		if (ez == null || ez.length == 0) {
			throw new Exception("No Active Zones in " + vsan);
		}

		int numIgnored = 0;

		// Each zone is read twice: the first pass registers its targets and initiators, and the
		// second links every port to the ports of the other role in the same zone.
		for (int i = 0; i < ez.length; i++) {
			Array members = ez[i].getMembers();
			Array zoneTargets = new Array();
			Array zoneInits = new Array();

			for (int j = 0; j < members.size(); j++) {
				EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(j);
				ArrayList al = ezm.getEndPorts(vsan.getFabric());

				// A member that resolves to no end ports counts as ignored, once in each pass.
				if (al == null) {
					numIgnored++;
					continue;
				}

				Iterator it = al.iterator();
				while (it.hasNext()) {
					EndPort ep = (EndPort) it.next();
					// Ports on a missing, non-MDS or unmanageable switch, or not in this VSAN, are
					// ignored and counted; both passes apply the same check, so each such port
					// adds 2 to the count.
					if (ep == null || ep.getSwitch() == null || ep.getSwitch().isMDS() == false 
							|| ep.getSwitch().isManageable() == false || ep.getVsan() == null
							|| ep.isMemberOfVsan(vsan) == false) {
						numIgnored++;
						continue;
					}

					// continue if the end port is a sup port.
					if (((EndPortBase) ep.getBaseModelObject()).isInternal()) {
						// Internal ports are skipped without being counted.
						continue;
					}

					if (ep.isTarget()) {
						Array initList = (Array) initListByTarget.get(ep);
						if (initList == null) {
							initListByTarget.put(ep, new Array());
						}

						Array targetList = (Array) targetListByTarget.get(ep);
						if (targetList == null) {
							targetListByTarget.put(ep, new Array());
						}

						zoneTargets.addElement(ep);
					} else {
						Array targetList = (Array) targetListByInit.get(ep);
						if (targetList == null) {
							targetListByInit.put(ep, new Array());
						}

						zoneInits.addElement(ep);
					}
				}
			}

			// A zone with no usable ports needs no second pass.
			if (zoneTargets.size() == 0 && zoneInits.size() == 0) {
				continue;
			}

			for (int j = 0; j < members.size(); j++) {
				EnforcedZoneMember ezm = (EnforcedZoneMember) members.elementAt(j);
				ArrayList al = ezm.getEndPorts(vsan.getFabric());

				if (al == null) {
					numIgnored++;
					continue;
				}

				Iterator it = al.iterator();
				while (it.hasNext()) {
					EndPort ep = (EndPort) it.next();
					if (ep == null || ep.getSwitch() == null || ep.getVsan() == null || ep.getSwitch().isMDS() == false
							|| ep.getSwitch().isManageable() == false || ep.isMemberOfVsan(vsan) == false) {
						numIgnored++;
						continue;
					}

					// continue if the end port is a sup port.
					if (((EndPortBase) ep.getBaseModelObject()).isInternal()) {
						continue;
					}

					// Example: a zone holding host H and storage T gives targetListByInit {H: [T]}
					// and initListByTarget {T: [H]}. A second target U in the same zone adds U to
					// T's target list and T to U's, and a target is never added to its own list.
					if (ep.isTarget()) {
						 for (int k = 0; k < zoneInits.size(); k++) {
							 EndPort initPort = (EndPort) zoneInits.elementAt(k);
							 Array targetList = (Array) targetListByInit.get(initPort);
							 if (targetList.find(ep) == -1) {
								 targetList.addElement(ep);
							 }
						 }

						 for (int k = 0; k < zoneTargets.size(); k++) {
							 EndPort targetPort = (EndPort) zoneTargets.elementAt(k);
							 Array targetList = (Array) targetListByTarget.get(targetPort);
							 if (ep == targetPort) {
								 continue;
							 }

							 if (targetList.find(ep) == -1) {
								 targetList.addElement(ep);
							 }
						}
					} else {
						for (int k = 0; k < zoneTargets.size(); k++) {
							EndPort targetPort = (EndPort) zoneTargets.elementAt(k);
							Array initList = (Array) initListByTarget.get(targetPort);
							if (initList.find(ep) == -1) {
								initList.addElement(ep);
							}
						}
					}
				}
			}
		}

		HashMap<Switch, Array> flowsBySwitch = new HashMap<Switch, Array>();

		// HOST2STORAGE yields target -> initiators entries on the target's switch and, in the
		// third block, initiator -> targets entries on the initiator's switch; STORAGE2STORAGE
		// yields target -> targets entries; ALL yields all three. With the H/T example and type 1,
		// the result holds [T, [H]] under T's switch and [H, [T]] under H's switch.
		if (type == HOST2STORAGE || type == ALL) {
			Iterator en = initListByTarget.keySet().iterator();
			while (en.hasNext()) {
				EndPort targetPort = (EndPort) en.next();

				Array initList = (Array) initListByTarget.get(targetPort);
				// Ports with empty lists produce no entry.
				if (initList.size() == 0) {
					continue;
				}

				Array flows = getFlowByPort(flowsBySwitch, targetPort, vsan);
				add2switchFlowList(targetPort, initList, flows);
			}
		}

		if (type == STORAGE2STORAGE || type == ALL) {
			Iterator en = targetListByTarget.keySet().iterator();
			while (en.hasNext()) {
				EndPort targetPort = (EndPort) en.next();

				Array targetList = (Array) targetListByTarget.get(targetPort);
				if (targetList.size() == 0) {
					continue;
				}

				Array flows = getFlowByPort(flowsBySwitch, targetPort, vsan);
				add2switchFlowList(targetPort, targetList, flows);
			}
		}

		if (type == HOST2STORAGE || type == ALL) {
			Iterator en = targetListByInit.keySet().iterator();
			while (en.hasNext()) {
				EndPort initPort = (EndPort) en.next();

				Array targetList = (Array) targetListByInit.get(initPort);
				if (targetList.size() == 0) {
					continue;
				}

				Array flows = getFlowByPort(flowsBySwitch, initPort, vsan);
				add2switchFlowList(initPort, targetList, flows);
			}
		}

		if (numIgnored > 0) {
			// The count covers both passes, as noted above.
			ignoredMsg.append(", " + numIgnored + " devices ignored (not-managable, non-MDS, invalid zone member, etc)");
		}

		return flowsBySwitch;
	}

	/**
	 * If flows already holds an entry headed by targetPort, initList's ports are merged into that
	 * entry's list; otherwise targetPort and initList are appended as a new pair.
	 */
	private void add2switchFlowList(EndPort targetPort, Array initList, Array flows){
		boolean added = false;
		for (int i = 0; i < flows.size(); i += 2) {
			if (((EndPort) flows.elementAt(i)).equals(targetPort)) {
				Array list = (Array) flows.elementAt(i + 1);

				list.append(initList);
				for(int j=0;j<initList.size();j++){
				   list.addUniqueElement(initList.elementAt(j));
				}
				added = true;
				break;
			}
		}

		if (!added) {
			flows.addElement(targetPort);
			flows.addElement(initList);
		}
	}

	/**
	 * Returns the pair list for the switch that should hold a flow for targetPort, creating the
	 * list on first use. That switch is the port's own, or, for a port on an NPV switch, the core
	 * switch found by getRealSwitch, so flows for NPV-attached devices are filed under the core
	 * switch.
	 */
	private Array getFlowByPort(HashMap flowsBySwitch, EndPort targetPort, Vsan vsan){
		Array flows = (Array) flowsBySwitch.get(targetPort.getSwitch());
		if(targetPort.getSwitch().isNpvEnabled()){
			Switch sw = FlowConfigWizard.getRealSwitch(targetPort, vsan);
			flows =  (Array) flowsBySwitch.get(sw);
		}
		if (flows == null) {
			if(targetPort.getSwitch().isNpvEnabled()){
				Switch sw = FlowConfigWizard.getRealSwitch(targetPort, vsan);
				flowsBySwitch.put(sw, (flows = new Array()));
			}else{//local
				flowsBySwitch.put(targetPort.getSwitch(), (flows = new Array()));
			}
		}
		return flows;
	}
}

/**
 * Review step for VSAN mode. The upper table lists candidate pairs not yet on the switches and the
 * lower table lists existing flows; Add creates flows by SNMP and moves rows down, while Remove
 * destroys flows on a worker thread and moves rows up.
 */
class Review extends WizardPanel implements ActionListener,
		ListSelectionListener {
	SnmpKTable _table;
	KTableModel _tableModel;
	SnmpKTable _inTable;
	KTableModel _inTableModel;
	JButton _remove, _add, _removeAll, _addAll;
	JTextField _filterText;

	TableRowSorter _tableSorter;

	/**
	 * The text filter matches the Source and Destination columns.
	 */
	int[] filterColumnIndices = { 1, 2 };

	private ProgressMonitor progressMonitor;
	private Task task;

	public Review(FlowConfigWizard wizard) {
		// isCreateOnAllCards reads DefineVsan's checkbox, so DefineVsan must be built before this
		// panel.
		super(
				"3 of 3: Review Traffic Flows",
				"Please use Add/Remove button to add/remove flow. New flows will be added to PM collection when Finish button is clicked. We will create these flows on "
						+ (isCreateOnAllCards()? "each ":"") + "FC/IPS modules"+ (isCreateOnAllCards()? "for flexibility.":""),
				wizard, Util.loadIcon("icons/RouteFlow.gif"));

		JLabel filterLabel = new JLabel(
				"Possible Flow Pairs   Filter Source or Destination Name by Pattern:");
		filterLabel.setHorizontalTextPosition(filterLabel.RIGHT);
		_filterText = new JTextField(20);
		_filterText.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
				newFilter();
			}

			public void insertUpdate(DocumentEvent e) {
				newFilter();
			}

			public void removeUpdate(DocumentEvent e) {
				newFilter();
			}
		});

        _tableModel = new KTableModel();
		_tableModel.setData(new Array());
		_tableModel.setHeaders(new String[] { "Switch", "Source", "Destination" });
        _table = new SnmpKTable(_tableModel);

        // Only the upper table's sorter is kept in a field, so the text filter applies to
        // candidate pairs only.
        _tableSorter = new TableRowSorter(_tableModel);
		_table.setRowSorter(_tableSorter);
		TableColumn col = _table.getColumnModel().getColumn(1);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		col = _table.getColumnModel().getColumn(2);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		_table.setSortable(true);
		_table.getSelectionModel().addListSelectionListener(this);
		JScrollPane sp = new JScrollPane(_table);
		sp.setBorder(BorderFactory.createTitledBorder(""));

		_inTableModel = new KTableModel();
		_inTableModel.setData(new Array());
		_inTableModel.setHeaders(new String[] { "Switch", "Source", "Destination" });
		_inTable = new SnmpKTable(_inTableModel);
		_inTable.setRowSorter(new TableRowSorter(_inTableModel));
		col = _inTable.getColumnModel().getColumn(1);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		col = _inTable.getColumnModel().getColumn(2);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		_inTable.setSortable(true);
		_inTable.getSelectionModel().addListSelectionListener(this);
		JScrollPane insp = new JScrollPane(_inTable);
		FlowConfigWizard w = (FlowConfigWizard) getWizard();
		// Created here and retitled by DefineVsan.doNext with the chosen VSAN.
		_vsanTitleBorder = BorderFactory.createTitledBorder("Existing Flows for Vsan:" + (Vsan) w._defineVsan._vsan.getSelectedItem());
		insp.setBorder(_vsanTitleBorder);
		_remove = new JButton("Remove");
		_remove.addActionListener(this);
		// Buttons start disabled; refreshButtons enables them from the tables' selection and row
		// counts.
		_remove.setEnabled(false);
		_add = new JButton("Add");
		_add.addActionListener(this);
		_add.setEnabled(false);
		_removeAll = new JButton("Remove All");
		_removeAll.addActionListener(this);
		_removeAll.setEnabled(false);
		_addAll = new JButton("Add All");
		_addAll.addActionListener(this);
		_addAll.setEnabled(false);

		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new GridBagLayout());
		GridBagConstraints gb = new GridBagConstraints();
		gb.fill = GridBagConstraints.BOTH;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.weightx = 100;
		gb.weighty = 45;
		actionPanel.add(sp, gb);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(_add);
		buttonPanel.add(_addAll);
		buttonPanel.add(_remove);
		buttonPanel.add(_removeAll);
		actionPanel.add(buttonPanel);

		gb.weightx = 100;
		gb.weighty = 45;
		gb.gridx = 0;
		gb.gridy = 2;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.fill = GridBagConstraints.BOTH;
		actionPanel.add(insp, gb);

		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		filterPanel.add(filterLabel);
		filterPanel.add(_filterText);
		add("North", filterPanel);

		add("Center", actionPanel);
	}

	
	 /**
	  * Rebuilds the description, then fills the upper table with candidates minus existing pairs
	  * and the lower table with the existing pairs.
	  */
	 void updateTable(HashMap<Switch, Array> flowsBySwitch, HashMap<Switch, Array> existingFlowsBySwitch, String message){

		String description = "Please use Add/Remove button to add/remove flow. New flows will be added to PM collection when Finish button is clicked. We will create these flows on "
			+ (isCreateOnAllCards()? "each ":"") + "FC/IPS modules only.";

		setDescription(description);

		populateTable(diff(flowsBySwitch, existingFlowsBySwitch), _tableModel);
		populateTable(existingFlowsBySwitch, _inTableModel);

		_inTable.invalidate();
		_table.invalidate();

		refreshButtons();
	}

	/**
	 * A pattern that fails to compile leaves the previous filter in place. An empty text gives a
	 * filter that matches every row, because an empty regex is found in any string.
	 */
	private void newFilter() {
		RowFilter<KTableModel, Object> rf = null;
		// If current expression doesn't parse, don't update.
		try {
			rf = RowFilter.regexFilter(_filterText.getText(), filterColumnIndices);
		} catch (PatternSyntaxException e) {
			return;
		}
		_tableSorter.setRowFilter(rf);
	}

	/**
	 * Going back re-enables Cancel, which the define step hid.
	 */
	public void doPrevious() {
		super.doPrevious();
		getNavigator().getCancel().setVisible(true);
	}

	/**
	 * Returns, per switch, the pairs in all that are not in sub. A switch absent from sub keeps
	 * its original pair list; otherwise each missing (source, destination) becomes its own pair
	 * [src, [dst]], and a switch with nothing missing is left out. Example: all [S, [D1, D2]] and
	 * sub [S, [D1]] give [S, [D2]].
	 */
	private HashMap diff(HashMap<Switch, Array> all, HashMap<Switch,Array> sub){
	     HashMap ret = new HashMap();
	       Iterator iter = all.keySet().iterator();
	       while(iter.hasNext()){
	           Switch sw = (Switch)iter.next();
	           Array existingarr = sub.get(sw);
	           if(existingarr==null){
	               ret.put(sw,all.get(sw));
	           }else{
	               Array newArr = new Array();
	               Array allarr = all.get(sw);
			 for(int i=0;i<allarr.size();i+=2){
			     EndPort srcPort = (EndPort)allarr.elementAt(i);
			     Array dstList = (Array)allarr.elementAt(i+1);
			     for(int j=0;j<dstList.size();j++){
			         if(!this.checkExist(existingarr,srcPort,(EndPort)dstList.elementAt(j))){
			             Array newdestArr = new Array();
			             newdestArr.addElement(dstList.elementAt(j));
			             newArr.addElement(srcPort);
			             newArr.addElement(newdestArr);
			         }
			     }
			 }
			 if(newArr.size()>0){
			     ret.put(sw,newArr);
			 }
			}
	       }
	       return ret;
	}

	/**
	 * True when some pair headed by src lists dest among its destinations.
	 */
	private boolean checkExist(Array arr, EndPort src, EndPort dest){
		boolean exist = false;
		for(int i=0;i<arr.size();i+=2){
			EndPort compareSrc=  (EndPort)arr.elementAt(i);
			if(compareSrc.equals(src)){
				Array compareArr = (Array)arr.elementAt(i+1);
				for(int j=0;j<compareArr.size();j++){
					if(dest.equals(compareArr.elementAt(j))){
						return true;
				    }
				}
			}
		}

		return exist;
	}

	/**
	 * Clears the model's data and expands each pair into one row {switch, source, destination} per
	 * destination; for example, [S, [D1, D2]] gives two rows.
	 */
	private Array populateTable(HashMap<Switch, Array> flowsBySwitch, KTableModel tabModel) {
		Array data = tabModel.getData();
		data.clear();
		Iterator en = flowsBySwitch.keySet().iterator();
		while (en.hasNext()) {
			Switch sw = (Switch) en.next();
			Array flows = flowsBySwitch.get(sw);

			for (int i = 0; i < flows.size(); i += 2) {
				EndPort srcPort = (EndPort) flows.elementAt(i);
				Array dstList = (Array) flows.elementAt(i + 1);
				for (int j = 0; j < dstList.size(); j++) {
					EndPort dstPort = (EndPort) dstList.elementAt(j);
					data.addElement(new Object[] { sw, srcPort, dstPort });
				}
			}
		}
		tabModel.fireTableDataChanged();
		return data;
	}

	public void valueChanged(ListSelectionEvent e) {
		refreshButtons();
	}

	/**
	 * Add and Remove need a selection in their table. Add All and Remove All need at least one
	 * visible row, since JTable.getRowCount counts rows after sorting and filtering.
	 */
	private void refreshButtons() {
		_add.setEnabled(_table.getSelectedRowCount() > 0);
		_remove.setEnabled(_inTable.getSelectedRowCount() > 0);
		_addAll.setEnabled(_table.getRowCount() > 0);
		_removeAll.setEnabled(_inTable.getRowCount() > 0);
	}

	/**
	 * Selected view rows are converted to model indices because the tables are sorted and the
	 * upper one can be filtered. The "All" commands take every visible row, so rows hidden by the
	 * filter are left alone.
	 */
	public void actionPerformed(ActionEvent e) {
	    if (e.getActionCommand().equals("Remove")) {
			int[] selection = _inTable.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				selection[i] = _inTable.convertRowIndexToModel(selection[i]);
			}
			handleRemove(selection);
		}

		if (e.getActionCommand().equals("Add")) {
			int[] selection = _table.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				selection[i] = _table.convertRowIndexToModel(selection[i]);
			}
			handleAdd(selection);
		}

		if (e.getActionCommand().equals("Remove All")) {
			int count = _inTable.getRowCount();
			int[] rows = new int[count];
			for (int i = 0; i < count; i++) {
				rows[i] = _inTable.convertRowIndexToModel(i);
			}
			handleRemove(rows);
		}

		if (e.getActionCommand().equals("Add All")) {
			int count = _table.getRowCount();
			int[] rows = new int[count];
			for (int i = 0; i < count; i++) {
				rows[i] = _table.convertRowIndexToModel(i);
			}
			handleAdd(rows);
		}

		refreshButtons();
	}

	/**
	 * Opens a progress monitor sized to the row count and hands the removal to a Task thread, so
	 * this method returns before any SNMP request is sent.
	 */
	private void handleRemove(int[] rows) {
		progressMonitor = new ProgressMonitor(this.getWizard(), "Remove flows",
				"", 0, rows.length);
		progressMonitor.setProgress(1);
		task = new Task(this, rows);
		task.start();
	}

	/**
	 * Creates the flows for the chosen rows first and moves the rows to the lower table only when
	 * createFlows returns without throwing; on an exception the error is shown and both tables
	 * stay as they were.
	 */
	private void handleAdd(int[] rows) {
		Array arr = _tableModel.getData();
		Array inarr = _inTableModel.getData();
		Array flowsArr = new Array();
		for (int i = rows.length - 1; i >= 0; i--) {
			Object[] objs = (Object[]) arr.elementAt(rows[i]);
			flowsArr.addElement(objs);
		}

		try {
			FlowConfigWizard w = (FlowConfigWizard) getWizard();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// _changed is set before the attempt, whatever its outcome.
			_changed = true;
			// The VSAN comes from the DefineVsan combo box. isClearExistingFlows is false, so
			// existing rows are kept and their indices are only avoided.
			createFlows(((Vsan)w._defineVsan._vsan.getSelectedItem()), flowsArr, false,w.isCreateOnAllCards());
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			return;
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}

		// Rows are removed from the last entry of rows to the first; when rows holds ascending
		// model indices, each removal leaves the positions still to be removed unchanged.
		for (int i = rows.length - 1; i >= 0; i--) {
			Object[] objs = (Object[]) arr.elementAt(rows[i]);

			_tableModel.getData().removeElementAt(rows[i]);
			inarr.addElement(objs);
		}

		_tableModel.fireTableDataChanged();
		_inTableModel.fireTableDataChanged();
	}

	/**
	 * Worker that destroys the flows for the given lower-table model rows one by one, moving each
	 * row back to the upper table first and reporting progress through the panel's
	 * progressMonitor.
	 */
	class Task extends Thread {
		Review parent;
		int[] rows;

		public Task(Review _parent, int[] rowIndexes) {
			parent = _parent;
			rows = rowIndexes;
		}

		public void run() {
			Random random = new Random();
			int progress = 0;

			Array arr = _tableModel.getData();
			Array inarr = _inTableModel.getData();

			// flow table fetched per switch, reused across removals
			Map<Switch, SnmpPDU> map = new HashMap<Switch, SnmpPDU>();

			// Monitor updates go through invokeLater so they run on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progressMonitor.setProgress(1);
				}
			});

			try {
				for (int i = rows.length - 1; i >= 0; i--) {
					Object[] objs = (Object[]) inarr.elementAt(rows[i]);

					// The row moves before its SNMP delete. If the delete throws, the row stays in
					// the upper table, the error is shown, the loop ends, and the outer finally
					// still closes the monitor.
					_inTableModel.getData().removeElementAt(rows[i]);
					arr.addElement(objs);

					try {
						FlowConfigWizard w = (FlowConfigWizard) getWizard();
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						// j counts the rows handled so far, including this one. With 3 rows, i
						// runs 2, 1, 0 and the note reads "Remove 1", "Remove 2", then "Remove 3
						// out of 3 flows".
						final int j = rows.length - i;
						final int steps = j == 0 ? 1 : j;
						final String noteStr = "Remove " + j + " out of "
								+ rows.length + " flows";

						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								progressMonitor.setProgress(steps);
								progressMonitor.setNote(noteStr);
							}
						});

						removeFlow(
								((Vsan) w._defineVsan._vsan.getSelectedItem()),
								(Switch) objs[0], (EndPort) objs[1],
								(EndPort) objs[2], map);
						// Cancel is checked only after the current delete, so the delete in
						// progress always completes.
						if (progressMonitor.isCanceled()) {
							break;
						}
					} catch (Exception ex) {
						Util.errorMessage(parent, ex);
						return;
					} finally {
						setCursor(Cursor.getDefaultCursor());
					}
				}

				_inTableModel.fireTableDataChanged();
				_tableModel.fireTableDataChanged();
			} finally {
				// Runs on every exit, including the error return: it closes the monitor and
				// refreshes the buttons from the new row counts.
				if (progressMonitor != null) {
					progressMonitor.close();
				}
				map.clear();
				setCursor(Cursor.getDefaultCursor());
				refreshButtons();
			}
		}
	}

	/**
	 * Destroys every row in sw's flow table whose type byte is 0xe0, whose mask is 3 bytes ending
	 * in 0xFF, whose VSAN is vsan and whose FC IDs resolve to src and dest. The bulk response is
	 * cached in map per switch, so one batch fetches each switch's table only once.
	 */
	private void removeFlow(Vsan vsan, Switch sw, EndPort src, EndPort dest, Map<Switch, SnmpPDU> map) throws Exception {
		Fabric fb = sw.getFabric();
		VarBindList vbl = new VarBindList();
		for (int k = 0; k < VARS.length; k++) {
			vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
		}

		SnmpPDU pdu = map.get(sw);
		if (pdu == null) {
			pdu = SnmpFetch.getBulk(sw.getPeer(), vbl);
		}

		VarBindList resp = pdu.getVariables(); // get the list of returned
		// varbinds

		for (int j = 0; j < resp.size(); j += VARS.length) {
			// An empty type value is skipped before its first byte is read.
			if (resp.byteValue(j).length == 0) {
				continue;
			} else if (resp.byteValue(j)[0] != (byte) 0xe0) {
				continue;
			}

			byte[] mask = resp.byteValue(j + 1);
			if (mask.length != 3) {
				continue;
			} else if ((mask[2] & 0x000000FF) != 0xFF) {
				continue;
			}

			int vId = resp.intValue(j + 2);
			if (vsan.getVsanId() != vId) {
				continue;
			}

			byte[] destId = resp.byteValue(j + 3);
			int did = ((destId[0] & 0x000000FF) << 16) + ((destId[1] & 0x000000FF) << 8) + (destId[2] & 0x000000FF);
			byte[] srcId = resp.byteValue(j + 4);
			int sid = ((srcId[0] & 0x000000FF) << 16) + ((srcId[1] & 0x000000FF) << 8) + (srcId[2] & 0x000000FF);
			EndPort sp = fb.findEndPortByVsanFcId(vId, srcId);
			EndPort dp = fb.findEndPortByVsanFcId(vId, destId);
			// Rows with an unresolved end are skipped; otherwise both ends must equal src and
			// dest, and the non-short-circuit & evaluates both equals calls.
			if (sp == null || dp == null) {
				continue;
			} else if (!(sp.equals(src) & dp.equals(dest))) {
				continue;
			}

			VarBindList removeVbl = new VarBindList();
			int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();

			_Logger.debug("remvoe flow :" + sp + " => " + dp);

			// The matched type varbind is reused: component 13 of its OID, the column number in
			// the VARS OIDs, is set to 12 and its value to 6 (destroy), keeping the row's index
			// components. Each match is sent as its own SET.
			SnmpVarBind removeVar = resp.get(j);
			removeVar.getOid().getValue()[13] = 12;
			removeVar.setVar(new SnmpInt(6/*DESTROY*/));
			removeVbl.add(removeVar);
			SnmpFetch.set(sw.getPeer(), removeVbl);
		}

		map.put(sw, pdu);
	}

	/**
	 * Asks about restarting PM collection only when the fabric is in one and an add was attempted.
	 * Whatever happens, the wizard is disposed, the data view's filter is cleared and the Flow
	 * Statistics view is opened.
	 */
	public void doFinish() {
		FlowConfigWizard w = (FlowConfigWizard) getWizard();
		try {
			ModelFacadeRif rif = ClientController.getInstance().assertModelFacade();

			if (rif.isFabricInPmCollection((FabricPK)_fabric.getPK())
					&& _changed
					&& JOptionPane.showConfirmDialog(w,
							"Do you want to restart PM collection to include newly created flows?", "Confirmation",
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				ClientController.getInstance().assertPM().restart();
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		} finally {
			w.dispose();
			(BrowserFrame.getDataView())._filter = null;
			SmCommand.flows((BrowserFrame.getDataView()), "Flow Statistics", null, null, null, null);
		}
	}

	// creates the flows for rows of { Switch, source EndPort, destination EndPort }
	private void createFlows(Vsan v, Array flows, boolean isClearExistingFlows, boolean createAllCards) throws SnmpException {
			// Walks the rows in order and batches SET varbinds per switch: a change of switch
			// flushes the previous switch's list and scans the new switch's used indices, and the
			// last list is flushed at the end. Adjacent rows for one switch share one batch and
			// one scan; a switch that reappears later is scanned again.
			int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();
			int[] fcRouteFlowType = MibNode.get("fcRouteFlowType").getOid();
			int[] fcRouteFlowVsanId = MibNode.get("fcRouteFlowVsanId").getOid();
			int[] fcRouteFlowDestId = MibNode.get("fcRouteFlowDestId").getOid();
			int[] fcRouteFlowSrcId = MibNode.get("fcRouteFlowSrcId").getOid();
			int[] fcRouteFlowMask = MibNode.get("fcRouteFlowMask").getOid();

			int[] index = new int[2];
			SnmpInt vsanId = null;
			SnmpString type = new SnmpString(new byte[] { (byte) 0xe0 });
			SnmpString mask = new SnmpString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });

			Switch lastSw = null;
			int[] usedFlowIndeces = null;
			int usedFlowIndexNo = 1;
			int[] modules = null;
			VarBindList vbl = null;
			// Each switch is authenticated once. A manageable switch whose authenticate returns
			// null is used; a returned message, an exception or an unmanageable switch puts it in
			// unmanagedSwSet, so its rows are skipped and it is listed in the error at the end.
			Set<Switch> unmanagedSwSet = new HashSet<Switch>();
			Set<Switch> managedSwSet = new HashSet<Switch>();

			// make a switch-vsan-based flow set
			for (int i = 0; i < flows.size(); i++) {
				Object[] cols = (Object[]) flows.elementAt(i);

				Switch sw = (Switch) cols[0];
				EndPort srcPort = (EndPort) cols[1];
				EndPort dstPort = (EndPort) cols[2];

				if (sw != null) {
					if (unmanagedSwSet.contains(sw)) {
						continue;
					}

					if (!managedSwSet.contains(sw)) {
						String authMsg = null;
						if (sw.isManageable()) {
							try {
								authMsg = sw.authenticate();
							} catch (Exception e) {
								authMsg = e.getMessage();
							}
						}

						if (authMsg != null || sw.isManageable() == false) {
							unmanagedSwSet.add(sw);
							continue;
						} else {
							managedSwSet.add(sw);
						}
					}

					// Because the scan follows the flush, indices just written are seen as used
					// when the same switch comes back.
					if (sw != lastSw) {
						if (lastSw != null) {
							SnmpFetch.set(lastSw.getPeer(), vbl);
						}

						usedFlowIndeces = fetchUsedFlowIndeces(sw, v.getId(), fcRouteFlowType, fcRouteFlowVsanId, fcRouteFlowRowStatus, isClearExistingFlows);
						usedFlowIndexNo = 1;
						vsanId = new SnmpInt(v.getId());
						vbl = new VarBindList();
						lastSw = sw;
					}

			        int ifType = IfIndexUtil.getType(srcPort.getIfIndex());
					boolean isFC = ifType == 1 || ifType == 30;
					
					// With createAllCards, every usable card of the switch gets a row for the
					// pair; otherwise only the source port's module does, and a pair with no
					// module is skipped.
					if(createAllCards){
					    modules =getModules(sw);
					}else{
						int[] retModules = getSrcModules(sw, srcPort);
						if(retModules==null){
							continue;
						}else{
							modules=retModules;
						}
					}

				    for (int k=0; k<modules.length; k++) {
						// A zero module ends the module list for this pair.
						if(modules[k] == 0){ 
						   break;
						}

						// Free-index search: usedFlowIndexNo resumes after the last index assigned
						// on this switch, so with used indices {1, 2, 4} the first new row gets 3
						// and the next gets 5. Reaching 10000 throws, and the current switch's
						// list is not sent.
						if (usedFlowIndexNo == MAX_FLOWS) {
							throw new SnmpException("10000 flows on switch " + lastSw);
						}

						while (usedFlowIndeces[usedFlowIndexNo] == 1) {
							if (++usedFlowIndexNo == MAX_FLOWS) {
								throw new SnmpException("10000 flows on switch " + lastSw);
							}
						}
						index[0] = modules[k];
						index[1] = usedFlowIndexNo;
						usedFlowIndexNo++;

						// Row status 4 (createAndGo, as in createFlow) plus type, VSAN, source,
						// destination and mask make up the complete row in one batch.
						vbl.add(fcRouteFlowRowStatus, index, new SnmpInt(4));
						vbl.add(fcRouteFlowType, index, type);
						vbl.add(fcRouteFlowVsanId, index, vsanId);

						// FC IDs are split big-endian into three bytes, as in createFlow.
						int t = srcPort.getFcIdNum(v.getId());
						SnmpString srcFcId = new SnmpString(new byte[] { (byte) ((t >> 16) & 0xFF), (byte) ((t >> 8) & 0xFF), (byte) (t & 0xFF) });
						vbl.add(fcRouteFlowSrcId, index, srcFcId);

						int s = dstPort.getFcIdNum(v.getId());
						SnmpString fcId = new SnmpString(new byte[] { (byte) ((s >> 16) & 0xFF), (byte) ((s >> 8) & 0xFF), (byte) (s & 0xFF) });
						vbl.add(fcRouteFlowDestId, index, fcId);
						vbl.add(fcRouteFlowMask, index, mask);

						_Logger.debug("create flow: " + srcPort + " => " + dstPort);
			     	}
				}
			}

			if (lastSw != null) {
				SnmpFetch.set(lastSw.getPeer(), vbl);
			}

			// The error is shown after all SETs, so flows on manageable switches are already
			// written by then; deleteCharAt drops the trailing comma from the switch list.
			if (unmanagedSwSet.size() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append("The following switches are not manageable:\n");
				for (Switch sw : unmanagedSwSet) {
					sb.append(sw).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append("\n\nAssociated flows cannot be created.");
				Util.errorMessage(this, sb.toString());
			}
	}
		
		/**
		 * Lists slot id plus the module index offset for each card with oper status 2 and at least
		 * one port, trimmed to the number found. A switch with no card array yields the single
		 * module 22.
		 */
		private int[] getModules(Switch sw){
			Card[] cards = sw.getCards();
			if(cards==null){
					return new  int[]{22};
			}
			int[] indeces =new int[cards.length];
			int no = 0;
			for(int i=0;i<cards.length;i++){
				if(cards[i]!=null&&cards[i].getOperStatus()==2&&cards[i].getNumPorts()>0){
					indeces[no++] = cards[i].getSlotId()+sw.getModuleIndexOffset();
				}
			}
			int[] slots = new int[no];
			System.arraycopy( indeces, 0, slots, 0, no );
				return slots;
		}
		
		/**
		 * Walks the type column (and the VSAN column too when clearing) and returns a
		 * MAX_FLOWS-entry table in which entry n is 1 when flow index n is taken, for n from 1 to
		 * 9999.
		 */
		private int[] fetchUsedFlowIndeces(Switch sw, int vsanId, int[] fcRouteFlowType, int[] fcRouteFlowVsan, int[] fcRouteFlowRowStatus, boolean isClearExistingFlows) throws SnmpException {
			VarBindList vbl = new VarBindList();
			vbl.add(new SnmpVarBind(new SnmpOID(fcRouteFlowType)));

			if (isClearExistingFlows) {
				vbl.add(new SnmpVarBind(new SnmpOID(fcRouteFlowVsan)));
			}

			SnmpPDU pdu = SnmpFetch.getBulk(sw.getPeer(), vbl);
			int[] usedIndeces = new int[MAX_FLOWS];
			vbl = pdu.getVariables(); // get the list of returned varbinds

			// When clearing, the response is read in pairs with the VSAN value at odd positions:
			// rows of vsanId are destroyed in one SET and left free, while rows of other VSANs are
			// marked used. Both handleAdd methods pass false.
			if (isClearExistingFlows && vbl.size() > 0) {
				VarBindList clearVbl = new VarBindList();
				int[] index = new int[2];
				for (int i = 1; i < vbl.size(); i += 2) {
					int flowVsan = vbl.intValue(i);
					if (flowVsan == vsanId) {
						int[] oid = vbl.getVb(i).getOid().getValue();

						index[0] = oid[oid.length - 2];
						index[1] = oid[oid.length - 1];
						clearVbl.add(fcRouteFlowRowStatus, index, new SnmpInt(6/* destroy */));
					} else {
						int id = vbl.getVb(i).getIndex();
						if (id > 0 && id < MAX_FLOWS) {
							usedIndeces[id] = 1;
						}
					}
				}

				if (clearVbl.size() > 0) {
					SnmpFetch.set(sw.getPeer(), clearVbl);
				}

				return usedIndeces;
			}

			// Without clearing, every returned varbind marks its index as used when that index is
			// between 1 and 9999.
			for (int i = 0; i < vbl.size(); i++) {
				int index = vbl.getVb(i).getIndex();
				if (index > 0 && index < MAX_FLOWS) {
					usedIndeces[index] = 1;
				}

				if (isClearExistingFlows) {
					i++;
				}
			}

			return usedIndeces;
		}
}

/**
 * Review step for traffic mode. It works like Review, but rows also carry the VSAN, candidate rows
 * carry the PM traffic figures, and each add or delete uses the row's own VSAN.
 */
class ReviewTraffic extends WizardPanel implements ActionListener,
		ListSelectionListener {
	/**
	 * Font used to measure column widths in setColumnWidth.
	 */
	private final Font TableFont = (Font) UIManager.getDefaults().get("Table.font");
	KTable _table;
	KTableModel _tableModel;
	KTable _inTable;
	TableRowSorter _tableSorter;
	KTableModel _inTableModel;
	JButton _remove, _add, _removeAll, _addAll;
	JTextField _filterText;

	int[] filterColumnIndices = {1,2};  //applies to filtering

	private ProgressMonitor progressMonitor;
	private Task task;

	public ReviewTraffic(FlowConfigWizard wizard) {
		super(
				"3 of 3: Review Traffic Flows",
				"Please use Add/Remove button to add/remove flow. New flows will be added to PM collection when Finish button is clicked. We will create these flows on "
						+  (isCreateOnAllCards()? "each ":"")  + "FC/IPS modules"+ (isCreateOnAllCards()?"for flexibility.":""),
				wizard, Util.loadIcon("icons/RouteFlow.gif"));


		JLabel filterLabel = new JLabel(
				"Possible Flow Pairs   Filter Source or Destination Name by Pattern:");
		filterLabel.setHorizontalTextPosition(filterLabel.RIGHT);
		_filterText = new JTextField(20);
		_filterText.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
				newFilter();
			}

			public void insertUpdate(DocumentEvent e) {
				newFilter();
			}

			public void removeUpdate(DocumentEvent e) {
				newFilter();
			}
		});



        _tableModel = new KTableModel();
		_tableModel.setData(new Array());
		//this matches the indexes of the vectors to be displayed
		_tableModel.setHeaders(new String[] { "Switch", "Source", "Destination", "VSAN", "Peak Rx", "Peak Tx", "Avg Rx", "Avg Tx" });
        _table = new KTable(_tableModel);

        _tableSorter = new TableRowSorter(_tableModel);
		_table.setRowSorter(_tableSorter);


		TableColumn col = _table.getColumnModel().getColumn(1);
		col.setCellRenderer(new FlowEndPortCellRenderer());

		col = _table.getColumnModel().getColumn(2);
		col.setCellRenderer(new FlowEndPortCellRenderer());

		// Columns 4 to 7 show the DTO's peak and average Rx/Tx values; the lower table has only
		// the first four columns.
		col = _table.getColumnModel().getColumn(4);
		col.setCellRenderer(new FlowCounterRenderer());
		col = _table.getColumnModel().getColumn(5);
		col.setCellRenderer(new FlowCounterRenderer());
		col = _table.getColumnModel().getColumn(6);
		col.setCellRenderer(new FlowCounterRenderer());
		col = _table.getColumnModel().getColumn(7);
		col.setCellRenderer(new FlowCounterRenderer());

		// Widths are given in characters, one per column. The array must have at least as many
		// entries as the table has columns, or setColumnWidth throws.
		setColumnWidth(_table, new int[] { 35, 35 ,35,20,15,15,15,15});
		_table.setSortable(true);
		_table.getSelectionModel().addListSelectionListener(this);
		JScrollPane sp = new JScrollPane(_table);
		// DefineTraffic.doNext retitles _trafficTitleBorder after each server query.
		_trafficTitleBorder = BorderFactory.createTitledBorder("Possible Flow Pairs");
		sp.setBorder(BorderFactory.createTitledBorder(""));

		_inTableModel = new KTableModel();
		_inTableModel.setData(new Array());
		//this matches the indexes of the vectors to be displayed
		_inTableModel.setHeaders(new String[] { "Switch", "Source", "Destination", "VSAN"});
		_inTable = new KTable(_inTableModel);
		col = _inTable.getColumnModel().getColumn(1);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		col = _inTable.getColumnModel().getColumn(2);
		col.setCellRenderer(new FlowEndPortCellRenderer());
		_inTable.setSortable(true);
		_inTable.setRowSorter(new TableRowSorter(_inTableModel));
		_inTable.getSelectionModel().addListSelectionListener(this);
		JScrollPane insp = new JScrollPane(_inTable);
		_vsanTitleBorder = BorderFactory.createTitledBorder("Existing Flow Pairs");
		insp.setBorder(BorderFactory.createTitledBorder("Existing Flow Pairs"));
		_remove = new JButton("Remove");
		_remove.addActionListener(this);
		_remove.setEnabled(false);
		_add = new JButton("Add");
		_add.addActionListener(this);
		_add.setEnabled(false);
		_removeAll = new JButton("Remove All");
		_removeAll.addActionListener(this);
		_removeAll.setEnabled(false);
		_addAll = new JButton("Add All");
		_addAll.addActionListener(this);
		_addAll.setEnabled(false);

		JPanel actionPanel = new JPanel();
		actionPanel.setLayout(new GridBagLayout());
		GridBagConstraints gb = new GridBagConstraints();
		gb.fill = GridBagConstraints.BOTH;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.weightx = 100;
		gb.weighty = 45;
		actionPanel.add(sp, gb);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(_add);
		buttonPanel.add(_addAll);
		buttonPanel.add(_remove);
		buttonPanel.add(_removeAll);
		actionPanel.add(buttonPanel);

		gb.weightx = 100;
		gb.weighty = 45;
		gb.gridx = 0;
		gb.gridy = 2;
		gb.gridwidth = GridBagConstraints.REMAINDER;
		gb.fill = GridBagConstraints.BOTH;
		actionPanel.add(insp, gb);

		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		filterPanel.add(filterLabel);
		filterPanel.add(_filterText);
		add("North", filterPanel);

		add("Center", actionPanel);
	}

	/**
	 * As in Review: an invalid pattern keeps the previous filter, and an empty text matches every
	 * row.
	 */
	private void newFilter() {
	      RowFilter<KTableModel, Object> rf = null;
	      //If current expression doesn't parse, don't update.
	     try {
	         rf = RowFilter.regexFilter(_filterText.getText(), filterColumnIndices);
	     } catch (PatternSyntaxException e) {
	         return;
	     }
	         _tableSorter.setRowFilter(rf);
	 }

	/**
	 * Applies a character-based preferred width to every column; the check above rejects a width
	 * array shorter than the column count.
	 */
	public void setColumnWidth(KTable table, int[] columnNumChars) {
		int cols = table.getColumnCount();
		if (cols > columnNumChars.length) {
			throw new IllegalArgumentException("");
		}
		for (int i = 0; i < cols; i++) {
			int width = calcColumnWidth(table, i, TableFont, columnNumChars[i]);
			setColumnWidth(table, i, width);
		}
	}

	/**
	 * Takes the larger of the header width and the width of charLen-1 'M' characters (charsWidth
	 * is given charLen-1 as the length), then adds 4 pixels. For example, charLen 15 measures 14
	 * Ms.
	 */
	public int calcColumnWidth(KTable table, int col, Font font, int charLen) {
		FontMetrics fm = getFontMetrics(font);
		int widest = table.getHeaderColumnWidth(fm, col);
		char[] chars = new char[charLen];
		for (int i = 0; i < charLen; i++) {
			chars[i] = 'M';
		}
		int cwidth = fm.charsWidth(chars, 0, charLen - 1);
		if (widest < cwidth) {
			widest = cwidth;
		}
		return widest + 4; // add 4 to give some spacing
	}

	public void setColumnWidth(KTable table, int col, int width) {
		table.getColumnModel().getColumn(col).setPreferredWidth(width);
	}

	/**
	 * Rebuilds the description, then fills the upper table with traffic figures from
	 * justFlowsToAdd and the lower table from existingFlowsBySwitch.
	 */
	void updateTable(HashMap<Switch,HashMap> allflowsBySwitch, HashMap<Switch, HashMap> justFlowsToAdd, HashMap<Switch, HashMap> existingFlowsBySwitch, String message){

		String description = "Please use Add/Remove button to add/remove flow. New flows will be added to PM collection when Finish button is clicked. We will create these flows on "
			+ (isCreateOnAllCards()? "each ":"") + "FC/IPS modules only.";

		setDescription(description);

		populateTable(justFlowsToAdd, _tableModel, true);
		populateTable(existingFlowsBySwitch, _inTableModel, false);

		_inTable.invalidate();
		_table.invalidate();

		refreshButtons();
	}

	public void doPrevious() {
		super.doPrevious();
		getNavigator().getCancel().setVisible(true);
	}

	//return HashMap<Switch,HashMap<Vsan,Array[srcport,Array[destport],PossibleFCFlowTrafficDto]>>

	private HashMap<Switch,HashMap> diff(HashMap<Switch,HashMap> all, HashMap<Switch,HashMap> sub){
	   // Per switch and VSAN, keeps the candidate triples whose (source, destination) is absent
	   // from sub. A switch or VSAN with no existing entry keeps its candidate array whole;
	   // otherwise each new pair becomes a triple [src, [dst], dto] carrying its candidate's DTO,
	   // and empty results are dropped.
	   HashMap<Switch,HashMap> ret = new HashMap<Switch,HashMap>();
	   Iterator iter = all.keySet().iterator();
	   while(iter.hasNext()){
	     Switch sw = (Switch)iter.next();
	    HashMap existingVsanMap = sub.get(sw);
	        if(existingVsanMap==null){
	              ret.put(sw,all.get(sw));
	            continue;
	        }
	        HashMap allVsanMap = all.get(sw);
	        Iterator iterVsan = allVsanMap.keySet().iterator();
	        while(iterVsan.hasNext()){
	                Vsan vsan = (Vsan)iterVsan.next();
	            Array existingarr = (Array)existingVsanMap.get(vsan);
	            if(existingarr==null){
	               HashMap resultVsanMap = ret.get(sw);
	             if(resultVsanMap==null){
			  resultVsanMap = new HashMap();
			  ret.put(sw,resultVsanMap);
			}
			resultVsanMap.put(vsan,allVsanMap.get(vsan));
			continue;
	            }
	            Array newArr = new Array();
	            Array allarr = (Array)allVsanMap.get(vsan);
	    for(int i=0;i<allarr.size();i+=3){
	        EndPort srcPort = (EndPort)allarr.elementAt(i);
	        Array dstList = (Array)allarr.elementAt(i+1);
	        PossibleFCFlowTrafficDto dto = (PossibleFCFlowTrafficDto)allarr.elementAt(i+2);
	        for(int j=0;j<dstList.size();j++){
	            if(!this.checkExist(existingarr,srcPort,(EndPort)dstList.elementAt(j))){
	                Array newdestArr = new Array();
	                newdestArr.addElement(dstList.elementAt(j));
	                newArr.addElement(srcPort);
	                newArr.addElement(newdestArr);
	                newArr.addElement(dto);
	            }
	        }
	    }
	    if(newArr.size()>0){
	            HashMap resultVsanMap = ret.get(sw);
	            if(resultVsanMap==null){
	        resultVsanMap = new HashMap();
	        ret.put(sw,resultVsanMap);
	            }
	            resultVsanMap.put(vsan,newArr);
	    }
	   }
	 }
	 return ret;
	}

	/**
	 * Triple-stepping counterpart of Review.checkExist: true when a group headed by src lists
	 * dest.
	 */
	private boolean checkExist(Array arr, EndPort src, EndPort dest){
		boolean exist = false;
		for(int i=0;i<arr.size();i+=3){     //[src, array[dest], dto]
			EndPort compareSrc=  (EndPort)arr.elementAt(i);
			if(compareSrc.equals(src)){
				Array compareArr = (Array)arr.elementAt(i+1);
				for(int j=0;j<compareArr.size();j++){
					if(dest.equals(compareArr.elementAt(j))){
						return true;
			        }
				}
			}
		}

		return exist;
	}

	/**
	 * Expands Switch -> Vsan -> triples into rows. With showTraffic, each row gets the DTO's four
	 * counters, or nulls when the third slot is not a DTO (existing flows carry ""). Without it,
	 * rows have four columns.
	 */
	private Array populateTable(HashMap<Switch,HashMap> flowsBySwitch, KTableModel tabModel, boolean showTraffic){
		Array data = tabModel.getData();
		data.clear();
		Iterator en = flowsBySwitch.keySet().iterator();
		while(en.hasNext()){
			Switch sw = (Switch)en.next();
			HashMap flowsByVsanMap = flowsBySwitch.get(sw);
			Iterator vsanIter = flowsByVsanMap.keySet().iterator();
			while(vsanIter.hasNext()){
			   Vsan vsan = (Vsan)vsanIter.next();
	   		   Array flows = (Array)flowsByVsanMap.get(vsan);

			   for(int i=0;i<flows.size();i+=3){
			      EndPort srcPort = (EndPort)flows.elementAt(i);
			      Array dstList = (Array)flows.elementAt(i+1);
            	  for(int j=0;j<dstList.size();j++){
            	             EndPort dstPort = (EndPort)dstList.elementAt(j);
            	    if(showTraffic){
            	           Object element3rd = flows.elementAt(i+2);
            		   if(element3rd instanceof PossibleFCFlowTrafficDto){
               	    	     PossibleFCFlowTrafficDto dto = (PossibleFCFlowTrafficDto)(flows.elementAt(i+2));
            		     data.addElement(new Object[] { sw,  srcPort,  dstPort, vsan,  dto.getPeakRx(),  dto.getPeakTx(), dto.getAverRx(), dto.getAverTx()});
            		   }else{
            		     data.addElement(new Object[] { sw,  srcPort,  dstPort, vsan, null, null, null, null  } );
            		   }
            		}else{
            		     data.addElement(new Object[] { sw,  srcPort,  dstPort, vsan  } );
            		}
            	}
            }
		  }
		}
		tabModel.fireTableDataChanged();
		return data;
	}

	public void valueChanged(ListSelectionEvent e) {
		refreshButtons();
	}

	private void refreshButtons() {
		_add.setEnabled(_table.getSelectedRowCount() > 0);
		_remove.setEnabled(_inTable.getSelectedRowCount() > 0);
		_addAll.setEnabled(_table.getRowCount() > 0);
		_removeAll.setEnabled(_inTable.getRowCount() > 0);
	}

	/**
	 * Same dispatch as Review.actionPerformed: view rows are converted to model rows before the
	 * add or remove.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Remove")) {
			int[] selection = _inTable.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				selection[i] = _inTable.convertRowIndexToModel(selection[i]);
			}
			handleRemove(selection);
		}

		if (e.getActionCommand().equals("Add")) {
			int[] selection = _table.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				selection[i] = _table.convertRowIndexToModel(selection[i]);
			}
			handleAdd(selection);
		}

		if (e.getActionCommand().equals("Remove All")) {
			int count = _inTable.getRowCount();
			int[] rows = new int[count];
			for (int i = 0; i < count; i++) {
				rows[i] = _inTable.convertRowIndexToModel(i);
			}
			handleRemove(rows);
		}

		if (e.getActionCommand().equals("Add All")) {
			int count = _table.getRowCount();
			int[] rows = new int[count];
			for (int i = 0; i < count; i++) {
				rows[i] = _table.convertRowIndexToModel(i);
			}
			handleAdd(rows);
		}

		refreshButtons();
	}

	private void handleRemove(int[] rows) {
		progressMonitor = new ProgressMonitor(this.getWizard(), "Remove flows",
				"", 0, rows.length);
		progressMonitor.setProgress(1);
		task = new Task(this, rows);
		task.start();
	}

	/**
	 * Same as Review.handleAdd, except that createFlows reads each row's VSAN from its fourth
	 * column.
	 */
	private void handleAdd(int[] rows) {
		Array arr = _tableModel.getData();
		Array inarr = _inTableModel.getData();
		Array flowsArr = new Array();
		for (int i = rows.length - 1; i >= 0; i--) {
			Object[] objs = (Object[]) arr.elementAt(rows[i]);
			flowsArr.addElement(objs);
		}

		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_changed = true;
			createFlows(flowsArr, false,false);
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
			return;
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}

		for (int i = rows.length - 1; i >= 0; i--) {
			Object[] objs = (Object[]) arr.elementAt(rows[i]);

			_tableModel.getData().removeElementAt(rows[i]);
			inarr.addElement(objs);
		}
		_tableModel.fireTableDataChanged();
		_inTableModel.fireTableDataChanged();
	}

	/**
	 * Same worker as Review.Task, except that each delete uses the VSAN stored in the row.
	 */
	class Task extends Thread {
		ReviewTraffic parent;
		int[] rows;

		public Task(ReviewTraffic _parent, int[] rowIndexes) {
			parent = _parent;
			rows = rowIndexes;
		}

		public void run() {
			Random random = new Random();
			int progress = 0;
			Array arr = _tableModel.getData();
			Array inarr = _inTableModel.getData();

			// flow table fetched per switch, reused across removals
			Map<Switch, SnmpPDU> map = new HashMap<Switch, SnmpPDU>();

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					progressMonitor.setProgress(1);
				}
			});

			try {
				for (int i = rows.length - 1; i >= 0; i--) {
					Object[] objs = (Object[]) inarr.elementAt(rows[i]);

					_inTableModel.getData().removeElementAt(rows[i]);
					arr.addElement(objs);

					try {
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						final int j = rows.length - i;
						final int steps = j == 0 ? 1 : j;
						final String noteStr = "Remove " + j + " out of "
								+ rows.length + " flows";

						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								progressMonitor.setProgress(steps);
								progressMonitor.setNote(noteStr);
							}
						});

						removeFlow(
								(Vsan)objs[3],
								(Switch) objs[0], (EndPort) objs[1],
								(EndPort) objs[2], map);
						if (progressMonitor.isCanceled()) {
							break;
						}
					} catch (Exception ex) {
						Util.errorMessage(parent, ex);
						return;
					} finally {
						setCursor(Cursor.getDefaultCursor());
					}
				}

				_inTableModel.fireTableDataChanged();
				_tableModel.fireTableDataChanged();
			} finally {
				if (progressMonitor != null) {
					progressMonitor.close();
				}
				map.clear();
				setCursor(Cursor.getDefaultCursor());
				refreshButtons();
			}
		}
	}

	/**
	 * Same matching and destroy steps as Review.removeFlow, with the cached bulk response per
	 * switch.
	 */
	private void removeFlow(Vsan vsan, Switch sw, EndPort src, EndPort dest, Map<Switch, SnmpPDU> map) throws Exception {
		Fabric fb = sw.getFabric();
		VarBindList vbl = new VarBindList();
		for (int k = 0; k < VARS.length; k++) {
			vbl.add(new SnmpVarBind(new SnmpOID(VARS[k])));
		}

		SnmpPDU pdu = map.get(sw);
		if (pdu == null) {
			pdu = SnmpFetch.getBulk(sw.getPeer(), vbl);
		}

		VarBindList resp = pdu.getVariables(); // get the list of returned
		// varbinds

		for (int j = 0; j < resp.size(); j += VARS.length) {
			if (resp.byteValue(j).length == 0) {
				continue;
			} else if (resp.byteValue(j)[0] != (byte) 0xe0) {
				continue;
			}

			byte[] mask = resp.byteValue(j + 1);
			if (mask.length != 3) {
				continue;
			} else if ((mask[2] & 0x000000FF) != 0xFF) {
				continue;
			}

			int vId = resp.intValue(j + 2);
			if (vsan.getVsanId() != vId) {
				continue;
			}
			byte[] destId = resp.byteValue(j + 3);
			int did = ((destId[0] & 0x000000FF) << 16) + ((destId[1] & 0x000000FF) << 8) + (destId[2] & 0x000000FF);
			byte[] srcId = resp.byteValue(j + 4);
			int sid = ((srcId[0] & 0x000000FF) << 16) + ((srcId[1] & 0x000000FF) << 8) + (srcId[2] & 0x000000FF);
			EndPort sp = fb.findEndPortByVsanFcId(vId, srcId);
			EndPort dp = fb.findEndPortByVsanFcId(vId, destId);
			if (sp == null || dp == null) {
				continue;
			} else if (!(sp.equals(src) & dp.equals(dest))) {
				continue;
			}

			VarBindList removeVbl = new VarBindList();
			int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();

			_Logger.debug("remvoe flow :" + sp + " => " + dp);

			SnmpVarBind removeVar = resp.get(j);
			removeVar.getOid().getValue()[13] = 12;
			removeVar.setVar(new SnmpInt(6/*DESTROY*/));
			removeVbl.add(removeVar);
			SnmpFetch.set(sw.getPeer(), removeVbl);
		}

		map.put(sw, pdu);
	}

	/**
	 * Same ending as Review.doFinish: an optional PM restart, then dispose and show Flow
	 * Statistics.
	 */
	public void doFinish() {
		FlowConfigWizard w = (FlowConfigWizard) getWizard();
		try {
			ModelFacadeRif rif = ClientController.getInstance().assertModelFacade();
			if (rif.isFabricInPmCollection((FabricPK)_fabric.getPK())
					&& _changed
					&& JOptionPane.showConfirmDialog(w,
							"Do you want to restart PM collection to include newly created flows?", "Confirmation",
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				ClientController.getInstance().assertPM().restart();
			}
		} catch (Exception ex) {
			Util.errorMessage(this, ex);
		} finally {
			w.dispose();
			(BrowserFrame.getDataView())._filter = null;
			SmCommand.flows((BrowserFrame.getDataView()), "Flow Statistics", null,
					null, null, null);
		}
	}

	// creates the flows for rows of { Switch, source EndPort, destination EndPort, Vsan }
	private void createFlows(Array flows, boolean isClearExistingFlows, boolean createAllCards) throws SnmpException {
			// Same batching per switch as Review.createFlows. vsanId is rebuilt for every row from
			// its fourth column, while the used-index scan happens only on a switch change, using
			// the VSAN of the row that caused it.
			int[] fcRouteFlowRowStatus = MibNode.get("fcRouteFlowRowStatus").getOid();
			int[] fcRouteFlowType = MibNode.get("fcRouteFlowType").getOid();
			int[] fcRouteFlowVsanId = MibNode.get("fcRouteFlowVsanId").getOid();
			int[] fcRouteFlowDestId = MibNode.get("fcRouteFlowDestId").getOid();
			int[] fcRouteFlowSrcId = MibNode.get("fcRouteFlowSrcId").getOid();
			int[] fcRouteFlowMask = MibNode.get("fcRouteFlowMask").getOid();

			int[] index = new int[2];
			SnmpInt vsanId = null;
			SnmpString type = new SnmpString(new byte[] { (byte) 0xe0 });
			SnmpString mask = new SnmpString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF });

			Switch lastSw = null;
			int[] usedFlowIndeces = null;
			int usedFlowIndexNo = 1;
			int[] modules = null;
			VarBindList vbl = null;
			Set<Switch> unmanagedSwSet = new HashSet<Switch>();
			Set<Switch> managedSwSet = new HashSet<Switch>();

			// make a switch-vsan-based flow set
			for (int i = 0; i < flows.size(); i++) {
				Object[] cols = (Object[]) flows.elementAt(i);

				Switch sw = (Switch) cols[0];
				EndPort srcPort = (EndPort) cols[1];
				EndPort dstPort = (EndPort) cols[2];
				Vsan vsan = (Vsan) cols[3];
				// Rows may differ in VSAN even on one switch, so the VSAN value is taken per row
				// rather than once per batch.
				vsanId = new SnmpInt(vsan.getId());


				if (sw != null) {
					if (unmanagedSwSet.contains(sw)) {
						continue;
					}

					if (!managedSwSet.contains(sw)) {
						String authMsg = null;
						if (sw.isManageable()) {
							try {
								authMsg = sw.authenticate();
							} catch (Exception e) {
								authMsg = e.getMessage();
							}
						}

						if (authMsg != null || sw.isManageable() == false) {
							unmanagedSwSet.add(sw);
							continue;
						} else {
							managedSwSet.add(sw);
						}
					}

					if (sw != lastSw) {
						if (lastSw != null) {
							SnmpFetch.set(lastSw.getPeer(), vbl);
						}

						usedFlowIndeces = fetchUsedFlowIndeces(sw, vsan.getId(), fcRouteFlowType, fcRouteFlowVsanId, fcRouteFlowRowStatus, isClearExistingFlows);
						usedFlowIndexNo = 1;
						vbl = new VarBindList();
						lastSw = sw;
					}

			        int ifType = IfIndexUtil.getType(srcPort.getIfIndex());
					boolean isFC = ifType == 1 || ifType == 30;
					
					if(createAllCards){
					    modules =getModules(sw);
					}else{
						int[] retModules = getSrcModules(sw, srcPort);
						if(retModules==null){
							continue;
						}else{
							modules=retModules;
						}
					}

				    
					for (int k=0; k<modules.length; k++) {
						if(modules[k] == 0){ 
						   break;
						}

						if (usedFlowIndexNo == MAX_FLOWS) {
							throw new SnmpException("10000 flows on switch " + lastSw);
						}

						while (usedFlowIndeces[usedFlowIndexNo] == 1) {
							if (++usedFlowIndexNo == MAX_FLOWS) {
								throw new SnmpException("10000 flows on switch " + lastSw);
							}
						}
						index[0] = modules[k];
						index[1] = usedFlowIndexNo;
						usedFlowIndexNo++;

						vbl.add(fcRouteFlowRowStatus, index, new SnmpInt(4));
						vbl.add(fcRouteFlowType, index, type);
						vbl.add(fcRouteFlowVsanId, index, vsanId);

						int t = srcPort.getFcIdNum(vsan.getId());
						SnmpString srcFcId = new SnmpString(new byte[] { (byte) ((t >> 16) & 0xFF), (byte) ((t >> 8) & 0xFF), (byte) (t & 0xFF) });
						vbl.add(fcRouteFlowSrcId, index, srcFcId);

						int s = dstPort.getFcIdNum(vsan.getId());
						SnmpString fcId = new SnmpString(new byte[] { (byte) ((s >> 16) & 0xFF), (byte) ((s >> 8) & 0xFF), (byte) (s & 0xFF) });
						vbl.add(fcRouteFlowDestId, index, fcId);
						vbl.add(fcRouteFlowMask, index, mask);

						_Logger.debug("create flow: " + srcPort + " => " + dstPort);
			             }
				}
			}

			if (lastSw != null) {
				SnmpFetch.set(lastSw.getPeer(), vbl);
			}

			if (unmanagedSwSet.size() > 0) {
				StringBuffer sb = new StringBuffer();
				sb.append("The following switches are not manageable:\n");
				for (Switch sw : unmanagedSwSet) {
					sb.append(sw).append(",");
				}
				sb.deleteCharAt(sb.length() - 1);
				sb.append("\n\nAssociated flows cannot be created.");
				Util.errorMessage(this, sb.toString());
			}
	}

	/**
	 * Same module list as Review.getModules: usable cards with ports, or 22 when the switch
	 * reports no cards.
	 */
	private int[] getModules(Switch sw){
		Card[] cards = sw.getCards();
		if(cards==null){
			return new  int[]{22};
		}
		int[] indeces =new int[cards.length];
		int no = 0;
		for(int i=0;i<cards.length;i++){
			if(cards[i]!=null&&cards[i].getOperStatus()==2&&cards[i].getNumPorts()>0){
				indeces[no++] = cards[i].getSlotId()+sw.getModuleIndexOffset();
			}
		}
		int[] slots = new int[no];
		System.arraycopy( indeces, 0, slots, 0, no );
			return slots;
	}

	/**
	 * Same used-index scan as Review.fetchUsedFlowIndeces; this panel's createFlows also passes
	 * false for clearing.
	 */
	private int[] fetchUsedFlowIndeces(Switch sw, int vsanId, int[] fcRouteFlowType, int[] fcRouteFlowVsan, int[] fcRouteFlowRowStatus, boolean isClearExistingFlows) throws SnmpException {
		VarBindList vbl = new VarBindList();
		vbl.add(new SnmpVarBind(new SnmpOID(fcRouteFlowType)));

		if (isClearExistingFlows) {
			vbl.add(new SnmpVarBind(new SnmpOID(fcRouteFlowVsan)));
		}

		SnmpPDU pdu = SnmpFetch.getBulk(sw.getPeer(), vbl);
		int[] usedIndeces = new int[MAX_FLOWS];
		vbl = pdu.getVariables(); // get the list of returned varbinds

		if (isClearExistingFlows && vbl.size() > 0) {
			VarBindList clearVbl = new VarBindList();
			int[] index = new int[2];
			for (int i = 1; i < vbl.size(); i += 2) {
				int flowVsan = vbl.intValue(i);
				if (flowVsan == vsanId) {
					int[] oid = vbl.getVb(i).getOid().getValue();

					index[0] = oid[oid.length - 2];
					index[1] = oid[oid.length - 1];
					clearVbl.add(fcRouteFlowRowStatus, index, new SnmpInt(6/* destroy */));
				} else {
					int id = vbl.getVb(i).getIndex();
					if (id > 0 && id < MAX_FLOWS) {
						usedIndeces[id] = 1;
					}
				}
			}

			if (clearVbl.size() > 0) {
				SnmpFetch.set(sw.getPeer(), clearVbl);
			}

			return usedIndeces;
		}

		for (int i = 0; i < vbl.size(); i++) {
			int index = vbl.getVb(i).getIndex();
			if (index > 0 && index < MAX_FLOWS) {
				usedIndeces[index] = 1;
			}

			if (isClearExistingFlows) {
				i++;
			}
		}

		return usedIndeces;
	}

	}
}
