/*
 * Declares the remote operations for reading hardware inventory: Hba records, cards, chassis,
 * power supplies, fans and licenses. Most per-switch queries come in three forms, taking a WwnKey,
 * a SerialNumKey or an IP address string. Licenses offer only the WwnKey and IP forms. Every
 * method can fail with RemoteException, and all but getLicenseFlags also declare
 * SanServiceException.
 */
package com.cisco.dcbu.smis.jaxws.ep;

public interface Inventory extends java.rmi.Remote {
    public Hba[] getAllHbas() throws java.rmi.RemoteException, SanServiceException;
    /**
     * Single-object lookups such as this one declare SanNotFoundException for a key that matches
     * nothing. The array-returning queries do not declare it.
     */
    public Hba getHbaByWwn(Wwn wwn) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;
    /**
     * Addresses one card by its switch WwnKey together with an int physicalIndex. It is the only
     * query here that takes two arguments.
     */
    public Card getCardByPhysicalIndex(WwnKey wwnKey, int physicalIndex) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;
    public Card[] getCardsBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public Card[] getCardsBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public Card[] getCardsBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public HwInventoryComponent getChassisBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;
    public HwInventoryComponent getChassisBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;
    public HwInventoryComponent getChassisBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException;
    public PowerSupply[] getPowerSuppliesBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public PowerSupply[] getPowerSuppliesBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public PowerSupply[] getPowerSuppliesBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public HwInventoryComponent[] getFansBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public HwInventoryComponent[] getFansBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public HwInventoryComponent[] getFansBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public LicenseInfo[] getLicensesBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public LicenseInfo[] getLicensesBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException;
    public LicenseFlag[] getLicenseFlags() throws java.rmi.RemoteException;
}
