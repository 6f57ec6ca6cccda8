package com.ixvevo.android.vauxhall.folioview.controller;

import android.content.Intent;
import android.net.Uri;

import com.ixvevo.android.vauxhall.InAppBrowserActivity;
import com.ixvevo.android.vauxhall.MainApplication;
import com.ixvevo.android.vauxhall.debug.log.DpsLog;
import com.ixvevo.android.vauxhall.debug.log.DpsLogCategory;
import com.ixvevo.android.vauxhall.folioview.model.FolioViewModel;
import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.utils.ExternalIntentHandler;
import com.ixvevo.android.vauxhall.utils.UriUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the links of folio content: navto://article#anchor within the current folio,
 * goto://folio to another folio of the library, and other URIs in the in-app browser or another
 * app.
 */
@Singleton
public class NavigationController
{
	private final FolioViewModel _folioViewModel;
	private final LibraryModel _libraryModel;
	private final ExternalIntentHandler _externalIntentHandler;

	@Inject
	public NavigationController(FolioViewModel folioViewModel, LibraryModel libraryModel, ExternalIntentHandler externalIntentHandler)
	{
		_folioViewModel = folioViewModel;
		_libraryModel = libraryModel;
		_externalIntentHandler = externalIntentHandler;
	}

	/**
	 * Makes the named article of the current folio current, at the URI's fragment if it has one.
	 */
	public void handleNavToUri(Uri uri)
	{
		Folio folio = _folioViewModel.getCurrentFolio();
		Article article = folio == null ? null : folio.getArticles().get(uri.getHost());
		if (article == null)
		{
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No article for %s", uri);
			return;
		}
		article.setNamedAnchor(uri.getFragment());
		_folioViewModel.setCurrentArticle(article);
	}

	/**
	 * Makes the named folio of the library current.
	 */
	public void handleGoToUri(Uri uri)
	{
		Folio folio = _libraryModel.getFolios().get(uri.getHost());
		if (folio == null)
		{
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No folio for %s", uri);
			return;
		}
		_folioViewModel.setCurrentFolio(folio);
	}

	/**
	 * Web and file URIs open in the in-app browser when asked to, every other URI in the app
	 * that views it.
	 */
	public void handleUri(Uri uri, boolean openInApp)
	{
		if (openInApp && (UriUtils.isHttpUri(uri) || UriUtils.isFileUri(uri)))
		{
			Intent intent = new Intent(MainApplication.getAppContext(), InAppBrowserActivity.class);
			intent.setData(uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainApplication.getAppContext().startActivity(intent);
		}
		else if (!_externalIntentHandler.handleUriWithAnalytics(uri, null, null))
		{
			DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No activity for %s", uri);
		}
	}
}
