/*
 * Collects vPC consistency data from the two peer switches of a vPC pair and caches it in each
 * switch's VpcSettings. A public entry takes the primary and secondary switches plus a VpcDO, or a
 * VpcImpl copied into one. It locks the primary's VpcSettings and then refreshes, in this order,
 * each switch's global settings, the global STP parameters as seen from the primary, and the
 * port-channel settings for the given vPC id. A cache entry is re-read from its switch only when
 * it is newly created or isCacheValid reports it stale, and a re-read resets its timestamp and
 * resolved flag. Values come from CLI adapters whose output is parsed by CliUtil and
 * XmlResponseParser; a consistency query yields a local value, stored on the queried switch, and a
 * peer value, stored on the other switch.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import com.cisco.dcbu.jaxws.lan.wo.vpc.VpcDO;
import com.cisco.dcbu.lib.sshexec.CliAdapterFactory;
import com.cisco.dcbu.lib.sshexec.IEthPortAdapter;
import com.cisco.dcbu.lib.sshexec.IStpAdapter;
import com.cisco.dcbu.lib.sshexec.IVpcAdapter;
import com.cisco.dcbu.lib.util.CliUtil;
import com.cisco.dcbu.lib.util.IParameter;
import com.cisco.dcbu.lib.util.StpMstConfigResponce;
import com.cisco.dcbu.lib.util.VpcConsistencyParameters;
import com.cisco.dcbu.lib.util.XmlResponseParser;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.VpcGlobalSettings;
import com.cisco.dcbu.sm.server.model.VpcImpl;
import com.cisco.dcbu.sm.server.model.VpcPortchannelSettings;
import com.cisco.dcbu.sm.server.model.VpcSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class VpcDiscoveryHelper {
	
	private static Logger _Log = Logger.getLogger("fms.vpc");
	
	/**
	 * Captures the leading run of digits as "speed" and the next non-blank token as "scale", with
	 * optional whitespace between them; for example "10 Gb/s" gives speed "10" and scale "Gb/s".
	 */
	private static Pattern speedPattern = Pattern.compile("(?<speed>\\d+)\\s*(?<scale>\\S+)");
	
	/**
	 * Builds a fresh VpcDO from the getters that the discovery steps read, so the VpcImpl overload
	 * can reuse the VpcDO path; master fields take the primary getters and slave fields the
	 * secondary getters.
	 */
	private static VpcDO copyVpcImplToVpcDo(VpcImpl vpcImpl) {
		VpcDO vpcDo = new VpcDO();
		vpcDo.vpcid = vpcImpl.getVpcID();
		vpcDo.domainId = vpcImpl.getDomainID();
		vpcDo.masterpeerPO = vpcImpl.getPrimaryVpcPeerLinkID();
		vpcDo.masterPO = vpcImpl.getPrimaryVpcPoID();
		vpcDo.slavepeerPO = vpcImpl.getSecondaryVpcPeerLinkID();
		vpcDo.slavePO = vpcImpl.getSecondaryVpcPoID();
		vpcDo.vpcInconsistent = vpcImpl.isVpcConsistent();
		vpcDo.globalInconsistent = vpcImpl.isVpcPeerConsistent();
		vpcDo.masterOperational = vpcImpl.getPrimaryVpcOperationalMode();
		vpcDo.slaveOperational = vpcImpl.getSecondaryVpcOperationMode();
		
		return vpcDo;
	}
	
	/**
	 * The temporary VpcDO is dropped after the call, so results survive only in the two switches'
	 * VpcSettings.
	 */
	public static void discoverVpcConsistencyParameters(EthSwitchImpl ethSwitchImplPrimary,
			EthSwitchImpl ethSwitchImplSecondary, VpcImpl vpcImpl)
			throws Exception {
		discoverVpcConsistencyParameters(ethSwitchImplPrimary, ethSwitchImplSecondary, copyVpcImplToVpcDo(vpcImpl));
	}
	
	/**
	 * The primary's VpcSettings is the lock object, so it must be non-null, and calls that share
	 * that object run one at a time; the secondary's settings are written without a lock of their
	 * own. An exception from any step except the protocol lookup reaches the catch block below.
	 */
	public static void discoverVpcConsistencyParameters(EthSwitchImpl ethSwitchImplPrimary,
			EthSwitchImpl ethSwitchImplSecondary, VpcDO vpcDo)
			throws Exception {
		synchronized(ethSwitchImplPrimary.getVpcSettings()) {
			try {
				
				long startTime = System.currentTimeMillis();
											 			
				// Only the primary's call can return true, and only when its global entry was
				// created or stale; the secondary's call always returns false, so its result is
				// ignored.
				boolean doGlobalParamDiscovery = discoverVpcGlobalSettings(ethSwitchImplPrimary, vpcDo, true);
				discoverVpcGlobalSettings(ethSwitchImplSecondary, vpcDo, false);
				
				if (doGlobalParamDiscovery) {
					// The query runs on the primary, so local values go to the primary entry and
					// peer values to the secondary entry, which the previous line has already
					// created if it was missing.
					discoverStpGlobalSettings(CliAdapterFactory.getVpcAdapter(ethSwitchImplPrimary),
							ethSwitchImplPrimary.getVpcSettings().getVpcGlobalSettings(), 
							ethSwitchImplSecondary.getVpcSettings().getVpcGlobalSettings());
				}
				
				// Port-channel discovery runs whether or not the global entries came from cache.
				discoverVpcPortChannelSettings(ethSwitchImplPrimary, ethSwitchImplSecondary, vpcDo);
				
				// The elapsed time in milliseconds is appended directly to the message.
				_Log.info("Total Time Taken for vPC disocvery" + (System.currentTimeMillis() - startTime));
				
			} catch(Exception e) {
				e.printStackTrace();
				// Both switches are cleaned, not just the one whose command failed, because the
				// global and port-channel steps write into both sides.
				ethSwitchImplPrimary.getVpcSettings().clean();
				ethSwitchImplSecondary.getVpcSettings().clean();
				throw e;
			}
		}
	}

	/**
	 * Makes sure the switch has a VpcGlobalSettings entry and refreshes it when it is new or
	 * stale. A refresh copies the domain id and that side's peer-link port-channel id from vpcDo,
	 * then runs role, keepalive and MST discovery. The return is true only for a refreshed
	 * primary; for example, a secondary whose entry was just created is refreshed but returns
	 * false.
	 */
	private static boolean discoverVpcGlobalSettings(EthSwitchImpl ethSwitchImpl, VpcDO vpcDo, boolean isPrimary) throws Exception {
		VpcSettings vpcSettings = ethSwitchImpl.getVpcSettings();
		VpcGlobalSettings vpcGlobalSettings = vpcSettings.getVpcGlobalSettings();
		boolean doGlobalParamDiscovery = false;
		
		if (vpcGlobalSettings == null) {
			vpcGlobalSettings = new VpcGlobalSettings();
			vpcSettings.addVpcGlobalSettings(vpcGlobalSettings);
			doGlobalParamDiscovery = true;
			
		}
		// The extra test forces a just-created entry through discovery even if isCacheValid would
		// accept it.
		if (vpcGlobalSettings.isCacheValid() && !doGlobalParamDiscovery) {
			_Log.info("vPC Global Setting  Cache is available for " + ethSwitchImpl.getBase().getSysName() + ".- created at :" + vpcGlobalSettings.getTimestamp());
		} else {
			// The timestamp and resolved flag are reset before any CLI command runs, so a failed
			// run still leaves them reset.
			vpcGlobalSettings.updateTimestamp();
			vpcGlobalSettings.setInConistencyResolved(false);
			_Log.info("vPC Global Setting Cache is not available for " + ethSwitchImpl.getBase().getSysName() + ".Disocvering vPC Global Parameters");
			vpcGlobalSettings.setVpcDomainId(vpcDo.domainId);
			if (isPrimary) {
				vpcGlobalSettings.setPeerLinkPoId(vpcDo.masterpeerPO);
				doGlobalParamDiscovery = true;
			} else {
				vpcGlobalSettings.setPeerLinkPoId(vpcDo.slavepeerPO);
				doGlobalParamDiscovery = false;
			}
			discoverVpcDomainBasicInfo(ethSwitchImpl);
		} 
		return doGlobalParamDiscovery;
	}
	
	/**
	 * Runs the role and keepalive queries through the vPC adapter and then the MST query through
	 * the STP adapter, all writing into this switch's global entry; the first failure is rethrown
	 * and the later queries do not run.
	 */
	private static void discoverVpcDomainBasicInfo(EthSwitchImpl ethSwitchImpl) throws Exception {
					
		IVpcAdapter vpcAdapter = null;
		IStpAdapter stpAdapter = null;
		
		vpcAdapter = CliAdapterFactory.getVpcAdapter(ethSwitchImpl);
		VpcGlobalSettings gInconsistencyParam = ethSwitchImpl.getVpcSettings().getVpcGlobalSettings(); 
		discoverVpcRoleInfo(vpcAdapter, gInconsistencyParam);
		discoverVpcPeerKeepAlive(vpcAdapter, gInconsistencyParam);
		stpAdapter = CliAdapterFactory.getStpAdapter(ethSwitchImpl);
		discoverStpMstConfiguration(stpAdapter, gInconsistencyParam); 
															
	}
	
	/**
	 * Applies the same create-or-refresh rule as the global entry, keyed by vPC id. A true return
	 * tells the caller to re-read this switch's port-channel settings.
	 */
	private static boolean initVpcPortChannelSettingCache(EthSwitchImpl ethSwitchImpl, int vpcId)  {
		VpcSettings vpcSettings = ethSwitchImpl.getVpcSettings();
		VpcPortchannelSettings vpcPortchannelSettings = vpcSettings.getVpcPortchannelSettings(vpcId);
		boolean isNewlyCreated = false;
		
		if (vpcPortchannelSettings == null) {
			vpcPortchannelSettings = new VpcPortchannelSettings();
			vpcPortchannelSettings.setVpcId(vpcId);
			vpcSettings.addVpcPortChannelSetting(vpcPortchannelSettings);
			isNewlyCreated = true;
		}
		

		if (vpcPortchannelSettings.isCacheValid() && !isNewlyCreated) {
			_Log.info("vPC Portchannel setting Cache is available for " + ethSwitchImpl.getBase().getSysName() + " and vpcId:" + vpcId + ".- created at :" + vpcPortchannelSettings.getTimestamp());
		} else {
			// Reassigned so that an existing but stale entry also reports true.
			isNewlyCreated = true;
			vpcPortchannelSettings.updateTimestamp();
			vpcPortchannelSettings.setInConistencyResolved(false);
			_Log.info("vPC Portchannel setting Cache is not available for " + ethSwitchImpl.getBase().getSysName() + " and vpcId:" + vpcId + ". Disocvering vPC Portchannel setting");												
		}
		return isNewlyCreated;
	}
	
	/**
	 * Both entries are created before any discovery because the primary's STP step writes peer
	 * values into the secondary's entry. The secondary path runs no consistency query of its own,
	 * so its STP, mode, duplex and speed fields are the peer values stored when the primary path
	 * last ran.
	 */
	private static void discoverVpcPortChannelSettings(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, VpcDO vpcDo) throws Exception {
		
		int vpcId = vpcDo.vpcid;
		boolean doPoDiscoveryForPrimary = false;
		boolean doPoDiscoveryForSecondary = false;
		
		doPoDiscoveryForPrimary = initVpcPortChannelSettingCache(ethSwitchImplPrimary, vpcId);
		doPoDiscoveryForSecondary = initVpcPortChannelSettingCache(ethSwitchImplSecondary, vpcId);
		
		VpcPortchannelSettings vpcPortchannelSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId);
		VpcPortchannelSettings vpcPortchannelSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId);

		
		if (doPoDiscoveryForPrimary) {
			// The port-channel id must be set first because the consistency command and the port
			// lookup are both built from it.
			vpcPortchannelSettingsPrimary.setPoId(vpcDo.masterPO);
			
			/* STP settings are discovered first, for both peers, before the basic settings */

			discoverVpcPortchannelStpSettings(CliAdapterFactory.getVpcAdapter
					(ethSwitchImplPrimary),
					vpcPortchannelSettingsPrimary, vpcPortchannelSettingsSecondary);
			// Runs after the STP step on purpose: duplex discovery skips the CLI when duplex is
			// already set, and the consistency output may already have filled it.
			discoverVpcPortchannelBasicSettings(ethSwitchImplPrimary, vpcPortchannelSettingsPrimary);
			discoverVpcPortchannelProtocol(CliAdapterFactory.getEthPortAdapter
					(ethSwitchImplPrimary), vpcPortchannelSettingsPrimary);
		} 
		
		if (doPoDiscoveryForSecondary) {
			vpcPortchannelSettingsSecondary.setPoId(vpcDo.slavePO);
			
			// If the primary's STP step stored a peer duplex here, the duplex command on the
			// secondary is skipped.
			discoverVpcPortchannelBasicSettings(ethSwitchImplSecondary, vpcPortchannelSettingsSecondary);
			discoverVpcPortchannelProtocol(CliAdapterFactory.getEthPortAdapter(ethSwitchImplSecondary), vpcPortchannelSettingsSecondary);
		} 

		if (doPoDiscoveryForPrimary || doPoDiscoveryForSecondary) {
			// The secondary's adapter is used, so in this query the local value belongs to the
			// secondary and the peer value to the primary.
			fixStpGuardIssue(CliAdapterFactory.getVpcAdapter(ethSwitchImplSecondary), vpcPortchannelSettingsPrimary, 
					vpcPortchannelSettingsSecondary);
		}
	}
	
	/**
	 * Compares the two guard values with VpcConfigSyncHelper.compare. When they match and the
	 * primary's value is "none" ignoring case, it queries the secondary's port-channel consistency
	 * and overwrites both guards from that single answer. If the response has no "stp-port-guard"
	 * entry, both guards keep their earlier values.
	 */
	private static void fixStpGuardIssue(IVpcAdapter vpcAdapterSecondary, VpcPortchannelSettings vpcPortchannelSettingsPrimary,
			VpcPortchannelSettings vpcPortChannelSettingSecondary) throws Exception {
		
		String resp = null;
		// When both sides report guard "none", re-read the guard from the secondary switch's point of view
		try {
			if ((VpcConfigSyncHelper.compare(vpcPortchannelSettingsPrimary.getStpGuard(), vpcPortChannelSettingSecondary.getStpGuard()) 
					&& vpcPortchannelSettingsPrimary.getStpGuard().equalsIgnoreCase("none"))) {
				// Note the role swap: the port-channel id here is the secondary's, unlike the
				// primary-side query in discoverVpcPortchannelStpSettings.
				resp = vpcAdapterSecondary.getVpcPortchannelConsistencyParamters(String.valueOf(vpcPortChannelSettingSecondary.getPoId()));
				HashMap<String, IParameter> vpcConsistencyParameterMap = XmlResponseParser.parseShowVpcConsistencyParameters(resp);
				VpcConsistencyParameters vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-port-guard");
				if (vpcConsistencyParameters != null) {
					vpcPortChannelSettingSecondary.setStpGuard(vpcConsistencyParameters.getLocalValue());
					vpcPortchannelSettingsPrimary.setStpGuard(vpcConsistencyParameters.getPeerValue());
				}
			}
		} catch(Exception e) {
			_Log.error(" Port-channel STP discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Stores the vpc-system-mac tag value as returned, without a null check. The vpc-system-prio
	 * tag is parsed only when present, and text that is not an integer throws, which is logged and
	 * rethrown.
	 */
	private static void discoverVpcRoleInfo(IVpcAdapter vpcAdapter, VpcGlobalSettings vpcGlobalSettings) throws Exception {
		_Log.info("Discovering vPC role information");
		
		try {
			String resp = (String) vpcAdapter.showVpcRoleXml();
			vpcGlobalSettings.setSystemMacAddress(CliUtil.getTagValue(resp, "vpc-system-mac"));
			String systemPriority = CliUtil.getTagValue(resp, "vpc-system-prio");
			if (systemPriority != null) {
				vpcGlobalSettings.setSystemPriority(Integer.parseInt(systemPriority));
			}
		} catch(Exception ex) {
			_Log.error("vPC Role discovery failed");
			ex.printStackTrace();
			throw ex;
		}
	}
	
	/**
	 * Each of UDP port, interval and timeout is set only when its tag is present, so a missing tag
	 * keeps the entry's previous value. Any value that is not an integer aborts the step with an
	 * exception.
	 */
	private static void discoverVpcPeerKeepAlive(IVpcAdapter vpcAdapter, VpcGlobalSettings vpcGlobalSettings) throws Exception {
		_Log.info("Discovering vPC peer keep alive information");
		
		try {
			String resp = (String) vpcAdapter.showVpcPeerKeepaliveXml();
			String udpPort = CliUtil.getTagValue(resp, "vpc-keepalive-udp-port");
			if (udpPort != null) {
				vpcGlobalSettings.setUdpPort(Integer.parseInt(udpPort));
			}
			
			String interval = CliUtil.getTagValue(resp, "vpc-keepalive-interval");
			if (interval != null) {
				vpcGlobalSettings.setInterval(Integer.parseInt(interval));
			}
			
			String timeout = CliUtil.getTagValue(resp, "vpc-keepalive-timeout");
			if (timeout != null) {
				vpcGlobalSettings.setTimeout(Integer.parseInt(timeout));
			}
		} catch(Exception e) {
			_Log.error("vPC peer keep alive discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * For each key present in the primary's global consistency output, the local value goes to the
	 * primary and the peer value to the secondary; an absent key leaves both entries unchanged.
	 * The loop guard, BPDU guard, BPDU filter and bridge assurance values become "true" when they
	 * contain "enabled" ignoring case and "false" otherwise; for example "Enabled" gives "true"
	 * and "Disabled" gives "false".
	 */
	private static void discoverStpGlobalSettings(IVpcAdapter vpcAdapter, 
			VpcGlobalSettings vpcGlobalSettingsPrimary, VpcGlobalSettings vpcGlobalSettingsSecondary) throws Exception {
		_Log.info("Discovering vPC Global Inconsistency Parameter information");
		
		try {
			String resp = vpcAdapter.getVpcGlobalConsistencyParamters();
			HashMap<String, IParameter> vpcConsistencyParameterMap = XmlResponseParser.parseShowVpcConsistencyParameters(resp);
			VpcConsistencyParameters vpcConsistencyParameters;
			
			// A null parse result is turned into an exception, which the catch block logs and
			// rethrows.
			if (vpcConsistencyParameterMap == null) {
				throw new Exception("vPC Global Inconsistency Parameter parsing failed");
			}
			
			if (vpcConsistencyParameterMap != null) {
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-mode");
				
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setStpProtocol(vpcConsistencyParameters.getLocalValue());
					vpcGlobalSettingsSecondary.setStpProtocol(vpcConsistencyParameters.getPeerValue());
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-port-type");
				
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setPortType(vpcConsistencyParameters.getLocalValue());
					vpcGlobalSettingsSecondary.setPortType(vpcConsistencyParameters.getPeerValue());
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-loopguard");
				
				if (vpcConsistencyParameters != null) {
					// Both the local and the peer value must be non-null here, since toLowerCase
					// is called on each.
					vpcGlobalSettingsPrimary.setLoopGuard(vpcConsistencyParameters.getLocalValue().toLowerCase().contains("enabled") ? "true":"false");
					vpcGlobalSettingsSecondary.setLoopGuard(vpcConsistencyParameters.getPeerValue().toLowerCase().contains("enabled") ? "true":"false");
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("edge-bpduguard");
								
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setBpduGuard(vpcConsistencyParameters.getLocalValue().toLowerCase().contains("enabled") ? "true":"false");
					vpcGlobalSettingsSecondary.setBpduGuard(vpcConsistencyParameters.getPeerValue().toLowerCase().contains("enabled") ? "true":"false");
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("edge-bpdufilter");
								
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setBpduFilter(vpcConsistencyParameters.getLocalValue().toLowerCase().contains("enabled") ? "true":"false");
					vpcGlobalSettingsSecondary.setBpduFilter(vpcConsistencyParameters.getPeerValue().toLowerCase().contains("enabled") ? "true":"false");
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-mst-simulate-pvst");
				
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setStpMstSimulatePvst(vpcConsistencyParameters.getLocalValue());
					vpcGlobalSettingsSecondary.setStpMstSimulatePvst(vpcConsistencyParameters.getPeerValue());
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-bridge-assurance");
				
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setBridgeAssurance(vpcConsistencyParameters.getLocalValue().toLowerCase().contains("enabled") ? "true":"false");
					vpcGlobalSettingsSecondary.setBridgeAssurance(vpcConsistencyParameters.getPeerValue().toLowerCase().contains("enabled") ? "true":"false");
				}
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-mst-region-name");
				
				if (vpcConsistencyParameters != null) {
					vpcGlobalSettingsPrimary.setMstRegionName(vpcConsistencyParameters.getLocalValue());
					vpcGlobalSettingsSecondary.setMstRegionName(vpcConsistencyParameters.getPeerValue());
				} 
				
				vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-mst-region-revision");
				
				if (vpcConsistencyParameters != null) {
					String value = vpcConsistencyParameters.getLocalValue();
					// The revision is parsed only when isNumeric accepts it and is otherwise
					// stored as null; for example "1" becomes 1 and "abc" becomes null.
					vpcGlobalSettingsPrimary.setMstRegionRev(isNumeric(value) ? Integer.valueOf(Integer.parseInt(value)):null);
					value = vpcConsistencyParameters.getPeerValue();
					vpcGlobalSettingsSecondary.setMstRegionRev(isNumeric(value) ? Integer.valueOf(Integer.parseInt(value)):null);
				}
			}
		} catch(Exception e) {
			_Log.error("vPC Global Inconsistency Parameter discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Uses find, which searches for any run of digits rather than matching the whole string, so
	 * the result is true if the value contains at least one digit; "3" gives true and "none" gives
	 * false. A null value throws from matcher.
	 */
	private static boolean isNumeric(String value) {
		Pattern numericPattern = Pattern.compile("\\d+");
		Matcher matcher = numericPattern.matcher(value);
		if (matcher.find()) {
			return true;
		} 
		return false;
	}
	
	/**
	 * A null parse result returns quietly and leaves the existing MST VLAN list as it was.
	 * Otherwise the list is reset and then refilled from every parsed entry, and each value is
	 * cast to StpMstConfigResponce.
	 */
	private static void discoverStpMstConfiguration(IStpAdapter stpAdapter, VpcGlobalSettings vpcGlobalSettings) throws Exception {
		_Log.info("Discovering Stp mst configuration");
		
		try {
			String resp = (String) stpAdapter.getMstConfiguration();
			HashMap<String, IParameter> stpMstConfiguration = XmlResponseParser.parseShowStpMstConfiguration(resp);
			if (stpMstConfiguration == null) {
				return;
			}
			vpcGlobalSettings.resetMstVlans();
			
			for (Map.Entry<String, IParameter> entry : stpMstConfiguration.entrySet()) {	
				vpcGlobalSettings.addMstVlans(((StpMstConfigResponce)entry.getValue()).getStpMstConfig());
			}
		} catch(Exception e) {
			_Log.error("Stp mst configuration discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Reads the "prtcl" tag from the port-channel summary. Unlike the other steps, failures are
	 * only logged and swallowed, so the protocol keeps its previous value and discovery goes on.
	 */
	private static void discoverVpcPortchannelProtocol(IEthPortAdapter ethPortAdapter, VpcPortchannelSettings vpcPortchannelSettings) {
		
		_Log.info("Discovering Portchannel protocol");
		
		try {
			String response = ethPortAdapter.showPortchannelSummary(vpcPortchannelSettings.getPoId());
			if (response == null) {
				throw new Exception("Show portchannel summary parsing failed");
			}
			String protocol = CliUtil.getTagValue(response,"prtcl");
			vpcPortchannelSettings.setProtocol(protocol);
		} catch(Exception e) {
			_Log.error("Portchannel protocol discovery failed");
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns early when duplex is already known, which happens after the consistency query has
	 * filled it. A null response and any other failure are logged and rethrown.
	 */
	private static void discoverVpcPortchannelDuplexMode(IEthPortAdapter ethPortAdapter, VpcPortchannelSettings vpcPortchannelSettings) throws Exception {
		
		if (vpcPortchannelSettings != null && vpcPortchannelSettings.getDuplex() != null) {
			return;
		}
		
		_Log.info("Discovering Port-channel duplex mode");
		
		try {
			String response = ethPortAdapter.showInterfacePortchannel(vpcPortchannelSettings.getPoId());
			if (response == null) { 
				throw new Exception("Show interface portchannel parsing failed");
			}

			String duplexMode = CliUtil.getTagValue(response,"eth_duplex");
			vpcPortchannelSettings.setDuplex(duplexMode);
		} catch(Exception e) {
			_Log.error("Portchannel duplex mode discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Looks up the model port named "Port-channel" followed by the id; for example id 10 gives
	 * "Port-channel10". If that port is not found, it logs and returns without touching mode, MTU,
	 * native VLAN, description or duplex. Otherwise those four values are copied from the model
	 * port and duplex discovery follows.
	 */
	private static void discoverVpcPortchannelBasicSettings(EthSwitchImpl ethSwitchImpl, VpcPortchannelSettings vpcPortchannelSettings) throws Exception {

		_Log.info("Discovering Port-channel settings");
		
		EthPortImpl ethPortImpl = ethSwitchImpl.findEthPortByName("Port-channel" + vpcPortchannelSettings.getPoId());
		if (ethPortImpl == null) {
			_Log.error("Port-channel" + vpcPortchannelSettings.getPoId() + "is not a valid port in switch "
					                        + ethSwitchImpl.getDeviceId());
			return;
		}

		vpcPortchannelSettings.setPortMode(ethPortImpl.getBase().getPortMode());
		vpcPortchannelSettings.setMtu(ethPortImpl.getBase().getIfMtu());
		vpcPortchannelSettings.setNativeVlan(ethPortImpl.getBase().getNativeVlan());
		vpcPortchannelSettings.setDescription(ethPortImpl.getBase().getIfAlias());
		try {
			IEthPortAdapter ethPortAdapter = CliAdapterFactory.getEthPortAdapter(ethSwitchImpl);
			discoverVpcPortchannelDuplexMode(ethPortAdapter, vpcPortchannelSettings);
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	
	/**
	 * Normalizes a port type by case-insensitive substring tests in the order default, normal,
	 * edge, network, and the first match wins; for example "edge trunk" gives "Edge". A null value
	 * or no match returns null.
	 */
	private static String getPortType(String portType) {
		if (portType != null) {
			portType = portType.toLowerCase();
			if (portType.contains("default")) {
				return "Default";
			} else if (portType.contains("normal")) {
				return "Normal";
			} else if (portType.contains("edge")) {
				return "Edge";
			} else if (portType.contains("network")) {
				return "Network";
			} 
		}
		return null;
	}
	
	/**
	 * Runs the consistency query on the primary for the primary's port-channel id. Local values go
	 * to the primary and peer values to the secondary for port type (normalized by getPortType),
	 * guard, simulate-PVST, mode (stored as LACP mode), duplex and speed (converted by toMbps). A
	 * null parse result throws, and all failures are logged and rethrown.
	 */
	private static void discoverVpcPortchannelStpSettings(IVpcAdapter vpcAdapter, 
			VpcPortchannelSettings vpcPortchannelSettingsPrimary, VpcPortchannelSettings vpcPortChannelSettingSecondary) throws Exception {
		_Log.info("Discovering Port-channel STP information");
		
		try {
			String resp = vpcAdapter.getVpcPortchannelConsistencyParamters(String.valueOf(vpcPortchannelSettingsPrimary.getPoId()));
			HashMap<String, IParameter> vpcConsistencyParameterMap = XmlResponseParser.parseShowVpcConsistencyParameters(resp);
			if (vpcConsistencyParameterMap == null) {
				throw new Exception("Show vpc portchannel consistency parsing failed");
			}
			
			VpcConsistencyParameters vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-port-type");
					
			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setStpPortType(getPortType(vpcConsistencyParameters.getLocalValue()));
				vpcPortChannelSettingSecondary.setStpPortType(getPortType(vpcConsistencyParameters.getPeerValue()));
			}

			vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-port-guard");

			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setStpGuard(vpcConsistencyParameters.getLocalValue());
				vpcPortChannelSettingSecondary.setStpGuard(vpcConsistencyParameters.getPeerValue());
			}
			vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("stp-mst-simulate-pvst");

			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setStpMstSimulatePvst(vpcConsistencyParameters.getLocalValue());
				vpcPortChannelSettingSecondary.setStpMstSimulatePvst(vpcConsistencyParameters.getPeerValue());
			}

			vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("mode");

			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setLacpMode(vpcConsistencyParameters.getLocalValue());
				vpcPortChannelSettingSecondary.setLacpMode(vpcConsistencyParameters.getPeerValue());
			}

			vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("duplex");

			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setDuplex(vpcConsistencyParameters.getLocalValue());
				vpcPortChannelSettingSecondary.setDuplex(vpcConsistencyParameters.getPeerValue());
			}

			vpcConsistencyParameters = (VpcConsistencyParameters) vpcConsistencyParameterMap.get("speed");
			if (vpcConsistencyParameters != null) {
				vpcPortchannelSettingsPrimary.setSpeed(toMbps(vpcConsistencyParameters.getLocalValue()));
				vpcPortChannelSettingSecondary.setSpeed(toMbps(vpcConsistencyParameters.getPeerValue()));
			}
		} catch(Exception e) {
			_Log.error(" Port-channel STP discovery failed");
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns megabits per second, multiplying by 1000 when the scale contains "gb" ignoring case
	 * and by 1 otherwise. For example "100  Gb/s" gives 100 × 1000 = 100000, and "1000 Mb/s" gives
	 * 1000. A null value or one with no digits gives 0.
	 */
	private static long toMbps(String speed) {
		long speedInMbps = 0;
		long multiplicationFactor = 1;

		if (speed != null) {
			Matcher matcher = speedPattern.matcher(speed);
			if (matcher.find()) {
				String scale = matcher.group("scale");

				if (scale != null && scale.toLowerCase().contains("gb")) {
					multiplicationFactor = 1000;
				}

				String speedStr = matcher.group("speed");
				if (speedStr != null) {
					speedInMbps = Long.parseLong(speedStr) * multiplicationFactor;
				}
			}
		}
		return speedInMbps;
	}

	/*
	 * Converts a raw speed value to mbps by dividing it by one million.
	 */
	private static long toMbps(long speedInBytes) {
		return speedInBytes / 1000000;
	}
	
	/**
	 * Manual check of the string overload of toMbps; the first line prints 100000, as traced in
	 * that method.
	 */
	public static void main(String[] args) {
		System.out.println(toMbps("100  Gb/s"));
		System.out.println(String.valueOf(null));

	}
}
