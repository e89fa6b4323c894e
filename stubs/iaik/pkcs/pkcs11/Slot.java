// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11;

/** A reader slot of a module; only a loaded module hands these out. */
public class Slot {

    private final long slotID;

    Slot(long slotID) {
        this.slotID = slotID;
    }

    public long getSlotID() {
        return slotID;
    }

    public SlotInfo getSlotInfo() throws TokenException {
        throw new TokenException("no reader in slot " + slotID);
    }

    public Token getToken() throws TokenException {
        return null;
    }
}
