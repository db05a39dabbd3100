// Stand-in for the channel SDK's callback of Extend.callFunctionWithParamsCallBack.
package com.lanmaouc;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
