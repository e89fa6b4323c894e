/*
 * Caches an IOA model (fabrics, sites, clusters, assigned and unassigned switches, flows,
 * candidate flows and interfaces) together with the current selections, and wraps each remote
 * change in a method that returns an OperationStatus instead of throwing. A shared IOAContext
 * carries the fabric, cluster name, master switch and credentials to the cluster, interface, flow
 * and stats calls; the site calls pass the cached active fabric instead. Most mutating methods
 * call the remote IOARif first and only change the cached lists after it succeeds, so a
 * RemoteException leaves the local model as it was. The operations read the ioa field directly, so
 * getIoa or setIoa must run first, and the list setters must have supplied the lists that the site
 * and flow methods walk.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class IOACache {
    /**
     * Remote endpoint for every operation; filled lazily by getIoa or directly by setIoa.
     */
    private IOARif ioa = null;

    /**
     * Mutable request state sent with the cluster, interface, flow and stats calls; several
     * methods overwrite its clusterName before calling out.
     */
    private IOAContext context;
    /**
     * One static logger named "IOA", shared by every instance.
     */
    public static Logger _Logger = Logger.getLogger("IOA");

    
    /**
     * Flag that this class only stores; nothing here sets it on its own.
     */
    private boolean needsApply = false;
    private boolean showAllFlows = false;
    private OperationStatus swingWorkerStatus;
    private boolean customDescription = false;
    private String swingWorkerSiteName;
    private String swingWorkerClusterName;
    private Switch swingWorkerSwitch;
    /**
     * The swingWorker fields below are plain holders; this class reads and writes them only
     * through their accessors.
     */
    private ArrayList<OperationStatus> swingWorkerOps;
    
    public IOACache() {
        // A fresh context gets credentials only when a ClientController instance exists; otherwise
        // username and password stay at the context's defaults.
        this.context = new IOAContext();
        ClientController cc = ClientController.getInstance();
        if(cc != null) {
            this.context.username = "" + cc.getFMUsername();
            if(cc.getFMPassword() != null) {
                // The password is copied into a new String only when the controller returns a
                // non-null value.
                this.context.password = new String(cc.getFMPassword());
            }
        }
    }
    
    public IOACache(IOAContext context) {
        // Uses the given context as is, without filling in credentials.
        this.context= context;
    }
    
    @Override
    public String toString()
    {
        return "IOA";
    } 
    
    public IOAContext getContext()
    {
        return this.context;
    }
    
    public void setContext(IOAContext context)
    {
        this.context = context;
    }

    public IOARif getIoa()
    {
        // Lazy lookup: the first call asks the ClientController for the remote interface and
        // caches it.
        if (this.ioa == null) 
        {
            try 
            {
                ioa = ClientController.getInstance().assertIOA();
            } 
            catch (Exception e) 
            {
            	
            }
        }
        return this.ioa;
    }
    
    public void setIoa(IOARif ioa)
    {
        this.ioa = ioa;
    }
    
    public Cluster getActiveCluster()
    {
        return this.activeCluster;
    }
    
    public void setActiveCluster(Cluster activeCluster)
    {
        this.activeCluster = activeCluster;
        // Choosing a cluster always turns show-all-flows back off.
        setShowAllFlows(false);
    }
    public FabricPK getActiveFabric()
    {
       return this.activeFabric;
    }
    
    public void setActiveFabric(FabricPK fabric)
    {
        //if fabric selection changes clear active cluster
        if(fabric != this.context.fabric) {
            // Clearing the cluster name, master switch and active cluster keeps a cluster from one
            // fabric from being sent with another.
            this.context.clusterName = null;
            this.context.masterSwitch = null;
            this.activeCluster= null;
        }
        // Both copies are kept: context.fabric travels with cluster calls, activeFabric with the
        // site calls.
        this.context.fabric = fabric;
        this.activeFabric = fabric;
    }
    
    public Object getLastSelectedNode()
    {
        return this.lastSelectedNode;
    }
    
    public void setLastSelectedNode(Object lastSelectedNode)
    {
       this.lastSelectedNode = lastSelectedNode;
    }
    
    
    public Site getActiveSite()
    {
        return this.activeSite;
    }
    
    
    public void setActiveSite(Site activeSite)
    {
       this.activeSite = activeSite;
    }

    public ArrayList<Site> getSitesList()
    {
        // A null list yields a new empty list each time, so items added to that returned list are
        // not kept in the cache.
        if(siteList == null) return new  ArrayList<Site>();
        return this.siteList;
    }

    public void setSitesList(ArrayList<Site> sitesList)
    {
        this.siteList = sitesList;
        // The active site object is kept, not replaced: its member list is refreshed from the
        // matching site (by equals) in the new list.
        if (this.activeSite !=null && this.siteList != null) 
        {
        	for(Site s : this.siteList)

            {
                if (this.activeSite.equals(s)) 
                {
                    this.activeSite.setMemberList(s.getMemberList());
                }
            }
        }
    }

    public Site getSite(String site)
    {
         // Walks siteList without a null check, so setSitesList must have supplied a list; returns
         // the first site whose name equals the argument, or null.
         for(Site internalsite : siteList) 
         {
            if(internalsite.getName().equals(site)) return internalsite;
         }
         return null;
    }
    
    public ArrayList<Cluster> getClusterList()
    {
        // As with sites, a null list gives a throwaway empty list.
        if(this.clusterList == null) 
            {
            	return new ArrayList<Cluster>();
            }
        return this.clusterList;
    }
    
    public void setClusterList(ArrayList<Cluster> clusterList)
    {
        this.clusterList = clusterList;
        boolean found = false;
        // The active cluster is updated in place from each equal cluster in the new list, so
        // callers holding it see the fresh data.
        if (this.activeCluster !=null && clusterList != null) 
            {
            	for(Cluster c : this.clusterList)
            	{

            		if (this.activeCluster.equals(c)) 
            		{
            			this.activeCluster.update(c);
            			found = true;
            		}
            	}
            }
        
        // If the active cluster could not be found just clear it from cache
        if (!found) 
        {
            this.activeCluster = null;
            this.context.clusterName = "";

        }
    }
    
    public Cluster getCluster(String clusterName)
    {
        // Null-safe lookup by exact name; the first match wins.
        if(this.clusterList == null) return null;
        for(Cluster c : this.clusterList) 
         {
            if(c.getName().equals(clusterName)) return c;
         }
         return null;
    }

    public ArrayList<Switch> getUnassignedSwitchList()
    {
        return this.unassignedSwitchList;
    }
    
    public void setUnassignedSwitchList(ArrayList<Switch> unassignedSwitchList)
    {
        this.unassignedSwitchList = unassignedSwitchList;
    }
    
    public ArrayList<Switch> getAssignedSwitchList()
    {
        return this.assignedSwitchList;
    }
    
    public void setAssignedSwitchList(ArrayList<Switch> assignedSwitchList)
    {
        this.assignedSwitchList = assignedSwitchList;
    }
    
    public ArrayList<Flow> getCandidateFlowList()
    {
        return this.candidateFlowList;
    }
    
    public void setCandidateFlowList(ArrayList<Flow> candidateFlowList)
    {
        // The given list is stored and then pruned in place, so the caller's list also loses the
        // duplicates.
        this.candidateFlowList = candidateFlowList;
        
        // Drop candidates that already exist in the flowList
        if (candidateFlowList != null && !candidateFlowList.isEmpty()) 
        {
        	for(Flow f : this.flowList) 
        	{
                // Removal goes through the iterator so entries can be dropped while walking the
                // list. Example: flowList holds initiator A to target B; candidates A to B and A
                // to C leave only A to C, as a match needs both brief WWNs equal.
                for (Iterator<Flow> iter = candidateFlowList.iterator(); iter.hasNext();) 
                {
                    Flow cf = iter.next();
                    if(f.getInitiator().getWwnBrief().equals(cf.getInitiator().getWwnBrief()) &&
                            f.getTarget().getWwnBrief().equals(cf.getTarget().getWwnBrief())) 
                    {
                        iter.remove();
                    }
                }
        	}
        }
    }
    
    public ArrayList<FabricPK> getFabricList()
    {
        return this.fabricList;
    }
    
    public void setFabricList(ArrayList<FabricPK> fabricList)
    {
        this.fabricList = fabricList;
    }
    
    public ArrayList<Flow> getFlowList()
    {
        return this.flowList;
    }
    
    public void setFlowList(ArrayList<Flow> flowList)
    {
        this.flowList = flowList;
   
    }
    
    public ArrayList<IOAInterface> getCandidateInterfaceList()
    {
        return this.candidateInterfaceList;
    }
    
    public void setCandidateInterfaceList(ArrayList<IOAInterface> candidateIntfList)
    {
        this.candidateInterfaceList = candidateIntfList;
    }
    
    public OperationStatus createCluster(String clusterName, Switch masterSwitch)
    {
        OperationStatus oper = new OperationStatus();

        // The name and master are stored in the context before the call and stay there even if it
        // fails.
        this.context.clusterName = clusterName;
        this.context.masterSwitch = masterSwitch;
        
        try 
        {
            this.ioa.createCluster(this.context);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
            String msg = e.getMessage();
            // RemoteException.detail holds the wrapped server-side cause; its message is preferred
            // over the outer wrapper text.
            if (e.detail != null)
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus deleteCluster(String clusterName)
    {
        OperationStatus oper = new OperationStatus();
        
        try 
        {
            // Local state is cleared only after the remote delete succeeds; on failure the context
            // keeps the deleted name.
            this.context.clusterName = clusterName;
            this.ioa.deleteCluster(this.context);
            oper.setStatus(OperationStatusEnum.Success);
            this.context.clusterName = null;
            this.activeCluster = null;
        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;

    }
    
    public OperationStatus addClusterSite(Switch s)
    {
        OperationStatus oper = new OperationStatus();
        
        //A switch is not assigned to a cluster unless it has site info
        String sitename = s.getSiteName();
        // A null site name fails locally with no remote call; an empty name is still sent.
        if(sitename == null)
        {
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription("Site name is null");
            return oper;
        }
        
        try 
        {
            this.ioa.addClusterSite(this.context, sitename, s);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus addSiteToSwitch(String siteName, Switch sw)
    {
        OperationStatus oper = new OperationStatus();
        try 
        {
            
            // Uses activeFabric rather than the context, so setActiveFabric must have run.
            this.ioa.addSwitchToSite(this.activeFabric, sw, siteName);
            oper.setStatus(OperationStatusEnum.Success);
            //
            // Modify local model when the remote model is updated successfully
            //
            Site s = this.getSite(siteName);
            // A new site is built locally if it is not in the list yet. In either case the
            // switch gets the site name and joins the member list.
            if (s == null) 
            {
                // siteList must be non-null here, as getSite also iterates it.
                s  = new Site(siteName, null);
                this.siteList.add(s);
            }
            // The same Switch object gets the name, joins the site's members and leaves the
            // unassigned list.
            sw.setSiteName(siteName);
            ArrayList<Switch> memberList = s.getMemberList();
            memberList.add(sw);
            this.unassignedSwitchList.remove(sw);

        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }

        return oper;
    }
    
    public OperationStatus removeSiteFromSwitch(Switch sw)
    {
        OperationStatus oper = new OperationStatus();
        try 
        
        {
            this.ioa.removeSwitchFromSite(this.activeFabric, sw);
            oper.setStatus(OperationStatusEnum.Success);
            // Modify local model when the remote model is updated successfully
            Site s = this.getSite( sw.getSiteName());
            if (s!= null)
            {
                s.getMemberList().remove(sw);
            }
            
            sw.setSiteName("");
            
            // Get the switch back on the unassigned list
            if (!this.unassignedSwitchList.contains(sw)) 
            {
                this.unassignedSwitchList.add(sw);
            }
        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus removeSite(Site site)
    {
        OperationStatus oper = new OperationStatus();
        // The site's own member list is edited as the loop goes.
        ArrayList<Switch> switches = site.getMemberList();
        
        boolean errors = false;
        // Each switch is removed on its own. Example: of three members, if the second fails, the
        // first and third leave the site and become unassigned, the second stays a member, the
        // site stays in siteList and the result is Failure.
        for (Iterator<Switch> iter = switches.iterator(); iter.hasNext();) 
        {
            Switch s = iter.next();
            try 
            {
                this.ioa.removeSwitchFromSite(this.activeFabric, s);
                // Success is set per switch and overwritten below if any failed; with no members
                // the status is never set here and the site is simply removed.
                oper.setStatus(OperationStatusEnum.Success);
                
                iter.remove();
                s.setSiteName( "");
                // No contains check here, unlike removeSiteFromSwitch.
                this.unassignedSwitchList.add(s);
            } 
            catch (RemoteException e) 
            {
                _Logger.error("Exception", e);
                errors = true;
            }
        }
        
        if (errors) 
        {
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription("Removing site label failed for one or more switches");
            
        } 
        else 
        {
            // The site leaves the cache only when every member was removed.
            this.siteList.remove(site);
        }
        return oper;
    }
    
    public OperationStatus addClusterInterface(IOAInterface intf)
    {
        OperationStatus oper = new OperationStatus();

        boolean addedNode = false;
        boolean removeNode = false;
        // Needs an active cluster; its name is copied into the context for the remote calls.
        Cluster c = this.activeCluster;
        
        // Add cluster node if needed  
        try 
        {
            this.context.clusterName = this.activeCluster.getName();
            
            Switch sw = intf.getSwitchInfo();
            ArrayList<Switch> members = c.getMembers();

            // Add the switch as a cluster node if it is not a member yet
            if (!members.contains(sw))
            
            {
                this.ioa.addClusterNode(this.context, sw, sw.getSiteName());
                members.add(sw);
                addedNode = true;
            }
            else
            {
                    // assume that if the switch is in the member list the site is also
                    //the same
                    //Replace the switch structure with the one in our member list
                    for(Switch s : members) 
                    {
                        if(s.equals(sw)) 
                        {
                            intf.setSwitchInfo(s);
                        }
                    }
            }
            
        } 
        catch (RemoteException e) 
        {
            _Logger.error("error adding cluster node",e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
            // If the node could not be added, the interface is not attempted.
            return oper;
        }
        
          // Add the Interface
        try 
        {
            this.ioa.addClusterInterface(this.context, intf);
            oper.setStatus(OperationStatusEnum.Success);
            // The interface joins the cached cluster only after the remote add succeeds.
            c.getInterfaceList().add(intf);
        } 
        catch (RemoteException e1) 
        {
            _Logger.error("error adding cluster interface",e1);
            String msg1 = e1.getMessage();
            if (e1.detail != null) 
            {
                msg1 = e1.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg1);
            removeNode = true;
        }
        // Rollback runs only when this call added the node, so a switch that was already a member
        // keeps its node after an interface failure.
        if (removeNode && addedNode) 
        {
        	//if the interface failed to join the cluster then the cluster node should be deleted
        	//if it was added earlier in this call
        	Switch sw1 = intf.getSwitchInfo();
        	
            // Remove the cluster node
			
            try 
            {
            	 this.ioa.deleteClusterNode(this.context, sw1);
                ArrayList<Switch> members = c.getMembers();
                members.remove(sw1);
            } 
            catch (RemoteException e2) 
            {
            	// A failed rollback is only logged; the returned status still carries the
            	// interface error.
            	_Logger.error("after error adding cluster interface, failed to remove cluster node",e2);
            }
        }
        return oper;
    }
    
    public OperationStatus removeClusterInterface(IOAInterface intf)
    {
        
        OperationStatus oper = new OperationStatus();
        
        //Shut the interface down administratively before removing it
        oper = this.ioaInterfaceAdminShut(intf);
        boolean shutFailed = false;
        if(!oper.status.equals(OperationStatusEnum.Success)) 
        {
            shutFailed = true;
        }
        
        // Introduce delay for this operation to complete
        try 
        {
            // Fixed four-second pause between the shut and the delete; an interrupt only ends the
            // wait early.
            Thread.sleep(4000L);
        } 
        catch (InterruptedException e1) 
        {
            
        }
        try 
        {
            this.ioa.deleteClusterInterface(this.context, intf);
            // On success the status becomes Success even if the shut failed, so a shut failure is
            // not reported when the delete works.
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
            _Logger.error("Exception", e);
        
            // Only report the removal failure if the interface was
            //  administratively shut down. Only the first error is reported.
            if (!shutFailed) 
            {
                String msg = e.getMessage();
                if (e.detail != null) 
                {
                    msg =e.detail.getMessage();
                }
                oper.setStatus(OperationStatusEnum.Failure);
                oper.setDescription(msg);
            }
            // On a failed delete the cached cluster is left unchanged.
            return oper;
        }
        
          Switch sw = intf.getSwitchInfo();
        Cluster c = this.activeCluster ;
        c.getInterfaceList().remove(intf);
        
       
        //
        // Check if this remove of the interface warrants also removing the cluster node.
        //
       boolean found =false;
		for(IOAInterface iip : c.getInterfaceList())
        {
       		//Exclude the interface being removed
			if (iip.equals(intf)) continue;
					
			if (sw.equals(iip.getSwitchInfo()))
			{
				found=true;
			}
		}
		// The master switch keeps its node even with no interfaces left.
		if (!found && !intf.getSwitchInfo().isMaster())
        {
			//If the switch is not the master and has no other interfaces
			//  in the cluster then delete the cluster node.
			
			try 
			{
		        this.ioa.deleteClusterNode(this.context, sw);
		        c.getMembers().remove(sw);
		    }
		    catch (RemoteException e)
		    {
		        //Report the partial failure
				 oper.setDescription("Interface removed but cluster node removal failed");
		    }
		}
		return oper;
        
    }
    
    public OperationStatus ioaInterfaceAdminShut(IOAInterface intf)
    {
        OperationStatus oper = new OperationStatus();
    
        try 
        {
            // Shares the cached context, so the active cluster name set earlier goes with this
            // call.
            this.ioa.ioaInterfaceAdminShut(this.context, intf);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
           _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }

    public OperationStatus ioaInterfaceAdminNoShut(IOAInterface intf)
    {
        OperationStatus oper = new OperationStatus();
        try 
        
        {
          
            // Same pattern as the shut, for bringing the interface back up.
            this.ioa.ioaInterfaceAdminNoShut(this.context, intf);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
             _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus addFlow(Flow flow)
    {
        OperationStatus oper = new OperationStatus();
        try 
        {
            //map candidate flow to a real flow
            
            this.ioa.manageFlow(this.context, flow);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
          _Logger.error("Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus removeFlow(Flow flow) {
    	
    	OperationStatus oper = new OperationStatus();
        try 
        {
            
            this.ioa.removeFlow(this.context, flow);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
        	_Logger.error("remove flow Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) 
            {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public OperationStatus modifyFlow(Flow flow)
    {
        OperationStatus oper = new OperationStatus();
        try 
        {
            
            this.ioa.modifyFlow(this.context, flow);
            oper.setStatus(OperationStatusEnum.Success);
        } 
        catch (RemoteException e) 
        {
            _Logger.error("modify flow Exception", e);
            String msg = e.getMessage();
            if (e.detail != null) {
                msg = e.detail.getMessage();
            }
            oper.setStatus(OperationStatusEnum.Failure);
            oper.setDescription(msg);
        }
        return oper;
    }
    
    public InterfaceStats getStatsForInterface(String ipAddress, int ifIndex) {
        // Never returns null: a remote failure or a null answer yields an empty InterfaceStats,
        // and the failure is not logged.
        InterfaceStats stats = null;
        
        // Call to the server to get the stats.
        try 
        {
            stats = this.ioa.getStatsForInterface(this.context, ipAddress, ifIndex);
        } 
        catch (RemoteException e) 
        {
            stats = new InterfaceStats();
        }
        
        // If stats is null then default to a blank stats display
        if(stats == null) stats = new InterfaceStats();
        
        return stats;
    }

    public void setNeedsApply (boolean applyState)
    {
        this.needsApply = applyState;
    }
    
    public boolean getNeedsApply ()
    {
        return this.needsApply;
    }

    /**
     * Set only through setActiveFabric, together with context.fabric.
     */
    private FabricPK activeFabric;
    private ArrayList<FabricPK> fabricList;
    private Site activeSite;
    private ArrayList<Site> siteList;
    private ArrayList<Cluster> clusterList;
    private ArrayList<Switch> assignedSwitchList;
    private ArrayList<Switch> unassignedSwitchList;
    private Object lastSelectedNode;
    private TreePath lastSelectedPath;
    /**
     * Replaced by setActiveCluster, updated in place or cleared by setClusterList, cleared by
     * deleteCluster and by a fabric change, and read by the interface methods.
     */
    private Cluster activeCluster;
    private ArrayList<Flow> candidateFlowList;
    /**
     * Must be set before a non-empty candidate list is given, since setCandidateFlowList compares
     * against it.
     */
    private ArrayList<Flow> flowList;
    private ArrayList<IOAInterface> candidateInterfaceList;
     
    public TreePath getLastSelectedPath()
    {
        return this.lastSelectedPath;
    }
    
    public void setLastSelectedPath(TreePath lastSelectedPath)
    {
        this.lastSelectedPath = lastSelectedPath;
    }

    public OperationStatus getSwingWorkerStatus()
        {
            return this.swingWorkerStatus;
        }
        
        public void setSwingWorkerStatus(OperationStatus swingWorkerStatus)
        {
            this.swingWorkerStatus = swingWorkerStatus;
        }

    public boolean isCustomDescription()
    {
        return this.customDescription;
    }

    public void setCustomDescription(boolean customDescription)
    {
        this.customDescription = customDescription;
    }

    public String getSwingWorkerSiteName()
        {
            return this.swingWorkerSiteName;
        }
        
        public void setSwingWorkerSiteName(String swingWorkerSiteName)
        {
            this.swingWorkerSiteName = swingWorkerSiteName;
        }
    
        public Switch getSwingWorkerSwitch()
        {
        	return this.swingWorkerSwitch;
        }
        
        public void setSwingWorkerSwitch(Switch swingWorkerSwitch)
        {
            this.swingWorkerSwitch = swingWorkerSwitch;
        }
        
  
        public ArrayList<OperationStatus> getSwingWorkerOps()
        {
            return this.swingWorkerOps;
        }
        
        public void setSwingWorkerOps(ArrayList<OperationStatus> swingWorkerOps)
        {
            this.swingWorkerOps = swingWorkerOps;
        }
        
        public String getSwingWorkerClusterName()
        {
            return this.swingWorkerClusterName;
        } 
        
        public void setSwingWorkerClusterName(String swingWorkerClusterName)
        {
            this.swingWorkerClusterName = swingWorkerClusterName;
        }

    public boolean isShowAllFlows()
    {
        return this.showAllFlows;
    }
    
    /**
     * Also reset to false whenever a cluster is chosen through setActiveCluster.
     */
    public void setShowAllFlows(boolean showAllFlows)
    {
        this.showAllFlows = showAllFlows;
    }
}
