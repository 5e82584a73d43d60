package com.telrorix.testdex;

/**
 * Hit testing tools to decide a point is contained by a
 * transformed rectangle.
 */
public final class RectHitTest extends Geometry {

   /**
    * Shared scratch buffer, so calls must not overlap across threads.
    */
   private static final float[] corners = new float[8];
   private static final float[] scratchA = new float[8];
   private static final float[] scratchB = new float[8];

   /**
    * Tests if a location is contained in this bounding box
    * @param rect shape whose transformed bounds are tested
    * @param x float
    * @param y float
    * @return boolean
    */
   public static boolean containsPoint(final Actor rect, final float x, final float y) {
      //create corners of rect
      final float[] pts = corners;
      final float width = rect.width;
      final float height = rect.height;
      // Corners go around the rectangle in order, so consecutive pairs form its edges.
      pts[0] = 0;
      pts[1] = 0;
      pts[2] = width;
      pts[3] = 0;
      pts[4] = width;
      pts[5] = height;
      pts[6] = 0;
      pts[7] = height;
      rect.getSceneTransform().transform(pts);
      //check on which side of each edge the point lies
      int orientation = 0;
      // Covers edges 2->3, 1->2 and 0->1 using corner pairs at i and i+2.
      for (int i = 4; i >= 0; i -= 2) {
         final int result = orientation(pts[i], pts[i + 1], pts[i + 2], pts[i + 3], x, y);
         if (result == 0) {
            // A point on an edge counts as inside.
            return true;
         }
         orientation += result;
      }
      // closing edge from the last corner back to the first
      final int result = orientation(pts[6], pts[7], pts[0], pts[1], x, y);
      if (result == 0) {
         return true;
      }
      orientation += result;
      // Inside only if all four edges put the point on the same side, giving a sum of +4 or -4.
      return orientation == 4 || orientation == -4;
   }
}
