/*
 * Holds the folio being read and its current article, guarded by the instance lock. Changing the
 * folio clears the article and dispatches the old and new folio. Setting the article dispatches
 * nothing.
 */
package com.ixvevo.android.vauxhall.folioview.model;

import com.ixvevo.android.vauxhall.model.Article;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.signal.ChangeSignalMessage;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read and its current article.
 */
@Singleton
public class FolioViewModel
{
	private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;

	private Folio _currentFolio = null;
	private Article _currentArticle = null;

	@Inject
	public FolioViewModel(SignalFactory signalFactory)
	{
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public synchronized Folio getCurrentFolio()
	{
		return _currentFolio;
	}

	/**
	 * A new current folio has no current article yet; the change is dispatched with the old and
	 * the new folio.
	 */
	public void setCurrentFolio(Folio folio)
	{
		Folio oldFolio;
		synchronized (this)
		{
			oldFolio = _currentFolio;
			// Compared by reference. Setting the same folio again returns early, keeping the
			// article and dispatching nothing.
			if (oldFolio == folio)
			{
				return;
			}
			_currentFolio = folio;
			_currentArticle = null;
		}
		// Dispatched outside the lock, so handlers can call back into this model.
		_currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(oldFolio, folio));
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal()
	{
		return _currentFolioChangedSignal;
	}

	public synchronized Article getCurrentArticle()
	{
		return _currentArticle;
	}

	public synchronized void setCurrentArticle(Article article)
	{
		// Nothing checks that the article belongs to the current folio.
		_currentArticle = article;
	}
}
