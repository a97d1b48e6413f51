/*
 * Fills the default Realm with fixed reference data. It first removes any Location whose id is 0,
 * then writes damage zones, languages and picture steps from hard-coded tables. seed() opens one
 * instance into the shared static field, and each helper uses it to queue its own asynchronous
 * transaction. Inside each transaction the lambda receives its own Realm parameter, which shadows
 * the static field, so the writes go through that instance while the outer catch blocks use the
 * static one. Rows carry fixed ids and are written with insertOrUpdate, so where id is the primary
 * key a rerun replaces existing rows instead of adding copies.
 */
package com.brivimex.receptionapp;

import com.brivimex.receptionapp.api.model.Location;
import com.brivimex.receptionapp.data.model.Language;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.Zone;

import io.realm.Realm;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

/**
 * All members are static and the class keeps no data of its own beyond the Realm reference, so
 * seed() can be called without creating an instance.
 */
public class RealmSeeder {

    /**
     * Shared by all helpers and set only by seed(); it starts as null, so calling a helper before
     * seed() fails with a NullPointerException. It is usable only between getDefaultInstance and
     * close in seed().
     */
    private static Realm realm;

    /**
     * The deletion is queued first, then zones, languages and picture steps. Each helper returns
     * as soon as its transaction is queued, so close() runs without waiting for any write to
     * finish.
     */
    public static void seed() {
        realm = Realm.getDefaultInstance();
        deleteDefaultLocationIfExists();
        createDamageLocations();
        createLanguages();
        createPictureSteps();

        // Closes only the instance opened above; each queued transaction writes through the Realm
        // handed to its lambda.
        realm.close();
    }

