package io.realm;

import com.brivimex.receptionapp.data.model.CustomField;

/**
 * Accessors for a custom field set: a boxed Integer id and a RealmList of CustomField objects
 * named insurerFields.
 */
public interface com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxyInterface {
    public RealmList<CustomField> realmGet$insurerFields();
    public void realmSet$insurerFields(RealmList<CustomField> value);
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
}
