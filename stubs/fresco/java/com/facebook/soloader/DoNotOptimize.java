// Stand-in for Facebook's SoLoader: the marker annotation that Fresco's classes carry.
package com.facebook.soloader;

public @interface DoNotOptimize {
}
