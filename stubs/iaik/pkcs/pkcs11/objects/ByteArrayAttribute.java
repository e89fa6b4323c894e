// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** An attribute of a token object that holds bytes. */
public class ByteArrayAttribute {

    private byte[] value;

    public ByteArrayAttribute() {
    }

    public byte[] getByteArrayValue() {
        return value;
    }

    public void setByteArrayValue(byte[] value) {
        this.value = value;
    }

    public String toString() {
        return value == null ? "<NULL_PTR>" : new String(value);
    }
}
