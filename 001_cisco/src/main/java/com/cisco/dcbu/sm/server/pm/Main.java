/*
 * Command-line entry that maps start or debugstart plus a second argument onto PM.main's collect
 * command, adding -debug for debugstart.
 */
package com.cisco.dcbu.sm.server.pm;

/**
 * Usage: Main [start|debugstart] swwn
 */
public class Main {

    public static void main(String[] argv) {

        if (argv.length > 0) {
            if (argv[0].equals("start")) {
                PM.main( new String[] { "collect", argv[1] });
            }
            else if (argv[0].equals("debugstart")) {
                PM.main(new String[] { "collect", argv[1], "-debug" });
            }
        }
    }
}
