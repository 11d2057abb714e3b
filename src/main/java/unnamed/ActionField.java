package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A field of a form on screen: its description, the choices it now offers and its view. */
public class ActionField {

    public ActionInfo info;
    public ArrayList<ItemTag> items;
    public View view;

    public ActionField(ActionInfo info, View view) {
        this.info = info;
        this.items = new ArrayList<ItemTag>(info.items);
        this.view = view;
    }
}
