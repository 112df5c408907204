/*
 * Presenter that keeps its AddUserInfoView in the view field inherited from ContextHolder.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.AddUserInfoView;

public final class AddUserInfoPresenter extends ContextHolder<AddUserInfoView> {


    public AddUserInfoPresenter(AddUserInfoView view) {
        this.view = view;
    }
}
