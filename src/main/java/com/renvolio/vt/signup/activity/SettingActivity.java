/*
 * Shows the signed-in user's avatar, nickname and mobile number from the app's stored user info,
 * and lets the user change them, change the password or log out. Avatar changes start from a
 * take/choose photo action sheet; the base photo activity then calls onPhotoReady, which uploads
 * the image, saves the updated user info and posts an event. Logging out first sends the locally
 * stored play times one entry at a time through repeated syncPlayTime calls. Once none remain it
 * calls the logout API, clears the user info and posts event 1005. The activity registers with
 * EventBus in initView and unregisters in onDestroy, and it refreshes the mobile number when event
 * 1001 arrives.
 */
package com.renvolio.vt.signup.activity;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.renvolio.vt.signup.util.TextViewUtil;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.cn.belnotix.baselib.view.DialogHelper;
import com.cn.belnotix.baselib.view.dialog.ListDialog;
import com.cn.belnotix.baselib.view.dialog.ListDialogListener;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.PlayTimeInfo;
import com.renvolio.vt.signup.util.PrefsStore;

import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置页
 */
public class SettingActivity extends BasePhotoActivity implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nicknameView;
    private TextView mobileView;
    private Button logoutButton;
    /**
     * Created in initView and reused after an upload to show the new avatar.
     */
    private ImageLoader avatarLoader;
    /**
     * Built on the first avatar tap and kept, so later taps show the same dialog.
     */
    private ListDialog actionSheet;

    @Override
    protected void initView() {
        showBackButton();
        setTitleRes(R.string.title_activity_setting);
        avatarLoader = new ImageLoader(this);
        avatarLoader.load(avatarView, MyApp.getInstance().getUserInfo().getAvatar(),
                R.drawable.default_avatar);
        mobileView.setText(MyApp.getInstance().getUserInfo().getMobile());
        TextViewUtil.setTextIfNotNull(nicknameView,
                MyApp.getInstance().getUserInfo().getNickname());
        // 注册EventBus
        EventBus.getDefault().register(this);
        // The logout button is shown only when checkLogin(false) returns true.
        logoutButton.setVisibility(checkLogin(false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setListeners() {
        avatarView.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        avatarView = findViewById(R.id.iv_avatar);
        nicknameView = findViewById(R.id.tv_nickname);
        mobileView = findViewById(R.id.tv_mobile);
        logoutButton = findViewById(R.id.btn_logout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar: {
                showAvatarActionSheet();
                break;
            }
            case R.id.layout_nickname: {
                showNicknameDialog();
                break;
            }
            case R.id.layout_mobile: {
                startPage(ChangePhoneStepOne.class);
                break;
            }
            case R.id.btn_logout: {
                // Loading is shown and the button disabled here. Every path out of the sync chain
                // either finishes the activity or dismisses loading and enables the button again.
                showLoading();
                logoutButton.setEnabled(false);
                syncPlayTime();
                break;
            }
            case R.id.layout_password: {
                startPage(ModifyPwdActivity.class);
                break;
            }
            default:
                break;
        }
    }

    @Subscribe
    public void onCommonEvent(EventMessage msg) {
        switch (msg.getCode()) {
            // Only code 1001 is handled; the mobile number is re-read from MyApp rather than taken
            // from the message.
            case 1001: {
                mobileView.setText(MyApp.getInstance().getUserInfo().getMobile());
                break;
            }
            default:
                break;
        }
    }

    protected void showAvatarActionSheet() {
        if (actionSheet == null) {
            List<DropDownItem> items = new ArrayList<>();
            // The second argument is read back through item.getValue() and parsed as an int below,
            // so it must be the same resource id the switch compares against.
            items.add(new DropDownItem(
                    getString(R.string.action_take_photo), R.string.action_take_photo));
            items.add(new DropDownItem(getString(R.string.action_choose_photo),
                    R.string.action_choose_photo));

            actionSheet = new ListDialog(this, items, new ListDialogListener() {
                @Override
                public void onItemSelected(int index, DropDownItem item) {
                    int itemId = Integer.parseInt(item.getValue());
                    switch (itemId) {
                        case R.string.action_take_photo:
                            capturePhoto();
                            break;
                        case R.string.action_choose_photo:
                            pickPhotoFromAlbum();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        actionSheet.show(getBaseLayout());
    }

    @Override
    public void onPhotoReady(TResult result) {
        showLoading();
        // Uploads the image's original path as a multipart part named "file". The response body is
        // stored as the user's new avatar.
        requestData(
                getApi().saveAvatar(FileUtil.createFilePart(
                        "file", result.getImage().getOriginalPath())),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        dismissLoading();
                        MyApp.getInstance().getUserInfo().setAvatar(result);
                        // The updated user info is passed back to saveUserInfo after changing the
                        // avatar. Event 1002 is then posted to notify other screens of the new
                        // avatar.
                        MyApp.getInstance().saveUserInfo(
                                MyApp.getInstance().getUserInfo());
                        avatarLoader.load(avatarView,
                                MyApp.getInstance().getUserInfo().getAvatar());
                        EventBus.getDefault().post(
                                new EventMessage(1002));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                    }
                });
    }

    private PrefsStore getPlayTimeStore() {
        // A new store is made on each call, named after the current user's key id, so each user's
        // play times are kept apart.
        return new PrefsStore("play_time" + MyApp.getInstance().getUserInfo().getKeyId());
    }

    /**
     * With no login, or no stored play times, this goes straight to logout. With three stored
     * entries, three addPlayTime requests run in turn, each success removing its entry, and the
     * fourth call finds the list empty and logs out.
     */
    public void syncPlayTime() {
        if (checkLogin(false)) {
            List<PlayTimeInfo> list = getPlayTimeStore().getPlayTimes();
            if (ValidateUtil.isNotEmpty(list)) {
                // One entry per pass: each success removes it and calls syncPlayTime again.
                PlayTimeInfo play = list.get(0);
                reportPlayTime(play.getId(), play.getPlayTime());
            } else {
                logout();
            }
        } else {
            logout();
        }
    }

    private void reportPlayTime(final String id, long playTime) {
        // Integer division by 1000 drops the remainder, so a stored 90500 is sent as 90.
        requestData(getApi().addPlayTime(id, playTime / 1000),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        getPlayTimeStore().removeKey(id);
                        syncPlayTime();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failure ends the chain with the remaining entries still stored, so the
                        // next logout attempt sends them again starting from the first.
                        logoutButton.setEnabled(true);
                        dismissLoading();
                        ToastUtil.showShortToast("退出失败，请重试！");
                    }
                });
    }

    private void logout() {
        requestData(getApi().logout(), new ResponseCallback() {
            @Override
            public void onSuccessData(String result) {
                dismissLoading();
                // Saving null clears the stored user before event 1005 is posted and the screen
                // closes.
                MyApp.getInstance().saveUserInfo(null);
                EventBus.getDefault().post(new EventMessage(1005));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoading();
                logoutButton.setEnabled(true);
            }
        });
    }

    /**
     * The dialog's field is filled with the current nickname and the cursor placed at its end. A
     * name that is empty after trimming shows an error and sends no request.
     */
    private void showNicknameDialog() {
        DialogHelper dialog = new DialogHelper(this);
        dialog.setTitle("修改姓名");

        final EditText nicknameEdit = new EditText(this);
        nicknameEdit.setText(MyApp.getInstance().getUserInfo().getNickname());
        nicknameEdit.setSingleLine();
        nicknameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimension(R.dimen.textSize));
        nicknameEdit.setSelection(nicknameEdit.getText().length());
        nicknameEdit.setTextColor(getResources().getColor(
                R.color.textColorPrimary));
        dialog.setView(nicknameEdit);

        dialog.setSureAndCancelButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                final String nickname = nicknameEdit.getText().toString()
                        .trim();
                if (ValidateUtil.isNotEmpty(nickname)) {
                    updateNickname(nickname);
                } else {
                    ToastUtil.showToastRes(R.string.error_form_empty);
                }
            }
        });
        dialog.show();
    }

    private void updateNickname(final String nickname) {
        showLoading();
        requestData(getApi().saveNickname(nickname),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        // The view and the stored user info change only after the server accepts
                        // the name. Event 1003 carries the new nickname.
                        nicknameView.setText(nickname);
                        MyApp.getInstance().getUserInfo().setNikeName(nickname);
                        MyApp.getInstance().saveUserInfo(MyApp.getInstance().getUserInfo());
                        EventBus.getDefault().post(
                                new EventMessage(nickname, 1003));
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissLoading();
                    }
                });
    }

}
