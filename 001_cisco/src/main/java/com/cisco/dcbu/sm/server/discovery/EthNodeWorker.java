/*
 * Runs discovery of one Ethernet node by checking reachability first by ping and then by SNMP, and
 * afterwards running a fixed list of per-category discovery procedures against it. Each procedure
 * is a NodeDiscProc that runs only when its flag is set on the node and the platform type matches,
 * and hands SNMP work to CdpDiscvHelper. For a CdpNode the worker runs the first procedures,
 * publishes the node, then builds an EthSwitchImpl from it and runs every procedure on that
 * switch. Results reach other components through the shared SyncedCdp, sendUpdate after each step,
 * and a static cache of hosts that answered ping.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.util.CircularBuffer;
import com.cisco.dcbu.sm.common.util.CircularBufferManager;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpLink;
import com.cisco.dcbu.sm.server.model.CdpNode;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthNodeIf;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

/**
 * EthNodeWorker is main worker used by discovery service to query snmp information from node(s)
 */
public class EthNodeWorker extends AbstractWorker
{
	/**
	 * Tracer for the discovery log category; every message is built with prefix() so lines can be
	 * matched to the node.
	 */
	static final TraceLogger _Tracer = new TraceLogger(LogManager.getLogger("fms.disc"), false, false, false, false);
	/**
	 * Shared buffer keyed "lan" with capacity 2000, used by every worker; discoverEthSwitchNode
	 * also writes to it directly.
	 */
	public static CircularBuffer _cbLog = CircularBufferManager.getInstance().getCircularBuffer("lan", 2000);

    static {
        // Hands the circular buffer to the tracer once at class load, before any worker logs.
        _Tracer.setCb(_cbLog);
    }

    /**
     * When the system property discovery.ping.disable is "true", isReachable returns true for
     * every host, so no ping process is started.
     */
    final static boolean _disablePing = Boolean.valueOf(System.getProperty("discovery.ping.disable", "false"));
    private static int _maxWait = 60;

	// snmp data category ids
	static final byte SYS_INFO = 1;
	static final byte SW_INFO = 2;
	static final byte CDP_NODE = 3;
	
	static final byte CDP_CACHE = 4;
	static final byte PORT_IFNAME = 5; 
	static final byte PORT_INFO = 6; 
	static final byte CDP_PORT = 7; 
	
	static final byte PORT_CHANNEL = 8;
	static final byte PORT_VLAN = 9;
	static final byte FEATURES = 10;
    static final byte FABRICEXTENDER  = 11;
    static final byte PORT_MODE = 12;
    static final byte VIRTUAL_PORT_CHANNEL = 13;
    static final byte UCS_BLADES = 14;
	
	/**
	 * Indexed by step id minus one in NodeDiscProc.toString, so entries must stay in id order. For
	 * example, step 14 (UCS_BLADES) reads index 13, "ucsBlades".
	 */
	static final String _DescrTable[] = {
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
		"virtualPortChannel",
		"ucsBlades"
	};

	/**
	 * Node under discovery; the constructor rejects nodes without an InetAddress, so it is never
	 * null after construction.
	 */
	private EthNodeIf _workingNode;
	private SyncedCdp _syncedCdp; //synced cdp this working node sharing via
	/**
	 * Consulted only by the FEATURES step, where LAN_POLL limits when the fabric-extender flag is
	 * forced on.
	 */
	private DiscoveryType _discType;

	// step, platform and discovery flag of each proc, in execution order
	private NodeDiscProc _Procs[] = {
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
        new NodeDiscProc(VIRTUAL_PORT_CHANNEL, PlatformType.NEXUS, 4096),
        new NodeDiscProc(UCS_BLADES, PlatformType.UCS6K, 8192)
    };

