/*
 * Declares get/set accessor pairs that link a damage record to one Zone, one DamageDetails and a
 * list of Picture objects, keyed by a boxed Integer id.
 */
package io.realm;

import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;

public interface com_brivimex_receptionapp_data_model_DamageRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public Zone realmGet$damageZone();
    public void realmSet$damageZone(Zone value);
    public DamageDetails realmGet$damageDetail();
    public void realmSet$damageDetail(DamageDetails value);
    /**
     * A RealmList lets one damage hold any number of pictures.
     */
    public RealmList<Picture> realmGet$damagePictures();
    public void realmSet$damagePictures(RealmList<Picture> value);
}
