/*
 * Queries a UCS fabric interconnect through UcsAdapter for its system, fabric interconnects and
 * cluster state. From these it builds a UcsClusterBase with the primary and secondary IP, model,
 * state and version. setIpAddresses then uses that result to record the peer's IP on a switch
 * model object. The version of a node comes from a session opened to that node, so the secondary
 * node needs its own adapter session. setIpAddresses only goes ahead for UCS6K switches with
 * SNMPv3 credentials, and it reuses the SNMP user name and auth password as the UCS login.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.sshexec.impl.UcsAdapter;
import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.common.model.UcsNetworkElementBase;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UcsManager {

	static Logger logger = LogManager.getLogger("fms.disc");
    /**
     * Created lazily by getInstance.
     */
    private static UcsManager instance;
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UcsManager getInstance() {
        if (instance == null) {
            instance = new UcsManager();
        }
        return instance;
    } 

    /**
     * Returns null when the adapter reports no system. When no fabric interconnects are listed,
     * the system is returned without primary or secondary details. Any exception is logged and
     * rethrown.
     */
    public UcsClusterBase getUcsCluster(String ipAddr, String username, String passwd) throws Exception {
        UcsClusterBase result = null;
        UcsAdapter adapter = null;
        try {
            List<UcsNetworkElementBase> nes = null;
            adapter = new UcsAdapter(ipAddr, username, passwd);
            // Read up front but parsed only in the cluster branch below.
            String clusterState = adapter.getClusterState();
            nes = adapter.getFabricInterconnect();
            result = adapter.getSystem();
            if (result != null && nes != null && !nes.isEmpty()) {
                // Standalone: the first listed interconnect becomes the primary, with its state
                // fixed to "UP".
                if (!result.isCluster()) { //standalone mode
                    result.setPrimaryIp(nes.get(0).getIp());
                    result.setPrimaryModel(nes.get(0).getModel());
                    result.setPrimaryState("UP");
                    result.setPrimaryVersion(adapter.getVersion());
                } else {
                    //each node's line in clusterState follows "<neId>:"; the text up to the
                    //first comma is taken as its state, a line naming "Primary" marks the primary node
                    for (UcsNetworkElementBase ne : nes) {
                        if (clusterState.indexOf(ne.getNeId() + ":") >= 0) {
                            String neId = ne.getNeId() + ":";
                            // For a state text of "A: UP, PRIMARY\n" and neId "A", temp becomes
                            // "UP, PRIMARY" and state becomes "UP". If the line after the id has
                            // no newline or no comma, substring throws, and the outer catch logs
                            // and rethrows it.
                            String temp = clusterState.substring(clusterState.indexOf(neId) + neId.length());
                            temp = temp.substring(0, temp.indexOf("\n")).trim();
                            String state = temp.substring(0, temp.indexOf(','));
                            // The match is case-insensitive and covers the whole line, not only
                            // the state before the comma.
                            if (temp.toUpperCase().indexOf("PRIMARY") >= 0) {
                                result.setPrimaryIp(ne.getIp());
                                result.setPrimaryModel(ne.getModel());
                                result.setPrimaryState(state);
                                // This adapter's session is to ipAddr, so its version is used as
                                // the primary's version.
                                result.setPrimaryVersion(adapter.getVersion());
                            } else {
                                //to get peer version, we need a peer session
                                result.setSecondaryIp(ne.getIp());
                                result.setSecondaryModel(ne.getModel());
                                result.setSecondaryState(state);
                                UcsAdapter adapter2 = null;
                                try {
                                    // Reuses the same credentials. On failure the secondary keeps
                                    // its IP and model, but its parsed state is overwritten with
                                    // "DOWN".
                                    adapter2 = new UcsAdapter(ne.getIp(), username, passwd);
                                    result.setSecondaryVersion(adapter2.getVersion());
                                }catch(Exception e) {
                                    logger.warn("getUcsCluster: failed to get version for secondary node'" + ne.getIp() +
                                                   "'. " + e.getMessage());
                                    result.setSecondaryState("DOWN");
                                }
                            }                        
                        }
                    }
                }
            }
            return result;
        }catch(Exception e) {
            logger.warn("query UCS cluster failed '" + ipAddr + "'. " + e.getMessage());
            // The caught exception is rethrown unchanged after logging, so callers still see the
            // failure.
            throw e;
        }        
    }

    /**
     * Accepts SwitchImpl or EthSwitchImpl and reads the same fields from either. Any other type
     * leaves platformType null and the method returns without change.
     */
    public void setIpAddresses(AbstractModelObjectImpl sw) {

		PlatformType platformType = null;
		String ipAddr = null;
		long swId = 0;
		SnmpPeer peer = null;
		if (sw instanceof SwitchImpl) {
			SwitchImpl switchImpl = (SwitchImpl)sw;
			platformType = switchImpl.getBase().getPlatformType();
			ipAddr = switchImpl.getBase().getIpAddress();
			swId = switchImpl.getDBID();
			peer = switchImpl.getPeer();
		}else if (sw instanceof EthSwitchImpl) {
			EthSwitchImpl ethswitchImpl = (EthSwitchImpl)sw;
			platformType = ethswitchImpl.getBase().getPlatformType();
			ipAddr = ethswitchImpl.getBase().getIpAddress();
			swId = ethswitchImpl.getDBID();
			peer = ethswitchImpl.getPeer();
		}

		if (platformType == null) return;

		if (platformType != PlatformType.UCS6K) return;		
		// Returns without change when there is no SNMPv3 peer or when the switch has a zero DBID.
		if (peer == null || !peer.isV3() || swId == 0) return;
		
		String username = peer.getUserName();
		String passwd = peer.getAuthPassword();
		// Blank credentials skip the remote query entirely.
		if(username == null || username.trim().equals(""))return;
		if(passwd == null || passwd.trim().equals(""))return;
		
		UcsClusterBase cluster = null;
		try {
			cluster = getUcsCluster(ipAddr, username, passwd);
		} catch (Exception e1) {
			logger.warn("discoverUCSBlades: failed to get cluster status" + ipAddr + ". "
					+ e1.getMessage());
		}
		
		if (cluster != null) {
			String primaryIp = null;
			String secondaryIp = null;
			if (cluster.isCluster()) {
				primaryIp = cluster.getPrimaryIp();
				secondaryIp = cluster.getSecondaryIp();
				// Comparison is on trimmed strings. If this switch is the secondary, the primary's
				// IP is recorded on it; if it is the primary, the secondary's IP is recorded. If
				// it matches neither, nothing changes.
				if (secondaryIp != null && secondaryIp.trim().equals(ipAddr.trim())) {
					if (sw instanceof SwitchImpl) {
						((SwitchImpl)sw).getBase().setPrimaryIp(primaryIp);
					}else if (sw instanceof EthSwitchImpl) {
						((EthSwitchImpl)sw).getBase().setPrimaryIp(primaryIp);
					}					
				}else if (primaryIp != null && primaryIp.trim().equals(ipAddr.trim())) {
					if (sw instanceof SwitchImpl) {
						((SwitchImpl)sw).getBase().setSecondaryIp(secondaryIp);
					}else if (sw instanceof EthSwitchImpl) {
						((EthSwitchImpl)sw).getBase().setSecondaryIp(secondaryIp);
					}						
				}
			}else {
				// Standalone system: both peer addresses are cleared on the switch.
				if (sw instanceof SwitchImpl) {
					((SwitchImpl)sw).getBase().setPrimaryIp(null);
					((SwitchImpl)sw).getBase().setSecondaryIp(null);
				}else if (sw instanceof EthSwitchImpl) {
					((EthSwitchImpl)sw).getBase().setPrimaryIp(null);
					((EthSwitchImpl)sw).getBase().setSecondaryIp(null);
				}					
			}
		}
	}
    
}
