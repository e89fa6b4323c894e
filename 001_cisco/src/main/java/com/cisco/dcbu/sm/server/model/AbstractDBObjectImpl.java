/*
 * Holds the database id of a persisted object and builds its delete statement from that id and the
 * subclass's table name.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DBObjectIf;

public abstract class AbstractDBObjectImpl implements DBObjectIf {
    
    long                _dbID;
    
    protected AbstractDBObjectImpl() {
    }
    
    @Override
    public long getDBID() {
        return _dbID;
    }
    
    @Override
    public void setDBID(long id) {
        _dbID = id;
    }
    
    @Override
    public String getDeleteSql() throws DBException {
        if(getDBID() == 0) {
            throw new DBException("Non db persisted object, no sql available!");
        }

        // With table T and id 42 this yields "delete from T where id = 42".
        String sql = "delete from " + getDBTableName() + " where id = " + getDBID();
        
        return sql;
    }
}
