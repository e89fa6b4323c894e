package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.awt.Image;

import javax.swing.GrayFilter;

// **********************************************************************
//
// FabricNode
//
// This class represents a cloud icon on the map, the icon which
// represents a fabric.
// 
// **********************************************************************

public class FabricNode extends MapNode
{
  // -- FabricNode Constructor

  public FabricNode(Fabric model)
  {
    // Call the MapNode constructor, using either the fabric
    // name or fabric seed IP as the label string and keying
    // off the fabric PK hashcode.
    super(model.getPK().hashCode(), 
          model.getName() == null ? model.getSeedSwitch().getIpAddress() : model.getName());

    // Binding the model before reading the painter keeps the node and fabric linked both ways;
    // destroy() undoes both links.
    this.setModel(model);

    TopologyNodePainter painter = this.getRenderer();
    this.setIconSize(painter.getImageWidth(), painter.getImageWidth());
    // The fabric keeps a back-reference to this node until destroy() clears it.
    model.setUserObject(this);
  }

  // -- FabricNode Methods

  public boolean isManageable()
  {
    Fabric model = (Fabric) this.getModel();

    // The node is manageable when the fabric is managed by the server.
    return model.isManagedByServer();
  }

  // getDefaultIconHeight
  //
  // This method returns the default height to be
  // used for the icon.

  public int getDefaultIconHeight()
  {
    // Without Kubrick icons the fabric cloud is a fixed 24 pixels high.
    return SmMap.isClassUseKubrickIcons() ?
      getKubrickSize() : 24;
  }

  // getIconName
  //
  // This method returns the base icon name used when
  // Kubrick icons are not in use.

  public String getIconName()
  {
    return(ICON_NAME);
  }

  public String getKubrickIconName()
  {
    return(KUBRICK_ICON_NAME);
  }

  // getRenderer
  //
  // This method returns a painter for this node object given the device type.
  //
  // Even though the image will appear in many different formats,
  // use the same instance of the painter for any given format.

  public TopologyNodePainter getRenderer()
  {
    Image image = null; 
    String filename = null; 

    // The painters are static, so they are built once and shared by every fabric node. Whichever
    // icon mode is active on the first call stays in use after that.
    if (_Painter == null)
    {
      // If using Kubrick icons, the names have a format that includes
      // the context as well.  E.g. "Device_storage_3029_default_24.png".

      if (SmMap.isClassUseKubrickIcons())
      {
        // With a size string of "24" this gives "icons/Device_cloud_white_3041_default_24.png".
        filename = "icons/" + getKubrickIconName() +
                          "default" + "_" +
                          getKubrickSizeAsString() + ".png";

        image = Util.getIconImage(filename, this.getDefaultIconHeight());
      }
      else
      {
        filename = "icons/" + getIconName();

        image = Util.getIconImage(filename, this.getDefaultIconHeight()); 
      }

      // Create _Painter and a disabled _Painter.
      // _Painter is used when the node is not dimmed in the map
      // _DimPainter is used when the node is dimmed

      _Painter = new TopologyNodePainter(image);

      // Use an image filter to make a "disabled" image by graying out the image.
      image = GrayFilter.createDisabledImage(image);

      _DimPainter = new TopologyNodePainter(image);
    }

    // Every fabric node shares these two painters, and the node's dimmed state picks between them
    // on each call.
    return (this.isDimmed() ? _DimPainter : _Painter );
  }

  // getKubricIconImage
  //
  // This method returns the color icon to be used - which 
  // could depend on the size being used.
  //
  /* (non-Javadoc)
   * @see com.cisco.dcbu.sm.client.map.MapNode#getKubricIconImage(java.lang.String)
   */
  @Override
  public Image getKubricIconImage(String size)
  {
    Image img = null;
    String filename = null;

    if (SmMap.isClassUseKubrickIcons())
    {
      String iconName = getKubrickIconName();

      // The status checks run in this order, and the first match wins. For a fabric, isPresent()
      // is always true and hasMinorFault() always false, so only the unmanaged and default icons
      // can result.
      if (!this.isPresent())
      {
        filename = "icons/" + iconName + "unreachable" + "_" +
                               size + ".png";
      }
      else if (!this.isManageable())
      {
        filename = "icons/" + iconName + "unmanaged" + "_" +
                               size + ".png";
      }
      else if (this.hasMinorFault())
      {
        filename = "icons/" + iconName + "minor" + "_" +
                               size + ".png";
      }
      else
      {
        filename = "icons/" + iconName + "default" + "_" +
                               size + ".png";
      }

      // Unlike the non-Kubrick branch, this loads the image without the default height.
      img = Util.getIconImage(filename);
    }
    else
    {
      filename = "icons/" + getIconName();
      img = Util.getIconImage(filename, this.getDefaultIconHeight());
    }

    return img;
  }

