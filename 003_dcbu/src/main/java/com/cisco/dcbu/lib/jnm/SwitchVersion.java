package com.cisco.dcbu.lib.jnm;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Parses and compares switch version strings of the form
 * "major.feature(maint[.interim][rebuild][special][-support])",
 * e.g. "4.1(2)", "4.1(2.123)", "4.1(2a)", "4.1(2E1)", "4.1(2a-q)".
 * Anything after the first ")" is ignored.
 */

public final class SwitchVersion implements Comparable {

   String     _version;    // the version string

   int        _major;      // vers major
   int        _feature;    // vers minor/feature
   int        _maint;      // maint/release level
   int        _interim;    // interim level of software N(x).
   // a negative means the field was not set.
   char       _rebuild;    // optional rebuild letter after the maint/interim number

   char       _support;    // support level, the character following '-'

   boolean    _unknown;    // whether the string could not be parsed

   boolean    _isPreRel;   // does this version string have a 'P#' value
   int        _engVersionNum; // number following an uppercase marker other than 'P'
   int        _preRelVersionNum; // number following a 'P' marker

   public static final String UNKNOWN  = "unknown";

   public SwitchVersion(String version) {
      
      // Defaults for absent fields decide the ordering. Interim -1 and rebuild 0 sort below any
      // given value. A pre-release number of MAX_VALUE puts a version without "P" above one with
      // it.
      _interim       = -1;
      _rebuild       = 0;
      _support       = 0;
      _unknown       = true;
      _engVersionNum = -1;
      _preRelVersionNum = Integer.MAX_VALUE;
      // A null string leaves the version unknown, and toString() gives "unknown".
      if(version==null)
         return;
      _version = version.trim();
      // Drops everything after the first ")", so "4.1(2)xyz" becomes "4.1(2)". With no ")" the
      // string becomes empty and stays unknown.
      _version = trimEnd(_version);

      if (_version.length() == 0) {
         return;
      }

      int dot = _version.indexOf('.');

      if (dot == -1) {
         return;
      }

      // A non-numeric major or feature throws NumberFormatException out of the constructor rather
      // than marking the version unknown. For "4.1(2)", dot=1 and '(' is at 3, giving major 4 and
      // feature 1.
      _major = Integer.parseInt(_version.substring(0, dot));
      int i = _version.indexOf('(', dot);

      if (i == -1) {
         return;
      }

      int cushion = 0;
      _feature = Integer.parseInt(_version.substring(dot + 1, i));
      // look for an uppercase special marker (P = pre-release, otherwise engineering)
      int pi = getSpecialVerIdx(_version);
      if (pi != -1) {

         int endParen = _version.indexOf(')', pi);
         if (endParen == -1) {
            return; // malformed version string.
         } else {
            String pk = _version.substring(pi + 1, endParen);
            // For "4.1(2E1)" the text between the marker and ')' is "1", so cushion = 2. ')' is at
            // 7, so 7 - 2 = 5 is the index of the marker.
            cushion = pk.length() + 1; // length of the marker and its number,
            // skipped when locating the end of the maint part
            if (_isPreRel) {
               _preRelVersionNum = Integer.parseInt(pk);
            } else {
               // must be engr based.
               _engVersionNum = Integer.parseInt(pk);
            }
         }
      }

      int ii = _version.indexOf('-', i);

      if ((ii != -1) && (ii < _version.length())) {
         _support = _version.charAt(ii + 1);
         // A support level must be exactly one character followed by ')'. For "4.1(2a-q)", '-' is
         // at 6, support is 'q', and ')' is at 8. Any other shape leaves the version unknown.
         if (_version.charAt(ii + 2) != ')') {
            return;
         }
      } else {
         ii = _version.indexOf(')', i) - cushion;

         if (ii == -1) {
            return;
         }
      }

      // A letter just before ')', '-' or the marker is the rebuild letter. In "4.1(2a)" it is 'a',
      // and the end index moves back to 5.
      if (Character.isLetter(_version.charAt(ii - 1))) {
         _rebuild = _version.charAt(ii - 1);
         ii--;
      }

      // For "4.1(2.123)", j=5 and the end index is 9, so interim = 123. Maint is then read from
      // positions 4 to 5, giving 2. An unparseable interim stays -1.
      int j = _version.indexOf('.', i);

      if (j != -1) {
         try {
            _interim = Integer.parseInt(_version.substring(j + 1, ii));
         } catch (NumberFormatException nfe) {
            // interim still unknown, so just continue.
         }

         ii = j;
      }

      // Only now is the version known; any earlier return leaves it unknown.
      _maint = Integer.parseInt(_version.substring(i + 1, ii));
      _unknown = false;

   }
   
