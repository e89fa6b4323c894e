package com.cisco.dcbu.lib.serviceconf;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A simple implementation of the UNIX-style command-line argument parser, 'getopt'. 'getopt' is
 * not in java.lang as you might expect.
 *
**/

public class GetOpt
{
    private String[] _args;             // arguments array
    private boolean _hasArg;            // does the -option require an argument?
    /**
     * Starts at 0 and only moves forward. next() and optarg() share it.
     */
    private int _index;                 // index to _args variable
    private Hashtable<Character, Character> _argTable;       // hash table of command line tags
    private boolean _returnAllArgs;

    /**
     * Object that scans a list of arguments for command line options.
     * @param args the list of arguments to scan
     * @param optstring the list of supported things.  If the thing is immediately followed by
     * a ':' then an argument for the dash argument is required.
     */

    public GetOpt(String[] args, String optstring)
    {
        this(args, optstring, false);
    }

    /**
     * Object that scans a list of arguments for command line options.
     * @param args the list of arguments to scan
     * @param optstring the list of supported things.  If the thing is immediately followed by
     * a ':' then an argument for the dash argument is required.
     * @param returnAllArgs return all arguments, including those not in optstring
     */

    public GetOpt(String[] args, String optstring, boolean returnAllArgs)
    {
        _returnAllArgs = returnAllArgs;
        _args = args;
        _hasArg = false;
        buildArgTable(optstring);
    }

    /**
     * Scan for the next argument of the command line. Return an integer denoting the option found.
     *
     * The integer ascii value of the character found on the command line is the return value
     * of this function.  EOF (or -1) is returned if the end of argument list is reached.
     * @return the integer ascii value of the character found on the command line.
     */

    public int next()
    {
        if (_args == null)
            return -1;

        if (_index < _args.length)
        {
            String arg = _args[_index++];
            // Scanning stops at the first word that is not a single-letter option. For example,
            // with "-v file -x", "-x" is never seen.
            if (!arg.startsWith("-"))
                return -1;
            // Grouped flags such as "-ab", and "--", also end scanning.
            if (arg.length() != 2)   // exactly one char after the dash
                return -1;

            Character c = _argTable.get(new Character(arg.charAt(1)));
            if (c == null)
            {
                // An unknown letter ends scanning, unless returnAllArgs is set, in which case its
                // char code is returned.
                if (_returnAllArgs)
                    return (int)(arg.charAt(1));
                else
                    return -1;
            }

            if (c.charValue() == '#')
            {
                _hasArg = false;
                return arg.charAt(1);
            }
            else if (c.charValue() == ':')
            {
                // The caller must call optarg() before the next call to next(). Otherwise the
                // value word is read as an option and ends scanning.
                _hasArg = true;
                return arg.charAt(1);
            }
            else
                return -1;
        }

        return -1;
    }

    /**
     * Returns the String value that follows a ':' command line argument. If the current command
     * line argument does not contain a String value, null will be returned.
     * @return the argument string associated with the argument, null if it does not have one.
     */

    public String optarg()
    {
        // Consumes the word after the option. If the option was the last word, the array index
        // throws.
        if (_hasArg)
            return (_args[_index++]);
        else
            return null;
    }

    /**
     * Build an internal (private) Hashtable that expresses what arguments are expected.  The
     * hashtable "_argTable" contains a key with the value being a single character.  These
     * characters are the different arguments specified by the user and which are parsed from
     * the command line.
     */

    private void buildArgTable(String s)
    {
        _argTable = new Hashtable<Character, Character>();

        // Colons split the string into tokens, and the last letter of each token followed by a
        // colon takes an argument. For example, "ab:c:" gives a as a plain flag, and b and c taking a value.
        StringTokenizer tokens = new StringTokenizer(s, ":");
        while (tokens.hasMoreTokens())
        {
            String t = tokens.nextToken();
            for (int i = 0; i < (t.length() - 1); i++)
                _argTable.put(new Character(t.charAt(i)), new Character('#'));
            _argTable.put(new Character(t.charAt(t.length() - 1)),
                new Character((tokens.hasMoreTokens() || s.endsWith(":")) ? ':' : '#'));
        }
    }
}
