/*
 * Screen contract for home common data; despite its parameter name, showHomeCommonData receives a
 * single ResultForHomeCommonPartTimeData object.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForHomeCommonPartTimeData;

public interface HomeCommonDataView extends ContextProvider{
    void showHomeCommonData(ResultForHomeCommonPartTimeData entityList);
}
