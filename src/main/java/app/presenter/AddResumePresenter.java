/*
 * Presenter that stores its AddResumeView in the view field inherited from ContextHolder.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.AddResumeView;

public final class AddResumePresenter extends ContextHolder<AddResumeView> {


    public AddResumePresenter(AddResumeView view) {
        this.view = view;
    }
}
