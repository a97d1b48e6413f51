/*
 * Shows a PDF that the user first confirms or revokes and then signs on a signature pad; the
 * presenter from DocumentPresenterFactory drives each step and calls back into the view methods
 * here. onCreate restores saved fields, reads the title and ids from the intent, builds the
 * presenter, loads the id and the document, and checks whether the document is already confirmed.
 * Each signature is captured as a bitmap, may be stamped with a name and timestamp, is written to
 * a file and is handed to the presenter. Errors and dialog dismissals arrive over EventBus and are
 * forwarded to the presenter. A clicked flag kept by the presenter stops the sign button from
 * submitting twice.
 */
package com.brivimex.receptionapp.sign.view;

import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.api.model.ErrorEvent;
import com.brivimex.receptionapp.api.model.NetworkErrorEvent;
import com.brivimex.receptionapp.damagecar.model.DialogDismissedEvent;
import com.brivimex.receptionapp.damagecar.view.DamageCarActivity;
import com.brivimex.receptionapp.data.model.Personnel;
import com.brivimex.receptionapp.documentmail.view.DocumentMailActivity;
import com.brivimex.receptionapp.replacementcar.view.ReplacementCarActivity;
import com.brivimex.receptionapp.sign.DocumentSignContract;
import com.brivimex.receptionapp.sign.model.DocumentPresenterFactory;
import com.brivimex.receptionapp.utils.BaseActivity;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.workers.PictureUploadWorker;

