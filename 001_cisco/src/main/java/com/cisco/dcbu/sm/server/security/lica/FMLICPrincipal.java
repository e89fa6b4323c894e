/*
 * Wraps an FMUser as a java.security.Principal whose name is that user's name, and exposes the
 * wrapped user.
 */
package com.cisco.dcbu.sm.server.security.lica;

import com.cisco.dcbu.sm.server.security.FMUser;

import java.security.Principal;

public class FMLICPrincipal implements Principal {
   FMUser user = null;
   
   public FMLICPrincipal(FMUser user) {
      this.user = user;
   }
   
   public String getName() {
      return user.getUserName();
   }
   
   public FMUser getUser() {
      return user;
   }
}
