// Stand-in for the ad SDK's start parameters; no member is called.
package com.obraren.sceneadsdk.adcore.core;

public class SceneAdParams {
}
