package com.cisco.dcbu.sm.common.model;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A report file on this server, or one that another server reported (then it has no
 * local file).
 */
public class FileWrapper extends FileBase {
    static final long serialVersionUID = 1L;
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private transient File _file;
    private Date _lastModifiedDate;
    private String _id;

    public FileWrapper() {
    }

    /** A copy of the fields of a report that another server holds. */
    public FileWrapper(FileBase base) {
        setName(base.getName());
        setAbsoluteName(base.getAbsoluteName());
        setContext(base.getContext());
        setCreator(base.getCreator());
        setLastModified(base.getLastModifiedStr());
        setLink(base.getLink());
        setParent(base.getParent());
        setTemplate(base.getTemplate());
    }

    public File getFile() { return _file; }
    public void setFile(File file) { _file = file; }

    public String getId() { return _id; }
    public void setId(String id) { _id = id; }

    public void setLastModified(Date date) {
        _lastModifiedDate = date;
        setLastModified(date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date));
    }

    /** The time of the last change, in this server's time zone. */
    public String getLastModifiedStr() {
        if (_lastModifiedDate != null)
            return new SimpleDateFormat(DATE_FORMAT).format(_lastModifiedDate);
        return super.getLastModifiedStr();
    }

    /** The time of the last change as it was set. */
    public String getLastModifiedStrWithoutConversion() {
        return super.getLastModifiedStr();
    }

    /** A local report that this server may not change. */
    public boolean isReadOnly() {
        return _file != null && _file.exists() && !_file.canWrite();
    }
}
