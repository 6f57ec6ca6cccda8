/*
 * Inflates a layout that holds a web view, gives the web view the viewer's settings and an in-app
 * client, and loads the data URI of the hosting activity's intent.
 */
package com.ixvevo.android.vauxhall.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.R;
import com.ixvevo.android.vauxhall.web.WebViewUtils;

import javax.inject.Inject;

/**
 * Shows the URL its activity was started with, and keeps following links inside.
 */
public class InAppBrowserFragment extends Fragment
{
	@Inject WebViewUtils _webViewUtils;

	public InAppBrowserFragment()
	{
		// Injection runs in the constructor so that _webViewUtils is set before onCreateView uses
		// it.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_in_app_browser, container, false);
		WebView webView = (WebView) view.findViewById(R.id.in_app_browser_web_view);
		_webViewUtils.applyViewerConfig(webView);
		webView.setWebViewClient(new InAppBrowserClient());
		// The URL is the intent's data, so the hosting activity has to be started with data.
		webView.loadUrl(getActivity().getIntent().getDataString());
		return view;
	}
}
