/*
 * Screen contract that receives a ResultForFindData through showFindData and extends
 * ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForFindData;

public interface FindDataView extends ContextProvider {
    void showFindData(ResultForFindData entity);
}
