/*
 * Serves CIM instance requests for one class. It checks the object path and access, passes the
 * inherited token to a ProviderHelper, and asks that helper for all names, all instances or one
 * instance. Each entry point first screens out fixed pairs of class name and namespace: profile
 * classes asked for in cimv2 and managed-element classes asked for in interop. Enumerating such a
 * pair gives an empty result, and a single get gives an invalid-namespace error. Helper results
 * are filtered by the request's property flags, a null helper result becomes a not-found error,
 * and any other failure is logged and rethrown as an SMISException. execQuery is built on
 * enumerateInstances.
 */
package com.cisco.dcbu.smis.provider.base;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.helper.ProviderHelper;

import java.util.ArrayList;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

import org.wbemservices.wbem.CloseableIteratorImpl;

/*
 * Abstract class will have common implementation of InstanceProvider Classes
 * 
 */

@SuppressWarnings({"unchecked"})
public abstract class CISCO_AbstractInstanceProvider<E extends ProviderHelper> extends CISCO_ProviderBase {
    // Helper given at construction and used by every request method; each method overwrites its
    // token before querying it.
    protected E _pHelperKey;

    /**
     * This Method is the constructor for the Abstract class.
     * 
     * @param pHelperKey
     *        an appropriate helper instance for fetching all entities
     */
    public CISCO_AbstractInstanceProvider(E pHelperKey) {
        _pHelperKey = pHelperKey;
    }

    /**
     * This Method enumerates instance names.
     * 
     * @param pOp
     *        CIM Object path
     * @return List of instance names
     * @throws SMISException
     */

