/*
 * Creates, reads and updates Java key stores and X.509 certificates: it builds either a
 * self-signed RSA certificate or one signed by an existing CA key, and saves each with its private
 * key in a new JKS file. Other methods import, export and look up certificates and keys. Key
 * stores are opened by file suffix in loadKeyStore, which the lookup helpers and createKSWithCA
 * depend on. Certificate files are read one certificate at a time into numbered aliases. The
 * file-level helpers log failures and return null or do nothing, while the decoding, generating
 * and store-creating methods throw.
 */
package com.cisco.dcbu.install.model;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.EncodedKeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.interfaces.PKCS12BagAttributeCarrier;
import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.bouncycastle.x509.extension.AuthorityKeyIdentifierStructure;
import org.bouncycastle.x509.extension.SubjectKeyIdentifierStructure;

/**
 * Utility class to generate a SSKS with a self-signed certificate 
 */
public class TrustTool {
	
	private static Logger logger = Logger.getLogger(TrustTool.class);
	
	//entry names in the key store
	public static final String FMCA_ALIAS = "fmca";
	/**
	 * Alias for generated private keys and their chains, the base alias loadKeyStore gives
	 * certificates read from .pem or .der files, and the alias createKSWithCA reads the CA key
	 * from; FMCA_ALIAS only names the trusted CA entry createKSWithCA adds.
	 */
	public static final String SME_ALIAS = "sme";

	//password for the key stores and their private keys
	private static final String PASSWORD = "<KEYSTORE_PASSWORD>";
	
	/**
	 * Used only for RSA key generation; because the instance is passed directly, it works without
	 * being registered, unlike the "BC" name used for signing.
	 */
	private static final Provider PROV = new org.bouncycastle.jce.provider.BouncyCastleProvider();
	
	/**
	 * Joined with "WithRSA" to form the signature algorithm SHA256WithRSA.
	 */
	private static final String HASH_ALG = "SHA256";
	
	private static final String KEY_ALG = "RSA";
	private static final String STORE_TYPE = "JKS";
	private static final String STORE_PASSWD = PASSWORD;
	private static final String KEY_PASSWD = PASSWORD;
	private static final int KEY_SIZE = 2048;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms, used to backdate notBefore by one day.
	 */
	private static final long DAY_IN_MILLIS = 86400000L;
	/**
	 * 365 days of 86,400 s is 31,536,000 s; times 30 gives 946,080,000 s, a 30-year lifetime that
	 * ignores leap days.
	 */
	private static final long EXPIRE_YEAR_IN_SECS = 31536000L * 30L;
	/**
	 * 946,080,000,000 ms, far inside long range, added to the current time for notAfter.
	 */
	private static final long EXPIRE_YEAR_IN_MILLIS = EXPIRE_YEAR_IN_SECS * 1000L;
	
