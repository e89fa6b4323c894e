package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Client-side wrapper for a CIM_Rack instance, with a typed getter and setter for each property.
 * Setters refuse null. Getters return null when the instance lacks the property. Instances read
 * over WS-Man are converted to typed values during construction.
 */
public class Rack extends CIMBase implements
			CIM_Rack{
    
    
    /*--------------------------------------------------------------------------------------
    Class Member Variables and Contant Definition
    --------------------------------------------------------------------------------------*/
    
	private static final String   mClassVersion    = "2.6.0";
	
    /**
     * These are the key property names. typeConversion rebuilds the object path from exactly these
     * two properties, so a change here must be matched there.
     */
    private static final String [] mKeys = 
    {  
		"Tag", 
		"CreationClassName"		
    };
    
    private static final String CPN_HEIGHT = "Height";
    private static final String CPN_TYPEOFRACK = "TypeOfRack";
    private static final String CPN_COUNTRYDESIGNATION = "CountryDesignation";
    private static final String CPN_CABLEMANAGEMENTSTRATEGY = "CableManagementStrategy";
    private static final String CPN_SERVICEPHILOSOPHY = "ServicePhilosophy";
    private static final String CPN_SERVICEDESCRIPTIONS = "ServiceDescriptions";
    private static final String CPN_LOCKPRESENT = "LockPresent";
    private static final String CPN_AUDIBLEALARM = "AudibleAlarm";
    private static final String CPN_VISIBLEALARM = "VisibleAlarm";
    private static final String CPN_SECURITYBREACH = "SecurityBreach";
    private static final String CPN_BREACHDESCRIPTION = "BreachDescription";
    private static final String CPN_ISLOCKED = "IsLocked";
    private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
    private static final String CPN_REMOVABLE = "Removable";
    private static final String CPN_REPLACEABLE = "Replaceable";
    private static final String CPN_HOTSWAPPABLE = "HotSwappable";
    private static final String CPN_DEPTH = "Depth";
    private static final String CPN_WIDTH = "Width";
    private static final String CPN_WEIGHT = "Weight";
    private static final String CPN_PACKAGETYPE = "PackageType";
    private static final String CPN_OTHERPACKAGETYPE = "OtherPackageType";
    private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
    private static final String CPN_TAG = "Tag";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_ELEMENTNAME = "ElementName";
    private static final String CPN_MANUFACTURER = "Manufacturer";
    private static final String CPN_MODEL = "Model";
    private static final String CPN_SKU = "SKU";
    private static final String CPN_SERIALNUMBER = "SerialNumber";
    private static final String CPN_VERSION = "Version";
    private static final String CPN_PARTNUMBER = "PartNumber";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWEREDON = "PoweredOn";
    private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
    private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
    private static final String CPN_USERTRACKING = "UserTracking";
    private static final String CPN_CANBEFRUED = "CanBeFRUed";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    
    /*--------------------------------------------------------------------------------------
    Member Funtions
    --------------------------------------------------------------------------------------*/

    /*
     * Constructor; WS-Man clients deliver property values that need type conversion
     */
    public Rack( WBEMClient theWBEMClient, CIMInstance theCIMInstance )
    {
        // let the base class do its thing
        super(theWBEMClient, theCIMInstance );
        
        // The client kind is detected by looking for "WSManClient" in the client's toString text,
        // not by its type. A client whose string form lacks that text skips conversion, and its
        // instance is stored exactly as delivered.
        String clientClass = theWBEMClient.toString();
        if(clientClass.contains("WSManClient")){
            // typeConversion calls setCIMInstance itself with the converted copy, so exactly one
            // of these two branches sets the instance.
            typeConversion(theCIMInstance);
        }else{
            // Values from other clients are used without any conversion. The typed getters then
            // rely on those values already having the Java types they cast to.
            setCIMInstance( theCIMInstance );
        }
    }
    
    /**
     * Returns the fixed class version string. It is the same for every instance.
     */
    public String getClassVersion()
    {
        return mClassVersion;
    }

    /**
     * Returns the names of the two properties that identify a Rack. The same two are used to
     * rebuild the object path for WS-Man instances.
     */
    public String [] getKeyPropertyNames()
    {
        return mKeys;
    }

	 /**
     * Set method for the <b>Height</b> property.<br>
     * <i>Height should be specified in inches</i>
     * 
     * @param theValue The <b>Height</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getHeight
     */          
    public void setHeight(Float theValue) 
			throws IllegalArgumentException {
        
        // Null is refused, so this setter cannot clear a property. The getter can still return
        // null when the property is absent.
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // REAL32_T matches the type typeConversion gives Height and the Float cast in getHeight.
        setPropertyValue( CPN_HEIGHT, CIMDataType.REAL32_T, theValue );
    }

    /**
     * Get method for the <b>Height</b> property.<br>
     * <i>Height should be specified in inches</i>
     *
     * @return The value of the <b>Height</b> property as a Float.
     * @see #setHeight
     */    
    public Float getHeight() {        
        // Returns null when the instance has no Height property. For a WS-Man instance the value
        // was parsed to Float during construction, and it is null if that parse failed.
        return(Float) mCimInstance.getPropertyValue( CPN_HEIGHT );        
    }
    
	 /**
     * Set method for the <b>TypeOfRack</b> property.<br>
     * <i>Type of cabinet/rack for this instance. Enumerated values include "Translucent", "Transparent", "Switchboard", "Half-depth", "Double z", "CRT Frame", "LCD Bezel", "Smart", etc.</i>
     * 
     * @param theValue The <b>TypeOfRack</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getTypeOfRack
     */          
    public void setTypeOfRack(UnsignedInteger16 theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // UINT16_T matches the type typeConversion gives this property and the cast in the getter.
        setPropertyValue( CPN_TYPEOFRACK, CIMDataType.UINT16_T, theValue );
    }

    /**
     * Get method for the <b>TypeOfRack</b> property.<br>
     * <i>Type of cabinet/rack for this instance. Enumerated values include "Translucent", "Transparent", "Switchboard", "Half-depth", "Double z", "CRT Frame", "LCD Bezel", "Smart", etc.</i>
     *
     * @return The value of the <b>TypeOfRack</b> property as a UnsignedInteger16.
     * @see #setTypeOfRack
     */    
    public UnsignedInteger16 getTypeOfRack() {        
        // For a WS-Man instance this is null when the delivered text was outside 0..65535 or was
        // not a number.
        return(UnsignedInteger16) mCimInstance.getPropertyValue( CPN_TYPEOFRACK );        
    }
    
	 /**
     * Set method for the <b>CountryDesignation</b> property.<br>
     * <i>The ISO 3166 country designator that indicates the countries that can be serviced by this Rack instance. If the Rack can be serviced world-wide, the value /Worldwide/ can be used.</i>
     * 
     * @param theValue The <b>CountryDesignation</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getCountryDesignation
     */          
    public void setCountryDesignation(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_COUNTRYDESIGNATION, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>CountryDesignation</b> property.<br>
     * <i>The ISO 3166 country designator that indicates the countries that can be serviced by this Rack instance. If the Rack can be serviced world-wide, the value /Worldwide/ can be used.</i>
     *
     * @return The value of the <b>CountryDesignation</b> property as a String.
     * @see #setCountryDesignation
     */    
    public String getCountryDesignation() {        
        // String properties are never converted, so the value comes back exactly as the client
        // delivered it.
        return(String) mCimInstance.getPropertyValue( CPN_COUNTRYDESIGNATION );        
    }
    
	 /**
     * Set method for the <b>CableManagementStrategy</b> property.<br>
     * <i>This defines the type of cable management strategy used in the rack - Overhead, Underfloor, Both-Below, Both-Above, etc.</i>
     * 
     * @param theValue The <b>CableManagementStrategy</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getCableManagementStrategy
     */          
    public void setCableManagementStrategy(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_CABLEMANAGEMENTSTRATEGY, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>CableManagementStrategy</b> property.<br>
     * <i>This defines the type of cable management strategy used in the rack - Overhead, Underfloor, Both-Below, Both-Above, etc.</i>
     *
     * @return The value of the <b>CableManagementStrategy</b> property as a String.
     * @see #setCableManagementStrategy
     */    
    public String getCableManagementStrategy() {        
        return(String) mCimInstance.getPropertyValue( CPN_CABLEMANAGEMENTSTRATEGY );        
    }
    
	 /**
     * Set method for the <b>ServicePhilosophy</b> property.<br>
     * <i>An array of the service philosophies defined / recommended in the manufacturer's operating/service manual.</i>
     * 
     * @param theValue The <b>ServicePhilosophy</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getServicePhilosophy
     */          
    public void setServicePhilosophy(UnsignedInteger16[] theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // An empty array passes the null check and is stored as an empty UINT16 array.
        setPropertyValue( CPN_SERVICEPHILOSOPHY, CIMDataType.UINT16_ARRAY_T, theValue );
    }

    /**
     * Get method for the <b>ServicePhilosophy</b> property.<br>
     * <i>An array of the service philosophies defined / recommended in the manufacturer's operating/service manual.</i>
     *
     * @return The value of the <b>ServicePhilosophy</b> property as a UnsignedInteger16.
     * @see #setServicePhilosophy
     */    
    public UnsignedInteger16[] getServicePhilosophy() {        
        // For a WS-Man instance this is null when any single element failed to parse, and a
        // one-element array when a single value was delivered.
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_SERVICEPHILOSOPHY );        
    }
    
	 /**
     * Set method for the <b>ServiceDescriptions</b> property.<br>
     * <i>Free-form strings providing more detailed explanations for any of the enumerations listed in the ServicePhilosophy property (for example, are there military requirements for seismic certification?).</i>
     * 
     * @param theValue The <b>ServiceDescriptions</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getServiceDescriptions
     */          
    public void setServiceDescriptions(String[] theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_SERVICEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, theValue );
    }

    /**
     * Get method for the <b>ServiceDescriptions</b> property.<br>
     * <i>Free-form strings providing more detailed explanations for any of the enumerations listed in the ServicePhilosophy property (for example, are there military requirements for seismic certification?).</i>
     *
     * @return The value of the <b>ServiceDescriptions</b> property as a String.
     * @see #setServiceDescriptions
     */    
    public String[] getServiceDescriptions() {        
        return(String[]) mCimInstance.getPropertyValue( CPN_SERVICEDESCRIPTIONS );        
    }
    
	 /**
     * Set method for the <b>LockPresent</b> property.<br>
     * <i>Set to TRUE to represent a lock on the rack. Set to FALSE if no lock is present.</i>
     * 
     * @param theValue The <b>LockPresent</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getLockPresent
     */          
    public void setLockPresent(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // BOOLEAN_T matches the type typeConversion gives this property and the Boolean cast in
        // the getter.
        setPropertyValue( CPN_LOCKPRESENT, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>LockPresent</b> property.<br>
     * <i>Set to TRUE to represent a lock on the rack. Set to FALSE if no lock is present.</i>
     *
     * @return The value of the <b>LockPresent</b> property as a Boolean.
     * @see #setLockPresent
     */    
    public Boolean getLockPresent() {        
        // For a WS-Man instance, text other than "true" in any letter case reads as FALSE rather
        // than null.
        return(Boolean) mCimInstance.getPropertyValue( CPN_LOCKPRESENT );        
    }
    
	 /**
     * Set method for the <b>AudibleAlarm</b> property.<br>
     * <i>Set to TRUE if the rack or its contained elements have an audible alarm.</i>
     * 
     * @param theValue The <b>AudibleAlarm</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getAudibleAlarm
     */          
    public void setAudibleAlarm(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>AudibleAlarm</b> property.<br>
     * <i>Set to TRUE if the rack or its contained elements have an audible alarm.</i>
     *
     * @return The value of the <b>AudibleAlarm</b> property as a Boolean.
     * @see #setAudibleAlarm
     */    
    public Boolean getAudibleAlarm() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_AUDIBLEALARM );        
    }
    
	 /**
     * Set method for the <b>VisibleAlarm</b> property.<br>
     * <i>Set to TRUE if the rack or its contained elements have a visible alarm.</i>
     * 
     * @param theValue The <b>VisibleAlarm</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getVisibleAlarm
     */          
    public void setVisibleAlarm(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>VisibleAlarm</b> property.<br>
     * <i>Set to TRUE if the rack or its contained elements have a visible alarm.</i>
     *
     * @return The value of the <b>VisibleAlarm</b> property as a Boolean.
     * @see #setVisibleAlarm
     */    
    public Boolean getVisibleAlarm() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_VISIBLEALARM );        
    }
    
	 /**
     * Set method for the <b>SecurityBreach</b> property.<br>
     * <i>Information about whether the enclosure was opened, its temperature exceeded, etc.</i>
     * 
     * @param theValue The <b>SecurityBreach</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getSecurityBreach
     */          
    public void setSecurityBreach(UnsignedInteger16 theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_SECURITYBREACH, CIMDataType.UINT16_T, theValue );
    }

    /**
     * Get method for the <b>SecurityBreach</b> property.<br>
     * <i>Information about whether the enclosure was opened, its temperature exceeded, etc.</i>
     *
     * @return The value of the <b>SecurityBreach</b> property as a UnsignedInteger16.
     * @see #setSecurityBreach
     */    
    public UnsignedInteger16 getSecurityBreach() {        
        return(UnsignedInteger16) mCimInstance.getPropertyValue( CPN_SECURITYBREACH );        
    }
    
	 /**
     * Set method for the <b>BreachDescription</b> property.<br>
     * <i>A free-form string.</i>
     * 
     * @param theValue The <b>BreachDescription</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getBreachDescription
     */          
    public void setBreachDescription(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_BREACHDESCRIPTION, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>BreachDescription</b> property.<br>
     * <i>A free-form string.</i>
     *
     * @return The value of the <b>BreachDescription</b> property as a String.
     * @see #setBreachDescription
     */    
    public String getBreachDescription() {        
        return(String) mCimInstance.getPropertyValue( CPN_BREACHDESCRIPTION );        
    }
    
	 /**
     * Set method for the <b>IsLocked</b> property.<br>
     * <i>Set to true if the rack is locked. Set to FALSE if it is not locked.</i>
     * 
     * @param theValue The <b>IsLocked</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getIsLocked
     */          
    public void setIsLocked(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_ISLOCKED, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>IsLocked</b> property.<br>
     * <i>Set to true if the rack is locked. Set to FALSE if it is not locked.</i>
     *
     * @return The value of the <b>IsLocked</b> property as a Boolean.
     * @see #setIsLocked
     */    
    public Boolean getIsLocked() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_ISLOCKED );        
    }
    
	 /**
     * Set method for the <b>RemovalConditions</b> property.<br>
     * <i>The rack's or its element's removal conditions, in terms of idle-ness, power on, etc.</i>
     * 
     * @param theValue The <b>RemovalConditions</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getRemovalConditions
     */          
    public void setRemovalConditions(UnsignedInteger16 theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, theValue );
    }

    /**
     * Get method for the <b>RemovalConditions</b> property.<br>
     * <i>The rack's or its element's removal conditions, in terms of idle-ness, power on, etc.</i>
     *
     * @return The value of the <b>RemovalConditions</b> property as a UnsignedInteger16.
     * @see #setRemovalConditions
     */    
    public UnsignedInteger16 getRemovalConditions() {        
        return(UnsignedInteger16) mCimInstance.getPropertyValue( CPN_REMOVALCONDITIONS );        
    }
    
	 /**
     * Set method for the <b>Removable</b> property.<br>
     * <i>If TRUE, the rack item can be removed from the rack. If FALSE, it is permanently (or semi-permanently) installed.</i>
     * 
     * @param theValue The <b>Removable</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getRemovable
     */          
    public void setRemovable(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_REMOVABLE, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>Removable</b> property.<br>
     * <i>If TRUE, the rack item can be removed from the rack. If FALSE, it is permanently (or semi-permanently) installed.</i>
     *
     * @return The value of the <b>Removable</b> property as a Boolean.
     * @see #setRemovable
     */    
    public Boolean getRemovable() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_REMOVABLE );        
    }
    
	 /**
     * Set method for the <b>Replaceable</b> property.<br>
     * <i>If set to TRUE, then the item may be replaced with another on the same container. When it is FALSE, then the same item cannot be replaced with another on the same container.</i>
     * 
     * @param theValue The <b>Replaceable</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getReplaceable
     */          
    public void setReplaceable(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>Replaceable</b> property.<br>
     * <i>If set to TRUE, then the item may be replaced with another on the same container. When it is FALSE, then the same item cannot be replaced with another on the same container.</i>
     *
     * @return The value of the <b>Replaceable</b> property as a Boolean.
     * @see #setReplaceable
     */    
    public Boolean getReplaceable() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_REPLACEABLE );        
    }
    
	 /**
     * Set method for the <b>HotSwappable</b> property.<br>
     * <i>If TRUE, the item can be replaced/removed without removing power from the rack.</i>
     * 
     * @param theValue The <b>HotSwappable</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getHotSwappable
     */          
    public void setHotSwappable(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>HotSwappable</b> property.<br>
     * <i>If TRUE, the item can be replaced/removed without removing power from the rack.</i>
     *
     * @return The value of the <b>HotSwappable</b> property as a Boolean.
     * @see #setHotSwappable
     */    
    public Boolean getHotSwappable() {        
        return(Boolean) mCimInstance.getPropertyValue( CPN_HOTSWAPPABLE );        
    }
    
	 /**
     * Set method for the <b>Depth</b> property.<br>
     * <i>Depth should be specified in inches</i>
     * 
     * @param theValue The <b>Depth</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getDepth
     */          
    public void setDepth(Float theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_DEPTH, CIMDataType.REAL32_T, theValue );
    }

    /**
     * Get method for the <b>Depth</b> property.<br>
     * <i>Depth should be specified in inches</i>
     *
     * @return The value of the <b>Depth</b> property as a Float.
     * @see #setDepth
     */    
    public Float getDepth() {        
        // For a WS-Man instance this is null when the delivered text was not a valid decimal
        // number.
        return(Float) mCimInstance.getPropertyValue( CPN_DEPTH );        
    }
    
	 /**
     * Set method for the <b>Width</b> property.<br>
     * <i>Width should be specified in inches</i>
     * 
     * @param theValue The <b>Width</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getWidth
     */          
    public void setWidth(Float theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_WIDTH, CIMDataType.REAL32_T, theValue );
    }

    /**
     * Get method for the <b>Width</b> property.<br>
     * <i>Width should be specified in inches</i>
     *
     * @return The value of the <b>Width</b> property as a Float.
     * @see #setWidth
     */    
    public Float getWidth() {        
        return(Float) mCimInstance.getPropertyValue( CPN_WIDTH );        
    }
    
	 /**
     * Set method for the <b>Weight</b> property.<br>
     * <i>Weight should be specified in pounds</i>
     * 
     * @param theValue The <b>Weight</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getWeight
     */          
    public void setWeight(Float theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // REAL32_T is shared by all four size properties, matching their Float getters.
        setPropertyValue( CPN_WEIGHT, CIMDataType.REAL32_T, theValue );
    }

    /**
     * Get method for the <b>Weight</b> property.<br>
     * <i>Weight should be specified in pounds</i>
     *
     * @return The value of the <b>Weight</b> property as a Float.
     * @see #setWeight
     */    
    public Float getWeight() {        
        // Weight is converted like Height, Depth and Width. It is null after conversion when the
        // delivered text was not a number.
        return(Float) mCimInstance.getPropertyValue( CPN_WEIGHT );        
    }
    
	 /**
     * Set method for the <b>PackageType</b> property.<br>
     * <i>Value of the package's type.</i>
     * 
     * @param theValue The <b>PackageType</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getPackageType
     */          
    public void setPackageType(UnsignedInteger16 theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_PACKAGETYPE, CIMDataType.UINT16_T, theValue );
    }

    /**
     * Get method for the <b>PackageType</b> property.<br>
     * <i>Value of the package's type.</i>
     *
     * @return The value of the <b>PackageType</b> property as a UnsignedInteger16.
     * @see #setPackageType
     */    
    public UnsignedInteger16 getPackageType() {        
        return(UnsignedInteger16) mCimInstance.getPropertyValue( CPN_PACKAGETYPE );        
    }
    
	 /**
     * Set method for the <b>OtherPackageType</b> property.<br>
     * <i>A free-form string describing the  package's type.</i>
     * 
     * @param theValue The <b>OtherPackageType</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getOtherPackageType
     */          
    public void setOtherPackageType(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_OTHERPACKAGETYPE, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>OtherPackageType</b> property.<br>
     * <i>A free-form string describing the  package's type.</i>
     *
     * @return The value of the <b>OtherPackageType</b> property as a String.
     * @see #setOtherPackageType
     */    
    public String getOtherPackageType() {        
        return(String) mCimInstance.getPropertyValue( CPN_OTHERPACKAGETYPE );        
    }
    
	 /**
     * Set method for the <b>VendorCompatibilityStrings</b> property.<br>
     * <i>String values, expressed as decimal integers, containing the externally identifiable compatibilities for this container. Compatibility could be related to packaging information - like RackUnits, the specific NEMA info for this container, or physical interface (RJ-45 or RJ-48, for example). An example includes a chart listing that can be business employee-driven. The strings are to be VOUCHED for by the vendor.</i>
     * 
     * @param theValue The <b>VendorCompatibilityStrings</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getVendorCompatibilityStrings
     */          
    public void setVendorCompatibilityStrings(String[] theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, theValue );
    }

    /**
     * Get method for the <b>VendorCompatibilityStrings</b> property.<br>
     * <i>String values, expressed as decimal integers, containing the externally identifiable compatibilities for this container. Compatibility could be related to packaging information - like RackUnits, the specific NEMA info for this container, or physical interface (RJ-45 or RJ-48, for example). An example includes a chart listing that can be business employee-driven. The strings are to be VOUCHED for by the vendor.</i>
     *
     * @return The value of the <b>VendorCompatibilityStrings</b> property as a String.
     * @see #setVendorCompatibilityStrings
     */    
    public String[] getVendorCompatibilityStrings() {        
        return(String[]) mCimInstance.getPropertyValue( CPN_VENDORCOMPATIBILITYSTRINGS );        
    }
    
	 /**
     * Set method for the <b>Tag</b> property.<br>
     * <i>A user-assigned label for this Rack instance within a particular rack.</i>
     * 
     * @param theValue The <b>Tag</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getTag
     */          
    public void setTag(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // Tag is a key property, so its value takes part in identifying the instance.
        setPropertyValue( CPN_TAG, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Tag</b> property.<br>
     * <i>A user-assigned label for this Rack instance within a particular rack.</i>
     *
     * @return The value of the <b>Tag</b> property as a String.
     * @see #setTag
     */    
    public String getTag() {        
        // Tag is one of the two key properties in mKeys. For a WS-Man instance its value is also
        // copied into the rebuilt object path.
        return(String) mCimInstance.getPropertyValue( CPN_TAG );        
    }
    
	 /**
     * Set method for the <b>Description</b> property.<br>
     * <i>A text description of the object. A descriptive phrase about the instance of the class, describing its container and what it has inside.</i>
     * 
     * @param theValue The <b>Description</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getDescription
     */          
    public void setDescription(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_DESCRIPTION, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Description</b> property.<br>
     * <i>A text description of the object. A descriptive phrase about the instance of the class, describing its container and what it has inside.</i>
     *
     * @return The value of the <b>Description</b> property as a String.
     * @see #setDescription
     */    
    public String getDescription() {        
        return(String) mCimInstance.getPropertyValue( CPN_DESCRIPTION );        
    }
    
	 /**
     * Set method for the <b>CreationClassName</b> property.<br>
     * <i>Filled in by the provider with the value of the instance's classname.</i>
     * 
     * @param theValue The <b>CreationClassName</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getCreationClassName
     */          
    public void setCreationClassName(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // CreationClassName is the second key property in mKeys.
        setPropertyValue( CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>CreationClassName</b> property.<br>
     * <i>Filled in by the provider with the value of the instance's classname.</i>
     *
     * @return The value of the <b>CreationClassName</b> property as a String.
     * @see #setCreationClassName
     */    
    public String getCreationClassName() {        
        // CreationClassName is the second key property in mKeys. For a WS-Man instance it is
        // copied into the rebuilt object path after Tag.
        return(String) mCimInstance.getPropertyValue( CPN_CREATIONCLASSNAME );        
    }
    
	 /**
     * Set method for the <b>ElementName</b> property.<br>
     * <i>The user or end operator friendly name for this instance of Rack. It can contain white space.</i>
     * 
     * @param theValue The <b>ElementName</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getElementName
     */          
    public void setElementName(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_ELEMENTNAME, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>ElementName</b> property.<br>
     * <i>The user or end operator friendly name for this instance of Rack. It can contain white space.</i>
     *
     * @return The value of the <b>ElementName</b> property as a String.
     * @see #setElementName
     */    
    public String getElementName() {        
        return(String) mCimInstance.getPropertyValue( CPN_ELEMENTNAME );        
    }
    
	 /**
     * Set method for the <b>Manufacturer</b> property.<br>
     * <i>The name of the Vendor/OEM.</i>
     * 
     * @param theValue The <b>Manufacturer</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getManufacturer
     */          
    public void setManufacturer(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_MANUFACTURER, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Manufacturer</b> property.<br>
     * <i>The name of the Vendor/OEM.</i>
     *
     * @return The value of the <b>Manufacturer</b> property as a String.
     * @see #setManufacturer
     */    
    public String getManufacturer() {        
        return(String) mCimInstance.getPropertyValue( CPN_MANUFACTURER );        
    }
    
	 /**
     * Set method for the <b>Model</b> property.<br>
     * <i>The marketing model name of object.</i>
     * 
     * @param theValue The <b>Model</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getModel
     */          
    public void setModel(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_MODEL, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Model</b> property.<br>
     * <i>The marketing model name of object.</i>
     *
     * @return The value of the <b>Model</b> property as a String.
     * @see #setModel
     */    
    public String getModel() {        
        return(String) mCimInstance.getPropertyValue( CPN_MODEL );        
    }
    
	 /**
     * Set method for the <b>SKU</b> property.<br>
     * <i>A manufacturer-allocated number used to identify the model.</i>
     * 
     * @param theValue The <b>SKU</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getSKU
     */          
    public void setSKU(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_SKU, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>SKU</b> property.<br>
     * <i>A manufacturer-allocated number used to identify the model.</i>
     *
     * @return The value of the <b>SKU</b> property as a String.
     * @see #setSKU
     */    
    public String getSKU() {        
        return(String) mCimInstance.getPropertyValue( CPN_SKU );        
    }
    
	 /**
     * Set method for the <b>SerialNumber</b> property.<br>
     * <i>A manufacturer-allocated number used to identify the object.</i>
     * 
     * @param theValue The <b>SerialNumber</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getSerialNumber
     */          
    public void setSerialNumber(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_SERIALNUMBER, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>SerialNumber</b> property.<br>
     * <i>A manufacturer-allocated number used to identify the object.</i>
     *
     * @return The value of the <b>SerialNumber</b> property as a String.
     * @see #setSerialNumber
     */    
    public String getSerialNumber() {        
        return(String) mCimInstance.getPropertyValue( CPN_SERIALNUMBER );        
    }
    
	 /**
     * Set method for the <b>Version</b> property.<br>
     * <i>A string indicating the current version of the hardware object.</i>
     * 
     * @param theValue The <b>Version</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getVersion
     */          
    public void setVersion(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_VERSION, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Version</b> property.<br>
     * <i>A string indicating the current version of the hardware object.</i>
     *
     * @return The value of the <b>Version</b> property as a String.
     * @see #setVersion
     */    
    public String getVersion() {        
        return(String) mCimInstance.getPropertyValue( CPN_VERSION );        
    }
    
	 /**
     * Set method for the <b>PartNumber</b> property.<br>
     * <i>A manufacturer-allocated number used to identifies the part within a given model series. It can be the same as the SKU or the Model numbers.</i>
     * 
     * @param theValue The <b>PartNumber</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getPartNumber
     */          
    public void setPartNumber(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_PARTNUMBER, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>PartNumber</b> property.<br>
     * <i>A manufacturer-allocated number used to identifies the part within a given model series. It can be the same as the SKU or the Model numbers.</i>
     *
     * @return The value of the <b>PartNumber</b> property as a String.
     * @see #setPartNumber
     */    
    public String getPartNumber() {        
        return(String) mCimInstance.getPropertyValue( CPN_PARTNUMBER );        
    }
    
	 /**
     * Set method for the <b>OtherIdentifyingInfo</b> property.<br>
     * <i>Other manufacturer/supplier public identification information about the object.</i>
     * 
     * @param theValue The <b>OtherIdentifyingInfo</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getOtherIdentifyingInfo
     */          
    public void setOtherIdentifyingInfo(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>OtherIdentifyingInfo</b> property.<br>
     * <i>Other manufacturer/supplier public identification information about the object.</i>
     *
     * @return The value of the <b>OtherIdentifyingInfo</b> property as a String.
     * @see #setOtherIdentifyingInfo
     */    
    public String getOtherIdentifyingInfo() {        
        return(String) mCimInstance.getPropertyValue( CPN_OTHERIDENTIFYINGINFO );        
    }
    
	 /**
     * Set method for the <b>PoweredOn</b> property.<br>
     * <i>When the item is turned on, this boolean is set to TRUE. When it is turned off, the value is FALSE.</i>
     * 
     * @param theValue The <b>PoweredOn</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getPoweredOn
     */          
    public void setPoweredOn(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_POWEREDON, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>PoweredOn</b> property.<br>
     * <i>When the item is turned on, this boolean is set to TRUE. When it is turned off, the value is FALSE.</i>
     *
     * @return The value of the <b>PoweredOn</b> property as a Boolean.
     * @see #setPoweredOn
     */    
    public Boolean getPoweredOn() {        
        // Converted like the other Boolean properties. A present but unparsable value reads as
        // FALSE.
        return(Boolean) mCimInstance.getPropertyValue( CPN_POWEREDON );        
    }
    
	 /**
     * Set method for the <b>ManufactureDate</b> property.<br>
     * <i>Date of manufacturer</i>
     * 
     * @param theValue The <b>ManufactureDate</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getManufactureDate
     */          
    public void setManufactureDate(CIMDateTime theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // Any CIMDateTime is accepted here, including an interval. Values converted from WS-Man
        // text are always absolute.
        setPropertyValue( CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, theValue );
    }

    /**
     * Get method for the <b>ManufactureDate</b> property.<br>
     * <i>Date of manufacturer</i>
     *
     * @return The value of the <b>ManufactureDate</b> property as a CIMDateTime.
     * @see #setManufactureDate
     */    
    public CIMDateTime getManufactureDate() {        
        // For a WS-Man instance this is a CIMDateTimeAbsolute, or null when the delivered text
        // could not be parsed as a point in time.
        return(CIMDateTime) mCimInstance.getPropertyValue( CPN_MANUFACTUREDATE );        
    }
    
	 /**
     * Set method for the <b>VendorEquipmentType</b> property.<br>
     * <i>A free-form string indicating the vendors generic equipment type description for this instance.</i>
     * 
     * @param theValue The <b>VendorEquipmentType</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getVendorEquipmentType
     */          
    public void setVendorEquipmentType(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_VENDOREQUIPMENTTYPE, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>VendorEquipmentType</b> property.<br>
     * <i>A free-form string indicating the vendors generic equipment type description for this instance.</i>
     *
     * @return The value of the <b>VendorEquipmentType</b> property as a String.
     * @see #setVendorEquipmentType
     */    
    public String getVendorEquipmentType() {        
        return(String) mCimInstance.getPropertyValue( CPN_VENDOREQUIPMENTTYPE );        
    }
    
	 /**
     * Set method for the <b>UserTracking</b> property.<br>
     * <i>A free-form string to track the user of a particular rack instance.</i>
     * 
     * @param theValue The <b>UserTracking</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getUserTracking
     */          
    public void setUserTracking(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_USERTRACKING, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>UserTracking</b> property.<br>
     * <i>A free-form string to track the user of a particular rack instance.</i>
     *
     * @return The value of the <b>UserTracking</b> property as a String.
     * @see #setUserTracking
     */    
    public String getUserTracking() {        
        return(String) mCimInstance.getPropertyValue( CPN_USERTRACKING );        
    }
    
	 /**
     * Set method for the <b>CanBeFRUed</b> property.<br>
     * <i>This Boolean is set to FALSE if this piece of equipment is identified as permanently or semi-permanently attached. It is set to TRUE otherwise.</i>
     * 
     * @param theValue The <b>CanBeFRUed</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getCanBeFRUed
     */          
    public void setCanBeFRUed(Boolean theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, theValue );
    }

    /**
     * Get method for the <b>CanBeFRUed</b> property.<br>
     * <i>This Boolean is set to FALSE if this piece of equipment is identified as permanently or semi-permanently attached. It is set to TRUE otherwise.</i>
     *
     * @return The value of the <b>CanBeFRUed</b> property as a Boolean.
     * @see #setCanBeFRUed
     */    
    public Boolean getCanBeFRUed() {        
        // For a WS-Man instance, any text other than "true" in any letter case reads as FALSE.
        return(Boolean) mCimInstance.getPropertyValue( CPN_CANBEFRUED );        
    }
    
	 /**
     * Set method for the <b>InstallDate</b> property.<br>
     * <i>A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.</i>
     * 
     * @param theValue The <b>InstallDate</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getInstallDate
     */          
    public void setInstallDate(CIMDateTime theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // DATETIME_T matches the type typeConversion gives InstallDate.
        setPropertyValue( CPN_INSTALLDATE, CIMDataType.DATETIME_T, theValue );
    }

    /**
     * Get method for the <b>InstallDate</b> property.<br>
     * <i>A datetime value indicating when the object was installed. A lack of a value does not indicate that the object is not installed.</i>
     *
     * @return The value of the <b>InstallDate</b> property as a CIMDateTime.
     * @see #setInstallDate
     */    
    public CIMDateTime getInstallDate() {        
        // Converted like ManufactureDate. A missing value is returned as null, with no default
        // date.
        return(CIMDateTime) mCimInstance.getPropertyValue( CPN_INSTALLDATE );        
    }
    
	 /**
     * Set method for the <b>Name</b> property.<br>
     * <i>The inherited Name serves as part of a key for the object, uniquely identifying it within the namespace.</i>
     * 
     * @param theValue The <b>Name</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getName
     */          
    public void setName(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // The description calls Name part of a key, but it is not in mKeys and is not used when
        // the object path is rebuilt.
        setPropertyValue( CPN_NAME, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Name</b> property.<br>
     * <i>The inherited Name serves as part of a key for the object, uniquely identifying it within the namespace.</i>
     *
     * @return The value of the <b>Name</b> property as a String.
     * @see #setName
     */    
    public String getName() {        
        return(String) mCimInstance.getPropertyValue( CPN_NAME );        
    }
    
	 /**
     * Set method for the <b>OperationalStatus</b> property.<br>
     * <i>Particular operational status of this instance of Rack, such as degraded or in service.</i>
     * 
     * @param theValue The <b>OperationalStatus</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getOperationalStatus
     */          
    public void setOperationalStatus(UnsignedInteger16[] theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // UINT16_ARRAY_T matches the type typeConversion gives OperationalStatus. An empty array
        // is accepted.
        setPropertyValue( CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, theValue );
    }

    /**
     * Get method for the <b>OperationalStatus</b> property.<br>
     * <i>Particular operational status of this instance of Rack, such as degraded or in service.</i>
     *
     * @return The value of the <b>OperationalStatus</b> property as a UnsignedInteger16.
     * @see #setOperationalStatus
     */    
    public UnsignedInteger16[] getOperationalStatus() {        
        // For a WS-Man instance, a single delivered status code comes back as a one-element array.
        return(UnsignedInteger16[]) mCimInstance.getPropertyValue( CPN_OPERATIONALSTATUS );        
    }
    
	 /**
     * Set method for the <b>StatusDescriptions</b> property.<br>
     * <i>Free-form strings describing the contents of the Rack that are not described in the Access property.</i>
     * 
     * @param theValue The <b>StatusDescriptions</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getStatusDescriptions
     */          
    public void setStatusDescriptions(String[] theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, theValue );
    }

    /**
     * Get method for the <b>StatusDescriptions</b> property.<br>
     * <i>Free-form strings describing the contents of the Rack that are not described in the Access property.</i>
     *
     * @return The value of the <b>StatusDescriptions</b> property as a String.
     * @see #setStatusDescriptions
     */    
    public String[] getStatusDescriptions() {        
        return(String[]) mCimInstance.getPropertyValue( CPN_STATUSDESCRIPTIONS );        
    }
    
	 /**
     * Set method for the <b>Status</b> property.<br>
     * <i>A free-form string describing the current Rack operational status.</i>
     * 
     * @param theValue The <b>Status</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getStatus
     */          
    public void setStatus(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_STATUS, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Status</b> property.<br>
     * <i>A free-form string describing the current Rack operational status.</i>
     *
     * @return The value of the <b>Status</b> property as a String.
     * @see #setStatus
     */    
    public String getStatus() {        
        return(String) mCimInstance.getPropertyValue( CPN_STATUS );        
    }
    
	 /**
     * Set method for the <b>HealthState</b> property.<br>
     * <i>When the rack is available to support service installation - in physical locations that can be accessed - this is set to OK. The value is set to Unavailable otherwise. The Configuring and Saturated values are n/a in this context.</i>
     * 
     * @param theValue The <b>HealthState</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getHealthState
     */          
    public void setHealthState(UnsignedInteger16 theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        // UINT16_T matches the type typeConversion gives HealthState.
        setPropertyValue( CPN_HEALTHSTATE, CIMDataType.UINT16_T, theValue );
    }

    /**
     * Get method for the <b>HealthState</b> property.<br>
     * <i>When the rack is available to support service installation - in physical locations that can be accessed - this is set to OK. The value is set to Unavailable otherwise. The Configuring and Saturated values are n/a in this context.</i>
     *
     * @return The value of the <b>HealthState</b> property as a UnsignedInteger16.
     * @see #setHealthState
     */    
    public UnsignedInteger16 getHealthState() {        
        // For a WS-Man instance this is null when the delivered text was out of the 16-bit
        // unsigned range.
        return(UnsignedInteger16) mCimInstance.getPropertyValue( CPN_HEALTHSTATE );        
    }
    
	 /**
     * Set method for the <b>InstanceID</b> property.<br>
     * <i>An ID is assigned to the instance at creation, and is used to identify the entity in conjunction with other identifying properties.</i>
     * 
     * @param theValue The <b>InstanceID</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getInstanceID
     */          
    public void setInstanceID(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_INSTANCEID, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>InstanceID</b> property.<br>
     * <i>An ID is assigned to the instance at creation, and is used to identify the entity in conjunction with other identifying properties.</i>
     *
     * @return The value of the <b>InstanceID</b> property as a String.
     * @see #setInstanceID
     */    
    public String getInstanceID() {        
        return(String) mCimInstance.getPropertyValue( CPN_INSTANCEID );        
    }
    
	 /**
     * Set method for the <b>Caption</b> property.<br>
     * <i>The inherited Caption property is a short textual description of the object.</i>
     * 
     * @param theValue The <b>Caption</b> value to set.
     * @exception Throws an <code>IllegalArgumentException</code> if the 
     * specified <code>theValue</code> is <code>null</code>.
     * @see #getCaption
     */          
    public void setCaption(String theValue) 
			throws IllegalArgumentException {
        
        if( theValue == null ) {
            throw new IllegalArgumentException();
        }        
        setPropertyValue( CPN_CAPTION, CIMDataType.STRING_T, theValue );
    }

    /**
     * Get method for the <b>Caption</b> property.<br>
     * <i>The inherited Caption property is a short textual description of the object.</i>
     *
     * @return The value of the <b>Caption</b> property as a String.
     * @see #setCaption
     */    
    public String getCaption() {        
        return(String) mCimInstance.getPropertyValue( CPN_CAPTION );        
    }
    
    /**
     * Invokes the extrinsic IsCompatible method on this rack's object path, sending ElementToCheck,
     * and returns its result. No output arguments are collected. Any failure, including a result
     * that is not an UnsignedInteger32, is reported as a WBEMException with CIM_ERR_FAILED.
     */
    public UnsignedInteger32 isCompatible( CIMObjectPath theElementToCheck )
        throws WBEMException
    {
        try {	
	        CIMArgument [] inParams = { new CIMArgument("ElementToCheck", new CIMDataType(theElementToCheck.getObjectName()), theElementToCheck) };	        
	        CIMArgument [] outParams = null;        
		 	Object obj = null;
	 	
		 	obj = mWBEMClient.invokeMethod( mCimInstance.getObjectPath(),
		                           			"IsCompatible",
		                            		 inParams,
		                            		 outParams
		                                     );
	
	        // A null result passes the cast and is returned as null. A result of any other type
	        // throws ClassCastException, which the catch below maps like every other failure.
	        return (UnsignedInteger32) obj;
        } catch(Throwable t) {
        	 // Every failure, whether from the call or from the cast, is mapped to the single
        	 // CIM_ERR_FAILED code. The caught Throwable is not chained to it.
        	 throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }	 
    }
 
    /**
     * No setup is done, and the provider handle is not kept.
     */
    public void initialize(ProviderHandle theProviderHandle)
    		throws WBEMException {
    }
    
    
    /**
     * Builds a typed copy of an instance received over WS-Man. First, every non-string property is
     * re-read through the matching get...Value helper and given the same CIM type that its setter
     * uses. That property-converted instance is derived first, and the rebuilt object path is then
     * applied to that result, so the stored instance carries both the typed values and the new
     * keys. Scalar string properties are not in the list. The types here must stay in step with
     * the setters and the getter casts, or a getter will throw ClassCastException.
     */
    private void typeConversion(CIMInstance theCIMInstance){
        // convert properties
        CIMProperty<?> [] cimPropList = {
                new CIMProperty(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(theCIMInstance, CPN_HEIGHT)),
                new CIMProperty(CPN_TYPEOFRACK, CIMDataType.UINT16_T, getUnsignedInteger16Value(theCIMInstance, CPN_TYPEOFRACK)),
                new CIMProperty(CPN_SERVICEPHILOSOPHY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(theCIMInstance, CPN_SERVICEPHILOSOPHY)),
                new CIMProperty(CPN_LOCKPRESENT, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_LOCKPRESENT)),
                new CIMProperty(CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_AUDIBLEALARM)),
                new CIMProperty(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_VISIBLEALARM)),
                new CIMProperty(CPN_SECURITYBREACH, CIMDataType.UINT16_T, getUnsignedInteger16Value(theCIMInstance, CPN_SECURITYBREACH)),
                new CIMProperty(CPN_ISLOCKED, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_ISLOCKED)),
                new CIMProperty(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(theCIMInstance, CPN_REMOVALCONDITIONS)),
                new CIMProperty(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_REMOVABLE)),
                new CIMProperty(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_REPLACEABLE)),
                new CIMProperty(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_HOTSWAPPABLE)),
                new CIMProperty(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(theCIMInstance, CPN_DEPTH)),
                new CIMProperty(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(theCIMInstance, CPN_WIDTH)),
                new CIMProperty(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(theCIMInstance, CPN_WEIGHT)),
                new CIMProperty(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(theCIMInstance, CPN_PACKAGETYPE)),
                new CIMProperty(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_POWEREDON)),
                new CIMProperty(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(theCIMInstance, CPN_MANUFACTUREDATE)),
                new CIMProperty(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(theCIMInstance, CPN_CANBEFRUED)),
                new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(theCIMInstance, CPN_INSTALLDATE)),
                new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(theCIMInstance, CPN_OPERATIONALSTATUS)),
                new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(theCIMInstance, CPN_HEALTHSTATE)),
                new CIMProperty(CPN_SERVICEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(theCIMInstance, CPN_SERVICEDESCRIPTIONS)),
                new CIMProperty(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(theCIMInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
                new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(theCIMInstance, CPN_STATUSDESCRIPTIONS))
        };
        // derive
        CIMInstance tempInst = theCIMInstance.deriveInstance(cimPropList);
        
        //set objectpath
        CIMProperty<?>[] keyProps = {
           	new CIMProperty(CPN_TAG, CIMDataType.STRING_T, getStringValue(theCIMInstance, CPN_TAG)),
           	new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(theCIMInstance, CPN_CREATIONCLASSNAME)),
           	
        };

        // The new path keeps the scheme, host, port, namespace, class name and schema name of the
        // received path. Only the key properties are replaced, with Tag and CreationClassName in
        // the same order as mKeys. A key that is missing from the instance, or is not a String,
        // goes in with a null value.
        CIMObjectPath op = theCIMInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),
                op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty[])keyProps, op.getXmlSchemaName());
            
        //derive
        setCIMInstance(tempInst.deriveInstance(derivedOP));        
    }
    
    /**
     * Reads a REAL32 property that may have arrived as text. Returns the Float as it is, the
     * parsed text, or null when the property is absent or cannot be parsed. It never throws.
     */
    private Float getFloatValue(CIMInstance theCIMInstance, String propertyName){
        Float propertyValue = null;
        // An absent property gives null straight away, without reaching the catch.
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            if(property.getValue() instanceof Float){
                propertyValue = (Float) property.getValue();
            } else {
                try{
                    // A value that is neither Float nor String fails this cast with
                    // ClassCastException, which the catch below also turns into null.
                    String strValue = (String) property.getValue();
                    // Parses decimal text, so "19.5" becomes 19.5f. A null value passes the String
                    // cast but makes the Float constructor throw. Unparsable text throws
                    // NumberFormatException. Both end as null.
                    propertyValue = new Float(strValue);
                } catch(Throwable th){
                    // Conversion failures are only printed. The caller gets null and construction
                    // carries on, so a bad value shows up later as a null from the getter rather
                    // than as an exception.
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a UINT16 property that may have arrived as text. Returns the typed value, the parsed
     * text, or null when the property is absent, out of range or unparsable. It never throws.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance theCIMInstance, String propertyName){
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            if(property.getValue() instanceof UnsignedInteger16){
                propertyValue = (UnsignedInteger16) property.getValue();
            } else {
                try{
                    String strValue = (String) property.getValue();
                    // UnsignedInteger16 rejects text that is not a decimal number or is outside
                    // 0..65535, such as "-1", "65536" or "abc". A null value also throws here. The
                    // catch turns all of these into null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a UINT16 array property. It accepts a typed array, a String[] or a single String.
     * Returns null when the property is absent or any element fails to parse. It never throws.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance theCIMInstance, String propertyName){
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            // An array that is already typed is returned as it is, without checking its elements.
            if(property.getValue() instanceof UnsignedInteger16[]){
                propertyValue = (UnsignedInteger16[]) property.getValue();
            } else {
                try{
                    // Text arrays are converted element by element. An empty String[] gives an
                    // empty UnsignedInteger16[], not null.
                    if(property.getValue() instanceof String[]){
                        String[] strValueArr = (String[]) property.getValue();
                        if(strValueArr != null){
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for(int ndx = 0; ndx < propertyValue.length; ndx++){
                                // If one element fails to parse, the exception leaves the loop and
                                // the catch below makes the whole result null rather than a partly
                                // filled array. Examples are "70000", which is above the unsigned
                                // 16-bit range of 0..65535, or non-numeric text.
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string is taken as a one-element array, so "2" becomes [2]. A
                        // null value also lands here: the String cast passes, but the
                        // UnsignedInteger16 constructor rejects it, so the result is null.
                        String strValue = (String) property.getValue();
                        propertyValue = new UnsignedInteger16[1];
                        propertyValue[0] = new UnsignedInteger16(strValue);
                    }
                } catch(Throwable th){
                    // Any failure inside this block discards the whole array; the result stays
                    // null.
                    th.printStackTrace();
                    propertyValue = null;
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a BOOLEAN property that may have arrived as text. Returns null when the property is
     * absent or holds null; other text that is not "true" reads as FALSE.
     */
    private Boolean getBooleanValue(CIMInstance theCIMInstance, String propertyName){
        Boolean propertyValue = null;
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            if(property.getValue() instanceof Boolean){
                propertyValue = (Boolean) property.getValue();
            } else {
                try{
                    String strValue = (String) property.getValue();
                    // new Boolean(String) never throws. It gives TRUE only for "true" in any letter
                    // case, and FALSE for other text, including "1" and "yes". A null value gives
                    // null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }

    /**
     * Reads a string property. Used only for the key properties that go into the rebuilt object
     * path.
     */
    private String getStringValue(CIMInstance theCIMInstance, String propertyName){
        String propertyValue = null;
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            try{
                // No parsing is done here. A String value is returned as it is; any other type
                // fails the cast and gives null.
                propertyValue = (String) property.getValue();
            } catch(Throwable th){
                th.printStackTrace();
            }
        }
        return propertyValue;
    }

    /**
     * Reads a DATETIME property that may have arrived as text. Returns an absolute datetime, or
     * null when the property is absent, is an interval or is malformed.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance theCIMInstance, String propertyName){
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = theCIMInstance.getProperty(propertyName);
        if(null != property){
            // A CIMDateTimeInterval value is not a CIMDateTimeAbsolute, so it takes the string
            // branch, fails the cast and converts to null.
            if(property.getValue() instanceof CIMDateTimeAbsolute){
                propertyValue = (CIMDateTimeAbsolute) property.getValue();
            } else {
                try{
                    String strValue = (String) property.getValue();
                    // The text must be in CIM datetime form for a point in time. Malformed text,
                    // or text in interval form, throws and gives null.
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch(Throwable th){
                    th.printStackTrace();
                }
            }
        }
        return propertyValue;
    }
    	
}
