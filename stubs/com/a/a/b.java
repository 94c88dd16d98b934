package com.a.a;

import android.content.Context;

/**
 * Stand-in for an analytics library: a(Context) is the pause call, b(Context) the resume call;
 * both record nothing.
 */
public class b {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
