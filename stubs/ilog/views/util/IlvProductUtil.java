// Stand-in for ilog.views (a commercial graphics and graph layout library), which no registry here serves: only the members this program calls.
package ilog.views.util;

/** Where the library's deployment is registered; this stand-in only records the application name. */
public class IlvProductUtil {

    private static String application;

    private IlvProductUtil() {
    }

    public static void registerApplication(String name) {
        application = name;
    }
}
