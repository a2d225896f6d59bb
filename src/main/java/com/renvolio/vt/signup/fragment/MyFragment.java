/*
 * Shows either the signed-in user's profile or a login prompt, and routes taps to account screens,
 * some of them gated by checkLogin(true). The nickname is edited through a text dialog and a save
 * request. The avatar is chosen through a camera/album picker handled by the host activity and
 * sent in uploadAvatar. Each success is written to the app's stored user info and announced on the
 * event bus. Logging out is a chain: after confirmation, the user's stored play times are uploaded
 * one at a time, then the logout request runs. Only the logout request's success clears the user
 * info and redraws the view. refreshUserInfo keeps the two layouts and the host's bottom bar
 * matched to the login state.
 */
package com.renvolio.vt.signup.fragment;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.cn.belnotix.baselib.util.ToastUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.cn.belnotix.baselib.view.DialogHelper;
import com.cn.belnotix.baselib.view.dialog.ListDialog;
import com.cn.belnotix.baselib.view.dialog.ListDialogListener;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;
import com.cn.belnotix.baselib.view.shape_imgview.CustomShapeImageView;
import com.renvolio.vt.signup.BaseFragment;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.activity.AboutUsActivity;
import com.renvolio.vt.signup.activity.ActivatedCourseActivity;
import com.renvolio.vt.signup.activity.ChangePhoneStepOne;
import com.renvolio.vt.signup.activity.CollectionActivity;
import com.renvolio.vt.signup.activity.ExchangeActivity;
import com.renvolio.vt.signup.activity.HistoryActivity;
import com.renvolio.vt.signup.activity.LoginActivity;
import com.renvolio.vt.signup.activity.MainActivity;
import com.renvolio.vt.signup.activity.ModifyPwdActivity;
import com.renvolio.vt.signup.activity.SettingActivity;
import com.renvolio.vt.signup.activity.WebActivity;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.PlayTimeInfo;
import com.renvolio.vt.signup.util.PrefsStore;

