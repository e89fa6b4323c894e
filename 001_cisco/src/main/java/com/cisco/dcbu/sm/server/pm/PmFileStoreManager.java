package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.sm.common.model.PmDataIndexBase;
import com.cisco.dcbu.sm.common.model.PmIndexBookMarkBase;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.model.PmDataIndexImpl;
import com.cisco.dcbu.sm.server.model.PmIndexBookMarkImpl;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * this class manages data source file mapping which map long file name to
 * physical file.
 */
public class PmFileStoreManager {
    /**
     * number of data sources that share one physical file index before a new
     * physical file index is allocated.
     */
    public static short NUM_OBJECTS_PER_FILE = 20;

    private HashMap<Integer, PmIndexBookMarkBase> _indexMap;

    private static volatile PmFileStoreManager _Instance;

    private PmFileStoreManager() {
        _indexMap = new HashMap<Integer, PmIndexBookMarkBase>();
    }

    /**
     * get an instance of this class.
     */
    public static PmFileStoreManager getInstance() {
        // The first call loads the bookmarks and the file name map under the class lock. If init
        // fails, it only logs, and the instance is still published.
        if (_Instance != null)
            return _Instance;
        synchronized (PmFileStoreManager.class) {
            if (_Instance == null) {
                PmFileStoreManager inst = new PmFileStoreManager();
                inst.init();
                inst.getFileNameMap();
                _Instance = inst;
            }
        }
        return _Instance;
    }

    /**
     * get mapped file name of an existing data index. the file name in
     * parameter will be striped to keep physical file + extension.
     *
     * @param fileNameLong
     * @return null if can not get map physical file name from database
     */
    public String getMappedFileName(String fileNameLong) {
        String ret = null;
        String fileName = getFileName(fileNameLong);
        String path = getFilePath(fileNameLong);

        PmDataIndexBase cachedObj = (PmDataIndexBase) getFileNameMap().get(fileName);
        boolean isErr = false;
        // The error file is chosen only when "_err." appears after the first character of the long
        // name.
        if (fileNameLong.indexOf("_err.") > 0)
            isErr = true;
        if (cachedObj != null)
            return toPhysicalFileName(path, cachedObj, isErr);

        try {
            PmDataIndexBase dataIndex = PmDataIndexImpl.findByLogicalFileName(fileName);
            if (dataIndex == null)
                return ret;
            ret = toPhysicalFileName(path, dataIndex, isErr);
            _fileNameMap.put(dataIndex.getLogicalFileName(), dataIndex);
        } catch (SQLException ex) {
            PM._Logger.error("can not getMappedFileName: " + ex.getMessage());
            ret = null;
        }
        return ret;
    }

    /**
     * Entries keep the input order, and names that cannot be resolved appear as -1.
     */
    public List<Short> getIndex(List<String> fileNameLong) {
        List<Short> ret = new ArrayList<Short>();
        for (String e : fileNameLong) {
            short index = getIndex(e);
            ret.add(index);
        }
        return ret;
    }

    /**
     * *
     *
     * @param fileNameLong , a long file name, typical it includes the path
     *            information; this method gets the index of the data source
     *            stored for its file name
     * @return short, it returns negative if the index can not be found.
     */
    public short getIndex(String fileNameLong) {

        String fileName = getFileName(fileNameLong);

        PmDataIndexBase cachedObj = (PmDataIndexBase) getFileNameMap().get(fileName);
        if (cachedObj != null)
            return cachedObj.getIndex();

        try {
            PmDataIndexBase dataIndex = PmDataIndexImpl.findByLogicalFileName(fileName);
            if (dataIndex != null)
                return dataIndex.getIndex();
            PM._Logger.warn("can not find the data source index through rrd file :  " + fileName + ":" + fileNameLong);
            return -1;
        } catch (SQLException ex) {
            PM._Logger.warn("can not find the dataIndex: " + ex.getMessage());
        }

        return -1;
    }

