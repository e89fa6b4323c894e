package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sme.ckmc.ejb.api.OfflineKeyMgrCKMC;
import com.cisco.dcbu.sme.ckmc.security.KeyMaterial;
import com.cisco.dcbu.sme.ckmc.security.SaltGenerator;
import com.cisco.dcbu.sme.ckmc.security.TssLimits;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.KeyPairInfo;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyIndex;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMediaEncryptedData;
import com.cisco.dcbu.sme.xml.SMEMediaKey;
import com.cisco.dcbu.sme.xml.SMEMediaKeyDataTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMsgPlaintextKeyData;
import com.cisco.dcbu.sme.xml.SMEMsgSymmetricKeyData;
import com.cisco.dcbu.sme.xml.SMEPasswordKeyData;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.ejb.Stateless;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

/**
 * The offline key manager: key wrapping done here, with no switch, for the exports of archived
 * groups and for the master key rebuilt from recovery shares or a master key file.
 * <p>
 * Every wrapped form holds the key buffer that SMEKeyMapper.mapShareToMasterKey reads: key length
 * at offset 4, authentication key length at 8, key data length at 10, the key data from 11, here
 * padded with zeros to a multiple of 8. A clear key holds its key data alone (Base64, as the
 * mapper leaves the master key). The switch's own formats are not shown in this program, so the
 * plainest standard forms stand in for them: a key wrapped by another key is the buffer under AES
 * key wrap (RFC 3394), its AES key being the wrapping key's data less its authentication key; a
 * password-wrapped key is a 16-byte salt followed by the buffer under AES key wrap with a key
 * derived from the password by PBKDF2 (the key material of KeyMaterial: PKCS #5 v2, HMAC-SHA1, 10000
 * iterations, 256 bits) from a salt of SaltGenerator; the
 * recovery shares are Shamir shares of the master key's buffer, bytewise over GF(2^8) (the AES
 * polynomial), the share index being the point.
 * <p>
 * unwrapKey takes the wrapped key first, as its callers give it; generateKeyPair has no caller.
 */
@Stateless
public class OfflineKeyMgrCKMCBean implements Serializable, OfflineKeyMgrCKMC {

	static Logger _Logger = Logger.getLogger("KMC");

	private static final SaltGenerator SALT = new SaltGenerator();

	@Override
	public KeyPairInfo generateKeyPair(String clusterId) {
		throw new UnsupportedOperationException("generateKeyPair has no caller");
	}

	/**
	 * The master key from the first shareThreshold shares, named by the first share's cluster and
	 * master key GUID.
	 */
	@Override
	public SMEKey assembleMasterkey(ArrayList<ClusterRecoveryShareInfo> shares, int shareThreshold) throws SMEException {
		if (shares == null || shares.size() < shareThreshold)
			throw new SMEProcessingException("The master key needs " + shareThreshold + " recovery shares");
		byte[] buffer = null;
		for (int i = 0; i < shareThreshold; i++) {
			// the Lagrange coefficient of share i at 0
			int l = 1;
			for (int j = 0; j < shareThreshold; j++)
				if (j != i) {
					int xj = shares.get(j).getShareIndex();
					l = mul(l, mul(xj, inverse(xj ^ shares.get(i).getShareIndex())));
				}
			byte[] y = Base64.decodeBase64(shares.get(i).getShare());
			if (buffer == null)
				buffer = new byte[y.length];
			for (int b = 0; b < buffer.length; b++)
				buffer[b] ^= mul(y[b] & 0xff, l);
		}
		SMEKey key = new SMEKey();
		SMEKeyIndex index = new SMEKeyIndex();
		index.setCluster_Name(shares.get(0).getClusterName());
		index.setGUID(shares.get(0).getMasterKeyGUID());
		key.setIndex(index);
		key.setData(new SMEKeyData());
		key.getData().setKey_Type(SMEKeyTypeEnum.KEY___TYPE___MASTER___KEY);
		key.getData().setKey_Data(clear(buffer));
		return key;
	}

