/*
 * Records one damage on a vehicle as a Realm object that links the damaged zone, the damage
 * details and the pictures taken of it.
 */
package com.brivimex.receptionapp.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Damage extends RealmObject {

    @PrimaryKey
    private Integer id;

    private Zone damageZone;

    private DamageDetails damageDetail;

    private RealmList<Picture> damagePictures;


    public Damage() {
    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DamageDetails getDamageDetail() {
        return damageDetail;
    }

    public void setDamageDetail(DamageDetails damageDetail) {
        this.damageDetail = damageDetail;
    }

    /**
     * A null field yields a new empty RealmList that is not kept, so pictures added to it are
     * dropped unless they are handed to setDamagePictures.
     */
    public RealmList<Picture> getDamagePictures() {

        if (damagePictures == null) {
            return new RealmList<>();
        }

        return damagePictures;
    }

    public void setDamagePictures(RealmList<Picture> damagePictures) {
        this.damagePictures = damagePictures;
    }

    public Zone getDamageZone() {
        return damageZone;
    }

    public void setDamageZone(Zone damageZone) {
        this.damageZone = damageZone;
    }

    /**
     * Joins the details' label and the zone's text with a space; both must be set before this is
     * called.
     */
    @Override
    public String toString() {
        return damageDetail.toString() + " " + damageZone.toString();
    }
}
