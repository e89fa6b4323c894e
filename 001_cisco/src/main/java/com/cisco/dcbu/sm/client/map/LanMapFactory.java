/*
 * Builds the LAN map from the Lan model. populateGraph resets the SmMap and adds a node for each
 * Ethernet switch not yet mapped. It then adds a link for each Ethernet ISL not yet present, and
 * loads the map. createNode picks a node class from the switch platform type. getNode and getLink
 * look objects up in SmMap instance 2 and turn lookup failures into null. reset clears the user
 * object of every abstract switch and link in the Lan.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EthIsl;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Lan;
import com.cisco.dcbu.sm.common.type.PlatformType;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class LanMapFactory implements MapFactoryIf
{
    public static Logger _Logger = Logger.getLogger(LanMapFactory.class);
    private static LanMapFactory _Instance;
    
    /**
     * Created on the first call and reused afterwards.
     */
    public static LanMapFactory getInstance()
    {
        if (_Instance == null)
            _Instance = new LanMapFactory();
        return _Instance;
    }
    
    protected LanMapFactory()
    {
    }
    
    /**
     * Null arrays from Lan are skipped, so reset does nothing before switches or links exist.
     */
    public void reset()
    {
        AbstractSwitch[] aSwitches = Lan.getInstance().getAbstractSwitches();
        if (aSwitches != null)
        {
            for (int i = 0; i < aSwitches.length; i++)
            {
                aSwitches[i].setUserObject(null);
            }
        }
        AbstractLink[] aLinks = Lan.getInstance().getAbstractLinks();
        if (aLinks != null)
        {
            for (int i = 0; i < aLinks.length; i++)
            {
                aLinks[i].setUserObject(null);
            }
        }
   }
    
    /**
     * Switch nodes are added before ISL links, and load runs only after both, on the cleared map.
     */
    public void populateGraph(SmMap g)
    {
    	g.resetData();
    	g.clear();
        populateEthSwitches(g);
        populateEthISLs(g);
     	g.load();
    }
       
    protected void populateEthSwitches(SmMap g)
    {
        EthSwitch[] eSwitches = Lan.getInstance().getEthSwitches();
        if (eSwitches != null && eSwitches.length > 0)
        {
            for (int i = 0; i < eSwitches.length; i++)
            {
                try
                {
                    // The duplicate check goes through getNode, which queries SmMap instance 2
                    // rather than g; a failed lookup returns null, so the switch is then added.
                    if (getNode(eSwitches[i]) == null)
                    {
                    	g.addNode(createNode(eSwitches[i]));                    
                    }
                }
                catch (Exception ex)
                {
                	// Each switch is tried on its own, so one failure is logged and the loop
                	// continues.
                	_Logger.error(ex.getMessage(), ex);
                }
            }
        }
    }
    
    protected void populateEthISLs(SmMap g)
    {
        ArrayList<EthIsl> eIslList = Lan.getInstance().getEthIsls(null);
        if (eIslList == null || eIslList.size() == 0)
        {
            return;
        }
        for (int i = 0; i < eIslList.size(); i++)
        {
            try
            {
                // Unlike the switch check, this one asks g itself whether the ISL already has a
                // link.
                if (g.getLink(eIslList.get(i)) == null)
                {
                	g.addLink(createLink(eIslList.get(i)));                 
                }
            }
            catch (Exception ex)
            {
            	_Logger.error(ex.getMessage(), ex);
            }
        }
    }
        
    public MapLink createLink(EthIsl model)
    {
    	return new EthIslMapLink(model, this);
    }
    
    /**
     * Tests run in order and the first match wins. N6K and N5K both give EthN5KSwitchNode, and an
     * N7K that is a VDC gets EthVdcSwitchNode. A switch reporting isFex becomes a FexSwitchNode
     * only if no earlier type matched. Anything else falls back to EthSwitchNode.
     */
    public MapNode createNode(EthSwitch model)
    {
    	PlatformType type = model.getPlatformType();
        if (PlatformType.isTypeOf(type, PlatformType.CAT4K))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.CAT4K " +  model.getName());
        	return new CAT4KSwitchNode(model);
        }    
        else if (PlatformType.isTypeOf(type, PlatformType.CAT6K))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.CAT6K " + model.getName());            
        	return new CAT6KSwitchNode(model);
        }
        else if (PlatformType.isTypeOf(type, PlatformType.CAT))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.CAT " + model.getName());            
        	return new CATSwitchNode(model);
        }
        else if (PlatformType.isTypeOf(type, PlatformType.N6K))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.N6K " + model.getName());            
        	return new EthN5KSwitchNode(model);    
        }
        else if (PlatformType.isTypeOf(type, PlatformType.N5K))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.N5K " + model.getName());            
        	return new EthN5KSwitchNode(model);
        }
        else if (PlatformType.isTypeOf(type, PlatformType.FEX) || model.isFex())
        {
        	_Logger.debug("createNode EthSwitch PlatformType.FEX " + model.getName());            
        	return new FexSwitchNode(model);    
        }
        else if (PlatformType.isTypeOf(type, PlatformType.N7K))
        {
        	_Logger.debug("createNode EthSwitch PlatformType.N7K " + model.getName());
        	if (model.isVdc())
                return new EthVdcSwitchNode(model);    
        	return new N7KSwitchNode(model);
        }
        _Logger.debug("createNode EthSwitch " + model.getName());     
    	return new EthSwitchNode(model);   
    }
    
	/**
	 * A lookup exception is logged and reported as null, the same as a missing node.
	 */
	@Override
	public MapNode getNode(AbstractModelObject model)
	{
		try
		{
			return SmMap.getInstance(2).getNode(model);		
		}
		catch ( Exception ex)		
		{
			_Logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	public MapLink getLink(AbstractModelObject model)
	{
		try
		{
			return SmMap.getInstance(2).getLink(model);		
		}
		catch ( Exception ex)		
		{
			_Logger.error(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Returns an empty array for any enclosure.
	 */
	@Override
	public MapNode[] getNodes(Enclosure enc)
	{
		return new MapNode[0];
	}

}
