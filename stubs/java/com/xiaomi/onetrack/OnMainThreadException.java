// Stand-in for the vendor analytics SDK (not available here): the checked exception that
// OneTrack.getInstanceId declares (this stand-in never throws it).
package com.xiaomi.onetrack;

public class OnMainThreadException extends Exception {
}
