/*
 * Presenter for a screen that records a rental's start or end fuel level and mileage, along with
 * their photos. bind creates the model and must run before any other call; unbind releases the
 * model and clears both references. Saving a picture or loading a rental ends in showRentalType,
 * which sets up the view for one of four type strings. When the COURTESYCAR_USE_EXACT_LITERS
 * config is true, changeStartValue and changeEndValue keep the eighths ratio and the exact fuel
 * value in step, using calculateExact and calculateRatio against the car's fuel capacity.
 */
package com.brivimex.receptionapp.replacementchecks.presenter;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.replacementchecks.ChecksStartEndViewContract;
import com.brivimex.receptionapp.replacementchecks.model.ChecksStartEndViewModel;
import com.brivimex.receptionapp.utils.FileUtil;

public class ChecksStartEndViewPresenter implements ChecksStartEndViewContract.UserActionListener {

    /**
     * Set in bind and nulled in unbind; model callbacks that arrive after unbind would see null
     * here.
     */
    private ChecksStartEndViewContract.View checksStartEndView;
    private ChecksStartEndViewContract.Model checksStartEndModel;

    @Override
    public void bind(ChecksStartEndViewContract.View view) {
        checksStartEndView = view;
        // A fresh model is created on every bind; unbind calls unbind on it, so unbind assumes
        // bind has already run.
        checksStartEndModel = new ChecksStartEndViewModel();

    }

    @Override
    public void unbind() {
        checksStartEndView = null;
        checksStartEndModel.unbind();
        checksStartEndModel = null;
    }

    @Override
    public void showRentalType(String type, Rental rental) {
        // The type string selects the view setup; any other string does nothing.
        if (type.equals("fuellevelexact")) {
            if (checksStartEndModel == null) {
                return;
            }
                checksStartEndModel.loadConfig("COURTESYCAR_USE_EXACT_LITERS", ((config) -> {
                    // Boolean.parseBoolean is false for null and for anything but "true" (any
                    // case), so the exact field stays visible only when the config is exactly
                    // true. The fuel type is initialised either way.
                    if( config == null || !Boolean.parseBoolean(config.getValue())) {
                        checksStartEndView.hideExactFuelLevel();
                    }
                    checksStartEndView.initFuelType(rental);
                }));
        } else if (type.equals("fuellevelexactend")) {
            if (checksStartEndModel == null) {
                return;
            }
            checksStartEndModel.loadConfig("COURTESYCAR_USE_EXACT_LITERS", ((config) -> {
                if(config == null || !Boolean.parseBoolean(config.getValue())) {
                    checksStartEndView.hideExactFuelLevelEnd();
                }
                // The start value is hidden only when neither the ratio nor the exact start fuel
                // value was recorded, counting null and empty strings alike.
                if ((rental.getFuelLevelStart() == null || rental.getFuelLevelStart().isEmpty()) && (rental.getFuelLevelStartExact() == null || rental.getFuelLevelStartExact().isEmpty())) {
                    checksStartEndView.hideStartValue();
                }
                checksStartEndView.initFuelTypeEnd(rental);
            }));
        } else if (type.equals("mileage")) {
            // The mileage branches need no config, so they check the view rather than the model.
            if (checksStartEndView == null) {
                return;
            }
            checksStartEndView.initMileage(rental);
        } else if (type.equals("mileageend")) {
            if (checksStartEndView == null) {
                return;
            }
            if (rental.getMileageStart() == null || rental.getMileageStart().isEmpty()) {
                checksStartEndView.hideStartValue();
            }
            checksStartEndView.initMileageEnd(rental);
        }
    }

    @Override
    public void openCamera() {
        checksStartEndView.showCamera();
    }

    @Override
    public void savePicture(final Integer rentalId, String picturePath, String pictureName, final String type, boolean fileHasContent) {
        FileUtil instance = FileUtil.getInstance();
        // The image is added to the gallery before the rental existence check, so it is registered
        // even if the rental is missing.
        instance.addImageToGallery(pictureName);

        if (fileHasContent) {
            checksStartEndView.hideErrorMessage();
        }

        if(checkNotExists(rentalId)) {
            return;
        }

        // The rental saved with the picture goes back through showRentalType with the same type,
        // so the view redraws with the new data.
        checksStartEndModel.createAndSavePicture(rentalId, picturePath, pictureName, type, (rental -> {
            showRentalType(type, rental);
        }));
    }

    @Override
    public void openPictureView(Integer rentalId, String type) {
        if(checkNotExists(rentalId)) {
            return;
        }

        checksStartEndModel.loadRentalPictureByType(rentalId, type, (picture -> {
            if (picture != null) {
                checksStartEndView.showPictureView(picture.getId());
            }
        }));
    }

