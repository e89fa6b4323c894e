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
 * Implementation of CIM_Magazine.  This class also extends CIMBase
 * to provide some basic cim object functionality inherited from the smisClient
 */
public class Magazine extends CIMBase implements CIM_Magazine  {

    /**
     * Class Version.
     */
    private static final String        mClassVersion    = "2.6.0";
    /**
     * Key property names.
     */
    private static final String[]     mKeys              = { "Tag",
        "CreationClassName"            };
        /**
         * Property name: PhysicalLabels.
         */
        private static final String CPN_PHYSICALLABELS = "PhysicalLabels";
        /**
         * Property name: LabelStates.
         */
        private static final String CPN_LABELSTATES = "LabelStates";
        /**
         * Property name: LabelFormats.
         */
        private static final String CPN_LABELFORMATS = "LabelFormats";
        /**
         * Property name: LocationType.
         */
        private static final String CPN_LOCATIONTYPE = "LocationType";
        /**
         * Property name: MediaTypesSupported.
         */
        private static final String CPN_MEDIATYPESSUPPORTED = "MediaTypesSupported";
        /**
         * Property name: MediaSizesSupported.
         */
        private static final String CPN_MEDIASIZESSUPPORTED = "MediaSizesSupported";
        /**
         * Property name: MediaCapacity.
         */
        private static final String CPN_MEDIACAPACITY = "MediaCapacity";
        /**
         * Property name: TypeDescriptions.
         */
        private static final String CPN_TYPEDESCRIPTIONS = "TypeDescriptions";
        /**
         * Property name: LocationCoordinates.
         */
        private static final String CPN_LOCATIONCOORDINATES = "LocationCoordinates";
        /**
         * Property name: RemovalConditions.
         */
        private static final String CPN_REMOVALCONDITIONS = "RemovalConditions";
        /**
         * Property name: Removable.
         */
        private static final String CPN_REMOVABLE = "Removable";
        /**
         * Property name: Replaceable.
         */
        private static final String CPN_REPLACEABLE = "Replaceable";
        /**
         * Property name: HotSwappable.
         */
        private static final String CPN_HOTSWAPPABLE = "HotSwappable";
        /**
         * Property name: Height.
         */
        private static final String CPN_HEIGHT = "Height";
        /**
         * Property name: Depth.
         */
        private static final String CPN_DEPTH = "Depth";
        /**
         * Property name: Width.
         */
        private static final String CPN_WIDTH = "Width";
        /**
         * Property name: Weight.
         */
        private static final String CPN_WEIGHT = "Weight";
        /**
         * Property name: PackageType.
         */
        private static final String CPN_PACKAGETYPE = "PackageType";
        /**
         * Property name: OtherPackageType.
         */
        private static final String CPN_OTHERPACKAGETYPE = "OtherPackageType";
        /**
         * Property name: VendorCompatibilityStrings.
         */
        private static final String CPN_VENDORCOMPATIBILITYSTRINGS = "VendorCompatibilityStrings";
        /**
         * Property name: Tag.
         */
        private static final String CPN_TAG = "Tag";
        /**
         * Property name: Description.
         */
        private static final String CPN_DESCRIPTION = "Description";
        /**
         * Property name: CreationClassName.
         */
        private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
        /**
         * Property name: ElementName.
         */
        private static final String CPN_ELEMENTNAME = "ElementName";
        /**
         * Property name: Manufacturer.
         */
        private static final String CPN_MANUFACTURER = "Manufacturer";
        /**
         * Property name: Model.
         */
        private static final String CPN_MODEL = "Model";
        /**
         * Property name: SKU.
         */
        private static final String CPN_SKU = "SKU";
        /**
         * Property name: SerialNumber.
         */
        private static final String CPN_SERIALNUMBER = "SerialNumber";
        /**
         * Property name: Version.
         */
        private static final String CPN_VERSION = "Version";
        /**
         * Property name: PartNumber.
         */
        private static final String CPN_PARTNUMBER = "PartNumber";
        /**
         * Property name: OtherIdentifyingInfo.
         */
        private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
        /**
         * Property name: PoweredOn.
         */
        private static final String CPN_POWEREDON = "PoweredOn";
        /**
         * Property name: ManufactureDate.
         */
        private static final String CPN_MANUFACTUREDATE = "ManufactureDate";
        /**
         * Property name: VendorEquipmentType.
         */
        private static final String CPN_VENDOREQUIPMENTTYPE = "VendorEquipmentType";
        /**
         * Property name: UserTracking.
         */
        private static final String CPN_USERTRACKING = "UserTracking";
        /**
         * Property name: CanBeFRUed.
         */
        private static final String CPN_CANBEFRUED = "CanBeFRUed";
        /**
         * Property name: InstallDate.
         */
        private static final String CPN_INSTALLDATE = "InstallDate";
        /**
         * Property name: Name.
         */
        private static final String CPN_NAME = "Name";
        /**
         * Property name: OperationalStatus.
         */
        private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
        /**
         * Property name: StatusDescriptions.
         */
        private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
        /**
         * Property name: Status.
         */
        private static final String CPN_STATUS = "Status";
        /**
         * Property name: HealthState.
         */
        private static final String CPN_HEALTHSTATE = "HealthState";
        /**
         * Property name: InstanceID.
         */
        private static final String CPN_INSTANCEID = "InstanceID";
        /**
         * Property name: Caption.
         */
        private static final String CPN_CAPTION = "Caption";

