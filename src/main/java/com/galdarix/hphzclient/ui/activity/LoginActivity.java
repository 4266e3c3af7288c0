/*
 * Login screen run through a LoginPresenter: the button starts the presenter's login, which reads
 * the two text fields back through getName and getPassword. On success the presenter calls
 * onSuccess here, which turns the data into a JSON string with fastjson, sets it with RESULT_OK
 * and closes the screen. A failure only shows a toast, so the screen stays open for another try.
 */
package com.galdarix.hphzclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.contract.LoginContract;
import com.galdarix.hphzclient.presenter.LoginPresenter;

/**
 * Signs the member in and returns the login data as JSON in the "result" extra.
 */
public class LoginActivity extends Activity implements LoginContract.View {
    private EditText mEtName;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEtName = findViewById(R.id.et_name);
        mEtPassword = findViewById(R.id.et_password);
        // The activity is both the presenter's context, used for the dialog and toasts, and its
        // view.
        final LoginPresenter presenter = new LoginPresenter(this, this);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.login();
            }
        });
    }

    @Override
    public String getName() {
        return mEtName.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public void onSuccess(Object data) {
        setResult(RESULT_OK, new Intent().putExtra("result", JSON.toJSONString(data)));
        finish();
    }
}
