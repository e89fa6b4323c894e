/*
 * Declares what the traffic-map wizard needs from its controller: capable and selected switch
 * lists, querying and caching the current traffic maps, holding a pending map, building action
 * summaries, applying with cancel support, and the fabric.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.wizard.CompleteStep;
import com.cisco.dcbu.sm.client.npv.wizard.NPVTrafficEngStep;
import com.cisco.dcbu.sm.common.dto.TrafficMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TEWizardController {
	
	public List<TrafficMap> setTrafficMap(List<TrafficMap> map);
	
	public void queryTrafficMap(final NPVTrafficEngStep step) throws Exception;

	public List<TrafficMap> getQueriedTMap();
	
	public Map<Switch, Map> getQueriedServerIfTableMap();

	/**
	 * True when the given list equals the last queried traffic maps.
	 */
	boolean isMapEqualToQueryTMap(List<TrafficMap> pMap);

	public void setOriginalTrafficMap(List<TrafficMap> originalTrafficMap);

	public Set<Switch> getTECapableSwSet();

	public List<Switch> getTECapableSwList();

	public List<Switch> getTESelectedSwList();

	public Set<Switch> getTESelectedSwSet();

	public List<SwitchActionTracker> createTESetActions();

	public void runSetupApply(CompleteStep step);

	public boolean isRunApply();

	public void setCanceled(boolean b);

	public Fabric getFabric();
}
