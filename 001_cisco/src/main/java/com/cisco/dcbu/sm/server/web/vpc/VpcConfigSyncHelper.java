/*
 * Compares the vPC settings of a primary and a secondary switch and pushes the primary's values to
 * the secondary, and for a port-channel protocol mismatch also to the connected access switch.
 * syncConfig and syncGlobalConfig lock the primary's VpcSettings, collect differences as template
 * parameter maps, render them into CLI commands with generateConfig, and hand them to
 * deployConfig. deployConfig delivers one job per switch and rolls every delivered job back if any
 * result is not SUCCESS. After a successful sync the settings are flagged as resolved, and
 * updateVpcConistencyInfo clears the cached settings and starts rediscovery. compare decides which
 * differences count, and it always treats the primary's value as the target.
 */
package com.cisco.dcbu.sm.server.web.vpc;

import com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Template;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.lan.webservice.client.generated.vpc.LanServiceException;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.sshexec.CliAdapterFactory;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.MstVlan;
import com.cisco.dcbu.sm.server.model.VpcGlobalSettings;
import com.cisco.dcbu.sm.server.model.VpcPortchannelSettings;
import com.cisco.dcbu.sm.server.model.VpcSettings;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryHelper;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryJob;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryJobResult;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommand;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommandsList;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.log4j.Logger;

/**
 * Holds no instance state: every method is static, and the only shared state is the VpcSettings
 * objects of the switches passed in.
 */
public class VpcConfigSyncHelper {
    /**
     * Both template names are resolved with getResourceAsStream relative to this class's package,
     * so the template files must sit next to the class on the classpath.
     */
    private static final String VPC_CONFIG_SYNC_TEMPLATE = "vpcconfigsync.template";

    private static final String VPC_PROTOCOL_SYNC = "protcolsync.template";

    private static final Logger _Log = Logger.getLogger("fms.vpc");

