// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** What a session tells about itself. */
public class SessionInfo {

    private final long deviceError;

    SessionInfo(long deviceError) {
        this.deviceError = deviceError;
    }

    public long getDeviceError() {
        return deviceError;
    }
}