	/**
	 * Constructor
     * @param workingNode node to discover
     * @param syncedCdp parent's synced cdp
	 */
    public EthNodeWorker(EthNodeIf workingNode, WorkerCallbackIf observer, SyncedCdp syncedCdp, DiscoveryType discType)
    {
        // The observer is stored in an inherited field that sendUpdate uses after each step.
        super();
		// Rejects the node up front, because both reachability checks need its address.
		if (workingNode.getInetAddress() == null)
			throw new IllegalArgumentException(workingNode + " does not have a valid IP address");
		_workingNode = workingNode;
		_observer = observer;
        _syncedCdp = syncedCdp;
        _discType = discType;
    }
    
    public EthNodeIf getWorkingNode() { return _workingNode; }

	/**
	 * Runs three gates in order: a ping, an SNMP reachability probe, and the worker status. It
	 * returns early with the node marked unreachable when either probe fails.
	 */
	@Override
	/**
	 * Main worker engine executed by thread
	 */
	protected void exec() throws Exception
	{
		// checking if this node is reachable by ping
		if (!isReachableByPing(_workingNode.getIpAddress()))
		{
			// A failed ping leaves the cached IP list untouched; only a host that is not already
			// cached gets here.
			_Tracer.log(Level.INFO, prefix() + "Skip unreachable node: " + _workingNode);
			_workingNode.setReachable(false);
            if (_workingNode instanceof EthSwitchImpl) {
                ((EthSwitchImpl) _workingNode).getUnmanageableCause();
                ((EthSwitchImpl) _workingNode).setManageable(false, "Unreachable");
            }
            else if (_workingNode instanceof CdpNode) {
                ((CdpNode) _workingNode).setUnReachableCause("Unreachable");
                // Publishing the unreachable CdpNode lets the CDP engine see its new cause even
                // though no SNMP work ran.
                _syncedCdp.updatePublishNode((CdpNode) _workingNode);
            }
			return;
		}
		StringBuffer causeBuf = new StringBuffer();
		// CdpDiscvHelper may append a reason to causeBuf; an empty buffer means no reason, and the
		// existing cause is then left unchanged.
		if (!CdpDiscvHelper.isNodeReachable(_workingNode, causeBuf))
		{
            String cause = causeBuf.length() == 0 ? null : causeBuf.toString();
			_Tracer.log(Level.INFO, prefix() + "Skip SNMP unreachable node.");
			// Dropping the IP from the shared ping cache forces a real ping for this host on the
			// next run.
			_reachableIps.remove(_workingNode.getIpAddress());
			_workingNode.setReachable(false);
            if (_workingNode instanceof EthSwitchImpl) {
                if (cause != null)
                    ((EthSwitchImpl) _workingNode).setManageable(false, cause);
                ((EthSwitchImpl) _workingNode).resetPeer();
            }
            else if (_workingNode instanceof CdpNode) {
                if (cause != null)
                    ((CdpNode) _workingNode).setUnReachableCause(cause);
                _syncedCdp.updatePublishNode((CdpNode) _workingNode);
                ((CdpNode) _workingNode).resetPeer();
            }
			return;
		}
		// From here on the node is reachable, and a switch is marked manageable with an empty
		// cause before any step can downgrade it.
		_workingNode.setReachable(true);
		if (_workingNode instanceof EthSwitchImpl)
			((EthSwitchImpl)_workingNode).setManageable(true, "");
		// Status 1 is the only value under which procedures run. A CdpNode takes the two-phase CDP
		// path here; with any other status it falls through to the loop, which runs no procedure.
		if (_status.get() == 1 && _workingNode instanceof CdpNode)
		{
			discoverCdpNode();
            discoverEthSwitchNode((CdpNode)_workingNode);
			return;
		}

		// Runs the procedures in _Procs order. A DiscoveryException from discover leaves exec at
		// once, skipping the flag reset and update for that step and every later one.
		for (NodeDiscProc proc : _Procs)
		{
			boolean execed = false;
			// With status 2 the loop stops. With any status other than 1 or 2 the procedure is
			// skipped, but its flag is still reset and an update is still sent.
			if (_status.get() == 1) // abort if cancelled, the proc is ended on peer failure
			{
				long time = System.currentTimeMillis();
				execed = proc.discover(_workingNode);
				if (_Tracer.isDebuggable())
				{
					long dur = System.currentTimeMillis() - time;
					// Duration is measured even for skipped steps; false covers the flag, platform
					// and property gates as well as caught failures.
					_Tracer.log(Level.DEBUG, prefix() + proc + (execed ? " done in " + dur + " ms" : " skipped/failed after " + dur + " ms from node: " + _workingNode));
				}
			}
			else if (_status.get() == 2)
			{
				_Tracer.log(Level.WARN, prefix() + proc + " interrupted abruptly");
				return;
			}
			
			if (_workingNode instanceof EthSwitchImpl)
			{ 
				EthSwitchImpl ethSw = (EthSwitchImpl)_workingNode;
				ethSw.resetDiscFlag(proc._flag); // reset the flag regardless success or failure
				// The last scan time advances only for a step that reported success, so a skipped
				// or failed step does not look fresh.
				if (execed)
				    ethSw.syncLastScanTime();
			}
		 	
			// Sent for every step whether it ran or not, so the observer gets one update per
			// procedure in order.
			sendUpdate(proc);
		} // end for, precessing discovery

		// Only CdpNodes are republished here; a switch reports through sendUpdate alone.
		if (_workingNode instanceof CdpNode)
            _syncedCdp.updatePublishNode((CdpNode)_workingNode); // publish to cdp engine, EthSwitch NOT updated

		_Tracer.log(Level.INFO, prefix() + ": syncedCdp: " + _syncedCdp.toString());
	}

