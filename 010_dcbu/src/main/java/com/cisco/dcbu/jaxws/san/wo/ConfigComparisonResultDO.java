/*
 * Turns a text-diff report into two page-sized text blocks, one per side, for returning as XML.
 * buildReportDetails runs the parent's handling first, then passes only the first report entry to
 * buildResultsParametesrs. That method gets line arrays from TextDiff, joins a slice of them into
 * one newline-separated string per side with unprintable bytes blanked, and records the slice
 * range and a more-lines flag in inherited fields. getHTMLClr maps diff state codes to HTML colour
 * strings.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.saxman.textdiff.Report;
import com.cisco.dcbu.sm.common.saxman.textdiff.TextDiff;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Config Comparison result object
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigComparisonResultDO")
@XmlRootElement
public class ConfigComparisonResultDO extends AnalysisReportDO {

	/**
	 * Holds the source config lines, non printable characters replaced by spaces
	 * */
	public String[] srcConfigFilesLines;

	/**
	 * Holds the dest config lines, non printable characters replaced by spaces
	 */
	public String[] dstConfigFilesLines;

	public String[] getSrcConfigFilesLines() {
		return srcConfigFilesLines;
	}

	public void setSrcConfigFilesLines(String[] srcConfigFilesLines) {
		this.srcConfigFilesLines = srcConfigFilesLines;
	}

	public String[] getDstConfigFilesLines() {
		return dstConfigFilesLines;
	}

	public void setDstConfigFilesLines(String[] dstConfigFilesLines) {
		this.dstConfigFilesLines = dstConfigFilesLines;
	}

	 /*
     * Construct fields of result
     *
     * */
    @Override
    public void buildReportDetails(ArrayList reportData, int reportType, int startIndex) {

    	super.buildReportDetails( reportData,reportType,startIndex);

        //Only the first entry is used
        Object[] res = null;
        // A null or empty list leaves res null, so no lines are built and only the range fields
        // are set.
        if (reportData != null && reportData.size() > 0) {
        	res = new Object[1];
        	res[0] = reportData.get(0);
        }
        buildResultsParametesrs(res,startIndex);
    }

    public void buildResultsParametesrs(Object[] res, int startIndex) {
		int maxSz =0;
		int endIndex = 0;


    	if (res != null && res.length !=0) {
    		Report reportDiffData = (Report)res[0];
    		Object[] difData = TextDiff.buildOuputDataArray(reportDiffData);
    		String[] oriSrcConfigFilesLines = (String[]) difData[0];
			String[] oriDstConfigFilesLines = (String[]) difData[1];
    		if (oriSrcConfigFilesLines != null) {
				// Example with a limit of 100: 250 lines from start 0 gives 249 > 100, so endIndex
				// is 100; from start 200, 49 is not above 100, so the slice runs to 250. Exactly
				// limit+1 remaining lines are returned whole.
				int flLen = oriSrcConfigFilesLines.length;
				/*
				 * Limit the returned slice to MAX_DO_OBJECTSS lines
				 */
				endIndex = (flLen - startIndex - 1 > MAX_DO_OBJECTSS)
						? MAX_DO_OBJECTSS + startIndex : flLen;
				// Each side becomes a one-element array holding the whole slice as a single
				// string.
				srcConfigFilesLines = new String[1];
				dstConfigFilesLines = new String[1];
				StringBuffer configFlBuf1 = new StringBuffer();
				StringBuffer configFlBuf2 = new StringBuffer();
				for (int i= startIndex;i < endIndex; i++) {
					// The destination array is read with the same index, so it must be at least as
					// long as the source over the slice. getBytes and new String both use the
					// platform default charset, so each byte of a multibyte character is tested
					// separately.
					byte[] chrs1 = oriSrcConfigFilesLines[i].getBytes();
					byte[] chrs2 = oriDstConfigFilesLines[i].getBytes();
					for (int ch = 0; ch < chrs1.length;ch++) {
						if (! SnmpString.isPrintable(chrs1[ch])){
							chrs1[ch] = (byte)' ';
						}
					}
					configFlBuf1.append(new String(chrs1));
					configFlBuf1.append('\n');

					//append  second buffer
					for (int ch = 0; ch < chrs2.length;ch++) {
						if (! SnmpString.isPrintable(chrs2[ch])){
							chrs2[ch] = (byte)' ';
						}
					}
					configFlBuf2.append(new String(chrs2));
					configFlBuf2.append('\n');
				}
				srcConfigFilesLines[0] = configFlBuf1.toString();
				dstConfigFilesLines[0] = configFlBuf2.toString();
				// True when the slice stopped before the last source line.
				remainingConfigFileContenet = (endIndex < flLen);
    		}

			// If the source array was null, endIndex is still 0, so the recorded end index is -1.
			configFileContentLineStartIndex = startIndex;
			configFileContentLineEndIndex   = endIndex - 1;//inclusive
    		return;
    	}
    	// Both values are zero here, so the flag is always false and the end index is startIndex -
    	// 1.
    	remainingConfigFileContenet = (endIndex < maxSz);
		configFileContentLineStartIndex = startIndex;
		configFileContentLineEndIndex   = endIndex - 1;//inclusive


    }

    /*
     * Get the color scheem for the HTML of the table.
     * */
    public static String getHTMLClr(int state) {
        // Only codes 0, 1, 2 and 4 have colours; 3 and any other code give an empty string.
        switch (state) {
            case 0:
                return "D06000";   //orange

            case 1:
                return "007200";   //green


            case 2:
                return "0000FF";    //blue

            case 4:
                return "FF0080";    //pink


            default:
                return "";

        }
    }

}
