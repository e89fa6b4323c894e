/*
 * Serves fabric and LAN topology to clients. Getter methods read the server model (fabrics through
 * SanManager, the LAN through DCManager, groups through GroupManager) and turn each model object
 * into a transfer object, returning empty arrays rather than null. The map methods resolve a
 * fabric, VSAN or group and gather those transfer objects into the inner VisioMapGenerator. The
 * generator turns them into nodes and links, applies a per-user saved layout or runs automatic
 * layout, and exports a diagram file below the dcm directory. The fabricName field is shared
 * state: each map call overwrites it first, and the getters and the generator read it for titles,
 * log lines and error text.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.TopologyLocal;
import com.cisco.dcbu.sm.common.rif.TopologyManager;
import com.cisco.dcbu.sm.common.rif.TopologyRemote;
import com.cisco.dcbu.sm.common.topology.dto.TopoAbstractDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEdgeLinkDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEnclosureDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEthIslDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEthSwitchDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoHubDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoIslDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoNpvLinkDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoNxPortDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoSwitchDto;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.visio.VisioEdgeLinkIntf;
import com.cisco.dcbu.sm.common.visio.VisioExportAdapter2;
import com.cisco.dcbu.sm.common.visio.VisioGraph;
import com.cisco.dcbu.sm.common.visio.VisioGraphIntf;
import com.cisco.dcbu.sm.common.visio.VisioIslLinkIntf;
import com.cisco.dcbu.sm.common.visio.VisioLayoutServer2;
import com.cisco.dcbu.sm.common.visio.VisioLoopLink;
import com.cisco.dcbu.sm.common.visio.VisioLoopNodeIntf;
import com.cisco.dcbu.sm.common.visio.VisioMapFactory;
import com.cisco.dcbu.sm.common.visio.VisioNode;
import com.cisco.dcbu.sm.common.visio.VisioNodeIntf;
import com.cisco.dcbu.sm.common.visio.VisioSwitchNodeIntf;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.ejb.Remote;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.log4j.Logger;

/**
 * 
 * This is the singleton bean that implements the fabric topology side of
 * the Topology Service. Starts as an EJB and is registered in JMX as
 * "dcm:service=TopologyBean".
 *
 */

@Remote(value = {TopologyRemote.class})
@Singleton @Startup
public class TopologyBean implements TopologyLocal, TopologyRemote, TopologyManager, TopologyBeanMBean
{ 
	
	/**
	 *  Maximum line length of the port channel member link text.
	 */
	public static final int TOOLTIP_LINE_LENGTH = 60;
	
	/*
	 * JMX registration
	 */
	private MBeanServer platformMBeanServer;
	// Assigned in registerInJMX and read back by unregisterFromJMX, so the name used to unregister
	// is always the one that was registered.
	private ObjectName objectName = null;
	

	/**
	 * Logger
	 */
	Logger logger = Logger.getLogger("fms");
	/**
	 * Name of fabric that is most recently set by remote call.
	 */
    String fabricName = null;
    /**
     * Max number of enclosures, otherwise end devices are hidden and multiple links collapsed
     */
    int maxNodes = 3000;

    
    
    /**
     * Get the group structure for specified fabric and groupName
     * @param fabricID
     * @param groupName
     */
    public GroupBase getGroup(int fabricID, final String groupName)
    {
    	// The key combines the fabric id and the group name; callers treat a null result as "group
    	// not found" and raise a RemoteException.
    	GroupPK groupPK = new GroupPK(new FabricPK(fabricID), groupName);
    	GroupBase group = GroupManager.getInstance().getGroup(groupPK);
    	return group;
    }

    /**
     * Get the group structure for specified group database id
     * @param groupDBID
     */
    public GroupBase getGroup(long groupDBID)
    {
		// Linear scan over the groups of every fabric; the first group whose database id matches
		// is returned.
		GroupBase[] groups = GroupManager.getInstance().getGroups();
		for (int i=0; i<groups.length; i++)
		{
			if (groups[i].getDBID()==groupDBID)
			{
				return groups[i];
			}
		}

		// No match gives null; the groupDBID variant of createVisioMap turns that into a
		// RemoteException.
		return null;
    }

    /**
     * Get the vsan objects for specified fabric and vsanID
     * @param fabricID
     * @param vsanID
     * @throws RemoteException
     */
    public VsanImpl[] getVsans(int fabricID, int vsanID) throws RemoteException
    {
    	VsanImpl[] vsans = null;
    	// A fabric that is no longer known is an error here, unlike the per-fabric getters further
    	// down, which return empty arrays for that case.
    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
    	if (fabric==null)
	    {
	        // bail - fab went away
	        RemoteException remoteException =  new RemoteException("Cannot generate visio diagram.  Fabric no longer exists or is not managed: fabric="+fabricName);
			logger.debug(remoteException);
			
			throw remoteException;
	    }

    	// Returned unchanged; createVisioMap treats both null and an empty array as "VSAN not
    	// found".
    	vsans = fabric.findVsan(vsanID);
    	return vsans;
    }

	// Reads the LAN's Ethernet switches from DCManager and converts each one to a DTO. A missing
	// manager, LAN or list simply yields an empty array. Any exception while reading the model is
	// logged and rethrown as a RemoteException that keeps the cause.
	public TopoEthSwitchDto[] getEthSwitches() throws RemoteException
    {
		TopoEthSwitchDto[] topoEthSwitchDto = null;		
		ArrayList<EthSwitchImpl> allSwitches = new ArrayList<EthSwitchImpl>();
		
		try
		{
			DCManager dcManager = DCManager.getInstance();
			if (dcManager!=null)
			{
				LanImpl lanImpl = dcManager.getLan();
				if (lanImpl!=null)
				{
			    	List<EthSwitchImpl> switchList = lanImpl.getEthSwitches();
			    	if (switchList != null)
			    	{
			    		// The switches are copied into a local list so the DTO conversion can run
			    		// after the try block.
			    		allSwitches.addAll(switchList);
			    	}
				}
			}
		}
	    catch (Exception ex)
	    {
	    	logger.debug(ex);
	    	throw new RemoteException("Cannot get ethernet switches",ex); 
	    }

		// allSwitches is created locally and is never null, so only the size decides whether any
		// DTOs are built.
		if (allSwitches != null && allSwitches.size() > 0)
		{
	        topoEthSwitchDto = new TopoEthSwitchDto[allSwitches.size()];
	    	for (int i=0; i<allSwitches.size(); i++)
	    	{
	    		topoEthSwitchDto[i]= createTopoEthSwitchDto(allSwitches.get(i));
	    	}
		}
    	
    	// Guarantees an array for callers: a LAN with no switches returns length 0, which the map
    	// generator loops over without special cases.
    	if (topoEthSwitchDto == null)
    	{
    		topoEthSwitchDto = new TopoEthSwitchDto[0];
    	}

    	logger.debug("getEthSwiches numSwitches="+topoEthSwitchDto.length);
    	return topoEthSwitchDto;
    }

	// Follows the same pattern as getEthSwitches, but for Ethernet ISLs; each DTO carries both
	// switch PKs, which the generator later uses to find the link's end nodes.
	public TopoEthIslDto[] getEthIsls() throws RemoteException
    {
		TopoEthIslDto[] topoEthIslDto = null;		
		ArrayList<EthIslImpl> allIsls = new ArrayList<EthIslImpl>();
		
		try
		{
			DCManager dcManager = DCManager.getInstance();
			if (dcManager!=null)
			{
				LanImpl lanImpl = dcManager.getLan();
				if (lanImpl!=null)
				{
			    	List<EthIslImpl> switchList = lanImpl.getEthIsls();
			    	if (switchList != null)
			    	{
			    		allIsls.addAll(switchList);
			    	}
				}
			}
		}
	    catch (Exception ex)
	    {
	    	logger.debug(ex);
	    	throw new RemoteException("Cannot get ethernet isls",ex); 
	    }

		if (allIsls != null && allIsls.size() > 0)
		{
	        topoEthIslDto = new TopoEthIslDto[allIsls.size()];
	    	for (int i=0; i<allIsls.size(); i++)
	    	{
	    		topoEthIslDto[i]= createTopoEthIslDto(allIsls.get(i));
	    	}
		}
    	
    	if (topoEthIslDto == null)
    	{
    		topoEthIslDto = new TopoEthIslDto[0];
    	}

    	logger.debug("getEthIsls numIsls="+topoEthIslDto.length);
    	return topoEthIslDto;
    }
    
    /**
     * Returns the web server path.
     */
    public String getUri()throws RemoteException
    {
    	// Delegates directly to GenUtil; no state of this bean is involved.
    	return GenUtil.getWebServerPath();
    }
    
	// Collects the switches of every opened fabric into one list, in fabric order, for the
	// data-center map. Null fabrics, fabrics that are not opened and fabrics without switches are
	// skipped, not reported.
	public TopoSwitchDto[] getAllSwitches() throws RemoteException
    {
		TopoSwitchDto[] topoSwitches = null;		
		ArrayList<SwitchImpl> allSwitches = new ArrayList<SwitchImpl>();
		
		try
		{
			FabricImpl[] fabrics = SanManager.getInstance().getFabrics();

			FabricImpl fabric = null;
			if (fabrics != null)
			{
	            for (int i=0; i<fabrics.length; i++)
	            {
		    		fabric = fabrics[i];
		    		
		    		if (fabric == null)
		    		{
		    			continue;
		    		}

		        	// Only opened fabrics contribute, so a fabric that is known but not opened has
		        	// none of its switches on the data-center map.
		        	if (!SanManager.getInstance().isOpened(fabric.getPK()))
		        	{
		        		continue;
		        	}

		        	SwitchImpl[] fcSwitchList = fabric.getSwitches();
		        	if (fcSwitchList == null || fcSwitchList.length <= 0)
		        	{
		        		continue;
		        	}

		        	for (int j=0; j<fcSwitchList.length; j++)
		        	{
		        		allSwitches.add(fcSwitchList[j]);
		        	}
	            }
	        }
		}
	    catch (RemoteException re)
	    {
	        // A RemoteException is rethrown as is, so it is not wrapped a second time by the
	        // generic handler below.
	        throw re;
	    }
		catch (Exception ex)
	    {
	    	logger.debug(ex);
	    	// Any other failure while walking the fabrics is logged and wrapped with its cause.
	    	throw new RemoteException("Cannot get switches",ex); 
	    }

		if (allSwitches != null && allSwitches.size() > 0)
		{
	        topoSwitches = new TopoSwitchDto[allSwitches.size()];
	    	for (int i=0; i<allSwitches.size(); i++)
	    	{
	    		// The conversion runs outside the try, so an unchecked exception from
	    		// createTopoSwitchDto reaches the caller unwrapped.
	    		topoSwitches[i]= createTopoSwitchDto(allSwitches.get(i));
	    	}
		}
    	
    	if (topoSwitches == null)
    	{
    		topoSwitches = new TopoSwitchDto[0];
    	}

    	logger.debug("getAllSwitches numSwitches="+topoSwitches.length);
    	return topoSwitches;
    }


