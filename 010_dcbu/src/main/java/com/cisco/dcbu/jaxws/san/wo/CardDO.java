/*
 * Describes one module (card) in a switch's hardware inventory, built on the shared inventory
 * fields of HwInventoryComponentDO; the constructors fill those fields and pass the MODULE
 * inventory type. After the base fields are set, the vendor type array is reduced to a model type
 * number through FRUConstants. Most queries about ports, supervisors and interface types then pass
 * that number back to FRUConstants. The raw DMM state number becomes a DmmStateType at
 * construction, and the Card-based constructor unpacks a Card model into the full constructor.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="Card")
@XmlAccessorType(XmlAccessType.FIELD)
public class CardDO extends HwInventoryComponentDO implements Serializable {

    private int modelType;
    private int adminStatus;
    private int operStatus;
    private String resetReason;
    private long statusLastChangeTime;
    private int powerAdminStatus;
    private int powerOperStatus;
    private int powerCurrent;

    private DmmStateType dmmState;

    /**
     * Each constant carries an explicit number; both getType lookups throw
     * IllegalArgumentException when nothing matches, instead of returning a default.
     */
    public enum DmmStateType {
        NotAvail(0),
        Enabled(1),
        Disabled(2);

        private int value;
        DmmStateType( int value ) {
            this.value = value;
        }
        public int value() {
            return value;
        }
        public static final DmmStateType getType(int value) {
            for( DmmStateType t : values() ) {
                if( t.value == value ) {
                    return t;
                }
            }
            throw new IllegalArgumentException( "Invalid type value:"+value );
        }

        /**
         * Name lookup ignores case, so "enabled" yields Enabled; a null name never matches
         * equalsIgnoreCase and ends in the exception with the text "Invalid type name:null".
         */
        public static final DmmStateType getType(String typeName) {
            for( DmmStateType t : values() ) {
                if( t.name().equalsIgnoreCase( typeName ) ) {
                    return t;
                }
            }
            throw new IllegalArgumentException( "Invalid type name:"+typeName );
        }
    }


    /**
     * Constructor used by JaxWs
     */
    protected CardDO() { /* empty body */ }

    /**
     * Full constructor. In this parameter list model comes before mfg, but the super call receives
     * mfg before model, so callers must follow this constructor's order.
     */
    public CardDO( PKIf swPK, int phyIndex, int[] vendorType, int slot, String name, String hwRev,
                        String fwRev, String swRev, String serialNum, String model, String mfg,
                        String assetId, int adminStatus, int operStatus, String statusDescr,
                        String resetReason, long changeTime, int powerAdminStatus, int powerOperStatus,
                        int current, int dmmState, long lastScanTime ) {

        super(swPK, phyIndex, name, vendorType, HwInventoryType.MODULE.value(), slot, hwRev,
                    fwRev, swRev, serialNum, mfg, model, assetId, statusDescr, "n/a", lastScanTime);

        // Reads the inherited vendorType after super has run; when it is null or empty, modelType
        // keeps its default of 0, and every FRUConstants query on this card is made with 0.
        if( this.vendorType != null && this.vendorType.length != 0 )
            this.modelType = FRUConstants.getModuleType( this.vendorType );

        this.adminStatus = adminStatus;
        this.operStatus = operStatus;
        this.resetReason = resetReason;
        this.statusLastChangeTime = changeTime;

        this.powerAdminStatus = powerAdminStatus;
        this.powerOperStatus = powerOperStatus;
        this.powerCurrent = current;

        // Any DMM value other than 0, 1 or 2, for example 3, makes getType throw, so the whole
        // construction fails.
        this.dmmState = DmmStateType.getType( dmmState );

        this.lastScanTime = lastScanTime;
    }

    /**
     * Unpacks each Card property into the full constructor in its parameter order; a null card
     * throws NullPointerException at the first getter.
     */
    public CardDO( Card card ) {
        this( card.getSwitchPK(),
                card.getPhysicalIndex(),
                card.getVendorType(),
                card.getSlotId(),
                card.getName(),
                card.getHardwareRevision(),
                card.getFirmwareRevision(),
                card.getSoftwareRevision(),
                card.getSerialNumber(),
                card.getModelName(),
                card.getManufacturer(),
                card.getAssetId(),
                card.getAdminStatus(),
                card.getOperStatus(),
                card.getStatusDescr(),
                card.getResetReason(),
                card.getStatusLastChangeTime(),
                card.getPowerAdminStatus(),
                card.getPowerOperStatus(),
                card.getPowerCurrent(),
                card.getDmmState(),
                card.getLastScanTime() );
    }

    public String toString() {
        // Example: relativePosition 3, model M, name N, software S and operStatus 2 give "slot 3 M
        // N S up status last change time: " followed by the raw number; any operStatus other than
        // 2 prints down.
        return new StringBuffer("slot ").append(relativePosition).append(" ").
                append(getModelName()).append(" ").append(name).append(" ").
                append(softwareRevision).append(" ").
                append( (operStatus == 2 ? "up" : "down") ).
                append(" status last change time: ").append( statusLastChangeTime ).toString();
    }

    /**
     * True only when the DMM state is Disabled; NotAvail and Enabled both give false, while
     * isDmmReady4Set below is true only for Enabled.
     */
    public boolean isDmmReady() {
        return this.dmmState == DmmStateType.Disabled;
    }

    public boolean isDmmReady4Set() {
        return this.dmmState == DmmStateType.Enabled;
    }

    public int getNumPorts() {
        return FRUConstants.getNumPorts(modelType);
    }

    public int getNumEthPorts() {
        return FRUConstants.getNumEthPorts(modelType);
    }

    /**
     * Makes the same FRUConstants.getNumEthPorts call as getNumEthPorts, so the two always return
     * the same count.
     */
    public int getNumGigEPorts() {
        return FRUConstants.getNumEthPorts(modelType);
    }

    public boolean hasEthernetPorts() {
        return FRUConstants.hasEthernetPorts(modelType);
    }
    public boolean hasSup() {
        return FRUConstants.hasSup(modelType);
    }
    public boolean isSup2() {
        return FRUConstants.isSup2(modelType);
    }

    public boolean isMixedCard() {
        return FRUConstants.isMixedCard(modelType);
    }

    /**
     * Returns the interface type of the i-th port on the card.
     */
    public int getIfType(int port) {
        // The port number goes straight to FRUConstants along with the model type; no range check
        // is made here.
        return FRUConstants.getPortIfType(modelType, port);
    }

    /**
     * Determines the interface type of a type of card
     */
    public int getIfType() {
        return FRUConstants.getIfType(modelType);
    }

    public int getAdminStatus() {
        return adminStatus;
    }

    public void setAdminStatus(int adminStatus) {
        this.adminStatus = adminStatus;
    }

    public DmmStateType getDmmState() {
        return dmmState;
    }

    public void setDmmState( DmmStateType dmmState ) {
        this.dmmState = dmmState;
    }

    public int getModelType() {
        return modelType;
    }

    /**
     * Changing modelType changes the answer of every FRUConstants-backed query above, since none
     * of them caches a result.
     */
    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(int operStatus) {
        this.operStatus = operStatus;
    }

    public int getPowerAdminStatus() {
        return powerAdminStatus;
    }

    public void setPowerAdminStatus(int powerAdminStatus) {
        this.powerAdminStatus = powerAdminStatus;
    }

    public int getPowerCurrent() {
        return powerCurrent;
    }

    public void setPowerCurrent(int powerCurrent) {
        this.powerCurrent = powerCurrent;
    }

    public int getPowerOperStatus() {
        return powerOperStatus;
    }

    public void setPowerOperStatus(int powerOperStatus) {
        this.powerOperStatus = powerOperStatus;
    }

    public String getResetReason() {
        return resetReason;
    }

    public void setResetReason(String resetReason) {
        this.resetReason = resetReason;
    }

    public long getStatusLastChangeTime() {
        return statusLastChangeTime;
    }

    public void setStatusLastChangeTime(long statusLastChangeTime) {
        this.statusLastChangeTime = statusLastChangeTime;
    }
}
