// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

/** Opens OLAP connections. The engine is not part of this build, so no connection can be opened. */
public class DriverManager {

    private DriverManager() {
    }

    public static Connection getConnection(String connectString, Object catalogLocator) {
        throw new IllegalStateException("no OLAP engine available to open: " + describe(connectString));
    }

    /** The connect string without its password. */
    private static String describe(String connectString) {
        return connectString == null ? null : connectString.replaceAll("(?i)(JdbcPassword=)[^;]*", "$1***");
    }
}
