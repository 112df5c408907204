/*
 * Screen contract that receives a ResultForMyRegist through showMyRegist and extends
 * ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForMyRegist;

public interface MyRegistView extends ContextProvider {
    void showMyRegist(ResultForMyRegist my);
}
