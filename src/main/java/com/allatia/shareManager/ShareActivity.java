/*
 * Activity opened by an ACTION_SEND or ACTION_SEND_MULTIPLE intent. It shows the photo count in
 * its header and waits for the send button. On send, each shared image is decoded, rotated upright
 * from its EXIF orientation, and written as a JPEG into a dot-prefixed folder under the public
 * Pictures directory. After that the activity finishes and ends the process. onCreate stores
 * imageUri or imageUris and isMultiSelection, and shareImages reads them later. A single image is
 * copied on the calling thread, while a list is copied in a background task that finishes once the
 * loop completes.
 */
package com.allatia.shareManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.allatia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ShareActivity extends AppCompatActivity {
    private Uri imageUri;
    private ArrayList<Uri> imageUris;
    /**
     * Stays 1 for a single share and is replaced by the list size for a multiple share.
     */
    private int photosCount = 1;
    private boolean isMultiSelection = false;

    private ProgressBar spinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_screen);

        spinner = findViewById(R.id.sharedProgressBar);

        Intent intent = getIntent();
        TextView header = findViewById(R.id.shareHeader);
        // A null action or a null stream list throws here, and the catch closes the app. With any
        // other action, neither branch runs, the header keeps its layout text, and the button is
        // still wired.
        try {
            if (intent.getAction().equals(Intent.ACTION_SEND)) {
                isMultiSelection = false;
                imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                header.setText(getResources().getString(R.string.share_header, photosCount));
            } else if (intent.getAction().equals(Intent.ACTION_SEND_MULTIPLE)) {
                isMultiSelection = true;
                imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                photosCount = imageUris.size();
                header.setText(getResources().getString(R.string.share_header, photosCount));
            }

            Button sendButton = findViewById(R.id.shareButton);
            sendButton.setOnClickListener(view -> {
                shareImages();
            });

        } catch (Exception e) {
            finishActivity();
        }
    }

    /**
     * With no stream URI nothing is copied, but shareImages still finishes the activity
     * afterwards.
     */
    private void handleSendImage() {
        if (imageUri != null) {
            getFile(ShareActivity.this, imageUri);
        }
    }

    /**
     * finish is followed by System.exit(0), so the whole process ends right away. Any work still
     * queued in this process does not run after it.
     */
    private void finishActivity() {
            finish();
          System.exit(0);
    }

    private void handleSendMultipleImages() {


        Context context = this;
        // The copy loop runs off the UI thread. An unchecked exception from any file stops the
        // loop, and the catch below still closes the app.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (imageUris != null) {
                        getFiles(context, imageUris);
                        finishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                        finishActivity();
                }
            }
        });
    }

    /**
     * Files are copied one after another. An IOException on one file is logged inside getFile, and
     * the loop moves on to the next.
     */
    private void getFiles(Context context, ArrayList<Uri> imageUris) {
        for (Uri imageUri : imageUris) {
            getFile(context, imageUri);
        }
    }

    private void getFile(Context context, Uri imageUri) {

        // The Pictures directory plus "/.AllatiaShared". mkdir creates only the last folder, and
        // its result is not checked.
        String destinationPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)  + "/" + ".AllatiaShared";

        File dest = new File(destinationPath);

        if (!dest.exists()) {
            dest.mkdir();
        }

        // A URI with no authority is skipped, and nothing is written for it.
        String authority = imageUri.getAuthority();

        if (authority != null) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(
                        imageUri);
                ExifInterface exif = new ExifInterface(is);
                // If the tag is missing, the value defaults to ORIENTATION_NORMAL, which maps to 0
                // degrees.
                int exifOrientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Only the three plain rotation values map to non-zero angles, and mirrored
                // orientations give 0.
                int rotate = exifToDegrees(exifOrientation);
                Matrix matrix = new Matrix();
                // Compared with UNDEFINED, not ORIENTATION_NORMAL, so a normal image still gets a
                // zero-degree rotation, which changes nothing.
                if (exifOrientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    matrix.preRotate(rotate);
                }

                // the stream was consumed by the exif reader and has to
                // be loaded again for bitmap creation
                is.close();
                is = context.getContentResolver().openInputStream(
                        imageUri);
                Bitmap bitmapImage = BitmapFactory.decodeStream(is);
                // An image that does not decode is skipped, and the others are still copied.
                if (bitmapImage == null) {
                    throw new IOException("Cannot decode " + imageUri);
                }

                // With filter set to true and a 90-degree matrix, a 4000x3000 bitmap comes out
                // 3000x4000.
                Bitmap rotated = Bitmap.createBitmap(
                        bitmapImage, 0, 0, bitmapImage.getWidth(),
                        bitmapImage.getHeight(), matrix, true);

                writeSharedImage(dest, rotated);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes whichever stream is current: the EXIF stream if reading failed early,
                // otherwise the second stream used for decoding.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100. The file is named "shared" plus the current time
     * in milliseconds plus ".jpg" inside subDir.
     */
    private void writeSharedImage(File subDir, Bitmap inImage) throws IOException {
        File sharedFile = new File(subDir, "shared" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(sharedFile);
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    /**
     * The buttons are hidden before any work starts, so the send button can't be pressed again
     * while the copy runs.
     */
    private void shareImages() {
        LinearLayout buttons = findViewById(R.id.buttonLayout);
        buttons.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
        if (isMultiSelection) {
            handleSendMultipleImages();
        } else {
            handleSendImage();
            finishActivity();
        }
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the app without copying
     * anything.
     */
    public void onCancelClick(View view) {
        finishActivity();
    }

    /**
     * Every value other than the three plain rotations, including UNDEFINED and the flipped or
     * transposed ones, returns 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }


}
