package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for androidx.browser's CustomTabsIntent (not served on Maven Central): a view intent that asks for a custom tab, launched as is.
 */
public final class CustomTabsIntent {
    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        public CustomTabsIntent build() {
            // Unlike the library's build, this sets no extra but the session key.
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW).putExtra("android.support.customtabs.extra.SESSION", (android.os.Bundle) null));
        }
    }
}
