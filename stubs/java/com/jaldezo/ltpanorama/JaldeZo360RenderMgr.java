// Stand-in for the vendor 360/180-degree fisheye renderer (com.jaldezo.ltpanorama): draws the frame
// or picture as is, see LTRenderManager.
package com.jaldezo.ltpanorama;

public class JaldeZo360RenderMgr extends LTRenderManager {
    public void setPreviewFishEyePicture(String path) {
        setPicture(path);
    }
}
