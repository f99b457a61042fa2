/*
 * Empty subclass of androidx FileProvider; all file-sharing behavior is inherited unchanged.
 */
package com.alsabex.selfcare.data.db.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
