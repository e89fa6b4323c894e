/*
 * Generates a Java source file for one reflected class and, through getFields, finds the other
 * classes it should generate next. Each instance holds a simple class name and package, and toJava
 * loads that class by reflection. It writes a header, an optional extends clause, constructor
 * stubs, non-static field declarations and get/set pairs into a fixed output directory. After that
 * it recurses into the superclass unless the superclass's simple name appears in the shared
 * globalExclude string. globalExclude must be set through setGlobalExclude before toJava runs,
 * because it is read without a null check.
 */
package com.cisco.dcbu.ws.wsGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

public class MetaInfo {
  
    /**
     * Output directory for toJava; each class becomes path plus a backslash separator plus
     * className plus ".java".
     */
    final String path = "E:\\webServices\\nms\\com\\cisco\\dcbu\\ws\\tmp";
    static String NL = new String("\n");
    /**
     * Shared by every instance; setGlobalExclude fills it while the XML configuration is parsed,
     * and toJava tests superclass simple names against it by substring containment.
     */
    static String globalExclude;
    String className;
    /**
     * Package of the class, joined with className to form the name handed to Class.forName.
     */
    String location;
    private Field fields;

    
    /** Generic method to print data */
    public void print(String t){
       System.out.print(t);
    }
    
    /**
     * Reduces a reflected type name to its simple name and drops a trailing ';'; for example
     * "[Lcom.x.Foo;" becomes "Foo;" after the last dot and then "Foo".
     */
    protected String stripClassName(String className){
  
        if(className.lastIndexOf('.')!=-1){
            className = className.substring(className.lastIndexOf(".")+1);
        }
    
        if((className.charAt((className.length()-1)))==';'){
           return className.substring(0,className.length()-1);
         }
         return className;
    }

    /**
     * Returns everything before the last dot, e.g. "com.x.Foo" gives "com.x"; a name without a dot
     * is returned unchanged.
     */
    protected String stripPackageName(String className){
        print("packageNam: "+className);
        if(className.lastIndexOf('.')!=-1){
            return className.substring(0,className.lastIndexOf('.'));
        }
        return className;
    }
  
    /**
     * Object array types report names such as "[Lcom.x.Foo;" that end in ';', while primitive
     * arrays such as "[I" and plain classes do not, so only object arrays pass this test.
     */
    private boolean isArray(String className){
        if(className.indexOf(';')==className.length()-1){
          return true;
        }
        return false;
    }
    
    /** If the field name is hidden prefix with underscore for property config,
     * remove underscore for actual field name
     */
    protected String removeUnderscore(String name){
        if(name.substring(0,1).equals("_")){
          return name.substring(1);
        }
        return name;
    }

