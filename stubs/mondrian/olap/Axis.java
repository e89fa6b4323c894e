// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

import java.util.List;

/** One axis of a result. */
public interface Axis {

    List<Position> getPositions();
}
