/*
 * Gives the presenter reactive access to files and rentals by id. It delegates to a file
 * repository and a rental repository, which the constructor creates and unbind closes. Each load
 * returns the repository's Observable unchanged, so subscribing and threading are left to the
 * caller.
 */
package com.brivimex.receptionapp.statuspicture.model;

import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;
import com.brivimex.receptionapp.statuspicture.StatusPictureContract;

import rx.Observable;

public class StatusPictureModel implements StatusPictureContract.Model {

    private Repository.File fileRepository;
    private Repository.Rental rentalRepository;

    /**
     * Each model owns fresh repositories, one per bound presenter.
     */
    public StatusPictureModel() {
        fileRepository = new FileRepository();
        rentalRepository = new RentalRepository();
    }

    @Override
    public void unbind() {
        fileRepository.close();
        rentalRepository.close();
    }

    @Override
    public Observable<File> loadFile(int id) {
        return fileRepository.findRx(id);
    }

    @Override
    public Observable<Rental> loadRental(int id) {
        return rentalRepository.findRx(id);
    }
}
