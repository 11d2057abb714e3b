/*
 * On click, builds a URL from the configured search URL by replacing its placeholder token with
 * the URL-encoded text of the search field, then dispatches that URL as an action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client161788.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {
    private SearchBarLayout searchBar;
    private ModuleConfig config;
    private ModulePageLayout layout;

    public SearchClickListener(ModulePageLayout modulePageLayout, SearchBarLayout searchBarLayout, ModuleConfig moduleConfig) {
        this.layout = modulePageLayout;
        this.searchBar = searchBarLayout;
        this.config = moduleConfig;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Every occurrence of the token is replaced, and a template without it is sent
            // unchanged; any exception is printed and the click is dropped.
            ActionDispatcher.dispatch(ModulePageLayout.getActivity(this.layout), new ActionItem(new ActionUrl(this.config.searchUrl.replace("{zhuiword}", URLEncoder.encode(this.searchBar.input.getText().toString())))), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
