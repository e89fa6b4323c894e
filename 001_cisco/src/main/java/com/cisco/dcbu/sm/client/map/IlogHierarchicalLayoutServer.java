package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.util.HashedArrayList;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphlayout.hierarchical.IlvGroupSpreadConstraint;
import ilog.views.graphlayout.hierarchical.IlvHierarchicalLayout;
import ilog.views.graphlayout.hierarchical.IlvLevelRangeConstraint;
import ilog.views.graphlayout.hierarchical.IlvNodeGroup;
import ilog.views.graphlayout.hierarchical.IlvRelativeLevelConstraint;
import ilog.views.graphlayout.hierarchical.IlvSideBySideConstraint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class IlogHierarchicalLayoutServer extends IlogLayoutServer {

    public static Logger _Logger = Logger.getLogger(IlogHierarchicalLayoutServer.class);

    protected IlvNodeGroup hostGroup = new IlvNodeGroup();    
    protected IlvNodeGroup hostSwitchGroup = new IlvNodeGroup();    
    protected IlvNodeGroup switchGroup = new IlvNodeGroup();    
    protected IlvNodeGroup storageSwitchGroup = new IlvNodeGroup();    
    protected IlvNodeGroup storageGroup = new IlvNodeGroup();
    
    protected IlvNodeGroup groupedEndNodes = new IlvNodeGroup();
    protected IlvNodeGroup commonHostGroup = new IlvNodeGroup();
    protected IlvNodeGroup commonStorageGroup = new IlvNodeGroup();
    
    protected HashMap<IlvGraphic, IlvNodeGroup> hostGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
    protected HashMap<IlvGraphic, IlvNodeGroup> storageGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
    
    // New groups in-between hostgroup and storage group.
    protected ArrayList<IlvNodeGroup> switchGroups = new HashedArrayList<IlvNodeGroup>();

    IlvHierarchicalLayout layoutH = null;
    
    public IlogHierarchicalLayoutServer() {
        super();
                
        // layout and layoutH refer to the same object, and layoutH keeps the hierarchical type
        // needed for the constraint calls.
        layout = layoutH = new IlvHierarchicalLayout();
        layoutH.attach(adapter);
        layoutH.setFlowDirection(2);
        layoutH.setCoordinatesMode(1);
        layoutH.setIncrementalMode(false);
    }

    @Override
    public void layout( TopologyGraph topologyGraph, int divideDegree, boolean zero) throws Exception {
        // Every group and map is rebuilt on each call, since the grouping methods only add to them
        // and members from a previous graph would otherwise remain.
        layoutH.removeAllConstraints();
        nodes.clear();
        links.clear();
        this.hostGroup = new IlvNodeGroup();       
        this.hostSwitchGroup = new IlvNodeGroup();       
        this.switchGroup = new IlvNodeGroup();    
        this.storageSwitchGroup = new IlvNodeGroup(); 
        this.storageGroup = new IlvNodeGroup();
        this.switchGroups = new HashedArrayList<IlvNodeGroup>();
        this.groupedEndNodes = new IlvNodeGroup();
        this.commonHostGroup = new IlvNodeGroup();
        this.commonStorageGroup = new IlvNodeGroup();
        this.hostGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();
        this.storageGroupHashMap = new HashMap<IlvGraphic, IlvNodeGroup>();

        grapher.deleteAll( false);
        populateGrapher( topologyGraph);

        // Integer division truncates before ceil. For example, 12 storage nodes give 12/5 = 2,
        // plus 1, so 3.
        int j = (int)Math.ceil( storageGroup.size()/5) + 1;
        
        // Organize storage group into columns. Each column 5 tall.
        layoutH.addConstraint( new IlvGroupSpreadConstraint( storageGroup, j));
        
        // Organize hosts into columns. Each column 5 tall.
        j = (int)Math.ceil( hostGroup.size()/5) + 1;
        layoutH.addConstraint( new IlvGroupSpreadConstraint( hostGroup, j));

        // Needs at least three groups so that the first pair and the last pair are distinct.
        if(switchGroups.size() > 2)
        {
            layoutH.addConstraint( new IlvRelativeLevelConstraint(switchGroups.get(0), switchGroups.get(1), 200.0F));
            layoutH.addConstraint( new IlvRelativeLevelConstraint(switchGroups.get(switchGroups.size()-2), switchGroups.get(switchGroups.size()-1), 100.0F));
        }
                
        // Hosts in levels and side by side.
        layoutH.addConstraint( new IlvLevelRangeConstraint( hostGroup, j++, j++));
        
        // Assign switch groups to level.
        for(int i = 0; i < switchGroups.size(); i++){
            // Each j++, j++ pair reads j and then j+1, left to right, so every group spans two
            // levels and the next starts two higher. With j = 3 after the host spread, hosts get
            // 3..4 and the first switch group gets 5..6.
            layoutH.addConstraint( new IlvLevelRangeConstraint( switchGroups.get(i), j++, j++));
        }
                
        // If storage group is too large we need to group it into multiple levels with less side by side elements.
        if(storageGroup.size() > 7){
            // If common storage group is not empty
            if(commonStorageGroup.size() > 0){
                // Common storage nodes get their own two levels ahead of the per-switch storage
                // groups, but only in this branch. Otherwise all storage shares one range.
                layoutH.addConstraint( new IlvLevelRangeConstraint( commonStorageGroup, j++, j++));
            }
                        
            // Assign each groups of storage nodes (if it has > 0 storage nodes) to a diff level.
            Iterator groupIterator = storageGroupHashMap.values().iterator();

            while(groupIterator.hasNext()){
                IlvNodeGroup group = (IlvNodeGroup)groupIterator.next();
                
                // Per-switch groups emptied by cleanUpEndNodeGroups are skipped.
                if(group != null && group.size() > 0){
                    // addMultiLevelGroups receives j by value, so the levels it uses inside do not
                    // advance j here; each storage group still moves j up by only one, so the next
                    // group starts one level higher.
                    addMultiLevelGroups(layoutH, group, j++);
                }                
            }            
        } else {
            layoutH.addConstraint( new IlvLevelRangeConstraint( storageGroup, j++, j++));
        }
                
        // The same threshold of 7 used for splitting storage also switches to the tighter vertical
        // spacing.
        if (hostGroup.size() > 7 || storageGroup.size() > 7) {
            layoutH.setVerticalNodeOffset( 10.0F);
        } else {
            layoutH.setVerticalNodeOffset( 40.0F);
        }
        
        layoutH.performLayout( true, false);

        populateTopologyGraph( topologyGraph);
    }   
    
    private void addMultiLevelGroups(IlvHierarchicalLayout layoutH, IlvNodeGroup bigGroup, int j){
        if(layoutH == null || bigGroup == null || j < 0) return;
        
        int i = 0;
        int g = 0;
        // The first chunk holds limit - 1 nodes and each later one up to limit, because i restarts
        // at 0 after the node that opened a chunk. With 7 nodes, limit is 7/3 + 1 = 3, so chunks
        // of 2, 3 and 2 take levels j..j+1, j+2..j+3 and j+4..j+5.
        int newGroupSizeLimit = bigGroup.size() / 3 + 1;
        IlvNodeGroup group = null;
        
        Enumeration nodeEnumeration = bigGroup.elements();
        
        while(nodeEnumeration.hasMoreElements()){
            IlvGraphic endNode = (IlvGraphic)nodeEnumeration.nextElement();
            // Null elements are skipped without counting toward the chunk size.
            if(endNode == null) continue;
            
            i++;
            
            if(group == null || i < newGroupSizeLimit){
                if(group == null) group = new IlvNodeGroup();
                
                group.add(endNode);
            }else{
                // Add to diff level.
                layoutH.addConstraint( new IlvLevelRangeConstraint( group, j++, j++));
                // side by side as well.
                layoutH.addConstraint( new IlvSideBySideConstraint(group, 10000 * g));
                
                g++;
                
                group = new IlvNodeGroup();
                group.add(endNode);
                
                i = 0;
            }
        }
         
        // Flushes the last chunk. g grows by one per chunk, so the chunks get the distinct values
        // 0, 10000, 20000 and so on.
        if(group != null){
            layoutH.addConstraint( new IlvLevelRangeConstraint( group, j++, j++));
            layoutH.addConstraint( new IlvSideBySideConstraint(group, 10000 * g));
        }
    }
    
    @Override
    protected IlvLinkImage createLink( TopologyLink topologyLink) {
        IlvLinkImage ilvLinkImage = null;
        
        TopologyNode topoNode1 = (TopologyNode)topologyLink.getSourceNode();
        TopologyNode topoNode2 = (TopologyNode)topologyLink.getTargetNode();
        
        // A null endpoint, or an endpoint with no graphic, yields null, which the caller logs and
        // skips.
        if(topoNode1 == null || topoNode2 == null) return null;// discard it
        
        IlvGraphic n1 = nodes.get( topoNode1);
        IlvGraphic n2 = nodes.get( topoNode2);
        
        if(n1 == null || n2 == null) return null;
        
        // Links are oriented from the host side toward storage, and the third argument true marks
        // the link as oriented. The host checks come first, so a host-to-storage link starts at
        // the host.
        if(topoNode1 instanceof HostNode){
            
            ilvLinkImage =  new IlvPolylineLinkImage( n1, n2, true, null);
                                   
        } else if(topoNode2 instanceof HostNode){
            
            ilvLinkImage =  new IlvPolylineLinkImage( n2, n1, true, null);
           
        }else{
            if (topoNode1 instanceof StorageNode){
                
               ilvLinkImage =  new IlvPolylineLinkImage( n2, n1, true, null);
               
            } else if (topoNode2 instanceof StorageNode){
                
                ilvLinkImage =  new IlvPolylineLinkImage( n1, n2, true, null);
                
            } else{
                // This is a switch to switch relationship.
                
                if(hostSwitchGroup.contains( n1)){
                    
                    ilvLinkImage =  new IlvPolylineLinkImage( n1, n2, true, null);
                
                } else if(hostSwitchGroup.contains( n2)){
                    
                    ilvLinkImage =  new IlvPolylineLinkImage( n2, n1, true, null);
                
                } else if(storageSwitchGroup.contains( n1)){
                    
                    ilvLinkImage =  new IlvPolylineLinkImage( n2, n1, true, null);
                
                } else if(storageSwitchGroup.contains( n2)){
                    
                    ilvLinkImage =  new IlvPolylineLinkImage( n1, n2, true, null);
                
                } else{
                
                    // A link between switches in neither the host-switch nor the storage-switch
                    // group is left unoriented.
                    ilvLinkImage =  new IlvPolylineLinkImage( n1, n2, false, null);
                
                }                
            }
        }
        
        links.put( topologyLink, ilvLinkImage);
        
        return ilvLinkImage;
    }
    
    @Override
    protected void populateGrapher(TopologyGraph topologyGraph) {
        /* add nodes */
        Iterator iter = topologyGraph.nodes().iterator();
        
        while( iter.hasNext()) {
            TopologyNode topologyNode = (TopologyNode)iter.next();
            grapher.addNode( createNode( topologyNode), false);
        }
        
        // Grouping runs before any link is created because createLink reads hostSwitchGroup and
        // storageSwitchGroup to orient switch-to-switch links.
        assignAllNodesToGroups( topologyGraph);       

        /* add edges */

        Iterator iter1 = topologyGraph.edges().iterator();

        TopologyLink topologyLink;

        while( iter1.hasNext()) {
            topologyLink = (TopologyLink)iter1.next();

            if( topologyLink != null) {
                IlvLinkImage ilvLinkImage = createLink( topologyLink);

                if  (ilvLinkImage != null){
                    grapher.addLink( ilvLinkImage, false);
                }
                else{
                    _Logger.warn("Cannot add link " + topologyLink);
                }
            }
        }
    }    
    
    // Assign the topologyGraph to differend groups based on the type of the nodes.
    protected void assignAllNodesToGroups(TopologyGraph topologyGraph){
        switchGroups.clear();
        ArrayList<TopologyLink> switchLinks = new HashedArrayList<TopologyLink>();
        ArrayList<TopologyLink> storageLinks = new HashedArrayList<TopologyLink>();
        
        IlvNodeGroup prevSwitchGroup = new IlvNodeGroup();
        IlvNodeGroup nextSwitchGroup = new IlvNodeGroup();
        
        TopologyLink topologyLink = null;
        TopologyNode topoNode1 = null;
        TopologyNode topoNode2 = null;
        IlvGraphic n1 = null;
        IlvGraphic n2 = null;
        
        Iterator iter = topologyGraph.edges().iterator();        
        while( iter.hasNext()){
            topologyLink = (TopologyLink)iter.next();
            topoNode1 = (TopologyNode)topologyLink.getSourceNode();
            topoNode2 = (TopologyNode)topologyLink.getTargetNode();
            
            n1 = nodes.get( topoNode1);
            n2 = nodes.get( topoNode2);
            
            // The host tests come first, so any link with a host end is classified by that end,
            // whatever the other end is.
            if (topoNode1 instanceof HostNode){
                
                addNodeToGroup(n1, hostGroup);
                addNodeToGroup(n2, hostSwitchGroup);
                // The host switches also seed nextSwitchGroup, which becomes the first entry of
                // switchGroups.
                addNodeToGroup(n2, nextSwitchGroup);
                addEndNodeToGroup(n1, n2, hostGroupHashMap);
                
            } else if (topoNode2 instanceof HostNode){
                
                addNodeToGroup(n2, hostGroup);
                addNodeToGroup(n1, hostSwitchGroup);
                addNodeToGroup(n1, nextSwitchGroup);
                addEndNodeToGroup(n2, n1, hostGroupHashMap);
                
            } else if (topoNode1 instanceof StorageNode){
                
                addNodeToGroup(n1, storageGroup);
                addNodeToGroup(n2, storageSwitchGroup);
                storageLinks.add(topologyLink);
                addEndNodeToGroup(n1, n2, storageGroupHashMap);
                
            } else if (topoNode2 instanceof StorageNode){
                
                addNodeToGroup(n2, storageGroup);
                addNodeToGroup(n1, storageSwitchGroup);
                storageLinks.add(topologyLink);
                addEndNodeToGroup(n2, n1, storageGroupHashMap);
                
            }else{
                // This is a switch to switch relationship.
                addNodeToGroup(n1, switchGroup);
                addNodeToGroup(n2, switchGroup);
                switchLinks.add(topologyLink);
            }            
        }
        
        // Remove common nodes from host and storage group and store them in common-nodes-group.
        cleanUpEndNodeGroups(groupedEndNodes, commonHostGroup, hostGroupHashMap);
        cleanUpEndNodeGroups(groupedEndNodes, commonStorageGroup, storageGroupHashMap);
        
       // for each switch-link check if it belong to whicg group.
       // if switch1 belong to a group e.g. hostSwitchGroups (that means switch2 should belong to another hostswitch, storage, or switch group).    
        Iterator iter1 = switchLinks.iterator();
        while( iter1.hasNext()) {
            topologyLink = (TopologyLink)iter1.next();
            topoNode1 = (TopologyNode)topologyLink.getSourceNode();
            topoNode2 = (TopologyNode)topologyLink.getTargetNode();
            
            n1 = nodes.get( topoNode1);
            n2 = nodes.get( topoNode2);


            // If one of the switch is already in one of the hostSwitchGroup, storageSwitchGroup, or switchGroup delete it from the switchGroup.
            
            boolean inHostSwitchGroup = hostSwitchGroup.contains( n1);
            boolean inStorageSwitchGroup = storageSwitchGroup.contains( n1);
            boolean inSwitchGroup = switchGroup.contains( n1);
            
            // A switch attached to both hosts and storage stays only in hostSwitchGroup, and any
            // host or storage switch leaves switchGroup. Only switches that have switch links are
            // checked, which covers every member of switchGroup.
            if(inHostSwitchGroup && inStorageSwitchGroup){
                storageSwitchGroup.remove(n1);
            }
            
            if((inHostSwitchGroup || inStorageSwitchGroup) && inSwitchGroup){
                switchGroup.remove(n1);
            }
            
            inHostSwitchGroup = hostSwitchGroup.contains( n2);
            inStorageSwitchGroup = storageSwitchGroup.contains( n2);
            inSwitchGroup = switchGroup.contains( n2);
            
            if(inHostSwitchGroup && inStorageSwitchGroup){
                storageSwitchGroup.remove(n2);
            }
            
            if((inHostSwitchGroup || inStorageSwitchGroup) && inSwitchGroup){
                switchGroup.remove(n2);
            }
        }
        
       // Here we should have all the switches divided between hostSwitchGroup, storgaeswitchGroup, or switchGroup. 
       
       // Now group the switch-switchs into different groups. Simple approch. Next group 
       // we are looking for relationships. One of the switches should be in the prev-group (host or storage).
       // The other switch would be part of the next group (mostly) or not part of any group yet.
       
       // Next we should go throuch the switch links and find other relations.
       // If both switches in a relation are already in one of the groups, ignore it,
       // Otherwise, assgin one of the switches to the new group (next group).
       
       // Do it for max 10 times.
        
        // Assign nextSwitchGroup (hostswitchgroup) to a group, and clean it again to be used as next-switch-group in the next if-statement.
       if(nextSwitchGroup.size() > 0){
        switchGroups.add(nextSwitchGroup);
       }
       prevSwitchGroup = nextSwitchGroup;
        // Layers switches outward from the host switches. A link with exactly one end in the
        // previous layer puts its other end in the next layer and is consumed. A link with both
        // ends there is dropped. A link with neither end there waits for a later pass. After an
        // empty layer no later pass can add anything, and switches not reached within 10 passes
        // get no switch group.
        for(int i = 0; switchLinks.size() > 0 && i < 10; i++){ 

            ArrayList<TopologyLink> remainingSwitchLinks = new HashedArrayList<TopologyLink>();
            nextSwitchGroup = new IlvNodeGroup();
            Iterator iter2 = switchLinks.iterator();
        
            while( iter2.hasNext()) {
                topologyLink = (TopologyLink)iter2.next();

                topoNode1 = (TopologyNode)topologyLink.getSourceNode();
                topoNode2 = (TopologyNode)topologyLink.getTargetNode();
                 
                n1 = nodes.get( topoNode1);
                n2 = nodes.get( topoNode2);
                
                // If both are in the prev group, ignore. (Sometimes this happens).
                if(prevSwitchGroup.contains(n1) && prevSwitchGroup.contains(n2)) continue;
                
                // If only one of them are is prev group, only add the other to the next group.
                if(prevSwitchGroup.contains(n1)){
                    // Storage switches are kept out of the intermediate layers so that they appear
                    // only in the group appended last.
                    if (!storageSwitchGroup.contains(n2))
                    addNodeToGroup(n2, nextSwitchGroup);
                } else if(prevSwitchGroup.contains(n2)){
                    if (!storageSwitchGroup.contains(n1))
                    addNodeToGroup(n1, nextSwitchGroup);
                } else {
                    // We are not done with this link, put it for later.
                    remainingSwitchLinks.add(topologyLink);
                }
            }
            if(nextSwitchGroup.size() > 0){
            switchGroups.add(nextSwitchGroup);
            }

            switchLinks = remainingSwitchLinks; 
            prevSwitchGroup = nextSwitchGroup;
        }
        
        // Appended last, so the storage switches take the highest switch levels, just below
        // storage.
        if(storageSwitchGroup.size() > 0){
            switchGroups.add(storageSwitchGroup);
        }
     }
    
   
    
    /**
     * Null arguments are ignored and duplicates are not added.
     */
    private void addNodeToGroup(IlvGraphic node, IlvNodeGroup group){
        if(node == null || group == null)
            return;
       
        if(group.contains(node))
            return;
        
        group.add(node);
    }
     
    /**
     * The map goes from each switch to the end nodes attached to it. Every end node is also
     * recorded once in groupedEndNodes.
     */
    private void addEndNodeToGroup(IlvGraphic endNode, IlvGraphic switchNode, HashMap<IlvGraphic, IlvNodeGroup> hashMap){
        if(endNode == null || switchNode == null || hashMap == null)
            return;
        
        IlvNodeGroup group = hashMap.get(switchNode);
        
        if(group == null){
            group = new IlvNodeGroup();
            hashMap.put(switchNode, group);
        }
        
        if(!group.contains(endNode))
            group.add(endNode);
        
        if(!this.groupedEndNodes.contains(endNode))
            this.groupedEndNodes.add(endNode);
    }
    
    // Find storage/host nodes that are getting two different color links. Description is in the method.
    private void cleanUpEndNodeGroups(IlvNodeGroup groupedEndNodes, IlvNodeGroup commonEndNodesGroup, HashMap<IlvGraphic, IlvNodeGroup> hashMap){
        if(groupedEndNodes == null || hashMap == null) return;
        
        Enumeration nodeEnumeration = groupedEndNodes.elements();
        
        // groupedEndNodes list includes all the storage/host nodes that are involved in any relation with a switch.
        // Some of these nodes have at least two storage/host switch that is connected to them (Example two lines
        // connecting to the node, each line from another Fibre-Channel, etc.).
        // For these nodes wee need to find a better place.
        // We will move them to a common place. 
        while(nodeEnumeration.hasMoreElements()){
            IlvGraphic endNode = (IlvGraphic)nodeEnumeration.nextElement();
            if(endNode == null) continue;
            
            ArrayList<IlvNodeGroup> groupList = new HashedArrayList<IlvNodeGroup>();
            
            // Here we loop through all the switch-&-their-relating-node hashmap and find 
            // two instances of endNode. Find the corresponding switch-node to remove endnodes 
            // from their groups, and add them to a common place (common-endnode-gorup).
            Iterator groupIterator = hashMap.values().iterator();
            
            while(groupIterator.hasNext()){
                IlvNodeGroup group = (IlvNodeGroup)groupIterator.next();
                
                if(group == null) continue;
                
                if(group.contains(endNode))
                    groupList.add(group);
            }
            
            // An end node attached to two or more switches is moved into the common group and
            // removed from every per-switch group. For example, host H linked to switches A and B
            // leaves both A's and B's groups.
            if(groupList.size() > 1){
                commonEndNodesGroup.add(endNode);
                
                for(int i = 0; i < groupList.size(); i++){
                    groupList.get(i).remove(endNode);
                }                
            }
        }        
    }
}
