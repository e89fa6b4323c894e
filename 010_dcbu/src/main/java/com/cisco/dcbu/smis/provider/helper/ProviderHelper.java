package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.provider.common.Config;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.util.ArrayList;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Base for the CIM providers. Subclasses supply enumeration, lookup by object path, association
 * traversal and the mapping to domain objects.
 */
public abstract class ProviderHelper{
     
    /**
     * This value is used until setNamespace replaces it.
     */
    protected String _namespace = "cimv2";
    
    /**
     * Static, so one logger instance is shared by every helper.
     */
    static LogLevel _logger = new LogLevel();
    /**
     * Read from Config each time a helper is constructed. It is public and not final, so callers
     * can overwrite it per instance.
     */
    public  String DELIMITER = Config.getInstance().getDelimiter();          // key string separator DELIMITER
   
    
    /**
     * Sets the name space for the provider instance
     * @param ns the namespace
     */
    public void setNamespace(String ns) {
        _namespace = ns;
    }
    
    /**
     * Get all CIMOblectPaths for this class. Implemented by derived classes.
     *
     * @return list of all matching CIMObjectPaths
     */
    
    public abstract ArrayList<CIMObjectPath> getAllNames()
           throws SMISException;
    
    /**
     * Get all CIMInstances for this class. Implemented by derived classes.
     *
     * @return list of all matching CIMInstances
     */
    public abstract ArrayList<CIMInstance> getAllInstances()
    throws SMISException;
           
    /**
     * Gets the CIM Instance for the given CIM Object Path
     *
     * @param objPath The CIM Object Path
     *
     * @return The CIMInstance that this CIM Object Path represents
     * @throws SMIS exception
     */
    
    public abstract CIMInstance getInstance(CIMObjectPath objPath)
    throws SMISException;
           
    /**
     * Gets CIMObjectPath for this EPClass instance
     *
     * @param obj The EPclass Instance
     * @return CIMObject  The CIM Object path for this EPClass Instance
     */
    
    public abstract CIMObjectPath getObjectPath(final Object obj)
    throws SMISException;
           
    /**
     * Gets CIMObjectPaths for associated EPClass
     *
     * @param obj EPClass
     * @param names list the CIMObjectPaths are added to
     */
    
    public abstract void getAssociatedNames(final Object obj,
                                            ArrayList<CIMObjectPath> names)
    throws SMISException;
    
    /**
     * Convenience overload that hands a fresh list to the abstract form and returns it, so the
     * result is never null.
     */
    public ArrayList<CIMObjectPath> getAssociatedNames(final Object obj)
           throws SMISException {
            ArrayList<CIMObjectPath> ret = new ArrayList<CIMObjectPath>();
            getAssociatedNames( obj, ret);
            return ret;
    }
    
    /**
     * Gets CIMObjects of associated EPClass
     *
     * @param obj EPClass
     * @param instances list the CIMInstances are added to
     */
    
    public abstract void getAssociatedObjects(Object obj,
                                              ArrayList<CIMInstance> instances ) throws SMISException;
    
    /**
     * Same pattern as getAssociatedNames: a new list filled by the subclass.
     */
    public ArrayList<CIMInstance> getAssociatedObjects(final Object obj)
           throws SMISException {
           
            ArrayList<CIMInstance> ret = new ArrayList<CIMInstance>();
            getAssociatedObjects( obj, ret);
            return ret;
    }
    
    protected void checkObjPath( CIMObjectPath op, int numKeys)
              throws SMISException {  // must contain numKeys keys
            // Both failures use code 4. Only the key-count mismatch is logged.
            if(op==null) {
                    throw new
                    SMISException( SMISException.CIM_ERR_INVALID_PARAMETER,"CIMObjectPath is null");
            }
            // Null keys count as a mismatch even when numKeys is 0.
            if(op.getKeys()==null
            || op.getKeys().length!=numKeys) {
                    String s= "Incorrect number of keys in CIMObjectPath: "+op.toString();
                    _logger.log( LogLevel.WARNING, s );
                    throw new
                    SMISException( SMISException.CIM_ERR_INVALID_PARAMETER, s);
                    
            }
    }
    
    /**
     * Gets the array of Logical Domain Objects
     *
     * @return Array of Domain Objects
     */
    public abstract Object[] getAllDomainObjects()
           throws SMISException;
    
    /**
     * Gets the Logical Domain Object for this CIMObjectPath
     *
     * @param objPath The CIM Object Path
     *
     * @return The Domain Object that this CIM Object Path represents
     */
    
    public abstract Object getDomainObject(final CIMObjectPath objPath)
           throws SMISException;
    
    /**
     * Return the CIM class name
     *
     * @return The CIM class name
     */
    public abstract String cimClassName();
    
    /**
     * Return the Reference type
     *
     * @return The Reference type
     */
    public abstract CIMDataType cimRefType();
    
    public void setToken(String tok) {
        _token = tok;
    }
    
    /**
     * Null until setToken is called. SwitchProviderHelper passes it to getSan on every lookup.
     */
    protected String _token;
    
}
