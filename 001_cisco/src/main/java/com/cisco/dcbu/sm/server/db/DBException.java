/*
 * Checked exception for database-layer errors that carries only a message.
 */
package com.cisco.dcbu.sm.server.db;

public class DBException extends Exception {

    public DBException(String msg) {
        super(msg);
    }
}
