/*
 * Base screen that wraps each subclass layout in a shared frame holding a toolbar, a content area
 * and empty, network-error and login views. onCreate sets that frame, binds its views and then
 * posts the inflation of getLayoutId into the content area, so initView, initData and later
 * onContentReady run only after onCreate returns. Showing any one of content, empty, error or
 * login through the show methods hides the other three, and each of these methods also dismisses
 * the loading dialog. Requests made with requestData are tagged with the page name and cancelled
 * in onDestroy, and activity and permission results are passed on to an optional PermissionHelper.
 */
package com.cn.belnotix.baselib;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.belnotix.baselib.network.HttpClientManager;
import com.cn.belnotix.baselib.network.RequestCallback;
import com.cn.belnotix.baselib.permission.PermissionHelper;
import com.cn.belnotix.baselib.view.DialogHelper;

import java.io.Serializable;

/**
 * @description: 基类activity
 */
public abstract class CNBaseActivity extends AppCompatActivity
{
    /**
     * Set once the content area has been laid out with a nonzero width, right after
     * onContentReady.
     */
    private boolean         contentLoaded;
    private View            toolbarLayout;
    private Toolbar         toolbar;
    private TextView        titleView;
    private TextView        titleLeftView;
    private ImageButton     leftButton;
    private FrameLayout     contentLayout;
    /**
     * Null until the posted inflation runs, and stays null when getLayoutId returns 0.
     */
    public  View            contentView;
    private View            netErrorView;
    private View            emptyView;
    private View            loginView;
    private View            baseLayout;
    private DialogHelper    loadingDialog;
    /**
     * Receives every activity and permission result this screen gets; only the most recently set
     * helper is kept.
     */
    private PermissionHelper resultCallback;

    /**
     * Layout inflated into the content area; returning 0 skips inflation and with it initView,
     * initData and onContentReady.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Called once, on the first global layout in which the content area has a nonzero width, so
     * view sizes are known here.
     */
    protected abstract void onContentReady();

    /**
     * Run by the left button set up in setBackIcon, just before the activity finishes.
     */
    public void onBackClick()
    {

    }

    /**
     * Tapping the network-error view calls this with false.
     */
    protected abstract void setLoading(boolean isLoading);

    /**
     * Read once in onCreate to show or hide the toolbar.
     */
    public boolean isToolbarVisible()
    {
        return true;
    }

