package com.torbedor.iReader.PDF2.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the PDF plugin's reader screen (the plugin "pluginwebdiff_pdf" is outside code; the app
 * loads this class by name once the plugin is installed and hands it the file as the "FilePath" extra).
 * It shows the document's name and its number of pages, counted from the file's page objects.
 */
public class ActivityPDF2 extends Activity {
    public TextView pageView;
    public int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("FilePath");
        pageCount = countPages(path);
        pageView = new TextView(this);
        pageView.setGravity(Gravity.CENTER);
        pageView.setTextSize(18);
        pageView.setText(new File(String.valueOf(path)).getName() + "\n" + pageCount + " pages");
        setContentView(pageView);
    }

    /** The "/Type /Page" objects of the file (not "/Pages"); -1 when it cannot be read. */
    static int countPages(String path) {
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int n = 0;
            while (m.find()) {
                n++;
            }
            return n;
        } catch (Exception e) {
            return -1;
        }
    }
}
