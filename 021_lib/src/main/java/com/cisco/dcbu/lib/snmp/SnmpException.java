/*
 * Exception type for the SNMP library, carrying a message and an optional error index. The byte
 * constants are SNMP error-status codes, and codes 0 through 29 also index _ErrTypes. toError
 * returns texts from that table, and isUnmanageableError searches messages for some of them.
 * Several table texts are reworded, for example the one for notWritable. Codes beyond the table
 * are looked up in a MibEnum array installed through setEnum.
 */
package com.cisco.dcbu.lib.snmp;

/**
    Generic exception thrown by the Snmp library.
    
    <B>Clarifying exceptions</B>.  
    Exceptions are no different than the snmp standard.  
    <UL>
        <LI><B>timeout</B> - This is displayed to represent that a timeout occurred
        <LI><B>tooBig</B> - The query response was too big.
        <LI><B>noSuchName</B> - OIDs were invalid that were sent
        <LI>All others - Pretty self explanatory ...
    </UL>
*/
public class SnmpException extends Exception
{
    /**
     * TIMEOUT falls outside the table. toError and the checks use the literal text "timeout" for
     * it.
     */
    public static final byte TIMEOUT                =-1;
    public static final byte NOERROR                =0;
    public static final byte TOOBIG                 =1;
    public static final byte NOSUCHNAME             =2;
    public static final byte BADVALUE               =3;
    public static final byte READONLY               =4;
    public static final byte GENERR                 =5;
    public static final byte NOACCESS               =6;
    public static final byte WRONGTYPE              =7;
    public static final byte WRONGLENGTH            =8;
    public static final byte WRONGENCODING          =9;
    public static final byte WRONGVALUE             =10;
    public static final byte NOCREATION             =11;
    public static final byte INCONSISTENTVALUE      =12;
    public static final byte RESOURCEUNAVAILABLE    =13;
    public static final byte COMMITFAILED           =14;
    public static final byte UNDOFAILED             =15;
    public static final byte AUTHORIZATIONERROR     =16;
    public static final byte NOTWRITABLE            =17;
    public static final byte INCONSISTENTNAME       =18;
    public static final byte NOSUCHOBJECT           =19;
    public static final byte NOSUCHINSTANCE         =20;
    public static final byte ENDOFMIBVIEW           =21;
    public static final byte UNKNOWNSECURITYMODEL   =22;
    public static final byte INVALIDMSG             =23;
    public static final byte UNSUPPORTEDSECLEVEL    =24;
    public static final byte NOTINTIMEWINDOW        =25;
    public static final byte UNKNOWNUSERNAME        =26;
    public static final byte UNKNOWNENGINEID        =27;
    public static final byte WRONGDIGEST            =28;
    public static final byte DECRYPTIONERROR        =29;

    /**
     * Each index equals its error code, giving 30 entries for codes 0 to 29. Reordering them would
     * change what toError returns and what isUnmanageableError matches. Codes 26 and 28 share the
     * same text.
     */
    static final String[] _ErrTypes =
    {
        "noError", "tooBig",
        "noSuchName", "badValue",
        "readOnly", "genErr",
        "noAccess", "wrongType",
        "wrongLength", "wrongEncoding",
        "wrongValue", "Creation Unsupported",
        "inconsistentValue", "resourceUnavailable",
        "commitFailed", "undoFailed",
        "authorizationError", "Permission denied or feature disabled",
        "inconsistentName", "n/a",
        "n/a", "endOfMibView",
        "unknownSecurityModel", "invalidMsg",
        "Privacy unsupported for this user", "notInTimeWindow",
        "Unknown User or Password", "unknownEngineID",
        "Unknown User or Password", "decryptionError"
    };

    /**
     * Null until setEnum is called, and toError skips the lookup while it is null.
     */
    static MibEnum[] _Enum;
    /**
     * -1 means no error index was given.
     */
    int _errorIndex = -1;

    public SnmpException( String s )
    {
        super( s );
    }

	public SnmpException( String s, Throwable cause ) {
		super( s, cause );
	}
    
    public SnmpException( String s, int errorIndex )
    {
        super( s );
        _errorIndex = errorIndex;
    }

    /**
     * True when the message contains "timeout" or the table text of one of the listed security or
     * authorization errors. Matching is by case-sensitive substring, so wording changes in
     * _ErrTypes change the result.
     */
    public boolean isUnmanageableError()
    {
        String msg = getMessage();
        return( ( msg != null ) && ( ( msg.indexOf( "timeout" ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[UNSUPPORTEDSECLEVEL] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[NOTINTIMEWINDOW] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[UNKNOWNUSERNAME] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[UNKNOWNENGINEID] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[WRONGDIGEST] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[AUTHORIZATIONERROR] ) != -1 ) ||
                                     ( msg.indexOf( _ErrTypes[DECRYPTIONERROR] ) != -1 )
                                     ) );
    }

    public boolean isTimeOut()
    {
        String msg = getMessage();
        return ( ( msg != null ) && ( msg.indexOf( "timeout" ) != -1 ) );
    }

    /**
        Returns the text for an SNMP error status.
    */
    public static String toError( int errno )
    {
        if ( errno == TIMEOUT )
            return ( "timeout" );

        // Example: 17 returns "Permission denied or feature disabled". Code 40 moves on to the
        // enum search and, if no label matches, returns "error 40".
        if ( ( errno >= 0 ) && ( errno < _ErrTypes.length ) )
            return ( _ErrTypes[errno] );

        if ( _Enum != null )
            for ( int i=0; i < _Enum.length; i++ )
                if ( _Enum[i].getValue() == errno )
                    return ( _Enum[i].getLabel() );

        return ( "error " + errno );
    }


	////////////////////////////////////////////////////////////////
	//
	// Static methods
	//
	////////////////////////////////////////////////////////////////
    static public void setEnum( MibEnum[] enumeration )
    {
        _Enum = enumeration;
    }

    public int getErrorIndex()
    {
        return( _errorIndex );
    }

    public void setErrorIndex( int errorIndex )
    {
        _errorIndex = errorIndex;
    }
}