	@Override
	public SMEKey unwrapKey(SMEKey secKey, SMEKey wrapKey) throws SMEException {
		byte[] wrapped = Base64.decodeBase64(secKey.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data().getEncrypted_Data());
		// the key manager keeps 128 Base64 characters (96 bytes) of it and pads them (KeyMessage)
		if (wrapped.length > 96)
			wrapped = Arrays.copyOf(wrapped, 96);
		try {
			return withKeyData(secKey, clear(crypt(Cipher.DECRYPT_MODE, aesKey(wrapKey), wrapped)));
		} catch (GeneralSecurityException e) {
			_Logger.warn("Failed to unwrap key " + secKey.getIndex().getGUID() + ": " + e.getMessage());
			throw new SMEProcessingException("Failed to unwrap key " + secKey.getIndex().getGUID());
		}
	}

	@Override
	public SMEKey wrapKey(SMEKey wrapKey, SMEKey secKey) throws SMEException {
		SMEMsgSymmetricKeyData symmetric = new SMEMsgSymmetricKeyData();
		try {
			symmetric.setEncrypted_Data(Base64.encodeBase64String(crypt(Cipher.ENCRYPT_MODE, aesKey(wrapKey), buffer(secKey))));
		} catch (GeneralSecurityException e) {
			throw new SMEProcessingException("Failed to wrap key " + secKey.getIndex().getGUID() + ": " + e.getMessage());
		}
		symmetric.setWrapped_By_GUID(wrapKey.getIndex().getGUID());
		SMEMediaEncryptedData data = new SMEMediaEncryptedData();
		data.setSymmetric_Key_Data(symmetric);
		return withKeyData(secKey, mediaKey(secKey.getData().getKey_Data().getKey_Length(), data));
	}

	/**
	 * The key buffer of a password-wrapped key, as its clear data; null where the password does not
	 * open it.
	 */
	@Override
	public SMEKey unwrapPasswordKey(SMEKey secKey, String password) throws SMEException {
		byte[] data = Base64.decodeBase64(secKey.getData().getKey_Data().getEncrypted_Data().getPassword_Key_Data().getEncrypted_Data());
		try {
			byte[] buffer = crypt(Cipher.DECRYPT_MODE, passwordKey(password, Arrays.copyOf(data, 16)), Arrays.copyOfRange(data, 16, data.length));
			SMEMediaKey key = clear(buffer);
			key.getEncrypted_Data().getPlaintext_Key_Data().setPlaintextKey_Data(Base64.encodeBase64String(buffer));
			return withKeyData(secKey, key);
		} catch (GeneralSecurityException e) {
			_Logger.warn("Failed to unwrap key " + secKey.getIndex().getGUID() + " with the password: " + e.getMessage());
			return null;
		}
	}

	@Override
	public SMEKey wrapPasswordKey(SMEKey secKey, String password) throws SMEException {
		byte[] salt = SALT.generateSalt(16);
		SMEPasswordKeyData passwordData = new SMEPasswordKeyData();
		try {
			byte[] wrapped = crypt(Cipher.ENCRYPT_MODE, passwordKey(password, salt), buffer(secKey));
			byte[] data = Arrays.copyOf(salt, salt.length + wrapped.length);
			System.arraycopy(wrapped, 0, data, salt.length, wrapped.length);
			passwordData.setEncrypted_Data(Base64.encodeBase64String(data));
		} catch (GeneralSecurityException e) {
			throw new SMEProcessingException("Failed to wrap key " + secKey.getIndex().getGUID() + " with the password: " + e.getMessage());
		}
		SMEMediaEncryptedData data = new SMEMediaEncryptedData();
		data.setPassword_Key_Data(passwordData);
		return withKeyData(secKey, mediaKey(secKey.getData().getKey_Data().getKey_Length(), data));
	}

