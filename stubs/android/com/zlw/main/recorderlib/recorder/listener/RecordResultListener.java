// Stand-in for the zlw audio recorder's result callback (see RecordManager).
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
