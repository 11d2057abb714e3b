package unnamed;

import cn.ralrotra.client161788.view.ActionView;

/** The checked values of one check-box field, each followed by a comma: "a,b,". */
public class SelectionEntry {

    public String id;
    public String values;

    public SelectionEntry(ActionView view, String id, String values) {
        this.id = id;
        this.values = values;
    }
}
