/*
 * Shows one mod passed in from a list and lets the user do three things: toggle the mod in the DBH
 * favourites table, copy its asset file into app-private storage, and open the copy with another
 * app. The install button's label doubles as state: the d_al label means copy, the i_stal label
 * means open, and checkFile and showLoading switch it. modeFile and fileUri are shared by
 * onCreate, checkFile, copyFile and the permission callback. fileUri reaches the copy through the
 * FileProvider authority formed from the package name plus ".provider".
 */
package tellaza.best.maps.custom;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Frame  extends AppCompatActivity {

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult, to
     * resume copying (10) or opening (20).
     */
    final int writeRequestCode = 10;
    final int readRequestCode = 20;

    private TextView descriptionText;
    /**
     * Set by checkFile when the file exists and by copyFile, so it is null if the file was neither
     * found nor copied.
     */
    private Uri fileUri;

    private File modeFile;
    private ImageView favoriteIcon;
    private ImageView backButton;
    private ImageView modeImage;
    private TextView nameText;

    private RelativeLayout favoriteToggle;
    private Button installButton;
    private ModeMinecraft mode;
    /**
     * Snapshot of the names in DBH, reloaded after each toggle so the next tap tests the current
     * table.
     */
    private List<String> favoriteNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d);

        // Expects a ModeMinecraft under "afas". Without it mode is null and the getName call below
        // throws.
        mode = (ModeMinecraft) getIntent().getSerializableExtra("afas");
        // initViews must run first, because updateFavoriteIcon writes to favoriteIcon and replaces
        // favoriteNames.
        initViews();
        updateFavoriteIcon();

        nameText.setText(mode.getName());
        descriptionText.setText(mode.getDescription());

        // The same private directory that copyFile writes into, so modeFile points at the copy if
        // one exists.
        ContextWrapper cW = new ContextWrapper(getApplicationContext());
        File directory = cW.getDir(getFilesDir().getName(), Context.MODE_PRIVATE);
        modeFile = new File(directory, mode.getFile());

        checkFile();

        AssetManager assetManager = getAssets();
        // Loaded from the bamboo asset folder; if it cannot be opened, the layout's own image
        // stays.
        try (InputStream inputStream = assetManager.open("bamboo/" + mode.getImage())) {

            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            modeImage.setImageBitmap(bitmap);
        } catch (IOException e) {
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 4321 goes back to the starting activity; Alto's onActivityResult
                // rebuilds its tab whatever the code is.
                setResult(4321, new Intent());
                finish();
            }
        });

        favoriteToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBH dbh = new DBH(Frame.this);

                // If the name is stored, a tap deletes it and shows ic_bg_ul; otherwise a tap adds
                // it and shows ic_bg_l. Reloading from DBH afterwards keeps the list equal to the
                // table, so a second tap undoes the first.
                if(favoriteNames.contains(mode.getName())) {
                    favoriteIcon.setImageResource(R.drawable.ic_bg_ul);
                    dbh.deleteMod(mode.getName());
                    favoriteNames.clear();
                    favoriteNames = dbh.getMods();
                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_bg_l);
                    dbh.addMod(mode.getName());
                    favoriteNames.clear();
                    favoriteNames = dbh.getMods();
                }
            }
        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label selects the action. While showLoading shows the d_aling label, neither
                // branch matches, so taps are ignored for those 2000 ms.
                if (installButton.getText().equals(getResources().getString(R.string.d_al))) {
                    // If write permission is already granted, the copy runs now. Otherwise the
                    // request goes out, and the copy runs later in onRequestPermissionsResult, and
                    // only if the user grants it.
                    if (ContextCompat.checkSelfPermission(Frame.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        copyFile(mode.getFile());
                    } else {
                        ActivityCompat.requestPermissions(
                                Frame.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                writeRequestCode);
                    }
                } else if (installButton.getText().equals(getResources().getString(R.string.i_stal))) {
                    if (ContextCompat.checkSelfPermission(Frame.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                        // Asks another app to view the copy with the given MIME type. The read
                        // grant lets that app open the private file through the provider URI.
                        Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                        shareIntent.setDataAndType(fileUri, "application/minecraft");
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // Any failure to start the viewer falls back to the market URI. If no app
                        // handles that, the web store page is opened, and this last call is not
                        // caught.
                        try {
                            startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe")));
                            } catch (ActivityNotFoundException e2) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
                            }
                        }

                    } else {
                        ActivityCompat.requestPermissions(Frame.this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                readRequestCode);
                    }
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate and again on each return to the foreground. Deleting the
        // copy first makes checkFile find no file and show the d_al label, so every visit copies
        // again before opening.
        modeFile.delete();
        checkFile();
    }

    private void initViews(){
        descriptionText = findViewById(R.id.s_des_mode);
        nameText = findViewById(R.id.s_name_mode);
        favoriteToggle = findViewById(R.id.rrr);
        installButton = findViewById(R.id.install_donload);
        favoriteIcon = findViewById(R.id.vsd);
        backButton = findViewById(R.id.show_back);
        modeImage = findViewById(R.id.uuu);
        favoriteNames = new ArrayList<>();
    }

    private void checkFile(){
        if(modeFile.exists()) {
            installButton.setText(R.string.i_stal);
            // FileProvider throws if the file lies outside the paths configured for this
            // authority.
            fileUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    modeFile);

        } else {
            installButton.setText(R.string.d_al);
        }
    }

    private void showLoading(){
        // The copy has already finished in copyFile. The 2000 ms delay on the main looper only
        // shows the d_aling label before switching to i_stal.
        installButton.setText(R.string.d_aling);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                installButton.setText(R.string.i_stal);
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if(Environment.isExternalStorageManager()) {
                copyFile(mode.getFile());
            }else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }

        if(requestCode == writeRequestCode) {
            // An empty grantResults means the request was interrupted, so nothing is copied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                copyFile(mode.getFile());
            }
        }


        // Repeats the button's open path once read permission is granted.
        if (requestCode == readRequestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Intent shareIntent = new Intent(Intent.ACTION_VIEW);
                shareIntent.setDataAndType(fileUri, "application/minecraft");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe")));
                    } catch (ActivityNotFoundException e2) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")));
                    }
                }
            }
        }
    }

    private void copyFile(String file) {
        AssetManager assetManager = getAssets();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {

            ContextWrapper cW = new ContextWrapper(getApplicationContext());
            File directory = cW.getDir(getFilesDir().getName(), Context.MODE_PRIVATE);
            inputStream = assetManager.open("brim/" + file);

            File outFile = new File(directory, file);
            outputStream = new FileOutputStream(outFile);
            // Set before copying, so the URI is ready when showLoading switches the label to
            // i_stal.
            fileUri = FileProvider.getUriForFile(
                    this,
                    getApplicationContext().getPackageName() + ".provider",
                    outFile);

            copyStream(inputStream, outputStream);
            showLoading();
        } catch (IOException e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte file goes across as 1024,
        // 1024 and 452 bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private void updateFavoriteIcon(){

        DBH dbh = new DBH(Frame.this);
        // Also gives favoriteToggle its first snapshot of the stored names.
        favoriteNames = dbh.getMods();

        if(favoriteNames.contains(mode.getName())) {
            favoriteIcon.setImageResource(R.drawable.ic_bg_l);
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_bg_ul);
        }
    }

}
