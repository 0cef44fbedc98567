package com.qualevio.evidence.app.view.contract;

import java.io.File;

/**
 * What the screen recording's screen asks of its presenter: hash a named recording and save it.
 */
public interface PictureView {

    void uploadScreenRecord(String name, File file);

}
