package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.jnm.WwnVendor;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.MibVariableSet;
import com.cisco.dcbu.lib.rmi.ClientSocketFactory;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.event.LanEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelDialog;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.LoginFrame;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.event.LogEvent;
import com.cisco.dcbu.sm.common.event.LogEventType;
import com.cisco.dcbu.sm.common.event.Severity;
import com.cisco.dcbu.sm.common.model.FMUserBase;
import com.cisco.dcbu.sm.common.model.GroupBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.security.UserRoles;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.rmi.ConnectException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import org.apache.log4j.Logger;

public class ClientController
{
   public static Logger _Logger = Logger.getLogger(ClientController.class);
   
   // Mib Variable
   static boolean _MibVariableFormatInited = false;
   
   /**
    * Default server. setSystemRMIProp retries on local interface addresses only while this is
    * "localhost".
    */
   private static String _server = "localhost";
   private static int _port = 4447;   
     
   private FabricEventHandler  _eventHandler;  
   private LanEventHandler _lanEventHandler;  
   
   private MgmtDomainIf _workingDomain;
   
   static boolean _displayedServerDown = false;   
   
   /**
    * PKs of fabrics closed by this client. fabricClosed skips the warning for these and removes
    * the PK afterwards, so a later close of the same fabric warns again.
    */
   private ArrayList _removedFabrics = new ArrayList();
   
   //VSH sessions
   private HashMap _vshList = new HashMap();
   private Vsh _currentVsh = null;
   
   //Login information
   private String _fmUsername;
   private char[] _fmPassword;
   private String _loginDialogUserName ;   
   
   private ServerConnection _serverConnection = ServerConnection.getInstance();
   private boolean _useSsl = false;
   /**
    * Records fabricEmptied events per fabric until wasFabricEmptiedEventReceived consumes them.
    */
   private HashMap<FabricPK, FabricPK> _fabricEmptiedMap = new HashMap<FabricPK, FabricPK>();
   
   /**
    * Returns fabricPKs array from ModelFacadeRif.getFabricPKs().
    */
   
   public FabricPK[] getFabricPKs() throws Exception
   {
       // Times the remote call in milliseconds when INFO logging is on. For example, a start of
       // 1000 and a stop of 1250 log "250 ms". If the call throws, nothing is logged. The four
       // wrappers below follow the same pattern.
       Long fStart = System.currentTimeMillis();
       FabricPK[] fabricPKs = assertModelFacade().getFabricPKs();
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.getFabricPKs() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return fabricPKs;
   }

   /**
    * Returns boolean from ModelFacadeRif.isManaged(fabricPK).
    */
   
