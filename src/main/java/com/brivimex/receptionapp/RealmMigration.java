/*
 * Upgrades the app's on-device Realm database, whatever schema version it was written with,
 * through every step up to version 30. `migrate` is a chain of `if` blocks on `oldVersion`, one
 * per version. Each block changes the schema and then increments the local counter, so a single
 * call can run several blocks in order. From version 17 on, each step is a private `migrateXtoY`
 * helper. The helpers get the shared `RealmSchema`, plus the `DynamicRealm` when rows must be
 * created. Besides adding fields and tables, some steps move data (relinking `Rental` to its own
 * `CourtesyCar` table, building `Insurer` and `Country` rows) and some wipe stored objects
 * outright.
 */
package com.brivimex.receptionapp;

import com.brivimex.receptionapp.data.model.Countries;
import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.CustomField;
import com.brivimex.receptionapp.data.model.CustomFieldSet;
import com.brivimex.receptionapp.data.model.CustomFieldType;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Zone;
import com.brivimex.receptionapp.utils.RealmUtils;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.Date;

/**
 * Realm calls `migrate` when the schema version stored in the file is older than the one the app
 * is configured with. All changes run inside that one migration transaction.
 */
public class RealmMigration implements io.realm.RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The schema object is fetched once and mutated in place. A table created in an early
        // block, such as `CourtesyCar` in step 0, is therefore visible to later blocks that extend
        // it (steps 5 and 10).
        RealmSchema schema = realm.getSchema();

        // Migrate from version 0: move CourtesyCar into its own table and relink Rental to it
        if (oldVersion == 0) {
            // These existing tables are looked up only to serve as link targets for the new
            // `CourtesyCar` table's `make`, `model` and `options` fields.
            RealmObjectSchema checkItemSchema = schema.get("CheckItem");
            RealmObjectSchema makeSchema = schema.get("Make");
            RealmObjectSchema modelSchema = schema.get("Model");

            // Create CourtesyCar model and its fields
            RealmObjectSchema courtesyCarSchema = !schema.contains("CourtesyCar") ? schema.create("CourtesyCar")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("locationId", Integer.class)
                    .addRealmObjectField("make", makeSchema)
                    .addRealmObjectField("model", modelSchema)
                    .addField("vin", String.class)
                    .addField("type", String.class)
                    .addField("licensePlate", String.class)
                    .addField("modelYear", Integer.class)
                    .addField("colour", String.class)
                    .addField("colourCode", String.class)
                    .addField("fuelType", String.class)
                    .addField("greenCardNr", String.class)
                    .addField("greenCardDate", Date.class)
                    .addField("damage", String.class)
                    .addField("fullName", String.class)
                    .addRealmListField("options", checkItemSchema)
                    .addField("licensePlatePlain", String.class)
                    .addField("active", boolean.class)
                    .addField("mileage", String.class)
                    .addField("fuelLevel", String.class)
                    .addField("fuelLevelExact", String.class)
                    .addField("fuelCapacity", String.class) : null;

            // Rentals are relinked through a temporary field, so the old `courtesyCar` link stays
            // readable while every rental is transformed. Only after the transform is the old
            // field removed and the temporary one renamed to take its name.
            if (!schema.get("Rental").hasField("courtesyCar_temp")) {
                RealmObjectSchema rentalSchema = schema.get("Rental").addRealmObjectField("courtesyCar_temp", courtesyCarSchema);

                // Copy the existing CourtesyCar
                rentalSchema.transform(objRental -> {
                    // Rentals with no old car are skipped, so their `courtesyCar_temp` stays null
                    // and they end the step with a null `courtesyCar`.
                    DynamicRealmObject objCourtesyCar = objRental.getObject("courtesyCar");

                    if (objCourtesyCar != null) {
                        // Every field is copied by hand from the old object into a new
                        // `CourtesyCar` row. The catch branch handles a car that several rentals
                        // share.
                        try {
                            // Add a new CourtesyCar instance
                            DynamicRealmObject obj2CourtesyCar = (DynamicRealmObject) realm.createObject("CourtesyCar", objCourtesyCar.getInt("id"));
                            obj2CourtesyCar.setInt("locationId", objCourtesyCar.getInt("locationId"));

                            // Make and model are not copied. The new car links to the same `Make`
                            // and `Model` objects as the old one.
                            DynamicRealmObject obj2Make = objCourtesyCar.getObject("make");
                            DynamicRealmObject obj2Model = objCourtesyCar.getObject("model");

                            obj2CourtesyCar.setObject("make", obj2Make);
                            obj2CourtesyCar.setObject("model", obj2Model);

                            // `fullName` is derived only when both links exist. For example, make
                            // name "X" and model name "Y" give "X Y". If either link is missing,
                            // the field stays null.
                            String fullName = null;
                            if (obj2Make != null && obj2Model != null) {
                                fullName = obj2Make.getString("name") + " " + obj2Model.getString("name");
                            }

                            obj2CourtesyCar.setString("fullName", fullName);

                            obj2CourtesyCar.setString("vin", objCourtesyCar.getString("vin"));
                            obj2CourtesyCar.setString("type", objCourtesyCar.getString("type"));
                            obj2CourtesyCar.setString("licensePlate", objCourtesyCar.getString("licensePlate"));
                            obj2CourtesyCar.setInt("modelYear", objCourtesyCar.getInt("modelYear"));
                            obj2CourtesyCar.setString("colour", objCourtesyCar.getString("colour"));
                            obj2CourtesyCar.setString("colourCode", objCourtesyCar.getString("colourCode"));
                            obj2CourtesyCar.setString("fuelType", objCourtesyCar.getString("fuelType"));
                            obj2CourtesyCar.setString("greenCardNr", objCourtesyCar.getString("greenCardNr"));

                            // Null-safe date set
                            Date greenCardDate = objCourtesyCar.getDate("greenCardDate");
                            obj2CourtesyCar.setDate("greenCardDate", greenCardDate);

                            obj2CourtesyCar.setString("damage", objCourtesyCar.getString("damage"));
                            // The options list gets the same `CheckItem` objects appended, so old
                            // and new car share them rather than holding copies.
                            obj2CourtesyCar.getList("options").addAll(objCourtesyCar.getList("options"));

                            obj2CourtesyCar.setString("licensePlatePlain", objCourtesyCar.getString("licensePlatePlain"));
                            obj2CourtesyCar.setBoolean("active", objCourtesyCar.getBoolean("active"));
                            obj2CourtesyCar.setString("mileage", objCourtesyCar.getString("mileage"));
                            obj2CourtesyCar.setString("fuelLevel", objCourtesyCar.getString("fuelLevel"));
                            obj2CourtesyCar.setString("fuelLevelExact", objCourtesyCar.getString("fuelLevelExact"));
                            obj2CourtesyCar.setString("fuelCapacity", objCourtesyCar.getString("fuelCapacity"));

                            // Delete the old object if no other rental or file links to it
                            if (realm.where("Rental").equalTo("courtesyCar.id", objCourtesyCar.getInt("id")).findAll().size() == 1L &&
                                    realm.where("File").equalTo("vehicle.id", objCourtesyCar.getInt("id")).findAll().size() == 0L) {
                                // The old `courtesyCar` field still exists during the transform,
                                // so a count of exactly 1 means only the rental being processed
                                // links to this object. The object is also kept while any `File`
                                // reaches it through `vehicle`.
                                objCourtesyCar.deleteFromRealm();
                            }

                            // Set newly inserted to proxy-field
                            objRental.set("courtesyCar_temp", obj2CourtesyCar);
                        } catch (RealmPrimaryKeyConstraintException e) {
                            // Duplicate ID, courtesy car already exists
                            DynamicRealmObject obj2CourtesyCar = realm.where("CourtesyCar").equalTo("id", objCourtesyCar.getInt("id")).findFirst();
                            // For a shared car, rentals already moved to the new car are
                            // subtracted from those still on the old one. Example: two rentals
                            // link car 7 and no `File` does. At the second rental, 2 rentals link
                            // `courtesyCar` and 1 already links `courtesyCar_temp`, so 2 − 1 = 1
                            // and the old object is deleted.
                            if (realm.where("Rental").equalTo("courtesyCar.id", objCourtesyCar.getInt("id")).findAll().size()
                                    - realm.where("Rental").equalTo("courtesyCar_temp.id", objCourtesyCar.getInt("id")).findAll().size() == 1L &&
                                    realm.where("File").equalTo("vehicle.id", objCourtesyCar.getInt("id")).findAll().size() == 0L) {
                                // Delete old object as it will never be linked again.
                                objCourtesyCar.deleteFromRealm();
                            }

                            // Set existing to proxy-field
                            objRental.set("courtesyCar_temp", obj2CourtesyCar);
                        }
                    }
                });

                // Remove old field and rename proxy-field
                rentalSchema.removeField("courtesyCar").renameField("courtesyCar_temp", "courtesyCar");
            }

            // Bumping the local counter lets the version-1 block run next in this same call, so an
            // old file walks forward through the following blocks in order.
            oldVersion++;
        }

        // Migrate from version 1: copy dateIn into the new dateInIntermediate field of File
        if (oldVersion == 1) {
            // The `hasField` guard keeps a repeated run from adding the field twice.
            if (!schema.get("File").hasField("dateInIntermediate")) {
                schema.get("File")
                        .addField("dateInIntermediate", Date.class)
                        .transform(obj -> {
                            // Only non-null dates are copied. Files with no `dateIn` keep a null
                            // `dateInIntermediate`.
                            if (!obj.isNull("dateIn")) {
                                obj.setDate("dateInIntermediate", obj.getDate("dateIn"));
                            }
                        });
            }

            oldVersion++;
        }

        // Migrate from version 2: add sent field to Picture model and extra Person, Vehicle and Config fields
        if (oldVersion == 2) {
            // Primitive `boolean` fields are non-nullable, so existing pictures get the type's
            // default, false.
            if (!schema.get("Picture").hasField("sent")) {
                schema.get("Picture").addField("sent", boolean.class);
            }

            // If any one of the four `Person` fields is missing, all four are added in a single
            // chain.
            if (!schema.get("Person").hasField("legalPersonality") || !schema.get("Person").hasField("businessNr")
                    || !schema.get("Person").hasField("eligiblenumber") || !schema.get("Person").hasField("vatLiable")) {
                schema.get("Person")
                        .addField("legalPersonality", String.class)
                        .addField("businessNr", String.class)
                        .addField("eligiblenumber", String.class)
                        .addField("vatLiable", boolean.class);
            }

            // The boxed `Double` makes the column nullable, so existing vehicles start with null.
            if (!schema.get("Vehicle").hasField("vatDeductability")) {
                schema.get("Vehicle")
                        .addField("vatDeductability", Double.class);
            }

            if (!schema.get("Config").hasField("empty")) {
                schema.get("Config").addField("empty", boolean.class);
            }

            oldVersion++;
        }

        // Migrate from version 3: add Optional License document id to Person and Order number to File
        if (oldVersion == 3) {
            // The boxed `Integer` keeps this optional id nullable, so existing persons have none.
            if (!schema.get("Person").hasField("licenseDocId")) {
                schema.get("Person").addField("licenseDocId", Integer.class);
            }

            if (!schema.get("File").hasField("orderNr")) {
                schema.get("File").addField("orderNr", String.class);
            }

            oldVersion++;
        }

        // Migrate from version 4: add Rental reference and ZPlate flag
        if (oldVersion == 4) {
            // The guard checks only `reference`. `isZPlate` is added alongside it under the same
            // condition.
            if (!schema.get("Rental").hasField("reference")) {
                schema.get("Rental")
                        .addField("reference", String.class)
                        .addField("isZPlate", boolean.class);
            }

            oldVersion++;
        }

        // Migrate from version 5: add CourtesyCar rental possibilities, and do some small prep
        if (oldVersion == 5) {
            // Picture sending flag and owner ids
            if (!schema.get("Picture").hasField("mayBeSent") || !schema.get("Picture").hasField("fileId")
                    || !schema.get("Picture").hasField("rentalId") || !schema.get("Picture").hasField("personId")) {
                // Boxed `Integer` owner ids are nullable, so a picture can belong to a file, a
                // rental or a person with the other ids left empty.
                schema.get("Picture")
                        .addField("mayBeSent", boolean.class)
                        .addField("fileId", Integer.class)
                        .addField("rentalId", Integer.class)
                        .addField("personId", Integer.class);
            }

            // CourtesyCar availability
            if (!schema.get("CourtesyCar").hasField("from") || !schema.get("CourtesyCar").hasField("to")
                    || !schema.get("CourtesyCar").hasField("rentalStartable")) {
                // `rentalStartable` uses boxed `Boolean`, so unlike the primitive `active` it can
                // hold null.
                schema.get("CourtesyCar")
                        .addField("from", Date.class)
                        .addField("to", Date.class)
                        .addField("rentalStartable", Boolean.class);
            }

            // Document confirmation
            if (!schema.get("Rental").hasField("documentConfirmed")) {
                schema.get("Rental")
                        .addField("documentConfirmed", Boolean.class);
            }

            // `receptionCheckListId` is gated by the `documentConfirmed` check and is added only
            // together with it.
            if (!schema.get("File").hasField("documentConfirmed")) {
                schema.get("File")
                        .addField("documentConfirmed", Boolean.class)
                        .addField("receptionCheckListId", Integer.class);
            }

            // CheckListLine:
            RealmObjectSchema checkListLineSchema = !schema.contains("CheckListLine") ? schema.create("CheckListLine")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("checkListId", Integer.class)
                    .addField("type", String.class)
                    .addField("name", String.class)
                    .addField("nameEn", String.class)
                    .addField("nameNl", String.class)
                    .addField("nameFr", String.class)
                    .addField("nameDe", String.class)
                    .addField("namePl", String.class)
                    .addField("nameEs", String.class)
                    .addField("nameIt", String.class) : null;

            // CheckListLineFile:
            RealmObjectSchema checkListLineFileSchema = !schema.contains("CheckListLineFile") ? schema.create("CheckListLineFile")
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("fileId", Integer.class)
                    .addField("checkListLineId", Integer.class)
                    .addField("userId", Integer.class)
                    .addField("value", String.class)
                    .addField("active", Boolean.class)
                    .addField("checked", Boolean.class)
                    .addField("usage", String.class) : null;

            // CheckItemFile glue:
            if (!schema.contains("CheckItemFile")) {
                // `CheckItemFile` joins one `CheckListLine` and one `CheckListLineFile` through
                // links to the two schemas built just above, and records the owning `fileId`.
                schema.create("CheckItemFile")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("checkListLine", checkListLineSchema)
                        .addRealmObjectField("checkListLineFile", checkListLineFileSchema)
                        .addField("fileId", Integer.class);
            }

            oldVersion++;
        }

        // Migrate from version 6: add PictureStepAnswer, and some other small prep
        if (oldVersion == 6) {
            // Add province field to Person as well
            if (!schema.get("Person").hasField("province")) {
                schema.get("Person")
                        .addField("province", String.class);
            }

            if (!schema.contains("PictureStep")) {
                // `PictureStep` holds only localized location labels. Answers refer to it by the
                // plain integer `pictureStepId`, not by a link.
                schema.create("PictureStep")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addField("locationEn", String.class)
                        .addField("locationFr", String.class)
                        .addField("locationNl", String.class)
                        .addField("locationEs", String.class)
                        .addField("locationPl", String.class)
                        .addField("locationDe", String.class);
            }

            // PictureStepAnswer
            RealmObjectSchema picture = schema.get("Picture");
            // A handle to `PictureStepAnswer` is needed whether it is created now or already
            // exists, because both `File` and `Rental` get list fields of it below.
            RealmObjectSchema pictureStepAnswerSchema;
            if (!schema.contains("PictureStepAnswer")) {
                pictureStepAnswerSchema = schema.create("PictureStepAnswer")
                        .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("picture", picture)
                        .addField("pictureStepId", Integer.class);
            } else {
                pictureStepAnswerSchema = schema.get("PictureStepAnswer");
            }

            // add extra fields to File
            RealmObjectSchema damage = schema.get("Damage");
            // If any of the six `File` fields is missing, all six are added together.
            if (!schema.get("File").hasField("repairCreatorId") || !schema.get("File").hasField("damageNotToBeRepaired")
                    || !schema.get("File").hasField("pictureLockingWheel") || !schema.get("File").hasField("pictureStepAnswers")
                    || !schema.get("File").hasField("rentalNeeded") || !schema.get("File").hasField("damagesNotRepaired")) {
                // `pictureLockingWheel` is a single link to `Picture`, while `damagesNotRepaired`
                // is a list of links to existing `Damage` objects.
                schema.get("File")
                        .addField("repairCreatorId", Integer.class)
                        .addField("damageNotToBeRepaired", String.class)
                        .addRealmObjectField("pictureLockingWheel", picture)
                        .addRealmListField("pictureStepAnswers", pictureStepAnswerSchema)
                        .addField("rentalNeeded", Boolean.class)
                        .addRealmListField("damagesNotRepaired", damage);
            }

            // add extra field to Rental
            if (!schema.get("Rental").hasField("pictureStepAnswers") || !schema.get("Rental").hasField("fileHasOtherRental")) {
                // `Rental` gets its own list of answers, separate from the one on `File`.
                // `fileHasOtherRental` is a primitive flag that defaults to false.
                schema.get("Rental")
                        .addRealmListField("pictureStepAnswers", pictureStepAnswerSchema)
                        .addField("fileHasOtherRental", boolean.class);
            }

            oldVersion++;
        }

        // Migrate from version 7: add Survey link field and personal items picture
        if (oldVersion == 7) {
            // `Picture` is fetched up front because `File.personalItems` below is a list of links
            // to it.
            RealmObjectSchema pictureSchema = schema.get("Picture");

            if (!schema.get("Survey").hasField("url")) {
                schema.get("Survey")
                        .addField("url", String.class);
            }

            // `lockingWheelNutAvailable` is a boxed `Boolean` and can stay null on existing files.
            if (!schema.get("File").hasField("lockingWheelNutAvailable") || !schema.get("File").hasField("personalItems")) {
                schema.get("File")
                        .addField("lockingWheelNutAvailable", Boolean.class)
                        .addRealmListField("personalItems", pictureSchema);
            }

            // add category number to picture
            if (!schema.get("Picture").hasField("categoryNr")) {
                // The boxed `Integer` leaves `categoryNr` null on existing pictures.
                schema.get("Picture")
                        .addField("categoryNr", Integer.class);
            }
            oldVersion++;
        }

        // Migrate from version 8: rental change primary key
        if (oldVersion == 8) {

            if (!schema.get("Rental").hasField("uniqueId")) {

                // Every object in every table is deleted first. Existing rows would all get a null
                // `uniqueId`, and a primary key cannot hold that value more than once.
                realm.deleteAll();

                // Only one primary key is allowed per table, so the old key is dropped before
                // `uniqueId` is added and promoted.
                schema.get("Rental")
                        .removePrimaryKey()
                        .addField("uniqueId", String.class)
                        .addPrimaryKey("uniqueId");

                // `Person` gets the same switch from its old key to a string `uniqueId`.
                schema.get("Person")
                        .removePrimaryKey()
                        .addField("uniqueId", String.class)
                        .addPrimaryKey("uniqueId");

                oldVersion++;
            }
        }

        // Migrate from version 9: add blockNr field
        if (oldVersion == 9) {

            if (!schema.get("File").hasField("blockNr")) {
                schema.get("File")
                        .addField("blockNr", String.class);
            }

            oldVersion++;
        }

        // Migrate from version 10: add number field to courtesy car
        if (oldVersion == 10) {

            if (!schema.get("CourtesyCar").hasField("number")) {
                schema.get("CourtesyCar")
                        .addField("number", Integer.class);
            }

            oldVersion++;
        }

        // Migrate from version 11: clear people and make id the Person primary key again
        if (oldVersion == 11) {

            // These lines undo the `Person` part of step 8. The `uniqueId` key and field are
            // dropped so `id` can become the key again.
            RealmObjectSchema schemaPerson = schema.get("Person");
            if (schemaPerson.hasField("uniqueId")) {
                schemaPerson
                        .removePrimaryKey()
                        .removeField("uniqueId");
            }

            // All persons are deleted before `id` is made the key, so duplicate or default ids in
            // old rows cannot block the new key. Links from other objects to those persons become
            // null.
            realm.where("Person").findAll().deleteAllFromRealm();

            // The `hasPrimaryKey` check avoids adding a second key when one is still present.
            if (!schemaPerson.hasPrimaryKey()) {
                schemaPerson.addPrimaryKey("id");
            }

            oldVersion++;
        }

        // Migrate from version 12: reset db
        if (oldVersion == 12) {
            // Only stored objects are removed here. The schema itself is left as it is.
            realm.deleteAll();

            oldVersion++;
        }

        // Migrate from version 13: reset db and make uniqueId the Person primary key
        if (oldVersion == 13) {

            // The database is cleared before `uniqueId` becomes the `Person` key, so no existing
            // row carries a null or duplicate value into it.
            realm.deleteAll();

            if (schema.contains("Person")) {
                schema.get("Person")
                        .removePrimaryKey()
                        .addField("uniqueId", String.class, FieldAttribute.PRIMARY_KEY);
            }

            oldVersion++;
        }

        // Migrate from version 14: clear people and make id the Person primary key again
        if (oldVersion == 14) {

            // These lines repeat step 11: drop the `uniqueId` key, delete every person, and
            // restore `id` as the primary key.
            RealmObjectSchema schemaPerson = schema.get("Person");
            if (schemaPerson.hasField("uniqueId")) {
                schemaPerson
                        .removePrimaryKey()
                        .removeField("uniqueId");
            }

            realm.where("Person").findAll().deleteAllFromRealm();

            if (!schemaPerson.hasPrimaryKey()) {
                schemaPerson.addPrimaryKey("id");
            }

            oldVersion++;
        }

        // Migrate from version 15: add CacheItem table
        if (oldVersion == 15) {
            if (!schema.contains("CacheItem")) {
                // `CacheItem` uses a primitive `long` id as its key. `key` and `data` are nullable
                // strings, while `until` is explicitly required.
                schema.createWithPrimaryKeyField("CacheItem", "id", long.class)
                        .addField("key", String.class)
                        .addField("data", String.class)
                        .addField("until", long.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        // Migrate from version 16: add insurer to File
        if (oldVersion == 16) {

            RealmObjectSchema fileSchema = schema.get("File");
            RealmObjectSchema personSchema = schema.get("Person");
            // The null checks keep this step from failing when either table is absent. The
            // `hasField` check stops a second run from adding `insurer` again.
            if (fileSchema != null && personSchema != null && !fileSchema.hasField("insurer")) {
                fileSchema.addField("insurerId", String.class);
                fileSchema.addRealmObjectField("insurer", personSchema);
            }

            oldVersion++;
        }

        if (oldVersion == 17) {
            // From here on each step is a helper. If a helper returns early because a table is
            // missing, the counter still advances.
            migrate17to18(schema, realm);

            oldVersion++;
        }

        if (oldVersion == 18) {
            migrate18to19(schema);

            oldVersion++;
        }

        if (oldVersion == 19) {
            migrate19to20(schema);

            oldVersion++;
        }

        if (oldVersion == 20) {
            migrate20to21(schema);

            oldVersion++;
        }

        if (oldVersion == 21) {
            migrate21to22(schema);

            oldVersion++;
        }

        if (oldVersion == 22) {
            migrate22to23(schema, realm);

            oldVersion++;
        }

        if (oldVersion == 23) {
            migrate23to24(schema);

            oldVersion++;
        }

        if (oldVersion == 24) {
            migrate24to25(schema);

            oldVersion++;
        }

        if (oldVersion == 25) {
            migrate25to26(schema);

            oldVersion++;
        }

        if (oldVersion == 26) {
            migrate26to27(schema);

            oldVersion++;
        }

        if (oldVersion == 27) {
            migrate27to28(schema);

            oldVersion++;
        }

        if (oldVersion == 28) {
            migrate28to29(schema);

            oldVersion++;
        }

        if (oldVersion == 29) {
            // This is the last step, so the counter is not advanced.
            migrate29to30(schema);
        }
    }

    /**
     * Replaces `File.insurer`, which linked to a `Person`, with a link to a separate `Insurer`
     * table that holds `Person`-style fields. It uses the same temporary-field swap as step 0.
     */
    private void migrate17to18(RealmSchema schema, DynamicRealm realm) {
        RealmObjectSchema fileSchema = schema.get(File.RealmColumn._TABLE);
        RealmObjectSchema picture = schema.get("Picture");
        if (fileSchema != null && picture != null) {
            RealmObjectSchema insurerSchema = schema.get(Insurer.RealmColumn._TABLE);
            RealmObjectSchema insurerColumn = insurerSchema == null ? schema
                    .create(Insurer.RealmColumn._TABLE)
                    .addField("id", Integer.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addField("lastName", String.class)
                    .addField("firstName", String.class)
                    .addField("number", String.class)
                    .addField("street", String.class)
                    .addField("address2", String.class)
                    .addField("houseNumber", String.class)
                    .addField("busNumber", String.class)
                    .addField("zipCode", String.class)
                    .addField("city", String.class)
                    .addField("province", String.class)
                    .addField("tel", String.class)
                    .addField("email", String.class)
                    .addField("mobile", String.class)
                    .addRealmObjectField("pictureLicense", picture)
                    .addField("license", String.class)
                    .addField("language", String.class)
                    .addField("country", String.class)
                    .addField("legalPersonality", String.class)
                    .addField("businessNr", String.class)
                    .addField("eligiblenumber", String.class)
                    .addField("vatLiable", boolean.class)
                    .addField("licenseDocId", Integer.class) : insurerSchema;
            // `tempInsurer` is filled for every file before the old `insurer` field is removed and
            // the temporary one renamed.
            fileSchema.addRealmObjectField("tempInsurer", insurerColumn)
                    .transform(dynamicRealmObject -> {
                        // `f2Insurer` is the `Person` the file used to link to. Files without one
                        // keep a null insurer.
                        DynamicRealmObject f2Insurer = (DynamicRealmObject) dynamicRealmObject.get("insurer");
                        if (f2Insurer != null) {
                            // An Insurer already made for another file with the same person is reused.
                            DynamicRealmObject existingInsurer = realm.where(Insurer.RealmColumn._TABLE).equalTo("id", f2Insurer.getInt("id")).findFirst();
                            // Files that linked the same person share one `Insurer` row with that
                            // person's id. Without this lookup, a second `createObject` with the
                            // same id would violate the primary key.
                            if (existingInsurer != null) {
                                dynamicRealmObject.set("tempInsurer", existingInsurer);
                                return;
                            }
                            // The new row takes the person's id as its key and is filled through
                            // the `Insurer` model constructed from the person row.
                            DynamicRealmObject insurer2Object = realm.createObject(Insurer.RealmColumn._TABLE, f2Insurer.getInt("id"));
                            dynamicRealmObject.set("tempInsurer", new Insurer(f2Insurer).copyTo(insurer2Object, realm));
                        }
                    }).removeField("insurer")
                    .renameField("tempInsurer", "insurer");
        }
    }

    /**
     * Ensures a `Country` table exists, then creates `Logistics` with links to `Country` and
     * `Personnel`, and finally links `File` to `Logistics`.
     */
    private void migrate18to19(RealmSchema schema) {
        RealmObjectSchema countrySchema = schema.get(Country.RealmColumn._TABLE);
        // Unlike earlier tables, `Country` uses primitive `int` fields, so these columns cannot
        // hold null.
        if (countrySchema == null) {
            countrySchema = schema
                    .create(Country.RealmColumn._TABLE)
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("countryCode", String.class)
                    .addField("callingCode", String.class)
                    .addField("european", boolean.class)
                    .addField("vatRate", int.class)
                    .addField("ibanLength", int.class)
                    .addField("sort", int.class)
                    .addField("active", boolean.class)
                    .addField("nameEn", String.class)
                    .addField("nameNl", String.class)
                    .addField("nameFr", String.class)
                    .addField("nameDe", String.class)
                    .addField("namePl", String.class)
                    .addField("nameIt", String.class)
                    .addField("nameEs", String.class);
        }

        RealmObjectSchema personnelSchema = schema.get("Personnel");
        // Without `Personnel` the step stops here. `Country` may still have been created, but
        // `Logistics` and the `File` link are not.
        if (personnelSchema == null) return;

        RealmObjectSchema logisticsSchema = schema.get(Logistics.RealmColumn._TABLE);
        // `Logistics` is created only when absent. Only the inbound pickup fields are defined
        // here; step 20-to-21 adds the outbound set.
        if (logisticsSchema == null) {
            logisticsSchema = schema
                    .create(Logistics.RealmColumn._TABLE)
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("appointmentTypeIn", String.class)
                    .addField("pickupDetailsIn", String.class)
                    .addField("streetIn", String.class)
                    .addField("houseNumberIn", String.class)
                    .addField("postalCodeIn", String.class)
                    .addField("cityIn", String.class)
                    .addField("stateIn", String.class)
                    .addField("countryIdIn", Integer.class)
                    .addRealmObjectField("countryIn", countrySchema)
                    .addField("contactIn", String.class)
                    .addField("contactPhoneIn", String.class)
                    .addField("remarksIn", String.class)
                    .addField("parkingIn", String.class)
                    .addField("pickupDate", Date.class)
                    .addField("personnelIdIn", Integer.class)
                    .addRealmObjectField("personnelIn", personnelSchema);
        }

        RealmObjectSchema fileSchema = schema.get(File.RealmColumn._TABLE);
        // A missing `File` table ends the step after `Logistics` has been set up.
        if (fileSchema == null) return;

        // Each file gets a single, initially null link to its logistics record.
        fileSchema.addRealmObjectField("logistics", logisticsSchema);
    }

    private void migrate19to20(RealmSchema schema) {
        RealmObjectSchema personnelSchema = schema.get(Personnel.RealmColumn._TABLE);
        // Adds a primitive flag, so every existing personnel row reads false.
        if (personnelSchema == null) return;

        personnelSchema.addField("inLogistics", boolean.class);
    }

    private void migrate20to21(RealmSchema schema) {
        RealmObjectSchema logisticsSchema = schema.get(Logistics.RealmColumn._TABLE);
        RealmObjectSchema countrySchema = schema.get(Country.RealmColumn._TABLE);
        RealmObjectSchema personnelSchema = schema.get("Personnel");
        // All three tables must exist, because the new fields include links to `Country` and
        // `Personnel`.
        if (logisticsSchema == null || countrySchema == null || personnelSchema == null) return;

        // Adds the outbound counterparts of the inbound fields, plus the departure, arrival and
        // delivery dates for both directions.
        logisticsSchema
                .addField("departedToCustomerDateIn", Date.class)
                .addField("arrivalAtRepairerIn", Date.class)
                .addField("appointmentTypeOut", String.class)
                .addField("pickupDetailsOut", String.class)
                .addField("streetOut", String.class)
                .addField("houseNumberOut", String.class)
                .addField("postalCodeOut", String.class)
                .addField("cityOut", String.class)
                .addField("stateOut", String.class)
                .addField("countryIdOut", Integer.class)
                .addRealmObjectField("countryOut", countrySchema)
                .addField("contactOut", String.class)
                .addField("contactPhoneOut", String.class)
                .addField("remarksOut", String.class)
                .addField("parkingOut", String.class)
                .addField("personnelIdOut", Integer.class)
                .addRealmObjectField("personnelOut", personnelSchema)
                .addField("departedToCustomerDateOut", Date.class)
                .addField("deliveryDate", Date.class)
                .addField("arrivalAtRepairerOut", Date.class);
    }

    private void migrate21to22(RealmSchema schema) {
        RealmObjectSchema fileSchema = schema.get(File.RealmColumn._TABLE);
        // Skips the step when `File` is absent. Otherwise it adds a nullable book-out date.
        if (fileSchema == null) return;

        fileSchema.addField("bookOutDate", Date.class);
    }

    /**
     * Replaces the string `country` code on `Person` and `Insurer` with a link to a `Country` row,
     * again through a temporary `new_country` field.
     */
    private void migrate22to23(RealmSchema schema, DynamicRealm realm) {
        RealmObjectSchema countrySchema = schema.get(Country.RealmColumn._TABLE);
        // Without a `Country` table there is nothing to link to, so neither `Person` nor `Insurer`
        // is changed.
        if (countrySchema == null) return;

        // Person
        RealmObjectSchema personSchema = schema.get(Person.RealmColumn._TABLE);
        if (personSchema != null) {
            personSchema
                    .addRealmObjectField("new_country", countrySchema)
                    .transform(obj -> {
                        // The stored code is resolved through `Countries.findByCode`. When that
                        // finds nothing, the row keeps a null `country` link.
                        Countries oldCountry = Countries.findByCode(obj.getString("country"));
                        if (oldCountry == null) return;

                        // A new `Country` row is made for every matched person, so two persons
                        // with the same code end up linked to two separate `Country` rows.
                        int id = RealmUtils.decrementId(realm, Country.RealmColumn._TABLE, "id");

                        DynamicRealmObject countryObj = realm.createObject(Country.RealmColumn._TABLE, id);
                        // Only the code and the English name come from the lookup. The other
                        // `Country` fields keep their defaults.
                        countryObj.set("countryCode", oldCountry.code);
                        countryObj.set("nameEn", oldCountry.englishName);

                        // The old string field is still readable at this point because it is
                        // removed only after the transform.
                        obj.set("new_country", countryObj);
                    })
                    .removeField("country")
                    .renameField("new_country", "country");
        }

        // Insurer
        RealmObjectSchema insurerSchema = schema.get(Insurer.RealmColumn._TABLE);
        if (insurerSchema != null) {
            insurerSchema
                    .addRealmObjectField("new_country", countrySchema)
                    .transform(obj -> {
                        // `Insurer` rows are converted the same way. An unmatched code leaves the
                        // link null.
                        Countries oldCountry = Countries.findByCode(obj.getString("country"));
                        if (oldCountry == null) return;

                        // As with `Person`, each matched insurer gets its own freshly created
                        // `Country` row.
                        int id = RealmUtils.decrementId(realm, Country.RealmColumn._TABLE, "id");

                        DynamicRealmObject countryObj = realm.createObject(Country.RealmColumn._TABLE, id);
                        countryObj.set("countryCode", oldCountry.code);
                        countryObj.set("nameEn", oldCountry.englishName);

                        obj.set("new_country", countryObj);
                    })
                    .removeField("country")
                    .renameField("new_country", "country");
        }
    }

    private void migrate23to24(RealmSchema schema) {
        RealmObjectSchema pictureSchema = schema.get(Picture.RealmColumn._TABLE);
        // Skips the step if there is no `Picture` table.
        if (pictureSchema == null) return;

        // Both older sending flags are dropped. The new `downloaded` field is added as a boxed
        // `Boolean`, and `setRequired` then makes it non-nullable.
        pictureSchema
                .removeField("mayBeSent")
                .removeField("sent")
                .addField("downloaded", Boolean.class)
                .setRequired("downloaded", true);
    }

    private void migrate24to25(RealmSchema schema) {
        // The three custom-field tables are created without existence checks. `CustomFieldType` is
        // first because `CustomField` links to it.
        RealmObjectSchema customFieldTypeSchema = schema
                .createWithPrimaryKeyField(CustomFieldType.RealmColumns._TABLE, "id", Integer.class)
                .addField("name", String.class);

        RealmObjectSchema customFieldSchema = schema
                .createWithPrimaryKeyField(CustomField.RealmColumns._TABLE, "id", Integer.class)
                .addRealmObjectField("type", customFieldTypeSchema)
                .addField("value", String.class);

        // A `CustomFieldSet` groups a list of `CustomField` objects, and each of those links to
        // its `CustomFieldType`.
        RealmObjectSchema customFieldSetSchema = schema
                .createWithPrimaryKeyField(CustomFieldSet.RealmColumns._TABLE, "id", Integer.class)
                .addRealmListField("insurerFields", customFieldSchema);

        RealmObjectSchema fileSchema = schema.get(File.RealmColumn._TABLE);
        if (fileSchema != null) {
            // Each file gets one, initially null, link to its set of custom fields.
            fileSchema.addRealmObjectField("customFields", customFieldSetSchema);
        }
    }

    private void migrate25to26(RealmSchema schema) {
        RealmObjectSchema logisticsSchema = schema.get(Logistics.RealmColumn._TABLE);
        if (logisticsSchema == null) return;

        // Adds a nullable integer to each logistics record.
        logisticsSchema
                .addField("fileLogisticsRentalTypeId", Integer.class);
    }

    private void migrate26to27(RealmSchema schema) {
        RealmObjectSchema personSchema = schema.get(Person.RealmColumn._TABLE);
        if (personSchema == null) return;

        // Adds a nullable string to each person.
        personSchema
                .addField("preferredCommunication", String.class);
    }

    private void migrate27to28(RealmSchema schema) {
        RealmObjectSchema zoneSchema = schema.get(Zone.RealmColumn._TABLE);
        if (zoneSchema == null) return;

        // Adds a nullable Italian name to each zone.
        zoneSchema.addField("nameIt", String.class);
    }

    private void migrate28to29(RealmSchema schema) {
        RealmObjectSchema zoneSchema = schema.get(Zone.RealmColumn._TABLE);
        if (zoneSchema == null) return;

        // The new field is also indexed, which speeds up equality queries on it.
        zoneSchema.addField("nameWithoutLocationIt", String.class)
                .addIndex("nameWithoutLocationIt");
    }

    private void migrate29to30(RealmSchema schema) {
        RealmObjectSchema zoneSchema = schema.get(Zone.RealmColumn._TABLE);
        if (zoneSchema == null) return;

        // Adds a nullable Italian location name to each zone.
        zoneSchema.addField("locationIt", String.class);
    }
}
