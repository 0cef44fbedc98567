package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

/**
 * What the splash presenter offers its screen; a separate type from MessageView.
 */
public interface MessageListView extends EmptyMarker {
    String getSavedToken();

    boolean hasSavedAccount();
}
