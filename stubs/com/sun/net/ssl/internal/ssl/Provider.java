// Stand-in for com.sun.net.ssl.internal.ssl (the JSSE provider class of older JDKs), which no registry here serves: only the members this program calls.
package com.sun.net.ssl.internal.ssl;

/**
 * The JDK's own JSSE provider is installed already; this one carries its name, so that adding it
 * changes nothing and TLS keeps going through the JDK.
 */
public final class Provider extends java.security.Provider {

    private static final long serialVersionUID = 1L;

    public Provider() {
        super("SunJSSE", "1.0", "JDK JSSE provider (installed by the JDK itself)");
    }
}