    private void inflateContent(int layoutId)
    {
        // With no layout, none of the subclass hooks below ever run.
        if (layoutId == 0) {
            return;
        }

        // Inflated without a parent, so layout_ attributes on the layout's root are ignored.
        contentView = LayoutInflater.from(this).inflate(layoutId, null);
        contentLayout.addView(contentView);
        // initView runs before initData, so data setup can use the views it binds.
        initView();
        initData();
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Early layout passes can report zero width; the listener waits for a real size
                // and removes itself so onContentReady fires only once.
                if (contentLayout.getWidth() > 0) {
                    contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    onContentReady();
                    contentLoaded = true;
                }
            }
        });
    }

    private void initViews()
    {
        // All views come from R.layout.activity_base; a layout missing any of these ids throws a
        // NullPointerException here.
        toolbarLayout = findViewById(ViewIds.includeToolbar);
        toolbar = toolbarLayout.findViewById(ViewIds.toolBar);
        View cutLine = toolbarLayout.findViewById(ViewIds.titleCutLine);
        leftButton = toolbarLayout.findViewById(ViewIds.imgLeft);
        ImageButton rightButton = toolbarLayout.findViewById(ViewIds.imgRight);
        titleView = toolbarLayout.findViewById(ViewIds.txtTitle);
        TextView titleRightView = toolbarLayout.findViewById(ViewIds.txtTitleRight);
        titleLeftView = toolbarLayout.findViewById(ViewIds.txtTitleLeft);
        contentLayout = findViewById(ViewIds.fltContent);
        baseLayout = findViewById(ViewIds.rltBase);
        netErrorView = findViewById(ViewIds.viewNetError);
        // Tapping the error view hides it and lets the subclass react through setLoading(false);
        // it does not show the content again.
        netErrorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showNetError(false);
                setLoading(false);
            }
        });
        emptyView = findViewById(ViewIds.viewEmpty);
        loginView = findViewById(ViewIds.viewLogin);
        View btnLogin = loginView.findViewById(ViewIds.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onLoginClick();
            }
        });

    }

    /**
     * 登录按钮点击的回调
     */
    protected void onLoginClick()
    {

    }

    /**
     * 设置状态栏颜色
     * @param colorRes
     */
    public void setStatusBarColorRes(int colorRes){
        // Status bar colouring needs API 21, so earlier versions skip it. An unknown colour id
        // makes getColor throw, which is caught and printed so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // setStatusBarColor only takes effect while the window draws the system bar
                // backgrounds.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(getResources().getColor(colorRes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTitleRes(int titleId)
    {
        setTitle(getString(titleId));
    }

    /**
     * Overloads Activity.setTitle; a String argument picks this version, which writes to the
     * toolbar's own title view.
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    /**
     * Shows the icon and makes the left button call onBackClick and then close this screen.
     */
    public void setBackIcon(int iconId)
    {
        showLeftIcon(iconId);
        leftButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackClick();
                finish();
            }
        });
    }

    /**
     * Each of the four show methods dismisses loading first; true hides the other three views,
     * while false hides only its own view and calls nothing else, so the calls between them go one
     * level deep and stop.
     */
    public void showEmpty(boolean show)
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            setContentVisible(false);
            showNetError(false);
            showLogin(false);
        } else {
            // Hiding the empty view does not bring the content back; setContentVisible(true) does
            // that.
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showLogin(boolean show)
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (show) {
            loginView.setVisibility(View.VISIBLE);
            setContentVisible(false);
            showNetError(false);
            showEmpty(false);
        } else {
            loginView.setVisibility(View.GONE);
        }
    }

    public void showNetError(boolean show)
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (show) {
            netErrorView.setVisibility(View.VISIBLE);
            setContentVisible(false);
            showEmpty(false);
            showLogin(false);
        } else {
            netErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: after showNetError(true), setContentVisible(true) shows the content area and hides
     * the error, empty and login views.
     */
    public void setContentVisible(boolean show)
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (show) {
            contentLayout.setVisibility(View.VISIBLE);
            showNetError(false);
            showEmpty(false);
            showLogin(false);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Also makes the button visible but gives it no click action; setBackIcon adds one.
     */
    public void showLeftIcon(int iconId)
    {
        leftButton.setImageResource(iconId);
        setLeftVisible(true);
    }

    public void setLeftVisible(boolean isVisible)
    {
        if (isVisible) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setLeftTitle(String str)
    {
        titleLeftView.setText(str);
        setLeftTitleVisible(true);
    }

    public void setLeftTitleRes(int strId)
    {
        setLeftTitle(getString(strId));
    }

    public void setLeftTitleVisible(boolean isVisible)
    {
        if (isVisible) {
            titleLeftView.setVisibility(View.VISIBLE);
        } else {
            titleLeftView.setVisibility(View.GONE);
        }
    }

    public TextView getLeftTitleView()
    {
        return titleLeftView;
    }

    /**
     * Extras are copied only when a bundle is given. With isFinish true this screen finishes right
     * after starting the next one.
     */
    public void startPageWithBundle(Class<?> clazz, Bundle bundle, boolean isFinish)
    {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    public void startPage(Class<?> clazz)
    {
        startPageWithBundle(clazz, null, false);
    }

    public void startPageFinish(Class<?> clazz, boolean isFinish)
    {
        startPageWithBundle(clazz, null, isFinish);
    }

    /**
     * The extra key is the target class's simple name, which is the key getExtraString reads
     * there: startActivityWithString("42", DetailActivity.class) stores the value under
     * "DetailActivity", and that page's getExtraString() returns "42".
     */
    public void startActivityWithString(String data, Class clz)
    {
        Intent intent = new Intent(this, clz);
        intent.putExtra(clz.getSimpleName(), data);
        startActivity(intent);
    }

    /**
     * Uses the same key rule as startActivityWithString; the target reads the value with
     * getSerializableExtra under its own simple name.
     */
    public void startActivityWithSerializable(Serializable obj, Class clz)
    {
        Intent intent = new Intent(this, clz);
        intent.putExtra(clz.getSimpleName(), obj);
        startActivity(intent);
    }

    /**
     * Returns null when the intent carries no string under this class's simple name.
     */
    public String getExtraString()
    {
        return getIntent().getStringExtra(getPageName());
    }

    public CNBaseActivity getSelf()
    {
        return this;
    }

    /**
     * Milliseconds onCreate waits before inflating the content; 0 still defers it to a later
     * message on the main thread.
     */
    protected long getDelay()
    {
        return 0;
    }

    /**
     * Serves both as the intent extra key and as the tag for this screen's requests, so every
     * instance of one class shares it.
     */
    public String getPageName()
    {
        return getClass().getSimpleName();
    }

    public ImageButton getLeftButton()
    {
        return leftButton;
    }

    public View getBaseLayout()
    {
        return baseLayout;
    }

    /**
     * 界面销毁的时候调用
     */
    public void cancelPageRequests(String pageName)
    {
        // With no tag there is nothing to cancel.
        if (pageName == null) {
            return;
        }
        HttpClientManager.getInstance().cancelRequests(pageName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        CNApp.getInstance().addActivity(this);
        // initViews needs this base layout, because every view it looks up lives in it.
        setContentView(R.layout.activity_base);
        initViews();
        if (isToolbarVisible()) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Posted on the content area, so inflation and initView happen after onCreate returns, and
        // onStart and onResume may run first; code there cannot assume contentView exists.
        contentLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                inflateContent(getLayoutId());
            }
        }, getDelay());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
    }

    @Override
    protected void onDestroy()
    {
        // Cancels requests tagged with this page name and drops the activity from CNApp's stack.
        super.onDestroy();
        cancelPageRequests(getPageName());
        CNApp.getInstance().removeActivity(this);
    }

    public void showLoading()
    {
        // One dialog is made per screen and reused, forced non-cancelable, and not shown again
        // while it is already showing.
        if (loadingDialog == null) {
            loadingDialog = new DialogHelper(this, false);
        }
        loadingDialog.setCancelable(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    public void dismissLoading()
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 请求异步接口的方法
     *
     * @param request
     * @param callback
     */
    public void requestData(io.reactivex.Observable request, RequestCallback callback)
    {
        // The page name is the tag that lets cancelPageRequests cancel these requests in onDestroy.
        HttpClientManager.getInstance().request(request, getPageName(), callback);
    }

    /**
     * Holds one helper at a time; a later call replaces it, and null stops the forwarding.
     */
    public void setResultCallback(PermissionHelper resultCallback)
    {
        this.resultCallback = resultCallback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Base handling runs first, then the helper, if one is set, sees the same result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCallback != null) {
            resultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (resultCallback != null) {
            resultCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
