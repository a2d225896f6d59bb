/*
 * Fragment version of the base screen: onCreateView inflates the shared frame with toolbar,
 * content area and empty, network-error and login views, inflates the subclass layout into it at
 * once, and calls initView and initData before returning. A layout listener then waits for the
 * first pass with nonzero width, calls onContentReady, marks the content loaded and, if the page
 * is visible, calls onUserVisible. From then on setUserVisibleHint turns each hint change into
 * onUserVisible or onUserInvisible. Requests made with requestData are tagged with the page name
 * and cancelled in onDestroyView.
 */
package com.cn.belnotix.baselib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cn.belnotix.baselib.network.HttpClientManager;
import com.cn.belnotix.baselib.network.RequestCallback;
import com.cn.belnotix.baselib.view.DialogHelper;

/**
 * @description: 基类fragment
 */
public abstract class CNBaseFragment extends Fragment
{
    /**
     * fragment的根布局
     */
    private View            rootView;

    /**
     * toolbar
     */
    private Toolbar         toolbar;
    private View            toolbarLayout;

    /**
     * toolBar上的title
     */
    private TextView        titleView;

    /**
     * 内容区域的布局
     */
    private FrameLayout     contentLayout;
    /**
     * 网络错误的界面
     */
    private View            netErrorView;
    /**
     * 空的界面
     */
    private View            emptyView;

    /**
     * 内容的view
     */
    private View            contentView;

    /**
     * Gates the visibility callbacks in setUserVisibleHint.
     */
    private boolean contentLoaded = false;
    private DialogHelper loadingDialog;
    /**
     * Assigned in onCreateView; the page-start methods use it, so they need the view to have been
     * created.
     */
    private AppCompatActivity activity;
    private View loginView;

    /**
     * Read in onCreateView each time the view is built.
     */
    public boolean isToolbarVisible()
    {
        return true;
    }

    /**
     * 是否开启懒加载
     * @return
     */
    public boolean isLazyLoad(){
        return false;
    }

    /**
     * 当fragment可见的时候调用
     */
    public void onUserVisible(){

    }

    /**
     * 当fragment不可见的时候调用
     */
    public void onUserInvisible(){

    }

    /**
     * Tapping the network-error view calls this with false.
     */
    protected abstract void setLoading(boolean isLoading);

