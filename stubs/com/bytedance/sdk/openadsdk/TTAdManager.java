// Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk, which can't be had: only the members the app
// calls. Loads answer with a plain placeholder ad (adstandin.StandInAd), or "no ad" for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
