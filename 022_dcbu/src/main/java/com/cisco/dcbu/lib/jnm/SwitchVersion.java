package com.cisco.dcbu.lib.jnm;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This class implements a hierarchical version number for switches.
 * The format is major.feature(maint[.interim][rebuild][-support]), where:
 * m = maintainence release number
 * interim = interim build number
 * rebuild = rebuild (as a letter)
 * support = support release (as a letter)
 * 
 * Any version number may be followed by a dash "-" and a support release
 * letter, consisting of a single character. For example,
 * 4.0(1a-q), or 4.0(1a-t), q and t are support releases.
 * 
 * There may also be an optional infix of P<pre-release #> or
 * another upper case letter and an engineering build #. For example,
 * 4.1(2E1) and 4.1(2P1)
 *
 * Examples:
 *    4.0(1)
 *    4.0(31a)
 *    5.0(125q)
 *    4.0(1a-q)
 *    4.0(1a-t)
 *    4.2(0.52a-t)
 *    4.2(0.52a)
 */
public final class SwitchVersion implements Comparable {
  String _version;
   int _major;
   int _feature;
   int _maint;
   int _interim = -1;
   char _rebuild = 0;
   char _support = 0;

  // Flag set if unable to parse version at creation.
   boolean _unknown = true;

  boolean _isPreRel = false;
  int _engVersionNum=-1;
  int _preRelVersionNum=Integer.MAX_VALUE;

   public static final String UNKNOWN = "unknown";


  
  public SwitchVersion(String version) {
    if (version == null) return;

    _version = version.trim();
    _version = this.trimEnd(_version);
    if (_version.length() == 0) return;
    int majorEnd = _version.indexOf('.');
    if (majorEnd == -1) return;
    _major = Integer.parseInt(_version.substring(0, majorEnd));
    int featureEnd = _version.indexOf('(', majorEnd);
    if (featureEnd == -1) return;
    _feature = Integer.parseInt(_version.substring(majorEnd+1,featureEnd));
    int cusion=0;
    int specialIdx = this.getSpecialVerIdx(_version);
    if (specialIdx != -1) {
        int endIdx = _version.indexOf(')', specialIdx);
        if (endIdx == -1) return;
        String ehpVer = _version.substring(specialIdx+1, endIdx);
        cusion = ehpVer.length()+1;//trim off "P1" as well as ")"
        if (_isPreRel)
          _preRelVersionNum = Integer.parseInt(ehpVer);
        else
          _engVersionNum = Integer.parseInt(ehpVer);
        
    }
    
    // If there is a support release letter, capture it
    int suffixIdx = _version.indexOf('-', featureEnd);
    if (suffixIdx != -1 && suffixIdx < _version.length()) {
        _support = _version.charAt(suffixIdx+1);
        if (_version.charAt(suffixIdx+2) != ')') return;  // Error, support letter not followed by paren
    } else {
        suffixIdx = _version.indexOf(')', featureEnd) - cusion;
        if (suffixIdx == -1) return;
    } 
    
    if (Character.isLetter(_version.charAt(suffixIdx-1))) {
        _rebuild = _version.charAt(suffixIdx-1);
        --suffixIdx;
    }
    
    int interimIdx = _version.indexOf('.', featureEnd);
    if (interimIdx != -1) {
        try {
            _interim = Integer.parseInt(_version.substring(interimIdx + 1, suffixIdx));
        } catch (NumberFormatException e) {}
        
        suffixIdx = interimIdx;
    }
    //
    // Figure out maintenance revision.
    //
    _maint = Integer.parseInt(_version.substring(featureEnd + 1, suffixIdx));
    _unknown = false;    
  }

  private int getSpecialVerIdx(String version) {
    for (int i=0;i<version.length();++i) {
      char ch = version.charAt(i);
      if (ch == 'P') _isPreRel = true;
      if (Character.isUpperCase(ch))
        return i;
    }
    return -1;
  }
  
  private String trimEnd(String version) {
    String _version = version;
    int rightBracket = _version.indexOf(')');
    _version = _version.substring(0, rightBracket + 1); 
    return _version;
    
   }

  public boolean isUnknown() {
    return _unknown;
  }

  /**
   * Implements Comparable
   */
  public int compareTo(Object o) {
    if (o instanceof SwitchVersion) {
      return compareTo((SwitchVersion) o);
    } else {
      throw new ClassCastException("Cannot compare to " +  o);
    }
  }

