// Stand-in for Glide's DiskCacheStrategy (obfuscated name); each constant maps to Glide's by name.
package com.b.a.d.b;

public enum b_2 {
    ALL
}
