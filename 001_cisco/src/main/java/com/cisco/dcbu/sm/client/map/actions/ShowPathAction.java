/*
 * Narrows the topology to the paths of chosen end ports or enclosures, for licensed fabrics only.
 * actionPerformed dispatches on the action command, one of the four FROM_ constants. From the map,
 * it gathers end ports from the selected nodes and expands enclosures into their members. Within a
 * VSAN or zone domain it keeps only the members of that domain. From the tables, it takes the
 * selected row objects directly. The first end port decides whether paths start from targets or
 * initiators. Each helper accepts 1 to 16 items before passing them to the matching
 * ClientController restrictTopology call.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ShowPathAction extends MapActionAdapter {

	public static Logger _Logger = Logger.getLogger(ShowPathAction.class);

	private static ShowPathAction _Instance;

	/**
	 * These strings are the action commands matched in actionPerformed; any other non-empty
	 * command does nothing.
	 */
	public static final String FROM_MAP = "FROM_MAP";
	public static final String FROM_ENDPORT_TABLE = "FROM_ENDPORT_TABLE";
	public static final String FROM_STORAGE_ENCLOSURE_TABLE = "FROM_STORAGE_ENCLOSURE_TABLE";
	public static final String FROM_HOST_ENCLOSURE_TABLE = "FROM_HOST_ENCLOSURE_TABLE";

	public static ShowPathAction getInstance() {
		if (_Instance == null) {
			_Instance = new ShowPathAction();
		}
		return _Instance;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The licence check comes before the command is read, so every source is refused for
		// unlicensed fabrics.
		if (!San.getInstance().fabricsAreLicensed()) {
			Util.errorMessage(BrowserFrame.getDataView(), "This feature is enabled for licensed fabrics only.");
			return;
		}

		String cmd = e.getActionCommand();
		if (cmd == null || cmd.length() == 0)
			return;

		if (FROM_MAP.equals(cmd)) { //called from maps
			SmMap map = SmMap.getSelectedMap();
			MgmtDomainIf selectedDomain = ClientController.getInstance().getSelectedDomain();
			ArrayList nodes = map.getSelectedNodes();
			ArrayList<EndPort> selectedEndPorts = new HashedArrayList<EndPort>();
			if (nodes != null && nodes.size() > 0) {

				for (int i = 0; i < nodes.size(); i++) { //get all the nodes that are either EndPort or Enclosure types
					// A selected node that is not a PlatformNode fails the cast; the exception is
					// only traced and that node is skipped.
					try {
						PlatformNode tn = (PlatformNode) nodes.get(i);
						if (tn.getModel() instanceof EndPort) {
							selectedEndPorts.add((EndPort) tn.getModel());
						} else if (tn.getModel() instanceof Enclosure) {

							Enclosure enc = (Enclosure) tn.getModel();
							//restrict enclosure members to Port model selected.
							if (selectedDomain != null && (selectedDomain.isVsan() || selectedDomain.isZone())) {
								ArrayList<EndPort> eps = enc.getMembers();
								for (int j = 0; j < eps.size(); j++) {
									EndPort ep = eps.get(j);
									if (!selectedEndPorts.contains(ep)) {
										if (ep.isMemberOf(selectedDomain))
											selectedEndPorts.add(ep);
									}
								}
							} else {
								//assume SAN view
								selectedEndPorts.addAll(enc.getMembers());

							}
						}
					} catch (Exception ex) {
						_Logger.trace("logEmptyCatch", ex);
					}
				}

				if (selectedEndPorts.size() == 0) {
					Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more end ports.");
					return;
				}

				//now...take list of endpports.  If they are targets, show paths from Targets...else, we show paths from Initiators
				if (selectedEndPorts.get(0).isTarget()) {
					showPathFromTargetEndPorts(selectedEndPorts);
				} else if (selectedEndPorts.get(0).isInitiator()) {
					showPathFromHostEndPorts(selectedEndPorts);
				}
			}
		} else if (FROM_ENDPORT_TABLE.equals(cmd)) {
			ArrayList arrayList = BrowserFrame.getDataView().getSelectedRowDataObject();
			// Row objects are wrapped as EndPort elements without a type check; a wrong type
			// surfaces only when an element is used.
			ArrayList<EndPort> selectedEndPorts = new HashedArrayList<EndPort>(arrayList);

			if (selectedEndPorts == null || selectedEndPorts.size() == 0) {
				Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more end ports.");
				return;
			}

			if (selectedEndPorts.get(0).isTarget()) {
				showPathFromTargetEndPorts(selectedEndPorts);
			} else if (selectedEndPorts.get(0).isInitiator()) {
				showPathFromHostEndPorts(selectedEndPorts);
			}

		} else if (FROM_STORAGE_ENCLOSURE_TABLE.equals(cmd)) {
			ArrayList arrayList = BrowserFrame.getDataView().getSelectedRowDataObject();
			// Empty enclosure selections are reported by the helper rather than here.
			ArrayList<Enclosure> selectedEnclosures = new HashedArrayList<Enclosure>(arrayList);
			showPathFromStorageEnclosures(selectedEnclosures);
		} else if (FROM_HOST_ENCLOSURE_TABLE.equals(cmd)) {
			ArrayList arrayList = BrowserFrame.getDataView().getSelectedRowDataObject();
			ArrayList<Enclosure> selectedEnclosures = new HashedArrayList<Enclosure>(arrayList);
			showPathFromHostEnclosures(selectedEnclosures);
		}
	}

	private void showPathFromTargetEndPorts(ArrayList<EndPort> selectedEndPorts) {
		if (selectedEndPorts == null || selectedEndPorts.size() == 0) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more storage ports.");
			return;
		}

		// The limit is inclusive: 16 ports pass, and 17 show an error and leave the topology
		// unchanged.
		if (selectedEndPorts.size() > 16) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select no more than 16 storage ports.");
			return;
		}

		ClientController.getInstance().restrictTopologyByTargetEndPorts(true, selectedEndPorts);
	}

	private void showPathFromHostEndPorts(ArrayList<EndPort> selectedEndPorts) {
		if (selectedEndPorts == null || selectedEndPorts.size() == 0) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more host ports.");
			return;
		}

		if (selectedEndPorts.size() > 16) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select no more than 16 host ports.");
			return;
		}

		// Reached only with 1 to 16 host ports; the same bounds apply in each of the other three
		// helpers.
		ClientController.getInstance().restrictTopologyByHostEndPorts(true, selectedEndPorts);
	}

	private void showPathFromStorageEnclosures(ArrayList<Enclosure> selectedEnclosures) {
		if (selectedEnclosures == null || selectedEnclosures.size() == 0) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more storage enclosures.");
			return;
		}

		if (selectedEnclosures.size() > 16) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select no more than 16 storage enclosures.");
			return;
		}

		// Storage enclosures are passed on as targets, matching the target-port path.
		ClientController.getInstance().restrictTopologyByTargetEnclosures(true, selectedEnclosures);
	}

	private void showPathFromHostEnclosures(ArrayList<Enclosure> selectedEnclosures) {
		if (selectedEnclosures == null || selectedEnclosures.size() == 0) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select one or more host enclosures.");
			return;
		}

		if (selectedEnclosures.size() > 16) {
			Util.errorMessage(BrowserFrame.getDataView(), "Please select no more than 16 host enclosures.");
			return;
		}

		// Host enclosures are passed on as the host side, matching the host-port path.
		ClientController.getInstance().restrictTopologyByHostEnclosures(true, selectedEnclosures);
	}
}
