/*
 * Shows the signed-in user's profile (name, phone, address, portrait and a label built from the
 * stored password) and lets the user rebind the phone, change the password, replace the portrait
 * or log out. initData fills the views from AppContext's current user. It runs again when a
 * matching broadcast arrives and after a portrait upload. Replacing the portrait is a chain of
 * activity results: a gallery pick (request 2) or a camera capture (request 1) leads to a crop
 * (request 0), and the crop's output file is then uploaded. The fields protraitFile, cropUri and
 * origUri carry file paths between these asynchronous steps, so each step relies on the previous
 * one having set them.
 */
package com.yh.sc_peddler.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.CheckPWD;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.utils.FileUtils;
import com.yh.sc_peddler.utils.ImageUtils;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户信息页
 */
public class MyInfoDetailFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.ll_user_nickname)
    LinearLayout llUserNickname;
    @BindView(R.id.tv_followers)
    TextView tvFollowers;
    @BindView(R.id.ll_followers)
    LinearLayout llFollowers;
    @BindView(R.id.ll_following)
    LinearLayout llFollowing;
    @BindView(R.id.ll_stared)
    LinearLayout llStared;
    @BindView(R.id.ll_watched)
    LinearLayout llWatched;
    @BindView(R.id.iv_portrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.tv_stared)
    TextView tvStared;
    @BindView(R.id.tv_watched)
    TextView tvWatched;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_user_portrait)
    LinearLayout llUserPortrait;

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static final int PHOTO_CODE = 1;      // 相机
    public static final int LOCAL_PIC_CODE = 0;  // 本地图库

    /**
     * Edge length in pixels of the square crop output, so the cropped portrait is 400 x 400.
     */
    private static final int CROP = 400;
    /**
     * Single-choice dialog opened by showChooseItem; it is dismissed after a successful upload.
     */
    AlertDialog mDialog;
    // 裁剪后图片的绝对路径
    private String protraitPath;

    /**
     * The file that uploadNewPhoto sends. Both getCameraTempFile and getUploadTempFile reassign
     * it, so when the crop result arrives it points to the latest crop target.
     */
    private File protraitFile;
    private Bitmap protraitBitmap;
    private Uri cropUri;
    /**
     * Camera output Uri, read when request 1 returns and passed to the crop step. It stays null
     * until a camera capture has been prepared.
     */
    private Uri origUri;

    /**
     * Snapshot of the current user taken in initData; onClick does nothing while it is null.
     */
    private User mUser;

    /**
     * Portrait working directory on external storage; the temp-file helpers create it when needed.
     */
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SCD/Portrait/";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered on the activity for this action so that profile changes made
        // elsewhere refresh this screen. onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("intent_update_user_onfo");
        mActivity.registerReceiver(mReceiver, filter);
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onDestroy() {
        // Must match the registration in onCreate; if it stayed registered, broadcasts would keep
        // reaching a destroyed fragment.
        mActivity.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action triggers a refresh, which rereads the user from AppContext.
            if (intent.getAction().equals("intent_update_user_onfo")) {
                initData();
            }
        }
    };

    /**
     * Id of the displayed user, copied in initData and passed to the register screen for binding
     * or changing the password.
     */
    long userid;

    @Override
    public void initData() {

        // Rereads the user on every call, so a user stored through AppContext.setCurrentUser shows
        // on the next refresh. With no user, every view keeps its previous contents.
        mUser = AppContext.getInstance().getCurrentUser();
        if (mUser != null) {
            userid = mUser.getId();
            // Views are filled by content, not by their ids: the followers text shows the phone,
            // the stared text shows the address, and the following text shows a fixed placeholder.
            tvFollowers.setText(mUser.getTelephone());
            tvStared.setText(mUser.getAddress());
            tvFollowing.setText("暂无");
            // The stored password property is passed to CheckPWD.QD in strict mode, and the
            // returned text is shown in the watched row.
            String pwd = AppContext.getInstance().getProperty("user.pwd");
            String qd = CheckPWD.QD(pwd, CheckPWD.KEYSET_MATCHER_STRICT_MODE);
            tvWatched.setText(qd);

            // 用户信息
            if (mUser != null) {
                tvName.setText(mUser.getName());
                // A null head and the literal text "null" both become an empty string, so the next
                // check falls back to the bundled image.
                String portrait = mUser.getUserHead() != null && !mUser.getUserHead().equals("null") ? mUser.getUserHead() : "";
                // An empty value or a value ending in portrait.gif shows the bundled drawable. Any
                // other value is appended to the image host prefix and loaded by Glide, which
                // shows the same drawable while loading and on failure.
                if (portrait.endsWith("portrait.gif") || StringUtils.isEmpty(portrait)) {
                    ivPortrait.setImageResource(R.drawable.xiongmao);
                } else {
                    Glide.with(mActivity)
                            .load("http://img.example:8079/" + mUser.getUserHead())
                            .placeholder(R.drawable.xiongmao)
                            .error(R.drawable.xiongmao)
                            .into(ivPortrait);
                }
            }
        }
    }

    /**
     * Eight views are bound here, but only the portrait row, phone row, password row and logout
     * button have cases. Taps on the others fall into default and do nothing, and no tap does
     * anything before initData has set mUser.
     */
    @OnClick({R.id.iv_portrait, R.id.ll_user_portrait, R.id.ll_user_nickname, R.id.ll_followers, R.id.ll_stared, R.id.ll_following, R.id.ll_watched, R.id.btn_logout})
    @Override
    public void onClick(View v) {
        if (mUser != null) {
            switch (v.getId()) {
                //头像
                case R.id.ll_user_portrait:
                    showChooseItem();
                    break;
                //绑定手机号
                case R.id.ll_followers:
                    // Opens the register screen in bind mode with the current phone, so the user
                    // can bind or change it.
                    UIHelper.showRegisterActivity(mActivity, 2, "Bind", "绑定手机", userid, null, mUser.getTelephone());
                    break;
                //修改密码
                case R.id.ll_watched:
                    if (mUser != null) {
                        String phone = mUser.getTelephone();
                        // Changing the password needs a bound phone. Without one, a confirm dialog
                        // offers to open the bind flow instead.
                        if (!StringUtils.isEmpty(phone)) {

                            UIHelper.showRegisterActivity(mActivity, 2, "Find", "修改密码", userid, null, mUser.getTelephone());
                        } else {

                            DialogHelp.getConfirmDialog(mActivity, "您的账户还未绑定手机，请先进行绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    UIHelper.showRegisterActivity(mActivity, 2, "Bind", "绑定手机", userid, null, mUser.getTelephone());
                                }
                            }).show();
                        }
                    }
                    break;

                case R.id.btn_logout:
                    loginOut();
                    break;
                default:
                    break;
            }
        }
    }

    private void showChooseItem() {
        // Item 0 of photos_arrays picks from the gallery; any other item starts the camera.
        String[] ar = mActivity.getResources().getStringArray(R.array.photos_arrays);
        mDialog = DialogHelp.getSingleChoiceDialog(mActivity, "选择图片", ar, 0
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            startImagePick();
                        } else {
                            startActionCamera();
                        }
                    }
                }).show();
    }

    private void startImagePick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Request code 2 sends the picked image's Uri to the crop step in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }

    private void startActionCamera() {

        // From API 23 onward the camera permission must be granted at runtime. Request code 50
        // resumes the capture in onRequestPermissionsResult once it is granted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 50);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full photo to the file prepared by getCameraTempFile.
                // Request code 1 later crops that same file through origUri.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
                startActivityForResult(cameraIntent, 1);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
            startActivityForResult(cameraIntent, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 50:
                // An empty result array, as with an interrupted request, counts as denied and only
                // shows the message.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraTempFile());
                    startActivityForResult(cameraIntent, 1);
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), "缺少相机权限，暂时无法提供拍照,请尝试在设置中打开相机权限!", Snackbar.LENGTH_SHORT).show();

                }
            default:
                break;
        }
    }

    /**
     * Prepares the camera output file. It makes sure the portrait directory exists, then names the
     * file by the current time, as yh_tribalcamera_<millis>.jpeg, and points cropUri, origUri,
     * protraitPath and protraitFile at it. If external storage is not mounted, it shows a Snackbar
     * and returns null.
     */
    private Uri getCameraTempFile() {
        Uri tmpFile = null;
        String storageState = android.os.Environment.getExternalStorageState();
        if (storageState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Snackbar.make(tvWatched, "无法保存上传的头像，请检查SD卡是否挂载", Snackbar.LENGTH_SHORT).show();
            return null;
        }

        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        String timeStamp = "" + System.currentTimeMillis();
        String cropFileName = "yh_tribalcamera_" + timeStamp + ".jpeg";
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        cropUri = Uri.fromFile(protraitFile);

        // onActivityResult reads origUri for request 1; without this assignment the capture result
        // would be reported as a missing image.
        origUri = cropUri;

        tmpFile = cropUri;
        return tmpFile;
    }


    /**
     * Prepares the file the crop activity writes to, named yh_crop_<millis>.<ext>, and makes it
     * the new protraitFile so uploadNewPhoto sends the cropped image rather than the source. The
     * extension comes from the source image path, resolved first as a non-standard Uri and then
     * through ImageUtils.getAbsoluteImagePath. Returns null when external storage is not mounted.
     */
    private Uri getUploadTempFile(Uri uri) {
        Uri imageFilePath = null;
        String thePath = null;

        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Snackbar.make(tvWatched, "无法保存上传的头像，请检查SD卡是否挂载", Snackbar.LENGTH_SHORT).show();
            return null;
        }

        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        String timeStamp = "" + System.currentTimeMillis();

        thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);


        // 如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            thePath = ImageUtils.getAbsoluteImagePath(mActivity, uri);
        }
        String ext = FileUtils.getFileFormat(thePath);
        // If no format is found for the source path, the name becomes yh_crop_<millis>.jpeg.
        ext = StringUtils.isEmpty(ext) ? "jpeg" : ext;
        // 照片的命名，目标文件夹下，以当前时间数字串为名称，即可确保每张照片名称不相同。
        String cropFileName = "yh_crop_" + timeStamp + "." + ext;
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        cropUri = Uri.fromFile(protraitFile);

        imageFilePath = cropUri;

        return imageFilePath;
    }

    /**
     * 裁剪拍摄的照片
     */
    private void startActionCrop(Uri data) {
        // Asks a crop activity for a square 1:1 cut scaled to CROP x CROP pixels and written to
        // the file from getUploadTempFile. Its result comes back as request code 0.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUploadTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentActivity activity = mActivity;
        // Cancelled or failed results are ignored: nothing is uploaded and any temp files stay as
        // they are.
        if (resultCode == FragmentActivity.RESULT_OK) {

            switch (requestCode) {
                case 0: // 裁剪图片
                    // At this point protraitFile is the crop output set by getUploadTempFile.
                    uploadNewPhoto();
                    break;

                case 1:
                    if (origUri != null) {
                        startActionCrop(origUri);// 拍照后裁剪
                    } else {
                        Snackbar.make(tvWatched, "未获得正确的图片", Snackbar.LENGTH_SHORT).show();
                    }

                    break;
                case 2:
                    // The gallery result carries the chosen image's Uri in the returned intent.
                    startActionCrop(data.getData());// 选图后裁剪
                    break;
            }
        }


    }

    /**
     * 上传图片
     */
    private void uploadNewPhoto() {
        showWaitDialog("正在上传头像...");
        Map<String, RequestBody> photos = new HashMap<>();
        // The cropped file is sent as one multipart body part, and its name is sent again as a
        // plain-text path part.
        RequestBody photo = RequestBody.create(MediaType.parse("image/png"), protraitFile);
        // The key embeds a filename segment after the field name. When the map is sent as
        // multipart parts, the part header then names both the field file and the file's own name.
        photos.put("file\"; filename=\"" + protraitFile.getName(), photo);
        RequestBody filename = RequestBody.create(MediaType.parse("text/plain"), protraitFile.getName());
        photos.put("path", filename);

        // The request runs on the IO scheduler and its callbacks arrive on the main thread, where
        // observer updates the views.
        RetrofitSingleton.getApiService(mActivity)
                .updateHead(photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Handles the upload response; each callback hides the wait dialog shown by uploadNewPhoto.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(ivPortrait, "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result.isFlag()) {
                Snackbar.make(ivPortrait, "更新头像成功！", Snackbar.LENGTH_SHORT).show();
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The response data is untyped, so it is serialized back to JSON and parsed as a
                // User. Only the portrait field is copied into mUser.
                Gson gson = new Gson();
                String json = gson.toJson(result.getData());
                User user = gson.fromJson(json, new TypeToken<User>() {
                }.getType());
                mUser.setUserHead(user.getUserHead());
                // The user is saved first so that initData, which rereads it from AppContext,
                // shows the new portrait; the broadcast then notifies other screens.
                AppContext.getInstance().setCurrentUser(mUser);
                initData();
                Intent intent = new Intent("intent_update_userinfo");
                mActivity.sendBroadcast(intent);
            } else {
                Snackbar.make(ivPortrait, result.getMsg(), Snackbar.LENGTH_SHORT).show();
            }
        }
    };


    String retoken;

    /**
     * 退出相关
     *
     */
    private void loginOut() {
        // Clears the login in AppContext, resets the JPush alias and closes the host activity. It
        // does not wait for the alias callback, which only logs.
        AppContext.getInstance().logout();
        JPushInterface.setAlias(mActivity, "", new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                PLog.d("zh", "jPush别名清除啦");

            }
        });
        mActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced the root view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view hierarchy is gone.
        unbinder.unbind();
    }
}
