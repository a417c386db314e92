/*
 * Lets the user browse device storage and pick files; subclasses can change the limit, the filter
 * and the result. show(folder) is the single place that lists a folder through shows, sorts it,
 * marks the chosen paths and relabels the done button. Taps, back presses and the permission
 * answer all go through show. Chosen paths are kept across folders, and tapping done passes them
 * to done and then finishes.
 */
package com.caldanor.playwork.common.filemanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.playwork.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The file manager: lists the device's files folder by folder from the storage root (a tap opens a
 * folder, back goes up), lets up to "extra_maximum" files be chosen (marked ✓), and "done"
 * returns their paths under "pathList".
 */
@Route(path = "/web1/FileManagerActivity")
public class FileManagerActivity extends Activity {
    /**
     * Browsing upward stops here; a back press in this folder leaves the screen.
     */
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Full paths, in the order chosen. The list is kept while moving between folders, so picks
     * from several folders add up.
     */
    private final ArrayList<String> chosen = new ArrayList<>();
    private File dir;
    /**
     * Sorted entries of dir, in the same order as the rows, so a row position indexes this array.
     */
    private File[] files;
    private ListView listView;
    private Button doneButton;

    /**
     * Read on every tap and every relabel; a missing extra means one file.
     */
    protected int maximum() {
        return getIntent().getIntExtra("extra_maximum", 1);
    }

    /**
     * Filter used when listing. Subclasses such as ImageGridActivity narrow it, and folders must
     * pass it for browsing to go deeper.
     */
    protected boolean shows(File file) {
        return true;
    }

    protected void done(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("pathList", paths));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission requests exist from API 23; the answer arrives in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES}, 1);
        }
        doneButton = new Button(this);
        doneButton.setOnClickListener(v -> {
            done(chosen);
            finish();
        });
        listView = new ListView(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Valid because files and the adapter rows are rebuilt together in show.
            File file = files[position];
            if (file.isDirectory()) {
                show(file);
                return;
            }
            // A second tap on a chosen file removes it; only an unchosen file counts against the
            // limit. With a limit of 2 and two files chosen, a third file's tap shows the toast.
            if (!chosen.remove(file.getPath())) {
                if (chosen.size() < maximum()) {
                    chosen.add(file.getPath());
                } else {
                    ToastUtils.show(getString(R.string.volume_choose_limit, maximum()));
                }
            }
            // Relists the same folder to redraw the ✓ marks and the count.
            show(dir);
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(doneButton);
        layout.addView(listView);
        setContentView(layout);
        // Runs before any permission answer arrives, so the first listing may be empty until
        // onRequestPermissionsResult relists.
        show(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Relists whatever the result, so the rows appear once access is granted.
        show(dir);
    }

    private void show(File folder) {
        dir = folder;
        File[] listed = folder.listFiles(this::shows);
        // listFiles returns null when the folder can't be read; that case becomes an empty list.
        files = listed == null ? new File[0] : listed;
        // File sorting compares path strings, so folders and files are mixed together in name
        // order.
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = (chosen.contains(files[i].getPath()) ? "✓ " : "") + files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        doneButton.setText(getString(R.string.volume_choose_done, chosen.size(), maximum()));
    }

    @Override
    public void onBackPressed() {
        if (dir.equals(root)) {
            super.onBackPressed();
        } else {
            // Only reached below root, so the parent exists.
            show(dir.getParentFile());
        }
    }
}
