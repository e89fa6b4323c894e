package com.cisco.nm.esper;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.event.GraphComponentEvent;
import com.cisco.nm.esper.event.GraphComponentListener;
import com.cisco.nm.esper.lib.algs.ArrayStack;
import com.cisco.nm.esper.lib.algs.Stack;
import com.cisco.nm.esper.lib.graphics.RectPool;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.GraphMemberFactory;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.event.ObjectChangeListener;
import com.cisco.nm.esper.model.ui.DefaultEdgeLabelPainter;
import com.cisco.nm.esper.model.ui.DefaultEdgePainter;
import com.cisco.nm.esper.model.ui.DefaultGraphPainter;
import com.cisco.nm.esper.model.ui.DefaultNodeLabelPainter;
import com.cisco.nm.esper.model.ui.DefaultNodePainter;
import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.esper.shape.BoundsDouble;
import com.cisco.nm.esper.shape.FixedBounds;
import com.cisco.nm.esper.shape.FixedPoint2D;
import com.cisco.nm.esper.tool.JTooledComponent;
import com.cisco.nm.esper.tool.event.ExtraMouseListener;
import com.cisco.nm.lib.Debug;
import com.cisco.nm.lib.command.Command;
import com.cisco.nm.lib.command.CommandDispatcher;
import com.cisco.nm.lib.command.CommandListener;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ToolTipManager;

/**
 * Swing canvas that paints a Graph through a Transform into an offscreen image, repaints only a
 * single dirty rectangle, keeps the view and universe bounds in step with scrolling and zooming,
 * keeps an undo stack of dispatched commands and prints the graph on one or many pages.
 */
