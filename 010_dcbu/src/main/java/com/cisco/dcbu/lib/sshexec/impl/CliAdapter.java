/*
 * Opens and holds an SSH connection to a switch or host so subclasses can send CLI commands
 * through the protected transport field. Constructors take either a switch model object, whose
 * credential supplies the login name and auth password, or an explicit host and login. Two of them
 * look up a static map keyed by switch IP or host string and share one shell transport among
 * instances; the others open a private exec or shell transport. The close methods release one
 * instance's transport, the cached transport of one host, or every cached transport. Helpers send
 * terminal setup commands and strip NETCONF end markers or CLI header lines from replies.
 */
package com.cisco.dcbu.lib.sshexec.impl;

import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.sshexec.ICliAdapter;
import com.cisco.dcbu.lib.sshexec.ISshTransport;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.transaction.NotSupportedException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CliAdapter implements ICliAdapter
{
   protected static Logger logger = LogManager.getLogger("fms.cli");

   /**
    * End-of-message marker of NETCONF; removeTerminator cuts a reply at its first occurrence.
    */
   protected static String NETCONF_TERMINATOR = "]]>]]>";
   protected static String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
   protected static String SHOW_HELP = "?";
   /**
    * Passed as the session-timeout value by the (host, user, password, sessionTimeout)
    * constructor, so the command sent there is 'terminal session-timeout 0'.
    */
   protected static int TIMEOUT = 0;
   protected static String ACCOUNTING_LOGGING = "configure terminal ; terminal log-all ; exit"; /* turn on accounting logging */
   protected static String NO_ACCOUNTING_LOGGING = "configure terminal ; no terminal log-all ; exit"; /* turn off accounting logging */
   protected static String SESSION_TIMEOUT = "terminal session-timeout ";
   protected static String SHOW_TERMINAL = "show terminal";
   protected static String TERMINAL_LENGTH = "terminal length ";

   /**
    * Default of the cli.channel.type system property; any other value makes the timeout
    * constructor use a shell transport.
    */
   static final String CHANNEL_EXEC  = "exec";

   // Cache the transport connections to the switch.  A shell is reused for all commands.
   private static Map<String,ISshTransport> transports = Collections.synchronizedMap(new HashMap<String,ISshTransport>());

   /**
    * Connection this instance sends on; it may be shared with other instances through the cache,
    * and it is null after close or when a constructor returned early.
    */
   protected ISshTransport transport = null;

   /**
    * Switch this adapter talks to; it stays null for the host-based constructors, so subclass code
    * that reads it needs an adapter built from a switch object.
    */
   protected EthSwitchImpl ethSw = null;


   /**
    * Shares one shell transport per switch IP: it locks on the switch object so two adapters for
    * the same switch cannot both open a connection, reuses a cached transport, reopens it in place
    * when its session is gone, and opens a new one otherwise.
    */
   public CliAdapter(EthSwitchImpl ethSw) throws Exception {
      if (ethSw == null)
         throw new IllegalArgumentException("Invalid switch object");
      
      this.ethSw = ethSw;

      // Serialize opening a transport connection 
      synchronized(ethSw) {
         SnmpUser user = ethSw.getCredential();

         // Reuse existing transport connection.
         transport = transports.get(ethSw.getIpAddress());

         try {
            if (transport == null) {
               // Open the new transport connection

               if (user == null || user.getSecurityModel() != 3) {
                  throw new NotSupportedException("Invalid credential for switch '" + ethSw.getName());
               }

               UsmUser usmUser = (UsmUser) user;
   
               transport = new SshTransport();
               transport.openShell(ethSw.getIpAddress(), usmUser.getUserName(), usmUser.getAuthPassword());

               // Cached under the switch IP, the same key the lookup above and close(String) use.
               transports.put(ethSw.getIpAddress(), transport);
               logger.info("CliAdapter(): open ssh connection to switch '" +
                            transport.getCredential().getHost() + "'");
            } else if (transport.getOrionSession() == null) {
               // Force a reconnect by closing first, then opening
               transport.close();

               UsmUser usmUser = (UsmUser) user;
               transport.openShell(ethSw.getIpAddress(), usmUser.getUserName(), usmUser.getAuthPassword());
               logger.info("CliAdapter(): reopen ssh connection to switch '" +
                            transport.getCredential().getHost() + "'");
            }
         } catch(Exception e) {
            // If there is an error then internal cleanup and re-throw the exception

            if (transport != null) {
               // Closes whichever transport was in use, cached or new, and drops the cache entry
               // so the next constructor for this IP starts from scratch.
               transport.close();
               transports.remove(ethSw.getIpAddress());
               transport = null;
            }

            // Re-throw the original exception
            throw e;
         }
      }  // end synchronized
   }


   /**
    * Opens a private transport that is never put in the cache: shell false gives an exec transport
    * opened with open, true a shell transport opened with openShell. Without a credential of
    * security model 3 nothing is opened and transport stays null.
    */
   public CliAdapter(EthSwitchImpl ethSw, boolean shell) throws Exception {
      this.ethSw = ethSw;
         
      // Serialize opening a transport connection 
      synchronized(ethSw) {
         SnmpUser user = ethSw.getCredential();

         if (user != null && user.getSecurityModel() == 3) {
            UsmUser usmUser = (UsmUser) user;
            if (shell == false) {
               transport = new SshExecTransport();
               transport.open(ethSw.getIpAddress(), usmUser.getUserName(), usmUser.getAuthPassword());
            } else {
               transport = new SshTransport();
               transport.openShell(ethSw.getIpAddress(), usmUser.getUserName(), usmUser.getAuthPassword());
            }
         }
      }  // end synchronized
   }

   
   /**
    * Host-based counterpart of the switch constructor: same cache lookup and reopen logic, keyed
    * by the host string, but with no lock and no credential check. A null or blank host returns
    * with transport left null.
    */
   public CliAdapter(String host, String userName, String password) throws Exception {
      if (host == null || host.trim().equals(""))
         return;

         // Reuse existing transport connection.
         transport = transports.get(host);

         try {
            if (transport == null) {
               // Open the new transport connection
               transport = new SshTransport();
               transport.openShell(host, userName, password);

               transports.put(host, transport);
               logger.info("CliAdapter(): open ssh connection to host '" + host + "'");
            } else if (transport.getOrionSession() == null) {
               // Force a reconnect by closing first, then opening
               transport.close();

               transport.openShell(host, userName, password);
               logger.info("CliAdapter(): reopen ssh connection to host '" + host + "'");
            }
         } catch(Exception e) {
            // If there is an error then internal cleanup and re-throw the exception

            if (transport != null) {
               // On failure the transport is closed and this instance's reference dropped; the
               // cache entry for the host is left as it is.
               transport.close();
               transport = null;
            }
            throw e;
         }
   }

   /**
    * Opens a private, uncached transport with the given login; shell false selects exec and true
    * selects shell, as in the switch-based form.
    */
   public CliAdapter(String host, String userName, String password, boolean shell) throws Exception {
      if (shell == false) {
         transport = new SshExecTransport();
         transport.open(host, userName, password);
      } else {
         transport = new SshTransport();
         transport.openShell(host, userName, password);
      }
   }

   /**
    * Opens a private transport whose type comes from the cli.channel.type system property: an
    * unset property or 'exec' in any letter case gives SshExecTransport, anything else
    * SshShellTransport. sessionTimeout is handed to the transport before open.
    */
   public CliAdapter(String host, String userName, String password, int sessionTimeout) throws Exception {
      if (host == null || host.trim().equals(""))
         return;

      String channelType = System.getProperty("cli.channel.type", CHANNEL_EXEC);
      transport = channelType.equalsIgnoreCase(CHANNEL_EXEC) ? new SshExecTransport() : new SshShellTransport();

      transport.setSessionTimeout(sessionTimeout);
      try {
         transport.open(host, userName, password);
 
         // After login, three commands run in order: accounting logging off, "terminal
         // session-timeout 0" (TIMEOUT) and "terminal length 0". Any failure closes the
         // transport and propagates out of the constructor.
         turnOffLogging();
         setSessionTimeout(TIMEOUT);
         setTerminalLength(0);
      } catch (Exception e) {
         // The caller never receives the adapter when this throws, so the half-set-up connection
         // is closed here.
         transport.close();
         transport = null;
         throw e;
      }
   }

   /**
    * Drops the cache entry under the credential's host before closing, if that entry is this
    * transport, then nulls transport.
    * Calling close a second time does nothing.
    */
   public void close() throws Exception{
      if(transport != null && transport.getCredential() != null)
         transports.remove(transport.getCredential().getHost(), transport);

      if (transport != null) {
         transport.close();
         transport = null;
      }
   }

   /**
    * Closes and forgets the cached transport for one key, the switch IP or host string used at
    * construction; adapters still holding that transport keep their field reference to it.
    */
   public static void close(String host) {
      if (host == null || host.trim().equals(""))
         return;

      ISshTransport transport = transports.remove(host);

      if (transport != null) {
         transport.close();
         transport = null;
      }
   }

   /**
    * Closes every cached transport and empties the cache; private transports from the uncached
    * constructors are not in the map and stay open.
    */
   public static void closeAll() {
      Collection<ISshTransport> values = transports.values();

      for (ISshTransport t : values) {
         if (t != null) {
            t.close();
         }
      }
      transports.clear();
   }


   /**
    * Returns the text before the first end marker, e.g. '<rpc-reply/>]]>]]>' gives '<rpc-reply/>';
    * text without the marker comes back unchanged, and null or empty input gives null.
    */
   protected  String removeTerminator(String xml) {
      String result = null;
      if(xml == null || xml.length() == 0)
         return result;

      if(xml.indexOf(NETCONF_TERMINATOR) >= 0){
         result = xml.substring(0,xml.indexOf(NETCONF_TERMINATOR));
      }else{
         result = xml;
      }
    
      return result;
   }

   /**
    * Drops everything up to and including the line that holds terminator. For 'switch# show
    * x\nline1' with terminator '#', index is 6, the next newline is at 14, so the result starts at
    * 15: 'line1'. A missing terminator gives -1, so the search starts at 0 and the first line is
    * cut; no newline at all returns the whole string.
    */
   protected  String removeCliHeader(String str, String terminator) {
      String result = null;
      int index = str.indexOf(terminator);
      index = str.indexOf("\n", index) + 1;
      result = str.substring(index);
     
      return result;
   }

   /**
    * Probes the session by sending '?'; any reply counts as valid, and only an exception from send
    * makes the result false, with a warning logged.
    */
   protected  boolean isSessionValid() {
      boolean result = false;
      if(transport != null){
         try{
            long startTime = System.currentTimeMillis(); 
            transport.send(SHOW_HELP);
            long endTime =  System.currentTimeMillis(); 
            result = true;
         
            if(logger.isDebugEnabled())
               logger.debug(transport.getCredential().getHost()+": show help command took "+(endTime-startTime)+"ms"); 
         }catch(Exception e){
            logger.warn(transport.getCredential().getHost()+": ssh session is invalid. "+e);
         }
      }
      return result;
   }

   /**
    * Sends the 'no terminal log-all' sequence and only logs the reply. Does nothing without a
    * transport; a send failure is logged and rethrown so the timeout constructor can close the
    * transport.
    */
   protected  void turnOffLogging() throws Exception {
      if(transport != null){
         try{
            long startTime = System.currentTimeMillis(); 
            String resp = transport.send(NO_ACCOUNTING_LOGGING);
            logger.debug("configure: " + resp);
            long endTime =  System.currentTimeMillis(); 
         
            if(logger.isDebugEnabled())
               logger.debug(transport.getCredential().getHost()+": turnOffLogging command took "+(endTime-startTime)+"ms"); 
         }catch(Exception e){
            logger.warn(transport.getCredential().getHost()+": failed to turn off accounting logging. "+e);
            throw e;
         }
      }
   }

   /**
    * Sends the prefix followed by the value, e.g. 0 gives 'terminal session-timeout 0'; failure
    * handling matches turnOffLogging.
    */
   protected  void setSessionTimeout(int timeout) throws Exception {
      if(transport != null){
         try{
            long startTime = System.currentTimeMillis(); 
            transport.send(SESSION_TIMEOUT+timeout);
            long endTime =  System.currentTimeMillis(); 
         
            if(logger.isDebugEnabled())
               logger.debug(transport.getCredential().getHost()+": setSessionTimeout command took "+(endTime-startTime)+"ms"); 
         }catch(Exception e){
            logger.warn(transport.getCredential().getHost()+": failed to set session timeout. "+e);
            throw e;
         }
      }
   }

   /**
    * Sends 'terminal length ' plus len; the timeout constructor passes 0, giving 'terminal length
    * 0'.
    */
   protected  void setTerminalLength(int len) throws Exception {
      if(transport != null){
         try{
            long startTime = System.currentTimeMillis(); 
            transport.send(TERMINAL_LENGTH+len);
            long endTime =  System.currentTimeMillis(); 
         
            if(logger.isDebugEnabled())
               logger.debug(transport.getCredential().getHost()+": setTerminalLength command took "+(endTime-startTime)+"ms"); 
         }catch(Exception e){
            logger.warn(transport.getCredential().getHost()+": failed to set terminal length. "+e);
            throw e;
         }
      }
   }

}
