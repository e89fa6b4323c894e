package com.cisco.dcbu.lib.util;

/**
 * Maintains NX-OS version.  The NX-OS version is of the format #.#(#), e.g., 5.1(1), 6.0(1a), etc.
 *
 */
public final class Version implements Comparable {

    // ===============================================================================
    // Member Data
    
    String _version;        // The original NX-OS version string
    int _major;             // The major portion (e.g., 6)
    int _feature;           // The feature portion (e.g., 0)
    int _maint;             // The maint portion (e.g., 1)
    int _interim = -1;      // The interim portion, if exists (e.g., 5 from 5.2(6.5))
    char _rebuild = 0;      // The rebuild portion, if exists (e.g., a from 6.0(1a))
    char _support = 0;      // The support portion, if exists (the character following '-')
    boolean _unknown = true;// True if default, unknown value
    
    // ===============================================================================
    // Shortcuts

    public static final String UNKNOWN = "unknown";
    public static final String V3_1__0 = "3.1(0)";
    public static final String V4_1_1__0 = "4.1(1)";
    public static final String V4_1_3__0 = "4.1(3)";
    public static final String V4_2__0 = "4.2(0)";
    public static final String V5_0__0 = "5.0(0)";
    public static final String V5_1__0 = "5.1(0)";
    public static final String V5_2__0 = "5.2(0)";
    public static final String V5_2__4 = "5.2(4)";
    public static final String V5_2__6 = "5.2(6)";
    public static final String V6_2__1 = "6.2(1)";
    public static final String V6_2__2 = "6.2(1.69)";
    public static final String V7_2_0 = "7.2(0)";
    
    // ===============================================================================
    // Constructor

    /**
     *
     * @param version - The NX-OS version string
     */
    public Version( String version ) {
        // If version is null, don't try to set anything; defaults will show 'unknown'.
        if ( version == null )
            return;
        
        // If '.', '(' or ')' is missing, the constructor returns early with _unknown still true,
        // even though _major may already be set. A non-numeric part throws NumberFormatException.
        _version = version.trim();
        
        // No need to continue if version is empty
        if ( _version.length() == 0 )
            return;
        
        // Parse version string
        int m = _version.indexOf('.');
        if ( m == -1 )
            return;
        _major = Integer.parseInt(_version.substring(0,m));

        int f = _version.indexOf('(', m);
        if ( f == -1 )
            return;
        _feature = Integer.parseInt(_version.substring(m+1,f));

        // Parse any support level, given as the character after '-' and followed by ')'
        int s = _version.indexOf('-',f);
        // Example "5.2(6-b)": support is 'b', the ')' must sit right after it, and maint is 6.
        if ( s != -1 && s < _version.length() ) {
            _support = _version.charAt(s+1);
            if (_version.charAt(s+2) != ')')
                return;
        } else {
            // There was no support level; the maint level ends at ')'
            s = _version.indexOf(')',f);
            if ( s == -1 )
                return;
        }
        
        
        // Example "6.0(1a)": the letter before ')' becomes _rebuild, and s moves back so maint
        // parses as "1".
        if ( Character.isLetter(_version.charAt(s-1)) ) {
            // Parse rebuild level
            _rebuild = _version.charAt(s-1);
            s--;
        }

        // Parse interim level, if available, which is between . and the end of the maint level
        // 5.2(6.5) has an interim release of 5
        int i = _version.indexOf('.',f);
        // Example "5.2(6.5)": interim is 5, and s moves to the '.' so maint parses as 6.
        if ( i != -1 ) {
            _interim = Integer.parseInt(_version.substring(i+1,s));
            s = i;
        }
        
        // Parse maint level, which follows '('
        _maint = Integer.parseInt(_version.substring(f+1,s));
        
        _unknown = false;
    }
    
    // ===============================================================================
    // Utilities

    public boolean isUnknown() {
        return _unknown;
    }
    
    public int compareTo(Object o) {
        if ( o instanceof Version )
            return compareTo((Version)o);
        else
            throw new ClassCastException("Cannot compare to " + o);
    }
    
    /**
     * Compares the versions part by part; an unknown version sorts before any known one.
     */
    public int compareTo(Version v) {
        // Unknown sorts before known; two unknown versions compare equal.
        if ( isUnknown() && v.isUnknown() )
            return 0;
        else if ( v.isUnknown() )
            return 1;
        else if ( isUnknown() )
            return -1;

        // Equality is by parsed parts only, so "6.0(1)" and "6.0(01)" are equal. An absent interim
        // (-1) sorts below any present interim with the same maint.
        if ( equals(v) )
            return 0;
        else if ( _major > v._major )
            return 1;
        else if ( _major < v._major )
            return -1;
        else if ( _feature > v._feature )
            return 1;
        else if ( _feature < v._feature )
            return -1;
        else if ( _maint > v._maint )
            return 1;
        else if ( _maint < v._maint )
            return -1;
		// Compare interim numbers next
        else if ( _interim > v._interim )
        	return 1;
        else if ( _interim < v._interim )
        	return -1;
		// Compare rebuild versions next
        else if ( _rebuild > v._rebuild )
            return 1;
        else if ( _rebuild < v._rebuild )
            return -1;
		// Compare support levels next
        else if ( _support < v._support )
            return -1;
        else
            return 1;
    }
    
    public boolean lessThanEqual( Version v ) {
        return compareTo(v) <= 0; 
    }

    public boolean lessThan( Version v ) {
        return compareTo(v) < 0; 
    }

	@Override
	public boolean equals(Object obj) {
		// The original string and _unknown are not compared.
		if (obj instanceof Version) {
			Version v = (Version) obj;
			return _major == v._major && _feature == v._feature && _maint == v._maint && _interim == v._interim
					&& _rebuild == v._rebuild && _support == v._support;
		} else {
			return super.equals(obj);
		}

	}

	@Override
	public int hashCode() {
		return isUnknown() ? UNKNOWN.hashCode() : java.util.Arrays.hashCode(new int[] { _major, _feature, _maint, _interim, _rebuild, _support });
	}

    public String toString() {
        return isUnknown() ? UNKNOWN : _version;
    }
    
    public String debugString() {
        return "_major = " + _major
                + " _feature = " + _feature + " _maint = "
                + _maint + " _interim = " + _interim + " _ rebuild = "
                + _rebuild + " _support = " + _support;
    }

}
