/*
 * Deletes rentals and files from Realm together with what they own: signatures and their picture
 * files, damages, picture step answers, addressed emails, preference keys and generated PDF
 * documents. Shared records (vehicles, courtesy cars, persons, checklist lines) are deleted only
 * when the record being cleared is their last referrer. This is found by counting references in
 * Realm before deleting. The methods change managed objects, so callers run them inside a Realm
 * write transaction. A rental that still belongs to a file is kept with a negative id and its
 * dates cleared, instead of being deleted.
 */
package com.brivimex.receptionapp.utils;

import android.content.ContextWrapper;
import android.util.SparseArray;

import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Damage;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.data.model.PictureStepAnswer;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Vehicle;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ClearUtils {

	/**
	 * Deletes the vehicle and its options only when exactly one File refers to it, namely the file
	 * being cleared. For example, a vehicle shared by two files survives when one of them is
	 * cleared.
	 */
	private static void clearVehicle(Vehicle vehicle, Realm realm) {
		if (realm.where(File.class).equalTo("vehicle.id", vehicle.getId()).findAll().size() == 1) {
			if (vehicle.getOptions().size() > 0) {
				vehicle.getOptions().deleteAllFromRealm();
			}
			vehicle.deleteFromRealm();
		}
	}

	/**
	 * Follows the same last-referrer rule as clearVehicle, counting rentals instead of files.
	 */
	private static void clearCourtesyCar(CourtesyCar courtesyCar, Realm realm) {
		if (realm.where(Rental.class).equalTo("courtesyCar.id", courtesyCar.getId()).findAll().size() == 1) {
			if (courtesyCar.getOptions().size() > 0)
				courtesyCar.getOptions().deleteAllFromRealm();
			courtesyCar.deleteFromRealm();
		}
	}

	/**
	 * Cancels each async task that is not already cancelled, then empties the array. A null array
	 * is ignored.
	 */
	public static void clearAndCancelAsyncTasks(SparseArray<RealmAsyncTask> asyncTaskArray) {
		if (asyncTaskArray == null) {
			return;
		}

		for (int i = 0; i < asyncTaskArray.size(); i++) {
			if (!asyncTaskArray.valueAt(i).isCancelled()) {
				asyncTaskArray.valueAt(i).cancel();
			}
		}
		asyncTaskArray.clear();
	}

	/**
	 * Each rental is looked up again by id so the work happens on the managed object in this
	 * realm, and ids that are not found are skipped. For rentals kept because of their file,
	 * completeClear decides whether the status is also cleared.
	 */
	public static void clearRentals(List<Rental> rentals, Realm realm, boolean completeClear) {
		if (rentals == null) return;
		String documentName;
		String languageKey;
		String language ="";
		String templateKey;
		String documentKey;
		FileUtil.getInstance();

		for (Rental rental: rentals) {
			Rental rentalToClear = realm.where(Rental.class).equalTo("id", rental.getId()).findFirst();
			if (rentalToClear == null)
				continue;

			languageKey = "rental_language_" + rental.getId();
			// The language is read before its key is removed because it is needed later to build
			// the PDF name.
			language = PreferencesUtil.load(languageKey, "");

			if (!language.isEmpty()) {
				PreferencesUtil.remove(languageKey);
			}

			// Preference keys embed the rental id, e.g. id 42 gives "pm_template_42_rental".
			templateKey = String.format("pm_template_%d_rental", rental.getId());
			if (PreferencesUtil.contains(templateKey)) {
				PreferencesUtil.remove(templateKey);
			}

			documentKey = String.format("pm_%d_rental_document", rental.getId());
			if (PreferencesUtil.contains(documentKey)) {
				PreferencesUtil.remove(documentKey);
			}

			if (rentalToClear.getCourtesyCar() != null) {
				clearCourtesyCar(rentalToClear.getCourtesyCar(), realm);
				// The link is removed even when the car itself survives because another rental
				// still uses it.
				rentalToClear.setCourtesyCar(null);
			}

			rentalToClear.getAddressedEmails().deleteAllFromRealm();
			if (rentalToClear.getSignatureEmployee() != null) {
				// The image on disk is deleted before the Realm record, since the path is read
				// from that record.
				FileUtil.deletePicture(rentalToClear.getSignatureEmployee().getPath(), null);
				rentalToClear.getSignatureEmployee().deleteFromRealm();
			}
			if (rentalToClear.getSignatureClient() != null) {
				FileUtil.deletePicture(rentalToClear.getSignatureClient().getPath(), null);
				rentalToClear.getSignatureClient().deleteFromRealm();
			}
			if (rentalToClear.getDriver() != null) {
				// clearPerson also nulls the matching link and id on this rental.
				clearPerson(rentalToClear.getDriver(), rentalToClear, realm, "driver");
			}
			if (rentalToClear.getOwner() != null) {
				clearPerson(rentalToClear.getOwner(), rentalToClear, realm, "owner");
			}

			deleteDamages(rentalToClear.getDamagesStart());
			deleteDamages(rentalToClear.getDamagesEnd());

			// Uses the rental passed in, with the language read above. If the document name is
			// "contract" and the id is 42, the file is <filesDir>/contract42.pdf.
			documentName = rental.getDocumentName(language);
			ContextWrapper cw = new ContextWrapper(MyApplication.getAppContext());
			java.io.File directory = new java.io.File(cw.getFilesDir().getPath() + "/" + documentName + rentalToClear.getId() + ".pdf");
			if (directory.exists()) {
				//noinspection ResultOfMethodCallIgnored
				directory.delete();
			}

			rentalToClear.setPlannedEnd(null);
			rentalToClear.setPlannedEndDate(null);
			rentalToClear.setPlannedStart(null);
			rentalToClear.setPlannedStartDate(null);
			rentalToClear.setEnd(null);
			rentalToClear.setEndDate(null);
			rentalToClear.setStartIso(null);
			rentalToClear.setStartDate(null);
			clearPictureStepAnswers(rentalToClear.getPictureStepAnswers());

			// Rentals without a file, or whose file has another rental, are removed entirely; the
			// others are kept and detached below.
			if (rentalToClear.getFile() == null || rentalToClear.isFileHasOtherRental()) {
				rentalToClear.deleteFromRealm();
				continue;
			}

			// The kept rental gets an id below every existing one. That is -1 when there are no
			// rentals or the smallest id is positive, otherwise the minimum minus 1. For example,
			// a minimum of 0 gives -1 and a minimum of -3 gives -4.
			Number minId = realm.where(Rental.class).min("id");
			if (minId == null || minId.intValue() > 0) {
				rentalToClear.setId(-1);
			} else {
				rentalToClear.setId(minId.intValue() - 1);
			}

			rentalToClear.setFile(rentalToClear.getFile());
			// Without completeClear, a rental whose file has no dateIn keeps its status.
			if (!completeClear && rentalToClear.getFile().getDateIn() == null) {
				continue;
			}
			rentalToClear.setStatus(null);
		}
	}

	/**
	 * Deletes the File behind each rental, together with its checklist data, preferences,
	 * signatures, persons, damages, answers and both generated PDFs. Rentals marked
	 * damageAndReplacementCar that have no start are skipped, as are files no longer in Realm. The
	 * list must not be null, and each rental must have a file.
	 */
	public static void clearFiles(List<Rental> rentals, Realm realm) {
		File file;
		String documentName;
		String languageKey;
		String templateKey;
		String documentKey;
		FileUtil.getInstance();

		for (Rental rental: rentals) {
			file = realm.where(File.class).equalTo("id", rental.getFile().getId()).findFirst();

			if (rental.damageAndReplacementCar() && rental.getStart() == null) {
				continue;
			}
			if (file == null) {
				continue;
			}

			if (file.getReceptionCheckListId() != null) {
				RealmResults<CheckItemFile> checkItemFileRealmResults = realm.where(CheckItemFile.class).equalTo("fileId", file.getId()).findAll();
				if (!checkItemFileRealmResults.isEmpty()) {
					// This counts the files sharing this checklist. Checklist lines are deleted
					// only when this file is the sole user (size == 1), while per-file line
					// records always go.
					long size = realm.where(File.class).equalTo("receptionCheckListId", file.getReceptionCheckListId()).count();

					// Deletion runs from the last item to the first, so the loop stays correct
					// even if the results shrink as items are removed.
					for (int i = checkItemFileRealmResults.size() - 1; i >= 0; i--) {
						CheckItemFile checkItemFile = checkItemFileRealmResults.get(i);

						if (checkItemFile.getCheckListLineFile() != null) {
							checkItemFile.getCheckListLineFile().deleteFromRealm();
						}

						if (size == 1 && checkItemFile.getCheckListLine() != null) {
							checkItemFile.getCheckListLine().deleteFromRealm();
						}

						checkItemFile.deleteFromRealm();
					}
				}
			}

			// As in clearRentals, the language is read before its key is removed so it can name
			// the PDF.
			languageKey = "file_language_" + file.getId();
			String language = PreferencesUtil.load(languageKey, "");

			if (!language.isEmpty()) {
				PreferencesUtil.remove(languageKey);
			}

			templateKey = String.format("pm_template_%d_agreement", file.getId());
			if (PreferencesUtil.contains(templateKey)) {
				PreferencesUtil.remove(templateKey);
			}

			documentKey = String.format("pm_%d_agreement_document", file.getId());
			if (PreferencesUtil.contains(documentKey)) {
				PreferencesUtil.remove(documentKey);
			}

			if (file.getVehicle() != null) {
				clearVehicle(file.getVehicle(), realm);
			}

			file.getAddressedEmails().deleteAllFromRealm();

			List<Picture> picturesToRemove = new ArrayList<>();

			for (Picture picturesToBeRemoved : picturesToRemove) {
				if (picturesToBeRemoved.isValid()) {
					FileUtil.deletePicture(picturesToBeRemoved.getPath(), null);
					picturesToBeRemoved.deleteFromRealm();
				}
			}

			if (file.getSignatureEmployee() != null) {
				FileUtil.deletePicture(file.getSignatureEmployee().getPath(), null);
				file.getSignatureEmployee().deleteFromRealm();
			}

			if (file.getSignatureClient() != null) {
				FileUtil.deletePicture(file.getSignatureClient().getPath(), null);
				file.getSignatureClient().deleteFromRealm();
			}

			if (file.getDriver() != null) {
				// Each clearPerson call nulls the matching link on the file. The person record
				// goes only when nothing else refers to it.
				clearPerson(file.getDriver(), file, realm, "driver");
			}
			if (file.getOwner() != null) {
				clearPerson(file.getOwner(), file, realm, "owner");
			}
			if (file.getInsuredParty() != null) {
				clearPerson(file.getInsuredParty(), file, realm, "insured");
			}

			deleteDamages(file.getDamagesNotRepaired());

			clearPictureStepAnswers(file.getPictureStepAnswers());

			file.getAddressedEmails().deleteAllFromRealm();

			documentName = file.getDocumentName(language);

			ContextWrapper cw = new ContextWrapper(MyApplication.getAppContext());
			// Two PDFs may exist per file: the one named from the language, and the one named by
			// getDocumentNameRetour.
			java.io.File directory = new java.io.File(cw.getFilesDir().getPath() + "/" + documentName + ".pdf");
			if (directory.exists()) {
				//noinspection ResultOfMethodCallIgnored
				directory.delete();
			}

			java.io.File directory2 = new java.io.File(cw.getFilesDir().getPath() + "/" + file.getDocumentNameRetour() + ".pdf");
			if (directory2.exists()) {
				//noinspection ResultOfMethodCallIgnored
				directory2.delete();
			}

			// The file is deleted last, after all its links have been read and cleared.
			file.deleteFromRealm();
		}
	}

	/**
	 * deleteAllFromRealm removes the objects themselves from Realm, not just their membership in
	 * the list.
	 */
	private static void clearPictureStepAnswers(RealmList<PictureStepAnswer> list) {
		list.deleteAllFromRealm();
	}

	private static void deleteDamages(RealmList<Damage> list) {
		list.deleteAllFromRealm();
	}

	/**
	 * Counts every rental and file link to the person across the driver, owner and insured roles.
	 * A total of 1 means only the link being cleared remains, so the Person is deleted. For
	 * example, a person who drives one rental and owns one file counts 2 and is kept. The rental's
	 * link is nulled either way.
	 */
	private static void clearPerson(Person person, Rental rental, Realm realm, String whereFrom) {
		RealmResults<Rental> rentalAsDriver = realm.where(Rental.class).equalTo("driver.id", person.getId()).findAll();
		RealmResults<Rental> rentalAsOwner = realm.where(Rental.class).equalTo("owner.id", person.getId()).findAll();
		RealmResults<File> filesAsDriver = realm.where(File.class).equalTo("driver.id", person.getId()).findAll();
		RealmResults<File> filesAsOwner = realm.where(File.class).equalTo("owner.id", person.getId()).findAll();
		RealmResults<File> filesAsInsured = realm.where(File.class).equalTo("insuredParty.id", person.getId()).findAll();

		if (rentalAsDriver.size() + rentalAsOwner.size() + filesAsDriver.size() + filesAsOwner.size() + filesAsInsured.size() == 1) {
			realm.where(Person.class).equalTo("id", person.getId()).findFirst().deleteFromRealm();
		}

		switch (whereFrom) {
			case "driver":
				rental.setDriver(null);
				rental.setDriverId(null);
				break;
			case "owner":
				rental.setOwner(null);
				rental.setOwnerId(null);
				break;
		}

	}

	/**
	 * File counterpart of the rental overload, using the same counting rule and also handling the
	 * "insured" role.
	 */
	private static void clearPerson(Person person, File file, Realm realm, String whereFrom) {
		RealmResults<Rental> rentalAsDriver = realm.where(Rental.class).equalTo("driver.id", person.getId()).findAll();
		RealmResults<Rental> rentalAsOwner = realm.where(Rental.class).equalTo("owner.id", person.getId()).findAll();
		RealmResults<File> filesAsDriver = realm.where(File.class).equalTo("driver.id", person.getId()).findAll();
		RealmResults<File> filesAsOwner = realm.where(File.class).equalTo("owner.id", person.getId()).findAll();
		RealmResults<File> filesAsInsured = realm.where(File.class).equalTo("insuredParty.id", person.getId()).findAll();

		if (rentalAsDriver.size() + rentalAsOwner.size() + filesAsDriver.size() + filesAsOwner.size() + filesAsInsured.size() == 1) {
			realm.where(Person.class).equalTo("id", person.getId()).findFirst().deleteFromRealm();
		}

		switch (whereFrom) {
			case "driver":
				file.setDriver(null);
				file.setDriverId(null);
				break;
			case "owner":
				file.setOwner(null);
				file.setOwnerId(null);
				break;
			case "insured":
				file.setInsuredParty(null);
				file.setInsuredPartyId(null);
				break;
		}
	}
}
