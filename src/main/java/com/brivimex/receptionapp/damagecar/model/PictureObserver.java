/*
 * Watches content changes and reports each changed Uri, tagged with the current picture type, to a
 * bound callback. bind sets both the callback and the type, and binding with NONE silences
 * forwarding while the observer stays registered. The observer is built with a null Handler, so
 * onChange runs on whichever thread delivers the notification.
 */
package com.brivimex.receptionapp.damagecar.model;

import android.database.ContentObserver;
import android.net.Uri;

public class PictureObserver extends ContentObserver{

    public static final String
        NONE = "none",
        GENERAL = "general",
        DAMAGE = "damage",
        LICENSE_FRONT = "license_front",
        LICENSE_BACK = "license_back",
        LICENSE_MERGED = "license_merged",
        MILEAGE = "mileage",
        LOCKING_WHEELKEY = "locking_wheelkey",
        TEMP_LICENSE = "tempLicense",
        TEMP = "temp",
        PERSONAL_ITEMS = "personalItems";

    /**
     * Marker for strings meant to hold one of the constants above; it declares no retention or
     * checks of its own.
     */
    public @interface PictureType{}

    public interface PictureObserverCallback{
        void onPictureTaken(Uri path, @PictureType String type);
    }

    private PictureObserverCallback callback;
    private String type;

    public PictureObserver() {
        super(null);
    }

    public void bind(PictureObserverCallback callback, @PictureType String type){
        this.callback = callback;
        this.type = type;
    }

    public void unbind(){
        this.callback = null;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // bind must have run before the first change, since type is dereferenced here; this
        // overload does not call super, so the one-argument onChange is not invoked.
        if(!type.equals(NONE))
            callback.onPictureTaken(uri, type);
    }
}
