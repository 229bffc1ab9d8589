/*
 * Adds no behavior to the support library FileProvider; everything is inherited.
 */
package com.sdk;

import android.support.v4.content.FileProvider;

public class PictureFileProvider extends FileProvider{

    public PictureFileProvider() {
        super();
    }

}
