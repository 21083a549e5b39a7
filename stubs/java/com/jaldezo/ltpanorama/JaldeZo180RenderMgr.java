// Stand-in for the vendor 180-degree panorama renderer (com.jaldezo.ltpanorama): draws the frame as
// is, see LTRenderManager.
package com.jaldezo.ltpanorama;

public class JaldeZo180RenderMgr extends LTRenderManager {
}
