// Stand-in for the TakePhoto library's implementation: camera and gallery are devices, so each "take" writes a plain placeholder PNG and reports it at once; crop and compression pass the file through.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int CAMERA_COLOR = 0xFF607D8B;
    private static final int GALLERY_COLOR = 0xFF8BC34A;

    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        takePlaceholder(outPutUri, CAMERA_COLOR);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        takePlaceholder(outPutUri, CAMERA_COLOR);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        takePlaceholder(outPutUri, GALLERY_COLOR);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The placeholder is reported when it is taken, so no result is ever pending here.
    }

    private void takePlaceholder(Uri outPutUri, int color) {
        File file = new File(outPutUri.getPath());
        TResult result = new TResult(new TImage(file.getAbsolutePath()));
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.takeFail(result, e.getMessage());
            return;
        } finally {
            bitmap.recycle();
        }
        listener.takeSuccess(result);
    }
}
