package com.cisco.dcbu.install;

/**
 * Launcher that runs Boot with the "-sht" option appended to the given arguments.
 */
public class SHBoot {

    public static void main(String... strings) throws Exception {
        // The extra slot puts "-sht" last, after all given arguments.
        String[] args = new String[strings.length + 1];
        System.arraycopy(strings, 0, args, 0, strings.length);
        args[strings.length] = "-sht";
        Boot.main(args);
    }
}
