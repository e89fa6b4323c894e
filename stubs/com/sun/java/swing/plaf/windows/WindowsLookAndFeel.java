// Stand-in for com.sun.java.swing.plaf.windows (the Windows look and feel, which JDKs carry only on Windows), which no registry here serves: only the members this program calls.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/** Where the JDK has no Windows look and feel, the program gets the cross-platform one under this name. */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    private static final long serialVersionUID = 1L;

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "Cross-platform look and feel standing in for the Windows one";
    }
}
