/*
 * Tracks whether every content item in a list has reached at least a required ready state, and
 * tells a listener to show or hide the content for a key when that combined result changes. Items
 * are sorted into ready and pending sets by comparing ready-state ordinals, and the handler
 * registers itself with each item's lifecycle delegate so every change is dispatched back here for
 * re-sorting. The listener fires only on transitions, tracked by _contentShown. Disabling
 * unregisters the handler and empties both sets, and re-enabling rebuilds them from each item's
 * current state.
 */
package com.ixvevo.android.vauxhall.content;

import com.ixvevo.android.vauxhall.content.delegates.IContentLifecycle;
import com.ixvevo.android.vauxhall.content.overlays.IOverlayView;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentReadyHandler implements Signal.Handler<IContent> {

    private final Object _key;
    private final List<IContent> _contentList;
    /**
     * While this set is non-empty the content counts as not ready to show.
     */
    private final Set<IContent> _pendingContent = new HashSet<IContent>();
    private final Set<IContent> _readyContent = new HashSet<IContent>();
    private final IContentLifecycle.ReadyState _readyState;
    /**
     * Comparing ordinals assumes ReadyState constants are declared in increasing readiness, so any
     * state at or past the required one counts as ready.
     */
    private final int _readyStateOrdinal;
    private final ContentReadyListener _listener;
    private boolean _enabled = true;
    private final ThreadUtils _threadUtils;

    /**
     * Holds the last state reported to the listener; starting false means an empty or fully ready
     * list triggers onShowContent from the constructor.
     */
    private boolean _contentShown = false;

    public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils) {
        _threadUtils = threadUtils;
        _key = key;
        _listener = listener;
        _contentList = contentList;
        _readyState = readyState;
        _readyStateOrdinal = readyState.ordinal();
        // For example, with a required ordinal of 2, an item at ordinal 1 goes to pending and an
        // item at ordinal 3 goes to ready.
        for (IContent content : contentList) {
            // TODO: can / or should we be more granular than < / >= for "readiness"?
            if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                _readyContent.add(content);
            } else {
                _pendingContent.add(content);
            }
            content.getLifecycleDelegate().addReadyToDisplayHandler(this);
        }
        // May call the listener synchronously, before the constructor returns.
        updateContentShown();
    }

    public void setEnabled(boolean enabled) {
        // Setting the current value again does nothing, so handlers are not registered twice.
        if (_enabled != enabled) {
            _enabled = enabled;
            for (IContent content : _contentList) {
                if (_enabled) {
                    if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
                        _readyContent.add(content);
                        _pendingContent.remove(content);
                    } else {
                        _pendingContent.add(content);
                        _readyContent.remove(content);
                    }
                    content.getLifecycleDelegate().addReadyToDisplayHandler(this);
                } else {
                    content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
                    _pendingContent.clear();
                    _readyContent.clear();
                }
            }
            // _contentShown is kept while disabled, so re-enabling notifies the listener only if
            // the rebuilt state differs from the last one reported.
            if (_enabled) {
                updateContentShown();
            }
        }
    }

    @Override
    public void onDispatch(final IContent content) {
        // Dispatches can arrive on any thread; they are re-posted to the UI thread so that this
        // path updates the sets and _contentShown only on the main thread.
        if (!_threadUtils.isMainThread()) {
            _threadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onDispatch(content);
                }
            });
        } else {
            // Dispatches that arrive while disabled, including ones re-posted before disabling,
            // are dropped.
            if (_enabled) {
                IContentLifecycle.ReadyState readyState = content.getLifecycleDelegate().getReadyState();
                // An item whose state falls below the required one moves back to pending, which
                // can trigger onHideContent.
                if (readyState.ordinal() >= _readyStateOrdinal) {
                    _readyContent.add(content);
                    _pendingContent.remove(content);
                } else {
                    _pendingContent.add(content);
                    _readyContent.remove(content);
                }
                DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s", _key, readyState, _readyState, _pendingContent.size(), _readyContent.size(), content.getClass().getSimpleName(), (content instanceof IOverlayView ? ((IOverlayView) content).getData().id : null));
                updateContentShown();
            }
        }
    }

    /**
     * An empty pending set reports show once, and a non-empty one reports hide once; repeated
     * calls with the same result stay silent.
     */
    private void updateContentShown() {
        if (_pendingContent.isEmpty()) {
            if (!_contentShown) {
                _contentShown = true;
                _listener.onShowContent(_key);
            }
        } else {
            if (_contentShown) {
                _contentShown = false;
                _listener.onHideContent(_key);
            }
        }
    }

    /**
     * Both callbacks receive the key passed to the handler's constructor, so one listener can tell
     * several handlers apart.
     */
    public static interface ContentReadyListener {
        public void onShowContent(Object key);
        public void onHideContent(Object key);
    }
}
