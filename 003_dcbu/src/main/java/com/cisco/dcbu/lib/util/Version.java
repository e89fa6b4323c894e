package com.cisco.dcbu.lib.util;

/**
 * A version tuple consists of a major, feature and maint number. An optional
 * interim number for beta builds, and a support option for interim builds.
 * <p>
 * 
 * Example uses:<p>
 * 
 * <pre>
 *    // Version range to reference
 *    Version v1 = new Version("4.1(1)");
 *    Version v2 = new Version("4.2(0)");
 *    
 *    v1.lessThanEqual(v2) --&gt; true 
 *    v2.lessThanEqual(v1) --&gt; false  
 *    v1.lessThan(v2)      --&gt; true
 *    
 *    // The following uses compareTo():
 *    // The following is the expected output if v1 is 1.2(1a) and v2 is 1.2(1b):
 *    
 *    v1.compareTo(v2) == 0 --&gt; false 
 *    v2.compareTo(v1) == 0 --&gt; false  
 *    v1.compareTo(v2) &lt; 0  --&gt; true  
 *    v1.compareTo(v2) &gt; 0  --&gt; false  
 *    
 *    // whittle down a list of images to ones that are &gt;= 4.2(0)
 *    Version images[];
 *    for (Version v : images) {
 *        if (!v.lessThan(new Version(V4_2__0))) {
 *    	  // Do something
 *        }
 *    }  
 *  
 * </pre>
 */

public final class Version implements Comparable
{
    /**
     * Absent parts keep their defaults: interim -1, rebuild and support 0. A version that has a
     * part always sorts above one that lacks it.
     */
    String _version;
    int _major;
    int _feature;
    int _maint;
    int _interim = -1;
    char _rebuild = 0;
    char _support = 0;
    /**
     * This stays true unless parsing reaches the end of the constructor.
     */
    boolean _unknown = true;

    /**
     * Creates a new version from a string. This will be of the form
     * <code>3.2(2b)</code>
     * 
     * A string missing the expected delimiters leaves the version unknown.
     * 
     * @param version
     *        The version string in the form
     *        <code>&lt;major&gt;.&lt;feature&gt;(&lt;maint&gt;[.&lt;interim&gt;][&lt;rebuild&gt;][-&lt;support&gt;])</code>
     *        The interim, rebuild and support parts are optional.
     */
    public Version(String version)
    {

        // Null handling
        if (version == null)
            return;

        // Empty String handling
        _version = version.trim();
        // An empty or blank string leaves the version unknown, with _version holding the trimmed
        // string. With null, _version stays null.
        if (_version.length() == 0)
            return;

        int m, f, s;
        m = _version.indexOf('.');
        if (m == -1)
            return;

        // Integer.parseInt throws NumberFormatException on a non-numeric part, such as "x.1(1)".
        // It is not caught, so the constructor throws instead of leaving the version unknown.
        _major = Integer.parseInt(_version.substring(0, m));

        f = _version.indexOf('(', m);
        if (f == -1) {
            return;
        }

        _feature = Integer.parseInt(_version.substring(m + 1, f));

        // Example "4.1(3.5a-b)": major 4, feature 1, support 'b', rebuild 'a', interim 5, maint 3.
        // For "3.2(2b)", s is the index of ')' and 'b' becomes the rebuild.
        s = _version.indexOf('-', f);

        // If there is a -, the character after it is the support level
        // and must be followed by a ).
        if (s == -1 || s >= _version.length()) {
            // If there is no support, there must be a )
            s = _version.indexOf(')', f);
            if (s == -1)
                return;
        }
        else {
            // Get the first letter after the -
            _support = _version.charAt(s + 1);
            if (_version.charAt(s + 2) != ')')
                return;
        }

        // If there is a letter just before the - or ) then that letter is _rebuild
        if (Character.isLetter(_version.charAt(s - 1))) {
            // s moves back past the rebuild letter so it is not included in the numeric substrings
            // below.
            _rebuild = _version.charAt(s - 1);
            s--;
        }

        // A '.' after the '(' separates maint from interim. s then marks the end of maint.
        m = _version.indexOf('.', f);
        if (m != -1) {
            _interim = Integer.parseInt(_version.substring(m + 1, s));
            s = m;
        }

        _maint = Integer.parseInt(_version.substring(f + 1, s));
        _unknown = false;
    }

    /**
     * Returns true if the version is not been properly set.
     * 
     * @return
     *  true if the version is not been properly set.
     */
    public boolean isUnknown()
    {
        return _unknown;
    }

