package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Fabric extends AbstractMgmtDomain
{
    /**
     * Each ISL is stored under the switch int key of both of its ends, as removeIsl(IslPK) clears
     * both. Walks over this map must therefore filter on the first end to report each ISL once.
     */
    private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey =
            new HashMap<SwitchIntKey, Isl>();
    // NPV links keyed on the f-port intkey
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByFPortPK =
            new HashMap<SwitchIntKey, NpvLink>();

    // NPVLinks for port channels
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByPCMemberSwitchIntKey =
            new HashMap<SwitchIntKey, NpvLink>();

    private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey =
            new HashMap<SwitchIntKey, Isl>();

    /**
     * This map is not created in this class. getNumEndPorts, getEndPorts and getClusters allow a
     * null map, but the other end port accessors use it directly.
     */
    private HashMap<WwnKey, EndPort> _endPortByPK;
    private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<Wwn, EndPort>();
    private HashMap<ClusterPK, Cluster> _clusterByPK;

    /**
     * These are NPV links whose core or edge switch could not be added yet.
     */
    private ArrayList<NpvLinkBase> danglingNpvLinks =
            new HashedArrayList<NpvLinkBase>();

    @Override
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls)
    {
        if (isls == null)
        {
            if (_islBySwitchIntKey == null)
            {
                _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
            }
            // The capacity is halved because every ISL has two entries. For example, 10 entries
            // hold 5 ISLs.
            isls = new HashedArrayList<Isl>(_islBySwitchIntKey.size() / 2);
        }

        synchronized (_islBySwitchIntKey)
        {

            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                // count each isl only under the key of its first end
                if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                {
                    isls.add(isl);
                }
            }
        }

        return isls;
    }

    public Array<Isl> findIslsBySwitches(Switch sw1, Switch sw2)
    {
        return getIsls(sw1, sw2, false);
    }

    public Array<Isl> getPcIsls(Switch sw1, Switch sw2)
    {
        return getIsls(sw1, sw2, true);
    }

    Array<Isl> getIsls(Switch sw1, Switch sw2, boolean needPCs)
    {
        if (sw1.hashCode() > sw2.hashCode())
        {
            Switch tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }

        Array<Isl> arIsl = new Array<Isl>();
        synchronized (_islBySwitchIntKey)
        {

            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if (((isl.getSwitch1().equals(sw1) && isl.getSwitch2().equals(sw2)) ||
                     (isl.getSwitch1().equals(sw2) && isl.getSwitch2().equals(sw1))) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    public Array<NpvLink> getPcNpvLinks(Switch sw1, Switch sw2)
    {
        return getNpvLinks(sw1, sw2, true);
    }

    Array<NpvLink> getNpvLinks(Switch sw1, Switch sw2, boolean needPCs)
    {
        if (sw1.hashCode() > sw2.hashCode())
        {
            Switch tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }

        Array<NpvLink> arIsl = new Array<NpvLink>();
        // The lock is held on the map while iterating, so writers that lock the same map cannot
        // change it mid-walk.
        synchronized (_npvLinkByFPortPK)
        {

            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                // A link matches in either direction. For example, core sw2 with edge sw1 is
                // included.
                if (((isl.getCoreSwitch().equals(sw1) && isl.getEdgeSwitch().equals(sw2)) ||
                     (isl.getCoreSwitch().equals(sw2) && isl.getEdgeSwitch().equals(sw1))) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    // npv links that have the given switch at either end
    public Array<NpvLink> getNpvLinks(Switch sw1, boolean needPCs)
    {
        Array<NpvLink> arIsl = new Array<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                if ((isl.getCoreSwitch().equals(sw1) || isl.getEdgeSwitch().equals(sw1)) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    public Isl findIslBySwitchIfIndex(Switch sw, int ifIndex)
    {
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findIslBySwitchIntKey(swIntKey, true);
    }

    /**
     * An FSPF port index is converted to an ifIndex before the lookup, because the map is keyed by
     * ifIndex.
     */
    public Isl findIslByFspfIfIndex(Switch sw, int fspfIfIndex)
    {
        SwitchIntKey swIntKey = new SwitchIntKey(
                sw.getSwitchPK(),
                IfIndexUtil.fspfPortIndexToIfIndex(fspfIfIndex));
        return findIslBySwitchIntKey(swIntKey);
    }

    public Isl findIslBySwitchIntKey(PKIf swIntKey)
    {
        return findIslBySwitchIntKey(swIntKey, true);
    }

    /**
     * A null key or a switch that is not in this domain gives null.
     */
    public FcPortBase findFCPortBySwitchIntKey(SwitchIntKey switchIntKey)
    {
        if (switchIntKey == null)
        {
            return null;
        }

        Switch sw = findSwitchByPK(switchIntKey.getSwitchKey());
        if (sw == null)
        {
            return null;
        }

        return sw.findFCPort(switchIntKey.getIfindex());
    }

    /**
     * Allows you to set whether we should check Port Channel Member Links
     * for a PC with the same SwitchIntKey.
     *
     * @param checkPCMembers True if you want to check PC map for a PC with the same
     *        ID.  If you know you're not dealing with PC's, you can set this false
     *        and skip the PC member map.
     */
    public Isl findIslBySwitchIntKey(PKIf swIntKey, boolean checkPCMembers)
    {
        // The lookup has three steps: the direct map, then port channel members, then a fetch from
        // the server through addIsl. It returns null only if all three find nothing.
        Isl isl = _islBySwitchIntKey.get(swIntKey);
        // fall back to the port channel member map
        if (isl == null && checkPCMembers)
        {
            isl = _islByPCMemberSwitchIntKey.get(swIntKey);
        }
        if (isl == null)
        {
            // The key must be a SwitchIntKey. Any other PKIf fails with a ClassCastException here.
            isl = addIsl((SwitchIntKey) swIntKey);
        }
        return isl;
    }

    public Array<Isl> findIslsBySwitch(Switch sw1, boolean needPCs)
    {
        Array<Isl> arIsl = new Array<Isl>();
        synchronized (_islBySwitchIntKey)
        {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if ((isl.getSwitch1().equals(sw1) || isl.getSwitch2().equals(sw1)) &&
                    (!needPCs || isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    public Array<Isl> findPcIslsBySwitch(Switch sw1)
    {
        Array<Isl> arIsl = new Array<Isl>();

        synchronized (_islBySwitchIntKey)
        {
            Iterator it = _islBySwitchIntKey.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                Isl isl = (Isl) entry.getValue();

                if ((isl.getSwitch1().equals(sw1) || isl.getSwitch2().equals(sw1)) &&
                    (isl.isPortChannel()))
                {
                    // count each isl only under the key of its first end
                    if (((SwitchIntKey) entry.getKey()).equals(((IslPK) isl.getPK())._p1))
                    {
                        arIsl.addElement(isl);
                    }
                }
            }
        }

        return arIsl;
    }

    public static void
    removeNonPresentModelObject(Array modelObjects)
    {
        int size = modelObjects == null ? 0 : modelObjects.size();
        // A null or empty list is left as it is.
        if (modelObjects == null || size <= 0)
        {
            return;
        }

        // The list is walked backwards so that removeElementAt does not shift elements that have
        // not been visited yet. Every element must be an AbstractModelObject.
        for (int i = (size - 1); i >= 0; --i)
        {
            if (!((AbstractModelObject) modelObjects.elementAt(i)).isPresent())
            {
                modelObjects.removeElementAt(i);
            }
        }
    }

    public Array<NpvLink> findPcNpvLinks(Switch sw1)
    {
        Array<NpvLink> arIsl = new Array<NpvLink>();

        synchronized (_npvLinkByFPortPK)
        {
            Iterator it = _npvLinkByFPortPK.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry entry = (Map.Entry) it.next();
                NpvLink isl = (NpvLink) entry.getValue();

                if ((isl.getCoreSwitch().equals(sw1) || isl.getEdgeSwitch().equals(sw1)) &&
                    (isl.isPortChannel()))
                {
                    arIsl.addElement(isl);
                }
            }
        }

        return arIsl;
    }

    public Isl addIsl(SwitchIntKey swIntKey)
    {

        _logger.trace("addIsl(SwitchIntKey)");

        // first check if this isl already exists assuming
        // its a unique object
        Isl isl = _islBySwitchIntKey.get(swIntKey);

        if (isl == null)
        {
            // The server is only asked while it is active. Otherwise a key that is not cached
            // gives null.
            if (ClientController.getInstance().isServerActive())
            {
                try
                {
                    IslBase islBase = ClientController.getInstance().assertModelFacade().
                            findIslBySwitchIntKey(swIntKey);
                    if (islBase != null && islBase.isPresent())
                    {
                        isl = addIsl(islBase);
                        // Events are fired straight away only once initialised. Before that they
                        // stay queued.
                        if (inited())
                        {
                            firePropertyChangeEvents();
                        }
                    }
                } catch (Exception ex)
                {
                    _logger.error("Error in addIsl " + swIntKey, ex);
                }
            }
        }
        return isl;
    }

    public Object removeIsl(IslPK islPK)
    {
        // The ISL is found through its first end and removed only if the stored ISL's PK equals
        // the given one. This leaves alone a different ISL that now holds that key. If nothing
        // matches, null is returned and nothing changes.
        Isl isl = _islBySwitchIntKey.get(islPK.getSwitchIntKey1());
        if (isl != null && islPK.equals(isl.getPK()))
        {
            // Both end keys are cleared so that neither end still resolves to the removed ISL.
            removeIsl(islPK.getSwitchIntKey1());
            removeIsl(islPK.getSwitchIntKey2());
            // Port channel member keys are dropped too. Otherwise findIslBySwitchIntKey with
            // checkPCMembers could still return the removed channel.
            if (isl.isPortChannel() && isl.getNumPCMembers() > 0)
            {
                List<Isl> members = isl.getPCMemberLinksAsIsls();
                for (int i = 0; i < members.size(); ++i)
                {
                    ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                    IslPK pk = (IslPK) mem.getPK();
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey1());
                    _islByPCMemberSwitchIntKey.remove(pk.getSwitchIntKey2());
                }
            }
            // The removal event is queued only after initialisation. During the initial load no
            // islRemoved events are produced.
            if (inited())
            {
                addPropertyChangeEvent(
                        new PropertyChangeEvent(
                                this,
                                "islRemoved",
                                isl,
                                null));
            }
            return isl;
        }
        return null;
    }

    public int getNumNpvLinks()
    {
        return _npvLinkByFPortPK.size();
    }

    @Override
    public NpvLink[] getNpvLinks()
    {
        ArrayList<NpvLink> npvLinks = getNpvs(null, MgmtDomainIf.NpvLinkFilter.ALL);
        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    public NpvLink[] getNpvLinks(MgmtDomainIf.NpvLinkFilter filter)
    {
        ArrayList<NpvLink> npvLinks = getNpvs(null, filter);

        return npvLinks.toArray(new NpvLink[npvLinks.size()]);
    }

    private ArrayList<NpvLink> getNpvs(ArrayList<NpvLink> npvLinks, MgmtDomainIf.NpvLinkFilter filter)
    {
        if (npvLinks == null)
        {
            npvLinks = new HashedArrayList<NpvLink>(_npvLinkByFPortPK.size());
        }

        NpvLink npvLink = null;
        Iterator it = _npvLinkByFPortPK.values().iterator();

        // A null filter throws a NullPointerException at this switch. The iterator above is used
        // only by the two filtered cases.
        switch (filter)
        {
        case ALL:
            // ALL copies every link without filtering. Each link has one entry in this map, so no
            // deduplication is needed.
            npvLinks.addAll(_npvLinkByFPortPK.values());
            break;

        case F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (!npvLink.isPortChannel())
                {
                    continue;
                }
                else
                {
                    npvLinks.add(npvLink);
                }
            }
            break;
        case NON_F_CHANNEL:
            while (it.hasNext())
            {
                npvLink = (NpvLink) it.next();
                if (npvLink.isPortChannel())
                {
                    continue;
                }
                else
                {
                    npvLinks.add(npvLink);
                }
            }
            break;
        }

        return npvLinks;
    }

    @Override
    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks)
    {
        return getNpvs(npvLinks, MgmtDomainIf.NpvLinkFilter.ALL);
    }

    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks, MgmtDomainIf.NpvLinkFilter filter)
    {
        return getNpvs(npvLinks, filter);
    }

    public NpvLink findNpvLinkByFportKey(SwitchIntKey fpkey)
    {
        return _npvLinkByFPortPK.get(fpkey);
    }

    public List<NpvLink> findNpvLinksByNpvSwitchPK(WwnKey swPK)
    {
        // A null key or an empty map returns an immutable empty list. In every other case the list
        // is a new mutable one.
        if (swPK == null || _npvLinkByFPortPK.size() == 0)
        {
            return Collections.emptyList();
        }
        NpvLink npvl = null;
        ArrayList<NpvLink> npvls = new HashedArrayList<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            for (NpvLink mnpvl : _npvLinkByFPortPK.values())
            {
                npvl = mnpvl;
                if (npvl.getEdgeSwitchPK().equals(swPK))
                {
                    npvls.add(npvl);
                }
            }
        }

        return npvls;
    }

    public List<NpvLink> findNpvLinksByCoreSwitchPK(WwnKey swPK)
    {
        if (swPK == null || _npvLinkByFPortPK.size() == 0)
        {
            return Collections.emptyList();
        }
        NpvLink npvl = null;
        ArrayList<NpvLink> npvls = new HashedArrayList<NpvLink>();
        synchronized (_npvLinkByFPortPK)
        {
            for (NpvLink mnpvl : _npvLinkByFPortPK.values())
            {
                npvl = mnpvl;
                if (npvl.getCoreSwitchPK().equals(swPK))
                {
                    npvls.add(npvl);
                }
            }
        }

        return npvls;
    }

    public NpvLink addNpvLink(NpvLinkBase npvlBase)
    {
        if (npvlBase == null)
        {
            return null;
        }

        // Both ends must belong to this group. If not, the link is dropped without being recorded
        // as dangling.
        if (!isMemberOfGroup(npvlBase.getCoreSwitchPK()) ||
            !isMemberOfGroup(npvlBase.getEdgeSwitchPK()))
        {
            return null;
        }

        int i = 0;
        WwnKey coreSwitchPK, edgeSwitchPK;
        coreSwitchPK = npvlBase.getCoreSwitchPK();
        edgeSwitchPK = npvlBase.getEdgeSwitchPK();

        // start with core
        if (coreSwitchPK != null && addSwitch(coreSwitchPK) == null)
        {
            i = danglingNpvLinks.indexOf(npvlBase);
            if (i == -1)
            {
                danglingNpvLinks.add(npvlBase);
            } else
            {
                danglingNpvLinks.set(i, npvlBase);
            }

            if (_logger.isInfoEnabled())
            {
                _logger.info("addNpvLink failed: core switch not found in client & server " +
                             coreSwitchPK);
            }
            return null;
        }

        // now do edge
        if (edgeSwitchPK != null && addSwitch(edgeSwitchPK) == null)
        {
            i = danglingNpvLinks.indexOf(npvlBase);
            if (i == -1)
            {
                danglingNpvLinks.add(npvlBase);
            } else
            {
                danglingNpvLinks.set(i, npvlBase);
            }

            if (_logger.isInfoEnabled())
            {
                _logger.info("addNpvLink failed: edge switch not found in client & server " +
                             edgeSwitchPK);
            }
            return null;
        }

        NpvLink npvl = new NpvLink(npvlBase, this);
        // A link with the same f-port key replaces the one already stored.
        _npvLinkByFPortPK.put(npvlBase.getFPortPK(), npvl);

        if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0)
        {
            List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
            for (i = 0; i < members.size(); ++i)
            {
                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                // Every member key maps to the parent channel link, not to the member itself.
                _npvLinkByPCMemberSwitchIntKey.put(pk, npvl);
            }
        }

        // Unlike removal, this event is queued whether or not the domain is initialised.
        addPropertyChangeEvent(
                new PropertyChangeEvent(
                        this,
                        "npvLinkAdded",
                        null,
                        npvl));

        return npvl;
    }

    public Object removeNpvLink(SwitchIntKey fportPK)
    {
        // The member entries are removed only when the f-port key was found. An unknown key
        // returns null and has no effect.
        NpvLink npvl = _npvLinkByFPortPK.remove(fportPK);

        if (npvl != null)
        {
            if (npvl.isPortChannel() && npvl.getNumPCMembers() > 0)
            {
                List<NpvLink> members = npvl.getPCMemberLinksAsNpvLink();
                for (int i = 0; i < members.size(); ++i)
                {
                    ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(i);
                    SwitchIntKey pk = (SwitchIntKey) mem.getPK();
                    _npvLinkByPCMemberSwitchIntKey.remove(pk);
                }
            }

            if (inited())
            {
                addPropertyChangeEvent(
                        new PropertyChangeEvent(
                                this,
                                "npvLinkRemoved",
                                npvl,
                                null));
            }
        }

        return npvl;
    }

    public Cluster[] getClusters()
    {
        // Null is returned, not an empty array, when there is no cluster map.
        return (_clusterByPK == null ?
                null :
                _clusterByPK.values().toArray(new Cluster[_clusterByPK.size()]));
    }

    public int getNumEndPorts()
    {
        return (_endPortByPK != null ? _endPortByPK.size() : 0);
    }

    @Override
    public EndPort[] getEndPorts()
    {
        return (_endPortByPK == null ?
                null :
                _endPortByPK.values().toArray(new EndPort[_endPortByPK.size()]));
    }

    @Override
    public EndPort[] getEndPorts(boolean target)
    {
        // The result is a copy as an array. Changing it does not change the domain.
        ArrayList<EndPort> eps = target ? getTargets() : getInitiators();

        return eps.toArray(new EndPort[eps.size()]);
    }

    @Override
    public ArrayList<EndPort> getEndPortsAsList()
    {
        // A new list is returned each time, so callers may change it freely.
        return new HashedArrayList<EndPort>(_endPortByPK.values());
    }

    public HashSet<EndPort> getEndPortsAsSet()
    {
        return new HashSet<EndPort>(_endPortByPK.values());
    }

    /**
     * With useCacheOnly true the server is never contacted. With false, a cache miss fetches the
     * end port, so the key must then be a WwnKey.
     */
    public EndPort findEndPortByPK(PKIf endportPK, boolean useCacheOnly)
    {
        EndPort ep = _endPortByPK.get(endportPK);

        if (ep == null && !useCacheOnly)
        {
            ep = addEndPort((WwnKey) endportPK);
            // Events are fired only if the fetch added an end port and the domain is initialised.
            if (ep != null)
            {
                if (this.inited())
                {
                    this.firePropertyChangeEvents();
                }
            }
        }

        return ep;
    }

    public EndPort findEndPortByPK(PKIf endportPK)
    {
        return findEndPortByPK(endportPK, false);
    }

    public EndPort findEndPortByWwn(Wwn wwn, boolean useCacheOnly)
    {

        return findEndPortByPK(new WwnKey(wwn), useCacheOnly);
    }

    public EndPort findEndPortByWwn(Wwn wwn)
    {
        return findEndPortByPK(new WwnKey(wwn));
    }

    /**
     * A port that is found but is not a member of the VSAN gives null. The lookup may still have
     * fetched the port and cached it.
     */
    public EndPort findEndPortByWwn(Wwn pwwn, int vid)
    {
        EndPort ep = findEndPortByPK(new WwnKey(pwwn));

        if (ep != null)
        {
            if (ep.isMemberOfVsan(vid))
            {
                return ep;
            }
        }

        return null;
    }

    public EndPort findEndPortByWwn(Wwn pwwn, Vsan vsan)
    {
        EndPort ep = findEndPortByPK(new WwnKey(pwwn));

        // only return ep if its vsan info is known
        // and is in the given vsan
        // TODO: consider it to be successful if
        //       its vsan info is unknown
        if (ep != null)
        {
            if (ep.isMemberOfVsan(vsan))
            {
                return ep;
            }
        }

        return null;
    }

    /**
     * findEndPortByWwn but looking only in the local cache, without
     * asking the server for end ports that are not cached yet.
     * 
     * @param pwwn
     * @param vsan
     * @return the cached end port if it is a member of the given vsan, else null
     */
    public EndPort findEndPortByWwnFromCache(Wwn pwwn, Vsan vsan)
    {
        // This is cache only, so a port not loaded yet gives null even if the server has it.
        EndPort ep = findEndPortByPK(new WwnKey(pwwn), true);

        // only return ep if its vsan info is known
        // and is in the given vsan
        // TODO: consider it to be successful if
        //       its vsan info is unknown
        if (ep != null)
        {
            if (ep.isMemberOfVsan(vsan))
            {
                return ep;
            }
        }

        return null;
    }

    // Version to check from the server
    public EndPort addEndPort(WwnKey pk)
    {
        // first check if this endport already exists
        // given that endport is a unique object
        EndPort ep = _endPortByPK.get(pk);

        if (ep == null)
        {
            try
            {
                EndPortBase epBase = ClientController
                        .getInstance().assertModelFacade().findEndPortByPK(pk);
                if (epBase != null && epBase.isPresent())
                {
                    // only add end ports that belong to this fabric
                    if (epBase != null && epBase.getFabricPK().equals(this.getPK()))
                    {
                        ep = addEndPort(epBase);
                    }
                }
            } catch (Exception ex)
            {
                _logger.error("Error in addEndPort " + pk, ex);
            }
        }

        return ep;
    }

    public EndPort findEndPortByNodeWwn(Wwn nWwn)
    {
        // This map is only read here and is never filled from the server. A node WWN that is not
        // cached gives null.
        return _endPortByNodeWwn.get(nWwn);
    }
}
