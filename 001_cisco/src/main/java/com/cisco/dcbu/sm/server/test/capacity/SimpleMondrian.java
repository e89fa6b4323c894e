/*
 * Connects to a Mondrian OLAP engine over a PostgreSQL database and a schema catalog file, runs
 * one fixed MDX query, and prints parts of the result to standard output. main parses and executes
 * the query, walks the row axis printing each member's unique name and caption, prints a single
 * cell, then dumps the whole result. The connection is closed in the finally block, so it is
 * released whether the query succeeds or throws.
 */
package com.cisco.dcbu.sm.server.test.capacity;

import java.io.PrintWriter;
import java.util.List;

import mondrian.olap.Axis;
import mondrian.olap.Cell;
import mondrian.olap.Connection;
import mondrian.olap.DriverManager;
import mondrian.olap.Member;
import mondrian.olap.Position;
import mondrian.olap.Query;
import mondrian.olap.Result;

public class SimpleMondrian {

	public SimpleMondrian() {
	}

	public static void main(String[] args) throws InterruptedException {
	  
      // The connect string names the JDBC driver, the database URL, the login and the schema
      // catalog file the cube definitions are read from.
      Connection connection = DriverManager.getConnection(
      		"Provider=mondrian;" +
      		"JdbcDrivers=org.postgresql.Driver;" + 
      		"Jdbc=jdbc:postgresql://localhost:5432/dcmdb;" + 
      		"JdbcUser=dcnmuser;" + 
      		"JdbcPassword=password;" + 
      		"Catalog=C:\\Program Files\\Cisco Systems\\dcm\\fm\\conf\\DCMCap.xml;", null);

		try {
			// Prepare the query.
			String mdxQueryString =
				"select {[Measures].[AvailPct_1G], [Measures].[Avail_1G], " +
				"[Measures].[AvailPct_2G], [Measures].[Avail_2G], " +
				"[Measures].[AvailPct_4G], [Measures].[Avail_4G], " +
				"[Measures].[AvailPct_8G], [Measures].[Avail_8G], " +
				"[Measures].[AvailPct_10G], [Measures].[Avail_10G], " +
				"[Measures].[AvailPct_NA], [Measures].[Avail_NA], " +
				"[Measures].[Health]} " +
				"ON COLUMNS, " +
				"{[TIME.DAILY].children} " +
				"ON ROWS " +
              "from [Usage] " +
              "WHERE ([Switch].[250]) " ;
							// 1. Create a query by parsing it.
				Query query = connection.parseQuery(mdxQueryString);

				// 2. Execute the query and print the ResultSet.
				Result result = connection.execute(query); //result is the outer most class
				
				// Walk the row axis and print each member.
				Axis[] axes = result.getAxes();
				// Index 1 is the axis placed ON ROWS (the children of TIME.DAILY); index 0 would
				// be the measures placed ON COLUMNS.
				List <Position> positions = axes[1].getPositions();
				int count = 0;
				for (Position position : positions ) {
					int[] pos = new int [] {0, count };
					for (Member member : position ) {
						String memberName = member.getUniqueName().toString();
						System.out.println("member Name is: "+ memberName);
						String np = member.getLevel().toString() ;
						if (np.equals("[Time.Weekly].[Week]") )
						{
							System.out.println(member.getCaption());
						} else {
							System.out.println(member.getCaption());
					    }
					} 
					count = count +1;
				} // end of for 
		
				
				// Coordinates are given one per axis, column first: {0, 1} picks the first
				// measure, AvailPct_1G, for the second daily row, so the query must return at
				// least two rows.
				int[] pos = new int[] {0, 1};
				Cell cell = result.getCell(pos);
				System.out.println("cell is: " + cell);
				

							
				// The true flag turns on auto-flush so the printed table reaches the console
				// without an explicit flush.
				result.print( new PrintWriter(System.out, true));
	
		} catch (Exception e) {
				System.out.println("Exception is: " + e);
				e.printStackTrace();
		} finally {
				connection.close();
		}
	}

}
