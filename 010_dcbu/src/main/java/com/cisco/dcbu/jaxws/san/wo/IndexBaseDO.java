/*
 * Flattens an IndexerBase record into a serializable JAXB value for real-time data links:
 * identifiers, name, category and type codes, a link base, and descriptive device fields.
 * getCatString and getTypeString turn the category and type codes into labels; each computes its
 * answer and also stores it in the matching field. The constructor calls them so that catString
 * and typeString are filled before the object is serialized. getLink builds a URL-like string from
 * the stored link base and the two ids. A second constructor records only an error cause and
 * leaves the rest at their defaults.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.IndexerBase;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

//Real-time Data Link Classes
@XmlType(name = "IndexBase")
@XmlAccessorType(XmlAccessType.FIELD)
public class IndexBaseDO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Category codes that decide how the type code is read. For example, type 3 means VSAN under
     * INVENTORY but ISL under PERFORMANCE.
     */
    public static final int PERFORMANCE = 1, INVENTORY = 2, EVENT = 3;
    public static final int SWITCH = 1, END_DEVICE = 2, VSAN = 3, ISL = 4, ENCLOSURE = 5, VM = 6, MODULE = 7, ZONE = 8, IVR_ZONE = 9,
             LAN_SWITCH = 10, MODULE_SWITCH = 11, SMIS_STORAGE_SYSTEM = 12, SMIS_STORAGE_PORT = 13, SMIS_POOL = 14,
             SMIS_LUN = 15, SMIS_HOST_PORT = 16, SMIS_STORAGE_PROCESSOR = 17;

    // Category of Performance Monitoring Links
    public static final int PM_END_DEVICE = 1, PM_FLOW = 2, PM_ISL = 3;
    long id, dstId;
    /**
     * name, strValue and link start null, like wwn below, while the other text fields start as
     * empty strings.
     */
    String name = null, strValue = null, link = null;
    int category, type;
    String typeString = "", catString = "";
    long identityId;
    String wwn = null;
    String alias = "", ipaddr = "", dscr = "", mulPurpose = "";
    String errorCause = null;
    String serialNumber = "", macAddr = "";
    int scopeType;

    public IndexBaseDO() {
    }

    /**
     * Copies each value from base. Category and type must be set before getLink(category, type)
     * and the two label getters run, since all of them read these fields. typeString ends up
     * holding the whole returned label: category 2 with type 1 stores "Switch:Inventory", and
     * catString stores "Inventory".
     */
    public IndexBaseDO(IndexerBase base) {
        this.id = base.getId();
        this.dstId = base.getDstId();
        this.name = base.getName();
        this.category = base.getCategory();
        this.type = base.getType();

        this.link = base.getLink(this.category, this.type);
        this.catString = getCatString();

        this.identityId = base.getIdentityId();
        this.typeString = getTypeString();
        this.wwn = base.getWwn();

        this.alias = base.getAlias();
        this.ipaddr = base.getIpaddr();
        this.dscr = base.getDscrpt();
        this.mulPurpose = base.getMulPurpose();

        this.serialNumber = base.getSerialNumber();
        this.scopeType = base.getScopeType();
        this.macAddr = base.getMacAddr();
    }

    /**
     * Error-only form: every other field keeps its initializer. So category and type are 0, link
     * is null, and getLink returns "#".
     */
    public IndexBaseDO(String errorCause) {
        this.errorCause = errorCause;
    }

    @Override
    public String toString() {
        // Prints the raw link field, not the URL that getLink builds.
        return "id: " + id + "\tname: " + name + "\tcategory: " + category + "\ttype:" + type + "\tlink: " + link;
    }

    public long getDstId() {
        return this.dstId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return this.id;
    }

    public int getCategory() {
        return this.category;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Picks the label by category first. INVENTORY maps the type through the first switch and
     * appends ":Inventory". EVENT returns "Event" without touching the field. Any other category,
     * including 0, reads the performance type codes and appends ":Performance". A type with no
     * case, such as MODULE, leaves typeString as it was. Example: category 1 with type 2 sets
     * "Flows" and returns "Flows:Performance".
     */
    public String getTypeString() {
        if (this.category == INVENTORY) {
            switch (this.type) {
                case SWITCH:
                    this.typeString = "Switch";
                    break;
                case END_DEVICE:
                    this.typeString = "End Device";
                    break;
                case VSAN:
                    this.typeString = "Vsan";
                    break;
                case ISL:
                    this.typeString = "ISL";
                    break;
                case ENCLOSURE:
                    this.typeString = "Enclosure";
                    break;
                case VM:
                    this.typeString = "VM";
                    break;
                case ZONE:
                    this.typeString = "Zone";
                    break;
                case IVR_ZONE:
                    this.typeString = "IVR Zone";
                    break;
                // LAN switches get the same label as SAN switches.
                case LAN_SWITCH:
                    this.typeString = "Switch";
                    break;
                case MODULE_SWITCH:
                    this.typeString = "Switch Module";
                    break;
                case SMIS_STORAGE_SYSTEM:
                    this.typeString = "Storage System";
                    break;
                case SMIS_STORAGE_PORT:
                    this.typeString = "Storage Port";
                    break;
                case SMIS_POOL:
                    this.typeString = "Storage Pool";
                    break;
                case SMIS_LUN:
                    this.typeString = "Storage Lun";
                    break;
                case SMIS_HOST_PORT:
                    this.typeString = "Storage Host Port";
                    break;
                case SMIS_STORAGE_PROCESSOR:
                    this.typeString = "Storage Processor";
                    break;
            }
            return this.typeString + ":" + "Inventory";
        } else if (this.category == EVENT) {
            return "Event";
        } else {
            switch (this.type) {
                case PM_END_DEVICE:
                    this.typeString = "End Device";
                    break;
                case PM_FLOW:
                    this.typeString = "Flows";
                    break;
                case PM_ISL:
                    this.typeString = "ISL";
                    break;
            }
            return this.typeString + ":" + "Performance";
        }
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public String getStrValue() {
        return this.strValue;
    }

    public String getLink() {
        // A null link gives "#". Otherwise ".do" and the two ids are added as query parameters, so
        // link "x" with id 5 and dstId 7 gives "x.do?dbId=5&dbDstId=7".
        return this.link == null ? "#" : this.link + ".do?dbId=" + this.id + "&dbDstId=" + this.dstId;
    }

    public String getCatString() {
        // Any code other than 1, 2 or 3 maps to an empty string. The result is also stored in
        // catString.
        switch (this.category) {
            case PERFORMANCE:
                this.catString = "Performance";
                break;
            case INVENTORY:
                this.catString = "Inventory";
                break;
            case EVENT:
                this.catString = "Event";
                break;
            default:
                this.catString = "";
        }

        return this.catString;
    }

    public void setCatString(String catString) {
        this.catString = catString;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }

    public String getDscr() {
        return dscr;
    }

    public void setDscr(String dscr) {
        this.dscr = dscr;
    }

    public long getIdentityId() {
        return identityId;
    }

    /**
     * Takes an int and widens it into the long field.
     */
    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public String getMulPurpose() {
        return mulPurpose;
    }

    public void setMulPurpose(String mulPurpose) {
        this.mulPurpose = mulPurpose;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getScopeType() {
        return scopeType;
    }

    public void setScopeType(int scopeType) {
        this.scopeType = scopeType;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }
}
