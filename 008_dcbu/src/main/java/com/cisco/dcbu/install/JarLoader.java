package com.cisco.dcbu.install;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * Class loader for the jars the installer fetches at start, and for a database driver jar.
 * JarLoader.newInstance(urls, parent) is the one that URLClassLoader gives.
 */
public class JarLoader extends URLClassLoader {
    public JarLoader(URL[] urls) {
        super(urls);
    }
}
