/*
 * Gives a menu to the ContentShowView and reloads it, passing true when the view's OrgURL is not
 * empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client161788.view.ContentShowView;

public class ContentShowMenuHelper
{
    public final ContentShowView view;

    public ContentShowMenuHelper(ContentShowView view)
    {
        this.view = view;
    }

    public void setMenu(Menu menu)
    {
        this.view.mMenu = menu;
        this.view.reloadMenu(!this.view.OrgURL.equals(""));
    }
}
