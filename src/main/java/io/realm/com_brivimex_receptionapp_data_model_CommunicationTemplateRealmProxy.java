/*
 * Binds the CommunicationTemplate model to its Realm table. A proxy subclass reads and writes each
 * field directly on a database row, and static helpers build that row from JSON, copy unmanaged
 * objects in, insert them in bulk and copy them back out as plain objects. The nested column-info
 * class resolves each of the 29 property names to a column index once per schema. Every accessor
 * and helper reads those indices rather than names. A proxy takes its realm, row and column info
 * from the per-thread object context, so the code that creates it must fill that context just
 * before calling the constructor and clear it afterwards. The only link is mailto, to a Person.
 * Each copy, insert, detach and JSON path hands that object to the Person proxy's matching helper
 * and shares one identity cache, so one source object maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.Person;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one CommunicationTemplate row: every realmGet$ and realmSet$ override here goes
 * to the row held in proxyState rather than to Java fields, so values are only readable while the
 * realm stays open.
 */
public class com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy extends CommunicationTemplate
        implements RealmObjectProxy, com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface {

    /**
     * Maps each persisted property to its column index in the table of one opened schema; the
     * indices are looked up by name when the info is built, so they follow the file's actual
     * column layout and not the order of the fields declared here.
     */
    static final class CommunicationTemplateColumnInfo extends ColumnInfo {
        /**
         * Column of the nullable integer primary key; the JSON, copy, insert and insertOrUpdate
         * paths all search this column to decide between reusing and creating a row.
         */
        long idIndex;
        /**
         * Column for the type string, read and written through getString, setString and setNull.
         */
        long typeIndex;
        long contactIndex;
        long directionIndex;
        /**
         * Column for the nullable cc Boolean, the only boolean column in the table.
         */
        long ccIndex;
        /**
         * Link column pointing at a Person row, read with isNullLink and getLink and written with
         * setLink or nullifyLink, never with the string or boolean calls.
         */
        long mailtoIndex;
        long visibleIndex;
        long printableDocumentIndex;
        /**
         * First of seven name columns, one per language suffix; subject and text follow the same
         * seven-suffix pattern.
         */
        long nameNlIndex;
        long nameFrIndex;
        long nameEnIndex;
        long nameDeIndex;
        long namePlIndex;
        long nameItIndex;
        long nameEsIndex;
        long subjectNlIndex;
        long subjectFrIndex;
        long subjectEnIndex;
        long subjectDeIndex;
        long subjectPlIndex;
        long subjectItIndex;
        long subjectEsIndex;
        long textNlIndex;
        long textFrIndex;
        long textEnIndex;
        long textDeIndex;
        long textPlIndex;
        long textItIndex;
        long textEsIndex;
        /**
         * Highest column index reported by the object schema; copy and update pass it to
         * OsObjectBuilder so the builder can address every column of the row.
         */
        long maxColumnIndexValue;

        /**
         * Passes 29 to the base class, the count of columns registered below; each
         * addColumnDetails call uses the same string for the Java field name and the internal
         * column name and returns the index it resolved.
         */
        CommunicationTemplateColumnInfo(OsSchemaInfo schemaInfo) {
            super(29);
            // All lookups below are made against this one object schema, so every index refers to
            // the CommunicationTemplate table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CommunicationTemplate");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.contactIndex = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.directionIndex = addColumnDetails("direction", "direction", objectSchemaInfo);
            this.ccIndex = addColumnDetails("cc", "cc", objectSchemaInfo);
            this.mailtoIndex = addColumnDetails("mailto", "mailto", objectSchemaInfo);
            this.visibleIndex = addColumnDetails("visible", "visible", objectSchemaInfo);
            this.printableDocumentIndex = addColumnDetails("printableDocument", "printableDocument", objectSchemaInfo);
            this.nameNlIndex = addColumnDetails("nameNl", "nameNl", objectSchemaInfo);
            this.nameFrIndex = addColumnDetails("nameFr", "nameFr", objectSchemaInfo);
            this.nameEnIndex = addColumnDetails("nameEn", "nameEn", objectSchemaInfo);
            this.nameDeIndex = addColumnDetails("nameDe", "nameDe", objectSchemaInfo);
            this.namePlIndex = addColumnDetails("namePl", "namePl", objectSchemaInfo);
            this.nameItIndex = addColumnDetails("nameIt", "nameIt", objectSchemaInfo);
            this.nameEsIndex = addColumnDetails("nameEs", "nameEs", objectSchemaInfo);
            this.subjectNlIndex = addColumnDetails("subjectNl", "subjectNl", objectSchemaInfo);
            this.subjectFrIndex = addColumnDetails("subjectFr", "subjectFr", objectSchemaInfo);
            this.subjectEnIndex = addColumnDetails("subjectEn", "subjectEn", objectSchemaInfo);
            this.subjectDeIndex = addColumnDetails("subjectDe", "subjectDe", objectSchemaInfo);
            this.subjectPlIndex = addColumnDetails("subjectPl", "subjectPl", objectSchemaInfo);
            this.subjectItIndex = addColumnDetails("subjectIt", "subjectIt", objectSchemaInfo);
            this.subjectEsIndex = addColumnDetails("subjectEs", "subjectEs", objectSchemaInfo);
            this.textNlIndex = addColumnDetails("textNl", "textNl", objectSchemaInfo);
            this.textFrIndex = addColumnDetails("textFr", "textFr", objectSchemaInfo);
            this.textEnIndex = addColumnDetails("textEn", "textEn", objectSchemaInfo);
            this.textDeIndex = addColumnDetails("textDe", "textDe", objectSchemaInfo);
            this.textPlIndex = addColumnDetails("textPl", "textPl", objectSchemaInfo);
            this.textItIndex = addColumnDetails("textIt", "textIt", objectSchemaInfo);
            this.textEsIndex = addColumnDetails("textEs", "textEs", objectSchemaInfo);
            // Read only after every column has been registered; the copy method carries it over
            // too, so a copied info sizes builders the same way as the original.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the base class records the mutable flag and
         * copy(src, this) then transfers every index field from the source.
         */
        CommunicationTemplateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance built by the copy constructor, so later changes to either
         * object's index fields do not reach the other.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CommunicationTemplateColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to this class, so it may only be called with
         * CommunicationTemplateColumnInfo objects; every index field plus maxColumnIndexValue has
         * to be listed here, or the destination would keep whatever value it held before for a
         * field left out.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CommunicationTemplateColumnInfo src = (CommunicationTemplateColumnInfo) rawSrc;
            final CommunicationTemplateColumnInfo dst = (CommunicationTemplateColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.contactIndex = src.contactIndex;
            dst.directionIndex = src.directionIndex;
            dst.ccIndex = src.ccIndex;
            dst.mailtoIndex = src.mailtoIndex;
            dst.visibleIndex = src.visibleIndex;
            dst.printableDocumentIndex = src.printableDocumentIndex;
            dst.nameNlIndex = src.nameNlIndex;
            dst.nameFrIndex = src.nameFrIndex;
            dst.nameEnIndex = src.nameEnIndex;
            dst.nameDeIndex = src.nameDeIndex;
            dst.namePlIndex = src.namePlIndex;
            dst.nameItIndex = src.nameItIndex;
            dst.nameEsIndex = src.nameEsIndex;
            dst.subjectNlIndex = src.subjectNlIndex;
            dst.subjectFrIndex = src.subjectFrIndex;
            dst.subjectEnIndex = src.subjectEnIndex;
            dst.subjectDeIndex = src.subjectDeIndex;
            dst.subjectPlIndex = src.subjectPlIndex;
            dst.subjectItIndex = src.subjectItIndex;
            dst.subjectEsIndex = src.subjectEsIndex;
            dst.textNlIndex = src.textNlIndex;
            dst.textFrIndex = src.textFrIndex;
            dst.textEnIndex = src.textEnIndex;
            dst.textDeIndex = src.textDeIndex;
            dst.textPlIndex = src.textPlIndex;
            dst.textItIndex = src.textItIndex;
            dst.textEsIndex = src.textEsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is loaded and handed out to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for the realm this proxy belongs to; set only in realm$injectObjectContext
     * and read by every accessor.
     */
    private CommunicationTemplateColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the under-construction flag, the accept-default flag and the
     * excluded field names; it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<CommunicationTemplate> proxyState;

    /**
     * Dereferences proxyState, so the state must already exist when this body runs;
     * realm$injectObjectContext fills it from the per-thread context that callers such as
     * newProxyInstance set just before `new`. After this call the setters stop treating writes as
     * default values.
     */
    com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if proxyState is already set, so a second call cannot swap the row under a
     * live proxy; otherwise it copies realm, row, column info, the default-value flag and the
     * excluded fields from the per-thread context, which the caller must have filled through
     * objectContext.set.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CommunicationTemplateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CommunicationTemplate>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the nullable integer key; isNull is checked first because getLong returns a primitive
     * and cannot express a missing value, and the long is then narrowed to int to match the
     * Integer type of the field.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key of a managed row never changes: while under construction the call does nothing,
     * because the key was already handed to createObjectInternal, the builder or
     * createRowWithPrimaryKey, and after construction it validates the realm and then always
     * throws RealmException.
     */
    public void realmSet$id(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Validates the realm, then returns the type string from the row; a null column comes back as
     * null because the column is declared optional.
     */
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.typeIndex);
    }

    /**
     * Two paths: while the proxy is still under construction a write counts as a default value and
     * is stored only if the object context accepted defaults, going through the Table with the
     * default flag true; after construction it validates the realm and writes through the row. In
     * both paths null becomes setNull, which the optional column allows.
     */
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and the row-lookup paths set accept-default to false, so values
            // assigned while the proxy is being built cannot overwrite a row that already holds
            // data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level write addressed by column and row index, with true marking it as a
                // default value rather than an explicit user write.
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction a write on a closed or invalid realm fails at this check before
        // anything in the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeIndex, value);
    }

    /**
     * Optional string column read straight from the row, with no conversion.
     */
    public String realmGet$contact() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.contactIndex);
    }

    /**
     * Same construction and default rules as realmSet$type; null clears the contact column and any
     * other value replaces it.
     */
    public void realmSet$contact(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.contactIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.contactIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.contactIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.contactIndex, value);
    }

    /**
     * Returns the direction string as stored; the proxy does not check it against any fixed set of
     * values.
     */
    public String realmGet$direction() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.directionIndex);
    }

    /**
     * Writes direction with the same two-phase rule: a default only when accepted during
     * construction, otherwise a validated row write.
     */
    public void realmSet$direction(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.directionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.directionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.directionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.directionIndex, value);
    }

    /**
     * isNull is checked first because getBoolean returns a primitive; a missing value is therefore
     * returned as null rather than false.
     */
    public Boolean realmGet$cc() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ccIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.ccIndex);
    }

    /**
     * The Boolean is unboxed only after the null branch has returned, so null never reaches
     * setBoolean in either phase.
     */
    public void realmSet$cc(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ccIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.ccIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ccIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.ccIndex, value);
    }

    /**
     * Returns null for an empty link; otherwise asks the realm for a Person object at the linked
     * row index, with default values refused and no excluded fields, the same settings
     * newProxyInstance uses for this class.
     */
    public Person realmGet$mailto() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mailtoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Person.class, proxyState.getRow$realm().getLink(columnInfo.mailtoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links a Person to this row. During construction it also honours the excluded-field list and
     * copies an unmanaged Person into the realm first, because a link can only point at an
     * existing row; after construction it only validates the realm and the value before linking.
     */
    public void realmSet$mailto(Person value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "mailto" in this list when the JSON carries its
            // own mailto, so a default set during construction is skipped instead of being written
            // and then replaced.
            if (proxyState.getExcludeFields$realm().contains("mailto")) {
                return;
            }
            // An unmanaged Person has no row to point at, so it is copied into the realm first;
            // the cast to Realm means this only works for a proxy that belongs to a typed Realm
            // instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            // A null value clears the link rather than writing a row index.
            if (value == null) {
                row.nullifyLink(columnInfo.mailtoIndex);
                return;
            }
            // The Person is validated before its row index is read.
            proxyState.checkValidObject(value);
            // The link stores the target's row index, read from the Person proxy's own row, with
            // true marking the write as a default value.
            row.getTable().setLink(columnInfo.mailtoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null again clears the link and needs no Person lookup.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.mailtoIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Here the Person is not copied first, so it has to be a managed proxy already; the cast
        // to RealmObjectProxy would fail for a plain object.
        proxyState.getRow$realm().setLink(columnInfo.mailtoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The visible column is a string, not a boolean, and is returned exactly as stored.
     */
    public String realmGet$visible() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.visibleIndex);
    }

    /**
     * Writes visible as text with the usual construction and default rules; null clears it.
     */
    public void realmSet$visible(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.visibleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.visibleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.visibleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.visibleIndex, value);
    }

    /**
     * Returns the printableDocument string from the row, or null when the column is empty.
     */
    public String realmGet$printableDocument() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.printableDocumentIndex);
    }

    /**
     * Stores printableDocument under the same two-phase rule as the other string setters.
     */
    public void realmSet$printableDocument(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.printableDocumentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.printableDocumentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.printableDocumentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.printableDocumentIndex, value);
    }

    /**
     * Getter for the Dutch-suffixed name column; like every localised column here it is optional
     * and may be null.
     */
    public String realmGet$nameNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameNlIndex);
    }

    /**
     * Each language column has its own setter with identical logic, so adding a language means a
     * new column index, getter, setter and entries in every copy, insert and JSON path.
     */
    public void realmSet$nameNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameNlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameNlIndex, value);
    }

    /**
     * Reads nameFr from its own column index; nothing here falls back to another language when it
     * is null.
     */
    public String realmGet$nameFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameFrIndex);
    }

    /**
     * Writes nameFr; a null value clears the column.
     */
    public void realmSet$nameFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameFrIndex, value);
    }

    /**
     * Reads nameEn from the row; no language is treated as primary by the proxy.
     */
    public String realmGet$nameEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameEnIndex);
    }

    /**
     * Writes nameEn under the shared construction and default rules.
     */
    public void realmSet$nameEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameEnIndex, value);
    }

    /**
     * Returns nameDe, or null when that translation is absent.
     */
    public String realmGet$nameDe() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameDeIndex);
    }

    /**
     * Stores or clears nameDe.
     */
    public void realmSet$nameDe(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameDeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameDeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameDeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameDeIndex, value);
    }

    /**
     * Returns namePl straight from the row.
     */
    public String realmGet$namePl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.namePlIndex);
    }

    /**
     * Stores or clears namePl, honouring accept-default while under construction.
     */
    public void realmSet$namePl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.namePlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.namePlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.namePlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.namePlIndex, value);
    }

    /**
     * Returns nameIt straight from the row.
     */
    public String realmGet$nameIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameItIndex);
    }

    /**
     * Stores or clears nameIt.
     */
    public void realmSet$nameIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameItIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameItIndex, value);
    }

    /**
     * Returns nameEs straight from the row.
     */
    public String realmGet$nameEs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameEsIndex);
    }

    /**
     * Stores or clears nameEs.
     */
    public void realmSet$nameEs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameEsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameEsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameEsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameEsIndex, value);
    }

    /**
     * First of the seven subject getters; each reads its own column and returns null when that
     * language has no subject.
     */
    public String realmGet$subjectNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectNlIndex);
    }

    /**
     * Writes subjectNl; outside construction the realm check runs before the write.
     */
    public void realmSet$subjectNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectNlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectNlIndex, value);
    }

    /**
     * Reads subjectFr without any language fallback.
     */
    public String realmGet$subjectFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectFrIndex);
    }

    /**
     * Writes subjectFr; a null value clears it.
     */
    public void realmSet$subjectFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectFrIndex, value);
    }

    /**
     * Reads subjectEn.
     */
    public String realmGet$subjectEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectEnIndex);
    }

    /**
     * Writes subjectEn under the shared two-phase rule.
     */
    public void realmSet$subjectEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectEnIndex, value);
    }

    /**
     * Reads subjectDe.
     */
    public String realmGet$subjectDe() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectDeIndex);
    }

    /**
     * Writes subjectDe.
     */
    public void realmSet$subjectDe(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectDeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectDeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectDeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectDeIndex, value);
    }

    /**
     * Reads subjectPl.
     */
    public String realmGet$subjectPl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectPlIndex);
    }

    /**
     * Writes subjectPl.
     */
    public void realmSet$subjectPl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectPlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectPlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectPlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectPlIndex, value);
    }

    /**
     * Reads subjectIt.
     */
    public String realmGet$subjectIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectItIndex);
    }

    /**
     * Writes subjectIt.
     */
    public void realmSet$subjectIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectItIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectItIndex, value);
    }

    /**
     * Reads subjectEs.
     */
    public String realmGet$subjectEs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subjectEsIndex);
    }

    /**
     * Writes subjectEs.
     */
    public void realmSet$subjectEs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subjectEsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.subjectEsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subjectEsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subjectEsIndex, value);
    }

    /**
     * First of the seven text getters; the whole string is read from the row on each call, so long
     * texts are not held by the proxy between calls.
     */
    public String realmGet$textNl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textNlIndex);
    }

    /**
     * Writes textNl; construction-time writes are dropped when defaults are refused.
     */
    public void realmSet$textNl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textNlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textNlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textNlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textNlIndex, value);
    }

    /**
     * Reads textFr.
     */
    public String realmGet$textFr() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textFrIndex);
    }

    /**
     * Writes or clears textFr.
     */
    public void realmSet$textFr(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textFrIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textFrIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textFrIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textFrIndex, value);
    }

    /**
     * Reads textEn.
     */
    public String realmGet$textEn() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textEnIndex);
    }

    /**
     * Writes or clears textEn.
     */
    public void realmSet$textEn(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textEnIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textEnIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textEnIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textEnIndex, value);
    }

    /**
     * Reads textDe.
     */
    public String realmGet$textDe() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textDeIndex);
    }

    /**
     * Writes or clears textDe.
     */
    public void realmSet$textDe(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textDeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textDeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textDeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textDeIndex, value);
    }

    /**
     * Reads textPl.
     */
    public String realmGet$textPl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textPlIndex);
    }

    /**
     * Writes or clears textPl.
     */
    public void realmSet$textPl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textPlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textPlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textPlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textPlIndex, value);
    }

    /**
     * Reads textIt.
     */
    public String realmGet$textIt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textItIndex);
    }

    /**
     * Writes or clears textIt.
     */
    public void realmSet$textIt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textItIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textItIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textItIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textItIndex, value);
    }

    /**
     * Reads textEs, the last column registered in the column info.
     */
    public String realmGet$textEs() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textEsIndex);
    }

    /**
     * Writes or clears textEs.
     */
    public void realmSet$textEs(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textEsIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textEsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textEsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textEsIndex, value);
    }

    /**
     * Describes the schema this class expects: the builder is told 29 persisted and 0 computed
     * properties, and each addPersistedProperty call gives the name, the type, then the
     * primary-key, indexed and required flags, so every scalar here is optional.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CommunicationTemplate", 29, 0);
        // id is the only column flagged as primary key and indexed; required is false, so a null
        // key is allowed, which is why every lookup in this class uses findFirstNull when the id
        // is null.
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("contact", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("direction", RealmFieldType.STRING, false, false, false);
        // cc is declared BOOLEAN and optional, matching the Boolean getter that can return null.
        builder.addPersistedProperty("cc", RealmFieldType.BOOLEAN, false, false, false);
        // mailto is declared as an OBJECT link to the Person class by class name, with no flags.
        builder.addPersistedLinkProperty("mailto", RealmFieldType.OBJECT, "Person");
        // visible is declared STRING, which is why its accessors deal in String rather than
        // Boolean.
        builder.addPersistedProperty("visible", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("printableDocument", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameNl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameFr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameEn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameDe", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("namePl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameIt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("nameEs", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectNl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectFr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectEn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectDe", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectPl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectIt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("subjectEs", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textNl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textFr", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textEn", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textDe", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textPl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textIt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("textEs", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared schema description built when the class loads.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for the given schema; each call resolves all 29 indices again.
     */
    public static CommunicationTemplateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CommunicationTemplateColumnInfo(schemaInfo);
    }

    /**
     * Builds or updates one managed row from a JSONObject. With update set it first looks for a
     * row with a matching id and wraps it in a proxy; otherwise, or when nothing matches, it
     * creates a row with the JSON id and throws IllegalArgumentException if the JSON has no id
     * key. Each other field is written only when its key is present; a JSON null clears it and an
     * absent key leaves the row as it was.
     */
    public static CommunicationTemplate createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // mailto is excluded from construction defaults whenever the JSON carries it, since the
        // branch further down sets it anyway; the capacity of 1 matches the single link field.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("mailto")) {
            excludeFields.add("mailto");
        }
        CommunicationTemplate obj = null;
        if (update) {
            Table table = realm.getTable(CommunicationTemplate.class);
            // Column info comes from the realm's schema because this static path has no proxy
            // instance whose columnInfo it could read.
            long pkColumnIndex = ((CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a JSON null and for a missing key. Example:
            // {"type":"x"} with update true searches for the null-keyed row; if one exists it is
            // updated, otherwise the create branch below throws because has("id") is false.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getLong is used for the search and getInt for creation below, so a numeric id
                // must fit an int for the create path.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads realm, row and column info from this per-thread
                // context; the finally block clears it so a later construction on this thread
                // cannot pick up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false refuses default values, so nothing assigned while the proxy is built
                    // overwrites the row that was found.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CommunicationTemplate.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // true accepts defaults for the new row, except for fields named in
                    // excludeFields.
                    obj = realm.createObjectInternal(CommunicationTemplate.class, null, true, excludeFields);
                } else {
                    obj = realm.createObjectInternal(CommunicationTemplate.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Both a found row and a created one are proxies, so each setter below writes to the
        // database, not to Java fields.
        final com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) obj;
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                objProxy.realmSet$contact(null);
            } else {
                objProxy.realmSet$contact((String) json.getString("contact"));
            }
        }
        if (json.has("direction")) {
            if (json.isNull("direction")) {
                objProxy.realmSet$direction(null);
            } else {
                objProxy.realmSet$direction((String) json.getString("direction"));
            }
        }
        if (json.has("cc")) {
            if (json.isNull("cc")) {
                objProxy.realmSet$cc(null);
            } else {
                // The cast to boolean is auto-boxed to Boolean by realmSet$cc.
                objProxy.realmSet$cc((boolean) json.getBoolean("cc"));
            }
        }
        if (json.has("mailto")) {
            if (json.isNull("mailto")) {
                objProxy.realmSet$mailto(null);
            } else {
                // The nested object goes to the Person proxy's own JSON importer with the same
                // update flag, and the object it returns is linked here.
                Person mailtoObj = com_brivimex_receptionapp_data_model_PersonRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mailto"), update);
                objProxy.realmSet$mailto(mailtoObj);
            }
        }
        if (json.has("visible")) {
            if (json.isNull("visible")) {
                objProxy.realmSet$visible(null);
            } else {
                objProxy.realmSet$visible((String) json.getString("visible"));
            }
        }
        if (json.has("printableDocument")) {
            if (json.isNull("printableDocument")) {
                objProxy.realmSet$printableDocument(null);
            } else {
                objProxy.realmSet$printableDocument((String) json.getString("printableDocument"));
            }
        }
        if (json.has("nameNl")) {
            if (json.isNull("nameNl")) {
                objProxy.realmSet$nameNl(null);
            } else {
                objProxy.realmSet$nameNl((String) json.getString("nameNl"));
            }
        }
        if (json.has("nameFr")) {
            if (json.isNull("nameFr")) {
                objProxy.realmSet$nameFr(null);
            } else {
                objProxy.realmSet$nameFr((String) json.getString("nameFr"));
            }
        }
        if (json.has("nameEn")) {
            if (json.isNull("nameEn")) {
                objProxy.realmSet$nameEn(null);
            } else {
                objProxy.realmSet$nameEn((String) json.getString("nameEn"));
            }
        }
        if (json.has("nameDe")) {
            if (json.isNull("nameDe")) {
                objProxy.realmSet$nameDe(null);
            } else {
                objProxy.realmSet$nameDe((String) json.getString("nameDe"));
            }
        }
        if (json.has("namePl")) {
            if (json.isNull("namePl")) {
                objProxy.realmSet$namePl(null);
            } else {
                objProxy.realmSet$namePl((String) json.getString("namePl"));
            }
        }
        if (json.has("nameIt")) {
            if (json.isNull("nameIt")) {
                objProxy.realmSet$nameIt(null);
            } else {
                objProxy.realmSet$nameIt((String) json.getString("nameIt"));
            }
        }
        if (json.has("nameEs")) {
            if (json.isNull("nameEs")) {
                objProxy.realmSet$nameEs(null);
            } else {
                objProxy.realmSet$nameEs((String) json.getString("nameEs"));
            }
        }
        if (json.has("subjectNl")) {
            if (json.isNull("subjectNl")) {
                objProxy.realmSet$subjectNl(null);
            } else {
                objProxy.realmSet$subjectNl((String) json.getString("subjectNl"));
            }
        }
        if (json.has("subjectFr")) {
            if (json.isNull("subjectFr")) {
                objProxy.realmSet$subjectFr(null);
            } else {
                objProxy.realmSet$subjectFr((String) json.getString("subjectFr"));
            }
        }
        if (json.has("subjectEn")) {
            if (json.isNull("subjectEn")) {
                objProxy.realmSet$subjectEn(null);
            } else {
                objProxy.realmSet$subjectEn((String) json.getString("subjectEn"));
            }
        }
        if (json.has("subjectDe")) {
            if (json.isNull("subjectDe")) {
                objProxy.realmSet$subjectDe(null);
            } else {
                objProxy.realmSet$subjectDe((String) json.getString("subjectDe"));
            }
        }
        if (json.has("subjectPl")) {
            if (json.isNull("subjectPl")) {
                objProxy.realmSet$subjectPl(null);
            } else {
                objProxy.realmSet$subjectPl((String) json.getString("subjectPl"));
            }
        }
        if (json.has("subjectIt")) {
            if (json.isNull("subjectIt")) {
                objProxy.realmSet$subjectIt(null);
            } else {
                objProxy.realmSet$subjectIt((String) json.getString("subjectIt"));
            }
        }
        if (json.has("subjectEs")) {
            if (json.isNull("subjectEs")) {
                objProxy.realmSet$subjectEs(null);
            } else {
                objProxy.realmSet$subjectEs((String) json.getString("subjectEs"));
            }
        }
        if (json.has("textNl")) {
            if (json.isNull("textNl")) {
                objProxy.realmSet$textNl(null);
            } else {
                objProxy.realmSet$textNl((String) json.getString("textNl"));
            }
        }
        if (json.has("textFr")) {
            if (json.isNull("textFr")) {
                objProxy.realmSet$textFr(null);
            } else {
                objProxy.realmSet$textFr((String) json.getString("textFr"));
            }
        }
        if (json.has("textEn")) {
            if (json.isNull("textEn")) {
                objProxy.realmSet$textEn(null);
            } else {
                objProxy.realmSet$textEn((String) json.getString("textEn"));
            }
        }
        if (json.has("textDe")) {
            if (json.isNull("textDe")) {
                objProxy.realmSet$textDe(null);
            } else {
                objProxy.realmSet$textDe((String) json.getString("textDe"));
            }
        }
        if (json.has("textPl")) {
            if (json.isNull("textPl")) {
                objProxy.realmSet$textPl(null);
            } else {
                objProxy.realmSet$textPl((String) json.getString("textPl"));
            }
        }
        if (json.has("textIt")) {
            if (json.isNull("textIt")) {
                objProxy.realmSet$textIt(null);
            } else {
                objProxy.realmSet$textIt((String) json.getString("textIt"));
            }
        }
        if (json.has("textEs")) {
            if (json.isNull("textEs")) {
                objProxy.realmSet$textEs(null);
            } else {
                objProxy.realmSet$textEs((String) json.getString("textEs"));
            }
        }
        // Returns the managed proxy, whether it was found or created.
        return obj;
    }

    /**
     * Reads one object from a streaming JsonReader into a plain unmanaged CommunicationTemplate
     * and then copies it in with copyToRealm, so this path creates a row and never updates one.
     * Unknown names are skipped, JSON null values are consumed with skipValue and stored as null,
     * and a missing id throws only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static CommunicationTemplate createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Set for both a number and a JSON null, so {"id":null} counts as having the key and leads
        // to a row with a null primary key.
        boolean jsonHasPrimaryKey = false;
        // Unmanaged instance: nothing reaches the database until copyToRealm at the end.
        final CommunicationTemplate obj = new CommunicationTemplate();
        final com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface objProxy = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt fails if the token is not a number that fits an int, and the whole
                    // import stops there.
                    objProxy.realmSet$id((int) reader.nextInt());
                } else {
                    // A null token still has to be consumed so the reader moves on to the next
                    // name.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("contact")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contact((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact(null);
                }
            } else if (name.equals("direction")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$direction((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$direction(null);
                }
            } else if (name.equals("cc")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextBoolean accepts only a JSON true or false literal at this point.
                    objProxy.realmSet$cc((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cc(null);
                }
            } else if (name.equals("mailto")) {
                // The test is reversed compared with the scalar branches because the non-null
                // branch hands the reader to the Person proxy, which consumes the whole nested
                // object itself.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mailto(null);
                } else {
                    // The nested Person is created in the realm during this loop, before this
                    // object exists there, so it is already managed when the final copy links it.
                    Person mailtoObj = com_brivimex_receptionapp_data_model_PersonRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$mailto(mailtoObj);
                }
            } else if (name.equals("visible")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$visible((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$visible(null);
                }
            } else if (name.equals("printableDocument")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$printableDocument((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$printableDocument(null);
                }
            } else if (name.equals("nameNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameNl(null);
                }
            } else if (name.equals("nameFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameFr(null);
                }
            } else if (name.equals("nameEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameEn(null);
                }
            } else if (name.equals("nameDe")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameDe((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameDe(null);
                }
            } else if (name.equals("namePl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$namePl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$namePl(null);
                }
            } else if (name.equals("nameIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameIt(null);
                }
            } else if (name.equals("nameEs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nameEs((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nameEs(null);
                }
            } else if (name.equals("subjectNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectNl(null);
                }
            } else if (name.equals("subjectFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectFr(null);
                }
            } else if (name.equals("subjectEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectEn(null);
                }
            } else if (name.equals("subjectDe")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectDe((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectDe(null);
                }
            } else if (name.equals("subjectPl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectPl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectPl(null);
                }
            } else if (name.equals("subjectIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectIt(null);
                }
            } else if (name.equals("subjectEs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subjectEs((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subjectEs(null);
                }
            } else if (name.equals("textNl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textNl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textNl(null);
                }
            } else if (name.equals("textFr")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textFr((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textFr(null);
                }
            } else if (name.equals("textEn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textEn((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textEn(null);
                }
            } else if (name.equals("textDe")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textDe((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textDe(null);
                }
            } else if (name.equals("textPl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textPl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textPl(null);
                }
            } else if (name.equals("textIt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textIt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textIt(null);
                }
            } else if (name.equals("textEs")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$textEs((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$textEs(null);
                }
            } else {
                // Names that are not in the schema are skipped, so extra fields in the input do
                // not stop the import.
                reader.skipValue();
            }
        }
        // Closes the object before the key check, so the reader is already past this object when
        // the exception is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Copies the unmanaged object and its already-managed Person into the realm and returns
        // the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy by filling the per-thread context for the constructor
     * and clearing it straight after.
     */
    private static com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CommunicationTemplate.class), false, Collections.<String>emptyList());
        // The constructor takes its state from the context set on the line above.
        io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy obj = new io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CommunicationTemplate for any input. A proxy already in this realm's file
     * comes back unchanged, one from another thread throws, and a source seen earlier in the same
     * call tree returns its cached copy. Otherwise update decides whether an existing row with the
     * same id is overwritten through update or a new row is made through copy.
     */
    public static CommunicationTemplate copyOrUpdate(Realm realm, CommunicationTemplateColumnInfo columnInfo, CommunicationTemplate object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                // Thread ids are compared before paths, so an object from another thread fails
                // even when it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this file, so no copy is needed; a
                // managed object from a different file on this thread falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for the whole operation, so
        // an object reached twice through links is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CommunicationTemplate) cachedRealmObject;
        }

        CommunicationTemplate realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CommunicationTemplate.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The key is read through the source's own getter, which works for both unmanaged
            // objects and proxies from another file.
            Number value = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            // No match turns the update into a plain copy, so a missing row is not an error here.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Defaults are refused so the existing row keeps its data until update writes
                    // the new values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy();
                    // Cached before update runs, so a link chain that leads back to this source
                    // during the mailto copy reuses the row found here.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new one, still passing the caller's
        // update flag on for the mailto copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row. All scalar columns, id included, go into one OsObjectBuilder call; the
     * new proxy is then cached before the mailto link is resolved, because resolving it may
     * recurse into objects that refer back to this source.
     */
    public static CommunicationTemplate copy(Realm realm, CommunicationTemplateColumnInfo columnInfo,
            CommunicationTemplate newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // A source already copied in this operation returns that copy instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CommunicationTemplate) cachedRealmObject;
        }
        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) newObject;
        Table table = realm.getTable(CommunicationTemplate.class);
        // The ImportFlag set travels unchanged to the builder and on to the Person copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.contactIndex, realmObjectSource.realmGet$contact());
        builder.addString(columnInfo.directionIndex, realmObjectSource.realmGet$direction());
        builder.addBoolean(columnInfo.ccIndex, realmObjectSource.realmGet$cc());
        builder.addString(columnInfo.visibleIndex, realmObjectSource.realmGet$visible());
        builder.addString(columnInfo.printableDocumentIndex, realmObjectSource.realmGet$printableDocument());
        builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
        builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
        builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
        builder.addString(columnInfo.nameDeIndex, realmObjectSource.realmGet$nameDe());
        builder.addString(columnInfo.namePlIndex, realmObjectSource.realmGet$namePl());
        builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
        builder.addString(columnInfo.nameEsIndex, realmObjectSource.realmGet$nameEs());
        builder.addString(columnInfo.subjectNlIndex, realmObjectSource.realmGet$subjectNl());
        builder.addString(columnInfo.subjectFrIndex, realmObjectSource.realmGet$subjectFr());
        builder.addString(columnInfo.subjectEnIndex, realmObjectSource.realmGet$subjectEn());
        builder.addString(columnInfo.subjectDeIndex, realmObjectSource.realmGet$subjectDe());
        builder.addString(columnInfo.subjectPlIndex, realmObjectSource.realmGet$subjectPl());
        builder.addString(columnInfo.subjectItIndex, realmObjectSource.realmGet$subjectIt());
        builder.addString(columnInfo.subjectEsIndex, realmObjectSource.realmGet$subjectEs());
        builder.addString(columnInfo.textNlIndex, realmObjectSource.realmGet$textNl());
        builder.addString(columnInfo.textFrIndex, realmObjectSource.realmGet$textFr());
        builder.addString(columnInfo.textEnIndex, realmObjectSource.realmGet$textEn());
        builder.addString(columnInfo.textDeIndex, realmObjectSource.realmGet$textDe());
        builder.addString(columnInfo.textPlIndex, realmObjectSource.realmGet$textPl());
        builder.addString(columnInfo.textItIndex, realmObjectSource.realmGet$textIt());
        builder.addString(columnInfo.textEsIndex, realmObjectSource.realmGet$textEs());

        // createNewObject inserts the row with every value added above, and newProxyInstance wraps
        // it with defaults refused.
        io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy realmObjectCopy = (io.realm.com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy) newProxyInstance(realm, builder.createNewObject());
        // Cached before mailto is handled, so a Person graph that points back to this source finds
        // this copy instead of creating another.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        Person mailtoObj = realmObjectSource.realmGet$mailto();
        // A null source link clears the new row's link explicitly.
        if (mailtoObj == null) {
            realmObjectCopy.realmSet$mailto(null);
        } else {
            // A Person already copied earlier in this operation is linked directly.
            Person cachemailto = (Person) cache.get(mailtoObj);
            if (cachemailto != null) {
                realmObjectCopy.realmSet$mailto(cachemailto);
            } else {
                // Otherwise the Person proxy decides between update and copy using the same update
                // flag and the shared cache.
                realmObjectCopy.realmSet$mailto(com_brivimex_receptionapp_data_model_PersonRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PersonRealmProxy.PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), mailtoObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without creating proxies and returns its row
     * index. A row that already has the same id is treated as a duplicate rather than reused. Only
     * non-null values are written, so a null field leaves the new row's column as it was created.
     * Example: id 7 with no row for 7 yields createRowWithPrimaryKey(table, pkColumnIndex, 7) and
     * then the field writes.
     */
    public static long insert(Realm realm, CommunicationTemplate object, Map<RealmModel, Long> cache) {
        // An object that is already managed in this file is not inserted again; its current row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CommunicationTemplate.class);
        // The native pointer lets the static Table.native calls run without going through a Table
        // instance for each field.
        long tableNativePtr = table.getNativePtr();
        CommunicationTemplateColumnInfo columnInfo = (CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            // A null key is searched with the null lookup, matching the optional primary key
            // column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // No match means this id is new, so the row is created with its key already set.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
        } else {
            // A matching id is reported as a duplicate here; insertOrUpdate below reuses the row
            // instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is written before fields and links, so a Person insert that leads back
        // to this object finds this row.
        cache.put(object, rowIndex);
        String realmGet$type = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            // The final false marks these as explicit values rather than defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        String realmGet$contact = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        }
        String realmGet$direction = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$direction();
        if (realmGet$direction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGet$direction, false);
        }
        Boolean realmGet$cc = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$cc();
        if (realmGet$cc != null) {
            // The Boolean is unboxed only after the null check above.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ccIndex, rowIndex, realmGet$cc, false);
        }

        // If the cache has no row for this Person, the Person is inserted first and then linked by
        // its row index; a null mailto writes nothing.
        Person mailtoObj = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$mailto();
        if (mailtoObj != null) {
            Long cachemailto = cache.get(mailtoObj);
            if (cachemailto == null) {
                cachemailto = com_brivimex_receptionapp_data_model_PersonRealmProxy.insert(realm, mailtoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mailtoIndex, rowIndex, cachemailto, false);
        }
        String realmGet$visible = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$visible();
        if (realmGet$visible != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibleIndex, rowIndex, realmGet$visible, false);
        }
        String realmGet$printableDocument = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$printableDocument();
        if (realmGet$printableDocument != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, realmGet$printableDocument, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        }
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        }
        String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameDe();
        if (realmGet$nameDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
        }
        String realmGet$namePl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$namePl();
        if (realmGet$namePl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        }
        String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEs();
        if (realmGet$nameEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
        }
        String realmGet$subjectNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectNl();
        if (realmGet$subjectNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, realmGet$subjectNl, false);
        }
        String realmGet$subjectFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectFr();
        if (realmGet$subjectFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, realmGet$subjectFr, false);
        }
        String realmGet$subjectEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEn();
        if (realmGet$subjectEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, realmGet$subjectEn, false);
        }
        String realmGet$subjectDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectDe();
        if (realmGet$subjectDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, realmGet$subjectDe, false);
        }
        String realmGet$subjectPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectPl();
        if (realmGet$subjectPl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, realmGet$subjectPl, false);
        }
        String realmGet$subjectIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectIt();
        if (realmGet$subjectIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectItIndex, rowIndex, realmGet$subjectIt, false);
        }
        String realmGet$subjectEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEs();
        if (realmGet$subjectEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, realmGet$subjectEs, false);
        }
        String realmGet$textNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textNl();
        if (realmGet$textNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textNlIndex, rowIndex, realmGet$textNl, false);
        }
        String realmGet$textFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textFr();
        if (realmGet$textFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textFrIndex, rowIndex, realmGet$textFr, false);
        }
        String realmGet$textEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEn();
        if (realmGet$textEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textEnIndex, rowIndex, realmGet$textEn, false);
        }
        String realmGet$textDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textDe();
        if (realmGet$textDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textDeIndex, rowIndex, realmGet$textDe, false);
        }
        String realmGet$textPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textPl();
        if (realmGet$textPl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textPlIndex, rowIndex, realmGet$textPl, false);
        }
        String realmGet$textIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textIt();
        if (realmGet$textIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textItIndex, rowIndex, realmGet$textIt, false);
        }
        String realmGet$textEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEs();
        if (realmGet$textEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textEsIndex, rowIndex, realmGet$textEs, false);
        }
        // Returns the row index, also stored in the cache for callers that link to this object.
        return rowIndex;
    }

    /**
     * Bulk version of insert: table, native pointer and column info are fetched once, then each
     * element is handled like the single insert. Elements already in the cache are skipped, so an
     * object repeated in the iterator is written once, and managed objects from this file are only
     * recorded with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CommunicationTemplate.class);
        long tableNativePtr = table.getNativePtr();
        CommunicationTemplateColumnInfo columnInfo = (CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        CommunicationTemplate object = null;
        while (objects.hasNext()) {
            // The cast means the iterator may only yield CommunicationTemplate objects.
            object = (CommunicationTemplate) objects.next();
            // Objects already cached were written earlier in this call tree, possibly as a link
            // target, and are not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this file is recorded with its existing row so later
                    // links can point at it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single insert, a repeated id is treated as a duplicate.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the mailto insert for the same reason as in the single-object
                // path.
                cache.put(object, rowIndex);
                String realmGet$type = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                }
                String realmGet$contact = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                }
                String realmGet$direction = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$direction();
                if (realmGet$direction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGet$direction, false);
                }
                Boolean realmGet$cc = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$cc();
                if (realmGet$cc != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.ccIndex, rowIndex, realmGet$cc, false);
                }

                Person mailtoObj = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$mailto();
                if (mailtoObj != null) {
                    Long cachemailto = cache.get(mailtoObj);
                    if (cachemailto == null) {
                        cachemailto = com_brivimex_receptionapp_data_model_PersonRealmProxy.insert(realm, mailtoObj, cache);
                    }
                    // This path links through the Table instance instead of the static native call
                    // used in the single insert; both take the column, row, target row and default
                    // flag.
                    table.setLink(columnInfo.mailtoIndex, rowIndex, cachemailto, false);
                }
                String realmGet$visible = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$visible();
                if (realmGet$visible != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibleIndex, rowIndex, realmGet$visible, false);
                }
                String realmGet$printableDocument = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$printableDocument();
                if (realmGet$printableDocument != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, realmGet$printableDocument, false);
                }
                String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameNl();
                if (realmGet$nameNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
                }
                String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameFr();
                if (realmGet$nameFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
                }
                String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEn();
                if (realmGet$nameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
                }
                String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameDe();
                if (realmGet$nameDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
                }
                String realmGet$namePl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$namePl();
                if (realmGet$namePl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
                }
                String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameIt();
                if (realmGet$nameIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
                }
                String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEs();
                if (realmGet$nameEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
                }
                String realmGet$subjectNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectNl();
                if (realmGet$subjectNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, realmGet$subjectNl, false);
                }
                String realmGet$subjectFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectFr();
                if (realmGet$subjectFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, realmGet$subjectFr, false);
                }
                String realmGet$subjectEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEn();
                if (realmGet$subjectEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, realmGet$subjectEn, false);
                }
                String realmGet$subjectDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectDe();
                if (realmGet$subjectDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, realmGet$subjectDe, false);
                }
                String realmGet$subjectPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectPl();
                if (realmGet$subjectPl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, realmGet$subjectPl, false);
                }
                String realmGet$subjectIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectIt();
                if (realmGet$subjectIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectItIndex, rowIndex, realmGet$subjectIt, false);
                }
                String realmGet$subjectEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEs();
                if (realmGet$subjectEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, realmGet$subjectEs, false);
                }
                String realmGet$textNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textNl();
                if (realmGet$textNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textNlIndex, rowIndex, realmGet$textNl, false);
                }
                String realmGet$textFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textFr();
                if (realmGet$textFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textFrIndex, rowIndex, realmGet$textFr, false);
                }
                String realmGet$textEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEn();
                if (realmGet$textEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textEnIndex, rowIndex, realmGet$textEn, false);
                }
                String realmGet$textDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textDe();
                if (realmGet$textDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textDeIndex, rowIndex, realmGet$textDe, false);
                }
                String realmGet$textPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textPl();
                if (realmGet$textPl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textPlIndex, rowIndex, realmGet$textPl, false);
                }
                String realmGet$textIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textIt();
                if (realmGet$textIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textItIndex, rowIndex, realmGet$textIt, false);
                }
                String realmGet$textEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEs();
                if (realmGet$textEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textEsIndex, rowIndex, realmGet$textEs, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused rather than rejected, and every column is
     * written, with nulls cleared through setNull or nullifyLink, so the row ends up matching the
     * object. Example: row 7 has nameFr "x" and the object has id 7 with nameFr null;
     * nativeSetNull clears it, whereas insert would have left the column alone.
     */
    public static long insertOrUpdate(Realm realm, CommunicationTemplate object, Map<RealmModel, Long> cache) {
        // A managed object from this file is already current and only its row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CommunicationTemplate.class);
        long tableNativePtr = table.getNativePtr();
        CommunicationTemplateColumnInfo columnInfo = (CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing row is created; an existing one is overwritten field by field below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
        }
        // Cached before fields and links so that the Person graph can link back to this row.
        cache.put(object, rowIndex);
        String realmGet$type = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            // Writing null explicitly is what lets an update clear a column that held a value
            // before.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$contact = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$contact();
        if (realmGet$contact != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
        }
        String realmGet$direction = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$direction();
        if (realmGet$direction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGet$direction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.directionIndex, rowIndex, false);
        }
        Boolean realmGet$cc = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$cc();
        if (realmGet$cc != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.ccIndex, rowIndex, realmGet$cc, false);
        } else {
            // A null cc clears the stored Boolean instead of leaving the old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.ccIndex, rowIndex, false);
        }

        Person mailtoObj = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$mailto();
        if (mailtoObj != null) {
            Long cachemailto = cache.get(mailtoObj);
            if (cachemailto == null) {
                // The Person is written with insertOrUpdate as well, matching the mode of this
                // method.
                cachemailto = com_brivimex_receptionapp_data_model_PersonRealmProxy.insertOrUpdate(realm, mailtoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mailtoIndex, rowIndex, cachemailto, false);
        } else {
            // A null mailto removes any existing link from the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mailtoIndex, rowIndex);
        }
        String realmGet$visible = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$visible();
        if (realmGet$visible != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.visibleIndex, rowIndex, realmGet$visible, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.visibleIndex, rowIndex, false);
        }
        String realmGet$printableDocument = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$printableDocument();
        if (realmGet$printableDocument != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, realmGet$printableDocument, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, false);
        }
        String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameNl();
        if (realmGet$nameNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
        }
        String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameFr();
        if (realmGet$nameFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
        }
        String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEn();
        if (realmGet$nameEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
        }
        String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameDe();
        if (realmGet$nameDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameDeIndex, rowIndex, false);
        }
        String realmGet$namePl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$namePl();
        if (realmGet$namePl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.namePlIndex, rowIndex, false);
        }
        String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameIt();
        if (realmGet$nameIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
        }
        String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEs();
        if (realmGet$nameEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameEsIndex, rowIndex, false);
        }
        String realmGet$subjectNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectNl();
        if (realmGet$subjectNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, realmGet$subjectNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, false);
        }
        String realmGet$subjectFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectFr();
        if (realmGet$subjectFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, realmGet$subjectFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, false);
        }
        String realmGet$subjectEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEn();
        if (realmGet$subjectEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, realmGet$subjectEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, false);
        }
        String realmGet$subjectDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectDe();
        if (realmGet$subjectDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, realmGet$subjectDe, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, false);
        }
        String realmGet$subjectPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectPl();
        if (realmGet$subjectPl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, realmGet$subjectPl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, false);
        }
        String realmGet$subjectIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectIt();
        if (realmGet$subjectIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectItIndex, rowIndex, realmGet$subjectIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectItIndex, rowIndex, false);
        }
        String realmGet$subjectEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEs();
        if (realmGet$subjectEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, realmGet$subjectEs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, false);
        }
        String realmGet$textNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textNl();
        if (realmGet$textNl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textNlIndex, rowIndex, realmGet$textNl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textNlIndex, rowIndex, false);
        }
        String realmGet$textFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textFr();
        if (realmGet$textFr != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textFrIndex, rowIndex, realmGet$textFr, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textFrIndex, rowIndex, false);
        }
        String realmGet$textEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEn();
        if (realmGet$textEn != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textEnIndex, rowIndex, realmGet$textEn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textEnIndex, rowIndex, false);
        }
        String realmGet$textDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textDe();
        if (realmGet$textDe != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textDeIndex, rowIndex, realmGet$textDe, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textDeIndex, rowIndex, false);
        }
        String realmGet$textPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textPl();
        if (realmGet$textPl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textPlIndex, rowIndex, realmGet$textPl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textPlIndex, rowIndex, false);
        }
        String realmGet$textIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textIt();
        if (realmGet$textIt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textItIndex, rowIndex, realmGet$textIt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textItIndex, rowIndex, false);
        }
        String realmGet$textEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEs();
        if (realmGet$textEs != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textEsIndex, rowIndex, realmGet$textEs, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textEsIndex, rowIndex, false);
        }
        // Returns the row index of the created or reused row.
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate: shared setup once, then per element the same key lookup, row reuse and
     * full overwrite as the single version, skipping objects that are already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CommunicationTemplate.class);
        long tableNativePtr = table.getNativePtr();
        CommunicationTemplateColumnInfo columnInfo = (CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class);
        long pkColumnIndex = columnInfo.idIndex;
        CommunicationTemplate object = null;
        while (objects.hasNext()) {
            object = (CommunicationTemplate) objects.next();
            // Objects already written in this call tree are skipped, so each source is applied
            // once even if the iterator repeats it.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects from this file are only recorded so later links can find
                    // their row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
                }
                // Creates the row only when no row with this id exists; otherwise the matched row
                // is overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) object).realmGet$id());
                }
                // Cached before the mailto write so a graph that leads back here links to this
                // row.
                cache.put(object, rowIndex);
                String realmGet$type = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                String realmGet$contact = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$contact();
                if (realmGet$contact != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactIndex, rowIndex, realmGet$contact, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactIndex, rowIndex, false);
                }
                String realmGet$direction = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$direction();
                if (realmGet$direction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.directionIndex, rowIndex, realmGet$direction, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.directionIndex, rowIndex, false);
                }
                Boolean realmGet$cc = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$cc();
                if (realmGet$cc != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.ccIndex, rowIndex, realmGet$cc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ccIndex, rowIndex, false);
                }

                Person mailtoObj = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$mailto();
                if (mailtoObj != null) {
                    Long cachemailto = cache.get(mailtoObj);
                    if (cachemailto == null) {
                        // The Person is written in the same insert-or-update mode and shares the
                        // cache.
                        cachemailto = com_brivimex_receptionapp_data_model_PersonRealmProxy.insertOrUpdate(realm, mailtoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.mailtoIndex, rowIndex, cachemailto, false);
                } else {
                    // Clears a link left on a reused row when the object has no mailto.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.mailtoIndex, rowIndex);
                }
                String realmGet$visible = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$visible();
                if (realmGet$visible != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.visibleIndex, rowIndex, realmGet$visible, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.visibleIndex, rowIndex, false);
                }
                String realmGet$printableDocument = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$printableDocument();
                if (realmGet$printableDocument != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, realmGet$printableDocument, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.printableDocumentIndex, rowIndex, false);
                }
                String realmGet$nameNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameNl();
                if (realmGet$nameNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameNlIndex, rowIndex, realmGet$nameNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameNlIndex, rowIndex, false);
                }
                String realmGet$nameFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameFr();
                if (realmGet$nameFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameFrIndex, rowIndex, realmGet$nameFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameFrIndex, rowIndex, false);
                }
                String realmGet$nameEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEn();
                if (realmGet$nameEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEnIndex, rowIndex, realmGet$nameEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameEnIndex, rowIndex, false);
                }
                String realmGet$nameDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameDe();
                if (realmGet$nameDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameDeIndex, rowIndex, realmGet$nameDe, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameDeIndex, rowIndex, false);
                }
                String realmGet$namePl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$namePl();
                if (realmGet$namePl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.namePlIndex, rowIndex, realmGet$namePl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.namePlIndex, rowIndex, false);
                }
                String realmGet$nameIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameIt();
                if (realmGet$nameIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameItIndex, rowIndex, realmGet$nameIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameItIndex, rowIndex, false);
                }
                String realmGet$nameEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$nameEs();
                if (realmGet$nameEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameEsIndex, rowIndex, realmGet$nameEs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameEsIndex, rowIndex, false);
                }
                String realmGet$subjectNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectNl();
                if (realmGet$subjectNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, realmGet$subjectNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectNlIndex, rowIndex, false);
                }
                String realmGet$subjectFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectFr();
                if (realmGet$subjectFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, realmGet$subjectFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectFrIndex, rowIndex, false);
                }
                String realmGet$subjectEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEn();
                if (realmGet$subjectEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, realmGet$subjectEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectEnIndex, rowIndex, false);
                }
                String realmGet$subjectDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectDe();
                if (realmGet$subjectDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, realmGet$subjectDe, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectDeIndex, rowIndex, false);
                }
                String realmGet$subjectPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectPl();
                if (realmGet$subjectPl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, realmGet$subjectPl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectPlIndex, rowIndex, false);
                }
                String realmGet$subjectIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectIt();
                if (realmGet$subjectIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectItIndex, rowIndex, realmGet$subjectIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectItIndex, rowIndex, false);
                }
                String realmGet$subjectEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$subjectEs();
                if (realmGet$subjectEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, realmGet$subjectEs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subjectEsIndex, rowIndex, false);
                }
                String realmGet$textNl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textNl();
                if (realmGet$textNl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textNlIndex, rowIndex, realmGet$textNl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textNlIndex, rowIndex, false);
                }
                String realmGet$textFr = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textFr();
                if (realmGet$textFr != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textFrIndex, rowIndex, realmGet$textFr, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textFrIndex, rowIndex, false);
                }
                String realmGet$textEn = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEn();
                if (realmGet$textEn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textEnIndex, rowIndex, realmGet$textEn, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textEnIndex, rowIndex, false);
                }
                String realmGet$textDe = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textDe();
                if (realmGet$textDe != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textDeIndex, rowIndex, realmGet$textDe, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textDeIndex, rowIndex, false);
                }
                String realmGet$textPl = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textPl();
                if (realmGet$textPl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textPlIndex, rowIndex, realmGet$textPl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textPlIndex, rowIndex, false);
                }
                String realmGet$textIt = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textIt();
                if (realmGet$textIt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textItIndex, rowIndex, realmGet$textIt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textItIndex, rowIndex, false);
                }
                String realmGet$textEs = ((com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface)object).realmGet$textEs();
                if (realmGet$textEs != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textEsIndex, rowIndex, realmGet$textEs, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textEsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy by reading every field through the managed source's getters. mailto
     * is copied recursively one level deeper, and anything past maxDepth comes back as null, so
     * with maxDepth 0 the copy has mailto null. The cache records the shallowest depth at which
     * each source was copied.
     */
    public static CommunicationTemplate createDetachedCopy(CommunicationTemplate realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the caller gets null, which becomes a null
        // link in the parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CommunicationTemplate unmanagedObject;
        // First visit: a new plain object is cached with the current depth before its fields are
        // filled, so a link cycle back here returns this same object.
        if (cachedObject == null) {
            unmanagedObject = new CommunicationTemplate();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Seen at the same or a shallower depth before, so the existing copy already holds at
            // least as much of the graph and is returned unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (CommunicationTemplate) cachedObject.object;
            }
            // Seen before, but only deeper: the same object is refilled at this shallower depth so
            // links cut off earlier can now be included. Example: first reached at depth 3 and now
            // at depth 1, mailto is copied again at depth 2 instead of 4.
            unmanagedObject = (CommunicationTemplate) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface unmanagedCopy = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) unmanagedObject;
        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface realmSource = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$contact(realmSource.realmGet$contact());
        unmanagedCopy.realmSet$direction(realmSource.realmGet$direction());
        unmanagedCopy.realmSet$cc(realmSource.realmGet$cc());

        // Deep copy of mailto
        unmanagedCopy.realmSet$mailto(com_brivimex_receptionapp_data_model_PersonRealmProxy.createDetachedCopy(realmSource.realmGet$mailto(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.realmSet$visible(realmSource.realmGet$visible());
        unmanagedCopy.realmSet$printableDocument(realmSource.realmGet$printableDocument());
        unmanagedCopy.realmSet$nameNl(realmSource.realmGet$nameNl());
        unmanagedCopy.realmSet$nameFr(realmSource.realmGet$nameFr());
        unmanagedCopy.realmSet$nameEn(realmSource.realmGet$nameEn());
        unmanagedCopy.realmSet$nameDe(realmSource.realmGet$nameDe());
        unmanagedCopy.realmSet$namePl(realmSource.realmGet$namePl());
        unmanagedCopy.realmSet$nameIt(realmSource.realmGet$nameIt());
        unmanagedCopy.realmSet$nameEs(realmSource.realmGet$nameEs());
        unmanagedCopy.realmSet$subjectNl(realmSource.realmGet$subjectNl());
        unmanagedCopy.realmSet$subjectFr(realmSource.realmGet$subjectFr());
        unmanagedCopy.realmSet$subjectEn(realmSource.realmGet$subjectEn());
        unmanagedCopy.realmSet$subjectDe(realmSource.realmGet$subjectDe());
        unmanagedCopy.realmSet$subjectPl(realmSource.realmGet$subjectPl());
        unmanagedCopy.realmSet$subjectIt(realmSource.realmGet$subjectIt());
        unmanagedCopy.realmSet$subjectEs(realmSource.realmGet$subjectEs());
        unmanagedCopy.realmSet$textNl(realmSource.realmGet$textNl());
        unmanagedCopy.realmSet$textFr(realmSource.realmGet$textFr());
        unmanagedCopy.realmSet$textEn(realmSource.realmGet$textEn());
        unmanagedCopy.realmSet$textDe(realmSource.realmGet$textDe());
        unmanagedCopy.realmSet$textPl(realmSource.realmGet$textPl());
        unmanagedCopy.realmSet$textIt(realmSource.realmGet$textIt());
        unmanagedCopy.realmSet$textEs(realmSource.realmGet$textEs());

        // Returns the plain object; it keeps no connection to the realm.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every value of newObject in one builder pass, id included,
     * and updateExistingObject then applies them. mailto is resolved before the strings, from the
     * cache or through the Person proxy, and a null source link becomes addNull. Returns the same
     * managed object it was given.
     */
    static CommunicationTemplate update(Realm realm, CommunicationTemplateColumnInfo columnInfo, CommunicationTemplate realmObject, CommunicationTemplate newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface realmObjectTarget = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) realmObject;
        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface realmObjectSource = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxyInterface) newObject;
        Table table = realm.getTable(CommunicationTemplate.class);
        // Same builder setup as copy, but the values are applied to the found row instead of a new
        // one.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.contactIndex, realmObjectSource.realmGet$contact());
        builder.addString(columnInfo.directionIndex, realmObjectSource.realmGet$direction());
        builder.addBoolean(columnInfo.ccIndex, realmObjectSource.realmGet$cc());

        Person mailtoObj = realmObjectSource.realmGet$mailto();
        if (mailtoObj == null) {
            // addNull on the link column clears any existing mailto when the source has none.
            builder.addNull(columnInfo.mailtoIndex);
        } else {
            Person cachemailto = (Person) cache.get(mailtoObj);
            if (cachemailto != null) {
                // A Person already copied in this operation is linked without another copy.
                builder.addObject(columnInfo.mailtoIndex, cachemailto);
            } else {
                // update is passed as true here because this method only runs when copyOrUpdate
                // was asked to update.
                builder.addObject(columnInfo.mailtoIndex, com_brivimex_receptionapp_data_model_PersonRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PersonRealmProxy.PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), mailtoObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.visibleIndex, realmObjectSource.realmGet$visible());
        builder.addString(columnInfo.printableDocumentIndex, realmObjectSource.realmGet$printableDocument());
        builder.addString(columnInfo.nameNlIndex, realmObjectSource.realmGet$nameNl());
        builder.addString(columnInfo.nameFrIndex, realmObjectSource.realmGet$nameFr());
        builder.addString(columnInfo.nameEnIndex, realmObjectSource.realmGet$nameEn());
        builder.addString(columnInfo.nameDeIndex, realmObjectSource.realmGet$nameDe());
        builder.addString(columnInfo.namePlIndex, realmObjectSource.realmGet$namePl());
        builder.addString(columnInfo.nameItIndex, realmObjectSource.realmGet$nameIt());
        builder.addString(columnInfo.nameEsIndex, realmObjectSource.realmGet$nameEs());
        builder.addString(columnInfo.subjectNlIndex, realmObjectSource.realmGet$subjectNl());
        builder.addString(columnInfo.subjectFrIndex, realmObjectSource.realmGet$subjectFr());
        builder.addString(columnInfo.subjectEnIndex, realmObjectSource.realmGet$subjectEn());
        builder.addString(columnInfo.subjectDeIndex, realmObjectSource.realmGet$subjectDe());
        builder.addString(columnInfo.subjectPlIndex, realmObjectSource.realmGet$subjectPl());
        builder.addString(columnInfo.subjectItIndex, realmObjectSource.realmGet$subjectIt());
        builder.addString(columnInfo.subjectEsIndex, realmObjectSource.realmGet$subjectEs());
        builder.addString(columnInfo.textNlIndex, realmObjectSource.realmGet$textNl());
        builder.addString(columnInfo.textFrIndex, realmObjectSource.realmGet$textFr());
        builder.addString(columnInfo.textEnIndex, realmObjectSource.realmGet$textEn());
        builder.addString(columnInfo.textDeIndex, realmObjectSource.realmGet$textDe());
        builder.addString(columnInfo.textPlIndex, realmObjectSource.realmGet$textPl());
        builder.addString(columnInfo.textItIndex, realmObjectSource.realmGet$textIt());
        builder.addString(columnInfo.textEsIndex, realmObjectSource.realmGet$textEs());

        // Applies every added value to the row whose key was added through idIndex.
        builder.updateExistingObject();
        // The proxy passed in now reflects the new values, since its getters read the updated row.
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an invalid object before any getter can throw; the link is
     * shown only as "Person" or "null", so the output never walks into the linked object and
     * cannot loop.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CommunicationTemplate = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the null test and once for the value, and each
        // call reads the row again.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? realmGet$contact() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{direction:");
        stringBuilder.append(realmGet$direction() != null ? realmGet$direction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cc:");
        stringBuilder.append(realmGet$cc() != null ? realmGet$cc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mailto:");
        // Prints the class name instead of the linked Person, so toString on a template never
        // calls into Person.
        stringBuilder.append(realmGet$mailto() != null ? "Person" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visible:");
        stringBuilder.append(realmGet$visible() != null ? realmGet$visible() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{printableDocument:");
        stringBuilder.append(realmGet$printableDocument() != null ? realmGet$printableDocument() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameNl:");
        stringBuilder.append(realmGet$nameNl() != null ? realmGet$nameNl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameFr:");
        stringBuilder.append(realmGet$nameFr() != null ? realmGet$nameFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameEn:");
        stringBuilder.append(realmGet$nameEn() != null ? realmGet$nameEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameDe:");
        stringBuilder.append(realmGet$nameDe() != null ? realmGet$nameDe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{namePl:");
        stringBuilder.append(realmGet$namePl() != null ? realmGet$namePl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameIt:");
        stringBuilder.append(realmGet$nameIt() != null ? realmGet$nameIt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameEs:");
        stringBuilder.append(realmGet$nameEs() != null ? realmGet$nameEs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectNl:");
        stringBuilder.append(realmGet$subjectNl() != null ? realmGet$subjectNl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectFr:");
        stringBuilder.append(realmGet$subjectFr() != null ? realmGet$subjectFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectEn:");
        stringBuilder.append(realmGet$subjectEn() != null ? realmGet$subjectEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectDe:");
        stringBuilder.append(realmGet$subjectDe() != null ? realmGet$subjectDe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectPl:");
        stringBuilder.append(realmGet$subjectPl() != null ? realmGet$subjectPl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectIt:");
        stringBuilder.append(realmGet$subjectIt() != null ? realmGet$subjectIt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subjectEs:");
        stringBuilder.append(realmGet$subjectEs() != null ? realmGet$subjectEs() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textNl:");
        stringBuilder.append(realmGet$textNl() != null ? realmGet$textNl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textFr:");
        stringBuilder.append(realmGet$textFr() != null ? realmGet$textFr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textEn:");
        stringBuilder.append(realmGet$textEn() != null ? realmGet$textEn() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textDe:");
        stringBuilder.append(realmGet$textDe() != null ? realmGet$textDe() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textPl:");
        stringBuilder.append(realmGet$textPl() != null ? realmGet$textPl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textIt:");
        stringBuilder.append(realmGet$textIt() != null ? realmGet$textIt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textEs:");
        stringBuilder.append(realmGet$textEs() != null ? realmGet$textEs() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets realm code reach the row and realm behind this proxy; used above to read a linked
     * Person's row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from realm path, table name and row index, the same three things equals compares, so
     * equal proxies hash alike. No field values are read, so changing a field keeps the hash.
     * Example: with row index 5 the high 32 bits are zero, so the last step adds 5 to 31 times the
     * running result.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file,
     * whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a plain CommunicationTemplate is never equal to a proxy,
        // even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy aCommunicationTemplate = (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCommunicationTemplate.proxyState.getRealm$realm().getPath();
        // Paths are compared null-aware: two null paths count as equal, one null and one not do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCommunicationTemplate.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index decides last, once file and table are known to match.
        return proxyState.getRow$realm().getIndex() == aCommunicationTemplate.proxyState.getRow$realm().getIndex();
    }

    /**
     * Returns the model's class name as used in the schema, not the proxy's own name.
     */
    public static String getSimpleClassName() {
        return "CommunicationTemplate";
    }

    /**
     * Holds the internal table class name as a constant, matching the name used in the schema
     * builder and the column info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CommunicationTemplate";
    }
}
