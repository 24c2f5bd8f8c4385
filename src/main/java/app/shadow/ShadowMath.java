/*
 * Static geometry helpers for shadow sizes; the extra term is (1 - cos 45°) × radius, about 0.293
 * × radius.
 */
package app.shadow;

import base.BaseHelper;

public class ShadowMath extends BaseHelper {

  protected ShadowMath() {
    super(null);
  }

  // cos(45°)
  public static final double COS_FORTY_FIVE = Math.cos(Math.toRadians(45));

  public static float adjustShadowWidth(float width, float radius, boolean overlay) {
    if (overlay) {
      // With overlay on, a width of 4 and a radius of 10 give 4 + 2.93 = 6.93.
      return (float) ((width + ((1 - COS_FORTY_FIVE) * radius)));
    } else {
      return width;
    }
  }

  public static float computeMaxRadius(float maxShadowSize, float cornerRadius, boolean overlay) {
    if (overlay) {
      // A max shadow of 4 with a corner radius of 10 gives 6 + 2.93 = 8.93; without overlay the
      // result is just 6.
      return (float) ((maxShadowSize * 1.5f + (1 - COS_FORTY_FIVE) * cornerRadius));
    } else {
      return maxShadowSize * 1.5f;
    }
  }
}
