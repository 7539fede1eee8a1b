/*
 * Loads a remote image into an ImageView without blocking the UI thread. The URL is opened and
 * decoded inside an Observable on the io scheduler. The bitmap is then handed to the main thread,
 * the only thread that may touch views.
 */
package garbedor.whatsappupdate.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ImageUtility {

    /**
     * Downloads and decodes the image on an io thread and sets it on the main thread; a failed
     * load leaves the view as it was.
     */
    public static void loadBitmapFromUrl(Context context, final String url, final ImageView imageView) {
        Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // try-with-resources closes the stream whether decoding returns or throws.
                try (InputStream stream = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(stream);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // decodeStream gives null when the bytes are not an image, so such a load
                        // keeps the old picture.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Swallows failures such as a null or malformed URL or a dropped connection.
                    // With no error handler, RxJava would raise OnErrorNotImplementedException
                    // instead.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
