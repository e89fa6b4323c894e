package com.cisco.dcbu.sme.smartcard;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.Session;
import iaik.pkcs.pkcs11.objects.KeyPair;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.wrapper.PKCS11Constants;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

/**
 * The RSA key pair of a smartcard. The private key never leaves the card: unwrapping runs on the
 * token, while wrapping for a peer card uses that card's public key.
 */
public class SmartcardRSA {

	/* RSA key length generated on the card */
	private static final long MODULUS_BITS = 2048;
	private static final byte[] PUBLIC_EXPONENT = { 0x01, 0x00, 0x01 };
	private static final String CIPHER = "RSA/ECB/PKCS1Padding";

	private RSAPublicKey rsaPublicKey;
	private RSAPrivateKey rsaPrivateKey;

	public SmartcardRSA(RSAPublicKey rsaPublicKey, RSAPrivateKey rsaPrivateKey) {
		this.rsaPublicKey = rsaPublicKey;
		this.rsaPrivateKey = rsaPrivateKey;
	}

	public RSAPublicKey getRsaPublicKey() {
		return rsaPublicKey;
	}

	/**
	 * Generates a new key pair on the card of the logged in smartcard, private and not
	 * extractable, kept on the token. Returns null when the card fails to generate it.
	 */
	public static SmartcardRSA generateRSAKeyPair(Smartcard sc) {
		try {
			Session session = sc.getSession();

			RSAPublicKey publicTemplate = new RSAPublicKey();
			publicTemplate.getModulusBits().setLongValue(Long.valueOf(MODULUS_BITS));
			publicTemplate.getPublicExponent().setByteArrayValue(PUBLIC_EXPONENT);
			publicTemplate.getToken().setBooleanValue(Boolean.TRUE);
			publicTemplate.getEncrypt().setBooleanValue(Boolean.TRUE);

			RSAPrivateKey privateTemplate = new RSAPrivateKey();
			privateTemplate.getToken().setBooleanValue(Boolean.TRUE);
			privateTemplate.getPrivate().setBooleanValue(Boolean.TRUE);
			privateTemplate.getSensitive().setBooleanValue(Boolean.TRUE);
			privateTemplate.getExtractable().setBooleanValue(Boolean.FALSE);
			privateTemplate.getDecrypt().setBooleanValue(Boolean.TRUE);

			KeyPair keyPair = session.generateKeyPair(Mechanism.get(PKCS11Constants.CKM_RSA_PKCS_KEY_PAIR_GEN),
					publicTemplate, privateTemplate);
			return new SmartcardRSA((RSAPublicKey) keyPair.getPublicKey(), (RSAPrivateKey) keyPair.getPrivateKey());
		} catch (Exception e) {
			SmartcardLogger.warn("Failed to generate the RSA key pair: " + e.getMessage());
			SmartcardLogger.stackTrace(e);
			return null;
		}
	}

	/**
	 * Decrypts one block with the card's private key, on the card.
	 */
	public byte[] unwrapKey(Smartcard sc, byte[] wrappedKey) throws Exception {
		Session session = sc.getSession();
		session.decryptInit(Mechanism.get(PKCS11Constants.CKM_RSA_PKCS), rsaPrivateKey);
		return session.decrypt(wrappedKey);
	}

	/**
	 * Encrypts the key with the peer card's public key, given as its X.509 encoding. Returns null
	 * when the key cannot be wrapped.
	 */
	public byte[] wrapKey(Smartcard sc, byte[] key, byte[] peerRSAPublicKey) {
		try {
			PublicKey peerKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(peerRSAPublicKey));
			Cipher cipher = Cipher.getInstance(CIPHER);
			cipher.init(Cipher.ENCRYPT_MODE, peerKey);
			return cipher.doFinal(key);
		} catch (Exception e) {
			SmartcardLogger.warn("Failed to wrap key: " + e.getMessage());
			SmartcardLogger.stackTrace(e);
			return null;
		}
	}

	/**
	 * The card's public key in its X.509 encoding, as base64 text when base64 is set.
	 */
	public String getPublicKeyEncoded(boolean base64) {
		try {
			BigInteger modulus = new BigInteger(1, rsaPublicKey.getModulus().getByteArrayValue());
			BigInteger exponent = new BigInteger(1, rsaPublicKey.getPublicExponent().getByteArrayValue());
			byte[] encoded = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(modulus, exponent)).getEncoded();
			return base64 ? new String(Base64.encodeBase64Chunked(encoded)) : new String(encoded, "ISO-8859-1");
		} catch (Exception e) {
			SmartcardLogger.warn("Failed to encode public key: " + e.getMessage());
			SmartcardLogger.stackTrace(e);
			return null;
		}
	}

	/**
	 * The X.509 encoding of a public key given as base64 text by getPublicKeyEncoded.
	 */
	public static byte[] getPublicKeySpec(String publicKeyEncoded) {
		return Base64.decodeBase64(publicKeyEncoded.getBytes());
	}
}
