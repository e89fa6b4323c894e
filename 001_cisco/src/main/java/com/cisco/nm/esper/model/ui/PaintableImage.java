/*
 * Wraps one image as a Paintable whose bounds are the image size split evenly around zero in model
 * units; paint maps those bounds through the transform and stretches the image into them. Setting
 * an image loads it synchronously through a shared tracker with no timeout. A failed or null load
 * falls back to 24 x 24, and a null image is painted as a red crossed box. Each setImage builds a
 * new bounds object, so setCenter has to be called again afterwards.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.shape.Paintable;
import com.cisco.nm.esper.shape.Transform;
import com.cisco.nm.lib.Debug;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.net.URL;

/**
 * Paintable implementation based on an image and its source
 */
public class PaintableImage implements ImageObserver, Paintable {

  private static final MediaTracker tracker = new MediaTracker(new Panel());
  private static final int DEFAULT_WIDTH = 24;
  private static final int DEFAULT_HEIGHT = 24;

  private Image image;
  private int imgWidth, imgHeight;
  private Object source;

  private Bounds bounds;

  public PaintableImage() {
    this((Image) null);
  }

  public PaintableImage(String path) {
    this(Toolkit.getDefaultToolkit().getImage(path));
    setImageSource(path);
  }

  public PaintableImage(URL url) {
    this(Toolkit.getDefaultToolkit().getImage(url));
    setImageSource(url);
  }

  public PaintableImage(Image image) {
    setImage(image);
  }

  public void setImage(Image image) {
    this.image = image;
    if (image != null) {
      Object referenced = image.getProperty("comment", this);
      if (referenced instanceof String) setImageSource(referenced);
    }
    if ((loadImage(this.image) & MediaTracker.COMPLETE) != 0) {
      imgWidth = this.image.getWidth(this);
      imgHeight = this.image.getHeight(this);
    } else {
      imgWidth = DEFAULT_WIDTH;
      imgHeight = DEFAULT_HEIGHT;
    }
    // Half the size goes on each side of zero; for example, the 24 x 24 fallback gives -12, -12,
    // 12, 12.
    bounds = new BoundsDouble(-imgWidth/2.0, -imgHeight/2.0, imgWidth/2.0, imgHeight/2.0);
  }

  public void setImage(String path) {
    setImage(Toolkit.getDefaultToolkit().getImage(path));
    setImageSource(path);
  }

  public void setImage(URL url) {
    setImage(Toolkit.getDefaultToolkit().getImage(url));
    setImageSource(url);
  }

  public Image getImage() {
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


  //
  // Implements Paintable
  //

  public void paint(Graphics graphics, Transform t) {
    int x0 = t.xToDevice(getBounds().getLeft());
    int y0 = t.yToDevice(getBounds().getTop());
    // x1 and y1 hold the device width and height, not a second corner.
    int x1 = t.widthToDevice(getBounds().getWidth());
    int y1 = t.heightToDevice(getBounds().getHeight());
    Rectangle clip = graphics.getClipBounds();
    if (Debug.isEnabled() && clip != null) Debug.println("Paint " + clip + " out of " + x0 + ", " + y0 + ": " + x1 + " x " + y1);
    if (image != null) {
      graphics.drawImage(image, x0, y0, x1, y1, this);
    } else {
      graphics.setColor(Color.red);
      graphics.drawRect(x0, y0, x1, y1);
      graphics.drawLine(x0, y0, x0 + x1, y0 + y1);
      graphics.drawLine(x0, y0 + y1, x0 + x1, y0);
    }
  }


  public FixedBounds getBounds() {
    return bounds;
  }

  protected void setCenter(double cx, double cy) {
    // Moves only the current bounds object; a later setImage replaces it with one centered on
    // zero.
    bounds.setCenter(cx, cy);
  }

  //
  // Implements ImageObserver
  //

  public boolean imageUpdate(Image img, int infoflags,int x,int y,int w,int h) {
    // Returns true until ALLBITS arrives, so updates keep coming while the image loads.
    return (infoflags&ImageObserver.ALLBITS) == 0;
  }

  public static int loadImage(Image img) {
    if (img == null) return MediaTracker.ERRORED;
    synchronized (tracker) {
      tracker.addImage(img, 0);
      // Waits with no timeout and holds the tracker lock until the image finishes or errors.
      try { tracker.waitForID(0); } catch(InterruptedException e) { e.printStackTrace(System.err); }
      int rc = tracker.statusID(0, false);
      tracker.removeImage(img, 0);
      return rc;
    }
  }


}
