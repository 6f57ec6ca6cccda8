/*
 * Handles touch gestures on one DpsAbstractWebView: starts overlay tracking on touch down, loads
 * content on a confirmed tap while the view is hidden, and logs scroll requests without changing
 * them. For a WebOverlayView, a tap that loads content whose overlay URI is HTTP is also reported
 * to the analytics tracker as a URL click.
 */
package com.ixvevo.android.vauxhall.webview;

import android.view.MotionEvent;
import android.view.View;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.analytics.TrackerService;
import com.ixvevo.android.vauxhall.analytics.UrlDestination;
import com.ixvevo.android.vauxhall.content.overlays.web.WebOverlayView;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.foliomodel.WebviewOverlay;
import com.ixvevo.android.vauxhall.foliomodel.parser.OverlayType;
import com.ixvevo.android.vauxhall.folioview.gesture.OnGestureListener;
import com.ixvevo.android.vauxhall.utils.UriUtils;

import javax.inject.Inject;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {

    @Inject
    TrackerService _trackerService;

    private final DpsAbstractWebView _dpsWebView;


    DpsWebViewGestureListener(DpsAbstractWebView dpsWebView) {
        _dpsWebView = dpsWebView;
        // The tracker service is injected in the constructor, so it is ready before any gesture
        // callback.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    /**
     * The down event is claimed when the view is hidden, so a later tap can load it, or when user
     * interaction is enabled; otherwise the gesture is not claimed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (_dpsWebView instanceof WebOverlayView) {
            WebOverlayView webOverlayView = (WebOverlayView) _dpsWebView;
            webOverlayView.getTracker().trackStart(false);
            // don't track end here
        }

        // must return true in order to get onScroll
        return _dpsWebView.getVisibility() != View.VISIBLE || _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A hidden view treats the tap as a request to load its content, and the tap is consumed
        // whether or not loading succeeds.
        if (_dpsWebView.getVisibility() != View.VISIBLE) {
            if (_dpsWebView.loadContent()) {
                if (_dpsWebView instanceof WebOverlayView) {
                    WebOverlayView webOverlayView = (WebOverlayView) _dpsWebView;
                    WebviewOverlay webviewOverlay = webOverlayView.getFolioOverlay();
                    // Only URIs that UriUtils accepts as HTTP are reported, as an in-viewer click
                    // for this overlay's id.
                    if (UriUtils.isHttpUri(webviewOverlay.uri)) {
                        _trackerService.trackURLClicks(webviewOverlay.uri.toString(), UrlDestination.IN_WEB_VIEWER,
                                webviewOverlay.id, OverlayType.WEBVIEW);
                    }
                }
            }
            return true;
        }

        // Taps on a visible view are not consumed, leaving them to the page.
        return false;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D scrollVector) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", scrollVector.x, scrollVector.y);
        // The vector comes back unchanged, so every scroll is allowed and only logged.
        return scrollVector;
    }
}