        /**
         * Constructor.
         *
         * @param   aWBEMClient    Client to use in manipulating objects.
         * @param   aInstance      Instance to create instance for.
         */
        public Magazine(WBEMClient aWBEMClient, CIMInstance aInstance) {
            // The client is recognized only by the text of its toString. Any client whose string
            // form contains "WSManClient" takes the conversion branch. Every other client has its
            // instance stored as delivered, so its values keep whatever types that client
            // produced. aWBEMClient must not be null, because toString is called on it.
            super(aWBEMClient, aInstance);
            // If the client being used is the WSManClient, run the type conversion,
            // since property values may arrive as strings.
            if (aWBEMClient.toString().contains("WSManClient")){
                // convert the data types in the instance
                typeConversion(aInstance);
            } else {
                // Otherwise, the cim instance can be set directly
                setCIMInstance(aInstance);
            }
        }
        /**
         * Return the version of the CIM class.
         *
         * @return  Class Version.
         */
        public String getClassVersion( ) {
            // Returns the fixed string "2.6.0", the same for every instance.
            return mClassVersion;
        }
        /**
         * Retrieves key property names.
         *
         * @return  property names.
         */
        public String[] getKeyPropertyNames( ) {
            // Returns the shared static array itself, so a caller that writes into it changes the
            // key names for every instance. These names must stay in step with the keyProps that
            // typeConversion puts into the object path.
            return mKeys;
        }
        /**
         * Set the value of the property: PhysicalLabels.
         *
         * @param   aPhysicalLabels  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setPhysicalLabels(String[] aPhysicalLabels)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aPhysicalLabels == null) {
                // Null is rejected before anything is stored, so no setter in this class can clear
                // a property to null.
                throw new IllegalArgumentException();
            }

            // The CIM type constant must match the class of the value passed: STRING_ARRAY_T goes
            // with String[].
            setPropertyValue(CPN_PHYSICALLABELS,
                    CIMDataType.STRING_ARRAY_T,
                    aPhysicalLabels);
        }
        /**
         * Retrieve the value of the property: PhysicalLabels.
         *
         * @return  Value for the property.
         * @see #setPhysicalLabels
         */
        public String[] getPhysicalLabels( ) {
            // Reads straight from mCimInstance and returns null when the property is absent or
            // holds no value. The cast throws ClassCastException when the stored value has another
            // type. That happens when a client that bypasses typeConversion delivered this
            // property as something other than String[].
            return ((String[])mCimInstance.
                    getPropertyValue(CPN_PHYSICALLABELS));
        }
        /**
         * Set the value of the property: LabelStates.
         *
         * @param   aLabelStates  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setLabelStates(UnsignedInteger16[] aLabelStates)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aLabelStates == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_LABELSTATES,
                    CIMDataType.UINT16_ARRAY_T,
                    aLabelStates);
        }
        /**
         * Retrieve the value of the property: LabelStates.
         *
         * @return  Value for the property.
         * @see #setLabelStates
         */
        public UnsignedInteger16[] getLabelStates( ) {
            // On the conversion path this value comes from getUnsignedInteger16ArrValue, so a
            // single text value from the source appears here as a one-element array.
            return ((UnsignedInteger16[])mCimInstance.
                    getPropertyValue(CPN_LABELSTATES));
        }
        /**
         * Set the value of the property: LabelFormats.
         *
         * @param   aLabelFormats  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setLabelFormats(UnsignedInteger16[] aLabelFormats)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aLabelFormats == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_LABELFORMATS,
                    CIMDataType.UINT16_ARRAY_T,
                    aLabelFormats);
        }
        /**
         * Retrieve the value of the property: LabelFormats.
         *
         * @return  Value for the property.
         * @see #setLabelFormats
         */
        public UnsignedInteger16[] getLabelFormats( ) {
            return ((UnsignedInteger16[])mCimInstance.
                    getPropertyValue(CPN_LABELFORMATS));
        }
        /**
         * Set the value of the property: LocationType.
         *
         * @param   aLocationType  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setLocationType(UnsignedInteger16 aLocationType)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aLocationType == null) {
                throw new IllegalArgumentException();
            }

            // The range 0 to 65535 is already enforced when the UnsignedInteger16 argument is
            // built, so no range check is needed here.
            setPropertyValue(CPN_LOCATIONTYPE,
                    CIMDataType.UINT16_T,
                    aLocationType);
        }
        /**
         * Retrieve the value of the property: LocationType.
         *
         * @return  Value for the property.
         * @see #setLocationType
         */
        public UnsignedInteger16 getLocationType( ) {
            // After conversion this is null when the source text could not be parsed, not only
            // when the property was absent.
            return ((UnsignedInteger16)mCimInstance.
                    getPropertyValue(CPN_LOCATIONTYPE));
        }
        /**
         * Set the value of the property: MediaTypesSupported.
         *
         * @param   aMediaTypesSupported  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setMediaTypesSupported(UnsignedInteger16[] aMediaTypesSupported)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aMediaTypesSupported == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_MEDIATYPESSUPPORTED,
                    CIMDataType.UINT16_ARRAY_T,
                    aMediaTypesSupported);
        }
        /**
         * Retrieve the value of the property: MediaTypesSupported.
         *
         * @return  Value for the property.
         * @see #setMediaTypesSupported
         */
        public UnsignedInteger16[] getMediaTypesSupported( ) {
            return ((UnsignedInteger16[])mCimInstance.
                    getPropertyValue(CPN_MEDIATYPESSUPPORTED));
        }
        /**
         * Set the value of the property: MediaSizesSupported.
         *
         * @param   aMediaSizesSupported  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setMediaSizesSupported(Float[] aMediaSizesSupported)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aMediaSizesSupported == null) {
                throw new IllegalArgumentException();
            }

            // REAL32_ARRAY_T goes with Float[], the same class getFloatArrValue produces on the
            // conversion path.
            setPropertyValue(CPN_MEDIASIZESSUPPORTED,
                    CIMDataType.REAL32_ARRAY_T,
                    aMediaSizesSupported);
        }
        /**
         * Retrieve the value of the property: MediaSizesSupported.
         *
         * @return  Value for the property.
         * @see #setMediaSizesSupported
         */
        public Float[] getMediaSizesSupported( ) {
            return ((Float[])mCimInstance.
                    getPropertyValue(CPN_MEDIASIZESSUPPORTED));
        }
        /**
         * Set the value of the property: MediaCapacity.
         *
         * @param   aMediaCapacity  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setMediaCapacity(UnsignedInteger32 aMediaCapacity)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aMediaCapacity == null) {
                throw new IllegalArgumentException();
            }

            // MediaCapacity is the only 32-bit property. It pairs UINT32_T with UnsignedInteger32,
            // which typeConversion also produces through getUnsignedInteger32Value.
            setPropertyValue(CPN_MEDIACAPACITY,
                    CIMDataType.UINT32_T,
                    aMediaCapacity);
        }
        /**
         * Retrieve the value of the property: MediaCapacity.
         *
         * @return  Value for the property.
         * @see #setMediaCapacity
         */
        public UnsignedInteger32 getMediaCapacity( ) {
            return ((UnsignedInteger32)mCimInstance.
                    getPropertyValue(CPN_MEDIACAPACITY));
        }
        /**
         * Set the value of the property: TypeDescriptions.
         *
         * @param   aTypeDescriptions  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setTypeDescriptions(String[] aTypeDescriptions)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aTypeDescriptions == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_TYPEDESCRIPTIONS,
                    CIMDataType.STRING_ARRAY_T,
                    aTypeDescriptions);
        }
        /**
         * Retrieve the value of the property: TypeDescriptions.
         *
         * @return  Value for the property.
         * @see #setTypeDescriptions
         */
        public String[] getTypeDescriptions( ) {
            return ((String[])mCimInstance.
                    getPropertyValue(CPN_TYPEDESCRIPTIONS));
        }
        /**
         * Set the value of the property: LocationCoordinates.
         *
         * @param   aLocationCoordinates  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setLocationCoordinates(String aLocationCoordinates)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aLocationCoordinates == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_LOCATIONCOORDINATES,
                    CIMDataType.STRING_T,
                    aLocationCoordinates);
        }
        /**
         * Retrieve the value of the property: LocationCoordinates.
         *
         * @return  Value for the property.
         * @see #setLocationCoordinates
         */
        public String getLocationCoordinates( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_LOCATIONCOORDINATES));
        }
        /**
         * Set the value of the property: RemovalConditions.
         *
         * @param   aRemovalConditions  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setRemovalConditions(UnsignedInteger16 aRemovalConditions)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aRemovalConditions == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_REMOVALCONDITIONS,
                    CIMDataType.UINT16_T,
                    aRemovalConditions);
        }
        /**
         * Retrieve the value of the property: RemovalConditions.
         *
         * @return  Value for the property.
         * @see #setRemovalConditions
         */
        public UnsignedInteger16 getRemovalConditions( ) {
            return ((UnsignedInteger16)mCimInstance.
                    getPropertyValue(CPN_REMOVALCONDITIONS));
        }
        /**
         * Set the value of the property: Removable.
         *
         * @param   aRemovable  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setRemovable(Boolean aRemovable)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aRemovable == null) {
                throw new IllegalArgumentException();
            }

            // Only TRUE or FALSE can be stored through this setter. After conversion, the getter
            // also returns FALSE for source text other than "true", not null.
            setPropertyValue(CPN_REMOVABLE,
                    CIMDataType.BOOLEAN_T,
                    aRemovable);
        }
        /**
         * Retrieve the value of the property: Removable.
         *
         * @return  Value for the property.
         * @see #setRemovable
         */
        public Boolean getRemovable( ) {
            // On the conversion path, a property that is present but has no value reads back as
            // FALSE, because getBooleanValue turns null text into FALSE.
            return ((Boolean)mCimInstance.
                    getPropertyValue(CPN_REMOVABLE));
        }
        /**
         * Set the value of the property: Replaceable.
         *
         * @param   aReplaceable  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setReplaceable(Boolean aReplaceable)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aReplaceable == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_REPLACEABLE,
                    CIMDataType.BOOLEAN_T,
                    aReplaceable);
        }
        /**
         * Retrieve the value of the property: Replaceable.
         *
         * @return  Value for the property.
         * @see #setReplaceable
         */
        public Boolean getReplaceable( ) {
            return ((Boolean)mCimInstance.
                    getPropertyValue(CPN_REPLACEABLE));
        }
        /**
         * Set the value of the property: HotSwappable.
         *
         * @param   aHotSwappable  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setHotSwappable(Boolean aHotSwappable)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aHotSwappable == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_HOTSWAPPABLE,
                    CIMDataType.BOOLEAN_T,
                    aHotSwappable);
        }
        /**
         * Retrieve the value of the property: HotSwappable.
         *
         * @return  Value for the property.
         * @see #setHotSwappable
         */
        public Boolean getHotSwappable( ) {
            return ((Boolean)mCimInstance.
                    getPropertyValue(CPN_HOTSWAPPABLE));
        }
        /**
         * Set the value of the property: Height.
         *
         * @param   aHeight  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setHeight(Float aHeight)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aHeight == null) {
                throw new IllegalArgumentException();
            }

            // REAL32_T goes with Float. A Double would not match this type constant.
            setPropertyValue(CPN_HEIGHT,
                    CIMDataType.REAL32_T,
                    aHeight);
        }
        /**
         * Retrieve the value of the property: Height.
         *
         * @return  Value for the property.
         * @see #setHeight
         */
        public Float getHeight( ) {
            // After conversion this is null when the source text was not a number.
            return ((Float)mCimInstance.
                    getPropertyValue(CPN_HEIGHT));
        }
        /**
         * Set the value of the property: Depth.
         *
         * @param   aDepth  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setDepth(Float aDepth)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aDepth == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_DEPTH,
                    CIMDataType.REAL32_T,
                    aDepth);
        }
        /**
         * Retrieve the value of the property: Depth.
         *
         * @return  Value for the property.
         * @see #setDepth
         */
        public Float getDepth( ) {
            return ((Float)mCimInstance.
                    getPropertyValue(CPN_DEPTH));
        }
        /**
         * Set the value of the property: Width.
         *
         * @param   aWidth  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setWidth(Float aWidth)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aWidth == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_WIDTH,
                    CIMDataType.REAL32_T,
                    aWidth);
        }
        /**
         * Retrieve the value of the property: Width.
         *
         * @return  Value for the property.
         * @see #setWidth
         */
        public Float getWidth( ) {
            return ((Float)mCimInstance.
                    getPropertyValue(CPN_WIDTH));
        }
        /**
         * Set the value of the property: Weight.
         *
         * @param   aWeight  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setWeight(Float aWeight)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aWeight == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_WEIGHT,
                    CIMDataType.REAL32_T,
                    aWeight);
        }
        /**
         * Retrieve the value of the property: Weight.
         *
         * @return  Value for the property.
         * @see #setWeight
         */
        public Float getWeight( ) {
            return ((Float)mCimInstance.
                    getPropertyValue(CPN_WEIGHT));
        }
        /**
         * Set the value of the property: PackageType.
         *
         * @param   aPackageType  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setPackageType(UnsignedInteger16 aPackageType)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aPackageType == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_PACKAGETYPE,
                    CIMDataType.UINT16_T,
                    aPackageType);
        }
        /**
         * Retrieve the value of the property: PackageType.
         *
         * @return  Value for the property.
         * @see #setPackageType
         */
        public UnsignedInteger16 getPackageType( ) {
            return ((UnsignedInteger16)mCimInstance.
                    getPropertyValue(CPN_PACKAGETYPE));
        }
        /**
         * Set the value of the property: OtherPackageType.
         *
         * @param   aOtherPackageType  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setOtherPackageType(String aOtherPackageType)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aOtherPackageType == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_OTHERPACKAGETYPE,
                    CIMDataType.STRING_T,
                    aOtherPackageType);
        }
        /**
         * Retrieve the value of the property: OtherPackageType.
         *
         * @return  Value for the property.
         * @see #setOtherPackageType
         */
        public String getOtherPackageType( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_OTHERPACKAGETYPE));
        }
        /**
         * Set the value of the property: VendorCompatibilityStrings.
         *
         * @param   aVendorCompatibilityStrings  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setVendorCompatibilityStrings(String[] aVendorCompatibilityStrings)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aVendorCompatibilityStrings == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS,
                    CIMDataType.STRING_ARRAY_T,
                    aVendorCompatibilityStrings);
        }
        /**
         * Retrieve the value of the property: VendorCompatibilityStrings.
         *
         * @return  Value for the property.
         * @see #setVendorCompatibilityStrings
         */
        public String[] getVendorCompatibilityStrings( ) {
            return ((String[])mCimInstance.
                    getPropertyValue(CPN_VENDORCOMPATIBILITYSTRINGS));
        }
        /**
         * Set the value of the property: Tag.
         *
         * @param   aTag  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setTag(String aTag)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aTag == null) {
                throw new IllegalArgumentException();
            }

            // Tag is one of the two key properties in mKeys. This changes the value stored in the
            // instance, and typeConversion builds the object path keys from the same property.
            setPropertyValue(CPN_TAG,
                    CIMDataType.STRING_T,
                    aTag);
        }
        /**
         * Retrieve the value of the property: Tag.
         *
         * @return  Value for the property.
         * @see #setTag
         */
        public String getTag( ) {
            // On the conversion path Tag is not in the converted property list. It is read only to
            // build the path key, so this returns the value as the source delivered it.
            return ((String)mCimInstance.
                    getPropertyValue(CPN_TAG));
        }
        /**
         * Set the value of the property: Description.
         *
         * @param   aDescription  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setDescription(String aDescription)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aDescription == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_DESCRIPTION,
                    CIMDataType.STRING_T,
                    aDescription);
        }
        /**
         * Retrieve the value of the property: Description.
         *
         * @return  Value for the property.
         * @see #setDescription
         */
        public String getDescription( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_DESCRIPTION));
        }
        /**
         * Set the value of the property: CreationClassName.
         *
         * @param   aCreationClassName  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setCreationClassName(String aCreationClassName)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aCreationClassName == null) {
                throw new IllegalArgumentException();
            }

            // CreationClassName is the other key property in mKeys, so it carries the same
            // relationship to the object path as Tag.
            setPropertyValue(CPN_CREATIONCLASSNAME,
                    CIMDataType.STRING_T,
                    aCreationClassName);
        }
        /**
         * Retrieve the value of the property: CreationClassName.
         *
         * @return  Value for the property.
         * @see #setCreationClassName
         */
        public String getCreationClassName( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_CREATIONCLASSNAME));
        }
        /**
         * Set the value of the property: ElementName.
         *
         * @param   aElementName  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setElementName(String aElementName)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aElementName == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_ELEMENTNAME,
                    CIMDataType.STRING_T,
                    aElementName);
        }
        /**
         * Retrieve the value of the property: ElementName.
         *
         * @return  Value for the property.
         * @see #setElementName
         */
        public String getElementName( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_ELEMENTNAME));
        }
        /**
         * Set the value of the property: Manufacturer.
         *
         * @param   aManufacturer  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setManufacturer(String aManufacturer)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aManufacturer == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_MANUFACTURER,
                    CIMDataType.STRING_T,
                    aManufacturer);
        }
        /**
         * Retrieve the value of the property: Manufacturer.
         *
         * @return  Value for the property.
         * @see #setManufacturer
         */
        public String getManufacturer( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_MANUFACTURER));
        }
        /**
         * Set the value of the property: Model.
         *
         * @param   aModel  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setModel(String aModel)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aModel == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_MODEL,
                    CIMDataType.STRING_T,
                    aModel);
        }
        /**
         * Retrieve the value of the property: Model.
         *
         * @return  Value for the property.
         * @see #setModel
         */
        public String getModel( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_MODEL));
        }
        /**
         * Set the value of the property: SKU.
         *
         * @param   aSKU  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setSKU(String aSKU)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aSKU == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_SKU,
                    CIMDataType.STRING_T,
                    aSKU);
        }
        /**
         * Retrieve the value of the property: SKU.
         *
         * @return  Value for the property.
         * @see #setSKU
         */
        public String getSKU( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_SKU));
        }
        /**
         * Set the value of the property: SerialNumber.
         *
         * @param   aSerialNumber  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setSerialNumber(String aSerialNumber)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aSerialNumber == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_SERIALNUMBER,
                    CIMDataType.STRING_T,
                    aSerialNumber);
        }
        /**
         * Retrieve the value of the property: SerialNumber.
         *
         * @return  Value for the property.
         * @see #setSerialNumber
         */
        public String getSerialNumber( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_SERIALNUMBER));
        }
        /**
         * Set the value of the property: Version.
         *
         * @param   aVersion  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setVersion(String aVersion)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aVersion == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_VERSION,
                    CIMDataType.STRING_T,
                    aVersion);
        }
        /**
         * Retrieve the value of the property: Version.
         *
         * @return  Value for the property.
         * @see #setVersion
         */
        public String getVersion( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_VERSION));
        }
        /**
         * Set the value of the property: PartNumber.
         *
         * @param   aPartNumber  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setPartNumber(String aPartNumber)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aPartNumber == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_PARTNUMBER,
                    CIMDataType.STRING_T,
                    aPartNumber);
        }
        /**
         * Retrieve the value of the property: PartNumber.
         *
         * @return  Value for the property.
         * @see #setPartNumber
         */
        public String getPartNumber( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_PARTNUMBER));
        }
        /**
         * Set the value of the property: OtherIdentifyingInfo.
         *
         * @param   aOtherIdentifyingInfo  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setOtherIdentifyingInfo(String aOtherIdentifyingInfo)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aOtherIdentifyingInfo == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_OTHERIDENTIFYINGINFO,
                    CIMDataType.STRING_T,
                    aOtherIdentifyingInfo);
        }
        /**
         * Retrieve the value of the property: OtherIdentifyingInfo.
         *
         * @return  Value for the property.
         * @see #setOtherIdentifyingInfo
         */
        public String getOtherIdentifyingInfo( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_OTHERIDENTIFYINGINFO));
        }
        /**
         * Set the value of the property: PoweredOn.
         *
         * @param   aPoweredOn  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setPoweredOn(Boolean aPoweredOn)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aPoweredOn == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_POWEREDON,
                    CIMDataType.BOOLEAN_T,
                    aPoweredOn);
        }
        /**
         * Retrieve the value of the property: PoweredOn.
         *
         * @return  Value for the property.
         * @see #setPoweredOn
         */
        public Boolean getPoweredOn( ) {
            return ((Boolean)mCimInstance.
                    getPropertyValue(CPN_POWEREDON));
        }
        /**
         * Set the value of the property: ManufactureDate.
         *
         * @param   aManufactureDate  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setManufactureDate(CIMDateTime aManufactureDate)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aManufactureDate == null) {
                throw new IllegalArgumentException();
            }

            // Any CIMDateTime is accepted here, including an interval. typeConversion, by
            // contrast, only produces CIMDateTimeAbsolute.
            setPropertyValue(CPN_MANUFACTUREDATE,
                    CIMDataType.DATETIME_T,
                    aManufactureDate);
        }
        /**
         * Retrieve the value of the property: ManufactureDate.
         *
         * @return  Value for the property.
         * @see #setManufactureDate
         */
        public CIMDateTime getManufactureDate( ) {
            // The return type is the CIMDateTime base class, so both absolute values from
            // conversion and any subclass stored through the setter pass this cast.
            return ((CIMDateTime)mCimInstance.
                    getPropertyValue(CPN_MANUFACTUREDATE));
        }
        /**
         * Set the value of the property: VendorEquipmentType.
         *
         * @param   aVendorEquipmentType  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setVendorEquipmentType(String aVendorEquipmentType)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aVendorEquipmentType == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_VENDOREQUIPMENTTYPE,
                    CIMDataType.STRING_T,
                    aVendorEquipmentType);
        }
        /**
         * Retrieve the value of the property: VendorEquipmentType.
         *
         * @return  Value for the property.
         * @see #setVendorEquipmentType
         */
        public String getVendorEquipmentType( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_VENDOREQUIPMENTTYPE));
        }
        /**
         * Set the value of the property: UserTracking.
         *
         * @param   aUserTracking  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setUserTracking(String aUserTracking)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aUserTracking == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_USERTRACKING,
                    CIMDataType.STRING_T,
                    aUserTracking);
        }
        /**
         * Retrieve the value of the property: UserTracking.
         *
         * @return  Value for the property.
         * @see #setUserTracking
         */
        public String getUserTracking( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_USERTRACKING));
        }
        /**
         * Set the value of the property: CanBeFRUed.
         *
         * @param   aCanBeFRUed  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setCanBeFRUed(Boolean aCanBeFRUed)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aCanBeFRUed == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_CANBEFRUED,
                    CIMDataType.BOOLEAN_T,
                    aCanBeFRUed);
        }
        /**
         * Retrieve the value of the property: CanBeFRUed.
         *
         * @return  Value for the property.
         * @see #setCanBeFRUed
         */
        public Boolean getCanBeFRUed( ) {
            return ((Boolean)mCimInstance.
                    getPropertyValue(CPN_CANBEFRUED));
        }
        /**
         * Set the value of the property: InstallDate.
         *
         * @param   aInstallDate  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setInstallDate(CIMDateTime aInstallDate)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aInstallDate == null) {
                throw new IllegalArgumentException();
            }

            // Same rule as ManufactureDate: any CIMDateTime is accepted here, while conversion
            // yields only absolute values.
            setPropertyValue(CPN_INSTALLDATE,
                    CIMDataType.DATETIME_T,
                    aInstallDate);
        }
        /**
         * Retrieve the value of the property: InstallDate.
         *
         * @return  Value for the property.
         * @see #setInstallDate
         */
        public CIMDateTime getInstallDate( ) {
            return ((CIMDateTime)mCimInstance.
                    getPropertyValue(CPN_INSTALLDATE));
        }
        /**
         * Set the value of the property: Name.
         *
         * @param   aName  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setName(String aName)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aName == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_NAME,
                    CIMDataType.STRING_T,
                    aName);
        }
        /**
         * Retrieve the value of the property: Name.
         *
         * @return  Value for the property.
         * @see #setName
         */
        public String getName( ) {
            // Name is not a key in mKeys, so setting it leaves the object path keys unchanged by
            // typeConversion's rules.
            return ((String)mCimInstance.
                    getPropertyValue(CPN_NAME));
        }
        /**
         * Set the value of the property: OperationalStatus.
         *
         * @param   aOperationalStatus  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setOperationalStatus(UnsignedInteger16[] aOperationalStatus)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aOperationalStatus == null) {
                throw new IllegalArgumentException();
            }

            // UINT16_ARRAY_T goes with UnsignedInteger16[]. A single status must still be passed
            // as a one-element array.
            setPropertyValue(CPN_OPERATIONALSTATUS,
                    CIMDataType.UINT16_ARRAY_T,
                    aOperationalStatus);
        }
        /**
         * Retrieve the value of the property: OperationalStatus.
         *
         * @return  Value for the property.
         * @see #setOperationalStatus
         */
        public UnsignedInteger16[] getOperationalStatus( ) {
            // After conversion, a single text value from the source reads back as a one-element
            // array.
            return ((UnsignedInteger16[])mCimInstance.
                    getPropertyValue(CPN_OPERATIONALSTATUS));
        }
        /**
         * Set the value of the property: StatusDescriptions.
         *
         * @param   aStatusDescriptions  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setStatusDescriptions(String[] aStatusDescriptions)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aStatusDescriptions == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_STATUSDESCRIPTIONS,
                    CIMDataType.STRING_ARRAY_T,
                    aStatusDescriptions);
        }
        /**
         * Retrieve the value of the property: StatusDescriptions.
         *
         * @return  Value for the property.
         * @see #setStatusDescriptions
         */
        public String[] getStatusDescriptions( ) {
            return ((String[])mCimInstance.
                    getPropertyValue(CPN_STATUSDESCRIPTIONS));
        }
        /**
         * Set the value of the property: Status.
         *
         * @param   aStatus  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setStatus(String aStatus)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aStatus == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_STATUS,
                    CIMDataType.STRING_T,
                    aStatus);
        }
        /**
         * Retrieve the value of the property: Status.
         *
         * @return  Value for the property.
         * @see #setStatus
         */
        public String getStatus( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_STATUS));
        }
        /**
         * Set the value of the property: HealthState.
         *
         * @param   aHealthState  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setHealthState(UnsignedInteger16 aHealthState)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aHealthState == null) {
                throw new IllegalArgumentException();
            }

            // A single UnsignedInteger16, not an array, matching the UINT16_T that typeConversion
            // uses for HealthState.
            setPropertyValue(CPN_HEALTHSTATE,
                    CIMDataType.UINT16_T,
                    aHealthState);
        }
        /**
         * Retrieve the value of the property: HealthState.
         *
         * @return  Value for the property.
         * @see #setHealthState
         */
        public UnsignedInteger16 getHealthState( ) {
            return ((UnsignedInteger16)mCimInstance.
                    getPropertyValue(CPN_HEALTHSTATE));
        }
        /**
         * Set the value of the property: InstanceID.
         *
         * @param   aInstanceID  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setInstanceID(String aInstanceID)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aInstanceID == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_INSTANCEID,
                    CIMDataType.STRING_T,
                    aInstanceID);
        }
        /**
         * Retrieve the value of the property: InstanceID.
         *
         * @return  Value for the property.
         * @see #setInstanceID
         */
        public String getInstanceID( ) {
            // InstanceID is a plain string property here and not part of mKeys, so it plays no
            // part in the rebuilt object path.
            return ((String)mCimInstance.
                    getPropertyValue(CPN_INSTANCEID));
        }
        /**
         * Set the value of the property: Caption.
         *
         * @param   aCaption  New value for the property.
         * @throws  IllegalArgumentException  If parameters are <code>null</code>.
         */
        public void setCaption(String aCaption)
        throws IllegalArgumentException {
            //  Validate parameter(s).
            if (aCaption == null) {
                throw new IllegalArgumentException();
            }

            setPropertyValue(CPN_CAPTION,
                    CIMDataType.STRING_T,
                    aCaption);
        }
        /**
         * Retrieve the value of the property: Caption.
         *
         * @return  Value for the property.
         * @see #setCaption
         */
        public String getCaption( ) {
            return ((String)mCimInstance.
                    getPropertyValue(CPN_CAPTION));
        }
        
        /**
         * Provider initialization hook for this instance.
         *
         * @param   aClientHandle  Handle of the provider.
         * @throws  WBEMException if initialization of this object fails.
         */
        public void initialize(ProviderHandle aClientHandle) throws WBEMException {
            // No need to do anything for this class.
        }
        
    /**
     * Converts string-typed property values and key properties of the instance
     * to their CIM data types and stores the derived instance.
     */
    private void typeConversion(CIMInstance aInstance) {
        
        // Only the non-string and string-array properties are listed here; scalar string values
        // need no parsing.
        // Each value comes from a helper that takes either the already-typed value or its text
        // form. A property missing from the source instance still gets an entry, with a null
        // value, since every helper returns null when getProperty finds nothing. Parse failures
        // inside the helpers are printed and not rethrown, so a malformed value never stops the
        // constructor. The CIM type given with each entry must agree with the class the helper
        // returns, for example UINT16_ARRAY_T with UnsignedInteger16[] and REAL32_T with Float.
        CIMProperty<?>[] propList = {
              new CIMProperty<UnsignedInteger16[]>(CPN_LABELSTATES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(aInstance, CPN_LABELSTATES)),
              new CIMProperty<UnsignedInteger16[]>(CPN_LABELFORMATS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(aInstance, CPN_LABELFORMATS)),
              new CIMProperty<UnsignedInteger16>(CPN_LOCATIONTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aInstance, CPN_LOCATIONTYPE)),
              new CIMProperty<UnsignedInteger16[]>(CPN_MEDIATYPESSUPPORTED, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(aInstance, CPN_MEDIATYPESSUPPORTED)),
              new CIMProperty<Float[]>(CPN_MEDIASIZESSUPPORTED, CIMDataType.REAL32_ARRAY_T, getFloatArrValue(aInstance, CPN_MEDIASIZESSUPPORTED)),
              new CIMProperty<UnsignedInteger32>(CPN_MEDIACAPACITY, CIMDataType.UINT32_T, getUnsignedInteger32Value(aInstance, CPN_MEDIACAPACITY)),
              new CIMProperty<UnsignedInteger16>(CPN_REMOVALCONDITIONS, CIMDataType.UINT16_T, getUnsignedInteger16Value(aInstance, CPN_REMOVALCONDITIONS)),
              new CIMProperty<Boolean>(CPN_REMOVABLE, CIMDataType.BOOLEAN_T, getBooleanValue(aInstance, CPN_REMOVABLE)),
              new CIMProperty<Boolean>(CPN_REPLACEABLE, CIMDataType.BOOLEAN_T, getBooleanValue(aInstance, CPN_REPLACEABLE)),
              new CIMProperty<Boolean>(CPN_HOTSWAPPABLE, CIMDataType.BOOLEAN_T, getBooleanValue(aInstance, CPN_HOTSWAPPABLE)),
              new CIMProperty<Float>(CPN_HEIGHT, CIMDataType.REAL32_T, getFloatValue(aInstance, CPN_HEIGHT)),
              new CIMProperty<Float>(CPN_DEPTH, CIMDataType.REAL32_T, getFloatValue(aInstance, CPN_DEPTH)),
              new CIMProperty<Float>(CPN_WIDTH, CIMDataType.REAL32_T, getFloatValue(aInstance, CPN_WIDTH)),
              new CIMProperty<Float>(CPN_WEIGHT, CIMDataType.REAL32_T, getFloatValue(aInstance, CPN_WEIGHT)),
              new CIMProperty<UnsignedInteger16>(CPN_PACKAGETYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aInstance, CPN_PACKAGETYPE)),
              new CIMProperty<Boolean>(CPN_POWEREDON, CIMDataType.BOOLEAN_T, getBooleanValue(aInstance, CPN_POWEREDON)),
              new CIMProperty<CIMDateTimeAbsolute>(CPN_MANUFACTUREDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(aInstance, CPN_MANUFACTUREDATE)),
              new CIMProperty<Boolean>(CPN_CANBEFRUED, CIMDataType.BOOLEAN_T, getBooleanValue(aInstance, CPN_CANBEFRUED)),
              new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(aInstance, CPN_INSTALLDATE)),
              new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(aInstance, CPN_OPERATIONALSTATUS)),
              new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aInstance, CPN_HEALTHSTATE)),
              new CIMProperty<String[]>(CPN_PHYSICALLABELS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aInstance, CPN_PHYSICALLABELS)),
              new CIMProperty<String[]>(CPN_TYPEDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aInstance, CPN_TYPEDESCRIPTIONS)),
              new CIMProperty<String[]>(CPN_VENDORCOMPATIBILITYSTRINGS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aInstance, CPN_VENDORCOMPATIBILITYSTRINGS)),
              new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aInstance, CPN_STATUSDESCRIPTIONS)) };
        // Properties are converted first and the object path second. The rebuilt path is then
        // applied to this intermediate instance, so the stored instance carries both the converted
        // values and the converted keys.
        CIMInstance tempInst = aInstance.deriveInstance(propList);
        // handle path conversion
        CIMProperty<?>[] keyProps = {
                new CIMProperty<String>(CPN_TAG, CIMDataType.STRING_T, getStringValue(aInstance, CPN_TAG)),
                new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(aInstance, CPN_CREATIONCLASSNAME)) };
        // The source path supplies everything but the keys: scheme, host, port, namespace, class
        // name and XML schema name are copied unchanged from it.
        CIMObjectPath op = aInstance.getObjectPath();
        // The keys placed in the path are Tag and CreationClassName, the same two names as mKeys,
        // read through getStringValue. If either is absent or not a String, it goes into the path
        // with a null value.
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), 
                keyProps, op.getXmlSchemaName());
        
        // The new path is applied to tempInst, not to aInstance, so the converted property values
        // built above are kept.
        CIMInstance inst = tempInst.deriveInstance(derivedOP);
       
        // On the conversion path this is the only call that stores an instance, so the getters
        // read the converted values and never the raw text.
        setCIMInstance(inst);
    }
    
    /**
     * An UnsignedInteger16[] value is returned as it is. A String[] is parsed element by element,
     * and a single String is wrapped into a one-element array: "4" becomes [4], and {"2", "3"}
     * becomes [2, 3]. Each element must be decimal text from 0 to 65535. Text outside that range,
     * such as "70000" or "-1", throws inside the UnsignedInteger16 constructor; the exception is
     * only printed and the result is null. A value of any other type fails the String cast and
     * likewise gives null. Returns null when the property is absent.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance aInstance, String aPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16[]) {
              propertyValue = (UnsignedInteger16[])property.getValue();
           } else {
              try {
            	 if (property.getValue() instanceof String[]) {
            	    String[] strValueArr = (String[])property.getValue();
                    if (strValueArr != null) {
                       propertyValue = new UnsignedInteger16[strValueArr.length];
                       for (int ndx=0; ndx < propertyValue.length; ndx++) {
                          // The try wraps the whole loop, so the first element that fails to parse
                          // ends the loop.
                          propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                       }
                    }
                 } else {
            	    String strValue = (String)property.getValue();
                    // A single value is wrapped so the result always has the array type that
                    // UINT16_ARRAY_T expects. For example, "2" becomes a one-element array holding
                    // 2.
                    propertyValue = new UnsignedInteger16[1];
                    propertyValue[0] = new UnsignedInteger16(strValue);
                 }
              } catch (Throwable th) {
                 // The exception goes to standard error only, and the result is null.
                 th.printStackTrace();
                 propertyValue = null;
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * This is the scalar form of the conversion above. An UnsignedInteger16 passes through, and a
     * String is parsed as decimal text from 0 to 65535. Out-of-range or non-numeric text, a null
     * value, and any other type all leave null after the exception is printed, since parsing null
     * text also throws.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aInstance, String aPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof UnsignedInteger16) {
              propertyValue = (UnsignedInteger16)property.getValue();
           } else {
              try {
            	 String strValue = (String)property.getValue();
                 propertyValue = new UnsignedInteger16(strValue);
              } catch (Throwable th) {
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * Works like the UnsignedInteger16 array helper, but each element is parsed with new Float.
     * That accepts text such as "1.5", "2e3" or "NaN". Text that is not a number throws
     * NumberFormatException, which is printed and not rethrown. A single String becomes a
     * one-element array, so "0.5" gives [0.5].
     */
    private Float[] getFloatArrValue(CIMInstance aInstance, String aPropName) {
        Float[] propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof Float[]) {
              propertyValue = (Float[])property.getValue();
           } else {
              try {
                 if (property.getValue() instanceof String[]) {
             	    String[] strValueArr = (String[])property.getValue();
                    if (strValueArr != null) {
                       propertyValue = new Float[strValueArr.length];
                       for (int ndx=0; ndx < propertyValue.length; ndx++) {
                          propertyValue[ndx] = new Float(strValueArr[ndx]);
                       }
                    }
                 } else {
                    String strValue = (String)property.getValue();
                    propertyValue = new Float[1];
                    propertyValue[0] = new Float(strValue);
                 }
              } catch (Throwable th) {
                 th.printStackTrace();
                 propertyValue = null;
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * The text must be decimal from 0 to 4294967295. "4294967296" or "-1" throws, is printed, and
     * leaves null. A null value also ends as null, because parsing null text throws.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance aInstance, String aPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof UnsignedInteger32) {
              propertyValue = (UnsignedInteger32)property.getValue();
           } else {
              try {
            	 String strValue = (String)property.getValue();
                 propertyValue = new UnsignedInteger32(strValue);
              } catch (Throwable th) {
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * new Boolean never throws on text. "true" in any letter case, such as "TRUE", gives TRUE.
     * Every other text, including "yes" and "1", gives FALSE. A property that is present but has no
     * value comes back null, as does an absent property or a value that is neither Boolean nor
     * String.
     */
    private Boolean getBooleanValue(CIMInstance aInstance, String aPropName) {
        Boolean propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof Boolean) {
              propertyValue = (Boolean)property.getValue();
           } else {
              try {
            	 String strValue = (String)property.getValue();
                 propertyValue = (null == strValue) ? null : new Boolean(strValue);
              } catch (Throwable th) {
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * A Float passes through, and text is parsed by new Float, so "3.25" gives 3.25. A null value
     * makes the parse throw NullPointerException, and non-numeric text throws
     * NumberFormatException. Both are printed and leave null.
     */
    private Float getFloatValue(CIMInstance aInstance, String aPropName) {
        Float propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof Float) {
              propertyValue = (Float)property.getValue();
           } else {
              try {
            	 String strValue = (String)property.getValue();
                 propertyValue = new Float(strValue);
              } catch (Throwable th) {
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * No parsing is done here, only a cast. A value that is not a String, such as a number, throws
     * ClassCastException, which is printed and leaves null. This helper is used only for the two
     * key properties of the object path.
     */
    private String getStringValue(CIMInstance aInstance, String aPropName) {
        String propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           try {
        	  propertyValue = (String)property.getValue();
           } catch (Throwable th) {
              th.printStackTrace();
           }
        }
        return propertyValue;
    }
    
    /**
     * The text must be in absolute CIM datetime form. Interval text or any other text throws in
     * the CIMDateTimeAbsolute constructor, is printed, and leaves null. A value already of type
     * CIMDateTimeAbsolute passes through unchanged.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance aInstance, String aPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?>  property = aInstance.getProperty(aPropName);
        if (null != property) {
           if (property.getValue() instanceof CIMDateTimeAbsolute) {
              propertyValue = (CIMDateTimeAbsolute)property.getValue();
           } else {
              try {
            	 String strValue = (String)property.getValue();
                 propertyValue = new CIMDateTimeAbsolute(strValue);
              } catch (Throwable th) {
                 th.printStackTrace();
              }
           }
        }
        return propertyValue;
    }
    
    /**
     * Invokes the extrinsic method IsCompatible on this instance's object path with ElementToCheck
     * as its input argument, and returns the method's return value as an UnsignedInteger32. Every
     * failure becomes a new WBEMException with CIM_ERR_FAILED, so callers see that code alone and
     * not the original error or its cause. This covers a WBEMException raised by the client, a
     * ClassCastException when the return value has another type, and a NullPointerException.
     */
    public UnsignedInteger32 isCompatible(CIMObjectPath pElementToCheck) throws WBEMException {
        try {
        	
            // Set up parameter values
            CIMArgument<?>[] inParams = { new CIMArgument<CIMObjectPath>("ElementToCheck", new CIMDataType(pElementToCheck.getObjectName()), pElementToCheck) };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // Invoke the extrinsic method.
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "IsCompatible", inParams, outParams);
            // A null return value passes this cast and is returned as null.
            return (UnsignedInteger32) obj;
        } catch( Throwable t ) {
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }
    }
