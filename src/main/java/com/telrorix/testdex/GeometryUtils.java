package com.telrorix.testdex;

/**
 * Useful utility functions
 *
 */
public class GeometryUtils {
   /**
    * Returns orientation of triplet (p1, p2, p3) in 2D manifold
    * @param p1x float
    * @param p1y float
    * @param p2x float
    * @param p2y float
    * @param p3x float
    * @param p3y float
    * @return int (-1, 0, 1) representing orientation of p1->p2->p3
    */
   public static int orientation(final float p1x, final float p1y, final float p2x, final float p2y, final float p3x, final float p3y) {
      // The sign of the cross product gives the side of p3 relative to p1->p2. Collinear points
      // count as 0 only when p3 lies on the segment itself.
      final float ux = p2x - p1x;
      final float uy = p2y - p1y;
      final float vx = p3x - p1x;
      final float vy = p3y - p1y;
      float result = vx * uy - vy * ux;
      // With p1 (0,0) and p2 (2,0): p3 (1,1) gives -1, (1,0) gives 0, (3,0) gives 1, and (-1,0)
      // gives -1.
      if (result == 0 && (result = vx * ux + vy * uy) > 0 && (result = (vx - ux) * ux + (vy - uy) * uy) < 0) {
         result = 0;
      }
      return result < 0 ? -1 : (result > 0 ? 1 : 0);
    }
}