   private int getSpecialVerIdx(String verStr) {
      char c;
      for (int i = 0; i < verStr.length(); i++) {
         c = verStr.charAt(i);
         if (c == 'P') {
            _isPreRel = true;
         }
         if (Character.isUpperCase(c)) {
            return i;
         }
      }
      return -1;
   }
   
   private String trimEnd(String strToTrim) {
      String versionToTrim = strToTrim;
      int iDashIdx = versionToTrim.indexOf(')');

      versionToTrim = versionToTrim.substring(0, iDashIdx + 1);
      return versionToTrim;
   }
   

   // ---------------------------------------------------
   /**
    * Returns true if this switch engineering version is unknown
    */
   public boolean isUnknown() {
      return _unknown;
   }

   // ---------------------------------------------------
   /**
    * Implementation of java.lang.Comparable.compareTo
    */
   public int compareTo(Object o) {
      if (o instanceof SwitchVersion) {
         return compareTo((SwitchVersion) o);
      } else {
         throw new ClassCastException("Cannot compare to " + o);
      }

   }

   // ---------------------------------------------------
   /**
    * Compare this switch version to the <code>other</code> switch
    * version. An <i>unknown</i> version is considered <i>less</i>
    * than a known version (and therefore unknown.compareTo(unknown) ==
    * 0)
    * 
    * @return -1 if <code>this</code> is less than <code>other</code>,
    *         0 if <code>this</code> is equal to <code>other</code> 1
    *         if <code>this</code> is greater than <code>other</code>
    */
   public int compareTo(SwitchVersion v) {

      // check for unknowns
      if (isUnknown() && v.isUnknown()) {
         return 0;
      } else if (v.isUnknown()) {
         return 1;
      } else if (isUnknown()) {
         return -1;
      } else if (equals(v)) {
         // Equality of all parsed fields returns 0 first. So when the support test below is
         // reached, the versions differ only in support, and the plain return 1 means this support
         // is greater.
         return 0;
      } else {
         // easy check, just asc ints
         if (_major > v._major) return 1;
         if (_major < v._major) return -1;
         if (_feature > v._feature) return 1;
         if (_feature < v._feature) return -1;
         if (_maint > v._maint) return 1;
         if (_maint < v._maint) return -1;

         // at this point major/feature/main are the same
         if (_interim > v._interim) return 1;
         if (_interim < v._interim) return -1;

         // still the same, so check the (optional) rebuild char
         if (_rebuild > v._rebuild) return 1;
         if (_rebuild < v._rebuild) return -1;

         // check if we have engineering release value...
         if (_engVersionNum == -1 && v._engVersionNum == -1) {
            // compare pre-release numbers first
            if (_preRelVersionNum != v._preRelVersionNum) {
               return 
               _preRelVersionNum > v._preRelVersionNum 
               ? 1 : -1;
            }
            // then the support level
            if (_support < v._support) return -1;
            return 1;
         } 
         // compare Engr. releases
         if (_engVersionNum > v._engVersionNum) return 1;
         return -1;

      }
   }

   // ---------------------------------------------------
   /**
    * @return true if <code>this</code> is less-than-or-equal to
    *         <code>other</code>
    */
   public boolean lessThanEqual(SwitchVersion v) {
      return compareTo(v) <= 0;
   }

   // ---------------------------------------------------
   /**
    * @return true if <code>this</code> is less than
    *         <code>other</code>, but not equal to <code>other</code>
    */
   public boolean lessThan(SwitchVersion v) {
      return compareTo(v) < 0;
   }

   // ---------------------------------------------------
   /**
    * Standard java.lang.Object method override
    */
   public boolean equals(Object obj) {

      // Compares parsed fields only, not the original text or the unknown flag. Any
      // non-SwitchVersion compares false.
      if (obj instanceof SwitchVersion) {
         SwitchVersion v = (SwitchVersion) obj;

         return 
         (_major == v._major) 
         && (_feature == v._feature)
         && (_maint == v._maint) 
         && (_interim == v._interim)
         && (_rebuild == v._rebuild) 
         && (_engVersionNum == v._engVersionNum)
         && (_preRelVersionNum == v._preRelVersionNum)
         && (_support == v._support);

      } else {
         return super.equals(obj);
      }
   }

