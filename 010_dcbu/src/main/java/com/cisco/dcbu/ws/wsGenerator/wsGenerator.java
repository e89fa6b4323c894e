/*
 * Parses an XML configuration with SAX and generates data object sources for the classes it names.
 * startElement and endElement collect one MetaInfo per element that carries a name attribute,
 * keyed by simple class name in classMeta. A DataObjects element's excludes attribute goes into
 * MetaInfo's shared exclude list. After parsing, generateFile calls toJava on each collected class
 * and walks field types recursively through getFields, using the generated set so each class is
 * visited at most once per run. generateFile2 is a separate writer with its own output format and
 * directory and no recursion.
 */
package com.cisco.dcbu.ws.wsGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Generates Java data object sources for the classes listed in an XML
 * configuration file.
 */
public class wsGenerator extends DefaultHandler {

    static final String NL =  "\n";
    static final String fileHeader = 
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
    
    /**
     * Copied from MetaInfo.globalExclude when the generator is built, before any parsing, so later
     * calls to setGlobalExclude do not change this copy; generateFile2 reads this field, not the
     * static one.
     */
    String globalExclude = MetaInfo.globalExclude;
    /**
     * Holds the MetaInfo for the element being parsed; startElement replaces it, and endElement
     * stores it in classMeta.
     */
    static MetaInfo tMeta ;
    /**
     * Keys are simple class names, so two configured classes with the same simple name in
     * different packages cannot both be kept.
     */
    Map <String,MetaInfo> classMeta = new HashMap<String,MetaInfo>();
    /**
     * Package-qualified names of the classes already written during one generateFile run.
     */
    private Set<String> generated = new HashSet<String>();
    
    
    public static void main(String args[]){
        wsGenerator gen = new wsGenerator();
        // The path is resolved against the working directory.
        gen.loadAndGenerate("com/cisco/dcbu/ws/wsGenerator/wsdataobjects.xml");
    }
    
    private wsGenerator(){
    }
    
    public void loadAndGenerate(String xmlConfigFile){
        SAXParserFactory factory = SAXParserFactory.newInstance();
        try {
          // External general and parameter entities are switched off, so entity references in the
          // configuration do not load outside files.
          factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          SAXParser saxParser = factory.newSAXParser();
          saxParser.parse(new File(xmlConfigFile),this);
        } catch (Exception e) {
            e.printStackTrace();  
        }
        // Runs even when parsing failed and uses whatever classes were collected before the error.
        generateFile();
    }
    
    public void getAttribute(){
    
    }
    
    private void print(String t){
      System.out.println(t);
    }

    /**
     * Clearing generated first lets a second run revisit every class. Each top-level class is
     * marked before toJava so that field references back to it are skipped. A top-level class that
     * was already written as another class's field type is still passed to toJava, which returns
     * early because its file exists.
     */
    public void generateFile(){
        generated.clear();
        Collection c = classMeta.values();
        Iterator itr = c.iterator();
        while(itr.hasNext()){
            MetaInfo m = (MetaInfo)itr.next();
            generated.add(m.location+"."+m.className);
            m.toJava();
            generateFile(m.getFields());
        }
    }
    
