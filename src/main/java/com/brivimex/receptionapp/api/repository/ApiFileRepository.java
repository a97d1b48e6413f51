/*
 * Wraps the file, document and user-template REST services as RxJava observables for one repair
 * file. Each method builds a filter string with Filter.FilterBuilder or prepares a request body,
 * starts the call on a new or IO thread and delivers the result on the Android main thread. The
 * two PDF downloads store response headers in PreferencesUtil and write the body into the app's
 * files directory. uploadSignature later reads the template name saved there under
 * pm_template_<id>_agreement, so a download before a signature upload lets that name go along with
 * the upload. Several methods reset the shared signatures preference to an empty string before
 * their request.
 */
package com.brivimex.receptionapp.api.repository;

import android.content.ContextWrapper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.FileInterface;
import com.brivimex.receptionapp.api.UserTemplateInterface;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.FileOverview;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.PersonnelUpdate;
import com.brivimex.receptionapp.api.model.UndoDateInFile;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.utils.CollectionUtils;
import com.brivimex.receptionapp.utils.FileUtil;
import com.brivimex.receptionapp.utils.PreferencesUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiFileRepository implements ApiRepository.File {

    /**
     * Both service proxies are created once per repository instance, when it is constructed.
     */
    private FileInterface fileInterface = ApiClient.createService(FileInterface.class);
    private UserTemplateInterface userTemplateInterface = ApiClient.createService(UserTemplateInterface.class);

    @Override
    public Observable<FileOverview> findAtDate(String date) {
        // The date string goes unchanged into the same getFiles call that findCompleteFile feeds
        // with a built filter.
        return fileInterface.getFiles(date)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DocumentOverview> getGeneralPictures(int fileId) {
        // Joins the type list into a JSON array: the prefix, the element and the suffix turn the
        // single entry image into ["image"], and a second type would be joined with "," to give
        // ["image","pdf"].
        String typesJson = CollectionUtils.join(CollectionUtils.listOf("image"), "\",\"", "[\"", "\"]");
        // Each extendFilter adds one key: FileId as a quoted string, Type as an in list, Category
        // matched on its English name, and OrderBy so the highest Id comes first.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "FileId", String.valueOf(fileId))
                .extendFilter("\"%s\":{\"in\":%s}", "Type", typesJson)
                .extendFilter("\"%s\":%s", "Category", "{\"NameEn\":\"General pictures\"}")
                .extendFilter("\"OrderBy\":\"%s DESC\"", "Id")
                .build().filter();

        return fileInterface.getDocuments(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FileOverview> findFile(int id) {
        return fileInterface.getFile(id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FileOverview> findCompleteFile(int id) {
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(id))
                .expand("Insurer", "Insurer.Country",
                        "Owner", "Owner.Country",
                        "Driver", "Driver.Country",
                        "Insuredparty", "Insuredparty.Country",
                        "Vehicle", "Vehicle.Make", "Vehicle.Model", "Vehicle.Model.Make",
                        "FileLogistic", "FileLogistic.CountryIn", "FileLogistic.CountryOut", "FileLogistic.RemarksIn", "FileLogistic.RemarksOut",
                        "CustomField", "CustomField.Type")
                .build().filter();

        return fileInterface.getFiles(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FileOverview> update(com.brivimex.receptionapp.data.model.File file, Calendar calendar) {
        // A missing linked person is sent as id "0"; when the object is present, its id field is
        // left as it is.
        if (file.getDriver() == null) {
            file.setDriverId("0");
        }
        if (file.getOwner() == null) {
            file.setOwnerId("0");
        }
        if (file.getInsuredParty() == null) {
            file.setInsuredPartyId("0");
        }
        // The nested objects are then cleared on the caller's own File, so after this call it no
        // longer holds the driver, owner, insured party, vehicle, general pictures or addressed
        // emails; the ids set above stay in place.
        file.setDriver(null);
        file.setOwner(null);
        file.setInsuredParty(null);

        file.setVehicle(null);
        file.setGeneralPictures(null);
        file.setAddressedEmails(null);

        // A date-in is filled only when the file has none and a calendar is given. An existing
        // date is never overwritten, and a null calendar leaves both the date and showInAtr
        // untouched.
        if (file.getDateIn() == null && calendar != null) {
            file.setDateInDate(calendar.getTime());
            file.setShowInAtr(true);
        }

        // generateDamage runs after the clean-up and just before the request, so whatever it sets
        // on the file goes into the body.
        file.generateDamage();

        return fileInterface.updateFile(file.getId(), file)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FileOverview> update(UndoDateInFile file) {
        // serializeNulls writes null fields as explicit JSON nulls, which Gson leaves out by
        // default, so fields left null in the UndoDateInFile reach the server as null values.
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();
        // The JSON is wrapped by hand as a UTF-8 request body, so this Gson decides the output
        // rather than the converter configured on the client.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(file));


        return fileInterface.updateFile(file.getId(), requestFile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FileOverview> linkNewPerson(com.brivimex.receptionapp.data.model.File file) {
        // A new File gets only the id and whichever person ids are non-null, so none of the
        // caller's other fields are sent with the link.
        com.brivimex.receptionapp.data.model.File linkFile = new com.brivimex.receptionapp.data.model.File();
        linkFile.setId(file.getId());

        if (file.getDriverId() != null) {
            linkFile.setDriverId(file.getDriverId());
        }
        if (file.getOwnerId() != null) {
            linkFile.setOwnerId(file.getOwnerId());
        }
        if (file.getInsuredPartyId() != null) {
            linkFile.setInsuredPartyId(file.getInsuredPartyId());
        }

        return fileInterface.updateFile(file.getId(), linkFile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DocumentOverview> uploadPicture(Integer fileId, Picture picture) {
        FileUtil fileUtil = FileUtil.getInstance();

        // When a category number is present, it selects the postDocument overload that files the
        // picture under that category; otherwise the picture is posted without one.
        if(picture.getCategoryNr() != null){
            // concatMap posts each part emitted by processPictureAndCreatePart in order and waits
            // for one upload to finish before it starts the next.
            return fileUtil.processPictureAndCreatePart(picture)
                    .concatMap(part -> fileInterface.postDocument(fileId, part, picture.getCategoryNr())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        } else {
            return fileUtil.processPictureAndCreatePart(picture)
                    .concatMap(part -> fileInterface.postDocument(fileId, part)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread()));
        }
    }

    @Override
    public Observable<java.io.File> downloadAgreement(final com.brivimex.receptionapp.data.model.File file) {
        // The signatures preference is emptied before the request, so a failed download leaves no
        // value from an earlier document.
        PreferencesUtil.save("signatures", "");

        // Selects the file by Id and adds a generate_pdf entry with the value agreement;
        // downloadSatisfaction builds the same filter with customersatisfaction in its place.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(file.getId()))
                .extendFilter("},\"generate_pdf\":\"%s\"}", "agreement")
                .build().filter();

        return fileInterface.downloadDocument(filter)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> Observable.<java.io.File>unsafeCreate(subscriber -> {
                    try {
                        // Header values are stored as received: signatures globally, and the
                        // language under file_language_<id>, e.g. file_language_42 for file 42.
                        PreferencesUtil.save("signatures", response.headers().get("X-PM-Signatures"));

                        String language = response.headers().get("X-PM-Language");
                        PreferencesUtil.save("file_language_" + file.getId(), language);

                        String templateName = response.headers().get("X-PM-TemplateName");
                        // The template name is saved only when the header is present, under
                        // pm_template_<id>_agreement, e.g. pm_template_42_agreement, which
                        // uploadSignature reads back for the same file.
                        if (templateName != null) {
                            PreferencesUtil.save(String.format("pm_template_%d_agreement", file.getId()), templateName);
                        }

                        // The PDF name comes from the file together with the language header,
                        // placed in the app's files directory.
                        java.io.File pdfFile = new java.io.File(
                                new ContextWrapper(MyApplication.getAppContext()).getFilesDir(), file.getDocumentName(language) + ".pdf");
                        // Okio.sink on a File replaces any earlier file of the same name, and the
                        // whole body is streamed to disk before the file is emitted.
                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(pdfFile));
                        bufferedSink.writeAll(((ResponseBody) response.body()).source());
                        bufferedSink.close();

                        subscriber.onNext(pdfFile);
                        subscriber.onCompleted();
                    } catch (IOException ex) {
                        Log.e("exception: ", ex.toString());
                        subscriber.onError(ex);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like downloadAgreement, but requests the customersatisfaction PDF and names the file
     * with getDocumentNameRetour, which takes no language.
     */
    @Override
    public Observable<java.io.File> downloadSatisfaction(com.brivimex.receptionapp.data.model.File file) {
        PreferencesUtil.save("signatures", "");

        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":\"%s\"", "Id", String.valueOf(file.getId()))
                .extendFilter("},\"generate_pdf\":\"%s\"}", "customersatisfaction")
                .build().filter();

        return fileInterface.downloadDocument(filter)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> Observable.<java.io.File>unsafeCreate(subscriber -> {
                    try {
                        PreferencesUtil.save("signatures", response.headers().get("X-PM-Signatures"));

                        String language = response.headers().get("X-PM-Language");
                        PreferencesUtil.save("file_language_" + file.getId(), language);

                        // The name is stored under the agreement key, the same one
                        // downloadAgreement writes, so a later uploadSignature for this file sends
                        // whichever name was downloaded last.
                        String templateName = response.headers().get("X-PM-TemplateName");
                        // Without a template header nothing is saved, and the PDF is still
                        // downloaded.
                        if(templateName != null)
                            PreferencesUtil.save(String.format("pm_template_%d_agreement", file.getId()), templateName);

                        java.io.File pdfFile = new java.io.File(
                                new ContextWrapper(MyApplication.getAppContext()).getFilesDir(), file.getDocumentNameRetour() + ".pdf");
                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(pdfFile));
                        bufferedSink.writeAll(((ResponseBody) response.body()).source());
                        bufferedSink.close();

                        subscriber.onNext(pdfFile);
                        subscriber.onCompleted();
                    } catch (IOException ex) {
                        Log.e("exception: ", ex.toString());
                        subscriber.onError(ex);
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<ResponseBody>> checkUserSatisfactionDocumentExists() {
        // Clears the signatures preference the same way the downloads do, and returns the raw
        // Retrofit Response so the caller can read the status code and body itself.
        PreferencesUtil.save("signatures", "");
        return userTemplateInterface.checkSatisfactionDocument()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<FileOverview> updateRepairCreator(int fileId, int personnelId) {
        // The file id is passed both in the call and inside the PersonnelUpdate body, together
        // with the personnel id.
        final PersonnelUpdate personnelUpdate = new PersonnelUpdate(fileId, personnelId);
        return fileInterface.updateCreator(fileId, personnelUpdate)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<DocumentOverview> uploadSignature(int fileId, java.io.File signature, boolean isAgreement) {
        // Every upload carries a Type part with the plain-text value signature.
        final RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "signature");
        // The empty default means no template was saved for this file, and in that case the
        // TemplateName part is left out.
        final String templateName = PreferencesUtil.load(String.format("pm_template_%d_agreement", fileId), "");
        // Falls back to "agreement" unless a type was saved for this file.
        final String generateAgreement = PreferencesUtil.load(String.format("pm_generate_%d_agreement", fileId), "agreement");
        HashMap<String, RequestBody> data = new HashMap<>();
        data.put("Type", description);
        if (templateName != null && !templateName.isEmpty()) {
            data.put("TemplateName", RequestBody.create(MediaType.parse("text/plain"), templateName));
        }
        // GeneratePdf is sent only for agreement signatures; its value is the saved pm_generate
        // type, or agreement when none is saved.
        if (isAgreement) {
            data.put("GeneratePdf", RequestBody.create(MediaType.parse("text/plain"), generateAgreement));
        }

        // Example: for file 42 with a name saved under pm_template_42_agreement and isAgreement
        // true, the map holds Type, TemplateName and GeneratePdf next to the signature file part;
        // with nothing saved and isAgreement false, only Type goes along.
        return fileInterface.postSignature(fileId, FileUtil.getInstance().createPart(signature), data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
