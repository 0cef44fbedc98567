package com.qualevio.evidence.app.view.contract;

/**
 * What the screen recording's start screen reads from its presenter: the appscene mode (0 straight,
 * 1 through the operator's face check).
 */
public interface RecordAudioView {

    int getMode();

}
