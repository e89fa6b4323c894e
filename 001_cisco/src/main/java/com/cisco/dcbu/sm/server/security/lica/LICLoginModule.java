/*
 * Implements a JAAS LoginModule for passphrase logins. login takes the passphrase from the
 * callback handler, maps it to a user name through LICAuthenticator and loads that user with SNMP
 * credentials. commit adds the resulting principal to the subject, abort drops it and logout
 * removes it. The JAAS order of initialize, then login, then commit or abort is needed, because
 * login only prepares the principal.
 */
package com.cisco.dcbu.sm.server.security.lica;

import com.cisco.dcbu.sm.server.security.DCNMUserImpl;
import com.cisco.dcbu.sm.server.security.FMUser;
import com.cisco.dcbu.sm.server.security.UserFabricImpl;

import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * The "LICLogin" login module of passphrase logins: takes the passphrase through LICAuthCallback,
 * asks LICAuthenticator whose passphrase it is and gives the subject the FMLICPrincipal of that
 * user. A passphrase that the server did not issue is refused.
 */
public class LICLoginModule implements LoginModule {
   private Subject subject = null;
   private CallbackHandler handler = null;
   private FMLICPrincipal principal = null;

   public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
      this.subject = subject;
      this.handler = handler;
   }

   public boolean login() throws LoginException {
      LICAuthCallback callback = new LICAuthCallback();
      FMUser user = null;
      try {
         handler.handle(new Callback[] { callback });
         // An unknown passphrase gives a null name, which loadFromDB turns into a null user and so
         // into the FailedLoginException below.
         String userName = LICAuthenticator.getInstance().getUser(callback.getPassphrase());
         user = DCNMUserImpl.loadFromDB(userName);
         if (user != null) {
            user.setSnmpUsers(UserFabricImpl.loadFromDB(userName));
         }
      } catch (Exception ex) {
         // Handler and database errors become a plain LoginException, separate from the
         // FailedLoginException raised for an unknown passphrase.
         throw new LoginException(ex.getMessage());
      }
      if (user == null) {
         throw new FailedLoginException("Invalid/expired token");
      }
      principal = new FMLICPrincipal(user);
      return true;
   }

   public boolean commit() {
      if (principal == null) {
         return false;
      }
      subject.getPrincipals().add(principal);
      return true;
   }

   public boolean abort() {
      principal = null;
      return true;
   }

   public boolean logout() {
      subject.getPrincipals().remove(principal);
      principal = null;
      return true;
   }
}
