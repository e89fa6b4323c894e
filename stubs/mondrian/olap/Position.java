// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

import java.util.List;

/** One position on an axis: a member per dimension of the axis. */
public interface Position extends List<Member> {
}
