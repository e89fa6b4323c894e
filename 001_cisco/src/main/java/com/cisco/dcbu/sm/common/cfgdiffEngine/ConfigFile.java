/*
 * Names the two sides of a configuration comparison, LEFT and RIGHT, and converts between each
 * constant, its ordinal and its keyword. Lookups that find nothing throw IllegalArgumentException
 * rather than returning null.
 */
package com.cisco.dcbu.sm.common.cfgdiffEngine;

public enum ConfigFile  implements KeywordEnumKind 
{
	LEFT("Left", "Left"), RIGHT("Right", "Right");
	
	private static final long serialVersionUID = 1L;
	
	private final transient String keyValue;
	private final transient String keyWord;
	
	ConfigFile(String aName, String aKeyword) {
		keyValue = aName;
		keyWord = aKeyword;
	}
	
	public int getOrdinal()
	{
		return ordinal();
	}
	
	public static int minOrdinal()
	{
		return 0;
	}
	
	public static int maxOrdinal()
	{
		return values().length-1;
	}
	
	public static ConfigFile minEnum()
	{
		return ConfigFile.values()[minOrdinal()];
	}
	
	public static ConfigFile maxEnum()
	{
		return ConfigFile.values()[maxOrdinal()];
	}
	
	/**
	 * With two constants the valid range is 0 to 1, so 1 gives RIGHT and 2 throws.
	 */
	public static ConfigFile getInstance(int aOrdinal)
	{
		if ( aOrdinal < minOrdinal()  ||  aOrdinal > maxOrdinal() )
		{
			throw new IllegalArgumentException( "ConfigFile ordinal must be between ["+minOrdinal()+","+maxOrdinal()+"], but was "+aOrdinal );
		}
		return ConfigFile.values()[ aOrdinal ];
	}
	
	/**
	 * The keyword match is exact and case-sensitive, so "Left" returns LEFT while "left" throws.
	 */
	public static ConfigFile getInstance(String aKeyword)
	{
		for(ConfigFile a : ConfigFile.values() )
		{
			if ( a.getKeyword().equals(aKeyword) )
			{
				return a;
			}
		}
		throw new IllegalArgumentException( "ConfigFile keyword name ["+aKeyword+"] does not exist" );
	}
	
	public final String getKeyword(){
		return keyWord;
	}
	
	/**
	 * return name, ordinal and keyword of this constant
	 * @return String
	 */
	public final String toString(){
		// LEFT renders as "Left(0, Left)".
		return getName()+"("+getOrdinal()+", "+ getKeyword() +")";
	}

	public final String getName() {
		return keyValue;
	}
}
