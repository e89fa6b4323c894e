/*
 * Forwards licensing, deep LAN discovery and data-center group events to remote services. Each
 * public method logs its inputs, gets a token for a user, asks LanReferenceFactory for the
 * license, deep-discovery or group service proxy built with that token, and calls the operation of
 * the same name with its arguments unchanged. Return values and exceptions from the remote call
 * reach the caller as they are. The only shared state is the lazily created instance and the
 * static tracer. The deep-discovery methods log only when the tracer is traceable, while the
 * group-notification methods call log every time.
 */
package com.cisco.dcbu.lan.webservice.client;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.lan.ep.util.LanReferenceFactory;
import com.cisco.dcbu.jaxws.san.wo.SnmpCredentialDO;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskKey;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.LanObject;
import com.cisco.dcbu.sm.common.util.TraceLogger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LanWSDelegator {

	/**
	 * The tracer is built over the log4j logger named "fms".
	 */
	public static final TraceLogger _Tracer = new TraceLogger(Logger
			.getLogger("fms"), false, false, false, false);

	/**
	 * Created on the first getInstance call; later calls return the same object.
	 */
	private static LanWSDelegator _Instance = null;

	public static LanWSDelegator getInstance() {
		if (_Instance == null) {
			_Instance = new LanWSDelegator();
		}
		return _Instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private LanWSDelegator() {
	}

	/**
	 * Unlike the other methods, this one takes the user name from IdentityManager's current user
	 * instead of from a parameter.
	 */
	public void modifyLanLicensedState(String chassisSerialNumber, boolean state)
			throws Exception {

		String token = null;
		try {
			token = getToken(IdentityManager.getInstance()
					.getCurrentUsername());

			// call LanWS
			LanReferenceFactory.getInstance().getLicenseWS(token)
					.modifyLicensedStatusForSingleChassis(chassisSerialNumber,
							state);
		} catch (Throwable e) {
			// Rethrows the same throwable, so any failure reaches the caller as if it had not been
			// caught.
			throw e;
		}
	}

	/**
	 * This method deepDiscoverLAN
	 * 
	 * @param dcnmUser
	 * @param user
	 * @param parentLanTask
	 */
	public DiscTaskKey deepDiscoverLAN(String dcnmUser, String user, String pwd,
			String enablePwd, String[] swList, boolean[] licensed,
			DiscTaskKey parentLanTask) throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer.log(Level.INFO,
					"Inside LanWSDelegator -> deepDiscoverLAN()");
			_Tracer.log(Level.INFO, "User ==> " + user);
			// With tracing on, parentLanTask is dereferenced here, so a null task throws before
			// any token is created or remote call is made.
			_Tracer.log(Level.INFO, "Taks Id ==> " + parentLanTask.getTaskId());
		}

		// The token is made for the dcnmUser argument, while user, pwd and enablePwd are the
		// credentials sent on to the discovery service.
		String token = this.getToken(dcnmUser);
		// swList, licensed and the parent task go to the remote service without length or null
		// checks, and its returned key is handed back unchanged.
		DiscTaskKey discTaskKey = LanReferenceFactory.getInstance()
				.getDeepDiscvWS(token).deepDiscoverLAN(user, pwd, enablePwd,
						swList, licensed, parentLanTask);

		return discTaskKey;

	}

	/**
	 * This Method removeDeepLAN for a particular task
	 * 
	 * @param dcnmUser
	 * @param deepTaskKey
	 */
	public void removeDeepLAN(String dcnmUser, DiscTaskKey deepTaskKey)
			throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer.log(Level.INFO,
					"Inside LanWSDelegator -> removeDeepLAN()");
			_Tracer.log(Level.INFO, "deepTaskKey ==> " + deepTaskKey);
		}

		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDeepDiscvWS(token).removeDeepLAN(
				deepTaskKey);

	}

	/**
	 * This Method removeDeepLAN for a particular set of switches
	 * 
	 * @param dcnmUser
	 * @param ethSwitches
	 */
	public void removeDeepLANDevices(String dcnmUser, String[] ethSwitches)
			throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer.log(Level.INFO,
					"Inside LanWSDelegator -> removeDeepLAN()" + " -> ethSwitch: " +
							ethSwitches[0]);
		}

		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDeepDiscvWS(token).removeDeepLANDevices(ethSwitches);

	}

	/**
	 * This Method used to change deep LAN credentials
	 * 
	 * @param dcnmUser
	 * @param deepTaskKey
	 * @param userCredential
	 * @param enablePwd
	 */
	public void changeDeepLANCredentials(String dcnmUser,
			DiscTaskKey deepTaskKey, SnmpCredentialDO userCredential,
			String enablePwd) throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer.log(Level.INFO,
					"Inside LanWSDelegator -> changeDeepLANCredentials()");
			_Tracer.log(Level.INFO, "deepTaskKey ==> " + deepTaskKey);
			// With tracing on, userCredential must be non-null, because its user name is read for
			// the log line.
			_Tracer.log(Level.INFO, "Username ==> "
					+ userCredential.getUsername());
		}

		String token = this.getToken(dcnmUser);
		// The user name and the V3 password from the credential object, plus the separate
		// enablePwd, are what the service receives.
		LanReferenceFactory.getInstance().getDeepDiscvWS(token)
				.changeDeepLANCredentials(deepTaskKey,
						userCredential.getUsername(), userCredential
								.getV3Password(), enablePwd);
	}

	/**
	 * This Method used to notifyLANMemberChanged
	 * 
	 * @param dcnmUser
	 * @param deepTaskKey
	 * @param lanObeject
	 * @param attributeName
	 */
	public void notifyLANMemberChanged(String dcnmUser,
			DiscTaskKey deepTaskKey, LanObject lanObeject,
			String attributeName, String oldValue, String newValue)
			throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer.log(Level.INFO,
					"Inside LanWSDelegator -> notifyLANMemberChanged()");
			_Tracer.log(Level.INFO, "deepTaskKey ==> " + deepTaskKey);
			_Tracer.log(Level.INFO, "memberDO ==> " + lanObeject);
			_Tracer.log(Level.INFO, "memberDO ==> " + attributeName);
			_Tracer.log(Level.INFO, "oldValue ==> " + oldValue);
			_Tracer.log(Level.INFO, "newValue ==> " + newValue);
		}

		String token = this.getToken(dcnmUser);
		// All five values are forwarded as given; the attribute name and the old and new values
		// are not checked against each other.
		LanReferenceFactory.getInstance().getDeepDiscvWS(token)
				.notifyLANMemberChanged(deepTaskKey, lanObeject, attributeName,
						oldValue, newValue);
	}

	/**
	 * This Method used to deepRediscoverForSelectedLanMembers
	 * 
	 * @param dcnmUser
	 * @param deepTaskKey
	 * @param ethSwitches
	 */
	public void deepRediscoverForSelectedLanMembers(String dcnmUser,
			DiscTaskKey deepTaskKey, LanObject[] ethSwitches) throws Exception {

		if (_Tracer.isTraceable()) {
			_Tracer
					.log(
							Level.INFO,
							"Inside LanWSDelegator -> deepRediscoverForSelectedLanMembers()");
			_Tracer.log(Level.INFO, "deepTaskKey ==> " + deepTaskKey);
		}

		String token = this.getToken(dcnmUser);
		// The array of selected members is passed through unchanged, and an empty array still
		// reaches the service.
		LanReferenceFactory.getInstance().getDeepDiscvWS(token)
				.deepRediscoverForSelectedLanMembers(deepTaskKey, ethSwitches);
	}

	/**
	 * This Method used to notifyDataCenterGroupDeletion
	 * 
	 * @param dcnmUser
	 * @param lanDomains
	 */
	public void notifyDataCenterGroupDeletion(String dcnmUser,
			long[] lanDomains) throws Exception {

		// Logs without the isTraceable check used by the deep-discovery methods.
		_Tracer.log(Level.INFO,
				"Inside LanWSDelegator -> notifyDataCenterGroupDeletion()");
		_Tracer.log(Level.INFO, "dcnmUser ==> " + dcnmUser);
		// Each long is boxed to Long for logging; an empty array logs nothing, while a null array
		// throws before the token is created.
		for (Long lanDomain : lanDomains) {
			_Tracer.log(Level.INFO, "lanDomain ==> " + lanDomain);
		}

		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDataCenterGrpWS(token)
				.notifyDataCenterGroupDeletion(lanDomains);

	}

	/**
	 * This Method used to notifyMemberRemovedFromGroup
	 * 
	 * @param dcnmUser
	 * @param parentGrpId
	 * @param lanSwList
	 */
	public void notifyMemberRemovedFromGroup(String dcnmUser, long parentGrpId,
			long[] lanSwList) throws Exception {

		_Tracer.log(Level.INFO,
				"Inside LanWSDelegator -> notifyMemberRemovedFromGroup()");
		_Tracer.log(Level.INFO, "dcnmUser ==> " + dcnmUser);
		_Tracer.log(Level.INFO, "parentGrpId ==> " + parentGrpId);
		// Same loop pattern: one log line per switch id, then one remote call carrying the whole
		// array.
		for (Long lanSw : lanSwList) {
			_Tracer.log(Level.INFO, "lanSw ==> " + lanSw);
		}

		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDataCenterGrpWS(token)
				.notifyMemberRemovedFromGroup(parentGrpId, lanSwList);

	}

	/**
	 * This Method used to notifyGroupNameChanged
	 * 
	 * @param dcnmUser
	 * @param lanDomain
	 */
	public void notifyGroupNameChanged(String dcnmUser, long lanDomain)
			throws Exception {

		_Tracer.log(Level.INFO,
				"Inside LanWSDelegator -> notifyGroupNameChanged()");
		_Tracer.log(Level.INFO, "dcnmUser ==> " + dcnmUser);
		_Tracer.log(Level.INFO, "lanDomain ==> " + lanDomain);

		// One token and one remote call per group id; there is no batching across calls.
		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDataCenterGrpWS(token)
				.notifyGroupNameChanged(lanDomain);

	}

	/**
	 * This Method used to notifyMemberAddedToGroup
	 * 
	 * @param dcnmUser
	 * @param newParentDbId
	 * @param aneIds
	 */

	public void notifyMemberAddedToGroup(String dcnmUser, long newParentDbId,
			long[] aneIds) throws Exception {

		_Tracer.log(Level.INFO,
				"Inside LanWSDelegator -> notifyMemberAddedToGroup()");
		_Tracer.log(Level.INFO, "dcnmUser ==> " + dcnmUser);
		_Tracer.log(Level.INFO, "newParentDbId ==> " + newParentDbId);
		for (Long aneId : aneIds) {
			_Tracer.log(Level.INFO, "aneId ==> " + aneId);
		}

		// newParentDbId and the full aneIds array go to the group service in a single call.
		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDataCenterGrpWS(token)
				.notifyMemberAddedToGroup(newParentDbId, aneIds);

	}

	/**
	 * This Method used to notifyDataCenterGroupCreation
	 * 
	 * @param dcnmUser
	 * @param newGroupDbids
	 */

	public void notifyDataCenterGroupCreation(String dcnmUser,
			long[] newGroupDbids) throws Exception {

		_Tracer.log(Level.INFO,
				"Inside LanWSDelegator -> notifyDataCenterGroupCreation()");
		_Tracer.log(Level.INFO, "dcnmUser ==> " + dcnmUser);
		for (Long newGroupDbid : newGroupDbids) {
			_Tracer.log(Level.INFO, "newGroupDbid ==> " + newGroupDbid);
		}

		// The group-creation notice sends all new ids in one call, after logging each one.
		String token = this.getToken(dcnmUser);
		LanReferenceFactory.getInstance().getDataCenterGrpWS(token)
				.notifyDataCenterGroupCreation(newGroupDbids);
	}

	/**
	 * This method used to create a token for a dcnmuser
	 * 
	 * @param dcnmUser
	 * @return the created token
	 */
	private String getToken(String dcnmUser) {
		_Tracer.log(Level.INFO, "Inside LanWSDelegator -> getToken()");
		_Tracer.log(Level.INFO, "dcnmuser ==> " + dcnmUser);

		// Makes a fresh token on each call, with no cache, passing null and 3000000L as the other
		// two arguments.
		String token = IdentityManager.getInstance().createToken(dcnmUser,
				null, 3000000L);

		return token;
	}

	private String removeToken(String token) {
		_Tracer.log(Level.INFO, "Inside LanWSDelegator -> removeToken()");

		// Asks IdentityManager to drop the server-to-server token, then returns the same token
		// string it was given.
		IdentityManager.getInstance().removeServerToServerToken(token);
		return token;
	}
}
