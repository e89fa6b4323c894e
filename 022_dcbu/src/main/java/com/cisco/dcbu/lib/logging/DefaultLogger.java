/*
 * Holds shared log4j loggers as static fields; three are fetched by name at class load, while
 * _DefLogger stays null until something assigns it.
 */
package com.cisco.dcbu.lib.logging;

public class DefaultLogger
{
   public static org.apache.log4j.Logger _DefLogger = null;
   public static org.apache.log4j.Logger _ExLogger  = org.apache.log4j.LogManager.getLogger("Exception");
   public static org.apache.log4j.Logger _DumpLogger  = org.apache.log4j.LogManager.getLogger("logWindow.dump");
   public static org.apache.log4j.Logger _LibLogger  = org.apache.log4j.LogManager.getLogger("Liblog");
}
