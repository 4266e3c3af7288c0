/*
 * Drives one login. login() shows a non-cancelable loading dialog, reads name and password from
 * the view and passes itself to the model as the callback. The model later calls onSuccess or
 * onFailure on the main thread. Both dismiss the shared dialog first, then either hand the data to
 * the view or show the message as a toast.
 */
package com.galdarix.hphzclient.presenter;

import android.content.Context;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.contract.LoginContract;
import com.galdarix.hphzclient.model.LoginModel;
import com.sunday.library.utils.DialogUtil;
import com.sunday.library.utils.ToastManager;

/**
 * Runs a login through the model, with the loading dialog up until the answer comes.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private Context mContext;
    private LoginContract.View mView;
    /**
     * Each presenter builds its own model; the model keeps no login state between calls.
     */
    private LoginContract.Model mModel = new LoginModel();

    public LoginPresenter(Context context, LoginContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    public void login() {
        showLoading(mContext.getString(R.string.loading));
        mModel.login(mView.getName(), mView.getPassword(), this);
    }

    @Override
    public void toastShort(String message) {
        ToastManager.showShortToast(mContext, message);
    }

    @Override
    public void showLoading(String message) {
        DialogUtil.getInstance().showCustomLoading(mContext, message, false);
    }

    @Override
    public void onSuccess(Object data) {
        DialogUtil.getInstance().dismissLoading();
        mView.onSuccess(data);
    }

    @Override
    public void onFailure(String s) {
        DialogUtil.getInstance().dismissLoading();
        toastShort(s);
    }
}
