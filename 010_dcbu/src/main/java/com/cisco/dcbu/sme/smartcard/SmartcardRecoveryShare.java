/*
 * Models one recovery share belonging to a cluster and moves it to and from a PKCS#11 Data object
 * on that cluster's smartcard. addPKCS11Object encodes the cluster name and ID plus every share
 * field as SmartcardTLV entries and replaces any object held in data. restorePKCS11Object decodes
 * such an object back into a share, resolving its cluster through the smartcard.
 * deletePKCS11Object destroys the stored object. Shares are matched and ordered by cluster and
 * master key version.
 */
package com.cisco.dcbu.sme.smartcard;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.objects.Data;

public class SmartcardRecoveryShare {
	private SmartcardCluster cluster;
	private String masterKeyVersion;
	private String shareVersion;
	private String guid;
	private String share;
	private String hdrVersion;
	private String cryptoAlgo;
	private String digestAlgo;
	private String digestData;
	private String keyDataLength;
	/**
	 * Handle of the token object holding this share. It is null until the share is stored or
	 * restored, and it serves both as the template and as the object to replace or delete.
	 */
	private Data data;

	/* TLV types */
    static final String TLV_TYPE_CLUSTER = "CLUSTER";
    /**
     * Like TLV_TYPE_CLUSTER above, these keys are shared by addPKCS11Object and
     * restorePKCS11Object; a field written under one key is recovered only if it is read back
     * under the same key.
     */
    static final String TLV_TYPE_CLUSTER_ID = "CLUSTER_ID";
    static final String TLV_TYPE_MK_VERSION = "MK_VERSION";
    static final String TLV_TYPE_SHARE_VERSION = "SHARE_VERSION";
    static final String TLV_TYPE_GUID= "GUID";
    static final String TLV_TYPE_SHARE = "SHARE";
    static final String TLV_TYPE_HDR_VERSION = "HDR_VERSION";
    static final String TLV_TYPE_CRYPTO_ALGO = "CRYPTO_ALGO";
    static final String TLV_TYPE_DIGEST_ALGO = "DIGEST_ALGO";
    static final String TLV_TYPE_DIGEST_DATA = "DIGEST_DATA";
    static final String TLV_TYPE_KEY_DATA_LENGTH = "KEY_DATA_LENGTH";

	public SmartcardRecoveryShare(SmartcardCluster cluster, String masterKeyVersion,
			String shareVersion, String guid, String share, String hdrVersion, String cryptoAlgo,
			String digestAlgo, String digestData, String keyDataLength) {
		this.cluster = cluster;
		this.masterKeyVersion = masterKeyVersion;
		this.shareVersion = shareVersion;
		this.guid = guid;
		this.share = share;
		this.hdrVersion = hdrVersion;
		this.cryptoAlgo = cryptoAlgo;
		this.digestAlgo = digestAlgo;
		this.digestData = digestData;
		this.keyDataLength = keyDataLength;
		// A new share has no token object yet, so its first addPKCS11Object creates one rather
		// than replacing one.
		data = null;
	}
	
	public SmartcardCluster getCluster() {
		return cluster;
	}

	public void setCluster(SmartcardCluster cluster) {
		this.cluster = cluster;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getMasterKeyVersion() {
		return masterKeyVersion;
	}

	public void setMasterKeyVersion(String masterKeyVersion) {
		this.masterKeyVersion = masterKeyVersion;
	}

	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}
	
	
	public String getShareVersion() {
		return shareVersion;
	}

	public void setShareVersion(String shareVersion) {
		this.shareVersion = shareVersion;
	}

	public Data getData() {
		return data;
	}
	
	public void setData(Data data) {
		this.data = data;
	}

	public String getHdrVersion() { return hdrVersion; }

	public void setHdrversion(String hdrVersion) { this.hdrVersion = hdrVersion; }

	public String getCryptoAlgo() {
		return cryptoAlgo;
	}

	public void setCryptoAlgo(String cryptoAlgo) {
		this.cryptoAlgo = cryptoAlgo;
	}

	public String getDigestAlgo() {
		return digestAlgo;
	}

	public void setDigestAlgo(String digestAlgo) {
		this.digestAlgo = digestAlgo;
	}

	public String getDigestData() {
		return digestData;
	}

	public void setDigestData(String digestData) {
		this.digestData = digestData;
	}

	public String getKeyDataLength() {
		return keyDataLength;
	}

	public void setKeyDataLength(String keyDataLength) {
		this.keyDataLength = keyDataLength;
	}

