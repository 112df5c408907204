/*
 * Screen contract for an add-resume result; AddResumeCallback passes null on error.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForAddResume;

public interface AddResumeView extends ContextProvider {
    void showAddResume(ResultForAddResume entity);
}
