// Stand-in for the ad SDK's keep-alive check: nothing here activates the app through Mob.
package com.obraren.sceneadsdk.keeplive;

public class MobAppActiveListener {
    public static boolean isActiveByMob() {
        return false;
    }
}