    /**
     * get mapped file name, the data index will be created if it is not
     * available and create is set. the file name in parameter will be striped
     * to keep physical file + extension.
     *
     * @param fileNameLong
     * @return null if can not get map physical file name from database
     */
    public String getMappedFileName(String fileNameLong, int type,
            boolean isErrorCounter, boolean create) {
        String ret = null;
        String fileName = getFileName(fileNameLong);
        String path = getFilePath(fileNameLong);

        try {
            PmDataIndexBase dataIndex = (PmDataIndexBase) getFileNameMap().get(fileName);
            if (dataIndex == null)
                dataIndex = PmDataIndexImpl.findByLogicalFileName(fileName);

            if (dataIndex != null) {
                // A type mismatch is only logged; the existing mapping and its physical file are
                // kept.
                if (dataIndex.getType() != type)
                    PM._Logger.info("type change for: "+fileNameLong+" from: "+dataIndex.getType()+" to: "+type);
                ret = toPhysicalFileName(path, dataIndex, isErrorCounter);
                return ret;
            }
            // With create false, an unknown name yields null and nothing is persisted.
            if (!create)
                return ret;
            dataIndex = createDataIndex(fileName, type);
            _fileNameMap.put(dataIndex.getLogicalFileName(), dataIndex);
            ret = toPhysicalFileName(path, dataIndex, isErrorCounter);
        } catch (DBException dbex) {
            PM._Logger.error("can not getMappedFileName: " + dbex.getMessage());
            ret = null;
        } catch (SQLException ex) {
            PM._Logger.error("can not getMappedFileName: " + ex.getMessage());
            ret = null;
        }
        return ret;
    }

