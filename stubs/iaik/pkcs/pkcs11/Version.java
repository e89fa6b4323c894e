// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** A major.minor version number of a token's hardware or firmware. */
public class Version {

    private final byte major;
    private final byte minor;

    Version(byte major, byte minor) {
        this.major = major;
        this.minor = minor;
    }

    public byte getMajor() {
        return major;
    }

    public byte getMinor() {
        return minor;
    }

    public String toString() {
        return (major & 0xff) + "." + (minor & 0xff);
    }
}
