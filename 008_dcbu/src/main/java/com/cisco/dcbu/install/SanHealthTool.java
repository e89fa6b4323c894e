/*
 * Starts the installer wizard with null arguments, printing a line after preInstall returns.
 */
package com.cisco.dcbu.install;

public class SanHealthTool {
    public static void main(String... args) throws Exception {
        SanHealthInstaller installer = new SanHealthInstaller(null);
        installer.preInstall();
        
        System.out.println("exiting preinstall");
    }
}
