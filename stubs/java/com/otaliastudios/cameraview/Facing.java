// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): camera the view uses.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
