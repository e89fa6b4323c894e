/*
 * Keeps an in-memory inventory of switch hardware, licenses, HBAs and LUN-0 SCSI targets, and
 * fires change events for it. Each switch key (WwnKey, SerialNumKey or VdcPK) maps to one
 * NEInventoryNode that holds that switch's components and its discovery worker, while HBAs and
 * SCSI targets live in two WWN-keyed maps. The create methods find an existing component or build
 * one in the switch's node, refresh it and notify listeners; the delete methods also purge the
 * removed part from persistence. The nested RefreshTask periodically scans every node and queues
 * workers in a pool, and model callbacks add, poll or drop nodes as switches, fabrics and LANs
 * appear or go.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.model.SwitchIf;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.model.AbstractModelObjectImpl;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.ModelEventListenerIf;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Implements the model listener interface so that SanManager and DCManager callbacks can create
 * nodes, trigger polls and drop nodes; getInstance performs that registration.
 */
public class InventoryManager implements ModelEventListenerIf
{
    /**
     * Lazily created by getInstance; the constructor is private, so every caller shares this one
     * instance and its maps.
     */
    private static InventoryManager _Instance;

    /**
     * Discovery-type flags, one bit each, meant to be OR-ed into a mask that poll passes on to the
     * workers' setDiscFlag.
     */
    public static final int TYPE_CARD = 0x0001;
    public static final int TYPE_FAN = 0x0002;
    public static final int TYPE_POWER = 0x0004;
    public static final int TYPE_SENSOR = 0x0008;
    public static final int TYPE_PORT = 0x0010;
    /**
     * Union of the five hardware bits: 0x01 | 0x02 | 0x04 | 0x08 | 0x10 = 0x1F.
     */
    public static final int TYPE_HW = TYPE_CARD | TYPE_FAN | TYPE_POWER | TYPE_SENSOR
            | TYPE_PORT;
    public static final int TYPE_SW = 0x0020;
    public static final int TYPE_LIC = 0x0040;
    public static final int TYPE_HBA = 0x0080;
    public static final int TYPE_LUN0 = 0x0100;
    public static final int TYPE_SSMFEATURE = 0x0200;
    /**
     * All sixteen low bits set, so it covers every named flag above plus the unnamed higher bits
     * up to 0x8000.
     */
    public static final int TYPE_ALL = 0xFFFF;
    /**
     * 0xFFFF with the LUN0 bit cleared: 0xFFFF & ~0x0100 = 0xFEFF; this is the default mask for
     * polling a SAN switch.
     */
    public static final int TYPE_ALL_BUT_LUN0 = TYPE_ALL & ~TYPE_LUN0;

    /**
     * Hardware bits plus the software bit, 0x1F | 0x20 = 0x3F; the default mask for Ethernet
     * switches and VDCs.
     */
    public static final int TYPE_ALL_ETHSW = TYPE_HW | TYPE_SW;

    /**
     * Lower bound in milliseconds (30 seconds); setInterval raises any smaller positive interval
     * to this value.
     */
    public static final long MIN_INTERVAL = 30 * 1000;

    /**
     * Grown by one slot on each addEventListener call; it stays null until the first listener,
     * which notifyEnityChange treats as having no listeners.
     */
    private InventoryEventListenerIf[] _listeners;

    /**
     * HBAs keyed by the WWN passed as hwwn to createHba; shared by all switches rather than held
     * in any node.
     */
    private ConcurrentHashMap<Wwn, Hba> _hbasByWwn;
    /**
     * LUN-0 SCSI targets keyed by their SCSI name WWN, also kept outside the per-switch nodes.
     */
    private ConcurrentHashMap<Wwn, ScsiTarget> _lun0sByWwn;
    /**
     * One node per managed switch key; any of the three key types may appear, and RefreshTask.run
     * branches on the runtime type of each key.
     */
    private ConcurrentHashMap<PKIf, NEInventoryNode<? extends PKIf>> _neNodesByPK;

    /**
     * Milliseconds between scheduled scans; field initializers run before the constructor body, so
     * RefreshTask is first built with this 15-minute value.
     */
    private long _refreshInterval = 1000 * 60 * 15; // 15 minutes
    /**
     * Wall-clock time at which the latest RefreshTask.run started; zero before the first scan,
     * which makes setInterval fall back to a full-interval delay.
     */
    private long _lastScanTime;

    /**
     * Registered with the scheduler in the constructor; poll() also runs it directly on the
     * caller's thread.
     */
    private RefreshTask _refreshTask;

    public static Logger _Logger = LogManager.getLogger("fms.inventory");

    /**
     * The three maps are filled in before the task is built and registered, because every run of
     * the task iterates _neNodesByPK.
     */
    private InventoryManager()
    {
        _hbasByWwn = new ConcurrentHashMap<Wwn, Hba>();
        _lun0sByWwn = new ConcurrentHashMap<Wwn, ScsiTarget>();
        _neNodesByPK = new ConcurrentHashMap<PKIf, NEInventoryNode<? extends PKIf>>();
        _refreshTask = new RefreshTask();
        // Registering here ties scheduling to the first getInstance call; no switch is scanned
        // until a key has been put into _neNodesByPK.
        SchedulerSingleton.getInstance().addTask(_refreshTask);
    }

    /**
     * The instance is stored before it is registered as a listener with SanManager and DCManager,
     * so any callback during registration that calls getInstance receives this same object.
     * SanManager.getInstance() is called first so that manager exists before the static
     * addListener call.
     */
    public static InventoryManager getInstance()
    {
        if (_Instance == null)
        {
            _Instance = new InventoryManager();
            SanManager.getInstance();
            SanManager.addListener(_Instance);
            DCManager.getInstance().addListener(_Instance);
        }

        return _Instance;
    }

    /**
     * Copy-on-grow: builds an array one longer, copies the old listeners, appends the new one and
     * then swaps the field. There is no duplicate check, so a listener added twice receives every
     * event twice.
     */
    public void addEventListener(InventoryEventListenerIf listener)
    {
        if (_listeners == null)
            _listeners = new InventoryEventListenerIf[] { listener };
        else
        {
            InventoryEventListenerIf[] grown = new InventoryEventListenerIf[_listeners.length + 1];
            System.arraycopy(_listeners, 0, grown, 0, _listeners.length);
            grown[_listeners.length] = listener;
            _listeners = grown;
        }
    }

    /* package */void entityCreated(InventoryComponent comp)
    {
        // Event codes used by these three helpers: 1 for created, 3 for updated and 2 for removed.
        notifyEnityChange(new InventoryChangeEvent(comp, (byte) 1));
    }

    /* package */void entityUpdated(InventoryComponent comp)
    {
        notifyEnityChange(new InventoryChangeEvent(comp, (byte) 3));
        // The flag is reset only after every listener has run, so listeners still see the
        // component flagged as changed and the next update starts from a clear flag.
        comp.resetChangeFlag();
    }

    /* package */void entityRemoved(InventoryComponent comp)
    {
        notifyEnityChange(new InventoryChangeEvent(comp, (byte) 2));
    }

    /**
     * Delivers the event to each listener in registration order; an exception from one listener is
     * logged at WARN and the remaining listeners still receive the event.
     */
    void notifyEnityChange(InventoryChangeEvent evt)
    {
        if (_listeners == null)
            return;

        for (int i = 0; i < _listeners.length; i++)
        {
            try
            {
                _listeners[i].inventoryEntityChanged(evt);
            }
            catch (Exception ex)
            {
                _Logger.log(Level.WARN, "notifyEntityChange:", ex);
            }
        }
    }

    public long getInterval()
    {
        return _refreshInterval;
    }

    /**
     * Rejects zero, negative and unchanged values, clamps the rest to at least MIN_INTERVAL, then
     * reschedules the refresh task so the next scan falls one new interval after the last scan
     * started.
     */
    public void setInterval(long interval)
    {
        // The equality test uses the raw argument, so asking again for a value below the minimum,
        // e.g. 10000 while the interval already sits at 30000, passes this test and reschedules
        // once more.
        if (interval == _refreshInterval || interval <= 0)
            return;

        if (interval < MIN_INTERVAL)
            _refreshInterval = MIN_INTERVAL;
        else
            _refreshInterval = interval;

        // Time still left until one new interval has passed since the last scan. Example: new
        // interval 10 min, last scan 4 min ago, delay = 10 - 4 = 6 min; had the last scan been 12
        // min ago the delay is -2 min and the next line uses the full 10 min instead. Before any
        // scan _lastScanTime is 0, so the delay is always negative then.
        long delay = _refreshInterval - System.currentTimeMillis() + _lastScanTime;
        delay = delay > 0 ? delay : _refreshInterval;

        // The computed delay and the new interval go into a fresh Schedule; an
        // IllegalArgumentException from the scheduler is swallowed, and by then _refreshInterval
        // already holds the new value.
        try
        {
            SchedulerSingleton.getInstance().setTaskSchedule(_refreshTask, new Schedule(delay, _refreshInterval, false));
        }
        catch (IllegalArgumentException ex)
        {
            // do nothing
        }
    }

    /**
     * Runs a scan on the calling thread with the poll counter reset to zero, so this scan is a
     * full one; only the per-switch workers it queues run in the pool.
     */
    public void poll()
    {
        _refreshTask.start();
    }

    /**
     * Polls each switch the fabric currently lists with the same type mask, one poll(WwnKey, int)
     * call per switch.
     */
    public void poll(FabricImpl fabric, int type)
    {
        SwitchImpl[] sws = fabric.getSwitches();

        for (int i = 0; i < sws.length; i++)
            poll(sws[i].getSwitchPK(), type);
    }

    /**
     * Copies the LAN's switch list into an array, then polls each switch by its key type: VDCs
     * through the VdcPK overload, every other switch by casting its key to SerialNumKey.
     */
    public void poll(LanImpl lan, int type)
    {
        EthSwitchImpl[] sws = lan.getEthSwitches().toArray(new EthSwitchImpl[lan.getEthSwitches().size()]);

        for (int i = 0; i < sws.length; i++)
        {
            if (sws[i].isVdc())
                poll((VdcPK)sws[i].getSwitchPK(), type);
            else
                poll((SerialNumKey)sws[i].getSwitchPK(), type);        
        }
    }

    /**
     * Default SAN mask: everything except LUN-0 discovery.
     */
    public void poll(WwnKey swPK)
    {
        poll(swPK, TYPE_ALL_BUT_LUN0);
    }

