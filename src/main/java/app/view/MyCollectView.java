/*
 * Screen contract that receives a ResultForMyCollect through showMyCollect and extends
 * ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForMyCollect;

public interface MyCollectView extends ContextProvider {
    void showMyCollect(ResultForMyCollect entity);
}