    /**
     * Writes className's source unless the file already exists, then generates the superclass
     * chain the same way.
     */
    public void toJava(){
      PrintWriter writer = null;
      File file = new File(path+"\\"+className+".java");
      try{
           // An existing file ends the call, so neither this class nor its superclass chain is
           // written again from here.
           if(file.exists()){
             return;
          }
          writer = 
            new PrintWriter(new FileOutputStream(file));
          String myLicense = 
      "/********************************************************************\n"+
      "**      File:   $FILENAME$ \n"+
      "*      Name:   $NAME$\n"+
      "*\n"+
      "*      Description: Generated file. \n"+
      "*\n"+
      "*\n"+
      "*      Copyright (c) 2006 by Example Widgets Corp.\n"+
      "*\n"+
      "*       ALL RIGHTS RESERVED. THESE SOURCE FILES ARE THE SOLE PROPERTY\n"+
      "*       OF EXAMPLE WIDGETS CORP. AND CONTAIN CONFIDENTIAL  AND PROPRIETARY\n"+
      "*       INFORMATION.  REPRODUCTION OR DUPLICATION BY ANY MEANS OF ANY\n"+
      "*       PORTION OF THIS SOFTWARE WITHOUT PRIOR WRITTEN CONSENT OF\n"+
      "*       EXAMPLE WIDGETS CORP. IS STRICTLY PROHIBITED.\n"+
      "*\n"+
      "* $Id$\n"+
      "* $Source$\n"+
      "* $Author$\n"+
      "*\n"+
      "*\n"+
      "*********************************************************************/"+
      "\n\n\n";
          writer.print(myLicense);
        
          writer.print("package com.cisco.dcbu.ws.dataObjects; \n\n");
          String cFullName = location + "."+className;
          print("generating: "+ cFullName);
          // Loading happens after the header has been written; if it fails, the catch block
          // removes the partly written file.
          Class tClass = Class.forName(cFullName);
          MetaInfo superClassMeta = null;
          
          if(tClass.getSuperclass()!=null){
            // Example: with excludes "Object,Serializable", a superclass of java.lang.Object
            // reduces to "Object", is found, and no extends clause or superclass file is produced.
            boolean containFlag = globalExclude.contains(stripClassName((tClass.getSuperclass().getName())));
            if(!containFlag){
              superClassMeta=new MetaInfo();
              superClassMeta.className = stripClassName((tClass.getSuperclass().getName()));
              superClassMeta.location = stripPackageName(tClass.getSuperclass().getName());
            }
            
          }
          
          writer.print("/**\n *@webservices"+ NL+ "*/\n");
          if(superClassMeta!=null){
            writer.print("public class "+className+" extends "+
              superClassMeta.className + " {\n");         
          }
          else{
            writer.print("public class "+className+" {\n");
          }
          // A no-argument constructor is always emitted, so reflected zero-parameter constructors
          // are skipped below to avoid a duplicate.
          writer.print("public "+className+"() {}\n");
          
          Constructor constructors[] = tClass.getConstructors();
          
          for(int i =0;i<constructors.length;i++){
              if(constructors[i].getParameterTypes().length==0)
                continue;
            
              writer.print("public " +
                stripClassName(constructors[i].getName())+"(");
            
              Class parmTypes[] = constructors[i].getParameterTypes();
              
              
              for(Integer j =0;j<parmTypes.length;j++){
                  // Array parameters use the canonical name ("int[]") because getName would give
                  // the JVM form "[I"; the others are reduced to simple names, and parameters are
                  // numbered arg0, arg1 and so on.
                  String ret = parmTypes[j].isArray() ? parmTypes[j].getCanonicalName() : stripClassName(parmTypes[j].getName());
                  String parm = "arg";
                  writer.print(ret + " "+ parm+j.toString()+ 
                    ((j==parmTypes.length-1)?"":", "));
              }
              writer.print(") {\n}\n");
          }
        
          java.lang.reflect.Field publicFields[] = tClass.getDeclaredFields();
          ArrayList typeList = new ArrayList();
          ArrayList nameList = new ArrayList();
          for(int i=0;i<publicFields.length;i++){
            String fieldName = this.removeUnderscore(publicFields[i].getName());
            Class fieldType = publicFields[i].getType();
            String strName = publicFields[i].getType().getName();
            // Example types: "[Lcom.x.Foo;" becomes "Foo[]" through this flag; "[I" fails it, so
            // the isArray check two steps below turns it into "int[]"; "java.lang.String" becomes
            // "String".
            boolean isArray = isArray(strName);
            strName = stripClassName(strName);
            
            if(isArray)
              strName = strName + "[]";
            if(fieldType.isArray() && !isArray)
              strName = fieldType.getCanonicalName();

            // Static fields are logged but get neither a declaration nor accessors; typeList and
            // nameList stay index-aligned for the accessor loops.
            if(!Modifier.isStatic(publicFields[i].getModifiers())){
                typeList.add(strName);
                nameList.add(fieldName);
            }
            
            print("FieldName: "+fieldName + " type: "+ stripClassName(strName));
            if(!Modifier.isStatic(publicFields[i].getModifiers())){                      
              if(Modifier.isPublic(publicFields[i].getModifiers())){
                  writer.print(" public ");
              }
              if(Modifier.isProtected(publicFields[i].getModifiers())){
                  writer.print(" protected ");
              }
              if(Modifier.isPrivate(publicFields[i].getModifiers())){
                  writer.print(" private ");
              }
              
              writer.print (strName+" "+ fieldName+";"+ NL);
          
            }
                
          }
          
          // Accessor names append the field name without capitalising it, so "_count" yields
          // "getcount" and "setcount".
          Iterator namesItr = nameList.iterator();
          Iterator typeItr = typeList.iterator();
          while(namesItr.hasNext()){
              String name = (String)namesItr.next();
              writer.print("public "+ (String)typeItr.next() + " get" + name + "() {\n");
              writer.print("return "+ name + ";");
              writer.print("\n}\n");
          }
          
          namesItr = nameList.iterator();
          typeItr = typeList.iterator();
          while(namesItr.hasNext()){
            String name =(String)namesItr.next();
            writer.print("public void set" + name + "( "+ (String)typeItr.next() + " value) {\n");
            writer.print(name+"=value;");
            writer.print("}");
          }
          
          writer.print("\n}\n");
          writer.close();
          // Clearing the reference keeps the catch block from deleting a finished file if a later
          // step throws.
          writer = null;

        
          if(superClassMeta!=null){
            superClassMeta.toJava();
          }
      } catch(Exception e){
    e.printStackTrace();
    // Deleting the partial file matters because the exists check would otherwise skip this class
    // on every later run.
    if(writer!=null){
      writer.close();
      file.delete();
    }
  }
  
}

/**
 * Lists the declared field types that fall under the matched package prefix and themselves declare
 * at least one field, as new MetaInfo entries for recursive generation. Static fields are
 * included. An exception part-way returns only the entries collected so far.
 */
public MetaInfo[] getFields(){
  ArrayList m = new ArrayList();
  try {
    Class tClass = Class.forName(location + "."+className);
    java.lang.reflect.Field fields[]  = 
      tClass.getDeclaredFields();
      for(int i =0;i<fields.length;i++){
        String fieldName =
          this.removeUnderscore(fields[i].getName());
        
        Class fieldType = fields[i].getType();
        String strName = fields[i].getType().getName();
        if(strName.contains("com.cisco")){
          // Trims the ';' that ends object array names before the simple and package names are
          // split off.
          if(strName.charAt((strName.length()-1))==';'){
               strName = strName.substring(0,strName.length()-1);
           }
           if(fields[i].getType().getDeclaredFields().length!=0){
            MetaInfo fm = new MetaInfo();
            fm.className = stripClassName(strName);
            fm.location = stripPackageName(strName);
            m.add(fm);
          }
        }
      }
  } 
  catch(Exception e){
    e.printStackTrace();
  }

  return  (MetaInfo[])m.toArray(new MetaInfo[0]);

}

/**
 * Called by the XML parser when it meets an excludes attribute; the value applies to every
 * instance because the field is static.
 */
public static void setGlobalExclude(String e){
  globalExclude=e;
}
}
