/*
 * Static SNMPv3 security helpers that turn passwords into keys, localize keys to an engine ID,
 * build key-change values, compute HMAC-style fingerprints, make salts, and encrypt or decrypt
 * payloads with DES or AES. passwordToKey feeds getLocalizedKey. Its result either feeds
 * calcLocalizedKeys, whose padded inner and outer keys getFingerPrint uses, or serves as the
 * privacy key for encrypt and decrypt. Two static counters, seeded randomly on first use and
 * advanced on each call, vary the salts and are shared by all callers. MD5 and DES share code 0,
 * and SHA-1 and AES share code 1, so the method being called decides which family a code means.
 */
package com.cisco.dcbu.lib.snmp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

public final class SnmpCrypto
{
    public static final int NOT_SET = -1;
    public static final int MD5_PROTOCOL = 0;
    public static final int SHA1_PROTOCOL = 1;

	public static final int DES_PROTOCOL = 0;
    public static final int AES_PROTOCOL = 1;

	/**
	 * Number of password bytes that passwordToKey hashes.
	 */
	private static final int ONEMEG         = 1048576;
	private static final int DES_SALT_LENGTH    = 8;
	private static final int AES_SALT_LENGTH    = 16;
	/**
	 * Length of the authentication field. _EmptyAuth holds that many zero bytes.
	 */
	static final int AUTH_PARAMS_LENGTH = 12;


	/**
	 * -1 means not yet seeded. getDesSalt and getAesSalt seed their counters on first call.
	 */
	private static int _SaltCount = -1;
	private static long _AesSaltCount = -1;
	static final byte[] _EmptyAuth = {0,0,0,0,0,0,0,0,0,0,0,0};

	////////////////////////////////////////////////////////////////
	//
	// Methods
	//
	////////////////////////////////////////////////////////////////
	private static MessageDigest getDigest( int protocol )
	{
		MessageDigest md = null;
		try
		{
			md = MessageDigest.getInstance( getDigestName( protocol ) );
		}
		catch( NoSuchAlgorithmException ex )
		{
			LogManager.getLogger( "snmp" ).log( Level.ERROR, "SnmpCrypto::getDigest() error", ex );
		}
		// Null, after logging, when the platform lacks the algorithm.
		return( md );
	}

    public static String getDigestName( int protocol )
    {
        // Any code other than MD5_PROTOCOL, including NOT_SET, selects SHA-1.
        return ( ( protocol == MD5_PROTOCOL ) ? "MD5" : "SHA-1" );
    }
    
    public static String getEmcryptName( int protocol )
    {    	
    	// Likewise, any code other than DES_PROTOCOL selects AES.
    	return ( ( protocol == DES_PROTOCOL ) ? "DES" : "AES" );
    }

    /**
        This method is used to take an authPrivKey and change it to
        another authPrivKey...
    */
    public static byte[] getKeyChange(
        byte[] oldPasswd, byte[] newPasswd, byte[] engineId, int protocol )
        {

        // Both inputs are already keys despite the parameter names. Here they are localized to the
        // engine ID.
        byte[] oldKey = getLocalizedKey( oldPasswd, engineId, protocol );
        byte[] newKey = getLocalizedKey( newPasswd, engineId, protocol );

        MessageDigest md = getDigest( protocol );
        // Random bytes as long as one digest. The XOR loop below relies on oldKey and the digest
        // having this same length, which holds because all three come from one algorithm.
        byte[] random = new byte[ md.getDigestLength() ];
        new SecureRandom().nextBytes( random );
        md.update( oldKey );
        md.update( random );

        byte[] digest = md.digest();

        // The result is random followed by newKey XOR H(oldKey || random). For MD5 that is 16 + 16
        // = 32 bytes.
        byte[] keyChange = new byte[ random.length + newKey.length ];
        System.arraycopy( random, 0, keyChange, 0, random.length );
        System.arraycopy( newKey, 0, keyChange, random.length, newKey.length );

        int i = oldKey.length;
        for ( ; i < keyChange.length; i++ )
            keyChange[i] ^= digest[i - oldKey.length];

        return ( keyChange );
	}

    public static byte[] getKeyChange(
        String oldPasswd, String newPasswd, byte[] engineId, int protocol )
        {
        return ( getKeyChange( passwordToKey( oldPasswd, protocol ),
                               passwordToKey( newPasswd, protocol ), engineId, protocol ) );
    }

