// Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common), whose SDK cannot load under Robolectric (see
// UMConfigure). It keeps the page mode and the signed-in account, and records the events the app sends, in order,
// once UMConfigure is initialized; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL
    }

    private static final List<Map.Entry<String, Map<String, Object>>> sEvents =
            Collections.synchronizedList(new ArrayList<>());
    private static PageMode sPageMode = PageMode.AUTO;
    private static String sProfileId;

    public static void setPageCollectionMode(PageMode mode) {
        sPageMode = mode;
    }

    public static void onProfileSignIn(String id) {
        sProfileId = id;
    }

    public static void onProfileSignOff() {
        sProfileId = null;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        if (!UMConfigure.isInit()) {
            return;
        }
        sEvents.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventId,
                map == null ? new HashMap<>() : new HashMap<>(map)));
    }

    public static String getProfileId() {
        return sProfileId;
    }

    public static List<Map.Entry<String, Map<String, Object>>> getEvents() {
        return new ArrayList<>(sEvents);
    }
}
