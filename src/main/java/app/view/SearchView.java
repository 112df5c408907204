/*
 * Screen contract for search results; SearchCallback passes null when the request fails.
 */
package app.view;

import app.context.ContextProvider;
import com.lanmera.parttime.bean.ResultForSearch;

public interface SearchView extends ContextProvider {
    void showSearch(ResultForSearch entity);
}
