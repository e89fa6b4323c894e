package com.cisco.dcbu.lib.ui;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.Test;

/** The text that the error dialogs show for an exception. */
public class UtilTest {

    /** A message longer than 120 characters with no space to wrap at is shown whole. */
    @Test
    public void longMessageWithoutSpacesIsShownWhole() {
        String name = "x".repeat(130);
        assertEquals("IO: " + name + "\n", Util.getErrorMessage(new IOException(name)));
    }
}
