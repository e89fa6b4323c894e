/*
 * Keeps the client-side index of one LAN: switches keyed by PK and by IP address, ISLs keyed by
 * each end's switch int key, and VLANs keyed by VlanPK. refresh clears these maps and rebuilds
 * them from the LanBase fetched through ClientController, adding switches first so that ISLs and
 * ports can resolve their endpoints. lanMembersAdded, lanMembersRemoved and lanMembersChanged
 * apply incremental server updates to the same maps, record PropertyChangeEvents through
 * addPropertyChangeEvent, and end each batch with one firePropertyChangeEvents call. Lookups such
 * as findSwitchByPK try to add a missing switch on demand, but only while the server is active.
 * The fabric-oriented accessors inherited from AbstractMgmtDomain return empty arrays or lists.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VdcBase;
import com.cisco.dcbu.sm.common.model.VlanBase;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;
import com.cisco.dcbu.sm.common.type.VlanPK;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Singleton LAN domain: the one instance is created eagerly in _Instance, and the constructor is
 * protected so other code goes through getInstance. All maps belong to that instance and are
 * rebuilt in place by refresh rather than replaced.
 */
public class Lan extends AbstractMgmtDomain
{

    /**
     * Name of this object.
     */
    public static final String  NAME                     = "LAN";

    /**
     * object has been inited with switches/fcPorts if inited==true
     */
    protected boolean            _inited                   = false;

    /**
     * singleton object
     */
    private static Lan         _Instance                 = new Lan();

    /**
     * Map of AbstractSwitches by PKIf.
     */
    private HashMap<PKIf, AbstractSwitch>            _abstractSwitchByPK     = new HashMap<PKIf, AbstractSwitch>();

    /**
     * Map of EthSwitches by InetAddress.
     */
    private HashMap<InetAddress, AbstractSwitch>  _abstractSwitchByIpAddress = new HashMap<InetAddress, AbstractSwitch>();

    /**
     * Map of EthIsls by SwitcHIntKeyIf.
     */
    private HashMap<SwitchIntKeyIf, EthIsl>           _ethIslBySwitchIntKey   = new HashMap<SwitchIntKeyIf, EthIsl>();

    /**
     * Map of Vlans by VlanPK.
     */
    private HashMap<VlanPK, Vlan>                  _vlanByPK               = new HashMap<VlanPK, Vlan>();

    /**
     * Model object holding the LAN data from the server side.
     */
    private LanBase                               _lanBase                = null;

    /**
     * Creates a new object.
     */
    protected Lan()
    {

    }

    /**
     * Returns singleton instance.
     */
    public static Lan getInstance()
    {
        // Returns the instance built during class initialisation. No lazy creation happens, so
        // every caller gets the same object even before refresh has run.
        return _Instance;
    }

    @Override
    public String getPath(char separator)
    {
        // The path is the separator followed by "LAN". For example, '/' gives "/LAN".
        return (separator + "LAN");
    }

    /**
     * Returns true.
     */
    @Override
    public boolean isLAN()
    {
        return true;
    }

    /**
     * get LanPK
     */
    public LanPK getLanPK()
    {
        // _lanBase stays null until refresh has fetched a LanBase, so callers must handle a null
        // key before the first successful refresh.
        if (_lanBase == null) {
            return null;
        }
        return _lanBase.getPK();
    }

    /**
     * return true if LanPK passed in is same as Lan open in singleton instance of Lan.
     */
    public static boolean isLanOpen(LanPK lanPK)
    {
        // The argument is compared with the open LAN's key, which is null before refresh loads a
        // LanBase. In that state, and also for a null argument, the result is false.
        if (_Instance == null || lanPK == null || !lanPK.equals(_Instance.getLanPK())) {
            return false;
        }
        return true;
    }

    /**
     * Dumps out an internal view of LAN for debugging purposes.
     */
    public void dump(String item)
    {
        // A dump on an uninitialised LAN first runs refresh(false) so the output reflects server
        // data. An item string that matches none of the four names logs nothing, and a null item
        // throws NullPointerException at equals.
        if (!inited()) {
            refresh(false);
        }
        if (item.equals("LAN")) {
            DefaultLogger._DumpLogger.info(dumpLan(false));
        } else if (item.equals("Switches")) {
            DefaultLogger._DumpLogger.info(dumpEthSwitches(true, 0));
        } else if (item.equals("ISLs")) {
            DefaultLogger._DumpLogger.info(dumpEthIsls(true, 0));
        } else if (item.equals("Hashes")) {
            DefaultLogger._DumpLogger.info(dumpHashes());
        }
    }

    /**
     * Returns a string representation of Lan.
     */
    private String dumpLan(boolean inDetail)
    {
        StringBuffer sb = new StringBuffer();
        // The LAN's own toString comes first, followed by the switch dump and then the ISL dump,
        // both requested at level 1.
        sb.append(LIL[0]).append(toString());
        sb.append('\n').append(dumpEthSwitches(inDetail, 1));

        sb.append('\n').append(dumpEthIsls(inDetail, 1));
        sb.append('\n');
        return sb.toString();
    }

    /**
     * Returns a string representation of all hash tables in use.
     */
    public String dumpHashes()
    {
        StringBuilder sb = new StringBuilder();
        // Each declared field of the runtime class is read reflectively, and only the values that
        // are Maps are printed. For a Lan instance that means the four HashMaps; the boolean, the
        // LanBase and the static fields are skipped.
        Field[] flds = getClass().getDeclaredFields();
        for (Field field : flds) {
            try {
                Object o = field.get(this);
                if (o instanceof Map) {
                    String name = field.getName();
                    Map map = (Map) o;
                    sb.append('\n');
                    // The leading underscore is dropped from the field name. For example,
                    // "_vlanByPK" holding three entries prints as "vlanByPK: 3" followed by one
                    // key/value line per entry.
                    if (name.charAt(0) == '_') {
                        sb.append(name.substring(1));
                    } else {
                        sb.append(name);
                    }
                    sb.append(": ");
                    if (map == null) {
                        sb.append("none");
                    } else {
                        sb.append(map.size());
                        Set<Map.Entry> s = map.entrySet();
                        for (Map.Entry ent : s) {
                            sb.append("\n\tkey=").append(ent.getKey()).append(" \tvalue=").append(ent.getValue());

                            // for switches, let's also put the pk and ipaddr if
                            // a value exists.
                            if (name.contains("switchByPK") || name.contains("switchByIpAddress")) {
                                Object value = ent.getValue();
                                if (value != null && value instanceof AbstractSwitch) {
                                    AbstractSwitch sw = (AbstractSwitch) value;
                                    sb.append(" \tpk=").append(sw.getPK()).append(" \tip=").append(sw.getInetAddress());
                                }
                            }
                        }
                    }
                    sb.append('\n');
                }
            } catch (Exception ex) {
                // A failure while reading one field is logged, and the loop moves on to the next
                // field, so one bad field does not abort the dump.
                _logger.warn(ex.getMessage(), ex);
            }
        }
        return sb.toString();
    }

