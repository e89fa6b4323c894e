/*
 * Parses a switch version string such as 4.1(2a) into numeric and character parts and orders
 * versions by them. The constructor fills major, feature, maint, interim, rebuild letter, dash
 * support char, an engineering or pre-release number after an upper-case letter, and optionally
 * the text after the first ')'. It marks the version known only when parsing reaches the end.
 * compareTo and equals work on the parsed fields, while hashCode and toString use the trimmed
 * string or "unknown".
 */
package com.cisco.dcbu.lib.jnm;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Comparison of ASI versions (eg. 4.1(2), 4.0(1.83), 5.1(0)) with or without release letter (4.0(0a))
 * Unrecognized versions are treated as "unknown", which is lower than any recognized version.
 */


public final class SwitchVersion implements Comparable
{
  public SwitchVersion(String aVersion)
  {
    this(aVersion, true);
  }
  
  /**
   * With trimLeadingChars false, the text after the first ')' is kept in _leadingChars and becomes
   * the last tie-breaker in compareTo.
   */
  public SwitchVersion(String aVersion, boolean trimLeadingChars)
  {
    if (aVersion == null)
      return;
    _version = aVersion.trim();
	// trimEnd cuts everything after the first ')'; a string with no ')' becomes empty, so the
	// version stays unknown.
	_version = trimEnd(_version, trimLeadingChars);
    
    if (_version.length() == 0)
      return;
    
    // Each early return below leaves _unknown true, keeping whatever fields were parsed so far.
    int dotIndex = _version.indexOf('.');
    if (dotIndex == -1)
      return;
    
    // try to find the major version
    _major = Integer.parseInt(_version.substring(0, dotIndex));
    
    int parenIndex = _version.indexOf('(', dotIndex);
    if (parenIndex == -1)
      return;
      
    // try to get the feature version number
    _feature = Integer.parseInt(_version.substring(dotIndex + 1, parenIndex));
    
    // look for a special version char (any upper-case letter) and parse the number up to ')' after it

    int cusion = 0;
    // For "4.1(2E1)" this finds 'E' at index 5; the digits up to ')' give "1", so _engVersionNum
    // is 1 and cusion is 2.
    int specialIndex = getSpecialVerIdx(_version);
    if (specialIndex != -1)
    {
      int endIdx = _version.indexOf(')', specialIndex);
      if (endIdx == -1)
        return;
      String ehpVer = _version.substring(specialIndex+1, endIdx);
      // cusion counts the letter plus its digits so the ')' search below can step back to where
      // the maint part ends.
      cusion = ehpVer.length()+1;
      if (_isPreRel)
        _preRelVersionNum = Integer.parseInt(ehpVer);
      else if (ehpVer.length() > 0)
        _engVersionNum = Integer.parseInt(ehpVer);
    }

    // look for dash support
    int endParenIndex = -1;
    // For "4.1(2a-q)" the dash is at 6, _support is 'q', and the maint/rebuild part ends at the
    // dash.
    int dashIndex = _version.indexOf('-', parenIndex);
    if ((dashIndex != -1) && (dashIndex < _version.length()))
    {
      _support = _version.charAt(dashIndex + 1);
      
      // make sure the support char is followed by ')' eg (2a-q)
      if (_version.charAt(dashIndex + 2) != ')')
        return;
      endParenIndex = dashIndex;
    }
    else
    {
      // For "4.1(2E1)" the ')' is at 7, minus cusion 2 gives 5, just past the maint digit "2".
      endParenIndex = _version.indexOf(')', parenIndex) - cusion;
      if (endParenIndex == -1)
        return;
    }
    
    // look for a rebuild identifier
    if (Character.isLetter(_version.charAt(endParenIndex - 1)))
    {
      // The letter right before the end, e.g. 'a' in 4.1(2a), is the rebuild char and is excluded
      // from the maint number.
      _rebuild = _version.charAt(endParenIndex - 1);
      endParenIndex--;
    }
    
    // Look for an interim version number
    int interimDotIndex = _version.indexOf('.', parenIndex);
    // For "4.1(2.123)" the digits between the second dot and the end give _interim 123; a
    // non-numeric interim is ignored and stays -1.
    if (interimDotIndex != -1)
    {
      try
      {
        _interim = Integer.parseInt(_version.substring(interimDotIndex + 1, endParenIndex));
      }
      catch (NumberFormatException nfe)
      {
      }
      
      endParenIndex = interimDotIndex;
    }
    
    // try to get the maintenance version number 
    _maint = Integer.parseInt(_version.substring(parenIndex + 1, endParenIndex));
    
    // if we get this far we've successfully parsed the version
    _unknown = false;
  }
  
