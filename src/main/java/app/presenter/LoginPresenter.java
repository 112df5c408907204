/*
 * Holds the LoginView that LoginCallback reads when the login response arrives.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.LoginView;

public final class LoginPresenter extends ContextHolder<LoginView> {

    public LoginPresenter(LoginView view){
        this.view = view;
    }
}
