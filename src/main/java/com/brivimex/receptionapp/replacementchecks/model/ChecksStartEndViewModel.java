/*
 * Backs the start and end check screen with local repositories for rentals, pictures and config. A
 * model method looks up a record and passes it straight to the given callback, or writes a single
 * rental column. Saving a picture also marks the rental edited, and the status used depends on
 * whether the rental already has a start value. All three repositories are created together in the
 * constructor and used only through their interfaces.
 */
package com.brivimex.receptionapp.replacementchecks.model;

import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.ConfigRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.replacementchecks.ChecksStartEndViewContract;
import com.brivimex.receptionapp.utils.PreferencesUtil;

public class ChecksStartEndViewModel implements ChecksStartEndViewContract.Model{
    private Repository.Rental rentalRepository;
    private Repository.Picture pictureRepository;
    private Repository.Config configRepository;

    public ChecksStartEndViewModel() {
        rentalRepository = new RentalRepository();
        pictureRepository = new PictureRepository();
        configRepository = new ConfigRepository();
    }

    @Override
    public void unbind() {
        // Only the rental and config repositories are closed here.
        rentalRepository.close();
        configRepository.close();
    }

    @Override
    public void createAndSavePicture(Integer rentalId, String imagePath, String imageFileName, String typePicture, ChecksStartEndViewContract.RentalLoadedCallback callback) {
        // Picture insertion reports the new picture id. That id is then linked to the rental under
        // the same type, and the caller's callback receives the rental that this step returns.
        pictureRepository.insert(imagePath, imageFileName, typePicture, (pictureId) ->
                rentalRepository.insertPicture(rentalId, pictureId, typePicture, callback::onRentalLoaded));
        // The status update runs right after insert is called, without going through the insert
        // callback. A missing rental skips it.
        Rental rental = rentalRepository.find(rentalId);
        if(rental == null) return;
        // No start value gives "edited"; an existing start gives "edited_retour".
        if(rental.getStart() == null){
            rentalRepository.updateStatus(rentalId, "edited");
        }else {
            rentalRepository.updateStatus(rentalId, "edited_retour");
        }
    }

    @Override
    public void loadRentalPictureByType(Integer rentalId, String typePicture, ChecksStartEndViewContract.PictureLoadedCallback callback) {
        Rental rental = rentalRepository.find(rentalId);
        if(rental == null) return;
        // typePicture must be non-null, because equals is called on it.
        if(typePicture.equals("mileage") || typePicture.equals("mileageend")){
            callback.onPictureLoaded(rental.getPictureMileage());
        }else {
            callback.onPictureLoaded(rental.getPictureFuelLevel());
        }
    }

    @Override
    public void loadRental(Integer rentalId, ChecksStartEndViewContract.RentalLoadedCallback callback) {
        // Whatever find returns, including null, is handed to the callback unchanged.
        callback.onRentalLoaded(rentalRepository.find(rentalId));
    }

    @Override
    public void updateRental(Integer rentalId, String columnName, String value) {
        rentalRepository.update(rentalId, columnName, value);
    }

    @Override
    public void loadConfig(String value, ChecksStartEndViewContract.ConfigLoadCallback callback) {
        callback.onConfigLoaded(configRepository.find(value));
    }

    @Override
    public boolean notExists(int rentalId) {
        // Defaults to false when the preference was never stored.
        boolean appointment = PreferencesUtil.load("current_appointment", false);
        Rental rental;
        try {
            rental = rentalRepository.find(rentalId);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            // A lookup that throws IllegalArgumentException counts as "not exists" and returns
            // true.
            return true;
        }
        // For example, a found rental with a start value while the appointment flag is true gives
        // true. The same rental with the flag false gives false.
        return rental != null && appointment && rental.getStart() != null;
    }
}
