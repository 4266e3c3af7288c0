/*
 * Login MVP contracts: the view supplies the name and password, and the model's login reports back
 * through presenter callbacks for toasts, loading, success or failure.
 */
package com.galdarix.hphzclient.contract;

public interface LoginContract {

    interface View {
        String getName();

        String getPassword();

        void onSuccess(Object data);
    }

    interface Presenter {
        void toastShort(String message);

        void showLoading(String message);

        void onSuccess(Object data);

        void onFailure(String s);
    }

    interface Model {
        void login(String name, String password, Presenter listener);
    }

}