    /**
     * Ethernet switches, like VDCs below, default to hardware plus software discovery.
     */
    public void poll(SerialNumKey swPK)
    {
        poll(swPK, TYPE_ALL_ETHSW);
    }

    public void poll(VdcPK swPK)
    {
        poll(swPK, TYPE_ALL_ETHSW);
    }

    /**
     * Creates the switch's node first, so the key stays in _neNodesByPK even when the switch is
     * unknown to SanManager or fails isMDS() and nothing is polled. The periodic scan then keeps
     * visiting that node. A worker that already exists receives the requested mask before it is
     * handed to startWorker again; a node without a worker gets one built inside startWorker, and
     * the mask is not applied to that new worker here.
     */
    public void poll(WwnKey swPK, int type)
    {

        NEInventoryNode<WwnKey> node = createNENode(swPK);
        SwitchImpl sw = SanManager.getInstance().findSwitchByPK(swPK);
        if (node == null || sw == null || !sw.isMDS())
            return;
        SwitchInventoryWorker worker = (SwitchInventoryWorker) node.getWorker();
        if (worker != null)
            node.getWorker().setDiscFlag(type);
        // Switches without an address are not polled here; startWorker repeats the address check
        // only when it has to build a new worker.
        if (sw.getInetAddress() != null)
        {
            // The system property fabric.enableNpvDiscovery defaults to true; only when it holds
            // text that does not parse as true and the switch has NPV enabled is the switch marked
            // unmanageable and skipped.
            if (!Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true"))
                    && sw.isNpvEnabled())
            {
                sw.setManageable(false, "unmanaged no NPV discovery");
                return;
            }
            // With fullDisc false, a reused worker additionally receives TYPE_SW inside
            // startWorker after the mask set above.
            _refreshTask.startWorker(node, sw, false);
        }

    }

    /**
     * Same shape as the SAN overload, but the switch comes from DCManager and must pass
     * getBase().isCisco(), and no NPV check applies.
     */
    public void poll(SerialNumKey swPK, int type)
    {
        NEInventoryNode<SerialNumKey> node = createNENode(swPK);
        EthSwitchImpl ethSw = DCManager.getInstance().findEthSwitchBySwPK(swPK);
        if (node == null || ethSw == null || !ethSw.getBase().isCisco())
            return;

        EthSwitchInventoryWorker worker = (EthSwitchInventoryWorker) node.getWorker();
        if (worker != null)
            node.getWorker().setDiscFlag(type);
        if (ethSw.getInetAddress() != null)
            _refreshTask.startWorker(node, ethSw, false);
    }
    
    /**
     * VDC twin of the SerialNumKey overload; only the key type used for the node differs.
     */
    public void poll(VdcPK swPK, int type)
    {
        NEInventoryNode<VdcPK> node = createNENode(swPK);
        EthSwitchImpl ethSw = DCManager.getInstance().findEthSwitchBySwPK(swPK);
        if (node == null || ethSw == null || !ethSw.getBase().isCisco())
            return;

        EthSwitchInventoryWorker worker = (EthSwitchInventoryWorker) node.getWorker();
        if (worker != null)
            node.getWorker().setDiscFlag(type);
        if (ethSw.getInetAddress() != null)
            _refreshTask.startWorker(node, ethSw, false);
    }

    /**
     * Dispatches on the key's runtime type to the typed find-or-create overload; null matches no
     * instanceof test and so throws IllegalArgumentException, as does any other key class.
     */
    @SuppressWarnings("unchecked")
    private NEInventoryNode createNENode(PKIf swPK)
    {
        if (swPK instanceof WwnKey)
            return createNENode((WwnKey) swPK);
        else if (swPK instanceof SerialNumKey)
            return createNENode((SerialNumKey) swPK);
        else if (swPK instanceof VdcPK)
            return createNENode((VdcPK) swPK);
        else
            throw new IllegalArgumentException("Cannot createNENode for the switchPK:" + swPK);
    }

    /**
     * Returns the node already stored for the key or puts a new empty one; a null key yields null,
     * which every caller treats as nothing to do.
     */
    private NEInventoryNode<WwnKey> createNENode(WwnKey swPK)
    {
        if (swPK == null)
            return null;
        NEInventoryNode<WwnKey> ne = findTypedNENode(swPK);
        if (ne == null)
        {
            ne = new NEInventoryNode<WwnKey>(swPK);
            // Keys are matched by their own equals and hashCode, so two equal key objects for one
            // switch share a single node.
            _neNodesByPK.put(swPK, ne);
        }
        return ne;
    }

    private NEInventoryNode<SerialNumKey> createNENode(SerialNumKey swPK)
    {
        if (swPK == null)
            return null;
        NEInventoryNode<SerialNumKey> ne = findTypedNENode(swPK);
        if (ne == null)
        {
            ne = new NEInventoryNode<SerialNumKey>(swPK);
            _neNodesByPK.put(swPK, ne);
        }
        return ne;
    }
    
    private NEInventoryNode<VdcPK> createNENode(VdcPK swPK)
    {
        if (swPK == null)
            return null;
        NEInventoryNode<VdcPK> ne = findTypedNENode(swPK);
        if (ne == null)
        {
            ne = new NEInventoryNode<VdcPK>(swPK);
            _neNodesByPK.put(swPK, ne);
        }
        return ne;
    }

    /**
     * Unchecked cast: the map holds nodes of all key types, and the result is correct only because
     * each key class is always stored with a node built for that same class.
     */
    private NEInventoryNode<WwnKey> findTypedNENode(WwnKey swPK)
    {
        return swPK != null ? (NEInventoryNode<WwnKey>) _neNodesByPK.get(swPK) : null;
    }

    private NEInventoryNode<SerialNumKey> findTypedNENode(SerialNumKey swPK)
    {
        return swPK != null ? (NEInventoryNode<SerialNumKey>) _neNodesByPK.get(swPK) : null;
    }

    private NEInventoryNode<VdcPK> findTypedNENode(VdcPK swPK)
    {
        return swPK != null ? (NEInventoryNode<VdcPK>) _neNodesByPK.get(swPK) : null;
    }

    /**
     * Untyped lookup behind most queries; a null key returns null before get is called, since
     * ConcurrentHashMap.get rejects null keys with NullPointerException.
     */
    private NEInventoryNode findNENode(PKIf swPK)
    {
        return swPK != null ? _neNodesByPK.get(swPK) : null;
    }

    /**
     * Snapshot of the current keys; later manage or unmanage calls do not change the returned
     * array.
     */
    public PKIf[] getSwitchPKs()
    {
        return _neNodesByPK.keySet().toArray(new PKIf[_neNodesByPK.size()]);
    }

    /**
     * Registers the switch with an empty node and starts no discovery; the next scan or poll picks
     * it up.
     */
    void manage(WwnKey swPK)
    {
        createNENode(swPK);
    }

    void manage(SerialNumKey swPK)
    {
        createNENode(swPK);
    }
    
    void manage(VdcPK swPK)
    {
        createNENode(swPK);
    }

    /**
     * Drops the node and stops its worker, but fires no removed events and purges nothing for the
     * components the node held; removeEthSwInventory fires events per component and can purge the
     * stored inventory.
     */
    void unmanage(PKIf swPK)
    {
        if (swPK != null)
        {
            NEInventoryNode<? extends PKIf> neNode = _neNodesByPK.remove(swPK);

            if (neNode != null && neNode.getWorker() != null)
                neNode.getWorker().stop();
        }
    }

    /**
     * Find-or-create by slot number. A new card is built in the node and announced as created; an
     * existing card is refreshed and announced only when update left it flagged as changed. The
     * key must be non-null and of one of the three key types, otherwise no card is found and
     * createNENode throws IllegalArgumentException.
     */
    public Card createCard(PKIf swPK, int slot, int phyIndex, int[] vendorType, String name,
            String hwRev, String fwRev, String swRev, String serialNum, String model, String mfg,
            String assetId, int adminStatus, int operStatus, String statusDescr,
            String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus,
            int current, int dmmState, int ioaState, int seState, int santapState)
    {
        Card card = findCard(swPK, slot);

        if (card == null)
        {
            // The second createNENode call returns the node the first call found or stored,
            // because the key is in the map by then.
            if (createNENode(swPK) != null)
            {
                card = createNENode(swPK).createCard(slot, phyIndex, vendorType, name, hwRev,
                        fwRev, swRev, serialNum, model, mfg, assetId, adminStatus, operStatus,
                        statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus,
                        current, dmmState, ioaState, seState, santapState);
                entityCreated(card);
            }
        }
        else
        {
            // The trailing 0 and null fill two further update parameters for which this overload
            // receives no values.
            card.update(phyIndex, vendorType, name, hwRev, fwRev, swRev, serialNum, model, mfg,
                    assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime,
                    powerAdminStatus, powerOperStatus, current, dmmState, ioaState, seState,
                    santapState, 0, null);

            if (card.isChanged())
                entityUpdated(card);
        }
        return card;
    }
    
    /**
     * Variant without the four service-state values: new cards get 0 for each of them, and
     * existing cards go through the shorter update that takes no state values.
     */
    public Card createCard(PKIf swPK, int slot, int phyIndex, int[] vendorType, String name,
            String hwRev, String fwRev, String swRev, String serialNum, String model, String mfg,
            String assetId, int adminStatus, int operStatus, String statusDescr,
            String resetReason, long chgTime, int powerAdminStatus, int powerOperStatus,
            int current)
    {
        Card card = findCard(swPK, slot);

        if (card == null)
        {
            if (createNENode(swPK) != null)
            {
                card = createNENode(swPK).createCard(slot, phyIndex, vendorType, name, hwRev,
                        fwRev, swRev, serialNum, model, mfg, assetId, adminStatus, operStatus,
                        statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus,
                        current, 0, 0, 0, 0);
                entityCreated(card);
            }
        }
        else
        {
            card.update(phyIndex, vendorType, name, hwRev, fwRev, swRev, serialNum, model, mfg,
                    assetId, adminStatus, operStatus, statusDescr, resetReason, chgTime,
                    powerAdminStatus, powerOperStatus, current);
            if (card.isChanged())
                entityUpdated(card);
        }
        return card;
    }

