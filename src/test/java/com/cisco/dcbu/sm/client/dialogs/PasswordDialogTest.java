/*
 * Calls the password dialog's Apply check, passwordConfirmed, directly and expects it to throw
 * with a given message. Fields are filled by index through the _values array. Privacy is ticked
 * and given matching privacy passwords, and then a mismatched and a too short authentication
 * password must each still be refused. The dialog is disposed in a finally block whatever the
 * outcome.
 */
package com.cisco.dcbu.sm.client.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

/** The checks the password dialog runs on Apply before anything is sent to the switch. */
public class PasswordDialogTest {

    private static void type(PasswordDialog d, int field, String text) {
        ((JTextComponent) d._values[field]).setText(text);
    }

    private static void assertRefused(PasswordDialog d, String message) {
        try {
            d.passwordConfirmed();
            fail("accepted");
        } catch (Exception ex) {
            assertEquals(message, ex.getMessage());
        }
    }

    @Test
    public void withPrivacyTickedTheNewAuthenticationPasswordIsStillChecked() {
        PasswordDialog d = new PasswordDialog((JFrame) null,
                new SnmpPeer[] { new SnmpPeer(InetAddress.getLoopbackAddress()) }, new HashMap());
        try {
            d._privLevel.doClick();   // authentication is ticked from the start
            type(d, PasswordDialog.NEW_PRIVPWD, "privpass1");
            type(d, PasswordDialog.CONFIRM_PRIVPWD, "privpass1");

            type(d, PasswordDialog.NEW_AUTHPWD, "authpass1");
            type(d, PasswordDialog.CONFIRM_AUTHPWD, "authpass2");
            // Both values have nine characters, so only the mismatch can cause this refusal.
            assertRefused(d, "Passwords do not match");

            type(d, PasswordDialog.NEW_AUTHPWD, "auth1");
            type(d, PasswordDialog.CONFIRM_AUTHPWD, "auth1");
            // The two values now match but have five characters, fewer than the eight the message
            // asks for.
            assertRefused(d, "Password needs to be at least 8 characters long");
        } finally {
            d.dispose();
        }
    }
}