	public void print(String tab) {
		SmartcardLogger.info(tab+ "Master key version : " + masterKeyVersion);
		SmartcardLogger.debug(tab+ "Share version : " + shareVersion);
		SmartcardLogger.info(tab+ "GUID : " + guid);
		// Only the share's length is logged, never its content; share must not be null here.
		SmartcardLogger.debug(tab+ "Share : Length " + share.length());
		SmartcardLogger.debug(tab+ "HdrVersion " + hdrVersion);
		SmartcardLogger.debug(tab+ "cryptoAlgo " + cryptoAlgo);
		SmartcardLogger.debug(tab+ "digestAlgo " + digestAlgo);
		SmartcardLogger.debug(tab+ "digestData " + digestData);
		SmartcardLogger.debug(tab+ "keyDataLength " + keyDataLength);
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so it is used only when called with a
	 * SmartcardRecoveryShare argument. The GUID, the share text and the other fields are ignored.
	 */
	public boolean equals(SmartcardRecoveryShare rs) {
		if(getCluster().equals(rs.getCluster()) && getMasterKeyVersion().equals(rs.getMasterKeyVersion())) {
			return true;
		}
		return false;
	}
	
	public int compareTo(SmartcardRecoveryShare rs) {
		// Orders by cluster first, then by master key version as a plain string comparison, so
		// "10" sorts before "9".
		int ret = getCluster().compareTo(rs.getCluster());
		if(ret == 0) {
			 ret = getMasterKeyVersion().compareTo(rs.getMasterKeyVersion());
		}
		return ret;
	}
	
	public OperationStatus addPKCS11Object() {
		
		OperationStatus ret = new OperationStatus();
		
		try {

			// Failures anywhere below, including getting the session, are reported as Failure in
			// the returned status rather than thrown.
			Session session = cluster.getSmartcard().getSession();

			Data dataObjectTemplate = data;
			// A fresh template is marked token and private, so it persists on the card and is
			// visible only after login. It is labelled RECOVERY_SHARE, with the user as
			// application.
			if(dataObjectTemplate == null) {
				dataObjectTemplate = new Data();
				dataObjectTemplate.getApplication().setCharArrayValue(cluster.getSmartcard().getUser().toCharArray());
				dataObjectTemplate.getLabel().setCharArrayValue("RECOVERY_SHARE".toCharArray());
				dataObjectTemplate.getToken().setBooleanValue(Boolean.TRUE);
				dataObjectTemplate.getPrivate().setBooleanValue(Boolean.TRUE);
			}
			// The value is reset so the eleven entries below replace, rather than follow, what a
			// reused template already held.
			dataObjectTemplate.getValue().setByteArrayValue(null);

			SmartcardTLV.addTLV(TLV_TYPE_CLUSTER,  cluster.getClusterName(), dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_CLUSTER_ID, cluster.getClusterID(), dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_MK_VERSION, masterKeyVersion, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_SHARE_VERSION, shareVersion, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_GUID, guid, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_SHARE, share, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_HDR_VERSION, hdrVersion, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_CRYPTO_ALGO, cryptoAlgo, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_DIGEST_ALGO, digestAlgo, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_DIGEST_DATA, digestData, dataObjectTemplate.getValue());
			SmartcardTLV.addTLV(TLV_TYPE_KEY_DATA_LENGTH, keyDataLength, dataObjectTemplate.getValue());

			Data oldData = data;
			// Because the object is created before the old one is destroyed and data is assigned
			// only after creation, a failed create keeps the old object and handle.
			data = (Data)session.createObject(dataObjectTemplate);
			/* delete old object */
			if(oldData != null) {
				session.destroyObject(oldData);
			}
			ret.setStatus(OperationStatusEnum.Success);
			SmartcardLogger.debug(" Recoveryshare strored from smartcard");	
		} catch(Exception e) {
			SmartcardLogger.warn("Exception storing recoveryshare from smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			ret.setStatus(OperationStatusEnum.Failure);
		}
		
		return ret;
	}
	
	public OperationStatus deletePKCS11Object() {
		OperationStatus ret = new OperationStatus();
		try {
			Session session = cluster.getSmartcard().getSession();
			// The data field is not cleared after destroying, so it still refers to the removed
			// object.
			session.destroyObject(data);
			ret.setStatus(OperationStatusEnum.Success);
			SmartcardLogger.debug(" Recoveryshare deleted from smartcard");	
		} catch(Exception e) {
			SmartcardLogger.warn("Exception deleting recoveryshare from smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			ret.setStatus(OperationStatusEnum.Failure);
		}

		return ret;
	}

	public static SmartcardRecoveryShare restorePKCS11Object(Smartcard smartcard, Data data) {

		// Each field is looked up by its key in the object's value. The cluster is resolved by
		// name and ID through the smartcard rather than rebuilt.
		String clusterName = SmartcardTLV.getTLV(TLV_TYPE_CLUSTER, data.getValue());
		String clusterID = SmartcardTLV.getTLV(TLV_TYPE_CLUSTER_ID, data.getValue());
		String masterKeyVersion = SmartcardTLV.getTLV(TLV_TYPE_MK_VERSION, data.getValue());		
		String shareVersion = SmartcardTLV.getTLV(TLV_TYPE_SHARE_VERSION, data.getValue());		
		String guid = SmartcardTLV.getTLV(TLV_TYPE_GUID, data.getValue());		
		String share = SmartcardTLV.getTLV(TLV_TYPE_SHARE, data.getValue());
		String hdrVersion = SmartcardTLV.getTLV(TLV_TYPE_HDR_VERSION, data.getValue());
		String cryptoAlgo = SmartcardTLV.getTLV(TLV_TYPE_CRYPTO_ALGO, data.getValue());
		String digestAlgo = SmartcardTLV.getTLV(TLV_TYPE_DIGEST_ALGO, data.getValue());
		String digestData = SmartcardTLV.getTLV(TLV_TYPE_DIGEST_DATA, data.getValue());
		String keyDataLength = SmartcardTLV.getTLV(TLV_TYPE_KEY_DATA_LENGTH, data.getValue());

		SmartcardCluster cluster = smartcard.getSmartcardCluster(clusterName, clusterID);
		SmartcardRecoveryShare rs = new SmartcardRecoveryShare(cluster,  masterKeyVersion, shareVersion, guid, share, hdrVersion,
				cryptoAlgo, digestAlgo, digestData, keyDataLength);
		// Keeping the source object lets a later addPKCS11Object replace it and deletePKCS11Object
		// remove it.
		rs.setData(data);
		return rs;
	}

}
