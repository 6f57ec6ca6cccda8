/*
 * A library issue whose annotated fields ORMLite stores. ORMLite loads it through the no-argument
 * constructor, and code builds it with the public one. updateWith copies another folio's stored
 * fields over these one at a time and records a PropertyChange for each field that differs. The
 * whole list then goes out in one dispatch on the changed signal. The article map and the current
 * operation are not stored, and updateWith leaves them alone.
 */
package com.ixvevo.android.vauxhall.model;

import com.google.common.base.Objects;
import com.ixvevo.android.vauxhall.library.operation.Operation;
import com.ixvevo.android.vauxhall.signal.Signal;
import com.ixvevo.android.vauxhall.signal.SignalFactory;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A publication issue in the library. Each change of its stored fields through updateWith is
 * dispatched on its changed signal.
 */
@DatabaseTable(tableName = "folio")
public class Folio
{
	@DatabaseField(id = true)
	private String _id;
	@DatabaseField
	private String _magazineTitle;
	@DatabaseField
	private String _folioNumber;
	@DatabaseField
	private String _productId;
	@DatabaseField
	private Date _date;
	@DatabaseField
	private String _price;
	@DatabaseField
	private String _entitlementType;
	@DatabaseField
	private boolean _free;
	@DatabaseField
	private boolean _viewable;
	@DatabaseField
	private boolean _stage;
	@DatabaseField
	private String _assetBase;

	private Operation<?> _currentStateChangingOperation = null;
	/**
	 * Insertion order is kept. getArticles hands out this live map, so changes made through it
	 * show up here.
	 */
	private final Map<String, Article> _articles = new LinkedHashMap<String, Article>();
	/**
	 * Made with new rather than through SignalFactory. Its handlers run on whatever thread calls
	 * updateWith.
	 */
	private final SignalFactory.SignalImpl<List<PropertyChange<Folio>>> _changedSignal = new SignalFactory.SignalImpl<List<PropertyChange<Folio>>>();

	/**
	 * ORMLite needs a no-argument constructor so it can fill the stored fields by reflection.
	 */
	Folio()
	{
	}

	public Folio(String id, String magazineTitle, String folioNumber, String productId, Date date, String price, String entitlementType, boolean free, boolean viewable, boolean stage)
	{
		_id = id;
		_magazineTitle = magazineTitle;
		_folioNumber = folioNumber;
		_productId = productId;
		_date = date;
		_price = price;
		_entitlementType = entitlementType;
		_free = free;
		_viewable = viewable;
		_stage = stage;
	}

	/**
	 * Takes the stored fields of the other folio; the changed signal carries the fields that
	 * differed, and is not dispatched when none did.
	 */
	public void updateWith(Folio other)
	{
		// For example, if only price differs, going from "1.99" to "2.99", the list ends up
		// holding one change named price, and the signal fires once with it.
		List<PropertyChange<Folio>> changes = new ArrayList<PropertyChange<Folio>>();
		_magazineTitle = change(changes, "magazineTitle", _magazineTitle, other._magazineTitle);
		_folioNumber = change(changes, "folioNumber", _folioNumber, other._folioNumber);
		_productId = change(changes, "productId", _productId, other._productId);
		_date = change(changes, "date", _date, other._date);
		_price = change(changes, "price", _price, other._price);
		_entitlementType = change(changes, "entitlementType", _entitlementType, other._entitlementType);
		// Booleans are boxed on the way into change and unboxed on return. Equal values add no
		// entry.
		_free = change(changes, "free", _free, other._free);
		_viewable = change(changes, "viewable", _viewable, other._viewable);
		_stage = change(changes, "stage", _stage, other._stage);
		// assetBase is copied as well, so a null stored asset base replaces one set through
		// setAssetBase and is recorded as a change.
		_assetBase = change(changes, "assetBase", _assetBase, other._assetBase);
		if (!changes.isEmpty())
		{
			_changedSignal.dispatch(changes);
		}
	}

	/**
	 * Objects.equal counts two nulls as equal. The new value is returned either way, so the caller
	 * assigns every field whether or not it changed.
	 */
	private <T> T change(List<PropertyChange<Folio>> changes, String propertyName, T oldValue, T newValue)
	{
		if (!Objects.equal(oldValue, newValue))
		{
			changes.add(new PropertyChange<Folio>(propertyName, oldValue, newValue));
		}
		return newValue;
	}

	public Signal<List<PropertyChange<Folio>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public String getId()
	{
		return _id;
	}

	public String getMagazineTitle()
	{
		return _magazineTitle;
	}

	public String getFolioNumber()
	{
		return _folioNumber;
	}

	public String getProductId()
	{
		return _productId;
	}

	public Date getDate()
	{
		return _date;
	}

	public String getPrice()
	{
		return _price;
	}

	public String getEntitlementType()
	{
		return _entitlementType;
	}

	public boolean isFree()
	{
		return _free;
	}

	public boolean isViewable()
	{
		return _viewable;
	}

	public boolean isStage()
	{
		return _stage;
	}

	/**
	 * The URL that the paths of the folio's assets are relative to.
	 */
	public String getAssetBase()
	{
		return _assetBase;
	}

	/**
	 * This setter dispatches no change signal.
	 */
	public void setAssetBase(String assetBase)
	{
		_assetBase = assetBase;
	}

	public Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	/**
	 * The folio's articles by id.
	 */
	public Map<String, Article> getArticles()
	{
		return _articles;
	}
}