	// Same walk as getAllSwitches, but it gathers ISLs from each opened fabric; every ISL is
	// converted with createTopoIslDto, including its port-channel member text.
	public TopoIslDto[] getAllIsls() throws RemoteException
    {
		TopoIslDto[] topoIsls = null;		
		ArrayList<IslImpl> allIsls = new ArrayList<IslImpl>();
		
		try
		{
			FabricImpl[] fabrics = SanManager.getInstance().getFabrics();

			FabricImpl fabric = null;
			if (fabrics != null)
			{
	            for (int i=0; i<fabrics.length; i++)
	            {
		    		fabric = fabrics[i];
		    		
		    		if (fabric == null)
		    		{
		    			continue;
		    		}

		        	if (!SanManager.getInstance().isOpened(fabric.getPK()))
		        	{
		        		continue;
		        	}

		        	IslImpl[] islList = fabric.getIsls();
		        	if (islList == null || islList.length <= 0)
		        	{
		        		continue;
		        	}

		        	for (int j=0; j<islList.length; j++)
		        	{
		        		allIsls.add(islList[j]);
		        	}
	            }
	        }
		}
	    catch (RemoteException re)
	    {
	        throw re;
	    }
		catch (Exception ex)
	    {
	    	logger.debug(ex);
	    	throw new RemoteException("Cannot get isls",ex); 
	    }

		if (allIsls != null && allIsls.size() > 0)
		{
	        topoIsls = new TopoIslDto[allIsls.size()];
	    	for (int i=0; i<allIsls.size(); i++)
	    	{
	    		topoIsls[i]= createTopoIslDto(allIsls.get(i));
	    	}
		}
    	
    	if (topoIsls == null)
    	{
    		topoIsls = new TopoIslDto[0];
    	}

    	logger.debug("getAllIsls numIsls="+topoIsls.length);
    	return topoIsls;
    }


	// Same walk as getAllSwitches, but it gathers NPV links from each opened fabric;
	// createTopoNpvLinkDto maps the core switch to side 1 and the edge switch to side 2.
	public TopoNpvLinkDto[] getAllNpvLinks() throws RemoteException
    {
		TopoNpvLinkDto[] topoNpvLinks = null;		
		ArrayList<NpvLinkImpl> allNpvLinks = new ArrayList<NpvLinkImpl>();
		
		try
		{
			FabricImpl[] fabrics = SanManager.getInstance().getFabrics();

			FabricImpl fabric = null;
			if (fabrics != null)
			{
	            for (int i=0; i<fabrics.length; i++)
	            {
		    		fabric = fabrics[i];
		    		
		    		if (fabric == null)
		    		{
		    			continue;
		    		}

		        	if (!SanManager.getInstance().isOpened(fabric.getPK()))
		        	{
		        		continue;
		        	}

		        	NpvLinkImpl[] npvLinkList = fabric.getNpvLinks();
		        	if (npvLinkList == null || npvLinkList.length <= 0)
		        	{
		        		continue;
		        	}

		        	for (int j=0; j<npvLinkList.length; j++)
		        	{
		        		allNpvLinks.add(npvLinkList[j]);
		        	}
	            }
	        }
		}
	    catch (RemoteException re)
	    {
	        throw re;
	    }
		catch (Exception ex)
	    {
	    	logger.debug(ex);
	    	throw new RemoteException("Cannot get isls",ex); 
	    }

		if (allNpvLinks != null && allNpvLinks.size() > 0)
		{
	        topoNpvLinks = new TopoNpvLinkDto[allNpvLinks.size()];
	    	for (int i=0; i<allNpvLinks.size(); i++)
	    	{
	    		topoNpvLinks[i]= createTopoNpvLinkDto(allNpvLinks.get(i));
	    	}
		}
    	
    	if (topoNpvLinks == null)
    	{
    		topoNpvLinks = new TopoNpvLinkDto[0];
    	}

    	logger.debug("getAllNpvLinks numNpvLinks="+topoNpvLinks.length);
    	return topoNpvLinks;
    }

    
    
	/**
	 * Return an array of all the switchDto objects that are a member of the passed fabric.
	 * If none, then a zero length array is returned
	 * 
	 * @param fabricID
	 * @throws RemoteException
	 */
    public TopoSwitchDto[] getSwitches(int fabricID) throws RemoteException
    {
    	// This is the first getter the fabric map calls, so its two checks (fabric exists, fabric
    	// opened) decide whether a fabric map can be built at all; the later getters return empty
    	// arrays instead of failing.
    	TopoSwitchDto[] topoSwitches = null;    	
    	
        try
        {
        	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
            if (fabric==null)
            {
                // bail - fab went away
                RemoteException remoteException =  new RemoteException("Cannot generate visio diagram.  Fabric no longer exists or is not managed: fabric="+fabricName);
    			logger.debug(remoteException);
    			
    			throw remoteException;
            }

        	// A fabric that SanManager still knows but has not opened fails here, before any other
        	// DTO list is gathered.
        	if (!SanManager.getInstance().isOpened(new FabricPK(fabricID)))
        	{
                // bail - fab not open
                RemoteException remoteException =  new RemoteException("Cannot generate visio diagram.  Fabric is not managed: fabric="+fabricName);
    			logger.debug(remoteException);
    			
    			throw remoteException;
        	}

        	SwitchImpl[] fcSwitchList = fabric.getSwitches();
        	if (fcSwitchList != null && fcSwitchList.length > 0)
        	{
                // One DTO per model switch, at the same index.
                topoSwitches = new TopoSwitchDto[fcSwitchList.length];

            	for (int i=0; i<fcSwitchList.length; i++)
            	{
            		topoSwitches[i]= createTopoSwitchDto(fcSwitchList[i]);
            	}
        	}
        }
        catch (RemoteException re)
        {
            throw re;
        }
        catch (Exception ex)
        {
        	logger.debug(ex);
        	throw new RemoteException("Cannot get switches",ex); 
        }		
        
    	if (topoSwitches == null)
    	{
    		topoSwitches = new TopoSwitchDto[0];
    	}

    	logger.debug("getSwitches fabric="+fabricName+" numSwitches="+topoSwitches.length);
    	return topoSwitches;
    }
    
	// Copies both switch PKs and names, both interface names, presence and status onto a DTO built
	// from the base object. The two PKs are the keys the generator uses to look up the link's end
	// nodes.
	public TopoEthIslDto createTopoEthIslDto(EthIslImpl islImpl)
	{
		EthIslBase islBase = (EthIslBase)islImpl.getBaseObject();
		TopoEthIslDto topoIslDto = new TopoEthIslDto(islBase);

		topoIslDto.setSwitch1PK(islImpl.getSwitch1().getSwitchPK());
		topoIslDto.setSwitch2PK(islImpl.getSwitch2().getSwitchPK());
		topoIslDto.setSwitch1Name(islImpl.getSwitch1().getName());
		topoIslDto.setSwitch2Name(islImpl.getSwitch2().getName());
		topoIslDto.setIfIndex1Name(islImpl.getIfIndex1Name());
		topoIslDto.setIfIndex2Name(islImpl.getIfIndex2Name());

		topoIslDto.setPresent(islImpl.isPresent());
		topoIslDto.setStatus(islImpl.getStatus());

		return topoIslDto;	
	}

	// The display name is taken from the impl and set explicitly on the DTO after it is built from
	// the base object.
	public TopoEthSwitchDto createTopoEthSwitchDto(EthSwitchImpl switchImpl)
	{
		EthSwitchBase switchBase = (EthSwitchBase)switchImpl.getBaseObject();
		TopoEthSwitchDto topoSwitchDto = new TopoEthSwitchDto(switchBase);

		topoSwitchDto.setName(switchImpl.getName());

		return topoSwitchDto;	
	}

	// The Fibre Channel switch DTO is built the same way as the Ethernet one: base object first,
	// then the name from the impl.
	public TopoSwitchDto createTopoSwitchDto(SwitchImpl switchImpl)
	{
		SwitchBase switchBase = (SwitchBase)switchImpl.getBaseObject();
		TopoSwitchDto topoSwitchDto = new TopoSwitchDto(switchBase);

		topoSwitchDto.setName(switchImpl.getName());

		return topoSwitchDto;	
	}


	/**
	 * 
	 * Returns an array of IslDto objects. Zero length if none found.
	 * Returns all the isls belonging to the fabric.
	 * 
	 * @param fabricID
	 */
	public TopoIslDto[] getIsls(int fabricID)
    {
		// Starts as an empty array so that a missing fabric returns length 0 instead of throwing.
		TopoIslDto[] topoIsls = new TopoIslDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoIsls;
        }

		IslImpl[] islList = fabric.getIsls();
		IslImpl islImpl = null;
		
		if (islList != null && islList.length > 0)
		{
	        // The array is sized to the model's ISL count; an entry skipped below leaves its slot
	        // null, and the generator skips null slots.
	        topoIsls = new TopoIslDto[islList.length];
	    	for (int i=0; i<islList.length; i++)
	    	{
	        	islImpl = islList[i];
	        	if (islImpl==null)
	        	{
	        		continue;
	        	}
	        	
	        	// createTopoIslDto dereferences both switches, so ISLs missing either end are
	        	// skipped; a fresh NullPointerException is logged only to put a stack trace in the
	        	// log.
	        	if (islImpl.getSwitch1()==null || islImpl.getSwitch2()==null)
	        	{
					logger.warn("getIsls() islImpl.getSwitch1()==null or islImpl.getSwitch2()==null, islImpl="+islImpl.getPK(), new NullPointerException());
					continue;
	        	}
	        	
	    		topoIsls[i] = createTopoIslDto(islImpl);
	    	}
		}
    	
    	if (topoIsls == null)
    	{
    		topoIsls = new TopoIslDto[0];
    	}

