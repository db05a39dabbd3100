// Stand-in for the channel SDK's application class (the SDK is not rebuilt here): a plain
// Application.
package com.lanmaouc;

import android.app.Application;

public class GameApplication extends Application {
}
