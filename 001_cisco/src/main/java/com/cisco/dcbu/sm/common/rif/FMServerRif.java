/*
 * Declares the remote contract of a server object reached over Java RMI, covering sign-in and
 * session handling, cluster server lookup, fabric and LAN discovery and management, license
 * queries and assignment, CDP seeds, virtual centers and server-wide settings. Fabric calls are
 * keyed by FabricPK and LAN calls by LanPK, the same key types that discoverFabric and discoverLan
 * return, so a discovery result feeds the later status, move, manage, rename and delete calls.
 * Most methods declare RemoteException, but some declare plain Exception and a few declare no
 * checked exception at all, so callers must handle what each signature lists.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.LicenseFileUsage;
import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.dcbu.sm.common.dto.PossibleFCFlowTrafficDto;
import com.cisco.dcbu.sm.common.dto.SwitchAssignedLicenseInfo;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FileBase;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.NameValuePair;
import com.cisco.dcbu.sm.common.model.ServerReference;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.server.facade.SessionEventListenerIf;
import com.cisco.dcbu.vi.model.VirtualCenterBase;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface FMServerRif extends Remote {
	/**
	 * Fixed path string shared through the interface; as an interface field it is implicitly
	 * public, static and final, so any caller can read it without holding a server reference.
	 */
	public final static String REG_PATH = "com/cisco/dcbu/FMServer";

	public String checkCompatibility(String clientVersion) throws RemoteException;

	/**
	 * Two-argument form; the three-argument overload adds a passphrase, and passphraseLogin takes
	 * a passphrase where this takes a password.
	 */
	public String login(String userName, String password) throws RemoteException;

	public String passphraseLogin(String userName, String passphrase) throws RemoteException;

	public String getLICPassphrase(String userName) throws RemoteException;

	public String login(String userName, String password, String passphrase) throws RemoteException;

	/**
	 * Takes the same three credentials as the three-argument login and likewise returns a String.
	 */
	public String getLoginSessionId(String userName, String password, String passphrase) throws RemoteException;

	/**
	 * Session lookup here uses an int id, while the fabric and LAN mutators below take their
	 * session id as a String named clientSessionId.
	 */
	public SessionRif findSession(int sessionID) throws RemoteException;

	/**
	 * Returns a SessionRif object directly, unlike the login overloads, which return only a
	 * String.
	 */
	public SessionRif standAloneLogin(String userName, String password) throws RemoteException;

	/**
	 * Overloaded with a no-argument form below that needs no session id.
	 */
	public String whereami(int sessionID) throws RemoteException;

	public String whereami() throws RemoteException;

	public InetSocketAddress getProxyAddress() throws RemoteException;

	public IscRif getIsc(String path) throws RemoteException;

	public void addListener(SessionEventListenerIf listener) throws RemoteException;

	public FabricPK[] getFabrics() throws RemoteException;

	public FabricBase getFabricByKey(FabricPK key) throws RemoteException;

	public List<SessionRif> getSessions() throws RemoteException;

	/**
	 * Three calls end a session by int id; only killSession also takes a target string.
	 */
	public void removeSessionByID(int sessionID) throws RemoteException;

	public void killSession(int sessionID, String target) throws RemoteException;

	public void logOffSessionByID(int sessionID) throws RemoteException;

	/**
	 * Takes the caller's SessionRif object rather than a session id.
	 */
	public boolean isOpenedByOtherSession(FabricPK fabricKey, SessionRif session) throws RemoteException;

	public List<String> getServerNodes() throws RemoteException;

	public List<String> getActiveServerNodes() throws RemoteException;

	public int getServerId(InetAddress addr) throws RemoteException;

	public int getCurrentServerId() throws RemoteException;

	/**
	 * Declares Exception rather than RemoteException, as does getIPForServerID, so callers need a
	 * broader catch here than for the int id lookups around them.
	 */
	public String getCurrentServerIP() throws Exception;

	public String getIPForServerID(int id) throws Exception;

	/**
	 * Three lookups return a server name as a String: by FabricPK, by a long database id, or by
	 * session id.
	 */
	public String getServerForFabric(FabricPK pk) throws RemoteException;

	public String getServerForFabricDBID(long fabricId) throws RemoteException;

	public String getServerForSessionID(int sessionID) throws RemoteException;

	/**
	 * A call with three arguments resolves to this overload; the four-argument one below has a
	 * boolean isLocalCall where this has isGracefulMove, and adds isReserved.
	 */
	public void moveFabric(FabricPK fp, boolean isGracefulMove, String target) throws RemoteException;

	public void moveFabric(FabricPK fp, boolean isLocalCall, String serverName, boolean isReserved)
			throws RemoteException;

	/**
	 * Follows the shape of the three-argument moveFabric but is keyed by LanPK.
	 */
	public void moveLan(LanPK lanKey, boolean isGracefulMove, String target) throws RemoteException;

	public int getFabricStatus(FabricPK fp, String clientSessionId) throws RemoteException;

	public void unmanageFabric(FabricPK fabricKey, String clientSessionId) throws RemoteException;

	public void manageFabric(FabricPK fabricKey, String clientSessionId) throws RemoteException;

	public void setFabricCredentials(FabricPK fabricKey, SnmpUserOpt snmpUser, String clientSessionId)
			throws RemoteException;

	public void setFabricName(FabricPK fabricKey, String fabricName, String clientSessionId) throws RemoteException;

	public void deleteFabric(FabricPK fabricKey, String clientSessionId) throws RemoteException;

	public void setPersistent(FabricPK fabricKey, boolean option, String clientSessionId) throws RemoteException;

	/**
	 * Query, set and unset for one flag; the setters take no argument, so changing the flag means
	 * calling one setter or the other.
	 */
	public boolean isManageableforNpvSwitches() throws RemoteException;

	public void setManageableforNpvSwitches() throws RemoteException;

	public void setUnManageableforNpvSwitches() throws RemoteException;

	/**
	 * Takes a local File directory and, like deleteFiles, declares no checked exception.
	 */
	public ArrayList<NameValuePair> getLocalTemplates(File dir);

	public FileBase[] getLocalReports(File dir, String addr, Map reportName) throws Exception;

	public void deleteFiles(File baseDir, String pattern, boolean recursive);

	public void syncWebReferences() throws Exception;

	public ClusterProcessRif getClusterProcessor() throws Exception;

	public List<ServerReference> getWebReferences() throws Exception;

	/**
	 * Overloaded: this form takes an SnmpUserOpt and a serverID, the next takes an SnmpUser and a
	 * commProtocol string; both return the FabricPK used by later fabric calls.
	 */
	public FabricPK discoverFabric(SnmpUserOpt user, String ipAddress, String persistFlag, String closeFabricFlag,
			String clientSessionId, String serverID) throws RemoteException;

	public FabricPK discoverFabric(SnmpUser user, String ipAddress, String persistFlag, String commProtocol,
			String clientSessionId) throws RemoteException;

	public List<PossibleFCFlowTrafficDto> getPossibleFlowPairsPerTraffic(FabricPK fabricPK, int fromRow, int noRows,
			int sortBy, int sortIndex, String serverId) throws RemoteException;

	/**
	 * License state is given as an int here, as a boolean by isFMLicensed, and as an int again by
	 * isDmmLicensed despite its is prefix.
	 */
	public int getFmLicensedState(FabricPK fp, String ip) throws RemoteException;

	public boolean isFMLicensed(FabricPK fp, String ip) throws RemoteException;

	public int isDmmLicensed(FabricPK fp, String ip) throws RemoteException;

	/**
	 * Batch form returns a map keyed by each FabricPK; the single-fabric overload below returns a
	 * plain list.
	 */
	public Map<FabricPK, List<SwitchBase>> getAllUnLicenseSwitches(List<FabricPK> keys, String ip)
			throws RemoteException;

	public List<SwitchBase> getAllUnLicenseSwitches(FabricPK fp, String ip) throws RemoteException;

	public int cachedLicenseState(FabricPK fp, String ip) throws RemoteException;

	public String getLicenseDir() throws RemoteException;

	public List<LicenseInfoFlex> getFileLicenseInfo() throws RemoteException;

	public Map<String, LicenseFileUsage> getFileLicenseUsageInfo() throws RemoteException;

	public List<String> reloadLicenseFiles() throws RemoteException;

	/**
	 * Unassign and assign share the same arguments, a long switch id, an int license id and an int
	 * count, and both return the switch's SwitchAssignedLicenseInfo.
	 */
	public SwitchAssignedLicenseInfo unassignLicenseFromSwitch(long switchId, int licChkId, int count)
			throws RemoteException;

	public SwitchAssignedLicenseInfo assignAvailableLicenseToSwitch(long switchId, int licChkId, int count)
			throws RemoteException;

	public List<SwitchAssignedLicenseInfo> getLicenseInfoSwitchAssignment() throws RemoteException;

	public String getLicenseHostID() throws RemoteException;

	public int getUnlicensedSwitchCount(int totalUnlicensedSwitches) throws RemoteException;

	/**
	 * File content travels as a String inside the remote call, together with the target path.
	 */
	public void saveLicenseFileToServer(String licenseFilePath, String fileContent) throws RemoteException;

	public void triggerReRunOfHostRedundancyCheck(boolean isServer) throws RemoteException;

	public void setHostRedundancyCheckToDisabled(boolean disabled) throws RemoteException;

	public void validateCdpSeed(InetAddress switchIP, SnmpUserOpt snmpUser, int port, String portNumber,
			String auth, String priv, String clientSessionId) throws RemoteException;

	/**
	 * Seeds are attached under a parent LanPK; removal below adds an isForce flag and, like this
	 * call, returns a boolean.
	 */
	public boolean setCdpSeed(LanPK parentKey, CdpSeedBase cdpSeed, String clientSessionId) throws RemoteException;

	public void unmanageCdpSeed(LanPK key, CdpSeedBase cdpSeed, String clientSessionId) throws RemoteException;

	public void manageCdpSeed(LanPK key, CdpSeedBase cdpSeed, String clientSessionId) throws RemoteException;

	public boolean removeCdpSeed(LanPK lanKey, CdpSeedBase cdpSeed, boolean isForce, String clientSessionId)
			throws RemoteException;

	public CdpSeedBase findCdpSeedBySwitchIP(InetAddress switchIP, String clientSessionId) throws RemoteException;

	public boolean isLanOpened(LanPK lpk, String ip) throws RemoteException;

	public boolean isLanDiscovering(LanPK lpk, String ip) throws RemoteException;

	/**
	 * Returns the LanPK that the later LAN calls take as their key.
	 */
	public LanPK discoverLan(InetAddress switchIP, SnmpUserOpt snmpUser, int port, String persistFlag, String isPlaceHolder,
			String clientSessionId, String serverID) throws RemoteException;

	public void removeLan(LanPK key, String clientSessionId) throws RemoteException;

	public boolean hasHostedLan(String ip) throws RemoteException;

	public void hostLan(LanPK lp, String ip) throws RemoteException;

	/**
	 * Keyed by a TaskKey and a server name instead of a LanPK; the final modifiers on its
	 * parameters have no effect in an interface declaration.
	 */
	public void unHostLanTask(final TaskKey taskKey, final String serverName) throws RemoteException;

	public void unHostLan(LanPK lp, String ip) throws RemoteException;

	public void rediscoverLan(LanPK lp, String ip) throws RemoteException;

	public int getLanStatus(LanPK lanKey, String ip) throws RemoteException;

	public void unmanageLan(LanPK lanKey, String ip) throws RemoteException;

	public void manageLan(LanPK lanKey, String ip) throws RemoteException;

	public LanBase getLan(LanPK lanKey, String ip) throws RemoteException;

	/**
	 * Switches are removed by PKIf keys and ISLs by EthIslPK keys; both calls take an isGraceful
	 * flag and return a boolean.
	 */
	public boolean removeEthSwitches(LanPK lanKey, PKIf[] ethSwtichKeys, boolean isGraceful, String clientSessionId)
			throws RemoteException;

	public boolean removeEthIsls(LanPK lanKey, EthIslPK[] ethISLKeys, boolean isGraceful, String clientSessionId)
			throws RemoteException;

	public void purgeLanDowns(LanPK lanKey, String clientSessionId) throws RemoteException;

	public List<EthPortBase> getEthPortsForEthSwitch(LanPK lk, PKIf swK, String ip) throws RemoteException;

	public boolean setLanName(LanPK lanKey, String name, String clientSessionId) throws RemoteException;

	public Map<String, List<String>> getSysLogs() throws Exception;

	/**
	 * Declares no checked exception, while getServerTimeFor, which asks about a named server,
	 * declares RemoteException.
	 */
	public long getServerTime();

	public long getServerTimeFor(String server) throws RemoteException;

	public ArrayList<SwitchBase> getFabricSwitches(FabricPK fabricKey) throws RemoteException;

	public boolean isDCNMLaunchable() throws RemoteException;

	public int getDCNMWebPort() throws RemoteException;

	public boolean isDCNMUseHttps() throws RemoteException;

	public void prefUpdated() throws RemoteException;

	public void restart(int delay) throws RemoteException;
        public String getNewOUIs() throws RemoteException;
        
        /**
         * Adding needs a host, credentials and an https flag, removal needs only the InetAddress,
         * and update takes a startMonitor flag and returns nothing.
         */
        public VirtualCenterBase addVirtualCenter(InetAddress host, String userName, String password, boolean httpsStatus) throws RemoteException;
        public VirtualCenterBase removeVirtualCenter(InetAddress ip) throws RemoteException;
        public void  updateVirtualCenter(InetAddress host, String userName, String password, boolean startMonitor) throws RemoteException;
        
        public void setDirtyFlagForGCache() throws RemoteException;

	// Updates server properties without storing them.
	public void updateServerPropertyWOStore(String[] keys, String[] values, boolean shouldNotify, String clientSessionId)
			throws RemoteException;

}
