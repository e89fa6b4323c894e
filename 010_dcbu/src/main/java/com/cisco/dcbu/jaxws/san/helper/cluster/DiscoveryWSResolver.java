/*
 * Implements the DiscoverySEI contract for cluster mode with methods that return null, false or
 * nothing, and no discovery is started. The notify and deep-discovery methods first call the
 * inherited resByTaskId with the literal string "taskId", then return; the key objects passed in
 * are not consulted. All other methods leave WSResolverBase untouched. The class declares no
 * fields, so its methods share no state here and need no call order.
 */
package com.cisco.dcbu.jaxws.san.helper.cluster;

import com.cisco.dcbu.jaxws.discv.ep.DiscoverySEI;
import com.cisco.dcbu.jaxws.discv.wo.AuthPrivacyTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscAttrsDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscFlagTypeDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscStatusDO;
import com.cisco.dcbu.jaxws.discv.wo.DiscTaskKeyDO;
import com.cisco.dcbu.jaxws.discv.wo.LanObjectDO;
import com.cisco.dcbu.jaxws.ep.DiscoveryException;
import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchLicenseStateDO;
import com.cisco.dcbu.jaxws.wo.DBEntryAdvDO;

/**
 * Discovery Service resolver for cluster mode.
 */
public class DiscoveryWSResolver extends WSResolverBase implements DiscoverySEI 
{
	
	/**
	 * Credentials and discovery attributes are not read, and the returned task key is null.
	 */
	@Override
	public DiscTaskKeyDO discoverLANByUser(String user, String pwd, AuthPrivacyTypeDO authPrivacy, 
			String enablePwd, DiscAttrsDO discAttrs)
			throws DiscoveryException, InvalidArgumentException 
	{
		return null;
	}

	@Override
	public DiscTaskKeyDO discoverLANByCommunity(String communityString, DiscAttrsDO discAttrs)
			throws DiscoveryException, InvalidArgumentException 
	{
		return null;
	}


	/**
	 * Unlike the two LAN methods above, this method and discoverLanByIPs declare no checked
	 * exceptions. Each returns a null CallResultDO for any input, including a zero or negative
	 * maxHop.
	 */
	@Override
	public CallResultDO discoverLanByMaxHop(String ipAddress, SnmpCredentialDO credentials, int maxHop, 
			String primaryFcAlias, long tag1, String tag2) {
		return null;
	}


	@Override
	public CallResultDO discoverLanByIPs(String[] ipaddress,SnmpCredentialDO credentials,
			String fcAlias, long tag1, String tag2) {
		return null;
	}
	
	/**
	 * The rediscovery, removal, cleanup and manage or unmanage methods below are empty, so their
	 * flags and task keys are ignored. None of their declared exceptions is thrown from here.
	 */
	@Override
	public void rediscoverLAN() throws DiscoveryException 
	{
	}

	@Override
	public void rediscoverLANByFlag( DiscFlagTypeDO rediscoverFlag) throws DiscoveryException, InvalidArgumentException 
	{
	}

	
	@Override
	public void rediscoverLANByTask( DiscTaskKeyDO taskkey, DiscFlagTypeDO rediscoverFlag) throws DiscoveryException, InvalidArgumentException 
	{
	}

	
	@Override
	public void removeLAN( DiscTaskKeyDO taskkey) throws DiscoveryException, InvalidArgumentException {
	}

	
	@Override
	public void cleanLAN() throws DiscoveryException 
	{
	}

	
	@Override
	public DiscStatusDO[] getLANTaskStatus() throws DiscoveryException 
	{
		return null;
	}

	
	@Override
	public DiscStatusDO getLANDiscoveryStatus() throws DiscoveryException 
	{
		return null;
	}

	
	@Override
	public void setLANManaged( DiscTaskKeyDO taskkey, boolean managed)
			throws DiscoveryException 
	{
	}

	
	@Override
	public void manageLAN() throws DiscoveryException 
	{
	}

	
	@Override
	public void unmanageLAN() throws DiscoveryException 
	{
	}

	/**
	 * Credential changes are not applied, and newCommunityString and forceChage are ignored.
	 */
	@Override
	public void changeLANCredentialsByCommunity(DiscTaskKeyDO lanTaskKey,
			String newCommunityString, boolean forceChage) throws DiscoveryException,
			InvalidArgumentException {
	}

	@Override
	public void changeLANCredentialsByUser(DiscTaskKeyDO lanTaskKey,
			String userName, String password, AuthPrivacyTypeDO authPrivacy,
			String privacyPasswd, boolean forceChange)
			throws DiscoveryException, InvalidArgumentException {
	}

	/**
	 * The same literal is passed to resByTaskId whatever deepTaskKey or lanObject holds, and the
	 * old and new attribute values are not forwarded.
	 */
	@Override
	public void notifyDeepLANMemberChanged(DiscTaskKeyDO deepTaskKey,
			LanObjectDO lanObject, String groupName, String oldAttrsVal,
			String newAttrsVal) throws DiscoveryException,
			InvalidArgumentException {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
	}

	@Override
	public void notifyDeepLANTaskStatus(DiscStatusDO deepTaskStatus)
			throws DiscoveryException, InvalidArgumentException {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
	}

	@Override
	public void notifyDeepTaskRemoved(DiscTaskKeyDO deepTaskKey)
			throws DiscoveryException, InvalidArgumentException {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
	}

	/**
	 * License queries give constant answers: false here, null for the switch list, and false for
	 * any IpAddress.
	 */
	@Override
	public boolean hasAtLeastOneLANLicenseFileInstalled() {
		return false;
	}

	
	@Override
	public SwitchLicenseStateDO[] getLANSwitchesLicenseState() {
		return null;
	}

	@Override
	public boolean getLANSwitchLicenseState(String IpAddress) {
		return false;
	}

	/**
	 * Both database reads declare the broad Exception type but return null; taskId and includeMds
	 * are not read.
	 */
	@Override
	public DBEntryAdvDO getLanWithCdpSeedSwitches_fromDB()
			throws Exception {
		return null;
	}
	
	@Override
	public DBEntryAdvDO getEthSwitchByCdpSeedDbId(long taskId, boolean includeMds) 
		throws Exception{
		return null;
	}

	/**
	 * Only the resByTaskId call runs, and ipaddressList is not used, so even a null or empty list
	 * yields a null CallResultDO.
	 */
	@Override
	public CallResultDO deepDiscoverForSelectedLanMembers(
			DiscTaskKeyDO lanTaskKey, String[] ipaddressList) throws Exception {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
		
		return null;
	}

	@Override
	public CallResultDO deepDiscoverForTask(DiscTaskKeyDO lanTaskKey)
			throws Exception {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
		
		return null;
	}

	/**
	 * This method declares no checked exceptions, so resByTaskId cannot throw one; only a runtime
	 * exception from it can escape before the null return.
	 */
	@Override
	public CallResultDO deepRediscoverForTask(DiscTaskKeyDO lanTaskKey) {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
		
		return null;
	}

	/**
	 * switchIp and switchId are not read, so the result is null for any switch.
	 */
	@Override
	public CallResultDO deepRediscoverForSelectedLanMembers(
			DiscTaskKeyDO lanTaskKey, String switchIp, Long switchId) {
		//retrieve IP from LAN taskId
		resByTaskId("taskId");
		
		return null;
	}

}
