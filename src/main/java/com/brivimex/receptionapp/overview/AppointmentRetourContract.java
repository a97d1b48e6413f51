/*
 * Contract between the appointments and retours screen and the object acting on it.
 * UserActionListener receives the screen's actions and data requests. View is what that listener
 * drives in return: dialogs, messages, filters, loading states, the QR scanner and the install
 * view. Model declares no methods. bind hands the listener its View and unbind releases it.
 */
package com.brivimex.receptionapp.overview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.data.model.CarType;
import com.brivimex.receptionapp.data.model.LogisticsFilter;

import java.io.File;

public interface AppointmentRetourContract {

    interface UserActionListener {

        void bind(View view);

        void unbind();

        void openFilterDialog();

        void checkEdited(Long date);

        void loadDataServer(@Nullable Long date, boolean force, boolean isLoading);

        void searchForUpdates(boolean showIfNotInternet);

        void almostMessageShown();

        void scanConfigurationQR();

        void openSettingsView();

        void update();

        void apiError(ErrorEvent error);

        void networkError();

        void completeConfiguration(String companyKeyValue);
    }

    interface View {

        void showSettingsView();

        void clearFilter();
        void showFilterDialog();
        void setDate(Long date);
        void fillInNumberplate(String numberplate);
        void reloadData();
        void reloadOverviewData();
        void dismissProgressDialog();
        void setIsLoading(boolean isLoading);
        void showDialogConfigure();
        void showDialogUpdate();
        void showDialogPermDenied();
        void showAppVersionTooOldDialog();
        void showForcedUpdateDialog();
        void showMessage(@StringRes int messageRef);
        /**
         * Overload that passes extra non-null arguments along with the string resource.
         */
        void showMessage(@StringRes int messageRef, @NonNull Object... args);
        void showComplexMessage(int content);
        void showProgressDownload();
        /**
         * The listener reads the current search text and filters from the View through these
         * getters instead of receiving them as arguments.
         */
        String getSearch();
        LogisticsFilter getLogisticsFilter();
        CarType getCarTypeFilter();
        void selectFilter(int typeSelect, int position, int filterId);
        void hideDialog();
        void searchViewSubmit();
        void showInstallView(File outputFile);
        void showQRScanner();
        void showNumberplateNoResults();
        void showNoConnectionImage();
        void showDataLoading();
        void hideDataLoading();
    }

    /**
     * Declares no members.
     */
    interface Model {

    }
}
