/*
 * Turns each Inventory method into a call of the inherited invoke. Each call passes the operation
 * name, the XML names of its parameters, the argument values in the same order and the class the
 * reply is cast to. Cards, chassis, power supplies and fans can each be looked up by WwnKey, by
 * SerialNumKey or by an IP string; licenses offer only the WwnKey and IP forms. The namespace
 * given to the superclass constructor is the same one used in the beans' type descriptions.
 */
package com.cisco.dcbu.smis.jaxws.ep;


/**
 * SOAP client binding of the Inventory web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class InventoryServiceSoapBindingStub extends SoapBindingStub implements Inventory {
    /**
     * Takes the endpoint URL and the owning service; InventoryServiceLocator passes itself as that
     * service.
     */
    public InventoryServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.san.jaxws.dcbu.cisco.com/");
    }

    /**
     * Sends no parameters, so the name and value arrays are both empty.
     */
    public Hba[] getAllHbas() throws java.rmi.RemoteException, SanServiceException {
        return (Hba[]) invoke("getAllHbas", new String[] {}, new Object[] {}, Hba[].class);
    }

    /**
     * The parameter name here is "key", not the "swKey" used by the switch lookups. The name array
     * and the value array are built in the same order and must stay that way.
     */
    public Hba getHbaByWwn(Wwn wwn) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Hba) invoke("getHbaByWwn", new String[] {"key"}, new Object[] {wwn}, Hba.class);
    }

    /**
     * The int index is autoboxed to an Integer to fit the Object array. "swKey" and "index" appear
     * in the same order as wwnKey and physicalIndex.
     */
    public Card getCardByPhysicalIndex(WwnKey wwnKey, int physicalIndex) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (Card) invoke("getCardByPhysicalIndex", new String[] {"swKey", "index"}, new Object[] {wwnKey, physicalIndex}, Card.class);
    }

    /**
     * The returned object is cast to Card[]. If invoke returned any other type, the cast would
     * throw ClassCastException.
     */
    public Card[] getCardsBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (Card[]) invoke("getCardsBySwitchWwnKey", new String[] {"swKey"}, new Object[] {key}, Card[].class);
    }

    public Card[] getCardsBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (Card[]) invoke("getCardsBySwitchSnKey", new String[] {"swKey"}, new Object[] {key}, Card[].class);
    }

    /**
     * The IP address travels as a plain String under the name "swIp" and is neither checked nor
     * parsed here.
     */
    public Card[] getCardsBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (Card[]) invoke("getCardsBySwitchIP", new String[] {"swIp"}, new Object[] {ipAddressKey}, Card[].class);
    }

    /**
     * Single-result lookups such as this one also declare SanNotFoundException. The array lookups
     * declare only SanServiceException and InvalidArgumentException besides RemoteException.
     */
    public HwInventoryComponent getChassisBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (HwInventoryComponent) invoke("getChassisBySwitchWwnKey", new String[] {"swKey"}, new Object[] {key}, HwInventoryComponent.class);
    }

    public HwInventoryComponent getChassisBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (HwInventoryComponent) invoke("getChassisBySwitchSnKey", new String[] {"swKey"}, new Object[] {key}, HwInventoryComponent.class);
    }

    public HwInventoryComponent getChassisBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, SanNotFoundException, InvalidArgumentException {
        return (HwInventoryComponent) invoke("getChassisBySwitchIP", new String[] {"swIp"}, new Object[] {ipAddressKey}, HwInventoryComponent.class);
    }

    public PowerSupply[] getPowerSuppliesBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (PowerSupply[]) invoke("getPowerSuppliesBySwitchWwnKey", new String[] {"swKey"}, new Object[] {key}, PowerSupply[].class);
    }

    public PowerSupply[] getPowerSuppliesBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (PowerSupply[]) invoke("getPowerSuppliesBySwitchSnKey", new String[] {"swKey"}, new Object[] {key}, PowerSupply[].class);
    }

    public PowerSupply[] getPowerSuppliesBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (PowerSupply[]) invoke("getPowerSuppliesBySwitchIP", new String[] {"swIp"}, new Object[] {ipAddressKey}, PowerSupply[].class);
    }

    public HwInventoryComponent[] getFansBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (HwInventoryComponent[]) invoke("getFansBySwitchWwnKey", new String[] {"swKey"}, new Object[] {key}, HwInventoryComponent[].class);
    }

    public HwInventoryComponent[] getFansBySwitchSnKey(SerialNumKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (HwInventoryComponent[]) invoke("getFansBySwitchSnKey", new String[] {"swKey"}, new Object[] {key}, HwInventoryComponent[].class);
    }

    public HwInventoryComponent[] getFansBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (HwInventoryComponent[]) invoke("getFansBySwitchIP", new String[] {"swIp"}, new Object[] {ipAddressKey}, HwInventoryComponent[].class);
    }

    public LicenseInfo[] getLicensesBySwitchWwnKey(WwnKey key) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (LicenseInfo[]) invoke("getLicensesBySwitchWwnKey", new String[] {"swKey"}, new Object[] {key}, LicenseInfo[].class);
    }

    public LicenseInfo[] getLicensesBySwitchIP(java.lang.String ipAddressKey) throws java.rmi.RemoteException, SanServiceException, InvalidArgumentException {
        return (LicenseInfo[]) invoke("getLicensesBySwitchIP", new String[] {"swIp"}, new Object[] {ipAddressKey}, LicenseInfo[].class);
    }

    /**
     * Declares only RemoteException, unlike every other call here. Like getAllHbas, it sends no
     * parameters.
     */
    public LicenseFlag[] getLicenseFlags() throws java.rmi.RemoteException {
        return (LicenseFlag[]) invoke("getLicenseFlags", new String[] {}, new Object[] {}, LicenseFlag[].class);
    }
}
