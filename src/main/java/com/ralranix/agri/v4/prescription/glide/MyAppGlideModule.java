/*
 * Extends Glide's AppGlideModule and overrides nothing, so it adds no configuration.
 */
package com.ralranix.agri.v4.prescription.glide;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {

}
