/*
 * Fixed list of eleven countries, each pairing a two-letter code with an English name. Callers can
 * look one up by code or by English name, or turn it into a stored Country row. The spinner
 * adapter shows each country under its localized string resource. Countries.getAdapter and
 * CountriesSpinner.setCountryByCode both depend on declaration order, because the adapter is built
 * from values() and the spinner selects by ordinal.
 */
package com.brivimex.receptionapp.data.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivimex.receptionapp.utils.RealmUtils;

import io.realm.Realm;

public enum Countries {

    /**
     * Declaration order is the adapter order. Each constant's ordinal is its spinner position, so
     * reordering here moves every selection made by code.
     */
    BELGIUM("BE", "Belgium"),
    FRANCE("FR", "France"),
    GERMANY("DE", "Germany"),
    POLAND("PL", "Poland"),
    ESTONIA("EE", "Estonia"),
    LATVIA("LV", "Latvia"),
    ROMANIA("RO", "Romania"),
    UNITED_KINGDOM("GB", "United Kingdom"),
    IRELAND("IE", "Ireland"),
    ITALY("IT", "Italy"),
    SPAIN("ES", "Spain");

    public final String code;
    public final String englishName;

    Countries(String code, String englishName) {
        this.code = code;
        this.englishName = englishName;
    }

    /**
     * Looks up the string resource "country_" + code. getIdentifier returns 0 when it is absent,
     * and getString(0) then throws. The result then falls back to the constant name, e.g.
     * UNITED_KINGDOM.
     */
    public String translation(Context context) {
        try {
            int stringId = context.getResources()
                    .getIdentifier("country_" + code, "string", context.getPackageName());
            return context.getResources().getString(stringId);
        } catch (Exception e) {
            return name();
        }
    }

    /**
     * Exact, case-sensitive match that returns null when nothing matches, including for a null
     * code. For example "be" returns null, which is why CountriesSpinner upper-cases first.
     */
    public static Countries findByCode(String code) {
        for (Countries country : values()) {
            if (country.code.equals(code))
                return country;
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on englishName, e.g. "United Kingdom" but not "united kingdom".
     * Returns null otherwise.
     */
    public static Countries findByCountry(String englishName) {
        for (Countries country : values()) {
            if (country.englishName.equals(englishName))
                return country;
        }
        return null;
    }

    /**
     * Returns the first stored Country whose countryCode equals this code. Otherwise it stores a
     * new one with only id, code and English name set. copyToRealmOrUpdate writes, so this must
     * run inside a write transaction on realm.
     */
    public Country toRealmCountry(Realm realm) {
        Country existing = realm.where(Country.class)
                .equalTo(Country.RealmColumn.COUNTRY_CODE, code)
                .findFirst();

        if (existing != null)
            return existing;

        Country newCountry = new Country();

        // The id comes from RealmUtils.decrementId, so locally created rows take ids from that
        // helper rather than from the server.
        newCountry.setId(RealmUtils.decrementId(realm, Country.class));
        newCountry.setCountryCode(code);
        newCountry.setNameEn(englishName);

        return realm.copyToRealmOrUpdate(newCountry);
    }

    /**
     * The default text of each row would be the constant name, e.g. UNITED_KINGDOM. Both overrides
     * replace it with translation().
     */
    public static ArrayAdapter<Countries> getAdapter(Context context) {
        ArrayAdapter<Countries> adapter = new ArrayAdapter<Countries>
                (context, android.R.layout.simple_spinner_item, Countries.values()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView countryName = (TextView) super.getView(position, convertView, parent);
                Countries country = getItem(position);
                countryName.setText(country == null ? "" : country.translation(parent.getContext()));
                return countryName;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView countryName = (TextView) super.getDropDownView(position, convertView, parent);
                Countries country = getItem(position);
                countryName.setText(country == null ? "" : country.translation(parent.getContext()));
                return countryName;
            }
        };

        // Closed view and open list use different platform layouts.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public static CountriesSpinner getSpinner(Context context) {
        CountriesSpinner spinner = new CountriesSpinner(context);
        spinner.setAdapter(Countries.getAdapter(context));
        return spinner;
    }
}
