/*
 * Deletes a stored picture, and for a license picture linked to a person it first clears that
 * person's license reference. The model owns local repositories for pictures, persons and rentals,
 * and unbind closes the person and rental ones. Every branch of deletePicture ends by deleting the
 * picture and calling the callback exactly once.
 */
package com.brivimex.receptionapp.picture.model;

import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.repository.PersonRepository;
import com.brivimex.receptionapp.data.repository.PictureRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.picture.PictureContract;

public class PictureModel implements PictureContract.Model {

    private Repository.Picture pictureRepository = new PictureRepository();
    private Repository.Person personRepository = new PersonRepository();
    private Repository.Rental rentalRepository = new RentalRepository();

    @Override
    public void unbind() {
        personRepository.close();
        rentalRepository.close();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void deletePicture(int id, PictureContract.UpdatedCallback callback) {
        Picture picture = pictureRepository.find(id);

        // A picture id with no stored record is still passed to delete, and the callback still
        // fires.
        if (picture != null) {
            // Types that start with license, for example license_merged, take the person-cleanup
            // path.
            if (picture.getType().startsWith("license")) {
                Person person = personRepository.findByPicture(id);
                if (person != null) {
                    // A null or zero licenseDocId means there is no link to clear, so the picture
                    // is deleted at once.
                    if (person.getLicenseDocId() != null && person.getLicenseDocId() != 0) {
                        // The rental update, the deletion and the callback run inside the update's
                        // completion, so they follow the person update, and the person's rental is
                        // marked edited.
                        personRepository.update(person.getId(), "licenseDocId", "0", () -> {
                            rentalRepository.updateStatusPerson(person.getId(), "edited");
                            pictureRepository.delete(id);
                            callback.onUpdated();
                        });
                    } else {
                        pictureRepository.delete(id);
                        callback.onUpdated();
                    }

                } else {
                    pictureRepository.delete(id);
                    callback.onUpdated();
                }

            } else {
                pictureRepository.delete(id);
                callback.onUpdated();
            }
        } else {
            pictureRepository.delete(id);
            callback.onUpdated();
        }
    }
}
