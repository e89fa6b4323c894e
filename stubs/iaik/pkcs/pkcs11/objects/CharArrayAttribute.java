// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.objects;

/** An attribute of a token object that holds characters. */
public class CharArrayAttribute {

    private char[] value;

    public CharArrayAttribute() {
    }

    public char[] getCharArrayValue() {
        return value;
    }

    public void setCharArrayValue(char[] value) {
        this.value = value;
    }

    public String toString() {
        return value == null ? "<NULL_PTR>" : new String(value);
    }
}