    @Override
    public CloseableIterator enumerateInstanceNames(CIMObjectPath pOp) throws SMISException {
        // A null path is rejected here, outside the try block, so it reaches the caller as
        // CIM_ERR_INVALID_PARAMETER rather than being wrapped as CIM_ERR_FAILED.
        checkObjPath(pOp);

        try {

            // Runs before any helper call, so an exception here ends the request before any data
            // is fetched.
            checkAccess(mProviderHandle); // Throws

            // Set before any helper query so the helper calls below see the current token value.
            _pHelperKey.setToken(token); 

            ArrayList<CIMObjectPath> names = null;
            // Class names are compared ignoring case, but the namespace must equal cimv2 as a
            // whole string, also ignoring case. For example, CISCO_FanSubProfile in namespace
            // CIMV2 returns an empty iterator with a warning, and the helper is never asked.
            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_FabricProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PowerSupplySubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FDMISubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_BladeSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_EnhancedZoningSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_VirtualFabricsSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_ZoneControlSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_NPVProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FanSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchPartitioningSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_RegisteredProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_RegisteredSubProfile"))
                && pOp.getNamespace().equalsIgnoreCase("cimv2")) {

                String s = "The profiles does not exist in civm2 namespace";
                _logger.log(LogLevel.WARNING, s);
                names = new ArrayList<CIMObjectPath>();
                return new CloseableIteratorImpl(names.iterator());
            }
            // The same short-cut applies to the system, domain, VSAN and server classes in the
            // interop namespace: a request for cisco_vsan in Interop yields no names rather than
            // an error.
            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_LogicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PhysicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_AdminDomain") || pOp.getObjectName().equalsIgnoreCase("CISCO_Vsan")
                || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerSoftware") || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerProduct"))
                && pOp.getNamespace().equalsIgnoreCase("interop")) {
                String s = "The managed element does not exist in interop namespace";
                _logger.log(LogLevel.WARNING, s);
                names = new ArrayList<CIMObjectPath>();
                return new CloseableIteratorImpl(names.iterator());
            }

            // Reached only for other class and namespace pairs; pOp is not passed, so the helper
            // returns every name it has.
            names = _pHelperKey.getAllNames();
            // A null list means not found and is an error, whereas an empty list is returned as an
            // empty iterator.
            if (names == null) {
                String s = "No instances found for " + pOp.getObjectName();
                _logger.log(LogLevel.WARNING, s);
                throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);
            }
            return new CloseableIteratorImpl(names.iterator());

        } catch (SMISException se) {
            throw se; // rethrow
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * This Method enumerates instances.
     * 
     * @param pOp
     *        CIM Object path
     * @param local
     *        local-only flag used when filtering properties
     * @param clsOrigin
     *        class-origin flag used when filtering properties
     * @param pList
     *        Property list value
     * @return List of instances
     * @throws SMISException
     */

    @Override
    public CloseableIterator enumerateInstances(CIMObjectPath pOp, boolean local, boolean clsOrigin, String[] pList)
        throws SMISException {
        // The same null-path check as in enumerateInstanceNames, placed before the try so its
        // error code is kept.
        checkObjPath(pOp);
        try {

            checkAccess(mProviderHandle); // Throws

            _pHelperKey.setToken(token); 

            ArrayList<CIMInstance> instances = null;

            // Uses the same thirteen profile names as enumerateInstanceNames, and a match likewise
            // returns an empty iterator without calling the helper.
            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_FabricProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PowerSupplySubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FDMISubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_BladeSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_EnhancedZoningSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_VirtualFabricsSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_ZoneControlSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_NPVProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FanSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchPartitioningSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_RegisteredProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_RegisteredSubProfile"))
                && pOp.getNamespace().equalsIgnoreCase("cimv2")) {

                String s = "The profiles does not exist in civm2 namespace";
                _logger.log(LogLevel.WARNING, s);
                instances = new ArrayList<CIMInstance>();
                return new CloseableIteratorImpl(instances.iterator());
            }

            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_LogicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PhysicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_AdminDomain") 
                || pOp.getObjectName().equalsIgnoreCase("CISCO_Vsan")
                || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerSoftware") || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerProduct"))
                && pOp.getNamespace().equalsIgnoreCase("interop")) {
                String s = "The managed element does not exist in interop namespace";
                _logger.log(LogLevel.WARNING, s);
                instances = new ArrayList<CIMInstance>();
                return new CloseableIteratorImpl(instances.iterator());
            }
            instances = _pHelperKey.getAllInstances();
            if (instances == null) {
                String s = "No instances found for " + pOp.getObjectName();
                _logger.log(LogLevel.WARNING, s);
                throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);
            }
            // Each element is replaced in place by the result of filterProperties with the
            // request's local flag, class-origin flag and property list. With sz of 3, indexes 0
            // to 2 are rewritten, and the iterator returned runs over the very list the helper
            // gave back.
            int sz = instances.size();
            CIMInstance ci = null;
            for (int i = 0; i < sz; i++) {
                ci = instances.get(i);
                ci = ci.filterProperties(local, clsOrigin, pList);
                instances.set(i, ci);
            }
            return new CloseableIteratorImpl(instances.iterator());
        } catch (SMISException se) {
            throw se; // rethrow
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    /**
     * This Method fetches Instance for an ObjectPath.
     * 
     * @param pOp
     *        CIM Object path
     * @param local
     *        local-only flag used when filtering properties
     * @param clsOrigin
     *        class-origin flag used when filtering properties
     * @param pList
     *        Property list value
     * @return Instance of the respective ObjectPath
     * @throws SMISException
     */

    @Override
    public CIMInstance getInstance(CIMObjectPath pOp, boolean local, boolean clsOrigin, String[] pList)
        throws SMISException {
        try {
            checkAccess(mProviderHandle); // Throws

            _pHelperKey.setToken(token); 
            
            CIMInstance ret = null;
            // This list has eleven names: CISCO_RegisteredProfile and CISCO_RegisteredSubProfile
            // are not in it, so a get for those in cimv2 reaches the helper. A match throws
            // CIM_ERR_INVALID_NAMESPACE instead of returning nothing, since a single get has no
            // empty result.
            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_FabricProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PowerSupplySubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FDMISubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_BladeSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_EnhancedZoningSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_VirtualFabricsSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_ZoneControlSubProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_NPVProfile")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_FanSubProfile") 
                || pOp.getObjectName().equalsIgnoreCase("CISCO_SwitchPartitioningSubProfile")) && pOp.getNamespace().equalsIgnoreCase("cimv2")) {
                String s = "The profiles does not exist in civm2 namespace";
                _logger.log(LogLevel.WARNING, s);
                throw new SMISException(SMISException.CIM_ERR_INVALID_NAMESPACE, s);
            }
            // Uses the same six managed-element names as the enumerators; in interop the get fails
            // with CIM_ERR_INVALID_NAMESPACE.
            if ((pOp.getObjectName().equalsIgnoreCase("CISCO_LogicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_PhysicalComputerSystem")
                || pOp.getObjectName().equalsIgnoreCase("CISCO_AdminDomain") || pOp.getObjectName().equalsIgnoreCase("CISCO_Vsan")
                || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerSoftware") || pOp.getObjectName().equalsIgnoreCase("Cisco_ServerProduct"))
                && pOp.getNamespace().equalsIgnoreCase("interop")) {
                String s = "The managed element does not exist in interop namespace";
                _logger.log(LogLevel.WARNING, s);
                throw new SMISException(SMISException.CIM_ERR_INVALID_NAMESPACE, s);
            }

            // Unlike the enumerators, the full path is handed to the helper, which chooses the
            // instance to return.
            ret = _pHelperKey.getInstance(pOp);
            if (ret == null) {
                String s = "No instance found for " + pOp.toString();
                _logger.log(LogLevel.WARNING, s);
                throw new SMISException(SMISException.CIM_ERR_NOT_FOUND, s);
            }

            // The single found instance is filtered with the same three arguments that
            // enumerateInstances applies to each element.
            return ret.filterProperties(local, clsOrigin, pList);

        } catch (SMISException se) {
            throw se; // rethrow
        } catch (Exception e) {
            _logger.log(LogLevel.WARNING, e.getMessage(), e);
            throw new SMISException(SMISException.CIM_ERR_FAILED, e.getMessage(), e);
        }
    }

    // Gets its result by running enumerateInstances with both flags false and a null property
    // list, then copying every instance into a new list. The path check, namespace short-cuts and
    // error codes of enumerateInstances therefore apply here too, and an empty enumeration gives
    // an empty iterator.
    @Override
    public CloseableIterator execQuery(CIMObjectPath pOp, String pQuery, String pQl) throws SMISException {

        CloseableIterator<CIMInstance> ei = enumerateInstances(pOp, false, false, null);

        ArrayList<CIMInstance> instList = new ArrayList<CIMInstance>();

        if (ei.hasNext()) {
            while (ei.hasNext()) {
                instList.add(ei.next());
            }
        }
        return new CloseableIteratorImpl(instList.iterator());
    }

    /**
     * This Method checks CIM Object path.
     * 
     * @param cOp
     *        CIM Object path
     * @throws SMISException
     */

    private void checkObjPath(CIMObjectPath cOp) throws SMISException {
        // Logged at INFO and reported as CIM_ERR_INVALID_PARAMETER; both enumerators call this
        // before their try blocks, so this code reaches the client as is.
        if (cOp == null) {
            String s = "CIMObjectPath is null";
            _logger.log(LogLevel.INFO, s);

            throw new SMISException(SMISException.CIM_ERR_INVALID_PARAMETER, s);
        }
    }

}
