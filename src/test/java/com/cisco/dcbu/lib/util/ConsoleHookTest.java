/*
 * Points the client install directory at a new temporary folder. It then calls two private
 * ConsoleHook methods in order: the first must create debug.properties there, and the second must
 * delete it again, because none existed before.
 */
package com.cisco.dcbu.lib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;

public class ConsoleHookTest {

    /** With no debug.properties before the command, the permission written for it is gone afterwards. */
    @Test
    public void permissionWrittenWhereNoneWasIsRemovedAfterTheCommand() throws Exception {
        File root = Files.createTempDirectory("hook").toFile();
        ClientCache.setInstallDir(root.getPath());
        File perm = new File(root, "debug.properties");
        ConsoleHook console = new ConsoleHook();
        call(console, "enableLocalDebug");
        assertTrue(perm.isFile());
        call(console, "rollbackDebug");
        assertFalse(perm.exists());
        root.delete();
    }

    /**
     * The methods are not public, so setAccessible lifts the access check before each one is
     * invoked with no arguments.
     */
    private static void call(ConsoleHook console, String name) throws Exception {
        Method m = ConsoleHook.class.getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(console);
    }
}