    /**
     * Compare two versions and see which is greater/smaller. This is for
     * standard java compareable implementation.
     * 
     * @param o
     * @return
     */
    public int compareTo(Object o)
    {
        // Any non-Version, including null, throws ClassCastException.
        if (o instanceof Version) {
            return compareTo((Version) o);
        }
        else {
            throw new ClassCastException("Cannot compare to " + o);
        }
    }

    /**
     * Method to compare one version to the other.
     * 
     * @param v The Version {@code this.lessThan(v)}
     * 
     * @return
     *         -1 if {@code this} version is less then the version {@code v} passed.
     *         <br>
     *         0 if they are equal versions
     *         <br>
     *         1 if {@code this} version is greater then the version {@code v} passed.
     *         
     */
    public int compareTo(Version v)
    {
        // Two unknowns are equal
        if (isUnknown() && v.isUnknown())
            return 0;

        // Any known is greater than unknown
        if (v.isUnknown()) {
            return 1;
        }

        // Unknown is less than any known
        if (isUnknown()) {
            return -1;
        }

        // Equality is decided on the parsed fields, not the string. "4.01(1)" therefore compares
        // equal to "4.1(1)".
        if (equals(v)) {
            return 0;
        }

        if (_major > v._major) {
            return 1;
        }
        if (_major < v._major) {
            return -1;
        }

        if (_feature > v._feature) {
            return 1;
        }
        if (_feature < v._feature) {
            return -1;
        }

        if (_maint > v._maint) {
            return 1;
        }
        if (_maint < v._maint) {
            return -1;
        }

        // An absent interim (-1) sorts first, so "4.1(1)" < "4.1(1.0)". The same holds for
        // rebuild: "1.2(1)" < "1.2(1a)" < "1.2(1b)".
        if (_interim > v._interim) {
            return 1;
        }
        if (_interim < v._interim) {
            return -1;
        }

        if (_rebuild > v._rebuild) {
            return 1;
        }
        if (_rebuild < v._rebuild) {
            return -1;
        }

        // Get all non-support versions sorted followed by the newer alphas, followed by the newer betas.
        if (_support < v._support) {
            return -1;
        }
        else {
            return 1;
        }
    }
    
    /**
     * Determines if this version is less than or equal to the version passed.
     * @param v
     * @return
     */
    public boolean lessThanEqual(Version v)
    {
        return compareTo(v) <= 0;
    }

    /**
     * Compares two versions and determines if this version is less than another version.
     * 
     * @param v
     *            The version to compare to this version.
     * 
     * @return true if this version is less than the passed version and false otherwise.
     */
    public boolean lessThan(Version v)
    {
        return compareTo(v) < 0;
    }

    /**
     * Check to see if another object has the same version as this object.
     * 
     * @param obj
     *            The object to compare to
     * 
     * @return true if obj has the same version as this version and false otherwise.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof Version) {
            Version v = (Version) obj;
            // _unknown is not compared. An unknown version is compared on whatever fields were
            // parsed before parsing stopped. A non-Version falls back to identity.
            return _major == v._major && _feature == v._feature && _maint == v._maint
                    && _interim == v._interim && _rebuild == v._rebuild
                    && _support == v._support;
        }
        else
            return super.equals(obj);
    }

    /**
     * Determines the hash code for this version.
     * 
     * @return The hash code for this version.
     */
    public int hashCode()
    {
        if (isUnknown()) {
            // All unknown versions share one hash.
            return UNKNOWN.hashCode();
        }

        return java.util.Arrays.hashCode(new int[] { _major, _feature, _maint, _interim, _rebuild, _support });
    }

    /**
     * Determines a string containing a version string that represents this
     * version. The string returned will be of the for
     * <code>&lt;major&gt;.&lt;feature&gt;(&lt;maint&gt;[.&lt;interim&gt;][&lt;rebuild&gt;][-&lt;support&gt;])</code>.
     * The interim, rebuild and suppot parts are optional.
     * 
     * @return The string represented by this version.
     */
    public String toString()
    {
        if (isUnknown()) {
            // A known version returns the trimmed input string as given. It is not rebuilt from
            // the fields.
            return UNKNOWN;
        }

        return _version;
    }

    /**
     * Make a debug string out of this.
     * 
     * @return
     */
    public String debugString()
    {
        return "_major = " + _major + " _feature = " + _feature + " _maint = " + _maint + " _interim = " + _interim +
                " _ rebuild = " + _rebuild + " _support = " + _support;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Some common image versions
    ////////////////////////////////////////////////////////////////////////////

    public static final String UNKNOWN = "unknown";
    /**
     * These are strings to pass to the constructor, not Version objects.
     */
    public static final String V3_1__0 = "3.1(0)";
    public static final String V4_1_1__0 = "4.1(1)";
    public static final String V4_1_3__0 = "4.1(3)";
    public static final String V4_2__0 = "4.2(0)";

}
