/*
 * Represents one open read-write PKCS#11 session on a smartcard token for a single user, and keeps
 * an in-memory list of clusters and their recovery shares restored from that token. The
 * constructor opens the session and loads only the global info object. A later login with restore
 * then walks the token's objects three times: RSA key pair, clusters, then recovery shares. Every
 * token scan filters data objects by the application field matching the user string. Clusters and
 * shares are added or removed both on the token and in the list. Shares are RSA-unwrapped in
 * modulus-sized chunks or wrapped for a peer key. disconnect closes the session at most once.
 */
package com.cisco.dcbu.sme.smartcard;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.Token;
import iaik.pkcs.pkcs11.objects.Data;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;

public class Smartcard  
{
	
	private Session session;
	private SmartcardSlot smartcardSlot;
	private SmartcardInfo smartcardInfo;
	private String user;
	private SmartcardRSA smartcardRSA = null;
	/**
	 * In-memory cluster list; it is filled on login with restore and by createCluster, and it is
	 * not cleared before a restore.
	 */
	private ArrayList<SmartcardCluster> clusters;
	
	
	public static String SO_DEFAULT_PIN = "1234";
	public static String USER_DEFAULT_PIN = "1234";
	/**
	 * Passed as the user-type flag to Session.login.
	 */
	public static boolean USER = true; 
	
	// list of object labels
	public static final String GLOBAL_LABEL = "GLOBAL";
	public static final String GLOBAL_RSA_KEY_LABEL = "GLOBAL_RSA";
	public static final String GLOBAL_PEER_RSA_KEY_LABEL = "PEER_RSA";
	
	public static final String CLUSTER_OBJECT_LABEL = "CLUSTER";
	public static final String RECOVERY_SHARE_OBJECT_LABEL = "RECOVERY_SHARE";
	
	/**
	 * Makes disconnect close the session at most once, whether it is called directly, from the
	 * constructor's error path or from finalize.
	 */
	private boolean cleanupCalled = false;

	public Session getSession() {
		return session;
	}
	
	public SmartcardSlot getSmartcardSlot() {
		return smartcardSlot;
	}
	public String getUser() {
		return user;
	}

	public SmartcardRSA getSmartcardRSA() {
		return smartcardRSA;
	}

	public void setSmartcardRSA(SmartcardRSA smartcardRSA) {
		this.smartcardRSA = smartcardRSA;
	}


	/**
	 * Returns the first cluster whose name and ID both match, or null; a NullPointerException
	 * results if called before the list exists.
	 */
	public SmartcardCluster getSmartcardCluster(String clusterName, String clusterID) {
		int size = clusters.size();
		for (int i = 0; i < size; i++) {
			SmartcardCluster cluster = clusters.get(i);
			if( (cluster.getClusterName().equals(clusterName) == true) &&
				(cluster.getClusterID().equals(clusterID) == true) ) {
				return cluster;
			}
		}
		return null;
	}
	
