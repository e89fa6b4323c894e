package com.cisco.dcbu.sm.client;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.event.EventLog;
import com.cisco.dcbu.sm.client.event.FabricEventHandler;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.FabricItem;
import com.cisco.dcbu.sm.client.gui.UIActions;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.rif.FMServerRif;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.licmgr.LicenseCapabilities;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ClientController
{
    public static Logger _Logger = Logger.getLogger(ClientController.class);

    static boolean _MibVariableFormatInited = false;

    private static String _server = "localhost";

    private FabricEventHandler _eventHandler;

    private JApplet _applet;

    private ServerConnection _serverConnection = ServerConnection.getInstance();

    private static boolean showCDP = true;

    // whether NPV discovery is enabled; taken from the server property fabric.enableNpvDiscovery
    public static boolean ENABLE_NPV_DISCOVERY = true;

    /**
     * Shared by all instances. Cleared and refilled at the end of every open with the fabrics that
     * were loaded.
     */
    private static Map<FabricPK, SnmpUserOpt> _openFabricsMap = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();
    private static Map<FabricPK, FabricItem> _openFabricItemsMap = new ConcurrentHashMap<FabricPK, FabricItem>();

    /**
     * Opens the given fabrics in the background. fabricOpts maps FabricPK to SnmpUserOpt and is
     * emptied as fabrics are handled. All fabrics must be managed by the same server. fabricItems
     * maps FabricPK to FabricItem and supplies the license state.
     */
    public void openFabrics(final Map fabricOpts, final boolean isResync, final Map fabricItems) throws Exception
    {
        String enableNpvDiscovery = getInstance().assertSession().getServerProperty("fabric.enableNpvDiscovery");
        // A missing or empty property, or "true" in any case, enables NPV discovery. Any other
        // value disables it.
        if (enableNpvDiscovery == null || enableNpvDiscovery.length() == 0 || enableNpvDiscovery.equalsIgnoreCase("true"))
            ENABLE_NPV_DISCOVERY = true;
        else
            ENABLE_NPV_DISCOVERY = false;
        
        // Taken before unmanaged fabrics are removed from fabricOpts, so credentials stay
        // available at the fallback lookup after their entries are gone.
        final Map<FabricPK, SnmpUserOpt> copyFabricOpts = new ConcurrentHashMap<FabricPK, SnmpUserOpt>();
        if (fabricOpts != null)
            copyFabricOpts.putAll(fabricOpts);
        // Set back to true only at the end of the background run, once the fabric model is built.
        BrowserFrame.setReadyForContext(false);

        // This check runs before unmanaged fabrics are dropped, so every selected fabric can still
        // be removed below.
        if (!showCDP() && (fabricOpts == null || fabricOpts.size() == 0))
        {
            throw new Exception("No fabric selected");
        }

        EventLog.getInstance().clear();

        // Drop the fabrics that are not managed by any server
        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            Map<FabricPK, FabricPK> removedFabrics = new ConcurrentHashMap<FabricPK, FabricPK>();
            FMServerRif serverif = _serverConnection.getFMServerRif();
            for (Iterator it = fabricOpts.keySet().iterator(); it.hasNext();)
            {
                FabricPK fabricPk = (FabricPK)it.next();
                
                String serverForFabric = serverif.getServerForFabric(fabricPk);
                // _server ends up holding the value for the last fabric iterated, which may be
                // null or empty.
                _server = serverForFabric; // assign _server as a server that manages one of the fabrics
                
                // if no server manages the fabric the server will be null
                if (serverForFabric == null || serverForFabric.length() == 0)
                {
                    removedFabrics.put(fabricPk, fabricPk);
                }
            }

            for (Iterator it = removedFabrics.keySet().iterator(); it.hasNext();)
            {
                FabricPK fabricPk = (FabricPK)it.next();
                // This removes entries from the caller's map. Removal is done here, after the
                // scan, so the key set is not changed while it is being iterated.
                fabricOpts.remove(fabricPk);
            }
        }

        // Sized after the unmanaged fabrics are removed, so every slot is filled by the loop
        // below.
        final FabricPK[] fabricPKs = new FabricPK[fabricOpts == null ? 0 : fabricOpts.size()];

        FMServerRif serverif = null;
        String serverId = null;

        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            int i = 0;
            FabricPK firstFPK = (FabricPK)fabricOpts.keySet().iterator().next();
            serverif = _serverConnection.getFMServerRif();
            serverId = serverif.getServerForFabric(firstFPK);
            for (Iterator it = fabricOpts.keySet().iterator(); it.hasNext();i++)
            {
                FabricPK fabricPk = (FabricPK)it.next();

                String serverForFabric = serverif.getServerForFabric(fabricPk);
                // Compared against the server of the first fabric in iteration order. When that
                // server is null, no fabric is checked.
                if (serverId != null && !serverId.equals(serverForFabric))
                {
                    throw new Exception("Opening multiple fabrics is only supported for fabrics which are managed by the same server:"
                                                                                                                                + "\n" + firstFPK + ":" + serverId
                                                                                                                                + "  " + fabricPk + ":" + serverForFabric);
                }
                fabricPKs[i] = fabricPk;
                SnmpUserOpt snmpUserOpt = (SnmpUserOpt)fabricOpts.get(fabricPk);
                if(snmpUserOpt == null){
                	_Logger.error("sessionRif.getFabric() fabricPK=" + fabricPk);
                }

                // the SNMP credentials must be filled in
                if (snmpUserOpt.isV3() && (snmpUserOpt.getUsername() == null || snmpUserOpt.getUsername().length() == 0))
                {
                    throw new Exception("Please enter username for " + fabricPk);
                }
                else if (snmpUserOpt.isV3() && (snmpUserOpt.getPassword() == null || snmpUserOpt.getPassword().length() == 0))
                {
                    throw new Exception("Please enter password for " + fabricPk);
                }
                else if (!snmpUserOpt.isV3() && (snmpUserOpt.getCommunity() == null || snmpUserOpt.getCommunity().length() == 0))
                {
                    throw new Exception("Please enter community for " + fabricPk);
                }
                
            }
        }

        if (_applet != null)
        {
            _applet.setContentPane(BrowserFrame.getInstance().getContentPane());
            _applet.validate();
        }
        else
        {
            BrowserFrame bf = BrowserFrame.getInstance();
            bf.setVisible(true);
        }
        // When no fabric is left, serverif and serverId are still null here.
        resetServerConnection(serverif, serverId);
        UIActions.getInstance().dispose();
        IdleTimeOut.setParentWindow(BrowserFrame.getInstance());
        IdleTimeOut.setCloseAction(new Runnable()
        {
            public void run()
            {
                UIActions.getInstance().closeAction();
            }
        });
        BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        final boolean multiFabric = fabricOpts == null ? false : fabricOpts.size() > 1;
        final FabricPK[] fpk = fabricPKs;
        // Remote calls and waits run on this thread. UI changes that need the event dispatch
        // thread are deferred to invokeLater at the end.
        Thread t = new Thread()
        {
            public void run()
            {
                ClientController.getInstance().setOpening(true);

                try
                {
                    // Everything currently managed is released and closed before the new set is
                    // opened. A failure here is only logged, and opening goes on.
                    ClientController.getInstance().assertModelFacade().unmanageAllFabrics();
                    Set<FabricPK> fabPKs = null;
                    List<FabricPK> fabricsToReopen = null;
                    if (fabricOpts != null)
                    {
                        fabPKs = fabricOpts.keySet();
                        fabricsToReopen = Arrays.asList(fabPKs.toArray(new FabricPK[fabPKs.size()]));
                    }
                    San.getInstance().closeAll(fabricsToReopen, isResync);
                    _MibVariableFormatInited = false;
                    Fabric.setReferenceSnmpPeer(getSnmpSession(), null);
                }
                catch (Exception ex)
                {
                    _Logger.error("Close before opening", ex);
                }
                
                // Wait until the fabrics have been removed, so that the rediscovery 
                // of topology does not happen on partial data.
                int i = 0;
                // Waits at most 300 × 100 ms, about 30 seconds, for the closed fabrics to be
                // destroyed. After that it goes on even if some remain.
                while (!San.destroyFabricMap.isEmpty() && i < 300)
                {
                	try
					{
						Thread.currentThread().sleep(100);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
                	i++;
                }
                
                resyncRestrictedTopology();
                
				San.getInstance().resync();

                try
                {
                    SessionRif sessionRif = getInstance().assertSession();

                    if (!SM._FmStandalone)
                    {
                        String filterQuery = "(type <> 10) and (serverType = 1 or serverType is null) and (fabric is null or ";
                        for (int j = 0; j < fpk.length; j++)
                        {
                            if (fpk[j] == null)
                            {
                                _Logger.warn("ClientController.openFabrics() fpk[j] == null");
                            }
                            else
                            {
                                filterQuery += "fabric = " + fpk[j].get_fid() + " or ";
                            }
                        }
                        // Cuts the trailing " or " and closes the bracket. With fabrics 5 and 7
                        // the query ends in "(fabric is null or fabric = 5 or fabric = 7)". With
                        // none it ends in "(fabric is null)".
                        filterQuery = filterQuery.substring(0, filterQuery.length() - 4) + ")";

                        _Logger.debug("ClientController.openFabrics() filterQuery=" + filterQuery);

                        _eventHandler.setSubscriber(filterQuery);
                    }

                    ModelFacadeRif modelFacadeRif = getInstance().assertModelFacade();

                    FabricPK[] fabricPKs = modelFacadeRif.getFabricPKs();

                    // The set of fabrics the model facade knows about. Selected fabrics not in it
                    // are dropped without being opened.
                    Map fabricPKHash = new ConcurrentHashMap();
                    for (int j = 0; fabricPKs != null && j < fabricPKs.length; j++)
                    {
                        fabricPKHash.put(fabricPKs[j], fabricPKs[j]);
                    }

                    try
                    {
                        San.getInstance().addEnclosures(getInstance().getEnclosures());
                    }
                    catch (Exception ex)
                    {
                        _Logger.error("Error in ModelFacde.getEnclosures ", ex);
                    }

                    _Logger.info("ModelFace.getEnclosures() returned - "
                    		+ San.getInstance().getEnclosureCount());

                    // Each pass must take one fabric out of fabricOpts, or the loop never ends.
                    // Unknown and already opened fabrics are removed. A fabric the server has not
                    // finished opening stays in the map and is tried again after the 1 second
                    // sleep.
                    while (fabricOpts != null && fabricOpts.size() != 0)
                    {
                        // Fabrics are processed in ascending name order.
                        FabricPK fabricPK = getNextFabric(fabricOpts);
                        if (fabricPKHash.get(fabricPK) == null)
                        {
                            try
                            {
                                fabricOpts.remove(fabricPK);
                            }
                            catch (ConcurrentModificationException ex)
                            {
                                _Logger.warn(ex);
                            }
                            continue;
                        }

                        SnmpUserOpt snmpUserOpt = (SnmpUserOpt)fabricOpts.get(fabricPK);

                        if (snmpUserOpt == null)
                        {
                            // Falls back to the copy taken before any removal.
                            snmpUserOpt = (SnmpUserOpt)copyFabricOpts.get(fabricPK);
                        }

                        if (modelFacadeRif.isFabricOpened(fabricPK))
                        {
                            try
                            {
                                // The fabric is removed before the license check, so a fabric that
                                // is refused a license is dropped, not retried.
                                fabricOpts.remove(fabricPK);

                                boolean b = true;

                                boolean localFabric = isLocal(fabricPK);

                                // The feature to check depends on whether the fabric is local and
                                // on whether several fabrics are opened. A local single fabric
                                // with no multiple sessions skips the check, and b stays true.
                                if (!localFabric)
                                {
                                    if (multiFabric)
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.REMOTE_MULTI_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(REMOTE_MULTI_OPEN) returned b=" + b);
                                    }
                                    else { // single fabric open
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.REMOTE_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(REMOTE_OPEN) returned b=" + b);
                                    }
                                }
                                else
                                {
                                    if (multiFabric)
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.LOCAL_MULTI_OPEN, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(LOCAL_MULTI_OPEN) returned b=" + b);
                                    }
                                    else 
                                    if (sessionRif.isMultiplSessions())
                                    {
                                        b = checkInstallLicense(fabricPK, LicenseCapabilities.Features.MULTI_SESSIONS, snmpUserOpt);
                                        _Logger.debug("ClientController.openFabrics() called checkInstallLicense(MULTI_SESSIONS) returned b=" + b);
                                    }
                                }

                                // without a license the fabric is skipped
                                if (b)
                                {
                                    _Logger.info("ClientController.openFabrics() called SessionRif.getFabric() fabric=" + fabricPK
                                            + "\n  " + snmpUserOpt.toString());

                                    long fStart = System.currentTimeMillis();
                                    San.getInstance().setFabricLoading(fabricPK, true);
                                    _Logger.debug("sessionRif.getFabric() fabricPK=" + fabricPK +
                                    		" SnmpUserOpt=" + snmpUserOpt.toString());
                                    BrowserFrame.getInstance().setLongTermStatus("Loading fabric " + fabricPK.getName());
                                    FabricBase fabricBase = sessionRif.getFabric(fabricPK, snmpUserOpt);
                                    BrowserFrame.getInstance().setLongTermStatus("");
                                    if (fabricBase != null)
                                    {

                                        long fStop = System.currentTimeMillis();
                                        StringBuffer result = new StringBuffer();
                                        if (_Logger.isInfoEnabled())
                                        {
                                            result.append(fStop - fStart);
                                            result.append(" ms");
                                            _Logger.info("time in SessionRif.getFabric(FabricPK, SnmpUserOpt) method - " + result.toString());
                                        }
                                        SnmpUserOpt sOpt = snmpUserOpt;

                                        fStart = System.currentTimeMillis();
                                        // A missing fabric item leaves both license flags false
                                        // for addFabric.
                                        FabricItem fabricItem =  (FabricItem) fabricItems.get(fabricPK);
                                        boolean isLicensedFabric = false;
                                        boolean isEvalLicensedFabric = false;
                                        if (fabricItem == null)
                                        {
                                        	_Logger.error( "ClientController.openFabrics() LICENSE STATE UNKNOWN: fabricItem not found");
                                        }
                                        else
                                        {
                                        	isLicensedFabric = fabricItem.isLicensed();
                                        	isEvalLicensedFabric = fabricItem.isEvalLicensed();
                                        }
                                        San.getInstance().addFabric(fabricBase, sOpt, isResync, isLicensedFabric, isEvalLicensedFabric);
                                        if (_Logger.isInfoEnabled())
                                        {
                                            fStop = System.currentTimeMillis();
                                            result = new StringBuffer();
                                            result.append(fStop - fStart);
                                            result.append(" ms");
                                            _Logger.info("time in addFabric(FabricBase, SnmpUserOpt) method - " + result.toString());
                                        }
                                        

                                        fStart = System.currentTimeMillis();
                                        if (_MibVariableFormatInited)
                                        {
                                            getInstance();
                                            ClientController.initMibVariableFormat();
                                        }
                                        fStop = System.currentTimeMillis();
                                        result = new StringBuffer();
                                        result.append(fStop - fStart);
                                        result.append(" ms");
                                        _Logger.info("time in initMibVariableFormat - " + result.toString());

                                        try
                                        {
                                            _Logger.debug("sessionRif.getVsanScope() fabricPK=" + fabricPK);
                                            short[] vsanScope = sessionRif.getVsanScope(fabricPK);
                                            San.getInstance().getFabric(fabricPK).setVsanScope(vsanScope);
                                        }
                                        catch (Exception ex)
                                        {
                                            // A failed VSAN scope lookup is only logged. The
                                            // fabric stays added without a scope.
                                            _Logger.debug(ex);
                                        }
                                    }
                                    else
                                    {
                                        _Logger.error("ClientController.openFabrics() FabricBase not found for fabricPK=" + fabricPK);
                                        // Skips the sleep and the status reset for this pass.
                                        continue;
                                    }
                                }
                            }
                            catch (ConcurrentModificationException ex)
                            {
                                _Logger.warn(ex);
                            }
                            catch (Exception ex)
                            {
                                // Inside the catch, the current fabric has already been removed,
                                // so size() > 1 means at least two others are still waiting. Only
                                // a first context launch with nothing else pending and nothing
                                // loaded takes the exit branch.
                                if (!ContextController.isFirstContextLaunch() || fabricOpts.size() > 1 || San.getInstance().getFabricCount() > 0)
                                {
                                    ContextController.abortCurrentContext();
                                    _Logger.error("Error opening fabric=" + fabricPK);
                                    ControlPanelFrame f = ControlPanelFrame.getExistingInstance();
                                    if (f == null || !f.isVisible()) Util.errorMessage(BrowserFrame.getInstance(), ex);
                                    else Util.errorMessage(f, ex);
                                }
                                else
                                {
                                    Toolkit.getDefaultToolkit().beep();
                                    Object[] options = { "Exit" };
                                    JOptionPane.showOptionDialog(
                                            BrowserFrame.getInstance(), 
                                            ex.getMessage(), 
                                            "Error", 
                                            JOptionPane.DEFAULT_OPTION, 
                                            JOptionPane.ERROR_MESSAGE, 
                                            null, 
                                            options, 
                                            options[0]);
                                    _Logger.error("EXITING - Cross launch failed due to:");
                                    _Logger.error(ex);
                                    LogManager.shutdown();  //closes the log file if applicable
                                    // Ends the whole process once the user dismisses the dialog.
                                    // This only happens on a failed first cross launch.
                                    System.exit(0);         //exit.
                                }
                            }
                            finally
                            {
                                // Clears the loading flag even when opening failed or was refused.
                                San.getInstance().setFabricLoading(fabricPK, false);
                            }
                        }
                        else
                        {
                            // Stays in fabricOpts and is retried on a later pass.
                            BrowserFrame.getInstance().setLongTermStatus(fabricPK + " is in discovery... ");
                        }

                        if (fabricOpts != null && fabricOpts.size() != 0)
                        {
                            _Logger.info("sleeping for 1000ms on thread - " + Thread.currentThread());
                            Thread.sleep(1000);
                        }

                        BrowserFrame.getInstance().setLongTermStatus("");

                    } // close the while loop
                }
                catch (Exception ex)
                {
                    _Logger.warn(ex.getMessage(), ex);
                    Util.errorMessage(BrowserFrame.getInstance(), ex);
                    // The finally block below still runs after this return, so the post-processing
                    // on the event thread always happens.
                    return;
                }
                finally
                {
                    // Reset variable for resync complete
                    setResyncInProgress(false);

                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            // Runs on the event dispatch thread

                            // After the main model on the client has been built, do some post processing
                            Long fStart = System.currentTimeMillis();
                            ClientController.getInstance().setOpening(false);
                            Long fStop = System.currentTimeMillis();
                            StringBuffer result = new StringBuffer();
                            result.append(fStop - fStart);
                            result.append(" ms");
                            _Logger.info("time in setOpening and setCursor - " + result.toString());

                            ClientController.updateISLs();
                            
                            ClientController.this.refreshDataCenterTab(false);
                            // The open maps are rebuilt from the fabrics that actually loaded, not
                            // from what was requested.
                            _openFabricsMap.clear();
                            _openFabricItemsMap.clear();

                            Fabric[] fabrics = San.getInstance().getFabrics();

                            Fabric.executeQueue();
                            BrowserFrame.getInstance().setCursor(null);
                            
                            if (fabrics == null || fabrics.length == 0)
                            {
                                // With no fabric loaded and CDP off, the browser is hidden and the
                                // control panel is shown again if it exists.
                                if (!showCDP())
                                {
                                    BrowserFrame.getInstance().setVisible(false);
                                    ControlPanelFrame f = ControlPanelFrame.getExistingInstance();
                                    if(f != null)
                                    {
                                        f.setVisible(true);
                                    }
                                }
                                else
                                {
                                    BrowserFrame.getInstance().checkTreeSelection(isResync);
                                }
                            }
                            else
                            {
                                FabricPK fabricPK = null; 
                                for (int i = 0; i < fabrics.length; i++)
                                {
                                    fabricPK = (FabricPK)fabrics[i].getPK();
                                    _openFabricsMap.put(fabricPK, fabrics[i].getSnmpUserOpt());
                                }
                                _openFabricItemsMap.putAll(fabricItems);
                            }
                            
                            // at this point, we are ready for the ContextController to check a queue and pop up the window correctly
                            BrowserFrame.setReadyForContext(true);
                            
                        }
                    });
                }
            }
        };
        t.start();
    }
    
    /**
     * Returns the fabric whose name sorts first, or null for a null or empty map. If two keys
     * share a name, the later one in iteration order wins this call. The other is returned after
     * that one is removed.
     */
    private FabricPK getNextFabric(Map fabricOpts)
    {
        HashMap<String, FabricPK> fabricPK_by_name = new HashMap<String, FabricPK>();
        ArrayList<String> fabricNames = new ArrayList<String>();
        if (fabricOpts != null && fabricOpts.size() > 0)
        {
            Iterator it = fabricOpts.entrySet().iterator();
            while (it.hasNext())
            {
               Map.Entry entry = (Map.Entry)it.next();
               FabricPK fabricPK = (FabricPK) entry.getKey();
               fabricPK_by_name.put(fabricPK.getName(), fabricPK);
               fabricNames.add(fabricPK.getName());
            }
        }
        if (fabricNames != null && fabricNames.size() > 0)
        {
           Collections.sort(fabricNames);
           return fabricPK_by_name.get(fabricNames.get(0));
        }
        
        return null;
    }

}
