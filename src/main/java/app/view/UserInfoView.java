/*
 * Screen contract that receives a ResultForUserInfo through showUserInfo and extends
 * ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForUserInfo;

public interface UserInfoView extends ContextProvider {
    void showUserInfo(ResultForUserInfo data);
}
