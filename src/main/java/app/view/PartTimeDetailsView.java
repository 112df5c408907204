/*
 * Screen contract for one part-time listing with three results: sign-up, details and collect
 * status. PartTimeDetailsCallback calls only showPartTimeDetails, and passes null when the request
 * fails.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForCollectOrNo;
import com.lanmera.parttime.bean.ResultForPartTimeDetails;
import com.lanmera.parttime.bean.ResultForSignUp;

public interface PartTimeDetailsView extends ContextProvider {
    void showSignUp(ResultForSignUp entity);
    void showPartTimeDetails(ResultForPartTimeDetails entity);
    void showCollectResult(ResultForCollectOrNo data);
}