    /**
     * Removes the card in the given slot from the node, fires the removed event and then purges
     * its stored copy; a purge failure is only logged, and the card stays removed in memory.
     */
    public void deleteCard(PKIf swPK, int slotId)
    {
        NEInventoryNode ne = findNENode(swPK);

        if (ne != null)
        {
            // A null result means no card sat in that slot, so nothing is announced or purged.
            Card card = ne.deleteCard(slotId);
            if (card != null)
            {
                entityRemoved(card);
                try
                {
                    InventoryPersistent.getInstance().purge(card);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + card + ":", ex);
                }
            }
        }        
    }

    /**
     * Status-only refresh of a card found by physical index. A null key passes every cast and
     * finds nothing; a key of any type other than the three known ones fails the final WwnKey cast
     * with ClassCastException.
     */
    public void updateCardStatus(PKIf swPK, int phyIndex, int adminStatus, int operStatus,
            String statusDescr, String resetReason, long chgTime, int powerAdminStatus,
            int powerOperStatus, int current)
    {
        Card card = null;
        if (swPK instanceof SerialNumKey)
            card = findCardByPhysicalIndex((SerialNumKey) swPK, phyIndex);
        else if (swPK instanceof VdcPK)
            card = findCardByPhysicalIndex((VdcPK) swPK, phyIndex);
        else
            card = findCardByPhysicalIndex((WwnKey) swPK, phyIndex);

        if (card != null)
        {
            card.update(adminStatus, operStatus, statusDescr, resetReason, chgTime,
                    powerAdminStatus, powerOperStatus, current);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    /**
     * Single-status variant that also persists the card when needPersist reports so, after
     * listeners have been notified; a persistence failure is logged with its message only.
     */
    public void updateCardStatus(PKIf swPK, int phyIndex, int status, String statusDescr,
            long chgtime)
    {
        Card card = null;
        if (swPK instanceof SerialNumKey)
            card = findCardByPhysicalIndex((SerialNumKey) swPK, phyIndex);
        else if (swPK instanceof VdcPK)
            card = findCardByPhysicalIndex((VdcPK) swPK, phyIndex);
        else
            card = findCardByPhysicalIndex((WwnKey) swPK, phyIndex);

        if (card != null)
        {
            card.setStatus(status, statusDescr, chgtime);
            if (card.isChanged())
                entityUpdated(card);

            if (card.needPersist())
            {
                try
                {
                    InventoryPersistent.getInstance().persist(card);
                }
                catch (Exception ex)
                {
                    _Logger.warn("persisting card error: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Sets one service state and announces the card as updated only when the setter left it
     * flagged as changed; the three methods that follow use the same pattern for their own state.
     */
    public void updateCardDmmState(Card card, int newDmmState)
    {
        if (card != null)
        {
            card.setDmmState(newDmmState);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    public void updateCardIoaState(Card card, int newIoaState)
    {
        if (card != null)
        {
            card.setIoaState(newIoaState);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    public void updateCardSeState(Card card, int newSeState)
    {
        if (card != null)
        {
            card.setSeState(newSeState);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    public void updateCardSantapState(Card card, int newSantapState)
    {
        if (card != null)
        {
            card.setSantapState(newSantapState);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    /**
     * Sets both the Ethernet port count and the per-interface-type port map before one changed
     * check, so a single update event covers both values.
     */
    public void updateCardEthPortNumAndPortType(Card card, int newEthPortNum,
            HashMap<Integer, TreeSet<Integer>> portByIfType)
    {
        if (card != null)
        {
            card.setNumEthPorts(newEthPortNum);
            card.setPortByIfType(portByIfType);
            if (card.isChanged())
                entityUpdated(card);
        }
    }

    /**
     * Returns 0 for an unknown key; the rediscovery callbacks read a zero count as a switch that
     * still needs a poll.
     */
    public int getNumCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.getNumCards() : 0;
    }

    /**
     * The query methods from here on share one rule: an unknown or null key gives an empty
     * collection, null or false rather than an exception.
     */
    public List<Card> findSSMCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findSSMCards() : Collections.emptyList();
    }

    public List<Card> findSMECapableCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findSMECapableCards() : Collections.emptyList();
    }

    public List<Card> findIOACapableCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        return ne != null ? ne.findIOACapableCards() : Collections.emptyList();
    }

    public List<Card> findCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        return ne != null ? ne.getCards() : Collections.emptyList();
    }

    public Set<Integer> findCardSlotIds(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.getCardSlotIds() : Collections.<Integer> emptySet();
    }

    public Card findCard(PKIf swPK, int slotNum)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findCard(slotNum) : null;
    }

    public Card findCardByPhysicalIndex(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findCardByPhysicalIndex(phyIndex) : null;
    }

    public boolean hasIPSCard(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.hasIPSCard() : false;
    }

    public boolean hasSMECard(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.hasSMECard() : false;
    }

    public boolean hasILC(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.hasILC() : false;
    }

    public boolean hasDualSup(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.hasDualSup() : false;
    }

    public boolean isSup(PKIf swPK, Card card)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.hasDualSup() : false;
    }

    /**
     * The chassis is found per switch, not by index, so an existing chassis is updated in place
     * whatever phyIndex arrives; a new one is built through the generic hardware factory with the
     * CHASSIS type.
     */
    public HwInventoryComponent createChassis(PKIf swPK, int phyIndex, String name,
            int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status,
            String secSerialNum)
    {
        HwInventoryComponent chassis = findChassis(swPK);

        if (chassis == null)
        {
            if (createNENode(swPK) != null)
            {
                chassis = createNENode(swPK).createHwComponent(phyIndex, name, vendorType,
                        HwInventoryType.CHASSIS.value(), relPos, hwRev, fwRev, swRev, serialNum,
                        mfg, modelName, assetId, status, secSerialNum);
                entityCreated(chassis);
            }
        }
        else
        {
            chassis.update(phyIndex, name, vendorType, HwInventoryType.CHASSIS.value(), hwRev,
                    fwRev, swRev, serialNum, mfg, modelName, assetId, status, secSerialNum);
            if (chassis.isChanged())
                entityUpdated(chassis);
        }

        return chassis;
    }

    public HwInventoryComponent findChassis(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.getChassis() : null;
    }

    /**
     * Fans are matched by relative position, not by physical index. The update path passes the FAN
     * type and the text n/a where other components pass a secondary serial number.
     */
    public HwInventoryComponent createFan(PKIf swPK, int phyIndex, String name, int[] vendorType,
            int relPos, String hwRev, String fwRev, String swRev, String serialNum, String mfg,
            String modelName, String assetId, String status)
    {
        HwInventoryComponent fan = findFan(swPK, relPos);
        if (fan == null)
        {
            if (createNENode(swPK) != null)
            {
                fan = createNENode(swPK).createFan(phyIndex, name, vendorType, relPos, hwRev,
                        fwRev, swRev, serialNum, mfg, modelName, assetId, status);
                entityCreated(fan);
            }
        }
        else
        {
            fan.update(phyIndex, name, vendorType, HwInventoryType.FAN.value(), hwRev, fwRev,
                    swRev, serialNum, mfg, modelName, assetId, status, "n/a");
            if (fan.isChanged())
                entityUpdated(fan);
        }
        return fan;
    }

    public HwInventoryComponent findFan(PKIf swPK, int slotNum)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findFan(slotNum) : null;
    }

    public List<HwInventoryComponent> findFans(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        return ne != null ? ne.getFans() : Collections.emptyList();
    }

    public Set<Integer> findFanSlotIds(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        return ne != null ? ne.getFanSlotIds() : Collections.<Integer> emptySet();
    }

    public HwInventoryComponent findFanByPhysicalIndex(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findFanByPhysicalIndex(phyIndex) : null;
    }

    public void deleteFan(PKIf swPK, int slotId)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        if (ne != null)
        {
            HwInventoryComponent fan = ne.deleteFan(slotId);
            if (fan != null)
            {
                entityRemoved(fan);
                try
                {
                    InventoryPersistent.getInstance().purge(fan);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + fan + ":", ex);
                }
            }
        }        
    }

    /**
     * Power supplies are matched by physical index; slot is handed to the node in the position
     * where createFan passes relPos, and the update path does not take it.
     */
    public PowerSupply createPowerSupply(PKIf swPK, int slot, int phyIndex, String name,
            int[] vendorType, String hwRev, String fwRev, String swRev, String serialNum,
            String mfg, String model, String assetId, String status, int redundancyMode,
            int drawnCur, int availCur, String units)
    {
        PowerSupply ps = findPowerSupply(swPK, phyIndex);

        if (ps == null)
        {
            if (createNENode(swPK) != null)
            {
                ps = createNENode(swPK).createPowerSupply(phyIndex, name, vendorType, slot, hwRev,
                        fwRev, swRev, serialNum, mfg, model, assetId, status, redundancyMode,
                        drawnCur, availCur, units);
                entityCreated(ps);
            }
        }
        else
        {
            ps.update(phyIndex, name, vendorType, hwRev, fwRev, swRev, serialNum, mfg, model,
                    assetId, status, redundancyMode, drawnCur, availCur, units);
            if (ps.isChanged())
                entityUpdated(ps);
        }
        return ps;
    }

    public PowerSupply findPowerSupply(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findPowerSupply(phyIndex) : null;
    }
    
    public List<PowerSupply> findPowerSupplies(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.getPowerSupplies() : Collections.emptyList();
    }

    public Set<Integer> findPowerSupplyPhyIndexes(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        return ne != null ? ne.getPowerSupplyPhyIndexes() : Collections.<Integer> emptySet();
    }
    
    public void deletePowerSupply(PKIf swPK, int slotId)
    {
        NEInventoryNode ne = findNENode(swPK);
        
        if (ne != null)
        {
            PowerSupply ps = ne.deletePowerSupply(slotId);
            if (ps != null)
            {
                entityRemoved(ps);
                try
                {
                    InventoryPersistent.getInstance().purge(ps);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + ps + ":", ex);
                }
            }
        }        
    }
    
    /**
     * Refreshes only status, redundancy mode and current figures of a supply found by physical
     * index; the key casts follow the same rule as in updateCardStatus.
     */
    public void updatePowerSupplyStatus(PKIf swPK, int phyIndex, String status, int redundancyMode,
            int drawnCur, int availCur, String units)
    {
        PowerSupply ps = null;
        if (swPK instanceof SerialNumKey)
            ps = findPowerSupply((SerialNumKey) swPK, phyIndex);
        else if (swPK instanceof VdcPK)
            ps = findPowerSupply((VdcPK) swPK, phyIndex);
        else
            ps = findPowerSupply((WwnKey) swPK, phyIndex);
        
        if (ps != null)
        {
            ps.update(status, redundancyMode, drawnCur, availCur, units);
            if (ps.isChanged())
                entityUpdated(ps);
        }
    }

    public HwInventoryComponent findHardwareComponent(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findHardwareComponent(phyIndex) : null;
    }
    
    /**
     * Generic find-or-create keyed by physical index with a hardware type chosen by the caller;
     * findHardwareComponent is also the lookup updateStatus relies on.
     */
    public HwInventoryComponent createHwComponent(PKIf swPK, int phyIndex, String name,
            int[] vendorType, int hwType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status,
            String secSerialNum)
    {
        HwInventoryComponent comp = findHardwareComponent(swPK, phyIndex);

        if (comp == null)
        {
            if (createNENode(swPK) != null)
            {
                comp = createNENode(swPK).createHwComponent(phyIndex, name, vendorType, hwType,
                        relPos, hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status,
                        secSerialNum);
                entityCreated(comp);
            }
        }
        else
        {
            comp.update(phyIndex, name, vendorType, hwType, hwRev, fwRev, swRev, serialNum, mfg,
                    modelName, assetId, status, secSerialNum);
            if (comp.isChanged())
                entityUpdated(comp);
        }

        return comp;
    }
    
    /**
     * Updates the status text of any hardware component found by physical index; the key must be
     * null or one of the three key types, as in updateCardStatus.
     */
    public void updateStatus(PKIf swPK, int phyIndex, String status)
    {
        HwInventoryComponent comp = null;
        if (swPK instanceof SerialNumKey)
            comp = findHardwareComponent((SerialNumKey) swPK, phyIndex);
        else if (swPK instanceof VdcPK)
            comp = findHardwareComponent((VdcPK) swPK, phyIndex);
        else
            comp = findHardwareComponent((WwnKey) swPK, phyIndex);

        if (comp != null)
        {
            comp.update(status);
            if (comp.isChanged())
                entityUpdated(comp);            
        }
    }

    /**
     * False when the switch has no node or no worker yet; otherwise the worker's own discovering
     * state decides.
     */
    public boolean isDiscovering(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);

        if (ne != null)
        {
            SwitchInventoryWorkerIf worker = ne.getWorker();

            if (worker != null)
                return worker.isDiscovering();
        }
        return false;
    }

    /**
     * Find-or-create keyed by hwwn; a null hwwn returns null. New HBAs are stored and announced;
     * existing ones are announced only when update returns true and the change flag is set.
     */
    public Hba createHba(Wwn hwwn, Wwn nwwn, String vendor, String sn, String model,
            String modelDescr, String hwVer, String drVer, String romVer, String fmVer)
    {
        if (hwwn == null)
            return null;

        Hba hba = _hbasByWwn.get(hwwn);

        if (hba == null)
        {
            hba = new Hba(hwwn, nwwn, vendor, sn, model, modelDescr, hwVer, drVer, romVer, fmVer);
            _hbasByWwn.put(hwwn, hba);
            entityCreated(hba);
        }
        else
        {
            // Unlike the per-switch components, the flag is cleared before updating, so isChanged
            // below reflects only this call.
            hba.resetChangeFlag();
            if (hba.update(nwwn, vendor, sn, model, modelDescr, hwVer, drVer, romVer, fmVer))
            {
                if (hba.isChanged())
                    entityUpdated(hba);
            }
        }
        return hba;
    }

    /**
     * Builds an HBA from one free-text description, choosing the parser by the vendor id that
     * WwnDictionary derives from hwwn. It returns null for null info, for vendor ids not listed
     * below and for text whose parsing throws.
     */
    public Hba createHba(Wwn hwwn, Wwn nwwn, String info)
    {
        if (info == null)
            return null;
        int vendorId = WwnDictionary.getVendorId(hwwn.getValue());
        String vendor = null;
        String model = null;
        String fwVer = null;
        String drVer = null;
        try
        {
            // Every field is cut out with indexOf and substring, so text lacking an expected
            // marker or space can throw, and the catch below turns that into null.
            switch (vendorId)
            {
            // First format: model is the text before the first space, firmware runs from after
            // FW:v to the next space, and driver is everything after DVR:v. Example: ABC123
            // FW:v1.2 DVR:v3.4 gives model ABC123, firmware 1.2 and driver 3.4.
            case 0xe08b:
            case 0xc0dd:
            case 0x0d60:
                vendor = "Qlogic";
                int pos2 = info.indexOf(" ");
                model = info.substring(0, pos2);
                int pos1 = info.indexOf("FW:v");
                pos2 = info.indexOf(" ", pos1 + 4);
                fwVer = info.substring(pos1 + 4, pos2);
                pos1 = info.indexOf("DVR:v");
                drVer = info.substring(pos1 + 5);
                break;

            // Second format: model is the second space-separated word, firmware runs from just
            // after FV to the next space, driver from after DV to a space or the end. Example: X
            // M1 FV2.0 DV5.1 gives model M1, firmware 2.0 and driver 5.1.
            case 0x00c9:
            case 0x90fa:
                vendor = "Emulex";
                pos1 = info.indexOf(" ");
                pos1 = ((pos1 < 0) ? 0 : pos1 + 1);
                pos2 = info.indexOf(" ", pos1 + 1);
                model = info.substring(pos1, pos2);
                pos1 = info.indexOf("FV");
                pos2 = info.indexOf(" ", pos1 + 3);
                fwVer = info.substring(pos1 + 2, pos2);
                pos1 = info.indexOf("DV");
                pos2 = info.indexOf(" ", pos1 + 1);
                drVer = info.substring(pos1 + 2, ((pos2 < 0) ? info.length() : pos2));
                break;

            default:
                break;
            }
            // Vendor ids matched by no case leave vendor null, so no HBA is created or updated.
            if (vendor == null)
                return null;

            // Serial number, description, hardware and ROM versions are passed as null; for an
            // existing HBA these nulls go to its update method as well.
            return createHba(hwwn, nwwn, vendor, null, model, null, null, drVer, null, fwVer);
        }
        catch (Exception ex)
        {
            // The exception is not logged; the caller only sees null.
            return null; // hard to parse whatever string
        }
    }

    public Hba[] getHbas()
    {
        return _hbasByWwn.values().toArray(new Hba[_hbasByWwn.size()]);
    }

    public Hba findHbaByWwn(Wwn hwwn)
    {
        return hwwn != null ? _hbasByWwn.get(hwwn) : null;
    }

    /**
     * Linear scan over all HBAs that returns the first one whose node WWN equals the argument.
     */
    public Hba findHbaByNodeWwn(Wwn nwwn)
    {
        for (Hba hba : _hbasByWwn.values())
        {
            if (hba.getNodeWwn().equals(nwwn))
                return hba;
        }
        return null;
    }

    /**
     * Removes the HBA, announces the removal and then purges its stored copy; purge errors are
     * only logged.
     */
    public void deleteHba(Wwn hwwn)
    {
        // A null WWN skips the map, because ConcurrentHashMap.remove rejects null keys.
        Hba hba = hwwn != null ? _hbasByWwn.remove(hwwn) : null;

        if (hba != null)
        {
            entityRemoved(hba);

            try
            {
                InventoryPersistent.getInstance().purge(hba);
            }
            catch (Exception ex)
            {
                _Logger.log(Level.WARN, "deleting " + hba + " error", ex);
            }
        }
    }

    /**
     * Like deleteHba but fires no removed event, so listeners are not told the HBA is gone.
     */
    public void purgeHba(Wwn hwwn)
    {
        Hba hba = hwwn != null ? _hbasByWwn.remove(hwwn) : null;

        if (hba != null)
        {
            try
            {
                InventoryPersistent.getInstance().purge(hba);
            }
            catch (Exception ex)
            {
                _Logger.log(Level.WARN, "purging" + hba + " error", ex);
            }
        }
    }

    /**
     * Same find-or-create pattern as createHba, keyed by SCSI name: a null name returns null, and
     * an update is announced only when update returns true and the freshly cleared flag is set
     * again.
     */
    public ScsiTarget createScsiTarget(Wwn scsiName, int devType, String vendorId, String productId,
            String revLevel, byte[] otherInfo)
    {
        if (scsiName == null)
            return null;
        ScsiTarget lun0 = _lun0sByWwn.get(scsiName);

        if (lun0 == null)
        {
            lun0 = new ScsiTarget(scsiName, devType, vendorId, productId, revLevel, otherInfo);
            _lun0sByWwn.put(scsiName, lun0);
            entityCreated(lun0);
        }
        else
        {
            lun0.resetChangeFlag();
            if (lun0.update(devType, vendorId, productId, revLevel, otherInfo))
            {
                if (lun0.isChanged())
                    entityUpdated(lun0);
            }
        }
        return lun0;
    }

    public ScsiTarget[] getScsiTargets()
    {
        return _lun0sByWwn.values().toArray(new ScsiTarget[_lun0sByWwn.size()]);
    }

    public ScsiTarget findScsiTarget(Wwn scsiName)
    {
        return scsiName != null ? _lun0sByWwn.get(scsiName) : null;
    }

    /**
     * Find-or-create by license name within the switch's node; new licenses are announced and then
     * offered to checkFMLicense, existing ones go through updateLicense.
     */
    public LicenseInfo createLicense(PKIf swPK, String name, byte flags, int curUsage, int maxUsage,
            int misUsage, byte[] dateAndTime, int gracePeriod)
    {
        LicenseInfo lic = findLicense(swPK, name);

        if (lic == null)
        {
            if (createNENode(swPK) != null)
            {
                lic = createNENode(swPK).createLicense(name, flags, curUsage, maxUsage, misUsage,
                        dateAndTime, gracePeriod);
                entityCreated(lic);

                // The license-server check runs only after listeners have seen the new license.
                checkFMLicense(swPK, lic);
            }
        }
        else
            updateLicense(swPK, flags, curUsage, maxUsage, misUsage, dateAndTime, gracePeriod, lic);

        return lic;
    }

    /**
     * A null license is ignored. After a changing update, listeners are notified, which resets the
     * change flag, and only then is the license-server choice re-checked.
     */
    public void updateLicense(PKIf swPK, byte flags, int curUsage, int maxUsage, int misUsage,
            byte[] dateAndTime, int gracePeriod, LicenseInfo lic)
    {
        if (lic == null)
            return;

        lic.update(flags, curUsage, maxUsage, misUsage, dateAndTime, gracePeriod);
        if (lic.isChanged())
        {
            entityUpdated(lic);
            checkFMLicense(swPK, lic);
        }
    }

    /**
     * Only a license named FM_SERVER_PKG on a SAN switch (WwnKey) matters. The switch becomes its
     * fabric's license server when the fabric has none, the current server holds no such license,
     * or this license isBetter than the server's.
     */
    void checkFMLicense(PKIf swPK, LicenseInfo fmLic)
    {

        if (fmLic.getName().equals("FM_SERVER_PKG"))
        {
            SwitchImpl sw = null;

            if (swPK instanceof WwnKey)
                sw = SanManager.getInstance().findSwitchByPK((WwnKey) swPK);

            if (sw != null)
            {
                FabricImpl fabric = sw.getFabric();

                if (fabric != null)
                {
                    // The current server's license is looked up under its own switch key with the
                    // same name.
                    SwitchImpl licSeed = fabric.getLicenseServer();
                    LicenseInfo seedFMLic = null;

                    if (licSeed != null)
                        seedFMLic = findLicense(licSeed.getSwitchPK(), "FM_SERVER_PKG");

                    if (seedFMLic == null || fmLic.isBetter(seedFMLic))
                        fabric.setLicenseServer(sw);
                }
            }
        }
    }

    /**
     * Same remove, announce and purge sequence as deleteCard, keyed by license name.
     */
    public void deleteLicense(PKIf swPK, String licName)
    {
        NEInventoryNode ne = findNENode(swPK);

        if (ne != null)
        {
            LicenseInfo lic = ne.deleteLicense(licName);
            if (lic != null)
            {
                entityRemoved(lic);
                
                try
                {
                    InventoryPersistent.getInstance().purge(lic);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + lic + ":", ex);
                }
            }
        }        
    }

    /**
     * Performs the same null-safe node lookup as findNENode, written inline.
     */
    public LicenseInfo findLicense(PKIf swPK, String name)
    {
        NEInventoryNode ne = swPK != null ? _neNodesByPK.get(swPK) : null;

        return ne != null ? ne.findLicense(name) : null;
    }

    public List<LicenseInfo> findLicenses(PKIf swPK)
    {
        NEInventoryNode ne = swPK != null ? _neNodesByPK.get(swPK) : null;

        return ne != null ? ne.getLicenses() : Collections.emptyList();
    }

    public Set<String> findLicenseNames(PKIf swPK)
    {
        NEInventoryNode ne = swPK != null ? _neNodesByPK.get(swPK) : null;

        return ne != null ? ne.getLicenseNames() : Collections.<String> emptySet();
    }

    /**
     * FEX cards are looked up through findCard with phyIndex as the slot argument and built with
     * the node's FEX factory; an existing one only gets its status and power fields refreshed.
     */
    public Card createFexCard(PKIf swPK, int phyIndex, int[] vendorType, String name, String hwRev,
            String fwRev, String swRev, String serialNum, String model, String mfg, String assetId,
            int adminStatus, int operStatus, String statusDescr, String resetReason, long chgTime,
            int powerAdminStatus, int powerOperStatus, int current)
    {
        Card card = findCard(swPK, phyIndex);

        if (card == null)
        {
            if (createNENode(swPK) != null)
            {
                card = createNENode(swPK).createFexCard(phyIndex, vendorType, name, hwRev, fwRev,
                        swRev, serialNum, model, mfg, assetId, adminStatus, operStatus,
                        statusDescr, resetReason, chgTime, powerAdminStatus, powerOperStatus,
                        current);
                entityCreated(card);
            }
        }
        else
        {
            card.update(adminStatus, operStatus, statusDescr, resetReason, chgTime,
                    powerAdminStatus, powerOperStatus, current);
            if (card.isChanged())
                entityUpdated(card);
        }
        return card;
    }

    public void deleteFexCard(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne != null)
        {
            Card card = ne.deleteFexCard(phyIndex);
            if (card != null)
            {
                entityRemoved(card);

                try
                {
                    InventoryPersistent.getInstance().purge(card);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + card + ":", ex);
                }
            }
        }
    }

    /**
     * Returns a new list of the node's FEX cards, so later changes to the node do not alter it.
     */
    public List<Card> findFexCards(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne == null)
            return Collections.<Card> emptyList();
        return new ArrayList<Card>(ne.getFexCards().values());
    }

    /**
     * Return a map of the fexInventory index as Key and Card as Value.
     * 
     * @param swPK
     * @return Map<Integer, Card>
     */
    public Map<Integer, Card> findFexCardInMap(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne == null ? Collections.<Integer, Card> emptyMap() : ne.getFexCards();
    }

    /**
     * Find-or-create by physical index among the FEX chassis; an existing one is fully updated
     * with the CHASSIS type.
     */
    public HwInventoryComponent createFexChassis(PKIf swPK, int phyIndex, String name,
            int[] vendorType, int relPos, String hwRev, String fwRev, String swRev,
            String serialNum, String mfg, String modelName, String assetId, String status,
            String secSerialNum)
    {
        HwInventoryComponent fexChassis = findFexChassis(swPK, phyIndex);

        if (fexChassis == null)
        {
            if (createNENode(swPK) != null)
            {
                fexChassis = createNENode(swPK).createFexChassis(phyIndex, name, vendorType, relPos,
                        hwRev, fwRev, swRev, serialNum, mfg, modelName, assetId, status,
                        secSerialNum);
                entityCreated(fexChassis);
            }
        }
        else
        {
            fexChassis.update(phyIndex, name, vendorType, HwInventoryType.CHASSIS.value(), hwRev,
                    fwRev, swRev, serialNum, mfg, modelName, assetId, status, secSerialNum);
            if (fexChassis.isChanged())
                entityUpdated(fexChassis);
        }
        return fexChassis;
    }

    public HwInventoryComponent findFexChassis(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne != null ? ne.findFexChassis(phyIndex) : null;
    }

    /**
     * Returns early when the switch has no node; otherwise the same remove, announce and purge
     * sequence as the other delete methods.
     */
    public void deleteFexChassis(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne == null)
            return;
        HwInventoryComponent fexChassis = ne.deleteFexChassis(phyIndex);

        if (fexChassis != null)
        {
            entityRemoved(fexChassis);
            try
            {
                InventoryPersistent.getInstance().purge(fexChassis);
            }
            catch (Exception ex)
            {
                _Logger.log(Level.WARN, "purge" + fexChassis + ":", ex);
            }
        }
    }

    public List<HwInventoryComponent> findFexChassises(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne == null)
            return Collections.<HwInventoryComponent> emptyList();
        // FEX chassis, fans and supplies follow the same split: the plural find methods return new
        // lists of the map values, while the InMap methods return whatever map the node returns.
        return new ArrayList<HwInventoryComponent>(ne.getFexChassises().values());
    }

    /**
     * Return a map of the fexInventory chassis index as Key and HwInventoryComponent as Value.
     * 
     * @param swPK
     * @return Map<Integer, HwInventoryComponent>
     */
    public Map<Integer, HwInventoryComponent> findFexChassisInMap(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne == null ? Collections.<Integer, HwInventoryComponent> emptyMap() : ne
                .getFexChassises();
    }

    /**
     * Find-or-create by physical index; an existing FEX fan only gets its status text updated, and
     * the other arguments are ignored on that path.
     */
    public HwInventoryComponent createFexFan(PKIf swPK, int phyIndex, String name, int[] vendorType,
            int relPos, String hwRev, String fwRev, String swRev, String serialNum, String mfg,
            String modelName, String assetId, String statusDesc)
    {

        HwInventoryComponent fan = findFexFan(swPK, phyIndex);

        if (fan == null)
        {
            if (createNENode(swPK) != null)
            {
                fan = createNENode(swPK).createFexFan(phyIndex, name, vendorType, relPos, hwRev,
                        fwRev, swRev, serialNum, mfg, modelName, assetId, statusDesc);
                entityCreated(fan);
            }
        }
        else
        {
            fan.update(statusDesc);
            if (fan.isChanged())
                entityUpdated(fan);
        }
        return fan;
    }

    public void deleteFexFan(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne != null)
        {
            HwInventoryComponent fan = ne.deleteFexFan(phyIndex);
            if (fan != null)
            {
                entityRemoved(fan);
                try
                {
                    InventoryPersistent.getInstance().purge(fan);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + fan + ":", ex);
                }
            }
        }
    }

    public List<HwInventoryComponent> findFexFans(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne == null)
            return Collections.<HwInventoryComponent> emptyList();
        return new ArrayList<HwInventoryComponent>(ne.getFexFans().values());
    }

    public HwInventoryComponent findFexFan(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne != null ? ne.findFexFan(phyIndex) : null;
    }

    /**
     * Return a map of the fexInventory fan index as Key and HwInventoryComponent as Value.
     * 
     * @param swPK
     * @return Map<Integer, HwInventoryComponent>
     */
    public Map<Integer, HwInventoryComponent> findFexFanInMap(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne == null ? Collections.<Integer, HwInventoryComponent> emptyMap() : ne
                .getFexFans();
    }

    /**
     * Find-or-create by physical index; an existing FEX supply only gets status, redundancy mode
     * and current figures refreshed.
     */
    public PowerSupply createFexPower(PKIf swPK, int relPos, int phyIndex, String name,
            int[] vendorType, String hwRev, String fwRev, String swRev, String serialNum,
            String mfg, String modelName, String assetId, String status, int redundancyMode,
            int drawnCur, int availCur, String units)
    {
        PowerSupply ps = findFexPower(swPK, phyIndex);

        if (ps == null)
        {
            if (createNENode(swPK) != null)
            {
                ps = createNENode(swPK).createFexPower(phyIndex, name, vendorType, relPos, hwRev,
                        fwRev, swRev, serialNum, mfg, modelName, assetId, status, redundancyMode,
                        drawnCur, availCur, units);
                entityCreated(ps);
            }
        }
        else
        {
            ps.update(status, redundancyMode, drawnCur, availCur, units);
            if (ps.isChanged())
                entityUpdated(ps);
        }
        return ps;
    }

    public void deleteFexPower(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        if (ne != null)
        {
            PowerSupply ps = ne.deleteFexPower(phyIndex);
            if (ps != null)
            {
                entityRemoved(ps);

                try
                {
                    InventoryPersistent.getInstance().purge(ps);
                }
                catch (Exception ex)
                {
                    _Logger.log(Level.WARN, "purge" + ps + ":", ex);
                }
            }
        }
    }

    public List<PowerSupply> findFexPowers(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        if (ne == null)
            return Collections.<PowerSupply> emptyList();
        return new ArrayList<PowerSupply>(ne.getFexPowers().values());
    }

    public PowerSupply findFexPower(PKIf swPK, int phyIndex)
    {
        NEInventoryNode ne = findNENode(swPK);

        return ne != null ? ne.findFexPower(phyIndex) : null;
    }

    /**
     * Return a map of the fexInventory power index as Key and PowerSupply as Value.
     * 
     * @param swPK
     * @return Map<Integer, PowerSupply>
     */
    public Map<Integer, PowerSupply> findFexPowerInMap(PKIf swPK)
    {
        NEInventoryNode ne = findNENode(swPK);
        return ne == null ? Collections.<Integer, PowerSupply> emptyMap() : ne.getFexPowers();
    }

    /**
     * Collects chassis, FEX chassis, cards, power supplies and fans, in that order, into a new
     * list; a null key or unknown switch gives the shared immutable empty list.
     */
    @SuppressWarnings("unchecked")
    public List<HwInventoryComponent> findHwComponentsBySwitchPK(PKIf swPK)
    {
        if (swPK == null)
            return Collections.EMPTY_LIST;

        NEInventoryNode node = findNENode(swPK);
        if (node == null)
            return Collections.EMPTY_LIST;
        List<HwInventoryComponent> hwList = new ArrayList<HwInventoryComponent>();

        HwInventoryComponent chassis = node.getChassis();
        if (chassis != null)
            hwList.add(chassis);

        Collection<HwInventoryComponent> fexChassisList = node.getFexChassises().values();
        if (fexChassisList != null)
            hwList.addAll(fexChassisList);

        List<Card> cardList = node.getCards();
        if (cardList != null)
            hwList.addAll(cardList);

        List<PowerSupply> psList = node.getPowerSupplies();
        if (psList != null)
            hwList.addAll(psList);

        List<HwInventoryComponent> fanList = node.getFans();
        if (fanList != null)
            hwList.addAll(fanList);

        return hwList;
    }

    /**
     * Chosen when the argument's static type is WwnKey; its list holds chassis, cards, power
     * supplies and fans, with no FEX chassis step.
     */
    public List<HwInventoryComponent<WwnKey>> findHwComponentsBySwitchPK(WwnKey swPK)
    {
        if (swPK == null)
            return Collections.EMPTY_LIST;

        NEInventoryNode<WwnKey> node = findTypedNENode(swPK);
        if (node == null)
            return Collections.EMPTY_LIST;
        List<HwInventoryComponent<WwnKey>> hwList = new ArrayList<HwInventoryComponent<WwnKey>>();

        HwInventoryComponent<WwnKey> chassis = node.getChassis();
        if (chassis != null)
            hwList.add(chassis);

        List<Card<WwnKey>> cardList = node.getCards();
        if (cardList != null)
            hwList.addAll(cardList);

        List<PowerSupply<WwnKey>> psList = node.getPowerSupplies();
        if (psList != null)
            hwList.addAll(psList);

        List<HwInventoryComponent<WwnKey>> fanList = node.getFans();
        if (fanList != null)
            hwList.addAll(fanList);

        return hwList;
    }

    /**
     * Typed variant for Ethernet switch keys with the same order as the PKIf overload, FEX chassis
     * included; the VdcPK variant below is identical.
     */
    public List<HwInventoryComponent<SerialNumKey>> findHwComponentsBySwitchPK(SerialNumKey swPK)
    {
        if (swPK == null)
            return Collections.EMPTY_LIST;

        NEInventoryNode<SerialNumKey> node = findTypedNENode(swPK);
        if (node == null)
            return Collections.EMPTY_LIST;
        List<HwInventoryComponent<SerialNumKey>> hwList = new ArrayList<HwInventoryComponent<SerialNumKey>>();

        HwInventoryComponent<SerialNumKey> chassis = node.getChassis();
        if (chassis != null)
            hwList.add(chassis);

        Collection<HwInventoryComponent<SerialNumKey>> fexChassisList = node.getFexChassises()
                .values();
        if (fexChassisList != null)
            hwList.addAll(fexChassisList);

        List<Card<SerialNumKey>> cardList = node.getCards();
        if (cardList != null)
            hwList.addAll(cardList);

        List<PowerSupply<SerialNumKey>> psList = node.getPowerSupplies();
        if (psList != null)
            hwList.addAll(psList);

        List<HwInventoryComponent<SerialNumKey>> fanList = node.getFans();
        if (fanList != null)
            hwList.addAll(fanList);

        return hwList;
    }

    public List<HwInventoryComponent<VdcPK>> findHwComponentsBySwitchPK(VdcPK swPK)
    {
        if (swPK == null)
            return Collections.EMPTY_LIST;

        NEInventoryNode<VdcPK> node = findTypedNENode(swPK);
        if (node == null)
            return Collections.EMPTY_LIST;
        List<HwInventoryComponent<VdcPK>> hwList = new ArrayList<HwInventoryComponent<VdcPK>>();

        HwInventoryComponent<VdcPK> chassis = node.getChassis();
        if (chassis != null)
            hwList.add(chassis);

        Collection<HwInventoryComponent<VdcPK>> fexChassisList = node.getFexChassises()
                .values();
        if (fexChassisList != null)
            hwList.addAll(fexChassisList);

        List<Card<VdcPK>> cardList = node.getCards();
        if (cardList != null)
            hwList.addAll(cardList);

        List<PowerSupply<VdcPK>> psList = node.getPowerSupplies();
        if (psList != null)
            hwList.addAll(psList);

        List<HwInventoryComponent<VdcPK>> fanList = node.getFans();
        if (fanList != null)
            hwList.addAll(fanList);

        return hwList;
    }

    /**
     * Concatenates the per-switch lists for every key in order, skipping keys without a node; a
     * null list gives the immutable empty list, and a repeated key adds its components twice.
     */
    public List<HwInventoryComponent> findHwComponentsBySwitchPKs(List<PKIf> swPKs)
    {
        if (swPKs == null)
            return Collections.EMPTY_LIST;

        List<HwInventoryComponent> hwList = new ArrayList<HwInventoryComponent>();

        for (PKIf swPK : swPKs)
        {
            NEInventoryNode node = findNENode(swPK);
            if (node == null)
                continue;

            HwInventoryComponent chassis = node.getChassis();
            if (chassis != null)
                hwList.add(chassis);

            Collection<HwInventoryComponent> fexChassisList = node.getFexChassises().values();
            if (fexChassisList != null)
                hwList.addAll(fexChassisList);

            List<Card> cardList = node.getCards();
            if (cardList != null)
                hwList.addAll(cardList);

            List<PowerSupply> psList = node.getPowerSupplies();
            if (psList != null)
                hwList.addAll(psList);

            List<HwInventoryComponent> fanList = node.getFans();
            if (fanList != null)
                hwList.addAll(fanList);
        }

        return hwList;
    }

    /**
     * Routes to the typed overload; a WwnKey or any other key only logs a warning, so SAN switches
     * are not removed through this method.
     */
    public void removeEthSwInventory(PKIf swPK, long swId, boolean purge)
    {
        if (swPK instanceof SerialNumKey)
            removeEthSwInventory((SerialNumKey)swPK, swId, purge);
        else if (swPK instanceof VdcPK)
            removeEthSwInventory((VdcPK)swPK, swId, purge);
        else
            _Logger.warn(this + " cannot remove ethsw inventory for invalid swPK:" + swPK);
    }
    
    /**
     * Removes the node from the map first, so lookups no longer find it, then stops its worker and
     * deletes each card, supply, fan, chassis and FEX chassis from the detached node with one
     * removed event per part. Finally, when purge is set, the stored inventory is dropped by the
     * switch's database id.
     */
    public void removeEthSwInventory(SerialNumKey swPK, long swId, boolean purge)
    {
        if (swPK == null)
            return;
        NEInventoryNode<? extends PKIf> nn = _neNodesByPK.remove(swPK);

        if (nn == null)
            return;

        @SuppressWarnings({ "unchecked" })
        NEInventoryNode<SerialNumKey> ne = (NEInventoryNode<SerialNumKey>) nn;

        if (nn.getWorker() != null)
            nn.getWorker().stop();

        List<Card<SerialNumKey>> cards = ne.getCards();
        if (cards != null && cards.size() > 0)
        {
            for (Card<SerialNumKey> card : cards)
            {
                ne.deleteCard(card.getSlotId());
                entityRemoved(card);
            }
        }

        List<PowerSupply<SerialNumKey>> pss = ne.getPowerSupplies();
        if (pss != null && pss.size() > 0)
        {
            for (PowerSupply<SerialNumKey> ps : pss)
            {
                ne.deletePowerSupply(ps.getPhysicalIndex());
                entityRemoved(ps);
            }
        }

        List<HwInventoryComponent<SerialNumKey>> fans = ne.getFans();
        if (fans != null && fans.size() > 0)
        {
            for (HwInventoryComponent<SerialNumKey> fan : fans)
            {
                ne.deleteFan(fan.getSlotId());
                entityRemoved(fan);
            }
        }

        HwInventoryComponent<SerialNumKey> chassis = ne.getChassis();
        if (chassis != null)
        {
            ne.deleteChassis();
            entityRemoved(chassis);
        }

        // FEX chassis are deleted by their map key, the index the node stores them under.
        Map<Integer, HwInventoryComponent<SerialNumKey>> fexChassises = ne.getFexChassises();
        if (fexChassises != null)
        {
            for (Map.Entry<Integer, HwInventoryComponent<SerialNumKey>> ent : fexChassises.entrySet())
            {
                ne.deleteFexChassis(ent.getKey().intValue());
                entityRemoved(ent.getValue());
            }
        }

        // Purging goes by swId, not by key; a failure is logged and the in-memory removal stands.
        if (purge)
        {
            try
            {
                InventoryPersistent.getInstance().purgeEthSwInventory(swId);
            }
            catch (Exception e)
            {
                _Logger.log(Level.WARN, "Failed to purge invetory of switch id: " + swId, e);
            }
        }
    }
    
    /**
     * VDC twin of the SerialNumKey overload above, with identical steps.
     */
    public void removeEthSwInventory(VdcPK swPK, long swId, boolean purge)
    {
        if (swPK == null)
            return;
        NEInventoryNode<? extends PKIf> nn = _neNodesByPK.remove(swPK);

        if (nn == null)
            return;

        @SuppressWarnings({ "unchecked" })
        NEInventoryNode<VdcPK> ne = (NEInventoryNode<VdcPK>) nn;

        if (nn.getWorker() != null)
            nn.getWorker().stop();

        List<Card<VdcPK>> cards = ne.getCards();
        if (cards != null && cards.size() > 0)
        {
            for (Card<VdcPK> card : cards)
            {
                ne.deleteCard(card.getSlotId());
                entityRemoved(card);
            }
        }

        List<PowerSupply<VdcPK>> pss = ne.getPowerSupplies();
        if (pss != null && pss.size() > 0)
        {
            for (PowerSupply<VdcPK> ps : pss)
            {
                ne.deletePowerSupply(ps.getPhysicalIndex());
                entityRemoved(ps);
            }
        }

        List<HwInventoryComponent<VdcPK>> fans = ne.getFans();
        if (fans != null && fans.size() > 0)
        {
            for (HwInventoryComponent<VdcPK> fan : fans)
            {
                ne.deleteFan(fan.getSlotId());
                entityRemoved(fan);
            }
        }

        HwInventoryComponent<VdcPK> chassis = ne.getChassis();
        if (chassis != null)
        {
            ne.deleteChassis();
            entityRemoved(chassis);
        }

        Map<Integer, HwInventoryComponent<VdcPK>> fexChassises = ne.getFexChassises();
        if (fexChassises != null)
        {
            for (Map.Entry<Integer, HwInventoryComponent<VdcPK>> ent : fexChassises.entrySet())
            {
                ne.deleteFexChassis(ent.getKey().intValue());
                entityRemoved(ent.getValue());
            }
        }

        if (purge)
        {
            try
            {
                InventoryPersistent.getInstance().purgeEthSwInventory(swId);
            }
            catch (Exception e)
            {
                _Logger.log(Level.WARN, "Failed to purge invetory of switch id: " + swId, e);
            }
        }
    }
    

    /**
     * Builds a readable text report: for each keyed switch its manager still resolves, the name,
     * chassis, sorted cards, fans, power supplies and, for SAN switches only, sorted licenses;
     * then all HBAs and SCSI targets with their counts.
     */
    public String dump()
    {
        StringBuilder sb = new StringBuilder();
        SanManager sm = SanManager.getInstance();
        DCManager dcm = DCManager.getInstance();
        SwitchIf sw = null;
        List<Card> cards;
        List<LicenseInfo> lics;
        Collection<HwInventoryComponent> fans;
        Collection<PowerSupply> powers;
        HwInventoryComponent comp;

        // Iterates the live key set, which is weakly consistent, so switches added or removed
        // during the dump may or may not appear.
        for (PKIf swPK : _neNodesByPK.keySet())
        {
            if (swPK instanceof WwnKey)
                sw = sm.findSwitchByPK((WwnKey) swPK);
            else if (swPK instanceof SerialNumKey)
                sw = dcm.findEthSwitchBySwPK((SerialNumKey) swPK);
            else if (swPK instanceof VdcPK)
                sw = dcm.findEthSwitchBySwPK((VdcPK) swPK);

            // Keys whose switch lookup returns null are left out of the report.
            if (sw == null)
                continue;

            sb.append("\n").append(sw.getName());

            if (swPK instanceof WwnKey)
                comp = findChassis((WwnKey) swPK);
            else if (swPK instanceof SerialNumKey)
                comp = findChassis((SerialNumKey) swPK);
            else if (swPK instanceof VdcPK)
                comp = findChassis((VdcPK) swPK);
            else
                comp = findChassis((WwnKey) swPK);

            if (comp != null)
                sb.append("\n\tChassis:").append(GenUtil.dump(comp, "\t\t")).append("\n");

            cards = findCards(swPK);
            if (cards.size() != 0)
            {
                // Cards, and licenses below, are sorted by their natural ordering before listing;
                // fans and supplies keep the order the node returns.
                Collections.sort(cards);
                sb.append("\n\t").append(cards.size()).append(" cards:");
                for (Iterator it = cards.iterator(); it.hasNext();)
                    sb.append(GenUtil.dump(it.next(), "\t\t")).append("\n");
            }

            fans = findFans(swPK);
            if (fans.size() != 0)
            {
                sb.append("\n\t").append(fans.size()).append(" fans:");
                for (Iterator it = fans.iterator(); it.hasNext();)
                    sb.append(GenUtil.dump(it.next(), "\t\t")).append("\n");
            }

            powers = findPowerSupplies(swPK);
            if (powers.size() != 0)
            {
                sb.append("\n\t").append(powers.size()).append(" power supplies:");
                for (Iterator it = powers.iterator(); it.hasNext();)
                    sb.append(GenUtil.dump(it.next(), "\t\t")).append("\n");
            }

            if (swPK instanceof WwnKey)
            {
                lics = findLicenses((WwnKey) swPK);
                Collections.sort(lics);

                if (lics.size() != 0)
                {
                    sb.append("\n\t").append(lics.size()).append(" licenses:");
                    for (Iterator it = lics.iterator(); it.hasNext();)
                        sb.append(GenUtil.dump(it.next(), "\t\t")).append("\n");
                }
            }
        }

        // HBAs and SCSI targets are global, so they are reported once after all switches.
        sb.append("\n").append(_hbasByWwn.size()).append(" HBAs:");
        if (_hbasByWwn.size() != 0)
            for (Iterator it = _hbasByWwn.values().iterator(); it.hasNext();)
                sb.append(GenUtil.dump(it.next(), "\t")).append("\n");

        sb.append("\n").append(_lun0sByWwn.size()).append(" SCSI targets:");
        if (_lun0sByWwn.size() != 0)
            for (Iterator it = _lun0sByWwn.values().iterator(); it.hasNext();)
                sb.append(GenUtil.dump(it.next(), "\t")).append("\n");

        return sb.toString();
    }

    /**
     * Scheduled scan that walks every node and hands each switch's discovery worker to a shared
     * pool; the scan itself is a plain run() call made by the scheduler or by start().
     */
    class RefreshTask extends ScheduledTask
    {
        private PooledThreadExecutor _pool;
        /**
         * Counts runs so that every fifth one, starting with the first, asks for full discovery.
         */
        private int _pollNumber = 0;

        RefreshTask()
        {
            // The first argument is the one-minute initial delay and the second the repeat period,
            // _refreshInterval as read at construction; setInterval replaces the schedule later.
            super("InventoryPoller", new Schedule(1000 * 60 * 1, _refreshInterval, false));
            _pool = new PooledThreadExecutor("Inventory Worker Pool", 1, 5, 30);
        }

        /**
         * Queues discovery for one SAN switch. A first worker is created only when the switch has
         * an IP address, is MDS, is manageable and a peer can be created; otherwise false is
         * returned and nothing is queued. On later calls the existing worker is reused and gets
         * either the all-but-LUN-0 mask or the software mask. Returns true only when a worker was
         * handed to the pool.
         */
        private boolean startWorker(NEInventoryNode node, SwitchImpl sw, boolean fullDisc)
        {
            SwitchInventoryWorkerIf worker = null;

            worker = node.getWorker();
            if (worker == null)
            {
                if (sw.getInetAddress() == null)
                {
                    _Logger.warn(sw.getWwn() + " inventory discovery skipped "
                            + "due to its unknown IP");
                    return false;
                }

                if (!sw.isMDS())
                {
                    _Logger.debug(sw.getIpAddress() + " inventory discovery skipped "
                            + "due to non manageable Cisco device");
                    return false;
                }

                try
                {
                    // make sure sw is manageable
                    if (!sw.isManageable())
                        throw new Exception(sw + " is not manageable");
                    // Any exception from createPeer, like the one thrown above for an unmanageable
                    // switch, is logged and the switch is skipped without a worker.
                    sw.createPeer();
                }
                catch (Exception ex)
                {
                    _Logger.warn(sw.getIpAddress() + " inventory discovery skipped "
                            + "due to : " + ex.getMessage());
                    return false;
                }

                node.setWorker(worker = new SwitchInventoryWorker(sw));
                _Logger.debug(worker + " created");
            }
            else
            {
                // None of the address, isMDS or manageability checks above are repeated for a
                // reused worker.
                if (fullDisc)
                    worker.setDiscFlag(TYPE_ALL_BUT_LUN0);
                else
                    worker.setDiscFlag(TYPE_SW);
            }

            // skip if the worker is already queued
            if (_pool.isQueued(worker))
                return false;

            // Reached only when the worker is not already waiting in the pool, so repeated polls
            // of one switch leave a single pending run; flags set above still land on that waiting
            // worker object.
            _pool.execute(worker);
            return true;
        }

        /**
         * Ethernet counterpart: a first worker is built only after the switch passes, in this
         * order, reachability, manageability, not being a FEX, having an address, the base isCisco
         * check and a successful getPeer call; each failure logs and returns false without
         * queuing.
         */
        private boolean startWorker(NEInventoryNode node, EthSwitchImpl sw, boolean fullDisc)
        {
            SwitchInventoryWorkerIf worker = null;

            worker = node.getWorker();
            if (worker == null)
            {
                if (!sw.isReachable())
                {
                    _Logger.debug(sw.getName()
                            + " inventory discovery skipped switch due to not reachabled");
                    return false;
                }

                if (!sw.isManageable())
                {
                    _Logger.debug(sw.getName()
                            + " inventory discovery skipped switch due to not manageable");
                    return false;
                }

                if (sw.getBase().isFex())
                {
                    _Logger.debug(sw.getName()
                            + " inventory discovery skipped fex switch object");
                    return false;
                }
                
                if (sw.getInetAddress() == null)
                {
                    _Logger.warn(sw.getPK() + " inventory discovery skipped "
                            + "due to its unknown IP");
                    return false;
                }

                if (!sw.getBase().isCisco())
                {
                    _Logger.debug(sw.getIpAddress() + " inventory discovery skipped "
                            + "due to non Cisco device");
                    return false;
                }

                try
                {
                    // make sure the switch peer can be obtained
                    sw.getPeer();
                }
                catch (Exception ex)
                {
                    _Logger.warn(sw.getIpAddress() + " inventory discovery skipped "
                            + "due to : " + ex.getMessage());
                    return false;
                }

                node.setWorker(worker = new EthSwitchInventoryWorker(sw));
                _Logger.debug(worker + " created");
            }
            else
            {
                // Full scans give an existing worker the hardware mask plus the extra bit 1024,
                // which none of the named TYPE constants covers; other scans give TYPE_SW.
                if (fullDisc)
                {
                    worker.setDiscFlag(TYPE_HW);
                    worker.setDiscFlag(1024);
                }
                else
                    worker.setDiscFlag(TYPE_SW);
            }

            // skip if the worker is already queued
            if (_pool.isQueued(worker))
                return false;

            _pool.execute(worker);
            return true;

        }

        /**
         * The run it triggers sees counter 0 and is full; the counter is then 1, so the next full
         * scheduled scan is the fifth run after this one.
         */
        void start()
        {
            _pollNumber = 0;
            run();
        }

        void stop()
        {
            _pool.shutdownNow();
        }

        /**
         * Records the scan time first, which setInterval uses to compute its delay, then visits
         * every node and queues discovery according to the node's key type.
         */
        @Override
        public void run()
        {
            _lastScanTime = System.currentTimeMillis();

            SanManager sm = SanManager.getInstance();
            DCManager dcm = DCManager.getInstance();
            // Post-increment: counter values 0, 5, 10 and so on give full discovery, so runs 1, 6,
            // 11 and so on are full.
            boolean fullDisc = ((_pollNumber++) % 5) == 0;

            // The values view is weakly consistent, so nodes added during a run may be missed
            // until the next one, and removing a node inside the loop does not throw.
            for (NEInventoryNode node : _neNodesByPK.values())
            {
                // A SAN key is looked up in every fabric SanManager lists, so a switch found in
                // several fabrics reaches startWorker once per fabric; the queued check keeps its
                // single worker from being queued twice.
                if (node._swPK instanceof WwnKey)
                {
                    FabricPK[] pks = SanManager.getInstance().getFabricPKs();
                    for (FabricPK fKey : pks)
                    {
                        SwitchImpl fcSw = sm.findSwitch((WwnKey) node._swPK, fKey);
                        // With fabric.enableNpvDiscovery set to anything other than true,
                        // NPV-enabled switches are marked unmanageable and skipped instead of
                        // polled; fabrics where findSwitch returns null are skipped.
                        if (!Boolean
                                .parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true"))
                                && fcSw != null && fcSw.isNpvEnabled())
                        {
                            fcSw.setManageable(false, "unmanaged no NPV discovery");
                            continue;
                        }

                        if (fcSw != null)
                        {
                            if (!Boolean.parseBoolean(System.getProperty(
                                    "fabric.enableNpvDiscovery", "true")) && fcSw.isNpvEnabled())
                            {
                                fcSw.setManageable(false, "unmanaged no NPV discovery");
                                continue;
                            }

                            startWorker(node, fcSw, fullDisc);
                        }
                    }
                }
                else if (node._swPK instanceof SerialNumKey)
                {
                    // Ethernet switches, and VDCs below, are resolved through DCManager; a null
                    // result means no worker is started for that node in this run.
                    EthSwitchImpl ethSw = dcm.findEthSwitchBySwPK((SerialNumKey) node._swPK);

                    if (ethSw != null)
                        startWorker(node, ethSw, fullDisc);

                }
                else if (node._swPK instanceof VdcPK)
                {
                    EthSwitchImpl ethSw = dcm.findEthSwitchBySwPK((VdcPK) node._swPK);

                    if (ethSw != null)
                        startWorker(node, ethSw, fullDisc);
                }
                else
                {
                    // Nodes whose key is none of the three types are logged and unmanaged.
                    _Logger.warn("Inventory tree is out of sync: " + node._swPK);
                    getInstance().unmanage(node._swPK);
                }
            }
        }
    }// ~ RefreshTask

    /**
     * Polls every switch of a newly opened fabric with the default SAN mask, skipping those whose
     * worker reports discovery in progress.
     */
    public void fabricOpened(FabricImpl fabric)
    {
        if (fabric == null)
            return;
        SwitchImpl[] switches = fabric.getSwitches();
        if (switches == null || switches.length == 0)
            return;
        for (int i = 0; i < switches.length; i++)
        {
            WwnKey swPk = switches[i].getSwitchPK();
            if (!this.isDiscovering(swPk)) // Conditionally start worker to
                                            // prevent double trigger.
                this.poll(swPk);
        }
    }

    /**
     * On rediscovery only switches with no cards yet and no discovery in progress are polled, so
     * switches whose inventory is already loaded are left to the periodic scan.
     */
    public void fabricRediscovered(FabricImpl fabric)
    {
        if (fabric == null)
            return;
        SwitchImpl[] switches = fabric.getSwitches();
        if (switches == null || switches.length == 0)
            return;
        for (int i = 0; i < switches.length; i++)
        {
            WwnKey swPk = switches[i].getSwitchPK();
            if (this.getNumCards(swPk) == 0 && !this.isDiscovering(swPk)) // Conditionally
                                                                            // start
                                                                            // worker
                                                                            // to
                                                                            // prevent
                                                                            // double
                                                                            // trigger.
                this.poll(swPk);
        }
    }

    /**
     * These fabric callbacks take no action.
     */
    public void fabricDiscovered(FabricImpl fabric)
    {
    }

    public void fabricRemoved(FabricImpl fabric)
    {
    }

    public void fabricEmptied(FabricImpl fabric)
    {
    }

    public void fabricClosed(FabricImpl fabric)
    {
    }

    public void fabricClosed(FabricPK fpk)
    {
    }

    public void fabricMerged(FabricImpl mergerFabric, FabricPK mergeePK)
    {
    }

    public void fabricSplit(FabricImpl origFabric, FabricImpl newFabric)
    {
    }

    public void membersAdded(FabricImpl fabric, AbstractModelObjectImpl[] mos)
    {
    }

    public void membersRemoved(FabricImpl fabric, PKIf[] pks)
    {
    }

    public void membersChanged(FabricImpl fabric, ChangedModelObject[] mos)
    {
    }

    public void membersMoved(FabricImpl fImpl, MovedModelObject[] mos)
    {
    }

    @Override
    public void memberPurged(FabricImpl fImpl, PKIf[] pks)
    {
    }

    /**
     * Registers new switches with a node and polls them at once when they have an address and
     * belong to a fabric or LAN whose status is not 3. The first matching instanceof branch wins,
     * and FexImpl objects get neither a node nor a poll.
     */
    public void modelObjectCreated(AbstractModelObjectImpl mo)
    {
        if (mo instanceof SwitchImpl)
        {
            SwitchImpl sw = (SwitchImpl) mo;

            // The node is created even when the switch is not polled now, so the periodic scan can
            // pick it up later.
            if (sw.getPK() != null)
                this.manage(sw.getSwitchPK());

            if (sw.getInetAddress() != null && sw.getFabric() != null && 
                sw.getFabric().getFarbicStatus() != 3)
                this.poll(sw.getSwitchPK());
        }
        else if (mo instanceof VdcImpl) 
        {
            VdcImpl sw = (VdcImpl) mo;

            if (sw.getPK() != null)
                this.manage((VdcPK) sw.getSwitchPK());

            // VDCs, like Ethernet switches below, are polled with TYPE_HW alone rather than the
            // default hardware-plus-software mask.
            if (sw.getInetAddress() != null && sw.getLan() != null && 
                    sw.getLan().getLanStatus() != 3)                    
                this.poll((VdcPK) sw.getSwitchPK(), InventoryManager.TYPE_HW);
        }
        else if (mo instanceof FexImpl) 
        {
        }
        else if (mo instanceof EthSwitchImpl) 
        {
            EthSwitchImpl sw = (EthSwitchImpl) mo;

            if (sw.getPK() != null)
                this.manage((SerialNumKey) sw.getSwitchPK());

            if (sw.getInetAddress() != null && sw.getLan() != null && 
                    sw.getLan().getLanStatus() != 3)
                this.poll((SerialNumKey) sw.getSwitchPK(), InventoryManager.TYPE_HW);
        }
    }

    /**
     * Any removed switch loses its node and its worker is stopped; its components get no removed
     * events here.
     */
    public void modelObjectRemoved(AbstractModelObjectImpl mo)
    {
        if (mo instanceof SwitchIf)
            this.unmanage(((SwitchIf)mo).getSwitchPK());
    }

    public void cdpSeedAdded(CdpSeedImpl cdpSeed)
    {
    }

    public void cdpSeedRemoved(CdpSeedImpl cdpSeed)
    {
    }

    /**
     * Ethernet counterpart of fabricOpened: takes the key from the switch's base object, skips
     * null keys and switches mid-discovery, and only logs keys of other types.
     */
    @Override
    public void lanOpened(LanImpl lan)
    {
        if (lan == null)
            return;
        List<EthSwitchImpl> switches = lan.getEthSwitches();
        if (switches == null || switches.size() == 0)
            return;
        for (EthSwitchImpl ethSw : switches)
        {
            PKIf swPK = ethSw.getBase().getSwitchPK();
            if (swPK != null && !this.isDiscovering(swPK))
            {
                if (swPK instanceof VdcPK)
                    this.poll((VdcPK)swPK);
                else if (swPK instanceof SerialNumKey)
                    this.poll((SerialNumKey)swPK);
                else
                    _Logger.warn("InventoryManager got unknown swPK for lanOpened:" + swPK);
            }
        }
    }

    @Override
    public void lanRemoved(CdpSeedImpl cdpSeed, LanImpl lan)
    {
    }

    @Override
    public void lanClosed(LanImpl lan)
    {
    }

    @Override
    public void lanDiscovered(LanImpl lan)
    {
    }

    /**
     * Ethernet counterpart of fabricRediscovered, with the same zero-card and not-discovering
     * test; the warning text still names lanOpened.
     */
    @Override
    public void lanRediscovered(LanImpl lan)
    {
        if (lan == null)
            return;
        List<EthSwitchImpl> switches = lan.getEthSwitches();
        if (switches == null || switches.size() == 0)
            return;
        for (EthSwitchImpl ethSw : switches)
        {
            PKIf swPK = ethSw.getBase().getSwitchPK();
            if (swPK != null && this.getNumCards(swPK) == 0 && !this.isDiscovering(swPK))
            {
                if (swPK instanceof VdcPK)
                    this.poll((VdcPK)swPK);
                else if (swPK instanceof SerialNumKey)
                    this.poll((SerialNumKey)swPK);
                else
                    _Logger.warn("InventoryManager got unknown swPK for lanOpened:" + swPK);
            }
        }
    }

    /**
     * The LAN member callbacks, like the remaining empty handlers, take no action.
     */
    @Override
    public void membersAdded(LanImpl lan, AbstractModelObjectImpl[] mos)
    {
    }

    @Override
    public void membersRemoved(LanImpl lan, PKIf[] pks)
    {
    }

    @Override
    public void membersChanged(LanImpl lan, ChangedModelObject[] mos)
    {
    }

    @Override
    public void membersMoved(LanImpl lan, MovedModelObject[] mos)
    {
    }

    @Override
    public void memberPurged(LanImpl lan, PKIf[] pks)
    {
    }

    @Override
    public void dbObjectPurged(long dbid)
    {
    }

}// ~ InventoryManager
