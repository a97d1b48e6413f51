// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): flash mode.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, AUTO
}
