/*
 * Shows the library as an HTML page in a WebView and exposes a native bridge object to the page's
 * JavaScript. On each resume it offers the analytics opt-in prompt when settings ask for it and
 * the user has no stored answer.
 */
package com.ixvevo.android.vauxhall;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixvevo.android.vauxhall.analytics.TrackerServiceUtils;
import com.ixvevo.android.vauxhall.configuration.SettingsService;
import com.ixvevo.android.vauxhall.jsapi.LibraryApiMediator;
import com.ixvevo.android.vauxhall.utils.AssetUtils;
import com.ixvevo.android.vauxhall.utils.PreferencesService;
import com.ixvevo.android.vauxhall.web.WebViewUtils;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {
	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;
	@Inject WebViewUtils _webViewUtils;

	/**
	 * The fragment injects itself because the framework creates it through this no-arg
	 * constructor, and retaining the instance keeps it and its fields across configuration
	 * changes.
	 */
	public HtmlLibraryFragment() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Check if the user has opted in for usage tracking.
		// If not, and if we want them to, display a dialog box.
		Boolean analyticsPromptEnabled = _settingsService.getBoolean("Analytics/ShowOptInDialog");
		// The null check must come first because unboxing a null setting would throw. The prompt
		// appears only for a true setting while the preference still reads null, so a stored
		// answer of either value suppresses it.
		if(analyticsPromptEnabled != null &&
		   analyticsPromptEnabled &&
		   _preferencesService.getBoolean(R.string.pref_analytics) == null)
			 { _trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity()); }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_htmllibrary, container, false);
		WebView webView = (WebView) view.findViewById(R.id.html_library_web_view);
		_webViewUtils.applyViewerConfig(webView);
		// The bridge is registered before loadUrl because an added interface becomes visible to
		// JavaScript only on the next page load.
		webView.addJavascriptInterface(new LibraryApiMediator(webView), "libraryApi");
		webView.loadUrl("file:///android_asset/" + AssetUtils.HTML_LIBRARY_PAGE);
		return view;
	}

}
