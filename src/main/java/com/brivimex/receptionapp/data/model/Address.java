/*
 * Holds an address and formats it as up to three lines, each leaving out null parts, then joins
 * the non-empty lines with ", ". The country appears as its translation; the state appears only on
 * request.
 */
package com.brivimex.receptionapp.data.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class Address {
    private String street;
    private String houseNumber;
    private String postalCode;
    private String city;
    private String state;
    private Country country;

    public Address(String street, String houseNumber, String postalCode, String city, String state, Country country) {
        this.street = street;
        this.houseNumber = houseNumber;
        this.postalCode = postalCode;
        this.city = city;
        this.state = state;
        this.country = country;
    }

    /**
     * Example: street "Main" with a null house number gives "Main". Both null gives "".
     */
    public String getFirstAddressLine(){
        if(street == null) {
            return houseNumber == null ? "" : houseNumber;
        } else if (houseNumber == null){
            return street;
        } else {
            return street + " " + houseNumber;
        }
    }

    public String getSecondAddressLine(){
        if(postalCode == null){
            return city == null ? "" : city;
        } else if (city == null) {
            return postalCode;
        } else {
            return postalCode + " " + city;
        }
    }

    public String getThirdAddressLine(){
        return this.getThirdAddressLine(false);
    }

    /**
     * With `addState` and a country, the result is "state, translation". Without a country, it is
     * the state alone, or "" if the state is null.
     */
    public String getThirdAddressLine(boolean addState){
        if(country == null){
            return addState && state != null ? state : "";
        } else {
            if(addState && state != null){
                return state + ", " + country.getTranslation();
            }
            return country.getTranslation();
        }
    }

    public String getAddress(){
        // Defaults to including the country and leaving out the state.
        return getAddress(true, false);
    }

    public String getAddress(boolean withCountry) {
        return getAddress(withCountry, false);
    }

    /**
     * Empty lines are skipped, so no stray separators appear. Example: only city "Paris" set gives
     * "Paris". `withState` matters only when `withCountry` is true.
     */
    public String getAddress(boolean withCountry, boolean withState){
        ArrayList<String> lines = new ArrayList<>();

        String firstAddressLine = getFirstAddressLine();
        if (!TextUtils.isEmpty(firstAddressLine)) {
            lines.add(firstAddressLine);
        }

        String secondAddressLine = getSecondAddressLine();
        if (!TextUtils.isEmpty(secondAddressLine)) {
            lines.add(secondAddressLine);
        }

        if(withCountry) {
            String thirdAddressLine = getThirdAddressLine(withState);
            if (!TextUtils.isEmpty(thirdAddressLine)) {
                lines.add(thirdAddressLine);
            }
        }

        return TextUtils.join(", ", lines);
    }
}
