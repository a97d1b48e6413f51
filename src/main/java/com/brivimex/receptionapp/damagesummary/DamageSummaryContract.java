/*
 * Defines the three roles of the damage summary screen: a View that shows or hides a list of
 * damage counts and their total, a UserActionListener presenter that is bound to a view, loads
 * data for a content id and is unbound, and a Model that supplies a rental or file and its damage
 * counts as RxJava Observables.
 */
package com.brivimex.receptionapp.damagesummary;

import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;

import java.util.List;

import rx.Observable;

public interface DamageSummaryContract {
    public interface View {
        void showDamageSummaryView();
        void showDamagesDetails();
        void hideDamagesDetails();
        void showDamagesDetailsTotal(int total);
        void showDamageDetails(List<DamageCount> damages);
    }

    public interface UserActionListener {
        void loadData(int contentId);
        void bind(View view);
        void openDamageDetailsView();
        void unbind();
    }

    public interface Model {
        Observable<Rental> loadRental(int contentId);
        Observable<File> loadFile(int contentId);
        Observable<List<DamageCount>> countDamagesRental(Integer contentId);
        Observable<List<DamageCount>> countDamagesFile(int contentId);

        void unbind();
    }
}