public class JGraphCanvas extends JTooledComponent
  implements CommandListener, GraphComponent, ObjectChangeListener{

// Static Class Variables
  // Cross marks are only drawn while both scales are beyond this magnitude
  private static final double MIN_ZOOM = 1e-4;
  // Used in drawing crossmarks and dots to make sure SPACE is left b/w drawn figs
  private static final int MIN_SPACE = 10;
  
  // Maximum number of times the cross mark spacing is doubled
  private static final int FADE_STEPS = 5;
  
  // Instance Fields
  // the graph being painted by this canvas:  Do NOT make this final as we want
  // this to be switchable
  private Graph _graph;
  
  // a reference to the map transformation we are using to frame our view of the graph
  private Transform transform;

  // the bounds of the universe --- this is used for keeping the scrollbars
  // in sync and making sure we don't scroll out of bounds
  private Bounds universeBounds;

  // the rectangle of the user view in world coordinates
  private Bounds viewBounds;

  // the bounds of the dirty region to be repainted
  private Rectangle dirtyBounds;

  private ExtraMouseListener xtraListener;
  
  // add the ToolTipMaker feature
  private ToolTipMaker tipMaker;
  
  // add support for GraphComponentEvents and GraphComponentListeners
  private Vector _graphCmpListeners;
  
  // command support
  private Stack _commands;

//  Swing-specific fields

  // used in double buffering to keep track of the offscreen image buffer to be displayed
  private Image bgImage;
  
  // we need this graphics context for doing double buffering
  private Graphics bgGraphics;

  private HitTestWorker hitWrkr;

  // the selection worker is what actually keeps track of the current selection
  // as well as provides for dragging,selecting, resizing
  private SelectionWorker selWrkr;

  // A message distributor to keep track of current commands
  private CommandDispatcher dispatch;
  
  private GraphMemberFactory factory;
  
  // set once the view has been sized to the component
  private boolean realTransform;
  
  // if turned on, scrolling copies the offscreen buffer and only repaints the exposed part
  private boolean blit = false;
  
  // whether the foreground is scaled; changing it repaints the whole canvas
  private boolean scaleFg = true;
  
// Constructors/constructor-related fields/methods
  public JGraphCanvas(){
    super();
    // Placeholder bounds given as (west, south, east, north). The first positive setBounds
    // replaces them.
    this.universeBounds = new BoundsDouble( -50.0, -150.0, 150.0, 50.0);
    this.viewBounds = new BoundsDouble(0.0, -100.0, 100.0, 0.0);
    // False until the first positive size, so that first resize centers the graph.
    this.realTransform = false;
    this.transform = new Transform();

    this._commands = new ArrayStack();
    // The canvas listens to its own dispatcher, so dispatched commands reach commandDispatched and
    // the undo stack.
    setCommandDispatcher( new CommandDispatcher() );
    getCommandDispatcher().addCommandListener( this );

    // initialize the dirtyBounds rectangle
    dirtyBounds = new Rectangle(0,0,-1,-1);

    setBackground( new Color(0x99,0x99, 0xcc) );

    // The transform is created first because setHitTestWorker hands it to the worker.
    setHitTestWorker( new HitTestWorker() );
    setSelectionWorker( new SelectionWorker() );
    
    // set up the GraphMemberFactory
    GraphMemberFactory factory = new GraphMemberFactory();
    // The first argument selects which members receive the default, and each is keyed by property
    // name.
    factory.add( 4, "painter", new DefaultGraphPainter() );
    factory.add( 4, "bounds", new BoundsDouble( -200.0, -250.0, 200.0, 250.0) );
    factory.add( 2, "painter", new DefaultEdgePainter() );
    factory.add( 1, "painter", new DefaultNodePainter() );
    factory.add( 64, "painter", new DefaultEdgeLabelPainter() );
    factory.add( 32, "painter", new DefaultNodeLabelPainter() );
    setMemberFactory( factory );
  }//Constructor

  public SelectionWorker getSelectionWorker(){ return selWrkr; }
  public void setSelectionWorker( SelectionWorker selWrkr ){
    // The old worker is detached before the new one is attached.
    if( this.selWrkr != null ) this.selWrkr.setGraphComponent( null );
    this.selWrkr = selWrkr;
    if( this.selWrkr != null ) this.selWrkr.setGraphComponent( this );
  }

  public HitTestWorker getHitTestWorker(){ return hitWrkr; }
  public void setHitTestWorker( HitTestWorker hitWrkr ){
    // The worker shares this canvas's Transform, so the transform must exist before a worker is
    // set.
    if( this.hitWrkr != null ) this.hitWrkr.setTransform( null );
    this.hitWrkr = hitWrkr;
    if( this.hitWrkr != null ) this.hitWrkr.setTransform( getTransform() );
  }
  
  public Graph getGraph(){
    return _graph;
  }
  
  public Transform getTransform(){ return transform; }
  
  public boolean isTransformSet(){ return realTransform; }
  
  public boolean isForegroundScaled(){ return scaleFg; }
  public void setForegroundScaled( boolean scaleFg ){ 
    if( this.scaleFg != scaleFg ){
      this.scaleFg = scaleFg;
      markCompletelyDirty();
      repaint();
    }
  }
  
  public ExtraMouseListener getExtraMouseListener(){ return xtraListener; }
  public void setExtraMouseListener( ExtraMouseListener xtraListener ){
    this.xtraListener = xtraListener;
  }
  
  public GraphMemberFactory getMemberFactory(){ return factory; }
  public void setMemberFactory( GraphMemberFactory factory ){
    if( factory == null ) EsperStrings.illegalArgument( 0 );
    this.factory = factory;
  }
  
  // override Component method to indicate that this Component can have keyboard focus.
  public boolean isFocusTraversable() {
      return true;
  }

/**
 * This implementation overrides Component.getBackground() to return the
 * background color of the graph if one is set for this JGraphCanvas,
 * and to defer to Component's implementation if none is set.
 */
  public Color getBackground(){
    // The graph's fill color is used as the background whenever a graph is set, including when
    // paintOffscreenBack clears the buffer.
    return getGraph() != null ? getGraph().getFillColor() : super.getBackground();
  }
  
  /**
   * This method overrides JComponent.getToolTipText so that if set, our
   * tool tip maker gets to format the text necessary.  The idea is we
   * don't get txt from ourselves anymore, our tooltipmaker does this for us...
   */
  
  public String getToolTipText(MouseEvent event){
    return (tipMaker == null) ? null : tipMaker.getToolTipText(event);
  }
  
  public void setToolTipMaker( ToolTipMaker tipMaker ){
    this.tipMaker = tipMaker;
    // Registering with ToolTipManager makes Swing ask getToolTipText. Passing null stops tooltips
    // for this canvas.
    if(tipMaker != null)
      ToolTipManager.sharedInstance().registerComponent(this);
    else
      ToolTipManager.sharedInstance().unregisterComponent(this);
  }
  
  public ToolTipMaker getToolTipMaker(){
    return tipMaker;
  }
  
  public void setGraph( Graph graph, boolean repaintNow ){
    if( _graph != graph ){
      if( _graph != null ){
        _graph.removeObjectChangeListener( this );
        _graph.setRootGraph( false );
      }
      _graph = graph;
      // The new graph is stored before listeners are told, so they see it through getGraph.
      // Setting the same graph again does nothing.
      fireGraphComponentEvent( 1 );
      computeUniverseBounds();
      markCompletelyDirty();
      if( repaintNow ) repaint();
      // Only the current graph gets change callbacks and is marked as the root graph. A null graph
      // is allowed, and the universe is then based on the window size alone.
      if( _graph != null ){
        _graph.addObjectChangeListener( this );
        _graph.setRootGraph( true );
      }
    }
  }
  
  /*
   * This is a Swing component: painting is done in paintComponent( Graphics g ),
   * not in paint( Graphics g ).
   */
  public final boolean isSwingComponent(){ return true; }
  
  public boolean isBlitEnabled(){ return blit; }
  public void setBlitEnabled( boolean blit ){
    this.blit = blit;
  }
  
  public void addGraphComponentListener( GraphComponentListener listener ){
    // null is ignored. Adding the same listener twice makes it be called twice.
    if( listener != null ){
      if( _graphCmpListeners == null )
        _graphCmpListeners = new Vector( 5, 5 );
      _graphCmpListeners.addElement( listener );
    }
  }
  
  public void removeGraphComponentListener( GraphComponentListener listener ){
    if( _graphCmpListeners != null && _graphCmpListeners.size() > 0 ){
      _graphCmpListeners.removeElement( listener );
      // The list is dropped once empty, and getGraphComponentListener then throws for any index.
      if( _graphCmpListeners.size() <= 0 )
        _graphCmpListeners = null;
    }
  }
  
  public GraphComponentListener getGraphComponentListener( int index ){
    if( _graphCmpListeners == null )
      throw new IndexOutOfBoundsException( Integer.toString( index ) );
    return (GraphComponentListener)_graphCmpListeners.elementAt( index );
  }
  
  // eventType 1 is a graph change, 2 a view change
  public void fireGraphComponentEvent( int eventType ){
    // Only type 1 (graph change) and type 2 (view change) are accepted.
    if( eventType != 1 && eventType != 2 )
      EsperStrings.illegalArgument( 1, eventType );
    if( _graphCmpListeners != null ){
      Vector vector;
      // Listeners are called on a copy, so they may add or remove listeners during the callback.
      synchronized( _graphCmpListeners ){
        vector = (Vector)_graphCmpListeners.clone();
      }
      // create new event object
      GraphComponentEvent event = new GraphComponentEvent( this, eventType );
      // Listeners are called in reverse order of registration.
      for( int index = vector.size() -1 ; index >= 0 ; -- index )
        if( eventType == 2 )
          ((GraphComponentListener)vector.elementAt( index )).viewChanged( event );
        else
          ((GraphComponentListener)vector.elementAt( index )).graphChanged( event );
    }
  }
  
  public int getGraphComoponentListenerCount(){
    return _graphCmpListeners == null ? 0 : _graphCmpListeners.size();
  }

/*----------------------------------------------------------
*                    Drawing Methods
*/

  protected void paintComponent( Graphics g ){
    // The offscreen buffer is updated before it is copied to the screen. The active tool paints
    // straight onto the screen Graphics afterwards, so tool feedback never enters the buffer and
    // the next copy erases it.
    super.paintComponent( g );
    if( getWidth() > 0 && getHeight() > 0){
      Rectangle repaintBounds = g.getClipBounds();
      paintOffscreenBuffer( repaintBounds );
      // For a partial clip only that rectangle is copied, from the same position in the buffer to
      // the same position on screen.
      if( repaintBounds != null && ( repaintBounds.x != 0 || repaintBounds.y != 0 ||
        repaintBounds.width != getWidth() || repaintBounds.height != getHeight() ) ){
        g.drawImage( getOffscreenBuffer(), repaintBounds.x, repaintBounds.y,
          repaintBounds.x + repaintBounds.width, repaintBounds.y + repaintBounds.height,
          repaintBounds.x, repaintBounds.y,
          repaintBounds.x + repaintBounds.width, repaintBounds.y + repaintBounds.height, this );
      }
      else
        g.drawImage( getOffscreenBuffer(), 0, 0, this );
      // paint the tool's painted state if the active tool is not null
      if( getActiveTool() != null && getActiveTool().isPainted() ) getActiveTool().paint( g );
    }
  }
  
  protected void paintOffscreenBuffer( Rectangle repaintBounds ){
    // Paints only where the clip and the dirty region overlap. A null clip means the whole dirty
    // region.
    if( getWidth() > 0 && getHeight() > 0 && getGraph() != null && !isCompletelyClean() ){
      // get the dirtyRegion rectangle to be painted
      if( repaintBounds == null )
        repaintBounds = getDirtyRegion();
      else
        repaintBounds = repaintBounds.intersection( getDirtyRegion() );
      if( repaintBounds != null && !repaintBounds.isEmpty() ){
        // clip and paint the offscreen bufferedImage
        Graphics gr = getOffscreenGraphics();
        // The extra pixel matches the width + 1 and height + 1 fill in paintOffscreenBack, so the
        // right and bottom edge pixels are repainted too.
        gr.setClip( repaintBounds.x, repaintBounds.y, repaintBounds.width + 1, repaintBounds.height + 1 );
        
        // The order matters: background first, then the graph, then the grid, so grid marks are
        // drawn over graph members.
        paintOffscreenBack( repaintBounds );

        getGraph().paint( gr, getTransform() );

        paintOffscreenFront( repaintBounds );

        // Only painted strips that span the dirty region are removed. Whatever is left stays dirty
        // for the next paint.
        removeDirtyRegion( repaintBounds );
      }
    }
  }
  
  /**
   * Fires a graph-changed event before repainting if there is
   * a dirty region left.
   */
  public void repaint( long tm, int x, int y, int width, int height ){
    // With something still dirty, each repaint request tells listeners that the graph changed
    // (type 1) before Swing schedules the paint.
    if( !isCompletelyClean() )
      fireGraphComponentEvent( 1 );
    super.repaint( tm, x, y, width, height );
  }

  protected void paintOffscreenBack( Rectangle r ){
    Graphics g = getOffscreenGraphics();
    // fill rectangle to be repainted with background color
    g.setColor( getBackground() );
    // The fill matches the one-pixel-larger clip set in paintOffscreenBuffer.
    g.fillRect( r.x, r.y, r.width + 1, r.height + 1 );
    if(Debug.isEnabled())
      Debug.println("Repaint of " + r.x + ", " + r.y + "; " + r.width + " x " + r.height);
  }
  
  protected void paintOffscreenFront( Rectangle r ){
    Graphics g = getOffscreenGraphics();
    // Draw the grid of the transform
    Transform transform = getTransform();
    if( transform.isGridEnabled() ){
      // world bounds of the repainted rectangle
      double minX = transform.xToWorld( r.x );
      double maxX = transform.xToWorld( r.x + r.width );
      // Device y grows downward while world y grows upward (scaleY is negative), so the bottom of
      // the rectangle gives the smallest world y.
      double minY = transform.yToWorld( r.y + r.height );
      double maxY = transform.yToWorld( r.y );
      
      // First draw the minor dots
      double deltaX = transform.getHorizontalStep();  // minor dot
      double deltaY = transform.getVerticalStep();    // minor dot
      double startDotX = Math.ceil( minX / deltaX ) * deltaX;
      double startDotY = Math.ceil( minY / deltaY ) * deltaY;
      double minDelta = Math.min( deltaX, deltaY );
      // dotSize is a quarter of a world unit in pixels. Below 2 pixels each dot is a single pixel.
      // For example, at scale 8 dotSize is 2, giving a 2x2 square offset by 1.
      int dotSize = transform.widthToDevice( 1./4. );
      // Minor dots are drawn only while their spacing is more than MIN_SPACE pixels.
      if( transform.widthToDevice( minDelta ) > MIN_SPACE ){
        // the dots are far enough apart, draw them
        g.setColor( transform.getMinorDotColor() ); // reset the paint
        if( dotSize < 2 ){
          // draw each dot as a single pixel
          for( double x = startDotX ; x <= maxX ; x += transform.getHorizontalStep() ){
            int ix = transform.xToDevice( x );
            for( double y = startDotY ; y <= maxY ; y += transform.getVerticalStep() ){
              int iy = transform.yToDevice( y );
              g.drawLine( ix, iy, ix, iy );
            }
          }
        }else{
          // create a small square on the pixel buffer
          int halfDotSize = dotSize / 2;
          for( double x = startDotX ; x <= maxX ; x += transform.getHorizontalStep() ){
            int ix = transform.xToDevice( x );
            for( double y = startDotY ; y <= maxY ; y += transform.getVerticalStep() ){
              int iy = transform.yToDevice( y );
              g.fillRect( ix - halfDotSize, iy - halfDotSize, dotSize, dotSize );
            }
          }
        } // if( dotSize < 2 ) else
      }
      // Next draw the major dots and the cross marks
      int lineSize = transform.widthToDevice( 1./2.);
      int crossSize = transform.widthToDevice( 1. );
      // Major dots are drawn only while one world unit is at least a pixel wide.
      if( crossSize > 0 ){
        // major dots on every fifth vertical step, along each horizontal step
        double step = transform.getVerticalStep() * 5;
        // The start is snapped to a multiple of the major step. For example, minY -12 with step 5
        // gives ceil(-2.4)*5 = -10.
        double startY = Math.ceil( minY / step ) * step;
        g.setColor( transform.getMajorDotColor() );
        for( double x = startDotX ; x <= maxX ; x += transform.getHorizontalStep() ){
            int ix = transform.xToDevice( x );
          if( lineSize < 2 ){
            for( double y = startY ; y <= maxY ; y += step ){
              int iy = transform.yToDevice( y );
              g.drawLine( ix, iy, ix, iy );
            }
          }else{
            int halfLineSize = lineSize / 2;
            for( double y = startY ; y <= maxY ; y += step )
              g.fillRect( ix - halfLineSize, transform.yToDevice( y ) - halfLineSize, lineSize, lineSize );
          }//if lineSize less than 2 else...
        }
        // major dots on every fifth horizontal step, along each vertical step
        step = transform.getHorizontalStep() * 5;
        double startX = Math.ceil( minX / step ) * step;
        for( double y = startDotY ; y <= maxY ; y += transform.getVerticalStep() ){
            int iy = transform.yToDevice( y );
          if( lineSize < 2 ){
            for( double x = startX ; x <= maxX ; x += step ){
              int ix = transform.xToDevice( x );
              g.drawLine( ix, iy, ix, iy );
            }
          }else{
            int halfLineSize = lineSize / 2;
            for( double x = startX ; x <= maxX ; x += step )
              g.fillRect( transform.xToDevice( x ) - halfLineSize, iy - halfLineSize, lineSize, lineSize );
          }//if lineSize less than 2 else...
        }
      }
       
      // The scale signs are part of the test: crosses need positive scaleX and negative scaleY,
      // each larger in magnitude than MIN_ZOOM.
      if( transform.getScaleX() > MIN_ZOOM && transform.getScaleY() < -MIN_ZOOM ){
        // Double the vertical spacing until it is at least 10 pixels
        double deltaY1 = 5 * transform.getVerticalStep();  // major dot
        // The spacing is doubled at most FADE_STEPS times, up to 32 times the major step. For
        // example, with a vertical step of 1 at 0.5 pixels per unit, 5 units is 2.5 px, and two
        // doublings make it 20 units, or 10 px.
        for( int i = 0 ; transform.heightToDevice( deltaY1 ) < MIN_SPACE && i < FADE_STEPS ; ++ i ){
          deltaY1 *= 2;
        }
        // Double the horizontal spacing until it is at least 10 pixels
        double deltaX1 = 5 * transform.getHorizontalStep();  // major dot
        for( int i = 0 ; transform.widthToDevice( deltaX1 ) < MIN_SPACE && i < FADE_STEPS ; ++ i ){
          deltaX1 *= 2;
        }
        double startY1 = Math.ceil( minY / deltaY1 ) * deltaY1;
        double startX1 = Math.ceil( minX / deltaX1 ) * deltaX1;
        ///////////////////////////////////////////////////
        // Now START THE CROSSES
        ///////////////////////////////////////////////////
        g.setColor( transform.getCrossMarkColor() );
        if( lineSize < 2 ){
          for( double x = startX1 ; x <= maxX ; x += deltaX1 ){
            int ix = transform.xToDevice( x );
            for( double y = startY1 ; y <= maxY ; y += deltaY1 ){
              int iy = transform.yToDevice( y );
              g.drawLine( ix - crossSize, iy, ix + crossSize, iy );
              g.drawLine( ix, iy - crossSize, ix, iy + crossSize );
            }
          }
        }else{
          int halfLineSize = lineSize / 2;
          // Thick crosses have arms twice the one-unit length, centered on the point.
          crossSize *= 2;
          for( double x = startX1 ; x <= maxX ; x += deltaX1 ){
            int ix = transform.xToDevice( x );
            for( double y = startY1 ; y <= maxY ; y += deltaY1 ){
              int iy = transform.yToDevice( y );
              g.fillRect( ix - crossSize / 2, iy - halfLineSize, crossSize, lineSize );
              g.fillRect( ix - halfLineSize, iy - crossSize / 2, lineSize, crossSize );
            }
          }
        }//if lineSize less than 2 else
      }//if transform.getScaleX > MIN_ZOOM && transform.getScaleY < -MIN_ZOOM
    }
  }

  protected Image getOffscreenBuffer(){
    return bgImage;
  }
  
  protected Graphics getOffscreenGraphics(){
    // The Graphics is created on first use and cached. It is null while no image exists.
    if( bgGraphics == null && bgImage != null ){
      Debug.println("Creating offscreen graphics");
      bgGraphics = bgImage.getGraphics();
    }
    return bgGraphics;
  }
  
/*-------------------Printing-----------------------------------*/
  public void printPage( PrintJob job, GraphPrintJobAttributes jobAttributes ){
    // Prints the world area currently shown in the component, scaled to fit the printable area and
    // centered on one page.
    if( job != null ){
      // This method prints the visible part of the graph on one page of a PrintJob.
      // 1) We do not grab an offscreen double-buffered Graphics context.
      // 2) The clipping of the Graphics object is set to only include the
      //    device region being printed.
      // 3) The region is drawn via its own transform.
      // 4) We only need to draw the 'Graph'
      //----------------------------------------------------------
      FixedBounds graphBounds = getTransform().boundsToWorld( 0, 0, getWidth(), getHeight() );

      Dimension physicalDim = job.getPageDimension();  // distance in points

      final int topMargin = jobAttributes.getTopMargin();
      final int bottomMargin = jobAttributes.getBottomMargin();
      final int leftMargin = jobAttributes.getLeftMargin();
      final int rightMargin = jobAttributes.getRightMargin();
            
      // Crop marks sit one point outside the printable area. Each mark overshoots its corner by a
      // third of its length, so margins of 36 and length 18 give cropLeft 35 and a gap of 6.
      final int cropLeft = leftMargin - 1;
      final int cropRight = physicalDim.width - rightMargin;
      final int cropTop = topMargin - 1;
      final int cropBottom = physicalDim.height - bottomMargin;
      final int cropLen = jobAttributes.getCropMarkLength();
      final int gap = jobAttributes.getCropMarkLength()/3;
        
      // Subtract the margins, giving the actual print area as reported by the job
      int prWidth  = physicalDim.width - leftMargin - rightMargin;
      int prHeight = physicalDim.height - topMargin - bottomMargin;

      Graphics g = job.getGraphics();

      // first draw the cropmarks in units of points, 72 per inch
      if(jobAttributes.isCropMarked()){
        g.setColor(jobAttributes.getCropMarkColor());
        // upper left crop mark ------------------------------------------
        g.drawLine(cropLeft,cropTop - gap,cropLeft,cropTop+cropLen);
        g.drawLine(cropLeft-gap,cropTop,cropLeft+cropLen,cropTop);
        // upper right crop mark ----------------------------------------------
        g.drawLine(cropRight-cropLen,cropTop,cropRight+gap,cropTop);
        g.drawLine(cropRight,cropTop-gap,cropRight,cropTop+cropLen);
        // lower left crop mark ------------------------------------------------
        g.drawLine(cropLeft,cropBottom-cropLen,cropLeft,cropBottom+gap);
        g.drawLine(cropLeft-gap,cropBottom,cropLeft+cropLen,cropBottom);
        // lower right crop mark ------------------------------------------------
        g.drawLine(cropRight-cropLen,cropBottom,cropRight+gap,cropBottom);
        g.drawLine(cropRight,cropBottom-cropLen,cropRight,cropBottom+gap);
      }
      // Now draw the header ------------------------------------------------
      // alignment 0 is left, 2 is right, anything else is centered
      if(jobAttributes.getHeader() != null ){
        g.setFont( jobAttributes.getHeaderFont() );
        g.setColor( jobAttributes.getHeaderColor() );
        FontMetrics fm = g.getFontMetrics();
        // Now draw the Header---------------------------------------------------------------
        if( 2 == jobAttributes.getHeaderAlignment() ){
          // right alignment of Header
          int strLen = fm.stringWidth( jobAttributes.getHeader() );
          // The header baseline is placed so that descenders and leading stay above the top
          // margin.
          g.drawString( jobAttributes.getHeader(), physicalDim.width - rightMargin - strLen,
            topMargin - fm.getMaxDescent() - fm.getLeading() );
        }
        else if( 0 == jobAttributes.getHeaderAlignment() ){
          g.drawString( jobAttributes.getHeader(), leftMargin,
            topMargin - fm.getMaxDescent() - fm.getLeading() );
        }
        else{
          // Center the string -------------------------------------------
          int strLen = fm.stringWidth( jobAttributes.getHeader() );
          g.drawString( jobAttributes.getHeader(), (prWidth-strLen)/2 + leftMargin,
            topMargin - fm.getMaxDescent() - fm.getLeading() );
        }
      }

      // Now draw the footer ------------------------------------------------
      if( jobAttributes.getFooter() != null ){
        g.setFont( jobAttributes.getFooterFont() );
        g.setColor( jobAttributes.getFooterColor() );
        FontMetrics fm = g.getFontMetrics();
        if( 2 == jobAttributes.getFooterAlignment() ){
          // right alignment of Footer
          int strLen = fm.stringWidth( jobAttributes.getFooter() );
          // The footer baseline is one ascent plus leading below the bottom margin, so the text
          // starts below the printable area.
          g.drawString( jobAttributes.getFooter(), physicalDim.width - rightMargin - strLen,
            physicalDim.height - bottomMargin + fm.getMaxAscent() + fm.getLeading() );
        }
        else if( 0 == jobAttributes.getFooterAlignment() ){
          g.drawString( jobAttributes.getFooter(), leftMargin,
            physicalDim.height - bottomMargin + fm.getMaxAscent() + fm.getLeading() );
        }
        else{
          // Center the string
          int strLen = fm.stringWidth(jobAttributes.getFooter());
          g.drawString( jobAttributes.getFooter(), (prWidth-strLen)/2 + leftMargin,
            physicalDim.height - bottomMargin + fm.getMaxAscent() + fm.getLeading() );
        }
      }
      // Create a separate Transform for the page so that we never modify our own Transform
      Transform transform = new Transform();
      // The smaller ratio makes the whole view fit. For example, a 540x720 point area and a
      // 200x100 view give min(7.2, 2.7) = 2.7.
      double scale = Math.min( prHeight / graphBounds.getHeight(), prWidth / graphBounds.getWidth() );
      transform.setScaleX( scale );
      transform.setScaleY( -scale );
      // The slack is split evenly. In the example there is no horizontal slack, and the vertical
      // slack is (720-270)/2 = 225 points above and below.
      transform.setOffsetX( ( -scale * graphBounds.getLeft() ) + ( prWidth - ( scale * graphBounds.getWidth() ) ) / 2 );
      transform.setOffsetY( ( scale * graphBounds.getTop() ) + ( prHeight - ( scale * graphBounds.getHeight() ) ) / 2 );
      transform.getGridPalette().setEnabled(false); // turn off the grid lines
      Rectangle pageClip = transform.boundsToDevice( graphBounds );
      // This equals leftMargin + (prWidth - pageClip.width)/2, which centers the clip in the
      // printable area. It is set before the origin is moved.
      g.setClip( ( physicalDim.width - pageClip.width - rightMargin + leftMargin) / 2,
                 ( physicalDim.height - pageClip.height - bottomMargin + topMargin) / 2, pageClip.width, pageClip.height);
      // translate the origin of the page to the upper left hand corner of the printing area
      g.translate(cropLeft + 1, cropTop + 1);
      // A new Transform with the grid turned off is used, so the on-screen view and grid settings
      // are never touched by printing.
      getGraph().paint( g, transform );
      g.translate( -cropLeft - 1, -cropTop - 1 );
      g.finalize();
      // With java.awt.PrintJob, disposing the page Graphics sends the page to the printer.
      g.dispose();
    }
  }
  
  /**
   * Tiles the graph bounds over pages at a fixed scale of L_AllPagesScale points per world unit,
   * row by row from the top. Pages are numbered left to right, then downward.
   */
  public void printAll( PrintJob job, GraphPrintJobAttributes jobAttributes, double L_AllPagesScale ){
    if( job != null ){
      // This method prints the whole graph in this JGraphCanvas object from a PrintJob.getGraphics-----
      // 1) The graph is painted one page at a time.
      //    We do not grab an offscreen double-buffered Graphics context.
      // 2) We take the dimensions reported by our call to PrintJob.getPageDimensions and paint the graph one page
      //    at a time by translating the origin of the Graphics object for each page.
      // 3) We only need to draw the 'Graph'
      //----------------------------------------------------------
      FixedBounds graphBounds = getGraph().getBounds();
      final double mapMaxEastern = graphBounds.getRight();
      final double mapMinWestern = graphBounds.getLeft();
      final double mapMinSouthern = graphBounds.getBottom();
      final double mapMaxNorthern = graphBounds.getTop();
      
      Dimension physicalDim = job.getPageDimension();  // distance in points

      final int topMargin = jobAttributes.getTopMargin();
      final int bottomMargin = jobAttributes.getBottomMargin();
      final int leftMargin = jobAttributes.getLeftMargin();
      final int rightMargin = jobAttributes.getRightMargin();
      
      // Subtract the margins, giving the actual print area as reported by the job
      final int prWidth  = (physicalDim.width - leftMargin - rightMargin);
      final int prHeight = (physicalDim.height - topMargin - bottomMargin);
      int pageNum = 1;
      int row = 1;
      // World extent of one page. For example, 540 points at scale 1 is 540 world units.
      final double transformWidth = (double)prWidth / L_AllPagesScale;
      final double transformHeight = (double)prHeight / L_AllPagesScale;
      // A graph 1000 units wide on 540-unit pages needs ceil(1.85) = 2 columns.
      final int totalRows = (int)Math.ceil((mapMaxNorthern - mapMinSouthern) / transformHeight);
      final int totalColumns = (int)Math.ceil((mapMaxEastern - mapMinWestern) / transformWidth);
      int totalPages = totalRows * totalColumns;
      // Half the spare tiled width. In the example (1080-1000)/2 = 40 units, so the graph is
      // centered across the pages.
      final double westernClipOffset  = (totalColumns * transformWidth - mapMaxEastern + mapMinWestern) / 2. ;
      final double northernClipOffset = (totalRows * transformHeight - mapMaxNorthern + mapMinSouthern) / 2. ;

      final int cropLeft = leftMargin - 1;
      final int cropRight = physicalDim.width - rightMargin;
      final int cropTop = topMargin - 1;
      final int cropBottom = physicalDim.height - bottomMargin;
      final int cropLen = jobAttributes.getCropMarkLength();
      final int gap = jobAttributes.getCropMarkLength() / 3;
      
      // arrows pointing to the adjacent pages
      final Polygon yTopEndArrow;
      final Polygon xRightEndArrow;
      final Polygon yBottomEndArrow;
      final Polygon xLeftEndArrow;
      int frontierWidth = 0;
      int frontierHeight = 0;
      if(jobAttributes.isAdjacentPageNbrPrinted() && totalPages > 1){
        FontMetrics fm = getToolkit().getFontMetrics( jobAttributes.getAdjacentPageNbrFont() );
        int width1 = fm.stringWidth(Integer.toString(totalPages));
        int width2 = fm.getMaxAscent();
        // Arrow size is at least 20 points, or larger to fit the widest page number or the font
        // ascent.
        frontierWidth = Math.max(20, Math.max( width1, width2 ));
        frontierHeight = Math.max(20, Math.max( width1, width2 ));
        // Now set up the arrows -------------------------------------------
        int[] xTriangle = new int[4];
        int[] yTriangle = new int[4];
        // west facing arrow
        xTriangle[0] = leftMargin - frontierWidth;
        yTriangle[0] = topMargin + ( prHeight / 2 ) + ( frontierHeight / 2 );
        xTriangle[1] = leftMargin;
        yTriangle[1] = topMargin + ( prHeight / 2 ) + ( (int)( 5. * frontierHeight / 6. ) );
        xTriangle[2] = leftMargin;
        yTriangle[2] = topMargin + ( prHeight / 2 ) - ( (int)( 5. * frontierHeight / 6. ) );
        xTriangle[3] = leftMargin - frontierWidth;
        yTriangle[3] = topMargin + ( prHeight / 2 ) - ( frontierHeight / 2 );
        xLeftEndArrow = new Polygon( xTriangle, yTriangle, 4 );
        // eastern facing arrow
        xTriangle[0] = ( physicalDim.width - rightMargin + frontierWidth );
        // The east arrow reuses the west arrow's y values and mirrors it across the printable
        // area.
        xTriangle[1] = physicalDim.width - rightMargin;
        xTriangle[2] = physicalDim.width - rightMargin;
        xTriangle[3] = ( physicalDim.width - rightMargin + frontierWidth );
        xRightEndArrow = new Polygon( xTriangle, yTriangle, 4 );
        // south facing arrow
        xTriangle[0] = leftMargin + ( prWidth / 2 ) - ( frontierWidth / 2 );
        yTriangle[0] = physicalDim.height - bottomMargin + frontierHeight;
        xTriangle[1] = leftMargin + ( prWidth / 2 ) + ( frontierWidth / 2 );
        yTriangle[1] = physicalDim.height - bottomMargin + frontierHeight;
        xTriangle[2] = leftMargin + ( prWidth / 2 ) + ( 5 * frontierWidth / 6 );
        yTriangle[2] = physicalDim.height - bottomMargin;
        xTriangle[3] = leftMargin + ( prWidth / 2 ) - ( 5 * frontierWidth / 6 );
        yTriangle[3] = physicalDim.height - bottomMargin;
        yBottomEndArrow = new Polygon( xTriangle, yTriangle, 4 );
        // north facing arrow
        yTriangle[0] = topMargin - frontierHeight;
        yTriangle[1] = topMargin - frontierHeight;
        yTriangle[2] = topMargin;
        yTriangle[3] = topMargin;
        // The north arrow reuses the south arrow's x values.
        yTopEndArrow = new Polygon( xTriangle, yTriangle, 4 );
      }
      else{
        // The arrows exist only when adjacent page numbers are printed on more than one page. The
        // drawing code tests the same condition before using them.
        yTopEndArrow = xRightEndArrow = yBottomEndArrow = xLeftEndArrow = null;
      }
      
      // paint the pages row by row
      for( double mapViewTop = mapMaxNorthern + northernClipOffset; mapViewTop > mapMinSouthern; mapViewTop -= transformHeight ){
        int pagesPerRow = 1;
        for( double mapViewLeft = mapMinWestern; mapViewLeft < mapMaxEastern; mapViewLeft += transformWidth ){
          Graphics g = job.getGraphics();  // must get within loop so we can dispose after each page
          // moved onto new page --------------------------------------------------
          if( pagesPerRow == 1 )
            mapViewLeft -= westernClipOffset;  // the major offset occurs at the beginning of each row, starting negative
          // The row's offset is applied only on its first page, so with the numbers above the
          // columns start at -40 and 500.
          FixedBounds pageBounds = new BoundsDouble( mapViewLeft, mapViewTop - transformHeight,
                                              mapViewLeft + transformWidth, mapViewTop );
          // draw the Header on the first row--------------------
          if( ( row == 1 ) && (jobAttributes.getHeader() != null) ){
            // draw the header
            g.setFont( jobAttributes.getHeaderFont() );
            g.setColor( jobAttributes.getHeaderColor() );
            FontMetrics fm = g.getFontMetrics();
            // On the first row, a left-aligned header goes on the row's first page. Any other
            // alignment is printed right-aligned on the row's last page.
            if( 0 == jobAttributes.getHeaderAlignment() ){
              // left alignment of Header, on the first page of the row
              if( pagesPerRow == 1 ){
                g.drawString( jobAttributes.getHeader(), leftMargin,
                  topMargin - fm.getMaxDescent() - fm.getLeading() );
              }
            }
            else{
              if( pagesPerRow == totalColumns ){
                int strLen = fm.stringWidth( jobAttributes.getHeader() );
                // right alignment of Header, on the last page of the row
                g.drawString( jobAttributes.getHeader(), physicalDim.width - rightMargin - strLen,
                  topMargin - fm.getMaxDescent() - fm.getLeading() );
              }
            }
          }
          // draw the footer on the last row -------------------------------------------------
          if( ( row == totalRows ) && (jobAttributes.getFooter() != null) ){
            // draw the footer
            g.setFont( jobAttributes.getFooterFont() );
            g.setColor( jobAttributes.getFooterColor() );
            FontMetrics fm = g.getFontMetrics();
            if( 0 == jobAttributes.getFooterAlignment() ){
              // left alignment of Footer
              if( pagesPerRow == 1 ){
                g.drawString( jobAttributes.getFooter(), leftMargin,
                  physicalDim.height - bottomMargin + fm.getMaxAscent() + fm.getLeading() );
              }
            }
            else{
              if( pagesPerRow == totalColumns ){
                // right alignment of Footer
                int strLen = fm.stringWidth( jobAttributes.getFooter() );
                g.drawString( jobAttributes.getFooter(), physicalDim.width - rightMargin - strLen,
                  physicalDim.height - bottomMargin + fm.getMaxAscent() + fm.getLeading() );
              }
            }
          }
          // draw the cropmarks in units of points, 72 per inch
          if(jobAttributes.isCropMarked()){
            g.setColor( jobAttributes.getCropMarkColor() );
            // upper left crop mark ------------------------------------------
            g.drawLine( cropLeft, cropTop - gap, cropLeft, cropTop + cropLen );
            g.drawLine( cropLeft - gap, cropTop, cropLeft + cropLen, cropTop );
            // upper right crop mark ----------------------------------------------
            g.drawLine( cropRight - cropLen, cropTop, cropRight + gap, cropTop );
            g.drawLine( cropRight, cropTop - gap, cropRight, cropTop + cropLen );
            // lower left crop mark ------------------------------------------------
            g.drawLine( cropLeft, cropBottom - cropLen, cropLeft, cropBottom + gap );
            g.drawLine( cropLeft - gap, cropBottom, cropLeft + cropLen, cropBottom );
            // lower right crop mark ------------------------------------------------
            g.drawLine( cropRight - cropLen, cropBottom, cropRight + gap, cropBottom );
            g.drawLine( cropRight, cropBottom - cropLen, cropRight, cropBottom + gap );
          }
          // set the page number font and print the page number
          g.setFont( jobAttributes.getPageNumberFont() );
          g.setColor( jobAttributes.getPageNumberColor() );
          FontMetrics fm = g.getFontMetrics();
          String pageNbrPerDoc = jobAttributes.getPageNumberText( pageNum, row, pagesPerRow, totalPages );
          int pageNbrLen = fm.stringWidth( pageNbrPerDoc );
          // Now draw the page number at the bottom of the page -------------------------
          g.drawString( pageNbrPerDoc, leftMargin + (prWidth - pageNbrLen) / 2,
                       physicalDim.height - (bottomMargin - fm.getHeight())/2 - fm.getMaxDescent() );
          // Now draw the adjacent page numbers -------
          if((totalPages > 1 )  && (jobAttributes.isAdjacentPageNbrPrinted()) ){
            g.setFont( jobAttributes.getAdjacentPageNbrFont() );
            FontMetrics pageNbrFontMetrics = g.getFontMetrics();
            // pagesPerRow is the 1-based column of this page, so a left neighbour exists from
            // column 2 on.
            if( pagesPerRow > 1 ){
              // There is a page on the left which can be accessed from this page
              String pageLabel = Integer.toString( pageNum - 1 );
              g.setColor( jobAttributes.getAdjacentPageMarkerColor() );
              g.fillPolygon( xLeftEndArrow.xpoints, xLeftEndArrow.ypoints, 4 );
              g.setColor( jobAttributes.getAdjacentPageNbrColor() );
              g.drawString( pageLabel, leftMargin - pageNbrFontMetrics.stringWidth( pageLabel ),
                            topMargin + ( prHeight + pageNbrFontMetrics.getMaxAscent() ) / 2 );
            }
            if( pagesPerRow < totalColumns ){
              // There is a page on the right which can be accessed from this page
              String pageLabel = Integer.toString( pageNum + 1 );
              g.setColor( jobAttributes.getAdjacentPageMarkerColor() );
              g.fillPolygon( xRightEndArrow.xpoints, xRightEndArrow.ypoints, 4 );
              g.setColor( jobAttributes.getAdjacentPageNbrColor() );
              g.drawString( pageLabel, physicalDim.width - rightMargin,
                            topMargin + ( prHeight + pageNbrFontMetrics.getMaxAscent() ) / 2 );
            }
            // Page numbers run row by row, so the page above is totalColumns earlier.
            if( row > 1 ){
              // There is a page above which can be accessed from this page
              String pageLabel = Integer.toString( pageNum - totalColumns );
              g.setColor( jobAttributes.getAdjacentPageMarkerColor() );
              g.fillPolygon( yTopEndArrow.xpoints, yTopEndArrow.ypoints, 4 );
              g.setColor( jobAttributes.getAdjacentPageNbrColor() );
              g.drawString( pageLabel, leftMargin + ( prWidth - pageNbrFontMetrics.stringWidth( pageLabel ) ) / 2,
                            topMargin );
            }
            if( row < totalRows ){
              // There is a page below which can be accessed from this page
              String pageLabel = Integer.toString( pageNum + totalColumns );
              g.setColor( jobAttributes.getAdjacentPageMarkerColor() );
              g.fillPolygon( yBottomEndArrow.xpoints, yBottomEndArrow.ypoints, 4 );
              g.setColor( jobAttributes.getAdjacentPageNbrColor() );
              g.drawString( pageLabel, leftMargin + ( prWidth - pageNbrFontMetrics.stringWidth( pageLabel ) ) / 2,
                            physicalDim.height - bottomMargin + pageNbrFontMetrics.getMaxAscent() );
            }
          }
                   
          // Now draw the page and translate the origin -------------------------------------------
          g.setClip( cropLeft + 1, cropTop + 1, prWidth, prHeight );
          // The origin moves to the corner of the printable area, the same point the clip starts
          // at.
          g.translate(cropLeft + 1, cropTop + 1);
          Transform transform = new Transform();
          // The page bounds equal the page's world extent, so this scale is L_AllPagesScale and
          // the centering slack is zero.
          double scale = Math.min( ( (double)prHeight ) / pageBounds.getHeight(), 
                                   ( (double)prWidth ) / pageBounds.getWidth() );
          transform.setScaleX( scale );
          transform.setScaleY( -scale );
          transform.setOffsetX( ( -scale * pageBounds.getLeft() ) +
                                ( ( (double)prWidth ) - ( scale * pageBounds.getWidth() ) ) / 2 );
          transform.setOffsetY( ( scale * pageBounds.getTop() ) +
                                ( ( (double)prHeight ) - ( scale * pageBounds.getHeight() ) ) / 2 );
          transform.getGridPalette().setEnabled(false); // turn off the grid lines
          // Paint the graph now ------------------------
          getGraph().paint( g, transform );
          g.translate( -cropLeft - 1, -cropTop - 1 );
          g.finalize();
          g.dispose();
          ++pageNum;
          ++pagesPerRow;
        } //for columns
        ++row;
      }//for rows    
    } // if(job != null)
  }    

  /*----------------------------------------------------------
               Command handling methods
  */
  public CommandDispatcher getCommandDispatcher(){
    return dispatch;
  }

  public void setCommandDispatcher( CommandDispatcher dispatch ){
    this.dispatch = dispatch;
  }

  public int getUndoLimit(){ return getCommandStack().getCapacity(); }
  public void setUndoLimit( int capacity ){ getCommandStack().setCapacity( capacity ); }

  public void undo(){
    // undo and redo call execute directly, not commandDispatched, so nothing new is pushed.
    if( isUndoPossible() ) execute( (Command)getCommandStack().down() );
  }

  public void redo(){
    if( isRedoPossible() ) execute( (Command)getCommandStack().up() );
  }
  
  public boolean isUndoPossible(){ return getCommandStack().hasPrevious(); }
  public boolean isRedoPossible(){ return getCommandStack().hasNext(); }

  protected Stack getCommandStack(){ return _commands; }
  public void clearCommandStack(){ getCommandStack().clear(); }
  public void commandDispatched( Command item ){
    if( item != null ){
      // The command is pushed before it runs, so it can later be reached by undo.
      getCommandStack().push( item );
      execute( item );
    }
  }
  
  /**
   * The command may change the graph bounds, so the universe is recomputed after it runs.
   */
  protected void execute( Command item ){
    if( item != null ){
      item.run();
      fireGraphComponentEvent( 1 );
      computeUniverseBounds();
      repaint();
    }
  }//execute

// GraphCanvas data update/management methods here

  // Tells the owning container, if any, that the view changed
  protected void notifyOwner(){
    // The owner is the parent container only if it implements GraphComponentOwner.
    if( getOwner() != null )
      getOwner().viewChanged( this );
  }
  
  public GraphComponentOwner getOwner(){
    Container tmp = getParent();
    if( tmp instanceof GraphComponentOwner )
      return (GraphComponentOwner)tmp;
    return null;
  }
    
// add an object's paint bounds to the dirty region -----------------------
  public void addDirtyRegion( GraphMember obj ){
    // The member is cast to BaseObject, so a member of another type throws ClassCastException.
    addDirtyRegion( (BaseObject)obj );
  }
  
  public void addDirtyRegion( BaseObject obj ){
    if( obj != null && obj.isVisible() ){
      // The rectangle is borrowed from the pool and given back after its values are copied into
      // the dirty region.
      Rectangle r = RectPool.INSTANCE.checkRectOut();
      addDirtyRegion( obj.getPaintBounds( getTransform(), r ) );
      RectPool.INSTANCE.checkRectIn( r );
    }
  }
  
  public void addDirtyRegion( Rectangle R ){
    if( R != null && R.width > 0 && R.height > 0 )
      addDirtyRegion( R.x, R.y, R.width, R.height );
  }

  /**
   * Grows the dirty region to include the given area, clipped to
   * the component.
   */
  public void addDirtyRegion( int x, int y, int w, int h ){
  	// The dirty region grows to the bounding box of the old region and the new area, so two small
  	// distant areas make everything between them dirty. For example, dirty (10,10,20,20) plus
  	// (100,100,5,5) gives (10,10,95,95).
  	if(w > 0 && h > 0 ){
	      int x1 = Math.max( 0, x );
	      int x2 = Math.min( getWidth(), x + w );
	      int y1 = Math.max( 0, y );
	      int y2 = Math.min( getHeight(), y + h );
	      // After clipping to the component, an area lying wholly outside it has x1 > x2 or y1 >
	      // y2 and is dropped.
	      if( x1 > x2 || y1 > y2 ) return; // Nothing to paint......
	      else if( !isCompletelyClean() ){
	        // The old bounds are merged in only when something is already dirty. Otherwise the -1
	        // width of a clean region would be treated as a real extent.
	        if( x1 > dirtyBounds.x ) x1 = dirtyBounds.x;
	        if( x2 < dirtyBounds.x + dirtyBounds.width ) x2 = dirtyBounds.x + dirtyBounds.width;
	        if( y1 > dirtyBounds.y ) y1 = dirtyBounds.y;
	        if( y2 < dirtyBounds.y + dirtyBounds.height ) y2 = dirtyBounds.y + dirtyBounds.height;
	      }
	      setDirtyBounds( x1, y1, x2 - x1, y2 - y1 );
	}
  }

// methods related to managing the "dirtyRegion" of the JGraphCanvas -----*
  public Rectangle getDirtyRegion(){
    // This returns the live rectangle, not a copy, so callers that change it change the dirty
    // region.
    return dirtyBounds;
  }
  
  protected void setDirtyBounds( Rectangle dirtyRegion ){
    if( dirtyRegion != null )
      setDirtyBounds( dirtyRegion.x, dirtyRegion.y, dirtyRegion.width, dirtyRegion.height );
  }
  
  protected void setDirtyBounds( int x, int y, int w, int h ){
    dirtyBounds.setBounds( x, y, w, h );
  }

  public void removeDirtyRegion( Rectangle r ){
    if( r != null ) removeDirtyRegion( r.x, r.y, r.width, r.height );
  }

  /**
   * Removes an already painted area from the dirty region.
   * The area is only removed if it spans the dirty region completely in one
   * direction and covers one of its edges; otherwise nothing changes.
   */
  public void removeDirtyRegion( int x, int y, int w, int h ){
  	// The dirty region is one rectangle, so a painted area can only be removed if it spans the
  	// region fully in one direction and covers one edge. For example, with dirty (0,0,100,100),
  	// painting (0,0,100,30) leaves (0,30,100,70), while painting (20,20,10,10) leaves it
  	// unchanged.
  	if( !isCompletelyClean() ){
	    // first test whether the area spans the full width of the dirty region
	    if( x <= dirtyBounds.x && x + w >= dirtyBounds.x + dirtyBounds.width ){
	      // Painting the whole region gives height 0+100-0-100 = 0, and a zero height counts as
	      // completely clean.
	      if( y <= dirtyBounds.y ){
	        // the area covers the top edge of the dirty region
	        dirtyBounds.height = dirtyBounds.y + dirtyBounds.height - y - h;
	        dirtyBounds.y = y + h;
	      }
	      else if( y + h >= dirtyBounds.y + dirtyBounds.height ){
	        // the area covers the bottom edge of the dirty region
	        dirtyBounds.height = y - dirtyBounds.y;
	      }
	    }
	    else if( y <= dirtyBounds.y && y + h >= dirtyBounds.y + dirtyBounds.height ){
	      // the area spans the full height of the dirty region
	      if( x <= dirtyBounds.x ){
	        // the area covers the left edge of the dirty region
	        dirtyBounds.width = dirtyBounds.x + dirtyBounds.width - x - w;
	        dirtyBounds.x = x + w;
	      }
	      else if( x + w > dirtyBounds.x + dirtyBounds.width ){
	        // the area covers the right edge of the dirty region
	        dirtyBounds.width = x - dirtyBounds.x;
	      }
	    }
	  }
  }//removeDirtyRegion

  /**
   * Uses the current component size, so it marks nothing until the component has been sized.
   */
  public void markCompletelyDirty(){
    setDirtyBounds( 0, 0, getWidth(), getHeight() );
  }
  
  public void markCompletelyClean(){
    // A negative width and height make Rectangle.isEmpty true, which is what isCompletelyClean
    // tests.
    dirtyBounds.height = -1;
    dirtyBounds.width = -1;
  }
  
  public boolean isCompletelyClean(){
    return dirtyBounds.isEmpty();
  }

  public void makeVisible( double x, double y, boolean repaint ){
    double dw = 0;
    double dh = 0;
    FixedBounds vBounds = getViewBounds();
    // The view moves by whole world units, just far enough to bring the point inside. Its size
    // stays the same.
    if( x < vBounds.getLeft() )
      dw = Math.floor( x - vBounds.getLeft() );
    else if( x > vBounds.getRight() )
      dw = Math.ceil( x - vBounds.getRight() );
    if( y < vBounds.getBottom() )
      dh = Math.floor( y - vBounds.getBottom() );
    else if( y > vBounds.getTop() )
      dh = Math.ceil( y - vBounds.getTop() );

    if( dw != 0 || dh != 0 ){
      setViewBounds(
        getViewBounds().getLeft() + dw, getViewBounds().getBottom() + dh,
        getViewBounds().getRight() + dw, getViewBounds().getTop() + dh);
      markCompletelyDirty();
      if( repaint ) repaint();
    }
  }

  /**
   * Now we scroll the view the indicated pixels.  Whether the repaint is
   * immediate is controlled by the passed boolean.
   * Side Effects:  Will update the view bounds and mark the canvas dirty.
   */
  public void scrollBy( int dw, int dh, boolean now ){
    // Pixel deltas are turned into world units at the current scale, and the whole canvas is
    // marked dirty.
    double wDelta = getTransform().widthToWorld( dw );
    double hDelta = getTransform().heightToWorld( dh );
    setViewBounds(
      getViewBounds().getLeft() + wDelta, getViewBounds().getBottom() + hDelta,
      getViewBounds().getRight() + wDelta, getViewBounds().getTop() + hDelta );
    markCompletelyDirty();
    if( now ) repaint();
  }

  /**
   * Now we scroll the view the indicated pixels.  If blitting is enabled,
   * the offscreen buffer is shifted and only the exposed strip is marked dirty.
   */
  public void scrollHorizontallyTo( int x, boolean now ){
    // x is the scroll position in device pixels of the view's left edge, so the new left edge is x
    // / scaleX. For example, scale 2 and x 100 give left 50.
    double dX = ( x / getTransform().getScaleX() ) - getViewBounds().getLeft();
    if( dX != 0 ){
      setViewBounds(getViewBounds().getLeft() + dX, getViewBounds().getBottom(),
                    getViewBounds().getRight() + dX, getViewBounds().getTop());
      if( !isBlitEnabled() ){
        markCompletelyDirty();
        if( now ) repaint();  // refreshes the screen
      }
      else{
        // setViewBounds has already moved the transform, so with blitting only the strip the copy
        // leaves uncovered has to be redrawn.
        int xShift = getTransform().widthToDevice( dX );
        if( xShift != 0 ){
          Graphics gr = getOffscreenGraphics();
          if( dX < 0 ){
            gr.copyArea( 0, 0, getWidth() - xShift, getHeight(), xShift, 0 );
            // dirty region is the new area (starting at 0) of new size xShift
            addDirtyRegion( 0, 0, xShift, getHeight() );
          }
          else{
            gr.copyArea( xShift, 0, getWidth() - xShift, getHeight(), -xShift, 0 );
            // dirty region is the exposed trailing edge
            addDirtyRegion( getWidth() - xShift, 0, xShift, getHeight() );
          }
          // The paint is done now, while the shifted buffer and its dirty strip still match.
          if( now ) paintImmediately( 0, 0, getWidth(), getHeight() );
        }
      }//else
    }
  }

  /**
   * Now we scroll the view the indicated pixels.  If blitting is enabled,
   * the offscreen buffer is shifted and only the exposed strip is marked dirty.
   */
  public void scrollVerticallyTo( int y, boolean now ){
    // scaleY is negative, so a positive y maps to a negative top edge. For example, scale 2 and y
    // 100 give top -50.
    double dY = ( y / getTransform().getScaleY() ) - getViewBounds().getTop();
    if( dY != 0 ){
      setViewBounds( getViewBounds().getLeft(), getViewBounds().getBottom() + dY,
        getViewBounds().getRight(), getViewBounds().getTop() + dY );
      if( !isBlitEnabled() ){
        markCompletelyDirty();
        if( now ) repaint();  // refreshes the screen
      }
      else{
        int yShift = getTransform().heightToDevice( dY );
        if( yShift != 0 ){
          Graphics gr = getOffscreenGraphics();
          if( dY < 0 ){
            gr.copyArea( 0, yShift, getWidth(), getHeight() - yShift, 0, -yShift );
            // the last yShift rows are exposed by the copy
            addDirtyRegion( 0, getHeight() - yShift, getWidth(), yShift );
          }
          else{
            gr.copyArea( 0, 0, getWidth(), getHeight() - yShift, 0, yShift );
            // the first yShift rows are exposed by the copy
            addDirtyRegion( 0, 0, getWidth(), yShift );
          }
          if( now ) paintImmediately( 0, 0, getWidth(), getHeight() );
        }//if(yShift != 0)
      }//else{
    }
  }

  /**
   * Fits the graph, with a small border, into the window; a degenerate
   * graph is only centered.
   */
  public void fitInWindow( boolean now ){
    if( getGraph() != null ){
      // A graph with zero width or height has nothing to fit, so it is only centered.
      if( getGraph().getWidth() <= 0 || getGraph().getHeight() <= 0 )
        centerInWindow( now );
      else{
        Bounds bounds = getGraph().getBounds();
        // nice even border
        bounds.grow(1.1);
        fitInWindow( bounds, now );
      }
    }
  }
  
  public void fitInWindow( FixedBounds bounds, boolean now ){
    // This does nothing until the first positive setBounds has set the transform.
    if( isTransformSet() ){
      setViewBounds( bounds );
      markCompletelyDirty();
      // computeUniverseBounds notifies the owner itself when the universe changes, so notifyOwner
      // is called only when it did not.
      if( !computeUniverseBounds() ) notifyOwner();
      if( now ) repaint();
    }
  }
  
  /**
   * Centers the view on the graph without changing its size.
   */
  public void centerInWindow( boolean now ){
    // Requires a graph, because its bounds are read directly.
    centerInWindow( getGraph().getBounds(), now );
  }

  /**
   * Centers the view on the given bounds without changing its size,
   * and informs the owner of the change.
   */
  public void centerInWindow( FixedBounds b, boolean now ){
    if( isTransformSet() ){
      // The view keeps its width and height. Only its center moves to the center of b.
      double left = b.getCenterX() - getViewBounds().getWidth() / 2.0;
      setViewBounds( left, b.getCenterY() - getViewBounds().getHeight() / 2.,
        left + getViewBounds().getWidth(),
        b.getCenterY() - getViewBounds().getHeight() / 2. + getViewBounds().getHeight() );
      markCompletelyDirty();
      if( !computeUniverseBounds() ) notifyOwner();
      if( now ) repaint();
    }
  }

  public void setZoomLevel( double zoom, boolean now ){
    if( isTransformSet() ){
      // zoom is in pixels per world unit. For example, zoom 2 on an 800x600 window gives a 400x300
      // view. zoom must be non-zero.
      setViewBoundsSize( getWidth() / zoom, getHeight() / zoom );
      markCompletelyDirty();
      if( !computeUniverseBounds() ) notifyOwner();
      if( now ) repaint();
    }
  }

  public double getZoomLevel(){
    return getTransform().getScaleX();
  }

  /**
   * Zooms in by the given amount if it is positive or out if it is negative,
   * keeping the view centered.
   */
  public void zoom( double zoomLevel, boolean now ){
    // A positive zoomLevel shrinks the view by 1/(1+z) and a negative one enlarges it by 1-z. So
    // z=1 halves the view size and z=-1 doubles it.
    double length = ( zoomLevel >= 0 ) ? ( 1. / ( 1. + zoomLevel ) ) : ( 1. - zoomLevel );
    setViewBoundsSize(
      getViewBounds().getWidth() * length, getViewBounds().getHeight() * length );
    markCompletelyDirty();
    if( !computeUniverseBounds() ) notifyOwner();
    if( now ) repaint();
  }

  public void setBounds( int x, int y, int w, int h ){
    int oldWidth = getWidth();
    int oldHeight = getHeight();
    // The component is resized first so that getWidth and getHeight give the new size to the dirty
    // marking, scaling and centering below.
    super.setBounds( x, y, w, h );
    if( w > 0 && h > 0 ){
      // The offscreen image is replaced only when its size differs from the component.
      if( bgImage == null || (bgImage.getWidth( this ) != w ) ||
                             (bgImage.getHeight( this ) != h ) ){
        // we need to create a new bufferedImage with the new height and width
        if( bgImage != null )
          bgImage.flush();
        // we also need to dispose of the Graphics rendering to it
        if( bgGraphics != null ){
          // The cached Graphics belongs to the old image. Setting it to null makes
          // getOffscreenGraphics bind a new one to the new image.
          bgGraphics.dispose();
          bgGraphics = null;
        }
        Debug.println( "Creating image " + w + " x " + h );
        bgImage = createImage( w, h );
      }
      if( w != oldWidth || h != oldHeight ){
        Debug.println( "Repainting due to size change" );
        markCompletelyDirty();
        // Once the transform is set, a resize only recenters. On the first positive size,
        // realTransform is set before centerInWindow because centerInWindow does nothing until
        // isTransformSet is true.
        if( isTransformSet() ) updateCentering();
        else{
          // Recenter the graph in the window
          realTransform = true;
          // With no graph, the view is the window itself, so one world unit equals one pixel and
          // world y runs from -h to 0.
          if( getGraph() != null ) centerInWindow( false );
          else
            setViewBounds( 0, -h, w, 0 );
        }
        if( !computeUniverseBounds() ) notifyOwner();
        repaint();
      }
    }
  }//setBounds

  /**
   * Frame view management methods-----------------------------------
   */
  public FixedBounds getViewBounds(){ return viewBounds; }
  
  public void setViewBoundsSize( double width, double height ){
    // The center stays fixed, and a size equal to the current one is ignored.
    if( width != getViewBounds().getWidth() || height != getViewBounds().getHeight() ){
      setViewBounds( getViewBounds().getCenterX() - width / 2.,
      getViewBounds().getCenterY() - height / 2.,
      getViewBounds().getCenterX() + width / 2.,
      getViewBounds().getCenterY() + height / 2. );
    }
  }
  
  protected void setViewBounds( FixedBounds bounds ){
    if( bounds != null )
      setViewBounds( bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop() );
  }
  
  protected void setViewBounds( double west, double south, double east, double north ){
    // Setting the same bounds again returns early, with no notification.
    if( west == viewBounds.getLeft() && east == viewBounds.getRight() &&
        north == viewBounds.getTop() && south == viewBounds.getBottom() ) return;
    boolean translate = !( ( ( ( west + east ) / 2 ) == viewBounds.getCenterX() ) &&
                        ( ( ( south + north ) / 2 ) == getViewBounds().getCenterY() ) );
    // The transform scale is recomputed only when the view size changes. A pure pan only moves the
    // offsets.
    boolean scale = !( ( ( east - west ) == viewBounds.getWidth() ) &&
                     ( ( north - south ) == viewBounds.getHeight() ) );
    viewBounds.setBounds( west, south, east, north );
    // Scaling comes before centering because the offsets are computed from the new scale.
    if( scale ) updateScaling();
    updateCentering();
    // The universe only grows here, so the view always lies inside it and the scrollbars stay in
    // range.
    mergeUniverseBounds( viewBounds );
    notifyOwner();
    // The owner and the listeners are told of the view change (type 2) after the transform is
    // updated.
    fireGraphComponentEvent( 2 );
  }
  
/**
 * Universe accessor and manipulation methods
 */
  public FixedBounds getUniverseBounds(){ return universeBounds; }

  protected boolean computeUniverseBounds(){
    double left;
    double right;
    double bottom;
    double top;
    if( getGraph() != null ){
      FixedBounds graphBounds = getGraph().getBounds();
      // The graph bounds are padded by half a window on each side, so every edge of the graph can
      // be scrolled to the window center. For example, an 800-pixel window at scale 2 gives hm =
      // 200 world units.
      double hm = getTransform().widthToWorld( getWidth() ) / 2;
      double vm = getTransform().heightToWorld( getHeight() ) / 2;
      left = graphBounds.getLeft() - hm;
      right = graphBounds.getRight() + hm;
      bottom = graphBounds.getBottom() - vm;
      top = graphBounds.getTop() + vm;
    }
    else{
      left = -getWidth() / 2.;
      right = getWidth() - left;
      top = getHeight() / 2.;
      bottom = -getHeight() - top;
    }
    // OK, set the universe!
    return setUniverseBounds( left, bottom, right, top );
  }
  
  /**
   * Set the new universe bounds, grown to at least twice the size of the
   * window.  Returns whether the universe bounds changed.
   */
  protected boolean setUniverseBounds( FixedBounds bounds ){
    return bounds != null ? 
      setUniverseBounds( bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop() ) : false;
  }
  
  /**
   * Set the new universe bounds, grown to at least twice the size of the
   * window.  Returns whether the universe bounds changed.
   */
  protected boolean setUniverseBounds( double x1, double y1, double x2, double y2 ){
    // normalize the bounds
    if( x1 > x2 ) { double tmp = x1; x1 = x2; x2 = tmp; }
    if( y1 > y2 ) { double tmp = y1; y1 = y2; y2 = tmp; }
    // make sure the universe is at least twice the window size
    double wm = getTransform().widthToWorld( getWidth() );
    double hm = getTransform().heightToWorld( getHeight() );
    // A universe narrower than twice the window's world width is widened around its center. For
    // example, x from 0 to 100 with wm = 400 becomes -350 to 450.
    if( x2 - x1 < 2 * wm ){ double m = ( x1 + x2 ) / 2 ; x1 = m - wm; x2 = m + wm; }
    if( y2 - y1 < 2 * hm ){ double m = ( y1 + y2 ) / 2 ; y1 = m - hm; y2 = m + hm; }
    // if the bounds have changed then store them, otherwise
    // just return false---nothing changed.
    if( !( x1 == universeBounds.getLeft() && x2 == universeBounds.getRight() &&
         y1 == universeBounds.getBottom() && y2 == universeBounds.getTop() ) ){
      // The owner is notified here only when the universe actually changes. Callers send their own
      // notifyOwner only when this returns false, so the owner is told once.
      universeBounds.setBounds( x1, y1, x2, y2 );
      notifyOwner();
      return true;
    }
    else
      return false;
  }
  
  /**
   * Grows the universe bounds to include the given point.
   */
  protected void mergeUniverseBounds( FixedPoint2D point ){
    if( point != null )
      mergeUniverseBounds( point.getX(), point.getY() );
  }
  
  protected void mergeUniverseBounds( double x, double y ){
    setUniverseBounds(
      Math.min( universeBounds.getLeft(), x ), Math.min( universeBounds.getBottom(), y ),
      Math.max( universeBounds.getRight(), x ), Math.max( universeBounds.getTop(), y ) );
  }

  /**
   * Grows the universe bounds to include the given bounds.
   */
  protected void mergeUniverseBounds( FixedBounds bounds ){
    if( bounds != null )
      mergeUniverseBounds( bounds.getLeft(), bounds.getBottom(), bounds.getRight(),
                           bounds.getTop() );
  }
  
  /**
   * Merging only ever grows the universe, and the result still goes through setUniverseBounds'
   * minimum size.
   */
  protected void mergeUniverseBounds( double west, double south, double east, double north ){
    double x1 = west;
    double x2 = east;
    double y1 = south;
    double y2 = north;
    // normalize the bounds
    if( x1 > x2 ){ double tmp = x1; x1 = x2; x2 = tmp; }
    if( y1 > y2 ){ double tmp = y1; y1 = y2; y2 = tmp; }
    setUniverseBounds(
      Math.min( universeBounds.getLeft(), x1 ), Math.min( universeBounds.getBottom(), y1 ),
      Math.max( universeBounds.getRight(), x2 ), Math.max( universeBounds.getTop(), y2 ) );
  }
 
//===============================================
//  helper methods for dealing with Transforms..
//===============================================

  private void updateScaling(){
    // The smaller ratio is used so that the whole requested view fits. For example, a window of
    // 800x600 and a view of 100x100 give hScale 6 and wScale 8, so the scale is 6.
    double hScale = getHeight() / getViewBounds().getHeight();
    double wScale = getWidth() / getViewBounds().getWidth();
    double scale = hScale < wScale ? hScale : wScale;
    // round the scale to the nearest thousandth and resize the view to match
    scale = Math.round( ( scale * 1000. ) ) / 1000.;
    transform.setScaleX( scale );
    transform.setScaleY( -scale );
    // The view is resized to exactly what the window shows at the rounded scale. In the example it
    // becomes 133.33 x 100, so the view always takes the window's aspect ratio.
    viewBounds.setSize( getWidth() / scale, getHeight() / scale );
    if( Debug.isEnabled() ) Debug.println( 0, "scale: " + scale );
  }

  private void updateCentering(){
    // keep the view bounds centered in the window
    double scaleX = getTransform().getScaleX();
    double scaleY = getTransform().getScaleY();
    // The offset maps the view's left edge to half the unused horizontal space, which centers the
    // view in the window.
    double offsetX = -scaleX * viewBounds.getLeft() + ( getWidth() - Math.abs( scaleX ) * viewBounds.getWidth() ) / 2;
    double offsetY = -scaleY * viewBounds.getTop() + ( getHeight() - Math.abs( scaleY ) * viewBounds.getHeight() ) / 2;
    // round the offsets to the nearest thousandth
    offsetX = Math.round( ( offsetX * 1000 ) ) / 1000.;
    offsetY = Math.round( ( offsetY * 1000 ) ) / 1000.;
    transform.setOffsetX( offsetX );
    transform.setOffsetY( offsetY );
    if( Debug.isEnabled() )
      Debug.println( 0, "offsetX: " + getTransform().getOffsetX() + ", offsetY: " + getTransform().getOffsetY() );
    // the view size in world coordinates
    viewBounds.setSize( getWidth() / scaleX, getHeight() / scaleX );
  }

// graph object change listener methods----------------------------------------------

  public void propertyChanged( Object source, String property ){
    if( Debug.isEnabled() )
      Debug.println( 0, "Property \"" + property + "\" changed for " + source );
    // This covers the new area. propertyChanging already covered the old area for bounds changes.
    addDirtyRegion( (BaseObject)source );
  }

  public void propertyChanging( Object source, String property ){
    if( Debug.isEnabled() ){
      Debug.println( 0, "Property \"" + property + "\" changing for " + source );
    }
    // repaint the old area before the bounds change
    if( "bounds".equals( property ) ){
      addDirtyRegion( (BaseObject)source );
    }
  }

  /**
   * Inserting a bend changes its parent's shape, so the parent is repainted as well.
   */
  public void childInserted( Object parent, Object child ){
    // a bend changes its parent's shape too
    if( child instanceof Bend ){
      addDirtyRegion( (BaseObject)parent );
    }
    addDirtyRegion( (BaseObject)child );
  }
  
  public void childInserting( Object parent, Object child ){
  }
  
  public void childRemoved( Object parent, Object child ){
    // a bend changes its parent's shape too
    if( child instanceof Bend ){
      addDirtyRegion( (BaseObject)parent );
    }
    addDirtyRegion( (BaseObject)child );
  }
  
  public void childRemoving( Object parent, Object child ){
  }
}