    // this a cdp node... process the first five procs, up to CDP_CACHE
    private void discoverCdpNode() throws Exception
    {
		// Uses positions 0 to 4 of _Procs, so reordering that array changes which steps run here.
		// No status check happens inside the loop.
		for (int i = 0; i < 5; i++)
		{
		    long time = System.currentTimeMillis();
		    boolean execed = _Procs[i].discover(_workingNode);
		    if (_Tracer.isDebuggable())
		    {
		        long dur = System.currentTimeMillis() - time;
		        _Tracer.log(Level.DEBUG, prefix() + _Procs[i] + (execed ? " done in " + dur + " ms" : " skipped/failed after " + dur + " ms from node: " + _workingNode));
		    }
		}

        _Tracer.log(Level.TRACE, prefix() + ": Done CDP discovery, update CDP neighbors and links");
		// The node is published before the switch object is built, so the CDP engine has its
		// neighbors even if the switch phase throws.
		_syncedCdp.updatePublishNode((CdpNode)_workingNode); // publish to cdp engine
		_Tracer.log(Level.TRACE, prefix() + ":### publish CdpNode: " + _workingNode);
    }

    // create the eth switch node from underline cdp node
    private void discoverEthSwitchNode(CdpNode node) throws Exception
    {
        EthSwitchImpl ethSw = null;
        // The key is expected to be either a VdcPK or a SerialNumKey; any other type fails the
        // cast in the else branch.
        PKIf swPK = node.getSwitchPK();
		LanImpl lan = DCManager.getInstance().getLan();
		// The LAN lookup decides between creating a fresh switch and duplicating the known one.
		EthSwitchImpl oldEthSw = lan.findEthSwitchByPK(swPK);
		if (oldEthSw == null)  // then this must be EthNode with mgmt info only
		{
		    if (swPK instanceof VdcPK)
			    ethSw = new VdcImpl((VdcPK)swPK, node.getInetAddress());
			else
			    ethSw = new EthSwitchImpl((SerialNumKey)swPK, node.getInetAddress());
		}
		else  // take a duplicated switch object (w/mgmt ip info)
		{
		    // dupWithMgmtInfo leaves vPC settings out, so they are copied across by reference on
		    // the next line.
		    ethSw = oldEthSw.dupWithMgmtInfo(); // do not dup vPC settings here
            ethSw.setVpcSettings(oldEthSw.getVpcSettings());
		}
        ethSw.setPresent(true);

		// Copies discovered node properties onto the switch before its procedures run, so their
		// flag and platform checks see the values found during the CDP phase.
		DiscoveryUtil.copyNodeProperties(ethSw, node);

		// Now discover all EthSwitch specific settings
		_cbLog.logMessage("EthNodeWorker::discoverEthSwitch flags: " + ethSw.getDiscFlagsInString()); 
        // Runs every procedure against the switch object, not _workingNode, so the switch's own
        // discovery flags decide which steps run. The status is not checked.
        for (int i = 0; i < _Procs.length; i++)
        {
			long time = System.currentTimeMillis();
			boolean execed = _Procs[i].discover(ethSw);
			if (_Tracer.isDebuggable())
			{
				long dur = System.currentTimeMillis() - time;
				_Tracer.log(Level.DEBUG, prefix() + _Procs[i] + (execed ? " done in " + dur + " ms" : " skipped/failed after " + dur + " ms from node: " + _workingNode));
			}
        }

		_Tracer.log(Level.TRACE, prefix() + ":### publish EthSwitch: " + ethSw);
		// The switch is published to the CDP engine only; it is not added to the LAN model here.
		_syncedCdp.updatePublishNode(ethSw); // publish to cdp engine
    }

