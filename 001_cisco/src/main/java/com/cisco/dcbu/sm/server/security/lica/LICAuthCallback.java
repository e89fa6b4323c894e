/*
 * A JAAS Callback holding one passphrase string, which stays null until setPassphrase is called.
 */
package com.cisco.dcbu.sm.server.security.lica;

import javax.security.auth.callback.Callback;

public class LICAuthCallback implements Callback {
   private String passphrase = null;
   
   public LICAuthCallback() {
      
   }
   
   public void setPassphrase(String pp) {
      passphrase = pp;
   }
   
   public String getPassphrase() {
      return passphrase;
   }
}
