/*
 * Paints a node as one image centered on the node's icon center, with an optional filled
 * background and selection corners. The constructors and every setImage overload load the image
 * synchronously through the shared tracker and cache its pixel width and height. init copies those
 * sizes into the node's icon size, and getBounds turns them into the device rectangle that
 * paintDetail and getHitCode both use. getImage ignores its node, so one painter serves the same
 * image to every node. If the image does not load within the wait, both sizes stay 0.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.lib.graphics.StrokePool;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

public class IconNodePainter extends AbstractNodePainter implements ImageObserver {

  // needed for loading images
  private static final MediaTracker tracker = new MediaTracker(new Panel());
  private int imgWidth,imgHeight;
  private Image image;
  /**
   * Holds whatever the image came from: a path, a URL, or the image's String "comment" property.
   * This class only stores and returns it.
   */
  private Object source;


  public IconNodePainter() {
    this((Image) null);
  }


  public IconNodePainter(String path) {
    this(Toolkit.getDefaultToolkit().getImage(path));
    setImageSource(path);
  }


  public IconNodePainter(URL url) {
    this(Toolkit.getDefaultToolkit().getImage(url));
    setImageSource(url);
  }


  public IconNodePainter(Image image) {
    setImage(image);
  }


  public void setImage(Image image) {
    this.image = image;
    if (image != null) {
      // A String "comment" property becomes the source. The path and URL overloads then overwrite
      // it with their own argument.
      Object referenced = image.getProperty("comment", this);
      if (referenced instanceof String) setImageSource(referenced);
    }
    // Sizes are read only when the load status has the COMPLETE bit. An error, a timeout or a null
    // image leaves 0 x 0, which also makes getBounds empty.
    if ((loadImage(this.image) & MediaTracker.COMPLETE) != 0) {
      imgWidth = this.image.getWidth(this);
      imgHeight = this.image.getHeight(this);
    } else {
      imgHeight = imgWidth = 0;
    }
  }


  public void setImage(String path) {
    setImage(Toolkit.getDefaultToolkit().getImage(path));
    setImageSource(path);
  }


  public void setImage(URL url) {
    setImage(Toolkit.getDefaultToolkit().getImage(url));
    setImageSource(url);
  }


  public Image getImage(Node node) {
    return image;
  }


  public int getImageWidth() {
    return imgWidth;
  }


  public int getImageHeight() {
    return imgHeight;
  }


  public Object getImageSource() {
    return source;
  }


  public void setImageSource(Object source) {
    this.source = source;
  }


  public void init(Node node) {
    // Without a node or an image, the node's icon size is left unchanged.
    if (node == null || getImage(node) == null) return;
    node.setIconSize(getImageWidth(), getImageHeight());
  }


  protected void paintDetail(Graphics2D g, Node n, Transform t) {
    Rectangle clip;
    Stroke old;
    int width, height, sw;
    Image img;
    
    clip = RectPool.INSTANCE.checkRectOut();
    old = g.getStroke();

    getBounds(n, t, clip);
    sw = Math.max(1, t.widthToDevice(n.getStrokeWidth()));

    if (n.isFilled()) {
      g.setColor(n.getFillColor());
      // The +1 makes the fill include the pixel column and row on the right and bottom edges of
      // the bounds.
      g.fillRect(clip.x, clip.y, clip.width + 1, clip.height + 1);
    }
    img = getImage(n);
    if (img != null) {
      width = getImageWidth();
      height = getImageHeight();
      if (t.isForegroundScaled()) {
        width = t.widthToDevice(width);
        height = t.heightToDevice(height);
      }
      // Centers the image in the bounds. getBounds sized them from the same scaled image size, so
      // both offsets are 0 here.
      g.drawImage(img, clip.x + (clip.width - width) / 2, clip.y + (clip.height - height) / 2, width, height, this);
    }

    if (n.isSelected()) {
      // Shrinks the rectangle by half the stroke width so the corner strokes stay inside the
      // bounds; for example, sw 4 moves each edge in by 2.
      clip.grow(-sw/2, -sw/2);
      g.setColor(n.getCornerColor());
      g.setStroke(StrokePool.INSTANCE.getStroke(sw));
      paintCorners(g, clip);
    }

    g.setStroke(old);

    // The pooled rectangle has to be checked back in after every use.
    RectPool.INSTANCE.checkRectIn(clip);
  }


  public Rectangle getBounds(Node n, Transform t, Rectangle r) {
    if (r == null) r = new Rectangle();
    if (getImage(n) == null) {
      super.getBounds(n, t, r);
    } else {
      r.width = getImageWidth();
      r.height = getImageHeight();
      if (t.isForegroundScaled()) {
        r.width = t.widthToDevice(r.width);
        r.height = t.heightToDevice(r.height);
      }
      // For example, a 32 x 16 image whose icon center maps to device (100, 50) gives x 84, y 42,
      // width 32, height 16.
      r.x = t.xToDevice(n.getIconCenterX()) - r.width / 2;
      r.y = t.yToDevice(n.getIconCenterY()) - r.height / 2;
    }
    return r;
  }


  public int getHitCode(Node n, int x, int y, Transform t) {
    Rectangle r = getBounds(n, t, RectPool.INSTANCE.checkRectOut());
    // Any point inside the bounds hits with code 12, and any point outside returns -1.
    int rc = r.contains(x,y) ? 12 : -1;
    RectPool.INSTANCE.checkRectIn(r);
    return rc;
  }


  public boolean imageUpdate(Image img, int infoflags,int x, int y, int w, int h) {
    // Returns true until ALLBITS arrives, which asks for more updates while the image is still
    // loading.
    return (infoflags&ImageObserver.ALLBITS) == 0;
  }


  public static int loadImage(Image img) {
    if (img == null) return MediaTracker.ERRORED;
    // Every load shares the tracker and id 0, so loads run one at a time. Removing the image
    // afterwards keeps the next statusID call from counting earlier images.
    synchronized (tracker) {
      tracker.addImage(img, 0);
      try {
        // Waits at most 5000 ms. After an interruption or a timeout, the current status is still
        // returned and may lack COMPLETE.
        tracker.waitForID(0, 5000);
      } catch(InterruptedException e) {
        e.printStackTrace(System.err);
      }
      int rc = tracker.statusID(0, false);
      tracker.removeImage(img, 0);
      return rc;
    }
  }

}
