// Stand-in for PictureSelector's (com.luck.picture.lib) listener.OnItemClickListener: the camera
// choice dialog reports the chosen row (0 photo, 1 video).
package com.luck.picture.lib.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