  // getDeviceType
  //
  // This method returns the type of device represented by this Node.

  public String getDeviceType()
  {
    return("Fabric");
  }

  // actionDoubleClick
  //
  // This method performs double-click action for this node.

  public void actionDoubleClick()
  {
    BrowserFrame.getInstance().showFabricTab((Fabric) this.getModel());	
  }

  // isPresent always returns true for a fabric.

  public boolean isPresent()
  {
    return(true);
  }

  // hasMinorFault always returns false for a fabric.

  public boolean hasMinorFault()
  {
    return(false);
  }

  public String getTooltip()	
	{
    Fabric model = (Fabric) this.getModel();       

    // The model is null after destroy(), so the label text serves as the tooltip then.
    if (model != null)
    {
      return(model.getName());
    }
    else
    {
      return(this.getText());
    }
	}

  public void update()
  {
    Fabric model = (Fabric) this.getModel();

    if (model == null)
    {
      return;
    }

    // Check the label and tool tip

    String name = model.getName();
    // The formatted tooltip is reset on every update, even when the name is unchanged.
    this.setFormattedTooltip(null);

    if ((name != null) && !name.equals(this.getNodeLabelString()))
    {
      this.nameChanged(this, name);
    }

    // The old hash is saved before the cache is cleared. The next hashCode() call can then tell
    // the owning graph to rekey this node's links. If the cache is already 0, the earlier saved
    // value is kept.
    if (_hashCode != 0)
    {
      _prevHashCode = _hashCode;
    }

    _hashCode = 0;
  }

  // equals
  // 
  // This method overrides equals.
  // 

  public boolean equals(Object obj)
  {
    if (obj instanceof FabricNode)
    {
      return(super.equals(obj));
    }
    else
    {
      return(false);
    }
  }

  // hashCode
  // 
  // This method overrides hashCode.
  // 

  public int hashCode()
  {
    // A value of 0 means "not computed". If the model's hash is itself 0, it is recomputed on
    // every call.
    if (_hashCode != 0)
    {
      return(_hashCode);
    }

    try
    {
      Fabric model = (Fabric) this.getModel();

      _hashCode = model.hashCode();

      // The graph is told only when a previous hash exists and differs from the new one.
      if (_prevHashCode != 0 &&
          _prevHashCode != _hashCode)
      {
        // Update link list
        ((TopologyGraph)getOwner()).updateLinkHash(this, _prevHashCode, _hashCode);
      }

      return(_hashCode);
    }
    catch (Exception e)
    {
      if (_Logger.isTraceEnabled())
      {
        _Logger.trace("FabricNode.hashCode() " + e.getMessage(), e);
      }

      // Any failure, such as a missing model or an owner that is not a TopologyGraph, falls back
      // to the superclass hash, and that hash is then cached.
      _hashCode = super.hashCode();
      return(_hashCode);
    }
  }

  public void destroy()
  {
    // The model must be non-null, so calling destroy() a second time throws.
    Fabric model = (Fabric) this.getModel();

    // Break link from fabric model object back to real node object.
    model.setUserObject(null);

    // Break link from node model object to fabric
    this.setModel(null);
  }

  // static data

  private static TopologyNodePainter _Painter = null;
  private static TopologyNodePainter _DimPainter = null;

  private static final String ICON_NAME = "Cloud.gif";
  private static final String KUBRICK_ICON_NAME = "Device_cloud_white_3041_";
}
