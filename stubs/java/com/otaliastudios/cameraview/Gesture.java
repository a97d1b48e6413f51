// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): touch gesture on the view.
package com.otaliastudios.cameraview;

public enum Gesture {
    PINCH, TAP
}
