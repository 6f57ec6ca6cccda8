package com.ixvevo.android.vauxhall.webview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.folioview.gesture.OnGestureListener;
import com.ixvevo.android.vauxhall.jsapi.ReadingApiMediator;
import com.ixvevo.android.vauxhall.web.DpsWebChromeClient;
import com.ixvevo.android.vauxhall.web.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The viewer's web view for folio content. Its pages get the event-bridge scripts, call back
 * through a DpsWebViewJavascriptInterface, reach the reading service through a ReadingApiMediator,
 * and its touches go to its gesture listeners.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
	/**
	 * The name under which the bridge scripts find the JavaScript interface.
	 */
	public static final String JAVASCRIPT_INTERFACE_NAME = "dpsWebView";

	@Inject WebViewUtils _webViewUtils;

	protected final List<OnGestureListener> _gestureListeners = new ArrayList<OnGestureListener>();
	private final GestureDetector _gestureDetector;

	public DpsAbstractWebView(Context context, String webOverlayId)
	{
		super(context);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_webViewUtils.applyViewerConfig(this);
		setWebViewClient(new DpsWebViewClient());
		setWebChromeClient(new DpsWebChromeClient());
		addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), JAVASCRIPT_INTERFACE_NAME);
		addJavascriptInterface(new ReadingApiMediator(this), ReadingApiMediator.JAVASCRIPT_INTERFACE_NAME);
		_gestureListeners.add(new DpsWebViewGestureListener(this));
		_gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				boolean handled = false;
				for (OnGestureListener listener : _gestureListeners)
				{
					handled |= listener.onDown(e);
				}
				return handled;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				boolean handled = false;
				for (OnGestureListener listener : _gestureListeners)
				{
					handled |= listener.onSingleTapConfirmed(e);
				}
				return handled;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				OnGestureListener.Vector2D scroll = new OnGestureListener.Vector2D((int) distanceX, (int) distanceY);
				for (OnGestureListener listener : _gestureListeners)
				{
					scroll = listener.allowScroll(scroll);
				}
				return scroll.x == 0 && scroll.y == 0;
			}
		});
	}

	/**
	 * A gesture that a listener takes is not handed to the page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return _gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
	}

	/**
	 * Called by DpsWebViewClient once a page and its scripts are loaded.
	 */
	public abstract void onPageFinished();

	/**
	 * Starts loading the content; false when there is none to load.
	 */
	public abstract boolean loadContent();

	public abstract boolean isUserInteractionEnabled();

	/**
	 * While a touch that started on the page goes on, the views around do not take it over.
	 */
	@Override
	public void onJSEvent(String eventType, int x, int y, int screenX, int screenY, boolean touchStartedOnWebView)
	{
		DpsLog.v(DpsLogCategory.WEBVIEW, "JS event %s at [%d, %d], started on web view: %s", eventType, x, y, touchStartedOnWebView);
		if (getParent() != null)
		{
			getParent().requestDisallowInterceptTouchEvent(touchStartedOnWebView && !"touchend".equals(eventType));
		}
	}

	@Override
	public boolean canScroll(int deltaX, int deltaY, int x, int y)
	{
		return canScrollHorizontally(deltaX) || canScrollVertically(deltaY);
	}
}
