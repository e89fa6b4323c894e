// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

import java.io.PrintWriter;

/** The result of a query: its axes and its cells. */
public interface Result {

    Axis[] getAxes();

    Cell getCell(int[] pos);

    void print(PrintWriter pw);

    void close();
}