  /**
   * Returns the first upper-case letter anywhere in the string; _isPreRel is set only when that
   * letter is 'P', because the loop returns on it.
   */
  private int getSpecialVerIdx(String version)
  {
    for (int i=0; i<version.length(); i++)
    {
      char ch = version.charAt(i);
      if (ch == 'P')
        _isPreRel = true;
      
      if (Character.isUpperCase(ch))
      {
        return i;
      }
    }
    return -1;
  }

    /**
     * Example: "4.1(2)ab(3)" returns "4.1(2)" and, when not trimming, stores "ab" (text between
     * the first ')' and the next '(').
     */
    private String trimEnd(String version, boolean trimLeadingChars)
  {
	String _version = version;
    int rightBracket = _version.indexOf(')');
	_version = _version.substring(0, rightBracket + 1);   
	// Parse and find leading character	 after rightBracket 
	if (!trimLeadingChars)
	{
      int secondLeftBracket = version.indexOf('(',rightBracket);
	  String tempVersion = null;
	  if (secondLeftBracket != -1) {
	    tempVersion = version.substring(0, secondLeftBracket);
	  } else {
	    tempVersion = version;
      }
	  _leadingChars = tempVersion.substring(rightBracket + 1);
	}
    return _version;
  }
  
  public boolean isUnknown()
  {
    return _unknown;
  }

  /* implement Comparable */
  public int compareTo(Object o)
  {
    if (o instanceof SwitchVersion)
      return compareTo((SwitchVersion)o);
    else
      throw new ClassCastException("Cannot compare to " + o);
  }
  
  /**
   * Unknown versions sort lowest; known ones compare major, feature, maint, interim and rebuild in
   * that order, then the engineering, pre-release, support and leading-char parts.
   */
  public int compareTo(SwitchVersion v)
  {
    if (isUnknown() && v.isUnknown())
      return 0;
    if (v.isUnknown())
      return 1;
    if (isUnknown())
      return -1;
    // The special letter itself is not stored, so 4.1(2E1) and 4.1(2H1) are equal here.
    if(equals(v))
      return 0;
    if (_major > v._major)
      return 1;
    if (_major < v._major)
      return -1;
    if (_feature > v._feature)
      return 1;
    if (_feature < v._feature)
      return -1;
    if (_maint > v._maint)
      return 1;
    if (_maint < v._maint)
      return -1;
    // Absent interim is -1 and absent rebuild is 0, so 4.1(2) sorts below both 4.1(2.123) and
    // 4.1(2a).
    if (_interim > v._interim)
      return 1;
    if (_interim < v._interim)
      return -1;
    if (_rebuild > v._rebuild)
      return 1;
    if (_rebuild < v._rebuild)
      return -1;
	// If either side has an engineering number, the larger wins and -1 (none) sorts below any,
	// e.g. 6.1(2E) below 6.1(2E1).
	if (_engVersionNum == -1 && v._engVersionNum == -1) 
	{
		// A pre-release number sorts below the MAX_VALUE default, so 4.1(2P1) is below 4.1(2);
		// then a smaller support char sorts lower, and if either leading-char text is null the
		// result is 1.
		if (_preRelVersionNum != v._preRelVersionNum)
		{
			return (_preRelVersionNum > v._preRelVersionNum) ? 1 : -1;
		}
		else if (_support < v._support)
			return -1;
      	else if ((_leadingChars == null) || (v._leadingChars == null)) {
	    	return 1;
	    }	
	    else	
	    {
	      return _leadingChars.compareTo(v._leadingChars);
	    } 
    }  
	else
		return (_engVersionNum > v._engVersionNum) ? 1 : -1;
  }

  public boolean lessThanEqual(SwitchVersion v) {
    return compareTo(v) <= 0;
  }

  public boolean lessThan(SwitchVersion v) {
    return compareTo(v) < 0;
  }

  
  /**
   * Compares only parsed fields, not _unknown or _version, so two unknown versions with no parsed
   * parts are equal.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof SwitchVersion)
    {
      SwitchVersion v = (SwitchVersion) obj;
      return ((_major == v._major) &&
              (_feature == v._feature) && 
              (_maint == v._maint) && 
              (_interim == v._interim) && 
              (_rebuild == v._rebuild) &&
              (_engVersionNum == v._engVersionNum) && 
              (_preRelVersionNum == v._preRelVersionNum) &&
              (_support == v._support) &&
			  (_leadingChars == null ? v._leadingChars == null : _leadingChars.equals(v._leadingChars)));
    }
    else
      return super.equals(obj);
  }
  
  /**
   * Uses the trimmed string, so versions that equals treats as the same can still hash
   * differently.
   */
  public int hashCode()
  {
    if (isUnknown())
      return UNKNOWN.hashCode();
    else
      return _version.hashCode();
  }
  
