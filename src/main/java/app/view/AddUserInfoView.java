/*
 * Screen contract for an add-user-info result; AddUserInfoCallback passes null on error.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForAdduinfo;

public interface AddUserInfoView extends ContextProvider {
    void showAddUserInfo(ResultForAdduinfo entity);
}