   // ---------------------------------------------------
   /**
    * Standard java.lang.Object method override
    */
   public int hashCode() {
      
      if (isUnknown()) {
         return UNKNOWN.hashCode();
      }

      // A known version hashes its trimmed text, and any unknown version hashes "unknown".
      return _version.hashCode();
   }

   // ---------------------------------------------------
   /**
    * Standard java.lang.Object method override
    */
   public String toString() {

      return isUnknown() ? UNKNOWN : _version;
   }

   // ---------------------------------------------------
   /**
    * Gets a string containing the values of the parsed version
    * specifier fields - used for debugging
    */
   public String debugString() {

      StringBuffer allFields = new StringBuffer();

      allFields.append("_major = ").append(_major).append(" _feature = ")
      .append(_feature).append(" _maint = ").append(_maint).append(
      " _interim = ")
      .append(_interim).append(" _ rebuild = ").append(_rebuild)
      .append(" _engVersionNum = ").append(_engVersionNum).append(
      " _preRelVersionNum = ")
      .append(_preRelVersionNum).append(" _support = ").append(
      _support);

      return allFields.toString();
   }
   
   /**
    * Sorts each group with compareTo and prints it, joining neighbours with "=" when equals()
    * holds and "<" otherwise.
    */
   public static void main(String[] args) {

      //v1 < v2
      SwitchVersion v1 = new SwitchVersion("4.1(2a)");
      SwitchVersion v2 = new SwitchVersion("4.1(2.123)");
      v1.compareTo(v2);

      SwitchVersion[][] tests = new SwitchVersion[][] {
            // IN_ORDER tests
            new SwitchVersion[] { 
                  new SwitchVersion("4.1(2)"), 
                  new SwitchVersion("4.1(2a)"),
                  new SwitchVersion("4.1(2.123)")}, 
                  // IN_ORDER tests
                  new SwitchVersion[] { 
                        new SwitchVersion("4.1(2)"), 
                        new SwitchVersion("4.1(2-q)"),
                        new SwitchVersion("4.1(2a-q)"), 
                        new SwitchVersion("4.1(2a-t)"),
                        new SwitchVersion("4.1(2a)")},
                        //-- engr releases
                        new SwitchVersion[] { 
                              new SwitchVersion("4.1(2E1)"), 
                              new SwitchVersion("4.1(2H1)"),
                              new SwitchVersion("4.1(2E10)"), 
                              new SwitchVersion("4.1(2H10)")},
                              // OUT_OF_ORDER test
                              new SwitchVersion[] { 
                                    new SwitchVersion("4.1(0)"), 
                                    new SwitchVersion("4.1(2a-q)"),
                                    new SwitchVersion("4.1(2P1)"), 
                                    new SwitchVersion("4.1(2.123P1)"),
                                    new SwitchVersion("4.1(2aP1)"),
                                    new SwitchVersion("4.1(2.123aP1)"),
                                    new SwitchVersion("4.1(2E1)"),
                                    new SwitchVersion("4.1(2.123E1)"),
                                    new SwitchVersion("4.1(2aE1)"),
                                    new SwitchVersion("4.1(2.123aE1)"),
                                    new SwitchVersion("4.1(2)"),
                                    new SwitchVersion("4.1(2.123)"),
                                    new SwitchVersion("4.1(2a)"),
                                    new SwitchVersion("4.1(2.123a)")},
                                    //-- special markers
                                    new SwitchVersion[] { 
                                          new SwitchVersion("4.1(2E1)"), 
                                          new SwitchVersion("4.1(2H1)"),
                                          new SwitchVersion("4.1(2P1)"), 
                                          new SwitchVersion("4.1(2T1)"),
                                          new SwitchVersion("4.1(2Z1)"),
                                          new SwitchVersion("4.1(2A1)")
                                          }
            };

      for (int t = 0; t < tests.length; t++) {

         SwitchVersion[] versions = tests[t];
         Arrays.sort(versions, new Comparator() {

            public int compare(Object arg0, Object arg1) {
               return ((SwitchVersion) arg0).compareTo((SwitchVersion) arg1);
            }
         });

         StringBuffer printStr = new StringBuffer(versions[0].toString());
         for (int v = 1; v < versions.length; v++) {

            String c = versions[v - 1].equals(versions[v]) ? " = " : " < ";
            printStr.append(c).append(versions[v]);

         }
         System.out.println("Test Result " + (t + 1) + "  ==> " + printStr);
      }
   }

}
