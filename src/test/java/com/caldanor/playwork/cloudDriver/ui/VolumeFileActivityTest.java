/*
 * Tests the cloud-drive folder screen against the replacement server, signed in as u1, on disk1
 * with or without write permission. Helpers open a screen and wait for its first list result,
 * clear that result and click a button to wait for a reload, and read file names and bottom-bar
 * labels. Others lay out the list so a row can be found by name, fill the latest name dialog, read
 * the next started activity and write small cache files. The tests cover browsing, download and
 * reuse of the local copy, rename, delete, new folder, upload, name checks, the action bar and
 * reloading after a batch upload.
 */
package com.caldanor.playwork.cloudDriver.ui;

import static com.caldanor.playwork.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.icity.ib.util.FileUtil;
import com.caldanor.playwork.R;
import com.caldanor.playwork.TestSupport;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.cloudDriver.bean.VolumeInfo;
import com.caldanor.playwork.cloudDriver.upload.UploadManager;
import com.caldanor.playwork.cloudDriver.util.VolumeCalculateHashCodeUtil;
import com.caldanor.playwork.common.filemanager.FileManagerActivity;
import com.caldanor.playwork.lib_media_picker.imagepicker.bean.ImageItem;
import com.caldanor.playwork.server.ReplacementServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The cloud-drive jobs from a folder of the seeded disk against the replacement server, then their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeFileActivityTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn("u1", "org1", "demo");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getVolumeFileListResult becomes non-null once a list request has answered, so waiting on it
     * marks the end of a load.
     */
    private static VolumeFileActivity open(Intent intent) throws Exception {
        VolumeFileActivity a = Robolectric.buildActivity(VolumeFileActivity.class, intent).setup().get();
        idleUntil(() -> a.getVolumeFileListResult != null);
        return a;
    }

    /**
     * The flag sets whether the opened disk allows writing, which decides the actions the bar
     * offers.
     */
    private static VolumeFileActivity open(boolean writable) throws Exception {
        return open(new Intent(BaseApplication.getInstance(), VolumeFileActivity.class)
                .putExtra("extra_volume", new VolumeInfo("disk1", "我的网盘", writable)));
    }

    /**
     * Clearing the result first makes the wait track the reload this click starts, not an earlier
     * one.
     */
    private static void reload(VolumeFileActivity a, View button) throws Exception {
        a.getVolumeFileListResult = null;
        button.performClick();
        idleUntil(() -> a.getVolumeFileListResult != null);
    }

    private static List<String> names(VolumeFileActivity a) {
        return a.volumeFileList.stream().map(VolumeFileInfo::getName).collect(Collectors.toList());
    }

    /**
     * Measuring and laying out the list in a 1000 by 2000 box creates its view holders, so a row
     * can be found by the adapter position of its name.
     */
    private static View row(VolumeFileActivity a, String name) {
        a.fileRecycleView.measure(0, 0);
        a.fileRecycleView.layout(0, 0, 1000, 2000);
        return a.fileRecycleView.findViewHolderForAdapterPosition(names(a).indexOf(name)).itemView;
    }

    /**
     * Returns the labels of the bottom action bar's children, or an empty list when the bar is not
     * shown.
     */
    private static List<String> bar(VolumeFileActivity a) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; a.fileActionLayout.isShown() && i < a.fileActionLayout.getChildCount(); i++) {
            labels.add(((TextView) a.fileActionLayout.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    /**
     * Clicks the bar child whose label equals the given string resource.
     */
    private static void action(VolumeFileActivity a, int label) {
        a.fileActionLayout.getChildAt(bar(a).indexOf(a.getString(label))).performClick();
    }

    /**
     * Types text into the edit field of the most recent dialog, which is the name dialog for a new
     * folder or a rename.
     */
    private static Dialog enter(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(text);
        return dialog;
    }

    private static Intent next() {
        return shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
    }

    /**
     * Writes a file in the app cache dir, so the upload tests have real paths to pick.
     */
    private static File write(String name, String text) throws Exception {
        File file = new File(BaseApplication.getInstance().getCacheDir(), name);
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void folderListSubFolderEmptyRefreshAndBack() throws Exception {
        VolumeFileActivity root = open(true);
        // The two folders are listed before the two files.
        assertEquals(Arrays.asList("文档", "照片", "readme", "notes"), names(root));
        assertEquals(View.GONE, root.dataBlankLayout.getVisibility());

        row(root, "照片").performClick();
        // Tapping a folder starts a new screen for it, built here from the started intent. 照片
        // holds nothing, so its blank layout is shown.
        VolumeFileActivity photos = open(next());
        assertEquals("照片", photos.headerText.getText().toString());
        assertEquals(View.VISIBLE, photos.dataBlankLayout.getVisibility());

        // The refresh must both reload the list and stop the spinner.
        root.swipeRefreshLayout.setRefreshing(true);
        root.getVolumeFileListResult = null;
        root.onRefresh();
        idleUntil(() -> !root.swipeRefreshLayout.isRefreshing() && root.getVolumeFileListResult != null);

        // A long press enters selection. Back then clears the selection and hides the bar instead
        // of closing the screen.
        row(root, "readme").performLongClick();
        root.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(root.adapter.getSelectVolumeFileList().isEmpty());
        assertEquals(View.GONE, root.fileActionLayout.getVisibility());
        assertFalse(root.isFinishing());
        photos.findViewById(R.id.ibt_back).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void downloadThenOpenLocalCopyUnlessItsMd5Differs() throws Exception {
        VolumeFileActivity root = open(true);
        // With no local copy, tapping a file starts the download screen. That screen saves the
        // file as readme.txt in the download dir, finishes, and starts an intent that wraps an
        // ACTION_VIEW intent in EXTRA_INTENT.
        row(root, "readme").performClick();
        Intent download = next();
        assertEquals(VolumeFileDownloadActivity.class.getName(), download.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(VolumeFileDownloadActivity.class, download).setup().get();
        idleUntil(screen::isFinishing);
        File local = new File(FileUtil.getVolumeFileDownloadDir() + "/readme.txt");
        assertEquals("欢迎使用网盘。", Files.readString(local.toPath()));
        Intent view = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("/readme.txt"));

        // A second tap finds the local copy and opens it directly, with no new download.
        row(root, "readme").performClick();
        assertEquals(view.getData(), ((Intent) next().getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // Once the local bytes change, their md5 no longer matches, so the copy is deleted and the
        // download screen starts again.
        Files.writeString(local.toPath(), "changed");
        row(root, "readme").performClick();
        assertEquals(VolumeFileDownloadActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(local.exists());
    }

    @Test
    public void selectRenameAndDelete() throws Exception {
        VolumeFileActivity root = open(true);
        // With one file selected on a writable disk, the bar offers rename and delete.
        row(root, "readme").performLongClick();
        assertEquals(Arrays.asList("重命名", "删除"), bar(root));
        action(root, R.string.input_type_edit);
        // The renamed file keeps its place: 说明 takes the position of readme.
        reload(root, enter("说明").findViewById(R.id.ok_btn));
        assertEquals(Arrays.asList("文档", "照片", "说明", "notes"), names(root));
        assertEquals(View.GONE, root.fileActionLayout.getVisibility());

        row(root, "文档").performLongClick();
        action(root, R.string.volume_delete);
        // The delete is confirmed through an alert. A freshly opened screen shows the folder is
        // gone on the server too.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !names(root).contains("文档"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("照片", "说明", "notes"), names(open(true)));
    }

    @Test
    public void newFolderFromTheAddMenu() throws Exception {
        VolumeFileActivity root = open(true);
        root.findViewById(R.id.iv_add).performClick();
        // The add-menu popup offers a new-folder entry, which opens the name dialog.
        shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_volume_new_folder_pop).performClick();
        Dialog dialog = enter("新建");
        reload(root, dialog.findViewById(R.id.ok_btn));
        // A valid name closes the dialog, and the reload lists the new folder.
        assertTrue(names(root).contains("新建") && !dialog.isShowing());
    }

    @Test
    public void uploadPickedFilesAfterTheMobileWarning() throws Exception {
        VolumeFileActivity root = open(true);
        // The file picker is started with a limit of 3 files.
        root.findViewById(R.id.ll_volume_upload_file_pop).performClick();
        Intent pick = next();
        assertEquals(FileManagerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(3, pick.getIntExtra("extra_maximum", 0));
        File a = write("a.txt", "aaa");
        // The picked paths come back as pathList. The screen first shows a network warning, and
        // only its positive button starts the upload.
        shadowOf(root).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList",
                new ArrayList<>(Arrays.asList(a.getPath(), write("b.png", "bbb").getPath()))));
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(root.getString(R.string.file_upload_network_type_warning), shadowOf(warning).getMessage().toString());
        root.getVolumeFileListResult = null;
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent transfers;
        // Runs main-looper tasks one at a time until the transfer screen starts, so the tip bar
        // can be checked while the uploads are still running.
        while ((transfers = next()) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(1, transfers.getIntExtra("currentIndex", 0));
        // The tip bar is shown while the uploads run and hidden once the reload after them has
        // answered.
        assertEquals(View.VISIBLE, root.tipViewLayout.getVisibility());
        idleUntil(() -> root.getVolumeFileListResult != null);
        assertEquals(View.GONE, root.tipViewLayout.getVisibility());
        // An uploaded file is listed without its extension, a.txt as a, and carries the md5 of the
        // local file as its hash.
        assertEquals(VolumeCalculateHashCodeUtil.md5HashCode32(a.getPath()), root.volumeFileList.get(names(root).indexOf("a")).getHashCode());
        assertTrue(names(root).contains("b"));
    }

    /**
     * Submits a name that must be rejected. The toast shows the given message and the dialog stays
     * open for another try.
     */
    private static void refused(String name, int toast) {
        Dialog dialog = enter(name);
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals(BaseApplication.getInstance().getString(toast), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void newFolderAndRenameChecks() throws Exception {
        VolumeFileActivity root = open(true);
        root.findViewById(R.id.ll_volume_new_folder_pop).performClick();
        // In order: a blank name, a slash, an emoji written as a surrogate pair, and a folder name
        // already in use.
        refused(" ", R.string.wedisk_input_directory_name);
        refused("a/b", R.string.wedisk_directory_name_invaliad);
        refused("相册\uD83D\uDE00", R.string.volume_name_no_emoji);
        refused("文档", R.string.wedisk_exists_same_name_folder);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        // Renaming a folder to another folder's name is refused.
        row(root, "照片").performLongClick();
        action(root, R.string.input_type_edit);
        refused("文档", R.string.wedisk_exists_same_name_folder);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        // Tapping the folder that is still selected deselects it, so only readme is selected for
        // the rename.
        row(root, "照片").performClick();
        row(root, "readme").performLongClick();
        action(root, R.string.input_type_edit);
        // A file may not take another file's name but may take a folder's name, so 照片 then appears
        // twice.
        refused("notes", R.string.wedisk_exists_same_name_file);
        reload(root, enter("照片").findViewById(R.id.ok_btn));
        assertEquals(Arrays.asList("文档", "照片", "照片", "notes"), names(root));
    }

    @Test
    public void bottomBarFollowsSelectionAndWritePermission() throws Exception {
        VolumeFileActivity root = open(true);
        row(root, "readme").performLongClick();
        row(root, "文档").findViewById(R.id.cb_select).performClick();
        // With a folder and a file selected, only delete is offered.
        assertEquals(Arrays.asList("删除"), bar(root));
        row(root, "readme").performClick();
        assertTrue(bar(root).isEmpty());
        // Cancelling the batch hides the batch header.
        root.findViewById(R.id.batch_operation_cancel_text).performClick();
        assertEquals(View.GONE, root.batchOprationHeaderLayout.getVisibility());

        // On a read-only disk a selected file gets no actions.
        VolumeFileActivity readOnly = open(false);
        row(readOnly, "readme").performLongClick();
        assertTrue(bar(readOnly).isEmpty());
    }

    @Test
    public void aBatchReloadsOnlyWhenItsLastTransferReports() throws Exception {
        VolumeFileActivity root = open(true);
        root.findViewById(R.id.ll_volume_upload_image_pop).performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("从相册选择").performClick();
        Intent gallery = next();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            items.add(new ImageItem());
            items.get(i).path = write(i + ".jpg", "p").getPath();
        }
        // ServerSocket(0) takes a free port. The OS accepts connections to it but nothing ever
        // answers, so both uploads stay in flight.
        try (ServerSocket silent = new ServerSocket(0)) {
            AppConfig.getInstance().HTTP_SERVER_IP = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            // The picked items come back in extra_result_items. The alert that follows is the
            // network warning.
            shadowOf(root).receiveResult(gallery, 1004, new Intent().putExtra("extra_result_items", items));
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AppConfig.getInstance().HTTP_SERVER_IP = server.getBaseUrl();
            root.getVolumeFileListResult = null;
            // The first upload event of the two-file batch must not reload the list. Only the
            // second, for the last transfer, does.
            EventBus.getDefault().post(new SimpleEventMessage("upload"));
            // Drains pending work once, to show that the first event left no reload.
            idleUntil(() -> true);
            assertNull(root.getVolumeFileListResult);
            EventBus.getDefault().post(new SimpleEventMessage("upload"));
            idleUntil(() -> root.getVolumeFileListResult != null);
        }
        // Waits for the upload queue to empty before tearDown stops the server.
        idleUntil(() -> UploadManager.getInstance().getUnFinishUploadList().isEmpty());
    }
}