    private boolean init() {

        try {
            List list = PmIndexBookMarkImpl.loadAllFromDB();
            if (list == null)
                list = new ArrayList();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                PmIndexBookMarkBase bookMark = (PmIndexBookMarkBase) iter.next();
                _indexMap.put(bookMark.getType(), bookMark);
            }
            // Bookmarks loaded from the database are kept. Only the listed types that have none
            // get a new one, and they are created in this order.
            checkIndex(1);
            checkIndex(10);
            checkIndex(15);
            checkIndex(11);
            checkIndex(9);
            checkIndex(3);
            checkIndex(4);
            checkIndex(2);
            checkIndex(8);
            checkIndex(5);
            checkIndex(6);
            return true;
        } catch (DBException dbe) {
            PM._Logger.error("can not init indexbookmark: " + dbe.getMessage());
        } catch (SQLException sqle) {
            PM._Logger.error("can not init indexbookmark: " + sqle.getMessage());
        }
        return false;
    }

    /**
     * if there is no book mark for the type in memory, create and persist one.
     *
     * @param type
     * @throws DBException
     */
    void checkIndex(int type) throws SQLException,
            DBException {
        if (_indexMap.get(type) == null)
            _indexMap.put(type, createIndexBookMark(type));

    }

    private PmIndexBookMarkBase createIndexBookMark(int type) throws SQLException,
            DBException {

        // Worked example: if the highest stored value for the type is 37 and the server id is 2,
        // count becomes 47, then (57 / 10) * 10 + 2 = 52. The new bookmark starts at index 0.
        int count = PmDataIndexImpl.getMaxForType(type) + 10;
        // round up to the next multiple of 10 and offset by the server id
        count = ((count + 10) / 10) * 10
                + ClusterSequence.getSequence().getServerId();
        PmIndexBookMarkBase bookMark = new PmIndexBookMarkBase(type, 0, count,
                ClusterSequence.getSequence().getServerId());
        PmIndexBookMarkImpl imple = new PmIndexBookMarkImpl(bookMark);
        InventoryPersistentManager.getInstance().persistDBObject(imple);
        return bookMark;
    }

    public String getFileName(String fileNameLong) {
        // Keeps the text after the last separator: "a/b/x.rrd" gives "x.rrd".
        if (fileNameLong.indexOf(File.separator) < 0) {
            return fileNameLong;
        }
        return fileNameLong.substring(fileNameLong.lastIndexOf(File.separator) + 1);
    }

    /**
     * The logical file name of datasource "<index>.0" of a physical file, or "" for any other
     * datasource. The served JRobin file keeps no datasource comment, so the name comes from
     * the data index whose physical file and index match.
     */
    public String getLogicalFileName(org.jrobin.core.Datasource ds) throws java.io.IOException {
        String path = ds.getRrdBackend().getPath();
        Map map = getFileNameMap();
        if (map == null || !ds.getDsName().endsWith(".0"))
            return "";
        for (Object o : map.values()) {
            PmDataIndexBase e = (PmDataIndexBase) o;
            if (ds.getDsName().equals(e.getIndex() + ".0") && new File(path).equals(
                    new File(toPhysicalFileName(getFilePath(path), e, path.endsWith("_err.rrd")))))
                return e.getLogicalFileName();
        }
        return "";
    }

    private String getFilePath(String fileNameLong) {
        // A bare name maps to the current directory ".".
        if (fileNameLong.lastIndexOf(File.separator) == -1)
            return ".";

        return fileNameLong.substring(0, fileNameLong.lastIndexOf(File.separator));
    }

    Map<String, PmDataIndexBase> _fileNameMap = null;

    /**
     * Built once from every stored data index. It returns null if that load fails.
     */
    private Map getFileNameMap() {
        if (_fileNameMap != null)
            return _fileNameMap;
        try {
            synchronized (this) {
                if (_fileNameMap == null) {
                    _fileNameMap = new HashMap<String, PmDataIndexBase>();
                    List list = PmDataIndexImpl.loadAllFromDB();
                    if (list == null || list.size() == 0)
                        return _fileNameMap;
                    for (int i = 0; i < list.size(); i++) {
                        PmDataIndexBase dataIndex = (PmDataIndexBase) list.get(i);
                        _fileNameMap.put(dataIndex.getLogicalFileName(), dataIndex);
                    }
                }
            }
        } catch (SQLException ex) {
            PM._Logger.error("can not init indexbookmark: " + ex.getMessage());
            return null;
        }
        return _fileNameMap;
    }

    private synchronized PmDataIndexBase createDataIndex(String fileName, int type)
            throws SQLException, DBException {
        // The type must already have a bookmark, which init creates for the types it checks.
        PmIndexBookMarkBase bookMark = _indexMap.get(type);
        int count = bookMark.getCount();
        int index = bookMark.getIndex();
        // The bookmark index cycles 1..19 and then wraps to 0. On a wrap the physical file index
        // moves up by 10, which keeps the server-id offset added in createIndexBookMark. For
        // example, index 19 with count 52 gives index 0 with count 62. The first file of a fresh
        // bookmark therefore holds indices 1..19, and later files hold 0..19.
        if (index + 1 < NUM_OBJECTS_PER_FILE) {
            bookMark.setIndex(index + 1);
            index += 1;
        } else {
            index = 0;
            bookMark.setIndex(index);
            count += 10;
            bookMark.setCount(count);
        }
        // The bookmark is persisted before the data index. If that later write fails, the slot is
        // skipped rather than handed out again.
        PmIndexBookMarkImpl imple = new PmIndexBookMarkImpl(bookMark);
        InventoryPersistentManager.getInstance().persistDBObject(imple);

        PmDataIndexBase ret = new PmDataIndexBase();
        ret.setIndex((short) index);
        ret.setLogicalFileName(fileName);
        ret.setPhysicalFileIndex(count);
        ret.setType((short) type);

        InventoryPersistentManager.getInstance().persistDBObject(new PmDataIndexImpl(ret));
        // A non-error name also gets an "_err.rrd" twin with the same index and physical file.
        // Here fileName must contain ".rrd", or substring throws.
        if (fileName.indexOf("_err") < 0) {
            PmDataIndexBase errIdx = new PmDataIndexBase();
            errIdx.setIndex((short) index);
            String errFileName = fileName.substring(0, fileName.indexOf(".rrd")) + "_err.rrd";
            errIdx.setLogicalFileName(errFileName);
            errIdx.setPhysicalFileIndex(count);

            errIdx.setType((short) type);

            InventoryPersistentManager.getInstance().persistDBObject(new PmDataIndexImpl(errIdx));
        }
        return ret;
    }

    private String toPhysicalFileName(String path, PmDataIndexBase dataIndex,
            boolean isErrorCounter) {
        // Example: path "/data/rrd", physical index 52, type 1 and an error counter give
        // "/data/rrd/52-isl_err.rrd".
        return path + File.separator + dataIndex.getPhysicalFileIndex()
                + "-" + toTypeString(dataIndex.getType())
                + (isErrorCounter ? "_err.rrd" : ".rrd");
    }

    /**
     * Unlisted types, including 5, map to "other".
     */
    String toTypeString(int type) {
        switch (type) {
        case 1:
            return "isl";
        case 2:
            return "flow";
        case 3:
            return "init";
        case 4:
            return "target";
        case 6:
            return "gige";
        case 8:
            return "npv";
        case 9:
            return "channel";
        case 10:
            return "ethisl";
        case 11:
            return "ethintf";
        case 15:
            return "ethother";
        default:
            return "other";
        }

    }
}
