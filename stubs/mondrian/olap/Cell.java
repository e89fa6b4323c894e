// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

/** One cell of a result. */
public interface Cell {

    Object getValue();
}
