/*
 * Supplies the damage summary presenters with data by delegating to two repositories created in
 * the constructor. Rental lookups and rental damage counts go to the rental repository, and file
 * lookups and file damage counts go to the file repository.
 */
package com.brivimex.receptionapp.damagesummary.model;

import com.brivimex.receptionapp.damagesummary.DamageSummaryContract;
import com.brivimex.receptionapp.data.model.DamageCount;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.repository.FileRepository;
import com.brivimex.receptionapp.data.repository.RentalRepository;
import com.brivimex.receptionapp.data.repository.Repository;

import java.util.List;

import rx.Observable;

public class DamageSummaryModel implements DamageSummaryContract.Model {
    private Repository.Rental rentalRepository;
    private Repository.File fileRepository;

    public DamageSummaryModel() {
        rentalRepository = new RentalRepository();
        fileRepository = new FileRepository();
    }

    @Override
    public void unbind() {
        // After unbind every loader throws NullPointerException, so no data may be requested once
        // the model is unbound.
        rentalRepository = null;
        fileRepository = null;
    }

    @Override
    public Observable<Rental> loadRental(int rentalId) {
        return rentalRepository.findRx(rentalId);
    }

    @Override
    public Observable<File> loadFile(int fileId) {
        return fileRepository.findRx(fileId);
    }

    @Override
    public Observable<List<DamageCount>> countDamagesRental(Integer rentalId) {
        return rentalRepository.findDamagesResumeRx(rentalId);
    }

    @Override
    public Observable<List<DamageCount>> countDamagesFile(int fileId) {
        return fileRepository.findDamagesResume(fileId);
    }
}