	public static byte[] getLocalizedKey( byte[] passwKey, byte[] engineId, int protocol )
	{
		MessageDigest md = getDigest( protocol );
		// Hashes key || engineId || key.
		md.update( passwKey );
		md.update( engineId );
		md.update( passwKey );
		return( md.digest() );
	}


	public static byte[] passwordToKey( String passwordString, int protocol )
	{
		MessageDigest md = getDigest( protocol );
		byte[] buf = new byte[64];
		int password_index = 0;
		long count = 0;

		int len = passwordString.length();

		// Stop buffer overruns
		if ( len < 8 )
			len = 8;

		// Each char keeps only its low 8 bits. Passwords shorter than eight are padded with spaces
		// to eight, so "abc" becomes "abc" plus five spaces.
		byte[] password = new byte[len];

		for ( int i = 0; i < passwordString.length(); i++ )
			password[i] = ( byte ) ( 0xFF & ( passwordString.charAt( i ) ) );

		// Padd password to length
		if ( passwordString.length() < len )
			for ( int i = passwordString.length(); i < len; i++ )
				password[i] = ( byte ) 32;

		// Repeats the password cyclically through 64-byte blocks until 1,048,576 bytes have been
		// hashed. The index keeps counting across blocks, so the cycle continues unbroken.
		while ( count < ONEMEG )
		{
			for ( int i = 0; i < 64; i++ )
			{
				buf[i] = password[password_index++ % password.length];
			}

			md.update( buf );
			count += 64;
		}

		return( md.digest() );

	}

	/*
		Build the HMAC inner (ipad) and outer (opad) padded keys used for
		SNMPv3 MD5/SHA1 authentication.  The key is padded to 64 bytes.
	*/
    public static void calcLocalizedKeys( byte[] key, byte[] k1, byte[] k2 )
    {
	    // Inner pad 0x36 and outer pad 0x5c. k1 and k2 need at least 64 bytes, and the key may be
	    // at most 64.
	    byte z1 = (byte) 0x36;
	    byte z2 = (byte) 0x5c;
	    int kl = key.length;
	    int i;
	    for ( i = 0; i < kl; i++ )
	    {
		    k1[i] = (byte) ( ifb( key[i] ) ^ z1 );
		    k2[i] = (byte) ( ifb( key[i] ) ^ z2 );
	    }
	    for ( ; i < 64; i++ )
	    {
		    k1[i] = z1;
		    k2[i] = z2;
	    }
	}
	
	/**
	 * Widens a byte to the range 0 to 255. Example: -1 gives 127 + 128 = 255.
	 */
	private static int ifb( byte b )
	{
	    int	ret;
        ret = 0x7f & b;
	    if (b < 0)
		    ret += 128;
	    return( ret );
	}

    static byte[] getFingerPrint( byte[] k1, byte[] k2, byte[] message, int msgLen, int protocol )
    {
        // Computes H(k2 || H(k1 || message[0, msgLen))) and returns the full digest. digest()
        // resets the instance, so the same one is reused for the outer hash.
        MessageDigest mdc = getDigest( protocol );

        mdc.update( k1 );
        mdc.update( message, 0, msgLen );

        byte[] interm = mdc.digest();

        mdc.update( k2 );
        mdc.update( interm );

        return ( mdc.digest() );
    }     

// ************************************
// DES encryption
// ************************************

	static byte[] getDesSalt( int snmpEngineBoots )
	{
		if ( _SaltCount == -1 )
		{
			SecureRandom rand = new SecureRandom();
			_SaltCount = rand.nextInt( );
		}

		// The salt is the engine boots followed by the counter, both big-endian.
		byte[] salt = new byte[DES_SALT_LENGTH];
		setBytesFromInt( salt, snmpEngineBoots, 0 );
		setBytesFromInt( salt, _SaltCount, 4 );

		// Int overflow wraps around. If the counter lands on -1, the next call reseeds it.
		_SaltCount++;

		return( salt );
	}

// ************************************
// AES encryption
// ************************************
	static byte[] getAesSalt( int snmpEngineBoots, int snmpEngineTime )
	{
		if ( _AesSaltCount == -1 )
		{
			SecureRandom rand = new SecureRandom();
			_AesSaltCount = rand.nextLong( );
		}

		byte[] salt = new byte[AES_SALT_LENGTH];
		setBytesFromInt( salt, snmpEngineBoots, 0 );
		setBytesFromInt( salt, snmpEngineTime, 4 );
		// Writes the 64-bit counter big-endian into bytes 8 to 15, taking bits 56 down to 0.
		for ( int i=8, bits=56; i < AES_SALT_LENGTH; bits-=8 )
		{
			salt[i++] = ( byte )( ( _AesSaltCount >>> bits ) & 0xFF );
		}

		// If this counter lands on -1, the next call reseeds it as well.
		_AesSaltCount++;

		return( salt );
	}
    
