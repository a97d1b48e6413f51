/*
 * Relative path segments with no leading slash, which Retrofit resolves against the base URL: with
 * the default base ending in "/api/v3/", FILES becomes ".../api/v3/files", and the service
 * interfaces append "/{filter}" or "/{id}" after it.
 */
package com.brivimex.receptionapp.api;

/**
 * Class for storing endpoint paths for easy reference
 */
public final class Endpoints {

    /**
     * Each value is used verbatim as a URL segment, so renaming one changes the request path for
     * every interface that references it.
     */
    public static final String VEHICLES = "vehicles";
    public static final String OWNERS = "owners";
    public static final String MODELS = "models";
    public static final String DOCUMENTS = "documents";
    public static final String FILES = "files";
    public static final String LOCATIONS = "locations";
    public static final String RENTALS = "rentals";
    public static final String STATUSES = "statuses";
    public static final String SURVEYS = "surveys";
    public static final String PERSONNELS = "personnels";
    public static final String USER_TEMPLATES = "usertemplates";
    public static final String NOTIFICATION_TOKEN = "notification-token";
    public static final String CHECKLIST_LINES = "checklistlines";
    public static final String CHECKLIST_LINE_FILES = "checklistlinefiles";
    public static final String TRANSLATIONS = "translations";
    public static final String CONFIGS = "configs";
    public static final String COURTESY_CARS = "courtesycars";
    public static final String COMMUNICATIONS = "communications";
    /**
     * Sent with this exact mixed casing, unlike the lower-case entries.
     */
    public static final String DAMAGE_DETAILS = "DamageDetails";
    public static final String COMMUNICATION_TEMPLATES = "communicationtemplates";
    public static final String COMPANY = "company";
    public static final String REMOVED_OPTIONS = "removedoptions";

}
