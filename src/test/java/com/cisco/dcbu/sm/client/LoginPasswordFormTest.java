package com.cisco.dcbu.sm.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import com.cisco.dcbu.lib.util.StringEncrypter;

/**
 * The rule the server login rests on: the client sends the password in the form the installer and
 * the user admin store it in (DESede with the program key), and the server compares the two forms.
 */
public class LoginPasswordFormTest {

    @Test
    public void samePasswordGivesTheStoredFormAndAWrongOneDoesNot() throws Exception {
        String stored = StringEncrypter.DESedeEncrypt("admin123");   // as UserUtil stores it
        assertEquals(stored, ClientController.encrypt("admin123"));
        assertEquals(stored, ClientController.encrypt("admin123"));
        assertNotEquals(stored, ClientController.encrypt("admin124"));
        assertNotEquals(stored, ClientController.encrypt("Admin123"));
        assertNotEquals(stored, "admin123");
        // the server side reads tokens and stored secrets back the same way
        assertEquals("admin123", StringEncrypter.decryptString("DESede", ClientController.encrypt("admin123")));
        assertEquals("admin123", ClientController.decrypt(stored));
    }
}
