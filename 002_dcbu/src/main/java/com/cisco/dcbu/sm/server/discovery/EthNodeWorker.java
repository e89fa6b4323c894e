/*
 * Runs one discovery pass over a single Ethernet node, either a managed switch or a neighbor node,
 * as a worker task. exec() first needs an SNMP peer and a reachable node. Otherwise it marks the
 * node unreachable and returns. It then walks a fixed table of steps. Each step checks the node's
 * discovery flags and platform type, calls into CdpDiscvHelper, then has its flag cleared, and a
 * progress update follows. Last, a switch is persisted, grouped and checked for attached blades,
 * while a neighbor node is republished through the shared SyncedCdp.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpLink;
import com.cisco.dcbu.sm.server.model.CdpNode;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthNodeIf;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;

import java.util.HashSet;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * General discovery worker for both switch and cdp nodes<br>
 * - discovery on Ethernet switch related goals<br>
 * - switch node discovery may be trigged from here.<p>
 * Assisted by CdpDiscvHelper
 */

public class EthNodeWorker extends AbstractWorker
{
    /**
     * Shared by every worker; exec() and discover() check isDebuggable() before timing steps or
     * choosing the longer node printout.
     */
    final static TraceLogger _Tracer = new TraceLogger(LogManager.getLogger("fms.disc"), false, false, false, false);
    private static int _maxWait = 60;

    /**
     * Step codes are one-based indexes into _DescrTable, so code n is described by entry n-1; for
     * example PORT_VLAN (9) maps to "ethPortVlan".
     */
    final static byte SYS_INFO =  1;
    final static byte SW_INFO =   2;
    final static byte CDP_NODE =  3;
    final static byte CDP_CACHE = 4;
    final static byte PORT_IFNAME = 5;
    final static byte PORT_INFO =   6;
    final static byte CDP_PORT =    7;
    final static byte PORT_CHANNEL = 8;
    final static byte PORT_VLAN =   9;
    final static byte FEATURES =   10;
    final static byte FABRICEXTENDER = 11;
    final static byte PORT_MODE = 12;
    final static byte VIRTUAL_PORT_CHANNEL = 13;

    
    /**
     * Must keep exactly one entry per step code from 1 to 13 in code order, since
     * NodeDiscProc.toString() reads entry _step-1 and a missing entry would throw
     * ArrayIndexOutOfBoundsException.
     */
    final static String[] _DescrTable = {
	"systemInfo",
	"switchInfo",
	"nodeInfo",
	"cdpCache",
	"ifname",
	"ethPortInfo",
	"cdpPort",
	"ethPortChannel",
	"ethPortVlan",
	"features",
	"fex",
        "ethPortMode",
        "virtualPortChannel"
    };

    /**
     * Never null after construction, because the constructor dereferences it to check the IP
     * address.
     */
    private EthNodeIf _workingNode;
    /**
     * Shared neighbor store that receives discovered neighbor nodes and links and the republished
     * neighbor node.
     */
    private SyncedCdp _syncedCdp;
    /**
     * Decides in the FEATURES step whether fabric-extender discovery is requested always (any type
     * other than LAN_POLL) or only after a hardware change (LAN_POLL).
     */
    private DiscoveryType _discType;

    // discovery steps in execution order, each with its platform precondition and discovery flag
    private  NodeDiscProc[] _Procs = {
            new NodeDiscProc(SYS_INFO, PlatformType.ANY, 1),
            new NodeDiscProc(SW_INFO, PlatformType.ANY, 2),
            new NodeDiscProc(FEATURES, PlatformType.ANY, 512),
            new NodeDiscProc(CDP_NODE, PlatformType.ANY, 8),
            new NodeDiscProc(CDP_CACHE, PlatformType.CDP, 4),
            new NodeDiscProc(CDP_PORT, PlatformType.CDP, 64),
            new NodeDiscProc(PORT_CHANNEL, PlatformType.SWITCH, 128),
            new NodeDiscProc(PORT_IFNAME, PlatformType.CAT, 16),
            new NodeDiscProc(PORT_INFO, PlatformType.SWITCH, 32),
            new NodeDiscProc(FABRICEXTENDER, PlatformType.ANY, 1024),
            new NodeDiscProc(PORT_VLAN, PlatformType.SWITCH, 256),
            new NodeDiscProc(PORT_MODE, PlatformType.SWITCH, 2048),
            new NodeDiscProc(VIRTUAL_PORT_CHANNEL, PlatformType.NEXUS, 4096)
    };
    
