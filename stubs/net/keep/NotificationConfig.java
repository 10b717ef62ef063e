// Stand-in for the keep-alive library's notification settings, which are not served; no member is called.
package net.keep;

public class NotificationConfig {
}
