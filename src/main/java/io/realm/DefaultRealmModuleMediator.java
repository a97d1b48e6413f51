/*
 * Routes the Realm library's per-model operations to the proxy class that belongs to one of 34
 * model types. The registry set is built once in a static block and handed out read-only. Schema
 * info comes from one map holding all 34 entries. Column info, simple names, new instances,
 * copies, inserts, JSON imports and detached copies each pick their proxy by testing the model
 * class against a chain of equals checks in one fixed order and calling that proxy's static
 * method. Methods that receive a class validate it first. Methods that receive an object work out
 * the class from the object, taking the superclass of a proxy instance. A class that matches no
 * branch ends in the exception built by getMissingProxyClassException, so adding or removing a
 * model type means updating the set, the schema map and the chains together.
 */
package io.realm;

import android.util.JsonReader;

import com.brivimex.receptionapp.api.model.Location;
import com.brivimex.receptionapp.cache.CacheItem;
import com.brivimex.receptionapp.data.model.Addressed;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CheckListLine;
import com.brivimex.receptionapp.data.model.CheckListLineFile;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.Country;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.CustomField;
import com.brivimex.receptionapp.data.model.CustomFieldSet;
import com.brivimex.receptionapp.data.model.CustomFieldType;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.DamageDetails;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.FuelType;
import com.brivimex.receptionapp.data.model.HireReason;
import com.brivimex.receptionapp.data.model.Insurer;
import com.brivimex.receptionapp.data.model.Language;
import com.brivimex.receptionapp.data.model.Logistics;
import com.brivimex.receptionapp.data.model.Make;
import com.brivimex.receptionapp.data.model.Model;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Status;
import com.brivimex.receptionapp.data.model.Survey;
import com.brivimex.receptionapp.data.model.Vehicle;
import com.brivimex.receptionapp.data.model.Zone;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private, so only code in the io.realm package can name this class directly; the library
 * works with it through the RealmProxyMediator methods overridden below. The same list of model
 * types appears in the registry set, in the schema map and in each class-testing chain, so a type
 * added in one place but not another falls through to the missing-proxy exception wherever it was
 * left out.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the model types this mediator serves, filled once during class initialisation
     * and returned as is by getModelClasses. It holds 34 distinct entries, the same classes that
     * key the schema map and the branches of the dispatch chains. Java runs the static initialiser
     * before any instance can exist, so no method here can observe the field null or partly
     * filled.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The constructor argument 34 gives a backing table of 64 buckets with a resize threshold
        // of 48 at the default load factor of 0.75, so the 34 adds below complete without any
        // rehashing.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(34);
        // The order of these adds has no effect on membership tests, and a HashSet does not keep
        // insertion order, so code that iterates the returned set cannot rely on Config coming
        // first or on this sequence at all.
        modelClasses.add(Config.class);
        modelClasses.add(Language.class);
        modelClasses.add(Damage.class);
        modelClasses.add(Make.class);
        modelClasses.add(CommunicationTemplate.class);
        modelClasses.add(Country.class);
        modelClasses.add(CheckItemFile.class);
        modelClasses.add(CustomFieldType.class);
        modelClasses.add(Zone.class);
        modelClasses.add(Survey.class);
        modelClasses.add(HireReason.class);
        modelClasses.add(Rental.class);
        modelClasses.add(Picture.class);
        modelClasses.add(Personnel.class);
        // Person and Personnel, one line above, are separate classes and both are registered. A
        // set quietly ignores a repeated add, so listing a class twice here would raise no error
        // and register nothing extra.
        modelClasses.add(Person.class);
        modelClasses.add(FuelType.class);
        modelClasses.add(PictureStepAnswer.class);
        modelClasses.add(Insurer.class);
        modelClasses.add(Vehicle.class);
        modelClasses.add(CheckItem.class);
        modelClasses.add(Addressed.class);
        modelClasses.add(CustomField.class);
        modelClasses.add(DamageDetails.class);
        modelClasses.add(Status.class);
        modelClasses.add(CheckListLineFile.class);
        modelClasses.add(CourtesyCar.class);
        modelClasses.add(Logistics.class);
        modelClasses.add(Model.class);
        modelClasses.add(CheckListLine.class);
        modelClasses.add(File.class);
        modelClasses.add(PictureStep.class);
        modelClasses.add(CustomFieldSet.class);
        // Location comes from the api model package and CacheItem, next, from the cache package
        // rather than from the data model package, yet both are registered on equal terms; the
        // package of a class makes no difference to membership.
        modelClasses.add(Location.class);
        modelClasses.add(CacheItem.class);
        // Collections.unmodifiableSet makes add, remove and clear on the published set throw
        // UnsupportedOperationException. The local modifiable set is not stored anywhere else, so
        // nothing can change the registry once this assignment has run.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the schema each model type is expected to have, keyed by model class, by asking each
     * proxy for its own OsObjectSchemaInfo. A fresh HashMap is created on every call, so a caller
     * may change the result without affecting later calls or the registry. Its 34 keys are the
     * same classes as MODEL_CLASSES, and nothing in this method cross-checks the two lists.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Sized like the registry set: 34 becomes a table of 64 buckets with a threshold of 48, so
        // the 34 puts below finish without a resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(34);
        // Each put pairs one model class with the schema description from its own proxy. The keys
        // are distinct Class objects, so no put here overwrites another.
        infoMap.put(Config.class, com_brivimex_receptionapp_data_model_ConfigRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Language.class, com_brivimex_receptionapp_data_model_LanguageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Damage.class, com_brivimex_receptionapp_data_model_DamageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Make.class, com_brivimex_receptionapp_data_model_MakeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommunicationTemplate.class, com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Country.class, com_brivimex_receptionapp_data_model_CountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckItemFile.class, com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomFieldType.class, com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Zone.class, com_brivimex_receptionapp_data_model_ZoneRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Survey.class, com_brivimex_receptionapp_data_model_SurveyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HireReason.class, com_brivimex_receptionapp_data_model_HireReasonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Rental.class, com_brivimex_receptionapp_data_model_RentalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Picture.class, com_brivimex_receptionapp_data_model_PictureRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Personnel.class, com_brivimex_receptionapp_data_model_PersonnelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Person.class, com_brivimex_receptionapp_data_model_PersonRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FuelType.class, com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PictureStepAnswer.class, com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Insurer.class, com_brivimex_receptionapp_data_model_InsurerRealmProxy.getExpectedObjectSchemaInfo());
        // Vehicle's entry comes from the Vehicle proxy like the others. A HashMap keeps no order,
        // so the position of a line in this list means nothing to lookups.
        infoMap.put(Vehicle.class, com_brivimex_receptionapp_data_model_VehicleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckItem.class, com_brivimex_receptionapp_data_model_CheckItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Addressed.class, com_brivimex_receptionapp_data_model_AddressedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomField.class, com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DamageDetails.class, com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Status.class, com_brivimex_receptionapp_data_model_StatusRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckListLineFile.class, com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CourtesyCar.class, com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Logistics.class, com_brivimex_receptionapp_data_model_LogisticsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Model.class, com_brivimex_receptionapp_data_model_ModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CheckListLine.class, com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(File.class, com_brivimex_receptionapp_data_model_FileRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PictureStep.class, com_brivimex_receptionapp_data_model_PictureStepRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomFieldSet.class, com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.getExpectedObjectSchemaInfo());
        // The Location entry comes from the proxy whose name carries the api model package,
        // matching the package the imported Location class comes from rather than the data model
        // package used by most lines.
        infoMap.put(Location.class, com_brivimex_receptionapp_api_model_LocationRealmProxy.getExpectedObjectSchemaInfo());
        // CacheItem's proxy name likewise carries the cache package. These proxy names mirror each
        // model's package, so moving or renaming a model class changes which proxy this line has
        // to reference.
        infoMap.put(CacheItem.class, com_brivimex_receptionapp_cache_CacheItemRealmProxy.getExpectedObjectSchemaInfo());
        // A model class that is in MODEL_CLASSES but missing from this method would simply be
        // absent from the returned map, with no error raised here.
        return infoMap;
    }

    /**
     * Produces the ColumnInfo for one model type by passing schemaInfo to the static
     * createColumnInfo of the matching proxy. The class is validated first, then tested against
     * the model types in registry order, and the first equal class decides the result.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validation runs before any comparison, so an argument that checkClass rejects never
        // reaches the chain below or any proxy.
        checkClass(clazz);

        // Class.equals compares identity, so only the exact model class matches. Passing a proxy
        // class, or any subclass of Config, does not select this branch. Unless that class equals
        // one of the later models, it ends at the missing-proxy exception.
        if (clazz.equals(Config.class)) {
            // Config is the first test, so it is resolved after one equals call.
            return com_brivimex_receptionapp_data_model_ConfigRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Language.class)) {
            // Language is the second test. Every chain in this class tests the 34 models in the
            // registry order, so a type's place there is the number of equals calls needed to
            // reach its branch.
            return com_brivimex_receptionapp_data_model_LanguageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Damage.class)) {
            // Damage, third, is tested separately from DamageDetails, which comes 20 positions
            // later. Matching is exact, so this branch never captures a DamageDetails class even
            // though the names share a prefix.
            return com_brivimex_receptionapp_data_model_DamageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Make.class)) {
            return com_brivimex_receptionapp_data_model_MakeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CommunicationTemplate.class)) {
            return com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Country.class)) {
            return com_brivimex_receptionapp_data_model_CountryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckItemFile.class)) {
            // CheckItemFile, seventh, comes well before CheckItem at position 20. Exact matching
            // means neither branch can pick up the other class whatever their order.
            return com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomFieldType.class)) {
            return com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Zone.class)) {
            return com_brivimex_receptionapp_data_model_ZoneRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Survey.class)) {
            return com_brivimex_receptionapp_data_model_SurveyRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HireReason.class)) {
            // HireReason is reached on the 11th comparison, after 10 failed equals calls.
            return com_brivimex_receptionapp_data_model_HireReasonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Rental.class)) {
            return com_brivimex_receptionapp_data_model_RentalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Picture.class)) {
            return com_brivimex_receptionapp_data_model_PictureRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Personnel.class)) {
            return com_brivimex_receptionapp_data_model_PersonnelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Person.class)) {
            // Person is 15th and Personnel 14th, so asking for Person costs one more comparison
            // than asking for Personnel, and each gets column info from its own proxy.
            return com_brivimex_receptionapp_data_model_PersonRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FuelType.class)) {
            return com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Insurer.class)) {
            return com_brivimex_receptionapp_data_model_InsurerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle is reached on the 19th comparison, after 18 failed equals calls.
            return com_brivimex_receptionapp_data_model_VehicleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckItem.class)) {
            return com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Addressed.class)) {
            return com_brivimex_receptionapp_data_model_AddressedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomField.class)) {
            // CustomField, 22nd, CustomFieldType, 8th, and CustomFieldSet, 32nd, are three
            // separate branches, so a shared name prefix has no influence on which proxy is used.
            return com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DamageDetails.class)) {
            return com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Status.class)) {
            return com_brivimex_receptionapp_data_model_StatusRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckListLineFile.class)) {
            return com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CourtesyCar.class)) {
            return com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Logistics.class)) {
            return com_brivimex_receptionapp_data_model_LogisticsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Model.class)) {
            // The model class literally named Model is the 28th test; it is the imported data
            // model class and nothing from the library.
            return com_brivimex_receptionapp_data_model_ModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CheckListLine.class)) {
            return com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(File.class)) {
            return com_brivimex_receptionapp_data_model_FileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PictureStep.class)) {
            return com_brivimex_receptionapp_data_model_PictureStepRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomFieldSet.class)) {
            return com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Location.class)) {
            // Location, 33rd, is dispatched exactly like the data models although it comes from
            // the api model package.
            return com_brivimex_receptionapp_api_model_LocationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is the last known type and matches only after 33 failed comparisons.
            return com_brivimex_receptionapp_cache_CacheItemRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Any class outside the 34 models reaches this line after all 34 comparisons fail. The
            // exception comes from the base class helper and is thrown here, so this method never
            // returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a fixed string literal per model type rather than computing the name through
     * reflection at run time. The literals match the simple names of the model classes, so
     * renaming a model class requires updating its literal here as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validation happens before the chain, as in createColumnInfo, so both methods reject the
        // same arguments in the same way.
        checkClass(clazz);

        if (clazz.equals(Config.class)) {
            // Config maps to the literal Config, with no package prefix.
            return "Config";
        } else if (clazz.equals(Language.class)) {
            return "Language";
        } else if (clazz.equals(Damage.class)) {
            return "Damage";
        } else if (clazz.equals(Make.class)) {
            return "Make";
        } else if (clazz.equals(CommunicationTemplate.class)) {
            // CommunicationTemplate, fifth, maps to its full simple name, not a shortened form.
            return "CommunicationTemplate";
        } else if (clazz.equals(Country.class)) {
            return "Country";
        } else if (clazz.equals(CheckItemFile.class)) {
            return "CheckItemFile";
        } else if (clazz.equals(CustomFieldType.class)) {
            return "CustomFieldType";
        } else if (clazz.equals(Zone.class)) {
            return "Zone";
        } else if (clazz.equals(Survey.class)) {
            return "Survey";
        } else if (clazz.equals(HireReason.class)) {
            return "HireReason";
        } else if (clazz.equals(Rental.class)) {
            return "Rental";
        } else if (clazz.equals(Picture.class)) {
            return "Picture";
        } else if (clazz.equals(Personnel.class)) {
            // Personnel and Person, next, yield different strings, so the two stay distinguishable
            // by name.
            return "Personnel";
        } else if (clazz.equals(Person.class)) {
            return "Person";
        } else if (clazz.equals(FuelType.class)) {
            return "FuelType";
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return "PictureStepAnswer";
        } else if (clazz.equals(Insurer.class)) {
            return "Insurer";
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle's literal is returned after 19 comparisons, the same cost as reaching its
            // branch in the other chains.
            return "Vehicle";
        } else if (clazz.equals(CheckItem.class)) {
            return "CheckItem";
        } else if (clazz.equals(Addressed.class)) {
            return "Addressed";
        } else if (clazz.equals(CustomField.class)) {
            return "CustomField";
        } else if (clazz.equals(DamageDetails.class)) {
            return "DamageDetails";
        } else if (clazz.equals(Status.class)) {
            return "Status";
        } else if (clazz.equals(CheckListLineFile.class)) {
            // CheckListLineFile and CheckListLine (position 29) produce different literals, and
            // exact matching keeps a CheckListLine class from ending here.
            return "CheckListLineFile";
        } else if (clazz.equals(CourtesyCar.class)) {
            return "CourtesyCar";
        } else if (clazz.equals(Logistics.class)) {
            return "Logistics";
        } else if (clazz.equals(Model.class)) {
            // The model class named Model maps to the string Model.
            return "Model";
        } else if (clazz.equals(CheckListLine.class)) {
            return "CheckListLine";
        } else if (clazz.equals(File.class)) {
            // File here is the imported data model class, because java.io.File is not imported in
            // this compilation unit. Its name string is File.
            return "File";
        } else if (clazz.equals(PictureStep.class)) {
            return "PictureStep";
        } else if (clazz.equals(CustomFieldSet.class)) {
            return "CustomFieldSet";
        } else if (clazz.equals(Location.class)) {
            // Location returns its bare simple name even though it comes from a different package
            // from the data models. The package never appears in these results.
            return "Location";
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem likewise yields its simple name only, without its cache package.
            return "CacheItem";
        } else {
            // Unknown classes get the same missing-proxy exception as in createColumnInfo, after
            // all 34 comparisons.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy instance of the requested model type for a given row. It first stores the
     * realm, row, column info, default-value flag and excluded fields in the shared object
     * context, then invokes the proxy's no-argument constructor. The constructor takes no
     * arguments, so these values are handed over through the context rather than passed in. The
     * finally block empties the context again whether construction succeeds or throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once into a local, so the same instance is filled below and
        // cleared in finally.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Everything from filling the context to constructing the proxy is inside this try, so
        // every exit path, normal or exceptional, reaches the clear.
        try {
            // Filling happens before checkClass and before construction. baseRealm arrives typed
            // as Object and is cast here, so a value that is not a BaseRealm throws
            // ClassCastException inside the try and still reaches the clear in finally.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Inside the try, so a class rejected here still runs the finally block and leaves the
            // context empty.
            checkClass(clazz);

            if (clazz.equals(Config.class)) {
                // clazz.cast succeeds because the proxy type is a subclass of Config, which the
                // superclass step in copyOrUpdate also depends on. Class.cast returns the same
                // object typed as E and makes no copy.
                return clazz.cast(new com_brivimex_receptionapp_data_model_ConfigRealmProxy());
            } else if (clazz.equals(Language.class)) {
                // Language's proxy is constructed the same way on the second comparison; the
                // context already holds this call's values when the constructor runs.
                return clazz.cast(new com_brivimex_receptionapp_data_model_LanguageRealmProxy());
            } else if (clazz.equals(Damage.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_DamageRealmProxy());
            } else if (clazz.equals(Make.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_MakeRealmProxy());
            } else if (clazz.equals(CommunicationTemplate.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy());
            } else if (clazz.equals(Country.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CountryRealmProxy());
            } else if (clazz.equals(CheckItemFile.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy());
            } else if (clazz.equals(CustomFieldType.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy());
            } else if (clazz.equals(Zone.class)) {
                // Zone, ninth, gets its proxy only when the requested class is exactly Zone; a
                // subclass of Zone would pass none of these tests.
                return clazz.cast(new com_brivimex_receptionapp_data_model_ZoneRealmProxy());
            } else if (clazz.equals(Survey.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_SurveyRealmProxy());
            } else if (clazz.equals(HireReason.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_HireReasonRealmProxy());
            } else if (clazz.equals(Rental.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_RentalRealmProxy());
            } else if (clazz.equals(Picture.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_PictureRealmProxy());
            } else if (clazz.equals(Personnel.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_PersonnelRealmProxy());
            } else if (clazz.equals(Person.class)) {
                // Person, 15th, and Personnel, 14th, each get their own proxy; exact matching
                // keeps one from being built for the other.
                return clazz.cast(new com_brivimex_receptionapp_data_model_PersonRealmProxy());
            } else if (clazz.equals(FuelType.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_FuelTypeRealmProxy());
            } else if (clazz.equals(PictureStepAnswer.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy());
            } else if (clazz.equals(Insurer.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_InsurerRealmProxy());
            } else if (clazz.equals(Vehicle.class)) {
                // Vehicle's proxy is created after 18 failed comparisons, with the context set for
                // the whole time.
                return clazz.cast(new com_brivimex_receptionapp_data_model_VehicleRealmProxy());
            } else if (clazz.equals(CheckItem.class)) {
                // CheckItem is tested 13 positions after CheckItemFile. This is harmless because
                // exact matching means neither branch can catch the other class.
                return clazz.cast(new com_brivimex_receptionapp_data_model_CheckItemRealmProxy());
            } else if (clazz.equals(Addressed.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_AddressedRealmProxy());
            } else if (clazz.equals(CustomField.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CustomFieldRealmProxy());
            } else if (clazz.equals(DamageDetails.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy());
            } else if (clazz.equals(Status.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_StatusRealmProxy());
            } else if (clazz.equals(CheckListLineFile.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy());
            } else if (clazz.equals(CourtesyCar.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy());
            } else if (clazz.equals(Logistics.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_LogisticsRealmProxy());
            } else if (clazz.equals(Model.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_ModelRealmProxy());
            } else if (clazz.equals(CheckListLine.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CheckListLineRealmProxy());
            } else if (clazz.equals(File.class)) {
                // File refers to the imported data model class, so this constructs that model's
                // proxy and has nothing to do with java.io.
                return clazz.cast(new com_brivimex_receptionapp_data_model_FileRealmProxy());
            } else if (clazz.equals(PictureStep.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_PictureStepRealmProxy());
            } else if (clazz.equals(CustomFieldSet.class)) {
                return clazz.cast(new com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy());
            } else if (clazz.equals(Location.class)) {
                // Location's proxy is constructed the same way, although its class comes from the
                // api model package.
                return clazz.cast(new com_brivimex_receptionapp_api_model_LocationRealmProxy());
            } else if (clazz.equals(CacheItem.class)) {
                // CacheItem, the last branch, is only reached after 33 failed comparisons, all
                // performed while the context is filled.
                return clazz.cast(new com_brivimex_receptionapp_cache_CacheItemRealmProxy());
            } else {
                // Thrown inside the try, so even this failure path runs the finally block before
                // the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing here keeps this call's row, realm, column info and excluded-field list from
            // remaining in the context after the method returns or throws, so a later newInstance
            // cannot see values left over from an earlier one.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable registry instance on every call. Callers share it and cannot
     * change it, so no copy is needed.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored one when update is true, by handing
     * it to the matching proxy's static copyOrUpdate together with that model's column info, the
     * caller's cache and the import flags. The model class comes from the object rather than a
     * parameter, so a null obj throws NullPointerException at getClass before any branch is
     * chosen, and there is no checkClass call here.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For a Config proxy instance, instanceof RealmObjectProxy is true and getSuperclass
        // yields Config, so this branch matches. A plain Config created with new uses its own
        // class and also lands here.
        if (clazz.equals(Config.class)) {
            // Column info is looked up from the realm's schema on each call by Config.class and
            // downcast to the Config proxy's nested column-info type. The lookup key and the cast
            // target must therefore name the same model. update, cache and flags are passed
            // through unchanged.
            return clazz.cast(com_brivimex_receptionapp_data_model_ConfigRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ConfigRealmProxy.ConfigColumnInfo) realm.getSchema().getColumnInfo(Config.class), (Config) obj, update, cache, flags));
        } else if (clazz.equals(Language.class)) {
            // Same pattern for Language: the schema lookup key, the column-info cast and the
            // object cast all name Language, and mixing types across them would fail with
            // ClassCastException.
            return clazz.cast(com_brivimex_receptionapp_data_model_LanguageRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_LanguageRealmProxy.LanguageColumnInfo) realm.getSchema().getColumnInfo(Language.class), (Language) obj, update, cache, flags));
        } else if (clazz.equals(Damage.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_DamageRealmProxy.DamageColumnInfo) realm.getSchema().getColumnInfo(Damage.class), (Damage) obj, update, cache, flags));
        } else if (clazz.equals(Make.class)) {
            // Make, fourth, is resolved after three failed comparisons, and its column info comes
            // from the realm passed in, not from any cache in this class.
            return clazz.cast(com_brivimex_receptionapp_data_model_MakeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_MakeRealmProxy.MakeColumnInfo) realm.getSchema().getColumnInfo(Make.class), (Make) obj, update, cache, flags));
        } else if (clazz.equals(CommunicationTemplate.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.CommunicationTemplateColumnInfo) realm.getSchema().getColumnInfo(CommunicationTemplate.class), (CommunicationTemplate) obj, update, cache, flags));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CountryRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), (Country) obj, update, cache, flags));
        } else if (clazz.equals(CheckItemFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.CheckItemFileColumnInfo) realm.getSchema().getColumnInfo(CheckItemFile.class), (CheckItemFile) obj, update, cache, flags));
        } else if (clazz.equals(CustomFieldType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.CustomFieldTypeColumnInfo) realm.getSchema().getColumnInfo(CustomFieldType.class), (CustomFieldType) obj, update, cache, flags));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ZoneRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ZoneRealmProxy.ZoneColumnInfo) realm.getSchema().getColumnInfo(Zone.class), (Zone) obj, update, cache, flags));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_SurveyRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_SurveyRealmProxy.SurveyColumnInfo) realm.getSchema().getColumnInfo(Survey.class), (Survey) obj, update, cache, flags));
        } else if (clazz.equals(HireReason.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_HireReasonRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_HireReasonRealmProxy.HireReasonColumnInfo) realm.getSchema().getColumnInfo(HireReason.class), (HireReason) obj, update, cache, flags));
        } else if (clazz.equals(Rental.class)) {
            // Rental, 12th, is copied through its own proxy. The cache map is passed by reference,
            // so entries the proxy adds remain visible to the caller after this method returns.
            return clazz.cast(com_brivimex_receptionapp_data_model_RentalRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_RentalRealmProxy.RentalColumnInfo) realm.getSchema().getColumnInfo(Rental.class), (Rental) obj, update, cache, flags));
        } else if (clazz.equals(Picture.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PictureRealmProxy.PictureColumnInfo) realm.getSchema().getColumnInfo(Picture.class), (Picture) obj, update, cache, flags));
        } else if (clazz.equals(Personnel.class)) {
            // Personnel sits at position 14 and Person at 15, so a Person object costs one more
            // comparison than a Personnel object.
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonnelRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PersonnelRealmProxy.PersonnelColumnInfo) realm.getSchema().getColumnInfo(Personnel.class), (Personnel) obj, update, cache, flags));
        } else if (clazz.equals(Person.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PersonRealmProxy.PersonColumnInfo) realm.getSchema().getColumnInfo(Person.class), (Person) obj, update, cache, flags));
        } else if (clazz.equals(FuelType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.FuelTypeColumnInfo) realm.getSchema().getColumnInfo(FuelType.class), (FuelType) obj, update, cache, flags));
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.PictureStepAnswerColumnInfo) realm.getSchema().getColumnInfo(PictureStepAnswer.class), (PictureStepAnswer) obj, update, cache, flags));
        } else if (clazz.equals(Insurer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_InsurerRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_InsurerRealmProxy.InsurerColumnInfo) realm.getSchema().getColumnInfo(Insurer.class), (Insurer) obj, update, cache, flags));
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle is reached after 18 failed tests. The same cache instance travels into the
            // proxy, so a caller copying several objects can reuse one map across calls.
            return clazz.cast(com_brivimex_receptionapp_data_model_VehicleRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_VehicleRealmProxy.VehicleColumnInfo) realm.getSchema().getColumnInfo(Vehicle.class), (Vehicle) obj, update, cache, flags));
        } else if (clazz.equals(CheckItem.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckItemRealmProxy.CheckItemColumnInfo) realm.getSchema().getColumnInfo(CheckItem.class), (CheckItem) obj, update, cache, flags));
        } else if (clazz.equals(Addressed.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_AddressedRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_AddressedRealmProxy.AddressedColumnInfo) realm.getSchema().getColumnInfo(Addressed.class), (Addressed) obj, update, cache, flags));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.CustomFieldColumnInfo) realm.getSchema().getColumnInfo(CustomField.class), (CustomField) obj, update, cache, flags));
        } else if (clazz.equals(DamageDetails.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.DamageDetailsColumnInfo) realm.getSchema().getColumnInfo(DamageDetails.class), (DamageDetails) obj, update, cache, flags));
        } else if (clazz.equals(Status.class)) {
            // Status, 24th, is dispatched the same way; the class test uses the resolved model
            // class, never the proxy class itself.
            return clazz.cast(com_brivimex_receptionapp_data_model_StatusRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_StatusRealmProxy.StatusColumnInfo) realm.getSchema().getColumnInfo(Status.class), (Status) obj, update, cache, flags));
        } else if (clazz.equals(CheckListLineFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.CheckListLineFileColumnInfo) realm.getSchema().getColumnInfo(CheckListLineFile.class), (CheckListLineFile) obj, update, cache, flags));
        } else if (clazz.equals(CourtesyCar.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.CourtesyCarColumnInfo) realm.getSchema().getColumnInfo(CourtesyCar.class), (CourtesyCar) obj, update, cache, flags));
        } else if (clazz.equals(Logistics.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LogisticsRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_LogisticsRealmProxy.LogisticsColumnInfo) realm.getSchema().getColumnInfo(Logistics.class), (Logistics) obj, update, cache, flags));
        } else if (clazz.equals(Model.class)) {
            // Model, 28th, is the data model class named Model; its column info is fetched by
            // Model.class and cast to that proxy's nested type.
            return clazz.cast(com_brivimex_receptionapp_data_model_ModelRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_ModelRealmProxy.ModelColumnInfo) realm.getSchema().getColumnInfo(Model.class), (Model) obj, update, cache, flags));
        } else if (clazz.equals(CheckListLine.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.CheckListLineColumnInfo) realm.getSchema().getColumnInfo(CheckListLine.class), (CheckListLine) obj, update, cache, flags));
        } else if (clazz.equals(File.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FileRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_FileRealmProxy.FileColumnInfo) realm.getSchema().getColumnInfo(File.class), (File) obj, update, cache, flags));
        } else if (clazz.equals(PictureStep.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_PictureStepRealmProxy.PictureStepColumnInfo) realm.getSchema().getColumnInfo(PictureStep.class), (PictureStep) obj, update, cache, flags));
        } else if (clazz.equals(CustomFieldSet.class)) {
            // CustomFieldSet, CustomField and CustomFieldType are three separate branches, and
            // exact class matching means their shared prefix does not affect which one is chosen.
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.CustomFieldSetColumnInfo) realm.getSchema().getColumnInfo(CustomFieldSet.class), (CustomFieldSet) obj, update, cache, flags));
        } else if (clazz.equals(Location.class)) {
            // Location's column info is fetched by Location.class and cast to the nested type of
            // the proxy named for the api model package.
            return clazz.cast(com_brivimex_receptionapp_api_model_LocationRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_api_model_LocationRealmProxy.LocationColumnInfo) realm.getSchema().getColumnInfo(Location.class), (Location) obj, update, cache, flags));
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is the last branch; its column info is fetched and cast for the
            // cache-package proxy.
            return clazz.cast(com_brivimex_receptionapp_cache_CacheItemRealmProxy.copyOrUpdate(realm, (com_brivimex_receptionapp_cache_CacheItemRealmProxy.CacheItemColumnInfo) realm.getSchema().getColumnInfo(CacheItem.class), (CacheItem) obj, update, cache, flags));
        } else {
            // An object whose resolved class is not one of the 34 models ends here. One example is
            // an instance of a subclass of a model that is not itself a proxy, whose own class
            // matches no branch.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes one object into the realm through the matching proxy's static insert, sharing the
     * caller's cache map. Unlike copyOrUpdate, nothing is returned and the map holds Long values
     * rather than proxies. A null object throws NullPointerException when its class is resolved.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // A proxy instance resolves to its superclass and anything else to its own class, so both
        // forms of a Config object pick the branch below.
        if (clazz.equals(Config.class)) {
            // The object is downcast to Config, which selects the proxy's single-object insert
            // overload. The cache map is the caller's and is passed by reference.
            com_brivimex_receptionapp_data_model_ConfigRealmProxy.insert(realm, (Config) object, cache);
        } else if (clazz.equals(Language.class)) {
            com_brivimex_receptionapp_data_model_LanguageRealmProxy.insert(realm, (Language) object, cache);
        } else if (clazz.equals(Damage.class)) {
            // Damage, third, needs two failed comparisons first, and exact matching keeps
            // DamageDetails objects out of this branch.
            com_brivimex_receptionapp_data_model_DamageRealmProxy.insert(realm, (Damage) object, cache);
        } else if (clazz.equals(Make.class)) {
            com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, (Make) object, cache);
        } else if (clazz.equals(CommunicationTemplate.class)) {
            com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insert(realm, (CommunicationTemplate) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_brivimex_receptionapp_data_model_CountryRealmProxy.insert(realm, (Country) object, cache);
        } else if (clazz.equals(CheckItemFile.class)) {
            com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insert(realm, (CheckItemFile) object, cache);
        } else if (clazz.equals(CustomFieldType.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insert(realm, (CustomFieldType) object, cache);
        } else if (clazz.equals(Zone.class)) {
            com_brivimex_receptionapp_data_model_ZoneRealmProxy.insert(realm, (Zone) object, cache);
        } else if (clazz.equals(Survey.class)) {
            com_brivimex_receptionapp_data_model_SurveyRealmProxy.insert(realm, (Survey) object, cache);
        } else if (clazz.equals(HireReason.class)) {
            com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insert(realm, (HireReason) object, cache);
        } else if (clazz.equals(Rental.class)) {
            // Rental objects reach their proxy after 11 failed tests, the same position as in the
            // other chains.
            com_brivimex_receptionapp_data_model_RentalRealmProxy.insert(realm, (Rental) object, cache);
        } else if (clazz.equals(Picture.class)) {
            com_brivimex_receptionapp_data_model_PictureRealmProxy.insert(realm, (Picture) object, cache);
        } else if (clazz.equals(Personnel.class)) {
            com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insert(realm, (Personnel) object, cache);
        } else if (clazz.equals(Person.class)) {
            // Person, 15th, and Personnel, 14th, use separate proxies, so each object is written
            // by the proxy of its exact model class.
            com_brivimex_receptionapp_data_model_PersonRealmProxy.insert(realm, (Person) object, cache);
        } else if (clazz.equals(FuelType.class)) {
            com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insert(realm, (FuelType) object, cache);
        } else if (clazz.equals(PictureStepAnswer.class)) {
            com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insert(realm, (PictureStepAnswer) object, cache);
        } else if (clazz.equals(Insurer.class)) {
            com_brivimex_receptionapp_data_model_InsurerRealmProxy.insert(realm, (Insurer) object, cache);
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle needs 19 comparisons before this call, matching its place in the registry
            // set.
            com_brivimex_receptionapp_data_model_VehicleRealmProxy.insert(realm, (Vehicle) object, cache);
        } else if (clazz.equals(CheckItem.class)) {
            com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, (CheckItem) object, cache);
        } else if (clazz.equals(Addressed.class)) {
            com_brivimex_receptionapp_data_model_AddressedRealmProxy.insert(realm, (Addressed) object, cache);
        } else if (clazz.equals(CustomField.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insert(realm, (CustomField) object, cache);
        } else if (clazz.equals(DamageDetails.class)) {
            com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insert(realm, (DamageDetails) object, cache);
        } else if (clazz.equals(Status.class)) {
            com_brivimex_receptionapp_data_model_StatusRealmProxy.insert(realm, (Status) object, cache);
        } else if (clazz.equals(CheckListLineFile.class)) {
            com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insert(realm, (CheckListLineFile) object, cache);
        } else if (clazz.equals(CourtesyCar.class)) {
            com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insert(realm, (CourtesyCar) object, cache);
        } else if (clazz.equals(Logistics.class)) {
            com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insert(realm, (Logistics) object, cache);
        } else if (clazz.equals(Model.class)) {
            // Model, 28th, is written by its own proxy; the name refers to the imported data model
            // class.
            com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, (Model) object, cache);
        } else if (clazz.equals(CheckListLine.class)) {
            com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insert(realm, (CheckListLine) object, cache);
        } else if (clazz.equals(File.class)) {
            com_brivimex_receptionapp_data_model_FileRealmProxy.insert(realm, (File) object, cache);
        } else if (clazz.equals(PictureStep.class)) {
            com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insert(realm, (PictureStep) object, cache);
        } else if (clazz.equals(CustomFieldSet.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insert(realm, (CustomFieldSet) object, cache);
        } else if (clazz.equals(Location.class)) {
            // Location, 33rd, is inserted through the proxy named for the api model package.
            com_brivimex_receptionapp_api_model_LocationRealmProxy.insert(realm, (Location) object, cache);
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is inserted only after 33 failed comparisons.
            com_brivimex_receptionapp_cache_CacheItemRealmProxy.insert(realm, (CacheItem) object, cache);
        } else {
            // Objects of classes outside the 34 models are rejected here before anything is
            // written.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection and chooses the proxy from the first element only. That element
     * goes through the single-object insert, and the rest of the same iterator is handed to the
     * proxy's bulk insert. One cache map is shared by both calls, and an empty collection leads to
     * no proxy call at all.
     */
    @Override
    @SuppressWarnings("cast")
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both stages, so the bulk call resumes right after the element
        // consumed by the first next().
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null when the collection is empty; in that case the block below is skipped and the
        // variable is never read.
        RealmModel object = null;
        // The map's requested capacity follows the collection size, so 10 objects give a capacity
        // of 10. It is created even for an empty collection, where no proxy ever receives it.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // With no elements the method returns without calling any proxy or checking any type, so
        // an empty collection can never cause an exception here.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element's class selects the branch; later elements are not inspected
            // here.
            if (clazz.equals(Config.class)) {
                // The first element is inserted on its own before the bulk call, so whatever the
                // proxy stores in the shared cache for it is already there when the remaining
                // elements are processed.
                com_brivimex_receptionapp_data_model_ConfigRealmProxy.insert(realm, (Config) object, cache);
            } else if (clazz.equals(Language.class)) {
                com_brivimex_receptionapp_data_model_LanguageRealmProxy.insert(realm, (Language) object, cache);
            } else if (clazz.equals(Damage.class)) {
                com_brivimex_receptionapp_data_model_DamageRealmProxy.insert(realm, (Damage) object, cache);
            } else if (clazz.equals(Make.class)) {
                com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, (Make) object, cache);
            } else if (clazz.equals(CommunicationTemplate.class)) {
                com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insert(realm, (CommunicationTemplate) object, cache);
            } else if (clazz.equals(Country.class)) {
                com_brivimex_receptionapp_data_model_CountryRealmProxy.insert(realm, (Country) object, cache);
            } else if (clazz.equals(CheckItemFile.class)) {
                com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insert(realm, (CheckItemFile) object, cache);
            } else if (clazz.equals(CustomFieldType.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insert(realm, (CustomFieldType) object, cache);
            } else if (clazz.equals(Zone.class)) {
                com_brivimex_receptionapp_data_model_ZoneRealmProxy.insert(realm, (Zone) object, cache);
            } else if (clazz.equals(Survey.class)) {
                com_brivimex_receptionapp_data_model_SurveyRealmProxy.insert(realm, (Survey) object, cache);
            } else if (clazz.equals(HireReason.class)) {
                com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insert(realm, (HireReason) object, cache);
            } else if (clazz.equals(Rental.class)) {
                // Rental collections are routed on the 12th comparison using the first element
                // alone.
                com_brivimex_receptionapp_data_model_RentalRealmProxy.insert(realm, (Rental) object, cache);
            } else if (clazz.equals(Picture.class)) {
                com_brivimex_receptionapp_data_model_PictureRealmProxy.insert(realm, (Picture) object, cache);
            } else if (clazz.equals(Personnel.class)) {
                com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insert(realm, (Personnel) object, cache);
            } else if (clazz.equals(Person.class)) {
                com_brivimex_receptionapp_data_model_PersonRealmProxy.insert(realm, (Person) object, cache);
            } else if (clazz.equals(FuelType.class)) {
                com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insert(realm, (FuelType) object, cache);
            } else if (clazz.equals(PictureStepAnswer.class)) {
                com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insert(realm, (PictureStepAnswer) object, cache);
            } else if (clazz.equals(Insurer.class)) {
                com_brivimex_receptionapp_data_model_InsurerRealmProxy.insert(realm, (Insurer) object, cache);
            } else if (clazz.equals(Vehicle.class)) {
                // For a collection whose first element is a Vehicle, this is reached on the 19th
                // comparison.
                com_brivimex_receptionapp_data_model_VehicleRealmProxy.insert(realm, (Vehicle) object, cache);
            } else if (clazz.equals(CheckItem.class)) {
                // CheckItem is at position 20. A collection starting with a CheckItemFile goes to
                // the branch 13 positions earlier and never here.
                com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, (CheckItem) object, cache);
            } else if (clazz.equals(Addressed.class)) {
                com_brivimex_receptionapp_data_model_AddressedRealmProxy.insert(realm, (Addressed) object, cache);
            } else if (clazz.equals(CustomField.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insert(realm, (CustomField) object, cache);
            } else if (clazz.equals(DamageDetails.class)) {
                com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insert(realm, (DamageDetails) object, cache);
            } else if (clazz.equals(Status.class)) {
                com_brivimex_receptionapp_data_model_StatusRealmProxy.insert(realm, (Status) object, cache);
            } else if (clazz.equals(CheckListLineFile.class)) {
                com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insert(realm, (CheckListLineFile) object, cache);
            } else if (clazz.equals(CourtesyCar.class)) {
                com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insert(realm, (CourtesyCar) object, cache);
            } else if (clazz.equals(Logistics.class)) {
                com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insert(realm, (Logistics) object, cache);
            } else if (clazz.equals(Model.class)) {
                com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, (Model) object, cache);
            } else if (clazz.equals(CheckListLine.class)) {
                com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insert(realm, (CheckListLine) object, cache);
            } else if (clazz.equals(File.class)) {
                com_brivimex_receptionapp_data_model_FileRealmProxy.insert(realm, (File) object, cache);
            } else if (clazz.equals(PictureStep.class)) {
                com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insert(realm, (PictureStep) object, cache);
            } else if (clazz.equals(CustomFieldSet.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insert(realm, (CustomFieldSet) object, cache);
            } else if (clazz.equals(Location.class)) {
                // A collection starting with a Location is routed to the api-package proxy here
                // and again in the bulk chain below.
                com_brivimex_receptionapp_api_model_LocationRealmProxy.insert(realm, (Location) object, cache);
            } else if (clazz.equals(CacheItem.class)) {
                // CacheItem, last, is matched after 33 failures in this first chain.
                com_brivimex_receptionapp_cache_CacheItemRealmProxy.insert(realm, (CacheItem) object, cache);
            } else {
                // An unsupported first element stops the whole call here, so neither it nor any
                // later element is inserted.
                throw getMissingProxyClassException(clazz);
            }

            // With exactly one element the iterator is now exhausted and the second chain is
            // skipped. For example, a list of three sends one element through the single insert
            // above and two through the bulk insert below.
            if (iterator.hasNext()) {
                // The clazz from the first element is reused; the second chain repeats the same
                // tests in the same order to pick the iterator-taking overload.
                if (clazz.equals(Config.class)) {
                    // The bulk overload receives the iterator positioned after the first element,
                    // so it never sees that element again. Every element after the first is handed
                    // to the Config proxy whatever its own class, since no further class test
                    // happens in this method.
                    com_brivimex_receptionapp_data_model_ConfigRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Language.class)) {
                    com_brivimex_receptionapp_data_model_LanguageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Damage.class)) {
                    com_brivimex_receptionapp_data_model_DamageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Make.class)) {
                    com_brivimex_receptionapp_data_model_MakeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommunicationTemplate.class)) {
                    com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_brivimex_receptionapp_data_model_CountryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckItemFile.class)) {
                    com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomFieldType.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    com_brivimex_receptionapp_data_model_ZoneRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    com_brivimex_receptionapp_data_model_SurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HireReason.class)) {
                    com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Rental.class)) {
                    // Rental's bulk insert gets the remaining elements after the same 11 failed
                    // tests as in the first chain.
                    com_brivimex_receptionapp_data_model_RentalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Picture.class)) {
                    com_brivimex_receptionapp_data_model_PictureRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Personnel.class)) {
                    com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Person.class)) {
                    com_brivimex_receptionapp_data_model_PersonRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FuelType.class)) {
                    com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PictureStepAnswer.class)) {
                    com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Insurer.class)) {
                    com_brivimex_receptionapp_data_model_InsurerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Vehicle.class)) {
                    // Vehicle's bulk insert is reached on the 19th comparison of this chain, so a
                    // Vehicle collection costs 38 equals calls across both chains.
                    com_brivimex_receptionapp_data_model_VehicleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckItem.class)) {
                    // CheckItem's bulk insert receives only the elements after the first; the
                    // first was already written through the single-object insert above.
                    com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Addressed.class)) {
                    com_brivimex_receptionapp_data_model_AddressedRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomField.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DamageDetails.class)) {
                    com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Status.class)) {
                    com_brivimex_receptionapp_data_model_StatusRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckListLineFile.class)) {
                    com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CourtesyCar.class)) {
                    com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Logistics.class)) {
                    com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Model.class)) {
                    com_brivimex_receptionapp_data_model_ModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CheckListLine.class)) {
                    com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(File.class)) {
                    com_brivimex_receptionapp_data_model_FileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PictureStep.class)) {
                    com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomFieldSet.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    // Location's bulk insert also uses the api-package proxy chosen for the first
                    // element.
                    com_brivimex_receptionapp_api_model_LocationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CacheItem.class)) {
                    // A CacheItem collection reaches this call after 33 failed comparisons in each
                    // chain, 68 equals calls in all, counting both matches.
                    com_brivimex_receptionapp_cache_CacheItemRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same class resolution and routing as the single-object insert, calling each proxy's
     * insertOrUpdate instead of insert. The cache map is the caller's and is passed through
     * unchanged, and a null obj throws NullPointerException during class resolution.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A proxy instance and a plain instance of Config both resolve to Config, so they take the
        // same branch.
        if (clazz.equals(Config.class)) {
            // The cast to Config selects the single-object overload of the proxy's insertOrUpdate.
            com_brivimex_receptionapp_data_model_ConfigRealmProxy.insertOrUpdate(realm, (Config) obj, cache);
        } else if (clazz.equals(Language.class)) {
            com_brivimex_receptionapp_data_model_LanguageRealmProxy.insertOrUpdate(realm, (Language) obj, cache);
        } else if (clazz.equals(Damage.class)) {
            com_brivimex_receptionapp_data_model_DamageRealmProxy.insertOrUpdate(realm, (Damage) obj, cache);
        } else if (clazz.equals(Make.class)) {
            com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, (Make) obj, cache);
        } else if (clazz.equals(CommunicationTemplate.class)) {
            com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insertOrUpdate(realm, (CommunicationTemplate) obj, cache);
        } else if (clazz.equals(Country.class)) {
            com_brivimex_receptionapp_data_model_CountryRealmProxy.insertOrUpdate(realm, (Country) obj, cache);
        } else if (clazz.equals(CheckItemFile.class)) {
            com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insertOrUpdate(realm, (CheckItemFile) obj, cache);
        } else if (clazz.equals(CustomFieldType.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insertOrUpdate(realm, (CustomFieldType) obj, cache);
        } else if (clazz.equals(Zone.class)) {
            com_brivimex_receptionapp_data_model_ZoneRealmProxy.insertOrUpdate(realm, (Zone) obj, cache);
        } else if (clazz.equals(Survey.class)) {
            com_brivimex_receptionapp_data_model_SurveyRealmProxy.insertOrUpdate(realm, (Survey) obj, cache);
        } else if (clazz.equals(HireReason.class)) {
            com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insertOrUpdate(realm, (HireReason) obj, cache);
        } else if (clazz.equals(Rental.class)) {
            // Rental objects reach their proxy on the 12th comparison.
            com_brivimex_receptionapp_data_model_RentalRealmProxy.insertOrUpdate(realm, (Rental) obj, cache);
        } else if (clazz.equals(Picture.class)) {
            com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, (Picture) obj, cache);
        } else if (clazz.equals(Personnel.class)) {
            com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insertOrUpdate(realm, (Personnel) obj, cache);
        } else if (clazz.equals(Person.class)) {
            com_brivimex_receptionapp_data_model_PersonRealmProxy.insertOrUpdate(realm, (Person) obj, cache);
        } else if (clazz.equals(FuelType.class)) {
            com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insertOrUpdate(realm, (FuelType) obj, cache);
        } else if (clazz.equals(PictureStepAnswer.class)) {
            com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insertOrUpdate(realm, (PictureStepAnswer) obj, cache);
        } else if (clazz.equals(Insurer.class)) {
            com_brivimex_receptionapp_data_model_InsurerRealmProxy.insertOrUpdate(realm, (Insurer) obj, cache);
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle is dispatched after 18 failed tests, as in insert.
            com_brivimex_receptionapp_data_model_VehicleRealmProxy.insertOrUpdate(realm, (Vehicle) obj, cache);
        } else if (clazz.equals(CheckItem.class)) {
            com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, (CheckItem) obj, cache);
        } else if (clazz.equals(Addressed.class)) {
            com_brivimex_receptionapp_data_model_AddressedRealmProxy.insertOrUpdate(realm, (Addressed) obj, cache);
        } else if (clazz.equals(CustomField.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insertOrUpdate(realm, (CustomField) obj, cache);
        } else if (clazz.equals(DamageDetails.class)) {
            com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insertOrUpdate(realm, (DamageDetails) obj, cache);
        } else if (clazz.equals(Status.class)) {
            com_brivimex_receptionapp_data_model_StatusRealmProxy.insertOrUpdate(realm, (Status) obj, cache);
        } else if (clazz.equals(CheckListLineFile.class)) {
            com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insertOrUpdate(realm, (CheckListLineFile) obj, cache);
        } else if (clazz.equals(CourtesyCar.class)) {
            com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insertOrUpdate(realm, (CourtesyCar) obj, cache);
        } else if (clazz.equals(Logistics.class)) {
            com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insertOrUpdate(realm, (Logistics) obj, cache);
        } else if (clazz.equals(Model.class)) {
            // Model is the imported data model class named Model, 28th in the chain.
            com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, (Model) obj, cache);
        } else if (clazz.equals(CheckListLine.class)) {
            com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insertOrUpdate(realm, (CheckListLine) obj, cache);
        } else if (clazz.equals(File.class)) {
            com_brivimex_receptionapp_data_model_FileRealmProxy.insertOrUpdate(realm, (File) obj, cache);
        } else if (clazz.equals(PictureStep.class)) {
            com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insertOrUpdate(realm, (PictureStep) obj, cache);
        } else if (clazz.equals(CustomFieldSet.class)) {
            com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insertOrUpdate(realm, (CustomFieldSet) obj, cache);
        } else if (clazz.equals(Location.class)) {
            // Location goes to the api-package proxy on the 33rd comparison.
            com_brivimex_receptionapp_api_model_LocationRealmProxy.insertOrUpdate(realm, (Location) obj, cache);
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is matched only after 33 failed comparisons.
            com_brivimex_receptionapp_cache_CacheItemRealmProxy.insertOrUpdate(realm, (CacheItem) obj, cache);
        } else {
            // Unknown classes are rejected before any proxy is called, so nothing is written for
            // them.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert. The first element picks
     * the proxy and is handled alone, the rest of the iterator goes to that proxy's bulk
     * insertOrUpdate, and both calls share one cache sized from the collection.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator for both stages keeps the first element from being processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Remains null for an empty collection, in which case it is never read.
        RealmModel object = null;
        // Requested capacity equals the element count, so 5 objects give a capacity of 5, and the
        // map is shared by both proxy calls.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips everything below and returns with no proxy call and no
        // exception.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // The first element alone decides the proxy for the whole collection.
            if (clazz.equals(Config.class)) {
                // The first element is written by the single-object overload before any bulk work
                // begins.
                com_brivimex_receptionapp_data_model_ConfigRealmProxy.insertOrUpdate(realm, (Config) object, cache);
            } else if (clazz.equals(Language.class)) {
                com_brivimex_receptionapp_data_model_LanguageRealmProxy.insertOrUpdate(realm, (Language) object, cache);
            } else if (clazz.equals(Damage.class)) {
                com_brivimex_receptionapp_data_model_DamageRealmProxy.insertOrUpdate(realm, (Damage) object, cache);
            } else if (clazz.equals(Make.class)) {
                com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, (Make) object, cache);
            } else if (clazz.equals(CommunicationTemplate.class)) {
                com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insertOrUpdate(realm, (CommunicationTemplate) object, cache);
            } else if (clazz.equals(Country.class)) {
                com_brivimex_receptionapp_data_model_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
            } else if (clazz.equals(CheckItemFile.class)) {
                com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insertOrUpdate(realm, (CheckItemFile) object, cache);
            } else if (clazz.equals(CustomFieldType.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insertOrUpdate(realm, (CustomFieldType) object, cache);
            } else if (clazz.equals(Zone.class)) {
                com_brivimex_receptionapp_data_model_ZoneRealmProxy.insertOrUpdate(realm, (Zone) object, cache);
            } else if (clazz.equals(Survey.class)) {
                com_brivimex_receptionapp_data_model_SurveyRealmProxy.insertOrUpdate(realm, (Survey) object, cache);
            } else if (clazz.equals(HireReason.class)) {
                com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insertOrUpdate(realm, (HireReason) object, cache);
            } else if (clazz.equals(Rental.class)) {
                com_brivimex_receptionapp_data_model_RentalRealmProxy.insertOrUpdate(realm, (Rental) object, cache);
            } else if (clazz.equals(Picture.class)) {
                com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, (Picture) object, cache);
            } else if (clazz.equals(Personnel.class)) {
                com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insertOrUpdate(realm, (Personnel) object, cache);
            } else if (clazz.equals(Person.class)) {
                com_brivimex_receptionapp_data_model_PersonRealmProxy.insertOrUpdate(realm, (Person) object, cache);
            } else if (clazz.equals(FuelType.class)) {
                com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insertOrUpdate(realm, (FuelType) object, cache);
            } else if (clazz.equals(PictureStepAnswer.class)) {
                com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insertOrUpdate(realm, (PictureStepAnswer) object, cache);
            } else if (clazz.equals(Insurer.class)) {
                com_brivimex_receptionapp_data_model_InsurerRealmProxy.insertOrUpdate(realm, (Insurer) object, cache);
            } else if (clazz.equals(Vehicle.class)) {
                // A collection starting with a Vehicle is routed here on the 19th comparison.
                com_brivimex_receptionapp_data_model_VehicleRealmProxy.insertOrUpdate(realm, (Vehicle) object, cache);
            } else if (clazz.equals(CheckItem.class)) {
                com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, (CheckItem) object, cache);
            } else if (clazz.equals(Addressed.class)) {
                com_brivimex_receptionapp_data_model_AddressedRealmProxy.insertOrUpdate(realm, (Addressed) object, cache);
            } else if (clazz.equals(CustomField.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insertOrUpdate(realm, (CustomField) object, cache);
            } else if (clazz.equals(DamageDetails.class)) {
                com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insertOrUpdate(realm, (DamageDetails) object, cache);
            } else if (clazz.equals(Status.class)) {
                com_brivimex_receptionapp_data_model_StatusRealmProxy.insertOrUpdate(realm, (Status) object, cache);
            } else if (clazz.equals(CheckListLineFile.class)) {
                com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insertOrUpdate(realm, (CheckListLineFile) object, cache);
            } else if (clazz.equals(CourtesyCar.class)) {
                com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insertOrUpdate(realm, (CourtesyCar) object, cache);
            } else if (clazz.equals(Logistics.class)) {
                com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insertOrUpdate(realm, (Logistics) object, cache);
            } else if (clazz.equals(Model.class)) {
                com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, (Model) object, cache);
            } else if (clazz.equals(CheckListLine.class)) {
                com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insertOrUpdate(realm, (CheckListLine) object, cache);
            } else if (clazz.equals(File.class)) {
                com_brivimex_receptionapp_data_model_FileRealmProxy.insertOrUpdate(realm, (File) object, cache);
            } else if (clazz.equals(PictureStep.class)) {
                com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insertOrUpdate(realm, (PictureStep) object, cache);
            } else if (clazz.equals(CustomFieldSet.class)) {
                com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insertOrUpdate(realm, (CustomFieldSet) object, cache);
            } else if (clazz.equals(Location.class)) {
                // Location goes to the api-package proxy for the first element.
                com_brivimex_receptionapp_api_model_LocationRealmProxy.insertOrUpdate(realm, (Location) object, cache);
            } else if (clazz.equals(CacheItem.class)) {
                // CacheItem, last, after 33 failed comparisons.
                com_brivimex_receptionapp_cache_CacheItemRealmProxy.insertOrUpdate(realm, (CacheItem) object, cache);
            } else {
                // An unsupported first element aborts the call before any element is written.
                throw getMissingProxyClassException(clazz);
            }

            // A single-element collection ends here, since its iterator is already exhausted.
            if (iterator.hasNext()) {
                // The second chain reuses the first element's class and repeats the same order of
                // tests.
                if (clazz.equals(Config.class)) {
                    // The bulk overload gets the iterator positioned after the first element, so
                    // later elements all go to the Config proxy without being type-tested in this
                    // method.
                    com_brivimex_receptionapp_data_model_ConfigRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Language.class)) {
                    com_brivimex_receptionapp_data_model_LanguageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Damage.class)) {
                    com_brivimex_receptionapp_data_model_DamageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Make.class)) {
                    com_brivimex_receptionapp_data_model_MakeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommunicationTemplate.class)) {
                    com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_brivimex_receptionapp_data_model_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckItemFile.class)) {
                    com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomFieldType.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Zone.class)) {
                    com_brivimex_receptionapp_data_model_ZoneRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Survey.class)) {
                    com_brivimex_receptionapp_data_model_SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HireReason.class)) {
                    com_brivimex_receptionapp_data_model_HireReasonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Rental.class)) {
                    com_brivimex_receptionapp_data_model_RentalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Picture.class)) {
                    com_brivimex_receptionapp_data_model_PictureRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Personnel.class)) {
                    com_brivimex_receptionapp_data_model_PersonnelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Person.class)) {
                    com_brivimex_receptionapp_data_model_PersonRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FuelType.class)) {
                    com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PictureStepAnswer.class)) {
                    com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Insurer.class)) {
                    com_brivimex_receptionapp_data_model_InsurerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Vehicle.class)) {
                    // Vehicle's bulk insertOrUpdate is reached after 18 failed tests in this chain
                    // as well.
                    com_brivimex_receptionapp_data_model_VehicleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckItem.class)) {
                    com_brivimex_receptionapp_data_model_CheckItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Addressed.class)) {
                    com_brivimex_receptionapp_data_model_AddressedRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomField.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DamageDetails.class)) {
                    com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Status.class)) {
                    com_brivimex_receptionapp_data_model_StatusRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckListLineFile.class)) {
                    com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CourtesyCar.class)) {
                    com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Logistics.class)) {
                    com_brivimex_receptionapp_data_model_LogisticsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Model.class)) {
                    com_brivimex_receptionapp_data_model_ModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CheckListLine.class)) {
                    com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(File.class)) {
                    com_brivimex_receptionapp_data_model_FileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PictureStep.class)) {
                    com_brivimex_receptionapp_data_model_PictureStepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomFieldSet.class)) {
                    com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Location.class)) {
                    // Location's remaining elements go to the same api-package proxy.
                    com_brivimex_receptionapp_api_model_LocationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CacheItem.class)) {
                    // CacheItem's remaining elements reach their proxy after 33 failed tests, 68
                    // equals calls across both chains.
                    com_brivimex_receptionapp_cache_CacheItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates one object from a JSONObject through the matching proxy, passing update
     * through as given. The class is validated before the chain is searched, and any JSONException
     * raised by the proxy propagates unchanged.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Unlike the object-based methods, the class arrives as an argument and is validated
        // before any comparison.
        checkClass(clazz);

        // Exact class identity is required: asking with a proxy class selects no branch unless it
        // equals one of the models.
        if (clazz.equals(Config.class)) {
            // The proxy's result is narrowed to E with clazz.cast. realm, json and update go
            // through unchanged, and the JSON is not inspected here.
            return clazz.cast(com_brivimex_receptionapp_data_model_ConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Language.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Damage.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Make.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_MakeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CommunicationTemplate.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckItemFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomFieldType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ZoneRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(HireReason.class)) {
            // HireReason, 11th, parses its JSON in its own proxy.
            return clazz.cast(com_brivimex_receptionapp_data_model_HireReasonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Rental.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_RentalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Picture.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Personnel.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonnelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Person.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(FuelType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Insurer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_InsurerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle JSON is parsed by the Vehicle proxy after 18 failed comparisons.
            return clazz.cast(com_brivimex_receptionapp_data_model_VehicleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckItem.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Addressed.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_AddressedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DamageDetails.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_StatusRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckListLineFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CourtesyCar.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Logistics.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LogisticsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Model.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CheckListLine.class)) {
            // CheckListLine is the 29th test and CheckListLineFile the 25th, so exact matching
            // keeps their JSON on separate proxies.
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(File.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PictureStep.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomFieldSet.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Location.class)) {
            // Location JSON is handled by the api-package proxy.
            return clazz.cast(com_brivimex_receptionapp_api_model_LocationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is matched after 33 failed comparisons.
            return clazz.cast(com_brivimex_receptionapp_cache_CacheItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // An unsupported class fails here, before the JSON object is touched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates one object by reading from an android.util.JsonReader through the matching proxy.
     * This path takes no update flag, unlike the JSONObject path, and an IOException from the
     * proxy propagates to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Validation happens before any reading, so a rejected class leaves the reader untouched
        // by this method.
        checkClass(clazz);

        // Only an exact model class passes this chain; the proxy classes themselves match none of
        // the tests.
        if (clazz.equals(Config.class)) {
            // The reader is handed over as is; this method reads nothing from it, so the proxy
            // sees the stream at whatever position the caller left it.
            return clazz.cast(com_brivimex_receptionapp_data_model_ConfigRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Language.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LanguageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Damage.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Make.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_MakeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CommunicationTemplate.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CountryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckItemFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomFieldType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ZoneRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_SurveyRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(HireReason.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_HireReasonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Rental.class)) {
            // Rental's proxy is chosen on the 12th comparison and receives the same reader.
            return clazz.cast(com_brivimex_receptionapp_data_model_RentalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Picture.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Personnel.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonnelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Person.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(FuelType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Insurer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_InsurerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle streaming is routed after 18 failed comparisons.
            return clazz.cast(com_brivimex_receptionapp_data_model_VehicleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckItem.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Addressed.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_AddressedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DamageDetails.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_StatusRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckListLineFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CourtesyCar.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Logistics.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LogisticsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Model.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CheckListLine.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(File.class)) {
            // File is the imported data model class, so this reads into that model and not into
            // anything from java.io.
            return clazz.cast(com_brivimex_receptionapp_data_model_FileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PictureStep.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomFieldSet.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Location.class)) {
            // Location is read by the api-package proxy.
            return clazz.cast(com_brivimex_receptionapp_api_model_LocationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem is read by the cache-package proxy after 33 failed tests.
            return clazz.cast(com_brivimex_receptionapp_cache_CacheItemRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // An unsupported class throws here before any byte of the stream is consumed by this
            // class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of an object through the matching proxy, passing maxDepth and the
     * caller's cache through and starting the depth count at zero. This is the only object-based
     * method here that takes the superclass without first checking for RealmObjectProxy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy generated by RealmProxy,
        // so its superclass is the model type
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Because getSuperclass is taken unconditionally, the argument must be a proxy instance.
        // For a plain model object the superclass is its parent type, not the model class, so the
        // branch chosen would not be the object's own model.
        if (clazz.equals(Config.class)) {
            // 0 is the starting depth for this top-level object. With maxDepth 2, the proxy begins
            // counting at level 0, and the depth limit itself is applied inside the proxy.
            return clazz.cast(com_brivimex_receptionapp_data_model_ConfigRealmProxy.createDetachedCopy((Config) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Language.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LanguageRealmProxy.createDetachedCopy((Language) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Damage.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageRealmProxy.createDetachedCopy((Damage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Make.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_MakeRealmProxy.createDetachedCopy((Make) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CommunicationTemplate.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CommunicationTemplateRealmProxy.createDetachedCopy((CommunicationTemplate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Country.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckItemFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemFileRealmProxy.createDetachedCopy((CheckItemFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomFieldType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldTypeRealmProxy.createDetachedCopy((CustomFieldType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Zone.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_ZoneRealmProxy.createDetachedCopy((Zone) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Survey.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_SurveyRealmProxy.createDetachedCopy((Survey) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(HireReason.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_HireReasonRealmProxy.createDetachedCopy((HireReason) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Rental.class)) {
            // Rental copies go through their proxy on the 12th comparison, with the same starting
            // depth of 0.
            return clazz.cast(com_brivimex_receptionapp_data_model_RentalRealmProxy.createDetachedCopy((Rental) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Picture.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureRealmProxy.createDetachedCopy((Picture) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Personnel.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonnelRealmProxy.createDetachedCopy((Personnel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Person.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PersonRealmProxy.createDetachedCopy((Person) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(FuelType.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FuelTypeRealmProxy.createDetachedCopy((FuelType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PictureStepAnswer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepAnswerRealmProxy.createDetachedCopy((PictureStepAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Insurer.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_InsurerRealmProxy.createDetachedCopy((Insurer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Vehicle.class)) {
            // Vehicle copies are dispatched after 18 failed comparisons, with maxDepth and the
            // cache passed unchanged.
            return clazz.cast(com_brivimex_receptionapp_data_model_VehicleRealmProxy.createDetachedCopy((Vehicle) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckItem.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckItemRealmProxy.createDetachedCopy((CheckItem) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Addressed.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_AddressedRealmProxy.createDetachedCopy((Addressed) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomField.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldRealmProxy.createDetachedCopy((CustomField) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(DamageDetails.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_DamageDetailsRealmProxy.createDetachedCopy((DamageDetails) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Status.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_StatusRealmProxy.createDetachedCopy((Status) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckListLineFile.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineFileRealmProxy.createDetachedCopy((CheckListLineFile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CourtesyCar.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CourtesyCarRealmProxy.createDetachedCopy((CourtesyCar) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Logistics.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_LogisticsRealmProxy.createDetachedCopy((Logistics) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Model.class)) {
            // Model is the imported data model class named Model, copied by its own proxy.
            return clazz.cast(com_brivimex_receptionapp_data_model_ModelRealmProxy.createDetachedCopy((Model) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CheckListLine.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CheckListLineRealmProxy.createDetachedCopy((CheckListLine) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(File.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_FileRealmProxy.createDetachedCopy((File) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PictureStep.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_PictureStepRealmProxy.createDetachedCopy((PictureStep) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomFieldSet.class)) {
            return clazz.cast(com_brivimex_receptionapp_data_model_CustomFieldSetRealmProxy.createDetachedCopy((CustomFieldSet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Location.class)) {
            // Location is copied through the api-package proxy.
            return clazz.cast(com_brivimex_receptionapp_api_model_LocationRealmProxy.createDetachedCopy((Location) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CacheItem.class)) {
            // CacheItem copies are dispatched after 33 failed comparisons.
            return clazz.cast(com_brivimex_receptionapp_cache_CacheItemRealmProxy.createDetachedCopy((CacheItem) realmObject, 0, maxDepth, cache));
        } else {
            // A proxy whose superclass is not one of the 34 models ends here with the
            // missing-proxy exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true unconditionally; the value is a constant and does not depend on any state of
     * this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
