// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): what a gesture does.
package com.otaliastudios.cameraview;

public enum GestureAction {
    ZOOM, FOCUS_WITH_MARKER
}
