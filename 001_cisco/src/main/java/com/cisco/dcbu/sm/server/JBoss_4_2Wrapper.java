/*
 * Launches the application server after preparing its SSL settings: main finds the server home,
 * loads ssl.properties from it, decrypts the trust-store and key-store passwords with decrypt,
 * puts any it recovers into the javax.net.ssl system properties, and then passes its arguments
 * unchanged to the JBoss Modules launcher.
 */
package com.cisco.dcbu.sm.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.jboss.modules.Main;

/**
 * JBoss 4.2 server wrapper
 *
 */
public class JBoss_4_2Wrapper {

	/**
	 * Throws IOException for a missing or unreadable file; loaded keys are added to the given
	 * Properties, replacing equal keys already there.
	 */
	static void loadPropertyFile(String configFile, Properties properties)
		throws IOException
	{
		FileInputStream fis = null;

		try
		{
			File file = new File(configFile);
			if(!file.exists())
			{
				throw new IOException("file not found: " + configFile);
			}

			if(!file.canRead())
			{
				throw new IOException("cannot read file: " + configFile);
			}

			fis = new FileInputStream(file);

			if(fis == null)
			{
				throw new IOException("file not found: " + configFile);
			}
			properties.load(fis);
		}
		finally {
			if(fis != null)
				try { fis.close(); } catch(Exception ex) { }
		}
	}


    public static String decrypt(String encryptedKey) throws Exception {
        // Parses the value as hexadecimal; a null value throws here.
        BigInteger bInt = new BigInteger(encryptedKey, 16);
        Cipher blowFishCipher = Cipher.getInstance("Blowfish");
        blowFishCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("jaas is the way".getBytes(), "Blowfish"));
        // the hex drops leading sign bytes of the cipher text: they come back up to whole blocks
        byte[] raw = bInt.toByteArray();
        // Rounds up to Blowfish's 8-byte block, e.g. 15 raw bytes give 16, with the missing
        // high-order byte put back as a leading zero.
        byte[] cipherText = new byte[(raw.length + 7) / 8 * 8];
        Arrays.fill(cipherText, (byte) (bInt.signum() < 0 ? -1 : 0));
        System.arraycopy(raw, 0, cipherText, cipherText.length - raw.length, raw.length);
        // The plaintext bytes are turned into text with the platform default charset.
        return new String(blowFishCipher.doFinal(cipherText));

    }
    
    private static String getJBossHomeDir(){
    	try{
    		// The code source is a jar two levels below the home directory
    		String jbossDir = java.net.URLDecoder.decode(JBoss_4_2Wrapper.class.getProtectionDomain().getCodeSource().getLocation().getFile(), "UTF-8");
    		// URL-decoding turns escapes such as %20 back into characters; e.g. a jar at
    		// /srv/app/lib/w.jar gives /srv/app.
    		return(new File(jbossDir)).getParentFile().getParentFile().getCanonicalPath();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }

 	public static void main(String[] args) {
 	    	// An explicit jboss.home system property takes precedence over the jar location.
 	    	String jboss_home = System.getProperty("jboss.home");
 	    	if(jboss_home == null){
 	    		jboss_home = getJBossHomeDir();
 	    	}

 	      String source = jboss_home + "/server/fm/conf/props/ssl.properties";
 	      Properties sslProperties = new Properties();
 	      try {
 	         loadPropertyFile(source, sslProperties);
 	      } catch (IOException e1) {
 	         System.out.println("Failed to load ssl property file");
 	         e1.printStackTrace();
 	      }
 	      String trustStrPwd = null;
 	      String keyStrPwd = null;
 	      // The trust password is decrypted first, so if that fails, the key password is left
 	      // unset too.
 	      try {
 	         trustStrPwd = decrypt(sslProperties.getProperty("trustStorePassword"));
 	         keyStrPwd = decrypt(sslProperties.getProperty("keyStorePassword"));
 	      } catch (Exception e1) {
 	         System.err.println("Fail to retrieve ssl property");
 	         e1.printStackTrace();
 	      }

 	      // A property is set only when its password was recovered.
 	      if(trustStrPwd != null) {
 	         System.setProperty("javax.net.ssl.trustStorePassword", trustStrPwd);
 	      }

 	      if(keyStrPwd != null) {
 	         System.setProperty("javax.net.ssl.keyStorePassword", keyStrPwd);
 	      }

 	      try {
			// The server starts whether or not the SSL passwords were set.
			Main.main(args);
		} catch (Throwable e) {
			e.printStackTrace();
		}

 	}
}