  public String toString()
  {
    return isUnknown() ? UNKNOWN : _version;
  }
  
  public String debugString()
  {
    return "_major = " + _major + 
           " _feature = " + _feature +
           " _maint = " + _maint +
           " _interim = " + _interim +
           " _ rebuild = " + _rebuild +
           " _engVersionNum = " + _engVersionNum + 
           " _preRelVersionNum = " + _preRelVersionNum + 
           " _support = " + _support;
  }
  
  /**
   * Sorts each sample group and prints it with " = " between equal neighbours and " < " otherwise.
   */
  public static void main(String[] args)
  {
    // conditioning ...
    new SwitchVersion("4.1(2a)").compareTo(new SwitchVersion("4.1(2.123)"));
    
    SwitchVersion[][] tests = {  {new SwitchVersion("4.1(2)"), new SwitchVersion("4.1(2a)"), new SwitchVersion("4.1(2.123)")},
                                 {new SwitchVersion("4.1(2)"), new SwitchVersion("4.1(2-q)") ,   new SwitchVersion("4.1(2a-q)") ,  new SwitchVersion("4.1(2a-t)") , new SwitchVersion("4.1(2a)")},
								 {new SwitchVersion("4.1(2E1)"), new SwitchVersion("4.1(2H1)"), new SwitchVersion("4.1(2E10)"), new SwitchVersion("4.1(2H10)")},
								 {new SwitchVersion("4.1(0)"), new SwitchVersion("4.1(2a-q)"), new SwitchVersion("4.1(2P1)"), new SwitchVersion("4.1(2.123P1)"), new SwitchVersion("4.1(2aP1)"), new SwitchVersion("4.1(2.123aP1)"),
								    new SwitchVersion("4.1(2E1)"), new SwitchVersion("4.1(2.123E1)"), new SwitchVersion("4.1(2aE1)"), new SwitchVersion("4.1(2.123aE1)"), new SwitchVersion("4.1(2)"), new SwitchVersion("4.1(2.123)"), new SwitchVersion("4.1(2a)"), new SwitchVersion("4.1(2.123a)")	},
								 {new SwitchVersion("4.1(2E1)"), new SwitchVersion("4.1(2H1)"), new SwitchVersion("4.1(2P1)"), new SwitchVersion("4.1(2T1)"), new SwitchVersion("4.1(2Z1)"), new SwitchVersion("4.1(2A1)")},
	                             {new SwitchVersion("6.1(2E)"),new SwitchVersion("6.2(1X)"),new SwitchVersion("6.1(2E2)"),new SwitchVersion("6.1(2E1)")}	                         
                           };

    for (int idx = 0; idx < tests.length; idx++)
    {
      SwitchVersion[] vers = tests[idx];
      
      // The comparator delegates to compareTo(Object), which casts back to SwitchVersion.
      Arrays.sort(vers, new Comparator()
      {
        public int compare(Object o1, Object o2)
        {
          return ((Comparable)o1).compareTo(o2);
        }
      });
      
      StringBuffer printStr = new StringBuffer(vers[0].toString());

      for (int i = 1; i < vers.length; i++)
      {
        String comparisonOp = (vers[i-1].equals(vers[i]) ? " = " : " < ");
        printStr.append(comparisonOp).append(vers[i]);
      }

      System.out.println("Test Result " + (idx+1) + "  ==> " + printStr);
    }
  }
  
  /**
   * Returned by toString for any version whose parse did not complete.
   */
  public static final String UNKNOWN = "unknown";
  //parameters for (1P2) in ver i.e. (1P2) (4P3) (5P4)
  boolean _isPreRel = false;
  int _preRelVersionNum = Integer.MAX_VALUE;//big number so for any ver that is not pre-rel it will greater that a pre-rel ver
  // parameters for that ver is (1E) (3X)
  int _engVersionNum = -1;

  int _major;
  int _feature;
  int _maint;
  /**
   * -1 means no interim part, which sorts below any parsed interim.
   */
  int _interim = -1;
  char _rebuild = 0;
  char _support = 0;
  String _version;
  boolean _unknown = true;
  String _leadingChars;	 //Leading characters after right bracket 
}
