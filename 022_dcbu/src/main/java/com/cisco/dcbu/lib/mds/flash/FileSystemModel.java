/*
 * Shows a switch flash file system as a three-column tree table (name, size, modified time) whose
 * nodes are FlashFile objects, and runs mkdir, copy and delete on the switch through a CLI session
 * taken with Vsh.get and handed back with Vsh.put. Tree shape and leaf status come from each
 * node's children and its backing MDSFile. Each CLI operation sends its command, reads up to the
 * prompt, then calls findProblem on the same session to decide whether the result carries a
 * warning.
 */
package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.tree.AbstractTreeTableModel;
import com.cisco.dcbu.lib.ui.tree.TreeTableModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class FileSystemModel extends AbstractTreeTableModel
                             implements TreeTableModel
{

    // Names of the columns.
    protected static final String[]  cNames = {"Name", "Size", "Modified"};

    // Types of the columns.
    protected static final Class[]  cTypes = {TreeTableModel.class, String.class, String.class};
    public static final Integer ZERO = new Integer(0);

    /**
     * These counters are set only at their declaration in this class; the getters report them only
     * while a root node exists and return 0 otherwise.
     */
    public long _used = 0;
    public long _free = 0;
    public long _total = 0;
    FlashFile _rootNode;
    JFrame _frame;
    String _hostName;
    SnmpPeer _peer;
    boolean _useSSH;
    Logger _log;

    public FileSystemModel(JFrame frame,String hostName,boolean useSSH,String volumeName,String rootDirName,Logger log){
	// The root is built first and then linked back to this model, so the node can reach the model.
	super.setRoot(
	_rootNode=new FlashFile(volumeName,rootDirName,frame,hostName,useSSH));
	_rootNode.setModel(this);
	_frame = frame;
	_hostName = hostName;
	_useSSH = useSSH;
	_log = log;
    }

    public FileSystemModel(JFrame frame,SnmpPeer peer,boolean useSSH,String volumeName,String rootDirName,Logger log){
	super.setRoot(
	_rootNode=new FlashFile(volumeName,rootDirName,frame,peer,useSSH));
	_rootNode.setModel(this);
	_frame = frame;
	_peer = peer;
	_useSSH = useSSH;
	// The host name is taken from the peer's address, so the CLI methods can connect by host name
	// whichever constructor was used.
	_hostName = peer.getAddress().getHostAddress();
	_log = log;
    }

    // Returns the file backing the given node.
    protected FlashFile.MDSFile getFile(Object node){
	FlashFile fileNode = (FlashFile)node;
	return fileNode.getFile();
    }

    public long getUsed(){
	if(_rootNode!=null) return _used;
	else return 0;
    }

    public long getFree(){
	if(_rootNode!=null) return _free;
	else return 0;
    }

    public FlashFile.Result mkdir(String newDirName,String parentPath) throws IOException{
	// VshStatusImpl and Result are inner classes of FlashFile, so they are created through the
	// root node.
	IfVshStatus vshImpl = _rootNode.new VshStatusImpl();
	FlashFile.Result result = _rootNode.new Result();
	Vsh vsh = Vsh.get(_frame,_hostName,_useSSH,vshImpl);
	// Vsh.get returns null when the connection is cancelled; this is turned into an IOException
	// for the caller.
	if(vsh==null) throw new IOException("CLI connection cancelled");
	// Changing into parentPath first means the mkdir below creates the directory under it.
	String command = "cd "+parentPath+" \n";
	vsh.send(command);
	vsh.readPrompt();
	String copyResults = vsh.getReply();
	String actualRes = FileSystemModel.stripFooter(copyResults);
	    // If the cd reports a problem, the session is returned and a warning Result with empty
	    // text is given back without trying mkdir.
	    if(findProblem(vsh)){
		result.hasWarning = true;
		if(SnmpSession.isTrace()) System.err.println(copyResults);
		result.resultString = "";
		// Every return path hands the session back with Vsh.put, and any new early return must do
		// the same.
		Vsh.put(vsh);
		return result;
	    }
	command = "mkdir "+newDirName+" \n";
	vsh.send(command);
	vsh.readPrompt();
	copyResults=vsh.getReply();
	actualRes = FileSystemModel.stripFooter(copyResults);
	// Unlike copy, mkdir keeps the raw reply with its first and last lines in the result text.
	result.resultString = copyResults;
	result.hasWarning = findProblem(vsh);
        Vsh.put(vsh);
	return result;
    }

    public FlashFile.Result copy(String sourceFullPath,String destFullPath) throws IOException{
	IfVshStatus vshImpl = _rootNode.new VshStatusImpl();
	Vsh vsh = Vsh.get(_frame,_hostName,_useSSH,vshImpl);
	if(vsh==null) throw new IOException("CLI connection cancelled");
	String command = "copy "+sourceFullPath+" "+destFullPath+" \n";
	vsh.send(command);
	String[] s = {new String("[n]")};
	// A reply containing "[n]" is a confirmation prompt; index 0 means it matched, and "y" is sent
	// to overwrite.
	int iResult = vsh.expect(s);
	if (iResult==0){
	    /*
	     * Choose to overwrite the original file.
	     */
	    vsh.send("y\n");
	    vsh.readPrompt();
	}
	String copyResults = vsh.getReply();
	String actualRes = FileSystemModel.stripFooter(copyResults);
	FlashFile.Result result = _rootNode.new Result();
	result.hasWarning = findProblem(vsh);
	// The result text drops both the first and the last line of the reply.
	result.resultString = FileSystemModel.stripHeader(actualRes);
        Vsh.put(vsh);
	return result;
    }
    public FlashFile.Result delete(String deleteFullPath,boolean isDir) throws IOException{
	IfVshStatus vshImpl = _rootNode.new VshStatusImpl();
	Vsh vsh = Vsh.get(_frame,_hostName,_useSSH,vshImpl);
	if(vsh==null) throw new IOException("CLI connection cancelled");
	String command = "";
	if(SnmpSession.isTrace()){
	    System.out.println("Deleting "+deleteFullPath+" \n isDir? = "+isDir);
	}
	if(!isDir){
	    command = "delete "+deleteFullPath+" \n";
	    vsh.send(command);
	} else {
	    // Deleting directory, need confirm "y"
	    command = "delete "+deleteFullPath+" \n";
	    StringBuffer bufOut = new StringBuffer();
	    vsh.send(command);
	    // The confirmation for a directory must be awaited before "y" is sent; the text gathered
	    // in bufOut is not used.
	    vsh.expect(new String("?  [y]"),bufOut);
	    vsh.send("y\n");
	}
	vsh.readPrompt();
        String promptStr = vsh.getPrompt();
	String copyResults = vsh.getReply();
        if(copyResults != null){
            // replaceAll reads the prompt as a regular expression, so regex characters in the
            // prompt change what gets removed.
            copyResults = copyResults.replaceAll(promptStr, "");
        }
	FlashFile.Result result = _rootNode.new Result();
	result.resultString = copyResults;
	result.hasWarning = findProblem(vsh);
	if(SnmpSession.isTrace()){
	    System.out.println(copyResults);
	}
        Vsh.put(vsh);
	return result;
    }

    // Use this way to detect the result of operation
    private boolean findProblem(Vsh vsh) throws IOException{
	// This sends one more command on the same session, so it has to run after the operation's own
	// reply has been read. For a reply with the lines "show eol status", "0" and a prompt,
	// stripping leaves "0", which gives false; text that is not a number throws
	// NumberFormatException.
	vsh.send("show eol status \n");
	vsh.readPrompt();
	String swResult = vsh.getReply();
	String actualResult = FileSystemModel.stripFooter(swResult);
	actualResult = FileSystemModel.stripHeader(actualResult);
	return Integer.parseInt(actualResult.trim())!=0;
    }

    public long getTotal(){
	if(_rootNode!=null) return _total;
	else return 0;
    }

    // Return non-blank lines of the result without the last line.
    public static String stripFooter(String input){
	if(input ==null) return input;
	// StringTokenizer skips empty lines, so they are not counted, while lines holding only spaces
	// are counted and then dropped. For example, "cmd\n  \nok\nsw#" gives 4 tokens, and the result
	// is "cmd\nok\n".
	StringTokenizer st = new StringTokenizer(input,"\n");
	String newOutput = "";
	int totalLines = st.countTokens();
	int i = 0;
	while(st.hasMoreTokens()){
	    String currToken = st.nextToken();
	    if(i==totalLines-1) break;
	    if(!currToken.trim().equals("")){
		newOutput+=currToken+"\n";
	    }
	    i++;
	}
	return newOutput;
    }
    // Return non-blank lines of the result without the first line.
    public static String stripHeader(String input){
	if(input ==null) return input;
	// The first token is always dropped, whether or not it is blank.
	StringTokenizer st = new StringTokenizer(input,"\n");
	String newOutput = "";
	int i = 0;
	while(st.hasMoreTokens()){
	    String currToken = st.nextToken();
	    if(i==0){
		i++;
		continue;
	    }
	    if(!currToken.trim().equals(""))
		newOutput+=currToken+"\n";
	    i++;
	}
	return newOutput;
    }

    // Returns the children of node. These children will be obtained from
    // underlying File.
    protected Object[] getChildren(Object node){
	FlashFile fileNode = (FlashFile)node;
	return fileNode.getChildren(_log);
    }

    public int getChildCount(Object node) {
        // When a node has null children, it counts as having none.
        Object[] children = getChildren(node);
        return (children == null) ? 0 : children.length;
    }

    public Object getChild(Object node, int i) {
	// The children are fetched again on every call, and i must be within their count.
	return getChildren(node)[i];
    }

    @Override
    public boolean isLeaf(Object node) {
	return getFile(node).isFile();
    }

    public int getColumnCount() {
        return cNames.length;
    }

    public String getColumnName(int column) {
        return cNames[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return cTypes[column];
    }

    public Object getValueAt(Object node, int column) {
	FlashFile.MDSFile file = ((FlashFile)node).getFile();
	try {
	    switch(column) {
	    case 0:
		return file.getDisplayName();
	    case 1:
		// A file with no path shows a blank size.
		if(file.getPath()==null) return " ";
		return DefaultSnmpNumberRenderer.formatLong(file.length());
	    case 2:
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("MMM dd HH:mm:ss yyyy");
		// When no modified time is known, the current time is shown instead.
		if(file.lastModified()!=null)
		    return simpleDateFormat.format(file.lastModified());
		else return simpleDateFormat.format(GregorianCalendar.getInstance().getTime());
	    }
	}
	catch (SecurityException se) { }

	// Reached on a SecurityException or a column number outside 0 to 2.
	return null;
    }
}
