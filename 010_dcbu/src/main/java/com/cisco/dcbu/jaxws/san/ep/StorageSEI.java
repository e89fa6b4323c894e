package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.ObjectNotFoundException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.SMISComponentDO;
import com.cisco.dcbu.jaxws.san.wo.SMISDiskDO;
import com.cisco.dcbu.jaxws.san.wo.SMISFilerVolumeDO;
import com.cisco.dcbu.jaxws.san.wo.SMISHostDO;
import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPoolListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISPortDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProcessorDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderDO;
import com.cisco.dcbu.jaxws.san.wo.SMISProviderListDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemNavDO;
import com.cisco.dcbu.jaxws.wo.CapacitySmisDO;

/**
 * This is Port Type interface. Used to define methods and supported objects for the server
 * implementation
 */
@javax.jws.WebService(name = "Storage")
@javax.jws.soap.SOAPBinding(style = javax.jws.soap.SOAPBinding.Style.RPC,
        use = javax.jws.soap.SOAPBinding.Use.LITERAL)
public interface StorageSEI {

    /**
     * Get list of saved providers
     */
    SMISProviderListDO getSmisProviders();

    /**
     * This method gives the status of a SMISProvider worker
     * 
     * @param provider SMISProvider
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO getWorkerStatus(SMISProviderDO provider, String fmServer);

    /**
     * This method checks the availability of a SMISProvider worker
     * 
     * @param provider SMISProvider
     * @param password The password of the provider's user
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO secureCheckSmisProvider(SMISProviderDO provider, String password,
            String fmServer);

    /**
     * This method adds a SMISProvider worker to mine
     * 
     * @param provider SMISProvider
     * @param password The password of the provider's user
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO addSmisProvider(SMISProviderDO provider, String password,
            String fmServer);

    /**
     * This method updates a SMISProvider worker to mine
     * 
     * @param provider SMISProvider
     * @param password The password of the provider's user
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO updateSmisProvider(SMISProviderDO provider, String password,
            String fmServer);

    /**
     * This method discovers a SMISProvider on demand
     * 
     * @param provider SMISProvider
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO demandDiscoverSmisProvider(SMISProviderDO provider,
            String fmServer);

    /**
     * This method removes a SMISProvider worker to mine
     * 
     * @param provider SMISProvider
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO removeSmisProvider(SMISProviderDO provider, String fmServer);

    /**
     * This method cleans up storage components by removing storage components if their associated
     * SMISProvider is not present or doesn't exist
     * 
     * @param provider SMISProvider
     * @param fmServer The server's interface IP address
     * @return CallResultDO
     */
    CallResultDO cleanupSmisProvider(SMISProviderDO provider, String fmServer);

    /**
     * Get a specific Storage System's information and the components
     * 
     * @param elementType Must be "system", "pool" for System or Pool
     */
    SMISSystemNavDO getStorageSystemNav(String elementType, long elementKey);

    /**
     * Get detailed information about a component that is associated with the system with the given
     * storageSystemKey
     */
    SMISComponentDO getComponent(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get detailed information about a disk that is associated with the system with the given
     * storageSystemKey
     */
    SMISDiskDO getDisk(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get detailed information about a lun that is associated with the system with the given
     * storageSystemKey
     */
    SMISLunDO getLun(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get detailed information about a host that is associated with the system with the given
     * storageSystemKey
     */
    SMISHostDO getHost(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get detailed information about a filerVolume that is associated with the system with the
     * given storageSystemKey
     */
    SMISFilerVolumeDO getFilerVolume(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get detailed information about a Pool that is associated with the system with the given
     * storageSystemKey
     */
    SMISPoolDO getPool(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get a list of Pool component into one data object that is associated with the system with the
     * given storageSystemKey
     */
    SMISPoolListDO getPoolList(long storageSystemKey);

    SMISProcessorDO getProcessor(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Like getProcessor, this operation is named after its Java method, and its two long
     * parameters travel as arg0 and arg1. Reordering storageSystemKey and key is therefore a
     * breaking change for clients, even though both parameters keep the same type.
     */
    SMISPortDO getPort(long storageSystemKey, long key) throws ObjectNotFoundException;

    /**
     * Get the specified Capacity data by system and component (e.g. system, pool, disk)
     */
    CapacitySmisDO[] getCapacitySmisById(long storageSystemKey, int componentType);

    /**
     * Get storage system navigation for a specific device by system and component (e.g. system,
     * pool)
     */
    SMISSystemNavDO getStorageSystemElement(String infoWoType, long elementPk);

}
