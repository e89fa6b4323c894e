package com.cisco.dcbu.sme.smartcard;

import iaik.pkcs.pkcs11.Version;

/**
 * A major.minor version of a token's hardware or firmware, copied from the PKCS#11 version.
 */
public class CryptokiVersion {

	private byte major;
	private byte minor;

	public CryptokiVersion(Version version) {
		this.major = version.getMajor();
		this.minor = version.getMinor();
	}

	public byte getMajor() {
		return major;
	}

	public byte getMinor() {
		return minor;
	}

	public String toString() {
		return (major & 0xff) + "." + (minor & 0xff);
	}
}