    /**
     * Inflated synchronously in onCreateView; 0 leaves the content area empty, but initView and
     * initData still run.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The hint is always stored; before the first measured layout onUserVisible and
     * onUserInvisible wait, and a page that is visible then hears onUserVisible at that layout.
     */
    @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(contentLoaded){
            if (getUserVisibleHint()) {
                //此处可进行懒加载
                onUserVisible();
            } else {
                //不可见，可以结束加载资源，节省开销...
                onUserInvisible();
            }
        }
    }

    /**
     * Returns the content area itself when there is no layout, otherwise the inflated view;
     * onCreateView ignores the result.
     */
    private View inflateContent(int layoutId)
    {
        if (layoutId == 0) {
            return contentLayout;
        }

        // Inflated without a parent, so layout_ attributes on the layout's root are dropped.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        contentLayout.addView(contentView);
        return contentView;
    }

    private void initViews()
    {
        toolbarLayout = rootView.findViewById(ViewIds.includeToolbar);
        toolbar = toolbarLayout.findViewById(ViewIds.toolBar);
        View cutLine = toolbarLayout.findViewById(ViewIds.titleCutLine);
        ImageButton leftButton = toolbarLayout.findViewById(ViewIds.imgLeft);
        ImageButton rightButton = toolbarLayout.findViewById(ViewIds.imgRight);
        titleView = toolbarLayout.findViewById(ViewIds.txtTitle);
        TextView titleRightView = toolbarLayout.findViewById(ViewIds.txtTitleRight);
        TextView titleLeftView = toolbarLayout.findViewById(ViewIds.txtTitleLeft);
        contentLayout = rootView.findViewById(ViewIds.fltContent);
        View baseLayout = rootView.findViewById(ViewIds.rltBase);
        netErrorView = rootView.findViewById(ViewIds.viewNetError);
        // Tapping the error view only calls setLoading(false); unlike in the activity, the error
        // view stays until the subclass hides it.
        netErrorView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                setLoading(false);
            }
        });
        emptyView = rootView.findViewById(ViewIds.viewEmpty);
        // findView does the same lookup in rootView.
        loginView = findView(ViewIds.viewLogin);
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

    public void setTitleRes(int titleId)
    {
        setTitle(getString(titleId));
    }

    /**
     * Fragment has no setTitle, so this only writes to the toolbar's title view.
     */
    public void setTitle(String title)
    {
        titleView.setText(title);
    }

    /**
     * Same rules as in the activity: dismiss loading, then true hides the other three views and
     * false hides only this one.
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
            emptyView.setVisibility(View.GONE);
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

    /**
     * Example: setContentVisible(true) after showEmpty(true) shows the content and hides the
     * empty, error and login views.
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
     * Uses the host saved in onCreateView; with isFinish true the whole host activity finishes,
     * not just this fragment.
     */
    public void startPageWithBundle(Class<?> clazz, Bundle bundle, boolean isFinish)
    {
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (isFinish) {
            activity.finish();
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
     * Uses getActivity(), so it works only while attached; the key is the target's simple name,
     * which CNBaseActivity.getExtraString reads.
     */
    public void startActivityWithString(String data, Class clz)
    {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(clz.getSimpleName(), data);
        startActivity(intent);
    }

    /**
     * Starts from the given activity rather than through this fragment.
     */
    public void startActivityWithStringFrom(String data, Activity from, Class clz)
    {
        Intent intent = new Intent(from, clz);
        intent.putExtra(clz.getSimpleName(), data);
        from.startActivity(intent);
    }

    /**
     * Request tag; fragments of the same class share it.
     */
    public String getPageName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast assumes an AppCompatActivity host; any other host throws ClassCastException.
        activity = (AppCompatActivity) getActivity();
        // A fresh frame is made each time the view is created, inflated without a container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_base, null);
        initViews();
        if (isToolbarVisible()) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // Unlike the activity, content is inflated at once, so initView can find its views.
        inflateContent(getLayoutId());
        initView();
        initData();
        // contentLoaded turns true only after the first layout pass with nonzero width; until then
        // setUserVisibleHint only stores the hint.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (contentLayout.getWidth() > 0) {
                    contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    onContentReady();
                    contentLoaded = true;
                    // Covers a page made visible before its first layout, when setUserVisibleHint
                    // skipped the callback.
                    if (getUserVisibleHint()) {
                        onUserVisible();
                    }
                }
            }
        });
        return rootView;
    }

    protected abstract void onContentReady();

    /**
     * Lets subclasses check whether onContentReady has already run.
     */
    public boolean isContentLoaded()
    {
        return contentLoaded;
    }

    protected abstract void initData();

    /**
     * 界面销毁的时候调用
     */
    public void cancelPageRequests(String pageName)
    {
        if (pageName == null) {
            return;
        }
        HttpClientManager.getInstance().cancelRequests(pageName);
    }

    public <T extends View> T findView(int id)
    {
        // Unchecked cast: the type comes from the caller's assignment, and a wrong type throws
        // ClassCastException there.
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView()
    {
        // Requests are cancelled when the view goes rather than the fragment, so a fragment whose
        // view is rebuilt loses requests started earlier.
        super.onDestroyView();
        cancelPageRequests(getPageName());
    }

    /**
     * 请求异步接口的方法
     *
     * @param request
     * @param callback
     */
    public void requestData(io.reactivex.Observable request, RequestCallback callback)
    {
        HttpClientManager.getInstance().request(request, getPageName(), callback);
    }

    public void showLoading()
    {
        // One dialog per fragment, shown only if it is not already showing.
        if (loadingDialog == null) {
            loadingDialog = new DialogHelper(getActivity(), false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showLoading();
        }
    }

    public void hideLoading()
    {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

}
