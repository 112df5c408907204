/*
 * Holds the HomeCommonDataView that LabelCallback reads when a label result arrives.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.HomeCommonDataView;

public final class LabelPresenter extends ContextHolder<HomeCommonDataView> {

    public LabelPresenter(HomeCommonDataView view){
        this.view = view;
    }
}
