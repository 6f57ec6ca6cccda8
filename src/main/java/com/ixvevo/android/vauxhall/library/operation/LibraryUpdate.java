package com.ixvevo.android.vauxhall.library.operation;

import com.ixvevo.android.vauxhall.library.model.LibraryModel;
import com.ixvevo.android.vauxhall.model.Folio;
import com.ixvevo.android.vauxhall.persistence.PersistenceManager;
import com.ixvevo.android.vauxhall.signal.collection.SignalingMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Brings the library model's folios in line with the stored ones: new folios are added, known
 * ones take the stored values, and folios no longer stored are removed.
 */
public class LibraryUpdate extends Operation<Void>
{
	@Inject PersistenceManager _persistenceManager;

	private final LibraryModel _libraryModel;

	public LibraryUpdate(LibraryModel libraryModel)
	{
		super(false);
		_libraryModel = libraryModel;
		setOwner(libraryModel);
	}

	@Override
	public void doWork() throws Exception
	{
		Map<String, Folio> stored = new HashMap<String, Folio>();
		for (Folio folio : _persistenceManager.getDao(Folio.class).queryForAll())
		{
			stored.put(folio.getId(), folio);
		}

		SignalingMap<String, Folio> folios = _libraryModel.getFolios();
		for (String id : new ArrayList<String>(folios.keySet()))
		{
			if (!stored.containsKey(id))
			{
				folios.remove(id);
			}
		}
		for (Folio folio : stored.values())
		{
			Folio known = folios.get(folio.getId());
			if (known == null)
			{
				folios.put(folio.getId(), folio);
			}
			else
			{
				known.updateWith(folio);
			}
		}
	}
}
