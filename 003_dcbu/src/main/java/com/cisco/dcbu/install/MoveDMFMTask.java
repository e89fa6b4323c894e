/*
 * Copies an existing installation into a new directory: the lib tree, two logging configuration
 * files and two launcher scripts. The launchers go through Util.copy with an old install path
 * paired with the new one. On Windows it then recreates existing start-menu links under a new menu
 * folder and removes the old ones. The source tree stays in place except its uninstaller, which
 * execute deletes in a finally block whether or not the copying succeeded. The constructor rejects
 * a null path or a missing source before any work starts.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoveDMFMTask {
    private String oldDir;
    private String newDir;

    public MoveDMFMTask(String source, String target) {
        if(source == null || target == null) {
            throw new IllegalArgumentException("source: "+source+"and/or target: "+target+" is null");
        }
        if(!Util.exists(source)) {
            throw new IllegalArgumentException(source+" source directory does not exist");
        }
        this.oldDir = source;
        this.newDir = target;
    }

    /**
     * The target is created first because every step below writes into it. The steps run in this
     * order, and the first exception stops the rest, though the uninstaller removal still runs.
     */
    public void execute() throws Exception {
        try {
            if(!Util.exists(newDir)) {
                if(!Util.mkdir(newDir))
                    throw new IOException("Unable to create "+newDir);
            } 
            moveLib();
            moveDMConf();
            moveDMBin();
            moveFMConf();
            moveFMBin();
            if(SysInfo.ONWINDOWS)
                updateShortcut();
        } finally {
            delete(oldDir + SysInfo.FS + "Uninstall" + SysInfo.ESUFFIX);
        }
    }

    protected void updateShortcut() {
        if(!SysInfo.ONWINDOWS) return;

        // get all user menus
        updateMenu("Cisco MDS9000");
        updateMenu("Cisco Fabric Manager");
    }

    /**
     * Handles the all-users start menu and then the current user's. Each old device or fabric
     * manager link found in the old menu folder triggers creation of the new menu folder and the
     * matching links, which Shortcut builds from the new install, lib and bin directories. The old
     * link is then deleted, or scheduled for deletion at JVM exit if the delete fails.
     */
    private void updateMenu(String menuName) {
        Service.getAllDesktop();
        String allMenu = Service.getAllStartMenu() + SysInfo.FS + menuName;
        Service.getDesktop();
        String menu = Service.getStartMenu() + SysInfo.FS + menuName;

        String iDir = newDir;
        String libDir = newDir + SysInfo.FS +"lib";
        String binDir = newDir + SysInfo.FS +"bin";

        String nAllDesktop = Service.getAllDesktop();
        String nAllMenu = Service.getAllStartMenu()+ SysInfo.FS  + "Cisco Fabric Manager";

        String nDesktop =  Service.getDesktop();
        String nMenu = Service.getStartMenu() + SysInfo.FS +"Cisco Fabric Manager";

        Shortcut nAllShortcut = new Shortcut(nAllDesktop, iDir, libDir, binDir, nAllMenu);

        // delete links for all users
        File aDmLinkHandle = new File(Service.getAllStartMenu() + SysInfo.FS +"Cisco MDS9000" +
                                                 SysInfo.FS + "Cisco Device Manager.lnk");

        File aFmLinkHandle = new File(Service.getAllStartMenu() + SysInfo.FS +"Cisco MDS9000" +
                                                 SysInfo.FS + "Cisco Fabric Manager.lnk");

        if(aDmLinkHandle.exists()) {
            Util.mkdir(nAllMenu);
            nAllShortcut.createDMLinks();
            if(!aDmLinkHandle.delete())
                aDmLinkHandle.deleteOnExit();
        }

        if(aFmLinkHandle.exists()) {
            Util.mkdir(nAllMenu);
            nAllShortcut.createFMLinks();
            if(!aFmLinkHandle.delete())
                aFmLinkHandle.deleteOnExit();
        }
        
        // delete links for current user
        File dmLinkHandle = new File(Service.getStartMenu() + SysInfo.FS +"Cisco MDS9000" +
                                                 SysInfo.FS + "Cisco Device Manager.lnk");
        File fmLinkHandle = new File(Service.getStartMenu() + SysInfo.FS +"Cisco MDS9000" +
                                                 SysInfo.FS + "Cisco Fabric Manager.lnk");
        Shortcut nshortcut = new Shortcut(nDesktop, iDir, libDir, binDir, nMenu);
        if(dmLinkHandle.exists()) {
            Util.mkdir(nMenu);
            nshortcut.createDMLinks();
            if(!dmLinkHandle.delete())
                dmLinkHandle.deleteOnExit();
        }

        if(fmLinkHandle.exists()) {
            Util.mkdir(nMenu);
            nshortcut.createFMLinks();
            if(!fmLinkHandle.delete())
                fmLinkHandle.deleteOnExit();
        }
    }


    /**
     * For a directory, only its entries are removed, each through Util.delete, and the directory
     * itself stays. Any other path is deleted directly, and a missing one is left as it is.
     */
    protected void delete(String dir) {
        File f = new File(dir);
        if(f.isDirectory()) {
            File files[] = f.listFiles();
            for(File file : files) {
                Util.delete(file.getAbsolutePath());
            }
        } else {
            f.delete();
        }
    }

    /**
     * Returns the value from the first line that contains the key and does not start with '#'. It
     * takes the text after the last occurrence of the key, then after the first '=', and trims it:
     * "set INSTALLDIR=C:\old " with key INSTALLDIR gives "C:\old". Returns null if no line
     * matches. Empty lines are safe because contains is checked before charAt.
     */
    private String parseDir(String f, String key) throws IOException {
        File file = new File(f);
        FileInputStream inStream = new FileInputStream(file);
        BufferedReader r = new BufferedReader( new InputStreamReader(inStream, "US-ASCII" ));
        String l = null;
        String line = null;
        while((line = r.readLine()) != null) {
            if(line.contains(key) && line.charAt(0) != '#') {
                l = line.substring(line.lastIndexOf(key), line.length());
                l = l.substring(l.indexOf("=") + "=".length());
                break;
            }
        }
        if(l != null)
            return l.trim();
        else return null;
    }

    /**
     * The path to replace comes from the INSTALLDIR setting inside the old launcher, and oldDir is
     * used if reading it fails. The launcher is copied only if it exists, with that path paired
     * with newDir for Util.copy.
     */
    protected void moveDMBin() throws Exception {
        String dm = oldDir + SysInfo.FS + "bin" + SysInfo.FS + "DeviceManager" + SysInfo.ESUFFIX;
        String parsedDir = oldDir;
        try {
            parsedDir = parseDir(dm, "INSTALLDIR");
        }catch(Exception ex) {
            System.err.println("Unable to parse install dir "+ex.getMessage());
        }
        String toDir = newDir + SysInfo.FS + "bin";
        String toFile = toDir + SysInfo.FS + "DeviceManager" +SysInfo.ESUFFIX;

        Util.mkdir(toDir);

        String names[] = {parsedDir};
        String values[] = {newDir};
        if(Util.exists(dm)) {
            InputStream inFile = new FileInputStream(dm);
            Util.copy(inFile, toFile, names, values);
            inFile.close();
        }
    }

    /**
     * Works like the device launcher copy, but the path paired with newDir is always oldDir
     * itself, not one read from the script.
     */
    protected void moveFMBin() throws Exception {
        String dm = oldDir + SysInfo.FS + "bin" + SysInfo.FS + "FabricManager" + SysInfo.ESUFFIX;
        String toDir = newDir + SysInfo.FS + "bin";
        String toFile = toDir + SysInfo.FS + "FabricManager" + SysInfo.ESUFFIX;
        Util.mkdir(toDir);
        String names[] = {oldDir};
        String values[] = {newDir};
        if(Util.exists(dm)) {
            InputStream inFile = new FileInputStream(dm);
            Util.copy(inFile, toFile, names, values);
            inFile.close();
        }
    }

    /**
     * Copies the whole lib tree, which already includes the dm and fm subfolders that the next two
     * methods handle on their own.
     */
    protected void moveLib() throws Exception {
        String libDirName = oldDir + SysInfo.FS + "lib";
        String toDirName = newDir + SysInfo.FS + "lib";
        moveFile(libDirName, toDirName);
    }

    protected void moveDMLib() throws Exception {
        String libDirName = oldDir + SysInfo.FS + "lib" + SysInfo.FS + "dm";
        String toDirName = newDir + SysInfo.FS + "lib" + SysInfo.FS + "dm";
        moveFile(libDirName, toDirName);
    }

    protected void moveFMLib() throws Exception {
        String libDirName = oldDir + SysInfo.FS + "lib" + SysInfo.FS + "fm";
        String toDirName = newDir + SysInfo.FS + "lib" + SysInfo.FS + "fm";
        moveFile(libDirName, toDirName);
    }
    
    /**
     * Recursively copies every file under the source folder to the same relative place under the
     * target, creating folders as needed. Each input stream is closed in finally even if the copy
     * fails, and nothing is removed from the source.
     */
    private void moveFile(String libDirName, String toDirName) throws FileNotFoundException, IOException {
        File toDir = new File(toDirName);
        if(!toDir.exists())
            toDir.mkdirs();
        File fromDir = new File(libDirName);
        File libFiles[] = fromDir.listFiles();
        for(File file : libFiles) {
            if(file.isFile()) {
                InputStream is = new FileInputStream(file);
                try {
                    Util.copy(is, toDir + SysInfo.FS + file.getName());
                }finally {
                    is.close();
                }
            } else if (file.isDirectory()) {
                moveFile(file.getAbsolutePath(), toDirName + SysInfo.FS + file.getName());
            }
        }
    }

    /**
     * Returns quietly when the old install has no such file; the same holds for the fabric manager
     * file below.
     */
    private void moveDMConf() throws IOException {
        String log4jFile = oldDir+SysInfo.FS+"conf"+SysInfo.FS+"log4j_dm.xml";
        if(!Util.exists(log4jFile)) return;
        String toDir = newDir+SysInfo.FS+"conf";
        String toFile = toDir + SysInfo.FS + "log4j_dm.xml";
        Util.mkdir(toDir);
        Util.copy(log4jFile, toFile);
    }

    private void moveFMConf() throws IOException {
        String log4jFile = oldDir + SysInfo.FS + "conf" + SysInfo.FS + "log4j_fm.xml";
        if(!Util.exists(log4jFile)) return;
        String toDir = newDir + SysInfo.FS + "conf";
        String toFile = toDir + SysInfo.FS + "log4j_fm.xml";
        Util.mkdir(toDir);
        Util.copy(log4jFile, toFile);
    }

    
    /**
     * Runs the task once with fixed Windows source and target paths.
     */
    public static void main(String args[]) throws Exception {
        String src = "C:\\\\Program Files\\\\Cisco Systems\\\\MDS 9000";
        String trg = "C:\\Program Files\\Cisco Systems\\dcm\\fm";
        MoveDMFMTask task = new MoveDMFMTask(src, trg);
        task.execute();
    }
}
