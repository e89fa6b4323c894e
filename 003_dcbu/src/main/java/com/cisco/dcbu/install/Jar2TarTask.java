/*
 * An Ant task that turns each .jar among the selected files of the source directory into a
 * bzip2-compressed tar with the same relative path under the destination directory. execute picks
 * the jars through the task's include and exclude patterns, and jar2tar streams each zip entry
 * into a tar entry. Any failure is printed to standard error and rethrown as a BuildException,
 * which stops the build.
 */
package com.cisco.dcbu.install;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.taskdefs.MatchingTask;
import org.apache.tools.bzip2.CBZip2OutputStream;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

public class Jar2TarTask extends MatchingTask {
    File            _destDir;
    File            _srcDir;
    public Jar2TarTask() {
    }      
    
    public void setDestdir(File destDir) {
        _destDir = destDir;
    }
    
    public void setSrcDir(File srcDir) {
        _srcDir = srcDir;
    }
    
    public void execute()   throws BuildException
    {
        try {
            DirectoryScanner ds = getDirectoryScanner(_srcDir);
            String[] files = ds.getIncludedFiles();
            
            for (int i=0; i<files.length; i++) {
                // Only names ending in ".jar" are converted, and their last four characters are
                // replaced: "lib/core.jar" under srcDir becomes "lib/core.tbz2" under destDir.
                // mkdirs creates the matching subfolders first.
                if(files[i].endsWith(".jar")) {
                    String srcFile = _srcDir.getAbsolutePath() + File.separator + files[i];
                    String destFile = _destDir.getAbsolutePath() + File.separator
                            + files[i].substring(0,files[i].length() - 4) + ".tbz2";
                    new File(destFile).getParentFile().mkdirs();
                    jar2tar(srcFile, destFile);
                }
            }
            
        }catch (Exception e) {
            System.err.println(e.getMessage());
            e.printStackTrace(System.err);
            throw new BuildException(e);
        }
    }
    
    /**
     * Writes entries in zip order to a tar stream, wrapped in bzip2 and then the file stream.
     * Closing the tar stream at the end finishes the compressed data, so an exception that escapes
     * earlier leaves the output incomplete.
     */
    public static void jar2tar(String srcFile, String destFile) throws IOException {
        ZipInputStream zis = new ZipInputStream(new FileInputStream(srcFile));
        FileOutputStream fos = new FileOutputStream(destFile);
        // Ant's bzip2 output stream does not write the leading "BZ" signature itself, so these two
        // bytes go first to form a standard .bz2 file.
        fos.write('B');
        fos.write('Z');
        CBZip2OutputStream zos = new CBZip2OutputStream(fos);
        TarOutputStream tos = new TarOutputStream(zos);
        //handle long file name, enable gnu x headers in tar
        tos.setLongFileMode(TarOutputStream.LONGFILE_GNU);
        ZipEntry  entry;
        while ((entry = zis.getNextEntry()) != null ) {
            String name = entry.getName();
            // tar directory
            if (entry.isDirectory()) {
                TarEntry dirEntry = new TarEntry(name+"/");
                dirEntry.setModTime(entry.getTime());
                tos.putNextEntry(dirEntry);
                tos.closeEntry();               
            }
            else {              
                TarEntry fileEntry = new TarEntry(name);
                byte[] buff = new byte[1024];
                int bytes = 0;
                // if zipentry didn't explicitly set entry size, tar file will not have entry size either. 
                // in this case, save the file entry to a temp file (using stream write), then find out the
                // entry size and add it to tarentry.
                if(entry.getSize() != -1) {
                    fileEntry.setModTime(entry.getTime());
                    // A tar header must carry the size before the data, so the known zip size is
                    // used and the bytes are streamed straight across.
                    fileEntry.setSize(entry.getSize());
                    tos.putNextEntry(fileEntry);
                    // read returns -1 at the end of the current zip entry, not the end of the
                    // archive, which ends this copy.
                    while((bytes = zis.read(buff, 0, 1024)) >= 0) {
                        tos.write(buff, 0, bytes);
                    }
                    tos.closeEntry();
                }
                else {
                    // The spool file sits beside the output as destFile plus ".dat"; a leftover
                    // copy is deleted before writing.
                    String tmp = destFile + ".dat";
                    File tmpF = new File(tmp);
                    if(tmpF.exists())
                        tmpF.delete();
                    // write the current entry to a temp file
                    BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(tmpF));
                    while((bytes = zis.read(buff, 0, 1024)) >= 0) {
                        bout.write(buff,0,bytes);
                    }
                    bout.flush();
                    bout.close();
                    fileEntry.setModTime(entry.getTime());
                    fileEntry.setSize(tmpF.length());           
                    tos.putNextEntry(fileEntry);
                    BufferedInputStream bin = new BufferedInputStream(new FileInputStream(tmpF));
                    while((bytes = bin.read(buff, 0, 1024)) >= 0) {
                        tos.write(buff, 0, bytes);
                    }
                    tos.closeEntry();
                    bin.close();
                    // delete the temp file
                    tmpF.delete();
                }
            }
        }
        zis.close();
        tos.close();
    }
}
