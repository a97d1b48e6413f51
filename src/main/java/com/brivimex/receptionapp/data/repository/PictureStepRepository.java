package com.brivimex.receptionapp.data.repository;

import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStep;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.data.model.Rental;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

/**
 * Picture rounds: the seeded steps and the answers (one picture per step) kept on a rental or a
 * file. Everything runs on the subscribing thread.
 */
public class PictureStepRepository implements Repository.PictureStep {

    @Override
    public Single<PictureStep> find(int pictureStepId) {
        // Nothing runs until subscription. The Realm is opened and closed inside the callable
        // because an instance belongs to the thread that opened it.
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            PictureStep step = realm.where(PictureStep.class).equalTo("id", pictureStepId).findFirst();
            PictureStep copy = step == null ? null : realm.copyFromRealm(step);
            realm.close();
            return copy;
        });
    }

    /**
     * All steps in id order, the order of the round.
     */
    @Override
    public Observable<List<PictureStep>> loadPictureSteps() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Id order is the order of the round. The copy stays usable after the close.
            List<PictureStep> steps = realm.copyFromRealm(realm.where(PictureStep.class).findAll().sort("id"));
            realm.close();
            return steps;
        });
    }

    /**
     * Stores the answer and its picture, giving either one without an id the maximum id plus
     * one, and a picture without a name the file name of its path.
     */
    @Override
    public Single<PictureStepAnswer> insertAnswer(PictureStepAnswer answer) {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                Picture picture = answer.getPicture();
                // Ids are taken inside the write so the maximum covers every committed row: with
                // answers up to 12 the new answer gets 13, with none it gets 1. The caller's own
                // objects receive these ids.
                if (picture != null && picture.getId() == null) {
                    Number max = r.where(Picture.class).max("id");
                    picture.setId(max == null ? 1 : max.intValue() + 1);
                }
                // A picture without a name needs a path, because new File(null) throws
                // NullPointerException.
                if (picture != null && picture.getName() == null) {
                    picture.setName(new java.io.File(picture.getPath()).getName());
                }
                if (answer.getId() == null) {
                    Number max = r.where(PictureStepAnswer.class).max("id");
                    answer.setId(max == null ? 1 : max.intValue() + 1);
                }
                // Storing the answer also stores the picture it refers to, creating or overwriting
                // each by primary key.
                r.copyToRealmOrUpdate(answer);
            });
            realm.close();
            return answer;
        });
    }

    /**
     * Adds the answer to the rental of its picture, replacing an earlier answer to the same step.
     * Emits true when that rental has already started, so the round belongs to its return.
     */
    @Override
    public Single<Boolean> linkToRental(PictureStepAnswer answer) {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            boolean[] started = {false};
            realm.executeTransaction(r -> {
                // The answer must carry a picture, and its rental id picks the rental. Without a
                // matching rental nothing is linked and false is emitted.
                Rental rental = r.where(Rental.class).equalTo("id", answer.getPicture().getRentalId()).findFirst();
                if (rental == null) {
                    return;
                }
                if (rental.getPictureStepAnswers() == null) {
                    rental.setPictureStepAnswers(new RealmList<>());
                }
                link(r, rental.getPictureStepAnswers(), answer);
                started[0] = rental.getStart() != null;
            });
            realm.close();
            return started[0];
        });
    }

    /**
     * Adds the answer to the file of its picture; emits whether that file was found.
     */
    @Override
    public Single<Boolean> linkToFile(PictureStepAnswer answer) {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            boolean[] found = {false};
            realm.executeTransaction(r -> {
                File file = r.where(File.class).equalTo("id", answer.getPicture().getFileId()).findFirst();
                if (file != null) {
                    link(r, file.getPictureStepAnswers(), answer);
                    found[0] = true;
                }
            });
            realm.close();
            return found[0];
        });
    }

    @Override
    public Observable<List<PictureStepAnswer>> loadAnswersRental(int rentalId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            Rental rental = realm.where(Rental.class).equalTo("id", rentalId).findFirst();
            List<PictureStepAnswer> answers = byStep(realm, rental == null ? null : rental.getPictureStepAnswers());
            realm.close();
            return answers;
        });
    }

    @Override
    public Observable<List<PictureStepAnswer>> loadAnswersFile(int fileId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            File file = realm.where(File.class).equalTo("id", fileId).findFirst();
            List<PictureStepAnswer> answers = byStep(realm, file == null ? null : file.getPictureStepAnswers());
            realm.close();
            return answers;
        });
    }

    private static void link(Realm r, RealmList<PictureStepAnswer> answers, PictureStepAnswer answer) {
        List<PictureStepAnswer> replaced = new ArrayList<>();
        // Matches are collected first and removed after the loop, so the list does not change
        // while it is iterated. The answer itself, having the same id, is kept.
        for (PictureStepAnswer old : answers) {
            if (old.getPictureStepId() != null && old.getPictureStepId().equals(answer.getPictureStepId())
                    && !old.getId().equals(answer.getId())) {
                replaced.add(old);
            }
        }
        // Removing from the list only unlinks. deleteFromRealm then deletes the replaced rows
        // themselves.
        answers.removeAll(replaced);
        for (PictureStepAnswer old : replaced) {
            old.deleteFromRealm();
        }
        // The stored row is looked up by id. If insertAnswer has not stored the answer, nothing is
        // added. The contains check keeps a relinked answer from appearing twice.
        PictureStepAnswer stored = r.where(PictureStepAnswer.class).equalTo("id", answer.getId()).findFirst();
        if (stored != null && !answers.contains(stored)) {
            answers.add(stored);
        }
    }

    /**
     * Detached answers at the positions of their steps, as the round view matches them by index.
     * A step without an answer gets an empty one; no empty answers follow the last real one.
     */
    private static List<PictureStepAnswer> byStep(Realm realm, List<PictureStepAnswer> answers) {
        List<PictureStepAnswer> result = new ArrayList<>();
        if (answers == null) {
            return result;
        }
        List<PictureStepAnswer> copies = realm.copyFromRealm(answers);
        // Every step gives one slot, in id order. If several answers share a step, the last one
        // wins.
        for (PictureStep step : realm.where(PictureStep.class).findAll().sort("id")) {
            PictureStepAnswer found = null;
            for (PictureStepAnswer answer : copies) {
                if (step.getId().equals(answer.getPictureStepId())) {
                    found = answer;
                }
            }
            if (found == null) {
                found = new PictureStepAnswer();
                found.setPictureStepId(step.getId());
            }
            result.add(found);
        }
        // Steps 1 to 5 with answers to 1 and 3 give three entries: answer 1, an empty answer for
        // step 2, and answer 3. A real answer without a picture at the end is dropped too.
        while (!result.isEmpty() && result.get(result.size() - 1).getPicture() == null) {
            result.remove(result.size() - 1);
        }
        return result;
    }
}
