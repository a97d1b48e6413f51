package io.realm;

import com.brivimex.receptionapp.data.model.Person;

/**
 * Accessor pairs for a communication template. Besides an Integer id, it holds String visible,
 * direction, type, printableDocument and contact, groups of subject, text and name fields per
 * suffix, a linked Person, and a Boolean cc.
 */
public interface com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$visible();
    public void realmSet$visible(String value);
    public String realmGet$direction();
    public void realmSet$direction(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * The subject fields run through the same seven suffixes as the text and name fields below,
     * one String each, so adding a suffix means adding a getter and setter in every group.
     */
    public String realmGet$subjectNl();
    public void realmSet$subjectNl(String value);
    public String realmGet$subjectFr();
    public void realmSet$subjectFr(String value);
    public String realmGet$subjectDe();
    public void realmSet$subjectDe(String value);
    public String realmGet$subjectEn();
    public void realmSet$subjectEn(String value);
    public String realmGet$subjectEs();
    public void realmSet$subjectEs(String value);
    public String realmGet$subjectIt();
    public void realmSet$subjectIt(String value);
    public String realmGet$subjectPl();
    public void realmSet$subjectPl(String value);
    /**
     * The text fields mirror the subject group suffix for suffix.
     */
    public String realmGet$textNl();
    public void realmSet$textNl(String value);
    public String realmGet$textFr();
    public void realmSet$textFr(String value);
    public String realmGet$textDe();
    public void realmSet$textDe(String value);
    public String realmGet$textEn();
    public void realmSet$textEn(String value);
    public String realmGet$textEs();
    public void realmSet$textEs(String value);
    public String realmGet$textIt();
    public void realmSet$textIt(String value);
    public String realmGet$textPl();
    public void realmSet$textPl(String value);
    public String realmGet$printableDocument();
    public void realmSet$printableDocument(String value);
    /**
     * mailto is an object link. Reading it returns a Person model, not an id or an address string.
     */
    public Person realmGet$mailto();
    public void realmSet$mailto(Person value);
    /**
     * The name group repeats the same seven suffixes, with no plain name field.
     */
    public String realmGet$nameNl();
    public void realmSet$nameNl(String value);
    public String realmGet$nameFr();
    public void realmSet$nameFr(String value);
    public String realmGet$nameDe();
    public void realmSet$nameDe(String value);
    public String realmGet$nameEn();
    public void realmSet$nameEn(String value);
    public String realmGet$nameEs();
    public void realmSet$nameEs(String value);
    public String realmGet$nameIt();
    public void realmSet$nameIt(String value);
    public String realmGet$namePl();
    public void realmSet$namePl(String value);
    /**
     * Boxed Boolean, so cc can be null as well as true or false.
     */
    public Boolean realmGet$cc();
    public void realmSet$cc(Boolean value);
    public String realmGet$contact();
    public void realmSet$contact(String value);
}
