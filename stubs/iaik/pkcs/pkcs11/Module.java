// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

import java.io.File;
import java.io.IOException;

/**
 * A native PKCS#11 module (a smart-card reader's driver library). This stand-in has no native
 * bridge, so no module can be loaded: getInstance always fails, as with a missing driver.
 */
public class Module {

    private final String moduleName;

    private Module(String moduleName) {
        this.moduleName = moduleName;
    }

    public static Module getInstance(String pkcs11ModuleName) throws IOException {
        if (pkcs11ModuleName == null || !new File(pkcs11ModuleName).exists()) {
            throw new IOException("PKCS#11 module not found: " + pkcs11ModuleName);
        }
        throw new IOException("PKCS#11 module cannot be loaded (no native wrapper): " + pkcs11ModuleName);
    }

    public void initialize(Object initArgs) throws TokenException {
        throw notLoaded();
    }

    public Slot[] getSlotList(boolean withTokenPresent) throws TokenException {
        throw notLoaded();
    }

    public Slot waitForSlotEvent(boolean dontBlock, Object reserved) throws TokenException {
        throw notLoaded();
    }

    public void finalize() throws Throwable {
    }

    public String toString() {
        return "PKCS#11 module " + moduleName;
    }

    private TokenException notLoaded() {
        return new TokenException("PKCS#11 module not loaded: " + moduleName);
    }
}