   public boolean isManaged(FabricPK fabricPK) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean isManaged = assertModelFacade().isManaged(fabricPK);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.isManaged() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return isManaged;
   }
   
   /**
    * Returns InetAddress from ModelFacadeRif.getSeedSwitchAddress(fabricPK).
    */
   
   public InetAddress getSeedSwitchAddress(FabricPK pkey) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       InetAddress address = assertModelFacade().getSeedSwitchAddress(pkey);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.getSeedSwitchAddress() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return address;
   }

   /**
    * Returns boolean from ModelFacadeRif.useFcAlias(pk).
    */

   public boolean useFcAlias(FabricPK pk) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean useFcAlias = assertModelFacade().useFcAlias(pk);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.useFcAlias() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return useFcAlias;
   }
   
   /**
    * Returns boolean from ModelFacadeRif.isPersistent(pkey).
    */
   
   public boolean isPersistent(FabricPK pkey) throws Exception
   {
       Long fStart = System.currentTimeMillis();
       boolean isPersistent = assertModelFacade().isPersistent(pkey);
       if (_Logger.isInfoEnabled())
       {
           Long fStop = System.currentTimeMillis();
           StringBuffer result = new StringBuffer();
           result.append("time in ModelFacadeRif.isPersistent() - ").
           append((fStop.longValue() - fStart.longValue()))
           .append(" ms");
           _Logger.info(result.toString());
       }        
       return isPersistent;
   }

   /**
    * Calls getFabricStatus(pk, session.getSSOToken()) on the FM server rif.
    */    
   public int getFabricStatus(FabricPK pk) throws Exception
   {
       // Not timed, unlike the other facade wrappers. It needs both an FM server connection and a
       // session token.
       return assertFMSConnection().getFabricStatus(pk, assertSession().getSSOToken());
   }

   /**
    * Handles a fabric the server has closed. PKs listed in _removedFabrics are taken as closed by
    * this client and get no warning. Any other fabric is marked as no longer managed by the server
    * and the user is warned before it leaves the SAN model.
    */
   public void fabricClosed(final FabricPK fabricPK)
   {
       final Fabric fabric = San.getInstance().getFabric(fabricPK);
       
       if (fabric == null)
           return;

       if ( _removedFabrics != null && _removedFabrics.contains(fabricPK) )
       {
           ;
       }
       else 
       {
          fabric.setManagedByServer(false);

          // Warn user if Fabric was not closed by the client (this)
          try
          {
             // invokeAndWait blocks this thread until the warning has run on the event thread, so
             // the fabric is removed only after the user has been told. An interrupt or an
             // exception in the dialog is only logged, and removal still goes ahead.
             javax.swing.SwingUtilities.invokeAndWait(new Runnable() 
             {
                 public void run() 
                 {
                      Component parent = ControlPanelFrame.getExistingInstance();
                      // A missing or hidden control panel would be a poor owner for the dialog, so
                      // the browser frame is used instead.
                      if (parent == null || parent.isVisible() == false)
                      {
                          parent = BrowserFrame.getInstance();
                      }
                      
                      Util.errorMessage(parent, "WARNING: "+fabricPK.toString()+" is no longer managed by the server!");
                 }
             });
          }
          catch(InterruptedException ex)
          {
             _Logger.warn(ex);
          }
          catch(InvocationTargetException ex)
          {
             _Logger.warn(ex);
          }
       }
       
       // Drops the working domain if it points at the closed fabric. Otherwise getFabric and
       // getSelectedDomain would keep returning a fabric that is no longer in the SAN.
       if (_workingDomain != null && _workingDomain.getFabric() != null)   
       {
           Fabric f = (Fabric)_workingDomain.getFabric();
           if (f == fabric)
           {
               _workingDomain = null;
           }
       }
       
       //Remove fabric from removed fabrics list
       _removedFabrics.remove(fabricPK);
       
       // update SAN model with the removed Fabric
       BrowserFrame.getInstance().setLongTermStatus( 
               "Server closed fabric: " + fabricPK.getName());
       San.getInstance().removeFabric(fabric);
       San.getInstance().firePropertyChangeEvents();
       
       ActionListener taskPerformer = new ActionListener() 
       {
           public void actionPerformed(ActionEvent evt) 
           {
               ControlPanelFrame.handleFabricDeleted();
               ControlPanelDialog.handleFabricDeleted();
           }
       };
       // Single-shot 3000 ms Swing timer. The deleted-fabric handlers run once on the event
       // thread, 3 seconds after the SAN model has been updated.
       Timer timer = new Timer(3000, taskPerformer);
       timer.setRepeats(false);
       timer.start();
   }
 
   public void fabricDiscovered(FabricPK fabricpk)
   {
       
   }
  
   public void fabricEmptied(FabricPK fabricPK)
   {
       if(fabricPK == null)
           return;
       
       // The PK is stored as both key and value, so remove() returns non-null exactly when an
       // event was recorded. Repeated events for one fabric collapse into one entry. A null PK is
       // ignored.
       _fabricEmptiedMap.put(fabricPK, fabricPK);
   }
   
   /**
    * Reads and consumes the flag. After one true result, the next call returns false until another
    * fabricEmptied arrives for the same PK.
    */
   public boolean wasFabricEmptiedEventReceived(FabricPK fabricPK)
   {
       //Return if a previous fabricEmptied event was received/removed then clear
       return _fabricEmptiedMap.remove(fabricPK) != null;
   }   
  
   public void clearAllFabricEmptiedEvents()
   {
       _fabricEmptiedMap.clear();
   }

   /**
    * Re-initialize the MIB format
    */   
   public static void reInitMibVariableFormat()
   {
       // Clearing the flag forces a new seed search. If no usable switch is found, the hooks keep
       // the previous switch.
       _MibVariableFormatInited = false;
       initMibVariableFormat();
   }
   
   /**
    * Initializes the MIB format using an MDS seed switch of the discovered fabrics.
    */
   static void initMibVariableFormat()
   {
       Long fStart = System.currentTimeMillis();        
       try
       {
           // The flag is set only by initMibVariableFormat(Switch). When no fabric or no
           // manageable MDS switch is found it stays false, so the next call searches again.
           if (  !_MibVariableFormatInited )
           {
               Switch firstSeed = null;
               Fabric[] fabrics = San.getInstance().getFabrics();
               if (fabrics != null && fabrics.length != 0)
               {
                   // Takes the first manageable MDS switch in fabric order and then switch order.
                   // The inner break leaves the switch loop; the check below leaves the fabric
                   // loop.
                   for (int j = 0; j < fabrics.length; ++j)
                   {
                       if ( fabrics[j] != null )
                       {
                           Switch[] sws = fabrics[j].getSwitches();
                           if ( sws != null && sws.length > 0 )
                           {
                               for(int k = 0; k < sws.length; ++k)
                               {
                                   if ( sws[k] != null && 
                                        sws[k].isMDS() && 
                                        (((SwitchBase)sws[k].getBaseModelObject())).isManageable() )
                                   {
                                       firstSeed = sws[k];
                                       break;
                                   }
                               }
                           }

                          if (firstSeed != null)
                          {
                            break;
                          }
                       }
                   }

                   // No warning is logged when there are no fabrics at all, only when fabrics
                   // exist but none has a usable switch.
                   if ( firstSeed == null )
                   {
                       _Logger.warn("No switch is manageable from client yet");
                   }
                   else
                   {
                       initMibVariableFormat( firstSeed );
                   }
               }
           }
       }
       finally
       {
           // In finally, so the time is logged even when the search throws.
           if (_Logger.isInfoEnabled())
           {
               Long fStop = System.currentTimeMillis();
               StringBuffer result = new StringBuffer();
               result.append("time in ClientController.initMibVariableFormat() - ").
               append((fStop.longValue() - fStart.longValue()))
               .append(" ms");
               _Logger.info(result.toString());
           }  
       }
   }
   
   /**
    * Initializes the MIB format using an MDS switch.
    */
   static void initMibVariableFormat(Switch sw)
   {
      //sw may be non-null and non-MDS when last switch is removed
      if ( sw == null || !sw.isMDS() )
      {
          return;
      }
      
      try
      {
          // All four static hooks point at the same switch. A null or non-MDS switch returns
          // early, leaving the flag and the hooks as they were.
          _MibVariableFormatInited = true;
          
          MibVariableFormat._IfIndexIf = sw;
          
          MibVariableSet._IfIndexIf = sw;
                        
          SnmpTableModel._SysUpTimeIf = sw;
          SnmpTableModel._IfIndexIf = sw;
          _Logger.debug( "Initialized MIB Variable format (switch= " + sw + ")" );
      }
      
      catch(Exception ex)
      {
         _Logger.error(ex.getMessage(), ex);
      }
   }

   public void loadNewOUIs()
   {
     // Skipped in standalone mode. Fetch or parse failures are logged, not thrown.
     if(!SM._FmStandalone)
     {
        try
        {
          FMServerRif serverRif = ClientController.getInstance().assertFMSConnection();  
          String ouiStr = serverRif.getNewOUIs();
          loadNewOUIs(ouiStr);
        }
        catch(Exception e)
        {
          _Logger.warn(e.getMessage(), e);
        }
     }
   }
  
   public void loadNewOUIs(String ouiStr)
   {
     if(!SM._FmStandalone)
     {
        WwnDictionary.loadNewOUIs(ouiStr);
     }
   }
   
   public WwnVendor addDiscoveredOUI(int vendorId, String vendor, int wwnType)
   {
     return WwnDictionary.addDiscoveredOUI(vendorId, vendor, wwnType); 
   }
   
   public void setSystemRMIProp()
   throws Exception
   {
      try
      {            
         String prop = System.getProperty("java.rmi.server.hostname");
         String regIp = null;
         boolean connected = false;
         try
         {
            // whereami gives regIp, the address registered with the server. It is compared with
            // java.rmi.server.hostname below.
            regIp = _serverConnection.whereami();
            
            connected = true;
         }
         catch(ConnectException ex)
         {
            _Logger.error("setSystemRMIProp " + _serverConnection.getFMServerRif(), ex);

            // When the server is "localhost" and the connection is refused, login is retried on
            // each local address that is not loopback, multicast or link-local. The first address
            // that logs in and answers whereami ends both loops.
            if ( _server != null && _server.equals("localhost") )
            {
               // lookup to specific address with REMOTE login.

               Enumeration en = NetworkInterface.getNetworkInterfaces();
               while( en.hasMoreElements() )
               {               
                  NetworkInterface ni = (NetworkInterface)en.nextElement();
                  Enumeration addrs = ni.getInetAddresses();
                  while( addrs.hasMoreElements() )
                  {
                     InetAddress addr = (InetAddress)addrs.nextElement();
                     if ( addr.isLoopbackAddress() || 
                          addr.isMulticastAddress() ||
                          addr.isLinkLocalAddress() )
                     {
                        continue;
                     }
                     
                     // The proxy server is set to the candidate address before login is tried on
                     // it.
                     ClientSocketFactory.setProxyServer(NetUtil.getHostAddress(addr));
                     try
                     {
                         _serverConnection.login(
                                 NetUtil.getHostAddress(addr),
                                 _port,
                                 _fmUsername,
                                 _fmPassword,
                                 _useSsl);
                         regIp = _serverConnection.whereami();
                         connected = true;
                         break;
                     }
                     catch(Exception ex1)
                     {
                        _Logger.error("lookup FMServer@"+addr+":"+_port, ex1);
                     }                
                  }
                  if ( connected )
                  {
                     break;
                  }
               }
            }

            // If no address worked, the original ConnectException is rethrown, not the last
            // per-address failure.
            if ( !connected )
            {
               throw ex;
            }
         }

         // make sure rmi is built
         assertFMSConnection();
         
         //Get the ModelFacadeRif only after assertFMSConnection()
         ModelFacadeRif modelFacade = _serverConnection.getModelFacadeRif();
         // Three cases follow. If the property already equals regIp, nothing changes. If a model
         // facade exists, regIp is not local and the property differs, the user decides. Otherwise
         // the property is set directly.
         if ( prop != null && prop.equals(regIp) )
         {
            // already set up
            _Logger.debug("Registered with Server using : " + regIp);
         }
         else if ( modelFacade != null && 
                   !NetUtil.isLocalHost(regIp) && 
                   prop != null && !prop.equals(regIp) )
         {
            // Let the user decide.
            Window parent = null;
            //Do not close the connection...we have already successfully connected
            //and lookup has succeded.
            String title = "Register with Server - DCNM-SAN";
            StringBuffer sb = new StringBuffer("Local address is changed to : " + regIp);
            sb.append("\nUnless you register with the correct local address, ");
            sb.append("\nyou may not receive network updates from the server.\n");
            sb.append("\nDo you want to login using this address?");
            String[] options = {"Yes","No"};
            // With custom options the return value is the index of the chosen button. "Yes" is
            // index 0, which equals YES_OPTION (0). Closing the dialog or choosing "No" leaves the
            // property unchanged.
            int ldsRet = JOptionPane.showOptionDialog( parent,
                                                       sb.toString(),
                                                       title,
                                                       JOptionPane.YES_NO_OPTION,
                                                       JOptionPane.QUESTION_MESSAGE,
                                                       null,
                                                       options, 
                                                       options[0] );
            if ( ldsRet == JOptionPane.YES_OPTION )
            {
               System.setProperty("java.rmi.server.hostname", regIp);
               _Logger.debug("Registered with Server as : " + regIp);
            }
         }
         else
         {
            // Without a model facade, an existing property value is kept instead of regIp.
            if ( prop != null && modelFacade == null )
            {
               regIp = prop;
            }
            
            System.setProperty("java.rmi.server.hostname", regIp);
            _Logger.debug("Registered with Server using : " + regIp);
         }
      }
      catch(Exception ex)
      {
         _Logger.error(ex.getMessage(), ex);
         // The error is logged and rethrown unchanged, so the caller still sees the failure.
         throw ex;
      }
   }

   public void serverDown()
   {
       showServerDown();
   }

   public void sessionClosed()
   {
       showSessionClosed();
   }

   public void closeServerConnection()
   {
       if(_Logger.isDebugEnabled())
         _Logger.debug("closeServerConnection ");
       // Stop the JMS message processing
       if (_eventHandler != null)
       {
           try
           {
              _eventHandler.stop();
           }
           catch (JMSException ex)
           {
               _Logger.debug("Can not stop Fabric EventHandler successfully");
           }
       }
                 
       if (_lanEventHandler != null)
       {
           try
           {
              _lanEventHandler.stop();
           }
           catch (JMSException ex)
           {
               _Logger.debug("Can not stop LAN EventHandler successfully");
           }
       }

       //close the VSH sessions
       if (_vshList.size() != 0)
       {
           Iterator itr = _vshList.entrySet().iterator();
           while (itr.hasNext())
           {
               Map.Entry e = (Map.Entry)itr.next();
               Vsh vsh = (Vsh) e.getValue();
               // The current VSH session stays connected and stays in the map. Every other session
               // is disconnected and removed.
               if (vsh != _currentVsh)
               {
                   vsh.disconnect();
                   itr.remove();
               }
           }
       }
       // Close the server interfaces: fms, session, facade
       _serverConnection.closeConnection();
       
       // Tell browser
       if (BrowserFrame.hasInstance())
       {
           BrowserFrame.showServerStatus(false);
           
           //Log event when server is not reachable
           Fabric fabric = getFabric();
           // The unreachable-server event needs a fabric with a PK to be logged against. Without
           // one, only the status display changes.
           if (fabric != null && (FabricPK)fabric.getPK() != null )
           {
             LogEvent logEvent = new LogEvent((FabricPK)fabric.getPK(), LogEventType.OTHER,
                                         Severity.INFO, _server, "Server on \"" + _server + 
             "\" is not reachable");
             EventLog.getInstance().logEvent(logEvent);
           }
       }
   }
   
   /**
   * Displays the session closed dialog
   */  
   public static void showSessionClosed()
   {
       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          ControlPanelFrame controlPanelFrame = ControlPanelFrame.getExistingInstance();
          if(controlPanelFrame != null && controlPanelFrame.isVisible()) {
             controlPanelFrame.setVisible(false);
          }
           
          JFrame frame = BrowserFrame.getInstance();
          frame.toFront();
          // This dialog blocks, so the login frame appears only after the user dismisses it. The
          // control panel is hidden first so the dialog is shown over the browser frame.
          JOptionPane.showConfirmDialog(frame, 
            "\nYour session (" + System.getProperty("fm.sessionid") + ") " +
            "has been terminated by a network administrator.",
            "Session connection is closed!",
            JOptionPane.DEFAULT_OPTION);
         
          LoginFrame.getInstance().setVisible(true);
          LoginFrame.getInstance().toFront();          
          
          BrowserFrame.getInstance().update();          
       }});
   }
   
   public static void showServerDown()
   {
       ClientController cc = ClientController.getInstance();
       // Closes the connection on every call, even when the dialog has already been shown.
       cc.closeServerConnection();
       
       // _displayedServerDown makes the trace and the dialog happen only once. It is set on the
       // event thread, so calls made before that runnable runs can each trace. Nothing in this
       // class resets it.
       if(_displayedServerDown == false)
          trace(new Exception("Connection to the server is lost!"));
       
       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          JFrame frame = null;
          if (BrowserFrame.hasInstance())
             frame = BrowserFrame.getInstance();
          
          if(_displayedServerDown == false)
          {
             _displayedServerDown = true;
             JOptionPane.showConfirmDialog(frame, 
               "\nConnection to the server is lost!\n" +
               "Please ensure that a DCNM-SAN Server is running on " +
               "\"" + _server + "\"\n" +
               "and login again.\n",
               "Server connection is down",
               JOptionPane.DEFAULT_OPTION);
         
               LoginFrame.getInstance().setVisible(true);
               LoginFrame.getInstance().toFront();
          }  
       }});
   }

   /**
    * Unlike showServerDown(), this does not close the server connection. The message names the
    * server id instead of _server.
    */
   public static void showServerDown(int serverId)
   {
	   int sid= serverId;
       if(_displayedServerDown == false)
         trace(new Exception("Connection to the server is lost!"));

       SwingUtilities.invokeLater(new Runnable() {
       public void run()
       {
          JFrame frame = null;
          if (BrowserFrame.hasInstance())
             frame = BrowserFrame.getInstance();
          
          if(_displayedServerDown == false)
          {
             _displayedServerDown = true;
             JOptionPane.showConfirmDialog(frame, 
               "\nConnection to the server is lost!\n" +
               "Please ensure that a DCNM-SAN Server is running on server with serverId" +
               "\"" + sid + "\"\n" +
               "and login again.\n",
               "Server connection is down",
               JOptionPane.DEFAULT_OPTION);
         
               LoginFrame.getInstance().setVisible(true);
               LoginFrame.getInstance().toFront();
          }  
       }});
   }   

   /**
    * Sets the Mgmt Domain which user selects.
    * 
    * @param mgmtDomain user selected mgmt domain
    */   
    public void setSelectedDomain(MgmtDomainIf mgmtDomain)
    {
       // Null is accepted. getSelectedDomain and getFabric then fall back to San.getFabric(null).
       // The browser update is queued on the event thread.
       _workingDomain = mgmtDomain;
       SwingUtilities.invokeLater(new Runnable() 
       {
         public void run() 
         {
            if (BrowserFrame.getDataView() != null)
            {
               BrowserFrame.getInstance().update();
            }
         }
       });        
        
       if (mgmtDomain == null)
       {
           return;
       }
    }
    
   /**
    * Returns Mgmt Domain which user has selected.
    */
     public MgmtDomainIf getSelectedDomain()
    {
         if (_workingDomain == null)
         {
             return San.getInstance().getFabric(null);
         }        
         return _workingDomain;
    }

    /**
     * Returns all local users which have non-network-admin user role.
     */

    public List<FMUserBase> getNonNetworkAdminUsers()
    {
        List<FMUserBase> nonNetworkAdminUsers = new ArrayList<FMUserBase>();
        try
        {
            // Any failure is logged and gives an empty list, never null.
            ArrayList list = ClientController.getInstance().assertSession().getAllUsers();
            if (list != null)
            {
                Iterator it = list.iterator();
                while (it.hasNext())
                {
                    FMUserBase user = (FMUserBase) it.next();
                    if (user != null && ! UserRoles.INSTANCE.isAdminRole(user.getRole()))
                    {
                        nonNetworkAdminUsers.add(user);
                    }
                }
            }
        }
        catch (Exception e)
        {
            _Logger.error("getNonNetworkAdminUsers", e);
        }
        return nonNetworkAdminUsers;
    }

    /**
     * Returns true if userName is server internal FM user.
     *
     * @params userName name of an user
     */

    public boolean isLocalFMUser(final String userName)
    {
        // Any failure while listing users is logged and reported as false, so it reads as "not a
        // local user".
        try
        {
            ArrayList list = ClientController.getInstance().assertSession().getAllUsers();
            if (list != null)
            {
                Iterator it = list.iterator();
                while (it.hasNext())
                {
                    FMUserBase user = (FMUserBase) it.next();
                    if (userName.equals(user.getUsername()))
                    {
                        return true;
                    }
                }
            }
        }
        catch (Exception e)
        {
            _Logger.error("isLocalFMUser userName=" + userName, e);
        }
        return false;
    }
 
    /**
     * Returns the group associated with fabricPK.
     *
     * @params fabricPK fabricPK of fabric
     */

    public GroupBase getGroup(final FabricPK fabricPK)
    throws Exception
    {
        // Groups are looked up only for a login name that is a local FM user. The first group
        // whose fabric PK equals fabricPK is returned, otherwise null.
        if (fabricPK != null && _loginDialogUserName != null &&
            isLocalFMUser(_loginDialogUserName))
        {
            GroupBase[] groups =
                assertModelFacade().getGroups(_loginDialogUserName);
            GroupBase group = null;
            if (groups != null)
            {
                for (int i = 0; i < groups.length; i++)
                {
                    group = groups[i];
                    if (group != null &&
                        group.getFabricPK() != null &&
                        group.getFabricPK().equals(fabricPK))
                    {
                        return (group);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gets current Fabric to be shown in the Fabric Context View.
     */
    public Fabric getFabric()
    {
        // Order of choice: the domain's own fabric, then the fabric of the selected map for
        // data-center, LAN or VLAN domains, then San.getFabric(null).
        if (_workingDomain != null && _workingDomain.getFabric() != null)
        {
            return _workingDomain.getFabric();
        }
        else if (_workingDomain != null && (_workingDomain.isDataCenter() || _workingDomain.isLAN() || _workingDomain.isVlan()))
        {
            // Note: data-center or vlan-view does not have fabric (return fabric of the selected map)
            return BrowserFrame.getInstance().getSelectedMap().getFabric();
        }

        return San.getInstance().getFabric(null);
    }
    
    /**
     * Returns the first fabric from browser select view.
     */
    public Fabric getFirstFabric()
    {
        return BrowserFrame.getInstance().getFirstFabric();
    }   
}
