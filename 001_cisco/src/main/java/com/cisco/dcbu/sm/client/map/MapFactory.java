/*
 * Builds and caches the topology maps (SmMap) for each fabric and for the whole SAN, and creates
 * the map nodes and links for switches, hubs, end ports, enclosures, ISLs and NPV links. One
 * shared factory keeps a static registry of fabric maps keyed by fabric PK: getGraph creates and
 * registers a map, and populateGraph fills it in a fixed order, nodes before links. Nodes are
 * found again through each model object's user object. End ports of an enclosure are found instead
 * through the map's _enclosureNodes table keyed by enclosure name, so getNode and the create
 * methods reuse existing nodes. resetFabric and reset clear these references so the next
 * population starts fresh, and VSAN or user-group view filters dim the elements outside the
 * selection.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.model.AbstractFcLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupManager;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * MapFactory creates SmMaps &amp; their nodes/links for each Fabric and
 * populates them from the model objects of the fabric.
 */

public class MapFactory implements MapFactoryIf {
	/**
	 * Picks the node class from the switch's platform checks, in order: N7K (VDC or not), then MDS
	 * or Quail (director, model type 380, N5K model type, other), then SN5428, else a plain
	 * SwitchNode. The node is returned without being added to any map; callers such as the
	 * restricted-topology builder add it.
	 */
	public MapNode createNode(Switch dev) {
		MapNode node = null;
		if (dev.isN7K()) {
			if (dev.isVdc()) {
				node = new FCoEVdcSwitchNode(dev);
			} else
				node = new MDSN7KSwitchNode(dev);
		} else if (dev.isMDS() || dev.isQuail()) {
			// The director test runs first, so a director switch gets MDS95xxSwitchNode whatever
			// its model type.
			if (dev.isMdsDirector())
				node = new MDS95xxSwitchNode(dev);
			else if (dev.getModelType() == 380)
				node = new MDS9216SwitchNode(dev);
			else if (FRUConstants.isN5K(dev.getModelType()))
				node = new N5KSwitchNode(dev);
			else
				node = new MDSSwitchNode(dev);
		} else if (dev.isSN5428())
			node = new SN5428SwitchNode(dev);
		else
			node = new SwitchNode(dev);

		return node;
	}

	/**
	 * This variant takes no fabric and passes this factory to the link constructor; port channels
	 * get PCMapLink and single ISLs get ISLMapLink. The restricted-topology builder uses it.
	 */
	public MapLink createLink(Isl isl) {
		if (isl.isPortChannel())
			return new PCMapLink(isl, this);
		else
			return new ISLMapLink(isl, this);
	}

	/**
	 * Same split as for ISLs: port-channel NPV links get PCNpvMapLink, the others get NpvMapLink,
	 * each built with this factory.
	 */
	public MapLink createLink(NpvLink link) {
		if (link.isPortChannel())
			return new PCNpvMapLink(link, this);
		else
			return new NpvMapLink(link, this);
	}

	/**
	 * Lazily creates the one shared factory on the first call; the constructor is private, so
	 * every caller goes through here.
	 */
	public static MapFactory getInstance() {
		if (_Instance == null) {
			_Instance = new MapFactory();
		}
		return _Instance;
	}

	private MapFactory() {
	}

	// resets the references created in the corresponding objects, which
	// refer to Graph objects.
	void resetFabric(Fabric fabric) {
		// A null fabric clears the user object of every fabric in the SAN and stops there; map
		// tables and the fabrics' child objects are not touched in that case.
		if (fabric == null) {
			Fabric[] fs = San.getInstance().getFabrics();
			if (fs != null && fs.length > 0) {
				for (int i = 0; i < fs.length; i++) {
					fs[i].setUserObject(null);
				}
			}
			return;
		}

		// Each kind of object is cleared in its own try block, so a failure in one kind (for
		// example getMap finding no registered map for this fabric) is only traced and the
		// remaining kinds are still reset.
		try {
			// Emptying the enclosure table makes getNode stop returning enclosure nodes, so the
			// ports of an enclosure get a fresh shared node on the next population.
			getMap(fabric)._enclosureNodes.clear();
		} catch (Exception ex1) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - _enclosureNodes", ex1);
		}

