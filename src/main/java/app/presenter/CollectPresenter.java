/*
 * Holds the MyCollectView that CollectCallback reads when a result arrives.
 */
package app.presenter;

import app.context.ContextHolder;
import app.view.MyCollectView;

public final class CollectPresenter extends ContextHolder<MyCollectView> {

    public CollectPresenter(MyCollectView view){
        this.view = view;
    }
}
