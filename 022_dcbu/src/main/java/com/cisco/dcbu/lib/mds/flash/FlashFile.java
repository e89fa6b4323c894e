/*
 * Represents one node of a device flash file tree and fills in its children on demand by running a
 * CLI "dir" command on the switch. getChildren calls list, and list calls listSingle to borrow a
 * Vsh session through the model's peer or host name, send the command and hand the reply to
 * parseResults. When no entries come back, the session is closed and the listing is tried once
 * more. parseResults turns file lines into MDSFile records and stores the used, free and total
 * byte counts on the shared FileSystemModel; the entries are then sorted by name and wrapped as
 * child nodes that inherit the model and volume. setModel must be called before listing, since the
 * connection details and memory figures go through the model.
 */
package com.cisco.dcbu.lib.mds.flash;

import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.MergeSort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FlashFile
{
  /**
   * Receives Vsh session status text and prints it to standard output only while SNMP tracing is
   * on; otherwise the status is dropped.
   */
  class VshStatusImpl implements IfVshStatus
  {
    public void setStatus(String status)
    {
      if (SnmpSession.isTrace())
        System.out.println(status);
    }
  }

  /**
   * Shared by every node to sort a listing; compares two MDSFile entries by name with
   * String.compareTo, so the ordering is case-sensitive and uppercase names come before lowercase
   * ones.
   */
  static private MergeSort fileMS = new MergeSort()
  {
    public int compareElementsAt(int a, int b)
    {
      // The ascending-sort compare function.
      return (((MDSFile)toSort[a]).getName().compareTo(
          ((MDSFile)toSort[b]).getName()));
    }
  };

  /**
   * Supplies the connection details (peer or host name, SSH flag, frame) for listings and receives
   * the parsed memory totals; it is passed down to every child.
   */
  FileSystemModel _model;
  MDSFile _file;
  String _volume; // parent volume
  SnmpPeer _peer;
  JFrame _frame;
  /**
   * Session borrowed from the Vsh pool during a listing; it is reset to null once returned, so the
   * finally block in listSingle does not return it twice.
   */
  Vsh _vsh = null;

  /**
   * Sorted child nodes; stays null when the directory is empty or the listing failed.
   */
  Object[] children;
  /**
   * Set after a listing completes, even an empty one, so an empty directory is not queried again;
   * left false on failure so the next call retries.
   */
  protected boolean _isBuiltChildList = false;

  /**
   * The host name, peer and SSH flag given here and in the peer constructor below are not kept;
   * listings take them from the model set through setModel.
   */
  public FlashFile(String volume, String baseDir, JFrame frame,
      String hostname, boolean useSSH)
  {
    _volume = volume;
    _frame = frame;
    _file = new MDSFile(volume, baseDir);
  }

  public FlashFile(String volume, String baseDir, JFrame frame,
      SnmpPeer peer, boolean useSSH)
  {
    _volume = volume;
    _frame = frame;
    _file = new MDSFile(volume, baseDir);
  }

  /**
   * _volume has not been assigned yet here, so the MDSFile gets a null volume; getChildren
   * replaces this MDSFile with the parsed one right after construction.
   */
  public FlashFile(String baseDir)
  {
    _file = new MDSFile(_volume, baseDir);
  }

  public FlashFile(MDSFile file)
  {
    _file = file;
  }

  public void setModel(FileSystemModel model)
  {
    _model = model;
  }

  public String toString()
  {
    return _file.getDisplayName();
  }

  public MDSFile getFile()
  {
    return _file;
  }

  /**
   * Joins path and name with a single slash, e.g. path "/a" or "/a/" with name "b" both give
   * "/a/b"; a top-level entry with no path yields name + "//" + volume instead.
   */
  public String getFullPath()
  {
    if (getFile().getPath() != null)
    {
      return ((getFile().getPath().endsWith("/")) ? getFile().getPath()
          : getFile().getPath() + "/")
          + getFile().getName();
    }
    return getFile().getName() + "//"
        + getFile().getVolume();
  }

  public static String getFullPath(Object[] pathArray)
  {
    StringBuffer fullPath = new StringBuffer();
    for (int j = 0; j < pathArray.length; j++)
    {
      FlashFile thisNode = (FlashFile)pathArray[j];

      if (fullPath.length() > 0)
        fullPath.append(thisNode
            + ((j < pathArray.length - 1) ? "/" : ""));
      else
        fullPath.append(pathArray[j] + "://"
            + thisNode.getFile().getVolume() + "/");
    }

    return fullPath.toString();
  }

  /**
   * Lists the directory only on the first call; later calls return the cached array. A
   * SecurityException is ignored, while other failures show an error dialog and leave the flag
   * unset so the listing can be retried. The result may be null.
   */
  protected Object[] getChildren(Logger log)
  {
    if ((children == null) && !_isBuiltChildList)
    {
      // no list yet, make one
      try
      {
        MDSFile[] files = list(_file, log);
        if (files != null && files.length > 0)
        {
          // Sort the files
          fileMS.sort(files);

          // make and load children
          children = new FlashFile[files.length];
          String path;
          // Prefix for each child's constructor argument; the MDSFile built from it is immediately
          // replaced by the parsed entry, which carries its own path.
          if (_file._path != null)
          {
            path = ((_file.getPath().endsWith("/")) ? _file.getPath()
                : _file.getPath() + "/");
          }
          else
          {
            path = _file.getName() + "//"
                + _file.getVolume() + "/";
          }
          for (int i = 0; i < files.length; i++)
          {
            children[i] = new FlashFile(path.trim() + files[i].getName());
            ((FlashFile)children[i])._file = files[i];
            ((FlashFile)children[i])._volume = _volume;
            // set the model
            ((FlashFile)children[i])
                .setModel(_model);
          }
        }
        _isBuiltChildList = true;
      }
      catch(SecurityException se)
      {
        // don't bother...
      }
      catch(Exception e)
      {
        Util.errorMessage(_frame, e);
        if (SnmpSession.isTrace())
          DefaultLogger._ExLogger.warn(e.getMessage(), e);
      }
      return children;
    }
    else
    {
      return children;
    }
  }

  /**
   * Lists a directory and retries once when the first attempt returns no entries, after borrowing
   * a session and closing it through closeVsh. listSingle runs twice per attempt: the message
   * comes from the first run and the entries from the second. Any non-empty message is shown as a
   * dialog.
   */
  private MDSFile[] list(MDSFile file, Logger log) throws Exception
  {
    FileStruct retStruct = listSingle(file, log);

    MDSFile ret[] = listSingle(file, log).files;

    if (ret.length == 0)
    {
      IfVshStatus vshImpl = new VshStatusImpl();
      if (_model._peer != null)
        _vsh = Vsh.get(_model._frame, _model._peer, _model._useSSH,
            vshImpl);
      else
        _vsh = Vsh.get(_model._frame, _model._hostName,
            _model._useSSH, vshImpl);

      if (_vsh != null)
        _vsh.closeVsh();

      retStruct = listSingle(file, log);

      ret = listSingle(file, log).files;
    }

    if (!retStruct.msg.equals(""))
      Util.errorMessage(_frame, "CLI error: " + retStruct.msg);

    return ret;
  }

  /**
   * Runs "dir" for a directory and parses the reply; for a plain file it returns an empty result
   * without connecting. A null session from Vsh.get means the connection was cancelled and becomes
   * an IOException, which, like any other exception, propagates to the caller.
   */
  private FileStruct listSingle(MDSFile file, Logger log)
      throws Exception
  {
    FileStruct fileStruct = new FileStruct(new MDSFile[0],
        "");

    String dirContents = null;
    try
    {
      if (!file.isFile())
      {
        IfVshStatus vshImpl = new VshStatusImpl();
        if (_model._peer != null)
          _vsh = Vsh.get(_model._frame, _model._peer, _model._useSSH,
              vshImpl);
        else
          _vsh = Vsh.get(_model._frame, _model._hostName,
              _model._useSSH, vshImpl);
        if (_vsh == null)
          throw new IOException("CLI connection cancelled");
        // Full CLI path of the directory, built the same way as getFullPath.
        String targetDir = (file.getPath() == null) ? file.getName() + "//" + file.getVolume() :
            ((file.getPath().endsWith("/")) ? file.getPath() : file.getPath() + "/") + file.getName();
        _vsh.send("dir " + targetDir + "\n");
        _vsh.readPrompt();
        dirContents = _vsh.getReply();
        // Returns the session to the pool right after reading; the finally block covers an
        // exception thrown before this line.
        Vsh.put(_vsh);
        _vsh = null;

        // An empty reply keeps the default empty result with no message.
        if (dirContents.length() > 0)
        {
          fileStruct = parseResults(dirContents, file, log);
        }

        if (SnmpSession.isTrace())
          System.out.println(dirContents);

        if (log != null)
          log.log(Level.INFO, dirContents);
      }
    }
    catch(IOException ioe)
    {
      throw ioe;
    }
    catch(Exception e)
    {
      if (log != null)
        log.log(Level.INFO,
            "FlashFile::listSingle: Exception caught dirContents = " + dirContents);
      throw e;
    }
    finally
    {
      if (_vsh != null)
        Vsh.put(_vsh);
    }
    return (fileStruct);
  }

  /**
   * Works in two passes: first it keeps the file lines and reads the memory figures, then it
   * splits each kept line into size, date and name.
   */
  FileStruct parseResults(String dirContents, MDSFile baseFile,
      Logger log)
  {
    StringTokenizer tokenizer;
    tokenizer = new StringTokenizer(dirContents, "\r\n\f");
    Vector<String> vecFiles = new Vector<String>();
    // Collect the file lines and the memory usage figures.
    while(tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken();
      try
      {
        // A file line is a size, a three-letter month, a day, an hh:mm:ss time and a four-digit
        // year followed by the name, e.g. "  1234  Jan 05 12:00:00 2010  a b.bin".
        String fileInfo = "\\s{0,}\\d{1,}\\s{1,}[a-zA-Z]{3}\\s{1,}\\d{1,2}\\s{1,}\\d{2}:\\d{2}:\\d{2}\\s{1,}\\d{4}.*";
        String memUsed = "\\s{0,}\\d{1,}\\s{1,}bytes used\\s{0,}";
        String memFree = "\\s{0,}\\d{1,}\\s{1,}bytes free\\s{0,}";
        String memTotal = "\\s{0,}\\d{1,}\\s{1,}bytes total\\s{0,}";

        if (token.matches(fileInfo))
        {
          vecFiles.addElement(token);
        }
        else
          if (token.matches(memUsed))
          {
            // Byte counts go to the shared model; a line like " 5000 bytes used" gives 5000. A
            // value too large for a long throws and is only logged by the catch below.
            _model._used = Long.parseLong(token.trim().split(" ")[0]);
          }
          else
            if (token.matches(memFree))
            {
              _model._free = Long.parseLong(token.trim().split(" ")[0]);
            }
            else
              if (token.matches(memTotal))
              {
                _model._total = Long.parseLong(token.trim().split(
                    " ")[0]);
                // The total line ends the scan, so any lines after it are not examined.
                break;
              }
              else
                if (token.trim().startsWith("Permission denied"))
                {
                  return new FileStruct(new MDSFile[0], token.trim());
                }
                else
                  if (token.trim().startsWith("error"))
                  {
                    return new FileStruct(new MDSFile[0], token.trim());
                  }
                  else
                    if (token.trim().contains("failed"))
                    {
                      return new FileStruct(new MDSFile[0], token.trim());
                    }
      }
      catch(Exception e)
      {
        if (log != null)
          log.log(Level.INFO, "FlashFile::parseResults: Exception caught dirContents = "
              + dirContents);
      }
    }
    if (vecFiles.size() == 0)
    {
      return new FileStruct(new MDSFile[0], "");
    }
    ArrayList<MDSFile> fileList = new ArrayList<MDSFile>();
    int index;

    String strFile = "";
    int column = 1;
    MDSFile file = null;

    int date = 0;
    int month = 0;
    int hr = 0;
    int min = 0;
    int second = 0;
    int year = 0;

    for(index = 0; index < vecFiles.size(); index++)
    {
      strFile = vecFiles.elementAt(index);

      // Colons are delimiters too, so the time splits into hour, minute and second, and each line
      // yields tokens for columns 1 to 7 before the name; column advances once per token.
      tokenizer = new StringTokenizer(strFile, " \t:");
      while(tokenizer.hasMoreTokens())
      {
        String token = tokenizer.nextToken();
        switch(column)
        {
          case 1:
            file = new MDSFile();
            try
            {
              file._size = Long.parseLong(token);
              column++;
            }
            catch(NumberFormatException nfe)
            {
              // Reached only when the size overflows a long, since the pattern already guarantees
              // digits; all entries parsed so far are discarded.
              return new FileStruct(new MDSFile[0],
                  "CLI error. Please close windows and try again");
            }
            break;

          // Calendar months are zero-based, so Jan is 0 and Dec is 11; an unrecognised name leaves
          // month at 0, its value after the previous entry.
          case 2:
            if (token.equalsIgnoreCase("Apr"))
            {
              month = 3;
            }
            else
            {
              if (token.equalsIgnoreCase("Feb"))
              {
                month = 1;
              }
              else
              {
                if (token.equalsIgnoreCase("Jan"))
                {
                  month = 0;
                }
                else
                {
                  if (token.equalsIgnoreCase("Mar"))
                  {
                    month = 2;
                  }
                  else
                  {
                    if (token.equalsIgnoreCase("May"))
                    {
                      month = 4;
                    }
                    else
                    {
                      if (token.equalsIgnoreCase("Jun"))
                      {
                        month = 5;
                      }
                      else
                      {
                        if (token.equalsIgnoreCase("Jul"))
                        {
                          month = 6;
                        }
                        else
                        {
                          if (token.equalsIgnoreCase("Aug"))
                          {
                            month = 7;
                          }
                          else
                          {
                            if (token.equalsIgnoreCase("Sep"))
                            {
                              month = 8;
                            }
                            else
                            {
                              if (token.equalsIgnoreCase("Oct"))
                              {
                                month = 9;
                              }
                              else
                              {
                                if (token.equalsIgnoreCase("Nov"))
                                {
                                  month = 10;
                                }
                                else
                                {
                                  if (token.equalsIgnoreCase("Dec"))
                                  {
                                    month = 11;
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }

            column++;
            break;

          case 3:
            date = Integer.parseInt(token);
            column++;
            break;

          case 4:
            hr = Integer.parseInt(token);
            column++;
            break;

          case 5:
            min = Integer.parseInt(token);
            column++;
            break;

          case 6:
            second = Integer.parseInt(token);
            column++;
            break;

          case 7:
            year = Integer.parseInt(token);
            // getInstance starts from the current time and set leaves the milliseconds unchanged,
            // so they keep the current value.
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, date, hr, min, second);
            file._lastModified = cal.getTime();
            // Resets the date parts so nothing carries over to the next line.
            month = 0;
            second = 0;
            min = 0;
            hr = 0;
            date = 0;
            column++;
            break;

          case 8:
            // The name is taken from the whole line after the time and year rather than from the
            // token, so names containing spaces stay intact; the example line above gives "a
            // b.bin". A line with nothing after the year never reaches this case and adds no
            // entry.
            String[] fileTokens = strFile.split(
                "\\d{2}:\\d{2}:\\d{2}\\s{1,}\\d{4}");
            file._fileName = fileTokens[1].trim();
            // Every entry's path is the full path of the listed directory, formed as in
            // getFullPath.
            file._path = (baseFile.getPath() == null) ? baseFile.getName() + "//" +
                baseFile.getVolume() :
                ((baseFile.getPath().trim().endsWith("/")) ? baseFile.getPath() :
                    baseFile.getPath() + "/") + baseFile.getName();
            fileList.add(file);
            file = new MDSFile();
            // Moves past column 8 so the remaining name tokens are ignored.
            column++;
            break;
        }
      }
      // Each line starts again at the size column.
      column = 1;
    }
    return new FileStruct(fileList
        .toArray(new MDSFile[fileList.size()]), "");
  }

  /**
   * One flash entry, either parsed from a listing or created for a top-level volume; a name ending
   * in "/" or ":" marks a directory.
   */
  public class MDSFile
  {
    String _volumeName = null;
    String _fileName = null;
    Date _lastModified = null;
    String _path = null;
    long _size = 0;

    public MDSFile()
    {
    }

    public MDSFile(String volumeName, String fileName)
    {
      _volumeName = volumeName;
      _fileName = fileName;
    }

    // Path is null for first level

    public String getPath()
    {
      return _path;
    }

    /**
     * True unless the trimmed name ends in "/" or ":"; listSingle only sends a listing command
     * when this is false.
     */
    public boolean isFile()
    {
      return ((!_fileName.trim().endsWith("/") && !_fileName.trim()
          .endsWith(":")) ? true : false);
    }

    public String getName()
    {
      return _fileName;
    }

    public String getVolume()
    {
      return _volumeName;
    }

    /**
     * Drops the final character for directory names, so "logs/" shows as "logs".
     */
    public String getDisplayName()
    {
      return ((!_fileName.trim().endsWith("/") && !_fileName.trim()
          .endsWith(":")) ? _fileName : _fileName.substring(0,
              _fileName.length() - 1));
    }

    public Date lastModified()
    {
      return _lastModified;
    }

    public long length()
    {
      return _size;
    }
  }

  /**
   * Pairs the parsed entries with a message; an empty message means the listing reported no error.
   */
  class FileStruct
  {
    MDSFile files[] = new MDSFile[0];
    String msg = "";

    public FileStruct(MDSFile[] files, String msg)
    {
      this.files = files;
      this.msg = msg;
    }
  }

  class Result
  {
    String resultString;
    boolean hasWarning;
  }
}
