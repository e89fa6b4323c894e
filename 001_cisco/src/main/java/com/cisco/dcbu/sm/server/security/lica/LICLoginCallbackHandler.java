package com.cisco.dcbu.sm.server.security.lica;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Hands the passphrase of a passphrase login to the "LICLogin" login module through
 * LICAuthCallback; the module itself decides whether the passphrase is valid.
 */
public class LICLoginCallbackHandler implements CallbackHandler {
   private String passphrase = null;

   public LICLoginCallbackHandler(String passphrase) {
      this.passphrase = passphrase;
   }

   public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
      for (Callback cb : callbacks) {
         if (cb instanceof LICAuthCallback) {
            ((LICAuthCallback) cb).setPassphrase(passphrase);
         } else {
            throw new UnsupportedCallbackException(cb);
         }
      }
   }
}
