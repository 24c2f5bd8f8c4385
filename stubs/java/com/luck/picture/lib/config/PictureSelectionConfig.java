// Stand-in for PictureSelector's (com.luck.picture.lib) config.PictureSelectionConfig: the settings of one
// pick; the app sets whether it is for the camera and the file the camera writes.
package com.luck.picture.lib.config;

public class PictureSelectionConfig {
    public boolean camera;
    public String cameraPath;
}
