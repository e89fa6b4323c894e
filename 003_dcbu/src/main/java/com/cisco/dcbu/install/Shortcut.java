/*
 * Builds, refreshes and removes Windows .lnk shortcut files for the client tools, the server
 * properties file and the uninstaller. Each get*Links method returns a flat array of triples: the
 * link path under the desktop or start menu folder, the target batch or properties file, and the
 * description text. The create methods walk the array three entries at a time and call
 * Service.createLink for each target that Util.exists accepts, passing iDir and the mds9000.ico
 * path. The update methods rewrite only the first two triples, and the delete methods remove every
 * link path, deferring to JVM exit when an immediate delete fails.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;

import java.io.File;

public class Shortcut
{
    public static final String FMSAShortcut = "Cisco Fabric Manager SA"; 
    public static final String DMShortcut = "Cisco Device Manager";
    public static final String FMCShortcut = "Cisco Fabric Manager"; 
    public static final String UninstallShortcut = "Uninstall";
    public static final String ServerPropShortcut = "Server Properties";

    /**
     * Folder paths supplied by the constructor; every link path and target below is built from
     * them joined with SysInfo.FS.
     */
    String desktop;
    String startMenu;
    String iDir, libDir, binDir;
    /**
     * Derived in the constructor: launchSP points to conf/server.properties under iDir and icon to
     * mds9000.ico under libDir.
     */
    String launchSP;
    String icon;

    Shortcut(String desktop, String iDir, String libDir, String binDir, String startMenu)
    {
        this.desktop = desktop;
        this.iDir = iDir;
        this.startMenu = startMenu;
        this.libDir = libDir;
        this.binDir = binDir;

        this.launchSP = iDir + SysInfo.FS + "conf" + SysInfo.FS + "server.properties";
        this.icon = libDir + SysInfo.FS + "mds9000.ico";
    }

    /**
     * Three triples: desktop and start menu links to FabricManagerSA.bat, then the start menu
     * Uninstall link. The array length must stay a multiple of three for the create and delete
     * loops.
     */
    public String[] getFMSALinks() 
    {
        return new String[] {
            desktop + SysInfo.FS + FMSAShortcut + ".lnk",                  // Link path
            binDir + SysInfo.FS + "FabricManagerSA.bat",                   // Executable/BAT file
            FMSAShortcut,                                                   // Short description

            startMenu + SysInfo.FS + FMSAShortcut + ".lnk",                // Link path
            binDir + SysInfo.FS + "FabricManagerSA.bat",                   // Executable/BAT file
            FMSAShortcut,                                                   // Short description

            startMenu + SysInfo.FS + UninstallShortcut + ".lnk",            // Link path
            iDir + SysInfo.FS + "Uninstall.bat",                            // Executable/BAT File
            UninstallShortcut                                               // Short description
        };
    }


    /**
     * Unlike the client sets, this has no desktop link: only the start menu server properties link
     * and the Uninstall link.
     */
    public String[] getFMSLinks() 
    {
        return new String[] {
            startMenu + SysInfo.FS + ServerPropShortcut + ".lnk",           // Link path
            launchSP,                                                       // Executable/BAT file
            ServerPropShortcut,                                             // Short description

            startMenu + SysInfo.FS + UninstallShortcut + ".lnk",            // Link path
            iDir + SysInfo.FS + "Uninstall.bat",                            // Executable/BAT File
            UninstallShortcut                                               // Short description
        };
    }


    public String[] getDMLinks() 
    {
        String [] links = new String[] {
            desktop + SysInfo.FS + DMShortcut + ".lnk",                  // Link path
            binDir + SysInfo.FS + "DeviceManager.bat",                   // Executable/BAT file
            DMShortcut,                                                   // Short description

            startMenu + SysInfo.FS + DMShortcut + ".lnk",                // Link path
            binDir + SysInfo.FS + "DeviceManager.bat",                   // Executable/BAT file
            DMShortcut,                                                   // Short description

            startMenu + SysInfo.FS + UninstallShortcut + ".lnk",            // Link path
            iDir + SysInfo.FS + "Uninstall.bat",                            // Executable/BAT File
            UninstallShortcut                                               // Short description
        };

        return links;
    }


    /**
     * Refreshes only the desktop triple at index 0 and the start menu triple at index 3; the
     * Uninstall triple at index 6 is not touched here. A link is rewritten only when Util.exists
     * accepts both its link path and its target.
     */
    public void updateDMLinks() 
    {
        int i=0;
        String[] links = getDMLinks();

        if(Util.exists(links[i])) {
            // i steps 0, 1, 2 here to read the path, target and description of the first triple.
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }

        // i is reset rather than carried over because the first block advances it only when that
        // link passes the check; otherwise it would still be 0.
        i = 3;
        if(Util.exists(links[i])) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }


    public String[] getFMLinks() 
    {
        String [] links  = new String[] {
            desktop + SysInfo.FS + FMCShortcut + ".lnk",            // Link path
            binDir + SysInfo.FS + "FabricManager.bat",              // Executable/BAT file
            FMCShortcut,                                            // Short description

            startMenu + SysInfo.FS + FMCShortcut + ".lnk",          // Link path
            binDir + SysInfo.FS + "FabricManager.bat",              // Executable/BAT file
            FMCShortcut,                                            // Short description

            startMenu + SysInfo.FS + UninstallShortcut + ".lnk",    // Link path
            iDir + SysInfo.FS + "Uninstall.bat",                    // Executable/BAT File
            UninstallShortcut                                       // Short description
        };

        return links;
    }

    /**
     * A single triple, used only by deleteServerPropLinks in this class.
     */
    public String[] getServerPropLinks() 
    {
        String [] links  = new String[] {
            startMenu+SysInfo.FS+ServerPropShortcut+".lnk",           // Link path
            launchSP,                                                 // Executable/BAT file
            ServerPropShortcut                                        // Short description
        };

        return links;
    }


    /**
     * Same two-triple refresh as updateDMLinks, applied to the Fabric Manager links.
     */
    public void updateFMLinks() 
    {
        int i=0;
        String[] links = getFMLinks();

        if(Util.exists(links[i])) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }

        i = 3;
        if(Util.exists(links[i])) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }


    /**
     * The loop advances i twice in the body and once in the header, so each pass consumes one
     * triple at i = 0, 3, 6. A target that Util.exists rejects is skipped without error, and
     * createLink's boolean result is ignored.
     */
    public void createFMSLinks() 
    {
        String[] links = getFMSLinks();

        for(int i=0; i<links.length; i++) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }


    /**
     * Same triple walk as createFMSLinks, over the FMSA set.
     */
    public void createFMSALinks() 
    {
        String[] links = getFMSALinks();

        for(int i=0; i<links.length; i++) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }


    /**
     * Same triple walk, over the Device Manager set.
     */
    public void createDMLinks() 
    {
        String[] links = getDMLinks();

        for(int i=0; i<links.length; i++) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }


    /**
     * Same triple walk, over the Fabric Manager set.
     */
    public void createFMLinks() 
    {
        String[] links = getFMLinks();

        for(int i=0; i<links.length; i++) {
            String linkPath = links[i++];
            String app =  links[i++];
            String descr = links[i];

            if(Util.exists(app)) {
                Service.createLink(linkPath , app, descr,  iDir,  icon);
            }
        }
    }

    /**
     * The Uninstall link is shared by the FMSA, FMS, FM and DM sets, so deleting any one of them
     * also removes that start menu link.
     */
    public void deleteFMSALinks() {
        String[] links = getFMSALinks();
        forceDelete(links);
    }

    public void deleteFMSLinks() {
        String[] links = getFMSLinks();
        forceDelete(links);
    }

    public void deleteFMLinks() {
        String[] links = getFMLinks();
        forceDelete(links);
    }

    public void deleteDMLinks() {
        String[] links = getDMLinks();
        forceDelete(links);
    }


    public void deleteServerPropLinks() {
        String[] links = getServerPropLinks();
        forceDelete(links);
    }

    /**
     * Visits indices 0, 3, 6 and so on, so only link paths are deleted, never their targets.
     * Absent links are skipped, and one that exists but cannot be deleted now is queued for
     * removal when the JVM exits.
     */
    private void forceDelete(String[] links)
    {
        for(int i=0; i<links.length; i+=3) {
            File f = new java.io.File(links[i]);

            if(f.exists() && !f.delete()) {
                f.deleteOnExit();
            }
        }
    }

}
