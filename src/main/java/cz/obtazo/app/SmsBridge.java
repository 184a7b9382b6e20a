/*
 * Exposes buyWithSMS to the timetable page's JavaScript. It opens the SMS app addressed to a fixed
 * recipient, with the text supplied by the page prefilled, and leaves the sending to the user.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class SmsBridge {

    private final Context context;

    public SmsBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void buyWithSMS(String smsBody) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:90206"));
        intent.putExtra("sms_body", smsBody);
        context.startActivity(intent);
    }
}