    	logger.debug("getIsls fabric="+fabricName+" numIsls="+topoIsls.length);
    	return topoIsls;
    }


	/**
	 * 
	 * Returns an array of NpvLinks. Zero length if none found.
	 * Returns all the NpvLinks belonging to the fabric.
	 * 
	 * @param fabricID
	 */
	public TopoNpvLinkDto[] getNpvLinks(int fabricID)
    {
   		// Starts empty so that a missing fabric returns length 0; otherwise there is one DTO per
   		// NPV link, at the same index.
   		TopoNpvLinkDto[] topoNpvLinks = new TopoNpvLinkDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoNpvLinks;
        }

        NpvLinkImpl[] npvLinkList = fabric.getNpvLinks();
		
		if (npvLinkList != null && npvLinkList.length > 0)
		{
	        topoNpvLinks = new TopoNpvLinkDto[npvLinkList.length];
	    	for (int i=0; i<npvLinkList.length; i++)
	    	{
	    		topoNpvLinks[i] = createTopoNpvLinkDto(npvLinkList[i]);
	    	}
		}
    	
    	if (topoNpvLinks == null)
    	{
    		topoNpvLinks = new TopoNpvLinkDto[0];
    	}

    	logger.debug("getNpvLinks fabric="+fabricName+" numNpvLinks="+topoNpvLinks.length);
    	return topoNpvLinks;
    }


	// Besides the fields shared with Ethernet ISLs, copies the FCIP and port-channel flags and
	// builds the member-link text in both orientations.
	public TopoIslDto createTopoIslDto(IslImpl islImpl)
	{
		IslBase islBase = (IslBase)islImpl.getBaseObject();
		TopoIslDto topoIslDto = new TopoIslDto(islBase);


		topoIslDto.setSwitch1PK(islImpl.getSwitch1().getSwitchPK());
		topoIslDto.setSwitch2PK(islImpl.getSwitch2().getSwitchPK());
		topoIslDto.setFCIP(islImpl.isFCIP());
		topoIslDto.setPortChannel(islImpl.isPortChannel());
		topoIslDto.setSwitch1Name(islImpl.getSwitch1().getName());
		topoIslDto.setSwitch2Name(islImpl.getSwitch2().getName());
		topoIslDto.setIfIndex1Name(islImpl.getIfIndex1Name());
		topoIslDto.setIfIndex2Name(islImpl.getIfIndex2Name());

		topoIslDto.setPresent(islImpl.isPresent());
		topoIslDto.setStatus(islImpl.getStatus());

		// Member link text in both directions
		topoIslDto.setPcMemberLinksAsStringSwap(getPCMemberLinksAsString(true, islImpl));
		topoIslDto.setPcMemberLinksAsString(getPCMemberLinksAsString(false, islImpl));
		
		return topoIslDto;	
	}


	// The core switch becomes side 1 with its F-port name and the edge switch side 2 with its
	// NP-port name; the FCIP and port-channel flags are always false for these links.
	public TopoNpvLinkDto createTopoNpvLinkDto(NpvLinkImpl npvLinkImpl)
	{
		NpvLinkBase npvLinkBase = (NpvLinkBase)npvLinkImpl.getBaseObject();
		TopoNpvLinkDto topoNpvLinkDto = new TopoNpvLinkDto(npvLinkBase);

		topoNpvLinkDto.setSwitch1PK(npvLinkImpl.getCoreSwitch().getSwitchPK());
		topoNpvLinkDto.setSwitch2PK(npvLinkImpl.getEdgeSwitch().getSwitchPK());
		topoNpvLinkDto.setFCIP(false);
		topoNpvLinkDto.setPortChannel(false);
		topoNpvLinkDto.setSwitch1Name(npvLinkImpl.getCoreSwitch().getName());
		topoNpvLinkDto.setSwitch2Name(npvLinkImpl.getEdgeSwitch().getName());
		topoNpvLinkDto.setIfIndex1Name(npvLinkImpl.getFPortIfname());
		topoNpvLinkDto.setIfIndex2Name(npvLinkImpl.getNpPortIfname());

		topoNpvLinkDto.setPresent(npvLinkImpl.isPresent());
		topoNpvLinkDto.setStatus(npvLinkImpl.getStatus());

		topoNpvLinkDto.setPcMemberLinksAsStringSwap(getPCMemberLinksAsString(true, npvLinkImpl));
		topoNpvLinkDto.setPcMemberLinksAsString(getPCMemberLinksAsString(false, npvLinkImpl));
		
		return topoNpvLinkDto;	
	}
	
	
	/**
	 * Member links of an NPV link; always null.
	 * @param swap
	 * @param npvLinkImpl
	 */
	private String getPCMemberLinksAsString(boolean swap, NpvLinkImpl npvLinkImpl)
	{
		return null;
	}
	

	/**
	 * Returns a comma delimited String representing the list of memberLinks.
	 * Example:
	 * fc-4/1, fc-4/2, fc-4/3 <-> fc-7/2, fc-7/3, fc-7/4
	 * 
	 * If swap=true then the switches will be swapped.
	 * @param swap
	 * @param islImpl
	 */
	private String getPCMemberLinksAsString(boolean swap, IslImpl islImpl)
	{
		// Each child is a pair of interface indexes, [0] on switch 1 and [1] on switch 2.
		// Left-side names build up in sb and right-side names in sb2. When the next left name
		// would push the running length past 60, the pending line is written as "left <-> right"
		// plus a newline, and sb2 starts over. With 5-character names each pair adds 7, so the
		// ninth pair reaches 63: the first eight pairs go out as one line and the length restarts
		// at 7.
		int eachSideLength = TOOLTIP_LINE_LENGTH;
				
		List<int[]> children = islImpl.getChildren();
		// No member list gives null text rather than an empty string.
		if (children == null){
			return null;
	    }

		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		
		// Check for minimum length=20, otherwise ignore and output a single line.
		int length = 0;
		for (int[] pair:children) 
		{
	    	String str;
	    	String str2;

			if (swap){
	    		// When swapped, switch 2's names from index [1] go on the left and switch 1's
	    		// names from index [0] on the right.
	    		str = islImpl.getSwitch2().ifIndexToName(pair[1]);
		    	str2 = islImpl.getSwitch1().ifIndexToName(pair[0]);
		    }else{
		    	str = islImpl.getSwitch1().ifIndexToName(pair[0]); 
		    	str2 = islImpl.getSwitch2().ifIndexToName(pair[1]);
		    }

	    	// Wrapping applies only when the line length is at least 20; with TOOLTIP_LINE_LENGTH
	    	// at 60 it always applies.
	    	if (eachSideLength >= 20)
	    	{
		    	length += str.length()+2;
		    	
		    	if (length > eachSideLength)
		    	{
		    		sb.append(" <-> ");
		    		sb.append(sb2).append("\n");
		    		sb2.setLength(0);
		    	
	    			// The new line's length starts with the name that triggered the wrap, because
	    			// that name is appended just below.
	    			length = str.length()+2;
		    	}
	    	}
	    	
	    	sb.append(str).append(", ");
	    	sb2.append(str2).append(", ");
	    }

		// Remove the last ", "
		if (sb.length() > 2){
			// Drops the trailing ", " left by the last append.
			sb.setLength(sb.length()-2);
		}
		
		// Remove the last ", "
		if (sb2.length() > 2){
			// The right side and its " <-> " joiner are appended only when the right side has
			// text, so an empty children list returns "".
			sb2.setLength(sb2.length()-2);
			
    		sb.append(" <-> ");
    		sb.append(sb2);
		}
			
		return sb.toString();
	}


	/**
	 * 
	 * Returns an array of EnclosureDto objects. Zero length if none found.
	 * Returns all the enclosures belonging to the fabric.
	 * 
	 * @param fabricID
	 */
	public TopoEnclosureDto[] getEnclosures(int fabricID)
    {
   		// Starts empty so that a missing fabric returns length 0. getEdgeLinksForEnclosures passes
   		// the same argument to fabric.getEnclosures, so both lists are drawn from one enclosure
   		// query.
   		TopoEnclosureDto[] topoEnclosures = new TopoEnclosureDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoEnclosures;
        }

        EnclosureImpl[] enclosureList = fabric.getEnclosures(3);
		
		if (enclosureList != null && enclosureList.length > 0)
		{
	        topoEnclosures = new TopoEnclosureDto[enclosureList.length];
	    	for (int i=0; i<enclosureList.length; i++)
	    	{
	    		topoEnclosures[i]= createTopoEnclosureDto(enclosureList[i]);
	    	}
		}
    	
    	if (topoEnclosures == null)
    	{
    		topoEnclosures = new TopoEnclosureDto[0];
    	}

    	logger.debug("getEnclosures fabric="+fabricName+" numEnclosures="+topoEnclosures.length);
    	return topoEnclosures;
    }

	/**
	 * Create data transfer object with data from EnclosureImpl
	 * 
	 * @param enclosureImpl
	 */
	public TopoEnclosureDto createTopoEnclosureDto(EnclosureImpl enclosureImpl)
	{
		// Builds the enclosure DTO, then, for each end port, creates its DTO, links it both ways
		// to the enclosure and adds the port's VSAN memberships to the enclosure. The generator
		// filters enclosures by that VSAN and group data.
		EnclosureBase enclosureBase = (EnclosureBase)enclosureImpl.getBaseObject();
		TopoEnclosureDto topoEnclosureDto = new TopoEnclosureDto(enclosureBase);

		List endPortImplList = enclosureImpl.getEndPorts();
		TopoNxPortDto endPortDto = null;
		for (int j=0; j<endPortImplList.size(); j++) 
		{
			endPortDto = createTopoNxPortDto((EndPortImpl)endPortImplList.get(j));
			topoEnclosureDto.addEndPort(endPortDto);
			endPortDto.setEnclosure(topoEnclosureDto);
			topoEnclosureDto.addVsanIds(((EndPortImpl)endPortImplList.get(j)).getVsanMembership());
		}

		return topoEnclosureDto;	
	}

	/**
	 * 
	 * Returns an array of EdgeLinkDto objects for the end ports of the enclosures. Zero length if none found.
	 * 
	 * @param fabricID
	 */
	public TopoEdgeLinkDto[] getEdgeLinksForEnclosures(int fabricID)
    {
   		// Builds one edge link for each usable end port of every enclosure and tags it with the
   		// owning enclosure's PK. Ports that are null or have no switch are left out, so the result
   		// can be shorter than the port count.
   		TopoEdgeLinkDto[] topoEdgeLinks = new TopoEdgeLinkDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoEdgeLinks;
        }

        TopoEdgeLinkDto edgeLinkDto = null;
        EnclosureImpl[] enclosureList = fabric.getEnclosures(3);
        EndPortImpl nxPort = null;
		
		if (enclosureList != null && enclosureList.length > 0)
		{
			ArrayList arrayList = new ArrayList();
	    	for (int i=0; i<enclosureList.length; i++)
	    	{
	    		List nxPortList = enclosureList[i].getEndPorts();

		        for (int j=0; j<nxPortList.size(); j++)
		        {
		        	nxPort = (EndPortImpl)nxPortList.get(j);
		        	if (nxPort==null)
		        	{
		        		continue;
		        	}
		        	
		        	// createTopoEdgeLinkDto dereferences the port's switch, so ports without one
		        	// are skipped, and logged with a stack trace.
		        	if (nxPort.getSwitch()==null)
		        	{
		    			logger.warn("getEdgeLinksForEnclosures() nxPort.getSwitch() == null, endPortImpl="+nxPort.getName(), new NullPointerException());
		    			continue;
		        	}

			        arrayList.add(edgeLinkDto = createTopoEdgeLinkDto(nxPort));
			        
			        // The enclosure PK is the key under which the generator stores enclosure
			        // nodes, which lets the edge link find its far end.
			        edgeLinkDto.setEnclosurePK(enclosureList[i].getPK());
		        }
	    	}
	    	
	        topoEdgeLinks = new TopoEdgeLinkDto[arrayList.size()];
	        // The list is copied into a typed array; toArray fills the presized array because its
	        // length matches the list.
	        topoEdgeLinks = (TopoEdgeLinkDto[])arrayList.toArray(topoEdgeLinks);
		}
    	
    	if (topoEdgeLinks == null)
    	{
    		topoEdgeLinks = new TopoEdgeLinkDto[0];
    	}

    	logger.debug("getEdgeLinksForEnclosures fabric="+fabricName+" numEdgeLinks="+topoEdgeLinks.length);
    	return topoEdgeLinks;
    }


	/**
	 * 
	 * Returns an array of NxPortDto objects. Zero length if none found.
	 * Returns all the endPorts belonging to the fabric.
	 * 
	 * @param fabricID
	 */
	public TopoNxPortDto[] getNxPorts(int fabricID)
    {
   		// Starts empty so that a missing fabric returns length 0; otherwise there is one DTO per
   		// end port of the fabric, at the same index.
   		TopoNxPortDto[] topoNxPorts = new TopoNxPortDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoNxPorts;
        }

        EndPortImpl[] nxPortList = fabric.getEndPorts();
		
		if (nxPortList != null && nxPortList.length > 0)
		{
	        topoNxPorts = new TopoNxPortDto[nxPortList.length];
	    	for (int i=0; i<nxPortList.length; i++)
	    	{
	    		topoNxPorts[i]= createTopoNxPortDto(nxPortList[i]);
	    	}
		}
    	
    	if (topoNxPorts == null)
    	{
    		topoNxPorts = new TopoNxPortDto[0];
    	}

    	logger.debug("getNxPorts fabric="+fabricName+" numNxPorts="+topoNxPorts.length);
    	return topoNxPorts;
    }

	/**
	 * Create data transfer object with data from EndPortImpl
	 * 
	 * @param endPortImpl
	 */
	public TopoNxPortDto createTopoNxPortDto(EndPortImpl endPortImpl)
	{
		// The DTO gets its display name from the impl, the same way the switch DTOs do.
		EndPortBase endPortBase = (EndPortBase)endPortImpl.getBaseObject();
		TopoNxPortDto topoNxPortDto = new TopoNxPortDto(endPortBase);

		topoNxPortDto.setName(endPortImpl.getName());

		return topoNxPortDto;	
	}

	/**
	 * 
	 * Returns an array of EdgeLinkDto objects, one per end port of the fabric. Zero length if none found.
	 * 
	 * @param fabricID
	 */
	public TopoEdgeLinkDto[] getEdgeLinksForNxPorts(int fabricID)
    {
   		// Builds one edge link per end port of the fabric, at the same index. Unlike
   		// getEdgeLinksForEnclosures, it sets no enclosure PK and has no guard for ports without a
   		// switch.
   		TopoEdgeLinkDto[] topoEdgeLinks = new TopoEdgeLinkDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoEdgeLinks;
        }

        EndPortImpl[] nxPortList = fabric.getEndPorts();
		
		if (nxPortList != null && nxPortList.length > 0)
		{
	        topoEdgeLinks = new TopoEdgeLinkDto[nxPortList.length];
	    	for (int i=0; i<nxPortList.length; i++)
	    	{
	    		topoEdgeLinks[i]= createTopoEdgeLinkDto(nxPortList[i]);
	    	}
		}
    	
    	if (topoEdgeLinks == null)
    	{
    		topoEdgeLinks = new TopoEdgeLinkDto[0];
    	}

    	logger.debug("getEdgeLinksForNxPorts fabric="+fabricName+" numEdgeLinks="+topoEdgeLinks.length);
    	return topoEdgeLinks;
    }

	/**
	 * Create data transfer object with data from EndPortImpl
	 * 
	 * @param endPortImpl
	 */
	public TopoEdgeLinkDto createTopoEdgeLinkDto(EndPortImpl endPortImpl)
	{
		// Needs a non-null switch on the port: it copies the switch's isMDS and isQuail flags, the
		// port's FCoE flag and interface name, and the port, switch and status fields. The switch
		// PK the generator looks up comes from the base object.
		EndPortBase endPortBase = (EndPortBase)endPortImpl.getBaseObject();
		TopoEdgeLinkDto topoEdgeLinkDto = new TopoEdgeLinkDto(endPortBase);

		topoEdgeLinkDto.setSwitchIsMDS(endPortImpl.getSwitch().isMDS());
		topoEdgeLinkDto.setSwitchIsQuail(endPortImpl.getSwitch().isQuail());
		topoEdgeLinkDto.setIsFCoE(endPortImpl.isFCoE());
		topoEdgeLinkDto.setSwitchIfIndexToName(endPortImpl.getIfName());

		topoEdgeLinkDto.setName(endPortImpl.getName());
		topoEdgeLinkDto.setSwitchName(endPortImpl.getSwitch().getName());
		topoEdgeLinkDto.setStatus(endPortImpl.getStatus());

		return topoEdgeLinkDto;	
	}


	/**
	 * 
	 * Returns an array of HubDto objects. Zero length if none found.
	 * A hub groups the loop end ports on the same switch port.
	 * 
	 * @param fabricID
	 */
	public TopoHubDto[] getHubs(int fabricID)
    {
   		// Groups loop end ports by their SwitchIntKey, so ports that share a key end up in one hub
   		// DTO. Only hubs with at least two members are returned.
   		TopoHubDto[] topoHubs = new TopoHubDto[0];

    	FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return topoHubs;
        }

        HashMap hubHashMap = new HashMap();
        EndPortImpl[] nxPortList = fabric.getEndPorts();
		if (nxPortList != null && nxPortList.length > 0)
		{
	    	for (int i=0; i<nxPortList.length; i++)
	    	{
	    		// Only ports whose base object reports loop mode take part; all other end ports
	    		// are ignored here.
	    		if (((EndPortBase)nxPortList[i].getBaseObject()).isLoop())
	    		{
	    			SwitchIntKey swk = nxPortList[i].getSwitchIntKey();
	    			TopoHubDto hubDto = (TopoHubDto)hubHashMap.get(swk);
	    			if (hubDto == null)
	    			{
	    				// The first port seen for a key creates the hub and supplies its interface
	    				// name, switch name and switch PK.
	    				hubDto = new TopoHubDto(swk._swPK, swk._index);
	    				hubDto.setIfIndexName(nxPortList[i].getIfName());
	    				hubDto.setSwitchName(nxPortList[i].getSwitch().getName());
	    				hubDto.setSwitchPK(nxPortList[i].getSwitch().getPK());
	    				hubHashMap.put(swk, hubDto);
	    			}

	    			// Every loop port is added as a member, including the one that created the
	    			// hub.
	    			hubDto.addMember((EndPortBase)nxPortList[i].getBaseObject());
	    		}
	    	}
		}
    	
		// Only add the hubs that have more than one port.
		ArrayList hubList = new ArrayList();
		Collection hubCollection = hubHashMap.values();
		Iterator hubIterator = hubCollection.iterator();
		while(hubIterator.hasNext())
		{
			TopoHubDto topoHub = (TopoHubDto)hubIterator.next(); 
			// A switch port with a single loop device gives no hub. In the generator, that
			// device's edge link then falls back to the switch node, because no hub node is found
			// under its F-port key.
			if (topoHub.getMembers().size() > 1)
			{
				hubList.add(topoHub);
			}
		}
		 
		// The order follows HashMap iteration, so hub order is unspecified and can differ between
		// calls.
		topoHubs = new TopoHubDto[hubList.size()];
		topoHubs = (TopoHubDto[])hubList.toArray(topoHubs);
    	
    	if (topoHubs == null)
    	{
    		topoHubs = new TopoHubDto[0];
    	}

    	logger.debug("getHubs fabric="+fabricName+" numHubs="+topoHubs.length);
    	return topoHubs;
    }

    /**
     * Loads properties stored on the server under the given name.
     * Returns null if the file can't be read.
     * 
     * @throws RemoteException
     */
    public Properties loadProperties(final String name) throws RemoteException
    {
        // A null or empty name returns null at once, and no file access is attempted.
        if (name == null || name.length()==0){
            return null;
        }
        
        try
        {
            Properties properties = new Properties();
            // The base directory is fixed; a missing or unreadable directory yields null rather
            // than an error.
            String userDirName = "/temp";
            
            // Check to see if directory exists
            File userDir = new File(userDirName);
            if (!userDir.exists() || !userDir.canRead()){
                return null;
            }

            // Check to see if file exists
            File userFile = new File(userDirName, name);
            // The canonical-path check rejects names that resolve outside the base directory:
            // "../other.props" resolves to "/other.props", which does not start with "/temp/", so
            // the result is null.
            if (!isWithinDirectory(userDir, userFile) || !userFile.canRead()){
                return null;
            }

            // Read file
            FileInputStream fis = new FileInputStream(userFile);
            // Failures from opening or parsing reach the generic handler and come back as a
            // RemoteException naming the file.
            properties.load(fis);
            fis.close();

            return properties;
        }
        catch (RemoteException re)
        {
            throw re;
        }
        catch (Exception ex)
        {
            logger.debug(ex);
            throw new RemoteException("Can't read properties for fileName="+name,ex);
        }
    }
       
    /**
     * Loads the map layout file of the given user.
     * Returns null if the file can't be read.
     * 
     * @throws RemoteException
     */
    public Properties loadMapLayoutFile(final String userName, final String mapLayoutFileName) throws RemoteException
    {
        if (mapLayoutFileName == null || mapLayoutFileName.length()==0)
        {
            return null;
        }
        
        try
        {
            Properties properties = new Properties();
            // Layouts live in a per-user folder under the install location's "db" directory; a
            // null userName falls back to "admin".
            String dbDirName = ClientCache.getInstallLocation() + "db";
            String userDirName = dbDirName + File.separator + (userName==null ? "admin" : userName);
            
            // Check to see if directory exists
            File userDir = new File(userDirName);
            // The user folder must itself resolve inside the db directory, so a userName such as
            // "../x" resolves outside it and gives null.
            if (!isWithinDirectory(new File(dbDirName), userDir) || !userDir.exists() || !userDir.canRead())
            {
                return null;
            }

            // Check to see if file exists
            File userFile = new File(userDirName, mapLayoutFileName);
            // The second check keeps the file name inside the user folder. A null return here
            // makes the generator run automatic layout instead of using saved coordinates.
            if (!isWithinDirectory(userDir, userFile) || !userFile.canRead())
            {
                return null;
            }

            // Read file
            FileInputStream fis = new FileInputStream(userFile);
            properties.load(fis);
            fis.close();

            return properties;
        }
        catch (RemoteException re)
        {
            throw re;
        }
        catch (Exception ex)
        {
            logger.debug(ex);
            throw new RemoteException("Can't read properties for userName="+userName+" mapLayoutFileName="+mapLayoutFileName,ex);
        }
    }
       
    /**
     * This allows agents/clients to store properties on the server. 
     * 
     * @throws RemoteException
     */
    public void storeProperties(String name, Properties properties, String header) throws RemoteException
    {
        // Null properties or a null or empty name return silently without writing anything.
        if (properties == null || name == null || name.length()==0){
            return;
        }
        
        try
        {
            String userDirName = "/temp";
            File userDir = new File(userDirName);
            
            // Check to see if directory exists
            if (!userDir.exists())
            {
                // Missing parent folders are created as well, because mkdirs is used.
                userDir.mkdirs();
            }
            
            // Check to see if directory can be written to 
            if (!userDir.canWrite())
            {
                throw new RemoteException("Can't write file to "+ userDir);
            }

            // Create an empty file
            File userFile = new File(userDirName, name);
            // The containment check runs before createNewFile, so no file is ever created outside
            // the directory.
            if (!isWithinDirectory(userDir, userFile))
            {
                throw new RemoteException("Can't write file to " + userFile);
            }
            // createNewFile does nothing if the file already exists; the FileOutputStream below
            // truncates it, so stored properties replace the old contents.
            userFile.createNewFile();
            
            // Check to see if file can be written to 
            if (!userFile.canWrite())
            {
                throw new RemoteException("Can't write file to " + userFile);
            }

            FileOutputStream fos = new FileOutputStream( userFile );
           	// The header is written as a comment line at the top of the file by Properties.store.
           	properties.store( fos, header );
           	fos.close();
        }
        catch (RemoteException re)
        {
            throw re;
        }
        catch (Exception ex)
        {
            logger.debug(ex);
            throw new RemoteException("Can't save properties",ex);
        }
    }
         
    /**
     * Returns true if the file lies below the given directory.
     */
    private static boolean isWithinDirectory(File dir, File file) throws IOException
    {
        // getCanonicalPath resolves "." and ".." segments and symbolic links, so the comparison is
        // made on real locations; it may throw IOException, which callers' generic handlers wrap.
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator))
        {
            // The trailing separator stops sibling prefixes from matching: "/temp2/a" starts with
            // "/temp" but not with "/temp/". A file equal to the directory itself fails the check.
            dirPath = dirPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }

	public PKIf getSeedSwitchPK(int fabricID) throws RemoteException
    {
		// A missing fabric raises a RemoteException; otherwise the PK comes from the fabric's seed
		// switch.
		PKIf pk = null;		
		
        FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
	        RemoteException remoteException =  new RemoteException("Cannot generate visio diagram.  Fabric no longer exists or is not managed: fabric="+fabricName);
			logger.debug(remoteException);
			
			throw remoteException;
        }

        // Get the PK from the seed switch
        pk = fabric.getSeed().getPK();
        
        return pk;
    }

	public Wwn getSeedSwitchWwn(int fabricID) throws RemoteException
    {
		// A missing fabric raises a RemoteException; otherwise the WWN comes from the fabric's
		// seed switch.
		Wwn wwn = null;		
		
        FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK(fabricID));
        if (fabric==null)
        {
            // bail - fab went away
	        RemoteException remoteException =  new RemoteException("Cannot generate visio diagram.  Fabric no longer exists or is not managed: fabric="+fabricName);
			logger.debug(remoteException);
			
			throw remoteException;
        }

        // Get the wwn from the seed switch
        wwn = fabric.getSeed().getWwn();
        
        return wwn;
    }
	

	/**
	 * Returns null if fabricID is not found
	 * 
	 * @param fabricID
	 * @return String - name of fabric.
	 */
	private String getFabricName(long fabricID)
	{
        // The long id is narrowed to int to build the FabricPK; a missing fabric returns null, and
        // the map methods then fail when getSwitches raises its own error.
        FabricImpl fabric = SanManager.getInstance().findFabric(new FabricPK((int)fabricID));
        if (fabric==null)
        {
            // bail - fab went away
            return null;
        }

        // Get the name from from the PK
        return fabric.getPK().getName();		
	}

	
	
	
	
	/**
	 * Returns the full path to the visio file that was created by this method.
	 * 
	 * @param userName
	 * @param fabricID
	 * @param showLinkLabels
	 * @param expandMultiLinks
	 * @return String - full path to the visio file that was created by this method.
	 */
	public String createVisioMap(String fileName, String userName, int fabricID, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
		logger.debug("createVisioMap for fabric"+
				" fileName="+fileName+
				" userName="+userName+
				" fabricID="+fabricID+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks+
				" showEndDevices="+showEndDevices);
		
		// A VSAN id of -1 and a null group name mean "no filter", so the whole fabric is drawn.
		return createVisioMap(fileName, userName, fabricID, -1, null, showLinkLabels, expandMultiLinks, showEndDevices);
    }

	/**
	 * Returns the full path to the visio file that was created by this method.
	 * 
	 * @param userName
	 * @param fabricID
	 * @param vsanID
	 * @param showLinkLabels
	 * @param expandMultiLinks
	 * @return String - full path to the visio file that was created by this method.
	 */
	public String createVisioMap(String fileName, String userName, int fabricID, int vsanID, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
		logger.debug("createVisioMap for vsan"+
				" fileName="+fileName+
				" userName="+userName+
				" fabricID="+fabricID+
				" vsanID="+vsanID+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks+
				" showEndDevices="+showEndDevices);

    	// A null group name leaves only the VSAN filter; the private method checks that the VSAN
    	// exists before drawing.
    	return createVisioMap(fileName, userName, fabricID, vsanID, null, showLinkLabels, expandMultiLinks, showEndDevices);
    }
    
	/**
	 * Returns the full path to the visio file that was created by this method.
	 * 
	 * @param userName
	 * @param fabricID
	 * @param groupName
	 * @param showLinkLabels
	 * @param expandMultiLinks
	 * @return String - full path to the visio file that was created by this method.
	 */
	public String createVisioMap(String fileName, String userName, int fabricID, String groupName, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
		logger.debug("createVisioMap for group"+
				" fileName="+fileName+
				" userName="+userName+
				" fabricID="+fabricID+
				" groupName="+groupName+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks+
				" showEndDevices="+showEndDevices);
		
    	// A VSAN id of -1 disables the VSAN filter, so the named group decides what is drawn.
    	return createVisioMap(fileName, userName, fabricID, -1, groupName, showLinkLabels, expandMultiLinks, showEndDevices);
    }
    
	/**
	 * Returns the full path to the visio file that was created by this method.
	 * 
	 * @param userName
	 * @param groupDBID
	 * @param showLinkLabels
	 * @param expandMultiLinks
	 * @return String - full path to the visio file that was created by this method.
	 */
	public String createVisioMapForGroup(String fileName, String userName, long groupDBID, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
		logger.debug("createVisioMapForGroup"+
				" fileName="+fileName+
				" userName="+userName+
				" groupDBID="+groupDBID+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks+
				" showEndDevices="+showEndDevices);
		
    	// Passing a long as the fifth argument selects the group-id overload; the -1 fabric and
    	// VSAN values are placeholders there, and the fabric is taken from the group instead.
    	return createVisioMap(fileName, userName, -1, -1, groupDBID, showLinkLabels, expandMultiLinks, showEndDevices);
    }
    
    
	// Combines the switches and links of all opened fabrics with the LAN's Ethernet switches and
	// ISLs in one map with no filter. The title and the layout file name both come from
	// fabricName, so the saved layout is looked up as "DataCenter-Default.map".
	public String createVisioMapForDataCenter(String fileName, String userName, boolean showLinkLabels, boolean expandMultiLinks) throws RemoteException
	{
		logger.debug("createVisioMapForGroup"+
				" fileName="+fileName+
				" userName="+userName+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks);

		String returnStatus = "";
		
		try 
		{
			GroupBase group = null;
			int fabricID = -1;

			// Overwrites the shared fabricName, which the generator also reads for its summary
			// log.
			fabricName = "DataCenter";
	
			// Get all switches
			TopoSwitchDto[] fcSwitches = getAllSwitches();
			TopoEthSwitchDto[] ethSwitches = getEthSwitches();

			// Get all isls
			TopoIslDto[] isls = getAllIsls();
			TopoNpvLinkDto[] npvLinks = getAllNpvLinks();
			
			// Get all eth isls
			TopoEthIslDto[] ethIsls = getEthIsls();

			VisioMapGenerator visioMapGenerator = new VisioMapGenerator();
			
			visioMapGenerator.setTitle(fabricName);
			visioMapGenerator.addSwitches(fcSwitches);
			visioMapGenerator.addEthSwitches(ethSwitches);
			visioMapGenerator.addIsls(isls);
			visioMapGenerator.addNpvLinks(npvLinks);
			visioMapGenerator.addEthIsls(ethIsls);
			visioMapGenerator.setGroup(group);
			
			Properties mapLayoutProperties = loadMapLayoutFile(userName, fabricName+"-Default.map");
			// End devices are requested, but no enclosure, hub or edge-link arrays were added, so
			// the generator draws none.
			returnStatus = visioMapGenerator.createVisioMap(fileName, fabricID, -1, showLinkLabels, expandMultiLinks, true, mapLayoutProperties);
			
			return returnStatus;
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception ex)
		{
			logger.debug("createVisioMap",ex);
			throw new RemoteException("Cannot generate visio diagram.  ",ex);
		}
	}

	// Draws only the LAN's Ethernet switches and ISLs, titled "LAN", with its saved layout looked
	// up as "LAN-Default.map".
	public String createVisioMapForLan(String fileName, String userName, boolean showLinkLabels, boolean expandMultiLinks) throws RemoteException
	{
		logger.debug("createVisioMapForGroup"+
				" fileName="+fileName+
				" userName="+userName+
				" showLinkLabels="+showLinkLabels+
				" expandMultiLinks="+expandMultiLinks);

		String returnStatus = "";
		
		try 
		{
			GroupBase group = null;
			int fabricID = -1;

			fabricName = "LAN";
	
			TopoEthSwitchDto[] switches = getEthSwitches();
			TopoEthIslDto[] isls = getEthIsls();

			VisioMapGenerator visioMapGenerator = new VisioMapGenerator();
			
			visioMapGenerator.setTitle(fabricName);
			visioMapGenerator.addEthSwitches(switches);
			visioMapGenerator.addEthIsls(isls);
			visioMapGenerator.setGroup(group);
			
			Properties mapLayoutProperties = loadMapLayoutFile(userName, fabricName+"-Default.map");
			returnStatus = visioMapGenerator.createVisioMap(fileName, fabricID, -1, showLinkLabels, expandMultiLinks, true, mapLayoutProperties);
			
			return returnStatus;
		}
		catch (RemoteException re)
		{
			throw re;
		}
		catch (Exception ex)
		{
			logger.debug("createVisioMap",ex);
			throw new RemoteException("Cannot generate visio diagram.  ",ex);
		}
	}


	
	
	/**
	 * Returns the full path to the visio file that was created by this method.
	 * May throw RemoteException
	 * 
	 * @param userName
	 * @param fabricID
	 * @param groupName
	 * @return String - full path to the visio file that was created by this method.
	 */
	private String createVisioMap(String fileName, String userName, int fabricID, int vsanID, String groupName, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
        // The fabric-level builder: it gathers every DTO list, validates the optional group and
        // VSAN, caps the node count, loads the saved layout and delegates drawing and export to
        // VisioMapGenerator.
        String returnStatus = "";
        
		try 
	  	{
			// Set first so that every getter below logs and reports the name of this fabric.
			fabricName = getFabricName(fabricID);

			// Get the switches, isls and selected topology group for the specified fabric
			
            TopoSwitchDto[] switches = getSwitches(fabricID);
            TopoIslDto[] isls = getIsls(fabricID);
            TopoNpvLinkDto[] npvLinks = getNpvLinks(fabricID);

            TopoNxPortDto[] nxPorts = getNxPorts(fabricID);
            TopoEnclosureDto[] enclosures = getEnclosures(fabricID);
            TopoEdgeLinkDto[] edgeLinksForEnclosures = getEdgeLinksForEnclosures(fabricID);
        	TopoHubDto[] hubs = getHubs(fabricID);

            GroupBase group = null;
            // An empty group name counts as no group; a named group that does not exist aborts the
            // map.
            if (groupName != null && groupName.length()>0)
            {
            	group = getGroup(fabricID, groupName);
            	if (group == null)
            	{
    				logger.debug("Group not found.  fabric="+fabricName+" groupName="+groupName);
    				throw new RemoteException("Cannot generate visio diagram.  Group not found.  fabric="+fabricName+" groupName="+groupName);
            	}
            }
            
            // The VSAN is only checked for existence here; the filtering itself happens in the
            // generator, where vsanID >= 0 selects members of that VSAN.
            if (vsanID > -1)
            {
            	VsanImpl[] vsans = getVsans(fabricID, vsanID);
            	if (vsans == null || vsans.length == 0)
            	{
    				logger.debug("Vsan not found.  fabric="+fabricName+" vsanID="+vsanID);
    				throw new RemoteException("Cannot generate visio diagram.  Vsan not found.  fabric="+fabricName+" vsanID="+vsanID);
            	}
            }
            
            VisioMapGenerator visioMapGenerator = new VisioMapGenerator();

            visioMapGenerator.setTitle(fabricName);
            visioMapGenerator.addSwitches(switches);
            visioMapGenerator.addIsls(isls);
            visioMapGenerator.addNpvLinks(npvLinks);

            visioMapGenerator.addNxPorts(nxPorts);
            visioMapGenerator.addEnclosures(enclosures);
            visioMapGenerator.addEdgeLinksForEnclosures(edgeLinksForEnclosures);
            visioMapGenerator.addHubs(hubs);
          	visioMapGenerator.setGroup(group);

          	// Check for number of nodes.  Remove end devices if too many nodes.
          	if (enclosures != null && enclosures.length > maxNodes)
          	{
          		// This overrides the caller's flags: with 3001 enclosures end devices are hidden
          		// and multiple links collapsed, while 3000 are still drawn as requested.
          		showEndDevices=false;
          		expandMultiLinks=false;
          		
        		logger.debug("createVisioMap fabric="+fabricName+" hiding end devices, collapsing multiple links, number of nodes="+enclosures.length);
          	}

          	// A saved layout for "<fabric>-Default.map" supplies node coordinates and skips
          	// automatic layout; when none is found, the generator lays the map out itself.
          	Properties mapLayoutProperties = loadMapLayoutFile(userName, fabricName+"-Default.map");
            returnStatus = visioMapGenerator.createVisioMap(fileName, fabricID, vsanID, showLinkLabels, expandMultiLinks, showEndDevices, mapLayoutProperties);
	  	}
		catch (RemoteException re)
  		{
  			throw re;
  		}
  		catch (Exception ex)
  		{
  			logger.debug("createVisioMap",ex);
  			throw new RemoteException("Cannot generate visio diagram.  ",ex);
  		}
  		
		return returnStatus;
    }

    /**
     * Returns the full path to the visio file that was created by this method.
     * May throw RemoteException
     * 
     * @param userName
     * @param groupDBID
     * @return String - full path to the visio file that was created by this method.
     */
    private String createVisioMap(String fileName, String userName, int ignoreFabricID, int ignoreVsanID, long groupDBID, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices) throws RemoteException
    {
        // Same flow as the fabric-level builder, but it starts from a group database id and takes
        // the fabric from the group.
        String returnStatus = "";
        
        try
        {
            GroupBase group = null;
            // A groupDBID of zero or less never reaches a lookup, so it always ends in "Group not
            // found".
            if (groupDBID > 0)
            {
            	group = getGroup(groupDBID);
            }
            
            if (group == null)
            {
                logger.debug("Group not found groupDBID="+groupDBID); 
                throw new RemoteException("Cannot generate visio diagram.  Group not found groupDBID="+groupDBID);
            }
            
            // The fabric id comes from the group's own fabric key, not from the ignored parameter.
            int fabricID = group.getFabricPK().get_fid();

            fabricName = getFabricName(fabricID);

            // Get the switches, isls and selected topology group for the specified fabric


            TopoSwitchDto[] switches = getSwitches(fabricID);
            TopoIslDto[] isls = getIsls(fabricID);
            TopoNpvLinkDto[] npvLinks = getNpvLinks(fabricID);

            TopoNxPortDto[] nxPorts = getNxPorts(fabricID);
            TopoEnclosureDto[] enclosures = getEnclosures(fabricID);
            TopoEdgeLinkDto[] edgeLinksForEnclosures = getEdgeLinksForEnclosures(fabricID);
        	TopoHubDto[] hubs = getHubs(fabricID);

            VisioMapGenerator visioMapGenerator = new VisioMapGenerator();

            visioMapGenerator.setTitle(fabricName);
            visioMapGenerator.addSwitches(switches);
            visioMapGenerator.addIsls(isls);
            visioMapGenerator.addNpvLinks(npvLinks);

            visioMapGenerator.addNxPorts(nxPorts);
            visioMapGenerator.addEnclosures(enclosures);
            visioMapGenerator.addEdgeLinksForEnclosures(edgeLinksForEnclosures);
            visioMapGenerator.addHubs(hubs);
            visioMapGenerator.setGroup(group);

            // Check for number of nodes.  Remove end devices if too many nodes.
            if (enclosures != null && enclosures.length > maxNodes)
            {
            	showEndDevices=false;
            	expandMultiLinks=false;

            	logger.debug("createVisioMap fabric="+fabricName+" hiding end devices, collapsing multiple links, number of nodes="+enclosures.length);
            }

            Properties mapLayoutProperties = loadMapLayoutFile(userName, fabricName+"-Default.map");
            // The ignored VSAN id is passed on as is; the DBID entry point supplies -1, which
            // turns VSAN filtering off.
            returnStatus = visioMapGenerator.createVisioMap(fileName, fabricID, ignoreVsanID, showLinkLabels, expandMultiLinks, showEndDevices, mapLayoutProperties);
        }
        catch (RemoteException re)
        {
        	throw re;
        }
        catch (Exception ex)
        {
        	logger.debug("createVisioMap",ex);
        	throw new RemoteException("Cannot generate visio diagram.  ",ex);
        }

        return returnStatus;
    }

    // Inner class, so it reads the outer fabricName, logger and isWithinDirectory. Each instance
    // is filled through the add and set methods and then used for one createVisioMap call. That
    // call stores the layout properties and the multi-link flag in fields that loadCoordinates and
    // exportToFile depend on.
    class VisioMapGenerator 
    {
		/**
		 * Every list starts as an empty array and the add methods ignore null, so the drawing
		 * loops never see a null array.
		 */
		TopoSwitchDto[] switches = new TopoSwitchDto[0];
		TopoIslDto[] isls = new TopoIslDto[0];
		TopoNpvLinkDto[] npvLinks = new TopoNpvLinkDto[0];

		TopoNxPortDto[] nxPorts = new TopoNxPortDto[0];
		TopoEnclosureDto[] enclosures = new TopoEnclosureDto[0];
		TopoEdgeLinkDto[] edgeLinksForEnclosures = new TopoEdgeLinkDto[0];
		TopoHubDto[] hubs = new TopoHubDto[0];
		
		GroupBase group = null;
		/**
		 * Used as the graph and export title when setTitle is never called.
		 */
		String title = "no title";
		
		/**
		 * The saved layout for this run; createVisioMap sets it, and loadCoordinates and the
		 * layout decision read it.
		 */
		Properties properties = null;

		boolean expandMultiLinks = false;
		String userName = "admin";

		TopoEthSwitchDto[] ethSwitches = new TopoEthSwitchDto[0];
		TopoEthIslDto[] ethIsls = new TopoEthIslDto[0];

        /**
         * Delimiter of saved layout values, which have the form "x|y|fixed|expanded|expandLinks".
         */
        static final String SEPARATOR_STRING = "|";       
		
		public VisioMapGenerator()
		{
		}

		/**
		 * @param userName
		 */
		public void setUserName(String userName)
		{
			this.userName = userName;
		}
		
		public void setTitle(String title)
		{
			this.title = title;
		}

		/**
		 * A null argument keeps the current, empty array instead of replacing it with null.
		 */
		public void addSwitches(TopoSwitchDto[] switches) 
		{
			if (switches != null)
			{
				this.switches = switches;
			}
		}

		public void addEthSwitches(TopoEthSwitchDto[] ethSwitches) 
		{
			if (ethSwitches != null)
			{
				this.ethSwitches = ethSwitches;
			}
		}
		
		public void addIsls(TopoIslDto[] isls) 
		{
			if (isls != null)
			{
				this.isls = isls;
			}
		}

		public void addEthIsls(TopoEthIslDto[] ethIsls) 
		{
			if (ethIsls != null)
			{
				this.ethIsls = ethIsls;
			}
		}
		
		
		public void addNpvLinks(TopoNpvLinkDto[] npvLinks) 
		{
			if (npvLinks != null)
			{
				this.npvLinks= npvLinks;
			}
		}

		public void addNxPorts(TopoNxPortDto[] nxPorts) 
		{
			if (nxPorts != null)
			{
				this.nxPorts = nxPorts;
			}
		}

		public void addEnclosures(TopoEnclosureDto[] enclosures) 
		{
			if (enclosures != null)
			{
				this.enclosures = enclosures;
			}
		}

		public void addEdgeLinksForEnclosures(TopoEdgeLinkDto[] edgeLinksForEnclosures) 
		{
			if (edgeLinksForEnclosures != null)
			{
				this.edgeLinksForEnclosures = edgeLinksForEnclosures;
			}
		}

		public void addHubs(TopoHubDto[] hubs) 
		{
			if (hubs != null)
			{
				this.hubs = hubs;
			}
		}
	    

		/**
		 * Pass the group that the user selected.
		 * @param group
		 */
		public void setGroup(GroupBase group)
		{
			this.group = group;
		}

	    
        /**
         * Loads the coordinates for the specified VisioNode from the loaded properties.
         * Returns true if coordinates were found.
         * 
         * @param n
         * @param wwnenabled
         */
        private boolean loadCoordinates(VisioNode n, boolean wwnenabled){        
            // The key is the PK text of the node's model, and the value goes to setProperties with
            // defaults and override on. Any exception gives false, and a node with no entry still
            // gets centre (0,0) and expanded true. It returns true only when a non-empty value was
            // stored.
            if (properties != null){
                try {
                	// The PK text is produced while WwnDictionary is disabled, and the dictionary
                	// is enabled again afterwards; every caller here passes true.
                	if(wwnenabled)
						WwnDictionary.setEnabled(false);
                    String pk = ((TopoAbstractDto)n.getModel()).getPK().toString();        
                    String key = (String)properties.get(pk);
                    setProperties(n, key, true, true);
					if(wwnenabled)
						WwnDictionary.setEnabled(true);

                    return (key != null && key.length() > 0)?true: false;
                } catch (Exception ex){
                    return false;
                }
            }
            return false;
        }
        
        /**
         * sets properties on the node from a "x|y|fixed|expanded|expandLinks" string
         * @param n
         * @param propString
         * @param setDefaults
         * @param override
         */
        public void setProperties(VisioNode n, final String propString, boolean setDefaults, boolean override)
        {
            // Without a string the node gets centre (0,0) and the default expanded state. For
            // "120|45|true|false" the centre is (120,45) and, with override on, expanded is false.
            // StringTokenizer skips empty tokens, so "120||45" still gives x=120 and y=45.
            if(n==null)
                return;
            
            if(propString==null)
            {
                n.setIconCenter(0,0);
                n.setExpanded(setDefaults);
                return;
            }

            String localString = propString;
            StringTokenizer st = new StringTokenizer(localString, SEPARATOR_STRING);
            String x = st.hasMoreTokens() ? st.nextToken().trim() : null;
            String y = st.hasMoreTokens() ? st.nextToken().trim() : null;
            String fixed = st.hasMoreTokens() ? st.nextToken().trim() : null;
            String expanded = st.hasMoreTokens() ? st.nextToken().trim() : null;
            String expandLinks = st.hasMoreTokens() ? st.nextToken().trim() : null;
          
            if (null != x && null != y) {
                try {
                    // Non-numeric coordinates fall back to (0,0) instead of failing the whole map.
                    n.setIconCenter(Integer.parseInt(x), Integer.parseInt(y));
                } catch (Exception ex){
                    n.setIconCenter(0,0);            
                }
            } else {
                n.setIconCenter(0,0);
            }

            if (fixed != null && fixed.equals("true"))
            {
            }

            // The stored expanded flag is used only with override on; any value other than "true"
            // collapses the node, and a missing value uses setDefaults.
            if(override && expanded != null && expanded.length() > 0){
                if(expanded.equals("true"))
                    n.setExpanded(true);
                else
                    n.setExpanded(false);
            } else {
                n.setExpanded(setDefaults);
            }
            
            if(override && expandLinks != null && expandLinks.length() > 0) {
                if(expandLinks.equals("true"))
                {
                }
            }
            
        }   		
		
		/**
		 * Returns an array of vsan ids that are valid in the group
		 * @param group
		 * @return
		 */
		private short[] getNxPortVsans(GroupBase group)
		{
			// A null group gives an empty array. Otherwise it collects the distinct VSAN ids of
			// all group-member ports and sorts them ascending: ports in VSANs {3,1} and {1,2} give
			// [1,2,3].
			if (group == null)
			{
				return new short[0];
			}
			
			// duplicates are skipped below
			ArrayList<Short> vsanIdList = new ArrayList<Short>();
			
			if (nxPorts != null)
			{
				TopoNxPortDto nxPort = null;
				for (int i=0; i<nxPorts.length; i++)
				{
					nxPort = nxPorts[i];
					
					if (nxPort == null)
					{
						continue;
					}
					
					if (group.hasMember(nxPort.getPK()))
					{
						short[] ids = nxPort.getVsanIds();
						if (ids != null)
						{
							for (int j=0; j<ids.length; j++)
							{
								// The contains check on the boxed list keeps each id once; Short
								// values compare by value.
								if (!vsanIdList.contains(ids[j]))
								{
									vsanIdList.add(ids[j]);
								}
							}
						}
					}
				}
			
				Collections.sort(vsanIdList);
			}
			
			// convert the Short list into a short[]
			short[] vsanIds = new short[vsanIdList.size()];
			for (int k=0; k<vsanIdList.size(); k++)
			{
				vsanIds[k]= vsanIdList.get(k).shortValue();
			}
			
			return vsanIds;
		}		

		/**
		 * Returns an ArrayList of TopoNxPortDto.
		 * @param group
		 * @return ArrayList<TopoNxPortDto>
		 */
		private ArrayList<TopoNxPortDto> getNxPortsInGroup(GroupBase group)
		{
			// Needs a non-null group, since hasMember is called on it; the only caller checks for
			// null first.
			ArrayList<TopoNxPortDto> nxPortsInGroup = new ArrayList<TopoNxPortDto>();
			if (nxPorts != null)
			{
				TopoNxPortDto nxPort = null;
				for (int i=0; i<nxPorts.length; i++)
				{
					nxPort = nxPorts[i];
					
					if (nxPort == null)
					{
						continue;
					}
					
					if (group.hasMember(nxPort.getPK()))
					{
						nxPortsInGroup.add(nxPort);
					}
				}
			
			}
			
			return nxPortsInGroup;
		}		

		/**
		 * Returns the PKs of the switches that own the ports in the specified group.
		 */
		private ArrayList<PKIf> getSwitchPksInGroup(GroupBase group)
		{
			// Returns one switch PK per member port, so duplicates are possible; the caller's
			// nodeMap check keeps a switch from being drawn twice.
			ArrayList<PKIf> switchPksInGroup = new ArrayList<PKIf>();
			if (group == null)
			{
				return switchPksInGroup;
			}
			
			ArrayList<TopoNxPortDto> nxPortsInGroup = getNxPortsInGroup(group);

			for (int i=0; i<nxPortsInGroup.size(); i++)
			{
				switchPksInGroup.add(nxPortsInGroup.get(i).getSwitchPK());
			}
		
			return switchPksInGroup;
		}		
		
		/**
		 * Builds the graph in a fixed order: switch nodes first, then links that need both ends
		 * already in nodeMap. With end devices on, hub nodes come before enclosures, and
		 * enclosures before their edge links. Automatic layout runs only without saved properties,
		 * then the file is exported and its path returned.
		 */
		public String createVisioMap(String fileName, int fabricID, int vsanID, boolean showLinkLabels, boolean expandMultiLinks, boolean showEndDevices, Properties	properties)	throws RemoteException
		{
			StringBuffer summary = new StringBuffer();
			
			VisioGraphIntf visioGraph = new VisioGraph();
			visioGraph.setTitle(title);
			 
			this.properties = properties;
		  
        	this.expandMultiLinks = expandMultiLinks;
			visioGraph.setExpandeMultipleLinks(expandMultiLinks);
        	
	        // Maps a DTO PK to its drawn node; it prevents duplicate nodes and resolves the end
	        // nodes of every link.
	        HashMap nodeMap = new HashMap();
	        HashMap linkMap = new HashMap();
	
	        summary.append("\n fileName="+fileName);
            summary.append("\n fabricID="+fabricID);
            summary.append("\n fabric="+fabricName);
            summary.append("\n vsanID="+vsanID);

	        if (group != null)
            {
	        	summary.append("\n groupName="+group.toString());
            }

	        getNxPortVsans(group);
	        
	        // Switches
	        summary.append("\n switches.length="+switches.length);
	        
	        VisioSwitchNodeIntf visioSwitchNode = null;
	        TopoSwitchDto switchDto = null;

        	// Holds every non-null switch, whether or not it passes the filter, so the group pass
        	// below can still add excluded switches that own group ports.
        	HashMap switchMapByPK = new HashMap();
	        
	        for (int i=0; i<switches.length; i++) 
	        {
	            if (switches[i] == null)
	            {
	            	continue;
	            }
	            
	            switchDto = switches[i];
	            
	            // cache switches by PK
	            switchMapByPK.put(switchDto.getPK(), switchDto);

            	// A VSAN id of 0 or more filters by VSAN and ignores the group; otherwise no group
            	// means everything, and a group means members only. With vsanID 10, only switches
            	// in VSAN 10 are drawn.
            	if (vsanID >= 0 ? switchDto.isMemberOfVsan((short)vsanID) : group == null || switchDto.isMemberOfGroup(group))
            	{
	            	// Check to see it the node has been created
        			if (switchDto != null && nodeMap.get(switchDto.getPK())==null)
        			{
	            		visioSwitchNode = VisioMapFactory.createSwitchNode(switchDto);

                        loadCoordinates((VisioNode)visioSwitchNode, true);
                        
	            		visioGraph.addNode(visioSwitchNode);
	            		nodeMap.put(switchDto.getPK(), visioSwitchNode);
        			}            			
            	}
	        }
	        
			// Add switches that own ports of the group.
			if (group != null && group.getType() == 2)
			{
				ArrayList<PKIf> switchPksInGroup = getSwitchPksInGroup(group);
				
				for (int i=0; i<switchPksInGroup.size(); i++)
	        	{
	            	// Check to see it the node has been created
					switchDto = (TopoSwitchDto)switchMapByPK.get(switchPksInGroup.get(i));

					if (switchDto != null && nodeMap.get(switchDto.getPK())==null)
	    			{
	            		visioSwitchNode = VisioMapFactory.createSwitchNode(switchDto);
	            		
                        loadCoordinates((VisioNode)visioSwitchNode, true);
                        
	            		visioGraph.addNode(visioSwitchNode);
	            		nodeMap.put(switchDto.getPK(), visioSwitchNode);
	    			}            			
	        	}
			}
			
			// EthSwitches
	        summary.append("\n ethernet switches.length="+ethSwitches.length);
	        
	        VisioSwitchNodeIntf visioEthSwitchNode = null;
	        TopoEthSwitchDto ethSwitchDto = null;
	        // Ethernet switches are not filtered by VSAN or group; each distinct PK becomes one
	        // node.
	        for (int i=0; i<ethSwitches.length; i++) 
	        {
	            if (ethSwitches[i] == null)
	            {
	            	continue;
	            }
	            
	            ethSwitchDto = ethSwitches[i];
	            
            	// Check to see it the node has been created
    			if (ethSwitchDto != null && nodeMap.get(ethSwitchDto.getPK())==null)
    			{
	            	visioEthSwitchNode = VisioMapFactory.createEthSwitchNode(ethSwitchDto);

                    loadCoordinates((VisioNode)visioEthSwitchNode, true);
                    
            		visioGraph.addNode(visioEthSwitchNode);
            		nodeMap.put(ethSwitchDto.getPK(), visioEthSwitchNode);
    			}            			
	        }
	        

	        // Isls
	        summary.append("\n isls.length="+isls.length);
	        
	        VisioIslLinkIntf visioIslLink = null;
	        TopoIslDto islDto = null;
	        for (int i=0; i<isls.length; i++) 
	        {
	            if (isls[i] == null)
	            {
	            	continue;
	            }
	            
	            islDto = isls[i];
            	
            	// Without a VSAN filter, ISLs are filtered by group only for groups of type 1; any
            	// other group type shows all ISLs.
            	if (vsanID >= 0 ? islDto.isMemberOfVsan((short)vsanID) : group == null || group.getType() != 1 || islDto.isMemberOfGroup(group))
            	{
	            	// Check to see it the node has been created
        			if (islDto != null && nodeMap.get(islDto.getPK())==null)
        			{
	            		visioIslLink = VisioMapFactory.createIslLink(islDto);
	            		linkMap.put(islDto.getPK(), visioIslLink);
	            		
	        			VisioNodeIntf switch1 = (VisioNodeIntf)nodeMap.get(islDto.getSwitch1PK());
	        			if (switch1 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioIslLink from node is null "+islDto.getSwitch1PK()+",");
	        			}

	        			VisioNodeIntf switch2 = (VisioNodeIntf)nodeMap.get(islDto.getSwitch2PK());
	        			if (switch2 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioIslLink to node is null "+islDto.getSwitch2PK()+",");
	        			}
	        			
	        			// A link is added only when both end switches were drawn; an ISL to a
	        			// switch excluded by the VSAN filter is dropped, and the missing end is
	        			// noted in the summary when debug logging is on.
	        			if (switch1 != null && switch2 != null)
	        			{
	        				visioIslLink.setFromNode(switch1);
	        				visioIslLink.setToNode(switch2);
	        				visioGraph.addLink(visioIslLink);
	        			}
        			}
            	}
	        }
	        
			// Eth Isls
	        summary.append("\n ethernet isls.length="+ethIsls.length);
	        
	        VisioIslLinkIntf visioEthIslLink = null;
	        TopoEthIslDto ethIslDto = null;
	        for (int i=0; i<ethIsls.length; i++) 
	        {
	            if (ethIsls[i] == null)
	            {
	            	continue;
	            }
	            
	            ethIslDto = ethIsls[i];
            	
            	// Ethernet ISLs use the general filter without the group-type exception that Fibre
            	// Channel ISLs have.
            	if (vsanID >= 0 ? ethIslDto.isMemberOfVsan((short)vsanID) : group == null || ethIslDto.isMemberOfGroup(group))
            	{
	            	// Check to see it the node has been created
        			if (ethIslDto != null && nodeMap.get(ethIslDto.getPK())==null)
        			{
	            		visioIslLink = VisioMapFactory.createEthIslLink(ethIslDto);
	            		linkMap.put(ethIslDto.getPK(), visioIslLink);
	            		
	        			VisioNodeIntf switch1 = (VisioNodeIntf)nodeMap.get(ethIslDto.getSwitch1PK());
	        			if (switch1 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioIslLink from node is null "+ethIslDto.getSwitch1PK()+",");
	        			}

	        			VisioNodeIntf switch2 = (VisioNodeIntf)nodeMap.get(ethIslDto.getSwitch2PK());
	        			if (switch2 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioIslLink to node is null "+ethIslDto.getSwitch2PK()+",");
	        			}
	        			
	        			if (switch1 != null && switch2 != null)
	        			{
	        				visioIslLink.setFromNode(switch1);
	        				visioIslLink.setToNode(switch2);
	        				visioGraph.addLink(visioIslLink);
	        			}
        			}
            	}
	        }

	        // NpvLinks
	        
	        summary.append("\n npvLinks.length="+npvLinks.length);
	        
	        VisioIslLinkIntf visioNpvLink = null;
	        TopoNpvLinkDto npvLinkDto = null;
	        for (int i=0; i<npvLinks.length; i++) 
	        {
	            if (npvLinks[i] == null)
	            {
	            	continue;
	            }
	            
	            npvLinkDto = npvLinks[i];
            	
            	// NPV links use the same filter as ISLs, including the rule that non-type-1 groups
            	// show all links.
            	if (vsanID >= 0 ? npvLinkDto.isMemberOfVsan((short)vsanID) : group == null || group.getType() != 1 || npvLinkDto.isMemberOfGroup(group))
            	{
	            	// Check to see it the node has been created
        			if (npvLinkDto != null && nodeMap.get(npvLinkDto.getPK())==null)
        			{
	            		visioNpvLink = VisioMapFactory.createNpvLink(npvLinkDto);
	            		linkMap.put(npvLinkDto.getPK(), visioNpvLink);
	            		
	        			VisioNodeIntf switch1 = (VisioNodeIntf)nodeMap.get(npvLinkDto.getSwitch1PK());
	        			if (switch1 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioNpvLink from node is null "+npvLinkDto.getSwitch1PK()+",");
	        			}

	        			VisioNodeIntf switch2 = (VisioNodeIntf)nodeMap.get(npvLinkDto.getSwitch2PK());
	        			if (switch2 == null && logger.isDebugEnabled())
	        			{
	        				summary.append("visioNpvLink to node is null "+npvLinkDto.getSwitch2PK()+",");
	        			}
	        			
	        			if (switch1 != null && switch2 != null)
	        			{
	        				visioNpvLink.setFromNode(switch1);
	        				visioNpvLink.setToNode(switch2);
	        				visioGraph.addLink(visioNpvLink);
	        			}
        			}
            	}
	        }
	        
	        // Show end devices
	        if (showEndDevices)
	        {
	        	// Hubs
	            summary.append("\n hubs.length="+hubs.length);
	            
	            VisioLoopNodeIntf visioLoopNode = null;
	            TopoHubDto hubDto = null;
	            
	            for (int i=0; i<hubs.length; i++) 
	            {
	                if (hubs[i] == null)
		            {
		            	continue;
		            }
		            
	                hubDto = hubs[i];
	            	if (vsanID >= 0 ? hubDto.isMemberOfVsan((short)vsanID) : group == null || hubDto.isMemberOfGroup(group))
	            	{
	    	            // Check to see it the node has been created
	        			if (hubDto != null && nodeMap.get(hubDto.getPK())==null)
	        			{
		            		// Each hub becomes a loop node, placed from the saved layout when
		            		// there is one, and linked from its switch node with a loop link.
		            		visioLoopNode = VisioMapFactory.createLoopNode(hubDto);

	                        loadCoordinates((VisioNode)visioLoopNode, true);
	        			    
		            		visioGraph.addNode(visioLoopNode);
		            		nodeMap.put(hubDto.getPK(), visioLoopNode);

		            		VisioNode fromSwitchNode = (VisioNode)nodeMap.get(hubs[i].getSwitchPK());
				        	VisioNode toHubNode = (VisioNode)nodeMap.get(hubs[i].getPK());
				        	
		    		        VisioLoopLink link = new VisioLoopLink();
		    		        // The hub node was just added, so only a missing switch node, for
		    		        // example one excluded by the filter, leaves the hub unlinked.
		    		        if (fromSwitchNode != null && toHubNode != null)
					        {
				    		    link.setFromNode(fromSwitchNode);
				    		    link.setToNode(toHubNode);
				    		    visioGraph.addLink(link);
					        }
	    		        }
	            	}
	            }
	            
		        // Enclosures
		        summary.append("\n enclosures.length="+enclosures.length);
		        
		        VisioNodeIntf visioDeviceNode = null;
		        TopoEnclosureDto enclosureDto = null;
		        for (int i=0; i<enclosures.length; i++) 
		        {
		            if (enclosures[i] == null)
		            {
		            	continue;
		            }
		            
		            enclosureDto = enclosures[i];
	            	if (vsanID >= 0 ? enclosureDto.isMemberOfVsan((short)vsanID) : group == null || enclosureDto.isMemberOfGroup(group))
	            	{
	    	            // Check to see it the node has been created
	        			if (enclosureDto != null && nodeMap.get(enclosureDto.getPK())==null)
	        			{
		            		// An enclosure is drawn as an end node built from its first end port,
		            		// then renamed to the enclosure's own name.
		            		visioDeviceNode = VisioMapFactory.createEndNode(enclosureDto.getFirstEndPort());   
		            		visioDeviceNode.setName(enclosureDto.getName());

	                        loadCoordinates((VisioNode)visioDeviceNode, true);
	        			    
		            		visioGraph.addNode(visioDeviceNode);
		            		nodeMap.put(enclosureDto.getPK(), visioDeviceNode);
	    		        }
	            	}
		        }
		        
	        	// EdgeLinksForEnclosures
		        summary.append("\n edgeLinksForEnclosures.length="+edgeLinksForEnclosures.length);
		        
		        VisioEdgeLinkIntf visioEdgeLink = null;
		        TopoEdgeLinkDto edgeLinkDto = null;
		        visioLoopNode = null;
		        for (int i=0; i<edgeLinksForEnclosures.length; i++) 
		        {
		            if (edgeLinksForEnclosures[i] == null)
		            {
		            	continue;
		            }
		            
		            edgeLinkDto = edgeLinksForEnclosures[i];

	            	// Edge links run from the switch node, or from the hub node when there is one,
	            	// to the enclosure node. They are drawn only if both nodes exist.
	            	if (vsanID >= 0 ? edgeLinkDto.isMemberOfVsan((short)vsanID) : group == null || edgeLinkDto.isMemberOfGroup(group))
	            	{
    		            if (edgeLinkDto != null && nodeMap.get(edgeLinkDto.getPK())==null)
	        			{
		            		visioEdgeLink = VisioMapFactory.createEdgeLink(edgeLinkDto);
		            		linkMap.put(edgeLinkDto.getPK(), visioEdgeLink);
		            		
		        			VisioNodeIntf visioNode = null;

	        				visioNode = (VisioNodeIntf)nodeMap.get(edgeLinkDto.getSwitchPK());
		        			if (visioNode == null)
		        			{
		        				summary.append("visioEdgeLink switch node is null "+edgeLinkDto.getSwitchPK()+",");
		        			}
		        			else
		        			{
		        				// For NPV in Visio, draw line as dotDashed
		        				VisioSwitchNodeIntf switchNode = (VisioSwitchNodeIntf)visioNode;
		        				switchDto = (TopoSwitchDto)switchNode.getModel();
		        				
		        				// Edge links to switches with the NPV feature enabled are drawn
		        				// dot-dashed.
		        				if (switchDto.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag()))
		        				{
		        					visioEdgeLink.setDotDashed(true);
		        				}
		        			}
		        			
		        			// Link to the hub instead of the switch when the port belongs to one
		        			visioLoopNode = (VisioLoopNodeIntf)nodeMap.get(edgeLinksForEnclosures[i].getFPortPK());
		        			if (visioLoopNode != null)
		        			{
		        				visioNode = visioLoopNode;
		        			}
		            			
		        			VisioNodeIntf enclosureNode = (VisioNodeIntf)nodeMap.get(edgeLinkDto.getEnclosurePK());
		        			if (enclosureNode == null)
		        			{
		        				summary.append("visioEdgeLink enclosure node is null "+edgeLinkDto.getEnclosurePK()+",");
		        			}
		        			
		        			if (visioNode != null && enclosureNode != null)
		        			{
		        				visioEdgeLink.setFromNode(visioNode);
		        				visioEdgeLink.setToNode(enclosureNode);
		        				visioGraph.addLink(visioEdgeLink);
		        			}
	    		        }
	            	}
		        }
	        }
					
			// Only layout when no properties were loaded.
	        if (properties == null)
	        {
		        // Runs only when no saved layout was loaded; a layout failure is logged, and
		        // export goes on with the coordinates already set.
		        VisioLayoutServer2 layoutServer = new VisioLayoutServer2();
	
		        try
		        {
		        	layoutServer.layout((VisioGraph)visioGraph);
		        }	    	
	        	catch(Exception e)
	        	{
		        	logger.error(e);	
	        	}
	        }
	        
	    	// Export the visio file
	    	String filePath;
	    	
	    	try
	    	{
	        	// Any export failure is wrapped with the file name and the cause.
	        	filePath = exportToFile(visioGraph, fileName, showLinkLabels);
	    	}
	    	catch(Exception e)
			{
				logger.debug(e);
				throw new RemoteException("Can't export visio fileName="+fileName,e);
			}

			// The summary is logged at info level only after a successful export.
			logger.info("createVisioMap"+summary);
			
			if (filePath == null)
			{
				throw new RemoteException("Can't export visio fileName="+fileName);
			}
			
			return filePath;
		}
		
		/**
		 * Exports visio objects to file below the dcm directory.
		 * @param visioGraph
		 * @param filename
		 * @param showLinkLabels
		 * @return path of the written file
		 * @throws Exception
		 */
	  	private String exportToFile(VisioGraphIntf visioGraph, String filename, boolean showLinkLabels) throws Exception
	  	{
	    	// Normalises both separator styles to the platform one, then keeps the part after
	    	// "dcm" plus one separator and rebases it on ClientCache.getDcmDir(). On a "/" system,
	    	// "C:\x\dcm\maps\f.vsd" becomes "C:/x/dcm/maps/f.vsd", "dcm" is at index 5, and
	    	// "maps/f.vsd" is appended to the dcm directory.
	    	String reformatFile = filename.replaceAll("\\\\", escapeSeparator(File.separator));
	    	reformatFile = reformatFile.replaceAll("/", escapeSeparator(File.separator));
	        
			int endIdx = reformatFile.lastIndexOf(File.separator);	
	        String visioPath = reformatFile.substring(0, endIdx);
	    	// The folder part is rebased the same way as the file name, giving the directory to
	    	// create, "maps" in the example.
	    	visioPath = ClientCache.getDcmDir()+visioPath.substring(visioPath.indexOf("dcm")+4);
	    	
	    	reformatFile = ClientCache.getDcmDir()+reformatFile.substring(reformatFile.indexOf("dcm")+4);

	        // Both paths are converted to "/" form; java.io.File accepts it on every platform, and
	        // the returned path keeps it.
	        visioPath = visioPath.replaceAll(Pattern.quote(File.separator),"/");
	        reformatFile = reformatFile.replaceAll(Pattern.quote(File.separator),"/");
			
	    	File dcmDir = new File(ClientCache.getDcmDir());
	    	// The folder is checked through a child "/x", because isWithinDirectory rejects a path
	    	// equal to the directory itself; this lets maps be written directly in the dcm
	    	// directory.
	    	if (!isWithinDirectory(dcmDir, new File(visioPath + "/x")) || !isWithinDirectory(dcmDir, new File(reformatFile)))
	    	{
	    		throw new RemoteException("Can't export visio fileName="+filename);
	    	}

	    	File visioDir = new File(visioPath);
	        if (!visioDir.exists() || !visioDir.isDirectory())
	        {
	        	// mkdir creates only the last folder level, so the parent must already exist.
	        	visioDir.mkdir();
	        }
	        
	        File file = new File(reformatFile);	
            // The adapter writes the graph to the file, with link labels only if requested, under
            // the generator's title.
            VisioExportAdapter2 visioExportAdapter2 = new VisioExportAdapter2(file, visioGraph, showLinkLabels);
            visioExportAdapter2.setTitle(title);
            visioExportAdapter2.exportToVisio();   

	  		return reformatFile;
	  	}     

    	private String escapeSeparator(String separator)
    	{
    		// In replaceAll a backslash in the replacement string is an escape character, so a
    		// single "\" separator must be doubled to come out literally; "/" is returned
    		// unchanged.
    		if ("\\".equals(separator))
    		{
    			return "\\"+separator;
    		}
    		else
    		{
    			return separator;
    		}
    	}	    	
    }

    // MBean registration
    
    /**
     * Registers this bean with the platform MBean server.
     */

    @PostConstruct
    public void registerInJMX() {
	    // Runs once after construction. Registering a second instance under the same name fails,
	    // and the error comes out of the @PostConstruct callback as an IllegalStateException.
	    try {
			logger.warn("********* Registering dcm:service=TopologyBean");
			objectName = new ObjectName("dcm:service=TopologyBean");
	    	platformMBeanServer = ManagementFactory.getPlatformMBeanServer();
	    	platformMBeanServer.registerMBean(this, objectName);
	    } catch (Exception e) {
		throw new IllegalStateException("Problem during registration of Monitoring into JMX:" + e);
	    }
    }
    
    @PreDestroy
    public void unregisterFromJMX() {
	    try {
	    	// Uses the object name stored at registration; any failure is rethrown as an
	    	// IllegalStateException from the @PreDestroy callback.
	    	platformMBeanServer.unregisterMBean(this.objectName);
	    } catch (Exception e) {
		throw new IllegalStateException("Problem during unregistration of Monitoring into JMX:" + e);
	    }
    }

}
