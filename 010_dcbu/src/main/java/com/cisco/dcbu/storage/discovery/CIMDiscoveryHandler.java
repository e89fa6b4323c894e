/*
 * Base for CIM/WBEM discovery handlers that query one storage provider. `setProvider()` stores the
 * provider and builds a CIM-XML `WBEMClient` from its host, port, scheme and credentials, with
 * optional tracing. The association, reference, instance and enumeration helpers all go through
 * that `_wbclient`, so `setProvider()` must come first. Most helpers log a `WBEMException` and
 * return null or an empty array rather than throwing. `validateClient()` tests the connection
 * against the interop namespace and matches the detected vendor. The property getters turn a
 * missing instance or property into -1, "", false, null or an empty array.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.storage.model.Provider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class CIMDiscoveryHandler {
    /**
     * Maps numeric interconnect codes to names; `valueOf(int)` does a linear search and returns
     * UNKNOWN for unmatched codes, e.g. 6 gives FC, 9 gives UNKNOWN.
     */
    public static enum InterconnectType {
        SATA  (4, "SATA"),
        ATA   (3, "ATA"),
        SAS   (5, "SAS"),
        FC    (6, "FC"),
        SOP   (7, "SOP"),
        OTHER (1, "OTHER"),
        NOTAPPLICABLE (2, "NOTAPPLICABLE"),
        UNKNOWN (0, "UNKNOWN");
        
        int value;
        String description;
        
        private InterconnectType(int value, String description)
        {
            this.value = value;
            this.description = description;
        }
        
        public int getValue()
        {
            return this.value;
        }
        
        public String getDescription()
        {
            return this.description;
        }
        
        /**
         * Overloads the generated `valueOf(String)`; this version takes the numeric code rather
         * than the constant name.
         */
        public static InterconnectType valueOf(int val)
        {
            for (InterconnectType e : InterconnectType.values()) {
                if (e.value == val)
                    return e;
            }
            return UNKNOWN;
        }
    }
    
    /**
     * One logger, "fms.smis", shared by every handler instance.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");
    /**
     * Null until `setProvider()` runs, and null again if client creation fails.
     */
    WBEMClient _wbclient = null;
    Provider _provider = null;

    /**
     * CIM trace settings a command line tool (Cisco_StorageDumps) may set for every handler:
     * "true" turns tracing on, the console log flag, and the trace folder. Unset, the system
     * property storage.cim.trace, the console and the ClientCache logs folder are used.
     */
    protected static String cimtrace;
    protected static String logconsole;
    protected static String logdir;
    
    public void setProvider(Provider provider) 
    {
        _provider = provider;
        // Each call builds a fresh client; on any connection-setup failure `createClientObject()`
        // returns null and that null is stored.
        _wbclient = createClientObject(_provider);
    }
    
    // WBEM compliant method for association
    protected CloseableIterator<CIMObjectPath> getAssociator(String resultClass, CIMObjectPath cimop)
            throws IOException
    {
        CloseableIterator<CIMObjectPath> an = null;
		try {
			// Asks for associated object names filtered only by result class (no association class
			// or roles); on failure `an` stays null, so callers must null-check.
			an = _wbclient.associatorNames(cimop, null, resultClass, null, null);
		} catch (WBEMException e) {
			 _Logger.warn(" Failed to get association instances of " + resultClass + " Error: " + e.toString());			   
		}
        return an;
    }
    
    
    // Collects the associator names into an array, since the association list can be from 0 to many.
    protected CIMObjectPath[] getAssociatorNew(String resultClass, CIMObjectPath cimop)
    {
    	// Unlike `getAssociator()`, this never returns null: a failure or no associations yields
    	// an empty array.
    	ArrayList<CIMObjectPath> a = new ArrayList<CIMObjectPath>();
		try {
	        CloseableIterator<CIMObjectPath> assos = _wbclient.associatorNames(cimop, null, resultClass, null, null);					
	        while (assos != null && assos.hasNext()) {
	    		a.add(assos.next());
	    	}
		} catch (WBEMException e) {
			_Logger.warn(" Failed to get association instances of " + resultClass + " Error: " + e.toString());			   
		}
        return a.toArray(new CIMObjectPath[0]);
    }


    // WBEM compliant method for association
    protected CloseableIterator<CIMInstance> getAssociatorInstances(String resultClass, CIMObjectPath cimop)
    {
       // A null property list asks for all properties.
       return getAssociatorInstances(resultClass, cimop, null);
    }
    
    protected CloseableIterator<CIMInstance> getAssociatorInstances(String resultClass, 
                                                                    CIMObjectPath cimop, 
                                                                    String[] propertyList)
    {
    	CloseableIterator<CIMInstance> a = null;
		try {
	        // No association class or role filters, class origin excluded, and only `propertyList`
	        // properties when it is non-null.
	        a = _wbclient.associatorInstances(cimop, null, resultClass, null, null, false, propertyList);
		} catch (WBEMException e) {
			_Logger.warn(" Failed to get association instances of " + resultClass + " Error: " + e.toString());			   
		}
        return a;
    }
    // WBEM compliant method for association
    protected CIMInstance[] getAssociatorInstancesNew(String resultClass, 
                                                            CIMObjectPath cimop, 
                                                            String[] propertyList)
    {
    	// Drains the iterator into an array; an empty array means failure or no results.
    	ArrayList<CIMInstance> a = new ArrayList<CIMInstance>();
    	CloseableIterator<CIMInstance> insts = getAssociatorInstances(resultClass, cimop, null);    	
    		while(insts != null && insts.hasNext()) {
    			a.add(insts.next());	    		
    		}
        return a.toArray(new CIMInstance[0]);    		
    		
    }
    // CIM method for Instance
    protected CIMInstance getInstance(CIMObjectPath cimop)
    {
       	CIMInstance a = null;
		try {
	        // Requests the full instance (`localOnly` false, no class origin, all properties);
	        // null is returned when the request fails.
	        a = _wbclient.getInstance(cimop, false, false, null);
		} catch (WBEMException e) {
			_Logger.warn(" Failed to get references instances of " + cimop + " Error: " + e.toString());			   
		}
        return a;
    }
    
    
    // CIM method for references 
    protected CloseableIterator<CIMInstance> getReferenceInstances(String resultClass, CIMObjectPath cimop)
    {
       return getReferenceInstances(resultClass, cimop, null);
    }

    // CIM method for references 
    protected CloseableIterator<CIMInstance> getReferenceInstances(String resultClass, 
                                                                   CIMObjectPath cimop, 
                                                                   String[] propertyList)
    {
    	CloseableIterator<CIMInstance> a = null;
		try {
	        // Reference instances of `cimop` filtered by result class, with no role filter and no
	        // class origin.
	        a = _wbclient.referenceInstances(cimop, resultClass, null, false, propertyList);
		} catch (WBEMException e) {
			_Logger.warn(" Failed to get references instances of " + resultClass + " Error: " + e.toString());			   
		}
        return a;
    }
    /**
     * Enumerates every instance of `className` in the provider namespace and logs each at debug
     * level; a failed enumeration just returns.
     */
    protected void discoverCimInstance(String className)
    {
        CloseableIterator<CIMInstance> ei = enumerateInstances(className, _provider.getNs(), null);
        if(ei == null)
            return;
        if (ei.hasNext())    {
            while (ei.hasNext())
                _Logger.debug(ei.next());
        }
        return;
    }
    
    protected void discoverCimCop(String className)
    {
        // Same as `discoverCimInstance()` but lists only object paths, which avoids fetching full
        // instances.
        CIMObjectPath cop = new CIMObjectPath(className, _provider.getNs());
        CloseableIterator<CIMObjectPath> ei = null;
		try {
			ei = _wbclient.enumerateInstanceNames(cop);
	        if(ei == null)
	            return;
	        while (ei.hasNext())    {
	            _Logger.debug(ei.next());
			}
		} catch (WBEMException e) {
			_Logger.warn(" Failed to enumerate instances of " + className + " Error: " + e.getMessage());			   
		}
        return;
    }

    protected CloseableIterator<CIMInstance> enumerateInstances(String className,
                                                                String namespace, 
                                                                List<String> propertyList)
    {
        CloseableIterator<CIMInstance> ei = null;
        // Class path in the given namespace; the call below uses deep false, propagated true and
        // no class origin.
        CIMObjectPath cop = new CIMObjectPath(className, namespace);
        
        String[] props = null;
        // A null list is passed on as a null array, which requests all properties.
        if(propertyList != null) {
        	props = propertyList.toArray(new String[propertyList.size()]);
        }
        try {
			ei = _wbclient.enumerateInstances(cop, false, true, false, props);
		} catch (WBEMException e) {
			 _Logger.warn(" Failed to enumerate instances of " + className + " Error: " + e.toString());			   
		}
        return ei;
    }
    
    protected WBEMClient createClientObject(Provider provider) {
        UserPrincipal up;
        PasswordCredential pc;
        Subject s;
        WBEMClient clientObj = null;
        String host;
        
        if(provider.isSecure()) { 
            host = new String("https://" + provider.getUrl() + ":" + provider.getPort() +"/");
        }
        else {
            host = new String("http://" + provider.getUrl() + ":" + provider.getPort() +"/");
        }
        
        try {
            CIMObjectPath cns = new CIMObjectPath(host);
            
            up = new UserPrincipal(provider.getUsername());
            pc = new PasswordCredential(provider.getPassword());
            // The Subject carries the username principal and password credential that `initialize`
            // uses to log in.
            s = new Subject();
            s.getPrincipals().add(up);
            s.getPrivateCredentials().add(pc);
            
            clientObj = WBEMClientFactory.getClient("CIM-XML");
            
            // Tracing is on only when cimtrace (or, unset, system property storage.cim.trace) equals
            // "true", ignoring case. The logs go to logdir, else the ClientCache logs directory, or
            // the current directory when that is null.
            String tracecim = cimtrace != null ? cimtrace : System.getProperty("storage.cim.trace", "false");
            if (tracecim.equalsIgnoreCase("true")) {
                // This local `logdir` shadows the static field, so the static one is read through
                // the class name.
                String logdir = CIMDiscoveryHandler.logdir != null ? CIMDiscoveryHandler.logdir : ClientCache.getLogsDir();
                if (logdir == null) {
                    logdir = new File(".").getCanonicalPath();
                }
                
        
                clientObj.setProperty("javax.wbem.debug", "1");
                clientObj.setProperty("javax.wbem.client.log.file.enabled", "1");
                // The console log flag defaults to "1" unless `logconsole` is set; the file name
                // is built from the provider URL.
                clientObj.setProperty("javax.wbem.client.log.console.enabled", logconsole != null ? logconsole : "1");
                clientObj.setProperty("javax.wbem.client.log.filename", provider.getUrl() + "_%g.log");
                clientObj.setProperty("javax.wbem.client.log.dir", logdir + "/");
                
                _Logger.info("CIM trace File set to:" + logdir + "/" + provider.getUrl() + "_%g.log");
            }
            // Trace properties are set before this call; `initialize` binds the client to the
            // CIMOM path and subject, with no locales.
            clientObj.initialize(cns, s, null);

        }
        catch (WBEMException e) {      
            // Access-denied errors get an extra credentials hint before the generic failure log;
            // both paths return null.
            if ( e.getID() == WBEMException.CIM_ERR_ACCESS_DENIED )
                _Logger.warn("Access Denied: Please check the principal/credentials.");
            
            _Logger.warn(" Failed to connect to cimom at "+ host +" Error: " + e.getMessage());
            return null;            
        }
        catch (Exception e) {
            // Covers any other failure, such as `getCanonicalPath` throwing, and likewise leaves
            // the caller with a null client.
            _Logger.warn(" Failed to connect to cimom at "+ host +" Error: " + e.getMessage());
            return null;            
        }
        
        return clientObj;   
    }
    
    public Provider getProvider() {
        return _provider;
    }
    
    /**
     * Returns null when the provider is reachable and matches its configured vendor, otherwise a
     * message suitable for the user. Listing `CIM_SoftwareIdentity` names in the interop namespace
     * serves as the connectivity test.
     */
    public String validateClient() throws Exception
    {
        String result = null;
        
        if(_wbclient != null) {
            CIMObjectPath cop = new CIMObjectPath("CIM_SoftwareIdentity", _provider.getInteropns());

            try {
                CloseableIterator<CIMObjectPath> ei = _wbclient.enumerateInstanceNames(cop);
                if(ei == null) {
                    _Logger.warn(" Failed to connect to cimom at "+ _provider.getUrl());
                    result = "Failed to connect to provider";
                    return result;
                }
                
                // Vendor "other" is accepted as soon as the enumeration succeeds, without scanning
                // names.
                if (_provider.getVendor().equals("other")) {
                    return null;
                }
                
                // Each path string is checked in order for ONTAP, EMC, HITACHI and then CISCO, and
                // the first mismatch returns; e.g. vendor "emc" with a name containing "HITACHI"
                // gets the HDS message. A CISCO match is always rejected.
                while (ei.hasNext()) {
                    CIMObjectPath op = ei.next();
                    
                    if (op.toString().contains("ONTAP")) {
                        if(!_provider.getVendor().equals("netapp")) {
                            return "Invalid Vendor type, detected Netapp provider.  Please check your parameters and try again.";                         
                        }
                    }
                    else if (op.toString().contains("EMC")) {
                        if(!_provider.getVendor().equals("emc")) {
                            return "Invalid Vendor type, detected EMC provider.  Please check your parameters and try again.";                         
                        }
                    }
                    else if (op.toString().contains("HITACHI")) {
                        if(!_provider.getVendor().equals("hds")) {
                            return "Invalid Vendor type, detected HDS provider.  Please check your parameters and try again.";                         
                        }
                    }
                    else if (op.toString().contains("CISCO")) {
                        return "Invalid provider, detected Cisco Systems.  Please check your parameters and try again.";
                    }
                }

                // No mismatch found, including an empty enumeration, counts as valid.
                return null;
                
            }
    		catch (WBEMException e) {
			    // Maps the WBEM error ID to one of three messages: access denied, invalid
			    // namespace, or a generic connection failure.
			    if (e.getID() == WBEMException.CIM_ERR_ACCESS_DENIED) {
					_Logger.warn("Access Denied: Please check the principal/credentials.");
					result = "Access Denied: Please check the credentials";
					return result;
			    } else if (e.getID() == WBEMException.CIM_ERR_INVALID_NAMESPACE) {
					_Logger.warn("Invalid Namespace: Please check the provider configuration.");
					result = "Invalid Namespace: Please check the provider configuration";
					return result;
			    } else {
					_Logger.warn("Connection failed: Please check the provider configuration.");
					result = "Connection failed: Please check the provider configuration";
					return result;
			    }
		    }
		    catch (Exception e) {
		        _Logger.warn(" Failed to connect to cimom at "+ _provider.getUrl() + " Error: " + e.toString());
			    result = "Failed to connect to provider";
			    return result;
		    }
        }
        // Reached only when `_wbclient` is null, meaning `setProvider()` was never called or
        // client creation failed.
        _Logger.warn(" Failed to connect to cimom at "+ _provider.getUrl());
        result = "Failed to connect to provider";
        return result;        
    }
    /**
     * The numeric getters return -1 when the instance or property is absent; a present property
     * must hold the matching unsigned CIM type or the cast throws `ClassCastException`.
     */
    protected long getPropertyUint64(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return ((UnsignedInteger64)inst.getPropertyValue(property)).longValue();
        else
            return -1;
    }
    protected long getPropertyUint32(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return ((UnsignedInteger32)inst.getPropertyValue(property)).longValue();
        else
            return -1;
    }
    protected int getPropertyUint16(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return ((UnsignedInteger16)inst.getPropertyValue(property)).intValue();
        else
            return -1;
    }    
    protected int getPropertyUint8(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return ((UnsignedInteger8)inst.getPropertyValue(property)).intValue();
        else
            return -1;

    }    
    /**
     * An absent string property yields "" rather than null.
     */
    protected String getPropertyString(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return (String) inst.getPropertyValue(property);
        else
            return "";
    }
    /**
     * Empty arrays instead of null let callers loop without a null check.
     */
    protected String[] getPropertyStringArray(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return (String[]) inst.getPropertyValue(property);
        else
            return new String[]{};
    }
    protected UnsignedInteger16[] getPropertyUint16Array(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return (UnsignedInteger16[]) inst.getPropertyValue(property);
        else
            return new UnsignedInteger16[]{};
    }   
    /**
     * An absent boolean property reads as false, so it cannot be told apart from a real false
     * value.
     */
    protected Boolean getPropertyBoolean(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null)          
            return (Boolean) inst.getPropertyValue(property);
        else
            return false;

    }
    /**
     * An absent reference property yields null, so callers must null-check before using the path.
     */
    protected CIMObjectPath getPropertyObjectPath(CIMInstance inst, String property) {
        if(inst != null && inst.getProperty(property) != null) { 
            return (CIMObjectPath) inst.getPropertyValue(property);
         }
        else
            return null; 

    }
}
