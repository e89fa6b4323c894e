// Stand-in for iaik.pkcs.pkcs11 (a Java wrapper of native PKCS#11 smart-card modules), which no registry here serves: only the members this program calls.
package iaik.pkcs.pkcs11.wrapper;

/** Mechanism numbers of the PKCS#11 standard that this program uses. */
public interface PKCS11Constants {

    long CKM_RSA_PKCS_KEY_PAIR_GEN = 0x00000000L;

    long CKM_RSA_PKCS = 0x00000001L;
}
