package com.brivimex.receptionapp.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.FileInterface;
import com.brivimex.receptionapp.api.model.Document;
import com.brivimex.receptionapp.data.model.Picture;
import com.brivimex.receptionapp.picture.model.RotatedBitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Picture files: uploading and downloading them, writing, rotating, merging and deleting them.
 */
public class FileUtil {

	private static final String TAG = "FileUtil";

	/**
	 * Pictures are scaled down to this longest side before they are merged.
	 */
	private static final int MAX_SIDE = 1600;

	/**
	 * Created on first use; the synchronized getter keeps two threads from making two.
	 */
	private static FileUtil instance;

	public static synchronized FileUtil getInstance() {
		if (instance == null) {
			instance = new FileUtil();
		}
		return instance;
	}

	/**
	 * Reads the picture's file off the main thread into an upload part. The file is sent as it
	 * is, so the size the server reports back matches the local file.
	 */
	public Observable<MultipartBody.Part> processPictureAndCreatePart(Picture picture) {
		// fromCallable waits for a subscriber, so the file is checked on the io thread; a missing
		// file arrives as onError with FileNotFoundException.
		return Observable.fromCallable(() -> {
			File file = new File(picture.getPath());
			if (!file.isFile()) {
				throw new FileNotFoundException(picture.getPath());
			}
			return createPart(file);
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * The multipart part "file", named after the file, with the type its extension gives.
	 */
	public MultipartBody.Part createPart(File file) {
		// An unknown extension falls back to application/octet-stream.
		String type = URLConnection.guessContentTypeFromName(file.getName());
		RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
		return MultipartBody.Part.createFormData("file", file.getName(), body);
	}

	/**
	 * Fetches a document's bytes from the server (files/{"filter":{"Id":"42"},"download":"document"})
	 * into the reception folder, under the document's name.
	 */
	public Observable<File> downloadPicture(Document document, Activity activity) {
		String filter = "{\"filter\":{\"Id\":\"" + document.getId() + "\"},\"download\":\"document\"}";
		return ApiClient.createService(FileInterface.class).downloadDocument(filter)
				.subscribeOn(Schedulers.io())
				.flatMap(response -> Observable.fromCallable(() -> {
					// A failed response, or one without a body, ends the stream with an
					// HttpException.
					if (!response.isSuccessful() || response.body() == null) {
						throw new HttpException(response);
					}
					File folder = new File(StorageHelper.getStorageDirectory(activity), "reception");
					//noinspection ResultOfMethodCallIgnored
					folder.mkdirs();
					// Only the last path segment of the name is kept, so the file stays in the
					// reception folder; with no name it becomes document_<id>.
					File file = new File(folder, document.getName() != null
							? new File(document.getName()).getName() : "document_" + document.getId());
					// An existing file of that name is overwritten; the sink is closed even when
					// copying fails.
					try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
						sink.writeAll(response.body().source());
					}
					return file;
				}))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Lets the media scanner pick the picture up, so it shows in the gallery.
	 */
	public void addImageToGallery(String path) {
		scan(MyApplication.getAppContext(), path);
	}

	/**
	 * Deletes the file, then tells the callback (which may be null) whether it is gone.
	 */
	public static void deletePicture(String path, Action1<Boolean> callback) {
		File file = path == null ? null : new File(path);
		// A null path or an already missing file counts as deleted, so the callback gets true.
		boolean deleted = file == null || !file.exists() || file.delete();
		if (callback != null) {
			callback.call(deleted);
		}
	}

	/**
	 * Writes the bitmap as <name>.png in the app's files folder, keeping transparency.
	 */
	public File bitmapToFile(Bitmap bitmap, String name) {
		// The same name overwrites the earlier file, and the file is returned even when writing
		// failed.
		File file = new File(MyApplication.getAppContext().getFilesDir(), name + ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e(TAG, "could not write " + file, e);
		}
		return file;
	}

	/**
	 * [0] the picture's name, [1] its path, for a file uri or a media store one; null when the
	 * uri can't be resolved.
	 */
	public List<String> uriToImageData(Uri uri) {
		if (uri == null) {
			return null;
		}
		// A file uri needs no query: its last segment is the name and its path the path.
		if ("file".equals(uri.getScheme())) {
			return Arrays.asList(uri.getLastPathSegment(), uri.getPath());
		}
		String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
		try (Cursor cursor = MyApplication.getAppContext().getContentResolver().query(uri, projection, null, null, null)) {
			// Columns 0 and 1 follow the projection order; a row without a path gives null.
			if (cursor != null && cursor.moveToFirst() && cursor.getString(1) != null) {
				return Arrays.asList(cursor.getString(0), cursor.getString(1));
			}
		} catch (RuntimeException e) {
			// Query failures are logged and give null instead of being thrown.
			Log.e(TAG, "could not resolve " + uri, e);
		}
		return null;
	}

	/**
	 * Replaces the picture with the bitmap; a null bitmap leaves it as it is.
	 */
	public void overwriteImage(Context context, File file, Bitmap bitmap) {
		if (bitmap != null && writeJpeg(file, bitmap)) {
			scan(context, file.getPath());
		}
	}

	/**
	 * Writes the bitmap like overwriteImage and returns the id of the stored picture with that
	 * path: 0 when none is stored yet, -1 when the file could not be written.
	 */
	public int saveImage(Context context, File file, Bitmap bitmap) {
		// With a null bitmap nothing is written, but the file is still scanned and looked up.
		if (bitmap != null && !writeJpeg(file, bitmap)) {
			return -1;
		}
		scan(context, file.getPath());
		Realm realm = Realm.getDefaultInstance();
		try {
			Picture picture = realm.where(Picture.class).equalTo("path", file.getPath()).findFirst();
			// A stored picture without an id also gives 0.
			return picture == null || picture.getId() == null ? 0 : picture.getId();
		} finally {
			realm.close();
		}
	}

	/**
	 * Turns the bitmap upright as the camera's orientation tag says; null for no bitmap.
	 */
	public RotatedBitmap rotateImageToTakenDirection(Uri uri, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		long degrees = 0;
		try (InputStream in = MyApplication.getAppContext().getContentResolver().openInputStream(uri)) {
			if (in != null) {
				degrees = new ExifInterface(in).getRotationDegrees();
			}
		} catch (IOException e) {
			// An unreadable orientation leaves degrees at 0, so the bitmap comes back unturned.
			Log.w(TAG, "no orientation for " + uri, e);
		}
		return new RotatedBitmap(rotate(bitmap, degrees), degrees);
	}

	/**
	 * Clockwise; whole turns give the bitmap itself.
	 */
	public Bitmap rotate(Bitmap bitmap, long degrees) {
		// e.g. 0, 360 or -720 return the same instance, not a copy; -90 turns it counterclockwise.
		if (degrees % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Loads the pictures in order, scaled down to at most MAX_SIDE pixels a side. A file that is
	 * not a readable picture fails with an IOException.
	 */
	public Observable<Bitmap> resize(List<Picture> pictures) {
		// concatMap keeps the pictures' order and decodes one at a time.
		return Observable.from(pictures)
				.concatMap(picture -> Observable.fromCallable(() -> decodeScaled(picture.getPath())))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Writes the front picture (the first) above the back one, each turned by its angle, as one
	 * JPEG at outPath.
	 */
	public Observable<File> mendPicturesTogether(List<Bitmap> pictures, String outPath, int angleBack, int angleFront, Context context) {
		return Observable.fromCallable(() -> {
			// An empty list fails here with IndexOutOfBoundsException, delivered as onError.
			Bitmap front = rotate(pictures.get(0), angleFront);
			Bitmap back = pictures.size() > 1 ? rotate(pictures.get(1), angleBack) : null;
			// e.g. a 1000x750 front over an 800x600 back gives 1000x1350; the white fill covers
			// the strip beside the narrower one.
			int width = Math.max(front.getWidth(), back == null ? 0 : back.getWidth());
			int height = front.getHeight() + (back == null ? 0 : back.getHeight());

			Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(merged);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(front, 0, 0, null);
			if (back != null) {
				canvas.drawBitmap(back, 0, front.getHeight(), null);
			}

			File file = new File(outPath);
			if (!writeJpeg(file, merged)) {
				throw new IOException("could not write " + outPath);
			}
			scan(context, outPath);
			return file;
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	private static void scan(Context context, String path) {
		if (path != null) {
			MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
		}
	}

	private Bitmap decodeScaled(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubling keeps the sample size a power of two, e.g. 4000x3000 needs 4 and decodes to
		// 1000x750. An unreadable file reports no size, stays at 1 and fails below.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("not a picture: " + path);
		}
		return bitmap;
	}

	/**
	 * Missing parent folders are created first; false when compress fails or the stream can't be
	 * opened.
	 */
	private boolean writeJpeg(File file, Bitmap bitmap) {
		//noinspection ResultOfMethodCallIgnored
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e(TAG, "could not write " + file, e);
			return false;
		}
	}
}
