/*
 * Inserts an enclosure row and one end port row that points at it, directly through a database
 * connection. It checks that looking the enclosure up by its id lists that port as its only
 * member, and then deletes both rows.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;

/** An enclosure looked up by id, on the database of run/conf/server.properties. */
public class SearchHandlerTest {
    @Test
    public void enclosureListsItsEndPorts() throws Exception {
        System.setProperty("mds.nmsRoot", new File("run").getAbsolutePath());
        GenUtil.loadServerProperties(null);
        // Both rows use an id near Long.MAX_VALUE, which keeps them apart from the ids that tables
        // normally hand out from the low end.
        long id = Long.MAX_VALUE - 76;
        Connection c = ConnectionManager.getConnection();
        try {
            PreparedStatement ps = c.prepareStatement("insert into enclosure (id, name) values (?, 'host1')");
            ps.setLong(1, id);
            ps.executeUpdate();
            ps = c.prepareStatement("insert into end_port (id, enclosure_id, name) values (?, ?, 'port1')");
            ps.setLong(1, id);
            ps.setLong(2, id);
            ps.executeUpdate();
            assertArrayEquals(new String[] { "port1" }, SearchHandler.getInstance().getEnclosureByDbId(id).getMembers());
        } finally {
            // The end_port row is deleted before the enclosure row it refers to. Both deletes run
            // in finally, so a failed assert leaves no rows behind, and the connection is closed
            // last.
            for (String table : new String[] { "end_port", "enclosure" }) {
                PreparedStatement ps = c.prepareStatement("delete from " + table + " where id = ?");
                ps.setLong(1, id);
                ps.executeUpdate();
            }
            DbUtil.close(c);
        }
    }
}
