/*
 * Client-side model of a managed switch. It reads most attributes from a shared AbstractSwitchBase
 * and caches hardware inventory that it fetches from the remote inventory service. Cards, fans,
 * power supplies and the chassis are each loaded the first time they are asked for and kept in
 * arrays. Inventory change events then patch those arrays in place, by slot id, instead of
 * fetching them again. Concrete subclasses supply the SNMP peer, the status and details text, and
 * the package-private setters.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.PowerSupply;
import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.common.type.PlatformType;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractSwitch
    extends AbstractModelObject
    implements SwitchAttrIf
{
    /**
     * Backing object that almost every getter and setter delegates to. It is set by the
     * constructor and by setBaseModelObject, and it is nulled by destroy, after which any
     * delegating call throws NullPointerException.
     */
    protected AbstractSwitchBase _abstractSwitchBase;

    /**
     * Lazy caches of remote inventory. For cards, fans and power supplies, null means either not
     * yet fetched or fetched empty, so a later getter call asks the server again.
     */
    Card[] _cards = null;
    HwInventoryComponent[] _fans = null;
    HwInventoryComponent[] _powerSupplies = null;
    HwInventoryComponent _chassis = null;

    /**
     * Only cleared by destroy here; license events go to updateLicenses instead.
     */
    LicenseInfo[] _licenses = null;

    public AbstractSwitch(AbstractSwitchBase baseModelObject)
    {
        super(baseModelObject);

        _abstractSwitchBase = baseModelObject;
    }

    @Override
    public String getName()
    {
        return _abstractSwitchBase.getName();
    }

    public InetAddress getInetAddress()
    {
        return _abstractSwitchBase.getInetAddress();
    }
    /**
     * Orders switches by name, with String.compareTo. A null switch, or one whose name is null,
     * sorts before a named one. Each argument is cast to AbstractSwitch, so any other type throws
     * ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
        // The same reference, including two nulls, compares equal before any cast or name lookup.
        if (o1 == o2)
        {
            return 0;
        }

        AbstractSwitch sw1 = (AbstractSwitch)o1;
        AbstractSwitch sw2 = (AbstractSwitch)o2;
        // The first argument is checked first, so when both names are null the result is -1.
        if (sw1 == null || sw1.getName() == null)
        {
            return -1;
        }

        if (sw2 == null || sw2.getName() == null)
        {
            return 1;
        }

        return sw1.getName().compareTo(sw2.getName());
    }

    @Override
    public void destroy()
    {
        // The base fields are cleared while the reference is still held; after the next line
        // nothing can reach them.
        if( _abstractSwitchBase != null ){
            _abstractSwitchBase.setSysContact(null);
            _abstractSwitchBase.setManagementAddressInUse(null);
            _abstractSwitchBase.setManagementAddresses(null);
            _abstractSwitchBase.setSysLocation(null);
            _abstractSwitchBase.setModelName(null);
            _abstractSwitchBase.setSerialNumber(null);
            _abstractSwitchBase.setUnmanageableCause(null);
            _abstractSwitchBase.setVersion(null);
        }
        // Drops every cache as well, so a destroyed switch holds no inventory arrays.
        _abstractSwitchBase = null;
        _cards = null;
        _fans = null;
        _powerSupplies = null;
        _chassis = null;
        _licenses = null;
        super.destroy();

    }

    public abstract SnmpPeer getPeer();

    abstract void setManagementAddresses(InetAddress[] mgmtAddrs);
    abstract void setManagementAddressInUse(InetAddress mgmtAddrInUse);

    public String getIpAddress()
    {
        return _abstractSwitchBase.getIpAddress();
    }

    public String getVendor()
    {
        return _abstractSwitchBase.getVendor();
    }

    public String getSerialNumber()
    {
        return _abstractSwitchBase.getSerialNumber();
    }

    public String getUnmanageableCause()
    {
        return _abstractSwitchBase.getUnmanageableCause();
    }

    public abstract String getModel();

    public String getModelName()
    {
        return _abstractSwitchBase.getModelName();
    }

    abstract void setModelName(String name);

    @Override
    public boolean isQuail()
    {
        return _abstractSwitchBase.isQuail();
    }

    public PlatformType getPlatformType()
    {
        return _abstractSwitchBase.getPlatformType();
    }

    public int getModelType()
    {
        return _abstractSwitchBase.getModelType();
    }

    abstract void setModelType(int modelType);

    public boolean isMdsDirector()
    {
        return _abstractSwitchBase.isMdsDirector();
    }

    @Override
    public boolean isNuovaFamily()
    {
        return _abstractSwitchBase.isNuovaFamily();
    }

    @Override
    public boolean isN5K()
    {
        return _abstractSwitchBase.isN5K();
    }

    public boolean isUCS()
    {
        return _abstractSwitchBase.isUCS();
    }

    public boolean isParadise()
    {
        return _abstractSwitchBase.isParadise();
    }

    public boolean isSabre()
    {
        return _abstractSwitchBase.isSabre();
    }
    
    public boolean isBrocade()
    {
        return _abstractSwitchBase.isBrocade();
    }
    
    public boolean isCisco()
    {
        return _abstractSwitchBase.isCisco();
    }

    @Override
    public boolean isN7K()
    {
        return _abstractSwitchBase.isN7K();
    }

    public boolean isCAT()
    {
        return _abstractSwitchBase.isCAT();
    }

    public boolean isFex()
    {
        return _abstractSwitchBase.isFex();
    }

    public int getNumEthPorts()
    {
        return _abstractSwitchBase.getNumEthPorts();
    }

    public int getNumFcPorts()
    {
        return _abstractSwitchBase.getNumFcPorts();
    }

    public int getNumPorts()
    {
        return _abstractSwitchBase.getNumPorts();
    }

    public int getNumSlots()
    {
        return _abstractSwitchBase.getNumSlots();
    }

    @Override
    public String getVersion()
    {
        return _abstractSwitchBase.getVersion();
    }

    abstract void setVersion(String version);

    @Override
    public int getFCIPMaxBWDefault(int bwunit)
    {
        return _abstractSwitchBase.getFCIPMaxBWDefault(bwunit);
    }

    @Override
    public int getFCIPMinAvailBWDefault(int bwunit)
    {
        return _abstractSwitchBase.getFCIPMinAvailBWDefault(bwunit);
    }

    public boolean isVersionGreaterThan(String version)
    {
        return _abstractSwitchBase.isVersionGreaterThan(version);
    }

    @Override
    public boolean isVersionGreaterThanEqual(String version)
    {
        return _abstractSwitchBase.isVersionGreaterThanEqual(version);
    }

    public boolean isVersionLessThan(String version)
    {
        return _abstractSwitchBase.isVersionLessThan(version);
    }

    public boolean isVersionLessThanEqual(String version)
    {
        return _abstractSwitchBase.isVersionLessThanEqual(version);
    }

    public boolean isVersion1_0()
    {
        return _abstractSwitchBase.isVersion1_0();
    }

    public boolean isFeatureEnabled(int feature)
    {
        return _abstractSwitchBase.isFeatureEnabled(feature);
    }

    public boolean[] getFeatureFlags()
    {
        return _abstractSwitchBase.getFeatureFlags();
    }

    public abstract void setFeatureFlags(boolean[] flags);
    public abstract void setFeatureEnabled(int index, boolean flag);

    public String getSysLocation()
    {
        return _abstractSwitchBase.getSysLocation();
    }

    public String getLocation()
    {
        return getSysLocation();
    }

    public abstract void setSysLocation(String sysLocation);

    public String getContact()
    {
        return getSysContact();
    }

    public String getSysContact()
    {
        return _abstractSwitchBase.getSysContact();
    }

    public abstract void setSysContact(String sysContact);

    public String getSysName()
    {
        return _abstractSwitchBase.getSysName();
    }

    public abstract void setSysName(String sysName);

    /**
     * Zero is kept as zero. Otherwise a tenth of the server time offset is subtracted, using
     * integer division. Example: a raw value of 5000 with an offset of 200 gives 5000 - 20 = 4980,
     * and an offset of 25 subtracts only 2.
     */
    public long getSysUpTime()
    {
        return _abstractSwitchBase.getSysUpTime() == 0 ? 0 :
            _abstractSwitchBase.getSysUpTime() -
                ClientController.getInstance().getServerTimeOffset() / 10;
    }

    public void setSysUpTime(long sysUpTime)
    {
        _abstractSwitchBase.setSysUpTime(sysUpTime);
    }

    /**
     * Same adjustment as getSysUpTime, applied to the switch up time.
     */
    public long getSwitchUpTime()
    {
        return _abstractSwitchBase.getSwitchUpTime() == 0 ? 0 :
            _abstractSwitchBase.getSwitchUpTime() -
                ClientController.getInstance().getServerTimeOffset() / 10;
    }

    public void setSwitchUpTime(long swUpTime)
    {
        _abstractSwitchBase.setSwitchUpTime(swUpTime);
    }

    public void setSerialNumber(String serialno)
    {
        _abstractSwitchBase.setSerialNumber(serialno);
    }

    public void setSysDescr(String descr)
    {
        _abstractSwitchBase.setSysDescr(descr);
    }

    public boolean isTrapRegistered()
    {
        return _abstractSwitchBase.isTrapRegistered();
    }

    public void setTrapRegistered(boolean b)
    {
        _abstractSwitchBase.setTrapRegistered(b);
    }

    public void setSyslogRegistered(boolean b)
    {
        _abstractSwitchBase.setSyslogRegistered(b);
    }

    public boolean isTelnetEnabled()
    {
        return _abstractSwitchBase.isTelnetEnabled();
    }

    public boolean isSSHEnabled()
    {
        return _abstractSwitchBase.isSSHEnabled();
    }

    public void setTelnetEnabled(boolean b)
    {
        _abstractSwitchBase.setTelnetEnabled(b);
    }

    public void setSSHEnabled(boolean b)
    {
        _abstractSwitchBase.setSSHEnabled(b);
    }
    public boolean isLicenseViolation()
    {
        return _abstractSwitchBase.isLicenseViolation();
    }

    abstract void setIsLicenseViolation(boolean licViolation);

    @Override
    public boolean isMDS()
    {
        return _abstractSwitchBase.isMDS();
    }

    void setMDS(boolean isMDS)
    {
        _abstractSwitchBase.setMDS(isMDS);
    }

    public abstract String getStatus();

    @Override
    public abstract String getDetails();

    /**
     * The superclass is updated first, and then the typed reference is pointed at the same object.
     * An argument that is not an AbstractSwitchBase throws ClassCastException. The cached
     * inventory arrays are not reset here.
     */
    @Override
    public void setBaseModelObject(BaseModelObject baseModelObject)
    {
        super.setBaseModelObject(baseModelObject);
        _abstractSwitchBase = (AbstractSwitchBase)baseModelObject;
    }

    public boolean isManageable()
    {
        return _abstractSwitchBase.isManageable();
    }

    /**
     * Writes to the base only when the value actually changes, so setting the current value again
     * leaves the base untouched.
     */
    void setManageable(boolean isManageable)
    {
        boolean wasManageable = _abstractSwitchBase.isManageable();
        if (wasManageable != isManageable)
        {
            _abstractSwitchBase.setManageable(isManageable);
        }

    }

    /**
     * Returns false for every vsan at this level.
     */
    public boolean isMemberOfVsan(Vsan vsan)
    {
        return false;
    }

    public void setCdpEnabled(boolean enabled)
    {
        _abstractSwitchBase.setCdpEnabled(enabled);
    }

    public void setFCoECapable(boolean fcoeCapable)
    {
        _abstractSwitchBase.setFCoECapable(fcoeCapable);
    }

    public boolean isVdc()
    {
        return _abstractSwitchBase.isVdc();
    }

    /**
     * Returns -1 at this level, whatever isVdc reports.
     */
    public int getVdcId()
    {
        return -1;
    }

    /**
     * Collects the chassis, then the cards, then the power supplies, then the fans, in that order.
     * Each getter may make a remote call the first time it is used. Any group that comes back null
     * is skipped.
     */
    public HwInventoryComponent[] getHwInventoryComponents()
    {
        ArrayList<HwInventoryComponent> results = new HashedArrayList<HwInventoryComponent>();

        HwInventoryComponent chassis = getChassis();
        if (chassis != null)
            results.add(chassis);

        Card[] cards = getCards();
        if (cards != null)
        {
            results.addAll(Arrays.asList(cards));
        }

        HwInventoryComponent[] hwComp = getPowerSupplies();
        if (hwComp != null)
        {
            results.addAll(Arrays.asList(hwComp));
        }

        hwComp = getFans();
        if (hwComp != null)
        {
            results.addAll(Arrays.asList(hwComp));
        }

        // An empty result is returned as null, not as an empty array, so callers must check for
        // null.
        return results.size() == 0 ? null : results.toArray(new HwInventoryComponent[results.size()]);
    }

    public boolean isFcoeCapable()
    {
        return _abstractSwitchBase.isFCoECapable();
    }

    /**
     * Fetches the cards from the inventory service on first use and sorts nothing here; the array
     * keeps the server's order.
     */
    public Card[] getCards()
    {
        if (_cards == null)
        {
            InventoryServiceRif is = ClientController.getInstance().getInventoryService();
            if (is != null)
            {
                try
                {
                    List<Card> col = is.findCards(getPK());
                    // Only a non-empty list is cached. An empty list, a missing service or a
                    // RemoteException leaves _cards null, and the next call tries the server
                    // again.
                    if (col != null && col.size() > 0)
                    {
                        _cards = new Card[col.size()];
                        _cards = col.toArray(_cards);
                    }
                }
                catch (RemoteException ex)
                {
                    // The failure is logged and swallowed, so the caller just sees null.
                    _logger.error("getCards", ex);
                }
            }
        }

        return _cards;
    }

    /**
     * Maps the interface index to a slot with ifIndex2Card and uses that number directly as an
     * index into the slot table. It returns -1 when there is no table or the slot is past its end.
     */
    @Override
    public int getCardType4IfIndex(int portIfIndex)
    {
        int slot = ifIndex2Card(portIfIndex);
        int[] cardTypes = getCardTypeInSlots();
        return cardTypes != null && slot < cardTypes.length ? cardTypes[slot] : -1;
    }

    /**
     * Looks the slot up by its index in the slot table; satSwitchId is not consulted.
     */
    public int getCardType4Slot(int satSwitchId, int slot)
    {
        int[] cardTypes = getCardTypeInSlots();
        return cardTypes != null && slot < cardTypes.length ? cardTypes[slot] : -1;
    }

    /**
     * Builds a table sized by getNumSlots in which card slot ids, which start at 1, are stored at
     * slotId - 1. Slots with no card hold 0. Example: with 4 slots and a card of type 7 in slot 2,
     * the result is [0, 7, 0, 0].
     */
    @Override
    public int[] getCardTypeInSlots()
    {
        int[] cardTypes = new int[getNumSlots()];
        Card[] cards = getCards();
        if (cards != null)
        {
            for (Card nextCard : cards)
            {
                // Cards whose isFex is true are left out of the table.
                if (!nextCard.isFex())
                {
                    cardTypes[nextCard.getSlotId() - 1] = nextCard.getType();
                }
            }
        }

        return cardTypes;
    }

    /**
     * Same lazy fetch and retry-on-empty rule as getCards, using the power supply list from the
     * inventory service.
     */
    public HwInventoryComponent[] getPowerSupplies()
    {
        if (_powerSupplies == null)
        {
            InventoryServiceRif is = ClientController.getInstance().getInventoryService();
            if (is != null)
            {
                try
                {
                    List<PowerSupply> col = is.findPowerSupplies(getPK());
                    if (col != null && col.size() > 0)
                    {
                        _powerSupplies = new HwInventoryComponent[col.size()];
                        _powerSupplies = col.toArray(_powerSupplies);
                    }
                }
                catch (RemoteException ex)
                {
                    _logger.error("getPowerSupplies", ex);
                }
            }
        }

        return _powerSupplies;
    }

    /**
     * Same lazy fetch and retry-on-empty rule as getCards, using the fan list.
     */
    public HwInventoryComponent[] getFans()
    {
        if (_fans == null)
        {
            InventoryServiceRif is = ClientController.getInstance().getInventoryService();
            if (is != null)
            {
                try
                {
                    List<HwInventoryComponent> col = is.findFans(getPK());
                    if (col != null && col.size() > 0)
                    {
                        _fans = new HwInventoryComponent[col.size()];
                        _fans = col.toArray(_fans);
                    }
                }
                catch (RemoteException ex)
                {
                    _logger.error("getFans", ex);
                }
            }
        }

        return _fans;
    }

    /**
     * Fetched on first use. If the service returns null or throws, the field stays null and the
     * next call asks again.
     */
    public HwInventoryComponent getChassis()
    {
        if (_chassis == null)
        {
            InventoryServiceRif is = ClientController.getInstance().getInventoryService();
            if (is != null)
            {
                try
                {
                    _chassis = is.findChassis(getPK());
                }
                catch (RemoteException ex)
                {
                    _logger.error("getChassis", ex);
                }
            }
        }

        return _chassis;
    }

    void addCard(Card card)
    {
        // With nothing cached yet the card is not cached on its own. The cache stays null, so the
        // next getCards call fetches the full list from the server.
        if (_cards == null)
        {
            return;
        }
        else
        {
            // A card already cached in the same slot is updated in place, so other holders of that
            // Card object see the change.
            for (int i = 0; i < _cards.length; i++)
            {
                if (_cards[i].getSlotId() == card.getSlotId())
                {
                    _cards[i].update(card);
                    return;
                }
            }

            // A new slot grows the array by one and re-sorts it by Card's natural ordering.
            Card[] cards = new Card[_cards.length + 1];
            System.arraycopy(_cards, 0, cards, 0, _cards.length);
            cards[_cards.length] = card;
            Arrays.sort(cards);
            _cards = cards;
        }
    }

    /**
     * Removes the cached card with the same slot id; a slot id that is not cached changes nothing.
     */
    void removeCard(Card card)
    {
        if (_cards == null)
            return;

        int slotId = card.getSlotId();
        for (int i = 0; i < _cards.length; i++)
        {
            if (_cards[i].getSlotId() == slotId)
            {
                // Removing the last card sets the cache to null, so the next getCards call fetches
                // from the server again.
                if (_cards.length == 1)
                {
                    _cards = null;
                    return;
                }

                // Copies around index i. Example: with 4 cards and i = 1, element 0 is copied
                // first, then elements 2 and 3 move down to positions 1 and 2.
                Card[] cards = new Card[_cards.length - 1];
                if (i != 0)
                    System.arraycopy(_cards, 0, cards, 0, i);

                if (_cards.length - i - 1 != 0)
                    System.arraycopy(_cards, i + 1, cards, i, _cards.length - i - 1);


                _cards = cards;
                return;
            }
        }
    }

    /**
     * Goes through getCards, so it may trigger the remote fetch, unlike findFan and
     * findPowerSupply, which read only the cache.
     */
    public Card findCard(int slotNum)
    {
        Card[] cards = getCards();
        if (cards != null)
        {
            for (int i = 0; i < cards.length; i++)
            {
                if (cards[i].getSlotId() == slotNum)
                    return cards[i];
            }
        }

        return null;
    }

    /**
     * A known slot is updated in place. An unknown slot goes to addCard, which ignores it while
     * nothing is cached.
     */
    void updateCard(Card card)
    {
        Card oldcard = findCard(card.getSlotId());
        if (oldcard != null)
            oldcard.update(card);
        else
            addCard(card);
    }

    /**
     * Unlike addCard, this creates a one-element cache when nothing is cached, so getFans will not
     * fetch from the server after that.
     */
    void addFan(HwInventoryComponent comp)
    {
        if (_fans == null)
        {
            _fans = new HwInventoryComponent[] {comp};
        }
        else
        {
            for (int i = 0; i < _fans.length; i++)
            {
                if (_fans[i].getSlotId() == comp.getSlotId())
                {
                    // A fan in the same slot is replaced by the new object rather than updated, so
                    // older references keep the stale data.
                    _fans[i] = comp;
                    return;
                }
            }

            HwInventoryComponent[] comps = new HwInventoryComponent[_fans.length + 1];
            System.arraycopy(_fans, 0, comps, 0, _fans.length);
            comps[_fans.length] = comp;
            Arrays.sort(comps);
            _fans = comps;
        }
    }

    /**
     * Same shrink-by-one removal as removeCard; removing the only fan resets the cache to null.
     */
    void removeFan(HwInventoryComponent comp)
    {
        if (_fans == null)
            return;

        int slotId = comp.getSlotId();
        for (int i = 0; i < _fans.length; i++)
        {
            if (_fans[i].getSlotId() == slotId)
            {
                if (_fans.length == 1)
                {
                    _fans = null;
                    return;
                }

                HwInventoryComponent[] comps = new HwInventoryComponent[_fans.length - 1];
                if (i != 0)
                    System.arraycopy(_fans, 0, comps, 0, i);

                if (_fans.length - i - 1 != 0)
                    System.arraycopy(_fans, i + 1, comps, i, _fans.length - i - 1);

                _fans = comps;
                return;
            }
        }
    }

    /**
     * Reads the cache only and never calls the server, so it returns null before getFans has
     * loaded anything.
     */
    public HwInventoryComponent findFan(int slotId)
    {
        if (_fans != null )
        {
            for (int i = 0; i < _fans.length; i++)
            {
                if (_fans[i].getSlotId() == slotId)
                    return _fans[i];
            }
        }

        return null;
    }

    /**
     * Same add-or-replace rule by slot id as addFan, including creating the cache from nothing.
     */
    void addPowerSupply(HwInventoryComponent comp)
    {
        if (_powerSupplies == null)
        {
            _powerSupplies = new HwInventoryComponent[] {comp};
        }
        else
        {
            for (int i = 0; i < _powerSupplies.length; i++)
            {
                if (_powerSupplies[i].getSlotId() == comp.getSlotId())
                {
                    _powerSupplies[i] = comp;
                    return;
                }
            }

            HwInventoryComponent[] comps = new HwInventoryComponent[_powerSupplies.length + 1];
            System.arraycopy(_powerSupplies, 0, comps, 0, _powerSupplies.length);
            comps[_powerSupplies.length] = comp;
            Arrays.sort(comps);
            _powerSupplies = comps;
        }
    }

    /**
     * Same removal as removeFan; removing the last entry makes the next getPowerSupplies call
     * fetch again.
     */
    void removePowerSupply(HwInventoryComponent comp)
    {
        if (_powerSupplies == null)
            return;

        int slotId = comp.getSlotId();
        for (int i = 0; i < _powerSupplies.length; i++)
        {
            if (_powerSupplies[i].getSlotId() == slotId)
            {
                if (_powerSupplies.length == 1)
                {
                    _powerSupplies = null;
                    return;
                }

                HwInventoryComponent[] comps = new HwInventoryComponent[_powerSupplies.length - 1];
                if (i != 0)
                    System.arraycopy(_powerSupplies, 0, comps, 0, i);

                if (_powerSupplies.length - i - 1 != 0)
                    System.arraycopy(_powerSupplies, i + 1, comps, i, _powerSupplies.length - i - 1);

                _powerSupplies = comps;
                return;
            }
        }
    }

    public HwInventoryComponent findPowerSupply(int slotId)
    {
        if (_powerSupplies != null)
        {
            for (int i = 0; i < _powerSupplies.length; i++)
            {
                if (_powerSupplies[i].getSlotId() == slotId)
                    return _powerSupplies[i];
            }
        }

        return null;
    }

    abstract void updateLicenses();

    /**
     * Finds the cached chassis, fan or power supply that matches the event and copies every field
     * into it.
     */
    void updateHwInventoryComponent(HwInventoryComponent comp)
    {
        HwInventoryComponent old = null;

        HwInventoryType type = comp.getHardwareType();
        // Types other than chassis, fan and power supply leave old null, so the update is ignored.
        if ( type.equals(HwInventoryType.CHASSIS))
        {
            old = _chassis;
        }
        else if (type.equals(HwInventoryType.FAN))
        {
            old = findFan(comp.getSlotId());
        }
        else if (type.equals(HwInventoryType.POWERSUPPLY))
        {
            old = findPowerSupply(comp.getSlotId());
        }

        // Nothing is added when no cached entry matches; a modify event cannot create an entry.
        if (old != null)
            old.update(comp.getPhysicalIndex(),
                comp.getName(),
                comp.getVendorType(),
                comp.getHardwareType().value(),
                comp.getHardwareRevision(),
                comp.getFirmwareRevision(),
                comp.getSoftwareRevision(),
                comp.getSerialNumber(),
                comp.getManufacturer(),
                comp.getModelName(),
                comp.getAssetId(),
                comp.getStatusDescr(),
                comp.getSecSerialNumber());
    }

    // Event types: 1 = add, 2 = remove, 3 = modify
    void inventoryEventReceived(InventoryChangeEvent event)
    {
        // Any event type other than 1, 2 or 3 falls through every switch and changes nothing.
        byte eventType = event.getEventType();
        InventoryComponent comp = event.getEntity();

        // Card is tested before HwInventoryComponent because cards are also stored as
        // HwInventoryComponent; swapping the order would send cards down the hardware branch.
        if (comp instanceof Card)
        {
            switch (eventType)
            {
                case 1:
                    addCard((Card)comp);
                    break;
                case 2:
                    removeCard((Card)comp);
                    break;
                case 3:
                    updateCard((Card)comp);
                    break;
            }
        }
        else if (comp instanceof HwInventoryComponent)
        {
            // The hardware type picks which cache the add or remove acts on.
            HwInventoryType type = ((HwInventoryComponent)comp).getHardwareType();

            switch (eventType)
            {
                case 1:
                    if (type.equals(HwInventoryType.CHASSIS))
                    {
                        // An added chassis replaces the cached one outright, with no slot
                        // matching.
                        _chassis = (HwInventoryComponent)comp;
                    }
                    else if (type.equals(HwInventoryType.FAN))
                    {
                        addFan((HwInventoryComponent)comp);
                    }
                    else if (type.equals(HwInventoryType.POWERSUPPLY))
                    {
                        addPowerSupply((HwInventoryComponent)comp);
                    }
                    break;
                case 2:
                    if (type.equals(HwInventoryType.CHASSIS))
                    {
                        // Clearing the chassis makes the next getChassis call fetch it from the
                        // server again.
                        _chassis = null;
                    }
                    else if (type.equals(HwInventoryType.FAN))
                    {
                        removeFan((HwInventoryComponent)comp);
                    }
                    else if (type.equals(HwInventoryType.POWERSUPPLY))
                    {
                        removePowerSupply((HwInventoryComponent)comp);
                    }
                    break;
                case 3:
                    // Modify goes through updateHwInventoryComponent, which only changes entries
                    // that are already cached.
                    updateHwInventoryComponent((HwInventoryComponent)comp);
                    break;
            }
        }
        else if (comp instanceof LicenseInfo)
        {
            // Just update
            updateLicenses();
        }
    }
}
