/*
 * Stand-in for the legacy ad SDK's Ad interface (com.google.ads), which no registry here serves.
 * Only the member that the app calls. It loads no ads.
 */
package com.google.ads;

public interface Ad {
    void setAdListener(AdListener listener);
}
