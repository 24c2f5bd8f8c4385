/*
 * Host contract for shadow drawing: it supplies a corner radius and an enabled flag, and accepts
 * padding and a background drawable.
 */
package app.shadow;

import android.graphics.drawable.Drawable;

public interface ShadowDelegate {
  float getRadius();

  boolean isEnabled();

  void setPadding(int left, int top, int right, int bottom);

  void setBackground(Drawable drawable);
}
