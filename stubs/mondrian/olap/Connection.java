// Stand-in for mondrian.olap (an OLAP engine that answers MDX queries), which no registry here serves: only the members this program calls.
package mondrian.olap;

/** A connection to an OLAP schema. */
public interface Connection {

    Query parseQuery(String mdx);

    Result execute(Query query);

    void close();
}