    /**
     * Rejects a node without an IP address with IllegalArgumentException; _observer is an
     * inherited field that receives the worker's updates.
     */
    public EthNodeWorker(EthNodeIf workingNode, WorkerCallbackIf observer, SyncedCdp syncedCdp, DiscoveryType discType)
    {
	if(workingNode.getInetAddress()==null)
	    throw new IllegalArgumentException(workingNode + " does not have a valid IP address");
	_workingNode = workingNode;
	_observer = observer;
	_syncedCdp = syncedCdp;
        _discType = discType;
    }

    /**
     * non-null ethnode
     */
    public EthNodeIf getWorkingNode() {
	return _workingNode;
    }

    @Override
    protected void exec() throws Exception
    {
	//Pre-check, try getPeer() again
        SnmpPeer peer = _workingNode.getPeer();
        // Without a peer no step can run: the node is marked unreachable, a switch also
        // unmanageable, and a neighbor node is still republished so its unreachable state reaches
        // the shared store.
        if(peer==null)
        {
            _Tracer.log(Level.INFO, prefix()+ "Skip no-peer node: " + _workingNode);
            _workingNode.setReachable(false);
            if (_workingNode instanceof EthSwitchImpl)
            {
                ((EthSwitchImpl)_workingNode).setManageable(false, "Unreachable");
            }
            if(_workingNode instanceof CdpNode)
                _syncedCdp.updatePublishNode((CdpNode)_workingNode);
            return;
        }

        // An unreachable node also has its peer dropped with resetPeer(); here a switch is not
        // republished, only a neighbor node is.
        if(!CdpDiscvHelper.isNodeReachable(_workingNode))
        {
            _Tracer.log(Level.INFO, prefix()+ "Skip unreachable node: " + _workingNode);
            _workingNode.setReachable(false);
            if (_workingNode instanceof EthSwitchImpl)
            {
                ((EthSwitchImpl)_workingNode).setManageable(false, "Unreachable");
                ((EthSwitchImpl)_workingNode).resetPeer();
            }
            else if(_workingNode instanceof CdpNode)
            {
                _syncedCdp.updatePublishNode((CdpNode)_workingNode);
                ((CdpNode)_workingNode).resetPeer();
            }
            return;
        }
        // Passing both checks clears any earlier unreachable or unmanageable state, with an empty
        // reason.
        _workingNode.setReachable(true);
        if(_workingNode instanceof EthSwitchImpl)
        {
            ((EthSwitchImpl)_workingNode).setManageable(true, "");
        }

        // Steps run in _Procs order, not code order; for example FEATURES (10) runs third, so the
        // flag 1024 it may set is seen by FABRICEXTENDER later in the same pass.
        for(NodeDiscProc proc:_Procs)
        {
            // Stays false when the status is neither 1 nor 2; the step then does not run, but its
            // flag is still cleared and an update still sent.
            boolean execed = false;
            // status 1: running, 2: terminated
            if(_status.get()==1)
            {
                long time = System.currentTimeMillis();
                // A DiscoveryException from discover() escapes exec(), skipping the remaining
                // steps and the persistence below.
                execed = proc.discover(_workingNode);
                if(_Tracer.isDebuggable())
                {
                    long dur = System.currentTimeMillis()-time;
                    _Tracer.log(Level.DEBUG, prefix() + proc
                        + (execed?" done in " + dur + " ms"
                        : " skipped/failed after " + dur + " ms from node: " + _workingNode));
                }
            }
            else if(_status.get()==2)
            {
                // A terminated worker returns mid-table without persisting the switch or
                // republishing the node.
                _Tracer.log(Level.WARN, prefix() + proc + " interrupted abruptly");
                return;
            }
                                
            if(_workingNode instanceof EthSwitchImpl)
            {
                final EthSwitchImpl ethSw = (EthSwitchImpl) _workingNode;
		// The flag is cleared whether the step ran, failed or was skipped, so a set flag is
		// consumed by this pass.
		ethSw.resetDiscFlag(proc._flag);
                // Only a step that returned true updates the switch's last scan time.
                if(execed) ethSw.syncLastScanTime();
            }
            // Progress is reported after every step, skipped ones included.
            sendUpdate(proc);
        }

        //Persist the whole Eth device
        if(_workingNode instanceof EthSwitchImpl)
        {
            final EthSwitchImpl ethsw = (EthSwitchImpl)_workingNode;
            // Persistence happens once, after all steps, not per step.
            LanPersistentManager.getInstance().persistLanEthSwitch(ethsw);
            LanImpl lan = ethsw.getLan();
            // A switch without a LAN is still persisted but gets no navigation group.
            if(lan!=null) lan.createNavGroup(ethsw);
            HttpPeer.discoverUCSBlades(ethsw); //detect UcsBlades attached to an uplink switch
        }
        // Republished after its steps so the shared store holds the refreshed node.
        if(_workingNode instanceof CdpNode)
            _syncedCdp.updatePublishNode((CdpNode)_workingNode);
    }

