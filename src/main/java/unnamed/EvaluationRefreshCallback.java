/*
 * Action callback that reloads the evaluation view by calling load again with the parameters the
 * view already holds, so each action repeats the last load.
 */
package unnamed;

import cn.ralrotra.client161788.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements ActionCallback {
    private WeShopEvaluationView view;

    public EvaluationRefreshCallback(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        WeShopEvaluationView.load(this.view, WeShopEvaluationView.getLoadParams(this.view));
    }
}
