package com.cisco.dcbu.sme.ckmc.ejb.api;

import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.KeyPairInfo;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.xml.SMEKey;

import java.util.ArrayList;

import javax.ejb.Local;

/**
 * CKMC Offline Key Manager Interface
 */
@Local
public interface OfflineKeyMgrCKMC {

	/**
	 * Generate PKI key pair, public key and private wrap components. These will be in the
	 * KeyPairInfo object.
	 * 
	 * @param clusterId cluster ID which identifies who is requesting the keypair
	 * 
	 * @return key pair object
	 */
	KeyPairInfo generateKeyPair(String clusterId);

	/**
	 * Assemble the recovery shares
	 * 
	 * @param shares smart card objects
	 * @param shareThreshold minimum number needed to assemble smart cards
	 * 
	 * @return security key object
	 * 
     * @see com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC#unwrapKey(SMEKey, SMEKey)
	 */
	SMEKey assembleMasterkey(ArrayList<ClusterRecoveryShareInfo> shares, int shareThreshold) throws SMEException;

	/**
	 * Unwrap security key (secKey) with wrapping key (wrapKey)
	 * 
	 * @param wrapKey wrap key to unwrap secKey
	 * @param secKey security key object to unwrap
	 * 
	 * @return security key object
	 * 
	 * @see com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC#assembleMasterkey(ArrayList, int)
	 */
	SMEKey unwrapKey(SMEKey wrapKey, SMEKey secKey) throws SMEException;

	/**
	 * Wrap security key (secKey) with wrapping key (wrapKey)
	 * 
	 * @param wrapKey wrap key to wrap secKey
	 * @param secKey security key object to wrap
	 * 
	 * @return security key object
	 */
	SMEKey wrapKey(SMEKey wrapKey, SMEKey secKey) throws SMEException;

	/**
	 * Unwrap the security key with the password wrapped key.
	 * 
	 * @param secKey security key object to unwrap
	 * @param password id uses to wrap an unwrap the key
	 * 
	 * @return unwrapped securty key object
	 */
	SMEKey unwrapPasswordKey(SMEKey secKey, String password) throws SMEException;

	/**
	 * Wrap the security key with the password wrapped key.
	 * 
	 * @param secKey security key object
	 * @param password identifies the key to wrap security key
	 * 
	 * @return wrapped security key object
	 */
	SMEKey wrapPasswordKey(SMEKey secKey, String password) throws SMEException;
}
