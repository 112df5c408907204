/*
 * Presenter that keeps its SearchView in the view field inherited from ContextHolder.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.SearchView;

public final class SearchPresenter extends ContextHolder<SearchView> {


    public SearchPresenter(SearchView view) {
        this.view = view;
    }
}
