package com.cisco.dcbu.sm.server.sht;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** SanHealthTool's command line opens a health report only with its passcode. */
public class SanHealthToolTest {
    @Test
    public void wrongPasscodeOpensNothing() throws Exception {
        File zip = File.createTempFile("report", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sht-test.txt"));
        }
        SanHealthTool.main(new String[] { zip.getPath(), "wrong" });
        zip.delete();
        // the tool writes the report's files and its index.html into the working directory
        boolean opened = new File("sht-test.txt").delete();
        if (opened)
            new File("index.html").delete();
        assertFalse("a wrong passcode opened the report", opened);
    }
}
