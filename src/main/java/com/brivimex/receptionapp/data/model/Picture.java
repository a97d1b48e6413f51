/*
 * Describes a stored photo: its file path, an owning person or rental, a category number and
 * whether it was downloaded. An instance comes from the no-argument constructor, from an API
 * document plus the local file it was saved to, or from reading a DynamicRealmObject by column
 * name. copyTo writes in the other direction, into a DynamicRealmObject. Both directions use the
 * RealmColumn names, so a renamed field has to be renamed there as well. Equality and hash codes
 * depend only on the id.
 */
package com.brivimex.receptionapp.data.model;

import com.brivimex.receptionapp.api.model.Document;

import java.io.File;

import io.realm.DynamicRealmObject;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_brivimex_receptionapp_data_model_PictureRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Picture extends RealmObject implements com_brivimex_receptionapp_data_model_PictureRealmProxyInterface {

    /**
     * Category numbers stored in categoryNr; the document constructor always assigns
     * CAT_GENERAL_PICTURES, which is 1.
     */
    public static final int CAT_GENERAL_PICTURES = 1;
    public static final int CAT_DAMAGE_TO_REPAIR = 2;
    public static final int CAT_OTHER_DAMAGE = 3;
    public static final int CAT_VEH_DOCUMENTS = 4;
    public static final int CAT_VEH_CONDITION = 5;
    public static final int CAT_VEH_ATTRIBUTES = 6;
    /**
     * Primary key; left null by the no-argument and document constructors, and equals treats two
     * null ids as equal.
     */
    @PrimaryKey
    private Integer id;

    private String name;
    private String path;
    private String type;
    private Integer fileId;
    private Integer personId;
    private Integer rentalId;
    private Integer categoryNr;
    /**
     * The document constructor sets this to true; the no-argument constructor leaves it false, and
     * the dynamic constructor copies the stored value.
     */
    private boolean downloaded;

    public Picture() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Used if you got the picture from the api
     */
    public Picture(Document document, File file) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Takes the name and file id from the API document and the path from the local file. Type
        // is fixed to "general" and the category to 1, while id, personId and rentalId stay null.
        this.name = document.getName();
        this.path = file.getPath();
        this.type = "general";
        this.fileId = document.getFileId();
        this.categoryNr = CAT_GENERAL_PICTURES;
        this.downloaded = true;
    }

    public Picture(DynamicRealmObject dynamicRealmObject) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A null row gives a picture with every field at its default instead of throwing.
        if (dynamicRealmObject == null) {
            return;
        }
        // Each value is read by its RealmColumn name, so those names must match this class's field
        // names.
        this.id = dynamicRealmObject.getInt(RealmColumn.ID);
        this.name = dynamicRealmObject.getString(RealmColumn.NAME);
        this.path = dynamicRealmObject.getString(RealmColumn.PATH);
        this.type = dynamicRealmObject.getString(RealmColumn.TYPE);
        this.fileId = dynamicRealmObject.getInt(RealmColumn.FILE_ID);
        this.personId = dynamicRealmObject.getInt(RealmColumn.PERSON_ID);
        this.rentalId = dynamicRealmObject.getInt(RealmColumn.RENTAL_ID);
        this.categoryNr = dynamicRealmObject.getInt(RealmColumn.CATEGORY_NUMBER);
        this.downloaded = dynamicRealmObject.getBoolean(RealmColumn.DOWNLOADED);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Returns an empty string instead of null so that callers can build a File or compare strings
     * without a null check; setPath still stores a null exactly as given.
     */
    public String getPath() {
        if (realmGet$path() == null) {
            return "";
        }
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    /**
     * Uses the same null-to-empty rule as getPath.
     */
    public String getType() {
        if (realmGet$type() == null) {
            return "";
        }
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public Integer getFileId() {
        return realmGet$fileId();
    }

    public void setFileId(Integer fileId) {
        realmSet$fileId(fileId);
    }

    public Integer getPersonId() {
        return realmGet$personId();
    }

    public void setPersonId(Integer personId) {
        realmSet$personId(personId);
    }

    public Integer getRentalId() {
        return realmGet$rentalId();
    }

    public void setRentalId(Integer rentalId) {
        realmSet$rentalId(rentalId);
    }

    public Integer getCategoryNr() {
        return realmGet$categoryNr();
    }

    public void setCategoryNr(Integer categoryNr) {
        realmSet$categoryNr(categoryNr);
    }

    public boolean isDownloaded() {
        return realmGet$downloaded();
    }

    public void setDownloaded(boolean downloaded) {
        realmSet$downloaded(downloaded);
    }

    @Override
    public boolean equals(Object objects) {
        if (this == objects) return true;
        // The classes must match exactly, so an instance of a subclass never equals a Picture
        // here.
        if (objects == null || getClass() != objects.getClass()) return false;
        Picture picture = (Picture) objects;
        // Two pictures with null ids are equal, which agrees with hashCode returning 0 for a null
        // id.
        if (realmGet$id() == null) return picture.realmGet$id() == null;
        return realmGet$id().equals(picture.realmGet$id());
    }

    @Override
    public int hashCode() {
        return realmGet$id() == null ? 0 : realmGet$id().hashCode();
    }

    public DynamicRealmObject copyTo(DynamicRealmObject dynamicRealmObject) {
        // The id is copied only when the target row has none, so an existing key is kept; copying
        // id 7 onto a row that already holds 3 leaves 3.
        if (realmGet$id() != null && dynamicRealmObject.get(RealmColumn.ID) == null) {
            dynamicRealmObject.set(RealmColumn.ID, realmGet$id());
        }
        // Null fields are skipped, so when copying onto an existing row, any column for which this
        // object has no value keeps its older value.
        if (realmGet$name() != null) {
            dynamicRealmObject.set(RealmColumn.NAME, realmGet$name());
        }
        if (realmGet$path() != null) {
            dynamicRealmObject.set(RealmColumn.PATH, realmGet$path());
        }
        if (realmGet$type() != null) {
            dynamicRealmObject.set(RealmColumn.TYPE, realmGet$type());
        }
        if (realmGet$fileId() != null) {
            dynamicRealmObject.set(RealmColumn.FILE_ID, realmGet$fileId());
        }
        if (realmGet$personId() != null) {
            dynamicRealmObject.set(RealmColumn.PERSON_ID, realmGet$personId());
        }
        if (realmGet$rentalId() != null) {
            dynamicRealmObject.set(RealmColumn.RENTAL_ID, realmGet$rentalId());
        }
        if (realmGet$categoryNr() != null) {
            dynamicRealmObject.set(RealmColumn.CATEGORY_NUMBER, realmGet$categoryNr());
        }
        // downloaded is a primitive, so it is always written, including false.
        dynamicRealmObject.set(RealmColumn.DOWNLOADED, realmGet$downloaded());
        return dynamicRealmObject;
    }

    @Override
    public Integer realmGet$categoryNr() {
        return categoryNr;
    }

    @Override
    public boolean realmGet$downloaded() {
        return downloaded;
    }

    @Override
    public Integer realmGet$fileId() {
        return fileId;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public Integer realmGet$personId() {
        return personId;
    }

    @Override
    public Integer realmGet$rentalId() {
        return rentalId;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$categoryNr(Integer categoryNr) {
        this.categoryNr = categoryNr;
    }

    @Override
    public void realmSet$downloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public void realmSet$fileId(Integer fileId) {
        this.fileId = fileId;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$personId(Integer personId) {
        this.personId = personId;
    }

    @Override
    public void realmSet$rentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    /**
     * Field names as strings for dynamic access and queries; _TABLE is "Picture".
     */
    public static final class RealmColumn {
        public static final String _TABLE = Picture.class.getSimpleName();
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String PATH = "path";
        public static final String TYPE = "type";
        public static final String FILE_ID = "fileId";
        public static final String PERSON_ID = "personId";
        public static final String RENTAL_ID = "rentalId";
        public static final String CATEGORY_NUMBER = "categoryNr";
        public static final String DOWNLOADED = "downloaded";
        public static final String MAY_BE_SENT = "mayBeSent";
        public static final String SENT = "sent";
    }
}
