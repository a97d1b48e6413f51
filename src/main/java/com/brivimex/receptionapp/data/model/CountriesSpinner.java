/*
 * Spinner that selects an entry of Countries from a country code string. It assumes its adapter
 * comes from Countries.getAdapter, where positions match enum ordinals.
 */
package com.brivimex.receptionapp.data.model;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CountriesSpinner extends AppCompatSpinner {

    public CountriesSpinner(Context context) {
        super(context);
    }

    public CountriesSpinner(Context context, int mode) {
        super(context, mode);
    }

    public CountriesSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountriesSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountriesSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public CountriesSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * A null or empty code, or an unknown one, leaves the selection unchanged. Lower case is
     * accepted: "de" becomes "DE", which is GERMANY, ordinal 2, so position 2 is selected.
     */
    public void setCountryByCode(String code) {
        if (TextUtils.isEmpty(code))
            return;

        Countries country = Countries.findByCode(code.toUpperCase());
        if (country == null)
            return;

        setSelection(country.ordinal());
    }
}
