/*
 * Command-line entry point: with fewer than two arguments it prints usage and stops; otherwise it
 * hands the output location and schema files to XSDParser.
 */
package com.cisco.dcbu.sme.xmltool;

public class BuildXMLCode {

	public static void main(String[] arg) {
		XSDParser xsd = new XSDParser();

		if (arg.length < 2)	{
			System.out.println("Usage:");	
			System.out.println("java -jar smexmltool.jar <output-location> <xsd-file> (<xsd-file2> ... <xsd-filen)>");	
			return;
		} else if (arg.length == 2) {
			xsd.parseXSD(arg[1], arg[0]);
		} else {
			String[] schemas = new String[arg.length - 2];
			System.arraycopy(arg, 2, schemas, 0, arg.length - 2);
			xsd.parseXSD(arg[0], arg[1], schemas);
		}
	}
}