    /** Format: [working node]--EthNodeWorker */
    @Override
    public String toString()
    {
    	if(_workingNode!=null)
    		return _workingNode+"--EthNodeWorker";
    	else return "Unknown -- EthNodeWorker";
    }
    
    /**
     * Starts every trace line so log entries name the node being discovered.
     */
    public String prefix()
    {
        return toString()+": ";
    }
    
    /**
     * One discovery step: the step code and flag kept by DiscProc, plus the platform family the
     * node must belong to.
     */
    class NodeDiscProc extends DiscProc
    {
        final PlatformType _platfType;
	
	NodeDiscProc(byte step, PlatformType type, int flag)
	{
	    super(step, flag);
	    _platfType = type;
	}

	@Override
	public String toString()
	{
	    // For example step PORT_INFO (6) prints "discover ethPortInfo".
	    return "discover " + _DescrTable[_step-1];
	}

        boolean discover(EthNodeIf node) throws DiscoveryException
        {
            boolean b=false;

            // Runs only when the flag is 0 or set on the node, and the platform is null, UNKNOWN
            // or of the step's family. An unknown platform lets every step through, so the
            // type-specific cases still check the node class and throw IllegalArgumentException,
            // which the generic catch below logs as a warning.
            if((_flag==0 || node.isDiscFlagSet(_flag))
            	&& (node.getPlatformType()==null 
            		|| node.getPlatformType()==PlatformType.UNKNOWN 
            		|| PlatformType.isTypeOf(node.getPlatformType(), _platfType)))
            {
                try
                {
                    switch(_step)
                    {
                        case SYS_INFO:
                            b = CdpDiscvHelper.discoverSysInfo(node);
                            break;

                        case SW_INFO:
                            b = CdpDiscvHelper.discoverSwitchInfo(node);
                            // After switch info is read, UcsManager receives the switch so
                            // addresses can be set from it.
                            if(node instanceof EthSwitchImpl) // Do UCS IP Address discovery from ethsw to blades
                                UcsManager.getInstance().setIpAddresses((EthSwitchImpl) node);
                            break;

                        case FEATURES:
                            b = CdpDiscvHelper.discoverFeatures(node);
                            if(node instanceof EthSwitchImpl)
                            {
                                EthSwitchImpl sw = (EthSwitchImpl)node;
                                // Flag 1024 is left alone unless isN5KVerLT521() is true or FEX is
                                // enabled; b still holds the discoverFeatures result.
                                if(!sw.getBase().isN5KVerLT521() && !sw.isFexEnabled())	break;
                                // On a LAN poll, flag 1024 (the FABRICEXTENDER step's flag) is set
                                // and an inventory poll started only when checkHwChanged reports a
                                // change; any other discovery type always sets the flag.
                                if(_discType == DiscoveryType.LAN_POLL)
                                {
                                    if(CdpDiscvHelper.checkHwChanged(sw))
                                    {
                                        sw.setDiscFlag(1024);
                                        final PKIf swPK = sw.getSwitchPK();
                                        // VdcPK is tested before SerialNumKey; any other key type
                                        // is only logged and no inventory poll starts.
                                        if(swPK instanceof VdcPK)
                                            InventoryManager.getInstance().poll((VdcPK)swPK);
                                        else if(swPK instanceof SerialNumKey)
                                            InventoryManager.getInstance().poll((SerialNumKey)swPK);
                                        else
                                            _Tracer.log(Level.WARN, "InventoryManager got unknown swPK for lanOpened:" + swPK);
                                    }
                                }
                                else	//lan open add
                                    sw.setDiscFlag(1024);
                            }
                            break;

                        case CDP_NODE:
                            b = CdpDiscvHelper.discoverCdpNode(node);
                            break;

                        case CDP_CACHE:
                            // A switch reports neighbor links plus switches whose IP changed; only
                            // links go to the store, with null for nodes.
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                final HashSet<EthSwitchImpl> changedIpSws = new HashSet<EthSwitchImpl>();
                                final HashSet<CdpLink> neighborLinks = new HashSet<CdpLink>();
                                b = CdpDiscvHelper.checkSwitchConns(ethSw, changedIpSws, neighborLinks);
                                if(b)
                                {
                                    if(changedIpSws.size()>0)
                                    {
                                        LanImpl lan = DCManager.getInstance().getLan();
                                        for(EthSwitchImpl cSw:changedIpSws)
                                        {
                                            // Each switch with a changed IP gets its own new
                                            // worker instead of being handled inside this pass.
                                            lan.getWorker().startEthNodeWorker(cSw);
                                        }
                                    }
                                    EthNodeWorker.this._syncedCdp.updateNeighbors(null, neighborLinks);
                                }
                            }
                            else if(node instanceof CdpNode)
                            {
                                final CdpNode cnode = (CdpNode)node;
                                final HashSet<CdpNode> neighborNodes = new HashSet<CdpNode>();
                                final HashSet<CdpLink> neighborLinks = new HashSet<CdpLink>();
                                // A neighbor node reports both neighbor nodes and links, and both
                                // reach the store only when discovery succeeded.
                                b = CdpDiscvHelper.discoverCdpConns(cnode, neighborNodes, neighborLinks);
                                if(b)
                                {
                                    EthNodeWorker.this._syncedCdp.updateNeighbors(neighborNodes, neighborLinks);
                                }
                            }
                            else
                                throw new IllegalArgumentException("Invalid Ethernent node:" + node);
                            break;

                        case PORT_IFNAME:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                b = CdpDiscvHelper.discoverEthPortIfname(ethSw);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;

                        case PORT_INFO:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                
                                // The old ifIndex list is read before rediscovery, so ports
                                // missing from the new list are removed before port info is
                                // gathered for the current ones.
                                final int[] oldIfIndexes = ethSw.getIfindexes();
                                final int[] ifIndexes = CdpDiscvHelper.discoverIfIndexes(ethSw);
                                CdpDiscvHelper.removeNonExistEthPorts(ethSw, oldIfIndexes, ifIndexes);
                                
                                b = CdpDiscvHelper.discoverEthPortInfo(ethSw, ifIndexes);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;

                        case CDP_PORT:
                            if(node instanceof CdpNode)
                            {
                                final CdpNode cnode = (CdpNode)node;
                                b = CdpDiscvHelper.discoverCdpPorts(cnode);
                            }
                            else
                                throw new IllegalArgumentException("Invalid cdp node:" + node);
                            break;

                        case PORT_CHANNEL:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                b = CdpDiscvHelper.discoverEthChannelPorts(ethSw);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;
                            
                        case PORT_VLAN:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                // A switch without port-VLAN support logs an INFO line and the
                                // step returns false.
                                if(ethSw.supportPortVlans())
                                    b = CdpDiscvHelper.discoverEthPortVlans(ethSw);
                                else
                                    _Tracer.log(Level.INFO, prefix()+this+" does not support port vlan query");
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;
                            
                        case PORT_MODE:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                // This step can be turned off with the system property
                                // cdp.discoverLanInterfaceInfo, default true; when off, b stays
                                // false.
                                if(Boolean.parseBoolean(System.getProperty("cdp.discoverLanInterfaceInfo", "true")))
                                    b = CdpDiscvHelper.discoverEthPortInfoByNetConf(ethSw);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;
                            
                        case VIRTUAL_PORT_CHANNEL:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                // This step can be turned off with cdp.discoverLanVpcInfo, default
                                // true; when off, b stays false.
                                if(Boolean.parseBoolean(System.getProperty("cdp.discoverLanVpcInfo", "true")))
                                    b = CdpDiscvHelper.discoverVirtualEthChannelPorts(ethSw);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                            break;
                            
                        case FABRICEXTENDER:
                            if(node instanceof EthSwitchImpl)
                            {
                                final EthSwitchImpl ethSw = (EthSwitchImpl)node;
                                // The CDP seed is looked up by the switch PK; with no seed the
                                // step returns false.
                                final LanImpl lan = DCManager.getInstance().getLan();
                                if(lan.findCdpSeedFromNodePK(ethSw.getPK())==null)
                                {// no cdp seed for this switch: skip fex discovery
                                    break;
                                }
                                b = CdpDiscvHelper.discoverFexAndLink(ethSw);
                            }
                            else
                                throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);

                            break;
                    } 
                }
                catch(SnmpException se)
                {
                    // Unmanageable errors mark the switch: a timeout in SYS_INFO makes it
                    // unmanageable, a timeout in a later step keeps it manageable but records the
                    // message, and other errors make it unmanageable; the error is rethrown,
                    // ending the pass. Other SNMP errors are only logged at INFO and the pass
                    // continues with b false.
                    if(se.isUnmanageableError())
                    {
                        if(node instanceof EthSwitchImpl)
                        {
                            if(se.isTimeOut())
                            {
                                if (_step == SYS_INFO)
                                    ((EthSwitchImpl) node).setManageable(false, se.getMessage());
                                else
                                    ((EthSwitchImpl) node).setManageable(true, se.getMessage());
                            }
                            else
                                ((EthSwitchImpl) node).setManageable(false, se.getMessage());
                        }
                        _Tracer.log(Level.WARN, 
                        	prefix()+ this + " caught snmp"+(se.isTimeOut()? " timeout":"")+" exception from "
                        	+ (_Tracer.isDebuggable()? node.getPrintString(true,true):node.getPrintString(false,true)), 
                        	se);
                        throw new DiscoveryException(this + " error: " + se.getMessage(), se);
                    }
                    else
                        _Tracer.log(Level.INFO, 
                        	    prefix()+ this + " caught snmp exception: " + se.getMessage()+" "
                                + (_Tracer.isDebuggable()? node.getPrintString(true,true):node.getPrintString(false,true)), 
                                se);
                } 
                catch(Exception ex)
                {
                    // Any other failure ends the whole pass only when the node has lost its peer;
                    // otherwise it is logged and the next step still runs.
                    if(!node.hasPeer())
                        throw new DiscoveryException(prefix()+ "peer failure");

                    // An SNMP-caused DiscoveryException is logged with its message only; other
                    // exceptions also log the stack trace.
                    if(ex instanceof DiscoveryException && ((DiscoveryException)ex).isCausedBySnmp())// no printout stack strace
                        _Tracer.log(Level.WARN, prefix()+ this + " caught exception: " + ex.getMessage());
                    else
                        _Tracer.log(Level.WARN, prefix()+ this + " caught exception: " + ex.getMessage(), ex);
                }
            }
            else
                _Tracer.log(Level.DEBUG, prefix() + this + " does not meet precondition: flagset="
                    + node.getDiscFlagsInString() + ", platformCheck="
                    + PlatformType.isTypeOf(node.getPlatformType(), _platfType) + ", " + node.getPlatformType());
            // False when the precondition fails, the step had nothing to do, or an exception was
            // caught and logged.
            return b;
        }
    }
}
