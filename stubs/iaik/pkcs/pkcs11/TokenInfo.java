// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** What a token tells about itself. */
public class TokenInfo {

    private final String manufacturerID;
    private final String model;
    private final String serialNumber;
    private final Version hardwareVersion;
    private final Version firmwareVersion;
    private final long minPinLen;
    private final long maxPinLen;
    private final long totalPublicMemory;
    private final long freePublicMemory;
    private final long totalPrivateMemory;
    private final long freePrivateMemory;

    /**
     * Stores each value exactly as passed; the IAIK class instead fills these fields from the
     * native token-info structure that the PKCS#11 module reports.
     */
    TokenInfo(String manufacturerID, String model, String serialNumber, Version hardwareVersion,
            Version firmwareVersion, long minPinLen, long maxPinLen, long totalPublicMemory, long freePublicMemory,
            long totalPrivateMemory, long freePrivateMemory) {
        this.manufacturerID = manufacturerID;
        this.model = model;
        this.serialNumber = serialNumber;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.minPinLen = minPinLen;
        this.maxPinLen = maxPinLen;
        this.totalPublicMemory = totalPublicMemory;
        this.freePublicMemory = freePublicMemory;
        this.totalPrivateMemory = totalPrivateMemory;
        this.freePrivateMemory = freePrivateMemory;
    }

    public String getManufacturerID() {
        return manufacturerID;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Version getHardwareVersion() {
        return hardwareVersion;
    }

    public Version getFirmwareVersion() {
        return firmwareVersion;
    }

    public long getMinPinLen() {
        return minPinLen;
    }

    public long getMaxPinLen() {
        return maxPinLen;
    }

    public long getTotalPublicMemory() {
        return totalPublicMemory;
    }

    public long getFreePublicMemory() {
        return freePublicMemory;
    }

    public long getTotalPrivateMemory() {
        return totalPrivateMemory;
    }

    public long getFreePrivateMemory() {
        return freePrivateMemory;
    }
}