		try {
			Switch[] switches = fabric.getSwitches();
			if (switches != null) {
				for (int i = 0; i < switches.length; i++)
					switches[i].setUserObject(null);
			}
		} catch (Exception ex) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - switches", ex);
		}

		try {
			EndPort[] eps = fabric.getEndPorts();
			if (eps != null) {
				for (int i = 0; i < eps.length; i++) {
					// Clears the port's enclosure as well, in addition to the fabric's own
					// enclosure list handled below.
					Enclosure enclosure = eps[i].getEnclosure();
					if (enclosure != null)
						enclosure.setUserObject(null);
					eps[i].setUserObject(null);
				}
			}
		} catch (Exception ex) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - EndPort", ex);
		}

		try {
			Enclosure[] encls = fabric.getEnclosures();
			if (encls != null) {
				for (int i = 0; i < encls.length; i++) {
					encls[i].setUserObject(null);
				}
			}
		} catch (Exception ex) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - Enclosure", ex);
		}

		try {
			Isl[] isls = fabric.getIsls();
			if (isls != null) {
				for (int i = 0; i < isls.length; i++)
					isls[i].setUserObject(null);
			}
		} catch (Exception ex) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - Isls", ex);
		}

		try {
			Hub[] hubs = fabric.getHubs();
			if (hubs != null) {
				for (int i = 0; i < hubs.length; i++)
					hubs[i].setUserObject(null);
			}
		} catch (Exception ex) {
			if (_Logger.isTraceEnabled())
				_Logger.trace("logEmptyCatch - Hubs", ex);
		}
	}

	/**
	 * Resets each fabric of the SAN in turn. A null fabric array means there is nothing to reset.
	 */
	public void reset() {
		Fabric[] fs = San.getInstance().getFabrics();
		if (fs == null) {
			return;
		}
		for (int i = 0; i < fs.length; i++) {			
			resetFabric(fs[i]);		
			
		}
	}
	/**
	 * Creates the graph from the fabric if it doesn't exist.
	 */
	public SmMap createGraph(Fabric fabric) {
		// getGraph with create set returns the cached map when the fabric already has one, so a
		// second call repopulates the same map instead of making a new one.
		SmMap g = getGraph(fabric, true);
		populateGraph(fabric, g);
		return g;
	}

	/**
	 * Populates the graph with data.
	 */
	public void populateGraph(Fabric fabric, SmMap g) {
		// A null map does nothing. A null fabric only does work when the map is the San-wide map.
		if (g == null)
			return;
		if (fabric != null) {
			try {
				// Bulk-adding mode stays on while nodes and links are added and is switched off
				// before load(). The finally block switches it off again if any step throws, so
				// the map is never left in bulk mode.
				g.setBulkAdding(true);
				long lastTime = 0;
				lastTime = System.currentTimeMillis();
				// Nodes come first (switches, then hubs, then end nodes), so the link steps below
				// find their end nodes through getNode and the user objects instead of creating
				// them.
				populateSwitches(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateSwitches " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				populateHubs(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateHubs " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				populateEndNodes(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateEndNodes " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				populateISLs(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateISLs " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				populateEdgeLinks(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateEdgeLinks " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				populateNpvLinks(fabric, g);
				if(_Logger.isInfoEnabled()){_Logger.info("time to populateNpvLinks " + (System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				g.setPreferences();
				if(_Logger.isInfoEnabled()){_Logger.info("time to g.setPreferences() "  +(System.currentTimeMillis() - lastTime) + " millisecs " + g.getText());}
				lastTime = System.currentTimeMillis();
				g.setBulkAdding(false);
				g.load();
				if(_Logger.isInfoEnabled()){_Logger.info("time to g.load() " + (System.currentTimeMillis() - lastTime) + " millisecs "+ g.getText());}
			} finally {
				g.setBulkAdding(false);
			}
		} else if (g.isSanMap()) {
			// Map of the whole San: there is no fabric, so this is the "SanMap"
			g.resetData();
			if (ClientController.getInstance().isRestrictedTopology())
				populateAllSansForRestrictedTopology(g);
			return;
		}
	}

	/**
	 * Builds a San-wide map with one FabricNode for each fabric that has no user object yet. Then,
	 * for each enclosure spanning several fabrics, it adds one shared node and one edge link per
	 * member port to the node held as that fabric's user object.
	 */
	private void populateAllSans(SmMap g) {
		// Clear the old nodes if they exist
		g.clear();

		// Create Fabric Nodes
		Fabric[] fabrics = San.getInstance().getFabrics();
		if (fabrics != null && fabrics.length > 0) {
			for (int j = 0; j < fabrics.length; j++) {
				if (fabrics[j].getUserObject() == null) {
					g.addNode(new FabricNode(fabrics[j]));
				}
			}
		}

		// Create Enclsoures and their edges
		Enclosure[] enclosures = San.getInstance().getEnclosures();
		if (enclosures != null && enclosures.length > 0) {
			for (int j = 0; j < enclosures.length; j++) {
				// are there any multi fabric enclosures
				if (enclosures[j].isMemberOfMultiFabrics()) {
					// first check if it has been created
					MapNode node = (MapNode) SmMap.getInstance()._enclosureNodes
							.get(enclosures[j].getEnclosureName());
					// The node kind comes from the first member port: isFiconCH gives MainFrame, a
					// target or isFiconCU gives StorageNode, iSCSI gives ISCSIHostNode, isFiconCup
					// gives FiconCUP, and anything else gives HostNode. The node is cached in the
					// San map's table under the enclosure name.
					if (node == null) {
						// okay, create equipment node for the enclosure here
						// create new enclosure node
						if ((enclosures[j] == null)
								|| (enclosures[j].getMembers() == null)
								|| (enclosures[j].getMembers().size() == 0)) {
							continue;
						}
						EndPort ep = enclosures[j].getMembers().get(0);
						if (ep.isFiconCH())
							node = new MainFrame(ep);
						else if (ep.isTarget() || ep.isFiconCU())
							node = new StorageNode(ep);
						else if (ep.isISCSI())
							node = new ISCSIHostNode(ep);
						else if (ep.isFiconCup())
							node = new FiconCUP(ep);
						else
							node = new HostNode(ep);

						g.addNode(node);
						ep.setUserObject(null);

						// Add the ne node to the lookup list
						SmMap.getInstance()._enclosureNodes.put(enclosures[j].getEnclosureName(), node);
					}

					// look at fabrics that are connected to the enclosure
					ArrayList fabricList = enclosures[j].getFabricPKs();

					// look the fabrics associated with the enclosure
					for (int k = 0; k < fabricList.size(); k++) {
						Fabric fabric = San.getInstance().getFabric((FabricPK) fabricList.get(k));

						if ((fabric != null) && (fabric.getPK() != null)) {
							// do we belong to this fabric
							if (enclosures[j].isMemberOf((FabricPK) fabric.getPK())) {
								// get the endport that belongs to this fabric
								ArrayList eps = enclosures[j].getMembers((FabricPK) fabric.getPK());

								// okay we have endports now create the edge links
								// from the endports to the fabrics
								for (int l = 0; l < eps.size(); l++) {
									// A link is drawn only when the fabric already holds a node in
									// its user object; otherwise that port is skipped.
									if (fabric.getUserObject() != null) {
										g.addLink(new EdgeMapLink((MapNode) fabric.getUserObject(), node, (EndPort) eps.get(l)));
									}
								}
							}
						}
					}
				}
			}
		}

	}

	/**
	 * Populates the San map with the restricted topology: the fabrics or
	 * switches with their links, and the enclosures of the end ports
	 * connected to them.
	 * 
	 * @param g
	 */
	private void populateAllSansForRestrictedTopology(SmMap g) {
		// Collects the fabric nodes made here so that any left without links can be removed at the
		// end.
		ArrayList<MapNode> fabricNodes = new ArrayList<MapNode>();

		// Clear the old nodes if they exist
		g.clear();
		
		// test limit 
		San san = San.getInstance();
		Enclosure[] enclosures = san.getEnclosures(san.getRestrictdTopologyEndPorts());
		
		// If the limit were 500 and 600 enclosures were found, the map would hold only a warning
		// node, and nothing else would be built. The warning text reports the count of restricted
		// end ports, not enclosures.
		if (enclosures.length > SmMap.getMapNodeLimit()) {
			g.addNode(new WarningNode(SmMap.getMapNodeLimit() + " limit exceeded - found " + san.getRestrictdTopologyEndPorts().size() + " zone members"));
			return;
		}
		// Path type 0 draws fabric nodes with only the edge switches linked to them. Any other
		// value draws every restricted switch with its ISLs and NPV links.
		if (san.getRestrictedTopologyPathType() == 0) {
			// Create Fabric Nodes
			Fabric[] fabrics = San.getInstance().getRestrictdTopologyFabrics();
			if (fabrics != null && fabrics.length > 0) {
				for (int j = 0; j < fabrics.length; j++) {
					if (fabrics[j].getUserObject() == null) {
						MapNode node = new FabricNode(fabrics[j]);
						// Setting the user object lets populateSwitchFabricLinks fall back to this
						// fabric node when a link end has no switch node.
						fabrics[j].setUserObject(node);
						g.addNode(node);
						fabricNodes.add(node);
					}
				}
			}

			// Create Switches
			Switch[] switches = San.getInstance().getRestrictdTopologySwitches();
			if (switches != null && switches.length > 0) {
				for (int i = 0; i < switches.length; i++) {
					// Only edge switches get nodes in this mode. Links to other switches end at
					// their fabric node instead.
					if (San.getInstance().isEdgeSwitch(switches[i].getSwitchPK())) {
						g.addNode(createNode(switches[i]));
					}
				}
			}

			// Create Source switch fabric edges
			populateSwitchFabricLinks(san.getRestrictedTopologySourceSwitchLinks(), g);
			// Create Target switch fabric edges
			populateSwitchFabricLinks(san.getRestrictedTopologyTargetSwitchLinks(), g);
			// Create Source-Target switch fabric edges
			populateSwitchFabricLinks(san.getRestrictedTopologySourceToTargetSwitchLinks(), g);
		} else {
			// Create Switches
			Switch[] switches = San.getInstance().getRestrictdTopologySwitches();
			if (switches != null && switches.length > 0) {
				for (int i = 0; i < switches.length; i++) {
					// Every restricted switch gets a node in this mode, edge or not.
					g.addNode(createNode(switches[i]));
				}
			}
			//Create Isls
			Isl[] isls = San.getInstance().getRestrictdTopologyIsls();
			if (isls != null && isls.length > 0) {
				Switch sw1 = null;
				Switch sw2 = null;
				for (int i = 0; i < isls.length; i++) {
					try {
						sw1 = isls[i].getSwitch1();
						sw2 = isls[i].getSwitch2();
						// A link is added when at least one end switch is known. A failure while
						// building it is printed, and that link alone is skipped.
						if (sw1 != null || sw2 != null) {
							g.addLink(createLink(isls[i]));
						}
					} catch (Exception e) {
						System.out.println("Link not added ISL " + isls[i].getName());
					}
				}
			}
			//Create Npv Links
			NpvLink[] npvLinks = San.getInstance().getRestrictdTopologyNpvLinks();
			if (npvLinks != null && npvLinks.length > 0) {
				Switch sw1 = null;
				Switch sw2 = null;
				for (int i = 0; i < npvLinks.length; i++) {
					try {
						sw1 = npvLinks[i].getSwitch1();
						sw2 = npvLinks[i].getSwitch2();
						if (sw1 != null || sw2 != null) {
							g.addLink(createLink(npvLinks[i]));
						}
					} catch (Exception e) {
						System.out.println("Link not added NPV " + npvLinks[i].getName());
					}
				}
			}
		}
		// Create Enclsoures and their edges
		if (enclosures != null && enclosures.length > 0) {
			for (int j = 0; j < enclosures.length; j++) {
					// first check if it has been created
					MapNode node = (MapNode) SmMap.getInstance()._enclosureNodes.get(enclosures[j].getEnclosureName());
					node = null;
					if (node == null) {
						// okay, create equipment node for the enclosure here
						// create new enclosure node
						if ((enclosures[j] == null) || (enclosures[j].getMembers() == null) || (enclosures[j].getMembers().size() == 0))
							continue;
						EndPort ep = enclosures[j].getMembers().get(0);
						// Every node kind except StorageNode is marked as root.
						if (ep.isFiconCH()) {
							node = new MainFrame(ep);
							node.setRoot(true);
						} else if (ep.isTarget() || ep.isFiconCU())
							node = new StorageNode(ep);
						else if (ep.isISCSI()) {
							node = new ISCSIHostNode(ep);
							node.setRoot(true);
						} else if (ep.isFiconCup()) {
							node = new FiconCUP(ep);
							node.setRoot(true);
						} else {
							node = new HostNode(ep);
							node.setRoot(true);
						}
						
						// initiators are labelled on the left, targets on the right
						if (ep.isInitiator()) {
							node.setTextAlignment(0);
						} else if (ep.isTarget() ) {
							node.setTextAlignment(2); 
						}
						g.addNode(node);
						
						// Add the ne node to the lookup list
						SmMap.getInstance()._enclosureNodes.put(enclosures[j].getEnclosureName(), node);
					}

					// look at fabrics that are connected to the enclosure
					ArrayList fabricList = enclosures[j].getFabricPKs();
					Fabric fabric;
					// look the fabrics associated with the enclosure
					for (int k = 0; k < fabricList.size(); k++) {
						try {
							fabric = san.getFabric((FabricPK) fabricList.get(k));

							// Edge links are made only for fabrics that belong to the restricted
							// topology.
							if ((fabric != null) && (fabric.getPK() != null) && San.getInstance().isMemberOfRestrictedTopology(fabric)) {
								// do we belong to this fabric
								if (enclosures[j].isMemberOf((FabricPK) fabric.getPK())) {
									// get the endport that belongs to this fabric
									ArrayList eps = enclosures[j].getMembers((FabricPK) fabric.getPK());

									// okay we have endports now create the edge links
									// from the endports to the fabrics
									EndPort ep;
									Switch sw;
									for (int l = 0; l < eps.size(); l++) {
										try {
											ep = (EndPort) eps.get(l);
											if (San.getInstance().isMemberOfRestrictedTopology(ep)) {
												// The port's switch is looked up by its switch PK
												// within the restricted topology. The edge link runs
												// from that switch's node to the enclosure node, and
												// it is drawn only when the switch has a node.
												sw = San.getInstance().findSwitchByPKInRestrictedTopology(((EndPortBase)ep.getBaseModelObject()).getSwitchPK());
												if ((sw != null) && (sw.getUserObject() != null)) {
													// FCoE ports get an FCoEEdgeMapLink; other ports get
													// a plain EdgeMapLink.
													if (ep.isFCoE()) {
														g.addLink(new FCoEEdgeMapLink((MapNode) sw.getUserObject(), node, ep));
													} else {
														g.addLink(new EdgeMapLink((MapNode) sw.getUserObject(), node, ep));
													}
												}
											}
										} catch (Exception ex) {
											// Each port has its own catch, and so does each
											// fabric, so one failure is logged and the remaining
											// ports and fabrics are still processed.
											_Logger.error(ex.getMessage(), ex);
										}
									}
								}
							}
						} catch (Exception ex) {
							_Logger.error(ex.getMessage(), ex);
						}
					}
			}
		}
		if (fabricNodes != null && !fabricNodes.isEmpty()) {
			for (int i=0; i <fabricNodes.size(); i++) {
				FabricNode fabricNode = (FabricNode)fabricNodes.get(i);
				// After all links are added, fabric nodes with neither incoming nor outgoing edges
				// are removed, so only fabrics that lie on a path stay on the map.
				if (fabricNode != null && !fabricNode.inedges().hasNext() && !fabricNode.outedges().hasNext()) {
					g.remove(fabricNode);
				}
			}
		}
		Switch[] s = San.getInstance().getRestrictdTopologySwitches();
		// An empty restricted switch list adds a "No paths found." warning node, after anything
		// built above.
		if (s == null || s.length == 0) {
			g.addNode(new WarningNode("No paths found."));
		}
	}


	/**
	 * Create links from switches to fabric objects
	 * 
	 * @param links
	 * @param g
	 */
	protected void populateSwitchFabricLinks(ArrayList<AbstractFcLink> links, SmMap g) {
		// For each link, draws a switch-to-switch or switch-to-fabric link depending on which ends
		// are edge switches with nodes. A null or empty list does nothing.
		San san = San.getInstance();
		if (links != null && links.size() > 0) {
			AbstractFcLink link = null;
			WwnKey sw1PK = null;
			WwnKey sw2PK = null;
			Switch sw1 = null;
			Switch sw2 = null;
			MapNode node1 = null;
			MapNode node2 = null;
			boolean isEdgeSwitch1 = false;
			boolean isEdgeSwitch2 = false;
			for (int i = 0; i < links.size(); i++) {
				link = links.get(i);
				sw1PK = link.getSwitch1PK();
				sw2PK = link.getSwitch2PK();
				// Each link end resolves to its switch's node when the switch has one, and
				// otherwise to the node held by the link's fabric. A link can therefore run from a
				// switch to its fabric.
				sw1 = link.getSwitch1();
				if (sw1 != null && sw1.getUserObject() != null)
					node1 = (MapNode) sw1.getUserObject();
				else
					node1 = (MapNode)link.getFabric().getUserObject();
				sw2 = link.getSwitch2();
				if (sw2 != null && sw2.getUserObject() != null)
					node2 = (MapNode) sw2.getUserObject();
				else
					node2 = (MapNode)link.getFabric().getUserObject();
				if (node1 != null && node2 != null) {
					isEdgeSwitch1 = san.isEdgeSwitch(sw1PK);
					isEdgeSwitch2 = san.isEdgeSwitch(sw2PK);
					// Suppose sw1 is an edge switch with a node and sw2 is neither an edge switch
					// nor has a node. Then node2 is the fabric node, and the second branch draws
					// sw1 to fabric. When neither end is an edge switch, nothing is drawn.
					if (isEdgeSwitch1 && isEdgeSwitch2) {
						// Only NpvLink and Isl instances produce map links; any other link type is
						// passed over.
						if (link instanceof NpvLink) {
							g.addLink(new NpvMapLink(node1, node2, (NpvLink) link));
						} else if (link instanceof Isl) {
							g.addLink(new ISLMapLink(node1, node2, (Isl) link));
						}
					} else if (isEdgeSwitch1 && sw1.getUserObject() != null) {
						if (link instanceof NpvLink) {
							g.addLink(new NpvMapLink(node1, node2, (NpvLink) link));
						} else if (link instanceof Isl) {
							g.addLink(new ISLMapLink(node1, node2, (Isl) link));
						}
					} else if (isEdgeSwitch2 && sw2.getUserObject() != null) {
						if (link instanceof NpvLink) {
							g.addLink(new NpvMapLink(node1, node2, (NpvLink) link));
						} else if (link instanceof Isl) {
							g.addLink(new ISLMapLink(node1, node2, (Isl) link));
						}
					}
				}else{
					// When either end has no node, the link is only printed, not drawn.
					try{
						System.out.println("FC link not added "+link.getName());
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}
	protected void populateSwitches(Fabric fabric, SmMap g) {
		Switch[] switches = fabric.getSwitches();
		if (switches == null || switches.length == 0)
			return;
		for (int i = 0; i < switches.length; i++) {
			MapNode n;
			try{
				// Reuses the node found through the switch's user object; a new node is added to
				// the map only when none exists.
				if ((n = getNode(switches[i])) == null) {
					g.addNode(n = createNode(fabric, switches[i]));
				}
				// The map's _filter holds a VsanPK under VSAN filtering and a GroupPK under group
				// filtering. Switches outside the selection are dimmed, and no branch here clears
				// the dimmed flag.
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					if (vsan != null && !switches[i].isMemberOfVsan(vsan))
						n.setDimmed(true);
				} else if (g.isGroupFilter()) // group filter, turn off nodes from other groups
				{
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);
					if (group != null && !group.switchExists(switches[i]))
						n.setDimmed(true);
				}
			}catch (Exception e) {
				// Each switch has its own catch, so one failing switch is logged and the rest are
				// still placed.
				_Logger.error("Error in creating switch node: " + switches[i] + "\n\t" + e.getMessage(), e);
			}
		}
	}

	protected void populateEndNodes(Fabric fabric, SmMap g) {
		EndPort[] ep = fabric.getEndPorts();
		if (ep == null || ep.length == 0)
			return;

		MapNode n = null;
		for (int i = 0; i < ep.length; i++) {
			try {
				// A null entry is logged, and the next call on it then throws into the catch
				// below, so that index is skipped.
				if(ep[i]==null){
					_Logger.error("MapFactory.populateEndNodes() ep["+i+"] == null");
				}
				if(ep[i].getBaseModelObject()==null){
					_Logger.error("MapFactory.populateEndNodes() ep["+i+"].getBaseModelObject() == null");
				}
				if ((n = getNode(ep[i])) == null) {
					// or create from original EndPort
					n = createNode(fabric, ep[i]);
					// A null node (a port without switch info) or a node that already has an owner
					// is neither added nor filtered.
					if (n == null || n.getOwner() != null)
						continue;
					g.addNode(n);
				}

				// The filter uses the enclosure's VSAN or group membership when the port has an
				// enclosure, because all its ports share one node. Otherwise it uses the port's
				// own membership.
				Enclosure enclosure = ep[i].getEnclosure();
				// set view filter
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					if (vsan != null) {
						if (enclosure != null) {
							if (!enclosure.isMemberOfVsan(vsan))
								n.setDimmed(true);
						} else if (!ep[i].isMemberOfVsan(vsan))
							n.setDimmed(true);
					}
				} else if (g.isGroupFilter()) // group filter, turn off nodes from other groups
				{
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);
					// The group test is made only when the group does not contain the port's
					// switch; a port on a grouped switch is never dimmed here.
					if (group != null && !group.exists(ep[i].getSwitch())) {
						if (enclosure != null) {
							if (!enclosure.isMemberOfGroup(group))
								n.setDimmed(true);
						} else if (!ep[i].isMemberOfGroup(group))
							n.setDimmed(true);
					}
				}
			} catch (Exception e) {
				_Logger.error("Error in creating node: " + ep[i], e);
			}
		}//for
	}
	protected void populateHubs(Fabric fabric, SmMap g) {
		Hub[] hubs = fabric.getHubs();
		if (hubs == null || hubs.length == 0)
			return;

		for (int i = 0; i < hubs.length; i++) {
			try {
				// Reuses the hub's node, or creates the loop node, which also links it to its
				// switch node. A node that already has an owner is not added again.
				TopologyNode n = null;
				if ((n = getNode(hubs[i])) == null) {
					// or create from original Hub
					n = createNode(fabric, hubs[i]);
					if (n == null || n.getOwner() != null)
						continue;
					g.addNode(n);
				}

				// set view filter
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					// Dimming applies only when the hub already has a map link. The node and that
					// link are then dimmed or undimmed together.
					MapLink l = getLink(hubs[i]);
					if (l != null) 
					if (vsan != null && !hubs[i].isMemberOfVsan(vsan)) {
						n.setDimmed(true);
						l.setDimmed(true);
					}
					else
					{
						n.setDimmed(false);
						l.setDimmed(false);
					}
				} else if (g.isGroupFilter()) // group filter, turn off nodes from other groups
				{
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);
					MapLink l = getLink(hubs[i]);
					if (l != null)
					if (group != null && !group.switchExists(hubs[i].getSwitch())
							&& !hubs[i].isMemberOfGroup(group)) {
						n.setDimmed(true);
						l.setDimmed(true);
					}
					else
					{
						n.setDimmed(false);
						l.setDimmed(false);
					}
				}
			} catch (Exception e) {
				_Logger.error("Error in creating cloud node: " + hubs[i] + "\n\t" + e.getMessage(), e);
			}
		}
	}
	protected void populateNpvLinks(Fabric fabric, SmMap g) {
		NpvLink[] links = fabric.getNpvLinks();
		if (links == null || links.length == 0)
			return;

		for (int i = 0; i < links.length; i++) {
			try {
				MapLink l = null;

				// if doesn't exist create from original NPV link
				if ((l = getLink(links[i])) == null) {
					g.addLink(l = createLink(fabric, links[i]));
				}
				// set view filter
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					if (vsan != null && !links[i].isMemberOfVsan(vsan)) {
						l.setDimmed(true);
					} else
						l.setDimmed(false);
				} else if (g.isGroupFilter()) // filter on groups
				{
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);

					// A group holding only the core switch leaves the link undimmed. The link is
					// dimmed only when the group contains neither the core nor the edge switch.
					if (group != null 
							&& !group.exists(links[i].getCoreSwitch())
							&& !group.exists(links[i].getEdgeSwitch()))
						l.setDimmed(true);
					else
						l.setDimmed(false);
				}
			} catch (Exception e) {
				_Logger.error("Failed to create NpvLink: i=" + i, e);
			}
		}
	}
	protected void populateISLs(Fabric fabric, SmMap g) {
		Isl[] links = fabric.getIsls();
		if (links == null || links.length == 0)
			return;

		for (int i = 0; i < links.length; i++) {
			try {
				MapLink l = null;

				// if doesn't exist create from original ISL
				if ((l = getLink(links[i])) == null) {
					g.addLink(l = createLink(fabric, links[i]));
				}
				// set view filter
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					if (vsan != null && !links[i].isMemberOfVsan(vsan)) {
						l.setDimmed(true);
					} else
						l.setDimmed(false);
				} else if (g.isGroupFilter()) // filter on groups
				{
				UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);

					// An ISL is dimmed only when the group contains neither of its two switches.
					if (group != null
							&& !group.exists(links[i].getSwitch1())
							&& !group.exists(links[i].getSwitch2()))
						l.setDimmed(true);
					else
						l.setDimmed(false);
				}
			} catch (Exception e) {
				_Logger.error("Failed to create ISL: " + links[i], e);
			}
		}
	}

	protected void populateEdgeLinks(Fabric fabric, SmMap g) {
		EndPort[] ep = fabric.getEndPorts();
		if (ep == null || ep.length == 0)
			return;

		for (int i = 0; i < ep.length; i++) {
			try {
				MapLink l = null;

				// if doesn't exist create from original EndPort
				if ((l = getLink(ep[i])) == null) {
					// createLink returns null when the fabric has no registered map, and the port
					// is then skipped.
					if ((l = createLink(fabric, ep[i])) == null)
						continue;
					g.addLink(l);
				}

				// set view filter
				if (g.isVsanFilter()) {
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					if (vsan != null && !ep[i].isMemberOfVsan(vsan)) {
						l.setDimmed(true);
					} else
						l.setDimmed(false);
				} else if (g.isGroupFilter()) // filter on groups
				{
					Enclosure enclosure = ep[i].getEnclosure();
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK) g._filter);
					// Links are only ever set to dimmed here, and the enclosure's group membership
					// takes precedence over the port's own.
					if (group != null && !group.exists(ep[i].getSwitch())) {
						if (enclosure != null) {
							if (!enclosure.isMemberOfGroup(group))
								l.setDimmed(true);
						} else if (!ep[i].isMemberOfGroup(group))
							l.setDimmed(true);
					}
				}
			} catch (Exception e) {
				_Logger.error("***> Failed to create edgelink: " + ep[i].getPortWwn(), e);
			}
		}
	}public SmMap getMap(Fabric fabric){
		// Looks up the registered map without creating one. It returns null for an unregistered
		// fabric and the San-wide map for a null fabric.
		return getGraph(fabric,false);
	}


	/**
	 * @return array of fabric smMaps
	 */
	public static SmMap[] getMaps() {
		// Returns a snapshot array of every registered fabric map; later registry changes do not
		// alter it.
		return (SmMap[]) _FabricMaps.values().toArray(new SmMap[_FabricMaps.size()]); 
	}

	public SmMap removeGraph(FabricPK fabricPk) {
		if (fabricPk == null)
			return null;
		// Drops the fabric's map from the registry and returns it. A null PK or an unknown fabric
		// gives null.
		return (SmMap) _FabricMaps.remove(fabricPk);
	}

	/**
	 * Retrieves an existing graph from the fabric if it exists otherwise
	 * create
	 *
	 * @param fabric the fabric of the graph.
	 * @param create flag indicating to create the graph if it doesn't exist.
	 */
	public SmMap getGraph(Fabric fabric, boolean create) {
		// A null fabric stands for the San-wide map, which is the SmMap singleton.
		if (fabric == null) {
			// San Map
			return SmMap.getInstance();
		}
		SmMap g = null; 
		if ((g = (SmMap) _FabricMaps.get(fabric.getPK()))!= null)
			return g; 
		// The map is named after the fabric PK's name, falling back to the seed switch's IP
		// address when the name is null.
		String name = ((FabricPK)fabric.getPK()).getName();
		if (name == null) 
			name = fabric.getSeedSwitch().getIpAddress(); 
		
		g = getGraph(g,name,fabric);
		// Without the create flag, an unregistered fabric yields null.
		if (create) {
			g = new SmMap(name,getInstance());
			g.setFabric(fabric);
			// The map is registered under the fabric PK before its popup is built, so getMap finds
			// it from now on.
			_FabricMaps.put(fabric.getPK(),g);
			// The popup shown on multiple edges offers "Attributes" and "Expand"; Expand hands its
			// event to the shared ExpandMultipleLinksMapAction.
			JPopupMenu popup = new JPopupMenu("");
			popup.add(Util.createMenuItem("Attributes","attributes","SAN Attributes", AttributesAction.getInstance()));
			JMenuItem mi;
			popup.add(mi = new JMenuItem("Expand"));
			mi.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e) {
					ExpandMultipleLinksMapAction.getInstance().actionPerformed(e);
					
				}});
			
			g.setMultiEdgePopup(popup);
			return g;
		}
		return null;
	}

	/**
	 * Searches the map's nested graphs depth-first for one whose text equals name, returning the
	 * first match or null.
	 */
	public SmMap getGraph(SmMap g, String name, Fabric fabric) {
		if (g == null || g.graphs() == null)
			return null;

		Iterator itr = g.graphs().iterator();

		while (itr.hasNext()) {
			SmMap m = (SmMap) itr.next();
			if (name.equals(m.getText()))
				return m;

			if ((m = getGraph(m,name,fabric)) != null)
				return m;
		}
		return null;
	}

	public MapNode getNode (Fabric obj){
		if(obj == null) return null;
		// A fabric's node is its user object; a null fabric gives null.
		return (MapNode) obj.getUserObject();
	}

	@Override
	public MapNode getNode (AbstractModelObject obj) {
		if (obj == null)
			return null;
		try {
			// An end port in an enclosure maps to the shared node stored under the enclosure name
			// in its fabric's map. A port without an enclosure uses its own user object.
			if (obj instanceof EndPort) {
				Enclosure enclosure = ((EndPort)obj).getEnclosure();
				if (enclosure != null) {
					return (MapNode) getMap(obj.getFabric())._enclosureNodes.get(enclosure.getEnclosureName());
				}
				return (MapNode) obj.getUserObject();
			}
			if (obj instanceof Enclosure) {
				// An enclosure with members is looked up in the map of its first member's fabric.
				// An enclosure with no members is looked up in the San-wide map.
				if (((Enclosure)obj).getMemberCount() > 0) {
					EndPort ep = ((Enclosure)obj).getMembers().get(0);
					SmMap map = getMap(ep.getFabric());
					if(map==null) return null;
					else return (MapNode) map._enclosureNodes.get(((Enclosure)obj).getEnclosureName());
				}
				return (MapNode)SmMap.getInstance()._enclosureNodes.get(((Enclosure)obj).getEnclosureName());
			}
			return (MapNode) obj.getUserObject();
		} catch (ClassCastException cce) {
			_Logger.error(cce.getMessage(), cce);
			return null;
		} catch (Exception ex) {
			return (MapNode) obj.getUserObject();
		}
	}
	
	public MapNode getNode(SmMap map, Enclosure encl) {
		// Delegates to the map's own enclosure lookup.
		return (map.getEnclosureNode(encl));
	}

	@Override
	public MapNode[] getNodes (Enclosure encl) {
		// Gathers the enclosure's node from the San-wide map and from the fabric map of each
		// member port, dropping nulls and duplicates. Two ports in the same fabric map give one
		// node. A null enclosure gives null, and a port whose fabric has no map is skipped.
		if (encl == null) return null;
		ArrayList nodes = new HashedArrayList();
		
		MapNode n = SmMap.getInstance().getEnclosureNode(encl);
		if (n != null && !nodes.contains(n)) nodes.add(n);
		
		if (encl.getMemberCount()> 0) {
			Iterator itr = encl.getMembers().iterator();
			while (itr.hasNext()) {
				EndPort ep = (EndPort)itr.next();
				SmMap map = getMap(ep.getFabric());
				if(map==null){
					continue;
				}
				n = map.getEnclosureNode(encl);
				if (n != null && !nodes.contains(n)) nodes.add(n);
			}
		}
		return (MapNode[])nodes.toArray(new MapNode[nodes.size()]);
	}
	public MapLink getLink (Isl link ){
		// Looks the ISL up in the map of its own fabric.
		return getMap(link.getFabric()).getLink(link);
	}
	public MapLink getLink (NpvLink link ){
		return getMap(link.getFabric()).getLink(link);
	}
	public MapLink getLink(EndPort link) 
	{
		// Returns null when the port, its fabric or the fabric's map is missing.
		if (link != null) {
			Fabric fabric = link.getFabric();
			if (fabric != null) {
				SmMap graph = getMap(fabric);
				if (graph != null) {
					return graph.getLink(link);
				}
			}
		}
		return null;
	}
	
	public MapLink getLink(Hub hub) 
	{
		// Same lookup for a hub's link, with null for a missing hub, fabric or map.
		if (hub != null) {
			Fabric fabric = hub.getFabric();
			if (fabric != null) {
				SmMap graph = getMap(fabric);
				if (graph != null) {
					return graph.getLink(hub);
				}
			}
		}
		
		return null;
	}
	/**
	 * Applies the same platform selection as createNode(Switch) with trace logging; the fabric
	 * plays no part in the choice.
	 */
	public MapNode createNewNode(Fabric fabric, Switch dev) {
		if (_Logger.isTraceEnabled())
			_Logger.trace("\tSwitch: " + dev.toString());
		MapNode node = null;
		if (dev.isN7K()) {
			if (dev.isVdc()) {
				node = new FCoEVdcSwitchNode(dev);
			} else
				node = new MDSN7KSwitchNode(dev);
		} else if (dev.isMDS() || dev.isQuail()) {
			if (dev.isMdsDirector())
				node = new MDS95xxSwitchNode(dev);
			else if (dev.getModelType() == 380)
				node = new MDS9216SwitchNode(dev);
			else if (FRUConstants.isN5K(dev.getModelType()))
				node = new N5KSwitchNode(dev);
			else
				node = new MDSSwitchNode(dev);
		} else if (dev.isSN5428())
			node = new SN5428SwitchNode(dev);
		else
			node = new SwitchNode(dev);

		return node;
	}
	public MapNode createNode(Fabric fabric, Switch dev) {
		// Reuses the switch's existing node when getNode finds one, and builds a new one
		// otherwise. The new node is not added to the map here.
		MapNode node = getNode(dev);
		
		if (node != null)
			return node;
		return createNewNode(fabric, dev);
	}

	// Creates the node of an end port; end ports of an enclosure share one node
	public MapNode createNode(Fabric fabric, EndPort ep) {
		// The map is fetched without the create flag, so the fabric must already be registered.
		SmMap map = getMap(fabric);
		MapNode node;
		if (_Logger.isTraceEnabled()) _Logger.trace("\tEnd Node: " + ep.toString());

		// return null if no switch exists for endpoint
		if(ep.getSwitch()==null){
			if (_Logger.isTraceEnabled())
				_Logger.trace("\t\tEndPort ignored: " + ep.toString() + " doesn't have switch information");
			return null;
		}
		MapNode n1 = null;
		// A node already found for the port, or for its enclosure, is returned unchanged.
		if ((node = getNode(ep)) != null)
			return node;

		 // If it has a Hub, then find the node
		if (ep.getHub() != null)
		{
			// For a port on a hub, this block makes sure the hub's loop node is in the map and
			// applies the filter to that node and its link. It then sets the node's expansion from
			// the collapse-loops setting. Any failure is only traced.
			try 
			{
				SmMap g = getMap(fabric);
				if (g == null) return null;
								
				if ((n1 = getNode(ep.getHub())) == null)
					g.addNode(n1 = createNode(fabric, ep.getHub()));
				
				//set view filter
				if (g.isVsanFilter()) 
				{
					Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
					MapLink l = getLink(ep.getHub());
					if (vsan != null && !ep.getHub().isMemberOfVsan(vsan)) 
					{
						n1.setDimmed(true);
						l.setDimmed(true);
					}
					else
					{
						n1.setDimmed(false);
						l.setDimmed(false);
					}
				}
				else if (g.isGroupFilter()) // group filter, turn off nodes from other groups
				{
					UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK)g._filter);
					MapLink l = getLink(ep.getHub());
					if (group != null && !group.switchExists(ep.getSwitch()) && !ep.getHub().isMemberOfGroup(group)) 
					{
						n1.setDimmed(true);
						l.setDimmed(true);
					}
					else
					{
						n1.setDimmed(false);
						l.setDimmed(false);
					}
				}

				n1.setExpanded(!map.isCollapseLoops());
			}
			catch (Exception ex)
			{
				if (_Logger.isTraceEnabled())
					_Logger.trace("logEmptyCatch - createNode 1", ex);
			}
		}
		node = null;
		// A target always gets a StorageNode. A non-target in an enclosure that passes isFiconCH
		// gets a MainFrame. The remaining cases fall through to the checks below.
		if (ep.getEnclosure() != null) {
			// Check if we're dealing with a MainFrame node
			if (!ep.isTarget() && ep.isFiconCH()) {
				node = new MainFrame(ep);

			} else if (ep.isTarget()) {
				node = new StorageNode(ep);
			}
		} else {
			if (ep.isTarget()) {
				node = new StorageNode(ep);

			}
		}

		// Remaining ports: isFiconCH gives MainFrame, iSCSI gives ISCSIHostNode, isFiconCup gives
		// FiconCUP, and anything else gives HostNode.
		if (node == null) {
			if (ep.isFiconCH()) {
				node = new MainFrame(ep);

			} else if (ep.isISCSI()) {
				node = new ISCSIHostNode(ep);
			} else if(ep.isFiconCup()){
				node = new FiconCUP(ep);
			}
			else
				node = new HostNode(ep);
		}

		// The attachment node is resolved only for its side effect, since only the end node is
		// returned. When no switch nodes are found for the port, the port's switch node is created
		// and added to the map if missing. Otherwise the first expanded switch node, or failing
		// that the last one, is picked.
		if (n1 == null) {
			ArrayList snodes = (ep.getEnclosure() == null ? null :
				SmMap.getSwitchNodes(node));
			if (snodes == null || snodes.size() == 0) {
				n1 = getNode(ep.getSwitch());
				if (n1 == null) {
					try {
						(getMap(fabric)).addNode(n1 = createNode(fabric, ep.getSwitch()));
					} catch (Exception ex) {
						_Logger.trace("logEmptyCatch - createNode 2", ex);
					}
				}
			} else {
				for (int i = 0; i < snodes.size(); i++) {
					n1 = (MapNode)snodes.get(i);
					if (n1.isExpanded())
						break;
				}
			}
		}
		// Labels are hidden on the new node when node labels are switched off for maps.
		if (!SmMap.isDisplayNodeLabels()) {
			node.setNodeLabelDisplayed(false);
		}
		if (ep != null && ep.getEnclosure() != null) {
			// Registering the node under the enclosure name lets later ports of the same enclosure
			// receive this node through getNode instead of a new one.
			map._enclosureNodes.put(ep.getEnclosure().getEnclosureName(), node);
		}
		return node;
	}

	// Creates the loop node of a hub and links it to the node of its switch
	public MapNode createNode(Fabric fabric, Hub hub) {
		// The switch node is looked up before the early return. It is used only when a new loop
		// node has to be linked.
		MapNode sn = getNode(hub.getSwitch());
		MapNode node = getNode(hub);
		if (node != null)
			return node;

		
		if (_Logger.isTraceEnabled())
			_Logger.trace("\tLoop: " + hub.toString());
		// A cloud hub gets a CloudLoopNode; any other hub gets an FCLoopNode.
		if (hub.isCloud()) {
			node = new CloudLoopNode(hub);
		} else {
			node = new FCLoopNode(hub);
		}

		SmMap g = getMap(fabric);
		if (g == null) return null;

		// Makes sure the switch node is in the map and links it to the loop node. The loop node
		// itself is returned unadded, for the caller to add.
		if (sn == null)
			g.addNode(sn = createNode(fabric, hub.getSwitch()));
		g.addLink(new LoopLink(sn, node, hub));


		// Loop nodes start collapsed when the map collapses loops, and expanded otherwise.
		node.setExpanded(!g.isCollapseLoops());
		return node;
	}

	public MapLink createLink(Fabric fabric, Isl link) {
		if (_Logger.isTraceEnabled())
			_Logger.trace("\tISL: " + link.toString());
		// The fabric is used only for tracing. Port channels get PCMapLink, and single ISLs get
		// ISLMapLink.
		if (link.isPortChannel())
			return new PCMapLink(link);
		else
			return new ISLMapLink(link);
	}

	public MapLink createLink(Fabric fabric, NpvLink link) {
		if (_Logger.isTraceEnabled())
			_Logger.trace("\tNpvLink: " + link.toString());
		// The fabric is used only for tracing. Port-channel NPV links get PCNpvMapLink, and the
		// others get NpvMapLink.
		if (link.isPortChannel())
			return new PCNpvMapLink(link);
		else
			return new NpvMapLink(link);
	}

	/**
	 * Makes sure the port's attachment node is in the map, either its switch or its hub's loop
	 * node. It then makes sure the port's own node is in the map and builds the edge link from the
	 * port alone. The caller adds the returned link, and a missing map gives null.
	 */
	public MapLink createLink(Fabric fabric, EndPort ep) {
		MapNode sn = null;
		MapNode n = null;
		SmMap g = getMap(fabric);
		if (g == null) return null;

		if (ep.getHub() == null) {
			sn = (MapNode) ep.getSwitch().getUserObject();
			if (sn == null) {
				sn = createNode(fabric, ep.getSwitch());
				// A node that already has an owner is not added again.
				if (sn != null && sn.getOwner() == null)
					g.addNode(sn);
			}
		} else {
			sn = getNode(ep.getHub());
			if (sn == null) {
				sn = createNode(fabric, ep.getHub());
				if (sn != null && sn.getOwner() == null)
					g.addNode(sn);
			}

			// Applies the same hub filtering as in createNode(Fabric, EndPort), except that the
			// hub's link is updated only when it exists.
			if (g.isVsanFilter()) 
			{
				Vsan vsan = fabric.getVsansByPK((VsanPK) g._filter);
				MapLink l = getLink(ep.getHub());
				if (vsan != null && !ep.getHub().isMemberOfVsan(vsan)) 
				{
					sn.setDimmed(true);
					if (l != null) {l.setDimmed(true);}
				}
				else
				{
					sn.setDimmed(false);
					if (l != null) {l.setDimmed(false);}
				}
			}
			else if (g.isGroupFilter()) // group filter, turn off nodes from other groups
			{
				UserDefinedGroup group = UserDefinedGroupManager.getInstance().getGroup((GroupPK)g._filter);
				MapLink l = getLink(ep.getHub());
				if (group != null && !group.switchExists(ep.getSwitch()) && !ep.getHub().isMemberOfGroup(group)) 
				{
					sn.setDimmed(true);
					if (l != null) {l.setDimmed(true);}
				}
				else
				{
					sn.setDimmed(false);
					if (l != null) {l.setDimmed(false);}
				}
			}
		}

		n = getNode(ep);
		if (n == null) {
			n = createNode(fabric, ep);
			if (n != null && n.getOwner() == null)
				g.addNode(n);
		}
		MapLink l = null;
		// FCoE ports get an FCoEEdgeMapLink; all others get an EdgeMapLink.
		if (ep.isFCoE()) {
			l = new FCoEEdgeMapLink(ep);
			
		} else {
			l = new EdgeMapLink(ep);
		}
		return l;
	}

	public static void removeAllMaps(){
		// Empties only the registry; user objects and enclosure tables keep their references.
		_FabricMaps.clear(); 
	}

	/**
	 * Registry of fabric maps keyed by fabric PK. getGraph fills it when create is set, and getMap
	 * and getMaps read it.
	 */
	static HashMap _FabricMaps = new HashMap();
	/**
	 * The single shared factory, created on the first getInstance call.
	 */
	private static MapFactory _Instance = null;
	public static Logger _Logger = Logger.getLogger(MapFactory.class);
	 
}
