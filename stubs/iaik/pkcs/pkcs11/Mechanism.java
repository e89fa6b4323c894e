// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** A PKCS#11 mechanism, named by its standard mechanism number. */
public class Mechanism {

    private final long mechanismCode;

    protected Mechanism(long mechanismCode) {
        this.mechanismCode = mechanismCode;
    }

    public static Mechanism get(long mechanismCode) {
        return new Mechanism(mechanismCode);
    }

    public long getMechanismCode() {
        return mechanismCode;
    }

    public String toString() {
        return "mechanism 0x" + Long.toHexString(mechanismCode);
    }
}