	/** The key buffer of a clear key. */
	private static byte[] buffer(SMEKey key) {
		SMEMsgPlaintextKeyData plain = key.getData().getKey_Data().getEncrypted_Data().getPlaintext_Key_Data();
		byte[] data = Base64.decodeBase64(plain.getPlaintextKey_Data());
		byte[] buffer = new byte[(11 + data.length + 7) / 8 * 8];
		buffer[4] = (byte) key.getData().getKey_Data().getKey_Length();
		buffer[8] = (byte) plain.getAuth_Key_Len();
		buffer[10] = (byte) data.length;
		System.arraycopy(data, 0, buffer, 11, data.length);
		return buffer;
	}

	/** The clear key of a key buffer. */
	private static SMEMediaKey clear(byte[] buffer) {
		SMEMsgPlaintextKeyData plain = new SMEMsgPlaintextKeyData();
		plain.setAuth_Key_Len(buffer[8] & 0xff);
		plain.setKey_Data_Length(buffer[10] & 0xff);
		plain.setPlaintextKey_Data(Base64.encodeBase64String(Arrays.copyOfRange(buffer, 11, 11 + plain.getKey_Data_Length())));
		SMEMediaEncryptedData data = new SMEMediaEncryptedData();
		data.setPlaintext_Key_Data(plain);
		SMEMediaKey key = mediaKey(buffer[4] & 0xff, data);
		key.setKey_Data_Type(SMEMediaKeyDataTypeEnum.KEY___DATA___TYPE___CLEAR);
		return key;
	}

	private static SMEMediaKey mediaKey(int keyLength, SMEMediaEncryptedData data) {
		SMEMediaKey key = new SMEMediaKey();
		key.setKey_Length(keyLength);
		key.setEncrypted_Data(data);
		return key;
	}

	/** A copy of the key (its index and data) with other key data. */
	private static SMEKey withKeyData(SMEKey key, SMEMediaKey keyData) {
		SMEKeyData from = key.getData();
		SMEKeyData data = new SMEKeyData();
		data.setCloned_By_GUID(from.getCloned_By_GUID());
		data.setCreation_Time(from.getCreation_Time());
		data.setDeletion_Time(from.getDeletion_Time());
		data.setKey_Entity(from.getKey_Entity());
		data.setKey_Type(from.getKey_Type());
		data.setMaster_Key_GUID(from.getMaster_Key_GUID());
		data.setStatus(from.getStatus());
		data.setVersion(from.getVersion());
		data.setKey_Data(keyData);
		SMEKey copy = new SMEKey();
		copy.setIndex(key.getIndex());
		copy.setData(data);
		return copy;
	}

	/** The AES key of a clear wrapping key: its key data less the authentication key after it. */
	private static byte[] aesKey(SMEKey wrapKey) {
		SMEMsgPlaintextKeyData plain = wrapKey.getData().getKey_Data().getEncrypted_Data().getPlaintext_Key_Data();
		byte[] data = Base64.decodeBase64(plain.getPlaintextKey_Data());
		return Arrays.copyOf(data, data.length - plain.getAuth_Key_Len());
	}

	private static byte[] passwordKey(String password, byte[] salt) {
		KeyMaterial material = new KeyMaterial();
		material.init(password.getBytes(StandardCharsets.UTF_8), salt, 10000, 256);
		return material.getSecretKeySpec(0, 32).getEncoded();
	}

	/** AES key wrap (RFC 3394) of data, whose length is a multiple of 8. */
	private static byte[] crypt(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/KW/NoPadding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	/** Product in GF(2^8) with the AES polynomial. */
	private static int mul(int a, int b) {
		int p = 0;
		for (; b != 0; b >>= 1, a = (a << 1) ^ ((a & 0x80) != 0 ? 0x11b : 0))
			if ((b & 1) != 0)
				p ^= a;
		return p;
	}

	/** a^254: the order of the nonzero elements is 255, so this is a's inverse. */
	private static int inverse(int a) {
		int r = 1;
		for (int i = 0; i < TssLimits.GF2_8_ORDER - 1; i++)
			r = mul(r, a);
		return r;
	}
}
