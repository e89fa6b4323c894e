/*
 * Keeps a set of predefined colors, each a java.awt.Color subclass instance that remembers its
 * name, plus static helpers for gray conversion, a brightness test and '#RRGGBB' formatting. Every
 * instance, whether a named constant or one built from a raw int, passes through the private
 * constructor, which registers it in the shared colorMap; fromString reads that map back. The
 * constants are built in declaration order during class initialization, so all of them are in the
 * map before outside code can call fromString. Gray conversion and the brightness test use the
 * same weighted sum of red, green and blue.
 */
package com.cisco.nm.lib.winkit;

import java.awt.Color;
import java.util.Hashtable;

/**
 *	This class is similar to a java.awt.Color, it also defines all the <b>named</b>
 *	colors used by html and java. It also provides utility methods like 
 *	converting colors to their corresponding gray scale, etc.
 *	<h2><font color="red">This essentially has more colors than java.awt.Color</font><h2>
 *
 */
public class RichColor extends java.awt.Color {
  /**
   * Each constant is built during class initialization and registers itself in colorMap under its
   * exact lowercase name, so fromString("aliceblue") returns this same object. The map holds one
   * object per name.
   */
  public final static RichColor aliceblue 				 = new RichColor("aliceblue",0xF0F8FF) ;
  public final static RichColor antiquewhite 			 = new RichColor("antiquewhite", 0xFAEBD7);
  /**
   * aqua here and cyan below share the value 0x00FFFF, as do fuchsia and magenta, but each is a
   * separate object under its own key. Color.equals compares the RGB value, so aqua.equals(cyan)
   * is true while aqua == cyan is false.
   */
  public final static RichColor aqua 					 = new RichColor("aqua", 0x00FFFF) ;      
  public final static RichColor aquamarine 			 = new RichColor("aquamarine", 0x7FFFD4) ;  
  public final static RichColor azure 					 = new RichColor("azure",0xF0FFFF);       
  public final static RichColor beige 					 = new RichColor("beige",0xF5F5DC) ; 
  public final static RichColor bisque 				 = new RichColor("bisque",0xFFE4C4) ;   
  public final static RichColor black 					 = new RichColor("black",0x000000) ;  
  public final static RichColor blanchedalmond 		 = new RichColor("blanchedalmond",0xFFEBCD);
  public final static RichColor blue 					 = new RichColor("blue",0x0000FF);      
  public final static RichColor blueviolet 			 = new RichColor("blueviolet",0x8A2BE2);
  public final static RichColor brown 					 = new RichColor("brown",0xA52A2A);     
  public final static RichColor burlywood 				 = new RichColor("burlywood",0xDEB887);   
  public final static RichColor cadetblue 			 = new RichColor("cadetblue",0x5F9EA0);   
  public final static RichColor chartreuse 			 = new RichColor("chartreuse",0x7FFF00);  
  public final static RichColor chocolate 				 = new RichColor("chocolate",0xD2691E);   
  public final static RichColor coral 					 = new RichColor("coral",0xFF7F50) ;     
  public final static RichColor cornflowerblue 		 = new RichColor("cornflowerblue",0x6495ED);
  public final static RichColor cornsilk 				 = new RichColor("cornsilk",0xFFF8DC) ; 
  public final static RichColor crimson 				 = new RichColor("crimson",0xDC143C) ;  
  public final static RichColor cyan 					 = new RichColor("cyan",0x00FFFF) ;     
  public final static RichColor darkblue 				 = new RichColor("darkblue",0x00008B) ;  
  public final static RichColor darkcyan 				 = new RichColor("darkcyan",0x008B8B);   
  public final static RichColor darkgoldenrod 		 = new RichColor("darkgoldenrod",0xB8860B);
  public final static RichColor darkgray 				 = new RichColor("darkgray",0xA9A9A9) ; 
  public final static RichColor darkgreen 			 = new RichColor("darkgreen",0x006400) ; 
  public final static RichColor darkkhaki 			 = new RichColor("darkkhaki",0xBDB76B);  
  public final static RichColor darkmagenta 			 = new RichColor("darkmagenta",0x8B008B) ;
  public final static RichColor darkolivegreen 		 = new RichColor("darkolivegreen",0x556B2F);
  public final static RichColor darkorange 			 = new RichColor("darkorange",0xFF8C00);  
  public final static RichColor darkorchid 			 = new RichColor("darkorchid",0x9932CC);  
  public final static RichColor darkred 				 = new RichColor("darkred",0x8B0000);     
  public final static RichColor darksalmon 			 = new RichColor("darksalmon",0xE9967A);  
  public final static RichColor darkseagreen 			 = new RichColor("darkseagreen",0x8FBC8F);
  public final static RichColor darkslateblue 		 = new RichColor("darkslateblue",0x483D8B);
  public final static RichColor darkslategray 		 = new RichColor("darkslategray",0x2F4F4F);
  public final static RichColor darkturquoise 		 = new RichColor("darkturquoise",0x00CED1);
  public final static RichColor darkviolet 			 = new RichColor("darkviolet",0x9400D3);  
  public final static RichColor deeppink 				 = new RichColor("deeppink",0xFF1493);   
  public final static RichColor deepskyblue 			 = new RichColor("deepskyblue",0x00BFFF); 
  public final static RichColor dimgray 				 = new RichColor("dimgray",0x696969) ;   
  public final static RichColor dodgerblue 			 = new RichColor("dodgerblue",0x1E90FF);  
  public final static RichColor firebrick 				 = new RichColor("firebrick",0xB22222);  
  public final static RichColor floralwhite 			 = new RichColor("floralwhite",0xFFFAF0);
  public final static RichColor forestgreen 			 = new RichColor("forestgreen",0x228B22);
  public final static RichColor fuchsia 				 = new RichColor("fuchsia",0xFF00FF);     
  public final static RichColor gainsboro 				 = new RichColor("gainsboro",0xDCDCDC);   
  public final static RichColor ghostwhite 			 = new RichColor("ghostwhite",0xF8F8FF);  
  public final static RichColor gold 					 = new RichColor("gold",0xFFD700) ;     
  public final static RichColor goldenrod 				 = new RichColor("goldenrod",0xDAA520);   
  public final static RichColor gray 					 = new RichColor("gray",0x808080);        
  public final static RichColor green 					 = new RichColor("green",0x008000);       
  public final static RichColor greenyellow 			 = new RichColor("greenyellow",0xADFF2F);
  public final static RichColor honeydew 				 = new RichColor("honeydew",0xF0FFF0) ; 
  public final static RichColor hotpink 				 = new RichColor("hotpink",0xFF69B4) ;  
  public final static RichColor indianred 			 = new RichColor("indianred",0xCD5C5C) ;  
  public final static RichColor indigo 				 = new RichColor("indigo",0x4B0082) ;   
  public final static RichColor ivory 					 = new RichColor("ivory",0xFFFFF0) ;  
  public final static RichColor khaki 					 = new RichColor("khaki",0xF0E68C) ;  
  public final static RichColor lavender 				 = new RichColor("lavender",0xE6E6FA);   
  public final static RichColor lavenderblush 		 = new RichColor("lavenderblush",0xFFF0F5) ;
  public final static RichColor lawngreen 			 = new RichColor("lawngreen",0x7CFC00);   
  public final static RichColor lemonchiffon 			 = new RichColor("lemonchiffon",0xFFFACD) ;
  public final static RichColor lightblue 			 = new RichColor("lightblue",0xADD8E6);   
  public final static RichColor lightcoral 			 = new RichColor("lightcoral",0xF08080);  
  public final static RichColor lightcyan 			 = new RichColor("lightcyan",0xE08080);  
  public final static RichColor lightgoldenrodyellow  = new RichColor("lightgoldenrodyellow",0xFAFAD2) ;
  public final static RichColor lightgreen 			 = new RichColor("lightgreen",0x90EE90);  
  /**
   * The key is spelled "lightgrey", while darkgray uses "gray". fromString("lightgray") therefore
   * finds nothing and returns null, because lookups are exact and case-sensitive.
   */
  public final static RichColor lightgrey 			 = new RichColor("lightgrey",0xD3D3D3);   
  public final static RichColor lightpink 			 = new RichColor("lightpink",0xFFB6C1);   
  public final static RichColor lightsalmon 			 = new RichColor("lightsalmon",0xFFA07A);
  public final static RichColor lightseagreen 		 = new RichColor("lightseagreen",0x20B2AA);
  public final static RichColor lightskyblue 			 = new RichColor("lightskyblue",0x87CEFA);
  public final static RichColor lightslategray 		 = new RichColor("lightslategray",0x778899);
  public final static RichColor lightsteelblue 		 = new RichColor("lightsteelblue",0xB0C4DE);
  public final static RichColor lightyellow 			 = new RichColor("lightyellow",0xFFFFE0) ;
  public final static RichColor lime 					 = new RichColor("lime",0x00FF00) ;      
  public final static RichColor limegreen 			 = new RichColor("limegreen",0x32CD32);   
  public final static RichColor linen 					 = new RichColor("linen",0xFAF0E6) ;     
  public final static RichColor magenta 				 = new RichColor("magenta",0xFF00FF);     
  public final static RichColor maroon 				 = new RichColor("maroon",0x800000);      
  public final static RichColor mediumaquamarine 		 = new RichColor("mediumaquamarine",0x66CDAA);
  public final static RichColor mediumblue 			 = new RichColor("mediumblue",0x0000CD);  
  public final static RichColor mediumorchid 			 = new RichColor("mediumorchid",0xBA55D3);
  public final static RichColor mediumpurple 			 = new RichColor("mediumpurple",0x9370DB);
  public final static RichColor mediumseagreen 		 = new RichColor("mediumseagreen",0x3CB371);
  public final static RichColor mediumslateblue 		 = new RichColor("mediumslateblue",0x7B68EE) ;
  public final static RichColor mediumspringgreen 	 = new RichColor("mediumspringgreen",0x00FA9A);
  public final static RichColor mediumturquoise 		 = new RichColor("mediumturquoise",0x48D1CC) ;
  public final static RichColor mediumvioletred 		 = new RichColor("mediumvioletred",0xC71585);
  public final static RichColor midnightblue 		     = new RichColor("midnightblue",0x191970);
  public final static RichColor mintcream 				 = new RichColor("mintcream",0xF5FFFA) ;
  public final static RichColor mistyrose 			     = new RichColor("mistyrose",0xFFE4E1) ;
  public final static RichColor moccasin 			     = new RichColor("moccasin",0xFFE4B5) ;
  public final static RichColor navajowhite 			 = new RichColor("navajowhite",0xFFDEAD) ;
  public final static RichColor navy 					 = new RichColor("navy",0x000080) ;     
  public final static RichColor oldlace 				 = new RichColor("oldlace",0xFDF5E6) ; 
  public final static RichColor olive 					 = new RichColor("olive",0x808000) ;     
  public final static RichColor olivedrab 			 = new RichColor("olivedrab",0x6B8E23);   
  public final static RichColor orange 				 = new RichColor("orange",0xFFA500) ;   
  public final static RichColor orangered 			 = new RichColor("orangered",0xFF4500);   
  public final static RichColor orchid 				 = new RichColor("orchid",0xDA70D6) ;   
  public final static RichColor palegoldenrod 		 = new RichColor("palegoldenrod",0xEEE8AA);
  public final static RichColor palegreen 			 = new RichColor("palegreen",0x98FB98) ;
  public final static RichColor paleturquoise 		 = new RichColor("paleturquoise",0xAFEEEE);
  public final static RichColor palevioletred 		 = new RichColor("palevioletred",0xDB7093);
  public final static RichColor papayawhip 			 = new RichColor("papayawhip",0xFFEFD5) ;
  public final static RichColor peachpuff 			     = new RichColor("peachpuff",0xFFDAB9) ;  
  public final static RichColor peru 					 = new RichColor("peru",0xCD853F) ;      
  public final static RichColor pink 					 = new RichColor("pink",0xFFC0CB) ;      
  public final static RichColor plum 					 = new RichColor("plum",0xDDA0DD) ;     
  public final static RichColor powderblue 			 = new RichColor("powderblue",0xB0E0E6);  
  public final static RichColor purple 				 = new RichColor("purple",0x800080) ;    
  public final static RichColor red 					 = new RichColor("red",0xFF0000) ;      
  public final static RichColor rosybrown 				 = new RichColor("rosybrown",0xBC8F8F) ; 
  public final static RichColor royalblue 				 = new RichColor("royalblue",0x4169E1) ; 
  public final static RichColor saddlebrown 			 = new RichColor("saddlebrown",0x8B4513) ;
  public final static RichColor salmon 				 = new RichColor("salmon",0xFA8072) ;   
  public final static RichColor sandybrown 			 = new RichColor("sandybrown",0xF4A460) ; 
  public final static RichColor seagreen 				 = new RichColor("seagreen",0x2E8B57) ;  
  public final static RichColor seashell 			     = new RichColor("seashell",0xFFF5EE) ;  
  public final static RichColor sienna 				 = new RichColor("sienna",0xA0522D)    ;  
  public final static RichColor silver 				 = new RichColor("silver",0xC0C0C0)  ;  
  public final static RichColor skyblue 				 = new RichColor("skyblue",0x87CEEB)  ; 
  public final static RichColor slateblue 			 = new RichColor("slateblue",0x6A5ACD)  ;
  public final static RichColor slategray 			 = new RichColor("slategray",0x708090);   
  public final static RichColor snow 					 = new RichColor("snow",0xFFFAFA) ;     
  public final static RichColor springgreen 			 = new RichColor("springgreen",0x00FF7F);
  public final static RichColor steelblue 			 = new RichColor("steelblue",0x4682B4) ; 
  public final static RichColor tan 					 = new RichColor("tan",0xD2B48C) ;      
  public final static RichColor teal 					 = new RichColor("teal",0x008080) ;      
  public final static RichColor thistle 				 = new RichColor("thistle",0xD8BFD8) ;    
  public final static RichColor tomato 				 = new RichColor("tomato",0xFF6347) ;   
  public final static RichColor turquoise 				 = new RichColor("turquoise",0x40E0D0);   
  public final static RichColor violet 				 = new RichColor("violet",0xEE82EE) ;    
  public final static RichColor wheat 					 = new RichColor("wheat",0xF5DEB3) ;    
  public final static RichColor white 					 = new RichColor("white",0xFFFFFF) ;    
  public final static RichColor whitesmoke 			 = new RichColor("whitesmoke",0xF5F5F5) ;
  public final static RichColor yellow 				 = new RichColor("yellow",0xFFFF00) ;   
  public final static RichColor yellowgreen 			 = new RichColor("yellowgreen",0x9ACD32); 
  /**
   * Lookup table from a 4-bit value (0 to 15) to its uppercase hex character. toHTMLString indexes
   * it with masked nibbles, so the index can never fall outside the array.
   */
  private final static char hex_digit[]={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
  /**
   * Set once in the constructor. It is returned by toString, so a named constant prints as its
   * name and an int-built color prints as its '#RRGGBB' string.
   */
  private String _name;

  /**
   * Uses the '#RRGGBB' form of the value as the name, so new RichColor(0x1E90FF) is named
   * "#1E90FF" and stored in colorMap under that key. A second instance with the same value
   * replaces the first one's entry. No shown code ever removes an entry.
   */
  public RichColor(int rgb) {
    this(toHTMLString(rgb),rgb);
  }

  /**
   * super(rgb) makes an opaque color from the low 24 bits, so any alpha byte in rgb is ignored.
   * The name is stored before the object goes into the map, so a later fromString lookup sees the
   * finished name.
   */
  private RichColor (String name, int rgb) {
    super(rgb);
    _name = name;
    // colorMap is declared at the end of the class with no initializer. It is still null when the
    // first constant is constructed, so it must be created here on first use. If an initializer
    // were added to that declaration, it would run after all the constants and throw away their
    // entries.
    if(colorMap == null)
      colorMap = new java.util.Hashtable();
    // Hashtable.put replaces any earlier entry under the same name. The name is never null here,
    // because the named path passes literals and the int path passes a built string.
    colorMap.put(name,this);
  }

  /**
   * Returns null for any name not registered, including differently cased names and lowercase hex
   * such as "#ff0000". Hex keys exist only for colors built through the public int constructor.
   * Hashtable rejects a null name with an exception.
   */
  public static RichColor fromString(String name) {
    return (RichColor)colorMap.get(name);
  }

  /**
   *	Returns the value of input color as if converted to a Gray Scale
   */
  public static Color toGray(java.awt.Color c) {
    // getRGB packs the color as alpha in bits 24-31, red in 16-23, green in 8-15 and blue in 0-7.
    // The masks below keep only the three color bytes, so alpha does not affect the result.
    int argb = c.getRGB();
    int r,g,b;
    // convert to gray scale
    r = (argb >> 16) & 0xFF;
    g = (argb >> 8)  & 0xFF;
    b = (argb >> 0)  & 0xFF;

    // The weights sum to 1.0, so the result stays near 0..255, and the cast truncates. For
    // example, pure red gives 255*0.3 ≈ 76.5, which becomes 76, and pure blue gives 255*0.11 ≈
    // 28.05, which becomes 28.
    int grayscale = (int)(r*0.3+g*0.59+b*0.11);
    // Bounds the truncated sum to the 0..255 range the Color constructor accepts, guarding against
    // floating rounding at the extremes.
    if(grayscale < 0)
      grayscale = 0;
    else if(grayscale>255)
      grayscale = 255;
    // Returns a plain Color rather than a RichColor, so the gray result gets no name and is not
    // added to colorMap.
    return new Color(grayscale,grayscale,grayscale);
  } 

  /**
   *	Checks if the input color is bright enough
   */
  public static boolean isBright(java.awt.Color c) {
    // Repeats the channel extraction and weighted sum used by toGray, without clamping, and
    // compares the result to a fixed cutoff.
    int rgb = c.getRGB();
    int r,g,b;
    // convert to gray scale
    r = (rgb >> 16) & 0xFF;
    g = (rgb >> 8)  & 0xFF;
    b = (rgb >> 0)  & 0xFF;
    int grayscale = (int)(r*0.3+g*0.59+b*0.11);
    // 127 is the cutoff. Yellow, 0xFFFF00, gives 255*0.3 + 255*0.59 ≈ 226.95, which truncates to
    // 226, so it is bright. Red gives 76, so it is not bright.
    return grayscale >= 127;
  }
  
  /**
   * Replaces Color's default description with the stored name. Code that prints or concatenates a
   * RichColor therefore gets "aliceblue" or "#1E90FF", not the component values.
   */
  public String toString() {
    return _name;  
  }
  
  /**
   * Color.getRGB sets the alpha byte for an opaque color. The int overload reads only bits 0-23,
   * so the result is still six digits, for example "#FF0000" for red.
   */
  public static String toHTMLString(java.awt.Color c) {
    return toHTMLString(c.getRGB());
  }
  
  /**
   * Builds '#' plus six uppercase hex digits, most significant nibble first, from bits 23-20 down
   * to 3-0. For example, 0x9ACD32 gives "#9ACD32". The & 0x0F mask keeps every index in 0..15 even
   * for negative inputs, where the right shift fills in sign bits.
   */
  public static String toHTMLString(int rgb) {
    return String.valueOf(new StringBuffer("#").append(hex_digit[((rgb>>20)&0x0F)])
                                               .append(hex_digit[((rgb>>16)&0x0F)])
                                               .append(hex_digit[((rgb>>12)&0x0F)])
                                               .append(hex_digit[((rgb>>8) &0x0F)])
                                               .append(hex_digit[((rgb>>4) &0x0F)])
                                               .append(hex_digit[((rgb>>0) &0x0F)]));
  }
  
  /**
   * Shared registry from name to instance. Both constructors write to it and fromString reads from
   * it. It is package-visible and has no initializer; the first constructor call creates it.
   */
  static java.util.Hashtable colorMap;
}