	private static byte[] getInitialValue( byte[] secretPrivacyKey,
		byte[] salt) throws SnmpException
	{		
		// The IV uses key bytes 8 to 15, so shorter keys are rejected.
		if ( secretPrivacyKey.length < 16 )
			throw ( new SnmpException( "getInitialValue(): secretPrivacyKey < 16" ) );

   	 	byte[] initV = new byte[DES_SALT_LENGTH];

	    int spk = DES_SALT_LENGTH;

	    for ( int i=0; i < initV.length; i++ )
	    {
			// IV byte i is key[8 + i] XOR salt[i].
			initV[i] = ( byte ) ( secretPrivacyKey[spk] ^ salt[i] );
			spk++;
		}
    
		return initV;
	}

	static byte[] encrypt( byte[] plain, int offset, int len, byte[] secretPrivacyKey,
		byte[] salt, int protocol ) throws SnmpException
	{
		try
		{
			if ( protocol == AES_PROTOCOL )
			{
				Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");

				// AES uses the first 16 key bytes and takes the 16-byte salt directly as the IV.
				SecretKeySpec keySpec = new SecretKeySpec( secretPrivacyKey, 0, 16, "AES" );
				cipher.init( Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec( salt ) );

				return( cipher.doFinal( plain, offset, len) );
			}
			else
			{
				// Create DES key
				SecretKeySpec keySpec = new SecretKeySpec( secretPrivacyKey, 0, DES_SALT_LENGTH, "DES" );
				// Create initial value
				byte[] initialValue = SnmpCrypto.getInitialValue( secretPrivacyKey, salt );
				// PKCS5 padding rounds the output up to a multiple of 8: 13 bytes give 16, and 16
				// give 24.
				Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				cipher.init( Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec( initialValue ) );

				// Encrypt data
				return(cipher.doFinal( plain, offset, len ) );
			}
		}
		catch( Exception ex ) {
			// Every failure becomes an SnmpException that carries only the message.
			throw (new SnmpException(ex.getMessage()));
		}
	}

	static byte[] decrypt( byte[] encryptedText, int offset, int len, int engineBoots, int engineTime,
		byte[] salt, byte[] secretPrivacyKey, int protocol ) throws SnmpException
	{
		try {

			if ( protocol == AES_PROTOCOL )
			{
				Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
				SecretKeySpec keySpec = new SecretKeySpec( secretPrivacyKey, 0, 16, "AES" );

				// Rebuilds the 16-byte IV from boots, time and the 8 received salt bytes, matching
				// the layout of getAesSalt.
				byte[] aesSalt = new byte[ 16 ];
				setBytesFromInt( aesSalt, engineBoots, 0 );
				setBytesFromInt( aesSalt, engineTime, 4 );

				System.arraycopy( salt, 0, aesSalt, 8, 8 );
				cipher.init( Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec( aesSalt ) );
				return( cipher.doFinal( encryptedText, offset, len) );
			}
			else
			{
				SecretKeySpec keySpec = new SecretKeySpec( secretPrivacyKey, 0, DES_SALT_LENGTH, "DES" );
				// Decryption uses no padding, so len must be a multiple of 8 and any padding bytes
				// stay in the output.
				Cipher cipher = Cipher.getInstance( "DES/CBC/NoPadding" );
				// Create initial value
				byte[] initialValue = SnmpCrypto.getInitialValue( secretPrivacyKey, salt );
				// Decrypt data
				cipher.init( Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec( initialValue ) );
				return( cipher.doFinal( encryptedText, offset, len ) );
			}
		}
		catch( Exception ex )
		{
			throw new SnmpException( ex.getMessage() );
		}
	}

	/**
	 * Writes value big-endian into ret[offs] through ret[offs+3].
	 */
	private static void setBytesFromInt( byte[] ret, int value, int offs )
	{
		int  v = value;
		int  j = offs;
		ret[j++] = (byte) ((v >>> 24) &  0xff);
		ret[j++] = (byte) ((v >>> 16) &  0xff);
		ret[j++] = (byte) ((v >>> 8)  &  0xff);
		ret[j++] = (byte) ((v >>> 0)    &  0xff);

	}


	////////////////////////////////////////////////////////////////
	//
	//
	// private methods
	//
	//
	////////////////////////////////////////////////////////////////
	private SnmpCrypto() {}
}
