package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpCommunity;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.event.LunDiscListenerIf;
import com.cisco.dcbu.sm.common.dto.Lun;
import com.cisco.dcbu.sm.common.dto.LunDiscOS;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.NpvSwitchIntKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fabric extends AbstractMgmtDomain {
  private static SnmpSession       _SnmpSession;
  /**
   * Static, so every fabric shares one listener list. addListener keeps each listener in it once.
   */
  static ArrayList<LunDiscListenerIf>       _LunListeners = new HashedArrayList<LunDiscListenerIf>();
  private SnmpPeer          _seedPeer;
  private HashMap<WwnKey, Switch> _switchByPK;
  private HashMap<WwnKey, EndPort> _endPortByPK;
  HashMap<Wwn, List<Lun>>   _luns = null;
  HashMap                   _scsiTargets = null;
  boolean _isDiscoveringLun;
  boolean _isManagedByServer = true;
  /**
   * Server-manageable switches are authenticated here, on up to the controller's maximum auth pool
   * size threads at once.
   */
  private static QueuedPooledThreadExecutor _fastExecutor = new QueuedPooledThreadExecutor(
                                                "SwitchAuthenticationThreadPool",
                                                1,
                                                ClientController.getInstance()
                                                    .getMaxAuthThreadPoolSize(),
                                                20000L);
  /**
   * All other switches are authenticated one at a time here, so a slow switch delays the ones
   * queued behind it.
   */
  private static QueuedPooledThreadExecutor _slowExecutor = new QueuedPooledThreadExecutor(
                                                "SwitchAuthenticationThreadPool",
                                                1, 1, 20000L);

  /**
   * Sets up Peer for a particular switch on the seed peer or for using the
   * appropriate Read Community string.
   * 
   * @param sw
   */
  public void setupPeer(Switch sw)
  {
    // Without an address no peer can be found or built, and the switch keeps whatever peer it had.
    if (sw.getInetAddress() == null)
    {
      return;
    }

    // Lookup order: the switch's own peer, then the shared registry by address, and only then a
    // new peer.
    SnmpPeer peer = sw.getPeer();
    if (peer == null)
    {
      peer = SnmpPeer.findPeer(sw.getInetAddress());
    }

    // With no seed peer and no peer found, peer stays null and the switch is given a null peer
    // below.
    if (peer == null && _seedPeer != null)
    {
      try
      {
        // MDS switches copy the seed peer's settings at the new address. Other devices get the
        // stored read and write communities for their address.
        if (sw.isMDS())
        {
          peer = _seedPeer.clone(sw.getInetAddress());
        }
        else
        {
          if (sw.getInetAddress() == null)
          {
            return;
          }
          // for non mds devices there is no going with seed peer
          peer = new SnmpPeer(sw.getInetAddress(),
              SnmpCommunity.getRead(sw.getInetAddress()),
              SnmpCommunity.getWrite(sw.getInetAddress()), _SnmpSession);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in creating SNMP Peer for " + sw.getIpAddress()
            + " (Ref: " + _seedPeer + ")", ex);
        return;
      }

      // New peers are registered so the next findPeer for this address returns them.
      if (peer == null)
      {
        return;
      }
      else
        SnmpPeer.addPeer(peer);
    }
    else if (peer != null && peer != _seedPeer)
    {
      // A found peer may carry another session or an old address, so both are reset. The seed peer
      // itself is left as it is.
      peer.setSession(_SnmpSession);

      if (sw.getInetAddress() != null)
      {
        peer.setAddress(sw.getInetAddress());
      }

      // SNMPv3 peers are rediscovered after the reset. A failure is only logged and the peer is
      // still assigned.
      if (peer.isV3())
      {
        try
        {
          peer.sendDiscover();
        }
        catch (Exception ex)
        {
          _logger.error("Error in reseting SNMP Peer for " + sw.getIpAddress()
              + " (Ref: " + _seedPeer + ")" + ex.getMessage());
        }
      }
    }

    sw.setSnmpPeer(peer);
    String sysName = sw.getSysName();
    if (peer != null && sysName != null && sysName.length() > 0)
    {
      peer.setSysName(sysName);
    }
  }

  /**
   * Returns at once. Authentication runs on a new thread, one switch after another.
   */
  public void authenticateAllSwitches(final boolean ignoreCachedPeer)
  {
    Switch[] sws = getSwitches();
    if (sws == null || sws.length == 0)
    {
      return;
    }

    Runnable authSw = new Runnable()
    {
      public void run()
      {

        // The list is read again because it may change before the thread runs.
        Switch[] sws = getSwitches();
        if (sws == null || sws.length == 0)
        {
          return;
        }
        else
        {
          HashedArrayList<Switch> managedByServer = new HashedArrayList<Switch>();
          HashedArrayList<Switch> notManagedByServer = new HashedArrayList<Switch>();
          Switch sw = null;
          for (int i = 0; i < sws.length; ++i)
          {
            sw = sws[i];
            if (sw != null)
            {
              // Locally manageable switches are only logged here, never authenticated.
              if (sw.isLocallyManageable())
              {
                _logger.debug("YES locally managed " + sw + " " + sw.getStatus());
              }
              else
              {
                _logger.debug("not locally managed " + sw + " " + sw.getStatus());
                if (sw.isManageableByServer())
                  managedByServer.add(sw);
                else
                  notManagedByServer.add(sw);
              }
            }
          }
          _logger.debug("START");
          // Server-manageable switches go first, then the rest, each list in the fabric's order.
          for (int i = 0; i < managedByServer.size(); ++i)
          {
            sw = (Switch)managedByServer.get(i);
            _logger.debug(" begin authenticate m  " + sw + " " + sw.getStatus());
            sw.authenticate(ignoreCachedPeer);
            _logger.debug("  done authenticate m  " + sw + " " + sw.getStatus());
          }
          for (int i = 0; i < notManagedByServer.size(); ++i)
          {
            sw = (Switch)notManagedByServer.get(i);
            _logger.debug(" begin authenticate n  " + sw + " " + sw.getStatus());
            sw.authenticate(ignoreCachedPeer);
            _logger.debug("  done authenticate n  " + sw + " " + sw.getStatus());
          }
          _logger.debug("END");
        }
      }
    };

    Thread t = new Thread(authSw);
    t.start();
  }

  public void setManagedByServer(boolean isManaged)
  {
    _isManagedByServer = isManaged;
  }

  public boolean isManagedByServer()
  {
    return _isManagedByServer;
  }

  public void rediscover() throws Exception
  {
    ClientController.getInstance().rediscover(this);
  }

  /**
   * A null list is recreated, and a listener already present is not added twice.
   */
  public static void addListener(LunDiscListenerIf listener)
  {
    if (_LunListeners == null)
    {
      _LunListeners = new HashedArrayList<LunDiscListenerIf>();
    }

    if (!_LunListeners.contains(listener))
    {
      _LunListeners.add(listener);
    }
  }

  public static void removeListener(LunDiscListenerIf listener)
  {
    if (_LunListeners != null)
    {
      _LunListeners.remove(listener);
    }
  }

  /**
   * A listener's exception is swallowed so the remaining listeners still get notified. The lock is
   * this fabric, not the shared list.
   */
  public synchronized void notifyListenersLunDiscovered()
  {
    if (_LunListeners != null)
    {
      for (int i = 0; i < _LunListeners.size(); i++)
        try
        {
          _LunListeners.get(i).lunDiscovered(this);
        }
        catch (Exception ex)
        {
        }
    }
  }

  public static void lunDiscovered(FabricPK fabricPK)
  {
    Fabric fabric = San.getInstance().getFabric(fabricPK);
    if (fabric == null)
    {
      return;
    }

    // Clearing the caches makes getLuns and getScsiTarget return null for this fabric until the
    // maps are set again.
    fabric._isDiscoveringLun = false;
    fabric._luns = null;
    fabric._scsiTargets = null;
    fabric.notifyListenersLunDiscovered();
  }

  public long getLastLunScanTime()
  {
    return 0;
  }

  public boolean isLunInfoAgedOut()
  {
    return false;
  }

  /**
   * Requests a lun discovery, unless the request is not forced and the lun
   * information has not aged out yet.
   */
  public void startLunDiscovery(boolean forced, LunDiscOS osType)
  {
    // With the server down, a dialog is shown and nothing is requested, forced or not.
    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return;
    }

    // Since isLunInfoAgedOut returns false, only forced requests get past this point.
    if (!forced)
    {
      // skip the request while the lun information is still current
      if (!isLunInfoAgedOut())
      {
        return;
      }
    }

    startLunDiscovery(osType);
  }

  public void startLunDiscovery(LunDiscOS osType)
  {
    return;
  }

  public boolean isDiscoveringLun()
  {
    return _isDiscoveringLun;
  }

  public static ScsiTarget getScsiTarget(EndPort ep)
  {
    if (ep == null)
    {
      return null;
    }

    Fabric fabric = ep.getFabric();
    if (fabric == null)
    {
      return null;
    }

    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    // Targets are keyed by port WWN. Null is returned when the server is down, the port has no
    // fabric, or nothing is cached.
    if (fabric._scsiTargets == null)
    {
      return null;
    }

    ScsiTarget st = (ScsiTarget)fabric._scsiTargets.get(ep.getPortWwn());
    return st;
  }

  public Lun[] getLuns()
  {
    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    // Returns null, not an empty array, when nothing is cached. An empty map gives an empty array.
    if (_luns == null)
    {
      return null;
    }

    // the map holds one list of luns per port wwn
    List<Lun> all = new ArrayList<Lun>();
    // Null lists are skipped.
    for (List<Lun> list : _luns.values())
    {
      if (list != null)
      {
        all.addAll(list);
      }
    }
    return all.toArray(new Lun[all.size()]);
  }

  public static Lun[] getLuns(EndPort ep)
  {
    if (ep == null || ep.getFabric() == null)
    {
      return null;
    }

    Fabric fabric = ep.getFabric();

    if (!ClientController.getInstance().isServerActive())
    {
      ClientController.showServerDown();
      return null;
    }

    if (ep == null)
    {
      return null;
    }

    if (fabric._luns != null)
    {
      List<Lun> list = fabric._luns.get(ep.getPortWwn());
      if (list != null)
      {
        return (Lun[])list.toArray(new Lun[list.size()]);
      }
    }
    return null;
  }

  /**
   * Writes one line per member port, not per enclosure, as "name=hexWwn|ip|isTarget|dmPath", and
   * returns the number of lines written. A null IP or path leaves its field empty, e.g.
   * "e1=<hex>||true|".
   */
  public int exportEnclosures(String fName, Enclosure[] enc) throws IOException
  {
    if (enc == null || enc.length == 0)
    {
      return 0;
    }

    int numEnclosures = 0;
    PrintWriter os = null;

    try
    {
      File file = new File(fName);
      for (int i = 0; i < enc.length; i++)
			{
        String ipAddr = enc[i].getIpAddress() != null ? '|'
            + enc[i].getIpAddress() : "|";
        String dmPath = enc[i].getDMPath() != null ? '|' + enc[i].getDMPath() : "|";

        // The file is only created once the loop reaches an enclosure, so a null or empty array
        // leaves any existing file untouched.
        if (os == null)
        {
          os = new PrintWriter(new FileOutputStream(file));
        }

        ArrayList members = enc[i].getMembers();
        if (members == null || members.size() <= 0)
        {
          continue;
        }
        for (int j = 0; j < members.size(); j++)
        {

          EndPort ep = (EndPort)members.get(j);

          try
          {
            if (ep != null)
            {
              os.print(enc[i].getEnclosureName() + "="
                  + SnmpString.toHexString(ep.getPortWwn().getValue()));
            }
          }
          catch (NullPointerException npe)
          {
            this._logger
                .error("Skipping exporting member endport -" + ep + " for enclosure - "
                        + enc[i].getEnclosureName() + " as the endport "+"had no WWN");
          }
          os.println(ipAddr + '|' + enc[i].isTarget() + dmPath);
          numEnclosures++;
        }
      }

      // A file that ended up with no member lines is deleted and 0 is returned.
      if (os != null && numEnclosures == 0)
      {
        file.delete();
      }
    }
    catch (IOException ex)
    {
      throw ex;
    }
    finally
    {
      if (os != null)
      {
        os.close();
      }
    }
    return numEnclosures;
  }

  /**
   * Reads lines in the format exportEnclosures writes. Returns the number of lines whose WWN
   * matched an end port in this fabric; other lines are skipped silently.
   */
  public int importEnclosures(String fName) throws IOException, UnknownHostException,
      Exception
  {
    ArrayList<Object[]> enclosures = new HashedArrayList<Object[]>();
    BufferedReader in = null;
    try
    {
      in = new BufferedReader(new FileReader(fName));

      String line;
      while ((line = in.readLine()) != null)
      {
        // Empty lines and lines starting with '#' are comments.
        if (line.length() == 0 || line.charAt(0) == '#')
        {
          continue;
        }

        // The name is everything before the last '='.
        int eq = line.lastIndexOf('=');
        if (eq == -1)
        {
          continue;
        }

        String encName = line.substring(0, eq);
        String pWwn = line.substring(eq + 1);
        String ipAddr = null;
        String isTarget = null;
        String dmPath = null;


        int sp = -1;
        //new format using | delimiter
        sp = line.indexOf('|');
        // Without '|' this is the older "name=wwn ip" form. The text after the last space is the
        // IP, but only if that space comes after '='.
        if (sp == -1)
        {
          sp = line.lastIndexOf(' ');
          if (sp != -1 && eq < sp)
          {
            pWwn = line.substring(eq + 1, sp);
            ipAddr = line.substring(sp + 1);
          }
        }
        else
        {
          // Fields are split on '|'. Empty fields come back as empty strings, not null:
          // "e1=<hex>||true|" gives IP "", isTarget "true" and dmPath "".
          pWwn = line.substring(eq + 1, sp);
          int next = sp + 1;
          sp = line.indexOf('|',next);
          if (sp != -1)
          {
            ipAddr = line.substring(next,sp);
            next = sp + 1;
            sp = line.indexOf('|',next);
            if (sp != -1)
            {
              isTarget = line.substring(next,sp);
              next = sp + 1;
              if (line.length() >= next)
                dmPath = line.substring(next);
            }
            // With only two '|' the text after the second one becomes dmPath and isTarget stays
            // null.
            if (line.length() >= next)
              dmPath = line.substring(next);
          }
          else {
            // With a single '|' the rest of the line is the IP.
            ipAddr = line.substring(next);
          }
        }

        EndPort ep = findEndPortByWwn(new Wwn(SnmpString.fromHexString(pWwn)));
        if (ep == null)
        {
          continue;
        }
        enclosures.add(new Object[] {encName, ep, ipAddr, isTarget, dmPath});
      }

      // Parallel arrays, one slot per matched line in file order.
      Enclosure oldEnclosures[] = new Enclosure[enclosures.size()];
      String encNames[] = new String[enclosures.size()];
      int targets[] = new int[encNames.length];
      EndPort ports[] = new EndPort[encNames.length];
      String ipAddrs[] = new String[encNames.length];
      String dmPaths[] = new String[enclosures.size()];

      for (int i = 0; i < encNames.length; i++)
      {
        Object row[] = (Object[])enclosures.get(i);
        encNames[i] = row[0].toString();
        ports[i] = (EndPort)row[1];
        oldEnclosures[i] = ports[i].getEnclosure();

        if (row[2] != null)
        {
          ipAddrs[i] = row[2].toString();
        }

        // A missing isTarget field falls back to the port's current target flag.
        targets[i] = Enclosure.getDeviceType(null,
            row[3] != null ? (String)row[3] : ports[i].isTarget() + "");
        if (row[4] != null)
        {
          dmPaths[i] = (String)row[4];
        }
      }

      // Enclosure attributes are sent first, then the ports are assigned to the names. The four
      // trailing arrays hold only nulls.
      ClientController.getInstance().updateEnclosure(this, oldEnclosures,
          encNames, ipAddrs, targets, dmPaths,
          new String[encNames.length], new String[encNames.length], new String[encNames.length], new String[encNames.length]);

      ClientController.getInstance().updateEnclosure(this, ports, encNames);
    }
    catch (IOException ex)
    {
      throw ex;
    }
    finally
    {
      if (in != null)
      {
        in.close();
      }
    }
    return enclosures.size();
  }

  /*********************************************************************
   * Handling of fabric model object changes
   *********************************************************************/

  public void fabricMembersAdded(BaseModelObject[] objs)
  {
    if (objs == null || objs.length == 0)
    {
      return;
    }

    AbstractModelObject obj = null;

    for (int i = 0; i < objs.length; ++i)
    {
      // Each object is handled in its own try, so a failing one is logged and the rest are still
      // applied.
      try
      {
        if (objs[i] == null)
        {
          continue;
        }
        if (objs[i] instanceof SwitchBase)
        {
          Switch sw = (Switch)_switchByPK.get(objs[i].getPK());

          if (sw == null)
          {
            sw = addSwitch((SwitchBase)objs[i]);
          }
          else
          {
            sw.getBaseModelObject().sync(objs[i]);
          }

          final Switch swtch = sw;
          Runnable authSw = new Runnable()
          {
            public void run()
            {
              if (_logger.isDebugEnabled())
              {
                _logger.debug("authenticating switch - " + swtch);
              }

              if (swtch != null)
              {
                swtch.authenticate();
              }

              if (_logger.isDebugEnabled())
              {
                _logger.debug("DONE authenticating switch - " + swtch);
              }
            }
          };

          // Authentication is queued rather than run here. Server-manageable switches use the
          // multi-thread pool, the others the single-thread one.
          if (sw.isManageableByServer())
          {
            Fabric._fastExecutor.execute(authSw);
          }
          else
          {
            Fabric._slowExecutor.execute(authSw);
          }

          obj = sw;
        }
        else
        if (objs[i] instanceof FcPortBase)
        {
          FcPortBase fcPort = findFCPortBySwitchIntKey((SwitchIntKey)objs[i].getPK());

          if (fcPort == null)
          {
            addFCPort((FcPortBase)objs[i]);
          }
          else
          {
            fcPort.sync((FcPortBase)objs[i]);
          }
        }
        else
        if (objs[i] instanceof EndPortBase)
        {
          EndPort ep = (EndPort)_endPortByPK.get(objs[i].getPK());

          if (ep == null)
          {
            ep = addEndPort((EndPortBase)objs[i]);
          }
          else
          {
            ep.getBaseModelObject().sync(objs[i]);
          }
          obj = ep;
        }
        else
        if (objs[i] instanceof VsanBase)
        {
          Vsan vsan = findVsanByPK(objs[i].getPK());

          if (vsan == null)
          {
            vsan = addVsan((VsanBase)objs[i]);
          }
          else
          {
            vsan.getBaseModelObject().sync(objs[i]);
          }

          obj = vsan;
        }
        else
          if (objs[i] instanceof IslBase)
          {
            IslPK islPK = (IslPK)objs[i].getPK();
            // ISLs are matched by their first switch interface key only.
            Isl isl = findIslBySwitchIntKey(islPK.getSwitchIntKey1(),false);
            if (isl == null)
            {
              isl = addIsl((IslBase)objs[i]);
            }
            else
            {
              // if the key of the found ISL differs, the old ISL is removed and the new one added
              if (islPK.equals(isl.getPK()))
              {
                isl.getBaseModelObject().sync(objs[i]);
                addPropertyChangeEvent(new PropertyChangeEvent(isl, "islSynced", null, isl));
              }
              else
              {
                IslPK removeIslPK = (IslPK)isl.getPK();
                removeIsl(removeIslPK);
                isl = addIsl((IslBase)objs[i]);
              }
            }
            obj = isl;
          }
        else
        if (objs[i] instanceof NpvLinkBase)
        {
          SwitchIntKey fintKey = (SwitchIntKey)objs[i].getPK();
          NpvLink npvLink = findNpvLinkByFportKey(fintKey);
          if (npvLink == null)
            npvLink = addNpvLink((NpvLinkBase)objs[i]);
          else {
            npvLink.getBaseModelObject().sync(objs[i]);
            // NPV link syncs fire the same "islSynced" event name as ISLs.
            addPropertyChangeEvent(new PropertyChangeEvent(npvLink, "islSynced", null, npvLink));
          }
          obj = npvLink;
        }
        else
          if (objs[i] instanceof ClusterBase)
          {
            Cluster cluster = findClusterByPK(objs[i].getPK());

            if (cluster == null)
            {
              cluster = addCluster((ClusterBase)objs[i]);
            }
            else
            {
              cluster.getBaseModelObject().sync(objs[i]);
            }

            obj = cluster;
          }

        if (ClientController.isTrace() && obj != null)
        {
          ClientController.trace("ADDED: " + obj);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in fabricMembersAdded " + objs[i], ex);
      }
    }

    // Events are fired once per batch, fabric first, then the SAN.
    firePropertyChangeEvents();
    San.getInstance().firePropertyChangeEvents();
  }

  /**
   * A null or empty array purges the whole fabric.
   */
  public void fabricMembersRemoved(PKIf[] objs)
  {
    // If its a purge case
    if (objs == null || objs.length == 0)
    {
      purgeAll();
      firePropertyChangeEvents();
      San.getInstance().firePropertyChangeEvents();
      return;
    }

    AbstractModelObject obj = null;

    for (int i = 0; i < objs.length; ++i)
    {
      try
      {
        // Reset for each key, so only what this key removed is logged.
        obj = null;
        if (objs[i] == null)
        {
          continue;
        }

        if (_logger.isDebugEnabled())
        {
          _logger.debug("REMOVED: " + objs[i]);
        }
        if (objs[i] instanceof VsanPK)
        {
          removeVsan(objs[i]);
        }
        else
        if (objs[i] instanceof SwitchIntKey)
        {
          SwitchIntKey switchIntKey = (SwitchIntKey)objs[i];
          // NPV links are keyed by an NpvSwitchIntKey
          if (switchIntKey instanceof NpvSwitchIntKey)
          {
            obj = (AbstractModelObject)removeNpvLink(switchIntKey);
          }
          else
          {
            Switch sw = findSwitchByPKNoAdd(switchIntKey.getSwitchKey());
            if (sw != null)
            {
              // A plain interface key removes that FC port from its switch. If the switch is not
              // found, nothing is removed.
              sw.removeFCPort(switchIntKey.getIfindex());
            }
          }
        }
        else
          if (objs[i] instanceof WwnKey)
          {
            // If this removed Wwn is for an endport, remove the endport
            // Else try removing the switch with this Wwn
            if ((obj = (AbstractModelObject)removeEndPort(objs[i])) == null)
            {
              // A WWN that matches no end port is tried as a switch.
              obj = removeSwitch(objs[i]);
            }
          }
          else
          if (objs[i] instanceof IslPK)
          {
            obj = (Isl)removeIsl((IslPK)objs[i]);
          }
          else
            if (objs[i] instanceof ClusterPK)
            {
              removeCluster(objs[i]);
            }
        else
          if (objs[i] instanceof FabricPK)
          {
            // A fabric key purges everything and ends the loop. Later keys are ignored, but events
            // are still fired.
            purgeAll();
            break;
          }
          else
            if (objs[i] instanceof NameKey)
            {
              removeDeviceAlias( ((NameKey)objs[i])._name);
            }

        if (obj != null && ClientController.isTrace() && _logger.isInfoEnabled())
        {
          _logger.info("Removed : " + obj);
        }
      }
      catch (Exception ex)
      {
        _logger.error("Error in fabricMembersRemoved " + objs[i], ex);
      }
    }

    firePropertyChangeEvents();
    San.getInstance().firePropertyChangeEvents();
  }
}
