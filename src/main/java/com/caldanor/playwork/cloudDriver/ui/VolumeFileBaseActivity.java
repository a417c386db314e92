/*
 * Shows one folder of a network disk volume as a pull-to-refresh list and lets the user create
 * folders and open, rename or delete entries. On create it reads the volume and parent folder from
 * the intent and asks VolumeAPIService for the listing. Results arrive in the inner WebServiceBase
 * callbacks, which replace the shared volumeFileList, refresh the adapter and toggle the empty
 * placeholder. setBottomOperationItemShow loads the action labels and builds the bottom bar from
 * the adapter's selection. Taps in the bar or in the overflow sheet go to handleVolumeAction,
 * which matches the label text and opens the matching dialog or network call. Network calls are
 * sent only while online; the create, delete and rename calls show a progress dialog that a later
 * callback or list request hides.
 */
package com.caldanor.playwork.cloudDriver.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.DeviceUtil;
import com.caldanor.icity.base.util.FomatUtils;
import com.caldanor.icity.base.util.NetWorkUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.base.view.CustomDialog;
import com.caldanor.icity.base.view.MyDialog;
import com.caldanor.icity.base.view.MySwipeRefreshLayout;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.icity.ib.util.FileUtil;
import com.caldanor.icity.ib.util.FileUtils;
import com.caldanor.icity.ib.view.ActionSheetDialog;
import com.caldanor.playwork.R;
import com.caldanor.playwork.cloudDriver.adapter.VolumeFileAdapter;
import com.caldanor.playwork.cloudDriver.api.VolumeAPIInterfaceInstance;
import com.caldanor.playwork.cloudDriver.api.VolumeAPIService;
import com.caldanor.playwork.cloudDriver.bean.GetVolumeFileListResult;
import com.caldanor.playwork.cloudDriver.bean.VolumeFile;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.cloudDriver.bean.VolumeInfo;
import com.caldanor.playwork.cloudDriver.download.DownloadManager;
import com.caldanor.playwork.cloudDriver.upload.UploadManager;
import com.caldanor.playwork.cloudDriver.util.VolumeCalculateHashCodeUtil;
import com.caldanor.playwork.cloudDriver.util.VolumeFilePrivilegeUtils;
import com.caldanor.playwork.model.common.DownloadInfo;
import com.caldanor.playwork.utils.InputMethodUtils;
import com.caldanor.playwork.utils.IntentUtils;
import com.caldanor.playwork.widget.FileActionData;
import com.caldanor.playwork.widget.FileActionLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VolumeFileBaseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.lv_file)RecyclerView fileRecycleView;
    @BindView(R.id.ll_add)LinearLayout addLayout;
    @BindView(R.id.iv_add)ImageView addImg;
    /**
     * Entries currently shown in the bottom action bar; setBottomOperationItemShow clears and
     * rebuilds this list on every call.
     */
    final List<FileActionData> volumeActionDataList = new ArrayList<>();
    /**
     * Entries pushed out of the bar when more than five would be shown; showFileOperationDlg lists
     * them in the overflow sheet.
     */
    final List<FileActionData> volumeActionHideList = new ArrayList<>();
    protected VolumeFileAdapter adapter;
    /**
     * The adapter holds this same list instance: the list callback replaces the reference and
     * hands it to adapter.setVolumeFileList, and a successful delete removes entries from it in
     * place.
     */
    protected List<VolumeFileInfo> volumeFileList = new ArrayList<>();
    /**
     * Folder path inside the volume, built in initView and appended to the local download
     * directory when working out where a file is stored.
     */
    protected String currentDirAbsolutePath;
    @BindView(R.id.ll_volume_action)FileActionLayout fileActionLayout;
    @BindView(R.id.header_operation_layout)RelativeLayout headerOperationLayout;
    @BindView(R.id.data_blank_layout)LinearLayout dataBlankLayout;
    @BindView(R.id.header_text)TextView headerText;
    @BindView(R.id.iv_down_up_list)ImageView downUpListIv;
    /**
     * The action labels are filled from string resources in setBottomOperationItemShow.
     * handleVolumeAction matches by this text, so before that first call these fields are null and
     * no action matches.
     */
    String deleteAction;
    String copyAction;
    String moveToAction;
    String downloadAction;
    String openAction;
    String moreAction;
    String renameAction;
    public static final int MY_VOLUME =  0;
    protected static final int SHARE_IMAGE_OR_FILES = 7;
    protected static final int REQUEST_MOVE_FILE = 5;
    protected static final int REQUEST_COPY_FILE = 6;

    private VolumeAPIService apiServiceBase;
    @BindView(R.id.rl_tip_view)RelativeLayout tipViewLayout;
    @BindView(R.id.tv_volume_tip)TextView volumeTipTextView;

    protected String sortType =SORT_BY_NAME_UP ;
    protected static final String SORT_BY_NAME_UP = "sort_by_name_up";
    protected static final String SORT_BY_NAME_DOWN = "sort_by_name_down";
    protected static final String SORT_BY_TIME_UP = "sort_by_time_up";
    protected static final String SORT_BY_TIME_DOWN = "sort_by_time_down";
    public static final String EXTRA_FROM_VOLUME = "fromVolume";
    public static final String EXTRA_VOLUME_FILE_LIST = "volumeFileList";
    public static final String EXTRA_OPERATION_FILE_DIR_ABS_PATH = "operationFileDirAbsolutePath";
    public static final String EXTRA_IS_FUNCTION_COPY_OR_MOVE = "isFunctionCopyOrMove";
    public static final String EXTRA_OPERATION_FAIL_FILES = "operationFailedFiles";
    public static final String EXTRA_FILE_SHARE_URI = "fileShareUriList";
    public static final String EXTRA_VOLUME_FILE_TITLE = "title";
    public static final String VOLUME_FROM = "volume_from";
    protected String fileFilterType = "" ;  //文件过滤类型
    public static final String EXTRA_PARENT_FOLDER = "extra_parent_folder";
    public static final String EXTRA_VOLUME = "extra_volume";
    protected GetVolumeFileListResult getVolumeFileListResult;
    protected VolumeInfo volume;
    protected boolean isShowFileUploading = false;
    protected VolumeFileInfo currentFolderVolumeFile;
    @BindView(R.id.refresh_layout)MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept as fields so the success and failure callbacks can dismiss the dialog that started the
     * request.
     */
    private Dialog createFolderDlg;
    private Dialog fileRenameDlg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volume_activity_volume_file);
        ButterKnife.bind( this );
        // Both extras must be read before initView and getVolumeFileList, because the title and
        // the parent and disk ids of every request come from them; volume must be non-null, as
        // getVolumeFileList calls volume.getDiskId().
        currentFolderVolumeFile = (VolumeFileInfo) getIntent().getSerializableExtra(EXTRA_PARENT_FOLDER);
        volume = (VolumeInfo) getIntent().getSerializableExtra(EXTRA_VOLUME);
        initView();
        getVolumeFileList(true );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so the transfer tip reflects uploads or downloads that
        // started or finished while another screen was in front.
        refreshTipViewLayout();
    }

    private void initView() {
        // The service reports each result through WebServiceBase, so UI updates happen in those
        // callbacks rather than at the call sites.
        apiServiceBase = new VolumeAPIService(this);
        apiServiceBase.setAPIInterface(new WebServiceBase( ));
        String fromVolume = getIntent().getStringExtra("from_volume");
        // The path defaults to "/". When "from_volume" is set it is prefixed, for example "/Disk"
        // plus "/docs/" gives "/Disk/docs/".
        currentDirAbsolutePath = getIntent().getExtras().getString("currentDirAbsolutePath", "/");
        if (!StringUtils.isBlank(fromVolume)) {    //来自于我的网盘
            currentDirAbsolutePath = fromVolume + currentDirAbsolutePath;
        }
        fileFilterType = getIntent().getExtras().getString("fileFilterType", "");
        String title = "";
        // The folder name, when a parent folder was passed, overrides the volume name; with
        // neither extra the header stays empty.
        if(volume != null) {
            title = volume.getName();
        }
        if(currentFolderVolumeFile != null){
            title = currentFolderVolumeFile.getName();
        }
        headerText.setVisibility(View.VISIBLE );
        headerText.setText( title  );
        downUpListIv.setEnabled(true);
        initRecycleView();
        // For example, a screen 1920 pixels tall gives a 640 pixel threshold.
        int thirdScreenHeightPixels = DeviceUtil.getDeviceScreenHeight(this) / 3;
        fileRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy adds signed deltas, so scrolling back up lowers it. Once the total
                // passes a third of the screen, the wide add bar collapses to the small icon, and
                // only onRefresh brings it back.
                totalDy += dy;
                if(totalDy > thirdScreenHeightPixels && addLayout.getVisibility() == View.VISIBLE){
                    addLayout.setVisibility(View.GONE);
                    addImg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initRecycleView() {
        swipeRefreshLayout.setOnRefreshListener(this);
        fileRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance as volumeFileList; see the field comment.
        adapter = new VolumeFileAdapter(this,volumeFileList);
        fileRecycleView.setAdapter(adapter);
    }

    /**
     * 显示文件操作弹窗
     */
    protected void showFileOperationDlg(final VolumeFileInfo selectVolumeFile){
        ActionSheetDialog.ActionListSheetBuilder build = new ActionSheetDialog.ActionListSheetBuilder(this);
        // Each overflow entry keeps its own show flag, which the sheet receives with the label.
        for(int i = 0; i < volumeActionHideList.size(); i++){
            build.addItem(volumeActionHideList.get(i).getActionName(), volumeActionHideList.get(i).isShow());
        }
        build.setTitle(selectVolumeFile.getName())
                .setOnSheetItemClickListener( new ActionSheetDialog.ActionListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(ActionSheetDialog dialog, View v, int position) {
                        // The tapped item's view tag carries the action label that
                        // handleVolumeAction compares against the label fields.
                        String action = (String) v.getTag();
                        handleVolumeAction(action);
                        dialog.dismiss();
                    }
                } )
                .setOnActionSheetDlgDismissListener(new DialogInterface.OnDismissListener( ) {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the sheet, by an item tap or by cancelling, rebuilds the
                        // bottom bar from whatever is selected at that moment.
                        setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                    }
                })
                .build().show();
    }

    /**
     * 根据选中的文件设置底部操作项
     */
    protected void setBottomOperationItemShow(List<VolumeFileInfo> selectVolumeFileList) {
        openAction = getString(R.string.wedisk_file_open);
        downloadAction = getString(R.string.volume_file_download);
        moveToAction = getString(R.string.volume_move);
        copyAction = getString(R.string.volume_copy);
        moreAction = getString(R.string.volume_more);
        deleteAction = getString(R.string.volume_delete);
        renameAction = getString(R.string.input_type_edit);
        // isHasAdminPow starts true and is evaluated once per selected item while it stays true.
        // Write access is read from the volume, not from each file, so every pass gets the same
        // answer; with an empty selection it stays true.
        boolean isHasAdminPow = true;
        boolean isHasFolder = false;
        volumeActionDataList.clear();
        volumeActionHideList.clear();
        for(int i = 0; i < selectVolumeFileList.size(); i++){
            if(isHasAdminPow){
                isHasAdminPow = VolumeFilePrivilegeUtils.getVolumeFileWritable(volume);  //判断是否有写权限
            }
            if(!isHasFolder) {
                isHasFolder = selectVolumeFileList.get(i).getExtType().equals("folder");
            }
        }
        // Download, copy and move are created with show set to false, so the filter below drops
        // them. Rename needs write access and exactly one selected item; delete needs write access
        // only.
        volumeActionDataList.add(new FileActionData(downloadAction, R.drawable.ic_file_download, false));
        volumeActionDataList.add(new FileActionData(copyAction, R.drawable.volume_ic_copy, false));
        volumeActionDataList.add(new FileActionData(moveToAction, R.drawable.volume_ic_move, false));
        volumeActionDataList.add(new FileActionData(renameAction, R.drawable.volume_ic_rename, isHasAdminPow && selectVolumeFileList.size() == 1));
        volumeActionDataList.add(new FileActionData(deleteAction, R.drawable.volume_ic_delete, isHasAdminPow));

        // The i-- after a removal makes the loop check the entry that shifted into index i. For
        // example, removing index 0 from five entries moves the old index 1 down, and without the
        // decrement it would be skipped.
        for (int i = 0; i < volumeActionDataList.size(); i++) {
            if (!volumeActionDataList.get(i).isShow()) {
                volumeActionDataList.remove(i);
                i--;
            }
        }
        // With more than five entries, those from the fifth onward move into the hidden list, last
        // first, and a "more" entry is appended. That entry is shown only when exactly one item is
        // selected.
        if (volumeActionDataList.size() > 5) {
            for (int i = volumeActionDataList.size(); i > 4; i--) {
                volumeActionHideList.add(volumeActionDataList.get(i - 1));
                volumeActionDataList.remove( i - 1);
            }
            volumeActionDataList.add(new FileActionData(moreAction, R.drawable.ic_file_more, selectVolumeFileList.size() == 1));
        }
        // The bar is visible only with a selection and at least one entry. For example, one
        // writable file leaves rename and delete, so two entries show; on a read-only volume the
        // list is empty and the bar is hidden.
        fileActionLayout.setVisibility(selectVolumeFileList.size() > 0 && volumeActionDataList.size() > 0 ? View.VISIBLE : View.GONE);
        fileActionLayout.clearView();
        // Tapping a bar entry hides the bar before dispatching. The cancel paths of the dialogs
        // call setBottomOperationItemShow again to restore it.
        fileActionLayout.setFileActionData(volumeActionDataList, new FileActionLayout.FileActionClickListener() {
            @Override
            public void fileActionSelectedListener(String text) {
                fileActionLayout.setVisibility(View.GONE );
                handleVolumeAction(text );
            }
        } );
    }

    public void showAnimator() {
    }

    /**
     * 处理网盘的菜单操作
     * @param action
     */
    private void handleVolumeAction(String action) {
        // Reads the first selected entry up front, so the selection must be non-empty for any
        // action. Open, more and rename act on this single entry; copy, move and delete take the
        // whole selection.
        VolumeFileInfo volumeFile =  adapter.getSelectVolumeFileList().get(0);
        if(action.equals(downloadAction)){
            // This branch only shows the action bar again; no download starts here.
            fileActionLayout.setVisibility(View.VISIBLE  );
        }else if(action.equals(openAction)){ //打开文件
            downloadOrOpenVolumeFile(volumeFile);
        } else if(action.equals(moveToAction)){  //移动
            copyOrMoveFile(adapter.getSelectVolumeFileList(),  false);
        }  else if(action.equals(copyAction)){  //复制
            copyOrMoveFile(adapter.getSelectVolumeFileList(),  true);
        } else if(action.equals(deleteAction)){ //删除
            if(adapter.getSelectVolumeFileList().size() > 0){
                showFileDelWarningDlg(adapter.getSelectVolumeFileList());
            }
        } else if(action.equals(moreAction)){ //更多
            showFileOperationDlg(volumeFile);
        }  else if(action.equals(renameAction)){ //重命名
            showFileRenameDlg(volumeFile);
        }
    }

    /**
     * 显示文件删除警告弹窗
     * @param deleteVolumeFile
     */
    protected void showFileDelWarningDlg(final List<VolumeFileInfo> deleteVolumeFile) {
        // The warning text depends only on the first entry, so a mixed selection gets the folder
        // or file wording of whichever item comes first.
        boolean isDelFolder = deleteVolumeFile.get(0).getExtType().equals("folder");
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(this);
        builder.setMessage(getString( isDelFolder ? R.string.volume_is_del_folder : R.string.volume_is_del_file)).
                setNegativeButton( R.string.cancel, new DialogInterface.OnClickListener( ) {//设置取消按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling restores the bar that was hidden when the delete action was
                        // tapped.
                        setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                        dialog.dismiss();
                    }
                } ).setPositiveButton( R.string.ok, new DialogInterface.OnClickListener( ) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On confirm the bar stays hidden, and the delete success callback clears the
                // selection.
                fileActionLayout.setVisibility(View.GONE );
                deleteFile(deleteVolumeFile);
                dialog.dismiss();
            }
        } ).show();
    }

    /**
     * 创建文件夹
     */
    protected void showCreateFolderDlg() {
        createFolderDlg = new MyDialog( this, R.layout.volume_dialog_update_name_input );
        // Not cancelable, so back and outside taps do not close it. Only the cancel button or the
        // create-success callback dismisses it, which leaves the typed name in place after a
        // failed request.
        createFolderDlg.setCancelable(false);
        final EditText inputEdit = createFolderDlg.findViewById(R.id.edit);
        inputEdit.setHint(getString(R.string.wedisk_input_directory_name));//设置输入框提示内容
        // The length filter caps input at 100 characters while typing, before any validation below
        // runs.
        inputEdit.setFilters( new InputFilter[]{new InputFilter.LengthFilter(100)});
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView titleTv = createFolderDlg.findViewById(R.id.app_update_title);
        titleTv.setText( getString(R.string.wedisk_create_folder) );
        Button okBtn = createFolderDlg.findViewById(R.id.ok_btn);//确定按钮
        okBtn.setText(R.string.volume_create);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newFolderName = inputEdit.getText().toString().trim();
                // Checks run in order (blank, invalid file name, emoji, duplicate), and each one
                // stops at the first failure with a toast.
                if (StringUtils.isBlank(newFolderName)) {
                    ToastUtils.show(R.string.wedisk_input_directory_name);
                    return;
                }
                if (!FomatUtils.isValidFileName(newFolderName)) {
                    ToastUtils.show(R.string.wedisk_directory_name_invaliad);
                    return;
                }
                if (StringUtils.containsEmoji(newFolderName)) {
                    ToastUtils.show( R.string.volume_name_no_emoji );
                    return;
                }
                // Only folders are compared, so a file named "a" in this list does not block
                // creating a folder "a"; the match is exact and case-sensitive.
                for (int i = 0; i < volumeFileList.size(); i++) {
                    if (volumeFileList.get(i).getExtType().equals("folder") && volumeFileList.get(i).getName().equals(newFolderName)) {
                        ToastUtils.show(R.string.wedisk_exists_same_name_folder);
                        return;
                    }
                }
                // The dialog stays open until the success callback. When offline, createForder
                // sends nothing and the dialog simply remains.
                createForder(newFolderName);
            }
        });
        View cancleBtn = createFolderDlg.findViewById(R.id.cancel_btn);//取消按钮
        cancleBtn.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                createFolderDlg.dismiss();
            }
        } );
        createFolderDlg.show();
        // Raises the soft keyboard for the input field once the dialog is shown.
        InputMethodUtils.display(VolumeFileBaseActivity.this, inputEdit);
    }

    /**
     * 重命名文件和文件夹
     */
    protected void showFileRenameDlg(final VolumeFileInfo renameVolumeFile){
        final String fileName = renameVolumeFile.getName();
        final String fileExtType = renameVolumeFile.getExtType();
        fileRenameDlg = new MyDialog(this, R.layout.volume_dialog_update_name_input );
        fileRenameDlg.setCancelable(false);
        final EditText inputEdit = fileRenameDlg.findViewById(R.id.edit);
        inputEdit.setFilters( new InputFilter[]{new InputFilter.LengthFilter(100)});
        // Prefilled with the current name; select-all on focus lets the first keystroke replace
        // it.
        inputEdit.setText(fileName);
        inputEdit.setSelectAllOnFocus(true);
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        TextView titleTv = fileRenameDlg.findViewById(R.id.app_update_title);
        titleTv.setText(  !renameVolumeFile.getExtType().equals("folder") ? R.string.volume_file_rename : R.string.volume_folder_rename );
        Button okBtn = fileRenameDlg.findViewById(R.id.ok_btn);//确定按钮
        okBtn.setText(R.string.volume_rename);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newFileName = inputEdit.getText().toString().trim();
                if (StringUtils.isBlank(newFileName)) {
                    ToastUtils.show( !renameVolumeFile.getExtType().equals("folder") ? R.string.wedisk_input_file_name : R.string.wedisk_input_directory_name);
                    return;
                }
                if (!FomatUtils.isValidFileName(newFileName)) {
                    ToastUtils.show(R.string.wedisk_file_name_invaliad);
                    return;
                }
                if (StringUtils.containsEmoji(newFileName)) {
                    ToastUtils.show( R.string.volume_name_no_emoji );
                    return;
                }
                // An unchanged name sends no request; the dialog just closes and the bottom bar is
                // restored.
                if(!fileName.equals(newFileName)){
                    for (int i = 0; i < volumeFileList.size(); i++) {
                        VolumeFileInfo volumeFile = volumeFileList.get(i);
                        // A file clashes only with another entry that has the same name and the
                        // same extension type. For example, renaming a pdf to "notes" fails if
                        // another pdf named "notes" exists, but a docx "notes" does not block it.
                        // A folder clashes only with another folder of that name.
                        if(!volumeFile.equals(renameVolumeFile) && volumeFile.getName().equals(newFileName) && !renameVolumeFile.getExtType().equals("folder") && volumeFile.getExtType().equals(renameVolumeFile.getExtType())){
                            ToastUtils.show(R.string.wedisk_exists_same_name_file);
                            return;
                        }else if (!volumeFile.equals(renameVolumeFile) && volumeFile.getName().equals(newFileName) && fileExtType.equals("folder") && volumeFile.getExtType().equals("folder")) {
                            ToastUtils.show(R.string.wedisk_exists_same_name_folder);
                            return;
                        }
                    }
                    // The request result closes the dialog in the rename callbacks; when offline
                    // nothing is sent and the dialog stays open.
                    renameFile(renameVolumeFile,newFileName);
                }else{
                    setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                    fileRenameDlg.dismiss();
                }
            }
        });
        fileRenameDlg.findViewById(R.id.cancel_btn).setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                setBottomOperationItemShow(adapter.getSelectVolumeFileList());
                fileRenameDlg.dismiss();
            }
        } );
        fileRenameDlg.show();
        InputMethodUtils.display(VolumeFileBaseActivity.this, inputEdit);
    }

    /**
     * 网盘打开文件下载或者重新下载
     * @param volumeFile
     */
    protected void downloadOrOpenVolumeFile(VolumeFileInfo volumeFile) {
        String extType = volumeFile.getExtType();
        String name = "";
        // Stored names lack the extension, so a file gets "." plus its type appended; for example
        // "a" of type "pdf" becomes "a.pdf". Folders and blank types keep the bare name.
        if (!StringUtils.isBlank(extType) && !extType.equals("folder")) {
            name = volumeFile.getName() + "." + volumeFile.getExtType();
        } else {
            name = volumeFile.getName();
        }
        String filePath = "";
        DownloadInfo entity = DownloadManager.getInstance( ).getDownloadInfo( volumeFile.getDocId( ) );
        // A download record with a local path wins over the computed path, so a file saved
        // elsewhere earlier is still found.
        if(entity != null && !StringUtils.isBlank(entity.getLocalPath())) { //说明下载过
            filePath = entity.getLocalPath();
        } else {
            // Otherwise the path is the download directory, then the folder path, then the name,
            // for example <download dir>/docs/a.pdf for "/docs/" and "a.pdf".
            filePath = FileUtil.getVolumeFileDownloadDir( ) + currentDirAbsolutePath + name;
        }
        if (FileUtils.isFileExist(filePath)) {
            try {
                // The local copy is opened only if its MD5 matches the server's hash; otherwise it
                // is treated as stale.
                String existFileHashCode = VolumeCalculateHashCodeUtil.md5HashCode32(filePath);
                if(existFileHashCode.equals(volumeFile.getHashCode( ))){
                    //打开文件
                    FileUtils.openFile(getApplicationContext(), filePath);
                }else{
                    File file = new File(filePath);
                    // The stale copy is deleted before the download screen starts, so that screen
                    // is handed the same file and folder path as a fresh download.
                    file.delete( );  //文件不一致，删除后重新下载
                    Bundle data = new Bundle();
                    data.putSerializable("extra_volume_file",volumeFile);
                    data.putString("currentDirAbsolutePath",currentDirAbsolutePath);
                    IntentUtils.startActivity(this, VolumeFileDownloadActivity.class,data);
                }
            } catch (Exception e){
                // A hashing or opening error is only printed; nothing opens and no download
                // starts.
                e.printStackTrace( );
            }
        } else {
            Bundle data = new Bundle();
            data.putString("currentDirAbsolutePath",currentDirAbsolutePath);
            data.putSerializable("extra_volume_file",volumeFile);
            IntentUtils.startActivity(this, VolumeFileDownloadActivity.class,data);
        }
    }

    protected void sortVolumeFileList(){ }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void downloadFile(VolumeFile volumeFile) { }


    /**
     * 网盘页面数据为空刷新UI状态
     */
    protected void initDataBlankLayoutStatus(){
        // Called after every list change so the empty placeholder matches the list size.
        dataBlankLayout.setVisibility(volumeFileList.size() == 0  ? View.VISIBLE : View.GONE);
    }

    public void refreshTipViewLayout(){
        // The tip shows while any upload or download is unfinished, counting both managers' lists.
        int uploadCount = UploadManager.getInstance().getUnFinishUploadList().size();
        int downloadCount = DownloadManager.getInstance().getUnFinishDownloadList().size( );
        if(uploadCount > 0 || downloadCount > 0) {
            tipViewLayout.setVisibility( View.VISIBLE );
        } else {
            tipViewLayout.setVisibility( View.GONE );
        }
    }

    /**
     * Empty here, so the copy and move branches of handleVolumeAction do nothing unless
     * overridden.
     */
    protected void copyOrMoveFile(final List<VolumeFileInfo> selectFileList, boolean isCopy){

    }

    protected void setCurrentDirectoryLayoutByPrivilege(){}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a selection, back clears it, redraws the list and empties the bar instead of
        // calling super; without one, super handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.getSelectVolumeFileList().size() > 0) {
            adapter.clearSelectedVolumeFileList();
            adapter.notifyDataSetChanged( );
            setBottomOperationItemShow(new ArrayList<>());
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the "refresh" command for that directory id.
     */
    protected void sendVolumeFileRefreshBroadcast( String directoryId) {
        Intent intent = new Intent();
        intent.putExtra("directoryId", directoryId);
        intent.putExtra("command", "refresh");
        intent.setAction("broadcast_volume");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy( );
        // Guarded by isRegistered, so the unregister call is skipped for an instance that never
        // registered.
        if(EventBus.getDefault().isRegistered(VolumeFileBaseActivity.this)){
            EventBus.getDefault().unregister(VolumeFileBaseActivity.this);
        }
    }

    /**
     * Receives every VolumeAPIService result. Being an inner class, each callback updates this
     * activity's fields and views directly.
     */
    private class WebServiceBase extends VolumeAPIInterfaceInstance {

        @Override
        public void returnVolumeFileListSuccess(GetVolumeFileListResult result, int pageSize, int offset) {
            hideProgressDialog();
            getVolumeFileListResult = result;
            // The field is replaced by the server's list and the adapter is pointed at that same
            // instance, which keeps the two in step for the in-place removal on delete.
            volumeFileList = getVolumeFileListResult.getVolumeFileList();
            swipeRefreshLayout.setRefreshing( false );
            adapter.setVolumeFileList(volumeFileList);
            adapter.notifyDataSetChanged();
            initDataBlankLayoutStatus();
        }

        @Override
        public void returnVolumeFileListFail(String errorMessage, int errorCode) {
            hideProgressDialog();
            swipeRefreshLayout.setRefreshing( false );
            ToastUtils.show(errorMessage);
        }

        @Override
        public void returnCreateForderSuccess() {
            // Closes the create dialog only after the server accepted the folder, then reloads.
            // getVolumeFileList hides the progress dialog that createForder showed.
            if(createFolderDlg != null && createFolderDlg.isShowing()) {
                createFolderDlg.dismiss();
            }
            getVolumeFileList(false);
        }

        @Override
        public void returnCreateForderFail(String errorMessage, int errorCode) {
            // The create dialog is left open so the user can correct the name and try again.
            hideProgressDialog();
            ToastUtils.show(errorMessage);
        }

        @Override
        public void returnVolumeFileDeleteSuccess(List<VolumeFileInfo> deleteVolumeFileList) {
            hideProgressDialog();
            // Removes the deleted entries locally instead of reloading. Matching relies on
            // VolumeFileInfo.equals for the instances passed to deleteFile.
            volumeFileList.removeAll(deleteVolumeFileList);
            adapter.setVolumeFileList(volumeFileList);
            adapter.clearSelectedVolumeFileList();
            adapter.notifyDataSetChanged();
            initDataBlankLayoutStatus();
            ToastUtils.show(R.string.delete_success);
        }

        @Override
        public void returnVolumeFileDeleteFail(String errorMessage, int errorcode) {
            hideProgressDialog();
            ToastUtils.show(errorMessage);
        }

        @Override
        public void returnVolumeFileRenameSuccess(VolumeFileInfo renameVolumeFile, String newName) {
            // The reload hides the progress dialog shown by renameFile.
            if(fileRenameDlg != null && fileRenameDlg.isShowing()) {
                fileRenameDlg.dismiss();
            }
            getVolumeFileList(false);
            // Clearing first means an empty selection is passed on, which hides the bottom bar.
            adapter.clearSelectedVolumeFileList();
            setBottomOperationItemShow(adapter.getSelectVolumeFileList());
        }

        @Override
        public void returnVolumeFileRenameFail(String errorMessage, int errorCode) {
            hideProgressDialog();
            if(fileRenameDlg != null && fileRenameDlg.isShowing()) {
                fileRenameDlg.dismiss();
            }
            // Shows a fixed same-name message whatever errorMessage the server returned.
            ToastUtils.show(R.string.volume_name_same_rename);
        }
    }
    @Override
    public void onRefresh() {
        getVolumeFileList(false);
        // Only when the add bar was collapsed by scrolling is it slid back in, together with the
        // list below it.
        if (addLayout.getVisibility() != View.VISIBLE) {
            // Slides the add bar from one own-height above its place (-100%) down to its place
            // over 300 ms.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, -0f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setDuration(300);
            addLayout.startAnimation(animation);
            addLayout.setVisibility(View.VISIBLE);
            addImg.setVisibility(View.GONE);

            // Moves the refresh layout from addLayout's current height above down to 0 over the
            // same 300 ms, so the list follows the bar.
            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -addLayout.getHeight(), 0);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            translateAnimation.setDuration(300);
            swipeRefreshLayout.startAnimation(translateAnimation);
        }
    }
    /**
     * 获取网盘文件列表
     */
    public void getVolumeFileList(boolean needRefreshBalanceAndSpace) {
        // Online, it hides any progress dialog and requests the folder's listing with the fixed
        // arguments 10000 and 1; the callbacks stop the spinner.
        if(NetWorkUtils.isNetworkConnected(getApplicationContext( ))){
            hideProgressDialog();
            // An empty parent id stands for the volume root when no parent folder was passed.
            String parentId = currentFolderVolumeFile != null ? currentFolderVolumeFile.getId() : "";

            apiServiceBase.getVolumeFileList( parentId ,volume.getDiskId(), 10000 , 1);
        } else {
            // Offline, no request is made: the spinner stops and
            // setCurrentDirectoryLayoutByPrivilege, empty here, is called.
            swipeRefreshLayout.setRefreshing( false );
            setCurrentDirectoryLayoutByPrivilege();
        }
    }

    private void createForder(String forderName) {
        // Offline, nothing happens at all; online, the progress dialog stays until a create
        // callback or the reload after it hides it.
        if (NetWorkUtils.isNetworkConnected( getApplicationContext())) {
            showProgressDialog();
            String parentId = currentFolderVolumeFile != null ? currentFolderVolumeFile.getId() : "";
            apiServiceBase.createFolder(volume.getDiskId(), parentId, forderName);
        }
    }

    protected void deleteFile(List<VolumeFileInfo> deleteVolumeFileList){
        // Sends the whole list in one request; the delete callbacks hide the progress dialog.
        if (NetWorkUtils.isNetworkConnected( getApplicationContext())) {
            showProgressDialog();
            apiServiceBase.volumeFileDelete( volume.getDiskId(), deleteVolumeFileList );
        }
    }

    private void renameFile(VolumeFileInfo renameVolumeFile, String newFileName){
        // The parent id is the current folder's id, or empty for the root, as in the list request.
        if (NetWorkUtils.isNetworkConnected( getApplicationContext())) {
            showProgressDialog();
            String parentId = currentFolderVolumeFile != null ? currentFolderVolumeFile.getId() : "" ;
            apiServiceBase.volumeFileRename(volume.getDiskId(),renameVolumeFile,parentId, newFileName);
        }
    }

}
