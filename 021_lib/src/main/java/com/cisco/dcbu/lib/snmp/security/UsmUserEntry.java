package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpCrypto;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.util.NetUtil;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * User entry binding a UsmUser to the V3 target it is authenticated against.
 */
public class UsmUserEntry
extends UserEntry
{
	/** OID prefix of the USM user status column. */
	final static int [] _UserStatus = {1, 3, 6, 1, 6, 3, 15, 1, 2, 2, 1, 13}; 

	/** SNMP user information. */	
	UsmUser _usmUser;

	/** Remote host information. */
	V3Target _target;

	/** Authentication keys. */
	byte [] _authKey1, _authKey2;

	/** Privacy key. */
	byte [] _privKey;

	/**
	 * Create a UserEntry for specified user and target.
	 *
	 * @param usmUser SNMP user.
	 * @param target remote target.
	 */
	public UsmUserEntry(UsmUser usmUser, V3Target target)
	{
		// Engine id, boots, time and keys stay unset until discoverEngine runs, so PDUs made
		// before that carry no engine data or keys.
		_usmUser = usmUser;
		_target = target;
	}

	/**
	 * Get the user entry.
	 *
	 * @return User entry.
	 */
	public SnmpUser getUser()
	{
		return _usmUser;
	}

	/**
	 * Get the target of this entry.
	 *
	 * @return target.
	 */
	public Target getTarget()
	{
		return _target;
	}

	/**
	 * Get SNMP security model used.
	 *
	 * @return security model.
	 */
	public int getSecurityModel()
	{
		return _usmUser.getSecurityModel();
	}

	/**
	 * Create a PDU for the user_entry, target and user data.
	 *
	 * @param vbsize variable binding count
	 * @return     snmp pdu
	 */
	public SnmpPDU createPDU(int vbsize)
	{
		// _authKey1, _authKey2 and _privKey are null until localizeKeys runs, which happens only
		// after discovery and only when an auth password is set.
		SnmpPDU pdu = _target.createPDU(vbsize);
		pdu.setVersion(3);
		pdu.setEngineId(_target.getEngineId());
		pdu.setEngineBoots(_target.getEngineBoots());
		pdu.setEngineTime(_target.getEngineTime());

		pdu.setUserName(_usmUser.getUserName());
		pdu.setAuthProtocol(_usmUser.getAuthProtocol());
		pdu.setAuthKey(_authKey1, _authKey2);

		pdu.setPrivacyProtocol(_usmUser.getPrivacyProtocol());
		pdu.setPrivacyKey(_privKey);

		return pdu;
	}

	/**
	 * Send PDUs to discover the target's engine id, boots and time.
	 *
	 * @param session  snmp session to send the pdu
	 */
	public void discoverEngine(SnmpSession session)
	throws SnmpException
	{
		InetAddress src = null;
		InetAddress addr = _target.getAddress();

		// Check IP version of the Snmp Source Address
		try {
			src = session.getSnmpSourceAddress();
		}
		catch (Exception e) {
			//Ignore
		}

		// Only a routable IPv6 source talking to a non-IPv6 target is rejected. Loopback and
		// link-local sources pass, and if the source address cannot be read the check is skipped.
		if ((src != null) && (src instanceof Inet6Address) && 
		   !src.isLoopbackAddress() &&
		   !src.isLinkLocalAddress() && 
		   !(addr instanceof Inet6Address)) {
			String msg = "Server has Snmp Local set to IPv6, the Switch IP is IPv4. Should be set to IPv6\nSnmp Local address "
			             + NetUtil.getHostAddress(src) + " is "
			             + (src instanceof Inet4Address ? "IPv4" : "IPv6")
			             + "\nSwitch address " + NetUtil.getHostAddress(addr) + " is "
			             + (addr instanceof Inet4Address ? "IPv4" : "IPv6");
			throw new SnmpException(msg);
		}
		                             
		SnmpPDU pdu = createPDU(1);
		// Integer math raises the timeout by half, for example 10 to 15 or 3 to 4.
		int timeout = pdu.getTimeout() * 3 / 2;
		pdu.setTimeout(timeout);

		try	{
			pdu = session.send(pdu);
		}
		catch (SnmpException ex) {
			ex.printStackTrace();
			String err = "SNMP engine ID discovery timed out. It could be\n-- busy network;\n-- no route from "
			             + NetUtil.getLocalNIC(session.getLocalInetAddress()) + "/"
			             + session.getLocalHostAddress()
			             + ";\n-- " + _target._remoteHost + " snmpd is unresponsive.";
			throw new SnmpException(err);
		}

		// Keys are localized against the engine id from the first reply, so this must come after
		// that reply and before the authenticated second request.
		_target.setEngineID(pdu.getEngineId());
		if (_usmUser.getAuthPassword() != null) {
			localizeKeys();
			pdu.setAuthKey(_authKey1, _authKey2);
		}

		try	{
			pdu.setTimeout(timeout);
			pdu.setUserName(_usmUser.getUserName());
			pdu.setAuthProtocol(_usmUser.getAuthProtocol());

			// The reply PDU is reused as a GetRequest (0xA0) with its varbind removed and the
			// request id reset. Its response supplies engine boots and time.
			pdu.setCommand((byte)(0xA0));
			pdu.removeVarAt(0);
			pdu.setReqid(0);

			pdu = session.send(pdu);

			_target.setEngineBoots(pdu.getEngineBoots());
			_target.setEngineTime(pdu.getEngineTime());
		}
		catch (SnmpException ex) {
			throw new SnmpException("SNMP engine time and boots discovery timed out.");
		}
	}

	/**
	 * Query the security name of an active user. The query directly goes
	 * to the absolute address in OID space
	 * 1.3.6.1.6.3.15.1.2.2.1.13.<enginelen>.<enginekey>.<usernamelen>.<username>
	 *
	 * @param session  snmp session
	 */

	public void querySecurityName(SnmpSession session)
	throws SnmpException
	{
		byte[] engineId = _target.getEngineId();
		String userName = _usmUser.getUserName();
		// Layout is prefix, engine id length, engine id bytes, name length, name chars. For
		// example, a 3-byte engine id and user "ab" give 12 + 1 + 3 + 1 + 2 = 19 subids.
		int[] oid = new int[_UserStatus.length + engineId.length + userName.length() + 2];
		System.arraycopy(_UserStatus, 0, oid, 0, _UserStatus.length);
		oid[_UserStatus.length] = engineId.length;
		for (int i = 0, max = engineId.length; i < max; ++ i) {
			// The mask turns signed bytes into 0..255 subids.
			oid[_UserStatus.length + i + 1] = engineId[i] & 0xFF;
		}
		oid[_UserStatus.length + engineId.length + 1] = userName.length();
		for (int i = 0, max = userName.length(); i < max; ++ i) {
			// Only the low 8 bits of each char are kept.
			oid[_UserStatus.length + engineId.length + i + 2] = userName.charAt(i) & 0xFF;
		}
		SnmpPDU pdu = createPDU(1);
		pdu.addNull(new SnmpOID(oid));
		try {
			pdu = session.send(pdu);
		}
		catch (SnmpException se) {
			// Only errors 26 and 28 lead to a user synch and a single retry. Any other error, or a
			// failed synch, rethrows the original exception.
			if ((se.getMessage().indexOf(SnmpException.toError(26)) == -1) &&
			    (se.getMessage().indexOf(SnmpException.toError(28)) == -1)) {
				throw se;
			}
			try {
				VshManager.getInstance().synchUser(_target.getAddress().getHostAddress(),
								     _usmUser.getUserName(),
								     _usmUser.getAuthPassword(),
								     session.getLocalHostAddress());
			}
			catch (Exception ex) {
				throw se;
			}
			pdu = session.send(pdu);
		}

		SnmpVar var = pdu.getVariables().getVb(0).getVar();

		// a null value is accepted; otherwise the row status must be 1 (active)
		if (var.getType() != SnmpVar.NULL && ((SnmpInt)var).getValue() != 1) {
			throw new SnmpException("user " + userName + " is not active");
		}
		// The security name is set only when the row is absent (null) or active.
		_usmUser.setSecurityName(userName);
	}

	/**
	 * Localizes keys for authentication and encryption.
	 */
	void localizeKeys()
	{	
		// Derive the key from the authentication password
		//
		byte [] passwKey  = SnmpCrypto.passwordToKey(
			_usmUser.getAuthPassword(), _usmUser.getAuthProtocol());

		// Get the local authentication key for the target
		//
		byte [] authkey = SnmpCrypto.getLocalizedKey(
			passwKey, _target.getEngineId(), _usmUser.getAuthProtocol());

		// Get the local authentication key for authenticating and
		// sending PDUs on the network.
		//
		_authKey1 = new byte [64];
		// Both 64-byte buffers are filled by calcLocalizedKeys from the localized auth key.
		_authKey2 = new byte [64];
		SnmpCrypto.calcLocalizedKeys(authkey, _authKey1, _authKey2);

		// Get the local privacy key for encrypting PDUs on the network.
		//
		if (_usmUser.getPrivacyPassword() != null) {
			// Without a privacy password, _privKey keeps its previous value, which is null for a
			// new entry.
			byte [] privKey = SnmpCrypto.passwordToKey(
				_usmUser.getPrivacyPassword(), _usmUser.getAuthProtocol());

			_privKey  = SnmpCrypto.getLocalizedKey(
				privKey, _target.getEngineId(), _usmUser.getAuthProtocol());;
		}
	}

	/**
	 * Authenticate a user against the target address.
	 *
	 * @param userName user name 
	 * @param authProtocol  authentication protocol
	 * @param authPassword  authentication password
	 * @param privProtocol  privacy protocol
	 * @param privPassword  privacy password
	 * @param targetAddr target address
	 *
	 * @return  authenticated USM user
	 */
	public static UsmUser authenticate(String userName, int authProtocol,
									   String authPassword, int privProtocol,
									   String privPassword, InetAddress targetAddr)
		throws SnmpException
	{
		// Only the user name and the target address are checked. Protocols and passwords go to
		// UsmUser unchecked.
		if (userName == null) {
			throw new IllegalArgumentException("invalid user name: " + userName);
		}

		if (targetAddr == null) {
			throw new IllegalArgumentException("invalid target address: " + targetAddr);
		}

		UsmUser user = new UsmUser(userName, authProtocol, authPassword,
								 privProtocol, privPassword);

		// The order matters: discovery supplies the engine id that the security-name OID and the
		// keys need. A null role name afterwards counts as a failed login.
		UsmUserEntry entry = new UsmUserEntry(user, new V3Target(targetAddr));
		entry.discoverEngine(SnmpSession.getInstance());
		entry.querySecurityName(SnmpSession.getInstance());
		entry.queryRoleName(SnmpSession.getInstance());
		if (user.getRoleName() == null) {
			throw new SnmpException("Invalid user name or password: " + userName);
		}
		return user;
	}
}
