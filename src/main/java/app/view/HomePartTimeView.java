/*
 * Screen contract that receives the home part-time data result through showHomePartTimeData and
 * extends ContextProvider.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForGetHomePartTimeData;

public interface HomePartTimeView extends ContextProvider{
    void showHomePartTimeData(ResultForGetHomePartTimeData entity);
}
