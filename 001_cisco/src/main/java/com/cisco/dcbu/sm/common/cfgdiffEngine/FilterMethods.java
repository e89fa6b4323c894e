package com.cisco.dcbu.sm.common.cfgdiffEngine;

public class FilterMethods {
	
	//***********************************
	//Compares the tokens up to the first two words after the leading empty tokens.
	//if they match then 1 is returned, otherwise -1
	static int VSAN(String[] aTokens, String[] bTokens) {
		// bTokens must have at least as many elements as are compared, or indexing throws.
		int ic = 0;
		int spaceCount = 0;
		
		//**********************
		//at least one empty element at begin of token(s)
		//
		while (ic < aTokens.length && aTokens[ic].trim().equals("")) {spaceCount++; ic++; }
		
		// Empty or all-blank aTokens return 1 without comparing anything.
		if (spaceCount < aTokens.length) {
			
			//********************************
			//
			int maxCount = (aTokens.length > spaceCount+2) ? (spaceCount+2) : aTokens.length;
			boolean match = true;
			for(ic=0; ic< maxCount; ic++) {
				if (!bTokens[ic].equals(aTokens[ic])) {match = false;break; }
			}
			//****************************************************
			//should only have two successful matches or no match at all
			//
			if (!match) return -1;
		
			return 1;
		} 
			
		return 1;
	}
	/**
	 * mathType == 2 and only two aTokens[] versus bToken[] must match from first non-empty token
	 */
	static int[] TwoTokenCompare(String[] aTokens, String[] bTokens) {
		
		return NTokenCompare(2, aTokens,bTokens);
	}
	
	/**
	 * Returns {status, matchCount}. Only zero-length leading tokens are skipped, without trimming.
	 * Example with mathType 2: a = ["", "ip", "route", "1"] and b = ["", "ip", "route", "2"] give
	 * {1, 3}. All-empty aTokens give {1, 0}.
	 */
	static int[] NTokenCompare(int mathType, String[] aTokens, String[] bTokens) {
	
		int ic = 0;
		int spaceCount = 0;
		
		//**********************
		//at least one empty element at begin of token(s)
		//
		int maxCountMatch = 0;
		while (ic < aTokens.length && aTokens[ic].length() == 0) {spaceCount++; ic++; }
	
		if (spaceCount < aTokens.length) {
			
			//********************************
			//
			int maxCount = (aTokens.length > spaceCount+mathType) ? (spaceCount+mathType) : aTokens.length;
			boolean match = true;
			for(ic=0; ic< maxCount; ic++) {
				if (!bTokens[ic].equals(aTokens[ic])) {
					if (match) match = false;//remember the mismatch, keep counting matches
				} else maxCountMatch++ ;
			}
			//****************************************************
			//should only have two successful matches or no match at all
			//
			if (!match) return new int[] {-1,0};
			
			// Extends the match past the prefix up to the shorter array, stopping at the first
			// difference.
			for(/*conutinue ic at matched length*/; ic< aTokens.length && ic < bTokens.length; ic++) {
				if (!bTokens[ic].equals(aTokens[ic])) {
					match = false;
					break; 
				} 
				maxCountMatch++ ;
			}
	
			return new int[] {1,maxCountMatch};
		} 
			
		return new int[] {1,maxCountMatch};
	}


}
