package com.ixvevo.android.vauxhall.instantviewing;

/** This class contains the response the content provider gives to the request "is there an Instant
 * Viewing Folio and what is the folio location for that?"
 * The values are bundled up so that they can be returned to the caller.
 */
public class ContentProviderLocationReponse
{
    private boolean _isInstantViewable = false;
    private String _folioLocation;
    private String _assetBase;

    public ContentProviderLocationReponse()
    {

    }

    public void setInstantViewable(boolean isInstantViewable)
    {
        _isInstantViewable = isInstantViewable;
    }
    public boolean getInstantViewable()
    {
        return _isInstantViewable;
    }

    /** Set and calculate the assetbase from the title.folio file location
     */
    public void setFolioLocation(String folioLocation)
    {
        _folioLocation = folioLocation;
        // Must follow the assignment, since calcAssetBase reads _folioLocation.
        calcAssetBase();
    }

    /** Get the asset base - that is the prefix on which all assets for this
     * instant viewing folio are based
     */
    public String getAssetBase()
    {
        return _assetBase;
    }

    /** Calculate the asset base based on the input folio location (which points to a title.folio file)
     */
    private void calcAssetBase()
    {
        // Drops the last path segment and rejoins the rest without a trailing slash, e.g.
        // "issues/42/title.folio" gives "issues/42". A leading slash is kept, "/a/title.folio"
        // gives "/a". A location with no slash gives "". A null location throws
        // NullPointerException.
        String [] parts = _folioLocation.split("/");
        int len = parts.length;
        String assetBase = "";
        for (int i = 0; i < len - 1; i++)
        {
            assetBase += parts[i];
            // if this is the last part, don't add a slash
            if (i < len - 2)
            {
                assetBase += "/";
            }
        }
        _assetBase = assetBase;
    }

}
