/*
 * Flattens an OkHttp Response into plain public fields: protocol name, status code, message, media
 * type text and the full body as a string. unwrap builds an equivalent Response from those fields
 * for a given request. The no-argument constructor leaves every field unset, for code that fills
 * the fields itself before calling unwrap.
 */
package com.brivimex.receptionapp.cache.wrappers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ResponseWrapper {

    public String protocol;
    public int code;
    public String message;

    public String mediaType;
    public String body;

    public ResponseWrapper(){}

    public ResponseWrapper(Response response){

        // The enum name is stored so that Protocol.valueOf in unwrap can turn it back into the
        // same constant.
        this.protocol = response.protocol().name();
        this.code = response.code();
        this.message = response.message();

        ResponseBody responseBody = response.body();
        if (responseBody != null){
            if (responseBody.contentType() != null) {
                this.mediaType = responseBody.contentType().toString();
            }

            try{
                // string() reads and consumes the whole body, so the wrapped Response can't be
                // read again; a read failure leaves body null.
                this.body = responseBody.string();
            } catch (IOException ignore){}
        }
    }

    public Response unwrap(Request request){
        return new Response.Builder()
                .protocol(Protocol.valueOf(protocol))
                .code(code)
                .message(message)
                .request(request)
                .body(ResponseBody.create(MediaType.parse(mediaType), body))
                .build();
    }
}
