package com.cisco.nm.lib;

/**
 * Debug output of the graph library. Output is off unless the system property
 * "nm.debug" is set; its value is the lowest level that is printed (default 0).
 * A message without a level is printed whenever output is on.
 */
public final class Debug {
    private static final String LEVEL = System.getProperty("nm.debug");
    private static final boolean ENABLED = LEVEL != null;
    private static final int MIN_LEVEL = parseLevel(LEVEL);

    private Debug() {
    }

    private static int parseLevel(String s) {
        try {
            return s == null || s.length() == 0 ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void println(String msg) {
        if (ENABLED)
            System.err.println(msg);
    }

    public static void println(int level, String msg) {
        if (ENABLED && level >= MIN_LEVEL)
            System.err.println(msg);
    }

    public static void println(Throwable t) {
        if (ENABLED)
            t.printStackTrace();
    }
}
