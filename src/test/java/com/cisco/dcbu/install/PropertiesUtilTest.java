/*
 * Writes an install.conf_bak in which mds.dm.version is a bare key, with no separator or value.
 * updateProperties then copies it to install.conf with that key set to 6.3(1). The copy must keep
 * the other line unchanged and write the bare key as "key = value".
 */
package com.cisco.dcbu.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installers rewrite install.conf and server.properties from a copy with updateProperties.
 */
public class PropertiesUtilTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void keyWrittenWithoutValueIsUpdated() throws Exception {
        File in = dir.newFile("install.conf_bak");
        Files.write(in.toPath(), "mds.nmsRoot = /opt/dcm/fm\nmds.dm.version\n".getBytes(StandardCharsets.US_ASCII));
        File out = new File(dir.getRoot(), "install.conf");

        assertTrue(PropertiesUtil.updateProperties(in.getPath(), out.getPath(), new String[] {"mds.dm.version"},
                new String[] {"6.3(1)"}, true));

        // The text is compared exactly, so the spacing around "=" and the final newline both
        // count.
        assertEquals("mds.nmsRoot = /opt/dcm/fm\nmds.dm.version = 6.3(1)\n",
                new String(Files.readAllBytes(out.toPath()), StandardCharsets.US_ASCII));
    }
}
