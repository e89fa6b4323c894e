package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.dcm.model.enumkind.CapabilityType;
import com.cisco.dcbu.dcm.model.enumkind.FeatureType;
import com.cisco.dcbu.dcm.model.enumkind.PlatformType;
import com.cisco.dcbu.dcm.model.metadata.MetadataRegistry;
import com.cisco.dcbu.dcm.model.metadata.MetadataRegistryFactory;
import com.cisco.dcbu.dcm.model.vdc.AbstractNetworkElement;
import com.cisco.dcbu.dcm.model.vdc.NetworkElement;
import com.cisco.dcbu.dcm.model.vdc.VirtualNetworkElement;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.cfgdelivery.util.ConfigDeliveryCliConnector;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;
import com.cisco.dcbu.sm.server.web.lan.connector.CliMode;
import com.cisco.dcbu.sm.server.web.lan.connector.CliResponse;
import com.cisco.dcbu.sm.server.web.lan.connector.ResponseVerifier;
import com.cisco.dcbu.sm.server.web.lan.persister.CommonSessionPersisterFactory;
import com.cisco.dcbu.sm.server.web.lan.persister.SessionPersister;

import java.net.InetAddress;

import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * This class supposed to be a helper/utilities class for config delivery and restore
 * operations.
 */
public class ConfigDeliveryHelper {
	private static final String SEND_CMDS_OPER = "sendConfigCommands";
	/**
	 * Parameter type names for sendConfigCommands, in call order. They must match that operation's
	 * parameters exactly, order and primitive boolean included.
	 */
	private static final String[] SEND_CMDS_OPER_SIG = { 
	    String.class.getName(),
	    String.class.getName(),
	    CliMode.class.getName(),
	    CliCommandsList.class.getName(),
	    ResponseVerifier.class.getName(),
	    boolean.class.getName()
	};

	private static final String CP_RUN_START_OPER = "copyRunToStart";
    /**
     * Parameter type names for copyRunToStart, in call order, which must match that operation's
     * parameters exactly.
     */
    private static final String[] CP_RUN_START_OPER_SIG = { 
        String.class.getName(),
        String.class.getName(),
        String.class.getName(),
        boolean.class.getName()
    };

	static final String CONFIG_DELIVERY_TASK = "ConfigDeliveryTask:";

	/**
	 * {0} stands for a file name on bootflash and must be filled in before the command is sent.
	 */
	static final String ROLLBACK_CMD = "rollback running-config file bootflash:{0} verbose";

	/**
	 * This method retrieves chassiId for a given ip address of network element
	 * of VirtualNetworkElement form the DB
	 * @param ipAddress
	 * @return chassisId
	 */
	public static String getChassisId(String ipAddress){
		// NetworkElement is queried first. Only when that gives no chassis does the lookup fall
		// back to the parent of a VirtualNetworkElement with the same IP. Hibernate's uniqueResult
		// throws if more than one row matches. The session is closed in every case.
		SessionPersister readOnlySession = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();

		String chassisId = null;
		try{
			//query on NetworkElement table
			chassisId = (String) readOnlySession.createCriteria(NetworkElement.class)
									.add(Restrictions.eq("mgmtIpAddress", ipAddress))
									.createAlias("chassisRef", "chasRef")
									.setProjection(Projections.property("chasRef.instanceName"))
									.uniqueResult();
			
			if (chassisId == null) {
                //query on VirtualNetworkElement table
                VirtualNetworkElement vne = (VirtualNetworkElement) readOnlySession
                        .createCriteria(VirtualNetworkElement.class).add(Restrictions.eq("mgmtIpAddress", ipAddress))
                        .uniqueResult();

                // A virtual element without a parent or chassis leaves chassisId null.
                if ((vne != null) && (vne.getNetworkElementRef() != null)
                        && (vne.getNetworkElementRef().getChassisRef() != null)) {
                    NetworkElement neRef = vne.getNetworkElementRef();
                    chassisId = neRef.getChassisRef().getInstanceName();
                }
            }
		}finally{
			readOnlySession.close();
		}

		return chassisId;
	}


	/**
	 * This method checks if CLI command is 'copy running-config'
	 * return true if CLI command is 'copy running-config'
	 * @param cmd
	 * @return
	 */
	public static boolean isCopyRunCmd(String cmd){
		// The command is trimmed first, so leading spaces don't matter. Any command starting with
		// "copy ru" counts, such as "copy run start".
		if(cmd.trim().startsWith("copy running-config") || (cmd.trim().startsWith("copy ru"))){
			return true;
		}else{
			return false;
		}
	}
	
