/*
 * Command-line entry point that checks for an eight-argument form: result directory, URL, then -u
 * user, -p password and -v vendor. It splits the URL into protocol, host, port and namespace and
 * stores them in the static fields of Cisco_StorageDumps. It then constructs that class and runs
 * one discovery. Malformed input prints the usage text.
 */
package com.cisco.dcbu.storage.test;

public class Cisco_StorageDumpsWorker {
	
	public static String configuration_path = null;
	public static String result_dir = null;
	public static String[] input = null;
	
	public static void main(String... args) {
		try {
			// Flags are checked at fixed positions, so option order cannot vary, and args[7] must
			// be one of four accepted vendor names, compared case-insensitively.
			if(args.length == 8 && args[2].equals("-u") && args[4].equals("-p") && args[6].equals("-v") &&
					(args[7].equalsIgnoreCase("emc") || args[7].equalsIgnoreCase("netapp") ||
							args[7].equalsIgnoreCase("hds") || args[7].equalsIgnoreCase("others") )){

				Cisco_StorageDumps._resultDir = args[0];
				String url = args[1];
				String[] split_url = url.split("/");
				// "https" also contains "http", so it is checked first
				if(split_url[0].contains("https"))
					Cisco_StorageDumps._storageProtocol = "https";
				else if(split_url[0].contains("http"))
					Cisco_StorageDumps._storageProtocol = "http";
				else{
					System.out.println("Enter arguements in below format\n");
					System.out.println("http://0.0.0.0:5988/namespace -u username -p password -v vendorName");
					System.out.println("-u : username \n-p : password \n-v : vendor name(emc or netapp or hds or others)");
				}

				// A host without ":port" leaves index 1 out of range, and the exception is caught
				// below and reported with the usage text.
				String[] ip_portnumber = split_url[2].split(":");
				if(ip_portnumber != null)
					for(int i=0;i<2;i++){
						Cisco_StorageDumps._storageIp = ip_portnumber[0];
						Cisco_StorageDumps._storagePortNumber = Integer.parseInt(ip_portnumber[1]);
					}
				else{
					System.out.println("Enter arguements in below format\n");
					System.out.println("http://0.0.0.0:5988/namespace -u username -p password -v vendorName");
					System.out.println("-u : username \n-p : password \n-v : vendor name(emc or netapp or hds or others)");
				}
				StringBuffer namespace = new StringBuffer();
				// Rejoins every segment after the host with leading slashes, giving "/root/ns" in
				// the example above.
				for(int i=3;i<split_url.length ; i++){
					namespace.append("/"+split_url[i]);
				}
				Cisco_StorageDumps._storageNamespace = namespace.toString();
				Cisco_StorageDumps._storageUserName = args[3];
				Cisco_StorageDumps._storagePassword = args[5];
				Cisco_StorageDumps._storageVendor = args[7];

				// Constructed only after all statics are assigned, because the constructor reads
				// them immediately.
				Cisco_StorageDumps cd = new Cisco_StorageDumps();
				cd.discover();

			} else {
				System.out.println("Enter arguements in below format\n");
				System.out.println("http://0.0.0.0:5988/namespace -u username -p password -v vendorName");
				System.out.println("-u : username \n-p : password \n-v : vendor name(emc or netapp or hds or others)");
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Enter arguements in below format\n");
			System.out.println("http://0.0.0.0:5988/namespace -u username -p password -v vendorName");
			System.out.println("-u : username \n-p : password \n-v : vendor name(emc or netapp or hds or others)");
		}
		
	}
}
