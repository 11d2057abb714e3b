/*
 * Holds one pay channel's display label and its numeric type; the activity argument is not kept.
 */
package unnamed;

import cn.ralrotra.client161788.WeShopPayActivity;

public final class PayType
{

    public PayType(WeShopPayActivity weshoppayactivity, String s, int i)
    {
        label = s;
        type = i;
    }

    String label;
    int type;
}
