/*
 * Declares get/set pairs for a stored picture: a name, a path, a type and a category number, a
 * downloaded flag, and three nullable ids that refer to a file, a rental and a person.
 */
package io.realm;

public interface com_brivimex_receptionapp_data_model_PictureRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public Integer realmGet$categoryNr();

    public void realmSet$categoryNr(Integer value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$path();

    public void realmSet$path(String value);

    /**
     * A primitive flag, so a new record reads as not downloaded until it is set to true.
     */
    public boolean realmGet$downloaded();

    public void realmSet$downloaded(boolean value);

    /**
     * The three owner ids are separate nullable numbers; nothing in this interface limits a
     * picture to one of them.
     */
    public Integer realmGet$fileId();

    public void realmSet$fileId(Integer value);

    public Integer realmGet$rentalId();

    public void realmSet$rentalId(Integer value);

    public Integer realmGet$personId();

    public void realmSet$personId(Integer value);
}
