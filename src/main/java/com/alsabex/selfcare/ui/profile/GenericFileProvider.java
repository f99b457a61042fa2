package com.alsabex.selfcare.ui.profile;

import fileprovider.BaseFileProvider;

/**
 * Adds no behaviour of its own; all sharing logic comes from the base provider.
 */
public class GenericFileProvider extends BaseFileProvider {
}
