/*
 * Callback contract for edits to polygons on a map, addressing a vertex by polygon index, line
 * index and point index, with each call tagged by an int source. The nested helper lets callers
 * omit source: each static method takes the listener, the arguments, a bit mask and a superCall
 * object, turns source into 0 when the mask bit for source's position is set, and forwards to the
 * matching interface method. A non-null superCall aborts with UnsupportedOperationException before
 * the listener is reached.
 */
package app.survey.listener;

import com.ralranix.support.geo.LatLng;

public interface MapEditListener {
  void addPoint(int polygonIndex, int lineIndex, LatLng latLng, int pointIndex, int source);
  
  void appendPoint(int polygonIndex, int lineIndex, LatLng latLng, int source);
  
  void appendPolygon(int polygonIndex, LatLng latLng, int source);
  
  void clear();
  
  void movePoint(int polygonIndex, int lineIndex, int pointIndex, LatLng latLng, int source);
  
  void polygonClose(int polygonIndex, boolean closed, int source);
  
  void selectedLine(int polygonIndex, int lineIndex, int source);
  
  void selectedPoint(int polygonIndex, int lineIndex, int pointIndex, int source);
  
  void selectedPolygon(int polygonIndex, int lineIndex, int source);
  
  /**
   * setEditable has no defaults helper, so its source must be passed explicitly.
   */
  void setEditable(boolean editable, int source);
  
  // Applies the default value 0 to the last argument when its bit is set in the mask.
  final class MapEditListenerDefaults {
    /**
     * The mask bit for source is 1 shifted by its zero-based argument position: here source is the
     * fifth argument, so the bit is 0x10; a mask of 0x1F defaults it to 0, while 0x0F leaves it as
     * passed.
     */
    public static void addPointDefaults(MapEditListener listener, int polygonIndex, int lineIndex, LatLng latLng, int pointIndex, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAddPointListener"); 
      int actualSource = source;
      if ((defaultMask & 0x10) != 0)
        actualSource = 0; 
      listener.addPoint(polygonIndex, lineIndex, latLng, pointIndex, actualSource);
    }
    
    /**
     * source is the fourth argument here, hence bit 0x8.
     */
    public static void appendPointDefaults(MapEditListener listener, int polygonIndex, int lineIndex, LatLng latLng, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAppendPointListener"); 
      int actualSource = source;
      if ((defaultMask & 0x8) != 0)
        actualSource = 0; 
      listener.appendPoint(polygonIndex, lineIndex, latLng, actualSource);
    }
    
    /**
     * Bit 0x4 because source is the third argument; bits for the other arguments are ignored since
     * only source has a default.
     */
    public static void appendPolygonDefaults(MapEditListener listener, int polygonIndex, LatLng latLng, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAppendPolygonListener"); 
      int actualSource = source;
      if ((defaultMask & 0x4) != 0)
        actualSource = 0; 
      listener.appendPolygon(polygonIndex, latLng, actualSource);
    }
    
    /**
     * Same layout as addPointDefaults: source is fifth, so bit 0x10, even though latLng and
     * pointIndex swap places.
     */
    public static void movePointDefaults(MapEditListener listener, int polygonIndex, int lineIndex, int pointIndex, LatLng latLng, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMovePointListener"); 
      int actualSource = source;
      if ((defaultMask & 0x10) != 0)
        actualSource = 0; 
      listener.movePoint(polygonIndex, lineIndex, pointIndex, latLng, actualSource);
    }
    
    /**
     * closed is never defaulted; only bit 0x4, for source, is read.
     */
    public static void polygonCloseDefaults(MapEditListener listener, int polygonIndex, boolean closed, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPolygonCloseListener"); 
      int actualSource = source;
      if ((defaultMask & 0x4) != 0)
        actualSource = 0; 
      listener.polygonClose(polygonIndex, closed, actualSource);
    }
    
    public static void selectedLineDefaults(MapEditListener listener, int polygonIndex, int lineIndex, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedLineListener"); 
      int actualSource = source;
      if ((defaultMask & 0x4) != 0)
        actualSource = 0; 
      listener.selectedLine(polygonIndex, lineIndex, actualSource);
    }
    
    /**
     * Four arguments come before the mask, so source uses bit 0x8; for example mask 0x8 forwards
     * the selection with source 0.
     */
    public static void selectedPointDefaults(MapEditListener listener, int polygonIndex, int lineIndex, int pointIndex, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedPointListener"); 
      int actualSource = source;
      if ((defaultMask & 0x8) != 0)
        actualSource = 0; 
      listener.selectedPoint(polygonIndex, lineIndex, pointIndex, actualSource);
    }
    
    /**
     * Takes polygonIndex and lineIndex before source, so bit 0x4 controls the default.
     */
    public static void selectedPolygonDefaults(MapEditListener listener, int polygonIndex, int lineIndex, int source, int defaultMask, Object superCall) {
      if (superCall != null)
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSelectedPolygonListener"); 
      int actualSource = source;
      if ((defaultMask & 0x4) != 0)
        actualSource = 0; 
      listener.selectedPolygon(polygonIndex, lineIndex, actualSource);
    }
  }
}
