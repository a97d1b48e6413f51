/*
 * Declares how a rental's start and end check screen splits its work between a view, a listener
 * that reacts to user actions, and a model that reads and writes rental, picture and config data.
 * The model hands results back through the single-method callback interfaces at the bottom rather
 * than through return values. notExists is the one model query that answers directly. The listener
 * receives the View it will drive through bind.
 */
package com.brivimex.receptionapp.replacementchecks;

import com.brivimex.receptionapp.data.model.Config;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.Rental;

public interface ChecksStartEndViewContract {

    interface View {
        void showCamera();

        void showPictureView(Integer rentalId);

        void showStartValue(String carStartValue);

        void showEndValue(String carEndValue);

        void showExactStartValue(String exactStartValue);

        void showExactEndValue(String exactEndValue);

        /**
         * Takes an int key, while showError takes a ready message string.
         */
        void showErrorMessage(int key);

        void showError(String message);

        void hideStartValue();

        void hideExactFuelLevel();

        void hideExactFuelLevelEnd();

        void hideErrorMessage();

        void initFuelType(Rental rental);

        void initFuelTypeEnd(Rental rental);

        void initMileage(Rental rental);

        void initMileageEnd(Rental rental);

        String getValue();

        String getValueExact();

        void close();

        void select();
    }

    interface UserActionListener {
        void bind(View view);

        void unbind();

        void loadRental(Integer rentalId, String type);

        void savePicture(Integer rentalId, String imagePath, String imageFileName, String typePicture, boolean isFullImage);

        /**
         * ignoreSameValue is passed alongside the raw start values for both the rental and the
         * rental item.
         */
        void changeStartValue(Integer rentalId, String rentalStart, String rentalItemStart, boolean ignoreSameValue);

        void changeEndValue(Integer rentalId, String rentalEnd, String rentalItemEnd, boolean isExactFuelLevelEnd);

        void openPictureView(Integer rentalId, String typePicture);

        void openCamera();

        void showRentalType(String type, Rental rental);
    }

    interface Model {
        void unbind();

        /**
         * In the implementation shown, the callback fires once the new picture has been linked to
         * the rental, and it receives that rental.
         */
        void createAndSavePicture(Integer rentalId, String imagePath, String imageFileName, String typePicture, RentalLoadedCallback callback);

        /**
         * The implementation returns the mileage picture for "mileage" or "mileageend" and the
         * fuel level picture for any other type.
         */
        void loadRentalPictureByType(Integer rentalId, String typePicture, PictureLoadedCallback callback);

        void loadRental(Integer rentalId, RentalLoadedCallback callback);

        void updateRental(Integer rentalId, String columnName, String value);

        void loadConfig(String value, ConfigLoadCallback configLoadCallback);

        /**
         * In the implementation shown, this returns true if the lookup throws
         * IllegalArgumentException. Otherwise it returns true only for a found rental with a start
         * value while the current appointment flag is set.
         */
        boolean notExists(int rentalId);
    }

    interface RentalLoadedCallback {
        void onRentalLoaded(Rental rental);
    }

    interface PictureLoadedCallback {
        void onPictureLoaded(Picture picture);
    }

    interface ConfigLoadCallback {
        void onConfigLoaded(Config rentalFuelTypeRequired);
    }
}
