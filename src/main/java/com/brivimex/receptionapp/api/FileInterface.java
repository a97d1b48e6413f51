/*
 * Retrofit declarations for documents and files: GETs by filter or id, multipart POSTs that upload
 * a file part with optional named parts, and PUTs that update a file record under files/{id}.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.FileOverview;
import com.brivimex.receptionapp.api.model.PersonnelUpdate;
import com.brivimex.receptionapp.data.model.File;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

public interface FileInterface {

    @GET(Endpoints.DOCUMENTS + "/{filter}")
    Observable<DocumentOverview> getDocuments(@Path("filter") String filter);

    @GET(Endpoints.FILES + "/{filter}")
    Observable<FileOverview> getFiles(@Path("filter") String filter);

    /**
     * Same URL as getFiles, but the raw Response<ResponseBody> bypasses Gson, leaving the status
     * and body bytes to the caller.
     */
    @GET(Endpoints.FILES + "/{filter}")
    Observable<Response<ResponseBody>> downloadDocument(@Path("filter") String documentId);

    @GET(Endpoints.FILES + "/{id}")
    Observable<FileOverview> getFile(@Path("id") int id);

    @Multipart
    @POST(Endpoints.FILES + "/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part filePart);

    /**
     * The Integer part named CategoryNr goes through the Gson converter, so it is sent as a JSON
     * number part.
     */
    @Multipart
    @POST(Endpoints.FILES + "/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part filePart, @Part("CategoryNr") Integer categoryId);

    /**
     * Each map entry becomes a part named by its key, sent next to the unnamed file part.
     */
    @Multipart
    @POST(Endpoints.FILES + "/{id}")
    Observable<DocumentOverview> postSignature(@Path("id") int id, @Part MultipartBody.Part part, @PartMap HashMap<String, RequestBody> attributes);

    /**
     * Sends the given RequestBody as is; the File overload below is serialized by Gson under the
     * exclusion strategies.
     */
    @PUT(Endpoints.FILES + "/{id}")
    Observable<FileOverview> updateFile(@Path("id") int id, @Body RequestBody fileUpdate);

    @PUT(Endpoints.FILES + "/{id}")
    Observable<FileOverview> updateFile(@Path("id") int id, @Body File fileUpdate);

    @PUT(Endpoints.FILES + "/{id}")
    Observable<FileOverview> updateCreator(@Path("id") int id, @Body PersonnelUpdate personnelUpdate);

}
