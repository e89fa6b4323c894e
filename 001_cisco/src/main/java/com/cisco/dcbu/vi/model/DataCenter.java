package com.cisco.dcbu.vi.model;

import com.cisco.dcbu.sm.common.type.NameKey;

/**
 * Virtual infrastructure datacenter object.
 */
 public class DataCenter extends ManagedEntity
{
    static final long serialVersionUID = 1L;
    
    private String _folderPath;
    private String _name;

    public DataCenter(String folderPath, String name, String moRef){
        _folderPath = folderPath;
        _name = name;
        _moRef = moRef;
        // The name key comes from moRef, so setName and setFolderPath later leave the key
        // unchanged.
        setNameKey(new NameKey(moRef));
    }
    
    /**
     * @return the _name
     */
    public String getName() {
        return _name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * @return the _folderPath
     */
    public String getFolderPath() {
        return _folderPath;
    }

    /**
     * @param folderPath the folder path to set
     */
    public void setFolderPath(String folderPath) {
        this._folderPath = folderPath;
    }
}
