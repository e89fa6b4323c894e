/*
 * Paints a collapsed graph as an icon read once, at construction, from the class resource
 * Cloud.gif. The icon is centered on the graph's device center and scaled when the foreground is
 * scaled. A red crossed box is drawn when no image was loaded. init gives a graph an icon size
 * taken from the image, or the box size when there is none.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.lib.Debug;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IconGraphPainter extends CollapsedGraphPainter implements ImageObserver {

  public static final IconGraphPainter INSTANCE = new IconGraphPainter();
  public static final String ICON_NAME = "Cloud.gif";
  private static final MediaTracker tracker = new MediaTracker(new Panel());
  /**
   * Fallback box size, the same 64 by 36 that init assigns when no image is loaded.
   */
  private static final int NULL_WIDTH = 64;
  private static final int NULL_HEIGHT = 36;

  private Image image;

  public IconGraphPainter() {
    load();
  }

  /**
   * @return Returns the icon.
   */
  public Image getIcon() {
    return image;
  }

  protected void paintDetail(Graphics2D g, Graph graph, Transform transform) {
    Image icon = getIcon();
    int cx = transform.xToDevice(graph.getCenterX());
    int cy = transform.yToDevice(graph.getCenterY());
    if (icon == null) {
      // no icon loaded: draw a red crossed box
      g.setColor(Color.red);
      g.drawRect(cx - NULL_WIDTH / 2, cy - NULL_HEIGHT / 2, NULL_WIDTH, NULL_HEIGHT);
      g.drawLine(cx - NULL_WIDTH / 2, cy - NULL_HEIGHT / 2, cx + NULL_WIDTH / 2,
          cy + NULL_HEIGHT / 2);
      g.drawLine(cx - NULL_WIDTH / 2, cy + NULL_HEIGHT / 2, cx + NULL_WIDTH / 2,
          cy - NULL_HEIGHT / 2);
    } else {
      // getWidth and getHeight return -1 while the image's size is not yet known.
      int width = icon.getWidth(this);
      int height = icon.getHeight(this);
      if (transform.isForegroundScaled()) {
        width = transform.widthToDevice(width);
        height = transform.heightToDevice(height);
      }
      g.drawImage(icon, cx - width / 2, cy - height / 2, width, height, this);
    }
  }

  //public --------------------------------------------------------------------

  /*
   * (non-Javadoc)
   * @see java.awt.image.ImageObserver#imageUpdate(java.awt.Image, int, int, int, int, int)
   */
  public boolean imageUpdate(Image src, int flags, int x, int y, int w, int h) {
    // Returns true, asking for more updates, until the ALLBITS flag reports a complete image.
    return ((flags & ALLBITS) == 0);
  }

  public void init(BaseObject object) {
    if (object instanceof Graph) {
      Graph graph = (Graph) object;
      if (image == null) {
        // Matches the NULL_WIDTH by NULL_HEIGHT box drawn when there is no icon.
        graph.setIconSize(64.0, 36.0);

      } else {
        graph.setIconSize(image.getWidth(this), image.getHeight(this));
      }
    }
  }

  //private -------------------------------------------------------------------

  private void load() {
    try {
      // The resource name is resolved relative to this class's package.
      InputStream is = this.getClass().getResourceAsStream(ICON_NAME);
      if (is == null)
        Debug.println(5, "Icon " + ICON_NAME + " not found");
      else {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        int len = 0;

        // The resource is copied into memory in 512-byte chunks so the Toolkit can decode it from
        // a byte array.
        while ((len = is.read(buf)) != -1) {
          baos.write(buf, 0, len);
        }

        is.close();
        image = Toolkit.getDefaultToolkit().createImage(baos.toByteArray());
        IconNodePainter.loadImage(image);
      }
    } catch (IOException e) {
      // After a read failure, image stays null, so painting falls back to the red box.
      Debug.println(5, "Exception caught while loading graph icon");
      Debug.println(e);
    }
  }
}
