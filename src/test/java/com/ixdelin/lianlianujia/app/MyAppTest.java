/*
 * Checks two application-wide services under Robolectric: posting an InitSDKEvent on the RxBus
 * leaves the IotCloudSDK singleton set up with the configured app id. It also checks that the word
 * filter shared through MyApp wraps only sensitive words in <mgc> tags.
 */
package com.ixdelin.lianlianujia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.iot.cloud.sdk.api.IotCloudSDK;
import com.ixdelin.lianlianujia.rxbus.RxBus;
import com.ixdelin.lianlianujia.rxbus.event.InitSDKEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application the manifest names, as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void initSdkEventInitialisesTheSdk() {
        RxBus.getInstance().post(new InitSDKEvent());
        // The asserts run straight after the post with no wait, so the SDK must already be set up
        // when post returns.
        assertNotNull(IotCloudSDK.getInstance());
        assertEquals("YOUR_APP_ID", IotCloudSDK.getAppId());
    }

    @Test
    public void wordFilterMarksSensitiveWordsOnly() {
        String marked = MyApp.getWordFilter().filter_jk_info("不要赌博");
        // Only the matched word is wrapped, and the text before it is left unchanged.
        assertEquals("不要<mgc>赌博</mgc>", marked);
        assertFalse(MyApp.getWordFilter().filter_jk_info("客厅灯").contains("<mgc>"));
        // An upper-case Latin entry is tagged as well.
        assertTrue(MyApp.getWordFilter().filter_jk_info("FUCK").contains("<mgc>"));
    }
}
