package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * A physical chip element.
 */
public interface CIM_Chip extends CIMBaseInterface {

    /**
     * The schema version is a String, so comparing versions compares text.
     */
    String getClassVersion();

    /**
     * Names of the key properties. The comments on setTag and setCreationClassName describe both
     * as parts of the key.
     */
    String[] getKeyPropertyNames();

    /**
     * An enumerated value specifying the physical form of an instance of Chip.
     **/
    void setFormFactor(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This is an enumerated unsigned 16-bit code in the range 0 to 65535, not a count.
     */
    UnsignedInteger16 getFormFactor();

    /**
     * An enumerated value that describes the prerequisites that need to be met for successful
     * removal of this element. If the element's RemovalConditions are 'Not Applicable', then the
     * element is not removable. Conditions to be met include the corresponding element's power
     * state, its operational state, its attachment status, and any dependencies it might have to
     * other elements within the same package or container.
     **/
    void setRemovalConditions(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * This value overlaps with Removable, Replaceable and HotSwappable below. Nothing in this
     * interface keeps them in agreement, so a 'Not Applicable' condition can sit beside Removable
     * set to true.
     */
    UnsignedInteger16 getRemovalConditions();

    /**
     * Boolean that indicates whether the element can be removed.
     **/
    void setRemovable(Boolean val) throws IllegalArgumentException;
    /**
     * The return type is a boxed Boolean and may be null. Unboxing a null into a boolean throws
     * NullPointerException.
     */
    Boolean getRemovable();

    /**
     * Boolean that indicates whether the element can be replaced with a like device.
     **/
    void setReplaceable(Boolean val) throws IllegalArgumentException;
    Boolean getReplaceable();

    /**
     * Boolean that indicates whether the element can be hot swapped.
     **/
    void setHotSwappable(Boolean val) throws IllegalArgumentException;
    Boolean getHotSwappable();

    /**
     * An arbitrary string that uniquely identifies the Chip instance and serves as its key.
     **/
    void setTag(String val) throws IllegalArgumentException;
    String getTag();

    /**
     * A textual description of the object.
     **/
    void setDescription(String val) throws IllegalArgumentException;
    String getDescription();

    /**
     * The inherited CreationClassName serves as a part of the key that is used to identify the
     * instance within the namespace
     **/
    void setCreationClassName(String val) throws IllegalArgumentException;
    String getCreationClassName();

    /**
     * ElementName property is a user-friendly name for the object.
     **/
    void setElementName(String val) throws IllegalArgumentException;
    String getElementName();

    /**
     * The name of the organization responsible for producing the Chip. This organization might be
     * the entity from whom the Element is purchased, but this is not necessarily true.
     **/
    void setManufacturer(String val) throws IllegalArgumentException;
    String getManufacturer();

    /**
     * The name by which the Chip is generally known.
     **/
    void setModel(String val) throws IllegalArgumentException;
    String getModel();

    /**
     * A manufacturer-allocated number used to identify different Chips in a product line. If the
     * SKU is not unique within an organization, then it should be qualified by the Manufacturer
     * property to create a unique ID. If no SKU is available, this property should be set to NULL
     * (or the empty string in the case of datatype string).
     **/
    void setSKU(String val) throws IllegalArgumentException;
    /**
     * As the comment above allows, an absent SKU may come back either as null or as an empty
     * string. Callers need to handle both.
     */
    String getSKU();

    /**
     * A manufacturer-allocated number that can be used to identify an individual Chips. If no
     * SerialNumber is available, this field should be set to NULL (or the empty string in the case
     * of datatype string). Note that SerialNumbers are often numeric or a combination of numeric and
     * alphabetic characters.
     **/
    void setSerialNumber(String val) throws IllegalArgumentException;
    /**
     * An absent serial number may likewise be null or an empty string.
     */
    String getSerialNumber();

    /**
     * A string that indicates the version of the Chip. If not available, it can be left blank or
     * set to NULL.
     **/
    void setVersion(String val) throws IllegalArgumentException;
    String getVersion();

    /**
     * Part Number for the CIM_Chip. If not available, it can be left blank or set to NULL.
     **/
    void setPartNumber(String val) throws IllegalArgumentException;
    String getPartNumber();

    /**
     * Other information that identifies the Chip.
     **/
    void setOtherIdentifyingInfo(String val) throws IllegalArgumentException;
    String getOtherIdentifyingInfo();

    /**
     * If _TRUE_, a device is currently powered.
     **/
    void setPoweredOn(Boolean val) throws IllegalArgumentException;
    /**
     * PoweredOn is a boxed Boolean, so null is a third possible state alongside true and false.
     */
    Boolean getPoweredOn();

    /**
     * Manufacturing date.
     **/
    void setManufactureDate(CIMDateTime val) throws IllegalArgumentException;
    /**
     * In javax.cim a CIMDateTime can be either an absolute time or an interval. Only the absolute
     * form reads as a manufacture date.
     */
    CIMDateTime getManufactureDate();

    /**
     * Vendor specific information for a Chip.
     **/
    void setVendorEquipmentType(String val) throws IllegalArgumentException;
    String getVendorEquipmentType();

    /**
     * Identification data supplied by the customer.
     **/
    void setUserTracking(String val) throws IllegalArgumentException;
    String getUserTracking();

    /**
     * Boolean indicating whether a Chip is FRUable.
     **/
    void setCanBeFRUed(Boolean val) throws IllegalArgumentException;
    Boolean getCanBeFRUed();

    /**
     * A datetime value indicating the date and time when the object was installed. A lack of a value
     * does not indicate that the object is not installed.
     **/
    void setInstallDate(CIMDateTime val) throws IllegalArgumentException;
    CIMDateTime getInstallDate();

    /**
     * A string used to identify the Chip. The Name property defines the label by which the object
     * is known.
     **/
    void setName(String val) throws IllegalArgumentException;
    String getName();

    /**
     * Indicates the current statuses of the element. Various operational statuses are defined.
     **/
    void setOperationalStatus(UnsignedInteger16[] val) throws IllegalArgumentException;
    /**
     * One element can report several statuses at once. Each entry is an unsigned 16-bit code from
     * 0 to 65535.
     */
    UnsignedInteger16[] getOperationalStatus();

    /**
     * StatusDescriptions provides more detailed information corresponding to the OperationalStatus
     * property. If OperationalStatus is 2 (OK), this property should be set to NULL or an empty
     * string. If the OperationalStatus is 3 (Degraded/Warning) or 6 (Error), then this property
     * should provide details on the failure and possible corrective action that might be
     * administered. For example, if there is a media sense failure for an Ethernet Port, a
     * StatusDescription string like "No link beat" might be specified.
     **/
    void setStatusDescriptions(String[] val) throws IllegalArgumentException;
    /**
     * Entries are meant to match OperationalStatus entries. The two arrays are set through
     * separate calls, and nothing here ties their lengths or order together.
     */
    String[] getStatusDescriptions();

    /**
     * A string indicating the current status of the element.
     **/
    void setStatus(String val) throws IllegalArgumentException;
    String getStatus();

    /**
     * Indicates the current health of the element. This attribute expresses the health of this
     * element but not health that's contributed from its containing elements. Various health states
     * are defined.
     **/
    void setHealthState(UnsignedInteger16 val) throws IllegalArgumentException;
    /**
     * HealthState is an unsigned 16-bit code. It is separate from the String Status below, and
     * either one can be set without the other.
     */
    UnsignedInteger16 getHealthState();

    /**
     * InstanceID is an arbitrary string that uniquely identifies the instance.
     **/
    void setInstanceID(String val) throws IllegalArgumentException;
    String getInstanceID();

    /**
     * The Caption property is a short textual description (one-line string) of the object.
     **/
    void setCaption(String val) throws IllegalArgumentException;
    String getCaption();

}