	public Smartcard(SmartcardSlot smartcardSlot, String user) 
			throws Exception {
		this.smartcardSlot = smartcardSlot;
		this.user = user;
		try {
			Token token = smartcardSlot.getSlot().getToken();
			// smartcardInfo is created before the session exists because readLabel restores the
			// global object into it.
			this.smartcardInfo = new SmartcardInfo(this); 
			// open a session which can read and write (modify) on the token.
			this.session = token.openSession(true, true, null, null);
			
			// read the global info object first
			readLabel();

			// The list is created only after readLabel, so readLabel must not touch clusters.
			this.clusters = new ArrayList<SmartcardCluster>();
		}
		catch(Exception e) {
			// The session may be null if the failure happened before openSession returned; only an
			// opened session is closed.
			if( this.session != null) {
				disconnect();
			}
			SmartcardLogger.warn("Exception reading smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			throw e;
		}
	}
	
	public SmartcardInfo getSmartcardinfo() {
		return smartcardInfo;
	}

	/**
	 * Scans every token object one at a time and restores the data object labelled GLOBAL whose
	 * application equals the user into smartcardInfo. Other objects are skipped.
	 */
	private void readLabel() throws Exception {
		this.session.findObjectsInit(null);
		iaik.pkcs.pkcs11.objects.Object[] objects = this.session.findObjects(1);
		while (objects.length > 0) {
			iaik.pkcs.pkcs11.objects.Object object = objects[0];
			if (object instanceof Data) {
				Data data = (Data) object;
				
				// The next object is fetched before continue, because skipping the fetch would
				// loop forever on the same object.
				if(data.getApplication().toString().equals(this.user) != true) {
					objects = this.session.findObjects(1); 
					continue;
				}
				String label = data.getLabel().toString();
				if(label.equals(GLOBAL_LABEL) == true) {
					this.smartcardInfo.restorePKCS11Object(this, data);
				}
			}
			objects = this.session.findObjects(1); 
		}
		this.session.findObjectsFinal();
	}
	
	/**
	 * Each round starts a new search, takes the first object, ends the search and destroys that
	 * object, repeating until the search comes back empty. It removes every object visible to the
	 * session regardless of user or label. Any exception stops the loop and is only logged.
	 */
	public void flushObjects() {
		boolean more = true;
		try {
			while(more == true) {
				this.session.findObjectsInit(null);
				iaik.pkcs.pkcs11.objects.Object[] objects = this.session.findObjects(1);
				this.session.findObjectsFinal();
				if (objects.length > 0) {
					iaik.pkcs.pkcs11.objects.Object object = objects[0];
					this.session.destroyObject(object);
				} else {
					more = false;
				}
			}
		}
		catch(Exception e) {
			SmartcardLogger.warn("Exception:"+e.getMessage());
			SmartcardLogger.stackTrace(e);
		}
	}
	
	/**
	 * With reqLabel null, label.equals(null) is false, so every data object is skipped and only
	 * RSA keys are collected. With a label, only matching data objects for this user are restored,
	 * and keys are still seen but ignored. Exceptions are logged, not rethrown, so a partial
	 * restore is possible.
	 */
	private void readPKCS11Objects(String reqLabel) {
		try {
			RSAPublicKey rsaPublicKey = null;
			RSAPrivateKey rsaPrivateKey = null;
			this.session.findObjectsInit(null);
			iaik.pkcs.pkcs11.objects.Object[] objects = this.session.findObjects(1);
			while (objects.length > 0) {
				iaik.pkcs.pkcs11.objects.Object object = objects[0];
				if (object instanceof Data) {
					Data data = (Data) object;
					
					if(data.getApplication().toString().equals(this.user) != true) {
						objects = this.session.findObjects(1); 
						continue;
					}
					String label = data.getLabel().toString();
					// equals returns a primitive that is unboxed against Boolean.FALSE, so this is
					// an ordinary false test.
					if(label.equals(reqLabel) == Boolean.FALSE) {
						objects = this.session.findObjects(1); 
						continue;
					}
					
					if(label.equals(CLUSTER_OBJECT_LABEL) == true) {
						SmartcardCluster cluster = SmartcardCluster.restorePKCS11Object(this, data);
						this.clusters.add(cluster);	
					} else if(label.equals(RECOVERY_SHARE_OBJECT_LABEL) == true) {
						SmartcardRecoveryShare rs = SmartcardRecoveryShare.restorePKCS11Object(this, data);
						// false is passed here because the share was just read from the token;
						// addRecoveryShare in this class passes true.
						rs.getCluster().addRecoveryShare(rs, false);	
					} else if(label.equals(GLOBAL_LABEL) == true) {
						// Already read this object first.
					} else {
						SmartcardLogger.warn("Unknown Object:::::::::");
					}
				} else if (object instanceof RSAPublicKey) {
					rsaPublicKey = (RSAPublicKey) object;
				} else if (object instanceof RSAPrivateKey) {
					rsaPrivateKey = (RSAPrivateKey) object;
				} else {
					SmartcardLogger.warn("Unknown Object:::::::::");
				}
				objects = this.session.findObjects(1);
			}
			this.session.findObjectsFinal();
			SmartcardLogger.info("Done with iteration of objects for " + reqLabel);
 			// Keys are kept only on the unlabelled pass, and only when both halves were found; if
 			// several keys exist, the last public and last private key seen win.
 			if( rsaPublicKey != null && 
 				rsaPrivateKey != null &&
 				reqLabel == null ) {
 				this.smartcardRSA = new SmartcardRSA(rsaPublicKey, rsaPrivateKey);
 			}
		}
		catch(Exception e) {
			SmartcardLogger.warn("Exception reading smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
		}
	}
	
	/**
	 * The order matters: the key pair comes first, then clusters, then shares. This way each
	 * restored share's cluster is already loaded when the share is attached through getCluster().
	 */
	private void readPKCS11Objects() {
		//read the global rsa keys
		readPKCS11Objects(null);
		
		//read the cluster objects
		readPKCS11Objects(CLUSTER_OBJECT_LABEL);
		
		// at last read the recovery share objects
		readPKCS11Objects(RECOVERY_SHARE_OBJECT_LABEL);
		
	}
	
	/**
	 * Counts data objects for this user labelled as recovery shares directly on the token, not in
	 * the cluster list; on an exception it returns the count reached so far.
	 */
	public int numRecoveryShares() {
		int numRS = 0;
		try {
			this.session.findObjectsInit(null);
			iaik.pkcs.pkcs11.objects.Object[] objects = this.session.findObjects(1);
			while (objects.length > 0) {
				iaik.pkcs.pkcs11.objects.Object object = objects[0];
				if (object instanceof Data) {
					Data data = (Data) object;
					
					if(data.getApplication().toString().equals(this.user) != true) {
						objects = this.session.findObjects(1); 
						continue;
					}
					String label = data.getLabel().toString();
					if(label.equals(RECOVERY_SHARE_OBJECT_LABEL) == Boolean.FALSE) {
						objects = this.session.findObjects(1); 
						continue;
					}
					numRS++;
				} 
				objects = this.session.findObjects(1);
			}
			this.session.findObjectsFinal();
			SmartcardLogger.info("We found " + numRS + " objects of " + RECOVERY_SHARE_OBJECT_LABEL);
		} catch(Exception e) {
			SmartcardLogger.warn("Exception reading smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
		}
		return numRS;
	}
	
	/**
	 * A null pin fails at once. If the token reports CKR_USER_ALREADY_LOGGED_IN, the method logs
	 * out and retries once; any other error fails. Only after a successful login, and only when
	 * restore is true, are keys, clusters and shares read from the token.
	 */
	public SmartcardStatusEnum login(String pin, boolean restore) {
		try {
			if(pin == null) {
				SmartcardLogger.warn("Null pin specified");
				return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
			}
			this.session.login(USER, pin.toCharArray());
		} catch(Exception e) {
			SmartcardLogger.debug(e.getMessage());
			// If the user is already logged in, log out and try again
			if(e.getMessage().contains("CKR_USER_ALREADY_LOGGED_IN") != true) {
				SmartcardLogger.warn("Exception while login to smartcard:" + e.getMessage());
				SmartcardLogger.stackTrace(e);
				return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
			}
			try {
				SmartcardLogger.info("Already logged in. Going to logout and try again");
				session.logout();
				session.login(USER, pin.toCharArray());
			} catch(Exception ex) {
				SmartcardLogger.warn("Exception while login to smartcard:" + e.getMessage());
				SmartcardLogger.stackTrace(e);
				return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
			}
		}
		SmartcardLogger.debug("Session login");
		if(restore) {
			readPKCS11Objects();
		}
		return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS;
	}
	
	/**
	 * Always restores objects after login.
	 */
	public SmartcardStatusEnum login(String pin) {
		return login(pin, true);
	}
	
	public void logout() {
		try {
			session.logout();
			SmartcardLogger.debug("Session logged off");
		} catch(Exception e) {
			SmartcardLogger.warn("Exception logging off smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
		}
	}
	
	/**
	 * A null old or new pin raises the exception inside the try, so it yields failure rather than
	 * propagating.
	 */
	public SmartcardStatusEnum updatePin(String oldpin, String newpin) {
		try {
			this.session.setPIN(oldpin.toCharArray(), newpin.toCharArray());
		} catch(Exception e) {
			SmartcardLogger.warn("Exception updating smartcard pin:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
		}
		SmartcardLogger.debug("Updated smartcard pin");
		return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS;
	}
	
	/**
	 * Same match rule as getSmartcardCluster (first match on name and ID), but also logs when
	 * nothing is found.
	 */
	public SmartcardCluster getCluster(String clusterName, String clusterID) {
		for(int i=0; i<clusters.size(); i++) {
			if((clusters.get(i).getClusterName().equals(clusterName) == true) &&
			    (clusters.get(i).getClusterID().equals(clusterID) == true)) {
				return clusters.get(i);
			}
		}
		SmartcardLogger.info("No cluster found by cluster name: "+clusterName);
		return null;
	}
	
	/**
	 * A cluster with the same name and ID is rejected as already existing. Otherwise the token
	 * object is written first, and the cluster joins the list only when that write succeeds, so
	 * the list never holds a cluster missing from the token.
	 */
	public SmartcardStatusEnum createCluster(SmartcardCluster cluster) {
		// check whether this cluster already exists
		if(getCluster(cluster.getClusterName(), cluster.getClusterID()) != null) {
			SmartcardLogger.debug("Cluster "+cluster+"already exists");
			return SmartcardStatusEnum.SME_SC_OBJECT_ALREADY_EXISTS; 
		}
		
		// Add object on token
		OperationStatus ret = cluster.addPKCS11Object();
		if(ret.getStatus() == OperationStatusEnum.Success) {
			clusters.add(cluster);
			SmartcardLogger.debug("Created cluster " + cluster);
			return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS; 
		}
		// Error
		SmartcardLogger.warn("Failed to create cluster " + cluster + "Error: " + ret.getDescription());
		return SmartcardStatusEnum.SME_SC_STATUS_FAILURE; 
	}
	
	/**
	 * Only a cluster without a current recovery share can be deleted. The token object is deleted
	 * before the list entry is removed, and the result of that token delete is not checked.
	 * Returns does-not-exist when no name and ID match is found.
	 */
	public SmartcardStatusEnum deleteCluster(String clusterName, String clusterID) {
		// check if the cluster exists and delete from token
		for(int i=0; i < clusters.size(); i++) {
			if((clusters.get(i).getClusterName().equals(clusterName) == true) &&
					 (clusters.get(i).getClusterID().equals(clusterID) == true)) {
				 
				// If the cluster contains a recovery share, dont delete it.
				if(clusters.get(i).getCurrRecoveryShare() == null) {
					
					// Delete object from token
					clusters.get(i).deletePKCS11Object();
					SmartcardCluster removed = clusters.remove(i);
					SmartcardLogger.debug("Deleted cluster "+removed);
					return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS; 
				} else {
					// Error
					SmartcardLogger.warn("Failed to delete cluster " + clusters.get(i) + " Recovery share exists");
					return SmartcardStatusEnum.SME_SC_STATUS_FAILURE; 
				}
			}
		}
		// Error
		SmartcardLogger.info("Failed to delete cluster " + clusterName + "ID " + clusterID + " cluster does not exist");
		return SmartcardStatusEnum.SME_SC_OBJECT_DOES_NOT_EXISTS;
	}
	
	public void listClusters() {
		for(int i=0; i < this.clusters.size(); i++) {
			this.clusters.get(i).print("");
		}
	}
	
	
	/**
	 * Duplicates are detected by master key version within the given cluster, so two shares of the
	 * same version cannot coexist in one cluster.
	 */
	public SmartcardStatusEnum addRecoveryShare(SmartcardCluster cluster, SmartcardRecoveryShare share) {
		
		// Check whether a recovery share with the same master key version
		// is already added to this cluster
		if(getRecoveryShare(cluster, share.getMasterKeyVersion()) != null) {
			return SmartcardStatusEnum.SME_SC_OBJECT_ALREADY_EXISTS;
		}
		
		// add recovery share to this cluster on token
		OperationStatus ret = cluster.addRecoveryShare(share, true);
		if(ret.getStatus() != OperationStatusEnum.Success) {
			return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
		}
		
		return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS;
		
	}
	
	
	/**
	 * The result depends only on the status returned by the cluster; no lookup is done here first.
	 */
	public SmartcardStatusEnum deleteRecoveryShare(SmartcardCluster cluster, String masterKeyVersion) {

		// delete recovery share from this cluster on token
		OperationStatus ret = cluster.deleteRecoveryShare(masterKeyVersion); 
		if(ret.getStatus() != OperationStatusEnum.Success) {
			return SmartcardStatusEnum.SME_SC_STATUS_FAILURE;
		}
		
		return SmartcardStatusEnum.SME_SC_STATUS_SUCCESS;
		
	}
	
	
	
	/**
	 * Decodes the Base64 share, unwraps it with the card's RSA key and returns a copy of the share
	 * carrying the Base64 of the recovered bytes. Every other field is copied unchanged, and the
	 * input object is not modified.
	 */
	public SmartcardRecoveryShare unwrapRecoveryShare(SmartcardRecoveryShare recoveryShare) throws Exception {
		// Unwrap the recovery share key_data after group decryption
		byte [] encryptedKey = new byte[0];
		if(recoveryShare.getShare() != null) {
			encryptedKey = Base64.decodeBase64(recoveryShare.getShare().getBytes());
		}
		String cryptoAlgo = recoveryShare.getCryptoAlgo();
		byte [] origKey = null;
		byte [] tmp_origKey = null;
		
		// Get the original key as provided in the backupkey
		byte [] goodEncryptedKey = new byte[1024];
		System.arraycopy(encryptedKey, 0, goodEncryptedKey, 0, encryptedKey.length);
		if(cryptoAlgo == null) {
			SmartcardLogger.error("Crypto algo not set, copy the encrypted key data");
			// With no algorithm, the whole 1024-byte zero-padded buffer, not just the decoded
			// bytes, becomes the result.
			origKey = goodEncryptedKey;
		}
	
		if(cryptoAlgo != null) {
			// Accepted when the name equals the full constant or ends in BLOCK_64 or BLOCK64; any
			// other non-null name throws below.
			if((cryptoAlgo.compareTo("SME_MSG_ASYMMETRIC_CRYPTO_ALGO_RSA_BLOCK64") == 0) ||
			   (cryptoAlgo.endsWith("BLOCK_64")) == true ||
			   (cryptoAlgo.endsWith("BLOCK64") == true)) {
				SmartcardLogger.info("RSA block 64 algo set");
				
				// process the input in chunks of the RSA modulus size
				tmp_origKey = new byte[1024];
				int input_length = encryptedKey.length;
				int input_offset = 0;
	 			int output_length = 0;
	 			int output_offset = 0;
				while(input_length > 0) {
					int tmp_input_length = 0;
					byte [] tmp_output_key = null;
									
					// The chunk size is modulus bits divided by 8. For a 2048-bit key it is 256
					// bytes, so a 512-byte input unwraps in two 256-byte chunks, and a 300-byte
					// input in chunks of 256 and 44.
					if(input_length > smartcardRSA.getRsaPublicKey().getModulusBits().getLongValue()/8) {
						// Unwrapping requires smartcardRSA to be set; it is null until a restore
						// on login finds both keys.
						tmp_input_length = smartcardRSA.getRsaPublicKey().getModulusBits().getLongValue().intValue()/8;
					}
					else {
						tmp_input_length = input_length;
					}
					
					SmartcardLogger.debug("Input length: "+input_length+", chunk: "+tmp_input_length);	
					
					// Copy encryptedKey of length to be unwrapped
					byte [] tmp_input_key = new byte[tmp_input_length];
					System.arraycopy(goodEncryptedKey, input_offset, tmp_input_key, 0, tmp_input_length);
					
					// unwrap the key of tmp_length
					tmp_output_key = this.smartcardRSA.unwrapKey(this, tmp_input_key);  
					if(tmp_output_key == null) {
						throw new Exception("unwrapKey returned null");
					}
					
					// Each unwrapped chunk may be at most 64 bytes, which bounds how fast the
					// output grows relative to the input.
					if(tmp_output_key.length > 64) {
						throw new Exception("unwrapKey returned invalid length: "+tmp_output_key.length);
					}
					
					// set input and output offset for next attempt
					// increment total output key length
					SmartcardLogger.debug("Chunk: in_off: "+input_offset+" out_off: "+output_offset+
							" tmp_in: "+tmp_input_length+" tmp_out: "+tmp_output_key.length);
					
					// The check uses >=, so the total output must stay below 1024 bytes; for
					// example, with 960 bytes written, a 64-byte chunk reaches 1024 and is
					// rejected.
					if( (output_offset + tmp_output_key.length) >= tmp_origKey.length ) {
						throw new Exception("Output key doesn't have sufficient space");
					}
					System.arraycopy(tmp_output_key, 0, tmp_origKey, output_offset, tmp_output_key.length);
					
					// also account for the next chunk and output offset
					input_length = input_length - tmp_input_length;
					input_offset += tmp_input_length;
					output_length += tmp_output_key.length;
					output_offset += tmp_output_key.length;

				}
				SmartcardLogger.info("Generated original key of length "+output_length);
				// Trims the staging buffer to exactly the bytes produced by all chunks.
				origKey = new byte[output_length];
				System.arraycopy(tmp_origKey, 0, origKey, 0, output_length);
			} else {
				SmartcardLogger.error("Invalid crypto algo: "+cryptoAlgo);
				throw new Exception("Invalid crypto algo: "+cryptoAlgo);
			}
		}

		String origShare = new String(Base64.encodeBase64(origKey));
		
		// Make a copy of the recovery share object
		SmartcardRecoveryShare share1 = new SmartcardRecoveryShare(recoveryShare.getCluster(),
		    							recoveryShare.getMasterKeyVersion(),
		    							recoveryShare.getShareVersion(),
		    							recoveryShare.getGuid(),
		    							origShare,
		    							recoveryShare.getHdrVersion(),
		    							recoveryShare.getCryptoAlgo(),
		    							recoveryShare.getDigestAlgo(),
		    							recoveryShare.getDigestData(),
		    							recoveryShare.getKeyDataLength());
		return share1;
	}
	
	
	/**
	 * Decodes the share, wraps it under the supplied peer public key in a single call (not
	 * chunked), and returns a copy carrying the Base64 of the wrapped bytes with all other fields
	 * unchanged.
	 */
	public SmartcardRecoveryShare wrapRecoveryShare(SmartcardRecoveryShare recoveryShare, byte [] peerRSAPublicKey) {

		byte [] key = Base64.decodeBase64(recoveryShare.getShare().getBytes());
		byte [] wrappedKey = this.smartcardRSA.wrapKey(this, key, peerRSAPublicKey);
		String wrappedShare = new String(Base64.encodeBase64(wrappedKey));
		
		SmartcardRecoveryShare rs1 = new SmartcardRecoveryShare(recoveryShare.getCluster(),
											recoveryShare.getMasterKeyVersion(),
											recoveryShare.getShareVersion(),
											recoveryShare.getGuid(),
											wrappedShare,
											recoveryShare.getHdrVersion(),
											recoveryShare.getCryptoAlgo(),
											recoveryShare.getDigestAlgo(),
											recoveryShare.getDigestData(),
											recoveryShare.getKeyDataLength());
		return rs1;
	}
	
	
	// Get the recovery share object from matching group and master key version
	public SmartcardRecoveryShare getRecoveryShare(SmartcardCluster cluster, String masterKeyVersion) {

		// Delegates to the cluster; the card itself keeps no separate share index.
		return cluster.getRecoveryShare(masterKeyVersion);
		
	}
	
	
	// Get the recovery share object with the matching guid from any cluster
	public SmartcardRecoveryShare getRecoveryShareByGUID(String guid) {
		// Searches clusters in list order and returns the first share with the GUID; null entries
		// in the list are skipped.
		SmartcardRecoveryShare rs = null;
		
		for(int i=0; i<this.clusters.size(); i++) {
			SmartcardCluster cluster = this.clusters.get(i);
			if(cluster != null) {
				rs = cluster.getRecoveryShareByGuid(guid);
				if(rs != null) {
					return rs;
				}
			}
		}
		SmartcardLogger.info("No recovery share found for guid: "+guid);
		return null;
	}

	
	/**
	 * Relies on disconnect's flag, so a session already closed explicitly is not closed again.
	 */
	@Override
	public void finalize() {
		disconnect();
	}

	public void disconnect() {
		 if(this.cleanupCalled == false) {
			 // The flag is set before closeSession, so a close that throws is not retried by a
			 // later call.
			 this.cleanupCalled = true;
			 try {
				 this.session.closeSession();
				 SmartcardLogger.debug("Closing smartcard session");
			 }
			 catch(Exception e) {
				 SmartcardLogger.warn("Exception closing smartcard:" + e.getMessage());
				 SmartcardLogger.stackTrace(e);
			 }
		 }else {
			 SmartcardLogger.debug("NOT Closing smartcard session");
		 }
	}
}