    /**
     * Sends the global and per-vPC differences to the secondary in one delivery, then syncs the
     * port-channel protocol in a second delivery. It returns true on success. Any exception is
     * rethrown as a LanServiceException that carries only the original message. The finally block
     * refreshes consistency data whether the sync worked or not.
     */
    public static boolean syncConfig(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, int vpcId, boolean allVpc) throws LanServiceException {

        // The primary's VpcSettings is the monitor, so two syncs that use the same primary run one
        // after the other, including the refresh in finally.
        synchronized (ethSwitchImplPrimary.getVpcSettings()) {
            _Log.info("Synchronizing config between " + ethSwitchImplPrimary.getName() + " and  " + ethSwitchImplSecondary.getName());
            try {
                List<Map<String, String>> configParamMapList = new ArrayList<Map<String, String>>();
                // Both maps go into one list so that the template renders the global and
                // port-channel sections into a single command list. An already-resolved section
                // contributes an empty map.
                configParamMapList.add(syncVpcGlobalSettings(ethSwitchImplPrimary, ethSwitchImplSecondary));
                configParamMapList.add(syncVpcSettings(ethSwitchImplPrimary, ethSwitchImplSecondary, vpcId));
                List<ConfigurationCommandDetails> configurationCommandDetails = new ArrayList<ConfigurationCommandDetails>();
                // Only the secondary receives commands here; the primary serves purely as the
                // reference configuration.
                configurationCommandDetails.add(new ConfigurationCommandDetails(ethSwitchImplSecondary, generateConfig(configParamMapList,
                        VPC_CONFIG_SYNC_TEMPLATE, ethSwitchImplSecondary.getIpAddress())));
                deployConfig(configurationCommandDetails);
                // Runs only after the first deploy succeeded, because a thrown exception skips it.
                // Its delivery may also reconfigure the access switch.
                syncPortChannelProtocol(ethSwitchImplPrimary, ethSwitchImplSecondary, vpcId);
                // The resolved flags are set only when both deliveries succeeded. Once they are
                // set on both switches, syncVpcGlobalSettings and syncVpcSettings return empty
                // maps for this pair.
                ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId).setInConistencyResolved(true);
                ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId).setInConistencyResolved(true);
                ethSwitchImplPrimary.getVpcSettings().getVpcGlobalSettings().setInConistencyResolved(true);
                ethSwitchImplSecondary.getVpcSettings().getVpcGlobalSettings().setInConistencyResolved(true);
            } catch (Exception e) {
                // The cause is not attached, so only e.getMessage() (possibly null) reaches the
                // caller.
                LanServiceException lse = new LanServiceException();
                lse.setDetail(e.getMessage());
                throw lse;
            } finally {
                // Runs on success and on failure, so with allVpc set a failed vPC is still counted
                // by incrementRelsolvedVpcCount.
                updateVpcConistencyInfo(ethSwitchImplPrimary, ethSwitchImplSecondary, allVpc);
            }

        }
        return true;
    }

    /**
     * Looks up the access-device port through the primary's port-channel id first and falls back
     * to the secondary's. It returns null when neither lookup finds a port.
     */
    private static EthPortImpl getAccessSwitchPort(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, int vpcId) {
        VpcPortchannelSettings portchannelSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        VpcPortchannelSettings portchannelSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId);

        EthPortImpl ethPortImpl = VpcHandler.getInstance().getAccessDevicePort(ethSwitchImplPrimary, portchannelSettingsPrimary.getPoId());
        if (ethPortImpl == null) {
            ethPortImpl = VpcHandler.getInstance().getAccessDevicePort(ethSwitchImplSecondary, portchannelSettingsSecondary.getPoId());
        }
        return ethPortImpl;
    }

    /**
     * With allVpc set, each call counts one resolved vPC, and the refresh runs only once
     * VpcSettings reports that all are resolved. Without allVpc, every call refreshes. The refresh
     * waits, clears both switches' cached vPC settings, and rediscovers vPCs on each switch whose
     * LAN is not already discovering.
     */
    public static void updateVpcConistencyInfo(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, boolean allVpc) {
        VpcSettings vpcSettings = ethSwitchImplPrimary.getVpcSettings();
        if (allVpc)
            vpcSettings.incrementRelsolvedVpcCount();

        if ((allVpc && vpcSettings.isAllInconsistencyResolved()) || (!allVpc)) {
            try {
                // The one-second pause happens before the caches are cleared. An interrupt is only
                // printed and the interrupt flag is not restored, so the refresh still continues.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Both caches are cleared even when rediscovery is then skipped because the LAN is
            // discovering.
            ethSwitchImplPrimary.getVpcSettings().clean();
            ethSwitchImplSecondary.getVpcSettings().clean();
            if (!ethSwitchImplPrimary.getLan().isDiscovering())
                try {
                    // Failures are printed and swallowed, so a rediscovery error on the primary
                    // does not stop the attempt on the secondary and never reaches the sync
                    // caller.
                    CliAdapterFactory.getVpcAdapter(ethSwitchImplPrimary).discoverVirtualPortChannels();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            if (!ethSwitchImplSecondary.getLan().isDiscovering())
                try {
                    CliAdapterFactory.getVpcAdapter(ethSwitchImplSecondary).discoverVirtualPortChannels();
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    /**
     * Syncs only the global vPC, STP and MST settings to the secondary and returns true, or throws
     * a LanServiceException that carries the failure's message.
     */
    public static boolean syncGlobalConfig(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, boolean allVpc)
            throws LanServiceException {

        synchronized (ethSwitchImplPrimary.getVpcSettings()) {
            _Log.info("Synchronizing global config between " + ethSwitchImplPrimary.getName() + " and  " + ethSwitchImplSecondary.getName());
            List<Map<String, String>> configParamMapList = new ArrayList<Map<String, String>>();
            // This call sits outside the try, so an exception here is neither wrapped in
            // LanServiceException nor followed by the refresh in finally.
            configParamMapList.add(syncVpcGlobalSettings(ethSwitchImplPrimary, ethSwitchImplSecondary));

            try {
                List<ConfigurationCommandDetails> configurationCommandDetails = new ArrayList<ConfigurationCommandDetails>();
                configurationCommandDetails.add(new ConfigurationCommandDetails(ethSwitchImplSecondary, generateConfig(configParamMapList,
                        VPC_CONFIG_SYNC_TEMPLATE, ethSwitchImplSecondary.getIpAddress())));
                deployConfig(configurationCommandDetails);

                ethSwitchImplPrimary.getVpcSettings().getVpcGlobalSettings().setInConistencyResolved(true);
                ethSwitchImplSecondary.getVpcSettings().getVpcGlobalSettings().setInConistencyResolved(true);
            } catch (Exception e) {
                LanServiceException lse = new LanServiceException();
                lse.setDetail(e.getMessage());
                throw lse;
            } finally {
                try {
                    // With allVpc set, no refresh happens and the resolved count is not
                    // incremented. Refresh errors are caught so they cannot replace the outcome of
                    // the try block.
                    if (!allVpc)
                        updateVpcConistencyInfo(ethSwitchImplPrimary, ethSwitchImplSecondary, allVpc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Returns an empty map when both sides are already resolved. Otherwise it returns the
     * port-channel differences plus the secondary's port-channel id under "poid".
     */
    public static HashMap<String, String> syncVpcSettings(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, int vpcId) {
        _Log.info("Synchronizing vPC config between " + ethSwitchImplPrimary.getName() + " and  " + ethSwitchImplSecondary.getName());

        HashMap<String, String> configParamMap = new HashMap<String, String>();
        VpcPortchannelSettings portchannelSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        VpcPortchannelSettings portchannelSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        // Both flags must be set to skip; if only one side is flagged, the comparison runs again.
        if (portchannelSettingsPrimary.isInConsistencyResolved() && portchannelSettingsSecondary.isInConsistencyResolved())
            return configParamMap;

        // Port Channel Parameters
        syncPortChannelBasicSetting(ethSwitchImplPrimary, ethSwitchImplSecondary, vpcId, configParamMap);

        // syncPortChannelBasicSetting always puts "isPortchanelInconsistent", so the map is never
        // empty here and "poid" is added on every path that reaches this line, even when nothing
        // differs.
        if (!configParamMap.isEmpty())
            configParamMap.put("poid", String.valueOf(portchannelSettingsSecondary.getPoId()));

        return configParamMap;

    }

    /**
     * Aligns the port-channel protocol, LACP mode and port mode on both the secondary and the
     * access switch with the primary's values. Both command lists go into one deployConfig call,
     * so a failure on either switch rolls back both.
     */
    private static void syncPortChannelProtocol(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, int vpcId) throws Exception {
        EthSwitchImpl accessSwitch = null;
        EthPortImpl accesSwitchPort = null;
        Map<String, String> configParamMap = new HashMap<>();
        Map<String, String> configMapAccess = new HashMap<>();
        boolean syncProtocol = false;
        accesSwitchPort = getAccessSwitchPort(ethSwitchImplPrimary, ethSwitchImplSecondary, vpcId);
        if (accesSwitchPort != null)
            accessSwitch = accesSwitchPort.getSwitch();
        // Without a usable access switch (none found, or a FEX) the protocol is left untouched on
        // both switches.
        if (accessSwitch != null && !accessSwitch.getBase().isFex())
            syncProtocol = true;
        else
            _Log.info("Access switch either not available or its a fex. So, vPC Portchanel Protocol will not be synced");
        VpcPortchannelSettings portchannelSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        VpcPortchannelSettings portchannelSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        // compare treats a null, blank or "-" protocol on the primary as matching, so in those
        // cases nothing is sent.
        if (syncProtocol && !compare(portchannelSettingsPrimary.getProtocol(), portchannelSettingsSecondary.getProtocol())) {
            String memberPorts = getMemberPorts(ethSwitchImplSecondary, portchannelSettingsSecondary.getPoId());
            // A null result means the port channel was not found; the map then stays empty, and
            // deployConfig skips the entry only if the template renders no commands from it.
            if (memberPorts != null) {
                configParamMap.put("poid", String.valueOf(portchannelSettingsSecondary.getPoId()));
                configParamMap.put("protocol", portchannelSettingsPrimary.getProtocol());
                configParamMap.put("lacpMode", portchannelSettingsPrimary.getLacpMode());
                configParamMap.put("isProtocolInconsistent", "true");
                configParamMap.put("memberPorts", memberPorts);
                String portMode = portchannelSettingsPrimary.getPortMode();
                if (portMode != null) {
                    configParamMap.put("portMode", portMode.trim());
                }
            }
            
            // The access switch's port-channel number is parsed from the access port's interface
            // name, not taken from the vPC settings.
            int poID = VpcHandler.getInstance().parsePoId(accesSwitchPort.getIfname());
            memberPorts = getMemberPorts(accessSwitch, poID);
            if (memberPorts != null) {
                configMapAccess.put("poid", String.valueOf(poID));
                // The access switch gets the primary's protocol values, so all three devices end
                // up with the same protocol and LACP mode.
                configMapAccess.put("protocol", portchannelSettingsPrimary.getProtocol());
                configMapAccess.put("lacpMode", portchannelSettingsPrimary.getLacpMode());
                configMapAccess.put("isProtocolInconsistent", "true");
                configMapAccess.put("memberPorts", memberPorts);
                String portMode = portchannelSettingsPrimary.getPortMode();
                if (portMode != null) {
                    configMapAccess.put("portMode", portMode.trim());
                }
            }
            List<ConfigurationCommandDetails> configurationCommandDetails = new ArrayList<ConfigurationCommandDetails>();
            List<Map<String, String>> configParamMapList = new ArrayList<Map<String, String>>();
            configParamMapList.add(configParamMap);
            configurationCommandDetails.add(new ConfigurationCommandDetails(ethSwitchImplSecondary, generateConfig(configParamMapList,
                    VPC_PROTOCOL_SYNC, ethSwitchImplSecondary.getIpAddress())));
             // A fresh list is needed so that the access switch's rendering does not also include
             // the secondary's map.
             configParamMapList = new ArrayList<Map<String, String>>();
            configParamMapList.add(configMapAccess);
            configurationCommandDetails.add(new ConfigurationCommandDetails(accessSwitch,generateConfig(configParamMapList, VPC_PROTOCOL_SYNC,
                    accessSwitch.getIpAddress())));
            deployConfig(configurationCommandDetails);

        }
    }

    /**
     * Parses the template from the classpath on every call, fills it with all the maps in order,
     * and turns the output into a command list. Blank lines are dropped. A line holding several
     * ';'-separated steps becomes several commands, so "a ; b" yields the commands "a" and "b".
     * switchName is used only in the log.
     */
    private static CliCommandsList generateConfig(List<Map<String, String>> configParamMapList, String templateName, String switchName) {
        Pair<Template, List<ReportItem>> templatePair = TemplateFileParser.getInstance().parse(
                VpcConfigSyncHelper.class.getResourceAsStream(templateName));
        Template template = templatePair.getFirst();
        String out = TemplateFileParser.getInstance().getPopulatedCommands(template, configParamMapList);
        CliCommandsList commandsList = new CliCommandsList();
        String[] commands = out.split("\n");
        StringBuffer logCommands = new StringBuffer();
        for (String command : commands) {
            // The character class also matches '|', so pipe characters are removed along with
            // tabs, newlines and carriage returns.
            command = command.replaceAll("[\t|\n|\r]", "");
            if (!command.trim().isEmpty()) {
                String[] multiStepCommands = command.split(";");
                for (String cmd : multiStepCommands) {
                    commandsList.add(new CliCommand(cmd.trim()));
                    logCommands.append(cmd.trim()).append("\n");
                }
            }
        }
        // split always returns at least one element, so the header is logged even when the output
        // produced no commands.
        if (commands.length > 0) {
            _Log.info("Sending following command to device: " + switchName);
            _Log.info(logCommands);
        }
        return commandsList;

    }

    /**
     * Uses the switch's own credential, or else the credential of the switch the LAN finds at the
     * same address. It logs and returns null when neither exists, and the caller must handle that
     * null.
     */
    private static SnmpUser getSnmpUser(EthSwitchImpl ethSwitchImpl) {
        SnmpUser snmpUser = ethSwitchImpl.getCredential();
        if (snmpUser == null)
            snmpUser = (UsmUser) ethSwitchImpl.getLan().findEthSwitchByIp(ethSwitchImpl.getInetAddress()).getCredential();

        if (snmpUser == null) {
            _Log.error("Snmp User is null while deploying configuration on" + ethSwitchImpl.getIpAddress());
            return null;
        }
        return snmpUser;
    }

    /**
     * Delivers each non-empty command list to its switch in list order and waits for each result.
     * Any non-SUCCESS result rolls back every delivered job and raises a SanServiceException.
     * Example: with two entries where the second fails, both switches are rolled back. A null or
     * empty list only logs.
     */
    private static void deployConfig(List<ConfigurationCommandDetails> configurationCommandDetails) throws Exception {
        if (configurationCommandDetails != null && !configurationCommandDetails.isEmpty()) {
            EthSwitchImpl ethSwitchImpl = null;
            CliCommandsList commandsList = null;
            UsmUser snmpUser = null;
            List<ConfigDeliveryJobResult> ConfigDeliveryJobResultList = new ArrayList<ConfigDeliveryJobResult>();
            List<ConfigDeliveryJob> configDeliveryJobs = new ArrayList<ConfigDeliveryJob>();
            int sizeOfJob = configurationCommandDetails.size();
            boolean isConfigFailed = false;
            String errorMsg;
            try {
                for (ConfigurationCommandDetails commandDetails : configurationCommandDetails) {
                    ethSwitchImpl = commandDetails.getEthSwitchImpl();
                    commandsList = commandDetails.getCliCommandsList();
                    // Entries whose template rendered nothing are skipped without contacting the
                    // device.
                    if (commandsList.size() == 0)
                        continue;
                    snmpUser = (UsmUser) getSnmpUser(ethSwitchImpl);
                    // With no SNMP user, delivery fails and the remaining entries are not delivered.
                    // Jobs already delivered are still checked and cleaned up in finally.
                    if (snmpUser == null)
                        throw new SanServiceException("Snmp User is null while deploying configuration on " + ethSwitchImpl.getIpAddress());
                    ConfigDeliveryJob configDeliveryJob = new ConfigDeliveryJob(snmpUser.getUserName(), snmpUser.getAuthPassword(), null,
                            ethSwitchImpl.getIpAddress(), null, commandsList.toStringArray(),
                            ConfigDeliveryTaskRollbackSetting.ROLLBACK_ON_DEVICE_STOP_DELIVERY, false, 10);

                    // Each job gets its own latch, sized like the total job count, to the full
                    // entry count including skipped empty entries.
                    CountDownLatch latch = new CountDownLatch(sizeOfJob);
                    // Whether the device can do checkpoint rollback is queried per job before
                    // delivery.
                    configDeliveryJob.setCheckPointRollbackSupport(ConfigDeliveryHelper.isDeviceCheckpointRollbackCapable(ethSwitchImpl.getIpAddress()));
                    configDeliveryJob.setLatch(latch);
                    configDeliveryJob.setTotalJobsCount((long) sizeOfJob);
                    configDeliveryJobs.add(configDeliveryJob);
                    ConfigDeliveryJobResultList.add(configDeliveryJob.deliverCommands());
                }
            } finally {
                // Runs even when delivery threw, so a job already delivered is still checked,
                // rolled back on failure and has its checkpoint erased.
                errorMsg = null;
                // check the job result list
                for (ConfigDeliveryJobResult configDeliveryJobResult : ConfigDeliveryJobResultList) {
                    // Later failures overwrite errorMsg, so the exception reports the last failed
                    // result in list order.
                    if (configDeliveryJobResult.getDeviceDeliveryStatus() != ConfigDeliveryTaskDeviceStatus.SUCCESS) {
                        errorMsg = configDeliveryJobResult.getErrorMsg();
                        isConfigFailed = true;
                    }
                }

                // Rollback covers every delivered job, including the ones that succeeded, so the
                // switches return to their state before the sync. Checkpoint files are erased for
                // every job whatever the outcome.
                for (ConfigDeliveryJob configDeliveryJob : configDeliveryJobs) {
                    if (isConfigFailed)
                        // rollback changes
                        configDeliveryJob.rollbackChanges();
                    // cleanup config file
                    configDeliveryJob.eraseCheckPointFile();
                }

                // If the loop threw but every collected result was SUCCESS, nothing is rolled back
                // and the original exception propagates instead.
                if (isConfigFailed) {
                    SanServiceException sanServiceException = new SanServiceException(errorMsg);
                    throw sanServiceException;
                }
            }
        } else
            _Log.info("No Command to deploy");

    }
    
    /**
     * Returns true when no change is needed, with the primary as the target. A null primary
     * matches anything. A null secondary never matches a non-null primary. For two strings, "-" on
     * either side or a blank primary matches, and otherwise case is ignored. Examples:
     * ("Enabled","enabled") is true, ("Edge",null) is false, ("-","x") is true. Any other pair of
     * types uses equals.
     */
    public static boolean compare(Object primary, Object secondary) {
        if (primary == null)
            return true;
        if (secondary == null)
            return false;
        if ((primary instanceof String) && (secondary instanceof String)) {
            if ((!((String) primary).equals("-")) && (!((String) secondary).equals("-")) && !((String) primary).trim().isEmpty())
                return ((String) primary).equalsIgnoreCase((String) secondary);
            else
                return true;
        }

        return primary.equals(secondary);
    }

    /**
     * Marks the peer link as inconsistent for any domain, MAC, priority or keepalive mismatch. A
     * keepalive mismatch covers UDP port, interval and timeout. Example: if only the interval
     * differs, the map receives interval, isPeerKeepAliveInconsistent=true,
     * isPeerlinkInconsistent=true and domainId.
     */
    private static void syncVpcPeerlinkSettings(VpcGlobalSettings globalSettingsPrimary, VpcGlobalSettings globalSettingsSecondary,
            HashMap<String, String> configParamMap) {
        boolean isPeerlinkInconsistent = false, isPeerKeepAliveInconsistent = false;
        
        // A domain-id mismatch adds no key of its own; it shows up only through the "domainId"
        // entry written below.
        if (!compare(globalSettingsPrimary.getVpcDomainId(), globalSettingsSecondary.getVpcDomainId())) {
            isPeerlinkInconsistent = true;
        }
        if (!compare(globalSettingsPrimary.getSystemMacAddress(), globalSettingsSecondary.getSystemMacAddress())) {
            isPeerlinkInconsistent = true;
            configParamMap.put("macaddress", globalSettingsPrimary.getSystemMacAddress());
        }
        if (!compare(globalSettingsPrimary.getSystemPriority(), globalSettingsSecondary.getSystemPriority())) {
            isPeerlinkInconsistent = true;
            configParamMap.put("systemPriority", String.valueOf(globalSettingsPrimary.getSystemPriority()));
        }
        if (!compare(globalSettingsPrimary.getUdpPort(), globalSettingsSecondary.getUdpPort())) {
            configParamMap.put("udpPort", String.valueOf(globalSettingsPrimary.getUdpPort()));
            isPeerKeepAliveInconsistent = true;
        }
        if (!compare(globalSettingsPrimary.getInterval(), globalSettingsSecondary.getInterval())) {
            configParamMap.put("interval", String.valueOf(globalSettingsPrimary.getInterval()));
            isPeerKeepAliveInconsistent = true;
        }
        if (!compare(globalSettingsPrimary.getTimeout(), globalSettingsSecondary.getTimeout())) {
            configParamMap.put("holdTimeout", String.valueOf(globalSettingsPrimary.getTimeout()));
            isPeerKeepAliveInconsistent = true;
        }

        // The keepalive flag is stored only when it is true, so the template sees no key rather
        // than "false".
        if (isPeerKeepAliveInconsistent) {

            configParamMap.put("isPeerKeepAliveInconsistent", String.valueOf(isPeerKeepAliveInconsistent));

            isPeerlinkInconsistent = true;
        }
        // The primary's domain id is sent whenever any peer-link value changed.
        if (isPeerlinkInconsistent)
            configParamMap.put("domainId", String.valueOf(globalSettingsPrimary.getVpcDomainId()));
        // Always written as "true" or "false", so the template can branch on it in either case.
        configParamMap.put("isPeerlinkInconsistent", String.valueOf(isPeerlinkInconsistent));

        return;

    }

    /**
     * Puts the primary's STP values, in lower case, for each global STP setting that differs, then
     * adds the MST region comparison. A false result from compare implies a non-null primary
     * value, so these toLowerCase calls never run on null.
     */
    private static void syncGlobalStpSetting(VpcGlobalSettings globalSettingsPrimary, VpcGlobalSettings globalSettingsSecondary,
            HashMap<String, String> configParamMap) {

        if (!compare(globalSettingsPrimary.getStpProtocol(), globalSettingsSecondary.getStpProtocol())) {

            configParamMap.put("stpProtocol", globalSettingsPrimary.getStpProtocol().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getPortType(), globalSettingsSecondary.getPortType())) {
            // The current port type is passed as well, so the template can refer to the value
            // being replaced; it is omitted when the secondary has none.
            configParamMap.put("isStpPortTypeInconsistent", "true");
            if (globalSettingsSecondary.getPortType() != null)
                configParamMap.put("currentStpPortType", globalSettingsSecondary.getPortType().toLowerCase());
            configParamMap.put("newStpPortType", globalSettingsPrimary.getPortType().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getBpduGuard(), globalSettingsSecondary.getBpduGuard())) {
            configParamMap.put("enableBpduGuard", globalSettingsPrimary.getBpduGuard().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getBpduFilter(), globalSettingsSecondary.getBpduFilter())) {
            configParamMap.put("enableBpduFilter", globalSettingsPrimary.getBpduFilter().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getStpMstSimulatePvst(), globalSettingsSecondary.getStpMstSimulatePvst())) {
            configParamMap.put("enableMstSimulatePvst", globalSettingsPrimary.getStpMstSimulatePvst().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getBridgeAssurance(), globalSettingsSecondary.getBridgeAssurance())) {
            configParamMap.put("enableBridgeAssurance", globalSettingsPrimary.getBridgeAssurance().toLowerCase());
        }
        if (!compare(globalSettingsPrimary.getLoopGuard(), globalSettingsSecondary.getLoopGuard())) {
            configParamMap.put("enableLoopGuard", globalSettingsPrimary.getLoopGuard().toLowerCase());
        }

        compareMstConfiguration(globalSettingsPrimary, globalSettingsSecondary, configParamMap);

    }

    /**
     * Writes the MST revision and region name when they differ. It then computes the primary's
     * instance-VLAN mappings missing on the secondary (to create) and the secondary's mappings
     * missing on the primary (to delete), using MstVlan equality. Example: primary
     * {0,"5-4094"},{1,"1-4"} and secondary {0,"5-4094"} give "{{1,1-4}}" to create and "{}" to
     * delete.
     */
    public static void compareMstConfiguration(VpcGlobalSettings globalSettingsPrimary, VpcGlobalSettings globalSettingsSecondary,
            HashMap<String, String> configParamMap) {

        if (!compare(globalSettingsPrimary.getMstRegionRev(), globalSettingsSecondary.getMstRegionRev())) {
            configParamMap.put("mstRevisionId", String.valueOf(globalSettingsPrimary.getMstRegionRev()));
            configParamMap.put("isMstConfigInconsistent", "true");
        }
        if (!compare(globalSettingsPrimary.getMstRegionName(), globalSettingsSecondary.getMstRegionName())) {
            configParamMap.put("mstRegionName", globalSettingsPrimary.getMstRegionName());
            configParamMap.put("isMstConfigInconsistent", "true");
        }
        List<MstVlan> mstVlanPrimary = globalSettingsPrimary.getMstVlans();
        List<MstVlan> mstVlansSecondary = globalSettingsSecondary.getMstVlans();
        List<MstVlan> mstVlansTobeCreated = new ArrayList<MstVlan>();
        List<MstVlan> mstVlansTobeDeleted = new LinkedList<MstVlan>();
        // Starts from all of the secondary's mappings and removes every one that the primary also
        // has. Because remove drops one matching occurrence per primary entry, a duplicate on the
        // secondary stays on the delete list.
        mstVlansTobeDeleted.addAll(mstVlansSecondary);
        for (MstVlan mstVlan : mstVlanPrimary) {
            if (mstVlansSecondary.contains(mstVlan)) {
                mstVlansTobeDeleted.remove(mstVlan);
                continue;
            }

            mstVlansTobeCreated.add(mstVlan);

        }
        // The format is an outer pair of braces around "{instance,vlans}" pairs. Both keys are
        // always written, as "{}" when empty.
        StringBuffer mstVlanConfig = new StringBuffer("{");
        for (MstVlan mstVlan : mstVlansTobeCreated) {
            System.out.print(mstVlan);
            mstVlanConfig.append("{").append(mstVlan.getInstanceId()).append(",").append(mstVlan.getMstVlan()).append("}");

        }
        mstVlanConfig.append("}");
        configParamMap.put("mstvlansToBeCreated", mstVlanConfig.toString());
        mstVlanConfig = new StringBuffer("{");
        for (MstVlan mstVlan : mstVlansTobeDeleted) {
            System.out.print(mstVlan);
            mstVlanConfig.append("{").append(mstVlan.getInstanceId()).append(",").append(mstVlan.getMstVlan()).append("}");

        }

        mstVlanConfig.append("}");
        configParamMap.put("mstvlansToBeDeleted", mstVlanConfig.toString());
        // Any VLAN mapping difference also sets the MST flag, in addition to the revision and name
        // checks above.
        if (mstVlansTobeCreated.size() > 0 || mstVlansTobeDeleted.size() > 0) {

            configParamMap.put("isMstConfigInconsistent", "true");
        }

    }

    /**
     * Returns an empty map when both sides are flagged resolved. Otherwise it returns the
     * peer-link, keepalive, STP and MST differences, with the primary as the target.
     */
    public static HashMap<String, String> syncVpcGlobalSettings(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary) {
        HashMap<String, String> configParamMap = new HashMap<String, String>();

        VpcGlobalSettings globalSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcGlobalSettings();
        VpcGlobalSettings globalSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcGlobalSettings();
        if (globalSettingsPrimary.isInConsistencyResolved() && globalSettingsSecondary.isInConsistencyResolved())
            return configParamMap;

        // VPc Peerlink
        syncVpcPeerlinkSettings(globalSettingsPrimary, globalSettingsSecondary, configParamMap);

        // Runs after the peer-link check, which must come first because the lines below read the
        // keepalive flag that check writes.
        syncGlobalStpSetting(globalSettingsPrimary, globalSettingsSecondary, configParamMap);

        String isPeerKeepAliveInconsistent = configParamMap.get("isPeerKeepAliveInconsistent");
        if (isPeerKeepAliveInconsistent != null && isPeerKeepAliveInconsistent.equals("true")) {
            // The primary's address is added as the keepalive peer only when a keepalive value
            // changed.
            configParamMap.put("peerIpAddress", ethSwitchImplPrimary.getIpAddress());
        }
        
        return configParamMap;

    }

    /**
     * Puts the primary's port-channel values for each differing setting into the map, and always
     * sets isPortchanelInconsistent. Example from the settings in main: STP port type edge versus
     * network gives portType=edge and currentPortType=network, and STP guard default versus normal
     * gives stpGuard=default and currentStpGuard=normal.
     */
    public static void syncPortChannelBasicSetting(EthSwitchImpl ethSwitchImplPrimary, EthSwitchImpl ethSwitchImplSecondary, int vpcId,
            HashMap<String, String> configParamMap) {

        VpcPortchannelSettings portchannelSettingsPrimary = ethSwitchImplPrimary.getVpcSettings().getVpcPortchannelSettings(vpcId);
        VpcPortchannelSettings portchannelSettingsSecondary = ethSwitchImplSecondary.getVpcSettings().getVpcPortchannelSettings(vpcId);

        boolean isPortchanelInconsistent = false;

        // The port mode is passed as is, not lower-cased like the STP values below.
        if (!compare(portchannelSettingsPrimary.getPortMode(), portchannelSettingsSecondary.getPortMode())) {
            configParamMap.put("portMode", portchannelSettingsPrimary.getPortMode());
            isPortchanelInconsistent = true;
        }

        if (!compare(portchannelSettingsPrimary.getSpeed(), portchannelSettingsSecondary.getSpeed())) {

            configParamMap.put("speed", String.valueOf(portchannelSettingsPrimary.getSpeed()));
            isPortchanelInconsistent = true;
        }
        if (!compare(portchannelSettingsPrimary.getDuplex(), portchannelSettingsSecondary.getDuplex())) {

            configParamMap.put("duplex", portchannelSettingsPrimary.getDuplex());

            isPortchanelInconsistent = true;
        }
        if (!compare(portchannelSettingsPrimary.getMtu(), portchannelSettingsSecondary.getMtu())) {

            configParamMap.put("mtu", String.valueOf(portchannelSettingsPrimary.getMtu()));
            isPortchanelInconsistent = true;
        }
        if (!compare(portchannelSettingsPrimary.getNativeVlan(), portchannelSettingsSecondary.getNativeVlan())) {

            configParamMap.put("vlanId", String.valueOf(portchannelSettingsPrimary.getNativeVlan()));
            isPortchanelInconsistent = true;
        }

        if (!compare(portchannelSettingsPrimary.getStpMstSimulatePvst(), portchannelSettingsSecondary.getStpMstSimulatePvst())) {

            configParamMap.put("enableSimulatePvst", portchannelSettingsPrimary.getStpMstSimulatePvst().toLowerCase());
            isPortchanelInconsistent = true;
        }

        // A non-null secondary port type is also passed as currentPortType, so the template can
        // refer to the old value.
        if (!compare(portchannelSettingsPrimary.getStpPortType(), portchannelSettingsSecondary.getStpPortType())) {
            configParamMap.put("portType", portchannelSettingsPrimary.getStpPortType().toLowerCase());
            if (portchannelSettingsSecondary.getStpPortType() != null)
                configParamMap.put("currentPortType", portchannelSettingsSecondary.getStpPortType().toLowerCase());
            isPortchanelInconsistent = true;
        }

        if (!compare(portchannelSettingsPrimary.getStpGuard(), portchannelSettingsSecondary.getStpGuard())) {
            configParamMap.put("stpGuard", portchannelSettingsPrimary.getStpGuard().toLowerCase());
            if (portchannelSettingsSecondary.getStpGuard() != null)
                configParamMap.put("currentStpGuard", portchannelSettingsSecondary.getStpGuard().toLowerCase());
            isPortchanelInconsistent = true;
        }

        configParamMap.put("isPortchanelInconsistent", String.valueOf(isPortchanelInconsistent));
        return;
    }

    /**
     * Returns the comma separated member port names of the given port channel, or null if the
     * port channel is not found.
     */
    private static String getMemberPorts(EthSwitchImpl ethSwitchImpl, int portchannelId) {
        // Builds a comma-separated list, for example "e1,e2" for two members.
        StringBuffer memberPortList = new StringBuffer();
        Iterator<EthPortImpl> ethPortImplIterator = null;

        // Uses the channel-number lookup first. Only a null result returns null, and an empty
        // result falls through to scanning the switch's ports.
        ArrayList<EthPortImpl> ethPortImpls = DCManager.getInstance().findChildrenByChannelNum(ethSwitchImpl.getLan(), ethSwitchImpl,
                portchannelId);

        if (ethPortImpls == null)
            return null;
        if (ethPortImpls.size() > 0) {
            ethPortImplIterator = ethPortImpls.iterator();
            while (ethPortImplIterator.hasNext()) {
                memberPortList.append(ethPortImplIterator.next().getIfname());
                if (ethPortImplIterator.hasNext())
                    memberPortList.append(",");
            }
        } else {
            // The fallback needs the port-channel interface itself; if that is not found either,
            // the method returns null.
            EthPortImpl ethPcPortImpl = DCManager.getInstance().findpcPortByChannelNum(ethSwitchImpl.getLan(), ethSwitchImpl, portchannelId);

            if (ethPcPortImpl == null)
                return null;

            List<EthPortImpl> ethPortSet = ethSwitchImpl.getAllPorts();
            ethPortImplIterator = ethPortSet.iterator();
            EthPortImpl portImpl = null;
            while (ethPortImplIterator.hasNext()) {
                portImpl = ethPortImplIterator.next();
                // A port is a member when its channel ifIndex equals the port-channel's ifIndex.
                // If none match, the result is an empty string rather than null.
                if (portImpl.getBase().getChannelIfindex() == ethPcPortImpl.getIfIndex()) {
                    if (memberPortList.length() > 0)
                        memberPortList.append(",");
                    memberPortList.append(portImpl.getIfname());
                }
            }

        }

        return memberPortList.toString();

    }

    /**
     * Builds two in-memory switches whose settings differ only in BPDU guard and filter, global
     * simulate-PVST, MST region name and revision, and port-channel STP port type, guard and
     * simulate-PVST. It then runs syncConfig for vPC 10 with allVpc set, and a sync failure is
     * printed.
     */
    public static void main(String[] args) throws UnknownHostException {

        SerialNumKey swPK = new SerialNumKey("3254235345634");
        InetAddress swIp;
        swIp = InetAddress.getByName("10.106.18.181");
        EthSwitchImpl ethSwitchImplPrimary = new EthSwitchImpl(swPK, swIp);
        VpcGlobalSettings globalSettingsPrimary = new VpcGlobalSettings();
        globalSettingsPrimary.setVpcDomainId(1);
        globalSettingsPrimary.setSystemMacAddress("00:23:04:ee:be:02");
        globalSettingsPrimary.setSystemPriority(36666);
        globalSettingsPrimary.setUdpPort(3200);
        globalSettingsPrimary.setInterval(1000);
        globalSettingsPrimary.setTimeout(5);
        globalSettingsPrimary.setStpProtocol("MST");
        globalSettingsPrimary.setPortType("Edge");
        globalSettingsPrimary.setBpduGuard("Disabled");
        globalSettingsPrimary.setBpduFilter("Disabled");
        globalSettingsPrimary.setStpMstSimulatePvst("Enabled");
        globalSettingsPrimary.setBridgeAssurance("Enabled");
        globalSettingsPrimary.setMstRegionName("Test");
        globalSettingsPrimary.setMstRegionRev(1);
        globalSettingsPrimary.setLoopGuard("Enabled");
        // Both switches get the same two MST mappings, so with MstVlan equality both VLAN
        // difference strings come out as "{}".
        globalSettingsPrimary.addMstVlans(new MstVlan(0, "5-4094"));
        globalSettingsPrimary.addMstVlans(new MstVlan(1, "1-4"));
        ethSwitchImplPrimary.getVpcSettings().addVpcGlobalSettings(globalSettingsPrimary);
        VpcPortchannelSettings portchannelSettings = new VpcPortchannelSettings();
        portchannelSettings.setPoId(10);
        portchannelSettings.setVpcId(10);
        portchannelSettings.setPortMode("trunk");
        portchannelSettings.setProtocol("on");
        portchannelSettings.setSpeed(100L);
        portchannelSettings.setMtu(1500);
        portchannelSettings.setDuplex("full");
        portchannelSettings.setNativeVlan(1);
        portchannelSettings.setStpGuard("None");
        portchannelSettings.setStpMstSimulatePvst("Enabled");

        // The guard set just before is overwritten here, so "default" is the value compared.
        portchannelSettings.setStpPortType("edge");
        portchannelSettings.setStpGuard("default");
        ethSwitchImplPrimary.getVpcSettings().addVpcPortChannelSetting(portchannelSettings);

        swPK = new SerialNumKey("3254235345634");
        swIp = InetAddress.getByName("10.106.18.184");

        EthSwitchImpl ethSwitchImplSecondary = new EthSwitchImpl(swPK, swIp);
        VpcGlobalSettings globalSettingsSecondary = new VpcGlobalSettings();
        globalSettingsSecondary.setVpcDomainId(1);
        globalSettingsSecondary.setSystemMacAddress("00:23:04:ee:be:02");
        globalSettingsSecondary.setSystemPriority(36666);
        globalSettingsSecondary.setUdpPort(3200);
        globalSettingsSecondary.setInterval(1000);
        globalSettingsSecondary.setTimeout(5);
        globalSettingsSecondary.setStpProtocol("MST");
        globalSettingsSecondary.setPortType("Edge");
        globalSettingsSecondary.setBpduGuard("Enabled");
        globalSettingsSecondary.setBpduFilter("Enabled");
        globalSettingsSecondary.setStpMstSimulatePvst("Disabled");
        globalSettingsSecondary.setBridgeAssurance("Enabled");
        globalSettingsSecondary.setMstRegionName("Test2");
        globalSettingsSecondary.setMstRegionRev(2);
        globalSettingsSecondary.setLoopGuard("Enabled");
        globalSettingsSecondary.addMstVlans(new MstVlan(0, "5-4094"));
        globalSettingsSecondary.addMstVlans(new MstVlan(1, "1-4"));

        ethSwitchImplSecondary.getVpcSettings().addVpcGlobalSettings(globalSettingsSecondary);
        portchannelSettings = new VpcPortchannelSettings();
        portchannelSettings.setPoId(10);
        portchannelSettings.setVpcId(10);
        portchannelSettings.setPortMode("trunk");
        portchannelSettings.setProtocol("on");
        portchannelSettings.setSpeed(100L);
        portchannelSettings.setMtu(1500);
        portchannelSettings.setDuplex("full");
        portchannelSettings.setNativeVlan(1);
        portchannelSettings.setStpGuard("None");
        portchannelSettings.setStpMstSimulatePvst("Default");
        portchannelSettings.setStpPortType("network");
        portchannelSettings.setStpGuard("normal");
        ethSwitchImplSecondary.getVpcSettings().addVpcPortChannelSetting(portchannelSettings);
        try {
            VpcConfigSyncHelper.syncConfig(ethSwitchImplPrimary, ethSwitchImplSecondary, 10, true);
        } catch (LanServiceException e) {
            e.printStackTrace();
        }

    }

}