import icepick.Icepick;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentSignActivity extends BaseActivity implements DocumentSignContract.View, DocumentSignDialog.ISelectedData {

    /**
     * This key and the two below are used both for the extras this activity reads and for the
     * extras it passes to the activities it starts.
     */
    public static final String KEY_FILE_ID = "file_id";

    public static final String KEY_RENTAL_ID = "rental_id";

    public static final String KEY_TITLE = "title";

    @BindView(R.id.tToolbar)
    Toolbar toolbar;

    @BindView(R.id.pdfDocument)
    PDFView pdfDocument;

    @BindView(R.id.spSign)
    SignaturePad spSign;

    @BindView(R.id.tvTitleSignature)
    TextView tvTitleSignature;

    @BindView(R.id.llConfirmDocument)
    LinearLayout llConfirmDocument;

    @BindView(R.id.llSignDocument)
    LinearLayout llSignDocument;

    @BindView(R.id.pbProgress)
    ProgressBar pbProgress;

    @BindView(R.id.ibNOk)
    ImageButton ibNOk;

    @BindView(R.id.btnSign)
    Button btnSign;

    private TextView tvPage;

    /**
     * These fields and currentPage and finished are package-private because
     * DocumentSignActivity$$Icepick reads and writes them directly; making them private would
     * break save and restore.
     */
    String title;

    int rentalId;

    int fileId;

    int id;

    /**
     * Holds the list from showDialogPersonnel, so sendPosition can still resolve a selection when
     * the dialog hands back an empty list.
     */
    private List<Personnel> personnel = new ArrayList<>();

    /**
     * Holds the file name given by showDialogPersonnel; sendPosition writes the employee signature
     * under this name.
     */
    private String sigName = "";

    private MaterialDialog dialog;

    private ProgressDialog progressSignature;

    private DocumentSignContract.UserActionListener userActionListener;

    public static final int REQUEST_SATISFACTION = 2896;

    /**
     * Set by the PDF page listener and used as the default page, so a reloaded or recreated view
     * reopens at the last page shown.
     */
    int currentPage = 0;

    /**
     * Becomes true in showEmailView; after a restore it makes onCreate skip loading the document
     * and showId skip loading the signature user.
     */
    boolean finished = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_document_sign);
        ButterKnife.bind(this);

        // Runs before the extras are read, so the extras take priority for title, rentalId and
        // fileId, while id, currentPage and finished keep their restored values.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Registered before any presenter call, so events posted while the screen loads still
        // reach the subscribers below; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            if (getIntent().getExtras().containsKey(KEY_TITLE)) {
                title = getIntent().getExtras().getString(KEY_TITLE);
            }
            if (getIntent().getExtras().containsKey(KEY_RENTAL_ID)) {
                rentalId = getIntent().getExtras().getInt(KEY_RENTAL_ID);
            }
            if (getIntent().getExtras().containsKey(KEY_FILE_ID)) {
                fileId = getIntent().getExtras().getInt(KEY_FILE_ID);
            }
        }
        // The extras must be read first, because the presenter is built with the fileId and
        // rentalId they supply; a missing key leaves that id at its restored value or 0.
        userActionListener = DocumentPresenterFactory.create(fileId, rentalId, this);
        userActionListener.loadId();

        // The dialog cannot be cancelled, so the user cannot dismiss it while a signature is being
        // submitted; only dismissDialogSignature hides it.
        progressSignature = new ProgressDialog(this);
        progressSignature.setCancelable(false);
        progressSignature.setMessage(getString(R.string.sign_progress));

        // Must run before a PDF loads, because the page listener writes to tvPage, which is found
        // here.
        setupToolbar();
        if(!finished) {
            // Passes the current value of id, which on a fresh start is 0 unless showId has
            // already run.
            userActionListener.loadDocument(id, new ContextWrapper(this).getFilesDir().getPath());
        }
        userActionListener.checkDocumentConfirmed(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through the presenter's close instead of finishing directly; super
        // still runs after it.
        if (item.getItemId() == android.R.id.home) {
            userActionListener.close();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Enqueues a single run of PictureUploadWorker that waits until the device has a network
     * connection.
     */
    private void startOneTimeWork() {

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(PictureUploadWorker.class)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance().enqueue(oneTimeWorkRequest);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back finishes the activity only if the presenter calls close.
        userActionListener.close();
    }

    private void setupToolbar() {
        tvPage = toolbar.findViewById(R.id.tvPage);
        tvPage.setVisibility(View.VISIBLE);
        tvPage.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only on phones: the signature area is given a 0.3 layout weight in portrait and 0.5 in
        // landscape, with a height of 0, so it takes that share of the parent's space. Tablets
        // keep the sizes from the layout.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                llSignDocument.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                llSignDocument.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.5f));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is unbound on every destroy, including recreation; a new one is built in
        // the next onCreate.
        userActionListener.unbind();
        if (dialog != null) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. Every child screen here is started with request code 0, so an OK from
        // any of them finishes this screen with OK as well; any other result is ignored.
        if (resultCode == -1) {
            if (requestCode == 0) {
                setResult(RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUpPdf(File file) {
        // Opens the file at currentPage. The listener shows a 1-based page count, so page 0 of 5
        // appears as "1 / 5", and stores the 0-based page for the next save.
        pdfDocument.fromFile(file)
                .defaultPage(currentPage)
                .onPageChange((page, pageCount) -> {
                    tvPage.setText(String.format(Locale.getDefault(), "%d / %d", page + 1, pageCount));
                    currentPage = page;
                }).load();

        pdfDocument.useBestQuality(true);
    }

    @Override
    public void showId(int id) {
        // Stores the id for all later presenter calls and for saved state; the signature user is
        // only loaded while the document is not finished.
        this.id = id;
        if(!finished) {
            userActionListener.loadSignatureUser(id);
        }
    }

    @Override
    public void showSignatureClient() {
        // Clearing the pad and enabling the button here and in showSignatureEmployee lets each
        // signer start with an empty pad.
        spSign.clear();
        btnSign.setEnabled(true);
        tvTitleSignature.setText(R.string.sign_signature_driver);
    }

    @Override
    public void showSignatureEmployee() {
        spSign.clear();
        btnSign.setEnabled(true);
        tvTitleSignature.setText(R.string.sign_signature_employee);
    }

    @Override
    public void showDialogPersonnel(List<Personnel> personnel, String sig) {
        // Kept for sendPosition. The list goes to the dialog through its arguments, so a recreated
        // dialog can read it again in its onCreate.
        this.personnel = personnel;
        this.sigName = sig;
        DocumentSignDialog diag = new DocumentSignDialog(this);
        Bundle args = new Bundle();
        args.putParcelableArrayList("personnel", (ArrayList<? extends Parcelable>) personnel);
        diag.setArguments(args);
        diag.show(getSupportFragmentManager(), "Image Dialog");
    }

    // Renders the signature with the name and the current date and time below it.
    public static Bitmap drawNameOnBitmap(Bitmap bitmap, String name) {
        float scale = MyApplication.getAppContext().getResources().getDisplayMetrics().density;
        int signatureWidth = 300;
        int signatureHeight = 160;
        int margin = 10;
        Bitmap signatureBitmap = bitmap;

        Paint paint = new Paint();
        int textColor = Color.BLACK;
        int textSize = 24;

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        float heightText = 0, widthText = 0;

        Rect textBounds = new Rect();
        paint.getTextBounds(name, 0, name.length(), textBounds);

        Bitmap result = Bitmap.createBitmap(signatureWidth, signatureHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // CLEAR mode makes the whole bitmap transparent whatever the colour, so only the signature
        // and the text are visible.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);

        Paint paintBitmap = new Paint();
        paintBitmap.setAntiAlias(true);
        paintBitmap.setFilterBitmap(true);
        paintBitmap.setDither(true);


        // If the height bound comes out at zero or below, for example 160 - 2*(64+17) = -2 at
        // density 4, resize returns the bitmap unscaled.
        signatureBitmap = resize(signatureBitmap, 300, signatureHeight - (((int)(scale*16) + textBounds.height())*2));
        canvas.drawBitmap(signatureBitmap, 0, 0, paintBitmap);
        heightText = heightText + signatureBitmap.getHeight() + textBounds.height();

        int dentro = (int)(scale*margin);

        heightText = heightText + dentro;


        canvas.drawText(name, widthText, heightText, paint);

        heightText = heightText + textBounds.height() + dentro;

        Date today = new Date();
        // The date uses the default locale and the device's time zone, in the form day-month-year
        // hour:minute.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String todayString = df.format(today);

        canvas.drawText(todayString, widthText, heightText, paint);


        return result;
    }

    // Scales the image to fit within the given bounds, keeping its aspect ratio.
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {

        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }

            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    @Override
    public void showDialogSignature() {
        progressSignature.show();
    }

    @Override
    public void dismissDialogSignature() {
        // The null and isShowing checks let the presenter call this even when the dialog was never
        // shown.
        if(progressSignature != null && progressSignature.isShowing()) {
            progressSignature.dismiss();
        }
    }

    @Override
    public void showNoSignatureToast() {
        // Enabling the button again lets the user retry after signing without a signature.
        btnSign.setEnabled(true);
        Toast.makeText(DocumentSignActivity.this, R.string.sign_personnel_no_signature, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoSignatureDialog(String fileName) {
         new MaterialDialog.Builder(this)
                .title(R.string.sign_driver_title)
                .content(R.string.sign_driver_content)
                .positiveText(R.string.sign_driver_positive)
                .negativeText(R.string.sign_driver_negative)
                .onPositive((dialog, which) -> {
                    // inScaled false keeps the refusal image at its resource pixel size instead of
                    // scaling it to the screen density; it is then submitted as the client's
                    // signature under fileName.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inScaled = false;
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    opts.inDensity = 96;
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.refuse_sign, opts);
                    File file = FileUtil.getInstance().bitmapToFile(bitmap, fileName);
                    userActionListener.signDocumentClient(id, file);
                })
                .onNegative((dialog, which) -> {
                    // Declining or cancelling only enables the button again; nothing is submitted.
                    btnSign.setEnabled(true);
                })
                .cancelListener(dialog -> btnSign.setEnabled(true))
            .show();
    }

    @Override
    public void processSignature(String fileName, String name) {
        Bitmap bitmap = spSign.getTransparentSignatureBitmap(true);
        // A missing bitmap is reported as an ErrorEvent, which apiError forwards to the presenter,
        // and the clicked flag is cleared so the button works again.
        if(bitmap == null) {
            EventBus.getDefault().post(new ErrorEvent(new Throwable("DocumentSignActivity - Bitmap == null")));
            userActionListener.setSignButtonClicked(false);
            return;
        }
        // The name and timestamp are stamped only for a non-empty name; otherwise the raw
        // transparent signature is saved.
        if(!name.isEmpty()) {
            bitmap = drawNameOnBitmap(bitmap, name);
        }
        File file = FileUtil.getInstance().bitmapToFile(bitmap, fileName);
        userActionListener.signDocumentClient(id, file);
    }

    @Override
    public void showDamageCarView(int fileId) {
        Intent intent = new Intent(this, DamageCarActivity.class);
        intent.putExtra(KEY_FILE_ID, fileId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showReplacementCarView(int rentalId) {
        Intent intent = new Intent(this, ReplacementCarActivity.class);
        // Passes this activity's fileId field together with the rentalId argument.
        intent.putExtra(KEY_FILE_ID, fileId);
        intent.putExtra(KEY_RENTAL_ID, rentalId);
        startActivityForResult(intent, 0);
    }

    @Override
    public void showLoading() {
        pbProgress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space of the revoke button, so the layout does not
        // shift while the spinner shows.
        ibNOk.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        pbProgress.setVisibility(View.INVISIBLE);
        ibNOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignaturePad() {
        llConfirmDocument.setVisibility(View.GONE);
        llSignDocument.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignaturePadAnimated() {
        // The confirm panel fades out over 400 ms, and only when that ends does the sign panel
        // appear and fade in over another 400 ms.
        llConfirmDocument.animate()
                .alpha(0f)
                .setDuration(400)
                .withEndAction(() -> {
                    llConfirmDocument.setVisibility(View.GONE);
                    llSignDocument.setAlpha(0f);
                    llSignDocument.setVisibility(View.VISIBLE);
                    llSignDocument.animate()
                    .alpha(1f)
                    .setDuration(400);
                });
    }

    @Override
    public void clearSignature() {
        spSign.clear();
    }

    @Override
    public void showEmailView(String email) {
        // finished is set before the next screen opens, so a recreated activity skips loading the
        // document and the signature user again.
        finished = true;
        startOneTimeWork();
        Intent intent = new Intent(this, DocumentMailActivity.class);
        // The email string is the extra's key and the document id is its value.
        intent.putExtra(email, id);
        startActivityForResult(intent, 0);
    }

    @Override
    public void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorMessage(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(int messageId, Object... args) {
        Toast.makeText(this, getString(messageId, args), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showComplexMessage(int messageId) {
        Toast.makeText(this,
                    String.format(getString(R.string.error_api_code), messageId),
                    Toast.LENGTH_LONG)
                    .show();
    }

    @OnClick(R.id.ibOk)
    public void documentIsOk(View view) {
        userActionListener.confirmDocument(id);
    }

    @OnClick(R.id.ibNOk)
    public void documentIdNOk(View view) {
        userActionListener.revokeDocument(id);
    }

    @OnClick(R.id.btnDeleteSignature)
    public void clearSignature(View view) {
        userActionListener.emptySignature();
    }

    @OnClick(R.id.btnSign)
    public void documentSign(View view) {
        // The presenter's flag drops taps while a submission is running. The flag is cleared by
        // processSignature on failure, by the dialog dismissal event, by sendPosition and by
        // setButtonEnabled. The boolean tells the presenter whether the pad holds any strokes.
        if (!userActionListener.isSignButtonClicked()) {
            userActionListener.setSignButtonClicked(true);
            userActionListener.signDocument(id, !spSign.isEmpty());
        }
    }

    /**
     * Posted by DocumentSignDialog when its OK or Cancel button is pressed.
     */
    @Subscribe
    public void dialogDismissedEvent(DialogDismissedEvent event) {
        userActionListener.setSignButtonClicked(false);
    }

    @Subscribe
    public void networkError(NetworkErrorEvent event) {
        userActionListener.networkError();
    }

    /**
     * Runs on the main thread, because the presenter may update views in response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apiError(ErrorEvent event) {
        userActionListener.apiError(event);
    }

    @Override
    public void sendPosition(int position, List<Personnel> employees) {
        // -1 means no item was selected, so nothing is submitted and the clicked flag stays set.
        if (position == -1) {
            return;
        }
        userActionListener.setSignButtonClicked(false);
        Personnel personnel;
        // An empty list from the dialog falls back to the list stored by showDialogPersonnel;
        // position must be a valid index into whichever list is used.
        if(employees.isEmpty()) {
            personnel = this.personnel.get(position);
        } else {
            personnel = employees.get(position);
        }
        Bitmap bitmap = spSign.getTransparentSignatureBitmap(true);
        if(bitmap == null) {
            showNoSignatureToast();
            return;
        }
        // The employee's toString text is stamped as the name, and the file is saved under the
        // sigName given earlier by the presenter.
        bitmap = drawNameOnBitmap(bitmap, personnel.toString());
        File file = FileUtil.getInstance().bitmapToFile(bitmap, sigName);
        userActionListener.signDocumentPersonnel(id, personnel.getId(), file);
    }

    @Override
    public void setButtonEnabled() {
        // Only clears the presenter's clicked flag; it does not change the button's enabled state.
        userActionListener.setSignButtonClicked(false);
    }
}
