// Stand-in for the Meta Audience Network SDK interface com.facebook.ads.Ad.
package com.facebook.ads;

public interface Ad {
}
