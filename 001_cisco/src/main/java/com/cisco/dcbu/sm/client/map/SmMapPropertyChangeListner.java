package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.UserDefinedGroupHighlightAction;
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
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Listener for one map that turns model property events into map changes; the San map and the
 * per-fabric maps share this class and take different branches.
 */
class SmMapPropertyChangeListner implements PropertyChangeListener {
	SmMap _map;
    public static Logger _Logger = Logger.getLogger(SmMapPropertyChangeListner.class);
	
	public SmMapPropertyChangeListner(SmMap map) {
		_map = map;
	}

    /**
     * Counts changes since the San map was last rebuilt; it is reset only when the San map is
     * rebuilt while its window is visible.
     */
    static int _updateSan = 0;

    // This method uses the property name to decide what action is performed on the map
    // Example:  _map is fabric1 map and property is switchAdded, then switch is added to the map and so on.
    @Override
    public void propertyChange(PropertyChangeEvent event) {
    	try{
    		String prop = event.getPropertyName();
    		if(prop == null || prop.equals("")) return;

    		// Marks the end of a batch of events; pending map work is done once here rather than
    		// per event.
    		if(prop.equals("endOfEvents")) {
    			if(_map == SmMap.getInstance() && _updateSan > 0) {
    				if(_map.getWindow().isVisible()) { // do update the San map when its shown so give enough time for Enclosure, EndPort.done to finish in one call
    					_map.resetData();
                        _map.fabricDiscovered(null);
    					_updateSan=0;
    				}
    				// While the San map is hidden, the count is kept, so the rebuild happens at
    				// the first end of batch after it is shown.
    				return;
    			} else if(_map._needLayout && SmMap.isLayoutNewDevices()) {
    				_map.relayout(true); // layout on discovery - don't call repaint (relayout already did it)
    			} else {
    				_map.repaint(false); // update the map - draw any pending changes
    			}
    			return;
    		}

    		// Past this point only per-fabric maps act; the San map reacts only at the end of a
    		// batch.
    		if(_map == SmMap.getInstance()) return; // San map does not worry about these or these events are for other maps (not this one)
    		Object obj = event.getSource();
    		if(obj == null) return;

    		if(obj instanceof San) {
    			if(prop.equals("enclosureAdded")) {
    				if(_map == SmMap.getInstance()) {
    					Enclosure enclosure = (Enclosure) event.getNewValue();
    					if(enclosure.isMemberOfMultiFabrics()) {
    						_map.resetData();
    						_map.fabricDiscovered(null); // refresh only San map
    					}
    				}
    			}
    			return;
    		}
    		if(obj instanceof Fabric) { // Make sure _map was refreshed (old one destryed) before adding new components
    			if(prop.equals("switchAdded")) { // add switch node to the map
    				try {
						_map.setNeedLayout(true);
						_map.addSwitch((Switch) event.getNewValue());
					}
					finally{
						UIControls.getInstance().refreshPerspectiveMode(true);
					}
    				return;
    			} else if(prop.equals("endPortAdded")) { // add host/storage node to the map
    				_map.setNeedLayout(true);
    				_map.addEndPort((EndPort) event.getNewValue());
    				return;
    			} else if(prop.equals("islAdded")) { // add isl link to the map
    				_map.addIsl((Isl) event.getNewValue());
    				return;
    			} else if(prop.equals("npvLinkAdded")) { // add NPV link to the map
    				_map.addNpvLink((NpvLink) event.getNewValue());
    				return;
    			} else if(prop.equals("switchRemoved")) { // remove switch node from the map
    				MapNode n = MapFactory.getInstance().getNode((Switch) event.getOldValue());
    				if(n == null) return; // not on map
    				try {
						_map.removeNode(n);
					}
					finally{
						UIControls.getInstance().refreshPerspectiveMode(true);
					}
    			} else if(prop.equals("islRemoved")) { // remove isl link from the map
    				MapLink l = _map.getLink((Isl) event.getOldValue());
    				if(l == null) return; // not on map
    				_map.removeLink(l);
    			} else if(prop.equals("npvLinkRemoved")) { // remove NPV link from the map
    				MapLink l = _map.getLink((NpvLink) event.getOldValue());
    				if(l == null) return; // not on map
    				_map.removeLink(l);
    			} else if(prop.equals("hubRemoved")) { // remove node and/or hub from the map
    				Hub hub = (Hub) event.getOldValue();
    				MapNode n = MapFactory.getInstance().getNode(hub);
    				if(n != null) _map.removeNode(n);
    				// link endport to switch, if any
    				if(hub != null && hub.getMemberCount() == 1) { // restore remaining (if any) endport
    					EndPort ep = hub.getMembers().get(0);
    					if(ep != null && _map.getLink(ep) == null) { // only add new link
    						ep.setHub(null);
    						if(ep.getSwitch() != null) _map.addLink(MapFactory.getInstance().createLink(ep.getFabric(), ep));
    					}
    				}
    				return;
    			} else if(prop.equals("endPortRemoved")) { // remove host/storage node from the map
    				// Removing an end port changes what the San map shows, so a San rebuild is
    				// queued.
    				_updateSan++;
    				MapNode n = MapFactory.getInstance().getNode((EndPort) event.getOldValue());
    				MapLink l = _map.getLink((EndPort) event.getOldValue());
    				if(l != null) _map.removeLink(l); // remove link from the map
    				if(n != null) {
    					Enclosure encl =((EndPort) event.getOldValue()).getEnclosure();
						// The node goes only when its enclosure has no members left; a shared
						// enclosure node stays and is refreshed.
						if (encl == null || encl.getMemberCount() < 1) {
							_map.removeNode(n); // remove node from the map;
							if(encl != null && encl.getEnclosureName() != null)
								_map._enclosureNodes.remove(encl.getEnclosureName());
						} else { // enclosure is visible at this fabric, refresh the node
							n.update();
						}
    					Hub hub = ((EndPort) event.getOldValue()).getHub();
    					// A hub with at most one member left is dissolved; failures here are
    					// traced and ignored.
    					if(hub != null && hub.getMemberCount()<=1) {
    						EndPort ep = null;
    						if(hub.getMemberCount() == 1) ep = hub.getMembers().get(0);
    						try {
    							_map.removeNode(MapFactory.getInstance().getNode(hub));
    							if(ep != null) {
    								ep.setHub(null);
    								_map.addLink(MapFactory.getInstance().createLink(ep.getFabric(), ep));
    							}
    						} catch (Exception ex1) {
								if(_Logger.isTraceEnabled())
									_Logger.trace("logEmptyCatch - endPortRemoved", ex1); // okay to ignore
							}//ignore
    					}
    				}
    			}  else if(prop.equals("purge")) {
    				// Purge: layout is cancelled, the map is stored and emptied, this listener is
    				// detached from its source, then the map is rebuilt.
    				Fabric f = _map.getFabric();
    				LayoutAction.getInstance().cancel();
    				_map.store(null);
    				_map.resetData();
    				if(f != null && obj == f) f.removePropertyChangeListener(this);
    				else San.getInstance().removePropertyChangeListener(this);
    				_map.fabricDiscovered(f);
    				if(f != null) SmMap.getInstance().fabricDiscovered(null);// update San
    				if(_map._filter instanceof GroupPK) {
    					final UserDefinedGroup g = UserDefinedGroupManager.getGroup((GroupPK) _map._filter);
    					// Deferred to the event thread, so the group highlight runs after the
    					// rebuild above.
    					SwingUtilities.invokeLater(new Runnable() {
    						@Override
    						public void run() {UserDefinedGroupHighlightAction.getInstance().setUserDefinedGroup(g); UserDefinedGroupHighlightAction.getInstance().execute();}
    					});
    				}
    			}
    		} else if(obj instanceof Enclosure) { // update enclosure icon, vsans and members
				_updateSan++; // update san to reflect the change in vsans
				try {
					MapNode n = null;
					if(prop.equals("name")) {
						n = (MapNode) _map._enclosureNodes.remove((String) event.getOldValue());
    					_map._enclosureNodes.put(((Enclosure) event.getSource()).getPK(), n);
					} else if(prop.equals("isTarget")) {
						n = (MapNode) _map._enclosureNodes.get(((Enclosure) event.getSource()).getEnclosureName());
						Enclosure encl = (Enclosure) event.getSource();
                                                ArrayList eps = encl.getMembers();
                                                ArrayList fs = new HashedArrayList();
                                                for(int j = 0; j<eps.size(); j++) {
                                                    EndPort ep = (EndPort) eps.get(j);
                                                    // Each fabric is kept once, even if several members
                                                    // sit in it.
                                                    if(!fs.contains(ep.getFabric())) fs.add(ep.getFabric());
                                                }
                                                for(int j = 0 ; j < fs.size(); j++) {
                                                    Fabric f = (Fabric) fs.get(j);
                                                    SmMap map = MapFactory.getInstance().getMap(f);
    						MapNode n1 = (MapNode) map._enclosureNodes.remove(encl.getEnclosureName());
    						double x = 0;
    						double y = 0;
    						if(n1 != null) {
    							x = n1.getIconCenterX();
    							y = n1.getIconCenterY();
    							map.remove(n1);
    						}
    						eps = encl.getMembers((FabricPK) f.getPK()); // only this fabric members
    						for(int k = 0; k<eps.size(); k++) {
								n1 = map.addEndPort((EndPort) eps.get(k));
							}
							// A center of (0,0) counts as no saved position; only the last node
							// added gets the old center.
							if(n1 != null && (x != 0 || y != 0)) { n1.setIconCenter(x, y); map.setNodeSize(n1);}
                                                }
					} else {
						n = (MapNode) _map._enclosureNodes.get(((Enclosure) event.getSource()).getEnclosureName());
					}
					if(n != null) n.update();
				} catch (Exception ex) {
					if(_Logger.isTraceEnabled())
						_Logger.trace("logEmptyCatch - isTarget", ex); // okay to ignore for now
				}// ignore
				return;
			} else if(obj instanceof Switch) {
    			try {
    				MapNode n = MapFactory.getInstance().getNode((Switch) event.getSource());
    				if(n == null) return;
    				// A model type change needs a new node from the factory, which then replaces
    				// the old one.
    				if(prop.equals("modelType")) { //change switch node
    					MapNode newNode = MapFactory.getInstance().createNewNode(_map.getFabric(), (Switch) event.getSource());
    					if(n != null && newNode != null) {
    						_map.addSwitchNode(newNode);
    						_map.replaceNode(n, newNode);
    					}
    					return;
    				} else {
    					n.update();
    				}
    			} catch (Exception ex) {
    				if(_Logger.isTraceEnabled())
    					_Logger.trace("logEmptyCatch - switch update", ex); // okay to ignore for now
    			}// ignore
    		} else if(obj instanceof NpvLink) {
    			_map.addNpvLink((NpvLink) event.getSource());
    		} else if(obj instanceof Isl) {
    			_map.addIsl((Isl) event.getSource());
    		} else if(obj instanceof EndPort) {
    			// A new switch or interface index moves the end port, so it is added to the map
    			// again.
    			if(prop.equals("switch") || prop.equals("ifIndex")) {
    				_map.addEndPort((EndPort) obj);
    				return;
                } else if (prop.equals("hub") || prop.equals("hubRemoved")) {
                    return; // add it here when needed --
    			} else if(prop.equals("enclosure")) {
    				_updateSan++; // update san to reflect vsan change ??
    				try {
    					Enclosure oldEncl = (Enclosure) event.getOldValue();
    					_map.updateEnclsoures((EndPort) obj, oldEncl);
    				} catch (Exception ex) {
    					if(_Logger.isTraceEnabled()) _Logger.trace("logEmptyCatch - enclosure", ex); // okay to ignore for now
    				}//ignore
    				return;
    			} else {
    				MapNode n = MapFactory.getInstance().getNode((EndPort) obj);
    				if(n != null) n.update();
    				MapLink l = _map.getLink((EndPort) obj, true);
    				if(l != null) l.update();
    			}
    		}
    	}catch(Exception ex){
			if(_Logger.isTraceEnabled())
				_Logger.trace("exception in SmMap propertyChange - ", ex);
    	}
    }
}
