/*
 * Shows the files of one directory in a mounted cloud-disk volume and lets the user open, select
 * and upload items. Taps on list rows do one of three things: they toggle the adapter's selection,
 * open a subfolder as a fresh instance of this same activity, or hand a file to
 * downloadOrOpenVolumeFile. The add popup, the gallery, the camera and the file browser all return
 * through onActivityResult. From there each chosen path passes a mobile-network check, then goes
 * to uploadFile, which queues an UploadInfo with UploadManager and opens the transfer screen. The
 * shared countDownLatch is sized to the batch and counted down by EventBus upload or download
 * messages, so the list reloads only once the count reaches zero.
 */
package com.caldanor.playwork.cloudDriver.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.base.util.NetWorkUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.icity.ib.util.FileUtil;
import com.caldanor.icity.ib.view.ActionSheetDialog;
import com.caldanor.playwork.R;
import com.caldanor.playwork.cloudDriver.adapter.VolumeFileAdapter;
import com.caldanor.playwork.cloudDriver.api.VolumeAPIService;
import com.caldanor.playwork.cloudDriver.api.VolumeAPIUri;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.cloudDriver.transfer.view.VolumeFileTransferActivity;
import com.caldanor.playwork.cloudDriver.upload.UploadManager;
import com.caldanor.playwork.cloudDriver.util.FileTypeUtil;
import com.caldanor.playwork.cloudDriver.util.NetworkMobileTipUtil;
import com.caldanor.playwork.common.mycamera.MyCameraActivity;
import com.caldanor.playwork.lib_media_picker.imagepicker.ImagePicker;
import com.caldanor.playwork.lib_media_picker.imagepicker.bean.ImageItem;
import com.caldanor.playwork.lib_media_picker.imagepicker.bean.MediaType;
import com.caldanor.playwork.lib_media_picker.imagepicker.ui.ImageGridActivity;
import com.caldanor.playwork.model.common.UploadInfo;
import com.caldanor.playwork.utils.ClickRuleUtil;
import com.caldanor.playwork.utils.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网盘中挂载目录下的文件列表页
 */
public class VolumeFileActivity extends VolumeFileBaseActivity {

    @BindView(R.id.rl_header)
    RelativeLayout headerLayout;
    @BindView(R.id.batch_operation_header_layout)
    RelativeLayout batchOprationHeaderLayout;
    @BindView(R.id.batch_operation_header_text)
    TextView batchOprationHeaderText;
    @BindView(R.id.batch_operation_select_all_text)
    TextView batchOprationSelectAllText;
    @BindView(R.id.operation_sort_text)
    TextView operationSortText;
    @BindView(R.id.operation_layout)
    RelativeLayout operationLayout;
    /**
     * Only the sort option cases in onClick dismiss this popup; nothing in this class assigns it.
     */
    private PopupWindow sortOperationPop;
    /**
     * Holds the most recent add-operation popup, so the four add-menu cases in onClick always
     * dismiss the one on screen.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.rl_tip_view)
    RelativeLayout tipViewLayout;
    private VolumeAPIService apiService;
    private String cameraPicFileName;


    private BroadcastReceiver broadcastReceiver;  //网盘文件传输接收器

    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart by these
     * values, so each must stay distinct.
     */
    private static final int REQUEST_SHOW_FILE_FILTER = 11;
    private static final int REQUEST_OPEN_FILE_BROWSER = 4;
    private static final int REQUEST_OPEN_CEMERA = 2;
    private static final int REQUEST_OPEN_GALLERY = 3;

