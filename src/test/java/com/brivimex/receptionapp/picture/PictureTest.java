/*
 * Robolectric scenarios for the picture flows of a file's damage-car screen: general camera shots,
 * an unwritable picture folder, the eight-step status picture round with its preview confirmation,
 * drawing on a picture and deleting it, and the locking-wheel picture card. Each test seeds
 * backend records, starts the server, licenses the device and opens file 2024-0001 from the
 * launcher. It then drives the screens by clicking views and following the activities they start.
 * Results of activities started for a result are handed back explicitly through deliver. Outcomes
 * are read from Realm through storedFile, from the screens' RecyclerView adapters and from the
 * picture files on disk.
 */
package com.brivimex.receptionapp.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.AppTestBase;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.damagecar.view.DamageCarActivity;
import com.brivimex.receptionapp.data.model.File;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.view.PictureViewActivity;
import com.brivimex.receptionapp.utils.PreferencesUtil;
import com.brivimex.receptionapp.utils.StorageHelper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.realm.Realm;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap pixels, which the drawing test needs when it decodes the
 * saved JPEG and reads pixel colours along the stroke.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTestBase {

    /**
     * One file, id 1 with order number 2024-0001, that every test opens through the launcher, plus
     * the status and vehicle records it points to by StatusId and VehicleId.
     */
    private void seed() {
        put("statuses", "Id", 1, "NameEn", "Appointment");
        put("vehicles", "Id", 1, "Licenseplate", "1-ABC-123");
        put("files", "Id", 1, "OrderNr", "2024-0001", "StatusId", 1, "DateAppointment", "${today}T09:00:00", "VehicleId", 1, "RentalNeeded", false);
    }

    /**
     * Every click in these tests is followed by the same settle call before the next lookup or
     * assertion.
     */
    private void click(View view) {
        view.performClick();
        settle();
    }

    /** The view with the id that is on screen (the stepper keeps the other steps hidden). */
    private static View shown(View root, int id) {
        // Depth-first search in child order that returns the first match; isShown is false when
        // the view or any ancestor is not visible, so a same-id button on a hidden step is passed
        // over, and null comes back when no shown view has the id.
        if (root.getId() == id && root.isShown()) return root;
        // The instanceof test is part of the loop condition, so a leaf view runs no iterations.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Hands the result of a finished screen to the one that started it for a result. */
    private void deliver(Activity child, Activity parent) {
        // Waiting until the child is finishing ensures it has finished on its own and has set its
        // result code and data before returnResult passes them to the parent.
        waitFor(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        returnResult(child, parent);
    }

    private File storedFile(int id) {
        // copyFromRealm gives a detached copy whose getters still work after the Realm is closed
        // below; the file with that id is expected to exist.
        Realm realm = Realm.getDefaultInstance();
        File file = realm.copyFromRealm(realm.where(File.class).equalTo("id", id).findFirst());
        realm.close();
        return file;
    }

    @Test
    public void cameraShots() throws Exception {
        // Only the tests that use the status picture round turn this preference on before opening
        // the file.
        PreferencesUtil.save("file_pic_steps", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");

        click(damageCar.findViewById(R.id.btnTakePictures));
        Activity camera = followStarted(damageCar);
        click(camera.findViewById(R.id.capture));
        click(camera.findViewById(R.id.capture));
        // After two captures the camera screen is still open with its result view showing, so
        // several general shots are taken in one visit and back is needed to leave it.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.result).getVisibility());
        camera.onBackPressed();
        returnTo(damageCar);
        File file = storedFile(1);
        assertEquals(2, file.getGeneralPictures().size());
        // Each general shot is stored with type "general", category 1 and a non-empty file at its
        // path.
        for (Picture shot : file.getGeneralPictures()) {
            assertEquals("general", shot.getType());
            assertEquals(Integer.valueOf(1), shot.getCategoryNr());
            assertTrue(new java.io.File(shot.getPath()).length() > 0);
        }
        assertEquals(2, ((RecyclerView) damageCar.findViewById(R.id.rvPictures)).getAdapter().getItemCount());

        // The status round starts a single-shot camera per step, and that camera opens
        // PictureViewActivity as a preview with is_preview set; saving the preview returns to the
        // camera, which then finishes with its own result.
        click(damageCar.findViewById(R.id.btnTakeStatusPictures));
        Activity round = followStarted(damageCar);
        click(round.findViewById(R.id.btnTakePictures));
        Activity single = followStarted(round);
        click(single.findViewById(R.id.capture));
        PictureViewActivity preview = (PictureViewActivity) followStarted(single);
        assertTrue(preview.getIntent().getBooleanExtra("is_preview", false));
        click(preview.findViewById(R.id.btnSave));
        deliver(preview, single);
        // The camera closes by itself once its preview is confirmed, answering RESULT_OK with type
        // "damage" and the id of the saved Picture.
        assertTrue(single.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
        assertEquals("damage", shadowOf(single).getResultIntent().getStringExtra("type"));
        Realm realm = Realm.getDefaultInstance();
        // picture_id defaults to 0 when the extra is missing; no record then matches, and
        // confirmed.getPath() below fails the test.
        Picture confirmed = realm.where(Picture.class).equalTo("id", shadowOf(single).getResultIntent().getIntExtra("picture_id", 0)).findFirst();
        assertEquals(preview.getIntent().getStringExtra("path"), confirmed.getPath());
        realm.close();
    }

    @Test
    public void aShotThatCannotBeWrittenIsNotKept() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");
        click(damageCar.findViewById(R.id.btnTakePictures));
        Activity camera = followStarted(damageCar);
        // The camera writes its shots under the storage directory's reception folder; a plain file
        // put at that path first keeps the folder from being created.
        java.io.File folder = new java.io.File(StorageHelper.getStorageDirectory(camera) + "/reception");
        // createNewFile throws when the parent folder is missing, so the parent is made first.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a plain file where the pictures' folder should be
        click(camera.findViewById(R.id.capture));
        camera.onBackPressed();
        returnTo(damageCar);
        // A shot whose file could not be written leaves no Picture on the file.
        assertEquals(0, storedFile(1).getGeneralPictures().size());
    }

    /** One step of the round: the step's camera, a shot, the preview confirmed, and the results handed back. */
    private void takeStepPicture(Activity round) throws Exception {
        // The round keeps a btnTakePictures on every step, so the search starts from the decor
        // view and takes the one that is on screen rather than the first in the layout.
        click(shown(round.getWindow().getDecorView(), R.id.btnTakePictures));
        Activity single = followStarted(round);
        click(single.findViewById(R.id.capture));
        Activity preview = followStarted(single);
        click(preview.findViewById(R.id.btnSave));
        // Order matters: the camera finishes only after it receives the preview's result, so the
        // preview must be delivered first, or the wait for the camera to finish would never
        // succeed.
        deliver(preview, single);
        deliver(single, round);
    }

    @Test
    public void statusPictureRound() throws Exception {
        PreferencesUtil.save("file_pic_steps", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");
        click(damageCar.findViewById(R.id.btnTakeStatusPictures));
        Activity round = followStarted(damageCar);
        // The second entry of screenTexts is the step counter; step 3, for example, must start
        // with "3/8 ", so each confirmed picture advances the round by exactly one step.
        for (int step = 1; step <= 8; step++) {
            assertTrue(screenTexts(round).get(1).startsWith(step + "/8 "));
            takeStepPicture(round);
        }
        // After the eighth picture the round finishes by itself, with no back press.
        assertTrue(round.isFinishing());
        returnTo(damageCar);
        assertEquals(8, storedFile(1).getPictureStepAnswers().size());
        assertEquals(8, ((RecyclerView) damageCar.findViewById(R.id.rvStatusPictures)).getAdapter().getItemCount());
        assertEquals(View.GONE, damageCar.findViewById(R.id.tvErrorStatusPictures).getVisibility());
    }

    /**
     * One straight stroke: a down, a move and an up event at 0, 10 and 20 ms with no meta state,
     * dispatched straight to the view.
     */
    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void drawingOnAPictureAndDeletingIt() throws Exception {
        seed();
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");
        click(damageCar.findViewById(R.id.btnTakePictures));
        Activity camera = followStarted(damageCar);
        click(camera.findViewById(R.id.capture));
        camera.onBackPressed();
        returnTo(damageCar);
        RecyclerView pictures = damageCar.findViewById(R.id.rvPictures);
        String path = storedFile(1).getGeneralPictures().get(0).getPath();

        click(pictures.getChildAt(0).findViewById(R.id.ivPicture));
        Activity view = followStarted(damageCar);
        View drawing = view.findViewById(R.id.vDraw);
        // Delete-drawing is disabled while nothing has been drawn and becomes enabled by the
        // stroke.
        assertFalse(view.findViewById(R.id.btnDeleteDrawing).isEnabled());
        // Corner to corner, inset by 5 px so that both ends fall inside the view.
        stroke(drawing, 5, 5, drawing.getWidth() - 5, drawing.getHeight() - 5);
        assertTrue(view.findViewById(R.id.btnDeleteDrawing).isEnabled());
        click(view.findViewById(R.id.btnSave));
        // Saving writes the drawing back into the picture's own file, which is read from the same
        // path once the view has finished.
        waitFor("the drawing to be saved", view::isFinishing);
        byte[] jpeg = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Samples one pixel per column along the image diagonal and counts strongly red ones; the
        // thresholds allow for JPEG colour shifts, and only one hit is required because the view's
        // diagonal need not match the image's pixel for pixel.
        int red = 0;
        for (int x = 0; x < saved.getWidth(); x++) {
            // Multiplying before dividing keeps precision, and the clamp keeps y in range: in a
            // 400 by 300 image, x = 200 gives y = 150 and x = 399 gives y = 299.
            int pixel = saved.getPixel(x, Math.min(saved.getHeight() - 1, x * saved.getHeight() / saved.getWidth()));
            if (Color.red(pixel) > 150 && Color.green(pixel) < 100) red++;
        }
        assertTrue("red stroke pixels: " + red, red > 0);
        returnTo(damageCar);

        // The same first item now opens the view again, this time to delete the picture after the
        // dialog's positive button confirms it.
        click(pictures.getChildAt(0).findViewById(R.id.ivPicture));
        view = followStarted(damageCar);
        click(view.findViewById(R.id.btnDeletePicture));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(view.isFinishing());
        // Deleting removes the file from disk, the Picture from the file's general pictures and
        // the item from the damage-car list.
        assertFalse(new java.io.File(path).exists());
        assertEquals(0, storedFile(1).getGeneralPictures().size());
        assertEquals(0, pictures.getAdapter().getItemCount());
    }

    @Test
    public void roundIsCompleteOnlyWithEightPictures() throws Exception {
        PreferencesUtil.save("file_pic_steps", true);
        seed();
        put("persons", "Id", 1, "Name", "Janssens Anna");
        // Adds the owner id, as a string, to the only record in the seeded "files" array, linking
        // it to person 1.
        data.getAsJsonArray("files").get(0).getAsJsonObject().addProperty("OwnerId", "1");
        startServer();
        licenseAndGrantCredit();
        Activity damageCar = openFromLauncher("2024-0001");
        click(damageCar.findViewById(R.id.btnTakeStatusPictures));
        Activity round = followStarted(damageCar);
        takeStepPicture(round);
        takeStepPicture(round);
        // After two shots the round is on step 3; pressing ">" without a picture for that step
        // leaves it there.
        click(viewWithText(round.getWindow().getDecorView(), ">"));
        assertTrue(screenTexts(round).get(1).startsWith("3/8 "));
        round.onBackPressed();
        returnTo(damageCar);

        // Two of eight pictures show in the list, with the incomplete-round error text beside
        // them.
        assertEquals(2, ((RecyclerView) damageCar.findViewById(R.id.rvStatusPictures)).getAdapter().getItemCount());
        TextView error = damageCar.findViewById(R.id.tvErrorStatusPictures);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(damageCar.getString(R.string.error_status_pictures_incomplete), error.getText().toString());
        click(damageCar.findViewById(R.id.btnTakeIn));
        assertEquals(damageCar.getString(R.string.error_status_pictures_validation), ShadowToast.getTextOfLatestToast());
        // Take-in is refused with the validation toast before any request for file 1 reaches the
        // server.
        assertFalse(server.requestLog().contains("GET /api/v3/files/1"));
    }

    @Test
    public void deletingTheLockingWheelPictureClearsItsCard() throws Exception {
        // This preference enables the locking wheel nut part of the damage-car screen used below.
        PreferencesUtil.save("locking_wheelnut_key", true);
        seed();
        startServer();
        licenseAndGrantCredit();
        DamageCarActivity damageCar = (DamageCarActivity) openFromLauncher("2024-0001");
        ((Spinner) damageCar.findViewById(R.id.spWheelkey)).setSelection(1);
        settle();
        click(damageCar.findViewById(R.id.btnWheelnutCamera));
        // The capture starts another app, so the test plays that app: it takes the started intent,
        // writes a 40 by 30 JPEG to the path the activity gave for the shot, and answers RESULT_OK
        // with no data, so the activity must read the shot from that path.
        Intent capture = shadowOf(damageCar).getNextStartedActivity();
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(damageCar.getPath())) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(damageCar).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        // The locking card's progress view is visible once the shot has arrived, and the same view
        // is checked again after the delete.
        View progress = damageCar.findViewById(R.id.pbProgressLocking);
        assertEquals(View.VISIBLE, progress.getVisibility());

        click(damageCar.findViewById(R.id.ivPictureLocking));
        Activity view = followStarted(damageCar);
        click(view.findViewById(R.id.btnDeletePicture));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(view.isFinishing());
        // Deleting the picture from the view screen also hides the progress view on the damage-car
        // card.
        assertEquals(View.GONE, progress.getVisibility());
    }
}
