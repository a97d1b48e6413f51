/*
 * Maps a presenter-type key to a new presenter for the appointments or retours list, and binds
 * that presenter to the given view before returning it. The keys are the presenters' fully
 * qualified class names, and any other key yields null with nothing bound.
 */
package com.brivimex.receptionapp.overview.model;

import com.brivimex.receptionapp.overview.AppointmentRetourFragmentContract;
import com.brivimex.receptionapp.overview.presenter.AppointmentsPresenter;
import com.brivimex.receptionapp.overview.presenter.RetoursPresenter;

public class FilePresenterFactory {

    public static final String RETOUR = RetoursPresenter.class.getName();
    public static final String APPOINTMENT = AppointmentsPresenter.class.getName();

    public static AppointmentRetourFragmentContract.UserActionListener create(String type,
                                                                              AppointmentRetourFragmentContract.View view) {

        // Stays null for unknown keys, so callers must check the result.
        AppointmentRetourFragmentContract.UserActionListener presenter = null;
        if (type.equals(APPOINTMENT)) {
            presenter = new AppointmentsPresenter();
        } else if (type.equals(RETOUR)) {
            presenter = new RetoursPresenter();
        }

        if (presenter != null) {
            presenter.bind(view);
        }

        return presenter;
    }
}
