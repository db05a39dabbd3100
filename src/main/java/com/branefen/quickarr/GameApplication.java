/*
 * Application subclass whose onCreate only delegates to the parent class.
 */
package com.branefen.quickarr;

public class GameApplication extends com.lanmaouc.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