    public void generateFile(MetaInfo[] m){
        for(int i=0;i<m.length;i++){
            // Set.add returns false for names already seen, which breaks cycles: if A has a field
            // of type B and B one of type A, B's field back to A is skipped.
            if(!generated.add(m[i].location+"."+m[i].className)){
                continue;
            }
            m[i].toJava();
            generateFile(m[i].getFields());
        }
    }
  
  
    /**
     * Writes one file per configured class into its own directory and overwrites existing files.
     * It does not follow superclasses or field types. A single exception stops the loop for every
     * remaining class.
     */
    public void generateFile2(){
        try {
            String path="E:\\webServices\\nms\\com\\cisco\\dcbu\\ws\\dataObjects";
            Collection c = classMeta.values();
            Iterator itr = c.iterator();
        
            while(itr.hasNext()){
                MetaInfo cMeta = (MetaInfo)itr.next();
                File file = new File(path+"\\"+cMeta.className+".java");
                PrintWriter writer = 
                new PrintWriter(new FileOutputStream(file));
                writer.print("/** Generated file, do no modify */ \n\n\n\n");
                writer.print("package com.cisco.dcbu.ws.dataObjects; \n\n");
                String cFullName = cMeta.location + "."+cMeta.className;
                
                print("generating: "+ cFullName);
                Class tClass = Class.forName(cFullName);
                MetaInfo superClassMeta = null;
                
                if(tClass.getSuperclass()!=null){
                  boolean containFlag = globalExclude.contains(stripClassName((tClass.getSuperclass().getName())));
                  if(!containFlag){
                    superClassMeta=new MetaInfo();
                    superClassMeta.className = stripClassName((tClass.getSuperclass().getName()));
                    superClassMeta.location = stripPackageName(tClass.getSuperclass().getName());
                  }
                }
                writer.print("@webservices\n");
                if(superClassMeta!=null){
                  writer.print("public class "+cMeta.className+" extends "+
                    superClassMeta.className + " {\n");         
                }
                else{
                  writer.print("public class "+cMeta.className+" {\n");
                }
                
                ArrayList <String> nameList = new ArrayList<String>();
                ArrayList <String>  typeList = new ArrayList<String>();
                java.lang.reflect.Field publicFields[] = tClass.getDeclaredFields();
                for(int i=0;i<publicFields.length;i++){
                    String fieldName = 
                      this.removeUnderscore(publicFields[i].getName());
                    Class fieldType = publicFields[i].getType();
                    String strName = publicFields[i].getType().getName();
                    // For object arrays the declaration below uses the simple name plus "[]",
                    // while other types keep their fully qualified name such as
                    // "java.lang.String".
                    boolean isArray = isArray(strName);

                    if(!Modifier.isStatic(publicFields[i].getModifiers())){
                      if(isArray){
                        strName = strName.substring(0,strName.length()-1);
                      } 
                      typeList.add(strName); 
                      nameList.add(fieldName);

                    }
                    if(isArray){
                      strName = stripClassName(strName);
                      strName = strName+"[]";
                    }
                    print("FieldName: "+fieldName + " type: "+ strName);
                    if(!Modifier.isStatic(publicFields[i].getModifiers())){
                        if(
                        Modifier.isPublic(publicFields[i].getModifiers())){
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
                
                Constructor constructors[] = tClass.getConstructors();
                // Every public constructor is stubbed, including the no-argument one, since this
                // writer adds none of its own.
                for(int i =0;i<constructors.length;i++){
                    writer.print("public " +
                        stripClassName(constructors[i].getName())+"( ");
                    
                    Class parmTypes[] = constructors[i].getParameterTypes();
                    for(int j =0;j<parmTypes.length;j++){
                        String ret = stripClassName(parmTypes[j].getName());
                        // Parameters are named from their type, e.g. a String parameter becomes
                        // "aString".
                        String parm = "a"+ret.substring(0,1).toUpperCase()+ret.substring(1);
                        writer.print(ret + " "+ parm+ 
                        ((j==parmTypes.length-1)?"":", "));
                    }
                    writer.print(") {\n}\n");
                }
                
                
                
                
                Iterator namesItr = nameList.iterator();
                Iterator typeItr = typeList.iterator();
                
                while(namesItr.hasNext()){
                    String name = (String)namesItr.next();
                    writer.print("public "+ (String)typeItr.next() + " get" +
                      name + "() {\n");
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
            }

        }catch(Exception e){
    
          e.printStackTrace();
        }
      
    }
    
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
  
    protected String stripClassName(String className){
  
        if(className.lastIndexOf('.')!=-1){
            className = className.substring(className.lastIndexOf(".")+1);
        }
        if((className.charAt((className.length()-1)))==';'){
           return className.substring(0,className.length()-1);
         }
         return className;
    }

    protected String stripPackageName(String className){
  
        if(className.lastIndexOf('.')!=-1){
            return className.substring(0,className.lastIndexOf('.'));
        }
        return className;
    }
    
    @Override
    public void startElement(String uri, String localName,
      String qName, Attributes attributes) {
      // A fresh MetaInfo is created for every element, so any partial state from an enclosing
      // element is discarded.
      tMeta = new MetaInfo();
      System.out.println("uri : "+ uri);
      System.out.println("localname : "+ localName);
      System.out.println("rawname : "+ qName);
      
      // The root element carries nothing to record.
      if(qName.equals("WebServices")){
        return;
      }
      
      
      // only the first attribute of this node is checked for the global excludes
      if(qName.equals("DataObjects")){
        
          // When a DataObjects element has no attributes, control falls through to the generic
          // handling below, which finds no name, so endElement later ignores it.
          if(attributes == null){
            return;
          }
          for(int i = 0; i<attributes.getLength();i++){
            String attName = attributes.getQName(i);
            if("excludes".equals(attName)){
              MetaInfo.setGlobalExclude(attributes.getValue(i));
            }
            return;
          }
          
      }
      
      // A parser without namespace awareness reports an empty localName; qName is used instead,
      // but only for logging.
      if(localName.equals("")){
        localName = qName;
      }
      
      
      System.out.println("startElement: " + localName);
      if(attributes != null){
        for(int i = 0; i<attributes.getLength(); i++){
          String attName = attributes.getQName(i);
          String val= attributes.getValue(i);
          System.out.println("attributes : "+ attName + " values: "+ val);
          // the "name" attribute holds the class name
          if("name".equals(attName)){
            tMeta.className = val;
          }
          if("package".equals(attName)){
            tMeta.location = val;
          }
        }
      }

      System.out.println("className: " +tMeta.className);
      System.out.println("location: " +tMeta.location);      
    }
    
    @Override
    public void endElement(String uri, String localName,
                               String qName){
    System.out.println("end of element");
    // Elements without a name attribute, such as the root and DataObjects, end here without being
    // stored.
    if(tMeta.className== null) { 
      return;
    }
    
    if(!classMeta.containsKey(tMeta.className)){
      classMeta.put(tMeta.className,tMeta);
      // A new MetaInfo is installed so that the end of an enclosing element finds a null className
      // and is skipped. The stored entry is also left untouched.
      tMeta = new MetaInfo();
    }
    else{
      // On a duplicate the first entry is kept, and tMeta still holds the rejected one until the
      // next startElement.
      System.err.println("Duplicate class found!");
    }
  }

    
    @Override
    public void startDocument() throws SAXException{
        System.out.println("Start of Document");
    }
    
    @Override
    public void endDocument() throws SAXException{
        System.out.println("End of Document");
    }
    
    @Override
    public void characters(char[] buf, int offset, int len){
        // Text content is logged only; the configuration is read from attributes alone.
        String s = new String(buf, offset, len);
        System.out.println("characters: " + s);
    }

}
