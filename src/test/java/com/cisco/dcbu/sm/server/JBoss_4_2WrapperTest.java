package com.cisco.dcbu.sm.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.cisco.dcbu.lib.util.jboss_4_2.JBoss_4_2Encrypter;

/**
 * The server's start reads the keystore and truststore passwords that the installer wrote to ssl.properties
 * (UserUtil, through JBoss_4_2Encrypter); the installer and the server read stored passwords back the same way.
 */
public class JBoss_4_2WrapperTest {

    @Test
    public void passwordsTheInstallerStoredReadBack() throws Exception {
        // "pass170" enciphers to bytes that begin with a sign byte, which the stored hex leaves out
        for (String password : new String[] {"changeit", "pass170"}) {
            String stored = JBoss_4_2Encrypter.encrypt(password);
            assertEquals(password, JBoss_4_2Wrapper.decrypt(stored));
            assertEquals(password, JBoss_4_2Encrypter.decrypt(stored));
        }
    }
}
