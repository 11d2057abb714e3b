/*
 * Keeps the ActionView's selection list in step with a group of checkboxes. Each SelectionEntry
 * pairs a field id with a comma-terminated list of checked values, such as "a,b,". This listener
 * appends the button's value when the box is checked and cuts it out when the box is unchecked.
 * The value comes from the ItemTag set as the button's tag.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.ralrotra.client161788.view.ActionView;

public final class ActionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private ActionView view;

    private ActionInfo item;

    public ActionCheckedListener(ActionView view, ActionInfo item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ItemTag tag = (ItemTag) buttonView.getTag();
        if (isChecked) { // 将选中项加入到列表
            boolean recorded = false;
            if (ActionView.getSelectionList(this.view) != null && ActionView.getSelectionList(this.view).size() > 0) {
                // The loop does not stop at the first match, so every entry with this field id is
                // updated.
                for (int j = 0; j < ActionView.getSelectionList(this.view).size(); j++) {
                    if (((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).id.equals(this.item.id)) {
                        recorded = true;
                        // The leading comma makes each value comma-bounded on both sides. For
                        // example, with values "ab," and a checked "a", the string ",ab," does not
                        // contain ",a,", so "a," is appended, giving "ab,a,".
                        if (("," + ((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).values).indexOf("," + tag.value + ",") < 0) {// 已经包含的不添加
                            SelectionEntry selectionEntry = (SelectionEntry) ActionView.getSelectionList(this.view).get(j);
                            selectionEntry.values = selectionEntry.values + tag.value + ",";
                        }
                    }
                }
            }
            if (!recorded) { // 列表中还没有该字段
                // With no entry for this field yet, a new entry is created holding just this value, e.g. "a,".
                ActionView.getSelectionList(this.view).add(new SelectionEntry(this.view, this.item.id,
                        tag.value + ","));// 新建该项的选中记录
            }
            return;
        }
        // 从列表中删除此字段
        for (int j = 0; j < ActionView.getSelectionList(this.view).size(); j++) {
            if (((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).id.equals(this.item.id)) {
                if (("," + ((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).values).indexOf("," + tag.value + ",") >= 0) {
                    // Removal example: values "a,b,c," with b unchecked becomes ",a,b,c," then
                    // ",a,c,", and dropping the first character gives "a,c,". The entry stays in
                    // the list even when its values become empty.
                    String strNew = ("," + ((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).values).replace(
                            "," + tag.value + ",", ",").substring(1);
                    ((SelectionEntry) ActionView.getSelectionList(this.view).get(j)).values = strNew;
                }
            }
        }
    }
}
