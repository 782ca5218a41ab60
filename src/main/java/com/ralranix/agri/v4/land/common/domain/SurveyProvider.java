/*
 * Empty subclass of the AndroidX FileProvider; it adds no behaviour of its own.
 */
package com.ralranix.agri.v4.land.common.domain;

import androidx.core.content.FileProvider;

public final class SurveyProvider extends FileProvider {
}
