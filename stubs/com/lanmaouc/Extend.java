// Stand-in for the channel SDK's channel functions (the SDK is not rebuilt here): a test or the
// example puts the channel's config values and the answers of the functions it supports here;
// uploadNode keeps the last event for reading.
package com.lanmaouc;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {
    private static final Extend instance = new Extend();

    /** The channel config values, by key. */
    public final Map<String, String> config = new HashMap<>();
    /** The arguments that each supported function id answers with. */
    public final Map<Integer, Object[]> answers = new HashMap<>();
    public String eventName;
    public String eventData;

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return config.get(key);
    }

    public boolean isFunctionSupported(int functionId) {
        return answers.containsKey(functionId);
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        if (answers.containsKey(functionId)) {
            callBack.onSuccess(answers.get(functionId));
        } else {
            callBack.onFailed();
        }
    }

    public void uploadNode(Activity activity, String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
}
