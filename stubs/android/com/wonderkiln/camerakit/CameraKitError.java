// Stand-in for CameraKit 0.13's CameraKitError: the listener's argument type; this host's camera sends none.
package com.wonderkiln.camerakit;

public class CameraKitError {
}