    public static CliResponse [] invokeCommand(String userId, String password, String enablePwd, String ipAddress,
            CliMode cliMode, CliCommandsList cliCommandsList,
            ResponseVerifier responseVerifier, boolean verifyEachCommandDeliveryNext, String jobName, int timeoutInSeconds) throws Throwable {
        // The UCS flag is derived from the IP. An unknown or unresolvable IP counts as not UCS.
        return ConfigDeliveryCliConnector.getInstance().invokeConfigCommand(userId, password, enablePwd, ipAddress,
                cliMode, cliCommandsList, responseVerifier, verifyEachCommandDeliveryNext, jobName, isUCS(ipAddress), timeoutInSeconds);
	}

	public static CliResponse invokeCopyRunToStart(String userId, String password, String enablePwd, String ipAddress,
			String cliCommand, String jobName) throws Throwable {
		// The connector takes ipAddress before password, unlike this method's own parameter order.
		return ConfigDeliveryCliConnector.getInstance().invokeCopyRunToStart( userId, ipAddress, password, enablePwd, cliCommand,
		        isIosDevice(ipAddress), jobName );
	}


	/**
	 * Generates the name of a config delivery task thread.
	 * @param taskId
	 * @param ip - the IpAddress of task
	 * @return threadName as "CfgDeliveryTask:" + taskId, followed by ":" + ip if ip is given
	 */
	public static String generateThreadName(Long taskId, String ip){
		// This prefix differs from CONFIG_DELIVERY_TASK. For example, taskId 42 with a null ip
		// gives "CfgDeliveryTask:42", and a null taskId gives "CfgDeliveryTask:null".
		String threadName = "CfgDeliveryTask:" + taskId;
		if(ip != null){
			threadName += ":" + ip;
		}

		return threadName;
	}

	/**
	 * This method checks if an device attached with AbstractNetworkElement
	 * has the capability of doing device side checkpoint//rollback operation
	 *
	 * @param ane the AbstractNetworkElement instance
	 * @return true if the device has that capability otherwise returns false
	 */
	public static Boolean isDeviceCheckpointRollbackCapable(AbstractNetworkElement ane) {

		// A device is capable only when plain checkpoint/rollback is supported and the
		// archive-replace variant is not. Both flags come from the platform/version metadata.
		MetadataRegistry registry = MetadataRegistryFactory.getInstance().getRegistry(ane.getPlatformType(),
			ane.getPlatformVersion());

		return registry.getCapability(FeatureType.CFGARCHIVE, CapabilityType.CHECKPOINT_ROLLBACK_SUPPORT)
			&& !registry.getCapability(FeatureType.CFGARCHIVE,
				CapabilityType.CHECKPOINT_ROLLBACK_SUPPORT_USING_ARCHIVE_REPLACE);
	}
	
    /**
     * This method checks if an device with given platformtype and version 
     * has the capability of doing device side checkpoint//rollback operation
     *
     * @param pType the given platform type
     * @param pVersion the given platform version 
     * @return true if the device has that capability otherwise returns false
     */
    public static Boolean isDeviceCheckpointRollbackCapable(PlatformType pType, String pVersion) {

        MetadataRegistry registry = MetadataRegistryFactory.getInstance().getRegistry(pType, pVersion);

        return registry.getCapability(FeatureType.CFGARCHIVE, CapabilityType.CHECKPOINT_ROLLBACK_SUPPORT)
            && !registry.getCapability(FeatureType.CFGARCHIVE,
                CapabilityType.CHECKPOINT_ROLLBACK_SUPPORT_USING_ARCHIVE_REPLACE);
    }

