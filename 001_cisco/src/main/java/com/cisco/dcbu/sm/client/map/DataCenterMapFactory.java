/*
 * Builds and looks up the map's nodes and links for the FC and Ethernet switches held by the
 * DataCenter singleton. populateGraph clears the SmMap and refills it in a fixed order: FC
 * switches, ISLs, NPV links, Ethernet switches, then Ethernet ISLs. Each step skips objects that
 * already have a node or link. Created nodes cache themselves in the model object's user object,
 * which getFCNode reads and reset clears. Lookups and per-item creation log failures instead of
 * throwing.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.DataCenter;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DataCenterMapFactory extends LanMapFactory implements MapFactoryIf {
	public static Logger _Logger = Logger.getLogger(DataCenterMapFactory.class);

	static private DataCenterMapFactory _Instance = null;

	/**
	 * Creates the single instance on the first call; the constructor is protected, so other
	 * callers come through here.
	 */
	static public DataCenterMapFactory getInstance()
	{
		if(_Instance == null)
		{
			_Instance = new DataCenterMapFactory();
		}
		return _Instance;
	}

	protected DataCenterMapFactory() {

	}

	/**
	 * Drops the cached map object from every switch and link in the DataCenter, so lookups through
	 * user objects find nothing until new nodes are created.
	 */
	public void reset() {
		AbstractSwitch switches[] = DataCenter.getInstance().getAbstractSwitches();
		if(switches != null)
		{
			for(int i = 0; i < switches.length; i++)
			{
				switches[i].setUserObject(null);
			}
		}

		AbstractLink links[] = DataCenter.getInstance().getAbstractLinks();
		if(links != null)
		{
			for(int i = 0; i < links.length; i++)
			{
				links[i].setUserObject(null);
			}
		}

	}
	
	public void populateGraph(final SmMap g) {
		g.resetData();
		
		// Clear the contents before load
		g.clear();
		
		try {
			// Bulk mode is switched off before load and again in finally, so an exception from any
			// populate step never leaves the map in bulk mode.
			g.setBulkAdding(true);

			populateSwitches(g);
			populateISLs(g);
			populateNpvLinks(g);
			// Ethernet switches come after FC switches because getNode maps an Ethernet switch
			// that coexists with an FC switch to that FC switch's node. Such a node exists only
			// once FC switches are populated, and the Ethernet switch then gets no second node.
			populateEthSwitches(g);
			populateEthISLs(g);
			g.setBulkAdding(false);
			g.load();
		}finally {
			g.setBulkAdding(false);
		}
	}

	protected void populateEthISLs(SmMap g) {
		// Create the links
		ArrayList<EthIsl> links = DataCenter.getInstance().getEthIsls(null);
		if (links == null || links.size() == 0) {
			return;
		}

		for (int i = 0; i < links.size(); i++) {
			// Each link is tried on its own, so one failing link is logged and the remaining links
			// are still added.
			try {
				if (g.getLink(links.get(i)) == null) {
					g.addLink(createLink(links.get(i)));
				}
			}
			catch (Exception ex) {
				_Logger.error(ex.getMessage(), ex);
			}
		}
	}

	protected void populateEthSwitches(SmMap g) {

		EthSwitch[] ethSwitches = DataCenter.getInstance().getEthSwitches();
		if (ethSwitches != null && ethSwitches.length > 0) {
			for (int i = 0; i < ethSwitches.length; i++) {
				try {
					if (getNode(ethSwitches[i]) == null) {
						g.addNode(createNode(ethSwitches[i]));
					}
				}
				catch (Exception ex) {
					_Logger.error(ex.getMessage(), ex);
				}
			}
		}
	}

	private void populateSwitches(SmMap g)
	{
		
		Switch[] switches = DataCenter.getInstance().getSwitches();
		if(switches == null || switches.length == 0) 
		{
			return;
		}

		if(switches != null && switches.length > 0)
		{
			for(int i = 0; i < switches.length; i++)
			{
				try
				{
					if(getNode(switches[i]) == null)
					{
						g.addNode(createNode(switches[i]));
					}
				}
				catch(Exception ex)
				{
					_Logger.error(ex.getMessage(), ex);
				}
			}			
		}
	}

	private void populateNpvLinks(SmMap g)
	{
		NpvLink[] links = DataCenter.getInstance().getNpvLinks();
		if(links == null || links.length == 0) return;
		for(int i = 0; i < links.length; i++)
		{
			try
			{
				if(g.getLink(links[i]) == null)
				{
					g.addLink(createLink(links[i]));
				}
			}
			catch(Exception ex)
			{
				_Logger.error(ex.getMessage(), ex);
			}
		}
	}

	public MapLink createLink(NpvLink link)
	{
		if(link.isPortChannel()) return (new PCNpvMapLink(link, this));
		return (new NpvMapLink(link, this));
	}

	/**
	 * Populates the map with ISLs
	 */
	private void populateISLs(SmMap g)
	{
		Isl[] links = DataCenter.getInstance().getIsls();
		if(links == null || links.length == 0)
		{
			return;
		}
		for(int i = 0; i < links.length; i++)
		{
			try
			{
				if(g.getLink(links[i]) == null)
				{
					g.addLink(createLink(links[i]));
				}
			}
			catch(Exception ex)
			{
				_Logger.error(ex.getMessage(), ex);
			}
		}
	}

	public MapLink createLink(Isl isl)
	{
		if(isl.isPortChannel()) return (new PCMapLink(isl, this));
		return (new ISLMapLink(isl, this));
	}


	public MapNode createNode(Switch dev)
	{
		MapNode node = null;
		// Checks run in order, so an N7K is never tested as MDS. For example, a non-director MDS
		// switch with model type 380 gets MDS9216SwitchNode. Any other non-director MDS or Quail
		// switch gets N5KSwitchNode if its model type is an N5K one, else MDSSwitchNode.
		if(dev.isN7K())
		{
			if (dev.isVdc())
				node = new FCoEVdcSwitchNode(dev);
			else
				node = new MDSN7KSwitchNode(dev);
		}
		else if(dev.isMDS() || dev.isQuail())
		{
			if(dev.isMdsDirector())
			{
				node = new MDS95xxSwitchNode(dev);
			}
			else if (dev.getModelType() == 380)
			{
				node = new MDS9216SwitchNode(dev);
			}
			else if (FRUConstants.isN5K(dev.getModelType()))
			{
				node = new N5KSwitchNode(dev);
			}
			else
			{
				node = new MDSSwitchNode(dev);
			}
		}
		else if (dev.isSN5428())
		{
			node = new SN5428SwitchNode(dev);	
		}
		
		else
		{
			node = new SwitchNode(dev);
		}
		return node;
	}

	/**
	 * Returns the coexisting FC switch's node when there is one, else the node that SmMap instance
	 * 1 holds for the object; any exception is logged and gives null.
	 */
	public MapNode getNode(AbstractModelObject obj)
	{
		MapNode fcNode = null;
		try {
			// Check the FC node first
			fcNode = getFCNode(obj);
			if (fcNode != null)
				return fcNode;
			return SmMap.getInstance(1).getNode(obj);
		}
		catch (Exception ex) {
			_Logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	public MapNode getFCNode(AbstractModelObject obj)
	{
		
		// Only an EthSwitch can resolve here. Its primary key is mapped through the DataCenter's
		// coexist table to an FC switch key, and that switch's cached user object is returned. A
		// missing key, switch or cache at any step gives null.
		if(obj != null && obj instanceof EthSwitch) {
			EthSwitch ethSwitch = (EthSwitch) obj;
			PKIf ethSwitchPK = ethSwitch.getPK();
			if (ethSwitchPK != null) {
				PKIf fcSwitchPK = DataCenter.getInstance().getAllCoexistSwPKs().get(ethSwitchPK);
				
				if (fcSwitchPK != null) {
					AbstractSwitch fcSwitch = DataCenter.getInstance().findSwitchByPK((WwnKey)fcSwitchPK);
					if (fcSwitch != null && fcSwitch.getUserObject() != null) {
						return  (MapNode) fcSwitch.getUserObject();
					}
				} 
			}
		}
		return null;
	}

	public MapLink getLink(AbstractModelObject obj)
	{
		try
		{
			return SmMap.getInstance(1).getLink(obj);	
		}
		catch(Exception ex)
		{
			_Logger.error(ex.getMessage(), ex);
		}
		return null;
	}
	
}
