/*
 * Holds what the application keeps about one smartcard. Getters read fields from the token's
 * PKCS#11 TokenInfo through the card's slot. The label lives locally and is persisted on the token
 * as a Data object encoded with SmartcardTLV. addPKCS11Object writes the label, replacing the
 * object held in data, and restorePKCS11Object reads it back. The PIN attempts left come from the
 * session's device error.
 */
package com.cisco.dcbu.sme.smartcard;

import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.TokenInfo;
import iaik.pkcs.pkcs11.objects.Data;

public class SmartcardInfo {
	Smartcard smartcard;
	private String label;		/* label persisted in the smartcard */
	private String rsaCert;
	private Data data;		/* the data object handle */

	/* label identifiers in the smartcard */
	private static final String TLV_TYPE_LABEL = "LABEL";

	public static final long MAX_PIN_ATTEMPTS = 6;	/* the max pin attempts */

	/* getters for TokenInfo fields */
	public CryptokiVersion getFirmwareVersion() {
		return new CryptokiVersion(getTokenInfo().getFirmwareVersion());
	}

	public long getFreePrivateMemory() {
		return getTokenInfo().getFreePrivateMemory();
	}

	public long getFreePublicMemory() {
		return getTokenInfo().getFreePublicMemory();
	}

	public CryptokiVersion getHardwareVersion() {
		return new CryptokiVersion(getTokenInfo().getHardwareVersion());
	}

	public String getManufacturerId() {
		return getTokenInfo().getManufacturerID();
	}

	public long getMaxPinLen() {
		return getTokenInfo().getMaxPinLen();
	}

	public long getMinPinLen() {
		return getTokenInfo().getMinPinLen();
	}

	public String getModel() {
		return getTokenInfo().getModel();
	}

	public String getSerialNumber() {
		return getTokenInfo().getSerialNumber();
	}

	public long getTotalPrivateMemory() {
		return getTokenInfo().getTotalPrivateMemory();
	}

	public long getTotalPublicMemory() {
		return getTokenInfo().getTotalPublicMemory();
	}

	public String getLabel() {
		return label;
	}
	
	/**
	 * Dropping the data handle as well makes the next addPKCS11Object build a fresh template
	 * instead of reusing the previous object and destroying it.
	 */
	public void clearLabel() {
		label = null;
		data =  null;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getRsaCert() {
		return rsaCert;
	}

	public void setRsaCert(String rsaCert) {
		this.rsaCert = rsaCert;
	}

	/**
	 * Each call walks from smartcard to slot to token and fetches a fresh TokenInfo. On any
	 * failure it logs and returns null instead of throwing.
	 */
	public TokenInfo getTokenInfo() {
		try {
			return smartcard.getSmartcardSlot().getSlot().getToken().getTokenInfo();
		} catch(Exception e) {
			SmartcardLogger.warn("Exception reading smartcard token info:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			return null;
		}
	}

	public Data getData() {
		return this.data;
	}
	
	public void setData(Data data) {
		this.data = data;
	}
	
	public SmartcardInfo(Smartcard smartcard) {
		this.smartcard = smartcard;
	}
	public long getPinAttemptsLeft() {
		long sessionDeviceError = 0L;
		long pinAttempts = 0L;
		try {
			Session session = smartcard.getSession();
			// If this fails, sessionDeviceError stays 0, so the result below is 0 attempts, not
			// the maximum.
			sessionDeviceError = session.getSessionInfo().getDeviceError();
		}catch(Exception e) {
			SmartcardLogger.warn("Exception reading deviceError in session:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			/* continue */
		}
		/* the attempts left are kept in bits 16-23 of the device error */
		pinAttempts = (sessionDeviceError>>16) & 0xFF;

		// Example: a device error of 0x00030000 yields 3, while 0x00FF0000 yields 0xFF, which
		// becomes 6.
		if(pinAttempts == 0xFF) {
			/* not reported, assume the maximum */
			pinAttempts = MAX_PIN_ATTEMPTS;

		}
		return pinAttempts;
	}


	public void addPKCS11Object(Smartcard smartcard) {

		try {
			Session session = smartcard.getSession();

			// Reuses the existing handle as the template, or builds a token object labelled GLOBAL
			// with the user as application.
			Data dataObjectTemplate = data;
			if(dataObjectTemplate == null) {
				dataObjectTemplate = new Data();
				dataObjectTemplate.getApplication().setCharArrayValue(smartcard.getUser().toCharArray());
				dataObjectTemplate.getLabel().setCharArrayValue("GLOBAL".toCharArray());
				dataObjectTemplate.getToken().setBooleanValue(Boolean.TRUE);
			}
			// The value is reset first so the LABEL entry replaces, rather than follows, any
			// entries left in a reused template.
			dataObjectTemplate.getValue().setByteArrayValue(null);
			SmartcardTLV.addTLV(TLV_TYPE_LABEL, label, dataObjectTemplate.getValue());
			
			Data oldData = data;
			// The new object is created before the old one is destroyed, and data is assigned only
			// after creation succeeds, so a failed create leaves the old object and handle intact.
			data = (Data)session.createObject(dataObjectTemplate);
			/* delete old object */
			if(oldData != null) {
				session.destroyObject(oldData);
			}
		} catch(Exception e) {
			SmartcardLogger.warn("Exception initializing smartcard:" + e.getMessage());
			SmartcardLogger.stackTrace(e);
			throw new RuntimeException("Exception initializing smartcard:" + e.getMessage(), e);
		}
	}

	/* restore the label from the token data object. The data object contains a list of label-value pairs */
	public void restorePKCS11Object(Smartcard smartcard, Data data) {

		label = SmartcardTLV.getTLV(TLV_TYPE_LABEL, data.getValue());
	}

	public void print() {
		SmartcardLogger.info(getTokenInfo().toString());
		SmartcardLogger.info("SME Label: " + label);
	}

}