    /**
     * Writes eight PictureStep rows with ids 1 to 8, one per viewing angle.
     */
    private static void createPictureSteps() {

        try {
            realm.executeTransactionAsync(realm -> {
                // Columns are Dutch, English, French, in that order; the language tables below use
                // a different column order, so check the setters before adding a column.
                String[][] data = {
                        {"Achterzijde", "Rear", "Arrière"},
                        {"Achterzijde links", "Rear left", "Arrière gauche"},
                        {"Linkerzijde", "Left side", "Coté gauche"},
                        {"Voorzijde links", "Front left", "Avant gauche"},
                        {"Voorzijde", "Front", "Avant"},
                        {"Voorzijde rechts", "Front right", "Avant droit"},
                        {"Rechterzijde", "Right side", "Coté droit"},
                        {"Achterzijde rechts", "Rear right", "Arrière droit"},
                };

                // Ids come from row position, so inserting or reordering rows shifts the id of
                // every later step.
                for (int i = 0; i < data.length; i++) {
                    PictureStep pictureStep = new PictureStep();
                    // Worked example: the "Voorzijde" / "Front" row is at index 4 and gets id 5.
                    pictureStep.setId(i + 1);
                    pictureStep.setLocationNl(data[i][0]);
                    pictureStep.setLocationEn(data[i][1]);
                    pictureStep.setLocationFr(data[i][2]);
                    // With a fixed id per row, repeated seeding writes the same eight ids again
                    // rather than adding new ones.
                    realm.insertOrUpdate(pictureStep);
                }
            });
        } catch (IllegalStateException e) {
            // Here realm is the static field, not the lambda parameter, which is out of scope in
            // this catch.
            e.printStackTrace();
            // Guarded because cancelTransaction is only called when the instance is in a
            // transaction.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Removes the Location row with id 0, if one exists, inside its own asynchronous transaction.
     */
    private static void deleteDefaultLocationIfExists() {

        try {
            realm.executeTransactionAsync(realm -> {
                try {
                    // The query matches on the field named "id"; findFirst returns null when no
                    // row matches, so the deletion is skipped rather than failing.
                    Location defaultLocation = realm
                            .where(Location.class)
                            .equalTo("id", 0)
                            .findFirst();

                    if (defaultLocation != null) {
                        // Deleting a managed object requires an open write transaction, which
                        // executeTransactionAsync provides.
                        defaultLocation.deleteFromRealm();
                    }
                } catch (RealmPrimaryKeyConstraintException e) {
                    e.printStackTrace();
                    // Cancels the background transaction through the lambda's own Realm, so
                    // nothing from this block is committed.
                    realm.cancelTransaction();
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Writes one Language row per locale, with ids assigned 1 upward in table order.
     */
    private static void createLanguages() {

        // Columns: locale key, country code, then the display name in Dutch, French, German and
        // English. Country codes repeat across rows: "BE" appears for nl_BE, fr_BE and de_BE. Only
        // the first column differs on every row.
        String[][] data = {
                {"en_GB", "GB", "Engels - Verenigd Koninkrijk", "Anglais - Royaume-Uni", "Englisch - Vereinigtes Königreich", "English - United Kingdom"},
                {"nl_BE", "BE", "Nederlands - België", "Néerlandais - Belgique", "Niederländisch - Belgien", "Dutch - Belgium"},
                {"nl_NL", "NL", "Nederlands - Nederland", "Néerlandais - Pays-Bas", "Niederländisch - Niederlande", "Dutch - Netherlands"},
                {"fr_BE", "BE", "Frans - België", "Français - Belgique", "Französisch - Belgien", "French - Belgium"},
                {"fr_FR", "FR", "Frans - Frankrijk", "Français - France", "Französisch - Frankreich", "French - France"},
                {"fr_LU", "LU", "Frans - Luxemburg", "Français - Luxembourg", "Französisch - Luxemburg", "French - Luxembourg"},
                {"de_DE", "DE", "Duits - Duitsland", "Allemand - Allemagne", "Deutsch - Deutschland", "German - Germany"},
                {"de_BE", "BE", "Duits - België", "Allemand - Belgique", "Deutsch - Belgien", "German - Belgium"},
                {"pl_PL", "PL", "Pools - Polen", "Polonais - Pologne", "Polnisch - Polen", "Polish - Poland"},
                {"it_IT", "IT", "Italiaans - Italië", "Italian - Italy", "Italienisch - Italien", "Italian - Italy"},
                {"es_ES", "ES", "Spaans - Spanje", "Espagnol - Espagne", "Spanisch - Spanien", "Spanish - Spain"},
        };

        try {
            // The data array is built on the calling thread and captured by the lambda, which may
            // run later on another thread.
            realm.executeTransactionAsync(realm -> {
                try {
                    // The counter follows row order. For example, "nl_BE" is the second row and
                    // gets id 2, and "es_ES", the eleventh, gets id 11.
                    int id = 1;
                    for (String[] lang : data) {
                        Language language = new Language();
                        language.setId(id++);
                        language.setKey(lang[0]);
                        language.setCountryCode(lang[1]);
                        language.setValueNl(lang[2]);
                        // Column 3 is the French name and column 5 the English one; the setter
                        // order here follows the table, not the order in the key.
                        language.setValueFr(lang[3]);
                        language.setValueDe(lang[4]);
                        language.setValueEn(lang[5]);
                        // Because ids depend only on position, reordering or inserting rows moves
                        // other locales onto existing ids on the next run.
                        realm.insertOrUpdate(language);
                    }
                } catch (RealmPrimaryKeyConstraintException e) {
                    e.printStackTrace();
                    realm.cancelTransaction();
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }

    /**
     * Writes one Zone per damageable car part, each with names in four languages, the side of the
     * car it sits on, and the part name without that side.
     */
    private static void createDamageLocations() {
        // Shared English, Dutch and French location strings for the front-left rows. Other rows
        // spell their locations out in full.
        String[] FL = {"Front left", "Links voor", "Avant gauche"};
        // Columns: id, name EN/NL/FR, location EN/NL/FR, name without location EN/NL/FR, name IT, name without location IT, location IT
        String[][] data = {
                {"2","Boot","Kofferdeksel","Hayon",null,null,null,"Boot","Kofferdeksel","Hayon","Bagagliaio","Bagagliaio",null},
                {"5","Front Left Door","Deur links voor","Porte avant gauche",FL[0],FL[1],FL[2],"Door","Deur","Porte","Portiera Fronte SX","Portiera","Fronte SX"},
                {"8","Front Left Light","Licht links voor","Phare avant gauche",FL[0],FL[1],FL[2],"Light","Licht","Phare","Faro Fronte SX","Faro","Fronte SX"},
                {"11","Front Left Wheel","Wiel links voor","Roue avant gauche",FL[0],FL[1],FL[2],"Wheel","Wiel","Roue","Ruota Fronte SX","Ruota","Fronte SX"},
                {"14","Front Left Window","Ruit links voor","Vitre avant gauche",FL[0],FL[1],FL[2],"Window","Ruit","Vitre","Finestrino Fronte SX","Finestrino","Fronte SX"},
                {"17","Front Left Wing","Vleugel links voor","Aile avant gauche",FL[0],FL[1],FL[2],"Wing","Vleugel","Aile","Alettone Fronte SX","Alettone","Fronte SX"},
                {"20","Front Panel","Voorkant","Panneau avant","Front","Voorkant","Avant","Panel","Paneel","Panneau","Fiancata Fronte","Fiancata","Fronte"},
                {"23","Front Right Door","Deur rechts voor","Porte avant droite","Front right","Rechts voor","Avant droite","Door","Deur","Porte","Portiera Fronte DX","Portiera","Fronte DX"},
                {"26","Front Right Light","Licht rechts voor","Phare avant droite","Front right","Rechts voor","Avant droite","Light","Licht","Phare","Faro Fronte DX","Faro","Fronte DX"},
                {"29","Front Right Wheel","Wiel rechts voor","Roue avant droite","Front right","Rechts voor","Avant droite","Wheel","Wiel","Roue","Ruota Fronte DX","Ruota","Fronte DX"},
                {"32","Front Right Window","Ruit rechts voor","Vitre avant droite","Front right","Rechts voor","Avant droite","Window","Ruit","Vitre","Finestrino Fronte DX","Finestrino","Fronte DX"},
                {"35","Front Right Wing","Vleugel rechts voor","Aile avant droite","Front right","Rechts voor","Avant droite","Wing","Vleugel","Aile","Alettone Fronte DX","Alettone","Fronte DX"},
                {"38","Hood","Motorkap","Capot",null,null,null,"Hood","Motorkap","Capot","Cofano","Cofano",null},
                {"41","Left Mirror","Linkerspiegel","Rétroviseur gauche","Left","Links","Gauche","Mirror","Spiegel","Rétroviseur","Specchietto SX","Specchietto","SX"},
                {"44","Left Treshold","Dorpel links","Bas de caisse gauche","Left","Links","Gauche","Treshold","Dorpel","Bas de caisse","Sottoporta SX","Sottoporta","SX"},
                {"47","Rear Left C Window","Achterpaneel links (ruit)","Vitre arrière gauche C","Rear left","Links achter","Arrière gauche","C Window","Paneel (ruit)","Vitre C","Lunotto Retro SX","Lunotto","Retro SX"},
                {"50","Rear Left Door","Deur links achter","Porte arrière gauche","Rear left","Links achter","Arrière gauche","Door","Deur","Porte","Portiera Retro SX","Portiera","Retro SX"},
                {"53","Rear Left Light","Licht links achter","Feu arrière gauche","Rear left","Links achter","Arrière gauche","Light","Licht","Feu","Faro Retro SX","Faro","Retro SX"},
                {"56","Rear Left Panel","Achterpaneel links","Aile arrière gauche","Rear left","Links achter","Arrière gauche","Panel","Paneel","Panneau","Fiancata Retro SX","Fiancata","Retro SX"},
                {"59","Rear Left Wheel","Wiel links achter","Roue arrière gauche","Rear left","Links achter","Arrière gauche","Wheel","Wiel","Roue","Ruota Retro SX","Ruota","Retro SX"},
                {"62","Rear Left Window","Ruit links achter","Vitre arrière gauche","Rear left","Links achter","Arrière gauche","Window","Ruit","Vitre","Finestrino Retro SX","Finestrino","Retro SX"},
                {"65","Rear Panel","Achterpaneel","Panneau arrière","Rear","Achterkant","Arrière","Panel","Paneel","Panneau","Fiancata Retro","Fiancata","Retro"},
                {"68","Rear Right C Window","Achterpaneel rechts (ruit)","Vitre arrière droite C","Rear right","Rechts achter","Arrière droite","C Window","Paneel (ruit)","Vitre C","Lunotto Retro DX","Lunotto","Retro DX"},
                {"71","Rear Right Door","Deur rechts achter","Porte arrière droite","Rear right","Rechts achter","Arrière droite","Door","Deur","Porte","Portiera Retro DX","Portiera","Retro DX"},
                {"74","Rear Right Light","Licht rechts achter","Feu arrière droite","Rear right","Rechts achter","Arrière droite","Light","Licht","Feu","Faro Retro DX","Faro","Retro DX"},
                {"77","Rear Right Panel","Achterpaneel rechts","Panneau arrière droite","Rear right","Rechts achter","Arrière droite","Panel","Paneel","Panneau","Fiancata Retro DX","Fiancata","Retro DX"},
                {"80","Rear Right Wheel","Wiel rechts achter","Roue arrière droite","Rear right","Rechts achter","Arrière droite","Wheel","Wiel","Roue","Ruota Retro DX","Ruota","Retro DX"},
                {"83","Rear Right Window","Ruit rechts achter","Vitre arrière droite","Rear right","Rechts achter","Arrière droite","Window","Ruit","Vitre","Finestrino Retro DX","Finestrino","Retro DX"},
                {"86","Rear Window","Achterruit","Vitre arrière","Rear","Achter","Arrière","Window","Ruit","Vitre","Finestrino Retro","Finestrino","Retro"},
                {"89","Right Mirror","Rechterspiegel","Rétroviseur droit","Right","Rechts","Droit","Mirror","Spiegel","Rétroviseur","Specchietto DX","Specchietto","DX"},
                {"92","Right Treshold","Dorpel rechts","Bas de caisse droit","Right","Rechts","Droit","Treshold","Dorpel","Bas de caisse","Sottoporta DX","Sottoporta","DX"},
                {"95","Roof","Dak","Toit",null,null,null,"Roof","Dak","Toit","Tetto","Tetto",null},
                {"98","Sunroof","Open dak","Toit ouvrant",null,null,null,"Sunroof","Open dak","Toit ouvrant","Tetto apribile","Tetto apribile",null},
                {"101","Windscreen","Voorruit","Parebrise",null,"Voor",null,"Windscreen","Ruit","Parebrise","Parabrezza","Parabrezza",null},
                {"104","Extra","Extra","Extra",null,null,null,"Extra","Extra","Extra","Extra","Extra",null},
                {"107","Front Left Hubcap","Wieldop links voor","Enjoliveur avant gauche","Front left","Links voor","Avant gauche","Hubcap","Wieldop","Enjoliveur","Coprimozzo Fronte SX","Coprimozzo","Fronte SX"},
                {"110","Front Right Hubcap","Wieldop rechts voor","Enjoliveur avant droite","Front right","Rechts voor","Avant droite","Hubcap","Wieldop","Enjoliveur","Coprimozzo Fronte DX","Coprimozzo","Fronte DX"},
                {"113","Rear Left Hubcap","Wieldop links achter","Enjoliveur arrière gauche","Rear left","Links achter","Arrière gauche","Hubcap","Wieldop","Enjoliveur","Coprimozzo Retro SX","Coprimozzo","Retro SX"},
                {"116","Rear Right Hubcap","Wieldop rechts achter","Enjoliveur arrière droite","Rear right","Rechts achter","Arrière droite","Hubcap","Wieldop","Enjoliveur","Coprimozzo Retro DX","Coprimozzo","Retro DX"},
                {"119","Front Left Rim","Velg links voor","Jante avant gauche","Front left","Links voor","Avant gauche","Rim","Velg","Jante","Cerchio Fronte SX","Cerchio","Fronte SX"},
                {"122","Front Right Rim","Velg rechts voor","Jante avant droite","Front right","Rechts voor","Avant droite","Rim","Velg","Jante","Cerchio Fronte DX","Cerchio","Fronte DX"},
                {"125","Rear Left Rim","Velg links achter","Jante arrière gauche","Rear left","Links achter","Arrière gauche","Rim","Velg","Jante","Cerchio Retro SX","Cerchio","Retro SX"},
                {"128","Rear Right Rim","Velg rechts achter","Jante arrière droite","Rear right","Rechts achter","Arrière droite","Rim","Velg","Jante","Cerchio Retro DX","Cerchio","Retro DX"},
                {"131","Front Left Bumper","Bumper links voor","Pare-Chocs avant gauche","Front left","Links voor","Avant gauche","Bumper","Bumper","Pare-Chocs","Paraurti Fronte SX","Paraurti","Fronte SX"},
                {"134","Front Right Bumper","Bumper rechts voor","Pare-Chocs avant droite","Front right","Rechts voor","Avant droite","Bumper","Bumper","Pare-Chocs","Paraurti Fronte DX","Paraurti","Fronte DX"},
                {"137","Rear Left Bumper","Bumper links achter","Pare-Chocs arrière gauche","Rear left","Links achter","Arrière gauche","Bumper","Bumper","Pare-Chocs","Paraurti Retro SX","Paraurti","Retro SX"},
                {"140","Rear Right Bumper","Bumper rechts achter","Pare-Chocs arrière droite","Rear right","Rechts achter","Arrière droite","Bumper","Bumper","Pare-Chocs","Paraurti Retro DX","Paraurti","Retro DX"},
                {"143","Interior","Interieur","Intérieur",null,null,null,"Interior","Interieur","Intérieur","Interni","Interni",null}
        };

        try {
            realm.executeTransactionAsync(realm -> {
                try {
                    for (String[] dataForSingleZone : data) {
                        Zone zone = new Zone();

                        // Every id must parse as an integer. A NumberFormatException is caught by
                        // neither catch block below. Ids step by 3 from 2 to 143.
                        zone.setId(Integer.parseInt(dataForSingleZone[0]));

                        zone.setNameEn(dataForSingleZone[1]);
                        zone.setNameNl(dataForSingleZone[2]);
                        zone.setNameFr(dataForSingleZone[3]);
                        // The Italian columns sit at the end of each row (10 = name, 11 = name
                        // without location, 12 = location), not beside the other languages.
                        zone.setNameIt(dataForSingleZone[10]);

                        zone.setLocationEn(dataForSingleZone[4]);
                        zone.setLocationNl(dataForSingleZone[5]);
                        zone.setLocationFr(dataForSingleZone[6]);
                        // Location columns may be null for parts that have no side, such as
                        // "Boot", "Hood" or "Roof".
                        zone.setLocationIt(dataForSingleZone[12]);

                        // Each language's unique flag is true exactly when that language's
                        // location is null. For "Boot" all three flags are true, and for "Front
                        // Left Door" all are false. The "Windscreen" row has only a Dutch location
                        // ("Voor"), so uniqueNl is false while uniqueEn and uniqueFr are true.
                        zone.setUniqueFr(zone.getLocationFr() == null);
                        zone.setUniqueNl(zone.getLocationNl() == null);
                        zone.setUniqueEn(zone.getLocationEn() == null);

                        // These columns hold the bare part name, such as "Door" for "Front Left
                        // Door", so the same term is stored under several ids that differ only in
                        // location.
                        zone.setNameWithoutLocationEn(dataForSingleZone[7]);
                        zone.setNameWithoutLocationNl(dataForSingleZone[8]);
                        zone.setNameWithoutLocationFr(dataForSingleZone[9]);
                        zone.setNameWithoutLocationIt(dataForSingleZone[11]);

                        // Because the id is taken from the table and not from a counter,
                        // reordering these rows does not change any zone's id.
                        realm.insertOrUpdate(zone);
                    }
                } catch (RealmPrimaryKeyConstraintException e) {
                    e.printStackTrace();
                    // Cancels through the lambda's Realm, so none of the zones written so far in
                    // this transaction are committed.
                    realm.cancelTransaction();
                }
            });
        } catch (IllegalStateException e) {
            // As in the other helpers, the static field is checked and cancelled here, not the
            // background instance.
            e.printStackTrace();
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
    }
}
