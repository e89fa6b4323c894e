/*
 * Holds one classmap match entry: the classmap id, two-part source, target and priority indexes, a
 * priority, a key and data. `toString` prints only the id and the source and target pairs.
 */
package com.cisco.dcbu.sm.client.qos;

class ClassMapMatchStmt
{
    int   classMapId  ; 
    int[] sourceIndex =  new int[2 ] ;
    int[] targetIndex =  new int[2 ] ;
    int[] priorityIndex =  new int[2 ] ;
    int priority ;
    String key ; 
    Object[] dataArr ; 
    public String toString (){
        return "ClassMapMatchStmt :: classMapId = " + classMapId +
        " Source Index = " + sourceIndex[0] + "," + sourceIndex[1] +
        " targetIndex = " + targetIndex[0] + "," + targetIndex[1];
    }
}