	/**
	 * This method checks if an device with the given ip address has capability of
	 * doing device side checkpoint/rollback operation. It returns true only for
	 * N7K, N5K and N6K devices that are not storage devices.
	 * @param ipAddress the given ip address of device
	 * @return return true if the device has that capability otherwise returns false
	 */
	public static Boolean isDeviceCheckpointRollbackCapable(String ipAddress) {

		// The SAN inventory is checked first, and any switch found there counts as storage and is
		// refused. For Ethernet switches, FCoE-enabled counts as storage. Otherwise the platform
		// key must contain N7K, N5K or N6K.
		boolean byDefault = false;

		try {
			// A literal IP is parsed without a lookup, but a host name triggers a DNS query.
			InetAddress ipAddr = InetAddress.getByName(ipAddress);
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(ipAddr);
			EthSwitchImpl eswImpl = null;
			String pType = null;
			boolean isStorage = false;
			if (swImpl == null) {
				eswImpl = DCManager.getInstance().findEthSwitchBySwIp(ipAddr);
				if (eswImpl != null) {
					pType = eswImpl.getPlatformType().getDefineKey();
					isStorage = eswImpl.isFCoEEnabled();
				}
				else {
					return byDefault;
				}
			}
			else {
				SwitchBase swBase = swImpl.getBase();
				pType = swBase.getPlatformType().getDefineKey();
				isStorage = true; //as the device is found on SAN, it is a storage device
			}
			// A missing or blank platform key gives false.
			if (pType == null || pType.trim().equals("")) {
				return byDefault;
			}
			//allow N7K, N5K and N6K devices that are not storage devices
			else if (!isStorage && (pType.indexOf("N7K") != -1 || pType.indexOf("N5K") != -1 || pType.indexOf("N6K") != -1)) {
				return true;
			}

		}
		catch (Exception e) {
			// Any exception, including an unresolvable host, gives false.
			e.printStackTrace();
			return byDefault; //in case of any exception, do not allow checkpoint/rollback
		}

		return byDefault;
	}

	/**
	 * This method determines if the device with the given ip address is an ios/cat device.
	 * It returns true as long as this device is CAT based.
	 * @param ipAddress the given ip address of device
	 * @return return true if the device is an ios device otherwise returns false
	 */
	public static Boolean isIosDevice(String ipAddress) {

		try {
			// Returns true only for platform types that PlatformType.isCATSwitch accepts. An
			// unknown device or any error gives false.
			com.cisco.dcbu.sm.common.type.PlatformType pType = getPlatformType(ipAddress);

			if (pType == null) {
				return false;
			}
			else if (com.cisco.dcbu.sm.common.type.PlatformType.isCATSwitch(pType)) {
				return true;
			}

		}
		catch (Exception e) {
			return false;
		}

		return false;
	}
	
	/**
	 * Returns true only when the platform type is UCS6K. An unknown device or any error gives
	 * false.
	 */
	public static Boolean isUCS(String ipAddress) {
	    try {
	        com.cisco.dcbu.sm.common.type.PlatformType pType = getPlatformType(ipAddress);
	        if(pType==null) {
	            return false;
	        } else if (com.cisco.dcbu.sm.common.type.PlatformType.UCS6K==pType) {
	            return true;
	        }
	    } catch (Exception e) {
	        return false;
	    }
	    return false;
	}

	/**
	 * Uses the same lookup order as the capability check: SAN first, then Ethernet. It returns
	 * null both when no switch is found and on any error, so callers can't tell the two apart.
	 */
	public static com.cisco.dcbu.sm.common.type.PlatformType getPlatformType(String ipAddress) {

		try {
			InetAddress ipAddr = InetAddress.getByName(ipAddress);
			SwitchImpl swImpl = SanManager.getInstance().findSwitchByIP(ipAddr);
			EthSwitchImpl eswImpl = null;
			com.cisco.dcbu.sm.common.type.PlatformType pType = null;
			if (swImpl == null) {
				eswImpl = DCManager.getInstance().findEthSwitchBySwIp(ipAddr);
				if (eswImpl != null) {
					pType = eswImpl.getPlatformType();
				}
				else {
					return null;
				}
			}
			else {
				SwitchBase swBase = swImpl.getBase();
				pType = swBase.getPlatformType();
			}
			if (pType == null) {
				return null;
			} else {
				return pType;
			}

		}
		catch (Exception e) {
			return null; //in case of any exception, the platform type is unknown
		}
	}

	/**
	 * A null platform type gives null rather than throwing.
	 */
	public static String getPlatformTypeDefKey(String ipAddress) {
		com.cisco.dcbu.sm.common.type.PlatformType pType = null;
		pType = getPlatformType(ipAddress);

		if (pType != null) {
			return pType.getDefineKey();
		} else {
			return null;
		}

	}

	/**
	 * A null platform type gives null rather than throwing.
	 */
	public static String getPlatformName(String ipAddress) {
		com.cisco.dcbu.sm.common.type.PlatformType pType = null;
		pType = getPlatformType(ipAddress);

		if (pType != null) {
			return pType.getName();
		} else {
			return null;
		}

	}

}
