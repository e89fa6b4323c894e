/*
 * Fills a local PostgreSQL database with a test SAN topology described in an XML config, or
 * empties the tables that topology uses. main picks the action from a -c or -d flag. loadConfig
 * parses the file through Jaxb into a Load; with no Network entries it builds a full mesh of
 * generated switches from the Quicknetwork, otherwise each SAN network writes its fabric,
 * navigation entry, switches, ports and links. Every inserted row takes its ID from
 * Sequence.getSequence().getPK(con), and parent IDs are fetched before the child rows that
 * reference them. Each entry point opens its own connection and closes it in a finally block.
 */
package com.cisco.dcbu.sm.server.web.dashboard.test;

import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.web.dashboard.test.jaxb.Jaxb;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Load;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Network;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Ports;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Quicknetwork;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestEdge;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestEdgeType;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestModel;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestNetworkType;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestNode;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestPort;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestPortType;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopologyTest {

    /**
     * One FABRIC row per network; the third value is always set to 1 in this file.
     */
    private static final String fabricInsertSql = "INSERT INTO FABRIC (ID, NAME, FID) VALUES (?,?,?)";
    /**
     * Places a fabric (MEM_DBID) in navigation group 1 with type 0; both values are fixed in every
     * call below.
     */
    private static final String navInsertSql = "INSERT INTO NAV_GROUP_MEMBER (ID, MEM_DBID, MEM_NAME, TYPE, GROUP_ID) VALUES (?,?,?,?,?)";
    private static final String sanNodeInsertSql =  "INSERT INTO SWITCH (ID, FABRIC_ID, SYS_NAME, SERIAL_NUMBER, TYPE, IP_ADDRESS, NON_MDS_MODEL, IS_MDS) VALUES (?,?,?,?,?, ?,?,?)";
    private static final String sanPortInsertSql =  "INSERT INTO SWITCH_PORT (ID, IF_INDEX, SWITCH_ID, IF_SPEED, IF_TYPE, SLOT, IF_DESCR, DISPLAY_NAME) VALUES (?,?,?,?,?, ?,?,?)";
    /**
     * One link row pairs two SWITCH_PORT ids with their interface indexes; NPV edges are written
     * with this statement too.
     */
    private static final String sanIslInsertSql =  "INSERT INTO ISL (ID, PORT1_ID, PORT2_ID, IS_PRESENT, IF_INDEX_1, IF_INDEX_2) VALUES (?,?,?,?,?, ?)";
    private static final String sanNpvInsertSql =  "INSERT INTO ISL (ID, PORT1_ID, PORT2_ID, IS_PRESENT, IF_INDEX_1, IF_INDEX_2) VALUES (?,?,?,?,?, ?)";
    
    public static void main(String [] args) {
	
	// Only zero or two arguments are accepted; with zero, nothing is loaded and the program just
	// exits.
	switch(args.length) {
	case 0:
	    System.out.println("No arguments supplied, using default config");
	    break;
	case 2:
	    // compareTo returning 0 means exact string equality, so "-C" or "--c" are not recognised.
	    if(args[0].compareTo("-c") == 0) {
		String file = args[1];
		loadConfig(file);
		break;
	    } else if(args[0].compareTo("-d") == 0) {
		String file = args[1];
		dropConfig(file);
		break;
	    }
	    // Unknown option: fall through to the usage text
	default:
	    // Reached for any argument count other than 0 or 2, and by fall-through when two arguments
	    // start with neither -c nor -d.
	    System.out.println("Usage:");
	    System.out.println("  java TopologyTest -c <configConfig>");
	    System.out.println("     To read from a config to a file");
	    System.out.println("");
	    System.out.println("  java TopologyTest -d <configFile>");
	    System.out.println("     To run a config drop file");
	    System.out.println("");
            System.out.println("  A config file must be given.");
	    System.exit(0);
	}
	
	System.exit(0);
    }

    
    /**
     * Load the network nodes from the supplied config
     * @param filename
     */
    public static void loadConfig(String filename) {
	
	// Declared outside the try so the finally block can close it on every path.
	Connection con = null;
	try {
	    // Driver loading failures surface as the reflective exceptions caught at the end.
	    Class.forName("org.postgresql.Driver").newInstance();
	    String url = "jdbc:postgresql://localhost:5432/foresta?user=postgres&password=PASSWORD_PLACEHOLDER&relaxAutoCommit=true";
	    con = DriverManager.getConnection(url);
	    
	    InputStream is = new FileInputStream( filename );
	    Jaxb jaxb = new Jaxb();
	    // A Load carries either a list of networks or one quicknetwork; the list takes priority
	    // below.
	    Load load = jaxb.parse(is);
	    
	    List<Network> networkList = load.getNetwork();
	    
	    if(networkList.isEmpty()) {
		Quicknetwork q = load.getQuicknetwork();
		
		// Returning here still runs the finally block, so the connection is closed.
		if(q==null) return;
		
		String name = q.getName();
		PreparedStatement ps;
		// Setup a fabric per network
		long dbid = Sequence.getSequence().getPK(con);
		// The fabric id is fetched first so the navigation row and every generated switch can
		// reference it.
		ps = con.prepareStatement(fabricInsertSql);
		ps.setLong(1, dbid);
		ps.setString(2, name);
		ps.setInt(3, 1);
		ps.execute();
		DbUtil.close(ps);
		    
		ps = con.prepareStatement(navInsertSql);
		ps.setLong(1, Sequence.getSequence().getPK(con));
		ps.setLong(2, dbid);
		ps.setString(3, name);
		ps.setInt(4, 0);
		ps.setLong(5, 1);
		ps.execute();
		DbUtil.close(ps);
		    
		// Only full-connection quicknetworks generate devices; otherwise just the fabric and
		// navigation rows exist.
		if(q.isFullConnection()) {
		    List<TestNode> nodeList = new ArrayList<TestNode>();
		    ps = con.prepareStatement(sanNodeInsertSql);
		    
		    // Create devices and mapping table
		    for(int i = 0; i<q.getCount().intValue(); i++) {
			TestNode n = new TestNode();
			n.setDeviceid("0000" + i);
			n.setDbid(BigInteger.valueOf(Sequence.getSequence().getPK(con)));
			n.setName("sw"+i);
			n.setIp("10.10.1."+i);
			n.setModel(TestModel.DS___C_9513);
			n.setPorts(new Ports());
			
			nodeList.add(n);
			    
			ps.setLong(1, n.getDbid().longValue());
			ps.setLong(2, dbid);  // Network
			ps.setString(3, n.getName());
			ps.setString(4, n.getSerial());
			ps.setInt(5, modelMap(n.getModel()));
			try {
			    // A literal IPv4 string parses without a lookup, and getAddress yields the 4 raw
			    // bytes stored in column 6.
			    InetAddress a = InetAddress.getByName(n.getIp());
			    ps.setBytes(6, a.getAddress());												
			} catch (UnknownHostException e) {}
			ps.setString(7, n.getModel().value());
			ps.setBoolean(8,true);  // isMds
			// All switch rows go in one batch, executed before any port row refers to their ids.
			ps.addBatch();
		    }
		    ps.executeBatch();
		    DbUtil.close(ps);
		    
		    // Add ports per device
		    ArrayList<ArrayList<TestPort>> portMap = new ArrayList<ArrayList<TestPort>>();
		    // Each unordered pair (i, j) with i < j gets one new port on each switch and one link;
		    // a count of 3 gives pairs (0,1), (0,2), (1,2), so 3 links and 2 ports per switch,
		    // n*(n-1)/2 links in general.
		    for(int i=0; i<q.getCount().intValue(); i++) {
			TestNode left = nodeList.get(i);
			ArrayList<TestPort> leftList;
			try {
			    // Port lists are created on first use: reading past the end throws, and the catch
			    // appends a new list. Since i and j run upward, the index passed to add always
			    // equals the current size, so add(i, …) appends.
			    leftList = portMap.get(i);
			} catch(IndexOutOfBoundsException e) {
			    leftList = new ArrayList<TestPort>();
			    portMap.add(i, leftList);
			}
			for(int j=i+1; j<q.getCount().intValue(); j++) {
			    TestNode right = nodeList.get(j);
			    ArrayList<TestPort> rightList;
			    try {
				rightList = portMap.get(j);
			    } catch(IndexOutOfBoundsException e) {
				rightList = new ArrayList<TestPort>();
				portMap.add(j, rightList);
			    }
			    // A port's index is the count of ports already on that switch plus one; switch 1
			    // gets index 1 from pair (0,1) and index 2 from pair (1,2).
			    int leftIdx = leftList.size() + 1;
			    int rightIdx = rightList.size() + 1;
			    
			    long leftDbId = Sequence.getSequence().getPK(con);
			    long rightDbId = Sequence.getSequence().getPK(con);
			    
			    TestPort leftPort = new TestPort();
			    leftPort.setDbid(BigInteger.valueOf(leftDbId));
			    TestPort rightPort = new TestPort();
			    rightPort.setDbid(BigInteger.valueOf(rightDbId));
			    leftList.add(leftPort);
			    rightList.add(rightPort);
			   
			    // Both ports of a pair are written in one batch, before the link row that
			    // references their ids.
			    ps = con.prepareStatement(sanPortInsertSql);
			    
			    // Create local port
			    ps.setLong(1, leftDbId);
			    ps.setLong(2, leftIdx);
			    ps.setLong(3, left.getDbid().longValue());
			    // Generated ports share fixed speed 10000000, type 0x38 and slot 1.
			    ps.setLong(4, 10000000);
			    ps.setInt(5, 0x38);
			    ps.setInt(6, 1);
			    // The name fc1/<index> fills both the description and display name columns.
			    ps.setString(7, "fc1/"+leftIdx);
			    ps.setString(8, "fc1/"+leftIdx );
			    ps.addBatch();
			    
			    // Remote port
			    ps.setLong(1, rightDbId);
			    ps.setLong(2, rightIdx);
			    ps.setLong(3, right.getDbid().longValue());
			    ps.setLong(4, 10000000);
			    ps.setInt(5, 0x38);
			    ps.setInt(6, 1);
			    ps.setString(7, "fc1/"+rightIdx);
			    ps.setString(8, "fc1/"+rightIdx);
			    ps.addBatch();
			    ps.executeBatch();
			    DbUtil.close(ps);
			    
			    // Add ISL 
			    ps = con.prepareStatement(sanIslInsertSql);
			    ps.setLong(1,Sequence.getSequence().getPK(con));
			    ps.setLong(2,leftDbId);  // port1 
			    ps.setLong(3,rightDbId); // port2
			    ps.setBoolean(4,true);   // isPresent
			    ps.setLong(5,leftIdx);
			    ps.setLong(6,rightIdx);
			    ps.execute();
			    DbUtil.close(ps);
			}
		    
		    }
		    
		    
		}
	    } else {
	    
		// Each network is handled on its own; its name labels both the fabric and the navigation
		// entry.
		for(Network net : networkList) {
		    
		    String name = net.getName();
		    
		    // Only SAN and LAN types are matched; networks of any other type are passed over.
		    if(net.getType() == TestNetworkType.SAN) {
			List<TestNode> nodeList = net.getNode();
			List<TestEdge> edgeList = net.getEdge();
			
			// A network with neither nodes nor edges gets no fabric row.
			if(nodeList.isEmpty() && edgeList.isEmpty())
			    continue;
			
			// Setup a fabric per network
			long dbid = Sequence.getSequence().getPK(con);
			PreparedStatement ps = con.prepareStatement(fabricInsertSql);
			ps.setLong(1, dbid);
			ps.setString(2, name);
			ps.setInt(3, 1);
			ps.execute();
			DbUtil.close(ps);
			
			// Setup nav under root
			ps = con.prepareStatement(navInsertSql);
			ps.setLong(1, Sequence.getSequence().getPK(con));
			ps.setLong(2, dbid);
			ps.setString(3, name);
			ps.setInt(4, 0);
			ps.setLong(5, 1);
			ps.execute();
			DbUtil.close(ps);
			
			// Add ports per device (creating a mapping table)
			HashMap<BigInteger, TestPort> portMap = new HashMap<BigInteger, TestPort>();
			
			// For each node
			for(TestNode tn : nodeList) {
			    ps = con.prepareStatement(sanNodeInsertSql);
			    
			    // Write switch sql
			    tn.setDbid(BigInteger.valueOf(Sequence.getSequence().getPK(con)));
			    
			    ps.setLong(1, tn.getDbid().longValue());
			    ps.setLong(2, dbid);  // Network
			    ps.setString(3, tn.getName());
			    ps.setString(4, tn.getSerial());
			    ps.setInt(5, modelMap(tn.getModel()));
			    try {
				InetAddress a = InetAddress.getByName(tn.getIp());
				ps.setBytes(6, a.getAddress());												
			    } catch (UnknownHostException e) {}
			    ps.setString(7, tn.getModel().value());
			    ps.setBoolean(8,true);  // isMds
			    ps.execute();
			    DbUtil.close(ps);
			    
			    // For each port
			    ps = con.prepareStatement(sanPortInsertSql);
			    // getPorts() must be non-null, and each port needs ifIndex, speed and slot set, or
			    // unboxing throws a NullPointerException that the catch list does not cover.
			    for(TestPort port : tn.getPorts().getPort()) {
				
				port.setDbid(BigInteger.valueOf(Sequence.getSequence().getPK(con)));
				
				ps.setLong(1, port.getDbid().longValue());
				ps.setLong(2, port.getIfIndex().longValue());
				ps.setLong(3, tn.getDbid().longValue());
				ps.setLong(4, port.getSpeed().longValue());
				ps.setInt(5, portMapper(port.getType()));
				ps.setInt(6,port.getSlot().shortValue());
				ps.setString(7,port.getName());
				ps.setString(8,port.getName());
				
				// Keyed by the port id from the config, not the database id, because edges name
				// ports by config id; a repeated id replaces the earlier port, and the map is per
				// network, so edges only join ports of the same network.
				portMap.put(port.getId(), port);
				
				ps.addBatch();
			    }
			    ps.executeBatch();
			    DbUtil.close(ps);
			}
			
			// Perform the isl's and npv's defined in the edges
			ps = con.prepareStatement(sanIslInsertSql);
			for(TestEdge te : edgeList) {
			    // ISL and NPV edges are both stored as link rows; other edge types are ignored.
			    if(te.getType() == TestEdgeType.ISL || te.getType() == TestEdgeType.NPV) {
				TestPort p1 = portMap.get(te.getSrcPort());
				TestPort p2 = portMap.get(te.getDstPort());
				
				// An edge naming a port id not seen in this network is dropped without notice.
				if(p1 == null || p2 == null)
				    continue;
				
				ps.setLong(1,Sequence.getSequence().getPK(con));
				ps.setLong(2,p1.getDbid().longValue());  // port1 
				ps.setLong(3,p2.getDbid().longValue()); // port2
				ps.setBoolean(4, true);   // isPresent
				// The interface index columns copy the config ifIndex of each end.
				ps.setLong(5, p1.getIfIndex().longValue());
				ps.setLong(6, p2.getIfIndex().longValue());
				ps.addBatch();
			    }
			}
			// All of a network's links go out in one batch after every switch and port exists.
			ps.executeBatch();
			DbUtil.close(ps);
			
		    } else if(net.getType() == TestNetworkType.LAN) {
			List<TestNode> nodeList = net.getNode();
			List<TestEdge> edgeList = net.getEdge();
			
			if(nodeList.isEmpty() && edgeList.isEmpty())
			    continue;
			
			// For each node
			for(TestNode tn : nodeList) {
			    
			}
			
			// Perform the edges defined
			for(TestEdge te : edgeList) {
			    
			}
			
		    }
		    
		}
	    }
	} catch ( FileNotFoundException  
		| InstantiationException 
		| IllegalAccessException 
		| ClassNotFoundException 
		| SQLException e) {
	    // Statements already executed are not undone here; the exception is only printed.
	    e.printStackTrace();
	    
	} finally {
	    if (  con != null ) {
		try {
		    con.close();
		} catch (SQLException e) {
		    e.printStackTrace();
		}
	    }
	}
    }
    
    
    /**
     * Map the model enum to battery db devtype number
     * @param model
     * @return
     */
    public static int modelMap(TestModel model) {
	// The model must be non-null, since equals is called on it; models not listed here get 372.
	if(model.equals( TestModel.DS___C_9506)) {
	    return 375;
	} else if(model.equals( TestModel.DS___C_9509)) {
	    return 376;
	} else if(model.equals( TestModel.DS___C_9513)) {
	    return 377;
	} else if(model.equals( TestModel.DS___C_9222_I)) {
	    return 651;
	} else if(model.equals( TestModel.DS___C_9216)) {
	    return 380;
	} else if(model.equals( TestModel.DS___C_9250_I)) {
	    return 1326;
	} else if(model.equals( TestModel.N_7_K___C_7009)) {
	    return 932;
	} else if(model.equals( TestModel.N_7_K___C_7010)) {
	    return 612;
	} else if(model.equals( TestModel.N_77___C_7710)) {
	    return 1353;
	}
	
	return 372;
    }

    
    /**
     * Map the portType enum to the battery swport if_type field value
     * @param t
     * @return
     */
    public static int portMapper(TestPortType t) {
	// Every port type maps to 0x38, the same value the generated quicknetwork ports use.
	return 0x38;
    }
    
    
    /**
     * Deletes every row from the five tables the loader fills, whatever the given file contains.
     */
    public static void dropConfig(String filename) {
    	Connection con = null;
	try {
	    Class.forName("org.postgresql.Driver").newInstance();
	    String url = "jdbc:postgresql://localhost:5432/foresta?user=postgres&password=PASSWORD_PLACEHOLDER&relaxAutoCommit=true";
	    con = DriverManager.getConnection(url);
	    
	    PreparedStatement ps;
	    ps = con.prepareStatement("DELETE FROM FABRIC");
	    ps.execute();
	    DbUtil.close(ps);
	    
	    ps = con.prepareStatement("DELETE FROM SWITCH");
	    ps.execute();
	    DbUtil.close(ps);
	    
	    ps = con.prepareStatement("DELETE FROM SWITCH_PORT");
	    ps.execute();
	    DbUtil.close(ps);
	    
	    ps = con.prepareStatement("DELETE FROM ISL");
	    ps.execute();
	    DbUtil.close(ps);
	    
	    ps = con.prepareStatement("DELETE FROM NAV_GROUP_MEMBER");
	    ps.execute();
	    DbUtil.close(ps);
	} catch (InstantiationException 
		| IllegalAccessException 
		| ClassNotFoundException 
		| SQLException e) {
	    // A failure partway leaves the earlier deletes in effect.
	    e.printStackTrace();
	} finally {
	    if (  con != null ) {
		try {
		    con.close();
		} catch (SQLException e) {
		    e.printStackTrace();
		}
	    }
	}
    }
 
}
