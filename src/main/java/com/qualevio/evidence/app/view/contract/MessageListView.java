package com.qualevio.evidence.app.view.contract;

import com.qualevio.evidence.app.common.base.EmptyMarker;

/**
 * Empty body, a separate type from MessageView.
 */
public interface MessageListView extends EmptyMarker {
}