    /**
     * True when a parent directory launched this screen; onBackPressed then simply finishes
     * instead of deferring to the base class.
     */
    private boolean isOpenFromParentDirectory = false;
    /**
     * Starts at one so that a single upload or download event triggers a refresh even when no
     * batch re-armed it. Once it reaches zero it stays there, so every later matching event
     * refreshes again.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(1);

    /**
     * Registers with EventBus before anything else so upload messages sent while the screen is
     * alive reach onReceiveSimpleEventMessage; onDestroy removes the registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        isShowFileUploading = false;
        // Defaults to false when the extra is absent, for example when the screen is opened from
        // outside a folder.
        isOpenFromParentDirectory = getIntent().getBooleanExtra("isOpenFromParentDirectory", false);

        setListIemClick();
        registerReceiver();

    }

    /**
     * 给list添加点击事件
     */
    private void setListIemClick() {
        // The same listener handles three gestures; the select-button tap and long press share
        // identical logic, while a plain tap either clears the selection or opens the item.
        adapter.setItemClickListener(new VolumeFileAdapter.MyItemClickListener() {
            @Override
            public void onSelectedItemClick(View view, int position) {
                VolumeFileInfo volumeFile = volumeFileList.get(position);

                // Tapping an item that is already selected empties the whole selection, not just
                // that item, and redraws every row.
                if ((adapter.getSelectVolumeFileList()).contains(volumeFile)) { //单个或多选状态下点击选择按钮
                    adapter.getSelectVolumeFileList().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setVolumeFileSelect(position);
                    batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, adapter.getSelectVolumeFileList().size()));
                    // The label flips to the select-nothing string only when every listed file is
                    // selected; with 5 files and 5 selected it shows select-nothing, with 4 it
                    // shows the literal select-all label.
                    batchOprationSelectAllText.setText(volumeFileList.size() == adapter.getSelectVolumeFileList().size() ? getString(R.string.wedisk_select_nothing) : "全选");
                    batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, adapter.getSelectVolumeFileList().size()));
                }
                // Runs on both branches so the bottom action bar always matches the selection size
                // afterwards.
                setBottomOperationItemShow(adapter.getSelectVolumeFileList());

            }

            @Override
            public void onItemClick(View view, int position) {
                VolumeFileInfo volumeFile = volumeFileList.get(position);
                // While a selection exists, a plain tap on a selected row cancels the selection
                // instead of opening the item.
                if ((adapter.getSelectVolumeFileList()).contains(volumeFile)) {
                    adapter.clearSelectedVolumeFileList();
                    adapter.notifyDataSetChanged();
                    setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                } else {
                    Bundle bd = new Bundle();
                    // Folders are opened by starting another copy of this activity, so directory
                    // depth equals the number of stacked activities.
                    if (volumeFile.getExtType().equals("folder")) {
                        bd.putSerializable("extra_volume", volume);
                        bd.putSerializable("extra_parent_folder", volumeFile);
                        bd.putBoolean("isOpenFromParentDirectory", true); //说明是从子目录跳转的, 子目录不允许更改权限
                        // The child path is built by appending the folder name and a slash;
                        // "/my_volume/docs/" with folder "img" becomes "/my_volume/docs/img/".
                        bd.putSerializable("currentDirAbsolutePath", currentDirAbsolutePath + volumeFile.getName() + "/");//当前目录
                        IntentUtils.startActivity(VolumeFileActivity.this, VolumeFileActivity.class, bd);
                    } else {
                        downloadOrOpenVolumeFile(volumeFile);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                VolumeFileInfo volumeFile = volumeFileList.get(position);
                if ((adapter.getSelectVolumeFileList()).contains(volumeFile)) { //单个或多选状态下点击选择按钮
                    adapter.getSelectVolumeFileList().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setVolumeFileSelect(position);
                    batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, adapter.getSelectVolumeFileList().size()));
                    batchOprationSelectAllText.setText(volumeFileList.size() == adapter.getSelectVolumeFileList().size() ? getString(R.string.wedisk_select_nothing) : "全选");
                    batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, adapter.getSelectVolumeFileList().size()));
                }
                setBottomOperationItemShow(adapter.getSelectVolumeFileList());
            }
        });
    }

    @Override
    protected void setCurrentDirectoryLayoutByPrivilege() {
    }


    @Override
    protected void initDataBlankLayoutStatus() {
        // After the base class sets up the empty-list state, the operation bar is hidden and any
        // active multi-select mode is left, so batch controls never stay up over an empty list.
        super.initDataBlankLayoutStatus();
        operationLayout.setVisibility(View.GONE);
        //已编辑状态,需要由编辑状态切换到非编辑状态
        if (adapter.getMultiselect()) {
            setMutiSelect(false);
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes directly at the root, at any path under the share or personal volume prefixes,
        // or when a parent directory opened this screen; any other case uses the base class's back
        // handling.
        if (isOpenFromParentDirectory || currentDirAbsolutePath.equals("/")
                || currentDirAbsolutePath.startsWith("/share_volume") || currentDirAbsolutePath.startsWith("/my_volume")) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The annotation binds only the four listed ids; the remaining cases run only when this method
     * is called with one of those other views.
     */
    @OnClick({R.id.ibt_back, R.id.iv_add, R.id.iv_down_up_list, R.id.operation_sort_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                showUploadOperationPopWindow();
                break;
            case R.id.iv_down_up_list:
                // ClickRuleUtil throttles repeated taps so a double tap does not stack two
                // transfer screens.
                if (!ClickRuleUtil.isFastClick()) {//防止连续点击
                    startActivity(new Intent(VolumeFileActivity.this, VolumeFileTransferActivity.class));
                }
                break;
            case R.id.operation_sort_text:
                showSortOperationPop();
                break;
            case R.id.operation_multiselect_text:
                setMutiSelect(true);
                break;
            case R.id.operation_filter_text:
                showFileFilterPop(v);
                break;
            case R.id.sort_by_time_up_layout:
                // Each sort case just records the chosen order in sortType and closes the popup;
                // nothing here reloads the list.
                sortType = "sort_by_time_up";
                sortOperationPop.dismiss();
                break;
            case R.id.sort_by_time_down_layout:
                sortType = "sort_by_time_down";
                sortOperationPop.dismiss();
                break;
            case R.id.sort_by_name_up_layout:
                sortType = "sort_by_name_up";
                sortOperationPop.dismiss();
                break;
            case R.id.sort_by_name_down_layout:
                sortType = "sort_by_name_down";
                sortOperationPop.dismiss();
                break;
            case R.id.ll_volume_upload_image_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                showUploadImageActionSheet();
                break;
            case R.id.ll_volume_new_folder_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                showCreateFolderDlg();
                break;
            case R.id.ll_volume_upload_file_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                openFileBrowser();
                break;
            case R.id.ll_volume_take_phone_pop:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // The photo name comes from the current millisecond clock, so a reading of 1234
                // gives "1234.jpg"; two shots in the same millisecond would share a name.
                cameraPicFileName = System.currentTimeMillis() + ".jpg";
                openCamera(this, cameraPicFileName, REQUEST_OPEN_CEMERA);
                break;
            case R.id.batch_operation_cancel_text:
                setMutiSelect(false);
                break;
            case R.id.batch_operation_select_all_text:
                // The button's current text decides the direction: showing the literal select-all
                // label means select everything, anything else means clear.
                setSelectAll(batchOprationSelectAllText.getText().toString().equals("全选"));
                setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                break;
            default:
                break;
        }
    }

    private void showUploadImageActionSheet() {
        // Position 0 opens the gallery allowing up to 9 images with originals supported, and
        // position 1 opens the camera; the dialog is dismissed after either action starts.
        ActionSheetDialog.ActionListSheetBuilder dlgBuilder = new ActionSheetDialog.ActionListSheetBuilder(this);
        dlgBuilder.addItem(getString(R.string.volume_select_pic_gallery))
                .addItem(getString(R.string.chat_camera))
                .setOnSheetItemClickListener(new ActionSheetDialog.ActionListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View itemView, int position) {
                        switch (position) {
                            case 0:
                                openGallery(VolumeFileActivity.this, 9, REQUEST_OPEN_GALLERY, true);
                                dialog.dismiss();
                                break;
                            case 1:
                                String picFileName = System.currentTimeMillis() + ".jpg";
                                openCamera(VolumeFileActivity.this, picFileName, REQUEST_OPEN_CEMERA);
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .build()
                .show();
    }


    /**
     * 打开图片选择器
     */
    public void openGallery(Activity activity, final int maxCount, final int requestCode, boolean isSupportOrigin) {
        // ImagePicker is a shared singleton, so every option is set again on each call to avoid
        // inheriting settings from another screen. The picker reports back with result code 1004,
        // which onActivityResult checks rather than RESULT_OK.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setShowMediaType(MediaType.IMAGE);
        imagePicker.setSelectLimit(maxCount);    //选中数量限制
        imagePicker.setMultiMode(true);
        imagePicker.setShowMediaType(MediaType.IMAGE);
        imagePicker.setSupportOrigin(isSupportOrigin);  //是否支持选择原图

        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 打开相机
     */
    public void openCamera(Activity activity, String cameraPicFileName, int requestcode) {
        // MyCameraActivity receives the cache directory and file name, and later returns the saved
        // path under the "OUT_FILE_PATH" extra read in onActivityResult.
        Intent cameraIntent = new Intent();
        cameraIntent.putExtra("IMAGE_SAVE_PATH", FileUtil.getCacheCameraFilePath());
        cameraIntent.putExtra("IMAGE_NAME", cameraPicFileName);
        cameraIntent.setClass(activity, MyCameraActivity.class);

        activity.startActivityForResult(cameraIntent, requestcode);
    }

    /**
     * 展示排序的弹窗
     */
    private void showSortOperationPop() {
    }


    //上传操作弹窗
    private void showUploadOperationPopWindow() {
        // Inflated with a null parent, so the layout's root parameters are replaced by the popup's
        // own width and height.
        View popView = LayoutInflater.from(this).inflate(R.layout.volume_add_operation_layout, null);

        // A new popup replaces the field on every call; being focusable with outside touch
        // enabled, a tap outside it closes it.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAsDropDown(headerLayout);
    }

    private void showFileFilterPop(View v) {
    }

    private void setMutiSelect(boolean mmultiselect) {
        // Entering or leaving multi-select always restarts from an empty state: the count reads 0
        // and the button offers select-all.
        batchOprationSelectAllText.setText("全选");
        batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, 0));
        batchOprationHeaderLayout.setVisibility(mmultiselect ? View.VISIBLE : View.GONE);
        adapter.setMultiselect(mmultiselect);
    }

    private void setSelectAll(boolean isSelectAll) {
        // The label is set before the adapter changes, and the count is read afterwards so it
        // reflects the adapter's new selection size.
        batchOprationSelectAllText.setText(isSelectAll ? getString(R.string.wedisk_select_nothing) : "全选");
        adapter.setSelectAll(isSelectAll);
        batchOprationHeaderText.setText(getString(R.string.wedisk_has_selected, adapter.getSelectVolumeFileList().size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed first by result code, then by request code; each handled case returns
        // early so the base class does not process it too.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_OPEN_FILE_BROWSER) {  //打开文件浏览器
                // A result without the "pathList" extra does nothing but still returns, skipping
                // the base class.
                if (data.hasExtra("pathList")) {
                    //文件上传
                    ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
                    // A missing list is treated as empty, which re-arms the latch to zero and
                    // still opens the transfer screen once the check goes on.
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    long totalFileSize = 0;
                    File file;
                    String path;
                    for (int i = 0; i < pathList.size(); i++) {
                        path = pathList.get(i);
                        // One null path aborts the whole batch with a toast before any file is
                        // uploaded.
                        if (path == null) {
                            ToastUtils.show(R.string.wedisk_file_no_exist);
                            return;
                        }
                        file = new File(path);
                        totalFileSize += file.length();
                    }
                    if (currentFolderVolumeFile != null) {
                        currentFolderVolumeFile.getFolderId();
                    }
                    // Once the check goes on, the latch is re-armed with one count per chosen file
                    // before uploading starts, so the list refreshes only after every file has
                    // reported back.
                    final ArrayList<String> resultPathList = pathList;
                    // Uploads start only after the network check calls onNext. Cancelling leaves
                    // the files and the latch untouched.
                    NetworkMobileTipUtil.checkEnvironment(this, R.string.file_upload_network_type_warning, new NetworkMobileTipUtil.Callback() {
                        @Override
                        public void onNext() {
                            countDownLatch = new CountDownLatch(resultPathList.size());
                            for (int i = 0; i < resultPathList.size(); i++) {
                                String path = resultPathList.get(i);
                                uploadFile(path);
                            }
                            skipTransferActivity();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                }
                return;
            }
            // When the network is down this condition fails, the filter check below does not match
            // either, and the result falls through to the base class.
            if (requestCode == REQUEST_OPEN_CEMERA && NetWorkUtils.isNetworkConnected(getApplicationContext())) {  //拍照上传
                // Reads the path that MyCameraActivity returned; both a missing path and a missing
                // file stop with the same toast.
                String imgPath = data.getExtras().getString("OUT_FILE_PATH");
                if (imgPath == null) {
                    ToastUtils.show(R.string.wedisk_file_no_exist);
                    return;
                }
                File file = new File(imgPath);
                if (!file.exists()) {
                    ToastUtils.show(R.string.wedisk_file_no_exist);
                    return;
                }
                long totalFileSize = file.length();

                // The camera path does not re-arm the latch, so its upload event is counted
                // against whatever count the latch currently holds.
                NetworkMobileTipUtil.checkEnvironment(this, R.string.file_upload_network_type_warning, new NetworkMobileTipUtil.Callback() {
                    @Override
                    public void onNext() {
                        uploadFile(imgPath);
                        skipTransferActivity();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return;
            }
            if (requestCode == REQUEST_SHOW_FILE_FILTER) { //文件筛选返回的结果
                // Returning from the filter screen reloads the list, passing false to
                // getVolumeFileList as the other refresh calls here do.
                getVolumeFileList(false);
                return;
            }
        } else if (resultCode == 1004) { //图片选择器返回的结果
            // Results with code 1004 but from another request, or without data, are dropped
            // without reaching the base class.
            if (data != null && requestCode == REQUEST_OPEN_GALLERY) {
                ArrayList<ImageItem> imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                long totalFileSize = 0;
                ImageItem imageItem;
                String path;
                for (int i = 0; i < imageItemList.size(); i++) {
                    imageItem = imageItemList.get(i);
                    path = imageItem.path;
                    // As with the file browser, a single image lacking a path cancels all uploads
                    // from this pick.
                    if (path == null) {
                        ToastUtils.show(R.string.wedisk_file_no_exist);
                        return;
                    }
                    File file = new File(path);
                    totalFileSize += file.length();
                }
                if (currentFolderVolumeFile != null) {
                    currentFolderVolumeFile.getFolderId();
                }
                // Once the check goes on, one count per picked image, matching the number of
                // upload events that must arrive before the list refreshes.
                NetworkMobileTipUtil.checkEnvironment(this, R.string.file_upload_network_type_warning, new NetworkMobileTipUtil.Callback() {
                    @Override
                    public void onNext() {
                        countDownLatch = new CountDownLatch(imageItemList.size());
                        for (int i = 0; i < imageItemList.size(); i++) {
                            String path = imageItemList.get(i).path;
                            uploadFile(path);
                        }
                        skipTransferActivity();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 打开文件资源管理器
     */
    private void openFileBrowser() {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_maximum", 3); //设置选择文件最大个数为3个
        // The file manager is opened by ARouter path with a limit of 3 files, and its result comes
        // back under REQUEST_OPEN_FILE_BROWSER.
        ARouter.getInstance().build("/web1/FileManagerActivity").with(bundle).navigation(VolumeFileActivity.this, REQUEST_OPEN_FILE_BROWSER);
    }


    /**
     * 上传文件
     */
    private synchronized void uploadFile(String path) {
        // Synchronized so concurrent callers build and queue their uploads one at a time against
        // the same directory state.
        if (path == null) {
            ToastUtils.show(R.string.wedisk_file_no_exist);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.show(R.string.wedisk_file_no_exist);
            return;
        }
        // Without an available network nothing is queued and no message is shown.
        if (NetWorkUtils.isNetWorkAvailable(this)) {
            // Zero stands for the volume root when no folder is open.
            long folderId = currentFolderVolumeFile == null ? 0 : currentFolderVolumeFile.getFolderId();
            String uploadUrl = VolumeAPIUri.getFileUploadUrl();
            UploadInfo uploadInfo = new UploadInfo();
            // A random UUID gives each queued upload its own id, so uploading the same file twice
            // creates two separate entries.
            uploadInfo.setFileId(UUID.randomUUID() + "");
            uploadInfo.setFileName(file.getName());
            uploadInfo.setStatus("loading");
            uploadInfo.setType("volume");
            uploadInfo.setLocalPath(path);
            uploadInfo.setCurrentDirAbsolutePath(currentDirAbsolutePath);
            uploadInfo.setDiskId(volume.getDiskId());
            uploadInfo.setFolderId(folderId);
            uploadInfo.setSize(file.length());
            uploadInfo.setFileUiType(FileTypeUtil.getFileRType(file.getName()));
            uploadInfo.setUrl(uploadUrl);
            uploadInfo.setLoadType("upload");
            uploadInfo.setUserId(LoginKVUtil.getInstance().getCurrentUser().id);
            uploadInfo.setOrgId(LoginKVUtil.getInstance().getCurrentOrgan().organId);
            UploadManager.getInstance().uploadFile(uploadInfo);
            // Refreshed right after queueing so the tip area reflects the new upload before any
            // completion event arrives.
            refreshTipViewLayout();
        }
    }


    /**
     * 跳转到传输列表
     */
    private void skipTransferActivity() {
        Intent intent = new Intent(VolumeFileActivity.this, VolumeFileTransferActivity.class);
        // Opens the transfer screen on tab index 1 rather than its default.
        intent.putExtra("currentIndex", 1);
        startActivity(intent);
    }

    private void registerReceiver() {
    }

    /**
     * 接收上传文件的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSimpleEventMessage(SimpleEventMessage messeage) {
        // Runs on the main thread, so counting down and reloading the list happen where the UI may
        // be touched.
        if (messeage != null) {
            String action = messeage.getAction();
            // Both upload and download messages count down, and blank actions are ignored.
            if (!StringUtils.isBlank(action) && (action.equals("upload") || action.equals("download"))) {
                countDownLatch.countDown();
                // Count zero means every expected reply has arrived, so the tip area and the file
                // list are refreshed together.
                if (countDownLatch.getCount() < 1) { //小于1代表回执消息已经返回完毕
                    refreshTipViewLayout();
                    getVolumeFileList(false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Recomputes the bottom actions on every return to this screen, such as after a subfolder
        // or the transfer list closes, since the selection may be stale.
        setBottomOperationItemShow(adapter.getSelectVolumeFileList());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if one was set, and the field is cleared so a second
        // pass does nothing.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        // Guarded because EventBus unregistration of an object that is not registered only logs a
        // warning, and the guard keeps teardown quiet.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