    /**
     * Hosts that answered a ping, shared by all workers; entries are added on a successful ping
     * and removed when SNMP probing fails.
     */
    private static List<String> _reachableIps = Collections.synchronizedList(new ArrayList<String>());
    
    /**
     * Does not ping: it is true only when ping is disabled or the host is already cached.
     */
    public static boolean isReachable(String host)
    {
        if (_disablePing || _reachableIps.contains(host))
        {
            return true;
        }
        return false;
    }
    
	// checking if nodes are reachable..
	public static boolean isReachableByPing(String host)
	{
        // A cached or ping-disabled host returns without starting a process.
        if (isReachable(host))
            return true;

        try
        {
            String cmd = "";
            // The command differs by OS: Windows uses a count flag, Linux a 3-second reply
            // timeout, and other systems the same timeout given as 3000. If os.name is absent, the
            // resulting exception is caught and the host counts as unreachable.
            if(System.getProperty("os.name").startsWith("Windows"))
            {   
                // For Windows
                cmd = "ping -n 1 " + host;
            }
            else if(System.getProperty("os.name").startsWith("Linux"))
            {
                // For Linux
                cmd = "ping -c 1 -W 3 " + host;
            } 
            else
            {
                // Other systems
                cmd = "ping -c 1 -W 3000 " + host;
            }

            Process myProcess = Runtime.getRuntime().exec(cmd);

             // Blocks this worker thread until ping exits, so a slow reply delays the whole
             // discovery of this node.
             myProcess.waitFor();

            // Exit code 0 is taken as a reply received; only then is the host cached for later
            // calls.
            if (myProcess.exitValue() == 0)
            {
                _reachableIps.add(host);
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
           // Any failure to start or wait on the process counts as unreachable, so discovery of
           // the node is skipped.
           return false;
        }
	}

	/**
	 * Identifies the worker by its node; the null branch covers a worker that has no node.
	 */
	public String toString()
	{
		if (_workingNode == null)
		    return "Unknown -- EthNodeWorker";
		return _workingNode + "--EthNodeWorker";
	}

	/**
	 * Prepended to every log message this class writes.
	 */
	public String prefix()
	{
		return toString() + ": ";
	}

	// disc proc for eth switch/node
	class NodeDiscProc extends DiscProc
	{
	    /**
	     * Platform the step applies to; nodes with a null or UNKNOWN platform pass the check
	     * anyway, so a node is probed before its type is known.
	     */
	    final PlatformType _platfType;
		NodeDiscProc(byte step, PlatformType type, int flag)
		{
			super(step, flag);
			_platfType = type;
		}

		public String toString()
		{
			// Step ids start at 1, hence the minus one when indexing _DescrTable.
			return "discover(" + _step + ") " + _DescrTable[_step-1];
		}

        // return true if discovery proc got executed; otherwise false
        boolean discover(EthNodeIf node) throws DiscoveryException
        {
        	boolean b = false;
		
        	// A step runs only when its flag is 0 or set on the node, and the platform check
        	// passes. For example, PORT_INFO (flag 32) is skipped on a node without flag 32 and
        	// returns false without any SNMP call.
        	if ((_flag == 0 || node.isDiscFlagSet(_flag)) 
        			&& (node.getPlatformType() == null || node.getPlatformType() == PlatformType.UNKNOWN || PlatformType.isTypeOf(node.getPlatformType(), _platfType)))
        	{
        		try
        		{
        			switch (_step)
        			{
        			case SYS_INFO:
        				b = CdpDiscvHelper.discoverSysInfo(node);
        				break;

        			case SW_INFO:
        				b = CdpDiscvHelper.discoverSwitchInfo(node);
        				// After switch info is read, the switch is registered with UcsManager so
        				// its IP addresses are recorded there.
        				if (node instanceof EthSwitchImpl)
        				    UcsManager.getInstance().setIpAddresses((EthSwitchImpl) node);
        				break;

        			case CDP_NODE:
        				b = CdpDiscvHelper.discoverCdpNode(node);
        				break;

        			case PORT_INFO:
        				// The IllegalArgumentException thrown for a wrong node type is caught by
        				// the generic handler below. It is only logged, unless the node has no
        				// peer.
        				if (node instanceof EthSwitchImpl)
        				{
							EthSwitchImpl ethSw = (EthSwitchImpl)node;
        					// Interface indexes are read first because port info is queried per
        					// index.
        					int[] ifIndexes = CdpDiscvHelper.discoverIfIndexes(ethSw);
        					b = CdpDiscvHelper.discoverEthPortInfo(ethSw, ifIndexes);
        				}
        				else
        				{
        					throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
        				}
        				break;

        			case PORT_IFNAME:
        				if (node instanceof EthSwitchImpl)
    					{
							EthSwitchImpl ethSw = (EthSwitchImpl)node;
							b = CdpDiscvHelper.discoverEthPortIfname(ethSw);
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
    					}
        				break;

        			case PORT_VLAN:
        				if (node instanceof EthSwitchImpl)
    					{
							EthSwitchImpl ethSw = (EthSwitchImpl)node;
							// Switches that do not support VLAN queries are logged and left with b
							// false, so the step counts as skipped.
							if (ethSw.supportPortVlans())
								b = CdpDiscvHelper.discoverEthPortVlans(ethSw);
							else
							{
								_Tracer.log(Level.INFO, prefix() + this + " does not support port vlan query");
							}
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
    					}
        				break;

        			case PORT_MODE:
        				if (node instanceof EthSwitchImpl)
        				{
        					EthSwitchImpl ethSw = (EthSwitchImpl)node;
        				    // The property defaults to true; setting it to false skips the NETCONF
        				    // port query and b stays false.
        				    if (Boolean.parseBoolean(System.getProperty("cdp.discoverLanInterfaceInfo", "true")))
                            {
                               b = CdpDiscvHelper.discoverEthPortInfoByNetConf(ethSw);
                            }
                            
        				}
        				else
						{
							throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
						}
	    				break;
        			case VIRTUAL_PORT_CHANNEL:
                         if (node instanceof EthSwitchImpl)
                         {
                            EthSwitchImpl ethSw = (EthSwitchImpl)node;
                            // Gated by its own property, default true; when it is disabled the
                            // step reports false.
                            if (Boolean.parseBoolean(System.getProperty("cdp.discoverLanVpcInfo", "true")))
                            {
                                b = CdpDiscvHelper.discoverVirtualEthChannelPorts(ethSw);
                            }
                            
                         }
                         else
                         {
                             throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
                         }
                         break;
        				
        			case PORT_CHANNEL:
        				if (node instanceof EthSwitchImpl)
    					{
							EthSwitchImpl ethSw = (EthSwitchImpl)node;
							b = CdpDiscvHelper.discoverEthChannelPorts(ethSw);
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
    					}
        				break;
        			
        			case FEATURES:
        				b = CdpDiscvHelper.discoverFeatures(node);
        				if (node instanceof EthSwitchImpl)
    					{
        				    EthSwitchImpl sw = (EthSwitchImpl)node;
        				    // Value 1024 is the FABRICEXTENDER flag in _Procs. That step comes
        				    // later in the array, so setting it here makes fabric-extender
        				    // discovery run in the same pass.
        				    if (sw.getBase().isN5KVerLT521() || sw.isFexEnabled())
        				    {
            				    // A LAN poll forces that step only when hardware changed; any
            				    // other discovery type always forces it.
            				    if (_discType == DiscoveryType.LAN_POLL)
            				    {
            				        // it was a lan_polling, then we only want to force FEX disc when HW-changed
            				        if (CdpDiscvHelper.checkHwChanged(sw))
            				        {
            				            sw.setDiscFlag(1024);
                				        // hw changed, make sure to notify inv mgr
                                        PKIf swPK = sw.getSwitchPK();
                                        // The inventory poll is chosen by key type; a key of
                                        // neither type is only logged.
                                        if (swPK instanceof VdcPK)
                                            InventoryManager.getInstance().poll((VdcPK)swPK);
                                        else if (swPK instanceof SerialNumKey)
                                            InventoryManager.getInstance().poll((SerialNumKey)swPK);
                                        else
                                            _Tracer.log(Level.WARN, "InventoryManager got unknown swPK for lanOpened:" + swPK);
            				        }
            				    }
            				    else
            				    {
            				        sw.setDiscFlag(1024);
            				    }
        				    }
                            if (Boolean.parseBoolean(System.getProperty("DFA-install", "true")) == true)
                            {
                                if (Boolean.parseBoolean(System.getProperty("cdp.discoverLanVinciInfo", "true")))
                                    CdpDiscvHelper.discoverVinciDetail(sw);
                                // Flag 16384 is cleared right after the config sync, so the sync
                                // runs once per setting of the flag.
                                if (node.isDiscFlagSet(16384))
                                    //disc flag for manual re-discovery is set;
                                {
                                    _Tracer.log(Level.INFO, this+ ": rediscovering config sync, because it is a manual rediscovery, in DFA case.");
                                    CdpDiscvHelper.discoverConfigSyncState(sw);
                                    node.resetDiscFlag(16384);
                                }
                            }

                            // These extra detail queries do not affect b; only discoverFeatures
                            // decides the step's result.
                            if (Boolean.parseBoolean(System.getProperty("cdp.discoverVxLanInfo", "true")))
                                CdpDiscvHelper.discoverVxLanDetail(sw);
    					}
        				break;

        			case CDP_PORT:
    					if (node instanceof CdpNode)
    					{
    						CdpNode cnode = (CdpNode)node;
    						b = CdpDiscvHelper.discoverCdpPorts(cnode);
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid cdp node:" + node);
    					}
        				break;

        			case CDP_CACHE:
    					if (node instanceof EthSwitchImpl)
    					{
    						EthSwitchImpl ethSw = (EthSwitchImpl)node;
    						HashSet<EthSwitchImpl> changedIpSws = new HashSet<EthSwitchImpl>();
    				        HashSet<CdpLink> neighborLinks = new HashSet<CdpLink>();
    						// Collects switches whose IP changed and the neighbor links found;
    						// neither set is used unless b is true.
    						b = CdpDiscvHelper.checkSwitchConns(ethSw, changedIpSws, neighborLinks);
    						if (b)
    						{
    							if (changedIpSws.size() > 0)
    							{
    								LanImpl lan = DCManager.getInstance().getLan();
    								// Each switch with a changed IP gets its own worker for a full
    								// rediscovery instead of being handled here.
    								for (EthSwitchImpl cSw: changedIpSws)
    									lan.getWorker().startEthNodeWorker(cSw); // start worker to fully discovery node
    							}
    						    // A switch publishes links only, with null node arguments, whereas
    						    // a CdpNode below also publishes itself and its neighbor nodes.
    						    _syncedCdp.updateNeighbors(null, null, neighborLinks);
    						}
    					}
    					else if (node instanceof CdpNode)
    					{
    						CdpNode cnode = (CdpNode)node;
        					HashSet<CdpNode> neighborNodes = new HashSet<CdpNode>();
        					HashSet<CdpLink> neighborLinks = new HashSet<CdpLink>();
        					b = CdpDiscvHelper.discoverCdpConns(cnode, neighborNodes, neighborLinks);
        					if (b)
        					    _syncedCdp.updateNeighbors(cnode, neighborNodes, neighborLinks);
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid Ethernent node:" + node);
    					}
        				break;

				case UCS_BLADES:

					if (node instanceof EthSwitchImpl)
					{
						EthSwitchImpl ethSw = (EthSwitchImpl) node;
						// Blade discovery over HTTP is off unless the property is set to true; a
						// non-switch node does nothing and returns false.
						if (Boolean.parseBoolean(System.getProperty("fabric.enableUcsHttpDiscovery", "false")))
							b = HttpPeer.discoverUCSBlades(ethSw);
					}
					break;
        			case FABRICEXTENDER :
    					if (node instanceof EthSwitchImpl)
    					{
    					    EthSwitchImpl ethSw = (EthSwitchImpl)node;
    					    DCManager.getInstance().getLan();
    					    b = CdpDiscvHelper.discoverFexAndLink(ethSw);
    					}
    					else
    					{
    						throw new IllegalArgumentException("Invalid EthSwitchImpl:" + node);
    					}
        			    break;        			    
        			}
        		}
        		catch (SnmpException se) {
    				// Only unmanageable SNMP errors abort the worker; others fall through to an
    				// INFO log and b stays false.
    				if (se.isUnmanageableError()) {
    					// report error
                        if (node instanceof EthSwitchImpl) {
                            if (se.isTimeOut()) {
                                // A timeout on the first step, system info, marks the switch
                                // unmanageable. A timeout on any later step keeps it manageable
                                // and only records the message.
                                if (_step == 1) {
                                    ((EthSwitchImpl) node).setManageable(false, se.getMessage());
                                }
                                else {
                                    ((EthSwitchImpl) node).setManageable(true, se.getMessage());
                                }
                            }
                            else {
                                ((EthSwitchImpl) node).setManageable(false, se.getMessage());
                            }
                        }
    					_Tracer.log(Level.WARN, prefix() + this + " caught snmp" + (se.isTimeOut() ? " timeout" : "") + " exception from " 
								+ (_Tracer.isDebuggable() ? node.getPrintString(true, true) : node.getPrintString(false, true)), se);
    					// Rethrown as a DiscoveryException, which ends exec's procedure loop
    					// because nothing in exec catches it.
    					throw new DiscoveryException(this + " error: " + se.getMessage(), se);
    				}
    				_Tracer.log(Level.INFO , prefix() + this + " caught snmp exception: " + se.getMessage() + " " 
							+ (_Tracer.isDebuggable() ? node.getPrintString(true, true) : node.getPrintString(false, true)), se);
        		}
        		catch (Exception ex) {
    				// A lost peer turns any other exception into a DiscoveryException, which ends
    				// the loop; with a peer the error is logged and discovery continues with the
    				// next step.
    				if (!node.hasPeer()) {
    					throw new DiscoveryException(prefix() + "peer failure");
    				}
    				else if ((ex instanceof DiscoveryException) && ((DiscoveryException)ex).isCausedBySnmp())
    				{
    				    // Failures already caused by SNMP are logged without a stack trace; all
    				    // others include it.
    				    _Tracer.log(Level.WARN, prefix() + this + " caught exception: " + ex.getMessage());
    				}
    				else
    				{
    				    _Tracer.log(Level.WARN, prefix() + this + " caught exception: " + ex.getMessage(), ex);
    				}
        		}
        	}
        	else
        	{
        		if (_Tracer.isTraceable())
        			_Tracer.trace("Skipped " + node.getIpAddress() + " " + this + ", platformCheck=" + PlatformType.isTypeOf(node.getPlatformType(), _platfType) + ", " + node.getPlatformType());
        	}
        	
        	// True only when the helper reported success; gated, disabled and failed steps all
        	// return false.
        	return b;
        }
	}
}
