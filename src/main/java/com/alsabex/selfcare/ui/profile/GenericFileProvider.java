/*
 * Declares a subclass of the AndroidX FileProvider that overrides and adds nothing.
 */
package com.alsabex.selfcare.ui.profile;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