	/**
	 * Appends every certificate in certFile to the key store at path store and rewrites that file.
	 * If store cannot be opened, fis stays null and load(null, ...) starts an empty store, so the
	 * file is then created. The first certificate gets alias and later ones alias1, alias2 and so
	 * on, overwriting same-named certificate entries. Failures are logged, not thrown.
	 */
	public static void importX509Cert(String store, String certFile, String alias) {
		KeyStore keystore = null;
		FileInputStream fis = null;
		try {
			keystore = KeyStore.getInstance(KeyStore.getDefaultType());
			try {
				fis = new FileInputStream(store);
			} catch (Exception ex) {
				logger.error("Unable to load " + store);
			}
			// The store uses the platform default type and the class password for both reading and
			// writing, so a store saved under another password fails to load here.
			keystore.load(fis == null ? null : fis, PASSWORD.toCharArray());

			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(certFile));
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			int certNum = 0;
			// The loop ends when the buffered stream reports no bytes left, so a file holding
			// several concatenated certificates gives one entry per certificate.
			while (bis.available() > 0) {
				Certificate cert = cf.generateCertificate(bis);
				String aliasCert = certNum == 0 ? alias : (alias + certNum);
				keystore.setCertificateEntry(aliasCert, cert);
				certNum++;
			}
			FileOutputStream keyStoreOutputStream = new FileOutputStream(store);
			keystore.store(keyStoreOutputStream, PASSWORD.toCharArray());
			keyStoreOutputStream.close();
		} catch (Exception ex) {
			logger.error("Unable to import cert with alias " + alias + " into keystore " + store + ": " + ex.getMessage());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
					logger.error("Unable to close file " + store + ": " + ex.getMessage());
				}
			}	
		}
	}
	
	// Exports a certificate onto a file, either DER-encoded or PEM-encoded.
	public static void export(Certificate cert, File file, boolean binary) {
		try {
			// When binary is true, the DER bytes are written unchanged; otherwise they are
			// Base64-encoded on a single unwrapped line between BEGIN and END CERTIFICATE markers.
			byte [] buf = cert.getEncoded();
			FileOutputStream os = new FileOutputStream(file);
			if (binary) {
				os.write(buf);
			} else {
				Writer wr = new OutputStreamWriter(os, Charset.forName("UTF-8"));
				wr.write("-----BEGIN CERTIFICATE-----\n");
				String bin = new String(Base64.encodeBase64(buf));
				wr.write(bin);
				wr.write("\n-----END CERTIFICATE-----\n");
				// The writer is never closed, so this flush is what moves its buffered characters
				// into os before os.close().
				wr.flush();
			}
			os.close();
		} catch (CertificateEncodingException e) {
			logger.error("Encoding error: " + e.getMessage());
		} catch (IOException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * Parses one certificate through the JDK's SUN provider, named explicitly; null data gives
	 * null, while malformed data throws.
	 */
	public static X509Certificate getCert(byte[] data) throws Exception {
		if (data == null) {
			return null;
		}
		InputStream in = new ByteArrayInputStream(data);
		CertificateFactory fact = CertificateFactory.getInstance("X.509", "SUN");
		return (X509Certificate) fact.generateCertificate(in);
	}
	
	/**
	 * Decodes an unencrypted PKCS#8 DER private key for the given algorithm, such as RSA; bad
	 * bytes or an unknown algorithm throw.
	 */
	public static PrivateKey getPrivateKey(byte[] data, String alg) throws Exception {
		KeyFactory keyFactory = KeyFactory.getInstance(alg);
		EncodedKeySpec privateKeySpec  = new PKCS8EncodedKeySpec(data);
		return keyFactory.generatePrivate(privateKeySpec);
	}
	
	/**
	 * generate a self-signed certificate
	 * 
	 * @param ksFile the keystore containing the newly generated certificate
	 * @param CN the common name used in the new certificate
	 */
	public static Certificate generateSSKS(String CN, File ksFile) throws Exception {
		// Builds a 2048-bit RSA pair and an X.509 version 1 certificate with the same issuer and
		// subject, serial number set to the current milliseconds, valid from one day ago for 30
		// years. The certificate is signed with its own private key, checked, and saved as the
		// only entry, SME_ALIAS, of a new JKS at ksFile, replacing that file.
		Date startDate = new Date(System.currentTimeMillis() - (DAY_IN_MILLIS)); 
		Date expiryDate = new Date(System.currentTimeMillis() + EXPIRE_YEAR_IN_MILLIS);

		BigInteger serialNumber = BigInteger.valueOf(System.currentTimeMillis());
		KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(KEY_ALG, PROV);

		keyGenerator.initialize(KEY_SIZE);

		KeyPair keyPair = keyGenerator.generateKeyPair();

		X509V1CertificateGenerator certGen = new X509V1CertificateGenerator();
		// CN is inserted as is, so commas or other DN special characters in it would be parsed as
		// separators or rejected by X500Principal.
		X500Principal dnName = new X500Principal("CN=" + CN + ", "
				+ "OU=Data Center, O=Cisco Systems, L=San Jose, ST=CA, C=US");

		certGen.setSerialNumber(serialNumber);
		certGen.setIssuerDN(dnName);
		certGen.setNotBefore(startDate);
		certGen.setNotAfter(expiryDate);
		certGen.setSubjectDN(dnName);  // note: same as issuer
		certGen.setPublicKey(keyPair.getPublic());
		certGen.setSignatureAlgorithm(HASH_ALG + "WithRSA");

		// Registers Bouncy Castle so the "BC" name passed to generate resolves; addProvider does
		// nothing if a provider with that name is already installed.
		java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		X509Certificate certificate = certGen.generate(keyPair.getPrivate(), "BC");
		// verify the new certificate
		certificate.checkValidity();
		// Verifying with its own public key confirms the self-signature; this check or
		// checkValidity throws before anything is written.
		certificate.verify(keyPair.getPublic());
		logger.info("Issuer DN: " + certificate.getIssuerDN());
		logger.info("Subject DN: " + certificate.getSubjectDN());
		logger.info("Not after: " + certificate.getNotAfter());
		logger.info("Not before: " + certificate.getNotBefore());
		logger.info("Serial No: " + certificate.getSerialNumber());
		logger.info("Signature Alg: " + certificate.getSigAlgName());
		logger.info("Signature Alg OID: " + certificate.getSigAlgOID());

		KeyStore keyStore = null;
		String storeType = STORE_TYPE;
		keyStore = KeyStore.getInstance(storeType);
		// load(null, ...) creates an empty in-memory store, and the key entry below uses the same
		// password as the store.
		keyStore.load(null, STORE_PASSWD.toCharArray());
		X509Certificate[] chain = new X509Certificate[1];
		chain[0] = certificate;
		keyStore.setKeyEntry(SME_ALIAS, keyPair.getPrivate(),
				KEY_PASSWD.toCharArray(),
				chain);
		// Store The Key
		FileOutputStream keyStoreOutputStream = new FileOutputStream(ksFile); 
		keyStore.store(keyStoreOutputStream, STORE_PASSWD.toCharArray());
		keyStoreOutputStream.close();
		return certificate;
	}

	/**
	 * Reads each certificate from the caller's stream into a new in-memory store of the default
	 * type as trusted entries alias, alias1, alias2 and so on. The caller owns and closes the
	 * stream. An empty stream gives an empty store, and a parse error throws.
	 */
	public static KeyStore getCertStoreFromPemFile(FileInputStream trustedServerCertsFile, String alias) throws Exception {
		KeyStore trustedServerCerts = null;
		
		trustedServerCerts = KeyStore.getInstance(KeyStore.getDefaultType());
		trustedServerCerts.load(null, null);
		BufferedInputStream bis = new BufferedInputStream(trustedServerCertsFile);
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		int certNum = 0;
		while (bis.available() > 0) {
			Certificate cert = cf.generateCertificate(bis);
			String aliasCert = certNum == 0 ? alias : (alias + certNum);
			trustedServerCerts.setCertificateEntry(aliasCert, cert);
			certNum++;
		}
		return trustedServerCerts;
	}	

	/**
	 * Chooses the format by case-sensitive suffix: .jks and .p12 load as those store types, while
	 * .der and .pem become a certificate-only store with base alias SME_ALIAS. A null password is
	 * passed, so for JKS the integrity check is skipped, and private keys still need their own
	 * password later. A null name, an unknown suffix such as .cer, or any load error returns null,
	 * and the handle is closed in every case.
	 */
	public static KeyStore loadKeyStore(String certFileName) {
		KeyStore keystore = null;
		FileInputStream ksHandle = null;
		try {
			if (certFileName != null) {
				ksHandle = new FileInputStream(certFileName);
				if (certFileName.endsWith(".jks")) {
					keystore = KeyStore.getInstance("JKS");
					keystore.load(ksHandle, null);
				} else if (certFileName.endsWith(".p12")) {
					keystore = KeyStore.getInstance("PKCS12");
					keystore.load(ksHandle, null);
				} else if (certFileName.endsWith(".der") || certFileName.endsWith(".pem")) {
					keystore = getCertStoreFromPemFile(ksHandle, SME_ALIAS);
				} else {
					throw new Exception("Unrecognizable file format.");
				}
			}
		} catch (Exception e) {
			logger.error("Error loading file: " + e.getMessage());
		} finally {
			try {
				if (ksHandle != null) {
					ksHandle.close();
				}
			} catch (Exception e) {
				logger.error("Error closing handle: " + e.getMessage());
			}
		}			
		return keystore;
	}

	/**
	 * Pairs the private key under alias with the public key of that alias's certificate. Returns
	 * null when the entry is missing, is not a private key, or cannot be recovered with password.
	 */
	public static KeyPair getPrivateKey(KeyStore keystore, String alias, char[] password) {
		try {
			Key key = keystore.getKey(alias, password);
			if (key instanceof PrivateKey) {
				Certificate cert = keystore.getCertificate(alias);
				PublicKey publicKey = cert.getPublicKey();
				return new KeyPair(publicKey, (PrivateKey)key);
			}
		} catch (UnrecoverableKeyException e) {
			logger.error(e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			logger.error(e.getMessage());
		} catch (KeyStoreException e) {
			logger.error(e.getMessage());
		}
		return null;
	}

	/**
	 * Returns null when the store cannot be loaded, when alias is not a key entry, or when the
	 * entry holds a non-private key. It also returns null when recovery fails, including a null
	 * password, since that exception is caught inside the try.
	 */
	public static Key getPrivateKey(String ks, String alias, String password) {
		KeyStore store = loadKeyStore(ks);
		if (store == null) {
			return null;
		}
		Key privateKey = null;
		try {
			if (!store.isKeyEntry(alias)) {
				logger.error(alias + " is not a key entry of " + ks);
				return null;
			}
			privateKey = store.getKey(alias, password.toCharArray());
			if (privateKey instanceof PrivateKey) {
				return privateKey;
			}
		} catch (Exception ex) {
			logger.error("Unable to get private key from " + ks);
		}
		return null;
	}
	
	/**
	 * Returns the certificate at alias, which for a key entry is the first certificate of its
	 * chain. Returns null when the store fails to load or the alias is absent.
	 */
	public static Certificate getCert(String ks, String alias, String password) {
		KeyStore store = loadKeyStore(ks);
		if (store == null) {
			return null;
		}
		
		try {
			return store.getCertificate(alias);
		} catch (KeyStoreException e) {
			logger.error("Unable to get certificate " + alias + " from " + ks);
			return null;
		}
	}
	
	/**
	 * Writes a new JKS at outFile whose only entry, alias, holds privateKey with a one-certificate
	 * chain. The entry is protected by the class password while the file uses the caller's
	 * password, so reading the key back needs both. Wrong argument types are rejected before
	 * anything is created.
	 */
	public static void createKS(Certificate cert, Key privateKey, String outFile, String alias, String password) throws Exception {
		if (!(cert instanceof X509Certificate)) {
			throw new IllegalArgumentException("Cannot create keystore, not a X509 certificate.");
		}
		if (!(privateKey instanceof PrivateKey)) {
			throw new IllegalArgumentException("Cannot create keystore, not a private key");
		}
		
		KeyStore keyStore = null;
		keyStore = KeyStore.getInstance("JKS");
		keyStore.load(null, PASSWORD.toCharArray());
		java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		
		X509Certificate[] chain = new X509Certificate[1];
		chain[0] = (X509Certificate) cert;
		keyStore.setEntry(alias, 
				new KeyStore.PrivateKeyEntry((PrivateKey) privateKey, chain), 
				new KeyStore.PasswordProtection(PASSWORD.toCharArray()));
		
		// Store The Key
		FileOutputStream keyStoreOutputStream = new FileOutputStream(outFile); 
		keyStore.store(keyStoreOutputStream, password.toCharArray());
		keyStoreOutputStream.close();
		
	}
	/**
	 * Create a new KS using CA to issue the server certificate.
	 * 
	 * @param caKs
	 * @param subCN
	 * @param newKS
	 * @throws Exception
	 */
	public static void createKSWithCA(String caKs, String subCN, File newKS) throws Exception {
		// Issues a certificate from the CA key under SME_ALIAS in caKs and stores it in a new JKS
		// at newKS. The suffix of caKs picks its format, and the CA key must open with the class
		// password. A missing key entry is only warned about, but getKey then returns no private
		// key, so the method throws at the check below.
		KeyStore ks = loadKeyStore(caKs);
		if (ks == null) {
			throw new RuntimeException("Failed to load CA " + caKs  + ",cannot create keystore.");
		}
		if (!ks.isKeyEntry(SME_ALIAS)){
			logger.warn(SME_ALIAS + " is not key entry");
		}
		X509Certificate caCert = (X509Certificate) ks.getCertificate(SME_ALIAS);
		Key caKey = ks.getKey(SME_ALIAS, PASSWORD.toCharArray());
		if (!(caKey instanceof PrivateKey)) {
			logger.error("sme is not a private key");
			throw new RuntimeException("Not a private key");
		}
		
		PrivateKey caPrivKey = (PrivateKey) caKey;
		PublicKey caPubKey = caCert.getPublicKey();
		
		// The private-key cast to PKCS12BagAttributeCarrier below relies on this pair coming from
		// the Bouncy Castle provider.
		KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(KEY_ALG, PROV);
		keyGenerator.initialize(KEY_SIZE);
		KeyPair key = keyGenerator.generateKeyPair();
		PublicKey publicKey = key.getPublic();
		PrivateKey privateKey = key.getPrivate();
		
		KeyStore keyStore = null;
		keyStore = KeyStore.getInstance(STORE_TYPE);
		keyStore.load(null, STORE_PASSWD.toCharArray());
		java.security.Security.addProvider(new org.bouncycastle.jce.provider.BouncyCastleProvider());
		
		X509Certificate[] chain = new X509Certificate[2];

		X509V3CertificateGenerator certGen = new X509V3CertificateGenerator();
		// Only the subject comes from subCN; the issuer is copied from the CA certificate's
		// subject so the two names match exactly.
		X500Principal subjectName = new X500Principal("CN=" + subCN + ", "
				+ "OU=Data Center, O=Cisco Systems, L=San Jose, ST=CA, C=US");
		certGen.setSerialNumber(BigInteger.valueOf(System.currentTimeMillis()));
		certGen.setIssuerDN(caCert.getSubjectX500Principal());
		certGen.setNotBefore(new Date(System.currentTimeMillis() - DAY_IN_MILLIS));
		certGen.setNotAfter(new Date(System.currentTimeMillis() + (EXPIRE_YEAR_IN_MILLIS)));
		certGen.setSubjectDN(subjectName);
		certGen.setPublicKey(publicKey);
		certGen.setSignatureAlgorithm(HASH_ALG + "WithRSA");
		
		// Both key identifiers are non-critical: the authority identifier comes from the CA public
		// key and the subject identifier from the new key, linking the certificate to its issuer
		// by key.
		certGen.addExtension(X509Extensions.AuthorityKeyIdentifier, false, new AuthorityKeyIdentifierStructure(caPubKey));
		certGen.addExtension(X509Extensions.SubjectKeyIdentifier, false, new SubjectKeyIdentifierStructure(publicKey));
		
		X509Certificate certificate = certGen.generateX509Certificate(caPrivKey, "BC");

		// Confirms the CA signature and that the current time lies in the validity range; either
		// failure throws before any file is written.
		certificate.verify(caPubKey);
		certificate.checkValidity();
		logger.info("Issuer DN: " + certificate.getIssuerDN());
		logger.info("Subject DN: " + certificate.getSubjectDN());
		logger.info("Not after: " + certificate.getNotAfter());
		logger.info("Not before: " + certificate.getNotBefore());
		logger.info("Serial No: " + certificate.getSerialNumber());		
		logger.info("Signature Alg: " + certificate.getSigAlgName());
		logger.info("Signature Alg OID: " + certificate.getSigAlgOID());
		
		// Set certificate attributes
		PKCS12BagAttributeCarrier      bagAttr = (PKCS12BagAttributeCarrier)certificate;

        // The certificate and, below, the private key get the same friendlyName and a localKeyId
        // derived from the new public key, so the two carry matching attributes.
        bagAttr.setBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(SME_ALIAS));
        bagAttr.setBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, new SubjectKeyIdentifierStructure(publicKey));		
		
        // A key entry's chain runs from the end-entity certificate first to its issuer, so the CA
        // certificate goes at index 1.
        chain[1] = caCert;
        chain[0] = certificate;
        
        // add attributes to private key
        bagAttr = (PKCS12BagAttributeCarrier)privateKey;
        bagAttr.setBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_friendlyName, new DERBMPString(SME_ALIAS));
        bagAttr.setBagAttribute(PKCSObjectIdentifiers.pkcs_9_at_localKeyId, new SubjectKeyIdentifierStructure(publicKey));		
        
		// The key entry holds the new key and the two-certificate chain, the CA certificate is
		// also added as a separate trusted entry, and the store is written under the class
		// password, replacing newKS.
		keyStore.setKeyEntry(SME_ALIAS, 
				privateKey,
				KEY_PASSWD.toCharArray(),
				chain);
		keyStore.setCertificateEntry(FMCA_ALIAS, caCert);
		// Store The Key
		FileOutputStream keyStoreOutputStream = new FileOutputStream(newKS); 
		keyStore.store(keyStoreOutputStream, STORE_PASSWD.toCharArray());
		keyStoreOutputStream.close();
	}
}