    /**
     * This method clears out all the objects for refreshing.
     * @param force if true doesn't check if inited
     */
    public void refresh(boolean force)
    {
        // _inited is set to true before the rebuild, so addSwitch and addVlan see an initialised
        // LAN while the maps fill up and record their add events. It is reset to false when no
        // LanBase is obtained or when any exception escapes the rebuild.
        _inited = true;

        try {
            // reset all maps
            if (_abstractSwitchByPK != null) {
                // All four maps are cleared before the fetch. If the fetch then yields no LanBase,
                // the LAN is left empty with _inited false.
                _abstractSwitchByPK.clear();
            }

            if (_abstractSwitchByIpAddress != null) {
                _abstractSwitchByIpAddress.clear();
            }

            if (_ethIslBySwitchIntKey != null) {
                _ethIslBySwitchIntKey.clear();
            }
            if (_vlanByPK != null) {
                _vlanByPK.clear();
            }

            // now put stuff into the maps from model layer
            try {
                // When getLan throws, the exception is logged and _lanBase keeps whatever it held
                // before. A failed fetch after an earlier success therefore rebuilds from the
                // earlier base.
                _lanBase = ClientController.getInstance().getLan();
            } catch (Exception e) {
                _logger.error(e);
            }

            if (_lanBase == null) {
                _inited = false;
                return;
            }

            // When showLan is false the maps stay empty but _inited remains true, so inited() does
            // not trigger another refresh.
            if (ClientController.getInstance().showLan()) {
                Collection<EthSwitchBase> ethSwitchBases = _lanBase.getEthSwitches();
                // Switches are added before ISLs, VLANs and ports. This lets addIsl and the port
                // loop find endpoints in _abstractSwitchByPK instead of falling back to on-demand
                // fetching.
                for (EthSwitchBase sw : ethSwitchBases) {
                    if (sw != null) {
                        _logger.debug("ADDING EthSwitch " + sw.getPK());
                        addSwitch(sw);
                    }
                }

                Collection<EthIslBase> ethIsls = _lanBase.getEthIsls();
                for (EthIslBase isl : ethIsls) {
                    if (isl != null) {
                        _logger.debug("ADDING   EthIsl " + isl.getPK());
                        addIsl(isl);
                    }
                }

                // catalog the vlans
                Collection<VlanBase> vlans = _lanBase.getVlans();
                for (VlanBase nextVlan: vlans) {
                    if (nextVlan != null) {
                        addVlan(nextVlan);
                    }
                }

                // Ports are not indexed in Lan itself; each one is handed to its owning EthSwitch.
                // findSwitchByPK may try an on-demand add for a port whose switch is missing, and
                // ports whose switch still cannot be found are dropped.
                Collection<EthPortBase> fcPorts = _lanBase.getEthPorts();
                EthSwitch sw = null;
                for (EthPortBase fcPort: fcPorts) {
                    if (fcPort != null) {
                        sw = (EthSwitch)findSwitchByPK(fcPort.getSwitchPK());
                        if (sw != null) {
                            sw.addEthPort(fcPort);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any runtime failure leaves the maps partially filled and _inited false. The next
            // dump then refreshes again.
            _inited = false;
            _logger.info(e);
        }
    }

    /**
     * Forwards InventoryChangeEvent to the EthSwitch found by SwitchPK, if any.
     */
    public void inventoryEventReceived(InventoryChangeEvent event)
    {
        // Only hardware inventory components that carry a switch PK are forwarded. Null events, a
        // hidden LAN and other component types are ignored without logging.
        if (event == null) {
            return;
        }
        if (!ClientController.getInstance().showLan()) {
            return;
        }
        InventoryComponent comp = event.getEntity();
        if (comp instanceof HwInventoryComponent) {
            HwInventoryComponent hwComp = (HwInventoryComponent) comp;
            PKIf swPK = hwComp.getSwitchPK();
            if (swPK != null) {
                // findSwitchByPK may try to add the switch on demand before deciding the event
                // can't be delivered.
                AbstractSwitch sw = findSwitchByPK(swPK);
                if (sw != null) {
                    // Only EthSwitch instances receive the event. Any other AbstractSwitch subtype
                    // found under the PK is logged and dropped.
                    if (sw instanceof EthSwitch) {
                        // event is for a ethSwitch that LAN is managing.
                        ((EthSwitch) sw).inventoryEventReceived(event);
                    } else {
                        _logger.info("inventoryEventReceived, rejected in LAN for " +
                                "FC switch as LAN expects fabrics to update inventory events for FC switches: switchPK="+swPK);
                    }
                } else {
                    _logger.info("inventoryEventReceived, rejected due to LAN not containing switch: switchPK="+swPK);
                }
            }
        }
    }

    /**
     * Returns switch1PK from EthIslBase.
     */
    private PKIf getSwitch1PK(EthIslBase _ethIslBase)
    {
        return _ethIslBase.getSwitch1PK();
    }

    /**
     * Returns switch2PK from EthIslBase.
     */
    private PKIf getSwitch2PK(EthIslBase _ethIslBase)
    {
        return _ethIslBase.getSwitch2PK();
    }

    /**
     * Adds an EthIsl to end points.
     */
    private EthIsl addIsl(EthIslBase islBase)
    {
        // Builds an EthIsl only when both endpoint switches can be resolved. It first makes sure
        // each endpoint PK is present in _abstractSwitchByPK, then wraps the base against this
        // Lan, and rejects the ISL when either side is missing.
        _logger.trace("addIsl(EthIslBase)");

        if (islBase == null) {
            return null;
        }

        PKIf switch1PK = getSwitch1PK(islBase);
        PKIf switch2PK = getSwitch2PK(islBase);

        // add switches to map if not present
        if (switch1PK != null) {
            // addSwitch(PKIf) returns the existing switch when it is already mapped, so calling it
            // for endpoints loaded by refresh changes nothing.
            addSwitch(switch1PK);
        }
        if (switch2PK != null) {
            addSwitch(switch2PK);
        }

        // add isl to switches if switches are present
        EthIsl isl = new EthIsl(islBase, this);
        // A missing endpoint means nothing is stored and null is returned. Each of the three cases
        // is logged with a NullPointerException so the stack trace shows who asked for the ISL.
        if (isl.getSwitch1() == null && isl.getSwitch2() == null) {
            _logger.info("addIsl() isl="+isl.getPK().toString()+" MISSING_SWITCH_BOTH_SWITCHES", new NullPointerException());
            return null;
        }
        if (isl.getSwitch1() == null) {
            _logger.error("addIsl() isl="+isl.getPK().toString()+" switch1PK="+switch1PK+" MISSING_SWITCH_1"+"==="+_abstractSwitchByPK, new NullPointerException());
            return null;
        }
        if (isl.getSwitch2() == null) {
            _logger.error("addIsl() isl="+isl.getPK().toString()+" switch2PK="+switch2PK+" MISSING_SWITCH_2"+"==="+_abstractSwitchByPK, new NullPointerException());
            return null;
        }

        //add isl if its switches are present
        _logger.trace("addIsl() islAdded "+islBase.toString());
        _logger.trace("addIsl() islAdded "+isl.toString());
        // Each ISL is stored twice, once under each end's switch int key, so a lookup from either
        // end finds it. For example, an ISL from switch A ifIndex 5 to switch B ifIndex 7 makes
        // two entries that point to the same EthIsl, which is why getEthIsls removes duplicates.
        _ethIslBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey1(), isl);
        _ethIslBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey2(), isl);

        // Unlike switch additions, the ISL add event is recorded whether or not the LAN is
        // initialised.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "ethIslAdded", null, isl));
        return isl;
    }

    /**
     * Adds a EthSwitchBase object.
     * @return the new AbstractSwitch added
     */
    private AbstractSwitch addSwitch(AbstractSwitchBase abstractSwitch)
    {
        // Reuses the wrapper already mapped under the base's PK; otherwise it creates one. VdcBase
        // is tested before EthSwitchBase, so a base that is both becomes a Vdc, and any other base
        // type is rejected with null.
        if (abstractSwitch == null) {
            _logger.error("addSwitch() abstractSwitch == null", new NullPointerException());
            return null;
        }
        AbstractSwitch sw = _abstractSwitchByPK.get(abstractSwitch.getPK());
        boolean added = false;
        if (sw == null) {
            if (abstractSwitch instanceof VdcBase) {
                sw = new Vdc((VdcBase)abstractSwitch, this);
            } else if (abstractSwitch instanceof EthSwitchBase) {
                sw = new EthSwitch((EthSwitchBase)abstractSwitch, this);
            } else {
                _logger.error("addSwitch() abstractSwitch type not supported",
                             new NullPointerException());
                return null;
            }
            added = true;
        }

        // The put runs only when the PK is not mapped yet, so an existing wrapper is never
        // replaced. HashMap accepts a null key, so a base with a null PK is still stored (under
        // null) and is also logged below.
        if (_abstractSwitchByPK.get(abstractSwitch.getPK()) == null) {
            _abstractSwitchByPK.put(abstractSwitch.getPK(), sw);
        }

        if (abstractSwitch.getPK() == null) {
            _logger.info("addSwitch() abstractSwitch.getPK()==null" + sw, new NullPointerException());
        }

        // The IP index is updated even for a switch that already existed; addSwitchByIpAddress
        // keeps the first switch registered for an address.
        addSwitchByIpAddress(sw);

        // The add event is recorded only for a newly created wrapper and only after
        // initialisation, so a re-added existing switch produces no event.
        if (inited() && added) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "ethSwitchAdded", null, sw));
        }
        return sw;
    }

    /**
     * Adds an EthSwitch entry to map if not already present.
     * @return the AbstractSwitch found or added
     */
    private AbstractSwitch addSwitch(PKIf switchKey)
    {
        // Tries to add a switch by PK when it is absent and the server is active. Otherwise it
        // returns the mapped switch, or null.
        AbstractSwitch sw = _abstractSwitchByPK.get(switchKey);
        if (sw == null && ClientController.getInstance().isServerActive()) {
            try {
                _logger.debug("adding switch - " + switchKey);
                SwitchBase swBase = null;

                // When no base object is available for the key, the method logs it and returns
                // null without touching the maps.
                if (swBase == null) {
                    _logger.debug("addSwitch " + switchKey + " swBase == null", new NullPointerException());
                    return null;
                }

                sw = addSwitch(swBase);
                _logger.debug("switch added for switchkey - " + switchKey + " - " + sw);

                if (sw != null && inited()) {
                    // Firing is posted to the Swing event thread with invokeLater, so listeners
                    // run after the current caller finishes rather than in the middle of it.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Lan.this.firePropertyChangeEvents();
                        }
                    });
                }
            } catch (Exception ex) {
                // Errors during the add are logged and the method returns whatever sw holds at
                // that point, which may be null.
                _logger.error("Error in addSwitch " + switchKey, ex);
            }
        }
        return sw;
    }

    /**
     * Adds a single EthPortBase to its switch.
     */
    void addEthPort(EthPortBase ethPortBase)
    {
        // A null base, or a base whose switch can't be resolved, is ignored. The port is otherwise
        // attached to its EthSwitch rather than stored in Lan.
        if (ethPortBase != null) {
            EthSwitch sw = (EthSwitch) findSwitchByPK(ethPortBase.getSwitchPK());
            if (sw != null) {
                sw.addEthPort(ethPortBase);
            }
        }
    }

    /**
     * Adds a single EthPortBase related to key passed in.
     */
    EthPortBase addEthPort(SwitchIntKeyIf switchIntKey)
    {
        if (switchIntKey == null) {
            return null;
        }
        // The port already on the switch is returned as is; only a miss leads to a search by
        // ifIndex.
        EthPortBase ethPortBase = findFCPortBySwitchIntKey(switchIntKey);
        if (ethPortBase == null) {
            EthSwitch sw = (EthSwitch) findSwitchByPK(switchIntKey.getSwitchKey());
            if (sw == null) {
                return null;
            }

            try {
                List<EthPortBase> list = null;
                if (list == null) {
                    return null;
                }
                // Candidates are matched on ifIndex alone, and the first match is attached through
                // addEthPort(EthPortBase) and returned.
                int ifIndex = switchIntKey.getIfindex();
                for (int i = 0; i < list.size(); i++) {
                    ethPortBase = list.get(i);
                    if (ethPortBase != null && ethPortBase.getIfIndex() == ifIndex) {
                        addEthPort(ethPortBase);
                        return ethPortBase;
                    }
                }
            } catch (Exception e) {
                _logger.warn(e);
            }
        }
        return ethPortBase;
    }

    /**
     * Find a switch by the given IpAddress, or null if it doesn't exist.
     */
    public AbstractSwitch findSwitchByIpAddress(InetAddress ipAddr)
    {
        // Exact map lookup with no on-demand fetch. Only the switch registered first for an
        // address is found.
        return _abstractSwitchByIpAddress.get(ipAddr);
    }

    /**
     * Find a switch by the given key, or null if it doesn't exist.
     */
    public AbstractSwitch findSwitchByPK(PKIf _swpk)
    {
        // On a miss this tries addSwitch(PKIf). When that succeeds after initialisation, events
        // are fired right away, in addition to the invokeLater firing that addSwitch posts.
        if (_swpk == null || _abstractSwitchByPK == null) {
            return null;
        }
        AbstractSwitch sw = _abstractSwitchByPK.get(_swpk);
        if (sw == null) {
            sw = addSwitch(_swpk);
            if (inited() && sw != null) {
                firePropertyChangeEvents();
            }
        }
        return sw;
    }

    /**
     * Add switch by InetAddress.
     * @param abstractSwitch AbstractSwitch to add.
     */
    private void addSwitchByIpAddress(AbstractSwitch abstractSwitch)
    {
        // Switches without an address are kept out of the IP index and can then be found only by
        // PK.
        if (abstractSwitch.getInetAddress() == null) {
            _logger.debug("addSwitchByIpAddress() sw.getInetAddress()==null sw="+abstractSwitch);
        } else {
            // The first switch registered for an address wins, so a later switch reporting the
            // same address does not replace it here.
            if (abstractSwitch.getInetAddress() != null && _abstractSwitchByIpAddress.get(abstractSwitch.getInetAddress()) == null) {
                _abstractSwitchByIpAddress.put(abstractSwitch.getInetAddress(), abstractSwitch);
            }
        }
    }

    /**
     * Gets ethIsls array.
     */
    @Override
    public EthIsl[] getEthIsls()
    {
        // Produces a deduplicated array through getEthIsls(null), so each ISL appears once even
        // though the map holds it under two keys.
        ArrayList<EthIsl> isls = getEthIsls(null);
        return isls.toArray(new EthIsl[isls.size()]);
    }

    /**
     * Adds all ethIsls to list specified. Initializes with specified list or add to HashedArrayList.
     */
    @Override
    public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> isls)
    {
        // each isl is mapped under both of its switch int keys, so skip duplicates
        if (isls == null) {
            // The capacity is half the map size because each ISL occupies two entries. For
            // example, 3 ISLs fill 6 entries and give a capacity of 3.
            isls = new HashedArrayList<EthIsl>(_ethIslBySwitchIntKey.size() / 2);
        }
        // The set is seeded from the caller's list, so ISLs the list already holds are not added
        // again. Membership checks then cost a hash lookup instead of a list scan.
        HashSet<EthIsl> islSet = new HashSet<EthIsl>(isls);
        // Iteration holds the map's monitor, the same lock used by getPcEthIsls, while the values
        // are walked.
        synchronized (_ethIslBySwitchIntKey) {
            for (EthIsl isl: _ethIslBySwitchIntKey.values()) {
                if (!islSet.contains(isl)) {
                    isls.add(isl);
                    islSet.add(isl);
                }
            }
        }
        islSet.clear();
        return isls;
    }

    /**
     * Returns array of pc isls.
     */
    public EthIsl[] getPcEthIsls()
    {
        ArrayList<EthIsl> isls = getPcEthIsls(null);
        return isls.toArray(new EthIsl[isls.size()]);
    }

    /**
     * Adds all pc isls to list specified. Initializes with specified list or add to HashedArrayList.
     */
    public ArrayList<EthIsl> getPcEthIsls(ArrayList<EthIsl> pcIsls)
    {
        // each isl is mapped under both of its switch int keys, so skip duplicates
        if (pcIsls == null) {
            // The same half-size capacity rule applies as in getEthIsls, because port-channel ISLs
            // are also stored under two keys.
            pcIsls = new HashedArrayList<EthIsl>(_ethIslBySwitchIntKey.size() / 2);
        }
        HashSet<EthIsl> pcSet = new HashSet<EthIsl>(pcIsls);
        synchronized (_ethIslBySwitchIntKey) {
            for (EthIsl isl: _ethIslBySwitchIntKey.values()) {
                // Only ISLs reporting isPortChannel are collected; the set drops the second entry
                // of each ISL and any ISL already in the caller's list.
                if (isl.isPortChannel() && !pcSet.contains(isl)) {
                    pcIsls.add(isl);
                    pcSet.add(isl);
                }
            }
        }
        pcSet.clear();
        return pcIsls;
    }

    /**
     * Returns array of switches, empty if none are there.
     */
    @Override
    public EthSwitch[] getEthSwitches()
    {
        // The list is sized for every mapped switch, although only EthSwitch instances are copied
        // into it.
        ArrayList<EthSwitch> list = new HashedArrayList<EthSwitch>(_abstractSwitchByPK.size());
        getEthSwitches(list);
        // An empty LAN gives an empty array, never null, unlike getVlans.
        return list.size() == 0 ? new EthSwitch[0] : list.toArray(new EthSwitch[list.size()]);
    }

    /**
     * Adds all switches to list specified. Initializes with specified list or add to HashedArrayList.
     */
    public ArrayList<EthSwitch> getEthSwitches(ArrayList<EthSwitch> list)
    {
        if (list == null) {
            list = new HashedArrayList<EthSwitch>(_abstractSwitchByPK.size());
        }
        for (AbstractSwitch sw: _abstractSwitchByPK.values()) {
            // Null entries and switches that are not EthSwitch instances are skipped, and a switch
            // already in the caller's list is not added twice.
            if (sw != null && sw instanceof EthSwitch && !list.contains(sw)) {
                list.add((EthSwitch)sw);
            }
        }
        return list;
    }

    /**
     * A LAN has no fabrics, so an empty array is returned.
     */
    public Fabric[] getFabrics()
    {
        return new Fabric[0];
    }

    @Override
    public EndPort[] getEndPorts()
    {
        return new EndPort[0];
    }

    @Override
    public EndPort[] getEndPorts(boolean target)
    {
        return new EndPort[0];
    }

    @Override
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list, boolean target)
    {
        // The caller's list comes back untouched, including when it is null.
        return list;
    }

    @Override
    public ArrayList<EndPort> getEndPortsAsList()
    {
        return new HashedArrayList<EndPort>();
    }

    @Override
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls)
    {
        // Unlike getEndPorts(list, target), this ignores the argument and always returns a new
        // empty list.
        return new HashedArrayList<Isl>();
    }

    /**
     * Gets array of Vlans in this LAN.
     */
    public Vlan[] getVlans()
    {
        // Returns null, not an empty array, when no VLANs are mapped, so callers must check for
        // null.
        if  (_vlanByPK == null || _vlanByPK.size() == 0) {
            return null;
        }
        return _vlanByPK.values().toArray(new Vlan[_vlanByPK.size()]);
    }

    /**
     * Returns the name of this instance.
     */
    @Override
    public String getName()
    {
        return NAME;
    }

    @Override
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks)
    {
        // The argument is ignored and a new empty list is returned.
        return new HashedArrayList<NpvLink>();
    }

    @Override
    public SnmpPeer[] getSnmpPeers()
    {
        return new SnmpPeer[0];
    }

    @Override
    public SnmpPeer[] getSnmpPeers(boolean needQuail)
    {
        return new SnmpPeer[0];
    }

    @Override
    public Switch[] getSwitches()
    {
        return new Switch[0];
    }

    /**
     * return true is LAN has been inited
     */
    @Override
    public boolean inited()
    {
        // True after refresh has rebuilt the maps, and false after a failed or never-run refresh.
        return _inited;
    }

    /**
     * return true if switchPK is part of Cdp seed switches that were passed in when
     * Lan was created, returns false otherwise
     */
    public boolean isSeedSwitch(PKIf switchPK)
    {
        // Requires refresh to have loaded a LanBase, since _lanBase is dereferenced directly. Only
        // seeds flagged isMaxHopTask are compared with the PK, and the first equal seed switch PK
        // returns true.
        if (switchPK == null) {
            return false;
        }
        Collection<CdpSeedBase> cdpSeeds = _lanBase.getCdpSeeds();

        if (cdpSeeds == null) {
            return false;
        }

        Iterator iterator = cdpSeeds.iterator();
        if (iterator == null) {
            return false;
        }

        while (iterator.hasNext()) {
            CdpSeedBase cdpSeed = (CdpSeedBase) iterator.next();
            if (cdpSeed.isMaxHopTask() == false) {
                continue;
            }

            if (cdpSeed == null) {
                return false;
            }

            if (switchPK.equals(cdpSeed.getSeedSwPK())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes member objects from LAN.
     */
    public void lanMembersRemoved(PKIf[] removedObjects)
    {
        // Each key type picks a removal: VdcSnIntKey removes the switch under its _swPK,
        // SerialNumKey and SwitchIntKeyIf remove by the key itself, EthIslPK removes an ISL and
        // VlanPK removes a VLAN. Other key types are ignored.
        PKIf[] objects = removedObjects;
        if (objects == null || objects.length == 0) {
            return;
        }
        AbstractModelObject obj = null;
        for (int i = 0; i < objects.length; i++) {
            try {
                if (objects[i] == null) {
                    continue;
                }
                obj = null;
                _logger.debug("REMOVED: " + objects[i]);

                // VdcSnIntKey is tested first, so it is handled through its _swPK even if it also
                // matches one of the later types.
                if (objects[i] instanceof VdcSnIntKey) {
                    // remove the switch
                    obj = removeSwitch(((VdcSnIntKey)objects[i])._swPK);

                } else if (objects[i] instanceof SerialNumKey ||
                           objects[i] instanceof SwitchIntKeyIf) {

                    // remove the switch
                    obj = removeSwitch(objects[i]);

                } else if (objects[i] instanceof EthIslPK) {
                    obj = removeIsl((EthIslPK)objects[i]);
                } else if (objects[i] instanceof VlanPK) {
                    obj = removeVlan((VlanPK)objects[i]);
                }
            } catch (Exception ex) {
                // A failure on one key is logged and the loop goes on. The events recorded by the
                // removals are fired once, after all keys are processed.
                _logger.error(ex.getMessage(), ex);
            }
        }
        firePropertyChangeEvents();
    }

    public void lanMembersPurged(PKIf[] purgedObjects)
    {
        // Purged members are handled exactly like removed ones.
        lanMembersRemoved(purgedObjects);
    }

    /**
     * Remove single ISL from ISLS.
     */
    private EthIsl removeIsl(EthIslPK islPK)
    {
        // The ISL is found through its first switch int key and removed only if its PK equals the
        // given PK exactly. A different ISL mapped under that key is left in place and null is
        // returned.
        EthIsl isl = _ethIslBySwitchIntKey.get(islPK.getSwitchIntKey1());
        // the islpk must EXACTLY equal
        if (isl != null && islPK.equals(isl.getPK())) {
            // Both key entries must go, otherwise the ISL would still be reachable from its other
            // end.
            removeIsl(islPK.getSwitchIntKey1());
            removeIsl(islPK.getSwitchIntKey2());
            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "ethIslRemoved", isl, null));
            }
            return isl;
        }
        return null;
    }

    /**
     * Removes SwitchIntKey to Isl mapping.
     */
    private Object removeIsl(SwitchIntKeyIf switchIntKey)
    {
        return _ethIslBySwitchIntKey.remove(switchIntKey);
    }

    /**
     * Remove single Switch object from map. Also removes switch by InetAddress mapping.
     */
    private AbstractModelObject removeSwitch(PKIf key)
    {
        // The PK entry is removed first, then the IP entry for the switch's current address. The
        // removal event is recorded only after initialisation.
        AbstractSwitch sw = _abstractSwitchByPK.remove(key);
        if (sw != null) {
            if (sw.getInetAddress() != null) {
                removeSwitchByIpAddress(sw.getInetAddress());
            }
            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "ethSwitchRemoved", sw, null));
            }
        }
        return sw;
    }

    /**
     * Remove switch from _abstractSwitchByIpAddress map.
     */
    private void removeSwitchByIpAddress(InetAddress inetAddress)
    {
        // Removal is by address only; whatever switch is mapped to it is dropped from the IP
        // index.
        _abstractSwitchByIpAddress.remove(inetAddress);
        _logger.info("removeSwitchByIpAddress switch removed swIpAddr="+inetAddress);
    }

    /**
     * Adds member objects to LAN.
     */
    public void lanMembersAdded(BaseModelObject[] addedObjects)
    {
        // Merges added server objects into the maps: existing wrappers are synced from the new
        // base and missing ones are created. Per-object failures are logged and skipped, and
        // events are fired once at the end.
        BaseModelObject[] objects = addedObjects;
        if (objects == null || objects.length == 0) {
            return;
        }
        AbstractModelObject obj = null;
        for (int i = 0; i < objects.length; i++) {
            try {
                if (objects[i] == null) {
                    continue;
                }

                // An existing switch wrapper keeps its identity and only its base model object is
                // synced. A new one goes through addSwitch, which also indexes it by IP address.
                if (objects[i] instanceof EthSwitchBase) {
                    AbstractSwitch sw = _abstractSwitchByPK.get(objects[i].getPK());
                    if (sw == null) {
                        sw = addSwitch((EthSwitchBase)objects[i]);
                    } else {
                        sw.getBaseModelObject().sync(objects[i]);
                    }
                    obj = sw;
                } else if (objects[i] instanceof EthIslBase) {
                    EthIslPK islPK = (EthIslPK)objects[i].getPK();
                    // The lookup goes through key1 and may itself try an on-demand add. Three
                    // cases follow: none found means add; the same PK means sync in place and
                    // record "ethIslSynced"; a different ISL under that key is removed before the
                    // new one is added.
                    EthIsl isl = findIslBySwitchIntKey(islPK.getSwitchIntKey1(), false);
                    if (isl == null) {
                        isl = addIsl((EthIslBase)objects[i]);
                    } else if (islPK.equals(isl.getPK())) {
                        isl.getBaseModelObject().sync(objects[i]);
                        addPropertyChangeEvent(new PropertyChangeEvent(isl, "ethIslSynced", null, isl));
                    } else {
                        // a different isl is mapped under this key, replace it
                        EthIslPK removeIslPK = (EthIslPK) isl.getPK();
                        removeIsl(removeIslPK);
                        isl = addIsl((EthIslBase)objects[i]);
                    }
                    obj = isl;

                } else if (objects[i] instanceof EthPortBase) {
                    // Ports are looked up on their switch by ifIndex. A known port is synced in
                    // place, and an unknown one is attached through addEthPort.
                    EthPortBase fcPort = findFCPortBySwitchIntKey((SwitchIntKeyIf)objects[i].getPK());
                    if (fcPort == null) {
                        addEthPort((EthPortBase)objects[i]);
                    } else {
                        fcPort.sync((EthPortBase)objects[i]);
                    }

                } else if (objects[i] instanceof VlanBase) {
                    // A VLAN found under a different PK is replaced. An existing VLAN with an
                    // equal PK is kept as is, without syncing from the new base.
                    VlanPK vlanPk = (VlanPK)objects[i].getPK();
                    Vlan vlan = findVlanByPK(vlanPk);
                    if (vlan == null) {
                        vlan = addVlan((VlanBase)objects[i]);
                    } else if (!vlanPk.equals(vlan.getPK())) {
                        VlanPK removeVlanPK = (VlanPK)vlan.getPK();
                        removeVlan(removeVlanPK);
                        vlan = addVlan((VlanBase)objects[i]);
                    }
                    obj = vlan;
                }

            } catch (Exception ex) {
                _logger.error(ex.getMessage(), ex);
            }
        }

        firePropertyChangeEvents();
    }

    /**
     * Find a Vlan given the pk to search in vlanbyPK Map.
     */
    private Vlan findVlanByPK(VlanPK vlanPk)
    {
        // Plain map lookup with no on-demand fetch, unlike the switch and ISL finders.
        return _vlanByPK.get(vlanPk);
    }

    /**
     * Adds a Vlan. If already exists, the existing one is returned.
     */
    public Vlan addVlan(VlanBase vlanBase)
    {
        // Returns the existing Vlan for the PK or creates one. The check and the put share the
        // map's monitor, so callers locking on the map never create two Vlans for one PK.
        if (vlanBase == null) {
            return null;
        }

        VlanPK vlanPK = (VlanPK)vlanBase.getPK();

        Vlan vlan;
        synchronized (_vlanByPK) {
            if ((vlan=_vlanByPK.get(vlanPK)) == null) {
                _vlanByPK.put(vlanPK, vlan = new Vlan(vlanBase, this));
            }
        }
        // After initialisation the "vlanAdded" event is recorded whether the Vlan was new or
        // already present, and it is fired immediately rather than at the end of a batch.
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vlanAdded", null, vlan));
            firePropertyChangeEvents();
        }

        return vlan;
    }

    /**
     * Removes a vlan from Lan.
     * @return the removed vlan or null if not found.
     */
    private Vlan removeVlan(PKIf pk)
    {
        // A null key returns null. The removal event is recorded only when a Vlan was actually
        // removed after initialisation.
        if (pk == null) {
            return null;
        }
        Vlan vlan = _vlanByPK.remove((VlanPK)pk);
        if (inited() && vlan != null) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vlanRemoved", vlan, null));
        }
        return vlan;
    }

    /**
     * Given a switchIntKey, finds an EthPortBase on its switch.
     * @param switchIntKey to search for EthPort
     * @return the found EthPortBase, or null if it doesn't exist
     */
    public EthPortBase findFCPortBySwitchIntKey(SwitchIntKeyIf switchIntKey)
    {
        // The switch is resolved first, possibly by an on-demand add, and the port is then looked
        // up on it by ifIndex. Either step can yield null.
        if (switchIntKey == null) {
            return null;
        }
        EthSwitch sw = (EthSwitch)findSwitchByPK(switchIntKey.getSwitchKey());
        if (sw == null) {
            return null;
        }

        return sw.findEthPort(switchIntKey.getIfindex());
    }

    /**
     * Given a switchIntKey, find an ISL by that PK or add an ISL from LAN if it's switch exists.
     * @param swIfKey the switch key pK to use in the search for an Isl.
     */
    private EthIsl findIslBySwitchIntKey(SwitchIntKeyIf swIfKey, boolean checkPCMembers)
    {
        // The flag argument does not affect the lookup. A miss falls through to
        // addIsl(SwitchIntKeyIf), which may try to add the ISL.
        EthIsl isl = _ethIslBySwitchIntKey.get(swIfKey);
        if (isl == null) {
            isl = addIsl(swIfKey);
        }
        return isl;
    }

    /**
     * Adds an ISL from LAN to isls map if isl not already present and the ISL has Switch PK's
     * that exist in the LAN.
     * @param swIntKey the SwitchIntKey to search for when adding and ISL
     * @return the isl found or added. NULL is returned if switches or ISL do not exist.
     */
    private EthIsl addIsl(SwitchIntKeyIf swIntKey)
    {
        // Tries to add an ISL for the key when it is absent and the server is active; otherwise it
        // returns what is mapped, or null.
        _logger.trace("addIsl(SwitchIntKey)");
        EthIsl isl = _ethIslBySwitchIntKey.get(swIntKey);
        if (isl == null && ClientController.getInstance().isServerActive()) {
            try {
                EthIslBase islBase = null;
                // No base object, or one reporting not present, gives null with nothing added.
                if (islBase == null || !islBase.isPresent()) {
                    return null;
                }

                // addIsl(EthIslBase) still rejects the ISL when its endpoint switches can't be
                // resolved, so isl may be null here.
                isl = addIsl(islBase);
                if (inited()) {
                    firePropertyChangeEvents();
                }

            } catch (Exception ex) {
                _logger.error("Error in addIsl "+swIntKey, ex);
            }
        }
        return isl;
    }

    /**
     * Applies property changes from the server. Each change is routed by the high byte of its
     * propId to the switch, ISL, port or VLAN branch, then the matching setter is picked by the
     * full propId. Events are fired once after the loop.
     */
    public void lanMembersChanged(ChangedModelObject[] changes)
    {
        if (changes == null || changes.length == 0) {
            return;
        }
        AbstractModelObject obj = null;
        for (int i = 0; i < changes.length; i++) {
            try {
                if (changes[i] == null) {
                    continue;
                }
                PKIf pk = changes[i].getPK();
                short propId = changes[i]._propId;
                // top byte is level object type
                short attrType = (short) (((propId & 0xff00) >> 8) << 8);
                Serializable oval = changes[i].getOldValue();
                Serializable nval = changes[i].getNewValue();
                obj = null;

                attrSwitch: switch (attrType) {

                case 1024:
                    // A PK that resolves to a switch that is not an EthSwitch throws
                    // ClassCastException here, and the per-change catch logs it.
                    EthSwitch sw = (EthSwitch) findSwitchByPK(pk);
                    // When the switch can't be found even after findSwitchByPK tried to add it,
                    // another add is attempted while the server is active, and the changed value
                    // itself is not applied.
                    if (sw == null) {
                        if (ClientController.getInstance().isServerActive()) {
                            obj = addSwitch(pk);
                        }
                    } else {
                        obj = sw;
                        switch (propId) {
                        case 1025:
                            // checkIsPresent sets the presence flag and, when the switch goes
                            // absent, stamps the last scan time.
                            checkIsPresent(propId, obj, nval);
                            break attrSwitch;

                        case 1027:
                            sw.setSysName((String) nval);
                            break attrSwitch;

                        case 1028:
                            sw.setSysContact((String) nval);
                            break attrSwitch;

                        case 1029:
                            sw.setSysLocation((String) nval);
                            break attrSwitch;

                        // Case 1030 falls through into 1069, so one change sets both sysUpTime and
                        // switchUpTime to the same Long.
                        case 1030:
                            sw.setSysUpTime((Long) nval);
                            // fall through to also set the switch up time

                        case 1069:
                            sw.setSwitchUpTime((Long) nval);
                            break attrSwitch;

                        case 1031:
                            sw.setVersion((String) nval);
                            break attrSwitch;

                        case 1032:
                            sw.setSerialNumber((String) nval);
                            break attrSwitch;

                        case 1034:
                            sw.setMDS((Boolean) nval);
                            break attrSwitch;

                        case 1035:
                            sw.setModelType((Integer) nval);
                            break attrSwitch;

                        case 1036:
                            sw.setModelName((String) nval);
                            break attrSwitch;

                        case 1037:
                            sw.setCardTypeInSlots((int[]) nval);
                            break attrSwitch;

                        case 1038:
                            sw.setManageable((Boolean) nval);
                            break attrSwitch;

                        // The unmanageable cause is written straight onto the switch's base model
                        // object through a cast to EthSwitchBase, not through an EthSwitch setter.
                        case 1039:
                            ((EthSwitchBase)sw._baseModelObject).setUnmanageableCause((String) nval);
                            break attrSwitch;

                        case 1040:
                            sw.setManagementAddresses((InetAddress[]) nval);
                            break attrSwitch;

                        // The address in use is also indexed for IP lookups when no switch holds
                        // that address yet. The entry for the previous address is not removed
                        // here.
                        case 1041:
                            sw.setManagementAddressInUse((InetAddress) nval);
                            if (nval != null && !_abstractSwitchByIpAddress.containsKey(nval)) {
                            	_abstractSwitchByIpAddress.put((InetAddress) nval, sw);
                            }
                            break attrSwitch;

                        case 1046:
                            sw.setFeatureFlags((boolean[]) nval);
                            break attrSwitch;

                        case 1048:
                            sw.setTrapRegistered((Boolean) nval);
                            break attrSwitch;

                        case 1049:
                            sw.setSyslogRegistered((Boolean) nval);
                            break attrSwitch;

                        case 1050:
                            sw.setIsLicenseViolation((Boolean) nval);
                            break attrSwitch;

                        case 1052:
                            sw.setSysDescr((String) nval);
                            break attrSwitch;

                        case 1055:
                            sw.setTelnetEnabled((Boolean) nval);
                            break attrSwitch;

                        case 1057:
                            sw.setSSHEnabled((Boolean) nval);
                            break attrSwitch;

                        case 1058:
                            sw.setCdpEnabled((Boolean) nval);
                            break attrSwitch;

                        case 1059:
                            sw.setGlobalDeviceId((String) nval);
                            break attrSwitch;

                        case 1060:
                            if (sw instanceof EthSwitch) {
                                sw.setDeviceId((String) nval);
                            }
                            break attrSwitch;

                        case 1061:
                            if (sw instanceof EthSwitch) {
                                // The cast is unchecked, so elements of the wrong type only fail
                                // later, when they are read as Short.
                                List<Short> newVlanIds = (List<Short>) nval;
                                sw.setVlans(newVlanIds);
                            }
                            break attrSwitch;

                        case 1062:
                            sw.setVtpMgmtDomain((byte[]) nval);
                            break attrSwitch;

                        case 1063:
                            sw.updateIfMappingTable((HashMap) nval);
                            break attrSwitch;

                        case 1064:
                            sw.setNumEthPorts((Integer) nval);
                            break attrSwitch;

                        // The plain break leaves only the inner switch, and control then reaches
                        // the labelled break after it, so the outcome matches the other cases.
                        case 1066:
                            sw.setFCoECapable((Boolean) nval);
                            break;

                        // The capability is applied only when the switch is a Vdc; for any other
                        // switch the change is dropped.
                        case 1072:

                            if (sw instanceof Vdc) {
                                ((Vdc) sw).setFCoECapability((Short) nval);
                            }
                            break attrSwitch;

                        default:
                            break attrSwitch;
                        }
                    }
                    break attrSwitch;

                case 1280:
                    // The ISL is found through key1 of its EthIslPK, which may try an on-demand
                    // add. The change is skipped when the ISL has no user object or when a
                    // different ISL sits under that key.
                    obj = findIslBySwitchIntKey(((EthIslPK)pk).getSwitchIntKey1(), false);
                    if (obj == null || obj.getUserObject() == null) {
                        break attrSwitch;
                    }
                    if (!(pk.equals(obj.getPK()))) {
                        obj = null;
                    }
                    EthIsl isl = (EthIsl)obj;
                    if (isl == null) {
                        break attrSwitch;
                    }
                    switch (propId) {
                    case 1288:
                        isl.setSpeed((Long)nval);
                        break;
                    case 1282:
                        isl.setOperMode((Integer)nval);
                        break;
                    case 1300:
                        isl.setTrunk((Boolean)nval);
                        break;
                    case 1299:
                        isl.setAccessVlan((Short)nval);
                        break;
                    case 1296:
                        isl.setNativeVlan((Short)nval);
                        break;
                    case 1291:
                        isl.setVlanMembership((List<Short>)nval);
                        break;
                    default:
                        break;
                    }
                    // Called after every ISL change, but it acts only for propId 1281, where it
                    // updates presence and the last scan time.
                    checkIsPresent( propId, obj, nval );
                    break attrSwitch;

                case 2048:
                	EthPortBase ethPortBase = null;
                	SwitchIntKeyIf swIfKey = null;
                	// The port is located on its switch by the ifIndex of the SwitchIntKeyIf. When
                	// the switch has no such port, addEthPort tries to attach one and this change
                	// is not applied.
                	if (pk instanceof SwitchIntKeyIf) {
                		swIfKey = (SwitchIntKeyIf) pk;
                		sw = (EthSwitch) findSwitchByPK(swIfKey.getSwitchKey());
                		if (sw == null) {
                			_logger.debug("lanMembersChanged EthPortBase's switch NOT found " + swIfKey.getSwitchKey());
                			return;
                		}
                		ethPortBase = sw.findEthPort(swIfKey.getIfindex());
                		if (ethPortBase == null) {
                			ethPortBase = addEthPort(swIfKey);
                			if (ethPortBase == null) {
                				_logger.debug("lanMembersChanged EthPortBase NOT found " + swIfKey);
                			}
                			return;
                		}
                	} else {
                		_logger.debug("lanMembersChanged EthPortBase's pk NOT instanceof SwitchIntKeyIf:" + pk);
                		return;
                	}
                    switch (propId) {
                        case 2049:
                        		ethPortBase.setPresent((Boolean)nval);
                        		break;
                        case 2050:
                        		ethPortBase.setIfname((String) nval);
                        		break;
                        case 2051:
                        		ethPortBase.setIfType((Integer) nval);
                            break;
                        case 2052:
                        		ethPortBase.setIfSpeed((Long) nval);
                        		break;
                        case 2055:
                        		ethPortBase.setIfOperMode((Integer) nval);
                            break;
                        case 2057:
                        		ethPortBase.setTrunkMode((Byte) nval);
                        		break;
                        // One propId carries three payloads told apart by runtime type: Boolean
                        // sets the channel flag, Integer sets the channel ifIndex, and anything
                        // else, including null, is cast to ArrayList of Integer as the children.
                        case 2068:
                        		if (nval instanceof Boolean) {
                        			ethPortBase.setChannel((Boolean)nval);
                        		} else if (nval instanceof Integer) {
                        			ethPortBase.setChannelIfindex((Integer)nval);
                        		} else {
                        			ethPortBase.setChildren((ArrayList<Integer>)nval);
                        		}
                            break;
                        case 2067:
                        		ethPortBase.setVlans((List<Short>) nval);
                        		break;
                        case 2072:
                        		ethPortBase.setNativeVlan((Short) nval);
                            break;
                        case 2071:
                        		ethPortBase.setAccessVlan((Short) nval);
                          break;
                        case 2074:
                        		ethPortBase.setSharedMode((Integer) nval);
                        		break;
                        case 2076:
                        		ethPortBase.setIfAlias((String) nval);
                        		break;
                        case 2063:
                    		ethPortBase.setIfDescr((String) nval);
                    		break;
                        case 2065:
                        		ethPortBase.setIfMtu((Integer) nval);
                    		break;
                        case 2066:
                        		ethPortBase.setIfPhysicalAddress((MacAddress) nval);
                    		break;
                        case 2078:
                        		ethPortBase.setIfOperStatus((Short) nval);
                    		break;
                    default:
                        break;
                    }
                    break attrSwitch;

                case 2816:
                    // VLANs are looked up only in the local map; unlike switches and ISLs, no
                    // fetch is tried for an unknown VLAN.
                    obj = findVlanByPK((VlanPK)pk);
                    if (obj == null || obj.getUserObject() == null) {
                        break attrSwitch;
                    }
                    if (!(pk.equals(obj.getPK()))) {
                        obj = null;
                    }
                    Vlan vlan = (Vlan)obj;
                    if (vlan == null) {
                        break attrSwitch;
                    }
                    switch (propId) {
                    case 2817:
                        vlan.setPresent((Boolean)nval);
                        break;
                    case 2818:
                        vlan.setName((String)nval);
                        break;
                    case 2819:
                        vlan.setAdminState((Byte)nval);
                        break;
                    case 2820:
                        vlan.setOperState((Byte)nval);
                        break;
                    case 2821:
                        vlan.setMtu((Integer)nval);
                        break;
                    default:
                        break;
                    }
                    break attrSwitch;

                default:
                    // Unknown object types are only traced when tracing is on, and the change is
                    // otherwise dropped.
                    if (ClientController.isTrace()) {
                        ClientController.trace("Unknown type changed : " + attrType + ": "
                            + changes[i].getClass().getName() + ": " + changes[i]);
                    }
                    break attrSwitch;
                }

                // finished setting stuff
                if (obj != null) {
                    // The change is logged with its old and new values, whether or not a target
                    // object was resolved.
                    _logger.debug("CHANGED: " + changes[i] + " ::: " + propId + " : " + oval + " -> " + nval);
                } else {
                    _logger.debug("Couldn't find(CHANGED): " + changes[i] + " ::: " + propId + " : " + oval + " -> " + nval);
                }
            } catch (Exception ex) {
                // A bad value type or missing object fails only this change; the loop continues
                // with the next one.
                _logger.error("Error in lanMemeberChanged " + changes[i], ex);
            }
        }

        // Events recorded during the whole batch are fired together here.
        firePropertyChangeEvents();
    }

    /**
     * Checks isPresent prop and if false sets lastSeen time.
     */
    private boolean checkIsPresent( short propId, AbstractModelObject obj, Serializable nval )
    {
        // Handles only the presence props 1025 and 1281 and returns true when it did. A null
        // object or value returns false, and a value that is not Boolean throws
        // ClassCastException.
        if (obj == null || nval ==  null) {
            return false;
        }
        if ( (propId != 1025) && (propId != 1281)) {
            return false;
        }
        // Going absent stamps the current time as the last scan time before presence is cleared,
        // so the object keeps when it was last seen.
        if(!((Boolean)nval).booleanValue()){
            obj.setLastScanTime(System.currentTimeMillis());
        }
        obj.setPresent(((Boolean)nval).booleanValue());
        if( ClientController.isTrace() ){
            ClientController.trace( obj.toString() + " :::isPresent: " + obj.isPresent() );
        }
        return true;
    }

    /**
     * Updates the _abstractSwitchByIpAddress map mappings.
     */
    public void switchIpAddressesChanged(EthSwitch sw, InetAddress[] oldAddrs, InetAddress[] newAddrs)
    {
        // Brings the IP index in line with a switch's new address list while holding the map's
        // monitor. For example, old [A, B] and new [B, C] remove A, map C to the switch, and leave
        // B untouched.
        synchronized (_abstractSwitchByIpAddress) {
            // If any new address is null, no old addresses are removed at all and only the
            // additions below are applied.
            boolean doRemove = true;
            for (int i = 0; newAddrs != null && i < newAddrs.length; i++) {
                if (newAddrs[i] == null) {
                    doRemove = false;
                }
            }
            if (oldAddrs != null && doRemove) {
                for (int i = 0; i < oldAddrs.length; i++) {
                    // A null new list removes every old address. Otherwise only old addresses
                    // missing from the new list are removed.
                    if (newAddrs == null || GenUtil.linearSearch(newAddrs, oldAddrs[i]) < 0) {
                        _abstractSwitchByIpAddress.remove(oldAddrs[i]);
                        _logger.warn("switchIpAddressesChanged removed _switchByIpAddress oldAddrs=" + oldAddrs[i]);
                    }
                }
            }
            if (newAddrs != null) {
                for (int i = 0; i < newAddrs.length; i++) {
                    // put overwrites an address already mapped to another switch, so the reporting
                    // switch takes over the address.
                    if (oldAddrs == null || GenUtil.linearSearch(oldAddrs, newAddrs[i]) < 0) {
                        _abstractSwitchByIpAddress.put(newAddrs[i], sw);
                        _logger.warn("switchIpAddressesChanged newAddrs=" + newAddrs[i] + " for switch=" + sw);
                    }
                }
            }
        }
    }

    /**
     * Invoked when the user changes the type to display in the switch name.
     */
    public void ipAddressDisplayTypeChanged()
    {
        // Records a "name" event with each switch as the source so listeners redraw the names.
        // Switches without an address are skipped, and the events are only recorded here, not
        // fired.
        AbstractSwitch[] sws = getAbstractSwitches();
        if (sws != null && sws.length > 0) {
            for (int i = 0; i < sws.length; i++) {
                if (sws[i].getInetAddress() != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(sws[i], "name", null, sws[i].getName()));
                }
            }
        }
    }
}