    @Override
    public void loadRental(final Integer rentalId, final String type) {
        if(checkNotExists(rentalId)) {
            return;
        }

        checksStartEndModel.loadRental(rentalId, (rental -> {
            showRentalType(type, rental);
        }));
    }

    @Override
    public void changeStartValue(Integer rentalId, String value, String key, boolean hasFocus) {
        // Edits are saved only while the field has focus; calls without focus are ignored.
        if (hasFocus) {
            if(checkNotExists(rentalId)) {
                return;
            }

            // The raw value is always stored first; the paired value is derived and stored only in
            // exact mode.
            checksStartEndModel.updateRental(rentalId, key, value);
            checksStartEndModel.loadConfig("COURTESYCAR_USE_EXACT_LITERS", (config -> {
                if( config != null && Boolean.parseBoolean(config.getValue())) {
                    checksStartEndModel.loadRental(rentalId, rental -> {
                        if(key.equals("fuellevel")) {
                            // Example: "4/8" with capacity "50" gives 4/8*50 = 25, so "25" is
                            // shown and stored as fuellevelexact.
                            String exactLevel = calculateExact(value, rental.getCourtesyCar().getFuelCapacity());
                            checksStartEndView.showExactStartValue(exactLevel);

                            checksStartEndModel.updateRental(rentalId, "fuellevelexact", exactLevel);
                        } else if (key.equals("fuellevelexact")) {

                            // Example: "30" with capacity "50" gives 30/50*8 = 4.8, which rounds
                            // to "5"; this is shown and stored as "5/8".
                            String levelValue = calculateRatio(value, rental.getCourtesyCar().getFuelCapacity());
                            checksStartEndView.showStartValue(levelValue);

                            checksStartEndModel.updateRental(rentalId, "fuellevel", String.format("%s/8", levelValue));
                        }
                    });
                }
            }));
        }
    }

    @Override
    public void changeEndValue(Integer rentalId, String value, String key, boolean hasFocus) {
        if (hasFocus) {
            if(checkNotExists(rentalId)) {
                return;
            }

            // Mirrors changeStartValue, using the end keys and the end view fields.
            checksStartEndModel.updateRental(rentalId, key, value);
            checksStartEndModel.loadConfig("COURTESYCAR_USE_EXACT_LITERS", (config -> {
                if( config != null && Boolean.parseBoolean(config.getValue())) {
                    checksStartEndModel.loadRental(rentalId, rental -> {
                        if(key.equals("fuellevelend")) {
                            String exactLevel = calculateExact(value, rental.getCourtesyCar().getFuelCapacity());
                            checksStartEndView.showExactEndValue(exactLevel);

                            checksStartEndModel.updateRental(rentalId, "fuellevelexactend", exactLevel);
                        } else if (key.equals("fuellevelexactend")) {

                            String levelValue = calculateRatio(value, rental.getCourtesyCar().getFuelCapacity());
                            checksStartEndView.showEndValue(levelValue);

                            checksStartEndModel.updateRental(rentalId, "fuellevelend", String.format("%s/8", levelValue));
                        }
                    });
                }
            }));
        }
    }

    /**
     * Expects "numerator/denominator"; the ratio times the integer capacity is rounded to a whole
     * number. Empty input gives "", and non-numeric parts or capacity throw NumberFormatException.
     */
    private String calculateExact(String levelRatio, String maxLevel) {
        if (levelRatio == null || levelRatio.isEmpty()) {
            return "";
        }
        String[] parts = levelRatio.split("/");
        double exactLevel = (Double.parseDouble(parts[0]) / Double.parseDouble(parts[1])) * (Integer.parseInt(maxLevel));
        return String.valueOf((int)Math.round(exactLevel));
    }

    /**
     * Converts an exact value into eighths of capacity, rounded and clamped to 0..8. Example: "60"
     * with capacity "50" gives 9.6, which is returned as "8". Empty input gives "0".
     */
    private String calculateRatio(String exactLevel, String maxLevel) {
        if (exactLevel == null || exactLevel.isEmpty()) {
            return "0";
        }

        double ratio = (Integer.parseInt(exactLevel) / Double.parseDouble(maxLevel)) * 8;

        if (ratio > 8) {
            return "8";
        } else if (ratio < 0) {
            return "0";
        } else {
            return String.valueOf(Math.round(ratio));
        }

    }

    /**
     * When the model reports no such rental, this shows an error, closes the view and returns
     * true, so the caller stops.
     */
    private boolean checkNotExists(int rentalId) {
        if (checksStartEndModel.notExists(rentalId)) {
            checksStartEndView.showErrorMessage(R.string.error_not_found_rental);
            checksStartEndView.close();
            return true;
        }
        return false;
    }
}
