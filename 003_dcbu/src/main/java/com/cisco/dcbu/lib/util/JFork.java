package com.cisco.dcbu.lib.util;

import java.io.File;
import java.io.IOException;

/**
 * This util is able to create new JVM processes on common platforms
 */
public final class JFork 
{

	private static String _Java;
	private static boolean _DosBased;

	/**
	 * Resolved once per class load. On Windows, javaw.exe is used; if the binary under java.home
	 * is missing, _Java stays null.
	 */
	static
	{
		final String os = System.getProperty("os.name").toLowerCase();

		_DosBased = os.startsWith("win");
		final String fs = File.separator;
		
		String jhome  = System.getProperty("java.home");
        
        String jname = _DosBased ? "javaw.exe" : "java";
		final String java1 = jhome + fs + "bin" + fs + jname;
        
        // Use the JVM of the running Java home, if present
        File jExec = new File( java1 );
        if ( jExec.exists() )
        {
            _Java = jExec.getAbsolutePath();
        }
	}

    public static String getJavaCmd() 
    {
        return _Java;
    }
    
    
    public static boolean dosBased()
	{
		return _DosBased;
	}

	public static boolean jvmExists()
	{
		return _Java != null;
	}
	
	public static String getJvm()
	{
		return _Java;
	}
	
	/**
	 * Forks off a new JVM instance
	 * @param clazz - the class containing the main() for the new proc
	 * @param cp - classpath to be used for the new proc
	 * @param vmArgs - any VM args to be used
	 * @param args - any application args to be passed to the new process
	 * @return started process
	 * @throws IOException if any error occurs starting the process
	 */
	public static Process fork( String clazz, String [] cp, String [] vmArgs, String [] args ) throws IOException
	{
		Process ps = null;
		// If any argument is null or no JVM was found, no process is started and null is returned.
		if ( _Java != null &&
			 clazz != null &&
			 cp != null &&
			 vmArgs != null &&
			 args != null )
		{
			// Four fixed slots (the JVM, "-cp", the classpath and the class) plus the VM args and
			// the app args. For example, 2 VM args and 1 app arg give [java, -cp, cp, vm0, vm1,
			// clazz, arg0].
			String [] cmd = new String [ 4 + args.length + vmArgs.length ];
			
			cmd[0] = _Java;
			cmd[1] = "-cp";

			final String sep = File.pathSeparator;
			final StringBuffer buff = new StringBuffer();
			for ( int i = 0; i < cp.length; i++ )
			{
				if ( i != 0 ) buff.append( sep );
				buff.append( cp[i] );
			}

			cmd[2] = buff.toString();

			// Outside Windows, every ';' in the joined classpath becomes ':'.
			if ( ! dosBased() )
				cmd[2] = cmd[2].replace(';', ':');
		
			System.arraycopy( vmArgs, 0, cmd, 3, vmArgs.length  );

			cmd[3+vmArgs.length] = clazz;
				
			System.arraycopy( args, 0, cmd, 4+vmArgs.length, args.length  );

			ps = Runtime.getRuntime().exec( cmd );
		}

		return ps;
	}
}
