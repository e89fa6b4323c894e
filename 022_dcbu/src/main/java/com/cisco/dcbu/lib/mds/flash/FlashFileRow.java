/*
 * Backs one row of an expandable file-browser tree for a device's flash storage. It lists a
 * directory by sending a dir command over a CLI session and parsing the text reply. Each row wraps
 * an MDSFile, and getChildren lazily runs list, listSingle and parseResults, then wraps each
 * parsed entry in a child row sorted by name. All rows of a tree share one FileSystemModel, which
 * supplies the connection settings and receives the used, free and total byte counts from the
 * listing. setModel must be called on the root before expansion, since listing reads the model's
 * fields.
 */
package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.MergeSort;
import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Row;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FlashFileRow extends AbstractExpandableRow {
    /**
     * Shared by every row; it orders entries with String.compareTo on their names, so the order is
     * case-sensitive and uppercase names sort before lowercase ones.
     */
    private static MergeSort fileMS = new MergeSort() {
        @Override
        public int compareElementsAt(int a, int b) {
            return ((MDSFile) toSort[a]).getName().compareTo(((MDSFile) toSort[b]).getName());
        }
    };

    MDSFile _file;

    /**
     * Set once a listing has been built, so that getChildren does not list again, even when the
     * stored list is empty.
     */
    protected boolean _isBuiltChildList = false;

    int counter = 0;

    String _volume;

    List<?> children;

    /**
     * Supplies the peer or host name, SSH flag and frame for each listing, and receives the byte
     * counts parsed from the reply; it is null until setModel is called.
     */
    FileSystemModel _model;

    /**
     * Holds the borrowed CLI session while listSingle uses it; it is cleared after the session is
     * passed to Vsh.put, so the finally block only returns it when an exception cut the normal
     * path short.
     */
    Vsh _vsh = null;

    SnmpPeer _peer;

    JFrame _frame;

    Logger _log;

    /**
     * Builds a root row: baseDir becomes the file name and the path stays null, which marks this
     * row as the volume's top entry in getFullPath, listSingle and getValueAt.
     */
    public FlashFileRow(String volume, String baseDir, JFrame frame, String hostname,
            boolean useSSH, Logger log) {

        _volume = volume;
        _frame = frame;
        _file = new MDSFile(volume, baseDir);
        _log = log;
    }

    public FlashFileRow(String volume, String baseDir, JFrame frame, SnmpPeer peer,
            boolean useSSH, Logger log) {
        _volume = volume;
        _frame = frame;
        _file = new MDSFile(volume, baseDir);
        _log = log;
    }

    public FlashFileRow(String volume, String baseDir, Logger log) {
        _volume = volume;
        _log = log;
        _file = new MDSFile(_volume, baseDir);
    }

    /**
     * Used when a row should wrap an already parsed entry; volume, log and model are left unset.
     */
    public FlashFileRow(MDSFile file) {
        _file = file;
    }

    public void setModel(FileSystemModel model) {
        _model = model;
    }

    public String toString() {
        return _file.getDisplayName();
    }

    public MDSFile getFile() {
        return _file;
    }

    /**
     * For a child with path "a" or "a/" and name "b", the result is "a/b", because a slash is
     * added only when it is missing.
     */
    public String getFullPath() {
        if (getFile().getPath() != null) {
            return (getFile().getPath().endsWith("/") ? getFile().getPath() : getFile().getPath()
                    + "/")
                    + getFile().getName();
        } else {
            return getFile().getName() + "//" + getFile().getVolume();
        }
    }

    public static String getFullPath(Object[] pathArray) {
        StringBuffer fullPath = new StringBuffer();
        for (int j = 0; j < pathArray.length; j++) {
            FlashFileRow thisNode = (FlashFileRow) pathArray[j];
            if (fullPath.length() > 0) {
                fullPath.append(thisNode + (j < pathArray.length - 1 ? "/" : ""));
            } else {
                fullPath.append(pathArray[j] + "://" + thisNode.getFile().getVolume() + "/");
            }
        }
        return fullPath.toString();
    }

    /**
     * A cached list is returned as is. If listing fails with anything but a VshException, children
     * stays null and the flag stays false, so the next call tries again.
     */
    public List<?> getChildren() {
        // Lazy load the children
        if (children != null || _isBuiltChildList) {
            return children;
        }

        try {
            MDSFile[] files = list(_file, _log);

            List c = new ArrayList();
            if (files != null && files.length > 0) {
                // Sorting happens before the rows are built, so the child order is the name order
                // from fileMS.
                fileMS.sort(files);

                String path;
                if (_file._path != null) {
                    path = (_file.getPath().endsWith("/") ? _file.getPath() : _file.getPath() + "/");
                } else {
                    path = _file.getName() + "//" + _file.getVolume() + "/";
                }
                for (int i = 0; i < files.length; i++) {
                    FlashFileRow newRow = new FlashFileRow(_volume,
                            path.trim() + files[i].getName(), _log);
                    // The constructor's file name is replaced by the parsed entry, which already
                    // carries size, date, name and path.
                    newRow._file = files[i];

                    // Children share the parent's model
                    newRow.setModel(_model);
                    c.add(newRow);
                }// for
            }
            // The flag is set before setChildren, so an empty directory is cached as an empty list
            // and not listed again.
            _isBuiltChildList = true;
            setChildren(c);
        } catch (SecurityException se) {

        } catch (VshException cce) {
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(cce.getMessage(), cce);
            }
            // A CLI failure or a cancelled connection is rethrown so that it reaches the GUI
            // caller. Other failures only show an error dialog.
            throw cce;
        } catch (Exception e) {
            // Any other failure is shown to the user in an error dialog and logged when tracing is
            // on; the method then returns the unchanged children field.
            Util.errorMessage(_frame, e);
            if (SnmpSession.isTrace()) {
                DefaultLogger._ExLogger.warn(e.getMessage(), e);
            }
        }
        return children;
    }

    /**
     * Lists the directory. If the result is empty, it fetches a session, calls closeVsh on it and
     * lists once more. An error message from the last listing is shown as a "CLI error" dialog,
     * and the file array is still returned.
     */
    private MDSFile[] list(MDSFile file, Logger log) throws Exception {
        FileStruct retStruct = listSingle(file, log);
        MDSFile[] ret = listSingle(file, log).files;
        // An empty directory also takes this path, so listing an empty directory always causes a
        // second round of commands.
        if (ret.length == 0) {
            IfVshStatus vshImpl = new VshStatusImpl();
            if (_model._peer != null) {
                _vsh = Vsh.get(_model._frame, _model._peer, _model._useSSH, vshImpl);
            } else {
                _vsh = Vsh.get(_model._frame, _model._hostName, _model._useSSH, vshImpl);
            }
            if (_vsh != null) {
                _vsh.closeVsh();
            }
            retStruct = listSingle(file, log);
            ret = listSingle(file, log).files;
        }
        if (!retStruct.msg.equals("")) {
            Util.errorMessage(_frame, "CLI error: " + retStruct.msg);
        }
        return ret;
    }

    /**
     * Runs one dir command for a directory and parses the reply. A plain file yields an empty
     * result without contacting the device. A cancelled connection or an I/O error is raised as a
     * VshException, which is a runtime exception.
     */
    private FileStruct listSingle(MDSFile file, Logger log) throws Exception {
        // Returns a list of all the files in a directory
        FileStruct fileStruct = new FileStruct(new MDSFile[0], "");
        String dirContents = null;
        try {
            if (!file.isFile()) {
                IfVshStatus vshImpl = new VshStatusImpl();
                // A peer in the model takes precedence; otherwise the session is opened by host
                // name.
                if (_model._peer != null) {
                    _vsh = Vsh.get(_model._frame, _model._peer, _model._useSSH, vshImpl);
                } else {
                    _vsh = Vsh.get(_model._frame, _model._hostName, _model._useSSH, vshImpl);
                }
                if (_vsh == null) {
                    throw new VshException("CLI connection cancelled");
                }

                String targetDir;
                if (file.getPath() == null) {
                    targetDir = file.getName() + "//" + file.getVolume();
                } else {
                    targetDir = (file.getPath().endsWith("/") ? file.getPath() : file.getPath()
                            + "/")
                            + file.getName();
                }
                // The target is built the same way as getFullPath, so the root lists
                // "name//volume" and a child lists its path plus its name.
                _vsh.send("dir " + targetDir + "\n");
                _vsh.readPrompt();
                dirContents = _vsh.getReply();
                Vsh.put(_vsh);
                // Clearing the field after Vsh.put keeps the finally block from returning the same
                // session a second time.
                _vsh = null;

                // An empty reply keeps the default result: no files and an empty message, which
                // list treats as no error.
                if (dirContents.length() > 0)
                    fileStruct = parseResults(dirContents, file, log);

                if (SnmpSession.isTrace()) {
                    System.out.println(dirContents);
                }
                if (log != null) {
                    log.log(Level.INFO, dirContents);
                }
            }
        }
        catch (VshException e) {
            throw e;
        }
        catch (IOException e) {
            throw new VshException(e.getMessage());
        }
        catch (Exception e) {
            // This assumes a non-null log, because the logger is called without a check here.
            log.log(Level.INFO, "FlashFile::listSingle: Exception caught dirContents = "
                    + dirContents);
            throw e;
        }

        // Return the session if it was not already returned above
        finally {
            if (_vsh != null) {
                Vsh.put(_vsh);
            }
        }
        return fileStruct;
    }

    /**
     * Makes two passes over the reply. The first keeps the listing lines and records the byte
     * counts, stopping early at an error line. The second splits each kept line into size, month,
     * day, hour, minute, second, year and name. An unreadable size abandons the whole listing, and
     * an unreadable day, time or year escapes as an exception.
     */
    FileStruct parseResults(String dirContents, MDSFile baseFile, Logger log)

    {
        String strFile;

        StringTokenizer tokenizer = new StringTokenizer(dirContents, "\r\n\f");
        String token;
        Vector<String> vecFiles = new Vector<String>();

        while (tokenizer.hasMoreTokens()) {
            token = tokenizer.nextToken();
            try {
                // A listing line needs a size, a three-letter month, a one- or two-digit day, an
                // hh:mm:ss time and a four-digit year, followed by anything; the name comes from
                // that trailing text.
                String fileInfo = "\\s{0,}\\d{1,}\\s{1,}[a-zA-Z]{3}\\s{1,}\\d{1,2}\\s{1,}\\d{2}:\\d{2}:\\d{2}\\s{1,}\\d{4}.*";
                String memUsed = "\\s{0,}\\d{1,}\\s{1,}bytes used\\s{0,}";
                String memFree = "\\s{0,}\\d{1,}\\s{1,}bytes free\\s{0,}";
                String memTotal = "\\s{0,}\\d{1,}\\s{1,}bytes total\\s{0,}";
                if (token.matches(fileInfo)) {
                    vecFiles.addElement(token);
                }
                else if (token.matches(memUsed)) {
                    // The number is the first word of the trimmed line. An overflowing value
                    // throws here; it is logged by the catch below and the line is skipped.
                    _model._used = Long.parseLong(token.trim().split(" ")[0]);
                }
                else if (token.matches(memFree)) {
                    _model._free = Long.parseLong(token.trim().split(" ")[0]);
                }
                else if (token.matches(memTotal)) {
                    _model._total = Long.parseLong(token.trim().split(" ")[0]);
                    // The total line ends the first pass, so lines after it are never examined.
                    break;
                }
                else if (token.trim().startsWith("Permission denied")) {
                    // Error lines end parsing at once. They return no files and the trimmed line
                    // as the message, which list then shows.
                    return new FileStruct(new MDSFile[0], token.trim());
                }
                else if (token.trim().startsWith("error")) {
                    return new FileStruct(new MDSFile[0], token.trim());
                }
                else if (token.trim().contains("failed")) {
                    return new FileStruct(new MDSFile[0], token.trim());
                }
            }
            catch (Exception e) {
                log.log(Level.INFO, "FlashFile::parseResults: Exception caught dirContents = "
                        + dirContents);
            }
        }

        if (vecFiles.size() == 0) {
            return new FileStruct(new MDSFile[0], "");
        }

        ArrayList fileList = new ArrayList();
        strFile = "";
        int column = 1;
        MDSFile file = null;
        int date = 0;
        int month = 0;
        int hr = 0;
        int min = 0;
        int second = 0;
        int year = 0;

        for (int index = 0; index < vecFiles.size(); index++) {
            strFile = vecFiles.elementAt(index);
            // A colon is also a delimiter, so the time splits into three tokens, and each line
            // yields size, month, day, hour, minute, second and year as columns 1 to 7, with the
            // name's first word as column 8.
            tokenizer = new StringTokenizer(strFile, " \t:");

            while (tokenizer.hasMoreTokens()) {
                token = tokenizer.nextToken();

                switch (column) {
                case 1:
                    file = new MDSFile();
                    try {
                        // A size that is not a number abandons the whole listing with an error
                        // message.
                        file._size = Long.parseLong(token);
                    }
                    catch (NumberFormatException nfe) {
                        return new FileStruct(new MDSFile[0],
                                "CLI error. Please close windows and try again");
                    }
                    column++;
                    break;
                case 2:
                    // Months map to Calendar's zero-based numbers. An unknown abbreviation leaves
                    // the value at 0, which is January, because month is reset after each line.
                    if (token.equalsIgnoreCase("Apr")) {
                        month = 3;
                    }
                    else if (token.equalsIgnoreCase("Feb")) {
                        month = 1;
                    }
                    else if (token.equalsIgnoreCase("Jan")) {
                        month = 0;
                    }
                    else if (token.equalsIgnoreCase("Mar")) {
                        month = 2;
                    }
                    else if (token.equalsIgnoreCase("May")) {
                        month = 4;
                    }
                    else if (token.equalsIgnoreCase("Jun")) {
                        month = 5;
                    }
                    else if (token.equalsIgnoreCase("Jul")) {
                        month = 6;
                    }
                    else if (token.equalsIgnoreCase("Aug")) {
                        month = 7;
                    }
                    else if (token.equalsIgnoreCase("Sep")) {
                        month = 8;
                    }
                    else if (token.equalsIgnoreCase("Oct")) {
                        month = 9;
                    }
                    else if (token.equalsIgnoreCase("Nov")) {
                        month = 10;
                    }
                    else if (token.equalsIgnoreCase("Dec")) {
                        month = 11;
                    }
                    column++;
                    break;
                case 3:
                    date = Integer.parseInt(token);
                    column++;
                    break;
                case 4:
                    hr = Integer.parseInt(token);
                    column++;
                    break;
                case 5:
                    min = Integer.parseInt(token);
                    column++;
                    break;
                case 6:
                    second = Integer.parseInt(token);
                    column++;
                    break;
                case 7:
                    year = Integer.parseInt(token);
                    Calendar cal = Calendar.getInstance();
                    // Column 7 completes the timestamp, so the date is set only once all six parts
                    // have been read.
                    cal.set(year, month, date, hr, min, second);
                    file._lastModified = cal.getTime();
                    month = 0;
                    second = 0;
                    min = 0;
                    hr = 0;
                    date = 0;
                    column++;
                    break;
                case 8:
                    // The name is taken from the original line, not from the tokens. Everything
                    // after the time and year is kept, so names containing spaces survive. A line
                    // that has no text after the year never reaches this case and is not added.
                    String[] fileTokens = strFile.split("\\d{2}:\\d{2}:\\d{2}\\s{1,}\\d{4}");
                    file._fileName = fileTokens[1].trim();
                    // The entry's path is the parent's full path, built with the same rule as
                    // getFullPath, so a child's own full path is its parent's path plus "/" plus
                    // its name.
                    file._path = baseFile.getPath() == null ? baseFile.getName() + "//"
                            + baseFile.getVolume() : (baseFile.getPath().trim().endsWith("/") ? baseFile
                            .getPath()
                            : baseFile.getPath() + "/")
                            + baseFile.getName();
                    fileList.add(file);
                    file = new MDSFile();
                    // Moving to column 9 makes the rest of the name's tokens fall through the
                    // switch without effect.
                    column++;
                }// switch
            }// inner while
            // Each listing line starts again at the size column.
            column = 1;
        }// outer for
        return new FileStruct((MDSFile[]) fileList.toArray(new MDSFile[fileList.size()]), "");
    }

    /**
     * Receives status text from Vsh.get and prints it only when tracing is on.
     */
    class VshStatusImpl implements IfVshStatus {

        public VshStatusImpl() {
        }

        public void setStatus(String status) {
            if (SnmpSession.isTrace()) {
                System.out.println(status);
            }
        }
    }

    /**
     * Carries the parsed entries together with an error message; an empty message means the
     * listing succeeded.
     */
    class FileStruct {

        MDSFile files[] = new MDSFile[0];

        String msg = "";

        public FileStruct(MDSFile files[], String msg) {
            this.files = files;
            this.msg = msg;
        }
    }

    /**
     * Describes one flash entry. A name ending in "/" or ":" marks a directory or volume, and a
     * null path marks the root row.
     */
    public class MDSFile {

        String _volumeName = null;

        String _fileName = null;

        Date _lastModified = null;

        String _path = null;

        long _size = 0;

        public MDSFile() {
        }

        public MDSFile(String volumeName, String fileName) {
            _volumeName = volumeName;
            _fileName = fileName;
        }

        public String getPath() {
            return _path;
        }

        /**
         * The name is trimmed before the check, so trailing spaces do not hide a directory marker.
         */
        public boolean isFile() {
            return (!_fileName.trim().endsWith("/") && !_fileName.trim().endsWith(":"));
        }

        public String getName() {
            return _fileName;
        }

        public String getVolume() {
            return _volumeName;
        }

        public String getDisplayName() {
            // For a directory or volume, the last character is dropped, so "logs/" is shown as
            // "logs".
            return (!_fileName.trim().endsWith("/") && !_fileName.trim().endsWith(":")) ? _fileName
                    : _fileName.substring(0, _fileName.length() - 1);
        }

        public Date lastModified() {
            return _lastModified;
        }

        public long length() {
            return _size;
        }
    } // class MDSFile

    /**
     * Each Row element is given this row as its parent; a null list is stored without any change.
     */
    public void setChildren(List<?> c) {
        children = c;
        if (children != null) {
            for (Object row : children) {
                if (row instanceof Row) {
                    ((Row) row).setParent(this);
                }
            }
        }
    }

    @Override
    public boolean hasChildren() {
        // Only directories and volumes can be expanded, so plain files never trigger a listing.
        return !_file.isFile();
    }

    public Object getValueAt(int columnIndex) {
        try {
            switch (columnIndex) {
            case 0:
                return _file.getDisplayName();
            case 1:
                // The root row has no size from a listing, so it shows a blank size.
                if(_file.getPath() == null) {  // First "Row"  
                    return " ";
                }
                return DefaultSnmpNumberRenderer.formatLong(_file.length());
            case 2: {
                SimpleDateFormat simpleDateFormat;
                // The pattern uses the same field order as the device listing.
                simpleDateFormat = new SimpleDateFormat("MMM dd HH:mm:ss yyyy");
                if (_file.lastModified() != null) {
                    return simpleDateFormat.format(_file.lastModified());
                } else {
                    // Entries without a parsed date, such as the root row, show the current time.
                    return simpleDateFormat.format(GregorianCalendar.getInstance().getTime());
                }
            }
            }
        } catch (SecurityException se) {
        }
        // Reached for any column other than 0, 1 or 2.
        return null;
    } // end getValueAt

    class Result {

        String resultString;

        boolean hasWarning;
    }
}
