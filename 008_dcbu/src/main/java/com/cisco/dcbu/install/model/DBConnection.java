package com.cisco.dcbu.install.model;

import com.cisco.dcbu.install.JarLoader;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens the installer's JDBC connections. A driver jar that the user picked (Oracle) is loaded
 * from loadJar; otherwise the drivers on the class path are used.
 */
public class DBConnection {
    /** Path of the driver jar the user chose, or null. */
    public static String loadJar = null;

    static Connection getConnection(String rdbms, String url, String user, String password)
            throws SQLException {
        if (loadJar == null) {
            return DriverManager.getConnection(url, user, password);
        }
        String driverClass = DB.POSTGRES.equals(rdbms) ? "org.postgresql.Driver" : "oracle.jdbc.OracleDriver";
        Driver driver;
        try {
            ClassLoader ldr = JarLoader.newInstance(new URL[] {new File(loadJar).toURI().toURL()},
                    DBConnection.class.getClassLoader());
            driver = (Driver) ldr.loadClass(driverClass).newInstance();
        } catch (Exception ex) {
            throw new SQLException("Unable to load " + driverClass + " from " + loadJar + ": " + ex.getMessage());
        }
        Properties info = new Properties();
        if (user != null) info.put("user", user);
        if (password != null) info.put("password", password);
        Connection conn = driver.connect(url, info);
        if (conn == null) {
            throw new SQLException("No suitable driver for " + url);
        }
        return conn;
    }
}
