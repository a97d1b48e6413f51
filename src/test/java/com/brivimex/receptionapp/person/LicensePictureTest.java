/*
 * Covers driver licence pictures, taken from the driver panel of the take-in screen. Each shot
 * goes from the licence screen through the camera screen and a picture view whose save button
 * returns it. Processing stacks the front and back vertically into one _merged.jpg. The path is
 * handed back to the take-in screen, which stores it on the driver and shows the licence picture.
 * The tests also cover deleting a picture, processing with no pictures, and a second processing
 * that finds a merge already made and creates no second one.
 */
package com.brivimex.receptionapp.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Person;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import io.realm.Realm;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Licence pictures of the driver, taken from the take-in screen through the camera screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicensePictureTest extends AppTestBase {

    /**
     * The take-in screen is kept so later steps can reopen the licence screen from it and return
     * results to it.
     */
    private Activity car;

    /**
     * The file has a driver and nothing else the licence flow needs. The licence button is looked
     * up inside the pvDriver panel, so the pictures belong to the driver.
     */
    private Activity licenceScreen() throws Exception {
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("persons", "Id", 1, "Name", "Janssens Anna", "Firstname", "Anna", "Lastname", "Janssens");
        put("vehicles", "Id", 1, "Licenseplate", "1-ABC-123");
        put("files", "Id", 1, "OrderNr", "2024-0001", "LocationId", 1, "StatusId", 1, "DateAppointment", "${today}T09:00:00", "DriverId", "1", "VehicleId", 1, "RentalNeeded", false);
        startServer();
        licenseAndGrantCredit();
        car = openFromLauncher("2024-0001");
        car.findViewById(R.id.pvDriver).findViewById(R.id.btnTakeLicenseNumberPicture).performClick();
        settle();
        return followStarted(car);
    }

    /** Opens the licence screen again from the take-in screen and processes its pictures. */
    private Activity processFromANewLicenceScreen() throws Exception {
        car.findViewById(R.id.pvDriver).findViewById(R.id.btnTakeLicenseNumberPicture).performClick();
        settle();
        Activity again = followStarted(car);
        again.findViewById(R.id.btnProcessPictures).performClick();
        settle();
        return again;
    }

    /** Takes a picture with the camera screen and keeps it in the picture view. */
    private void take(Activity licence, int button) throws Exception {
        licence.findViewById(button).performClick();
        settle();
        Activity camera = followStarted(licence);
        camera.findViewById(R.id.capture).performClick();
        settle();
        Activity view = followStarted(camera);
        view.findViewById(R.id.btnSave).performClick();
        waitFor("picture saved", () -> ((ImageView) licence.findViewById(button == R.id.btnPictureFront ? R.id.ivPictureFront : R.id.ivPictureBack)).getDrawable() != null);
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /**
     * inJustDecodeBounds reads only the image size without decoding pixels.
     */
    private static int height(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return bounds.outHeight;
    }

    @Test
    public void frontAndBackAreMergedForTheDriver() throws Exception {
        Activity licence = licenceScreen();
        take(licence, R.id.btnPictureFront);
        // The front picture's path is kept in preferences, which allows checking that the file is
        // removed later.
        String firstFront = PreferencesUtil.load("driver_license_path_front_sis", "");
        licence.findViewById(R.id.ivPictureFront).performClick();
        settle();
        Activity view = followStarted(licence);
        // Deleting from the picture view asks for confirmation. After that the image is cleared,
        // the placeholder returns and the file is gone from disk.
        view.findViewById(R.id.btnDeletePicture).performClick();
        settle();
        confirm();
        settle();
        assertNull(((ImageView) licence.findViewById(R.id.ivPictureFront)).getDrawable());
        assertTrue(licence.findViewById(R.id.tvPlaceholderFront).isShown());
        assertFalse(new File(firstFront).exists());

        take(licence, R.id.btnPictureFront);
        take(licence, R.id.btnPictureBack);
        String front = PreferencesUtil.load("driver_license_path_front_sis", "");
        String back = PreferencesUtil.load("driver_license_path_back_sis", "");
        licence.findViewById(R.id.btnProcessPictures).performClick();
        settle();
        confirm();
        waitFor("merged", licence::isFinishing);
        String merged = shadowOf(licence).getResultIntent().getStringExtra("path");
        assertTrue(merged.endsWith("_merged.jpg"));
        // The merge stacks the two pictures, so heights add up: a front and a back each 480 pixels
        // tall give a merged image 960 pixels tall.
        assertEquals(height(front) + height(back), height(merged));

        // The take-in screen stores the merged path on driver 1 and makes its licence picture
        // wrapper visible.
        returnResult(licence, car);
        Person driver = Realm.getDefaultInstance().where(Person.class).equalTo("id", 1).findFirst();
        assertEquals(merged, driver.getPictureLicense().getPath());
        assertEquals(View.VISIBLE, car.findViewById(R.id.pvDriver).findViewById(R.id.flPictureLicenseWrapper).getVisibility());
    }

    @Test
    public void processingNeedsPicturesAndMergesAPairOnce() throws Exception {
        Activity licence = licenceScreen();
        licence.findViewById(R.id.btnProcessPictures).performClick();
        settle();
        // With no picture taken, processing shows a toast and the screen stays open.
        assertEquals(licence.getString(R.string.error_license_pic_no_taken), ShadowToast.getTextOfLatestToast());
        assertFalse(licence.isFinishing());

        take(licence, R.id.btnPictureFront);
        licence.findViewById(R.id.btnProcessPictures).performClick();
        waitFor("merged", licence::isFinishing);
        returnResult(licence, car);

        Activity again = processFromANewLicenceScreen();
        // A second processing from a fresh licence screen shows the already-merged message.
        // Confirming closes it, and the store still holds a single license_merged picture.
        assertTrue(screenTexts(again).contains(again.getString(R.string.error_license_pic_already_merged_content)));
        confirm();
        assertTrue(again.isFinishing());
        assertEquals(1, Realm.getDefaultInstance().where(Picture.class).equalTo("type", "license_merged").count());
    }

    @Test
    public void aBackPictureAloneIsMergedOnce() throws Exception {
        Activity licence = licenceScreen();
        take(licence, R.id.btnPictureBack);
        // A back picture alone needs confirming before the merge. Reprocessing also takes a
        // confirmation before the already-merged message appears.
        licence.findViewById(R.id.btnProcessPictures).performClick();
        settle();
        confirm();
        waitFor("merged", licence::isFinishing);
        returnResult(licence, car);
        Activity again = processFromANewLicenceScreen();
        confirm();
        settle();
        assertTrue(screenTexts(again).contains(again.getString(R.string.error_license_pic_already_merged_content)));
    }
}
