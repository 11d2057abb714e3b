/*
 * Shares a web page link to WeChat in the background through the app-wide MyApplication.wxApi. The
 * message carries the link, title and description. When an image URL is given, it also carries a
 * 100 x 100 thumbnail made from the downloaded image. The flag chooses scene 1 instead of 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client161788.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WeChatShareTask extends AsyncTask
{

    public WeChatShareTask(String s, String s1, String s2, String s3, boolean flag)
    {
        imageUrl = s;
        linkUrl = s1;
        description = s2;
        title = s3;
        sendToTimeline = flag;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        try
        {
            WXWebpageObject wxwebpageobject = new WXWebpageObject();
            wxwebpageobject.webpageUrl = linkUrl;
            WXMediaMessage wxmediamessage = new WXMediaMessage(wxwebpageobject);
            wxmediamessage.title = title;
            wxmediamessage.description = description;
            if (imageUrl != null && !imageUrl.equals(""))
            {
                // The image is fetched with a plain URL stream. A network failure, or a decode
                // that returns null so that scaling throws, lands in the catch, and the share is
                // abandoned rather than sent without a thumbnail.
                InputStream in = (new URL(imageUrl)).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                // The full-size bitmap is recycled right after scaling; only the scaled copy is
                // compressed into thumbData.
                bitmap.recycle();
                wxmediamessage.thumbData = DisplayUtil.compressBitmap(bitmap1, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            String s;
            if ("webpage" == null)
            {
                s = String.valueOf(System.currentTimeMillis());
            } else
            {
                s = "webpage" + System.currentTimeMillis();
            }
            // The transaction id is the text "webpage" followed by the current time in
            // milliseconds, so each share gets a distinct id unless two start in the same
            // millisecond.
            req.transaction = s;
            req.message = wxmediamessage;
            req.scene = sendToTimeline ? 1 : 0;
            return Boolean.valueOf(MyApplication.wxApi.sendReq(req));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // False when the share was abandoned; else whether WeChat took the request.
        return Boolean.valueOf(false);
    }

    private String description;
    private String imageUrl;
    private String linkUrl;
    private boolean sendToTimeline;
    private String title;
}