  /**
   * Compare this version to another SwitchVersion.
   *
   */
  public int compareTo(SwitchVersion v) {
    if (isUnknown() && v.isUnknown()) return 0;
//  Make unknown less than all valid values so that it shows up first
    if (v.isUnknown()) return 1;
    if (isUnknown()) return -1;

    if (this.equals(v)) return 0;
      
    if (_major > v._major) {
      return 1;
    } else if (_major < v._major) {
      return -1;
    } else if (_feature > v._feature) {
      return 1;
    } else if (_feature < v._feature) {
      return -1;
    } else if (_maint > v._maint) {
      return 1;
    } else if (_maint < v._maint) {
      return -1;
    } else if (_interim > v._interim) {
      return 1;
    } else if (_interim < v._interim) {
      return -1;
    } else if (_rebuild > v._rebuild) {
      return 1;
    } else if (_rebuild < v._rebuild) {
      return -1;
    } else if (_engVersionNum == -1 && v._engVersionNum == -1){
        if ((_preRelVersionNum != v._preRelVersionNum)) {
            return (_preRelVersionNum > v._preRelVersionNum)? 1:-1 ;
        } else {
           if (_support < v._support) {
               return -1;
           } else {
               return 1;
           }
      }
    } else if (_engVersionNum > v._engVersionNum) {
        return 1;
    } else {
        return -1;
    }
  }

  /**
   * Is this version less than or equal to the specified version.
   *
   * @return True if this version is less than or equal to the version specified.
   */
  public boolean lessThanEqual(SwitchVersion v) {
    return compareTo(v) <= 0;
  }

  /**
   * Is this version less than the specified version.
   *
   * @return True if this version is less than the version specified.
   *
   */
  public boolean lessThan(SwitchVersion v) {
    return compareTo(v) < 0;
  }

  /**
   * Override Object equals.
   */
  public boolean equals(Object obj) {
    if (obj instanceof SwitchVersion) {
      SwitchVersion v = (SwitchVersion) obj;
      return _major == v._major &&
             _feature == v._feature &&
             _maint == v._maint &&
             _interim == v._interim &&
             _rebuild == v._rebuild && 
            _engVersionNum == v._engVersionNum &&  
            _preRelVersionNum == v._preRelVersionNum &&
            _support == v._support;
    } else {
      return super.equals(obj);
    }
  }

 /*
  * Returns hash code for version.
  * @return hash code, based on version string.
  */
  public int hashCode() {
    if (isUnknown()) {
      return UNKNOWN.hashCode();
    }
    return _version.hashCode();
   }


  /**
   * Print this version.
   *
   * @return version.
   */
  public String toString() {
    return isUnknown() ? UNKNOWN : _version;
  }

  public String debugString() {
    return "_major = " + _major + " _feature = " + _feature + " _maint = " + _maint + " _interim = " + _interim + " _ rebuild = "+ _rebuild + " _engVersionNum = "+ _engVersionNum + " _preRelVersionNum = "+ _preRelVersionNum +" _support = " + _support;
  }
  
  public static void main(String[] args) {
    SwitchVersion v = new SwitchVersion("4.1(2a)");
    v.compareTo(new SwitchVersion("4.1(2.123)"));
    SwitchVersion v2 = new SwitchVersion("4.1(2-q)");
    SwitchVersion v3 = new SwitchVersion("4.1(2a-q)");
    SwitchVersion v4 = new SwitchVersion("4.1(2a-t)");
    SwitchVersion v5 = new SwitchVersion("4.1(2a)");
    SwitchVersion e1 = new SwitchVersion("4.1(2E1)");
    SwitchVersion h1 = new SwitchVersion("4.1(2H1)");
    SwitchVersion h10 = new SwitchVersion("4.1(2H10)");
    SwitchVersion e10 = new SwitchVersion("4.1(2E10)");

    final SwitchVersion[][] tests = {
        {new SwitchVersion("4.1(2)"), v, new SwitchVersion("4.1(2.123)")},{new SwitchVersion("4.1(2)"), v2, v3, v4, v5},{e1,h1,e10,h10}, {new SwitchVersion("4.1(0)"), new SwitchVersion("4.1(2a-q)"), new SwitchVersion("4.1(2P1)"),new SwitchVersion("4.1(2.123P1)"),new SwitchVersion("4.1(2aP1)"),new SwitchVersion("4.1(2.123aP1)"),new SwitchVersion("4.1(2E1)"),new SwitchVersion("4.1(2.123E1)"),new SwitchVersion("4.1(2aE1)"),new SwitchVersion("4.1(2.123aE1)"),new SwitchVersion("4.1(2)"), new SwitchVersion("4.1(2.123)"),new SwitchVersion("4.1(2a)"),new SwitchVersion("4.1(2.123a)") },{e1,h1,new SwitchVersion("4.1(2P1)"),new SwitchVersion("4.1(2T1)"),new SwitchVersion("4.1(2Z1)"),new SwitchVersion("4.1(2A1)")}
    };
    
    for (int idx=0; idx < tests.length; ++idx) {  
        SwitchVersion vers[] = tests[idx];
        
        Arrays.sort(vers, new Comparator() {
            public int compare(Object o1, Object o2) {
              return ((SwitchVersion) o1).compareTo((SwitchVersion) o2);
            }
          });
        
        StringBuffer printStr = new StringBuffer(vers[0].toString());
        for (int i=1; i<vers.length; ++i) {
            String comparisonOp = vers[i-1].equals(vers[i]) ? " = " : " < ";
            printStr.append(comparisonOp).append(vers[i]);
        }
        System.out.println("Test Result " + (idx +1) + "  ==> " + printStr);
      }

  }
  
}
