// Stand-in for CameraView 1.x (com.otaliastudios:cameraview; a device, the served 2.x has another API): camera event callbacks.
package com.otaliastudios.cameraview;

public abstract class CameraListener {

    /**
     * Receives a captured picture as JPEG bytes.
     */
    public void onPictureTaken(byte[] jpeg) {
    }
}
