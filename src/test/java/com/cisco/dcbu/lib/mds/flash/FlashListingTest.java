/*
 * Parses one two-line dir listing with FlashFile and again with FlashFileRow, whose parseResults
 * each turn the text into file entries with a name and a length.
 */
package com.cisco.dcbu.lib.mds.flash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The switch's "dir" listing as the flash file dialog and the flash files table read it.
 */
public class FlashListingTest {

    /**
     * 3221225472 is above Integer.MAX_VALUE (2147483647), so the size survives only if it is
     * parsed as a long.
     */
    private static final String LISTING = "    3221225472    Jan 05 10:20:30 2010  big.bin\n"
            + "        1024    Feb 06 11:21:31 2011  small.txt\n";

    @Test
    public void filesOfTwoGigabytesOrMoreAreListedWithTheirSize() {
        FlashFile tree = new FlashFile("bootflash:");
        FlashFile.MDSFile[] files = tree.parseResults(LISTING, tree.getFile(), null).files;
        assertEquals(2, files.length);
        assertEquals(3221225472L, files[0].length());
        assertEquals("small.txt", files[1].getName());

        FlashFileRow row = new FlashFileRow("sup-local", "bootflash:", null);
        FlashFileRow.MDSFile[] rows = row.parseResults(LISTING, row.getFile(), null).files;
        assertEquals(2, rows.length);
        assertEquals(3221225472L, rows[0].length());
    }
}
