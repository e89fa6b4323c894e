// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** What a slot tells about itself. */
public class SlotInfo {

    private final boolean tokenPresent;

    SlotInfo(boolean tokenPresent) {
        this.tokenPresent = tokenPresent;
    }

    public boolean isTokenPresent() {
        return tokenPresent;
    }
}
