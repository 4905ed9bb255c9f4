// Stand-in for the Tencent QQ Connect SDK's IUiListener: the callback that receives a login result.
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
    void onComplete(JSONObject response);

    void onError(UiError e);

    void onCancel();
}
