/*
 * Screen contract that receives a login result through showLogin and extends ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForLogin;

public interface LoginView extends ContextProvider{
    void showLogin(ResultForLogin data);

}
