/*
 * A FileProvider subclass that adds no behaviour; all file serving comes from FileProvider.
 */
package com.ralranix.faceverify.utils;

import androidx.core.content.FileProvider;

public final class FaceFileProvider extends FileProvider {
}
