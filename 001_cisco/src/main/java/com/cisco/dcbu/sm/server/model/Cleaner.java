/*
 * A thread named "ShutdownHook" that, when run, closes the file stream it was given and drops any
 * IOException from close.
 */
package com.cisco.dcbu.sm.server.model;

import java.io.FileOutputStream;
import java.io.IOException;

class Cleaner extends Thread {
    FileOutputStream _fos;

    Cleaner(FileOutputStream fos) {
        super("ShutdownHook");
        _fos = fos;
    }

    public void run() {
        try {
            _fos.close();
        } catch(IOException ex) {
        }
    }
}
