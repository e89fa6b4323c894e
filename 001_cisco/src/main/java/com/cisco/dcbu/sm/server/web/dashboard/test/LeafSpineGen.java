/*
 * Builds a synthetic leaf-spine LAN topology in memory and writes it as formatted XML through
 * JAXB, both to the file named by -f and to stdout. main checks the arguments and asks before
 * overwriting, then creates fex, leaf and spine nodes with pre-sized port lists, and finally links
 * them with edges whose endpoints come from per-node port counters. Static counters hand out node,
 * port and edge ids and IP addresses in call order, so these values depend on the order of steps
 * in main. A node must be seeded in nextAvailablePortMap before getNextFreePort is called on it.
 */
package com.cisco.dcbu.sm.server.web.dashboard.test;

import com.cisco.dcbu.sm.server.web.dashboard.test.xml.LoadElement;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Network;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Ports;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestEdge;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestModel;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestNetworkType;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestNode;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestPort;
import com.cisco.dcbu.sm.server.web.dashboard.test.xml.TestPortType;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Scanner;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class LeafSpineGen {
	/**
	 * Maps each node to the index of its next unused port, seeded to 0 when the node is created
	 * and advanced by getNextFreePort.
	 */
	private static HashMap<TestNode, Integer> nextAvailablePortMap = new HashMap<TestNode, Integer>();

	public static void main(String[] args) {
		int i, j, k;
		boolean fileSet = false;
		String fileName = null;
		
	    ArrayList<String> argList = new ArrayList<String>();
	    argList.addAll(Arrays.asList(args));
	    Scanner in= new Scanner(System.in);    
	    String resp = null;
	    // Only "-f" consumes a second argument; any other argument is dropped alone. A trailing
	    // lone argument is never read, so "-f" with no name leaves fileSet false and prints the
	    // usage.
	    while (argList.size() > 1) {
	      String arg = argList.remove(0);
	      if (arg.equals("-f") ) {
	        fileName = argList.remove(0);
	        fileSet = true;
	      }
	      // If add options and arguments, here
	    }	
	    if (!fileSet) {
	      System.out.println ("Usage: LeafSpineGen -f <fileName>");
	      System.exit(-1);
	    }
	    File file = new File(fileName);
	    if (file.isDirectory ()) {
	      System.out.println ("Directory named " + fileName + " already exists.");
	      System.exit(-1);
	    }
	    if (file.exists()) {
	      // Gives three prompts; any answer other than Y/y/N/n spends one, and after three such
	      // answers the program exits with status 0 without writing.
	      int tries = 3;
	      boolean valid = false;
	      while(tries > 0) {
	        tries--;
	        System.out.println("File named " + fileName + " already exists, overwrite? (Y/N)");
	        resp = in.nextLine();
	        if (resp.equals("Y") || resp.equals("y")) {
	          valid = true;
	          break;
	        }
	        if (resp.equals("N") || resp.equals("n")) {
	          System.out.println("exiting...");
	          System.exit(0);
	        }
	      }
	      if (!valid) {
	        System.out.println("exiting...");
	        System.exit(0);
	      }
	    }
	    
	    LoadElement topo = new LoadElement ();
		Network n = new Network ();
		n.setType(TestNetworkType.LAN);
		n.setName("LeafSpine");
		topo.getNetworks().add(n);
		
		int numSpine = 4;
		TestModel spineType = TestModel.N_77___C_7710;
		int numLeaf = 100;
		TestModel leafType = TestModel.N_6_K___C_6001___64_P;
		int numFexPerLeaf = 6;
		TestModel fexType = TestModel.FEX___48;
		boolean dualHomeFex = false;
		
		// With the defaults this is 100 * 6 = 600 fexes; dual homing halves it to 300 because each
		// fex then takes ports on two leaves.
		int numFex = numLeaf * numFexPerLeaf;
		if (dualHomeFex) numFex /= 2;
		
		// generate fexes
		k = 0;
		ArrayList<TestNode> fexList = new ArrayList<TestNode>();
		for (i=0; i<numFex; i++) {
			TestNode fex = new TestNode ();
			
			// Fex ids are numbered from 100 within each leaf
			fex.setFex_Id(BigInteger.valueOf(100+i%numFexPerLeaf));
			fex.setModel(fexType);
			// Ids come from one counter shared by all node kinds, so fexes get 1..600, leaves
			// 601..700 and spines 701..704.
			fex.setId(getNodeId());
			fex.setSerial ("FEX48" + i);
			fex.setIp(getIp ());
			fex.setPorts(new Ports ());
			// 8 uplink ports, not picky about names
			for (j=0; j <8; j++) {
				TestPort port = new TestPort ();
				port.setId(getPortId());
				// ifIndex restarts at 1111 on every node, so it is unique only within a node; each
				// port also draws its own IP, so every fex uses 9 addresses.
				port.setIfIndex(BigInteger.valueOf(1111+j));
				port.setIp(getIp());
				port.setIsChannel(false);
				port.setName("upl" + j);
				port.setSlot(BigInteger.valueOf(1));
				port.setSpeed(BigInteger.valueOf(10000000000L));
				port.setStatus(BigInteger.valueOf(1));
				port.setType(TestPortType.UPL);
				
				fex.getPorts().getPorts().add(port);
			}
			fexList.add(fex);
			nextAvailablePortMap.put(fex, new Integer(0));
		}
		
		// generate leaf nodes for the fexes
		ArrayList<TestNode> leafList = new ArrayList<TestNode>();
		for (i=0; i<numLeaf; i++) {
			TestNode leaf = new TestNode ();
			leaf.setModel(leafType);
			leaf.setId(getNodeId());
			leaf.setSerial ("LEAF" + i);
			leaf.setIp(getIp ());
			leaf.setName("DC-L" + i);
			leaf.setPorts(new Ports ());
			// create numFexPerLeaf ports toward the fexes plus numSpine ports
			for (j=0; j <numFexPerLeaf + numSpine; j++) {
				TestPort port = new TestPort ();
				port.setId(getPortId());
				port.setIfIndex(BigInteger.valueOf(1111+j));
				port.setIp(getIp());
				port.setIsChannel(false);
				port.setName("Ethernet1/" + j);
				port.setSlot(BigInteger.valueOf(1));
				port.setSpeed(BigInteger.valueOf(10000000000L));
				port.setStatus(BigInteger.valueOf(1));
				port.setType(TestPortType.ETHERNET);
				
				leaf.getPorts().getPorts().add(port);
			}
			leafList.add(leaf);
			nextAvailablePortMap.put(leaf, new Integer(0));
		}
		
		// generate spine nodes
		ArrayList<TestNode> spineList = new ArrayList<TestNode>();
		for (i=0; i<numSpine; i++) {
			TestNode spine = new TestNode ();
			spine.setModel(spineType);
			spine.setId(getNodeId());
			spine.setSerial ("SPINE" + i);
			spine.setIp(getIp ());
			spine.setName("DC-L" + i);
			spine.setPorts(new Ports ());
			// create 2x num leaf ports plus one port per spine
			// for the spine to spine links
			for (j=0; j <2*numLeaf + numSpine; j++) {
				TestPort port = new TestPort ();
				port.setId(getPortId());
				port.setIfIndex(BigInteger.valueOf(1111+j));
				port.setIp(getIp());
				port.setIsChannel(false);
				port.setName("Ethernet1/" + j);
				port.setSlot(BigInteger.valueOf(1));
				port.setSpeed(BigInteger.valueOf(10000000000L));
				port.setStatus(BigInteger.valueOf(1));
				port.setType(TestPortType.ETHERNET);

				spine.getPorts().getPorts().add(port);
			}
			spineList.add(spine);
			nextAvailablePortMap.put(spine, new Integer(0));
		}
		
		ArrayList<TestEdge> edgeList = new ArrayList<TestEdge>();
		// generate the fex leaf links
		k = 0;
		j = 0;
		// Each fex link uses the fex's next free uplink and the current leaf's next free port. The
		// leaf index j moves on once the counter k reaches numFexPerLeaf.
		for (i=0; i<numFex; i++) {
			// Trace with 6 fexes per leaf: for i = 0..5, k reads 0..5 and fexes go to leaf 0; at i
			// = 6, k reads 6, is reset to 1 and j moves to leaf 1. Each leaf thus gets six
			// consecutive fexes; with dual homing j jumps by two, so each leaf pair shares one
			// group.
			if (k++ >= numFexPerLeaf) {
				k = 1;
				j++;
				// if dual home fex
				// we have room to skip again
				if (dualHomeFex){
					j++;
				}
			}
			TestNode fex = fexList.get(i);
			TestNode leaf = leafList.get(j);
			
			TestPort fexPort = fex.getPorts().getPorts().get(getNextFreePort(fex));
			TestPort leafPort = leaf.getPorts().getPorts().get(getNextFreePort(leaf));
			
			TestEdge edge = new TestEdge ();
			edge.setId(getEdgeId());
			edge.setIsFex(true);
			edge.setSrcPort(fexPort.getId());
			edge.setDstPort(leafPort.getId());
			edgeList.add(edge);
			
			if (dualHomeFex) {
				// The second link of a dual-homed fex goes to the neighbouring leaf j+1, which the
				// j += 2 step leaves unused as a primary.
				leaf = leafList.get(j+1);
				fexPort = fex.getPorts().getPorts().get(getNextFreePort(fex));
				leafPort = leaf.getPorts().getPorts().get(getNextFreePort(leaf));
				edge = new TestEdge ();
				edge.setId(getEdgeId());
				edge.setIsFex(true);
				edge.setSrcPort(fexPort.getId());
				edge.setDstPort(leafPort.getId());
				edgeList.add(edge);
			}
		}
		
		// generate the leaf spine links
		k = 0;
		j = 0;
		for (i=0; i<numLeaf; i++) {
			// Here k resets to 0, not 1, so the groups are uneven: with numLeaf / 4 = 25, spine 0
			// gets leaves 0..24, spine 1 gets 25..50, spine 2 gets 51..76, and spine 3 gets
			// 77..99. Each leaf gets exactly one spine link.
			if (k++ >= numLeaf/4) {
				k = 0;
				j++;
			}
			TestNode leaf = leafList.get(i);
			TestNode spine = spineList.get(j);
			
			TestPort spinePort = spine.getPorts().getPorts().get(getNextFreePort(spine));
			TestPort leafPort = leaf.getPorts().getPorts().get(getNextFreePort(leaf));
			
			TestEdge edge = new TestEdge ();
			edge.setId(getEdgeId());
			edge.setIsFex(false);
			edge.setSrcPort(spinePort.getId());
			edge.setDstPort(leafPort.getId());
			edgeList.add(edge);
		}
		
		// generate the spine links
		k = 0;
		// Links every unordered pair of spines once: 4 spines give 6 edges, and each spine uses 3
		// ports.
		for (i=0; i<numSpine; i++) {
			for (j=i+1; j<numSpine; j++) {
				TestNode spine1 = spineList.get(i);
				TestNode spine2 = spineList.get(j);
				
				TestPort spinePort1 = spine1.getPorts().getPorts().get(getNextFreePort(spine1));
				TestPort spinePort2 = spine2.getPorts().getPorts().get(getNextFreePort(spine2));
				
				TestEdge edge = new TestEdge ();
				edge.setId(getEdgeId());
				edge.setIsFex(false);
				edge.setSrcPort(spinePort1.getId());
				edge.setDstPort(spinePort2.getId());
				edgeList.add(edge);
			}
		}
		
		// Nodes are appended in the order fex, leaf, spine, which is the order they appear in the
		// XML.
		n.getNodes().addAll(fexList);
		n.getNodes().addAll(leafList);
		n.getNodes().addAll(spineList);
		n.getEdges().addAll(edgeList);
		
		// write to file and stdout
		try {

			JAXBContext jaxbContext = JAXBContext.newInstance(LoadElement.class);
			javax.xml.bind.Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

			// output pretty printed
			jaxbMarshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, true);

			// The file is written before stdout; if marshalling throws a JAXBException, the stack
			// trace is printed and main returns normally.
			jaxbMarshaller.marshal(topo, file);
			jaxbMarshaller.marshal(topo, System.out);

		  } catch (JAXBException e) {
			e.printStackTrace();
		  }
	}

	/**
	 * Returns the node's current counter and stores it plus one. Unboxing a missing entry throws
	 * NullPointerException, and the caller's list get throws if the index passes the node's port
	 * count.
	 */
	private static int getNextFreePort(TestNode t) {
		// Should do some checks :)
		int ret = nextAvailablePortMap.remove(t);
		nextAvailablePortMap.put(t, new Integer(ret+1));
		return ret;
		
	}

	private static int nodeId = 1;
	/**
	 * Node, port and edge ids each start at 1 and rise by one per call, for the life of the JVM.
	 */
	private static BigInteger getNodeId(){
		return BigInteger.valueOf(nodeId++);
	}

	private static int portId = 1;
	private static BigInteger getPortId(){
		return BigInteger.valueOf(portId++);
	}

	private static int edgeId = 1;
	private static BigInteger getEdgeId(){
		return BigInteger.valueOf(edgeId++);
	}

	
	// ip address generator
	private static int octet1 = 10, octet2 = 10, octet3 = 10, octet4 = 2;
	private static String getIp (){
		if (octet4 == 255) {
			octet4 = 2;
			octet3++;
			if (octet3 == 255) {
				octet3 = 2;
				octet2++;
			}
			if (octet2 == 255) {
				octet2 = 2;
				octet1++;
				if (octet1 > 255) {
					System.out.println("Exhausted address space...");
					System.exit(-1);
				}
			}
		}
		return octet1 + "." + octet2 + "." + octet3 + "." + octet4++;
	}


}
