package com.cisco.dcbu.sm.server.security.lica;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Issues the passphrases of passphrase logins: a random token per user, kept here so that
 * the "LICLogin" login module can look it up. It grants nothing by itself.
 */
public class LICAuthenticator {
   private static final LICAuthenticator instance = new LICAuthenticator();

   private final SecureRandom random = new SecureRandom();
   private final Map<String, String> passphrases = new HashMap<String, String>();

   private LICAuthenticator() {
   }

   public static LICAuthenticator getInstance() {
      return instance;
   }

   public synchronized String getPassphrase(String user) {
      byte[] b = new byte[24];
      random.nextBytes(b);
      StringBuilder sb = new StringBuilder();
      for (byte x : b) {
         sb.append(String.format("%02x", x & 0xff));
      }
      String passphrase = sb.toString();
      passphrases.put(passphrase, user);
      return passphrase;
   }

   /** The user whose passphrase this is, or null for one that was not issued. */
   public synchronized String getUser(String passphrase) {
      return passphrases.get(passphrase);
   }
}