import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    private CustomShapeImageView avatarView;
    private Button loginButton;
    private TextView nicknameText;
    private RelativeLayout historyLayout;
    private RelativeLayout exchangeLayout;
    private RelativeLayout courseLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout aboutUsLayout;
    /**
     * refreshUserInfo makes exactly one of these two views visible and hides the other.
     */
    private View loggedOutView;
    private View loggedInView;
    private TextView mobileText;
    private TextView logoutButton;
    /**
     * Created in initViews, so avatar images can only be loaded after setup has run.
     */
    private ImageLoader avatarLoader;
    private View nicknameLayout;
    private View modifyPwdLayout;
    private View changePhoneView;
    /*图片选取弹窗*/
    private ListDialog pickerDialog;
    private View agreementView;

    @Override
    protected int getLayoutId() {
        return R.layout.f_my;
    }

    @Override
    protected void setListeners() {
        loginButton.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        changePhoneView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        agreementView.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        avatarView = findView(R.id.avatarView);
        loginButton = findView(R.id.loginButton);
        nicknameText = findView(R.id.nicknameText);
        historyLayout = findView(R.id.historyLayout);
        exchangeLayout = findView(R.id.exchangeLayout);
        courseLayout = findView(R.id.courseLayout);
        collectionLayout = findView(R.id.collectionLayout);
        settingLayout = findView(R.id.settingLayout);
        aboutUsLayout = findView(R.id.aboutUsLayout);
        loggedOutView = findView(R.id.loggedOutView);
        loggedInView = findView(R.id.loggedInView);
        mobileText = findView(R.id.mobileText);
        logoutButton = findView(R.id.logoutButton);
        nicknameLayout = findView(R.id.nicknameLayout);
        modifyPwdLayout = findView(R.id.modifyPwdLayout);
        changePhoneView = findView(R.id.changePhoneView);
        agreementView = findView(R.id.agreementView);
    }

    @Override
    protected void initViews() {
        // Pairs with the unregister in onDestroy; onCommonEvent only fires between the two calls.
        EventBus.getDefault().register(this);
        setTitleRes(R.string.my);
        // Underlines the logout text, and anti-aliasing is set on the same paint used to draw it.
        logoutButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        logoutButton.getPaint().setAntiAlias(true);
        avatarLoader = new ImageLoader(this);
        // First draw of the login-dependent views; later redraws come from onStart, onUserVisible
        // and a successful logout.
        refreshUserInfo();
    }

    @Override
    protected void loadData(boolean isRefresh) {
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Skipped until content has loaded; before that, initViews draws the first state.
        if (isContentLoaded()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreementView:
                // Opens the agreement page in the web screen, passing its address as the string
                // extra.
                startActivityWithStringFrom("https://docs.example/ws/files/agreements/UserAgreements.html",getActivity(), WebActivity.class);
                break;
            case R.id.exchangeLayout:
                // This case and the history, course, collection and setting cases need
                // checkLogin(true) to pass. About-us, login, avatar, nickname, password, phone and
                // agreement taps open without that check.
                if (checkLogin(true)) {
                    openActivity(ExchangeActivity.class);
                }
                break;
            case R.id.avatarView:
                showAvatarDialog();
                break;
            case R.id.loginButton:
                openActivity(LoginActivity.class);
                break;
            case R.id.historyLayout:
                if (checkLogin(true)) {
                    openActivity(HistoryActivity.class);
                }
                break;
            case R.id.courseLayout:
                if (checkLogin(true)) {
                    openActivity(ActivatedCourseActivity.class);
                }
                break;
            case R.id.collectionLayout:
                if (checkLogin(true)) {
                    openActivity(CollectionActivity.class);
                }
                break;
            case R.id.settingLayout:
                if (checkLogin(true)) {
                    openActivity(SettingActivity.class);
                }
                break;
            case R.id.aboutUsLayout:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.logoutButton:
                ToastUtil.showShortToast("退出");
                DialogHelper dialog = new DialogHelper(getActivity());
                dialog.setTitle("退出");
                dialog.setMessage("确认退出登录？");
                dialog.setSureAndCancelButtons(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading is shown and the button disabled before the chain starts. Every
                        // end of the chain, success or failure, hides loading and enables the
                        // button again.
                        showLoading();
                        logoutButton.setEnabled(false);
                        uploadPlayTimeAndLogout();
                    }
                });
                dialog.show();
                break;
            case R.id.nicknameLayout:
                showEditNicknameDialog();
                break;
            case R.id.modifyPwdLayout:
                openActivity(ModifyPwdActivity.class);
                break;
            case R.id.changePhoneView:
                openActivity(ChangePhoneStepOne.class);
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void onCommonEvent(EventMessage message) {
        switch (message.getCode()) {
            case 1001:
                // Code 1001 only rewrites the mobile number from the app's user info; nickname and
                // avatar are not read again here.
                mobileText.setText(MyApp.getInstance().getUserInfo().getMobile());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same guard as onUserVisible, so each later start of the fragment redraws the login
        // state.
        if (isContentLoaded()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /*头像来源选择弹窗*/
    protected void showAvatarDialog() {
        // The dialog is built on the first tap and reused on later taps.
        if (pickerDialog == null) {
            List<DropDownItem> pickerItems = new ArrayList<>();
            // Each item carries its string resource id as its value; onItemSelected parses that
            // value back to an int and compares it with the same ids.
            pickerItems.add(new DropDownItem(getString(R.string.camera), R.string.camera));
            pickerItems.add(new DropDownItem(getString(R.string.album), R.string.album));
            pickerDialog = new ListDialog(getActivity(), pickerItems, new ListDialogListener() {
                @Override
                public void onItemSelected(int index, DropDownItem item) {
                    int itemId = Integer.parseInt(item.getValue());
                    switch (itemId) {
                        case R.string.camera:
                            ((MainActivity) getActivity()).capturePhoto();
                            break;
                        case R.string.album:
                            ((MainActivity) getActivity()).pickPhotoFromAlbum();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // Shown over the host's base layout, which again needs the host to be MainActivity.
        pickerDialog.show(((MainActivity) getActivity()).getBaseLayout());
    }

    public void uploadPlayTimeAndLogout() {
        // A user who is not logged in skips the upload and goes straight to the logout request.
        if (checkLogin(false)) {
            List<PlayTimeInfo> list = createPlayTimeStore().getPlayTimes();
            // One stored entry is uploaded per pass, and each success re-enters this method;
            // logout runs only once a re-entry finds the list empty.
            if (ValidateUtil.isNotEmpty(list)) {
                uploadPlayTime(list.get(0).getId(), list.get(0).getPlayTime());
            } else {
                logout();
            }
        } else {
            logout();
        }
    }

    private void updateNickname(final String nickname) {
        // Loading stays up until either callback hides it.
        showLoading();
        requestData(getApi().saveNickname(nickname), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                nicknameText.setText(nickname);
                // The in-memory user info is changed first and then saved, so the stored copy
                // matches the text shown; event 1003 carries the new nickname to other
                // subscribers.
                MyApp.getInstance().getUserInfo().setNikeName(nickname);
                MyApp.getInstance().saveUserInfo(MyApp.getInstance().getUserInfo());
                EventBus.getDefault().post(new EventMessage(nickname,1003));
                hideLoading();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
            }
        });
    }

    public void uploadAvatar(TResult result) {
        showLoading();
        // The picked image's original path is sent as a multipart part named file.
        requestData(getApi().saveAvatar(FileUtil.createFilePart("file", result.getImage().getOriginalPath())), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                hideLoading();
                // The response string becomes the new avatar value. It is saved with the user info
                // and loaded into the view before event 1002 is posted.
                MyApp.getInstance().getUserInfo().setAvatar(info);
                MyApp.getInstance().saveUserInfo(MyApp.getInstance().getUserInfo());
                avatarLoader.load(avatarView, MyApp.getInstance().getUserInfo().getAvatar());
                EventBus.getDefault().post(new EventMessage(1002));
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
            }
        });
    }

    private void showEditNicknameDialog() {
        DialogHelper dialog = new DialogHelper(getActivity());
        dialog.setTitle("修改姓名");
        final EditText input = new EditText(getActivity());
        // Prefilled with the current nickname, on a single line, with the cursor placed after the
        // last character.
        input.setText(MyApp.getInstance().getUserInfo().getNickname());
        input.setSingleLine();
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        input.setSelection(input.getText().length());
        input.setTextColor(getResources().getColor(R.color.black1));
        dialog.setView(input);
        dialog.setSureAndCancelButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nickname = input.getText().toString().trim();
                // The trimmed text must not be blank. Three spaces, for example, trim to an empty
                // string, which only shows a toast and sends no request.
                if (ValidateUtil.isNotBlank(nickname)) {
                    updateNickname(nickname);
                } else {
                    ToastUtil.showToastRes(R.string.prompt_nickname_not_empty);
                }
            }
        });
        dialog.show();
    }

    private void refreshUserInfo() {
        // Either branch ends with MainActivity updating its bottom bar, so this method also needs
        // MainActivity as the host.
        if (checkLogin(false)) {
            loggedOutView.setVisibility(View.GONE);
            loggedInView.setVisibility(View.VISIBLE);
            mobileText.setText(getUserInfo().getMobile());
            nicknameText.setText(getUserInfo().getNickname());
            avatarLoader.load(avatarView, getUserInfo().getAvatar());
        } else {
            loggedInView.setVisibility(View.GONE);
            loggedOutView.setVisibility(View.VISIBLE);
        }
        ((MainActivity) getActivity()).updateBottomBar();
    }

    private PrefsStore createPlayTimeStore() {
        // Each store is named after the user's key id, so one account's play times are kept apart
        // from another's; for example, key id 42 gives play_time42. A new store object is built on
        // every call.
        return new PrefsStore("play_time" + MyApp.getInstance().getUserInfo().getKeyId());
    }

    private void uploadPlayTime(final String courseCode, long playTime) {
        // Integer division by 1000 drops the remainder; for example, 65999 is sent as 65.
        requestData(getApi().addPlayTime(courseCode,playTime / 1000), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                // The entry's id is its store key, so removing it before re-entering makes the
                // next pass take the following entry.
                createPlayTimeStore().removeKey(courseCode);
                uploadPlayTimeAndLogout();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed upload stops the chain. The remaining entries stay stored and logout
                // does not run, so the user can tap logout again.
                logoutButton.setEnabled(true);
                hideLoading();
                ToastUtil.showShortToast("退出失败，请重试！");
            }
        });
    }

    private void logout() {
        requestData(getApi().logout(), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                logoutButton.setEnabled(true);
                hideLoading();
                // User info is cleared before refreshUserInfo runs, so the redraw reads the
                // cleared state; event 1005 is posted for other subscribers.
                MyApp.getInstance().saveUserInfo(null);
                EventBus.getDefault().post(new EventMessage(1005));
                refreshUserInfo();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the stored user info is kept; only the loading state and the button
                // are restored.
                hideLoading();
                logoutButton.setEnabled(true);
            }
        });
    }
}
